/*
 * Shows one contract passed in as a serialized ContractDetail: its text rendered in a WebView and
 * in a TextView, with its title, type, view count, price and struck-through original price. Two
 * full-screen popups are inflated once and reused, one to buy and one for help. In the buy popup,
 * typing any non-blank text enables the submit button; on submit, the trimmed email is checked
 * against a regex, and only a match opens PayOnlineForContractActivity with the contract id,
 * email, price and title, after which the buy popup is closed.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortetor.ip360.bean.ContractDetail;

import app.toast.ToastUtil;

public class ContractDetailActivity extends BaseActivity implements
        View.OnClickListener {

    private WebView contentWebView;
    private TextView titleView, typeView, pageViewsView, contentView, priceView,
            originalPriceView, helpView, buyView;
    private Button submitButton;
    private EditText emailInput;
    private PopupWindow buyPopup, helpPopup;
    private View buyPopupView, helpPopupView;
    private ContractDetail contractDetail;
    private String htmlContent;
    /**
     * This flag only means the input is non-blank; the real email format is checked by the regex
     * on submit.
     */
    private boolean emailValid;
    private LayoutInflater inflater;

    @Override
    public int setLayout() {
        return R.layout.activity_contractdetail;
    }

    @Override
    public String setTitle() {
        return "合同详情";
    }

    @Override
    public void initData() {
        inflater = LayoutInflater.from(this);
        // The extra is required: without it, the getContent call below throws.
        contractDetail = (ContractDetail) getIntent().getSerializableExtra(
                "contractDetail");
        // 修改html,加入禁用长按复制，文字选择等操作的js代码
        htmlContent = "<a onselectstart = \"return false\">"
                + contractDetail.getContent() + "</a>";

    }

    @Override
    public void initView() {

        contentWebView = findViewById(R.id.contractdetail_wv);
        // JavaScript is enabled so that the inline onselectstart handler in htmlContent can run.
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.getSettings().setSupportZoom(true);
        contentWebView.getSettings().setBuiltInZoomControls(true);
        contentWebView.getSettings().setDisplayZoomControls(false);

        // The wide viewport, overview mode and single-column layout fit the page to the screen
        // width. Pinch zoom is allowed while the on-screen zoom buttons stay hidden.
        contentWebView.getSettings().setUseWideViewPort(true);
        contentWebView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contentWebView.getSettings().setLoadWithOverviewMode(true);

        // The content is loaded from a string as UTF-8 HTML with no base URL.
        contentWebView.loadDataWithBaseURL(null, htmlContent, "text/html",
                "utf-8", null);

        contentWebView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        titleView = findViewById(R.id.contractdetail_title);
        typeView = findViewById(R.id.contractdetail_type);
        pageViewsView = findViewById(R.id.contractdetail_pageviews);
        contentView = findViewById(R.id.contractdetail_text);
        priceView = findViewById(R.id.contractdetail_money);
        originalPriceView = findViewById(R.id.contractdetail_oldmoney);
        helpView = findViewById(R.id.contractdetail_help);
        buyView = findViewById(R.id.contractdetail_buy);

        originalPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 加中划线

        buyView.setOnClickListener(this);
        helpView.setOnClickListener(this);

        titleView.setText(contractDetail.getTitle());
        typeView.setText(contractDetail.getContractType());
        pageViewsView.setText(contractDetail.getSeeNumber());
        contentView.setText(Html.fromHtml(contractDetail.getContent()));
        // Both prices are shown exactly as the getters return them, prefixed with ¥, with no
        // number formatting.
        priceView.setText("¥" + contractDetail.getPrice());
        originalPriceView.setText("¥" + contractDetail.getOriginalPrice());

        // Each popup view is inflated once here and reused every time its popup is shown.
        buyPopupView = inflater.inflate(R.layout.popup_contractdetail_buy,
                null);
        ImageView close = buyPopupView
                .findViewById(R.id.popup_contractdetail_x);
        close.setOnClickListener(this);
        submitButton = buyPopupView
                .findViewById(R.id.popup_contractdetail_submit);
        submitButton.setOnClickListener(this);
        emailInput = buyPopupView
                .findViewById(R.id.popup_contractdetail_email_input);
        emailInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, so it keeps the submit button disabled.
                if (s.toString().trim().length() > 0) {
                    emailValid = true;
                } else {
                    emailValid = false;
                }
                updateSubmitButton();

            }
        });

        // Both popups fill the whole screen, so they cover the detail view while shown.
        buyPopup = new PopupWindow(buyPopupView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        helpPopupView = inflater.inflate(R.layout.popup_contractdetail_help,
                null);

        ImageView helpClose = helpPopupView
                .findViewById(R.id.popup_contractdetail_help_x);
        helpClose.setOnClickListener(this);
        helpPopup = new PopupWindow(helpPopupView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    /**
     * The enabled state and the background change together, so the button's look always matches
     * whether it can be pressed.
     */
    private void updateSubmitButton() {
        if (emailValid) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.round_corner_bg);
        } else {
            submitButton.setEnabled(false);
            submitButton
                    .setBackgroundResource(R.drawable.round_corner_login_huise);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contractdetail_buy:
                // Focusable must be set before showAtLocation for it to take effect, and the popup
                // needs focus for its EditText to receive keyboard input.
                buyPopup.setFocusable(true);
                buyPopup.showAtLocation(buyPopupView, Gravity.CENTER, 0, 0);
                break;
            case R.id.popup_contractdetail_x:
                buyPopup.dismiss();
                break;
            case R.id.contractdetail_help:
                helpPopup.showAtLocation(helpPopupView, Gravity.CENTER, 0, 0);
                break;
            case R.id.popup_contractdetail_help_x:
                helpPopup.dismiss();
                break;
            case R.id.popup_contractdetail_submit:
                String pattern = "^[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?$";
                String value = emailInput.getText().toString().trim();
                if (value.matches(pattern)) {
                    // 请求支付
                    openPayPage(contractDetail.getCid(), emailInput.getText()
                            .toString().trim());
                } else {
                    ToastUtil.showLong(ContractDetailActivity.this, "请输入正确的邮箱");
                    // Returning here leaves the buy popup open with the input intact, so the email
                    // can be corrected.
                    return;
                }

                break;
            default:
                break;
        }
    }

    /**
     * The pay screen is started first and the buy popup closed afterwards; this activity stays
     * underneath, so going back returns to the detail.
     */
    private void openPayPage(String cid, String email) {
        Intent intent = new Intent(ContractDetailActivity.this,
                PayOnlineForContractActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("email", email);
        intent.putExtra("price", contractDetail.getPrice());
        intent.putExtra("title", contractDetail.getTitle());
        startActivity(intent);
        buyPopup.dismiss();
    }
}
