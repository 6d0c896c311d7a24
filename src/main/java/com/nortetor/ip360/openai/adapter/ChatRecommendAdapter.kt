/*
 * Shows a list of plain recommendation strings, one row per string, using the
 * item_chat_center_recommend layout in a BaseQuickAdapter list.
 */
package com.nortetor.ip360.openai.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.nortetor.ip360.activity.R

class ChatRecommendAdapter : BaseQuickAdapter<String, QuickViewHolder> {

    constructor() : super()


    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        // Each string is the whole row text; a null item is passed straight to setText.
        holder.setText(R.id.tv_chat_recommend, item)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_chat_center_recommend, parent)
    }


}
