/*
 * Feeds a fixed list of pre-built fragments to a ViewPager through FragmentPagerAdapter, one page
 * per list entry in list order.
 */
package app.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentListPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private List<Fragment> fragments;
    private Context context;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Returns the pre-built instance. FragmentPagerAdapter asks for it only when its
     * FragmentManager has no fragment stored for that position.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
