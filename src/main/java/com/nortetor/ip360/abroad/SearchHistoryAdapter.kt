package com.nortetor.ip360.abroad

import android.content.Context
import android.view.ViewGroup
import com.chad.library.b.a.i_2
import com.chad.library.b.a.r.c_2
import com.nortetor.ip360.activity.R

class SearchHistoryAdapter : i_2<String, c_2>() {
    /**
     * Each row's text is the search string item itself.
     */
    override fun L(holder: c_2, position: Int, item: String?) {
        holder.n(R.id.tv_abroad_search_item, item)
    }

    override fun N(context: Context, parent: ViewGroup, viewType: Int): c_2 {
        return c_2(R.layout.item_abroad_search_history, parent)
    }
}
