/*
 * Read through getData(): the DataBeanX gives the code and message, and its DataBean gives the
 * evaluation. eva_images is a single string, so several pictures, if any, must share that one
 * value. eva_star_json is an object with one int per rated item, while eva_star holds a single
 * int.
 */
package com.telnonia.tmsservice.bean;

/**
 * Reply of one evaluation the company made: text, pictures, anonymity and the stars per item.
 */
public class EvaluateDetailBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int code;
        private String msg;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String eva_content;
            private String eva_images;
            private int eva_isshow_name;
            private int eva_star;
            private EvaStarJsonBean eva_star_json;

            public String getEva_content() {
                return eva_content;
            }

            public String getEva_images() {
                return eva_images;
            }

            public int getEva_isshow_name() {
                return eva_isshow_name;
            }

            public int getEva_star() {
                return eva_star;
            }

            public EvaStarJsonBean getEva_star_json() {
                return eva_star_json;
            }

            public static class EvaStarJsonBean {
                /**
                 * The field names are the JSON keys themselves, so if the bean is filled by name,
                 * these fields fill only while the keys stay identical; renaming a field breaks
                 * that.
                 */
                private int 信息准确度;
                private int 装货准时度;

                public int get信息准确度() {
                    return 信息准确度;
                }

                public int get装货准时度() {
                    return 装货准时度;
                }
            }
        }
    }
}
