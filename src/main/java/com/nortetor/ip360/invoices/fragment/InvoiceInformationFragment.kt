/*
 * Lists the user's invoice headers from the server in a pull-to-refresh list and lets the user
 * add, edit, view or delete them. loadData attaches the listeners once and calls
 * getCompanyHeadData, which refills mList. Adapter clicks open the detail screen with request
 * 4009, or open a confirmation dialog that calls deleteHead. Results come back through
 * onActivityResult, which either replaces the clicked row using mClickPosition or reloads the
 * whole list. loadData needs the view to exist, since every lookup goes through requireView.
 */
package com.nortetor.ip360.invoices.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.invoices.ConnectCallBack
import com.nortetor.ip360.invoices.InvoiceAddHeadActivity
import com.nortetor.ip360.invoices.IIFormationDetailActivity
import com.nortetor.ip360.invoices.InvoiceAddressBean
import com.nortetor.ip360.invoices.InvoiceApplyActivity
import com.nortetor.ip360.invoices.InvoiceInformationAdapter
import com.nortetor.ip360.invoices.showToastShort
import com.nortetor.ip360.utils.HttpClient
import com.nortetor.ip360.view.ConfirmDialog
import app.config.UrlConstants
import org.json.JSONException
import org.json.JSONObject

/**
 * The hosting InvoiceApplyActivity, passed in the constructor, is the context for the dialog, the
 * adapter, toasts and the divider drawable.
 */
class InvoiceInformationFragment(val mActivity: InvoiceApplyActivity) : Fragment() {
    /**
     * Set by the first loadData call, so a second call returns at once and the listeners and
     * divider are attached only once.
     */
    private var isAlreadyLoaded = false

    private var alertDialog: ConfirmDialog?=null

    private var mAdapter: InvoiceInformationAdapter?=null
    /**
     * Rows shown by the adapter. Refreshes clear and refill this same instance rather than
     * replacing it, and deletes and edits change it by index.
     */
    var mList=ArrayList<InvoiceAddressBean>()

    /**
     * Read by onActivityResult to know which row an edit result replaces. It is set for edit and
     * view clicks, but not for delete.
     */
    private var mClickPosition=0 //点击的position
    /**
     * Asks the server to delete the header with this id. Only a response code of 200 removes the
     * row at position locally. Unparsable replies and network failures leave the list unchanged
     * and show no message.
     */
    private fun deleteHead(id: String , position: Int){
        val params = HashMap<String, String>()
        params["id"] = id
        HttpClient.getWithParams(UrlConstants.DELETE_INVOICE_HEAD, params, object : ConnectCallBack {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(result: String?) {
                val json = try {
                    JSONObject(result ?: "")
                } catch (e: JSONException) {
                    return
                }
                if (json.optInt("code") == 200) {
                    mList.removeAt(position)
                    mAdapter?.notifyDataSetChanged()
                }
            }

            override fun onFailure(e: Exception?) {
            }
        })

    }

