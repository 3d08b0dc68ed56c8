// A plain stand-in for the IM cloud's FileMessage: a file message with its file name.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class FileMessage extends MessageContent {

    private final String name;

    public FileMessage(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
