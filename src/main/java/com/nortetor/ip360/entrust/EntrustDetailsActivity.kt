/*
 * Shows one task, loaded by the "taskId" intent extra, and lets the user grab it, cancel it, or
 * open a group chat about it. initView wires the three buttons and calls getTaskDetail; its
 * success stores mBean and chains taskEvidencePayInfo to fill the evidence-type and money rows.
 * Grabbing needs a city code, taken from the "locationCityId" extra or, if that is empty, found
 * through the permission request, then locate, then grabTask. The send button builds a group id
 * and either opens the chat at once, when MMKV holds that group, or creates and joins the group
 * first. mBean is shared by nearly every handler and stays null until the detail request succeeds.
 */
package com.nortetor.ip360.entrust

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import app.config.UrlConstants
import app.dialog.DialogHelper
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.entrust.bean.EntrustOrderBean
import com.nortetor.ip360.entrust.bean.TaskConfirmBean
import com.nortetor.ip360.invoices.ConnectCallBack
import com.nortetor.ip360.rongyun.CustomMessage
import com.nortetor.ip360.rongyun.RongConnectUtils
import com.nortetor.ip360.rongyun.RongDetailsActivity
import com.nortetor.ip360.utils.HttpClient
import com.nortetor.ip360.utils.MmkvHelper
import app.toast.ToastUtil
import com.nortetor.ip360.utils.h1.HttpCallback
import com.nortetor.ip360.utils.h1.HttpHelper
import com.nortetor.ip360.utils.location.LocationCodeListener
import com.nortetor.ip360.utils.location.LocationProvider
import com.nortetor.ip360.utils.location.LocationProviderFactory
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import kotlinx.android.synthetic.main.activity_entrust_details.*
import java.text.DecimalFormat
import java.util.HashMap
import org.json.JSONObject

/**
 * description: 委托任务详情
 */
class EntrustDetailsActivity : BaseWhiteActivity(){
    /**
     * Read from the intent in initView. When true, the send button stays hidden even after the
     * detail shows that someone has taken the task.
     */
    private var isHideSend = false
    /**
     * Turns amounts held in fen into yuan text with two decimals, e.g. 1250 / 100f = 12.5,
     * formatted as "12.50".
     */
    private var decimalFormat= DecimalFormat("0.00")
    /**
     * Built on the first successful grab and reused afterwards. Its confirm listener is replaced
     * on every show.
     */
    private var entrustStateDialog: EntrustGrabStateDialog? = null
    /**
     * Confirmation dialog for cancelling. Kept separate from entrustHintDialog2 so each dialog
     * keeps its own listener and text.
     */
    private var entrustHintDialog: EntrustHintDialog? = null
    /**
     * Hint dialog for the location-mismatch message from grabTask. It is reused, and its title and
     * content are reset on every show.
     */
    private var entrustHintDialog2: EntrustHintDialog? = null
    private var isCancelTask = false
    var isRequestLocation = false
    /**
     * Created on first use, which happens either in locate() or in onDestroy's stop() call.
     */
    private val location: LocationProvider by lazy {
        LocationProviderFactory().createProvider(0)
    }

    /**
     * Task detail parsed from the detail response. Handlers that run before it arrives see null,
     * so status and user-id comparisons fail and most of them do nothing.
     */
    internal var mBean: EntrustOrderBean?=null
    /**
     * City code that gates grabTask. It comes from the intent extra or from locate(), and it must
     * equal mBean.locationCityId exactly before a grab request is sent.
     */
    var entrustCityCode=""
    /**
     * Compared with mBean.userId to decide whether the viewer published the task or is taking it.
     */
    private var currentUserId: String? =""
    /**
     * The other party in the chat. The send handler sets it before createGroup, so joinGroup and
     * sendGroupMessage forward the value set by the latest click.
     */
    internal var toUserId=""
    override fun setLayout(): Int {
        return R.layout.activity_entrust_details
    }

    override fun initData() {


    }

