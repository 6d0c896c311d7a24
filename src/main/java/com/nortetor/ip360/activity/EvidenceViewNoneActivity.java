/*
 * Fallback screen with a fixed title, opened when no installed app can show a downloaded document;
 * it loads no data.
 */
package com.nortetor.ip360.activity;

/**
 * @desc：无此文件类型在线查看界面
 */
public class EvidenceViewNoneActivity extends BaseActivity {
    @Override
    public int setLayout() {
        return R.layout.activity_evidenceview_none;
    }

    @Override
    public String setTitle() {
        return "证据查看";
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
    }
}
