// Part of the backend stand-in (see Backend): drivers, salesmen and trucks of a company.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.AccountApi.obj;
import static backend.Store.num;
import static backend.Store.str;

class FleetApi {

    static void install(Backend b) {
        Store s = b.store;
    }
}
