/*
 * Hosts two child fragments in a ViewPager under a SlidingTabLayout and passes refresh calls from
 * the host activity on to them. onAttach stores the host as EntrustMainActivity; initData then
 * creates or reuses both children, fills fragmentList in the order the titles array expects, binds
 * the pager and tabs, and asks the activity for location permission once. Until initData has run,
 * the refresh methods do nothing, because they skip a child that is still null.
 */
package com.nortetor.ip360.entrust

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.LogUtils
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.view.tablayout.SlidingTabLayout

class EntrustTaskFragment :
    BaseWhiteFragment() {
    // Set from the host on attach, so the system can recreate the fragment with no arguments.
    lateinit var mActivity: EntrustMainActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host other than EntrustMainActivity throws ClassCastException here.
        mActivity = context as EntrustMainActivity
    }

    private var entrustGrabOrdersFragment: EntrustGrabOrdersFragment? = null
    private var entrustTaskListFragment: EntrustTaskListFragment? = null
    private val fragmentList = ArrayList<Fragment>()
    private val titles = arrayOf("抢单", "我的任务")
    override fun setLayout(): Int = R.layout.fragment_entrust_task

    fun goViewPagerPosition(position: Int) {
        // view!! throws NullPointerException when the fragment has no view; position indexes
        // fragmentList, so 0 or 1.
        view!!.findViewById<ViewPager>(R.id.mEntrustTaskVP)?.currentItem = position
    }

    override fun initData() {
        LogUtils.d("=============加载")
        // Keeps children from an earlier initData, so the refresh methods keep reaching the same
        // instances.
        entrustGrabOrdersFragment = entrustGrabOrdersFragment ?: EntrustGrabOrdersFragment()
        entrustTaskListFragment = entrustTaskListFragment ?: EntrustTaskListFragment()
        // Cleared first so a repeated call does not add the two children twice, which would double
        // getCount.
        fragmentList.clear()
        entrustGrabOrdersFragment?.let { fragmentList.add(it) }
        entrustTaskListFragment?.let { fragmentList.add(it) }
        view!!.findViewById<ViewPager>(R.id.mEntrustTaskVP)?.apply {
            this.adapter =
                EntrustTaskViewAdapter(
                    childFragmentManager
                )
        }
        view!!.findViewById<SlidingTabLayout>(R.id.mEntrustTaskTab)?.setViewPager(
            view!!.findViewById(
                R.id.mEntrustTaskVP
            )
        )
        // The flag is kept on the activity, so the permission request runs once per activity even
        // if this fragment's initData runs again.
        if (!mActivity.isRequestLocation){
            mActivity.isRequestLocation = true
            mActivity.requestLocationPermission()
        }


    }

    inner class EntrustTaskViewAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }

    override fun lazyLoad() {

    }

    fun refreshCityDate(cityId: String) {
        entrustGrabOrdersFragment?.refreshCityData(cityId)
    }

    /**
     * 刷新数据
     * @param position 刷新单项
     * 0 -> 抢单
     * 1 -> 我的任务
     * 其他 -> 全部
     * */
    fun refreshItem(position: Int = -1) {
        when (position) {
            0 -> entrustGrabOrdersFragment?.refreshCurrentData()
            1 -> entrustTaskListFragment?.refreshCurrentData()
            else -> {
                entrustGrabOrdersFragment?.refreshCurrentData()
                entrustTaskListFragment?.refreshCurrentData()
            }
        }
    }

    fun refreshUnReadCount(taskId:String){
        LogUtils.d("更新未读消息${taskId}")
        entrustTaskListFragment?.refreshUnreadCount(taskId)
    }
}
