/*
 * Shows whether a third-party entrust account is bound and lets the user bind, rebind or unbind
 * it. initView wires the buttons and requests the current binding, and onNewIntent repeats that
 * request when the activity receives a new intent. Both server calls go through
 * HttpClient.getWithParams and switch between two panels: mBindShowParent with the account and
 * time when bound, and mBindEntrustStateParent when not. Bind and rebind open BindConfirmActivity;
 * unbind first asks for confirmation in a reused ConfirmDialog.
 */
package com.nortetor.ip360.entrust

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.invoices.ConnectCallBack
import com.nortetor.ip360.utils.HttpClient
import app.toast.ToastUtil
import com.nortetor.ip360.view.ConfirmDialog

import app.config.UrlConstants

import org.json.JSONObject

class EntrustBindActivity : BaseWhiteActivity() {
    /**
     * Created on the first unbind tap and kept, so later taps reuse the same dialog instance.
     */
    var cancelTaskDialog: ConfirmDialog? = null
    override fun setLayout(): Int {
        return R.layout.activity_bind_entrust
    }

    override fun initView() {
        findViewById<TextView>(R.id.mBindEntrustGo)?.setOnClickListener {
            // Taps that ToastUtil.isFastClick(1000) reports are dropped, so a quick double tap
            // does not open two confirm screens.
            if (ToastUtil.isFastClick(1000)) {
                return@setOnClickListener
            }
            startActivity(Intent(this, BindConfirmActivity::class.java))
        }
        findViewById<TextView>(R.id.mBindEntrustUnbind)?.setOnClickListener {
            showCancelDialog()
        }

        findViewById<TextView>(R.id.mBindEntrustChangeBind)?.setOnClickListener {
            startActivity(Intent(this, BindConfirmActivity::class.java))
        }
        getBindThirdPartyAccount()
    }

    /**
     * Refetching here keeps the panels current when the activity is handed a new intent instead of
     * being recreated.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtils.d("==========绑定刷新")
        getBindThirdPartyAccount()
    }

    private fun showCancelDialog() {
        if (cancelTaskDialog == null) {
            cancelTaskDialog = ConfirmDialog(this)
        }
        // The text and confirm callback are set again on every show, and confirming starts the
        // unbind request.
        cancelTaskDialog?.setMessage("确认解绑账号吗？")?.setTitleText("解绑")
            ?.setConfirmText("确定")?.setConfirmListener {
                unBindThirdPartyAccount()
            }?.show()
    }

    private fun getBindThirdPartyAccount() {
        // Sent with no query parameters.
        var params = HashMap<String, String>()
        HttpClient.getWithParams(UrlConstants.BINDENTRUST, params, object : ConnectCallBack {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(response: String?) {
                if (response != null) {
                    var jsonObject = JSONObject(response)
                    // optString turns a numeric or a string code into text, so both 200 and "200"
                    // pass; any other code leaves the screen unchanged. extraData is read as a
                    // string and parsed again, which accepts a nested object or a JSON string.
                    if (jsonObject.optString("code").equals("200")) {
                        var extraData = JSONObject(jsonObject.optString("extraData"))
                        var accountId = extraData.optString("accountId")
                        var createTime = extraData.optString("createTime")
                        // optString returns an empty string for a missing accountId, so blank
                        // means unbound and the empty-state panel is shown. Otherwise the bound
                        // panel shows accountId and createTime as received.
                        if (accountId == null || accountId.isBlank()){
                            findViewById<FrameLayout>(R.id.mBindShowParent)?.visibility = View.GONE;
                            findViewById<LinearLayout>(R.id.mBindEntrustStateParent)?.visibility =
                                View.VISIBLE
                        }else{
                            var type = extraData.optString("type")
                            findViewById<FrameLayout>(R.id.mBindShowParent)?.visibility = View.VISIBLE;
                            findViewById<LinearLayout>(R.id.mBindEntrustStateParent)?.visibility = View.GONE
                            findViewById<TextView>(R.id.mBindEntrustAccount)?.text = accountId;
                            findViewById<TextView>(R.id.mBindEntrustTime)?.text = createTime;
                        }
                    }
                }
            }

            // Left empty: a failed request leaves both panels as they were.
            override fun onFailure(error: Exception?) {
            }
        })
    }

    /**
     *  解绑账号
     */
    private fun unBindThirdPartyAccount(){
        var map = HashMap<String, String>()
        // The type is fixed to 1 for this request.
        map.put("type","1")
        HttpClient.getWithParams(UrlConstants.UNBINDENTRUST,map,object : ConnectCallBack {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(response: String?) {
                if (response != null) {
                    var jsonObject = JSONObject(response)
                    if (jsonObject.optString("code").equals("200")) {
                        var extraData = JSONObject(jsonObject.optString("extraData"))
                        // When relieveStatus is true, the page switches to the unbound panel
                        // locally without fetching the binding again. When it is false, only a
                        // failure toast appears.
                        if (extraData.getBoolean("relieveStatus") ){

                            findViewById<FrameLayout>(R.id.mBindShowParent)?.visibility = View.GONE;
                            findViewById<LinearLayout>(R.id.mBindEntrustStateParent)?.visibility =
                                View.VISIBLE
                            ToastUtil.showShortToast(this@EntrustBindActivity,"解除绑定成功")
                        }else{
                            ToastUtil.showShortToast(this@EntrustBindActivity,"解除绑定失败")
                        }
                    }
                }
            }

            // Left empty: a network failure shows nothing and leaves the bound panel in place.
            override fun onFailure(error: Exception?) {
            }
        })
    }

    override fun initData() {
    }

    override fun setTitle(): String {
        return "绑定账户"
    }
}
