/*
 * Shows each hot search entry as a row built from item_abroad_search_hot, with the entry's name in
 * the text view and an icon chosen by its type string. The icon table is filled once per adapter
 * in the init block and is only read during binding.
 */
package com.nortetor.ip360.abroad

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.nortetor.ip360.abroad.bean.EvidenceProxyConfig
import com.nortetor.ip360.activity.R

class HotSearchAdapter : BaseQuickAdapter<EvidenceProxyConfig.SearchList, QuickViewHolder>() {
    private val iconMap = HashMap<String, Int>()

    init {
        iconMap["1"] = R.drawable.icon_abroad_hot_1
        iconMap["2"] = R.drawable.icon_abroad_hot_2
        iconMap["3"] = R.drawable.icon_abroad_hot_3
        iconMap["4"] = R.drawable.icon_abroad_hot_4
        iconMap["5"] = R.drawable.icon_abroad_hot_5
        iconMap["6"] = R.drawable.icon_abroad_hot_6
        iconMap["7"] = R.drawable.icon_abroad_hot_7
        iconMap["8"] = R.drawable.icon_abroad_hot_8
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: EvidenceProxyConfig.SearchList?) {
        holder.setText(R.id.tv_abroad_hot_item, item?.name)
        // A type of "3" picks icon_abroad_hot_3. A null item, a null type or any key outside "1"
        // to "8" gives null, so the image view keeps whatever it showed before.
        val id = iconMap[item?.type]
        if (id != null) {
            holder.setImageResource(R.id.iv_abroad_hot_item, id)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_abroad_search_hot, parent)
    }
}
