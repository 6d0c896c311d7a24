/*
 * Builds a list of conversations from RongIMClient's messages, one row per conversation type and
 * target, each row showing the target id. reload() rebuilds the shared conversations list that the
 * inline adapter reads. It runs once when the view is made, and again each time the message
 * listener fires until onDestroyView unregisters it. A row's click passes the type, targetId and
 * title as Intent extras.
 */
package com.nortetor.ip360.rongyun;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetor.ip360.activity.binding.RongListBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * 会话列表: the conversations with messages, newest last message first (kept up to date as messages
 * are sent); a tap opens the conversation in RongDetailsActivity.
 */
public class RongListFragment extends Fragment {
    private RongListBinding binding;
    private final List<Message> conversations = new ArrayList<>();
    /**
     * Held in a field so that the same object is passed when the listener is registered in
     * onCreateView and when it is removed in onDestroyView.
     */
    private final Runnable reload = this::reload;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RongListBinding.inflate(inflater, container, false);
        binding.rcConversationList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rcConversationList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // The padding is in raw pixels, not dp, so rows look tighter on denser screens.
                row.setPadding(32, 32, 32, 32);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Message last = conversations.get(position);
                ((TextView) holder.itemView).setText(last.getTargetId());
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(requireContext(), RongDetailsActivity.class);
                    // The type's enum name is sent lower-cased, so the receiving screen has to
                    // read it in that form.
                    intent.putExtra("ConversationType", last.getConversationType().name().toLowerCase());
                    intent.putExtra("targetId", last.getTargetId());
                    intent.putExtra("title", last.getTargetId());
                    startActivity(intent);
                });
            }

            @Override
            public int getItemCount() {
                return conversations.size();
            }
        });
        RongIMClient.getInstance().addMessageListener(reload);
        reload();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeMessageListener(reload);
        super.onDestroyView();
    }

    private void reload() {
        Map<String, Message> latest = new LinkedHashMap<>();
        for (Message m : RongIMClient.getInstance().getMessages(null, null)) {
            // Removing before putting moves the key to the end of the LinkedHashMap, so keys end
            // up ordered by each conversation's last message in the returned order: messages A1,
            // B1, A2 give the order B, then A.
            latest.remove(m.getConversationType() + "/" + m.getTargetId());
            latest.put(m.getConversationType() + "/" + m.getTargetId(), m);
        }
        conversations.clear();
        conversations.addAll(latest.values());
        // Reversing puts the conversation whose last message came last at the top, so in the
        // example above A comes first.
        java.util.Collections.reverse(conversations);
        binding.rcConversationlistNoticeContainer.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        // The whole list is redrawn because reload replaces every entry.
        binding.rcConversationList.getAdapter().notifyDataSetChanged();
    }
}
