/*
 * Shows the current user's entrust tasks as a paged list with three filter tabs (task type, status
 * and creation time) and runs the per-task actions that rows lead to. Filter state lives in fields
 * such as taskType, status, createStartTime/createEndTime and pageNo. Every filter change resets
 * pageNo to 1 and calls getTaskList, whose callback either replaces mList (page 1) or appends to
 * it and advances pageNo. The dialog and request methods all act on mList[onClickPosition], so
 * onClickPosition must point at the intended row before they are opened. Server replies that
 * change a task patch that row and notify the adapter, and separate calls create and join a
 * RongCloud group and send it a directional message describing the task.
 */
package com.nortetor.ip360.entrust

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.entrust.bean.EntrustOrderBean
import com.nortetor.ip360.entrust.calendarview.CalendarView
import com.nortetor.ip360.entrust.calendarview.DateUtils
import com.nortetor.ip360.entrust.calendarview.MyFestivalProvider
import com.nortetor.ip360.entrust.calendarview.OnDateSelectedListener
import com.nortetor.ip360.entrust.calendarview.TimeUtils
import com.nortetor.ip360.invoices.ConnectCallBack
import com.nortetor.ip360.rongyun.CustomMessage
import com.nortetor.ip360.rongyun.RongConnectUtils
import com.nortetor.ip360.utils.HttpClient
import com.nortetor.ip360.utils.MmkvHelper
import com.nortetor.ip360.utils.SpUtils
import app.toast.ToastUtil
import com.nortetor.ip360.utils.h1.HttpCallback
import com.nortetor.ip360.utils.h1.HttpHelper
import com.nortetor.ip360.view.FullWidthBottomDialog
import app.config.UrlConstants
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.UserInfo
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import org.json.JSONObject

