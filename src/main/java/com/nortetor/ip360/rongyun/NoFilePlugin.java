/*
 * Input-bar plugin that shows the head_bg drawable with an empty title and does nothing when
 * tapped or when an activity result comes back.
 */
package com.nortetor.ip360.rongyun;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.nortetor.ip360.activity.R;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

public class NoFilePlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.head_bg);
    }

    @Override
    public String obtainTitle(Context context) {
        // With an empty title the plugin shows only its icon.
        return "";
    }

    /**
     * Tapping the plugin has no effect.
     */
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
