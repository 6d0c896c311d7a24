/*
 * Shows a prompt listing the enabled coupon packages from the JSON passed in, and lets the user
 * pick one or choose not to use any, then opens the next screen. onCreate binds the views and
 * listeners first, then parses the extras and fills the list, then styles the status bar. The
 * incoming Intent is retargeted and reused, so its extras travel on to the next activity. On
 * confirm, the chosen package's notary fields are added to it.
 */
package com.nortetor.ip360.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortetor.ip360.kotlin.activity.TuominUploadFileActivity;
import com.nortetor.ip360.modle.CouponPackageList;
import com.nortetor.ip360.view.ConfirmDialog;

import app.ui.adapter.CouponRemindAdapter;

import java.util.ArrayList;
import java.util.List;

public class GongZhengRemindActivity extends Activity implements OnClickListener{
    /**
     * Holds the incoming Intent once loadCouponPackages has retargeted it, so the next screen also
     * receives the extras this screen was started with.
     */
    private Intent intent;
    private List<CouponPackageList> couponPackages;
    private ListView packageListView;
    private CouponRemindAdapter adapter;
    /**
     * Only packages whose isEnabled is 1; the adapter and the confirm handler both index into this
     * list, so selectedPosition refers to it, not to couponPackages.
     */
    private List<CouponPackageList> enabledPackages;
    private CouponRemindAdapter.ItemSelectListener itemSelectListener;
    private CheckBox usePackageCheckBox;
    private RelativeLayout noUseLayout;
    private TextView explainText;
    private ImageView closeImage;
    private TextView packageCountText;
    /**
     * Index into enabledPackages, or -1 when the "no use" row is chosen; as an int field it starts
     * at 0, so unless the user changes it the first enabled package is sent on confirm.
     */
    private int selectedPosition;
    private String explain;
    private ConfirmDialog explainDialog;
    private Button confirmButton;

