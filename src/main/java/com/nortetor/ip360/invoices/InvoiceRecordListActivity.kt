/*
 * Shows the user's invoice history as a paged list loaded from the server, with a drop-down panel
 * that filters it by invoice type and status. When the screen opens, loadData runs once: it wires
 * up the refresh and load-more layout and the filter buttons, then requests page 1 through
 * getRecordList. Taps on filter buttons in onClick only change invoiceType, invoiceStatus and the
 * button highlights. Nothing is fetched again until a refresh or the confirm button calls
 * getRecordList(true). pageNum and isLoadMore carry the paging state from one request to the next,
 * and mList is the one list the adapter shows.
 */
package com.nortetor.ip360.invoices

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.UrlConstants
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.utils.HttpClient
import com.nortetor.ip360.utils.SpUtils
import kotlinx.android.synthetic.main.activity_invoice_record_list.*
import org.json.JSONObject

class InvoiceRecordListActivity : BaseWhiteActivity(), View.OnClickListener {
    /**
     * True while the filter panel is open. Header taps in onClick toggle it, and
     * showPopupView(false) sets it back to false.
     */
    private var isExpand: Boolean = false
    private var itemSelectedPosition1 =0
    private var itemSelectedPosition2 =0
    /**
     * Guard that makes the setup in loadData run only once, so listeners and the first request are
     * not repeated if loadData is called again.
     */
    private var isAlreadyLoaded: Boolean = false //判断第一次进入界面是否加载数据
    /**
     * Set after each successful response. It is true only when the last page came back full (size
     * >= pageSize); otherwise onLoadMore shows a toast instead of sending a request.
     */
    private var isLoadMore: Boolean = false

    /**
     * Page number sent as pageNo, starting at 1. A refresh resets it to 1 and it grows only after
     * a full page, so it always names the next page to fetch.
     */
    private var pageNum = 1
    private val pageSize = 20

    /**
     * Filter values are sent to the server exactly as stored; the empty string belongs to the
     * first button of each group.
     */
    private var invoiceType = ""
    private var invoiceStatus = ""

    /**
     * Backing list shared with the adapter. A refresh clears and refills it, load-more appends to
     * it, and the adapter's click callback reads record ids from it by position.
     */
    var mList: ArrayList<InvoiceRecordBean> = ArrayList()
    private var mAdapter: InvoiceRecordAdapter? = null

    override fun setLayout(): Int = R.layout.activity_invoice_record_list

    override fun setTitle(): String = "开票历史记录"

    override fun initData() {
    }

    override fun initView() {
        loadData()
    }

    private fun initPopupView(){
        mFmInvoiceTypeS1?.setOnClickListener(this)
        mFmInvoiceTypeS2?.setOnClickListener(this)
        mFmInvoiceTypeS3?.setOnClickListener(this)
        mFmInvoiceTypeS4?.setOnClickListener(this)
        mFmInvoiceTypeS5?.setOnClickListener(this)

        mFmInvoiceStateS1?.setOnClickListener(this)
        mFmInvoiceStateS2?.setOnClickListener(this)
        mFmInvoiceStateS3?.setOnClickListener(this)
        mFmInvoiceStateS4?.setOnClickListener(this)
        mFmInvoiceStateS5?.setOnClickListener(this)

        mFmInvoiceClear?.setOnClickListener(this)
        mFmInvoiceConfirm?.setOnClickListener(this)

        mFmInvoiceNullView?.setOnClickListener(this)

        // Starts the panel with the first option of each group highlighted and both filters empty.
        resetSelectBg()
    }

    /**
     * Resets both groups to their first option. It does not fetch anything, so the list keeps its
     * current rows until the next refresh or confirm.
     */
    private fun resetSelectBg(){
        itemSelectedPosition1 = 0
        invoiceType = ""

        itemSelectedPosition2 = 0
        invoiceStatus = ""

        showSelectBg(mFmInvoiceTypeS1,mFmInvoiceTypeS2,mFmInvoiceTypeS3,mFmInvoiceTypeS4,mFmInvoiceTypeS5)
        showSelectBg(mFmInvoiceStateS1,mFmInvoiceStateS2,mFmInvoiceStateS3,mFmInvoiceStateS4,mFmInvoiceStateS5)
    }
    /**
     * Marks t1 as selected (pink background, red text) and paints the other four grey. Callers
     * pass the chosen button first and the rest in any order; null arguments are skipped by the
     * safe calls.
     */
    private fun showSelectBg(t1: TextView?, t2: TextView?, t3: TextView?, t4: TextView?, t5: TextView? = null){
        t1?.setBackgroundResource(R.drawable.shape_pink_4r)
        t2?.setBackgroundResource(R.drawable.shape_grey_4r)
        t3?.setBackgroundResource(R.drawable.shape_grey_4r)
        t4?.setBackgroundResource(R.drawable.shape_grey_4r)
        t5?.setBackgroundResource(R.drawable.shape_grey_4r)

        t1?.setTextColor(ContextCompat.getColor(this, R.color.red_C62E3F))
        t2?.setTextColor(ContextCompat.getColor(this, R.color.color_747474))
        t3?.setTextColor(ContextCompat.getColor(this, R.color.color_747474))
        t4?.setTextColor(ContextCompat.getColor(this, R.color.color_747474))
        t5?.setTextColor(ContextCompat.getColor(this, R.color.color_747474))
    }

