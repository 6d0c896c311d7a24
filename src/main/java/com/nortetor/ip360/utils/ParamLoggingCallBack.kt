/*
 * Logs each POST result together with the sorted parameters that were sent, checks the body for
 * session codes, and forwards it to a ConnectCallBack. Unlike LoginRedirectCallBack, it sends
 * blank bodies to onSuccess with no checks. Non-JSON bodies go to onFailure. Code 501 opens login
 * tagged ineffic, and 400 or 405 open it tagged otherlogin, each finishing the activity stack
 * before onSuccess runs.
 */
package com.nortetor.ip360.utils

import android.content.Intent
import com.blankj.utilcode.util.LogUtils as UtilLogUtils
import com.nortetor.ip360.activity.LoginActivity
import com.nortetor.ip360.application.ActivityStack
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.invoices.ConnectCallBack
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import org.json.JSONException
import org.json.JSONObject
import java.util.TreeMap

/**
 * 附带记录网络请求日志
 */
class ParamLoggingCallBack(
    private val url: String?,
    private val params: TreeMap<String, String>,
    private val callBack: ConnectCallBack
) :
    StringCallback() {
    override fun onError(call: Call?, e: Exception?, id: Int) {
        UtilLogUtils.d("请求失败==" + e?.message)
        LogUtils.logJson(
            """
                        url = $url
                        params = ${params.toString()}
                        error = ${e?.message}
                        """.trimIndent()
        )
        callBack.onFailure(e)
    }

    override fun onResponse(response: String, id: Int) {
        UtilLogUtils.d("请求成功==" + response.toString())
        // TreeMap.toString prints entries in key order, e.g. {a=1, deviceType=..., token=...}.
        LogUtils.logJson(
            """
                        url = $url
                        params = ${params.toString()}
                        json = ${response}
                        """.trimIndent()
        )

        // Blank bodies skip parsing and the code checks and fall through to onSuccess.
        if (!response.isNullOrBlank()) {
            try {
                JSONObject(response)
            } catch (e: JSONException) {
                callBack.onFailure(e)
                // Returning here keeps onSuccess from running after a parse failure.
                return
            }
            // optString compares the code as text, so numeric and string codes both match; a
            // missing code gives an empty string.
            if (JSONObject(response).optString("code") == "501") {
                val intent = Intent(MyApplication.getInstance(), LoginActivity::class.java)
                intent.putExtra("tag", "ineffic")
                // The new-task flag is needed because the activity is started from the application
                // context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                MyApplication.getInstance().startActivity(intent)
                ActivityStack.instance.finishAll()
            } else if (JSONObject(response).optString("code") == "400" || JSONObject(response)
                    .optString("code") == "405"
            ) {
                val intent = Intent(MyApplication.getInstance(), LoginActivity::class.java)
                intent.putExtra("tag", "otherlogin")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                MyApplication.getInstance().startActivity(intent)
                ActivityStack.instance.finishAll()
            }
        }
        // Called for blank bodies and for every parsed body, including after a redirect.
        callBack.onSuccess(response)
    }
}
