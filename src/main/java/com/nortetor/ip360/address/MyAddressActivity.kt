/*
 * Shows the user's shipping addresses in a pull-to-refresh list and lets them add, edit, delete or
 * mark one as default. getAddressData fetches the list by userId. A non-empty result is copied
 * into mList and the AddressListAdapter is built or refreshed; otherwise showNoDataView switches
 * to the empty state. Row actions from the adapter callback pass through one reused ConfirmDialog
 * before removeAddress or setDefaultUserAddress send a request, then edit mList in place and
 * notify the adapter. Add and edit screens all start with request code 4010, and a RESULT_OK
 * return reloads the whole list.
 */
package com.nortetor.ip360.address

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.invoices.ConnectCallBack
import com.nortetor.ip360.invoices.showToastShort
import com.nortetor.ip360.utils.HttpClient
import com.nortetor.ip360.utils.MmkvHelper
import com.nortetor.ip360.utils.SpUtils
import com.nortetor.ip360.view.ConfirmDialog
import app.config.UrlConstants
import kotlinx.android.synthetic.main.activity_address_list.*
import org.json.JSONObject

/**
 * 我的地址页面
 */
class MyAddressActivity : BaseWhiteActivity() {
    /**
     * mList is passed to its constructor on the first non-empty load; later loads refill mList and
     * call notifyDataSetChanged instead of creating a new adapter.
     */
    private var mAdapter: AddressListAdapter?=null// 地址列表适配器
    /**
     * Tracks the title button's edit mode: true after tapping 管理, false after tapping 完成.
     */
    private var isSelected: Boolean = false // 是否选中
    private var mList: ArrayList<AddressBean> = arrayListOf() // 地址列表
    /**
     * Stays "0" until initData reads it from SpUtils. It is sent as the userId query value and
     * prefixes the MMKV default-address key.
     */
    private var userId = "0" // 用户id

