/*
 * Draws each CustomMessage in the RongCloud conversation list as a centred card with no portrait,
 * bubble, read state or warning. Binding fills the card from the message fields, stores the group
 * id under "rongGroupIds", and sets an initiator label from the locally stored user id. It then
 * asks the server for the order details, and the reply replaces that label and fills the status
 * tab. The entrust id kept as a view tag lets a late reply tell whether the recycled view still
 * shows the same message. The three buttons show a toast, open the details screen, or start
 * evidence capture chosen by the entrust type.
 */
package com.nortetor.ip360.rongyun;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.entrust.EntrustDetailsActivity;
import com.nortetor.ip360.entrust.EntrustEvidenceUtils;
import com.nortetor.ip360.entrust.bean.EntrustOrderBean;
import com.nortetor.ip360.invoices.ConnectCallBack;
import com.nortetor.ip360.utils.HttpClient;
import com.nortetor.ip360.utils.MmkvHelper;
import com.nortetor.ip360.utils.SpUtils;
import app.toast.ToastUtil;

import app.config.UrlConstants;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class EntrustMessageProvider extends BaseMessageItemProvider<CustomMessage> {

    /**
     * Turns off the standard message decorations so the card stands alone in the middle of the
     * list.
     */
    public EntrustMessageProvider() {
        mConfig.showReadState = false;
        mConfig.showPortrait = false;
        mConfig.showContentBubble = false;
        mConfig.centerInHorizontal = true;
        mConfig.showWarning = false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Makes this provider handle CustomMessage items only.
        return messageContent instanceof CustomMessage;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rong_text_entrust, parent, false);
        // The card is the screen width minus 100 pixels; for example, a 1080-pixel screen gives a
        // 980-pixel card.
        view.getLayoutParams().width = MyApplication.getInstance().getScreenWidth() - 100;
        return new ViewHolder(parent.getContext(), view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, CustomMessage model, UiMessage uiMessage, int position, List<UiMessage> child, IViewProviderListener<UiMessage> listener) {
        LinearLayout rongCustomParent = holder.getView(R.id.mRongCustomParent);
        TextView rongTitle = holder.getView(R.id.mRongTitle);
        TextView mRongPrice = holder.getView(R.id.mRongPrice);
        TextView mRongType = holder.getView(R.id.mRongType);
        TextView mRongLocation = holder.getView(R.id.mRongLocation);
        //委托标签
        TextView mRongTabNeed = holder.getView(R.id.mRongTabNeed);
        TextView mRongTabSTime = holder.getView(R.id.mRongTabSTime);
        TextView mRongTabETime = holder.getView(R.id.mRongTabETime);
        TextView mRongCancel = holder.getView(R.id.mRongCancel);
        TextView mRongTaskDetails = holder.getView(R.id.mRongTaskDetails);
        TextView mRongStartTask = holder.getView(R.id.mRongStartTask);
        TextView mRongTaskState = holder.getView(R.id.mRongTaskState);
        TextView mRongTab = holder.getView(R.id.mRongTab);
        // The id is read back in getOrderDetails' onSuccess, which drops a reply once the recycled
        // view has been bound to a different entrust.
        mRongTaskState.setTag(R.id.mRongTaskState, model.getEntrustId());


        // The card shows on every bind. Its group id is marked "1" under rongGroupIds, the mark
        // that opening a group push in MyRongPushMessageReceiver also stores.
        MmkvHelper.INSTANCE.putString(model.getEntrustGroupId(),"1","rongGroupIds");
        rongCustomParent.setVisibility(View.VISIBLE);
        // The stored user id is turned into a String so it can be compared with the entrust's user
        // id.
        String userId = SpUtils.getValue(MyApplication.getInstance(), "IP360_user_key", "userId", 2)+"";
        // getEntrustUserId must be non-null here. The label set here is provisional until the
        // server reply below overwrites it.
        if (model.getEntrustUserId().equals(userId)) {
            mRongTaskState.setText("我发起");
            mRongTaskState.setTextColor(ContextCompat.getColor(parentHolder.getContext(),R.color.red_C62E3F));
        } else {
            mRongTaskState.setText("已抢单");
            mRongTaskState.setTextColor(ContextCompat.getColor(parentHolder.getContext(),R.color.color_ffa216));
        }
        LogUtils.d("接受消息======" + new Gson().toJson(model));
        rongTitle.setText(model.getEntrustTitle());
        // The price is an integer count of cents held as a string. For example, "12345" becomes
        // 12345 / 100.0 = 123.45 and shows "¥123.45", while "1000" shows "¥10.0". A null or
        // non-numeric price makes parseLong throw.
        mRongPrice.setText("¥" + Long.parseLong(model.getEntrustPrice()) / 100.0);
        mRongType.setText(model.getEntrustType());
        mRongLocation.setText(model.getEntrustLocation());
        mRongTabNeed.setText(model.getEntrustNeed());
        mRongTabSTime.setText(model.getEntrustStartTime());
        mRongTabETime.setText(model.getEntrustEndTime());


        // The request is asynchronous, so the tab text is filled only when and if the reply
        // arrives.
        getOrderDetails(model.getEntrustId(), parentHolder, mRongTaskState, mRongTab,userId, mRongStartTask,mRongCancel);

        // Cancelling only shows a toast; no request is sent.
        mRongCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showShortToast(parentHolder.getContext(),"取消");
            }
        });

        mRongTaskDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(parentHolder.getContext(), EntrustDetailsActivity.class);
                // The entrust id is passed under the key "taskId".
                intent.putExtra("taskId", model.getEntrustId());
                parentHolder.getContext().startActivity(intent);
            }
        });

        mRongStartTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is matched by its Chinese prefix (audio recording, video recording) or
                // by its code. For example, "50002" or a type starting with 录音 gives 50002,
                // "50003" or one starting with 录像 gives 50003, and anything else gives 50001.
                if (model.getEntrustType().startsWith("录音") || model.getEntrustType().equals("50002")) {
                    new EntrustEvidenceUtils().getInstance().getPermission(parentHolder.getContext(), 50002, model.getEntrustId());
                } else if (model.getEntrustType().startsWith("录像") || model.getEntrustType().equals("50003")) {
                    new EntrustEvidenceUtils().getInstance().getPermission(parentHolder.getContext(), 50003, model.getEntrustId());
                } else {
                    new EntrustEvidenceUtils().getInstance().getPermission(parentHolder.getContext(), 50001, model.getEntrustId());
                }
            }
        });
    }

    /**
     * Fetches the order by task id and updates the label and status tab of the passed views. It
     * does nothing when the reply arrives for a view that has since been rebound.
     */
    private void getOrderDetails(String taskId, ViewHolder holder, TextView mRongTaskState, TextView mRongTab, String userId, TextView mRongStartTask, TextView mRongTextCancel) {
        HashMap<String, String> mapTypeParams = new HashMap<>();
        mapTypeParams.put("taskId", taskId);
        HttpClient.INSTANCE.getWithParams(UrlConstants.ORDER_DETAILS_URL,mapTypeParams,new ConnectCallBack(){
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(@Nullable String res) {
                try {
                    // Stale-reply guard: when the view's tag now holds another entrust id, the
                    // reply is ignored.
                    if (!taskId.equals(mRongTaskState.getTag(R.id.mRongTaskState))) return;
                    JSONObject resObj = new JSONObject(res);
                    // Only code "200" updates the views. Any other code, a parse error or a failed
                    // request leaves the provisional label and the tab as they were.
                    if (resObj.optString("code").equals("200")) {
                        EntrustOrderBean model = new Gson().fromJson(resObj.optString("datas"), EntrustOrderBean.class);
                        if (model.getUserId().equals(userId)) {
                            mRongTaskState.setText("我发起");
                            mRongTaskState.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.red_C62E3F));
                        } else {
                            mRongTaskState.setText("已抢单");
                            mRongTaskState.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_ffa216));
                        }
                        // Statuses "1" to "10" map to their own texts. Any other value falls back
                        // to the same text as "4", and a null status throws into the catch below.
                        if (model.getStatus().equals("1")) {
                            mRongTab.setText("未抢单");
                        } else if (model.getStatus().equals("2")) {
                            mRongTab.setText("未开始");
                        } else if (model.getStatus().equals("3")) {
                            mRongTab.setText("取证中");
                        } else if (model.getStatus().equals("4")) {
                            mRongTab.setText("待确认");
                        } else if (model.getStatus().equals("5")) {
                            mRongTab.setText("已完成");
                        } else if (model.getStatus().equals("6")) {
                            mRongTab.setText("任务失败");
                        } else if (model.getStatus().equals("7")) {
                            mRongTab.setText("申诉中");
                        } else if (model.getStatus().equals("8")) {
                            mRongTab.setText("已取消");
                        } else if (model.getStatus().equals("9")) {
                            mRongTab.setText("已过期");
                        } else if (model.getStatus().equals("10")) {
                            mRongTab.setText("申诉失败");
                        } else {
                            mRongTab.setText("待确认");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@Nullable Exception e) {

            }
        });
    }

    @Override
    public Spannable getSummarySpannable(Context context, CustomMessage model) {
        // The conversation-list summary is the same fixed text for every entrust message, whatever
        // its fields.
        return new SpannableString("委托取证");
    }

    @Override
    protected boolean onItemClick(ViewHolder parentHolder, CustomMessage model, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Taps on the card body are not handled here; only the three buttons react.
        return false;
    }


    @Override
    public boolean showBubble(){
        return false;
    }
}
