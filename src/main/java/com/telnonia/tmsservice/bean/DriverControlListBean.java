/*
 * Read through getData().getData(): the outer level gives the reply code, and the inner one gives
 * the count and the drivers as ListBean entries. All ListBean fields except status are strings,
 * task_count included, so callers parse it before doing arithmetic.
 */
package com.telnonia.tmsservice.bean;

import java.util.List;

/**
 * Reply of the company's driver list.
 */
public class DriverControlListBean {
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
             * Taken as sent and not derived from the list, so it can differ from list.size().
             */
            private int count;
            private List<ListBean> list;

            public int getCount() {
                return count;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String driver_id;
                private String real_name;
                private String user_mobile;
                private String identity_card_id;
                private String identity_card_front;
                /**
                 * A String, not a number: a missing or non-numeric value must be handled before
                 * Integer.parseInt, which throws NumberFormatException on it.
                 */
                private String task_count;
                /**
                 * An int code whose meaning is not defined here; it reads 0 when the reply omits
                 * it.
                 */
                private int status;

                public String getDriver_id() {
                    return driver_id;
                }

                public String getReal_name() {
                    return real_name;
                }

                public String getUser_mobile() {
                    return user_mobile;
                }

                public String getIdentity_card_id() {
                    return identity_card_id;
                }

                public String getIdentity_card_front() {
                    return identity_card_front;
                }

                public String getTask_count() {
                    return task_count;
                }

                public int getStatus() {
                    return status;
                }
            }
        }
    }
}
