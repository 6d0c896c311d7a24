/*
 * Binds InvoiceAddressBean rows into RecyclerView items that share one layout but show either an
 * address (name, phone, postcode, address) or, when isAddress is false, a company name and tax
 * number. Each row shows a selected or normal icon taken from the bean's isSelected flag. A tap
 * only reports the row's position to onItemClick, and the adapter never changes selection itself,
 * so the caller must update the beans and refresh the list.
 */
package com.nortetor.ip360.invoices

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nortetor.ip360.activity.R

import java.util.ArrayList

/**
 * mList is read directly on every count and bind, so changes to it show only after the adapter is
 * notified; isAddress picks the display mode for every row at once.
 */
class InvoiceAddressItemAdapter(var mContext: Context,var mList:ArrayList<InvoiceAddressBean>,var isAddress: Boolean = true,var onItemClick:((Int) -> Unit)):RecyclerView.Adapter<InvoiceAddressItemAdapter.InvoiceAddressViewHolder>() {

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: InvoiceAddressViewHolder, position: Int) {
        holder.bind(position,mList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceAddressViewHolder {
        // The view is inflated against the parent for its layout params, but with attachToRoot
        // false, because the RecyclerView attaches it itself.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_invoice_address_select,parent,false)
        return InvoiceAddressViewHolder(view)
    }

    /**
     * Inner so that bind can read the adapter's isAddress and onItemClick; the child views are
     * looked up once per holder and reused for every row it is bound to.
     */
    inner class InvoiceAddressViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        private val mInvoiceItemAddressSelected = itemView.findViewById<ImageView>(R.id.mInvoiceItemAddressSelected)
        private val mInvoiceItemAddressName = itemView.findViewById<TextView>(R.id.mInvoiceItemAddressName)
        private val mInvoiceItemAddressPhone = itemView.findViewById<TextView>(R.id.mInvoiceItemAddressPhone)
        private val mInvoiceItemAddressCode = itemView.findViewById<TextView>(R.id.mInvoiceItemAddressCode)
        private val mInvoiceItemAddress = itemView.findViewById<TextView>(R.id.mInvoiceItemAddress)

        @SuppressLint("SetTextI18n")
        fun bind(position: Int, invoiceAddressBean: InvoiceAddressBean)
        {
            if(isAddress)
            {
                mInvoiceItemAddressName.text = invoiceAddressBean.name
                // Holders are recycled, so each optional field is set in both cases, hiding and
                // clearing it when the value is null, empty or whitespace, so that a reused view
                // never keeps the previous row's phone.
                if(invoiceAddressBean.phone.isNullOrBlank()){
                    mInvoiceItemAddressPhone.visibility = View.GONE
                    mInvoiceItemAddressPhone.text = ""
                }else{
                    mInvoiceItemAddressPhone.visibility = View.VISIBLE
                    mInvoiceItemAddressPhone.text = invoiceAddressBean.phone
                }
                if(invoiceAddressBean.postCode.isNullOrBlank()){
                    mInvoiceItemAddressCode.visibility = View.GONE
                    mInvoiceItemAddressCode.text = ""
                }else{
                    // The literal text "null" is hidden in the same way as a blank postcode.
                    if(invoiceAddressBean.postCode=="null"){
                        mInvoiceItemAddressCode.visibility = View.GONE
                    }else{
                        mInvoiceItemAddressCode.visibility = View.VISIBLE
                        mInvoiceItemAddressCode.text = "邮编： ${invoiceAddressBean.postCode}"
                    }
                }
                mInvoiceItemAddress.text = invoiceAddressBean.address
            }
            else
            {
                // Company mode forces the selector icon visible and hides the postcode; the name
                // and address views are reused for the company name and tax number.
                mInvoiceItemAddressSelected.visibility = View.VISIBLE
                mInvoiceItemAddressCode.visibility = View.GONE
                mInvoiceItemAddressName.text = invoiceAddressBean.companyName
                mInvoiceItemAddress.text = invoiceAddressBean.taxNo
            }
            // The icon is chosen in both modes, so isSelected must be kept current whichever kind
            // of list is shown.
            if(invoiceAddressBean.isSelected)
            {
                mInvoiceItemAddressSelected.setImageResource(R.drawable.ic_invoice_type_selected)
            }
            else
            {
                mInvoiceItemAddressSelected.setImageResource(R.drawable.ic_invoice_type_normal)
            }
            // The listener is replaced on every bind and captures the position passed to that
            // bind, so a tap reports the index of the row as it was last bound.
            itemView.setOnClickListener {
                onItemClick.invoke(position)
            }
        }

    }
}
