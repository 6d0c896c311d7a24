/*
 * Shows a form for creating an invoice header of either company or personal type and returns the
 * entered values to the calling screen. The "isPerson" extra fixes which type can be chosen: "1"
 * allows only personal, "0" allows only company, and any other value allows both, with company as
 * the default. onClick switches the isCompany flag and updates the icons and the tax number row.
 * Saving checks that the header name is filled in and, for the company type, the tax number too.
 * saveInvoiceHead then sends all fields to SAVE_INVOICE_HEADER, and on code 200 it returns them
 * with result code 4008 and finishes.
 */
package com.nortetor.ip360.invoices

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.utils.HttpClient
import app.config.UrlConstants
import org.json.JSONObject

/**
 * isCompany holds the selected type; it decides the invoiceHeaderType sent and whether a tax
 * number is required.
 */
class InvoiceAddHeadActivity : BaseWhiteActivity(), View.OnClickListener {

    //是否是公司的标识
    private var isCompany = true
    /**
     * The raw type flag from the intent: "1", "0" or anything else, including empty.
     */
    private var isPerson=""

    override fun initData() {

    }

    override fun initView() {
         isPerson = intent?.getStringExtra("isPerson") ?: ""
        findViewById<Button>(R.id.mHeadAddSave)?.setOnClickListener(this)
        // Listeners are attached only to the views of the allowed type, so taps on the other
        // type's icon or label do nothing and the choice stays locked.
        if(isPerson=="1")
        {
            findViewById<ImageView>(R.id.mHeadAddTypePerson)?.setOnClickListener(this)
            findViewById<TextView>(R.id.mHeadAddTypePersonStr)?.setOnClickListener(this)
        }else if(isPerson=="0")
         {
            findViewById<ImageView>(R.id.mHeadAddTypeCompany)?.setOnClickListener(this)
            findViewById<TextView>(R.id.mHeadAddTypeCompanyStr)?.setOnClickListener(this)

        }else
        {
            findViewById<ImageView>(R.id.mHeadAddTypeCompany)?.setOnClickListener(this)
            findViewById<TextView>(R.id.mHeadAddTypeCompanyStr)?.setOnClickListener(this)
            findViewById<ImageView>(R.id.mHeadAddTypePerson)?.setOnClickListener(this)
            findViewById<TextView>(R.id.mHeadAddTypePersonStr)?.setOnClickListener(this)
        }
        // An empty flag skips this block, so isCompany stays true and the views keep the state set
        // in the layout.
        if(!isPerson.isNullOrBlank())
        {
            if(isPerson=="1")
            {
                // In personal mode the company label is greyed out and the tax number row is
                // hidden; save does not check that row in this mode.
                isCompany = false
                findViewById<ImageView>(R.id.mHeadAddTypeCompany)?.setImageResource(R.drawable.ic_invoice_type_normal)
                findViewById<ImageView>(R.id.mHeadAddTypePerson)?.setImageResource(R.drawable.ic_invoice_type_selected)
                findViewById<TextView>(R.id.mHeadAddTypeCompanyStr).setTextColor(ContextCompat.getColor(this,R.color.huise))
                findViewById<TextView>(R.id.mHeadAddNumStr)?.visibility=View.GONE
                findViewById<EditText>(R.id.mHeadAddNum)?.visibility=View.GONE
            }else if(isPerson=="0")
            {
                isCompany = true
                // In company mode the personal label is greyed out and the tax number row is made
                // visible.
                findViewById<TextView>(R.id.mHeadAddTypePersonStr).setTextColor(ContextCompat.getColor(this,R.color.huise))
                findViewById<ImageView>(R.id.mHeadAddTypeCompany)?.setImageResource(R.drawable.ic_invoice_type_selected)
                findViewById<ImageView>(R.id.mHeadAddTypePerson)?.setImageResource(R.drawable.ic_invoice_type_normal)
                findViewById<TextView>(R.id.mHeadAddNumStr)?.visibility=View.VISIBLE
                findViewById<EditText>(R.id.mHeadAddNum)?.visibility=View.VISIBLE
            }
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_head_invoice
    }

    override fun setTitle(): String {
        return "发票抬头"

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mHeadAddTypeCompany, R.id.mHeadAddTypeCompanyStr -> {
                // The guard skips the view updates when this type is already selected, so repeated
                // taps change nothing.
                if (!isCompany) {
                    isCompany = true
                    findViewById<ImageView>(R.id.mHeadAddTypeCompany)?.setImageResource(R.drawable.ic_invoice_type_selected)
                    findViewById<ImageView>(R.id.mHeadAddTypePerson)?.setImageResource(R.drawable.ic_invoice_type_normal)
                    findViewById<TextView>(R.id.mHeadAddNumStr)?.visibility=View.VISIBLE
                     findViewById<EditText>(R.id.mHeadAddNum)?.visibility=View.VISIBLE
                }
            }
            R.id.mHeadAddTypePerson, R.id.mHeadAddTypePersonStr -> {
                if (isCompany) {
                    isCompany = false
                    findViewById<ImageView>(R.id.mHeadAddTypeCompany)?.setImageResource(R.drawable.ic_invoice_type_normal)
                    findViewById<ImageView>(R.id.mHeadAddTypePerson)?.setImageResource(R.drawable.ic_invoice_type_selected)
                    findViewById<TextView>(R.id.mHeadAddNumStr)?.visibility=View.GONE
                    findViewById<EditText>(R.id.mHeadAddNum)?.visibility=View.GONE
                }
            }
            R.id.mHeadAddSave->
            {
                // The name is trimmed first, so input made only of spaces counts as missing.
                if (findViewById<EditText>(R.id.mHeadAddName)?.text?.trim().toString().isBlank()) {
                    showToastShort(this@InvoiceAddHeadActivity, "请输入发票抬头")
                    return
                }

                // The tax number is required only for the company type.
                if (isCompany)
                {
                    if (findViewById<EditText>(R.id.mHeadAddNum)?.text?.trim().toString().isBlank()) {
                        showToastShort(this@InvoiceAddHeadActivity, "请输入纳税人识别号")
                        return
                    }
                }
                // The request is sent only after every required field has passed its check.
                saveInvoiceHead()
            }
        }
    }

