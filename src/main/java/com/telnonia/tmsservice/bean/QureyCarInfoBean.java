/*
 * Holds the parsed reply for one truck in two levels: data wraps a result code and the truck
 * record. Only the inner truck record is Serializable, so it can be written to a stream by itself
 * while the wrappers cannot. Nothing here assigns fields, so absent parts read null or 0.
 */
package com.telnonia.tmsservice.bean;

import java.io.Serializable;

/**
 * Reply of one truck's data and its review status.
 */
public class QureyCarInfoBean {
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
         * Serializable without a serialVersionUID, so its stream id changes whenever fields are
         * added or removed.
         */
        public static class DataBean implements Serializable {
            private String truck_id;
            private int status;
            private String remark;
            private String plate_number;
            private int truck_type;
            private int type;
            /**
             * License images are held as Strings, and the class does not check their form.
             */
            private String driving_license_front;
            private String transport_license_front;

            public String getTruck_id() {
                return truck_id;
            }

            public int getStatus() {
                return status;
            }

            public String getRemark() {
                return remark;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public int getTruck_type() {
                return truck_type;
            }

            public int getType() {
                return type;
            }

            public String getDriving_license_front() {
                return driving_license_front;
            }

            public String getTransport_license_front() {
                return transport_license_front;
            }
        }
    }
}
