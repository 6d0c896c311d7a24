/*
 * Hosts a RongCloud conversation screen with a task header above the messages, and fills both the
 * title bar and that header from network and SDK data. onCreate reads the target id and
 * conversation type from the intent. It then wires the conversation fragment, the typing observer
 * and the user-data observer, fetches the peer's profile and inflates the header, which in turn
 * loads the task detail. The title can be written by setTitle(), by the group observer and by the
 * async profile response, so whichever runs last wins. Several task statuses, and the "isHide"
 * extra, collapse the message input bar through hideBottomInput.
 */
package com.nortetor.ip360.rongyun

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.config.UrlConstants
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.entrust.EntrustDetailsActivity
import com.nortetor.ip360.entrust.bean.EntrustOrderBean
import com.nortetor.ip360.invoices.ConnectCallBack
import com.nortetor.ip360.utils.h1.HttpCallback
import com.nortetor.ip360.utils.HttpClient
import com.nortetor.ip360.utils.h1.HttpHelper
import com.nortetor.ip360.utils.SpUtils
import app.toast.ToastUtil
import io.rong.imkit.activity.RongBaseActivity
import io.rong.imkit.conversation.ConversationViewModel
import io.rong.imkit.model.TypingInfo
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.UserDataProvider
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import java.util.Locale
import org.json.JSONObject

class RongDetailsActivity : RongBaseActivity() {

    /**
     * Header views bound in initEntrustHeadView; they stay null until then, so the safe calls in
     * the task callback become no-ops if the header was never inflated.
     */
    private var mRongTitle: TextView? = null
    private var mRongPrice: TextView? = null
    private var mRongType: TextView? = null
    private var mRongLocation: TextView? = null
    private var mRongTabSTime: TextView? = null
    private var mRongTabETime: TextView? = null
    private var mRongTabNeed: TextView? = null
    private var mRongTab: TextView? = null
    private var mRongTaskState: TextView? = null
    private var mRongTaskDetails: TextView? = null
    /**
     * Conversation id read from the "targetId" extra; also compared against group and typing
     * updates so only this conversation's events are handled.
     */
    var mTargetId: String? = null

    private var conversationViewModel: ConversationViewModel? = null
    /**
     * Parsed from the "ConversationType" extra; stays null when the extra is missing or empty,
     * which makes setTitle take the one-to-one branch.
     */
    var mConversationType: Conversation.ConversationType? = null
    private var mConversationFragment: RongConversationFragment? = null

    /**
     * Logged-in user id, read in onCreate before getUserInfo and getTaskDetail, since both compare
     * against it.
     */
    private var currentUserId = ""
    /**
     * Task loaded by getTaskDetail; null until a response with code "200" arrives.
     */
    private var mBean: EntrustOrderBean? = null

    /**
     * Registered by observeUserInfoChange and removed in onDestroy under the same non-empty target
     * id check, so the add and remove stay paired.
     */
    private val mUserDataObserver = object : RongUserInfoManager.UserDataObserver {
        override fun onGroupUpdate(group: Group) {
            LogUtils.d("群信息==")
            // Group updates for other conversations are ignored; only this conversation's group
            // refreshes the title.
            if (!TextUtils.equals(mTargetId, group.id)) {
                return
            }
            // The SDK may call back off the main thread, so the title is updated through
            // runOnUiThread.
            runOnUiThread {
                setTitle()
            }
        }

        override fun onGroupUserInfoUpdate(groupUserInfo: GroupUserInfo) {
            LogUtils.d("群成员==${Gson().toJson(groupUserInfo)}")
        }

        override fun onUserUpdate(info: UserInfo) {
            LogUtils.d("用户信息==${Gson().toJson(info)}")
        }
    }

    //获取消息记录
    private fun getHistoryMessage() {
        // Fetches up to 10 remote messages of this group conversation and only logs the result or
        // the error code name.
        RongIMClient.getInstance().getRemoteHistoryMessages(
            Conversation.ConversationType.GROUP,
            mTargetId,
            -1,
            10,
            object : RongIMClient.ResultCallback<List<Message?>?>() {
                override fun onSuccess(messages: List<Message?>?) {
                    LogUtils.d("消息记录==${Gson().toJson(messages)}")
                }

                override fun onError(e: RongIMClient.ErrorCode?) {
                    LogUtils.d("消息记录==${e?.name}")
                }
            })
    }

