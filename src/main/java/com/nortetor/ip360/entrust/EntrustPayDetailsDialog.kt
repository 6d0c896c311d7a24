/*
 * A bottom dialog that shows the fee breakdown for an evidence order. setData writes the item line
 * and the row labels into the layout's views, so it relies on onCreate, which runs on the first
 * show, having set the content view. setData then calls getPrice. getPrice posts the order to the
 * server and fills the four price rows and the total from the reply in cents. The Pay button is
 * enabled after a "200" reply and disabled on a network failure. Pay calls the listener and then
 * dismisses, while Cancel only dismisses.
 */
package com.nortetor.ip360.entrust

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.config.UrlConstants
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.invoices.ConnectCallBack
import com.nortetor.ip360.utils.HttpClient
import java.text.DecimalFormat
import java.util.HashMap
import kotlinx.android.synthetic.main.dialog_entrust_pay_details.*
import org.json.JSONObject

class EntrustPayDetailsDialog(mContext: Context, isConner: Boolean = true)  :  AlertDialog(mContext),View.OnClickListener {

    /**
     * When true, onCreate gives the window a background with rounded top corners.
     */
    private var isConner = isConner
    /**
     * This context is used for the background drawable and for the failure toast.
     */
    var mContext = mContext
    private var confirmClickListener: ConfirmClickListener? = null
    private var decimalFormat = DecimalFormat("0.00")

    interface ConfirmClickListener {
        fun onConfirm()
    }
    @SuppressLint("SetTextI18n")
    fun setData(productCode: String, amount: String, beyondDuration: String, commission : String){
        // Both "" and "0" mean no overage, so the "超出" clause is left out.
        val haveOver = beyondDuration.isNotEmpty() && beyondDuration != "0"
        // Code 50001 counts photos in 条, 50002 counts audio in minutes, and every other code
        // counts video in minutes.
        if (productCode == "50001"){
            if (haveOver){
                mEPayDetailsTxt1?.text = "拍照取证${amount}条，超出${beyondDuration}条"
            } else{
                mEPayDetailsTxt1?.text = "拍照取证${amount}条"
            }
        }else if (productCode == "50002"){
            if (haveOver){
                mEPayDetailsTxt1?.text = "录音取证${amount}分钟，超出${beyondDuration}分钟"
            } else{
                mEPayDetailsTxt1?.text = "录音取证${amount}分钟"
            }
        }else {
            if (haveOver){
                mEPayDetailsTxt1?.text = "录像取证${amount}分钟，超出${beyondDuration}分钟"
            } else{
                mEPayDetailsTxt1?.text = "录像取证${amount}分钟"
            }
        }

        mEPayDetailsTxt2?.text = "佣金"
        mEPayDetailsTxt3?.text = "套餐抵扣"
        mEPayDetailsTxt4?.text = "需合计支付"


        getPrice(productCode, amount, beyondDuration, commission)
    }
    @SuppressLint("SetTextI18n")
    private fun getPrice(productCode: String, amount: String, beyondDuration: String, commission : String){
        val map: MutableMap<String, String> = HashMap()
        map["productCode"] = productCode

        // Audio and video minutes are sent as seconds. For example, amount "3" is sent as "180",
        // beyondDuration "2" as "120", and "" as "0". toInt throws on any non-integer text such as
        // "1.5".
        if (productCode == "50002" || productCode == "50003"){
            //录音录像 , 转换为 秒
            map["amount"] = "${amount.toInt() * 60}"
            if (beyondDuration.isEmpty())
                map["beyondDuration"] = "0"
            else
                map["beyondDuration"] = "${beyondDuration.toInt() * 60}"

        }else{
            // Any other code, 50001 included, sends both values unchanged, even when
            // beyondDuration is empty.
            map["amount"] = amount
            map["beyondDuration"] = beyondDuration
        }

        map["commission"] = commission
        HttpClient.postWithParams(UrlConstants.ENTRUST_PAY_PRICE, map, object: ConnectCallBack{
            override fun onSuccess(content: String?) {
                if (content!= null){
                    JSONObject(content).let {
                        // Only code "200" updates the rows. Any other code leaves the Pay button's
                        // current state as it is.
                        if (it.optString("code") == "200"){
                            mEPayDetailsPay?.isEnabled = true
                            val infoJson = it.optJSONObject("datas")
                            // Each value is in cents, and optLong gives 0 for a missing key.
                            // Dividing by 100F turns 12345 into 123.45, which shows as "¥123.45".
                            val awardPrice = infoJson.optLong("awardPrice") //红包金额
                            val tradePrice = infoJson.optLong("tradePrice") //交易金额
                            val payAmount = infoJson.optLong("payAmout") //需要支付的金额
                            val commissionPrice = infoJson.optLong("commission") //佣金
                            mEPayDetailsPrice1?.text = "¥${decimalFormat.format(tradePrice / 100F)}"
                            mEPayDetailsPrice2?.text = "¥${decimalFormat.format(commissionPrice / 100F)}"
                            mEPayDetailsPrice3?.text = "减¥${decimalFormat.format(awardPrice / 100F)}"
                            mEPayDetailsPrice4?.text = "¥${decimalFormat.format(payAmount / 100F)}"
                            mEPayDetailsTotalStr?.text = "合计："
                            // The footer total repeats the payable amount from the fourth row.
                            mEPayDetailsTotal?.text = "¥${decimalFormat.format(payAmount / 100F)}"
                        }
                    }
                }
            }

            override fun onFailure(t: Exception?) {
                // Disabling Pay means the user cannot confirm after the price request has failed.
                mEPayDetailsPay?.isEnabled = false
                Toast.makeText(mContext, "获取费用失败，请检查网络后重试", Toast.LENGTH_SHORT).show()
            }

        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The rounded background is applied only when isConner is true, which is the default.
        if (isConner)
            window?.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_white_top_8r))
        // A touch outside the dialog does not close it, but the back key still cancels it, since
        // the dialog stays cancelable.
        setCanceledOnTouchOutside(false)

        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        //可设置宽度，否则dialog可能宽度很小
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params

        setContentView(R.layout.dialog_entrust_pay_details)
        // This runs after setContentView, so the buttons exist when their listeners are set.
        initView()


    }

    private fun initView() {
        mEPayDetailsPay?.setOnClickListener(this)
        mEPayDetailsCancel?.setOnClickListener(this)
        mEPayDetailsTitle?.text = "费用明细"
    }

    /**
     * Pay notifies the listener before dismissing. Cancel dismisses without any callback.
     */
    override fun onClick(view : View?) {
        when (view?.id) {
            R.id.mEPayDetailsPay -> {
                confirmClickListener?.onConfirm()
                dismiss()
            }
            R.id.mEPayDetailsCancel -> {
                dismiss()
            }
        }
    }

    /**
     * The listener is optional. Without one, Pay only dismisses.
     */
    fun setConfirmClickListener(listener: ConfirmClickListener){
        confirmClickListener = listener
    }

    /**
     * A title set before the first show is overwritten by initView's "费用明细" when onCreate runs.
     */
    fun setTitle(title : String) {
        mEPayDetailsTitle?.text = title
    }


}
