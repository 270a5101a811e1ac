package com.easemob.chat;

/** Stand-in for the Easemob SDK's MessageBody: the content of a message (only text bodies exist here). */
public abstract class MessageBody {
}
