/*
 * Holds the parsed order hall reply: data wraps a result code and an inner data with the order
 * list. Each order holds its route, times, weights, price, several int flags, goods and a list of
 * storing entries. _fold is the one field with a setter, so it is the only value code can change
 * on a loaded order. Absent parts read null, 0 or false.
 */
package com.telnonia.tmsservice.bean;

import java.util.List;

/**
 * Reply of the shippers' orders offered on a route (the order hall).
 */
public class RoadLinesBean {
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
             * Returns the stored list itself, so removing or reordering through it changes this
             * reply.
             */
            private List<OrderListBean> order_list;

            public List<OrderListBean> getOrder_list() {
                return order_list;
            }

            public static class OrderListBean {
                private String order_id;
                private String order_main_sn;
                /**
                 * Reads 0 when unset.
                 */
                private int status;
                private String from_province;
                private String from_city;
                private String to_province;
                private String to_city;
                private String from_time;
                private String to_time;
                /**
                 * Doubles that read 0.0 when unset.
                 */
                private double total_weight;
                private double total_volume;
                private int price_type;
                /**
                 * A String price; any numeric use needs parsing, and an unset value is null.
                 */
                private String expect_price;
                private String special_remark;
                /**
                 * These three int flags read 0 when unset, and the class gives their values no
                 * meaning.
                 */
                private int is_tax;
                private int is_dump;
                private int is_cushion_fee;
                private List<GoodsListBean> goods_list;
                private List<StoringListBean> storing_list;
                /**
                 * Starts false for every order, since Java zeroes boolean fields, and changes only
                 * through set_fold. Any newly created order object starts false again.
                 */
                private boolean _fold;

                public String getOrder_id() {
                    return order_id;
                }

                public String getOrder_main_sn() {
                    return order_main_sn;
                }

                public int getStatus() {
                    return status;
                }

                public String getFrom_province() {
                    return from_province;
                }

                public String getFrom_city() {
                    return from_city;
                }

                public String getTo_province() {
                    return to_province;
                }

                public String getTo_city() {
                    return to_city;
                }

                public String getFrom_time() {
                    return from_time;
                }

                public String getTo_time() {
                    return to_time;
                }

                public double getTotal_weight() {
                    return total_weight;
                }

                public double getTotal_volume() {
                    return total_volume;
                }

                public int getPrice_type() {
                    return price_type;
                }

                public String getExpect_price() {
                    return expect_price;
                }

                public String getSpecial_remark() {
                    return special_remark;
                }

                public int getIs_tax() {
                    return is_tax;
                }

                public int getIs_dump() {
                    return is_dump;
                }

                public int getIs_cushion_fee() {
                    return is_cushion_fee;
                }

                public List<GoodsListBean> getGoods_list() {
                    return goods_list;
                }

                public List<StoringListBean> getStoring_list() {
                    return storing_list;
                }

                /**
                 * Returns the last value given to set_fold, or false if set_fold was never called.
                 */
                public boolean get_fold() {
                    return _fold;
                }

                /**
                 * Writes only this order's flag; other orders and the rest of the reply stay as
                 * they were.
                 */
                public void set_fold(boolean _fold) {
                    this._fold = _fold;
                }

                /**
                 * Distinct from the goods types in the other replies, even though it has the same
                 * single field.
                 */
                public static class GoodsListBean {
                    private int is_danger;

                    public int getIs_danger() {
                        return is_danger;
                    }
                }

                /**
                 * Each storing entry has its own from and to times and county fields, which this
                 * order type does not hold, so county data for a route is found only here.
                 */
                public static class StoringListBean {
                    private String from_province;
                    private String from_city;
                    private String from_county;
                    /**
                     * Times are Strings, and the class does not fix their format.
                     */
                    private String from_time;
                    private String to_province;
                    private String to_city;
                    private String to_county;
                    private String to_time;

                    public String getFrom_province() {
                        return from_province;
                    }

                    public String getFrom_city() {
                        return from_city;
                    }

                    public String getFrom_county() {
                        return from_county;
                    }

                    public String getFrom_time() {
                        return from_time;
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

                    public String getTo_time() {
                        return to_time;
                    }
                }
            }
        }
    }
}
