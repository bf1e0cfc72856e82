// Part of the backend stand-in (see Backend): arranging trucks and drivers to an order's loading points.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.AccountApi.obj;
import static backend.Store.num;
import static backend.Store.str;

class ArrangeApi {

    static void install(Backend b) {
        Store s = b.store;
        for (String role : new String[]{"V1Company", "V1Salesman", "V1Driver"}) {
            // 订单的装货地
            b.on(role + ".ListArrangeCar", c -> {
                JsonObject order = order(s, c, c.require("order_id"));
                List<JsonObject> points = s.where("stevedorings", p -> str(order, "order_id").equals(str(p, "order_id")));
                return list(points.size(), Store.page(points, 1, points.size()));
            });
            // 装货地的货物
            b.on(role + ".ListArrangeGoods", c -> {
                JsonObject point = s.get("stevedorings", "stevedoring_id", c.require("stevedoring_id"));
                order(s, c, str(point, "order_id"));
                List<JsonObject> goods = new ArrayList<>();
                if (point.has("goods_list") && point.get("goods_list").isJsonArray()) {
                    point.getAsJsonArray("goods_list").forEach(g -> goods.add(g.getAsJsonObject()));
                }
                return list(goods.size(), Store.page(goods, c.intParam("page", 1), c.intParam("pagesize", 10)));
            });
            // 可安排的车辆（本公司审核通过的车辆），及本订单已选的车辆
            b.on(role + ".ListArrangeTrucks", c -> {
                JsonObject order = order(s, c, c.require("order_id"));
                String keyword = c.param("keyword");
                List<JsonObject> trucks = new ArrayList<>();
                for (JsonObject t : s.where("trucks", t -> str(order, "company_id").equals(str(t, "company_id")) && num(t, "status") == 1
                        && (keyword == null || str(t, "plate_number").contains(keyword)))) {
                    JsonObject row = t.deepCopy();
                    row.addProperty("task_count", String.valueOf(s.taskCount("truck_id", str(t, "truck_id"))));
                    trucks.add(row);
                }
                JsonObject out = list(trucks.size(), Store.page(trucks, c.intParam("page", 1), 10));
                out.add("info_order_stevedoring_truck", chosen(s, order));
                return out;
            });
            b.on(role + ".SaveArrangeTrucks", c -> {
                JsonObject point = s.get("stevedorings", "stevedoring_id", c.require("stevedoring_id"));
                JsonObject order = arrangeable(s, c, str(point, "order_id"));
                Set<String> ids = new LinkedHashSet<>();
                for (Map.Entry<String, JsonElement> e : c.json("truck_ids_json").entrySet()) {
                    ids.add(e.getValue().getAsString());
                }
                if (ids.isEmpty()) {
                    throw new Backend.Refusal(1, "请选择车辆");
                }
                for (String id : ids) {
                    JsonObject truck = s.find("trucks", "truck_id", id);
                    if (truck == null || !str(order, "company_id").equals(str(truck, "company_id")) || num(truck, "status") != 1) {
                        throw new Backend.Refusal(1, "车辆不可安排");
                    }
                }
                String pointId = str(point, "stevedoring_id");
                // 保留仍被选中的车辆（连同已安排的司机），去掉未选中的，添加新选的
                s.table("stevedoring_trucks").removeIf(r -> pointId.equals(str(r, "stevedoring_id")) && !ids.contains(str(r, "truck_id")));
                for (String id : ids) {
                    if (s.where("stevedoring_trucks", r -> pointId.equals(str(r, "stevedoring_id")) && id.equals(str(r, "truck_id"))).isEmpty()) {
                        JsonObject row = obj("stevedoring_id", pointId);
                        row.addProperty("order_id", str(order, "order_id"));
                        row.addProperty("truck_id", id);
                        row.add("driver_id", JsonNull.INSTANCE);
                        s.insert("stevedoring_trucks", "stevedoring_truck_id", row);
                    }
                }
                point.addProperty("status", 1);
                point.addProperty("manage_car_count", ids.size());
                complete(s, order);
                return null;
            });
            // 本订单已选的车辆及其司机
            b.on(role + ".ListArrangeSelTrucks", c -> {
                JsonObject order = order(s, c, c.require("order_id"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject st : s.where("stevedoring_trucks", r -> str(order, "order_id").equals(str(r, "order_id")))) {
                    JsonObject truck = s.find("trucks", "truck_id", str(st, "truck_id"));
                    JsonObject point = s.find("stevedorings", "stevedoring_id", str(st, "stevedoring_id"));
                    JsonObject driver = str(st, "driver_id") == null ? null : s.find("drivers", "driver_id", str(st, "driver_id"));
                    JsonObject row = obj("stevedoring_truck_id", str(st, "stevedoring_truck_id"));
                    row.addProperty("stevedoring_id", str(st, "stevedoring_id"));
                    row.addProperty("truck_id", str(st, "truck_id"));
                    row.addProperty("plate_number", str(truck, "plate_number"));
                    row.addProperty("truck_type", num(truck, "truck_type"));
                    row.addProperty("show_danger", str(point, "show_danger"));
                    row.addProperty("driver_id", str(driver, "driver_id"));
                    row.addProperty("driver_name", str(driver, "real_name"));
                    row.addProperty("driver_mobile", str(driver, "user_mobile"));
                    rows.add(row);
                }
                return list(rows.size(), Store.page(rows, 1, rows.size()));
            });
            // 可安排的司机（本公司审核通过的司机），及本订单各车辆已安排的司机
            b.on(role + ".ListArrangeDrivers", c -> {
                JsonObject order = order(s, c, c.require("order_id"));
                String keyword = c.param("keyword");
                List<JsonObject> drivers = new ArrayList<>();
                for (JsonObject d : s.where("drivers", d -> str(order, "company_id").equals(str(d, "company_id")) && num(d, "status") == 1
                        && (keyword == null || String.valueOf(str(d, "real_name")).contains(keyword) || String.valueOf(str(d, "user_mobile")).contains(keyword)))) {
                    JsonObject row = obj("driver_id", str(d, "driver_id"));
                    row.addProperty("user_id", str(d, "user_id"));
                    row.addProperty("ip", str(s.find("users", "user_id", str(d, "user_id")), "ip"));
                    row.addProperty("task_count", String.valueOf(s.taskCount("driver_id", str(d, "driver_id"))));
                    row.addProperty("dangerous_license", str(d, "dangerous_license"));
                    JsonObject user = obj("real_name", str(d, "real_name"));
                    user.addProperty("user_mobile", str(d, "user_mobile"));
                    row.add("info_user", user);
                    drivers.add(row);
                }
                JsonObject out = list(drivers.size(), Store.page(drivers, c.intParam("page", 1), 10));
                out.add("info_order_stevedoring_truck", chosen(s, order));
                return out;
            });
            // truck_id 为订单车辆（stevedoring_truck_id）
            b.on(role + ".SaveArrangeDrivers", c -> {
                JsonObject st = s.get("stevedoring_trucks", "stevedoring_truck_id", c.require("truck_id"));
                JsonObject order = arrangeable(s, c, str(st, "order_id"));
                JsonObject driver = s.find("drivers", "driver_id", c.require("driver_id"));
                if (driver == null || !str(order, "company_id").equals(str(driver, "company_id")) || num(driver, "status") != 1) {
                    throw new Backend.Refusal(1, "司机不可安排");
                }
                st.addProperty("driver_id", str(driver, "driver_id"));
                complete(s, order);
                return null;
            });
        }
    }

    /** The order, if it was won by the signed-in user's company. */
    private static JsonObject order(Store s, Backend.Call c, String orderId) {
        JsonObject order = s.get("orders", "order_id", orderId);
        String userId = str(s.user(c), "user_id");
        String companyId = null;
        for (String table : new String[]{"companies", "salesmen", "drivers"}) {
            JsonObject row = s.find(table, "user_id", userId);
            if (row != null) {
                companyId = str(row, "company_id");
                break;
            }
        }
        if (companyId == null || !companyId.equals(str(order, "company_id"))) {
            throw new Backend.Refusal(1, "无权操作该订单");
        }
        return order;
    }

    /** The order, if its trucks and drivers may still be arranged: awaiting arrangement or pickup. */
    private static JsonObject arrangeable(Store s, Backend.Call c, String orderId) {
        JsonObject order = order(s, c, orderId);
        if (num(order, "status") != 5 && num(order, "status") != 6) {
            throw new Backend.Refusal(1, "该订单当前状态不可安排");
        }
        return order;
    }

    /** Every loading point has trucks and every truck a driver: the order awaits pickup. */
    private static void complete(Store s, JsonObject order) {
        String orderId = str(order, "order_id");
        for (JsonObject point : s.where("stevedorings", p -> orderId.equals(str(p, "order_id")))) {
            if (s.where("stevedoring_trucks", r -> str(point, "stevedoring_id").equals(str(r, "stevedoring_id"))).isEmpty()) {
                return;
            }
        }
        if (s.where("stevedoring_trucks", r -> orderId.equals(str(r, "order_id")) && str(r, "driver_id") == null).isEmpty()
                && num(order, "status") == 5) {
            order.addProperty("status", 6);
        }
    }

    private static JsonArray chosen(Store s, JsonObject order) {
        JsonArray out = new JsonArray();
        s.where("stevedoring_trucks", r -> str(order, "order_id").equals(str(r, "order_id"))).forEach(out::add);
        return out;
    }
    private static JsonObject list(int count, JsonArray list) {
        JsonObject out = new JsonObject();
        out.addProperty("count", String.valueOf(count));
        out.add("list", list);
        return out;
    }
}
