package com.app.superspeedy.net;

/**
 * The envelope of every backend answer: a code and the payload in resp.
 */
public class BaseBean<T> {
    public int code;
    public T resp;
}
