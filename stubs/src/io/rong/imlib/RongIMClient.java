// Stand-in for RongCloud IMLib's client (io.rong.imlib.RongIMClient, not served): an IM service,
// not rebuilt. Connecting succeeds for any token the server stand-in issued (a non-empty one).
// Messages are kept in memory for this run only: sending stores them (and tells the open
// conversation screens), history answers from that store; nothing leaves the device.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<Class<? extends MessageContent>> messageTypes = new CopyOnWriteArrayList<>();

    private final List<Message> messages = new ArrayList<>();
    private final List<Runnable> messageListeners = new CopyOnWriteArrayList<>();
    private ConnectionStatusListener statusListener;
    private String currentUserId;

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
            currentUserId = userId;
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
        // Every stored message was sent from this device, so none is unread.
        MAIN.post(() -> callback.onSuccess(true));
    }

    /** The messages of the conversation sent before dateTime (any, if dateTime <= 0), newest first. */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int count,
                                         ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        for (Message m : getMessages(type, targetId)) {
            if (dateTime <= 0 || m.getSentTime() < dateTime) {
                result.add(0, m);
            }
        }
        List<Message> page = new ArrayList<>(result.subList(0, Math.min(count, result.size())));
        MAIN.post(() -> callback.onSuccess(page));
    }

    /** Sends to a group conversation; in this stand-in only this device holds the message. */
    public void sendDirectionalMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                       String[] userIds, String pushContent, String pushData,
                                       IRongCallback.ISendMessageCallback callback) {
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
            synchronized (messages) {
                message.setMessageId(messages.size() + 1);
                message.setSenderUserId(currentUserId);
                message.setSentTime(System.currentTimeMillis());
                messages.add(message);
            }
            if (callback != null) {
                callback.onAttached(message);
                callback.onSuccess(message);
            }
            for (Runnable l : messageListeners) {
                l.run();
            }
        });
    }

    /** The messages sent in this run, oldest first: of one conversation, or all when type is null. */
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

    /** Runs the listener on the main thread after every message sent. */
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
        INVALID_PARAMETER(2, "invalid parameter");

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
