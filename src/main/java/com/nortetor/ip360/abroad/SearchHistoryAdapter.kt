/*
 * Lists past search strings, one row each from item_abroad_search_history, with the string put
 * into its single text view; viewType is ignored.
 */
package com.nortetor.ip360.abroad

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.nortetor.ip360.activity.R

class SearchHistoryAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        holder.setText(R.id.tv_abroad_search_item, item)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_abroad_search_history, parent)
    }
}
