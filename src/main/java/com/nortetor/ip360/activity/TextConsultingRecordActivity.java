/*
 * Lists the user's text consultations ten per page in a pull-to-refresh list, reloading from page
 * 1 each time the screen comes to the front. page holds the last requested page. Each request
 * captures its own page number, so its response knows whether to clear the list, mark the end or
 * roll page back after a failure. Tapping a row opens that consultation's detail by id.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortetor.ip360.activity.binding.ItemTextconsultingRecordBinding;
import com.nortetor.ip360.activity.binding.TextConsultingRecordBinding;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.bean.TextConsultingDatailItemData;
import com.nortetor.ip360.view.RefreshListView;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;

/**
 * 咨询记录: one's text consultations, newest first, each with its latest answer.
 */
public class TextConsultingRecordActivity extends BaseWhiteActivity implements RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener {
    private TextConsultingRecordBinding binding;
    private final List<TextConsultingDatailItemData> records = new ArrayList<>();
    private final RecordAdapter adapter = new RecordAdapter();
    /**
     * 1-based number of the page most recently requested; load-more raises it before sending the
     * request.
     */
    private int page = 1;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = TextConsultingRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "咨询记录";
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        binding.textconsultingRecordLv.setOnRefreshListener(this);
        binding.textconsultingRecordLv.setOnLoadListener(this);
        binding.textconsultingRecordLv.setOnRefresh(true);
        binding.textconsultingRecordLv.setOnLoad(true);
        binding.textconsultingRecordLv.setAdapter(adapter);
        binding.textconsultingRecordLv.setOnItemClickListener((parent, view, position, id) -> {
            // row 0 is the list's pull header
            Intent intent = new Intent(this, TextConsultingDetailActivity.class);
            intent.putExtra("id", records.get(position - 1).getId());
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume also picks up a consultation submitted on another screen.
        toRefresh();
    }

    private void loadPage() {
        // Copied so the callback can compare it with page, which a refresh or another load may
        // have changed in the meantime.
        final int requested = page;
        ApiClient.getInstance().getConsultingRecords(page + "", "10", new ApiCallback() {
            @Override
            public void onApiResult(int code, String msg, ApiResponse response) {
                // Both spinners are stopped, whichever action started the request.
                binding.textconsultingRecordLv.finishRefresh();
                binding.textconsultingRecordLv.finishLoad();
                SnapShotBean snapShot = (SnapShotBean) response;
                JSONObject object = JSON.parseObject(snapShot.getData());
                if (snapShot.getCode() != 200 || object.getIntValue("code") != 200) {
                    // A failed load-more gives its page back: page 3 failing leaves page at 2, so
                    // the next load asks for 3 again. The rollback is skipped for page 1 and when
                    // page has moved on since the request.
                    if (page == requested && requested > 1) {
                        page--;
                    }
                    ToastUtil.showLong(TextConsultingRecordActivity.this, object.getString("msg"));
                    return;
                }
                List<TextConsultingDatailItemData> list = JSON.parseArray(object.getString("datas"), TextConsultingDatailItemData.class);
                // Only a page-1 response clears the list, so a refresh replaces the old rows while
                // later pages append to them.
                if (requested == 1) {
                    records.clear();
                }
                // An empty later page marks the end with a footer message; an empty first page
                // shows kongView instead.
                if (list.isEmpty() && requested > 1) {
                    binding.textconsultingRecordLv.setLoadComplete("没有更多数据了");
                }
                records.addAll(list);
                adapter.notifyDataSetChanged();
                binding.kongView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onApiResultFailure(int code, Header[] headers, byte[] body, Throwable e) {
                binding.textconsultingRecordLv.finishRefresh();
                binding.textconsultingRecordLv.finishLoad();
                if (page == requested && requested > 1) {
                    page--;
                }
                ToastUtil.showLong(TextConsultingRecordActivity.this, "网络连接异常");
            }
        });
    }

    @Override
    public void toRefresh() {
        page = 1;
        // Puts the footer back to its start text, replacing any earlier end-of-data message.
        binding.textconsultingRecordLv.setLoadStart("查看更多");
        loadPage();
    }

    @Override
    public void toOnLoad() {
        // page is raised before loading; the callbacks lower it again if this page fails.
        page++;
        loadPage();
    }

    /**
     * Row adapter over records; each row's binding is stored as the root view's tag, so a recycled
     * convertView is reused without inflating again.
     */
    private class RecordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, since the rows carry no numeric id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemTextconsultingRecordBinding item = convertView == null
                    ? ItemTextconsultingRecordBinding.inflate(getLayoutInflater(), parent, false)
                    : (ItemTextconsultingRecordBinding) convertView.getTag();
            TextConsultingDatailItemData data = records.get(position);
            item.field.setText(data.getField());
            item.date.setText(data.getDate());
            item.description.setText(data.getContent());
            item.answer.setText(data.getAnswer());
            item.answerCount.setText(data.getAnswerCount() + "条回复");
            item.detail.setText("查看详情");
            item.getRoot().setTag(item);
            return item.getRoot();
        }
    }
}
