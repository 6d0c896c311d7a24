/*
 * Shows a paged list of orders for invoicing. It supports pull-to-refresh, load-more, a date range
 * filter and a switch between invoiceable ("1") and non-invoiceable ("0") orders. getOrderList is
 * the single path to the server: a refresh resets paging, selection, total and list, while a
 * load-more appends to mList. The adapter's callback feeds the selected ids and total price back
 * into mIdsList and totalPrice, which drive the summary text and the apply button's colour.
 * Applying copies the selection into InvoiceUtils.requestIMap and opens the details screen; a
 * matching result triggers a fresh reload.
 */
package com.nortetor.ip360.invoices.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.nortetor.ip360.invoices.InvoiceApplyDetailsActivity
import com.nortetor.ip360.invoices.InvoiceItemBean
import com.nortetor.ip360.invoices.InvoiceListAdapter
import com.nortetor.ip360.invoices.InvoiceUtils
import com.nortetor.ip360.invoices.RequestIListBean
import com.nortetor.ip360.invoices.showToastShort
import com.nortetor.ip360.utils.HttpClient
import com.nortetor.ip360.utils.SpUtils
import com.nortetor.ip360.view.picker.OnTimeSelectChangeListener
import com.nortetor.ip360.view.picker.OnTimeSelectListener
import com.nortetor.ip360.view.picker.TimePickerBuilder
import com.nortetor.ip360.view.picker.TimePickerDialog

import app.config.UrlConstants

import org.json.JSONObject

import java.util.Date

/**
 * mActivity is handed to every InvoiceListAdapter built here. The fragment listens for clicks on
 * its own views and routes them all through onClick by view id.
 */
