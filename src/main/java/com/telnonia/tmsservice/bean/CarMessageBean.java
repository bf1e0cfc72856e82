/*
 * Carries an order's loading legs: DataBeanX wraps a code and a DataBean whose list holds one
 * ListBean per leg, each with full from and to addresses and the trucks on it. All fields are read
 * through getters and stay null until set from outside.
 */
package com.telnonia.tmsservice.bean;

import java.util.List;

/**
 * Reply of an order's loading legs with the trucks arranged on each.
 */
public class CarMessageBean {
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

            public static class ListBean {
                /**
                 * Same leg fields as ArrangeCarBean.ListBean, but without its goods, status and
                 * count fields.
                 */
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
                 * The element type is left open as List<?>, so each element comes back as Object
                 * and must be checked with instanceof or cast before use; only null can be added
                 * to it through this type.
                 */
                private List<?> truck_list;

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

                public List<?> getTruck_list() {
                    return truck_list;
                }
            }
        }
    }
}
