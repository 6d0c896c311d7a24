/*
 * Shows one consultation, given by the extra id: the question sits in a list header and the
 * answers fill the list below it. The first load and each follow-up post share one Callback,
 * because both responses carry the whole consultation. That callback redraws the header and
 * replaces the answer list. Pull-to-refresh and load-more are switched off, so the list changes
 * only through these responses.
 */
package com.nortetor.ip360.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortetor.ip360.activity.binding.TextConsultingDetailBinding;
import com.nortetor.ip360.activity.binding.TextconsultingDetailHeadviewBinding;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.bean.TextConsultingDatailItemData;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;
import app.ui.adapter.AnswerListAdapter;

/**
 * 咨询详情: the question (extra "id"), the lawyer's answers and one's follow-up questions, and a
 * field to ask another.
 */
public class TextConsultingDetailActivity extends BaseWhiteActivity {
    private TextConsultingDetailBinding binding;
    private TextconsultingDetailHeadviewBinding head;
    /**
     * The adapter is built over this same list, so the list is changed in place with clear and
     * addAll rather than replaced.
     */
    private final List<TextConsultingDatailItemData.Answer> answers = new ArrayList<>();
    private AnswerListAdapter adapter;
    private String id;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = TextConsultingDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "咨询详情";
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        adapter = new AnswerListAdapter(this, answers);
    }

    @Override
    public void initView() {
        head = TextconsultingDetailHeadviewBinding.inflate(getLayoutInflater());
        binding.listView.addHeaderView(head.getRoot());
        binding.listView.setOnRefresh(false);
        binding.listView.setOnLoad(false);
        binding.listView.setAdapter(adapter);
        binding.inputSend.setOnClickListener(v -> ask());
        // Loads the consultation once when the view is built; later updates come only from
        // follow-up posts.
        ApiClient.getInstance().getConsultingDetail(id, new Callback());
    }

    private void ask() {
        String content = binding.inputEditText.getText().toString().trim();
        // Blank or whitespace-only input is rejected before any request is made; the text is sent
        // trimmed.
        if (content.isEmpty()) {
            ToastUtil.showLong(this, "请输入追问内容");
            return;
        }
        showProgress("正在提交");
        ApiClient.getInstance().addConsultingQuestion(id, content, new Callback(true));
    }

    private void show(TextConsultingDatailItemData data) {
        head.fieldText.setText(data.getField());
        head.dateText.setText(data.getDate());
        head.descriptionText.setText(data.getContent());
        head.answerText.setText(data.getAnswer());
        // The count comes from the server's answerCount field, not from the size of the answers
        // list.
        head.answerCountText.setText(data.getAnswerCount() + "条回复");
        answers.clear();
        answers.addAll(data.getAnswers());
        adapter.notifyDataSetChanged();
    }

    /** Both the detail and a follow-up answer with the whole consultation. */
    private class Callback implements ApiCallback {
        /**
         * True only for follow-ups: the input box is cleared after a successful post, so the first
         * load never touches what the user typed.
         */
        private final boolean clearInput;

        Callback() {
            this(false);
        }

        Callback(boolean clearInput) {
            this.clearInput = clearInput;
        }

        @Override
        public void onApiResult(int code, String msg, ApiResponse response) {
            hideProgress();
            SnapShotBean snapShot = (SnapShotBean) response;
            JSONObject object = JSON.parseObject(snapShot.getData());
            // Both the outer code and the code inside the data JSON must be 200; the consultation
            // itself is parsed from datas.
            if (snapShot.getCode() == 200 && object.getIntValue("code") == 200) {
                show(JSON.parseObject(object.getString("datas"), TextConsultingDatailItemData.class));
                if (clearInput) {
                    binding.inputEditText.setText("");
                }
            } else {
                ToastUtil.showLong(TextConsultingDetailActivity.this, object.getString("msg"));
            }
        }

        @Override
        public void onApiResultFailure(int code, Header[] headers, byte[] body, Throwable e) {
            // A failure leaves the input untouched, so the user can send it again.
            hideProgress();
            ToastUtil.showLong(TextConsultingDetailActivity.this, "网络连接异常");
        }
    }
}
