/*
 * Formats code-location text and sends log messages as JSON through ApiClient's sendLog.
 */
package com.nortetor.ip360.utils

import app.api.ApiClient
import com.alibaba.fastjson.JSON
import java.util.HashMap

object LogUtils {

    /**
     * 记录某时刻发生场景的代码位置信息
     */
    @JvmStatic
    fun describeStackTrace(stackTraceElement: StackTraceElement): String {
        val className: String? =
            stackTraceElement.className
        val fileName: String? =
            stackTraceElement.fileName
        val methodName: String? =
            stackTraceElement.methodName
        val lineNumber: Int =
            stackTraceElement.lineNumber
        // The fields are joined with no separators, e.g. FileName:A.ktMethodName:runLineNumber12.
        return String.format(
            ("FileName:" + fileName
                    + "MethodName:" + methodName
                    + "LineNumber" + lineNumber)
        )
    }

    /**
     * 记录参数和返回结果
     */
    @JvmStatic
    fun logJson(message: String) {
        // Serializing a plain String gives a quoted JSON string literal, so hello is sent as
        // "hello".
        ApiClient.instance.sendLog(JSON.toJSONString(message))
    }

    /**
     * 记录参数信息
     */
    @JvmStatic
    fun logWithFileInfo(message: String, fileInfo: String) {
        val messageMap: MutableMap<String, String> = HashMap()
        messageMap["message"] = message
        messageMap["fileInfo"] = fileInfo

        // Sends one JSON object with message and fileInfo keys.
        ApiClient.instance.sendLog(JSON.toJSONString(messageMap))
    }
}
