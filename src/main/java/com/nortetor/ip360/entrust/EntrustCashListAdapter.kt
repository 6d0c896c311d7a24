/*
 * Binds a list of IncomeListBean records to rows of item_cash_list, showing each entry's title,
 * apply time, amount in yuan and a status label with its own colour. Clicks on a whole row and
 * clicks on the reason view both go back to the caller through onTaskListener with the row
 * position and the raw status string, so the caller decides what to do for each status.
 */
package com.nortetor.ip360.entrust

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.entrust.bean.IncomeListBean
import java.text.DecimalFormat

class EntrustCashListAdapter(
    private val mContext: Context,
    private val mList: ArrayList<IncomeListBean>,
    private val onTaskListener: (position: Int, state: String) -> Unit
) : RecyclerView.Adapter<EntrustCashListAdapter.EntrustCashListHolder>() {

    /**
     * Pattern 0.00 always prints two decimals with a leading zero, so an amount of 5 cents shows
     * as 0.05.
     */
    private val decimalFormat = DecimalFormat("0.00")

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: EntrustCashListHolder, position: Int) {
        holder.bind(position, mList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntrustCashListHolder {
        return EntrustCashListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cash_list, parent, false))
    }

    inner class EntrustCashListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(position: Int, bean: IncomeListBean) {
            itemView.findViewById<TextView>(R.id.mItemCashTitle)?.text = bean.title
            itemView.findViewById<TextView>(R.id.mItemCashTime)?.text = bean.applyTime
            // amount is treated as cents: BigDecimal.valueOf with scale 2 moves the point two
            // places, so 12345 becomes 123.45 and is printed as + ¥123.45.
            itemView.findViewById<TextView>(R.id.mItemCashPrice)?.text = "+ ¥" + decimalFormat.format(java.math.BigDecimal.valueOf(bean.amount, 2))
            // Only statuses 2, 3 and 4 have their own label; any other value falls to the pending
            // label in orange, and the colour is set on every bind because a recycled row keeps
            // the colour from its previous item.
            when (bean.status) {
                "2" -> {
                    itemView.findViewById<TextView>(R.id.mItemCashState)?.text = "已驳回"
                    itemView.findViewById<TextView>(R.id.mItemCashState)
                        ?.setTextColor(ContextCompat.getColor(mContext, R.color.red_C62E3F))
                }
                "3" -> {
                    itemView.findViewById<TextView>(R.id.mItemCashState)?.text = "提现成功"
                    itemView.findViewById<TextView>(R.id.mItemCashState)
                        ?.setTextColor(ContextCompat.getColor(mContext, R.color.color_6CCE61))
                }
                "4" -> {
                    itemView.findViewById<TextView>(R.id.mItemCashState)?.text = "提现失败"
                    itemView.findViewById<TextView>(R.id.mItemCashState)
                        ?.setTextColor(ContextCompat.getColor(mContext, R.color.red_C62E3F))
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.mItemCashState)?.text = "提现中"
                    itemView.findViewById<TextView>(R.id.mItemCashState)
                        ?.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffa216))
                }
            }
            itemView.findViewById<TextView>(R.id.mItemCashReason)?.setOnClickListener {
                onTaskListener.invoke(position, bean.status)
            }
            itemView.setOnClickListener {
                onTaskListener.invoke(position, bean.status)
            }
        }
    }
}
