/*
 * Binds each piece of evidence handed in for a task to an inflated row: its title, date and size,
 * plus an icon chosen by file format. A tap reports the row's position to onItemClick. The list
 * passed in is read directly, so the caller owns the data.
 */
package com.nortetor.ip360.entrust

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.activity.binding.ItemEvidenceConfirmBinding
import com.nortetor.ip360.entrust.bean.EvidenceListBean
import com.nortetor.ip360.utils.FileSizeUtil
import com.nortetor.ip360.utils.ValidateUtils

/**
 * The evidence a taker handed in for a task, to be confirmed: its name, size and time; a tap on a
 * row goes to onItemClick with its position.
 */
class EvidenceConfirmAdapter(
    private val mContext: Context,
    private val mList: ArrayList<EvidenceListBean>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<EvidenceConfirmAdapter.EvidenceHolder>() {

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvidenceHolder {
        return EvidenceHolder(ItemEvidenceConfirmBinding.inflate(LayoutInflater.from(mContext), parent, false))
    }

    override fun onBindViewHolder(holder: EvidenceHolder, position: Int) {
        val bean = mList[position]
        holder.binding.titleText.text = bean.fileTitle
        holder.binding.timeText.text = bean.fileDate
        // The size arrives as text. Whole numbers are formatted through FileSizeUtil. Anything
        // that does not parse as a Long, such as an empty string or text that already has a unit,
        // is shown unchanged.
        holder.binding.sizeText.text = bean.fileSize.toLongOrNull()?.let { FileSizeUtil.formatFileSize(it) } ?: bean.fileSize
        holder.binding.imageView.setImageResource(
            when {
                ValidateUtils.isImage(bean.fileFormat) -> R.drawable.icon_tp
                ValidateUtils.isVideo(bean.fileFormat) -> R.drawable.icon_sp
                ValidateUtils.isAudio(bean.fileFormat) -> R.drawable.icon_yp
                else -> R.drawable.icon_bq
            }
        )
        // The position is captured when the row is bound, so it matches the list as it stood at
        // that bind.
        holder.binding.root.setOnClickListener { onItemClick.invoke(position) }
    }

    class EvidenceHolder(val binding: ItemEvidenceConfirmBinding) : RecyclerView.ViewHolder(binding.root)
}
