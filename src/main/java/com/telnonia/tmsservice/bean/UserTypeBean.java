/*
 * Holds only user_type, inside DataBeanX's DataBean and next to the int code. A missing user_type
 * reads 0, so it looks the same as a real 0.
 */
package com.telnonia.tmsservice.bean;

/**
 * Reply of the login by token's user type query (-2 for a frozen account).
 */
public class UserTypeBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int code;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private int user_type;

            public int getUser_type() {
                return user_type;
            }
        }
    }
}
