/*
 * Part of the server stand-in (see StandInServer): the older screens' methods (Event URLs: orders, stops, contacts,
 * drivers, vehicles, pickers, older map and its tracks). An older screen's call carries store=qq in its URL (Event's
 * prefix; the newer client never sends it). Where a newer module answers the same method, the older call gets that
 * module's answer in the older shape: a list's rows as the data array (not a page), every field that the older screen
 * reads with getString/getInt there ("" or 0 when the record has none), extend as JSON text; contacts name their
 * customer by name, and orders name their drivers and vehicles as two comma lists. Tables of its own: "history" (one
 * row per change of an order: type 1, typeId, content, userName, userType, gmtCreated); "stop" and "position" as
 * MapModule keeps them.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

public class LegacyModule {

    /** What an older order screen reads of an order (OrderAdapter, OrderDetailActivity, NewTaskFragment). */
    private static final String[] TASK_TEXT = {"id", "customerId", "customerName", "contactsId", "contactsName",
            "contactsPhone", "contactsAddress", "startId", "startStop", "startName", "endId", "endStop", "endName",
            "startDate", "startTime", "endDate", "endTime", "routeName", "mileage", "jobFee", "driverFee", "invoice",
            "driverMessage", "remark", "orderTypeId", "orderType", "settleId", "settlementName", "driverName",
            "driverPhone", "plateNo"};
    private static final String[] TASK_INT = {"schedulingType", "schedulingStatus", "isGrab", "stopType"};
    /** What the older screens read of an order's driver and vehicle rows (sons). */
    private static final String[] SON_TEXT = {"id", "driverId", "driverName", "driverPhone", "vehicleId", "plateNo",
            "vehicleName", "vehicleModel", "vehicleCap"};

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StandInServer s) {
        // ---- address books (J100, J101)
        older(s, "driver.listDriver", rows(r -> fill(r, new String[]{"id", "userName", "phone", "plateNo",
                "vehicleId", "vehicleName", "vehicleModel", "vehicleCap", "remark", "extend"}, "userStatus", "userType")));
        older(s, "vehicle.listVehicle", rows(r -> fill(r, new String[]{"id", "plateNo", "vehicleName", "vehicleModel",
                "capacity", "oilType", "driverId", "driverName", "driverPhone", "remark", "extend"}, "vehicleType",
                "vehicleStatus")));
        older(s, "customer.listCustomer", rows(LegacyModule::customer));
        older(s, "customer.getCustomerFromId", (call, data) -> customer((ObjectNode) data));
        olderBefore(s, "contacts.listContacts", LegacyModule::customerByName, rows(LegacyModule::contact));
        older(s, "contacts.getContactsFromId", (call, data) -> contact((ObjectNode) data));
        // the new contact's id
        olderBefore(s, "contacts.addContacts", LegacyModule::customerByName, (call, data) -> {
            List<ObjectNode> mine = call.server.store.where("contacts",
                    r -> r.path("companyId").asText().equals(call.companyId()));
            return mine.get(mine.size() - 1).path("id").asText();
        });
        olderBefore(s, "contacts.updateContacts", LegacyModule::customerByName, (call, data) -> call.str("id"));

        // ---- orders (J95-J98)
        older(s, "scheduling.listScheduling", (call, data) -> rows(r -> task(call, r)).apply(call, data));
        older(s, "scheduling.listSchedulingByDriver", (call, data) -> rows(r -> days(call, fill(r, new String[]{"id",
                "driverName", "driverPhone", "plateNo"}))).apply(call, data));
        older(s, "scheduling.listSchedulingByVehicle", (call, data) -> rows(r -> days(call, fill(r, new String[]{"id",
                "plateNo", "vehicleName", "driverName", "driverPhone"}))).apply(call, data));
        older(s, "scheduling.getSchedulingFromId", (call, data) -> task(call, (ObjectNode) data));
        olderBefore(s, "scheduling.addScheduling", LegacyModule::sons, (call, data) -> {
            List<ObjectNode> mine = call.server.store.where("scheduling",
                    r -> r.path("companyId").asText().equals(call.companyId()));
            history(call, mine.get(mine.size() - 1).path("id").asText(), "新增排班");
            return data;
        });
        olderBefore(s, "scheduling.updateScheduling", LegacyModule::sons, (call, data) -> {
            history(call, call.str("id"), "修改排班");
            return data;
        });
        older(s, "scheduling.closeScheduling", (call, data) -> {
            history(call, call.str("id"), "收车");
            return data;
        });
        older(s, "scheduling.updateStatus", (call, data) -> {
            for (String id : call.list("ids")) {
                history(call, id, "状态变更为" + call.str("schedulingStatus"));
            }
            return data;
        });
        older(s, "scheduling.setGrabing", (call, data) -> {
            history(call, call.str("schedulingId"), "通知抢单");
            return data;
        });
        older(s, "stop.listStop", (call, data) -> {
            ArrayNode out = StandInServer.JSON.createArrayNode();
            for (JsonNode r : data == null ? StandInServer.JSON.createArrayNode() : (JsonNode) data) {
                ObjectNode stop = fill((ObjectNode) r.deepCopy(), new String[]{"id", "stopName", "address"});
                if (stop.path("stopName").asText().isEmpty()) {
                    stop.put("stopName", r.path("name").asText(""));
                }
                out.add(stop);
            }
            return out;
        });

        // the number of the company's orders on a date
        s.on("scheduling.countScheduling", call -> {
            String date = call.str("date", "");
            return call.server.store.where("scheduling", r -> r.path("companyId").asText().equals(call.companyId())
                    && r.path("startDate").asText("").compareTo(date) <= 0
                    && r.path("endDate").asText(r.path("startDate").asText("")).compareTo(date) >= 0).size();
        });

        // an order's changes, oldest first
        s.on("history.listHistory", call -> Store.array(call.server.store.where("history",
                r -> r.path("companyId").asText().equals(call.companyId())
                        && r.path("type").asText().equals(call.str("type", "1"))
                        && r.path("typeId").asText().equals(call.str("typeId")))));

        s.on("stop.addStop", call -> {
            if (!call.has("stopName")) {
                return Answer.fail(AccountModule.BAD_REQUEST, "请输入站点名称");
            }
            ObjectNode stop = StandInServer.JSON.createObjectNode();
            stop.put("companyId", call.companyId());
            stop.put("stopName", call.str("stopName"));
            stop.put("name", call.str("stopName"));
            stop.put("address", call.str("address", ""));
            stop.put("lat", call.str("lat"));
            stop.put("lng", call.str("lng"));
            stop.put("stopType", call.integer("stopType", 0));
            stop.put("remark", call.str("remark", ""));
            return call.server.store.add("stop", stop).path("id").asText();
        });

        // ---- pickers (J99, J109)
        older(s, "driver.listDriverByScheduling", rows(r -> fill(r, new String[]{"id", "driverName", "driverPhone",
                "plateNo", "vehicleId", "vehicleName", "vehicleModel", "vehicleCap"})));
        older(s, "vehicle.listVehicleByScheduling", rows(r -> fill(r, new String[]{"id", "plateNo", "vehicleName",
                "vehicleModel", "driverName", "driverPhone"})));
        older(s, "orderType.listOrderType", rows(r -> fill(r, new String[]{"id", "typeName", "shortName"})));

        // ---- the older map (J94) and the vehicle position list (J110): every vehicle with its position;
        // status keeps those of one gpsStatus
        s.on("monitor.getAllLngLats", call -> {
            ArrayNode out = StandInServer.JSON.createArrayNode();
            for (ObjectNode v : call.server.store.where("vehicle",
                    r -> r.path("companyId").asText().equals(call.companyId()))) {
                ObjectNode live = MapModule.live(call.server.store, v);
                if (!call.has("status") || call.str("status").equals(live.path("gpsStatus").asText())) {
                    out.add(live);
                }
            }
            return out;
        });

        // a vehicle's track (J94-J96): the fixes of its device from startTime to endTime, oldest first; the order
        // screens send the order's id, whose (first) vehicle is meant
        s.on("monitor.getRangeLngLats", call -> {
            String id = call.str("vehicleId");
            ObjectNode vehicle = call.server.store.find("vehicle", r -> r.path("companyId").asText()
                    .equals(call.companyId()) && r.path("id").asText().equals(id));
            ObjectNode task = vehicle != null ? null : call.server.store.find("scheduling", r -> r.path("companyId")
                    .asText().equals(call.companyId()) && r.path("id").asText().equals(id));
            if (task != null) {
                String vehicleId = task.path("vehicleId").asText("");
                for (JsonNode son : task.path("sons")) {
                    if (vehicleId.isEmpty()) {
                        vehicleId = son.path("vehicleId").asText("");
                    }
                }
                vehicle = call.server.store.get("vehicle", vehicleId);
            }
            if (vehicle == null) {
                return Answer.fail(AccountModule.BAD_REQUEST, "车辆不存在");
            }
            String from = call.str("startTime", "");
            String to = call.str("endTime", "9999-12-31 23:59:59");
            ArrayNode out = StandInServer.JSON.createArrayNode();
            if (!vehicle.path("imei").asText("").isEmpty()) {
                for (ObjectNode fix : MapModule.positions(call.server.store, vehicle.path("imei").asText())) {
                    String time = fix.path("time").asText("");
                    if (time.compareTo(from) >= 0 && time.compareTo(to) <= 0) {
                        ObjectNode point = out.addObject();
                        point.put("lat", fix.path("lat").asDouble());
                        point.put("lng", fix.path("lng").asDouble());
                        point.put("speed", fix.path("speed").asDouble(0));
                        point.put("direction", fix.path("direction").asInt(0));
                        point.put("time", time);
                    }
                }
            }
            return out;
        });

        // the vehicle position list's demo (J110): MapModule's demo fleet, as mockData.getAllLngLatsGroup gives it;
        // the list has no work filter (its workStatus stays 0), so every demo vehicle of the status
        StandInServer.Handler demo = s.handlers.get("mockData.getAllLngLatsGroup");
        s.on("mockData.getAllLngLats", call -> {
            call.params.put("workStatus", 3);
            return demo.handle(call);
        });
    }

    /** The older shape of one record: the fields an older screen reads, the record's own values kept. */
    interface Shape {
        ObjectNode apply(ObjectNode rec);
    }

    /** The newer answer of an older call, reshaped; a refusal stays as it is. */
    interface Reshape {
        Object apply(Call call, Object data) throws Exception;
    }

    /** Changes an older call's parameters to the ones the newer handler reads. */
    interface Before {
        void apply(Call call) throws Exception;
    }

    private static void older(StandInServer s, String method, Reshape reshape) {
        olderBefore(s, method, call -> {
        }, reshape);
    }

    private static void olderBefore(StandInServer s, String method, Before before, Reshape reshape) {
        StandInServer.Handler newer = s.handlers.get(method);
        s.on(method, call -> {
            if (!call.has("store")) {
                return newer.handle(call);
            }
            before.apply(call);
            Object r = newer.handle(call);
            return r instanceof Answer ? r : reshape.apply(call, r);
        });
    }

    /** A page (items) or array answer as the array of its rows in the older shape. */
    private static Reshape rows(Shape shape) {
        return (call, data) -> {
            JsonNode list = data instanceof ObjectNode && ((ObjectNode) data).has("items")
                    ? ((ObjectNode) data).get("items") : (JsonNode) data;
            ArrayNode out = StandInServer.JSON.createArrayNode();
            if (list != null) {
                for (JsonNode r : list) {
                    out.add(shape.apply(((ObjectNode) r).deepCopy()));
                }
            }
            return out;
        };
    }

    private static ObjectNode fill(ObjectNode rec, String[] text, String... ints) {
        for (String f : text) {
            if (!rec.hasNonNull(f)) {
                rec.put(f, "");
            }
        }
        for (String f : ints) {
            if (!rec.hasNonNull(f) || rec.get(f).asText().isEmpty()) {
                rec.put(f, 0);
            }
        }
        if (rec.has("extend") && !rec.get("extend").isTextual()) {
            rec.put("extend", rec.get("extend").toString());
        }
        return rec;
    }

    private static ObjectNode customer(ObjectNode rec) {
        return fill(rec, new String[]{"id", "customerName", "address", "invoice", "remark", "extend"});
    }

    private static ObjectNode contact(ObjectNode rec) {
        if (!rec.hasNonNull("contactsName")) {
            rec.put("contactsName", rec.path("userName").asText(""));
        }
        return fill(rec, new String[]{"id", "userName", "phone", "address", "customerId", "customerName",
                "customerAddress", "invoice", "remark", "extend"});
    }

    /** An order: its custom fields (openExtend) as the extend text, its sons with the fields their rows read; an order
     * that holds only its type's id (as the older form keeps it) is named by that type. */
    private static ObjectNode task(Call call, ObjectNode rec) {
        ObjectNode type = call.server.store.get("orderType", rec.path("orderTypeId").asText());
        if (!rec.hasNonNull("orderType") && type != null) {
            rec.put("orderType", type.path("typeName").asText(""));
        }
        JsonNode extend = rec.get("openExtend");
        rec.put("extend", extend instanceof ObjectNode ? extend.toString() : "");
        fill(rec, TASK_TEXT, TASK_INT);
        if (!(rec.get("sons") instanceof ArrayNode)) {
            rec.putArray("sons");
        }
        for (JsonNode son : rec.get("sons")) {
            fill((ObjectNode) son, SON_TEXT);
        }
        return rec;
    }

    /** A by-driver or by-vehicle row: each day's orders (schedulings) as task gives them. */
    private static ObjectNode days(Call call, ObjectNode row) {
        for (JsonNode day : row.path("schedulings")) {
            for (JsonNode t : day) {
                task(call, (ObjectNode) t);
            }
        }
        return row;
    }

    /** An older screen names a contact's customer (customerName, which may hold its id): the company's customer of
     * that name or id gives customerId, its name and its address. */
    private static void customerByName(Call call) {
        String name = call.str("customerName");
        if (name == null) {
            return;
        }
        ObjectNode customer = call.server.store.find("customer", r -> r.path("companyId").asText()
                .equals(call.companyId()) && (name.equals(r.path("customerName").asText())
                || name.equals(r.path("id").asText())));
        if (customer != null) {
            call.params.put("customerId", customer.path("id").asText());
            call.params.put("customerName", customer.path("customerName").asText());
            call.params.put("customerAddress", customer.path("address").asText(""));
        }
    }

    /** An order's drivers and vehicles, sent as two comma lists paired by position, as the sons it holds. */
    private static void sons(Call call) {
        List<String> drivers = call.list("driverId");
        List<String> vehicles = call.list("vehicleId");
        ArrayNode sons = StandInServer.JSON.createArrayNode();
        Store store = call.server.store;
        for (int i = 0; i < Math.max(drivers.size(), vehicles.size()); i++) {
            ObjectNode driver = i < drivers.size() ? store.get("driver", drivers.get(i)) : null;
            ObjectNode vehicle = i < vehicles.size() ? store.get("vehicle", vehicles.get(i)) : null;
            ObjectNode son = sons.addObject();
            if (driver != null) {
                son.put("id", driver.path("id").asText());
                son.put("driverId", driver.path("id").asText());
                son.put("driverName", driver.path("userName").asText(""));
                son.put("driverPhone", driver.path("phone").asText(""));
            }
            if (vehicle != null) {
                son.put("vehicleId", vehicle.path("id").asText());
                son.put("plateNo", vehicle.path("plateNo").asText(""));
                son.put("vehicleName", vehicle.path("vehicleName").asText(""));
                son.put("vehicleModel", vehicle.path("vehicleModel").asText(""));
            }
        }
        call.params.put("driverVehicleJson", sons.toString());
        if (drivers.isEmpty()) {
            call.params.remove("driverId");
        }
        if (vehicles.isEmpty()) {
            call.params.remove("vehicleId");
        }
    }

    private static void history(Call call, String typeId, String content) {
        ObjectNode row = StandInServer.JSON.createObjectNode();
        row.put("companyId", call.companyId());
        row.put("type", "1");
        row.put("typeId", typeId);
        row.put("content", content);
        row.put("userName", call.user.path("userName").asText(""));
        row.put("userType", call.user.path("userType").asText(""));
        row.put("gmtCreated", LocalDateTime.now(StandInServer.ZONE).format(TIME));
        call.server.store.add("history", row);
    }
}