    override fun setTitle(): String {
        return "任务详情"
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Defaults to false when the extra is missing or the intent is null.
        isHideSend=intent?.getBooleanExtra("isHideSend",false)?:false
        currentUserId= MyApplication.getInstance().userId
        //抢单
        mEntrustDetailsGrab?.setOnClickListener {
            //防双击
            if (ToastUtil.isFastClick(1000))return@setOnClickListener
            // Only status "1" can be grabbed. Any other status, or a null mBean, ignores the
            // click.
            if (mBean?.status=="1"){
                //--------------- 直接判断地址----------------
               entrustCityCode = intent.getStringExtra("locationCityId") ?: ""
               // With no preset city, the permission and locate path fills entrustCityCode
               // asynchronously and calls grabTask itself.
               if (entrustCityCode.isNullOrEmpty()){
                   //请求定位权限
                   requestLocationPermission()
               }else{
                   grabTask(mBean?.id ?: "")
               }

            }
        }
        //发送消息
        mEntrustDetailsSend?.setOnClickListener {
            //防双击
            if (ToastUtil.isFastClick(1000))return@setOnClickListener
            var targetId=""
            //自己发布的任务点发送消息时是与接单人的群聊天
            if (mBean?.userId==currentUserId){
                //如果接单人不为空则接单人发送消息到群不然不应该点击
                if (mBean?.executeUserId.isNullOrEmpty()){
                    ToastUtil.showShortToast(this,"无人接单，无法发送消息")
                    return@setOnClickListener
                }
                // Group id is "<taskId>_<publisherId>_<executorId>", e.g. task 88, publisher a,
                // executor b gives "88_a_b". The executor branch builds the same string because
                // currentUserId equals executeUserId there, so both parties reach one group.
                targetId="${mBean?.id}_${mBean?.userId}_${mBean?.executeUserId}"
                toUserId = mBean?.executeUserId ?: ""
            }else{
                //自己是接单人发布者发送消息到群时创建群组
                if (mBean?.executeUserId != currentUserId){
                    ToastUtil.showShortToast(this,"您不是该任务的接单人，无法发送消息")
                    return@setOnClickListener
                }
                targetId= "${mBean?.id}_${mBean?.userId}_$currentUserId"
                 toUserId = mBean?.userId ?: ""
            }
            //获取是否加入了群组 -- 如果是自己接单的话一定会加入的  以防群解散了,所有需要请求防止报错
            val targetIds =            //不为空则群组id相同则代表已经添加进入群组
                    MmkvHelper.getString(targetId, "rongGroupIds")
            // A known group goes straight to the chat after clearing its unread count. Any other
            // value goes through createGroup and joinGroup, which end in the same navigation.
            if (targetIds=="1"){
                RongConnectUtils.clearUnReadMessageCount(targetId) {
                }
                val intent = Intent(this, RongDetailsActivity::class.java)
                intent.putExtra("ConversationType", "group")
                intent.putExtra("title", mBean?.name)
                intent.putExtra("toUserId", toUserId)
                intent.putExtra("targetId", targetId)
                // The taskId here comes from this activity's intent extra. joinGroup passes
                // mBean.id instead.
                intent.putExtra("taskId", this@EntrustDetailsActivity.intent?.getStringExtra("taskId")?:"")
                startActivity(intent)
            }else{
                //如果没有群组则创建群组,创建后加入群组成为群组成员
                //创建群组
                createGroup(targetId)
            }



        }
        //取消任务
        mEntrustDetailsTask?.setOnClickListener {
            //防双击
            if (ToastUtil.isFastClick(1000))return@setOnClickListener
            showCancelDialog()
        }

        // Runs after the listeners are attached. The response decides which of the grab, cancel
        // and send buttons become visible.
        getTaskDetail()
        // Hides the send button at once, before the detail response arrives, when the extra asks
        // for it.
        if (isHideSend) {
            mEntrustDetailsSend?.visibility = View.GONE
        }
    }


