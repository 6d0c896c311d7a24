/*
 * Shows an agreement dialog whose WebView loads the entrust agreement page, with a checkbox the
 * user must tick before the confirm button reports acceptance. onCreate inflates the layout, then
 * initView finds the views, starts the page load, builds the clickable agreement text and wires
 * the checkbox, and initEvent routes the two buttons to onClick. Callers register
 * AgreeConfirmListener and AgreeCancelListener through chained setters, and onClick reads them
 * when a button is tapped. When the cached real name or ID card number for the current account is
 * empty, getUserName fetches the personal profile and writes those fields to MMKV and
 * PersonalMsgHolder. Page load start and finish are posted on the default EventBus.
 */
package com.nortetor.ip360.entrust

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.activity.UserAgreementActivity
import com.nortetor.ip360.bean.PersonalMsgBean
import com.nortetor.ip360.rongyun.RongConnectUtils
import com.nortetor.ip360.utils.MmkvHelper
import com.nortetor.ip360.utils.SpUtils
import app.toast.ToastUtil
import com.nortetor.ip360.utils.ValidateUtils

import app.api.ApiCallback
import app.api.ApiClient
import app.api.ApiResponse
import app.config.UrlConstants
import app.config.AppConstants
import app.userinfo.PersonalMsgHolder

import org.apache.http.Header
import org.greenrobot.eventbus.EventBus

class EntrustAgreeDialog : AppCompatDialog, View.OnClickListener {
    /**
     * Set only by the constructor; used for preference reads, the toast, the span colour and
     * starting the agreement activity.
     */
    private var mContext: Context? = null
    private var mEntrustAgreeSelect: ImageView? = null
    private var tv_blank: TextView? = null
    private var wv_entrust_agree_content: WebView? = null
    private var mEntrustAgreeYes: TextView? = null
    private var mEntrustAgreeNo: TextView? = null
    private var mEntrustAgreeSelectContent: TextView? = null//委托协议

    private var mEntrustAgreeInfo: TextView? = null //委托信息
    /**
     * Checkbox state; it starts false, so confirm is refused until the user ticks the box.
     */
    private var isSelect = false
    private var agreeConfirmListener: AgreeConfirmListener? = null
    private var agreeCancelListener: AgreeCancelListener? = null

