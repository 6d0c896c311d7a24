/*
 * Shows one case entrustment: a header with description, field, date, money and lawyer count taken
 * from intent extras, and below it a paged list of lawyers loaded from the server by order number.
 * Pull to refresh restarts at page 1, and load more asks for the next page of 10. pageIndex holds
 * the page the list has reached, and loadRecords' callbacks adjust it. A button, hidden when
 * status is 2, opens a centered popup whose yes choice sends status 2 for the order number.
 */
package com.nortetor.ip360.activity;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortetor.ip360.R;
import com.nortetor.ip360.bean.CaseEntrustmentDetailItemData;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.view.RefreshListView;

import lib.base.app.adapter.CaseEntrustmentDetailAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Listens to its own clicks and to the list's refresh and load events.
 */
public class CaseEntrustmentDetailActivity extends BaseActivity implements View.OnClickListener
        , RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener{
    private TextView detailButton,descriptionText,fieldText,dateText,moneyText,lawyerCountText;
    private String description,field,date,money,lawyerCount,orderNo;
    private View headerView,finishPopupView;
    private RefreshListView listView;
    private CaseEntrustmentDetailAdapter itemAdapter;
    private List<CaseEntrustmentDetailItemData> itemList;
    /**
     * status comes from an extra; pageIndex is the last page requested.
     */
    private int status,pageIndex;
    private PopupWindow finishPopup;
    private LayoutInflater inflater;

    @Override
    public int setLayout() {
        return R.layout.activity_case_entrustment_detail;
    }

    @Override
    public void initData() {
        pageIndex = 1;
        inflater = LayoutInflater.from(this);
        description = getIntent().getStringExtra("description");
        field = getIntent().getStringExtra("field");
        date = getIntent().getStringExtra("date");
        money = getIntent().getStringExtra("money");
        lawyerCount = getIntent().getStringExtra("lawyerCount");
        orderNo = getIntent().getStringExtra("orderNo");
        // The status extra must be an integer string; Integer.parseInt throws on null or other
        // text.
        status = Integer.parseInt(getIntent().getStringExtra("status"));
        itemList = new ArrayList<>();
        itemAdapter = new CaseEntrustmentDetailAdapter(this,itemList);
        // The first page is requested here, with pageIndex already 1.
        loadRecords(pageIndex);
    }

    @Override
    public String setTitle() {
        return "委托详情";
    }

    @Override
    public void initView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.head_entrustmentdetail_list,null);
        descriptionText = headerView.findViewById(R.id.case_entrustment_detail_description);
        fieldText = headerView.findViewById(R.id.case_entrustmentrecord_detail_field);
        dateText = headerView.findViewById(R.id.case_entrustmentrecord_detail_date);
        moneyText = headerView.findViewById(R.id.case_entrustment_detail_money);
        lawyerCountText = headerView.findViewById(R.id.case_entrustment_detail_lawyer_count);
        listView = findViewById(R.id.case_entrustment_detail_lv);
        detailButton = findViewById(R.id.case_entrustment_detail_btn);
        detailButton.setOnClickListener(this);
        // Status 2 is the same value cancelEntrustment sends, and at that status the button is
        // hidden.
        if(status==2){
            detailButton.setVisibility(View.GONE);
        }
        // The header is added before setAdapter, so it sits above the lawyer rows.
        listView.addHeaderView(headerView);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnLoad(true);
        listView.setOnRefresh(true);
        listView.setAdapter(itemAdapter);
        descriptionText.setText(description);
        fieldText.setText(field);
        dateText.setText(date);
        moneyText.setText(money);
        lawyerCountText.setText(lawyerCount);
        finishPopupView = inflater.inflate(R.layout.popup_case_entrustment_finish,null);
        TextView noButton = finishPopupView.findViewById(R.id.popup_case_entrustment_finish_no);
        TextView yesButton = finishPopupView.findViewById(R.id.popup_case_entrustment_finish_yes);
        View cancelView = finishPopupView.findViewById(R.id.popup_case_entrustment_finish_viewcancle);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        finishPopup = new PopupWindow(finishPopupView,-1,-1);
    }

    private void cancelEntrustment(String fmId){
        showProgress("正在处理");
        // Sends "2" as the new status for this order. On success only the server msg is shown; the
        // header and list are not reloaded.
        ApiClient.getInstance().changeEntrustmentStatus(fmId,"2",new ApiCallback() {

            @Override
            public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideProgress();
                ToastUtil.showLong(CaseEntrustmentDetailActivity.this, "网络请求失败");
            }

            @Override
            public void onApiResult(int i, String s, ApiResponse apiResponse) {
                hideProgress();
                SnapShotBean snapShot = (SnapShotBean) apiResponse;
                if (snapShot.getCode() == 200) {
                    JSONObject object = JSON.parseObject(snapShot.getData());
                    object.getString("datas");
                    int number = object.getIntValue("code");
                    // Both inner outcomes toast the server msg, so success and failure differ only
                    // in its text.
                    if (number == 200) {
                        ToastUtil.showLong(CaseEntrustmentDetailActivity.this, object.getString("msg"));
                    } else {
                        ToastUtil.showLong(CaseEntrustmentDetailActivity.this, object.getString("msg"));
                    }
                } else {
                    ToastUtil.showLong(CaseEntrustmentDetailActivity.this, snapShot.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.case_entrustment_detail_btn:
                finishPopup.showAtLocation(finishPopupView,Gravity.CENTER,0,0);
                break;
            case R.id.popup_case_entrustment_finish_no:
                finishPopup.dismiss();
                break;
            case R.id.popup_case_entrustment_finish_yes:
                // The request starts before the popup closes; its result arrives later as a toast.
                cancelEntrustment(orderNo);
                finishPopup.dismiss();
                break;
            case R.id.popup_case_entrustment_finish_viewcancle:
                finishPopup.dismiss();
                break;
        }
    }

    @Override
    public void toOnLoad() {
        // Advances the page before the request; a failed request moves it back.
        pageIndex++;
        loadRecords(pageIndex);
    }

    @Override
    public void toRefresh() {
        // Clears the rows and restarts at page 1; the adapter gets the list again when the reply
        // comes.
        itemList.clear();
        pageIndex = 1;
        loadRecords(pageIndex);
    }

    private void loadRecords(final int pageindex){
        showProgress("正在加载");
        // Page size is fixed at "10", and pages are 1-based.
        ApiClient.getInstance().getEntrustmentLawyerList(orderNo,""+pageindex,"10",new ApiCallback() {

            @Override
            public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideProgress();
                listView.finishRefresh();
                listView.finishLoad();
                // Rolls back only a load-more page that is still current. For example, pageIndex
                // is 2 and load more makes it 3; if that request fails, pageIndex returns to 2 and
                // the next load asks for 3 again. A refresh during the wait resets pageIndex to 1,
                // and then no rollback happens.
                if (pageindex > 1 && pageIndex == pageindex) {
                    pageIndex--;
                }
                ToastUtil.showLong(CaseEntrustmentDetailActivity.this, "网络请求失败");
            }

            @Override
            public void onApiResult(int resultType, String message, ApiResponse result) {
                hideProgress();
                SnapShotBean snapShot = (SnapShotBean) result;
                if(snapShot.getCode()==200){
                    JSONObject object = JSON.parseObject(snapShot.getData());
                    String res = object.getString("datas");
                    int number = object.getIntValue("code");
                    if(number==200){
                        List<CaseEntrustmentDetailItemData> itemArray = JSON.parseArray(res,CaseEntrustmentDetailItemData.class);
                        Log.i("律师大小","律师"+itemArray.size());
                        // Branches on the current pageIndex, not on the requested page. Page 1
                        // ends the refresh and resets the footer text; later pages append rows or,
                        // when a page comes back empty, mark the end with a message.
                        if (pageIndex==1) {
                            listView.finishRefresh();
                            listView.setLoadStart("查看更多");
                            listView.finishLoad();
                            if (itemArray.size() > 0) {
                                itemList.addAll(itemArray);
                                itemAdapter.setData(itemList);
                            }
                        } else {
                            listView.finishLoad();
                            if (itemArray.size() > 0) {
                                itemList.addAll(itemArray);
                            } else {
                                listView.setLoadComplete("没有更多数据了");
                            }
                        }
                        // Hands the list to the adapter after every successful page, even an empty
                        // one.
                        itemAdapter.setData(itemList);
                    }else{
                        ToastUtil.showLong(CaseEntrustmentDetailActivity.this,object.getString("msg"));
                    }
                }else {
                    ToastUtil.showLong(CaseEntrustmentDetailActivity.this, snapShot.getMessage());
                }
            }
        });
    }
}
