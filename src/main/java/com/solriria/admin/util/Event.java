/*
 * Builds the request URLs for a fleet-administration HTTP interface: each static method returns a
 * query-string URL that names a server method and carries its arguments, and no method here does
 * any network I/O. Every URL starts from Api, computed once at class initialisation from the
 * solriria.host system property (or its built-in default) plus a version value read through
 * SharedManager. Most builders then append the session token, which is looked up through
 * SharedManager on each call rather than captured once like the version. Free-text arguments go
 * through URLEncoder with UTF-8, while ids, dates and numbers are appended as given, and most
 * builders that encode return null if encoding throws. The int fields hand out five consecutive
 * event codes from a base chosen at random for each run.
 */
package com.solriria.admin.util;

import com.solriria.admin.factory.SharedManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Holds only static members, so callers use Event.method(...) directly. The builders are
 * independent of each other except that all share the Api prefix, and most share the token lookup.
 */
public final class Event {
    //事件代码
    public static int EventCode = new Random().nextInt(10000) + 10;
    /**
     * Each code takes the current EventCode and then increments it, so the five codes are
     * consecutive and distinct. Example: if nextInt returns 500, EventCode starts at 510,
     * LoginCode is 510, NetWorkCode 511, ReloadCode 512, GetCode 513 and ValueCode 514, leaving
     * EventCode at 515. The values differ from run to run, so they must not be stored or compared
     * across processes.
     */
    public static final int LoginCode = EventCode++;
    public static final int NetWorkCode = EventCode++;
    public static final int ReloadCode = EventCode++;
    public static final int GetCode = EventCode++;
    /**
     * A new code should go after ValueCode with the same EventCode++ pattern. Inserting one
     * earlier shifts every later code up by one.
     */
    public static final int ValueCode = EventCode++;

    // 接口地址
    private static String Api = System.getProperty("solriria.host", "https://api.fleetapp.example") + "/interface?store=qq&version=" + SharedManager.getData("version");

    // 登录发送短信
    public static String getSmsCode(String phone, int smsType) {
        // Carries no token and fixes userType at 1. phone is appended as given, so it must already
        // be safe inside a query string. Through string concatenation, a null phone becomes the
        // literal text null.
        return Api + "&method=user.getSmsCode&phone=" + phone + "&userType=1&smsType=" + smsType;
    }

    // 登录
    public static String getAppLogin(String phone, String code) {
        // Also sends no token, with userType fixed at 1. Neither phone nor code is encoded.
        return Api + "&method=user.appLogin&phone=" + phone + "&code=" + code + "&userType=1";
    }

    // 派单管理 –批量删除
    public static String removeScheduling(String ids) {
        // ids goes in as one raw parameter, so callers build any multi-id list themselves. The
        // separator they use must survive unencoded, because an & would start a new parameter.
        return Api + "&method=scheduling.removeSchedulings&token=" + SharedManager.getData("token") + "&ids=" + ids;
    }

