// Part of the backend stand-in (see Backend): accounts and sign-in by password or SMS code, the
// captcha pair and SMS codes, registration, passwords, the account's type and status, log-out, and
// drivers and salesmen unbinding from their company.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;
import java.util.UUID;

import static backend.Store.num;
import static backend.Store.str;

class AccountApi {
    private static final Random RANDOM = new Random();

    static void install(Backend b) {
        Store s = b.store;
        b.on("Indexs.LoginByPwd", c -> {
            JsonObject user = s.find("users", "phone", c.require("phone"));
            if (user == null || !c.require("pwd").equals(str(user, "pwd"))) {
                throw new Backend.Refusal(1, "账号或密码错误");
            }
            return login(s, user, c.require("key"));
        });
        b.on("Indexs.LoginByCode", c -> {
            String phone = c.require("phone");
            checkCode(s, phone, 2, c.require("code"));
            JsonObject user = s.find("users", "phone", phone);
            if (user == null) {
                throw new Backend.Refusal(1, "该手机号未注册");
            }
            user.addProperty("ip", c.param("ip"));
            s.smsCodes.remove(phone + "/2");
            return login(s, user, c.require("key"));
        });
        b.on("V1Indexs.WuliuLoginByToken", c -> userInfo(s, s.user(c)));
        b.on("V1Indexs.WuliuLoginByTokenGetUserInfo", c -> userInfo(s, s.user(c)));
        b.on("V1Indexs.WuliuLoginByTokenGetUserType", c -> {
            JsonObject user = s.user(c);
            JsonObject out = new JsonObject();
            out.addProperty("user_type", num(user, "frozen") == 1 ? -2 : num(user, "user_type"));
            return out;
        });
        b.on("V1Indexs.WuliuLoginByTokenGetStatus", c -> {
            JsonObject user = s.user(c);
            int status = status(s, user);
            if (status != 0) {
                // a rejected account is told the remark its data was rejected with
                String remark = status == 20 || status == 25 ? str(s.roleRow(user), "remark") : null;
                throw new Backend.Refusal(status, remark != null ? remark : statusText(status));
            }
            return null;
        });
        b.on("Indexs.Logout", c -> {
            String user = s.sessions.get(c.require("token"));
            s.sessions.values().removeIf(id -> id.equals(user));
            return null;
        });

        // 注册与找回密码：手机号校验、极验 api1 与校验（发送短信验证码）、验证码校验
        b.on("Indexs.RegisterValidatePhone", c -> {
            if (s.find("users", "phone", c.require("phone")) != null) {
                throw new Backend.Refusal(1, "该手机号已注册");
            }
            return null;
        });
        b.on("index/captcha", c -> {
            JsonObject api1 = new JsonObject();
            String challenge = UUID.randomUUID().toString().replace("-", "");
            s.table("captchas").add(obj("challenge", challenge));
            api1.addProperty("success", 1);
            api1.addProperty("gt", "stand-in");
            api1.addProperty("challenge", challenge);
            api1.addProperty("new_captcha", true);
            return Backend.Raw.json(api1);
        });
        b.on("index/verifygeet", c -> {
            JsonObject reply = new JsonObject();
            String phone = c.param("phone");
            int type = c.intParam("type", 0);
            boolean registered = phone != null && s.find("users", "phone", phone) != null;
            JsonObject captcha = s.find("captchas", "challenge", String.valueOf(c.param("geetest_challenge")));
            String validate = captcha == null ? null : md5(str(captcha, "challenge"));
            s.table("captchas").remove(captcha);
            if (validate == null || !validate.equals(c.param("geetest_validate"))
                    || !(validate + "|jordan").equals(c.param("geetest_seccode"))) {
                reply.addProperty("code", 1);
                reply.addProperty("msg", "验证失败");
            } else if (type == 1 ? registered : !registered) {
                reply.addProperty("code", 1);
                reply.addProperty("msg", type == 1 ? "该手机号已注册" : "该手机号未注册");
            } else {
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                s.smsCodes.put(phone + "/" + type, code);
                System.out.println("[backend] SMS to " + phone + " (type " + type + "): " + code);
                reply.addProperty("code", 0);
                reply.addProperty("msg", "验证码已发送");
            }
            return Backend.Raw.json(reply);
        });
        b.on("Indexs.SmsValidate", c -> {
            checkCode(s, c.require("phone"), c.intParam("type", 0), c.require("code"));
            return null;
        });
        b.on("Indexs.Register", c -> {
            String phone = c.require("phone");
            checkCode(s, phone, 1, c.require("code"));
            if (s.find("users", "phone", phone) != null) {
                throw new Backend.Refusal(1, "该手机号已注册");
            }
            JsonObject user = obj("phone", phone);
            user.addProperty("pwd", c.require("pwd"));
            user.addProperty("user_type", 0);
            user.addProperty("customer_id", s.newId());
            s.insert("users", "user_id", user);
            s.smsCodes.remove(phone + "/1");
            return null;
        });
        b.on("Indexs.UpdatePassword", c -> {
            String phone = c.require("phone");
            String code = s.smsCodes.get(phone + "/3");
            if (code == null || !md5(phone + code).equals(c.require("validateCode"))) {
                throw new Backend.Refusal(1, "验证码错误");
            }
            s.get("users", "phone", phone).addProperty("pwd", c.require("pwd"));
            s.smsCodes.remove(phone + "/3");
            return null;
        });
        b.on("Indexs.UpdatePasswordApp", c -> {
            JsonObject user = s.user(c);
            String pwd = c.require("pwd");
            if (!md5(str(user, "user_id") + pwd).equals(c.require("validateCode"))) {
                throw new Backend.Refusal(1, "校验失败");
            }
            user.addProperty("pwd", pwd);
            return null;
        });

        // 司机、业务员与所属公司解除绑定
        b.on("V1Driver.Unbind", c -> FleetApi.unbind(own(s, c, "drivers", "driver_id")));
        b.on("V1Salesman.Unbind", c -> FleetApi.unbind(own(s, c, "salesmen", "salesman_id")));

    }

