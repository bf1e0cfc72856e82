/*
 * Reached through getData(), whose DataBeanX gives the code that reports how the save turned out.
 */
package com.telnonia.tmsservice.bean;

/**
 * Reply of saving the user's base info.
 */
public class ChangeUserInfoBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
