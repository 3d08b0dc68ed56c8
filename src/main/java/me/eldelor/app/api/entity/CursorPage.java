package me.eldelor.app.api.entity;

import java.io.Serializable;

/**
 * One page of a list; nextCursor is -1 after the last page.
 */
public class CursorPage<T> implements Serializable {

    public T data;
    public long nextCursor;
    public long previousCursor;

    public T getData() {
        return data;
    }

    public long getNextCursor() {
        return nextCursor;
    }
}
