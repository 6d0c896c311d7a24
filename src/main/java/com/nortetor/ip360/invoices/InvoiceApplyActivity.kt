/*
 * Hosts three invoice tabs (apply, history, information) in a ViewPager under a SlidingTabLayout,
 * plus a help button that opens InvoiceDesActivity. A FragmentFactory is installed before
 * super.onCreate so the fragment manager can rebuild the tabs with this activity after recreation.
 * initView then reuses those restored fragments by their pager tags, or creates new ones, so the
 * activity's fields and the adapter's list refer to the same instances the pager shows. Selecting
 * tab 1 or 2 tells that tab to load its data and asks the apply tab to hide its selected view;
 * selecting tab 0 triggers nothing.
 */
package com.nortetor.ip360.invoices

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.invoices.fragment.InvoiceAListFragment
import com.nortetor.ip360.invoices.fragment.InvoiceHistoryFragment
import com.nortetor.ip360.invoices.fragment.InvoiceInformationFragment
import com.nortetor.ip360.utils.ScreenUtils
import com.nortetor.ip360.view.tablayout.SlidingTabLayout

import java.util.ArrayList

class InvoiceApplyActivity : BaseWhiteActivity(),View.OnClickListener {

    /**
     * Kept as fields so that the page-change listener can call into the tabs directly.
     */
    private var invoiceAListFragment: InvoiceAListFragment? = null
    private var invoiceHistoryFragment: InvoiceHistoryFragment? = null
    private var invoiceInformationFragment: InvoiceInformationFragment? = null

    /**
     * Order in this list is page order; it must line up with titles and with the positions used in
     * pagerTag.
     */
    private val fragmentList = ArrayList<Fragment>()

    private val titles = arrayOf("申请开票","开票历史记录","发票信息")

    private var currentPosition = 0

    private var lastValue = -1
    private var isLeft = false
    private var screenWidth = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        // The tabs have no empty constructor: restored ones are built with this activity.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
                InvoiceAListFragment::class.java.name -> InvoiceAListFragment(this@InvoiceApplyActivity)
                InvoiceHistoryFragment::class.java.name -> InvoiceHistoryFragment(this@InvoiceApplyActivity)
                InvoiceInformationFragment::class.java.name -> InvoiceInformationFragment(this@InvoiceApplyActivity)
                else -> super.instantiate(classLoader, className)
            }
        }
        // The factory must be set before super.onCreate, because fragments saved in
        // savedInstanceState are re-created inside that call.
        super.onCreate(savedInstanceState)
    }

    override fun setLayout(): Int = R.layout.activity_invoice_apply

    override fun setTitle(): String = "申请开票"

    override fun initData() {
    }

    override fun initView() {
        screenWidth = ScreenUtils.getScreenWidth(this)
        val mTopTitleHelp = findViewById<TextView>(R.id.mTopTitleHelp)
        mTopTitleHelp?.visibility = View.VISIBLE
        // After recreation the pager adapter reattaches fragments by tag instead of calling
        // getItem, so a fresh instance here would never be shown; for example, position 1 is
        // looked up as "android:switcher:<pager id>:1".
        invoiceAListFragment = supportFragmentManager.findFragmentByTag(pagerTag(0)) as? InvoiceAListFragment ?: InvoiceAListFragment(this)
        invoiceHistoryFragment = supportFragmentManager.findFragmentByTag(pagerTag(1)) as? InvoiceHistoryFragment ?: InvoiceHistoryFragment(this)
        invoiceInformationFragment = supportFragmentManager.findFragmentByTag(pagerTag(2)) as? InvoiceInformationFragment ?: InvoiceInformationFragment(this)
        invoiceAListFragment?.let { fragmentList.add(it) }
        invoiceHistoryFragment?.let { fragmentList.add(it) }
        invoiceInformationFragment?.let { fragmentList.add(it) }
        // With only three pages, a limit of 3 keeps every page alive once created, so the tabs are
        // not destroyed as the user swipes.
        findViewById<ViewPager>(R.id.mInvoiceApplyVP)?.offscreenPageLimit = 3
        findViewById<ViewPager>(R.id.mInvoiceApplyVP).adapter = ApplyViewAdapter(supportFragmentManager)
        findViewById<SlidingTabLayout>(R.id.mInvoiceApplyTag)?.setViewPager(findViewById(R.id.mInvoiceApplyVP))
        findViewById<TextView>(R.id.mTopTitleHelp)?.setOnClickListener(this)
        findViewById<ViewPager>(R.id.mInvoiceApplyVP)?.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Loading happens on each selection of tab 1 or 2, so those tabs reload every time the
            // user returns to them.
            override fun onPageSelected(position: Int) {
                when(position)
                {
                    1 ->{
                        invoiceHistoryFragment?.loadData()
                        invoiceAListFragment?.showSelectedView(false)
                    }
                    2 ->{
                        invoiceInformationFragment?.loadData()
                        invoiceAListFragment?.showSelectedView(false)
                    }
                }
            }
        })

    }

    /**
     * Inner so that it serves the activity's fragmentList and titles; getPageTitle indexes titles
     * by position, so titles must have at least as many entries as fragmentList.
     */
    inner class ApplyViewAdapter(fm: FragmentManager) :FragmentPagerAdapter(fm){
        override fun getCount(): Int  = fragmentList.size

        override fun getItem(position: Int): Fragment = fragmentList[position]

        override fun getPageTitle(position: Int): CharSequence = titles[position]

    }

    /**
     * Builds the same tag that FragmentPagerAdapter gives the fragment at this position in this
     * pager.
     */
    private fun pagerTag(position: Int): String = "android:switcher:${R.id.mInvoiceApplyVP}:$position"

    /**
     * Only the help view is handled; clicks from any other view are ignored.
     */
    override fun onClick(v: View?) {
        when(v?.id)
        {
            R.id.mTopTitleHelp ->{
                startActivity(Intent(this@InvoiceApplyActivity,InvoiceDesActivity::class.java))
            }
        }
    }


}
