/*
 * Lists the user's notarisation requests and starts new ones. Each resume and each pull-to-refresh
 * calls toRefresh, which replaces the shared requests array with page 1 of up to 100 records and
 * tells the anonymous adapter to redraw; the adapter reads its rows straight from that array. A
 * tap on an unpaid row hands its money, productCode and id to NotarExPayActivity. Both new-request
 * controls run newRequest, which loads preparation data, turns its files list into
 * TuominFileEntity objects and starts one of three screens with the raw data, the files and the
 * tuominId.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortetor.ip360.activity.binding.ItemNotarFileBinding;
import com.nortetor.ip360.activity.binding.MynoarFileBinding;
import com.nortetor.ip360.bean.BaseStringBean;
import com.nortetor.ip360.kotlin.activity.TuominUploadFileActivity;
import com.nortetor.ip360.kotlin.entity.TuominFileEntity;
import com.nortetor.ip360.view.RefreshListView;

import org.apache.http.Header;

import java.util.ArrayList;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;

/**
 * 我的公证: the user's notarisation requests (an unpaid one opens its fee payment), and a new one:
 * its coupon packages and files go on to GongZhengRemindActivity, or with no package to its files' upload or the form.
 */
public class MyNotarFile extends BaseWhiteActivity implements RefreshListView.OnRefreshListener {
    private MynoarFileBinding binding;
    /**
     * Backing list for the adapter. It changes only inside toRefresh, on a result with code 200,
     * and each change is followed by notifyDataSetChanged so the ListView's count matches.
     */
    private final JSONArray requests = new JSONArray();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return requests.size();
        }

        @Override
        public Object getItem(int position) {
            return requests.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A null convertView means there is no row to recycle yet, so one is inflated;
            // otherwise the recycled row is bound again instead of inflating a new one.
            ItemNotarFileBinding item = convertView == null
                    ? ItemNotarFileBinding.inflate(getLayoutInflater(), parent, false) : ItemNotarFileBinding.bind(convertView);
            JSONObject request = requests.getJSONObject(position);
            item.numberText.setText("公证编号：" + request.getString("number"));
            item.fileNameText.setText(request.getString("fileName"));
            item.notaryOfficeText.setText(request.getString("notaryName"));
            item.applicantNameText.setText("申请人：" + request.getString("applicant"));
            item.recipientText.setText("领取人：" + request.getString("receiver"));
            item.dateText.setText(request.getString("date"));
            item.statusText.setText(request.getString("status"));
            // Hidden on every bind; this screen offers no revoke action on any row.
            item.revokeLayout.setVisibility(View.GONE);
            // A fresh listener is set on each bind so a recycled row acts on its current request.
            // A paid request does nothing when tapped. fastjson's getBooleanValue reads a missing
            // paid key as false, so such a row opens payment.
            item.getRoot().setOnClickListener(v -> {
                if (!request.getBooleanValue("paid")) {
                    Intent intent = new Intent(MyNotarFile.this, NotarExPayActivity.class);
                    intent.putExtra("money", request.getString("money"));
                    intent.putExtra("productCode", request.getString("productCode"));
                    intent.putExtra("notaryId", request.getString("id"));
                    startActivity(intent);
                }
            });
            return item.getRoot();
        }
    };

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = MynoarFileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "我的公证";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        binding.listView.setAdapter(adapter);
        binding.listView.setOnRefreshListener(this);
        // Pull-to-refresh is on and load-more is off; only page 1 is ever requested.
        binding.listView.setOnRefresh(true);
        binding.listView.setOnLoad(false);
        binding.titleLeftImage.setOnClickListener(v -> finish());
        binding.titleRightButton.setOnClickListener(v -> newRequest());
        binding.notarLayout.setOnClickListener(v -> newRequest());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again whenever the screen comes back to the front, including the
        // first time it opens.
        toRefresh();
    }

    @Override
    public void toRefresh() {
        ApiClient.getInstance().getNotaryFiles(1, 100, new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String message, ApiResponse response) {
                // The refresh indicator is stopped first on both the result path and the failure
                // path.
                binding.listView.onRefreshComplete();
                BaseStringBean bean = (BaseStringBean) response;
                if (bean.getCode() == 200) {
                    // Clearing before adding makes each result replace the list rather than append
                    // to it; with 0 records the empty view is shown instead.
                    requests.clear();
                    requests.addAll(JSON.parseArray(bean.getDatas()));
                    adapter.notifyDataSetChanged();
                    binding.emptyView.setVisibility(requests.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtil.showLong(MyNotarFile.this, bean.getMsg());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On a network failure the previous rows stay in place and no message is shown.
                binding.listView.onRefreshComplete();
            }
        });
    }

    /** A new request: the coupon packages and the files it covers, then the package choice (if there is a package). */
    private void newRequest() {
        // The progress dialog is hidden first in both callbacks below.
        showProgress("加载中...");
        ApiClient.getInstance().prepareNotary(new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String message, ApiResponse response) {
                hideProgress();
                BaseStringBean bean = (BaseStringBean) response;
                if (bean.getCode() != 200) {
                    ToastUtil.showLong(MyNotarFile.this, bean.getMsg());
                    return;
                }
                JSONObject datas = JSON.parseObject(bean.getDatas());
                ArrayList<TuominFileEntity> files = new ArrayList<>();
                JSONArray fileList = datas.getJSONArray("files");
                // A missing files array counts as an empty one, which leads to CommitMsgActivity
                // unless status is 1.
                for (int i = 0; fileList != null && i < fileList.size(); i++) {
                    JSONObject f = fileList.getJSONObject(i);
                    TuominFileEntity file = new TuominFileEntity(f.getString("clientFilePath"), f.getString("fileName"), 1);
                    // The server id, both hashes and the size are copied onto each entity;
                    // fastjson's getIntValue and getLongValue give 0 for a missing key.
                    file.setId(f.getIntValue("id"));
                    file.setFileHash512(f.getString("fileHash512"));
                    file.setFileHash256(f.getString("fileHash256"));
                    file.setFileSize(f.getLongValue("fileSize"));
                    files.add(file);
                }
                // status 1: an enabled coupon package to choose; without one, the request form (after the files' upload)
                Intent intent = new Intent(MyNotarFile.this, datas.getIntValue("status") == 1 ? GongZhengRemindActivity.class
                        : files.isEmpty() ? CommitMsgActivity.class : TuominUploadFileActivity.class);
                // The whole datas string is forwarded unparsed, so the next screen can read any of
                // its fields itself.
                intent.putExtra("jsonDatas", bean.getDatas());
                intent.putExtra("tuomin", files);
                intent.putExtra("tuominId", datas.getString("tuominId"));
                startActivity(intent);
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request only hides the progress and shows a network error; no screen is
                // started.
                hideProgress();
                ToastUtil.showLong(MyNotarFile.this, "网络连接失败");
            }
        });
    }
}
