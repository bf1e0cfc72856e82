/*
 * Holds a list of waybill rows under DataBeanX. Unlike most beans here, DataBeanX carries msg as
 * well as the int code. Each ListBean row holds identifiers, an int status, three city and county
 * pairs, and the driver and truck data. A missing list is null, not empty.
 */
package com.telnonia.tmsservice.bean;

import java.util.List;

/**
 * Reply of the waybills (car tracking orders) of one status.
 */
public class WayBillBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int code;
        private String msg;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                /**
                 * id and order_sn are separate string fields, and neither is parsed or checked
                 * here.
                 */
                private String id;
                private String order_sn;
                /**
                 * status is an int that reads 0 when missing, so a row without a status looks the
                 * same as one with status 0.
                 */
                private int status;
                /**
                 * The from_, to_ and current_ fields each split a place into a city string and a
                 * county string. Any of them may be null independently of the others.
                 */
                private String from_city;
                private String from_county;
                private String to_city;
                private String to_county;
                private String current_city;
                private String current_county;
                /**
                 * create_time stays a string, and nothing here parses it or sorts the rows by it.
                 */
                private String create_time;
                private String driver_mobile;
                private String truck_plate_number;

                public String getId() {
                    return id;
                }

                public String getOrder_sn() {
                    return order_sn;
                }

                public int getStatus() {
                    return status;
                }

                public String getFrom_city() {
                    return from_city;
                }

                public String getFrom_county() {
                    return from_county;
                }

                public String getTo_city() {
                    return to_city;
                }

                public String getTo_county() {
                    return to_county;
                }

                public String getCurrent_city() {
                    return current_city;
                }

                public String getCurrent_county() {
                    return current_county;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public String getDriver_mobile() {
                    return driver_mobile;
                }

                public String getTruck_plate_number() {
                    return truck_plate_number;
                }
            }
        }
    }
}
