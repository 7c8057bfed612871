package com.zenvatro.milestoneproject.bean;

/**
 * A generic response envelope: an int code and msg beside a typed data payload, which callers read
 * directly or through getData.
 */
public class BaseBean<T> {
    public int code;
    public String msg;
    public T data;

    public T getData() {
        return data;
    }
}