    /**
     * Mirrors the empty-state view set by showNoDataView. It blocks the edit-mode toggle and is
     * passed to AddressAddActivity as the isNoData extra.
     */
    private var isNoData: Boolean = true // 是否无数据
    /**
     * One dialog is reused for every confirmation, and showDialog replaces its message and confirm
     * action on each call.
     */
    private var alertDialog: ConfirmDialog? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun initAddressData() {
        mAddressList?.layoutManager = LinearLayoutManager(this)
        // Only the first call builds the adapter and its row callback; later calls just redraw
        // rows from mList.
        if (mAdapter == null) {
            // The callback gets an action type and a row position: 1 asks to delete, 2 opens the
            // editor filled from that row, and 3 asks to make the row default.
            mAdapter =
                AddressListAdapter(this, mList) { type: Int, position: Int ->
                    if (type == 1) { // 删除地址
                        // 弹窗确认是否进行删除
                        showDialog(0,"确定要删除这条地址吗？",position)
                    } else if (type == 2) { // 点击跳转至编辑地址
                    val address = Intent(this, AddressAddActivity::class.java)
                        address.putExtra("isNeedData",true)
                        address.putExtra("isNoData",isNoData)
                        address.putExtra("name",mList[position].name)
                        address.putExtra("phoneNum",mList[position].phone)
                        address.putExtra("address",mList[position].address)
                        address.putExtra("addressCode",mList[position].postCode)
                        address.putExtra("addressId",mList[position].id)
                        address.putExtra("isDefault",mList[position].isDefault)
                        // Uses the same request code 4010 as the add buttons, so a successful save
                        // reloads the list in onActivityResult.
                        startActivityForResult(address,4010)
                    }else if (type == 3) { // 设置默认地址
                        // Only a row whose flag is "0" gets the prompt, so tapping the current
                        // default does nothing.
                        if(mList[position].isDefault == "0") { // 当前未设置默认地址
                            // 弹窗确认是否设为默认地址
                            showDialog(1,"确定要设置为默认地址吗？",position)
                        }
                    }
                }
            mAddressList?.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 删除地址
     */
    private fun removeAddress(position: Int) {
        val map = HashMap<String, String>()
        // The position is the one captured when the dialog opened. The request carries the address
        // id and a userId read again from SpUtils rather than from the field.
        map["id"] = mList[position].id // 地址id
        map["userId"] =
            SpUtils.getParam(MyApplication.getInstance(), "IP360_user_key", "userId", 2).toString()

        HttpClient.getWithParams(
            UrlConstants.ADDRESS_DELETE,
            map,
            object : ConnectCallBack {
                override fun onSuccess(resultJson: String?) {
                    val json = JSONObject(resultJson ?: "")
                    // Any code other than 200 shows the server msg and leaves the list untouched.
                    if (json.optInt("code") != 200) {
                        showToastShort(this@MyAddressActivity, json.optString("msg"))
                        return
                    }
                    // 删除了的，才在列表中进行删除
                    mList.removeAt(position)
                    // Removing the last row, for example going from size 1 to 0, replaces the list
                    // with the empty-state view.
                    val dataSize = mList.size
                    // 没有地址数据了，显示无数据页面
                    if (dataSize <= 0){
                        showNoDataView(true)
                    }
                    // 删除了默认收货地址，重置默认地址位置
                    if(mAdapter?.defaultPosition == position){
                        // Setting this to -1 stops setDefaultUserAddress from resetting a row that
                        // no longer holds the default.
                        mAdapter?.defaultPosition = -1
                    }
                    mAdapter?.notifyDataSetChanged()
                }

                override fun onFailure(e: Exception?) {
                    LogUtils.d("删除失败===$e")
                    showToastShort(this@MyAddressActivity, "删除失败")
                }
            })
    }

    /**
     * 设置默认收获地址
     */
    private fun setDefaultUserAddress(position: Int) {
        val map = HashMap<String, String>()
        map["id"] = mList[position].id // 地址id

        HttpClient.getWithParams(
            UrlConstants.ADDRESS_SET_DEFAULT,
            map,
            object : ConnectCallBack {
                override fun onSuccess(resultJson: String?) {
                    val json = JSONObject(resultJson ?: "")
                    val code = json.optInt("code")
                    // On 200 the previous default is cleared through the adapter's
                    // defaultPosition, then the chosen row is flagged. For example,
                    // defaultPosition 2 and position 0 set mList[2].isDefault to "0" and
                    // mList[0].isDefault to "1".
                    if (code == 200) {
                        // 取消之前的默认收货地址
                        if (!(mAdapter?.defaultPosition == -1)){ // 当前存在默认地址，不为空
                            // If mAdapter is null, the elvis falls back to index 0.
                            mList[mAdapter?.defaultPosition?:0].isDefault = "0"
                        }
                        mList[position].isDefault = "1"
                        mAdapter?.notifyDataSetChanged()
                        // Stores the new default id in the "address" MMKV area under userId plus
                        // "defaultId", for example "57defaultId" when userId is "57".
                        MmkvHelper.putString(userId + "defaultId", mList[position].id,"address")
                    }
                }

                override fun onFailure(e: Exception?) {
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showDialog(type: Int,str: String,position: Int = 0) {
        LogUtils.d("=====================$type======$position======$str")
        if (alertDialog == null) {
            alertDialog = ConfirmDialog(this)
        }
        alertDialog
            ?.setMessage(str)
            ?.setConfirmListener {
                // Type 0 deletes and type 1 sets the default, each through a server request. Type
                // 2 clears the row's flag and stores "0" under the default key locally, with no
                // request.
                when (type){
                    0->removeAddress(position)
                    1-> setDefaultUserAddress(position)
                    2-> {
                        mList[position].isDefault = "0"
                        mAdapter?.notifyItemChanged(position)
                        MmkvHelper.putString(userId + "defaultId", "0","address")
                    }
                }
            }
        // A dialog already on screen is not shown again; only its message and listener were
        // replaced.
        if (alertDialog?.isShowing == false){
            alertDialog?.show()
            alertDialog?.setCanceledOnTouchOutside(true)
        }
    }

    /**
     * 隐藏或显示无数据展位图
     */
    private fun showNoDataView(isShow: Boolean = true) {
        // Each branch checks the current visibility before writing it, so repeated calls leave the
        // views unchanged.
        if (isShow) {
            isNoData = true
            if (mViewNoData != null) {
                if (mViewNoData.visibility != View.VISIBLE) mViewNoData.visibility = View.VISIBLE
            }
            if (mAddressAddTo != null) {
                if (mAddressAddTo.visibility != View.VISIBLE) mAddressAddTo.visibility =
                    View.VISIBLE
            }
            if (mAddressAddGo != null) {
                if (mAddressAddGo.visibility != View.GONE) mAddressAddGo.visibility = View.GONE
            }
            mViewNoDataContent?.text = "您目前还没有地址"
            if (mAddressRefreshLayout != null) {
                if (mAddressRefreshLayout.visibility != View.GONE) mAddressRefreshLayout.visibility =
                    View.GONE
            }

            // The empty-state add button is also wired in initData, and both listeners open the
            // add screen with request code 4010.
            mAddressAddTo?.setOnClickListener {
                val address = Intent(this, AddressAddActivity::class.java)
                address.putExtra("isNoData",isNoData)
                startActivityForResult(address,4010)
            }
        } else {
            // In this branch mAddressAddTo keeps whatever visibility it had.
            isNoData = false
            if (mViewNoData != null) {
                if (mViewNoData.visibility != View.GONE) mViewNoData.visibility = View.GONE
            }

            if (mAddressAddGo != null) {
                if (mAddressAddGo.visibility != View.VISIBLE) mAddressAddGo.visibility = View.VISIBLE
            }

            if (mAddressRefreshLayout != null) {
                if (mAddressRefreshLayout.visibility != View.VISIBLE) mAddressRefreshLayout.visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * 获取地址数据
     */
    fun getAddressData() {
        val map = HashMap<String, String>()
        // Reads the userId field, so it gives the real id only after initData has loaded it from
        // SpUtils.
        map["userId"] = userId

        HttpClient.getWithParams(
            UrlConstants.ADDRESS_LIST,
            map,
            object : ConnectCallBack {
                override fun onSuccess(resultJson: String?) {
                    val json = JSONObject(resultJson ?: "")
                    val code = json.optInt("code")
                    if (code == 200) {
                        // Gson parses the datas field into AddressBean objects.
                        val list: ArrayList<AddressBean> = Gson().fromJson(
                            json.optString("datas"),
                            object : TypeToken<ArrayList<AddressBean>>() {}.type
                        )
                        // A non-empty result replaces the contents of mList before initAddressData
                        // builds or refreshes the adapter. An empty result only shows the
                        // empty-state view.
                        if (list.size > 0) {
                            showNoDataView(false)
                            if (mList.size > 0) mList.clear()
                            mList.addAll(list)
                            initAddressData()
                        } else {
                            showNoDataView(true)
                        }
                    }else{
                        // A non-200 reply shows the empty state together with the server msg.
                        showNoDataView(true)
                        showToastShort(
                            this@MyAddressActivity,
                            json.optString("msg").toString()
                        )
                    }
                    LogUtils.d("请求陈工===$resultJson")
                    // The refresh spinner stops on every reply and on failure, whichever branch
                    // ran.
                    mAddressRefreshLayout?.isRefreshing = false

                }

                override fun onFailure(e: Exception?) {
                    mAddressRefreshLayout?.isRefreshing = false
                    LogUtils.d("请求失败===$e")
                    showNoDataView(true)
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // userId is read before the first load because getAddressData sends it.
        userId = SpUtils.getParam(MyApplication.getInstance(), "IP360_user_key", "userId", 2).toString()
        getAddressData()
        val mAddTitle: Button = findViewById(R.id.btn_title_right)
        mAddTitle.text = " 管理 "
        mAddTitle.setTextColor(ContextCompat.getColor(this, R.color.red_C62E3F))
        mAddTitle.visibility = View.VISIBLE
        mAddTitle.setOnClickListener {
            // Edit mode is ignored while the empty-state view is showing.
            if (isNoData) return@setOnClickListener
            // Each tap flips isSelected, swaps the label between 管理 and 完成 and tells the adapter
            // to enter or leave edit mode.
            if (!isSelected) {
                isSelected = true
                mAddTitle.text = " 完成 "
                mAdapter?.isEditAddress(true)
            } else {
                isSelected = false
                mAddTitle.text = " 管理 "
                mAdapter?.isEditAddress(false)
            }
        }

        mAddressAddTo?.setOnClickListener {
            val address = Intent(this, AddressAddActivity::class.java)
            address.putExtra("isNoData",isNoData)
            startActivityForResult(address,4010)
        }
    }

    override fun initView() {
        mAddressRefreshLayout?.setColorSchemeResources(R.color.red_C62E3F, R.color.red)
        // Pull-to-refresh reloads the full list from the server.
        mAddressRefreshLayout?.setOnRefreshListener { getAddressData() }

        mAddressAddGo?.setOnClickListener{
            val address = Intent(this, AddressAddActivity::class.java)
            address.putExtra("isNoData",isNoData)
            startActivityForResult(address,4010)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d("添加了===qingqi$requestCode====resultCode$resultCode")
        // Only request code 4010 with RESULT_OK triggers a reload, so a cancelled add or edit
        // keeps the current list.
        if (requestCode == 4010 && resultCode == RESULT_OK) {
            getAddressData()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Supplies the layout whose synthetic views, such as mAddressList, mViewNoData and
     * mAddressRefreshLayout, this class uses directly.
     */
    override fun setLayout(): Int {
        return R.layout.activity_address_list
    }

    override fun setTitle(): String {
        return "地址管理"
    }
}
