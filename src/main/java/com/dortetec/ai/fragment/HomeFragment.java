/*
 * Builds the home screen: shortcut views that switch the host activity's pager or open another
 * screen, plus a five-tab ViewPager of image grids under a MagicIndicator tab strip. init finds
 * the indicator and pager and fills the pager with five HomeItemFragment pages, each told its
 * index through a "page" argument. setUpView wires the click handlers, builds the navigator from
 * mTitleDataList and binds it to the pager. setUpView uses the views init finds, so init has to
 * run first. Tab i and page i line up only because titles and pages are added in the same order.
 */
package com.dortetec.ai.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dortetec.ai.MainActivity;
import com.dortetec.ai.R;
import com.dortetec.ai.YTHTActivity;
import com.dortetec.ai.adapter.FrgAdapter;
import com.dortetec.ai.view.LinePagerIndicatornew;
import com.dortetec.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class HomeFragment extends BaseFragment{
    private MagicIndicator indicator;
    private ViewPager viewPager;
    List<Fragment> fragments = new ArrayList<>();
    private ConvenientBanner banner;
    /**
     * Five fixed titles; getCount returns this length, so it must match the five pages that init
     * creates.
     */
    private String[] mTitleDataList = {"动物世界","未来世界","机械战甲","人物写真","四季风景"};

    private ImageView ivFreeUse,ivMakeDraws;

    public static HomeFragment newInstance(Bundle args) {
        HomeFragment fragment  = new HomeFragment();
        if(args != null){
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected void setUpView() {

        LinearLayout ll_yzch=getContentView().findViewById(R.id.ll_yzch);
        LinearLayout ytht=getContentView().findViewById(R.id.ytht);
        ivFreeUse=getContentView().findViewById(R.id.freeuse);
        ivMakeDraws=getContentView().findViewById(R.id.makedraws);
        // The cast requires this fragment to be hosted by MainActivity; under any other activity
        // it throws ClassCastException here.
        MainActivity activity= (MainActivity) getActivity();
        ll_yzch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the host activity's own pager to index 1, not this fragment's inner
                // pager.
                activity.viewPager.setCurrentItem(1);
            }
        });
        ivMakeDraws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same jump as the ll_yzch click, so both views lead to index 1 of the host pager.
                activity.viewPager.setCurrentItem(1);
            }
        });
        ytht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YTHTActivity.start(getActivity());
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(getMContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#9A9A9A"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#5E98FC"));
                colorTransitionPagerTitleView.setText(mTitleDataList[index]);
                colorTransitionPagerTitleView.setTextSize(16);
                // A tap selects the matching page of this fragment's own pager, not the host's.
                colorTransitionPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicatornew indicator = new LinePagerIndicatornew(context);
                indicator.setMode(1);
                indicator.setColors(Color.parseColor("#E06FE3"));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding makes pager scrolling move the tab highlight and the indicator line with it.
        ViewPagerHelper.bind(indicator,viewPager);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void init() {
        indicator = getContentView().findViewById(R.id.magic_indicators);
        viewPager = getContentView().findViewById(R.id.view_pagers);
        // Each page gets its own Bundle with its index under "page"; HomeItemFragment reads that
        // key to choose its image set, so page 1, for example, shows the wl drawables.
        Bundle bundle = new Bundle();
        bundle.putInt("page",0);
        fragments.add(HomeItemFragment.newInstance(bundle));
        Bundle bundle1 = new Bundle();
        bundle1.putInt("page",1);
        fragments.add(HomeItemFragment.newInstance(bundle1));
        Bundle bundle2 = new Bundle();
        bundle2.putInt("page",2);
        fragments.add(HomeItemFragment.newInstance(bundle2));
        Bundle bundle3 = new Bundle();
        bundle3.putInt("page",3);
        fragments.add(HomeItemFragment.newInstance(bundle3));
        Bundle bundle4 = new Bundle();
        bundle4.putInt("page",4);
        fragments.add(HomeItemFragment.newInstance(bundle4));
        // The child fragment manager keeps the five pages owned by this fragment rather than by
        // the activity.
        FrgAdapter frgAdapter = new FrgAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(frgAdapter);
        ViewPagerHelper.bind(indicator,viewPager);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.ai_fragment_home;
    }
}
