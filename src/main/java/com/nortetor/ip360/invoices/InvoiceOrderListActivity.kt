/*
 * Shows a paged list of an invoice's order items, fetched from the server and shown through
 * InvoiceOrderListAdapter inside a pull-to-refresh layout. initView sets the layout manager and
 * loads page one. Pulling down calls getOrderList with its default refresh flag, which resets to
 * page one and rebuilds the adapter. Pulling up appends the next page only if the last response
 * filled a whole page. pageNum, isLoadMore and mList are shared between these calls and the
 * response callback, and every callback path ends the matching refresh or load-more animation.
 */
package com.nortetor.ip360.invoices

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.UrlConstants
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.nortetor.ip360.activity.BaseWhiteActivity
import com.nortetor.ip360.activity.R
import com.nortetor.ip360.utils.HttpClient
import org.json.JSONObject

class InvoiceOrderListActivity : BaseWhiteActivity() {

    var mList:ArrayList<InvoiceItemBean> = ArrayList()
    var mAdapter:InvoiceOrderListAdapter?=null

    private val pageSize = 20
    private var pageNum = 1
    /**
     * Set true only when the last successful non-empty page returned at least pageSize rows.
     */
    var isLoadMore = false

    override fun initData() {
        findViewById<SmartRefreshLayout>(R.id.mInvoiceOrderRefreshLayout)?.apply {
            setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
                override fun onRefresh(refreshLayout: RefreshLayout) {
                   getOrderList()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // When there is no more data, the load-more spinner must still be finished
                    // here, or it stays on screen.
                    if(isLoadMore) {
                        getOrderList(false)
                    } else {
                        showToastShort(this@InvoiceOrderListActivity, "暂无更多数据")
                        findViewById<SmartRefreshLayout>(R.id.mInvoiceOrderRefreshLayout)?.finishLoadMore()
                    }
                }
            })
        }
    }


    override fun setLayout(): Int {
        return R.layout.activity_invoice_order_list
    }

    override fun setTitle(): String {
        return "开票订单"
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.mInvoiceOrderList)?.layoutManager = LinearLayoutManager(this)
        getOrderList()
    }

    /**
     * When isRefresh is true, loading restarts at page 1. When false, it requests the current
     * pageNum, which already points at the next unread page because it is advanced after each full
     * page.
     */
    private fun getOrderList(isRefresh:Boolean = true) {
        if(isRefresh) {
            pageNum = 1
        }
        val param = HashMap<String, String>()
        // The invoice id comes from the Intent extra named orderId; a missing extra sends an empty
        // string.
        param["invoiceId"] = intent?.getStringExtra("orderId")?:""
        param["pageNo"] = pageNum.toString()
        param["pageSize"] = pageSize.toString()
        HttpClient.getWithParams(UrlConstants.getInvoiceOrderItems, param, object : ConnectCallBack{
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(success: String?) {
                // A null or unparsable body becomes an empty object, whose code reads as 0, so it
                // takes the failure branch.
                val jsonObj  = try { JSONObject(success?:"") } catch (e: Exception) { JSONObject() }
                if(jsonObj.optInt("code") == 200) {
                    // optString yields an empty string when datas is absent, and a null from Gson
                    // is replaced by an empty list, which ends in the no-data branch.
                    val list:ArrayList<InvoiceItemBean> = Gson().fromJson<ArrayList<InvoiceItemBean>>(jsonObj.optString("datas"), object : TypeToken<ArrayList<InvoiceItemBean>>() {}.type) ?: ArrayList()
                    if(list.size > 0) {
                        if(isRefresh) {
                            if(mList.size > 0) {
                                mList.clear()
                            }
                            mList.addAll(list)
                            // A refresh replaces the adapter but keeps the same mList instance, so
                            // later appends and notifies still reach the displayed list.
                            mAdapter = InvoiceOrderListAdapter(this@InvoiceOrderListActivity, mList)
                            findViewById<RecyclerView>(R.id.mInvoiceOrderList)?.adapter = mAdapter
                            findViewById<SmartRefreshLayout>(R.id.mInvoiceOrderRefreshLayout)?.finishRefresh()
                        } else {
                            if(list.size > 0) {
                                mList.addAll(list)
                                mAdapter?.notifyDataSetChanged()
                            }
                            findViewById<SmartRefreshLayout>(R.id.mInvoiceOrderRefreshLayout)?.finishLoadMore()
                        }

                        // With pageSize 20, a page of 20 rows moves pageNum from 1 to 2 and allows
                        // load-more. A page of 7 rows leaves pageNum at 1 and stops load-more.
                        if(list.size >= pageSize) {
                            pageNum += 1
                            isLoadMore = true
                        } else {
                            isLoadMore = false
                        }
                    } else {
                        // An empty refresh clears the rows already shown and stops load-more. An
                        // empty load-more leaves the list and paging state untouched.
                        if(isRefresh) {
                            mList.clear()
                            mAdapter?.notifyDataSetChanged()
                            isLoadMore = false
                            findViewById<SmartRefreshLayout>(R.id.mInvoiceOrderRefreshLayout)?.finishRefresh()
                        } else {
                            findViewById<SmartRefreshLayout>(R.id.mInvoiceOrderRefreshLayout)?.finishLoadMore()
                        }
                    }
                } else {
                    // A non-200 code keeps the current list and paging state and only stops the
                    // animation.
                    if(isRefresh) {
                        findViewById<SmartRefreshLayout>(R.id.mInvoiceOrderRefreshLayout)?.finishRefresh()
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.mInvoiceOrderRefreshLayout)?.finishLoadMore()
                    }
                }
            }

            // A network failure is handled like a non-200 code: only the running animation is
            // ended.
            override fun onFailure(message: Exception?) {
                if(isRefresh) {
                    findViewById<SmartRefreshLayout>(R.id.mInvoiceOrderRefreshLayout)?.finishRefresh()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.mInvoiceOrderRefreshLayout)?.finishLoadMore()
                }
            }

        })
    }
}
