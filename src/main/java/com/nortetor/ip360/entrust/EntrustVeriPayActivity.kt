/*
 * Binds a payment account to the user's real-name identity through Alipay authorization. initView
 * shows a masked name and ID number from the local cache, fetching the profile when either is
 * missing, and the next button checks the fields before asking the server for a verifyId.
 * openAuthScheme passes that id to the Alipay OpenAuthTask, whose callback stores the auth_code
 * and posts message 1. handleMessage then calls bindThirdpartyAccount with both values, and a
 * passed result opens EntrustBindActivity and closes this screen. The order verifyId, then auth
 * code, then bind is required because each step uses the value the previous step produced.
 */
package com.nortetor.ip360.entrust

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.widget.EditText
import android.widget.TextView

import com.alipay.sdk.app.OpenAuthTask
import com.blankj.utilcode.util.LogUtils
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.bean.PersonalMsgBean
import com.nortetor.ip360.invoices.ConnectCallBack
import com.nortetor.ip360.rongyun.RongConnectUtils
import com.nortetor.ip360.utils.HttpClient
import com.nortetor.ip360.utils.MmkvHelper
import com.nortetor.ip360.utils.SpUtils
import app.toast.ToastUtil
import com.nortetor.ip360.utils.ValidateUtils

import app.api.ApiCallback
import app.api.ApiClient
import app.api.ApiResponse
import app.config.UrlConstants
import app.userinfo.PersonalMsgHolder

import java.lang.ref.WeakReference

import org.apache.http.Header
import org.json.JSONObject

/**
 * : 绑定支付宝实名认证
 */
class EntrustVeriPayActivity : BaseWhiteActivity(), Handler.Callback
{
    // Sent as the app_id parameter of the Alipay authorization URL built in openAuthScheme.
    private val aliId = "YOUR_ALIPAY_APP_ID"
    // Unmasked real name and ID number. The text views only ever show masked copies, so the
    // requests read these fields rather than the views.
    private var userName = ""
    private var cardId = ""
    // Created while the activity is constructed on the main thread, so its messages are handled
    // there by handleMessage. It carries the hand-off from the Alipay callback to the bind
    // request.
    private var mHandler = Handler(this)

    // Set from the server reply in getVerifyId and from the Alipay result, then read together when
    // message 1 arrives.
    private var verifyId = ""
    private var authCode = ""

    override fun setLayout() = R.layout.activity_entrust_pay_veri

    override fun initData()
    {
    }

    override fun initView()
    {
        // The cached name and ID number are stored under keys ending in the user's account, so
        // each account on the device keeps its own pair.
        val userAccount = SpUtils.getParam(this, "IP360_user_key", "userAccount", 0).toString()
        userName = MmkvHelper.getString("realName" + userAccount,"userInfo")
            cardId = MmkvHelper.getString("cardId" + userAccount,"userInfo")

        val mName: TextView? = findViewById(R.id.mEPVeriName)
        mName?.text = getMName(userName)
        val mCode: TextView? = findViewById(R.id.mEPVeriCode)
        mCode?.text = getMCardId(cardId)
        // The profile is requested when either cached value is empty; the request is skipped only
        // when both are present.
        if (userName.isNotEmpty()) {
            if (cardId.isEmpty()) {
                getUserName()
            }
        } else {
            getUserName()
        }

        findViewById<TextView>(R.id.mEPVeriNext)?.setOnClickListener {
            // These views hold masked text, so this check only confirms that something is shown,
            // not that the real value is valid.
            val name: CharSequence? = mName?.text?.trim()
            if (name.toString().isEmpty()) {
                ToastUtil.showShortToast(this, "请输入姓名")
                return@setOnClickListener

            }

            val code: CharSequence? = mCode?.text?.trim()
            if (code.toString().isEmpty()) {
                ToastUtil.showShortToast(this, "请输入证件号码")
                return@setOnClickListener
            }

            val account: CharSequence? = findViewById<EditText>(R.id.mEPVeriAccount)?.text?.trim()
            if (account.toString().isEmpty()) {
                ToastUtil.showShortToast(this, "请输入收款账号")
                return@setOnClickListener
            }
            getVerifyId()
        }
    }

