/*
 * Part of the server stand-in (see StandInServer): vehicles, vehicle models, drivers, groups, custom columns, generic types.
 * Tables: "vehicle" (OpenVehicle fields), "driver" (OpenDriver fields, plus password, which no answer carries),
 * "genericTypes" (OpenGroup fields plus relatedTable and columnName: the company's vehicle models, column "model",
 * and the vehicle icons that every company shares, column "vehicleIcon", from seed.json), "group" (OpenGroup:
 * id, code, groupName; FenceModule's), "entityColumn" (OpenEntityColumn plus entityType: 1 vehicle, 2 driver), "file" (OpenFile
 * plus tableName, type and relatedId, the id of the record the attachment belongs to). Company records carry
 * companyId. Invite codes that user.getCodeForInvite issues go in AccountModule's "smsCode" table.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;

/**
 * Registers handlers on StandInServer for vehicle, vehicle model and icon, driver, invite code,
 * time zone, group, custom column and attachment calls, keeping records in the shared Store and
 * limiting most of them to the caller's companyId. Adds and updates of vehicles and drivers go
 * through saveVehicle and saveDriver, which check required fields and duplicate plates or phones,
 * copy the listed fields (dropping any that are absent), link vehicle and driver by phone or
 * plate, and replace the record's attachments. A new driver whose phone already exists needs the
 * code that user.getCodeForInvite put in smsCode. Record answers are deep copies without the
 * password.
 */
public class VehicleModule {

    static final int BAD_REQUEST = 101;
    /** addDriver's answer when the phone already has an account: its owner's SMS code is needed (AddDriverDialog). */
    static final int NEED_CODE = 103;
    static final int WRONG_CODE = 108;

