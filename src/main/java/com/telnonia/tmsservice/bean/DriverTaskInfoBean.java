/*
 * Unlike most replies here, the inner data is a list: getData().getData() returns one DataBean per
 * truck, each with its plate, truck type and a SteveInfoBean for the leg. The leg gives both ends
 * as province, city and county strings, a time for each end, and the consignee's name and mobile.
 */
package com.telnonia.tmsservice.bean;

import java.util.List;

/**
 * Reply of a driver's current tasks: one entry per arranged truck with its loading leg.
 */
public class DriverTaskInfoBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int code;
        /**
         * A List rather than an object, so an empty array gives an empty list and a missing key
         * leaves null; callers must handle both.
         */
        private List<DataBean> data;

        public int getCode() {
            return code;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String plate_number;
            private int truck_type;
            /**
             * Named in camel case unlike the other fields, so if the bean is filled by field name,
             * the reply's key must match this spelling exactly.
             */
            private SteveInfoBean steveInfo;

            public String getPlate_number() {
                return plate_number;
            }

            public int getTruck_type() {
                return truck_type;
            }

            public SteveInfoBean getSteveInfo() {
                return steveInfo;
            }

            public static class SteveInfoBean {
                private String from_province;
                private String from_city;
                private String from_county;
                /**
                 * Times are strings in whatever format the reply uses; nothing here parses them.
                 */
                private String from_time;
                private String to_province;
                private String to_city;
                private String to_county;
                private String to_time;
                private String consignee;
                private String consignee_mobile;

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

                public String getConsignee() {
                    return consignee;
                }

                public String getConsignee_mobile() {
                    return consignee_mobile;
                }
            }
        }
    }
}
