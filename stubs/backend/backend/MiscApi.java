// Part of the backend stand-in (see Backend): weather, app version, push binding.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.AccountApi.obj;
import static backend.Store.num;
import static backend.Store.str;

class MiscApi {

    static void install(Backend b) {
        Store s = b.store;
        // 极光推送：把设备的 registration_id 绑定到用户，同一设备重绑时替换旧的绑定
        b.on("Jpush.BindJpush", c -> {
            JsonObject device = obj("registration_id", c.require("registration_id"));
            if (s.find("users", "user_id", c.require("user_id")) == null) {
                throw new Backend.Refusal(1, "用户不存在");
            }
            device.addProperty("user_id", c.param("user_id"));
            device.addProperty("device_id", c.param("device_id"));
            device.addProperty("source", c.param("source"));
            s.table("jpush_devices").removeIf(d -> str(d, "registration_id").equals(str(device, "registration_id")));
            s.table("jpush_devices").add(device);
            return null;
        });
        b.on("AppManage.GetAppVersion", c -> {
            JsonObject newest = null;
            for (JsonObject v : s.where("app_versions", v -> str(v, "package_name").equals(c.param("package_name")))) {
                if (num(v, "version_num") > c.intParam("version_num", 0) && (newest == null || num(v, "version_num") > num(newest, "version_num"))) {
                    newest = v;
                }
            }
            if (newest == null) {
                throw new Backend.Refusal(1, "已是最新版本");
            }
            JsonObject out = new JsonObject();
            out.addProperty("download_url", b.url() + "/download/" + str(newest, "file"));
            out.add("is_forced_update", newest.get("is_forced_update"));
            return out;
        });

        // 天气：离所报位置最近的城市的天气
        b.on("aliweather/condition", c -> weather(s, c, "condition"));
        b.on("aliweather/forecast15days", c -> weather(s, c, "forecast"));
    }

    private static Object weather(Store s, Backend.Call c, String field) {
        double lon = Double.parseDouble(c.require("lon"));
        double lat = Double.parseDouble(c.require("lat"));
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonObject city : s.table("weather")) {
            double d = Math.pow(city.get("lng").getAsDouble() - lon, 2) + Math.pow(city.get("lat").getAsDouble() - lat, 2);
            if (d < best) {
                best = d;
                nearest = city;
            }
        }
        JsonObject reply = new JsonObject();
        if (nearest == null) {
            reply.addProperty("msg", "no data");
            return Backend.Raw.json(reply);
        }
        JsonObject data = new JsonObject();
        data.add(field, nearest.get(field));
        reply.addProperty("msg", "success");
        reply.add("data", data);
        return Backend.Raw.json(reply);
    }

}
