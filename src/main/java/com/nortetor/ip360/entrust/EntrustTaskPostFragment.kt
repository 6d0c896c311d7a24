/*
 * Builds and submits a delegated evidence-collection task from a form and shows its price as the
 * user types. The entered values go through local checks on the confirm button, then a pay-details
 * dialog, a confirm dialog and a server balance check. Only after the balance check returns code
 * 200 at both levels does addTask send the task. Several methods share state kept in fields:
 * productCode, the start and end time strings, the location codes and the commission floor. The
 * host activity calls reStartEvidence, showProvince and setNeedContent to fill or reset the form
 * from outside.
 */
package com.nortetor.ip360.entrust

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.nortetor.ip360.activity.AccountPayActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.entrust.bean.EntrustOrderBean
import com.nortetor.ip360.entrust.calendarview.DateUtils
import com.nortetor.ip360.invoices.BottomListDialog
import com.nortetor.ip360.invoices.ConnectCallBack
import com.nortetor.ip360.rongyun.RongConnectUtils
import com.nortetor.ip360.utils.HttpClient
import com.nortetor.ip360.utils.SpUtils
import app.toast.ToastUtil
import com.nortetor.ip360.view.ConfirmDialog
import com.nortetor.ip360.view.picker.OnTimeSelectChangeListener
import com.nortetor.ip360.view.picker.OnTimeSelectListener
import com.nortetor.ip360.view.picker.TimePickerBuilder
import com.nortetor.ip360.view.picker.TimePickerDialog

import app.config.UrlConstants

import java.text.DecimalFormat
import java.util.Date

import kotlinx.android.synthetic.main.fragment_entrust_task_send.*

import org.json.JSONObject

/**
 * Fragment for the task-posting form; every network callback and dialog uses the host activity set
 * in onAttach, so none of them may run before attach.
 */
class EntrustTaskPostFragment : Fragment() {
    // Set from the host on attach, so the system can recreate the fragment with no arguments.
    lateinit var entrustMainActivity: EntrustMainActivity

