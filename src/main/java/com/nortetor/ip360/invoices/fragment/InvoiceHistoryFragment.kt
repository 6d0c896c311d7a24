/*
 * Shows the user's invoice records as a paged list with a filter panel, inside the
 * InvoiceApplyActivity that is passed to the constructor. loadData runs once: it wires the refresh
 * and load-more listeners, fetches page one and sets up the filter chips. getRecordList builds a
 * query from the stored user id, the page counters and the two filter strings. On success it
 * either replaces mList and builds a new adapter (refresh) or appends to mList (load more).
 * onClick only changes the filter fields and chip styling until the confirm button triggers a
 * fresh page-one fetch.
 */
package com.nortetor.ip360.invoices.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.UrlConstants
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.invoices.ConnectCallBack
import com.nortetor.ip360.invoices.InvoiceApplyActivity
import com.nortetor.ip360.invoices.InvoiceApplyListActivity
import com.nortetor.ip360.invoices.InvoiceExpressDetailActivity
import com.nortetor.ip360.invoices.InvoiceOrderListActivity
import com.nortetor.ip360.invoices.InvoiceRecordAdapter
import com.nortetor.ip360.invoices.InvoiceRecordBean
import com.nortetor.ip360.invoices.InvoiceShowDetailsActivity
import com.nortetor.ip360.invoices.showToastShort
import com.nortetor.ip360.utils.HttpClient
import com.nortetor.ip360.utils.SpUtils
import org.json.JSONObject

/**
 * 发票记录页面
 */