    /**
     * On Lollipop and later it colors the status bar directly. On KitKat it makes the bar
     * translucent, pushes the content down by the bar height and puts a colored strip of that
     * height behind the bar. It reads the first child of the content view, so it must run after
     * setContentView.
     */
    private void applyStatusBarStyle() {
        int v = Build.VERSION.SDK_INT;
        if(v >= Build.VERSION_CODES.LOLLIPOP) {
            Window startBar = this.getWindow();
            startBar.clearFlags(0x04000000);
            startBar.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            startBar.setStatusBarColor(getResources().getColor(R.color.zhuticolor));
            ViewGroup mContentView = findViewById(android.R.id.content);
            View childView = mContentView.getChildAt(0);
            if (childView != null) {
                ViewCompat.setFitsSystemWindows(childView, true);
            }
        }

        if(v >= Build.VERSION_CODES.KITKAT && v < Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            ViewGroup mContentView = findViewById(android.R.id.content);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight(this);
            View realContent = mContentView.getChildAt(0);
            if (realContent != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) realContent.getLayoutParams();
                // Shifts the content only if it is not already below the bar; for example, with a
                // bar height of 63 and a topMargin of 0, the margin becomes 63, while a margin of
                // 63 or more is left alone.
                if (lp != null && lp.topMargin < statusBarHeight && lp.height != statusBarHeight) {
                    ViewCompat.setFitsSystemWindows(realContent, false);
                    lp.topMargin += statusBarHeight;
                    realContent.setLayoutParams(lp);
                }
            }
            // If the first child already has exactly the bar height it is treated as the strip and
            // only recolored, so a repeat call does not stack extra strips.
            View statusBarView = mContentView.getChildAt(0);
            if (statusBarView != null && statusBarView.getLayoutParams() != null && statusBarView.getLayoutParams().height == statusBarHeight) {
                statusBarView.setBackgroundColor(this.getResources().getColor(R.color.zhuticolor));
                return;
            }
            // Otherwise a full-width strip with the bar's height is inserted at index 0, above the
            // real content.
            statusBarView = new View(GongZhengRemindActivity.this);
            ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setBackgroundColor(getResources().getColor(R.color.zhuticolor));
            mContentView.addView(statusBarView, 0, ll);
        }
    }

    private void initViews() {
        explainDialog = new ConfirmDialog(GongZhengRemindActivity.this);
        packageListView = findViewById(R.id.package_list);
        noUseLayout = findViewById(R.id.relative_no_use);
        closeImage = findViewById(R.id.iv_close);
        usePackageCheckBox = findViewById(R.id.cb_usepackage);
        explainText = findViewById(R.id.tv_explain);
        packageCountText = findViewById(R.id.tv_packagecount2);
        confirmButton = findViewById(R.id.gongzhengremind_confirm);
        confirmButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        explainText.setOnClickListener(this);
        itemSelectListener = new CouponRemindAdapter.ItemSelectListener() {

            @Override
            public void onSelected(int position) {
                // Picking a package unchecks the "no use" box, so the box and selectedPosition
                // never both claim a choice.
                usePackageCheckBox.setChecked(false);
                selectedPosition = position;
            }
        };
        // The checkbox cannot be tapped directly; its state changes only through the row click
        // below and item selection, which keeps it in step with selectedPosition.
        usePackageCheckBox.setClickable(false);
        noUseLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Acts only when the box is not yet checked, so a second tap leaves it checked;
                // only selecting a package unchecks it again.
                if (!usePackageCheckBox.isChecked()) {
                    usePackageCheckBox.setChecked(true);
                    adapter.clearSelection();
                    selectedPosition = -1;
                }

            }
        });
    }

    private void showExplainDialog(String explain) {
        explainDialog.setLayoutId(R.layout.dialog_packageexplain)
                .setTitleText("套餐使用说明")
                .setMessage(explain)
                .show();
    }
    /**
     * Looks up the framework's status_bar_height dimension and returns its pixel size, or 0 when
     * the resource id is not found.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }



    /**
     * Needs packageCountText, packageListView and itemSelectListener, so it must run after
     * initViews.
     */
    public void loadCouponPackages() {
        couponPackages = new ArrayList<CouponPackageList>();
        enabledPackages = new ArrayList<CouponPackageList>();
        JSONObject jsonObject = JSON.parseObject(getIntent().getStringExtra("jsonDatas"));
        intent = getIntent();
        // A non-empty "tuomin" list sends the user to TuominUploadFileActivity; an empty one sends
        // them to CommitMsgActivity.
        List filePaths = (List) getIntent().getSerializableExtra("tuomin");
        if (filePaths.size() > 0) {
            intent.setClass(this, TuominUploadFileActivity.class);

        } else {
            intent.setClass(this, CommitMsgActivity.class);
        }
        explain = jsonObject.getString("explain");
        jsonObject.getIntValue("status");
        couponPackages = JSON.parseArray(jsonObject.getString("couponPackageList"), CouponPackageList.class);
        // Keeps only enabled entries; for example, isEnabled values 1, 0, 1 leave two packages,
        // and the count text shows "2".
        for (int i = 0; i < couponPackages.size(); i++) {
            if (couponPackages.get(i).getIsEnabled() == 1) {
                enabledPackages.add(couponPackages.get(i));
            }
        }
        packageCountText.setText("" + (enabledPackages.size()));
        adapter = new CouponRemindAdapter(this, enabledPackages, itemSelectListener);
        packageListView.setAdapter(adapter);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_explain:
                showExplainDialog(explain);
                break;
            case R.id.gongzhengremind_confirm:
                // Notary extras are added only for a valid index; with -1, or with an empty list
                // where the default 0 is out of range, the next screen opens without them.
                if (selectedPosition >= 0 && selectedPosition < enabledPackages.size()) {
                    intent.putExtra("notaryId", enabledPackages.get(selectedPosition).getNotaryId());
                    intent.putExtra("notaryName", enabledPackages.get(selectedPosition).getNotaryName());
                    intent.putExtra("notaryAddress", enabledPackages.get(selectedPosition).getNotaryAddress());
                    intent.putExtra("couponNumber", enabledPackages.get(selectedPosition).getCouponNumber());
                }
                // Starts the next screen with the retargeted Intent, then closes this prompt so
                // back navigation skips it.
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gongzhengremind);
        // Order matters: the views and listener must exist before the data fills them, and the
        // status bar styling reads the inflated layout.
        initViews();
        loadCouponPackages();
        applyStatusBarStyle();
    }

}
