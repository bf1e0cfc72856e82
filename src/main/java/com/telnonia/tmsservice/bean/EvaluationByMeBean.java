/*
 * Holds one response that lists orders with their evaluation details, as a tree of plain beans: an
 * outer envelope with status, message and debug parts, a wrapper with its own code and message,
 * then a count and a list of order rows. Each order row carries its own lists of goods and of
 * stops. Apart from the getItemType check on eva_company_status, no method reads or changes
 * another field. The beans hold no shared state and need no call order. Some String getters turn
 * null into an empty string; the rest return fields exactly as set.
 */
package com.telnonia.tmsservice.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Top-level envelope. Its getters return the stored references, so a caller reaching the order
 * list must check getData() and the inner getData() for null before calling getOrder(), or it gets
 * a NullPointerException.
 */
public class EvaluationByMeBean {

    /**
     * Wrapper for the payload; stays null until setData is called with a value, and nothing here
     * builds a default.
     */
    private DataBeanX data;
    /**
     * Primitive int, so it reads 0 both when it was never set and when it was set to 0; code here
     * cannot tell those two apart.
     */
    private int ret;
    /**
     * Top-level message; a separate field from the msg inside DataBeanX, and neither one is copied
     * into the other.
     */
    private String msg;
    /**
     * Debug part; it may be null, and no method here reads it.
     */
    private DebugBean debug;

    /**
     * Returns the raw int with no check, so a never-set value reads 0.
     */
    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
    /**
     * May return null; nothing here substitutes an empty DataBeanX.
     */
    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Returns null when no message was set; unlike several order getters, no empty-string fallback
     * is applied.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * May return null; callers wanting the stack must null-check this first.
     */
    public DebugBean getDebug() {
        return debug;
    }

    public void setDebug(DebugBean debug) {
        this.debug = debug;
    }

    /**
     * Debug details held as two lists; both stay null until set, and nothing in this file reads
     * them.
     */
    public static class DebugBean {
        /**
         * List of strings, stored and returned by reference, so changes a caller makes to the
         * returned list show up in this bean.
         */
        private List<String> stack;
        /**
         * Wildcard element type: callers can read elements only as Object and can add nothing but
         * null, so any use needs an instanceof check before a cast.
         */
        private List<?> sqls;

        public List<String> getStack() {
            return stack;
        }

        public void setStack(List<String> stack) {
            this.stack = stack;
        }

        /**
         * Returns the same list instance that setSqls stored, not a copy.
         */
        public List<?> getSqls() {
            return sqls;
        }

        public void setSqls(List<?> sqls) {
            this.sqls = sqls;
        }
    }

    /**
     * Middle layer between the envelope and the order data. It has its own int code and msg, kept
     * apart from the envelope's ret and msg.
     */
    public static class DataBeanX {

        /**
         * Primitive int, so an unset code reads 0, the same as an explicit 0.
         */
        private int code;
        /**
         * Payload holding the count and the orders; null until set.
         */
        private DataBean data;
        /**
         * Inner message, kept apart from the outer msg.
         */
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * May return null; callers must check it before calling getOrder() or getCount().
         */
        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Holds a count and the list of order rows. The count is a String and is not compared with
         * the list size anywhere here, so the two can disagree.
         */
        public static class DataBean {

            /**
             * Kept as text; turning it into a number needs parsing, and Integer.parseInt throws
             * NumberFormatException on an empty or non-numeric string and on null.
             */
            private String count;
            /**
             * Order rows; null until set, and an empty list stays empty with no fallback.
             */
            private List<OrderBean> order;

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            /**
             * Returns the stored list reference itself; adding to or removing from it changes this
             * bean's order list directly.
             */
            public List<OrderBean> getOrder() {
                return order;
            }

            /**
             * Stores the given reference without copying, so later changes to the caller's list
             * show through getOrder().
             */
            public void setOrder(List<OrderBean> order) {
                this.order = order;
            }

            /**
             * A single order row. It implements MultiItemEntity so that getItemType() can choose how
             * the row is shown. Many fields are typed Object and are passed through as is, with no
             * conversion.
             */
            public static class OrderBean implements MultiItemEntity {

