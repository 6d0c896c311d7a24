/*
 * Hosts the capture and preservation screen for one evidence type, picked by the int "flag" extra,
 * as a two-page ViewPager. Page 0 holds in-progress records and page 1 the finished evidence list,
 * with a detail panel and a hidden share card layered over them. A tap on the start button runs
 * the checks in a fixed order: fast-click guard, then real-name state (cached preference or
 * server), then location permission, then the type's own permissions, then takePhoto. takePhoto
 * asks the server for account status and opens the capture screen with the server time, address
 * and coordinates. Renames and uploads go through a hash check and UploadShareHandler, and sharing
 * draws the card into a PNG for ShareAction. State is shared through fields such as evidenceType,
 * currentFileInfo and uploadHandler, and through static AppConstants values such as LOG_BUFFER,
 * cameraCount and recordRefreshFlag.
 */
package com.nortetor.ip360.activity;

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
import android.provider.Settings;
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
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nortetor.ip360.abroad.AbroadDetailActivity;
import com.nortetor.ip360.abroad.AbroadSearchActivity;
import com.nortetor.ip360.abroad.AbroadWebActivity;
import com.nortetor.ip360.abroad.bean.ProxySnapshotPackageBean;
import com.nortetor.ip360.application.ActivityStack;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.bean.AccountStatusBean;
import com.nortetor.ip360.bean.BaseStringBean;
import com.nortetor.ip360.bean.CloudEviItemBean;
import com.nortetor.ip360.bean.PersonalMsgBean;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.bean.UserConfigBean;
import com.nortetor.ip360.modle.ScreenRecordConfigData;
import com.nortetor.ip360.modle.ShareInfo;
import com.nortetor.ip360.receiver.NetBroadcastReceiver;
import com.nortetor.ip360.utils.AesCrypto;
import com.nortetor.ip360.utils.AppUtil;
import com.nortetor.ip360.utils.BitmapBlur;
import com.nortetor.ip360.utils.BitmapMerger;
import com.nortetor.ip360.utils.DateUtils2;
import com.nortetor.ip360.utils.FileHashUtils;
import com.nortetor.ip360.utils.FileSizeUtil;
import com.nortetor.ip360.utils.FileUtil;
import com.nortetor.ip360.utils.ImageLoaderHelper;
import com.nortetor.ip360.utils.LogUtils;
import com.nortetor.ip360.utils.NetworkUtil;
import com.nortetor.ip360.utils.PermissionChecker;
import com.nortetor.ip360.utils.PrefsHelper;
import com.nortetor.ip360.utils.RecordPermissionUtil;
import com.nortetor.ip360.utils.ScreenUtils;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.utils.location.LocationListener;
import com.nortetor.ip360.utils.location.LocationProvider;
import com.nortetor.ip360.utils.location.LocationProviderFactory;
import com.nortetor.ip360.video.VideoDetail2Activity;
import com.nortetor.ip360.view.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.calllog.DownloadDao;
import app.calllog.EvidenceDao;
import app.callrecord.fragment.EvidenceListFragment;
import app.callrecord.fragment.PhotoFinishFragment;
import app.callrecord.fragment.PhotoRecordFragment;
import app.config.AppConstants;
import app.download.FileInfo;
import app.share.qrcode.QrCodeGenerator;
import app.progress.ProgressTracker;
import app.toast.ToastUtil;
import app.upload.EvidenceRepository;
import app.upload.UpDownloadHandler;
import app.userinfo.PersonalMsgHolder;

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
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragments call back into the public setters further down (setRecordNum, setFinishNum,
 * setTitleRight, showFileDetailView, setShareInfo, upLoadFile), so this activity holds the tab
 * counts and the selection-mode button state for both pages.
 */