    constructor(context: Context) : super(context) {
        mContext = context
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Caches the profile only when the response is non-empty and carries code 200. Failures are
     * ignored, so the cache stays empty and the next dialog's initView requests it again.
     */
    private fun getUserName() {
        ApiClient.getInstance().getPersonalMsg(object : ApiCallback {
            @SuppressLint("SetTextI18n")
            override fun onApiResult(resultCode: Int, message: String, response: ApiResponse) {
                val personalMsgbean = response as PersonalMsgBean
                if (!ValidateUtils.isEmpty(personalMsgbean)) {
                    if (personalMsgbean.code == 200) {
                        PersonalMsgHolder.personalMsg = personalMsgbean
                        // The account string is appended to the MMKV keys below, so each account
                        // keeps its own cardId and realName; for account alice the keys are
                        // cardIdalice and realNamealice. isChild uses one unsuffixed key, so
                        // whichever account loaded last wins.
                        val userAccount = SpUtils.getParam(
                            mContext,
                            "IP360_user_key",
                            "userAccount",
                            0
                        ).toString()

                        MmkvHelper.putString(
                            "isChild",
                            personalMsgbean.getDatas().getIsChild(),
                            "userInfo"
                        )
                        MmkvHelper.putString(
                            "cardId" + userAccount,
                            personalMsgbean.getDatas().getCardId(),
                            "userInfo"
                        )
                        MmkvHelper.putString(
                            "realName" + userAccount,
                            personalMsgbean.getDatas().getRealName(),
                            "userInfo"
                        )
                        // Runs only after the profile is stored, so the Rong step receives the
                        // freshly fetched name and avatar path together with the stored userId.
                        RongConnectUtils.isRegisterRong(
                            "" + SpUtils.getParam(
                                mContext,
                                "IP360_user_key",
                                "userId",
                                2
                            ),
                            personalMsgbean.getDatas().getRealName(),
                            personalMsgbean.getDatas().getHeadPortraitPath()
                        )
                    }
                }
            }

            // Left empty: a failed request leaves MMKV and PersonalMsgHolder unchanged.
            override fun onApiResultFailure(
                statusCode: Int,
                headers: Array<Header>,
                responseBody: ByteArray,
                error: Throwable
            ) {
            }
        })
    }

    /**
     * 初始化监听器
     */
    private fun initEvent() {
        // The checkbox gets its own lambda in initView, so it does not go through onClick.
        // initView must run first; otherwise these fields are still null and the safe calls attach
        // nothing.
        mEntrustAgreeYes?.setOnClickListener(this)
        mEntrustAgreeNo?.setOnClickListener(this)
    }

    /**
     * 初始化View相关
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        // App name from the Rong IM kit resources, used as the format argument of the agreement
        // link text.
        val string = getContext().getString(io.rong.imkit.R.string.app_name)
        val userAccount = SpUtils.getParam(
            mContext,
            "IP360_user_key",
            "userAccount",
            0
        ).toString()
        // The lookups depend on setContentView having run in onCreate; before that, findViewById
        // returns null and the !! below would throw.
        wv_entrust_agree_content =
            findViewById<WebView>(R.id.wv_entrust_agree_content)
        mEntrustAgreeSelectContent =
            findViewById<TextView>(R.id.mEntrustAgreeSelectContent)
        mEntrustAgreeInfo = findViewById<TextView>(R.id.mEntrustAgreeInfo)
        mEntrustAgreeSelect = findViewById<ImageView>(R.id.mEntrustAgreeSelect)
        mEntrustAgreeNo = findViewById<TextView>(R.id.mEntrustAgreeNo)
        mEntrustAgreeYes = findViewById<TextView>(R.id.mEntrustAgreeYes)
        // The embedded WebView and the tappable link both use UrlConstants.ENTRUSTIP, so both show
        // the same document.
        wv_entrust_agree_content!!.loadUrl(UrlConstants.ENTRUSTIP)
        wv_entrust_agree_content!!.webViewClient = object : WebViewClient() {

            // onPageStarted and onPageFinished post ACTION_ENTRUST_START and ACTION_ENTRUST_FINISH
            // for every navigation in this WebView, including the reload triggered below.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                EventBus.getDefault().post(AppConstants.ACTION_ENTRUST_FINISH)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                EventBus.getDefault().post(AppConstants.ACTION_ENTRUST_START)
            }

            // This flag lives on this client instance and is never reset. Across the dialog's
            // life, at most one automatic reload happens, even if the reload or a later page also
            // fails.
            private var reloadedOnError = false

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // The first main-frame error with a non-null view reloads the same view once.
                if (error == null) return
                if (view != null && request?.isForMainFrame == true && !reloadedOnError) {
                    reloadedOnError = true
                    view.reload()
                }
            }
        }
        // These values are only checked for emptiness; the dialog does not display them.
        var realName: CharSequence =
            MmkvHelper.getString("realName" + userAccount, "userInfo")
        var cardId: CharSequence =
            MmkvHelper.getString("cardId" + userAccount, "userInfo")
        if (realName.length == 0 || cardId.length == 0) {
            getUserName()
        }
        if (mContext != null) {
            // SpanUtils applies setClickSpan and setForegroundColor to the segment appended just
            // before them. Only the middle, formatted text is tappable and red, and
            // updateDrawState removes the default underline. The fixed prefix and the trailing
            // text stay plain.
            SpanUtils.with(mEntrustAgreeSelectContent)
                .append("我已阅读并同意")
                .append(getContext().getString(R.string.app_mEntrustAgreeSelectContent, string))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent(
                            mContext, UserAgreementActivity::class.java
                        )
                        intent.putExtra("title", "委托协议")
                        intent.putExtra("agreementUrl", UrlConstants.ENTRUSTIP)
                        mContext?.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                })
                .setForegroundColor(ContextCompat.getColor(mContext!!, R.color.red_C62E3F))
                .append("内容").create()
        }
        // Each tap flips isSelect and swaps the icon between the normal and selected drawables,
        // keeping the image in step with the flag onClick checks.
        mEntrustAgreeSelect?.setOnClickListener {
            if (isSelect) {
                isSelect = false
                mEntrustAgreeSelect?.setImageResource(R.drawable.ic_check_normal)
            } else {
                isSelect = true
                mEntrustAgreeSelect?.setImageResource(R.drawable.ic_check_selected)
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View) {
        // Cancel calls the listener when one is set, then always dismisses. Confirm does nothing
        // without a confirm listener. With the box unticked it shows a toast; when ticked it calls
        // onConfirmClick, and this branch does not dismiss the dialog.
        when (view.id) {
            R.id.mEntrustAgreeNo -> {
                if (mEntrustAgreeNo != null && agreeCancelListener != null) {
                    agreeCancelListener!!.onCancelClick()
                }
                dismiss()
            }
            R.id.mEntrustAgreeYes -> if (agreeConfirmListener != null) {
                if (isSelect) {
                    if (agreeConfirmListener != null) {
                        agreeConfirmListener!!.onConfirmClick()
                    }
                } else {
                    ToastUtil.showShortToast(mContext, "请选择阅读协议")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_entrust_agree)
        // A transparent window background, so only the layout's own drawing shows around the
        // content.
        window?.setBackgroundDrawable(ColorDrawable(0))
        initView()
        initEvent()
        window?.attributes = window?.attributes
    }

    /**
     * The setters return the dialog for chaining. Listeners are read only when a button is tapped,
     * so they can be set before or after show.
     */
    fun setCancelListener(cancelListener: AgreeCancelListener?): EntrustAgreeDialog {
        agreeCancelListener = cancelListener
        return this
    }

    /**
     * Chaining wrapper around setCanceledOnTouchOutside.
     */
    fun setCanceledOnTouchOutsideNow(cancel: Boolean): EntrustAgreeDialog? {
        super.setCanceledOnTouchOutside(cancel)
        return this
    }

    fun setConfirmListener(confirmListener: AgreeConfirmListener?): EntrustAgreeDialog {
        agreeConfirmListener = confirmListener
        return this
    }

    /**
     * Returns early while already showing, so repeated calls do not show the window again.
     */
    override fun show() {
        if (isShowing) return
        super.show()
    }

    interface AgreeCancelListener {
        fun onCancelClick()
    }

    interface AgreeConfirmListener {
        fun onConfirmClick()
    }
}
