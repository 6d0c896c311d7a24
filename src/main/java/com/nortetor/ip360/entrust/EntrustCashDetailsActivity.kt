/*
 * Shows a paged list of withdrawal records fetched from the server, filtered by a status and an
 * optional single day. The filter values live in the fields status and createTime. Every fetch
 * goes through getWithdrawalList, which reads those fields and pageNo. Pull-to-refresh and any
 * confirmed filter change reset pageNo to 1, which replaces the rows. Load-more requests the
 * current pageNo, which advances only after a page with rows arrives. The status panel, the
 * calendar panel and a dimming background view are toggled so that at most one panel is open, and
 * tapping the background closes both.
 */
package com.nortetor.ip360.entrust

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.entrust.bean.IncomeListBean
import com.nortetor.ip360.entrust.calendarview.DateUtils
import com.nortetor.ip360.entrust.calendarview.MyFestivalProvider
import com.nortetor.ip360.entrust.calendarview.OnDateSelectedListener
import com.nortetor.ip360.entrust.calendarview.TimeUtils
import com.nortetor.ip360.invoices.ConnectCallBack
import com.nortetor.ip360.utils.HttpClient
import app.config.UrlConstants
import kotlinx.android.synthetic.main.activity_entrust_cash_list.*
import org.json.JSONObject
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * Implements View.OnClickListener so that both filter headers share one click handler, which
 * decides which panel to toggle by view id.
 */
class EntrustCashDetailsActivity : BaseWhiteActivity(), View.OnClickListener {


    override fun setTitle(): String = "提现明细"

    override fun setLayout(): Int = R.layout.activity_entrust_cash_list

    /**
     * Built only the first time the status panel opens; being non-null also stops stateList from
     * being filled a second time.
     */
    var mStateSelectAdapter: EntrustPriceSelectAdapter? = null
    private var mList: ArrayList<IncomeListBean> = ArrayList()
    /**
     * Next page to request; it starts at 1 and stays unchanged when a page comes back empty, so a
     * load-more after the last page asks for the same page again.
     */
    var pageNo: Int = 1
    var pageSz: Int = 10
    /**
     * Index of the chosen entry in stateList, sent as text; "0" matches the first entry, "全部".
     */
    var status: String = "0"

    /**
     * Day chosen in the calendar, as yyyy-MM-dd; empty means no date filter.
     */
    var createTime = ""

    private var mAdapter: EntrustCashListAdapter? = null


    override fun initData() {

    }

    private var statePosition = 0
    /**
     * Filled once with the five status labels; an entry's index is the value sent as status.
     */
    private val stateList = ArrayList<String>()


    override fun initView() {
        // Page 1 is requested before the listeners are attached; the list adapter itself is only
        // created in the success callback.
        getWithdrawalList()


        // 刷新页面
        mEnCashListRl?.setOnRefreshListener {
            this.pageNo = 1
            this.getWithdrawalList()
            // The refresh indicator is closed as soon as the request is sent, not when the
            // response arrives.
            mEnCashListRl?.finishRefresh()
        }

        // 加载
        mEnCashListRl?.setOnLoadMoreListener {
            // Uses pageNo as it is; the success callback has already moved it past the last page
            // that had rows.
            this.getWithdrawalList()
            mEnCashListRl?.finishLoadMore()
        }

        // Closes whichever panel is open and restores both headers to grey with a down arrow,
        // without fetching again.
        mEnCashBgView?.setOnClickListener {
            mEnCashBgView?.visibility = View.GONE
            // Hides the panel unless it is already gone; if the view is null, the safe call does
            // nothing.
            if (mEnCashStateList == null || mEnCashStateList.visibility != View.GONE) {
                mEnCashStateList?.visibility = View.GONE
            }

            if (mEntrustCashDateParent == null || mEntrustCashDateParent.visibility != View.GONE) {
                mEntrustCashDateParent?.visibility = View.GONE
            }

            mEnCashListDate?.setTextColor(ContextCompat.getColor(this, R.color.color_8C909D))
            mEnCashListAll?.setTextColor(ContextCompat.getColor(this, R.color.color_8C909D))

            // One drawable instance is shared by both headers; its bounds are set because
            // setCompoundDrawables draws with the bounds as given.
            val mRightDrawable =
                ContextCompat.getDrawable(this, R.drawable.ic_grab_down)?.apply {
                    setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
                }

            mEnCashListDate?.setCompoundDrawables(null, null, mRightDrawable, null)
            mEnCashListAll?.setCompoundDrawables(null, null, mRightDrawable, null)
        }

        mEnCashListAll?.setOnClickListener(this)

        mEnCashListDate?.setOnClickListener(this)
    }


