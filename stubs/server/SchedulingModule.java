/*
 * Part of the server stand-in (see StandInServer): the scheduling board, task detail, assignment, closing and approvals.
 * Tables: "scheduling" (OpenScheduling: sons are the assigned drivers and vehicles, openExtend the custom fields,
 * routeDetail the stored route), "orderType" and "schAssignType" (OpenOrderType), "workTime" (OpenWorkTime),
 * "heads" (OpenHeads plus tableName: the board's custom columns), "approval" (OpenApproval; typeId is the close
 * draft it belongs to), "closeDraft" (a CloseSchedulingReq waiting for approval), "workflowUser" (OpenWorkflowUser
 * plus workflowType and orderTypeId, empty for every order type: the company's approval flows), "share" (OpenShare),
 * and "driver", "vehicle", "user", "file" read or written as VehicleModule and AccountModule keep them.
 * Company records carry companyId.
 *
 * Scheduling status bits: 0 waiting for approval, 1 unassigned, 2 assigned, 4 drivers notified, 8 accepted,
 * 16 started, 32 customer notified, 64 completed. isGrab: 1 open for grabbing, 4 grabbing, 8 grabbed.
 * The stand-in has no vehicle tracks, traffic or fee rules: a route is the straight line through its stops, driven
 * at ROUTE_SPEED, and a fee computation gives back the fees the task holds.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.function.Predicate;

public class SchedulingModule {

    static final int BAD_REQUEST = 101;
    static final int NOT_FOUND = 104;

    static final int UNASSIGNED = 1;
    static final int ASSIGNED = 2;
    static final int COMPLETED = 64;
    static final int ALL_STATUS = 127;

    static final int GRAB_OPEN = 1;
    static final int GRABBING = 4;
    static final int GRABBED = 8;

    /** An approval step's status: 1 waiting for its turn, 2 to be approved now (ApprovalStepRenderer). */
    static final int STEP_WAITING = 1;
    static final int STEP_CURRENT = 2;

    /** The stand-in's driving speed, km/h. */
    static final double ROUTE_SPEED = 40;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** What scheduling.closeScheduling writes back onto the task (CloseSchedulingReq), and under which name. */
    private static final String[][] CLOSE_FIELDS = {{"startName", "startStop"}, {"endName", "endStop"},
            {"startDate", "startDate"}, {"startTime", "startTime"}, {"endDate", "endDate"}, {"endTime", "endTime"},
            {"actualStart", "actualStart"}, {"actualEnd", "actualEnd"}, {"minute", "minute"}, {"mileage", "mileage"},
            {"jobFee", "jobFee"}, {"driverFee", "driverFee"}, {"driverMessage", "driverMessage"}, {"remark", "remark"},
            {"settlementName", "settlementName"}, {"settleId", "settleId"}};

    static void register(StandInServer s) {
        // ---- the board
        s.on("scheduling.listScheduling", call -> {
            List<ObjectNode> rows = tasks(call);
            sortTasks(rows, call.str("sortKey"), call.str("sortType"));
            ObjectNode page = StandInServer.JSON.createObjectNode();
            page.set("items", taskAnswers(Store.page(rows, call.integer("offset", 0), call.integer("length", 0))));
            page.put("total", rows.size());
            page.put("totalSch", rows.size());
            page.set("heads", heads(call));
            return page;
        });

        // drivers with their tasks of each day; a first row without id holds the tasks that have no driver
        s.on("scheduling.listSchedulingByDriver", call -> {
            List<ObjectNode> tasks = tasks(call);
            String keyword = call.str("keyword", "").toLowerCase(Locale.ROOT);
            List<ObjectNode> rows = new ArrayList<>();
            List<ObjectNode> unassigned = tasks.stream().filter(t -> driverIds(t).isEmpty()).toList();
            if (!unassigned.isEmpty()) {
                ObjectNode row = StandInServer.JSON.createObjectNode();
                row.set("schedulings", byDate(call, unassigned));
                rows.add(row);
            }
            for (ObjectNode driver : company(call, "driver", r -> keyword.isEmpty()
                    || contains(r, "userName", keyword) || contains(r, "phone", keyword))) {
                String id = driver.path("id").asText();
                ObjectNode row = StandInServer.JSON.createObjectNode();
                row.put("id", id);
                row.put("driverName", driver.path("userName").asText(""));
                row.put("driverPhone", driver.path("phone").asText(""));
                copy(driver, row, "vehicleId", "plateNo", "vehicleName", "vehicleModel", "isOnLeave");
                row.set("schedulings", byDate(call, tasks.stream().filter(t -> driverIds(t).contains(id)).toList()));
                rows.add(row);
            }
            ObjectNode page = StandInServer.JSON.createObjectNode();
            page.set("items", Store.array(Store.page(rows, call.integer("offset", 0), call.integer("length", 0))));
            page.put("total", rows.size());
            page.put("totalSch", tasks.size());
            return page;
        });

        // vehicles with their tasks of each day, the fleet's counts and each day's counts (own: vehicleType 1,
        // external: vehicleType 2); a first row without id holds the tasks that have no vehicle
        s.on("scheduling.listSchedulingByVehicle", call -> {
            List<ObjectNode> tasks = tasks(call);
            String model = call.str("vehicleModel");
            List<ObjectNode> vehicles = company(call, "vehicle", r -> model == null
                    || model.equals(r.path("vehicleModel").asText()));
            List<ObjectNode> rows = new ArrayList<>();
            List<ObjectNode> unassigned = tasks.stream().filter(t -> vehicleIds(t).isEmpty()).toList();
            if (!unassigned.isEmpty()) {
                ObjectNode row = StandInServer.JSON.createObjectNode();
                row.set("schedulings", byDate(call, unassigned));
                rows.add(row);
            }
            for (ObjectNode vehicle : vehicles) {
                String id = vehicle.path("id").asText();
                ObjectNode row = StandInServer.JSON.createObjectNode();
                row.put("id", id);
                copy(vehicle, row, "plateNo", "vehicleName", "vehicleModel", "driverId", "driverName", "driverPhone",
                        "isOnMaintenance");
                row.put("isRestriction", vehicle.path("isRestriction").asText("0"));
                row.set("schedulings", byDate(call, tasks.stream().filter(t -> vehicleIds(t).contains(id)).toList()));
                rows.add(row);
            }
            ObjectNode summary = StandInServer.JSON.createObjectNode();
            ObjectNode total = summary.putObject("total");
            long ext = vehicles.stream().filter(SchedulingModule::external).count();
            total.put("totalVehicle", vehicles.size());
            total.put("totalOwnVehicle", vehicles.size() - ext);
            total.put("totalExtVehicle", ext);
            for (String date : dates(call)) {
                ObjectNode day = summary.putObject(date);
                int own = 0;
                int external = 0;
                int open = 0;
                for (ObjectNode t : tasks) {
                    if (!onDate(t, date)) {
                        continue;
                    }
                    if (vehicleIds(t).isEmpty()) {
                        open++;
                    }
                    for (String v : vehicleIds(t)) {
                        ObjectNode vehicle = call.server.store.get("vehicle", v);
                        if (vehicle != null && external(vehicle)) {
                            external++;
                        } else {
                            own++;
                        }
                    }
                }
                day.put("totalOwnScheduling", own);
                day.put("totalExtScheduling", external);
                day.put("totalUnAssignScheduling", open);
            }
            ObjectNode page = StandInServer.JSON.createObjectNode();
            page.set("items", Store.array(Store.page(rows, call.integer("offset", 0), call.integer("length", 0))));
            page.put("total", rows.size());
            page.put("totalSch", tasks.size());
            page.set("summary", summary);
            return page;
        });

        s.on("orderType.listOrderType", call -> Store.array(company(call, "orderType", r -> true)));

        s.on("scheduling.listSchAssignTypes", call -> Store.array(company(call, "schAssignType", r -> true)));

        // ---- one task
        s.on("scheduling.getSchedulingFromId", call -> {
            ObjectNode task = own(call, "scheduling", call.str("id"));
            if (task == null) {
                return Answer.fail(NOT_FOUND, "排班不存在");
            }
            return taskAnswer(task);
        });

        s.on("scheduling.removeSchedulings", call -> {
            List<String> ids = ids(company(call, "scheduling", r -> call.list("ids").contains(r.path("id").asText())));
            if (ids.isEmpty()) {
                return Answer.fail(BAD_REQUEST, "请选择要删除的排班");
            }
            Store store = call.server.store;
            store.remove("scheduling", ids);
            store.remove("file", ids(store.where("file", r -> "scheduling".equals(r.path("tableName").asText())
                    && ids.contains(r.path("relatedId").asText()))));
            return null;
        });

        // notify drivers (4), notify the customer (32), complete (64): the tasks and their drivers take the status
        s.on("scheduling.updateStatus", call -> {
            int status = call.integer("schedulingStatus", 0);
            List<ObjectNode> tasks = company(call, "scheduling", r -> call.list("ids").contains(r.path("id").asText()));
            if (tasks.isEmpty() || status <= 0) {
                return Answer.fail(BAD_REQUEST, "请选择排班和状态");
            }
            for (ObjectNode task : tasks) {
                task.put("schedulingStatus", status);
                for (JsonNode son : task.path("sons")) {
                    ((ObjectNode) son).put("schedulingStatus", status);
                }
            }
            return null;
        });

        // the task is offered to the drivers for grabbing
        s.on("scheduling.setGrabing", call -> {
            ObjectNode task = own(call, "scheduling", call.str("schedulingId"));
            if (task == null) {
                return Answer.fail(NOT_FOUND, "排班不存在");
            }
            if (task.path("isGrab").asInt() != GRAB_OPEN) {
                return Answer.fail(BAD_REQUEST, "该排班不能抢单");
            }
            task.put("isGrab", GRABBING);
            return null;
        });

        // driver and vehicle ids come as two comma lists, paired by position
        s.on("scheduling.assignDriver", call -> {
            ObjectNode task = own(call, "scheduling", call.str("id"));
            if (task == null) {
                return Answer.fail(NOT_FOUND, "排班不存在");
            }
            List<String> drivers = call.list("driverId");
            List<String> vehicles = call.list("vehicleId");
            ArrayNode sons = StandInServer.JSON.createArrayNode();
            for (int i = 0; i < Math.max(drivers.size(), vehicles.size()); i++) {
                ObjectNode driver = i < drivers.size() ? own(call, "driver", drivers.get(i)) : null;
                ObjectNode vehicle = i < vehicles.size() ? own(call, "vehicle", vehicles.get(i)) : null;
                if (driver == null && vehicle == null) {
                    continue;
                }
                sons.add(son(driver, vehicle, ASSIGNED));
            }
            if (sons.isEmpty()) {
                return Answer.fail(BAD_REQUEST, "请选择司机或车辆");
            }
            task.set("sons", sons);
            if (task.path("schedulingStatus").asInt() <= ASSIGNED) {
                task.put("schedulingStatus", ASSIGNED);
            }
            if (task.path("isGrab").asInt() == GRAB_OPEN || task.path("isGrab").asInt() == GRABBING) {
                task.put("isGrab", GRABBED);
            }
            return null;
        });

        s.on("scheduling.getSharePath", call -> {
            ObjectNode task = own(call, "scheduling", call.str("schedulingId"));
            if (task == null) {
                return Answer.fail(NOT_FOUND, "排班不存在");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            ObjectNode share = StandInServer.JSON.createObjectNode();
            share.put("companyId", call.companyId());
            share.put("title", task.path("startStop").asText("") + " - " + task.path("endStop").asText(""));
            share.put("path", "pages/scheduling/share?id=" + task.path("id").asText() + "&shareToken=" + token);
            share.put("shareToken", token);
            JsonNode first = task.path("sons").path(0);
            share.put("plateNo", first.path("plateNo").asText(""));
            share.put("endTime", task.path("endDate").asText("") + " " + task.path("endTime").asText(""));
            call.server.store.add("share", share);
            return share;
        });

        // ---- availability: the company's drivers and vehicles that no unfinished task holds in the asked window
        s.on("driver.listDriverByScheduling", call -> {
            String[] window = window(call);
            String keyword = call.str("keyword", "").toLowerCase(Locale.ROOT);
            long group = Long.parseLong(call.str("groupCode", "0"));
            List<ObjectNode> busy = busy(call, window);
            List<ObjectNode> rows = new ArrayList<>();
            if (onShift(call, window)) {
                for (ObjectNode driver : company(call, "driver", r -> (keyword.isEmpty()
                        || contains(r, "userName", keyword) || contains(r, "nickname", keyword)
                        || contains(r, "phone", keyword) || contains(r, "plateNo", keyword))
                        && (group == 0 || (r.path("groupCode").asLong() & group) != 0))) {
                    String id = driver.path("id").asText();
                    if (busy.stream().anyMatch(t -> driverIds(t).contains(id))) {
                        continue;
                    }
                    ObjectNode row = driver.deepCopy();
                    row.remove("password");
                    row.put("driverName", driver.path("userName").asText(""));
                    row.put("driverPhone", driver.path("phone").asText(""));
                    row.set("schedulings", sameDays(call, window, t -> driverIds(t).contains(id)));
                    rows.add(row);
                }
            }
            ObjectNode page = StandInServer.JSON.createObjectNode();
            page.set("items", Store.array(Store.page(rows, call.integer("offset", 0), call.integer("length", 0))));
            page.put("total", rows.size());
            return page;
        });

        s.on("vehicle.listVehicleByScheduling", call -> {
            String[] window = window(call);
            String keyword = call.str("keyword", "").toLowerCase(Locale.ROOT);
            String model = call.str("vehicleModel");
            long group = Long.parseLong(call.str("groupCode", "0"));
            List<ObjectNode> busy = busy(call, window);
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode vehicle : company(call, "vehicle", r -> (keyword.isEmpty()
                    || contains(r, "plateNo", keyword) || contains(r, "vehicleName", keyword)
                    || contains(r, "driverName", keyword))
                    && (model == null || model.equals(r.path("vehicleModel").asText()))
                    && (group == 0 || (r.path("groupCode").asLong() & group) != 0))) {
                String id = vehicle.path("id").asText();
                if (busy.stream().anyMatch(t -> vehicleIds(t).contains(id))) {
                    continue;
                }
                ObjectNode row = vehicle.deepCopy();
                row.set("schedulings", sameDays(call, window, t -> vehicleIds(t).contains(id)));
                if (call.has("startLat") && call.has("startLng") && vehicle.path("lat").asDouble() != 0) {
                    row.put("distToStartLoc", String.valueOf(Math.round(metres(call.number("startLat", 0),
                            call.number("startLng", 0), vehicle.path("lat").asDouble(), vehicle.path("lng").asDouble()))));
                }
                rows.add(row);
            }
            ObjectNode page = StandInServer.JSON.createObjectNode();
            page.set("items", Store.array(Store.page(rows, call.integer("offset", 0), call.integer("length", 0))));
            page.put("total", String.valueOf(rows.size()));
            return page;
        });

        s.on("workTime.listWorkTime", call -> Store.array(company(call, "workTime", r -> true)));

        // ---- route, fees and times
        // the straight line from the origin through the waypoints ("lng,lat;lng,lat") to the destination
        s.on("monitor.calDriving", call -> {
            if (!call.has("orginLat") || !call.has("orginLng") || !call.has("destLat") || !call.has("destLng")) {
                return Answer.fail(BAD_REQUEST, "请选择起点和终点");
            }
            List<double[]> points = new ArrayList<>();
            points.add(new double[]{call.number("orginLng", 0), call.number("orginLat", 0)});
            for (String p : call.str("waypoints", "").split(";")) {
                String[] lngLat = p.split(",");
                if (lngLat.length == 2) {
                    points.add(new double[]{Double.parseDouble(lngLat[0].trim()), Double.parseDouble(lngLat[1].trim())});
                }
            }
            points.add(new double[]{call.number("destLng", 0), call.number("destLat", 0)});
            double distance = 0;
            StringBuilder polyline = new StringBuilder();
            for (int i = 0; i < points.size(); i++) {
                if (i > 0) {
                    distance += metres(points.get(i - 1)[1], points.get(i - 1)[0], points.get(i)[1], points.get(i)[0]);
                    polyline.append(";");
                }
                polyline.append(points.get(i)[0]).append(",").append(points.get(i)[1]);
            }
            ObjectNode path = StandInServer.JSON.createObjectNode();
            path.put("distance", String.valueOf(Math.round(distance)));
            path.putObject("cost").put("duration", String.valueOf(seconds(distance)));
            path.putArray("steps").addObject().putArray("tmcs").addObject().put("tmc_polyline", polyline.toString());
            ObjectNode answer = StandInServer.JSON.createObjectNode();
            answer.putObject("route").putArray("paths").add(path);
            return answer;
        });

        // no fee rules here: the answer carries the fees the task holds and the custom fields as sent
        s.on("scheduling.computeFee", call -> {
            ObjectNode task = call.has("id") ? own(call, "scheduling", call.str("id")) : null;
            ObjectNode fee = StandInServer.JSON.createObjectNode();
            if (task != null) {
                copy(task, fee, "id", "jobFee", "driverFee");
            }
            JsonNode extend = call.json("extend");
            if (extend instanceof ObjectNode) {
                fee.set("openExtend", extend);
            } else {
                fee.set("openExtend", extend(task));
            }
            return fee;
        });

        // the minutes between the actual start and end, kept on the task
        s.on("scheduling.updateSchTime", call -> {
            ObjectNode task = own(call, "scheduling", call.str("id"));
            if (task == null) {
                return Answer.fail(NOT_FOUND, "排班不存在");
            }
            LocalDateTime start = time(call.str("actualStart", task.path("actualStart").asText("")));
            LocalDateTime end = time(call.str("actualEnd", task.path("actualEnd").asText("")));
            if (start == null || end == null || end.isBefore(start)) {
                return Answer.fail(BAD_REQUEST, "请填写实际开始和结束时间");
            }
            String minute = String.valueOf(Duration.between(start, end).toMinutes());
            task.put("actualStart", call.str("actualStart", task.path("actualStart").asText("")));
            task.put("actualEnd", call.str("actualEnd", task.path("actualEnd").asText("")));
            task.put("minute", minute);
            return minute;
        });

        // the distance of the task's stops in km (the stand-in has no tracks of the range)
        s.on("scheduling.getRangeMileage", call -> {
            ObjectNode task = own(call, "scheduling", call.str("id"));
            if (task == null) {
                return Answer.fail(NOT_FOUND, "排班不存在");
            }
            return String.format(Locale.ROOT, "%.2f", routeMetres(task) / 1000);
        });

        // ---- closing
        s.on("scheduling.closeScheduling", call -> {
            ObjectNode task = own(call, "scheduling", call.str("id"));
            if (task == null) {
                return Answer.fail(NOT_FOUND, "排班不存在");
            }
            if (!task.path("closeDraftId").asText("").isEmpty()) {
                return Answer.fail(BAD_REQUEST, "该排班收车正在审批中");
            }
            close(call, task, call.params);
            return null;
        });

        // the close form waits as a draft with one approval step per approver (extend.approval)
        s.on("scheduling.applyCloseApproval", call -> {
            ObjectNode task = own(call, "scheduling", call.str("id"));
            if (task == null) {
                return Answer.fail(NOT_FOUND, "排班不存在");
            }
            if (!task.path("closeDraftId").asText("").isEmpty()) {
                return Answer.fail(BAD_REQUEST, "该排班收车正在审批中");
            }
            JsonNode extend = call.json("extend");
            JsonNode approvers = extend == null ? null : extend.path("approval");
            if (approvers == null || approvers.isEmpty()) {
                return Answer.fail(BAD_REQUEST, "请选择审批人");
            }
            Store store = call.server.store;
            ObjectNode draft = call.params.deepCopy();
            draft.remove(List.of("method", "token", "id"));
            draft.put("schedulingId", task.path("id").asText());
            draft.put("companyId", call.companyId());
            draft.put("createTime", now());
            store.add("closeDraft", draft);
            String draftId = draft.path("id").asText();
            int step = 0;
            for (JsonNode a : approvers) {
                String managerId = a.path("managerId").asText(a.path("id").asText(""));
                ObjectNode manager = own(call, "user", managerId);
                ObjectNode approval = StandInServer.JSON.createObjectNode();
                approval.put("companyId", call.companyId());
                approval.put("typeId", draftId);
                approval.put("type", a.path("type").asInt(1));
                approval.put("nickname", manager != null ? manager.path("nickname").asText("")
                        : a.path("nickname").asText(""));
                approval.put("phone", manager != null ? manager.path("phone").asText("") : a.path("phone").asText(""));
                approval.put("approvalStatus", step++ == 0 ? STEP_CURRENT : STEP_WAITING);
                approval.put("applicantName", call.user.path("nickname").asText(""));
                approval.put("applicantPhone", call.user.path("phone").asText(""));
                approval.put("date", now());
                store.add("approval", approval);
            }
            task.put("closeDraftId", draftId);
            return null;
        });

        s.on("approval.getApproval", call -> {
            String typeId = call.str("typeId", "");
            return Store.array(company(call, "approval", r -> typeId.equals(r.path("typeId").asText())));
        });

        // the company's approval flow for the kind of approval (type) and the order type (typeId)
        s.on("manager.getWorkflowUserList", call -> {
            String type = call.str("type", "");
            String orderType = call.str("typeId", "");
            List<ObjectNode> nodes = company(call, "workflowUser", r -> type.equals(r.path("workflowType").asText())
                    && (r.path("orderTypeId").asText("").isEmpty() || orderType.equals(r.path("orderTypeId").asText())));
            ArrayNode out = StandInServer.JSON.createArrayNode();
            for (ObjectNode n : nodes) {
                ObjectNode node = n.deepCopy();
                node.remove(List.of("workflowType", "orderTypeId", "companyId"));
                out.add(node);
            }
            return out;
        });

        // the company's managers as approvers
        s.on("manager.listManager", call -> {
            ArrayNode out = StandInServer.JSON.createArrayNode();
            for (ObjectNode user : company(call, "user", r -> true)) {
                ObjectNode m = out.addObject();
                m.put("id", user.path("id").asText());
                copy(user, m, "nickname", "userName", "phone");
            }
            return out;
        });
    }

    /** The close form's values become the task's; the task is completed and closed. */
    static void close(Call call, ObjectNode task, JsonNode form) {
        for (String[] f : CLOSE_FIELDS) {
            JsonNode v = form.get(f[0]);
            if (v != null && !v.isNull()) {
                task.set(f[1], v);
            }
        }
        if (form.hasNonNull("orderTypeId") && !form.path("orderTypeId").asText().isEmpty()) {
            String orderTypeId = form.path("orderTypeId").asText();
            task.put("orderTypeId", orderTypeId);
            ObjectNode orderType = own(call, "orderType", orderTypeId);
            if (orderType != null) {
                task.put("orderType", orderType.path("typeName").asText(""));
            }
        }
        JsonNode extend = json(form.get("extend"));
        if (extend instanceof ObjectNode) {
            task.set("openExtend", extend);
        }
        JsonNode route = json(form.get("routeJson"));
        if (route instanceof ObjectNode && route.has("wayPoints")) {
            ObjectNode detail = task.has("routeDetail") && task.get("routeDetail").isObject()
                    ? (ObjectNode) task.get("routeDetail") : task.putObject("routeDetail");
            detail.set("waysPoints", route.get("wayPoints"));
            detail.put("estTime", route.path("estTime").asDouble());
            detail.put("estMile", route.path("estMile").asDouble());
            if (route.hasNonNull("price")) {
                detail.put("price", route.path("price").asText());
            }
            String[] lats = route.path("pathLats").asText("").split(",");
            String[] lngs = route.path("pathLngs").asText("").split(",");
            if (lats.length == lngs.length && !lats[0].isEmpty()) {
                ArrayNode points = detail.putArray("pathPoints");
                for (int i = 0; i < lats.length; i++) {
                    points.addObject().put("lat", Double.parseDouble(lats[i])).put("lng", Double.parseDouble(lngs[i]));
                }
            }
        }
        JsonNode file = json(form.get("file"));
        if (file != null && file.has("data")) {
            Store store = call.server.store;
            String id = task.path("id").asText();
            store.remove("file", ids(store.where("file", r -> "scheduling".equals(r.path("tableName").asText())
                    && id.equals(r.path("relatedId").asText()))));
            for (JsonNode f : file.path("data")) {
                ObjectNode row = StandInServer.JSON.createObjectNode();
                row.put("companyId", call.companyId());
                row.put("tableName", "scheduling");
                row.put("type", 0);
                row.put("relatedId", id);
                row.put("fileName", f.path("fileName").asText());
                row.put("ossUrl", f.path("ossUrl").asText());
                row.put("fileType", f.path("fileType").asInt(2));
                store.add("file", row);
            }
        }
        if (task.path("schedulingStatus").asInt() < COMPLETED) {
            task.put("schedulingStatus", COMPLETED);
        }
        task.put("closed", 1);
    }

    /** The company's tasks that the board's filters keep. */
    private static List<ObjectNode> tasks(Call call) {
        String from = call.str("fromDate", "");
        String to = call.str("toDate", from);
        String keyword = call.str("keyword", "").toLowerCase(Locale.ROOT);
        String stopName = call.str("stopName", "").toLowerCase(Locale.ROOT);
        int status = call.integer("schedulingStatus", ALL_STATUS);
        String isClosed = call.str("isClosed", "");
        String type = call.str("schedulingType");
        String approvalStatus = call.str("approvalStatus", "");
        long group = Long.parseLong(call.str("groupCode", "0"));
        List<String> orderTypes = call.list("orderTypeId");
        String assignType = call.str("schAssignType");
        return company(call, "scheduling", t -> (from.isEmpty() || (end(t).compareTo(from) >= 0
                && t.path("startDate").asText("").compareTo(to) <= 0))
                && (keyword.isEmpty() || keyword(t, keyword))
                && (stopName.isEmpty() || stop(t, stopName))
                && (status >= ALL_STATUS || (t.path("schedulingStatus").asInt() & status) != 0)
                && (!"1".equals(isClosed) || t.path("closed").asInt() > 0)
                && (!"2".equals(isClosed) || t.path("closed").asInt() == 0)
                && (type == null || type.equals(t.path("schedulingType").asText()))
                // an approval task (type 5) waits for approval while its status is 0
                && (!"1".equals(approvalStatus) || t.path("schedulingStatus").asInt() == 0)
                && (!"8".equals(approvalStatus) || t.path("schedulingStatus").asInt() != 0)
                && (group == 0 || (t.path("groupCode").asLong() & group) != 0)
                && (orderTypes.isEmpty() || orderTypes.contains(t.path("orderTypeId").asText()))
                && (assignType == null || assignType.equals(t.path("schAssignType").asText())));
    }

    private static boolean keyword(ObjectNode t, String keyword) {
        for (String f : new String[]{"customerName", "contactsName", "contactsPhone", "orderNumber", "startStop",
                "endStop", "remark", "orderType"}) {
            if (contains(t, f, keyword)) {
                return true;
            }
        }
        for (JsonNode son : t.path("sons")) {
            if (son.path("driverName").asText("").toLowerCase(Locale.ROOT).contains(keyword)
                    || son.path("plateNo").asText("").toLowerCase(Locale.ROOT).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static boolean stop(ObjectNode t, String name) {
        if (contains(t, "startStop", name) || contains(t, "endStop", name)) {
            return true;
        }
        for (JsonNode way : t.path("routeDetail").path("waysPoints")) {
            if (way.path("address").asText("").toLowerCase(Locale.ROOT).contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** The board's sort columns; without one, by start. */
    private static void sortTasks(List<ObjectNode> rows, String key, String type) {
        Comparator<ObjectNode> by = switch (key == null ? "" : key) {
            case "SCHEDULING_STATUS" -> Comparator.comparingInt(t -> t.path("schedulingStatus").asInt());
            case "CONTACTS_ID" -> Comparator.comparingLong(t -> t.path("contactsId").asLong());
            case "DRIVER_NAME" -> Comparator.comparing(t -> t.path("sons").path(0).path("driverName").asText(""));
            default -> Comparator.comparing(SchedulingModule::start);
        };
        by = by.thenComparing(SchedulingModule::start).thenComparingLong(t -> t.path("id").asLong());
        rows.sort("DESC".equals(type) ? by.reversed() : by);
    }

    /** The custom columns of the list (tableName) that the app asks for. */
    private static ArrayNode heads(Call call) {
        String table = call.str("tableName", "");
        ArrayNode out = StandInServer.JSON.createArrayNode();
        for (ObjectNode h : company(call, "heads", r -> table.equals(r.path("tableName").asText()))) {
            ObjectNode head = out.addObject();
            copy(h, head, "name", "value", "type", "isCustomize");
        }
        return out;
    }

    private static ArrayNode taskAnswers(List<ObjectNode> tasks) {
        ArrayNode out = StandInServer.JSON.createArrayNode();
        for (ObjectNode t : tasks) {
            out.add(taskAnswer(t));
        }
        return out;
    }

    /** A task as the app reads it: its custom fields always there, and their values keyed by field id. */
    private static ObjectNode taskAnswer(ObjectNode task) {
        ObjectNode out = task.deepCopy();
        out.remove("companyId");
        ObjectNode extend = extend(task);
        out.set("openExtend", extend);
        ObjectNode values = out.putObject("jsonObject");
        for (JsonNode c : extend.path("customize")) {
            int type = c.path("type").asInt();
            if (type == 7 || type == 9 || type == 12) {
                ArrayNode images = values.putArray(c.path("id").asText());
                for (String img : c.path("image").asText("").split(";")) {
                    if (!img.isEmpty()) {
                        images.add(img);
                    }
                }
            } else {
                values.put(c.path("id").asText(), type == 13 ? c.path("relName").asText("") : c.path("value").asText(""));
            }
        }
        return out;
    }

    private static ObjectNode extend(ObjectNode task) {
        JsonNode e = task == null ? null : task.get("openExtend");
        if (e instanceof ObjectNode && e.has("customize")) {
            return (ObjectNode) e.deepCopy();
        }
        ObjectNode empty = StandInServer.JSON.createObjectNode();
        empty.putArray("customize");
        return empty;
    }

    /** The tasks of each asked day (fromDate..toDate). */
    private static ObjectNode byDate(Call call, List<ObjectNode> tasks) {
        ObjectNode out = StandInServer.JSON.createObjectNode();
        for (String date : dates(call)) {
            List<ObjectNode> day = new ArrayList<>(tasks.stream().filter(t -> onDate(t, date)).toList());
            sortTasks(day, null, null);
            out.set(date, taskAnswers(day));
        }
        return out;
    }

    private static List<String> dates(Call call) {
        List<String> out = new ArrayList<>();
        if (!call.has("fromDate")) {
            return out;
        }
        LocalDate from = LocalDate.parse(call.str("fromDate"));
        LocalDate to = LocalDate.parse(call.str("toDate", call.str("fromDate")));
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            out.add(d.toString());
        }
        return out;
    }

    private static boolean onDate(ObjectNode t, String date) {
        return t.path("startDate").asText("").compareTo(date) <= 0 && end(t).compareTo(date) >= 0;
    }

    /** The asked window as "yyyy-MM-dd HH:mm" texts; an end without a time lasts the day. */
    private static String[] window(Call call) {
        String fromDate = call.str("fromDate", LocalDate.now(StandInServer.ZONE).toString());
        String toDate = call.str("toDate", fromDate);
        return new String[]{fromDate + " " + call.str("fromTime", "00:00"), toDate + " " + call.str("toTime", "23:59")};
    }

    /** The unfinished tasks whose time overlaps the window. */
    private static List<ObjectNode> busy(Call call, String[] window) {
        return company(call, "scheduling", t -> t.path("schedulingStatus").asInt() < COMPLETED
                && t.path("closed").asInt() == 0
                && start(t).compareTo(window[1]) < 0 && finish(t).compareTo(window[0]) > 0);
    }

    /** The other tasks of the window's days, for the pickers' rows. */
    private static ArrayNode sameDays(Call call, String[] window, Predicate<ObjectNode> whose) {
        String from = window[0].substring(0, 10);
        String to = window[1].substring(0, 10);
        List<ObjectNode> rows = company(call, "scheduling", t -> whose.test(t)
                && t.path("startDate").asText("").compareTo(to) <= 0 && end(t).compareTo(from) >= 0);
        sortTasks(rows, null, null);
        return taskAnswers(rows);
    }

    /** With work times (shifts) picked, a window outside all their hours has no driver on duty. */
    private static boolean onShift(Call call, String[] window) {
        List<String> ids = call.list("workTimeIds");
        if (ids.isEmpty()) {
            return true;
        }
        String from = window[0].substring(11);
        String to = window[1].substring(11);
        for (ObjectNode shift : company(call, "workTime", r -> ids.contains(r.path("id").asText()))) {
            if (shift.path("startTime").asText("").compareTo(from) <= 0
                    && shift.path("endTime").asText("").compareTo(to) >= 0) {
                return true;
            }
        }
        return false;
    }

    private static String start(ObjectNode t) {
        return t.path("startDate").asText("") + " " + t.path("startTime").asText("00:00");
    }

    private static String finish(ObjectNode t) {
        return end(t) + " " + t.path("endTime").asText("23:59");
    }

    private static String end(ObjectNode t) {
        String end = t.path("endDate").asText("");
        return end.isEmpty() ? t.path("startDate").asText("") : end;
    }

    private static List<String> driverIds(ObjectNode task) {
        List<String> out = new ArrayList<>();
        for (JsonNode son : task.path("sons")) {
            String id = son.path("driverId").asText(son.path("id").asText(""));
            if (!id.isEmpty()) {
                out.add(id);
            }
        }
        return out;
    }

    private static List<String> vehicleIds(ObjectNode task) {
        List<String> out = new ArrayList<>();
        for (JsonNode son : task.path("sons")) {
            String id = son.path("vehicleId").asText("");
            if (!id.isEmpty()) {
                out.add(id);
            }
        }
        return out;
    }

    private static boolean external(ObjectNode vehicle) {
        return vehicle.path("vehicleType").asInt() == 2;
    }

    /** One assigned driver and vehicle of a task, as the task's sons. */
    private static ObjectNode son(ObjectNode driver, ObjectNode vehicle, int status) {
        ObjectNode son = StandInServer.JSON.createObjectNode();
        if (driver != null) {
            son.put("id", driver.path("id").asText());
            son.put("driverId", driver.path("id").asText());
            son.put("driverName", driver.path("userName").asText(""));
            son.put("driverPhone", driver.path("phone").asText(""));
            copy(driver, son, "isOnLeave");
        }
        if (vehicle != null) {
            son.put("vehicleId", vehicle.path("id").asText());
            copy(vehicle, son, "plateNo", "vehicleName", "vehicleModel", "isOnMaintenance");
            son.put("isRestriction", vehicle.path("isRestriction").asText("0"));
        }
        son.put("schedulingStatus", status);
        return son;
    }

    /** Start, via-stops and end of a task, straight from one to the next, in metres. */
    private static double routeMetres(ObjectNode task) {
        List<double[]> points = new ArrayList<>();
        point(points, task.path("startLat"), task.path("startLng"));
        for (JsonNode way : task.path("routeDetail").path("waysPoints")) {
            point(points, way.path("lat"), way.path("lng"));
        }
        point(points, task.path("endLat"), task.path("endLng"));
        double m = 0;
        for (int i = 1; i < points.size(); i++) {
            m += metres(points.get(i - 1)[0], points.get(i - 1)[1], points.get(i)[0], points.get(i)[1]);
        }
        return m;
    }

    private static void point(List<double[]> points, JsonNode lat, JsonNode lng) {
        if (!lat.asText("").isEmpty() && !lng.asText("").isEmpty()) {
            points.add(new double[]{lat.asDouble(), lng.asDouble()});
        }
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Seconds to drive the distance at ROUTE_SPEED. */
    static long seconds(double metres) {
        return Math.round(metres / (ROUTE_SPEED * 1000 / 3600));
    }

    private static LocalDateTime time(String text) {
        try {
            return LocalDateTime.parse(text.length() > 16 ? text.substring(0, 16) : text, MINUTE);
        } catch (Exception e) {
            return null;
        }
    }

    /** A JSON value that may come as JSON text. */
    private static JsonNode json(JsonNode n) {
        if (n != null && n.isTextual() && !n.asText().isEmpty()) {
            try {
                return StandInServer.JSON.readTree(n.asText());
            } catch (Exception e) {
                return null;
            }
        }
        return n;
    }

    private static void copy(ObjectNode from, ObjectNode to, String... fields) {
        for (String f : fields) {
            if (from.hasNonNull(f)) {
                to.set(f, from.get(f));
            }
        }
    }

    private static List<ObjectNode> company(Call call, String table, Predicate<ObjectNode> test) {
        String companyId = call.companyId();
        return call.server.store.where(table, r -> companyId.equals(r.path("companyId").asText()) && test.test(r));
    }

    private static ObjectNode own(Call call, String table, String id) {
        ObjectNode r = call.server.store.get(table, id);
        return r != null && call.companyId().equals(r.path("companyId").asText()) ? r : null;
    }

    private static boolean contains(ObjectNode r, String field, String keyword) {
        return r.path(field).asText("").toLowerCase(Locale.ROOT).contains(keyword);
    }

    private static List<String> ids(List<ObjectNode> rows) {
        List<String> out = new ArrayList<>();
        for (ObjectNode r : rows) {
            out.add(r.path("id").asText());
        }
        return out;
    }

    private static String now() {
        return LocalDateTime.now(StandInServer.ZONE).format(TIME);
    }
}
