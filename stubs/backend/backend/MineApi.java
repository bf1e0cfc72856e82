// Part of the backend stand-in (see Backend): the Mine tab, profile, company authentication,
// settlement account, invoices and reviews.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

import static backend.AccountApi.obj;
import static backend.Store.num;
import static backend.Store.str;

class MineApi {

    static void install(Backend b) {
        Store s = b.store;
        // 个人资料
        b.on("User.GetUser", c -> {
            JsonObject user = s.user(c);
            JsonObject out = new JsonObject();
            for (String f : new String[]{"avatar", "uname", "qq", "email", "sex"}) {
                out.add(f, user.get(f));
            }
            return out;
        });
        b.on("User.SaveUser", c -> {
            JsonObject user = s.user(c);
            String email = c.param("email");
            if (email != null && (!email.contains("@") || !email.contains("."))) {
                throw new Backend.Refusal(1, "邮箱格式不正确");
            }
            String sex = c.param("sex");
            if (sex != null && !sex.matches("[012]")) {
                throw new Backend.Refusal(1, "性别不正确");
            }
            for (String f : new String[]{"avatar", "qq", "email", "sex"}) {
                if (c.param(f) != null) {
                    user.addProperty(f, c.param(f));
                }
            }
            return null;
        });

        // 我的：各身份的首页统计
        b.on("V1Company.Indexs", c -> {
            JsonObject company = s.get("companies", "company_id", c.require("company_id"));
            String id = str(company, "company_id");
            JsonObject out = new JsonObject();
            for (String f : new String[]{"company_name", "credit_code", "is_hazardous_chemicals", "is_three",
                    "business_license", "organization", "tax_boarding", "transport_license",
                    "identity_card_front", "identity_card_backend", "status"}) {
                out.add(f, company.get(f));
            }
            JsonObject counts = counts(s, o -> id.equals(str(o, "company_id")), q -> id.equals(str(q, "company_id")));
            List<JsonObject> billed = s.where("orders", o -> id.equals(str(o, "company_id")) && str(o, "returnbill_status") != null);
            counts.addProperty("status_rb_all", billed.size());
            for (int rb : new int[]{0, 1, 2, 9}) {
                counts.addProperty("status_rb_" + rb, billed.stream().filter(o -> num(o, "returnbill_status") == rb).count());
            }
            out.add("order_count_list", counts);
            return out;
        });
        b.on("V1Salesman.Indexs", c -> {
            String id = str(s.get("salesmen", "salesman_id", c.require("salesman_id")), "salesman_id");
            return counts(s, o -> id.equals(str(o, "salesman_id")), q -> id.equals(str(q, "salesman_id")));
        });
        b.on("V1Driver.Index", c -> {
            String id = str(s.get("drivers", "driver_id", c.require("driver_id")), "driver_id");
            Set<String> carried = new TreeSet<>();
            for (JsonObject t : s.where("stevedoring_trucks", t -> id.equals(str(t, "driver_id")))) {
                carried.add(str(t, "order_id"));
            }
            JsonObject out = counts(s, o -> carried.contains(str(o, "order_id")), q -> id.equals(str(q, "driver_id")));
            out.add("order_count_list", out.deepCopy());
            return out;
        });

        // 承运商认证
        b.on("V1Company.InsertCompany", c -> {
            JsonObject data = c.json("data_json");
            JsonObject user = s.get("users", "user_id", str(data, "user_id"));
            if (num(user, "user_type") != 0 || s.find("companies", "user_id", str(user, "user_id")) != null) {
                throw new Backend.Refusal(1, "该账号已认证或已绑定承运商");
            }
            checkCompany(s, data, null);
            JsonObject company = obj("user_id", str(user, "user_id"));
            copyCompany(data, company);
            company.addProperty("status", 0);
            s.insert("companies", "company_id", company);
            user.addProperty("user_type", 1);
            return null;
        });
        b.on("V1Company.UpdateCompany", c -> {
            JsonObject data = c.json("data_json");
            JsonObject company = s.get("companies", "company_id", str(data, "company_id"));
            if (!str(company, "user_id").equals(str(s.user(c), "user_id"))) {
                throw new Backend.Refusal(1, "无权修改该承运商");
            }
            checkCompany(s, data, str(company, "company_id"));
            copyCompany(data, company);
            // 修改后的资料重新审核
            company.addProperty("status", 0);
            return null;
        });

        // 结算账户
        b.on("V1Company.GetAccount", c -> {
            JsonObject company = s.get("companies", "company_id", c.require("company_id"));
            if (!str(company, "user_id").equals(str(s.user(c), "user_id"))) {
                throw new Backend.Refusal(1, "无权查看该结算账户");
            }
            return s.find("accounts", "company_id", str(company, "company_id"));
        });
        b.on("V1Company.InsertAndUpdateAccount", c -> {
            JsonObject data = c.json("data_json");
            JsonObject company = s.get("companies", "company_id", str(data, "company_id"));
            if (!str(company, "user_id").equals(str(s.user(c), "user_id"))) {
                throw new Backend.Refusal(1, "无权设置该结算账户");
            }
            for (String f : new String[]{"payee", "bank_name", "account"}) {
                if (str(data, f) == null || str(data, f).trim().isEmpty()) {
                    throw new Backend.Refusal(1, "请填写完整的结算账户信息");
                }
            }
            if (!str(data, "account").replace(" ", "").matches("\\d{8,30}")) {
                throw new Backend.Refusal(1, "银行账号格式不正确");
            }
            JsonObject account = s.find("accounts", "company_id", str(company, "company_id"));
            if (account == null) {
                account = s.insert("accounts", "company_id", obj("company_id", str(company, "company_id")));
            }
            for (String f : new String[]{"payee", "bank_name", "account"}) {
                account.addProperty(f, str(data, f));
            }
            return null;
        });

        // 发票：承运商收到的开票申请
        b.on("Invoice2.BusinessSearchOrderInvoiceList", c -> {
            String companyId = companyOf(s, s.user(c));
            String status = c.param("status");
            List<JsonObject> rows = s.where("invoices", i -> str(i, "company_id").equals(companyId)
                    && (status == null || "all".equals(status) || status.equals(str(i, "status"))));
            rows.sort(Comparator.comparing((JsonObject i) -> String.valueOf(str(i, "apply_time"))).reversed());
            JsonObject out = new JsonObject();
            out.add("order_list", Store.page(rows, c.intParam("page", 1), 10));
            return out;
        });
        b.on("Invoice2.GetOrderInvoiceInfo", c -> invoice(s, c));
        b.on("Invoice2.ConfirmOrderInvoice", c -> {
            JsonObject invoice = invoice(s, c);
            if (num(invoice, "status") != 0) {
                throw new Backend.Refusal(1, num(invoice, "status") == 1 ? "该发票已开具" : "该开票申请已过期");
            }
            invoice.addProperty("status", 1);
            invoice.addProperty("confirm_time", Store.now());
            return null;
        });

        // 评价：我对货主的评价、货主对我的评价
        b.on("V1Company.AppEvaluationOrder", c -> {
            String companyId = companyOf(s, s.user(c));
            int done = c.intParam("status", 0);
            List<JsonObject> rows = s.where("orders", o -> companyId.equals(str(o, "company_id")) && num(o, "status") == 8
                    && (review(s, str(o, "order_id"), 2) == null ? 0 : 1) == done);
            rows.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "create_time"))).reversed());
            JsonArray page = new JsonArray();
            for (JsonElement e : Store.page(rows, c.intParam("page", 1), 10)) {
                JsonObject o = e.getAsJsonObject();
                JsonObject row = o.deepCopy();
                JsonObject mine = review(s, str(o, "order_id"), 2);
                row.addProperty("customer_id", customerOf(o));
                row.addProperty("eva_company_status", mine == null ? 0 : 1);
                row.add("can_eva", o.get("can_eva"));
                row.addProperty("star", goodRate(s.where("reviews", r -> num(r, "eva_type") == 2
                        && customerOf(o).equals(str(r, "customer_id")))));
                if (mine != null) {
                    for (String f : new String[]{"eva_star", "eva_content", "eva_images", "eva_isshow_name"}) {
                        row.add(f, mine.get(f));
                    }
                    row.add("general_eva", mine.get("eva_star"));
                    row.add("eva_star", mine.get("eva_star_json"));
                    row.add("eva_time", mine.get("update_time"));
                }
                page.add(row);
            }
            JsonObject out = new JsonObject();
            out.addProperty("count", rows.size());
            out.add("order", page);
            return out;
        });
        b.on("V1Company.EvaluationInfo", c -> {
            JsonObject order = evaluable(s, c);
            JsonObject mine = review(s, str(order, "order_id"), 2);
            if (mine == null) {
                throw new Backend.Refusal(1, "尚未评价该订单");
            }
            JsonObject out = new JsonObject();
            for (String f : new String[]{"eva_content", "eva_images", "eva_isshow_name", "eva_star"}) {
                out.add(f, mine.get(f));
            }
            out.add("eva_star_json", JsonParser.parseString(str(mine, "eva_star_json")));
            return out;
        });
        b.on("V1Company.EditEvaluation", c -> {
            JsonObject order = evaluable(s, c);
            JsonObject mine = review(s, str(order, "order_id"), 2);
            boolean adding = c.intParam("type", 1) == 1;
            if (adding && mine != null) {
                throw new Backend.Refusal(1, "该订单已评价");
            }
            if (!adding && mine == null) {
                throw new Backend.Refusal(1, "尚未评价该订单");
            }
            JsonObject stars = c.json("eva_star_json");
            for (int star : new int[]{c.intParam("eva_star", 0), num(stars, "装货准时度"), num(stars, "信息准确度")}) {
                if (star < 1 || star > 5) {
                    throw new Backend.Refusal(1, "请选择1-5星评分");
                }
            }
            String content = c.param("eva_content") == null ? "" : c.param("eva_content");
            if (content.length() > 250) {
                throw new Backend.Refusal(1, "评价内容不能超过250字");
            }
            String images = c.param("eva_images") == null ? "" : c.param("eva_images");
            if (images.split(",").length > 3) {
                throw new Backend.Refusal(1, "最多上传3张图片");
            }
            if (adding) {
                mine = obj("order_id", str(order, "order_id"));
                mine.addProperty("eva_type", 2);
                mine.addProperty("order_main_sn", str(order, "order_main_sn"));
                mine.addProperty("company_id", str(order, "company_id"));
                mine.addProperty("customer_id", customerOf(order));
                mine.addProperty("create_time", Store.now());
                s.insert("reviews", "review_id", mine);
            }
            mine.addProperty("eva_star", c.intParam("eva_star", 0));
            mine.addProperty("eva_star_json", stars.toString());
            mine.addProperty("eva_content", content);
            mine.addProperty("eva_images", images);
            mine.addProperty("eva_isshow_name", c.intParam("eva_isshow_name", 1));
            mine.addProperty("update_time", Store.now());
            order.addProperty("eva_company_status", 1);
            return null;
        });
        b.on("V1Company.BeEvaluatedList", c -> {
            String companyId = companyOf(s, s.user(c));
            int isShow = c.intParam("is_show", 2);
            List<JsonObject> all = s.where("reviews", r -> num(r, "eva_type") == 1 && companyId.equals(str(r, "company_id")));
            String rate = goodRate(all);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : all) {
                if (isShow == 2 || num(r, "eva_isshow_name") == isShow) {
                    rows.add(r);
                }
            }
            rows.sort(Comparator.comparing((JsonObject r) -> String.valueOf(str(r, "create_time"))).reversed());
            JsonArray page = Store.page(rows, c.intParam("page", 1), 10).deepCopy();
            page.forEach(r -> r.getAsJsonObject().addProperty("star", rate));
            JsonObject out = new JsonObject();
            out.addProperty("count", rows.size());
            out.add("evaluation", page);
            return out;
        });
    }

    /** Home counts over the orders and quotes that the filters pick. */
    private static JsonObject counts(Store s, Predicate<JsonObject> orders, Predicate<JsonObject> quotes) {
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        List<JsonObject> mine = s.where("orders", orders);
        double allMoney = 0;
        double monthMoney = 0;
        int allOrders = 0;
        int monthOrders = 0;
        JsonObject out = new JsonObject();
        for (int status = 4; status <= 8; status++) {
            int st = status;
            out.addProperty("status_" + status, mine.stream().filter(o -> num(o, "status") == st).count());
        }
        for (JsonObject o : mine) {
            int status = num(o, "status");
            if (status < 4 || status > 8) {
                continue;
            }
            double price = o.has("quote_price") && !o.get("quote_price").isJsonNull() ? o.get("quote_price").getAsDouble() : 0;
            allMoney += price;
            allOrders++;
            if (String.valueOf(str(o, "create_time")).startsWith(month)) {
                monthMoney += price;
                monthOrders++;
            }
        }
        out.addProperty("all_money", String.format(Locale.US, "%.2f", allMoney));
        out.addProperty("month_money", String.format(Locale.US, "%.2f", monthMoney));
        out.addProperty("all_orders", allOrders);
        out.addProperty("month_orders", monthOrders);
        List<JsonObject> quoted = s.where("quotes", quotes);
        for (int status = 0; status <= 2; status++) {
            int st = status;
            out.addProperty("status_q_" + status, quoted.stream().filter(q -> num(q, "status") == st).count());
        }
        return out;
    }

    private static void checkCompany(Store s, JsonObject data, String self) {
        String name = str(data, "company_name");
        if (name == null || name.trim().isEmpty()) {
            throw new Backend.Refusal(1, "请输入公司名称");
        }
        JsonObject same = s.find("companies", "company_name", name);
        if (same != null && !str(same, "company_id").equals(self)) {
            throw new Backend.Refusal(1, "该公司名称已被认证");
        }
        boolean three = num(data, "is_three") == 1;
        for (String f : three ? new String[]{"business_license", "transport_license"}
                : new String[]{"business_license", "organization", "tax_boarding", "transport_license"}) {
            if (str(data, f) == null || str(data, f).isEmpty()) {
                throw new Backend.Refusal(1, "请上传完整的证件照片");
            }
        }
    }

    private static void copyCompany(JsonObject data, JsonObject company) {
        boolean three = num(data, "is_three") == 1;
        for (String f : new String[]{"company_name", "credit_code", "business_license", "organization", "tax_boarding",
                "transport_license", "identity_card_front", "identity_card_backend"}) {
            String value = three && (f.equals("organization") || f.equals("tax_boarding")) ? null : str(data, f);
            company.addProperty(f, value == null || value.isEmpty() ? null : value);
        }
        company.addProperty("is_three", three ? 1 : 0);
        company.addProperty("is_hazardous_chemicals", num(data, "is_hazardous_chemicals"));
    }

    /** The company the user is, or works for. */
    static String companyOf(Store s, JsonObject user) {
        String companyId = s.companyOf(user);
        if (companyId == null) {
            throw new Backend.Refusal(1, "请先完成承运商认证");
        }
        return companyId;
    }

    private static JsonObject invoice(Store s, Backend.Call c) {
        JsonObject invoice = s.get("invoices", "id", c.require("order_invoice_id"));
        if (!str(invoice, "company_id").equals(companyOf(s, s.user(c)))) {
            throw new Backend.Refusal(1, "无权查看该发票");
        }
        return invoice;
    }

    /** The order named by order_id and customer_id, done and carried by the user's company. */
    private static JsonObject evaluable(Store s, Backend.Call c) {
        JsonObject order = s.get("orders", "order_id", c.require("order_id"));
        if (!String.valueOf(str(order, "company_id")).equals(companyOf(s, s.user(c)))
                || !c.require("customer_id").equals(customerOf(order))) {
            throw new Backend.Refusal(1, "无权评价该订单");
        }
        if (num(order, "status") != 8) {
            throw new Backend.Refusal(1, "订单完成后才能评价");
        }
        return order;
    }

    /** The shipper of an order: its customer_id, or the shipper's user_id. */
    private static String customerOf(JsonObject order) {
        return str(order, "customer_id") != null ? str(order, "customer_id") : str(order, "user_id");
    }

    /** The review of an order: type 1 by the shipper of the carrier, 2 by the carrier of the shipper. */
    private static JsonObject review(Store s, String orderId, int type) {
        for (JsonObject r : s.where("reviews", r -> orderId.equals(str(r, "order_id")) && num(r, "eva_type") == type)) {
            return r;
        }
        return null;
    }

    /** Share of 4- and 5-star reviews, e.g. "75%". */
    private static String goodRate(List<JsonObject> reviews) {
        if (reviews.isEmpty()) {
            return "0%";
        }
        long good = reviews.stream().filter(r -> num(r, "eva_star") >= 4).count();
        return Math.round(100.0 * good / reviews.size()) + "%";
    }
}
