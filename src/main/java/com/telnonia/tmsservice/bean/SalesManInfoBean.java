/*
 * Holds the salesman home-page statistics in three nested levels. The outer object's data is a
 * DataBeanX that carries the int code, and that object's own data is the DataBean with the totals.
 * No field is assigned in this class, so each value is either filled in from outside or keeps its
 * Java default: null for strings and objects, 0 for ints. A reader goes through
 * getData().getData() and must check each step for null.
 */
package com.telnonia.tmsservice.bean;

/**
 * Reply of the salesman's home page statistics.
 */
public class SalesManInfoBean {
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
             * The money totals are strings, not numbers, so they must be parsed before any sum or
             * comparison.
             */
            private String all_money;
            private String month_money;
            private int all_orders;
            private int month_orders;
            /**
             * The status_ counters are plain ints that read 0 when missing, so a zero count looks
             * the same as an absent one.
             */
            private int status_4;
            private int status_5;
            private int status_6;
            private int status_7;
            private int status_q_0;
            private int status_q_1;
            private int status_q_2;

            public String getAll_money() {
                return all_money;
            }

            public String getMonth_money() {
                return month_money;
            }

            public int getAll_orders() {
                return all_orders;
            }

            public int getMonth_orders() {
                return month_orders;
            }

            public int getStatus_4() {
                return status_4;
            }

            public int getStatus_5() {
                return status_5;
            }

            public int getStatus_6() {
                return status_6;
            }

            public int getStatus_7() {
                return status_7;
            }

            public int getStatus_q_0() {
                return status_q_0;
            }

            public int getStatus_q_1() {
                return status_q_1;
            }

            public int getStatus_q_2() {
                return status_q_2;
            }
        }
    }
}
