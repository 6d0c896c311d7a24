/*
 * Shows invoice rows in a RecyclerView and keeps a running total and an id list of the selected
 * invoicable rows. Select-all and a tap on a single row both update totalPrice and orderIdsList.
 * Each then hands onPriceListener the list and the total, divided by 100 and formatted to two
 * decimals. The adapter never selects rows with a non-empty unit, and it shows their amount
 * unchanged. A single tap redraws only its own icon, while select-all rebinds every row with
 * notifyDataSetChanged.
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
import com.blankj.utilcode.util.LogUtils
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.utils.EvidenceTypes
import app.toast.ToastUtil
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class InvoiceListAdapter(
    private var mContext: Context,
    private var mList: ArrayList<InvoiceItemBean>,
    private var onPriceListener: (amount: String, ids: ArrayList<String>) -> Unit
) : RecyclerView.Adapter<InvoiceListAdapter.InvoiceListViewHolder>() {

    /**
     * Held in raw consumptionMoney units and divided by 100 only when reported, so selected rows
     * "1250" and "300" give 1550, reported as "15.50".
     */
    private var totalPrice: Double = 0.0 // 选中的当前订单总价格

    /**
     * Read only by the item click handler; isSelectedAll ignores it.
     */
    private var mIsInvoice: Boolean = true // 为 false 时禁止点击每一条item

    /**
     * The same list instance goes to onPriceListener on every change, so a caller that keeps it
     * sees later edits.
     */
    private var orderIdsList: ArrayList<String> = arrayListOf() // 送出去的id列表

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * A change takes effect on the next tap without any rebind, because the click handler reads
     * the field when it runs.
     */
    fun isInvoice(isInvoice: Boolean = true) {
        this.mIsInvoice = isInvoice
    }

    /**
     * Rebuilds the total from zero instead of adjusting it, so earlier taps cannot leave it off.
     * With true, only empty-unit rows are counted and selected. With false, every row is cleared
     * and "0.00" is reported with an empty list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun isSelectedAll(isSelected: Boolean = false) {
        // 监听全选按钮，重新计算
        if (isSelected) {
            totalPrice = 0.0
            orderIdsList.clear()
            for (invoiceBean in mList) {
                if (invoiceBean.unit.isEmpty()) { // 可开发票的数据
                    // 未开发出的合计
                    totalPrice += invoiceBean.consumptionMoney.toInt()
                    orderIdsList.add(invoiceBean.id)

                    val isSelectedInvoice = invoiceBean.isSelected
                    if (!isSelectedInvoice) {
                        invoiceBean.isSelected = true
                    }
                }
            }
            LogUtils.d("开始计算===" + decimalFormat.format(totalPrice) + "==" + decimalFormat.format(totalPrice) )
            // The listener always receives two decimals; if no row is invoicable it gets "0.00"
            // and an empty list.
            val recTotalPrice = decimalFormat.format(totalPrice / 100.toDouble())
            onPriceListener.invoke(recTotalPrice, orderIdsList)
            // Select-all changes isSelected without touching any view, so every row must be
            // rebound for the icons to match.
            notifyDataSetChanged()
        } else {
            totalPrice = 0.0
            orderIdsList.clear()
            for (invoiceBean in mList) {
                val isSelectedInvoice = invoiceBean.isSelected
                // Rows with a non-empty unit are cleared as well, although taps never select them.
                if (isSelectedInvoice) {
                    invoiceBean.isSelected = false
                }
            }
            LogUtils.d("开始计算===" + decimalFormat.format(totalPrice) + "==" + decimalFormat.format(totalPrice) )
            val recTotalPrice = decimalFormat.format(totalPrice / 100.toDouble())
            onPriceListener.invoke(recTotalPrice, orderIdsList)
            notifyDataSetChanged()
        }
    }

    /**
     * Declared inner so the click handler can change the adapter's totalPrice and orderIdsList
     * directly.
     */
    inner class InvoiceListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(position: Int, invoiceBean: InvoiceItemBean) {

            // 是否选中
            if (invoiceBean.isSelected) {
                // Both branches set the icon because holders are recycled and would otherwise keep
                // the previous row's state.
                itemView.findViewById<ImageView>(R.id.mInvoiceItemSelect)?.setImageResource(R.drawable.ic_invoice_selected)
            } else {
                itemView.findViewById<ImageView>(R.id.mInvoiceItemSelect)?.setImageResource(R.drawable.ic_invoice_normal)
            }
            // A productCode missing from the map yields 0 and falls back to icon_wy; the map is
            // fetched again on every bind.
            val invoiceMap = EvidenceTypes.populateIcons()
            val invoiceImg = invoiceMap[invoiceBean.productCode] ?: 0
            LogUtils.d("====渠道的图片==" + invoiceImg + "==" + invoiceBean.title)
            if (invoiceImg != 0) {
                itemView.findViewById<ImageView>(R.id.mInvoiceItemImg).setImageResource(invoiceImg)
            } else {
                itemView.findViewById<ImageView>(R.id.mInvoiceItemImg).setImageResource(R.drawable.icon_wy)
            }

            // title: 分供货商
            itemView.findViewById<TextView>(R.id.mInvoiceItemTitle)?.text = invoiceBean.productName + ": " + invoiceBean.title
            // time
            itemView.findViewById<TextView>(R.id.mInvoiceItemTime)?.text = invoiceBean.consumptionTime

            // unit 为空  表示可以开发票
            // unit 不为空  表示不可以开发票
            // unit 为空时 consumptionMoney 以分为单位，换算成元展示；否则原样展示
            if (invoiceBean.unit.isEmpty()) {
                // Example: "1999" becomes 19.99 and is shown as "19.99".
                itemView.findViewById<TextView>(R.id.mInvoiceItemPrice)?.text = decimalFormat.format(invoiceBean.consumptionMoney.toDouble() / 100.toFloat())
            } else {
                itemView.findViewById<TextView>(R.id.mInvoiceItemPrice)?.text = invoiceBean.consumptionMoney
            }

            // The listener captures this bind's position and bean, and each rebind replaces it, so
            // a recycled holder acts on its new row.
            itemView.setOnClickListener {
                // This check runs before mIsInvoice, so a non-invoicable row shows the toast even
                // while taps are disabled.
                if (invoiceBean.unit.isNotEmpty()) {
                    ToastUtil.showLongToast(mContext, "该条数据不能开票")
                    return@setOnClickListener
                }
                if (!mIsInvoice) return@setOnClickListener
                if (invoiceBean.isSelected) {
                    // Subtracts the same raw amount that selection added, which keeps totalPrice
                    // equal to the sum over the selected rows.
                    totalPrice -= invoiceBean.consumptionMoney.toDouble()

                    // If two rows share an id, the list holds it twice and remove drops only the
                    // first occurrence.
                    if (orderIdsList.contains(invoiceBean.id)) {
                        orderIdsList.remove(invoiceBean.id)
                    }

                    invoiceBean.isSelected = false
                    mList[position].isSelected = false
                    // Only this row's icon is redrawn; no notify call is made.
                    itemView.findViewById<ImageView>(R.id.mInvoiceItemSelect)
                        ?.setImageResource(R.drawable.ic_invoice_normal)
                    LogUtils.d("开始计算===" + decimalFormat.format(totalPrice) + "==" + decimalFormat.format(totalPrice) )
                    val recTotalPrice = decimalFormat.format(totalPrice / 100.toDouble())
                    onPriceListener.invoke(recTotalPrice, orderIdsList)
                } else {
                    totalPrice += invoiceBean.consumptionMoney.toDouble()
                    // Ids are appended in tap order, not in list order.
                    orderIdsList.add(invoiceBean.id)

                    invoiceBean.isSelected = true
                    mList[position].isSelected = true
                    itemView.findViewById<ImageView>(R.id.mInvoiceItemSelect)
                        ?.setImageResource(R.drawable.ic_invoice_selected)
                    LogUtils.d("开始计算===" + totalPrice)
                    LogUtils.d("开始计算===" + decimalFormat.format(totalPrice) + "==" + decimalFormat.format(
                        totalPrice
                    ))
                    val recTotalPrice = decimalFormat.format(totalPrice / 100.toDouble())
                    onPriceListener.invoke(recTotalPrice, orderIdsList)
                }
            }
        }
    }

    /**
     * Passes the bean held in mList, so the isSelected changes made in bind persist in the
     * adapter's list.
     */
    override fun onBindViewHolder(holder: InvoiceListViewHolder, position: Int) {
        holder.bind(position, mList[position])
    }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches the view itself; parent only
     * supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceListViewHolder {
        return InvoiceListViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.item_invoice_apply_list, parent, false
            )
        )
    }

    /**
     * Always two decimals, with HALF_EVEN rounding and a '.' separator in every locale, as the
     * apply screen parses the total back. It is declared last but read only from methods, so it
     * is set before use.
     */
    private val decimalFormat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))//格式化小数
}
