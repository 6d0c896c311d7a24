// Stand-in for RongCloud IMKit's conversation screen (io.rong.imkit.conversation, not served): a
// plain fragment listing the messages of the conversation that the host activity's intent names
// ("ConversationType", "targetId"; with none named, every message kept on the device), brought
// from the IM each time the screen shows (and on refresh), with header views at the top of the
// list (scrolling with it) and an input bar (RongExtension) that sends text.
package io.rong.imkit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.messgelist.provider.MessageListAdapter;
import io.rong.imkit.widget.refresh.SmartRefreshLayout;
import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ConversationFragment extends Fragment {
    protected MessageViewModel mMessageViewModel;
    protected SmartRefreshLayout mRefreshLayout;

    private RongExtension extension;
    private RecyclerView list;
    private final List<View> headers = new ArrayList<>();
    private final MessageListAdapter adapter = new MessageListAdapter();
    /** The header views, one item each, before the messages. */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> headerAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View header = headers.get(viewType);
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(header) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return headers.size();
        }
    };
    private final Runnable onMessageSent = this::reload;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMessageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        Intent intent = requireActivity().getIntent();
        String type = intent == null ? null : intent.getStringExtra("ConversationType");
        String targetId = intent == null ? null : intent.getStringExtra("targetId");
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(targetId)) {
            mMessageViewModel.bindConversation(Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US)), targetId);
        }

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);

        mRefreshLayout = new SmartRefreshLayout(requireContext());
        list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new ConcatAdapter(headerAdapter, adapter));
        mRefreshLayout.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(mRefreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        extension = new RongExtension(requireContext());
        extension.bindConversation(this, mMessageViewModel.getConversationType(), mMessageViewModel.getTargetId());
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RongIMClient.getInstance().addMessageListener(onMessageSent);
        reload();
        return root;
    }

    /** Each time the screen shows, the IM brings what arrived meanwhile. */
    @Override
    public void onResume() {
        super.onResume();
        fetch();
    }

    /** Brings the conversation's messages from the IM; those that arrive reload the list. */
    private void fetch() {
        if (mMessageViewModel.getConversationType() == null) {
            return;
        }
        RongIMClient.getInstance().getRemoteHistoryMessages(mMessageViewModel.getConversationType(), mMessageViewModel.getTargetId(),
                0, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
                    // The fetched history is dropped here, while IMKit adds it to the message
                    // list.
                    @Override
                    public void onSuccess(List<Message> result) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.w("ConversationFragment", "history: " + errorCode.getMessage());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeMessageListener(onMessageSent);
        super.onDestroyView();
    }

    private void reload() {
        if (mMessageViewModel == null) {
            return;
        }
        adapter.setMessages(mMessageViewModel.getUiMessages());
        if (list != null && adapter.getItemCount() > 0) {
            list.scrollToPosition(headers.size() + adapter.getItemCount() - 1);
        }
    }

    /** Refresh: brings what arrived since. */
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reload();
        fetch();
    }

    /** Load-more: as onRefresh. */
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        reload();
        fetch();
    }

    public RongExtension getRongExtension() {
        return extension;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        headerAdapter.notifyItemInserted(headers.size() - 1);
    }

    /** Nothing of the screen itself needs closing first, so back is left to the activity. */
    public boolean onBackPressed() {
        return false;
    }
}
