/*
 * Shows a bottom-sheet list that loads either the user's recipient addresses (isAddress true) or
 * the user's saved invoice headers from the server, and hands the tapped entry to a listener
 * before closing. initView picks the mode, sets the title texts and starts one of the two fetch
 * methods. Both fetches refill the same mList and share one adapter, which is created on the first
 * non-empty load and only notified after that. selectedId survives between loads, so a reloaded
 * list marks the last pick. isPersonal must be set before initView or refreshShow runs, because
 * the header fetch reads it when it builds its request.
 */
package com.nortetor.ip360.invoices

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.UrlConstants
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.application.MyApplication
import com.nortetor.ip360.utils.HttpClient
import com.nortetor.ip360.utils.SpUtils
import org.json.JSONObject

/**
 * 描述:地址列表，包括抬头和地址列表
 */
class InvoiceAddressDialog(
    mContext: Context, var isAddress: Boolean = true,
    themeResId: Int = R.style.BottomDialog
) : BaseBottomDialog(mContext, themeResId) {
    /**
     * Kept as a property so the add button can check whether the host is a BaseWhiteActivity and
     * launch screens from it.
     */
    var mContext: Context = mContext
    private var onAddressItemClickListener: OnAddressItemClickListener? = null
    private var mAdapter: InvoiceAddressItemAdapter? = null
    /**
     * The adapter is given this same instance, and later loads only call notifyDataSetChanged, so
     * updates depend on refilling this list in place rather than assigning a new one.
     */
    private var mList: ArrayList<InvoiceAddressBean> = ArrayList()
    private var isPersonal: Boolean = false
    /**
     * Id of the entry tapped last; each load compares every bean's id with it to set isSelected.
     */
    private var selectedId: String = ""
    override fun getLayoutResource(): Int {
        return R.layout.dialog_invoice_address
    }

    override fun initView() {
        findViewById<ImageView>(R.id.mAddressDialogCancel)?.setOnClickListener {
            dismiss()
        }

        // The mode decides which endpoint is fetched and what the title and add-button texts say;
        // the fetch result arrives later, after these texts are already set.
        if (isAddress) {
            getAddressData()
            findViewById<TextView>(R.id.mAddressDialogTitle)?.text = "选择收件信息"
            findViewById<TextView>(R.id.mAddressDialogAdd)?.text = "添加新的收件信息"
        } else {
            getCompanyHeadData()
            findViewById<TextView>(R.id.mAddressDialogTitle)?.text = "发票信息"
            findViewById<TextView>(R.id.mAddressDialogAdd)?.text = "+ 添加常用发票抬头"
        }

        findViewById<TextView>(R.id.mAddressDialogAdd)?.setOnClickListener {
            // With any other kind of context the button does nothing. Results go to the host
            // activity's onActivityResult under request code 4003 for a new recipient or 4007 for
            // a new header, not to this dialog; the header screen gets isPerson as "1" or "0" from
            // isPersonal.
            if (mContext is BaseWhiteActivity) {
                if (isAddress) {
                    //添加新的收件人信息
                    (mContext as BaseWhiteActivity).startActivityForResult(
                        Intent(
                            mContext,
                            InvoiceAddInfoActivity::class.java
                        ), 4003
                    )
                } else {
                    //添加发票抬头
                    (mContext as BaseWhiteActivity).startActivityForResult(
                        Intent(
                            mContext,
                            InvoiceAddHeadActivity::class.java
                        ).putExtra("isPerson", if (isPersonal) "1" else "0"), 4007
                    )
                }
            }
        }
    }

    interface OnAddressItemClickListener {
        fun onAddressItemClick(mAddressBean: InvoiceAddressBean)
    }

    /**
     * 获取收发地址列表数据
     */
    fun getAddressData() {
        val mParamsMap = HashMap<String, String>()
        // The user id is read through SpUtils and turned into text with toString() before it is
        // sent as a query parameter.
        mParamsMap["userId"] = SpUtils.getParam(
            MyApplication.getInstance(),
            "IP360_user_key",
            "userId",
            2
        ).toString()
        // The request runs asynchronously, so the list and views are updated only inside
        // onSuccess.
        HttpClient.getWithParams(
            UrlConstants.INVOICE_SEND_ADDRESS_LIST,
            mParamsMap,
            object : ConnectCallBack {
                override fun onStart() {
                    super.onStart()
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(result: String?) {
                    val responsesJson = JSONObject(result.orEmpty())
                    if (responsesJson.optInt("code") == 200) {
                        // A null parse result falls back to an empty list, which then takes the
                        // no-data branch instead of throwing.
                        val mAddress: ArrayList<InvoiceAddressBean> = Gson().fromJson<ArrayList<InvoiceAddressBean>>(
                            responsesJson.optString("datas"),
                            object : TypeToken<ArrayList<InvoiceAddressBean>>() {}.type
                        ) ?: ArrayList()
                        // When the server returns no entries, only the visibility changes, so
                        // mList keeps whatever an earlier load put in it.
                        if (mAddress.size > 0) {
                            findViewById<RecyclerView>(R.id.mAddressDialogList)?.isVisible = true
                            findViewById<TextView>(R.id.mAddressDialogNoData)?.visibility = View.GONE
                            // Clearing and then adding keeps the list instance the adapter already
                            // holds.
                            mList.clear()
                            mList.addAll(mAddress)
                            // mark the entry matching the last chosen id
                            mList.forEachIndexed { index, bean ->
                                mList[index].isSelected = bean.id == selectedId
                            }
                            // The click lambda is attached only when the adapter is first built,
                            // so every later load reuses it and the same mList.
                            if (mAdapter == null) {
                                mAdapter = InvoiceAddressItemAdapter(
                                    mContext, mList, true
                                ) {
                                    // A position at or past the end of the list skips the
                                    // selection and the listener, but the dialog still closes.
                                    if (mList.size > it) {
                                        selectedId = mList[it].id
                                        onAddressItemClickListener?.onAddressItemClick(mList[it])
                                    }
                                    dismiss()
                                }
                                findViewById<RecyclerView>(R.id.mAddressDialogList)?.layoutManager =
                                    LinearLayoutManager(mContext)
                                findViewById<RecyclerView>(R.id.mAddressDialogList)?.adapter =
                                    mAdapter
                            } else {
                                mAdapter?.notifyDataSetChanged()
                            }
                        } else {
                            findViewById<RecyclerView>(R.id.mAddressDialogList)?.isVisible = false
                            findViewById<TextView>(R.id.mAddressDialogNoData)?.visibility = View.VISIBLE
                        }
                    } else {
                        // A non-200 code shows the server's msg as a short toast and leaves the
                        // current list and views unchanged.
                        showToastShort(
                            mContext, responsesJson.optString("msg").toString()
                        )
                    }
                }

                override fun onFailure(errorMessage: Exception?) {
                }
            })
    }

    /**
     * Without a listener, a tap only records selectedId and closes the dialog.
     */
    fun setOnAddressItemClickListener(listener: OnAddressItemClickListener) {
        onAddressItemClickListener = listener
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
    }

    /**
     * 获取发票抬头列表
     */
    fun getCompanyHeadData() {
        val mParamsMap = HashMap<String, String>()
        // For example, after isPersonal(true) the request sends invoiceHeaderType "2"; otherwise
        // it sends "1".
        mParamsMap["invoiceHeaderType"] = if (isPersonal) "2" else "1"
        mParamsMap["userId"] = SpUtils.getParam(
            MyApplication.getInstance(),
            "IP360_user_key",
            "userId",
            2
        ).toString()
        HttpClient.getWithParams(
            UrlConstants.INVOICE_COMMON_COMPANY,
            mParamsMap,
            object : ConnectCallBack {
                override fun onStart() {
                    super.onStart()
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(result: String?) {
                    val responsesJson = JSONObject(result.orEmpty())
                    if (responsesJson.optInt("code") == 200) {
                        val mData: ArrayList<InvoiceAddressBean> = Gson().fromJson<ArrayList<InvoiceAddressBean>>(
                            responsesJson.optString("datas"),
                            object : TypeToken<ArrayList<InvoiceAddressBean>>() {}.type
                        ) ?: ArrayList()
                        if (mData.size > 0) {
                            findViewById<RecyclerView>(R.id.mAddressDialogList)?.isVisible = true
                            findViewById<TextView>(R.id.mAddressDialogNoData)?.visibility = View.GONE
                            mList.clear()
                            mList.addAll(mData)
                            // mark the entry matching the last chosen id
                            mList.forEachIndexed { index, bean ->
                                mList[index].isSelected = bean.id == selectedId
                            }
                            if (mAdapter == null) {
                                mAdapter = InvoiceAddressItemAdapter(
                                    mContext, mList, false
                                ) {
                                    if (mList.size > it) {
                                        selectedId = mList[it].id
                                        onAddressItemClickListener?.onAddressItemClick(mList[it])
                                    }
                                    dismiss()
                                }
                                findViewById<RecyclerView>(R.id.mAddressDialogList)?.layoutManager =
                                    LinearLayoutManager(mContext)
                                findViewById<RecyclerView>(R.id.mAddressDialogList)?.adapter =
                                    mAdapter
                            } else {
                                mAdapter?.notifyDataSetChanged()
                            }
                        } else {
                            findViewById<RecyclerView>(R.id.mAddressDialogList)?.isVisible = false
                            findViewById<TextView>(R.id.mAddressDialogNoData)?.visibility =
                                View.VISIBLE
                            // Unlike the address mode, the header mode also replaces the
                            // empty-state text.
                            findViewById<TextView>(R.id.mAddressDialogNoData)?.text = "暂无信息"
                        }

                    } else {
                        showToastShort(
                            mContext, responsesJson.optString("msg").toString()
                        )
                    }
                }

                override fun onFailure(errorMessage: Exception?) {
                }
            })
    }

    /**
     * Affects only the next header fetch and the extra passed to the add-header screen; it does
     * not reload a list that is already shown.
     */
    fun isPersonal(isPerson: Boolean) {
        isPersonal = isPerson
    }

    /**
     * Calling initView after show makes every reopen fetch the list again for the current mode and
     * set the titles and click handlers again, while selectedId carries the previous pick into the
     * new list.
     */
    fun refreshShow() {
        super.show()
        initView()
    }
}
