/*
 * Carries the driver list reply: DataBean holds two lists side by side, the candidate drivers in
 * list and the truck-to-driver pairs already recorded in info_order_stevedoring_truck. Both carry
 * driver_id, so a caller can mark a candidate as taken by matching that value across the lists,
 * and each candidate's select flag can be set locally to track the choice.
 */
package com.telnonia.tmsservice.bean;

import java.util.List;

/**
 * Reply of the driver list for arranging a truck, with the drivers already assigned per truck.
 */
public class ArrangeDriverListBean {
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
            /**
             * Each entry pairs one stevedoring_truck_id with one driver_id; the list stays null
             * until set.
             */
            private List<InfoOrderStevedoringTruckBean> info_order_stevedoring_truck;

            public List<ListBean> getList() {
                return list;
            }

            public List<InfoOrderStevedoringTruckBean> getInfo_order_stevedoring_truck() {
                return info_order_stevedoring_truck;
            }

            public static class ListBean {
                private String driver_id;
                private String user_id;
                private String ip;
                /**
                 * A String, so parse it before comparing counts numerically.
                 */
                private String task_count;
                private String dangerous_license;
                /**
                 * Name and mobile live one level down, so getInfo_user() must be checked for null
                 * before reading them.
                 */
                private InfoUserBean info_user;
                /**
                 * Starts false by Java default and changes only through setSelect.
                 */
                private boolean select;

                public String getDriver_id() {
                    return driver_id;
                }

                public String getUser_id() {
                    return user_id;
                }

                public String getIp() {
                    return ip;
                }

                public String getTask_count() {
                    return task_count;
                }

                public String getDangerous_license() {
                    return dangerous_license;
                }

                public InfoUserBean getInfo_user() {
                    return info_user;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public static class InfoUserBean {
                    private String real_name;
                    private String user_mobile;

                    public String getReal_name() {
                        return real_name;
                    }

                    public String getUser_mobile() {
                        return user_mobile;
                    }
                }
            }

            public static class InfoOrderStevedoringTruckBean {
                private String stevedoring_truck_id;
                private String driver_id;

                public String getStevedoring_truck_id() {
                    return stevedoring_truck_id;
                }

                /**
                 * Same key name as ListBean.getDriver_id, so an entry can be matched to a
                 * candidate driver by comparing the two strings with equals.
                 */
                public String getDriver_id() {
                    return driver_id;
                }
            }
        }
    }
}
