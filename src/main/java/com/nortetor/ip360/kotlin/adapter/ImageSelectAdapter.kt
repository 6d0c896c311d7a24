/*
 * Backs a grid of local images where each cell has a thumbnail and a checkbox, and reports the
 * chosen file paths to a listener after every change. Selection lives in two maps keyed by adapter
 * position: checkStates marks each checked cell and selectedPaths holds that cell's path, and the
 * checkbox, onSelectionEvent and clearSelection also set the entity's isSelected flag. Changes
 * come from a cell's checkbox, from selectAll or clearSelection, or from onSelectionEvent for
 * changes made outside the grid. Tapping a thumbnail opens the full-screen viewer with every path
 * and the current checkStates. setData must be called before the list is shown.
 */
package com.nortetor.ip360.kotlin.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.kotlin.activity.PhotoViewActivity
import com.nortetor.ip360.kotlin.entity.impl.ImageMediaEntity
import com.nortetor.ip360.utils.ValidateUtils
import app.model.PositionCheckedItem

/**
 * 本地图片库适配器类
 */
class ImageSelectAdapter : RecyclerView.Adapter<ImageSelectAdapter.ImageViewHolder>() {

    private var selectedPosition = 0
    private lateinit var data: List<ImageMediaEntity>
    /**
     * Keyed by position, so the list handed to the listener follows HashMap iteration order, not
     * the order of the grid.
     */
    private var selectedPaths = HashMap<Int, String>()  // 存储路径
    /**
     * Only checked positions are present; unchecking removes the key rather than storing false, so
     * containsKey is the test for checked.
     */
    private var checkStates = HashMap<Int, Boolean>()
    lateinit var context: Context
    var listener: OnSelectionChangedListener? = null

    interface OnSelectionChangedListener {
        fun onSelectionChanged(itemView: View?, position: Int, urls: List<String>)
    }
    /**
     * Holds every path from setData in list order, so an index in what the viewer receives equals
     * an adapter position.
     */
    var urls: MutableList<String> = ArrayList<String>()

    @SuppressLint("NotifyDataSetChanged")
    fun selectAll() {
        data.forEachIndexed { index, entity ->
            checkStates[index] = true
            selectedPaths[index] = data[index].path
        }
        listener?.let {
            val paths = ArrayList<String>().apply {
                for (entry in selectedPaths.values) {
                    add(entry)
                }
            }
            it.onSelectionChanged(null, 0 ,paths)
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearSelection() {
        // The isInitialized check lets this run before setData without throwing.
        if (::data.isInitialized) data.forEach { it.isSelected = false }
        checkStates.clear()
        selectedPaths.clear()
        listener?.let {
            val paths = ArrayList<String>().apply {
                for (entry in selectedPaths.values) {
                    add(entry)
                }
            }
            // selectedPaths was just cleared, so the listener always receives an empty list here.
            it.onSelectionChanged(null, 0, paths)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val ivCover = holder.view.findViewById<ImageView>(R.id.local_video_item_thumbnail)
        val localVideoCB = holder.view.findViewById<CheckBox>(R.id.local_video_item_cb)

        // 暂时移除监听器
        localVideoCB.setOnCheckedChangeListener(null)
        // The old listener was removed just above, so this assignment on a recycled holder cannot
        // fire it and change state for the position that holder showed earlier.
        localVideoCB.isChecked = checkStates.containsKey(position)


        ivCover.setOnClickListener {
            val index = data[position].path.indexOf(".")
            // Takes the text from the first ".", so "IMG_01.JPG" gives ".JPG", which is lowercased
            // to ".jpg" for the check; a path with no dot gives "".
            val endStr = if (index >= 0) data[position].path.substring(index) else ""
            if (ValidateUtils.isImage(endStr.toLowerCase())) {
                // HashMap is Serializable, so checkStates travels in the Intent as a Serializable
                // extra alongside the position and the full url list.
                context.startActivity(Intent(context, PhotoViewActivity::class.java)
                        .putExtra("position", position)
                        .putStringArrayListExtra("urls", urls as ArrayList<String>)
                        .putExtra("checkStates", checkStates))
            } else {
                context.startActivity(Intent(context,PhotoViewActivity::class.java)
                        .putExtra("position",position)
                        .putStringArrayListExtra("urls", urls as ArrayList<String>)
                        .putExtra("checkStates", checkStates))
            }
        }

        Glide.with(context).asBitmap().load(data[position].thumbnailPath)
                .apply(RequestOptions().error(R.drawable.dynamic_graybg))
                .thumbnail(0.2f).into(ivCover)

        // 设置新的监听器
        localVideoCB.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The map entries and the entity flag change together, then the listener gets the
                // full current path list plus this cell's view and position.
                checkStates[position] = true
                data[position].isSelected = true
                selectedPaths[position] = data[position].path
            } else {
                checkStates.remove(position)
                data[position].isSelected = false
                selectedPaths.remove(position)
            }

            // 通知外部选中的路径列表
            listener?.let {
                val paths = ArrayList<String>().apply {
                    for (entry in selectedPaths.values) {
                        add(entry)
                    }
                }
                it.onSelectionChanged(holder.view, position, paths)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        context = parent.context;
        return ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_local_video_layout, parent, false))
    }

    class ImageViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    // Apply a selection change coming from outside the list
    @SuppressLint("NotifyDataSetChanged")
    fun onSelectionEvent(event: PositionCheckedItem) {
        /**
         * Not range-checked, so an event position outside data throws IndexOutOfBoundsException
         * from the list lookup.
         */
        val position = event.position
        if (event.isChecked) {
            checkStates[position] = true
            data[position].isSelected = true
            selectedPaths[position] = data[position].path
        } else {
            checkStates.remove(position)
            data[position].isSelected = false
            selectedPaths.remove(position)
        }

        // Notify listener
        listener?.let {
            val paths = ArrayList<String>().apply {
                for (entry in selectedPaths.values) {
                    add(entry)
                }
            }
            it.onSelectionChanged(null, position, paths)
        }

        // Notify adapter that data has changed
        notifyDataSetChanged()
    }

    /**
     * Rebuilds urls from scratch in data order, and selectedPosition ends at the last entity
     * marked selected. checkStates and selectedPaths are left as they are, and no notify call is
     * made here.
     */
    fun setData(data: List<ImageMediaEntity>) {
        urls.clear()
        this.data = data
        for (i in 0 until data.size) {
            if (data[i].isSelected) {
                selectedPosition = i
            }
            urls.add(data[i].path)
        }
    }
}
