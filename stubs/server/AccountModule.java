/*
 * Part of the server stand-in (see StandInServer): entry, account and session (login by password or SMS code,
 * registration, WeChat, passwords, token refresh, company switch, logout), the country list, the sales phones, and the
 * activity and installation logs. Tables: "user" (the User fields the app reads, plus password and failedLoginTimes,
 * which no answer carries), "company", "smsCode" (the codes getSmsCode issued, for the tests to read), "country",
 * "salePhone", "activityLog", "installation".
 */
package server;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public class AccountModule {

    /** The fixed values that the app's OpenNowTimestamp signs with. */
    static final String APP_ID = "YOUR_APP_ID";
    static final String APP_SECRET = "YOUR_APP_SECRET";
    /** Wrong password tries before the password login locks (the app shows 10 − failedLoginTimes). */
    static final int MAX_FAILED_LOGIN = 10;

    static final int BAD_REQUEST = 101;
    static final int NOT_REGISTERED = 103;
    static final int WX_NOT_BOUND = 106;
    static final int SMS_NOT_REGISTERED = 106;
    static final int WRONG_PASSWORD = 107;
    static final int WRONG_CODE = 108;
    static final int NO_SALE_PHONE = 104;
    /** Login answers that make the app switch to its password tab (204) or to its SMS code tab (205). */
    static final int USE_PASSWORD = 204;
    static final int USE_SMS_CODE = 205;

    /** An administrator's rights: every bit (scheduling 0x1, cargo 0x10000, settings and managers 0x400, ...). */
    private static final String ALL_RIGHTS = String.valueOf(Integer.MAX_VALUE);

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static void register(StandInServer s) {
        s.on("operation.getNowTimestamp", call -> {
            ObjectNode now = StandInServer.JSON.createObjectNode();
            now.put("nonce", UUID.randomUUID().toString().replace("-", ""));
            now.put("timestamp", String.valueOf(System.currentTimeMillis()));
            now.put("appId", APP_ID);
            now.put("appSecret", APP_SECRET);
            return now;
        });

        s.on("user.getSmsCode", call -> {
            String phone = call.str("phone");
            if (phone == null) {
                return Answer.fail(BAD_REQUEST, "请输入手机号");
            }
            if (!signed(call)) {
                return Answer.fail(BAD_REQUEST, "签名错误");
            }
            int smsType = call.integer("smsType", 0);
            boolean registered = !users(call.server.store, phone, call.str("countryCode")).isEmpty();
            if (smsType == 2 && !registered) {
                return Answer.fail(SMS_NOT_REGISTERED, "该手机号未注册,请先注册");
            }
            if (smsType == 9 && !registered) {
                return Answer.fail(NOT_REGISTERED, "该手机号未注册");
            }
            Store store = call.server.store;
            List<ObjectNode> old = store.where("smsCode", r -> samePhone(r, phone, call.str("countryCode")));
            store.remove("smsCode", ids(old));
            ObjectNode code = StandInServer.JSON.createObjectNode();
            code.put("phone", phone);
            code.put("countryCode", call.str("countryCode"));
            code.put("smsType", smsType);
            code.put("voice", Boolean.parseBoolean(call.str("voice", "false")));
            // No SMS or voice call goes out here: the six-digit code (000000 to 999999,
            // zero-padded by %06d) is only stored in the smsCode table for the tests to read, and
            // the voice flag is recorded but changes nothing.
            code.put("code", String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)));
            code.put("createTime", now());
            store.add("smsCode", code);
            return null;
        });

        s.on("user.appLogin", call -> {
            String phone = call.str("phone");
            String countryCode = call.str("countryCode");
            if (phone == null) {
                return Answer.fail(BAD_REQUEST, "请输入手机号");
            }
            if (!signed(call)) {
                return Answer.fail(BAD_REQUEST, "签名错误");
            }
            Store store = call.server.store;
            List<ObjectNode> users = users(store, phone, countryCode);
            if (users.isEmpty()) {
                ObjectNode who = StandInServer.JSON.createObjectNode();
                who.put("phone", phone);
                who.put("countryCode", countryCode);
                return Answer.fail(NOT_REGISTERED, "该手机号未注册").with("data", who);
            }
            ObjectNode user = users.get(0);
            if (call.has("code")) {
                ObjectNode code = smsCode(store, phone, countryCode);
                if (code == null && has(user, "password")) {
                    return Answer.fail(USE_PASSWORD, "请先获取验证码,或使用密码登录");
                }
                if (code == null || !code.path("code").asText().equals(call.str("code"))) {
                    return Answer.fail(WRONG_CODE, "验证码错误");
                }
                store.remove("smsCode", ids(List.of(code)));
            } else {
                if (!has(user, "password")) {
                    return Answer.fail(USE_SMS_CODE, "未设置密码,请使用验证码登录");
                }
                int failed = user.path("failedLoginTimes").asInt(0);
                if (failed >= MAX_FAILED_LOGIN) {
                    return Answer.fail(USE_SMS_CODE, "密码错误次数过多,请使用验证码登录");
                }
                if (!user.path("password").asText().equals(call.str("password"))) {
                    user.put("failedLoginTimes", failed + 1);
                    ObjectNode extend = StandInServer.JSON.createObjectNode();
                    extend.put("failedLoginTimes", failed + 1);
                    return Answer.fail(WRONG_PASSWORD, "密码错误").with("extend", extend);
                }
            }
            user.put("failedLoginTimes", 0);
            return login(store, user);
        });

        // one-tap login sends the carrier's token for the phone: the carrier SDK stand-in's is its number in Base64
        s.on("user.regAndLogin", call -> {
            String phone = call.has("accessToken") ? carrierPhone(call.str("accessToken")) : call.str("phone");
            if (phone == null) {
                return Answer.fail(BAD_REQUEST, "本机号码一键登录不可用,请使用验证码登录");
            }
            Store store = call.server.store;
            List<ObjectNode> users = users(store, phone, call.str("countryCode"));
            ObjectNode user = users.isEmpty()
                    ? addAdmin(store, phone, call.str("countryCode"), phone, phone)
                    : users.get(0);
            if (call.has("openid")) {
                user.put("openid", call.str("openid"));
            }
            return login(store, user);
        });

        s.on("user.getSInfo", call -> "stand-in-auth-sdk-info");

        s.on("user.loginFrom3rdParty", call -> {
            // the stand-in takes the WeChat code itself as the WeChat user's openid
            String openid = call.str("wxCode");
            Store store = call.server.store;
            ObjectNode user = openid == null ? null : store.find("user", r -> openid.equals(r.path("openid").asText()));
            if (user == null) {
                return Answer.fail(WX_NOT_BOUND, "该微信未绑定手机号,请先绑定");
            }
            return login(store, user);
        });

        s.on("user.addManager", call -> {
            String phone = call.str("phone");
            if (phone == null || !call.has("companyName") || !call.has("nickname")) {
                return Answer.fail(BAD_REQUEST, "请填写手机号、公司名称和昵称");
            }
            Store store = call.server.store;
            Answer wrong = useCode(store, phone, call.str("countryCode"), call.str("code"));
            if (wrong != null) {
                return wrong;
            }
            ObjectNode user = addAdmin(store, phone, call.str("countryCode"), call.str("companyName"),
                    call.str("nickname"));
            if (call.has("referral")) {
                store.get("company", user.path("companyId").asText()).put("referredBy", call.str("referral"));
            }
            return login(store, user);
        });

        s.on("user.addOrLoginFrom3rdParty", call -> {
            String phone = call.str("phone");
            String openid = call.str("wxCode");
            if (phone == null || openid == null) {
                return Answer.fail(BAD_REQUEST, "请填写手机号");
            }
            Store store = call.server.store;
            Answer wrong = useCode(store, phone, call.str("countryCode"), call.str("code"));
            if (wrong != null) {
                return wrong;
            }
            List<ObjectNode> users = users(store, phone, call.str("countryCode"));
            ObjectNode user = users.isEmpty()
                    ? addAdmin(store, phone, call.str("countryCode"), call.str("companyName", phone),
                    call.str("nickname", phone))
                    : users.get(0);
            user.put("openid", openid);
            return login(store, user);
        });

        s.on("user.forgetPassword", call -> {
            String phone = call.str("phone");
            if (phone == null || !call.has("password")) {
                return Answer.fail(BAD_REQUEST, "请填写手机号和新密码");
            }
            Store store = call.server.store;
            List<ObjectNode> users = users(store, phone, call.str("countryCode"));
            if (users.isEmpty()) {
                return Answer.fail(NOT_REGISTERED, "该手机号未注册");
            }
            Answer wrong = useCode(store, phone, call.str("countryCode"), call.str("code"));
            if (wrong != null) {
                return wrong;
            }
            setPassword(store, users.get(0), call.str("password"));
            return Answer.ok(null);
        });

        // ChangePwdActivity sends the old password as code and the new one as password, with the token
        s.on("user.changePassword", call -> {
            if (call.user == null) {
                return Answer.fail(StandInServer.SESSION_EXPIRED, "登录已失效,请重新登录");
            }
            if (!call.has("password")) {
                return Answer.fail(BAD_REQUEST, "请输入新密码");
            }
            if (has(call.user, "password") && !call.user.path("password").asText().equals(call.str("code"))) {
                return Answer.fail(WRONG_PASSWORD, "原密码错误");
            }
            setPassword(call.server.store, call.user, call.str("password"));
            return Answer.ok(null);
        });

        s.on("user.updateToken", call -> answer(call.server.store, call.user, call.str("token")));

        s.on("user.loginByLoginToken", call -> {
            if (call.user == null) {
                return Answer.fail(StandInServer.SESSION_EXPIRED, "登录已失效,请重新登录");
            }
            String companyId = call.str("companyId");
            Store store = call.server.store;
            ObjectNode user = store.find("user", r -> samePhone(r, call.user.path("phone").asText(),
                    call.user.path("countryCode").asText(null)) && r.path("companyId").asText().equals(companyId));
            if (user == null) {
                return Answer.fail(BAD_REQUEST, "您不是该公司的成员");
            }
            return login(store, user);
        });

        s.on("user.logout", call -> {
            call.server.store.logout(call.str("token"));
            return null;
        });

        s.on("country.listCountry", call -> {
            String keyword = call.str("keyword", "").toLowerCase(Locale.ROOT);
            return Store.array(call.server.store.where("country", r -> keyword.isEmpty()
                    || contains(r, "name", keyword) || contains(r, "english", keyword)
                    || contains(r, "number", keyword) || contains(r, "code", keyword)));
        });

        // the phones whose service hours (startTime-endTime, HH:mm) hold the app's time
        s.on("company.getSalePhone", call -> {
            String time = call.str("time");
            List<ObjectNode> rows = call.server.store.where("salePhone", r -> time == null
                    || (r.path("startTime").asText().compareTo(time) <= 0 && time.compareTo(r.path("endTime").asText()) <= 0));
            if (rows.isEmpty()) {
                return Answer.fail(NO_SALE_PHONE, "当前时段暂无客服在线,请稍后再试");
            }
            return rows.stream().map(r -> r.path("phone").asText()).toList();
        });

        s.on("activityLog.add", call -> {
            ObjectNode log = StandInServer.JSON.createObjectNode();
            log.put("activityName", call.str("activityName"));
            log.put("button", call.str("button"));
            if (call.user != null) {
                log.put("userId", call.user.path("id").asText());
                log.put("companyId", call.companyId());
            }
            log.put("createTime", now());
            call.server.store.add("activityLog", log);
            return null;
        });

        s.on("appModel.statisticsInstallation", call -> {
            ObjectNode row = StandInServer.JSON.createObjectNode();
            row.put("appStore", call.str("appStore"));
            row.put("appModels", call.str("appModels"));
            row.put("uniq", call.str("uniq"));
            row.put("createTime", now());
            call.server.store.add("installation", row);
            return null;
        });
    }

    /** A sign is checked when the call carries one: SHA-256 of the text the app signs, in hex. */
    private static boolean signed(Call call) throws Exception {
        if (!call.has("sign")) {
            return true;
        }
        String text = "appId=" + call.str("appId") + "&timestamp=" + call.str("timestamp") + "&nonce="
                + call.str("nonce") + "&appSecret=" + APP_SECRET;
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return APP_ID.equals(call.str("appId")) && hex.toString().equalsIgnoreCase(call.str("sign"));
    }

    /** The user records of a phone (one per company it belongs to). */
    static List<ObjectNode> users(Store store, String phone, String countryCode) {
        return store.where("user", r -> samePhone(r, phone, countryCode));
    }

    private static boolean samePhone(ObjectNode r, String phone, String countryCode) {
        return phone.equals(r.path("phone").asText()) && (countryCode == null || !has(r, "countryCode")
                || countryCode.equals(r.path("countryCode").asText()));
    }

    private static boolean has(ObjectNode r, String field) {
        return r.hasNonNull(field) && !r.get(field).asText().isEmpty();
    }

    private static boolean contains(ObjectNode r, String field, String keyword) {
        return r.path(field).asText().toLowerCase(Locale.ROOT).contains(keyword);
    }

    private static ObjectNode smsCode(Store store, String phone, String countryCode) {
        return store.find("smsCode", r -> samePhone(r, phone, countryCode));
    }

    /** Checks the phone's SMS code and uses it up; returns the refusal, or null when it is right. */
    private static Answer useCode(Store store, String phone, String countryCode, String code) {
        ObjectNode issued = smsCode(store, phone, countryCode);
        if (issued == null || !issued.path("code").asText().equals(code)) {
            return Answer.fail(WRONG_CODE, "验证码错误");
        }
        store.remove("smsCode", ids(List.of(issued)));
        return null;
    }

    private static List<String> ids(List<ObjectNode> rows) {
        return rows.stream().map(r -> r.path("id").asText()).toList();
    }

    /** The password is the person's: every record of the phone gets it. */
    private static void setPassword(Store store, ObjectNode user, String password) {
        for (ObjectNode r : users(store, user.path("phone").asText(), user.path("countryCode").asText(null))) {
            r.put("password", password);
            r.put("failedLoginTimes", 0);
            r.put("needChangePasswd", 0);
        }
    }

    /** A new company with the phone as its administrator; a phone that has a password elsewhere keeps it. */
    private static ObjectNode addAdmin(Store store, String phone, String countryCode, String companyName, String nickname) {
        ObjectNode company = StandInServer.JSON.createObjectNode();
        company.put("name", companyName);
        company.put("companyType", "1");
        company.put("validity", LocalDateTime.now(StandInServer.ZONE).plusYears(1).toLocalDate().toString());
        company.put("createTime", now());
        store.add("company", company);

        List<ObjectNode> others = users(store, phone, countryCode);
        ObjectNode user = StandInServer.JSON.createObjectNode();
        user.put("companyId", company.path("id").asText());
        user.put("company", companyName);
        user.put("phone", phone);
        user.put("countryCode", countryCode == null ? "CHN" : countryCode);
        user.put("userName", nickname);
        user.put("nickname", nickname);
        user.put("userStatus", 1);
        for (String right : new String[]{"moduleRead", "moduleNew", "moduleUpdate", "moduleDelete", "moduleOther"}) {
            user.put(right, ALL_RIGHTS);
        }
        user.put("companyType", "1");
        user.put("validity", company.path("validity").asText());
        user.put("smsBalance", "0");
        user.put("money", "0.00");
        user.put("wzBalance", "0");
        user.put("useWz", "0");
        user.put("useGrab", "1");
        user.put("useCarHailing", "0");
        user.put("canEditFinishScheduling", "1");
        user.put("driverCanRejectScheduling", "1");
        user.put("needApprovedForArrange", "0");
        user.put("isOpenCloseApprove", "0");
        user.put("applet", 0);
        user.put("driverApplet", 0);
        user.put("needChangePasswd", 0);
        // a new company still has to tell its vehicle and business types (the app's BulletTypeDialog)
        user.put("isBullet", true);
        if (!others.isEmpty() && has(others.get(0), "password")) {
            user.put("password", others.get(0).path("password").asText());
        }
        user.put("failedLoginTimes", 0);
        store.add("user", user);
        return user;
    }

    /** The phone that a carrier sign-in token names, or null. */
    private static String carrierPhone(String token) {
        try {
            String phone = new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8);
            return phone.matches("\\+?\\d+") ? phone : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static ObjectNode login(Store store, ObjectNode user) {
        return answer(store, user, store.login(user));
    }

    /** The user record as the app's User reads it: with the token and the company's current name, no password. */
    static ObjectNode answer(Store store, ObjectNode user, String token) {
        ObjectNode out = user.deepCopy();
        out.remove("password");
        out.remove("failedLoginTimes");
        out.put("token", token);
        ObjectNode company = store.get("company", user.path("companyId").asText(null));
        if (company != null) {
            out.put("company", company.path("name").asText());
        }
        return out;
    }

    private static String now() {
        return LocalDateTime.now(StandInServer.ZONE).format(TIME);
    }
}
