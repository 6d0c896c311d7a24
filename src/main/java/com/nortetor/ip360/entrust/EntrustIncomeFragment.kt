/*
 * Shows an income account: the available balance, a paged list of income records that can be
 * filtered to one day, and buttons to bind an account and to withdraw. lazyLoad wires the buttons
 * and pull-to-refresh, then sends the first balance and list requests. The balance reply fills
 * incomeBalanceBean, which the withdraw flow reads later. A calendar panel, opened and closed by
 * the date selector, writes a pending day into createTime; only its confirm button copies that day
 * to confirmedTime, resets paging and reloads the list. Every request answers through
 * ConnectCallBack, and a JSON "code" of "200" is treated as success.
 */
package com.nortetor.ip360.entrust

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.entrust.bean.IncomeBalanceBean
import com.nortetor.ip360.entrust.bean.IncomeListBean
import com.nortetor.ip360.entrust.calendarview.CalendarView
import com.nortetor.ip360.entrust.calendarview.DateUtils
import com.nortetor.ip360.entrust.calendarview.MyFestivalProvider
import com.nortetor.ip360.entrust.calendarview.OnDateSelectedListener
import com.nortetor.ip360.entrust.calendarview.TimeUtils
import com.nortetor.ip360.invoices.ConnectCallBack
import com.nortetor.ip360.utils.HttpClient
import app.toast.ToastUtil

import app.config.UrlConstants

import java.lang.reflect.Type
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import org.json.JSONObject

class EntrustIncomeFragment : BaseWhiteFragment() {
    // Set from the host on attach, so the system can recreate the fragment with no arguments.
    lateinit var mActivity: EntrustMainActivity

    /**
     * The host must be an EntrustMainActivity: the unchecked cast throws ClassCastException for
     * any other host, and every later use of mActivity depends on this cast having run first.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as EntrustMainActivity
    }


    /**
     * Created lazily by the first non-empty first page in getWithdrawalList; until then every
     * notifyDataSetChanged call on it is skipped through the safe call.
     */
    private var mAdapter: EntrustIncomeAdapter? = null
    /**
     * Always shows two decimals, so a value of 120 is shown as "120.00".
     */
    private var decimalFormat: DecimalFormat = DecimalFormat("0.00")
    /**
     * The same list instance is passed to the adapter. It is cleared and refilled in place, so
     * notifyDataSetChanged is enough to redraw the rows.
     */
    private var mList: ArrayList<IncomeListBean> =  ArrayList()
    private var incomeBalanceBean: IncomeBalanceBean? = null

    /**
     * Sent as the request's page parameters. A page with rows moves pageNo up by one, and the
     * refresh and confirm actions set it back to 1.
     */
    var pageNo = 1
    var pageSz = 10
    /**
     * Pending filter day in "yyyy-MM-dd" form; empty means no filter. confirmedTime holds the last
     * day the user confirmed, and createTime is reset to it when the panel is closed without
     * confirming.
     */
    var createTime = ""
    private var confirmedTime = ""
    override fun setLayout(): Int {
        return R.layout.fragment_entrust_income
    }

    /**
     * Left empty; all setup runs in lazyLoad, once the view exists.
     */
    override fun initData() {
    }

    /**
     * Asks the server for the bound third-party account before withdrawing. A blank accountId
     * shows a toast asking the user to bind one. A reply whose code is not 200 only hides the
     * progress dialog.
     */
    private fun getBindThirdPartyAccount() {
        mActivity.showProgress("请稍等")
        val params = HashMap<String, String>()
        HttpClient.getWithParams(UrlConstants.BIND_THIRD_PARTY_ACCOUNT, params, object : ConnectCallBack {
            override fun onSuccess(success: String?) {
                mActivity.hideProgress()
                if (success == null) return
                val jo = JSONObject(success)
                if (jo.optString("code") == "200") {
                    var accountId = JSONObject(jo.optString("extraData")).optString("accountId")
                    if (accountId.isNullOrBlank()) {
                        ToastUtil.showShortToast(mActivity, "请绑定账户")
                    } else {
                        val intent = Intent(mActivity, EntrustGetCashActivity::class.java)
                        // The withdraw screen gets two values: the formatted balance text as
                        // shown, such as "¥ 120.00", and the unscaled difference below.
                        var accountBalance = view!!.findViewById<TextView>(R.id.mEnIncomePrice)?.text?.toString()
                        intent.putExtra("accountBalance",accountBalance)
                        // Same subtraction as in getIncomeAccountBalance, but not divided by 100.
                        // With accountBalance 12345 and freezeBalance 345 this sends 12000, while
                        // the screen shows "¥ 120.00". Missing fields count as 0.
                        var accountPrice = (incomeBalanceBean?.accountBalance ?: 0) - (incomeBalanceBean?.freezeBalance ?: 0)
                        intent.putExtra("accountPrice",accountPrice)
                        startActivity(intent)
                    }
                }
            }
            override fun onFailure(message: Exception?) {
                mActivity.hideProgress()
            }
        })
    }

