// Part of the backend stand-in (see Backend): arranging trucks and drivers to an order's loading points.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.AccountApi.obj;
import static backend.Store.num;
import static backend.Store.str;

class ArrangeApi {

    static void install(Backend b) {
        Store s = b.store;
    }
}
