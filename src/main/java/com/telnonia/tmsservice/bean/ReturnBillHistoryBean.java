/*
 * Holds the parsed return bill list reply: data wraps a result code and an inner data with a count
 * and the order list. Each order holds addresses, weights, prices, a return bill record and goods.
 * Unlike the order list reply, nothing here is Serializable and no field has a setter, so the tree
 * is read-only once filled and cannot be written to an object stream as is.
 */
package com.telnonia.tmsservice.bean;

import java.util.List;

/**
 * Reply of the company's return bill list of one review status.
 */
public class ReturnBillHistoryBean {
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
             * A String count that the caller parses if needed; nothing here keeps it equal to the
             * list size.
             */
            private String count;
            private List<OrderListBean> order_list;

            public String getCount() {
                return count;
            }

            public List<OrderListBean> getOrder_list() {
                return order_list;
            }

            /**
             * A separate type from OrderInfoBean's OrderListBean even though many fields share
             * names, so values must be copied field by field to move between them.
             */
            public static class OrderListBean {
                private String order_id;
                private String order_main_sn;
                private String user_id;
                /**
                 * This status sits on the order, while ReturnBillInfoBean carries its own status.
                 * The two are separate fields, and nothing here keeps them equal.
                 */
                private int returnbill_status;
                private String from_time;
                private String to_time;
                private String c_name;
                private String c_phone;
                private String from_province;
                private String from_city;
                private String from_county;
                private String to_province;
                private String to_city;
                private String to_county;
                /**
                 * Weights and volumes are doubles that read 0.0 when unset; the prices below are
                 * Strings that read null.
                 */
                private double total_weight;
                private double total_volume;
                private int price_type;
                private String expect_price;
                private String quote_price;
                /**
                 * Reads null when unset, so check it before reading its status or pictures.
                 */
                private ReturnBillInfoBean return_bill_info;
                private List<GoodsListBean> goods_list;

                public String getOrder_id() {
                    return order_id;
                }

                public String getOrder_main_sn() {
                    return order_main_sn;
                }

                public String getUser_id() {
                    return user_id;
                }

                public int getReturnbill_status() {
                    return returnbill_status;
                }

                public String getFrom_time() {
                    return from_time;
                }

                public String getTo_time() {
                    return to_time;
                }

                public String getC_name() {
                    return c_name;
                }

                public String getC_phone() {
                    return c_phone;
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

                public String getTo_province() {
                    return to_province;
                }

                public String getTo_city() {
                    return to_city;
                }

                public String getTo_county() {
                    return to_county;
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

                public String getQuote_price() {
                    return quote_price;
                }

                public ReturnBillInfoBean getReturn_bill_info() {
                    return return_bill_info;
                }

                public List<GoodsListBean> getGoods_list() {
                    return goods_list;
                }

                /**
                 * Has no setters, unlike OrderInfoBean's ReturnBillInfoBean, so pictures cannot be
                 * updated on this object.
                 */
                public static class ReturnBillInfoBean {
                    private int status;
                    /**
                     * All pictures are kept in one String, and any splitting is up to the caller.
                     */
                    private String bill_pics;

                    public int getStatus() {
                        return status;
                    }

                    public String getBill_pics() {
                        return bill_pics;
                    }
                }

                /**
                 * Its own goods type, distinct from the GoodsListBean classes in the other
                 * replies.
                 */
                public static class GoodsListBean {
                    private int is_danger;

                    public int getIs_danger() {
                        return is_danger;
                    }
                }
            }
        }
    }
}
