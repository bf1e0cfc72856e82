/*
 * Read through getData().getData(): the outer DataBeanX gives the reply code and the inner
 * DataBean gives the download link and the forced-update flag. Either level stays null when the
 * reply leaves it out, so callers check each step.
 */
package com.telnonia.tmsservice.bean;

/**
 * Reply of the app version check: where to download and whether the update is forced.
 */
public class CheckUpDataBean {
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
             * An int flag rather than a boolean, so callers compare its value; it reads 0 when the
             * reply omits it.
             */
            private int is_forced_update;
            private String download_url;

            public int getIs_forced_update() {
                return is_forced_update;
            }

            public String getDownload_url() {
                return download_url;
            }
        }
    }
}