public class PhotoListActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * These arrays are passed to requestPermissions from takePhoto's confirm dialogs. The order in
     * CAMERA_AUDIO_PERMISSIONS matters, because onRequestPermissionsResult reads grantResults[0]
     * and grantResults[1] by position for request code 2.
     */
    static String[] CAMERA_PERMISSIONS = {android.Manifest.permission.CAMERA};
    static String[] CAMERA_AUDIO_PERMISSIONS = {android.Manifest.permission.CAMERA,
            android.Manifest.permission.RECORD_AUDIO};
    static String[] AUDIO_PERMISSIONS = {android.Manifest.permission.RECORD_AUDIO};
    /**
     * Mirrors the ViewPager position and is updated in onPageSelected only after lineTrance has
     * run, because lineTrance compares the new index against this old value. It starts at 0, the
     * first page.
     */
    private int currentPage;
    private TextView recordTab, finishTab;
    private ViewPager viewPager;
    /**
     * These are the counts shown inside the tab labels. finishCount is also compared in
     * setFinishNum to decide whether the finished or web list needs a refresh on the next page
     * switch.
     */
    private int recordCount, finishCount;
    /**
     * Holds exactly two fragments, and the pager adapter reads them by index. Index 0 is
     * webFragment for web evidence types and photoFragment for the rest, and index 1 is always
     * finishedFragment.
     */
    private List<Fragment> fragments;
    /**
     * The text of selectButton doubles as selection state. "选择" means select on page 0, "取消" means
     * a selection is active, and "加入证据库" is the page 1 entry label. onClick and onPageSelected
     * branch on this text, so the label strings must match exactly.
     */
    private Button selectButton, allSelectButton;
    private ImageView backView, videoPlayIconView;
    private PhotoRecordFragment photoFragment;
    private EvidenceListFragment finishedFragment;
    /**
     * address holds the latest value from the location listener and goes into capture intents as
     * "loc". It stays null until the first callback arrives. pageTitle stays null for an evidence
     * type with no matching branch in initData.
     */
    private String pageTitle, address;
    /**
     * Set through setRefreshFinishFragmentFlag. While it equals 1, every switch to page 1
     * refreshes the finished list. It is not reset here, so the refresh repeats on each switch.
     */
    private int refreshFlag;
    private RelativeLayout bottomPanel, shareLayout;
    /**
     * The share card container. Its drawing cache is copied into the share bitmap both in
     * getShareInfo and in the handler's delayed share branch.
     */
    private RelativeLayout shareCanvasLayout;
    /**
     * Renders tall web screenshots for the share card, because a WebView can lay out an image
     * taller than the screen. JavaScript and mixed content are enabled for it in initView.
     */
    private WebView webView;
    private LinearLayout leftPanel, rightPanel, cardLayout;
    private ImageView shareImageView, qrImageView, posterImageView, playIconView,
            typeIconView;
    private TextView typeTitleText, fileTitleText, fileDateText, addressNameText,
            locationValueText, blockchainText, sha512Text;
    private ImageView circleLineView;
    /**
     * Set by setFinishNum when the server count changes. For web evidence types it is consumed
     * once by the next page switch, which refreshes the list being shown and clears it.
     */
    private boolean needRefresh;
    private TextView redView, videoTimeText;
    /**
     * Both animations slide the red tab underline by half the screen width. fillAfter keeps the
     * line at its end position after each 100 ms run.
     */
    private TranslateAnimation showAnimation;
    private EvidenceRepository evidenceRepository;
    /**
     * Created first in initData and cleared in onDestroy after its queue is emptied.
     * verifyAndUploadFile and the WebView's onPageFinished rebuild it lazily when it is null.
     */
    private UploadShareHandler uploadHandler;

    //what为100时上传文件，否则生成分享图并分享到对应平台
    private static class UploadShareHandler extends Handler {
        /**
         * A weak reference keeps a queued or delayed message from holding the activity in memory.
         * handleMessage returns early once the activity has been collected.
         */
        private final WeakReference<PhotoListActivity> activityRef;
        public UploadShareHandler(PhotoListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            PhotoListActivity activity = activityRef.get();
            if (activity == null) return;
            // what 100 carries a FileInfo to upload. A resourceId of 0 starts a fresh upload, and
            // any other id resumes the existing server record with the argument 2.
            if (msg.what == 100) {
                com.blankj.utilcode.util.LogUtils.d("上传文件id==" + ((FileInfo) msg.obj).getResourceId());
                if (((FileInfo) msg.obj).getResourceId() == 0) {
                    activity.evidenceRepository.uploadFile((FileInfo) msg.obj);
                } else {
                    activity.evidenceRepository.resumeUpload((FileInfo) msg.obj, 2);
                }
            } else {
                // Any other what value is a share type from getShareInfo's WebView path, sent
                // after a 1 s delay so the page has drawn. 1 shares to SHARE_MEDIA.WEIXIN and 2 to
                // SHARE_MEDIA.WEIXIN_CIRCLE. Other values still write the PNG but share nothing.
                activity.shareCanvasLayout.setDrawingCacheEnabled(true);
                // measure(0, 0) passes unspecified size specs so the layout has measured
                // dimensions before its drawing cache is read.
                activity.shareCanvasLayout.measure(0, 0);
                // The cache bitmap is copied before the cache is switched off on the next line,
                // because turning the drawing cache off discards its bitmap.
                Bitmap bitmap = Bitmap.createBitmap(activity.shareCanvasLayout.getDrawingCache());
                activity.shareCanvasLayout.setDrawingCacheEnabled(false);
                // A fixed file name under SHAREPIC_DIR, so every share overwrites the previous
                // image.
                File shareFile = new File(AppConstants.SHAREPIC_DIR + File.separator + "share_pic.png");
                try {
                    FileOutputStream outputStream = new FileOutputStream(shareFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    UMImage image = new UMImage(activity, shareFile);
                    // The thumbnail is the same capture scaled by half in each direction. For
                    // example, a 1020 by 1400 card becomes 510 by 700.
                    Matrix matrix = new Matrix();
                    matrix.setScale(0.5f, 0.5f);
                    Bitmap thumb1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    UMImage thumb = new UMImage(activity, thumb1);
                    image.setThumb(thumb);
                    if (msg.what == 1) {
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image)
                                .setCallback(null).share();
                    } else if (msg.what == 2) {
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image)
                                .setCallback(null).share();
                    }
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
     * These request codes route permission results in onRequestPermissionsResult. 1 is camera
     * only, 2 is camera plus microphone for video, and audioRequestCode (3) is microphone only for
     * audio and screen recording.
     */
    private int cameraRequestCode = 1;
    /**
     * Request codes 1, 2 and 3 only route permission results. The value 300 passed to
     * startActivityForResult for the web, abroad and screen-record screens is a separate code, and
     * onActivityResult refreshes webFragment when that code comes back with resultCode 1.
     */
    private int cameraAudioRequestCode = 2;
    private int activityRequestCode = 300;
    /**
     * getShareInfo writes the generated QR code to this path and then decodes it back into
     * qrImageView.
     */
    private String qrCodePath = AppConstants.SHAREPIC_DIR + File.separator + "code.jpg";


    /**
     * The list item being shared. setShareInfo sets it, and getShareInfo reads its file type, type
     * and evidenceType to pick the card layout.
     */
    private CloudEviItemBean evidenceItem;
    private ImageView takePhotoIcon;
    private FrameLayout takePhotoLayout;
    private TextView takePhotoText;
    private int screenWidth;
    private View overlayView, detailDivider;
    private LinearLayout detailView;
    private Button titleLeftButton, titleRightButton, savePreservedButton;
    private ImageView photoPreview, videoPreview;
    private EditText fileNameEdit;
    private TextView locationText, dateText, fileSizeText, fileTimeText;
    /**
     * Set when the detail panel opens. The first tap on the name field then places the cursor
     * before the extension and clears this flag, so later taps leave the cursor where the user
     * puts it.
     */
    private boolean fileDetailShown;
    private LinearLayout redLine;
    private RelativeLayout videoLayout, videoTimeLayout;
    private int audioRequestCode = 3;
    private ShareInfo shareInfo;
    /**
     * The record shown in the detail panel. The rename, upload, delete and preview handlers all
     * act on it, so it must be set by showFileDetailView before any of those views is tapped.
     */
    private FileInfo currentFileInfo;
    private TranslateAnimation hideAnimation;
    private ConfirmDialog dialog;
    private ConfirmDialog deleteDialog;
    ConfirmDialog dismissDialog;
    private ConfirmDialog realNameDialog;
    private NetBroadcastReceiver netReceiver;
    /**
     * Filled only when the account status returns code 309, then handed to the recharge screen
     * through showDialog's confirm action.
     */
    private String accountBalance;
    /**
     * Capture intents parked while a permission request is pending. onRequestPermissionsResult
     * starts them once permission is granted. Audio and screen recording share pendingAudioIntent
     * because both use request code 3.
     */
    private Intent pendingCameraIntent, pendingAudioIntent, pendingVideoIntent;
    private boolean paused;
    /**
     * These stay 0.0 until the location listener reports both values, so a capture before the
     * first fix sends "0.0,0.0" as "longlat".
     */
    private double latitude, longitude;
    /**
     * Read from the "flag" extra with a default of 0. A value of 0 matches no type branch, so the
     * title, icons and start action stay unset.
     */
    private int evidenceType;
    private PhotoPagerAdapter pagerAdapter;
    /**
     * Built on the application context. lacksPermissions is true when any of the listed
     * permissions is missing.
     */
    private final PermissionChecker permissionChecker = new PermissionChecker(MyApplication.getInstance());

    @Override
    public int setLayout() {
        return R.layout.activity_photolist;
    }

    /**
     * Builds the non-view state: the handler, the fragments for this evidence type, the location
     * provider, the tab animations and the network receiver. It also scans pending downloads at
     * the end of initView.
     */
    @Override
    public void initData() {
        //首先初始化上传Handler
        uploadHandler = new UploadShareHandler(this);
        /********行为日志***********/
        // 获取UserId
        int userId = (int) PrefsHelper.get(PhotoListActivity.this, "IP360_user_key", "userId", 2);
        // LOG_BUFFER is a static StringBuilder shared by the whole app. Text appended here is
        // encrypted and written out when this activity is destroyed.
        AppConstants.LOG_BUFFER = AppConstants.LOG_BUFFER.append(userId + " == ");
        evidenceType = getIntent().getIntExtra("flag", 0);
        evidenceRepository = new EvidenceRepository(this);
        // One Bundle carrying "flag" is shared by all three fragments, so each one filters its
        // content by the same evidence type.
        Bundle bundle = new Bundle();
        bundle.putInt("flag", evidenceType);
        photoFragment = new PhotoRecordFragment();
        photoFragment.setArguments(bundle);
        finishedFragment = new EvidenceListFragment();
        finishedFragment.setArguments(bundle);
        webFragment = new PhotoFinishFragment();
        webFragment.setArguments(bundle);
        fragments = new ArrayList<>();
        locationHelper = new LocationProviderFactory().createProvider(0);
        // Both photoFragment and webFragment are always created, but only one of them enters the
        // pager. Code that calls photoFragment methods still runs for web types even though that
        // fragment is never shown.
        if (isWebEvidenceType()) {
            fragments.add(webFragment);
        } else {
            fragments.add(photoFragment);
        }
        fragments.add(finishedFragment);
        // Location tracking starts here, well before any capture, so address and coordinates have
        // time to arrive before takePhoto reads them.
        getLocation();
        // Maps the evidence type to the screen title returned by setTitle. 50001 is photo, 50003
        // video, 50002 audio, 30001 web page, 300012 abroad web, 30002 web video and 50005 screen
        // recording.
        if (evidenceType == 50001) {
            pageTitle = "拍照取证";
        } else if (evidenceType == 50003) {
            pageTitle = "录像取证";
        } else if (evidenceType == 50002) {
            pageTitle = "录音取证";
        } else if (evidenceType == 30001) {
            pageTitle = "网页取证";
        } else if (evidenceType == 300012) {
            pageTitle = "域外取证";
        } else if (evidenceType == 30002) {
            pageTitle = "网页视频取证";
        } else if (evidenceType == 50005) {
            pageTitle = "录屏取证";
        }
        screenWidth = MyApplication.getInstance().getScreenWidth();
        // The underline is half the screen wide, so the slide covers half the width. On a 1080 px
        // screen, showAnimation moves it from x = 540 back to 0 under the first tab, and
        // hideAnimation moves it from 0 to 540 under the second.
        showAnimation = new TranslateAnimation(screenWidth / 2f, 0, 0, 0);
        showAnimation.setDuration(100);
        showAnimation.setFillAfter(true);
        hideAnimation = new TranslateAnimation(0, screenWidth / 2f, 0, 0);
        hideAnimation.setDuration(100);
        hideAnimation.setFillAfter(true);

        // Registers this activity in the shared stack. onDestroy removes it with finishActivity.
        ActivityStack.getInstance().push(this);

        //动态注册网络变化广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            if (netReceiver == null) {
                netReceiver = new NetBroadcastReceiver();
            }
            this.registerReceiver(netReceiver, filter);
        }
    }

    //网页取证、网页视频取证、域外取证
    private boolean isWebEvidenceType() {
        // The three web-based types use webFragment on page 0, hide the select button and label
        // page 0 "正在保全" instead of "保存记录".
        int type = evidenceType;
        return type == 30002 || type == 30001 || type == 300012;
    }

    @Override
    public void initView() {
        // Looks up the views, sizes the underline and share card, configures the WebView and
        // adapter, and adjusts the start button and detail panel for the evidence type.
        viewPager = this.findViewById(R.id.photolist_viewPager);
        recordTab = this.findViewById(R.id.photolist_record);
        finishTab = this.findViewById(R.id.photolist_finish);
        takePhotoText = this.findViewById(R.id.photolist_takephoto);
        takePhotoLayout = this.findViewById(R.id.photolist_ll_takephoto);
        takePhotoIcon = this.findViewById(R.id.photolist_iv_takephoto);
        selectButton = this.findViewById(R.id.item_btn);
        allSelectButton = this.findViewById(R.id.all_choice_btn);
        circleLineView = this.findViewById(R.id.red_circlelineview);
        circleLineView.setOnClickListener(this);
        redView = this.findViewById(R.id.red_view);
        redView.setOnClickListener(this);
        backView = this.findViewById(R.id.top_back_btn);
        backView.setOnClickListener(this);
        redLine = this.findViewById(R.id.red_line);
        // The underline is half the screen wide and 3 dp tall, so it covers exactly one of the two
        // tabs.
        redLine.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(this) / 2,
                ScreenUtils.dp2px(this, 3.0F)));

        cardLayout = this.findViewById(R.id.ll_shareinfo_panel);
        shareCanvasLayout = this.findViewById(R.id.rl_share_canvas);
        shareImageView = findViewById(R.id.iv_shareinfo_image_bg);
        qrImageView = this.findViewById(R.id.iv_shareinfo_qr_code);
        leftPanel = this.findViewById(R.id.ll_shareinfo_left);
        rightPanel = findViewById(R.id.ll_shareinfo_right);
        bottomPanel = this.findViewById(R.id.rl_shareinfo_bottom);
        typeIconView = this.findViewById(R.id.iv_shareinfo_icon_evidencetype);
        typeTitleText = this.findViewById(R.id.tv_shareinfo_evidencetype);
        fileTitleText = this.findViewById(R.id.tv_shareinfo_evidencetitle);
        fileDateText = this.findViewById(R.id.tv_shareinfo_evidencedate);
        locationValueText = this.findViewById(R.id.tv_shareinfo_locationvalue);
        blockchainText = this.findViewById(R.id.tv_shareinfo_blockchainid);
        sha512Text = this.findViewById(R.id.tv_shareinfo_sha512);
        addressNameText = this.findViewById(R.id.sharepic_addressname);
        playIconView = this.findViewById(R.id.iv_yp_play);
        videoPlayIconView = this.findViewById(R.id.iv_sp_play);
        posterImageView = this.findViewById(R.id.iv_shareinfo_video_poster);
        shareLayout = this.findViewById(R.id.rl_shareinfo);
        overlayView = this.findViewById(R.id.view_shareinfo_overlay);
        webView = this.findViewById(R.id.wb_shareinfo_html);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_ALWAYS_ALLOW lets the share WebView load http resources inside an
            // https page. The setting exists only from Lollipop on, hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The card is the screen width minus 20 dp. The left panel takes 11/18 of it and the right
        // panel the rest. For example, with a 1080 px screen at density 3, cardW is 1020, 1020 /
        // 18 is 56 in integer division, so left is 616 and right is 404. Dividing first means the
        // rounding remainder always goes to the right panel.
        int cardW = screenWidth - AppUtil.dp2px(20);
        RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) cardLayout.getLayoutParams();
        cardParams.width = cardW;
        cardLayout.setLayoutParams(cardParams);

        LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) leftPanel.getLayoutParams();
        leftParams.width = (cardW / 18) * 11;
        leftPanel.setLayoutParams(leftParams);

        LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) rightPanel.getLayoutParams();
        rightParams.width = cardW - leftParams.width;
        rightPanel.setLayoutParams(rightParams);

        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomPanel.getLayoutParams();
        bottomParams.width = cardW;
        bottomPanel.setLayoutParams(bottomParams);

        // The video poster is full screen width with a 0.64 aspect ratio. For example, 1080 px
        // wide gives (int) 691.2, which is 691 px tall.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) posterImageView.getLayoutParams();
        p.width = screenWidth;
        p.height = (int) (p.width * 0.64);
        posterImageView.setLayoutParams(p);
        selectButton.setText("选择");
        selectButton.setVisibility(View.VISIBLE);
        // Web types start with a zero in-progress count and never show "选择", because selection on
        // page 0 is handled only by photoFragment.
        if (isWebEvidenceType()) {
            recordTab.setText("正在保全(0)");
            //需要隐藏【选择】
            selectButton.setVisibility(View.GONE);
        }
        allSelectButton.setText("全选");
        takePhotoLayout.setOnClickListener(this);
        recordTab.setOnClickListener(this);
        finishTab.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        allSelectButton.setOnClickListener(this);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        detailView = this.findViewById(R.id.photolist_detail);
        titleLeftButton = this.findViewById(R.id.photolist_detail_title_left);
        titleRightButton = this.findViewById(R.id.photolist_detail_title_right);
        photoPreview = this.findViewById(R.id.photolist_detail_iv_photo);
        savePreservedButton = this.findViewById(R.id.photolist_detail_btn_preserved);
        fileNameEdit = this.findViewById(R.id.photolist_detail_tv_filename);
        locationText = this.findViewById(R.id.photolist_detail_tv_loc);
        dateText = this.findViewById(R.id.photolist_detail_tv_date);
        fileSizeText = this.findViewById(R.id.photolist_detail_tv_filesize);
        videoPreview = this.findViewById(R.id.photolist_detail_iv_video);
        videoLayout = this.findViewById(R.id.photolist_detail_rl_video);
        videoTimeText = this.findViewById(R.id.photolist_detail_tv_videotime);
        videoTimeLayout = this.findViewById(R.id.photolist_detail_videotime_rl);
        fileTimeText = this.findViewById(R.id.photolist_detail_tv_filetime);
        detailDivider = this.findViewById(R.id.photolist_detail_line);
        videoLayout.setOnClickListener(this);
        photoPreview.setOnClickListener(this);
        titleLeftButton.setOnClickListener(this);
        titleRightButton.setOnClickListener(this);
        savePreservedButton.setOnClickListener(this);

        //根据不同类型显示不同界面
        if (evidenceType == 50001) {
            takePhotoText.setText("开始拍照");
            takePhotoIcon.setImageResource(R.drawable.qpz_nor);
        } else if (evidenceType == 50003) {
            takePhotoText.setText("开始录像");
            takePhotoIcon.setImageResource(R.drawable.qlx_nor);
            photoPreview.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);
            videoTimeLayout.setVisibility(View.VISIBLE);
            detailDivider.setVisibility(View.VISIBLE);
        } else if (evidenceType == 50002) {
            takePhotoText.setText("开始录音");
            takePhotoIcon.setImageResource(R.drawable.qly_nor);
            photoPreview.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);
            videoTimeLayout.setVisibility(View.VISIBLE);
            videoPreview.setBackgroundResource(R.drawable.lyqz);
            fileTimeText.setText("录音时长:");
            detailDivider.setVisibility(View.VISIBLE);
        } else if (evidenceType == 30001) {
            takePhotoIcon.setImageResource(R.drawable.xjwyqz_nor);
            takePhotoText.setText("新建网页取证");
        } else if (evidenceType == 300012) {
            takePhotoIcon.setImageResource(R.drawable.xjwyqz_nor);
            takePhotoText.setText("新建域外取证");
        } else if (evidenceType == 30002) {
            takePhotoIcon.setImageResource(R.drawable.xjwyspqz_nor);
            takePhotoText.setText("新建网页视频取证");
        } else if (evidenceType == 50005) {
            takePhotoIcon.setImageResource(R.drawable.xjlpqz_nor);
            takePhotoText.setText("开始录屏");
            photoPreview.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);
            videoTimeLayout.setVisibility(View.VISIBLE);
            detailDivider.setVisibility(View.VISIBLE);
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Handles a page switch. It resets any active selection on the page being left, sets
            // the select button label for the new page, logs an analytics event and applies any
            // pending list refresh.
            @Override
            public void onPageSelected(int targetPageIndex) {
                // Runs before currentPage is updated, because lineTrance returns early when the
                // new index equals the stored page.
                lineTrance(targetPageIndex); //红线移动动画
                currentPage = targetPageIndex;
                // Page 1 is the finished list. A selection still active from page 0 is cancelled
                // on photoFragment, and the start controls come back before the label changes to
                // "加入证据库".
                if (targetPageIndex == 1) {
                    //进入完成fragment
                    if (selectButton.getText().equals("取消")) {
                        //若处于选择状态，切换fragment后复位
                        photoFragment.cancelChoose();
                        selectButton.setText("选择");
                        PhotoListActivity.super.showLeftBtn();
                        allSelectButton.setVisibility(View.GONE);
                        circleLineView.setVisibility(View.VISIBLE);
                        redView.setVisibility(View.VISIBLE);
                        takePhotoLayout.setVisibility(View.VISIBLE);
                    }
                    selectButton.setText("加入证据库");
                    /********行为日志***********/
                    if (evidenceType == 50001) {
                        MobclickAgent.onEvent(PhotoListActivity.this, "photo_saveFinish");
                    } else if (evidenceType == 50003) {
                        MobclickAgent.onEvent(PhotoListActivity.this, "video_saveFinish");
                    } else if (evidenceType == 50002) {
                        MobclickAgent.onEvent(PhotoListActivity.this, "tape_saveFinish");
                    } else if (evidenceType == 30001) {
                        MobclickAgent.onEvent(PhotoListActivity.this, "web_saveFinish");
                    } else if (evidenceType == 300012) {
                        MobclickAgent.onEvent(PhotoListActivity.this, "abroad_web_saveFinish");
                    } else if (evidenceType == 30002) {
                        MobclickAgent.onEvent(PhotoListActivity.this, "WebScreenVideoEvidence_saveFinish");
                    }
                    //需要时刷新完成列表
                    if (refreshFlag == 1) {
                        // While refreshFlag is 1 this refresh happens on every visit to page 1,
                        // and it can run a second time below when needRefresh is also set for a
                        // web type.
                        finishedFragment.toRefresh();
                    }
                    selectButton.setVisibility(View.VISIBLE);
                    // A changed finished count from setFinishNum refreshes the list only for web
                    // types, and clearing needRefresh makes it a one-shot refresh.
                    if (needRefresh && isWebEvidenceType()) {
                        finishedFragment.toRefresh();
                        needRefresh = false;
                    }
                } else {
                    // Page 0 logs a per-type "saveRecord" event. Screen recording (50005) has no
                    // event here or on page 1.
                    if (evidenceType == 50001) {
                        MobclickAgent.onEvent(PhotoListActivity.this, "photo_saveRecord");
                    } else if (evidenceType == 50003) {
                        MobclickAgent.onEvent(PhotoListActivity.this, "video_saveRecord");
                    } else if (evidenceType == 50002) {
                        MobclickAgent.onEvent(PhotoListActivity.this, "tape_saveRecord");
                    } else if (evidenceType == 30001) {
                        MobclickAgent.onEvent(PhotoListActivity.this, "web_saveRecord");
                    } else if (evidenceType == 300012) {
                        MobclickAgent.onEvent(PhotoListActivity.this, "abroad_web_saveRecord");
                    } else if (evidenceType == 30002) {
                        MobclickAgent.onEvent(PhotoListActivity.this, "WebScreenVideoEvidence_saveRecord");
                    }
                    // A selection active on page 1 is cancelled on finishedFragment, the
                    // counterpart of the reset done when leaving page 0.
                    if (selectButton.getText().toString().equals("取消")) {
                        //若处于选择状态，切换fragment后复位
                        PhotoListActivity.super.showLeftBtn();
                        finishedFragment.cancelChoose();
                        allSelectButton.setVisibility(View.GONE);
                        circleLineView.setVisibility(View.VISIBLE);
                        redView.setVisibility(View.VISIBLE);
                        takePhotoLayout.setVisibility(View.VISIBLE);
                    }
                    selectButton.setText("选择");
                    if (isWebEvidenceType()) {
                        selectButton.setVisibility(View.GONE);
                    }
                    // For web types a pending count change refreshes webFragment, the page 0 list,
                    // instead of the finished list.
                    if (needRefresh && isWebEvidenceType()) {
                        webFragment.toRefresh();
                        needRefresh = false;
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
        // Caps the file name by weighted length. Once getTitleLength reaches 50, a LengthFilter
        // fixes the maximum at the current character count. For example, 25 CJK characters weigh
        // 50, so the field stops at 25 characters. nameFilter is kept alongside, and
        // showFileDetailView resets the filters to nameFilter alone for the next file.
        fileNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (getTitleLength(s.toString()) >= 50) {
                    fileNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(s.length()), nameFilter});
                }
            }
        });
        // Each pending download whose status is 3, 32 or 33 is handed to the UpDownloadHandler
        // singleton as message 112, once, each time this screen is set up.
        List<FileInfo> downlist = DownloadDao.getInstance().getAll();
        if (downlist != null && downlist.size() > 0) {
            for (int i = 0; i < downlist.size(); i++) {
                //状态为3、32、33的文件交给上传下载Handler按失败处理
                if (downlist.get(i).getStatus() == 3 || downlist.get(i).getStatus() == 32 || downlist.get(i).getStatus() == 33) {
                    Message msg = new Message();
                    msg.obj = downlist.get(i);
                    msg.what = 112;
                    UpDownloadHandler.getInstance().sendMessage(msg);
                }
            }
        }
    }

    //文件名过滤
    private InputFilter nameFilter = new InputFilter() {
        // Returning "" drops the whole inserted chunk when any part of it matches, and returning
        // null keeps the input unchanged. For example, pasting "a b" inserts nothing because of
        // the space. The class rejects / : * ? " < > |, the space, two emoji ranges written as
        // surrogate pairs and U+2600 to U+27FF.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String speChat = "[\\/:*?\"<>| ]|" +
                    "[\\ud83c\\udc00-\\ud83c\\udfff]|"
                    + "[\\ud83d\\udc00-\\ud83d\\udfff]|"
                    + "[\\u2600-\\u27ff]";
            com.blankj.utilcode.util.LogUtils.d(source.toString());
            com.blankj.utilcode.util.LogUtils.d(dest.toString());
            Pattern pattern = Pattern.compile(speChat);
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.find()) return "";
            else return null;
        }
    };

    //获取文件名称的长度，汉字算有2个字符，其它算一个字符
    private int getTitleLength(String s) {
        // Counts each char in U+4E00 to U+9FA5 as 2 and every other char as 1. For example,
        // "证据a.jpg" gives 2 + 2 + 1 + 4 = 9. Each half of a surrogate pair is a separate char, so
        // an emoji counts as 2.
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(chinese);
        for (int i = 0; i < s.length(); i++) {
            String temp = s.substring(i, i + 1);
            Matcher m = p.matcher(temp);
            if (m.find()) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        com.blankj.utilcode.util.LogUtils.d("文件名长度====" + valueLength);
        return valueLength;
    }


    /**
     * One dispatcher for the start controls, the tabs, select all, back, the selection button and
     * the detail panel buttons. Taps within 500 ms of the previous one are ignored, which keeps
     * double taps from starting two captures or two uploads.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (ToastUtil.isFastClick(500))
            return;

        switch (v.getId()) {
            case R.id.photolist_ll_takephoto:
            case R.id.red_circlelineview:
            case R.id.red_view:
                /********行为日志***********/
                AppConstants.LOG_BUFFER.append(evidenceType + " -- click-bottom-start -- " + System.currentTimeMillis() + " --> ");
                // The real-name state is cached per account, under "realName" plus the account
                // string. A value of 2 goes straight to the permission chain. Any other value asks
                // the server through checkRealNameState, which stores the new value and then
                // follows the same path.
                String userAccount = (String) PrefsHelper.get(PhotoListActivity.this, "IP360_user_key", "userAccount", 0);
                int realNameState = (int) PrefsHelper.get(PhotoListActivity.this, "IP360_user_key", "realName" + userAccount, 2);
                if (realNameState == 2) {
                    // Video and audio capture are refused while ScreenRecordService is running,
                    // because screen recording keeps using the microphone. Screen recording itself
                    // is not blocked here.
                    if ((evidenceType == 50002 || evidenceType == 50003) && isServiceRunning()) {
                        if (evidenceType == 50003) {
                            ToastUtil.showLong(PhotoListActivity.this, "录屏取证中录像取证不可用");
                        } else {
                            ToastUtil.showLong(PhotoListActivity.this, "录屏取证中录音取证不可用");
                        }
                        return;
                    }
                    requestLocationPermission(evidenceType);
                } else {
                    checkRealNameState();
                }
                break;
            case R.id.photolist_record:
                viewPager.setCurrentItem(0);
                break;
            case R.id.photolist_finish:
                viewPager.setCurrentItem(1);
                break;
            // Select all applies to whichever list is in selection mode, chosen by the current
            // page.
            case R.id.all_choice_btn:
                //全选对应的按钮
                if (currentPage == 1) {
                    finishedFragment.allSelected();
                } else {
                    photoFragment.allSelected();
                }
                break;
            case R.id.top_back_btn:
                // Back closes this screen only when cameraCount is 0. Otherwise it opens
                // WebActivity, and onBackPressed makes the same choice.
                if (AppConstants.cameraCount == 0) {
                    finish();
                } else {
                    startActivity(new Intent(PhotoListActivity.this, WebActivity.class));
                }
                break;
            case R.id.item_btn:
                //若为正在保全界面按钮显示为“选择”
                if (selectButton.getText().toString().equals("加入证据库")) {
                    // Pressing "加入证据库" on page 1 logs a per-type event and enters selection mode
                    // only when the finished list has items. With an empty list the label stays
                    // unchanged.
                    if (evidenceType == 50001) {
                        /********行为日志***********/
                        MobclickAgent.onEvent(PhotoListActivity.this, "photo_select");
                    } else if (evidenceType == 50003) {
                        /********行为日志***********/
                        MobclickAgent.onEvent(PhotoListActivity.this, "video_select");
                    } else if (evidenceType == 50002) {
                        /********行为日志***********/
                        MobclickAgent.onEvent(PhotoListActivity.this, "tape_select");
                    } else if (evidenceType == 30001) {
                        /********行为日志***********/
                        MobclickAgent.onEvent(PhotoListActivity.this, "WebEvidence_choice");
                    } else if (evidenceType == 300012) {
                        /********行为日志***********/
                        MobclickAgent.onEvent(PhotoListActivity.this, "abroad_WebEvidence_choice");
                    } else if (evidenceType == 30002) {
                        /********行为日志***********/
                        MobclickAgent.onEvent(PhotoListActivity.this, "WebScreenVideoEvidence_choice");
                    }
                    if (finishedFragment.getDataSize() > 0) {
                        finishedFragment.choice();
                        allSelectButton.setVisibility(View.VISIBLE);
                        PhotoListActivity.super.hideLeftBtn();
                        selectButton.setText("取消");
                        finishedFragment.showBottomView();
                        circleLineView.setVisibility(View.GONE);
                        redView.setVisibility(View.GONE);
                        takePhotoLayout.setVisibility(View.GONE);
                    }
                } else if (selectButton.getText().toString().equals("取消")) {
                    if (currentPage == 1) {
                        finishedFragment.cancelChoose();
                        selectButton.setText("加入证据库");
                        PhotoListActivity.super.showLeftBtn();
                        allSelectButton.setVisibility(View.GONE);
                        circleLineView.setVisibility(View.VISIBLE);
                        redView.setVisibility(View.VISIBLE);
                        takePhotoLayout.setVisibility(View.VISIBLE);
                    } else {
                        photoFragment.cancelChoose();
                        selectButton.setText("选择");
                        PhotoListActivity.super.showLeftBtn();
                        allSelectButton.setVisibility(View.GONE);
                        circleLineView.setVisibility(View.VISIBLE);
                        redView.setVisibility(View.VISIBLE);
                        takePhotoLayout.setVisibility(View.VISIBLE);
                    }
                } else if (selectButton.getText().toString().equals("选择")) {
                    photoFragment.choice();
                    allSelectButton.setVisibility(View.VISIBLE);
                    PhotoListActivity.super.hideLeftBtn();
                    selectButton.setText("取消");
                    photoFragment.showBottomView();
                    circleLineView.setVisibility(View.GONE);
                    redView.setVisibility(View.GONE);
                    takePhotoLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.photolist_detail_iv_photo:
                Intent intent = new Intent(PhotoListActivity.this, PhotoDetailActivity.class);
                // The preview opens the full file path of the record in the detail panel, so
                // currentFileInfo must already be set.
                intent.putExtra("url", currentFileInfo.getFilePath());
                startActivity(intent);
                break;
            case R.id.photolist_detail_rl_video:
                if (evidenceType == 50002) {
                    Intent intent1 = new Intent(PhotoListActivity.this, RecordDetailActivity.class);
                    intent1.putExtra("url", currentFileInfo.getFilePath());
                    // The audio player receives the duration in seconds, converted from the stored
                    // "HH:mm:ss" text by getSecond.
                    intent1.putExtra("fileDuration", getSecond(currentFileInfo.getFileTime()));
                    startActivity(intent1);
                } else if (evidenceType == 50003 || evidenceType == 50005) {
                    Intent intent2 = new Intent(PhotoListActivity.this, VideoDetail2Activity.class);
                    intent2.putExtra("url", currentFileInfo.getFilePath());
                    startActivity(intent2);
                }
                break;
            case R.id.photolist_detail_title_left:
                /********行为日志***********/
                MobclickAgent.onEvent(PhotoListActivity.this, "photo_details_saveRecord");
                //判断文件名是否发生改变
                String fileName = fileNameEdit.getText().toString().trim();
                // The type's extension is added when the trimmed name lacks it. For example, "现场"
                // for 50001 becomes "现场.jpg" while "a.jpg" stays as is. Types other than photo,
                // audio, video and screen keep the name unchanged. An unchanged name closes the
                // panel, and a changed one asks whether to save.
                if (!StringUtils.isEmpty(fileName)) {
                    if (evidenceType == 50001) {
                        if (!fileName.endsWith(".jpg")) {
                            fileName = fileName + ".jpg";
                        }
                    } else if (evidenceType == 50002) {
                        if (!fileName.endsWith(".wav")) {
                            fileName = fileName + ".wav";
                        }
                    } else if (evidenceType == 50003 || evidenceType == 50005) {
                        if (!fileName.endsWith(".mp4")) {
                            fileName = fileName + ".mp4";
                        }
                    }
                    if (TextUtils.equals(fileName, currentFileInfo.getFileName())) {
                        detailView.setVisibility(View.GONE);
                    } else {
                        showSaveNameDialog(fileName);
                    }
                } else {
                    ToastUtil.showLong(PhotoListActivity.this, "文件名称不能为空");
                }
                break;
            case R.id.photolist_detail_title_right:
                showDeleteDialog("确认删除本次保全证据？");
                break;
            case R.id.photolist_detail_btn_preserved:
                // Saving applies the normalized name to currentFileInfo first. A record that
                // already has a server id is renamed on the server and then uploaded (state 1 in
                // changeEvidenceName). A record without one goes straight to upload with the new
                // name.
                String fileName1 = fileNameEdit.getText().toString().trim();
                if (!StringUtils.isEmpty(fileName1)) {
                    if (evidenceType == 50001) {
                        if (!fileName1.endsWith(".jpg")) {
                            fileName1 = fileName1 + ".jpg";
                        }
                    } else if (evidenceType == 50002) {
                        if (!fileName1.endsWith(".wav")) {
                            fileName1 = fileName1 + ".wav";
                        }
                    } else if (evidenceType == 50003 || evidenceType == 50005) {
                        if (!fileName1.endsWith(".mp4")) {
                            fileName1 = fileName1 + ".mp4";
                        }
                    }
                    currentFileInfo.setFileName(fileName1);
                    if (currentFileInfo.getResourceId() != 0) {
                        changeEvidenceName(currentFileInfo.getResourceId(), fileName1, 1);
                    } else {
                        upLoadFile(currentFileInfo);
                    }
                } else {
                    ToastUtil.showLong(PhotoListActivity.this, "文件名称不能为空");
                }
                break;
            default:
                break;
        }
    }

    /**
     * While the detail panel is open, back follows the same path as the panel's left title button:
     * an empty name is refused, the extension is normalized, and the panel either closes or shows
     * the save prompt. Only with the panel hidden does back leave the screen or open WebActivity.
     */
    @Override
    public void onBackPressed() {
        if (detailView.getVisibility() == View.VISIBLE) {
            String fileName = fileNameEdit.getText().toString().trim();
            if (StringUtils.isEmpty(fileName)) {
                ToastUtil.showLong(this, "文件名称不能为空");
                return;
            }
            if (evidenceType == 50001) {
                if (!fileName.endsWith(".jpg")) {
                    fileName = fileName + ".jpg";
                }
            } else if (evidenceType == 50002) {
                if (!fileName.endsWith(".wav")) {
                    fileName = fileName + ".wav";
                }
            } else if (evidenceType == 50003 || evidenceType == 50005) {
                if (!fileName.endsWith(".mp4")) {
                    fileName = fileName + ".mp4";
                }
            }
            if (TextUtils.equals(fileName, currentFileInfo.getFileName())) {
                detailView.setVisibility(View.GONE);
            } else {
                showSaveNameDialog(fileName);
            }
        } else if (AppConstants.cameraCount == 0) {
            super.onBackPressed();
        } else {
            startActivity(new Intent(this, WebActivity.class));
        }
    }

    /**
     * Uploads only a file that still exists on disk. A missing or empty path gives the "文件已被删除"
     * toast and nothing is queued.
     */
    public void upLoadFile(final FileInfo fileInfoupload) {
        com.blankj.utilcode.util.LogUtils.d("文件路径===" + fileInfoupload.getFilePath());
        if (checkFileExists(fileInfoupload.getFilePath())) {
            verifyAndUploadFile(fileInfoupload);
        } else {
            ToastUtil.showLong(this, "文件已被删除");
        }
    }

    /**
     * Compares the stored hash with a fresh one before the upload message is sent. The progress
     * shown here is hidden on the worker thread once hashing ends.
     */
    private void verifyAndUploadFile(final FileInfo fileInfo) {
        showProgress("正在加载...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Hashing runs off the main thread. A new hash that differs from the stored one
                // stops the upload with a toast. A null stored hash is logged and the upload still
                // proceeds. A null new hash is logged, the progress is hidden and nothing further
                // runs on this thread.
                String newHashCode = FileHashUtils.getFileHash(fileInfo.getFilePath());
                com.blankj.utilcode.util.LogUtils.i("infoHashCode:" + fileInfo.getHashCode() + "----hashCodeNew:" + newHashCode);
                String userAccount = (String) PrefsHelper.get(PhotoListActivity.this, "IP360_user_key", "userAccount", 0);
                if (fileInfo.getHashCode() == null || newHashCode == null) {
                    LogUtils.logJson("文件被非法篡改--PhotoListActivity--User Phone:" + userAccount + "--infoHashCode:" + fileInfo.getHashCode() + "----hashCodeNew:" + newHashCode);
                }
                hideProgress();
                if ((newHashCode != null)) {
                    if ((fileInfo.getHashCode() != null) && !newHashCode.equals(fileInfo.getHashCode())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.logJson("文件被非法篡改--PhotoListActivity--User Phone:" + userAccount + "--infoHashCode:" + fileInfo.getHashCode() + "----hashCodeNew:" + newHashCode);
                                ToastUtil.showLong(PhotoListActivity.this, "文件被非法篡改");
                            }
                        });
                    } else {
                        // When the handler has been cleared, a Looper is prepared on this worker
                        // thread so the new UploadShareHandler binds to it. Looper.loop then keeps
                        // the thread alive to deliver the upload message. When the handler exists,
                        // the message goes to the handler's own looper.
                        if (uploadHandler == null) {
                            Looper.prepare();
                            uploadHandler = new UploadShareHandler(PhotoListActivity.this);
                            uploadHandler.sendMessage(uploadHandler.obtainMessage(100, fileInfo));
                            Looper.loop();
                        } else {
                            uploadHandler.sendMessage(uploadHandler.obtainMessage(100, fileInfo));
                        }
                    }
                }
            }
        }.start();
    }

    //切换页面的滚动条动画
    private void lineTrance(int index) {
        // Ignores a repeated selection of the same page so the underline does not animate again.
        // Index 1 slides the line right and turns the second tab red, and any other index slides
        // it back and turns the first tab red.
        if (index == currentPage) {
            return;
        }
        if (index == 1) {
            redLine.startAnimation(hideAnimation);
            recordTab.setTextColor(getResources().getColor(R.color.text_color));
            finishTab.setTextColor(getResources().getColor(R.color.text_color_red));
        } else {
            recordTab.setTextColor(getResources().getColor(R.color.text_color_red));
            finishTab.setTextColor(getResources().getColor(R.color.text_color));
            redLine.startAnimation(showAnimation);
        }
    }

    //ViewPager适配器
    private class PhotoPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        /**
         * getCount is fixed at 2, matching the two entries initData always puts in fragments.
         * getItem reads that list by position.
         */
        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Returns the title chosen in initData, which stays null for an unknown evidence type.
     */
    @Override
    public String setTitle() {
        return pageTitle;
    }

    /**
     * A count that differs from the stored one marks needRefresh for the next page switch. For
     * example, a change from 5 to 6 sets it, while reporting 6 again does not. The tab text
     * updates either way.
     */
    public void setFinishNum(int num) {
        if (finishCount != num) {
            needRefresh = true;
        }
        finishCount = num;
        finishTab.setText("保全完成(" + num + ")");
    }

    /**
     * Adds to the stored count and relabels the tab without touching needRefresh. A negative
     * addNum lowers the count.
     */
    public void setFinishNumAdd(int addNum) {
        finishCount += addNum;
        finishTab.setText("保全完成(" + finishCount + ")");
    }


    /**
     * Only relabels the tab. recordCount is left as it was, so the shown value is recordCount
     * minus deleteNum from the last setRecordNum. A deleteNum larger than recordCount leaves the
     * label unchanged.
     */
    public void setRecordNumDelete(int deleteNum) {
        if (recordCount >= deleteNum) {
            if (isWebEvidenceType()) {
                recordTab.setText("正在保全(" + (recordCount - deleteNum) + ")");
            } else {
                recordTab.setText("保存记录(" + (recordCount - deleteNum) + ")");
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void setRecordNum(int num) {
        if (isWebEvidenceType()) {
            recordTab.setText("正在保全(" + num + ")");
        } else {
            recordTab.setText("保存记录(" + num + ")");
        }
        recordCount = num;
    }

    //设置刷新类型
    public void setRefreshFinishFragmentFlag(int flag) {
        // Stores the flag that onPageSelected checks on each move to page 1.
        this.refreshFlag = flag;
    }

    public void refreshFinishFragment() {
        finishedFragment.toRefresh();
    }

    /**
     * Stops finishedFragment's requests, and webFragment's for web types, before the base class
     * stops its own.
     */
    @Override
    protected void stopRequest() {
        finishedFragment.stopRequest();
        if (isWebEvidenceType()) {
            webFragment.stopRequest();
        }
        super.stopRequest();
    }


    //显示图片详情
    public void showFileDetailView(final FileInfo fileInfo) {
        // Opens the detail panel for one record. The field is cleared first, then the filters are
        // reset to nameFilter alone (dropping any LengthFilter from a previous long name), and
        // only then is the new name set, so it passes through nameFilter. The preview depends on
        // the type: a picture for photos, a frame and duration for video and screen recording, and
        // a duration for audio.
        fileDetailShown = true;
        currentFileInfo = fileInfo;
        fileNameEdit.setText("");
        detailView.setVisibility(View.VISIBLE);
        if (evidenceType == 50001) {
            Glide.with(this).load(fileInfo.getFilePath()).into(photoPreview);
        } else if (evidenceType == 50003 || evidenceType == 50005) {
            Glide.with(this).load(fileInfo.getFilePath()).into(videoPreview);
            videoTimeText.setText(fileInfo.getFileTime());
        } else if (evidenceType == 50002) {
            videoTimeText.setText(fileInfo.getFileTime());
        }
        fileNameEdit.setFilters(new InputFilter[]{nameFilter});
        fileNameEdit.setText(fileInfo.getFileName());
        // ext is the cursor index just before the extension. For example, "证据.jpg" has length 6,
        // so the cursor goes to index 2. A name shorter than 4 chars gives a negative index.
        final int ext = fileInfo.getFileName().length() - 4; //扩展名长度固定为4
        locationText.setText(fileInfo.getFileLoc());
        dateText.setText(fileInfo.getFileCreatetime());
        // The stored size must be a decimal byte count, because Long.parseLong throws on anything
        // else before the size text is formatted.
        fileSizeText.setText(FileSizeUtil.formatFileSize(Long.parseLong(fileInfo.getFileSize())));
        fileNameEdit.setCursorVisible(false);
        fileNameEdit.requestFocus();
        fileNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileNameEdit.setCursorVisible(true);
                //文件名编辑框首次点击时，设置光标到“.”前面的位置
                if (fileDetailShown) {
                    fileNameEdit.setSelection(ext);
                    fileDetailShown = false;
                }
            }
        });
    }

    //详情界面返回
    public void dismissFileDetailView() {
        // Hides the panel without saving the name. The fragments call this to close it.
        detailView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The buffer is copied and cleared here, and the copy is encrypted and appended to
        // .app_act.log on a background thread. Anything appended later stays for the next write.
        super.onDestroy();
        // Beyond the log write, teardown unregisters the network receiver, empties and drops the
        // handler so no queued upload or share runs against a destroyed activity, clears the
        // WebView's child views, dismisses the dialog, removes this activity from the stack and
        // stops location updates.
        paused = false;
        com.blankj.utilcode.util.LogUtils.d("==行为日志==" + AppConstants.LOG_BUFFER.toString());
        final String logSnapshot = AppConstants.LOG_BUFFER.toString();
        AppConstants.LOG_BUFFER.setLength(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String enStr = null;
                try {
                    enStr = AesCrypto.encryptBase64(logSnapshot, "YOUR_LOG_AES_KEY");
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
                // The write runs even when encryption threw and enStr is still null, so
                // FileUtil.appendLog receives null in that case.
                FileUtil.appendLog(getApplicationContext(), AppConstants.APP_ROOT_DIR + "/.app_act.log", enStr);
            }
        }).start();

        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
            netReceiver = null;
        }
        if (uploadHandler != null) {
            uploadHandler.removeCallbacksAndMessages(null);
            uploadHandler = null;
        }
        if (webView != null){
            webView.removeAllViews();
        }
        if (dismissDialog != null) {
            dismissDialog.dismiss();
        }
        ActivityStack.getInstance().finishActivity(this);
        locationHelper.stop();
    }

    /**
     * Resets cameraCount to 0 each time the screen is left. Because of this reset, back and the
     * back arrow close this screen after any pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        AppConstants.cameraCount = 0;
    }

    /**
     * For web types, the in-progress list is refreshed when cameraCount is 2 or recordRefreshFlag
     * is 1. Only recordRefreshFlag is cleared here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        com.blankj.utilcode.util.LogUtils.d("刷新状态====" + AppConstants.cameraCount + "====" + AppConstants.recordRefreshFlag);
        if ((AppConstants.cameraCount == 2 || AppConstants.recordRefreshFlag == 1) && isWebEvidenceType()) {
            webFragment.toRefresh();
            AppConstants.recordRefreshFlag = 0;
        }
    }

    /**
     * Page 0 fragment for the three web types. It is created in initData for every type but
     * refreshed or stopped only when isWebEvidenceType is true.
     */
    private PhotoFinishFragment webFragment;

    /**
     * Results are forwarded to UMShareAPI so the share SDK can finish its flow. A result of 1 for
     * request 300 refreshes the web list after a web, abroad or screen-record task.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == activityRequestCode && resultCode == 1) {
            if (isWebEvidenceType()) {
                webFragment.toRefresh();
            }
        }
    }


    /**
     * Created in initData with createProvider(0), started in getLocation and stopped in onDestroy.
     */
    private LocationProvider locationHelper;

    private void getLocation() {
        // Each callback overwrites the stored address, and the coordinates when both are present,
        // so a capture uses the latest fix.
        locationHelper.startWithListener(getApplicationContext(), new LocationListener() {

            @Override
            public void location(@Nullable String address, @Nullable Double latitude, @Nullable Double longitude, @Nullable String province, @Nullable String cityCode) {
                // The address is replaced even with null. The coordinates keep their previous
                // values unless both new ones are present.
                PhotoListActivity.this.address = address;
                if (latitude != null && longitude != null) {
                    PhotoListActivity.this.latitude = latitude;
                    PhotoListActivity.this.longitude = longitude;
                }
            }
        });
    }


    /**
     * Opens the abroad search screen with the server time and expects a result on request code
     * 300. No config request is needed first.
     */
    private void gotoAbroadSearch(Long serviceTime) {
        ProgressTracker.start();
        Intent ab = new Intent(this, AbroadSearchActivity.class);
        ab.putExtra("serviceTime", serviceTime);
        startActivityForResult(ab, activityRequestCode);
    }

    /**
     * Fetches the user config before opening the web search screen. The bean's data is itself a
     * JSON string with its own code, so both the outer and inner codes must be 200 before
     * "datas.isSecond" is read and passed on. A JSON error only prints a stack trace, and the
     * progress is already hidden.
     */
    private void gotoGetWebEvidence(final Long serviceTime) {
        ProgressTracker.start();
        ApiClient.getInstance().getUserConfig(new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String response, ApiResponse apiResponse) {
                hideProgress();
                UserConfigBean userConfigResp = (UserConfigBean) apiResponse;
                Log.i("", "用户配置信息" + userConfigResp.getData());
                if (userConfigResp.getCode() == 200) {
                    String jsonObject = userConfigResp.getData();
                    try {
                        JSONObject userInfo = new JSONObject(jsonObject);
                        int code = userInfo.getInt("code");
                        if (code == 200) {
                            JSONObject datas = userInfo.getJSONObject("datas");
                            int iSecond = datas.getInt("isSecond");
                            Intent intent = new Intent(PhotoListActivity.this, WebSearchActivity.class);
                            intent.putExtra("serviceTime", serviceTime);
                            intent.putExtra("isSecond", iSecond);
                            startActivityForResult(intent, activityRequestCode);
                            Log.i("", "用户配置信息" + userConfigResp.getData());
                        } else {
                            ToastUtil.showLong(PhotoListActivity.this, userInfo.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showLong(PhotoListActivity.this, userConfigResp.getMessage());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {
                ToastUtil.showLong(PhotoListActivity.this, "网络连接失败");
                hideProgress();
            }
        });
    }


    /**
     * Same two-level check as gotoGetWebEvidence. The inner "datas" string is parsed with fastjson
     * into ScreenRecordConfigData and passed as "configData" along with the server time.
     */
    private void gotoScreenRecord(String accountBalance, final long serviceTime) {
        ProgressTracker.start();
        ApiClient.getInstance().getScreenRecordConfig(new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String response, ApiResponse apiResponse) {
                hideProgress();
                SnapShotBean userConfigResp = (SnapShotBean) apiResponse;
                if (200 == userConfigResp.getCode()) {
                    String jsonObject = userConfigResp.getData();
                    try {
                        JSONObject userInfo = new JSONObject(jsonObject);
                        int code = userInfo.getInt("code");
                        if (200 == code) {
                            String datas = userInfo.getString("datas");
                            ScreenRecordConfigData recordConfig = JSON.parseObject(datas, ScreenRecordConfigData.class);
                            Log.i("datas", "===" + datas);
                            Intent intent = new Intent(PhotoListActivity.this, WebScreenRecordActivity.class);
                            intent.putExtra("configData", recordConfig);
                            intent.putExtra("serviceTime", serviceTime);
                            startActivityForResult(intent, activityRequestCode);
                        } else {
                            ToastUtil.showLong(PhotoListActivity.this, userInfo.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showLong(PhotoListActivity.this, userConfigResp.getMessage());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {
                hideProgress();
                ToastUtil.showLong(PhotoListActivity.this, "网络连接失败");
            }
        });
    }


    /**
     * When either location permission is missing, the confirm button hands the type to
     * LocationPermissionRequest. With both granted, the chain moves on to the type-specific
     * checks.
     */
    private void requestLocationPermission(final int evidenceType) {
        if (permissionChecker.lacksPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            new ConfirmDialog(this).setTitleText("温馨提示")
                    .setMessage(getResources().getString(R.string.app_name) + "将会开启设备的位置权限，" + AppConstants.PERMISSION_REASON_LOCATION)
                    .setConfirmText("确定")
                    .setConfirmListener(new LocationPermissionRequest(this, evidenceType))
                    .show();
        } else {
            requestFunctionPermission(evidenceType);
        }
    }


    /**
     * Renames the record on the server and, on code 200, updates the local record whose file path
     * matches currentFileInfo. state 1 then uploads the file, and any other state closes the
     * panel. A non-200 code shows its message and leaves the panel open.
     */
    private void changeEvidenceName(int resourceId, final String name, final int state) {

        ApiClient.getInstance().changeEvidenceName(resourceId, name, new ApiCallback() {
            @Override
            public void onApiResult(int i, String s, ApiResponse apiResponse) {
                com.blankj.utilcode.util.LogUtils.d("==============" + apiResponse.getCode() + "==" + apiResponse.getMsg() + "==" + apiResponse);
                if (apiResponse.getCode() == 200) {
                    EvidenceDao.getInstance().updateFileName(name, currentFileInfo.getFilePath());
                    if (state == 1) {
                        upLoadFile(currentFileInfo);
                    } else {
                        detailView.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showShortToast(getApplicationContext(), apiResponse.getMsg());
                }
            }

            @Override
            public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.e("changename", throwable.toString());
                ToastUtil.showShortToast(getApplicationContext(), "网络超时，请稍后再试");
            }
        });


    }


    /**
     * Asks the server for the user's profile and caches the real-name state and bound mobile under
     * account-suffixed keys, so the next tap reads the cache. State 2 continues the capture path
     * with the same screen-recording guard used in onClick. Other states show the certification
     * dialog. A network failure or a non-200 reply only hides the progress.
     */
    private void checkRealNameState() {
        showProgress("");
        ApiClient.getInstance().getPersonalMsg(new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String response, ApiResponse apiResponse) {
                hideProgress();
                PersonalMsgBean personalMsg = (PersonalMsgBean) apiResponse;
                if (!ValidateUtils.isNull(personalMsg) && personalMsg.getCode() == 200) {
                    PersonalMsgHolder.personalMsg = personalMsg;
                    int realNameState = personalMsg.getDatas().getRealNameState();
                    String bindedMobile = personalMsg.getDatas().getBindedMobile();
                    String userAccount = (String) PrefsHelper.get(PhotoListActivity.this, "IP360_user_key", "userAccount", 0);
                    PrefsHelper.put(PhotoListActivity.this, "IP360_user_key", "realName" + userAccount, realNameState);
                    PrefsHelper.put(PhotoListActivity.this, "IP360_user_key", "bindedMobile" + userAccount, bindedMobile);
                    if (realNameState == 2) {
                        if ((evidenceType == 50002 || evidenceType == 50003) && isServiceRunning()) {
                            if (evidenceType == 50003) {
                                ToastUtil.showLong(PhotoListActivity.this, "录屏取证中录像取证不可用");
                            } else {
                                ToastUtil.showLong(PhotoListActivity.this, "录屏取证中录音取证不可用");
                            }
                            return;
                        }
                        requestLocationPermission(evidenceType);
                    } else {
                        showrealNameDialog("为了保障您的合法权益，界定权利归属，请进行实名认证。");
                    }
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {
                hideProgress();
            }
        });

    }


    /**
     * Returns false for a null or empty path, and otherwise whether the file exists on disk.
     */
    private boolean checkFileExists(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        } else {
            File file = new File(fileName);
            if (file.exists()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Gates each type on its own permissions. Photo needs CAMERA, audio RECORD_AUDIO, and video
     * both. Missing ones go to a confirm dialog whose listener class carries the type. The abroad
     * type closes the abroad web and detail screens and this one instead of capturing. Every other
     * type, including the web types and screen recording, goes straight to takePhoto.
     */
    final void requestFunctionPermission(final int evidenceType) {
        if (evidenceType == 50001) {
            if (permissionChecker.lacksPermissions(android.Manifest.permission.CAMERA)) {
                String msg = getResources().getString(R.string.app_name) + "将会开启设备的相机权限，" + AppConstants.PERMISSION_REASON_CERT;
                new ConfirmDialog(this).setTitleText("温馨提示")
                        .setMessage(msg)
                        .setConfirmText("确定")
                        .setConfirmListener(new CameraPermissionRequest(this, evidenceType))
                        .show();
            } else {
                takePhoto(evidenceType);
            }
        } else if (evidenceType == 50002) {
            if (permissionChecker.lacksPermissions(android.Manifest.permission.RECORD_AUDIO)) {
                String msg = getResources().getString(R.string.app_name) + "将会开启设备的麦克风权限，" + AppConstants.PERMISSION_REASON_AUDIO;
                new ConfirmDialog(this).setTitleText("温馨提示")
                        .setMessage(msg)
                        .setConfirmText("确定")
                        .setConfirmListener(new AudioPermissionRequest(this, evidenceType))
                        .show();
            } else {
                takePhoto(evidenceType);
            }

        } else if (evidenceType == 50003) {
            if (permissionChecker.lacksPermissions(android.Manifest.permission.CAMERA,
                    android.Manifest.permission.RECORD_AUDIO)) {
                String msg = getResources().getString(R.string.app_name) + "将会开启设备的相机和麦克风权限，" + AppConstants.PERMISSION_REASON_CERT;
                new ConfirmDialog(this).setTitleText("温馨提示")
                        .setMessage(msg)
                        .setConfirmText("确定")
                        .setConfirmListener(new CameraAudioPermissionRequest(this, evidenceType))
                        .show();
            } else {
                takePhoto(evidenceType);
            }
        } else if (evidenceType == 300012) {
            ActivityStack.getInstance().finishActivityByClass(AbroadWebActivity.class);
            ActivityStack.getInstance().finishActivityByClass(AbroadDetailActivity.class);
            finish();
        } else {
            takePhoto(evidenceType);
        }
    }

    /**
     * Tests the camera by opening the default camera and writing its own parameters back. Any
     * exception, such as the camera being busy or denied, gives false. The camera is released
     * either way so the capture screen can open it.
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
     * Needs a network connection, then asks the server for account status for this evidence type.
     * Status 1 with a valid server time stores the returned key info and launches the capture flow
     * for the type. Status 0 shows the balance or message dialog, and a non-200 code toasts the
     * message. Every branch hides the progress it showed.
     */
    final void takePhoto(final int evidenceType) {
        if (!NetworkUtil.isConnected(this)) {
            ToastUtil.showLong(this, "无网络连接，请联网重试");
            return;
        }
        showProgress("加载中...");
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String response, ApiResponse apiResponse) {
                AccountStatusBean status = (AccountStatusBean) apiResponse;
                if (ValidateUtils.isNull(status)) {
                    hideProgress();
                    ToastUtil.showLong(PhotoListActivity.this, "加载失败，请重试！");
                } else {
                    if (status.getCode() == 200) {
                        if (status.getDatas().getStatus() == 1) {
                            final Long serverTime = status.getDatas().getServesTime();
                            // "" + serverTime gives "null" for a null Long, which the second test
                            // catches before serverTime == 0 unboxes it. A value of 0 or below
                            // 1000 counts as invalid and the whole request repeats through
                            // takePhoto. For example, 999 triggers another round trip, while a
                            // normal millisecond timestamp goes on.
                            if (TextUtils.isEmpty("" + serverTime) || "null".equals("" + serverTime) || serverTime == 0 || serverTime.longValue() < 1000) {
                                hideProgress();
                                takePhoto(evidenceType);
                                return;
                            } else {
                                com.blankj.utilcode.util.LogUtils.d("服务器时间 dateStr"+ DateUtils2.format(new Date(serverTime), "yyyy-MM-dd HH:mm:ss"));
                            }

                            // The id and private key from the status reply are stored in the
                            // "RsaInfo" preferences before any capture screen starts, so the
                            // screens opened below find the values already in place.
                            PrefsHelper.put(PhotoListActivity.this, "RsaInfo", "rsaId", status.getDatas().getRsaId());
                            PrefsHelper.put(PhotoListActivity.this, "RsaInfo", "priKey", status.getDatas().getPrivateKey());
                            AppConstants.LOG_BUFFER.append(evidenceType + "-- response-complite-serverTime:" + serverTime + " -- " + System.currentTimeMillis() + " --> ");
                            switch (evidenceType) {
                                case 50001:
                                    /********行为日志***********/
                                    MobclickAgent.onEvent(PhotoListActivity.this, "photo_beginPhoto");
                                    hideProgress();
                                    Intent camera;
                                    // The camera is probed before the intent is started. When the
                                    // probe fails, the intent is parked in pendingCameraIntent and
                                    // started only from the camera permission result, or the
                                    // settings dialog is shown on versions without runtime
                                    // permissions.
                                    boolean isCamreaState = false;
                                    isCamreaState = cameraIsCanUse();
                                    ProgressTracker.start();
                                    camera = new Intent(PhotoListActivity.this, CameraAty.class);
                                    camera.putExtra("serviceTime", serverTime);
                                    camera.putExtra("flag", "camera");
                                    camera.putExtra("loc", address);  //地址信息
                                    // Coordinates are sent as "longitude,latitude" text. Before
                                    // any fix this is "0.0,0.0", and "loc" can be null.
                                    camera.putExtra("longlat", longitude + "," + latitude);  //经纬度信息
                                    if (isCamreaState) {
                                        startActivity(camera);
                                    } else {
                                        pendingCameraIntent = camera;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            String msg = getResources().getString(R.string.app_name) + "将会开启设备的相机权限，" + AppConstants.PERMISSION_REASON_CERT;
                                            new ConfirmDialog(PhotoListActivity.this).setTitleText("温馨提示")
                                                    .setMessage(msg)
                                                    .setConfirmText("确定")
                                                    .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                                                        @Override
                                                        public void onConfirmClick() {
                                                            requestPermissions(CAMERA_PERMISSIONS, cameraRequestCode);
                                                        }
                                                    })
                                                    .show();
                                        } else {
                                            showPermissionDialog("您没有开启拍照权限！");
                                        }
                                    }
                                    break;
                                case 50003:
                                    /********行为日志***********/
                                    MobclickAgent.onEvent(PhotoListActivity.this, "video_beginVideo");
                                    hideProgress();
                                    // Video needs both a working camera and the microphone. If
                                    // either check fails, the intent waits in pendingVideoIntent
                                    // for request code 2.
                                    boolean isAudioState = checkRecordPermission();
                                    //判断摄像头是否可用
                                    boolean iscameraState = cameraIsCanUse();
                                    Intent video;
                                    video = new Intent(PhotoListActivity.this, CameraAty.class);
                                    video.putExtra("flag", "video");
                                    video.putExtra("serviceTime", serverTime);
                                    video.putExtra("loc", address);  //地址信息
                                    video.putExtra("longlat", longitude + "," + latitude);  //经纬度信息
                                    com.blankj.utilcode.util.LogUtils.d("serviceTime = " + serverTime);
                                    com.blankj.utilcode.util.LogUtils.d(" 开始计时");
                                    ProgressTracker.start();
                                    if (iscameraState && isAudioState) {
                                        startActivity(video);
                                    } else {
                                        pendingVideoIntent = video;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            String msg = getResources().getString(R.string.app_name) + "将会开启设备的相机和麦克风权限，" + AppConstants.PERMISSION_REASON_CERT;
                                            new ConfirmDialog(PhotoListActivity.this).setTitleText("温馨提示")
                                                    .setMessage(msg)
                                                    .setConfirmText("确定")
                                                    .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                                                        @Override
                                                        public void onConfirmClick() {
                                                            requestPermissions(CAMERA_AUDIO_PERMISSIONS, cameraAudioRequestCode);
                                                        }
                                                    })
                                                    .show();
                                        } else {
                                            showPermissionDialog("您没有开启录像或麦克风权限！");
                                        }
                                    }
                                    break;
                                case 50002:
                                    /********行为日志***********/
                                    MobclickAgent.onEvent(PhotoListActivity.this, "tape_beginTape");
                                    hideProgress();
                                    // Audio capture opens LiveRecordImplementationActivity with
                                    // FLAG_ACTIVITY_NEW_TASK and waits in pendingAudioIntent when
                                    // the microphone check fails.
                                    Intent audio = new Intent(PhotoListActivity.this, LiveRecordImplementationActivity.class);
                                    audio.putExtra("serviceTime", serverTime);
                                    audio.putExtra("loc", address);  //地址信息
                                    audio.putExtra("longlat", longitude + "," + latitude);  //经纬度信息
                                    audio.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    ProgressTracker.start();
                                    boolean audioState = checkRecordPermission();
                                    if (audioState) {
                                        startActivity(audio);
                                    } else {
                                        pendingAudioIntent = audio;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            String msg = getResources().getString(R.string.app_name) + "将会开启设备的麦克风权限，" + AppConstants.PERMISSION_REASON_AUDIO;
                                            new ConfirmDialog(PhotoListActivity.this).setTitleText("温馨提示")
                                                    .setMessage(msg)
                                                    .setConfirmText("确定")
                                                    .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                                                        @Override
                                                        public void onConfirmClick() {
                                                            requestPermissions(AUDIO_PERMISSIONS, audioRequestCode);
                                                        }
                                                    })
                                                    .show();
                                        } else {
                                            showMicrophoneDialog();
                                        }
                                    }
                                    break;
                                case 50005:
                                    /********行为日志***********/
                                    MobclickAgent.onEvent(PhotoListActivity.this, "tape_beginTape");
                                    hideProgress();
                                    Intent screenIntent = new Intent(PhotoListActivity.this, APPScreenRecordActivity.class);
                                    screenIntent.putExtra("serviceTime", serverTime);
                                    screenIntent.putExtra("loc", address);  //地址信息
                                    screenIntent.putExtra("longlat", longitude + "," + latitude);  //经纬度信息
                                    screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // When the screen-record service is already running, the
                                    // tracker is not restarted, so the timing of the running
                                    // session is kept.
                                    if (!isServiceRunning()) { //录屏服务未运行时才开始计时
                                        ProgressTracker.start();
                                    }
                                    com.blankj.utilcode.util.LogUtils.d("开始计时==" + isServiceRunning());
                                    boolean screenAudioState = checkRecordPermission();
                                    if (screenAudioState) {
                                        startActivity(screenIntent);
                                    } else {
                                        pendingAudioIntent = screenIntent;
                                        // Unlike the other types, screen recording requests the
                                        // microphone directly with no explanatory dialog first.
                                        // The result comes back on request code 3 and starts
                                        // pendingAudioIntent.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            requestPermissions(AUDIO_PERMISSIONS, audioRequestCode);
                                        } else {
                                            showMicrophoneDialog();
                                        }
                                    }
                                    break;
                                case 30001:
                                    /********行为日志***********/
                                    MobclickAgent.onEvent(PhotoListActivity.this, "WebEvidence_newtask");
                                    // The web types need their own config request before their
                                    // screen opens, so the server time is passed along instead of
                                    // used here.
                                    gotoGetWebEvidence(serverTime);
                                    break;
                                case 30002:
                                    /********行为日志***********/
                                    MobclickAgent.onEvent(PhotoListActivity.this, "WebScreenVideoEvidence_newtask");
                                    gotoScreenRecord(accountBalance, serverTime);
                                    break;
                                default:
                                    break;
                            }
                        } else if (status.getDatas().getStatus() == 0) {
                            hideProgress();
                            // 309 means the balance is too low. The balance arrives in cents and
                            // is formatted for the top-up screen. 0 gives "¥0.00" from its own
                            // branch, while 500 gives "¥5.0" from the division.
                            if (309 == status.getDatas().getCode()) {
                                // Only code 309 leads to the recharge dialog. Any other status-0
                                // code shows the server's own text without a recharge action.
                                int balance = status.getDatas().getAccountBalance();
                                if (balance == 0) {
                                    accountBalance = "¥0.00";
                                } else {
                                    accountBalance = "¥" + balance / 100.0;
                                }
                                showDialog("余额不足，请充值！");
                            } else {
                                showMsgDialog(status.getDatas().getShowText());
                            }
                        }
                    } else {
                        hideProgress();
                        ToastUtil.showLong(PhotoListActivity.this, status.getMsg());
                    }
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable
                    throwable) {
                hideProgress();
                ToastUtil.showLong(PhotoListActivity.this, "网络连接失败");
            }
        };

        ApiClient.getInstance().getAccountStatus(evidenceType, 1, callback);
    }

    private boolean checkRecordPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 only an explicit PERMISSION_DENIED counts as missing. Below that, a
            // running screen recording counts as permission granted, and otherwise
            // RecordPermissionUtil checks access.
            return checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_DENIED;
        } else {
            //判断录屏状态是否开启
            boolean flag = MyApplication.getInstance().isScreenRecordServiceRunning();
            if (flag) {//如果录屏打开，则不再判断是否有录音权限
                return true;
            } else {
                return RecordPermissionUtil.hasRecordPermission(this);//判断系统设置中的录音开关
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android returns empty arrays when the permission interaction is cancelled. Returning
        // early keeps the indexed reads below from failing and leaves the parked intent unstarted.
        if (grantResults.length == 0 || permissions.length == 0) {
            return;
        }
        if (requestCode == cameraRequestCode) {//如果requestCode==1，则调用该方法
            // A denial counts only when the first entry is CAMERA. Any other first result starts
            // pendingCameraIntent.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED && permissions[0].equals(android.Manifest.permission.CAMERA)) {//-1表示未授权，0表示已授权
                showPermissionDialog("您没有开启拍照权限！");
            } else {
                startActivity(pendingCameraIntent);
            }
        } else if (requestCode == cameraAudioRequestCode) {
            // Request code 2 asked for exactly two permissions, so both positions are read, and
            // either denial blocks the video start.
            if (grantResults[0] != PackageManager.PERMISSION_DENIED && grantResults[1] != PackageManager.PERMISSION_DENIED) {
                startActivity(pendingVideoIntent);
            } else {
                showPermissionDialog("您没有开启录像或录音权限！");
            }
        } else if (requestCode == audioRequestCode) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED && permissions[0].equals(android.Manifest.permission.RECORD_AUDIO)) {//-1表示未授权，0表示已授权
                showMicrophoneDialog();
            } else {
                startActivity(pendingAudioIntent);
            }
        }
    }


    /**
     * Converts "HH:mm:ss" text to seconds. For example, "01:02:03" gives 3600 + 120 + 3 = 3723.
     * Empty text or any shape without exactly three parts gives 0, and a non-numeric part makes
     * parseInt throw.
     */
    private int getSecond(String time) {
        int total = 0;
        if (!StringUtils.isEmpty(time)) {
            String[] times = time.split(":");
            if (times.length == 3) {
                total = (Integer.parseInt(times[0])) * 60 * 60 + Integer.parseInt(times[1]) * 60 + Integer.parseInt(times[2]);
            }
        }
        return total;
    }

    /**
     * The reply is again nested JSON inside the bean's data string. "number" sets the finished
     * count (and so may mark needRefresh). "failedNumber" sets the page 0 count only for web
     * types. An empty string for either leaves that tab unchanged.
     */
    public void fetchEvidenceCounts(int evidenceType, int evidenceProxyType) {
        ApiClient.getInstance().getEvidenceCount(evidenceType, evidenceProxyType, new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String response, ApiResponse apiResponse) {
                BaseStringBean bean = (BaseStringBean) apiResponse;
                if (bean.getCode() == 200) {
                    com.alibaba.fastjson.JSONObject datas = JSON.parseObject(bean.getData());
                    int code = datas.getIntValue("code");
                    if (code == 200) {
                        com.alibaba.fastjson.JSONObject dataCount = datas.getJSONObject("datas");
                        String numStr = dataCount.getString("number");
                        String failedNumStr = dataCount.getString("failedNumber");
                        if (!StringUtils.isEmpty(numStr)) {
                            setFinishNum(Integer.parseInt(numStr));
                        }
                        if (isWebEvidenceType() && !StringUtils.isEmpty(failedNumStr)) {
                            setRecordNum(Integer.parseInt(failedNumStr));
                        }
                    } else {
                        ToastUtil.showLong(PhotoListActivity.this, datas.getString("msg"));
                    }

                } else {
                    ToastUtil.showLong(PhotoListActivity.this, bean.getMessage());
                }
                hideProgress();
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {

            }
        });
    }

    /**
     * Called from a list item. The ShareInfo and item must both be set before getShareInfo reads
     * them, which is why they are assigned first.
     */
    public void setShareInfo(ShareInfo info, CloudEviItemBean data, int type) {
        shareInfo = info;
        evidenceItem = data;
        getShareInfo(type);
    }

    /**
     * Fills the hidden share card and shares it. The QR code for the share URL is drawn at 300 by
     * 300 into qrCodePath and read back. The type icon and texts come from the item. Three layouts
     * follow: picture evidence loads the stored image asynchronously, video evidence uses a saved
     * frame, and everything else uses a fixed recording poster. Each layout draws the card into
     * share_pic.png and shares it with a half-size thumbnail.
     */
    private void getShareInfo(final int shareType) {
        showProgress("正在加载");
        QrCodeGenerator.createQrCode(shareInfo.getShareUrl(), 300, 300, null, qrCodePath); //生成二维码
        try (FileInputStream qrStream = new FileInputStream(qrCodePath)) {
            qrImageView.setImageBitmap(BitmapFactory.decodeStream(qrStream));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The poster block, overlay and WebView start hidden, and only the branches below make
        // visible what each layout needs.
        shareLayout.setVisibility(View.INVISIBLE);
        overlayView.setVisibility(View.INVISIBLE);
        webView.setVisibility(View.INVISIBLE);
        if (evidenceItem.getFileType() == 50001) {
            typeIconView.setBackgroundResource(R.drawable.icon_tp);
            typeTitleText.setText("拍照取证");
        } else if (evidenceItem.getFileType() == 50003) {
            typeIconView.setBackgroundResource(R.drawable.icon_sp);
            typeTitleText.setText("录像取证");
        } else if (evidenceItem.getFileType() == 50005) {
            typeIconView.setBackgroundResource(R.drawable.icon_applp);
            typeTitleText.setText("录屏取证");
        } else if (evidenceItem.getFileType() == 50002) {
            typeIconView.setBackgroundResource(R.drawable.icon_yp);
            typeTitleText.setText("录音取证");
        } else if (evidenceItem.getFileType() == 50004) {
            typeIconView.setBackgroundResource(R.drawable.icon_call);
            typeTitleText.setText("通话取证");
        }
        locationValueText.setText(shareInfo.getFileLocation());
        // Type 3 items are web evidence. An evidenceType of "2" is a web page capture and any
        // other value a web video. Both show the captured URL in place of a location.
        if (evidenceItem.getType() == 3) {
            if ("2".equals(evidenceItem.getEvidenceType())) {
                typeIconView.setBackgroundResource(R.drawable.icon_wy);
                typeTitleText.setText("网页取证");
                addressNameText.setText("取证URL：");
                locationValueText.setText(shareInfo.getEvidenceUrl());
            } else {
                typeIconView.setBackgroundResource(R.drawable.icon_lp);
                typeTitleText.setText("网页视频取证");
                addressNameText.setText("取证URL：");
                locationValueText.setText(shareInfo.getEvidenceUrl());
            }

        }
        fileTitleText.setText(evidenceItem.getFileTitle());
        fileDateText.setText(shareInfo.getFileDate());
        blockchainText.setText(shareInfo.getBlockchainId());
        sha512Text.setText(shareInfo.getSha512ID());
        // Picture layout: photos and web page captures. The play icons stay hidden, and the rest
        // happens in the image-load callback, so the progress stays up until the load completes.
        if (evidenceItem.getFileType() == 50001 || (evidenceItem.getType() == 3 && "2".equals(evidenceItem.getEvidenceType()))) {
            //拍照取证、网页图片取证
            playIconView.setVisibility(View.INVISIBLE); //隐藏分享缩略图播放键
            videoPlayIconView.setVisibility(View.INVISIBLE);

            ImageLoaderHelper.displayImageWithListener(evidenceItem.getOssUrl(), shareImageView, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    float sw = MyApplication.getInstance().getScreenWidth();
                    float sh = MyApplication.getInstance().getScreenHeight();
                    // A web page capture taller than the screen's ratio goes through the WebView.
                    // For example, on a 1080 by 2160 screen (ratio 2.0), a 1000 by 3000 image
                    // (ratio 3.0) takes this path. The share happens only after onPageFinished and
                    // a 1 s delayed handler message.
                    if (evidenceItem.getType() == 3 && "2".equals(evidenceItem.getEvidenceType()) &&
                            loadedImage.getHeight() / (float) loadedImage.getWidth() > (sh / sw)) {
                        //长图改用WebView加载，页面加载完成后再生成分享图
                        webView.setVisibility(View.VISIBLE);
                        webView.loadUrl(evidenceItem.getOssUrl());
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                if (uploadHandler == null) {
                                    uploadHandler = new UploadShareHandler(PhotoListActivity.this);
                                }
                                uploadHandler.sendEmptyMessageDelayed(shareType, 1000);
                            }
                        });
                    } else {
                        // Landscape images also fill the poster, with a blurred copy as the card
                        // background. Portrait images appear only as the plain background image.
                        if (loadedImage.getHeight() < loadedImage.getWidth()) {
                            shareImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            shareImageView.setImageBitmap(BitmapBlur.blur(loadedImage, 6, 3));
                            posterImageView.setImageBitmap(loadedImage);
                            overlayView.setVisibility(View.VISIBLE);
                            shareLayout.setVisibility(View.VISIBLE);
                        }
                        shareCanvasLayout.setDrawingCacheEnabled(true);
                        shareCanvasLayout.measure(0, 0);
                        Bitmap bitmap = Bitmap.createBitmap(shareCanvasLayout.getDrawingCache());
                        shareCanvasLayout.setDrawingCacheEnabled(false);
                        File shareFile = new File(AppConstants.SHAREPIC_DIR + File.separator + "share_pic.png");
                        try {
                            FileOutputStream outputStream = new FileOutputStream(shareFile);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            outputStream.flush();
                            outputStream.close();
                            UMImage image = new UMImage(PhotoListActivity.this, shareFile);
                            Matrix matrix = new Matrix();
                            matrix.setScale(0.5f, 0.5f);
                            Bitmap thumb1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            UMImage thumb = new UMImage(PhotoListActivity.this, thumb1);
                            image.setThumb(thumb);
                            if (shareType == 1) {
                                new ShareAction(PhotoListActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image)
                                        .setCallback(null).share();
                            } else if (shareType == 2) {
                                new ShareAction(PhotoListActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image)
                                        .setCallback(null).share();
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
            // Video layout: video, screen recording and web video. One frame of the remote file is
            // saved to videopic.jpg and decoded back.
            if (evidenceItem.getFileType() == 50003 ||
                    evidenceItem.getFileType() == 50005 ||
                    (evidenceItem.getType() == 3 && "1".equals(evidenceItem.getEvidenceType()))) {
                //视频取证
                File thumbFile = new File(AppConstants.SHAREPIC_DIR + "/videopic.jpg");
                BitmapMerger.saveVideoFrame(thumbFile, evidenceItem.getOssUrl());
                try (FileInputStream frameStream = new FileInputStream(thumbFile.getPath())) {
                    Bitmap frame = BitmapFactory.decodeStream(frameStream);
                    // Landscape frames use the poster with a blurred background and the large play
                    // icon. Portrait frames show the small play icon. Web video items get no play
                    // icon in either case.
                    if (frame.getHeight() < frame.getWidth()) {
                        shareImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        shareImageView.setImageBitmap(BitmapBlur.blur(frame, 6, 3));
                        posterImageView.setImageBitmap(frame);
                        overlayView.setVisibility(View.VISIBLE);
                        shareLayout.setVisibility(View.VISIBLE);
                        if (evidenceItem.getFileType() == 50003 ||
                                evidenceItem.getFileType() == 50005) {
                            videoPlayIconView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (evidenceItem.getFileType() == 50003 ||
                                evidenceItem.getFileType() == 50005) {
                            playIconView.setVisibility(View.VISIBLE);
                        }
                        shareImageView.setImageBitmap(frame);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The card is drawn only after the frame has been placed, and a failed frame read
                // still leads to a share of the card without it.
                shareCanvasLayout.setDrawingCacheEnabled(true);
                shareCanvasLayout.measure(0, 0);
                Bitmap bitmap = Bitmap.createBitmap(shareCanvasLayout.getDrawingCache());
                shareCanvasLayout.setDrawingCacheEnabled(false);
                File shareFile = new File(AppConstants.SHAREPIC_DIR + File.separator + "share_pic.png");
                try {
                    FileOutputStream outputStream = new FileOutputStream(shareFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    UMImage image = new UMImage(PhotoListActivity.this, shareFile);
                    Matrix matrix = new Matrix();
                    matrix.setScale(0.5f, 0.5f);
                    Bitmap thumb1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    UMImage thumb = new UMImage(PhotoListActivity.this, thumb1);
                    image.setThumb(thumb);
                    if (shareType == 1) {
                        new ShareAction(PhotoListActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image)
                                .setCallback(null).share();
                    } else if (shareType == 2) {
                        new ShareAction(PhotoListActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image)
                                .setCallback(null).share();
                    }
                    hideProgress();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                //录音等其它取证
                videoPlayIconView.setVisibility(View.INVISIBLE);
                // Audio, call and any other type use the fixed recording poster with both play
                // icons hidden, so no image load is needed before drawing the card.
                playIconView.setVisibility(View.INVISIBLE);
                shareLayout.setVisibility(View.VISIBLE);
                posterImageView.setImageResource(R.drawable.sharepic_record);
                shareCanvasLayout.setDrawingCacheEnabled(true);
                shareCanvasLayout.measure(0, 0);
                Bitmap bitmap = Bitmap.createBitmap(shareCanvasLayout.getDrawingCache());
                shareCanvasLayout.setDrawingCacheEnabled(false);
                File shareFile = new File(AppConstants.SHAREPIC_DIR + File.separator + "share_pic.png");
                try {
                    FileOutputStream outputStream = new FileOutputStream(shareFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    UMImage image = new UMImage(PhotoListActivity.this, shareFile);
                    Matrix matrix = new Matrix();
                    matrix.setScale(0.5f, 0.5f);
                    Bitmap thumb1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    UMImage thumb = new UMImage(PhotoListActivity.this, thumb1);
                    image.setThumb(thumb);
                    if (shareType == 1) {
                        new ShareAction(PhotoListActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image)
                                .setCallback(null).share();
                    } else if (shareType == 2) {
                        new ShareAction(PhotoListActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image)
                                .setCallback(null).share();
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

    /**
     * The fragments call this to leave selection mode from their side. It sets the given label and
     * brings back the back button and start controls.
     */
    public void setTitleRight(String name) {
        selectButton.setText(name);
        PhotoListActivity.super.showLeftBtn();
        allSelectButton.setVisibility(View.GONE);
        circleLineView.setVisibility(View.VISIBLE);
        redView.setVisibility(View.VISIBLE);
        takePhotoLayout.setVisibility(View.VISIBLE);
    }

    //文件名修改后，提示是否保存修改后的文件名
    private void showSaveNameDialog(final String fileName) {
        // Discard closes the panel with the old name kept. Save applies the new name to
        // currentFileInfo, then either renames on the server (state 2, which closes the panel on
        // success) or, for a record without a server id, stores the change through
        // evidenceRepository.updateFile.
        new ConfirmDialog(this)
                .setMessage("是否保存当前修改的内容？")
                .setCancelText("放弃")
                .setCancelListener(new ConfirmDialog.CancelListener() {
                    @Override
                    public void onCancelClick() {
                        detailView.setVisibility(View.GONE);
                    }
                })
                .setConfirmText("保存")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        currentFileInfo.setFileName(fileName);
                        if (currentFileInfo.getResourceId() != 0) {
                            changeEvidenceName(currentFileInfo.getResourceId(), fileName, 2);
                        } else {
                            evidenceRepository.updateFile(currentFileInfo);
                        }
                    }
                })
                .show();
    }

    /**
     * 检查域外套餐是否可用
     */
    private void checkProxyPackage() {
        // Needs a network connection, then checks the abroad package. Status 1 with a valid
        // service time opens abroad search. A missing time or one below 1000 repeats the whole
        // request, the same retry rule takePhoto uses. Status 0 offers to buy a package, and a
        // network failure does nothing.
        if (!NetworkUtil.isConnected(this)) {
            ToastUtil.showLong(this, "无网络连接，请联网重试");
            return;
        }
        showProgress("加载中...");
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onApiResult(int code, String s, ApiResponse apiResponse) {
                hideProgress();
                ProxySnapshotPackageBean resp = (ProxySnapshotPackageBean) apiResponse;
                if (ValidateUtils.isNull(resp)) {
                    ToastUtil.showLong(PhotoListActivity.this, "加载失败，请重试！");
                } else {
                    if (resp.getCode() == 200) {
                        if (resp.getDatas().getStatus() == 1) {
                            final Long serviceTime = resp.getDatas().getServiceTime();
                            if (!TextUtils.isEmpty("" + serviceTime) && !"null".equals("" + serviceTime) && serviceTime != 0 && serviceTime >= 1000) {
                                MobclickAgent.onEvent(PhotoListActivity.this, "abroad_WebEvidence_newtask");
                                gotoAbroadSearch(serviceTime);
                            } else {
                                checkProxyPackage();
                            }
                        } else if (resp.getDatas().getStatus() == 0) {
                            showNoPackageDialog();
                        }
                    } else {
                        ToastUtil.showLong(PhotoListActivity.this, resp.getMsg());
                    }
                }

            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {

            }
        };
        ApiClient.getInstance().getProxySnapshotPackage(callback);
    }

    //没有域外套餐时弹出提示框
    private void showNoPackageDialog() {
        // Before the purchase screen opens, MEDIA_TYPE_3 is set from MEDIA_TYPE_2. The purchase
        // screen is started with the value 1.
        dialog = new ConfirmDialog(this);
        dialog.setMessage("当前没有可用套餐，\n请购买套餐后再使用该功能！")
                .setCancelText("取消")
                .setConfirmText("购买套餐")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        AppConstants.MEDIA_TYPE_3 = AppConstants.MEDIA_TYPE_2;
                        BuyPackageActivity.start2(PhotoListActivity.this, 1);
                    }
                })
                .show();
    }

    /**
     * Offers a jump to the permission settings chosen by openPermissionSettings for this device.
     */
    private void showPermissionDialog(String meg) {
        dialog = new ConfirmDialog(this);
        dialog.setMessage(meg)
                .setConfirmText("去设置")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        openPermissionSettings();

                    }
                })
                .show();
    }


    /**
     * On confirm, the server upload record is cancelled first, then the local row and the file on
     * disk are deleted, and the panel closes. The cancel request is sent even when resourceId is
     * 0, and a failure to delete the file is only printed.
     */
    private void showDeleteDialog(String content) {
        deleteDialog = new ConfirmDialog(this);
        deleteDialog.setMessage(content)
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        //上传失败的文件再删除的时候要删除resourceid
                        cancelUploadFile(currentFileInfo.getResourceId());
                        EvidenceDao.getInstance().delete(currentFileInfo.getId());
                        try {
                            FileUtil.deleteRecursive(currentFileInfo.getFilePath()); //同时删除本地文件
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        detailView.setVisibility(View.GONE);
                    }
                })
                .show();
    }


    /**
     * Opens the recharge screen with the balance text set by the 309 branch of takePhoto.
     */
    private void showDialog(String content) {
        dialog = new ConfirmDialog(this);
        dialog.setMessage(content)
                .setConfirmText("去充值")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        Intent intent = new Intent(PhotoListActivity.this, AccountPayActivity.class);
                        intent.putExtra("accountBalance", accountBalance);
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Uses the dialog_iknow layout and opens the real-name certification screen on confirm.
     */
    private void showrealNameDialog(String content) {
        realNameDialog = new ConfirmDialog(this);
        realNameDialog
                .setLayoutId(R.layout.dialog_iknow)
                .setMessage(content)
                .setConfirmText("去认证")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        Intent intent = new Intent(PhotoListActivity.this, RealNameCertification.class);
                        startActivity(intent);
                    }
                })
                .show();
    }


    /**
     * Shown when the microphone is denied, either after a request or on versions without runtime
     * permissions. Confirm leads to the same settings routing as the camera dialog.
     */
    private void showMicrophoneDialog() {
        dialog = new ConfirmDialog(this);
        dialog.setMessage("您没有开启麦克风权限！")
                .setTitleText("去设置")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        openPermissionSettings();
                    }
                })
                .show();
    }


    /**
     * Shows the server's text for a status-0 reply that is not 309, with no confirm action set.
     */
    private void showMsgDialog(String msg) {
        dialog = new ConfirmDialog(this);
        dialog.setMessage(msg)
                .show();
    }


    //取消服务端上传记录
    public void cancelUploadFile(int resourceid) {
        // Sends the cancel request and does nothing with the reply or a failure.
        ApiClient.getInstance().cancelUpload(resourceid, new ApiCallback() {
            @Override
            public void onApiResult(int code, String s, ApiResponse apiResponse) {
                apiResponse.getCode();
            }

            @Override
            public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }


    /**
     * Routes by an exact, case-sensitive match on Build.MANUFACTURER. A matched value opens that
     * vendor's permission screen or security app, with the standard app details page as the
     * fallback inside each helper. Any unmatched value goes straight to the app details page.
     */
    public void openPermissionSettings() {
        String manufacturer = Build.MANUFACTURER;
        if ("HUAWEI".equals(manufacturer)) {
            goHuaWeiMainager();
        } else if ("vivo".equals(manufacturer)) {
            goVivoMainager();
        } else if ("OPPO".equals(manufacturer)) {
            goOppoMainager();
        } else if ("Coolpad".equals(manufacturer)) {
            goCoolpadMainager();
        } else if ("Meizu".equals(manufacturer)) {
            getAppDetailSettingIntent(this);
        } else if ("Xiaomi".equals(manufacturer)) {
            goXiaoMiMainager();
        } else if ("samsung".equals(manufacturer)) {
            goSangXinMainager();
        } else {
            goIntentSetting();
        }
    }

    /**
     * Opens the permission manager component named here as an explicit ComponentName. If that
     * component is missing or cannot start, the user sees "跳转失败" and the standard app details page
     * opens instead.
     */
    private void goHuaWeiMainager() {
        try {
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

    /**
     * This manufacturer uses the standard app details page.
     */
    private void goSangXinMainager() {
        //跳转应用详情
        goIntentSetting();
    }

    /**
     * Starts the launcher activity of the named package through doStartApplicationWithPackageName.
     * Nothing happens if the package is not installed.
     */
    private void goOppoMainager() {
        doStartApplicationWithPackageName("com.coloros.safecenter"); // oppo
    }

    /**
     * Starts the launcher activity of the named package. Nothing happens if the package is not
     * installed.
     */
    private void goCoolpadMainager() {
        doStartApplicationWithPackageName("com.yulong.android.security:remote");
    }

    /**
     * Starts the launcher activity of the named package. Nothing happens if the package is not
     * installed.
     */
    private void goVivoMainager() {
        doStartApplicationWithPackageName("com.bairenkeji.icaller");
    }

    private void goMeizuMainager() {
        try {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", "sample.settingpression");
            startActivity(intent);
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            localActivityNotFoundException.printStackTrace();
            goIntentSetting();
        }
    }

    /**
     * Opens the vendor's app permission editor for this app's own package. If that activity is
     * missing, the standard app details page opens instead.
     */
    private void goXiaoMiMainager() {
        try {
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            localIntent.putExtra("extra_pkgname", getPackageName());
            startActivity(localIntent);
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            goIntentSetting();
        }
    }

    /**
     * Opens the system app details page for this package. A failure to start it is only printed,
     * so this is the last fallback in the chain.
     */
    private void goIntentSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * From API 9 on, opens the system app details page for this package. The branch for API 8 and
     * below names the older InstalledAppDetails screen. FLAG_ACTIVITY_NEW_TASK is added in both
     * cases.
     */
    private void getAppDetailSettingIntent(Context context) {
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
     * Looks for ScreenRecordService by its full class name among running services. From API 26
     * getRunningServices lists only the calling app's own services, which still includes this
     * app's recorder.
     */
    private boolean isServiceRunning() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceInfos = am.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : serviceInfos) {
            if ("com.nortetor.ip360.service.ScreenRecordService".equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void doStartApplicationWithPackageName(String packagename) {
        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        // A package that is not installed leaves packageinfo null, and the method returns without
        // opening anything.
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
        // The query returns the package's launcher activities. Only the first one found is
        // started.
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);

        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveinfoList = getPackageManager().queryIntentActivities(resolveIntent, 0);

        // With no launcher activity the method ends silently, without the app details fallback.
        ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            // packagename = 参数packname
            String packageName = resolveinfo.activityInfo.packageName;
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            String className = resolveinfo.activityInfo.name;
            // LAUNCHER Intent
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // An explicit ComponentName is built from the resolved package and class. If it cannot
            // start, the app details page opens instead.
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            // 设置ComponentName参数1:packagename参数2:MainActivity路径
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

}