    // 提现明细
    private fun getWithdrawalList() {
        val map = HashMap<String, String>()
        map["status"] = status
        // With no day chosen the createTime key is left out; otherwise the day is sent as its
        // start, e.g. "2020-01-05 00:00:00".
        if (createTime.length > 0) {
            map["createTime"] = "$createTime 00:00:00"
        }
        map["pageNo"] = pageNo.toString()
        map["pageSz"] = pageSz.toString()
        HttpClient.getWithParams(UrlConstants.WITHDRAWAL_LIST, map, object : ConnectCallBack {
            @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
            override fun onSuccess(str: String?) {
                // A null or empty body is handled like a failure: on page 1 it clears the list and
                // shows the empty view.
                if (str != null && str.isNotEmpty()) {
                    val resultBean = JSONObject(str)

                    // Any other code changes nothing: no rows, no empty view, and pageNo is not
                    // moved.
                    if (resultBean.optString("code") == "200") {
                        val extraData = resultBean.optJSONObject("extraData")
                        // withdrawalList is read as a JSON string and parsed by Gson into typed
                        // beans.
                        val resultJson = extraData.optString("withdrawalList")
                        val mTypeToken = object : TypeToken<ArrayList<IncomeListBean>>() {}.type
                        val beanList: ArrayList<IncomeListBean> = Gson().fromJson(resultJson, mTypeToken)
                        if (beanList.size > 0) {
                            mEnCashNoData?.visibility = View.GONE


                            // Page 1 replaces the rows; the adapter is created on the first
                            // success and only notified afterwards.
                            if (pageNo == 1) {
                                this@EntrustCashDetailsActivity.mList.clear()
                                this@EntrustCashDetailsActivity.mList.addAll(beanList)
                                if (this@EntrustCashDetailsActivity.mAdapter == null) {
                                    mAdapter =
                                        EntrustCashListAdapter(
                                            this@EntrustCashDetailsActivity,
                                            mList
                                        ) { position, status ->
                                            val intent = Intent(
                                                this@EntrustCashDetailsActivity,
                                                EntrustOrderListActivity::class.java
                                            )
                                            // A row click opens the order list with that row's id
                                            // and the status value the adapter passes back.
                                            intent.putExtra("pkValue", mList[position].id)
                                            intent.putExtra("status", status)
                                            startActivity(intent)
                                        }
                                    mEnCashList?.layoutManager =
                                        LinearLayoutManager(this@EntrustCashDetailsActivity)
                                    mEnCashList?.adapter = mAdapter
                                } else {
                                    mAdapter?.notifyDataSetChanged()
                                }
                            } else {
                                // Later pages are appended to the rows already shown.
                                this@EntrustCashDetailsActivity.mList.addAll(beanList)
                                mAdapter?.notifyDataSetChanged()
                            }
                            if (beanList.size > 0) {
                                // For example, after pages 1 and 2 both return rows, pageNo is 3,
                                // so the next load-more requests page 3.
                                pageNo++
                            }
                        } else {
                            // An empty page past page 1 keeps the rows and pageNo, so load-more
                            // simply finds nothing new.
                            if (pageNo == 1) {
                                this@EntrustCashDetailsActivity.mList.clear()
                                mAdapter?.notifyDataSetChanged()
                                mEnCashNoData?.visibility = View.VISIBLE
                            }

                        }
                    }
                } else {
                    if (pageNo == 1) {
                        this@EntrustCashDetailsActivity.mList.clear()
                        mAdapter?.notifyDataSetChanged()
                        mEnCashNoData?.visibility = View.VISIBLE
                    }
                }
            }

            // A failure on page 1 clears the whole list and shows the empty view; during
            // load-more the rows already loaded stay.
            override fun onFailure(error: Exception?) {
                if (pageNo == 1) {
                    this@EntrustCashDetailsActivity.mList.clear()
                    mAdapter?.notifyDataSetChanged()
                    mEnCashNoData?.visibility = View.VISIBLE
                }
            }

            override fun onStart() {
                super.onStart()
            }
        })
    }


