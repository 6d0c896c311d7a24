/*
 * Shows a list of album folders. Each row has a cover loaded through Glide, a trimmed folder name,
 * an item count, and a check mark on the one selected row. setFolders must run before the
 * RecyclerView asks for the item count, and the click listener must be set before any row is
 * tapped, since both are lateinit. A tap passes the folder's dirPath and row index to the
 * listener. The adapter does not move the check mark itself, so the caller updates it through
 * setSelectedPosition.
 */
package com.nortetor.ip360.kotlin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.kotlin.entity.FolderEntity

/**
 * 相册目录适配器
 */
class FolderAdapter : RecyclerView.Adapter<FolderAdapter.FolderViewHolder>() {
    /**
     * -1 means no row shows the check mark; any other value is the index of the checked row.
     */
    private var selectedPosition: Int = -1
    private lateinit var folders: List<FolderEntity>
    lateinit var context: Context
    lateinit var listener: OnFolderClickListener

    /**
     * 设置相册列表
     *
     * @param folders
     */
    public fun setFolders(folders: List<FolderEntity>) {
        this.folders = folders
    }

    /**
     * 目录点击回调
     */
    interface OnFolderClickListener {
        fun onFolderClick(dirPath: String, position: Int)
    }

    /**
     * 设置点击事件
     * @param listener
     */
    public fun setOnItemClickListener(listener: OnFolderClickListener) {
        this.listener = listener
    }

    /**
     * Only stores the index; rows show the new mark after the caller notifies the adapter so they
     * are rebound.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        val folderImage = holder.view.findViewById<ImageView>(R.id.item_folder_image)
        val folderName = holder.view.findViewById<TextView>(R.id.item_folder_name)
        val folderLL = holder.view.findViewById<LinearLayout>(R.id.item_folder_ll)
        val folderSize = holder.view.findViewById<TextView>(R.id.item_folder_size)
        val checked = holder.view.findViewById<ImageView>(R.id.item_folder_checked)
        Glide.with(context).asBitmap().load(folders[position]?.firstImagePath).apply(RequestOptions.errorOf(com.linj.cameralibrary.R.drawable.ic_error)).thumbnail(0.2f).into(folderImage)
        // Drops everything up to and including the first "/", so "DCIM/Camera" shows "Camera".
        // With no "/", indexOf gives -1, the start becomes 0 and the whole path is shown.
        folderName.setText(folders[position].dirPath.substring(folders[position].dirPath.indexOf("/") + 1))
        folderSize.setText("(" + folders[position].size + ")")
        folderLL.setOnClickListener {
            listener.onFolderClick(folders[position].dirPath, position);
        }

        // Every bind sets visibility either way, so a recycled row never keeps the mark from the
        // position it showed before.
        if (selectedPosition == position) {
            checked.visibility = View.VISIBLE;
        } else {
            checked.visibility = View.INVISIBLE;
        }
    }

    override fun getItemCount(): Int {
        return folders.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        // Stored here so onBindViewHolder has a Context for Glide, since it only runs on holders
        // created by this method.
        context = parent.context;
        return FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folders, parent, false))
    }

    class FolderViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