    /** The signed-in user's own row of the table, named by idField. */
    private static JsonObject own(Store s, Backend.Call c, String table, String idField) {
        JsonObject user = s.user(c);
        JsonObject row = s.get(table, idField, c.require(idField));
        if (!str(user, "user_id").equals(str(row, "user_id"))) {
            throw new Backend.Refusal(1, "无权操作");
        }
        return row;
    }

    private static JsonObject login(Store s, JsonObject user, String key) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.sessions.put(key, str(user, "user_id"));
        s.sessions.put(token, str(user, "user_id"));
        return obj("token", token);
    }

    private static void checkCode(Store s, String phone, int type, String code) {
        if (!code.equals(s.smsCodes.get(phone + "/" + type))) {
            throw new Backend.Refusal(1, "验证码错误");
        }
    }

    /** The account's status code: 0 ok, 3 frozen, 10 not authenticated, under review 11 (company) or 5 (salesman, driver), rejected 20 or 25, 14/15 unbound. */
    static int status(Store s, JsonObject user) {
        if (user.has("status")) {
            return num(user, "status");
        }
        if (num(user, "frozen") == 1) {
            return 3;
        }
        int type = num(user, "user_type");
        JsonObject role = s.roleRow(user);
        if (type == 1) {
            return role == null ? 10 : new int[]{11, 0, 20}[num(role, "status")];
        }
        if (type == 2 || type == 3) {
            if (role == null || str(role, "company_id") == null) {
                return type == 2 ? 14 : 15;
            }
            return new int[]{5, 0, 25}[num(role, "status")];
        }
        return 10;
    }

    private static String statusText(int status) {
        switch (status) {
            case 3: return "账号已冻结";
            case 5: case 11: return "资料审核中";
            case 10: return "未认证";
            case 14: case 15: return "已解除绑定";
            case 20: case 25: return "认证未通过";
            default: return "账号状态异常";
        }
    }

    static JsonObject userInfo(Store s, JsonObject user) {
        String userId = str(user, "user_id");
        JsonObject company = s.find("companies", "user_id", userId);
        JsonObject driver = s.find("drivers", "user_id", userId);
        JsonObject salesman = s.find("salesmen", "user_id", userId);
        String companyId = company != null ? str(company, "company_id")
                : driver != null ? str(driver, "company_id") : salesman != null ? str(salesman, "company_id") : null;

        JsonObject info = new JsonObject();
        info.add("avatar", user.get("avatar"));
        info.add("phone", user.get("phone"));
        info.add("uname", user.get("uname"));
        JsonObject customer = obj("customer_id", str(user, "customer_id"));
        customer.addProperty("ip", str(user, "ip"));
        customer.addProperty("user_id", userId);
        info.add("customer", customer);
        JsonObject wuliuUser = obj("user_id", userId);
        wuliuUser.addProperty("company_id", companyId);
        info.add("wuliu_user", wuliuUser);

        JsonObject role = new JsonObject();
        JsonObject roleUser = obj("user_id", userId);
        roleUser.addProperty("user_name", str(user, "uname"));
        roleUser.addProperty("user_type", num(user, "user_type"));
        role.add("user", roleUser);
        role.add("company", obj("company_name", company == null ? null : str(company, "company_name")));
        JsonObject roleDriver = obj("driver_id", str(driver, "driver_id"));
        roleDriver.addProperty("company_id", str(driver, "company_id"));
        roleDriver.add("conpamy_info", companyInfo(s, str(driver, "company_id")));
        role.add("driver", roleDriver);
        JsonObject roleSalesman = obj("salesman_id", str(salesman, "salesman_id"));
        roleSalesman.addProperty("company_id", str(salesman, "company_id"));
        roleSalesman.addProperty("status", num(salesman, "status"));
        roleSalesman.add("conpamy_info", companyInfo(s, str(salesman, "company_id")));
        role.add("salesman", roleSalesman);
        info.add("info_role", role);
        return info;
    }

    private static JsonObject companyInfo(Store s, String companyId) {
        JsonObject company = companyId == null ? null : s.find("companies", "company_id", companyId);
        return company == null ? null : obj("company_name", str(company, "company_name"));
    }

    static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
