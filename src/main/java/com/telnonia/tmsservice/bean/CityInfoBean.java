/*
 * Three nested levels mirror the JSON: CityInfoBean is a province, CityBeanX is one of its cities
 * and CityBean is one of that city's counties, each with a name and a value. Only the province
 * level has setters, and they change only the picker fields addressType, provincePosition and
 * cityPosition, which read 0 when the JSON lacks them.
 */
package com.telnonia.tmsservice.bean;

import java.util.List;

/**
 * One province of the asset add_city.json (province, city, county; each with name and value). The first element of the list also keeps the picker's state: the level shown and the chosen province and city indexes.
 */
public class CityInfoBean {
    private String name;
    private String value;
    private List<CityBeanX> city;
    /**
     * Stored as given; nothing here limits or checks the value.
     */
    private int addressType;
    /**
     * An index into the province list, while cityPosition indexes that province's city list;
     * nothing here checks either range, so a caller reading getCity().get(cityPosition) must keep
     * both in bounds.
     */
    private int provincePosition;
    private int cityPosition;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public List<CityBeanX> getCity() {
        return city;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public int getProvincePosition() {
        return provincePosition;
    }

    public void setProvincePosition(int provincePosition) {
        this.provincePosition = provincePosition;
    }

    public int getCityPosition() {
        return cityPosition;
    }

    public void setCityPosition(int cityPosition) {
        this.cityPosition = cityPosition;
    }

    public static class CityBeanX {
        private String name;
        private String value;
        private List<CityBean> city;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public static class CityBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
