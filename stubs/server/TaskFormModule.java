/*
 * Part of the server stand-in (see StandInServer): the scheduling task form (drafts, custom fields, saving a task,
 * weather, the AI fill, the order of via-stops, notice templates, cities).
 * Tables: "draft" (SaveDraftReq-shaped, one per user and tableName), "customize" (OpenCustomize, with the useType the
 * app asks for: 1 task, 2 and 3 the cargo forms), "notice" (OpenNotice), "city" (OpenOrderType: id, cityName), and
 * "scheduling", "file", "orderType" as SchedulingModule and VehicleModule keep them. Company records carry companyId.
 * Weather is an outside service: the stand-in refuses it. The AI fill of a task (scheduling.gptGenScheduling) is an
 * outside language-model service too; a plain stand-in for it (aiFill) reads the raw text by simple rules.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TaskFormModule {

    static final int BAD_REQUEST = 101;
    static final int NOT_FOUND = 104;
    /** An outside service the stand-in cannot reach. */
    static final int NO_SERVICE = 109;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The AI fill's rules: a mobile number, a day, a time of day. */
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern DAY = Pattern.compile(
            "(\\d{4})[-/年](\\d{1,2})[-/月](\\d{1,2})|(\\d{1,2})月(\\d{1,2})[日号]|今天|明天|后天");
    private static final Pattern TIME_OF_DAY = Pattern.compile(
            "(下午|晚上)?(\\d{1,2})(?:[:：](\\d{2})|点(半|(\\d{1,2})分?)?)");

    static void register(StandInServer s) {
        s.on("operation.getDraft", call -> draft(call, call.str("tableName", "android_manager_scheduling")));

        s.on("operation.saveDraft", call -> {
            String tableName = call.str("tableName", "android_manager_scheduling");
            ObjectNode draft = draft(call, tableName);
            if (draft == null) {
                draft = StandInServer.JSON.createObjectNode();
                draft.put("companyId", call.companyId());
                draft.put("userId", call.user.path("id").asText());
                draft.put("tableName", tableName);
                call.server.store.add("draft", draft);
            }
            draft.put("keyword", call.str("keyword"));
            draft.put("isSettled", call.str("isSettled"));
            draft.put("typeName", call.str("typeName"));
            draft.put("inOut", call.str("inOut"));
            draft.put("updateTime", now());
            return null;
        });

        s.on("operation.deleteDraft", call -> {
            ObjectNode draft = draft(call, call.str("tableName", "android_manager_scheduling"));
            if (draft != null) {
                call.server.store.remove("draft", List.of(draft.path("id").asText()));
            }
            return null;
        });

        s.on("customize.listCustomize", call -> {
            String useType = call.str("useType", "1");
            return Store.array(call.server.store.where("customize", r -> mine(call, r)
                    && useType.equals(r.path("useType").asText("1"))));
        });

        s.on("weather.getWeatherByLngLat", call -> Answer.fail(NO_SERVICE, "天气服务暂不可用"));

        /*
         * Stand-in for the AI fill of a task, an outside language-model service that can't be had here: plain rules on
         * the raw text (aiFill), answered in the fields that the app's fill (SchedulingTaskAddViewModel) reads.
         */
        s.on("scheduling.gptGenScheduling", call -> aiFill(call, call.str("rawText", "")));

        s.on("scheduling.addScheduling", call -> {
            ObjectNode task = StandInServer.JSON.createObjectNode();
            task.put("companyId", call.companyId());
            task.put("createName", call.user.path("userName").asText());
            task.put("createTime", now());
            fill(call, task);
            call.server.store.add("scheduling", task);
            task.put("orderNumber", String.format("SCH%08d", task.path("id").asLong()));
            saveFiles(call, task);
            return null;
        });

        s.on("scheduling.updateScheduling", call -> {
            ObjectNode task = call.server.store.get("scheduling", call.str("id"));
            if (task == null || !mine(call, task)) {
                return Answer.fail(NOT_FOUND, "调度任务不存在");
            }
            fill(call, task);
            saveFiles(call, task);
            return null;
        });

        // the stops in the order a driver takes them: from the start always to the nearest stop left, then the end
        s.on("monitor.optimizeWaypoints", call -> {
            JsonNode points = call.json("points");
            if (!(points instanceof ArrayNode) || points.size() < 2) {
                return Answer.fail(BAD_REQUEST, "请提供起点和终点");
            }
            List<JsonNode> ways = new ArrayList<>();
            for (int i = 1; i < points.size() - 1; i++) {
                ways.add(points.get(i));
            }
            ArrayNode ordered = StandInServer.JSON.createArrayNode();
            JsonNode at = points.get(0);
            ordered.add(at);
            double before = length(points);
            while (!ways.isEmpty()) {
                JsonNode nearest = ways.get(0);
                for (JsonNode w : ways) {
                    if (distance(at, w) < distance(at, nearest)) {
                        nearest = w;
                    }
                }
                ways.remove(nearest);
                ordered.add(nearest);
                at = nearest;
            }
            ordered.add(points.get(points.size() - 1));
            double saved = before - length(ordered);
            ObjectNode out = StandInServer.JSON.createObjectNode();
            out.set("points", ordered);
            out.put("benefits", saved > 0.5
                    ? String.format(Locale.ROOT, "优化后路线缩短约 %.1f 公里", saved / 1000) : "");
            return out;
        });

        s.on("notice.listNotice", call -> Store.array(call.server.store.where("notice", r -> mine(call, r))));

        s.on("city.listCity", call -> Store.array(call.server.store.where("city", r -> mine(call, r))));
    }

    /**
     * The task that a text asks for: a mobile number in it is the contact's phone; the company's contact, customer
     * and stops that it names are the contact (with the contact's phone when the text has none), the settlement and
     * the start and end (the first and the last stop named); a day (2024-05-01, 5月1日, 今天, 明天, 后天) and a time
     * (09:30, 9点, 9点半, 9点30分; 下午 or 晚上 before it is after noon) the start.
     */
    private static ObjectNode aiFill(Call call, String text) {
        ObjectNode fill = StandInServer.JSON.createObjectNode();
        Store store = call.server.store;
        ObjectNode contact = store.find("contacts", r -> mine(call, r) && names(text, r.path("userName").asText()));
        if (contact != null) {
            fill.put("contactsName", contact.path("userName").asText());
            fill.put("contactsPhone", contact.path("phone").asText());
        }
        Matcher phone = PHONE.matcher(text);
        if (phone.find()) {
            fill.put("contactsPhone", phone.group());
        }
        ObjectNode customer = store.find("customer", r -> mine(call, r) && names(text, r.path("customerName").asText()));
        if (customer != null) {
            fill.put("settlementName", customer.path("customerName").asText());
        }
        List<ObjectNode> stops = store.where("stop", r -> mine(call, r) && names(text, FenceModule.stopName(r)));
        stops.sort(Comparator.comparingInt(r -> text.indexOf(FenceModule.stopName(r))));
        if (!stops.isEmpty()) {
            fill.put("startName", FenceModule.stopName(stops.get(0)));
        }
        if (stops.size() > 1) {
            fill.put("endName", FenceModule.stopName(stops.get(stops.size() - 1)));
        }
        LocalDate today = LocalDate.now(StandInServer.ZONE);
        Matcher day = DAY.matcher(text);
        if (day.find()) {
            LocalDate date = day.group(1) != null ? LocalDate.of(number(day, 1), number(day, 2), number(day, 3))
                    : day.group(4) != null ? LocalDate.of(today.getYear(), number(day, 4), number(day, 5))
                    : today.plusDays(List.of("今天", "明天", "后天").indexOf(day.group()));
            fill.put("startDate", date.toString());
        }
        Matcher time = TIME_OF_DAY.matcher(text);
        if (time.find()) {
            int hour = number(time, 2) + (time.group(1) != null && number(time, 2) < 12 ? 12 : 0);
            int minute = time.group(3) != null ? number(time, 3) : "半".equals(time.group(4)) ? 30
                    : time.group(5) != null ? number(time, 5) : 0;
            fill.put("startTime", String.format(Locale.ROOT, "%02d:%02d", hour, minute));
        }
        return fill;
    }

    private static boolean names(String text, String name) {
        return !name.isEmpty() && text.contains(name);
    }

    private static int number(Matcher m, int group) {
        return Integer.parseInt(m.group(group));
    }

    /** The draft of the call's user for a form, or null. */
    private static ObjectNode draft(Call call, String tableName) {
        return call.server.store.find("draft", r -> mine(call, r)
                && r.path("userId").asText().equals(call.user.path("id").asText())
                && r.path("tableName").asText().equals(tableName));
    }

    /** Writes an AddSchedulingReq onto a task record in the fields OpenScheduling reads. */
    private static void fill(Call call, ObjectNode task) {
        for (String f : new String[]{"customerId", "customerName", "customerAllName", "contactsId", "contactsName",
                "contactsPhone", "contactsAddress", "countryCode", "countryName", "countryNumber", "settleId",
                "settlementName", "cityId", "cityName", "orderTypeId", "schAssignType", "schAssignTypeName",
                "noticeId", "noticeName", "startName", "startLat", "startLng", "endName", "endLat", "endLng",
                "startDate", "startTime", "endDate", "endTime", "jobFee", "driverFee", "driverMessage", "remark",
                "driverId", "vehicleId"}) {
            task.put(f, call.str(f));
        }
        task.put("date", call.str("startDate"));
        if (task.path("schedulingStatus").asInt() <= SchedulingModule.ASSIGNED) {
            task.put("schedulingStatus", call.has("driverId") || call.has("vehicleId")
                    ? SchedulingModule.ASSIGNED : SchedulingModule.UNASSIGNED);
        }
        task.put("startStop", call.str("startName"));
        task.put("endStop", call.str("endName"));
        task.put("groupCode", call.str("requestGroupCode"));
        task.put("groupName", call.str("myGroupName"));
        task.put("orderType", call.str("orderTypeName"));
        ObjectNode orderType = call.server.store.get("orderType", call.str("orderTypeId"));
        task.put("driverVehicleType", orderType == null ? null : orderType.path("driverVehicleType").asText(null));
        JsonNode sons = call.json("driverVehicleJson");
        task.set("sons", sons instanceof ArrayNode ? sons : StandInServer.JSON.createArrayNode());
        for (JsonNode son : task.path("sons")) {
            if (son.path("schedulingStatus").asInt() == 0) {
                ((ObjectNode) son).put("schedulingStatus", task.path("schedulingStatus").asInt());
            }
        }
        JsonNode extend = call.json("extend");
        task.set("openExtend", extend instanceof ObjectNode ? extend : null);
        task.set("routeDetail", route(call.json("routeJson")));
    }

    /** routeJson as the form builds it (pathLats, pathLngs, wayPoints, estTime, estMile, price) as an OpenRoute. */
    private static ObjectNode route(JsonNode json) {
        if (!(json instanceof ObjectNode)) {
            return null;
        }
        ObjectNode route = StandInServer.JSON.createObjectNode();
        route.put("estTime", json.path("estTime").asDouble(0));
        route.put("estMile", json.path("estMile").asDouble(0));
        route.put("price", json.path("price").asText(null));
        JsonNode ways = json.path("wayPoints");
        route.set("waysPoints", ways.isArray() ? ways : StandInServer.JSON.createArrayNode());
        ArrayNode path = route.putArray("pathPoints");
        String[] lats = json.path("pathLats").asText("").split(",");
        String[] lngs = json.path("pathLngs").asText("").split(",");
        for (int i = 0; i < Math.min(lats.length, lngs.length); i++) {
            if (!lats[i].isEmpty() && !lngs[i].isEmpty()) {
                ObjectNode p = path.addObject();
                p.put("lat", Double.parseDouble(lats[i]));
                p.put("lng", Double.parseDouble(lngs[i]));
            }
        }
        return route;
    }

    /** The task's files ({"data":[OpenFile...]}) replace those it had. */
    private static void saveFiles(Call call, ObjectNode task) {
        JsonNode file = call.json("file");
        if (file == null) {
            return;
        }
        String taskId = task.path("id").asText();
        Store store = call.server.store;
        store.remove("file", store.where("file", r -> "scheduling".equals(r.path("tableName").asText())
                && taskId.equals(r.path("relatedId").asText())).stream().map(r -> r.path("id").asText()).toList());
        for (JsonNode f : file.path("data")) {
            ObjectNode row = StandInServer.JSON.createObjectNode();
            row.put("companyId", call.companyId());
            row.put("tableName", "scheduling");
            row.put("type", 0);
            row.put("relatedId", taskId);
            row.put("fileName", f.path("fileName").asText());
            row.put("ossUrl", f.path("ossUrl").asText());
            row.put("fileType", f.path("fileType").asInt(2));
            store.add("file", row);
        }
    }

    private static boolean mine(Call call, ObjectNode r) {
        return r.path("companyId").asText().equals(call.companyId());
    }

    /** Straight-line metres between two points with lat and lng (numbers or text). */
    static double distance(JsonNode a, JsonNode b) {
        double lat1 = Math.toRadians(a.path("lat").asDouble()), lat2 = Math.toRadians(b.path("lat").asDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.path("lng").asDouble() - a.path("lng").asDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static double length(JsonNode points) {
        double sum = 0;
        for (int i = 1; i < points.size(); i++) {
            sum += distance(points.get(i - 1), points.get(i));
        }
        return sum;
    }

    private static String now() {
        return LocalDateTime.now(StandInServer.ZONE).format(TIME);
    }
}