class InvoiceAListFragment(val mActivity: InvoiceApplyActivity) : Fragment(), View.OnClickListener {
    /**
     * Holds every page loaded so far. The adapter is built on this same list, so load-more appends
     * to it and only needs notifyDataSetChanged.
     */
    private var mList = ArrayList<InvoiceItemBean>()
    private var mAdapter: InvoiceListAdapter? = null
    /**
     * Kept as the string the adapter reports, so its length can be used directly for the colour
     * span in showSelectNum.
     */
    private var totalPrice = "0.00"
    private var isSelectedAll = false//是否选中全部
    /**
     * A single builder shared by both date buttons; onClick sets setSelectStart on it before
     * initTimePicker reads it.
     */
    val options: TimePickerBuilder? = TimePickerBuilder().setup()
    /**
     * Replaced wholesale by the adapter callback, not mutated element by element; a refresh clears
     * it.
     */
    private var mIdsList = arrayListOf<String>()
    /**
     * Sent unchanged as the isInvoice request parameter. It also decides whether select-all is
     * allowed and which mode is passed to the adapter.
     */
    private var isInvoice = "1"//1可开票订单、0不可开票订单
    private val pageSize = 10
    /**
     * Starts at 1 and is advanced after every full page. A refresh puts it back to 1 before the
     * request is built.
     */
    private var pageNum = 1//当前页
    /**
     * Despite the name, true means the last page was full, so another page may exist and
     * onLoadMore will fetch it.
     */
    private var isNoLoadMore = false//是否可以加载更多
    private var pvTime: TimePickerDialog? = null//时间选择器
    /**
     * Both bounds hold epoch seconds as strings. Empty strings are sent until a date is picked.
     */
    private var startTime = ""
    private var endTime = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val curView = inflater.inflate(R.layout.fragment_invoice_list, container, false)
        initView(curView)
        return curView
    }

    private fun initView(curView: View) {

    }

    /**
     * All listeners are attached here, after inflation, because each handler looks its views up
     * through requireView. The first page is fetched at the end.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SmartRefreshLayout>(R.id.mInvoiceFmApplyRl)?.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            // The request is asynchronous, so the refresh indicator is dismissed right away rather
            // than when the data arrives.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getOrderList()
                requireView().findViewById<SmartRefreshLayout>(R.id.mInvoiceFmApplyRl)
                    ?.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                //上拉加载更多
                if (isNoLoadMore) {
                    // pageNum was already advanced by the previous successful full page, so
                    // passing false requests the next page and appends it.
                    getOrderList(false)
                } else {
                    activity?.let { showToastShort(context = it, "暂无更多数据") }
                }

                requireView().findViewById<SmartRefreshLayout>(R.id.mInvoiceFmApplyRl)
                    ?.finishLoadMore()
            }
        })
        requireView().findViewById<ConstraintLayout>(R.id.mInvoiceFmListParent)
            ?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mInvoiceFmListStr)
            ?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mInvoiceFmSelectItem1)
            ?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mInvoiceFmSelectItem2)
            ?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mInvoiceSelectAllStr)
            ?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.mInvoiceSelectAll)
            ?.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.mInvoiceFmListStart)?.setOnClickListener(this)
        requireView().findViewById<Button>(R.id.mInvoiceFmListEnd)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.mInvoiceFmListApply)?.setOnClickListener(this)
        // The apply button starts grey because nothing is selected yet.
        activity?.let {
            requireView().findViewById<TextView>(R.id.mInvoiceFmListApply)
                ?.setBackgroundColor(ContextCompat.getColor(it, R.color.color_c8c8c8))
        }
        getOrderList()//获取列表数据
    }


    /**
     * 获取列表数据
     */
    private fun getOrderList(isRefresh: Boolean = true) {//是否刷新 重新赋值
        // With isRefresh true, the method returns the screen to a clean state before requesting
        // page 1. The select-all icon, the apply colour, the ids, the total and the summary are
        // reset so they cannot refer to rows that are about to disappear.
        if (isRefresh) {
            pageNum = 1//第一次刷新、返回第一页的数据，否则由加载更多做实现合并数据
            isSelectedAll = false//默认全部不选中
            activity?.let {
                requireView().findViewById<TextView>(R.id.mInvoiceFmListApply)
                    ?.setBackgroundColor(ContextCompat.getColor(it, R.color.color_c8c8c8))
            }
            requireView().findViewById<ImageView>(R.id.mInvoiceSelectAll)
                ?.setImageResource(R.drawable.ic_invoice_normal)
            if (mList.size > 0) {
                mList.clear()
                mAdapter?.notifyDataSetChanged()
            }
            mIdsList.clear()
            totalPrice = "0.00"
            showSelectNum()//总金额重置
        }
        // Paging, mode and date-range parameters all come from the fields. Whatever filter is
        // current is therefore applied to both refresh and load-more.
        val rMap: MutableMap<String, String> = HashMap()
        rMap["isInvoice"] = isInvoice
        rMap["pageNo"] = "$pageNum"
        rMap["pageSz"] = "$pageSize"
        rMap["startTime"] = startTime
        rMap["endTime"] = endTime
        rMap["userId"] = SpUtils.getParam(MyApplication.getInstance(), "IP360_user_key", "userId", 2).toString()
        HttpClient.getWithParams(UrlConstants.ORDER_LIST, rMap, object : ConnectCallBack {
            override fun onFailure(message: Exception?) {
                LogUtils.d("请求失败===$message")
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(success: String?) {
                // The response may arrive after the view is destroyed. requireView would throw
                // then, so the callback stops early.
                if (view == null) return
                val json = JSONObject(success ?: "")
                if (json.optInt("code") == 200) {
                    // A missing "datas" key makes optString return an empty string. Gson yields
                    // null for that, and the fallback turns it into an empty list.
                    val list = Gson().fromJson<ArrayList<InvoiceItemBean>>(
                        json.optString("datas"),
                        object : TypeToken<ArrayList<InvoiceItemBean>?>() {}.type
                    ) ?: ArrayList()
                    if (list.size > 0) {
                        // A refresh swaps the empty-state view for the list and builds a new
                        // adapter on mList. That adapter and its callback replace the previous
                        // ones.
                        if (isRefresh) {
                            if (requireView().findViewById<TextView>(R.id.mInvoiceFmListNoData)?.visibility != View.GONE)
                                requireView().findViewById<TextView>(R.id.mInvoiceFmListNoData)?.visibility =
                                    View.GONE
                            if (requireView().findViewById<SmartRefreshLayout>(R.id.mInvoiceFmApplyRl)?.visibility != View.VISIBLE)
                                requireView().findViewById<SmartRefreshLayout>(R.id.mInvoiceFmApplyRl)?.visibility =
                                    View.VISIBLE
                            mList.addAll(list)
                            // Each time the adapter reports a change, the picker bar is closed and
                            // the new selection is stored. The summary is redrawn, and the apply
                            // button turns red when at least one id is selected and grey
                            // otherwise.
                            mAdapter = InvoiceListAdapter(mActivity, mList) { price, idsList ->
                                showSelectedView(false)//隐藏选择栏
                                mIdsList = idsList//选中ID集合
                                totalPrice = price//选中总金额
                                LogUtils.d("选中了===$price")
                                showSelectNum()
                                if (mIdsList.size <= 0) {
                                    requireView().findViewById<TextView>(R.id.mInvoiceFmListApply)
                                        ?.setBackgroundColor(
                                            ContextCompat.getColor(
                                                activity!!, R.color.color_c8c8c8
                                            )
                                        )
                                } else {
                                    requireView().findViewById<TextView>(R.id.mInvoiceFmListApply)
                                        ?.setBackgroundColor(
                                            ContextCompat.getColor(
                                                activity!!, R.color.red_C62E3F
                                            )
                                        )
                                }
                            }
                            requireView().findViewById<RecyclerView>(R.id.mInvoiceApplyFmList)
                                ?.layoutManager = LinearLayoutManager(activity)
                            requireView().findViewById<RecyclerView>(R.id.mInvoiceApplyFmList)
                                ?.adapter = mAdapter
                        } else {//加载更多只做合并数据
                            mList.addAll(list)
                            mAdapter?.notifyDataSetChanged()
                        }
                        // The mode is passed to the adapter after every non-empty page, so rows
                        // appended by load-more follow the current mode too.
                        if (isInvoice == "1") {//可开票状态可多选
                            mAdapter?.isInvoice(true)
                        } else {
                            mAdapter?.isInvoice(false)
                        }
                        // With pageSize 10, a page of 10 rows moves pageNum from 1 to 2 and allows
                        // load-more. A page of 7 rows marks the end, and pageNum stays put.
                        if (list.size >= pageSize) {//请求数据大于等于一页、可加载更多
                            pageNum++
                            isNoLoadMore = true
                        } else {//不可加载更多
                            isNoLoadMore = false
                        }
                    } else {
                        // Only a refresh with no rows shows the empty state. An empty load-more
                        // page just stops further loading and keeps the rows already shown.
                        if (isRefresh) {//刷新获取到空数据、清空数据列表
                            mList.clear()
                            requireView().findViewById<TextView>(R.id.mInvoiceFmListNoData)?.visibility =
                                View.VISIBLE
                            requireView().findViewById<SmartRefreshLayout>(R.id.mInvoiceFmApplyRl)?.visibility =
                                View.GONE
                        }
                        isNoLoadMore = false
                    }
                } else {
                    // For any code other than 200, the server's msg is shown and the list is
                    // emptied, whether this was a refresh or a load-more.
                    activity?.let { showToastShort(context = it, json.optString("msg").toString()) }
                    mList.clear()
                    requireView().findViewById<TextView>(R.id.mInvoiceFmListNoData)?.visibility =
                        View.VISIBLE
                    requireView().findViewById<SmartRefreshLayout>(R.id.mInvoiceFmApplyRl)?.visibility =
                        View.GONE
                    isNoLoadMore = false
                }
                LogUtils.d("请求陈工===$success")
            }
        })
    }

    /**
     * 时间选择器
     * @param type 0开始时间、1结束时间
     */
    private fun initTimePicker(type: Int) {
        // The select listener is set again on every call. That way it captures the current type,
        // even when an already-built dialog is reused.
        options?.setTimeSelectListener(object : OnTimeSelectListener {
            override fun onTimeSelect(t: Date?, publicTime: String, v: View?) {
                LogUtils.d("选中=====${type}==${options}==${t?.time}=${publicTime}==${Gson().toJson(t)}")
                if (type == 0) {//开始时间
                    requireView().findViewById<Button>(R.id.mInvoiceFmListStart)?.text =
                        publicTime.toString()
                    // The picked Date is converted from milliseconds to seconds; a null date gives
                    // "0". If no end date was chosen yet, the current time in seconds is used, so
                    // the range is closed before the reload.
                    startTime = ((t?.time ?: 0L) / 1000).toString()
                    if (endTime == "") {
                        endTime = (System.currentTimeMillis() / 1000).toString()
                    }
                    getOrderList()
                } else {//结束时间
                    requireView().findViewById<Button>(R.id.mInvoiceFmListEnd)?.text =
                        publicTime.toString()
                    // Choosing an end date does not fill in a missing start; startTime stays empty
                    // in that request.
                    endTime = ((t?.time ?: 0L) / 1000).toString()
                    getOrderList()
                }
            }
        })
        // The dialog is built only once. Later calls just show it, anchored to the button for the
        // requested side.
        if (pvTime != null) {//选择器已创建时直接显示
            if (type == 0) {
                pvTime?.show(requireView().findViewById<Button>(R.id.mInvoiceFmListStart))
            } else {
                pvTime?.show(requireView().findViewById<Button>(R.id.mInvoiceFmListEnd))
            }
            return
        }

        options?.setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
            override fun onTimeSelectChanged(date: Date) {
            }
        })
        options?.setType(booleanArrayOf(true, true, true, false, false, false))
        options?.setCenterLabel(true)
        options?.setItemVisibleCount(5)
        options?.setLineSpacingMultiplier(2f)
        //是否使用悬浮框
        options?.setDialog(true)
        // pvTime stays null when the fragment has no activity. In that case, the later show calls
        // do nothing.
        pvTime = options?.let { builder -> activity?.let { TimePickerDialog(it, builder) } }
        val mDialog = pvTime?.getDialog()
        if (mDialog != null) {
            // The picker content spans the full width and sits at the bottom of the dialog. The
            // window gets a slide animation, bottom gravity and a light dim.
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime?.getDialogContainer()?.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
        if (type == 0) {
            pvTime?.show(requireView().findViewById<Button>(R.id.mInvoiceFmListStart))
        } else {
            pvTime?.show(requireView().findViewById<Button>(R.id.mInvoiceFmListEnd))
        }
    }

    /**
     * 列表已选总金额订单数
     */
    private fun showSelectNum() {
        // Builds a string such as "已选3个，共12.50元" and colours the count and the amount. Here
        // selectStr is "已选3个，共", six characters long. The first span covers index 2 to 3, which is
        // the "3", and the second covers 6 to 11, which is "12.50". The two-character prefix is
        // why the count span starts at 2.
        val selectStr = "已选${mIdsList.size}个，共"
        val priceAmount = selectStr + totalPrice + "元"
        val infoSpan = SpannableString(priceAmount)
        // Without an activity there are no colours to resolve, so the summary text is not updated
        // either.
        activity?.let {
            infoSpan.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(it, R.color.red_C62E3F)),
                2, mIdsList.size.toString().length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            infoSpan.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(it, R.color.red_C62E3F)),
                selectStr.length, selectStr.length + totalPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            requireView().findViewById<TextView>(R.id.mInvoiceFmListSelectNum)?.text = infoSpan
        }
    }

    /**
     * 选中状态
     */
    private fun showSelectedState() {
        // Highlights the option that matches the current mode in red and greys out the other one.
        activity?.let {
            if (isInvoice == "1") {
                requireView().findViewById<TextView>(R.id.mInvoiceFmSelectItem1)
                    ?.setTextColor(ContextCompat.getColor(it, R.color.red_C62E3F))
                requireView().findViewById<TextView>(R.id.mInvoiceFmSelectItem2)
                    ?.setTextColor(ContextCompat.getColor(it, R.color.color_787878))
            } else {
                requireView().findViewById<TextView>(R.id.mInvoiceFmSelectItem1)
                    ?.setTextColor(ContextCompat.getColor(it, R.color.color_787878))
                requireView().findViewById<TextView>(R.id.mInvoiceFmSelectItem2)
                    ?.setTextColor(ContextCompat.getColor(it, R.color.red_C62E3F))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 4000 matches the startActivityForResult call in the apply branch. Only the
        // result code 4001 reloads the list from page 1.
        if (requestCode == 4000 && resultCode == 4001) {
            getOrderList()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mInvoiceSelectAllStr,
            R.id.mInvoiceSelectAll,
            -> {
                // Select-all needs at least one loaded row and the invoiceable mode. It flips the
                // flag and its icon, then hands the new state to the adapter.
                if (mList.size <= 0) {
                    activity?.let { showToastShort(context = it, "暂无订单") }
                    return
                }
                if (isInvoice == "0") {//不可开票订单不能点击全选
                    return
                }
                isSelectedAll = if (isSelectedAll) {
                    requireView().findViewById<ImageView>(R.id.mInvoiceSelectAll)
                        ?.setImageResource(R.drawable.ic_invoice_normal)
                    false
                } else {
                    requireView().findViewById<ImageView>(R.id.mInvoiceSelectAll)
                        ?.setImageResource(R.drawable.ic_invoice_selected)
                    true
                }
                mAdapter?.isSelectedAll(isSelectedAll)
            }
            R.id.mInvoiceFmListStr -> {//选择
                // Toggles the mode picker bar. The highlight is refreshed only when the bar is
                // opened.
                if (requireView().findViewById<CardView>(R.id.mInvoiceSelectParent)?.visibility != View.VISIBLE) {
                    showSelectedView(true)//显示选择栏
                    showSelectedState()
                } else {
                    showSelectedView(false)//隐藏选择栏
                }
            }
            R.id.mInvoiceFmSelectItem1 -> {//可开票订单
                showSelectedView(false)
                // Picking the mode that is already active only closes the bar. Switching reloads
                // from page 1, which also clears the previous selection.
                if (isInvoice != "1") {
                    isInvoice = "1"
                    getOrderList()
                    showSelectedState()
                    requireView().findViewById<TextView>(R.id.mInvoiceFmListStr)?.text = "  可开票订单  "
                }
            }
            R.id.mInvoiceFmSelectItem2 -> {//不可开票订单
                showSelectedView(false)
                if (isInvoice != "0") {
                    isInvoice = "0"
                    getOrderList()
                    showSelectedState()
                    requireView().findViewById<TextView>(R.id.mInvoiceFmListStr)?.text = "不可开票订单"
                }
            }
            R.id.mInvoiceFmListStart -> {//开始时间
                // The shared builder is told which side is being edited before the picker is shown
                // or built.
                options?.setSelectStart(true)
                initTimePicker(0)
            }
            R.id.mInvoiceFmListEnd -> {//结束时间
                options?.setSelectStart(false)
                initTimePicker(1)
            }
            R.id.mInvoiceFmListApply -> {//申请开票
                if (mIdsList.size <= 0) {
                    activity?.let { showToastShort(context = it, "至少选择一个订单") }
                    return
                }
                // Rebuilds the shared request list from scratch. Each selected id is paired with
                // the productCode of every loaded row that has the same id, so a row loaded twice
                // would be added twice.
                InvoiceUtils.requestIMap.clear()
                for (id in mIdsList) {
                    for (item in mList) {
                        if (id == item.id) {
                            InvoiceUtils.requestIMap.add(RequestIListBean(id, item.productCode))
                        }
                    }
                }
                val intent = Intent(activity, InvoiceApplyDetailsActivity::class.java)
                intent.putExtra("totalPrice", totalPrice)
                intent.putExtra("idsList", mIdsList)
                // The total and the id list are also passed as extras. The result comes back
                // through onActivityResult.
                startActivityForResult(intent, 4000)
            }
            R.id.mInvoiceFmListParent -> {//隐藏选择栏
                showSelectedView(false)
            }
        }
    }

    /**
     * 显示或隐藏选择栏
     */
    fun showSelectedView(isShow: Boolean) {
        // Opening does nothing if the bar is already visible. Closing always hides it and resets
        // the arrow, so it is safe to call from the adapter callback and from outside clicks.
        if (isShow) {
            if (requireView().findViewById<CardView>(R.id.mInvoiceSelectParent)?.visibility != View.VISIBLE) {
                requireView().findViewById<CardView>(R.id.mInvoiceSelectParent)?.visibility = View.VISIBLE
                val drawable = activity?.let {
                    ContextCompat.getDrawable(it, R.drawable.ic_arrow_up)
                }
                // setCompoundDrawables draws nothing unless bounds are set, so they are sized to
                // the drawable's own dimensions first.
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                requireView().findViewById<TextView>(R.id.mInvoiceFmListStr)
                    .setCompoundDrawables(null, null, drawable, null)
            }
        } else {
            requireView().findViewById<CardView>(R.id.mInvoiceSelectParent)?.visibility = View.GONE
            val drawable = activity?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_arrow_down)
            }
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            requireView().findViewById<TextView>(R.id.mInvoiceFmListStr)
                .setCompoundDrawables(null, null, drawable, null)
        }
    }

}