     private  fun  saveInvoiceHead()
    {
        val params= HashMap<String,String>()
        // The server's type codes are "1" for company and "2" for personal.
        params["invoiceHeaderType"]=if(isCompany)"1" else "2"
        params["invoiceHeader"]=findViewById<EditText>(R.id.mHeadAddName)?.text?.trim().toString()
        // taxNo is always sent, even in personal mode, with whatever the hidden field holds.
        params["taxNo"]=findViewById<EditText>(R.id.mHeadAddNum)?.text?.trim().toString()
        params["address"]=findViewById<EditText>(R.id.mHeadAddCompany)?.text?.trim().toString()
        params["phone"]=findViewById<EditText>(R.id.mHeadAddPhone)?.text?.trim().toString()
        params["openBank"]=findViewById<EditText>(R.id.mHeadAddBank)?.text?.trim().toString()
        params["openBankAccount"]=findViewById<EditText>(R.id.mHeadAddBankAccount)?.text?.trim().toString()
        // The remark is always sent empty; the form has no field for it.
        params["remark"]=""
             HttpClient.getWithParams(
                UrlConstants.SAVE_INVOICE_HEADER,
                params,
                 object:ConnectCallBack{
                     override fun onStart() {
                         super.onStart()
                     }

                     override fun onSuccess(response: String?) {
                         val json= JSONObject(response ?: "")
                         // Only code 200 counts as saved; any other code shows the server's "msg"
                         // text and keeps the form open.
                         if(json.optInt("code")==200)
                         {
                             showToastShort(this@InvoiceAddHeadActivity, "保存成功")
                             // The caller receives result code 4008, with extras read again from
                             // the fields when the response arrives, trimmed as they were for the
                             // request.
                             setResult(4008, Intent().apply {
                                 putExtra("invoiceHeader",findViewById<EditText>(R.id.mHeadAddName)?.text?.trim().toString())
                                 putExtra("taxNo",findViewById<EditText>(R.id.mHeadAddNum)?.text?.trim().toString())
                                 putExtra("address",findViewById<EditText>(R.id.mHeadAddCompany)?.text?.trim().toString())
                                 putExtra("phone",findViewById<EditText>(R.id.mHeadAddPhone)?.text?.trim().toString())
                                 putExtra("openBank",findViewById<EditText>(R.id.mHeadAddBank)?.text?.trim().toString())
                                 putExtra("openBankAccount",findViewById<EditText>(R.id.mHeadAddBankAccount)?.text?.trim().toString())
                             })
                             finish()
                         }else
                         {
                             showToastShort(this@InvoiceAddHeadActivity, json.optString("msg").toString())
                         }
                     }
                     override fun onFailure(e: Exception?) {
                     }
                 }

            )

    }
}
