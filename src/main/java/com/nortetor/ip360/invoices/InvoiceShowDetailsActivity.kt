/*
 * Loads one invoice's details from the server and shows them as a list of label/value rows. The
 * flow is `initData` → `getInvoiceDetails` → `onSuccess` → `getCurrentData` → `expandMore`:
 * `initData` starts the request. On success it parses the invoice, sets the header status text,
 * then builds every row into `mList` and hands that list to `InvoiceDetailsShowAdapter`. Later,
 * the adapter's more-click callback calls `expandMore`, which inserts or removes four bank rows at
 * `expandPosition`. `mList`, `mBean` and `expandPosition` are shared state that only becomes
 * meaningful after a successful response.
 */
package com.nortetor.ip360.invoices

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.UrlConstants
import com.google.gson.Gson
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.utils.HttpClient
import com.nortetor.ip360.utils.SpUtils
import org.json.JSONObject
import java.text.DecimalFormat

class InvoiceShowDetailsActivity:BaseWhiteActivity(){
    /**
     * The same list instance is passed to the adapter, so rows added or removed here are what the
     * adapter shows once notifyDataSetChanged runs.
     */
    private val mList: ArrayList<InvoiceDetailsItemBean> = arrayListOf()
    /**
     * Index where `expandMore` inserts the four bank rows; set in `getCurrentData` to the index of
     * the remark row. Company header: amount, header type, content, type, status, time, header,
     * tax no and more-info occupy indices 0–8, so this is 9. Without the tax row it is 8.
     */
    private var expandPosition:Int=0
    /**
     * Stays null until a response with code 200 is parsed.
     */
    private var mBean: InvoiceDetailsBean?=null
    private var mAdapter: InvoiceDetailsShowAdapter?=null
    /**
     * Formats with exactly two decimals, e.g. 123.4 becomes "123.40".
     */
    private val decimalFormat = DecimalFormat("0.00")

    override fun setLayout(): Int =R.layout.activity_invoice_details_show

    override fun setTitle(): String ="发票详情"

    override fun initView() {

    }

    /**
     * The list is built only inside the request's success callback, not here.
     */
    override fun initData() {
        getInvoiceDetails()
    }

