/*
 * Shared process-wide constants: app ids and names for three ad platforms, string labels for
 * pages, actions and ad events, numeric defaults, ad type codes, and per-platform numeric ad ids.
 */
package com.dortetec.common.common;

public class ADConstant {
    public static final String TAG = "TAG.LOG";
    public static final String CSJ_APP_ID = "YOUR_CSJ_APP_ID";
    public static final String CSJ_APP_NAME = "拓客本";
    public static final String KS_APP_ID = "YOUR_KS_APP_ID";
    public static final String KS_APP_NAME = "真相取证";
    public static final String YLH_APP_ID = "YOUR_YLH_APP_ID";
    public static final String YLH_APP_NAME = "基础检测";

    public static final String PAGE_TAG = "page";
    public static final String KEY_WORD = "keyword";
    public static final String PAGE_ADSTEER = "adsteer";
    public static final String PAGE_SPLASH = "splash";
    public static final String PAGE_HOME = "home";
    public static final String PAGE_SEARCH = "search";
    public static final String ACTION_CLICK = "click";
    public static final String ACTION_MAKE = "make";
    public static final String ACTION_SPLASH = "splash";
    public static final String ACTION_GO = "go";

    public static final String AD_LIVECOUNT = "AdLiveCount";
    public static final String AD_LIVEED = "AdLiveed";
    public static final String AD_ERROR = "adError";
    public static final String AD_SHOW = "adShow";
    public static final String AD_INTERSTITISAL = "interstitial";
    public static final String AD_REWARD = "adsteer_reward";
    public static final String AD_FEED = "adsteer_feed";
    /**
     * AD_SPLASH, PAGE_SPLASH and ACTION_SPLASH all hold the string splash, so a stored value alone
     * cannot tell which constant produced it.
     */
    public static final String AD_SPLASH = "splash";
    public static final String AD_EVERYAD = "everyad";
    public static final String AD_GET_REWARD_NULL = "reward_get_null";
    public static final String AD_REWARD_ERROR = "reward_error";
    public static final String AD_REWARD_SKIP = "reward_skip";
    public static final int DEFAULT_AD_CONFIG = 0;
    public static final int DEFAULT_AD_COUNT = 3;
    public static final int DEFAULT_NUM = 0;

    /**
     * The codes 1, 2 and 3 are distinct, so a single int can tell splash, reward and feed ads
     * apart.
     */
    public static final int AD_SPLASH_TYPE = 1;
    public static final int AD_REWARD_TYPE = 2;
    public static final int AD_FEED_TYPE = 3;

    /**
     * Static and not final, so any code can switch the platform at runtime and the change is seen
     * process-wide.
     */
    public static AdType ADFROM = AdType.KS;  //默认加载哪个广告

    /**
     * These ids are long because values such as 9028000027 exceed the int maximum of 2147483647;
     * like ADFROM they are not final and can be reassigned.
     */
    public static long SPLASH_KS_AD_ID = 9028000027L;
    public static long FEED_KS_AD_ID = 9028000026L;
    public static long INTERSTITIAL_KS_AD_ID = 9028000028L;
    public static long REWARD_KS_AD_ID = 9028000023L;

    public static long SPLASH_YLH_AD_ID = 7053077843902673L;
    public static long FEED_YLH_AD_ID = 6043874823309654L;
    public static long INTERSTITIAL_YLH_AD_ID = 9045512677832965L;
    public static long REWARD_YLH_AD_ID = 2005415687137993L;

    public static long REWARD_CSJ_AD_ID = 949350686L; //激励视频

    public static long SPLASH_CSJ_AD_ID = 887857616L;    //开屏
    public static long FEED_CSJ_AD_ID = 949350685L;   //信息流
    /**
     * Holds the same value as FEED_CSJ_AD_ID.
     */
    public static long BANNER_CSJ_AD_ID = 949350685L;
    public static long INTERSTITIAL_CSJ_AD_ID = 951519341L;

}
