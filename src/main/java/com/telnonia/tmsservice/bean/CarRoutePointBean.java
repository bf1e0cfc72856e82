/*
 * Carries an order's car track reply: DataBeanX holds code, msg and a DataBean with the order's
 * status, plate and driver, the start and end positions, every recorded point in all_track and the
 * text history in txt_track. The start point also carries an update time; the end point does not.
 * AllTrackBean and TxtTrackBean are the only classes here with constructors, so points and history
 * lines can be built in code as well as read.
 */
package com.telnonia.tmsservice.bean;

import java.util.List;

/**
 * Reply of an order's car track: the route ends, the recorded points and the text history.
 */
public class CarRoutePointBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int code;
        /**
         * Read msg together with code; it is the only text here that describes the reply as a
         * whole.
         */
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
            /**
             * Each part can be null on its own, so check info_order, from_address, to_address and
             * both lists separately before use.
             */
            private InfoOrderBean info_order;
            private FromAddressBean from_address;
            private ToAddressBean to_address;
            private List<AllTrackBean> all_track;
            private List<TxtTrackBean> txt_track;

            public InfoOrderBean getInfo_order() {
                return info_order;
            }

            public FromAddressBean getFrom_address() {
                return from_address;
            }

            public ToAddressBean getTo_address() {
                return to_address;
            }

            public List<AllTrackBean> getAll_track() {
                return all_track;
            }

            public List<TxtTrackBean> getTxt_track() {
                return txt_track;
            }

            public static class InfoOrderBean {
                /**
                 * An int that reads 0 when never set, like the bill status in BillCheckListBean.
                 */
                private int status;
                private String plate_number;
                private String driver_name;
                private String driver_mobile;

                public int getStatus() {
                    return status;
                }

                public String getPlate_number() {
                    return plate_number;
                }

                public String getDriver_name() {
                    return driver_name;
                }

                public String getDriver_mobile() {
                    return driver_mobile;
                }
            }

            /**
             * Start position of the route, with its address parts, coordinates and the time it was
             * last updated.
             */
            public static class FromAddressBean {
                private String current_province;
                private String current_city;
                private String current_county;
                private String current_address;
                /**
                 * Coordinates are doubles and read 0.0 when never set; a point with 0.0 for both
                 * lies at latitude 0, longitude 0, so a missing position cannot be told apart from
                 * that spot by value alone.
                 */
                private double current_longitude;
                private double current_latitude;
                /**
                 * Only the start address keeps an update time; ToAddressBean has the same fields
                 * minus this one.
                 */
                private String update_time;

                public String getCurrent_province() {
                    return current_province;
                }

                public String getCurrent_city() {
                    return current_city;
                }

                public String getCurrent_county() {
                    return current_county;
                }

                public String getCurrent_address() {
                    return current_address;
                }

                public double getCurrent_longitude() {
                    return current_longitude;
                }

                public double getCurrent_latitude() {
                    return current_latitude;
                }

                public String getUpdate_time() {
                    return update_time;
                }
            }

            public static class ToAddressBean {
                private String current_province;
                private String current_city;
                private String current_county;
                private String current_address;
                private double current_longitude;
                private double current_latitude;

                public String getCurrent_province() {
                    return current_province;
                }

                public String getCurrent_city() {
                    return current_city;
                }

                public String getCurrent_county() {
                    return current_county;
                }

                public String getCurrent_address() {
                    return current_address;
                }

                public double getCurrent_longitude() {
                    return current_longitude;
                }

                public double getCurrent_latitude() {
                    return current_latitude;
                }
            }

            /**
             * One recorded point with its address parts and coordinates; all_track holds these in
             * list order, and nothing here sorts them.
             */
            public static class AllTrackBean {
                private String current_province;
                private String current_city;
                private String current_county;
                private String current_address;
                private double current_longitude;
                private double current_latitude;

                /**
                 * Declaring this constructor removes Java's implicit no-argument one, so every
                 * AllTrackBean is built with all six values, longitude before latitude, e.g. new
                 * AllTrackBean(province, city, county, address, 120.1, 30.2).
                 */
                public AllTrackBean(String current_province, String current_city, String current_county, String current_address, double current_longitude, double current_latitude) {
                    this.current_province = current_province;
                    this.current_city = current_city;
                    this.current_county = current_county;
                    this.current_address = current_address;
                    this.current_longitude = current_longitude;
                    this.current_latitude = current_latitude;
                }

                public String getCurrent_province() {
                    return current_province;
                }

                public String getCurrent_city() {
                    return current_city;
                }

                public String getCurrent_county() {
                    return current_county;
                }

                public double getCurrent_longitude() {
                    return current_longitude;
                }

                public double getCurrent_latitude() {
                    return current_latitude;
                }
            }

            /**
             * One text history line: address parts, time and order status, with no coordinates,
             * unlike AllTrackBean, which has coordinates but no time.
             */
            public static class TxtTrackBean {
                private String current_province;
                private String current_city;
                private String current_county;
                private String current_address;
                /**
                 * Kept as the given String; the class does no date parsing or ordering, so
                 * txt_track keeps whatever order it was filled in.
                 */
                private String update_time;
                private int order_status;

                /**
                 * Takes five values and leaves order_status out, so an item built here reports
                 * getOrder_status() as 0; as with AllTrackBean, no no-argument constructor
                 * remains.
                 */
                public TxtTrackBean(String current_province, String current_city, String current_county, String current_address, String update_time) {
                    this.current_province = current_province;
                    this.current_city = current_city;
                    this.current_county = current_county;
                    this.current_address = current_address;
                    this.update_time = update_time;
                }

                public String getCurrent_province() {
                    return current_province;
                }

                public String getCurrent_city() {
                    return current_city;
                }

                public String getCurrent_county() {
                    return current_county;
                }

                public String getCurrent_address() {
                    return current_address;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public int getOrder_status() {
                    return order_status;
                }
            }
        }
    }
}
