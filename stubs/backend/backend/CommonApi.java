// Part of the backend stand-in (see Backend): uploads (stored, answered with their URL) and downloads.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.AccountApi.obj;
import static backend.Store.num;
import static backend.Store.str;

class CommonApi {

    static void install(Backend b) {
        Store s = b.store;
        b.on("Upload.upload1", c -> {
            byte[] file = c.files.get("file");
            if (file == null) {
                throw new Backend.Refusal(1, "没有文件");
            }
            String name = s.newId() + ".jpg";
            s.files.put(name, file);
            JsonObject inner = new JsonObject();
            inner.addProperty("code", 0);
            inner.addProperty("msg", "上传成功");
            inner.addProperty("url", b.url() + "/upload/" + name);
            JsonObject outer = new JsonObject();
            outer.addProperty("ret", 200);
            outer.add("data", inner);
            return Backend.Raw.json(outer);
        });
        Backend.Action serveFile = c -> {
            byte[] file = s.files.get(c.name.substring(c.name.indexOf('/') + 1));
            if (file == null) {
                throw new Backend.Refusal(404, "文件不存在");
            }
            return new Backend.Raw("application/octet-stream", file);
        };
        b.on("upload/*", serveFile);
        b.on("download/*", serveFile);

    }
}