    override fun onClick(v: View?) {
        // Each header toggles its own panel; opening one panel closes the other.
        when (v?.id) {
            R.id.mEnCashListAll -> {
                // 选择状态状态
                showStateSelect()
            }

            R.id.mEnCashListDate -> {
                // 选择状态时间
                showCalendarView()
            }
        }
    }


    private fun showCalendarView() {
        // Closes the status panel and the background first, so only the calendar can be open.
        if (mEnCashStateList == null || mEnCashStateList.visibility != View.GONE) {
            mEnCashStateList?.visibility = View.GONE
        }
        if (mEnCashBgView == null || mEnCashBgView.visibility != View.GONE) {
            mEnCashBgView?.visibility = View.GONE
        }

        // Opens the calendar if it is hidden; otherwise the else branch closes it.
        if (mEntrustCashDateParent != null && mEntrustCashDateParent.visibility == View.GONE) {

            mEntrustCashDateParent?.visibility = View.VISIBLE
            mEnCashBgView?.visibility = View.VISIBLE
            mEnCashListDate?.setTextColor(ContextCompat.getColor(this, R.color.color_515256))

            val mRightDrawableUp =
                ContextCompat.getDrawable(this, R.drawable.ic_grab_up)?.apply {
                    setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
                }
            mEnCashListDate?.setCompoundDrawables(null, null, mRightDrawableUp, null)


            val currTime = Date(System.currentTimeMillis())
            // 30 × 24 × 60 × 60 × 1000 × 12 ms is 360 days, so minDate is 360 days ago. Adding 12
            // calendar months to it gives a maxDate about five or six days after today.
            val minDate = Date(System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000 * 12)
            val calendar = DateUtils.calendar(minDate)
            calendar.add(Calendar.MONTH, 12)
            val maxDate = calendar.time

            // Configures the calendar for single selection with today preselected, between minDate
            // and maxDate.
            mETopCalendarList?.adapter?.notify(true)
                ?.single(true)
                ?.festivalProvider(MyFestivalProvider()) // 配置农历以及节日数据提供器
                ?.valid(minDate, maxDate) // 配置日历有效日期范围
                ?.intervalNotes("选择", "结束") // 配置单选或多选的备注文案，除却默认文案，可以动态配置！
                ?.select(currTime.time, currTime.time) // 配置多选模式下默认选择的日期区间
                ?.range(minDate, maxDate) // 配置多选模式下多选约束的时间范围
                ?.refresh()
            // Clamps today's position to the list: a negative result becomes 0 and one past the
            // end becomes the last item.
            val position =
                ((mETopCalendarList?.adapter?.getDatePosition(currTime) ?: 0).coerceAtLeast(0)).coerceAtMost(
                    (mETopCalendarList?.adapter?.itemCount ?: 0) - 1
                )

            mETopCalendarList?.layoutManager?.scrollToPositionWithOffset(position, 0)

            // Picking a day only stores createTime; nothing is fetched until confirm. Range
            // selections are only logged.
            mETopCalendarList?.adapter?.setOnCalendarSelectedListener(object : OnDateSelectedListener {
                override fun onSingleSelected(date: Date) {
                    LogUtils.d("=====单选" + date.time)
                    createTime = TimeUtils.getFormatTime("yyyy-MM-dd", date)
                    LogUtils.d("====$createTime")
                }

                override fun onRangeSelected(start: Date, end: Date) {
                    LogUtils.d("=====多选" + start.time + "===" + end.time)
                }

            })

            // Reset clears the chosen day, rebuilds the same configuration and scrolls back to
            // today; the list is not reloaded until confirm is tapped.
            mETopCalendarRestart?.setOnClickListener {
                createTime = ""
                mETopCalendarList?.adapter?.notify(true)
                    ?.single(true)
                    ?.festivalProvider(MyFestivalProvider()) // 配置农历以及节日数据提供器
                    ?.valid(minDate, maxDate) // 配置日历有效日期范围
                    ?.intervalNotes("选择", "结束") // 配置单选或多选的备注文案，除却默认文案，可以动态配置！
                    ?.select(currTime.time, currTime.time) // 配置多选模式下默认选择的日期区间
                    ?.range(minDate, maxDate) // 配置多选模式下多选约束的时间范围
                    ?.refresh()
                mETopCalendarList?.layoutManager?.scrollToPositionWithOffset(position, 0)
            }


            // These listeners are set again each time the panel opens, replacing the earlier ones.
            // minDate, maxDate and position keep the values from that opening.
            mETopCalendarConfirm?.setOnClickListener {
                if (mEntrustCashDateParent == null || mEntrustCashDateParent.visibility != View.GONE) {
                    mEntrustCashDateParent?.visibility = View.GONE
                }
                if (mEnCashBgView == null || mEnCashBgView.visibility != View.GONE) {
                    mEnCashBgView?.visibility = View.GONE
                }
                // Restarts paging, so the rows for the new day replace the old ones.
                this.pageNo = 1
                getWithdrawalList()

                // The header shows the chosen day, or the placeholder text when it was reset.
                if (createTime == "") {
                    mEnCashListDate?.text = "选择日期"
                } else {
                    mEnCashListDate?.text = createTime
                }

                mEnCashListDate?.setTextColor(ContextCompat.getColor(this, R.color.color_8C909D))
                val mRightDrawableDown =
                    ContextCompat.getDrawable(this, R.drawable.ic_grab_down)?.apply {
                        setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
                    }
                mEnCashListDate?.setCompoundDrawables(null, null, mRightDrawableDown, null)
            }

        } else {
            // Second tap on the date header: closes the panel and restores the header, keeping
            // whatever day was stored.
            mEntrustCashDateParent?.visibility = View.GONE
            mEnCashBgView?.visibility = View.GONE
            mEnCashListDate?.setTextColor(ContextCompat.getColor(this, R.color.color_8C909D))
            val mRightDrawableDown =
                ContextCompat.getDrawable(this, R.drawable.ic_grab_down)?.apply {
                    setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
                }
            mEnCashListDate?.setCompoundDrawables(null, null, mRightDrawableDown, null)
        }

    }


