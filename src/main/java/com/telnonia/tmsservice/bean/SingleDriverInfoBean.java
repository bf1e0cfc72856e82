/*
 * Holds one driver's data together with a review result. DataBeanX gives the int code and its
 * DataBean the driver fields. Unlike SelectDriverBean, this also carries driver_id, status and
 * remark. Its DataBean implements Serializable, so that inner object alone can be handed on in
 * serialized form.
 */
package com.telnonia.tmsservice.bean;

import java.io.Serializable;

/**
 * Reply of one driver's data and review status.
 */
public class SingleDriverInfoBean {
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
         * No serialVersionUID is declared, so any change to the fields changes the derived one,
         * and copies serialized before the change will not read back.
         */
        public static class DataBean implements Serializable {
            private String driver_id;
            /**
             * status is an int and reads 0 when the reply has none, so 0 is also what a missing
             * status looks like.
             */
            private int status;
            private String remark;
            private String real_name;
            private String identity_card_id;
            private String identity_card_front;
            private String identity_card_backend;
            private String driver_license_front;
            private String dangerous_license;

            public String getDriver_id() {
                return driver_id;
            }

            public int getStatus() {
                return status;
            }

            public String getRemark() {
                return remark;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getIdentity_card_id() {
                return identity_card_id;
            }

            public String getIdentity_card_front() {
                return identity_card_front;
            }

            public String getIdentity_card_backend() {
                return identity_card_backend;
            }

            public String getDriver_license_front() {
                return driver_license_front;
            }

            public String getDangerous_license() {
                return dangerous_license;
            }
        }
    }
}
