/*
 * Holds the user's base info in the usual nesting: a DataBeanX with the int code, whose DataBean
 * holds the values. Every field is a string that stays null when missing, except sex.
 */
package com.telnonia.tmsservice.bean;

/**
 * Reply of the user's base info: avatar, name, QQ, email and sex.
 */
public class UserBaseInfoBean {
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
            private String avatar;
            private String uname;
            private String qq;
            private String email;
            /**
             * sex is an int and reads 0 when missing. Nothing here maps it to a label, so a
             * missing value and a real 0 look the same.
             */
            private int sex;

            public String getAvatar() {
                return avatar;
            }

            public String getUname() {
                return uname;
            }

            public String getQq() {
                return qq;
            }

            public String getEmail() {
                return email;
            }

            public int getSex() {
                return sex;
            }
        }
    }
}