                /**
                 * Its getter maps null to an empty string, so getOrder_id() never returns null,
                 * while the field itself can still hold null.
                 */
                private String order_id;
                private String order_main_sn;
                private String type;
                private String source;
                private String consignee;
                private String consignee_mobile;
                /**
                 * Typed Object, so a caller can receive any runtime type or null; each use needs
                 * an instanceof check before any cast.
                 */
                private Object standby_consignee_mobile;
                private Object from_address_id;
                private String from_province;
                private String from_city;
                private String to_city;
                private String from_county;
                private String to_county;
                private String from_address;
                private Object from_time;
                private Object from_note;
                private Object from_longitude;
                private Object from_latitude;
                private Object to_address_id;
                private String to_province;
                private String to_address;
                private String to_time;
                private Object to_note;
                private Object to_longitude;
                private Object to_latitude;
                private String is_repeat;
                private String quote_user_id;
                private Object quote_user_name;
                private Object company_id;
                private Object company_name;
                private String customer_id;
                private String customer_name;
                private Object c_company_id;
                private Object c_company_name;
                private String registered_capital;
                private String relation;
                private Object relation_other;
                private Object relation_certify;
                private String price_type;
                /**
                 * Primitive doubles like this one read 0.0 when unset, so a missing value looks
                 * the same as a real zero.
                 */
                private double total_weight;
                private double expect_price;
                private String expect_company_price;
                private Object quote_id;
                private double quote_price;
                private String quote_company_price;
                private double discount_price;
                private double insurance_price;
                private double pay_price;
                private String is_tax;
                private String is_dump;
                private String is_cushion_fee;
                private String special_remark;
                private String is_invoice;
                private double goods_price;
                private String is_insurance;
                private String pay_type;
                private String pay_status;
                private Object pay_time;
                private Object payment_id;
                private Object payment_name;
                private Object out_sn;
                private Object refuse_remark;
                private Object close_remark;
                private String refund_status;
                private String is_bill;
                private Object bill_time;
                private String is_need_returnbill;
                private String returnbill_status;
                private String is_return_bill;
                private Object return_bill_time;
                private String is_delete;
                private String status;
                private String user_id;
                private String user_name;
                private String baile_name;
                private String baile_mobile;
                private String create_time;
                private String update_time;
                private String ip;
                private Object delete_user_id;
                /**
                 * Read by getItemType: 0 gives item type 0, and any other value gives item type 1.
                 */
                private int eva_company_status;
                /**
                 * Primitive int read only through its getter; nothing here ties it to
                 * eva_company_status or to getItemType.
                 */
                private int eva_customer_status;
                private String c_phone;
                private String c_name;
                private String u_phone;
                private String u_name;
                private double total_volume;
                private String pick_up_time;
                private String receipt_time;
                private String close_time;
                /**
                 * Text, not a number; getStar() maps null to an empty string, so numeric use needs
                 * parsing that also copes with "".
                 */
                private String star;
                /**
                 * Getter maps null to "", so callers can call string methods on the result without
                 * a null check.
                 */
                private String eva_images;
                private int general_eva;
                private String eva_time;
                private String eva_star;
                private String eva_content;
                /**
                 * Primitive boolean, false until set; nothing here sets it from the evaluation
                 * status fields.
                 */
                private boolean can_eva;
                /**
                 * Goods rows for this order; may be null, and getGoods_list returns it unchanged.
                 */
                private List<GoodsListBean> goods_list;
                /**
                 * Stop rows for this order; may be null, with no empty-list fallback.
                 */
                private List<StoringListBean> storing_list;

                /**
                 * Uses the is prefix that the JavaBeans convention gives boolean getters, so the
                 * property reads as can_eva even though the method is named isCan_eva.
                 */
                public boolean isCan_eva() {
                    return can_eva;
                }

                public void setCan_eva(boolean can_eva) {
                    this.can_eva = can_eva;
                }

                /**
                 * Null becomes "": with eva_images unset this returns "", and with "a.jpg" it
                 * returns "a.jpg"; an empty string and a missing value look the same to callers.
                 */
                public String getEva_images() {
                    if(eva_images==null){
                        return "";
                    }
                    return eva_images;
                }

                /**
                 * Stores the value as given, null included; the null check runs only on read, in
                 * getEva_images.
                 */
                public void setEva_images(String eva_images) {
                    this.eva_images = eva_images;
                }

                public int getGeneral_eva() {
                    return general_eva;
                }

                public void setGeneral_eva(int general_eva) {
                    this.general_eva = general_eva;
                }

                /**
                 * Same null-to-empty rule as getEva_images; an evaluation time never set reads as
                 * "".
                 */
                public String getEva_time() {
                    if(eva_time==null){
                        return "";
                    }
                    return eva_time;
                }

                public void setEva_time(String eva_time) {
                    this.eva_time = eva_time;
                }

                /**
                 * Returns text; null becomes "", so a caller parsing a rating must handle "" as
                 * well as digits.
                 */
                public String getEva_star() {
                    if(eva_star==null){
                        return "";
                    }
                    return eva_star;
                }

                public void setEva_star(String eva_star) {
                    this.eva_star = eva_star;
                }

                /**
                 * Null becomes "", so a missing comment and an empty comment cannot be told apart
                 * here.
                 */
                public String getEva_content() {
                    if(eva_content==null){
                        return "";
                    }
                    return eva_content;
                }

                public void setEva_content(String eva_content) {
                    this.eva_content = eva_content;
                }

                public String getOrder_main_sn() {
                    return order_main_sn;
                }

