// Part of the backend stand-in (see Backend): the order hall: shippers' orders, grabbing and quoting, dedicated routes.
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

import static backend.AccountApi.obj;
import static backend.Store.num;
import static backend.Store.str;

class HallApi {

    static void install(Backend b) {
        Store s = b.store;
        // query_json {type 0 all routes / 1 the asker's dedicated routes, is_get, is_accept, is_success, is_cancel};
        // each row's status is told relative to the asking company: 1 open to quote, 3 quoted and
        // awaiting the shipper, 9 closed or lost, otherwise the won order's own status.
        b.on("V1Company.ScrambleOrders", c -> {
            JsonObject query = c.json("query_json");
            JsonObject user = c.param("user_id") == null ? null : s.find("users", "user_id", c.param("user_id"));
            String companyId = user == null ? null : s.companyOf(user);
            List<JsonObject> points = num(query, "type") == 1 ? routePoints(s, user) : null;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : s.table("orders")) {
                int status = rowStatus(s, order, companyId);
                if (status == 0 || points != null && !onRoute(order, points)) {
                    continue;
                }
                if (num(query, "is_get") == 1 && status != 1 || num(query, "is_accept") == 1 && status != 3
                        || num(query, "is_success") == 1 && (status == 1 || status == 3 || status == 9)
                        || num(query, "is_cancel") == 1 && status != 9) {
                    continue;
                }
                JsonObject row = order.deepCopy();
                row.addProperty("status", status);
                if (!row.has("storing_list") || !row.get("storing_list").isJsonArray() || row.getAsJsonArray("storing_list").size() == 0) {
                    // an order of one loading place: its storing list is that place
                    JsonObject place = new JsonObject();
                    for (String field : new String[]{"from_province", "from_city", "from_county", "from_time", "to_province", "to_city", "to_county", "to_time"}) {
                        place.add(field, row.get(field));
                    }
                    JsonArray storing = new JsonArray();
                    storing.add(place);
                    row.add("storing_list", storing);
                }
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject o) -> str(o, "create_time") == null ? "" : str(o, "create_time")).reversed());
            JsonObject out = new JsonObject();
            out.add("order_list", Store.page(rows, c.intParam("page", 1), c.intParam("pagesize", 15)));
            out.addProperty("count", rows.size());
            return out;
        });
        b.on("V1Company.ScrambleOrdersQuote", c -> {
            JsonObject user = s.get("users", "user_id", c.require("user_id"));
            int accountStatus = AccountApi.status(s, user);
            if (accountStatus != 0) {
                throw new Backend.Refusal(accountStatus, "账号状态异常，不能报价");
            }
            String companyId = s.companyOf(user);
            if (num(user, "user_type") == 3 || companyId == null) {
                throw new Backend.Refusal(1, "当前账号不能报价");
            }
            JsonObject order = s.get("orders", "order_id", c.require("order_id"));
            if (num(order, "status") != 3) {
                throw new Backend.Refusal(1, "该订单已停止报价");
            }
            double price;
            try {
                price = Double.parseDouble(c.require("price"));
            } catch (NumberFormatException e) {
                price = 0;
            }
            if (price <= 0) {
                throw new Backend.Refusal(1, "报价金额有误");
            }
            for (JsonObject quote : s.where("quotes", q -> c.require("order_id").equals(str(q, "order_id")))) {
                if (companyId.equals(str(quote, "company_id")) && num(quote, "status") == 0) {
                    throw new Backend.Refusal(1, "已报价，请等待委托方确认");
                }
            }
            JsonObject company = s.find("companies", "company_id", companyId);
            if (dangerous(order) && num(company, "is_hazardous_chemicals") != 1) {
                throw new Backend.Refusal(1, "无危险品运输资质，不能承运危险品");
            }
            JsonObject salesman = s.find("salesmen", "user_id", str(user, "user_id"));
            JsonObject quote = obj("order_id", str(order, "order_id"));
            quote.addProperty("order_main_sn", str(order, "order_main_sn"));
            quote.addProperty("company_id", companyId);
            quote.addProperty("salesman_id", str(salesman, "salesman_id"));
            quote.add("driver_id", null);
            quote.addProperty("user_id", str(user, "user_id"));
            quote.addProperty("quote_price", String.format("%.2f", price));
            quote.addProperty("is_total", c.intParam("is_total", 1));
            quote.addProperty("status", 0);
            quote.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.insert("quotes", "quote_id", quote);
            return null;
        });
        for (String role : new String[]{"Company", "Salesman", "Driver"}) {
            String owner = role.toLowerCase() + "_id";
            b.on("V1" + role + ".SelectCustomize", c -> {
                String id = c.require(owner);
                JsonObject out = new JsonObject();
                out.add("from", points(s, owner, id, "0"));
                out.add("to", points(s, owner, id, "1"));
                return out;
            });
            b.on("V1" + role + ".InsertAndUpdateCustomize", c -> {
                String id = c.require(owner);
                JsonElement data = JsonParser.parseString(c.require("data_json"));
                if (!data.isJsonArray()) {
                    throw new Backend.Refusal(1, "线路数据格式错误");
                }
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement element : data.getAsJsonArray()) {
                    JsonObject point = element.getAsJsonObject();
                    if (str(point, "province") == null || !"0".equals(str(point, "type")) && !"1".equals(str(point, "type"))) {
                        throw new Backend.Refusal(1, "线路数据格式错误");
                    }
                    JsonObject row = point.deepCopy();
                    row.addProperty(owner, id);
                    rows.add(row);
                }
                if (rows.stream().noneMatch(r -> "0".equals(str(r, "type"))) || rows.stream().noneMatch(r -> "1".equals(str(r, "type")))) {
                    throw new Backend.Refusal(1, "请设置装货地和卸货地");
                }
                s.table("customizes").removeIf(r -> id.equals(str(r, owner)));
                for (JsonObject row : rows) {
                    s.insert("customizes", "customize_id", row);
                }
                return null;
            });
        }
    }
    /** The order's status as the asking company sees it in the hall; 0 for an order it does not see. */
    private static int rowStatus(Store s, JsonObject order, String companyId) {
        int status = num(order, "status");
        if (companyId != null) {
            if (companyId.equals(str(order, "company_id")) && status >= 4) {
                return status;
            }
            for (JsonObject quote : s.where("quotes", q -> str(order, "order_id").equals(str(q, "order_id")))) {
                if (companyId.equals(str(quote, "company_id"))) {
                    return status == 3 && num(quote, "status") == 0 ? 3 : 9;
                }
            }
        }
        return status == 3 ? 1 : 0;
    }

    /** The asker's dedicated-route points: the company's, the salesman's or the driver's own. */
    private static List<JsonObject> routePoints(Store s, JsonObject user) {
        if (user == null) {
            return new ArrayList<>();
        }
        int type = num(user, "user_type");
        String owner = type == 2 ? "salesman_id" : type == 3 ? "driver_id" : "company_id";
        JsonObject role = s.find(type == 2 ? "salesmen" : type == 3 ? "drivers" : "companies", "user_id", str(user, "user_id"));
        String id = str(role, owner);
        return s.where("customizes", r -> id != null && id.equals(str(r, owner)));
    }

    /** Whether one of the order's loading places lies in a loading point and one of its unloading places in an unloading point. */
    private static boolean onRoute(JsonObject order, List<JsonObject> points) {
        List<JsonObject> places = new ArrayList<>();
        places.add(order);
        if (order.has("storing_list") && order.get("storing_list").isJsonArray()) {
            order.getAsJsonArray("storing_list").forEach(e -> places.add(e.getAsJsonObject()));
        }
        boolean from = false;
        boolean to = false;
        for (JsonObject place : places) {
            for (JsonObject point : points) {
                String side = "0".equals(str(point, "type")) ? "from_" : "to_";
                if (str(place, side + "province") != null && str(place, side + "province").equals(str(point, "province"))
                        && (str(point, "city") == null || str(point, "city").equals(str(place, side + "city")))
                        && (str(point, "county") == null || str(point, "county").equals(str(place, side + "county")))) {
                    from |= side.equals("from_");
                    to |= side.equals("to_");
                }
            }
        }
        return from && to;
    }

    private static boolean dangerous(JsonObject order) {
        if (order.has("goods_list") && order.get("goods_list").isJsonArray()) {
            for (JsonElement goods : order.getAsJsonArray("goods_list")) {
                if (num(goods.getAsJsonObject(), "is_danger") == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonArray points(Store s, String owner, String id, String type) {
        JsonArray out = new JsonArray();
        for (JsonObject row : s.where("customizes", r -> id.equals(str(r, owner)) && type.equals(str(r, "type")))) {
            JsonObject point = new JsonObject();
            for (String field : new String[]{"province", "province_id", "city", "city_id", "county", "county_id", "type"}) {
                point.addProperty(field, str(row, field));
            }
            out.add(point);
        }
        return out;
    }
}
