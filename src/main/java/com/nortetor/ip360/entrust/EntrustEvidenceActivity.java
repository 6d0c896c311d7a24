/*
 * Runs the delegated-task evidence screen. It holds a ViewPager of record fragments, a file-detail
 * panel for renaming, deleting and uploading a captured file, and a hidden card layout that is
 * drawn to a PNG and passed to the share library. initView reads flag, isSelf, screenWidth and
 * pagerList, all set by initData, so initData must run first. Capture starts at the bottom
 * controls and runs through getTaskDetails(false), which checks city and quota, then
 * startTakePhoto, the location and function permission requests, and takePhoto(int), which fetches
 * server time and key data before opening the capture activity. Uploads are hash-checked on a
 * thread pool, then handed to UploadHandler on the main thread.
 */
package com.nortetor.ip360.entrust;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nortetor.ip360.activity.AccountPayActivity;
import com.nortetor.ip360.activity.BaseFragmentActivity;
import com.nortetor.ip360.activity.CameraAty;
import com.nortetor.ip360.activity.LiveRecordImplementationActivity;
import com.nortetor.ip360.activity.PhotoDetailActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.RealNameCertification;
import com.nortetor.ip360.activity.RecordDetailActivity;
import com.nortetor.ip360.activity.WebActivity;
import com.nortetor.ip360.activity.WebScreenRecordActivity;
import com.nortetor.ip360.activity.WebSearchActivity;
import com.nortetor.ip360.application.ActivityStack;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.bean.AccountStatusBean;
import com.nortetor.ip360.bean.CloudEviItemBean;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.bean.UserConfigBean;
import com.nortetor.ip360.entrust.bean.EntrustOrderBean;
import com.nortetor.ip360.invoices.ConnectCallBack;
import com.nortetor.ip360.modle.ScreenRecordConfigData;
import com.nortetor.ip360.modle.ShareInfo;
import com.nortetor.ip360.receiver.NetBroadcastReceiver;
import com.nortetor.ip360.rongyun.RongConnectUtils;
import com.nortetor.ip360.utils.AesCrypto;
import com.nortetor.ip360.utils.AppUtil;
import com.nortetor.ip360.utils.BitmapBlur;
import com.nortetor.ip360.utils.BitmapMerger;
import com.nortetor.ip360.utils.DateUtils2;
import com.nortetor.ip360.utils.FileHashUtils;
import com.nortetor.ip360.utils.FileSizeUtil;
import com.nortetor.ip360.utils.FileUtil;
import com.nortetor.ip360.utils.HttpClient;
import com.nortetor.ip360.utils.ImageLoaderHelper;
import com.nortetor.ip360.utils.LogUtils;
import com.nortetor.ip360.utils.NetworkUtil;
import com.nortetor.ip360.utils.PrefsHelper;
import com.nortetor.ip360.utils.RecordPermissionUtil;
import com.nortetor.ip360.utils.ScreenUtils;
import com.nortetor.ip360.utils.StringUtils;
import app.toast.ToastUtil;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.utils.location.LocationCodeListener;
import com.nortetor.ip360.utils.location.LocationProvider;
import com.nortetor.ip360.utils.location.LocationProviderFactory;
import com.nortetor.ip360.video.VideoDetail2Activity;
import com.nortetor.ip360.view.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.calllog.DownloadDao;
import app.calllog.EvidenceDao;
import app.config.AppConstants;
import app.config.UrlConstants;
import app.dialog.DialogHelper;
import app.download.FileInfo;
import app.progress.ProgressTracker;
import app.share.qrcode.QrCodeGenerator;
import app.upload.UpDownloadHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragments call back into this activity through the public setters below to update tab counts,
 * the title button and the detail panel. The activity keeps the UI state they share: the current
 * page, the counts and the selection mode, which is encoded in btn_title_right's text.
 */
public class EntrustEvidenceActivity extends BaseFragmentActivity implements View.OnClickListener {
    private LinearLayout mEvidenceListTop;
    private RelativeLayout mEvidenceListTopLine;
    private Button btn_title_right;
    private Button btn_title_left_text;
    private ImageView circleView;
    private ViewPager viewPager;
    private EntrustRecordFragment recordFragment;
    private EntrustRecordFinishFragment finishFragment;
    private TextView tv_record, tv_finish, tv_takephoto, tv_redView;
    private FrameLayout ll_takephoto;
    private ImageView btn_back;
    private ShareInfo shareInfo;
    private TranslateAnimation moveLeft, moveRight;
    /**
     * Index of the last page reported by onPageSelected. lineTrance compares against it, so it is
     * updated only after lineTrance has run.
     */
    private int currentPosition;
    /**
     * Last count passed to setRecordNum. setRecordNumDelete reads it for display only and does not
     * change it.
     */
    private int recordNum;
    /**
     * Last completed count. setFinishNum compares a new value against it to decide whether
     * needRefresh must be set.
     */
    private int finishNum;
    private MyPageAdapter adapter;
    /**
     * Evidence mode from the "flag" extra, 0 when the extra is absent. Its leading decimal digit
     * chooses labels, titles and permissions ("1" photo, "2" audio, otherwise video). The exact
     * values 30001/30002 switch the first tab to the "正在保全" label, and 50001/50002/50003/50005
     * choose file extensions and analytics events.
     */
    private int flag;
    private String pageTitle;
    /**
     * Set by setFinishNum when the completed count changes. It is consumed, and cleared, when page
     * 0 is selected in isSelf mode with flag 30001 or 30002.
     */
    private boolean needRefresh;
    private int screenWidth;
    private ImageView iv_takephoto;
    private LinearLayout line;
    private CloudEviItemBean evidenceBean;
    private String taskId;
    /**
     * True when the "isSelf" extra is set. In that mode pagerList holds only finishFragment,
     * recordFragment stays null, the capture controls are hidden and the title button offers
     * "加入证据库".
     */
    private boolean isSelf;
    private String accountBalance;
    /**
     * When 1, every page selection calls finishFragment.toRefresh(). The value stays in effect
     * until setRefreshFinishFragmentFlag changes it.
     */
    private int refreshFinishFragmentFlag;
    private FileTaskUploadHelper fileUploadHelper;

