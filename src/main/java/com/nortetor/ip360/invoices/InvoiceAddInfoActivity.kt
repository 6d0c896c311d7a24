/*
 * Collects a recipient's name, phone, address and post code, and saves them to the server once the
 * user confirms. The save button checks the fields, opens a confirm dialog, and only that dialog's
 * confirm action calls saveAddress. A save counts as done only when the server's JSON holds code
 * 200. In that case the activity returns RESULT_OK and closes; otherwise it shows the server's
 * message.
 */
package com.nortetor.ip360.invoices

import android.app.Activity
import app.config.UrlConstants
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.utils.HttpClient
import com.nortetor.ip360.view.ConfirmDialog
import kotlinx.android.synthetic.main.activity_invoice_info_add.*
import org.json.JSONObject

class InvoiceAddInfoActivity: BaseWhiteActivity() {


    override fun initView() {

        mInvoiceInfoAddSave?.setOnClickListener {
            // Checks run in order: name, then phone, then address. The first blank one shows its
            // own toast and stops the click. The post code is never checked, so it may be left
            // empty.
            val name = mInvoiceInfoAddName?.text?.trim().toString()
            if (name.isNullOrBlank()) {
                showToastShort(this, resources.getString(R.string.string_input_name))
                return@setOnClickListener
            }
            val phone = mInvoiceInfoAddPhone?.text?.trim().toString()
            if (phone.isNullOrBlank()) {
                showToastShort(
                    this,
                    resources.getString(R.string.string_input_phone)
                )
                return@setOnClickListener
            }
            val address = mInvoiceInfoAddAddress?.text?.trim().toString()
            if (address.isNullOrBlank()) {
                showToastShort(
                    this,
                    resources.getString(R.string.string_input_address)
                )
                return@setOnClickListener
            }
            showDialog()

        }

    }

    override fun initData() {

    }

    override fun setLayout(): Int = R.layout.activity_invoice_info_add

    override fun setTitle(): String = "添加收件信息"

    /**
     * Reads all four fields again when called, not values passed in from the click handler, and
     * sends them as request parameters.
     */
    private fun saveAddress(){
        val paramsMap = HashMap<String, String>()
        paramsMap["address"] = mInvoiceInfoAddAddress?.text?.trim().toString()
        paramsMap["phone"] = mInvoiceInfoAddPhone?.text?.trim().toString()
        paramsMap["postCode"] = mInvoiceInfoAddCode?.text?.trim().toString()
        paramsMap["name"] = mInvoiceInfoAddName?.text?.trim().toString()

        HttpClient.getWithParams(UrlConstants.ADD_INVOICE_ADDRESS, paramsMap, object : ConnectCallBack {
            override fun onStart() {
                super.onStart()

            }
            override fun onSuccess(response: String?) {
                val resultJson = JSONObject(response ?: "")
                // optInt gives 0 when "code" is absent, so a reply without a code takes the
                // failure branch and shows "msg".
                val code = resultJson.optInt("code")
                if (code == 200) {
                    showToastShort(this@InvoiceAddInfoActivity, "保存成功")
                    // Passes back the same intent that launched this activity, unchanged, along
                    // with RESULT_OK.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    val msg = resultJson.optString("msg")
                    showToastShort(this@InvoiceAddInfoActivity, msg.toString())
                }
            }
            override fun onFailure(e: Exception?) {
            }
        })
    }

    private fun showDialog() {
        // The dialog is built once and kept in alertDialog. Its message and confirm listener are
        // set again on every call.
        if (alertDialog == null) {
            alertDialog =
                ConfirmDialog(this@InvoiceAddInfoActivity)
        }
        alertDialog?.setMessage("确定信息无误后保存？")?.setConfirmListener{
            saveAddress()
        }
        // Shows the dialog only if it isn't already showing, so repeated taps don't open it twice.
        if (alertDialog != null && !alertDialog!!.isShowing) {
            alertDialog?.show()
            alertDialog?.setCanceledOnTouchOutside(true)
        }
    }
    private var alertDialog: ConfirmDialog? = null

}
