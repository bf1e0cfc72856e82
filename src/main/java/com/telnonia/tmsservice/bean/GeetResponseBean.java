/*
 * Unlike the other replies, it has no data envelope: code and msg sit at the top level.
 */
package com.telnonia.tmsservice.bean;

/**
 * Reply of the captcha check, flat: code 0 when it passed.
 */
public class GeetResponseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