//任务列表
class EntrustTaskListFragment : BaseWhiteFragment(),
    View.OnClickListener {
    // Set from the host on attach, so the system can recreate the fragment with no arguments.
    lateinit var mActivity: EntrustMainActivity

    /**
     * The cast throws ClassCastException if the host activity is not EntrustMainActivity. Every
     * later use of mActivity (dialogs, progress, city code, permission requests) relies on this
     * having run first.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as EntrustMainActivity
    }

    /**
     * Created once, by the first getTaskList response that returns a non-empty first page, and
     * never reset. Until then it stays null, so onResume skips getTaskDetail and every setIsSelf
     * or notify call made through it does nothing.
     */
    var entrustTaskListAdapter: EntrustTaskListAdapter? = null

    /**
     * Rows currently shown. Paging, the detail refresh and state updates change it in place, and
     * each change is followed by a notify on the adapter. onClickPosition is an index into this
     * list.
     */
    internal val mList = arrayListOf<EntrustOrderBean>()

    /**
     * Compared with a row's userId to decide whether the current user published the task. In that
     * case the other party is the row's executeUserId.
     */
    internal var currentUserId: String? = ""

    /**
     * Mirrors the type filter: false for taskType "2", true for taskType "1". It is passed to the
     * adapter, and in updateTaskState it decides whether a cancelled row is kept with status "8"
     * or removed.
     */
    private var isSelf = false //是否自己下单

    /**
     * Creation-time filter bounds, sent only when non-empty, so empty means no time condition in
     * the query. Ends are always written as that day's 23:59:59, so the last chosen day is
     * included.
     */
    private var createStartTime: String = ""
    private var createEndTime: String = ""
    /**
     * The defaults match the first chip of each panel: type "2" is the first type entry, and
     * status "0" is index 0 of stateList.
     */
    private var taskType: String = "2"
    private var status: String = "0"

    /**
     * Next page to request, counted from 1. It is reset to 1 on every filter change or refresh and
     * incremented only after a non-empty page arrives. After an empty later page it stays the
     * same, so the next load-more asks for that same page again.
     */
    private var pageNo = 1
    private var pageSz = 10
    /**
     * Labels for the state and type chips, filled once when each adapter is first built. For the
     * state list, the index of the tapped label is what gets sent as status.
     */
    private val stateList = arrayListOf<String>()
    private val typeList = arrayListOf<String>()

    /**
     * Text for the time tab title: a preset label, two MMdd values joined by a hyphen for a custom
     * range, or "时间" after reset. It reaches the title only when confirm is pressed.
     */
    private var timeStr: String = ""
    private val timeList = arrayListOf<String>()

    private var bottomDialogPosition = 0
    private var isNoLoadMore = false
    /**
     * The bottom sheet and its inflated view are created together on the first
     * initBottomContentDialog call and reused afterwards.
     */
    private var mInvoiceDialog: FullWidthBottomDialog? = null
    private var contentDialogView: View? = null
    /**
     * Each hint dialog is created on first use and reused. Its confirm listener is replaced on
     * every show, so it acts on the onClickPosition current at that time.
     */
    private var entrustHintDialog: EntrustHintDialog? = null
    private var entrustHintDialog2: EntrustHintDialog? = null
    private var startHintDialog: EntrustHintDialog? = null
    private var reasonHintDialog: EntrustHintInputDialog? = null
    /**
     * Must be a valid index into mList before any detail, appeal, reason, start, cancel or message
     * method runs. Only getTaskDetail checks it against mList.size.
     */
    internal var onClickPosition = 0
    private var isCancelTask = false

    /**
     * Chip adapters for the three panels, each built on the first opening of its panel. A non-null
     * adapter means that panel's labels and listeners are already in place.
     */
    var mTypeSelectAdapter: EntrustPriceSelectAdapter? = null
    var mStateSelectAdapter: EntrustPriceSelectAdapter? = null
    var mTimeSelectAdapter: EntrustPriceSelectAdapter? = null
    /**
     * Selected time preset (0 all, 1 week, 2 month). It is forced back to 0 when a custom range is
     * picked or the panel is reset.
     */
    var timePosition = 0
    private var statePosition = 0
    /**
     * True only while the start dialog's confirm handler runs its synchronous calls, and set back
     * to false before that handler returns.
     */
    internal var isStartRequest = false
    override fun setLayout(): Int {
        return R.layout.fragment_entrust_task_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Once the list exists, the row at onClickPosition has its status and isReject refreshed from
     * the server each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        if (entrustTaskListAdapter != null) {
            getTaskDetail()
        }
    }


    override fun initData() {
    }


    override fun lazyLoad() {
        super.lazyLoad()
        // Asks the host for location permission when no city code is known yet, because
        // updateTaskState sends that code as locationCityId.
        if (mActivity.entrustCityCode.isNullOrEmpty()) {
            mActivity.requestLocationPermission()
        }

        // Cached here for the publisher comparisons in sendGroupMessage and getTaskList-driven row
        // actions.
        currentUserId =
            SpUtils.get(MyApplication.getInstance(), "IP360_user_key", "userId", 2).toString()
        LogUtils.d("当前的用户id$currentUserId")
        //下拉刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.mETListRl)
            ?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // Requests pageNo as it stands, which getTaskList advanced after the last
                // non-empty page. finishLoadMore is called right after the request is issued, not
                // when its response arrives.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    getTaskList()
                    requireView().findViewById<SmartRefreshLayout>(R.id.mETListRl)
                        ?.finishLoadMore()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshCurrentData()
                }
            })
        // First page load with the default filters: type "2", status "0" and no time range.
        getTaskList()

        //顶部tab选择事件
        requireView().findViewById<LinearLayout>(R.id.mETTopTabParent1)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.mETTopTabParent2)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.mETTopTabParent3)?.setOnClickListener(this)
        // Tapping the dim background closes whichever filter panel is open; see the background
        // branch of onClick.
        requireView().findViewById<View>(R.id.mETTaskBgView)?.setOnClickListener(this)
    }

    /**
     * Reloads from page 1 with the current filters and returns all three tab headers to their
     * closed look. mList is replaced only when the response arrives, not here.
     */
    fun refreshCurrentData() {
        pageNo = 1
        getTaskList()
        requireView().findViewById<SmartRefreshLayout>(R.id.mETListRl)?.finishRefresh()
        showWindowPosition(-1)
    }

    /**
     * Only asks the adapter to rebind every row whose id equals taskId. It changes no data in
     * mList.
     */
    fun refreshUnreadCount(taskId: String) {
        if (mList.size > 0) {
            for (i in 0 until mList.size) {
                if (mList[i].id == taskId) {
                    entrustTaskListAdapter?.notifyItemChanged(i)
                }
            }
        }
    }

    //获取任务列表
    fun getTaskList() {
        // Builds the query from the filter fields. The time bounds are left out of the map when
        // they are empty.
        val map = hashMapOf<String, String>()
        map["type"] = taskType
        map["status"] = status
        map["pageNo"] = pageNo.toString()
        map["pageSz"] = pageSz.toString()
        if (createStartTime.isNotEmpty()) {
            map["createStartTime"] = createStartTime
        }
        if (createEndTime.isNotEmpty()) {
            map["createEndTime"] = createEndTime
        }
        // In the response, JSONObject throws on text that is not JSON. A code other than "200"
        // leaves mList and pageNo unchanged.
        HttpClient.getWithParams(UrlConstants.TASK_LIST,
            map,
            object : ConnectCallBack {
                override fun onSuccess(success: String?) {
                    if (success != null) {
                        val jsonObject = JSONObject(success)
                        if (jsonObject.optString("code") == "200") {
                            // The "datas" string is parsed into a list of EntrustOrderBean, using
                            // the generic type supplied by TaskListTypeToken.
                            val entrustList: ArrayList<EntrustOrderBean> =
                                Gson().fromJson(
                                    jsonObject.optString("datas")
                                        .toString(),
                                    TaskListTypeToken().type
                                )
                            if (entrustList.isNotEmpty()) {
                                // The no-data label is hidden as soon as any page returns rows.
                                this@EntrustTaskListFragment.view?.findViewById<TextView>(R.id.mETListNoData)?.visibility =
                                    View.GONE
                                // Page 1 replaces the list. The adapter and its
                                // LinearLayoutManager are attached only on the first such
                                // response; later ones just pass the current isSelf and notify.
                                if (pageNo == 1) {
                                    mList.clear()
                                    mList.addAll(entrustList)
                                    if (entrustTaskListAdapter == null) {
                                        entrustTaskListAdapter =
                                            EntrustTaskListAdapter(
                                                mActivity,
                                                mList,
                                                isSelf,
                                                EntrustTaskClickHandler(this@EntrustTaskListFragment)
                                            )
                                        this@EntrustTaskListFragment.view?.findViewById<RecyclerView>(R.id.mmETFmList)?.layoutManager =
                                            LinearLayoutManager(activity)
                                        this@EntrustTaskListFragment.view?.findViewById<RecyclerView>(R.id.mmETFmList)?.adapter =
                                            entrustTaskListAdapter
                                    } else {
                                        entrustTaskListAdapter?.setIsSelf(isSelf)
                                        entrustTaskListAdapter?.notifyDataSetChanged()
                                    }
                                } else {
                                    // Later pages append. For example, with 10 rows shown and
                                    // pageNo 2, a page of 10 rows gives 20 rows on screen, and
                                    // pageNo then becomes 3.
                                    mList.addAll(entrustList)
                                    entrustTaskListAdapter?.setIsSelf(isSelf)
                                    entrustTaskListAdapter?.notifyDataSetChanged()
                                }
                                if (entrustList.isNotEmpty()) {
                                    pageNo++
                                }
                            } else {
                                // An empty first page clears the list and shows the no-data label.
                                // An empty later page changes nothing.
                                if (pageNo == 1) {
                                    mList.clear()
                                    entrustTaskListAdapter?.setIsSelf(isSelf)
                                    entrustTaskListAdapter?.notifyDataSetChanged()
                                    this@EntrustTaskListFragment.view?.findViewById<TextView>(R.id.mETListNoData)?.visibility =
                                        View.VISIBLE
                                }
                            }
                        }
                    }
                }

                override fun onFailure(message: Exception?) {
                    // A failed request clears the screen only when it was for page 1. A failed
                    // later page keeps the rows already loaded and leaves pageNo unchanged.
                    if (pageNo == 1) {
                        mList.clear()
                        entrustTaskListAdapter?.setIsSelf(isSelf)
                        entrustTaskListAdapter?.notifyDataSetChanged()
                        this@EntrustTaskListFragment.view?.findViewById<TextView>(R.id.mETListNoData)?.visibility =
                            View.VISIBLE
                    }
                }
            })
    }

    //添加群组
    fun createGroup(position: Int, groupId: String) {
        // Re-reads the user id from SpUtils, this time with the activity as context, because the
        // group is created under this id.
        currentUserId =
            SpUtils.get(mActivity, "IP360_user_key", "userId", 2).toString()
        val map = HashMap<String, String>()
        map["userId"] =
            currentUserId
                ?: ""

        map["groupId"] = groupId
        // position must index mList both now and when the callback runs, because the callback
        // reads mList[position] again.
        map["groupName"] = mList[position].name
        HttpHelper
            .postForm("https://api-cn.ronghub.com/group/create.json", map, object : HttpCallback {
                override fun onSuccess(success: String?) {
                    // If the current user published the task, the executor (executeUserId) joins;
                    // otherwise the publisher (userId) joins. For example, with current user "A",
                    // row userId "A" and executeUserId "B", joinGroup is called with "B".
                    if (currentUserId == mList[position].userId) {
                        joinGroup(
                            currentUserId ?: "",
                            groupId,
                            mList[position].executeUserId ?: "",
                            mList[position].name
                        )
                    } else {
                        joinGroup(
                            currentUserId ?: "",
                            groupId,
                            mList[position].userId ?: "",
                            mList[position].name
                        )
                    }
                    LogUtils.d("创建群组成功$success")
                }

                override fun onFailure(message: Exception?) {
                    mActivity.runOnUiThread { ToastUtil.showShortToast(mActivity, "请求失败，请重试") }
                }
            })
    }

    //加入群组
    fun joinGroup(myId: String, groupId: String, userId: String, groupName: String) {
        // Posts the member to add together with groupId and groupName. JoinGroupCallback receives
        // groupId and this fragment for what follows.
        val map = HashMap<String, String>()
        map["userId"] = userId
        map["groupId"] = groupId
        map["groupName"] = groupName
        HttpHelper.postForm(
            "https://api-cn.ronghub.com/group/join.json",
            map,
            JoinGroupCallback(groupId, this)
        )
    }

    fun sendGroupMessage(myId: String, groupId: String) {
        // The message describes mList[onClickPosition], not a row passed in, so onClickPosition
        // must still point at the task the group was made for.
        val bean: EntrustOrderBean = mList[onClickPosition]
        val message: CustomMessage = CustomMessage()
        message.entrustTitle = (bean.name)
        message.entrustState = (bean.status)
        message.entrustPrice = ("${bean.commission}")
        //拍照取证
        if (bean.productCode == "50001") {
            message.entrustType = ("拍照取证" + bean.amount + "条")
        } else if (bean.productCode == "50002") {
            message.entrustType = ("录音取证" + bean.amount + "分钟")
        } else {
            //录像取证
            message.entrustType = ("录像取证" + bean.amount + "分钟")
        }
        message.entrustStartTime = (bean.startTime)
        message.entrustEndTime = (bean.endTime)
        message.entrustLocation = (bean.location)
        message.entrustNeed = (bean.description)
        message.entrustUserId = (bean.userId)
        message.entrustId = bean.id
        // Recipients are the sender plus the other party. By default that is the publisher userId;
        // it is replaced by executeUserId when the current user is the publisher, the same rule
        // createGroup uses.
        var toUserIds: Array<String?> = arrayOf(myId, mList[onClickPosition].userId)
        if (currentUserId == mList[onClickPosition].userId) {
            toUserIds = arrayOf(myId, mList[onClickPosition].executeUserId ?: "")
        }
        LogUtils.d("发送群组信息==gragetId==" + groupId + Gson().toJson(message))
        // The sender identity comes from RongConnectUtils, and the current portrait string is
        // given to Uri.parse as it is.
        message.userInfo =
            UserInfo(
                RongConnectUtils.getCurrentUserId(),
                RongConnectUtils.getCurrentName(),
                Uri.parse(RongConnectUtils.getCurrentPortraitUri())
            )
        LogUtils.d("发送群组信息==yonghu==" + Gson().toJson(message.userInfo))
        // Sets the message's destruct flag before sending.
        message.isDestruct = (true)
        // Sends a group message within groupId that is delivered only to toUserIds. The task name
        // is passed for both push text arguments. SendGroupMessageCallback gets groupId, this
        // fragment and the task bean.
        RongIMClient.getInstance().sendDirectionalMessage(
            Conversation.ConversationType.GROUP,
            groupId,
            message,
            toUserIds,
            mList[onClickPosition].name,
            mList[onClickPosition].name,
            SendGroupMessageCallback(groupId, this, bean)
        )
    }

    /**
     * Queries the members of groupId from the RongCloud server API. GroupPersonsCallback handles
     * the whole response.
     */
    fun getGroupPersons(groupId: String) {
        MmkvHelper.getString("userId", "userInfo")
        val map = HashMap<String, String>()
        map["groupId"] = groupId
        HttpHelper.postForm(
            "https://api-cn.ronghub.com/group/user/query.json",
            map,
            GroupPersonsCallback()
        )
    }

    override fun onClick(v: View?) {
        // Each tab tap toggles its own panel. A tap on the background closes every panel.
        when (v?.id) {
            //选择任务类型
            R.id.mETTopTabParent1 -> {
                showTypeSelect()
            }
            //选择任务状态
            R.id.mETTopTabParent2 -> {
                showStateSelect()
            }
            //选择时间
            R.id.mETTopTabParent3 -> {
                showCalendarView()
            }
            //背景
            R.id.mETTaskBgView -> {
                // Hides the background and each panel that is visible, then returns all three tab
                // headers to the closed style through showWindowPosition(-1).
                requireView().findViewById<View>(R.id.mETTaskBgView)?.visibility = View.GONE
                if (requireView().findViewById<RecyclerView>(R.id.mETTaskTypeList) != null && requireView().findViewById<RecyclerView>(
                        R.id.mETTaskTypeList
                    )?.visibility == View.VISIBLE
                ) {
                    requireView().findViewById<RecyclerView>(R.id.mETTaskTypeList)?.visibility =
                        View.GONE
                }
                if (requireView().findViewById<ConstraintLayout>(R.id.mETTaskStateTimeParent) != null && requireView().findViewById<ConstraintLayout>(
                        R.id.mETTaskStateTimeParent
                    )?.visibility == View.VISIBLE
                ) {
                    requireView().findViewById<ConstraintLayout>(R.id.mETTaskStateTimeParent)?.visibility =
                        View.GONE
                }
                if (requireView().findViewById<RecyclerView>(R.id.mETTaskStateList) != null && requireView().findViewById<RecyclerView>(
                        R.id.mETTaskStateList
                    )?.visibility == View.VISIBLE
                ) {
                    requireView().findViewById<RecyclerView>(R.id.mETTaskStateList)?.visibility =
                        View.GONE
                }
                showWindowPosition(-1)
            }
        }
    }

    //显示时间选择弹框
    private fun showCalendarView() {
        // Opening the time panel first hides the background and the state and type lists, so at
        // most one panel is open at a time.
        if (requireView().findViewById<View>(R.id.mETTaskBgView) != null && requireView().findViewById<View>(
                R.id.mETTaskBgView
            )?.visibility == View.VISIBLE
        ) {
            requireView().findViewById<View>(R.id.mETTaskBgView)?.visibility = View.GONE
        }
        if (requireView().findViewById<RecyclerView>(R.id.mETTaskStateList) != null && requireView().findViewById<RecyclerView>(
                R.id.mETTaskStateList
            )?.visibility == View.VISIBLE
        ) {
            requireView().findViewById<RecyclerView>(R.id.mETTaskStateList)?.visibility = View.GONE
        }
        if (requireView().findViewById<RecyclerView>(R.id.mETTaskTypeList) != null && requireView().findViewById<RecyclerView>(
                R.id.mETTaskTypeList
            )?.visibility == View.VISIBLE
        ) {
            requireView().findViewById<RecyclerView>(R.id.mETTaskTypeList)?.visibility = View.GONE
        }
        // The panel works as a toggle: GONE means open it, and any other visibility falls to the
        // else branch, which closes it.
        if (requireView().findViewById<ConstraintLayout>(R.id.mETTaskStateTimeParent) != null && requireView().findViewById<ConstraintLayout>(
                R.id.mETTaskStateTimeParent
            )?.visibility == View.GONE
        ) {
            requireView().findViewById<ConstraintLayout>(R.id.mETTaskStateTimeParent)?.visibility =
                View.VISIBLE
            showWindowPosition(2)
            // The setup below runs once per fragment. sDate, monthAgo and eDate are captured by
            // the listeners, so "today" stays fixed at the moment the panel was first opened.
            if (mTimeSelectAdapter == null) {
                val sDate: Date = Date(System.currentTimeMillis())
                // 30 days in milliseconds is 2,592,000,000, which is above Int's 2,147,483,647.
                // The 1000L factor makes the product a Long, so it does not overflow.
                val monthAgo: Date =
                    Date(System.currentTimeMillis() - 30 * 24 * 60 * 60 * 1000L)

                // The calendar spans from 30 days ago to 12 calendar months after that date. Both
                // valid and range use these two bounds.
                val calendar2: Calendar = DateUtils.calendar(monthAgo)
                calendar2.add(Calendar.MONTH, 12)
                val eDate: Date = calendar2.getTime()
                // Range mode (single false) with today selected as both start and end. The same
                // builder chain is repeated on every rebuild below.
                requireView().findViewById<CalendarView>(R.id.mETTaskCalendarList)?.getAdapter()
                    ?.notify(false)?.single(false)?.festivalProvider(MyFestivalProvider())
                    ?.valid(monthAgo, eDate)?.intervalNotes("开始", "结束")?.select(sDate, sDate)
                    ?.range(monthAgo, eDate)?.refresh()

                // The scroll target is today's position, clamped to the adapter's bounds: a
                // negative value becomes 0, and one past the end becomes the last index.
                var positionDate = requireView().findViewById<CalendarView>(R.id.mETTaskCalendarList)
                    ?.getAdapter()?.getDatePosition(sDate) ?: 0
                if (positionDate < 0) {
                    positionDate = 0
                }
                if (positionDate > (requireView().findViewById<CalendarView>(R.id.mETTaskCalendarList)?.getAdapter()?.getItemCount() ?: 0) - 1) {
                    positionDate = (requireView().findViewById<CalendarView>(R.id.mETTaskCalendarList)?.getAdapter()?.getItemCount() ?: 0) - 1
                }
                requireView().findViewById<CalendarView>(R.id.mETTaskCalendarList)?.layoutManager?.scrollToPositionWithOffset(positionDate, 0)
                //自定义区间选择
                requireView().findViewById<CalendarView>(R.id.mETTaskCalendarList)?.getAdapter()?.setOnCalendarSelectedListener(
                    object : OnDateSelectedListener {
                        override fun onSingleSelected(date: Date) {
                            LogUtils.d("=====单选" + date.time)
                        }

                        // A custom range becomes the pending filter. The start keeps its time of
                        // day, and the end becomes that day's 23:59:59. The tab text becomes both
                        // days in MMdd form joined by a hyphen, and the preset chip selection
                        // moves back to index 0.
                        override fun onRangeSelected(start: Date, end: Date) {
                            val startFormat =
                                TimeUtils.getFormatTime("yyyy-MM-dd HH:mm:ss", start)
                            createStartTime = startFormat
                            createEndTime =
                                TimeUtils.getFormatTime(
                                    "yyyy-MM-dd",
                                    end
                                ) + " 23:59:59"
                            LogUtils.d("=====多选" + createStartTime + "===" + createEndTime)
                            val dayFormat = "MMdd"
                            val startDay = TimeUtils.getFormatTime(dayFormat, start)
                            val endDay = TimeUtils.getFormatTime(dayFormat, end)
                            timeStr = "$startDay-$endDay"
                            if (timePosition != 0) {
                                timePosition = 0
                                mTimeSelectAdapter?.selectPosition = 0
                                mTimeSelectAdapter?.notifyDataSetChanged()
                            }
                        }
                    })
                // Preset labels, matched by index with the when branches below: 0 all, 1 last
                // week, 2 last 30 days.
                timeList.add("全部时间")
                timeList.add("一周内")
                timeList.add("一月内")

                // A preset tap sets the filter bounds and the calendar highlight but sends no
                // request. The list reloads only on confirm.
                mTimeSelectAdapter = EntrustPriceSelectAdapter(
                    mActivity,
                    timeList
                ) { pos, type ->
                    timePosition = pos
                    timeStr = timeList[pos]
                    when (pos) {
                        0 -> {
                            //全部时间
                            createStartTime = ""
                            createEndTime = ""
                            requireView().findViewById<CalendarView>(R.id.mETTaskCalendarList)
                                ?.getAdapter()
                                ?.notify(false)?.single(false)?.festivalProvider(MyFestivalProvider())
                                ?.valid(monthAgo, eDate)?.intervalNotes("开始", "结束")
                                ?.select(sDate, sDate)?.range(monthAgo, eDate)
                                ?.refresh()
                        }
                        // Week preset: the start is the day 7 × 86,400,000 = 604,800,000 ms before
                        // sDate, at 00:00:00, and the end is sDate at 23:59:59. Eight calendar
                        // days are therefore covered.
                        1 -> {
                            //一周内
                            createStartTime =
                                TimeUtils.getFormatTime(
                                    "yyyy-MM-dd",
                                    Date(sDate.time - 7 * 24 * 60 * 60 * 1000L)
                                ) + " 00:00:00"
                            createEndTime =
                                TimeUtils.getFormatTime(
                                    "yyyy-MM-dd",
                                    sDate
                                ) + " 23:59:59"
                            requireView().findViewById<CalendarView>(R.id.mETTaskCalendarList)
                                ?.getAdapter()?.notify(false)?.single(false)?.festivalProvider(MyFestivalProvider())
                                ?.valid(monthAgo, eDate)?.intervalNotes("开始", "结束")
                                ?.select(sDate.time - 7 * 24 * 60 * 60 * 1000L, sDate.time)
                                ?.range(monthAgo, eDate)?.refresh()
                        }
                        // Month preset: from monthAgo (30 days back) at 00:00:00 through sDate at
                        // 23:59:59. This is the same span that starts at the calendar's earliest
                        // valid day.
                        2 -> {
                            //一月内
                            createStartTime =
                                TimeUtils.getFormatTime(
                                    "yyyy-MM-dd",
                                    monthAgo
                                ) + " 00:00:00"
                            createEndTime =
                                TimeUtils.getFormatTime(
                                    "yyyy-MM-dd",
                                    sDate
                                ) + " 23:59:59"
                            requireView().findViewById<CalendarView>(R.id.mETTaskCalendarList)
                                ?.getAdapter()?.notify(false)?.single(false)?.festivalProvider(MyFestivalProvider())
                                ?.valid(monthAgo, eDate)?.intervalNotes("开始", "结束")
                                ?.select(monthAgo.time, sDate.time)
                                ?.range(monthAgo, eDate)?.refresh()
                        }
                        else -> {
                            createStartTime = ""
                            createEndTime = ""
                            val calendar = Calendar.getInstance()
                            calendar.time = sDate
                            val dayWeek = calendar[Calendar.DAY_OF_WEEK] - 1
                            val weekendStart: Date
                            val weekendEnd: Date
                            when (dayWeek) {
                                0 -> {
                                    weekendStart = Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L)
                                    weekendEnd = Date(System.currentTimeMillis())
                                }
                                6 -> {
                                    weekendStart = Date(System.currentTimeMillis())
                                    weekendEnd = Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000L)
                                }
                                else -> {
                                    weekendStart =
                                        Date(System.currentTimeMillis() + (6 - dayWeek) * 24 * 60 * 60 * 1000L)
                                    weekendEnd =
                                        Date(System.currentTimeMillis() + (7 - dayWeek) * 24 * 60 * 60 * 1000L)
                                }
                            }
                            requireView().findViewById<CalendarView>(R.id.mETTaskCalendarList)
                                ?.getAdapter()?.notify(false)?.single(false)?.festivalProvider(MyFestivalProvider())
                                ?.valid(monthAgo, eDate)?.intervalNotes("开始", "结束")
                                ?.select(weekendStart.time, weekendEnd.time)?.range(monthAgo, eDate)
                                ?.refresh()
                        }
                    }
                    // After any preset, the calendar scrolls back to today's position.
                    requireView().findViewById<CalendarView>(R.id.mETTaskCalendarList)?.layoutManager?.scrollToPositionWithOffset(positionDate, 0)
                }
                // Preset chips are laid out four per row.
                requireView().findViewById<RecyclerView>(R.id.mETTaskStateTimeList)?.layoutManager =
                    GridLayoutManager(mActivity, 4)
                requireView().findViewById<RecyclerView>(R.id.mETTaskStateTimeList)?.adapter =
                    mTimeSelectAdapter
                //确认
                requireView().findViewById<TextView>(R.id.mFmCalendarConfirm)?.setOnClickListener {
                    // Confirm applies the pending bounds. It closes the panel, reloads from page
                    // 1, and updates the tab title unless timeStr is still empty.
                    requireView().findViewById<ConstraintLayout>(R.id.mETTaskStateTimeParent)?.visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.mETTaskBgView)?.visibility = View.GONE
                    pageNo = 1
                    getTaskList()
                    showWindowPosition(2, true)
                    if (timeStr.isNotEmpty()) requireView().findViewById<TextView>(R.id.mETTopTabTitle3)?.text = timeStr
                }
                //重置
                requireView().findViewById<TextView>(R.id.mFmCalendarRestart)?.setOnClickListener {
                    // Reset clears the bounds and the selection but sends no request. The cleared
                    // filter and the "时间" title take effect on the next confirm.
                    createStartTime = ""
                    createEndTime = ""
                    timeStr = "时间"
                    requireView().findViewById<CalendarView>(R.id.mETTaskCalendarList)?.getAdapter()
                        ?.notify(false)?.single(false)?.festivalProvider(MyFestivalProvider())
                        ?.valid(monthAgo, eDate)?.intervalNotes("开始", "结束")
                        ?.select(sDate, sDate)?.range(monthAgo, eDate)?.refresh()
                    requireView().findViewById<CalendarView>(R.id.mETTaskCalendarList)?.layoutManager?.scrollToPositionWithOffset(positionDate, 0)
                    if (timePosition != 0) {
                        timePosition = 0
                        mTimeSelectAdapter?.selectPosition = 0
                        mTimeSelectAdapter?.notifyDataSetChanged()
                    }
                }
            } else {
                // Later openings only redraw the chips. Bounds chosen earlier stay in the fields.
                mTimeSelectAdapter?.notifyDataSetChanged()
            }
        } else {
            // Closing without confirm keeps the pending bounds in the fields. Any later
            // getTaskList call sends them, including one from refresh or from another filter.
            requireView().findViewById<ConstraintLayout>(R.id.mETTaskStateTimeParent)?.visibility =
                View.GONE
            requireView().findViewById<View>(R.id.mETTaskBgView)?.visibility = View.GONE
            showWindowPosition(2, true)
        }
    }

    private fun showStateSelect() {
        // Uses the same toggle pattern as the time panel, but opening this panel also shows the
        // dim background behind the list.
        if (requireView().findViewById<View>(R.id.mETTaskBgView) != null && requireView().findViewById<View>(
                R.id.mETTaskBgView
            )?.visibility == View.VISIBLE
        ) {
            requireView().findViewById<View>(R.id.mETTaskBgView)?.visibility = View.GONE
        }
        if (requireView().findViewById<RecyclerView>(R.id.mETTaskTypeList) != null && requireView().findViewById<RecyclerView>(
                R.id.mETTaskTypeList
            )?.visibility == View.VISIBLE
        ) {
            requireView().findViewById<RecyclerView>(R.id.mETTaskTypeList)?.visibility = View.GONE
        }
        if (requireView().findViewById<ConstraintLayout>(R.id.mETTaskStateTimeParent) != null && requireView().findViewById<ConstraintLayout>(
                R.id.mETTaskStateTimeParent
            )?.visibility == View.VISIBLE
        ) {
            requireView().findViewById<ConstraintLayout>(R.id.mETTaskStateTimeParent)?.visibility =
                View.GONE
        }
        if (requireView().findViewById<RecyclerView>(R.id.mETTaskStateList) != null && requireView().findViewById<RecyclerView>(
                R.id.mETTaskStateList
            )?.visibility == View.GONE
        ) {
            requireView().findViewById<RecyclerView>(R.id.mETTaskStateList)?.visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.mETTaskBgView)?.visibility = View.VISIBLE
            showWindowPosition(1)
            // Built once. Labels are added only here, so stateList never holds duplicates.
            if (mStateSelectAdapter == null) {
                stateList.add("全部")
                stateList.add("已发布")
                stateList.add("已抢单")
                stateList.add("取证中")
                stateList.add("已提交")
                stateList.add("已通过")
                stateList.add("任务失败")
                stateList.add("申诉中")
                stateList.add("已取消")
                stateList.add("已过期")
                stateList.add("申诉失败")

                mStateSelectAdapter = EntrustPriceSelectAdapter(mActivity, stateList) { pos, type ->
                    statePosition = pos
                    // The status filter is the tapped index as text. For example, tapping "已提交"
                    // (index 4) sends status "4".
                    status = pos.toString()
                    requireView().findViewById<TextView>(R.id.mETTopTabTitle2)?.text =
                        stateList[pos]
                    requireView().findViewById<RecyclerView>(R.id.mETTaskStateList)?.visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.mETTaskBgView)?.visibility = View.GONE
                    pageNo = 1
                    getTaskList()
                    showWindowPosition(1, true)
                }
                requireView().findViewById<RecyclerView>(R.id.mETTaskStateList)?.layoutManager =
                    GridLayoutManager(mActivity, 3)
                requireView().findViewById<RecyclerView>(R.id.mETTaskStateList)?.adapter =
                    mStateSelectAdapter
            }
        } else {
            requireView().findViewById<RecyclerView>(R.id.mETTaskStateList)?.visibility = View.GONE
            requireView().findViewById<View>(R.id.mETTaskBgView)?.visibility = View.GONE
            showWindowPosition(1, true)
        }
    }

    /**
     * Fetches one task and copies only status and isReject onto the row at onClickPosition. It
     * returns early when that index is past the end, for example onClickPosition 3 with 3 rows.
     * Failures are ignored.
     */
    private fun getTaskDetail() {
        if (mList.size <= onClickPosition) {
            return
        }
        val map = hashMapOf<String, String>()
        map["taskId"] = mList[onClickPosition].id
        HttpClient.getWithParams(
            UrlConstants.TASK_DETAIL,
            map, object : ConnectCallBack {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(success: String?) {
                    if (success != null) {
                        val jsonObject = JSONObject(success)
                        if (jsonObject.optString("code") == "200") {
                            val item: EntrustOrderBean? = Gson().fromJson(
                                jsonObject.optString("datas"),
                                EntrustOrderBean::class.java
                            )
                            if (item != null) {
                                mList[onClickPosition].status = item.status
                                mList[onClickPosition].isReject = item.isReject
                                entrustTaskListAdapter?.notifyItemChanged(onClickPosition)
                            }
                        }
                    }
                }

                override fun onFailure(message: Exception?) {

                }
            })
    }

    private fun showTypeSelect() {
        // Toggle for the type list, using the same pattern as the state panel.
        if (requireView().findViewById<View>(R.id.mETTaskBgView) != null && requireView().findViewById<View>(
                R.id.mETTaskBgView
            )?.visibility == View.VISIBLE
        ) {
            requireView().findViewById<View>(R.id.mETTaskBgView)?.visibility = View.GONE
        }
        if (requireView().findViewById<RecyclerView>(R.id.mETTaskStateList) != null && requireView().findViewById<RecyclerView>(
                R.id.mETTaskStateList
            )?.visibility == View.VISIBLE
        ) {
            requireView().findViewById<RecyclerView>(R.id.mETTaskStateList)?.visibility = View.GONE
        }
        if (requireView().findViewById<ConstraintLayout>(R.id.mETTaskStateTimeParent) != null && requireView().findViewById<ConstraintLayout>(
                R.id.mETTaskStateTimeParent
            )?.visibility == View.VISIBLE
        ) {
            requireView().findViewById<ConstraintLayout>(R.id.mETTaskStateTimeParent)?.visibility =
                View.GONE
        }
        if (requireView().findViewById<RecyclerView>(R.id.mETTaskTypeList) != null && requireView().findViewById<RecyclerView>(
                R.id.mETTaskTypeList
            )?.visibility == View.GONE
        ) {
            requireView().findViewById<RecyclerView>(R.id.mETTaskTypeList)?.visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.mETTaskBgView)?.visibility = View.VISIBLE
            showWindowPosition(0)
            if (mTypeSelectAdapter == null) {
                typeList.add("我抢单的任务")
                typeList.add("我发布的任务")

                // Index 0 (tasks the user grabbed) sends type "2" with isSelf false. Index 1
                // (tasks the user published) sends type "1" with isSelf true.
                mTypeSelectAdapter = EntrustPriceSelectAdapter(mActivity, typeList) { pos, type ->
                    if (pos == 0) {
                        taskType = "2"
                        isSelf = false
                    } else {
                        taskType = "1"
                        isSelf = true
                    }
                    requireView().findViewById<TextView>(R.id.mETTopTabTitle1)?.text = typeList[pos]
                    requireView().findViewById<RecyclerView>(R.id.mETTaskTypeList)?.visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.mETTaskBgView)?.visibility = View.GONE
                    pageNo = 1
                    getTaskList()
                    showWindowPosition(0, true)
                }
                requireView().findViewById<RecyclerView>(R.id.mETTaskTypeList)?.layoutManager =
                    GridLayoutManager(mActivity, 3)
                requireView().findViewById<RecyclerView>(R.id.mETTaskTypeList)?.adapter =
                    mTypeSelectAdapter
            }
        } else {
            requireView().findViewById<RecyclerView>(R.id.mETTaskTypeList)?.visibility = View.GONE
            requireView().findViewById<View>(R.id.mETTaskBgView)?.visibility = View.GONE
            showWindowPosition(0, true)
        }
    }


    //position 0 类型 1 状态 2 时间 -1 都没有    isHide 是否关闭
    private fun showWindowPosition(position: Int, isHide: Boolean = false) {
        // Opening tab 0, 1 or 2 turns its arrow up and darkens its title, while the other two get
        // the closed look. With isHide, only that tab is set closed and the others are left as
        // they are. Any other position, such as -1, sets all three closed.
        when (position) {
            0 -> {
                if (isHide) {
                    requireView().findViewById<ImageView>(R.id.mETTopTabImg1)
                        ?.setImageResource(R.drawable.ic_grab_down)
                    requireView().findViewById<TextView>(R.id.mETTopTabTitle1)
                        ?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
                } else {
                    requireView().findViewById<ImageView>(R.id.mETTopTabImg1)
                        ?.setImageResource(R.drawable.ic_grab_up)
                    requireView().findViewById<ImageView>(R.id.mETTopTabImg2)
                        ?.setImageResource(R.drawable.ic_grab_down)
                    requireView().findViewById<ImageView>(R.id.mETTopTabImg3)
                        ?.setImageResource(R.drawable.ic_grab_down)
                    requireView().findViewById<TextView>(R.id.mETTopTabTitle1)
                        ?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_515256))
                    requireView().findViewById<TextView>(R.id.mETTopTabTitle2)
                        ?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
                    requireView().findViewById<TextView>(R.id.mETTopTabTitle3)
                        ?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
                }
            }
            1 -> {
                if (isHide) {
                    requireView().findViewById<ImageView>(R.id.mETTopTabImg2)
                        ?.setImageResource(R.drawable.ic_grab_down)
                    requireView().findViewById<TextView>(R.id.mETTopTabTitle2)
                        ?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
                } else {
                    requireView().findViewById<ImageView>(R.id.mETTopTabImg2)
                        ?.setImageResource(R.drawable.ic_grab_up)
                    requireView().findViewById<ImageView>(R.id.mETTopTabImg1)
                        ?.setImageResource(R.drawable.ic_grab_down)
                    requireView().findViewById<ImageView>(R.id.mETTopTabImg3)
                        ?.setImageResource(R.drawable.ic_grab_down)
                    requireView().findViewById<TextView>(R.id.mETTopTabTitle2)
                        ?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_515256))
                    requireView().findViewById<TextView>(R.id.mETTopTabTitle1)
                        ?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
                    requireView().findViewById<TextView>(R.id.mETTopTabTitle3)
                        ?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
                }
            }
            2 -> {
                if (isHide) {
                    requireView().findViewById<ImageView>(R.id.mETTopTabImg3)
                        ?.setImageResource(R.drawable.ic_grab_down)
                    requireView().findViewById<TextView>(R.id.mETTopTabTitle3)
                        ?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
                } else {
                    requireView().findViewById<ImageView>(R.id.mETTopTabImg3)
                        ?.setImageResource(R.drawable.ic_grab_up)
                    requireView().findViewById<ImageView>(R.id.mETTopTabImg1)
                        ?.setImageResource(R.drawable.ic_grab_down)
                    requireView().findViewById<ImageView>(R.id.mETTopTabImg2)
                        ?.setImageResource(R.drawable.ic_grab_down)
                    requireView().findViewById<TextView>(R.id.mETTopTabTitle3)
                        ?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_515256))
                    requireView().findViewById<TextView>(R.id.mETTopTabTitle1)
                        ?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
                    requireView().findViewById<TextView>(R.id.mETTopTabTitle2)
                        ?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
                }
            }
            else -> {
                requireView().findViewById<ImageView>(R.id.mETTopTabImg3)
                    ?.setImageResource(R.drawable.ic_grab_down)
                requireView().findViewById<ImageView>(R.id.mETTopTabImg1)
                    ?.setImageResource(R.drawable.ic_grab_down)
                requireView().findViewById<ImageView>(R.id.mETTopTabImg2)
                    ?.setImageResource(R.drawable.ic_grab_down)
                requireView().findViewById<TextView>(R.id.mETTopTabTitle3)
                    ?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
                requireView().findViewById<TextView>(R.id.mETTopTabTitle1)
                    ?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
                requireView().findViewById<TextView>(R.id.mETTopTabTitle2)
                    ?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8C909D))
            }
        }
    }


    internal fun initBottomContentDialog(
        showRejectReason: Boolean,
        showAppealReason: Boolean,
        showCheckReason: Boolean
    ) {
        // The dialog and its view are inflated once and reused. Each call resets the labels,
        // visibility and click listeners, so the three flags decide which reason entries appear
        // this time.
        if (mInvoiceDialog == null) {
            contentDialogView =
                (LayoutInflater.from(activity)).inflate(R.layout.dialog_invoice_content, null)
            contentDialogView?.let {
                mInvoiceDialog = FullWidthBottomDialog(mActivity, it)
            }
        }
        val item1 = contentDialogView?.findViewById<TextView>(R.id.mInvoiceDialogContentItem1)
        val item2 = contentDialogView?.findViewById<TextView>(R.id.mInvoiceDialogContentItem2)
        val item3 = contentDialogView?.findViewById<TextView>(R.id.mInvoiceDialogContentItem3)
        // The fourth entry is the cancel row and only dismisses the sheet.
        val item4 = contentDialogView?.findViewById<TextView>(R.id.mInvoiceDialogContentCancel)
        //查看原因
        item1?.text = "查看原因"
        //申诉原因
        item2?.text = "申诉原因"
        //申诉结果
        item3?.text = "申诉结果"
        item1?.visibility = (if (showRejectReason) View.VISIBLE else View.GONE)
        item2?.visibility = (if (showAppealReason) View.VISIBLE else View.GONE)
        item3?.visibility = (if (showCheckReason) View.VISIBLE else View.GONE)
        item1?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_646464))
        item2?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_646464))
        item3?.setTextColor(ContextCompat.getColor(mActivity, R.color.color_646464))

        mInvoiceDialog?.show()

        // Each entry passes a reason type to showReasonRequest: the first entry "1", the second
        // "3", the third "2". Each entry closes the sheet after sending.
        item1?.setOnClickListener {
            //查看原因
            showReasonRequest("1")
            mInvoiceDialog?.dismiss()
        }
        item2?.setOnClickListener {
            //申诉原因
            showReasonRequest("3")
            mInvoiceDialog?.dismiss()
        }

        item3?.setOnClickListener {
            //申诉结果
            showReasonRequest("2")
            mInvoiceDialog?.dismiss()
        }
        item4?.setOnClickListener {
            mInvoiceDialog?.dismiss()
        }
    }

    /**
     * Information-only dialog with a confirm listener that does nothing. Title and content are set
     * after show().
     */
    internal fun showHintDialog(title: String, content: String) {
        if (entrustHintDialog2 == null) {
            entrustHintDialog2 = EntrustHintDialog(mActivity, true)
        }
        entrustHintDialog2?.setConfirmClickListener(object : EntrustHintDialog.ConfirmClickListener {
            override fun onConfirm() {
            }
        })
        entrustHintDialog2?.show()
        entrustHintDialog2?.setTitle(title)
        entrustHintDialog2?.setContent(content)
    }

    //显示申诉理由弹框
    internal fun showReasonDialog() {
        if (reasonHintDialog == null) {
            reasonHintDialog = EntrustHintInputDialog(mActivity, true)
        }
        reasonHintDialog?.setConfirmClickListener(object :
            EntrustHintInputDialog.ConfirmClickListener {
            override fun onConfirm() {
                // Taps within 1000 ms of the previous one are ignored, and empty input only shows
                // a toast. Otherwise the text is sent through taskAppeal.
                if (ToastUtil.isFastClick(1000)) {
                    return
                }
                if (reasonHintDialog?.getInputContent().isNullOrEmpty()) {
                    ToastUtil.showShortToast(mActivity, "请输入内容")
                    return
                }
                taskAppeal(reasonHintDialog?.getInputContent() ?: "")
            }
        })
        reasonHintDialog?.show()
        reasonHintDialog?.showInputView()
        reasonHintDialog?.setInputHint("请输入申诉原因（限制50个字符内）")
        reasonHintDialog?.setTitle("申诉理由")
    }

    //开始执行任务弹框
    internal fun showStartTaskDialog(title: String, content: String) {
        if (startHintDialog == null) {
            startHintDialog = EntrustHintDialog(mActivity, true)
        }
        startHintDialog?.setConfirmClickListener(object : EntrustHintDialog.ConfirmClickListener {
            override fun onConfirm() {
                // isStartRequest is true only while this handler runs. The requests started below
                // are asynchronous and finish after it has been reset.
                isStartRequest = true
                LogUtils.d("=========状态" + mList[onClickPosition].status)

                // A row with status "2" first asks the server to move the task on with action "2".
                // On success, updateTaskState sets status "3" and starts evidence capture. Any
                // other status goes straight to the capture permission request.
                if (mList[onClickPosition].status == "2") {
                    //开始准备任务
                    updateTaskState("2")
                } else {
                    //开始取证
                    when (mList[onClickPosition].productCode) {
                        //相机
                        "50001" -> {
                            // The capture mode follows productCode: "50001" and "50002" pass those
                            // codes, and every other code passes 50003, each together with the
                            // task id.
                            EntrustEvidenceUtils().getInstance()
                                .getPermission(mActivity, 50001, mList[onClickPosition].id)
                        }
                        "50002" -> {
                            EntrustEvidenceUtils().getInstance()
                                .getPermission(mActivity, 50002, mList[onClickPosition].id)
                        }
                        else -> {
                            EntrustEvidenceUtils().getInstance()
                                .getPermission(mActivity, 50003, mList[onClickPosition].id)
                        }
                    }
                }
                isStartRequest = false

            }
        })
        startHintDialog?.show()
        // The fixed title takes the title slot. The title argument and content instead become the
        // dialog's two content lines.
        startHintDialog?.setTitle("温馨提示")
        startHintDialog?.showTwoContent(title, content)
    }

    internal fun showCancelDialog(title: String, content: String) {
        if (entrustHintDialog == null) {
            entrustHintDialog = EntrustHintDialog(mActivity, true)
        }
        entrustHintDialog?.setConfirmClickListener(object : EntrustHintDialog.ConfirmClickListener {
            // Cancelling uses action "7". What then happens to the row depends on isSelf; see
            // updateTaskState.
            override fun onConfirm() {
                //取消任务
                updateTaskState("7")
            }
        })
        entrustHintDialog?.show()
        entrustHintDialog?.showTwoContent(title, content)
        entrustHintDialog?.setTitle("取消任务")
        entrustHintDialog?.setContentGravity()
    }

    //申诉任务
    private fun taskAppeal(appealReason: String) {
        // Shows progress before the request, and both callbacks hide it. On code "200" the row's
        // status becomes "7" locally; any other code shows a failure toast.
        mActivity.showProgress("申诉中")
        val map = hashMapOf<String, String>()
        map["taskId"] = mList[onClickPosition].id
        map["appealReason"] = appealReason
        HttpClient.getWithParams(
            UrlConstants.TASK_APPEAL,
            map, object : ConnectCallBack {
                override fun onSuccess(success: String?) {
                    mActivity.hideProgress()
                    if (success != null) {
                        val jsonObject = JSONObject(success)
                        if (jsonObject.optString("code") == "200") {
                            ToastUtil.showShortToast(mActivity, "申诉成功")
                            mList[onClickPosition].status = "7"
                            entrustTaskListAdapter?.notifyItemChanged(onClickPosition)
                        } else {
                            ToastUtil.showShortToast(mActivity, "申诉失败")
                        }
                    }
                }

                override fun onFailure(message: Exception?) {
                    ToastUtil.showShortToast(mActivity, "申诉失败")
                    mActivity.hideProgress()
                }
            })
    }

    /**
     * Requests the stored reason for the current task. type is not part of the query; it is only
     * handed to ReasonCallBack together with this fragment.
     */
    internal fun showReasonRequest(type: String) {
        val map = hashMapOf<String, String>()
        map["taskId"] = mList[onClickPosition].id
        HttpClient.getWithParams(
            UrlConstants.TASK_REASON,
            map, ReasonCallBack(type, this)
        )
    }

    private fun updateTaskState(taskAction: String) {
        // Sends a state action for mList[onClickPosition] along with the host's city code. This
        // fragment sends only actions "2" and "7", and both show the same progress label.
        mActivity.showProgress("开始准备")
        val map = hashMapOf<String, String>()
        map["locationCityId"] = mActivity.entrustCityCode
        map["taskId"] = mList[onClickPosition].id
        map["taskAction"] = taskAction
        HttpClient.getWithParams(
            UrlConstants.UPDATE_TASK_STATE,
            map,
            object : ConnectCallBack {
                override fun onSuccess(success: String?) {
                    mActivity.hideProgress()
                    if (success != null) {
                        val jsonObject = JSONObject(success)
                        if (jsonObject.optString("code") == "200") {
                            // On success for action "2", the row's status is set to "3" and
                            // capture is requested by productCode, using the same mapping as
                            // showStartTaskDialog.
                            if (taskAction == "2") {
                                mList[onClickPosition].status = "3"
                                entrustTaskListAdapter?.notifyItemChanged(onClickPosition)
                                //取证
                                when (mList[onClickPosition].productCode) {
                                    //相机
                                    "50001" -> {
                                        EntrustEvidenceUtils().getInstance()
                                            .getPermission(
                                                mActivity,
                                                50001,
                                                mList[onClickPosition].id
                                            )
                                    }
                                    "50002" -> {
                                        EntrustEvidenceUtils().getInstance()
                                            .getPermission(
                                                mActivity,
                                                50002,
                                                mList[onClickPosition].id
                                            )
                                    }
                                    else -> {
                                        EntrustEvidenceUtils().getInstance()
                                            .getPermission(
                                                mActivity,
                                                50003,
                                                mList[onClickPosition].id
                                            )
                                    }
                                }
                            } else if (taskAction == "7") {
                                // On success for action "7", the row stays with status "8" in the
                                // published view (isSelf). Otherwise it is removed, the whole list
                                // is redrawn because later positions shift, and the host refreshes
                                // its grab list.
                                if (isSelf) {
                                    mList[onClickPosition].status = "8"
                                    entrustTaskListAdapter?.notifyItemChanged(onClickPosition)
                                } else {
                                    mList.removeAt(onClickPosition)
                                    entrustTaskListAdapter?.notifyDataSetChanged()
                                    mActivity.refreshGrabTaskList()
                                }
                            }
                        } else {
                            // A code other than "200" and a transport failure show the same retry
                            // toast. A null body only hides the progress.
                            ToastUtil.showShortToast(mActivity, "请求失败，请重试")
                        }
                    }
                }

                override fun onFailure(message: Exception?) {
                    mActivity.hideProgress()
                    ToastUtil.showShortToast(mActivity, "请求失败，请重试")
                }
            })
    }

    /**
     * Only logs the visibility and the adapter; it loads nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtils.d("列表可见===$isVisibleToUser===$entrustTaskListAdapter")
    }
}