    /** What vehicle.addVehicle / updateVehicle store as they come (AddVehicleReq). */
    private static final String[] VEHICLE_FIELDS = {"plateNo", "vehicleName", "vehicleIcon", "vehicleType",
            "vehicleModel", "capacity", "vehicleStatus", "driverName", "driverPhone", "carType", "countryCode", "oilType",
            "dateOfPurchase", "vioType", "vin", "engineNo", "oilCostRef", "imei", "stopLimit", "degreeMin", "degreeMax",
            "speedLimit", "fatigueLimit", "drivingLicense", "vehiclePicture", "operatingLicense", "pic1", "pic2", "pic3",
            "weight", "groupCode", "remark"};
    /** What driver.addDriver / updateDriver store as they come (AddDriversReq). */
    private static final String[] DRIVER_FIELDS = {"userName", "nickname", "userType", "shortNumber", "timezone",
            "email", "userStatus", "plateNo", "idNo", "licenseNo", "dateOfJoin", "emergencyContact", "emergencyPhone",
            "homeAddress", "weight", "remark", "groupCode", "phone", "countryCode"};
    /** The attachments' file.ListFile keys: the vehicle forms list tableName "vehicle" type 109, the driver forms "user" 103. */
    private static final int VEHICLE_FILE = 109;
    private static final int DRIVER_FILE = 103;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StandInServer s) {
        // ---- vehicles
        s.on("vehicle.listVehicle", call -> {
            String keyword = call.str("keyword", "").toLowerCase(Locale.ROOT);
            long group = Long.parseLong(call.str("groupCode", "0"));
            long carType = Long.parseLong(call.str("carType", "0"));
            String vehicleType = call.str("vehicleType");
            String model = call.str("vehicleModel");
            // the filter's one violation option ("1") stands for the electric types 51 and 52
            String vioType = call.str("vioType");
            List<ObjectNode> rows = company(call, "vehicle", r -> (keyword.isEmpty()
                    || contains(r, "plateNo", keyword) || contains(r, "vehicleName", keyword)
                    || contains(r, "driverName", keyword) || contains(r, "imei", keyword))
                    && (group == 0 || (r.path("groupCode").asLong() & group) != 0)
                    && (carType == 0 || (r.path("carType").asLong() & carType) != 0)
                    && (vehicleType == null || vehicleType.equals(r.path("vehicleType").asText()))
                    && (model == null || model.equals(r.path("vehicleModel").asText()))
                    && (vioType == null || List.of("51", "52").contains(r.path("vioType").asText())));
            sort(rows, call, Map.of("WEIGHT", "weight", "PLATE_NO", "plateNo"));
            List<ObjectNode> items = Store.page(rows, call.integer("offset", 0), call.integer("length", 0));
            ObjectNode page = StandInServer.JSON.createObjectNode();
            page.set("items", answers(items));
            page.put("total", String.valueOf(rows.size()));
            return page;
        });

        s.on("vehicle.getVehicleFromId", call -> {
            ObjectNode vehicle = own(call, "vehicle", call.str("id"));
            if (vehicle == null) {
                return Answer.fail(BAD_REQUEST, "车辆不存在");
            }
            return answer(vehicle);
        });

        s.on("vehicle.addVehicle", call -> saveVehicle(call, null));

        s.on("vehicle.updateVehicle", call -> {
            ObjectNode vehicle = own(call, "vehicle", call.str("id"));
            if (vehicle == null) {
                return Answer.fail(BAD_REQUEST, "车辆不存在");
            }
            return saveVehicle(call, vehicle);
        });

        s.on("vehicle.removeVehicles", call -> remove(call, "vehicle", "vehicle", VEHICLE_FILE));

        // ---- vehicle models and icons
        s.on("genericTypes.list", call -> {
            String table = call.str("relatedTable");
            // a list without a column is the table's model list; the icon dialog names its column
            String column = call.str("columnName", "model");
            List<ObjectNode> rows = call.server.store.where("genericTypes", r -> visible(call, r)
                    && Objects.equals(table, r.path("relatedTable").asText(null))
                    && column.equals(r.path("columnName").asText()));
            sort(rows, "weight", true);
            ObjectNode list = StandInServer.JSON.createObjectNode();
            list.set("items", Store.array(rows.stream().map(r -> typeAnswer(call, r)).toList()));
            return list;
        });

        s.on("genericTypes.get", call -> {
            ObjectNode type = call.server.store.get("genericTypes", call.str("id"));
            if (type == null || !visible(call, type)) {
                return Answer.fail(BAD_REQUEST, "车型不存在");
            }
            return typeAnswer(call, type);
        });

        s.on("genericTypes.add", call -> {
            if (!call.has("name")) {
                return Answer.fail(BAD_REQUEST, "请输入名称");
            }
            ObjectNode type = StandInServer.JSON.createObjectNode();
            type.put("companyId", call.companyId());
            type.put("relatedTable", call.str("relatedTable"));
            type.put("columnName", call.str("columnName"));
            type.put("createTime", now());
            copy(call, type, "name", "weight", "remark");
            call.server.store.add("genericTypes", type);
            return null;
        });

        s.on("genericTypes.update", call -> {
            ObjectNode type = own(call, "genericTypes", call.str("id"));
            if (type == null) {
                return Answer.fail(BAD_REQUEST, "车型不存在");
            }
            if (!call.has("name")) {
                return Answer.fail(BAD_REQUEST, "请输入名称");
            }
            copy(call, type, "name", "weight", "remark");
            return null;
        });

        s.on("genericTypes.remove", call -> remove(call, "genericTypes", null, 0));

        // ---- drivers
        s.on("driver.listDriver", call -> {
            String keyword = call.str("keyword", "").toLowerCase(Locale.ROOT);
            long group = Long.parseLong(call.str("groupCode", "0"));
            List<ObjectNode> rows = company(call, "driver", r -> (keyword.isEmpty()
                    || contains(r, "userName", keyword) || contains(r, "nickname", keyword)
                    || contains(r, "phone", keyword) || contains(r, "plateNo", keyword))
                    && (group == 0 || (r.path("groupCode").asLong() & group) != 0));
            sort(rows, call, Map.of("WEIGHT", "weight", "USER_NAME", "userName", "USER_TYPE", "userType"));
            List<ObjectNode> items = Store.page(rows, call.integer("offset", 0), call.integer("length", 0));
            ObjectNode page = StandInServer.JSON.createObjectNode();
            page.set("items", answers(items));
            page.put("total", rows.size());
            return page;
        });

        s.on("driver.getDriverFromId", call -> {
            ObjectNode driver = own(call, "driver", call.str("id"));
            if (driver == null) {
                return Answer.fail(BAD_REQUEST, "司机不存在");
            }
            return answer(driver);
        });

        s.on("driver.addDriver", call -> saveDriver(call, null));

        s.on("driver.updateDriver", call -> {
            ObjectNode driver = own(call, "driver", call.str("id"));
            if (driver == null) {
                return Answer.fail(BAD_REQUEST, "司机不存在");
            }
            return saveDriver(call, driver);
        });

        s.on("driver.removeDrivers", call -> remove(call, "driver", "user", DRIVER_FILE));

        s.on("driver.updateDriverPassWord", call -> {
            ObjectNode driver = own(call, "driver", call.str("id"));
            if (driver == null) {
                return Answer.fail(BAD_REQUEST, "司机不存在");
            }
            if (!call.has("password")) {
                return Answer.fail(BAD_REQUEST, "请输入新密码");
            }
            driver.put("password", call.str("password"));
            return null;
        });

        // the SMS code that lets a company add a phone that already has an account as its driver
        s.on("user.getCodeForInvite", call -> {
            String phone = call.str("phone");
            if (phone == null) {
                return Answer.fail(BAD_REQUEST, "请输入手机号");
            }
            Store store = call.server.store;
            store.remove("smsCode", ids(store.where("smsCode", r -> samePhone(r, phone, call.str("countryCode")))));
            ObjectNode code = StandInServer.JSON.createObjectNode();
            code.put("phone", phone);
            code.put("countryCode", call.str("countryCode"));
            code.put("userType", call.integer("userType", 0));
            code.put("voice", Boolean.parseBoolean(call.str("voice", "false")));
            code.put("code", String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)));
            code.put("createTime", now());
            store.add("smsCode", code);
            return null;
        });

        // the zones of the JDK's time zone data, named in Chinese
        s.on("user.getTimezoneList", call -> {
            ArrayNode list = StandInServer.JSON.createArrayNode();
            ZoneId.getAvailableZoneIds().stream()
                    .filter(z -> z.matches("(Africa|America|Asia|Atlantic|Australia|Europe|Indian|Pacific)/[A-Za-z_]+"))
                    .sorted()
                    .forEach(z -> {
                        ObjectNode zone = list.addObject();
                        zone.put("name", ZoneId.of(z).getDisplayName(TextStyle.FULL, Locale.CHINA));
                        zone.put("timezone", z);
                    });
            return list;
        });

        // ---- groups, custom columns, attachments
        // the groups the user is responsible for: an administrator answers for all of the company's groups, so these
        // are group.listAllGroup's (FenceModule), the company's top group included
        s.on("group.listMyGroup", call -> {
            List<ObjectNode> groups = company(call, "group", r -> true);
            if (groups.isEmpty()) {
                ObjectNode company = call.server.store.get("company", call.companyId());
                ObjectNode group = StandInServer.JSON.createObjectNode();
                group.put("companyId", call.companyId());
                group.put("code", Long.parseLong(call.companyId()));
                group.put("groupName", company == null ? "" : company.path("name").asText());
                groups.add(call.server.store.add("group", group));
            }
            return Store.array(groups);
        });

        s.on("archivesColumn.listEntityColumn", call -> {
            String entityType = call.str("entityType", "");
            return Store.array(company(call, "entityColumn", r -> entityType.equals(r.path("entityType").asText())));
        });

        s.on("file.ListFile", call -> {
            String id = call.str("id", "");
            String table = call.str("tableName", "");
            String type = call.str("type", "");
            return Store.array(company(call, "file", r -> id.equals(r.path("relatedId").asText())
                    && table.equals(r.path("tableName").asText()) && type.equals(r.path("type").asText())));
        });
    }

    private static Object saveVehicle(Call call, ObjectNode vehicle) throws Exception {
        String plateNo = call.str("plateNo");
        if (plateNo == null) {
            return Answer.fail(BAD_REQUEST, "请输入车牌号");
        }
        String id = vehicle == null ? null : vehicle.path("id").asText();
        if (!company(call, "vehicle", r -> plateNo.equalsIgnoreCase(r.path("plateNo").asText())
                && !r.path("id").asText().equals(id)).isEmpty()) {
            return Answer.fail(BAD_REQUEST, "车牌号已存在");
        }
        Store store = call.server.store;
        boolean added = vehicle == null;
        if (added) {
            vehicle = StandInServer.JSON.createObjectNode();
            vehicle.put("companyId", call.companyId());
            vehicle.put("createTime", now());
        }
        String oldImei = vehicle.path("imei").asText("");
        copy(call, vehicle, VEHICLE_FIELDS);
        vehicle.put("plateNo", plateNo.toUpperCase(Locale.ROOT));
        vehicle.put("vehicleCap", vehicle.path("capacity").asText(""));
        // a newly bound device gets a year of GPS service
        String imei = vehicle.path("imei").asText("");
        if (!imei.isEmpty() && !imei.equals(oldImei)) {
            vehicle.put("validity", LocalDate.now(StandInServer.ZONE).plusYears(1).toString());
        }
        ObjectNode icon = store.find("genericTypes", r -> "vehicleIcon".equals(r.path("columnName").asText())
                && r.path("value").asText().equals(call.str("vehicleIcon", "")));
        if (icon != null) {
            vehicle.put("vehicleIconName", icon.path("name").asText());
            vehicle.put("vehicleIconUrl", typeAnswer(call, icon).path("url").asText());
        }
        country(store, vehicle);
        String driverPhone = vehicle.path("driverPhone").asText("");
        ObjectNode driver = driverPhone.isEmpty() ? null
                : company(call, "driver", r -> driverPhone.equals(r.path("phone").asText())).stream().findFirst().orElse(null);
        if (driver != null) {
            vehicle.put("driverId", driver.path("id").asText());
        } else {
            vehicle.remove("driverId");
        }
        archives(call, vehicle);
        if (added) {
            store.add("vehicle", vehicle);
        }
        files(call, vehicle, "vehicle", VEHICLE_FILE);
        return null;
    }

    private static Object saveDriver(Call call, ObjectNode driver) throws Exception {
        String phone = call.str("phone");
        if (!call.has("userName") || phone == null) {
            return Answer.fail(BAD_REQUEST, "请输入司机姓名和手机号");
        }
        String id = driver == null ? null : driver.path("id").asText();
        String countryCode = call.str("countryCode");
        if (!company(call, "driver", r -> samePhone(r, phone, countryCode) && !r.path("id").asText().equals(id)).isEmpty()) {
            return Answer.fail(BAD_REQUEST, "该手机号已是本公司司机");
        }
        Store store = call.server.store;
        boolean added = driver == null;
        if (added) {
            // a phone that already has an account (a user, or a driver elsewhere) joins only with its owner's code
            boolean known = !store.where("user", r -> samePhone(r, phone, countryCode)).isEmpty()
                    || !store.where("driver", r -> samePhone(r, phone, countryCode)).isEmpty();
            if (known) {
                if (!call.has("code")) {
                    return Answer.fail(NEED_CODE, "该手机号已注册,请输入对方收到的短信验证码");
                }
                ObjectNode issued = store.find("smsCode", r -> samePhone(r, phone, countryCode));
                if (issued == null || !issued.path("code").asText().equals(call.str("code"))) {
                    return Answer.fail(WRONG_CODE, "验证码错误");
                }
                store.remove("smsCode", ids(List.of(issued)));
            }
            driver = StandInServer.JSON.createObjectNode();
            driver.put("companyId", call.companyId());
            driver.put("createTime", now());
            if (call.has("password")) {
                driver.put("password", call.str("password"));
            }
        }
        copy(call, driver, DRIVER_FIELDS);
        country(store, driver);
        String plateNo = driver.path("plateNo").asText("");
        ObjectNode vehicle = plateNo.isEmpty() ? null
                : company(call, "vehicle", r -> plateNo.equalsIgnoreCase(r.path("plateNo").asText())).stream().findFirst().orElse(null);
        if (vehicle != null) {
            driver.put("vehicleId", vehicle.path("id").asText());
            driver.put("vehicleName", vehicle.path("vehicleName").asText(""));
            driver.put("vehicleModel", vehicle.path("vehicleModel").asText(""));
        } else {
            driver.remove(List.of("vehicleId", "vehicleName", "vehicleModel"));
        }
        archives(call, driver);
        if (added) {
            store.add("driver", driver);
        }
        files(call, driver, "user", DRIVER_FILE);
        return null;
    }

    /** Removes the company's records of the comma-separated ids, and their attachments. */
    private static Object remove(Call call, String table, String fileTable, int fileType) {
        Store store = call.server.store;
        List<String> ids = call.list("ids");
        List<String> own = ids(company(call, table, r -> ids.contains(r.path("id").asText())));
        if (own.isEmpty()) {
            return Answer.fail(BAD_REQUEST, "请选择要删除的记录");
        }
        store.remove(table, own);
        if (fileTable != null) {
            store.remove("file", ids(store.where("file", r -> fileTable.equals(r.path("tableName").asText())
                    && r.path("type").asInt() == fileType && own.contains(r.path("relatedId").asText()))));
        }
        return null;
    }

    /** The record's attachments become the form's list ({"data":[OpenFile...]}). */
    private static void files(Call call, ObjectNode owner, String tableName, int type) {
        JsonNode file = call.json("file");
        if (file == null && call.has("id")) {
            return;
        }
        Store store = call.server.store;
        String relatedId = owner.path("id").asText();
        store.remove("file", ids(store.where("file", r -> tableName.equals(r.path("tableName").asText())
                && r.path("type").asInt() == type && relatedId.equals(r.path("relatedId").asText()))));
        if (file == null) {
            return;
        }
        for (JsonNode f : file.path("data")) {
            ObjectNode row = StandInServer.JSON.createObjectNode();
            row.put("companyId", call.companyId());
            row.put("tableName", tableName);
            row.put("type", type);
            row.put("relatedId", relatedId);
            row.put("fileName", f.path("fileName").asText());
            row.put("ossUrl", f.path("ossUrl").asText());
            row.put("fileType", f.path("fileType").asInt(2));
            store.add("file", row);
        }
    }

    /** The custom columns' values ({"data":[{name: value}]}) as the record's archivesMap. */
    private static void archives(Call call, ObjectNode rec) {
        JsonNode map = call.json("columnValueMap");
        if (map != null && map.path("data").size() > 0) {
            rec.set("archivesMap", map.path("data").get(0));
        }
    }

    /** The country's number and name beside its code. */
    private static void country(Store store, ObjectNode rec) {
        String code = rec.path("countryCode").asText("");
        ObjectNode country = store.find("country", r -> code.equals(r.path("code").asText()));
        if (country != null) {
            rec.put("countryNumber", country.path("number").asText());
            rec.put("countryName", country.path("name").asText());
        }
    }

    private static void copy(Call call, ObjectNode rec, String... fields) {
        for (String f : fields) {
            JsonNode v = call.params.get(f);
            if (v != null && !v.isNull()) {
                rec.set(f, v);
            } else {
                rec.remove(f);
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

    /** The company's own records, and the shared ones that belong to no company. */
    private static boolean visible(Call call, ObjectNode r) {
        return !r.hasNonNull("companyId") || call.companyId().equals(r.path("companyId").asText());
    }

    /** Sorts by the field that the app's sortKey names (unknown keys: by id), ASC unless sortType is DESC. */
    private static void sort(List<ObjectNode> rows, Call call, Map<String, String> keys) {
        sort(rows, keys.getOrDefault(call.str("sortKey", ""), "id"), !"DESC".equals(call.str("sortType")));
    }

    private static void sort(List<ObjectNode> rows, String field, boolean asc) {
        Comparator<ObjectNode> by = (a, b) -> {
            JsonNode x = a.path(field);
            JsonNode y = b.path(field);
            if (isNumber(x) && isNumber(y)) {
                return Double.compare(x.asDouble(), y.asDouble());
            }
            return x.asText("").compareTo(y.asText(""));
        };
        by = by.thenComparing(r -> r.path("id").asLong());
        rows.sort(asc ? by : by.reversed());
    }

    private static boolean isNumber(JsonNode n) {
        return n.isNumber() || n.asText("").matches("-?\\d+(\\.\\d+)?");
    }

    private static ArrayNode answers(List<ObjectNode> rows) {
        ArrayNode a = StandInServer.JSON.createArrayNode();
        for (ObjectNode r : rows) {
            a.add(answer(r));
        }
        return a;
    }

    /** A record as the app reads it: without the password. */
    private static ObjectNode answer(ObjectNode rec) {
        ObjectNode out = rec.deepCopy();
        out.remove("password");
        return out;
    }

    private static boolean contains(ObjectNode r, String field, String keyword) {
        return r.path(field).asText().toLowerCase(Locale.ROOT).contains(keyword);
    }

    private static boolean samePhone(ObjectNode r, String phone, String countryCode) {
        return phone.equals(r.path("phone").asText()) && (countryCode == null || !r.hasNonNull("countryCode")
                || countryCode.equals(r.path("countryCode").asText()));
    }

    private static List<String> ids(List<ObjectNode> rows) {
        List<String> out = new ArrayList<>();
        for (ObjectNode r : rows) {
            out.add(r.path("id").asText());
        }
        return out;
    }

    /** A generic type as the app reads it: a seeded icon's url is a path on this server's object storage. */
    private static ObjectNode typeAnswer(Call call, ObjectNode type) {
        ObjectNode out = type.deepCopy();
        if (out.path("url").asText().startsWith("/")) {
            out.put("url", call.server.host() + out.path("url").asText());
        }
        return out;
    }

    private static String now() {
        return LocalDateTime.now(StandInServer.ZONE).format(TIME);
    }
}
