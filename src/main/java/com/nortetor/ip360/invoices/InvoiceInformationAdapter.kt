/*
 * Binds each invoice head to a row and turns taps into calls of the activity's callback with the
 * row position and an action code. The adapter reads the list it was given directly, so once
 * notified it shows whatever the activity has done to that list. Each row shows the company name,
 * plus the tax number and a label chosen by whether the tax number is blank.
 */
package com.nortetor.ip360.invoices

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.nortetor.ip360.activity.R

/**
 * onItemClick receives (position, action): 0 for the edit icon, 1 for the delete icon, 2 for a tap
 * elsewhere on the row.
 */
class InvoiceInformationAdapter(private var mContext: Context ,
                                private var mList: ArrayList<InvoiceAddressBean>,
                                private var onItemClick: (Int,Int) -> Unit) : RecyclerView.Adapter<InvoiceInformationAdapter.IInformationViewHolder>() {
    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: IInformationViewHolder, position: Int) {
        holder.bind(position, mList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IInformationViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.item_information_invoice, parent, false)
        return IInformationViewHolder(view)
    }

    inner class IInformationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mItemInformationTab: TextView =
            itemView.findViewById(R.id.mItemInformationTab)         //标签
        private val mItemInformationName:TextView =
            itemView.findViewById(R.id.mItemInformationName)      //发票信息
        private val mItemInformationTaxNo: TextView =
            itemView.findViewById(R.id.mItemInformationTaxNo)       //纳税人识别码
        private val mItemInformationEdit:ImageView =
            itemView.findViewById(R.id.mItemInformationEdit)       //编辑
        private val mItemInformationDelete: ImageView  =
            itemView.findViewById(R.id.mItemInformationDelete)    //删除


        /**
         * Listeners are replaced on every bind and capture position at that moment, so a row
         * reports the index it was last bound at.
         */
        fun bind(position: Int, mBean: InvoiceAddressBean) {
            mItemInformationName.text =  mBean.companyName
            LogUtils.d("发票信息===${mBean.companyName}")
           // A blank taxNo, including one of only spaces, marks a personal or non-business head
           // and hides the tax number view; otherwise the business label is shown with the number.
           if (mBean.taxNo.isBlank()){
               mItemInformationTaxNo.visibility = View.GONE
               mItemInformationTab.text = "个人/非企业单位"
           }else {
               mItemInformationTaxNo.visibility = View.VISIBLE
               mItemInformationTaxNo.text =  mBean.taxNo
               mItemInformationTab.text = "企业"
           }
            mItemInformationEdit.setOnClickListener{
                onItemClick.invoke(position,0)
            }
            mItemInformationDelete.setOnClickListener{
                onItemClick.invoke(position,1)
            }
            itemView.setOnClickListener {
                onItemClick.invoke(position,2)
            }
        }
    }
}
