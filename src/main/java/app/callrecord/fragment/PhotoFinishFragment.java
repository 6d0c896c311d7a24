/*
 * Shows one group of web evidence records from the server as a paged pull-to-refresh list. The
 * fragment's flag chooses the source-type and data-type query arguments and the values later
 * reported to the activity. Each response carries its records as a JSON string, which is checked
 * for a non-empty "datas" field and then mapped to item beans. Items whose status is 0 are dropped
 * and the rest are appended to a list that the adapter also holds. Refresh, load-more and adapter
 * change events all go through loadEvidence, and they share the page counter.
 */
package app.callrecord.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.nortetor.ip360.activity.PhotoListActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.bean.CloudEviItemBean;
import com.nortetor.ip360.bean.CloudEvidenceBean;
import com.nortetor.ip360.modle.WebEvidenceModle;
import com.nortetor.ip360.utils.StringUtils;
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
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoFinishFragment extends BaseFragment implements RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener {
    private LinearLayout emptyView;
    private RefreshListView refreshList;
    /**
     * This list object is shared with the adapter, so it is only cleared or appended to and never
     * replaced.
     */
    private List<CloudEviItemBean> evidenceItems;
    private CloudEvidenceAdapter3 adapter;
    private CloudEvidenceBean evidenceBean;
    /**
     * The current page, starting at 1; it is raised by toOnLoad and lowered by the failure
     * callback for any page after the first.
     */
    private int page  = 1;
    private int flag;
    private CloudEvidenceAdapter3.RefreshListener adapterListener;
    public PhotoFinishFragment() {
    }

    @Override
    protected void initData() {
        flag = getArguments().getInt("flag");
        evidenceItems = new ArrayList<>();
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        emptyView = view.findViewById(R.id.keep_finish_empty);
        refreshList = view.findViewById(R.id.fragment_keep_finish_lv);
        refreshList.setOnRefreshListener(this);
        refreshList.setOnLoadListener(this);
        refreshList.setOnLoad(true);
        refreshList.setOnRefresh(true);

        adapter = new CloudEvidenceAdapter3(getActivity(), evidenceItems , flag);
        refreshList.setAdapter(adapter);
        loadEvidence(1);
        adapterListener = new CloudEvidenceAdapter3.RefreshListener() {
            @Override
            public void onDataChanged(int flag) {
                // When the adapter reports flag 1, the activity is told through setRecordNumDelete
                // before the reload. Unlike toRefresh, this path does not call
                // refreshFinishFragment.
                if (flag == 1) {
                    ((PhotoListActivity)getActivity()).setRecordNumDelete(flag);
                }
                evidenceItems.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadEvidence(page);
             }
        };
        adapter.setRefreshListener(adapterListener);
    }

    @Override
    public void stopRequest() {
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
        // For example, page 1 becomes 2 before loading; if that load fails, page returns to 1.
        page++;
        loadEvidence(page);
    }

    @Override
    public void toRefresh() {
        evidenceItems.clear();
        // The guard lets toRefresh run even when no adapter has been built yet; the list is still
        // cleared and page 1 is still requested.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 1;
        loadEvidence(page);
        ((PhotoListActivity)getActivity()).refreshFinishFragment();

    }


    @Override
    public int setViewId() {
        return R.layout.fragment_keep_finish;
    }

    private void loadEvidence(final int pageIndex) {
        // the flag selects the query's type arguments; unknown flags report 0 to the activity
        int flagSnapshot = flag;
        int sourceTypeSnapshot;
        int dataTypeSnapshot;
        // Traced cases: flag 30001 sends source 2 and data 1 and reports 30001 and 1; flag 30002
        // sends source 1 and data 1 and reports 30002 and 1; flag 300012 sends source 0 and data 2
        // and reports 0 and 2; any other flag sends and reports zeros.
        switch (flag){
            case 30001:
                sourceTypeSnapshot = 2;
                dataTypeSnapshot = 1;
                break;
            case 30002:
                sourceTypeSnapshot = 1;
                dataTypeSnapshot = 1;
                break;
            case 300012:
                flagSnapshot = 0;
                sourceTypeSnapshot = 0;
                dataTypeSnapshot = 2;
                break;
            default:
                flagSnapshot = 0;
                sourceTypeSnapshot = 0;
                dataTypeSnapshot = 0;
                break;
        }

        ((PhotoListActivity)getActivity()).showProgress("正在加载...");
        // These final copies are what the callback hands to fetchEvidenceCounts, so it reports the
        // values worked out for this request.
        final int countFlag = flagSnapshot;
        final int countDataType = dataTypeSnapshot;
        // The first argument is the current time in milliseconds, so no two calls send the same
        // value. The empty string and the other fixed numbers are passed as given.
        ApiClient.getInstance().getWebEvidence(System.currentTimeMillis() , "", 3, sourceTypeSnapshot, dataTypeSnapshot, 2,
                page, 10 , new ApiCallback() {
            @Override
            public void onApiResult(int errorCode, String msg, ApiResponse response) {

                // A page-1 response ends the refresh and resets the footer text, clearing a "no
                // more data" state from an earlier empty page.
                if (pageIndex == 1) {
                    refreshList.onRefreshComplete();
                    refreshList.setLoadStart("查看更多");
                    refreshList.onLoadComplete();
                }else {
                    refreshList.onLoadComplete();
                }
                hideProgress();
                evidenceBean = (CloudEvidenceBean)response;
                List<CloudEviItemBean> items = new ArrayList<>();
                if(!ValidateUtils.isNull(evidenceBean)){
                    if(evidenceBean.getCode() == 200){
                        // The data field is a JSON string. org.json checks that "datas" is
                        // non-empty, and fastjson then maps the whole string to WebEvidenceModle.
                        // If "datas" is missing, getString throws JSONException, which is caught,
                        // and items stays an empty list, so the page is treated as the last one.
                        String data = evidenceBean.getData();

                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String dataJsonString = jsonObject.getString("datas");
                            if (!StringUtils.isEmpty(dataJsonString)) {
                                WebEvidenceModle webEvidenceModle = JSON.parseObject(data, WebEvidenceModle.class);
                                items = webEvidenceModle.getDatas();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Status-0 items are removed through the iterator to avoid
                        // ConcurrentModificationException. An empty result, including one from a
                        // parse failure, switches the footer to "no more"; a page whose items are
                        // all removed does not.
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
                        // The empty view follows the accumulated list, not just this page.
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
                    // A null response is reported only when errorCode is 200.
                    if(errorCode == 200){
                        ToastUtil.showLong(getActivity(),"数据加载失败请刷新重试");
                    }
                }
                ((PhotoListActivity)getActivity()).fetchEvidenceCounts(countFlag, countDataType);
            }

            @Override
            public void onApiResultFailure(int errcode, Header[] headers, byte[] errres,Throwable e) {
                // On failure, page 1 only ends the refresh. Any later page lowers page by one
                // without checking it against pageIndex, and no toast is shown.
                if (pageIndex == 1) {
                    refreshList.onRefreshComplete();
                } else {
                    page--;
                }
                refreshList.onLoadComplete();
                ((PhotoListActivity)getActivity()).hideProgress();
            }
        });

    }


}
