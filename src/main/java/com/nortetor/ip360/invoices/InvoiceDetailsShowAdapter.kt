/*
 * Renders an invoice's detail rows in a RecyclerView, choosing one of four row layouts for each
 * InvoiceDetailsItemBean. getItemViewType maps each bean's type, and for type 0 whether
 * rightContent is empty, to a view type; onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder passes the bean to that holder's bind. Holders read the bean's
 * value field to pick rounded or plain backgrounds, so that neighbouring rows can share one
 * rounded block, and some rows start other activities when clicked. The title row flips the bean's
 * isTitleExpand flag and reports it through OnMoreClickListener, which only fires once
 * setOnMoreClickListener has been called.
 */
package com.nortetor.ip360.invoices

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.nortetor.ip360.activity.R

/**
 * mList is read on every count, type and bind call, so a caller that changes the list must notify
 * the adapter through RecyclerView's notify methods.
 */
class InvoiceDetailsShowAdapter(var mContext: Context,var mList: ArrayList<InvoiceDetailsItemBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setOnMoreClickListener is called; until then a title-row arrow click only
     * flips the bean's flag.
     */
    private var onMoreClickListener: OnMoreClickListener? = null

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getItemViewType(position: Int): Int {
        // A type 0 bean with text in rightContent becomes view type 1, while an empty one stays 0.
        // For example, type 0 with rightContent "x" gets 1, type 0 with "" gets 0, and types 1 and
        // 3 pass through unchanged.
        return if (mList[position].type == 0 && mList[position].rightContent.isNotEmpty()) 1 else mList[position].type
    }

    /**
     * The holder's class picks the bind call, which stays correct as long as onCreateViewHolder
     * creates one holder class per view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InvoiceDetailsTopViewHolder) {
            holder.bind(mList[position])
        } else if (holder is InvoiceDetailsItemViewHolder) {
            holder.bind(position,mList[position])
        }else if (holder is InvoiceDetailsItem4ViewHolder) {
            holder.bind(mList[position])
        } else if (holder is InvoiceDetailsTitleViewHolder) {
            holder.bind(mList[position])
        }
    }

    /**
     * View type 1 shows a title and content row, 3 an order-link row, and 0 a section title; any
     * other value, such as 2, gets the row with an optional arrow.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val itemView =
                    LayoutInflater.from(mContext).inflate(R.layout.item_invoice_details_item1, parent, false)
                InvoiceDetailsItemViewHolder(itemView)
            }
            3 -> {
                val itemView =
                    LayoutInflater.from(mContext).inflate(R.layout.item_invoice_details_item4, parent, false)
                InvoiceDetailsItem4ViewHolder(itemView)
            }
            0 -> {
                val itemView =
                    LayoutInflater.from(mContext).inflate(R.layout.item_invoice_details_item2, parent, false)
                InvoiceDetailsTitleViewHolder(itemView)
            }
            else -> {
                val itemView =
                    LayoutInflater.from(mContext).inflate(R.layout.item_invoice_details_item3, parent, false)
                InvoiceDetailsTopViewHolder(itemView)
            }
        }
    }

    inner class InvoiceDetailsItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val mItemInvoiceContentParent =
            itemView.findViewById<ConstraintLayout>(R.id.mItemInvoiceContentParent)
        private val mInvoiceDetailsItemStr = itemView.findViewById<TextView>(R.id.mInvoiceDetailsItemStr)
        private val mInvoiceDetailsItemContent =
            itemView.findViewById<TextView>(R.id.mInvoiceDetailsItemContent)
        private val mInvoiceDetailsItemLine =
            itemView.findViewById<View>(R.id.mInvoiceDetailsItemLine)

        fun bind(position: Int,mBean: InvoiceDetailsItemBean) {
            mInvoiceDetailsItemStr.text = mBean.leftTitle
            mInvoiceDetailsItemContent.text = mBean.rightContent
            if (mBean.isShowLine) {
                mInvoiceDetailsItemLine.visibility = View.VISIBLE
            } else {
                mInvoiceDetailsItemLine.visibility = View.GONE
            }
            // Every branch sets a colour, so a recycled view never keeps the colour chosen for an
            // earlier status row.
            if (mBean.rightContent == "已开票") {
                mInvoiceDetailsItemContent.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_2fc80f
                    )
                )
            } else if (mBean.rightContent == "开票失败" || mBean.rightContent == "已作废" ) {
                mInvoiceDetailsItemContent.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_ED4747
                    )
                )
            } else {
                mInvoiceDetailsItemContent.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_646464
                    )
                )
            }

            // value marks where the row sits in its block: 0 rounds the top corners, 2 rounds the
            // bottom corners and hides the divider even when isShowLine is true, 3 rounds all
            // corners, and any other value gives a plain white row.
            if (mBean.value == "0") {
                mItemInvoiceContentParent.setBackgroundResource(R.drawable.shape_white_top_8r)
            } else if (mBean.value == "2") {
                mItemInvoiceContentParent.setBackgroundResource(R.drawable.shape_white_bottom_8r)
                mInvoiceDetailsItemLine.visibility = View.GONE
            } else if (mBean.value == "3") {
                mItemInvoiceContentParent.setBackgroundResource(R.drawable.shape_white_8r)
            } else {
                mItemInvoiceContentParent.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.white
                    )
                )
            }
        }
    }

    inner class InvoiceDetailsTopViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val mItemInvoiceContentParent2 =
            itemView.findViewById<FrameLayout>(R.id.mItemInvoiceContentParent2)
        private val mInvoiceDetailsItem3Str = itemView.findViewById<TextView>(R.id.mInvoiceDetailsItem3Str)
        private val mInvoiceDetailsItem3Content =
            itemView.findViewById<TextView>(R.id.mInvoiceDetailsItem3Content)
        private val mInvoiceDetailsItem3Line =
            itemView.findViewById<View>(R.id.mInvoiceDetailsItem3Line)
        private val mInvoiceDetailsItem3Right =
            itemView.findViewById<View>(R.id.mInvoiceDetailsItem3Right)

        fun bind(mBean: InvoiceDetailsItemBean) {
            mInvoiceDetailsItem3Str.text = mBean.leftTitle
            if (mBean.isShowLine) {
                mInvoiceDetailsItem3Line.visibility = View.VISIBLE
            } else {
                mInvoiceDetailsItem3Line.visibility = View.GONE
            }
            // For the amount row the unit character is appended after the content.
            if (mBean.leftTitle == "发票金额") {
                val ss = SpannableString(mBean.rightContent + "元")
                val colorSpan = ForegroundColorSpan(
                    ContextCompat.getColor(
                        mContext,
                        R.color.red_C62E3F
                    )
                )
                // The span ends at rightContent's length, so only the amount takes red_C62E3F and
                // the appended unit keeps the default colour. For "12.50" the text is "12.50元" and
                // the span covers indices 0 to 5.
                ss.setSpan(colorSpan, 0, mBean.rightContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                mInvoiceDetailsItem3Content.text = ss
            } else if (mBean.leftTitle == "查看发票" || mBean.leftTitle == "更多信息") {
                // These two rows keep a URL or JSON in rightContent, so that text is hidden and
                // only the arrow is shown.
                mInvoiceDetailsItem3Content.text = ""
            } else {
                mInvoiceDetailsItem3Content.text = mBean.rightContent
            }
            // The listener is replaced on every bind, so each click acts on the bean of the
            // current row.
            if (mBean.leftTitle == "查看发票" || mBean.leftTitle == "更多信息") {
                mInvoiceDetailsItem3Right.visibility = View.VISIBLE
                itemView.setOnClickListener {
                    if (mBean.leftTitle  == "更多信息"){
                        // Here rightContent must be JSON for InvoiceBankBean. Because of the safe
                        // calls, a null bean or a null field is sent as the text "null" in the
                        // extra.
                        val bankBean = Gson().fromJson(mBean.rightContent,InvoiceBankBean::class.java)
                        mContext.startActivity(Intent(mContext, InvoiceMoreContentActivity::class.java).apply {
                            putExtra("bankName", bankBean?.bankName.toString())
                            putExtra("bankAccount", bankBean?.bankAccount.toString())
                            putExtra("bankAddress", bankBean?.bankAddress.toString())
                            putExtra("bankPhone", bankBean?.bankPhone.toString())
                            putExtra("isNotSave", true)
                        })
                    }else{
                        // Any other arrow row is the invoice preview, which sends rightContent as
                        // the url extra.
                        mContext.startActivity(
                            Intent(
                                mContext,
                                InVoiceWebActivity::class.java
                            ).apply {
                                putExtra("url", mBean.rightContent)
                                putExtra("title", "发票预览")
                            })
                    }
                }
            } else {
                mInvoiceDetailsItem3Right.visibility = View.GONE
                // a recycled view must not keep the click action of a previous row
                itemView.setOnClickListener(null)
            }
            // Only 0 gives the top-rounded shape; 3 and every other value give the fully rounded
            // shape.
            if (mBean.value == "0") {
                mItemInvoiceContentParent2.setBackgroundResource(R.drawable.shape_white_top_8r)
            } else if (mBean.value == "3") {
                mItemInvoiceContentParent2.setBackgroundResource(R.drawable.shape_white_8r)
            } else {
                mItemInvoiceContentParent2.setBackgroundResource(R.drawable.shape_white_8r)
            }
        }
    }
    /**
     * Each row opens InvoiceOrderListActivity with the bean's orderId, and the listener is set
     * again on every bind.
     */
    inner class InvoiceDetailsItem4ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val mInvoiceDetailsItem4Str = itemView.findViewById<TextView>(R.id.mInvoiceDetailsItem4Str)
        private val mInvoiceDetailsItem4Content =
            itemView.findViewById<TextView>(R.id.mInvoiceDetailsItem4Content)

        fun bind(mBean: InvoiceDetailsItemBean) {
            mInvoiceDetailsItem4Str.text = mBean.leftTitle
            mInvoiceDetailsItem4Content.text = mBean.rightContent

            itemView.setOnClickListener {
                mContext.startActivity(
                    Intent(
                        mContext,
                        InvoiceOrderListActivity::class.java
                    ).apply {
                        putExtra("orderId", mBean.orderId)
                    })
            }
        }
    }
    inner class InvoiceDetailsTitleViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val mInvoiceDetailsItemTitle =
            itemView.findViewById<TextView>(R.id.mInvoiceDetailsItemTitle)
        private val mInvoiceDetailsItemExpand =
            itemView.findViewById<ImageView>(R.id.mInvoiceDetailsItemExpand)
        fun bind(mBean: InvoiceDetailsItemBean){
            mInvoiceDetailsItemTitle.text = mBean.leftTitle
            if (mBean.leftTitle == "更多信息"){
                mInvoiceDetailsItemExpand.visibility = View.VISIBLE
                if (mBean.isTitleExpand) {
                    mInvoiceDetailsItemExpand.setImageResource(R.drawable.ic_arrow_up)
                } else {
                    mInvoiceDetailsItemExpand.setImageResource(R.drawable.ic_arrow_down)
                }
                // The click changes only the bean and tells the listener. The arrow image is not
                // changed here, so it shows the new state only after the row is bound again.
                mInvoiceDetailsItemExpand.setOnClickListener {
                    mBean.isTitleExpand = !mBean.isTitleExpand
                    onMoreClickListener?.onMoreClick(mBean.isTitleExpand)
                }
            }else{
                // A listener left from an earlier bind stays attached, but it cannot be clicked
                // while the view is gone.
                mInvoiceDetailsItemExpand.visibility = View.GONE
            }
        }
    }
    fun setOnMoreClickListener(listener: OnMoreClickListener) {
        this.onMoreClickListener = listener
    }

    /**
     * Receives the new isTitleExpand value each time a title row's arrow is clicked.
     */
    interface OnMoreClickListener {
        fun onMoreClick(isExpand :Boolean)
    }
}
