// Part of the RongCloud IMKit stand-in (not served): the conversation screen's message list. Each
// message is drawn by the first registered provider that takes its content, framed as the
// provider's MessageItemProviderConfig says (sender name, bubble, centred or on the sender's side).
package io.rong.imkit.conversation.messgelist.provider;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.Row> {
    private final List<UiMessage> messages = new ArrayList<>();
    private final IViewProviderListener<UiMessage> listener = new IViewProviderListener<UiMessage>() {
    };

    public void setMessages(List<UiMessage> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    private static List<BaseMessageItemProvider<?>> providers() {
        return RongConfigCenter.conversationConfig().getMessageProviders();
    }

    @Override
    public int getItemViewType(int position) {
        MessageContent content = messages.get(position).getContent();
        List<BaseMessageItemProvider<?>> providers = providers();
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isMessageViewType(content)) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout frame = new LinearLayout(parent.getContext());
        frame.setOrientation(LinearLayout.VERTICAL);
        frame.setPadding(16, 8, 16, 8);
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView sender = new TextView(parent.getContext());
        sender.setTextColor(Color.GRAY);
        frame.addView(sender);
        ViewHolder parentHolder = new ViewHolder(parent.getContext(), frame);
        BaseMessageItemProvider<?> provider = viewType < 0 ? null : providers().get(viewType);
        ViewHolder contentHolder;
        if (provider == null) {
            contentHolder = new ViewHolder(parent.getContext(), new TextView(parent.getContext()));
        } else {
            contentHolder = provider.onCreateMessageContentViewHolder(frame, viewType);
            MessageItemProviderConfig config = provider.mConfig;
            // Here showPortrait only shows or hides the sender's name line, unlike IMKit, where it
            // controls the sender's avatar.
            sender.setVisibility(config.showPortrait ? View.VISIBLE : View.GONE);
            // Every row that is not centred is aligned to the end, whoever sent it, whereas IMKit
            // puts received messages at the start and sent ones at the end.
            frame.setGravity(config.centerInHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.END);
            if (provider.showBubble()) {
                contentHolder.itemView.setBackgroundColor(Color.rgb(0xD6, 0xEB, 0xFF));
                contentHolder.itemView.setPadding(20, 12, 20, 12);
            }
        }
        if (contentHolder.itemView.getLayoutParams() == null) {
            frame.addView(contentHolder.itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            frame.addView(contentHolder.itemView);
        }
        return new Row(frame, parentHolder, contentHolder, provider, sender);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull Row row, int position) {
        UiMessage ui = messages.get(position);
        MessageContent content = ui.getContent();
        UserInfo user = content.getUserInfo();
        if (user == null) {
            user = RongUserInfoManager.getInstance().getUserInfo(ui.getMessage().getSenderUserId());
        }
        row.sender.setText(user != null && user.getName() != null ? user.getName() : String.valueOf(ui.getMessage().getSenderUserId()));
        if (row.provider == null) {
            ((TextView) row.content.itemView).setText("[" + content.getClass().getSimpleName() + "]");
            return;
        }
        BaseMessageItemProvider<MessageContent> provider = (BaseMessageItemProvider<MessageContent>) row.provider;
        provider.bindMessageContentViewHolder(row.content, row.parent, content, ui, position, messages, listener);
        row.content.itemView.setOnClickListener(v -> provider.onItemClick(row.parent, content, ui, row.getBindingAdapterPosition(), messages, listener));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class Row extends RecyclerView.ViewHolder {
        final ViewHolder parent;
        final ViewHolder content;
        final BaseMessageItemProvider<?> provider;
        final TextView sender;

        Row(View itemView, ViewHolder parent, ViewHolder content, BaseMessageItemProvider<?> provider, TextView sender) {
            super(itemView);
            this.parent = parent;
            this.content = content;
            this.provider = provider;
            this.sender = sender;
        }
    }
}