    /**
     * The cast makes EntrustMainActivity the only host this fragment can attach to; any other
     * context throws ClassCastException here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        entrustMainActivity = context as EntrustMainActivity
    }

    /**
     * The confirm and recharge dialogs are created lazily once and reused, and each show call
     * replaces the message and listener.
     */
    var alertConfirmDialog:ConfirmDialog?=null
    var alertDialog:ConfirmDialog?=null
    /**
     * Smallest allowed commission in hundredths, loaded by getSysConfig; it stays 0 until that
     * request succeeds, so the lower-bound check passes any value until then.
     */
    private var delegateCommissionLimit: Long = 0
    private var entrustHintDialog: EntrustHintDialog? = null
    var entrustTaskDialog:BottomListDialog?=null
    /**
     * Index last picked in the type list, passed back when the list is reopened so the current
     * choice is preselected.
     */
    var entrustTypePosition = 0
    private var payDialog: EntrustPayDetailsDialog? = null
    private var pvTime: TimePickerDialog? = null
    /**
     * Formats the commission floor with two decimals in the validation toast, e.g. 550 becomes
     * 5.50.
     */
    private var decimalFormat = DecimalFormat("0.00")
    /**
     * Province and city codes and names are set together by setCurrentLocation or showProvince and
     * read by addTask; getTaskDetail and reStartEvidence clear them.
     */
    private var currentCityCode: String = ""
    private var currentProvinceCode: String = ""
    private var currentProvinceLocation: String = ""
    private var currentCityLocation: String = ""
    /**
     * Start and end times hold DateUtils date strings, not the picker's display text; an empty
     * string means not chosen, and the picker checks compare them as millis.
     */
    private var startTime = ""
    private var endTime = ""
    /**
     * One builder is created eagerly and shared by every picker call, so listeners and settings
     * put on it persist across openings.
     */
    val options: TimePickerBuilder? = TimePickerBuilder().setDefaults()
    /**
     * Balance passed to the recharge screen when the balance check reports too little money.
     */
    var accountBalance = "0"
    /**
     * Sends the task; it is reached only from getAccountStatus after both response codes are 200,
     * and it reads every value straight from the form fields.
     */
    private fun addTask() {
        val params = HashMap<String, String>()
        params["name"] = mFmETSendName?.text.toString()
        params["productCode"] = productCode
        // For the two minute-based codes the amounts are multiplied by 60, e.g. 30 minutes is sent
        // as 1800; an empty overrun field is sent as 0.
        if (productCode == "50002" || productCode == "50003") {
            params["amount"] = (mFmETSendType?.text.toString().toInt() * 60).toString()
            if (mFmETSendType2?.text.toString().trim().isEmpty()) {
                params["beyondDuration"] = 0.toString()
            } else {
                params["beyondDuration"] = (mFmETSendType2?.text.toString().toInt() * 60).toString()
            }
        } else {
            params["amount"] = mFmETSendType?.text.toString()
            if (mFmETSendType2?.text.toString().trim().isEmpty()) {
                params["beyondDuration"] = 0.toString()
            } else {
                params["beyondDuration"] = mFmETSendType2?.text.toString()
            }
        }
        params["startTime"] = startTime
        params["endTime"] = endTime
        params["locationProvinceId"] = currentProvinceCode
        params["locationCityId"] = currentCityCode
        params["location"] = currentProvinceLocation + currentCityLocation
        params["description"] = mFmETNeedClick?.text.toString()
        // Commission is sent in hundredths and truncated, e.g. 12.5 gives 1250.
        params["commission"] = (mFmETSendMoney?.text.toString().toFloat() * 100).toInt().toString()

        // The task is submitted with a GET request carrying every parameter; a transport failure
        // only shows a toast and leaves the form as it is.
        HttpClient.getWithParams(UrlConstants.ADD_TASK, params, object : ConnectCallBack {
            override fun onFailure(message: java.lang.Exception?) {
                ToastUtil.showShortToast(entrustMainActivity, "提交失败")
            }

            override fun onSuccess(success: String?) {
                if (success != null) {
                    val jsonObject = JSONObject(success)
                    val code = jsonObject.optString("code")
                    // Any code other than 200 shows the server's msg text and leaves the form
                    // filled so the user can retry.
                    if (code != "200") {
                        ToastUtil.showShortToast(entrustMainActivity, jsonObject.optString("msg"))
                    }
                    if (code == "200") {
                        ToastUtil.showShortToast(entrustMainActivity, "提交成功")
                        RongConnectUtils.getUserNameConnectRong()
                        // On success the state screen opens and the form is reset with the default
                        // id, which clears every field.
                        startActivity(Intent(entrustMainActivity, EntrustPostStateActivity::class.java))
                        reStartEvidence()
                    }
                }
            }
        })
    }

    /**
     * Asks the server whether the account can pay. The commission comes from the argument, while
     * amount and overrun are rebuilt from the fields with the same 60x rule as addTask. A
     * transport failure does nothing, so no task is sent.
     */
    private fun getAccountStatus(productCode: String, amount: String, beyondDuration: String, commission: String) {
        val params = HashMap<String, String>()
        params["productCode"] = productCode
        params["commission"] = commission
        if (productCode == "50002" || productCode == "50003") {
            params["amount"] = (mFmETSendType?.text.toString().toInt() * 60).toString()
            if (mFmETSendType2?.text.toString().trim().isEmpty()) {
                params["beyondDuration"] = 0.toString()
            } else {
                params["beyondDuration"] = (mFmETSendType2?.text.toString().toInt() * 60).toString()
            }
        } else {
            params["amount"] = mFmETSendType?.text.toString()
            if (mFmETSendType2?.text.toString().trim().isEmpty()) {
                params["beyondDuration"] = 0.toString()
            } else {
                params["beyondDuration"] = mFmETSendType2?.text.toString()
            }
        }
        // Unlike addTask, this request is a POST.
        HttpClient.postWithParams(UrlConstants.GET_ACCOUNT_STATUS, params, object : ConnectCallBack {
            override fun onFailure(message: Exception?) {
            }

            override fun onSuccess(success: String?) {
                if (success != null) {
                    val jsonObject = JSONObject(success)
                    val code = jsonObject.optString("code")
                    // A 200 outer code carries a second code inside datas, and that inner code
                    // decides the outcome: 200 submits the task, 309 offers a recharge and
                    // anything else shows the outer message.
                    if (code == "200") {
                        val jsonObject1JSONObject = JSONObject(jsonObject.optString("datas"))
                        val code1 = jsonObject1JSONObject.optString("code")
                        if (code1 == "309") {
                            showDialog("余额不足，请充值！")
                        } else if (code1 == "200") {
                            addTask()
                        } else {
                            ToastUtil.showShortToast(entrustMainActivity, jsonObject.optString("message"))
                        }
                    } else if (code == "309") {
                        showDialog("余额不足，请充值！")
                    } else {
                        ToastUtil.showShortToast(entrustMainActivity, jsonObject.optString("message"))
                    }

                }
            }
        })
    }

