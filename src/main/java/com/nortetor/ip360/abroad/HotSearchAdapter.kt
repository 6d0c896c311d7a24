package com.nortetor.ip360.abroad

import android.content.Context
import android.view.ViewGroup
import com.chad.library.b.a.i_2
import com.chad.library.b.a.r.c_2
import com.nortetor.ip360.abroad.bean.EvidenceProxyConfig
import com.nortetor.ip360.activity.R

class HotSearchAdapter : i_2<EvidenceProxyConfig.SearchList, c_2>() {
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

    override fun L(holder: c_2, position: Int, item: EvidenceProxyConfig.SearchList?) {
        holder.n(R.id.tv_abroad_hot_item, item?.name)
        // Only types "1" to "8" have an icon. Any other or null type leaves the image view as it
        // was.
        val id = iconMap[item?.type]
        if (id != null) {
            holder.k(R.id.iv_abroad_hot_item, id)
        }
    }

    override fun N(context: Context, parent: ViewGroup, viewType: Int): c_2 {
        return c_2(R.layout.item_abroad_search_hot, parent)
    }
}