    /**
     * Showing only makes the panel visible; the header styling for the open state is set in
     * onClick. Hiding also resets isExpand and the header's background, arrow and text colour, so
     * closing from confirm or from the outside area leaves the same state as tapping the header.
     */
    private fun showPopupView(isShow: Boolean){
        if (isShow){
            mFmInvoiceParent?.visibility = View.VISIBLE
        }else{
            mFmInvoiceParent?.visibility = View.GONE

            isExpand = false
            mInvoiceHistoryStr?.setBackgroundColor(ContextCompat.getColor(this, com.tinet.onlineservicesdk.R.color.transparent))
            val drawRight = ContextCompat.getDrawable(this, R.drawable.ic_arrow_down)
            // setCompoundDrawables uses the drawable's existing bounds, so they must be set first
            // or the arrow is not drawn.
            drawRight?.setBounds(0, 0, drawRight.intrinsicWidth, drawRight.intrinsicHeight)
            mInvoiceHistorySelect?.setCompoundDrawables(null, null, drawRight, null)

            mInvoiceHistorySelect?.setTextColor(ContextCompat.getColor(this, R.color.color_747474))
        }
    }

    /**
     * A refresh (the default) goes back to page 1 and replaces the list; load-more requests the
     * current pageNum and appends to the list. The current filter fields are sent either way.
     */
    fun getRecordList(isRefresh: Boolean = true){
        if (isRefresh){
            pageNum = 1
        }
        val params: HashMap<String, String> = HashMap()
        params["userId"] = SpUtils.getParam(MyApplication.getInstance(), "IP360_user_key", "userId",2).toString()
        params["pageNo"] = "$pageNum"
        params["pageSize"] = "$pageSize"
        params["invoiceType"] = invoiceType
        params["invoiceStatus"] = invoiceStatus

        HttpClient.getWithParams(UrlConstants.INVOICE_RECORD_LIST, params, object : ConnectCallBack {
            // If a refresh fails, the list is hidden and the no-data view is shown, even if rows
            // were already on screen. A failed load-more only stops the footer spinner and keeps
            // the existing rows.
            override fun onFailure(message: java.lang.Exception?) {
                if (isRefresh){
                    mInvoiceHistoryLayout?.finishRefresh()

                    mViewNoData?.visibility = View.VISIBLE
                    mInvoiceHistoryLayout?.visibility = View.GONE
                }else{
                    mInvoiceHistoryLayout?.finishLoadMore()
                }
            }
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(success: String?) {
                val jsonObject = JSONObject(success ?: "")
                // Only code 200 counts as success. Any other code just ends the spinner and leaves
                // the list and the views' visibility unchanged.
                if (jsonObject.optInt("code") == 200) {
                    val jsonData = jsonObject.optString("datas")
                    // datas is parsed as a JSON array of InvoiceRecordBean. A null result from
                    // Gson becomes an empty list, which takes the no-data branch below.
                    val list: ArrayList<InvoiceRecordBean> = Gson().fromJson<ArrayList<InvoiceRecordBean>>(jsonData, object : TypeToken<ArrayList<InvoiceRecordBean>>() {}.type) ?: ArrayList()
                    if (list.size > 0) {
                        mViewNoData?.visibility = View.GONE
                        mInvoiceHistoryLayout?.visibility = View.VISIBLE

                        if (isRefresh){
                            if (mList.size > 0){
                                mList.clear()
                            }
                            mList.addAll(list)
                            // A new adapter is built on every refresh. The callback's type picks
                            // the next screen: 0 opens the details screen, 1 the express detail
                            // screen, 2 the order list (the record id is passed as orderId), and 3
                            // the apply list with no extras.
                            mAdapter = InvoiceRecordAdapter(this@InvoiceRecordListActivity, mList) { type, position ->
                                when(type){
                                    0 -> {
                                        val intent = Intent(this@InvoiceRecordListActivity, InvoiceShowDetailsActivity::class.java)
                                        intent.putExtra("invoiceId", mList.get(position).id)
                                        startActivity(intent)
                                    }
                                    1 -> {
                                        val intent = Intent(this@InvoiceRecordListActivity, InvoiceExpressDetailActivity::class.java)
                                        intent.putExtra("invoiceId", mList.get(position).id)
                                        startActivity(intent)
                                    }
                                    2 -> {
                                        val intent = Intent(this@InvoiceRecordListActivity, InvoiceOrderListActivity::class.java)
                                        intent.putExtra("orderId", mList.get(position).id)
                                        startActivity(intent)
                                    }
                                    3 -> {
                                        startActivity(Intent(this@InvoiceRecordListActivity, InvoiceApplyListActivity::class.java))
                                    }
                                }
                            }
                            mInvoiceHistoryList?.adapter = mAdapter

                            mInvoiceHistoryLayout?.finishRefresh()
                        }else{
                            // 刷新adapter
                            if (list.size > 0){
                                mList.addAll(list)
                                // Appends the new page and redraws every row; existing positions
                                // stay valid because rows are only added at the end.
                                mAdapter?.notifyDataSetChanged()
                            }

                            mInvoiceHistoryLayout?.finishLoadMore()
                        }
                        // Example with pageSize 20: a refresh that returns 20 rows moves pageNum
                        // from 1 to 2 and allows load-more. A following page of 7 rows leaves
                        // pageNum at 2 and sets isLoadMore to false.
                        isLoadMore = if (list.size >= pageSize) {
                            pageNum++
                            true
                        } else {
                            false
                        }
                    }else{
                        // An empty page on refresh shows the no-data view. On load-more the
                        // earlier rows stay and further loading stops.
                        if (isRefresh){
                            mInvoiceHistoryLayout?.finishRefresh()
                            mViewNoData?.visibility = View.VISIBLE
                            mInvoiceHistoryLayout?.visibility = View.GONE
                        }else{
                            mInvoiceHistoryLayout?.finishLoadMore()
                        }
                        isLoadMore = false
                    }
                }else{
                    if (isRefresh){
                        mInvoiceHistoryLayout?.finishRefresh()
                    }else{
                        mInvoiceHistoryLayout?.finishLoadMore()
                    }
                }
            }
        })
    }
    /**
     * The listeners and the layout manager are set up before the first request, so the list can
     * show results and accept gestures. Because isAlreadyLoaded is set before the setup, any later
     * call returns at once.
     */
    fun loadData(){
        if (isAlreadyLoaded) {
            return
        }
        isAlreadyLoaded = true

        mInvoiceHistorySelect?.setOnClickListener(this)
        mInvoiceHistoryLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                LogUtils.d("发票记录==加载")
                // isLoadMore is false until a full page has arrived, so a load-more gesture before
                // then only shows the toast and ends the spinner.
                if (isLoadMore) {
                    getRecordList(false)
                } else { //没有更多了
                    showToastShort(this@InvoiceRecordListActivity,"暂无更多数据")
                    mInvoiceHistoryLayout?.finishLoadMore()
                }
            }