    /**
     * Shows a delete prompt for the row at position; type is only logged. The dialog is created
     * once, but its message and confirm listener are reset on each call so it deletes the latest
     * position. It is shown only if it is not already open.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun showDialog(
        type: Int,
        message: String,
        position: Int = 0
    ) {
        LogUtils.d("=====================${type}======${position}======${message}")

        if (null == alertDialog) {
            alertDialog = ConfirmDialog(mActivity)
        }

        alertDialog?.setMessage(message)?.setConfirmListener {
            deleteHead(mList[position].id,position)
        }

        if (!alertDialog!!.isShowing()) {
            alertDialog!!.show()
            alertDialog!!.setCanceledOnTouchOutside(true)
        }


    }

    /**
     * Loads every header with no query parameters. A non-empty result shows the list and the save
     * button and hides the empty view. An empty result, a non-200 code, unparsable JSON or a
     * network failure show the empty view and its add button instead.
     */
    fun getCompanyHeadData(isRefresh: Boolean = true){
        val params = HashMap<String, String>()
        HttpClient.getWithParams(UrlConstants.INVOICE_HEAD_LIST, params, object : ConnectCallBack {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(result: String?) {
                // A response can arrive after the view is destroyed, and returning here keeps
                // requireView from throwing.
                if (this@InvoiceInformationFragment.view == null) return
                val json = try {
                    JSONObject(result ?: "")
                } catch (e: JSONException) {
                    // A malformed body goes through the same empty-state handling as a network
                    // failure.
                    onFailure(e)
                    return
                }
                if (json.optInt("code") == 200) {
                    // A null result from Gson becomes an empty list, which then takes the
                    // empty-state branch.
                    val list: ArrayList<InvoiceAddressBean> = Gson().fromJson<ArrayList<InvoiceAddressBean>>(
                        json.optString("datas"),
                        object : TypeToken<ArrayList<InvoiceAddressBean>>() {}.type
                    ) ?: ArrayList()
                    if(list.size > 0){
                        requireView().findViewById<RecyclerView>(R.id.mInvoiceInformationFmList)?.visibility = View.VISIBLE
                        requireView().findViewById<Button>(R.id.mIInformationFmSave)?.visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.mViewNoData)?.visibility = View.GONE

                        // The list is refilled in place, so the instance handed to the adapter
                        // below stays the one that later refreshes update.
                        mList.clear()
                        mList.addAll(list)

                        // The layout manager and adapter are set up on the first non-empty load
                        // only. Later loads just notify the existing adapter.
                        if(mAdapter == null){
                            requireView().findViewById<RecyclerView>(R.id.mInvoiceInformationFmList)?.layoutManager = LinearLayoutManager(activity)
                            mAdapter = InvoiceInformationAdapter(
                                mActivity,
                                mList
                            ) { position, type ->
                                when (type) {
                                    // Edit remembers the row and opens the detail screen in edit
                                    // mode with the header's fields as extras. A 4010 result is
                                    // then handled in onActivityResult.
                                    0 -> {
                                        //编辑
                                        mClickPosition = position
                                        val header = mList[position]
                                        val intent = Intent(activity, IIFormationDetailActivity::class.java)
                                        intent.putExtra("isEditType", true)
                                        intent.putExtra("id", header.id)

                                        intent.putExtra("invoiceHeaderType", header.invoiceHeaderType)
                                        intent.putExtra("companyName", header.companyName)
                                        intent.putExtra("phone", header.phone)
                                        intent.putExtra("taxNo", header.taxNo)
                                        intent.putExtra("openBank", header.openBank)
                                        intent.putExtra("openBankAccount", header.openBankAccount)
                                        intent.putExtra("companyAddress", header.companyAddress)
                                        startActivityForResult(intent, 4009)

                                    }
                                    // Delete asks for confirmation before deleteHead runs.
                                    1 -> {
                                        showDialog(
                                           type,
                                            "确定删除吗？",
                                            position
                                        )

                                    }
                                    else -> {
                                        //查看详情
                                        mClickPosition = position
                                        // Any other type opens the same screen read-only
                                        // (isEditType false), with the same extras and request
                                        // code 4009.
                                        val header = mList[position]
                                        val intent = Intent(activity, IIFormationDetailActivity::class.java)
                                        intent.putExtra("isEditType", false)
                                        intent.putExtra("id", header.id)

                                        intent.putExtra("invoiceHeaderType", header.invoiceHeaderType)
                                        intent.putExtra("companyName", header.companyName)
                                        intent.putExtra("phone", header.phone)
                                        intent.putExtra("taxNo", header.taxNo)
                                        intent.putExtra("openBank", header.openBank)
                                        intent.putExtra("openBankAccount", header.openBankAccount)
                                        intent.putExtra("companyAddress", header.companyAddress)
                                        startActivityForResult(intent, 4009)
                                    }
                                }

                            }
                            requireView().findViewById<RecyclerView>(R.id.mInvoiceInformationFmList)?.adapter = mAdapter
                        }else{
                            mAdapter?.notifyDataSetChanged()
                        }

                    }else{
                        // With no headers, the empty view's add button becomes the way to create
                        // the first one.
                        requireView().findViewById<RecyclerView>(R.id.mInvoiceInformationFmList)?.visibility = View.GONE
                        requireView().findViewById<Button>(R.id.mIInformationFmSave)?.visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.mViewNoData)?.visibility = View.VISIBLE
                        requireView().findViewById<Button>(R.id.mAddressAddTo)?.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.mViewNoDataContent)?.text = "您目前还没有发票信息"
                    }


                } else {
                    // A server-reported error shows its msg, then falls back to the same empty
                    // state.
                    showToastShort(mActivity,
                        json.optString("msg").toString()
                    )
                    requireView().findViewById<RecyclerView>(R.id.mInvoiceInformationFmList)?.visibility = View.GONE
                    requireView().findViewById<Button>(R.id.mIInformationFmSave)?.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.mViewNoData)?.visibility = View.VISIBLE
                    requireView().findViewById<Button>(R.id.mAddressAddTo)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.mViewNoDataContent)?.text = "您目前还没有发票信息"
                }

            }

            override fun onFailure(e: Exception?) {
                if (this@InvoiceInformationFragment.view == null) return
                requireView().findViewById<RecyclerView>(R.id.mInvoiceInformationFmList)?.visibility = View.GONE
                requireView().findViewById<Button>(R.id.mIInformationFmSave)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.mViewNoData)?.visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.mAddressAddTo)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.mViewNoDataContent)?.text = "您目前还没有发票信息"

            }
        })

    }

    /**
     * Wires the refresh layout, both add buttons and the divider, then starts the first load. It
     * must run after onCreateView.
     */
    fun loadData(){
        if (isAlreadyLoaded) {
            return
        }
        isAlreadyLoaded = true
        requireView().findViewById<SmartRefreshLayout>(R.id.mInvoiceInformationFmRl)?.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // There is no paging: load-more finishes at once without a request.
                requireView().findViewById<SmartRefreshLayout>(R.id.mInvoiceInformationFmRl)?.finishLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                getCompanyHeadData(true)

                // The refresh spinner closes right after the request starts, not when the response
                // arrives.
                requireView().findViewById<SmartRefreshLayout>(R.id.mInvoiceInformationFmRl)?.finishRefresh()
            }
        })

        // Opens the add screen with request 4011. onActivityResult reloads the list when that
        // screen returns 4010 or 4008.
        requireView().findViewById<Button>(R.id.mIInformationFmSave)?.setOnClickListener({
            val intent = Intent(
                activity,
                InvoiceAddHeadActivity::class.java
            )
            intent.putExtra("isAddData", true)
            intent.putExtra("isEditType", true)
            startActivityForResult(intent, 4011)
        })
        getCompanyHeadData(true)
        val decor = DividerItemDecoration(
            mActivity,
            DividerItemDecoration.VERTICAL
        )
        // The divider uses this drawable when it resolves, and DividerItemDecoration's default
        // otherwise.
        val drawable = ContextCompat.getDrawable(mActivity, R.drawable.shape_line_bg)
        if (drawable != null) {
            decor.setDrawable(drawable)
        }
        // The decoration is added only behind the isAlreadyLoaded guard, so dividers do not stack.
        requireView().findViewById<RecyclerView>(R.id.mInvoiceInformationFmList)?.addItemDecoration(decor)


        requireView().findViewById<Button>(R.id.mAddressAddTo)?.text ="创建发票抬头"
        requireView().findViewById<TextView>(R.id.mViewNoDataContent)?.text ="您目前还没有发票信息"

        // The empty-view button starts the same add flow as the save button.
        requireView().findViewById<Button>(R.id.mAddressAddTo)?.setOnClickListener({
            val intent = Intent(
                activity,
                InvoiceAddHeadActivity::class.java
            )
            intent.putExtra("isAddData", true)
            intent.putExtra("isEditType", true)
            startActivityForResult(intent, 4011)
        })
    }

    /**
     * A 4009 request with result 4010 replaces one row from the returned extras. A 4011 request
     * with result 4010 or 4008 reloads everything. Any other combination is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 4009 && resultCode == 4010) {
            val address = InvoiceAddressBean()
            // Missing extras become empty strings. The result keys invoiceHeader and address fill
            // companyName and companyAddress.
            address.companyName = data?.getStringExtra("invoiceHeader") ?:""
            address.taxNo = data?.getStringExtra("taxNo")?: ""
            address.companyAddress = data?.getStringExtra("address")?: ""
            address.phone = data?.getStringExtra("phone")?: ""
            address.openBank = data?.getStringExtra("openBank")?: ""
            address.openBankAccount = data?.getStringExtra("openBankAccount")?: ""
            address.id = data?.getStringExtra("id") ?: ""
            address.invoiceHeaderType = data?.getStringExtra("invoiceHeaderType") ?: ""

                // Inserting and then removing replaces the row in place. With rows [A,B,C] and
                // mClickPosition 1, adding X gives [A,X,B,C], and removing index 2 leaves [A,X,C],
                // so only that row is redrawn.
                mList.add(mClickPosition, address)
                mList.removeAt(mClickPosition+1)
                mAdapter?.notifyItemChanged(mClickPosition)
        } else if (requestCode == 4011){
            if(resultCode == 4010 || resultCode == 4008){
                getCompanyHeadData()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_invoice_information, container, false)
        initView(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView(view: View) {
    }
}
