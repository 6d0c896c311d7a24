/*
 * Lazily creates one shared OkHttpClient and two Retrofit builders, one with RxJava2 and Gson and
 * one with RxJava2 only, and hands out services built from them. Three Flowable calls to the
 * service at BASE_URL go through getService and asynThreadTransFormer. setAction sends an
 * unawaited GET with device and app details through the same client.
 */
package com.dortetec.common.net;

import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.dortetec.common.bean.Img2ImgRequestBean;
import com.dortetec.common.bean.Text2ImgRequestBean;
import com.dortetec.common.common.Api;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.security.KeyStore;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.reactivestreams.Publisher;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {
    /**
     * Singleton created lazily by the synchronized getRetrofitUtil; the client and builders below
     * are static, so every instance shares them.
     */
    static RetrofitUtil retrofitUtil;
    private static OkHttpClient mGetOkHttpClient;
    private static Retrofit.Builder mBuilder;
    private static Retrofit.Builder mHtmlBuilder;
    /**
     * 3 × 60 × 1000 = 180000 ms, applied to connect, read and whole-call timeouts alike.
     */
    private static final long HTTP_TIME_OUT = 1000 * 60 * 3; // 3分钟
    /**
     * Used only as the dispatcher's cap on concurrent requests, not as a thread count.
     */
    public static final int THREADCOUNT = 10;   //10个线程
    public static final String BASE_URL = System.getProperty("ai.baseUrl", "http://203.0.113.10:7861/");

    public static synchronized RetrofitUtil getRetrofitUtil() {
        if (retrofitUtil == null) {
            retrofitUtil = new RetrofitUtil();
        }
        return retrofitUtil;
    }

    /**
     * Its builder has no converter factory, so service methods can only return types Retrofit
     * handles by itself, such as ResponseBody.
     */
    public <T> T getHtmlService(Class<T> service, String url) {
        if (mHtmlBuilder == null) {
            initHtmlBuilder();
        }
        // Each call re-points the shared builder at url and builds a new Retrofit over the one
        // shared client.
        return mHtmlBuilder.baseUrl(url).client(mGetOkHttpClient).build().create(service);
    }

    public <T> T getService(Class<T> service, String url) {
        if (mBuilder == null) {
            initBuilder();
        }
        return mBuilder.baseUrl(url).client(mGetOkHttpClient).build().create(service);
    }

    private void initHtmlBuilder() {
        if (mGetOkHttpClient == null) {
            initOkHttpClient();
        }
        mHtmlBuilder = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    /**
     * Public and static, so it can run before any service is requested; calling it again replaces
     * mBuilder with a fresh one.
     */
    public static void initBuilder() {
        if (mGetOkHttpClient == null) {
            initOkHttpClient();
        }
        mBuilder = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
    }

    /**
     * On any exception the builder is returned unchanged, so the client falls back to OkHttp's
     * default TLS setup.
     */
    private static synchronized OkHttpClient.Builder setOkHttpSsl(OkHttpClient.Builder builder) {
        try {
            //使用系统默认的证书信任管理器
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            //安装证书
            builder.sslSocketFactory(new SSLSocketFactoryCompat(trustManager), trustManager);
            return builder;
        } catch (Exception e) {
            return builder;
        }
    }

    private static void initOkHttpClient() {
        Log.e("HUG", "OKhttp初始化完成");

        Dispatcher dispatcher = new Dispatcher();
        // Caps concurrent calls at 10; OkHttp's per-host limit of 5 stays at its default.
        dispatcher.setMaxRequests(THREADCOUNT);

        // The network interceptor logs full headers and bodies of every request and response; only
        // HTTP/1.1 is offered to servers.
        mGetOkHttpClient = setOkHttpSsl(new OkHttpClient.Builder())
                .connectTimeout(HTTP_TIME_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(HTTP_TIME_OUT, TimeUnit.MILLISECONDS)
                .dispatcher(dispatcher)
                .callTimeout(HTTP_TIME_OUT, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false) //true:连接失败后会重试其它路由
                .followRedirects(true)
                .addNetworkInterceptor(
                        new HttpLoggingInterceptor(message -> Log.e("OkHttp----", message))
                                .setLevel(HttpLoggingInterceptor.Level.BODY)
                )
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .build();
    }

    public static OkHttpClient getOkHttpClient() {
        if (mGetOkHttpClient == null) {
            initOkHttpClient();
        }
        return mGetOkHttpClient;
    }

    /**
     * Sends a tracking GET with the Android ID, channel, app version, main and sub; the caller
     * gets no result and failures are dropped.
     */
    public void setAction(String main,String channel,String sub) {
        Log.e("HUG", "setAction:" + main + "+" + sub);
        Request.Builder builder = new Request.Builder();
        // Values are concatenated into the query as given; the host comes from the ai.actionUrl
        // system property when it is set.
        builder.url(System.getProperty("ai.actionUrl", "http://203.0.113.20:9527/") + "draw/behavior/action?" +
                "mac=" + DeviceUtils.getAndroidID() +
                "&channel=" + channel +
                "&version=" + AppUtils.getAppVersionName() +
                "&main=" + main + "&sub=" + sub);
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
            }
        };
        getOkHttpClient().newCall(builder.build()).enqueue(callback);
    }

    /**
     * Each of these three calls builds a fresh Retrofit at BASE_URL and moves the request off the
     * caller's thread.
     */
    public Flowable<ResponseBody> getSDmodels() {
        return getRetrofitUtil().getService(Api.class, BASE_URL)
                .getSDmodels()
                .compose(asynThreadTransFormer());
    }

    public Flowable<ResponseBody> text2Img(Text2ImgRequestBean requestBean) {
        return getRetrofitUtil().getService(Api.class, BASE_URL)
                .txt2img(requestBean)
                .compose(asynThreadTransFormer());
    }

    public Flowable<ResponseBody> img2Img(Img2ImgRequestBean requestBean) {
        return getRetrofitUtil().getService(Api.class, BASE_URL)
                .img2img(requestBean)
                .compose(asynThreadTransFormer());
    }

    /**
     * Requests run on the IO scheduler and results arrive on a new thread, not the Android main
     * thread, so UI code must switch threads itself.
     */
    public <T> FlowableTransformer<T, T> asynThreadTransFormer() {
        return new FlowableTransformer<T, T>() {

            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread());
            }
        };
    }
}
