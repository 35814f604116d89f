/*
 * Part of the server stand-in (see StandInServer): fences and their vehicles, path fences, input tips, and the
 * company's groups (MapModule lists and gets the fences, with answer below). Tables: "fence" (OpenFence: a circle has
 * fenceType 1, its centre, radius in metres and the alarm bits; count is not kept but counted from the bindings when
 * answered), "fenceVehicle" (one binding a row: fenceId, vehicleId), "pathFence" (OpenFence as a route: name,
 * groupName, alarm, wayPoints), "group" (OpenGroup), "vehicle" (OpenVehicle, read only here), and for the input tips
 * "stop" (OpenStop) and "address" (places shaped as OpenTips: name, district, address, location "lng,lat").
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class FenceModule {

    static final int BAD_REQUEST = 101;
    static final int NOT_FOUND = 104;

    /** A circle fence, the one kind the app's form makes (2 is a polygon, 4 a district). */
    private static final int CIRCLE = 1;
    /** How far around a map point (no keyword) the input tips look, in metres. */
    private static final double NEARBY = 5000;

    private static final String[] TIMES = {"enterBeginTime", "enterEndTime", "outBeginTime", "outEndTime"};

    static void register(StandInServer s) {
        s.on("fence.addFence", call -> {
            Answer wrong = check(call);
            if (wrong != null) {
                return wrong;
            }
            ObjectNode fence = StandInServer.JSON.createObjectNode();
            fence.put("companyId", call.companyId());
            fence.put("fenceType", CIRCLE);
            fill(call, fence);
            call.server.store.add("fence", fence);
            return null;
        });

        s.on("fence.updateFence", call -> {
            ObjectNode fence = fence(call, call.str("id"));
            if (fence == null) {
                return Answer.fail(NOT_FOUND, "围栏不存在");
            }
            Answer wrong = check(call);
            if (wrong != null) {
                return wrong;
            }
            fill(call, fence);
            return null;
        });

        s.on("fence.removeFences", call -> {
            Store store = call.server.store;
            List<String> ids = new ArrayList<>();
            for (String id : call.list("ids")) {
                if (fence(call, id) != null) {
                    ids.add(id);
                }
            }
            store.remove("fence", ids);
            store.remove("fenceVehicle", ids(store.where("fenceVehicle",
                    r -> ids.contains(r.path("fenceId").asText()))));
            return null;
        });

        // the fence's vehicles, each with where it is now: status 1 inside the circle, 2 outside, none without a position
        s.on("fenceVehicle.listFenceVehicle", call -> {
            ObjectNode fence = fence(call, call.str("fenceId"));
            if (fence == null) {
                return Answer.fail(NOT_FOUND, "围栏不存在");
            }
            ArrayNode out = StandInServer.JSON.createArrayNode();
            for (ObjectNode vehicle : bound(call.server.store, fence)) {
                ObjectNode v = vehicle.deepCopy();
                v.remove("status");
                if (hasPosition(vehicle)) {
                    boolean inside = distance(number(vehicle, "lat"), number(vehicle, "lng"),
                            number(fence, "lat"), number(fence, "lng")) <= number(fence, "radius");
                    v.put("status", inside ? "1" : "2");
                }
                out.add(v);
            }
            return out;
        });

        // every vehicle of the company; those bound to the fence carry a status, the others none
        s.on("vehicle.listVehicleInFence", call -> {
            ObjectNode fence = fence(call, call.str("fenceId"));
            if (fence == null) {
                return Answer.fail(NOT_FOUND, "围栏不存在");
            }
            Store store = call.server.store;
            List<String> bound = ids(bound(store, fence));
            ArrayNode out = StandInServer.JSON.createArrayNode();
            for (ObjectNode vehicle : store.where("vehicle", r -> mine(call, r))) {
                ObjectNode v = vehicle.deepCopy();
                v.remove("status");
                if (bound.contains(vehicle.path("id").asText())) {
                    v.put("status", "1");
                }
                out.add(v);
            }
            return out;
        });

        // the fence's vehicles become exactly the given ones
        s.on("fenceVehicle.updateVehicles", call -> {
            ObjectNode fence = fence(call, call.str("fenceId"));
            if (fence == null) {
                return Answer.fail(NOT_FOUND, "围栏不存在");
            }
            Store store = call.server.store;
            String fenceId = fence.path("id").asText();
            store.remove("fenceVehicle", ids(store.where("fenceVehicle", r -> fenceId.equals(r.path("fenceId").asText()))));
            for (String id : call.list("ids")) {
                ObjectNode vehicle = store.get("vehicle", id);
                if (vehicle != null && mine(call, vehicle)) {
                    ObjectNode binding = StandInServer.JSON.createObjectNode();
                    binding.put("companyId", call.companyId());
                    binding.put("fenceId", fenceId);
                    binding.put("vehicleId", id);
                    store.add("fenceVehicle", binding);
                }
            }
            return null;
        });

        // one page of the company's path fences: {total, items}, by name keyword and group
        s.on("pathFence.listPathFence", call -> {
            Store store = call.server.store;
            String keyword = call.str("keyword", "").toLowerCase(Locale.ROOT);
            String groupName = null;
            if (call.has("groupCode")) {
                ObjectNode group = store.find("group", r -> mine(call, r)
                        && r.path("code").asText().equals(call.str("groupCode")));
                groupName = group == null ? "" : group.path("groupName").asText();
            }
            String inGroup = groupName;
            List<ObjectNode> rows = store.where("pathFence", r -> mine(call, r)
                    && r.path("name").asText().toLowerCase(Locale.ROOT).contains(keyword)
                    && (inGroup == null || inGroup.equals(r.path("groupName").asText())));
            ObjectNode page = StandInServer.JSON.createObjectNode();
            page.put("total", rows.size());
            page.set("items", Store.array(Store.page(rows, call.integer("offset", 0), call.integer("length", 0))));
            return page;
        });

        s.on("pathFence.getPathFenceFromId", call -> {
            ObjectNode fence = call.server.store.get("pathFence", call.str("id"));
            if (fence == null || !mine(call, fence)) {
                return Answer.fail(NOT_FOUND, "路线不存在");
            }
            return fence;
        });

        // the company's groups; a company that has none yet gets its top group, named after it
        s.on("group.listAllGroup", call -> {
            Store store = call.server.store;
            List<ObjectNode> groups = store.where("group", r -> mine(call, r));
            if (groups.isEmpty()) {
                ObjectNode company = store.get("company", call.companyId());
                ObjectNode group = StandInServer.JSON.createObjectNode();
                group.put("companyId", call.companyId());
                group.put("code", Long.parseLong(call.companyId()));
                group.put("groupName", company == null ? "" : company.path("name").asText());
                groups.add(store.add("group", group));
            }
            return Store.array(groups);
        });

        // with a keyword: the stored places and stops whose name or address holds it, as tips; with only a point:
        // the places and stops near it, nearest first, as POIs
        s.on("monitor.inputTips", call -> {
            Store store = call.server.store;
            ObjectNode out = StandInServer.JSON.createObjectNode();
            if (call.has("keyword")) {
                String keyword = call.str("keyword").toLowerCase(Locale.ROOT);
                ArrayNode tips = out.putArray("tips");
                for (ObjectNode place : store.where("address", r -> mine(call, r))) {
                    if (contains(place, "name", keyword) || contains(place, "address", keyword)) {
                        tips.add(tip(place.path("name").asText(), place.path("district").asText(""),
                                place.path("address").asText(""), place.path("location").asText(null)));
                    }
                }
                for (ObjectNode stop : store.where("stop", r -> mine(call, r))) {
                    if (contains(stop, "stopName", keyword) || contains(stop, "name", keyword)
                            || contains(stop, "address", keyword)) {
                        tips.add(tip(stopName(stop), "", stop.path("address").asText(""), location(stop)));
                    }
                }
                return out;
            }
            double lat = call.number("lat", 0);
            double lng = call.number("lng", 0);
            List<ObjectNode> pois = new ArrayList<>();
            for (ObjectNode place : store.where("address", r -> mine(call, r))) {
                pois.add(poi(place.path("name").asText(), place.path("address").asText(""),
                        place.path("location").asText(null)));
            }
            for (ObjectNode stop : store.where("stop", r -> mine(call, r))) {
                pois.add(poi(stopName(stop), stop.path("address").asText(""), location(stop)));
            }
            pois.removeIf(p -> p.path("location").isNull() || away(p, lat, lng) > NEARBY);
            pois.sort(Comparator.comparingDouble(p -> away(p, lat, lng)));
            out.putArray("tips");
            out.set("pois", Store.array(pois));
            return out;
        });
    }

    /** A fence as the app reads it: the record with the number of its vehicles (MapModule's list and get answer so). */
    static ObjectNode answer(Store store, ObjectNode fence) {
        ObjectNode out = fence.deepCopy();
        out.put("count", bound(store, fence).size());
        return out;
    }

    /** A fence needs a name and a radius. */
    private static Answer check(Call call) {
        if (!call.has("fenceName")) {
            return Answer.fail(BAD_REQUEST, "请输入围栏名称");
        }
        if (call.integer("radius", 0) <= 0) {
            return Answer.fail(BAD_REQUEST, "请输入围栏半径");
        }
        return null;
    }

    /** The fields that the app's fence form sends; a form without a time window clears the stored one. */
    private static void fill(Call call, ObjectNode fence) {
        fence.put("fenceName", call.str("fenceName"));
        fence.put("radius", call.integer("radius", 0));
        fence.put("alarm", call.integer("alarm", 0));
        double lat = call.number("lat", 0);
        double lng = call.number("lng", 0);
        fence.put("lat", lat);
        fence.put("lng", lng);
        fence.put("address", address(call, lat, lng));
        for (String time : TIMES) {
            if (call.has(time)) {
                fence.put(time, call.str(time));
            } else {
                fence.remove(time);
            }
        }
        if (call.has("groupCode")) {
            ObjectNode group = call.server.store.find("group", r -> mine(call, r)
                    && r.path("code").asText().equals(call.str("groupCode")));
            fence.put("groupName", group == null ? null : group.path("groupName").asText());
        }
    }

    /** The nearest stored place or stop within a kilometre names the centre; otherwise its coordinates do. */
    private static String address(Call call, double lat, double lng) {
        String best = null;
        double nearest = 1000;
        Store store = call.server.store;
        for (ObjectNode place : store.where("address", r -> mine(call, r))) {
            ObjectNode p = poi(place.path("name").asText(), "", place.path("location").asText(null));
            if (!p.path("location").isNull() && away(p, lat, lng) <= nearest) {
                nearest = away(p, lat, lng);
                best = place.path("district").asText("") + place.path("address").asText("")
                        + place.path("name").asText();
            }
        }
        for (ObjectNode stop : store.where("stop", r -> mine(call, r))) {
            ObjectNode p = poi(stopName(stop), "", location(stop));
            if (!p.path("location").isNull() && away(p, lat, lng) <= nearest) {
                nearest = away(p, lat, lng);
                best = stop.path("address").asText(stopName(stop));
            }
        }
        return best != null ? best : String.format(Locale.ROOT, "%.6f,%.6f", lng, lat);
    }

    private static ObjectNode fence(Call call, String id) {
        ObjectNode fence = call.server.store.get("fence", id);
        return fence != null && mine(call, fence) ? fence : null;
    }

    /** The vehicles bound to a fence. */
    private static List<ObjectNode> bound(Store store, ObjectNode fence) {
        String fenceId = fence.path("id").asText();
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode binding : store.where("fenceVehicle", r -> fenceId.equals(r.path("fenceId").asText()))) {
            ObjectNode vehicle = store.get("vehicle", binding.path("vehicleId").asText());
            if (vehicle != null) {
                out.add(vehicle);
            }
        }
        return out;
    }

    private static boolean mine(Call call, ObjectNode r) {
        return r.path("companyId").asText().equals(call.companyId());
    }

    private static List<String> ids(List<ObjectNode> rows) {
        return rows.stream().map(r -> r.path("id").asText()).toList();
    }

    private static boolean contains(ObjectNode r, String field, String keyword) {
        return r.path(field).asText().toLowerCase(Locale.ROOT).contains(keyword);
    }

    static String stopName(ObjectNode stop) {
        return stop.path("stopName").asText(stop.path("name").asText());
    }

    /** A stop's "lng,lat", or null when it has no position. */
    private static String location(ObjectNode stop) {
        if (!hasPosition(stop)) {
            return null;
        }
        return stop.path("lng").asText() + "," + stop.path("lat").asText();
    }

    private static boolean hasPosition(ObjectNode r) {
        return number(r, "lat") != 0 || number(r, "lng") != 0;
    }

    private static double number(ObjectNode r, String field) {
        JsonNode n = r.path(field);
        if (n.isNumber()) {
            return n.asDouble();
        }
        try {
            return Double.parseDouble(n.asText());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static ObjectNode tip(String name, String district, String address, String location) {
        ObjectNode tip = StandInServer.JSON.createObjectNode();
        tip.put("name", name);
        tip.put("district", district);
        tip.put("address", address);
        tip.put("location", location);
        return tip;
    }

    /** A POI as the AMap around search gives one; the stand-in knows no province, city or district. */
    private static ObjectNode poi(String name, String address, String location) {
        ObjectNode poi = StandInServer.JSON.createObjectNode();
        poi.put("name", name);
        poi.put("pname", "");
        poi.put("cityname", "");
        poi.put("adname", "");
        poi.put("address", address);
        poi.put("location", location);
        return poi;
    }

    /** Metres from a point to a POI's "lng,lat". */
    private static double away(ObjectNode poi, double lat, double lng) {
        String[] p = poi.path("location").asText().split(",");
        try {
            return distance(Double.parseDouble(p[1]), Double.parseDouble(p[0]), lat, lng);
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
