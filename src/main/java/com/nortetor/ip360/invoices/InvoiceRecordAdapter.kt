/*
 * Binds a list of invoice records into RecyclerView rows, turning each record's coded string
 * fields into display text, colours and button visibility. The adapter inflates
 * item_invoice_record for each row and passes that row's record to the view holder's bind. Bind
 * formats the amount, maps the content, type and status codes, and wires four click targets. Every
 * click goes to the single onItemClick callback as an action code plus the adapter position, so
 * the caller decides what each action does.
 */
package com.nortetor.ip360.invoices

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.nortetor.ip360.activity.R
import kotlinx.android.synthetic.main.item_invoice_record.view.*
import java.text.DecimalFormat

/**
 * getItemCount and onBindViewHolder read mList directly, so the caller must notify the adapter
 * after changing it. onItemClick receives (action, position), with action 0 for the row, 1 for the
 * express button, 2 for details and 3 for the reapply button.
 */
class InvoiceRecordAdapter(
    var mContext: Context,
    var mList: ArrayList<InvoiceRecordBean>,
    var onItemClick: (Int, Int) -> Unit
) : RecyclerView.Adapter<InvoiceRecordAdapter.InvoiceRecordViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceRecordViewHolder {
        return InvoiceRecordViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_invoice_record, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Every bind shares this one formatter, and its pattern always gives two decimal places and at
     * least one integer digit.
     */
    private var decimalFormat = DecimalFormat("0.00")
    override fun onBindViewHolder(holder: InvoiceRecordViewHolder, position: Int) {
        holder.bind(position, mList[position])
    }

    inner class InvoiceRecordViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int, invoiceRecordBean: InvoiceRecordBean) {
            // 金额以分为单位
            val strFee = decimalFormat.format(
                invoiceRecordBean.invoiceMoney.toDouble() / 100f
            )
            itemView.mInvoiceItemRecordDate?.text = invoiceRecordBean.applyTime
            itemView.mInvoiceItemRecordFee?.text = strFee
            // Raw codes are shown first. The branches below replace the state text for every
            // status but replace the type text only for codes 1 to 4, so an unknown invoiceType
            // stays on screen as its raw code.
            itemView.mInvoiceItemRecordFeeTag?.text = invoiceRecordBean.invoiceType
            itemView.mInvoiceItemRecordState?.text = invoiceRecordBean.invoiceStatus

            // Content code 2 shows the notarization-fee label, while 1 and any other value fall
            // back to the technical-service-fee label.
            if (invoiceRecordBean.invoiceContent == "1") {
                itemView.mInvoiceItemRecordFeeStr?.text = "技术服务费"
            } else if (invoiceRecordBean.invoiceContent == "2") {
                itemView.mInvoiceItemRecordFeeStr?.text = "公证费"
            } else {
                itemView.mInvoiceItemRecordFeeStr?.text = "技术服务费"
            }


            // Electronic types 2 and 4 hide the express button and paper types 1 and 3 show it;
            // other type codes leave its visibility as it was.
            if (invoiceRecordBean.invoiceType == "2") {
                itemView.mInvoiceItemRecordFeeTag?.text = "增值税电子普通发票"
                itemView.mInvoiceItemRecordExpress?.visibility = View.GONE
            } else if (invoiceRecordBean.invoiceType == "1") {
                itemView.mInvoiceItemRecordFeeTag?.text = "增值税纸质普通发票"
                itemView.mInvoiceItemRecordExpress?.visibility = View.VISIBLE
            } else if (invoiceRecordBean.invoiceType == "3") {
                itemView.mInvoiceItemRecordFeeTag?.text = "增值税专用纸质发票"
                itemView.mInvoiceItemRecordExpress?.visibility = View.VISIBLE
            } else if (invoiceRecordBean.invoiceType == "4") {
                itemView.mInvoiceItemRecordFeeTag?.text = "增值税专用电子发票"
                itemView.mInvoiceItemRecordExpress?.visibility = View.GONE
            }

            // Only status 1 gives the express button red styling, which matches its click handler,
            // since that handler reacts to this status alone. Statuses 0, 3 and 4 grey the button
            // out but do not change its visibility.
            if (invoiceRecordBean.invoiceStatus == "1") {
                itemView.mInvoiceItemRecordState?.text = "已开票"
                itemView.mInvoiceItemRecordState?.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.color_2fc80f
                    )
                )
                itemView.mInvoiceItemRecordExpress?.background =
                    ContextCompat.getDrawable(mContext, R.drawable.shape_red_line_14r)
                itemView.mInvoiceItemRecordExpress?.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.red_C62E3F
                    )
                )
                itemView.mInvoiceItemRecordExpress?.text = "查看快递"
                itemView.mInvoiceItemRecordReStart?.visibility = View.GONE
            } else if (invoiceRecordBean.invoiceStatus == "0") {
                itemView.mInvoiceItemRecordState?.text = "待开票"
                itemView.mInvoiceItemRecordState?.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.color_ffa216
                    )
                )
                itemView.mInvoiceItemRecordExpress?.background =
                    ContextCompat.getDrawable(mContext, R.drawable.shape_grey_line_14r)
                itemView.mInvoiceItemRecordExpress?.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.color_d1d4d6
                    )
                )
                itemView.mInvoiceItemRecordExpress?.text = "查看快递"
                itemView.mInvoiceItemRecordReStart?.visibility = View.GONE
            } else if (invoiceRecordBean.invoiceStatus == "3") {
                itemView.mInvoiceItemRecordState?.text = "已作废"
                itemView.mInvoiceItemRecordState?.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.color_c0c4cc
                    )
                )
                itemView.mInvoiceItemRecordExpress?.background =
                    ContextCompat.getDrawable(mContext, R.drawable.shape_grey_line_14r)
                itemView.mInvoiceItemRecordExpress?.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.color_d1d4d6
                    )
                )
                itemView.mInvoiceItemRecordExpress?.text = "查看快递"
                // Voided invoices show the reapply button, whose handler accepts status 3.
                itemView.mInvoiceItemRecordReStart?.visibility = View.VISIBLE
            } else if (invoiceRecordBean.invoiceStatus == "4") {
                itemView.mInvoiceItemRecordState?.text = "开票中"
                itemView.mInvoiceItemRecordState?.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.color_ffa216
                    )
                )
                itemView.mInvoiceItemRecordExpress?.background =
                    ContextCompat.getDrawable(mContext, R.drawable.shape_grey_line_14r)
                itemView.mInvoiceItemRecordExpress?.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.color_d1d4d6
                    )
                )
                itemView.mInvoiceItemRecordExpress?.text = "查看快递"
                itemView.mInvoiceItemRecordReStart?.visibility = View.GONE
            } else {
                // Every other status code, including 2, is shown as a failed review: the express
                // button is hidden and reapply is shown.
                itemView.mInvoiceItemRecordState?.text = "审核未通过"
                itemView.mInvoiceItemRecordState?.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.color_ED4747
                    )
                )
                itemView.mInvoiceItemRecordExpress?.visibility = View.GONE
                itemView.mInvoiceItemRecordReStart?.visibility = View.VISIBLE
            }

            itemView.mInvoiceItemRecordFee?.text = strFee
            // Tapping the row outside the child buttons reports action 0.
            itemView.setOnClickListener {
                onItemClick.invoke(0, position)
            }
            // Action 1 is sent only for issued invoices, so the greyed button does nothing for
            // other statuses.
            itemView.mInvoiceItemRecordExpress?.setOnClickListener {
                //1开票
                if (invoiceRecordBean.invoiceStatus == "1") {
                    onItemClick.invoke(1, position)
                }
            }

            itemView.mInvoiceItemRecordReStart?.setOnClickListener {
                // Action 3 fires only for status 2 or 3. Other unknown codes that reach the else
                // branch show this button but ignore taps.
                if (invoiceRecordBean.invoiceStatus == "2" || invoiceRecordBean.invoiceStatus == "3") {
                    onItemClick.invoke(3, position)
                    //重新申请
                }
            }
            itemView.mInvoiceItemRecordDetails?.setOnClickListener {
                // Details report action 2 whatever the status.
                onItemClick.invoke(2, position)
                //开票详情
            }
        }

    }

}
