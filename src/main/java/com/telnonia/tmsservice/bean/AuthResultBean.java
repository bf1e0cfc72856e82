/*
 * Holds the authentication submit reply: ret at the top and, in DataBeanX, a numeric code with its
 * msg text, both read only through getters.
 */
package com.telnonia.tmsservice.bean;

/**
 * Reply of submitting the company's authentication data.
 */
public class AuthResultBean {
    private int ret;
    private DataBeanX data;

    public int getRet() {
        return ret;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
