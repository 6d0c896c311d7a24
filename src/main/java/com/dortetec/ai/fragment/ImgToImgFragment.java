/*
 * Drives image-to-image generation. The user picks a gallery image, which is compressed,
 * Base64-encoded and previewed, may edit a text prompt, and then taps make. A confirm dialog leads
 * to a reward ad, and makeImg runs once the ad ends or cannot be shown. makeImg builds an
 * Img2ImgRequestBean from the stored image string and the prompt, posts it through RetrofitUtil
 * under a loading dialog, and opens AimakeSuccessActivity with the returned images. imageStr is
 * shared between the picker callback and makeImg, so the request uses whatever image was picked
 * last.
 */
package com.dortetec.ai.fragment;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.dortetec.ai.AimakeSuccessActivity;
import com.dortetec.ai.MainActivity;
import com.dortetec.ai.MyApplication;
import com.dortetec.ai.R;
import com.dortetec.ai.bean.Img2ImgResult;
import com.dortetec.ai.view.Mdialog;
import com.dortetec.common.base.BaseFragment;
import com.dortetec.common.bean.Img2ImgRequestBean;
import com.dortetec.common.common.AdLiveResult;
import com.dortetec.common.common.AdType;
import com.dortetec.common.common.GlideEngine;
import com.dortetec.common.net.DisposableWrapper;
import com.dortetec.common.net.RetrofitUtil;
import com.dortetec.common.utils.ImageBase64;
import com.dortetec.common.view.LoadingDialog;
import com.dortetec.module_ks.utils.ADHelper;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class ImgToImgFragment extends BaseFragment {
    private EditText etContent;
    MainActivity activity;
    /**
     * Stays "" until a pick completes; makeImg sends whatever it holds at that moment.
     */
    String imageStr = "";
    /**
     * Rewritten on each makeImg call, from the text box or from the built-in default.
     */
    String prompt = "";

    public static ImgToImgFragment newInstance(Bundle args) {
        ImgToImgFragment fragment = new ImgToImgFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected void setUpView() {
        etContent = getContentView().findViewById(R.id.content);
        LinearLayout textDetail = getContentView().findViewById(R.id.text_detail);
        RadioButton gb1 = getContentView().findViewById(R.id.gb1);
        RadioButton gb2 = getContentView().findViewById(R.id.gb2);
        ImageView ivSelectImg = getContentView().findViewById(R.id.selectedimage);
        ivSelectImg.setOnClickListener((View view) -> {
            // Opens the gallery limited to images; the chosen files pass through the compress
            // engine below before onResult receives them.
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setCompressEngine(new CompressFileEngine() {
                        @Override
                        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                            // Luban compresses each source and skips files under the ignoreBy
                            // threshold of 70, which Luban measures in KB.
                            Luban.with(context).load(source).ignoreBy(70).setCompressListener(new OnNewCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(String source, File compressFile) {
                                    if (call != null) {
                                        // Reports the compressed file's path against its source,
                                        // so the selector can record it as that item's compress
                                        // path.
                                        call.onCallback(source, compressFile.getAbsolutePath());
                                    }
                                }

                                @Override
                                public void onError(String source, Throwable e) {
                                    if (call != null) {
                                        // A failed compression still answers the callback for that
                                        // source, with a null path.
                                        call.onCallback(source, null);
                                    }
                                }
                            }).launch();
                        }
                    })
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Only the first selected image is used; its compressed file is read
                            // and stored as Base64 for the request.
                            imageStr = ImageBase64.getImageStr(result.get(0).getCompressPath());
                            // Previews the pick by handing Glide a data URI built from the same
                            // Base64 string.
                            Glide.with(ivSelectImg).load("data:image/jpg;base64," + imageStr).into(ivSelectImg);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        });
        // gb1 hides the text detail panel and gb2 shows it; makeImg reads etContent whether or not
        // the panel is visible.
        gb1.setOnClickListener(view -> {
            textDetail.setVisibility(View.GONE);
        });

        gb2.setOnClickListener(view -> {
            textDetail.setVisibility(View.VISIBLE);
        });

        getContentView().findViewById(R.id.deletetext).setOnClickListener(view -> {
            etContent.setText("");
        });

        getContentView().findViewById(R.id.make).setOnClickListener(view -> {
            // Records a "make" click for the current channel before asking for confirmation;
            // nothing is generated until the dialog's exit button leads through the ad.
            RetrofitUtil.getRetrofitUtil().setAction("click", MyApplication.channel, "make");
            showDialog();
        });
    }

    /**
     * Builds a fresh Mdialog on each call: its exit button dismisses it and starts a reward ad
     * whose outcome triggers generation, while its cancel button only dismisses it.
     */
    private void showDialog() {
        Mdialog mdialog = new Mdialog(getActivity());
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check means a second tap after dismissal loads no second ad.
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                    ADHelper.getInstance().loadRewardAd(getActivity(), new AdLiveResult() {
                        @Override
                        public void onShow(AdType type, String adId) {
                            // When the ad appears, only the URL-encoded prompt text is recorded;
                            // generation waits for onEnd.
                            RetrofitUtil.getRetrofitUtil().setAction("keyword", MyApplication.channel, URLEncoder.encode(etContent.getText().toString()));
                        }

                        @Override
                        public void onFaile(AdType type, String message) {
                            // If the ad fails, generation still runs, so an ad failure does not
                            // block the user.
                            makeImg();
                        }

                        @Override
                        public void onEnd(AdType type, String ad) {
                            // Normal path: the image is made after the ad finishes.
                            makeImg();
                        }

                        @Override
                        public void OnDataNul(AdType type, String msg) {
                            // Missing ad data is treated like a failure and goes straight to
                            // generation.
                            makeImg();
                        }
                    });
                }
            }
        });

        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.show();
    }

    private void makeImg() {
        // Only non-empty prompt text is recorded as a keyword; an empty box falls back to the
        // default prompt below.
        if (!etContent.getText().toString().isEmpty()) {
            RetrofitUtil.getRetrofitUtil().setAction("keyword", MyApplication.channel, etContent.getText().toString());
        }
        // The back key can cancel this dialog but a touch outside cannot. The success and error
        // callbacks dismiss it.
        Dialog dialog = new LoadingDialog.Builder(getActivity())
                .setMessage("绘制中...")
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
        dialog.show();
        // Names the model checkpoint that is placed in the request's override settings.
        Img2ImgRequestBean.OverrideSettingsBean overrideSettingsBean = new Img2ImgRequestBean.OverrideSettingsBean();
        overrideSettingsBean.setSd_model_checkpoint("sd-v1-4.ckpt [fe4efff1e1]");
        ArrayList<String> initImage = new ArrayList<>();
        // The request takes a list of init images; this one carries just the single stored Base64
        // string.
        initImage.add(imageStr);

        // Created with default values and passed on unchanged.
        Img2ImgRequestBean.AlwaysonScriptsBean alwaysonScriptsBean = new Img2ImgRequestBean.AlwaysonScriptsBean();
        // An empty box falls back to the built-in prompt; typed text replaces that prompt entirely
        // and is not appended to it.
        if (TextUtils.isEmpty(etContent.getText())) {
            prompt = "RAW photo, best quality, realistic,CANNO EOS R3, photo-realistic:1.3, masterpiece, ultra-detailed, CG unity, 8k wallpaper, amazing, finely detailed,( light smile: 0.9), highres, iu, asymmetrical bangs, short bangs, pureerosface_v1, beautiful detailed girl, extremely detailed eyes and face, beautiful detailed eyes, light on face, looking at viewer, straight-on, staring, closed mouth, black hair, long hair, collarbone, bare shoulders, long eyelashes, upper body, 1girl, full body:1.3, highly detailed face: 1.5, beautiful ponytail:0.5, beautiful detailed eyes, beautiful detailed nose, realistic face, realistic body, comfortable expressions, smile, look at viewer, comfortable expressions,fit model, hotel room, boudoir photography, upscale business hotel, luxurious decorations, expensive furniture, clean room, tasteful poses, lying on bed, sitting on sofa, showcasing beautiful body, modestly covered, pure, beautiful, soft lighting, professional equipment, camera settings, focal length, wardrobe details, model's expression, eye contact, sexy clothing, clean, bright scene, comfortable, (soft cinematic light:1.2), (depth of field:1.4), (intricate details:1.12), (sharp, exposure blend, medium shot:1.2), (natural skin texture, hyperrealism:1.2)";
        } else {
            prompt = etContent.getText().toString();
        }
        Img2ImgRequestBean bean = new Img2ImgRequestBean(prompt, overrideSettingsBean, alwaysonScriptsBean, initImage);
        Log.e("eee", GsonUtils.toJson(bean));
        // The result arrives in the DisposableWrapper callbacks, and each of them closes the
        // loading dialog first.
        RetrofitUtil.getRetrofitUtil().img2Img(bean)
                .subscribe(new DisposableWrapper<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        dialog.dismiss();
                        try {
                            // The raw body is read as a string and parsed with Gson; string() can
                            // throw IOException, which is rethrown unchecked.
                            Img2ImgResult img2ImgResult = GsonUtils.fromJson(response.string(), Img2ImgResult.class);
                            // The cast relies on Gson building list fields as ArrayList, so the
                            // list can be passed to AimakeSuccessActivity.start as one.
                            ArrayList<String> images = (ArrayList<String>) img2ImgResult.getImages();
                            AimakeSuccessActivity.start(getActivity(), images);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        e.printStackTrace();
                        // After the dialog closes and the trace is printed, the base
                        // DisposableWrapper error handling still runs.
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_imgetoimage;
    }
}
