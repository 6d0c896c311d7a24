/*
 * Fetches a paged list of orders from the server and filters it by creation time, product type,
 * city and commission range, each set through one of the five entries in a filter bar. Each entry
 * opens a panel over a shared background view (mFmEGONBgView), and opening one panel hides the
 * others. Picking a value writes the matching filter field, and applying it resets pageNo to 1 and
 * calls getOrderList, which rebuilds mList and the adapter it shares. Cities the user picks are
 * counted and stored as JSON through MmkvHelper, then shown again as tags. grabTask sends a grab
 * request for a task and shows a success dialog. onAttach must run before anything that touches
 * mActivity.
 */
package com.nortetor.ip360.entrust

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.citylist.CityInfoBean
import com.nortetor.ip360.citylist.CityListLoader
import com.nortetor.ip360.citylist.UsedCityBean
import com.nortetor.ip360.entrust.bean.EntrustOrderBean
import com.nortetor.ip360.entrust.calendarview.DateUtils
import com.nortetor.ip360.entrust.calendarview.MyFestivalProvider
import com.nortetor.ip360.entrust.calendarview.OnDateSelectedListener
import com.nortetor.ip360.entrust.calendarview.TimeUtils
import com.nortetor.ip360.invoices.ConnectCallBack
import com.nortetor.ip360.rongyun.RongConnectUtils
import app.toast.ToastUtil
import com.nortetor.ip360.utils.MmkvHelper
import com.nortetor.ip360.utils.HttpClient
import com.nortetor.ip360.utils.location.LocationCodeCallback
import com.nortetor.ip360.utils.location.LocationProvider
import com.nortetor.ip360.utils.location.LocationProviderFactory
import com.yanzhenjie.permission.AndPermission
import app.config.UrlConstants
import app.dialog.DialogHelper
import kotlinx.android.synthetic.main.fragment_entrust_grab_orders.*
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import org.json.JSONObject

/**
 * The code expects its host to be EntrustMainActivity. grabTask, the progress calls and the
 * success dialog all call into that activity.
 */