    // 派单管理 – 运单列表 派单管理 –拼团列表
    public static String listScheduling(String fromDate, String toDate, String keyword, int length, String sortKey, String sortType, int offset) {
        // Full list query. Only keyword is encoded; the dates, sortKey and sortType are appended
        // raw. URLEncoder throws NullPointerException for a null keyword, and nothing here catches
        // it, so pass "" for no filter, as the short overload does. Encoding turns spaces into +
        // and a colon into %3A, so "a b:c" becomes a+b%3Ac. schedulingStatus is fixed at 1023 on
        // every call.
        try {
            return Api + "&method=scheduling.listScheduling&token=" +
                    SharedManager.getData("token") + "&sortKey=" + sortKey + "&sortType=" + sortType + "&offset=" + offset + "&length=" + length +
                    "&fromDate=" + fromDate + "&toDate=" + toDate + "&schedulingStatus=1023&keyword=" +
                    URLEncoder.encode(keyword, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when encoding throws UnsupportedEncodingException. UTF-8 is a charset every
        // Java platform must support, so this path is not expected in practice. Even so, callers
        // receive null here instead of a URL.
        return null;
    }

    /**
     * Single-day form: date serves as both fromDate and toDate, keyword is empty, the page length
     * is 10 and rows are sorted by SCHEDULING_STATUS ascending. Example: listScheduling(d, 20)
     * asks for 10 rows starting at offset 20, the third page of ten.
     */
    public static String listScheduling(String date, int offset) {
        return listScheduling(date, date, "", 10, "SCHEDULING_STATUS", "ASC", offset);
    }

    // 车辆排程
    public static String listSchedulingByVehicle(String date, int offset) {
        // Uses the same single-day bounds as the short listScheduling form, but with length=-1 and
        // no sort keys. offset is still passed through.
        return Api + "&method=scheduling.listSchedulingByVehicle&token=" + SharedManager.getData("token") + "&fromDate=" + date +
                "&toDate=" + date + "&schedulingStatus=1023&length=-1&offset=" + offset;
    }

    // 司机排程
    public static String listSchedulingByDriver(String date, int offset) {
        // Driver counterpart of listSchedulingByVehicle, taking the same date and offset
        // arguments.
        return Api + "&method=scheduling.listSchedulingByDriver&token=" + SharedManager.getData("token") + "&fromDate=" + date +
                "&toDate=" + date + "&schedulingStatus=1023&&length=-1&offset=" + offset;
    }

    // 派单管理 – 修改状态
    public static String updateStatus(String ids, int schedulingStatus) {
        // Both ids and schedulingStatus are appended as given. The same rule for raw id lists
        // applies as in removeScheduling.
        return Api + "&method=scheduling.updateStatus&token=" + SharedManager.getData("token") + "&ids=" + ids + "&schedulingStatus=" + schedulingStatus;
    }

    // 派单管理 – 详情 派单→司机拼团
    public static String getSchedulingFromId(String id) {
        // id is appended raw, and no encoding happens, so this builder cannot return null.
        return Api + "&method=scheduling.getSchedulingFromId&token=" + SharedManager.getData("token") + "&id=" + id;
    }

    // 运单列表 – 服务点列表
    public static String listStop() {
        // Takes no arguments: it asks for all stops from offset 0 with length -1, sorted by
        // STOP_NAME descending. The URL changes between calls only when the token does.
        return Api + "&method=stop.listStop&token=" + SharedManager.getData("token") + "&sortKey=STOP_NAME&sortType=DESC&offset=0&length=-1";
    }

    // 基础资料 – 新增车辆
    public static String addVehicle(String plateNo, String vehicleName, int vehicleType, String capacity, String vehicleModel, int vehicleStatus, String driverName,
                                    String driverPhone, String oilType, String dateOfPurchase, String maintenanceInterval,
                                    String vin, String engineNo, String imei, String speedLimit,
                                    String fatigueLimit, String remark) {
        // Encodes plateNo, vehicleName, vehicleModel, driverName, oilType, vin, engineNo and
        // remark. capacity, driverPhone, dateOfPurchase, maintenanceInterval, imei, speedLimit and
        // fatigueLimit are appended as given. Every encoded argument must be non-null, because
        // URLEncoder rejects null with a NullPointerException that is not caught here, so pass ""
        // for empty fields.
        try {
            return Api + "&method=vehicle.addVehicle&token=" +
                    SharedManager.getData("token") + "&plateNo=" + URLEncoder.encode(plateNo, "utf-8") +
                    "&vehicleName=" + URLEncoder.encode(vehicleName, "utf-8") + "&vehicleType=" + vehicleType +
                    "&capacity=" + capacity + "&vehicleModel=" + URLEncoder.encode(vehicleModel, "utf-8") + "&vehicleStatus=" + vehicleStatus +
                    "&driverName=" + URLEncoder.encode(driverName, "utf-8") + "&driverPhone=" + driverPhone +
                    "&oilType=" + URLEncoder.encode(oilType, "utf-8") + "&dateOfPurchase=" + dateOfPurchase +
                    "&maintenanceInterval=" + maintenanceInterval + "&vin=" + URLEncoder.encode(vin, "utf-8") +
                    "&engineNo=" + URLEncoder.encode(engineNo, "utf-8") + "&imei=" + imei +
                    "&speedLimit=" + speedLimit + "&fatigueLimit=" + fatigueLimit + "&remark=" +
                    URLEncoder.encode(remark, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }
        return null;
    }

    //基础资料 – 编辑车辆
    public static String updateVehicle(String id, String plateNo, String vehicleName, int vehicleType, String capacity, String vehicleModel, int vehicleStatus, String driverName,
                                       String driverPhone, String oilType, String dateOfPurchase, String maintenanceInterval,
                                       String vin, String engineNo, String imei, String speedLimit,
                                       String fatigueLimit, String remark) {
        // Same parameters and encoding as addVehicle, with a leading id placed right after the
        // token. The two parameter lists are written out separately, so a field added to one needs
        // the same treatment in the other.
        try {
            return Api + "&method=vehicle.updateVehicle&token=" +
                    SharedManager.getData("token") + "&id=" + id + "&plateNo=" + URLEncoder.encode(plateNo, "utf-8") +
                    "&vehicleName=" + URLEncoder.encode(vehicleName, "utf-8") + "&vehicleType=" + vehicleType +
                    "&capacity=" + capacity + "&vehicleModel=" + URLEncoder.encode(vehicleModel, "utf-8") + "&vehicleStatus=" + vehicleStatus +
                    "&driverName=" + URLEncoder.encode(driverName, "utf-8") + "&driverPhone=" + driverPhone +
                    "&oilType=" + URLEncoder.encode(oilType, "utf-8") + "&dateOfPurchase=" + dateOfPurchase +
                    "&maintenanceInterval=" + maintenanceInterval + "&vin=" + URLEncoder.encode(vin, "utf-8") +
                    "&engineNo=" + URLEncoder.encode(engineNo, "utf-8") + "&imei=" + imei +
                    "&speedLimit=" + speedLimit + "&fatigueLimit=" + fatigueLimit + "&remark=" +
                    URLEncoder.encode(remark, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }
        return null;
    }

// 基础资料–车辆列表

    public static String listVehicle() {
        // Returns all vehicles from offset 0, sorted by VEHICLE_TYPE descending.
        return Api + "&method=vehicle.listVehicle&token=" + SharedManager.getData("token") + "&sortKey=VEHICLE_TYPE&sortType=DESC&offset=0&length=-1";
    }

// 基础资料–车辆详情
    public static String getVehicleFromId(String id) {
        return Api + "&method=vehicle.getVehicleFromId&token=" + SharedManager.getData("token") + "&id=" + id;
    }

// 基础资料–批量删除车辆

    public static String removeVehicles(String ids) {
        // The same rule for raw id lists applies as in removeScheduling.
        return Api + "&method=vehicle.removeVehicles&token=" + SharedManager.getData("token") + "&ids=" + ids;
    }

    //基础资料 – 新建司机/跟车
    public static String addDrivers(String userName, String phone, int userType, int userStatus, String plateNo,
                                    String idNo, String licenseNo, String dateOfJoin, String emergencyContact,
                                    String emergencyPhone, String homeAddress, String remark) {
        // Encodes userName, plateNo, emergencyContact, homeAddress and remark, all of which must
        // be non-null. phone, idNo, licenseNo, dateOfJoin and emergencyPhone go in raw. The server
        // method string is driver.addDriver.
        try {
            return Api + "&method=driver.addDriver&token=" + SharedManager.getData("token")
                    + "&userName=" + URLEncoder.encode(userName, "utf-8") + "&phone=" + phone +
                    "&userType=" + userType + "&userStatus=" + userStatus + "&plateNo=" + URLEncoder.encode(plateNo, "utf-8") +
                    "&idNo=" + idNo + "&licenseNo=" + licenseNo + "&dateOfJoin=" + dateOfJoin +
                    "&emergencyContact=" + URLEncoder.encode(emergencyContact, "utf-8") + "&emergencyPhone=" + emergencyPhone +
                    "&homeAddress=" + URLEncoder.encode(homeAddress, "utf-8") + "&remark=" + URLEncoder.encode(remark, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }
        return null;
    }
    // 基础资料 – 编辑司机/跟车
    public static String updateDrivers(String id, String userName, String phone, int userType, int userStatus, String plateNo,
                                       String idNo, String licenseNo, String dateOfJoin, String emergencyContact,
                                       String emergencyPhone, String homeAddress, String remark) {
        // Mirrors addDrivers with id inserted after the token, and follows the same encoded and
        // raw split.
        try {
            return Api + "&method=driver.updateDriver&token=" + SharedManager.getData("token") + "&id=" + id
                    + "&userName=" + URLEncoder.encode(userName, "utf-8") + "&phone=" + phone +
                    "&userType=" + userType + "&userStatus=" + userStatus + "&plateNo=" + URLEncoder.encode(plateNo, "utf-8") +
                    "&idNo=" + idNo + "&licenseNo=" + licenseNo + "&dateOfJoin=" + dateOfJoin +
                    "&emergencyContact=" + URLEncoder.encode(emergencyContact, "utf-8") + "&emergencyPhone=" + emergencyPhone +
                    "&homeAddress=" + URLEncoder.encode(homeAddress, "utf-8") + "&remark=" + URLEncoder.encode(remark, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }
        return null;
    }

    // 司机列表
    public static String listDriver() {
        // Returns all drivers from offset 0, sorted by USER_TYPE descending.
        return Api + "&method=driver.listDriver&token=" + SharedManager.getData("token") + "&sortKey=USER_TYPE&sortType=DESC&offset=0&length=-1";
    }

    // 司机详情
    public static String getDriverFromId(String id) {
        return Api + "&method=driver.getDriverFromId&token=" + SharedManager.getData("token") + "&id=" + id;
    }

    // 司机批量删除
    public static String removeDrivers(String ids) {
        return Api + "&method=driver.removeDrivers&token=" + SharedManager.getData("token") + "&ids=" + ids;
    }


    //运单 – 服务点新建
    public static String addStop(String stopName, String address, String remark,
                                 double lng, double lat, int stopType) {
        // Encodes stopName, address and remark. lng and lat are doubles turned into text by
        // Double.toString: 121.47 gives 121.47 and 0 gives 0.0, but magnitudes below 0.001 switch
        // to exponent form, so 0.0001 gives 1.0E-4. stopType is appended as an int.
        try {
            return Api + "&method=stop.addStop&token=" + SharedManager.getData("token") +
                    "&stopName=" + URLEncoder.encode(stopName, "UTF-8") + "&address=" + URLEncoder.encode(address, "UTF-8") +
                    "&lng=" + lng + "&lat=" + lat + "&stopType=" + stopType + "&remark=" + URLEncoder.encode(remark, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
    // 客户联系人列表
    public static String listCustomer() {
        // Returns all customers from offset 0, sorted by CUSTOMER_NAME descending.
        return Api + "&method=customer.listCustomer&token=" + SharedManager.getData("token") + "&sortKey=CUSTOMER_NAME&sortType=DESC&offset=0&length=-1";
    }

    // 客户联系人详情
    public static String getCustomerFromId(String id) {
        return Api + "&method=customer.getCustomerFromId&token=" + SharedManager.getData("token") + "&id=" + id;
    }

    // 客户联系人批量删除
    public static String removeCustomer(String ids) {
        // Puts the token before the method parameter; the parameter set is the same as in the
        // other delete builders.
        return Api + "&token=" + SharedManager.getData("token") + "&method=customer.removeCustomers&ids=" + ids;
    }

    // 联系人管理 – 详情页面 联系人列表
    public static String listContacts(String customerName) {
        // The base query is always built. The customerName filter is added only when
        // TextUtils.isEmpty reports the value as neither null nor empty, so null and "" both leave
        // the filter off.
        String url = Api + "&method=contacts.listContacts&token=" + SharedManager.getData("token") + "&sortKey=USER_NAME&sortType=DESC&offset=0&length=-1";
        if (!android.text.TextUtils.isEmpty(customerName)) {
            try {
                url += "&customerName=" + URLEncoder.encode(customerName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Unlike most builders, a failed encoding here does not yield null. The catch falls
        // through, and the URL is returned without the customerName filter.
        return url;
    }

    // 联系人管理 – 联系人详情
    public static String getContactsFromId(String id) {
        return Api + "&method=contacts.getContactsFromId&token=" + SharedManager.getData("token") + "&id=" + id;
    }

    // 联系人管理 – 添加联系人
    public static String addContacts(String userName, String phone, String invoice,
                                     String address, String customerName, String remark) {
        // Unlike addDrivers, this builder also encodes phone. contactsType is fixed at 1, and all
        // six text arguments must be non-null.
        try {
            return Api + "&method=contacts.addContacts&token=" + SharedManager.getData("token") +
                    "&userName=" + URLEncoder.encode(userName, "UTF-8") + "&phone=" + URLEncoder.encode(phone, "UTF-8") +
                    "&invoice=" + URLEncoder.encode(invoice, "UTF-8") + "&address=" + URLEncoder.encode(address, "UTF-8") +
                    "&contactsType=1&customerName=" + URLEncoder.encode(customerName, "UTF-8") +
                    "&remark=" + URLEncoder.encode(remark, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
    // 联系人管理 – 编辑联系人
    public static String updateContacts(String id, String userName, String phone, String invoice,
                                        String address, String customerName, String remark) {
        try {
            // id comes before the token, and contactsType stays fixed at 1, so an edit made
            // through this builder cannot change it.
            return Api + "&method=contacts.updateContacts&id=" + id + "&token=" + SharedManager.getData("token") +
                    "&userName=" + URLEncoder.encode(userName, "UTF-8") + "&phone=" + URLEncoder.encode(phone, "UTF-8") +
                    "&invoice=" + URLEncoder.encode(invoice, "UTF-8") + "&address=" + URLEncoder.encode(address, "UTF-8") +
                    "&contactsType=1&customerName=" + URLEncoder.encode(customerName, "UTF-8") +
                    "&remark=" + URLEncoder.encode(remark, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 联系人管理 – 批量删除
    public static String removeContact(String ids) {
        // Uses the same layout as removeCustomer: the token comes before the method, and ids is
        // raw.
        return Api + "&token=" + SharedManager.getData("token") + "&method=contacts.removeContactss&ids=" + ids;
    }

    //派单管理 – 新建准时达
    public static String addScheduling(String vehicleId, String customerName, String settlementName, String driverId, String contactsName,
                                       String contactsPhone, String orderTypeId, String startName,
                                       String startDate, String startTime, String endName,
                                       String endDate, String endTime, String jobFee, String driverFee,
                                       String driverMessage, String remark, String extend) {
        // The parameter list starts vehicleId, customerName, settlementName, while
        // updateScheduling takes customerName, settlementName, vehicleId after id. All are
        // Strings, so a swapped argument compiles without warning. schedulingType is fixed at 2
        // here. jobFee is encoded but driverFee is not, and the dates and times go in raw.
        try {
            return Api + "&method=scheduling.addScheduling&token=" + SharedManager.getData("token") +
                    "&settlementName=" + URLEncoder.encode(settlementName, "UTF-8") + "&customerName=" + URLEncoder.encode(customerName, "UTF-8") + "&schedulingType=2" +
                    "&vehicleId=" + vehicleId + "&driverId=" + driverId + "&contactsName=" + URLEncoder.encode(contactsName, "UTF-8") +
                    "&contactsPhone=" + contactsPhone + "&orderTypeId=" + orderTypeId + "&startName=" + URLEncoder.encode(startName, "UTF-8") + "&startDate=" + startDate +
                    "&startTime=" + startTime + "&endName=" + URLEncoder.encode(endName, "UTF-8") + "&endDate=" + endDate +
                    "&endTime=" + endTime + "&jobFee=" + URLEncoder.encode(jobFee, "UTF-8") + "&driverFee=" + driverFee +
                    "&driverMessage=" + URLEncoder.encode(driverMessage, "UTF-8") + "&remark=" + URLEncoder.encode(remark, "UTF-8")
                    + "&extend=" + URLEncoder.encode(extend, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 派单管理 – 编辑准时达
    public static String updateScheduling(String id, String customerName, String settlementName, String vehicleId, String driverId, String contactsName,
                                          String contactsPhone, String orderTypeId, String startName,
                                          String startDate, String startTime, String endName,
                                          String endDate, String endTime, String jobFee, String driverFee,
                                          String driverMessage, String remark,
                                          int schedulingType, String extend) {
        // schedulingType comes from the caller instead of being fixed at 2 as in addScheduling.
        // jobFee is appended raw here, while addScheduling encodes it. The names, driverMessage,
        // remark and extend are encoded and must be non-null.
        try {
            return Api + "&method=scheduling.updateScheduling&token=" + SharedManager.getData("token") +
                    "&settlementName=" + URLEncoder.encode(settlementName, "UTF-8") + "&customerName=" + URLEncoder.encode(customerName, "UTF-8") + "&id=" + id +
                    "&vehicleId=" + vehicleId + "&driverId=" + driverId + "&contactsName=" + URLEncoder.encode(contactsName, "UTF-8") +
                    "&contactsPhone=" + contactsPhone + "&orderTypeId=" + orderTypeId + "&startName=" + URLEncoder.encode(startName, "UTF-8") + "&startDate=" + startDate +
                    "&startTime=" + startTime + "&endName=" + URLEncoder.encode(endName, "UTF-8") + "&endDate=" + endDate +
                    "&endTime=" + endTime + "&jobFee=" + jobFee + "&driverFee=" + driverFee +
                    "&driverMessage=" + URLEncoder.encode(driverMessage, "UTF-8") + "&schedulingType=" + schedulingType +
                    "&remark=" + URLEncoder.encode(remark, "UTF-8") + "&extend=" +
                    URLEncoder.encode(extend, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 闭环
    public static String closeScheduling(String id, String settlementName, String vehicleId, String driverId, String contactsId, String orderTypeId, String startName, String startDate, String startTime, String endName,
                                         String endDate, String endTime, String mileage, String jobFee, String driverFee,
                                         String driverMessage, String remark,
                                         int schedulingType, String extend) {
        // Differs from updateScheduling: it names the contact by contactsId rather than by name
        // and phone, adds a raw mileage, and sends no customerName. Only settlementName,
        // startName, endName, driverMessage, remark and extend are encoded.
        try {
            return Api + "&method=scheduling.closeScheduling&token=" + SharedManager.getData("token") +
                    "&settlementName=" + URLEncoder.encode(settlementName, "UTF-8") + "&id=" + id +
                    "&vehicleId=" + vehicleId + "&driverId=" + driverId + "&contactsId=" + contactsId +
                    "&orderTypeId=" + orderTypeId + "&startName=" + URLEncoder.encode(startName, "UTF-8") + "&startDate=" + startDate +
                    "&startTime=" + startTime + "&endName=" + URLEncoder.encode(endName, "UTF-8") + "&endDate=" + endDate +
                    "&endTime=" + endTime + "&mileage=" + mileage + "&jobFee=" + jobFee + "&driverFee=" + driverFee +
                    "&driverMessage=" + URLEncoder.encode(driverMessage, "UTF-8") + "&schedulingType=" + schedulingType +
                    "&remark=" + URLEncoder.encode(remark, "UTF-8") + "&extend=" +
                    URLEncoder.encode(extend, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 基础资料 – 编辑、新建客户
    public static String addCustomer(String customerName, String address, String invoice, String remark) {
        // Sends extend as an empty parameter and appends the token last. The mixed "UTF-8" and
        // "utf-8" spellings name the same charset, because Java matches charset names
        // case-insensitively.
        try {
            return Api + "&method=customer.addCustomer&customerName=" + URLEncoder.encode(customerName, "UTF-8") +
                    "&address=" + URLEncoder.encode(address, "utf-8") + "&invoice=" +
                    URLEncoder.encode(invoice, "utf-8") + "&remark=" + URLEncoder.encode(remark, "utf-8") + "&extend=&token=" +
                    SharedManager.getData("token");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as addCustomer, plus id placed right after the method name.
     */
    public static String updateCustomer(String id, String customerName, String address, String invoice, String remark) {
        try {
            return Api + "&method=customer.updateCustomer&id=" + id + "&customerName=" + URLEncoder.encode(customerName, "utf-8") +
                    "&address=" + URLEncoder.encode(address, "utf-8") + "&invoice=" +
                    URLEncoder.encode(invoice, "utf-8") + "&remark=" + URLEncoder.encode(remark, "utf-8") + "&extend=&token=" +
                    SharedManager.getData("token");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Carries only the token, with no vehicle or time filter.
     */
    public static String getAllLngLats() {
        return Api + "&method=monitor.getAllLngLats&token=" + SharedManager.getData("token");
    }

    // 审批
    public static String listApproval(int approvalStatus, int offset) {
        // Returns pages of 10 rows from offset, filtered by approvalStatus as given. No encoding
        // happens, so this builder never returns null.
        return Api + "&method=approval.listApproval&approvalStatus=" + approvalStatus +
                "&offset=" + offset + "&length=10&token=" + SharedManager.getData("token");
    }

    /**
     * Here and in approvalApprove the argument order is (typeId, type), but getApproval takes
     * (type, typeId). Both are easy to swap because one is a String and one an int only by
     * position. remark is encoded and must be non-null.
     */
    public static String approvalVeto(String typeId, int type, String remark) {
        try {
            return Api + "&method=approval.veto&token=" + SharedManager.getData("token") +
                    "&typeId=" + typeId + "&type=" + type + "&remark=" + URLEncoder.encode(remark, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the same URL as approvalVeto except for the approval.approve method name, so changes
     * to one should be made to both.
     */
    public static String approvalApprove(String typeId, int type, String remark) {
        try {
            return Api + "&method=approval.approve&token=" + SharedManager.getData("token") +
                    "&typeId=" + typeId + "&type=" + type + "&remark=" + URLEncoder.encode(remark, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reversed argument order compared with the veto and approve builders. Nothing is encoded.
     */
    public static String getApproval(int type, String typeId) {
        return Api + "&method=approval.getApproval&token=" + SharedManager.getData("token") +
                "&type=" + type + "&typeId=" + typeId;

    }

    // 消息管理
    public static String listMessage(int offset) {
        // Returns pages of 10 from offset with hasRead fixed at 3, while countMsg sends hasRead=1.
        // Both values are sent as given.
        return Api + "&method=message.listMessage&token=" +
                SharedManager.getData("token") + "&hasRead=3" +
                "&offset=" + offset + "&length=10";
    }

    public static String getMessageFromId(String id) {
        return Api + "&method=message.getMessageFromId&token=" +
                SharedManager.getData("token") + "&id=" + id;
    }

    /**
     * ids is raw and follows the same rule for id lists as the other batch builders.
     */
    public static String readMessage(String ids) {
        return Api + "&method=message.readMessages&token=" +
                SharedManager.getData("token") + "&ids=" + ids;
    }

    //消息管理 记录
    public static String countMsg() {
        return Api + "&method=message.countMsg&token=" +
                SharedManager.getData("token") + "&hasRead=1";
    }

    public static String removeMessage(String ids) {
        return Api + "&method=message.removeMessages&token=" +
                SharedManager.getData("token") + "&ids=" + ids;
    }

    /**
     * vehicleId is raw. startTime and endTime are encoded, so a value such as "10:30 x" is sent as
     * 10%3A30+x. Both times must be non-null.
     */
    public static String getRangeLngLats(String vehicleId, String startTime, String endTime) {
        try {
            return Api + "&method=monitor.getRangeLngLats&token=" +
                    SharedManager.getData("token") + "&vehicleId=" + vehicleId +
                    "&startTime=" + URLEncoder.encode(startTime, "utf-8") +
                    "&endTime=" + URLEncoder.encode(endTime, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String addManager(String userName, String phone, String password,
                                    String nickname, String code, String companyName, String publicName) {

        try {
            // Carries no token and fixes loginType at 2. Phone and code are appended as given; the
            // password and name fields are encoded.
            return Api + "&method=user.addManager&userName=" + URLEncoder.encode(userName, "utf-8") + "&phone=" + phone +
                    "&loginType=2&password=" + URLEncoder.encode(password, "utf-8") +
                    "&nickname=" + URLEncoder.encode(nickname, "utf-8") + "&code=" + code +
                    "&companyName=" + URLEncoder.encode(companyName, "utf-8") +
                    "&publicName=" + URLEncoder.encode(publicName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Asks for all questions from offset 0 with length -1, and places the token last.
     */
    public static String listQuestion() {
        return Api + "&method=question.listQuestion&offset=0&length=-1" +
                "&token=" + SharedManager.getData("token");
    }

    public static String getQuestionFromId(String id) {
        return Api + "&method=question.getQuestionFromId&id=" + id +
                "&token=" + SharedManager.getData("token");
    }

    /**
     * schedulingId goes in as given, and no encoding happens.
     */
    public static String setGrabing(String schedulingId) {
        return Api + "&method=scheduling.setGrabing&schedulingId=" + schedulingId +
                "&token=" + SharedManager.getData("token");
    }

    /**
     * Sends a single raw date and the token.
     */
    public static String countScheduling(String date) {
        return Api + "&method=scheduling.countScheduling&date=" + date +
                "&token=" + SharedManager.getData("token");
    }

    //跟车分享
    public static String getShareUrl(String vehicleId, String endTime) {
        // Shares its parameters with getShareToken: a raw vehicleId and an encoded endTime, which
        // must be non-null. Only the monitor method name differs.
        try {
            return Api + "&method=monitor.getShareUrl&vehicleId=" + vehicleId + "&endTime=" + URLEncoder.encode(endTime, "utf-8")
                    + "&token=" + SharedManager.getData("token");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getShareToken(String vehicleId, String endTime) {
        try {
            return Api + "&method=monitor.getShareToken&vehicleId=" + vehicleId + "&endTime=" + URLEncoder.encode(endTime, "utf-8")
                    + "&token=" + SharedManager.getData("token");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    //检测Token是否失效
    public static String updateToken() {
        // Sends the stored token as its only argument.
        return Api + "&method=user.updateToken&token=" + SharedManager.getData("token");
    }

    /**
     * Fills the long form with an empty keyword, a fixed early fromDate, today's date as toDate,
     * inOut 15 and isSettled 3. A new SimpleDateFormat is created on each call, so that
     * non-thread-safe class is never shared. The yyyy-MM-dd text follows the default locale and
     * time zone in effect at the moment of the call.
     */
    public static String listExpense(int offset) {
        return listExpense(offset, "", "2000-01-01", new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault()).format(new Date()), 15, 3);
    }

    /**
     * Pages of 20 rows from offset, sorted by DATE descending. keyword is encoded and must be
     * non-null; both dates are appended as given.
     */
    public static String listExpense(int offset, String keyword, String fromDate, String toDate, int inOut, int isSettled) {
        // inOut and isSettled are sent as given; the short overload supplies 15 and 3.
        try {
            return Api + "&method=expense.listExpense&token=" +
                    SharedManager.getData("token") + "&keyword=" + URLEncoder.encode(keyword, "utf-8") +
                    "&fromDate=" + fromDate + "&toDate=" + toDate +
                    "&sortKey=DATE&sortType=DESC&offset=" + offset +
                    "&length=20&inOut=" + inOut + "&isSettled=" + isSettled;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;

    }

    public static String getExpenseFromId(String id) {
        return Api + "&method=expense.getExpenseFromId&token=" + SharedManager.getData("token") + "&id=" + id;
    }

    /**
     * ids is raw, and isSettled applies one value to every listed expense in the same request.
     */
    public static String updateExpenseSettlement(String ids, int isSettled) {
        return Api + "&method=expense.updateExpenseSettlement&token=" + SharedManager.getData("token") + "&ids=" + ids
                + "&isSettled=" + isSettled;

    }

    public static String removeExpense(String ids) {
        return Api + "&method=expense.removeExpenses&token=" + SharedManager.getData("token") + "&ids=" + ids;
    }

    /**
     * Only content and remark are encoded, and both must be non-null. typeId, settleId, vehicleId,
     * driverId, contactsId, travel, amount, date and picture go in raw, so each must already be
     * query-safe. payTo is appended as an int.
     */
    public static String addExpense(String typeId, int payTo, String settleId, String vehicleId, String driverId, String contactsId, String travel,
                                    String amount, String content, String date, String remark, String picture) {
        try {
            return Api + "&method=expense.addExpense&token=" + SharedManager.getData("token") + "&typeId=" + typeId +
                    "&payTo=" + payTo + "&settleId=" + settleId + "&vehicleId=" + vehicleId + "&driverId=" + driverId + "&contactsId=" + contactsId +
                    "&travel=" + travel + "&amount=" + amount + "&content=" + URLEncoder.encode(content, "utf-8")
                    + "&picture=" + picture + "&date=" + date +
                    "&remark=" + URLEncoder.encode(remark, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Same as addExpense, with id placed before the token, and the same encoded and raw split.
     */
    public static String updateExpense(String id, String typeId, int payTo, String settleId, String vehicleId, String driverId, String contactsId, String travel,
                                       String amount, String content, String date, String remark, String picture) {
        try {
            return Api + "&method=expense.updateExpense&id=" + id + "&token=" + SharedManager.getData("token") + "&typeId=" + typeId +
                    "&payTo=" + payTo + "&settleId=" + settleId + "&vehicleId=" + vehicleId + "&driverId=" + driverId + "&contactsId=" + contactsId +
                    "&travel=" + travel + "&amount=" + amount + "&content=" + URLEncoder.encode(content, "utf-8")
                    + "&picture=" + picture + "&date=" + date +
                    "&remark=" + URLEncoder.encode(remark, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Asks for all expense types from offset 0 with length -1.
     */
    public static String listExpenseType() {
        return Api + "&method=expenseType.listExpenseType&token=" + SharedManager.getData("token") +
                "&offset=0&length=-1";
    }

    public static String getExpenseTypeFromId(String id) {
        return Api + "&method=expenseType.getExpenseTypeFromId&token=" + SharedManager.getData("token") + "&id=" + id;
    }

    public static String removeExpenseType(String ids) {
        return Api + "&method=expenseType.removeExpenseTypes&token=" + SharedManager.getData("token") + "&ids=" + ids;
    }

    /**
     * typeName and remark are encoded and must be non-null; inOut is sent as given.
     */
    public static String addExpenseType(String typeName, int inOut, String remark) {

        try {
            return Api + "&method=expenseType.addExpenseType" +
                    "&token=" + SharedManager.getData("token") + "&typeName=" + URLEncoder.encode(typeName, "utf-8") + "&inOut=" + inOut +
                    "&remark=" + URLEncoder.encode(remark, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The three report builders share one shape, raw fromDate and toDate plus reportType, and
     * differ only in the report method name. None of them can return null.
     */
    public static String getSchedulingReport(String fromDate, String toDate, int reportType) {
        return Api + "&method=report.getSchedulingReport&token=" + SharedManager.getData("token")
                + "&fromDate=" + fromDate + "&toDate=" + toDate + "&reportType=" + reportType;
    }

    public static String getTravelReport(String fromDate, String toDate, int reportType) {
        return Api + "&method=report.getTravelReport&token=" + SharedManager.getData("token")
                + "&fromDate=" + fromDate + "&toDate=" + toDate + "&reportType=" + reportType;
    }

    public static String getExpenseReport(String fromDate, String toDate, int reportType) {
        return Api + "&method=report.getExpenseReport&token=" + SharedManager.getData("token")
                + "&fromDate=" + fromDate + "&toDate=" + toDate + "&reportType=" + reportType;
    }

    /**
     * This builder, getImageConfig and listOrderType take no arguments, so their URLs vary only
     * with the token.
     */
    public static String listCustomize() {
        return Api + "&method=customize.listCustomize&offset=0&length=-1" + "&token=" + SharedManager.getData("token");
    }

    public static String getImageConfig() {
        return Api + "&method=operation.getImageConfig&token=" + SharedManager.getData("token");
    }

    public static String listOrderType() {
        return Api + "&method=orderType.listOrderType&offset=0&length=-1" + "&token=" + SharedManager.getData("token");
    }

    /**
     * toTime is added only when it is neither null nor empty. fromTime is always appended, so a
     * null fromTime becomes the text null. The dates are raw.
     */
    public static String listDriverByScheduling(String fromDate, String toDate, String fromTime, String toTime) {
        String url = Api + "&method=driver.listDriverByScheduling&fromDate=" + fromDate + "&toDate=" + toDate +
                "&token=" + SharedManager.getData("token") + "&fromTime=" + fromTime;
        if (!android.text.TextUtils.isEmpty(toTime)) {
            url += "&toTime=" + toTime;
        }
        return url;
    }

    //车辆排程
    public static String listVehicleByScheduling(String fromDate, String toDate, String fromTime, String toTime) {
        // Vehicle counterpart of listDriverByScheduling, with the same optional toTime handling.
        String url = Api + "&method=vehicle.listVehicleByScheduling&fromDate=" + fromDate + "&toDate=" + toDate +
                "&token=" + SharedManager.getData("token") + "&fromTime=" + fromTime;
        if (!android.text.TextUtils.isEmpty(toTime)) {
            url += "&toTime=" + toTime;
        }
        return url;
    }

    //行程轨迹
    public static String getTravelTrack(String id) {
        return Api + "&method=scheduling.getTravelTrack&id=" + id
                + "&token=" + SharedManager.getData("token");
    }

    //司机摘要
    public static String listHistory(String typeId) {
        // type is fixed at 1, and the caller supplies only typeId.
        return Api + "&method=history.listHistory&typeId=" + typeId
                + "&type=1&token=" + SharedManager.getData("token");
    }

    /**
     * Uses a fixed, wide date range and asks for all rows from offset 0. keyword is encoded and
     * must be non-null, so pass "" for no filter.
     */
    public static String listRemind(String keyword) {
        try {
            return Api + "&method=remind.listRemind&fromDate=2018-01-01&toDate=9999-09-09&offset=0&length=-1&keyword=" + URLEncoder.encode(keyword, "UTF-8")
                    + "&token=" + SharedManager.getData("token");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * nextDate and period are raw. content, plateNo and remark are encoded and must be non-null.
     * needSms is sent as given.
     */
    public static String addRemind(String nextDate, String period, String content, String plateNo, int needSms, String remark) {
        try {
            return Api + "&method=remind.addRemind&nextDate=" + nextDate + "&period=" + period + "&content=" + URLEncoder.encode(content, "UTF-8")
                    + "&plateNo=" + URLEncoder.encode(plateNo, "UTF-8") + "&needSms=" + needSms
                    + "&remark=" + URLEncoder.encode(remark, "UTF-8") + "&token=" + SharedManager.getData("token");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getRemindFromId(String id) {
        return Api + "&method=remind.getRemindFromId&id=" + id
                + "&token=" + SharedManager.getData("token");
    }

    /**
     * Same as addRemind, with id placed right after the method name.
     */
    public static String updateRemind(String id, String nextDate, String period, String content, String plateNo, int needSms, String remark) {
        try {
            return Api + "&method=remind.updateRemind&id=" + id + "&nextDate=" + nextDate + "&period=" + period + "&content=" + URLEncoder.encode(content, "UTF-8")
                    + "&plateNo=" + URLEncoder.encode(plateNo, "UTF-8") + "&needSms=" + needSms
                    + "&remark=" + URLEncoder.encode(remark, "UTF-8") + "&token=" + SharedManager.getData("token");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String listRemindType() {
        return Api + "&method=remind.listRemindType&offset=0&length=-1"
                + "&token=" + SharedManager.getData("token");
    }

    /**
     * ids is a raw list, as in the other batch builders, and the token comes last.
     */
    public static String remindDone(String ids) {
        return Api + "&method=remind.done&ids=" + ids
                + "&token=" + SharedManager.getData("token");
    }

    public static String removeRemind(String ids) {
        return Api + "&method=remind.removeReminds&ids=" + ids + "&token=" + SharedManager.getData("token");
    }

    /**
     * vehicleId is raw and status is sent as given.
     */
    public static String setOilStatus(String vehicleId, int status) {
        return Api + "&method=monitor.setOilStatus&vehicleId=" + vehicleId + "&status=" + status +
                "&token=" + SharedManager.getData("token");
    }

    public static String listFence() {
        return Api + "&method=fence.listFence&offset=0&length=-1" + "&token=" + SharedManager.getData("token");
    }

    /**
     * lng and lat are formatted by Double.toString, as in addStop. radius is a raw String, and
     * fenceName is encoded. vehicleId is sent on create, but updateFence has no vehicleId
     * parameter; the fenceVehicle builders below take fence and vehicle ids instead.
     */
    public static String addFence(String fenceName, double lng, double lat, String radius, int alarm, String vehicleId) {
        try {
            return Api + "&method=fence.addFence&fenceName=" + URLEncoder.encode(fenceName, "UTF-8") + "&lng=" + lng + "&lat=" + lat
                    + "&radius=" + radius + "&alarm=" + alarm + "&vehicleId=" + vehicleId + "&token=" + SharedManager.getData("token");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String updateFence(String id, String fenceName, double lng, double lat, String radius, int alarm) {
        try {
            return Api + "&method=fence.updateFence&id=" + id + "&fenceName=" + URLEncoder.encode(fenceName, "UTF-8") + "&lng=" + lng + "&lat=" + lat
                    + "&radius=" + radius + "&alarm=" + alarm + "&token=" + SharedManager.getData("token");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getFenceFromId(String id) {
        return Api + "&method=fence.getFenceFromId&id=" + id + "&token=" + SharedManager.getData("token");
    }

    public static String removeFence(String ids) {
        return Api + "&method=fence.removeFences&ids=" + ids + "&token=" + SharedManager.getData("token");
    }

    /**
     * Takes the same fenceId as listFenceVehicle but calls vehicle.listVehicleInFence rather than
     * a fenceVehicle method, so the two are not interchangeable.
     */
    public static String listVehicleInFence(String fenceId) {
        return Api + "&method=vehicle.listVehicleInFence&fenceId=" + fenceId + "&offset=0&length=-1"
                + "&token=" + SharedManager.getData("token");
    }

    /**
     * Sends fenceId with a raw ids list in a single request.
     */
    public static String updateVehicles(String fenceId, String ids) {
        return Api + "&method=fenceVehicle.updateVehicles&fenceId=" + fenceId + "&ids=" + ids
                + "&token=" + SharedManager.getData("token");
    }

    public static String listFenceVehicle(String fenceId) {
        return Api + "&method=fenceVehicle.listFenceVehicle&fenceId=" + fenceId + "&offset=0&length=-1"
                + "&token=" + SharedManager.getData("token");
    }

    /**
     * Takes only a raw ids list, with no fenceId.
     */
    public static String removeFenceVehicles(String ids) {
        return Api + "&method=fenceVehicle.removeFenceVehicles&ids=" + ids + "&token=" + SharedManager.getData("token");
    }

    /**
     * Carries only the token.
     */
    public static String logout(){
      return Api + "&method=user.logout&token=" + SharedManager.getData("token");
    }
}
