/*
 * Runs a chain of server and messaging calls, started from the send button set up in initView:
 * create a group, add a member to it, send a custom entrust message to chosen members, then query
 * the group's members and open the details screen. Each step starts only from the previous step's
 * success callback, and a failure just logs and ends the chain. createGroup, joinGroup and
 * getGroupPersons each rebuild the same group ID from the "userId" intent extra, so all of them
 * must read the same extra. initView also places a RongListFragment in the layout's parent
 * container.
 */
package com.nortetor.ip360.rongyun

import android.content.Intent
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.entrust.EntrustDetailsActivity
import com.nortetor.ip360.utils.h1.HttpCallback
import com.nortetor.ip360.utils.h1.HttpHelper
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

class RongTestActivity : BaseWhiteActivity() {

    // 创建群组
    fun createGroup() {
        // A missing "userId" extra becomes an empty string rather than null, so the request still
        // goes out. For example, userId "42" gives group ID "group42v8228", and with no extra it
        // gives "groupv8228".
        val userId = intent?.getStringExtra("userId") ?: ""
        val name = intent?.getStringExtra("name")
        val portraitUri = intent?.getStringExtra("portraitUri")
        val map = HashMap<String, String>()
        map["userId"] = userId
        map["groupId"] = "group" + userId + "v8228"
        map["groupName"] = "委托取证"//群名称
        HttpHelper.shared.postForm(
            "https://api-cn.ronghub.com/group/create.json",
            map,
            object : HttpCallback {
                override fun onSuccess(success: String?) {
                    // The join runs only after the create call succeeds. Failures are logged, and
                    // the chain just stops.
                    joinGroup()
                    LogUtils.d("创建群成功" + success)
                }

                override fun onFailure(message: Exception?) {
                    LogUtils.e("创建群失败", message)
                }
            })
    }

    // 加入群组
    fun joinGroup() {
        val userId = intent?.getStringExtra("userId") ?: ""
        val name = intent?.getStringExtra("name")
        val portraitUri = intent?.getStringExtra("portraitUri")
        val map = HashMap<String, String>()
        // The member added here is the fixed ID "8228", not the intent's user. The user was
        // already named as the creator in createGroup, and the group ID is built exactly as it is
        // there.
        map["userId"] = "8228"
        map["groupId"] = "group" + userId + "v8228"
        map["groupName"] = "委托取证"//群名称
        HttpHelper.shared.postForm(
            "https://api-cn.ronghub.com/group/join.json",
            map,
            object : HttpCallback {
                override fun onSuccess(success: String?) {
                    // The group ID is rebuilt from the intent the same way as in the request
                    // above, so the message goes to the group that was just joined.
                    sendGroupMessage("group" + userId + "v8228")
                    LogUtils.d("加入群成功" + success)
                }

                override fun onFailure(message: Exception?) {
                    LogUtils.e("加入群失败", message)
                }
            })
    }

    /**
     * 发送群组消息，指定部分人可见
     * */
    fun sendGroupMessage(groupId: String) {
        // Every field of the message is a fixed value, so each run sends the same entrust card
        // whatever the intent holds.
        val messageContent = CustomMessage()
        messageContent.setEntrustTitle("卡塔尔世界杯录像取证任务委托")
        messageContent.setEntrustPrice("400")
        messageContent.setEntrustType("录像取证 20分钟")
        messageContent.setEntrustStartTime("2022年11月23日 09：00")
        messageContent.setEntrustEndTime("2022年11月24日 09：00")
        messageContent.setEntrustLocation("北京市·朝阳区")
        messageContent.setEntrustNeed("卡塔尔世界杯，针对中国队VS美国队全程录像2小时，保证取证中无晃动，画质高清")

        // This is a directional send, so only these two IDs receive the message, even if the group
        // holds other members.
        val userIds = arrayOf(
            "8297",
            "8228"
        )//接收消息用户的 ID。
        RongIMClient.getInstance().sendDirectionalMessage(
            Conversation.ConversationType.GROUP, // 会话类型
            groupId,  // 目标会话的 ID
            messageContent, // 消息内容
            userIds,// 接收消息用户的 ID
            "", // 推送的具体内容
            "", // 推送的消息内容
            object : IRongCallback.ISendMessageCallback {
                override fun onAttached(message: Message?) {
                }

                // The member query is asynchronous and the details screen opens at once.
                // Navigation does not wait for, or depend on, the query's result. The group ID is
                // passed as "targetId".
                override fun onSuccess(message: Message?) {

                    LogUtils.d("发送群组信息==成功" + message)
                    getGroupPersons()
                    startActivity(
                        Intent(this@RongTestActivity, EntrustDetailsActivity::class.java)
                            .putExtra("targetId", groupId))
                }

                // A send error is only logged. No screen opens and no member query runs.
                override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {

                    LogUtils.d("发送群组信息==失败" + message)
                }
            })
    }

    // 获取群组成员列表
    fun getGroupPersons() {
        val userId = intent?.getStringExtra("userId") ?: ""
        val name = intent?.getStringExtra("name")
        val portraitUri = intent?.getStringExtra("portraitUri")
        val map = HashMap<String, String>()
        // The group ID is the only parameter, and the member list that comes back is only logged.
        map["groupId"] = "group" + userId + "v8228"
        HttpHelper.shared.postForm(
            "https://api-cn.ronghub.com/group/user/query.json",
            map,
            object : HttpCallback {
                override fun onSuccess(success: String?) {
                    LogUtils.d("查询群成功" + success)
                }

                override fun onFailure(message: Exception?) {
                }
            })
    }

    // 发送会话信息
    fun sendMessage() {
        val userId = intent?.getStringExtra("userId") ?: ""
        val name = intent?.getStringExtra("name")
        val portraitUri = intent?.getStringExtra("portraitUri")
        val map = HashMap<String, String>()
        map["fromUserId"] = userId
        // The recipient is chosen so that the sender never writes to itself. Any user other than
        // "8297" sends to "8297", and "8297" sends to "8228".
        if (userId != "8297") {
            map["toUserId"] = "8297"
        }else{
            map["toUserId"] = "8228"
        }
        map["objectName"] = "TxtMsg"
        val content = RongContentBean("测试标题","测试描述")
        val gson = Gson()
        // The content field holds the JSON form of RongContentBean, sent as a string field inside
        // the form body.
        map["content"] = gson.toJson(content)
        map["pushContent"] = "测试消息"
        map["pushData"] = "test"
        HttpHelper.shared.postForm(
            "https://api-cn.ronghub.com/message/private/publish.json",
            map,
            object : HttpCallback {
                override fun onSuccess(success: String?) {
                    LogUtils.d("发送成功")
                }

                override fun onFailure(message: Exception?) {
                }
            })
    }

    override fun setLayout(): Int = R.layout.activity_rong_main

    override fun initView() {
        supportFragmentManager.beginTransaction().apply { add(R.id.mRongMainParent, RongListFragment()); commit() }
        findViewById<TextView>(R.id.mRongMainSend)?.apply {
            setOnClickListener {
                // Each tap starts the whole chain again from group creation.
                createGroup()
            }
        }
    }

    override fun initData() {

    }

    override fun setTitle(): String {
        return "在线沟通"
    }
}
