/*
 * Holds one invoice request in the usual DataBeanX (int code) and DataBean nesting. The DataBean
 * groups its fields by prefix: receive_ fields for where the invoice is sent, info_ fields for the
 * invoice's own details, and t_ fields for the order it belongs to. Nothing in this class ties one
 * group to another.
 */
package com.telnonia.tmsservice.bean;

/**
 * Reply of one invoice request: the invoice title data, how it is sent and the order it is for.
 */
public class UserInvoiceInfoBean {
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
             * medium, info_make_type and info_type are ints that read 0 when missing. Nothing here
             * maps them to named choices, so 0 cannot be told apart from an absent value.
             */
            private int medium;
            /**
             * The receive_ fields are all strings left null when missing. Which of them a reply
             * fills in for a given medium is not decided or checked here.
             */
            private String receive_phone;
            private String receive_name;
            private String receive_wuliu_city;
            private String receive_wuliu_county;
            private String receive_addr;
            private String receive_p_email;
            private int info_make_type;
            private int info_type;
            private String info_name;
            private String info_code;
            private String info_bank;
            private String info_account;
            private String info_addr;
            private String info_phone;
            /**
             * t_pay_price and t_create_time are strings, so a price or a time must be parsed
             * before any arithmetic or comparison.
             */
            private String t_pay_price;
            private String t_create_time;
            private String t_order_sn;

            public int getMedium() {
                return medium;
            }

            public String getReceive_phone() {
                return receive_phone;
            }

            public String getReceive_name() {
                return receive_name;
            }

            public String getReceive_wuliu_city() {
                return receive_wuliu_city;
            }

            public String getReceive_wuliu_county() {
                return receive_wuliu_county;
            }

            public String getReceive_addr() {
                return receive_addr;
            }

            public String getReceive_p_email() {
                return receive_p_email;
            }

            public int getInfo_make_type() {
                return info_make_type;
            }

            public int getInfo_type() {
                return info_type;
            }

            public String getInfo_name() {
                return info_name;
            }

            public String getInfo_code() {
                return info_code;
            }

            public String getInfo_bank() {
                return info_bank;
            }

            public String getInfo_account() {
                return info_account;
            }

            public String getInfo_addr() {
                return info_addr;
            }

            public String getInfo_phone() {
                return info_phone;
            }

            public String getT_pay_price() {
                return t_pay_price;
            }

            public String getT_create_time() {
                return t_create_time;
            }

            public String getT_order_sn() {
                return t_order_sn;
            }
        }
    }
}
