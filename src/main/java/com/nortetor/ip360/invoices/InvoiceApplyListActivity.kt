/*
 * Lists the user's orders so they can pick some and apply for an invoice, filtered by invoicable
 * or non-invoicable status and an optional date range, loaded page by page from the order list
 * endpoint. Each load either resets the list and selection (refresh) or appends the next page. The
 * adapter reports the selection back through a callback, which fills mIdsList and totalPrice. The
 * apply button turns those ids into InvoiceUtils.requestIMap entries and opens the details screen
 * with request code 4000. A 4001 result from that screen triggers a refresh. initView must run
 * first, because it wires every listener and starts the first load.
 */
package com.nortetor.ip360.invoices

import android.annotation.SuppressLint
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.utils.HttpClient
import com.nortetor.ip360.utils.SpUtils
import com.nortetor.ip360.view.picker.OnTimeSelectChangeListener
import com.nortetor.ip360.view.picker.OnTimeSelectListener
import com.nortetor.ip360.view.picker.TimePickerBuilder
import com.nortetor.ip360.view.picker.TimePickerDialog

import app.config.UrlConstants

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import org.json.JSONObject

class InvoiceApplyListActivity : BaseWhiteActivity(), View.OnClickListener {
    /**
     * Set true only when the last page came back full (pageSize rows), and false otherwise;
     * onLoadMore requests another page only while this is true.
     */
    var isNoLoadMore = false //是否还有更多
    /**
     * Toggled by the select-all controls and reset to false on every refresh.
     */
    private var isSelectedAll = false//是否全选
    /**
     * Rebuilt on every refresh that returns rows; load-more pages reuse it and only notify it.
     */
    var mAdapter: InvoiceListAdapter? = null
    private var pvTime: TimePickerDialog? = null
    /**
     * Accumulates every loaded page; a refresh clears it before page 1 is appended.
     */
    var mList: ArrayList<InvoiceItemBean> = ArrayList() //订单列表
    /**
     * Holds the price string exactly as the adapter callback reports it; shown by showSelectNum
     * and passed to the details screen.
     */
    var totalPrice: String = "0.00"
    private var invoiceId = ""//当前订单id
    /**
     * One shared builder for both the start and end pickers; initTimePicker replaces its select
     * listener on each call.
     */
    private val options: TimePickerBuilder? = TimePickerBuilder().init()//选择时间
    /**
     * Replaced wholesale by the list the adapter callback passes in, and cleared on refresh.
     */
    var mIdsList: ArrayList<String> = ArrayList() //选中的Id数组
    /**
     * Sent as the isInvoice request parameter: "1" for the invoicable list, "0" for the other
     * list.
     */
    var isInvoice: String = "1" //是否是可开票
    val pageSize = 20 //每页条数
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a full page.
     */
    var pageNum = 1 //请求页数
    /**
     * startTime and endTime hold epoch seconds as strings; while unset they are sent as empty
     * strings.
     */
    var startTime = ""//开始时间
    var endTime = ""//结束时间


    /**
     * isRefresh true resets paging, selection, the select-all icon, the grey apply button and the
     * summary before loading page 1; false appends page pageNum to mList.
     */
    private fun getOrderList(isRefresh: Boolean = true) {
        if (isRefresh) {
            pageNum = 1
            isSelectedAll = false//是否全选 每次列表刷新 都重置
            //默认状态 颜色重置
            findViewById<TextView>(R.id.mInvoiceFmListApply)?.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_c8c8c8
                )
            )
            findViewById<ImageView>(R.id.mInvoiceSelectAll)?.setImageResource(R.drawable.ic_invoice_normal)

