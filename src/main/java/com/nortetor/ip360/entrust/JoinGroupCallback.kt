/*
 * Handles the response to a join-group request for one task's chat group. On success it marks the
 * group as joined, clears its unread count and opens the group chat; on failure it only shows a
 * toast.
 */
package com.nortetor.ip360.entrust

import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.nortetor.ip360.rongyun.RongConnectUtils
import com.nortetor.ip360.rongyun.RongDetailsActivity
import com.nortetor.ip360.utils.MmkvHelper
import com.nortetor.ip360.utils.RequestUtils.HttpCallback
import app.toast.ToastUtil

class JoinGroupCallback(private val groupId:String,private val fragment: EntrustTaskListFragment): HttpCallback {

    override fun onSuccess(success: String?) {


        LogUtils.d("加入群成功$success")
        // EntrustTaskClickHandler checks this flag to skip group creation next time. The failure
        // path leaves it unset, so the next tap tries again.
        MmkvHelper.putString(groupId, "1", "rongGroupIds")

        RongConnectUtils.clearUnReadMessageCount(groupId) {
            fragment.entrustTaskListAdapter?.notifyItemChanged(fragment.onClickPosition)
        }

        val intent = Intent(fragment.activity, RongDetailsActivity::class.java)
        intent.putExtra("ConversationType", "group")
        // The title and task id come from the row at onClickPosition when the response arrives,
        // not when the request was sent.
        intent.putExtra("title", fragment.mList[fragment.onClickPosition].name)
        intent.putExtra("targetId", groupId)
        intent.putExtra("taskId", fragment.mList[fragment.onClickPosition].id)
        fragment.startActivity(intent)

    }

    override fun onFailure(message: Exception?) {
        ToastUtil.showShortToast(fragment.mActivity, "请求失败，请重试")
    }

}
