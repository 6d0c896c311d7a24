/*
 * Runs the home screen, which shows one of up to three tab fragments in R.id.home_fragment.
 * switchTab creates each fragment the first time it is needed and afterwards only hides and shows
 * it, while setupTabs picks one of two bottom bars depending on showDynamic. showDynamic starts
 * from the stored homePageType and is read again from the server by loadHomePageType, both in
 * initView and in onRestart, whenever a token exists. If the value changes, the bar is rebuilt and
 * the selected tab is kept, unless it was the feed. EventBus delivers sign-out cleanup and a
 * background fetch of personal info, between the register in initData and the unregister in
 * onDestroy.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nortetor.ip360.activity.binding.HomeBinding;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.bean.PersonalMsgBean;
import com.nortetor.ip360.bean.UserConfigBean;
import com.nortetor.ip360.utils.FileUtil;
import com.nortetor.ip360.utils.PrefsHelper;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.callrecord.fragment.DynamicHomeFragment;
import app.callrecord.fragment.HomeFragment;
import app.callrecord.fragment.PersonalCenterFragment;
import app.model.ListRefreshEvent;
import app.model.LogoutEvent;
import app.userinfo.PersonalMsgHolder;

/**
 * 主页: the evidence tab (HomeFragment), the feed (DynamicHomeFragment, when homePageType shows it)
 * and the personal centre.
 */
public class HomeActivity extends BaseWhiteActivity implements View.OnClickListener {
    // tab numbers as the fragments use them (1 = the evidence tab)
    public static final int TAB_HOME = 1;
    /**
     * Tab numbers are one more than the index into fragments, tabs, radios and texts, so
     * TAB_PERSONAL (3) is slot 2.
     */
    public static final int TAB_DYNAMIC = 2;
    public static final int TAB_PERSONAL = 3;

