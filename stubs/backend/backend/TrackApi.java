// Part of the backend stand-in (see Backend): location reports, tracks, waybills and drivers' tasks.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.AccountApi.obj;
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
        b.on("V1Traceorder.TaddCarTracksByOrder", c -> {
            JsonObject point = new JsonObject();
            c.params.forEach(point::addProperty);
            s.table("location_reports").add(point);
            return null;
        });

    }

    private static JsonArray toArray(Store s, String table) {
        JsonArray array = new JsonArray();
        s.table(table).forEach(array::add);
        return array;
    }

}
