/*
 * Holds a top-level ret and, inside data, a code and msg. Data reads null when absent, so check it
 * before reading code or msg.
 */
package com.telnonia.tmsservice.bean;

/**
 * Reply that carries only a result: code 0 on success, else a message to show.
 */
public class ResponseBean {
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
