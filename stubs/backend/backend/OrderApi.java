// Part of the backend stand-in (see Backend): a carrier's orders by status, quote history, give up and delete, bills, return bills.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static backend.AccountApi.obj;
import static backend.Store.num;
import static backend.Store.str;

class OrderApi {

    static void install(Backend b) {
        Store s = b.store;
        for (String role : new String[]{"Company", "Salesman", "Driver"}) {
            // 我的订单：query_json {company_id | salesman_id, status "all" 或 4..9, order_sn_and_name}
            b.on("V1" + role + ".SelectOrders", c -> {
                JsonObject query = c.json("query_json");
                Predicate<JsonObject> mine = owner(s, c, query);
                String status = str(query, "status");
                List<JsonObject> rows = newestFirst(s.where("orders", o -> mine.test(o) && num(o, "status") >= 4
                        && matches(status, o, "status") && found(query, o)));
                JsonObject out = new JsonObject();
                out.addProperty("count", String.valueOf(rows.size()));
                JsonArray page = new JsonArray();
                Store.page(rows, c.intParam("page", 1), c.intParam("pagesize", 10)).forEach(o -> page.add(withQuoter(s, o.getAsJsonObject())));
                out.add("order_list", page);
                if (role.equals("Driver")) {
                    // the driver's task search reads the same reply as task rows
                    JsonArray tasks = new JsonArray();
                    page.forEach(o -> tasks.add(TrackApi.taskRow(o.getAsJsonObject())));
                    out.add("list", tasks);
                }
                return out;
            });
            // 报价记录：query_json {order_sn | 角色 id, status "all"/0 待确认/1 中标/2 未中标, order_sn_and_name}
            b.on("V1" + role + ".ListQuotes", c -> {
                JsonObject query = c.json("query_json");
                String[] ids = ids(s, c, query);
                String orderSn = str(query, "order_sn");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject quote : s.table("quotes")) {
                    JsonObject order = s.find("orders", "order_id", str(quote, "order_id"));
                    if (order == null || ids == null || !same(ids[0], quote, "driver_id") || !same(ids[1], quote, "salesman_id") || !same(ids[2], quote, "company_id")
                            || orderSn != null && !orderSn.equals(str(order, "order_main_sn"))
                            || !matches(str(query, "status"), quote, "status") || !found(query, order)) {
                        continue;
                    }
                    JsonObject row = quote.deepCopy();
                    JsonObject info = order.deepCopy();
                    quoter(s, quote, info);
                    row.add("order_info", info);
                    rows.add(row);
                }
                newestFirst(rows);
                JsonObject out = new JsonObject();
                out.addProperty("count", rows.size());
                out.add("list", Store.page(rows, c.intParam("page", 1), c.intParam("pagesize", 10)));
                return out;
            });
            // 放弃订单：待付款或待安排的订单关闭，记下关闭原因，放开已安排的车辆和司机
            b.on("V1" + role + ".GiveupOrder", c -> {
                JsonObject order = ownOrder(s, c);
                if (num(order, "status") != 4 && num(order, "status") != 5) {
                    throw new Backend.Refusal(1, "订单当前状态不能放弃");
                }
                order.addProperty("status", 9);
                order.addProperty("close_remark", c.require("close_remark"));
                order.addProperty("close_reason", c.param("reason"));
                s.table("stevedoring_trucks").removeIf(t -> str(order, "order_id").equals(str(t, "order_id")));
                return null;
            });
            // 删除订单：已完成或已关闭的订单从承运方的列表中移除
            b.on("V1" + role + ".DelOrder", c -> {
                JsonObject order = ownOrder(s, c);
                if (num(order, "status") != 8 && num(order, "status") != 9) {
                    throw new Backend.Refusal(1, "只能删除已完成或已关闭的订单");
                }
                order.addProperty("is_del", 1);
                return null;
            });
            // 对账单：query_json {status "all"/0 待付款/1 已付款, order_sn_and_name}
            b.on("V1" + role + ".ListBills", c -> {
                JsonObject query = c.json("query_json");
                Predicate<JsonObject> mine = owner(s, c, query);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject order : newestFirst(s.where("orders", o -> mine.test(o) && o.has("bill_status") && !o.get("bill_status").isJsonNull()
                        && matches(str(query, "status"), o, "bill_status") && found(query, o)))) {
                    JsonObject bill = obj("order_id", str(order, "order_id"));
                    bill.add("order_main_sn", order.get("order_main_sn"));
                    bill.add("status", order.get("bill_status"));
                    bill.add("bill_money", order.get("bill_money"));
                    bill.add("total_money", order.get("total_money"));
                    bill.add("create_time", order.get("bill_time"));
                    bill.add("order_info", withQuoter(s, order));
                    rows.add(bill);
                }
                JsonObject out = new JsonObject();
                out.addProperty("count", String.valueOf(rows.size()));
                out.add("list", Store.page(rows, c.intParam("page", 1), 10));
                return out;
            });
        }
        // 回单：运输中和已完成的订单，query_json {status "all"/9 待上传/0 待审核/2 已驳回/1 已通过, order_sn_and_name}
        b.on("V1Company.ReturnbillOrders", c -> {
            JsonObject query = c.json("query_json");
            Predicate<JsonObject> mine = owner(s, c, query);
            List<JsonObject> rows = newestFirst(s.where("orders", o -> mine.test(o) && (num(o, "status") == 7 || num(o, "status") == 8)
                    && matches(str(query, "status"), o, "returnbill_status") && found(query, o)));
            JsonObject out = new JsonObject();
            out.addProperty("count", String.valueOf(rows.size()));
            out.add("order_list", Store.page(rows, c.intParam("page", 1), 10));
            return out;
        });
        // 上传回单：存下回单图片，回单转为待审核
        b.on("V1Company.UpdateReturnbill", c -> {
            JsonObject order = ownOrder(s, c);
            String pics = c.require("bill_pics");
            if (num(order, "status") != 7 && num(order, "status") != 8) {
                throw new Backend.Refusal(1, "订单未在运输中，不能上传回单");
            }
            if (num(order, "returnbill_status") == 0 || num(order, "returnbill_status") == 1) {
                throw new Backend.Refusal(1, "回单已上传，请勿重复提交");
            }
            JsonObject info = obj("bill_pics", pics);
            info.addProperty("status", 0);
            order.add("return_bill_info", info);
            order.addProperty("returnbill_status", 0);
            return null;
        });
    }

    /** A copy of the order with the name and phone of whoever made its accepted quote, where it has one. */
    private static JsonObject withQuoter(Store s, JsonObject order) {
        JsonObject row = order.deepCopy();
        for (JsonObject quote : s.where("quotes", q -> str(order, "order_id").equals(str(q, "order_id")) && num(q, "status") == 1)) {
            quoter(s, quote, row);
        }
        return row;
    }

    /** Puts the quoting user's name and phone on the order row as u_name and u_phone. */
    private static void quoter(Store s, JsonObject quote, JsonObject row) {
        JsonObject user = s.find("users", "user_id", str(quote, "user_id"));
        if (user != null) {
            row.add("u_name", user.get("uname"));
            row.add("u_phone", user.get("phone"));
        }
    }

    /**
     * Whose rows a list shows, as {driver_id, salesman_id, company_id}: for the company's service by
     * the id the request names (driver_id param, or query_json's / the params' salesman_id or
     * company_id), else (and always for the salesman's and driver's services) by the signed-in
     * user's role; null when the user has none.
     */
    private static String[] ids(Store s, Backend.Call c, JsonObject query) {
        String[] ids = {c.param("driver_id") != null ? c.param("driver_id") : str(query, "driver_id"),
                str(query, "salesman_id") != null ? str(query, "salesman_id") : c.param("salesman_id"),
                str(query, "company_id") != null ? str(query, "company_id") : c.param("company_id")};
        JsonObject user = s.user(c);
        if (!c.name.startsWith("V1Company.") || ids[0] == null && ids[1] == null && ids[2] == null) {
            JsonObject role = s.roleRow(user);
            int type = num(user, "user_type");
            ids = new String[]{type == 3 ? str(role, "driver_id") : null, type == 2 ? str(role, "salesman_id") : null,
                    type == 1 ? str(role, "company_id") : null};
        }
        return ids[0] == null && ids[1] == null && ids[2] == null ? null : ids;
    }

    /** The orders of {@link #ids}: the ones the driver carries, else the salesman's, else the company's; not those the carrier deleted. */
    private static Predicate<JsonObject> owner(Store s, Backend.Call c, JsonObject query) {
        String[] ids = ids(s, c, query);
        if (ids == null) {
            return o -> false;
        }
        return o -> num(o, "is_del") != 1
                && (ids[0] != null ? !s.where("stevedoring_trucks", t -> ids[0].equals(str(t, "driver_id")) && str(o, "order_id").equals(str(t, "order_id"))).isEmpty()
                : ids[1] != null ? ids[1].equals(str(o, "salesman_id")) : ids[2].equals(str(o, "company_id")));
    }

    /** The order named by order_id, which the signed-in user's company won. */
    private static JsonObject ownOrder(Store s, Backend.Call c) {
        JsonObject role = s.roleRow(s.user(c));
        JsonObject order = s.get("orders", "order_id", c.require("order_id"));
        if (role == null || num(order, "is_del") == 1 || !String.valueOf(str(role, "company_id")).equals(str(order, "company_id"))) {
            throw new Backend.Refusal(1, "无权操作该订单");
        }
        return order;
    }

    /** A filter value of null or "all" lets every row through; else the row's field must equal it. */
    private static boolean matches(String want, JsonObject row, String field) {
        return want == null || "all".equals(want) || want.equals(str(row, field));
    }

    private static boolean same(String id, JsonObject row, String field) {
        return id == null || id.equals(str(row, field));
    }

    /** query_json's order_sn_and_name: part of the order number, the shipper's name or company. */
    private static boolean found(JsonObject query, JsonObject order) {
        String word = str(query, "order_sn_and_name");
        if (word == null || word.isEmpty()) {
            return true;
        }
        for (String field : new String[]{"order_main_sn", "c_name", "customer_name"}) {
            if (Store.contains(order, field, word)) {
                return true;
            }
        }
        return false;
    }

    /** Sorts rows by create_time, newest first, rows without one last. */
    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "create_time"), Comparator.nullsFirst(Comparator.<String>naturalOrder())).reversed());
        return rows;
    }
}
