/*
 * Reacts to the result of sending a group message for an entrust order. On success it stores "1"
 * under the groupId in the "rongGroupIds" store, clears that group's unread count with an
 * AdapterRefresher for the fragment, and opens RongDetailsActivity as a group conversation titled
 * with the order name. Errors are only logged, so the user stays on the list.
 */
package com.nortetor.ip360.entrust

import android.content.Intent

import com.blankj.utilcode.util.LogUtils
import com.nortetor.ip360.entrust.bean.EntrustOrderBean
import com.nortetor.ip360.rongyun.RongConnectUtils
import com.nortetor.ip360.rongyun.RongDetailsActivity
import com.nortetor.ip360.utils.MmkvHelper

import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

/**
 * 发送群组消息回调
 */
class SendGroupMessageCallback (private val groupId: String, private val fragment: EntrustTaskListFragment, private val bean:
                                EntrustOrderBean) : IRongCallback.ISendMessageCallback{
    override fun onSuccess(message: Message?) {
        LogUtils.d("发送群组信息==成功" + message + "==gragetId" + groupId)
        MmkvHelper.putString(groupId, "1", "rongGroupIds")
        RongConnectUtils.clearUnReadMessageCount(groupId, AdapterRefresher(fragment))
        val intent = Intent(fragment.activity, RongDetailsActivity::class.java)
        intent.putExtra("ConversationType", "group")
        intent.putExtra("title", bean.name)
        intent.putExtra("targetId", groupId)
        fragment.startActivity(intent)
    }

    override fun onAttached(message: Message?) {
    }

    override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
        LogUtils.d("发送群组信息==失败" + errorCode)
    }

}
