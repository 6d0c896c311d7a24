/*
 * Shows the first image of a generation result full screen. A caller passes base64 strings to
 * start, which wraps them in a BigBinder inside a bundle. initView, run by the BaseActivity setup,
 * takes the binder back out, decodes the first string into bytes and hands them to Glide.
 */
package com.dortetec.ai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.dortetec.ai.bean.BigBinder;
import com.dortetec.common.base.BaseActivity;

import java.util.ArrayList;

public class AimakeSuccessActivity extends BaseActivity {

    public static void start(Activity activity, ArrayList<String> image) {
        Intent intent = new Intent(activity, AimakeSuccessActivity.class);
        Bundle bundle = new Bundle();
        // The base64 images travel as a binder to stay clear of the intent size limit
        bundle.putBinder("data", new BigBinder(image));
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getResId() {
        return R.layout.activity_aimakesuccess;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        BarUtils.transparentStatusBar(this);
        findViewById(R.id.imgclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView iv = findViewById(R.id.image);
        // Reads the same "bundle" and "data" keys that start writes, so the two must change
        // together.
        BigBinder b = (BigBinder) getIntent().getBundleExtra("bundle").getBinder("data");
        // Only element 0 is shown; any later images in the list are ignored.
        byte[] decode = Base64.decode((String) b.getObjects().get(0), Base64.DEFAULT);
        Glide.with(iv).load(decode).into(iv);
    }
}
