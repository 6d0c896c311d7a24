/*
 * Lets the user type or pick a page address and opens it in WebActivity, keeping the last ten
 * addresses for each signed-in account. initData reads serverTime and isSecond from the Intent and
 * loads the saved history. initView binds that list to the history view and wires the button, the
 * keyboard action and the clear link. open completes the address, updates and saves the history,
 * then starts WebActivity for a result. onActivityResult passes a result of 1 on to this screen's
 * caller.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nortetor.ip360.activity.binding.WebSearchBinding;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.cache.UserPrefs;
import app.toast.ToastUtil;

/**
 * 网页取证: type or pick (from the history) the address of the page to preserve, then browse it in
 * WebActivity. A snapshot made there is reported back (result 1) so the list reloads.
 */
public class WebSearchActivity extends BaseWhiteActivity {
    private WebSearchBinding binding;
    /**
     * Backs historyAdapter directly, newest first, so every change to it needs
     * notifyDataSetChanged.
     */
    private final List<String> history = new ArrayList<>();
    private ArrayAdapter<String> historyAdapter;
    /**
     * serviceTime and isSecond are only passed on to WebActivity.
     */
    private long serviceTime;
    private int isSecond;

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected void viewBinding() {
        binding = WebSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTitle() {
        return "网页取证";
    }

    /**
     * Keys the saved history by account, so each user on the device keeps a separate list.
     */
    private String historyKey() {
        return "webSearchHistory_" + UserPrefs.getUserAccount();
    }

    @Override
    public void initData() {
        serviceTime = getIntent().getLongExtra("serviceTime", 0);
        isSecond = getIntent().getIntExtra("isSecond", 0);
        // The history is saved as a JSON array of strings, and nothing is parsed when the stored
        // value is empty.
        String saved = (String) SpUtils.get(this, "IP360_user_key", historyKey(), SpUtils.TYPE_STRING);
        if (!StringUtils.isEmpty(saved)) {
            history.addAll(JSON.parseArray(saved, String.class));
        }
    }

    @Override
    public void initView() {
        binding.webSearchUrl.setHint("请输入网址，如 http://127.0.0.1/");
        binding.webSearchButton.setText("打开");
        binding.webClearHistory.setText("清空历史记录");
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, history);
        binding.webHistoryList.setAdapter(historyAdapter);
        binding.webHistoryList.setOnItemClickListener((parent, view, position, id) -> open(history.get(position)));
        // The history block and the clear link are hidden while the list is empty.
        binding.webLlHistory.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        binding.webClearHistory.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        binding.webSearchButton.setOnClickListener(v -> open(binding.webSearchUrl.getText().toString().trim()));
        binding.webSearchClear.setOnClickListener(v -> binding.webSearchUrl.setText(""));
        // Go and Search both open the typed address; returning false leaves the event to the
        // default handling as well.
        binding.webSearchUrl.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
                open(binding.webSearchUrl.getText().toString().trim());
            }
            return false;
        });
        binding.webClearHistory.setOnClickListener(v -> {
            history.clear();
            historyAdapter.notifyDataSetChanged();
            // Saves an empty string rather than an empty JSON array.
            SpUtils.put(this, "IP360_user_key", historyKey(), "");
            binding.webLlHistory.setVisibility(View.GONE);
            binding.webClearHistory.setVisibility(View.GONE);
        });
    }

    private void open(String url) {
        if (StringUtils.isEmpty(url)) {
            ToastUtil.showLong(this, "请输入网址");
            return;
        }
        if (!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
            url = "http://" + url;
        }
        history.remove(url);
        history.add(0, url);
        while (history.size() > 10) {
            history.remove(history.size() - 1);
        }
        historyAdapter.notifyDataSetChanged();
        binding.webLlHistory.setVisibility(View.VISIBLE);
        binding.webClearHistory.setVisibility(View.VISIBLE);
        SpUtils.put(this, "IP360_user_key", historyKey(), JSON.toJSONString(history));
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("serviceTime", serviceTime);
        intent.putExtra("isSecond", isSecond);
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1 from request 1 is passed on; other results leave this screen's result
        // unset.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1);
        }
    }
}
