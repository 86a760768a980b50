package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory accounts (seeded from data.json "users"): verification codes, sign-in, binding,
 * profile, red packets. A user is known by the accessId/accessToken headers; each sign-in makes
 * a new token, so an older one stops working. Server-only fields start with "_".
 */
class Accounts {
    /** Verification-code purposes ("type"): 1 reset password, 2 register/sign in, 3 bind phone. */
    private static final String RESET = "1";
    private static final String SIGN_IN = "2";
    private static final String BIND = "3";

    private final JsonObject data;
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    /** Read by the test hook from another thread. */
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    /** userId -> phone that bandPhoneOrWx found on another account, so mergePhone may take it. */
    private final Map<String, String> pendingMerge = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final Set<String> devices = new HashSet<>();
    /** Read by the test hook from another thread. */
    private final Set<String> readPushes = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private final Random random = new SecureRandom();
    private long nextId;

    Accounts(JsonObject data) {
        this.data = data;
        for (JsonElement u : data.getAsJsonArray("users")) {
            users.add(u.getAsJsonObject().deepCopy());
            nextId = Math.max(nextId, u.getAsJsonObject().get("userId").getAsLong() + 1);
        }
    }

    /** The user the request's key names, or null. */
    JsonObject user(ApiServer.Req r) {
        for (JsonObject u : users) {
            String token = Shop.str(u, "_token");
            if (id(u).equals(r.accessId) && !token.isEmpty() && token.equals(r.accessToken)) {
                return u;
            }
        }
        return null;
    }

    JsonObject requireUser(ApiServer.Req r) {
        JsonObject u = user(r);
        if (u == null) {
            throw new ApiServer.Refusal(3, "登录已过期，请重新登录");
        }
        return u;
    }

    String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    byte[] avatar(String name) {
        return avatars.get(name);
    }

    String activate(ApiServer.Req r) {
        devices.add(required(r, "deviceId", "设备号为空"));
        return "";
    }

    String pushRead(ApiServer.Req r) {
        readPushes.add(required(r, "pushId", "推送编号为空"));
        return "";
    }

    boolean pushRead(String pushId) {
        return readPushes.contains(pushId);
    }

