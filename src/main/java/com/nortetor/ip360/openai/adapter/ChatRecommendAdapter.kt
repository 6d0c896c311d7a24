package com.nortetor.ip360.openai.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.b.a.i_2
import com.chad.library.b.a.r.c_2
import com.nortetor.ip360.activity.R

class ChatRecommendAdapter : i_2<String, c_2> {

    constructor() : super()


    /**
     * Each recommendation string is written into tv_chat_recommend; rows use
     * item_chat_center_recommend whatever viewType is.
     */
    override fun L(holder: c_2, position: Int, item: String?) {
        holder.n(R.id.tv_chat_recommend, item)
    }

    override fun N(context: Context, parent: ViewGroup, viewType: Int): c_2 {
        return c_2(R.layout.item_chat_center_recommend, parent)
    }


}
