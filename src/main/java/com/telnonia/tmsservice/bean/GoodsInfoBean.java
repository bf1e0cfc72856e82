/*
 * Read through getData().getData() for count, which is a String, and the goods as ListBean
 * entries. Each entry mixes types: weight, volume and price are doubles, amount and packing are
 * strings, and is_danger and danger_grade are ints.
 */
package com.telnonia.tmsservice.bean;

import java.util.List;

/**
 * Reply of the goods of one loading leg.
 */
public class GoodsInfoBean {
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
            private String count;
            private List<ListBean> list;

            public String getCount() {
                return count;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String goods_name;
                private double weight;
                private double volume;
                /**
                 * Doubles carry binary rounding, so sums of price or weight over the list can show
                 * small errors, as 0.1 + 0.2 gives 0.30000000000000004; round values before
                 * display.
                 */
                private double price;
                private String packing;
                private String amount;
                private int is_danger;
                /**
                 * Read separately from is_danger; both read 0 when omitted, and nothing here ties
                 * the grade to the flag.
                 */
                private int danger_grade;

                public String getGoods_name() {
                    return goods_name;
                }

                public double getWeight() {
                    return weight;
                }

                public double getVolume() {
                    return volume;
                }

                public double getPrice() {
                    return price;
                }

                public String getPacking() {
                    return packing;
                }

                public String getAmount() {
                    return amount;
                }

                public int getIs_danger() {
                    return is_danger;
                }

                public int getDanger_grade() {
                    return danger_grade;
                }
            }
        }
    }
}
