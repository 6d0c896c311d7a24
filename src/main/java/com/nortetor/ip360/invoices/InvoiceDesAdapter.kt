/*
 * Renders InvoiceDesBean rows as either a heading or a body line, choosing the layout from each
 * bean's isTopTitle flag. getItemViewType maps the flag to a view type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder puts the bean's content into that holder's
 * single TextView.
 */
package com.nortetor.ip360.invoices

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nortetor.ip360.activity.R

class InvoiceDesAdapter(var mContext: Context, private val mList: ArrayList<InvoiceDesBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Headings return 0 and body rows return 1. The first row added by InvoiceDesActivity has
     * isTopTitle true, so it gets type 0 and the title layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!mList[position].isTopTitle) {
            1
        } else {
            0
        }
    }

    /**
     * Both holder kinds bind the same content field; the type check only picks which cached
     * TextView receives it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is InvoiceDesViewHolder) {
            holder.bind(mList[i])
        } else if (holder is InvoiceDesTopViewHolder) {
            holder.bind(mList[i])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Only 0 selects the title layout; any other type falls through to the description layout.
        if (i == 0) {
            val view =
                LayoutInflater.from(mContext)
                    .inflate(R.layout.item_invoice_des_title, parent, false)
            holder = InvoiceDesTopViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(mContext)
                    .inflate(R.layout.item_invoice_description, parent, false)
            holder = InvoiceDesViewHolder(view)
        }
        return holder
    }

    inner class InvoiceDesViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder and reused across every bind.
         */
        private val mInvoiceDesItemContent: TextView = itemView.findViewById(R.id.mInvoiceDesItemContent)
        fun bind(mBean: InvoiceDesBean) {
            mInvoiceDesItemContent.text = mBean.content
        }

    }

    inner class InvoiceDesTopViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val mInvoiceDesItemTitle: TextView = itemView.findViewById(R.id.mInvoiceDesItemTitle)
        fun bind(mBean: InvoiceDesBean) {
            mInvoiceDesItemTitle.text = mBean.content
        }

    }


}