    /**
     * Runs the fragment's setup once its view exists. Each view!! throws if the view has already
     * been destroyed.
     */
    override fun lazyLoad() {
        super.lazyLoad()

        view!!.findViewById<TextView>(R.id.mEnIncomeBindAccount)?.setOnClickListener {
            startActivity(Intent(mActivity,EntrustBindActivity::class.java))
        }


        view!!.findViewById<TextView>(R.id.mEnIncomeGetMoney)?.setOnClickListener {
            // Checks the exact text that getIncomeAccountBalance writes when the balance equals
            // the frozen amount. If that format changes, this check no longer matches.
            if (view!!.findViewById<TextView>(R.id.mEnIncomePrice)?.text.toString() == "¥ 0.00") {
                ToastUtil.showShortToast(mActivity, "暂无余额，无法提现")
                return@setOnClickListener
            }
            getBindThirdPartyAccount()
        }

        getIncomeAccountBalance()
        getWithdrawalList()

        view!!.findViewById<TextView>(R.id.mEnIncomeSelect)?.setOnClickListener {
            showCalendarView()
        }
        // A pull refresh reloads the balance and restarts the list at page 1, keeping the current
        // createTime filter. The spinner is closed at once, without waiting for either reply.
        view!!.findViewById<SmartRefreshLayout>(R.id.mEnIncomeListRL)?.setOnRefreshListener {
            getIncomeAccountBalance()
            pageNo = 1
            getWithdrawalList()
            view!!.findViewById<SmartRefreshLayout>(R.id.mEnIncomeListRL)?.finishRefresh()
        }
        // Load-more only closes the footer indicator; no further page is requested from here.
        view!!.findViewById<SmartRefreshLayout>(R.id.mEnIncomeListRL)?.setOnLoadMoreListener {
            view!!.findViewById<SmartRefreshLayout>(R.id.mEnIncomeListRL)?.finishLoadMore()
        }
    }

