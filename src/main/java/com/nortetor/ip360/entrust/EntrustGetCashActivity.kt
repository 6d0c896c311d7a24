/*
 * Lets the user enter a withdrawal amount in yuan, checks it against the balance passed in by the
 * caller and submits it in cents to the withdrawal endpoint. The text watcher keeps the field to
 * one decimal place, the confirm button validates, and getApplyWithdraw sends the request. The
 * isApply flag is shared by the keyboard action, the button and the network callback so that only
 * one request runs at a time.
 */
package com.nortetor.ip360.entrust

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import app.config.UrlConstants
import com.blankj.utilcode.util.LogUtils
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.invoices.ConnectCallBack
import com.nortetor.ip360.utils.HttpClient
import app.toast.ToastUtil
import kotlinx.android.synthetic.main.activity_entrust_get_cash.*
import org.json.JSONObject
import kotlin.math.roundToInt

class EntrustGetCashActivity : BaseWhiteActivity() {

    private var isApply = false
    /**
     * Cleared after the first truncation so the precision toast appears once per screen, not on
     * every extra digit typed.
     */
    private var isShowHint = true

    override fun setLayout(): Int {
        return R.layout.activity_entrust_get_cash
    }

    override fun setTitle(): String {
        return "提现"
    }

    override fun initData() {
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        val accountBalance = intent.getStringExtra("accountBalance")
        mEnGCashPriceHint?.text = "可提现金额 $accountBalance"
        mEnGCashPrice?.setOnEditorActionListener { _, actionId, _
            ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!isApply) {
                    mEnGCashPriceConfirm?.performClick()
                }
            }
            true
        }
        // Calling setText inside onTextChanged fires this watcher again; the second pass sees text
        // that no longer starts with a point or has at most one decimal, so it stops there.
        mEnGCashPrice?.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().startsWith(".")) {
                    // 如果第一个输入的是.则在.之前补上 0
                    mEnGCashPrice?.setText("0$s")
                    mEnGCashPrice?.setSelection(mEnGCashPrice?.text.toString().length)
                } else {
                    // 第一个输入如果不是.则判断它的小数点以后的位数，如果大于一位
                    // substring从0开始 .+2保留小数点后一位有效数字
                    if (s.toString().contains(".") && s.toString().length - 1 - s.toString()
                            .indexOf(".") > 1
                    ) {
                        if (isShowHint) {
                            isShowHint = false
                            ToastUtil.showShortToast(this@EntrustGetCashActivity, "提现精确到分，支持小数点后一位")
                        }
                        // For 12.34 the point sits at index 2 and two digits follow, so
                        // substring(0, 4) leaves 12.3; setText puts the cursor at the start, hence
                        // the setSelection after it.
                        s.toString().substring(
                            0, s.toString().indexOf(".") + 2
                        ).also { mEnGCashPrice?.setText(it) }
                        mEnGCashPrice?.setSelection(mEnGCashPrice?.text.toString().length)
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        mEnGCashPriceConfirm?.setOnClickListener {
            if (ToastUtil.isFastClick(1000)) return@setOnClickListener
            // 空输入按 0 处理，提示输入金额
            if (((mEnGCashPrice?.text.toString().toDoubleOrNull() ?: 0.0) * 100).toInt() <= 0) {
                ToastUtil.showShortToast(this, "请输入大于0的金额")
                return@setOnClickListener
            }
            // The balance extra is in cents and defaults to 0 when absent, which rejects every
            // positive amount; roundToInt avoids double error, since 0.29 * 100 is
            // 28.999999999999996 and would truncate to 28.
            val accountPrice = intent.getLongExtra("accountPrice", 0)
            if (accountPrice < (mEnGCashPrice?.text.toString().toDouble() * 100).roundToInt()) {
                ToastUtil.showShortToast(this, "余额不足")
                return@setOnClickListener
            }
            if (!isApply) {
                getApplyWithdraw()
            }
        }
    }

    private fun getApplyWithdraw() {
        showProgress("请稍等")
        isApply = true
        LogUtils.d(
            "==========输入的钱==" + (
                    (mEnGCashPrice?.text.toString().toDouble() * 100).toInt()
                        .toString()
                    )
        )
        val mParams = HashMap<String, String>()
        mParams["type"] = "1"
        // amount goes as a whole number of cents, so 12.3 is sent as 1230.
        mParams["amount"] =
            (
                    (mEnGCashPrice?.text.toString().toDouble() * 100).roundToInt()
                        .toString()
                    )
        mParams["appType"] = "2"
        HttpClient.getWithParams(
            UrlConstants.APPLY_WITHDRAW,
            mParams,
            object : ConnectCallBack {
                override fun onFailure(message: Exception?) {
                    hideProgress()
                    isApply = false
                    ToastUtil.showShortToast(this@EntrustGetCashActivity, "提现失败，请稍后重试")
                }

                @SuppressLint("SetTextI18n")
                override fun onSuccess(success: String?) {
                    hideProgress()
                    if (!success.isNullOrEmpty()) {
                        val result = JSONObject(success)
                        if (result.optString("code") == "200") {
                            val extraData = result.optJSONObject("extraData")
                            val code = extraData.optString("code")
                            ToastUtil.showShortToast(this@EntrustGetCashActivity, extraData.optString("message"))
                            // Only code 704 keeps the screen open and reveals mEnGCashStateParent;
                            // 702 and every other inner code close it after the message toast.
                            if (code == "702") {
                                finish()
                            } else if (code == "704") {
                                mEnGCashStateParent?.visibility = View.VISIBLE
                            } else {
                                finish()
                            }
                        }
                    }
                    // Reset on every success reply, including a non-200 code or an empty body, so
                    // the user can submit again.
                    isApply = false
                }
            }
        )
    }
}
