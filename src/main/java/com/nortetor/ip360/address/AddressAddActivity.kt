/*
 * Collects a name, phone, address and post code for an address, either blank or prefilled from
 * intent extras, plus a default-address toggle. Saving checks the three required fields, asks for
 * confirmation in a dialog, then sends the fields with the user id to the save endpoint. On a 200
 * response it updates the cached default-address id stored under the user id, returns RESULT_OK
 * with the starting intent and finishes. isNativeDefault keeps whether the address was the default
 * on entry, so the cache changes only when the saved toggle differs from it.
 */
package com.nortetor.ip360.address

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.nortetor.ip360.activity.BaseActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.invoices.ConnectCallBack
import com.nortetor.ip360.invoices.showToastShort
import com.nortetor.ip360.utils.HttpClient
import com.nortetor.ip360.utils.MmkvHelper
import com.nortetor.ip360.utils.SpUtils
import com.nortetor.ip360.view.ConfirmDialog
import app.config.UrlConstants
import kotlinx.android.synthetic.main.activity_address_add.*
import org.json.JSONObject

class AddressAddActivity : BaseActivity(), View.OnClickListener {

    private var isDefault: Boolean = false
    private var isNativeDefault: Boolean = false
    private var isNeedData: Boolean = false
    private var userId :String=""
    private var isNoData :Boolean =false //when set, the new address starts out as the default

    override fun initData() {
        // The stored value is turned into a string because it is sent as the userId field and used
        // as the cache key prefix on each save.
        userId = SpUtils.getParam(MyApplication.getInstance(), "IP360_user_key", "userId", 2).toString()
        isNeedData = intent.getBooleanExtra("isNeedData", false)
        isNoData =intent.getBooleanExtra("isNoData", false)
        // Only the exact string "1" counts as default; an absent extra or any other value means
        // not default.
        isNativeDefault = intent.getStringExtra("isDefault") == "1"
        // isNoData forces the toggle on whatever the isDefault extra says; otherwise the toggle
        // starts at the state the address had on entry.
        if (isNoData){
            isDefault = true
            mAddressAddCheck?.setImageResource(R.drawable.kaiqi)
        }else{
            if (isNativeDefault) {
                isDefault = true
                mAddressAddCheck?.setImageResource(R.drawable.kaiqi)
            }else {
                isDefault = false
                mAddressAddCheck?.setImageResource(R.drawable.guanbi)
            }
        }
        LogUtils.d("y用户id===" + userId)
        LogUtils.d(
            "y用户id===" + intent?.getStringExtra("name") + "=" + intent?.getStringExtra("phoneNum") + "=" + intent?.getStringExtra(
                "address"
            ) + "=" + intent?.getStringExtra("addressCode")
        )
        // Fields are prefilled only when editing; when adding, they start empty.
        if (isNeedData) {
            mAddressAddName?.setText(intent?.getStringExtra("name").toString())
            mAddressAddPhone?.setText(intent?.getStringExtra("phoneNum").toString())
            mAddressAddAddress?.setText(intent?.getStringExtra("address").toString())
            mAddressAddCode?.setText(intent?.getStringExtra("addressCode").toString())
        }
        mAddressAddSave?.setOnClickListener(this)
        mAddressAddCheck?.setOnClickListener(this)

    }

    override fun initView() {
    }

    override fun setLayout(): Int {
        return R.layout.activity_address_add
    }

    override fun setTitle(): String {
        return "添加地址"
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mAddressAddSave -> {
                // Checks run in the order name, phone, address, so only the first empty field is
                // reported; the post code may stay empty.
                if (mAddressAddName?.text?.trim().toString().isBlank()) {
                    showToastShort(this, resources.getString(R.string.string_input_name))
                } else if (mAddressAddPhone?.text?.trim().toString().isBlank()) {
                    showToastShort(this, resources.getString(R.string.string_input_phone))
                } else if (mAddressAddAddress?.text?.trim().toString().isBlank()) {
                    showToastShort(this, resources.getString(R.string.string_input_address))
                } else {
                    showDialog("确定信息无误后保存？")
                }
            }
            R.id.mAddressAddCheck -> {
                // The flag and the icon are flipped together so the picture always matches what
                // will be sent.
                if (isDefault) {
                    isDefault = false
                    mAddressAddCheck?.setImageResource(R.drawable.guanbi)
                } else {
                    isDefault = true
                    mAddressAddCheck?.setImageResource(R.drawable.kaiqi)
                }
            }
        }
    }

    /**
     * One dialog is reused for the life of the activity, and its message and confirm listener are
     * set again on each save tap.
     */
    private var alertDialog: ConfirmDialog? = null
    private fun showDialog(str: String) {
        if (alertDialog == null) {
            alertDialog = ConfirmDialog(this)
        }
        alertDialog?.setMessage(str)?.setConfirmListener {
            saveAddress()
        }
        // This guard keeps repeated save taps from showing the dialog a second time while it is
        // already open.
        if (alertDialog != null && !alertDialog!!.isShowing()) {
            alertDialog?.show()
            alertDialog?.setCanceledOnTouchOutside(true)
        }
    }

    private fun saveAddress() {
        val hashMap = HashMap<String, String>()
        hashMap["address"] = mAddressAddAddress?.text?.trim().toString()
        hashMap["phone"] = mAddressAddPhone?.text?.trim().toString()
        hashMap["postCode"] = mAddressAddCode?.text?.trim().toString()
        // The toggle is sent as "1" or "0", the same encoding read from the isDefault extra.
        hashMap["isDefault"] = if (isDefault) "1" else "0"
        hashMap["name"] = mAddressAddName?.text?.trim().toString()
        if (isNeedData) {
            // An id is added only in edit mode; if the addressId extra is missing, an empty id is
            // sent.
            hashMap["id"] = intent.getStringExtra("addressId") ?: ""
        }
        hashMap["userId"] = userId
        HttpClient.getWithParams(
            UrlConstants.SAVE_ADDRESS,
            hashMap,
            object : ConnectCallBack {
                override fun onSuccess(response: String?) {
                    var jsonObject = JSONObject(response ?: "")
                    if (jsonObject.optInt("code") == 200) {
                        showToastShort(this@AddressAddActivity, "保存成功")

                        LogUtils.d("默认地址====" + isDefault + "===" + isNativeDefault)
                        // Example: not default on entry and toggled on stores the returned datas
                        // as the new default id; default on entry and toggled off stores "0";
                        // unchanged state leaves the cache alone.
                        if (isDefault == true) {
                            if (!isNativeDefault) {
                                MmkvHelper.putString(userId+"defaultId",jsonObject.optString("datas"),"address")
                            }
                        }else{
                            if (isNativeDefault){
                                MmkvHelper.putString(userId+"defaultId","0","address")
                            }
                        }
                        // The intent that opened this screen is returned as the result, unchanged.
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        // On any code other than 200 the server message is shown and the screen
                        // stays open with its input.
                        showToastShort(this@AddressAddActivity, jsonObject.optString("msg").toString())
                    }
                }
                override fun onFailure(error: Exception?) {
                    LogUtils.d("保存地址失败===" + error?.message)
                    // A network failure also keeps the screen open, so the user can tap save
                    // again.
                    showToastShort(this@AddressAddActivity, "保存失败")
                }
            })
    }
}
