/*
 * Binds cloud evidence records to list rows and runs the server actions those rows offer. Each
 * row's icon comes from the record's data type, evidence type and file type, and its status label
 * comes from the refund flag and status. A row tap opens a full-screen popup that offers delete
 * (data type 4) or retry (data type 3). The row's retry button either checks the account balance
 * before a recrawl or retries directly. Requests go through ApiClient behind a shared loading
 * dialog. Each success is reported to the host through RefreshListener with 0 or 1. The popup, its
 * listener and the confirm dialog live in fields that each new one overwrites.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortetor.ip360.activity.AccountPayActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.bean.AccountStatusBean;
import com.nortetor.ip360.bean.BaseStringBean;
import com.nortetor.ip360.bean.CloudEviItemBean;
import com.nortetor.ip360.bean.PaasWebRecrawlBean;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.listener.DismissListener;
import com.nortetor.ip360.utils.FileSizeUtil;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.view.ConfirmDialog;
import com.nortetor.ip360.view.ConfirmDialog.ConfirmListener;
import com.nortetor.ip360.view.LoadingDialogHelper;
import com.umeng.analytics.MobclickAgent;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;

public class CloudEvidenceAdapter3 extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference from the constructor. getCount and getView read it directly, so the
     * caller's later changes to the list show up after a notifyDataSetChanged.
     */
    private List<CloudEviItemBean> records;
    /**
     * Shared by retryCallRecord, checkBalanceAndRetry and recrawlEvidence. Each shows it before
     * its request and dismisses it in both the success and the failure callback. deleteRecord does
     * not use it.
     */
    private LoadingDialogHelper loadingDialog;

    /**
     * popupView, popupWindow and popupClickListener are rebuilt by every showEvidencePopup or
     * showRetryPopup call. The listener dismisses whatever popupWindow holds at click time, which
     * is the most recently shown popup.
     */
    private View popupView;
    private PopupWindow popupWindow;
    private OnClickListener popupClickListener;
    private RefreshListener refreshListener;
    /**
     * Only chooses analytics event names (30001, 30002, 50004) and is sent as the type string in
     * deleteRecord. It does not affect how rows are drawn.
     */
    private int sourceType;
    /**
     * Overwritten by showRetryConfirm, showRechargeDialog and showRechargeDialogWithBalance, so it
     * refers to the last dialog created.
     */
    private ConfirmDialog confirmDialog;

    public interface RefreshListener {

        /**
         * Within this adapter, a successful retry or recrawl passes 0 and a successful delete
         * passes 1.
         */
        void onDataChanged(int sign);//0，数据有变动，刷新时，跳至第一页，1，数据无变化，只需要删除数据，刷新当前页的列表即可

    }

    /**
     * The context is cast to Activity for the loading dialog helper, so passing any other Context
     * throws ClassCastException here. The dismiss callback does nothing.
     */
    public CloudEvidenceAdapter3(Context context, List<CloudEviItemBean> records, int source) {
        this.context = context;
        this.records = records;
        this.sourceType = source;
        this.inflater = LayoutInflater.from(context);
        loadingDialog = new LoadingDialogHelper((Activity) context, new DismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Caches a row's child views. It is stored as the row's tag so that recycled rows skip
     * findViewById. hintView is never filled in getView.
     */
    public class UploadHolder {
        private TextView sizeView;
        private ImageView iconView;
        private TextView fileNameView;
        private TextView descView;
        private TextView hintView;
        private LinearLayout lineLayout;
        private ImageView retryButton;
        private ImageView detailView;
    }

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
        // The position doubles as the id, so ids follow list order rather than record identity.
        return position;
    }


    /**
     * Reuses convertView and its holder when one is given, then rebinds every field from the
     * record at this position. Visibility, text size and listeners are reset on each call, because
     * a recycled row still carries the previous record's state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CloudEviItemBean evidence = records.get(position);
        UploadHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_upload, null);
            holder = new UploadHolder();
            holder.sizeView = convertView.findViewById(R.id.tv_size);
            holder.iconView = convertView.findViewById(R.id.iv_icon);
            holder.fileNameView = convertView.findViewById(R.id.tv_fileName);
            holder.retryButton = convertView.findViewById(R.id.btn_upload_download_again);
            holder.descView = convertView.findViewById(R.id.tv_desc);
            holder.lineLayout = convertView.findViewById(R.id.ll_item_updownload_line);
            holder.detailView = convertView.findViewById(R.id.tv_upload_detail);
            convertView.setTag(holder);
        } else {
            holder = (UploadHolder) convertView.getTag();
        }

        // The tag is not read by the click listeners below. They capture the evidence object
        // directly.
        holder.retryButton.setTag(position);

        // Defaults applied before the status branches. If the status is not 0, 1 or 2 and the
        // refund flag is not "1", the retry button stays visible and no size text is set.
        holder.detailView.setVisibility(View.GONE);
        holder.retryButton.setVisibility(View.VISIBLE);


        holder.descView.setText(evidence.getFileDate());
        holder.fileNameView.setText(evidence.getFileTitle());


        // Data type 4 with evidence type "1" gets one icon. Other evidence types get the folder
        // icon when linkCount is above 1, otherwise the single-page icon. Any other data type gets
        // the call icon only for file type 50004, and every other case leaves the background as
        // the recycled row had it.
        if (evidence.getDataType() == 4) {
            if (evidence.getEvidenceType().equals("1")) {
                holder.iconView.setBackgroundResource(R.drawable.icon_lp);
            } else {
                if (evidence.getLinkCount() > 1)
                    holder.iconView.setBackgroundResource(R.drawable.wenjianjia);
                else
                    holder.iconView.setBackgroundResource(R.drawable.icon_wy);
            }

        } else if (evidence.getFileType() == 50004) {
            holder.iconView.setBackgroundResource(R.drawable.icon_call);
        }


        long fileSize = evidence.getFileSize();

        // Reset to 12sp on every bind because the status 0 branch shrinks it to 10sp, and a reused
        // row would otherwise keep the smaller size.
        holder.sizeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        // A refund flag of "1" takes precedence over status: the label is emptied and retry is
        // hidden but still takes up space. A null flag falls through to the status checks.
        if (evidence.getIsHandRefundFlag() != null && evidence.getIsHandRefundFlag().equals("1")) {
            holder.sizeView.setText("");
            holder.retryButton.setVisibility(View.INVISIBLE);

        } else if (evidence.getStatus() == 2) {
            holder.sizeView.setText("保全中");
            holder.sizeView.setTextColor(0xFFFFA940);
            holder.retryButton.setVisibility(View.INVISIBLE);
        } else if (evidence.getStatus() == 1) {
            holder.sizeView.setText("保全中，点击刷新完成");
            holder.sizeView.setTextColor(context.getResources().getColor(R.color.text_color_red));
            holder.retryButton.setVisibility(View.VISIBLE);
        } else if (evidence.getStatus() == 0) {
            holder.sizeView.setTextColor(context.getResources().getColor(R.color.text_color_gray));
            holder.sizeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            holder.sizeView.setText(FileSizeUtil.formatFileSize(fileSize));
            holder.retryButton.setVisibility(View.INVISIBLE);
        }

        // Recreated on every bind so that it captures the current record. For data type 4,
        // evidence type "2" checks the balance with kind 30001 and "1" with 30002. Data type 3
        // with file type 50004 retries directly. All other combinations do nothing.
        holder.retryButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (evidence.getDataType() == 4) {
                    if (evidence.getEvidenceType().equals("2")) {
                        checkBalanceAndRetry(evidence.getPkValue(), 30001);
                    } else if (evidence.getEvidenceType().equals("1")) {
                        checkBalanceAndRetry(evidence.getPkValue(), 30002);
                    }

                } else if (evidence.getDataType() == 3 && evidence.getFileType() == 50004) {
                    // The record's file type is passed where retryCallRecord expects its
                    // sourceType parameter, so 50004 is sent to retryEvidence.
                    retryCallRecord(evidence.getFileType(), evidence.getPkValue());
                }
            }

        });

        // Always logs the analytics event for sourceType. It then opens a popup only for records
        // that are not refunded and have status 1: the delete popup for data type 4, the retry
        // popup for data type 3.
        holder.lineLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (sourceType == 30001) {
                    MobclickAgent.onEvent(context, "WebEvidence_saveRecord_cellClick");

                } else if (sourceType == 30002) {
                    MobclickAgent.onEvent(context, "WebScreenVideoEvidence_saveRecord_cellClick");

                } else if (sourceType == 50004) {
                    MobclickAgent.onEvent(context, "CallRecord_saveRecord_cellClick");
                }
                if (evidence.getIsHandRefundFlag() == null || !evidence.getIsHandRefundFlag().equals("1")) {
                    if (evidence.getStatus() == 1) {
                        if (evidence.getDataType() == 4) {
                            showEvidencePopup(evidence);
                        } else if (evidence.getDataType() == 3) {
                            showRetryPopup(evidence);
                        }
                    }
                }

            }
        });

        return convertView;
    }


    /**
     * Must be set before any request succeeds. The delete, retry and recrawl callbacks call
     * onDataChanged without a null check.
     */
    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Inflates popup_uploadlist, hides its upload entry and wires the delete, cancel and
     * background views to one listener. Delete logs an event, sends the request and closes the
     * popup at once without waiting for the server.
     */
    public void showEvidencePopup(final CloudEviItemBean evidenceInfo) {
        this.popupClickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.popup_uploadlist_delete:
                        if (sourceType == 30001) {
                            MobclickAgent.onEvent(context, "WebEvidence_saveRecord_cellClick_delete");

                        } else if (sourceType == 30002) {
                            MobclickAgent.onEvent(context, "WebScreenVideoEvidence_saveRecord_cellClick_delete");

                        } else if (sourceType == 50004) {
                            MobclickAgent.onEvent(context, "CallRecord_saveRecord_cellClick_delete");
                        }
                        // Both values are sent as strings; for example, pk 123 with sourceType
                        // 30001 becomes "123" and "30001".
                        deleteRecord(evidenceInfo.getPkValue() + "", sourceType + "");
                        popupWindow.dismiss();
                        break;
                    case R.id.popup_uploadlist_cancel:
                    case R.id.popup_uploadlist_cancelview:
                        popupWindow.dismiss();
                        break;
                }
            }
        };

        popupView = inflater.inflate(R.layout.popup_uploadlist, null);
        TextView popupUpload = popupView.findViewById(R.id.popup_uploadlist_upload);
        TextView popupDelete = popupView.findViewById(R.id.popup_uploadlist_delete);
        TextView popupCancel = popupView.findViewById(R.id.popup_uploadlist_cancel);
        View cancelView = popupView.findViewById(R.id.popup_uploadlist_cancelview);

        popupUpload.setVisibility(View.GONE);
        popupDelete.setOnClickListener(popupClickListener);
        popupCancel.setOnClickListener(popupClickListener);
        cancelView.setOnClickListener(popupClickListener);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height, so the popup covers
        // the screen. Passing true makes it focusable so that it receives key events.
        popupWindow = new PopupWindow(popupView, -1, -1, true);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    /**
     * Reuses the delete popup layout but relabels the delete entry as retry. Tapping that entry
     * logs the delete event names for 30001/30002 and then calls retryCallRecord with the record's
     * file type and pk.
     */
    public void showRetryPopup(final CloudEviItemBean evidenceInfo) {
        this.popupClickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.popup_uploadlist_delete:
                        if (sourceType == 30001) {
                            MobclickAgent.onEvent(context, "WebEvidence_saveRecord_cellClick_delete");

                        } else if (sourceType == 30002) {
                            MobclickAgent.onEvent(context, "WebScreenVideoEvidence_saveRecord_cellClick_delete");

                        }
                        retryCallRecord(evidenceInfo.getFileType(), evidenceInfo.getPkValue());
                        popupWindow.dismiss();
                        break;
                    case R.id.popup_uploadlist_cancel:
                    case R.id.popup_uploadlist_cancelview:
                        popupWindow.dismiss();
                        break;
                }
            }
        };

        popupView = inflater.inflate(R.layout.popup_uploadlist, null);
        TextView popupUpload = popupView.findViewById(R.id.popup_uploadlist_upload);
        TextView popupDelete = popupView.findViewById(R.id.popup_uploadlist_delete);
        // From here on the delete view id triggers a retry, so the listener above treats
        // popup_uploadlist_delete as the retry action.
        popupDelete.setText("重    试");
        TextView popupCancel = popupView.findViewById(R.id.popup_uploadlist_cancel);
        View cancelView = popupView.findViewById(R.id.popup_uploadlist_cancelview);

        popupUpload.setVisibility(View.GONE);
        popupDelete.setOnClickListener(popupClickListener);
        popupCancel.setOnClickListener(popupClickListener);
        cancelView.setOnClickListener(popupClickListener);
        popupWindow = new PopupWindow(popupView, -1, -1, true);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }


    /**
     * @param type 30001 网页 30002录屏
     */
    private void deleteRecord(String id, String type) {
        // Failed requests are ignored: no message is shown and no refresh happens. Success needs
        // both the outer response code and the code inside its JSON data to be 200. Success then
        // refreshes with 1, so the current page is only redrawn.
        ApiClient.getInstance().deleteEvidence(id, type, new ApiCallback() {
            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {

            }

            @Override
            public void onApiResult(int errCode, String errMsg, ApiResponse response) {
                // The outer bean carries a JSON string in getData, which fastjson parses a second
                // time for the inner code, msg and datas.
                BaseStringBean result = (BaseStringBean) response;
                if (result.getCode() == 200) {
                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(result.getData());
                    if (object.getIntValue("code")== 200) {
                        object.getJSONObject("datas");
                        ToastUtil.showLong(context, "删除成功");
                        refreshListener.onDataChanged(1);
                    } else {
                        ToastUtil.showLong(context, object.getString("msg"));
                    }
                } else {
                    // The outer code was not 200, so the bean's own message is shown instead of
                    // the inner msg.
                    ToastUtil.showLong(context, result.getMessage());
                }
            }
        });
    }


    /**
     * The parameter shadows the sourceType field, so the value sent is the caller's argument.
     * Nothing is shown when the outer code is not 200 or the data is empty; only the loading
     * dialog closes. An inner 200 refreshes with 0 (jump to the first page) and toasts msg. An
     * inner 309 opens the recharge prompt. Any other inner code toasts msg.
     */
    private void retryCallRecord(int sourceType, int id) {
        loadingDialog.showDialog("正在重试");
        ApiClient.getInstance().retryEvidence(sourceType, id, new ApiCallback() {
            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                loadingDialog.dismissDialog();
            }

            @Override
            public void onApiResult(int errCode, String errMsg, ApiResponse response) {
                loadingDialog.dismissDialog();
                SnapShotBean result = (SnapShotBean) response;
                if (result.getCode() == 200 && !StringUtils.isEmpty(result.getData())) {
                    JSONObject object = JSONObject.parseObject(result.getData());
                    if (object.getIntValue("code") == 200) {
                        refreshListener.onDataChanged(0);
                        ToastUtil.showLong(context, object.getString("msg"));
                    } else if (object.getIntValue("code") == 309) {
                        JSONObject object1 = JSON.parseObject(object.getString("datas"));
                        // datas is itself a JSON string parsed again. The balance aPrice stays a
                        // string, so a value such as "12.5" is put into the message and passed
                        // unchanged as the accountBalance extra.
                        showRechargeDialogWithBalance("非常抱歉，您的账户目前为" + object1.getString("aPrice") + "元，请充值后重试。", object1.getString("aPrice"));
                    } else {
                        ToastUtil.showLong(context, object.getString("msg"));
                    }
                }
            }
        });
    }

    /**
     * Only the confirm button is handled, and it starts a recrawl for the record id. Declining
     * just closes the dialog.
     */
    private void showRetryConfirm(String msg, final int id) {
        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setMessage(msg).setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirmClick() {
                recrawlEvidence(id);
            }
        }).show();

    }

    /**
     * Opens AccountPayActivity with no extras. The context is an Activity (see constructor), so no
     * new-task flag is needed.
     */
    private void showRechargeDialog(String msg) {
        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setMessage(msg).setConfirmText("去充值").setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirmClick() {
                Intent intent = new Intent(context, AccountPayActivity.class);
                context.startActivity(intent);
            }
        }).show();
    }

    /**
     * Same as showRechargeDialog, except the balance string is forwarded as the accountBalance
     * extra.
     */
    private void showRechargeDialogWithBalance(String msg, final String balance) {
        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setMessage(msg).setConfirmText("去充值").setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirmClick() {
                Intent intent = new Intent(context, AccountPayActivity.class);
                intent.putExtra("accountBalance", balance);
                context.startActivity(intent);
            }
        }).show();
    }

    /**
     * 检查余额情况，是否充足，充足提示余额支付，否则提示去充值
     */
    private void checkBalanceAndRetry(final int id, int id1) {

        // id is the record pk that a later recrawl uses. id1 is the kind code 30001 or 30002 sent
        // to getAccountStatus along with a fixed 1. Status 1 leads to a pay-and-retry confirm and
        // status 0 to a recharge prompt. Other statuses or codes end with only the loading dialog
        // closed.
        loadingDialog.showDialog("加载中");
        ApiClient.getInstance().getAccountStatus(id1, 1, new ApiCallback() {
            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                loadingDialog.dismissDialog();
            }

            @Override
            public void onApiResult(int errCode, String errMsg, ApiResponse response) {
                AccountStatusBean result = (AccountStatusBean) response;
                // The loading dialog is dismissed before a null response returns early.
                loadingDialog.dismissDialog();
                if (ValidateUtils.isNull(result)) return;

                // Non-200 codes fall through silently after the dismissal above.
                if (result.getCode() == 200) {
                    //余额充足可以发起重试
                    if (result.getDatas().getStatus() == 1) {
                        loadingDialog.dismissDialog();
                        showRetryConfirm("重试须支付账户额度，是否确定？", id);
                    }

                    //余额不足，提示去充值
                    else if (result.getDatas().getStatus() == 0) {
                        loadingDialog.dismissDialog();
                        showRechargeDialog("余额不足，请充值！");
                    }


                }
            }
        });
    }

    /**
     * 重新抓取
     */
    private void recrawlEvidence(int id) {
        // Sends the current time in milliseconds and the id as a string. An inner code of 200
        // refreshes with 0 and shows no toast. Both code and msg must be present, because org.json
        // getInt and getString throw JSONException on a missing key. That exception is only
        // printed, which also skips the refresh when code is 200.
        loadingDialog.showDialog("重新抓取");
        ApiClient.getInstance().recrawlWebEvidence(System.currentTimeMillis() , id + "", new ApiCallback() {
            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                loadingDialog.dismissDialog();
            }

            @Override
            public void onApiResult(int errCode, String errMsg, ApiResponse response) {
                loadingDialog.dismissDialog();
                PaasWebRecrawlBean result = (PaasWebRecrawlBean) response;
                Log.i("", "重新抓取" + result.getData());
                if (result.getCode() == 200) {
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(result.getData());
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 200) {
                            refreshListener.onDataChanged(0);
                        } else {

                            ToastUtil.showLong(context, msg);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The outer code was not 200, so the bean's message is shown and the inner
                    // JSON is not parsed.
                    ToastUtil.showLong(context, result.getMessage());
                }


            }
        });
    }

}
