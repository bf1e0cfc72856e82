/*
 * Read through getData().getData().getEvaluation() for the list of evaluations. Each
 * EvaluationBean holds the values the reply sent, plus is_fold, a flag set by setIs_fold and
 * returned by is_un_fold. Here eva_star_json is a raw string, unlike the object of the same name
 * in EvaluateDetailBean, so callers parse it themselves.
 */
package com.telnonia.tmsservice.bean;

import java.util.List;

/**
 * Reply of the evaluations that shippers made of the company.
 */
public class EvaluateToMeBean {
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
            private List<EvaluationBean> evaluation;

            public List<EvaluationBean> getEvaluation() {
                return evaluation;
            }

            public static class EvaluationBean {
                private String customer_baile_name;
                private int eva_isshow_name;
                /**
                 * star is a String and eva_star an int; they arrive as separate fields and nothing
                 * here keeps them in step.
                 */
                private String star;
                private int eva_star;
                private String eva_star_json;
                private String eva_content;
                private String eva_images;
                private String create_time;
                /**
                 * Starts false and, when the reply has no such key, stays false until setIs_fold
                 * changes it.
                 */
                private boolean is_fold;

                public String getCustomer_baile_name() {
                    return customer_baile_name;
                }

                public int getEva_isshow_name() {
                    return eva_isshow_name;
                }

                public String getStar() {
                    return star;
                }

                public int getEva_star() {
                    return eva_star;
                }

                public String getEva_star_json() {
                    return eva_star_json;
                }

                public String getEva_content() {
                    return eva_content;
                }

                public String getEva_images() {
                    return eva_images;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setIs_fold(boolean is_fold) {
                    this.is_fold = is_fold;
                }

                public boolean is_un_fold() {
                    return is_fold;
                }
            }
        }
    }
}
