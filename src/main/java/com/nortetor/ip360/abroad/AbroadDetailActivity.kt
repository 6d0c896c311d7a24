/*
 * Collects an evidence name and URL for a web capture (picture or, with site type and recording
 * length, video), checks the user's package quota and wallet balance, and submits the capture.
 * initData reads the launch extras and subscribes to four ProxySnapshotViewModel LiveData streams,
 * and initView then triggers the remaining-quota load. Submitting goes from submit() through a
 * confirm dialog to requestProtectCheck(), whose account-status result calls
 * submitProtectRequest(); a true saveResult then opens the photo list. A RefreshAbroadDetailEvent
 * from EventBus reloads the quota and closes the purchase and payment screens.
 */
package com.nortetor.ip360.abroad

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.nortetor.ip360.abroad.bean.ProxySnapshotAccountStatusBean.ProxySnapshotAccountStatus
import com.nortetor.ip360.abroad.bean.RefreshAbroadDetailEvent
import com.nortetor.ip360.abroad.bean.RemainValueBean
import com.nortetor.ip360.abroad.bean.RemainValueBean.RemainValue
import com.nortetor.ip360.abroad.evidence.ProxySnapshotViewModel
import com.nortetor.ip360.activity.AccountPayActivity
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.BuyPackageActivity
import com.nortetor.ip360.activity.PayOnlineActivity
import com.nortetor.ip360.activity.PhotoListActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.activity.binding.AbroadDetailBinding
import com.nortetor.ip360.application.ActivityStack
import com.nortetor.ip360.bean.CommonListDialogBean
import com.nortetor.ip360.modle.ScreenRecordConfigData
import com.nortetor.ip360.modle.ScreenRecordConfigData.ConfigKv
import com.nortetor.ip360.view.ConfirmDialog
import app.progress.ProgressTracker
import app.cache.DialogUtils
import app.config.AppConstants
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Holds the form state in fields that the view-model callbacks, dialogs and submit flow all read,
 * so refreshPayState and hasEnoughQuota depend on which of remainValueInfo and chooseTime have
 * arrived.
 */
class AbroadDetailActivity : BaseWhiteActivity() {

