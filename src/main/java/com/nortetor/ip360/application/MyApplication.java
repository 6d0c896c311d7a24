/*
 * Holds process-wide state and starts libraries when the process starts. onCreate publishes the
 * instance and the context for the static getters, initializes MMKV and Utils, and records the
 * screen size. It then reads the first-run flag and the user id through PrefsHelper. It starts the
 * analytics SDK only when consent was stored earlier; initSdks both stores the consent and starts
 * the SDK at most once per process. The image loader is created on first use.
 */
package com.nortetor.ip360.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;
import com.nortetor.ip360.service.ScreenRecordService;
import com.nortetor.ip360.utils.PrefsHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

/**
 * The evidence app's Application: the signed-in user, first-run state, screen size, the shared
 * image loader, and the SDKs that start only after the privacy consent (initSdks).
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate; the static getters return null before that runs.
     */
    public static MyApplication instance;
    public static Context appContext;

    /**
     * Null when the stored id is 0, otherwise its decimal text, so 42 gives "42".
     */
    public String userId;
    public boolean isFirstIn;
    public boolean isLoggedIn;
    public boolean isDataCleared;
    public boolean isReady;
    public PowerManager.WakeLock wakeLock;
    /**
     * screenWidth and screenHeight are read once in onCreate in the orientation of that moment and
     * are not updated later.
     */
    public int screenWidth;
    public int screenHeight;

    private ImageLoader imageLoader;
    /**
     * Makes initSdks start the SDK at most once per process.
     */
    private boolean sdksStarted;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static MyApplication getApplication() {
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        MMKV.initialize(this);
        Utils.init(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        isFirstIn = (boolean) PrefsHelper.get(this, "app_key", "app_isFirst_in", 1);
        int id = (int) PrefsHelper.get(this, "IP360_user_key", "userId", 2);
        userId = id == 0 ? null : "" + id;
        // the SDKs start here only once the user has agreed (SplashActivity asks on the first start)
        if (isPrivacyAgreed()) {
            initSdks();
        }
    }

    public boolean isPrivacyAgreed() {
        return (boolean) PrefsHelper.get(this, "app_key", "privacy_agreed", 1);
    }

    /**
     * Starts the outside SDKs (analytics and push); called after the privacy consent.
     */
    public void initSdks() {
        // The consent is saved before the guard, so a repeated call still records it but does not
        // start the SDK again.
        PrefsHelper.put(this, "app_key", "privacy_agreed", true);
        if (sdksStarted) {
            return;
        }
        sdksStarted = true;
        String channel = getChannel();
        // An empty channel from the manifest is sent as "test".
        UMConfigure.init(this, getMetaData("UMENG_APPKEY"), channel.isEmpty() ? "test" : channel,
                UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public String getToken() {
        return (String) PrefsHelper.get(this, "IP360_user_key", "token", 0);
    }

    public String getChannel() {
        return getMetaData("UMENG_CHANNEL");
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Created with the default configuration on the first call; later calls reuse it.
     */
    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        }
        return imageLoader;
    }

    @SuppressWarnings("deprecation")
    public boolean isScreenRecordServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Compares each running service's class name with ScreenRecordService's class name.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (ScreenRecordService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the manifest meta-data value as text, or "" when the key, the bundle or the package
     * is missing.
     */
    private String getMetaData(String name) {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data == null ? null : data.get(name);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