    /**
     * onRequestPermissionsResult reads the grant results by index, so video_Permission must keep
     * CAMERA at index 0 and RECORD_AUDIO at index 1.
     */
    static String[]
            camera_Permission = {
            Manifest.permission.CAMERA
    },
            video_Permission = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            },
            record_Permission = {
                    Manifest.permission.RECORD_AUDIO
            };
    /**
     * Request codes passed to requestPermissions in takePhoto(int). onRequestPermissionsResult
     * uses them to pick which parked Intent to launch.
     */
    private int camera_permission_code = 1;
    private int video_permission_code = 2;
    private int record_permission_code = 3;
    /**
     * Request code for the web capture activities started in gotoGetWebEvidence and
     * gotoScreenRecord.
     */
    private int WEB_REQUEST_CODE = 300;
    /**
     * Created in initData. It may be recreated lazily by checkHashCode or the share WebView
     * callback, and it is nulled in onDestroy after its queued messages are removed.
     */
    private UploadHandler uploadHandler;
    private LinearLayout sharepic_parent, sharepic_left, sharepic_right;
    private ImageView sharepic_iv, sharepic_code, sharepic_icon, sharepic_play, sharepic_play_top, sharepic_top_pic;
    private RelativeLayout sharepic_super_parent, sharepic_bottom, sharepic_toprl;
    private TextView sharepic_type, sharepic_title, sharepic_date, sharepic_location, sharepic_qkl,
            sharepic_sha512, sharepic_locationname;
    /**
     * Fixed file that QrCodeGenerator writes and getShareInfo decodes straight afterwards. Each
     * share overwrites the previous code image.
     */
    private String codePath = AppConstants.SHAREPIC_DIR + File.separator + "code.jpg";
    private WebView sharepic_webView;
    private View halfView;
    private NetBroadcastReceiver netBroadcastReceiver = null;
    private LocationProvider location;
    /**
     * Address, latitude and longitude from the last getLocation callback. They are copied into
     * every capture Intent as "loc" and "longti,lat".
     */
    private String loc;
    private double lat;
    private double longti;
    /**
     * City code from getLocation, cut to 4 characters except for the four listed municipalities.
     * getTaskDetails compares it with the task's city id; while it is empty, capture cannot start
     * and onResume asks for a new location.
     */
    private String currentCityCode;
    /**
     * Cached pool that runs one hash-check task per file, so a batch from uploadFileList runs
     * concurrently and may finish in any order.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();
    /**
     * Null until TASK_DETAILS answers with code 200. showBottomPhoto and the page listener skip
     * their status checks while it is null.
     */
    EntrustOrderBean taskBean;

    @Override
    public int setLayout() {
        return R.layout.activity_evidence_list;
    }

    /**
     * firstClick is set by showFileDetailView and cleared on the first tap of the name field, so
     * the cursor is placed before the extension once per opened file.
     */
    private boolean refreshKeepingRecord, firstClick;
    /**
     * Counter shared by calls of takePhoto(int, boolean), which stops re-requesting once it passes
     * 1000. That method does not reset it.
     */
    int count = 0;

    @Override
    public String setTitle() {
        return pageTitle;
    }

    /**
     * Moves the red indicator and swaps the tab colours. It must run before currentPosition is
     * updated, because an unchanged page does nothing. With isSelf it always takes the right-hand
     * branch, since the only page is the completed list; e.g. going from 0 to 1 plays moveRight
     * and turns "保全完成" red.
     */
    private void lineTrance(int nowPager) {
        if (nowPager != currentPosition) {
            if (nowPager == 1 || isSelf) {
                line.startAnimation(moveRight);
                tv_record.setTextColor(getResources().getColor(R.color.text_color));
                tv_finish.setTextColor(getResources().getColor(R.color.text_color_red));
            } else {
                tv_record.setTextColor(getResources().getColor(R.color.text_color_red));
                tv_finish.setTextColor(getResources().getColor(R.color.text_color));
                line.startAnimation(moveLeft);
            }
        }
    }

    /**
     * Serves pagerList in order, so page positions match list indices: 0 is recordFragment and 1
     * is finishFragment, or 0 is finishFragment alone when isSelf.
     */
    private class MyPageAdapter extends FragmentPagerAdapter {

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pagerList.get(position);
        }

        @Override
        public int getCount() {
            return pagerList.size();
        }
    }

    private List<Fragment> pagerList;

    /**
     * Binds the tab strip, the share card and the detail panel. It sizes the card from screenWidth
     * and chooses labels and visibility from flag and isSelf, so initData must have set them
     * first.
     */
    @Override
    public void initView() {
        mEvidenceListTopLine = findViewById(R.id.mEvidenceListTopLine);
        mEvidenceListTop = findViewById(R.id.mEvidenceListTop);
        viewPager = findViewById(R.id.photolist_viewPager);
        tv_record = findViewById(R.id.photolist_record);
        tv_finish = findViewById(R.id.photolist_finish);
        tv_takephoto = findViewById(R.id.photolist_takephoto);
        ll_takephoto = findViewById(R.id.photolist_ll_takephoto);
        iv_takephoto = findViewById(R.id.photolist_iv_takephoto);
        btn_title_right = findViewById(R.id.btn_title_right);
        btn_title_left_text = findViewById(R.id.btn_title_left_text);
        circleView = findViewById(R.id.red_circlelineview);
        circleView.setOnClickListener(this);
        tv_redView = findViewById(R.id.red_view);
        tv_redView.setOnClickListener(this);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        line = findViewById(R.id.red_line);
        // The indicator is half the screen wide and 3dp tall, so each TranslateAnimation shifts it
        // by exactly one tab width.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(EntrustEvidenceActivity.this) / 2, ScreenUtils.dp2px(EntrustEvidenceActivity.this, 3.0F));
        line.setLayoutParams(layoutParams);

        sharepic_parent = findViewById(R.id.sharepic_parent);
        sharepic_super_parent = findViewById(R.id.sharepic_super_parent);
        sharepic_iv = findViewById(R.id.sharepic_iv);
        sharepic_code = findViewById(R.id.sharepic_code);
        sharepic_left = findViewById(R.id.sharepic_left);
        sharepic_right = findViewById(R.id.sharepic_right);
        sharepic_bottom = findViewById(R.id.sharepic_bottom);
        sharepic_icon = findViewById(R.id.sharepic_icon);
        sharepic_type = findViewById(R.id.sharepic_type);
        sharepic_title = findViewById(R.id.sharepic_title);
        sharepic_date = findViewById(R.id.sharepic_date);
        sharepic_location = findViewById(R.id.sharepic_address);
        sharepic_qkl = findViewById(R.id.sharepic_qkl);
        sharepic_sha512 = findViewById(R.id.sharepic_sha512);
        sharepic_locationname = findViewById(R.id.sharepic_addressname);
        sharepic_play = findViewById(R.id.sharepic_play);
        sharepic_play_top = findViewById(R.id.sharepic_play_top);
        sharepic_top_pic = findViewById(R.id.sharepic_top_pic);
        sharepic_toprl = findViewById(R.id.sharepic_toprl);
        halfView = findViewById(R.id.sharepic_view);
        sharepic_webView = findViewById(R.id.sharepic_webView);
        // The share WebView loads evidence page URLs for snapshots. Mixed content is allowed on
        // API 21+, where the setting exists. Wide viewport with overview mode and single-column
        // layout fits a long page to the card width.
        if (Build.VERSION.SDK_INT >= 21) {
            sharepic_webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        sharepic_webView.getSettings().setJavaScriptEnabled(true);
        sharepic_webView.getSettings().setUseWideViewPort(true);
        sharepic_webView.getSettings().setLoadWithOverviewMode(true);
        sharepic_webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Card width is the screen width less 20dp; e.g. 1080 px with dp2px(20)=60 gives 1020.
        int content_width = screenWidth - AppUtil.dp2px(20);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) sharepic_parent.getLayoutParams();
        layoutParams1.width = content_width;
        sharepic_parent.setLayoutParams(layoutParams1);

        //左侧占分享卡片宽度的11/18
        int left_width = content_width / 18 * 11;
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) sharepic_left.getLayoutParams();
        layoutParams2.width = left_width;
        sharepic_left.setLayoutParams(layoutParams2);

        // The right column takes the remainder, so both columns add up exactly to content_width
        // despite integer division. With 1020, the left gets 1020/18=56, 56*11=616, and the right
        // gets 404; computing 1020*11/18 would have given 623.
        int right_width = content_width - left_width;
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) sharepic_right.getLayoutParams();
        layoutParams3.width = right_width;
        sharepic_right.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) sharepic_bottom.getLayoutParams();
        layoutParams4.width = content_width;
        sharepic_bottom.setLayoutParams(layoutParams4);

        RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) sharepic_top_pic.getLayoutParams();
        layoutParams5.width = screenWidth;
        // The top picture keeps a 0.64 height-to-width ratio; e.g. 1080 wide gives (int) 691.2 =
        // 691 px high.
        layoutParams5.height = (int) (screenWidth * 0.64);
        sharepic_top_pic.setLayoutParams(layoutParams5);

        if (!isSelf) {
            btn_title_right.setText("选择");
            btn_title_right.setVisibility(View.VISIBLE);
        }
        // For flags 30001 and 30002 the first tab is relabelled and the title button is hidden.
        // This overrides the "选择" button just set for the non-isSelf case.
        if (flag == 30001 || flag == 30002) {
            tv_record.setText("正在保全" + "(0)");
            btn_title_right.setVisibility(View.GONE);
        }
        btn_title_left_text.setText("全选");
        ll_takephoto.setOnClickListener(this);
        tv_record.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        btn_title_right.setOnClickListener(this);
        btn_title_left_text.setOnClickListener(this);
        // The adapter reads pagerList, which initData fills; without it getCount would throw on a
        // null list.
        adapter = new MyPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        file_detail = findViewById(R.id.photolist_detail);
        detail_title_left = findViewById(R.id.photolist_detail_title_left);
        detail_title_right = findViewById(R.id.photolist_detail_title_right);
        detail_photo_iv = findViewById(R.id.photolist_detail_iv_photo);
        detail_preserved = findViewById(R.id.photolist_detail_btn_preserved);
        detail_name = findViewById(R.id.photolist_detail_tv_filename);
        detail_loc = findViewById(R.id.photolist_detail_tv_loc);
        detail_date = findViewById(R.id.photolist_detail_tv_date);
        detail_size = findViewById(R.id.photolist_detail_tv_filesize);
        detail_video_iv = findViewById(R.id.photolist_detail_iv_video);
        detail_video_rl = findViewById(R.id.photolist_detail_rl_video);
        detail_videotime = findViewById(R.id.photolist_detail_tv_videotime);
        detail_filetime = findViewById(R.id.photolist_detail_tv_filetime);
        mEPreservedLine4 = findViewById(R.id.mEPreservedLine4);
        detail_video_rl.setOnClickListener(this);
        detail_photo_iv.setOnClickListener(this);
        detail_title_left.setOnClickListener(this);
        detail_title_right.setOnClickListener(this);
        detail_preserved.setOnClickListener(this);
        // ("" + flag).startsWith tests the first decimal digit of flag. Audio and video modes swap
        // the photo preview for the video row and show the duration line; the audio branch also
        // sets an audio thumbnail and the "录音时长" label.
        if (("" + flag).startsWith("1")) {
            tv_takephoto.setText("开始拍照");
            iv_takephoto.setImageResource(R.drawable.qpz_nor);
        } else if (("" + flag).startsWith("2")) {
            tv_takephoto.setText("开始录音");
            iv_takephoto.setImageResource(R.drawable.qly_nor);
            detail_photo_iv.setVisibility(View.GONE);
            detail_video_rl.setVisibility(View.VISIBLE);
            detail_filetime.setVisibility(View.VISIBLE);
            detail_videotime.setVisibility(View.VISIBLE);
            mEPreservedLine4.setVisibility(View.VISIBLE);
            detail_video_iv.setBackgroundResource(R.drawable.lyqz);
            detail_filetime.setText("录音时长:");
        } else {
            tv_takephoto.setText("开始录像");
            iv_takephoto.setImageResource(R.drawable.qlx_nor);
            detail_photo_iv.setVisibility(View.GONE);
            detail_video_rl.setVisibility(View.VISIBLE);
            detail_filetime.setVisibility(View.VISIBLE);
            detail_videotime.setVisibility(View.VISIBLE);
            mEPreservedLine4.setVisibility(View.VISIBLE);
        }
        // Keeps the title button consistent with the page. On the isSelf page 0 it shows "加入证据库"
        // only for task status "5". On other pages it leaves selection mode if "取消" was showing
        // and resets the text to "选择", hidden again for flags 30001/30002.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                lineTrance(position);
                currentPosition = position;
                com.blankj.utilcode.util.LogUtils.d("选中了====" + position + "==" + isSelf);
                // In isSelf mode page 0 is the completed list, which may need a refresh here
                // because its count changed while another page was showing.
                if (position == 0 && isSelf) {
                    if (refreshFinishFragmentFlag == 1) {
                        finishFragment.toRefresh();
                    }
                    if (taskBean != null) {
                        if (taskBean.getStatus().equals("5")) {
                            btn_title_right.setText("加入证据库");
                            btn_title_right.setVisibility(View.VISIBLE);
                        } else {
                            btn_title_right.setVisibility(View.GONE);
                        }
                    }
                    if (needRefresh && (flag == 30002 || flag == 30001)) {
                        finishFragment.toRefresh();
                        needRefresh = false;
                    }
                } else {
                    if (position == 1) {
                        btn_title_right.setVisibility(View.GONE);
                        if (refreshFinishFragmentFlag == 1) {
                            finishFragment.toRefresh();
                        }
                    } else if (!isSelf) {
                        btn_title_right.setVisibility(View.VISIBLE);
                    }
                    // A page change while selecting ("取消" showing) cancels the record fragment's
                    // selection and restores the back button, the capture controls and the hidden
                    // select-all button.
                    if (btn_title_right.getText().toString().equals("取消")) {
                        showLeftBtn();
                        recordFragment.cancelChoose();
                        btn_title_left_text.setVisibility(View.GONE);
                        circleView.setVisibility(View.VISIBLE);
                        tv_redView.setVisibility(View.VISIBLE);
                        ll_takephoto.setVisibility(View.VISIBLE);
                    }
                    btn_title_right.setText("选择");
                    if (flag == 30001 || flag == 30002) {
                        btn_title_right.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        detail_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Once the weighted length reaches 50 (Chinese characters count 2), the filter list is
            // replaced by a cap at the current character count plus inputFilter. For example, 25
            // Chinese characters weigh 50 and cap the field at 25 characters. showFileDetailView
            // resets the filters for each opened file.
            @Override
            public void afterTextChanged(Editable s) {
                if (getTitleLength(s.toString()) >= 50) {
                    detail_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(s.length()), inputFilter});
                }
            }
        });
        // Re-posts each download record with status 3, 32 or 33 to the shared UpDownloadHandler as
        // message 112, one message per record.
        List<FileInfo> files = DownloadDao.getInstance().getAll();
        if (files != null && files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).getStatus() == 3 || files.get(i).getStatus() == 32
                        || files.get(i).getStatus() == 33) {
                    Message msg = new Message();
                    msg.obj = files.get(i);
                    msg.what = 112;
                    UpDownloadHandler.getInstance().sendMessage(msg);
                }
            }
        }
        // isSelf hides the tab strip and every capture control, then fetches the task only to
        // decide whether the title button offers "加入证据库".
        if (isSelf) {
            mEvidenceListTop.setVisibility(View.GONE);
            mEvidenceListTopLine.setVisibility(View.GONE);
            tv_redView.setVisibility(View.GONE);
            circleView.setVisibility(View.GONE);
            ll_takephoto.setVisibility(View.GONE);
            getTaskDetails(true);
        }
    }

    /**
     * 中文字符按2个长度计算
     */
    private int getTitleLength(String str) {
        // Each character counts 2 if it lies in U+4E00–U+9FA5 and 1 otherwise; e.g. "证据a.jpg"
        // gives 2+2+5 = 9. An empty string gives 0.
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            if (pattern.matcher("" + str.charAt(i)).find()) {
                length += 2;
            } else {
                length++;
            }
        }
        com.blankj.utilcode.util.LogUtils.d("文件名长度====" + length);
        return length;
    }

    /**
     * Reads the intent extras and builds the fragments, title, animations and connectivity
     * receiver. initView depends on all of these.
     */
    @Override
    public void initData() {
        location = new LocationProviderFactory().createProvider(0);
        uploadHandler = new UploadHandler(this);
        // Appends the stored user id to the shared static action log. onDestroy encrypts that
        // buffer, writes it to a file and clears it.
        AppConstants.LOG_BUFFER = AppConstants.LOG_BUFFER.append((int) PrefsHelper.get(this, "IP360_user_key",
                "userId", 2) + " == ");
        flag = getIntent().getIntExtra("flag", 0);
        taskId = getIntent().getStringExtra("taskId");
        isSelf = getIntent().getBooleanExtra("isSelf", false);
        // One Bundle carries flag, taskId and isSelf to both fragments, so they see the same
        // values as this activity.
        Bundle b = new Bundle();

        b.putInt("flag", flag);
        com.blankj.utilcode.util.LogUtils.d("========taskid" + taskId + "===" + flag + "==" + isSelf);
        b.putString("taskId", taskId);
        b.putBoolean("isSelf", isSelf);
        pagerList = new ArrayList<Fragment>();

        // recordFragment is created only when isSelf is false. Code that reaches recordFragment
        // (the quota check, selection, select-all) is only reached through controls that isSelf
        // hides.
        if (!isSelf) {
            recordFragment = new EntrustRecordFragment();
            recordFragment.setArguments(b);
            pagerList.add(recordFragment);
        }
        finishFragment = new EntrustRecordFinishFragment();
        finishFragment.setArguments(b);
        pagerList.add(finishFragment);
        // Location is needed only for capture, which isSelf mode does not offer.
        if (!isSelf) {
            getLocation();
        }
        if (("" + flag).startsWith("1")) {
            pageTitle = "拍照取证";
        } else if (("" + flag).startsWith("2")) {
            pageTitle = "录音取证";
        } else {
            pageTitle = "录像取证";
        }
        screenWidth = MyApplication.getInstance().getScreenWidth();
        // Each animation moves the indicator by half the screen width; e.g. 1080 px gives 0↔540.
        // fillAfter keeps the line at the end position instead of snapping back.
        moveLeft = new TranslateAnimation((float) screenWidth / 2, 0, 0, 0);
        moveLeft.setDuration(100);
        moveLeft.setFillAfter(true);
        moveRight = new TranslateAnimation(0, (float) screenWidth / 2, 0, 0);
        moveRight.setDuration(100);
        moveRight.setFillAfter(true);
        // Registers this activity with the app's ActivityStack; onDestroy calls finishActivity on
        // it.
        ActivityStack.getInstance().push(this);
        // On API 24+ CONNECTIVITY_CHANGE is not delivered to manifest-declared receivers, so the
        // receiver is registered here. onDestroy unregisters it.
        if (Build.VERSION.SDK_INT >= 24) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            if (netBroadcastReceiver == null) {
                netBroadcastReceiver = new NetBroadcastReceiver();
            }
            this.registerReceiver(netBroadcastReceiver, filter);
        }

    }

    /**
     * Fetches the task. With showRight true (the isSelf view) it only updates the title button.
     * With showRight false (from the capture controls) it decides whether capture may start. A
     * failed request or any exception, a non-numeric amount included, shows a message only then.
     */
    void getTaskDetails(final boolean showRight) {
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        HttpClient.INSTANCE.getWithParams(UrlConstants.TASK_DETAILS, params, new ConnectCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(@Nullable String response) {
                try {
                    // A response that is not JSON throws here; the catch below shows a retry toast
                    // only when a capture was requested.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code").equals("200")) {
                        taskBean = new Gson().fromJson(jsonObject.optString("datas"), EntrustOrderBean.class);
                        com.blankj.utilcode.util.LogUtils.d("============" + showRight);
                        if (showRight) {
                            if (taskBean.getStatus().equals("5")) {
                                btn_title_right.setVisibility(View.VISIBLE);
                                btn_title_right.setText("加入证据库");
                            }
                        } else {
                            // Without a city code the location permission is requested. On grant
                            // it only calls getLocation, so the user must tap capture again.
                            if (TextUtils.isEmpty(currentCityCode)) {
                                requestLocationPermission();

                            } else {
                                // Capture is allowed only when the device city code equals the
                                // task's city id; e.g. a current "3301" against a task city "3302"
                                // shows the mismatch dialog.
                                if (!currentCityCode.equals(taskBean.getLocationCityId())) {
                                    showDialogHint("当前位置与取证位置不匹配，无法取证！");
                                } else {
                                    if (taskBean.getStatus().equals("5")) {
                                        ToastUtil.showLongToast(EntrustEvidenceActivity.this, "任务已完成，无法继续取证");
                                    } else if (taskBean.getProductCode().equals("50001")) {
                                        if (taskBean.getBeyondDuration().equals("") || taskBean.getBeyondDuration()
                                                .equals("0")) {
                                            if (taskBean.getEvidenceCount() + recordFragment.getListSize() >= Integer
                                                    .parseInt(taskBean.getAmount())) {
                                                ToastUtil.showLongToast(EntrustEvidenceActivity.this, "已完成取证要求的数量!");
                                            } else {
                                                startTakePhoto();
                                            }
                                        } else {
                                            if (taskBean.getEvidenceCount() + recordFragment.getListSize() >= Integer
                                                    .parseInt(taskBean.getAmount()) + Integer.parseInt(taskBean
                                                    .getBeyondDuration())) {
                                                ToastUtil.showLongToast(EntrustEvidenceActivity.this, "已完成取证要求的数量!");
                                            } else {
                                                startTakePhoto();
                                            }

                                        }
                                    } else {
                                        com.blankj.utilcode.util.LogUtils.d("====" + recordFragment.getListSize());
                                        // For any other product a single existing item, on the
                                        // server or local, already counts as complete.
                                        if (taskBean.getEvidenceCount() + recordFragment.getListSize() > 0) {
                                            ToastUtil.showLongToast(EntrustEvidenceActivity.this, "已完成取证要求的数量!");
                                        } else {
                                            startTakePhoto();
                                        }
                                    }
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The toast is limited to capture requests; the isSelf title-button check
                    // fails silently.
                    if (!showRight) {
                        ToastUtil.showLongToast(EntrustEvidenceActivity.this, "加载失败，请重试！");
                    }
                }
            }

            @Override
            public void onFailure(@Nullable Exception error) {
                if (!showRight) {
                    ToastUtil.showLongToast(EntrustEvidenceActivity.this, "网络连接失败");
                }
            }

        });
    }

    /**
     * 打开拍照
     */
    private void startTakePhoto() {
        // Appends a timestamped start marker to the action log before any check, so refused
        // attempts are logged too.
        AppConstants.LOG_BUFFER.append(flag + " -- click-bottom-start -- " + System.currentTimeMillis() + " --> ");
        // Reads the real-name status stored under "realName" plus the saved account, so the status
        // belongs to whoever is signed in.
        int realNameStatus = (int) PrefsHelper.get(this, "IP360_user_key", "realName" + (String) PrefsHelper.get(this,
                "IP360_user_key", "userAccount", 0), 2);
        // Only status 2 may capture; any other value opens the certification prompt.
        if (realNameStatus == 2) {
            // Audio and video capture are refused while the screen-record service runs, since both
            // need the recording hardware. Photo capture is not checked.
            if (("" + flag).startsWith("3") || ("" + flag).startsWith("2")) {
                if (isServiceRunning()) {
                    if (("" + flag).startsWith("3")) {
                        ToastUtil.showLong(this, "录屏取证中录像取证不可用");
                    } else {
                        ToastUtil.showLong(this, "录屏取证中录音取证不可用");
                    }
                    return;
                }
            }
            // Location permission comes first; its grant handler then asks for the mode's own
            // permissions and calls takePhoto(int).
            requestLocationPermission(flag);
        } else {
            showrealNameDialog("为了保障您的合法权益，界定权利归属，请进行实名认证。");
        }
    }

    /**
     * 录屏服务是否正在运行
     */
    private boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Compares each running service's class name with the screen-record service; the first
        // match returns true.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.nortetor.ip360.service.ScreenRecordService".equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * On API 23+ the runtime grant for RECORD_AUDIO decides. Below that, a running screen-record
     * service counts as permission, and otherwise RecordPermissionUtil probes the recorder.
     */
    private boolean checkRecordPermission() {
        //6.0以上先动态获取权限后，才走检查流程
        if (Build.VERSION.SDK_INT >= 23) {
            int permisson = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            if (permisson == PackageManager.PERMISSION_DENIED) {
                return false;
            } else {
                return true;
            }
        } else {
            if (MyApplication.getInstance().isScreenRecordServiceRunning()) {
                return true;
            }
            return RecordPermissionUtil.hasPermission(this);
        }
    }

    /**
     * 鉴权录音
     */
    private void showMicrophoneDialog() {
        (alertDialog = new ConfirmDialog(this)).setMessage("您没有开启录音权限！").setConfirmText("去设置").setConfirmListener(new ConfirmDialog
                .ConfirmListener() {
            // Confirming routes to the manufacturer permission screen chosen by
            // openPermissionSettings.
            @Override
            public void onConfirmClick() {
                openPermissionSettings();
            }
        }).show();
    }

    /**
     * Confirming opens RealNameCertification. The dialog reference is kept in realNameDialog.
     */
    private void showrealNameDialog(String msg) {
        (realNameDialog = new ConfirmDialog(this)).setLayoutId(R.layout.dialog_iknow).setMessage(msg).setConfirmText
                ("去认证").setConfirmListener(new ConfirmDialog.ConfirmListener() {

            @Override
            public void onConfirmClick() {
                startActivity(new Intent(EntrustEvidenceActivity.this, RealNameCertification.class));
            }
        }).show();
    }

    /**
     * Confirming opens AccountPayActivity with the current accountBalance as an extra.
     */
    private void showDialog(String msg) {
        (alertDialog = new ConfirmDialog(this)).setMessage(msg).setConfirmText("去充值").setConfirmListener(new ConfirmDialog
                .ConfirmListener() {
            @Override
            public void onConfirmClick() {
                Intent intent = new Intent(EntrustEvidenceActivity.this, AccountPayActivity.class);
                intent.putExtra("accountBalance", accountBalance);
                startActivity(intent);
            }
        }).show();
    }

    /**
     * Informational dialog; confirming only closes it. The reference replaces any earlier
     * alertDialog.
     */
    private void showDialogHint(String msg) {
        (alertDialog = new ConfirmDialog(this)).setMessage(msg).setConfirmText("知道了").setConfirmListener(new ConfirmDialog
                .ConfirmListener() {
            @Override
            public void onConfirmClick() {
            }
        }).show();
    }

    /**
     * Message-only dialog with no confirm handler, stored in alertDialog like the others.
     */
    private void showMsgDialog(String msg) {
        (alertDialog = new ConfirmDialog(this)).setMessage(msg).show();
    }

    /**
     * 机型
     */
    public void openPermissionSettings() {
        // The manufacturer string is compared exactly and case-sensitively, so a value that
        // differs only in case falls through to the generic app-details screen.
        String manufacturer = Build.MANUFACTURER;
        if ("HUAWEI".equals(manufacturer)) {
            //跳转华为手机管家
            goHuaWeiMainager();
        } else if ("vivo".equals(manufacturer)) {
            goVivoMainager();
        } else if ("OPPO".equals(manufacturer)) {
            goOppoMainager();
        } else if ("Coolpad".equals(manufacturer)) {
            goCoolpadMainager();
        } else if ("Meizu".equals(manufacturer)) {
            getAppDetailSettingIntent(EntrustEvidenceActivity.this);
        } else if ("Xiaomi".equals(manufacturer)) {
            goXiaoMiMainager();
        } else if ("samsung".equals(manufacturer)) {
            goSangXinMainager();
        } else {
            //其他手机品牌
            goIntentSetting();
        }
    }

    private void goHuaWeiMainager() {
        // Opens a manufacturer permission activity by explicit component. Any failure, including
        // its absence, shows a toast and falls back to the app-details settings.
        try {
            ///< 华为权限管理
            Intent intent = new Intent("demo.sample.com.tiaozhuan");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showLong(this, "跳转失败");
            e.printStackTrace();
            goIntentSetting();
        }
    }

    ///< 酷派
    private void goCoolpadMainager() {
        // These vendor helpers launch the named package's launcher activity when it is installed.
        // If it is missing, nothing opens.
        doStartApplicationWithPackageName("com.yulong.android.security:remote");
    }

    ///< vivo
    private void goVivoMainager() {
        doStartApplicationWithPackageName("com.bairenkeji.icaller");
    }

    ///<OPPO
    private void goOppoMainager() {
        doStartApplicationWithPackageName("com.coloros.safecenter");
    }

    ///< 魅族
    private void getAppDetailSettingIntent(Context context) {
        // On API 9+ this opens the system app-details page for this package. The branch for 8 and
        // below uses the older InstalledAppDetails activity.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    /**
     * Only ActivityNotFoundException falls back to app-details settings; other exceptions
     * propagate.
     */
    private void goMeizuMainager() {
        try {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", "sample.settingpression");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            goIntentSetting();
        }
    }

    ///<小米
    private void goXiaoMiMainager() {
        try {
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            // If the permission editor activity does not exist, the app-details settings open
            // instead.
            localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            localIntent.putExtra("extra_pkgname", getPackageName());
            startActivity(localIntent);
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            ///< 否则跳转到本应用设置界面
            goIntentSetting();
        }
    }

    ///< 三星
    private void goSangXinMainager() {

        // No manufacturer-specific screen is used here; it goes straight to app-details settings.
        goIntentSetting();
    }


    ///< 其他手机
    private void goIntentSetting() {
        // A failure to start is only printed, so the user then sees no screen at all.
        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        try {
            startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the package's launcher activity and starts it. If the package is not installed it
     * returns without opening anything. If it has no launcher activity, or starting fails, it
     * falls back to app-details settings.
     */
    private void doStartApplicationWithPackageName(String packagename) {
        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            return;
        }

        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);

        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveinfoList = getPackageManager()
                .queryIntentActivities(resolveIntent, 0);
        if (resolveinfoList.isEmpty()) {
            goIntentSetting();
            return;
        }

        // Only the first resolved launcher activity is used when the package declares several.
        ResolveInfo resolveinfo = resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            // packagename = 参数packname
            String packageName = resolveinfo.activityInfo.packageName;
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            String className = resolveinfo.activityInfo.name;

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            ComponentName cn = new ComponentName(packageName, className);

            intent.setComponent(cn);
            try {
                startActivity(intent);
            } catch (Exception e) {
                goIntentSetting();
                e.printStackTrace();
            }


        }
    }

    /**
     * 获取定位
     */
    private void getLocation() {
        // Uses the application context, so the provider's listener does not hold this activity.
        location.startWithCodeListener(getApplicationContext(),
                new LocationCodeListener() {
                    @Override
                    public void location(@Nullable String address, @Nullable Double latitude, @Nullable Double
                            longitude, @Nullable String province, @Nullable String city, @Nullable String
                                                 district, @Nullable String provinceCode, @Nullable
                                                 String cityCode) {
                        // The Double arguments are unboxed into lat and longti, so a callback
                        // without coordinates would throw here.
                        loc = address;
                        lat = latitude;
                        longti = longitude;
                        // The four municipality names keep their full code. Other cities keep the
                        // first 4 characters; e.g. "330106" becomes "3301", and a code of 4 or
                        // fewer characters is kept. The same value goes to RongConnectUtils.
                        if (city.equals("北京市") || city.equals("天津市") || city.equals("上海市") || city
                                .equals("重庆市")) {
                            currentCityCode = cityCode;
                            RongConnectUtils.INSTANCE.setCurrentCityId(cityCode);
                        } else {
                            if (cityCode.length() > 4) {
                                currentCityCode = cityCode.substring(0, 4);
                                RongConnectUtils.INSTANCE.setCurrentCityId(cityCode.substring(0, 4));
                            } else {
                                currentCityCode = cityCode;
                                RongConnectUtils.INSTANCE.setCurrentCityId(cityCode);
                            }
                        }


                    }
                });
    }


    /**
     * Unlike getLocation, this stores province, city and their codes in the EntrustUtilsKt globals
     * and leaves currentCityCode untouched.
     */
    private void getPermissionLocation() {
        location.startWithCodeListener(this,
                new LocationCodeListener() {
                    @Override
                    public void location(@Nullable String address, @Nullable Double latitude, @Nullable Double
                            longitude, @Nullable String province, @Nullable String city, @Nullable String
                                                 district, @Nullable String provinceCode, @Nullable
                                                 String cityCode) {
                        EntrustUtilsKt.setCurrentLocation(city);
                        EntrustUtilsKt.setProvinceLocation(province);
                        EntrustUtilsKt.setProvinceCode(provinceCode);
                        EntrustUtilsKt.setCityCode(cityCode);

                    }
                });
    }


    /**
     * 设置全局的右上角按钮是否显示选择文字
     *
     * @param str
     */
    public void setTitleRight(String str) {
        // Fragments call this to leave selection mode. It sets the button text, restores the back
        // button, hides select-all and lets showBottomPhoto decide on the capture controls.
        btn_title_right.setText(str);
        showLeftBtn();
        btn_title_left_text.setVisibility(View.GONE);
        showBottomPhoto();
    }

    /**
     * Pass 1 to make every later page selection refresh the completed list.
     */
    public void setRefreshFinishFragmentFlag(int fragmentFlag) {
        refreshFinishFragmentFlag = fragmentFlag;
    }

    /**
     * 设置正在保全的数量
     *
     * @param recordNum
     */
    @SuppressLint("SetTextI18n")
    public void setRecordNum(int recordNum) {
        // The label follows the same 30001/30002 rule as initView. The count is stored for
        // setRecordNumDelete.
        if (flag == 30001 || flag == 30002) {
            tv_record.setText("正在保全" + "(" + recordNum + ")");
        } else {
            this.tv_record.setText("保存记录" + "(" + recordNum + ")");
        }
        this.recordNum = recordNum;
    }

    /**
     * Shows recordNum minus num without storing the difference. If num exceeds recordNum the label
     * is left unchanged. Example: recordNum 5, num 2 shows "(3)", and calling again with 2 still
     * shows "(3)".
     */
    public void setRecordNumDelete(int num) {
        if (this.recordNum >= num) {
            if (flag == 30001 || flag == 30002) {
                tv_record.setText("正在保全" + "(" + (this.recordNum - num) + ")");
            } else {
                this.tv_record.setText("保存记录" + "(" + (this.recordNum - num) + ")");
            }
        }

    }

    /**
     * 设置保存完成的数量
     *
     * @param finishNum
     */
    public void setFinishNum(int finishNum) {
        // A changed count raises needRefresh for the page listener; the same value leaves it as it
        // was.
        if (this.finishNum != finishNum) {
            needRefresh = true;
        }
        this.finishNum = finishNum;
        tv_finish.setText("保全完成" + "(" + finishNum + ")");
    }

    /**
     * 添加保存完成的数量
     *
     * @param finishNum
     */
    public void setFinishNumAdd(int finishNum) {
        // Adds to the stored total instead of replacing it, and needRefresh is not set here; e.g.
        // 4 then add 2 shows "(6)".
        this.finishNum += finishNum;
        tv_finish.setText("保全完成" + "(" + this.finishNum + ")");
    }

    /**
     * Refreshes the completed list directly, regardless of which page is showing.
     */
    public void refreshFinishFragment() {
        finishFragment.toRefresh();
    }

    /**
     * isSelf always hides the capture controls. Otherwise they stay hidden for a numeric task
     * status above 3 and show for 3 or below. While taskBean is null their visibility is left as
     * it is.
     */
    private void showBottomPhoto() {
        if (isSelf) {
            circleView.setVisibility(View.GONE);
            tv_redView.setVisibility(View.GONE);
            ll_takephoto.setVisibility(View.GONE);
        } else if (taskBean != null) {
            if (Integer.parseInt(taskBean.getStatus()) > 3) {
                circleView.setVisibility(View.GONE);
                tv_redView.setVisibility(View.GONE);
                ll_takephoto.setVisibility(View.GONE);
            } else {
                circleView.setVisibility(View.VISIBLE);
                tv_redView.setVisibility(View.VISIBLE);
                ll_takephoto.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Repeats the account-status request while the server returns code 200 with status 1, up to
     * when count passes 1000. Any other result, including a failure, ends the loop without
     * feedback.
     */
    private void takePhoto(final int flag, final boolean fromPager) {
        ApiClient.getInstance().getAccountStatus(flag, 1, new ApiCallback() {
            @Override
            public void onApiResult(int errorCode, String message, ApiResponse rsp) {
                AccountStatusBean response = (AccountStatusBean) rsp;
                if (ValidateUtils.isInvalid(response)) {
                    return;
                }
                if (response.getCode() == 200) {
                    if (response.getDatas().getStatus() == 1) {
                        //服务器时间
                        com.blankj.utilcode.util.LogUtils.d("服务器时间===" + response.getDatas().getServesTime());
                        if (count <= 1000) {
                            takePhoto(flag, fromPager);
                        }
                        count++;
                    }
                }

            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });

    }


    private void showDeleteDialog(String msg) {
        (this.deleteDialog = new ConfirmDialog(this)).setMessage(msg).setConfirmListener(new ConfirmDialog
                .ConfirmListener() {

            @Override
            public void onConfirmClick() {
                // Deletion cancels the server upload by resource id, removes the database row by
                // id and deletes the local path. It uses the fileInfo opened by
                // showFileDetailView.
                cancelUploadFile(fileInfo.getResourceId());
                EvidenceDao.getInstance().delete(fileInfo.getId());
                try {
                    FileUtil.deleteRecursive(fileInfo.getFilePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                file_detail.setVisibility(View.GONE);
            }
        }).show();
    }

    /**
     * 取消文件上传
     *
     * @param resourceId
     */
    public void cancelUploadFile(int resourceId) {

        // The callback result is not acted on; a failed cancel is ignored.
        ApiClient.getInstance().cancelUpload(resourceId, new ApiCallback() {
            @Override
            public void onApiResult(int errorCode, String s, ApiResponse rsp) {
                rsp.getCode();
            }

            @Override
            public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * 上传文件-开始新的临时类型文件任务
     *
     * @param file
     */

    public void upLoadFile(FileInfo file) {

        com.blankj.utilcode.util.LogUtils.d("文件路径===" + file.getFilePath());
        // A missing or empty path shows "文件已被删除"; otherwise the hash check starts as a single-file
        // upload.
        if (checkFileExists(file.getFilePath())) {
            checkHashCode(file, false);
        } else {
            ToastUtil.showLong(this, "文件已被删除");
        }
    }

    /**
     * Recomputes the file hash off the main thread and compares it with the hash stored at
     * capture. A match posts message 100 with arg1 1 for batch and 0 for single; a mismatch is
     * logged and reported. The progress dialog is shown only for single files.
     */
    private void checkHashCode(final FileInfo info, final boolean isMulti) {
        if (!isMulti) {
            showProgress("正在加载...");
        }
        //临时文件哈希校验后进入方法
        Runnable runable = () -> {
            String hashCodeNew = FileHashUtils.getFileHash(info.getFilePath());
            hideProgress();
            // An unreadable file yields a null hash and the upload is dropped without a message.
            if (hashCodeNew == null) return;
            if (hashCodeNew.equals(info.getHashCode())) { //判断hashCode是否相等
                // uploadHandler is created in initData on the main thread and cleared in
                // onDestroy. If it is gone, a Handler is built on the main thread, so this worker
                // thread needs no Looper of its own.
                if (uploadHandler == null) {
                    runOnUiThread(() -> {
                        uploadHandler = new UploadHandler(EntrustEvidenceActivity.this);
                        uploadHandler.sendMessage(uploadHandler.obtainMessage(100, isMulti ? 1 : 0, 0, info));
                    });
                } else {
                    uploadHandler.sendMessage(uploadHandler.obtainMessage(100, isMulti ? 1 : 0, 0, info));
                }

            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String phone = (String) PrefsHelper.get(EntrustEvidenceActivity.this,
                                "IP360_user_key", "userAccount", 0);
                        // The hash is recomputed for the log line on the main thread, so the
                        // logged value may differ from the one that failed.
                        String hashCodeNew2 = FileHashUtils.getFileHash(info.getFilePath());
                        LogUtils.logJson("文件被非法篡改--EntrustEvidenceActivity--User Phone:" + phone + "--infoHashCode:"
                                + info.getHashCode() + "----hashCodeNew:" + hashCodeNew2);
                        ToastUtil.showLong(EntrustEvidenceActivity.this, "文件被非法篡改");
                    }
                });
            }
        };
        // Each call submits its own task, so calls overlap freely.
        threadPool.execute(runable);
    }

    /**
     * 批量上传文件
     *
     * @param fileList
     */
    public void uploadFileList(List<FileInfo> fileList) {
        // Each file is checked and posted independently. There is no progress dialog or summary
        // for the batch.
        for (int i = 0; i < fileList.size(); i++) {
            final FileInfo fileInfo = fileList.get(i);
            checkHashCode(fileInfo, true);
        }
    }

    /**
     * Static, with only a weak reference, so queued and delayed messages do not keep a destroyed
     * activity alive. Once it has been collected, messages are dropped. Message 100 uploads a
     * file; any other what is a share flag (1 or 2) posted from the WebView branch of
     * getShareInfo.
     */
    private static class UploadHandler extends Handler {

        private final WeakReference<EntrustEvidenceActivity> mWeakReference;

        public UploadHandler(EntrustEvidenceActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            EntrustEvidenceActivity activity = mWeakReference.get();
            if (activity == null) return;
            if (msg.what == 100) {
                com.blankj.utilcode.util.LogUtils.d("上传文件id==" + ((FileInfo) msg.obj).getResourceId());
                // arg1 carries the batch marker set in checkHashCode: 1 for uploadFileList, 0 for
                // a single upload.
                int isMulti = msg.arg1;
                FileTaskUploadHelper helper = new FileTaskUploadHelper(activity);
                helper.setIsMulti(isMulti == 1);
                // A resource id of 0 means the server has no record yet, so the full file-info
                // upload runs. Otherwise the existing resource is re-uploaded with mode 2.
                if (((FileInfo) msg.obj).getResourceId() == 0) {
                    helper.uploadFileInfoAgain((FileInfo) msg.obj);
                } else {
                    helper.uploadFileAgain((FileInfo) msg.obj, 2);
                }
            } else {
                //截图进行分享到微信朋友圈
                activity.sharepic_super_parent.setDrawingCacheEnabled(true);
                activity.sharepic_super_parent.measure(0, 0);
                Bitmap bitmap = Bitmap.createBitmap(activity.sharepic_super_parent.getDrawingCache());
                activity.sharepic_super_parent.setDrawingCacheEnabled(false);
                // Overwrites the same share_pic.png on every share.
                File file = new File(AppConstants.SHAREPIC_DIR + File.separator + "share_pic.png");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();

                    UMImage umImage = new UMImage(activity, file);
                    // Thumbnail at half scale in each dimension; e.g. 1020×1600 becomes 510×800.
                    Matrix matrix = new Matrix();
                    matrix.setScale(0.5f, 0.5f);
                    Bitmap thumBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                            matrix, true);
                    UMImage thumbImage = new UMImage(activity, thumBitmap);//压缩图
                    umImage.setThumb(thumbImage);
                    // Only 1 and 2 choose a share target. Any other value writes the image but
                    // shares nothing.
                    if (msg.what == 1) {
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(umImage)
                                .setCallback(null)
                                .share();
                    } else if (msg.what == 2) {
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(umImage)
                                .setCallback(null)
                                .share();
                    }
                    // The progress dialog is hidden only on success; an I/O error leaves it
                    // showing.
                    activity.hideProgress();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * File shown in the detail panel. Rename, delete, preview and upload handlers all act on it,
     * so it must be set by showFileDetailView before those buttons are used.
     */
    private FileInfo fileInfo;
    private Button detail_title_left, detail_title_right, detail_preserved;
    private EditText detail_name;
    private ImageView detail_photo_iv, detail_video_iv;
    private TextView detail_loc, detail_date, detail_size, detail_videotime, detail_filetime;
    private LinearLayout file_detail;
    private RelativeLayout detail_video_rl;
    private View mEPreservedLine4;

    /**
     * 显示文件详情
     */
    public void showFileDetailView(FileInfo file) {
        // Resets the filters to inputFilter alone, which clears any length cap left by the
        // previous file, then loads the name. index is the original name length and places the
        // first cursor.
        firstClick = true;
        this.fileInfo = file;
        detail_name.setText("");
        file_detail.setVisibility(View.VISIBLE);

        if (("" + flag).startsWith("1")) {
            Glide.with(this).load(file.getFilePath()).into(detail_photo_iv);
        } else if (("" + flag).startsWith("2")) {
            detail_videotime.setText(file.getFileTime());
        } else {
            Glide.with(this).load(file.getFilePath()).into(detail_video_iv);
            detail_videotime.setText(file.getFileTime());
        }
        detail_name.setFilters(new InputFilter[]{inputFilter});
        detail_name.setText(file.getFileName());
        final int index = file.getFileName().length();

        detail_loc.setText(file.getFileLoc());
        detail_date.setText(file.getFileCreatetime());
        // The stored size string is parsed as a long before formatting, so a non-numeric size
        // throws here.
        detail_size.setText(FileSizeUtil.formatFileSize(Long.parseLong(file.getFileSize())));
        // The cursor stays hidden until the field is tapped; the tap handler shows it.
        detail_name.setCursorVisible(false);
        detail_name.requestFocus();
        detail_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detail_name.setCursorVisible(true);
                // The first tap puts the cursor 4 characters before the end of the original name,
                // clamped to the current text; e.g. "abc.jpg" (7) gives 3, and "ab" gives max(0,
                // -2) = 0.
                if (firstClick) {
                    //首次点击时光标定位到扩展名之前
                    detail_name.setSelection(Math.max(0, Math.min(index - 4, detail_name.getText().length())));
                    firstClick = false;
                }

            }
        });

    }


    /**
     * Rejects the whole inserted text when it contains any path-reserved character, a space, a
     * character in the listed surrogate ranges or one in U+2600–U+27FF. Returning "" drops the
     * insertion and null accepts it unchanged; e.g. pasting "a b" inserts nothing, not "ab".
     */
    private InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            String source_str = source.toString();
            String dest_str = dest.toString();
            com.blankj.utilcode.util.LogUtils.d(source_str);
            com.blankj.utilcode.util.LogUtils.d(dest_str);
            String speical = "[\\/:*?\"<>| ]|[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]";
            Pattern pattern = Pattern.compile(speical);// 验证所有特殊字符
            Matcher matcher = pattern.matcher(source_str);
            boolean bool = matcher.find();
            if (bool) {
                return "";
            } else {
                return null;
            }
        }
    };

    /**
     * 点击文件详情-保留到本地-点击完成后
     */
    public void dismissFileDetailView() {
        // Only hides the panel; fileInfo keeps the last opened file.
        file_detail.setVisibility(View.GONE);
    }


    /**
     * 修改证据文件名称
     */
    private void changeEvidenceName(final boolean isUpload, int id, final String fileName) {
        // Renames on the server first. On code 200 the local row, keyed by file path, gets the
        // same name, and the panel either starts the upload or closes. Other codes show the server
        // message, and a failure is only logged.
        ApiClient.getInstance().updateEvidenceName(id, fileName, new ApiCallback() {
            @Override
            public void onApiResult(int errorCode, String message, ApiResponse rsp) {
                com.blankj.utilcode.util.LogUtils.d("==============" + rsp.getCode() + "==" + rsp.getMsg() + "==" + rsp);
                if (rsp.getCode() == 200) {
                    EvidenceDao.getInstance().updateName(fileName, fileInfo.getFilePath());
                    if (isUpload) {
                        upLoadFile(fileInfo);
                    } else {
                        file_detail.setVisibility(View.GONE);
                    }

                } else {
                    ToastUtil.showShortToast(getApplicationContext(), rsp.getMsg());
                }
            }

            @Override
            public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.e("changename", throwable.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share library so its share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Sets the completed tab from the server's saveSuccess count for this task. An empty value
     * leaves the tab as it was, and a failure is ignored.
     */
    public void getEvidenceTypeNum(int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        HttpClient.INSTANCE.getWithParams(UrlConstants.EVIDENCE_NUM, params, new ConnectCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(@Nullable String response) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    if (jsonObject.optString("code").equals("200")) {
                        org.json.JSONObject data = jsonObject.optJSONObject("datas");
                        String saveIng = data.optString("saveIng");
                        String saveSuccess = data.optString("saveSuccess");
                        if (!StringUtils.isEmpty(saveSuccess)) {
                            setFinishNum(Integer.parseInt(saveSuccess));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@Nullable Exception error) {

            }
        });
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Taps within 500 ms of the previous one are dropped, so a double tap cannot start two
        // capture checks.
        if (ToastUtil.isFastClick(500)) {
            return;
        }
        switch (v.getId()) {
            // The three capture controls start the same flow: fetch the task and check city and
            // quota before capture.
            case R.id.red_circlelineview:
            case R.id.photolist_ll_takephoto:
            case R.id.red_view:
                getTaskDetails(false);
                break;
            case R.id.photolist_record:
                viewPager.setCurrentItem(0);
                break;
            case R.id.photolist_finish:
                viewPager.setCurrentItem(1);
                break;
            // The title button's text is its state. "加入证据库" and "选择" enter selection mode, and
            // "取消" leaves it.
            case R.id.btn_title_right:
                if (btn_title_right.getText().toString().equals("加入证据库")) {
                    if (flag == 50001) {
                        MobclickAgent.onEvent(this, "photo_select");
                    } else if (flag == 50003) {
                        MobclickAgent.onEvent(this, "video_select");
                    } else if (flag == 50002) {
                        MobclickAgent.onEvent(this, "tape_select");
                    } else if (flag == 30001) {
                        MobclickAgent.onEvent(this, "WebEvidence_choice");
                    } else if (flag == 30002) {
                        MobclickAgent.onEvent(this, "WebScreenVideoEvidence_choice");
                    }
                    // Selection starts only when the completed list has items. Entering it hides
                    // the back button and the capture controls and shows select-all.
                    if (finishFragment.getDataSize() > 0) {
                        finishFragment.choice();
                        btn_title_left_text.setVisibility(View.VISIBLE);
                        hideLeftBtn();
                        btn_title_right.setText("取消");
                        finishFragment.showBottomView();
                        circleView.setVisibility(View.GONE);
                        tv_redView.setVisibility(View.GONE);
                        ll_takephoto.setVisibility(View.GONE);
                    }
                } else if (btn_title_right.getText().toString().equals("取消")) {
                    // Leaving selection in isSelf mode restores "加入证据库"; otherwise the record
                    // list's selection is cancelled and the text returns to "选择".
                    if (currentPosition == 0 && isSelf) {
                        finishFragment.cancelChoose();
                        btn_title_right.setText("加入证据库");
                        showLeftBtn();
                        btn_title_left_text.setVisibility(View.GONE);
                        showBottomPhoto();
                    } else {
                        recordFragment.cancelChoose();
                        btn_title_right.setText("选择");
                        showLeftBtn();
                        btn_title_left_text.setVisibility(View.GONE);
                        showBottomPhoto();
                    }
                } else if (btn_title_right.getText().toString().equals("选择")) {
                    if (isSelf) {
                        finishFragment.choice();
                        btn_title_left_text.setVisibility(View.VISIBLE);
                        hideLeftBtn();
                        btn_title_right.setText("取消");
                        finishFragment.showBottomView();
                        circleView.setVisibility(View.GONE);
                        tv_redView.setVisibility(View.GONE);
                        ll_takephoto.setVisibility(View.GONE);
                    } else {
                        recordFragment.choice();
                        btn_title_left_text.setVisibility(View.VISIBLE);
                        hideLeftBtn();
                        btn_title_right.setText("取消");
                        recordFragment.showBottomView();
                        circleView.setVisibility(View.GONE);
                        tv_redView.setVisibility(View.GONE);
                        ll_takephoto.setVisibility(View.GONE);
                    }

                }

                break;
            case R.id.photolist_detail_title_left:
                MobclickAgent.onEvent(this, "photo_details_saveRecord");
                // Saves the edited name without uploading. The extension is added when missing for
                // 50001/50002/50003/50005; e.g. "证据1" with 50001 becomes "证据1.jpg" and "a.jpg"
                // stays as is. Other flags keep the name unchanged.
                String fileName = detail_name.getText().toString().trim();
                if (!StringUtils.isEmpty(fileName)) {
                    if (flag == 50001) {
                        fileName = fileName.endsWith(".jpg") ? fileName : fileName + ".jpg";
                    } else if (flag == 50002) {
                        fileName = fileName.endsWith(".wav") ? fileName : fileName + ".wav";
                    } else if (flag == 50003 || flag == 50005) {
                        fileName = fileName.endsWith(".mp4") ? fileName : fileName + ".mp4";
                    }
                    fileInfo.setFileName(fileName);
                    // A local-only file (resource id 0) is renamed in the database alone; a server
                    // file is renamed remotely first.
                    if (fileInfo.getResourceId() == 0) {
                        EvidenceDao.getInstance().updateName(fileName, fileInfo.getFilePath());
                        file_detail.setVisibility(View.GONE);
                    } else {
                        changeEvidenceName(false, fileInfo.getResourceId(), fileName);
                    }
                } else {
                    ToastUtil.showLong(this, "文件名称不能为空");
                    return;
                }
                break;
            case R.id.photolist_detail_title_right:
                showDeleteDialog("确认删除本次保全证据？");
                break;
            case R.id.btn_back:
                // cameraCount is reset to 0 in onPause. When it is nonzero, back opens WebActivity
                // instead of finishing.
                if (AppConstants.cameraCount == 0) {
                    finish();
                } else {
                    startActivity(new Intent(this, WebActivity.class));
                }
                break;
            case R.id.btn_title_left_text:
                // Select-all targets the completed list on page 1 or in isSelf mode, and the
                // record list otherwise.
                if (currentPosition == 1 || isSelf) {
                    finishFragment.allSelected();
                } else {
                    recordFragment.allSelected();
                }
                break;

            case R.id.photolist_detail_iv_photo:
                Intent intent = new Intent(this, PhotoDetailActivity.class);
                com.blankj.utilcode.util.LogUtils.d("视频url" + fileInfo.getFilePath());
                intent.putExtra("url", fileInfo.getFilePath());
                startActivity(intent);
                break;
            case R.id.photolist_detail_rl_video:  //点击视频缩略图
                // Audio opens the audio player with the duration in seconds. Flags beginning with
                // "3", or exactly 50005, open the video player; other flags do nothing.
                if (("" + flag).startsWith("2")) {
                    Intent intent1 = new Intent(this, RecordDetailActivity.class);
                    intent1.putExtra("url", fileInfo.getFilePath());
                    intent1.putExtra("fileDuration", getSecond(fileInfo.getFileTime()));
                    startActivity(intent1);
                } else if (("" + flag).startsWith("3") || flag == 50005) {
                    Intent intent2 = new Intent(this, VideoDetail2Activity.class);
                    intent2.putExtra("url", fileInfo.getFilePath());
                    startActivity(intent2);
                }
                break;
            // Same extension rule as the save button. A server file is renamed first and uploaded
            // from the rename callback; a local file is uploaded directly.
            case R.id.photolist_detail_btn_preserved:
                String fileName1 = detail_name.getText().toString().trim();
                if (!StringUtils.isEmpty(fileName1)) {
                    if (flag == 50001) {
                        fileName1 = fileName1.endsWith(".jpg") ? fileName1 : fileName1 + ".jpg";
                    } else if (flag == 50002) {
                        fileName1 = fileName1.endsWith(".wav") ? fileName1 : fileName1 + ".wav";
                    } else if (flag == 50003 || flag == 50005) {
                        fileName1 = fileName1.endsWith(".mp4") ? fileName1 : fileName1 + ".mp4";
                    }
                    fileInfo.setFileName(fileName1);
                    if (fileInfo.getResourceId() != 0) {
                        changeEvidenceName(true, fileInfo.getResourceId(), fileName1);

                    } else {
                        upLoadFile(fileInfo);
                    }
                } else {
                    ToastUtil.showLong(this, "文件名称不能为空");
                    return;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Converts "H:M:S" into seconds; e.g. "01:02:03" gives 3600+120+3 = 3723. Null, empty or a
     * string without exactly three parts gives 0, and a non-numeric part throws.
     */
    private int getSecond(String time) {
        int minute = 0;
        if (!StringUtils.isEmpty(time)) {
            String[] tt = time.split(":");
            if (tt.length == 3) {
                int hour = Integer.parseInt(tt[0]);
                minute = Integer.parseInt(tt[1]);
                int second = Integer.parseInt(tt[2]);
                minute = hour * 60 * 60 + minute * 60 + second;
            }
        }
        return minute;
    }

    private void gotoGetWebEvidence(final Long serviceTime) {
        // Resets the shared progress tracker before the request. The server reply wraps a second
        // JSON document in getData, and its inner code must also be 200.
        ProgressTracker.reset();
        ApiClient.getInstance().getUserConfig(new ApiCallback() {
            @Override
            public void onApiResult(int errorCode, String message, ApiResponse rsp) {
                hideProgress();
                UserConfigBean bean = (UserConfigBean) rsp;
                Log.i("", "用户配置信息" + bean.getData());
                if (bean.getCode() == 200) {
                    String data = bean.getData();
                    try {
                        JSONObject object = new JSONObject(data);
                        if (object.getInt("code") == 200) {
                            // isSecond from the inner "datas" object is passed to
                            // WebSearchActivity with the server time.
                            int isSecond = object.getJSONObject("datas").getInt("isSecond");
                            Intent intent = new Intent(EntrustEvidenceActivity.this, WebSearchActivity.class);
                            intent.putExtra("serviceTime", serviceTime);
                            intent.putExtra("isSecond", isSecond);
                            startActivityForResult(intent, WEB_REQUEST_CODE);
                            Log.i("", "用户配置信息" + bean.getData());
                        } else {
                            ToastUtil.showLong(EntrustEvidenceActivity.this, object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A malformed inner document is only printed, so nothing opens and no
                        // message appears.
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showLong(EntrustEvidenceActivity.this, bean.getMessage());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                ToastUtil.showLong(EntrustEvidenceActivity.this, "网络连接失败");
                hideProgress();
            }
        });
    }

    private void gotoScreenRecord(String accountBalance, final long serviceTime) {
        ProgressTracker.reset();
        ApiClient.getInstance().getScreenRecordConfig(new ApiCallback() {
            @Override
            public void onApiResult(int errorCode, String message, ApiResponse rsp) {
                hideProgress();
                SnapShotBean bean = (SnapShotBean) rsp;
                if (bean.getCode() == 200) {
                    String data = bean.getData();
                    try {
                        JSONObject object = new JSONObject(data);
                        if (object.getInt("code") == 200) {
                            String datas = object.getString("datas");
                            // The inner "datas" is parsed with fastjson into the config passed to
                            // WebScreenRecordActivity.
                            ScreenRecordConfigData configData = JSON.parseObject(datas, ScreenRecordConfigData.class);
                            Log.i("datas", "===" + datas);
                            Intent intent = new Intent(EntrustEvidenceActivity.this, WebScreenRecordActivity.class);
                            intent.putExtra("configData", configData);
                            intent.putExtra("serviceTime", serviceTime);
                            startActivityForResult(intent, WEB_REQUEST_CODE);
                        } else {
                            ToastUtil.showLong(EntrustEvidenceActivity.this, object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showLong(EntrustEvidenceActivity.this, bean.getMessage());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideProgress();
                ToastUtil.showLong(EntrustEvidenceActivity.this, "网络连接失败");
            }
        });
    }

    /**
     * Stores the share data and builds the card at once. SharePicFlag 1 or 2 chooses the share
     * target.
     */
    public void setShareInfo(ShareInfo shareInfo, CloudEviItemBean evidenceBean, int SharePicFlag) {
        this.shareInfo = shareInfo;
        this.evidenceBean = evidenceBean;
        getShareInfo(SharePicFlag);
    }

    private void getShareInfo(final int SharePicFlag) {
        showProgress("正在加载");
        // Writes a 300×300 QR code of the share URL to codePath, then decodes it into the card.
        QrCodeGenerator.generate(shareInfo.getShareUrl(), 300, 300, null, codePath);
        try (FileInputStream codeIn = new FileInputStream(codePath)) {
            sharepic_code.setImageBitmap(BitmapFactory.decodeStream(codeIn));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Hides the parts that only some branches show, so a card from an earlier share does not
        // carry them over.
        sharepic_toprl.setVisibility(View.INVISIBLE);
        halfView.setVisibility(View.INVISIBLE);
        sharepic_webView.setVisibility(View.INVISIBLE);
        if (evidenceBean.getFileType() == 50001) {
            //拍照取证
            sharepic_icon.setBackgroundResource(R.drawable.icon_tp);
            sharepic_type.setText("拍照取证");
        } else if (evidenceBean.getFileType() == 50003) {
            //录像取证
            sharepic_icon.setBackgroundResource(R.drawable.icon_sp);
            sharepic_type.setText("录像取证");
        } else if (evidenceBean.getFileType() == 50005) {
            //录屏取证
            sharepic_icon.setBackgroundResource(R.drawable.icon_applp);
            sharepic_type.setText("录屏取证");
        } else if (evidenceBean.getFileType() == 50002) {
            //录音取证
            sharepic_icon.setBackgroundResource(R.drawable.icon_yp);
            sharepic_type.setText("录音取证");
        } else if (evidenceBean.getFileType() == 50004) {
            //通话取证
            sharepic_icon.setBackgroundResource(R.drawable.icon_call);
            sharepic_type.setText("通话取证");
        }
        sharepic_location.setText(shareInfo.getFileLocation());
        // Type 3 overrides the file-type label: evidenceType "2" is a web page, anything else web
        // video. Both show the evidence URL instead of the location.
        if (evidenceBean.getType() == 3) {
            if ("2".equals(evidenceBean.getEvidenceType())) {
                //网页取证
                sharepic_icon.setBackgroundResource(R.drawable.icon_wy);
                sharepic_type.setText("网页取证");
                sharepic_locationname.setText("取证URL：");
                sharepic_location.setText(shareInfo.getEvidenceUrl());
            } else {
                //网页视频取证
                sharepic_icon.setBackgroundResource(R.drawable.icon_lp);
                sharepic_type.setText("网页视频取证");
                sharepic_locationname.setText("取证URL：");
                sharepic_location.setText(shareInfo.getEvidenceUrl());
            }

        }
        sharepic_title.setText(evidenceBean.getFileTitle());
        sharepic_date.setText(shareInfo.getFileDate());
        sharepic_qkl.setText(shareInfo.getBlockchainId());
        sharepic_sha512.setText(shareInfo.getSha512ID());

        // Three ways to build the card: photos and web pages load the image asynchronously; video
        // files and web videos use a downloaded thumbnail; everything else uses a fixed picture.
        // The last two share the snapshot at once.
        if (evidenceBean.getFileType() == 50001 || (evidenceBean.getType() == 3 && "2".equals(evidenceBean
                .getEvidenceType()))) {   //图片
            sharepic_play.setVisibility(View.INVISIBLE);
            sharepic_play_top.setVisibility(View.INVISIBLE);
            ImageLoaderHelper.displayImageWithListener(evidenceBean.getOssUrl(), sharepic_iv, new
                    SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // A web page taller than the screen's shape is shown in the WebView
                            // instead; e.g. screen 2340/1080 ≈ 2.17 against a page of 1080×5000 ≈
                            // 4.63 takes the WebView path.
                            float screenRatio = (float) MyApplication.getInstance().getScreenHeight() /
                                    (float) MyApplication.getInstance().getScreenWidth();
                            float imageRatio = (float) loadedImage.getHeight() / (float) loadedImage
                                    .getWidth();
                            if (evidenceBean.getType() == 3 && "2".equals(evidenceBean.getEvidenceType()) &&
                                    imageRatio > screenRatio) {
                                sharepic_webView.setVisibility(View.VISIBLE);
                                sharepic_webView.loadUrl(evidenceBean.getOssUrl());
                                sharepic_webView.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public void onPageFinished(WebView view, String url) {
                                        super.onPageFinished(view, url);
                                        // Sending the share flag 1000 ms after onPageFinished
                                        // gives the WebView time to draw before UploadHandler
                                        // snapshots the card. The handler is recreated if
                                        // onDestroy cleared it.
                                        if (uploadHandler == null) {
                                            uploadHandler = new EntrustEvidenceActivity.UploadHandler
                                                    (EntrustEvidenceActivity.this);
                                        }
                                        //网页加载完成后延迟截图分享
                                        uploadHandler.sendEmptyMessageDelayed(SharePicFlag, 1000);
                                    }
                                });
                            } else {
                                // A landscape image fills the card with a blurred copy and shows
                                // the sharp image in the top band. A portrait image stays as
                                // loaded.
                                if (loadedImage.getHeight() < loadedImage.getWidth()) {
                                    //横版图片
                                    sharepic_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    sharepic_iv.setImageBitmap(BitmapBlur.blurScaled
                                            (loadedImage, 6, 3));
                                    sharepic_top_pic.setImageBitmap(loadedImage);
                                    halfView.setVisibility(View.VISIBLE);
                                    sharepic_toprl.setVisibility(View.VISIBLE);
                                }
                                //截图进行分享到微信朋友圈
                                sharepic_super_parent.setDrawingCacheEnabled(true);
                                sharepic_super_parent.measure(0, 0);
                                Bitmap bitmap = Bitmap.createBitmap(sharepic_super_parent.getDrawingCache());
                                sharepic_super_parent.setDrawingCacheEnabled(false);
                                File file = new File(AppConstants.SHAREPIC_DIR + File.separator + "share_pic.png");
                                try {
                                    FileOutputStream out = new FileOutputStream(file);
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                    out.flush();
                                    out.close();

                                    UMImage umImage = new UMImage(EntrustEvidenceActivity.this, file);
                                    Matrix matrix = new Matrix();
                                    matrix.setScale(0.5f, 0.5f);
                                    Bitmap thumBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                            bitmap.getHeight(), matrix, true);
                                    UMImage thumbImage = new UMImage(EntrustEvidenceActivity.this, thumBitmap);//压缩图
                                    umImage.setThumb(thumbImage);
                                    if (SharePicFlag == 1) {
                                        new ShareAction(EntrustEvidenceActivity.this).setPlatform(SHARE_MEDIA
                                                .WEIXIN)
                                                .withMedia(umImage)
                                                .setCallback(null)
                                                .share();
                                    } else if (SharePicFlag == 2) {
                                        new ShareAction(EntrustEvidenceActivity.this).setPlatform
                                                (SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .withMedia(umImage)
                                                .setCallback(null)
                                                .share();
                                    }
                                    hideProgress();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            super.onLoadingComplete(imageUri, view, loadedImage);
                        }
                    });
        } else {
            if (evidenceBean.getFileType() == 50003 || evidenceBean.getFileType() == 50005 || (evidenceBean.getType() ==
                    3 && "1".equals(evidenceBean.getEvidenceType()))) {
                //视频缩略图高斯模糊处理
                File videoPicFile = new File(AppConstants.SHAREPIC_DIR + "/" + "videopic" + ".jpg");
                // The thumbnail is saved to a fixed videopic.jpg and decoded from that file.
                BitmapMerger.downloadImage(videoPicFile, evidenceBean.getOssUrl());
                try (FileInputStream videoIn = new FileInputStream(videoPicFile.getPath())) {

                    Bitmap videoBitmap = BitmapFactory.decodeStream(videoIn);
                    // Landscape thumbnails use the blurred background and top band, with the play
                    // mark on top. Portrait ones are shown whole with the centre play mark. Play
                    // marks appear only for 50003 and 50005, not for web video.
                    if (videoBitmap.getHeight() < videoBitmap.getWidth()) {  //视频缩略图高宽对比
                        //横版图片
                        sharepic_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        sharepic_iv.setImageBitmap(BitmapBlur.blurScaled(videoBitmap, 6, 3));
                        sharepic_top_pic.setImageBitmap(videoBitmap);
                        halfView.setVisibility(View.VISIBLE);
                        sharepic_toprl.setVisibility(View.VISIBLE);
                        if (evidenceBean.getFileType() == 50003 || evidenceBean.getFileType() == 50005) {
                            sharepic_play_top.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (evidenceBean.getFileType() == 50003 || evidenceBean.getFileType() == 50005) {
                            sharepic_play.setVisibility(View.VISIBLE);
                        }
                        sharepic_iv.setImageBitmap(videoBitmap);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                //截图进行分享到微信朋友圈
                sharepic_super_parent.setDrawingCacheEnabled(true);
                sharepic_super_parent.measure(0, 0);
                Bitmap bitmap = Bitmap.createBitmap(sharepic_super_parent.getDrawingCache());
                sharepic_super_parent.setDrawingCacheEnabled(false);
                File file = new File(AppConstants.SHAREPIC_DIR + File.separator + "share_pic.png");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();

                    UMImage umImage = new UMImage(EntrustEvidenceActivity.this, file);
                    Matrix matrix = new Matrix();
                    matrix.setScale(0.5f, 0.5f);
                    Bitmap thumBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                            matrix, true);
                    UMImage thumbImage = new UMImage(EntrustEvidenceActivity.this, thumBitmap);//压缩图
                    umImage.setThumb(thumbImage);
                    if (SharePicFlag == 1) {
                        new ShareAction(EntrustEvidenceActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(umImage)
                                .setCallback(null)
                                .share();
                    } else if (SharePicFlag == 2) {
                        new ShareAction(EntrustEvidenceActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(umImage)
                                .setCallback(null)
                                .share();
                    }
                    hideProgress();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                // Audio and other non-visual types use a fixed record picture in the top band and
                // no play marks.
                sharepic_play.setVisibility(View.INVISIBLE);
                sharepic_play_top.setVisibility(View.INVISIBLE);
                sharepic_toprl.setVisibility(View.VISIBLE);
                sharepic_top_pic.setImageResource(R.drawable.sharepic_record);
                //截图进行分享到微信朋友圈
                sharepic_super_parent.setDrawingCacheEnabled(true);
                sharepic_super_parent.measure(0, 0);
                Bitmap bitmap = Bitmap.createBitmap(sharepic_super_parent.getDrawingCache());
                sharepic_super_parent.setDrawingCacheEnabled(false);
                File file = new File(AppConstants.SHAREPIC_DIR + File.separator + "share_pic.png");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();

                    UMImage umImage = new UMImage(EntrustEvidenceActivity.this, file);
                    Matrix matrix = new Matrix();
                    matrix.setScale(0.5f, 0.5f);
                    Bitmap thumBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                            matrix, true);
                    UMImage thumbImage = new UMImage(EntrustEvidenceActivity.this, thumBitmap);//压缩图
                    umImage.setThumb(thumbImage);
                    if (SharePicFlag == 1) {
                        new ShareAction(EntrustEvidenceActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(umImage)
                                .setCallback(null)
                                .share();
                    } else if (SharePicFlag == 2) {
                        new ShareAction(EntrustEvidenceActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(umImage)
                                .setCallback(null)
                                .share();
                    }
                    hideProgress();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open detail panel. After that it follows the same cameraCount rule
        // as the back button.
        if (file_detail.getVisibility() == View.VISIBLE) {
            file_detail.setVisibility(View.GONE);
        } else {
            if (AppConstants.cameraCount == 0) {
                super.onBackPressed();
            } else {
                startActivity(new Intent(EntrustEvidenceActivity.this, WebActivity.class));
            }
        }
    }

    @Override
    protected void stopRequest() {
        // The completed list stops its requests before the base class stops the activity's own.
        finishFragment.stopRequest();
        super.stopRequest();
    }

    @Override
    protected void onPause() {
        super.onPause();
        refreshKeepingRecord = true;
        // Resetting cameraCount means the back button finishes normally after this pause, unless
        // something sets the count again.
        AppConstants.cameraCount = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.blankj.utilcode.util.LogUtils.d("刷新状态====" + AppConstants.cameraCount + "====" + AppConstants.videoCount);
        // Retries location on each resume until a city code has been obtained.
        if (TextUtils.isEmpty(currentCityCode)) {
            getLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        refreshKeepingRecord = false;
        com.blankj.utilcode.util.LogUtils.d("==行为日志==" + AppConstants.LOG_BUFFER.toString());
        // Encrypts the action log on a background thread, appends it to the hidden log file and
        // clears the shared buffer.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String dest = null;
                try {
                    dest = AesCrypto.encryptBase64(AppConstants.LOG_BUFFER.toString(), "YOUR_AES_KEY_16B");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                }
                FileUtil.appendLog(getApplicationContext(), AppConstants.LOG_DIR + "/.acmeapp_act.log", dest);
                AppConstants.LOG_BUFFER.setLength(0);
            }
        }).start();
        // Matches the API 24+ registration in initData. The reference is nulled so a second
        // destroy does not unregister twice.
        if (netBroadcastReceiver != null) {//注销广播帧听器
            this.unregisterReceiver(netBroadcastReceiver);
            netBroadcastReceiver = null;
        }
        // Removes pending messages, including a delayed share snapshot, so none runs against the
        // destroyed activity.
        if (uploadHandler != null) {
            uploadHandler.removeCallbacksAndMessages(null);
            uploadHandler = null;
        }
        if(sharepic_webView!=null){
            sharepic_webView.removeAllViews();
        }
        // Stops location updates and removes this activity from ActivityStack.
        location.stop();
        ActivityStack.getInstance().finishActivity(this);
    }

    private boolean checkFileExists(String path) {
        // A null or empty path counts as missing.
        if (TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 权限申请
     */
    private void requestLocationPermission(int type) {
        // Entry used by startTakePhoto: granting location continues to the mode's own permission
        // request, and denial shows the go-to-settings dialog.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        requestFunctionPermission(type);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        DialogHelper.getInstance().showGoSettingsDialog(EntrustEvidenceActivity.this, "您没有开启定位权限！");
                    }
                }).start();
    }

    /**
     * 权限申请
     */
    private void requestLocationPermission() {
        // Used when the city code is missing: granting only starts a location fix, and capture
        // must be started again.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        getLocation();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        DialogHelper.getInstance().showGoSettingsDialog(EntrustEvidenceActivity.this, "您没有开启定位权限！");
                    }
                }).start();
    }

    /**
     * 权限申请
     */
    private void requestLocationPermissionStart() {
        // Granting runs getPermissionLocation, which fills the EntrustUtilsKt location globals.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        getPermissionLocation();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        DialogHelper.getInstance().showGoSettingsDialog(EntrustEvidenceActivity.this, "您没有开启定位权限！");
                    }
                }).start();
    }

    private void requestFunctionPermission(final int flag) {
        // Each mode asks only for what it uses: camera for "1", microphone for "2", both for "3".
        // Any other leading digit, e.g. 50001, goes straight to takePhoto(int) with no runtime
        // request.
        if (("" + flag).startsWith("1")) {
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.CAMERA)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            takePhoto(flag);
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            DialogHelper.getInstance().showGoSettingsDialog(EntrustEvidenceActivity.this, "您没有开启拍照权限！");
                        }
                    }).start();
        } else if (("" + flag).startsWith("2")) {
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.RECORD_AUDIO)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            takePhoto(flag);
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            DialogHelper.getInstance().showGoSettingsDialog(EntrustEvidenceActivity.this, "您没有开启录音权限！");
                        }
                    }).start();

        } else if (("" + flag).startsWith("3")) {
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            takePhoto(flag);
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            DialogHelper.getInstance().showGoSettingsDialog(EntrustEvidenceActivity.this, "您没有开启录像或录音权限！");
                        }
                    }).start();

        } else {
            takePhoto(flag);
        }
    }

    private void takePhoto(final int flag) {
        // Stops early with a toast when the device is offline, before the progress dialog is
        // shown.
        if (!NetworkUtil.isConnected(EntrustEvidenceActivity.this)) {
            ToastUtil.showLong(this, "无网络连接，请联网重试");
            return;
        }
        showProgress("加载中...");
        ApiClient.getInstance().getAccountStatus(flag, 1, new ApiCallback() {
            @Override
            public void onApiResult(int errorCode, String message, ApiResponse rsp) {
                AccountStatusBean response = (AccountStatusBean) rsp;
                // An invalid response hides the progress dialog and asks the user to retry.
                if (ValidateUtils.isInvalid(response)) {
                    hideProgress();
                    ToastUtil.showLong(EntrustEvidenceActivity.this, "加载失败，请重试！");
                    return;
                }
                if (response.getCode() == 200) {
                    Long serverTime = response.getDatas().getServesTime();
                    if (TextUtils.isEmpty(serverTime + "") || "null".equals(serverTime + "") || serverTime == 0 ||
                            serverTime < 1000) {
                        // A null, zero or sub-1000 server time repeats the whole request with no
                        // retry limit, until a usable value arrives or the request fails.
                        hideProgress();
                        takePhoto(flag);
                    } else {
                        String dateStr = DateUtils2.format(new Date(serverTime),
                                "yyyy-MM-dd HH:mm:ss");

                        com.blankj.utilcode.util.LogUtils.d("服务器时间 dateStr" + dateStr);
                        // The key id and private key from the response are saved under "RsaInfo"
                        // before any capture screen opens.
                        PrefsHelper.put(EntrustEvidenceActivity.this, "RsaInfo", "rsaId",
                                response.getDatas().getRsaId());
                        PrefsHelper.put(EntrustEvidenceActivity.this, "RsaInfo", "priKey",
                                response.getDatas().getPrivateKey());
                        AppConstants.LOG_BUFFER.append(flag + "-- response-complite-serverTime:" + serverTime +
                                " -- " + System.currentTimeMillis() + " --> ");
                        if (("" + flag).startsWith("1")) {
                            MobclickAgent.onEvent(EntrustEvidenceActivity.this, "photo_beginPhoto");
                            hideProgress();
                            // Probes the camera by opening and releasing it. If that fails, the
                            // Intent is parked in photoIntent and onRequestPermissionsResult
                            // launches it on API 23+; below that the settings dialog is shown.
                            boolean isCanUse = cameraIsCanUse();
                            ProgressTracker.reset();
                            Intent photoIntent = new Intent(EntrustEvidenceActivity.this, CameraAty.class);
                            photoIntent.putExtra("serviceTime", serverTime);
                            photoIntent.putExtra("flag", "camera");
                            photoIntent.putExtra("loc", loc);
                            photoIntent.putExtra("longlat", longti + "," + lat);
                            photoIntent.putExtra("isFromWT", true);
                            photoIntent.putExtra("taskId", taskId);
                            if (isCanUse) {
                                startActivity(photoIntent);
                            } else {
                                EntrustEvidenceActivity.this.photoIntent = photoIntent;
                                //判断版本是否在6.0以上
                                if (Build.VERSION.SDK_INT >= 23) {
                                    //申请权限
                                    requestPermissions(camera_Permission, camera_permission_code);
                                } else {
                                    showPermissionDialog("您没有开启拍照权限！");

                                }
                            }
                        } else if (("" + flag).startsWith("2")) {
                            MobclickAgent.onEvent(EntrustEvidenceActivity.this, "tape_beginTape");
                            hideProgress();
                            Intent voiceIntent = new Intent(EntrustEvidenceActivity.this,
                                    LiveRecordImplementationActivity.class);
                            voiceIntent.putExtra("serviceTime", serverTime);
                            voiceIntent.putExtra("loc", loc);
                            voiceIntent.putExtra("longlat", longti + "," + lat);
                            voiceIntent.putExtra("isFromWT", true);
                            voiceIntent.putExtra("taskId", taskId);
                            // The audio Intent is started with FLAG_ACTIVITY_NEW_TASK, unlike the
                            // photo and video Intents.
                            voiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ProgressTracker.reset();
                            // If the microphone check fails, the Intent is parked in voiceIntent
                            // for onRequestPermissionsResult on API 23+. Older versions show the
                            // microphone dialog instead.
                            boolean permitted = checkRecordPermission();
                            if (!permitted) {
                                EntrustEvidenceActivity.this.voiceIntent = voiceIntent;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestPermissions(record_Permission, record_permission_code);
                                } else {
                                    showMicrophoneDialog();
                                }
                            } else {
                                startActivity(voiceIntent);
                            }
                        } else {
                            MobclickAgent.onEvent(EntrustEvidenceActivity.this, "video_beginVideo");
                            hideProgress();
                            boolean record_permission_stete = checkRecordPermission();
                            boolean isCanUse = cameraIsCanUse();
                            Intent videoIntent = new Intent(EntrustEvidenceActivity.this, CameraAty.class);
                            videoIntent.putExtra("flag", "video");
                            videoIntent.putExtra("serviceTime", serverTime);
                            videoIntent.putExtra("loc", loc);
                            videoIntent.putExtra("longlat", longti + "," + lat);
                            videoIntent.putExtra("isFromWT", true);
                            videoIntent.putExtra("taskId", taskId);
                            ProgressTracker.reset();
                            // Video needs both a usable camera and the microphone. Otherwise the
                            // Intent waits in videoIntent while both permissions are requested.
                            if (isCanUse && record_permission_stete) {
                                startActivity(videoIntent);
                            } else {
                                EntrustEvidenceActivity.this.videoIntent = videoIntent;
                                //判断版本是否在6.0以上
                                if (Build.VERSION.SDK_INT >= 23) {
                                    //申请
                                    requestPermissions(video_Permission, video_permission_code);
                                } else {
                                    //提示用户开户摄像权限
                                    showPermissionDialog("您没有开启录像或录音权限！");

                                }
                            }
                        }
                    }

                } else {
                    // A non-200 code shows the server's message and starts nothing.
                    hideProgress();
                    ToastUtil.showLong(EntrustEvidenceActivity.this, response.getMsg());
                }

            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideProgress();
                ToastUtil.showLong(EntrustEvidenceActivity.this, "网络连接失败");
            }
        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[]
            permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the Intent that takePhoto(int) parked for each request code.
        if (requestCode == camera_permission_code) {
            // The photo Intent is blocked only when the first result is a denial for CAMERA; any
            // other result launches it.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED
                    && permissions[0].equals(Manifest.permission.CAMERA)) {
                //提示用户开户摄像权限
                showPermissionDialog("您没有开启拍照权限！");
            } else {
                //用户同意权限申请，继续原先操作
                startActivity(photoIntent);
            }
        } else if (requestCode == record_permission_code) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED
                    && permissions[0].equals(Manifest.permission.RECORD_AUDIO)) {
                showMicrophoneDialog();
            } else {
                //用户同意权限申请，继续原先操作
                startActivity(voiceIntent);
            }
        } else if (requestCode == video_permission_code) {
            // Both results are read in the CAMERA, RECORD_AUDIO order of video_Permission. Either
            // denial blocks the video Intent.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager
                    .PERMISSION_DENIED) {
                //提示用户开户摄像权限
                showPermissionDialog("您没有开启录像或录音权限！");
            } else {
                //用户同意权限申请，继续原先操作
                startActivity(videoIntent);
            }
        }
    }

    /**
     * Returns true when the default camera can be opened and its parameters read and written back.
     * Any exception, such as the camera being held elsewhere, gives false.
     */
    public boolean cameraIsCanUse() {

        boolean isCanUse = true;

        Camera mCamera = null;

        try {

            mCamera = Camera.open();

            Camera.Parameters mParameters = mCamera.getParameters();

            mCamera.setParameters(mParameters);

        } catch (Exception e) {

            isCanUse = false;
        }
        // The camera is released even after a failed parameter call. A release error is printed
        // and the result so far returned.
        if (mCamera != null) {

            try {

                mCamera.release();

            } catch (Exception e) {

                e.printStackTrace();

                return isCanUse;

            }
        }
        return isCanUse;
    }

    /**
     * Each dialog helper replaces the stored reference with a new dialog, so only the most recent
     * one of each kind is held.
     */
    private ConfirmDialog alertDialog, deleteDialog, realNameDialog;
    /**
     * Capture Intents parked by takePhoto(int) while permissions are requested.
     * onRequestPermissionsResult starts them, so they must be set before requestPermissions is
     * called.
     */
    private Intent photoIntent, videoIntent, voiceIntent;

    /**
     * Confirming sends the user to the vendor permission screen chosen by openPermissionSettings.
     */
    private void showPermissionDialog(String msg) {
        (this.alertDialog = new ConfirmDialog(this)).setMessage(msg).setConfirmText("去设置").setConfirmListener(new ConfirmDialog
                .ConfirmListener() {
            @Override
            public void onConfirmClick() {
                openPermissionSettings();
            }
        }).show();
    }

}