class InvoiceHistoryFragment(val mActivity: InvoiceApplyActivity) :
    Fragment(), View.OnClickListener {
    /**
     * Rebuilt on every refresh that returns rows. Load more keeps the current instance and only
     * notifies it, so it must already be wrapping mList.
     */
    private var mAdapter: InvoiceRecordAdapter? = null

    /**
     * Makes loadData one-shot. It is set before any view lookups, so a call made while the view is
     * null still consumes the single run.
     */
    private var isAlreadyLoaded = false //是否已经加载过
    /**
     * True while the filter panel is open. The header toggle in onClick flips it, and
     * showPopupView(false) clears it, so every way of closing the panel leaves it false.
     */
    private var isExpand = false //筛选框是否展开

    /**
     * One-based number of the next page to request. A refresh resets it to 1, and it only advances
     * after a response that fills a whole page.
     */
    private var pageNum = 1
    /**
     * Also the end-of-data threshold: a returned page with fewer than 10 rows means there is
     * nothing further to load.
     */
    private val pageSize = 10
    /**
     * Gates onLoadMore. When false, pulling up shows a toast instead of issuing a request.
     */
    private var isLoadMore = false //是否加载更多
    /**
     * Sent verbatim as the invoiceType query parameter. The first type chip and the clear button
     * set it to an empty string; the other chips set "1" to "4".
     */
    private var invoiceType = "" //类型
    /**
     * Sent verbatim as invoiceStatus. The first state chip and the clear button set it to an empty
     * string; the other chips set one of "0" to "4".
     */
    private var invoiceStatus = "" //状态
    /**
     * Zero-based index of the highlighted chip in the type group, kept in step with invoiceType by
     * onClick and resetSelectBg.
     */
    private var itemSelectedPosition1 = 0 //选中位置
    /**
     * Zero-based index of the highlighted chip in the state group, kept in step with
     * invoiceStatus.
     */
    private var itemSelectedPosition2 = 0 //选中位置

    /**
     * The adapter receives this same instance, and the row click handler indexes into it by
     * position. It must therefore only be cleared and filled in place, never reassigned, or clicks
     * would read rows other than the ones shown.
     */
    var mList: ArrayList<InvoiceRecordBean> = arrayListOf()

    private fun initView(view: View) {

    }

    /**
     * Sends every chip, the clear and confirm buttons, and the empty area beside the panel to
     * onClick. The final reset leaves both groups with their first chip highlighted and both
     * filters empty.
     */
    private fun initPopupView() {
        view?.findViewById<TextView>(R.id.mFmInvoiceTypeS1)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.mFmInvoiceTypeS2)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.mFmInvoiceTypeS3)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.mFmInvoiceTypeS4)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.mFmInvoiceTypeS5)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.mFmInvoiceStateS1)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.mFmInvoiceStateS2)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.mFmInvoiceStateS3)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.mFmInvoiceStateS4)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.mFmInvoiceStateS5)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.mFmInvoiceStateS6)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.mFmInvoiceClear)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.mFmInvoiceConfirm)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.mFmInvoiceNullView)?.setOnClickListener(this)
        resetSelectBg()
    }

    /**
     * Clears the filters and the highlighted chips only. The list on screen does not change until
     * confirm calls getRecordList.
     */
    private fun resetSelectBg() {
        itemSelectedPosition1 = 0
        invoiceType = ""
        itemSelectedPosition2 = 0
        invoiceStatus = ""
        //设置未选中背景状态
        showSelectBg(
            view?.findViewById<TextView>(R.id.mFmInvoiceTypeS1),
            view?.findViewById<TextView>(R.id.mFmInvoiceTypeS2),
            view?.findViewById<TextView>(R.id.mFmInvoiceTypeS3),
            view?.findViewById<TextView>(R.id.mFmInvoiceTypeS4),
            view?.findViewById<TextView>(R.id.mFmInvoiceTypeS5)
        )
        // The state group has six chips, so the optional sixth argument is filled here. The type
        // call above leaves it null.
        showSelectBg(
            view?.findViewById<TextView>(R.id.mFmInvoiceStateS1),
            view?.findViewById<TextView>(R.id.mFmInvoiceStateS2),
            view?.findViewById<TextView>(R.id.mFmInvoiceStateS3),
            view?.findViewById<TextView>(R.id.mFmInvoiceStateS4),
            view?.findViewById<TextView>(R.id.mFmInvoiceStateS5),
            view?.findViewById<TextView?>(R.id.mFmInvoiceStateS6)
        )
    }

    /**
     * Showing only makes the panel visible. Hiding also restores the header's collapsed look
     * (transparent background, down arrow, grey text) and clears isExpand. This keeps the header
     * correct when the panel is closed by confirm or the empty area rather than by the toggle.
     */
    private fun showPopupView(isShow: Boolean) {
        if (isShow) {
            view?.findViewById<FrameLayout?>(R.id.mFmInvoiceParent)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<FrameLayout?>(R.id.mFmInvoiceParent)?.visibility = View.GONE
            isExpand = false
            activity?.let {
                view?.findViewById<TextView>(R.id.mInvoiceHistoryStr)
                    ?.setBackgroundColor(ContextCompat.getColor(it, com.tinet.onlineservicesdk.R.color.transparent))
            }
            // The drawable stays null when the fragment has no activity attached. The safe call
            // then skips setBounds and the arrow is cleared.
            var drawable: Drawable? = null
            activity?.let { drawable = ContextCompat.getDrawable(it, R.drawable.ic_arrow_down) }
            // setCompoundDrawables draws using the drawable's bounds, not its intrinsic size.
            // Without this line the arrow would have zero size.
            drawable?.setBounds(0, 0, drawable!!.intrinsicWidth, drawable!!.intrinsicHeight)
            view?.findViewById<TextView?>(R.id.mInvoiceHistorySelect)
                ?.setCompoundDrawables(null, null, drawable, null)
            view?.findViewById<TextView>(R.id.mInvoiceHistorySelect)?.setTextColor(
                ContextCompat.getColor(
                    mActivity, R.color.color_747474
                )
            )
        }
    }

    /**
     * Highlights the first argument (pink background, red text) and greys out all the others.
     * Callers pass the selected chip first and its siblings after it in any order. t5 and t6
     * default to null so the five-chip type group can use the same method.
     */
    private fun showSelectBg(
        t1: TextView?,
        t2: TextView?,
        t3: TextView?,
        t4: TextView?,
        t5: TextView? = null,
        t6: TextView? = null
    ) {
        t1?.setBackgroundResource(R.drawable.shape_pink_4r)
        t2?.setBackgroundResource(R.drawable.shape_grey_4r)
        t3?.setBackgroundResource(R.drawable.shape_grey_4r)
        t4?.setBackgroundResource(R.drawable.shape_grey_4r)
        t5?.setBackgroundResource(R.drawable.shape_grey_4r)
        t6?.setBackgroundResource(R.drawable.shape_grey_4r)
        t1?.setTextColor(ContextCompat.getColor(mActivity, R.color.red_C62E3F))
        t2?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_747474))
        t3?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_747474))
        t4?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_747474))
        t5?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_747474))
        t6?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_747474))
    }

    /**
     * 开票记录
     */
    fun getRecordList(isRefresh: Boolean = true) {
        // A refresh restarts at page 1. Load more sends whatever pageNum the previous full page
        // advanced it to.
        if (isRefresh) pageNum = 1

        val params: MutableMap<String, String> = java.util.HashMap()
        // The user id is read through SpUtils and turned into text with toString, so whatever
        // value comes back is sent as a string.
        params["userId"] = SpUtils.getValue(
            MyApplication.instance,
            "IP360_user_key",
            "userId",
            2
        ).toString()
        params["pageNo"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        // The empty filter strings are still added as parameters, so the request always carries
        // both keys.
        params["invoiceType"] = invoiceType
        params["invoiceStatus"] = invoiceStatus

        HttpClient.getWithParams(
            UrlConstants.INVOICE_LIST_URL, params, object : ConnectCallBack {
                // On a refresh the list is swapped for the no-data view. On load more only the
                // spinner stops, and pageNum is left alone, so the next pull requests the same
                // page again.
                override fun onFailure(message: Exception?) {
                    if (isRefresh) {
                        view?.findViewById<SmartRefreshLayout?>(R.id.mInvoiceHistoryLayout)
                            ?.finishRefresh() //刷新
                        view?.findViewById<LinearLayout?>(R.id.mViewNoData)?.visibility = View.VISIBLE
                        view?.findViewById<SmartRefreshLayout?>(R.id.mInvoiceHistoryLayout)?.visibility =
                            View.GONE
                    } else {
                        view?.findViewById<SmartRefreshLayout?>(R.id.mInvoiceHistoryLayout)
                            ?.finishLoadMore() //加载
                    }
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(success: String?) {
                    // A null response is parsed as an empty string. Anything other than code 200
                    // only stops the refresh or load-more indicator.
                    val result = JSONObject(success ?: "")
                    if (result.optInt("code") == 200) {
                        // If "datas" is missing, optString yields an empty string and Gson returns
                        // null for it. The elvis then substitutes an empty list, which takes the
                        // no-data branch below.
                        val list: ArrayList<InvoiceRecordBean> = Gson().fromJson<ArrayList<InvoiceRecordBean>>(
                            result.optString("datas"),
                            object : TypeToken<ArrayList<InvoiceRecordBean>>() {}.type
                        ) ?: ArrayList()
                        // A non-empty page brings the list back into view, which matters if an
                        // earlier empty result had hidden it.
                        if (list.size > 0) {
                            view?.findViewById<LinearLayout?>(R.id.mViewNoData)?.visibility = View.GONE
                            view?.findViewById<SmartRefreshLayout?>(R.id.mInvoiceHistoryLayout)?.visibility =
                                View.VISIBLE

                            if (isRefresh) {
                                // mList is cleared and refilled in place because the new adapter
                                // and the click lambda both hold this same instance.
                                if (mList.size > 0) mList.clear()
                                mList.addAll(list)

                                // If no activity is attached, no new adapter is built. mAdapter
                                // keeps its previous value, which is reassigned below and still
                                // wraps the refilled mList.
                                activity?.let { activity ->
                                    mAdapter = InvoiceRecordAdapter(activity, mList
                                    ) { type, position ->
                                        if (type == 0) {
                                            // Type 0 opens invoice details and passes the record's
                                            // id and status. The lambda reads mList at click time,
                                            // so position refers to the list as it is then, not
                                            // when the adapter was created.
                                            val intent = Intent(activity, InvoiceShowDetailsActivity::class.java)//开票详情
                                            intent.putExtra("invoiceId", mList[position].id)
                                            intent.putExtra("invoiceStatus", mList[position].invoiceStatus)
                                            startActivity(intent)
                                        } else if (type == 1) {
                                            val intent = Intent(activity, InvoiceExpressDetailActivity::class.java)//物流详情
                                            intent.putExtra("invoiceId", mList[position].id)
                                            startActivity(intent)
                                        } else if (type == 2) {
                                            val intent = Intent(activity, InvoiceOrderListActivity::class.java)//订单列表
                                            // The order list screen receives the record's id under
                                            // the key "orderId", whereas the other three screens
                                            // receive it as "invoiceId".
                                            intent.putExtra("orderId", mList[position].id)
                                            startActivity(intent)
                                        } else if (type == 3) {
                                            val intent = Intent(activity, InvoiceApplyListActivity::class.java)//开票列表
                                            intent.putExtra("invoiceId", mList[position].id)
                                            startActivity(intent)
                                        }
                                    }
                                }

                                // Assigning an adapter makes RecyclerView rebind every row, so the
                                // refresh path needs no notify call.
                                view?.findViewById<RecyclerView?>(R.id.mInvoiceHistoryList)
                                    ?.adapter = mAdapter
                                view?.findViewById<SmartRefreshLayout?>(R.id.mInvoiceHistoryLayout)
                                    ?.finishRefresh() //刷新
                            } else {
                                if (list.size > 0) {
                                    mList.addAll(list)
                                    // Rebinds every row rather than inserting a range, which is
                                    // why the callback suppresses the NotifyDataSetChanged lint
                                    // check.
                                    mAdapter?.notifyDataSetChanged()
                                }
                                view?.findViewById<SmartRefreshLayout?>(R.id.mInvoiceHistoryLayout)
                                    ?.finishLoadMore() //加载
                            }
                            // Example with 25 matching records: the refresh returns 10, so pageNum
                            // becomes 2 and isLoadMore true. The next load returns 10 and pageNum
                            // becomes 3. The third load returns 5, so isLoadMore turns false and
                            // pageNum stays at 3.
                            if (list.size < pageSize) {
                                isLoadMore = false
                            } else {
                                isLoadMore = true
                                pageNum++
                            }
                        } else {
                            // An empty result on a refresh means no records at all, so the empty
                            // view replaces the list. On load more it only ends the spinner, for
                            // example when the total is an exact multiple of 10.
                            if (isRefresh) {
                                view?.findViewById<LinearLayout?>(R.id.mViewNoData)?.visibility =
                                    View.VISIBLE
                                view?.findViewById<SmartRefreshLayout?>(R.id.mInvoiceHistoryLayout)?.visibility =
                                    View.GONE
                                view?.findViewById<SmartRefreshLayout?>(R.id.mInvoiceHistoryLayout)
                                    ?.finishRefresh() //刷新
                            } else {
                                view?.findViewById<SmartRefreshLayout?>(R.id.mInvoiceHistoryLayout)
                                    ?.finishLoadMore() //加载
                            }
                            // Any empty page stops further load-more requests until the next
                            // refresh.
                            isLoadMore = false
                        }
                    } else if (isRefresh) {
                        view?.findViewById<SmartRefreshLayout?>(R.id.mInvoiceHistoryLayout)
                            ?.finishRefresh() //刷新
                    } else {
                        view?.findViewById<SmartRefreshLayout?>(R.id.mInvoiceHistoryLayout)
                            ?.finishLoadMore() //加载
                    }
                }
            })
    }

    /**
     * Needs the fragment's view to exist, because every lookup goes through view and silently does
     * nothing while it is null. The filters are still empty on the first run, so the first fetch
     * is unfiltered.
     */
    fun loadData() {
        if (isAlreadyLoaded) return
        isAlreadyLoaded = true

        // The header text doubles as the toggle that opens and closes the filter panel.
        view?.findViewById<TextView?>(R.id.mInvoiceHistorySelect)?.setOnClickListener(this)
        view?.findViewById<SmartRefreshLayout?>(R.id.mInvoiceHistoryLayout)?.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                LogUtils.d("发票记录==加载")
                // When no more pages are expected, the spinner is finished at once so it does not
                // keep spinning with no request behind it.
                if (isLoadMore) {
                    getRecordList(false)
                } else {
                    activity?.let { showToastShort(it, "暂无更多数据") }
                    view?.findViewById<SmartRefreshLayout>(R.id.mInvoiceHistoryLayout)
                        ?.finishLoadMore()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                LogUtils.d("发票记录==刷新")
                // A pull-to-refresh keeps the current filter values and restarts from page 1.
                getRecordList()
            }
        })

        // RecyclerView lays out no rows without a layout manager, so it is set here, before any
        // response can assign an adapter.
        view?.findViewById<RecyclerView?>(R.id.mInvoiceHistoryList)?.layoutManager =
            LinearLayoutManager(activity)

        getRecordList()

        // Text shown in the shared no-data view whenever a refresh ends with an empty or failed
        // result.
        view?.findViewById<TextView>(R.id.mViewNoDataContent)?.text = "您目前还没有开票历史记录"

        // Runs after the first request has already been built, so its reset of the filter fields
        // does not affect that request.
        initPopupView()
    }

    /**
     * Each chip tap stores its filter value and index and restyles its group, with no network
     * call. The panel and header are driven by the toggle, confirm and the empty area.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // State chips S1 to S6 map to the status values "", "1", "0", "3", "2" and "4", so
            // chip order does not follow numeric order.
            R.id.mFmInvoiceStateS1 -> {
                itemSelectedPosition2 = 0
                invoiceStatus = ""
                showSelectBg(
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS1),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS2),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS3),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS4),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS5),
                    view?.findViewById<TextView?>(R.id.mFmInvoiceStateS6)
                )
            }
            R.id.mFmInvoiceStateS2 -> {
                itemSelectedPosition2 = 1
                invoiceStatus = "1"
                showSelectBg(
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS2),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS1),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS3),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS4),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS5),
                    view?.findViewById<TextView?>(R.id.mFmInvoiceStateS6)
                )
            }
            R.id.mFmInvoiceStateS3 -> {
                itemSelectedPosition2 = 2
                invoiceStatus = "0"
                showSelectBg(
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS3),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS2),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS1),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS4),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS5),
                    view?.findViewById<TextView?>(R.id.mFmInvoiceStateS6)
                )
            }
            R.id.mFmInvoiceStateS4 -> {
                itemSelectedPosition2 = 3
                invoiceStatus = "3"
                showSelectBg(
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS4),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS2),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS3),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS1),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS5),
                    view?.findViewById<TextView?>(R.id.mFmInvoiceStateS6)
                )
            }
            R.id.mFmInvoiceStateS5 -> {
                itemSelectedPosition2 = 4
                invoiceStatus = "2"
                showSelectBg(
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS5),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS2),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS3),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS4),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS1),
                    view?.findViewById<TextView?>(R.id.mFmInvoiceStateS6)
                )
            }
            R.id.mFmInvoiceStateS6 -> {
                itemSelectedPosition2 = 5
                invoiceStatus = "4"
                showSelectBg(
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS6),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS2),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS3),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS4),
                    view?.findViewById<TextView>(R.id.mFmInvoiceStateS1),
                    view?.findViewById<TextView?>(R.id.mFmInvoiceStateS5)
                )
            }
            // Type chips S1 to S5 map to "", "1", "2", "3" and "4", in chip order.
            R.id.mFmInvoiceTypeS1 -> {
                itemSelectedPosition1 = 0
                invoiceType = ""
                showSelectBg(
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS1),
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS2),
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS3),
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS4),
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS5)
                )
            }
            R.id.mFmInvoiceTypeS2 -> {
                itemSelectedPosition1 = 1
                invoiceType = "1"
                showSelectBg(
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS2),
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS1),
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS3),
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS4),
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS5)
                )
            }
            R.id.mFmInvoiceTypeS3 -> {
                itemSelectedPosition1 = 2
                invoiceType = "2"
                showSelectBg(
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS3),
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS1),
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS2),
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS4),
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS5)
                )
            }
            R.id.mFmInvoiceTypeS4 -> {
                itemSelectedPosition1 = 3
                invoiceType = "3"
                showSelectBg(
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS4),
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS1),
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS2),
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS3),
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS5)
                )
            }
            R.id.mFmInvoiceTypeS5 -> {
                itemSelectedPosition1 = 4
                invoiceType = "4"
                showSelectBg(
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS5),
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS1),
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS2),
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS3),
                    view?.findViewById<TextView>(R.id.mFmInvoiceTypeS4)
                )
            }
            // Clears both groups but neither fetches nor closes the panel; the user still has to
            // press confirm.
            R.id.mFmInvoiceClear -> resetSelectBg()
            // Confirm applies the current filters with a page-one refresh, then closes the panel.
            // Until the response arrives, the old rows remain visible.
            R.id.mFmInvoiceConfirm -> {
                getRecordList(true)

                showPopupView(false)
            }
            R.id.mInvoiceHistorySelect -> {
                // Collapsing restores the transparent background, down arrow and grey text.
                // showPopupView(false) then applies the same styling again while hiding the panel.
                if (isExpand) {
                    isExpand = false
                    activity?.let {
                        view?.findViewById<TextView>(R.id.mInvoiceHistoryStr)
                            ?.setBackgroundColor(ContextCompat.getColor(it, com.tinet.onlineservicesdk.R.color.transparent))
                    }
                    var drawable: Drawable? = null
                    activity?.let {
                        drawable = ContextCompat.getDrawable(it, R.drawable.ic_arrow_down)
                    }
                    drawable?.setBounds(0, 0, drawable!!.intrinsicWidth, drawable!!.intrinsicHeight)
                    view?.findViewById<TextView>(R.id.mInvoiceHistorySelect)
                        ?.setCompoundDrawables(null, null, drawable, null)

                    showPopupView(isExpand)

                    view?.findViewById<TextView>(R.id.mInvoiceHistorySelect)?.setTextColor(
                        ContextCompat.getColor(
                            mActivity, R.color.color_747474
                        )
                    )
                } else {
                    // Expanding gives the header a white background, an up arrow and red text.
                    // showPopupView(true) only changes the panel's visibility.
                    isExpand = true
                    activity?.let {
                        view?.findViewById<TextView>(R.id.mInvoiceHistoryStr)
                            ?.setBackgroundColor(ContextCompat.getColor(it, R.color.white))
                    }
                    var drawable: Drawable? = null
                    activity?.let {
                        drawable = ContextCompat.getDrawable(it, R.drawable.ic_arrow_up)
                    }
                    drawable?.setBounds(0, 0, drawable!!.intrinsicWidth, drawable!!.intrinsicHeight)
                    view?.findViewById<TextView>(R.id.mInvoiceHistorySelect)
                        ?.setCompoundDrawables(null, null, drawable, null)

                    showPopupView(isExpand)

                    view?.findViewById<TextView>(R.id.mInvoiceHistorySelect)?.setTextColor(
                        ContextCompat.getColor(
                            mActivity, R.color.red_C62E3F
                        )
                    )
                }
            }
            // Tapping the area outside the panel closes it without applying the filters. The chip
            // selection and filter fields stay as they were.
            R.id.mFmInvoiceParent, R.id.mFmInvoiceNullView -> showPopupView(false)
        }
    }


    /**
     * Only inflates the layout, without attaching it to the container. Listeners and the first
     * fetch are set up later, when loadData is called after the view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_invoice_history, container, false)
        initView(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LogUtils.d("============创建view")
    }
}
