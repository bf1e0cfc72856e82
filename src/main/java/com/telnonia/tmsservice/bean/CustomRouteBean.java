/*
 * Read through getData().getData() to reach the two route lists. Each entry is a point given as
 * province, city and county, with a name and an id at each level. Unlike the wrapper levels,
 * DataBean, FromBean and ToBean implement Serializable and have setters, so a route set can be
 * built or edited in code and passed whole through Java serialization. FromBean and ToBean hold
 * the same fields but are distinct types, so an entry cannot move from one list to the other
 * without copying its fields.
 */
package com.telnonia.tmsservice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the company's custom routes: its loading points (from) and unloading points (to).
 */
public class CustomRouteBean {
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

        /**
         * Serializing this object also serializes both lists. That works only because FromBean and
         * ToBean are Serializable too, and only if the list object itself is serializable.
         */
        public static class DataBean implements Serializable {
            /**
             * Loading points; the field stays null until it is set or filled, so callers check it
             * before iterating.
             */
            private List<FromBean> from;
            private List<ToBean> to;

            public List<FromBean> getFrom() {
                return from;
            }

            /**
             * Keeps the list that is passed in rather than a copy, so later changes to that list
             * show up here.
             */
            public void setFrom(List<FromBean> from) {
                this.from = from;
            }

            public List<ToBean> getTo() {
                return to;
            }

            public void setTo(List<ToBean> to) {
                this.to = to;
            }

            /**
             * Declares no serialVersionUID, so the runtime derives one from the class shape. Any
             * change to the fields stops objects serialized under the old shape from being read
             * back.
             */
            public static class FromBean implements Serializable {
                /**
                 * Each level pairs a display name with its id string. The setters write them
                 * independently, so code that changes one must keep the pair consistent.
                 */
                private String province;
                private String province_id;
                private String city;
                private String city_id;
                private String county;
                private String county_id;
                private String type;

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public String getProvince_id() {
                    return province_id;
                }

                public void setProvince_id(String province_id) {
                    this.province_id = province_id;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getCity_id() {
                    return city_id;
                }

                public void setCity_id(String city_id) {
                    this.city_id = city_id;
                }

                public String getCounty() {
                    return county;
                }

                public void setCounty(String county) {
                    this.county = county;
                }

                public String getCounty_id() {
                    return county_id;
                }

                public void setCounty_id(String county_id) {
                    this.county_id = county_id;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            /**
             * Mirrors FromBean field for field and likewise derives its serialVersionUID from its
             * own shape.
             */
            public static class ToBean implements Serializable {
                private String province;
                private String province_id;
                private String city;
                private String city_id;
                private String county;
                private String county_id;
                private String type;

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public String getProvince_id() {
                    return province_id;
                }

                public void setProvince_id(String province_id) {
                    this.province_id = province_id;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getCity_id() {
                    return city_id;
                }

                public void setCity_id(String city_id) {
                    this.city_id = city_id;
                }

                public String getCounty() {
                    return county;
                }

                public void setCounty(String county) {
                    this.county = county;
                }

                public String getCounty_id() {
                    return county_id;
                }

                public void setCounty_id(String county_id) {
                    this.county_id = county_id;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
