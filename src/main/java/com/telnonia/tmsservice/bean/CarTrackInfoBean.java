/*
 * Carries one loading leg's trucks: DataBeanX wraps a code and a DataBean whose list holds
 * ListBean entries, each pairing a GoodsInfoBean danger value with the trucks in truck_list and
 * their drivers' names, mobiles and identity card numbers.
 */
package com.telnonia.tmsservice.bean;

import java.util.List;

/**
 * Reply of one loading leg's trucks with their drivers, and whether the goods are dangerous.
 */
public class CarTrackInfoBean {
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
                 * goods_info and truck_list are read separately and either can be null, so check
                 * both before pairing a truck with its goods.
                 */
                private GoodsInfoBean goods_info;
                private List<TruckListBean> truck_list;

                public GoodsInfoBean getGoods_info() {
                    return goods_info;
                }

                public List<TruckListBean> getTruck_list() {
                    return truck_list;
                }

                public static class GoodsInfoBean {
                    /**
                     * A String, unlike the int is_danger in BillCheckListBean, so compare it with
                     * equals rather than ==.
                     */
                    private String danger;

                    public String getDanger() {
                        return danger;
                    }
                }

                public static class TruckListBean {
                    /**
                     * stevedoring_truck_id has the same key name as in ArrangeDriverListBean's
                     * truck-to-driver pairs, and plate_number and truck_type match CarInfoBean's
                     * truck fields.
                     */
                    private String stevedoring_truck_id;
                    private String plate_number;
                    /**
                     * An int code, as in CarInfoBean and CarInfoListBean.
                     */
                    private int truck_type;
                    private String driver_name;
                    private String driver_mobile;
                    private String identity_card_id;

                    public String getStevedoring_truck_id() {
                        return stevedoring_truck_id;
                    }

                    public String getPlate_number() {
                        return plate_number;
                    }

                    public int getTruck_type() {
                        return truck_type;
                    }

                    public String getDriver_name() {
                        return driver_name;
                    }

                    public String getDriver_mobile() {
                        return driver_mobile;
                    }

                    public String getIdentity_card_id() {
                        return identity_card_id;
                    }
                }
            }
        }
    }
}
