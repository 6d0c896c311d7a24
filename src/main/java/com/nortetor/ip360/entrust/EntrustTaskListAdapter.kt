package com.nortetor.ip360.entrust

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nortetor.ip360.activity.binding.ItemEntrustTaskListBinding
import com.nortetor.ip360.entrust.bean.EntrustOrderBean
import com.nortetor.ip360.rongyun.decimalFormat

/**
 * The entrusted tasks of the user: what, where, when and for how much. Whoever posted the task
 * (isSelf) can chat with the taker, cancel it and confirm its evidence; whoever took it can start
 * the capture, chat, upload evidence and appeal a rejection. Taps go to onTaskListener with the row
 * and the action: "0" the details, "1" start, "2" chat, "3" cancel, "4" upload, "6" confirm, "8" appeal,
 * and the reasons: "9" the rejection's, "5" with the appeal's, "10" with the appeal's result too.
 */
class EntrustTaskListAdapter(
    private val mContext: Context,
    private val mList: ArrayList<EntrustOrderBean>,
    private var isSelf: Boolean,
    private val onTaskListener: (Int, String) -> Unit
) : RecyclerView.Adapter<EntrustTaskListAdapter.TaskHolder>() {

    fun setIsSelf(isSelf: Boolean) {
        this.isSelf = isSelf
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskHolder {
        return TaskHolder(ItemEntrustTaskListBinding.inflate(LayoutInflater.from(mContext), parent, false))
    }

    override fun onBindViewHolder(holder: TaskHolder, position: Int) {
        val bean = mList[position]
        val b = holder.binding
        b.titleText.text = bean.name
        b.priceText.text = "¥" + decimalFormat.format(bean.commission / 100f)
        b.tabTypeText.text = when (bean.productCode) {
            "50001" -> "拍照取证${bean.amount}条"
            "50002" -> "录音取证${bean.amount}分钟"
            else -> "录像取证${bean.amount}分钟"
        }
        b.tabLocationText.text = bean.location
        b.tabTimeText.text = "${bean.startTime} - ${bean.endTime}"
        b.tabNeedText.text = bean.description
        b.taskListCountText.text = "${bean.evidenceCount ?: 0}"
        b.root.setOnClickListener { onTaskListener.invoke(position, "0") }
        b.sendText.setOnClickListener { onTaskListener.invoke(position, "2") }
        if (isSelf) {
            b.startTaskText.text = "确认证据"
            b.startTaskText.setOnClickListener { onTaskListener.invoke(position, "6") }
            b.cancelText.visibility = View.VISIBLE
            b.cancelText.text = "取消任务"
            b.cancelText.setOnClickListener { onTaskListener.invoke(position, "3") }
        } else {
            b.startTaskText.text = "开始取证"
            b.startTaskText.setOnClickListener { onTaskListener.invoke(position, "1") }
            b.cancelText.visibility = View.VISIBLE
            b.cancelText.text = "上传证据"
            b.cancelText.setOnClickListener { onTaskListener.invoke(position, "4") }
        }
        // a rejected task ("6") can be appealed by whoever carried it out
        b.questionText.visibility = if (!isSelf && bean.status == "6") View.VISIBLE else View.GONE
        b.questionText.text = "申诉"
        b.questionText.setOnClickListener { onTaskListener.invoke(position, "8") }
        // a rejected ("6"), appealed ("7") or failed appeal's ("10") task shows its reasons to both sides
        val reasons = when (bean.status) { "6" -> "9"; "7" -> "5"; "10" -> "10"; else -> null }
        b.tabText.visibility = if (reasons != null) View.VISIBLE else View.GONE
        b.tabText.text = "查看原因"
        b.tabText.setOnClickListener { onTaskListener.invoke(position, reasons ?: "0") }
    }

    class TaskHolder(val binding: ItemEntrustTaskListBinding) : RecyclerView.ViewHolder(binding.root)
}
