/*
 * Holds only the int code of the unbind reply, inside DataBeanX. The code reads 0 when the reply
 * lacks it.
 */
package com.telnonia.tmsservice.bean;

/**
 * Reply of unbinding the account from its company.
 */
public class UnbindBean {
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
