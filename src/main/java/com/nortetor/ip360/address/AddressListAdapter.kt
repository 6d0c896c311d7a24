/*
 * Shows a list of address entries in a RecyclerView, filling each row with name, address, post
 * code and phone, and marking the entry whose isDefault is "1". The adapter holds two pieces of
 * state: the current list, swapped by updateData, and an edit flag, set by isEditAddress. Both
 * setters redraw every row, so each bind reads the latest values. In normal mode, a row's
 * background depends on its place in the list. Taps are passed to the onItemClick callback as a
 * type code and the row position.
 */
package com.nortetor.ip360.address

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.nortetor.ip360.activity.R

/**
 * onItemClick gets type 0 for a row tap, 1 for delete, 2 for update, and 3 for either select
 * control.
 */
class AddressListAdapter(
    private val mContext: Context,
    private var mList: ArrayList<AddressBean>,
    private val onItemClick: (type: Int, position: Int) -> Unit
) :
    RecyclerView.Adapter<AddressListAdapter.AddressListViewHolder>() {

    private var isEditAddress = false
    /**
     * Written only while binding a default row and never set back to -1 here, so it holds the
     * index of the last default row that was bound.
     */
    var defaultPosition = -1

    override fun getItemCount(): Int {
        return mList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun isEditAddress(isEdit: Boolean) {
        isEditAddress = isEdit
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: ArrayList<AddressBean>) {
        // Keeps the caller's list reference, so later changes to that list appear on the next
        // bind.
        mList = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AddressListViewHolder, position: Int) {
        holder.bind(mList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressListViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_address_list, parent, false)
        return AddressListViewHolder(view)
    }

    inner class AddressListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(addressBean: AddressBean, position: Int) {
            itemView.findViewById<TextView>(R.id.mAddressItemName)?.text = addressBean.name
            itemView.findViewById<TextView>(R.id.mAddressItemAddress)?.text = addressBean.address
            itemView.findViewById<TextView>(R.id.mAddressItemCode)?.text = addressBean.postCode
            itemView.findViewById<TextView>(R.id.mAddressItemPhone)?.text = addressBean.phone
            // Compared as the string "1"; any other value, null included, leaves the row
            // non-default.
            if (addressBean.isDefault == "1") {
                defaultPosition = position
                itemView.findViewById<TextView>(R.id.mAddressItemTag)?.visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.mAddressItemSelectImg)
                    .setImageResource(R.drawable.ic_address_selected_select)
            } else {
                itemView.findViewById<TextView>(R.id.mAddressItemTag)?.visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.mAddressItemSelectImg)
                    .setImageResource(R.drawable.ic_address_selected_normal)
            }
            // In edit mode every row uses the same fully rounded background, whatever its
            // position.
            if (isEditAddress) {
                itemView.findViewById<ConstraintLayout>(R.id.mAddressItemParent).setBackgroundResource(R.drawable.shape_white_8r)
                itemView.findViewById<ImageView>(R.id.mAddressItemSelectImg)?.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.mAddressItemSelectStr)?.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.mAddressItemDelete)?.visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.mAddressItemCodeLine)?.visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.mAddressSpaceLine)?.visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.mAddressItemSelectImg)?.visibility = View.GONE
                itemView.findViewById<TextView>(R.id.mAddressItemSelectStr)?.visibility = View.GONE
                itemView.findViewById<TextView>(R.id.mAddressItemDelete)?.visibility = View.GONE
                itemView.findViewById<View>(R.id.mAddressSpaceLine)?.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the line's space in the layout.
                itemView.findViewById<View>(R.id.mAddressItemCodeLine)?.visibility = View.INVISIBLE
                // Round only the outer corners of the first and last items of the list
                when (position) {
                    0 -> {
                        // The when branches are checked in order, so a one-item list matches
                        // position 0 and gets the bottom-rounded shape. With three items, row 0 is
                        // top-rounded, row 2 bottom-rounded and row 1 plain white.
                        if (mList.size == 1) {
                            itemView.findViewById<ConstraintLayout>(R.id.mAddressItemParent)
                                .setBackgroundResource(R.drawable.shape_white_bottom_8r)
                        } else {
                            itemView.findViewById<ConstraintLayout>(R.id.mAddressItemParent)
                                .setBackgroundResource(R.drawable.shape_white_top_8r)
                        }
                    }
                    mList.size - 1 -> {
                        itemView.findViewById<ConstraintLayout>(R.id.mAddressItemParent)
                            .setBackgroundResource(R.drawable.shape_white_bottom_8r)
                    }
                    else -> {
                        itemView.findViewById<ConstraintLayout>(R.id.mAddressItemParent)
                            .setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
                    }
                }
            }
            // Each listener captures the position from this bind, so it is right only until the
            // list changes and rows are bound again.
            itemView.setOnClickListener {
                onItemClick.invoke(0, position)
            }
            itemView.findViewById<TextView>(R.id.mAddressItemDelete)?.setOnClickListener {
                onItemClick.invoke(1, position)

            }
            itemView.findViewById<ImageView>(R.id.mAddressItemUpdate)?.setOnClickListener {
                onItemClick.invoke(2, position)
            }
            // The select text and the select image both report type 3, so the caller treats them
            // as one action.
            itemView.findViewById<TextView>(R.id.mAddressItemSelectStr)?.setOnClickListener {
                onItemClick.invoke(3, position)
            }
            itemView.findViewById<ImageView>(R.id.mAddressItemSelectImg)?.setOnClickListener {
                onItemClick.invoke(3, position)
            }
        }
    }


}
