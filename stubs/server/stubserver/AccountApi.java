// Part of the backend stand-in (stubs/server): accounts and sessions. Log in by password or SMS code, log out,
// register, third-party sign-in (account/oauth), reset and change the password, bind the phone, cancel the account,
// and the SMS / e-mail codes those need. Passwords are kept as SHA-256(salt + password); the seed users in
// data/users.json log in with 13800000001 / tea123456, 13800000002 / puer2024 (bound to the WeChat stand-in identity)
// and 13800000003 / oolong888. Codes are kept in memory (store object "sms_codes", by phone or e-mail) for five
// minutes and printed, as if sent.
package stubserver;

import com.android.chayu.utils.AESCipher;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AccountApi {
    private static final long CODE_LIFE = 5 * 60 * 1000;
    /** Session owner of a third-party identity that has no account yet (until bind or register). */
    private static final String PENDING = "oauth:";
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer server) {
        final Store store = server.mStore;
        server.route("POST", "account/login", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request r) throws Exception {
                String action = r.param("do", "login");
                if (action.equals("logout")) {
                    r.login(null);
                    r.say("已退出登录");
                    return null;
                }
                if (action.equals("verify")) {
                    String mobile = r.require("mobile", "手机号不能为空");
                    JsonObject user = store.find("users", "mobile", mobile);
                    if (user == null) {
                        throw refuse("该手机号未注册");
                    }
                    checkCode(store, mobile, r.require("verify_code", "验证码不能为空"));
                    return signIn(r, user);
                }
                return signIn(r, checkPassword(store, r.require("account", "用户名不能为空"), r.param("password", "")));
            }
        });
        server.route("POST", "account/register", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request r) throws Exception {
                JsonElement data = signIn(r, newUser(store, r));
                r.say("注册成功");
                return data;
            }
        });
        server.route("POST", "account/oauth", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request r) throws Exception {
                if (r.param("do", "login").equals("login")) {
                    String openid = r.require("openid", "授权失败");
                    String identity = r.param("type", "") + ":" + r.param("unionid", openid);
                    for (JsonElement e : store.list("users")) {
                        if (oauth(e.getAsJsonObject()).contains(new JsonPrimitive(identity))) {
                            return signIn(r, e.getAsJsonObject());
                        }
                    }
                    // no account yet: the session holds the identity until the user binds or registers one
                    r.login(PENDING + identity);
                    r.mCode = 302;
                    return Request.obj("sessionid", r.mNewSessionId);
                }
                String pending = r.userIdOrNull();
                if (pending == null || !pending.startsWith(PENDING)) {
                    throw refuse("授权已失效，请重新登录");
                }
                JsonObject user;
                if (r.param("do", "").equals("bind")) {
                    user = checkPassword(store, r.require("account", "用户名不能为空"), r.param("password", ""));
                } else if (r.param("mobile", null) != null) {
                    user = newUser(store, r);
                } else {
                    user = create(store, null);
                }
                oauth(user).add(pending.substring(PENDING.length()));
                return signIn(r, user);
            }
        });
        server.route("POST", "account/findpwd", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request r) throws Exception {
                JsonObject resets = store.object("password_resets");
                if (r.param("step", "1").equals("1")) {
                    String account = r.require("account", "请输入手机号码/邮箱");
                    JsonObject user = findAccount(store, account);
                    if (user == null) {
                        throw refuse("账号不存在");
                    }
                    String resetCode = Long.toHexString(RANDOM.nextLong());
                    resets.add(resetCode, Request.obj("uid", user.get("uid"), "target", account));
                    return Request.obj("type", account.contains("@") ? "email" : "mobile", "reset_code", resetCode);
                }
                JsonObject reset = resets.getAsJsonObject(r.param("reset_code", ""));
                if (reset == null) {
                    throw refuse("请重新找回密码");
                }
                String password = validPassword(r.param("password", ""));
                checkCode(store, reset.get("target").getAsString(), r.require("code", "请输入验证码"));
                setPassword(store.find("users", "uid", reset.get("uid").getAsString()), password);
                resets.remove(r.param("reset_code", ""));
                r.say("密码已重置，请重新登录");
                return null;
            }
        });
        server.route("PUT", "user/password", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request r) throws Exception {
                JsonObject user = r.user();
                if (!hash(user.get("salt").getAsString(), r.param("oldPwd", "")).equals(user.get("password").getAsString())) {
                    throw refuse("旧密码错误");
                }
                setPassword(user, validPassword(r.param("newPwd", "")));
                r.login(null);
                r.say("密码修改成功，请重新登录");
                return null;
            }
        });
        server.route("POST", "user/bind", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request r) throws Exception {
                JsonObject user = r.user();
                String mobile = validMobile(r.param("mobile", ""));
                JsonObject owner = store.find("users", "mobile", mobile);
                if (owner != null && owner != user) {
                    throw refuse("该手机号已绑定其他账号");
                }
                checkCode(store, mobile, r.require("code", "验证码不能为空"));
                user.addProperty("mobile", mobile);
                r.say("手机号绑定成功");
                return null;
            }
        });
        server.route("GET", "user/cancellation", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request r) throws Exception {
                store.list("users").remove(r.user());
                r.login(null);
                r.say("账户已注销");
                return null;
            }
        });
        server.route("GET", "misc/sms", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request r) throws Exception {
                String mobile = validMobile(decrypt(r.require("mobile", "手机号不能为空")));
                String from = r.param("from", "");
                boolean known = store.find("users", "mobile", mobile) != null;
                if (known && (from.equals("register") || from.equals("bind"))) {
                    throw refuse("该手机号已注册");
                }
                if (!known && (from.equals("verifyLogin") || from.equals("findpwd"))) {
                    throw refuse("该手机号未注册");
                }
                return send(store, r, mobile);
            }
        });
        server.route("GET", "misc/email", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request r) throws Exception {
                String email = r.param("email", "");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw refuse("邮箱格式不正确");
                }
                return send(store, r, email);
            }
        });
    }

    private static StubServer.ApiError refuse(String msg) {
        return new StubServer.ApiError(400, msg);
    }

    /** Starts a session for the user; the answer is what LoginEntity reads. */
    private static JsonElement signIn(Request r, JsonObject user) {
        r.login(user.get("uid").getAsString());
        r.say("登录成功");
        JsonObject info = Store.copy(user);
        info.remove("salt");
        info.remove("password");
        info.remove("oauth");
        return Request.obj("userInfo", info, "sessionid", r.mNewSessionId);
    }

    /** The third-party identities ("type:id") bound to the account. */
    private static JsonArray oauth(JsonObject user) {
        if (!user.has("oauth")) {
            user.add("oauth", new JsonArray());
        }
        return user.getAsJsonArray("oauth");
    }

    private static JsonObject findAccount(Store store, String account) {
        return store.find("users", account.contains("@") ? "email" : "mobile", account);
    }

    private static JsonObject checkPassword(Store store, String account, String password) throws Exception {
        JsonObject user = findAccount(store, account);
        if (user == null || !hash(user.get("salt").getAsString(), password).equals(user.get("password").getAsString())) {
            throw refuse("账号或密码错误");
        }
        return user;
    }

    /** A new account from the register form (mobile, nickname, password, code); the code is checked last. */
    private static JsonObject newUser(Store store, Request r) throws Exception {
        String mobile = validMobile(r.param("mobile", ""));
        if (store.find("users", "mobile", mobile) != null) {
            throw refuse("该手机号已注册");
        }
        String nickname = r.require("nickname", "请输入用户昵称");
        if (store.find("users", "nickname", nickname) != null) {
            throw refuse("该昵称已被使用");
        }
        String password = validPassword(r.param("password", ""));
        checkCode(store, mobile, r.require("code", "验证码不能为空"));
        JsonObject user = create(store, nickname);
        user.addProperty("mobile", mobile);
        setPassword(user, password);
        return user;
    }

    /** An account without password or phone (a third-party user who skipped binding gets "茶友" + uid). */
    private static JsonObject create(Store store, String nickname) {
        int uid = Integer.parseInt(store.nextId());
        JsonObject user = Request.obj("uid", uid, "nickname", nickname == null ? "茶友" + uid : nickname, "avatar", "",
                "mobile", "", "email", "", "sex", 0, "birthday", "", "salt", "", "password", "", "oauth", new JsonArray());
        store.list("users").add(user);
        return user;
    }

    private static void setPassword(JsonObject user, String password) throws Exception {
        String salt = Long.toHexString(RANDOM.nextLong());
        user.addProperty("salt", salt);
        user.addProperty("password", hash(salt, password));
    }

    private static String hash(String salt, String password) throws Exception {
        if (password.isEmpty()) {
            return "-";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String validPassword(String password) throws StubServer.ApiError {
        if (!password.matches("[\\x21-\\x7e]{6,20}")) {
            throw refuse("密码长度应在6-20位之间");
        }
        return password;
    }

    private static String validMobile(String mobile) throws StubServer.ApiError {
        if (!mobile.matches("1\\d{10}")) {
            throw refuse("手机号格式不正确");
        }
        return mobile;
    }

    /** The app encrypts the phone of an SMS request (utils.AESCipher: AES/CBC/PKCS5Padding, key = IV, Base64). */
    private static String decrypt(String text) {
        try {
            byte[] key = AESCipher.KEY.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static JsonElement send(Store store, Request r, String target) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        store.object("sms_codes").add(target, Request.obj("code", code, "expires", System.currentTimeMillis() + CODE_LIFE));
        System.out.println("[stub server] verification code for " + target + ": " + code);
        r.say("验证码已发送");
        return null;
    }

    /** A code is good once, for the phone or e-mail it was sent to, until it expires. */
    static void checkCode(Store store, String target, String code) throws StubServer.ApiError {
        JsonObject codes = store.object("sms_codes");
        JsonObject sent = codes.getAsJsonObject(target);
        if (sent == null || !sent.get("code").getAsString().equals(code)) {
            throw refuse("验证码错误");
        }
        codes.remove(target);
        if (sent.get("expires").getAsLong() < System.currentTimeMillis()) {
            throw refuse("验证码已过期，请重新获取");
        }
    }
}
