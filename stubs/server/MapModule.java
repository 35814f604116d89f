/*
 * Part of the server stand-in (see StandInServer): the live map (positions, map groups, shares, fuel switch, audio, stops on the map).
 * Positions and statuses are computed from the tables "vehicle" (OpenVehicle records; parentId holds the vehicle's
 * map group) and "position" (the fixes the devices reported: imei, lat, lng, speed, direction, time, acc), the work
 * status from "scheduling". Other tables: "vehicleGroup" (the map groups: name, weight, parentId), "share" (the
 * location shares issued, OpenShare records), "fence" (OpenFence), "stop" (OpenStop, plus its stopType).
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.DecimalFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class MapModule {

    static final int BAD_REQUEST = 101;
    /** The company has no vehicle with a device: the app switches to the demo data. */
    static final int NO_DEVICE = 104;

    /** gpsStatus: 0 service expired, 1 no device, 2 moving, 3 offline, 4 standing, 6 no fix yet; "5" counts all. */
    static final int EXPIRED = 0;
    static final int NO_DEVICE_STATUS = 1;
    static final int MOVING = 2;
    static final int OFFLINE = 3;
    static final int STANDING = 4;
    static final int NO_FIX = 6;
    /** A device that reported nothing for longer than this is offline. */
    static final Duration OFFLINE_AFTER = Duration.ofMinutes(10);
    /** How far (metres) a known address may lie from a point to name it. */
    static final double ADDRESS_RADIUS = 1000;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The demo fleet of mockData.getAllLngLatsGroup: plate, imei, offset on the route, moving. */
    private static final Object[][] MOCK_FLEET = {
            {"演示A001", "MOCK00000000001", 0, true},
            {"演示A002", "MOCK00000000002", 7, true},
            {"演示A003", "MOCK00000000003", 13, false},
    };
    /** The demo route, a loop (lat, lng). */
    private static final double[][] MOCK_ROUTE = {
            {39.9087, 116.3975}, {39.9087, 116.4035}, {39.9087, 116.4095}, {39.9127, 116.4095},
            {39.9167, 116.4095}, {39.9207, 116.4095}, {39.9207, 116.4035}, {39.9207, 116.3975},
            {39.9207, 116.3915}, {39.9207, 116.3855}, {39.9167, 116.3855}, {39.9127, 116.3855},
            {39.9087, 116.3855}, {39.9087, 116.3915},
    };

    static void register(StandInServer s) {
        s.on("monitor.getAllLngLatsGroup", call -> {
            Store store = call.server.store;
            List<ObjectNode> vehicles = vehicles(call);
            if (vehicles.stream().noneMatch(v -> has(v, "imei"))) {
                return Answer.fail(NO_DEVICE, "暂无设备");
            }
            List<ObjectNode> live = new ArrayList<>();
            for (ObjectNode v : vehicles) {
                live.add(live(store, v));
            }
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (String k : new String[]{"0", "1", "2", "3", "4", "5", "6"}) {
                counts.put(k, 0);
            }
            List<ObjectNode> shown = new ArrayList<>();
            for (ObjectNode v : live) {
                if (!working(v, call.integer("workStatus", 3))) {
                    continue;
                }
                int gpsStatus = v.path("gpsStatus").asInt();
                counts.merge(String.valueOf(gpsStatus), 1, Integer::sum);
                counts.merge("5", 1, Integer::sum);
                // with no status, the vehicles that the app's "all" tab counts: those of a device in service
                if (call.has("status") ? call.str("status").equals(String.valueOf(gpsStatus))
                        : gpsStatus != EXPIRED && gpsStatus != NO_DEVICE_STATUS) {
                    shown.add(v);
                }
            }
            sort(shown, call.str("sortType"));

            List<ObjectNode> groups = store.where("vehicleGroup", r -> sameCompany(r, call));
            groups.sort(Comparator.comparingDouble((ObjectNode g) -> g.path("weight").asDouble(0))
                    .thenComparingLong(g -> g.path("id").asLong()));
            ObjectNode root = node(call.user.path("company").asText(), "0");
            Map<String, ObjectNode> nodes = new LinkedHashMap<>();
            for (ObjectNode g : groups) {
                ObjectNode n = node(g.path("name").asText(), g.path("id").asText());
                n.put("weight", g.path("weight").asText(""));
                n.put("parentId", g.path("parentId").asText(""));
                nodes.put(g.path("id").asText(), n);
            }
            for (ObjectNode n : nodes.values()) {
                ObjectNode parent = nodes.get(n.path("parentId").asText());
                ((ArrayNode) (parent == null ? root : parent).get("children")).add(n);
            }
            for (ObjectNode v : shown) {
                ObjectNode group = nodes.get(v.path("parentId").asText());
                ((ArrayNode) (group == null ? root : group).get("lngLat")).add(v);
            }
            total(root);
            root.set("gpsCountMap", StandInServer.JSON.valueToTree(counts));
            return List.of(root);
        });

        // demo vehicles driving round a loop; each call's step moves them on
        s.on("mockData.getAllLngLatsGroup", call -> {
            int step = call.integer("step", 0);
            List<ObjectNode> shown = new ArrayList<>();
            for (int i = 0; i < MOCK_FLEET.length; i++) {
                Object[] m = MOCK_FLEET[i];
                boolean moving = (Boolean) m[3];
                int at = moving ? (step + (Integer) m[2]) % MOCK_ROUTE.length : (Integer) m[2];
                double[] p = MOCK_ROUTE[at];
                double[] next = MOCK_ROUTE[(at + 1) % MOCK_ROUTE.length];
                ObjectNode v = StandInServer.JSON.createObjectNode();
                v.put("id", "mock" + (i + 1));
                v.put("vehicleId", "mock" + (i + 1));
                v.put("imei", (String) m[1]);
                v.put("plateNo", (String) m[0]);
                v.put("lat", p[0]);
                v.put("lng", p[1]);
                v.put("direction", moving ? bearing(p[0], p[1], next[0], next[1]) : 0);
                v.put("speed", moving ? "36" : "0");
                v.put("gpsStatus", moving ? MOVING : STANDING);
                v.put("isDoing", 0);
                v.put("time", now());
                v.put("heartbeat", now());
                v.put("statusTime", now());
                v.put("vehicleIcon", "1");
                v.put("imeiDeviceType", 2); // a demo shows the video and talk buttons too
                if (working(v, call.integer("workStatus", 3))
                        && (!call.has("status") || call.str("status").equals(v.path("gpsStatus").asText()))) {
                    shown.add(v);
                }
            }
            sort(shown, call.str("sortType"));
            ObjectNode data = StandInServer.JSON.createObjectNode();
            data.set("lngLats", Store.array(shown));
            return data;
        });

        s.on("vehicleGroup.add", call -> {
            if (!call.has("name")) {
                return Answer.fail(BAD_REQUEST, "请输入分组名称");
            }
            Store store = call.server.store;
            if (call.has("parentId") && group(store, call, call.str("parentId")) == null) {
                return Answer.fail(BAD_REQUEST, "上级分组不存在");
            }
            ObjectNode g = StandInServer.JSON.createObjectNode();
            g.put("companyId", call.companyId());
            g.put("name", call.str("name"));
            g.put("weight", call.str("weight", ""));
            g.put("parentId", call.str("parentId", ""));
            store.add("vehicleGroup", g);
            return null;
        });

        s.on("vehicleGroup.update", call -> {
            ObjectNode g = group(call.server.store, call, call.str("id"));
            if (g == null) {
                return Answer.fail(BAD_REQUEST, "分组不存在");
            }
            if (!call.has("name")) {
                return Answer.fail(BAD_REQUEST, "请输入分组名称");
            }
            g.put("name", call.str("name"));
            g.put("weight", call.str("weight", ""));
            return null;
        });

        // a group goes with its sub-groups; their vehicles are left ungrouped
        s.on("vehicleGroup.remove", call -> {
            Store store = call.server.store;
            List<String> gone = new ArrayList<>();
            for (String id : call.list("ids")) {
                if (group(store, call, id) != null) {
                    withSubGroups(store, call, id, gone);
                }
            }
            if (gone.isEmpty()) {
                return Answer.fail(BAD_REQUEST, "分组不存在");
            }
            for (ObjectNode v : vehicles(call)) {
                if (gone.contains(v.path("parentId").asText())) {
                    v.put("parentId", "");
                }
            }
            store.remove("vehicleGroup", gone);
            return null;
        });

        // ids is the group's whole vehicle list: the vehicles named join it (leaving any other group), the rest leave
        s.on("vehicleGroup.vehicleBindGroup", call -> {
            String id = call.str("id");
            if (group(call.server.store, call, id) == null) {
                return Answer.fail(BAD_REQUEST, "分组不存在");
            }
            List<String> ids = call.list("ids");
            for (ObjectNode v : vehicles(call)) {
                if (ids.contains(v.path("id").asText())) {
                    v.put("parentId", id);
                } else if (id.equals(v.path("parentId").asText())) {
                    v.put("parentId", "");
                }
            }
            return null;
        });

        // reverse geocoding: the nearest address that the store knows (stops, fences) within ADDRESS_RADIUS
        s.on("oilCost.getAddressesSingle", call -> {
            List<String> lats = call.list("lats");
            List<String> lngs = call.list("lngs");
            if (lats.isEmpty() || lats.size() != lngs.size()) {
                return Answer.fail(BAD_REQUEST, "请传入经纬度");
            }
            Store store = call.server.store;
            List<ObjectNode> places = new ArrayList<>();
            places.addAll(store.where("stop", r -> sameCompany(r, call) && has(r, "address")));
            places.addAll(store.where("fence", r -> sameCompany(r, call) && has(r, "address")));
            List<ObjectNode> out = new ArrayList<>();
            for (int i = 0; i < lats.size(); i++) {
                double lat = Double.parseDouble(lats.get(i));
                double lng = Double.parseDouble(lngs.get(i));
                String address = "";
                double best = ADDRESS_RADIUS;
                for (ObjectNode p : places) {
                    double d = distance(lat, lng, p.path("lat").asDouble(), p.path("lng").asDouble());
                    if (d <= best) {
                        best = d;
                        address = p.path("address").asText();
                    }
                }
                ObjectNode a = StandInServer.JSON.createObjectNode();
                a.put("lat", lat);
                a.put("lng", lng);
                a.put("address", address);
                out.add(a);
            }
            return out;
        });

        s.on("monitor.getShareToken", call -> {
            ObjectNode v = vehicle(call, "id", call.str("vehicleId"));
            if (v == null) {
                return Answer.fail(BAD_REQUEST, "车辆不存在");
            }
            if (!call.has("endTime")) {
                return Answer.fail(BAD_REQUEST, "请输入分享时长");
            }
            ObjectNode share = StandInServer.JSON.createObjectNode();
            share.put("companyId", call.companyId());
            share.put("vehicleId", v.path("id").asText());
            share.put("plateNo", v.path("plateNo").asText());
            share.put("title", v.path("plateNo").asText());
            share.put("path", "pages/maps/share");
            share.put("shareToken", UUID.randomUUID().toString().replace("-", ""));
            share.put("endTime", call.str("endTime"));
            share.put("createTime", now());
            call.server.store.add("share", share);
            return share;
        });

        // oilStatus 1: fuel on, 2: cut; only a vehicle whose device has the relay (1 or 2) takes the command
        s.on("monitor.setOilStatus", call -> {
            ObjectNode v = vehicle(call, "id", call.str("vehicleId"));
            if (v == null) {
                return Answer.fail(BAD_REQUEST, "车辆不存在");
            }
            int status = call.integer("status", 0);
            int now = v.path("oilStatus").asInt(0);
            if ((now != 1 && now != 2) || (status != 1 && status != 2)) {
                return Answer.fail(BAD_REQUEST, "该设备不支持断油电");
            }
            v.put("oilStatus", status);
            return null;
        });

        // the live audio of a device with the talk function (imeiDeviceType bit 2): where to push and where to pull
        s.on("video.playAudio", call -> {
            ObjectNode v = vehicle(call, "imei", call.str("imei"));
            if (v == null) {
                return Answer.fail(BAD_REQUEST, "设备不存在");
            }
            if ((v.path("imeiDeviceType").asInt(0) & 2) == 0) {
                return Answer.fail(BAD_REQUEST, "该设备不支持对讲");
            }
            ObjectNode audio = StandInServer.JSON.createObjectNode();
            audio.put("audio", "rtmp://localhost/talk/" + call.str("imei"));
            audio.put("video", "rtmp://localhost/live/" + call.str("imei"));
            return audio;
        });

        s.on("fence.listFence", call -> Store.array(call.server.store.where("fence", r -> sameCompany(r, call)).stream()
                .map(f -> FenceModule.answer(call.server.store, f)).toList()));

        s.on("fence.getFenceFromId", call -> {
            String id = call.str("id");
            ObjectNode fence = call.server.store.find("fence", r -> sameCompany(r, call) && r.path("id").asText().equals(id));
            if (fence == null) {
                return Answer.fail(BAD_REQUEST, "围栏不存在");
            }
            return FenceModule.answer(call.server.store, fence);
        });

        s.on("stop.listStop", call -> {
            int stopType = call.integer("stopType", 0);
            String keyword = call.str("keyword", "").toLowerCase(Locale.ROOT);
            List<ObjectNode> rows = call.server.store.where("stop", r -> sameCompany(r, call)
                    && (stopType == 0 || r.path("stopType").asInt(0) == stopType)
                    && (keyword.isEmpty() || contains(r, "name", keyword) || contains(r, "stopName", keyword)
                    || contains(r, "sortName", keyword) || contains(r, "address", keyword)));
            return Store.array(Store.page(rows, call.integer("offset", 0), call.integer("length", 0)));
        });
    }

    /** The vehicle as the map shows it: its record with the position, statuses, driver and task worked out. */
    static ObjectNode live(Store store, ObjectNode vehicle) {
        ObjectNode v = vehicle.deepCopy();
        String id = vehicle.path("id").asText();
        v.put("vehicleId", id);
        v.remove("companyId");
        // the app reads these without a null check
        for (String field : new String[]{"driverName", "driverPhone", "vehicleIcon"}) {
            if (!v.hasNonNull(field)) {
                v.put(field, "");
            }
        }
        v.put("speed", "0");
        if (v.path("driverName").asText().isEmpty() && has(v, "driverId")) {
            ObjectNode driver = store.get("driver", v.path("driverId").asText());
            if (driver != null) {
                v.put("driverName", driver.path(has(driver, "userName") ? "userName" : "nickname").asText());
                v.put("driverPhone", driver.path("phone").asText());
            }
        }
        ObjectNode group = has(v, "parentId") ? store.get("vehicleGroup", v.path("parentId").asText()) : null;
        if (group != null) {
            v.put("parentName", group.path("name").asText());
        }

        List<ObjectNode> fixes = has(v, "imei") ? positions(store, v.path("imei").asText()) : List.of();
        LocalDateTime now = LocalDateTime.now(StandInServer.ZONE);
        int status;
        String statusTime = null;
        if (!fixes.isEmpty()) {
            ObjectNode last = fixes.get(fixes.size() - 1);
            v.put("lat", last.path("lat").asDouble());
            v.put("lng", last.path("lng").asDouble());
            v.put("direction", last.path("direction").asInt(0));
            v.put("speed", new DecimalFormat("0.#").format(last.path("speed").asDouble(0)));
            v.put("time", last.path("time").asText());
            v.put("heartbeat", last.path("time").asText());
            if (has(last, "acc")) {
                v.put("acc", last.path("acc").asText());
                v.put("accTime", runStart(fixes, f -> f.path("acc").asText()).path("time").asText());
            }
            long total = 0;
            long today = 0;
            String day = now.toLocalDate().toString();
            for (int i = 1; i < fixes.size(); i++) {
                ObjectNode a = fixes.get(i - 1);
                ObjectNode b = fixes.get(i);
                long d = Math.round(distance(a.path("lat").asDouble(), a.path("lng").asDouble(),
                        b.path("lat").asDouble(), b.path("lng").asDouble()));
                total += d;
                if (a.path("time").asText().startsWith(day)) {
                    today += d;
                }
            }
            v.put("totalMiles", total);
            v.put("todayMiles", today);
        }
        if (!has(v, "imei")) {
            status = NO_DEVICE_STATUS;
        } else if (has(v, "validity") && v.path("validity").asText().compareTo(now.toLocalDate().toString()) < 0) {
            status = EXPIRED;
            statusTime = v.path("validity").asText() + " 00:00:00";
        } else if (fixes.isEmpty()) {
            status = NO_FIX;
        } else {
            ObjectNode last = fixes.get(fixes.size() - 1);
            if (Duration.between(LocalDateTime.parse(last.path("time").asText(), TIME), now).compareTo(OFFLINE_AFTER) > 0) {
                status = OFFLINE;
                statusTime = last.path("time").asText();
            } else {
                status = last.path("speed").asDouble(0) > 0 ? MOVING : STANDING;
                statusTime = runStart(fixes, f -> String.valueOf(f.path("speed").asDouble(0) > 0)).path("time").asText();
            }
        }
        v.put("gpsStatus", status);
        if (statusTime != null) {
            v.put("statusTime", statusTime);
        }

        // the task it is on (started, not ended) or the next one it is given (not started)
        ObjectNode task = null;
        for (ObjectNode t : store.where("scheduling", r -> id.equals(r.path("vehicleId").asText())
                && r.path("closed").asInt(0) == 0 && !has(r, "actualEnd"))) {
            if (task == null || (has(t, "actualStart") && !has(task, "actualStart"))) {
                task = t;
            }
        }
        v.put("isDoing", task != null && has(task, "actualStart") ? 1 : 0);
        if (task != null) {
            v.put("schedulingId", task.path("id").asText());
            v.put("schContent", task.path("content").asText(task.path("routeName").asText("")));
            if (has(task, "endLat") && has(task, "endLng")) {
                v.put("endLat", task.path("endLat").asText());
                v.put("endLng", task.path("endLng").asText());
            }
        }
        return v;
    }

    /** The fixes of a device, oldest first. */
    static List<ObjectNode> positions(Store store, String imei) {
        List<ObjectNode> fixes = store.where("position", r -> imei.equals(r.path("imei").asText()));
        fixes.sort(Comparator.comparing(r -> r.path("time").asText()));
        return fixes;
    }

    /** The first fix of the last run of fixes that share the key's value. */
    private static ObjectNode runStart(List<ObjectNode> fixes, java.util.function.Function<ObjectNode, String> key) {
        int i = fixes.size() - 1;
        String value = key.apply(fixes.get(i));
        while (i > 0 && key.apply(fixes.get(i - 1)).equals(value)) {
            i--;
        }
        return fixes.get(i);
    }

    /** workStatus: bit 1 takes the vehicles on no task, bit 2 those on a task. */
    private static boolean working(ObjectNode v, int workStatus) {
        return (workStatus & (v.path("isDoing").asInt(0) == 1 ? 2 : 1)) > 0;
    }

    private static void sort(List<ObjectNode> rows, String sortType) {
        if ("asc".equals(sortType) || "desc".equals(sortType)) {
            Comparator<ObjectNode> byPlate = Comparator.comparing(r -> r.path("plateNo").asText());
            rows.sort("asc".equals(sortType) ? byPlate : byPlate.reversed());
        }
    }

    private static ObjectNode node(String name, String id) {
        ObjectNode n = StandInServer.JSON.createObjectNode();
        if (id != null) {
            n.put("id", id);
        }
        n.put("name", name);
        n.set("children", StandInServer.JSON.createArrayNode());
        n.set("lngLat", StandInServer.JSON.createArrayNode());
        return n;
    }

    /** Sets each group's total: its vehicles and those of its sub-groups. */
    private static int total(ObjectNode n) {
        int total = n.get("lngLat").size();
        for (JsonNode c : n.get("children")) {
            total += total((ObjectNode) c);
        }
        n.put("total", String.valueOf(total));
        return total;
    }

    private static void withSubGroups(Store store, Call call, String id, List<String> out) {
        out.add(id);
        for (ObjectNode g : store.where("vehicleGroup", r -> sameCompany(r, call) && id.equals(r.path("parentId").asText()))) {
            withSubGroups(store, call, g.path("id").asText(), out);
        }
    }

    private static List<ObjectNode> vehicles(Call call) {
        return call.server.store.where("vehicle", r -> sameCompany(r, call));
    }

    private static ObjectNode vehicle(Call call, String field, String value) {
        return value == null ? null : call.server.store.find("vehicle",
                r -> sameCompany(r, call) && value.equals(r.path(field).asText()));
    }

    private static ObjectNode group(Store store, Call call, String id) {
        return id == null ? null : store.find("vehicleGroup", r -> sameCompany(r, call) && id.equals(r.path("id").asText()));
    }

    private static boolean sameCompany(ObjectNode r, Call call) {
        return r.path("companyId").asText().equals(call.companyId());
    }

    private static boolean has(JsonNode r, String field) {
        return r.hasNonNull(field) && !r.get(field).asText().isEmpty();
    }

    private static boolean contains(ObjectNode r, String field, String keyword) {
        return r.path(field).asText().toLowerCase(Locale.ROOT).contains(keyword);
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Degrees clockwise from north, from the first point to the second. */
    private static int bearing(double lat1, double lng1, double lat2, double lng2) {
        double y = Math.sin(Math.toRadians(lng2 - lng1)) * Math.cos(Math.toRadians(lat2));
        double x = Math.cos(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
                - Math.sin(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lng2 - lng1));
        return (int) Math.round((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    private static String now() {
        return LocalDateTime.now(StandInServer.ZONE).format(TIME);
    }
}
