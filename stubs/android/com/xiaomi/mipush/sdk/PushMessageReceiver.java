// A plain stand-in for the push SDK's PushMessageReceiver: turns a push broadcast into the callbacks a subclass overrides.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    /**
     * A command result (extra key_command) goes to onCommandResult, and a register result also to
     * onReceiveRegisterResult. A message (extra key_message) goes, for MESSAGE_ARRIVED, to
     * onNotificationMessageArrived; otherwise a pass-through one to onReceivePassThroughMessage and
     * a notification one (the user tapped it) to onNotificationMessageClicked.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Object command = intent.getSerializableExtra(MiPushCommandMessage.KEY_COMMAND);
        if (command instanceof MiPushCommandMessage) {
            MiPushCommandMessage commandMessage = (MiPushCommandMessage) command;
            if (MiPushClient.COMMAND_REGISTER.equals(commandMessage.getCommand())) {
                onReceiveRegisterResult(context, commandMessage);
            }
            onCommandResult(context, commandMessage);
        }
        Object message = intent.getSerializableExtra(MiPushMessage.KEY_MESSAGE);
        if (message instanceof MiPushMessage) {
            MiPushMessage pushMessage = (MiPushMessage) message;
            if (MiPushClient.ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
                onNotificationMessageArrived(context, pushMessage);
            } else if (pushMessage.getPassThrough() == 1) {
                onReceivePassThroughMessage(context, pushMessage);
            } else {
                onNotificationMessageClicked(context, pushMessage);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
