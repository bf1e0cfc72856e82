/*
 * Read through getData().getData() for count and the list of orders. Each ListBean is one order
 * with its parties, status, provinces, price and total weight, and its order_info holds the goods
 * and the storing legs. Whether an order carries dangerous goods is not a field of the order
 * itself; it can only be found by scanning order_info.goods_list for is_danger values.
 */
package com.telnonia.tmsservice.bean;

import java.util.List;

/**
 * Reply of a driver's task list (orders in status 5 and later).
 */
public class DriverOrderBean {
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
             * The total arrives as a String while the list holds only the entries sent, so count
             * can differ from list.size(); parse it before comparing.
             */
            private String count;
            private List<ListBean> list;

            public String getCount() {
                return count;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String order_id;
                private String order_main_sn;
                private String customer_name;
                private String user_name;
                private int status;
                private String from_province;
                private String to_province;
                /**
                 * The price stays text as sent, while total_weight is a double that reads 0.0 when
                 * omitted, which looks like a real weight.
                 */
                private String quote_price;
                private double total_weight;
                /**
                 * May be null when the reply omits it, so getOrder_info().getGoods_list() needs a
                 * null check at each step.
                 */
                private OrderInfoBean order_info;

                public String getOrder_id() {
                    return order_id;
                }

                public String getOrder_main_sn() {
                    return order_main_sn;
                }

                public String getCustomer_name() {
                    return customer_name;
                }

                public String getUser_name() {
                    return user_name;
                }

                public int getStatus() {
                    return status;
                }

                public String getFrom_province() {
                    return from_province;
                }

                public String getTo_province() {
                    return to_province;
                }

                public String getQuote_price() {
                    return quote_price;
                }

                public double getTotal_weight() {
                    return total_weight;
                }

                public OrderInfoBean getOrder_info() {
                    return order_info;
                }

                public static class OrderInfoBean {
                    private List<GoodsListBean> goods_list;
                    /**
                     * Storing legs of the order; StoringListBean keeps only from_city and
                     * to_province, so a leg's full route is not available here.
                     */
                    private List<StoringListBean> storing_list;

                    public List<GoodsListBean> getGoods_list() {
                        return goods_list;
                    }

                    public List<StoringListBean> getStoring_list() {
                        return storing_list;
                    }

                    public static class GoodsListBean {
                        /**
                         * Reads 0 when the reply omits it, like every int field here.
                         */
                        private int is_danger;

                        public int getIs_danger() {
                            return is_danger;
                        }
                    }

                    public static class StoringListBean {
                        private String from_city;
                        private String to_province;

                        public String getFrom_city() {
                            return from_city;
                        }

                        public String getTo_province() {
                            return to_province;
                        }
                    }
                }
            }
        }
    }
}
