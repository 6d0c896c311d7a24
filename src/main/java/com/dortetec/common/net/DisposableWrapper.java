package com.dortetec.common.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import io.reactivex.subscribers.DisposableSubscriber;
import retrofit2.HttpException;

/**
 * Subscriber of one request: each item goes to onSuccess. A failure is sorted into an
 * ExceptionReason (with the HTTP status where there is one) and shown as a toast.
 */
public abstract class DisposableWrapper<T> extends DisposableSubscriber<T> {

    public enum ExceptionReason {
        /** the server answered with an error status */
        BAD_NETWORK,
        /** the server could not be reached */
        CONNECT_ERROR,
        CONNECT_TIMEOUT,
        UNKNOWN_ERROR
    }

    public abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("DisposableWrapper", "request failed", e);
        if (e instanceof HttpException) {
            onException(ExceptionReason.BAD_NETWORK, ((HttpException) e).code());
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR, -1);
        } else if (e instanceof InterruptedIOException) {
            onException(ExceptionReason.CONNECT_TIMEOUT, -1);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR, -1);
        }
    }

    public void onException(ExceptionReason reason, int code) {
        String message;
        switch (reason) {
            case BAD_NETWORK:
                message = "服务器错误(" + code + ")";
                break;
            case CONNECT_ERROR:
                message = "连接服务器失败";
                break;
            case CONNECT_TIMEOUT:
                message = "连接超时";
                break;
            default:
                message = "请求失败";
                break;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onComplete() {
    }
}
