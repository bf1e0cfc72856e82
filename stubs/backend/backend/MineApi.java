// Part of the backend stand-in (see Backend): the Mine tab, profile, company authentication,
// settlement account, invoices and reviews.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.AccountApi.obj;
import static backend.Store.num;
import static backend.Store.str;

class MineApi {

    static void install(Backend b) {
        Store s = b.store;
        // 个人资料
        b.on("User.GetUser", c -> {
            JsonObject user = s.user(c);
            JsonObject out = new JsonObject();
            for (String f : new String[]{"avatar", "uname", "qq", "email", "sex"}) {
                out.add(f, user.get(f));
            }
            return out;
        });
        b.on("User.SaveUser", c -> {
            JsonObject user = s.user(c);
            for (String f : new String[]{"avatar", "qq", "email", "sex"}) {
                if (c.param(f) != null) {
                    user.addProperty(f, c.param(f));
                }
            }
            return null;
        });

    }
}
