package me.eldelor.app.service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import me.eldelor.app.common.App;

/**
 * The push receiver. A tapped notification opens the announcements (a message of a subscribed topic:
 * ALL_ANNOUNCE, USER_ANNOUNCE, ADVISER_ANNOUNCE) or the notices (a message to the user's alias), with the
 * message under "key_message" so that its rows are shown on top.
 */
public class NotificationService extends PushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        ((App) context.getApplicationContext()).getApiComponent().inject(this);
        String path = TextUtils.isEmpty(message.getTopic()) ? "/message/remind" : "/message/announce";
        ARouter.getInstance().build(path)
                .withSerializable("key_message", message)
                .navigation(context);
    }
}
