/*
 * Holds the parsed login reply as a tree of read-only objects. Data wraps a result code and the
 * account record, which points to a customer record, a wuliu_user record and an info_role record
 * with its user, company, salesman and driver parts. No field is assigned in these classes, so any
 * part the reply lacks stays null and must be checked before its getters are used. Several user_id
 * and company_id values live in different parts of the tree, and nothing here ties them together.
 */
package com.telnonia.tmsservice.bean;

/**
 * Reply of the login by token: the account, its customer and logistics records and its role data.
 */
public class LoginUserInfoBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * Unset, it reads 0, the same as a reply that sends 0.
         */
        private int code;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String phone;
            private String uname;
            private String avatar;
            /**
             * Each of these three parts may be null on its own, since nothing here requires any of
             * them.
             */
            private CustomerBean customer;
            private WuliuUserBean wuliu_user;
            private InfoRoleBean info_role;

            public String getPhone() {
                return phone;
            }

            public String getUname() {
                return uname;
            }

            public String getAvatar() {
                return avatar;
            }

            public CustomerBean getCustomer() {
                return customer;
            }

            public WuliuUserBean getWuliu_user() {
                return wuliu_user;
            }

            public InfoRoleBean getInfo_role() {
                return info_role;
            }

            public static class CustomerBean {
                /**
                 * Identifiers are held as Strings, so comparing two of them needs equals, not ==.
                 */
                private String customer_id;
                private String user_id;
                private String ip;

                public String getCustomer_id() {
                    return customer_id;
                }

                public String getUser_id() {
                    return user_id;
                }

                public String getIp() {
                    return ip;
                }
            }

            /**
             * Has its own user_id, separate from the ones in CustomerBean and UserBean, and the
             * class does not check that they match.
             */
            public static class WuliuUserBean {
                private String user_id;
                private String company_id;

                public String getUser_id() {
                    return user_id;
                }

                public String getCompany_id() {
                    return company_id;
                }
            }

            /**
             * Any of the four parts may be null, and each getter returns the part exactly as
             * stored.
             */
            public static class InfoRoleBean {
                private UserBean user;
                private CompanyBean company;
                private SalesmanBean salesman;
                private DriverBean driver;

                public UserBean getUser() {
                    return user;
                }

                public CompanyBean getCompany() {
                    return company;
                }

                public SalesmanBean getSalesman() {
                    return salesman;
                }

                public DriverBean getDriver() {
                    return driver;
                }

                public static class UserBean {
                    private String user_id;
                    private String user_name;
                    /**
                     * user_type is an int that reads 0 when unset, and this class gives its values
                     * no meaning.
                     */
                    private int user_type;

                    public String getUser_id() {
                        return user_id;
                    }

                    public String getUser_name() {
                        return user_name;
                    }

                    public int getUser_type() {
                        return user_type;
                    }
                }

                public static class CompanyBean {
                    private String company_name;

                    public String getCompany_name() {
                        return company_name;
                    }
                }

                /**
                 * SalesmanBean and DriverBean each declare their own nested ConpamyInfoBean. The
                 * two are distinct types with the same shape, so one cannot be assigned to the
                 * other.
                 */
                public static class SalesmanBean {
                    /**
                     * Reads 0 when unset.
                     */
                    private int status;
                    private String company_id;
                    private String salesman_id;
                    private ConpamyInfoBean conpamy_info;

                    public int getStatus() {
                        return status;
                    }

                    public String getCompany_id() {
                        return company_id;
                    }

                    public String getSalesman_id() {
                        return salesman_id;
                    }

                    public ConpamyInfoBean getConpamy_info() {
                        return conpamy_info;
                    }

                    public static class ConpamyInfoBean {
                        private String company_name;

                        public String getCompany_name() {
                            return company_name;
                        }
                    }
                }

                public static class DriverBean {
                    private String company_id;
                    private String driver_id;
                    /**
                     * Refers to DriverBean.ConpamyInfoBean, not to the salesman class of the same
                     * name.
                     */
                    private ConpamyInfoBean conpamy_info;

                    public String getCompany_id() {
                        return company_id;
                    }

                    public String getDriver_id() {
                        return driver_id;
                    }

                    public ConpamyInfoBean getConpamy_info() {
                        return conpamy_info;
                    }

                    /**
                     * Has the same single field as SalesmanBean.ConpamyInfoBean, but a change to
                     * one class does not carry over to the other.
                     */
                    public static class ConpamyInfoBean {
                        private String company_name;

                        public String getCompany_name() {
                            return company_name;
                        }
                    }
                }
            }
        }
    }
}
