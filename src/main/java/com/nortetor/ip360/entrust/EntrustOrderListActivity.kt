/*
 * Shows the details of one withdrawal. It reads the "status" and "pkValue" extras and restyles the
 * timeline from the status at once. It then requests the record for pkValue from the server. When
 * that request succeeds, it fills the timeline times, the title and the amount, and relabels step
 * three by the server's status.
 */
package com.nortetor.ip360.entrust

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import app.config.UrlConstants
import com.google.gson.Gson
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.entrust.bean.IncomeListBean
import com.nortetor.ip360.entrust.bean.WithdrawalBean
import com.nortetor.ip360.invoices.ConnectCallBack
import com.nortetor.ip360.utils.HttpClient
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_cash_order_list.*
import org.json.JSONObject

class EntrustOrderListActivity : BaseWhiteActivity(), View.OnClickListener {
    private var mAdapter: EntrustCashListAdapter? = null
    private var mList: ArrayList<IncomeListBean> = arrayListOf()
    /**
     * "0.00" always prints two decimals, so a scaled amount of 12.5 shows as "12.50".
     */
    private var decimalFormat = DecimalFormat("0.00")

    override fun initView() {
        // The request only starts here, and its callback fills the views later. The status block
        // below restyles the timeline right away, so it does not wait for the response.
        getWithdrawalDetails()

        // A missing extra becomes "", which matches neither case and leaves the layout's default
        // timeline. "3" marks step three as succeeded. "1" hides step three and its connecting
        // lines and shows step two as in progress.
        when (intent?.getStringExtra("status") ?: "") {
            "3" -> {
                mCashOrderTimeStr3?.text = "提现成功"
                mCashOrderTimeStr3?.setTextColor(ContextCompat.getColor(this, R.color.color_6CCE61))
                mCashOrderOval3?.setImageResource(R.drawable.ic_cash_right)
            }
            "1" -> {
                mCashOrderOvalLine2?.visibility = View.GONE
                mCashOrderOval3?.visibility = View.GONE
                mCashOrderLine2?.visibility = View.GONE
                mCashOrderTimeStr2?.text = "提现中"
                mCashOrderTimeStr2?.setTextColor(ContextCompat.getColor(this, R.color.color_ffa216))
            }
        }

    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
    }

    override fun setLayout(): Int {
       return R.layout.activity_cash_order_list
    }

    override fun setTitle(): String {
       return "提现详情"
    }

    @SuppressLint("SetTextI18n")
    private fun getWithdrawalDetails(){
        val map: MutableMap<String, String> = HashMap()
        // A missing extra is still sent, as an empty pkValue.
        val pkValue = intent?.getStringExtra("pkValue") ?: ""
        map["pkValue"] = pkValue
        HttpClient.getWithParams(UrlConstants.WITHDRAWAL_DETAILS, map, object : ConnectCallBack {
            override fun onSuccess(content: String?) {
                // A null or empty body returns at once and leaves every view as it was.
                if (content.isNullOrEmpty()){
                    return
                }
                JSONObject(content).let {
                    // Only code "200" updates the screen. Any other code leaves the views
                    // unchanged.
                    if (it.optString("code") == "200"){
                        val bean =  Gson().fromJson(it.optString("extraData"), WithdrawalBean::class.java)
                        // Status "4" shows the failure reason and check time, "3" shows the
                        // withdrawal time, and "2" relabels step three as rejected with the reason
                        // and check time. Any other status fills only the shared fields below.
                        if (bean.status == "4"){
                            mCashOrderFailureTitle?.text ="失败原因"
                            mCashOrderFailure?.text = bean.reason?:""
                            mCashOrderTime3?.text = "${bean.checkTime}"
                        }else if (bean.status == "3"){
                            mCashOrderTime3?.text = "${bean.withdrawalTime}"
                        }else if (bean.status == "2"){
                            mCashOrderTimeStr3?.text = "驳回"
                            mCashOrderFailureTitle?.text ="驳回原因"
                            mCashOrderFailure?.text = bean.reason?:""
                            mCashOrderTime3?.text = "${bean.checkTime}"
                        }
                        mCashOrderTitle?.text = bean.title?:""
                        mCashOrderTime1?.text =  "${bean.applyTime}"
                        mCashOrderTime2?.text =  "${bean.withdrawalIngTime}"
                        // The amount is in cents. valueOf(amount, 2) moves the decimal point two
                        // places, so 150050 becomes 1500.50 and shows as "¥ 1500.50". A null
                        // amount shows "¥ 0.00".
                        mCashOrderPrice?.text =  "¥ ${decimalFormat.format(java.math.BigDecimal.valueOf(bean.amount?:0L, 2))}"
                    }
                }
            }

            override fun onFailure(t: Exception?) {
            }
        })
    }
}
