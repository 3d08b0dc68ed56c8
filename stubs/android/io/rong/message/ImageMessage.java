// A plain stand-in for the IM cloud's ImageMessage: a picture message (the app only tests its type).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
}