    private fun showStateSelect() {
        // Closes the calendar and the background first, so only the status panel can be open.
        if (mEntrustCashDateParent == null || mEntrustCashDateParent.visibility != View.GONE) {
            mEntrustCashDateParent?.visibility = View.GONE
        }
        if (mEnCashBgView == null || mEnCashBgView.visibility != View.GONE) {
            mEnCashBgView?.visibility = View.GONE
        }
        if (mEnCashStateList != null && mEnCashStateList.visibility == View.GONE) {

            mEnCashStateList?.visibility = View.VISIBLE

            mEnCashBgView?.visibility = View.VISIBLE
            mEnCashListAll?.setTextColor(ContextCompat.getColor(this, R.color.color_515256))

            val mRightDrawableUp =
                ContextCompat.getDrawable(this, R.drawable.ic_grab_up)?.apply {
                    setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
                }
            mEnCashListAll?.setCompoundDrawables(null, null, mRightDrawableUp, null)

            // Labels and adapter are created on the first opening only; later openings reuse them.
            if (mStateSelectAdapter == null) {
                //(提现中;已驳回;提现成功;提现失败)
                stateList.add("全部")
                stateList.add("提现中")
                stateList.add("已驳回")
                stateList.add("提现成功")
                stateList.add("提现失败")

                mStateSelectAdapter =
                    EntrustPriceSelectAdapter(this@EntrustCashDetailsActivity, stateList) { position, type ->
                        statePosition = position
                        // The position becomes the status sent to the server, e.g. "提现成功" at index
                        // 3 sends "3".
                        status = position.toString()
                        mEnCashListAll?.text = stateList[position]
                        mEnCashStateList?.visibility = View.GONE
                        mEnCashBgView?.visibility = View.GONE

                        // A new status restarts paging at 1, so its results replace the current
                        // rows.
                        this.pageNo = 1
                        getWithdrawalList()

                        showStateDown()


                    }

                // Three columns, so the five labels take two rows.
                mEnCashStateList?.layoutManager = GridLayoutManager(this@EntrustCashDetailsActivity, 3)
                mEnCashStateList?.adapter = mStateSelectAdapter

            }


        } else {
            showStateDown()
        }
    }

    /**
     * Collapses the status panel and background and resets the status header to grey with a down
     * arrow; used after a pick and on a second tap of the header.
     */
    private fun showStateDown() {
        mEnCashStateList?.visibility = View.GONE
        mEnCashBgView?.visibility = View.GONE
        mEnCashListAll?.setTextColor(ContextCompat.getColor(this, R.color.color_8C909D))
        val mRightDrawableUp =
            ContextCompat.getDrawable(this, R.drawable.ic_grab_down)?.apply {
                setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
            }
        mEnCashListAll?.setCompoundDrawables(null, null, mRightDrawableUp, null)
    }


}
