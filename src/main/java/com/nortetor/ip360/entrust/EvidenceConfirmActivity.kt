/*
 * Lets the user review the evidence submitted for a task, then approve or reject it. On start it
 * requests page one of the evidence and the task's pay info, both asynchronously. Page one shows
 * at most four items until "more" is tapped, and each later tap fetches the next page. The pay
 * info fills the requirement and price texts and is kept in mBean so the approve dialog can show
 * the refund total. Approve and reject both go through updateTaskStatus, which closes the screen
 * on code 200.
 */
package com.nortetor.ip360.entrust

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.entrust.bean.EvidenceListBean
import com.nortetor.ip360.entrust.bean.TaskConfirmBean
import com.nortetor.ip360.invoices.ConnectCallBack
import com.nortetor.ip360.rongyun.decimalFormat
import com.nortetor.ip360.utils.HttpClient
import app.toast.ToastUtil
import app.config.UrlConstants
import kotlinx.android.synthetic.main.activity_evidence_confirm.*
import org.json.JSONObject

class EvidenceConfirmActivity : BaseWhiteActivity() {

    /**
     * Read from the intent in initData. If the extra is missing it stays empty and is still sent
     * in every request.
     */
    private var taskId: String = "" //任务id
    private var mBean: TaskConfirmBean? = null
    /**
     * The list the adapter renders. The adapter holds this same instance, so it is changed in
     * place and then followed by notifyDataSetChanged.
     */
    private var mList: java.util.ArrayList<EvidenceListBean> = ArrayList()
    /**
     * The whole of page one, kept so the first "more" tap can expand it without another request.
     */
    private var showList: java.util.ArrayList<EvidenceListBean> = ArrayList()
    /**
     * Stays 1 until the first "more" tap expands page one; after that it is the next page to
     * fetch.
     */
    private var pageNo: Int = 1
    private var pageSz: Int = 10
    private var mAdapter: EvidenceConfirmAdapter? = null

    override fun initData() {
        taskId = intent?.getStringExtra("taskId") ?: ""
    }

    override fun setLayout(): Int {
        return R.layout.activity_evidence_confirm
    }

    override fun initView() {
        // Nothing orders these two requests. mBean may still be null when the approve dialog
        // opens, and then zero amounts are shown.
        getEvidenceList()
        taskEvidencePayInfo()
        mEvidenceConfirmMore?.setOnClickListener {
            // On the first tap, all of page one replaces the four shown items. For example, with
            // 10 items on page one, all 10 appear; since 10 >= pageSz, pageNo becomes 2 and the
            // button stays. With 7 items, all 7 appear and the button hides.
            if (pageNo == 1) {
                mList.clear()
                showList.forEach {
                    mList.add(it)
                }
                if (mList.size >= pageSz)
                    pageNo++
                mAdapter?.notifyDataSetChanged()
                if (mList.size >= pageSz)
                    mEvidenceConfirmMore?.visibility = View.VISIBLE
                else
                    mEvidenceConfirmMore?.visibility = View.GONE
            } else {
                getEvidenceList()
            }
        }
        mEvidenceConfirmCancel?.setOnClickListener {
            showReasonDialog()
        }
        mEvidenceConfirmOk?.setOnClickListener {
            showConfirmDialog()
        }
    }

