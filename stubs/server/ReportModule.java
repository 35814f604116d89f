/*
 * Part of the server stand-in (see StandInServer): reports (scheduling, expense, violation) and expense types.
 * Tables: "scheduling" (OpenScheduling, as SchedulingModule keeps it; startDate places a task in a period),
 * "expense" (one bill: typeId, typeName, inOut 4 income or 8 outlay, amount, date, settlement 2 settled, vehicleId,
 * plateNo, driverId, driverName, customerName), "expenseType" (OpenExpense: typeName, inOut, remark) and "violation"
 * (OpenViolation plus vehicleId and plateNo; time "yyyy-MM-dd HH:mm:ss", handled "1" paid, "2" unpaid).
 * Company records carry companyId.
 *
 * Every report is computed from the rows of the asked period (fromDate..toDate, both days included): one row per
 * group, then a totals row last; a period without rows answers an empty list.
 */
package server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class ReportModule {

    static final int NOT_FOUND = 104;

    /** Scheduling status bits (see SchedulingModule). */
    private static final int UNASSIGNED = 1;
    private static final int ASSIGNED = 2;
    private static final int COMPLETED = 64;

    static final int INCOME = 4;
    static final int SETTLED = 2;
    /** The handled filter value for every violation. */
    private static final String ALL_HANDLED = "3";

    static void register(StandInServer s) {
        s.on("report.getSchedulingReport", call -> {
            List<ObjectNode> tasks = inPeriod(call, "scheduling", "startDate");
            String type = call.str("reportType", "1");
            Map<String, List<ObjectNode>> groups = group(tasks, schedulingKey(type));
            ArrayNode data = StandInServer.JSON.createArrayNode();
            if (tasks.isEmpty()) {
                return data;
            }
            for (Map.Entry<String, List<ObjectNode>> e : groups.entrySet()) {
                data.add(schedulingRow(e.getKey(), e.getValue()));
            }
            data.add(schedulingRow("合计", tasks));
            return data;
        });

        s.on("report.getExpenseReport", call -> {
            List<ObjectNode> bills = inPeriod(call, "expense", "date");
            String type = call.str("reportType", "1");
            ArrayNode data = StandInServer.JSON.createArrayNode();
            if (bills.isEmpty()) {
                return data;
            }
            if ("6".equals(type)) {
                // the synthesised report: per vehicle, the sum of each expense type, the profit last
                Set<String> types = new LinkedHashSet<>();
                for (ObjectNode b : bills) {
                    types.add(b.path("typeName").asText(""));
                }
                for (Map.Entry<String, List<ObjectNode>> e : group(bills, b -> b.path("plateNo").asText("")).entrySet()) {
                    data.add(synthesizeRow(e.getKey(), e.getValue(), types));
                }
                data.add(synthesizeRow("合计", bills, types));
                return data;
            }
            for (Map.Entry<String, List<ObjectNode>> e : group(bills, expenseKey(type)).entrySet()) {
                data.add(expenseRow(e.getKey(), e.getValue()));
            }
            data.add(expenseRow("合计", bills));
            return data;
        });

        s.on("violation.groupByVehicle", call -> {
            List<ObjectNode> rows = violations(call);
            ArrayNode data = StandInServer.JSON.createArrayNode();
            if (rows.isEmpty()) {
                return data;
            }
            for (Map.Entry<String, List<ObjectNode>> e : group(rows, v -> v.path("vehicleId").asText("")).entrySet()) {
                ObjectNode row = violationRow(e.getValue());
                row.put("vehicleId", e.getKey());
                row.put("plateNo", e.getValue().get(0).path("plateNo").asText(""));
                data.add(row);
            }
            data.add(violationRow(rows));
            return data;
        });

        s.on("violation.listViolation", call -> {
            String vehicleId = call.str("vehicleId");
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode v : violations(call)) {
                if (vehicleId == null || vehicleId.equals(v.path("vehicleId").asText())) {
                    rows.add(v);
                }
            }
            return Store.array(rows);
        });

        s.on("expenseType.getExpenseTypeFromId", call -> {
            ObjectNode type = call.server.store.get("expenseType", call.str("id"));
            if (type == null || !mine(call, type)) {
                return Answer.fail(NOT_FOUND, "收支类型不存在");
            }
            return type;
        });

        s.on("expenseType.removeExpenseTypes", call -> {
            List<String> ids = new ArrayList<>();
            for (String id : call.list("ids")) {
                ObjectNode type = call.server.store.get("expenseType", id);
                if (type != null && mine(call, type)) {
                    ids.add(id);
                }
            }
            if (ids.isEmpty()) {
                return Answer.fail(NOT_FOUND, "收支类型不存在");
            }
            call.server.store.remove("expenseType", ids);
            return null;
        });
    }

    private static Function<ObjectNode, String> schedulingKey(String type) {
        return switch (type) {
            case "2", "5" -> t -> t.path("driverName").asText("");
            case "3", "6" -> t -> t.path("plateNo").asText("");
            case "4" -> t -> t.path("customerName").asText("");
            default -> t -> t.path("startDate").asText("");
        };
    }

    private static ObjectNode schedulingRow(String name, List<ObjectNode> tasks) {
        int noDriver = 0;
        int noNotice = 0;
        int executed = 0;
        for (ObjectNode t : tasks) {
            int status = t.path("schedulingStatus").asInt();
            if (status == UNASSIGNED) {
                noDriver++;
            } else if (status == ASSIGNED) {
                noNotice++;
            }
            if ((status & COMPLETED) != 0) {
                executed++;
            }
        }
        ObjectNode row = StandInServer.JSON.createObjectNode();
        row.put("name", name);
        row.put("total", String.valueOf(tasks.size()));
        row.put("noDriver", String.valueOf(noDriver));
        row.put("noNotice", String.valueOf(noNotice));
        row.put("executed", String.valueOf(executed));
        row.put("unExecuted", String.valueOf(tasks.size() - executed));
        return row;
    }

    private static Function<ObjectNode, String> expenseKey(String type) {
        return switch (type) {
            case "2" -> b -> b.path("driverName").asText("");
            case "3" -> b -> b.path("plateNo").asText("");
            case "4" -> b -> b.path("customerName").asText("");
            case "5" -> b -> b.path("typeName").asText("");
            default -> b -> day(b.path("date").asText(""));
        };
    }

    private static ObjectNode expenseRow(String name, List<ObjectNode> bills) {
        double receivable = 0, payable = 0, received = 0, paid = 0;
        for (ObjectNode b : bills) {
            double amount = b.path("amount").asDouble();
            boolean settled = b.path("settlement").asInt() == SETTLED;
            if (b.path("inOut").asInt() == INCOME) {
                receivable += amount;
                received += settled ? amount : 0;
            } else {
                payable += amount;
                paid += settled ? amount : 0;
            }
        }
        ObjectNode row = StandInServer.JSON.createObjectNode();
        row.put("name", name);
        row.put("receivable", money(receivable));
        row.put("payable", money(payable));
        row.put("received", money(received));
        row.put("paid", money(paid));
        row.put("uncollected", money(receivable - received));
        row.put("unpaid", money(payable - paid));
        row.put("profit", money(receivable - payable));
        return row;
    }

    private static ObjectNode synthesizeRow(String name, List<ObjectNode> bills, Set<String> types) {
        ArrayNode typeNames = StandInServer.JSON.createArrayNode();
        ArrayNode amounts = StandInServer.JSON.createArrayNode();
        double profit = 0;
        for (String type : types) {
            double sum = 0;
            for (ObjectNode b : bills) {
                if (type.equals(b.path("typeName").asText(""))) {
                    sum += b.path("amount").asDouble();
                }
            }
            typeNames.add(type);
            amounts.add(money(sum));
        }
        for (ObjectNode b : bills) {
            double amount = b.path("amount").asDouble();
            profit += b.path("inOut").asInt() == INCOME ? amount : -amount;
        }
        typeNames.add("利润");
        amounts.add(money(profit));
        ObjectNode row = StandInServer.JSON.createObjectNode();
        row.put("name", name);
        row.set("expenseTypes", typeNames);
        row.set("expenseAmounts", amounts);
        return row;
    }

    private static List<ObjectNode> violations(Call call) {
        String handled = call.str("handled", ALL_HANDLED);
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode v : inPeriod(call, "violation", "time")) {
            if (ALL_HANDLED.equals(handled) || handled.equals(v.path("handled").asText())) {
                out.add(v);
            }
        }
        return out;
    }

    private static ObjectNode violationRow(List<ObjectNode> rows) {
        int fen = 0;
        double sum = 0;
        int handled = 0;
        for (ObjectNode v : rows) {
            fen += v.path("fen").asInt();
            sum += v.path("money").asDouble();
            if ("1".equals(v.path("handled").asText())) {
                handled++;
            }
        }
        ObjectNode row = StandInServer.JSON.createObjectNode();
        row.put("total", String.valueOf(rows.size()));
        row.put("sumFen", String.valueOf(fen));
        row.put("sumMoney", money(sum));
        row.put("handled", String.valueOf(handled));
        row.put("notHandled", String.valueOf(rows.size() - handled));
        return row;
    }

    /** The company's rows whose day (the field's first ten characters) lies in fromDate..toDate. */
    private static List<ObjectNode> inPeriod(Call call, String table, String field) {
        LocalDate from = date(call.str("fromDate"));
        LocalDate to = date(call.str("toDate"));
        return call.server.store.where(table, r -> {
            if (!mine(call, r)) {
                return false;
            }
            LocalDate d = date(day(r.path(field).asText("")));
            return d != null && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
        });
    }

    private static Map<String, List<ObjectNode>> group(List<ObjectNode> rows, Function<ObjectNode, String> key) {
        Map<String, List<ObjectNode>> groups = new LinkedHashMap<>();
        for (ObjectNode r : rows) {
            groups.computeIfAbsent(key.apply(r), k -> new ArrayList<>()).add(r);
        }
        return groups;
    }

    private static String day(String time) {
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /** A "yyyy-M-d" day (the app pads months but not always days), or null. */
    private static LocalDate date(String text) {
        if (text == null) {
            return null;
        }
        String[] p = text.trim().split("-");
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static boolean mine(Call call, ObjectNode r) {
        return r.path("companyId").asText().equals(call.companyId());
    }
}