            if (mList.size > 0) {
                mList.clear()
                mAdapter?.notifyDataSetChanged()
            }
            mIdsList.clear()
            totalPrice = "0.00"
            // With the ids cleared and the price reset, the summary reads "已选0个，共0.00元".
            showSelectNum()
        }
        val map = HashMap<String, String>()
        map["isInvoice"] = isInvoice
        map["pageNo"] = pageNum.toString()
        map["pageSz"] = pageSize.toString()
        map["startTime"] = startTime
        map["endTime"] = endTime
        // The user id is read from the "IP360_user_key" preferences and sent as a string.
        map["userId"] = SpUtils.getParam(MyApplication.getInstance(), "IP360_user_key", "userId", 2).toString()
        HttpClient.getWithParams(UrlConstants.ORDER_LIST, map, object : ConnectCallBack {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(success: String?) {
                val jsonObject = JSONObject(success ?: "")
                // Only code 200 is treated as data; any other code is handled as an error
                // response.
                when (jsonObject.optInt("code")) {
                    200 -> {
                        val arrayType: Type =
                            object : TypeToken<ArrayList<InvoiceItemBean>?>() {}.type
                        // The "datas" field is parsed as a list of InvoiceItemBean, and a null
                        // parse result becomes an empty list so the size checks below still work.
                        val arrayList = Gson().fromJson<ArrayList<InvoiceItemBean>>(
                            jsonObject.optString("datas"),
                            arrayType
                        ) ?: ArrayList()
                        if (arrayList.size > 0) {
                            if (isRefresh) {
                                if (!(findViewById<TextView>(R.id.mInvoiceFmListNoData)?.visibility == View.GONE))
                                    findViewById<TextView>(R.id.mInvoiceFmListNoData)?.visibility = View.GONE
                                if (!(findViewById<SmartRefreshLayout>(R.id.mInvoiceFmApplyRl)?.visibility == View.VISIBLE)) {
                                    findViewById<SmartRefreshLayout>(R.id.mInvoiceFmApplyRl)?.visibility =
                                        View.VISIBLE
                                }
                                mList.addAll(arrayList)

                                // The adapter's callback gives the selected total price and the
                                // list of selected ids. It closes the filter dropdown, stores both
                                // values, updates the summary, and turns the apply button red when
                                // at least one id is selected, grey otherwise.
                                mAdapter =
                                    InvoiceListAdapter(this@InvoiceApplyListActivity, mList) { price, list ->
                                        showSelectedView(false)
                                        mIdsList = list
                                        totalPrice = price
                                        LogUtils.d("选中了===$price")
                                        showSelectNum()
                                        if (mIdsList.size <= 0) {
                                            //默认状态 颜色重置
                                            findViewById<TextView>(R.id.mInvoiceFmListApply)?.setBackgroundColor(
                                                ContextCompat.getColor(
                                                    this@InvoiceApplyListActivity,
                                                    R.color.color_c8c8c8
                                                )
                                            )
                                        } else {
                                            findViewById<TextView>(R.id.mInvoiceFmListApply)?.setBackgroundColor(
                                                ContextCompat.getColor(
                                                    this@InvoiceApplyListActivity,
                                                    R.color.red_C62E3F
                                                )
                                            )
                                        }
                                    }

                                // The layout manager and adapter are set again on every refresh,
                                // because mAdapter is a new instance each time.
                                findViewById<RecyclerView>(R.id.mInvoiceApplyFmList)?.layoutManager =
                                    LinearLayoutManager(this@InvoiceApplyListActivity)
                                findViewById<RecyclerView>(R.id.mInvoiceApplyFmList)?.adapter = mAdapter
                            } else {
                                mList.addAll(arrayList)
                                mAdapter?.notifyDataSetChanged()
                            }
                            // The adapter is told the current mode after every page, including
                            // appended ones.
                            if (isInvoice == "1") {
                                mAdapter?.isInvoice(true)
                            } else {
                                mAdapter?.isInvoice(false)
                            }
                            // Example: 20 rows returned with pageNum 1 moves pageNum to 2 and
                            // allows load-more; 13 rows leave pageNum unchanged and stop further
                            // loads.
                            if (arrayList.size >= pageSize) {
                                //获取了全长度 可继续加载
                                pageNum += 1
                                isNoLoadMore = true
                            } else {
                                isNoLoadMore = false
                            }
                        } else {
                            // On refresh, an empty page shows the no-data view and hides the list;
                            // on load-more, an empty page only stops further loads.
                            if (isRefresh) {
                                mList.clear()
                                findViewById<TextView>(R.id.mInvoiceFmListNoData)?.visibility =
                                    View.VISIBLE
                                findViewById<SmartRefreshLayout>(R.id.mInvoiceFmApplyRl)?.visibility =
                                    View.GONE
                            }
                            isNoLoadMore = false
                        }
                    }
                    else -> {
                        // A non-200 code shows the server's msg, clears mList and shows the
                        // no-data view, whether this was a refresh or a load-more.
                        showToastShort(
                            this@InvoiceApplyListActivity,
                            jsonObject.optString("msg").toString()
                        )
                        mList.clear()
                        findViewById<TextView>(R.id.mInvoiceFmListNoData)?.visibility = View.VISIBLE
                        findViewById<SmartRefreshLayout>(R.id.mInvoiceFmApplyRl)?.visibility = View.GONE
                        isNoLoadMore = false
                    }
                }
                LogUtils.d("请求陈工===$success")
            }

            // A failed request is only logged, so the list and selection stay as they were.
            override fun onFailure(message: Exception?) {
                LogUtils.d("请求失败===$message")
            }
        })
    }

    /**
     * type 0 picks the start time and type 1 the end time. The select listener is re-registered on
     * every call so it captures the current type. The dialog itself is built once and reused.
     */
    private fun initTimePicker(type: Int) {
        options?.setOnTimeSelectListener(object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, time: String, v: View?) {
                LogUtils.d("选中=====$type==${getOptions()}==${date?.time}=$time==${Gson().toJson(date)}")
                if (type == 0) {
                    findViewById<Button>(R.id.mInvoiceFmListStart)?.text = time
                    //开始时间 可单独选择，未选结束时间时默认为当前时间；时间戳除以1000转为秒
                    startTime = "${(date?.time ?: 0L) / 1000L}"
                    // Choosing only a start time closes the range at the current time in seconds.
                    if (endTime == "") {
                        endTime = "${System.currentTimeMillis() / 1000}"
                    }
                    getOrderList()
                } else {
                    findViewById<Button>(R.id.mInvoiceFmListEnd)?.text = time
                    // Setting an end time does not fill in a missing start time, so startTime may
                    // still be sent empty.
                    endTime = "${(date?.time ?: 0L) / 1000L}"
                    getOrderList()
                }
            }
        })
        // When the dialog already exists it is shown anchored to the matching button, and the
        // return skips the one-time setup below.
        if (pvTime != null) {
            if (type == 0) {
                pvTime?.show(findViewById<Button>(R.id.mInvoiceFmListStart))
            } else {
                pvTime?.show(findViewById<Button>(R.id.mInvoiceFmListEnd))
            }
            return
        }

        // 时间选择器
        options?.setOnTimeSelectChangeListener(OnTimeSelectChangeListener { date: Date -> })
        // These builder settings take effect only when the dialog is first created, because later
        // calls return above.
        options?.setType(booleanArrayOf(true, true, true, false, false, false))
        options?.isDialog(true)
        options?.setItemVisibleCount(5)
        options?.setLineSpacingMultiplier(2F)
        options?.isCyclic(true)

        // If options were null, pvTime stays null and the show calls below do nothing.
        pvTime = options?.let { TimePickerDialog(this, it) }
        val mDialog = pvTime?.getDialog()
        if (mDialog != null) {
            // The picker container spans the full width with no side margins and sits at the
            // bottom.
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime?.getDialogContainerLayout()?.layoutParams = params
            // The dialog window slides in with the picker animation, is pinned to the bottom, and
            // dims the screen behind it to 0.3.
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底
                dialogWindow.setDimAmount(0.3f)
            }
        }
        if (type == 0) {
            pvTime?.show(findViewById<Button>(R.id.mInvoiceFmListStart))
        } else {
            pvTime?.show(findViewById<Button>(R.id.mInvoiceFmListEnd))
        }
    }

    /**
     * Used only in the time-select log line.
     */
    fun getOptions(): TimePickerBuilder? {
        return options
    }

    /**
     * Builds "已选N个，共P元" and colours N and P red. The first span starts at 2, after the two
     * characters "已选". Example: with N=12 and P="35.50" the prefix "已选12个，共" has length 7, so the
     * spans are 2..4 and 7..12.
     */
    fun showSelectNum() {
        val prefix = "已选${mIdsList.size}个，共"
        val str = "$prefix${totalPrice}元"
        val spannableString = SpannableString(str)
        spannableString.setSpan(
            ForegroundColorSpan((ContextCompat.getColor(this@InvoiceApplyListActivity, R.color.red_C62E3F))),
            2,
            2 + mIdsList.size.toString().length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan((ContextCompat.getColor(this@InvoiceApplyListActivity, R.color.red_C62E3F))),
            prefix.length,
            prefix.length + totalPrice.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.mInvoiceFmListSelectNum)?.text = spannableString
    }

    /**
     * Highlights the dropdown option that matches isInvoice in red and greys the other one.
     */
    private fun showSelectedState() {
        if (isInvoice == "1") {
            findViewById<TextView>(R.id.mInvoiceFmSelectItem1)
                ?.setTextColor((ContextCompat.getColor(this, R.color.red_C62E3F)))
            findViewById<TextView>(R.id.mInvoiceFmSelectItem2)
                ?.setTextColor((ContextCompat.getColor(this, R.color.color_787878)))
        } else {
            findViewById<TextView>(R.id.mInvoiceFmSelectItem1)
                ?.setTextColor((ContextCompat.getColor(this, R.color.color_787878)))
            findViewById<TextView>(R.id.mInvoiceFmSelectItem2)
                ?.setTextColor((ContextCompat.getColor(this, R.color.red_C62E3F)))
        }
    }

    /**
     * Shows or hides the filter dropdown card and swaps the arrow next to the filter label.
     * Showing acts only if the card is not already visible, while hiding always resets the arrow.
     * setBounds is needed because setCompoundDrawables draws with the drawable's existing bounds.
     */
    fun showSelectedView(isShow: Boolean) {
        if (isShow) {
            if (!(findViewById<CardView>(R.id.mInvoiceSelectParent)?.visibility == View.VISIBLE)) {
                findViewById<CardView>(R.id.mInvoiceSelectParent)?.visibility = View.VISIBLE
                val drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_up)
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

                findViewById<TextView>(R.id.mInvoiceFmListStr).setCompoundDrawables(
                    null,
                    null,
                    drawable,
                    null
                )
            }
        } else {
            findViewById<CardView>(R.id.mInvoiceSelectParent)?.visibility = View.GONE
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_down)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

            findViewById<TextView>(R.id.mInvoiceFmListStr).setCompoundDrawables(
                null,
                null,
                drawable,
                null
            )
        }
    }

    /**
     * Request code 4000 matches the startActivityForResult call below; only a 4001 result from the
     * details screen reloads the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4000 && resultCode == 4001) {
            //从申请开票页返回后刷新
            getOrderList(true)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the background closes the dropdown.
            R.id.mInvoiceFmListParent -> {
                showSelectedView(false)
            }
            //可申请
            R.id.mInvoiceFmSelectItem1 -> {
                showSelectedView(false)
                // Picking the filter that is already active only closes the dropdown, without
                // reloading.
                if (isInvoice == "1") {
                    return
                }
                isInvoice = "1"
                getOrderList()
                showSelectedState()
                // The label changes only after the reload has been started.
                findViewById<TextView>(R.id.mInvoiceFmListStr)?.text =
                    "  可开票订单  "
            }
            //不可申请
            R.id.mInvoiceFmSelectItem2 -> {
                showSelectedView(false)
                if (isInvoice == "0") {
                    return
                }
                isInvoice = "0"
                getOrderList()
                showSelectedState()
                findViewById<TextView>(R.id.mInvoiceFmListStr)?.text =
                    "不可开票订单"
            }
            //开始时间
            R.id.mInvoiceFmListStart -> {
                // The shared builder is told which bound it is editing before the picker is shown.
                options?.isStart(true)
                initTimePicker(0)
            }
            //结束时间
            R.id.mInvoiceFmListEnd -> {
                options?.isStart(false)
                initTimePicker(1)
            }
            //下拉列表
            R.id.mInvoiceFmListStr -> {
                if (findViewById<CardView>(R.id.mInvoiceSelectParent)?.visibility == View.VISIBLE) {
                    showSelectedView(false)
                } else {
                    showSelectedView(true)
                    showSelectedState()
                }
            }
            //全选按钮 或 文字右侧按钮
            R.id.mInvoiceSelectAllStr, R.id.mInvoiceSelectAll -> {
                // Select-all is refused with a toast when the list is empty and silently ignored
                // in non-invoicable mode; otherwise it flips the flag and icon and passes the new
                // flag to the adapter.
                if (mList.size <= 0) {
                    showToastShort(this, "暂无订单")
                } else {
                    if (isInvoice == "0") {
                        return
                    }
                    if (isSelectedAll) {
                        isSelectedAll = false
                        findViewById<ImageView>(R.id.mInvoiceSelectAll)
                            ?.setImageResource(R.drawable.ic_invoice_normal)
                    } else {
                        isSelectedAll = true
                        findViewById<ImageView>(R.id.mInvoiceSelectAll)
                            ?.setImageResource(R.drawable.ic_invoice_selected)
                    }

                    mAdapter?.isSelectedAll(isSelectedAll)
                }
            }
            //申请开票
            R.id.mInvoiceFmListApply -> {
                if (mIdsList.size <= 0) {
                    showToastShort(this, "至少选择一个订单")
                } else {
                    // requestIMap is rebuilt from scratch. Each selected id is matched against
                    // mList by id and paired with that item's productCode; ids with no matching
                    // item in mList are skipped.
                    InvoiceUtils.requestIMap.clear()
                    mIdsList.forEach { it1 ->
                        mList.forEach { it2 ->
                            if (it1 == it2.id) {
                                InvoiceUtils.requestIMap.add(
                                    RequestIListBean(
                                        it1,
                                        it2.productCode
                                    )
                                )
                            }
                        }
                    }
                    val intent = Intent(this@InvoiceApplyListActivity, InvoiceApplyDetailsActivity::class.java)
                    intent.putExtra("totalPrice", totalPrice)
                    // The ids are passed as a serializable ArrayList<String> together with the
                    // total price string.
                    intent.putExtra("idsList", mIdsList)
                    startActivityForResult(intent, 4000)
                }
            }

        }
    }

    override fun setTitle(): String {
        return "申请开票"
    }

    override fun setLayout(): Int {
        return R.layout.activity_apply_list
    }

    /**
     * Registers pull-to-refresh and load-more, wires every clickable view to onClick, greys the
     * apply button, and then loads the first page with isInvoice "1" and no dates.
     */
    override fun initView() {
        findViewById<SmartRefreshLayout>(R.id.mInvoiceFmApplyRl)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (isNoLoadMore)
                    getOrderList(false)
                else
                    showToastShort(this@InvoiceApplyListActivity, "暂无更多数据")
                // finishLoadMore runs straight after the request starts, so the loading indicator
                // stops before the asynchronous response arrives.
                findViewById<SmartRefreshLayout>(R.id.mInvoiceFmApplyRl)?.finishLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                getOrderList(true)
                // finishRefresh likewise ends the refresh animation without waiting for the
                // reload.
                findViewById<SmartRefreshLayout>(R.id.mInvoiceFmApplyRl)?.finishRefresh()
            }
        })

        findViewById<ConstraintLayout>(R.id.mInvoiceFmListParent)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mInvoiceFmListStr)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mInvoiceFmSelectItem1)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mInvoiceFmSelectItem2)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mInvoiceSelectAllStr)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.mInvoiceSelectAll)?.setOnClickListener(this)
        findViewById<Button>(R.id.mInvoiceFmListStart)?.setOnClickListener(this)
        findViewById<Button>(R.id.mInvoiceFmListEnd)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mInvoiceFmListApply)?.setOnClickListener(this)
        findViewById<TextView>(R.id.mInvoiceFmListApply)?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_c8c8c8))
        getOrderList()

    }

    override fun initData() {
    }


}
