// Stand-in for RongCloud IMLib's client (io.rong.imlib.RongIMClient, not served): an IM service,
// not rebuilt. Connecting succeeds for any token the server stand-in issued (a non-empty one).
// Sending hands the message to the RongCloud server stand-in (the ip360.rongApiHost setting, the
// app's RongCloud address by default), which keeps it for the conversation's members; the remote
// history brings a conversation's messages from there, the other members' included, as the IM
// would deliver them. The device keeps the messages of this run for the user connected last (a
// connect as another user starts on an empty store, as the IM opens each user's own database).
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<Class<? extends MessageContent>> messageTypes = new CopyOnWriteArrayList<>();

    private final List<Message> messages = new ArrayList<>();
    private final List<Runnable> messageListeners = new CopyOnWriteArrayList<>();
    private ConnectionStatusListener statusListener;
    private String currentUserId;
    private String storeUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> t : types) {
            if (!messageTypes.contains(t)) {
                messageTypes.add(t);
            }
        }
    }

    /** Connects the user the token was issued for; an empty token is refused. */
    public void connect(String token, String userId, ConnectCallback callback) {
        MAIN.post(() -> {
            if (token == null || token.isEmpty()) {
                currentUserId = null;
                notifyStatus(ConnectionStatus.REFUSED);
                if (callback != null) {
                    callback.onError(ConnectionErrorCode.EMPTY_TOKEN);
                }
                return;
            }
            // The user is set from the userId argument here, unlike RongIMClient, whose connect
            // takes no user id and learns the user from the token.
            currentUserId = userId;
            synchronized (messages) {
                if (!userId.equals(storeUserId)) {
                    messages.clear();
                    storeUserId = userId;
                }
            }
            if (callback != null) {
                callback.onDatabaseOpened(DatabaseOpenStatus.OPENED);
            }
            notifyStatus(ConnectionStatus.CONNECTED);
            if (callback != null) {
                callback.onSuccess(userId);
            }
        });
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    private void notifyStatus(ConnectionStatus status) {
        if (statusListener != null) {
            statusListener.onChanged(status);
        }
    }

    public boolean isConnected() {
        return currentUserId != null;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        // No unread counts are kept (a conversation screen shows all its messages), so none is left.
        MAIN.post(() -> callback.onSuccess(true));
    }

    /** The messages of the conversation sent before dateTime (any, if dateTime <= 0), newest first, fetched from the server. */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int count,
                                         ResultCallback<List<Message>> callback) {
        if (!isConnected()) {
            MAIN.post(() -> callback.onError(ErrorCode.NOT_CONNECTED));
            return;
        }
        FormBody form = new FormBody.Builder().add("userId", currentUserId).add("conversationType", type.name())
                .add("targetId", targetId).build();
        post("/message/history.json", form, answer -> {
            JSONArray list = answer == null ? null : answer.optJSONArray("messages");
            if (list == null) {
                callback.onError(answer == null ? ErrorCode.SERVER_UNAVAILABLE : ErrorCode.NOT_IN_GROUP);
                return;
            }
            boolean added = false;
            for (int i = 0; i < list.length(); i++) {
                JSONObject m = list.optJSONObject(i);
                MessageContent content = decode(m.optString("objectName"), m.optString("content"));
                // Content whose objectName matches no known type is dropped here, so that message
                // never reaches the store, unlike RongIMClient, which keeps such messages as
                // UnknownMessage.
                if (content != null) {
                    Message message = Message.obtain(targetId, type, content);
                    message.setMessageId(m.optInt("msgUID"));
                    message.setSenderUserId(m.optString("fromUserId"));
                    message.setSentTime(m.optLong("sentTime"));
                    added |= store(message);
                }
            }
            List<Message> result = new ArrayList<>();
            for (Message m : getMessages(type, targetId)) {
                if (dateTime <= 0 || m.getSentTime() < dateTime) {
                    result.add(0, m);
                }
            }
            callback.onSuccess(new ArrayList<>(result.subList(0, Math.min(count, result.size()))));
            if (added) {
                for (Runnable l : messageListeners) {
                    l.run();
                }
            }
        });
    }

    /** Sends to a group conversation; the server hands it to the members. */
    public void sendDirectionalMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                       String[] userIds, String pushContent, String pushData,
                                       IRongCallback.ISendMessageCallback callback) {
        // userIds, pushContent and pushData are ignored, so the message goes to the whole
        // conversation. RongIMClient, by contrast, delivers a directional message only to the
        // listed group members.
        sendMessage(Message.obtain(targetId, type, content), callback);
    }

    public void sendMessage(Message message, IRongCallback.ISendMessageCallback callback) {
        MAIN.post(() -> {
            if (!isConnected()) {
                if (callback != null) {
                    callback.onError(message, ErrorCode.NOT_CONNECTED);
                }
                return;
            }
            if (message.getContent() == null || message.getTargetId() == null || message.getConversationType() == null) {
                if (callback != null) {
                    callback.onError(message, ErrorCode.INVALID_PARAMETER);
                }
                return;
            }
            MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
            boolean group = message.getConversationType() == Conversation.ConversationType.GROUP;
            FormBody form = new FormBody.Builder().add("fromUserId", currentUserId)
                    .add(group ? "toGroupId" : "toUserId", message.getTargetId())
                    .add("objectName", tag == null ? "" : tag.value())
                    .add("content", new String(message.getContent().encode(), StandardCharsets.UTF_8)).build();
            String sender = currentUserId;
            post(group ? "/message/group/publish.json" : "/message/private/publish.json", form, answer -> {
                if (answer == null || answer.optInt("code") != 200) {
                    if (callback != null) {
                        callback.onError(message, answer == null ? ErrorCode.SERVER_UNAVAILABLE : ErrorCode.NOT_IN_GROUP);
                    }
                    return;
                }
                message.setMessageId(answer.optInt("msgUID"));
                message.setSenderUserId(sender);
                message.setSentTime(answer.optLong("sentTime"));
                store(message);
                if (callback != null) {
                    // onAttached is called only after the server accepts the message, right before
                    // onSuccess, and never on failure. RongIMClient calls it once the message is
                    // stored locally, before it is sent.
                    callback.onAttached(message);
                    callback.onSuccess(message);
                }
                for (Runnable l : messageListeners) {
                    l.run();
                }
            });
        });
    }

    /** Keeps a message the server numbered, once; false if it was kept already. */
    private boolean store(Message message) {
        synchronized (messages) {
            for (Message m : messages) {
                if (m.getMessageId() == message.getMessageId()) {
                    return false;
                }
            }
            messages.add(message);
            messages.sort((a, b) -> Integer.compare(a.getMessageId(), b.getMessageId()));
            return true;
        }
    }

    /** The content of a message type this client knows (text, or one registered), from its encoded form. */
    private static MessageContent decode(String objectName, String content) {
        List<Class<? extends MessageContent>> types = new ArrayList<>(messageTypes);
        types.add(TextMessage.class);
        for (Class<? extends MessageContent> type : types) {
            MessageTag tag = type.getAnnotation(MessageTag.class);
            if (tag != null && tag.value().equals(objectName)) {
                try {
                    return type.getConstructor(byte[].class).newInstance((Object) content.getBytes(StandardCharsets.UTF_8));
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** Posts a form to the RongCloud server; its JSON answer (null if none) goes to the main thread. */
    private static void post(String path, FormBody form, Consumer<JSONObject> then) {
        String host = System.getProperty("ip360.rongApiHost", "https://api-cn.ronghub.com");
        Request request = new Request.Builder().url(host + path).post(form).build();
        com.zhy.http.okhttp.OkHttpUtils.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> then.accept(null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject answer;
                try (Response r = response) {
                    answer = r.isSuccessful() && r.body() != null ? new JSONObject(r.body().string()) : null;
                } catch (JSONException e) {
                    answer = null;
                }
                JSONObject result = answer;
                MAIN.post(() -> then.accept(result));
            }
        });
    }

    /** The messages kept on the device, oldest first: of one conversation, or all when type is null. */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> result = new ArrayList<>();
        synchronized (messages) {
            for (Message m : messages) {
                if (type == null || (m.getConversationType() == type && m.getTargetId().equals(targetId))) {
                    result.add(m);
                }
            }
        }
        return result;
    }

    /** Runs the listener on the main thread after every message sent or brought from the server. */
    public void addMessageListener(Runnable listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(Runnable listener) {
        messageListeners.remove(listener);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);
    }

    public enum ConnectionStatus {
        CONNECTED("connected"),
        REFUSED("token refused");

        private final String message;

        ConnectionStatus(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum ErrorCode {
        NOT_CONNECTED(1, "not connected"),
        INVALID_PARAMETER(2, "invalid parameter"),
        SERVER_UNAVAILABLE(3, "the IM server is not reachable"),
        NOT_IN_GROUP(22406, "not in the group");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum ConnectionErrorCode {
        EMPTY_TOKEN
    }

    public enum DatabaseOpenStatus {
        OPENED
    }
}
