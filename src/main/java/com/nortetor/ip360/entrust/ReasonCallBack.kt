/*
 * Handles the server reply for a task's reason or appeal details and shows one text from it in the
 * fragment's hint dialog. Only a reply with code "200" is used, and datas arrives as JSON text
 * that is parsed a second time. Failures are ignored.
 */
package com.nortetor.ip360.entrust

import com.nortetor.ip360.invoices.ConnectCallBack

import org.json.JSONObject

/**
 * : 查看原因 、 申诉结果 、 申诉原因
 */
class ReasonCallBack(private val type: String,private val fragment: EntrustTaskListFragment) : ConnectCallBack
{
    override fun onFailure(message: Exception?) {
    }

    override fun onSuccess(success: String?) {
        if (success != null) {
            val jsonObject = JSONObject(success)
            val code = jsonObject.optString("code")
            if (code == "200") {
                val datas = JSONObject(jsonObject.optString("datas"))
                val appealResult = datas.optString("appealResult")
                val appealReason = datas.optString("appealReason")
                val delegateTaskReason = datas.optString("delegateTaskReason")
                // Type "1" shows delegateTaskReason and "2" shows appealResult; any other value,
                // including an unexpected one, falls through to appealReason.
                if (type == "1") {
                    fragment.showHintDialog("查看原因", delegateTaskReason)
                } else if (type == "2") {
                    fragment.showHintDialog("申诉结果", appealResult)
                } else {
                    fragment.showHintDialog("申诉原因", appealReason)
                }
            }
        }
    }

}
