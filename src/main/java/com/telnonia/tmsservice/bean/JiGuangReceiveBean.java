/*
 * Mutable bean pairing a String keyword with an int named message; until set, keyword reads null
 * and message reads 0.
 */
package com.telnonia.tmsservice.bean;

public class JiGuangReceiveBean {
    private String keyword;
    private int message;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }
}