    /**
     * On grant, locate() runs and ends in grabTask. On denial, only the settings dialog appears
     * and no grab request is made.
     */
    fun requestLocationPermission() {
        AndPermission.with(this)
            .runtime()
            .permission(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
            .onGranted(Action<List<String>> {
                isRequestLocation=false
                locate()
            })
            .onDenied(Action<List<String>> {
                DialogHelper.getInstance().showGoSettingsDialog(this,"您没有开启定位权限！")
            })
            .start()
    }
    /**
     * description: 获取任务详情
     */
    private fun getTaskDetail() {
        val map=HashMap<String,String>()
        // The same "taskId" extra keys the cancel request, so both always target the task shown
        // here.
        val taskId=intent?.getStringExtra("taskId")?:""
        map["taskId"] = taskId
        HttpClient.getWithParams(UrlConstants.TASK_DETAIL, map, object :ConnectCallBack{
            @SuppressLint("SetTextI18n")
            override fun onSuccess(success: String?) {
                if (success != null) {
                    val jsonObject = JSONObject(success)
                    val code = jsonObject.optString("code")
                    // Only code "200" updates the screen. Any other code leaves the previous
                    // content as it was.
                    if (code == "200") {
                        val datas = jsonObject.optString("datas")
                        // An absent "datas" becomes "", for which Gson returns null, so the let
                        // block below is skipped.
                        mBean= Gson().fromJson(datas, EntrustOrderBean::class.java)
                        mBean?.let {
                            //任务的进度
                            taskEvidencePayInfo(it.id)
                            mEDetailsTitle?.text = it.name
                            mEDetailsSTime?.text = it.startTime
                            mEDetailsETime?.text = it.endTime
                            mEDetailsAddress?.text = it.location
                            mEDetailsNeed?.text = it.description
                            //佣金字段的处理
                            mEDetailsFee?.text=this@EntrustDetailsActivity.decimalFormat.format((it.commission/100f))+"元"
                            mEDetailsTotal?.text = it.cost
                            // The publisher gets the cancel button for status "1" or "2". Everyone
                            // else gets the grab button only for status "1".
                            if (mBean?.status=="1"||mBean?.status=="2"){
                                //判断是否是自己的任务如果是 - 可以现实取消任务
                                if (RongConnectUtils.getCurrentUserId()==mBean?.userId){
                                //是自己则可取消任务
                                  mEntrustDetailsTask?.visibility=View.VISIBLE

                                }else if(mBean?.status=="1"){
                                    mEntrustDetailsGrab?.visibility=View.VISIBLE
                                    mEntrustDetailsGrab?.text="抢单"
                                }

                            }
                            // Send is shown only once an executor id exists and the extra has not
                            // hidden it.
                            if (!mBean?.executeUserId.isNullOrEmpty()&&!isHideSend){
                                mEntrustDetailsSend?.visibility=View.VISIBLE
                            }else{
                                mEntrustDetailsSend?.visibility=View.GONE
                            }
                        }
                    }

                }
            }

            override fun onFailure(message: Exception?) {
                // On failure only the hide flag is applied again; the detail fields keep whatever
                // they showed.
                if (isHideSend) {
                    mEntrustDetailsSend?.visibility = View.GONE
                }
            }
        })
    }

    private fun taskEvidencePayInfo(taskId: String) {
        val map=HashMap<String,String>()
        map["taskId"]=taskId
        HttpClient.getWithParams(UrlConstants.TASK_EVIDENCE_PAY_INFO, map, object : ConnectCallBack {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(success: String?) {
                if (success != null) {
                    val jsonObject = JSONObject(success)
                    val code = jsonObject.optString("code")
                    if (code == "200") {
                        val datas = jsonObject.optString("datas")
                        val confirmBean = Gson().fromJson(datas, TaskConfirmBean::class.java)
                        confirmBean?.let {
                            // Chooses the wording: "50001" shows photo evidence counted in 条,
                            // "50002" shows audio in minutes, and every other code shows video in
                            // minutes.
                            when(mBean?.productCode){
                                "50001" ->{
                                    mEDetailsType?.text="拍照取证"
                                    mEDetailsTypeCount.text="${mBean?.getAmount()}条"
                                    // The overage part appears only when beyondDuration is neither
                                    // empty nor "0". For example, amount 10 with beyond 3 gives
                                    // "拍照取证10条，超出3条" and a second count of "3条".
                                    if (!mBean?.beyondDuration.isNullOrEmpty()&&mBean?.beyondDuration!="0"){
                                        mEDetailsPDetail?.text="拍照取证${mBean?.getAmount()}条，超出${mBean?.beyondDuration}条"
                                        mEDetailsTypeCount2?.text="${mBean?.beyondDuration}条"
                                    }else{
                                        mEDetailsPDetail?.text="拍照取证${mBean?.getAmount()}条"
                                        mEDetailsTypeCount2?.text="0条"
                                    }

                                }
                                "50002" ->{
                                    mEDetailsType?.text="录音取证"
                                    mEDetailsTypeCount.text="${mBean?.getAmount()}分钟"
                                    if (!mBean?.beyondDuration.isNullOrEmpty()&&mBean?.beyondDuration!="0"){
                                        mEDetailsPDetail?.text="录音取证${mBean?.getAmount()}分钟，超出${mBean?.beyondDuration}分钟"
                                        mEDetailsTypeCount2.text="${mBean?.beyondDuration}分钟"
                                    }else{
                                        mEDetailsPDetail?.text="录音取证${mBean?.getAmount()}分钟"
                                        mEDetailsTypeCount2.text="0分钟"
                                    }

                                }
                                else ->{
                                    mEDetailsType?.text="录像取证"
                                    mEDetailsTypeCount.text="${mBean?.getAmount()}分钟"
                                    if (!mBean?.beyondDuration.isNullOrEmpty()&&mBean?.beyondDuration!="0"){
                                        mEDetailsPDetail?.text="录像取证${mBean?.getAmount()}分钟，超出${mBean?.beyondDuration}分钟"
                                        mEDetailsTypeCount2.text="${mBean?.beyondDuration}分钟"
                                    }else{
                                        mEDetailsPDetail?.text="录像取证${mBean?.getAmount()}分钟"
                                        mEDetailsTypeCount2.text="0分钟"
                                    }

                                }
                            }
                            //任务入账金额和总佣金
                            mEDetailsPDetailMoney?.text=decimalFormat.format((confirmBean.repayAccount?:0L)/100f)+"元"
                            mEDetailsTotal?.text=decimalFormat.format(((confirmBean.repayAccount?:0L)+(confirmBean.repayCommission?:0L))/100f)+"元"
                        }

                    }

                }
            }

            // Failure is ignored, so the rows keep the values from the detail response.
            override fun onFailure(message: Exception?) {

            }
        })
    }

    /**
     * description: 取消任务
     */
    private fun cancelTask(taskAction: String) {
        // Cancelling reuses the TASK_ACTION endpoint that grabbing uses. Here it sends no
        // locationCityId, only the task id and the action.
        val map=HashMap<String,String>()
        val taskId=intent?.getStringExtra("taskId")?:""
        map["taskId"] = taskId

        map["taskAction"]=taskAction
        HttpClient.getWithParams(UrlConstants.TASK_ACTION, map, object :ConnectCallBack{
            override fun onSuccess(success: String?) {
                if (success != null) {
                    val jsonObject = JSONObject(success)
                    val code = jsonObject.optString("code")
                    if (code == "200") {
                        // Only action "7", the one passed by showCancelDialog, gives success
                        // feedback. A non-200 code gives none.
                        if (taskAction == "7") {
                            ToastUtil.showShortToast(this@EntrustDetailsActivity,"取消成功")
                            mEntrustDetailsTask?.text="抢单"
                            // The button is hidden and the detail is not reloaded, so the other
                            // fields keep their state from before the cancel.
                            mEntrustDetailsTask?.visibility=View.GONE
                        }
                    }

                }
            }

            override fun onFailure(message: Exception?) {
                ToastUtil.showShortToast(this@EntrustDetailsActivity,"取消失败，请稍后重试")
            }
        })
    }

    /**
     * description: 任务领取结果弹框 -- 领取取证任务成功给用户一个提示
     */
    private fun showGrabStateDialog() {
        // The dialog is reused, and its confirm handler does nothing beyond closing.
        if (entrustStateDialog == null) {
            entrustStateDialog = EntrustGrabStateDialog(this)
        }
        entrustStateDialog?.setConfirmClickListener(object :
                EntrustGrabStateDialog.GrabConfirmClickListener {
            override fun onConfirm() {


            }


        })
        entrustStateDialog?.show()

    }


    /**
     * description: 抢单
     */
    private fun grabTask(taskId:String,taskAction:String="1") {
        LogUtils.d("========"+entrustCityCode+":::"+mBean?.locationCityId)

        // Requires an exact string match. For example, "1234" against a task code of "123456" is
        // refused with the hint, even though one contains the other.
        if (!entrustCityCode.isNullOrEmpty() && entrustCityCode == mBean?.locationCityId) {
            val map=HashMap<String,String>()
            map["locationCityId"]=entrustCityCode
            map["taskId"] = taskId
            map["taskAction"]=taskAction
            HttpClient.getWithParams(UrlConstants.TASK_ACTION, map, object :ConnectCallBack{
                override fun onSuccess(success: String?) {
                    if (success != null) {
                        val jsonObject = JSONObject(success)
                        val code = jsonObject.optString("code")
                        if (code == "200") {
                            // After success the grab button is hidden, the IM connection is
                            // started and the result dialog is shown.
                            mEntrustDetailsGrab?.visibility=View.GONE
                            //抢单成功连接融云
                            RongConnectUtils.getUserNameConnectRong()
                            showGrabStateDialog()

                            // Reloads the detail so the new executor id makes the send button
                            // appear.
                            getTaskDetail()
                        }

                    }
                }

                override fun onFailure(message: Exception?) {
                    ToastUtil.showShortToast(this@EntrustDetailsActivity,"抢单失败，请稍后重试")
                }
            })
        }else{
            showHintDialog("温馨提示", "当前位置与取证位置不匹配，无法抢单！")
        }


    }

    /**
     * description: 提示弹框
     */
    private fun showHintDialog(title:String,content:String) {
        // Shown before the title and content are set, so each call replaces whatever the previous
        // message left.
        if (entrustHintDialog2 == null) {
            entrustHintDialog2 = EntrustHintDialog(this, true)
        }
        entrustHintDialog2?.setConfirmClickListener(object :
                EntrustHintDialog.ConfirmClickListener {
            override fun onConfirm() {


            }


        })
        entrustHintDialog2?.show()
        entrustHintDialog2?.setTitle(title)
        entrustHintDialog2?.setContent(content)
    }

    /**
     * description: 取消任务弹框
     */
    private fun showCancelDialog() {

        if (entrustHintDialog == null) {
            entrustHintDialog = EntrustHintDialog(this, true)
        }
        entrustHintDialog?.setConfirmClickListener(object :
                EntrustHintDialog.ConfirmClickListener {
            override fun onConfirm() {
                // Confirming always sends action "7" for the task from the intent extra.
                cancelTask("7")
            }

        })
        entrustHintDialog?.show()
        //自己发布的任务
        if (currentUserId == mBean?.userId) {
            //任务未被领取
            if (mBean?.status == "1")
                entrustHintDialog?.showTwoContent("您确定取消当前任务？", "您的任务尚未有人领取，关闭任务后费用将自动退回至账户余额")
            else
            //自己的任务已被领取
                entrustHintDialog?.showTwoContent("您确定取消当前任务？", "您的任务尚已有人领取，关闭任务后费用将自动退回至账户余额")
        } else {
            entrustHintDialog?.showTwoContent("您确定取消当前任务？", "任务取消后，订单将被释放到抢单池")

        }
        entrustHintDialog?.setTitle("取消任务")
        // Called after the content is set so the alignment applies to the text just shown.
        entrustHintDialog?.setContentGravity()
    }

    @SuppressLint("SetTextI18n")
    private fun getPrice() {
        val map:HashMap<String,String> = HashMap()
        map["productCode"] = mBean?.productCode ?: ""
        //分钟转化为秒上传
        when(mBean?.productCode){
            "50002","50003"->{
                map["amount"] = ((mBean?.amount?:"0").toInt() * 60).toString()
                map["beyondDuration"] = ((mBean?.beyondDuration ?:"0").toInt()* 60).toString()
            }
            else->{
                map["amount"] = mBean?.getAmount().toString()
                map["beyondDuration"] = mBean?.getBeyondDuration().toString()
            }
        }

        map["commission"] = mBean?.getCommission().toString()
        HttpClient.postWithParams(UrlConstants.TASK_PRICE,map, object :ConnectCallBack{


            override fun onSuccess(success: String?) {
                if (success != null) {
                    val jsonObject = JSONObject(success)
                    val code = jsonObject.optString("code")
                    if (code == "200") {
                        val datas = jsonObject.optJSONObject("datas")
                        val payPrice = datas.optLong("awardPrice")
                        val taskPrice = datas.optLong("tradePrice")
                        val payAmout = datas.optLong("payAmout")
                        val payFee = datas.optLong("commission")

                        when(mBean?.productCode) {
                            //拍照取证
                            "50001"->{
                                mEDetailsType?.text="拍照取证${mBean?.getAmount()}条"
                                //超出时显示 计算超出的费用
                                if (!mBean?.beyondDuration.isNullOrEmpty()&&mBean?.beyondDuration!="0"){
                                    mEDetailsPDetail?.text="拍照取证${mBean?.getAmount()}条，超出${mBean?.beyondDuration}条   "+decimalFormat.format(taskPrice/100f)+"元"
                                }else{

                                    mEDetailsPDetail?.text="拍照取证${mBean?.getAmount()}条   "+decimalFormat.format(taskPrice/100f)+"元"

                                }

                            }
                            //录音
                            "50002"->{
                                mEDetailsType?.text="录音取证${mBean?.getAmount()}分钟"
                                //超出时显示 计算超出的费用
                                if (!mBean?.beyondDuration.isNullOrEmpty()&&mBean?.beyondDuration!="0"){

                                    mEDetailsPDetail?.text="录音取证${mBean?.getAmount()}分钟，超出${mBean?.beyondDuration}分钟   "+decimalFormat.format(taskPrice/100f)+"元"
                                }else{

                                    mEDetailsPDetail?.text="录音取证${mBean?.getAmount()}分钟      "+decimalFormat.format(taskPrice/100f)+"元"

                                }


                            }
                            //录像
                            else ->{

                                mEDetailsType?.text="录像取证${mBean?.getAmount()}分钟"
                                //超出时显示 计算超出的费用
                                if (!mBean?.beyondDuration.isNullOrEmpty()&&mBean?.beyondDuration!="0"){

                                    mEDetailsPDetail?.text="录像取证${mBean?.getAmount()}分钟，超出${mBean?.beyondDuration}分钟   "+decimalFormat.format(taskPrice/100f)+"元"
                                }else{

                                    mEDetailsPDetail?.text="录像取证${mBean?.getAmount()}分钟      "+decimalFormat.format(taskPrice/100f)+"元"

                                }

                            }
                        }
                        mEDetailsTotal?.text=decimalFormat.format(payAmout/100f)+"元"


                    }
                }
            }

            override fun onFailure(message: Exception?) {
            }
        })
    }


    private fun createGroup(targetId:String) {
        // 参数
        val paramMap = HashMap<String, String>()
        // The user posted here becomes the creator and, per the existing note, a member of the
        // group. Only the other party is joined afterwards.
        paramMap.put("userId", currentUserId?:"")  // 融云创建群组后默认加入该群，必传
        paramMap.put("groupId", targetId)  // 群组ID，必传
        paramMap.put("groupName", mBean?.name?:"")  // 群组名称，必传

        // 请求
        HttpHelper.shared.postForm("https://api-cn.ronghub.com/group/create.json", paramMap, object : HttpCallback{
            override fun onSuccess(success: String?) {
                //1.自己是接单人和被邀请人
                //2.自己是被发布人邀请人
                val entrustUserId = if (currentUserId == mBean?.userId) mBean?.executeUserId else mBean?.userId
                // Runs only after creation succeeds. A creation failure stops at the toast and
                // records nothing in MMKV.
                joinGroup(currentUserId?:"", targetId, entrustUserId?:"0",mBean?.name?:"")
                LogUtils.d("创建群成功${success}")
            }

            override fun onFailure(message: Exception?) {
                ToastUtil.showShortToast(this@EntrustDetailsActivity,"请求失败，请重试")
            }
        })
    }

    /**
     * description:加入群聊
     */
    fun joinGroup(myId:String,groupId:String,userId:String,groupName:String) {
        val paramMap = HashMap<String, String>()
        paramMap.put("userId", userId)  // 要拉取群的用户id
        paramMap.put("groupId", groupId)  // 群组ID
        paramMap.put("groupName", groupName)  // 群组名字

        // 请求
        HttpHelper.shared.postForm("https://api-cn.ronghub.com/group/join.json", paramMap, object : HttpCallback{

            override fun onSuccess(success: String?) {
                LogUtils.d("加入群成功${success}")

                // Records the group so later send clicks skip creation and joining and open the
                // chat directly.
                MmkvHelper.putString(groupId,"1","rongGroupIds")
                RongConnectUtils.clearUnReadMessageCount(groupId) {
                }
                val intent = Intent(this@EntrustDetailsActivity, RongDetailsActivity::class.java)
                intent.putExtra("ConversationType", "group")
                intent.putExtra("title", mBean?.name)
                intent.putExtra("toUserId", toUserId)
                intent.putExtra("targetId", groupId)
                // Unlike the direct path in initView, the task id here comes from mBean, not from
                // the intent extra.
                intent.putExtra("taskId", mBean?.id)
                startActivity(intent)

            }

            override fun onFailure(message: Exception?) {
                ToastUtil.showShortToast(this@EntrustDetailsActivity,"请求失败，请重试")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops location updates so that no callback reaches grabTask after the screen is gone.
        location.stop()
    }
    /**
     * description: 获取最新定位后按定位城市抢单
     */
    fun locate() {

        //获取最新的定位数据
        location.startWithCodeListener(MyApplication.getInstance(), object : LocationCodeListener {
            // May fire more than once. The early returns below stop a repeated grab once
            // entrustCityCode is set and the new code matches it.
            override fun location(
                myAddress: String?,
                myLatitude: Double?,
                myLongitude: Double?,
                myProvince: String?,
                myCity: String?,
                myDistrict: String?,
                myProvinceCode: String?,
                myCityCode: String?
            ) {
                // Only a non-empty code other than the text "null" takes this path.
                if (!myCityCode.isNullOrEmpty() &&myCityCode!="null") {
                    LogUtils.d("定位的坐标=="+entrustCityCode+":::"+myCityCode)
                    // Any code equals or contains "", which is why the emptiness check is needed.
                    // For example, after a first fix sets "1234", a later fix of "123456" contains
                    // it and returns without grabbing again.
                    if (entrustCityCode == myCityCode||myCityCode.contains(entrustCityCode)) {
                        if (!entrustCityCode.isNullOrEmpty()) return
                    }
                    currentLocation = myCity ?: ""
                    provinceLocation = myProvince ?: ""
                    provinceCode = myProvinceCode ?: ""
                    cityCode = myCityCode
                    entrustCityCode = cityCode
                    // The four listed municipalities keep the full code and show the district as
                    // the location. Every other city is cut to its first four characters, e.g.
                    // "123456" becomes "1234", when the code is long enough.
                    when (currentLocation) {
                        "上海市", "北京市", "天津市", "重庆市" -> {
                            currentLocation = myDistrict ?: ""
                            RongConnectUtils.setCurrentCityId(cityCode)
                        }
                        else -> {
                            if (cityCode.length>=4) {
                                cityCode=cityCode.substring(0,4)
                                RongConnectUtils.setCurrentCityId(cityCode.substring(0,4))
                                entrustCityCode = cityCode.substring(0, 4)
                            }else{
                                RongConnectUtils.setCurrentCityId(cityCode)
                                entrustCityCode = cityCode
                            }
                        }
                    }
                    // grabTask still demands an exact match with mBean.locationCityId, so a code
                    // cut to four characters must equal the task's code as sent.
                    grabTask(mBean?.id?:"")
                }
                else {
                    //改变定位地址状态
                    if (myCityCode.isNullOrEmpty() || entrustCityCode == myCityCode||myCityCode.contains(entrustCityCode)) {
                        if (!entrustCityCode.isNullOrEmpty()) return
                    }
                    currentLocation = ""
                    provinceLocation = ""
                    provinceCode = ""
                    cityCode = ""
                    RongConnectUtils.setCurrentCityId("")
                    // An empty code always ends in grabTask's mismatch hint, because grabTask
                    // refuses an empty entrustCityCode.
                    entrustCityCode = myCityCode?:""
                    grabTask(mBean?.id?:"")
                }


            }
        })
    }




    /**
     * description :向群里发送信息
     */
    fun sendGroupMessage(myId:String,groupId:String) {
        val message = CustomMessage()
        // When mBean is null, let returns null, and toString turns that into the text "null".
        message.entrustTitle = mBean?.let { (it.name) }.toString()//标题
        // The commission is sent as the raw fen value, not converted to yuan as it is on screen.
        message.entrustPrice = mBean?.let { (it.commission) }.toString()//佣金
        message.entrustState = mBean?.status  //订单状态
        when(mBean?.productCode){
            "50001"-> message.entrustType="拍照取证${mBean?.amount}条"
            "50002"-> message.entrustType="录音取证${mBean?.amount}分钟"
            else-> message.entrustType="录像取证${mBean?.amount}分钟"
        }
        message.entrustStartTime = mBean?.startTime
        message.entrustEndTime = mBean?.endTime
        message.entrustLocation = mBean?.location
        message.entrustNeed = mBean?.description
        message.entrustUserId=mBean?.userId
        message.entrustId=mBean?.id

        // Directional recipients are myId and the other party: the executor when the viewer
        // published the task, otherwise the publisher.
        var target= arrayOf(myId, mBean?.userId)
        if (currentUserId==mBean?.userId){
            target= arrayOf(myId, mBean?.executeUserId?:"")
        }
        LogUtils.d("发送群组信息==gragetId=="+groupId+ Gson().toJson(message))
        val userInfo = UserInfo(RongConnectUtils.getCurrentUserId(),
                RongConnectUtils.getCurrentName(),
                Uri.parse(RongConnectUtils.getCurrentPortraitUri()))
        message.setUserInfo(userInfo);
        LogUtils.d("发送群组信息==yonghu=="+ Gson().toJson(message.userInfo))
        message.setDestruct(true);

        // The message goes to the group but only to the ids in target. The task name is passed for
        // both text arguments.
        RongIMClient.getInstance().sendDirectionalMessage(Conversation.ConversationType.GROUP,
                groupId, message, target, mBean?.name,mBean?.name,object :
                IRongCallback.ISendMessageCallback {
                    override fun onAttached(p0: Message?) {

                    }

                    override fun onSuccess(p0: Message?) {
                        LogUtils.d("发送群组信息==成功"+ p0 +"==gragetId"+groupId)
                        // Success records the group the same way joinGroup does, so later send
                        // clicks go straight to the chat.
                        MmkvHelper.putString(groupId,"1","rongGroupIds")
                        RongConnectUtils.clearUnReadMessageCount(groupId) {
                        }
                        val intent = Intent(this@EntrustDetailsActivity, RongDetailsActivity::class.java)
                        intent.putExtra("ConversationType", "group")
                        intent.putExtra("title", mBean?.name)
                        intent.putExtra("toUserId", toUserId)
                        intent.putExtra("targetId", groupId)

                        // This navigation passes no "taskId" extra, unlike the other two paths
                        // into the chat.
                        startActivity(intent)
                    }

                    // A failed send is only logged; nothing is stored and no screen opens.
                    override fun onError(p0: Message?, p1: RongIMClient.ErrorCode?) {
                        LogUtils.d("发送群组信息==失败"+ p1)
                    }
                })

    }




    fun sendMessage() {
    }

}