    // Keeps the first and last characters and stars the rest; shorter names get all but the last
    // character starred. For example, "张三丰" becomes "张*丰" and "李四" becomes "*四", while a
    // one-character name is unchanged and an empty name gives an empty string.
    private fun getMName(name: String): String {
        val builder = StringBuffer()
        if (name.length >= 3) {
            for (i in name.indices) {
                if (i == 0 || i == name.length - 1) {
                    builder.append(name[i])
                } else {
                    builder.append("*")
                }
            }
        } else if (name.isNotEmpty()) {
            for (i in 0 until name.length - 1) {
                builder.append("*")
            }
            builder.append(name[name.length - 1])
        }
        return builder.toString()
    }

    // Keeps the first four and last four characters and stars the middle, so "1234567890" becomes
    // "1234**7890". IDs of eight characters or fewer come back unchanged, because no index meets
    // both bounds.
    private fun getMCardId(cardId: String): String {
        val builder = StringBuffer()
        for (i in cardId.indices) {
            if (i >= 4 && i < cardId.length - 4) {
                builder.append("*")
            } else {
                builder.append(cardId[i])
            }
        }
        return builder.toString()
    }

    override fun setTitle() = "支付实名认证"

    // Loads the profile, updates the masked views and the plain fields, and caches the name, ID
    // number and isChild so that a later visit can skip this call.
    private fun getUserName() {
        ApiClient.getInstance().requestPersonalMsg(object : ApiCallback {
            override fun onApiResult(statusCode: Int, desc: String, response: ApiResponse) {
                // The cast throws ClassCastException if the client delivers a different response
                // type.
                val rspObj = response as PersonalMsgBean
                if (!ValidateUtils.isEmpty(rspObj)) {
                    if (rspObj.code == 200) {
                        PersonalMsgHolder.personalMsg = rspObj
                        val name: TextView? = findViewById(R.id.mEPVeriName)
                        name?.text = getMName(rspObj.datas.realName)
                        val code: TextView? = findViewById(R.id.mEPVeriCode)
                        code?.text = getMCardId(rspObj.datas.cardId)
                        userName = rspObj.datas.realName
                        cardId = rspObj.datas.cardId
                        val userId = SpUtils.getParam(this@EntrustVeriPayActivity, "IP360_user_key", "userAccount", 0).toString()
                        MmkvHelper.putString("isChild", rspObj.datas.isChild,"userInfo")
                        MmkvHelper.putString("cardId" + userId, rspObj.datas.cardId,"userInfo")
                        MmkvHelper.putString("realName" + userId, rspObj.datas.realName,"userInfo")
                        // Passes the stored user id, the real name and the avatar path to
                        // RongConnectUtils after the cache is written.
                        RongConnectUtils.isRegisterRong(
                            (SpUtils.getParam(this@EntrustVeriPayActivity, "IP360_user_key", "userId", 2)).toString(),
                            rspObj.datas.realName,
                            rspObj.datas.headPortraitPath)

                    }
                }
            }
            // Failures are ignored, so the screen keeps whatever the cache provided, which may be
            // empty.
            override fun onApiResultFailure(statusCode: Int, headers: Array<out Header>,
                responseBody: ByteArray, error: Throwable)
            {
            }
        })
    }

    // Sends the name, the ID number and the entered account as loginId. A "200" reply carries
    // extraData as JSON text, and its verifyId starts the Alipay step. Any other code hides the
    // progress indicator without showing a message.
    private fun getVerifyId() {
        showProgress("请稍后")
        val params = HashMap<String, String>()
        params["userName"] = userName
        params["certNo"] = cardId
        params["loginId"] = findViewById<EditText>(R.id.mEPVeriAccount)?.text?.trim().toString()
        HttpClient.getWithParams(UrlConstants.GET_ALIPAY_VERIFY_ID, params, object : ConnectCallBack {
            override fun onSuccess(content: String?) {
                hideProgress()
                if (content != null) {
                    // Content that isn't a JSON object, or a missing extraData (read as an empty
                    // string), makes the JSONObject constructor throw JSONException inside this
                    // callback.
                    val jsonObject = JSONObject(content)
                    val code = jsonObject.optString("code")
                    if (code == "200") {
                        val extraData = jsonObject.optString("extraData")
                        val extraJson = JSONObject(extraData)
                        verifyId = extraJson.optString("verifyId")
                        openAuthScheme(verifyId)


                    }
                }
            }

            override fun onFailure(exception: Exception?) {
                ToastUtil.showShortToast(this@EntrustVeriPayActivity, "请求失败，请重试")
                hideProgress()
            }


        })
    }

