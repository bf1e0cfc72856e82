package com.telnonia.tmsservice.bean;

/**
 * Reply of setting the password at registration.
 */
public class RegisterResponseBean {
    private DataBeanX data;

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
