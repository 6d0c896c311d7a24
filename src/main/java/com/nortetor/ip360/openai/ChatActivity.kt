/*
 * Runs a chat screen where the user types or dictates questions, sees each question and its answer
 * in a list anchored to the bottom, and pulls down to page in older history. LiveData streams from
 * ChatViewModel (history pages, recommendations, sent-message updates, received-message updates)
 * each have an observer. The observer inserts or refreshes entries in historyList, the list handed
 * to the adapter, and notifies the adapter by position. isSending and isReceiver are set from
 * message statuses, and they gate typed, retried, recommended and spoken questions as well as
 * starting a new chat. ChatSession.recordId decides whether a conversation is resumed or started
 * fresh; received answers set it and a new chat clears it. initView uses viewModel, which only
 * initData assigns, so initData has to run first.
 */
package com.nortetor.ip360.openai

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.ui.RecognizerDialog
import com.iflytek.cloud.ui.RecognizerDialogListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.binding.ChatBinding
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.openai.adapter.ChatAdapter
import com.nortetor.ip360.openai.bean.ChatBean
import com.nortetor.ip360.openai.viewmodel.ChatViewModel
import com.nortetor.ip360.utils.PermissionChecker
import com.nortetor.ip360.utils.speech.JsonParser
import com.nortetor.ip360.view.ConfirmDialog
import com.yanzhenjie.permission.AndPermission
import app.config.AppConstants
import app.dialog.DialogHelper
import app.toast.ToastUtil
import app.cache.ViewHitTester
import io.rong.imkit.R
import java.util.UUID

class ChatActivity : BaseWhiteActivity() {