    /**
     * Loads the task named by the "taskId" extra (empty string when absent) and fills the header
     * views from it.
     */
    private fun getTaskDetail() {
        val map = HashMap<String, String>()
        val taskId = intent?.getStringExtra("taskId") ?: ""
        map["taskId"] = taskId
        HttpClient.getWithParams(UrlConstants.TASK_DETAIL, map, object : ConnectCallBack {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(success: String?) {
                success?.apply {
                    val json = JSONObject(this)
                    val code = json.optString("code")
                    // The code is compared as a string, so any other value leaves the header
                    // untouched.
                    if (code == "200") {
                        mBean = Gson().fromJson(json.optString("datas"), EntrustOrderBean::class.java)

                        mBean?.apply {
                            mRongTitle?.text = name
                            // Commission is divided by 100 before formatting; for example, 12345
                            // becomes 123.45 before decimalFormat turns it into text after the
                            // yuan sign.
                            mRongPrice?.text = "¥${decimalFormat.format(commission/100f)}"
                            mRongLocation?.text = location
                            mRongTabSTime?.text = startTime
                            mRongTabETime?.text = endTime
                            mRongTabNeed?.text = description

                            // The product code picks the label template; any code other than the
                            // two listed falls to the last label, which uses amount in minutes.
                            when (productCode) {
                                "50001" -> {
                                    mRongType?.text = "拍照取证${amount}条"
                                }

                                "50002" -> {
                                    mRongType?.text = "录音取证${amount}分钟"
                                }

                                else -> {
                                    mRongType?.text = "录像取证${amount}分钟"
                                }
                            }

                            // Each status maps to a label, and statuses 5 through 10 also hide the
                            // input bar; an unlisted status gets the same label as "4".
                            when (status) {
                                "1" -> {
                                    mRongTab?.text = "未抢单"
                                }

                                "2" -> {
                                    mRongTab?.text = "未开始"
                                }

                                "3" -> {
                                    mRongTab?.text = "取证中"
                                }

                                "4" -> {
                                    mRongTab?.text = "待确认"
                                }

                                "5" -> {
                                    mRongTab?.text = "已完成"
                                    hideBottomInput()
                                }

                                "6" -> {
                                    mRongTab?.text = "任务失败"
                                    hideBottomInput()
                                }

                                "7" -> {
                                    mRongTab?.text = "申诉中"
                                    hideBottomInput()
                                }

                                "8" -> {
                                    mRongTab?.text = "已取消"
                                    hideBottomInput()
                                }

                                "9" -> {
                                    mRongTab?.text = "已过期"
                                    hideBottomInput()
                                }

                                "10" -> {
                                    mRongTab?.text = "申诉失败"
                                    hideBottomInput()
                                }

                                else -> {
                                    mRongTab?.text = "待确认"
                                }
                            }

                            // The bean's userId equal to the logged-in user marks the task as
                            // started by this user (red colour resource); otherwise the other
                            // label and the orange colour resource are used.
                            if (currentUserId == mBean?.userId) {
                                mRongTaskState?.text = "我发起"
                                mRongTaskState?.setTextColor(ContextCompat.getColor(this@RongDetailsActivity, R.color.red_C62E3F))
                            } else {
                                mRongTaskState?.text = "已抢单"
                                mRongTaskState?.setTextColor(ContextCompat.getColor(this@RongDetailsActivity, R.color.color_ffa216))
                            }

                            mRongTaskDetails?.setOnClickListener {
                                // Repeat taps that isFastClick(1000) rejects are ignored so the
                                // details screen is not opened twice.
                                if (ToastUtil.isFastClick(1000)) {
                                    return@setOnClickListener
                                }

                                val intent = Intent(this@RongDetailsActivity, EntrustDetailsActivity::class.java)
                                // A null id becomes the text "null" through toString; isHideSend
                                // asks the details screen to hide its send action.
                                intent.putExtra("taskId", mBean?.id.toString())
                                intent.putExtra("isHideSend", true)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }

            override fun onFailure(message: Exception?) {
            }
        })
    }

    /**
     * Resolves the peer's user id, fetches that user's name and portrait, sets the title, and
     * installs a user info provider built from the response.
     */
    private fun getUserInfo() {
        // A null target id does not return here; it falls through and yields an empty user id
        // below.
        if (mTargetId?.isEmpty() == true) {
            return
        }
        
        // 优先使用传递过来的userId，如果没有则尝试从targetId解析
        val targetUserId = intent?.getStringExtra("toUserId")
        val finalUserId = if (!targetUserId.isNullOrEmpty()) {
            targetUserId
        } else {
            // 回退到从targetId中解析ID的逻辑
            var tempID: String? = null
            // With a target id of three or more parts split on underscore, the second part is
            // taken unless it is the current user, then the third; for example "g_17_42" with
            // current user 17 gives 42, and with user 5 gives 17.
            if (mTargetId?.contains("_") == true) {
                val split = mTargetId?.split("_")
                if (split != null && split.size >= 3) {
                    tempID = split[1]
                    if (currentUserId == tempID) {
                        tempID = split[2]
                    }
                }
            }
            // Any target id with fewer than three parts leads to an empty userId in the request.
            tempID ?: ""
        }
        
        val map = HashMap<String, String>()
        map["userId"] = finalUserId

        HttpHelper.postForm(
            "https://api-cn.ronghub.com/user/info.json", map, object : HttpCallback {

                override fun onFailure(message: java.lang.Exception?) {
                    LogUtils.d("====${message}")
                }

                override fun onSuccess(success: String?) {
                    val json = JSONObject(success)
                    // optString returns an empty string for missing keys, so a response without
                    // them gives a blank title and portrait.
                    val userName = json.optString("userName")
                    val userPortrait = json.optString("userPortrait")

                    // The HTTP callback may not run on the main thread, so the title is set on the
                    // UI thread; this overwrites whatever setTitle() wrote earlier.
                    runOnUiThread {
                        mTitleBar.setTitle(userName)
                    }
                    LogUtils.d("查询群成功${mTitleBar}")

                    // The provider serves the current user from RongConnectUtils, and every other
                    // requested id resolves to the single user fetched here.
                    RongUserInfoManager.getInstance().setUserInfoProvider(object : UserDataProvider.UserInfoProvider {

                        override fun getUserInfo(userId: String?): UserInfo {
                            LogUtils.d("维护用户信息${userId}::$userName")
                            if (userId == RongConnectUtils.getCurrentUserId()) {
                                //当前用户头像
                                val portraitUri = RongConnectUtils.getCurrentPortraitUri()
                                // Everything after ".png?" is dropped; for example "a/b.png?v=3"
                                // becomes "a/b.png", while URIs without that marker are used
                                // unchanged.
                                return if (portraitUri.contains(".png?")){
                                    val split = portraitUri.split(".png?")
                                    val result = if (split.isNotEmpty()) {
                                        "${split[0]}.png"
                                    } else {
                                        portraitUri
                                    }
                                    UserInfo(
                                        RongConnectUtils.getCurrentUserId(),
                                        RongConnectUtils.getCurrentName(),
                                        Uri.parse(result)
                                    )
                                }else {
                                    UserInfo(
                                        RongConnectUtils.getCurrentUserId(),
                                        RongConnectUtils.getCurrentName(),
                                        Uri.parse(portraitUri)
                                    )
                                }
                            } else {
                                //非当前用户头像
                                return if (userPortrait.contains(".png?")){
                                    val split = userPortrait.split(".png?")
                                    val result = if (split.isNotEmpty()) {
                                        "${split[0]}.png"
                                    } else {
                                        userPortrait
                                    }
                                    UserInfo(
                                        finalUserId,
                                        userName,
                                        Uri.parse(result)
                                    )
                                }else {
                                    UserInfo(finalUserId, userName, Uri.parse(userPortrait))
                                }
                            }
                        }
                    }, true)

                    LogUtils.d("头像===${RongConnectUtils.getCurrentPortraitUri()}")
                }

            })
    }

    /**
     * Clears the extension's attached info and pauses it before hiding it, so the input bar is
     * inactive as well as invisible.
     */
    private fun hideBottomInput() {
        mConversationFragment?.rongExtension?.setAttachedInfo(null)
        mConversationFragment?.rongExtension?.onPause()
        mConversationFragment?.rongExtension?.visibility = View.GONE
    }

    //创建委托信息视图
    private fun initEntrustHeadView() {
        // Inflated without a parent because the fragment attaches it as a list header.
        val headerView = LayoutInflater.from(this).inflate(R.layout.rong_text_entrust, null)
        mRongTab = headerView.findViewById(R.id.mRongTab)
        mRongTitle = headerView.findViewById(R.id.mRongTitle)
        mRongPrice = headerView.findViewById(R.id.mRongPrice)
        mRongType = headerView.findViewById(R.id.mRongType)
        mRongLocation = headerView.findViewById(R.id.mRongLocation)
        mRongTabSTime = headerView.findViewById(R.id.mRongTabSTime)
        mRongTabETime = headerView.findViewById(R.id.mRongTabETime)
        mRongTabNeed = headerView.findViewById(R.id.mRongTabNeed)
        mRongTaskState = headerView.findViewById(R.id.mRongTaskState)
        mRongTaskDetails = headerView.findViewById(R.id.mRongTaskDetails)
        // If the fragment is missing, the views are still bound and filled but never shown.
        mConversationFragment?.addHeaderView(headerView)
        //获取委托详情
        getTaskDetail()
    }

    private fun initViewModel() {
        conversationViewModel = ViewModelProvider(this).get(ConversationViewModel::class.java)

        // Typing status from the view model drives the title bar: the normal title when no one is
        // typing, the typing text otherwise.
        val typingInfo: LiveData<TypingInfo>? = conversationViewModel?.getTypingStatusInfo()
        typingInfo?.observe(this,
            object : Observer<TypingInfo?> {
                override fun onChanged(t: TypingInfo?) {
                    //正在输入逻辑判断
                    if (t != null && t.conversationType == mConversationType && mTargetId == t.targetId) {
                        if (t.typingList == null) {
                            mTitleBar.middleView.visibility = View.VISIBLE
                            mTitleBar.typingView.visibility = View.GONE
                        } else {
                            mTitleBar.middleView.visibility = View.GONE
                            mTitleBar.typingView.visibility = View.VISIBLE
                            val list = t.typingList
                            // The last entry in the typing list decides between the text-typing
                            // and speaking messages; other types leave the previous typing text.
                            val typingStatus = list[list.size - 1].type
                            if (typingStatus == TypingInfo.TypingUserInfo.Type.text) {
                                mTitleBar.setTyping(R.string.rc_conversation_remote_side_is_typing)
                            } else if (typingStatus == TypingInfo.TypingUserInfo.Type.voice) {
                                mTitleBar.setTyping(R.string.rc_conversation_remote_side_speaking)
                            }
                        }
                    }
                }
            })
    }

    /**
     * 监听用户信息变化
     */
    private fun observeUserInfoChange() {
        // Registration only happens with a non-empty target id, matching the removal condition in
        // onDestroy.
        if (!TextUtils.isEmpty(mTargetId)) {
            //监听用户信息的更新
            RongUserInfoManager.getInstance().addUserDataObserver(mUserDataObserver)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read first because getUserInfo and getTaskDetail both compare ids against it.
        currentUserId = SpUtils.getParam(this, "IP360_user_key", "userId", 2).toString()
        if (intent != null) {
            mTargetId = intent.getStringExtra("targetId")
            val mConversationTypeStr = intent.getStringExtra("ConversationType") ?: ""
            LogUtils.d("=========" + mConversationTypeStr + "===" + mTargetId+ "==" + intent.getStringExtra("title")+ "==" + Conversation.ConversationType.GROUP)
            if (!TextUtils.isEmpty(mConversationTypeStr)) {
                // The extra is upper-cased with Locale.US before valueOf, so "group" maps to
                // GROUP; a name that matches no constant makes valueOf throw.
                mConversationType =
                    Conversation.ConversationType.valueOf(mConversationTypeStr.uppercase(Locale.US))
            }
        }

        setContentView(R.layout.activity_rong_details)

        setTitle()

        // Looked up after setContentView, since the fragment is declared in that layout.
        mConversationFragment =
            supportFragmentManager.findFragmentById(R.id.mRongDetailsConversation) as RongConversationFragment?

        mTitleBar.setOnBackClickListener {
            mConversationFragment?.apply {
                // The fragment gets the first chance to handle back; the activity finishes only
                // when it does not.
                if (!onBackPressed())finish()
            }
        }
        mTitleBar.getRightView().setVisibility(View.GONE)

        initViewModel()

        //监听用户信息变化
        observeUserInfoChange()
        // The profile request is asynchronous, so its title replaces the one set just above once
        // it returns.
        getUserInfo()
        initEntrustHeadView()

        intent?.apply {
            // Applied after the header setup; the status branches in the task callback can hide
            // the input bar again later.
            if (this.getBooleanExtra("isHide",false)) {
                hideBottomInput()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!TextUtils.isEmpty(mTargetId)) {
            RongUserInfoManager.getInstance().removeUserDataObserver(mUserDataObserver)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is routed to the fragment the same way as the title bar's back button; nothing
        // happens if the fragment is null.
        if (KeyEvent.KEYCODE_BACK == event.keyCode) {
            mConversationFragment?.apply {
                if (!onBackPressed())finish()
            }
        }
        // Every key returns false without calling super.
        return false
    }

    fun setTitle(title: String?) {
        mTitleBar.setTitle(title ?: "")
    }

    /**
     * Group conversations show the cached group name and others the cached user name, each falling
     * back to the raw target id when the SDK has no cached entry.
     */
    fun setTitle() {
        //群聊
        if (!TextUtils.isEmpty(mTargetId) && Conversation.ConversationType.GROUP == mConversationType) {
            val descName = RongUserInfoManager.getInstance()
                .getGroupInfo(mTargetId)
            mTitleBar.setTitle(if (descName == null) mTargetId else descName.name)
        } else { //单聊
            val userInfo = RongUserInfoManager.getInstance().getUserInfo(mTargetId)
            mTitleBar.setTitle(if (userInfo == null) mTargetId else userInfo.name)
        }

        // Customer service and chat room conversations also hide the title bar's right view.
        if (Conversation.ConversationType.CUSTOMER_SERVICE == mConversationType ||
            Conversation.ConversationType.CHATROOM == mConversationType
        ) {
            mTitleBar.setRightVisible(false)
        }
    }
}