            // A pull-to-refresh always asks for page 1 again with whatever filters are stored,
            // even if they were chosen in the panel but never confirmed.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                LogUtils.d("发票记录==刷新")
                getRecordList()
            }
        })

        mInvoiceHistoryList?.layoutManager = LinearLayoutManager(this@InvoiceRecordListActivity)

        getRecordList(true)

        mViewNoDataContent?.setText("您目前还没有开票历史记录")

        initPopupView()
    }
    /**
     * The type buttons S1 to S5 set invoiceType to "", "1", "2", "3" and "4". The status buttons
     * set invoiceStatus to "", "1", "0", "3" and "2", which is not in button order, so keep each
     * button paired with its value when editing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mFmInvoiceTypeS1 -> {
                itemSelectedPosition1 = 0
                invoiceType = ""
                showSelectBg(mFmInvoiceTypeS1,mFmInvoiceTypeS2,mFmInvoiceTypeS3,mFmInvoiceTypeS4,mFmInvoiceTypeS5)
            }
            R.id.mFmInvoiceTypeS2 -> {
                itemSelectedPosition1 = 1
                invoiceType = "1"
                showSelectBg(mFmInvoiceTypeS2,mFmInvoiceTypeS1,mFmInvoiceTypeS3,mFmInvoiceTypeS4,mFmInvoiceTypeS5)
            }
            R.id.mFmInvoiceTypeS3 -> {
                itemSelectedPosition1 = 2
                invoiceType = "2"
                showSelectBg(mFmInvoiceTypeS3,mFmInvoiceTypeS1,mFmInvoiceTypeS2,mFmInvoiceTypeS4,mFmInvoiceTypeS5)
            }
            R.id.mFmInvoiceTypeS4 -> {
                itemSelectedPosition1 = 3
                invoiceType = "3"
                showSelectBg(mFmInvoiceTypeS4,mFmInvoiceTypeS1,mFmInvoiceTypeS2,mFmInvoiceTypeS3,mFmInvoiceTypeS5)
            }
            R.id.mFmInvoiceTypeS5 -> {
                itemSelectedPosition1 = 4
                invoiceType = "4"
                showSelectBg(mFmInvoiceTypeS5,mFmInvoiceTypeS1,mFmInvoiceTypeS2,mFmInvoiceTypeS3,mFmInvoiceTypeS4)
            }
            R.id.mFmInvoiceStateS1 -> {
                itemSelectedPosition2 = 0
                invoiceStatus = ""
                showSelectBg(mFmInvoiceStateS1,mFmInvoiceStateS2,mFmInvoiceStateS3,mFmInvoiceStateS4,mFmInvoiceStateS5)
            }
            R.id.mFmInvoiceStateS2 -> {
                itemSelectedPosition2 = 1
                invoiceStatus = "1"
                showSelectBg(mFmInvoiceStateS2,mFmInvoiceStateS1,mFmInvoiceStateS3,mFmInvoiceStateS4,mFmInvoiceStateS5)
            }
            R.id.mFmInvoiceStateS3 -> {
                itemSelectedPosition2 = 2
                invoiceStatus = "0"
                showSelectBg(mFmInvoiceStateS3,mFmInvoiceStateS2,mFmInvoiceStateS1,mFmInvoiceStateS4,mFmInvoiceStateS5)
            }
            R.id.mFmInvoiceStateS4 -> {
                itemSelectedPosition2 = 3
                invoiceStatus = "3"
                showSelectBg(mFmInvoiceStateS4,mFmInvoiceStateS2,mFmInvoiceStateS3,mFmInvoiceStateS1,mFmInvoiceStateS5)
            }
            R.id.mFmInvoiceStateS5 -> {
                itemSelectedPosition2 = 4
                invoiceStatus = "2"
                showSelectBg(mFmInvoiceStateS5,mFmInvoiceStateS2,mFmInvoiceStateS3,mFmInvoiceStateS4,mFmInvoiceStateS1)
            }
            R.id.mFmInvoiceClear -> {
                resetSelectBg()
            }
            R.id.mFmInvoiceConfirm -> {
                // Confirm is the only control that applies the chosen filters: it reloads page 1,
                // which replaces the list, and then closes the panel.
                getRecordList(true)
                showPopupView(false)
            }
            // Tapping outside the options closes the panel without fetching. The chosen values
            // stay in the fields and are used by the next refresh or confirm.
            R.id.mFmInvoiceNullView,
            R.id.mFmInvoiceParent -> {
                showPopupView(false)
            }
            R.id.mInvoiceHistorySelect -> {
                // Closing from the header repeats the header reset that showPopupView(false) also
                // does, so both ways of closing leave the same look.
                if (isExpand){ // 收起
                    isExpand = false
                    mInvoiceHistoryStr?.setBackgroundColor(ContextCompat.getColor(this, com.tinet.onlineservicesdk.R.color.transparent))
                    val drawRight = ContextCompat.getDrawable(this, R.drawable.ic_arrow_down)
                    drawRight?.setBounds(0, 0, drawRight.intrinsicWidth, drawRight.intrinsicHeight)
                    mInvoiceHistorySelect?.setCompoundDrawables(null, null, drawRight, null)

                    showPopupView(false)

                    mInvoiceHistorySelect?.setTextColor(ContextCompat.getColor(this, R.color.color_747474))
                }else{ // 展开
                    // Opening sets a white background, an up arrow and red text on the header
                    // before the panel is shown.
                    isExpand = true
                    mInvoiceHistoryStr?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                    val drawRight = ContextCompat.getDrawable(this, R.drawable.ic_arrow_up)
                    drawRight?.setBounds(0, 0, drawRight.intrinsicWidth, drawRight.intrinsicHeight)
                    mInvoiceHistorySelect?.setCompoundDrawables(null, null, drawRight, null)

                    showPopupView(true)

                    mInvoiceHistorySelect?.setTextColor(ContextCompat.getColor(this, R.color.red_C62E3F))
                }
            }
        }
    }

}
