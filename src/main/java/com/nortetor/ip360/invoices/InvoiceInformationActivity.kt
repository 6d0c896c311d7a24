/*
 * Lists the user's invoice heads fetched from the server and lets the user open, edit, delete or
 * add them. getCompanyHeadData fills mList from the "datas" array of a code-200 reply. On the
 * first non-empty load it builds the adapter over that same list, and the adapter reports row taps
 * back as (position, action). Edit and view store the row in mClickPosition and start the detail
 * screen with request 4009. Delete goes through showDialog to deleteHead, and adding starts
 * another screen with request 4011. onActivityResult either patches the stored row in place or
 * reloads the whole list.
 */
package com.nortetor.ip360.invoices

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.UrlConstants
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.nortetor.ip360.activity.BaseActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.utils.HttpClient
import com.nortetor.ip360.view.ConfirmDialog
import org.json.JSONObject

class InvoiceInformationActivity : BaseActivity(){
    /**
     * Asks the server to delete the head with id s. Only a reply whose code is 200 removes the row
     * at position, so any other code leaves the list as it was.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun deleteHead(s:String,position: Int) {
        val params: MutableMap<String, String> = HashMap()
        params["id"] = s
        HttpClient.getWithParams(
            UrlConstants.deleteInvoiceHead,
            params,
            object : ConnectCallBack {
                override
                fun onSuccess(success: String?) {
                    val jsonResult = JSONObject(success ?: "")
                    val code = jsonResult.optInt("code")
                    if (code==200 ){
                        mList.removeAt(position)
                        // A full rebind is used because each row's click listeners hold the
                        // position from their last bind. After index 1 is removed from [A,B,C], C
                        // moves to index 1 and must be rebound to report 1 instead of 2.
                        mAdapter?.notifyDataSetChanged()
                    }
                }

                override
                fun onFailure(message: Exception?) {
                }
            })
    }

    /**
     * The same ArrayList is handed to the adapter, so this class only changes it in place (clear,
     * addAll, add, removeAt) and does not reassign it.
     */
    var  mList: ArrayList<InvoiceAddressBean> = ArrayList() //发票信息列表数据
    private var  mAdapter: InvoiceInformationAdapter? = null
    /**
     * Index of the row last opened for edit or view; onActivityResult uses it to know which row a
     * 4009 result replaces.
     */
    var  mClickPosition=0
    /**
     * Created on first use and then reused for every delete prompt.
     */
    private var alertDialog:ConfirmDialog?=null
    /**
     * Shows a confirm prompt with message str, whose confirm action deletes the row at position;
     * position defaults to 0 when not given.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun showDialog(type:Int, str: String?, position: Int =0) {
        LogUtils.d( "====================="+type+"======"+position+"======"+str)
        if (alertDialog == null) {
            alertDialog = ConfirmDialog(this)
        }
        // The confirm listener is set again on each call, so it carries the position of the most
        // recent request.
        alertDialog?.

        setMessage(str)?.

         setConfirmListener {
             deleteHead(mList[position].id, position)
         }

        // The dialog is shown only when it is not already visible, so a second tap does not call
        // show on the open dialog.
        if (alertDialog?.isShowing == false)  {
            alertDialog?.show()
            alertDialog?.setCanceledOnTouchOutside(true)
        }

    }
    //从数据源中去公司头信息
     fun  getCompanyHeadData(isRefresh:Boolean=true){
         // Sends no parameters. A code-200 reply with a non-empty list replaces mList's contents
         // and shows the list. An empty list, any other code (which also toasts the server's msg)
         // or a failed request hides the list and shows the no-data text.
         val params: Map<String, String> = HashMap()
         HttpClient.getWithParams(UrlConstants.getInvoiceHeadList, params,object : ConnectCallBack{
             override
             fun onSuccess(success: String?) {
                 val jsonResult = JSONObject(success ?: "")
                 if (jsonResult.optInt("code") == 200) {
                         val temp = Gson().fromJson<ArrayList<InvoiceAddressBean>>(
                             jsonResult.optString("datas"),
                             object :  TypeToken<ArrayList<InvoiceAddressBean>>(){}.type
                         )
                         if (!temp.isNullOrEmpty()){
                             findViewById<RecyclerView>(R.id.mInvoiceInformationList)?.visibility = View.VISIBLE
                             findViewById<LinearLayout>(R.id.mViewNoData)?.visibility = View.GONE
                             mList.clear()
                             mList.addAll(temp)
                             // The adapter and layout manager are set up once; later loads reuse
                             // them and only notify, since mList was refilled in place.
                             if (mAdapter==null){
                                 findViewById<RecyclerView>(R.id.mInvoiceInformationList)?.layoutManager =
                                     LinearLayoutManager(this@InvoiceInformationActivity)
                                 mAdapter = InvoiceInformationAdapter(this@InvoiceInformationActivity, mList ) { position, type ->
                                     when(type){
                                         // Action 0 (edit) and the else branch (view, action 2
                                         // from the adapter) send the same extras and differ only
                                         // in isEditType.
                                         0->{//编辑信息
                                             mClickPosition = position
                                             val mBean: InvoiceAddressBean = mList[position]
                                             val intent = Intent(this@InvoiceInformationActivity, IIFormationDetailActivity::class.java)
                                             intent.putExtra("isEditType",true)
                                             intent.putExtra("id", mBean.id)
                                             intent.putExtra("invoiceHeaderType", mBean.invoiceHeaderType)
                                             intent.putExtra("companyName", mBean.companyName)
                                             intent.putExtra("phone", mBean.phone)
                                             intent.putExtra("taxNo", mBean.taxNo)
                                             intent.putExtra("openBank", mBean.openBank)
                                             intent.putExtra("openBankAccount", mBean.openBankAccount)
                                             intent.putExtra("companyAddress", mBean.companyAddress)
                                             // Request 4009 is matched in onActivityResult, which
                                             // replaces this row when the result code is 4010.
                                             startActivityForResult(intent, 4009)
                                         }
                                         1->{//删除信息
                                             // Deletion waits for the dialog's confirm; nothing is
                                             // sent to the server here.
                                             showDialog(type,"确定删除吗？",position )
                                         }
                                         else->{
                                             mClickPosition = position
                                             val mBean: InvoiceAddressBean = mList[position]
                                             //查看
                                             val intent = Intent(this@InvoiceInformationActivity, IIFormationDetailActivity::class.java)
                                             intent.putExtra("isEditType",false)
                                             intent.putExtra("id", mBean.id)
                                             intent.putExtra("invoiceHeaderType", mBean.invoiceHeaderType)
                                             intent.putExtra("companyName", mBean.companyName)
                                             intent.putExtra("phone", mBean.phone)
                                             intent.putExtra("taxNo", mBean.taxNo)
                                             intent.putExtra("openBank", mBean.openBank)
                                             intent.putExtra("openBankAccount", mBean.openBankAccount)
                                             intent.putExtra("companyAddress", mBean.companyAddress)
                                             startActivityForResult(intent, 4009)
                                         }
                                     }
                                 }
                                 findViewById<RecyclerView>(R.id.mInvoiceInformationList)?.adapter = mAdapter
                             }else {
                                 mAdapter?.notifyDataSetChanged()
                             }
                         }else{
                             findViewById<RecyclerView>(R.id.mInvoiceInformationList)?.visibility = View.GONE
                             findViewById<LinearLayout>(R.id.mViewNoData)?.visibility = View.VISIBLE
                             findViewById<TextView>(R.id.mViewNoDataContent)?.text = "暂无发票信息"
                         }
                 }else{
                     showToastShort(this@InvoiceInformationActivity,jsonResult.optString("msg").toString())
                     findViewById<RecyclerView>(R.id.mInvoiceInformationList)?.visibility = View.GONE
                     findViewById<LinearLayout>(R.id.mViewNoData)?.visibility = View.VISIBLE
                     findViewById<TextView>(R.id.mViewNoDataContent)?.text = "暂无发票信息"
                 }
             }

             override
             fun onFailure(message: Exception?) {
                 findViewById<RecyclerView>(R.id.mInvoiceInformationList)?.visibility = View.GONE
                 findViewById<LinearLayout>(R.id.mViewNoData)?.visibility = View.VISIBLE
                 findViewById<TextView>(R.id.mViewNoDataContent)?.text = "暂无发票信息"
             }
         })
     }
    override fun setLayout(): Int {
        return R.layout.activity_invoice_information
    }

    override fun setTitle(): String {
        return "发票信息"
    }

    override fun initView() {
        findViewById<SmartRefreshLayout>(R.id.mInvoiceInformationRl)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getCompanyHeadData(true)
                // finishRefresh is called straight after the request starts, so the spinner stops
                // before the reply arrives.
                findViewById<SmartRefreshLayout>(R.id.mInvoiceInformationRl)?.finishRefresh()
            }
            // Loading more only closes its indicator; the list request sends no paging parameters.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                findViewById<SmartRefreshLayout>(R.id.mInvoiceInformationRl)?.finishLoadMore()
            }
        })
        findViewById<Button>(R.id.mIInformationSave)?.setOnClickListener{
            // Request 4011 leads to a full reload in onActivityResult when the result code is 4010
            // or 4008.
            val intent = Intent(this@InvoiceInformationActivity, InvoiceAddHeadActivity::class.java)
            intent.putExtra("isAddData",true)
            intent.putExtra("isEditType", true)
            startActivityForResult(intent, 4011)
        }
        // The first load runs when the view is set up.
        getCompanyHeadData(true)
    }

    override fun initData() {

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
       if (requestCode == 4009&&resultCode ==
           4010){
            // Only the six text fields are read back, and a missing extra becomes "". id and
            // invoiceHeaderType are kept from the row being replaced.
            val mBean =  InvoiceAddressBean()
            mBean.id = mList[mClickPosition].id
            mBean.invoiceHeaderType = mList[mClickPosition].invoiceHeaderType
            mBean.companyName = data?.getStringExtra("invoiceHeader")?:""
            mBean.taxNo = data?.getStringExtra("taxNo")?:""
            mBean.companyAddress = data?.getStringExtra("address")?:""
            mBean.phone = data?.getStringExtra("phone")?:""
            mBean.openBank = data?.getStringExtra("openBank")?:""
            mBean.openBankAccount = data?.getStringExtra("openBankAccount")?:""
            // Inserting and then removing swaps the row in place. For [A,B,C] with mClickPosition
            // 1, add gives [A,N,B,C] and removeAt(2) drops B, leaving [A,N,C].
            mList.add(mClickPosition,mBean)
            mList.removeAt(mClickPosition+1)
            // Positions do not shift, so only this row is rebound.
            mAdapter?.notifyItemChanged(mClickPosition)
       }else if (requestCode == 4011&&(resultCode == 4010
               || resultCode == 4008)){   //新增成功刷新列表
           // Unlike an edit, an added head is not patched into the list; the whole list is fetched
           // again.
           getCompanyHeadData()
       }
    }
}