class EntrustGrabOrdersFragment : BaseWhiteFragment(),
    View.OnClickListener {
    // Set from the host on attach, so the system can recreate the fragment with no arguments.
    lateinit var mActivity: EntrustMainActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host makes this cast throw ClassCastException. Every method below that uses
        // mActivity relies on this assignment having run first.
        mActivity = context as EntrustMainActivity
    }

    /**
     * Stays null until the first non-empty first page arrives, so the earlier
     * mAdapter?.notifyDataSetChanged() calls do nothing.
     */
    private var mAdapter: EntrustGrabOrdersAdapter? = null //订单列表
    private var mStateSelectAdapter: EntrustPriceSelectAdapter? = null //状态
    private var mPriceSelectAdapter: EntrustPriceSelectAdapter? = null //佣金
    private var mTypeSelectAdapter: EntrustPriceSelectAdapter? = null //类型
    private var mTimeSelectAdapter: EntrustPriceSelectAdapter? = null //时间

    /**
     * Each value is the index of the chosen item in the matching list. pricePosition is -1 while
     * the slider holds a custom range that matches no preset.
     */
    private var pricePosition = 0
    private var statePosition = 0
    private var typePosition = 0
    private var timePosition = 0
    /**
     * Makes sure the slider defaults are set only on the first opening of the commission panel.
     */
    private var isShowPrice = false

    /**
     * Filled only by a location fix with code 1. A tap on the located city name copies these
     * values into the current selection.
     */
    var currentProvince = ""
    var currentProvinceCode = ""
    var currentCity = ""
    var currentCityCode = ""
    /**
     * The adapter keeps this same list instance. Clearing or adding here and then calling
     * notifyDataSetChanged is how the rows change.
     */
    val mList = ArrayList<EntrustOrderBean>()

    private var entrustStateDialog: EntrustGrabStateDialog? = null //委托状态抢单成功
    private var entrustHintDialog: EntrustHintDialog? = null //提示框
    /**
     * Because of lazy, the provider is built on first access. onDestroy calls location.stop(),
     * which builds it there if it was never used before.
     */
    private val location: LocationProvider by lazy { LocationProviderFactory().createProvider(0) } //定位

    private val priceList = ArrayList<String>()
    private val stateList = ArrayList<String>()
    private val typeList = ArrayList<String>()
    private val timeList = ArrayList<String>()

    /**
     * Text shown on the time entry of the bar once the time panel is confirmed.
     */
    private var timeStr = ""
    /**
     * Bounds sent as createStartTime and createEndTime in "yyyy-MM-dd HH:mm:ss" form. An empty
     * string leaves the parameter out.
     */
    private var createStartTime = ""
    private var createEndTime = ""
    /**
     * Only read and written through getType and setType. getOrderList never sends it.
     */
    private var type = "0"
    /**
     * An empty value means nationwide. Unlike the other filters, it is always sent, even when
     * empty.
     */
    private var locationCityId = ""
    /**
     * The next page to request. It goes up only after a non-empty page arrives, and every filter
     * change resets it to 1.
     */
    private var pageNo = 1 //页码
    private var pageSz = 10 //每页显示的数量
    private var productCode = ""
    /**
     * Written in yuan as the panel shows them. "0" with an empty end means no limit. getOrderList
     * multiplies both by 100 before sending.
     */
    private var initialCommission = "0"
    private var endCommission = ""

    /**
     * Province groups, each holding its own cityList. The expandable list indexes it by group and
     * child position.
     */
    private var cityList = ArrayList<CityInfoBean>()
    private var mCityAdapter: CitySelectAdapter? = null
    /**
     * Saved used-city records, with a parallel list of their location texts. saveNativeCity uses
     * the text list for its contains check.
     */
    private var mTabList = ArrayList<UsedCityBean>()
    private var mTabStringList = ArrayList<String>()
    private var locationPopup: PopupWindow? = null // 定义弹出window

    /**
     * Connects the five bar entries to onClick. Pull-to-refresh starts over from page 1. Load-more
     * asks for whatever page pageNo holds now.
     */
    override fun initData() {
        mFmEGOSelectParent1?.setOnClickListener(this)
        mFmEGOSelectParent2?.setOnClickListener(this)
        mFmEGOSelectParent3?.setOnClickListener(this)
        mFmEGOSelectParent4?.setOnClickListener(this)
        mFmEGOSelectParent5?.setOnClickListener(this)
        initBgView()
        mFmEGORefreshParent?.setOnRefreshListener { refreshLayout ->
            refreshCurrentData()
        }
        mFmEGORefreshParent?.setOnLoadMoreListener {
            getOrderList()
            // Stops the load-more footer as soon as the request is sent, without waiting for the
            // reply. onSuccess calls finishLoadMore again when rows come back.
            mFmEGORefreshParent.finishLoadMore()
        }
    }

    //获取任务列表
    private fun getOrderList() {
        // Builds the query from the current filter fields and leaves out any empty optional
        // filter. locationCityId, pageNo and pageSz are always sent. The callback decides between
        // replacing and appending by looking at pageNo, so callers must reset pageNo before a new
        // query.
        val map = HashMap<String, String>()
        map["locationCityId"] = locationCityId
        map["pageNo"] = pageNo.toString()
        map["pageSz"] = pageSz.toString()
        // An empty productCode means all types, so no type parameter is sent.
        if (productCode != "") {
            map["productCode"] = productCode
        }
        if (createStartTime != "") {
            map["createStartTime"] = createStartTime
        }
        if (createEndTime != "") {
            map["createEndTime"] = createEndTime
        }
        if (initialCommission != "") {
            // For example, a start of "150" is sent as "15000". toInt needs integer text, and
            // every value this fragment writes is integer text.
            map["initialCommission"] = (initialCommission.toInt() * 100).toString()
        }
        if (endCommission != "") {
            // An empty endCommission means no upper bound, so only the lower one is sent.
            map["endCommission"] = (endCommission.toInt() * 100).toString()
        }
        HttpClient.getWithParams(UrlConstants.ENTRUST_ORDER_LIST, map, object : ConnectCallBack {
            override fun onFailure(message: Exception?) {
                // A failed first-page request empties the list and shows the no-data view. A
                // failed load-more keeps the rows already loaded.
                if (pageNo == 1) {
                    mList.clear()
                    mAdapter?.notifyDataSetChanged()
                    mFmEGONoData?.visibility = View.VISIBLE
                }

            }

            override fun onSuccess(success: String?) {
                if (success != null) {
                    val obj = JSONObject(success)
                    // The code is compared as text. The rows are parsed from the "datas" field
                    // into EntrustOrderBean objects.
                    if (obj.optString("code") == "200") {
                        val list = Gson().fromJson<ArrayList<EntrustOrderBean>>(
                            obj.optString("datas").toString(),
                            object : TypeToken<ArrayList<EntrustOrderBean>>() {}.type
                        )
                        // A non-empty page either replaces rows (page 1) or is added after them
                        // (later pages).
                        if (list.size > 0) {
                            // Page 1 stops the refresh indicator, hides the no-data view and swaps
                            // the rows in place. The adapter and its LinearLayoutManager are
                            // created only on the first such page.
                            if (pageNo == 1) {
                                mFmEGORefreshParent?.finishRefresh()
                                if (mFmEGONoData?.visibility != View.GONE) {
                                    mFmEGONoData?.visibility = View.GONE
                                }
                                mList.clear()
                                mList.addAll(list)
                                if (mAdapter == null) {
                                    //抢单事件回调
                                    mAdapter = EntrustGrabOrdersAdapter(
                                        mActivity,
                                        mList,
                                        GrabOrderClickAction(this@EntrustGrabOrdersFragment)
                                    )
                                    mFmEGORefreshList?.layoutManager = LinearLayoutManager(mActivity)
                                    mFmEGORefreshList?.adapter = mAdapter
                                } else {
                                    mAdapter?.notifyDataSetChanged()
                                }
                            } else {
                                // A later page adds its rows after the ones already shown.
                                mFmEGORefreshParent?.finishLoadMore()
                                mList.addAll(list)
                                mAdapter?.notifyDataSetChanged()
                            }
                            // pageNo moves forward only after rows arrive. An empty page leaves it
                            // as it is, so the next load-more asks for the same page again.
                            if (list.size > 0) pageNo++
                        } else {
                            // An empty page stops both indicators. On page 1 it also clears the
                            // rows and shows the no-data view. On later pages the rows already
                            // loaded stay.
                            mFmEGORefreshParent?.finishRefresh()
                            mFmEGORefreshParent?.finishLoadMore()
                            if (pageNo == 1) {
                                mList.clear()
                                mAdapter?.notifyDataSetChanged()
                                mFmEGONoData?.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        // Any code other than "200" clears the rows and shows the no-data view,
                        // whatever the page. A null body changes nothing.
                        mList.clear()
                        mAdapter?.notifyDataSetChanged()
                        mFmEGONoData?.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * Each entry opens or closes its own panel. The show methods hide the other panels first.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mFmEGOSelectParent1 -> {
                showCalendarView()//选择时间
            }
            R.id.mFmEGOSelectParent2 -> {
                showTypeSelect() //选择类型
            }
            R.id.mFmEGOSelectParent3 -> {
                // When the city panel is open, this entry closes it and the background view itself
                // instead of calling showCityView, and then resets the bar entry.
                val isVisible = mFmEGONLocation?.visibility == View.VISIBLE

                if (isVisible) {
                    mFmEGONLocation?.visibility = View.GONE
                    mFmEGONBgView?.visibility = View.GONE
                    showWindowPosition(2, true)
                } else
                    showCityView()

            }
            R.id.mFmEGOSelectParent4 -> {
                showPriceSelect() //选择佣金
            }
            R.id.mFmEGOSelectParent5 -> {
                showStateSelect() //选择状态
            }
        }
    }

    private fun initBgView() {
        // A tap on the background closes whatever panel is open and resets the bar. When the
        // commission panel is open, the tap does nothing, and that panel closes only through its
        // own confirm, null view or bar entry.
        mFmEGONBgView?.setOnClickListener {
            if ((mFmEGONPriceParent != null && mFmEGONPriceParent.visibility == View.VISIBLE)
            ) {
            } else {
                showWindowPosition(-1)
                mFmEGONBgView?.visibility = View.GONE
                if (mFmEGONLocation != null && mFmEGONLocation.visibility == View.VISIBLE) mFmEGONLocation?.visibility =
                    View.GONE
                if (mFmEGONPoStateList != null && mFmEGONPoStateList.visibility == View.VISIBLE) mFmEGONPoStateList?.visibility =
                    View.GONE
                if (mFmEGONPriceParent != null && mFmEGONPriceParent.visibility == View.VISIBLE) mFmEGONPriceParent?.visibility =
                    View.GONE
                if (mFmEGONPoTypeList != null && mFmEGONPoTypeList.visibility == View.VISIBLE) mFmEGONPoTypeList?.visibility =
                    View.GONE
                if (mFmEGONPoTimeParent != null && mFmEGONPoTimeParent.visibility == View.VISIBLE) mFmEGONPoTimeParent?.visibility =
                    View.GONE
            }
        }
        // The starting label says nationwide, which matches the empty locationCityId.
        mPGLocationName2?.text = "当前选择：全国"
    }

    //日历选择器刷新界面
    private fun showCalendarView() {
        // Hides the other panels, then opens or closes the time panel. On its first opening it
        // builds the calendar, the three presets and the confirm and reset handlers, all guarded
        // by mTimeSelectAdapter being null. On later openings it only redraws the presets. Picks
        // change the time fields, but a request is made only on confirm.
        if (mFmEGONBgView != null && mFmEGONBgView.visibility == View.VISIBLE) {
            mFmEGONBgView?.visibility = View.GONE
        }
        if (mFmEGONPoTypeList != null && mFmEGONPoTypeList.visibility == View.VISIBLE) {
            mFmEGONPoTypeList?.visibility = View.GONE
        }
        if (mFmEGONLocation != null && mFmEGONLocation.visibility == View.VISIBLE) {
            mFmEGONLocation?.visibility = View.GONE
        }
        if (mFmEGONPriceParent != null && mFmEGONPriceParent.visibility == View.VISIBLE) {
            mFmEGONPriceParent?.visibility = View.GONE
        }
        if (mFmEGONPoStateList != null && mFmEGONPoStateList.visibility == View.VISIBLE) {
            mFmEGONPoStateList?.visibility = View.GONE
        }
        if (mFmEGONPoTimeParent != null && mFmEGONPoTimeParent.visibility == View.GONE) {
            mFmEGONPoTimeParent?.visibility = View.VISIBLE
            mFmEGONBgView?.visibility = View.VISIBLE
            showWindowPosition(0)
            if (mTimeSelectAdapter == null) {
                //选择日期
                val currTime = Date(System.currentTimeMillis())//当前时间
                // Thirty days in milliseconds is 2,592,000,000. That is larger than Int.MAX_VALUE
                // (2,147,483,647), so the L suffixes are needed to keep the product from
                // overflowing.
                val minDate = Date(System.currentTimeMillis() - (30L * 24L * 60L * 60L * 1000L))//1个月前日期
                // The selectable window runs from minDate to twelve calendar months after minDate.
                // It is passed to both valid and range below.
                val calendar = DateUtils.calendar(minDate)
                calendar.add(Calendar.MONTH, 12)//最多选择12个月后的日期
                val maxDate = calendar.time
                // Sets up the calendar for range selection, with notes on the start and end cells,
                // and starts it with today as both start and end.
                mFmCalendarList?.adapter
                    ?.notify(false)
                    ?.single(false)
                    ?.festivalProvider(MyFestivalProvider())
                    ?.valid(minDate, maxDate)
                    ?.intervalNotes(
                        "开始",
                        "结束"
                    )
                    ?.select(currTime.time, currTime.time)
                    ?.range(minDate, maxDate)
                    ?.refresh()
                // Finds today's position in the calendar and keeps it between 0 and itemCount - 1.
                // The value is captured here and reused by every later scroll back to today.
                var scrollPos = mFmCalendarList?.adapter?.getDatePosition(currTime) ?: 0
                scrollPos = scrollPos.coerceAtLeast(0)
                scrollPos = scrollPos.coerceAtMost((mFmCalendarList?.adapter?.itemCount ?: 0) - 1)
                mFmCalendarList?.layoutManager?.scrollToPositionWithOffset(scrollPos, 0)
                //日期选择监听
                mFmCalendarList?.adapter?.setOnCalendarSelectedListener(object : OnDateSelectedListener {
                    override fun onSingleSelected(date: Date) {
                        LogUtils.d("=====单选" + date.time)
                    }

                    // The start keeps the full time of startDate, while the end is forced to
                    // 23:59:59 on endDate's day. timeStr joins the two "MMdd" forms with a hyphen.
                    // A custom range turns off any preset by moving the highlight back to 0.
                    override fun onRangeSelected(startDate: Date, endDate: Date) {
                        createStartTime = TimeUtils.getFormatTime("yyyy-MM-dd HH:mm:ss", startDate)
                        createEndTime = TimeUtils.getFormatTime("yyyy-MM-dd", endDate) + " 23:59:59"
                        val start = TimeUtils.getFormatTime("MMdd", startDate)
                        val end = TimeUtils.getFormatTime("MMdd", endDate)
                        timeStr = "$start-$end"
                        LogUtils.d("=====多选" + createStartTime + "===" + createEndTime)
                        LogUtils.d("=====多选" + start + "===" + end)
                        if (timePosition != 0) {
                            timePosition = 0
                            mTimeSelectAdapter?.selectPosition = timePosition
                            mTimeSelectAdapter?.notifyDataSetChanged()
                        }
                    }
                })
                //渲染列表内容
                timeList.add("全部时间")
                timeList.add("一周内")
                timeList.add("一月内")
                // A preset click records its index and label, sets the time bounds, and redraws
                // the calendar selection to match. The list is fetched only on confirm.
                mTimeSelectAdapter = EntrustPriceSelectAdapter(mActivity, timeList) { position, type ->
                    timePosition = position
                    timeStr = timeList[position]
                    when (position) {
                        // "全部时间" clears both bounds, so no time parameters are sent, and puts the
                        // calendar selection back on today.
                        0 -> {
                            createStartTime = ""
                            createEndTime = ""
                            mFmCalendarList?.adapter
                                ?.notify(false)
                                ?.single(false)
                                ?.festivalProvider(MyFestivalProvider())
                                ?.valid(minDate, maxDate)
                                ?.intervalNotes(
                                    "开始",
                                    "结束"
                                )
                                ?.select(currTime.time, currTime.time)
                                ?.range(minDate, maxDate)
                                ?.refresh()
                        }
                        1 -> {
                            // 86400000 ms is one day, so this range runs from the start of the day
                            // seven days ago to the end of today.
                            createStartTime = TimeUtils.getFormatTime("yyyy-MM-dd", Date(currTime.time - (86400000L * 7L))) + " 00:00:00"
                            createEndTime = TimeUtils.getFormatTime("yyyy-MM-dd", currTime) + " 23:59:59"
                            mFmCalendarList?.adapter
                                ?.notify(false)
                                ?.single(false)
                                ?.festivalProvider(MyFestivalProvider())
                                ?.valid(minDate, maxDate)
                                ?.intervalNotes(
                                    "开始",
                                    "结束"
                                )
                                ?.select(currTime.time - (86400000L * 7L), currTime.time)
                                ?.range(minDate, maxDate)
                                ?.refresh()
                        }
                        2 -> {
                            // This range runs from the start of the day 30 days ago to the end of
                            // today.
                            createStartTime = TimeUtils.getFormatTime("yyyy-MM-dd", minDate) + " 00:00:00"
                            createEndTime = TimeUtils.getFormatTime("yyyy-MM-dd", currTime) + " 23:59:59"
                            mFmCalendarList?.adapter
                                ?.notify(false)
                                ?.single(false)
                                ?.festivalProvider(MyFestivalProvider())
                                ?.valid(minDate, maxDate)
                                ?.intervalNotes(
                                    "开始",
                                    "结束"
                                )
                                ?.select(minDate.time, currTime.time)
                                ?.range(minDate, maxDate)
                                ?.refresh()
                        }
                        else -> {
                            createStartTime = ""
                            createEndTime = ""
                            val calendar = Calendar.getInstance()
                            calendar.time = currTime
                            val dayWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1
                            val startDate: Date
                            val endDate: Date
                            if (dayWeek <= 0) {
                                startDate = Date(System.currentTimeMillis() - 86400000L)
                                endDate = Date(System.currentTimeMillis())
                            } else if (dayWeek == 6) {
                                startDate = Date(System.currentTimeMillis())
                                endDate = Date(System.currentTimeMillis() + 86400000L)
                            } else {
                                startDate = Date(System.currentTimeMillis() + (6 - dayWeek) * 86400000L)
                                endDate = Date(System.currentTimeMillis() + (7 - dayWeek) * 86400000L)
                            }
                            mFmCalendarList?.adapter
                                ?.notify(false)
                                ?.single(false)
                                ?.festivalProvider(MyFestivalProvider())
                                ?.valid(minDate, maxDate)
                                ?.intervalNotes(
                                    "开始",
                                    "结束"
                                )
                                ?.select(startDate.time, endDate.time)
                                ?.range(minDate, maxDate)
                                ?.refresh()
                        }
                    }
                    // After any preset, the calendar scrolls back to the position of today found
                    // at the first opening.
                    mFmCalendarList?.layoutManager?.scrollToPositionWithOffset(scrollPos, 0)
                }
                // Four columns, so the three presets sit in one row.
                mFmGrabCalendarTimeList?.layoutManager = GridLayoutManager(mActivity, 4)
                mFmGrabCalendarTimeList?.adapter = mTimeSelectAdapter
                //监听弹框事件
                mFmGrabCalendarConfirm?.setOnClickListener {
                    mFmEGONPoTimeParent.visibility = View.GONE
                    mFmEGONBgView?.visibility = View.GONE
                    pageNo = 1
                    getOrderList()
                    showWindowPosition(0, true)
                    if (timeStr.isNotEmpty()) mFmEGOSelectTitle1?.text = timeStr
                }
                // Clears both bounds, sets the title text to "时间" and puts the calendar back on
                // today. No request is made, and the bar title is updated only on the next
                // confirm.
                mFmGrabCalendarRestart?.setOnClickListener {
                    createStartTime = ""
                    createEndTime = ""
                    timeStr = "时间"
                    mFmCalendarList?.adapter
                        ?.notify(false)
                        ?.single(false)
                        ?.festivalProvider(MyFestivalProvider())
                        ?.valid(minDate, maxDate)
                        ?.intervalNotes(
                            "开始",
                            "结束"
                        )
                        ?.select(currTime, currTime)
                        ?.range(minDate, maxDate)
                        ?.refresh()
                    mFmCalendarList?.layoutManager?.scrollToPositionWithOffset(scrollPos, 0)
                    if (timePosition != 0) {
                        timePosition = 0
                        mTimeSelectAdapter?.selectPosition = timePosition
                        mTimeSelectAdapter?.notifyDataSetChanged()
                    }
                }
            } else {
                // On later openings the calendar keeps its last selection, and only the presets
                // are redrawn.
                mTimeSelectAdapter?.notifyDataSetChanged()
            }
        } else {
            // A tap on the time entry while its panel is open closes it without fetching.
            mFmEGONPoTimeParent.visibility = View.GONE
            mFmEGONBgView?.visibility = View.GONE
            showWindowPosition(0, true)
        }
    }

    //城市选择器
    @SuppressLint("SetTextI18n")
    private fun showCityView() {
        // Hides the other panels, then opens or closes the city panel. On every call it reloads
        // the used-city tags from storage and sets its click handlers again, replacing the earlier
        // ones. Only the first call loads the province list and asks for a location.
        if (mFmEGONBgView != null && mFmEGONBgView.visibility == View.VISIBLE) {
            mFmEGONBgView?.visibility = View.GONE
        }
        if (mFmEGONPriceParent != null && mFmEGONPriceParent.visibility == View.VISIBLE) {
            mFmEGONPriceParent?.visibility = View.GONE
        }
        if (mFmEGONPoTypeList != null && mFmEGONPoTypeList.visibility == View.VISIBLE) {
            mFmEGONPoTypeList?.visibility = View.GONE
        }
        if (mFmEGONPoStateList != null && mFmEGONPoStateList.visibility == View.VISIBLE) {
            mFmEGONPoStateList?.visibility = View.GONE
        }
        if (mFmEGONPoTimeParent != null && mFmEGONPoTimeParent.visibility == View.VISIBLE) {
            mFmEGONPoTimeParent?.visibility = View.GONE
        }
        if (mFmEGONLocation != null && mFmEGONLocation.visibility == View.GONE) {
            mFmEGONLocation?.visibility = View.VISIBLE
            showWindowPosition(2)
        } else {
            mFmEGONLocation?.visibility = View.GONE
            showWindowPosition(2, true)
        }
        //点击空白区域隐藏选择框
        mFmEGONLocation?.setOnClickListener {
            mFmEGONLocation?.visibility = View.GONE
        }
        //获取缓存地址
        mTabList.clear()
        mTabStringList.clear()
        // Reads the JSON list that saveNativeCity writes, under the same key and store name.
        val nativeCity = MmkvHelper.getString("cityData", "cityInfo")
        if (!nativeCity.isBlank()) {
            val list = Gson().fromJson<ArrayList<UsedCityBean>>(
                nativeCity,
                object : TypeToken<ArrayList<UsedCityBean>>() {}.type
            )
            LogUtils.d("========dingwei" + Gson().toJson(list))
            mTabList.addAll(list)
            // Builds the parallel list of location texts again, so saveNativeCity's contains check
            // matches the tags.
            for (i in mTabList) {
                mTabStringList.add(i.location)
            }
            mPGLocationUsedCity?.setLabels(mTabList)
        }

        //获取地址列表
        if (mCityAdapter == null) {
            // Runs once: it loads the province data, installs the adapter, and starts the
            // permission request and location lookup.
            val loader = CityListLoader.getInstance()
            cityList = loader.loadProvinceData(mActivity)
            mCityAdapter = CitySelectAdapter(mActivity, cityList)
            mPGLocationList?.setAdapter(mCityAdapter)
            getLocation()
        }
        //定位
        mPGLocationStart?.setOnClickListener {
            // When ToastUtil.isFastClick(1000) returns true, the tap is ignored and no new
            // location request starts.
            if (ToastUtil.isFastClick(1000))
                return@setOnClickListener
            // The progress shown here is hidden again by both location callbacks and by the denial
            // path.
            mActivity.showProgress("定位中...")
            mPGLocationName?.text = "定位中..."
            getLocation()
        }
        //点击当前城市
        mPGLocationName?.setOnClickListener {
            // Works only after a fix, and also rejects the literal text "null". It copies the
            // located province and city into the selection fields, saves the city as used and
            // fetches page 1.
            if (currentCity.isNotEmpty() && currentCity != "null") {
                currentLocation = currentCity
                provinceLocation = currentProvince
                provinceCode = currentProvinceCode
                cityCode = currentCityCode
                locationCityId = currentCityCode
                mFmEGOSelectTitle3?.text = currentCity
                mPGLocationName2?.text = "当前选择：$currentCity"
                mFmEGONLocation?.visibility = View.GONE
                saveNativeCity()
                pageNo = 1
                getOrderList()
                showWindowPosition(2, true)
            }
        }
        // position indexes mTabList, because the labels were set from that same list in
        // showCityView.
        mPGLocationUsedCity?.setOnLabelClickListener { label, position ->
            provinceCode = mTabList[position].provinceId
            cityCode = mTabList[position].cityId
            currentLocation = mTabList[position].location
            provinceLocation = mTabList[position].provinceLocation
            locationCityId = mTabList[position].cityId
            mFmEGOSelectTitle3?.text = mTabList[position].location
            mPGLocationName2?.text = "当前选择：" + mTabList[position].location
            mFmEGONLocation?.visibility = View.GONE
            mFmEGONBgView?.visibility = View.GONE
            saveNativeCity()
            pageNo = 1
            getOrderList()
            showWindowPosition(2, true)
        }
        //监听列表点击事件
        mPGLocationList?.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            val cityInfoBean = cityList[groupPosition].cityList[childPosition]
            locationCityId = cityInfoBean.id
            mFmEGOSelectTitle3?.text = cityInfoBean.name
            mPGLocationName2?.text = "当前选择：" + cityInfoBean.name
            mFmEGONLocation?.visibility = View.GONE
            mFmEGONBgView?.visibility = View.GONE
            provinceLocation = cityList[groupPosition].name
            provinceCode = cityList[groupPosition].id
            cityCode = cityInfoBean.id
            currentLocation = cityInfoBean.name
            saveNativeCity()
            pageNo = 1
            getOrderList()
            showWindowPosition(2, true)
            true
        }
        //全部
        mPGLocationSelectAll?.setOnClickListener {
            locationCityId = ""
            mFmEGOSelectTitle3?.text = "全国"
            mPGLocationName2?.text = "当前选择：全国"
            mFmEGONLocation?.visibility = View.GONE
            mFmEGONBgView?.visibility = View.GONE
            provinceLocation = ""
            provinceCode = ""
            cityCode = ""
            currentLocation = ""
            pageNo = 1
            getOrderList()
            showWindowPosition(2, true)
        }
    }

    //佣金范围选择器
    private fun showPriceSelect() {
        // Hides the other panels, then opens or closes the commission panel. The panel holds a
        // slider in steps of 50 yuan and a grid of eight presets, and both write initialCommission
        // and endCommission. Confirm clears the rows and fetches page 1. Reset and the null view
        // make no request.
        if (mFmEGONBgView != null && mFmEGONBgView.visibility == View.VISIBLE) {
            mFmEGONBgView?.visibility = View.GONE
        }
        if (mFmEGONPoStateList != null && mFmEGONPoStateList.visibility == View.VISIBLE) {
            mFmEGONPoStateList?.visibility = View.GONE
        }
        if (mFmEGONLocation != null && mFmEGONLocation.visibility == View.VISIBLE) {
            mFmEGONLocation?.visibility = View.GONE
        }
        if (mFmEGONPoTypeList != null && mFmEGONPoTypeList.visibility == View.VISIBLE) {
            mFmEGONPoTypeList?.visibility = View.GONE
        }
        if (mFmEGONPoTimeParent != null && mFmEGONPoTimeParent.visibility == View.VISIBLE) {
            mFmEGONPoTimeParent?.visibility = View.GONE
        }
        if (mFmEGONPriceParent != null && mFmEGONPriceParent.visibility == View.GONE) {
            mFmEGONPriceParent?.visibility = View.VISIBLE
            mFmEGONBgView?.visibility = View.VISIBLE
            mFmEGONPoPriceParent?.visibility = View.VISIBLE
            showWindowPosition(3)
            if (!isShowPrice) {
                isShowPrice = true
                // The slider runs from 0 to 41. Step 40 is 2000 yuan, and step 41 is shown as
                // "2000以上", meaning no upper bound.
                mFmEGONPoLine?.setMinValue(0)
                mFmEGONPoLine?.setMaxValue(41)
                //2000以上则认为没有最高价
                mFmEGONPoPrice?.text = "不限"
                mFmEGONPoStart?.text = "0"
                mFmEGONPoEnd?.text = "不限"
                mFmEGONPoLine?.setUnit("0", "2000以上")
            }
            LogUtils.d("=======" + mPriceSelectAdapter + "==" + priceList.size)
            //渲染数据
            if (mPriceSelectAdapter == null) {
                // The order of this list must match the cases in getPricePosition, which reads the
                // index.
                priceList.add("不限")
                priceList.add("100元以下")
                priceList.add("100-150元")
                priceList.add("150-200元")
                priceList.add("200-250元")
                priceList.add("250-300元")
                priceList.add("300-400元")
                priceList.add("400元以上")
                // Writes the preset label, then lets getPricePosition set the bounds, the start
                // and end texts and the slider thumbs.
                mPriceSelectAdapter = EntrustPriceSelectAdapter(mActivity, priceList) { position, type ->
                    mFmEGONPoPrice?.text = type
                    pricePosition = position
                    getPricePosition(position)
                }
                mFmEGONPoList?.layoutManager = GridLayoutManager(mActivity, 3)
                mFmEGONPoList?.adapter = mPriceSelectAdapter
            } else {
                // On later openings the highlight goes back to the last preset. It is -1 when the
                // slider set the range.
                mPriceSelectAdapter?.selectPosition = pricePosition
            }
            // Puts the slider, the texts and both bounds back to no limit. The list is fetched
            // only on confirm.
            mFmEGONPoRestart?.setOnClickListener {
                mFmEGONPoStart?.text = "0"
                mFmEGONPoEnd?.text = "不限"
                mFmEGONPoPrice?.text = "不限"
                mFmEGONPoLine?.setMinValue(0)
                mFmEGONPoLine?.setMaxValue(41)
                mFmEGONPoLine?.setUnit("0", "2000以上")
                pricePosition = 0
                mPriceSelectAdapter?.selectPosition = pricePosition
                initialCommission = "0"
                endCommission = ""
            }
            // Clears the shown rows before the request, then copies the panel's summary label onto
            // the bar entry.
            mFmEGONPoConfirm?.setOnClickListener {
                mFmEGONPriceParent?.visibility = View.GONE
                mFmEGONBgView?.visibility = View.GONE
                pageNo = 1
                mList.clear()
                mAdapter?.notifyDataSetChanged()
                getOrderList()
                showWindowPosition(3, true)
                mFmEGOSelectTitle4?.text = mFmEGONPoPrice?.text.toString()
            }
            // Closes without fetching. The bounds already chosen stay and are used by the next
            // request.
            mFmEGONPoNullView?.setOnClickListener {
                mFmEGONPriceParent?.visibility = View.GONE
                mFmEGONBgView?.visibility = View.GONE
                showWindowPosition(3, true)
            }
            //佣金范围滑动事件监听
            mFmEGONPoLine?.setSelectListener(object : DoubleSelectBar.DoubleBarSelectListener() {
                override fun getMaxString(value: Int): String {
                    return super.getMaxString(value)
                }

                @SuppressLint("SetTextI18n")
                override fun getMinMaxString(minValue: Int, maxValue: Int): String {
                    // A manual move turns off any preset by setting the highlight to -1.
                    if (pricePosition != -1) {
                        pricePosition = -1
                        mPriceSelectAdapter?.selectPosition = pricePosition
                    }
                    // Each step is 50 yuan. For example, minValue 2 and maxValue 6 give 100 and
                    // 300, and the label "100元-300元".
                    val min = minValue * 50
                    val max = maxValue * 50
                    initialCommission = min.toString()
                    endCommission = max.toString()
                    when {
                        // Using the whole span (0 to 41) counts as no limit and selects the "不限"
                        // preset.
                        minValue == 0 && maxValue >= 41 -> {
                            initialCommission = "0"
                            endCommission = ""
                            mFmEGONPoStart?.text = "0"
                            mFmEGONPoEnd?.text = "不限"
                            mFmEGONPoPrice?.text = "不限"
                            mFmEGONPoLine?.setMinValue(0)
                            mFmEGONPoLine?.setMaxValue(41)
                            mFmEGONPoLine?.setUnit("0", "2000以上")
                            pricePosition = 0
                            mPriceSelectAdapter?.selectPosition = pricePosition
                        }
                        // Dragging the lower thumb past 40 resets the bounds to no limit and puts
                        // both thumbs at 41.
                        minValue > 40 -> {
                            initialCommission = "0"
                            endCommission = ""
                            mFmEGONPoStart?.text = "0"
                            mFmEGONPoEnd?.text = "不限"
                            mFmEGONPoPrice?.text = "不限"
                            mFmEGONPoLine?.setMinValue(41)
                            mFmEGONPoLine?.setMaxValue(41)
                            mFmEGONPoLine?.setUnit("0", "2000以上")
                            pricePosition = 0
                            mPriceSelectAdapter?.selectPosition = pricePosition
                        }
                        // A top thumb at 41 removes the upper bound. For example, minValue 8 gives
                        // the label "400元以上".
                        maxValue >= 41 -> {
                            endCommission = ""
                            mFmEGONPoStart?.text = min.toString()
                            mFmEGONPoEnd?.text = "不限"
                            mFmEGONPoPrice?.text = min.toString() + "元以上"
                            mFmEGONPoLine?.setMaxValue(41)
                            mFmEGONPoLine?.setUnit("0", "2000以上")
                        }
                        else -> {
                            mFmEGONPoPrice?.text = "$initialCommission" + "元-$endCommission" + "元"
                            mFmEGONPoStart?.text = min.toString()
                            mFmEGONPoEnd?.text = max.toString()
                        }
                    }
                    // Passes yuan values, not step numbers, to the base formatter.
                    return super.getMinMaxString(min, max)
                }

                override fun getMinString(value: Int): String {
                    return super.getMinString(value)
                }
            })
        } else {
            mFmEGONPriceParent?.visibility = View.GONE
            mFmEGONBgView?.visibility = View.GONE
            showWindowPosition(3, true)
        }
    }

    //选择订单类型
    private fun showTypeSelect() {
        // Hides the other panels, then opens or closes the type grid. Unlike time and commission,
        // a pick applies at once: it sets productCode, closes the grid and fetches page 1.
        if (mFmEGONLocation != null && mFmEGONLocation.visibility == View.VISIBLE) {
            mFmEGONLocation?.visibility = View.GONE
        }
        if (mFmEGONPriceParent != null && mFmEGONPriceParent.visibility == View.VISIBLE) {
            mFmEGONPriceParent?.visibility = View.GONE
        }
        if (mFmEGONPoStateList != null && mFmEGONPoStateList.visibility == View.VISIBLE) {
            mFmEGONPoStateList?.visibility = View.GONE
        }
        if (mFmEGONPoTimeParent != null && mFmEGONPoTimeParent.visibility == View.VISIBLE) {
            mFmEGONPoTimeParent?.visibility = View.GONE
        }
        if (mFmEGONPoTypeList != null && mFmEGONPoTypeList.visibility == View.GONE) {
            mFmEGONPoTypeList?.visibility = View.VISIBLE
            mFmEGONBgView?.visibility = View.VISIBLE
            showWindowPosition(1)
            //渲染数据
            if (mTypeSelectAdapter == null) {
                typeList.add("全部")
                typeList.add("拍照取证")
                typeList.add("录音取证")
                typeList.add("录像取证")
                mTypeSelectAdapter = EntrustPriceSelectAdapter(mActivity, typeList) { position, type ->
                    typePosition = position
                    mFmEGOSelectTitle2?.text = this.typeList[position]
                    // Index 0 gives an empty code, so no type filter is sent. Each other index
                    // maps to a fixed code in list order.
                    productCode = when (position) {
                        0 -> ""
                        1 -> "50001"
                        2 -> "50002"
                        else -> "50003"
                    }
                    mFmEGONPoTypeList?.visibility = View.GONE
                    mFmEGONBgView?.visibility = View.GONE
                    pageNo = 1
                    getOrderList()
                    showWindowPosition(1, true)
                }
                mFmEGONPoTypeList?.layoutManager = GridLayoutManager(mActivity, 4)
                mFmEGONPoTypeList?.adapter = mTypeSelectAdapter
            }
        } else {
            mFmEGONPoTypeList?.visibility = View.GONE
            mFmEGONBgView?.visibility = View.GONE
            showWindowPosition(1, true)
        }
    }

    //选择状态
    private fun showStateSelect() {
        // Hides the other panels, then opens or closes the state grid. A pick records
        // statePosition and closes the grid and the background.
        if (mFmEGONLocation != null && mFmEGONLocation.visibility == View.VISIBLE) {
            mFmEGONLocation?.visibility = View.GONE
        }
        if (mFmEGONPoTypeList != null && mFmEGONPoTypeList.visibility == View.VISIBLE) {
            mFmEGONPoTypeList?.visibility = View.GONE
        }
        if (mFmEGONPriceParent != null && mFmEGONPriceParent.visibility == View.VISIBLE) {
            mFmEGONPriceParent?.visibility = View.GONE
        }
        if (mFmEGONPoTimeParent != null && mFmEGONPoTimeParent.visibility == View.VISIBLE) {
            mFmEGONPoTimeParent?.visibility = View.GONE
        }
        if (mFmEGONPoStateList != null && mFmEGONPoStateList.visibility == View.GONE) {
            mFmEGONPoStateList?.visibility = View.VISIBLE
            mFmEGONBgView?.visibility = View.VISIBLE
            //渲染数据
            if (mStateSelectAdapter == null) {
                stateList.add("全部")
                stateList.add("已开始")
                stateList.add("未开始")
                mStateSelectAdapter = EntrustPriceSelectAdapter(mActivity, stateList) { position, type ->
                    //选择具体状态
                    statePosition = position
                    mFmEGONPoStateList?.visibility = View.GONE
                    mFmEGONBgView?.visibility = View.GONE
                }
                mFmEGONPoStateList?.layoutManager = GridLayoutManager(mActivity, 3)
                mFmEGONPoStateList?.adapter = mStateSelectAdapter
            }
        } else {
            mFmEGONPoStateList?.visibility = View.GONE
            mFmEGONBgView?.visibility = View.GONE
        }
    }

    //佣金选择
    private fun getPricePosition(position: Int) {
        // Turns a preset index into bounds in yuan, start and end texts, and slider thumbs in
        // 50-yuan steps. For example, preset 2 sets the bounds 100 and 150 and the thumbs 2 and 3
        // (2 × 50 = 100, 3 × 50 = 150). Preset 6 uses thumbs 6 and 8, which is 300 to 400.
        mFmEGONPoPrice?.text = priceList[position]
        when (position) {
            0 -> {
                initialCommission = "0"
                endCommission = ""
                mFmEGONPoStart?.text = "0"
                mFmEGONPoEnd?.text = "不限"
                // Replaces the preset label with "不限" for index 0. Index 0 and the last preset
                // both clear the upper bound.
                mFmEGONPoPrice?.text = "不限"
                mFmEGONPoLine?.setMinValue(0)
                mFmEGONPoLine?.setMaxValue(45)
                mFmEGONPoLine?.setUnit("0", "2000以上")
            }
            1 -> {
                initialCommission = "0"
                endCommission = "100"
                mFmEGONPoStart?.text = "0元"
                mFmEGONPoEnd?.text = "100元"
                mFmEGONPoPrice?.text = "0元-100元"
                mFmEGONPoLine?.setMinValue(0)
                mFmEGONPoLine?.setMaxValue(2)
                mFmEGONPoLine?.setUnit("0", "2000以上")
            }
            2 -> {
                initialCommission = "100"
                endCommission = "150"
                mFmEGONPoStart?.text = "100元"
                mFmEGONPoEnd?.text = "150元"
                mFmEGONPoPrice?.text = "100元-150元"
                mFmEGONPoLine?.setMinValue(2)
                mFmEGONPoLine?.setMaxValue(3)
                mFmEGONPoLine?.setUnit("0", "2000以上")
            }
            3 -> {
                initialCommission = "150"
                endCommission = "200"
                mFmEGONPoStart?.text = "150元"
                mFmEGONPoEnd?.text = "200元"
                mFmEGONPoPrice?.text = "150元-200元"
                mFmEGONPoLine?.setMinValue(3)
                mFmEGONPoLine?.setMaxValue(4)
                mFmEGONPoLine?.setUnit("0", "2000以上")
            }
            4 -> {
                initialCommission = "200"
                endCommission = "250"
                mFmEGONPoStart?.text = "200元"
                mFmEGONPoEnd?.text = "250元"
                mFmEGONPoPrice?.text = "200元-250元"
                mFmEGONPoLine?.setMinValue(4)
                mFmEGONPoLine?.setMaxValue(5)
                mFmEGONPoLine?.setUnit("0", "2000以上")
            }
            5 -> {
                initialCommission = "250"
                endCommission = "300"
                mFmEGONPoStart?.text = "250元"
                mFmEGONPoEnd?.text = "300元"
                mFmEGONPoPrice?.text = "250元-300元"
                mFmEGONPoLine?.setMinValue(5)
                mFmEGONPoLine?.setMaxValue(6)
                mFmEGONPoLine?.setUnit("0", "2000以上")
            }
            6 -> {
                initialCommission = "300"
                endCommission = "400"
                mFmEGONPoStart?.text = "300元"
                mFmEGONPoEnd?.text = "400元"
                mFmEGONPoPrice?.text = "300元-400元"
                mFmEGONPoLine?.setMinValue(6)
                mFmEGONPoLine?.setMaxValue(8)
                mFmEGONPoLine?.setUnit("0", "2000以上")
            }
            else -> {
                initialCommission = "400"
                endCommission = ""
                mFmEGONPoStart?.text = "400元"
                mFmEGONPoEnd?.text = "不限"
                mFmEGONPoPrice?.text = "400元以上"
                mFmEGONPoLine?.setMinValue(8)
                mFmEGONPoLine?.setMaxValue(45)
                mFmEGONPoLine?.setUnit("0", "2000以上")
            }
        }
    }

    //抢单请求
    fun grabTask(taskId: String, taskAction: String = "1") {
        // Sends the city from the activity's entrustCityCode, not this fragment's locationCityId.
        // taskAction is "1" unless the caller passes another value.
        val map = HashMap<String, String>()
        map["locationCityId"] = mActivity.entrustCityCode
        map["taskId"] = taskId
        map["taskAction"] = taskAction
        HttpClient.getWithParams(UrlConstants.ENTRUST_GRAB_TASK, map, object : ConnectCallBack {
            override fun onSuccess(success: String?) {
                if (success != null) {
                    val obj = JSONObject(success)
                    // Only a "200" reply connects through RongConnectUtils and shows the success
                    // dialog. Any other reply shows nothing; a failure shows a short message.
                    if (obj.optString("code") == "200") {
                        RongConnectUtils.getUserNameConnectRong() //连接融云
                        showGrabStateDialog()
                    }
                }
            }

            override fun onFailure(message: Exception?) {
                ToastUtil.showShortToast(mActivity, "抢单失败，请稍后重试")
            }
        })
    }

    //抢单成功弹框
    private fun showGrabStateDialog() {
        // Makes one dialog and reuses it. Its confirm listener is set again before each show and
        // asks the activity to refresh its task list.
        if (entrustStateDialog == null)
            entrustStateDialog = EntrustGrabStateDialog(mActivity)
        entrustStateDialog?.setConfirmClickListener(object : EntrustGrabStateDialog.GrabConfirmClickListener {
            override fun onConfirm() {
                mActivity.refreshTaskList()
            }
        })
        entrustStateDialog?.show()
    }

    //提示弹框
    fun showHintDialog(title: String, content: String) {
        // The hint dialog is made once and reused. Title and content are set after show, so each
        // call shows the latest text.
        if (entrustHintDialog == null)
            entrustHintDialog = EntrustHintDialog(mActivity, true)
        entrustHintDialog?.setConfirmClickListener(object : EntrustHintDialog.ConfirmClickListener {
            override fun onConfirm() {
            }
        })
        entrustHintDialog?.show()
        entrustHintDialog?.setTitle(title)
        entrustHintDialog?.setContent(content)
    }

    /**
     * Cancels the adapter's timers and stops the location provider when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAdapter?.cancelAllTimers() //销毁数据删除定时器
        location.stop() //销毁定位
    }

    //获取定位权限后开始定位
    private fun getLocation() {
        // Asks for both fine and coarse location at once. Granting leads to a location request,
        // and denial leads to a settings prompt.
        AndPermission.with(this).runtime().permission(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ).onGranted {
            getLocationGranted()
        }.onDenied {
            getLocationDenied()
        }.start()
    }

    private fun getLocationGranted() {
        val application = MyApplication.getApplication()
        location.startWithCodeListener(application, object : LocationCodeCallback() {
            // Any result hides the progress, but only code 1 fills the current-location fields and
            // the name label.
            override fun onSuccess(location: AMapLocation, code: Int) {
                mActivity.hideProgress()
                if (code == 1) {
                    currentProvince = location.province
                    currentProvinceCode = location.adCode
                    currentCity = location.city
                    currentCityCode = location.cityCode
                    LogUtils.d("====定位" + currentProvince + "===" + currentCity)
                    mPGLocationName?.text = "$currentProvince- $currentCity"
                }
            }

            override fun onFailure() {
                mActivity.hideProgress()
                LogUtils.d("=======定位失败")
            }
        })
    }

    /**
     * Hides any progress shown by the locate button and offers the settings dialog.
     */
    private fun getLocationDenied() {
        LogUtils.d("====定位")
        mActivity.hideProgress()
        DialogHelper.getInstance().showGoSettingsDialog(mActivity, "您没有开启定位权限！")
    }

    //外部刷新当前城市数据
    @SuppressLint("SetTextI18n")
    fun refreshCityData(cityId: String) {
        // Lets code outside this fragment set the city by id. The label comes from
        // currentLocation, which is also copied into currentCity. It clears the rows and fetches
        // page 1.
        LogUtils.d("数据刷新￥￥￥&&&&&===$cityId")
        cityCode = cityId
        locationCityId = cityCode
        currentCityCode = cityCode
        currentCity = currentLocation
        // An empty currentLocation, or the text "null", shows the nationwide label. The city id
        // passed in is still used for the request.
        if (currentLocation.isNotEmpty() && currentLocation != "null") {
            mFmEGOSelectTitle3?.text = currentLocation
            mPGLocationName2?.text = "当前选择：" + currentLocation
        } else {
            mFmEGOSelectTitle3?.text = "全国"
            mPGLocationName2?.text = "当前选择：全国"
        }
        pageNo = 1
        mList.clear()
        getOrderList()
        // The refresh indicator is stopped right after the request is sent, not when the reply
        // arrives.
        mFmEGORefreshParent.finishRefresh()
        showWindowPosition(-1)
    }

    //下拉刷新数据
    fun refreshCurrentData() {
        // Pull-to-refresh: clears the rows and redraws before fetching, so old rows do not stay on
        // screen while the request runs.
        pageNo = 1
        mList.clear()
        mAdapter?.notifyDataSetChanged()
        getOrderList()
        mFmEGORefreshParent.finishRefresh()
        showWindowPosition(-1)
    }

    /**
     * Records currentLocation as a used city. A location already listed has its count raised by
     * one, matched by location text. A new one is added with count 1. The whole list is then saved
     * as JSON under the key that showCityView reads. For example, picking one city twice leaves a
     * single record with count 2.
     */
    private fun saveNativeCity() {
        if (mTabStringList.contains(currentLocation)) {
            for ((i, j) in mTabList.withIndex()) {
                if (j.location == currentLocation) {
                    j.count++
                    mTabList[i] = j
                }
            }
        } else {
            val used = UsedCityBean(
                provinceCode,
                cityCode,
                currentLocation,
                provinceLocation,
                1
            )
            mTabList.add(used)
            mTabStringList.add(used.location)
        }
        val result = Gson().toJson(mTabList)
        MmkvHelper.putString("cityData", result, "cityInfo")
    }

    //修改图片
    private fun setSelectImgState(isDown: Boolean, textView: TextView) {
        // Sets a down arrow when isDown is true and an up arrow otherwise, as the right compound
        // drawable. setCompoundDrawables uses the drawable's bounds, so they are set to its
        // intrinsic size first.
        if (isDown) {
            val drawable = ContextCompat.getDrawable(mActivity, R.drawable.ic_grab_down)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            textView.setCompoundDrawables(null, null, drawable, null)
        } else {
            val drawable = ContextCompat.getDrawable(mActivity, R.drawable.ic_grab_up)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            textView.setCompoundDrawables(null, null, drawable, null)
        }
    }

    //修改当前选中的筛选项位置
    private fun showWindowPosition(windowPosition: Int, isHide: Boolean = false) {
        // Indexes are 0 time, 1 type, 2 city and 3 commission; any other value resets every entry.
        // With isHide false, the chosen entry gets an up arrow and the darker color, and the
        // others get down arrows and the lighter color. With isHide true, only the chosen entry
        // goes back. Time and commission use compound drawables on their titles, while type and
        // city use separate image views.
        if (windowPosition == 0) {//时间
            if (isHide) {
                setSelectImgState(true, mFmEGOSelectTitle1)
                mFmEGOSelectTitle1?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
            } else {
                setSelectImgState(false, mFmEGOSelectTitle1)
                mFmEGOSelectImg2?.setImageResource(R.drawable.ic_grab_down)
                mFmEGOSelectImg3?.setImageResource(R.drawable.ic_grab_down)
                setSelectImgState(true, mFmEGOSelectTitle4)
                mFmEGOSelectTitle1?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_515256))
                mFmEGOSelectTitle2?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
                mFmEGOSelectTitle3?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
                mFmEGOSelectTitle4?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
            }
        } else if (windowPosition == 1) {//类型
            if (isHide) {
                mFmEGOSelectImg2?.setImageResource(R.drawable.ic_grab_down)
                mFmEGOSelectTitle2?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
            } else {
                mFmEGOSelectImg2?.setImageResource(R.drawable.ic_grab_up)
                setSelectImgState(true, mFmEGOSelectTitle1)
                mFmEGOSelectImg3?.setImageResource(R.drawable.ic_grab_down)
                setSelectImgState(true, mFmEGOSelectTitle4)
                mFmEGOSelectTitle2?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_515256))
                mFmEGOSelectTitle1?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
                mFmEGOSelectTitle3?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
                mFmEGOSelectTitle4?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
            }
        } else if (windowPosition == 2) {//地址
            if (isHide) {
                mFmEGOSelectImg3?.setImageResource(R.drawable.ic_grab_down)
                mFmEGOSelectTitle3?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
            } else {
                mFmEGOSelectImg3?.setImageResource(R.drawable.ic_grab_up)
                setSelectImgState(true, mFmEGOSelectTitle1)
                mFmEGOSelectImg2?.setImageResource(R.drawable.ic_grab_down)
                setSelectImgState(true, mFmEGOSelectTitle4)
                mFmEGOSelectTitle3?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_515256))
                mFmEGOSelectTitle1?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
                mFmEGOSelectTitle2?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
                mFmEGOSelectTitle4?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
            }
        } else if (windowPosition == 3) {//佣金
            if (isHide) {
                val drawable = ContextCompat.getDrawable(mActivity, R.drawable.ic_grab_down)
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                mFmEGOSelectTitle4?.setCompoundDrawables(null, null, drawable, null)
                mFmEGOSelectTitle4?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
            } else {
                setSelectImgState(false, mFmEGOSelectTitle4)
                setSelectImgState(true, mFmEGOSelectTitle1)
                mFmEGOSelectImg2?.setImageResource(R.drawable.ic_grab_down)
                mFmEGOSelectImg3?.setImageResource(R.drawable.ic_grab_down)
                mFmEGOSelectTitle4?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_515256))
                mFmEGOSelectTitle1?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
                mFmEGOSelectTitle2?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
                mFmEGOSelectTitle3?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
            }
        } else {//全部重置
            // Reset path: every entry gets a down arrow and the lighter color. refreshCityData,
            // refreshCurrentData and the background tap use it.
            val drawable = ContextCompat.getDrawable(mActivity, R.drawable.ic_grab_down)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            mFmEGOSelectTitle4?.setCompoundDrawables(null, null, drawable, null)
            setSelectImgState(true, mFmEGOSelectTitle1)
            setSelectImgState(true, mFmEGOSelectTitle4)
            mFmEGOSelectImg2?.setImageResource(R.drawable.ic_grab_down)
            mFmEGOSelectImg3?.setImageResource(R.drawable.ic_grab_down)
            mFmEGOSelectTitle4?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
            mFmEGOSelectTitle1?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
            mFmEGOSelectTitle2?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
            mFmEGOSelectTitle3?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setLayout(): Int {
        return R.layout.fragment_entrust_grab_orders
    }

    override fun lazyLoad() {
        super.lazyLoad()
    }

    /**
     * These accessors expose the filter and paging fields. A value set here is used by the next
     * getOrderList call.
     */
    fun getEndCommission(): String {
        return endCommission
    }

    fun setEndCommission(endCommission: String) {
        this.endCommission = endCommission
    }

    fun getEntrustHintDialog(): EntrustHintDialog? {
        return entrustHintDialog
    }

    fun setEntrustHintDialog(entrustHintDialog: EntrustHintDialog?) {
        this.entrustHintDialog = entrustHintDialog
    }

    fun getInitialCommission(): String {
        return initialCommission
    }

    fun setInitialCommission(initialCommission: String) {
        this.initialCommission = initialCommission
    }

    fun getLocationCityId(): String {
        return locationCityId
    }

    fun setLocationCityId(locationCityId: String) {
        this.locationCityId = locationCityId
    }

    /**
     * Both adapters stay null until their panel is opened for the first time.
     */
    fun getMStateSelectAdapter(): EntrustPriceSelectAdapter? {
        return mStateSelectAdapter
    }

    fun setMStateSelectAdapter(mStateSelectAdapter: EntrustPriceSelectAdapter?) {
        this.mStateSelectAdapter = mStateSelectAdapter
    }

    fun getMTypeSelectAdapter(): EntrustPriceSelectAdapter? {
        return mTypeSelectAdapter
    }

    fun setMTypeSelectAdapter(mTypeSelectAdapter: EntrustPriceSelectAdapter?) {
        this.mTypeSelectAdapter = mTypeSelectAdapter
    }

    fun getPageNo(): Int {
        return pageNo
    }

    /**
     * Sets which page the next request asks for. A value other than 1 makes the reply be added
     * after the current rows.
     */
    fun setPageNo(pageNo: Int) {
        this.pageNo = pageNo
    }

    fun getPageSz(): Int {
        return pageSz
    }

    fun setPageSz(pageSz: Int) {
        this.pageSz = pageSz
    }

    fun getProductCode(): String {
        return productCode
    }

    fun setProductCode(productCode: String) {
        this.productCode = productCode
    }

    fun getType(): String {
        return type
    }

    fun setType(type: String) {
        this.type = type
    }

    /**
     * Returns the list itself, not a copy. It stays empty until the type panel is opened for the
     * first time.
     */
    fun getTypeList(): ArrayList<String> {
        return typeList
    }
}
