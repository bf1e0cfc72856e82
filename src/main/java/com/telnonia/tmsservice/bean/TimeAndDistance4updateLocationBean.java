/*
 * Holds the tracking settings as a list of ConfigBean pairs, inside DataBeanX's DataBean and next
 * to the int code.
 */
package com.telnonia.tmsservice.bean;

import java.util.List;

/**
 * Reply of the tracking configuration: key/value pairs such as trace_time (minutes) and trace_distance.
 */
public class TimeAndDistance4updateLocationBean {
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
            private List<ConfigBean> config;

            public List<ConfigBean> getConfig() {
                return config;
            }

            public static class ConfigBean {
                /**
                 * Both k and v are strings. A reader finds an entry by comparing k and must parse
                 * v itself, for example into a number of minutes. Duplicate keys are neither
                 * merged nor rejected here, and a missing config list is null.
                 */
                private String k;
                private String v;

                public String getK() {
                    return k;
                }

                public String getV() {
                    return v;
                }
            }
        }
    }
}
