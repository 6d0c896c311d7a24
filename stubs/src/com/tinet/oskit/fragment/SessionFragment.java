// Stand-in for the Tinet online customer-service SDK's session screen (com.tinet.oskit.fragment,
// not served): a plain fragment that says no agent is online, lists the visitor's messages of this
// run and has a field and Send button to add one.
package com.tinet.oskit.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tinet.oskit.TOSClientKit;
import com.tinet.oslib.config.TOSConnectOption;

/**
 * Builds its view in code: a status line, a scrolling list refilled from TOSClientKit's kept
 * messages, and an input bar whose Send adds trimmed non-empty text to that store and to the list.
 * Each line is labelled with the connect option's nickname, or "Me".
 */
public class SessionFragment extends Fragment {
    private LinearLayout messages;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView status = new TextView(requireContext());
        status.setText("No customer-service agent is online. Messages stay on this device.");
        status.setPadding(24, 24, 24, 24);
        root.addView(status);

        ScrollView scroll = new ScrollView(requireContext());
        messages = new LinearLayout(requireContext());
        messages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messages);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        for (String text : TOSClientKit.getSentMessages()) {
            show(text);
        }

        LinearLayout bar = new LinearLayout(requireContext());
        EditText input = new EditText(requireContext());
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(requireContext());
        send.setText("Send");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                TOSClientKit.addSentMessage(text);
                show(text);
                input.setText("");
            }
        });
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    private void show(String text) {
        TOSConnectOption option = TOSClientKit.getConnectOption();
        String who = option == null || TextUtils.isEmpty(option.getNickname()) ? "Me" : option.getNickname();
        TextView line = new TextView(requireContext());
        line.setText(who + ": " + text);
        line.setPadding(24, 8, 24, 8);
        messages.addView(line);
    }
}
