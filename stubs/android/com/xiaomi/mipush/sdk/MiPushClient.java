// A plain stand-in for the push SDK's MiPushClient: registration, aliases and topics kept in memory; each command's result goes to the app's push receiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscribe-topic";

    /** The action of the broadcasts that reach the app's PushMessageReceiver. */
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";

    private static String sRegId;
    private static final Set<String> sAliases = new LinkedHashSet<>();
    private static final Set<String> sTopics = new LinkedHashSet<>();

    /**
     * Unlike the real SDK, which registers with the push service and gets its ID back later, this
     * stub ignores appId and appKey and makes a random ID that is kept only in memory.
     */
    public static synchronized void registerPush(Context context, String appId, String appKey) {
        if (sRegId == null) {
            sRegId = UUID.randomUUID().toString();
        }
        sendResult(context, COMMAND_REGISTER, sRegId, null);
    }

    public static synchronized String getRegId(Context context) {
        return sRegId;
    }

    public static synchronized void setAlias(Context context, String alias, String category) {
        sAliases.add(alias);
        sendResult(context, COMMAND_SET_ALIAS, alias, category);
    }

    public static synchronized void unsetAlias(Context context, String alias, String category) {
        sAliases.remove(alias);
        sendResult(context, COMMAND_UNSET_ALIAS, alias, category);
    }

    public static synchronized List<String> getAllAlias(Context context) {
        return new ArrayList<>(sAliases);
    }

    public static synchronized void subscribe(Context context, String topic, String category) {
        sTopics.add(topic);
        sendResult(context, COMMAND_SUBSCRIBE_TOPIC, topic, category);
    }

    public static synchronized void unsubscribe(Context context, String topic, String category) {
        sTopics.remove(topic);
        sendResult(context, COMMAND_UNSUBSCRIBE_TOPIC, topic, category);
    }

    public static synchronized List<String> getAllTopic(Context context) {
        return new ArrayList<>(sTopics);
    }

    private static void sendResult(Context context, String command, String argument, String category) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(MiPushCommandMessage.KEY_COMMAND,
                new MiPushCommandMessage(command, 0, new ArrayList<>(Collections.singletonList(argument)), category));
        context.sendBroadcast(intent);
    }
}
