/*
 * Carries the bill list reply down four levels: DataBeanX holds code, DataBean holds the count and
 * the bills, each ListBean is one bill with its sums and status, and OrderInfoBean describes the
 * settled order with its people, route, load, price, goods and storing legs. Every field is
 * read-only through getters and stays at its Java default until set from outside, so each level
 * can be null. Callers walk it as getData().getData().getList(), then getOrder_info() per bill,
 * checking each step.
 */
package com.telnonia.tmsservice.bean;

import java.util.List;

/**
 * Reply of the bill list; each bill holds the order it settles.
 */
public class BillCheckListBean {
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
             * A String here, while CarInfoBean keeps its count as an int, so it must be parsed,
             * e.g. "12" to 12, before it is used as a number.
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
                private String order_main_sn;
                /**
                 * A plain int that reads 0 when never set, so a real status 0 and a missing one
                 * look the same.
                 */
                private int status;
                /**
                 * Money values are Strings, so sums are done only after parsing them; adding the
                 * Strings directly joins text, e.g. "10" + "5" gives "105".
                 */
                private String bill_money;
                private String create_time;
                private String total_money;
                private OrderInfoBean order_info;

                public String getOrder_main_sn() {
                    return order_main_sn;
                }

                public int getStatus() {
                    return status;
                }

                public String getBill_money() {
                    return bill_money;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public String getTotal_money() {
                    return total_money;
                }

                public OrderInfoBean getOrder_info() {
                    return order_info;
                }

                public static class OrderInfoBean {
                    private String from_time;
                    private String to_time;
                    private String c_name;
                    private String c_phone;
                    private String u_name;
                    private String u_phone;
                    /**
                     * Route ends at order level by province, city and county, with no street
                     * address; StoringListBean repeats the same six fields per storing leg.
                     */
                    private String from_province;
                    private String from_city;
                    private String from_county;
                    private String to_province;
                    private String to_city;
                    private String to_county;
                    /**
                     * Weight and volume are doubles, unlike the String money fields, and read 0.0
                     * when never set.
                     */
                    private double total_weight;
                    private double total_volume;
                    /**
                     * price_type is an int code and expect_price a String amount.
                     */
                    private int price_type;
                    private String expect_price;
                    /**
                     * Either list stays null when never set, so guard before iterating; an empty
                     * goods list has no is_danger flags at all.
                     */
                    private List<GoodsListBean> goods_list;
                    private List<StoringListBean> storing_list;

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

                    public String getU_name() {
                        return u_name;
                    }

                    public String getU_phone() {
                        return u_phone;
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

                    public List<GoodsListBean> getGoods_list() {
                        return goods_list;
                    }

                    public List<StoringListBean> getStoring_list() {
                        return storing_list;
                    }

                    public static class GoodsListBean {
                        /**
                         * An int flag, where CarTrackInfoBean holds danger as a String and
                         * ArrangeCarBean holds show_danger as a String, so the values are compared
                         * differently in each.
                         */
                        private int is_danger;

                        public int getIs_danger() {
                            return is_danger;
                        }
                    }

                    /**
                     * Holds only province, city and county for each end, the same shape as the
                     * order's own route fields; an order with several storing legs has one entry
                     * per leg.
                     */
                    public static class StoringListBean {
                        private String from_province;
                        private String from_city;
                        private String from_county;
                        private String to_province;
                        private String to_city;
                        private String to_county;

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
                    }
                }
            }
        }
    }
}
