/*
 * Backs a grid of local videos with a thumbnail and a checkbox per cell, where taps leave at most
 * one cell checked. selectedSet holds the checked positions and drives each checkbox at bind time.
 * selectedPosition tracks the last tapped or preselected cell, so a tap on another cell can clear
 * it first. setData must come before the list is shown, and each tap is reported to the listener
 * after the state has changed.
 */
package com.nortetor.ip360.kotlin.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.kotlin.entity.impl.VideoMediaEntity

/**
 * 本地视频库适配器类
 */
class VideoSelectAdapter : RecyclerView.Adapter<VideoSelectAdapter.VideoViewHolder>() {

    /**
     * -1 until a cell is tapped or setData finds an entity marked selected.
     */
    private var selectedPosition = -1
    private lateinit var data: List<VideoMediaEntity>
    private var selectedSet = HashSet<Int>()
    lateinit var context: Context
    var listener: OnVideoItemClickListener? = null

    interface OnVideoItemClickListener {
        fun onItemClick(viewHolderItemView: View, position : Int)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: VideoViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val ivCover = holder.view.findViewById<ImageView>(R.id.local_video_item_thumbnail)
        val localVideoCB = holder.view.findViewById<CheckBox>(R.id.local_video_item_cb)

        localVideoCB.isChecked = selectedSet.contains(position)
        Glide.with(context).asBitmap().load(data[position]?.path)
                .apply(RequestOptions.errorOf(com.linj.cameralibrary.R.drawable.ic_error))
                .thumbnail(0.2f)
                .into(ivCover)
        // A CheckBox flips its own isChecked before its click listener runs, so the branches below
        // see the new state.
        localVideoCB.setOnClickListener {
            when {
                // Tapping a different cell, e.g. 5 while 3 is selected, removes 3 from the set and
                // redraws it unchecked, then makes 5 the selectedPosition, adds it to the set and
                // redraws it.
                selectedPosition != position -> {
                    selectedSet.remove(selectedPosition)
                    notifyItemChanged(selectedPosition)

                    selectedPosition = position
                    selectedSet.add(position)
                    notifyItemChanged(selectedPosition)
                }
                // The same cell was tapped again, so the set follows the checkbox: a second tap on
                // 5 unchecks it while selectedPosition stays 5.
                localVideoCB.isChecked -> selectedSet.add(position)
                !localVideoCB.isChecked -> selectedSet.remove(position)
            }
            listener?.onItemClick(holder.view,position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        context = parent.context;
        return VideoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_local_video_layout, parent, false))
    }

    class VideoViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    fun setData(data: List<VideoMediaEntity>) {
        this.data = data
        for (i in 0 until data.size) {
            if (data[i].isSelected) {
                // selectedPosition is set here, with the last selected entity winning.
                // The position is also added to selectedSet so the checkbox shows it.
                selectedPosition = i
                selectedSet.add(i)
            }
        }
    }
}
