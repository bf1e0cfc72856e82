/*
 * Holds the upload reply's code, msg and url together on DataBeanX, with no further DataBean
 * level, so the url is read as getData().getUrl().
 */
package com.telnonia.tmsservice.bean;

/**
 * Reply of a picture upload: the stored picture's URL.
 */
public class UpDataPicBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int code;
        private String msg;
        private String url;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getUrl() {
            return url;
        }
    }
}
