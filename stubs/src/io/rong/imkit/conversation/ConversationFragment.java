// Stand-in for RongCloud IMKit's conversation screen (io.rong.imkit.conversation, not served): a
// plain fragment listing the messages sent in this run to the conversation that the host
// activity's intent names ("ConversationType", "targetId"; with none named, every message of the
// run), with header views above the list and an input bar (RongExtension) that sends text.
package io.rong.imkit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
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

public class ConversationFragment extends Fragment {
    protected MessageViewModel mMessageViewModel;
    protected SmartRefreshLayout mRefreshLayout;

    private RongExtension extension;
    private LinearLayout headers;
    private RecyclerView list;
    private final List<View> pendingHeaders = new ArrayList<>();
    private final MessageListAdapter adapter = new MessageListAdapter();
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
        headers = new LinearLayout(requireContext());
        headers.setOrientation(LinearLayout.VERTICAL);
        for (View v : pendingHeaders) {
            headers.addView(v);
        }
        pendingHeaders.clear();
        root.addView(headers, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mRefreshLayout = new SmartRefreshLayout(requireContext());
        list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        mRefreshLayout.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(mRefreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        extension = new RongExtension(requireContext());
        extension.bindConversation(this, mMessageViewModel.getConversationType(), mMessageViewModel.getTargetId());
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RongIMClient.getInstance().addMessageListener(onMessageSent);
        reload();
        return root;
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
            list.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** Pull-down: every message of the run is already shown, so this reloads the list. */
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reload();
    }

    /** Load-more: as onRefresh. */
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        reload();
    }

    public RongExtension getRongExtension() {
        return extension;
    }

    public void addHeaderView(View view) {
        if (headers == null) {
            pendingHeaders.add(view);
        } else {
            headers.addView(view);
        }
    }

    /** Nothing of the screen itself needs closing first, so back is left to the activity. */
    public boolean onBackPressed() {
        return false;
    }
}
