/*
 * Part of the server stand-in (see StandInServer): the older screens' office methods (Event URLs: approval, message,
 * question, remind, expense, expenseType, report). The fence map's methods are FenceModule's and MapModule's,
 * approval.getApproval and scheduling.getSchedulingFromId SchedulingModule's, history.listHistory LegacyModule's.
 * Tables: "approval" (OpenApproval, as SchedulingModule keeps it: one step a row; approvalStatus 1 waiting, 2 being
 * approved, 4 approved, 8 rejected), "message" (msgType, title, content, hasRead 1 unread 2 read, gmtCreated),
 * "question" (the guide: title, content, image; a row without companyId is everyone's), "remind" (content, nextDate,
 * period in days, plateNo, needSms 1 yes 2 no, remark), "remindType" (name; a row without companyId is everyone's),
 * "expense" (one bill as ReportModule keeps it, plus payTo, settleId, contactsId, contactsName, travel, content,
 * picture, remark, createName, gmtCreated; the older screens read its settlement as isSettled: 1 open, 2 settled),
 * "expenseType" (OpenExpense), "position" and "vehicle" as MapModule keeps them (the travel report).
 * Company records carry companyId.
 */
package server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public class LegacyOfficeModule {

    static final int BAD_REQUEST = 101;
    static final int NOT_FOUND = 104;

    /** Approval step states. */
    private static final int WAITING = 1;
    private static final int APPROVING = 2;
    private static final int APPROVED = 4;
    private static final int REJECTED = 8;

    private static final int UNREAD = 1;
    private static final int READ = 2;

    /** A bill's settlement: 1 open, 2 settled (ReportModule.SETTLED). */
    private static final int OPEN = 1;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StandInServer s) {
        // the approval steps in the asked states (a bit set), a page of them
        s.on("approval.listApproval", call -> {
            int status = call.integer("approvalStatus", 0);
            List<ObjectNode> rows = company(call, "approval", r -> status == 0 || (r.path("approvalStatus").asInt() & status) != 0);
            return Store.array(Store.page(rows, call.integer("offset", 0), call.integer("length", 0)));
        });

        s.on("approval.approve", call -> decide(call, APPROVED));
        s.on("approval.veto", call -> decide(call, REJECTED));

        // hasRead is a bit set of the states asked for (3: all), newest first
        s.on("message.listMessage", call -> {
            int hasRead = call.integer("hasRead", UNREAD | READ);
            List<ObjectNode> rows = company(call, "message", r -> (r.path("hasRead").asInt(UNREAD) & hasRead) != 0);
            rows.sort(Comparator.comparing((ObjectNode r) -> r.path("gmtCreated").asText("")).reversed());
            return Store.array(Store.page(rows, call.integer("offset", 0), call.integer("length", 0)));
        });

        s.on("message.getMessageFromId", call -> {
            ObjectNode message = own(call, "message", call.str("id"));
            return message == null ? Answer.fail(NOT_FOUND, "消息不存在") : message;
        });

        s.on("message.readMessages", call -> {
            for (ObjectNode message : owned(call, "message", call.list("ids"))) {
                message.put("hasRead", READ);
            }
            return null;
        });

        s.on("message.removeMessages", call -> {
            List<ObjectNode> messages = owned(call, "message", call.list("ids"));
            if (messages.isEmpty()) {
                return Answer.fail(NOT_FOUND, "消息不存在");
            }
            call.server.store.remove("message", ids(messages));
            return null;
        });

        s.on("question.listQuestion", call -> Store.array(Store.page(shared(call, "question"),
                call.integer("offset", 0), call.integer("length", 0))));

        s.on("question.getQuestionFromId", call -> {
            String id = call.str("id", "");
            ObjectNode question = shared(call, "question").stream()
                    .filter(r -> r.path("id").asText().equals(id)).findFirst().orElse(null);
            return question == null ? Answer.fail(NOT_FOUND, "问题不存在") : question;
        });

        // the reminders due in fromDate..toDate whose content or plate holds the keyword, soonest first
        s.on("remind.listRemind", call -> {
            String from = call.str("fromDate", "");
            String to = call.str("toDate", "9999-12-31");
            String keyword = call.str("keyword", "").toLowerCase(Locale.ROOT);
            List<ObjectNode> rows = company(call, "remind", r -> {
                String day = r.path("nextDate").asText("");
                return day.compareTo(from) >= 0 && day.compareTo(to) <= 0
                        && (keyword.isEmpty() || contains(r, "content", keyword) || contains(r, "plateNo", keyword));
            });
            rows.sort(Comparator.comparing(r -> r.path("nextDate").asText("")));
            return Store.array(Store.page(rows, call.integer("offset", 0), call.integer("length", 0)));
        });

        s.on("remind.addRemind", call -> {
            Answer bad = checkRemind(call);
            if (bad != null) {
                return bad;
            }
            ObjectNode remind = StandInServer.JSON.createObjectNode();
            remind.put("companyId", call.companyId());
            fillRemind(call, remind);
            remind.put("gmtCreated", now());
            call.server.store.add("remind", remind);
            return null;
        });

        s.on("remind.getRemindFromId", call -> {
            ObjectNode remind = own(call, "remind", call.str("id"));
            return remind == null ? Answer.fail(NOT_FOUND, "提醒事项不存在") : remind;
        });

        s.on("remind.updateRemind", call -> {
            ObjectNode remind = own(call, "remind", call.str("id"));
            if (remind == null) {
                return Answer.fail(NOT_FOUND, "提醒事项不存在");
            }
            Answer bad = checkRemind(call);
            if (bad != null) {
                return bad;
            }
            fillRemind(call, remind);
            return null;
        });

        s.on("remind.removeReminds", call -> {
            List<ObjectNode> reminds = owned(call, "remind", call.list("ids"));
            if (reminds.isEmpty()) {
                return Answer.fail(NOT_FOUND, "提醒事项不存在");
            }
            call.server.store.remove("remind", ids(reminds));
            return null;
        });

        // done: a repeating reminder moves on by its period, a one-off one goes
        s.on("remind.done", call -> {
            List<ObjectNode> reminds = owned(call, "remind", call.list("ids"));
            if (reminds.isEmpty()) {
                return Answer.fail(NOT_FOUND, "提醒事项不存在");
            }
            List<String> gone = new ArrayList<>();
            for (ObjectNode remind : reminds) {
                int period = remind.path("period").asInt(0);
                LocalDate next = date(remind.path("nextDate").asText(""));
                if (period > 0 && next != null) {
                    remind.put("nextDate", next.plusDays(period).toString());
                } else {
                    gone.add(remind.path("id").asText());
                }
            }
            call.server.store.remove("remind", gone);
            return null;
        });

        s.on("remind.listRemindType", call -> Store.array(Store.page(shared(call, "remindType"),
                call.integer("offset", 0), call.integer("length", 0))));

        // bills of fromDate..toDate by keyword, inOut (bits: 4 income, 8 outlay) and isSettled (bits: 1 open, 2 settled)
        s.on("expense.listExpense", call -> {
            String from = call.str("fromDate", "");
            String to = call.str("toDate", "9999-12-31");
            String keyword = call.str("keyword", "").toLowerCase(Locale.ROOT);
            int inOut = call.integer("inOut", 0);
            int isSettled = call.integer("isSettled", 0);
            List<ObjectNode> rows = company(call, "expense", r -> {
                String day = r.path("date").asText("");
                return day.compareTo(from) >= 0 && day.compareTo(to) <= 0
                        && (inOut == 0 || (r.path("inOut").asInt() & inOut) != 0)
                        && (isSettled == 0 || (settled(r) & isSettled) != 0)
                        && (keyword.isEmpty() || contains(r, "typeName", keyword) || contains(r, "content", keyword)
                        || contains(r, "plateNo", keyword) || contains(r, "remark", keyword));
            });
            rows.sort(Comparator.comparing((ObjectNode r) -> r.path("date").asText("")).reversed());
            ArrayNode out = StandInServer.JSON.createArrayNode();
            for (ObjectNode r : Store.page(rows, call.integer("offset", 0), call.integer("length", 0))) {
                out.add(bill(r));
            }
            return out;
        });

        s.on("expense.getExpenseFromId", call -> {
            ObjectNode expense = own(call, "expense", call.str("id"));
            return expense == null ? Answer.fail(NOT_FOUND, "账单不存在") : bill(expense);
        });

        s.on("expense.addExpense", call -> {
            ObjectNode expense = StandInServer.JSON.createObjectNode();
            expense.put("companyId", call.companyId());
            expense.put("settlement", OPEN);
            expense.put("createName", call.user.path("nickname").asText(""));
            expense.put("gmtCreated", now());
            Answer bad = fillExpense(call, expense);
            if (bad != null) {
                return bad;
            }
            call.server.store.add("expense", expense);
            return null;
        });

        s.on("expense.updateExpense", call -> {
            ObjectNode expense = own(call, "expense", call.str("id"));
            if (expense == null) {
                return Answer.fail(NOT_FOUND, "账单不存在");
            }
            return fillExpense(call, expense);
        });

        s.on("expense.updateExpenseSettlement", call -> {
            List<ObjectNode> bills = owned(call, "expense", call.list("ids"));
            if (bills.isEmpty()) {
                return Answer.fail(NOT_FOUND, "账单不存在");
            }
            for (ObjectNode bill : bills) {
                bill.put("settlement", call.integer("isSettled", ReportModule.SETTLED));
            }
            return null;
        });

        s.on("expense.removeExpenses", call -> {
            List<ObjectNode> bills = owned(call, "expense", call.list("ids"));
            if (bills.isEmpty()) {
                return Answer.fail(NOT_FOUND, "账单不存在");
            }
            call.server.store.remove("expense", ids(bills));
            return null;
        });

        s.on("expenseType.listExpenseType", call -> Store.array(Store.page(company(call, "expenseType", r -> true),
                call.integer("offset", 0), call.integer("length", 0))));

        s.on("expenseType.addExpenseType", call -> {
            if (!call.has("typeName")) {
                return Answer.fail(BAD_REQUEST, "请输入类型名称");
            }
            String name = call.str("typeName");
            if (!company(call, "expenseType", r -> name.equals(r.path("typeName").asText())).isEmpty()) {
                return Answer.fail(BAD_REQUEST, "该类型已存在");
            }
            ObjectNode type = StandInServer.JSON.createObjectNode();
            type.put("companyId", call.companyId());
            type.put("typeName", name);
            type.put("inOut", call.integer("inOut", ReportModule.INCOME));
            type.put("remark", call.str("remark", ""));
            call.server.store.add("expenseType", type);
            return null;
        });

        // per day (reportType 1), driver (2) or vehicle (3): the distance driven between the fixes of fromDate..toDate
        // (metres), the time driven (seconds, the gaps after a fix with speed), the average and top speeds; totals last
        s.on("report.getTravelReport", call -> {
            String type = call.str("reportType", "1");
            String from = call.str("fromDate", "");
            String to = call.str("toDate", "9999-12-31");
            Map<String, List<double[]>> groups = new LinkedHashMap<>();
            List<double[]> all = new ArrayList<>();
            for (ObjectNode vehicle : company(call, "vehicle", r -> !r.path("imei").asText("").isEmpty())) {
                String imei = vehicle.path("imei").asText();
                Map<String, List<ObjectNode>> days = new LinkedHashMap<>();
                List<ObjectNode> fixes = call.server.store.where("position", r -> imei.equals(r.path("imei").asText()));
                fixes.sort(Comparator.comparing(r -> r.path("time").asText("")));
                for (ObjectNode fix : fixes) {
                    String day = day(fix.path("time").asText(""));
                    if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                        days.computeIfAbsent(day, k -> new ArrayList<>()).add(fix);
                    }
                }
                for (Map.Entry<String, List<ObjectNode>> e : days.entrySet()) {
                    double[] travel = travel(e.getValue());
                    String key = switch (type) {
                        case "2" -> vehicle.path("driverName").asText("");
                        case "3" -> vehicle.path("plateNo").asText("");
                        default -> e.getKey();
                    };
                    groups.computeIfAbsent(key, k -> new ArrayList<>()).add(travel);
                    all.add(travel);
                }
            }
            ArrayNode data = StandInServer.JSON.createArrayNode();
            if (all.isEmpty()) {
                return data;
            }
            List<String> keys = new ArrayList<>(groups.keySet());
            if ("1".equals(type)) {
                keys.sort(Comparator.naturalOrder());
            }
            for (String key : keys) {
                data.add(travelRow(key, groups.get(key)));
            }
            data.add(travelRow("合计", all));
            return data;
        });
    }

    /** The step of typeId and type that waits for a decision takes it; a rejection ends the rest too. */
    private static Object decide(Call call, int decision) {
        String typeId = call.str("typeId", "");
        int type = call.integer("type", 0);
        List<ObjectNode> steps = company(call, "approval", r -> typeId.equals(r.path("typeId").asText())
                && r.path("type").asInt() == type);
        ObjectNode step = steps.stream().filter(r -> r.path("approvalStatus").asInt() == APPROVING).findFirst()
                .orElse(steps.stream().filter(r -> r.path("approvalStatus").asInt() == WAITING).findFirst().orElse(null));
        if (step == null) {
            return Answer.fail(NOT_FOUND, "没有待审批的记录");
        }
        step.put("approvalStatus", decision);
        step.put("managerName", call.user.path("nickname").asText(""));
        step.put("remark", call.str("remark", ""));
        step.put("gmtModified", now());
        for (ObjectNode r : steps) {
            if (r.path("approvalStatus").asInt() == WAITING) {
                if (decision == REJECTED) {
                    r.put("approvalStatus", REJECTED);
                } else {
                    r.put("approvalStatus", APPROVING);
                    break;
                }
            }
        }
        return null;
    }

    private static Answer checkRemind(Call call) {
        if (!call.has("content")) {
            return Answer.fail(BAD_REQUEST, "请输入提醒内容");
        }
        if (date(call.str("nextDate", "")) == null) {
            return Answer.fail(BAD_REQUEST, "请选择提醒日期");
        }
        return null;
    }

    private static void fillRemind(Call call, ObjectNode remind) {
        remind.put("content", call.str("content"));
        remind.put("nextDate", date(call.str("nextDate")).toString());
        remind.put("period", call.str("period", ""));
        remind.put("plateNo", call.str("plateNo", ""));
        remind.put("needSms", call.integer("needSms", 2));
        remind.put("remark", call.str("remark", ""));
    }

    /** The bill's fields from the call; its type, vehicle, driver and contact are looked up for their names. */
    private static Answer fillExpense(Call call, ObjectNode expense) {
        ObjectNode type = own(call, "expenseType", call.str("typeId"));
        if (type == null) {
            return Answer.fail(BAD_REQUEST, "请选择收支类型");
        }
        if (call.number("amount", -1) < 0) {
            return Answer.fail(BAD_REQUEST, "请输入金额");
        }
        if (date(call.str("date", "")) == null) {
            return Answer.fail(BAD_REQUEST, "请选择日期");
        }
        ObjectNode vehicle = own(call, "vehicle", call.str("vehicleId"));
        ObjectNode driver = own(call, "driver", call.str("driverId"));
        ObjectNode contacts = own(call, "contacts", call.str("contactsId"));
        expense.put("typeId", type.path("id").asText());
        expense.put("typeName", type.path("typeName").asText(""));
        expense.put("inOut", type.path("inOut").asInt());
        expense.put("payTo", call.integer("payTo", 0));
        expense.put("settleId", call.str("settleId", ""));
        expense.put("vehicleId", vehicle == null ? "" : vehicle.path("id").asText());
        expense.put("plateNo", vehicle == null ? "" : vehicle.path("plateNo").asText(""));
        expense.put("driverId", driver == null ? "" : driver.path("id").asText());
        expense.put("driverName", driver == null ? "" : driver.path("userName").asText(""));
        expense.put("contactsId", contacts == null ? "" : contacts.path("id").asText());
        expense.put("contactsName", contacts == null ? "" : contacts.path("userName").asText(""));
        expense.put("travel", call.str("travel", ""));
        expense.put("amount", call.str("amount"));
        expense.put("content", call.str("content", ""));
        expense.put("picture", call.str("picture", ""));
        expense.put("date", date(call.str("date")).toString());
        expense.put("remark", call.str("remark", ""));
        return null;
    }

    /** A bill as the older screens read it: its settlement as isSettled. */
    private static ObjectNode bill(ObjectNode expense) {
        ObjectNode out = expense.deepCopy();
        out.put("isSettled", settled(expense));
        return out;
    }

    private static int settled(ObjectNode expense) {
        return expense.path("settlement").asInt(OPEN) == ReportModule.SETTLED ? ReportModule.SETTLED : OPEN;
    }

    /** One vehicle's day: {metres, seconds driven, top speed}. */
    private static double[] travel(List<ObjectNode> fixes) {
        double metres = 0, seconds = 0, top = 0;
        for (int i = 0; i < fixes.size(); i++) {
            ObjectNode fix = fixes.get(i);
            top = Math.max(top, fix.path("speed").asDouble());
            if (i > 0) {
                ObjectNode prev = fixes.get(i - 1);
                metres += MapModule.distance(prev.path("lat").asDouble(), prev.path("lng").asDouble(),
                        fix.path("lat").asDouble(), fix.path("lng").asDouble());
                if (prev.path("speed").asDouble() > 0) {
                    seconds += Duration.between(time(prev), time(fix)).getSeconds();
                }
            }
        }
        return new double[]{metres, seconds, top};
    }

    private static ObjectNode travelRow(String name, List<double[]> travels) {
        double metres = 0, seconds = 0, top = 0;
        for (double[] t : travels) {
            metres += t[0];
            seconds += t[1];
            top = Math.max(top, t[2]);
        }
        ObjectNode row = StandInServer.JSON.createObjectNode();
        row.put("name", name);
        row.put("mileage", Math.round(metres));
        row.put("travelTime", Math.round(seconds));
        row.put("avgSpeed", String.format("%.1f", seconds > 0 ? metres / seconds * 3.6 : 0));
        row.put("maxSpeed", String.format("%.1f", top));
        return row;
    }

    private static List<ObjectNode> company(Call call, String table, Predicate<ObjectNode> test) {
        return call.server.store.where(table, r -> r.path("companyId").asText().equals(call.companyId()) && test.test(r));
    }

    /** Rows that are everyone's (no companyId) or the caller's company's. */
    private static List<ObjectNode> shared(Call call, String table) {
        return call.server.store.where(table, r -> !r.hasNonNull("companyId")
                || r.path("companyId").asText().equals(call.companyId()));
    }

    private static ObjectNode own(Call call, String table, String id) {
        ObjectNode r = call.server.store.get(table, id);
        return r != null && r.path("companyId").asText().equals(call.companyId()) ? r : null;
    }

    private static List<ObjectNode> owned(Call call, String table, List<String> ids) {
        List<ObjectNode> out = new ArrayList<>();
        for (String id : ids) {
            ObjectNode r = own(call, table, id);
            if (r != null) {
                out.add(r);
            }
        }
        return out;
    }

    private static List<String> ids(List<ObjectNode> rows) {
        List<String> out = new ArrayList<>();
        for (ObjectNode r : rows) {
            out.add(r.path("id").asText());
        }
        return out;
    }

    private static boolean contains(ObjectNode r, String field, String keyword) {
        return r.path(field).asText("").toLowerCase(Locale.ROOT).contains(keyword);
    }

    private static String day(String time) {
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /** A "yyyy-M-d" day, or null. */
    private static LocalDate date(String text) {
        String[] p = text.trim().split("-");
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static LocalDateTime time(ObjectNode fix) {
        return LocalDateTime.parse(fix.path("time").asText(), TIME);
    }

    private static String now() {
        return LocalDateTime.now(StandInServer.ZONE).format(TIME);
    }
}