    /**
     * Sends the user id from shared preferences and the invoice id from the launching intent. A
     * missing "invoiceId" extra is sent as an empty string.
     */
    private fun getInvoiceDetails() {
        val params: HashMap<String, String> = hashMapOf()
        params["userId"] =
            SpUtils.get(MyApplication.getInstance(), "IP360_user_key", "userId", 2).toString()
        params["invoiceId"] = intent?.getStringExtra("invoiceId")?:""
        HttpClient.getWithParams(
            UrlConstants.INVOICE_DETAILS,
            params,
            object : ConnectCallBack {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(success: String?) {
                    // A null body is parsed as an empty object, so optInt gives 0 and the 200
                    // check below fails.
                    val jsonObject = JSONObject(success ?: "{}")
                    // Any other code, and `onFailure` too, leaves the header texts and list unset.
                    if (jsonObject.optInt("code") == 200) {
                        // The "datas" field holds a JSON object whose "invoice" field is the
                        // serialized bean.
                        val jsonObject2 =JSONObject(jsonObject.optString("datas"))
                        // Gson returns null for an empty "invoice" string, in which case the
                        // `apply` block below, and so the list building, is skipped.
                        mBean = Gson().fromJson<InvoiceDetailsBean>(
                            jsonObject2.optString("invoice"),
                            InvoiceDetailsBean::class.java
                        )
                        mBean?.apply {
                            // Only status "1" recolours the header. Other statuses keep the
                            // layout's colours, and every unlisted status, including null, falls
                            // to the last branch, which shows `adminRemark`.
                            when (this.invoiceStatus) {
                                "1" -> {
                                    findViewById<TextView>(R.id.mInvoiceDetailsShowTitleStr)?.setTextColor(
                                        ContextCompat.getColor(
                                            this@InvoiceShowDetailsActivity,
                                            R.color.color_69C561
                                        )
                                    )
                                    findViewById<TextView>(R.id.mInvoiceDetailsShowTitle)?.setTextColor(
                                        ContextCompat.getColor(
                                            this@InvoiceShowDetailsActivity,
                                            R.color.color_69C561
                                        )
                                    )
                                    // Status "1" also swaps the status label's background
                                    // drawable.
                                    findViewById<TextView>(R.id.mInvoiceDetailsShowTitleStr)?.background=ContextCompat.getDrawable(this@InvoiceShowDetailsActivity,R.drawable.shape_invoice_green_8r)
                                    findViewById<TextView>(R.id.mInvoiceDetailsShowTitleStr)?.text =
                                        "已开票"
                                    findViewById<TextView>(R.id.mInvoiceDetailsShowTitle)?.text =
                                        "发票已开，请注意查收！"
                                }

                                "0" -> {
                                    findViewById<TextView>(R.id.mInvoiceDetailsShowTitleStr)?.text =
                                        "待审核"
                                    findViewById<TextView>(R.id.mInvoiceDetailsShowTitle)?.text =
                                        "正在开票中，请您耐心等待..."
                                }

                                "3" -> {
                                    findViewById<TextView>(R.id.mInvoiceDetailsShowTitleStr)?.text =
                                        "已作废"
                                    findViewById<TextView>(R.id.mInvoiceDetailsShowTitle)?.text =
                                        "发票已作废，请重新申请开票！"
                                }

                                "4" -> {
                                    findViewById<TextView>(R.id.mInvoiceDetailsShowTitleStr)?.text =
                                        "开票中"
                                    findViewById<TextView>(R.id.mInvoiceDetailsShowTitle)?.text =
                                        "正在开票中，请您耐心等待..."
                                }

                                else -> {
                                    // For every status not matched above, the subtitle shows the
                                    // admin remark instead of a fixed message.
                                    findViewById<TextView>(R.id.mInvoiceDetailsShowTitleStr)?.text =
                                        "审核未通过"
                                    findViewById<TextView>(R.id.mInvoiceDetailsShowTitle)?.text =
                                        this.adminRemark
                                }
                            }
                            // Called once per successful response; each call appends rows to
                            // `mList` and creates a new adapter.
                            getCurrentData()
                        }
                    }
                }
                override fun onFailure(e: Exception?) {
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun expandMore(isExpand: Boolean) {
        if (isExpand) {
            // Blank or null values show "~". The `!!` is only reached when the value is non-blank,
            // which implies non-null.
            mList.add(expandPosition, InvoiceDetailsItemBean("开户银行",if (this.mBean?.openBank.isNullOrBlank()) "~" else this.mBean?.openBank!!,0,false,null,false,null))
            mList.add(expandPosition+1, InvoiceDetailsItemBean("银行账号",if (this.mBean?.openBankAccount.isNullOrBlank()) "~" else this.mBean?.openBankAccount!!,0,false,null,false,null))
            mList.add(expandPosition+2, InvoiceDetailsItemBean("企业地址",if (this.mBean?.companyAddress.isNullOrBlank()) "~" else this.mBean?.companyAddress!!,0,false,null,false,null))
            mList.add(expandPosition+3, InvoiceDetailsItemBean("企业电话",if (this.mBean?.phone.isNullOrBlank()) "~" else this.mBean?.phone!!,0,false,null,false,null))
            mAdapter?.notifyDataSetChanged()
        } else {
            //折叠更多
            mList.removeAt(expandPosition)
            // Each `removeAt` shifts the next row into the same index, so repeating
            // `expandPosition` four times removes the four inserted rows in order.
            mList.removeAt(expandPosition)
            mList.removeAt(expandPosition)
            mList.removeAt(expandPosition)
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Appends rows in display order, so `add` order sets both the on-screen order and
     * `expandPosition`.
     */
    fun getCurrentData() {
        // The stored amount is divided by 100 for display: 12345 becomes "123.45", and a null
        // amount becomes "0.00".
        val totalPrice:Int=mBean?.invoiceMoney?.toInt() ?: 0
        mList.add(
            InvoiceDetailsItemBean(
                "发票金额",
                decimalFormat.format(totalPrice/100.0f),
                2,
                false,
                null,
                false,
                value = "0"
            )
        )
        // Only header type "1" counts as a company; any other value, including null, shows the
        // personal label.
        mList.add(
            InvoiceDetailsItemBean(
                "抬头类型",
                if (mBean?.invoiceHeaderType == "1") "企业" else "个人/非企业单位",
                0,
                false,
                null,
                false,
                null
            )
        )
        // The invoice content is a fixed text, not read from the bean.
        mList.add(
            InvoiceDetailsItemBean(
                "发票内容",
                "技术服务费",
                0,
                false,
                null,
                false,
                null
            )
        )
        // Types "2", "3" and "4" have their own labels; any other value, null included, shows the
        // paper ordinary invoice label.
        mList.add(
            InvoiceDetailsItemBean(
                "发票类型",
                when (mBean?.invoiceType) {
                    "2" -> "增值税电子普通发票"
                    "3" -> "增值税专用纸质发票"
                    "4" -> "增值税专用电子发票"
                    else -> "增值税纸质普通发票"
                },
                0,
                false,
                null,
                false,
                null
            )
        )
        // For status "0" this row reads "待开票" while the header above shows "待审核". Unlisted
        // statuses show "开票失败".
        mList.add(
            InvoiceDetailsItemBean(
                "开票状态",
                when (mBean?.invoiceStatus) {
                    "1" -> "已开票"
                    "0" -> "待开票"
                    "3" -> "已作废"
                    "4" -> "开票中"
                    else -> "开票失败"
                },
                0,
                false,
                null,
                false,
                null
            )
        )
        // `toString()` on a null `applyTime` yields the text "null".
        mList.add(
            InvoiceDetailsItemBean(
                "申请时间",
                mBean?.applyTime.toString(),
                0,
                false,
                null,
                false,value = "2"
            )
        )
        // Company headers add a tax number row, while others add only the header row. This changes
        // the row count before `expandPosition` by one.
        if (mBean?.invoiceHeaderType == "1"){
            mList.add(
                InvoiceDetailsItemBean(
                    "发票抬头",
                    mBean?.invoiceHeader.toString(),
                    2,
                    false,
                    null,
                    false,value = "0"
                )
            )
            mList.add(
                InvoiceDetailsItemBean(
                    "税号",
                    mBean?.taxNo.toString(),
                    0,
                    false,
                    null,
                    false,value = "2"
                )
            )
        }else{
            mList.add(
                InvoiceDetailsItemBean(
                    "发票抬头",
                    mBean?.invoiceHeader.toString(),
                    2,
                    false,
                    null,
                    false,value = "3"
                )
            )
        }

        // Serializes the four bank fields as JSON into the more-info row's value, using the same
        // "~" fallback as `expandMore`.
        val bankBean=InvoiceBankBean()
        bankBean.bankName=if (mBean?.openBank.isNullOrBlank()) "~" else mBean?.openBank!!
        bankBean.bankAccount=if (mBean?.openBankAccount.isNullOrBlank()) "~" else mBean?.openBankAccount!!
        bankBean.bankAddress=if (mBean?.companyAddress.isNullOrBlank()) "~" else mBean?.companyAddress!!
        bankBean.bankPhone= if (mBean?.phone.isNullOrBlank()) "~" else mBean?.phone!!
        mList.add(
            InvoiceDetailsItemBean(
                "更多信息",
                Gson().toJson(bankBean),
                2,
                false,
                null,
                false,value = "3"
            )
        )
        // Taken before the remark is added, so it is the remark's index and expanded rows land
        // between the more-info row and the remark.
        expandPosition = mList.size
        mList.add(
            InvoiceDetailsItemBean(
                "备注",
                if (mBean?.remark.isNullOrBlank()) "~" else mBean?.remark!!,
                2,
                false,
                null,
                false,value = "3"
            )
        )
        //订单信息
        mList.add(
            InvoiceDetailsItemBean(
                "订单信息",
                "",
                0,
                false,
                null,
                false,
            )
        )
        // Title reads like "1张发票3个订单" for an `orderCount` of 3; the invoice id, or "" when null,
        // is passed as the fifth argument.
        mList.add(
            InvoiceDetailsItemBean(
                "1张发票" + mBean?.orderCount + "个订单",
                "查看",
                3,
                false,
                mBean?.id?:"",
                false,
            )
        )
        // Types "2" and "4" show mailbox and phone rows. Every other type shows recipient name,
        // phone, address and postcode.
        when (mBean?.invoiceType) {
            "2","4" -> {
                mList.add(
                    InvoiceDetailsItemBean(
                        "接收信息",
                        "",
                        0,
                        false,
                        null,
                        false,
                    )
                )
                mList.add(
                    InvoiceDetailsItemBean(
                        "接收邮箱",
                        mBean?.receiverMail.toString(),
                        0,
                        false,
                        null,
                        false,
                    )
                )
                mList.add(
                    InvoiceDetailsItemBean(
                        "收件人电话",
                        mBean?.receiverPhone.toString(),
                        0,
                        false,
                        null,
                        false,value = "2"
                    )
                )
            }
            else -> {
                mList.add(
                    InvoiceDetailsItemBean(
                        "收件信息",
                        "",
                        0,
                        false,
                        null,
                        false,
                    )
                )
                mList.add(
                    InvoiceDetailsItemBean(
                        "收件人姓名",
                        mBean?.receiverName.toString(),
                        0,
                        false,
                        null,
                        false,
                    )
                )
                mList.add(
                    InvoiceDetailsItemBean(
                        "手机号码",
                        mBean?.receiverPhone.toString(),
                        0,
                        false,
                        null,
                        false,
                    )
                )
                mList.add(
                    InvoiceDetailsItemBean(
                        "地址",
                        mBean?.receiverAddress.toString(),
                        0,
                        false,
                        null,
                        false,
                    )
                )
                mList.add(
                    InvoiceDetailsItemBean(
                        "邮编",
                        mBean?.receiverPostCode.toString(),
                        0,
                        false,
                        null,
                        false,value = "2"
                    )
                )
            }
        }
        // The view-invoice row is added only for types "2" or "4", with status "1" and a non-empty
        // `invoicePic`.
        if (mBean?.invoiceType == "2"||mBean?.invoiceType == "4"){
            if (mBean?.invoiceStatus == "1"&&!mBean?.invoicePic.isNullOrEmpty()) {
                mList.add(
                    InvoiceDetailsItemBean(
                        "查看发票",
                        mBean?.invoicePic.toString(),
                        2,
                        false,
                        null,
                        false,value = "3"
                    )
                )
            }
        }



        // The adapter receives `mList` itself, so later edits in `expandMore` reach it.
        mAdapter = InvoiceDetailsShowAdapter(this,mList)
        findViewById<RecyclerView>(R.id.mInvoiceDetailsShowList)?.apply {
            // Uses a vertical list layout over the same rows.
            layoutManager = LinearLayoutManager(this@InvoiceShowDetailsActivity)
            adapter = mAdapter
        }


        // The adapter decides `isExpand` and passes it here; this activity only forwards it to
        // `expandMore`.
        mAdapter?.setOnMoreClickListener(object : InvoiceDetailsShowAdapter.OnMoreClickListener {
            override fun onMoreClick(isExpand: Boolean) {
                expandMore(isExpand)
            }
        })
    }
}
