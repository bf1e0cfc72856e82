// Part of the backend stand-in (see Backend): location reports, tracks, waybills and drivers' tasks.
package backend;

import com.baidu.mapapi.CityCentres;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Store.num;
import static backend.Store.str;

class TrackApi {

    static void install(Backend b) {
        Store s = b.store;
        // 位置上报
        b.on("V1Indexs.GetConst", c -> {
            JsonObject out = new JsonObject();
            out.add("config", s.table("config").isEmpty() ? new JsonArray() : toArray(s, "config"));
            return out;
        });
        // The report is kept as received; when its token (the phone) is a driver's, the point is
        // added to the track of each of that driver's trucks on an order in transit.
        b.on("V1Traceorder.TaddCarTracksByOrder", c -> {
            String phone = c.require("token");
            String longitude = c.param("current_longitude") != null ? c.param("current_longitude") : c.param("longitude");
            String latitude = c.param("current_latitude") != null ? c.param("current_latitude") : c.param("latitude");
            if (longitude == null || latitude == null || Double.parseDouble(longitude) == 0 && Double.parseDouble(latitude) == 0) {
                throw new Backend.Refusal(1, "无效的位置信息");
            }
            JsonObject point = new JsonObject();
            c.params.forEach(point::addProperty);
            s.table("location_reports").add(point);
            // the place is the nearest city's, as the location service names it
            String[] place = CityCentres.placeAt(Double.parseDouble(latitude), Double.parseDouble(longitude));
            JsonObject user = s.find("users", "phone", phone);
            JsonObject driver = user == null ? null : s.find("drivers", "user_id", str(user, "user_id"));
            if (driver != null) {
                for (JsonObject truck : s.where("stevedoring_trucks", t -> str(driver, "driver_id").equals(str(t, "driver_id")))) {
                    JsonObject order = s.find("orders", "order_id", str(truck, "order_id"));
                    if (order == null || num(order, "status") != 7) {
                        continue;
                    }
                    JsonObject track = new JsonObject();
                    track.addProperty("track_id", s.newId());
                    track.addProperty("order_id", str(order, "order_id"));
                    track.addProperty("stevedoring_truck_id", str(truck, "stevedoring_truck_id"));
                    if (place != null) {
                        track.addProperty("current_province", place[0]);
                        track.addProperty("current_city", place[1]);
                        track.addProperty("current_county", place[2]);
                    }
                    track.addProperty("current_address", c.param("address") != null ? c.param("address")
                            : place != null ? place[0] + place[1] + place[2] : "");
                    track.addProperty("current_longitude", Double.parseDouble(longitude));
                    track.addProperty("current_latitude", Double.parseDouble(latitude));
                    track.addProperty("update_time", Store.now());
                    track.addProperty("order_status", 0);
                    s.table("tracks").add(track);
                }
            }
            return null;
        });

        // 运单（车辆跟踪订单）: status 999 all, 0 in transit, 1 done
        b.on("V1Traceorder.TselectOrders", c -> {
            JsonObject user = s.user(c);
            int status = c.intParam("status", 999);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject waybill : s.table("waybills")) {
                JsonObject order = s.find("orders", "order_id", str(waybill, "order_id"));
                if (order == null || !canSee(s, user, order)) {
                    continue;
                }
                int state = num(order, "status") == 8 ? 1 : 0;
                if (status != 999 && status != state) {
                    continue;
                }
                JsonObject truckRow = s.find("stevedoring_trucks", "stevedoring_truck_id", str(waybill, "stevedoring_truck_id"));
                JsonObject row = new JsonObject();
                row.addProperty("id", str(order, "order_id"));
                row.addProperty("order_sn", str(waybill, "order_sn"));
                row.addProperty("status", state);
                row.addProperty("from_city", str(order, "from_city"));
                row.addProperty("from_county", str(order, "from_county"));
                row.addProperty("to_city", str(order, "to_city"));
                row.addProperty("to_county", str(order, "to_county"));
                List<JsonObject> tracks = tracks(s, "stevedoring_truck_id", str(waybill, "stevedoring_truck_id"));
                JsonObject last = tracks.isEmpty() ? null : tracks.get(tracks.size() - 1);
                row.addProperty("current_city", last != null ? str(last, "current_city") : str(order, "from_city"));
                row.addProperty("current_county", last != null ? str(last, "current_county") : str(order, "from_county"));
                row.addProperty("create_time", str(waybill, "create_time"));
                row.addProperty("driver_mobile", str(s.find("drivers", "driver_id", str(truckRow, "driver_id")), "user_mobile"));
                row.addProperty("truck_plate_number", str(s.find("trucks", "truck_id", str(truckRow, "truck_id")), "plate_number"));
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject r) -> str(r, "create_time")).reversed());
            JsonObject out = new JsonObject();
            out.add("list", Store.page(rows, c.intParam("page", 1), 10));
            return out;
        });

        // 订单的车辆轨迹: route ends, recorded points (oldest first) and the text history (newest first)
        b.on("V1Traceorder.TlistCarTracksByOrder", c -> {
            JsonObject user = s.user(c);
            JsonObject order = s.get("orders", "order_id", c.require("order_id"));
            if (!canSee(s, user, order)) {
                throw new Backend.Refusal(1, "无权查看该订单");
            }
            List<JsonObject> tracks = tracks(s, "order_id", str(order, "order_id"));
            if (tracks.isEmpty()) {
                throw new Backend.Refusal(1, "暂无车辆轨迹");
            }
            JsonObject truckRow = s.find("stevedoring_trucks", "order_id", str(order, "order_id"));
            JsonObject driver = s.find("drivers", "driver_id", str(truckRow, "driver_id"));
            JsonObject info = new JsonObject();
            info.addProperty("status", num(order, "status") == 8 ? 1 : 0);
            info.addProperty("plate_number", str(s.find("trucks", "truck_id", str(truckRow, "truck_id")), "plate_number"));
            info.addProperty("driver_name", str(driver, "real_name"));
            info.addProperty("driver_mobile", str(driver, "user_mobile"));
            JsonObject out = new JsonObject();
            out.add("info_order", info);
            JsonObject from = place(order, "from");
            from.addProperty("update_time", str(order, "from_time"));
            out.add("from_address", from);
            out.add("to_address", place(order, "to"));
            JsonArray all = new JsonArray();
            JsonArray txt = new JsonArray();
            for (JsonObject track : tracks) {
                all.add(track);
                txt.add(track);
            }
            out.add("all_track", all);
            out.add("txt_track", reverse(txt));
            return out;
        });

        // 订单的装卸点及其车辆（公司、业务员、司机）
        for (String role : new String[]{"V1Company", "V1Salesman", "V1Driver"}) {
            b.on(role + ".ListCar", c -> {
                JsonObject user = s.user(c);
                JsonObject order = s.get("orders", "order_id", c.require("order_id"));
                if (!canSee(s, user, order)) {
                    throw new Backend.Refusal(1, "无权查看该订单");
                }
                JsonObject driver = num(user, "user_type") == 3 ? s.find("drivers", "user_id", str(user, "user_id")) : null;
                JsonArray list = new JsonArray();
                for (JsonObject steve : s.where("stevedorings", r -> str(order, "order_id").equals(str(r, "order_id")))) {
                    JsonArray trucks = truckList(s, steve, driver);
                    if (driver != null && trucks.size() == 0) {
                        continue;
                    }
                    JsonObject row = steve.deepCopy();
                    row.add("truck_list", trucks);
                    list.add(row);
                }
                JsonObject out = new JsonObject();
                out.add("list", list);
                return out;
            });
            b.on(role + ".ListCarBySteve", c -> {
                JsonObject user = s.user(c);
                JsonObject steve = s.get("stevedorings", "stevedoring_id", c.require("stevedoring_id"));
                JsonObject order = s.get("orders", "order_id", str(steve, "order_id"));
                if (!canSee(s, user, order)) {
                    throw new Backend.Refusal(1, "无权查看该订单");
                }
                JsonObject driver = num(user, "user_type") == 3 ? s.find("drivers", "user_id", str(user, "user_id")) : null;
                JsonObject goods = new JsonObject();
                goods.addProperty("danger", str(steve, "show_danger"));
                JsonObject row = new JsonObject();
                row.add("goods_info", goods);
                row.add("truck_list", truckList(s, steve, driver));
                JsonArray list = new JsonArray();
                list.add(row);
                JsonObject out = new JsonObject();
                out.add("list", list);
                return out;
            });
            // 一辆车的轨迹记录（最新在前）
            b.on(role + ".ListCarTracksByOrder", c -> {
                JsonObject user = s.user(c);
                JsonObject truckRow = s.get("stevedoring_trucks", "stevedoring_truck_id", c.require("stevedoring_truck_id"));
                if (!canSee(s, user, s.get("orders", "order_id", str(truckRow, "order_id")))) {
                    throw new Backend.Refusal(1, "无权查看该订单");
                }
                List<JsonObject> tracks = tracks(s, "stevedoring_truck_id", str(truckRow, "stevedoring_truck_id"));
                if (tracks.isEmpty()) {
                    throw new Backend.Refusal(1, "暂无轨迹记录");
                }
                JsonArray list = new JsonArray();
                for (JsonObject track : tracks) {
                    JsonObject row = new JsonObject();
                    row.addProperty("status_text", num(track, "order_status") == 1 ? "已到达" : "运输中");
                    row.addProperty("remark", str(track, "current_address") == null ? "" : str(track, "current_address"));
                    row.addProperty("create_time", str(track, "update_time"));
                    list.add(row);
                }
                JsonObject out = new JsonObject();
                out.add("list", reverse(list));
                return out;
            });
        }

        // 司机的任务（订单）: query_json {company_id, status "all"/"6"/"7"/"8", order_sn_and_name}
        b.on("V1Driver.SelectOrder", c -> {
            s.user(c);
            JsonObject driver = s.get("drivers", "driver_id", c.require("driver_id"));
            JsonObject query = c.params.containsKey("query_json") ? c.json("query_json") : new JsonObject();
            String status = str(query, "status") == null ? "all" : str(query, "status");
            String keyword = str(query, "order_sn_and_name");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : s.table("orders")) {
                int st = num(order, "status");
                boolean statusMatches = "all".equals(status) ? st >= 6 && st <= 8 : String.valueOf(st).equals(status);
                if (!statusMatches || !hasTruckOf(s, order, driver)
                        || str(query, "company_id") != null && !str(query, "company_id").equals(str(order, "company_id"))
                        || keyword != null && !keyword.isEmpty() && !Store.contains(order, "order_main_sn", keyword) && !Store.contains(order, "customer_name", keyword)) {
                    continue;
                }
                rows.add(taskRow(order));
            }
            JsonObject out = new JsonObject();
            out.addProperty("count", String.valueOf(rows.size()));
            out.add("list", Store.page(rows, c.intParam("page", 1), 10));
            return out;
        });
        // 司机在一个订单上的任务：每辆安排的车及其装卸点
        b.on("V1Driver.SelectTask", c -> {
            s.user(c);
            String driverId = c.require("driver_id");
            String orderId = c.require("order_id");
            JsonArray out = new JsonArray();
            for (JsonObject truckRow : s.where("stevedoring_trucks", t -> driverId.equals(str(t, "driver_id")) && orderId.equals(str(t, "order_id")))) {
                JsonObject truck = s.find("trucks", "truck_id", str(truckRow, "truck_id"));
                JsonObject row = new JsonObject();
                row.addProperty("plate_number", str(truck, "plate_number"));
                row.addProperty("truck_type", num(truck, "truck_type"));
                row.add("steveInfo", s.get("stevedorings", "stevedoring_id", str(truckRow, "stevedoring_id")));
                out.add(row);
            }
            return out;
        });
    }

    /** An order as a row of the driver's task list. */
    static JsonObject taskRow(JsonObject order) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"order_id", "order_main_sn", "customer_name", "status", "from_province", "to_province", "quote_price", "total_weight"}) {
            if (order.has(field)) {
                row.add(field, order.get(field));
            }
        }
        row.addProperty("user_name", str(order, "c_name"));
        JsonObject info = new JsonObject();
        info.add("goods_list", order.has("goods_list") ? order.get("goods_list") : new JsonArray());
        info.add("storing_list", order.has("storing_list") ? order.get("storing_list") : new JsonArray());
        row.add("order_info", info);
        return row;
    }

    /** Company and salesman users see their company's orders; a driver sees the orders he carries. */
    private static boolean canSee(Store s, JsonObject user, JsonObject order) {
        String userId = str(user, "user_id");
        switch (num(user, "user_type")) {
            case 1:
                return str(order, "company_id") != null && s.find("companies", "user_id", userId) != null
                        && str(order, "company_id").equals(str(s.find("companies", "user_id", userId), "company_id"));
            case 2:
                return str(order, "company_id") != null && s.find("salesmen", "user_id", userId) != null
                        && str(order, "company_id").equals(str(s.find("salesmen", "user_id", userId), "company_id"));
            case 3:
                return hasTruckOf(s, order, s.find("drivers", "user_id", userId));
            default:
                return false;
        }
    }

    private static boolean hasTruckOf(Store s, JsonObject order, JsonObject driver) {
        return driver != null && !s.where("stevedoring_trucks", t -> str(order, "order_id").equals(str(t, "order_id"))
                && str(driver, "driver_id").equals(str(t, "driver_id"))).isEmpty();
    }

    /** The trucks arranged on a loading point (only the given driver's, when one is given), with their drivers. */
    private static JsonArray truckList(Store s, JsonObject steve, JsonObject onlyDriver) {
        JsonArray list = new JsonArray();
        for (JsonObject truckRow : s.where("stevedoring_trucks", t -> str(steve, "stevedoring_id").equals(str(t, "stevedoring_id")))) {
            if (onlyDriver != null && !str(onlyDriver, "driver_id").equals(str(truckRow, "driver_id"))) {
                continue;
            }
            JsonObject truck = s.find("trucks", "truck_id", str(truckRow, "truck_id"));
            JsonObject driver = s.find("drivers", "driver_id", str(truckRow, "driver_id"));
            JsonObject row = new JsonObject();
            row.addProperty("stevedoring_truck_id", str(truckRow, "stevedoring_truck_id"));
            row.addProperty("plate_number", str(truck, "plate_number"));
            row.addProperty("truck_type", num(truck, "truck_type"));
            row.addProperty("driver_name", str(driver, "real_name"));
            row.addProperty("driver_mobile", str(driver, "user_mobile"));
            row.addProperty("identity_card_id", str(driver, "identity_card_id"));
            list.add(row);
        }
        return list;
    }

    /** The tracks whose field has the value, oldest first. */
    private static List<JsonObject> tracks(Store s, String field, String value) {
        List<JsonObject> tracks = s.where("tracks", t -> value != null && value.equals(str(t, field)));
        tracks.sort(Comparator.comparing((JsonObject t) -> str(t, "update_time")));
        return tracks;
    }

    /** One end of an order's route, as a track point. */
    private static JsonObject place(JsonObject order, String end) {
        JsonObject place = new JsonObject();
        place.addProperty("current_province", str(order, end + "_province"));
        place.addProperty("current_city", str(order, end + "_city"));
        place.addProperty("current_county", str(order, end + "_county"));
        place.addProperty("current_address", str(order, end + "_address"));
        place.add("current_longitude", order.has(end + "_longitude") ? order.get(end + "_longitude") : null);
        place.add("current_latitude", order.has(end + "_latitude") ? order.get(end + "_latitude") : null);
        return place;
    }
    private static JsonArray reverse(JsonArray array) {
        JsonArray out = new JsonArray();
        for (int i = array.size() - 1; i >= 0; i--) {
            out.add(array.get(i));
        }
        return out;
    }
    private static JsonArray toArray(Store s, String table) {
        JsonArray array = new JsonArray();
        s.table(table).forEach(array::add);
        return array;
    }

}
