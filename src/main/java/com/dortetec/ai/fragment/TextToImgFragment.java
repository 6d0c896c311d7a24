/*
 * Lets the user type a prompt, pick a model with radio buttons and request a generated image.
 * Tapping make logs a click action and shows an Mdialog, and confirming it dismisses the dialog
 * and loads a rewarded ad. makeImg runs whether the ad finishes, fails or returns no data. It
 * builds a Text2ImgRequestBean with the chosen checkpoint, shows a loading dialog while
 * RetrofitUtil sends the request, and opens AimakeSuccessActivity with the returned image list.
 * The host activity must be a MainActivity, with moduleBean entry 0 present when gb3 is checked
 * and entry 1 present when gb4 is checked.
 */
package com.dortetec.ai.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.blankj.utilcode.util.GsonUtils;
import com.dortetec.ai.AimakeSuccessActivity;
import com.dortetec.ai.MainActivity;
import com.dortetec.ai.MyApplication;
import com.dortetec.ai.R;
import com.dortetec.ai.bean.Text2ImgResult;
import com.dortetec.ai.view.Mdialog;
import com.dortetec.common.base.BaseFragment;
import com.dortetec.common.bean.Text2ImgRequestBean;
import com.dortetec.common.common.AdLiveResult;
import com.dortetec.common.common.AdType;
import com.dortetec.common.net.DisposableWrapper;
import com.dortetec.common.net.RetrofitUtil;
import com.dortetec.common.view.LoadingDialog;
import com.dortetec.module_ks.utils.ADHelper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.ResponseBody;

public class TextToImgFragment extends BaseFragment {
    /**
     * gb1 and gb2 only toggle the dmmodely row, while gb3 and gb4 pick a model from MainActivity;
     * with neither of those two checked, the default checkpoint is sent.
     */
    private RadioButton gb1, gb2, gb3, gb4;
    private EditText etContent;

    /**
     * With a null bundle no arguments are set, so getArguments stays null.
     */
    public static TextToImgFragment newInstance(Bundle bundle) {
        TextToImgFragment fragment = new TextToImgFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_texttoimage;
    }

    @Override
    protected void setUpView() {
        etContent = getContentView().findViewById(R.id.content);
        LinearLayout dmmodely = getContentView().findViewById(R.id.dmmodely);
        gb1 = getContentView().findViewById(R.id.gb1);
        gb2 = getContentView().findViewById(R.id.gb2);
        gb3 = getContentView().findViewById(R.id.gb3);
        gb4 = getContentView().findViewById(R.id.gb4);
        // gb1 hides the dmmodely row and gb2 shows it, and neither changes which checkpoint
        // makeImg sends.
        gb1.setOnClickListener(view -> dmmodely.setVisibility(View.GONE));
        gb2.setOnClickListener(view -> dmmodely.setVisibility(View.VISIBLE));

        getContentView().findViewById(R.id.deletetext).setOnClickListener(view -> etContent.setText(""));
        getContentView().findViewById(R.id.make).setOnClickListener(view -> {
            // The click is logged before the dialog appears, so it is counted even if the user
            // cancels.
            RetrofitUtil.getRetrofitUtil().setAction("click", MyApplication.channel, "make");
            showDialog();
        });
    }

    private void showDialog() {
        Mdialog mdialog = new Mdialog(getActivity());
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This acts only while the dialog is still showing, and it dismisses the dialog
                // before the ad loads.
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                    ADHelper.getInstance().loadRewardAd(getActivity(), new AdLiveResult() {
                        @Override
                        public void onShow(AdType adType, String s) {
                            RetrofitUtil.getRetrofitUtil().setAction("adShow", MyApplication.channel, "adsteer_reward");
                        }

                        @Override
                        public void onFaile(AdType adType, String s) {
                            // When the ad fails or comes back empty, generation still runs, so a
                            // missing ad never blocks the user.
                            makeImg();
                        }

                        @Override
                        public void OnDataNul(AdType adType, String s) {
                            makeImg();
                        }

                        @Override
                        public void onEnd(AdType adType, String s) {
                            // 播放完广告拿到奖励
                            makeImg();
                        }
                    });
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.show();
    }

    private void makeImg() {
        //判断是否有关键字输入
        if (!etContent.getText().toString().isEmpty()) {
            // The prompt is URL-encoded before it is logged as a keyword action, and an empty
            // prompt is not logged at all.
            RetrofitUtil.getRetrofitUtil().setAction("keyword", MyApplication.channel, URLEncoder.encode(etContent.getText().toString()));
        }
        Text2ImgRequestBean.OverrideSettingsBean settings = new Text2ImgRequestBean.OverrideSettingsBean();
        // The cast assumes the fragment sits in MainActivity; the field is refreshed on every
        // call.
        activity = (MainActivity) getActivity();
        if (gb3.isChecked()) {
            settings.setSd_model_checkpoint(activity.moduleBean.get(0).getTitle());
        } else if (gb4.isChecked()) {
            settings.setSd_model_checkpoint(activity.moduleBean.get(1).getTitle());
        } else {
            // This fixed checkpoint string is used whenever neither gb3 nor gb4 is checked.
            settings.setSd_model_checkpoint("sd-v1-4.ckpt [fe4efff1e1]");
        }
        // The constructor's prompt is replaced on the next line, so the text field's current
        // value, even an empty one, is what gets sent.
        Text2ImgRequestBean requestBean = new Text2ImgRequestBean("puppy dogs", settings);
        requestBean.setPrompt(etContent.getText().toString());
        // Back can cancel this dialog but an outside tap cannot. The success and error paths
        // dismiss it.
        Dialog dialog = new LoadingDialog.Builder(getActivity())
                .setMessage("绘制中...")
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
        dialog.show();
        // doOnError closes the loading dialog on failure, and onSuccess closes it on success, so
        // it never stays open after the request ends.
        RetrofitUtil.getRetrofitUtil().text2Img(requestBean).doOnError(e -> dialog.dismiss()).subscribe(new DisposableWrapper<ResponseBody>() {
            @Override//请求成功
            public void onSuccess(ResponseBody responseBody) {
                dialog.dismiss();
                try {
                    // The body is read once as a string and parsed into Text2ImgResult, and the
                    // images list is cast to ArrayList for the next screen; an IOException is
                    // rethrown unchecked.
                    ArrayList<String> bitmap = (ArrayList<String>) GsonUtils.fromJson(responseBody.string(), Text2ImgResult.class).getImages();
                    AimakeSuccessActivity.start(getActivity(), bitmap);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * This stays null until makeImg first runs.
     */
    MainActivity activity;

    /**
     * Left empty, because all wiring happens in setUpView.
     */
    @Override
    protected void setUpData() {

    }
}
