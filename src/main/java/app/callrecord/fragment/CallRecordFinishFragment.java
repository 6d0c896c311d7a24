/*
 * Shows one status group of evidence records from the server as a paged pull-to-refresh list.
 * Pull-to-refresh and adapter change events clear the list and request page 1, and load-more
 * requests the next page. Each response drops items whose status is 0 and appends the rest to a
 * list that the adapter also holds. The shared page counter is raised before each load-more and
 * rolled back when that request fails. Every successful response also asks the host activity to
 * update its per-type counts.
 */
package app.callrecord.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.CallRecordActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.bean.CloudEviItemBean;
import com.nortetor.ip360.bean.CloudEvidenceBean;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.view.RefreshListView;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;
import app.ui.adapter.CloudEvidenceAdapter3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;

public class CallRecordFinishFragment extends BaseFragment implements RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener {
    private LinearLayout emptyView;
    private TextView emptyText;
    private RefreshListView refreshList;
    /**
     * The same list object is handed to the adapter in initView, so rows are appended or cleared
     * here and shown with notifyDataSetChanged; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<CloudEviItemBean> evidenceItems;
    private CloudEvidenceAdapter3 adapter;
    private CloudEvidenceBean evidenceBean;
    /**
     * The last page requested, starting at 1; toOnLoad raises it before requesting and the failure
     * callback may lower it again.
     */
    private int page  = 1;
    private int flag;
    private CloudEvidenceAdapter3.RefreshListener adapterListener;
    public CallRecordFinishFragment() {
    }

    @Override
    protected void initData() {
        // The arguments Bundle must be present; if it has no "flag" entry, getInt returns 0.
        flag = getArguments().getInt("flag");
        // The list must exist before initView passes it to the adapter.
        evidenceItems = new ArrayList<>();
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        emptyView = view.findViewById(R.id.keep_finish_empty);
        emptyText = view.findViewById(R.id.empty_text);
        emptyText.setText("正在保全文件为空");
        refreshList = view.findViewById(R.id.fragment_keep_finish_lv);
        refreshList.setOnRefreshListener(this);
        refreshList.setOnLoadListener(this);
        refreshList.setOnLoad(true);
        refreshList.setOnRefresh(true);

        adapter = new CloudEvidenceAdapter3(getActivity(), evidenceItems , flag);
        refreshList.setAdapter(adapter);
        getData(1, 2, flag);
        // Performs the same reset as toRefresh; the flag the adapter passes in is ignored in
        // favour of this fragment's own flag.
        adapterListener = new CloudEvidenceAdapter3.RefreshListener() {
            @Override
            public void onDataChanged(int flag) {
                evidenceItems.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getData(page, 2, CallRecordFinishFragment.this.flag);
                ((CallRecordActivity)getActivity()).refreshFinishFragment();
             }
        };
        adapter.setRefreshListener(adapterListener);
    }

    @Override
    public void stopRequest() {
        // Ends whichever indicator is still running, so the list is not left in its refreshing or
        // loading state.
        if (refreshList.isRefreshing()) {
            refreshList.onRefreshComplete();
        }

        if (refreshList.isLoading()) {
            refreshList.onLoadComplete();
        }
        super.stopRequest();
    }

    @Override
    public void toOnLoad() {
        // For example, with page at 1 this requests page 2; if that request fails, page goes back
        // to 1 and the next load-more asks for page 2 again.
        page++;
        getData(page, 2, flag);
    }

    @Override
    public void toRefresh() {
        // The rows are cleared and redrawn before page 1 is requested, so the list shows empty
        // while it reloads.
        evidenceItems.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getData(page, 2, flag);
        ((CallRecordActivity)getActivity()).refreshFinishFragment();

    }


    @Override
    public int setViewId() {
        return R.layout.fragment_keep_finish;
    }

    private void getData(final int pageIndex ,int status , int flag) {
        ((CallRecordActivity)getActivity()).showProgress("正在加载...");

        // Only status, flag and pageIndex change between calls; the empty string and the other
        // numbers are passed as given.
        ApiClient.getInstance().getEvidence("", status, flag, 2, pageIndex, 10, 11, new ApiCallback() {
            @Override
            public void onApiResult(int errcode, String errmsg, ApiResponse response) {
                // A page-1 response also resets the footer text, which clears any "no more data"
                // state left by an earlier empty page.
                if (pageIndex == 1) {
                    refreshList.onRefreshComplete();
                    refreshList.setLoadStart("查看更多");
                    refreshList.onLoadComplete();
                }else {
                    refreshList.onLoadComplete();
                }
                hideProgress();
                // The cast assumes this call returns a CloudEvidenceBean.
                evidenceBean = (CloudEvidenceBean)response;
                List<CloudEviItemBean> items = new ArrayList<>();
                if(!ValidateUtils.isNull(evidenceBean)){
                    if(evidenceBean.getCode() == 200){

                        items = evidenceBean.getDatas();

                        // Status-0 items are removed through the iterator, which avoids
                        // ConcurrentModificationException. For example, a page of 10 with 3 such
                        // items appends 7. Only a page that arrives empty switches the footer to
                        // "no more"; a page whose items are all removed does not.
                        if (items.size() > 0) {
                            Iterator<CloudEviItemBean> cloudEviItemIterator = items.iterator();
                            while (cloudEviItemIterator.hasNext()){
                                CloudEviItemBean item = cloudEviItemIterator.next();
                                if(item.getStatus() == 0){
                                    cloudEviItemIterator.remove();
                                }
                            }
                            evidenceItems.addAll(items);
                        }else {
                            refreshList.setLoadComplete("没有更多数据了");
                        }
                        // The empty view follows the whole accumulated list, not just the page
                        // that arrived.
                        if (evidenceItems.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        }else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }else {
                        ToastUtil.showLong(getActivity(),evidenceBean.getMessage());
                    }
                }else {
                    // A null response is reported only when errcode is 200; other codes show
                    // nothing here.
                    if(errcode == 200){
                        ToastUtil.showLong(getActivity(),"数据加载失败请刷新重试");
                    }
                }
                ((CallRecordActivity)getActivity()).getEvidenceTypeNum(flag);
            }

            @Override
            public void onApiResultFailure(int errcode, Header[] headers, byte[] errres,Throwable e) {
                // On failure, page 1 only ends the refresh. A later page rolls page back only if
                // page still equals the failed pageIndex, so a refresh or newer load that already
                // changed it is kept. For example, if page 3 fails while page is 3, page becomes
                // 2.
                if (pageIndex == 1) {
                    refreshList.onRefreshComplete();
                } else if (page == pageIndex) {
                    page = pageIndex - 1;
                }
                refreshList.onLoadComplete();
                ((CallRecordActivity)getActivity()).hideProgress();
                ToastUtil.showLong(getActivity(),"数据加载失败请刷新重试");
            }
        });


    }



}
