/*
 * Runs as an application-wide lifecycle callback. When an activity is created and its simple class
 * name is in a comma-separated list, a feed ad is loaded into a new AlphaView. A tap on that ad
 * clicks GuideActivity.btnSecond when it is set. The other callbacks do nothing.
 */
package com.dortetec.ai.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.dortetec.ai.GuideActivity;
import com.dortetec.common.common.AdLiveResult;
import com.dortetec.common.common.AdType;
import com.dortetec.common.common.AlphaView;
import com.dortetec.module_ks.utils.ADHelper;

public class ActivityLifecycles implements Application.ActivityLifecycleCallbacks {
    public ActivityLifecycles(AdService adService) {
        this.adService = adService;
    }

    AdService adService;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Matching uses the simple name, so a class named GuideActivity in any package would also
        // match.
        String className = activity.getClass().getSimpleName();
        // comma-separated list of activity names that get a feed ad
        String[] arr = "GuideActivity".split(",");
        if (arr.length > 0) {
            for (String name : arr) {
                if (className.equals(name)) {
                    AlphaView alphaView = new AlphaView(activity);
                    // The frame is built from the static AdService.context and not from the
                    // activity being created.
                    alphaView.frameLayout = new FrameLayout(AdService.context);
                    alphaView.frameLayout.removeAllViews();
                    loadFeedAd(activity, alphaView);
                }
            }
        }
    }

    /**
     * A tap on the ad clicks GuideActivity's btnSecond, and the null check means nothing happens
     * when that button is not set.
     */
    public void loadFeedAd(Activity activity, AlphaView alphaView) {
        ADHelper.getInstance().loadFeedAd(alphaView, new AdLiveResult() {
            @Override
            public void onShow(AdType adType, String s) {
            }

            @Override
            public void OnClick(AdType adType, String s) {
                if (GuideActivity.btnSecond != null) {
                    GuideActivity.btnSecond.performClick();
                }
            }
        });
    }


    /**
     * None of the remaining lifecycle callbacks take any action.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