    /** Makes a 6-digit code for phone + type and prints it (there is no SMS). */
    String sendCode(ApiServer.Req r) {
        String phone = phone(r.get("phoneNumber"));
        String type = required(r, "type", "验证码类型为空");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "#" + type, code);
        lastCodes.put(phone, code);
        System.out.println("[apiserver] 验证码 " + phone + " (type " + type + "): " + code);
        return "";
    }

    private void checkCode(String phone, String type, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone + "#" + type))) {
            throw new ApiServer.Refusal(2, "验证码错误或已过期");
        }
        codes.remove(phone + "#" + type);
    }

    /**
     * Sign in (or register) by phone: with a code (an unknown phone gets a new account; a password
     * sent with it is set), or with the sha256 password alone.
     */
    JsonObject signIn(ApiServer.Req r) {
        String phone = phone(r.p.containsKey("userName") ? r.get("userName") : r.get("phoneNumber"));
        String password = r.get("password");
        JsonObject u = byKey("_phone", phone);
        if (!r.get("verifyCode").isEmpty()) {
            checkCode(phone, SIGN_IN, r.get("verifyCode"));
            if (u == null) {
                u = create("用户" + phone.substring(7));
                u.addProperty("_phone", phone);
            }
            if (!password.isEmpty()) {
                u.addProperty("_password", password.toLowerCase());
            }
        } else if (password.isEmpty()) {
            throw new ApiServer.Refusal(2, "请输入验证码或密码");
        } else if (u == null || !password.equalsIgnoreCase(Shop.str(u, "_password"))) {
            throw new ApiServer.Refusal(2, "手机号或密码错误");
        }
        return session(u);
    }

    /** Sign in with a WeChat auth code; the code stands for the WeChat account here. */
    JsonObject signInWechat(ApiServer.Req r) {
        String wx = required(r, "code", "微信授权失败");
        JsonObject u = byKey("_wx", wx);
        if (u == null) {
            u = create("微信用户");
            u.addProperty("_wx", wx);
        }
        return session(u);
    }

    String signOut(JsonObject u) {
        u.addProperty("_token", "");
        return "";
    }

    /** Sets the password of the signed-in user's own phone after a type-1 code. */
    JsonObject resetPassword(ApiServer.Req r, JsonObject u) {
        String phone = phone(r.get("phoneNumber"));
        String password = required(r, "password", "请输入新密码");
        checkCode(phone, RESET, r.get("verifyCode"));
        if (u == null) {
            u = byKey("_phone", phone);
        }
        if (u == null || !phone.equals(Shop.str(u, "_phone"))) {
            throw new ApiServer.Refusal(2, "该手机号不是当前账号绑定的手机号");
        }
        u.addProperty("_password", password.toLowerCase());
        return session(u);
    }

    /** Binds a phone (after a type-3 code; code 5 when another account has it) or a WeChat account. */
    JsonObject bind(ApiServer.Req r, JsonObject u) {
        if (!r.get("phoneNumber").isEmpty()) {
            String phone = phone(r.get("phoneNumber"));
            checkCode(phone, BIND, r.get("verifyCode"));
            JsonObject owner = byKey("_phone", phone);
            if (owner != null && owner != u) {
                pendingMerge.put(id(u), phone);
                throw new ApiServer.Refusal(5, "该手机号已绑定其他账号");
            }
            u.addProperty("_phone", phone);
        } else {
            String wx = required(r, "code", "请输入手机号");
            JsonObject owner = byKey("_wx", wx);
            if (owner != null && owner != u) {
                throw new ApiServer.Refusal(2, "该微信已绑定其他账号");
            }
            u.addProperty("_wx", wx);
        }
        return login(u);
    }

    /** Folds the signed-in account into the account of the phone it was refused (code 5) for. */
    JsonObject merge(ApiServer.Req r, JsonObject u) {
        String phone = r.get("phoneNumber");
        JsonObject owner = byKey("_phone", phone);
        if (!phone.equals(pendingMerge.get(id(u))) || owner == null) {
            throw new ApiServer.Refusal(2, "请先验证该手机号");
        }
        pendingMerge.remove(id(u));
        for (String key : new String[]{"_wx", "_tb", "invitationUserId"}) {
            if (Shop.str(owner, key).isEmpty()) {
                owner.addProperty(key, Shop.str(u, key));
            }
        }
        owner.addProperty("_balance", owner.get("_balance").getAsDouble() + u.get("_balance").getAsDouble());
        users.remove(u);
        return session(owner);
    }

    String nickName(ApiServer.Req r, JsonObject u) {
        String name = required(r, "nickName", "昵称不能为空");
        if (name.length() > 16) {
            throw new ApiServer.Refusal(2, "昵称不能超过16个字");
        }
        u.addProperty("nickName", name);
        return "";
    }

    /** Keeps the multipart part "file" and answers its URL, which becomes the user's headUrl. */
    String uploadHead(ApiServer.Req r, JsonObject u) {
        byte[] file = r.files.get("file");
        if (file == null || file.length == 0) {
            throw new ApiServer.Refusal(2, "请选择头像图片");
        }
        String name = id(u) + "_" + (avatars.size() + 1) + ".png";
        avatars.put(name, file);
        u.addProperty("headUrl", "/avatar/" + name);
        return "/avatar/" + name;
    }

    /** Links the Taobao account of a Baichuan session. */
    String taobao(ApiServer.Req r, JsonObject u) {
        if (r.get("topAccessToken").isEmpty() && r.get("openId").isEmpty()) {
            throw new ApiServer.Refusal(2, "淘宝授权失败");
        }
        u.addProperty("_tb", r.get("nick").isEmpty() ? r.get("openId") : r.get("nick"));
        return "";
    }

    String taobaoAccount(String userId) {
        JsonObject u = byKey("userId", userId);
        return u == null ? null : Shop.str(u, "_tb");
    }

    /** The page that sets the Alipay account of the user in its address: a form that posts the account back to it. */
    String alipayPage(ApiServer.Req r) {
        JsonObject u = byKey("userId", r.get("uid"));
        String body;
        if (u == null) {
            body = "<p>用户不存在</p>";
        } else if (!r.get("account").isEmpty()) {
            u.addProperty("_alipay", r.get("account"));
            body = "<p>支付宝账号已设置：" + ApiServer.escape(r.get("account")) + "</p>";
        } else {
            body = "<form method=\"post\"><input name=\"account\" placeholder=\"支付宝账号\">"
                    + "<button type=\"submit\">保存</button></form>";
        }
        return ApiServer.html("设置支付宝账号", body);
    }

    /** Invitation red packet: once per user, for another user's code; both get data.json's amounts. */
    JsonObject redPacket(ApiServer.Req r, JsonObject u) {
        JsonObject inviter = byKey("invitationCode", required(r, "invitationCode", "请输入邀请码").toUpperCase());
        if (inviter == null) {
            throw new ApiServer.Refusal(2, "邀请码不存在");
        }
        if (inviter == u) {
            throw new ApiServer.Refusal(2, "不能填写自己的邀请码");
        }
        if (!Shop.str(u, "invitationUserId").isEmpty()) {
            throw new ApiServer.Refusal(2, "您已领取过邀请红包");
        }
        JsonObject amounts = data.getAsJsonObject("redPacket");
        u.addProperty("invitationUserId", id(inviter));
        u.addProperty("_balance", u.get("_balance").getAsDouble() + amounts.get("user").getAsDouble());
        inviter.addProperty("_balance", inviter.get("_balance").getAsDouble() + amounts.get("inviter").getAsDouble());
        JsonObject o = new JsonObject();
        o.addProperty("userHbMoney", money(amounts.get("user").getAsDouble()));
        o.addProperty("inviteUserHbMoney", money(amounts.get("inviter").getAsDouble()));
        return o;
    }

    JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("user", login(u));
        int level = u.get("_level").getAsInt();
        o.addProperty("parnerId", level);
        o.add("parnter", data.getAsJsonArray("levels").get(level - 1));
        o.addProperty("alipayAccount", Shop.str(u, "_alipay"));
        o.addProperty("alipayUrl", "/h5/alipay.html?uid=" + id(u));
        return o;
    }

    JsonObject profit(JsonObject u) {
        String[] titles = {"今日预估", "本月预估", "上月预估"};
        JsonArray items = new JsonArray();
        for (int i = 0; i < titles.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("title", titles[i]);
            item.add("value", u.getAsJsonArray("_profit").get(i));
            items.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("profitItemList", items);
        o.addProperty("wenZi", "可提现余额(元)");
        o.add("okFee", u.get("_balance"));
        o.add("saveMoney", u.get("_saved"));
        o.addProperty("tiXianUrl", "/h5/withdraw.html?uid=" + id(u));
        return o;
    }

    /** ShareAppInfo; the link carries the signed-in user's invitation code. */
    JsonObject shareApp(JsonObject u) {
        JsonObject o = data.getAsJsonObject("shareApp").deepCopy();
        String url = u == null ? "/h5/download.html" : "/h5/invite.html?code=" + Shop.str(u, "invitationCode");
        o.addProperty("shareUrl", url);
        for (JsonElement post : o.getAsJsonArray("postList")) {
            post.getAsJsonObject().addProperty("shareUrl", url);
        }
        return o;
    }

    /** A new token for the user, answered as User. */
    private JsonObject session(JsonObject u) {
        u.addProperty("_token", UUID.randomUUID().toString().replace("-", ""));
        return login(u);
    }

    /** The User object of the app: the account's public fields, its bindings and its current token. */
    private JsonObject login(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.add("accessToken", u.get("_token"));
        o.addProperty("phoneNumber", Shop.str(u, "_phone"));
        o.addProperty("passwordSet", !Shop.str(u, "_password").isEmpty());
        o.addProperty("wechatBound", !Shop.str(u, "_wx").isEmpty());
        return o;
    }

    private JsonObject create(String nickName) {
        long id = nextId++;
        StringBuilder code = new StringBuilder();
        while (code.length() < 6 || byKey("invitationCode", code.toString()) != null) {
            code.setLength(code.length() % 6);
            code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
        }
        JsonObject u = new JsonObject();
        u.addProperty("userId", id);
        u.addProperty("nickName", nickName.equals("微信用户") ? nickName + id : nickName);
        u.addProperty("headUrl", "/img/avatar" + id + "_120x120.png");
        u.addProperty("invitationCode", code.toString());
        u.addProperty("invitationUserId", "");
        u.addProperty("_level", 1);
        u.addProperty("_balance", 0.0);
        JsonArray profit = new JsonArray();
        for (int i = 0; i < 3; i++) {
            profit.add(0.0);
        }
        u.add("_profit", profit);
        u.addProperty("_saved", 0.0);
        users.add(u);
        return u;
    }

    private JsonObject byKey(String key, String value) {
        for (JsonObject u : users) {
            if (!value.isEmpty() && Shop.str(u, key).equals(value)) {
                return u;
            }
        }
        return null;
    }

    private static String phone(String phone) {
        if (!phone.matches("1[0-9]{10}")) {
            throw new ApiServer.Refusal(2, "请输入正确的手机号");
        }
        return phone;
    }

    private static String required(ApiServer.Req r, String key, String refusal) {
        if (r.get(key).isEmpty()) {
            throw new ApiServer.Refusal(2, refusal);
        }
        return r.get(key);
    }

    private static String id(JsonObject u) {
        return u.get("userId").getAsString();
    }

    private static String money(double yuan) {
        return new BigDecimal(String.valueOf(yuan)).stripTrailingZeros().toPlainString();
    }
}
