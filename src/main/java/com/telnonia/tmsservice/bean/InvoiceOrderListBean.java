/*
 * Holds the parsed invoice order reply in three levels: the outer data wraps a result code and an
 * inner data, and the inner data holds the order list. Only getters exist and no field is assigned
 * here, so an absent level reads null and must be checked before calling into it.
 */
package com.telnonia.tmsservice.bean;

import java.util.List;

/**
 * Reply of the orders whose invoices the company handles.
 */
public class InvoiceOrderListBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * Reads 0 when unset, the same as a reply that sends 0.
         */
        private int code;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private List<OrderListBean> order_list;

            public List<OrderListBean> getOrder_list() {
                return order_list;
            }

            public static class OrderListBean {
                private String id;
                private String t_order_sn;
                private String t_customer_name;
                /**
                 * The paid price stays a String, so sums or totals need parsing first.
                 */
                private String t_pay_price;
                private String apply_time;
                /**
                 * An unset status reads 0, which cannot be told apart from a status of 0.
                 */
                private int status;

                public String getId() {
                    return id;
                }

                public String getT_order_sn() {
                    return t_order_sn;
                }

                public String getT_customer_name() {
                    return t_customer_name;
                }

                public String getT_pay_price() {
                    return t_pay_price;
                }

                public String getApply_time() {
                    return apply_time;
                }

                public int getStatus() {
                    return status;
                }
            }
        }
    }
}
