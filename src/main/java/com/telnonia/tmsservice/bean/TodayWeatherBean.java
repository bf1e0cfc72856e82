/*
 * Holds a weather reply with a flatter shape than the other beans. msg and data sit directly on
 * the outer object, with no code field, and data holds a single ConditionBean.
 */
package com.telnonia.tmsservice.bean;

/**
 * Reply of the current weather for a position; msg is "success" when it holds data.
 */
public class TodayWeatherBean {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ConditionBean condition;

        public ConditionBean getCondition() {
            return condition;
        }

        public static class ConditionBean {
            /**
             * Only conditionId is numeric, and it reads 0 when missing. temp, windLevel and
             * updatetime are strings, so a reader that needs numbers or times must parse them.
             */
            private String condition;
            private int conditionId;
            private String temp;
            private String windDir;
            private String windLevel;
            private String updatetime;

            public String getCondition() {
                return condition;
            }

            public int getConditionId() {
                return conditionId;
            }

            public String getTemp() {
                return temp;
            }

            public String getWindDir() {
                return windDir;
            }

            public String getWindLevel() {
                return windLevel;
            }

            public String getUpdatetime() {
                return updatetime;
            }
        }
    }
}
