/*
 * Makes a new helper on each getInstance call around the given context, and starts the system
 * app-details screen for this app's package Uri.
 */
package com.nortetor.ip360.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings page of this app, where the user grants what was refused.
 */
public class SettingsHelper {

    private final Context context;

    private SettingsHelper(Context context) {
        this.context = context;
    }

    public static SettingsHelper getInstance(Context context) {
        return new SettingsHelper(context);
    }

    public void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
