/*
 * Shows a list of price strings as selectable rows, with the row at selectPosition drawn with a
 * red outline and red text and every other row grey. A click on a row first reports its position
 * and text through onTaskListener, then moves selectPosition, whose setter redraws every row so
 * the old highlight clears and the new one appears.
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

class EntrustPriceSelectAdapter(
    private var mContext: Context,
    private var mList: ArrayList<String>,
    private var onTaskListener: (position: Int, text: String) -> Unit
) :
    RecyclerView.Adapter<EntrustPriceSelectAdapter.EntrustPriceSelectHolder>() {
    /**
     * Starts at 0, so the first row is highlighted before any click; a value outside 0 until
     * mList.size - 1, or an empty list, leaves no row highlighted.
     */
    var selectPosition = 0
        set(value) {
            field = value
            // Redraws the whole list rather than only the two changed rows, because the old index
            // is overwritten before the refresh.
            notifyDataSetChanged()
        }


    override fun getItemCount(): Int {
        return mList.size
    }


    override fun onBindViewHolder(holder: EntrustPriceSelectHolder, position: Int) {
        holder.bind(position, mList[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EntrustPriceSelectAdapter.EntrustPriceSelectHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.item_select_price, parent, false)
        return EntrustPriceSelectHolder(view)
    }

    inner class EntrustPriceSelectHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(position: Int, bean: String) {
            if (selectPosition == position) {
                itemView.findViewById<TextView>(R.id.mItemSelectPrice)?.setBackgroundResource(R.drawable.shape_red_line_bg)
                itemView.findViewById<TextView>(R.id.mItemSelectPrice)
                    ?.setTextColor(ContextCompat.getColor(mContext, R.color.red_C62E3F))
            } else {
                itemView.findViewById<TextView>(R.id.mItemSelectPrice)?.setBackgroundResource(R.drawable.shape_grey_4r)
                itemView.findViewById<TextView>(R.id.mItemSelectPrice)
                    ?.setTextColor(ContextCompat.getColor(mContext, R.color.color_747474))
            }
            itemView.findViewById<TextView>(R.id.mItemSelectPrice)?.text = bean
            // The position and text are fixed when the row is bound; since every click triggers
            // notifyDataSetChanged, rows are rebound and their listeners set again with current
            // values.
            itemView.setOnClickListener{
                onTaskListener.invoke(position,bean)
                selectPosition = position
            }
        }
    }

}
