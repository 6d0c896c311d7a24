/*
 * Shows the courier details for one invoice and lets the user copy the tracking number or view the
 * courier screenshots. When the view is set up, it requests the courier record using the
 * "invoiceId" intent extra, stores the result in mBean and fills the type, company and tracking
 * number text views. Both click handlers read mBean, which stays null until that request succeeds.
 * Until then, tapping the number copies nothing, and the screenshot request is sent with an empty
 * id.
 */
package com.nortetor.ip360.invoices

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.widget.TextView
import app.config.UrlConstants
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.invoices.imageshow.ImageDetailsActivity
import com.nortetor.ip360.utils.HttpClient
import org.json.JSONObject

class InvoiceExpressDetailActivity : BaseWhiteActivity() {
    /**
     * Set only by a successful response in getExpressData; read by the copy handler and by
     * getExpressPictures.
     */
    private var mBean: InvoiceExpressBean? = null
    override fun initView() {
        // 获取快递信息
        getExpressData()
        // 快递截图
        findViewById<TextView?>(R.id.mInvoiceExpressDetailImg)?.setOnClickListener {
            getExpressPictures()
        }
        // 点击快递单号复制到剪贴板
        findViewById<TextView?>(R.id.mInvoiceExpressDetailsNum)?.setOnClickListener {
            val expressNo = mBean?.expressNo
            // A null or blank number, including before the record has loaded, returns silently
            // with no toast.
            if (expressNo.isNullOrBlank()) return@setOnClickListener
            val clipboardManager =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(
                ClipData.newPlainText("expressNo", expressNo)
            )
            showToastShort(this, "复制成功")
        }
    }

    /**
     * Empty; all loading starts from initView instead.
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
    }

    override fun setLayout(): Int = R.layout.activity_invoice_express_details

    override fun setTitle(): String {
        return "快递详情"
    }

    /** 获取快递信息 */
    private fun getExpressData() {
        val map = HashMap<String, String>()
        // A missing extra becomes an empty string, so the request is still sent.
        val invoiceId: String? = this.intent?.getStringExtra("invoiceId") ?: ""
        map["invoiceId"] = invoiceId ?: ""
        HttpClient.getWithParams(
            UrlConstants.INVOICE_EXPRESS_DETAIL,
            map,
            object : ConnectCallBack {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(success: String?) {
                    val object1 = JSONObject(success ?: "")
                    // 正常情况下
                    if (object1.optInt("code") == 200) {
                        mBean = Gson().fromJson(
                            object1.optString("datas"),
                            InvoiceExpressBean::class.java
                        )
                        findViewById<TextView?>(R.id.mInvoiceExpressDetailsType)?.apply {
                            // Only the exact string "1" means the receiver pays on delivery; any
                            // other value, null included, shows prepaid.
                            text = if (mBean?.receiverType == "1") "快递到付" else "快递先付"
                        }
                        // A null or blank courier company shows the placeholder "暂无" rather than
                        // the text "null".
                        if (mBean?.type.isNullOrBlank()) {
                            findViewById<TextView?>(R.id.mInvoiceExpressDetailsCompany)?.apply {
                                text = "暂无"
                            }
                        } else {
                            findViewById<TextView?>(R.id.mInvoiceExpressDetailsCompany)?.apply {
                                text = mBean?.type.toString()
                            }
                        }
                        // 快递单号
                        if (mBean?.expressNo.isNullOrBlank()) {
                            findViewById<TextView?>(R.id.mInvoiceExpressDetailsNum)?.apply {
                                text = "暂无"
                            }
                        } else {
                            findViewById<TextView?>(R.id.mInvoiceExpressDetailsNum)?.apply {
                                text = mBean?.expressNo
                            }
                        }
                    }
                }

                // A transport failure is ignored, so the views keep their layout defaults.
                override fun onFailure(e: Exception?) {
                }
            }
        )
    }

    /** 获取快递截图 */
    private fun getExpressPictures() {
        val map = HashMap<String, String>()
        // Uses the id from the loaded record, not the intent extra; before loading, this sends an
        // empty id.
        map["invoiceId"] = mBean?.id ?: ""
        HttpClient.getWithParams(
            UrlConstants.INVOICE_EXPRESS_PICTURES,
            map,
            object : ConnectCallBack {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(success: String?) {
                    val object1 = JSONObject(success ?: "")
                    if (object1.optInt("code") == 200) {
                        // If "datas" is missing, optString gives an empty string, Gson returns
                        // null and the Elvis turns it into an empty list, which takes the
                        // no-screenshot branch.
                        val datas: ArrayList<String> = Gson().fromJson<ArrayList<String>>(
                            object1.optString("datas"),
                            object : TypeToken<ArrayList<String>>() {}.type
                        ) ?: ArrayList()
                        // For example, two URLs open the viewer with both, while zero shows the
                        // "暂无快递截图" toast.
                        if (datas.size > 0) {
                            // 切换到图片详情页
                            val intent =
                                Intent(this@InvoiceExpressDetailActivity, ImageDetailsActivity::class.java)
                            intent.putExtra("imageList", datas)
                            this@InvoiceExpressDetailActivity.startActivity(intent)
                        }else{
                            showToastShort(this@InvoiceExpressDetailActivity, "暂无快递截图")
                        }
                    }else{
                        // A non-200 code shows the server's own "msg" text, which may be empty.
                        showToastShort(this@InvoiceExpressDetailActivity, object1.optString("msg"))
                    }
                }
                override fun onFailure(e: Exception?) {
                    // A transport failure shows a fixed message instead of the server text.
                    showToastShort(this@InvoiceExpressDetailActivity, "获取快递截图失败")
                }
            }
        )
    }
}
