/*
 * Carries the carrier company reply: ret at the top, DataBeanX with code, and a DataBean with the
 * company name, credit code, two int flags, the licence and identity card fields, a status and an
 * OrderCountListBean of money and order counters. DataBean and OrderCountListBean implement
 * Serializable, so the company data can be written out as one object graph apart from the reply
 * wrappers, which do not implement it.
 */
package com.telnonia.tmsservice.bean;

import java.io.Serializable;

/**
 * Reply of the carrier company's data: authentication papers, status and order statistics.
 */
public class CarrierInfoBean {
    private int ret;
    private DataBeanX data;

    public int getRet() {
        return ret;
    }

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

        /**
         * Being a static nested class, it holds no hidden reference to DataBeanX or
         * CarrierInfoBean, so it serializes without them even though they are not Serializable.
         */
        public static class DataBean implements Serializable {
            /**
             * No serialVersionUID is declared, so the JVM derives one from the class shape;
             * adding, removing or retyping a field changes it and makes copies serialized before
             * the change fail to read back.
             */
            private String company_name;
            private String credit_code;
            /**
             * Both flags are ints and read 0 when never set.
             */
            private int is_hazardous_chemicals;
            private int is_three;
            private String business_license;
            private String organization;
            private String tax_boarding;
            private String transport_license;
            private String identity_card_front;
            private String identity_card_backend;
            private int status;
            /**
             * This field is why OrderCountListBean must also be Serializable: serializing a
             * DataBean with a non-null order_count_list would otherwise throw
             * NotSerializableException.
             */
            private OrderCountListBean order_count_list;

            public String getCompany_name() {
                return company_name;
            }

            public String getCredit_code() {
                return credit_code;
            }

            public int getIs_hazardous_chemicals() {
                return is_hazardous_chemicals;
            }

            public int getIs_three() {
                return is_three;
            }

            public String getBusiness_license() {
                return business_license;
            }

            public String getOrganization() {
                return organization;
            }

            public String getTax_boarding() {
                return tax_boarding;
            }

            public String getTransport_license() {
                return transport_license;
            }

            public String getIdentity_card_front() {
                return identity_card_front;
            }

            public String getIdentity_card_backend() {
                return identity_card_backend;
            }

            public int getStatus() {
                return status;
            }

            public OrderCountListBean getOrder_count_list() {
                return order_count_list;
            }

            public static class OrderCountListBean implements Serializable {
                /**
                 * The money and order totals are Strings while the status counters are ints, so
                 * totals must be parsed, e.g. "1200.50" to a number, before any sum or comparison.
                 */
                private String all_money;
                private String month_money;
                private String all_orders;
                private String month_orders;
                /**
                 * Each status counter is an int that reads 0 when never set, so an absent counter
                 * shows as 0 rather than as missing.
                 */
                private int status_4;
                private int status_5;
                private int status_6;
                private int status_7;
                private int status_q_0;
                private int status_q_1;
                private int status_q_2;
                /**
                 * status_rb_all is held as its own value; nothing here checks that it equals
                 * status_rb_0 + status_rb_1 + status_rb_2 + status_rb_9, e.g. 10 against 3 + 4 + 2
                 * + 1.
                 */
                private int status_rb_all;
                private int status_rb_0;
                private int status_rb_1;
                private int status_rb_2;
                private int status_rb_9;

                public String getAll_money() {
                    return all_money;
                }

                public String getMonth_money() {
                    return month_money;
                }

                public String getAll_orders() {
                    return all_orders;
                }

                public String getMonth_orders() {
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

                public int getStatus_rb_all() {
                    return status_rb_all;
                }

                public int getStatus_rb_0() {
                    return status_rb_0;
                }

                public int getStatus_rb_1() {
                    return status_rb_1;
                }

                public int getStatus_rb_2() {
                    return status_rb_2;
                }

                public int getStatus_rb_9() {
                    return status_rb_9;
                }
            }
        }
    }
}
