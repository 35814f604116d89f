/*
 * Part of the server stand-in (see StandInServer): the home tab, the "me" tab and settings (menu, broadcasts, approvals count, company, referral, orders, feedback, app update).
 * Tables: "menu" (OpenMenu groups, each with its subMenus; a row with a companyId is that company's alone),
 * "broadcast" (OpenBroadcast: type 1 an announcement of the ticker, 4 a banner picture, 8 a floating picture),
 * "dealBroadcast" (OpenBroadcast: the shop's deals), "message" and "approval" (counted for the badges), "carCircle"
 * (posts of the vehicle circle; type 1 a shared scheduling), "schOrder" (OpenOrder), "feedback", "appVersion"
 * (OpenLatestApp: the released versions). A company's referral code is its "referral" field; the companies that
 * registered with it carry it as "referredBy".
 */
package server;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

public class HomeModule {

    static final int BAD_REQUEST = 101;
    static final int NOT_FOUND = 104;

    /** Order states (ListSchOrderReq.orderStatus is a bit set of them): 2 may be withdrawn, which makes it 8. */
    static final int ORDER_WITHDRAWABLE = 2;
    static final int ORDER_WITHDRAWING = 8;

    /** The broadcast type that the ticker's call (type 0) asks for. */
    static final int ANNOUNCEMENT = 1;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StandInServer s) {
        s.on("menu.listUserMenu", call -> Store.array(call.server.store.where("menu",
                r -> !r.hasNonNull("companyId") || r.path("companyId").asText().equals(call.companyId()))));

        // counts under the keys that the home page and the menu items' badgeKey read
        s.on("approval.countForApproval", call -> {
            Store store = call.server.store;
            int hasRead = call.integer("hasRead", 1);
            Map<String, Integer> counts = new HashMap<>();
            counts.put("message", store.where("message", r -> ofCompany(call, r)
                    && r.path("hasRead").asInt() == hasRead).size());
            counts.put("approval", store.where("approval", r -> ofCompany(call, r)
                    && r.path("approvalStatus").asInt() == 1).size());
            return counts;
        });

        // type is a bit set of the kinds asked for (the banner asks 12: banners and floating pictures); 0 the ticker's
        s.on("adminBroadCast.listBroadCast", call -> broadcasts(call));
        s.on("adminBroadCast.listBannerBroadCast", call -> broadcasts(call));

        // the deals that started between startDate and toDate
        s.on("adminBroadCast.listDealBroadCast", call -> {
            String from = call.str("startDate", "");
            String to = call.str("toDate", "9999-12-31");
            return Store.array(call.server.store.where("dealBroadcast", r -> {
                String day = day(r.path("startDate").asText());
                return day.compareTo(from) >= 0 && day.compareTo(to) <= 0;
            }));
        });

        // BulletTypeDialog: the company's name and vehicle/business types (carType bits), the user's nickname
        s.on("company.updateCompanyInfoByRegister", call -> {
            if (call.integer("carType", 0) == 0) {
                return Answer.fail(BAD_REQUEST, "请选择车辆类型");
            }
            Store store = call.server.store;
            ObjectNode company = store.get("company", call.companyId());
            if (call.has("company")) {
                company.put("name", call.str("company"));
                call.user.put("company", call.str("company"));
            }
            company.put("carType", call.integer("carType", 0));
            if (call.has("nickName")) {
                call.user.put("nickname", call.str("nickName"));
            }
            call.user.put("isBullet", false);
            return null;
        });

        s.on("carCircleType.list", call -> {
            List<ObjectNode> posts = call.server.store.table("carCircle");
            ObjectNode counts = StandInServer.JSON.createObjectNode();
            counts.put("total", posts.size());
            counts.put("totalSch", (int) posts.stream().filter(r -> r.path("type").asInt() == 1).count());
            return counts;
        });

        s.on("company.getReferral", call -> referral(call.server.store, call.companyId()));

        // the companies that registered with this company's referral code, each with its first user
        s.on("company.listReferral", call -> {
            Store store = call.server.store;
            String code = referral(store, call.companyId());
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode company : store.where("company", r -> code.equals(r.path("referredBy").asText()))) {
                ObjectNode user = store.find("user", r -> r.path("companyId").asText().equals(company.path("id").asText()));
                ObjectNode row = StandInServer.JSON.createObjectNode();
                row.put("id", company.path("id").asText());
                row.put("nickname", user == null ? "" : user.path("nickname").asText());
                row.put("phone", user == null ? "" : user.path("phone").asText());
                row.put("referName", company.path("name").asText());
                row.put("gmtCreated", company.path("createTime").asText());
                rows.add(row);
            }
            return rows;
        });

        // the companies that the caller's phone belongs to; the one of this session is the latest login
        s.on("company.listCompanyByUser", call -> {
            Store store = call.server.store;
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode user : AccountModule.users(store, call.user.path("phone").asText(),
                    call.user.path("countryCode").asText(null))) {
                String companyId = user.path("companyId").asText();
                ObjectNode company = store.get("company", companyId);
                ObjectNode row = StandInServer.JSON.createObjectNode();
                row.put("id", companyId);
                row.put("publicName", company == null ? user.path("company").asText() : company.path("name").asText());
                row.put("isLatestLogin", companyId.equals(call.companyId()) ? "1" : "0");
                rows.add(row);
            }
            return rows;
        });

        s.on("productOrder.listSchOrder", call -> {
            int status = call.integer("orderStatus", 0);
            return Store.array(call.server.store.where("schOrder", r -> ofCompany(call, r)
                    && (status == 0 || (r.path("orderStatus").asInt() & status) != 0)));
        });

        s.on("productOrder.withDraw", call -> {
            List<String> ids = call.list("ids");
            List<ObjectNode> orders = call.server.store.where("schOrder", r -> ofCompany(call, r)
                    && ids.contains(r.path("id").asText()) && r.path("orderStatus").asInt() == ORDER_WITHDRAWABLE);
            if (orders.isEmpty()) {
                return Answer.fail(BAD_REQUEST, "没有可提现的订单");
            }
            for (ObjectNode order : orders) {
                order.put("orderStatus", ORDER_WITHDRAWING);
            }
            return null;
        });

        s.on("feedback.addFeedback", call -> {
            if (!call.has("content")) {
                return Answer.fail(BAD_REQUEST, "请输入反馈内容");
            }
            ObjectNode row = StandInServer.JSON.createObjectNode();
            row.put("companyId", call.companyId());
            row.put("userId", call.user.path("id").asText());
            row.put("type", call.integer("type", 0));
            row.put("content", call.str("content"));
            for (String pic : new String[]{"pic1", "pic2", "pic3"}) {
                row.put(pic, call.str(pic, ""));
            }
            row.put("createTime", LocalDateTime.now(StandInServer.ZONE).format(TIME));
            call.server.store.add("feedback", row);
            return null;
        });

        // the released version with the highest code
        s.on("appUpdate.getLatestApp", call -> {
            ObjectNode latest = call.server.store.table("appVersion").stream()
                    .max(Comparator.comparingInt(r -> r.path("code").asInt())).orElse(null);
            if (latest == null) {
                return Answer.fail(NOT_FOUND, "暂无版本信息");
            }
            return latest;
        });
    }

    private static Object broadcasts(Call call) {
        int type = call.integer("type", 0);
        int kinds = type == 0 ? ANNOUNCEMENT : type;
        String to = call.str("toDate", "9999-12-31");
        return Store.array(call.server.store.where("broadcast", r -> (r.path("type").asInt() & kinds) != 0
                && day(r.path("startDate").asText()).compareTo(to) <= 0));
    }

    /** The company's referral code, made when first asked for. */
    private static String referral(Store store, String companyId) {
        ObjectNode company = store.get("company", companyId);
        if (!company.hasNonNull("referral")) {
            String code;
            do {
                code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
            } while (taken(store, code));
            company.put("referral", code);
        }
        return company.path("referral").asText();
    }

    private static boolean taken(Store store, String code) {
        return store.find("company", r -> r.path("referral").asText().equals(code)) != null;
    }

    private static boolean ofCompany(Call call, ObjectNode r) {
        return Objects.equals(r.path("companyId").asText(null), call.companyId());
    }

    private static String day(String date) {
        return date.length() > 10 ? date.substring(0, 10) : date;
    }
}