    /**
     * Loads the commission floor for the current user once the view exists; on failure or a
     * non-200 code the floor stays at its last value.
     */
    private fun getSysConfig() {
        // The user id is read from the IP360_user_key preferences with a default of 2 and sent as
        // a string.
        val userId = (SpUtils.getParam(MyApplication.getInstance(), "IP360_user_key", "userId", 2)).toString()
        val params = HashMap<String, String>()
        params["userId"] = userId
        HttpClient.getWithParams(UrlConstants.GET_SYS_CONFIG, params, object : ConnectCallBack {
            override fun onFailure(message: java.lang.Exception?) {

            }

            @SuppressLint("SetTextI18n")
            override fun onSuccess(success: String?) {
                if (success != null) {
                    val jsonObject = JSONObject(success)
                    val code = jsonObject.optString("code")
                    if (code == "200") {
                        val data = jsonObject.optJSONObject("datas")
                        // A missing datas object or missing key yields 0.
                        delegateCommissionLimit = data?.optLong("delegateCommissionLimit") ?: 0
                        // The hint shows the floor in whole units by integer division, e.g. 550
                        // shows as 5.
                        mFmETSendMoney?.setHintText("请输入" + delegateCommissionLimit / 100 + "～100000的整数")
                    }
                }
            }
        })
    }

    /**
     * Refills the form from an existing task and shows a progress indicator that both callbacks
     * hide.
     */
    private fun getTaskDetail(taskId: String) {
        entrustMainActivity.showProgress("请稍等")
        val params = HashMap<String, String>()
        params["taskId"] = taskId
        HttpClient.getWithParams(UrlConstants.GET_TASK_DETAIL, params, object : ConnectCallBack {
            override fun onFailure(message: java.lang.Exception?) {
                entrustMainActivity.hideProgress()
            }

            @SuppressLint("SetTextI18n")
            override fun onSuccess(success: String?) {
                entrustMainActivity.hideProgress()
                if (success != null) {
                    val jsonObject = JSONObject(success)
                    val code = jsonObject.optString("code")
                    if (code == "200") {
                        // Gson maps the datas string onto EntrustOrderBean; the fields below are
                        // copied from it one by one.
                        val orderBean = Gson().fromJson(jsonObject.optString("datas"), EntrustOrderBean::class.java)
                        mFmETSendName?.setText(orderBean.name)
                        // Commission is stored in hundredths, so dividing by 100 turns it back
                        // into the unit the field takes.
                        mFmETSendMoney?.setText(((orderBean.commission / 100).toString()))
                        // The location is cleared, not restored, so the user must pick a city
                        // again before the confirm checks pass.
                        currentProvinceCode = ""
                        currentCityCode = ""
                        currentProvinceLocation = ""
                        currentCityLocation = ""
                        mFmETSendLocation?.setText("")
                        mFmETNeedClick?.setText(orderBean.description)
                        mFmETNeedNum?.setText((mFmETNeedClick?.text.toString().length).toString() + " / 200")

                        // The type labels, units, hints and description are set the same way as in
                        // the type list, with any code other than 50001 and 50003 treated as
                        // 50002.
                        if (orderBean.productCode == "50001") {
                            productCode = "50001"
                            mFmETSendTypeClick?.setText("拍照取证")
                            mFmETSendTypePer?.setText("条")
                            mFmETSendTypePer2?.setText("条")
                            mFmETSendType?.setHint("请输入条数（不大于1000条）")
                            mFmETSendTypeDes?.setText("拍照取证5元/条，取证人最多取证数量不超过指定条数\n注：根据取证场景需要，取证可能超出限制的额度")
                        } else {
                            if (orderBean.productCode == "50003") {
                                productCode = "50003"
                                mFmETSendTypeClick?.setText("录像取证")
                                mFmETSendTypeDes?.setText("录像取证2元/分钟，不足一分钟按一分钟计算\n注：根据取证场景需要，取证可能超出限制的额度")
                                mFmETSendType?.setHint("请输入分钟(不大于240分钟)")
                            } else {
                                productCode = "50002"
                                mFmETSendTypeClick?.setText("录音取证")
                                mFmETSendTypeDes?.setText("录音取证2元/分钟，不足一分钟按一分钟计算\n注：根据取证场景需要，取证可能超出限制的额度")
                                mFmETSendType?.setHint("请输入分钟(不大于1440分钟)")
                            }
                            mFmETSendTypePer?.setText("分钟")
                            mFmETSendTypePer2?.setText("分钟")
                        }
                        // Setting these texts fires their watchers, so the price updates and the
                        // caps are checked before the explicit showPrice call below.
                        mFmETSendType?.setText(orderBean.amount)
                        mFmETSendType2?.setText(orderBean.beyondDuration)
                        showPrice()
                    }
                }
            }
        })
    }

