/*
 * Shows one dynamic post with its comments and lets the user comment, like, report, delete, or
 * open the attached media. The activity gets the post as a serializable extra and fills a list
 * header with it. Comments load page by page into a RefreshListView through the
 * DynamicCommentAdapter. Every server call answers with a SnapShotBean whose code must be 200, and
 * its data is a JSON string whose own "code" must also be 200 before the result is used. The post,
 * the page number and the comment list are shared across the callbacks. Like and delete results
 * are posted on EventBus as a DynamicBeanItem with the list position the screen was opened with.
 */
package com.nortetor.ip360.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nortetor.ip360.activity.BaseActivity;
import com.nortetor.ip360.activity.PhotoDetailActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.RecordDetailActivity;
import com.nortetor.ip360.bean.DynamicBean;
import com.nortetor.ip360.bean.DynamicCommentBean;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.listener.SoftKeyBoardListener;
import com.nortetor.ip360.utils.AppUtil;
import com.nortetor.ip360.utils.BitmapMerger;
import com.nortetor.ip360.utils.ScreenUtils;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.utils.PrefsHelper;
import com.nortetor.ip360.video.VideoDetail2Activity;
import com.nortetor.ip360.view.RefreshListView;

import app.ui.adapter.DynamicCommentAdapter;
import app.model.DynamicBeanItem;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.config.AppConstants;
import app.toast.AppLog;
import app.toast.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener for the header and input views, and as the pull-to-refresh and
 * load-more listener for the comment list.
 */
public class DynamicDetailActivity extends BaseActivity implements View.OnClickListener,RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener {

    private RefreshListView commentListView;
    private View headView;
    private DynamicCommentAdapter commentAdapter;
    /**
     * Backing list for the adapter, filled by getData. Refresh clears it; each loaded page is
     * appended.
     */
    private List<DynamicCommentBean> comments;
    // 动态头部控件
    private TextView nameText, timeText, contentText, evidenceTimeText, evidenceAddressText,
            evidenceIdText, commentCountText, praiseCountText, evidenceAddressNameText;
    private ImageView headImage, dynamicImage, playIcon, recordIcon;
    private LinearLayout reportLayout, deleteLayout,inputLayout;
    private EditText inputEdit;
    private ImageView praiseIcon;
    private TextView sendButton;
    private RelativeLayout imageLayout;
    /**
     * The stored user id, turned into a String by appending "". It is compared with the post's
     * owner id to choose between the delete and report buttons.
     */
    private String userId;
    /**
     * Index of this post in the list that opened the screen, or -1 when the extra is absent. It is
     * sent back unchanged inside every EventBus item.
     */
    private int position;
    /**
     * 1-based page of comments that the next getData call asks for. Load-more raises it, refresh
     * resets it to 1, and a failed later page lowers it again.
     */
    private int page = 1;
    /**
     * Starts as the intent extra. A successful loadDynamic replaces it with a new object from the
     * server, and later like, delete and report calls then use that object.
     */
    private DynamicBean dynamic;
    // 举报弹框
    private PopupWindow reportPopup;
    private View popupView, cancelView;
    private ListView reportListView;
    private ArrayAdapter<String> reportAdapter;
    private View decorView;
    /**
     * A value of 1 makes each successful comment load open the keyboard after a delay. The
     * keyboard-closed callback sets it to 0.
     */
    private int commentFlag;
    /**
     * Request code for CommentDetailActivity. A result code of 1 coming back with it triggers a
     * full refresh.
     */
    private final int commentRequestCode = 100;

    @Override
    public void initData() {

        // Reads the stored user id. Appending "" makes the value a String even when the stored
        // value is a number or null.
        userId = PrefsHelper.getValue(this, "IP360_user_key", "userId", 2) + "";
        comments = new ArrayList<>();
        // The "dynamicBean" extra must be present. initView and getData read fields from it
        // without a null check.
        dynamic = (DynamicBean) getIntent().getSerializableExtra("dynamicBean");
        position = getIntent().getIntExtra("position", -1);
        // Defaults to 0 when the caller did not come from the comment entry, so the keyboard is
        // not opened automatically.
        commentFlag = getIntent().getIntExtra("commentFlag", 0);
        AppLog.error("弹出="+commentFlag);

        // The adapter wraps the same list that getData fills later. initView attaches it to the
        // list view, so this method must run before initView.
        commentAdapter = new DynamicCommentAdapter(this, comments);

        // Starts loading page 1 of the comments right away, before the header views are filled in.
        getData();

    }

