/*
 * Holds one salesman's data in the usual nesting. The outer data is a DataBeanX with the int code,
 * and its data is a DataBean with salesman_id, the name and the identity card fields. Unlike the
 * rows of SalesManListBean, this DataBean is not Serializable and has no user_mobile.
 */
package com.telnonia.tmsservice.bean;

/**
 * Reply of one salesman's data, read by the salesman editing his own.
 */
public class SingleSalesManBean {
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
            /**
             * All fields are strings left null when missing, and none is checked here.
             */
            private String salesman_id;
            private String real_name;
            private String identity_card_id;
            private String identity_card_front;
            private String identity_card_backend;

            public String getSalesman_id() {
                return salesman_id;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getIdentity_card_id() {
                return identity_card_id;
            }

            public String getIdentity_card_front() {
                return identity_card_front;
            }

            public String getIdentity_card_backend() {
                return identity_card_backend;
            }
        }
    }
}
