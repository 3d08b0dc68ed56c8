// A plain stand-in for the IM cloud's MessageContent: the common supertype of the message classes.
package io.rong.imlib.model;

public abstract class MessageContent {
}