    /**
     * Fetches page pageNo with status and evidenceStatus fixed at "1". Page one replaces both
     * lists, and later pages are appended.
     */
    private fun getEvidenceList() {
        var map: HashMap<String, String> = HashMap()
        map["taskId"] = taskId
        map["status"] = "1"
        map["pageNo"] = pageNo.toString()
        map["pageSz"] = pageSz.toString()
        map["evidenceStatus"] = "1"
        HttpClient.getWithParams(UrlConstants.TASK_EVIDENCE_LIST, map, object : ConnectCallBack {
            override fun onSuccess(success: String?) {
                success?.let {
                    val json = JSONObject(success)
                    val code = json.optString("code")
                    // Any code other than 200 is dropped without a message.
                    if (code == "200") {
                        val list: ArrayList<EvidenceListBean> = Gson().fromJson<ArrayList<EvidenceListBean>>(
                            json.optString("datas").toString(),
                            object : TypeToken<ArrayList<EvidenceListBean>>() {}.type
                        )
                        // An empty page only shows the "no more data" toast. The button's
                        // visibility is left as it was.
                        if (list.size > 0) {
                            if (pageNo == 1) {
                                showList = list
                                mList.clear()
                                // 第一页最多先展示4条，其余点击更多展开
                                if (list.size > 4) {
                                    mEvidenceConfirmMore?.visibility = View.VISIBLE
                                    mList.add(list[0])
                                    mList.add(list[1])
                                    mList.add(list[2])
                                    mList.add(list[3])
                                } else {
                                    mList.addAll(list)
                                    mEvidenceConfirmMore?.visibility = View.GONE
                                }
                                // The adapter is created and attached only once, on the first
                                // non-empty page one. Later loads only notify it, and its click
                                // callback does nothing.
                                if (mAdapter == null) {
                                    mAdapter = EvidenceConfirmAdapter(this@EvidenceConfirmActivity, mList) {
                                    }
                                    mEvidenceConfirmList?.layoutManager = LinearLayoutManager(this@EvidenceConfirmActivity)
                                    mEvidenceConfirmList?.adapter = mAdapter
                                }
                            } else {
                                // A full page means another page may exist, so pageNo advances. A
                                // short page hides the button, so no further request is made.
                                if (list.size >= pageSz) {
                                    pageNo++
                                } else {
                                    mEvidenceConfirmMore?.visibility = View.GONE
                                }
                                mList.addAll(list)
                                mAdapter?.notifyDataSetChanged()
                            }
                        } else {
                            ToastUtil.showShortToast(this@EvidenceConfirmActivity, "暂无更多数据")
                        }
                    }
                }
            }

            override fun onFailure(message: java.lang.Exception?) {
                // On a network failure pageNo is unchanged, so tapping "more" again retries the
                // same page.
                ToastUtil.showShortToast(this@EvidenceConfirmActivity, "加载失败，请稍后重试")
            }
        })
    }

    var entrustConfirmDialog: EntrustHintDialog? = null
    /**
     * The dialog is created once and reused. Its listeners are set again on each open, and
     * approving sends taskAction "4".
     */
    private fun showConfirmDialog() {
        if (entrustConfirmDialog == null) {
            entrustConfirmDialog = EntrustHintDialog(this, true)
        }
        entrustConfirmDialog?.setConfirmClickListener(object : EntrustHintDialog.ConfirmClickListener {
            override fun onConfirm() {
                updateTaskStatus("4")
            }
        })
        entrustConfirmDialog?.setCancelClickListener(object : EntrustHintDialog.CancelClickListener {
            override fun onCancel() {
            }
        })
        entrustConfirmDialog?.show()
        // The refund is returnCommission plus returnAccount, in cents. For example, 150 + 50 = 200
        // is passed to decimalFormat as 2.0. A total of zero or less shows "0.00".
        if ((mBean?.returnCommission ?: 0) + (mBean?.returnAccount ?: 0) > 0) {
            // Code "50001" is the photo product, as in taskEvidencePayInfo, and it gets the
            // wording about unmet task requirements. Every other code gets the wording about
            // evidence duration.
            if (mBean?.productCode == "50001") {
                entrustConfirmDialog?.showThreePriceContent(
                    "退还取证金", decimalFormat.format(((mBean?.returnCommission
                        ?: 0) + (mBean?.returnAccount ?: 0)) / 100f), "若被委托人取证不满足任务要求，需退还取证金给委托人，任务确定后佣金将支付给被委托人"
                    , "取消", "确定"
                )
            } else {
                entrustConfirmDialog?.showThreePriceContent(
                    "退还取证金", decimalFormat.format(((mBean?.returnCommission
                        ?: 0) + (mBean?.returnAccount ?: 0)) / 100f), "被委托人由于取证时长不满足要求，退还取证金给委托人", "取消", "确定"
                )
            }
        } else {
            if (mBean?.productCode == "50001") {
                entrustConfirmDialog?.showThreePriceContent(
                    "退还取证金", "0.00", "若被委托人取证不满足任务要求，需退还取证金给委托人，任务确定后佣金将支付给被委托人"
                    , "取消", "确定"
                )
            } else {
                entrustConfirmDialog?.showThreePriceContent(
                    "退还取证金", "0.00", "被委托人由于取证时长不满足要求，退还取证金给委托人", "取消", "确定"
                )
            }
        }
        // The title and content gravity are applied after show and after the content is set.
        entrustConfirmDialog?.setTitle("任务确认")
        entrustConfirmDialog?.setContentGravity()

    }

