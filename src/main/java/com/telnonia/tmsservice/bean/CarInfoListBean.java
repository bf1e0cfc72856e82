/*
 * Carries the truck list for an arrangement: DataBean holds the candidate trucks in list and, in
 * info_order_stevedoring_truck, the truck ids already arranged. Both carry truck_id, so a caller
 * can compare them with equals to find which candidates are taken, and set each candidate's select
 * flag to track its own choice.
 */
package com.telnonia.tmsservice.bean;

import java.util.List;

/**
 * Reply of the truck list for an arrangement, with the trucks already arranged for it.
 */
public class CarInfoListBean {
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
            private List<InfoOrderStevedoringTruckBean> info_order_stevedoring_truck;

            public List<ListBean> getList() {
                return list;
            }

            public List<InfoOrderStevedoringTruckBean> getInfo_order_stevedoring_truck() {
                return info_order_stevedoring_truck;
            }

            public static class ListBean {
                private String truck_id;
                private String plate_number;
                private int truck_type;
                private String task_count;
                /**
                 * False by Java default; only setSelect changes it.
                 */
                private boolean select;

                public String getTruck_id() {
                    return truck_id;
                }

                public String getPlate_number() {
                    return plate_number;
                }

                public int getTruck_type() {
                    return truck_type;
                }

                public String getTask_count() {
                    return task_count;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }

            /**
             * Holds only truck_id, unlike the ArrangeDriverListBean class of the same name, which
             * also has stevedoring_truck_id and driver_id; the two classes are separate despite
             * the shared name.
             */
            public static class InfoOrderStevedoringTruckBean {
                private String truck_id;

                public String getTruck_id() {
                    return truck_id;
                }
            }
        }
    }
}
