/*
 * Carries the fleet truck reply: DataBeanX wraps a code and a DataBean holding an int count and
 * one ListBean per truck with its id, plate, type, status, task count and driving licence field,
 * all read through getters.
 */
package com.telnonia.tmsservice.bean;

import java.util.List;

/**
 * Reply of the fleet's truck list.
 */
public class CarInfoBean {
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
             * An int, so a missing count reads 0; it is kept apart from list, and nothing here
             * makes it equal list.size().
             */
            private int count;
            private List<ListBean> list;

            public int getCount() {
                return count;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String truck_id;
                private String plate_number;
                private int truck_type;
                private int status;
                /**
                 * A String, while truck_type and status are ints; parse it before comparing it
                 * numerically.
                 */
                private String task_count;
                private String driving_license_front;

                public String getTruck_id() {
                    return truck_id;
                }

                public String getPlate_number() {
                    return plate_number;
                }

                public int getTruck_type() {
                    return truck_type;
                }

                public int getStatus() {
                    return status;
                }

                public String getTask_count() {
                    return task_count;
                }

                public String getDriving_license_front() {
                    return driving_license_front;
                }
            }
        }
    }
}
