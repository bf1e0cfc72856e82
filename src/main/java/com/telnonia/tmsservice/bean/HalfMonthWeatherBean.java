/*
 * Holds a parsed 15-day forecast reply as read-only nested objects. The outer object carries msg
 * and data, data wraps the forecast list, and each ForecastBean is one day's values. Nothing in
 * these classes assigns a field, so every value is whatever an outside mapper set, or else null or
 * 0. Callers must null-check each level before going down.
 */
package com.telnonia.tmsservice.bean;

import java.util.List;

/**
 * Reply of the 15-day forecast for a position; msg is "success" when it holds data.
 */
public class HalfMonthWeatherBean {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The getter returns this same stored list instance, so changes made through it change
         * this reply.
         */
        private List<ForecastBean> forecast;

        public List<ForecastBean> getForecast() {
            return forecast;
        }

        public static class ForecastBean {
            private String predictDate;
            private String conditionDay;
            private String conditionNight;
            /**
             * The numeric ids read 0 when unset, and the getter cannot tell that apart from a real
             * id of 0.
             */
            private int conditionIdDay;
            private int conditionIdNight;
            private String windDirDay;
            private String windDirNight;
            private String windLevelDay;
            private String windLevelNight;
            /**
             * Temperatures are held as text, so any comparison or arithmetic needs parsing first.
             */
            private String tempDay;
            private String tempNight;

            public String getPredictDate() {
                return predictDate;
            }

            public String getConditionDay() {
                return conditionDay;
            }

            public String getConditionNight() {
                return conditionNight;
            }

            public int getConditionIdDay() {
                return conditionIdDay;
            }

            public int getConditionIdNight() {
                return conditionIdNight;
            }

            public String getWindDirDay() {
                return windDirDay;
            }

            public String getWindDirNight() {
                return windDirNight;
            }

            public String getWindLevelDay() {
                return windLevelDay;
            }

            public String getWindLevelNight() {
                return windLevelNight;
            }

            public String getTempDay() {
                return tempDay;
            }

            public String getTempNight() {
                return tempNight;
            }
        }
    }
}
