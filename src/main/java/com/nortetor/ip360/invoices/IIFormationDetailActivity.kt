/*
 * Shows one invoice header either read-only or as editable fields, and saves it to the server as a
 * new or changed record. initData copies the launch Intent's extras into the fields, and initView
 * reads the flags it sets, so initData has to run first. initView then picks the mode: add and
 * edit modes show the inputs, while view mode fills the text views. The single button first
 * switches view mode into edit mode. In add or edit mode it sends the trimmed inputs through
 * HttpClient, and on a reply code of 200 returns them to the caller with result code 4010 and
 * closes.
 */
package com.nortetor.ip360.invoices

import android.content.Intent
import android.view.View
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.utils.HttpClient
import app.config.UrlConstants
import kotlinx.android.synthetic.main.activity_information_details.*
import org.json.JSONObject
import kotlin.text.isBlank
import kotlin.text.trim

class IIFormationDetailActivity : BaseWhiteActivity() {


    /**
     * True when the screen is opened to edit an existing header, or after the button moved view
     * mode into editing; it makes the button send the edit request.
     */
    private var isEditType = false
    /**
     * True when the screen is opened to create a header; it makes the button send the add request
     * and keeps the tax number row shown even when taxNo is blank.
     */
    private var isAddData = false
    /**
     * These values come from the launch Intent, with "" when an extra is missing; they fill the
     * views, but saving reads the input fields instead.
     */
    private var companyName = ""
    var phone = ""
    var taxNo = ""
    var openBank = ""
    var openBankAccount = ""
    var companyAddress = ""


    /**
     * Puts "~" in any read-only view whose value is empty or only whitespace, e.g. a taxNo of "  "
     * shows "~".
     */
    private fun initDetailsData() {
        if (!companyName.isBlank()) {
            mIIDetailsAddNameShow?.text = companyName
        } else {
            mIIDetailsAddNameShow?.text = "~"
        }

        if (!taxNo.isBlank()) {
            mIIDetailsNumStrShow?.text =
                taxNo
        } else {
            mIIDetailsNumStrShow?.text = "~"
        }

        if (!openBank.isBlank()) {
            mIIDetailsBankShow?.text =
                openBank
        } else {
            mIIDetailsBankShow?.text = "~"
        }

        if (!openBankAccount.isBlank()) {
            mIIDetailsBankAccountShow?.text = openBankAccount
        } else {
            mIIDetailsBankAccountShow?.text = "~"
        }

        if (!companyAddress.isBlank()) {
            mIIDetailsAddressShow?.text =
                companyAddress
            mIIDetailsAddress?.setText(companyAddress)
        } else {
            mIIDetailsAddressShow?.text = "~"
            mIIDetailsAddress?.setText("")
        }
        if (!phone.isBlank()) {
            mIIDetailsPhoneShow?.text = phone
        } else {
            mIIDetailsPhoneShow?.text = "~"
        }
    }

    /**
     * Copies the held values into the inputs and puts the cursor at the end of the name. The index
     * is the trimmed length, so a name such as "Ab  " gets index 2, not 4.
     */
    private fun initEditData() {
        mIIDetailsAddName?.setText(companyName)
        mIIDetailsEditNum?.setText(taxNo)
        mIIDetailsBank?.setText(openBank)
        mIIDetailsBankAccount?.setText(openBankAccount)
        mIIDetailsAddress?.setText(companyAddress)
        mIIDetailsPhone?.setText(phone)
        mIIDetailsAddName?.setSelection("${mIIDetailsAddName?.text?.trim()}".length)
    }

    override fun setLayout(): Int {

        return R.layout.activity_information_details
    }

    override fun setTitle(): String {
        return "发票详情"
    }

    /**
     * A missing boolean extra gives false and a missing string extra gives "".
     */
    override fun initData() {
        isEditType = intent?.getBooleanExtra("isEditType", false) ?: false
        isAddData = intent?.getBooleanExtra("isAddData", false) ?: false
        companyName = intent?.getStringExtra("companyName") ?: ""
        phone = intent?.getStringExtra("phone") ?: ""
        taxNo = intent?.getStringExtra("taxNo") ?: ""
        openBank = intent?.getStringExtra("openBank") ?: ""
        openBankAccount = intent?.getStringExtra("openBankAccount") ?: ""
        companyAddress = intent?.getStringExtra("companyAddress") ?: ""
    }

