/*
 * Holds the settlement account reply in three read-only levels: ret at the top, code in DataBeanX,
 * and the payee, bank name and account number in DataBean, each read only through its getter.
 */
package com.telnonia.tmsservice.bean;

/**
 * Reply of the settlement account query; data.data is null while no account has been set.
 */
public class AccountInfoBean {
    private int ret;
    private DataBeanX data;

    public int getRet() {
        return ret;
    }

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
         * Reach these fields through getData().getData(), checking both steps for null before
         * reading payee, bank_name or account.
         */
        public static class DataBean {
            private String payee;
            private String bank_name;
            private String account;

            public String getPayee() {
                return payee;
            }

            public String getBank_name() {
                return bank_name;
            }

            public String getAccount() {
                return account;
            }
        }
    }
}
