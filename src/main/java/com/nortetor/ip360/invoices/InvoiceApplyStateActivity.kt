/*
 * Shows the outcome of an invoice submission based on the "isSuccess" boolean extra, which sets
 * the text, the image and the action of the main button. On success that button returns result
 * code 4012 with the incoming intent; on failure it simply closes the screen. A second button
 * opens the invoice record list.
 */
package com.nortetor.ip360.invoices

import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import app.toast.ToastUtil

class InvoiceApplyStateActivity : BaseWhiteActivity() {

    override fun setLayout(): Int = R.layout.activity_invoice_state

    override fun setTitle(): String = "申请开票"

    override fun initData() {
    }

    override fun initView() {
        // A null intent or a missing extra both count as failure.
        val isSuccess = intent?.getBooleanExtra("isSuccess",false) ?: false
        if(intent != null && isSuccess)
        {
            findViewById<Button>(R.id.mInvoiceStateHome)?.text = "发票首页"
            findViewById<TextView>(R.id.mInvoiceStateContent)?.text = "提交成功，请等待审核"
            findViewById<ImageView>(R.id.mInvoiceStateImg)?.setImageResource(R.drawable.ic_invoice_submit_sucess)
            findViewById<Button>(R.id.mInvoiceStateHome)?.setOnClickListener {
                // The received intent is passed back unchanged, so the caller gets its own extras
                // back along with code 4012.
                setResult(4012,intent)
                finish()
            }
        }
        else
        {
            findViewById<Button>(R.id.mInvoiceStateHome)?.text = "申请重开"
            findViewById<TextView>(R.id.mInvoiceStateContent)?.text = "提交失败，请重新提交"
            findViewById<ImageView>(R.id.mInvoiceStateImg)?.setImageResource(R.drawable.ic_invoice_submit_failure)
            findViewById<Button>(R.id.mInvoiceStateHome)?.setOnClickListener {
                finish()
            }
        }
        findViewById<Button>(R.id.mInvoiceStateHistory)?.setOnClickListener {
            // The tap is dropped when ToastUtil.isFastClick(1000) reports true, so repeated taps
            // do not stack several list screens.
            if(ToastUtil.isFastClick(1000))
            {
                return@setOnClickListener
            }
            startActivity(Intent(this,InvoiceRecordListActivity::class.java))
        }


    }


}
