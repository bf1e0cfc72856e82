/*
 * Holds one truck's track history. DataBeanX holds the int code and a DataBean whose list holds
 * ListBean entries. Each entry is a status text, a remark and a creation time.
 */
package com.telnonia.tmsservice.bean;

import java.util.List;

/**
 * Reply of one arranged truck's track history.
 */
public class TrackHistoryDialogBean {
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
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String status_text;
                private String remark;
                /**
                 * create_time stays a string, and nothing here parses it or sorts the list by it.
                 */
                private String create_time;

                public String getStatus_text() {
                    return status_text;
                }

                public String getRemark() {
                    return remark;
                }

                public String getCreate_time() {
                    return create_time;
                }
            }
        }
    }
}
