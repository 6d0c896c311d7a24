/*
 * Binds each InvoiceItemBean of a shared list to an item_invoice_order_list row, showing the
 * product name with the title, the consumption time and a two-decimal price. The list is the same
 * instance the activity mutates, so the item count and the last-row check read its current size.
 */
package com.nortetor.ip360.invoices

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortetor.ip360.activity.R
import java.text.DecimalFormat

class InvoiceOrderListAdapter(private val mContext: Context,
                              private val mList:ArrayList<InvoiceItemBean>
) : RecyclerView.Adapter<InvoiceOrderListAdapter.InvoiceOlViewHolder>() {

    private var decimalFormat: DecimalFormat = DecimalFormat("0.00")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceOlViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_invoice_order_list, parent, false)
        return InvoiceOlViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: InvoiceOlViewHolder, position: Int) {
        val bean = mList[position]
        holder.bind(position, bean)
    }

    inner class InvoiceOlViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bind(position: Int, bean: InvoiceItemBean) {
            with(itemView) {
                // Only the final row hides its divider line. Because the activity calls
                // notifyDataSetChanged after an append, every row is rebound, and the previous
                // last row gets its line back.
                if(position == mList.size - 1) {
                    findViewById<View>(R.id.mInvoiceOrderItemLine)?.visibility = View.GONE
                } else {
                    findViewById<View>(R.id.mInvoiceOrderItemLine)?.visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.mInvoiceOrderItemTitle)?.text = bean.productName + ": " + bean.title
                findViewById<TextView>(R.id.mInvoiceOrderItemTime)?.text = bean.consumptionTime
                // The amount is divided by 100 before formatting: a consumptionMoney of 12345
                // shows as 123.45, and 5 shows as 0.05.
                findViewById<TextView>(R.id.mInvoiceOrderItemPrice)?.text = decimalFormat.format(bean.consumptionMoney.toInt()/100F)
            }
        }
    }

}