                public void setOrder_main_sn(String order_main_sn) {
                    this.order_main_sn = order_main_sn;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getSource() {
                    return source;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public String getConsignee() {
                    return consignee;
                }

                public void setConsignee(String consignee) {
                    this.consignee = consignee;
                }

                public String getConsignee_mobile() {
                    return consignee_mobile;
                }

                public void setConsignee_mobile(String consignee_mobile) {
                    this.consignee_mobile = consignee_mobile;
                }

                /**
                 * Object-typed like the other unconverted fields; the caller must cast after an
                 * instanceof check, and null may come back.
                 */
                public Object getStandby_consignee_mobile() {
                    return standby_consignee_mobile;
                }

                public void setStandby_consignee_mobile(Object standby_consignee_mobile) {
                    this.standby_consignee_mobile = standby_consignee_mobile;
                }

                public Object getFrom_address_id() {
                    return from_address_id;
                }

                public void setFrom_address_id(Object from_address_id) {
                    this.from_address_id = from_address_id;
                }

                /**
                 * The setter comes before its getter; the value is stored as given, and the null
                 * handling lives only in getFrom_province.
                 */
                public void setFrom_province(String from_province) {
                    this.from_province = from_province;
                }

                /**
                 * Null becomes "", so joining the origin parts, for example province + city +
                 * county, never inserts the text "null" for an unset province.
                 */
                public String getFrom_province() {
                    if(from_province==null){
                        return "";
                    }
                    return from_province;
                }


                /**
                 * Same null-to-empty rule as getFrom_province; with from_city unset this returns
                 * "".
                 */
                public String getFrom_city() {
                    if(from_city==null){
                        return "";
                    }
                    return from_city;
                }

                public void setFrom_city(String from_city) {
                    this.from_city = from_city;
                }

                /**
                 * Null becomes ""; its setter, setFrom_county, is declared just below
                 * getTo_county.
                 */
                public String getFrom_county() {
                    if(from_county==null){
                        return "";
                    }
                    return from_county;
                }

                /**
                 * Null becomes ""; its setter, setTo_county, appears further down among the other
                 * to_ accessors.
                 */
                public String getTo_county() {
                    if(to_county ==null){
                        return "";
                    }
                    return to_county;
                }
                public void setFrom_county(String from_county) {
                    this.from_county = from_county;
                }

                /**
                 * No null check here, unlike the province, city and county getters, so this can
                 * return null.
                 */
                public String getFrom_address() {
                    return from_address;
                }

                public void setFrom_address(String from_address) {
                    this.from_address = from_address;
                }

                /**
                 * Object here, while StoringListBean declares its from_time as String, so code
                 * reading both types cannot treat the two the same way without a check.
                 */
                public Object getFrom_time() {
                    return from_time;
                }

                public void setFrom_time(Object from_time) {
                    this.from_time = from_time;
                }

                public Object getFrom_note() {
                    return from_note;
                }

                public void setFrom_note(Object from_note) {
                    this.from_note = from_note;
                }

                /**
                 * Coordinates are held as Object with no numeric conversion; a caller needing a
                 * double must check the runtime type and convert it.
                 */
                public Object getFrom_longitude() {
                    return from_longitude;
                }

                public void setFrom_longitude(Object from_longitude) {
                    this.from_longitude = from_longitude;
                }

                public Object getFrom_latitude() {
                    return from_latitude;
                }

                public void setFrom_latitude(Object from_latitude) {
                    this.from_latitude = from_latitude;
                }

                public Object getTo_address_id() {
                    return to_address_id;
                }

                public void setTo_address_id(Object to_address_id) {
                    this.to_address_id = to_address_id;
                }

                /**
                 * Returns the raw field and so can return null, unlike getFrom_province.
                 */
                public String getTo_province() {
                    return to_province;
                }

                public void setTo_province(String to_province) {
                    this.to_province = to_province;
                }

                /**
                 * Returns the raw field with no null fallback, while getTo_county does map null to
                 * "".
                 */
                public String getTo_city() {
                    return to_city;
                }

                public void setTo_city(String to_city) {
                    this.to_city = to_city;
                }

                /**
                 * Stores the value unchanged; getTo_county applies the null-to-empty rule when it
                 * is read.
                 */
                public void setTo_county(String to_county) {
                    this.to_county = to_county;
                }

                public String getTo_address() {
                    return to_address;
                }

                public void setTo_address(String to_address) {
                    this.to_address = to_address;
                }

                public String getTo_time() {
                    return to_time;
                }

                public void setTo_time(String to_time) {
                    this.to_time = to_time;
                }

                public Object getTo_note() {
                    return to_note;
                }

                public void setTo_note(Object to_note) {
                    this.to_note = to_note;
                }

                public Object getTo_longitude() {
                    return to_longitude;
                }

                public void setTo_longitude(Object to_longitude) {
                    this.to_longitude = to_longitude;
                }

                public Object getTo_latitude() {
                    return to_latitude;
                }

                public void setTo_latitude(Object to_latitude) {
                    this.to_latitude = to_latitude;
                }

                public String getIs_repeat() {
                    return is_repeat;
                }

                public void setIs_repeat(String is_repeat) {
                    this.is_repeat = is_repeat;
                }

                public String getQuote_user_id() {
                    return quote_user_id;
                }

                public void setQuote_user_id(String quote_user_id) {
                    this.quote_user_id = quote_user_id;
                }

                public Object getQuote_user_name() {
                    return quote_user_name;
                }

                public void setQuote_user_name(Object quote_user_name) {
                    this.quote_user_name = quote_user_name;
                }

                public Object getCompany_id() {
                    return company_id;
                }

                public void setCompany_id(Object company_id) {
                    this.company_id = company_id;
                }

                public Object getCompany_name() {
                    return company_name;
                }

                public void setCompany_name(Object company_name) {
                    this.company_name = company_name;
                }

                /**
                 * Null becomes "", so a caller using the id as a map key or request parameter gets
                 * "" rather than null when it was never set.
                 */
                public String getOrder_id() {
                    if(order_id==null){
                        return "";
                    }
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                /**
                 * Same null-to-empty rule as getOrder_id.
                 */
                public String getCustomer_id() {
                    if(customer_id==null){
                        return "";
                    }
                    return customer_id;
                }

                public void setCustomer_id(String customer_id) {
                    this.customer_id = customer_id;
                }

                public String getCustomer_name() {
                    return customer_name;
                }

                public void setCustomer_name(String customer_name) {
                    this.customer_name = customer_name;
                }

                public Object getC_company_id() {
                    return c_company_id;
                }

                public void setC_company_id(Object c_company_id) {
                    this.c_company_id = c_company_id;
                }

                public Object getC_company_name() {
                    return c_company_name;
                }

                public void setC_company_name(Object c_company_name) {
                    this.c_company_name = c_company_name;
                }

                public String getRegistered_capital() {
                    return registered_capital;
                }

                public void setRegistered_capital(String registered_capital) {
                    this.registered_capital = registered_capital;
                }

                public String getRelation() {
                    return relation;
                }

                public void setRelation(String relation) {
                    this.relation = relation;
                }

                public Object getRelation_other() {
                    return relation_other;
                }

                public void setRelation_other(Object relation_other) {
                    this.relation_other = relation_other;
                }

                public Object getRelation_certify() {
                    return relation_certify;
                }

                public void setRelation_certify(Object relation_certify) {
                    this.relation_certify = relation_certify;
                }

                public String getPrice_type() {
                    return price_type;
                }

                public void setPrice_type(String price_type) {
                    this.price_type = price_type;
                }

                /**
                 * Primitive double, 0.0 when unset; there are no units or rounding here.
                 */
                public double getTotal_weight() {
                    return total_weight;
                }

                public void setTotal_weight(double total_weight) {
                    this.total_weight = total_weight;
                }

                public double getExpect_price() {
                    return expect_price;
                }

                public void setExpect_price(double expect_price) {
                    this.expect_price = expect_price;
                }

                public String getExpect_company_price() {
                    return expect_company_price;
                }

                public void setExpect_company_price(String expect_company_price) {
                    this.expect_company_price = expect_company_price;
                }

                public Object getQuote_id() {
                    return quote_id;
                }

                public void setQuote_id(Object quote_id) {
                    this.quote_id = quote_id;
                }

                /**
                 * Numeric double, while quote_company_price just below is a String, so comparing
                 * the two needs a parse step.
                 */
                public double getQuote_price() {
                    return quote_price;
                }

                public void setQuote_price(double quote_price) {
                    this.quote_price = quote_price;
                }

                public String getQuote_company_price() {
                    return quote_company_price;
                }

                public void setQuote_company_price(String quote_company_price) {
                    this.quote_company_price = quote_company_price;
                }

                public double getDiscount_price() {
                    return discount_price;
                }

                public void setDiscount_price(double discount_price) {
                    this.discount_price = discount_price;
                }

                public double getInsurance_price() {
                    return insurance_price;
                }

                public void setInsurance_price(double insurance_price) {
                    this.insurance_price = insurance_price;
                }

                /**
                 * Returned exactly as stored; nothing here works it out from quote_price,
                 * discount_price or insurance_price.
                 */
                public double getPay_price() {
                    return pay_price;
                }

                public void setPay_price(double pay_price) {
                    this.pay_price = pay_price;
                }

                public String getIs_tax() {
                    return is_tax;
                }

                public void setIs_tax(String is_tax) {
                    this.is_tax = is_tax;
                }

                public String getIs_dump() {
                    return is_dump;
                }

                public void setIs_dump(String is_dump) {
                    this.is_dump = is_dump;
                }

                public String getIs_cushion_fee() {
                    return is_cushion_fee;
                }

                public void setIs_cushion_fee(String is_cushion_fee) {
                    this.is_cushion_fee = is_cushion_fee;
                }

                public String getSpecial_remark() {
                    return special_remark;
                }

                public void setSpecial_remark(String special_remark) {
                    this.special_remark = special_remark;
                }

                public String getIs_invoice() {
                    return is_invoice;
                }

                public void setIs_invoice(String is_invoice) {
                    this.is_invoice = is_invoice;
                }

                public double getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(double goods_price) {
                    this.goods_price = goods_price;
                }

                public String getIs_insurance() {
                    return is_insurance;
                }

                public void setIs_insurance(String is_insurance) {
                    this.is_insurance = is_insurance;
                }

                public String getPay_type() {
                    return pay_type;
                }

                public void setPay_type(String pay_type) {
                    this.pay_type = pay_type;
                }

                public String getPay_status() {
                    return pay_status;
                }

                public void setPay_status(String pay_status) {
                    this.pay_status = pay_status;
                }

                public Object getPay_time() {
                    return pay_time;
                }

                public void setPay_time(Object pay_time) {
                    this.pay_time = pay_time;
                }

                public Object getPayment_id() {
                    return payment_id;
                }

                public void setPayment_id(Object payment_id) {
                    this.payment_id = payment_id;
                }

                public Object getPayment_name() {
                    return payment_name;
                }

                public void setPayment_name(Object payment_name) {
                    this.payment_name = payment_name;
                }

                public Object getOut_sn() {
                    return out_sn;
                }

                public void setOut_sn(Object out_sn) {
                    this.out_sn = out_sn;
                }

                public Object getRefuse_remark() {
                    return refuse_remark;
                }

                public void setRefuse_remark(Object refuse_remark) {
                    this.refuse_remark = refuse_remark;
                }

                public Object getClose_remark() {
                    return close_remark;
                }

                public void setClose_remark(Object close_remark) {
                    this.close_remark = close_remark;
                }

                public String getRefund_status() {
                    return refund_status;
                }

                public void setRefund_status(String refund_status) {
                    this.refund_status = refund_status;
                }

                public String getIs_bill() {
                    return is_bill;
                }

                public void setIs_bill(String is_bill) {
                    this.is_bill = is_bill;
                }

                public Object getBill_time() {
                    return bill_time;
                }

                public void setBill_time(Object bill_time) {
                    this.bill_time = bill_time;
                }

                public String getIs_need_returnbill() {
                    return is_need_returnbill;
                }

                public void setIs_need_returnbill(String is_need_returnbill) {
                    this.is_need_returnbill = is_need_returnbill;
                }

                public String getReturnbill_status() {
                    return returnbill_status;
                }

                public void setReturnbill_status(String returnbill_status) {
                    this.returnbill_status = returnbill_status;
                }

                public String getIs_return_bill() {
                    return is_return_bill;
                }

                public void setIs_return_bill(String is_return_bill) {
                    this.is_return_bill = is_return_bill;
                }

                public Object getReturn_bill_time() {
                    return return_bill_time;
                }

                public void setReturn_bill_time(Object return_bill_time) {
                    this.return_bill_time = return_bill_time;
                }

                public String getIs_delete() {
                    return is_delete;
                }

                public void setIs_delete(String is_delete) {
                    this.is_delete = is_delete;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getBaile_name() {
                    return baile_name;
                }

                public void setBaile_name(String baile_name) {
                    this.baile_name = baile_name;
                }

                public String getBaile_mobile() {
                    return baile_mobile;
                }

                public void setBaile_mobile(String baile_mobile) {
                    this.baile_mobile = baile_mobile;
                }

                /**
                 * Null becomes "", while getUpdate_time just below returns the raw field and may
                 * return null.
                 */
                public String getCreate_time() {
                    if(create_time==null){
                        return "";
                    }
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time;
                }

                public String getIp() {
                    return ip;
                }

                public void setIp(String ip) {
                    this.ip = ip;
                }

                public Object getDelete_user_id() {
                    return delete_user_id;
                }

                public void setDelete_user_id(Object delete_user_id) {
                    this.delete_user_id = delete_user_id;
                }

                /**
                 * Raw int; 0 when unset.
                 */
                public int getEva_customer_status() {
                    return eva_customer_status;
                }

                public void setEva_customer_status(int eva_customer_status) {
                    this.eva_customer_status = eva_customer_status;
                }

                /**
                 * Raw int read by getItemType; changing it through setEva_company_status changes
                 * the item type reported afterwards.
                 */
                public int getEva_company_status() {
                    return eva_company_status;
                }

                public void setEva_company_status(int eva_company_status) {
                    this.eva_company_status = eva_company_status;
                }

                public String getC_phone() {
                    return c_phone;
                }

                public void setC_phone(String c_phone) {
                    this.c_phone = c_phone;
                }

                /**
                 * Null becomes "", while getC_phone above and getU_name below return their raw
                 * fields.
                 */
                public String getC_name() {
                    if(c_name==null){
                        return "";
                    }
                    return c_name;
                }

                public void setC_name(String c_name) {
                    this.c_name = c_name;
                }

                public String getU_phone() {
                    return u_phone;
                }

                public void setU_phone(String u_phone) {
                    this.u_phone = u_phone;
                }

                public String getU_name() {
                    return u_name;
                }

                public void setU_name(String u_name) {
                    this.u_name = u_name;
                }

                /**
                 * Primitive double, 0.0 when unset, like total_weight.
                 */
                public double getTotal_volume() {
                    return total_volume;
                }

                public void setTotal_volume(double total_volume) {
                    this.total_volume = total_volume;
                }

                public String getPick_up_time() {
                    return pick_up_time;
                }

                public void setPick_up_time(String pick_up_time) {
                    this.pick_up_time = pick_up_time;
                }

                public String getReceipt_time() {
                    return receipt_time;
                }

                public void setReceipt_time(String receipt_time) {
                    this.receipt_time = receipt_time;
                }

                public String getClose_time() {
                    return close_time;
                }

                public void setClose_time(String close_time) {
                    this.close_time = close_time;
                }

                /**
                 * Null becomes ""; the value stays a string, with no range check.
                 */
                public String getStar() {
                    if(star==null){
                        return "";
                    }
                    return star;
                }

                public void setStar(String star) {
                    this.star = star;
                }

                /**
                 * Returns the stored list reference or null; no empty list is made.
                 */
                public List<StoringListBean> getStoring_list() {
                    return storing_list;
                }

                public void setStoring_list(List<StoringListBean> storing_list) {
                    this.storing_list = storing_list;
                }

                /**
                 * Returns the stored list reference or null; callers looping over it must
                 * null-check first.
                 */
                public List<GoodsListBean> getGoods_list() {
                    return goods_list;
                }

                public void setGoods_list(List<GoodsListBean> goods_list) {
                    this.goods_list = goods_list;
                }

                /**
                 * Reads the value only through getEva_company_status, so it gives the same answer
                 * as reading the field and has no other side effects.
                 */
                @Override
                public int getItemType() {
                    // Worked cases: status 0 gives 0; status 1 gives 1; status 2 or -1 also gives
                    // 1, because only an exact 0 picks the first type.
                    return getEva_company_status()==0?0:1;
                }

                /**
                 * One goods line of an order. It holds a mix of String, double and Object fields
                 * with no conversion, and only getGoods_name has a null fallback.
                 */
                public static class GoodsListBean {

                    private String order_id;
                    private String order_main_sn;
                    private String stevedoring_sn;
                    private String stevedoring_id;
                    private String goods_id;
                    private String goods_name;
                    private Object category_id;
                    private Object category_name;
                    /**
                     * Price is text here, while the order-level prices are doubles; arithmetic
                     * needs parsing, which throws on "" or non-numeric text.
                     */
                    private String price;
                    /**
                     * Primitive double, 0.0 when unset, while gross_weight and net_weight below
                     * are Strings.
                     */
                    private double weight;
                    private String good_note;
                    private String is_danger;
                    private String danger_grade;
                    private String danger_second_grade;
                    /**
                     * Object-typed; cast only after an instanceof check.
                     */
                    private Object packing;
                    private String amount;
                    /**
                     * Object here, while OrderBean keeps create_time as a String with a
                     * null-to-empty getter.
                     */
                    private Object create_time;
                    private Object volume;
                    private Object danger_category;
                    /**
                     * Kept as text; nothing here parses it or checks it against weight or
                     * net_weight.
                     */
                    private String gross_weight;
                    private String net_weight;
                    /**
                     * Kept as text, so sorting by it compares strings: "10" sorts before "9"
                     * unless it is parsed into a number first.
                     */
                    private String sort;

                    public String getGoods_id() {
                        return goods_id;
                    }

                    public void setGoods_id(String goods_id) {
                        this.goods_id = goods_id;
                    }

                    public String getOrder_id() {
                        return order_id;
                    }

                    public void setOrder_id(String order_id) {
                        this.order_id = order_id;
                    }

                    public String getOrder_main_sn() {
                        return order_main_sn;
                    }

                    public void setOrder_main_sn(String order_main_sn) {
                        this.order_main_sn = order_main_sn;
                    }

                    public String getStevedoring_sn() {
                        return stevedoring_sn;
                    }

                    public void setStevedoring_sn(String stevedoring_sn) {
                        this.stevedoring_sn = stevedoring_sn;
                    }

                    public String getStevedoring_id() {
                        return stevedoring_id;
                    }

                    public void setStevedoring_id(String stevedoring_id) {
                        this.stevedoring_id = stevedoring_id;
                    }

                    /**
                     * The only getter in this class that maps null to ""; the others return their
                     * fields as stored.
                     */
                    public String getGoods_name() {
                        if(goods_name==null){
                            return "";
                        }
                        return goods_name;
                    }

                    public void setGoods_name(String goods_name) {
                        this.goods_name = goods_name;
                    }

                    public Object getCategory_id() {
                        return category_id;
                    }

                    public void setCategory_id(Object category_id) {
                        this.category_id = category_id;
                    }

                    public Object getCategory_name() {
                        return category_name;
                    }

                    public void setCategory_name(Object category_name) {
                        this.category_name = category_name;
                    }

                    /**
                     * May return null; no formatting or parsing is done.
                     */
                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    /**
                     * Returns 0.0 when unset, since the field is a primitive double.
                     */
                    public double getWeight() {
                        return weight;
                    }

                    public void setWeight(double weight) {
                        this.weight = weight;
                    }

                    public String getIs_danger() {
                        return is_danger;
                    }

                    public void setIs_danger(String is_danger) {
                        this.is_danger = is_danger;
                    }

                    public String getDanger_grade() {
                        return danger_grade;
                    }

                    public void setDanger_grade(String danger_grade) {
                        this.danger_grade = danger_grade;
                    }

                    public String getDanger_second_grade() {
                        return danger_second_grade;
                    }

                    public void setDanger_second_grade(String danger_second_grade) {
                        this.danger_second_grade = danger_second_grade;
                    }

                    public Object getPacking() {
                        return packing;
                    }

                    public void setPacking(Object packing) {
                        this.packing = packing;
                    }

                    /**
                     * Text amount that may be null; convert it with care before any sum.
                     */
                    public String getAmount() {
                        return amount;
                    }

                    public void setAmount(String amount) {
                        this.amount = amount;
                    }

                    /**
                     * Object-typed volume, unlike OrderBean's double total_volume; the runtime
                     * type must be checked before any numeric use.
                     */
                    public Object getVolume() {
                        return volume;
                    }

                    public void setVolume(Object volume) {
                        this.volume = volume;
                    }

                    public String getGood_note() {
                        return good_note;
                    }

                    public void setGood_note(String good_note) {
                        this.good_note = good_note;
                    }

                    public Object getDanger_category() {
                        return danger_category;
                    }

                    public void setDanger_category(Object danger_category) {
                        this.danger_category = danger_category;
                    }

                    public String getGross_weight() {
                        return gross_weight;
                    }

                    public void setGross_weight(String gross_weight) {
                        this.gross_weight = gross_weight;
                    }

                    public String getNet_weight() {
                        return net_weight;
                    }

                    public void setNet_weight(String net_weight) {
                        this.net_weight = net_weight;
                    }

                    /**
                     * Raw string that may be null; see the field note on string ordering.
                     */
                    public String getSort() {
                        return sort;
                    }

                    public void setSort(String sort) {
                        this.sort = sort;
                    }

                    /**
                     * Returns Object, which may be null; it does not share a type with OrderBean's
                     * String getCreate_time.
                     */
                    public Object getCreate_time() {
                        return create_time;
                    }

                    public void setCreate_time(Object create_time) {
                        this.create_time = create_time;
                    }
                }

                /**
                 * One stop of an order, with origin and destination parts much like OrderBean's.
                 * It is a separate type with no conversion between the two, and none of its
                 * getters map null to "".
                 */
                public static class StoringListBean {

                    private String stevedoring_id;
                    private String order_id;
                    private String order_main_sn;
                    private String stevedoring_sn;
                    private String status;
                    private String sort;
                    private String consignee;
                    private String consignee_mobile;
                    private Object standby_consignee_mobile;
                    private Object from_address_id;
                    private String from_province;
                    private String from_city;
                    private String from_county;
                    private String from_address;
                    /**
                     * String here but Object in OrderBean, so the same key name maps to different
                     * Java types in the two classes.
                     */
                    private String from_time;
                    private Object from_note;
                    private Object from_longitude;
                    private Object from_latitude;
                    private Object to_address_id;
                    private String to_province;
                    private String to_city;
                    private String to_county;
                    private String to_address;
                    private String to_time;
                    private Object to_note;
                    private Object to_longitude;
                    private Object to_latitude;
                    /**
                     * Object-typed, like GoodsListBean's create_time.
                     */
                    private Object create_time;

                    /**
                     * Returns the raw field, which may be null.
                     */
                    public String getStevedoring_id() {
                        return stevedoring_id;
                    }

                    public void setStevedoring_id(String stevedoring_id) {
                        this.stevedoring_id = stevedoring_id;
                    }

                    public String getOrder_id() {
                        return order_id;
                    }

                    public void setOrder_id(String order_id) {
                        this.order_id = order_id;
                    }

                    public String getOrder_main_sn() {
                        return order_main_sn;
                    }

                    public void setOrder_main_sn(String order_main_sn) {
                        this.order_main_sn = order_main_sn;
                    }

                    public String getStevedoring_sn() {
                        return stevedoring_sn;
                    }

                    public void setStevedoring_sn(String stevedoring_sn) {
                        this.stevedoring_sn = stevedoring_sn;
                    }

                    public String getConsignee() {
                        return consignee;
                    }

                    public void setConsignee(String consignee) {
                        this.consignee = consignee;
                    }

                    public String getConsignee_mobile() {
                        return consignee_mobile;
                    }

                    public void setConsignee_mobile(String consignee_mobile) {
                        this.consignee_mobile = consignee_mobile;
                    }

                    public Object getStandby_consignee_mobile() {
                        return standby_consignee_mobile;
                    }

                    public void setStandby_consignee_mobile(Object standby_consignee_mobile) {
                        this.standby_consignee_mobile = standby_consignee_mobile;
                    }

                    public Object getFrom_address_id() {
                        return from_address_id;
                    }

                    public void setFrom_address_id(Object from_address_id) {
                        this.from_address_id = from_address_id;
                    }

                    /**
                     * No null fallback here, unlike OrderBean.getFrom_province, so a shared
                     * display routine must handle null for this type.
                     */
                    public String getFrom_province() {
                        return from_province;
                    }

                    public void setFrom_province(String from_province) {
                        this.from_province = from_province;
                    }

                    public String getFrom_city() {
                        return from_city;
                    }

                    public void setFrom_city(String from_city) {
                        this.from_city = from_city;
                    }

                    public String getFrom_county() {
                        return from_county;
                    }

                    public void setFrom_county(String from_county) {
                        this.from_county = from_county;
                    }

                    public String getFrom_address() {
                        return from_address;
                    }

                    public void setFrom_address(String from_address) {
                        this.from_address = from_address;
                    }

                    /**
                     * Returns a String, while OrderBean.getFrom_time returns Object.
                     */
                    public String getFrom_time() {
                        return from_time;
                    }

                    public void setFrom_time(String from_time) {
                        this.from_time = from_time;
                    }

                    public Object getFrom_note() {
                        return from_note;
                    }

                    public void setFrom_note(Object from_note) {
                        this.from_note = from_note;
                    }

                    public Object getFrom_longitude() {
                        return from_longitude;
                    }

                    public void setFrom_longitude(Object from_longitude) {
                        this.from_longitude = from_longitude;
                    }

                    public Object getFrom_latitude() {
                        return from_latitude;
                    }

                    public void setFrom_latitude(Object from_latitude) {
                        this.from_latitude = from_latitude;
                    }

                    public Object getTo_address_id() {
                        return to_address_id;
                    }

                    public void setTo_address_id(Object to_address_id) {
                        this.to_address_id = to_address_id;
                    }

                    public String getTo_province() {
                        return to_province;
                    }

                    public void setTo_province(String to_province) {
                        this.to_province = to_province;
                    }

                    public String getTo_city() {
                        return to_city;
                    }

                    public void setTo_city(String to_city) {
                        this.to_city = to_city;
                    }

                    /**
                     * Raw field, which may be null; OrderBean.getTo_county maps null to "".
                     */
                    public String getTo_county() {
                        return to_county;
                    }

                    public void setTo_county(String to_county) {
                        this.to_county = to_county;
                    }

                    public String getTo_address() {
                        return to_address;
                    }

                    public void setTo_address(String to_address) {
                        this.to_address = to_address;
                    }

                    public String getTo_time() {
                        return to_time;
                    }

                    public void setTo_time(String to_time) {
                        this.to_time = to_time;
                    }

                    public Object getTo_note() {
                        return to_note;
                    }

                    public void setTo_note(Object to_note) {
                        this.to_note = to_note;
                    }

                    public Object getTo_longitude() {
                        return to_longitude;
                    }

                    public void setTo_longitude(Object to_longitude) {
                        this.to_longitude = to_longitude;
                    }

                    public Object getTo_latitude() {
                        return to_latitude;
                    }

                    public void setTo_latitude(Object to_latitude) {
                        this.to_latitude = to_latitude;
                    }

                    /**
                     * Raw status string, which may be null; nothing in this class compares it with
                     * the order's status.
                     */
                    public String getStatus() {
                        return status;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }

                    /**
                     * Text, so numeric ordering needs parsing, as with the goods sort field.
                     */
                    public String getSort() {
                        return sort;
                    }

                    public void setSort(String sort) {
                        this.sort = sort;
                    }

                    /**
                     * Returns Object, which may be null; cast only after an instanceof check.
                     */
                    public Object getCreate_time() {
                        return create_time;
                    }

                    /**
                     * Stores any Object, null included, with no type check.
                     */
                    public void setCreate_time(Object create_time) {
                        this.create_time = create_time;
                    }
                }
            }
        }
    }
}
