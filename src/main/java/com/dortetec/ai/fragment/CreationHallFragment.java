/*
 * Sets up a two-page creation screen: a ViewPager with a text-to-image page and an image-to-image
 * page, under a MagicIndicator tab strip. init fills the title and page lists, finds both views
 * and gives the pager a FrgAdapter. setUpView then builds a CommonNavigator whose tabs come from
 * mTitleDataList and binds it to the pager. setUpView uses the views that init finds, so it relies
 * on init having run first. Titles and pages are paired by index, so both lists must keep the same
 * length and order.
 */
package com.dortetec.ai.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dortetec.ai.R;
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

public class CreationHallFragment extends BaseFragment {
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Tab titles; entry i labels entry i of fragments.
     */
    List<String>mTitleDataList = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    public static CreationHallFragment newInstance(Bundle args) {
        CreationHallFragment fragment  = new CreationHallFragment();
        if(args != null){
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected void setUpView() {

        CommonNavigator commonNavigator = new CommonNavigator(getMContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One tab per title; the null check yields zero tabs instead of an exception.
                return mTitleDataList == null ? 0:mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#9A9A9A"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#5E98FC"));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(16);
                // Tapping a tab moves the pager to that tab's index; index is final so the lambda
                // can capture it.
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
        magicIndicator.setNavigator(commonNavigator);
        // Binding links pager scrolling to the tab strip, so the selected title and the indicator
        // line follow the visible page.
        ViewPagerHelper.bind(magicIndicator,viewPager);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void init() {
        // The order of adds sets the tab order: the first title sits over the first page added
        // below.
        mTitleDataList.add("以字成画");
        mTitleDataList.add("以图成画");

        fragments.add(TextToImgFragment.newInstance(null));
        fragments.add(ImgToImgFragment.newInstance(null));

        magicIndicator = getContentView().findViewById(R.id.magic_indicatorsmake);
        viewPager = getContentView().findViewById(R.id. view_makepagers);
        // The adapter gets the same list, so the pager shows the pages in the order they were
        // added, from the activity's fragment manager.
        FrgAdapter frgAdapter = new FrgAdapter(getActivity().getSupportFragmentManager(), fragments);
        viewPager.setAdapter(frgAdapter);
        ViewPagerHelper.bind(magicIndicator,viewPager);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_make;
    }
}
