/*
 * Fills RecyclerView rows from a list of IncomeListBean, writing each entry's name, description,
 * finish time and formatted amount into the item_entrust_income views. The adapter keeps the
 * caller's list reference and reads its size and items when asked, so changes to that list appear
 * only after the usual notify calls.
 */
package com.nortetor.ip360.entrust

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nortetor.ip360.activity.R
import com.nortetor.ip360.entrust.bean.IncomeListBean

import java.text.DecimalFormat
import java.util.ArrayList

class EntrustIncomeAdapter(
    private var mContext: Context,
    private var mList: ArrayList<IncomeListBean>,
    private var onTaskListener: (position: Int) -> Unit
) : RecyclerView.Adapter<EntrustIncomeAdapter.EntrustIncomeViewHolder>() {

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: EntrustIncomeViewHolder, position: Int) {
        // Looks up the bean by adapter position, which must stay below mList.size, the value
        // getItemCount reports.
        holder.bind(position, mList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntrustIncomeViewHolder {
        val inflate =
            LayoutInflater.from(mContext).inflate(R.layout.item_entrust_income, parent, false)
        return EntrustIncomeViewHolder(inflate)
    }

    /**
     * The pattern 0.00 always prints two decimals and at least one integer digit; it is created in
     * init, before any row binds.
     */
    private var decimalFormat: DecimalFormat

    init {
        decimalFormat = DecimalFormat("0.00")
    }

    inner class EntrustIncomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(position: Int, bean: IncomeListBean) {

            // Dividing by 100f and formatting turns an amount of 1234 into 12.34 and the label "+
            // ¥12.34", while 5 becomes "+ ¥0.05".
            itemView.let {
                it.findViewById<TextView>(R.id.mItemIncomeTitle)?.setText(bean.name)
                it.findViewById<TextView>(R.id.mItemIncomeNeed)?.text = "${bean.description}"
                it.findViewById<TextView>(R.id.mItemIncomeTime)?.text = bean.finishTime
                // amount is in cents
                it.findViewById<TextView>(R.id.mItemIncomePrice)?.text =
                    "+ ¥" + decimalFormat.format(bean.amount / 100f)
            }
        }

    }

}
