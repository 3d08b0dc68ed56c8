// A plain stand-in for the push SDK's MiPushCommandMessage: the result of a register, alias or topic command.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

public class MiPushCommandMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The intent extra that carries a MiPushCommandMessage. */
    public static final String KEY_COMMAND = "key_command";

    private final String command;
    private final long resultCode;
    private final List<String> commandArguments;
    private final String category;

    public MiPushCommandMessage(String command, long resultCode, List<String> commandArguments, String category) {
        this.command = command;
        this.resultCode = resultCode;
        this.commandArguments = commandArguments;
        this.category = category;
    }

    public String getCommand() {
        return command;
    }

    /** 0 on success. */
    public long getResultCode() {
        return resultCode;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public String getCategory() {
        return category;
    }
}
