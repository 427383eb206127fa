/*
 * Immutable carrier for one msgId read back from the jpush_msg table.
 */
package com.ixnolia.yxt.garden.datamanager.entity;

/**
 * A stored push message: the id of what it is about (a member, an education-circle module).
 */
public class JPushMsg {
    private final long msgId;

    public JPushMsg(long msgId) {
        this.msgId = msgId;
    }

    public long getMsgId() {
        return msgId;
    }
}
