// Part of the backend stand-in (see Backend): the order hall: shippers' orders, grabbing and quoting, dedicated routes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.AccountApi.obj;
import static backend.Store.num;
import static backend.Store.str;

class HallApi {

    static void install(Backend b) {
        Store s = b.store;
    }
}