    var entrustHintDialog: EntrustHintInputDialog? = null
    /**
     * The reject dialog is reused the same way. Confirming sends taskAction "5", and the reason is
     * read from this dialog inside updateTaskStatus.
     */
    private fun showReasonDialog() {
        if (entrustHintDialog == null) {
            entrustHintDialog = EntrustHintInputDialog(this, true)
        }
        entrustHintDialog?.setConfirmClickListener(object : EntrustHintInputDialog.ConfirmClickListener {
            override fun onConfirm() {
                // Presses within 1000 ms of the last one are ignored, so a double tap cannot send
                // two rejections.
                if (ToastUtil.isFastClick(1000)) {
                    return
                }
                // An empty reason keeps the dialog open with a prompt and sends nothing.
                if (entrustHintDialog?.getInputContent().isNullOrEmpty()) {
                    ToastUtil.showShortToast(this@EvidenceConfirmActivity, "请输入原因")
                    return
                }
                updateTaskStatus("5")
            }
        })
        entrustHintDialog?.setCancelClickListener(object : EntrustHintInputDialog.CancelClickListener {
            override fun onCancel() {
            }
        })
        entrustHintDialog?.show()
        entrustHintDialog?.showInputView()
        entrustHintDialog?.setCancelText2("取消")
        entrustHintDialog?.setConfirmText2("确定")
        entrustHintDialog?.setInputHint("请输入不通过原因（限制50个字符内）")
        entrustHintDialog?.setTitle("输入原因")

    }

    /**
     * Loads the requirement and the consumed and refunded amounts. A failure is ignored, which
     * leaves mBean null.
     */
    private fun taskEvidencePayInfo() {
        var map: HashMap<String, String> = HashMap()
        map["taskId"] = taskId
        HttpClient.getWithParams(UrlConstants.TASK_EVIDENCE_PAY_INFO, map, object : ConnectCallBack {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(success: String?) {
                success?.let {
                    val json = JSONObject(success)
                    val code = json.optString("code")
                    if (code == "200") {
                        mBean = Gson().fromJson(json.optString("datas"), TaskConfirmBean::class.java)
                        // "50001" shows a photo count, "50002" shows audio minutes, and any other
                        // code shows video minutes.
                        if (mBean?.productCode == "50001") {
                            mEvidenceConfirmRequire?.text = "拍照取证：${mBean?.amount}条"
                        } else if (mBean?.productCode == "50002") {
                            mEvidenceConfirmRequire?.text = "录音取证：${mBean?.amount}分钟"
                        } else {
                            mEvidenceConfirmRequire?.text = "录像取证：${mBean?.amount}分钟"
                        }
                        // Amounts are in cents and divided by 100f before formatting. A missing
                        // value counts as 0.
                        mEvidenceConfirmPrice1?.text = "消耗¥${decimalFormat.format(((mBean?.repayCommission?:0))/100f)}，退还¥${decimalFormat.format(((mBean?.returnCommission?:0))/100f)}"
                        mEvidenceConfirmPrice2?.text = "消耗¥${decimalFormat.format(((mBean?.repayAccount?:0))/100f)}，退还¥${decimalFormat.format(((mBean?.returnAccount?:0))/100f)}"
                    }
                }
            }

            override fun onFailure(message: java.lang.Exception?) {
            }
        })
    }

    /**
     * Sends the approve ("4") or reject ("5") action. A progress indicator stays up until either
     * callback runs.
     */
    private fun updateTaskStatus(taskAction: String) {
        showProgress("请求中")
        var map: HashMap<String, String> = HashMap()
        map["taskId"] = taskId
        map["taskAction"] = taskAction
        if (taskAction == "5") {
            map["reason"] = entrustHintDialog?.getInputContent().toString()
        }
        HttpClient.getWithParams(UrlConstants.UPDATE_TASK_STATUS, map, object : ConnectCallBack {
            override fun onSuccess(success: String?) {
                hideProgress()
                success?.let {
                    val json = JSONObject(success)
                    val code = json.optString("code")
                    // Only code 200 shows the result toast and finishes the activity. Any other
                    // code just hides the progress, leaving the screen open so the user can retry.
                    if (code == "200") {
                        if (taskAction == "5") {
                            ToastUtil.showShortToast(this@EvidenceConfirmActivity, "拒绝成功")
                        } else {
                            ToastUtil.showShortToast(this@EvidenceConfirmActivity, "成功通过")
                        }
                        finish()
                    }
                }
            }

            // On failure the progress is hidden with no message, and the screen stays open.
            override fun onFailure(message: java.lang.Exception?) {
                hideProgress()
            }
        })
    }

    override fun setTitle(): String {
        return "任务确认"
    }
}
