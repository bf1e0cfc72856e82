// Part of the backend stand-in (see Backend): drivers, salesmen and trucks of a company.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import static backend.AccountApi.obj;
import static backend.Store.num;
import static backend.Store.str;

class FleetApi {
    private static final int PAGE_SIZE = 10;
    private static final String[] DRIVER_FIELDS = {"real_name", "identity_card_id", "identity_card_front",
            "identity_card_backend", "driver_license_front", "dangerous_license"};
    private static final String[] SALESMAN_FIELDS = {"real_name", "identity_card_id", "identity_card_front",
            "identity_card_backend"};
    private static final String[] TRUCK_FIELDS = {"plate_number", "driving_license_front", "transport_license_front"};

    static void install(Backend b) {
        Store s = b.store;

        // 司机：列表（按姓名或手机号搜索）、手机号校验、添加、修改、解绑、详情
        b.on("V1Company.SelectDriver", c -> people(s, c, "drivers"));
        b.on("V1Company.CheckPhone", c -> {
            checkPhone(s, c.require("phone"));
            return null;
        });
        b.on("V1Company.InsertDriver", c -> {
            insertPerson(s, c, "drivers", "driver_id", 3, DRIVER_FIELDS);
            return null;
        });
        b.on("V1Company.UpdateDriver", c -> {
            updatePerson(s, c, "drivers", "driver_id", DRIVER_FIELDS);
            return null;
        });
        b.on("V1Company.DeleteDriver", c -> {
            return unbind(s.get("drivers", "driver_id", c.require("driver_id")));
        });
        for (String role : new String[]{"V1Company", "V1Salesman", "V1Driver"}) {
            b.on(role + ".GetDriver", c -> s.get("drivers", "driver_id", c.require("driver_id")));
        }

        // 业务员
        b.on("V1Company.SelectSalesman", c -> people(s, c, "salesmen"));
        b.on("V1Company.InsertSalesman", c -> {
            insertPerson(s, c, "salesmen", "salesman_id", 2, SALESMAN_FIELDS);
            return null;
        });
        b.on("V1Company.UpdateSalesman", c -> {
            updatePerson(s, c, "salesmen", "salesman_id", SALESMAN_FIELDS);
            return null;
        });
        b.on("V1Company.DeleteSalesman", c -> {
            return unbind(s.get("salesmen", "salesman_id", c.require("salesman_id")));
        });
        b.on("V1Salesman.GetSalesman", c -> s.get("salesmen", "salesman_id", c.require("salesman_id")));

        // 车辆：按审核状态分页（type 0 全部，1 审核中，2 已认证，3 未通过），按车牌号搜索
        b.on("V1Company.SelectTruckApp", c -> trucks(s, c, c.require("company_id")));
        b.on("V1Salesman.SelectTruckApp", c -> trucks(s, c,
                str(s.get("salesmen", "salesman_id", c.require("salesman_id")), "company_id")));
        b.on("V1Driver.SelectTruckApp", c -> trucks(s, c,
                str(s.get("drivers", "driver_id", c.require("driver_id")), "company_id")));
        for (String role : new String[]{"V1Company", "V1Salesman", "V1Driver"}) {
            b.on(role + ".GetTruck", c -> s.get("trucks", "truck_id", c.require("truck_id")));
        }
        b.on("V1Company.DeleteTruck", c -> {
            s.table("trucks").remove(s.get("trucks", "truck_id", c.require("truck_id")));
            return null;
        });
        b.on("V1Company.InsertTruck", c -> {
            JsonObject data = c.json("data_json");
            String companyId = str(s.get("companies", "company_id", String.valueOf(str(data, "company_id"))), "company_id");
            JsonObject truck = obj("truck_id", s.newId());
            truck.addProperty("company_id", companyId);
            fillTruck(s, truck, data);
            s.insert("trucks", "truck_id", truck);
            return null;
        });
        b.on("V1Company.UpdateTruck", c -> {
            JsonObject data = c.json("data_json");
            fillTruck(s, s.get("trucks", "truck_id", String.valueOf(str(data, "truck_id"))), data);
            return null;
        });
    }

    /** One page of a company's drivers or salesmen, filtered by name or phone; count is of all that match. */
    private static JsonObject people(Store s, Backend.Call c, String table) {
        String companyId = c.require("company_id");
        String query = c.param("query");
        List<JsonObject> rows = s.where(table, r -> companyId.equals(str(r, "company_id"))
                && (query == null || query.isEmpty() || Store.contains(r, "real_name", query) || Store.contains(r, "user_mobile", query)));
        Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonElement row : Store.page(rows, c.intParam("page", 1), PAGE_SIZE)) {
            JsonObject item = row.getAsJsonObject().deepCopy();
            if (table.equals("drivers")) {
                item.addProperty("task_count", String.valueOf(s.taskCount("driver_id", str(item, "driver_id"))));
            }
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", rows.size());
        out.add("list", list);
        return out;
    }

