/*
 * Lets the user submit a web page snapshot as evidence, with the name and URL passed through
 * launch extras and editable on screen. Confirm checks both fields and fetches the account status.
 * Depending on that status it offers a payment confirmation or a recharge prompt. Confirming
 * payment calls createSnapShot. On success the activity sets result 1, sets
 * AppConstants.videoCount to 1, shows a toast and finishes. A progress indicator is shown before
 * each request and hidden in every callback.
 */
package com.nortetor.ip360.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.nortetor.ip360.activity.binding.WebDetailBinding
import com.nortetor.ip360.application.ActivityStack
import com.nortetor.ip360.bean.AccountStatusBean
import com.nortetor.ip360.bean.SnapShotBean
import com.nortetor.ip360.utils.ValidateUtils
import com.nortetor.ip360.view.ConfirmDialog
import com.umeng.analytics.MobclickAgent
import app.api.ApiCallback
import app.api.ApiClient
import app.api.ApiResponse
import app.config.AppConstants
import app.toast.ToastUtil
import app.progress.ProgressTracker
import kotlin.jvm.JvmStatic
import org.apache.http.Header

class WebDetailActivity : BaseWhiteActivity() {
    companion object{
        @JvmStatic
        fun launch(context: Context, serviceTime:Long, title:String?, url:String?){
            val intent = Intent(context, WebDetailActivity::class.java)
            intent.putExtra("serviceTime", serviceTime)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }


    override fun setLayout(): Int {
        return 0
    }

    override fun setTitle(): String {
        return "网页取证"
    }

    private var title:String? = null
    private var url:String? = null
    /**
     * Stays 0 when the serviceTime extra is missing, and is the base of the timestamp sent in
     * createEvidence.
     */
    private var serviceTime:Long = 0

    override fun initData() {
        serviceTime = intent.getLongExtra("serviceTime",0)
        title = intent.getStringExtra("title")
        url = intent.getStringExtra("url")
        ActivityStack.getInstance().push(this)
    }

    override fun initView() {
        binding.etName.setText(title)
        // The clear icon starts hidden when the prefilled text is null or empty.
        binding.ivClearName.setVisibility(if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE)
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs on every edit, so the icon is visible exactly while the field holds text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!(s.toString().length > 0)) {
                    binding.ivClearName.setVisibility(View.GONE)
                } else {
                    binding.ivClearName.setVisibility(View.VISIBLE)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Setting empty text fires onTextChanged, which then hides the icon.
        binding.ivClearName.setOnClickListener { binding.etName.setText("") }

        binding.etUrl.setText(url)
        binding.ivClearUrl.setVisibility(if (TextUtils.isEmpty(url)) View.GONE else View.VISIBLE)
        binding.etUrl.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!(s.toString().length > 0)) {
                    binding.ivClearUrl.setVisibility(View.GONE)
                } else {
                    binding.ivClearUrl.setVisibility(View.VISIBLE)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.ivClearUrl.setOnClickListener { binding.etUrl.setText("") }

        binding.btnConfirm.setOnClickListener {
            checkAccountBalance()
        }
    }

    private fun checkAccountBalance() {
        // Only an empty field is rejected; the text is not trimmed first.
        if (binding!!.etName.getText().toString().length == 0) {
            ToastUtils.showShort("请输入证据名称")
            return
        }
        if (binding!!.etUrl.getText().toString().length == 0) {
            ToastUtils.showShort("请输入url地址")
            return
        }
        showProgress("正在加载")
        // On a response, status 1 leads to the payment prompt and status 0 to the recharge prompt.
        // Any other status, or a code other than 200, ends with only the progress hidden.
        ApiClient.getInstance().getAccountStatus(30001, 1, object : ApiCallback {
            override fun onApiResult(statusCode: Int, message: String, response: ApiResponse) {
                hideProgress()
                val res = response as AccountStatusBean
                if (!ValidateUtils.isEmpty(res)) {
                    if (res.code == 200) {
                        if (res.datas.status == 1) {
                            hideProgress()
                            //弹窗提示是否确认，如果确认，则创建
                            promptPayment("当前文件保全须支付账户额度，是否确定？")
                        } else if (res.datas.status == 0) {//需充值
                            hideProgress()
                            promptRecharge("余额不足，请充值！")
                        }
                    }
                }
            }

            // A failed request only hides the progress; no message is shown.
            override fun onApiResultFailure(statusCode: Int, headers: Array<Header>, responseBody: ByteArray, error: Throwable) {
                hideProgress()
            }
        })
    }

    /**
     * Confirm logs an analytics event and then creates the evidence; cancel only logs its own
     * event.
     */
    private fun promptPayment(promptText: String) {
        ConfirmDialog(this)
            .setMessage(promptText)
            .setConfirmListener {
                MobclickAgent.onEvent(this@WebDetailActivity, "WebEvidence_pay_confirm")
                createEvidence()
            }
            .setCancelListener {
                MobclickAgent.onEvent(this@WebDetailActivity, "WebEvidence_pay_cancel")
            }
            .show()
    }

    private fun promptRecharge(tips: String) {
        ConfirmDialog(this)
            .setMessage(tips)
            .setConfirmText("去充值")
            .setConfirmListener {
                // Opens AccountPayActivity and leaves this activity open beneath it.
                val aacIntent = Intent(this@WebDetailActivity, AccountPayActivity::class.java)
                this@WebDetailActivity.startActivity(aacIntent)
            }
            .show()
    }

    private fun createEvidence() {
        showProgress("正在加载")
        // The time sent is serviceTime plus the elapsed seconds converted to milliseconds. For
        // example, serviceTime 5000 with 12 elapsed seconds sends 17000.
        ApiClient.getInstance().createSnapShot(
            serviceTime + ProgressTracker.getElapsedSeconds() * 1000,
            1,
            binding!!.etName.getText().toString(),
            binding!!.etUrl.getText().toString(),
            binding!!.etRemake.getText().toString(),
            "0",
            object : ApiCallback {
                override fun onApiResult(statusCode: Int, message: String, response: ApiResponse) {
                    hideProgress()
                    val snap = response as SnapShotBean
                    // Success needs two checks: snap.code must be 200, and so must the code inside
                    // the JSON in snap.data. If the inner check fails, its msg is shown; if the
                    // outer check fails, snap.message is shown.
                    if (snap.code == 200) {
                        val jsonObject = JSON.parseObject(snap.data)
                        if(jsonObject.getIntValue("code") == 200){
                            // A caller that started this activity for a result receives result
                            // code 1 when it finishes.
                            setResult(1)
                            AppConstants.videoCount = 1
                            ToastUtil.showLong(this@WebDetailActivity, "新建取证成功,请到取证列表中查看")
                            finish()
                        }else{
                            ToastUtil.showLong(this@WebDetailActivity, jsonObject.getString("msg"))
                        }
                    } else {
                        ToastUtil.showLong(this@WebDetailActivity, snap.message)
                    }
                }

                override fun onApiResultFailure(statusCode: Int, headers: Array<Header>, responseBody: ByteArray, error: Throwable) {
                    hideProgress()
                    // The HTTP status is appended to the message, so a 500 shows "新建取证失败500".
                    ToastUtil.showLong(this@WebDetailActivity, "新建取证失败$statusCode")
                }
            })
    }

    /**
     * Assigned in viewBinding and read throughout initView and the request methods, so viewBinding
     * must run first.
     */
    private lateinit var binding: WebDetailBinding

    override fun isNeedViewBinding(): Boolean {
        return true
    }

    override fun viewBinding() {
        binding = WebDetailBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
    }

}
