package com.nortetor.ip360.entrust

import com.blankj.utilcode.util.k0
import com.nortetor.ip360.utils.RequestUtils.HttpCallback

/**
 * On success the response text and a fixed prefix go to k0.o.
 */
class GroupPersonsCallback:HttpCallback {

    override fun onSuccess(success: String?) {
        k0.o("查询群成功$success")
    }

    override fun onFailure(message: Exception?) {

    }

}
