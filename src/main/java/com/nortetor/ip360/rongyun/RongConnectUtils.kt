/*
 * Keeps the current chat user's id, name, avatar and city id in shared mutable fields and runs the
 * RongCloud login chain. getUserNameConnectRong fetches the profile and reads the stored userId,
 * then starts getUserRealName and registerRong. When a response carries datas, getUserRealName
 * calls connectRong. connectRong stores the user fields, registers providers, a route and message
 * types, fetches a token and connects, writing 1 or 0 under rongConnect. isRegisterRong leads to
 * getIsEnabledTask and then to getUserRealName, and each step goes on only when datas.isExit is
 * the string true. Masking helpers for card ids and names and an unread-clearing helper complete
 * the object.
 */
package com.nortetor.ip360.rongyun

import android.annotation.SuppressLint
import android.net.Uri
import com.blankj.utilcode.util.LogUtils
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.bean.PersonalMsgBean
import com.nortetor.ip360.invoices.ConnectCallBack
import com.nortetor.ip360.utils.HttpClient
import com.nortetor.ip360.utils.MmkvHelper
import com.nortetor.ip360.utils.SpUtils
import com.nortetor.ip360.utils.ValidateUtils
import com.nortetor.ip360.utils.h1.HttpCallback
import com.nortetor.ip360.utils.h1.HttpHelper
import app.api.ApiCallback
import app.api.ApiClient
import app.api.ApiResponse
import app.config.UrlConstants
import app.userinfo.PersonalMsgHolder
import io.rong.imkit.RongIM
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.extension.RongExtensionManager
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import org.apache.http.Header
import org.json.JSONObject
import java.text.DecimalFormat

object RongConnectUtils {

    // 存储当前APP的融云用户信息
    @JvmField var currentUserId = ""
    @JvmField var currentName = ""  // 用户姓名
    @JvmField var currentPortraitUri = ""  // 用户头像
    @JvmField var currentCityId = ""  // 登录用户地域id

    // the callers read and set these through accessor calls
    fun getCurrentUserId() = currentUserId
    /**
     * These getters return empty strings until connectRong has stored a user.
     */
    fun getCurrentName() = currentName
    fun getCurrentPortraitUri() = currentPortraitUri
    /**
     * connectRong does not set the city id, so it changes only through this setter.
     */
    fun setCurrentCityId(cityId: String) {
        currentCityId = cityId
    }