    companion object {

        // 默认入口，关闭时使用底部退出动画
        @JvmStatic
        val FROM_DEFAULT = 1

        // 其他入口
        @JvmStatic
        val FROM_ALT = 2

        /**
         * Stores the entry as the "from" extra, which initData reads back; FROM_DEFAULT makes
         * finish play the bottom exit animation.
         */
        @JvmStatic
        fun launch(context: Context, from: Int) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }

    }

    /**
     * 绑定布局
     */
    private lateinit var viewBinding: ChatBinding

    /**
     * 与布局关联的数据模型类
     */
    private lateinit var viewModel: ChatViewModel

    /**
     * 适配器
     */
    private lateinit var adapter: ChatAdapter

    /**
     * 历史消息集合
     */
    private val historyList = ArrayList<ChatBean>()

    /**
     * 入口来源，默认为FROM_DEFAULT
     */
    private var from = FROM_DEFAULT

    /**
     * 页数
     */
    private var page = 1

    /**
     * 每页数据量
     */
    private val pageSize = 10

    /**
     * 是否正在发送
     */
    private var isSending = false

    /**
     * 是否正在接收
     */
    private var isReceiver = false

    /**
     * 提问ID
     */
    private var questionId: Int? = null

    /**
     * 欢迎语音播放器
     */
    private var welcomePlayer: MediaPlayer? = null

    /**
     * 科大讯飞语音识别配置
     */
    private lateinit var mIatDialog: RecognizerDialog
    /**
     * Only logs the recognizer's init code; a failed init is not acted on here.
     */
    private val mInitListener = InitListener { code -> Log.d("ifly", "SpeechRecognizer init() code = $code") }

    /**
     * 提示弹窗
     */
    private var dialog: ConfirmDialog? = null

    // 权限检查器
    private val mChecker: PermissionChecker = PermissionChecker(MyApplication.getInstance())

    /**
     * 退出动画
     */
    override fun finish() {
        super.finish()
        // Only the default entry swaps in the bottom exit animation; other entries keep the normal
        // transition.
        if (from == FROM_DEFAULT) {
            overridePendingTransition(
                com.nortetor.ip360.activity.R.anim.anim_no, // 进入动画
                com.nortetor.ip360.activity.R.anim.activity_bottom_exit // 退出动画
            )
        }
    }

    /**
     * 初始化数据
     */
    override fun initData() {

        // 播放欢迎语音
        playWelcomeSound()

        // 默认入口
        from = intent.getIntExtra("from", FROM_DEFAULT)

        // The provider is scoped to this activity, so every observer below watches the same
        // ChatViewModel instance.
        viewModel = ViewModelProvider(this).get(ChatViewModel::class.java)

        // *********************************************************历史记录*********************************************************
        viewModel.chatList.observe(this) {
            onHistoryLoaded(this, it)
        }

        // ***********************************************************推荐**********************************************************
        viewModel.recommendations.observe(this) {
            prependMessage(this, it)
        }

        // ***********************************************************发送消息信号**********************************************************
        viewModel.sendMessage.observe(this) {
            upsertSendingMessage(this, it)
        }

        // ***********************************************************接收消息信号**********************************************************
        viewModel.receiverMessage.observe(this) {
            upsertReceivedMessage(this, it)
        }


    }

    /**
     * 初始化布局
     */
    override fun initView() {

        // 使用提示弹窗
        dialog = ConfirmDialog(this)
        // Non-cancelable, so the notice can only be closed with the dialog's own button, not with
        // back or an outside tap.
        dialog!!.setCancelable(false)
        dialog!!.setLayoutId(com.nortetor.ip360.activity.R.layout.dialog_iknow)
            .setMessage("禁止利用功能从事违法活动")
            .show()

        mIatDialog = RecognizerDialog(this, mInitListener)

        // With no record id there is no stored conversation to page through, so pull-to-refresh is
        // off; otherwise each pull asks for the next older page.
        if (ChatSession.recordId.isEmpty()) {
            viewBinding.smartRefreshLayout.setEnableRefresh(false)
        } else {
            viewBinding.smartRefreshLayout.setOnRefreshListener {
                onLoadMore(
                    this,
                    it
                )
            }
        }

        viewBinding.smartRefreshLayout.setEnableOverScrollBounce(true)
        viewBinding.smartRefreshLayout.setEnableOverScrollDrag(true)

        // On ACTION_DOWN, the keyboard is hidden unless the touch lands inside one of the row's
        // recommendation, retry or message views. Returning false never takes the gesture, so
        // scrolling and item clicks still work.
        viewBinding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                    val view = viewBinding.recyclerView.findChildViewUnder(e.x, e.y)
                    if (view == null) {
                        KeyboardUtils.hideSoftInput(this@ChatActivity)
                        return false
                    }
                    val clickable = ArrayList<View>()
                    clickable.add(view.findViewById<View>(com.nortetor.ip360.activity.R.id.rv_recommend))
                    clickable.add(view.findViewById<View>(com.nortetor.ip360.activity.R.id.iv_right_fail))
                    clickable.add(view.findViewById<View>(com.nortetor.ip360.activity.R.id.tv_right))
                    clickable.add(view.findViewById<View>(com.nortetor.ip360.activity.R.id.tv_left))

                    val hit = ViewHitTester.isTouchInViews(clickable, e.rawX.toInt(), e.rawY.toInt())
                    if (!hit) {
                        KeyboardUtils.hideSoftInput(this@ChatActivity)
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
        // With no item animator, the repeated notifyItemChanged calls made while an answer updates
        // redraw rows in place without change animations.
        viewBinding.recyclerView.itemAnimator = null

        viewBinding.llChat1.setOnClickListener { onBackdropClick(this, it) }
        viewBinding.llChat2.setOnClickListener {
            onCloseClick(
                this,
                it
            )
        }
        viewBinding.tvChatStop.setOnClickListener {
            stopAnswer(
                this,
                it
            )
        }
        viewBinding.tvClearChat.setOnClickListener {
            onNewChatClick(
                this,
                it
            )
        }

        // 创建LinearLayoutManager 实例 设置 RecyclerView 为从下往上布局
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // stackFromEnd keeps a short conversation pinned to the bottom, next to the input box.
        linearLayoutManager.stackFromEnd = true
        viewBinding.recyclerView.layoutManager = linearLayoutManager

        adapter = ChatAdapter().apply {
            setOnChatActionListener(object : ChatAdapter.OnChatActionListener {
                override fun onCopy(text: String?) {
                    if (!TextUtils.isEmpty(text)) {
                        ClipboardUtils.copyText(text)
                        ToastUtils.showShort("已复制到剪贴板")
                    }
                }

                // A failed bean that is not the last row is removed from its position. If the view
                // model posts it back through sendMessage, upsertSendingMessage appends it at the
                // end. Example: in five rows, a failed question at index 2 is removed and
                // reappears as the newest row. A failed last row is left in place and updated
                // there.
                override fun onRetry(bean: ChatBean) {
                    if (isActivityInputEnabled(this@ChatActivity)) {
                        val index = historyList.indexOf(bean)
                        if (index != historyList.size - 1) {
                            historyList.remove(bean)
                            notifyItemRemoved(index)
                        }
                        sendMessage(this@ChatActivity, bean)
                    }
                }

                override fun onRecommendClick(text: String) {
                    sendQuestion(this@ChatActivity, text)
                }
            })
        }
        viewBinding.recyclerView.adapter = adapter
        // All later changes mutate historyList directly and notify by position; no new list is
        // submitted.
        adapter.submitList(historyList)

        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            onKeyboardChanged(
                this,
                height
            )
        }
        // Returning "" from the filter discards the inserted text, while null accepts it
        // unchanged.
        val emojiFilter = InputFilter { source, start, end, dest, dstart, dend ->
            filterEmoji(source, start, end, dest, dstart, dend)
        }

        viewBinding.editText.filters = arrayOf(emojiFilter)
        viewBinding.ivSend.setOnClickListener { onSendClick(this, it) }
        viewBinding.ivSound.setOnClickListener { onVoiceClick(this, it) }

        // A fresh chat starts with recommendations; a resumed one loads its newest history page
        // first.
        if (TextUtils.isEmpty(ChatSession.recordId)) {
            viewModel.loadRecommendations()
        } else {
            viewModel.loadChatHistory(ChatSession.recordId, page, pageSize)
        }
    }

    /**
     * 播放欢迎语音
     */
    private fun playWelcomeSound() {
        try {
            // MediaPlayer.create returns null when it cannot prepare the sound, so start is called
            // through a safe call; onDestroy releases the player.
            welcomePlayer = MediaPlayer.create(this, com.nortetor.ip360.activity.R.raw.gpt_welcome)
            welcomePlayer?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 释放资源
     */
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView so the keyboard listener does not outlive the
        // activity.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        welcomePlayer?.release()
    }

    /**
     * 绑定Activity
     */
    override fun viewBinding() {
        viewBinding = ChatBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
    }

    /**
     * 判断当前布局是否处于viewBinding布局
     */
    override fun isNeedViewBinding(): Boolean = true

    /**
     * 不使用布局资源ID
     */
    override fun setLayout(): Int = 0

    /**
     * 标题
     */
    override fun setTitle(): String = "法律AI咨询"


    // *********************************************************历史记录*********************************************************
    private fun onHistoryLoaded(activity: ChatActivity, it: ArrayList<ChatBean>?) {
        // The refresh spinner is stopped on every result, including a null page.
        viewBinding.smartRefreshLayout.finishRefresh()
        if (it != null) {
            // A page shorter than pageSize means no older pages remain. Refresh is turned off and
            // recommendations are requested, which prependMessage puts above the oldest message.
            // Example: pageSize 10 and 4 items returned ends paging.
            if (it.size < pageSize) {
                viewBinding.smartRefreshLayout.setEnableRefresh(false)
                viewModel.loadRecommendations()
            }
            // Advanced on any non-null result, even an empty one, so the next pull asks for the
            // following page.
            page++

            if (it.isNotEmpty()) {
                // Older messages go in front of what is shown, keeping the newest at the bottom.
                historyList.addAll(0, it)
                adapter.lastAnimatedPosition = historyList.size - 1
                adapter.notifyItemRangeInserted(0, it.size)
            }
        }
    }

    // ***********************************************************推荐**********************************************************
    private fun prependMessage(activity: ChatActivity, it: ChatBean) {
        // Recommendations go at position 0, above any loaded history.
        historyList.add(0, it)
        adapter.notifyItemInserted(0)
    }

    // ***********************************************************发送消息**********************************************************
    private fun upsertSendingMessage(activity: ChatActivity, it: ChatBean) {
        // Only status 1 counts as sending; 0 or any other value clears the flag and re-enables
        // input.
        isSending = when (it.sendStatus) {
            0 -> false
            1 -> true // 发送中
            else -> false
        }
        // Lookup uses ChatBean equality. A repeated post of a bean already shown refreshes that
        // row; a new bean is appended and scrolled into view.
        if (historyList.contains(it)) {
            adapter.notifyItemChanged(historyList.indexOf(it))
        } else {
            historyList.add(it)
            adapter.notifyItemInserted(historyList.size - 1)
            viewBinding.recyclerView.scrollToPosition(historyList.size - 1)
        }
    }

    // ***********************************************************接收消息**********************************************************
    private fun upsertReceivedMessage(activity: ChatActivity, it: ChatBean) {
        // Statuses 1 and 2 both mean an answer is in progress. They store recordId and questionId,
        // which stopAnswer needs. 0 or any other value ends the answer and forgets the question.
        when (it.receiverStatus) {
            0 -> {
                isReceiver = false
                questionId = null
            }

            1 -> {
                ChatSession.recordId = it.recordId
                questionId = it.questionId
                isReceiver = true
            }

            2 -> {
                ChatSession.recordId = it.recordId
                questionId = it.questionId
                isReceiver = true
            }

            else -> {
                isReceiver = false
                questionId = null
            }
        }

        // The llChat1 view is visible only while an answer is being received.
        viewBinding.llChat1.visibility = if (isReceiver) View.VISIBLE else View.GONE

        if (historyList.contains(it)) {
            adapter.notifyItemChanged(historyList.indexOf(it))
        } else {
            historyList.add(it)
            adapter.notifyItemInserted(historyList.size - 1)
        }
        // Scrolls on updates as well as inserts, so a growing answer stays in view.
        viewBinding.recyclerView.scrollToPosition(historyList.size - 1)
    }

    private fun onBackdropClick(activity: ChatActivity, it: View) {
        KeyboardUtils.hideSoftInput(activity)
    }

    private fun onCloseClick(activity: ChatActivity, it: View) {
        KeyboardUtils.hideSoftInput(activity)
    }

    private fun stopAnswer(activity: ChatActivity, it: View) {
        // Does nothing when no answer is pending; otherwise asks the view model to delete the
        // current question.
        if (questionId != null) {
            viewModel.deleteChat(questionId!!)
        }
    }

    private fun onNewChatClick(activity: ChatActivity, it: View) {
        // A new chat is refused while a question is sending or an answer is arriving.
        if (isSending || isReceiver) {
            ToastUtils.showShort("请稍后重试")
            return
        }

        startNewChat()
    }

    private fun onKeyboardChanged(activity: ChatActivity, height: Int) {
        // Only an opening keyboard (height above zero) scrolls to the last message, so it is not
        // covered by the keyboard.
        if (height > 0) {
            viewBinding.recyclerView.scrollToPosition(historyList.size - 1)
        }
    }

    private fun isInputEnabled(): Boolean {
        return !isSending && !isReceiver
    }

    private fun isActivityInputEnabled(activity: ChatActivity): Boolean {
        return activity.isInputEnabled()
    }

    private fun filterEmoji(
        source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence? {
        // Any surrogate or OTHER_SYMBOL character rejects the whole inserted chunk. Example:
        // pasting "hi" followed by an emoji hits a surrogate at index 2, so nothing at all is
        // inserted.
        for (i in start until end) {
            val type = Character.getType(source!![i]).toByte()
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                ToastUtils.showShort("提问不支持输入表情")
                return ""
            }
        }
        return null
    }

    private fun onSendClick(activity: ChatActivity, it: View) {
        if (activity.isInputEnabled()) {
            val question = viewBinding.editText.text.toString()
            // The box is cleared only when validateAndSend accepted the text, so rejected input
            // stays editable.
            if (validateAndSend(question)) {
                viewBinding.editText.setText("")
            }
        }
    }

    private fun onVoiceClick(activity: ChatActivity, it: View) {
        // When the checker returns true for RECORD_AUDIO, an explanation dialog comes first and
        // its confirm button starts the permission request. Otherwise the recognizer opens
        // directly, but only if input is enabled.
        if (activity.mChecker.hasAnyPermission(Manifest.permission.RECORD_AUDIO)) {
            ConfirmDialog(activity)
                .setTitleText("温馨提示")
                .setMessage("${activity.resources.getString(R.string.app_name)}将会开启设备的麦克风权限，${AppConstants.PERMISSION_PURPOSE}")
                .setConfirmText("确定")
                .setConfirmListener { requestRecordPermission(activity) }
                .show()
        } else if (activity.isInputEnabled()) {
            activity.mIatDialog.setListener(activity.mRecognizerDialogListener)
            activity.mIatDialog.show()
        }
    }

    private fun requestRecordPermission(activity: ChatActivity) {
        // Runtime request through AndPermission: a grant opens the recognizer and a denial shows a
        // dialog pointing to settings.
        AndPermission
            .with(activity)
            .runtime()
            .permission(Manifest.permission.RECORD_AUDIO)
            .onGranted { onRecordPermissionGranted(activity, it) }
            .onDenied { onRecordPermissionDenied(activity, it) }
            .start()
    }

    private fun onRecordPermissionGranted(activity: ChatActivity, it: List<String>) {
        if (isActivityInputEnabled(activity)) {
            activity.mIatDialog.setListener(activity.mRecognizerDialogListener)
            activity.mIatDialog.show()
        }
    }

    private fun onRecordPermissionDenied(activity: ChatActivity, it: List<String>) {
        // Replaces the reference to the notice dialog with the settings dialog.
        activity.dialog = DialogHelper.getInstance().showGoSettingsDialog(activity, "您没有开启麦克风权限！")
    }

    private fun onLoadMore(activity: ChatActivity, it: RefreshLayout) {
        // page was already advanced by onHistoryLoaded, so this fetches the next older page.
        viewModel.loadChatHistory(ChatSession.recordId, activity.page, activity.pageSize)
    }

    private fun startNewChat() {
        // With no record id and at most one row (for example only a recommendation), there is
        // nothing to reset.
        if (ChatSession.recordId.isEmpty() && historyList.size <= 1) {
            ToastUtils.showShort("已经是最新聊天")
            return
        }
        ChatSession.recordId = ""
        page = 1
        questionId = null
        // The count is taken before clear so the removal range matches what the adapter showed.
        // Example: 7 rows gives notifyItemRangeRemoved(0, 7).
        val removedCount = historyList.size
        historyList.clear()
        adapter.notifyItemRangeRemoved(0, removedCount)
        viewModel.loadRecommendations()
    }

    private fun submitMessage(chatBean: ChatBean) {
        // Rechecks the busy flags so every path (typed, retried, recommended, spoken) is dropped
        // while sending or receiving.
        if (isInputEnabled()) {
            viewModel.sendChat(chatBean)
        }
    }

    private fun sendMessage(activity: ChatActivity, bean: ChatBean) {
        activity.submitMessage(bean)
    }

    private fun validateAndSend(question: String): Boolean {
        // Blankness is judged on trimmed text, but the 1000-character limit is judged on the raw
        // text. Example: "   " is rejected as empty. A question of 1001 characters, spaces
        // included, is rejected as too long. Accepted text becomes a type 1 bean with a fresh UUID
        // and the current recordId, which is empty for a new chat.
        when (question.trim().length) {
            0 -> {
                ToastUtils.showShort("提问不能为空")
            }

            else -> {
                return if (question.length > 1000) {
                    ToastUtils.showShort("提问不能超过1000字")
                    false
                } else {
                    submitMessage(
                        ChatBean(
                            content = question,
                            uuid = UUID.randomUUID().toString(),
                            recordId = ChatSession.recordId,
                            type = 1
                        )
                    )
                    true
                }
            }
        }
        return false
    }

    private fun sendQuestion(activity: ChatActivity, question: String): Boolean {
        // Used for recommendation clicks, so a recommendation goes through the same checks as
        // typed text; the result is not used there.
        return activity.validateAndSend(question)
    }

    private val mRecognizerDialogListener: RecognizerDialogListener =
        object : RecognizerDialogListener {
            /**
             * @param isLast  是否说完了
             */
            override fun onResult(results: RecognizerResult?, isLast: Boolean) {

                if (null != results) {
                    // isLast is not consulted, so every non-null result is parsed and, unless it
                    // is the no-match text, sent as its own question without being placed in the
                    // input box.
                    val text: String = JsonParser.parseGrammarResult(results.resultString) //解析科大讯飞返回的json数据包
                    Log.e("讯飞", text)
                    if (text == "没有匹配结果") {
                        ToastUtil.showAppToast(text)
                    } else {
                        if (isActivityInputEnabled(this@ChatActivity)) {
                            sendMessage(
                                this@ChatActivity, ChatBean(
                                    content = text,
                                    uuid = UUID.randomUUID().toString(),
                                    recordId = ChatSession.recordId,
                                    type = 1
                                )
                            )
                        }
                    }
                } else {
                    Log.d("讯飞", "recognizer result : null")
                }
            }

            // Recognition errors are neither shown nor logged here.
            override fun onError(error: SpeechError) {
            }
        }

}
