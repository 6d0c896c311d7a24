/*
 * Shows one list of bundled drawable images in a RecyclerView. setUpView attaches the shared
 * HomeItemAdapter, and setUpData reads the "page" argument and hands the adapter the matching
 * drawable array.
 */
package com.dortetec.ai.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.dortetec.ai.R;
import com.dortetec.ai.adapter.HomeItemAdapter;
import com.dortetec.common.base.BaseFragment;

import java.util.Arrays;

public class HomeItemFragment extends BaseFragment {
    private RecyclerView recyclerView;

    /**
     * Created with the fragment, so setUpView and setUpData both work on this one adapter,
     * whichever of them runs first.
     */
    HomeItemAdapter homeItemAdapter = new HomeItemAdapter(R.layout.home_item);
    Integer[] dwArr = new Integer[]{R.drawable.dw1, R.drawable.dw2, R.drawable.dw3, R.drawable.dw4, R.drawable.dw5, R.drawable.dw6};
    Integer[] fj = new Integer[]{R.drawable.fj1, R.drawable.fj2, R.drawable.fj3, R.drawable.fj4, R.drawable.fj5, R.drawable.fj6};
    Integer[] wl = new Integer[]{R.drawable.wl1, R.drawable.wl2, R.drawable.wl3, R.drawable.wl4, R.drawable.wl5};
    Integer[] zj = new Integer[]{R.drawable.zj1, R.drawable.zj2, R.drawable.zj3, R.drawable.zj4};
    Integer[] xz = new Integer[]{R.drawable.rw1, R.drawable.rw2, R.drawable.rw3l, R.drawable.rw4};

    public static HomeItemFragment newInstance(Bundle bundle){
        HomeItemFragment fragment = new HomeItemFragment();
        if(bundle != null)
            fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setUpView() {
        recyclerView = getContentView().findViewById(R.id.rl);
        recyclerView.setAdapter(homeItemAdapter);
    }

    @Override
    protected void setUpData() {
        // If the arguments exist but hold no "page" key, getInt yields 0 and the dwArr set is
        // shown.
        int page = getArguments().getInt("page");
        // Pages 0 to 4 map to dwArr, wl, zj, xz and fj; any other value matches no case and leaves
        // the adapter with no data.
        switch (page) {
            case 0:
                // Arrays.asList wraps the array as a fixed-size list, so items can be neither
                // added to it nor removed from it.
                homeItemAdapter.setNewInstance(Arrays.asList(dwArr));
                break;
            case 1:
                homeItemAdapter.setNewInstance(Arrays.asList(wl));
                break;
            case 2:
                homeItemAdapter.setNewInstance(Arrays.asList(zj));
                break;
            case 3:
                homeItemAdapter.setNewInstance(Arrays.asList(xz));
                break;
            case 4:
                homeItemAdapter.setNewInstance(Arrays.asList(fj));
                break;
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_posterlist;
    }
}
