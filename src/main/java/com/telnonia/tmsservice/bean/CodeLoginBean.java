/*
 * Reached through getData(): the DataBeanX gives the result code and message, and its DataBean
 * holds the token. The DataBean is null when the reply carries no inner data.
 */
package com.telnonia.tmsservice.bean;

/**
 * Reply of a login by password or SMS code; carries the session token.
 */
public class CodeLoginBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int code;
        private String msg;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String token;

            public String getToken() {
                return token;
            }
        }
    }
}
