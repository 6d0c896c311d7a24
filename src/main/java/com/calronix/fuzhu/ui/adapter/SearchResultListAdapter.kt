package com.calronix.fuzhu.ui.adapter

import com.calronix.fuzhu.R
import com.calronix.fuzhu.model.entity.MagnetBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The search results: each row shows the name and the link. */
class SearchResultListAdapter(list: MutableList<MagnetBean>) :
    BaseQuickAdapter<MagnetBean, BaseViewHolder>(R.layout.item_search_result, list) {

    override fun convert(holder: BaseViewHolder, item: MagnetBean) {
        holder.setText(R.id.tv_name, item.name).setText(R.id.tv_url, item.url)
    }
}
