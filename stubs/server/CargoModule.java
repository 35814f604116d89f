/*
 * Part of the server stand-in (see StandInServer): cargo tasks and goods.
 * Tables: "goodsTask" (OpenGoods: a cargo task, taskType 1 or 2, taskStatus bits 1 new, 2 drivers notified,
 * 4 started, 8 completed; sons are its drivers) and "goods" (OpenGoods: one goods record, goodsStatus bits as the
 * scheduling status, taskId the task it belongs to, date the day it is carried). A task's goods are the goods records
 * of its taskId; the task answers them in its "goods". Company records carry companyId.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public class CargoModule {

    static final int BAD_REQUEST = 101;
    static final int NOT_FOUND = 104;

    static void register(StandInServer s) {
        // ---- the cargo list: tasks of a task type, or goods, of the asked days
        s.on("goodsTask.listGoodsTask", call -> {
            int taskType = call.integer("taskType", 0);
            int status = call.integer("taskStatus", 0);
            String keyword = call.str("keyword", "").toLowerCase(Locale.ROOT);
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode t : company(call, "goodsTask", r -> (taskType == 0 || r.path("taskType").asInt() == taskType)
                    && (status == 0 || (r.path("taskStatus").asInt() & status) != 0)
                    && inDays(call, r.path("startDate").asText(""), r.path("endDate").asText(""))
                    && (keyword.isEmpty() || contains(r, "taskNumber", keyword) || contains(r, "contactsName", keyword)
                    || contains(r, "customerName", keyword) || contains(r, "remark", keyword)))) {
                rows.add(withGoods(call, t));
            }
            return Store.array(Store.page(rows, call.integer("offset", 0), call.integer("length", 0)));
        });

        s.on("goods.listGoods", call -> {
            int status = call.integer("goodsStatus", 0);
            String keyword = call.str("keyword", "").toLowerCase(Locale.ROOT);
            List<ObjectNode> rows = company(call, "goods", r -> (status == 0 || (r.path("goodsStatus").asInt() & status) != 0)
                    && inDays(call, r.path("date").asText(""), r.path("date").asText(""))
                    && (keyword.isEmpty() || contains(r, "goodsName", keyword) || contains(r, "goodsCode", keyword)
                    || contains(r, "customerName", keyword)));
            return Store.array(Store.page(rows, call.integer("offset", 0), call.integer("length", 0)));
        });

        // ---- one task, with its goods
        s.on("goodsTask.getGoodsTaskFromId", call -> {
            ObjectNode t = own(call, "goodsTask", call.str("id"));
            return t == null ? Answer.fail(NOT_FOUND, "no such task") : withGoods(call, t);
        });

        // a task from the add screen: the task's fields, and its goods rows as goods records
        s.on("goodsTask.addGoodsTaskMulti", call -> {
            ObjectNode t = taskFields(call, StandInServer.JSON.createObjectNode());
            t.put("companyId", call.companyId());
            t.put("taskType", call.integer("taskType", 1));
            t.put("taskStatus", 1);
            t.putArray("sons");
            call.server.store.add("goodsTask", t);
            t.put("taskNumber", "T" + t.path("id").asText());
            saveGoods(call, t);
            return null;
        });

        s.on("goodsTask.updateGoodsTaskMulti", call -> {
            ObjectNode t = own(call, "goodsTask", call.str("id"));
            if (t == null) {
                return Answer.fail(NOT_FOUND, "no such task");
            }
            taskFields(call, t);
            saveGoods(call, t);
            return null;
        });

        // drivers for goods (goodsId: a new task of task type 2 holding those goods) or for a task (id)
        s.on("goodsTask.addGoodsTask", call -> {
            ObjectNode t = taskFields(call, StandInServer.JSON.createObjectNode());
            t.put("companyId", call.companyId());
            t.put("taskType", call.integer("taskType", 2));
            t.put("taskStatus", 1);
            call.server.store.add("goodsTask", t);
            t.put("taskNumber", "T" + t.path("id").asText());
            setDrivers(call, t);
            for (String id : call.list("goodsId")) {
                ObjectNode g = own(call, "goods", id);
                if (g != null) {
                    g.put("taskId", t.path("id").asText());
                    g.put("goodsStatus", 2);
                }
            }
            return null;
        });

        s.on("goodsTask.updateGoodsTask", call -> {
            ObjectNode t = own(call, "goodsTask", call.str("id"));
            if (t == null) {
                return Answer.fail(NOT_FOUND, "no such task");
            }
            taskFields(call, t);
            setDrivers(call, t);
            return null;
        });

        // removes tasks and the goods they hold
        s.on("goodsTask.remove", call -> {
            List<String> ids = call.list("ids");
            for (String id : ids) {
                if (own(call, "goodsTask", id) == null) {
                    return Answer.fail(NOT_FOUND, "no such task");
                }
            }
            for (String id : ids) {
                List<String> goods = new ArrayList<>();
                for (ObjectNode g : call.server.store.where("goods", r -> id.equals(r.path("taskId").asText()))) {
                    goods.add(g.path("id").asText());
                }
                call.server.store.remove("goods", goods);
            }
            call.server.store.remove("goodsTask", ids);
            return null;
        });

        s.on("goodsTask.updateTaskStatus", call -> {
            int status = call.integer("taskStatus", 0);
            for (String id : call.list("ids")) {
                ObjectNode t = own(call, "goodsTask", id);
                if (t == null) {
                    return Answer.fail(NOT_FOUND, "no such task");
                }
                t.put("taskStatus", status);
                for (JsonNode son : t.path("sons")) {
                    ((ObjectNode) son).put("taskStatus", status);
                }
            }
            return null;
        });

        // ---- one goods record
        s.on("goods.getGoodsFromId", call -> {
            ObjectNode g = own(call, "goods", call.str("id"));
            return g == null ? Answer.fail(NOT_FOUND, "no such goods") : g;
        });

        s.on("goods.remove", call -> {
            List<String> ids = call.list("ids");
            for (String id : ids) {
                if (own(call, "goods", id) == null) {
                    return Answer.fail(NOT_FOUND, "no such goods");
                }
            }
            call.server.store.remove("goods", ids);
            return null;
        });

        s.on("goods.updateGoods", call -> {
            ObjectNode g = own(call, "goods", call.str("id"));
            if (g == null) {
                return Answer.fail(NOT_FOUND, "no such goods");
            }
            goodsFields(call.params, g);
            return null;
        });

        // splits a goods record: index holds the quantities of all the parts (adding up to the stored quantity); the
        // stored record keeps the first, each further part becomes a new record with its share of the weight
        s.on("goods.spliceGoods", call -> {
            ObjectNode g = own(call, "goods", call.str("id"));
            if (g == null) {
                return Answer.fail(NOT_FOUND, "no such goods");
            }
            BigDecimal total = number(g.path("quantity").asText(""));
            BigDecimal weight = number(g.path("weight").asText(""));
            List<BigDecimal> parts = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            for (String q : call.list("index")) {
                BigDecimal part = number(q);
                if (part.signum() <= 0) {
                    return Answer.fail(BAD_REQUEST, "bad quantity");
                }
                parts.add(part);
                sum = sum.add(part);
            }
            if (parts.size() < 2 || sum.compareTo(total) != 0) {
                return Answer.fail(BAD_REQUEST, "bad quantity");
            }
            for (BigDecimal part : parts.subList(1, parts.size())) {
                ObjectNode copy = g.deepCopy();
                copy.remove("id");
                copy.put("quantity", part.toPlainString());
                copy.put("weight", share(weight, part, total));
                call.server.store.add("goods", copy);
            }
            g.put("quantity", parts.get(0).toPlainString());
            g.put("weight", share(weight, parts.get(0), total));
            return null;
        });
    }

    // ---- helpers

    private static ObjectNode taskFields(Call call, ObjectNode t) {
        for (String f : new String[]{"contactsId", "startDate", "startTime", "endDate", "endTime", "date", "remark",
                "noticeId"}) {
            if (call.has(f)) {
                t.put(f, call.str(f));
            }
        }
        if (call.has("contactsId")) {
            ObjectNode contact = call.server.store.get("contacts", call.str("contactsId"));
            if (contact != null) {
                t.put("contactsName", contact.path("contactsName").asText(contact.path("name").asText("")));
                t.put("contactsPhone", contact.path("contactsPhone").asText(contact.path("phone").asText("")));
                t.put("customerName", contact.path("customerName").asText(""));
            }
        }
        if (call.has("extend")) {
            t.set("openExtend", extend(call.json("extend")));
        }
        if (!t.has("openExtend")) {
            t.putObject("openExtend").putArray("customize");
        }
        return t;
    }

    /** The goods rows of an add/update: a row with id updates that goods record, one without adds it. */
    private static void saveGoods(Call call, ObjectNode t) {
        JsonNode goods = call.json("goods");
        if (goods == null) {
            return;
        }
        JsonNode rows = goods.isArray() ? goods : goods.path("goods");
        List<String> keep = new ArrayList<>();
        for (JsonNode row : rows) {
            ObjectNode g = row.hasNonNull("id") ? own(call, "goods", row.path("id").asText()) : null;
            if (g == null) {
                g = StandInServer.JSON.createObjectNode();
                g.put("companyId", call.companyId());
                g.put("goodsStatus", 1);
                call.server.store.add("goods", g);
            }
            goodsFields((ObjectNode) row, g);
            g.put("taskId", t.path("id").asText());
            copy(t, g, "contactsName", "contactsPhone", "customerName");
            g.put("date", t.path("startDate").asText(""));
            keep.add(g.path("id").asText());
        }
        List<String> gone = new ArrayList<>();
        for (ObjectNode g : call.server.store.where("goods", r -> t.path("id").asText().equals(r.path("taskId").asText()))) {
            if (!keep.contains(g.path("id").asText())) {
                gone.add(g.path("id").asText());
            }
        }
        call.server.store.remove("goods", gone);
    }

    private static void goodsFields(ObjectNode from, ObjectNode g) {
        for (String f : new String[]{"goodsName", "goodsCode", "spec", "quantity", "weight", "price", "orderTypeId",
                "startName", "startLat", "startLng", "endName", "endLat", "endLng", "jobFee", "driverFee", "remark"}) {
            if (from.hasNonNull(f)) {
                g.put(f, from.path(f).asText());
            }
        }
        if (from.hasNonNull("extend")) {
            JsonNode e = from.get("extend");
            if (e.isTextual()) {
                try {
                    e = StandInServer.JSON.readTree(e.asText());
                } catch (Exception ex) {
                    e = null;
                }
            }
            g.set("openExtend", extend(e));
        }
        if (!g.has("openExtend")) {
            g.putObject("openExtend").putArray("customize");
        }
    }

    /** The custom fields as the app reads them back (OpenExtend: customize). */
    private static ObjectNode extend(JsonNode e) {
        ObjectNode o = StandInServer.JSON.createObjectNode();
        ArrayNode list = o.putArray("customize");
        if (e != null && e.isArray()) {
            list.addAll((ArrayNode) e);
        } else if (e != null && e.path("customize").isArray()) {
            list.addAll((ArrayNode) e.path("customize"));
        }
        return o;
    }

    private static void setDrivers(Call call, ObjectNode t) {
        ArrayNode sons = t.putArray("sons");
        List<String> vehicles = call.list("vehicleId");
        List<String> drivers = call.list("driverId");
        for (int i = 0; i < drivers.size(); i++) {
            ObjectNode d = own(call, "driver", drivers.get(i));
            if (d == null) {
                continue;
            }
            ObjectNode son = sons.addObject();
            son.put("id", d.path("id").asText());
            son.put("driverId", d.path("id").asText());
            son.put("driverName", d.path("userName").asText(""));
            son.put("driverPhone", d.path("phone").asText(""));
            ObjectNode v = i < vehicles.size() ? own(call, "vehicle", vehicles.get(i)) : null;
            if (v != null) {
                son.put("vehicleId", v.path("id").asText());
                son.put("plateNo", v.path("plateNo").asText(""));
            }
            son.put("taskStatus", t.path("taskStatus").asInt());
        }
    }

    /** The task with its goods records and their counts. */
    private static ObjectNode withGoods(Call call, ObjectNode t) {
        ObjectNode a = t.deepCopy();
        List<ObjectNode> goods = call.server.store.where("goods", r -> t.path("id").asText().equals(r.path("taskId").asText()));
        a.set("goods", Store.array(goods));
        long picked = goods.stream().filter(g -> g.path("goodsStatus").asInt() >= 16).count();
        a.put("pickedCount", picked);
        a.put("notPickedCount", goods.size() - picked);
        return a;
    }

    private static boolean inDays(Call call, String start, String end) {
        String from = call.str("fromDate");
        String to = call.str("toDate");
        return (to == null || start.isEmpty() || start.compareTo(to) <= 0)
                && (from == null || end.isEmpty() || end.compareTo(from) >= 0);
    }

    private static BigDecimal number(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    private static String share(BigDecimal weight, BigDecimal part, BigDecimal total) {
        return total.signum() == 0 ? "0" : weight.multiply(part).divide(total, 2, java.math.RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    private static void copy(ObjectNode from, ObjectNode to, String... fields) {
        for (String f : fields) {
            if (from.hasNonNull(f)) {
                to.set(f, from.get(f));
            }
        }
    }

    private static boolean contains(ObjectNode r, String field, String keyword) {
        return r.path(field).asText("").toLowerCase(Locale.ROOT).contains(keyword);
    }

    private static List<ObjectNode> company(Call call, String table, Predicate<ObjectNode> test) {
        String companyId = call.companyId();
        return call.server.store.where(table, r -> companyId.equals(r.path("companyId").asText()) && test.test(r));
    }

    private static ObjectNode own(Call call, String table, String id) {
        ObjectNode r = id == null ? null : call.server.store.get(table, id);
        return r != null && call.companyId().equals(r.path("companyId").asText()) ? r : null;
    }
}
