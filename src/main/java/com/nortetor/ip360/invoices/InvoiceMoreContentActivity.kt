/*
 * Shows four bank-detail fields (name, account, address, phone), filled in from the launching
 * Intent's extras. Unless the caller passes isNotSave, the user can edit them and send them back.
 * initData copies the extras into fields before initView puts them into the EditTexts, so the base
 * activity must run initData first. When isNotSave is true, the inputs are disabled and the save
 * button is hidden, so no result is returned. Otherwise tapping save returns the trimmed texts
 * under the same four keys.
 */
package com.nortetor.ip360.invoices

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R

class InvoiceMoreContentActivity : BaseWhiteActivity() {

    private var bankName:String = ""
    private var bankAccount:String = ""
    private var bankAddress:String = ""
    private var bankPhone:String = ""
    private var isNotSave:Boolean = false

    override fun initData() {
        // A missing extra becomes an empty string, so setText never receives null.
        intent.getStringExtra("bankName").also { bankName = it?:"" }
        intent.getStringExtra("bankAccount").also { bankAccount = it?:"" }
        intent.getStringExtra("bankAddress").also { bankAddress = it?:"" }
        intent.getStringExtra("bankPhone").also { bankPhone = it?:"" }
        isNotSave = intent.getBooleanExtra("isNotSave", false)
    }

    override fun setLayout(): Int {
        return R.layout.activity_invoice_more_other
    }

    override fun setTitle(): String {
        return "更多信息"
    }

    override fun initView() {
        findViewById<EditText>(R.id.mInvoiceMoreBank)?.setText(bankName)
        findViewById<EditText>(R.id.mInvoiceAccountBank)?.setText(bankAccount)
        findViewById<EditText>(R.id.mInvoiceAddressBank)?.setText(bankAddress)
        findViewById<EditText>(R.id.mInvoicePhoneBank)?.setText(bankPhone)

        // In read-only mode, hiding the save button means the click listener attached below can
        // never fire.
        if(isNotSave) {
            findViewById<Button>(R.id.mInvoiceMoreSave)?.visibility = View.GONE
            findViewById<EditText>(R.id.mInvoiceMoreBank)?.apply {
                isEnabled = false
                isClickable = false
            }
            findViewById<EditText>(R.id.mInvoiceAccountBank)?.apply {
                isEnabled = false
                isClickable = false
            }
            findViewById<EditText>(R.id.mInvoiceAddressBank)?.apply {
                isEnabled = false
                isClickable = false
            }
            findViewById<EditText>(R.id.mInvoicePhoneBank)?.apply {
                isEnabled = false
                isClickable = false
            }
        }

        // Return the edited bank details to the caller
        findViewById<Button>(R.id.mInvoiceMoreSave)?.setOnClickListener {
            // A fresh Intent carries only the four trimmed values, under the same keys initData
            // reads.
            val intent = Intent()
            intent.putExtra(
                "bankName",
                findViewById<EditText>(R.id.mInvoiceMoreBank)?.text?.trim().toString()
            )
            intent.putExtra(
                "bankAccount",
                findViewById<EditText>(R.id.mInvoiceAccountBank)?.text?.trim().toString()
            )
            intent.putExtra(
                "bankAddress",
                findViewById<EditText>(R.id.mInvoiceAddressBank)?.text?.trim().toString()
            )
            intent.putExtra(
                "bankPhone",
                findViewById<EditText>(R.id.mInvoicePhoneBank)?.text?.trim().toString()
            )
            // The caller must check for result code 4002 rather than RESULT_OK to read these
            // extras.
            setResult(4002, intent)
            finish()
        }
    }
}
