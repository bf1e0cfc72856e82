/*
 * Carries the car arrangement reply as nested holders: ArrangeCarBean wraps DataBeanX, which holds
 * a code and a DataBean, whose list holds one ListBean per leg with its from and to addresses,
 * goods figures and arrangement counters. Every field is read through getters, except status and
 * manage_car_count, which also have setters so a caller can update a leg in place after the reply
 * is read.
 */
package com.telnonia.tmsservice.bean;

import java.util.List;

/**
 * Reply of the car arrangement list: each item is one loading/unloading leg with its arrangement status.
 */
public class ArrangeCarBean {
    /**
     * Stays null until set from outside, as this class has no setter or constructor for it; check
     * it before calling getData().
     */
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
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Fields never set keep Java defaults: null for the strings, 0 for show_goods_count,
             * status and manage_car_count, and 0.0 for show_weight.
             */
            public static class ListBean {
                private String stevedoring_id;
                private String from_province;
                private String from_city;
                private String from_county;
                private String from_address;
                private String to_province;
                private String to_city;
                private String to_county;
                private String to_address;
                /**
                 * Kept as a String, while show_goods_count and show_weight are numbers.
                 */
                private String show_danger;
                private int show_goods_count;
                private double show_weight;
                private int status;
                private int manage_car_count;

                public String getStevedoring_id() {
                    return stevedoring_id;
                }

                public String getFrom_province() {
                    return from_province;
                }

                public String getFrom_city() {
                    return from_city;
                }

                public String getFrom_county() {
                    return from_county;
                }

                public String getFrom_address() {
                    return from_address;
                }

                public String getTo_province() {
                    return to_province;
                }

                public String getTo_city() {
                    return to_city;
                }

                public String getTo_county() {
                    return to_county;
                }

                public String getTo_address() {
                    return to_address;
                }

                public String getShow_danger() {
                    return show_danger;
                }

                public int getShow_goods_count() {
                    return show_goods_count;
                }

                public double getShow_weight() {
                    return show_weight;
                }

                public int getStatus() {
                    return status;
                }

                /**
                 * Changes only this object; nothing here sends the new value anywhere.
                 */
                public void setStatus(int status) {
                    this.status = status;
                }

                public int getManage_car_count() {
                    return manage_car_count;
                }

                /**
                 * Like setStatus, writes only this object; a count set here from 1 to 2 is what
                 * later getManage_car_count calls on the same instance return.
                 */
                public void setManage_car_count(int manage_car_count) {
                    this.manage_car_count = manage_car_count;
                }
            }
        }
    }
}