    @Override
    public void initView() {

        // The post details live in an inflated header view, not in the activity layout, so they
        // scroll together with the comments.
        headView = LayoutInflater.from(this).inflate(R.layout.headview_comment, null);

        commentListView = findViewById(R.id.comment_listview);
        // The header is added before setAdapter. This header, plus whatever row the
        // RefreshListView puts first, is the reason item clicks are offset by 2 further down.
        commentListView.addHeaderView(headView);
        commentListView.setAdapter(commentAdapter);
        commentListView.setOnRefreshListener(this);
        commentListView.setOnLoadListener(this);
        commentListView.setOnLoad(true);
        commentListView.setOnRefresh(true);

        nameText = headView.findViewById(R.id.dynamic_detail_head_name);
        nameText.setOnClickListener(this);
        timeText = headView.findViewById(R.id.dynamic_detail_head_time);
        contentText = headView.findViewById(R.id.dynamic_detail_content);
        evidenceTimeText = headView.findViewById(R.id.dynamic_detail_evidence_time);
        evidenceAddressText = headView.findViewById(R.id.dynamic_detail_evidence_address);
        evidenceIdText = headView.findViewById(R.id.dynamic_detail_evidence_id);
        commentCountText = headView.findViewById(R.id.dynamic_detail_tv_comment);
        praiseCountText = headView.findViewById(R.id.dynamic_detail_tv_praise);
        headImage = headView.findViewById(R.id.dynamic_detail_head_img);
        headImage.setOnClickListener(this);
        dynamicImage = headView.findViewById(R.id.dynamic_detail_img);
        playIcon = headView.findViewById(R.id.dynamic_detail_play);
        evidenceAddressNameText = headView.findViewById(R.id.dynamic_detail_evidence_address_name);

        imageLayout = headView.findViewById(R.id.dynamic_detail_img_rl);
        imageLayout.setOnClickListener(this);

        reportLayout = headView.findViewById(R.id.dynamic_detail_report);
        reportLayout.setOnClickListener(this);
        deleteLayout = headView.findViewById(R.id.dynamic_detail_delete);
        deleteLayout.setOnClickListener(this);
        // For the author's own post the report button is hidden and the delete button is shown.
        // For anyone else the layout's default visibility stays as it is.
        if (userId.equals(dynamic.getUserId())) {

            deleteLayout.setVisibility(View.VISIBLE);
            reportLayout.setVisibility(View.GONE);

        }
        recordIcon = headView.findViewById(R.id.dynamic_detail_record);

        Glide.with(this).asBitmap().load(dynamic.getHeadPortraitPath())
                .apply((new RequestOptions().placeholder(R.drawable.head_bg)))
                .into(headImage);

        inputLayout = findViewById(R.id.activity_account_input_ll);
        inputEdit = findViewById(R.id.activity_account_input_et);
        inputEdit.setOnClickListener(this);
        praiseIcon = findViewById(R.id.activity_account_input_praise);
        praiseIcon.setOnClickListener(this);
        sendButton = findViewById(R.id.activity_account_input_send);
        // Sends a top-level comment with the trimmed text. Type 1 and empty parent and target ids
        // mean the comment replies to the post, not to another comment. Whitespace-only input
        // shows a toast and sends nothing.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (StringUtils.isEmpty(inputEdit.getText().toString().trim())) {

                    ToastUtil.showShort(DynamicDetailActivity.this, "内容不能为空");

                } else {

                    sendComment(dynamic.getDynamicId(), 1, "", "", inputEdit.getText().toString().trim());

                }

            }
        });

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Swaps the like icon and the send button. Any text, even a single space, shows send,
            // and an empty box shows the like icon. For example, typing "a" hides the like icon,
            // and deleting it brings the icon back.
            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() > 0) {
                    praiseIcon.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                } else {
                    praiseIcon.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                }

            }
        });
        // Registers for keyboard open and close events. Each callback resets the input row's
        // visibility, focus, text and buttons.
        SoftKeyBoardListener.setOnSoftKeyBoardChangeListener(this, new SoftKeyBoardListener.SoftKeyBoardChangeListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {

                // On API 19 and below the input row gets its padding changed by hand, because the
                // window may not resize around the keyboard there.
                if (Build.VERSION.SDK_INT<=19){
                    int padding = AppUtil.dp2px(5);
                    inputLayout.setPadding(padding, padding, padding, padding);

                }
                // Clears both the focus and any typed text, then forces the like icon back. The
                // text watcher would do the same for an empty box, but the explicit calls keep the
                // state right even if no text change fires.
                inputEdit.clearFocus();
                inputEdit.setText("");
                praiseIcon.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.GONE);
                AppLog.error("弹出hide="+commentFlag);


            }

            @Override
            public void onSoftKeyboardClosed(int bottomMarginHeight) {

                inputLayout.setVisibility(View.VISIBLE);
                inputEdit.requestFocus();



                if (Build.VERSION.SDK_INT<=19){
                    int padding = AppUtil.dp2px(5);
                    // Adds the measured keyboard height to the bottom padding so the input row
                    // sits above the keyboard. For example, 5dp at density 2 is 10px, and an 820px
                    // keyboard gives 830px of bottom padding.
                    inputLayout.setPadding(padding, padding, padding, padding + getKeyboardHeight());

                }
                praiseIcon.setVisibility(View.GONE);
                sendButton.setVisibility(View.VISIBLE);
                // Sets the flag to 0 so later comment reloads do not open the keyboard again.
                commentFlag = 0;
                AppLog.error("弹出show="+commentFlag);

            }
        });

        initReportPopup();

        nameText.setText(dynamic.getNickname());
        timeText.setText(dynamic.getPubDate());
        contentText.setText(dynamic.getContent());
        evidenceTimeText.setText(dynamic.getSourceFileDate());
        evidenceAddressText.setText(dynamic.getSourceLocation());
        evidenceIdText.setText(dynamic.getSourceTxId());
        // Counts are shown straight from the bean. After a refresh loadDynamic rewrites these two
        // texts, and a like rewrites the praise text.
        commentCountText.setText("评论 " + dynamic.getCommentNumber());
        praiseCountText.setText("点赞 " + dynamic.getPraiseNumber());
        // An isLike value of exactly 1 means liked. Any other value is drawn as not liked.
        if (dynamic.getIsLike() == 1) {
            praiseCountText.setTextColor(getResources().getColor(R.color.text_color_red));
            praiseIcon.setImageResource(R.drawable.praise);
        } else {
            praiseCountText.setTextColor(getResources().getColor(R.color.text_color));
            praiseIcon.setImageResource(R.drawable.praise_nor);
        }

        // File type 2 is an image, 3 is audio and 4 is video. Any other type leaves the three
        // media views in their layout state.
        if (dynamic.getFileDataType() == 2) {
            // 图片

            playIcon.setVisibility(View.GONE);
            dynamicImage.setVisibility(View.VISIBLE);
            recordIcon.setVisibility(View.GONE);

            // The image is loaded as a Bitmap into a custom target without disk caching, so its
            // size can drive the view width.
            Glide.with(this).asBitmap().load(dynamic.getSourceFilePath())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.dynamic_graybg)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                            double width = resource.getWidth();
                            double height = resource.getHeight();

                            // Width over height gives the aspect ratio. An 800x600 bitmap gives
                            // 1.333.
                            double scale = width/height;

                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dynamicImage.getLayoutParams();
                            // Keeps the view 160dp tall and scales the width by the ratio. At
                            // density 2, 160dp is 320px, so an 800x600 image gets a width of
                            // 426px.
                            params.width = (int) (scale * (ScreenUtils.dpToPx(DynamicDetailActivity.this, 160.0F)));
                            dynamicImage.setLayoutParams(params);

                            Matrix matrix = new Matrix();
                            // The factor scales the bitmap's height to exactly 160dp. For 600px
                            // high at density 2, the factor is 320/600, about 0.533, and the copy
                            // made below is about 426x320.
                            float scaleWidth =
                                    (float) ScreenUtils.dpToPx(DynamicDetailActivity.this, 160.0F) / resource.getHeight();
                            AppLog.debug("比例", "压缩之后=====" + scaleWidth);
                            matrix.setScale(scaleWidth, scaleWidth);
                            dynamicImage.setImageBitmap(
                                    Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true));


                        }
                    });

        } else if (dynamic.getFileDataType() == 3) {
            // 音频

            playIcon.setVisibility(View.GONE);
            dynamicImage.setVisibility(View.GONE);
            recordIcon.setVisibility(View.VISIBLE);

        } else if (dynamic.getFileDataType() == 4) {
            // 视频

            playIcon.setVisibility(View.VISIBLE);
            dynamicImage.setVisibility(View.VISIBLE);
            recordIcon.setVisibility(View.GONE);
            // The video thumbnail is cached as a file named from the post id plus the publish
            // date, so reopening the same post reuses the file.
            File shotFile = new File(AppConstants.DYNAMIC_DIR + "/" + dynamic.getDynamicId() + dynamic.getPubDate() + "shot.jpg");
            // The thumbnail file is made only when it is missing. Glide then loads it from disk.
            if (!shotFile.exists()) {

                BitmapMerger.saveVideoShot(shotFile, dynamic.getSourceFilePath());

            }
            Glide.with(this).load(shotFile).apply(new
                    RequestOptions().centerCrop())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                            // A Drawable has no bitmap, so its minimum width and height serve as
                            // the size for the same 160dp-high width calculation used for images.
                            double width = resource.getMinimumWidth();
                            double height = resource.getMinimumHeight();

                            double scale = width/height;

                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dynamicImage.getLayoutParams();
                            params.width = (int) (scale * (ScreenUtils.dpToPx(DynamicDetailActivity.this, 160.0F)));
                            dynamicImage.setLayoutParams(params);

                            // Stores the source path as the tag on the name view.
                            nameText.setTag(dynamic.getSourceFilePath());
                            dynamicImage.setImageDrawable(resource);
                        }
                    });
        }

        // A non-empty source URL replaces the location. The label and the value both switch, so
        // the location set a few lines up is overwritten.
        if (!StringUtils.isEmpty(dynamic.getSourceUrl())) {
            evidenceAddressNameText.setText("取证URL:　      ");
            evidenceAddressText.setText(dynamic.getSourceUrl());
        } else {
            evidenceAddressNameText.setText("取证地点:　     ");
            evidenceAddressText.setText(dynamic.getSourceLocation());
        }

        // Hides the text view for blank content so an empty line does not take up space.
        if (StringUtils.isBlank(dynamic.getContent())){

            contentText.setVisibility(View.GONE);

        }else {

            contentText.setVisibility(View.VISIBLE);

        }

        commentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Rows 0 and 1 are not comments, so clicks on them are ignored. Row i maps to
                // comments[i-2], so row 2 opens the first comment.
                if (i<2){
                    return;
                }

                Intent intent = new Intent(DynamicDetailActivity.this,CommentDetailActivity.class);
                intent.putExtra("commentBean",(Serializable)comments.get(i-2));
                // Opened for a result so that a change made on the comment detail screen can
                // trigger a refresh here.
                startActivityForResult(intent,commentRequestCode);

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result code 1 from the comment detail screen reloads page 1 and the post counts.
        // Other results are passed on unchanged.
        if (requestCode == commentRequestCode && resultCode==1){

            toRefresh();

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {

        // The cancel view of the report popup is also routed here, because initReportPopup
        // registers this activity as its click listener.
        switch (view.getId()) {
            case R.id.dynamic_detail_head_name:
            case R.id.dynamic_detail_head_img:
                // 跳转到动态个人页

                Intent intent = new Intent(DynamicDetailActivity.this,PersonnelDynamicPage.class);
                intent.putExtra("nickname",dynamic.getNickname());
                intent.putExtra("dynamicUserId",dynamic.getUserId());
                startActivity(intent);

                break;
            case R.id.dynamic_detail_report:

                // The report reasons are kept in shared static arrays and fetched only when either
                // array is empty. After the first fetch, later opens reuse them.
                if (ValidateUtils.isEmptyArray(AppConstants.REPORT_REASON_NAMES) || ValidateUtils.isEmptyIntArray(AppConstants.REPORT_REASON_IDS)) {
                    // 查询举报原因

                    ApiClient.getInstance().getReportReasons(new ApiCallback() {
                        @Override
                        public void onApiResult(int errorCode, String message, ApiResponse response) {

                            SnapShotBean snapShotBean = (SnapShotBean) response;

                            if (snapShotBean.getCode() == 200) {

                                JSONObject object = JSON.parseObject(snapShotBean.getData());

                                if (object.getIntValue("code") == 200) {

                                    JSONArray array = object.getJSONArray("datas");

                                    // Both arrays get one extra slot for a closing entry. If the
                                    // server returns 3 reasons, the arrays hold 4 items: indices 0
                                    // to 2 are reasons and index 3 is the closing entry.
                                    AppConstants.REPORT_REASON_IDS = new int[array.size() + 1];
                                    AppConstants.REPORT_REASON_NAMES = new String[array.size() + 1];
                                    for (int i = 0; i < array.size(); i++) {

                                        AppConstants.REPORT_REASON_IDS[i] = ((JSONObject) array.get(i)).getIntValue("id");
                                        AppConstants.REPORT_REASON_NAMES[i] = ((JSONObject) array.get(i)).getString("illegalName");

                                    }

                                    // The last slot has id 0 and a closing label. The popup's item
                                    // click treats that last position as "close without
                                    // reporting".
                                    AppConstants.REPORT_REASON_IDS[array.size()] = 0;
                                    AppConstants.REPORT_REASON_NAMES[array.size()] = "完成";

                                    reportAdapter = new ArrayAdapter<>(DynamicDetailActivity.this, R.layout.simple_listview_item, AppConstants.REPORT_REASON_NAMES);
                                    reportListView.setAdapter(reportAdapter);

                                    // The popup is shown only after the adapter is set, so it
                                    // never opens with an empty or old list.
                                    reportPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);

                                } else {

                                    ToastUtil.showShort(DynamicDetailActivity.this, object.getString("msg"));

                                }

                            } else {

                                ToastUtil.showShort(DynamicDetailActivity.this, snapShotBean.getMessage());

                            }

                        }

                        @Override
                        public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            // Only a transport failure reaches this branch. A server-side refusal
                            // comes through onApiResult with a code other than 200.
                            ToastUtil.showShort(DynamicDetailActivity.this, "获取举报原因失败");
                        }
                    });

                } else {

                    reportAdapter = new ArrayAdapter<>(this, R.layout.simple_listview_item, AppConstants.REPORT_REASON_NAMES);
                    reportListView.setAdapter(reportAdapter);

                    reportPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);

                }
                break;

            case R.id.dynamic_detail_img_rl:
                // Each media type opens its own viewer with the same source path under "url".
                // Other types do nothing.
                if (dynamic.getFileDataType() == 2) {
                    // 图片

                    Intent intent1 = new Intent(this, PhotoDetailActivity.class);
                    intent1.putExtra("url", dynamic.getSourceFilePath());
                    startActivity(intent1);

                } else if (dynamic.getFileDataType() == 3) {
                    // 音频

                    Intent intent2 = new Intent(this, RecordDetailActivity.class);
                    intent2.putExtra("url", dynamic.getSourceFilePath());
                    startActivity(intent2);

                } else if (dynamic.getFileDataType() == 4) {
                    // 视频

                    Intent intent3 = new Intent(this, VideoDetail2Activity.class);
                    intent3.putExtra("url", dynamic.getSourceFilePath());
                    startActivity(intent3);

                }
                break;
            // Deletion closes the screen only after the server confirms it. See deleteDynamic.
            case R.id.dynamic_detail_delete:
                // 删除动态

                deleteDynamic(dynamic.getDynamicId());

                break;
            case R.id.activity_account_input_et:
                // Tapping the input box opens the keyboard by hand, in addition to its normal
                // focus behaviour.
                showInputMethod();
                break;
            case R.id.activity_account_input_praise:

                // The target state is worked out before the request and captured for the callback,
                // so the bean and icon change only if the server accepts it. For example, isLike 1
                // sends 0, and any other value sends 1.
                final int newLikeState = dynamic.getIsLike() == 1 ? 0 : 1;
                ApiClient.getInstance().likeDynamic(dynamic.getDynamicId(), newLikeState, new ApiCallback() {
                    @Override
                    public void onApiResult(int errorCode, String message, ApiResponse response) {

                        SnapShotBean snapShotBean = (SnapShotBean) response;

                        if (snapShotBean.getCode() == 200) {

                            JSONObject object = JSON.parseObject(snapShotBean.getData());

                            if (object.getIntValue("code") == 200) {

                                dynamic.setIsLike(newLikeState);

                                // The count is changed locally by one instead of being reloaded.
                                // With 5 likes, a like shows 6 and an unlike of that 6 shows 5.
                                if (newLikeState == 1) {
                                    // 点赞

                                    dynamic.setPraiseNumber(dynamic.getPraiseNumber() + 1);
                                    praiseCountText.setTextColor(getResources().getColor(R.color.text_color_red));
                                    praiseIcon.setImageResource(R.drawable.praise);

                                } else {
                                    // 取消点赞

                                    dynamic.setPraiseNumber(dynamic.getPraiseNumber() - 1);
                                    praiseCountText.setTextColor(getResources().getColor(R.color.text_color));
                                    praiseIcon.setImageResource(R.drawable.praise_nor);
                                }

                                praiseCountText.setText("点赞 " + dynamic.getPraiseNumber());

                                // Sends the updated bean and the original list position on
                                // EventBus. The flag is left unset here; the delete event sets it
                                // to 1.
                                DynamicBeanItem beanItem = new DynamicBeanItem();
                                beanItem.setBean(dynamic);
                                beanItem.setPosition(position);
                                EventBus.getDefault().post(beanItem);

                            } else {

                                ToastUtil.showShort(DynamicDetailActivity.this, object.getString("msg"));

                            }


                        } else {

                            ToastUtil.showShort(DynamicDetailActivity.this, snapShotBean.getMessage());

                        }


                    }

                    // Like failures are silent: no toast, and the state stays unchanged.
                    @Override
                    public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    }
                });
                break;
            case R.id.popup_reportreason_view_cancle:
                // The popup is dismissed only if it is showing, so a repeated click does nothing.
                if (reportPopup.isShowing()) {
                    reportPopup.dismiss();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void toOnLoad() {
        // Asks for the next page. The callbacks of getData lower the page again if that page
        // fails.
        page++;
        getData();
    }

    @Override
    public void toRefresh() {
        page = 1;
        // Clears the list before page 1 is fetched, so the refreshed page replaces the old rows
        // and is not appended to them.
        comments.clear();
        // Resets the load-more footer, which an earlier empty page may have marked as complete.
        commentListView.setLoadStart("查看更多");
        getData();
        // Reloads the post itself as well, so the comment and like counts in the header match the
        // server.
        loadDynamic(dynamic.getDynamicId());
    }

    @Override
    public int setLayout() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    public String setTitle() {
        return "动态";
    }


    /**
     * Posts a comment and, on success, refreshes the whole list so the new comment appears. The
     * progress dialog is hidden on every path, including transport failure.
     */
    private void sendComment(String dynamicId, int commentsType, String pid, String toCommentId, String comment) {

        showProgress("正在发送");

        ApiClient.getInstance().postComment(dynamicId, commentsType, pid, toCommentId, comment,
                new ApiCallback() {
                    @Override
                    public void onApiResult(int errorCode, String message, ApiResponse response) {

                        hideProgress();

                        SnapShotBean snapShotBean = (SnapShotBean) response;

                        if (snapShotBean.getCode() == 200) {

                            JSONObject object = JSON.parseObject(snapShotBean.getData());

                            if (object.getIntValue("code") == 200) {

                                // The input is not cleared here. It is cleared when the keyboard
                                // callback resets the input row.
                                toRefresh();

                            } else {
                                ToastUtil.showShort(DynamicDetailActivity.this, object.getString("msg"));

                            }


                        } else {

                            ToastUtil.showShort(DynamicDetailActivity.this, snapShotBean.getMessage());

                        }


                    }

                    @Override
                    public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        hideProgress();
                        ToastUtil.showShort(DynamicDetailActivity.this, "发送失败");
                    }
                });

    }

    /**
     * Deletes the post on the server. On success it posts a flag-1 EventBus item with the bean and
     * position, then finishes the activity. Failures show a server message or stay silent.
     */
    private void deleteDynamic(String dynamicId) {

        ApiClient.getInstance().deleteDynamic(dynamicId, new ApiCallback() {
            @Override
            public void onApiResult(int errorCode, String message, ApiResponse response) {

                SnapShotBean snapShotBean = (SnapShotBean) response;

                if (snapShotBean.getCode() == 200) {

                    JSONObject object = JSON.parseObject(snapShotBean.getData());

                    if (object.getIntValue("code") == 200) {

                        // Flag 1 marks the event as a deletion, set apart from like updates, which
                        // leave the flag unset.
                        DynamicBeanItem beanItem = new DynamicBeanItem();
                        beanItem.setFlag(1);
                        beanItem.setBean(dynamic);
                        beanItem.setPosition(position);
                        EventBus.getDefault().post(beanItem);
                        finish();

                    } else {

                        ToastUtil.showShort(DynamicDetailActivity.this, object.getString("msg"));

                    }

                } else {

                    ToastUtil.showShort(DynamicDetailActivity.this, snapShotBean.getMessage());

                }

            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }

    /**
     * Fetches the latest copy of the post and refreshes only the two count texts. Other header
     * fields keep the values from the intent bean.
     */
    private void loadDynamic(String dynamicId) {

        ApiClient.getInstance().getDynamicDetail(dynamicId, new ApiCallback() {
            @Override
            public void onApiResult(int errorCode, String message, ApiResponse response) {

                SnapShotBean snapShotBean = (SnapShotBean) response;

                if (snapShotBean.getCode() == 200) {

                    JSONObject object = JSON.parseObject(snapShotBean.getData());

                    if (object.getIntValue("code") == 200) {

                        // Replaces the whole bean. Later likes, reports and deletes use the
                        // server's isLike, counts and id from this object.
                        dynamic = JSON.parseObject(object.getString("datas"), DynamicBean.class);

                        commentCountText.setText("评论 " + dynamic.getCommentNumber());
                        praiseCountText.setText("点赞 " + dynamic.getPraiseNumber());

                    } else {

                        ToastUtil.showShort(DynamicDetailActivity.this, object.getString("msg"));

                    }

                } else {

                    ToastUtil.showShort(DynamicDetailActivity.this, snapShotBean.getMessage());

                }

            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }

    /**
     * 获取键盘的高度
     */
    private int getKeyboardHeight() {
        // The visible frame ends at the top of the keyboard, so screen height minus its bottom
        // gives the keyboard height. With a 1920px screen and a frame bottom of 1100, the result
        // is 820px.
        Rect r = new Rect();
        decorView = getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(r);
        int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
        return screenHeight - r.bottom;
    }

    /**
     * Builds the report popup once. Its list adapter is set later, each time the report button
     * fills it with the reason names.
     */
    private void initReportPopup() {

        LayoutInflater inflater = LayoutInflater.from(this);
        popupView = inflater.inflate(R.layout.popup_reportreason, null);

        reportListView = popupView.findViewById(R.id.popup_reportreason_lv);
        cancelView = popupView.findViewById(R.id.popup_reportreason_view_cancle);
        cancelView.setOnClickListener(this);

        // The popup fills the window, so the layout's own cancel area can cover the space around
        // the list.
        reportPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        reportListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Every tap on an item dismisses the popup first, including a tap on the closing
                // entry.
                reportPopup.dismiss();
                // Only positions before the last one are real reasons. With 4 items, positions 0
                // to 2 send a report and position 3 just closes.
                if (position < AppConstants.REPORT_REASON_IDS.length - 1) {

                    reportDynamic(dynamic.getDynamicId(), AppConstants.REPORT_REASON_IDS[position]);

                }

            }
        });
    }


    private void reportDynamic(String dynamicId, int reportReasonId) {

        // The reason id is sent as a String, with an empty third argument.
        ApiClient.getInstance().reportDynamic(dynamicId, reportReasonId + "", "", new ApiCallback() {
            @Override
            public void onApiResult(int errorCode, String message, ApiResponse response) {
                SnapShotBean snapShotBean = (SnapShotBean) response;

                if (snapShotBean.getCode() == 200) {

                    JSONObject object = JSON.parseObject(snapShotBean.getData());

                    if (object.getIntValue("code") == 200) {

                        ToastUtil.showShort(DynamicDetailActivity.this, "举报成功");

                    } else {

                        ToastUtil.showShort(DynamicDetailActivity.this, object.getString("msg"));

                    }

                } else {

                    ToastUtil.showShort(DynamicDetailActivity.this, snapShotBean.getMessage());

                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                ToastUtil.showShort(DynamicDetailActivity.this, "举报失败");
            }
        });

    }

    /**
     * Asks the input method to show for the input box, then toggles it with HIDE_NOT_ALWAYS. Both
     * calls run on each invocation.
     */
    private void showInputMethod() {

        //设置弹出键盘
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(inputEdit, 0);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }


    /**
     * Loads one page of 10 comments for the current page number and appends them to the list. It
     * ends the refresh and load indicators, and rolls the page back on failure so the next
     * load-more asks for the same page again.
     */
    private void getData() {

        showProgress("正在加载");

        // The empty second argument is passed as is, and 10 is the page size.
        ApiClient.getInstance().getDynamicComments(dynamic.getDynamicId(), "", page, 10,
                new ApiCallback() {
                    @Override
                    public void onApiResult(int errorCode, String message, ApiResponse response) {


                        // Page 1 comes from the first load or a refresh, so both indicators are
                        // stopped. Later pages only stop the load indicator.
                        if (page == 1) {
                            commentListView.finishRefresh();
                            commentListView.finishLoad();
                        } else {
                            commentListView.finishLoad();
                        }

                        hideProgress();

                        SnapShotBean snapShotBean = (SnapShotBean) response;

                        if (snapShotBean.getCode() == 200) {

                            JSONObject object = JSON.parseObject(snapShotBean.getData());

                            if (object.getIntValue("code") == 200) {

                                List<DynamicCommentBean> datas = JSON.parseArray(object.getString("datas"), DynamicCommentBean.class);

                                // A non-empty page is appended. An empty page marks the footer
                                // complete, but only when earlier comments exist, so a post with
                                // no comments keeps its default footer.
                                if (!ValidateUtils.isEmptyList(datas)) {

                                    comments.addAll(datas);

                                } else {

                                    if (comments.size()!=0&&comments.size()!=0) {

                                        commentListView.setLoadComplete("没有更多数据了");

                                    }

                                }
                                // Passes the shared list to the adapter after every successful
                                // response, including an empty page.
                                commentAdapter.updateComments(comments);

                                AppLog.error("==========弹出键盘"+commentFlag);

                                // 从评论入口进入时延迟弹出键盘
                                if (commentFlag==1){

                                    // Uses commentFlag as the message code, which is 1 here and so
                                    // matches the handler's check. The 500ms delay lets the list
                                    // and layout settle before the keyboard opens.
                                    handler.sendEmptyMessageDelayed(commentFlag,500);

                                }



                            } else {
                                // A rejected later page lowers the counter so a retry asks for the
                                // same page. For example, a failed page 3 sets the counter back to
                                // 2, and the next load-more asks for 3 again.
                                if (page > 1) page--;
                                ToastUtil.showShort(DynamicDetailActivity.this, object.getString("msg"));

                            }


                        } else {

                            if (page > 1) page--;
                            ToastUtil.showShort(DynamicDetailActivity.this, snapShotBean.getMessage());

                        }


                    }

                    @Override
                    public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Page 1 is never lowered, so refresh always starts from 1. Later pages
                        // step back by one, just as in the rejected-response branches above.
                        if (page == 1) {
                            commentListView.finishRefresh();
                            commentListView.finishLoad();
                        } else {
                            commentListView.finishLoad();
                            page--;
                        }
                        hideProgress();
                        ToastUtil.showShort(DynamicDetailActivity.this, "加载失败");
                    }
                });


    }

    /**
     * Created while the activity is being built, so its messages run on the main thread where
     * views may be touched.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {

            // Only message code 1, sent from getData when the activity was opened from the comment
            // entry, opens the keyboard.
            if (msg.what==1){
                showInputMethod();
            }

            super.handleMessage(msg);
        }
    };
}