    /**
     * Builds the request from the trimmed inputs rather than the held fields, so what the user
     * typed is sent. With isEdit the id extra is added and the edit URL is used; otherwise the add
     * URL is used. The id and invoiceHeaderType always come from the launch Intent.
     */
    private fun saveInvoiceHead(isEdit: Boolean = false) {
        val params = HashMap<String, String>()
        var httpUrl = UrlConstants.addInvoiceHeadUrl
        if (isEdit) {
            params["id"] = intent.getStringExtra("id") ?: ""
            httpUrl = UrlConstants.editInvoiceHeadUrl
        }
        params["invoiceHeaderType"] = intent.getStringExtra("invoiceHeaderType") ?: ""
        params["invoiceHeader"] = mIIDetailsAddName?.text?.trim().toString()
        params["taxNo"] = mIIDetailsEditNum?.text?.trim().toString()
        params["address"] = mIIDetailsAddress?.text?.trim().toString()
        params["phone"] = mIIDetailsPhone?.text?.trim().toString()
        params["openBank"] = mIIDetailsBank?.text?.trim().toString()
        params["openBankAccount"] = mIIDetailsBankAccount?.text?.trim().toString()
        params["remark"] = ""
        HttpClient.getWithParams(httpUrl, params, object : ConnectCallBack {
            override fun onSuccess(success: String?) {
                // Only a reply code of 200 counts as success; any other code shows the reply's msg
                // text and leaves the screen open for another try.
                val jsonObject = JSONObject(success ?: "")
                if (jsonObject.optInt("code") == 200) {
                    if (isEdit) {
                        showToastShort(
                            this@IIFormationDetailActivity,
                            "修改成功"
                        )
                    } else {
                        showToastShort(
                            this@IIFormationDetailActivity,
                            "保存成功"
                        )
                    }
                    // The result carries the same id, type and trimmed inputs that were sent,
                    // under the request's keys, with code 4010 for the caller to match.
                    val resultIntent = Intent()
                    resultIntent.putExtra("id", intent.getStringExtra("id") ?: "")
                    resultIntent.putExtra("invoiceHeaderType", intent.getStringExtra("invoiceHeaderType") ?: "")
                    resultIntent.putExtra("invoiceHeader", mIIDetailsAddName?.text?.trim().toString())
                    resultIntent.putExtra("taxNo", mIIDetailsEditNum?.text?.trim().toString())
                    resultIntent.putExtra("address", mIIDetailsAddress?.text?.trim().toString())
                    resultIntent.putExtra("phone", mIIDetailsPhone?.text?.trim().toString())
                    resultIntent.putExtra("openBank", mIIDetailsBank?.text?.trim().toString())
                    resultIntent.putExtra("openBankAccount", mIIDetailsBankAccount?.text?.trim().toString())
                    setResult(4010, resultIntent)
                    this@IIFormationDetailActivity.finish()
                } else {
                    showToastShort(
                        this@IIFormationDetailActivity,
                        jsonObject.optString("msg").toString()
                    )
                }
            }

            override fun onFailure(failure: Exception?) {

            }
        })
    }

    /**
     * Swaps each row between its text view and its input and changes the button label.
     */
    private fun showEditView(isShowEdit: Boolean) {
        if (isShowEdit) {
            mIIDetailsAddNameShow?.visibility = View.GONE
            mIIDetailsNumStrShow?.visibility = View.GONE
            mIIDetailsBankShow?.visibility = View.GONE
            mIIDetailsBankAccountShow?.visibility = View.GONE
            mIIDetailsAddressShow?.visibility = View.GONE
            mIIDetailsPhoneShow?.visibility = View.GONE
            mIIDetailsAddName?.visibility = View.VISIBLE
            mIIDetailsEditNum?.visibility = View.VISIBLE
            mIIDetailsBank?.visibility = View.VISIBLE
            mIIDetailsBankAccount?.visibility = View.VISIBLE
            mIIDetailsAddress?.visibility = View.VISIBLE
            mIIDetailsPhone?.visibility = View.VISIBLE
            mIInformationEdit?.text = "保存"
        } else {
            mIInformationEdit?.text = "编辑抬头"
            mIIDetailsAddNameShow?.visibility = View.VISIBLE
            mIIDetailsNumStrShow?.visibility = View.VISIBLE
            mIIDetailsBankShow?.visibility = View.VISIBLE
            mIIDetailsBankAccountShow?.visibility = View.VISIBLE
            mIIDetailsAddressShow?.visibility = View.VISIBLE
            mIIDetailsPhoneShow?.visibility = View.VISIBLE
            mIIDetailsAddName?.visibility = View.GONE
            mIIDetailsEditNum?.visibility = View.GONE
            mIIDetailsBank?.visibility = View.GONE
            mIIDetailsBankAccount?.visibility = View.GONE
            mIIDetailsAddress?.visibility = View.INVISIBLE
            mIIDetailsPhone?.visibility = View.GONE

        }

        // This check runs after the swap, so it overrides it: e.g. a header with taxNo "" and
        // isAddData false hides the tax number row in view and edit mode alike.
        if (taxNo.isBlank() && !isAddData) {
            mIIDetailsNumStrShow?.visibility = View.GONE
            mIIDetailsNumStr?.visibility = View.GONE
            mIIDetailsNumStrState?.visibility = View.GONE
            mIIDetailsEditNum?.visibility = View.GONE
            mIIDetailsAddName?.hint = "请填写需要开局发票的姓名"
        }
    }

    /**
     * Add mode wins over edit mode, and only add mode leaves the inputs empty.
     */
    override fun initView() {
        if (isAddData) {
            showEditView(true)
            reSetTitle("编辑抬头")
        } else if (isEditType) {
            showEditView(true)
            initEditData()
            reSetTitle("编辑抬头")
        } else {
            showEditView(false)
            initDetailsData()
        }
        // From view mode the first tap only switches to editing and sets isEditType, so later taps
        // send the edit request.
        mIInformationEdit?.setOnClickListener {
            if (!isAddData && !isEditType) {
                isEditType = true
                isAddData = false
                showEditView(true)
                initEditData()
                reSetTitle("编辑抬头")
            } else if (isAddData) {
                saveInvoiceHead()
            } else if (isEditType) {
                saveInvoiceHead(true)
            }
        }
    }
}