    /**
     * Opens the date picker for the start (type 0) or the end (any other value). The picker dialog
     * is built once and reused, with its look set only on that first build.
     */
    private fun initTimePicker(type: Int) {
        // The select listener is set again on every call, before the reuse check, so it captures
        // this call's type.
        options?.setTimeSelectListener(object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, time: String, v: View?) {
                if (type == 0) {
                    // The start value is shown at once and cleared again if either check below
                    // rejects it.
                    startTime = DateUtils.geDateString(date)
                    mFmETSendSTime?.setText(time)
                    // Today's midnight is built from the current date string plus 00:00:00, so
                    // picking today passes and only earlier days are rejected.
                    var todayStart = DateUtils.getStringToDate(DateUtils.geDateString2(System.currentTimeMillis()) + " 00:00:00")
                    var startMillis = DateUtils.getStringToDate(startTime)
                    LogUtils.d("========" + todayStart + ":::" + startMillis)
                    if (startMillis < todayStart) {
                        ToastUtil.showShortToast(entrustMainActivity, "不能选择当天时间之前的时间")
                        startTime = ""
                        mFmETSendSTime?.setText("")
                        return
                    }
                    // The start is compared with the end only when an end already exists.
                    if (endTime.length > 0) {
                        if (startMillis > DateUtils.getStringToDate(endTime)) {
                            ToastUtil.showShortToast(entrustMainActivity, "开始时间不能超过结束时间, 请重新选择")
                            startTime = ""
                            mFmETSendSTime?.setText("")
                            return
                        }
                    }
                } else {
                    // 因为时间是按零点算的 , 再加 23:59:59
                    endTime = DateUtils.geDateString((date?.time ?: 0) + 86399000)
                    // For a day picked at 00:00:00, adding 86,399,000 ms (23 h 59 m 59 s) yields
                    // 23:59:59 of that day. Both checks here run only when a start time is already
                    // set.
                    if (startTime.length > 0) {
                        var startMillis = DateUtils.getStringToDate(startTime)
                        var endMillis = DateUtils.getStringToDate(endTime)
                        if (startMillis > endMillis) {
                            ToastUtil.showShortToast(entrustMainActivity, "结束时间不能早于开始时间，请重新选择")
                            endTime = ""
                            mFmETSendETime?.setText("")
                            return
                        }
                        // Because the end is the last second of its day, only days that have fully
                        // passed fail this check.
                        if (endMillis < System.currentTimeMillis()) {
                            ToastUtil.showShortToast(entrustMainActivity, "结束时间不能选择过去时间，请重新选择")
                            endTime = ""
                            mFmETSendETime?.setText("")
                            return
                        }
                        LogUtils.d("========" + startMillis + ":" + endMillis)
                    }
                    // The end text is written only after the checks pass, unlike the start field,
                    // which is filled first.
                    mFmETSendETime?.setText(time)
                }
            }
        })
        // Once built, the dialog is only shown again, anchored to the field for this type.
        if (pvTime != null) {
            if (type == 0) {
                pvTime!!.show(mFmETSendSTime)
            } else {
                pvTime!!.show(mFmETSendETime)
            }
            return
        }
        options?.setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
            override fun onTimeSelectChanged(date: Date) {

            }
        })
        // Only year, month and day columns are shown, so each pick is a whole date.
        options?.setType(booleanArrayOf(true, true, true, false, false, false))
        options?.setOutSideCancelable(true)
        options?.setItemVisibleCount(5)
        options?.setLineSpacingMultiplier(2.0f)
        options?.setTouchEnabled(true)

        val activity = activity
        // The dialog stays null while the fragment has no activity, and every later use is
        // null-safe.
        pvTime = if ((options == null || activity == null)) null else TimePickerDialog(
                activity, options)

        // The container is made full width and bottom-aligned, and the window slides in from the
        // bottom with a light dim.
        val dialog = pvTime?.dialog
        if (null != dialog) {
            val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            val dialogWindowLayout = pvTime?.dialogContainer
            dialogWindowLayout?.layoutParams = params

            val window = dialog.window

            if (null != window) {
                window.setWindowAnimations(R.style.picker_view_slide_anim)
                window.setGravity(Gravity.BOTTOM)
                window.setDimAmount(0.3f)
            }
        }

        if (type == 0) {
            pvTime?.show(mFmETSendSTime)
        } else {
            pvTime?.show(mFmETSendETime)
        }
    }

    /**
     * Last step before payment: confirming re-reads the fields and starts the balance check with
     * the commission in hundredths, or 0 if the field is empty.
     */
    private fun showConfirmDialog(msg: String) {
        if (alertConfirmDialog == null) {
            alertConfirmDialog = ConfirmDialog(entrustMainActivity)
        }
        alertConfirmDialog?.setMessage(msg)?.setConfirmText("去支付")?.setConfirmListener({
            getAccountStatus(productCode, mFmETSendType?.text.toString(), mFmETSendType2?.text.toString(), ((mFmETSendMoney?.text?.toString()?.toFloat() ?: 0F) * 100).toInt().toString())
        })?.show()
    }

    /**
     * Shown when the balance check returns 309; confirming opens the recharge screen.
     */
    private fun showDialog(msg: String) {
        if (alertDialog == null) {
            alertDialog = ConfirmDialog(entrustMainActivity)
        }
        alertDialog?.setMessage(msg)?.setConfirmText("去充值")?.setConfirmListener({
            var intent = Intent(entrustMainActivity, AccountPayActivity::class.java)
            intent.putExtra("accountBalance", accountBalance)
            startActivity(intent)
        })?.show()
    }

    /**
     * Lets the user pick one of the three evidence types and updates productCode, units, hint,
     * description and price to match.
     */
    private fun showEntrustType() {
        var list = arrayListOf<String>("拍照取证", "录像取证", "录音取证")
        // The list index maps to codes: 0 is 50001, counted per item; 1 is 50003 and 2 is 50002,
        // both counted in minutes.
        if (entrustTaskDialog == null) {
            entrustTaskDialog = BottomListDialog(entrustMainActivity, list, 0) {
                mFmETSendTypeClick?.text = list[it]
                entrustTypePosition = it
                if (it == 0) {
                    productCode = "50001"
                    mFmETSendTypePer?.setText("条")
                    mFmETSendTypePer2?.setText("条")
                    mFmETSendType?.setHint("请输入条数（不大于1000条）")
                    mFmETSendTypeDes?.setText("拍照取证5元/条，取证人最多取证数量不超过指定条数\n注：根据取证场景需要，取证可能超出限制的额度")
                } else {
                    if (it == 1) {
                        productCode = "50003"
                        mFmETSendTypeDes?.setText("录像取证2元/分钟，不足一分钟按一分钟计算\n注：根据取证场景需要，取证可能超出限制的额度")
                        mFmETSendType?.setHint("请输入分钟(不大于240分钟)")
                    } else {
                        productCode = "50002"
                        mFmETSendTypeDes?.setText("录音取证2元/分钟，不足一分钟按一分钟计算\n注：根据取证场景需要，取证可能超出限制的额度")
                        mFmETSendType?.setHint("请输入分钟(不大于1440分钟)")
                    }
                    mFmETSendTypePer?.setText("分钟")
                    mFmETSendTypePer2?.setText("分钟")
                }
                // 刷新底部费用
                showPrice()
            }
            (entrustTaskDialog as BottomListDialog).dialogShow()
        } else {
            (entrustTaskDialog as BottomListDialog).setDialogData(list)
            (entrustTaskDialog as BottomListDialog).dialogShow(entrustTypePosition)
        }
    }

    /**
     * Shows an info dialog whose confirm does nothing; the content is set after show is called.
     */
    private fun showHintDialog(content: String) {
        if (entrustHintDialog == null) {
            entrustHintDialog = EntrustHintDialog(entrustMainActivity, true)
        }
        entrustHintDialog?.setConfirmClickListener(object : EntrustHintDialog.ConfirmClickListener {
            override fun onConfirm() {
            }
        })
        entrustHintDialog?.show()
        entrustHintDialog?.setContent(content)
    }

    /**
     * Shows the cost breakdown from the current type, amounts and commission in hundredths; its
     * confirm leads to the payment confirm dialog.
     */
    private fun showPayDialog() {
        if (payDialog == null) {
            payDialog = EntrustPayDetailsDialog(entrustMainActivity)
        }
        payDialog?.setConfirmClickListener(object : EntrustPayDetailsDialog.ConfirmClickListener {
            override fun onConfirm() {
                showConfirmDialog("确认支付？")
            }
        })
        payDialog?.show()
        payDialog?.setData(productCode, mFmETSendType?.text.toString(), mFmETSendType2?.text.toString(), ((mFmETSendMoney?.text?.toString()?.toFloat() ?: 0F) * 100).toInt().toString())
    }

    /**
     * Selected type code, starting at 50001 to match list index 0; addTask, getAccountStatus,
     * showPrice and the pay dialog all read it.
     */
    var productCode = "50001"
    /**
     * Recomputes the price line and enforces the per-type cap. The type says which field to clear
     * when the cap is passed: 0 for the main amount, 1 for the overrun, and the default -1 for
     * neither. Empty fields count as 0.
     */
    @SuppressLint("SetTextI18n")
    private fun showPrice(type: Int = -1) {
        var value = mFmETSendType?.text.toString().trim()
        var value2 = mFmETSendType2?.text.toString().trim()
        if (value2.isEmpty()) {
            value2 = "0"
        }
        if (value.isEmpty()) {
            value = "0"
        }
        if (value!!.isNotEmpty()) {
            // Example: code 50001 with 3 and 2 shows 25; code 50003 with 200 and 50 shows 500 and,
            // since 250 exceeds 240, clears the field named by type.
            if (productCode == "50001") {
                mFmETSendTypePrice?.setText("拍照取证费用：¥" + ((value!!.toLong() + value2!!.toLong()) * 5))
                // Clearing a field fires its watcher, which runs this method again with that field
                // now 0.
                if (value!!.toLong() + value2!!.toLong() > 1000) {
                    ToastUtil.showShortToast(entrustMainActivity, "已超出1000条")
                    if (type == 0) {
                        mFmETSendType?.setText("")
                    } else if (type == 1) {
                        mFmETSendType2?.setText("")
                    }
                }
            } else if (productCode == "50002") {
                mFmETSendTypePrice?.setText("录音取证费用：¥" + ((value!!.toLong() + value2!!.toLong()) * 2))
                if (value!!.toLong() + value2!!.toLong() > 1440) {
                    ToastUtil.showShortToast(entrustMainActivity, "已超出1440分钟")
                    if (type == 0) {
                        mFmETSendType?.setText("")
                    } else if (type == 1) {
                        mFmETSendType2?.setText("")
                    }
                }
            } else {
                mFmETSendTypePrice?.setText("录像取证费用：¥" + ((value!!.toLong() + value2!!.toLong()) * 2))
                if (value!!.toLong() + value2!!.toLong() > 240) {
                    ToastUtil.showShortToast(entrustMainActivity, "已超出240分钟")
                    if (type == 0) {
                        mFmETSendType?.setText("")
                    } else if (type == 1) {
                        mFmETSendType2?.setText("")
                    }
                }
            }
        }
    }

    /**
     * Reports whether any of the eight form fields has text; a missing view counts as length 0.
     */
    fun isEntrustEditing(): Boolean {
        if (mFmETSendName?.getText()?.length ?: 0 > 0) {
            return true
        }
        if (mFmETSendType?.getText()?.length ?: 0 > 0) {
            return true
        }
        if (mFmETSendType2?.getText()?.length ?: 0 > 0) {
            return true
        }
        if (mFmETSendSTime?.getText()?.length ?: 0 > 0) {
            return true
        }
        if (mFmETSendETime?.getText()?.length ?: 0 > 0) {
            return true
        }
        if (mFmETSendLocation?.getText()?.length ?: 0 > 0) {
            return true
        }
        if (mFmETNeedClick?.getText()?.length ?: 0 > 0) {
            return true
        }
        if (mFmETSendMoney?.getText()?.length ?: 0 > 0) {
            return true
        }
        return false
    }

    override
    fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override
    /**
     * Inflates the form layout; the synthetic view references used elsewhere resolve against this
     * view once it is returned.
     */
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val v = inflater.inflate(R.layout.fragment_entrust_task_send, container, false)
        initView(v)

        return v
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
    }

    override
    /**
     * Wires every listener after the view exists and then requests the system config, so the
     * commission floor arrives after the form is usable.
     */
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setProvinceLocation("")
        setCurrentLocation("")
        // The requirement text is edited on a separate screen that receives the current content.
        mFmETNeedClick?.setOnClickListener {
            var intent = Intent(entrustMainActivity, EntrustPostInputActivity::class.java)
            var content = mFmETNeedClick?.getText()?.toString()
            intent.putExtra("content", content)
            startActivity(intent)
        }
        mFmETNeed?.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Both amount fields reprice on every change and pass their own type, so an over-cap value
        // clears only the field being typed in.
        mFmETSendType?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                showPrice(0)
            }
        })
        mFmETSendType2?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                showPrice(1)
            }
        })
        // Checks the fields in order and stops at the first problem: name, amount, both times,
        // location, requirement, then the commission.
        mFmETConfirm?.setOnClickListener {
            if (mFmETSendName?.text?.toString()?.isEmpty() ?: false) {
                ToastUtil.showShortToast(entrustMainActivity, "请输入任务名称")
                return@setOnClickListener
            }
            if (mFmETSendType?.text?.toString()?.isEmpty() ?: false) {
                if (productCode == "50001") {
                    ToastUtil.showShortToast(entrustMainActivity, "请输入条数")
                } else {
                    ToastUtil.showShortToast(entrustMainActivity, "请输入分钟数")
                }
                return@setOnClickListener
            }
            if (mFmETSendSTime?.text?.toString()?.isEmpty() ?: false) {
                ToastUtil.showShortToast(entrustMainActivity, "请选择开始时间")
                return@setOnClickListener
            }
            if (mFmETSendETime?.text?.toString()?.isEmpty() ?: false) {
                ToastUtil.showShortToast(entrustMainActivity, "请选择结束时间")
                return@setOnClickListener
            }
            if (mFmETSendLocation?.text?.toString()?.isEmpty() ?: false) {
                ToastUtil.showShortToast(entrustMainActivity, "请选择位置")
                return@setOnClickListener
            }
            if (mFmETNeedClick?.text?.toString()?.isEmpty() ?: false) {
                ToastUtil.showShortToast(entrustMainActivity, "请输入任务要求")
                return@setOnClickListener
            }

            if (mFmETSendMoney?.text?.toString()?.isEmpty() ?: false) {
                ToastUtil.showShortToast(entrustMainActivity, "请输入佣金")
                return@setOnClickListener
            }
            LogUtils.d("=========输入的钱" + delegateCommissionLimit + "[[" + mFmETSendMoney?.text?.toString() + "==" + (mFmETSendMoney?.text?.toString() ?: "0").toLong() * 100)
            // The commission is compared in hundredths, e.g. floor 500 with input 4 gives 400,
            // which is below it, so the toast shows 5.00.
            if (((mFmETSendMoney?.text?.toString() ?: "0").toLong() * 100) < delegateCommissionLimit) {
                ToastUtil.showShortToast(entrustMainActivity, "请输入佣金大于" + decimalFormat.format(delegateCommissionLimit / 100f) + "元")
                return@setOnClickListener
            }
            // The upper bound is checked in whole units, so 100000 itself passes.
            if ((mFmETSendMoney?.text?.toString() ?: "0").toLong() > 100000) {
                ToastUtil.showShortToast(entrustMainActivity, "请输入佣金小于100000元")
                return@setOnClickListener
            }
            showPayDialog()
        }
        mFmETSendLocation?.setOnClickListener {
            // The city picker is started through the host activity, so its result with request
            // code 101 goes to the host, not this fragment.
            entrustMainActivity.startActivityForResult(Intent(entrustMainActivity, CitySelectActivity::class.java), 101)
        }
        mFmETSendSTime?.setOnClickListener {
            initTimePicker(0)
        }
        mFmETSendETime?.setOnClickListener {
            initTimePicker(1)
        }
        mFmETSendTypeClick?.setOnClickListener {
            showEntrustType()
        }
        mFmETSendTypeStr?.setOnClickListener {
            showHintDialog("只能选择一种类型")
        }
        mFmETSendETimeStr?.setOnClickListener {
            showHintDialog("取证任务需要在设定的取证结束时间内完成，在此时间段内，可使用取证额度。")
        }
        // Loads the commission floor and sets the commission hint.
        getSysConfig()
    }

    /**
     * Loads an existing task when given any id other than empty or "-1"; otherwise it clears every
     * field, both time strings and the location.
     */
    @SuppressLint("SetTextI18n")
    fun reStartEvidence(taskId: String = "-1") {
        if (taskId != "" && taskId != "-1") {
            getTaskDetail(taskId)
        } else {
            mFmETSendName?.setText("")
            mFmETSendType?.setText("")
            mFmETSendType2?.setText("")
            mFmETSendMoney?.setText("")
            mFmETSendSTime?.setText("")
            mFmETSendETime?.setText("")
            startTime = ""
            endTime = ""
            setProvinceLocation("")
            mFmETSendLocation?.setText("")
            mFmETNeedClick?.setText("")
            // Resetting the amounts to empty fires their watchers, and the showPrice call below
            // then shows the zero price.
            mFmETNeedNum?.setText("0 / 200")
            showPrice()
        }
    }

    /**
     * Stores the location codes and names without touching the location field, so the confirm
     * check still sees whatever text it already shows.
     */
    fun setCurrentLocation(provinceCode: String, cityCode: String, province: String, city: String) {
        currentProvinceCode = provinceCode
        currentCityCode = cityCode
        currentProvinceLocation = province
        currentCityLocation = city
    }

    /**
     * Fills the requirement field and the counter in "n / 200" form, e.g. 37 characters shows 37 /
     * 200.
     */
    @SuppressLint("SetTextI18n")
    fun setNeedContent(content: String) {
        mFmETNeedClick?.setText(content)
        mFmETNeedNum?.setText("" + content.length + " / 200")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Stores the location like setCurrentLocation and also fills the field with province plus
     * city, but only when the province name is non-empty.
     */
    @SuppressLint("SetTextI18n")
    fun showProvince(provinceCode: String, cityCode: String, province: String, city: String) {
        currentProvinceCode = provinceCode
        currentCityCode = cityCode
        currentProvinceLocation = province
        currentCityLocation = city
        if (province.length > 0) {
            mFmETSendLocation?.setText(currentProvinceLocation + currentCityLocation)
        }
    }

    private fun initView(curView: View) {
    }

}
