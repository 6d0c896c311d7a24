// Stand-in for RongCloud IMKit's input bar (io.rong.imkit.conversation.extension, not served): a
// text field and Send button that send a TextMessage to the screen's conversation through the
// IMLib stand-in, one button per plugin of the input-bar settings, and a slot above for an
// attached view. It shows once a conversation screen binds it to a conversation.
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongExtension extends LinearLayout {
    private final FrameLayout attached;
    private final LinearLayout bar;
    private final EditText input;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        attached = new FrameLayout(context);
        addView(attached, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bar = new LinearLayout(context);
        input = new EditText(context);
        input.setHint("Message");
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /** Called by the conversation screen: what Send sends to, and which plugins show. */
    public void bindConversation(Fragment fragment, Conversation.ConversationType type, String targetId) {
        if (type == null || targetId == null) {
            return;
        }
        setVisibility(VISIBLE);
        List<IPluginModule> plugins = RongExtensionManager.getInstance().getExtensionConfig().getPluginModules(type, targetId);
        for (int i = 0; i < plugins.size(); i++) {
            IPluginModule plugin = plugins.get(i);
            Button b = new Button(getContext());
            b.setText(plugin.obtainTitle(getContext()));
            b.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(getContext()), null, null);
            int index = i;
            b.setOnClickListener(v -> plugin.onClick(fragment, this, index));
            bar.addView(b);
        }
        Button send = new Button(getContext());
        send.setText("Send");
        send.setOnClickListener(v -> send(type, targetId));
        bar.addView(send);
    }

    private void send(Conversation.ConversationType type, String targetId) {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        Message message = Message.obtain(targetId, type, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
            }

            @Override
            public void onSuccess(Message m) {
                input.setText("");
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                Toast.makeText(getContext(), "Not sent: " + errorCode.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Shows the view in the slot above the input field; null empties the slot. */
    public void setAttachedInfo(View view) {
        attached.removeAllViews();
        if (view != null) {
            attached.addView(view);
        }
    }

    /** Puts the keyboard away. */
    public void onPause() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        input.clearFocus();
    }
}
