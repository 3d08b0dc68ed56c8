// A plain stand-in for the IM cloud's VoiceMessage: a voice message (the app only tests its type).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {
}
