/*
 * Shows one comment as a header above a paged list of its replies, and lets the user reply, report
 * or delete. initData reads the comment bean from the launching intent and builds the adapter and
 * its action listener. initView then binds the header, starts the first page load and wires up the
 * input bar. Reply, report and delete targets are kept in fields: header clicks and adapter
 * callbacks set them, and the send button, the reason list and the delete calls read them later.
 * Each server reply counts as success only when the wrapper code and the parsed inner JSON "code"
 * are both 200.
 */
package com.nortetor.ip360.activity.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.nortetor.ip360.activity.BaseActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.bean.DynamicCommentBean;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.listener.SoftKeyBoardListener;
import com.nortetor.ip360.utils.AppUtil;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.view.ImageViewCircle;
import com.nortetor.ip360.view.RefreshListView;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.config.AppConstants;
import app.toast.ToastUtil;
import app.ui.adapter.CommentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class CommentDetailActivity extends BaseActivity implements View.OnClickListener, RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener {

    private View headerView;
    private TextView contentView;
    private TextView nameView;
    private ImageViewCircle headImageView;
    private TextView timeView;
    private TextView titleView;
    /**
     * One-based page number for reply loading. Load-more increments it, refresh resets it to 1,
     * and a failed later page rolls it back.
     */
    private int page = 1;

    private List<DynamicCommentBean> commentList;
    private RefreshListView listView;
    private CommentAdapter commentAdapter;

    private LinearLayout reportLayout;
    private LinearLayout deleteLayout;

    private DynamicCommentBean comment;
    private String userId;

    private EditText inputEdit;
    private TextView sendView;
    private String dynamicId;
    /**
     * Reply state read by the send button: comment type, parent comment id and target comment id.
     * Type 2 with a null target id means a reply straight to the header comment. The adapter's
     * onReply overwrites these fields and also the dynamic id.
     */
    private int commentsType = 2;
    private String parentCommentId; // 评论上级评论id
    private String toCommentId; //要评论的评论id
    private String draftText;
    private LinearLayout inputLayout;
    private View decorView;

    private CommentAdapter.CommentActionListener commentListener;

    private PopupWindow reportPopup; //举报理由选择框
    private View popupView; //举报理由选择视图
    private View popupCancelView; //取消按钮
    private ListView reportListView; //举报理由
    private ArrayAdapter<String> reasonAdapter; //举报理由Adapter
    private String reportCommentId; //被举报评论的ID
    private String reportDynamicId; //被举报评论所属动态的ID

    /**
     * initView reads the comment bean and the adapter set here, so this setup has to be done
     * before the views are bound.
     */
    @Override
    public void initData() {
        // The stored user id is concatenated into a String so that initView can compare it with
        // the bean's user id using equals.
        userId = SpUtils.getParam(this, "IP360_user_key", "userId", 2) + "";
        commentList = new ArrayList<>();
        comment = (DynamicCommentBean)getIntent().getSerializableExtra("commentBean");
        if(comment != null) {
            dynamicId = comment.getDynamicId();
        }
        // The parent id starts as the header comment's id, so text sent before any reply row is
        // chosen answers the header comment.
        parentCommentId = comment.getId();
        commentAdapter = new CommentAdapter(this, commentList, userId);
        // onReply points the input bar at a reply row and opens the keyboard. onReport stores the
        // report target, then opens the reason popup. onDelete deletes a reply by its list
        // position.
        commentListener = new CommentAdapter.CommentActionListener() {
            @Override
            public void onReply(String dyId, int comType, String comPid, String toComId, String nickName) {
                dynamicId = dyId;
                parentCommentId = comPid;
                toCommentId = toComId;
                commentsType = comType;
                inputEdit.setHint("回复 "+ nickName + "：");
                showInputMethod(); //弹出输入法
            }

            @Override
            public void onReport(String commentId, String reportDyId) {
                reportCommentId = commentId;
                reportDynamicId = reportDyId;
                showReportPopup();
            }

            @Override
            public void onDelete(int position, String dyId, String comPid) {
                removeComment(position, dyId, comPid);
            }
        };
        commentAdapter.setListener(commentListener);
    }

    @Override
    public void initView() {
        // The header is inflated without a parent and added as the list's header view, so it
        // scrolls together with the replies.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_comment_detail, null);
        titleView = headerView.findViewById(R.id.comment_detail_all);
        titleView.setText("");
        nameView = headerView.findViewById(R.id.comment_detail_head_name);
        nameView.setText(comment.getNickname());
        nameView.setOnClickListener(this);
        headImageView = headerView.findViewById(R.id.comment_detail_head_img);
        headImageView.setOnClickListener(this);
        //添加图片
        Glide.with(CommentDetailActivity.this).asBitmap()
                .load(comment.getHeadPortraitPath())
                .placeholder(R.drawable.head_bg)
                .into(headImageView);
        contentView = headerView.findViewById(R.id.comment_detail_head_content);
        contentView.setOnClickListener(this);
        contentView.setText(comment.getContent());
        timeView = headerView.findViewById(R.id.comment_detail_time);
        timeView.setText(comment.getCreateTime());
        reportLayout = headerView.findViewById(R.id.comment_detail_report);
        reportLayout.setOnClickListener(this);
        deleteLayout = headerView.findViewById(R.id.comment_detail_delete);
        deleteLayout.setOnClickListener(this);
        // When the signed-in user wrote the header comment, report is hidden and delete is shown.
        // Otherwise both keep their layout visibility.
        if(userId.equals(comment.getUserId())) {
            reportLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.VISIBLE);
        }

        listView = findViewById(R.id.comment_detail_listview);
        listView.addHeaderView(headerView);
        listView.setAdapter(commentAdapter);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        // Pull-to-refresh and load-more are both enabled, and the reason popup is built, before
        // getData asks for page 1.
        listView.setOnLoad(true);
        listView.setOnRefresh(true);
        initReportPopup();
        getData();

        inputLayout = findViewById(R.id.activity_account_input_ll);
        inputEdit = findViewById(R.id.activity_account_input_et);
        inputEdit.setOnClickListener(this);
        inputEdit.setHint("回复 "+ comment.getNickname() + "：");
        sendView = findViewById(R.id.activity_account_input_send);
        // Sends the trimmed text with the current reply fields. Text that is empty after trimming
        // is refused with a toast and no request is made.
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtils.isEmpty(inputEdit.getText().toString().trim())) {
                    ToastUtil.showLong(CommentDetailActivity.this, "内容不能为空");
                    return;
                }
                sendComment(dynamicId, commentsType, parentCommentId, toCommentId, inputEdit.getText().toString().trim());
            }
        });
        //监听键盘打开关闭事件
        SoftKeyBoardListener.setOnSoftKeyBoardChangeListener(CommentDetailActivity.this, new SoftKeyBoardListener.SoftKeyBoardChangeListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {
                if (Build.VERSION.SDK_INT <= 19) {
                    inputLayout.setPadding(AppUtil.dp2px(5), AppUtil.dp2px(5), AppUtil.dp2px(5), AppUtil.dp2px(5));
                }
                inputEdit.clearFocus();
                inputEdit.setText("");
            }

            @Override
            public void onSoftKeyboardClosed(int keyboardHeight) {
                inputLayout.setVisibility(View.VISIBLE);
                inputEdit.requestFocus();
                if (Build.VERSION.SDK_INT <= 19) {
                    int padding = AppUtil.dp2px(5);
                    inputLayout.setPadding(padding, padding, padding, padding + getKeyboardHeight());
                }
            }
        });
    }

    /**
     * The title uses the reply count stored in the bean, not the number of rows loaded so far.
     */
    @Override
    public String setTitle() {
        return comment.getCommentNumber() + "条回复";
    }

    @Override
    public int setLayout() {
        return R.layout.activity_comment_detail;
    }

    /**
     * Handles clicks on the header views and on the popup's cancel button, which initReportPopup
     * registers with this listener.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent toPersonnelPage;
        switch (v.getId()) {
            // The name and the avatar both open the author's dynamic page, passing the nickname
            // and the user id.
            case R.id.comment_detail_head_name:
            case R.id.comment_detail_head_img:
                toPersonnelPage = new Intent(CommentDetailActivity.this, PersonnelDynamicPage.class);
                toPersonnelPage.putExtra("nickname", comment.getNickname());
                toPersonnelPage.putExtra("dynamicUserId", comment.getUserId());
                startActivity(toPersonnelPage);
                break;
            // Tapping the header content points the reply back at the header comment: type 2,
            // parent set to its id, no target id. It also resets the hint and opens the keyboard.
            case R.id.comment_detail_head_content:
                dynamicId = comment == null ? dynamicId : comment.getDynamicId();
                parentCommentId = comment.getId();
                toCommentId = null;
                commentsType = 2;
                inputEdit.setHint("回复 "+ comment.getNickname() + "：");
                showInputMethod();
                break;
            // Reports the header comment itself; the same popup is used as for reply rows.
            case R.id.comment_detail_report:
                reportCommentId = comment.getId();
                reportDynamicId = comment == null ? reportDynamicId : comment.getDynamicId();
                showReportPopup();
                break;
            // Deleting the header comment goes through deleteComment, which closes the screen on
            // success.
            case R.id.comment_detail_delete:
                if(comment != null) {
                    deleteComment(comment.getDynamicId(), comment.getId());
                }
                break;
            case R.id.popup_reportreason_view_cancle:
                if(reportPopup.isShowing()) {
                    reportPopup.dismiss();
                }
                break;
        }
    }

    /**
     * Load-more moves to the next page; getData then appends that page to commentList.
     */
    @Override
    public void toOnLoad() {
        page ++;
        getData();
    }

    /**
     * Refresh clears the rows and restores the load-more footer text before fetching page 1. This
     * stops stale rows or an earlier "no more data" footer from staying after a reload.
     */
    @Override
    public void toRefresh() {
        page = 1;
        commentList.clear();
        listView.setLoadStart("查看更多");
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        if(comment == null) {
            return;
        }
        showProgress("正在加载");
        ApiClient.getInstance().getCommentReplies(comment.getDynamicId(), comment.getId(), page, 10, new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String message, ApiResponse response) {
                // Page 1 can be started by a refresh or by the first load, so both indicators are
                // stopped. Later pages stop only the load indicator.
                if(page == 1) {
                    listView.onRefreshFinish();
                    listView.onLoadFinish();
                } else {
                    listView.onLoadFinish();
                }
                hideProgress();
                SnapShotBean snapShotBean = (SnapShotBean)response;
                if(snapShotBean.getCode() == 200) {
                    JSONObject jsonObject = JSON.parseObject(snapShotBean.getData());
                    if(jsonObject.getIntValue("code") == 200) {
                        // Non-empty pages are appended. An empty page while rows already exist
                        // sets the footer to no more data. Example with 25 replies: pages 1 to 3
                        // return 10, 10 and 5; page 4 is empty with 25 rows present, so the footer
                        // changes.
                        List<DynamicCommentBean> list = JSON.parseArray(jsonObject.getString("datas"), DynamicCommentBean.class);
                        if (!ValidateUtils.isListEmpty(list)) {
                            commentList.addAll(list);
                        } else if (commentList.size() != 0) {
                            if(commentList.size() != 0) {
                                listView.setLoadComplete("没有更多数据了");
                            }
                        }
                        // The header title says whether any replies are loaded. The whole list is
                        // then handed back to the adapter.
                        if (commentList.size() > 0) {
                            titleView.setText("全部评论");
                        } else {
                            titleView.setText("暂无评论");
                        }
                        commentAdapter.updateComments(commentList);
                    } else {
                        ToastUtil.showLong(CommentDetailActivity.this, jsonObject.getString("msg"));
                    }
                } else {
                    ToastUtil.showLong(CommentDetailActivity.this, snapShotBean.getMessage());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                // On failure the indicators stop as on success. A later page is rolled back: if
                // page 3 fails, page becomes 2, and the next load-more asks for 3 again. Page 1
                // stays at 1.
                if(page == 1) {
                    listView.onRefreshFinish();
                }
                listView.onLoadFinish();
                hideProgress();
                if(page > 1) {
                    page --;
                }
                ToastUtil.showLong(CommentDetailActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * 删除评论
     * @param dynamicId
     * @param CommentId
     */
    private void deleteComment(String dynamicId, String CommentId) {
        // Deletes the header comment. On success it returns result code 1 to the caller and closes
        // the screen; otherwise it shows the server message.
        ApiClient.getInstance().deleteComment(dynamicId, CommentId, new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String message, ApiResponse response) {
                SnapShotBean snapShotBean = (SnapShotBean)response;
                if(snapShotBean.getCode() == 200) {
                    JSONObject jsonObject = JSON.parseObject(snapShotBean.getData());
                    if(jsonObject.getIntValue("code") == 200) {
                        setResult(1);
                        CommentDetailActivity.this.finish();
                    } else {
                        ToastUtil.showLong(CommentDetailActivity.this, jsonObject.getString("msg"));
                    }
                } else {
                    ToastUtil.showLong(CommentDetailActivity.this, snapShotBean.getMessage());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                ToastUtil.showLong(CommentDetailActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * 删除评论
     * @param position
     * @param dynamicId
     * @param CommentId
     */
    private void removeComment(final int position, String dynamicId, String CommentId) {
        // Deletes one reply. On success it removes the row at the position reported by the adapter
        // from commentList and refreshes the adapter. Server errors and network failures only show
        // a toast.
        ApiClient.getInstance().deleteComment(dynamicId, CommentId, new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String message, ApiResponse response) {
                SnapShotBean snapShotBean = (SnapShotBean)response;
                if(snapShotBean.getCode() == 200) {
                    JSONObject jsonObject = JSON.parseObject(snapShotBean.getData());
                    if(jsonObject.getIntValue("code") == 200) {
                        commentList.remove(position);
                        commentAdapter.updateComments(commentList);
                    } else {
                        ToastUtil.showLong(CommentDetailActivity.this, jsonObject.getString("msg"));
                    }
                } else {
                    ToastUtil.showLong(CommentDetailActivity.this, snapShotBean.getMessage());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                ToastUtil.showLong(CommentDetailActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * 显示输入法
     */
    private void showInputMethod() {
        // Asks the keyboard to show for inputEdit, then toggles the soft input. Both calls are
        // made, in this order.
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(inputEdit, 0);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 发送评论
     */
    private void sendComment(String dyId, int commentsType, String pid, String toId, String content) {
        showProgress("正在发送");
        ApiClient.getInstance().addComment(dyId, commentsType, pid, toId, content, new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String message, ApiResponse response) {
                hideProgress();
                SnapShotBean snapShotBean = (SnapShotBean)response;
                if(snapShotBean.getCode() == 200) {
                    JSONObject jsonObject = JSON.parseObject(snapShotBean.getData());
                    if(jsonObject.getIntValue("code") == 200) {
                        //刷新页面
                        toRefresh();
                    } else {
                        ToastUtil.showLong(CommentDetailActivity.this, jsonObject.getString("msg"));
                    }
                } else {
                    ToastUtil.showLong(CommentDetailActivity.this, snapShotBean.getMessage());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                hideProgress();
                ToastUtil.showLong(CommentDetailActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * 获取键盘高度
     * @return
     */
    private int getKeyboardHeight() {
        // Keyboard height is the screen height from the display metrics minus the bottom of the
        // window's visible frame. Example: a 1920 px screen whose visible frame ends at 1100 gives
        // 820 px. The decor view is fetched again on each call.
        Rect rect = new Rect();
        decorView = getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        Context ctx = decorView.getContext();
        Resources resources = ctx.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.heightPixels - rect.bottom;
    }

    /**
     * 初始化举报理由选择框
     */
    private void initReportPopup() {
        //举报理由选择框
        popupView = LayoutInflater.from(this).inflate(R.layout.popup_reportreason, null);
        reportListView = popupView.findViewById(R.id.popup_reportreason_lv);
        popupCancelView = popupView.findViewById(R.id.popup_reportreason_view_cancle);
        popupCancelView.setOnClickListener(this);
        reportPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //选择Item监听事件
        reportListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                reportPopup.dismiss();
                if(position < (AppConstants.REPORT_REASON_IDS.length - 1)) {
                    reportComment(reportDynamicId, reportCommentId, AppConstants.REPORT_REASON_IDS[position]);
                }
            }
        });
    }

    /**
     * 举报评论
     */
    private void reportComment(String dyId, String commentId, int reason) {
        ApiClient.getInstance().reportComment(dyId, reason + "", commentId, new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String message, ApiResponse response) {
                SnapShotBean snapShotBean = (SnapShotBean)response;
                if(snapShotBean.getCode() == 200) {
                    JSONObject jsonObject = JSON.parseObject(snapShotBean.getData());
                    if(jsonObject.getIntValue("code") == 200) {
                        ToastUtil.showLong(CommentDetailActivity.this, "举报成功");
                    } else {
                        ToastUtil.showLong(CommentDetailActivity.this, jsonObject.getString("msg"));
                    }
                } else {
                    ToastUtil.showLong(CommentDetailActivity.this, snapShotBean.getMessage());
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }


    /**
     * 弹出举报框
     */
    private void showReportPopup() {
        // Reason ids and names live in static arrays on AppConstants, so they are fetched once
        // when either array is empty and reused after that. Both paths build a new adapter over
        // the names and show the popup at the bottom.
        if (ValidateUtils.isStringArrayEmpty(AppConstants.REPORT_REASON_NAMES) ||
                ValidateUtils.isIntArrayEmpty(AppConstants.REPORT_REASON_IDS)) {
            ApiClient.getInstance().getReportReasons(new ApiCallback() {
                @Override
                public void onApiResult(int statusCode, String message, ApiResponse response) {
                    SnapShotBean snapShotBean = (SnapShotBean)response;
                    if(snapShotBean.getCode() == 200) {
                        JSONObject jsonObject = JSON.parseObject(snapShotBean.getData());
                        if(jsonObject.getIntValue("code") == 200) {
                            JSONArray jsonArray = jsonObject.getJSONArray("datas");
                            // Both arrays get one extra slot at the end. It holds id 0 and the
                            // closing label, and the item click handler skips it when reporting.
                            AppConstants.REPORT_REASON_IDS = new int[jsonArray.size() + 1];
                            AppConstants.REPORT_REASON_NAMES = new String[jsonArray.size() + 1];
                            for(int i = 0; i < jsonArray.size(); i++) {
                                AppConstants.REPORT_REASON_IDS[i] = ((JSONObject) jsonArray.get(i)).getIntValue("id");
                                AppConstants.REPORT_REASON_NAMES[i] = ((JSONObject) jsonArray.get(i)).getString("illegalName");
                            }
                            AppConstants.REPORT_REASON_IDS[jsonArray.size()] = 0;
                            AppConstants.REPORT_REASON_NAMES[jsonArray.size()] = "完成";
                            reasonAdapter = new ArrayAdapter<>(CommentDetailActivity.this,
                                    R.layout.simple_listview_item,  AppConstants.REPORT_REASON_NAMES);
                            reportListView.setAdapter(reasonAdapter);
                            reportPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                        } else {
                            ToastUtil.showLong(CommentDetailActivity.this, jsonObject.getString("msg"));
                        }
                    } else {
                        ToastUtil.showLong(CommentDetailActivity.this, snapShotBean.getMessage());
                    }
                }

                @Override
                public void onApiResultFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    ToastUtil.showLong(CommentDetailActivity.this, "网络异常，请稍后重试");
                }
            });
        } else {
            reasonAdapter = new ArrayAdapter<>(CommentDetailActivity.this,
                    R.layout.simple_listview_item,  AppConstants.REPORT_REASON_NAMES);
            reportListView.setAdapter(reasonAdapter);
            reportPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        }
    }
}
