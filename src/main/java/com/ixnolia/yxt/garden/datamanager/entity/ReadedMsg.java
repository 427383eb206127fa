/*
 * Immutable row of readed_msg; id together with type identifies a mark.
 */
package com.ixnolia.yxt.garden.datamanager.entity;

/**
 * A read mark: a message's id and type, and the message's time (ms).
 */
public class ReadedMsg {
    public final long id;
    public final int type;
    public final long timestamp;

    public ReadedMsg(long id, int type, long timestamp) {
        this.id = id;
        this.type = type;
        this.timestamp = timestamp;
    }
}
