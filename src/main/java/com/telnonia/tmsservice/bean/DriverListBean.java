package com.telnonia.tmsservice.bean;

/**
 * Reply of the driver arrangement list: each arranged truck with its driver, if any.
 */
public class DriverListBean {

    public static class DataBeanX {

        public static class DataBean {

            public static class ListBean {
                private String plate_number;
                private int truck_type;
                private String show_danger;
                private String driver_id;
                private String driver_name;
                private String driver_mobile;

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