    /**
     * Fetches the balance and shows the available amount as (accountBalance - freezeBalance) / 100
     * with two decimals. An empty body, a non-200 code or a failure leaves the previous text as it
     * is.
     */
    private fun getIncomeAccountBalance() {
        val params = HashMap<String, String>()
        HttpClient.getWithParams(UrlConstants.INCOME_ACCOUNT_BALANCE, params, object : ConnectCallBack {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(success: String?) {
                if (success?.isNotEmpty() == true) {
                    val jo = JSONObject(success)
                    if (jo.optString("code") == "200") {
                        incomeBalanceBean = Gson().fromJson(jo.optString("extraData"), IncomeBalanceBean::class.java)
                        // Uses view? rather than view!!, so a reply that arrives after the view is
                        // destroyed still updates the stored bean but skips the text.
                        view?.findViewById<TextView>(R.id.mEnIncomePrice)?.apply {
                            text = "¥ ${decimalFormat.format(((incomeBalanceBean?.accountBalance
                                ?: 0) - (incomeBalanceBean?.freezeBalance ?: 0)) / 100f)}"
                        }
                    }
                }
            }

            override fun onFailure(message: Exception?) {

            }
        })
    }

    /**
     * Requests one page of income records. The reply either replaces the rows, adds to them, or
     * shows the no-data label.
     */
    private fun getWithdrawalList() {
        val params = HashMap<String, String>()
        if (createTime.isNotEmpty()) {
            // The calendar gives only the day, so midnight is added to make a full date-time value
            // in the form "yyyy-MM-dd 00:00:00".
            params["createTime"] = "$createTime 00:00:00"
        }
        params["pageNo"] = pageNo.toString()
        params["pageSz"] = pageSz.toString()
        HttpClient.getWithParams(UrlConstants.WITHDRAWAL_LIST, params, object : ConnectCallBack {
            @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
            override fun onSuccess(success: String?) {
                if (success?.isNotEmpty() == true) {
                    val jo = JSONObject(success)
                    if (jo.optString("code") == "200") {
                        val extraData = jo.optJSONObject("extraData")
                        val gson = Gson()
                        val listBeanType: Type = object : TypeToken<ArrayList<IncomeListBean>>() {}.type
                        val list: ArrayList<IncomeListBean> =
                            gson.fromJson(extraData.optString("incomeList"), listBeanType)
                        if (list.size > 0) {
                            view?.findViewById<TextView>(R.id.mEnIncomeListNoData)?.visibility =View.GONE
                            // Page 1 replaces the rows. The first time, it also builds the adapter
                            // and attaches it and a vertical LinearLayoutManager to the
                            // RecyclerView. Later pages are added after the existing rows.
                            if (pageNo == 1) {
                                mList.clear()
                                mList.addAll(list)
                                if (mAdapter == null) {
                                    mAdapter = EntrustIncomeAdapter(mActivity, mList) {}
                                    view?.findViewById<RecyclerView>(R.id.mEnIncomeList)?.let {
                                        it.layoutManager = LinearLayoutManager(mActivity)
                                        it.adapter = mAdapter
                                    }
                                }else{
                                    mAdapter?.notifyDataSetChanged()
                                }
                            }else{
                                mList.addAll(list)
                                mAdapter?.notifyDataSetChanged()
                            }
                            if (list.size > 0) {
                                pageNo++
                            }
                        } else {
                            // An empty page 1 clears the rows and shows the no-data label. An
                            // empty later page leaves the loaded rows in place.
                            if (pageNo == 1) {
                                mList.clear()
                                mAdapter?.notifyDataSetChanged()
                                view?.findViewById<TextView>(R.id.mEnIncomeListNoData)?.visibility =View.VISIBLE

                            }
                        }
                    }else{
                        // A non-200 code, an empty body or a failed request clears every row,
                        // whatever the page.
                        mList.clear()
                        mAdapter?.notifyDataSetChanged()
                        view?.findViewById<TextView>(R.id.mEnIncomeListNoData)?.visibility =View.VISIBLE
                    }
                } else {
                    mList.clear()
                    mAdapter?.notifyDataSetChanged()
                    view?.findViewById<TextView>(R.id.mEnIncomeListNoData)?.visibility =View.VISIBLE
                }
            }

            override fun onFailure(message: Exception?) {
                mList.clear()
                mAdapter?.notifyDataSetChanged()
                view?.findViewById<TextView>(R.id.mEnIncomeListNoData)?.visibility =View.VISIBLE
            }
        })
    }

    /**
     * Opens the date panel when it is hidden and closes it otherwise. Opening restyles the
     * selector with a darker color and an up arrow, sets up the calendar, and attaches the
     * selection, reset and confirm handlers again on each opening.
     */
    private fun showCalendarView() {
        // The backdrop is hidden first, so when the panel turns out to be open and is being
        // closed, it does not stay behind.
        if (view!!.findViewById<View>(R.id.mEnIncomeBgView)?.visibility != View.GONE) {
            view!!.findViewById<View>(R.id.mEnIncomeBgView)?.visibility = View.GONE
        }
        if (view!!.findViewById<View>(R.id.mEnIncomeDateParent)?.visibility == View.GONE) {
            view!!.findViewById<View>(R.id.mEnIncomeDateParent)?.visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.mEnIncomeBgView)?.visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.mEnIncomeSelect)?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_515256))
            val drawable = ContextCompat.getDrawable(mActivity, R.drawable.ic_grab_up)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            view!!.findViewById<TextView>(R.id.mEnIncomeSelect)?.setCompoundDrawables(null, null, drawable, null)

            // selectable range: from the end of the month 18 months ago to the end of next month
            val rangeStartTime = Date(System.currentTimeMillis())
            val rangeStartTimeCld: Calendar = DateUtils.calendar(rangeStartTime)
            // Calendar.add keeps the day within the target month, and the day is then set to that
            // month's last day. So for any current day, the start is the last day of the month
            // eighteen months back.
            rangeStartTimeCld.add(Calendar.MONTH, -18)
            rangeStartTimeCld[Calendar.DAY_OF_MONTH] = DateUtils.maxDaysOfMonth(rangeStartTimeCld.time)
            val rangeEndTime = DateUtils.calendar(rangeStartTime).apply {
                this.add(Calendar.MONTH, 1)
                this[Calendar.DAY_OF_MONTH] = DateUtils.maxDaysOfMonth(this.time)
            }
            view!!.findViewById<CalendarView>(R.id.mETopCalendarList)?.adapter?.let {
                it.notify(true)?.single(true)
                    ?.festivalProvider(MyFestivalProvider())
                    ?.valid(rangeStartTimeCld.time, rangeEndTime.time)
                    ?.intervalNotes("选择", "结束")
                    ?.select(rangeStartTime, rangeStartTime)
                    ?.range(rangeStartTimeCld.time, rangeEndTime.time)
                    ?.refresh()
            }

            // A negative position from getDatePosition becomes 0. The value is then capped at
            // itemCount - 1, so with 20 items a position of 25 becomes 19.
            var index = (view!!.findViewById<CalendarView>(R.id.mETopCalendarList)?.adapter?.getDatePosition(rangeStartTime)
                ?: 0).coerceAtLeast(0)
            index = index.coerceAtMost((view!!.findViewById<CalendarView>(R.id.mETopCalendarList)?.adapter?.itemCount ?: 0) - 1)
            view!!.findViewById<CalendarView>(R.id.mETopCalendarList)?.layoutManager?.scrollToPositionWithOffset(index, 0)
            // A single tap only stores the formatted day in createTime; the list is not reloaded
            // until confirm. A range selection is only logged.
            view!!.findViewById<CalendarView>(R.id.mETopCalendarList)?.adapter?.setOnCalendarSelectedListener(object : OnDateSelectedListener {
                override fun onSingleSelected(date: Date) {
                    LogUtils.d("=====单选" + date.time)
                    createTime = TimeUtils.getFormatTime("yyyy-MM-dd", date)
                    LogUtils.d("====" + createTime)
                }

                override fun onRangeSelected(start: Date, end: Date) {
                    LogUtils.d("=====多选" + start.time + "===" + end.time)
                }
            })

            // Reset clears the pending filter, selects the current day again, and scrolls back to
            // the index worked out when the panel opened. The list is not reloaded and
            // confirmedTime is not changed.
            view!!.findViewById<TextView>(R.id.mETopCalendarRestart)?.setOnClickListener {
                createTime = ""
                view!!.findViewById<CalendarView>(R.id.mETopCalendarList)?.adapter?.let {
                    it.notify(true)?.single(true)
                        ?.festivalProvider(MyFestivalProvider())
                        ?.valid(rangeStartTimeCld.time, rangeEndTime.time)
                        ?.intervalNotes("选择", "结束")
                        ?.select(rangeStartTime.time, rangeStartTime.time)
                        ?.range(rangeStartTimeCld.time, rangeEndTime.time)
                        ?.refresh()
                }

                view!!.findViewById<CalendarView>(R.id.mETopCalendarList).layoutManager.scrollToPositionWithOffset(index, 0)
            }

            // Confirm closes the panel, commits createTime to confirmedTime, and reloads from page
            // 1. The selector then shows the chosen day, or the placeholder text when no day is
            // set.
            view!!.findViewById<TextView>(R.id.mETopCalendarConfirm)?.setOnClickListener {
                if (view!!.findViewById<View>(R.id.mEnIncomeDateParent)?.visibility != View.GONE) {
                    view!!.findViewById<View>(R.id.mEnIncomeDateParent)?.visibility = View.GONE
                }
                if (view!!.findViewById<View>(R.id.mEnIncomeBgView)?.visibility != View.GONE) {
                    view!!.findViewById<View>(R.id.mEnIncomeBgView)?.visibility = View.GONE
                }
                pageNo = 1
                confirmedTime = createTime
                getWithdrawalList()
                if (createTime == "") {
                    view!!.findViewById<TextView>(R.id.mEnIncomeSelect)?.text = "选择日期"
                } else {
                    view!!.findViewById<TextView>(R.id.mEnIncomeSelect)?.text = createTime
                }
                view!!.findViewById<View>(R.id.mEnIncomeDateParent)?.visibility = View.GONE
                view!!.findViewById<View>(R.id.mEnIncomeBgView)?.visibility = View.GONE
                view!!.findViewById<TextView>(R.id.mEnIncomeSelect)?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
                val downDrawable = ContextCompat.getDrawable(mActivity, R.drawable.ic_grab_down)
                downDrawable?.setBounds(0, 0, downDrawable.intrinsicWidth, downDrawable.intrinsicHeight)
                view!!.findViewById<TextView>(R.id.mEnIncomeSelect)?.setCompoundDrawables(null, null, downDrawable, null)
            }
        } else {
            // Closing without confirming throws away a day picked but not confirmed, so the next
            // request still uses the last confirmed filter.
            createTime = confirmedTime
            view!!.findViewById<View>(R.id.mEnIncomeDateParent)?.visibility = View.GONE
            view!!.findViewById<View>(R.id.mEnIncomeBgView)?.visibility = View.GONE
            view!!.findViewById<TextView>(R.id.mEnIncomeSelect)?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
            val drawable = ContextCompat.getDrawable(mActivity, R.drawable.ic_grab_down)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            view!!.findViewById<TextView>(R.id.mEnIncomeSelect)?.setCompoundDrawables(null, null, drawable, null)
        }
    }

    /**
     * Public entry that reloads only the balance; the list and the date filter stay as they are.
     */
    fun refreshItemData(){
        getIncomeAccountBalance()
    }
}
