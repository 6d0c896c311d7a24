/*
 * Main screen with a two-page pager driven by a bottom bar. initView wires both bar items to
 * onClick and builds the pages, and onClick keeps the selected bar state and the pager's current
 * item in step. onCreateView swaps in a pager that will not take drags. initData fetches the list
 * of available models from the server into moduleBean.
 */
package com.dortetec.ai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.dortetec.ai.adapter.FrgAdapter;
import com.dortetec.ai.fragment.CreationHallFragment;
import com.dortetec.ai.fragment.HomeFragment;
import com.dortetec.common.base.BaseActivity;
import com.dortetec.common.bean.ModuleBean;
import com.dortetec.common.net.DisposableWrapper;
import com.dortetec.common.net.RetrofitUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Pages in pager order: index 0 is the home page and index 1 the creation hall; the item
     * numbers in onClick depend on this order.
     */
    List<Fragment> fragments = new ArrayList<>();
    private LinearLayout layoutBar1, layoutBar3;
    public ViewPager viewPager;
    /**
     * Stays null until the model request in initData succeeds and parses.
     */
    public List<ModuleBean> moduleBean;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    protected int getResId() {
        return R.layout.activity_main;
    }

    /**
     * Must run after layoutBar1 is found, since it marks the first bar item selected to match the
     * pager's default page 0.
     */
    private void initPages() {
        viewPager = findViewById(R.id.viewPager);
        fragments.add(HomeFragment.newInstance(null));
        fragments.add(CreationHallFragment.newInstance(null));
        FrgAdapter adapter = new FrgAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        layoutBar1.setSelected(true);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // The layout inflater calls this for each view tag; any tag name containing "ViewPager"
        // gets the anonymous subclass below in place of the normal view.
        if (name.contains("ViewPager")) {
            // Pager that ignores move events, so pages change only through the bottom bar
            return new ViewPager(context, attrs) {
                @Override
                public boolean onInterceptTouchEvent(MotionEvent ev) {
                    // Masking off the pointer index bits lets multi-touch moves match ACTION_MOVE
                    // too; down and up still reach the normal interception logic.
                    if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE)
                        return false;
                    return super.onInterceptTouchEvent(ev);
                }
            };
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onClick(View v) {
        // Each branch selects one bar item, deselects the other and shows the matching page;
        // clicks from any other view id do nothing.
        switch (v.getId()) {
            case R.id.bottom_navigation_bar_1:
                layoutBar1.setSelected(true);
                layoutBar3.setSelected(false);
                viewPager.setCurrentItem(0);
                break;
            case R.id.bottom_navigation_bar_3:
                layoutBar3.setSelected(true);
                layoutBar1.setSelected(false);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void initView() {
        BarUtils.transparentStatusBar(this);
        layoutBar1 = findViewById(R.id.bottom_navigation_bar_1);
        layoutBar3 = findViewById(R.id.bottom_navigation_bar_3);
        layoutBar1.setOnClickListener(this::onClick);
        layoutBar3.setOnClickListener(this::onClick);
        initPages();
    }


    @Override
    protected void initData() {
        // The body is read as a raw JSON string and parsed through a Gson TypeToken, because a
        // generic List<ModuleBean> type cannot be passed as a plain class.
        RetrofitUtil.getRetrofitUtil().getSDmodels().subscribe(new DisposableWrapper<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody s) {
                try {
                    String json = s.string();
                    Type listType = new TypeToken<List<ModuleBean>>() {
                    }.getType();
                    moduleBean = GsonUtils.fromJson(json, listType);
                    Log.e("eee", moduleBean.get(0).getModel_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onException(ExceptionReason reason, int code) {
                super.onException(reason, code);
            }
        });
    }
}