    private static JsonObject trucks(Store s, Backend.Call c, String companyId) {
        int type = c.intParam("type", 0);
        if (type < 0 || type > 3) {
            throw new Backend.Refusal(1, "车辆状态类型错误");
        }
        String query = c.param("query");
        List<JsonObject> rows = s.where("trucks", r -> companyId != null && companyId.equals(str(r, "company_id"))
                && (type == 0 || num(r, "status") == type - 1)
                && (query == null || query.isEmpty() || Store.contains(r, "plate_number", query)));
        Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonElement row : Store.page(rows, c.intParam("page", 1), PAGE_SIZE)) {
            JsonObject item = row.getAsJsonObject().deepCopy();
            item.addProperty("task_count", String.valueOf(s.taskCount("truck_id", str(item, "truck_id"))));
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", rows.size());
        out.add("list", list);
        return out;
    }
    /** A phone may be added as a driver or salesman unless it is a company's account or already bound to a company. */
    private static void checkPhone(Store s, String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new Backend.Refusal(1, "手机号格式不正确");
        }
        JsonObject user = s.find("users", "phone", phone);
        if (user == null) {
            return;
        }
        if (num(user, "user_type") == 1) {
            throw new Backend.Refusal(1, "该手机号已注册为企业账号");
        }
        String userId = str(user, "user_id");
        for (String table : new String[]{"drivers", "salesmen"}) {
            JsonObject role = s.find(table, "user_id", userId);
            if (role != null && str(role, "company_id") != null) {
                throw new Backend.Refusal(1, "该手机号已绑定企业");
            }
        }
    }

    private static void insertPerson(Store s, Backend.Call c, String table, String idField, int userType, String[] fields) {
        String phone = c.require("phone");
        checkPhone(s, phone);
        JsonObject data = c.json("data_json");
        String companyId = str(s.get("companies", "company_id", String.valueOf(str(data, "company_id"))), "company_id");
        checkPerson(data, fields);
        JsonObject user = s.find("users", "phone", phone);
        if (user == null) {
            user = obj("phone", phone);
            user.addProperty("customer_id", s.newId());
            s.insert("users", "user_id", user);
        }
        user.addProperty("user_type", userType);
        user.addProperty("uname", str(data, "real_name"));
        JsonObject row = s.find(table, "user_id", str(user, "user_id"));
        if (row == null) {
            row = obj(idField, s.newId());
            row.addProperty("user_id", str(user, "user_id"));
            s.insert(table, idField, row);
        }
        row.addProperty("company_id", companyId);
        row.addProperty("user_mobile", phone);
        fillPerson(row, data, fields);
    }

    private static void updatePerson(Store s, Backend.Call c, String table, String idField, String[] fields) {
        JsonObject data = c.json("data_json");
        JsonObject row = s.get(table, idField, String.valueOf(str(data, idField)));
        checkPerson(data, fields);
        fillPerson(row, data, fields);
    }

    private static void checkPerson(JsonObject data, String[] fields) {
        String name = str(data, "real_name");
        if (name == null || name.trim().isEmpty()) {
            throw new Backend.Refusal(1, "请输入姓名");
        }
        String idNum = str(data, "identity_card_id");
        if (idNum == null || !idNum.matches("\\d{15}(\\d{2}[0-9xX])?")) {
            throw new Backend.Refusal(1, "身份证号格式不正确");
        }
        if (str(data, "identity_card_front") == null || str(data, "identity_card_backend") == null) {
            throw new Backend.Refusal(1, "请上传身份证照片");
        }
    }

    /** Saves the submitted data; changed data goes back to review. */
    private static void fillPerson(JsonObject row, JsonObject data, String[] fields) {
        for (String field : fields) {
            String value = str(data, field);
            row.addProperty(field, value == null || value.isEmpty() ? null : value);
        }
        row.addProperty("status", 0);
        row.add("remark", JsonNull.INSTANCE);
    }

    static Object unbind(JsonObject row) {
        if (str(row, "company_id") == null) {
            throw new Backend.Refusal(1, "已解除绑定");
        }
        row.add("company_id", JsonNull.INSTANCE);
        return null;
    }

    private static void fillTruck(Store s, JsonObject truck, JsonObject data) {
        String plate = str(data, "plate_number");
        if (plate == null || plate.trim().isEmpty()) {
            throw new Backend.Refusal(1, "请输入车牌号");
        }
        for (JsonObject other : s.where("trucks", r -> plate.equals(str(r, "plate_number")))) {
            if (other != truck) {
                throw new Backend.Refusal(1, "该车牌号已存在");
            }
        }
        int truckType = num(data, "truck_type");
        int type = num(data, "type");
        if (truckType < 0 || truckType > 5 || (type != 0 && type != 1)) {
            throw new Backend.Refusal(1, "车辆类型错误");
        }
        for (String field : TRUCK_FIELDS) {
            String value = str(data, field);
            truck.addProperty(field, value == null || value.isEmpty() ? null : value);
        }
        truck.addProperty("truck_type", truckType);
        truck.addProperty("type", type);
        truck.addProperty("status", 0);
        truck.add("remark", JsonNull.INSTANCE);
    }
}
