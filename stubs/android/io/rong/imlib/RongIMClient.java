// A plain stand-in for the IM cloud's client (RongIMClient): connection state and conversations kept in memory, no server.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {

        enum ConnectionStatus {
            CONNECTED,
            DISCONNECTED,
            TOKEN_INCORRECT,
            KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static ConnectionStatusListener sStatusListener;

    private final List<Conversation> conversations = new ArrayList<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Answers on the main thread: a non-empty token connects as the user named by the token's text
     * before its first '@' (the whole token when it has none); an empty one is refused.
     */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    reportConnectionStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                    return;
                }
                int at = token.indexOf('@');
                reportConnectionStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                if (callback != null) {
                    callback.onSuccess(at > 0 ? token.substring(0, at) : token);
                }
            }
        });
        return INSTANCE;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        sStatusListener = listener;
    }

    /**
     * Tells the listener of a new connection status, as the cloud would; a test reports
     * KICKED_OFFLINE_BY_OTHER_CLIENT through it.
     */
    public static void reportConnectionStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (sStatusListener != null) {
            sStatusListener.onChanged(status);
        }
    }

    public void logout() {
        synchronized (conversations) {
            conversations.clear();
        }
        reportConnectionStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public void getConversationList(final ResultCallback<List<Conversation>> callback) {
        final List<Conversation> copy;
        synchronized (conversations) {
            copy = new ArrayList<>(conversations);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(copy);
            }
        });
    }

    /**
     * Puts the private conversation with targetId first in the list, creating it when new.
     */
    public Conversation touchConversation(Conversation.ConversationType type, String targetId, String title) {
        synchronized (conversations) {
            Conversation found = null;
            for (Conversation c : conversations) {
                if (c.getConversationType() == type && TextUtils.equals(c.getTargetId(), targetId)) {
                    found = c;
                    break;
                }
            }
            if (found == null) {
                found = Conversation.obtain(type, targetId, title);
            } else {
                conversations.remove(found);
                if (!TextUtils.isEmpty(title)) {
                    found.setSenderUserName(title);
                }
            }
            found.setReceivedTime(System.currentTimeMillis());
            conversations.add(0, found);
            return found;
        }
    }
}
