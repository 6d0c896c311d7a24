/*
 * Shows a tab strip over a ViewPager whose pages come from fragmentList and whose tab labels come
 * from titles, both indexed by the same page position. initView fills fragmentList, then builds
 * the pager adapter and binds the SlidingTabLayout to the pager.
 */
package com.nortetor.ip360.entrust

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.view.tablayout.SlidingTabLayout

import java.util.ArrayList

class EntrustListActivity : BaseWhiteActivity() {

    /**
     * There is one label per page; getPageTitle indexes this array directly, so it needs at least
     * as many entries as fragmentList.
     */
    private val titles = arrayOf("抢单", "我的任务")

    private var entrustTaskListFragment: EntrustTaskListFragment? = null
    private var entrustTaskListFragment2: EntrustTaskListFragment? = null

    override fun setLayout(): Int {
        return R.layout.activity_entrust_list
    }

    override fun setTitle(): String {
        return "委托取证"
    }

    private val fragmentList: ArrayList<Fragment> = ArrayList()

    override fun initView() {
        // Only non-null fragments are added, in this order, so the page count equals the number of
        // these fields that are set at this point.
        entrustTaskListFragment?.let { fragmentList.add(it) }
        entrustTaskListFragment2?.let { fragmentList.add(it) }

        // A limit of 2 keeps pages up to two steps from the current one alive, which with two
        // pages keeps both in memory.
        findViewById<ViewPager>(R.id.mEntrustListVP)?.offscreenPageLimit = 2
        // The adapter is assigned before the tab strip is bound on the next line, so the pager
        // already has its pages and titles at that point.
        findViewById<ViewPager>(R.id.mEntrustListVP)?.adapter =
            EntrustListViewAdapter(supportFragmentManager)
        findViewById<SlidingTabLayout>(R.id.mEntrustListTab)?.setViewPager(findViewById(R.id.mEntrustListVP))
    }

    override fun initData() {

    }

    inner class EntrustListViewAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            // The count follows fragmentList at call time, so an empty list gives a pager with no
            // pages.
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }
}
