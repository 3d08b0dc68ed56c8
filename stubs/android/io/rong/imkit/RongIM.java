// A plain stand-in for the IM cloud's UI kit entry point (RongIM): connect, private chat and user info, kept in memory.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static final RongIM INSTANCE = new RongIM();

    private static UserInfoProvider sUserInfoProvider;
    private static boolean sCacheUserInfo;

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;

    /**
     * Nothing to set up: no cloud is reached.
     */
    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        sUserInfoProvider = provider;
        sCacheUserInfo = isCacheUserInfo;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    /**
     * Opens the private chat with targetId: an ACTION_VIEW intent for
     * rong://&lt;package&gt;/conversation/private?targetId=..&amp;title=.. inside the app. A missing title is
     * taken from the user info known for targetId. The conversation goes first in the list.
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        if (TextUtils.isEmpty(title)) {
            UserInfo info = getUserInfo(targetId);
            if (info != null) {
                title = info.getName();
            }
        }
        RongIMClient.getInstance().touchConversation(Conversation.ConversationType.PRIVATE, targetId, title);

        String packageName = context.getApplicationInfo().packageName;
        Uri.Builder uri = new Uri.Builder().scheme("rong").authority(packageName)
                .appendPath("conversation").appendPath("private");
        if (targetId != null) {
            uri.appendQueryParameter("targetId", targetId);
        }
        if (title != null) {
            uri.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        intent.setPackage(packageName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void logout() {
        currentUserInfo = null;
        RongIMClient.getInstance().logout();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null) {
            synchronized (userInfoCache) {
                userInfoCache.put(userInfo.getUserId(), userInfo);
            }
        }
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        refreshUserInfoCache(userInfo);
    }

    public void setMessageAttachedUserInfo(boolean state) {
        messageAttachedUserInfo = state;
    }

    /**
     * The cached info for userId, else what the provider gives (cached when asked to).
     */
    private UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        synchronized (userInfoCache) {
            UserInfo info = userInfoCache.get(userId);
            if (info != null || sUserInfoProvider == null) {
                return info;
            }
        }
        UserInfo info = sUserInfoProvider.getUserInfo(userId);
        if (info != null && sCacheUserInfo) {
            refreshUserInfoCache(info);
        }
        return info;
    }
}