    companion object {
        const val TYPE_PICTURE = 1 // 网页取证
        const val TYPE_VIDEO = 2 // 网页视频取证

        /**
         * start AbroadDetailActivity
         *
         * @param context 上下文
         * @param type 类型：1-网页取证 2-网页视频取证
         * @param serviceTime 服务器时间
         * @param title 标题
         * @param url url
         */
        fun start(context: Context, type: Int, serviceTime: Long, title: String?, url: String?) {
            // The extra keys must match those read in initData; a missing type falls back to 1 and
            // a missing serviceTime to 0.
            val intent = Intent(context, AbroadDetailActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("serviceTime", serviceTime)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    private var type = TYPE_PICTURE
    /**
     * Added to the tracker's elapsed milliseconds to form the liveId sent with each snapshot.
     */
    private var serviceTime: Long = 0
    private var title: String? = null
    private var url: String? = null

    private lateinit var viewModel: ProxySnapshotViewModel
    /**
     * Null until the first onRemainLoaded; submit reloads instead of proceeding while it is null.
     */
    private var remainValueInfo: RemainValue? = null
    /**
     * Only loaded for video captures; the two list dialogs reload it and return instead of opening
     * while it is null.
     */
    private var recordConfig: ScreenRecordConfigData? = null

    /**
     * Reset to 0 whenever quota becomes sufficient, so a stale choice cannot drive the not-enough
     * branch of submit.
     */
    private var payMethod = 0 // 0-未选择，1-套餐，2-余额
    /**
     * Passed to every loadRemainValue and loadAccountStatus call; initView switches it for video
     * before the first load.
     */
    private var requestCode = 30011 // 30011-网页取证，30012-网页视频取证

    /**
     * Both stay null until picked from the config dialogs; submit requires both for video, and
     * video quota checks use chooseTime's value as minutes.
     */
    private var chooseType: ConfigKv? = null
    private var chooseTime: ConfigKv? = null


    private lateinit var binding: AbroadDetailBinding

    /**
     * The registration here is paired with the unregister in onDestroy; onEvent only receives
     * events in between.
     */
    override fun viewBinding() {
        binding = AbroadDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
    }

    override fun isNeedViewBinding(): Boolean {
        return true
    }

    override fun setTitle(): String {
        return if (type == TYPE_VIDEO) "网页视频取证" else "网页取证"
    }

    override fun setLayout(): Int {
        return 0
    }

    override fun initData() {
        // Extras are read before the observers are attached so the callbacks see the right type
        // and requestCode context.
        type = intent.getIntExtra("type", 1)
        serviceTime = intent.getLongExtra("serviceTime", 0L)
        title = intent.getStringExtra("title")
        url = intent.getStringExtra("url")

        viewModel = ViewModelProvider(this)[ProxySnapshotViewModel::class.java]
        // Each stream is routed to one handler; saveResult drives the success dialog,
        // accountStatus drives the second step of submission.
        viewModel.screenRecordConfig.observe(this) { configData -> onConfigLoaded(configData) }
        viewModel.remainValue.observe(this) { remainValueBean -> onRemainLoaded(remainValueBean) }
        viewModel.accountStatus.observe(this) { accountStatusBean -> onAccountStatusLoaded(accountStatusBean) }
        viewModel.saveResult.observe(this) { aBoolean -> onPhotoAccessChanged(aBoolean) }

        // Pushed onto the shared stack like the purchase and payment screens, whose instances
        // onEvent later closes by class.
        ActivityStack.getInstance().push(this)
    }

    override fun initView() {
        binding.etName.setText(title)
        // Initial clear-button visibility follows the prefilled value, since the watcher only
        // fires on later edits.
        binding.ivClearName.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.ivClearName.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.ivClearName.setOnClickListener(this::clearName)

        binding.etUrl.setText(url)
        binding.ivClearUrl.visibility = if (TextUtils.isEmpty(url)) View.GONE else View.VISIBLE
        binding.etUrl.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.ivClearUrl.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.ivClearUrl.setOnClickListener(this::clearUrl)

        binding.tvWebType.setOnClickListener(this::showSiteTypeDialog)
        binding.tvWebTime.setOnClickListener(this::showTimeDialog)
        binding.btnConfirm.setOnClickListener { clickSubmit(it) }


        // The video-only rows stay hidden for picture captures, and only video needs the recording
        // config.
        if (type == TYPE_VIDEO) { // 视频保全，显示选择内容
            requestCode = 30012
            binding.llWebType.visibility = View.VISIBLE
            binding.vWebType.visibility = View.VISIBLE
            binding.llWebTime.visibility = View.VISIBLE
            binding.vWebTime.visibility = View.VISIBLE
            binding.tvVideoHint.visibility = View.VISIBLE

            viewModel.loadScreenRecordConfig()
        }

        // The spinner is hidden in onRemainLoaded, or in onAccountStatusLoaded after a check.
        showProgress("")
        viewModel.loadRemainValue(requestCode)
    }

    private fun onConfigLoaded(configData: ScreenRecordConfigData?) {
        recordConfig = configData
    }

    private fun onRemainLoaded(remainValueBean: RemainValueBean.RemainValue?) {
        hideProgress()
        // Stored even when null; refreshPayState then returns early and the pay choice stays as it
        // was.
        remainValueInfo = remainValueBean

        refreshPayState()
    }

    private fun onAccountStatusLoaded(accountStatusBean: ProxySnapshotAccountStatus?) {
        hideProgress()
        // A null status bean only hides the spinner; nothing is submitted.
        accountStatusBean?.let {
            // On status 0 the quota is reloaded so refreshPayState can show the payment choice
            // with fresh numbers.
            if (it.status == 0) { // 余额不足
                ToastUtils.showShort("套餐余额不足，请购买后重试")
                viewModel.loadRemainValue(requestCode)
            } else {
                submitProtectRequest()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the shared media flag that buyPackage and goRecharge set before leaving this
        // screen.
        AppConstants.MEDIA_TYPE_3 = AppConstants.MEDIA_TYPE_0
        EventBus.getDefault().unregister(this)
    }

    private fun clearName(view: View) {
        binding.etName.setText("")
    }

    private fun clearUrl(view: View) {
        binding.etUrl.setText("")
    }

    private fun showSiteTypeDialog(view: View) {
        // A tap before the config arrives only requests it; the user must tap again once it has
        // loaded.
        if (recordConfig == null) {
            viewModel.loadScreenRecordConfig()
            return
        }

        // The current choice's text is passed to the dialog, and the selected item is cast to
        // ConfigKv, so the list items are expected to be ConfigKv.
        DialogUtils.showCommonList(this, recordConfig!!.appRecordType, if (chooseType != null) chooseType!!.showText else null, object : DialogUtils.SelectionListener {
            override fun onItemSelected(choose: CommonListDialogBean) {
                binding.tvWebType.text = choose.showText
                chooseType = choose as ConfigKv
            }
        })
    }

    private fun showTimeDialog(view: View) {
        if (recordConfig == null) {
            viewModel.loadScreenRecordConfig()
            return
        }

        // 时间选择
        DialogUtils.showCommonList(this, recordConfig!!.appLiveTime, if (chooseTime != null) chooseTime!!.showText else null, object : DialogUtils.SelectionListener {
            override fun onItemSelected(choose: CommonListDialogBean) {
                binding.tvWebTime.text = choose.showText
                chooseTime = choose as ConfigKv
                // Video quota depends on the chosen minutes, so the payment row is recomputed
                // after each time pick; a site-type pick does not affect it.
                refreshPayState()
            }
        })
    }

    private fun refreshPayState() {
        // Needs the quota and, for video, a chosen duration, since hasEnoughQuota reads chooseTime
        // for video.
        val remainValue = remainValueInfo ?: return

        if (type == TYPE_VIDEO && chooseTime == null) {
            return
        }

        // With enough quota the payment chooser is hidden and both icons reset to unselected.
        if (hasEnoughQuota(remainValue)) {  // quota enough
            binding.llChoosePay.visibility = View.GONE
            payMethod = 0
            binding.ivPackage.setImageResource(R.drawable.icon_abroad_unchoose)
            binding.ivWallet.setImageResource(R.drawable.icon_abroad_unchoose)
        } else {
            binding.llChoosePay.visibility = View.VISIBLE

            // Prices are shown divided by 100 in 元, per item for pictures and per minute for
            // video.
            if (type == TYPE_PICTURE) {
                binding.tvFee.text = "套餐抵扣" + remainValue.remainValue + "条"
                binding.tvWalletHint.text = "(使用余额支付网页取证${remainValue.productPrice / 100}元/条)"
            } else {
                binding.tvFee.text = "套餐抵扣" + remainValue.remainValue + "分钟"
                binding.tvWalletHint.text = "(使用余额支付网页视频取证${remainValue.productPrice / 100}元/分钟)"
            }

            // Listeners are set only when the chooser is shown; selectPackagePay and
            // selectBalancePay set payMethod to 1 or 2.
            binding.llPackage.setOnClickListener { selectPackagePay(it) }
            binding.llWallet.setOnClickListener { selectBalancePay(it) }
        }
    }

    // 判断额度是否足够
    private fun hasEnoughQuota(remainValueInfo: RemainValue): Boolean {
        // Returns true when the package alone covers the need, or when balance plus remainValue
        // times productPrice reaches productPrice times the needed units.
        if (type == TYPE_PICTURE) {
            // 条数不足1条，且全部余额加上剩余额度不能支持一次出证 则为false，其他true
            if (!(remainValueInfo.remainValue < 1 && remainValueInfo.balance + remainValueInfo.remainValue * remainValueInfo.productPrice < remainValueInfo.productPrice * 1)) {
                return true
            }
        } else {
            // 时长不足，且全部余额加上剩余额度不能支持一次出证 则为false，其他true
            if (remainValueInfo.remainValue < chooseTime!!.value.toInt()) {
                // For video, remainValue 3, chosen 5 minutes, productPrice 200, balance 500: 3 <
                // 5, then 500 + 600 >= 1000, so it returns true.
                return remainValueInfo.balance + remainValueInfo.remainValue * remainValueInfo.productPrice >= remainValueInfo.productPrice * chooseTime!!.value.toInt()
            } else {
                return true
            }
        }

        return false
    }

    private fun selectPackagePay(view: View) {
        payMethod = 1
        binding.ivPackage.setImageResource(R.drawable.icon_abroad_choose)
        binding.ivWallet.setImageResource(R.drawable.icon_abroad_unchoose)
    }

    private fun selectBalancePay(view: View) {
        payMethod = 2
        binding.ivWallet.setImageResource(R.drawable.icon_abroad_choose)
        binding.ivPackage.setImageResource(R.drawable.icon_abroad_unchoose)
    }

    private fun clickSubmit(view: View) {
        submit()
    }

    private fun submit() {
        // Validation order is name, URL, then for video site type and duration; the first failure
        // shows a toast and stops.
        val name = binding.etName.text.toString()
        val url = binding.etUrl.text.toString()

        if (name.isEmpty()) {
            ToastUtils.showShort("请输入证据名称")
            return
        }

        if (url.isEmpty()) {
            ToastUtils.showShort("请输入url地址")
            return
        }

        if (type == TYPE_VIDEO) {
            if (chooseType == null) {
                ToastUtils.showShort("请选择网站类型")
                return
            }

            if (chooseTime == null) {
                ToastUtils.showShort("请选择录制时长")
                return
            }
        }

        // 重新拉取剩余额度
        if (remainValueInfo == null) {
            // The user must submit again after the reload delivers the quota.
            viewModel.loadRemainValue(requestCode)
            return
        }

        // Quota that is enough (package or balance) leads to a confirm dialog; otherwise payMethod
        // picks buy-package or recharge, and 0 only prompts for a choice.
        if (hasEnoughQuota(remainValueInfo!!)) { // quota enough
            if (type == TYPE_PICTURE) {
                // A picture needs one package item; with none the whole productPrice is paid from
                // balance.
                if (remainValueInfo!!.remainValue >= 1) {
                    showConfirmDialog("扣除套餐 1条，确定保全吗？", "保全") { confirmCountDeduct() }
                } else {
                    showConfirmDialog("余额支付: ${remainValueInfo!!.productPrice / 100}元，确定继续保全吗？", "保全") { confirmBalancePay() }
                }
            } else {
                if (remainValueInfo!!.remainValue >= chooseTime!!.value.toInt()) {
                    showConfirmDialog("扣除套餐 ${chooseTime!!.value.toInt()}分钟，确定保全吗？", "保全") { confirmTimeDeduct() }
                } else {
                    // Example: package 3 minutes, chosen 5, productPrice 200 gives overDuration 2
                    // and overPayFee 2 × 200 / 100 = 4元.
                    val availablePackage: Int = remainValueInfo!!.remainValue
                    val totalDuration: Int = chooseTime!!.value.toInt()
                    val overDuration = totalDuration - availablePackage
                    val overPayFee = (totalDuration - availablePackage) * remainValueInfo!!.productPrice / 100
                    val confirmTip = """
                        套餐扣减: ${availablePackage}分钟
                        超出时长: ${overDuration}分钟
                        需支付: ${overPayFee}元
                        确定继续保全吗？
                    """.trimIndent()
                    showConfirmDialog(confirmTip, "保全") { confirmOverTime() }
                }
            }
        } else { // quota not enough, goto pay
            if (payMethod == 1) {
                showConfirmDialog("套餐不足，请购买套餐后再进行保全？", "购买套餐") { buyPackage() }
            } else if (payMethod == 2) {
                showConfirmDialog("余额不足，请充值！", "去充值") { goRecharge() }
            } else {
                ToastUtils.showShort("请选择支付方式")
            }
        }
    }

    private fun confirmCountDeduct() { // 次数扣除
        // All four confirm paths run the same account check; they differ only in the dialog text
        // shown before it.
        requestProtectCheck()
    }

    private fun confirmBalancePay() { // 余额扣除
        requestProtectCheck()
    }

    private fun confirmTimeDeduct() { // 时间扣除
        requestProtectCheck()
    }

    private fun confirmOverTime() { // 确定超套餐额度 且扣除
        requestProtectCheck()
    }

    private fun buyPackage() {
        // Sets the shared media flag before leaving for the purchase screen.
        AppConstants.MEDIA_TYPE_3 = AppConstants.MEDIA_TYPE_1
        BuyPackageActivity.start2(this, 1)
    }

    private fun goRecharge() {
        AppConstants.MEDIA_TYPE_3 = AppConstants.MEDIA_TYPE_1
        val intent = Intent(this@AbroadDetailActivity, AccountPayActivity::class.java)
        // Dereferences remainValueInfo, which is set whenever the not-enough branch of submit that
        // offers this dialog is reached.
        intent.putExtra("accountBalance", remainValueInfo!!.balance)
        startActivity(intent)
    }

    private fun showConfirmDialog(msg: String, confirmText: String, listener: ConfirmDialog.ConfirmListener?) {
        ConfirmDialog(this).setTitleText("温馨提示").setMessage(msg).setCancelText("取消").setConfirmText(confirmText).setConfirmListener(listener).show()
    }

    /**
     * The spinner is hidden in onAccountStatusLoaded, which submits only when the returned status
     * is not 0.
     */
    private fun requestProtectCheck() {
        showProgress("")

        if (type == TYPE_PICTURE) {
            // The amount checked is 1 for a picture or the chosen minutes for video, matching what
            // hasEnoughQuota counted.
            viewModel.loadAccountStatus(requestCode, 1)
        } else {
            viewModel.loadAccountStatus(requestCode, chooseTime!!.value.toInt())
        }
    }

    private fun submitProtectRequest() {
        val liveId: Long
        if (type == TYPE_PICTURE) {
            // liveId is the tracker's elapsed seconds in milliseconds plus serviceTime; for
            // example 12 seconds and serviceTime 1000000 give 1012000.
            liveId = ProgressTracker.elapsedSeconds() * 1000 + serviceTime
            // Pictures go through updateSnapshot without site type or duration; video uses
            // saveSnapshot with both ConfigKv values.
            viewModel.updateSnapshot(liveId, binding.etName.text.toString(), binding.etUrl.text.toString(), binding.etRemake.text.toString())
        } else {
            liveId = ProgressTracker.elapsedSeconds() * 1000 + serviceTime
            viewModel.saveSnapshot(liveId, binding.etName.text.toString(), binding.etUrl.text.toString(),
                    chooseType!!.value, chooseTime!!.value, binding.etRemake.text.toString())
        }
    }

    private fun onPhotoAccessChanged(aBoolean: Boolean) {
        // A false result is ignored, leaving the form as it is.
        if (!aBoolean) {
            return
        }

        DialogUtils.showEvidenceSuccess(this) { view: View -> openPhotoList(view) }
    }

    private fun openPhotoList(view: View) {
        val intent = Intent(this, PhotoListActivity::class.java)
        intent.putExtra("flag", 300012)
        startActivity(intent)
        // Finishing here keeps this form from remaining behind the photo list.
        finish()
    }

    @Subscribe
    fun onEvent(event: RefreshAbroadDetailEvent) {
        viewModel.loadRemainValue(requestCode)
        ActivityStack.getInstance().finishActivityByClass(BuyPackageActivity::class.java)
        ActivityStack.getInstance().finishActivityByClass(PayOnlineActivity::class.java)
        ActivityStack.getInstance().finishActivityByClass(AccountPayActivity::class.java)
    }
}
