// Part of the backend stand-in (see Backend): a carrier's orders by status, quote history, give up and delete, bills, return bills.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.AccountApi.obj;
import static backend.Store.num;
import static backend.Store.str;

class OrderApi {

    static void install(Backend b) {
        Store s = b.store;
    }
}
