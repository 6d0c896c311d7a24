/*
 * Shows the notary offices in a list. initView builds NotaryAdapter over the notaries list, then
 * fetches the offices once, appends them to that same list and notifies the adapter.
 */
package com.nortetor.ip360.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.nortetor.ip360.activity.binding.NotarLocBinding;
import com.nortetor.ip360.bean.BaseStringBean;
import com.nortetor.ip360.bean.Notary;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;
import app.ui.adapter.NotaryAdapter;

/**
 * 选择公证处: the notary offices; NotaryAdapter posts the one tapped (NotaryOfficeItem) and closes
 * this screen.
 */
public class NotarLocActivity extends BaseWhiteActivity {
    private NotarLocBinding binding;
    private final List<Notary> notaries = new ArrayList<>();
    private NotaryAdapter adapter;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = NotarLocBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "选择公证处";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // llReciver is hidden; this screen shows only the office list.
        binding.llReciver.setVisibility(View.GONE);
        // The adapter holds the notaries list itself, so rows appear only after the addAll and
        // notifyDataSetChanged below.
        adapter = new NotaryAdapter(notaries, this);
        binding.listview.setAdapter(adapter);
        ApiClient.getInstance().getNotaryOffices(new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String message, ApiResponse response) {
                BaseStringBean bean = (BaseStringBean) response;
                if (bean.getCode() == 200) {
                    // Appends to the list the adapter shares. An error code leaves the list empty
                    // and shows the server's message instead.
                    notaries.addAll(JSON.parseArray(bean.getDatas(), Notary.class));
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showLong(NotarLocActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On a network failure the list stays empty and only this message is shown.
                ToastUtil.showLong(NotarLocActivity.this, "网络连接失败");
            }
        });
    }
}