    /**
     * 清除未读消息
     */
    fun clearUnReadMessageCount(groupId: String, callBack: (isClear: Boolean) -> Unit) {
        // Clears the unread status of the group conversation with this id. A null success result
        // is reported as false, and any SDK error also reports false, so callers see true only
        // when the SDK returns true.
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.GROUP,groupId, object : RongIMClient.ResultCallback<Boolean>(){
            override fun onSuccess(result: Boolean?) {
                LogUtils.d("清除消息成功=========${result}")
                callBack(result ?: false)
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                callBack(false)
            }

        })
    }


    /**
     * 融云替换用户信息及连接
     */
    fun connectRong(userId: String, name: String, portraitUri: String) {

        // 存储当前用户融云信息
        currentUserId = userId
        // The fields are stored before any network work, so the getters show the new user even if
        // the token request or the connection later fails.
        currentName = name
        currentPortraitUri = portraitUri

        // 融云连接信息
        RongIM.getInstance().currentUserInfo = UserInfo(userId, name, Uri.parse(portraitUri))

        // 融云连接状态监听
        RongIM.setConnectionStatusListener { it ->
            LogUtils.d("链接状态监听===" + it.message)
        }

        // 注册自定义消息类型
        RongConfigCenter.conversationConfig().addMessageProvider(EntrustMessageProvider())

        // 注册自定义消息内容
        RongExtensionManager.getInstance().extensionConfig = FileExtensionConfig()
        // Registers CustomMessage so the SDK can handle it; MyConversationActivity repeats the
        // same registration before it sends.
        val messages: MutableList<Class<out MessageContent?>> = ArrayList()
        messages.add(CustomMessage::class.java)
        RongIMClient.registerMessageType(messages)

        // 设置页面跳转
        RouteUtils.registerActivity(
            RouteUtils.RongActivityType.ConversationActivity,//会话页面
            RongDetailsActivity::class.java//相应跳转的activity
        )

        // 融云替换文字消息拦截
        RongConfigCenter.conversationConfig()
            .replaceMessageProvider(
                TextMessageItemProvider::class.java,
                MyTextMessageProvider()
            )


        // 获取融云的token
        val url = "https://api-cn.ronghub.com/user/getToken.json"
        // Form fields for the token request are userId, name and an avatar URL. Everything after
        // the first ".png?" is removed, and ".png" is put back. Example: a.png?x=1 becomes a.png,
        // while a URL without ".png?" goes through unchanged.
        val map: MutableMap<String, String> = HashMap()
        map["userId"] = userId
        map["name"] = name
        if (!portraitUri.contains(".png?")) {
            map["portraitUri"] = portraitUri
        } else {
            val split = portraitUri.split(".png?")
            if (split.size > 0) {
                map["portraitUri"] = split?.get(0) + ".png"
                LogUtils.d("头像===" + map["portraitUri"])
            } else {
                map["portraitUri"] = portraitUri
            }
        }

        LogUtils.d("头像===" + portraitUri)
        // The token service's JSON token field is passed to RongIM.connect. If the field is
        // missing, optString gives an empty string, which is then passed on.
        HttpHelper.postForm(url, map, object : HttpCallback {
            override fun onSuccess(body: String?) {
                val json = JSONObject(body)
                val token = json.optString("token")
                // The connection result is stored through MmkvHelper under key rongConnect with
                // the rongYun argument: 0 on error, 1 on success.
                RongIM.connect(
                    token,
                    object : RongIMClient.ConnectCallback() {
                        override fun onDatabaseOpened(databaseOpenStatus: RongIMClient.DatabaseOpenStatus?) {
                            LogUtils.d("融云链接打开")
                        }

                        override fun onError(errorCode: RongIMClient.ConnectionErrorCode?) {
                            LogUtils.d("融云链接失败")

                            MmkvHelper.putString("rongConnect","0", "rongYun")
                        }

                        override fun onSuccess(userId: String?) {
                            LogUtils.d("融云链接成功")

                            MmkvHelper.putString("rongConnect","1","rongYun")
                        }
                    })


            }

            // A failed token request also stores 0, so the flag is 0 whenever either the token
            // step or the connect step fails.
            override fun onFailure(e: Exception?) {
                LogUtils.d("融云token获取失败===" + e?.message)
                MmkvHelper.putString("rongConnect","0", "rongYun")
            }
        })


    }

    /**
     * 获取当前登录用户是否可以聊天
     */
    fun getIsEnabledTask(
        userId: String,
        portraitUri: String
    ) {

        // Goes on to getUserRealName only if datas.isExit is the string true. A missing datas
        // object, any other value or a failed request ends the chain with no result.
        val params = HashMap<String, String>()
        params["userId"] = userId
        HttpClient.getWithParams(
            UrlConstants.IS_ENABLED_TASK,
            params,
            object : ConnectCallBack {
                override fun onSuccess(response: String?) {
                    response?.let { jsonStr ->
                        JSONObject(jsonStr).let {
                            val datas = it.optJSONObject("datas")
                            if (datas?.optString("isExit") == "true"){
                                getUserRealName(userId,portraitUri)
                            }
                        }
                    }
                }

                override fun onFailure(e: Exception?) {
                }
            })


    }

    /**
     *  遮盖身份证号中间部分
     */
    fun getMCardId(cardId: String): String {
        // Keeps the first four and last four characters and stars the rest. Example:
        // 11010519900101123X (18 characters) gives 1101**********123X. For a length of 8 or less
        // every index meets one of the two conditions, so the input comes back unchanged.
        val stringBuffer = StringBuffer()
        for (i in cardId.indices) {
            if (i < 4 || i >= cardId.length - 4) {
                stringBuffer.append(cardId[i])
            } else {
                stringBuffer.append("*")
            }
        }
        return stringBuffer.toString()
    }

    /**
     *  遮盖名字中间部分
     */
    fun getMName(name: String): String {
        // With three or more characters the first and last are kept and the middle is starred, so
        // ABCD gives A**D. With fewer, every character but the last is starred: AB gives *B, one
        // character is returned unchanged and an empty name returns empty.
        val stringBuffer = StringBuffer()
        if (name.length >= 3) {
            for (i in name.indices) {
                if (i == 0 || i == name.length - 1) {
                    stringBuffer.append(name[i])
                } else {
                    stringBuffer.append("*")
                }
            }
        } else {
            for (i in 0 until name.length - 1) {
                stringBuffer.append("*")
            }
            if (name.isNotEmpty()) stringBuffer.append(name[name.length - 1])
        }
        return stringBuffer.toString()
    }

    /**
     * 得到用户的信息,连接融云
     */
    fun getUserNameConnectRong() {
        // Goes on only when the profile response is not empty and its code is 200; any other case,
        // or a failed request, does nothing.
        ApiClient.getInstance().getPersonalMsg(object : ApiCallback {
            @SuppressLint("SetTextI18n")
            override fun onApiResult(statusCode: Int, msg: String, response: ApiResponse) {
                val userinfo = response as PersonalMsgBean
                if (!ValidateUtils.isEmpty(userinfo)) {
                    if (userinfo.code == 200) {
                        // Caches the profile in PersonalMsgHolder before the chat setup starts.
                        PersonalMsgHolder.personalMsg = userinfo

                        // userId is read through SpUtils.getParam with IP360_user_key and userId,
                        // not taken from the profile, and is turned into a string.
                        var userId =
                            SpUtils.getParam(
                                MyApplication.getInstance(),
                                "IP360_user_key",
                                "userId",
                                2
                            )
                                .toString() + ""
                        val portraitUri = userinfo.datas.headPortraitPath
                        // 调用接口
                        getUserRealName(userId,portraitUri)
                        // registerRong is called right after getUserRealName starts, without
                        // waiting for its callback.
                        registerRong(userId)



                    }
                }
            }

            override fun onApiResultFailure(
                statusCode: Int,
                headers: Array<Header>,
                responseBody: ByteArray,
                error: Throwable
            ) {
            }
        })
    }

    /**
     * 获取身份信息
     */
    fun getUserRealName(
        userId: String,
        portraitUri: String
    ){

        val params = HashMap<String, String>()
        params["userId"] = userId
        HttpClient.getWithParams(
            UrlConstants.GET_USER_REAL_NAME,
            params,
            object : ConnectCallBack {
                override fun onSuccess(response: String?) {
                    response?.let { jsonStr ->
                        JSONObject(jsonStr).let {
                            // Returns early when datas is missing. realName becomes the chat
                            // display name and is an empty string if the field is absent.
                            val datas = it.optJSONObject("datas") ?: return@let
                            val realName = datas.optString("realName")
                            val cardId = datas.optString("cardId")
                            val userType = datas.optString("userType")
                            connectRong(userId, realName, portraitUri)
                        }
                    }
                }

                override fun onFailure(e: Exception?) {
                }
            })

    }

    /**
     * 是否注册融云
     */
    fun isRegisterRong(
        userId: String,
        name: String,
        portraitUri: String
    ){
        // Entry to the check chain: goes on to getIsEnabledTask only when datas.isExit is the
        // string true.
        val params = HashMap<String, String>()
        params["userId"] = userId
        HttpClient.getWithParams(
            UrlConstants.IS_REGISTER_RONG,
            params,
            object : ConnectCallBack {
                override fun onSuccess(response: String?) {
                    response?.let { jsonStr ->
                        JSONObject(jsonStr).let {
                            val datas = it.optJSONObject("datas")
                            if (datas?.optString("isExit") == "true"){
                                getIsEnabledTask(userId,portraitUri)
                            }
                        }
                    }
                }

                override fun onFailure(e: Exception?) {
                }
            })

    }

    /**
     * 单个用户注册融云
     */
    fun registerRong(
        userId: String,
    ){
        // Sends userId to REGISTER_RONG. Both callbacks are empty, so nothing here reports success
        // or failure.
        val params = HashMap<String, String>()
        params["userId"] = userId
        HttpClient.getWithParams(
            UrlConstants.REGISTER_RONG,
            params,
            object : ConnectCallBack {
                override fun onSuccess(response: String?) {
                }

                override fun onFailure(e: Exception?) {
                }
            })
    }



}

/**
 * Formats numbers with exactly two decimals, for example 3.14159 becomes 3.14 and 2 becomes 2.00.
 */
val decimalFormat = DecimalFormat("0.00")