    private HomeBinding binding;
    /**
     * One slot per tab, filled by switchTab and kept for the activity's life; setupTabs never
     * touches it, so fragments survive a rebuild of the bar.
     */
    private final Fragment[] fragments = new Fragment[3];
    /**
     * Rebuilt by setupTabs; slot 1 is null when the feed is hidden, and every loop over it skips
     * or cannot match that slot.
     */
    private LinearLayout[] tabs;
    private RadioButton[] radios;
    private TextView[] texts;
    private boolean showDynamic;
    /**
     * Index of the visible fragment; -1 until the first switchTab, so the first transaction hides
     * nothing.
     */
    private int currentTab = -1;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = HomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "";
    }

    @Override
    public void initData() {
        // The choice that loadHomePageType stored last time.
        showDynamic = (Boolean) PrefsHelper.get(this, "IP360_user_key", "homePageType", 1);
        EventBus.getDefault().register(this);
    }

    /**
     * The account was deleted (UnsubscribeActivity): the app's local data goes and nobody is signed in.
     */
    @Subscribe
    public void onLogout(LogoutEvent event) {
        // getFilesDir().getParentFile() is the app's data directory, so the clearing covers more
        // than the files directory.
        FileUtil.clearUserData(getFilesDir().getParentFile());
        MyApplication.getInstance().isLoggedIn = false;
        MyApplication.getInstance().userId = null;
        // Lets an already created personal centre show the signed-out state; nothing happens if
        // that tab was never opened.
        refreshBadge();
    }

    /**
     * A home tile found no personal information yet (HomeFragment posts this): it is fetched, so the
     * next tap finds it.
     */
    @Subscribe
    public void onListRefresh(ListRefreshEvent event) {
        // Signed out: no request is made and the holder stays as it was.
        if (getToken().isEmpty()) {
            return;
        }
        ApiClient.getInstance().getPersonalInfo(new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String msg, ApiResponse response) {
                // Only a 200 reply replaces the holder; a failure leaves it untouched, so the next
                // event tries again.
                if (response != null && response.getCode() == 200) {
                    PersonalMsgHolder.personalMsg = (PersonalMsgBean) response;
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        setupTabs();
        // A tab is shown at once; the asynchronous config may rebuild the bar afterwards.
        switchTab(TAB_HOME);
        if (!getToken().isEmpty()) {
            loadHomePageType();
        }
    }

    /**
     * The user config says whether the feed tab shows (homePageType 1); kept for the next start and
     * for the screens that read it.
     */
    private void loadHomePageType() {
        ApiClient.getInstance().getUserConfig(new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String msg, ApiResponse response) {
                UserConfigBean bean = (UserConfigBean) response;
                // A late reply to an activity that is finishing changes nothing.
                if (bean == null || bean.getCode() != 200 || isFinishing()) {
                    return;
                }
                try {
                    // The data is JSON text holding a datas object; a missing homePageType gives
                    // optInt 0, which means no feed.
                    JSONObject datas = new JSONObject(bean.getData()).getJSONObject("datas");
                    boolean show = datas.optInt("homePageType") == 1;
                    // Stored even when unchanged, so the next start reads the server's value.
                    PrefsHelper.put(HomeActivity.this, "IP360_user_key", "homePageType", show);
                    if (show != showDynamic) {
                        showDynamic = show;
                        // The index is turned into a tab number before setupTabs swaps the arrays.
                        // If the feed (index 1, tab 2) was showing and is now hidden, the evidence
                        // tab is shown instead. Otherwise the same number is only marked again in
                        // the new bar; for example, the personal centre stays 3.
                        int tab = currentTab + 1;
                        setupTabs();
                        if (tab == TAB_DYNAMIC) {
                            switchTab(TAB_HOME);
                        } else {
                            updateTabStatus(tab);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    private void setupTabs() {
        // the tabs of the bar without the feed, or of the one with it
        binding.homeBottomLine.setVisibility(showDynamic ? View.GONE : View.VISIBLE);
        binding.homeBottomLine2.setVisibility(showDynamic ? View.VISIBLE : View.GONE);
        // These four views are hidden in both bars.
        for (View v : new View[]{binding.homeEvidencelist, binding.homeChat, binding.homeEvidencelist2, binding.homeChat2}) {
            v.setVisibility(View.GONE);
        }
        // Both layouts keep three slots, so indices line up with fragments; the bar without the
        // feed leaves slot 1 null.
        if (showDynamic) {
            tabs = new LinearLayout[]{binding.homeQuzheng2, binding.homeDynamic2, binding.homePersonalcenter2};
            radios = new RadioButton[]{binding.homeQuzhengRb2, binding.homeDynamicRb2, binding.homePersonalcenterRb2};
            texts = new TextView[]{binding.homeQuzhengTv2, binding.homeDynamicTv2, binding.homePersonalcenterTv2};
        } else {
            tabs = new LinearLayout[]{binding.homeQuzheng, null, binding.homePersonalcenter};
            radios = new RadioButton[]{binding.homeQuzhengRb, null, binding.homePersonalcenterRb};
            texts = new TextView[]{binding.homeQuzhengTv, null, binding.homePersonalcenterTv};
        }
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != null) {
                tabs[i].setOnClickListener(this);
                // The radio cannot take the tap itself, so its checked state changes only through
                // updateTabStatus.
                radios[i].setClickable(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                switchTab(i + 1);
            }
        }
    }

    /** Back from signing in: the signed-in user's config says whether the feed tab shows. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning from another screen, such as LoginActivity, a newly signed-in user's config
        // is fetched.
        if (!getToken().isEmpty()) {
            loadHomePageType();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshBadge();
    }

    public String getToken() {
        return MyApplication.getInstance().getToken();
    }

    public boolean isOnMainTab() {
        return currentTab == 0;
    }

    /**
     * Shows the fragment of the tab; the feed tab counts only when it is shown.
     */
    public void switchTab(int tab) {
        int index = tab - 1;
        // An out-of-range number, or the feed while it is hidden, falls back to the evidence tab;
        // for example, switchTab(2) without the feed shows index 0.
        if (index < 0 || index >= tabs.length || tabs[index] == null) {
            index = 0;
        }
        // Choosing the visible tab again does nothing, so no fragment is added twice.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new HomeFragment()
                    : index == 1 ? new DynamicHomeFragment() : new PersonalCenterFragment();
            transaction.add(R.id.home_fragment, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow runs the transaction at once, so currentTab and the marked tab match the
        // screen when the method returns.
        transaction.commitNow();
        currentTab = index;
        updateTabStatus(index + 1);
    }

    /**
     * Marks the tab as the selected one.
     */
    public void updateTabStatus(int tab) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != null) {
                radios[i].setChecked(i == tab - 1);
                texts[i].setSelected(i == tab - 1);
            }
        }
    }

    /**
     * Reloads the personal centre (account, balance, message count) after a sign-in or a change.
     */
    public void refreshBadge() {
        // The cast is made only once the personal centre has been created by switchTab.
        if (fragments[TAB_PERSONAL - 1] != null) {
            ((PersonalCenterFragment) fragments[TAB_PERSONAL - 1]).refresh();
        }
    }
}
