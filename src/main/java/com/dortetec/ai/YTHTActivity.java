/*
 * Image-to-image screen: the user picks a gallery image, which is compressed, base64-encoded into
 * imageStr and previewed, and two radio buttons show or hide an optional text prompt. Tapping make
 * reports a click and opens a confirmation dialog. Confirming loads a reward ad, and its end,
 * missing data or failure all call makeImg. makeImg sends the image and prompt to the img2img
 * endpoint behind a loading dialog and opens AimakeSuccessActivity with the returned images.
 */
package com.dortetec.ai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.dortetec.ai.bean.Img2ImgResult;
import com.dortetec.ai.view.Mdialog;
import com.dortetec.common.base.BaseActivity;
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

public class YTHTActivity extends BaseActivity {
    private RadioButton gb1;
    private RadioButton gb2;
    private EditText etContent;
    /**
     * Base64 of the compressed chosen image; it stays empty until a picture is picked, and makeImg
     * sends whatever it holds.
     */
    String imageStr = "";
    /**
     * Set by makeImg on each request to either the typed text or the built-in default prompt.
     */
    String prompt = "";

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, YTHTActivity.class));
    }

    @Override
    protected int getResId() {
        return R.layout.activity_img2img;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        BarUtils.transparentStatusBar(this);
        etContent = findViewById(R.id.content);
        LinearLayout textDetail = findViewById(R.id.text_detail);
        gb1 = findViewById(R.id.gb1);
        gb2 = findViewById(R.id.gb2);
        ImageView ivSelectImg = findViewById(R.id.selectedimage);
        // PictureSelector opens the gallery and passes the chosen Uris to the compress engine
        // below; onResult then reads the compressed path that the engine reported through call.
        ivSelectImg.setOnClickListener(view ->
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setCompressEngine(new CompressFileEngine() {
                            @Override
                            public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                                // Luban skips compressing files of 70 KB or less; ignoreBy takes
                                // kilobytes.
                                Luban.with(context).load(source).ignoreBy(70)
                                        .setCompressListener(new OnNewCompressListener() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess(String source, File compressFile) {
                                                // Each source is reported back with its compressed
                                                // file path, so the picker can match each result to
                                                // its input by key.
                                                if (call != null) {
                                                    call.onCallback(source, compressFile.getAbsolutePath());
                                                }
                                            }

                                            @Override
                                            public void onError(String source, Throwable e) {
                                                if (call != null) {
                                                    // On failure, a null path is passed back for that
                                                    // source.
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
                                // Only the first selected item is used; it is read from its
                                // compressed copy and kept as base64 for the request.
                                imageStr = ImageBase64.getImageStr(result.get(0).getCompressPath());
                                // A data URI built from the base64 text lets Glide show the
                                // preview without rereading the file.
                                Glide.with(ivSelectImg).load("data:image/jpg;base64," + imageStr).into(ivSelectImg);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }));
        // gb1 hides the text prompt area and gb2 shows it; hiding does not clear etContent, so
        // hidden text is still sent by makeImg.
        gb1.setOnClickListener((v) -> {
            textDetail.setVisibility(View.GONE);
        });
        gb2.setOnClickListener((v) -> {
            textDetail.setVisibility(View.VISIBLE);
        });
        findViewById(R.id.imgclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.deletetext).setOnClickListener((v) -> {
            etContent.setText("");
        });
        findViewById(R.id.make).setOnClickListener((v) -> {
            RetrofitUtil.getRetrofitUtil().setAction("click", MyApplication.channel, "make");
            showDialog();
        });

    }

    private void showDialog() {
        Mdialog mdialog = new Mdialog(YTHTActivity.this);

        // The exit listener is the confirm path. It only acts while the dialog is showing, so a
        // repeated tap after dismissal does nothing.
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                    // Image generation starts once the reward ad ends or cannot be shown
                    ADHelper.getInstance().loadRewardAd(YTHTActivity.this, new AdLiveResult() {
                        @Override
                        public void onShow(AdType adType, String message) {
                            // Reports the URL-encoded prompt text when the ad appears; makeImg
                            // reports the raw text again later.
                            RetrofitUtil.getRetrofitUtil().setAction("keyword", MyApplication.channel, URLEncoder.encode(etContent.getText().toString()));
                        }

                        @Override
                        public void onEnd(AdType adType, String message) {
                            makeImg();
                        }

                        @Override
                        public void OnDataNul(AdType adType, String message) {
                            makeImg();
                        }

                        @Override
                        public void onFaile(AdType adType, String message) {
                            makeImg();
                        }
                    });
                }

            }
        });
        // Cancel only closes the dialog; no ad loads and no image is made.
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdialog != null) {
                    if (mdialog.isShowing()) {
                        mdialog.dismiss();
                    }
                }
            }
        });
        mdialog.show();
    }

    private void makeImg() {
        // Empty input sends no keyword action, and the request then uses the default prompt below.
        if (!etContent.getText().toString().isEmpty()) {
            RetrofitUtil.getRetrofitUtil().setAction("keyword", MyApplication.channel, etContent.getText().toString());
        }
        // The loading dialog can be cancelled with back but not by touching outside it; onSuccess
        // and onError both dismiss it.
        Dialog dialog = new LoadingDialog.Builder(YTHTActivity.this)
                .setMessage("绘制中...")
                .setCancelable(true)
                .setCancelOutside(false).create();
        dialog.show();
        Img2ImgRequestBean.OverrideSettingsBean overrideSettingsBean = new Img2ImgRequestBean.OverrideSettingsBean();
        // Each request carries this fixed checkpoint name in its override settings.
        overrideSettingsBean.setSd_model_checkpoint("sd-v1-4.ckpt [fe4efff1e1]");
        ArrayList<String> list = new ArrayList<>();
        // The init image list holds one entry, imageStr, which is empty if no picture was chosen.
        list.add(imageStr);
        Img2ImgRequestBean.AlwaysonScriptsBean alwaysonScriptsBean =
                new Img2ImgRequestBean.AlwaysonScriptsBean();

        // Blank input falls back to a long built-in prompt; otherwise the typed text is used as
        // is.
        if (TextUtils.isEmpty(etContent.getText())) {
            prompt = "RAW photo, best quality, realistic,CANNO EOS R3, photo-realistic:1.3, masterpiece, ultra-detailed, CG unity, 8k wallpaper, amazing, finely detailed,( light smile: 0.9), highres, iu, asymmetrical bangs, short bangs, pureerosface_v1, beautiful detailed girl, extremely detailed eyes and face, beautiful detailed eyes, light on face, looking at viewer, straight-on, staring, closed mouth, black hair, long hair, collarbone, bare shoulders, long eyelashes, upper body, 1girl, full body:1.3, highly detailed face: 1.5, beautiful ponytail:0.5, beautiful detailed eyes, beautiful detailed nose, realistic face, realistic body, comfortable expressions, smile, look at viewer, comfortable expressions,fit model, hotel room, boudoir photography, upscale business hotel, luxurious decorations, expensive furniture, clean room, tasteful poses, lying on bed, sitting on sofa, showcasing beautiful body, modestly covered, pure, beautiful, soft lighting, professional equipment, camera settings, focal length, wardrobe details, model's expression, eye contact, sexy clothing, clean, bright scene, comfortable, (soft cinematic light:1.2), (depth of field:1.4), (intricate details:1.12), (sharp, exposure blend, medium shot:1.2), (natural skin texture, hyperrealism:1.2)";
        } else {
            prompt = etContent.getText().toString();
        }
        // The script settings are passed with their default values.
        Img2ImgRequestBean bean = new Img2ImgRequestBean(prompt, overrideSettingsBean, alwaysonScriptsBean, list);
        RetrofitUtil.getRetrofitUtil().img2Img(bean).subscribe(new DisposableWrapper<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                // Dismissed before parsing, so the loading dialog closes even if reading the body
                // fails.
                dialog.dismiss();
                try {
                    Img2ImgResult img2ImgResult = GsonUtils.fromJson(body.string(), Img2ImgResult.class);
                    // Cast to ArrayList because AimakeSuccessActivity.start takes that type to
                    // build its binder.
                    ArrayList<String> images = (ArrayList<String>) img2ImgResult.getImages();
                    AimakeSuccessActivity.start(YTHTActivity.this, images);
                } catch (IOException e) {
                    // A failed body read is rethrown unchecked rather than reported through
                    // onError.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Closes the loading dialog before passing the error on to the wrapper's default
                // handling.
                dialog.dismiss();
                super.onError(e);
            }
        });
    }
}
