package com.nortetor.ip360.entrust

import com.blankj.utilcode.util.LogUtils
import com.nortetor.ip360.utils.RequestUtils.HttpCallback

/**
 * On success the response text and a fixed prefix go to LogUtils.d.
 */
class GroupPersonsCallback:HttpCallback {

    override fun onSuccess(success: String?) {
        LogUtils.d("查询群成功$success")
    }

    override fun onFailure(message: Exception?) {

    }

}
