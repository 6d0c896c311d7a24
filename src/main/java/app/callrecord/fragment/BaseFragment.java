package app.callrecord.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.loopj.android.http.RequestHandle;
import com.nortetor.ip360.activity.R;

/**
 * Base of the app's fragments: the layout (setViewId, or viewBinding when isNeedViewBinding),
 * then initData and initView, as BaseWhiteActivity does for screens; a loading dialog; and the
 * request that stopRequest cancels when the view goes away.
 */
public abstract class BaseFragment extends Fragment {

    /** The request in flight, cancelled by stopRequest. */
    protected RequestHandle requestHandle;

    private Dialog progressDialog;
    private TextView progressText;

    public abstract int setViewId();

    protected abstract void initData();

    protected abstract void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected boolean isNeedViewBinding() {
        return false;
    }

    protected View viewBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** Whether the fragment's content keeps clear of the status bar; fragments that draw under it return false. */
    protected boolean isNeedStatusBar() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = isNeedViewBinding() ? viewBinding(inflater, container) : inflater.inflate(setViewId(), container, false);
        if (isNeedStatusBar()) {
            view.setFitsSystemWindows(true);
        }
        initData();
        initView(view, inflater, container, savedInstanceState);
        return view;
    }

    public void showProgress(String message) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
            progressText = v.findViewById(R.id.tipTextView);
            progressDialog = new Dialog(getActivity(), R.style.loading_dialog);
            progressDialog.setCancelable(false);
            progressDialog.setContentView(v);
        }
        progressText.setText(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Cancels the request in flight and hides the loading dialog. */
    protected void stopRequest() {
        if (requestHandle != null && !requestHandle.isFinished()) {
            requestHandle.cancel(true);
        }
        hideProgress();
    }

    @Override
    public void onDestroyView() {
        stopRequest();
        super.onDestroyView();
    }
}
