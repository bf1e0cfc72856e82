/*
 * Read through getData().getData().getList(). Each ListBean pairs a truck's id, plate and type
 * with a driver's id, name and mobile. The driver fields are independent strings that may be null,
 * so callers test driver_id before treating a driver as assigned.
 */
package com.telnonia.tmsservice.bean;

import java.util.List;

/**
 * Reply of the driver arrangement list: each arranged truck with its driver, if any.
 */
public class DriverListBean {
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
                private String stevedoring_truck_id;
                private String plate_number;
                /**
                 * An int code, while show_danger is a string; this class interprets neither value.
                 */
                private int truck_type;
                private String show_danger;
                /**
                 * Nothing ties driver_name and driver_mobile to driver_id, so each one needs its
                 * own null check before display.
                 */
                private String driver_id;
                private String driver_name;
                private String driver_mobile;

                public String getStevedoring_truck_id() {
                    return stevedoring_truck_id;
                }

                public String getPlate_number() {
                    return plate_number;
                }

                public int getTruck_type() {
                    return truck_type;
                }

                public String getShow_danger() {
                    return show_danger;
                }

                public String getDriver_id() {
                    return driver_id;
                }

                public String getDriver_name() {
                    return driver_name;
                }

                public String getDriver_mobile() {
                    return driver_mobile;
                }
            }
        }
    }
}