    // cert_verify_id links the Alipay authorization to the verification started on the server, and
    // scope id_verify requests identity verification.
    fun openAuthScheme(verifyId: String) {
        val params: MutableMap<String, String> = HashMap()
        params["url"] =
            ("https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK"
                    + "&app_id=" + aliId
                    + "&scope=id_verify"
                    + "&state=init"
                    + "&cert_verify_id=" + verifyId)
        // The result callback acts only while the activity can still be reached through this weak
        // reference.
        val contextReference = WeakReference(this)
        val authTask = OpenAuthTask(this)
        authTask.execute(
            "__alipaysdkdemo__", OpenAuthTask.BizType.AccountAuth,
            params, { resultCode, memo, bundle ->
                if (contextReference.get() != null) {
                    LogUtils.d("支付宝==" + resultCode + "==" + memo + "==" + bundleToString(bundle))
                    // If the result has no auth_code, authCode stays empty and the bind is still
                    // requested with that empty value.
                    authCode = bundle.getString("auth_code") ?: ""
                    LogUtils.d("=======" + mHandler)
                    // Posting message 1 moves the bind onto the handler's thread instead of
                    // running it inside the Alipay callback.
                    mHandler.sendEmptyMessage(1)
                }
            }, true
        )
    }

    private fun showAlert(ctx: Context, info: String?) {
        showAlert(ctx, info, null)
    }

    // Shows a dialog with the message and one confirm button that adds no action of its own.
    // onDismiss, when given, runs when the dialog closes.
    private fun showAlert(ctx: Context, info: String?, onDismiss: DialogInterface.OnDismissListener?) {
        AlertDialog.Builder(ctx)
            .setMessage(info)
            .setPositiveButton("确定", null)
            .setOnDismissListener(onDismiss)
            .show()
    }

    // Formats each entry as key=>value on its own line for logging; a null bundle gives the text
    // "null".
    private fun bundleToString(bundle: Bundle?): String? {
        if (bundle == null) {
            return "null"
        }
        val sb = java.lang.StringBuilder()
        for (key in bundle.keySet()) {
            // the authorization code is a credential and is kept out of the log
            sb.append(key).append("=>").append(if (key == "auth_code") "***" else bundle[key]).append("\n")
        }
        return sb.toString()
    }

    /**
     * 绑定支付宝账号
     */
    private fun bindThirdpartyAccount(verifyId: String, authCode: String) {
        // Sends the profile fields, the entered account as accountId, and both ids. The passed
        // flag inside extraData decides which branch runs.
        showProgress("绑定中")
        val params = HashMap<String, String>()
        params["userName"] = userName
        params["certNo"] = cardId
        params["accountId"] = findViewById<EditText>(R.id.mEPVeriAccount)?.text?.trim().toString()
        params["verifyId"] = verifyId
        params["authCode"] = authCode
        HttpClient.getWithParams(UrlConstants.BIND_THIRDPARTY_ACCOUNT, params, object : ConnectCallBack {
            override fun onSuccess(content: String?) {
                hideProgress()
                if (content != null) {
                    val jsonObject = JSONObject(content)
                    val code = jsonObject.optString("code")
                    if (code == "200") {
                        val extraData = jsonObject.optString("extraData")
                        val extraJson = JSONObject(extraData)
                        val passed = extraJson.optBoolean("passed")
                        LogUtils.d("=============绑定==" + passed)
                        if (passed) {
                            ToastUtil.showShortToast(this@EntrustVeriPayActivity, "绑定成功")
                            // Finishing right after starting EntrustBindActivity removes this
                            // screen from the back stack.
                            startActivity(Intent(this@EntrustVeriPayActivity, EntrustBindActivity::class.java))
                            finish()
                        } else {
                            // When the bind is not passed, the server's reason text is shown and
                            // the user stays on this screen to try again.
                            ToastUtil.showShortToast(this@EntrustVeriPayActivity, extraJson.optString("reason"))
                        }
                    }
                }
            }

            override fun onFailure(exception: Exception?) {
                LogUtils.d("请求失败=====" + exception?.message)
                ToastUtil.showShortToast(this@EntrustVeriPayActivity, "请求失败，请重试")
                hideProgress()
            }

        })

    }

    // Dropping pending messages stops a late Alipay result from starting a bind after the screen
    // is gone.
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null) // 清空Handler所有消息
    }

    // Every message is reported as handled, but only what == 1 triggers the bind, using the
    // verifyId and authCode saved earlier.
    override fun handleMessage(msg: Message): Boolean {
        LogUtils.d("=================接收到")
        if (msg.what == 1) {
            LogUtils.d("=================接收到")
            bindThirdpartyAccount(verifyId, authCode)
        }
        return true
    }
}
