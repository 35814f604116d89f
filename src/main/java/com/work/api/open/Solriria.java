/*
 * Turns app actions into named remote calls. Each method takes a typed request object, or builds
 * an empty one itself, and pairs it with a newly built response object of the type expected back.
 * It hands both, with an endpoint key of the form module.action and the caller's
 * OnResultDataListener, to requestGet, requestPost or requestDownFile inherited from ApiClient.
 * Apart from getSession, every method returns void, so results reach the caller only through the
 * listener. Methods that declare Object... params pass those values straight on to the base call.
 * The only field declared here is the shared instance used by getSession.
 */
package com.work.api.open;

import com.http.network.ApiClient;
import com.http.network.listener.OnResultDataListener;
import com.http.network.model.ActivityLogReq;
import com.http.network.model.DownFileReq;
import com.http.network.model.DownFileResp;
import com.http.network.model.base.BaseReq;
import com.http.network.model.base.BaseResp;
import com.http.network.model.user.AppLoginReq;
import com.http.network.model.user.AppLoginResp;
import com.http.network.model.user.UpdateTokenResp;
import com.http.network.oss.GetImageConfigResp;
import com.work.api.open.model.AddContactsReq;
import com.work.api.open.model.AddCustomerReq;
import com.work.api.open.model.AddDriversReq;
import com.work.api.open.model.AddFeedbackReq;
import com.work.api.open.model.AddFenceReq;
import com.work.api.open.model.AddGoodsTaskMultiReq;
import com.work.api.open.model.AddManagerReq;
import com.work.api.open.model.AddManagerResp;
import com.work.api.open.model.AddSchedulingReq;
import com.work.api.open.model.AddVehicleReq;
import com.work.api.open.model.AliPhoneResp;
import com.work.api.open.model.ApplyCloseApprovalResp;
import com.work.api.open.model.AssignDriverReq;
import com.work.api.open.model.CalDrivingReq;
import com.work.api.open.model.CalDrivingResp;
import com.work.api.open.model.CarCircleTypeListReq;
import com.work.api.open.model.CarCircleTypeListResp;
import com.work.api.open.model.CloseSchedulingReq;
import com.work.api.open.model.ComputeFeeReq;
import com.work.api.open.model.ComputeFeeResp;
import com.work.api.open.model.CountMsgReq;
import com.work.api.open.model.CountMsgResp;
import com.work.api.open.model.DeleteDraftReq;
import com.work.api.open.model.ForgetPasswordReq;
import com.work.api.open.model.GenericTypesAddReq;
import com.work.api.open.model.GenericTypesGetResp;
import com.work.api.open.model.GenericTypesListReq;
import com.work.api.open.model.GenericTypesListResp;
import com.work.api.open.model.GenericTypesRemoveReq;
import com.work.api.open.model.GetAddressesReq;
import com.work.api.open.model.GetAddressesResp;
import com.work.api.open.model.GetAllLngLatsGroupResp;
import com.work.api.open.model.GetAllLngLatsReq;
import com.work.api.open.model.GetAllLngLatsResp;
import com.work.api.open.model.GetApprovalReq;
import com.work.api.open.model.GetApprovalResp;
import com.work.api.open.model.GetContactsFromIdReq;
import com.work.api.open.model.GetContactsFromIdResp;
import com.work.api.open.model.GetCustomerFromIdReq;
import com.work.api.open.model.GetCustomerFromIdResp;
import com.work.api.open.model.GetDraftReq;
import com.work.api.open.model.GetDraftResp;
import com.work.api.open.model.GetDriverFromIdReq;
import com.work.api.open.model.GetDriverFromIdResp;
import com.work.api.open.model.GetExpenseReportReq;
import com.work.api.open.model.GetExpenseReportResp;
import com.work.api.open.model.GetExpenseTypeFromIdReq;
import com.work.api.open.model.GetExpenseTypeFromIdResp;
import com.work.api.open.model.GetFenceFromIdReq;
import com.work.api.open.model.GetFenceFromIdResp;
import com.work.api.open.model.GetGoodFromIdReq;
import com.work.api.open.model.GetGoodFromIdResp;
import com.work.api.open.model.GetLatestAppReq;
import com.work.api.open.model.GetLatestAppResp;
import com.work.api.open.model.GetMapKeyReq;
import com.work.api.open.model.GetMapKeyResp;
import com.work.api.open.model.GetMockAllLngLatsReq;
import com.work.api.open.model.GetMockAllLngLatsResp;
import com.work.api.open.model.GetNowTimestampResp;
import com.work.api.open.model.GetPathFenceFromIdResp;
import com.work.api.open.model.GetPushKeyResp;
import com.work.api.open.model.GetRangeMileageReq;
import com.work.api.open.model.GetRangeMileageResp;
import com.work.api.open.model.GetReferralResp;
import com.work.api.open.model.GetSalePhoneReq;
import com.work.api.open.model.GetSalePhoneResp;
import com.work.api.open.model.GetSchedulingFromIdReq;
import com.work.api.open.model.GetSchedulingFromIdResp;
import com.work.api.open.model.GetSchedulingReportReq;
import com.work.api.open.model.GetSchedulingReportResp;
import com.work.api.open.model.GetSharePathReq;
import com.work.api.open.model.GetSharePathResp;
import com.work.api.open.model.GetShareTokenReq;
import com.work.api.open.model.GetShareTokenResp;
import com.work.api.open.model.GetSmsCodeReq;
import com.work.api.open.model.GetSmsCodeResp;
import com.work.api.open.model.GetTimezoneListResp;
import com.work.api.open.model.GetVehicleFromIdReq;
import com.work.api.open.model.GetVehicleFromIdResp;
import com.work.api.open.model.GetWeatherByLngLatReq;
import com.work.api.open.model.GetWeatherByLngLatResp;
import com.work.api.open.model.GetWorkflowUserListReq;
import com.work.api.open.model.GetWorkflowUserListResp;
import com.work.api.open.model.GoodsReq;
import com.work.api.open.model.GptGenSchedulingReq;
import com.work.api.open.model.GptGenSchedulingResp;
import com.work.api.open.model.GroupByVehicleReq;
import com.work.api.open.model.GroupByVehicleResp;
import com.work.api.open.model.InputTipsReq;
import com.work.api.open.model.InputTipsResp;
import com.work.api.open.model.ListBannerBroadCastResp;
import com.work.api.open.model.ListBroadcastReq;
import com.work.api.open.model.ListBroadcastResp;
import com.work.api.open.model.ListCityReq;
import com.work.api.open.model.ListCompanyByUserResp;
import com.work.api.open.model.ListContactsReq;
import com.work.api.open.model.ListContactsResp;
import com.work.api.open.model.ListCountryReq;
import com.work.api.open.model.ListCountryResp;
import com.work.api.open.model.ListCustomerReq;
import com.work.api.open.model.ListCustomerResp;
import com.work.api.open.model.ListCustomerTreeResp;
import com.work.api.open.model.ListCustomizeReq;
import com.work.api.open.model.ListCustomizeResp;
import com.work.api.open.model.ListDealBroadCastReq;
import com.work.api.open.model.ListDealBroadCastResp;
import com.work.api.open.model.ListDepartmentReq;
import com.work.api.open.model.ListDepartmentResp;
import com.work.api.open.model.ListDriverReq;
import com.work.api.open.model.ListDriverResp;
import com.work.api.open.model.ListEntityColumnReq;
import com.work.api.open.model.ListEntityColumnResp;
import com.work.api.open.model.ListFenceReq;
import com.work.api.open.model.ListFenceResp;
import com.work.api.open.model.ListFenceVehicleReq;
import com.work.api.open.model.ListFenceVehicleResp;
import com.work.api.open.model.ListFileReq;
import com.work.api.open.model.ListFileResp;
import com.work.api.open.model.ListGoodsReq;
import com.work.api.open.model.ListGoodsResp;
import com.work.api.open.model.ListGroupReq;
import com.work.api.open.model.ListGroupResp;
import com.work.api.open.model.ListManagerReq;
import com.work.api.open.model.ListManagerResp;
import com.work.api.open.model.ListNoticeReq;
import com.work.api.open.model.ListNoticeResp;
import com.work.api.open.model.ListOrderTypeReq;
import com.work.api.open.model.ListOrderTypeResp;
import com.work.api.open.model.ListPathFenceReq;
import com.work.api.open.model.ListPathFenceResp;
import com.work.api.open.model.ListReferralReq;
import com.work.api.open.model.ListReferralResp;
import com.work.api.open.model.ListSchAssignTypesReq;
import com.work.api.open.model.ListSchOrderReq;
import com.work.api.open.model.ListSchOrderResp;
import com.work.api.open.model.ListSchedulingReq;
import com.work.api.open.model.ListSchedulingResp;
import com.work.api.open.model.ListStopReq;
import com.work.api.open.model.ListStopResp;
import com.work.api.open.model.ListUserMenuReq;
import com.work.api.open.model.ListUserMenuResp;
import com.work.api.open.model.ListVehicleInFenceReq;
import com.work.api.open.model.ListVehicleInFenceResp;
import com.work.api.open.model.ListVehicleReq;
import com.work.api.open.model.ListVehicleResp;
import com.work.api.open.model.ListViolationReq;
import com.work.api.open.model.ListViolationResp;
import com.work.api.open.model.ListWorkTimeReq;
import com.work.api.open.model.ListWorkTimeResp;
import com.work.api.open.model.LoginByLoginTokenReq;
import com.work.api.open.model.OptimizeWayPointReq;
import com.work.api.open.model.OptimizeWayPointResp;
import com.work.api.open.model.PlayAudioReq;
import com.work.api.open.model.PlayAudioResp;
import com.work.api.open.model.RegAndLoginReq;
import com.work.api.open.model.RemoveContactReq;
import com.work.api.open.model.RemoveCustomerReq;
import com.work.api.open.model.RemoveDriversReq;
import com.work.api.open.model.RemoveExpenseTypeReq;
import com.work.api.open.model.RemoveFenceReq;
import com.work.api.open.model.RemoveGoodsTaskReq;
import com.work.api.open.model.RemoveSchedulingReq;
import com.work.api.open.model.RemoveVehiclesReq;
import com.work.api.open.model.SaveDraftReq;
import com.work.api.open.model.SetGrabingReq;
import com.work.api.open.model.SetOilStatusReq;
import com.work.api.open.model.SpliceGoodsReq;
import com.work.api.open.model.StatisticsInstallationReq;
import com.work.api.open.model.UpdateCompanyInfoByRegisterReq;
import com.work.api.open.model.UpdateSchTimeReq;
import com.work.api.open.model.UpdateSchTimeResp;
import com.work.api.open.model.UpdateStatusReq;
import com.work.api.open.model.UpdateVehiclesReq;
import com.work.api.open.model.VehicleMapGroupReq;
import com.work.api.open.model.WithDrawReq;

/**
 * Extends ApiClient so each wrapper can call the inherited request helpers directly. getSession
 * hands out one shared instance of this class.
 */
public class Solriria extends ApiClient {
    /**
     * Stays null until getSession first runs, and no code in this class sets it back to null.
     */
    private static Solriria INSTANCE;

    /**
     * Builds the instance lazily: the first call finds INSTANCE null and creates it, and later
     * calls skip the branch and return that same object. For example, two successive calls return
     * references that are equal under ==.
     */
    public static Solriria getSession() {
        if (INSTANCE == null) {
            INSTANCE = new Solriria();
        }
        return INSTANCE;
    }

    /**
     * Sends the caller's GetSmsCodeReq under user.getSmsCode with a fresh GetSmsCodeResp as the
     * response object. Because the method returns nothing, the outcome is visible only through
     * dataListener. getCodeForInvite uses the same request and response types under a different
     * key.
     */
    public void getSmsCode(GetSmsCodeReq getSmsCodeReq, OnResultDataListener dataListener){

        requestGet("user.getSmsCode", getSmsCodeReq, new GetSmsCodeResp(), dataListener);
    }

    /**
     * Expects an AppLoginResp. loginFrom3rdParty and regAndLogin pass the same response type, so
     * all three login paths share one result class.
     */
    public void appLogin(AppLoginReq appLoginReq, OnResultDataListener dataListener){

        requestGet("user.appLogin", appLoginReq, new AppLoginResp(), dataListener);
    }
    /**
     * Uses the same request and response types as appLogin, but with its own key. It also passes
     * the varargs params on to requestGet unchanged, which appLogin does not do.
     */
    public void loginFrom3rdParty(AppLoginReq appLoginReq, OnResultDataListener dataListener,Object... params){

        requestGet("user.loginFrom3rdParty", appLoginReq, new AppLoginResp(), dataListener,params);
    }

    /**
     * Expects an AddManagerResp rather than the plain BaseResp that most of the add-style calls in
     * this class use.
     */
    public void addManager(AddManagerReq addManagerReq, OnResultDataListener dataListener){

        requestGet("user.addManager", addManagerReq, new AddManagerResp(), dataListener);
    }

    /**
     * Shares both AddManagerReq and AddManagerResp with addManager. Only the endpoint key tells
     * the two calls apart.
     */
    public void addOrLoginFrom3rdParty(AddManagerReq addManagerReq, OnResultDataListener dataListener){

        requestGet("user.addOrLoginFrom3rdParty", addManagerReq, new AddManagerResp(), dataListener);
    }

    /**
     * Passes a bare BaseResp rather than a subclass. changePassword sends the same
     * ForgetPasswordReq class, so both flows fill one request type.
     */
    public void forgetPassword(ForgetPasswordReq forgetPasswordReq, OnResultDataListener dataListener){

        requestGet("user.forgetPassword", forgetPasswordReq, new BaseResp(), dataListener);
    }

    /**
     * Takes a ForgetPasswordReq, the class forgetPassword also uses. Changes to that class
     * therefore affect both password calls.
     */
    public void changePassword(ForgetPasswordReq changePasswordReq, OnResultDataListener dataListener){

        requestGet("user.changePassword", changePasswordReq, new BaseResp(), dataListener);
    }

    /**
     * Has no caller input, so a new empty BaseReq is sent. loginByLoginToken expects the same
     * UpdateTokenResp type back.
     */
    public void updateToken(OnResultDataListener dataListener){

        requestGet("user.updateToken", new BaseReq(), new UpdateTokenResp(), dataListener);
    }

    /**
     * Takes the same GetAllLngLatsReq as getAllLngLats. Only the key and the response type differ
     * (GetAllLngLatsGroupResp here, GetAllLngLatsResp there), so one request object can feed
     * either call.
     */
    public void getAllLngLatsGroup(GetAllLngLatsReq getAllLngLatsReq, OnResultDataListener dataListener){

        requestGet("monitor.getAllLngLatsGroup", getAllLngLatsReq, new GetAllLngLatsGroupResp(), dataListener);
    }

    /**
     * Flat counterpart of getAllLngLatsGroup. It uses the same request class but passes a
     * GetAllLngLatsResp as the response object.
     */
    public void getAllLngLats(GetAllLngLatsReq getAllLngLatsReq, OnResultDataListener dataListener){

        requestGet("monitor.getAllLngLats", getAllLngLatsReq, new GetAllLngLatsResp(), dataListener);
    }

    /**
     * The four vehicleGroup wrappers all take VehicleMapGroupReq and return BaseResp. Only the
     * endpoint key decides which operation is requested, so the request type alone does not show
     * what the caller meant.
     */
    public void vehicleGroupAdd(VehicleMapGroupReq vehicleMapGroupReq, OnResultDataListener dataListener){

        requestGet("vehicleGroup.add", vehicleMapGroupReq, new BaseResp(), dataListener);
    }

    /**
     * Same request and response types as vehicleGroupAdd. Only the key differs.
     */
    public void vehicleGroupUpdate(VehicleMapGroupReq vehicleMapGroupReq, OnResultDataListener dataListener){

        requestGet("vehicleGroup.update", vehicleMapGroupReq, new BaseResp(), dataListener);
    }

    /**
     * Same request and response types as the other vehicleGroup calls. Only the key differs.
     */
    public void vehicleGroupRemove(VehicleMapGroupReq vehicleMapGroupReq, OnResultDataListener dataListener){

        requestGet("vehicleGroup.remove", vehicleMapGroupReq, new BaseResp(), dataListener);
    }

    /**
     * The method name says bind, but the key sent is vehicleGroup.vehicleBindGroup. Search for
     * that string when tracing this call.
     */
    public void vehicleGroupBind(VehicleMapGroupReq vehicleMapGroupReq, OnResultDataListener dataListener){

        requestGet("vehicleGroup.vehicleBindGroup", vehicleMapGroupReq, new BaseResp(), dataListener);
    }

    /**
     * Passes params on to requestGet. listVehicleByScheduling takes the same ListVehicleReq and
     * ListVehicleResp but passes no params.
     */
    public void listVehicle(ListVehicleReq listVehicleReq, OnResultDataListener dataListener,Object... params){

        requestGet("vehicle.listVehicle", listVehicleReq, new ListVehicleResp(), dataListener,params);
    }
    /**
     * Single-record lookup. It expects a GetVehicleFromIdResp rather than the list response.
     */
    public void getVehicleFromId(GetVehicleFromIdReq getVehicleFromIdReq, OnResultDataListener dataListener){

        requestGet("vehicle.getVehicleFromId", getVehicleFromIdReq, new GetVehicleFromIdResp(), dataListener);
    }
    /**
     * Goes through requestPost, unlike most calls in this class. updateVehicle sends the same
     * AddVehicleReq class, so one request type serves both create and edit.
     */
    public void addVehicle(AddVehicleReq addVehicleReq, OnResultDataListener dataListener){

        requestPost("vehicle.addVehicle", addVehicleReq, new BaseResp(), dataListener);
    }
    /**
     * Posts the same AddVehicleReq type as addVehicle. This is not updateVehicles, which sends an
     * UpdateVehiclesReq to the fenceVehicle module.
     */
    public void updateVehicle(AddVehicleReq addVehicleReq, OnResultDataListener dataListener){

        requestPost("vehicle.updateVehicle", addVehicleReq, new BaseResp(), dataListener);
    }

    /**
     * The method name is singular, but the request type is RemoveVehiclesReq and the key is
     * vehicle.removeVehicles.
     */
    public void removeVehicle(RemoveVehiclesReq removeVehiclesReq, OnResultDataListener dataListener){

        requestGet("vehicle.removeVehicles", removeVehiclesReq, new BaseResp(), dataListener);
    }

    /**
     * ListDriverResp is also the response object for the listSchedulingByDriver overload that
     * takes a ListDriverReq.
     */
    public void listDriver(ListDriverReq listDriverReq, OnResultDataListener dataListener){

        requestGet("driver.listDriver", listDriverReq, new ListDriverResp(), dataListener);
    }
    /**
     * Posted like addVehicle. updateDriver sends the same AddDriversReq class.
     */
    public void addDriver(AddDriversReq addDriversReq, OnResultDataListener dataListener){

        requestPost("driver.addDriver", addDriversReq, new BaseResp(), dataListener);
    }
    /**
     * Shares AddDriversReq with addDriver and also goes through requestPost.
     */
    public void updateDriver(AddDriversReq addDriversReq, OnResultDataListener dataListener){

        requestPost("driver.updateDriver", addDriversReq, new BaseResp(), dataListener);
    }
    /**
     * Expects a GetDriverFromIdResp. Only the request object's fields select the record.
     */
    public void getDriverFromId(GetDriverFromIdReq getDriverFromIdReq, OnResultDataListener dataListener){

        requestGet("driver.getDriverFromId", getDriverFromIdReq, new GetDriverFromIdResp(), dataListener);
    }

    /**
     * The method name is singular, but it sends a RemoveDriversReq under driver.removeDrivers.
     */
    public void removeDriver(RemoveDriversReq removeDriversReq, OnResultDataListener dataListener){

        requestGet("driver.removeDrivers", removeDriversReq, new BaseResp(), dataListener);
    }

    /**
     * Sends ListContactsReq and expects ListContactsResp. No params are passed on.
     */
    public void listContacts(ListContactsReq listContactsReq, OnResultDataListener dataListener){

        requestGet("contacts.listContacts", listContactsReq, new ListContactsResp(), dataListener);
    }
    /**
     * Unlike vehicles and drivers, contact creation goes through requestGet. updateContacts sends
     * the same AddContactsReq class.
     */
    public void addContacts(AddContactsReq addContactsReq, OnResultDataListener dataListener){

        requestGet("contacts.addContacts", addContactsReq, new BaseResp(), dataListener);
    }
    /**
     * Same request type as addContacts, also through requestGet. Only the key differs.
     */
    public void updateContacts(AddContactsReq addContactsReq, OnResultDataListener dataListener){

        requestGet("contacts.updateContacts", addContactsReq, new BaseResp(), dataListener);
    }
    /**
     * Expects a GetContactsFromIdResp. It is the contact counterpart of getDriverFromId.
     */
    public void getContactsFromId(GetContactsFromIdReq getContactsFromIdReq, OnResultDataListener dataListener){

        requestGet("contacts.getContactsFromId", getContactsFromIdReq, new GetContactsFromIdResp(), dataListener);
    }

    /**
     * Sends a RemoveContactReq and expects only a BaseResp.
     */
    public void removeContacts(RemoveContactReq removeContactReq, OnResultDataListener dataListener){

        requestGet("contacts.removeContactss", removeContactReq, new BaseResp(), dataListener);
    }

    /**
     * Sends ListCustomerReq and expects ListCustomerResp. listCustomerTree and listDepartment are
     * the other customer-module list calls.
     */
    public void listCustomer(ListCustomerReq listCustomerReq, OnResultDataListener dataListener){

        requestGet("customer.listCustomer", listCustomerReq, new ListCustomerResp(), dataListener);
    }
    /**
     * Goes through requestGet. updateCustomer sends the same AddCustomerReq class.
     */
    public void addCustomer(AddCustomerReq addCustomerReq, OnResultDataListener dataListener){

        requestGet("customer.addCustomer", addCustomerReq, new BaseResp(), dataListener);
    }
    /**
     * Same request type as addCustomer. Only the key differs.
     */
    public void updateCustomer(AddCustomerReq addCustomerReq, OnResultDataListener dataListener){

        requestGet("customer.updateCustomer", addCustomerReq, new BaseResp(), dataListener);
    }
    /**
     * Expects a GetCustomerFromIdResp.
     */
    public void getCustomerFromId(GetCustomerFromIdReq getCustomerFromIdReq, OnResultDataListener dataListener){

        requestGet("customer.getCustomerFromId", getCustomerFromIdReq, new GetCustomerFromIdResp(), dataListener);
    }

    /**
     * The method name is singular, but the key is customer.removeCustomers.
     */
    public void removeCustomer(RemoveCustomerReq removeCustomerReq, OnResultDataListener dataListener){

        requestGet("customer.removeCustomers", removeCustomerReq, new BaseResp(), dataListener);
    }

    /**
     * Expects a GetExpenseTypeFromIdResp from the expenseType module.
     */
    public void getExpenseTypeFromId(GetExpenseTypeFromIdReq getExpenseTypeFromIdReq, OnResultDataListener dataListener){

        requestGet("expenseType.getExpenseTypeFromId", getExpenseTypeFromIdReq, new GetExpenseTypeFromIdResp(), dataListener);
    }

    /**
     * Sends a RemoveExpenseTypeReq and expects a BaseResp.
     */
    public void removeExpenseTypes(RemoveExpenseTypeReq removeExpenseTypeListReq, OnResultDataListener dataListener){

        requestGet("expenseType.removeExpenseTypes", removeExpenseTypeListReq, new BaseResp(), dataListener);
    }

    /**
     * Report call. It expects a GetExpenseReportResp.
     */
    public void getExpenseReport(GetExpenseReportReq getExpenseReportReq, OnResultDataListener dataListener){

        requestGet("report.getExpenseReport", getExpenseReportReq, new GetExpenseReportResp(), dataListener);
    }

    /**
     * Report call. It expects a GetSchedulingReportResp.
     */
    public void getSchedulingReport(GetSchedulingReportReq getSchedulingReportReq, OnResultDataListener dataListener){

        requestGet("report.getSchedulingReport", getSchedulingReportReq, new GetSchedulingReportResp(), dataListener);
    }

    /**
     * Takes no request from the caller, so an empty BaseReq is built here. The varargs params are
     * passed on. The response type comes from the com.http.network.oss package rather than the
     * model package most calls here use.
     */
    public void getImageConfig(OnResultDataListener dataListener,Object... params){

        requestGet("operation.getImageConfig", new BaseReq(), new GetImageConfigResp(), dataListener,params);
    }

    /**
     * ListSchedulingResp is shared with the ListSchedulingReq overload of listSchedulingByDriver
     * and with listSchedulingByVehicle, so all three use the same response class.
     */
    public void listScheduling(ListSchedulingReq listSchedulingReq, OnResultDataListener dataListener){

        requestGet("scheduling.listScheduling", listSchedulingReq, new ListSchedulingResp(), dataListener);
    }
    /**
     * Sends SetGrabingReq and expects only a BaseResp.
     */
    public void setGrabing(SetGrabingReq setGrabingReq, OnResultDataListener dataListener){

        requestGet("scheduling.setGrabing", setGrabingReq, new BaseResp(), dataListener);
    }
    /**
     * UpdateStatusReq is also what updateTaskStatus sends to goodsTask.updateTaskStatus. A change
     * to that class affects both status calls.
     */
    public void updateStatus(UpdateStatusReq updateStatusReq, OnResultDataListener dataListener){

        requestGet("scheduling.updateStatus", updateStatusReq, new BaseResp(), dataListener);
    }
    /**
     * Posted. applyCloseApproval sends the same CloseSchedulingReq class but expects an
     * ApplyCloseApprovalResp instead of BaseResp.
     */
    public void closeScheduling(CloseSchedulingReq closeSchedulingReq, OnResultDataListener dataListener){

        requestPost("scheduling.closeScheduling", closeSchedulingReq, new BaseResp(), dataListener);
    }

    /**
     * Same request class as closeScheduling and also posted. It differs in the key and in the
     * richer response type.
     */
    public void applyCloseApproval(CloseSchedulingReq closeSchedulingReq, OnResultDataListener dataListener){

        requestPost("scheduling.applyCloseApproval", closeSchedulingReq, new ApplyCloseApprovalResp(), dataListener);
    }

    /**
     * Expects a GetWorkflowUserListResp from the manager module.
     */
    public void getWorkflowUserList(GetWorkflowUserListReq getWorkflowUserListReq, OnResultDataListener dataListener){

        requestGet("manager.getWorkflowUserList", getWorkflowUserListReq, new GetWorkflowUserListResp(), dataListener);
    }

    /**
     * Sends ListManagerReq and expects ListManagerResp.
     */
    public void listManager(ListManagerReq listManagerReq, OnResultDataListener dataListener){

        requestGet("manager.listManager", listManagerReq, new ListManagerResp(), dataListener);
    }

    /**
     * Expects a GetSchedulingFromIdResp.
     */
    public void getSchedulingFromId(GetSchedulingFromIdReq getSchedulingFromIdReq, OnResultDataListener dataListener){

        requestGet("scheduling.getSchedulingFromId", getSchedulingFromIdReq, new GetSchedulingFromIdResp(), dataListener);
    }
    /**
     * This overload takes a ListSchedulingReq and calls scheduling.listSchedulingByDriver. Java
     * picks between the two listSchedulingByDriver overloads at compile time from the declared
     * type of the first argument, so that type decides which endpoint is reached.
     */
    public void listSchedulingByDriver(ListSchedulingReq listSchedulingByDriverReq, OnResultDataListener dataListener){

        requestGet("scheduling.listSchedulingByDriver", listSchedulingByDriverReq, new ListSchedulingResp(), dataListener);
    }
    /**
     * Passes params on. The request and response types match listScheduling, and only the key
     * differs.
     */
    public void listSchedulingByVehicle(ListSchedulingReq listSchedulingByVehicleReq, OnResultDataListener dataListener,Object... params){

        requestGet("scheduling.listSchedulingByVehicle", listSchedulingByVehicleReq, new ListSchedulingResp(), dataListener,params);
    }

    /**
     * ListOrderTypeResp is also passed as the response object by listSchAssignTypes and listCity.
     */
    public void listOrderType(ListOrderTypeReq listOrderReq, OnResultDataListener dataListener){

        requestGet("orderType.listOrderType", listOrderReq, new ListOrderTypeResp(), dataListener);
    }
    /**
     * Sends ListCustomizeReq and expects ListCustomizeResp.
     */
    public void listCustomize(ListCustomizeReq listCustomizeReq, OnResultDataListener dataListener){

        requestGet("customize.listCustomize", listCustomizeReq, new ListCustomizeResp(), dataListener);
    }

    /**
     * Shares its name with the overload above, but calls driver.listDriverByScheduling and passes
     * a ListDriverResp. Because overloads are bound by declared argument type, a ListSchedulingReq
     * variable never reaches this version.
     */
    public void listSchedulingByDriver(ListDriverReq listDriverByVehicleReq, OnResultDataListener dataListener){

        requestGet("driver.listDriverByScheduling", listDriverByVehicleReq, new ListDriverResp(), dataListener);
    }
    /**
     * Takes the same ListVehicleReq class as listVehicle, but calls a vehicle key tied to
     * scheduling and passes no params.
     */
    public void listVehicleByScheduling(ListVehicleReq listVehicleByVehicleReq, OnResultDataListener dataListener){

        requestGet("vehicle.listVehicleByScheduling", listVehicleByVehicleReq, new ListVehicleResp(), dataListener);
    }
    /**
     * Posted, with params passed on. updateScheduling sends the same AddSchedulingReq class to its
     * own key.
     */
    public void addScheduling(AddSchedulingReq addSchedulingReq, OnResultDataListener dataListener,Object... params){

        requestPost("scheduling.addScheduling", addSchedulingReq, new BaseResp(), dataListener,params);
    }
    /**
     * Same request type and params handling as addScheduling. Only the key differs.
     */
    public void updateScheduling(AddSchedulingReq updateSchedulingReq, OnResultDataListener dataListener,Object... params){

        requestPost("scheduling.updateScheduling", updateSchedulingReq, new BaseResp(), dataListener,params);
    }
    /**
     * RemoveSchedulingReq is also what removeGoods sends, under goods.remove.
     */
    public void removeScheduling(RemoveSchedulingReq removeSchedulingReq, OnResultDataListener dataListener){

        requestGet("scheduling.removeSchedulings", removeSchedulingReq, new BaseResp(), dataListener);
    }

    /**
     * Posts a SaveDraftReq with params passed on. getDraft and deleteDraft use their own request
     * types under the same operation module.
     */
    public void saveDraft(SaveDraftReq removeSchedulingReq, OnResultDataListener dataListener,Object... params){

        requestPost("operation.saveDraft", removeSchedulingReq, new BaseResp(), dataListener,params);
    }
    /**
     * Expects a GetDraftResp for the draft that the request selects.
     */
    public void getDraft(GetDraftReq getDraftReq, OnResultDataListener dataListener){

        requestGet("operation.getDraft", getDraftReq, new GetDraftResp(), dataListener);
    }
    /**
     * Sends a DeleteDraftReq through requestGet and expects a BaseResp.
     */
    public void deleteDraft(DeleteDraftReq deleteDraftReq, OnResultDataListener dataListener){

        requestGet("operation.deleteDraft", deleteDraftReq, new BaseResp(), dataListener);
    }

    /**
     * Sends ListFenceReq and expects ListFenceResp. listPathFence is the separate path-fence list
     * call.
     */
    public void listFence(ListFenceReq listFenceReq, OnResultDataListener dataListener){

        requestGet("fence.listFence", listFenceReq, new ListFenceResp(), dataListener);
    }

    /**
     * Goes through requestGet. updateFence sends the same AddFenceReq class.
     */
    public void addFence(AddFenceReq addFenceReq, OnResultDataListener dataListener){

        requestGet("fence.addFence", addFenceReq, new BaseResp(), dataListener);
    }
    /**
     * Same request type as addFence. Only the key differs.
     */
    public void updateFence(AddFenceReq addFenceReq, OnResultDataListener dataListener){

        requestGet("fence.updateFence", addFenceReq, new BaseResp(), dataListener);
    }
    /**
     * GetFenceFromIdReq is also the request type for getPathFenceFromId, though that call expects
     * a different response class.
     */
    public void getFenceFromId(GetFenceFromIdReq getFenceFromIdReq, OnResultDataListener dataListener){

        requestGet("fence.getFenceFromId", getFenceFromIdReq, new GetFenceFromIdResp(), dataListener);
    }
    /**
     * The method name is singular, but the key is fence.removeFences.
     */
    public void removeFence(RemoveFenceReq removeFenceReq, OnResultDataListener dataListener){

        requestGet("fence.removeFences", removeFenceReq, new BaseResp(), dataListener);
    }

    /**
     * Sends ListFenceVehicleReq to the fenceVehicle module.
     */
    public void listFenceVehicle(ListFenceVehicleReq listFenceVehicleReq, OnResultDataListener dataListener){

        requestGet("fenceVehicle.listFenceVehicle", listFenceVehicleReq, new ListFenceVehicleResp(), dataListener);
    }
    /**
     * Lives in the vehicle module despite the fence name, and expects a ListVehicleInFenceResp.
     */
    public void listVehicleInFence(ListVehicleInFenceReq listVehicleInFenceReq, OnResultDataListener dataListener){

        requestGet("vehicle.listVehicleInFence", listVehicleInFenceReq, new ListVehicleInFenceResp(), dataListener);
    }
    /**
     * Do not mix this up with updateVehicle. This method sends an UpdateVehiclesReq through
     * requestGet to fenceVehicle.updateVehicles.
     */
    public void updateVehicles(UpdateVehiclesReq updateVehiclesReq, OnResultDataListener dataListener){

        requestGet("fenceVehicle.updateVehicles", updateVehiclesReq, new BaseResp(), dataListener);
    }
    /**
     * Expects a GetApprovalResp. countForApproval is the other approval-module call.
     */
    public void getApproval(GetApprovalReq getApprovalReq, OnResultDataListener dataListener){

        requestGet("approval.getApproval", getApprovalReq, new GetApprovalResp(), dataListener);
    }

    /**
     * Expects a GetShareTokenResp from the monitor module.
     */
    public void getShareToken(GetShareTokenReq getShareTokenReq, OnResultDataListener dataListener){

        requestGet("monitor.getShareToken", getShareTokenReq, new GetShareTokenResp(), dataListener);
    }

    /**
     * The only wrapper that passes no endpoint key. It calls requestDownFile with the caller's
     * DownFileReq and a new DownFileResp.
     */
    public void downFile(DownFileReq downFileReq, OnResultDataListener dataListener){

        requestDownFile(downFileReq, new DownFileResp(), dataListener);
    }

    /**
     * Sends an AddFeedbackReq and expects a BaseResp.
     */
    public void addFeedback(AddFeedbackReq addOrUpdateFeedbackReq, OnResultDataListener dataListener){

        requestGet("feedback.addFeedback", addOrUpdateFeedbackReq, new BaseResp(), dataListener);
    }

    /**
     * Sends a SetOilStatusReq under the monitor module and expects a BaseResp.
     */
    public void setOilStatus(SetOilStatusReq similarFuelSetReq, OnResultDataListener dataListener){

        requestGet("monitor.setOilStatus", similarFuelSetReq, new BaseResp(), dataListener);
    }

    /**
     * Expects a GetSharePathResp from the scheduling module.
     */
    public void getSharePath(GetSharePathReq getSharePathReq, OnResultDataListener dataListener){

        requestGet("scheduling.getSharePath", getSharePathReq, new GetSharePathResp(), dataListener);
    }

    /**
     * Builds an empty ListGroupReq itself, so the caller supplies no request fields, only params.
     * listMyGroup does the same for group.listMyGroup.
     */
    public void listGroup(OnResultDataListener dataListener,Object... params){

        requestGet("group.listAllGroup", new ListGroupReq(), new ListGroupResp(), dataListener,params);
    }

    /**
     * Sends GroupByVehicleReq to the violation module.
     */
    public void groupByVehicle(GroupByVehicleReq groupByVehicleReq, OnResultDataListener dataListener){

        requestGet("violation.groupByVehicle", groupByVehicleReq, new GroupByVehicleResp(), dataListener);
    }

    /**
     * Passes params on. It expects a ListViolationResp.
     */
    public void listViolation(ListViolationReq listViolationReq, OnResultDataListener dataListener,Object... params){

        requestGet("violation.listViolation", listViolationReq, new ListViolationResp(), dataListener,params);
    }
    /**
     * Both mock wrappers send GetMockAllLngLatsReq and expect GetMockAllLngLatsResp. The live pair
     * above uses separate group and flat response types instead.
     */
    public void getMockAllLngLatsGroup(GetMockAllLngLatsReq getMockAllLngLatsReq, OnResultDataListener dataListener){

        requestGet("mockData.getAllLngLatsGroup", getMockAllLngLatsReq, new GetMockAllLngLatsResp(), dataListener);
    }
    /**
     * Same request and response types as getMockAllLngLatsGroup. Only the key differs.
     */
    public void getMockAllLngLats(GetMockAllLngLatsReq getMockAllLngLatsReq, OnResultDataListener dataListener){

        requestGet("mockData.getAllLngLats", getMockAllLngLatsReq, new GetMockAllLngLatsResp(), dataListener);
    }
    /**
     * Expects a GetLatestAppResp from the appUpdate module.
     */
    public void getLatestApp(GetLatestAppReq getLatestAppReq, OnResultDataListener dataListener){

        requestGet("appUpdate.getLatestApp", getLatestAppReq, new GetLatestAppResp(), dataListener);
    }
    /**
     * Builds an empty CountMsgReq itself and expects a CountMsgResp. The caller passes only the
     * listener.
     */
    public void countForApproval(OnResultDataListener dataListener){

        requestGet("approval.countForApproval", new CountMsgReq(), new CountMsgResp(), dataListener);
    }
    /**
     * ListBroadcastReq is also what listBannerBroadCast sends. Each call expects its own response
     * type.
     */
    public void listBroadcast(ListBroadcastReq listBroadcastReq, OnResultDataListener dataListener){

        requestGet("adminBroadCast.listBroadCast", listBroadcastReq, new ListBroadcastResp(), dataListener);
    }
    /**
     * Builds an empty ListNoticeReq, so there are no caller-set fields.
     */
    public void listNotice(OnResultDataListener dataListener){

        requestGet("notice.listNotice", new ListNoticeReq(), new ListNoticeResp(), dataListener);
    }

    /**
     * Sends ListCountryReq and expects ListCountryResp.
     */
    public void listCountry(ListCountryReq listCountryReq, OnResultDataListener dataListener){

        requestGet("country.listCountry", listCountryReq, new ListCountryResp(), dataListener);
    }

    /**
     * Sends an empty BaseReq and expects a GetReferralResp.
     */
    public void getReferral(OnResultDataListener dataListener){

        requestGet("company.getReferral", new BaseReq(), new GetReferralResp(), dataListener);
    }

    /**
     * Sends ListReferralReq and expects ListReferralResp.
     */
    public void listReferral(ListReferralReq listReferralReq, OnResultDataListener dataListener){

        requestGet("company.listReferral", listReferralReq, new ListReferralResp(), dataListener);
    }
    /**
     * Sends ListDealBroadCastReq to the adminBroadCast module.
     */
    public void listDealBroadCast(ListDealBroadCastReq listDealBroadCastReq, OnResultDataListener dataListener){

        requestGet("adminBroadCast.listDealBroadCast", listDealBroadCastReq, new ListDealBroadCastResp(), dataListener);
    }
    /**
     * Sends ListStopReq and expects ListStopResp.
     */
    public void listStop(ListStopReq listStopReq, OnResultDataListener dataListener){

        requestGet("stop.listStop", listStopReq, new ListStopResp(), dataListener);
    }

    /**
     * Passes a ListOrderTypeResp as the response object, the same type listOrderType uses.
     */
    public void listSchAssignTypes(ListSchAssignTypesReq listSchAssignTypesReq, OnResultDataListener dataListener){

        requestGet("scheduling.listSchAssignTypes", listSchAssignTypesReq, new ListOrderTypeResp(), dataListener);
    }
    /**
     * Builds an empty ListUserMenuReq. The caller passes only the listener.
     */
    public void listUserMenu(OnResultDataListener dataListener){

        requestGet("menu.listUserMenu", new ListUserMenuReq(), new ListUserMenuResp(), dataListener);
    }

    /**
     * Sends an empty BaseReq and expects a ListCustomerTreeResp.
     */
    public void listCustomerTree(OnResultDataListener dataListener){

        requestGet("customer.listCustomerTree", new BaseReq(), new ListCustomerTreeResp(), dataListener);
    }

    /**
     * Also passes a ListOrderTypeResp, the type shared with listOrderType and listSchAssignTypes.
     */
    public void listCity(ListCityReq listCityReq, OnResultDataListener dataListener){

        requestGet("city.listCity", listCityReq, new ListOrderTypeResp(), dataListener);
    }
    /**
     * Sends ListSchOrderReq to the productOrder module.
     */
    public void listSchOrder(ListSchOrderReq listSchOrderReq, OnResultDataListener dataListener){

        requestGet("productOrder.listSchOrder", listSchOrderReq, new ListSchOrderResp(), dataListener);
    }

    /**
     * The parameter has the same name as its type. In the requestGet call the simple name
     * WithDrawReq resolves to this variable, not to the class.
     */
    public void withDraw(WithDrawReq WithDrawReq, OnResultDataListener dataListener){

        requestGet("productOrder.withDraw", WithDrawReq, new BaseResp(), dataListener);
    }
    /**
     * Sends AssignDriverReq and expects a BaseResp.
     */
    public void assignDriver(AssignDriverReq assignDriverReq, OnResultDataListener dataListener){

        requestGet("scheduling.assignDriver", assignDriverReq, new BaseResp(), dataListener);
    }
    /**
     * Posted with params passed on, and expects a ComputeFeeResp.
     */
    public void computeFee(ComputeFeeReq computeFeeReq, OnResultDataListener dataListener,Object... params){

        requestPost("scheduling.computeFee", computeFeeReq, new ComputeFeeResp(), dataListener,params);
    }

    /**
     * Posted with params passed on. addGoodsTask and updateGoodsTask send the same
     * AddGoodsTaskMultiReq class, but through requestGet, to single-task keys and without params.
     */
    public void addGoodsTaskMulti(AddGoodsTaskMultiReq addGoodsTaskMultiReq, OnResultDataListener dataListener,Object... params){

        requestPost("goodsTask.addGoodsTaskMulti", addGoodsTaskMultiReq, new BaseResp(), dataListener,params);
    }

    /**
     * Same request type and params handling as addGoodsTaskMulti. Only the key differs.
     */
    public void updateGoodsTaskMulti(AddGoodsTaskMultiReq addGoodsTaskMultiReq, OnResultDataListener dataListener,Object... params){

        requestPost("goodsTask.updateGoodsTaskMulti", addGoodsTaskMultiReq, new BaseResp(), dataListener,params);
    }


    /**
     * Shares ListGoodsReq and ListGoodsResp with listGoods. Only the module in the key differs
     * (goodsTask versus goods).
     */
    public void listGoodsTask(ListGoodsReq listGoodsReq, OnResultDataListener dataListener){

        requestGet("goodsTask.listGoodsTask", listGoodsReq, new ListGoodsResp(), dataListener);
    }

    /**
     * Same request and response types as listGoodsTask, under the goods module.
     */
    public void listGoods(ListGoodsReq listGoodsReq, OnResultDataListener dataListener){

        requestGet("goods.listGoods", listGoodsReq, new ListGoodsResp(), dataListener);
    }

    /**
     * Sends the multi-task request class through requestGet, with no params, unlike
     * addGoodsTaskMulti.
     */
    public void addGoodsTask(AddGoodsTaskMultiReq addGoodsReq, OnResultDataListener dataListener){

        requestGet("goodsTask.addGoodsTask", addGoodsReq, new BaseResp(), dataListener);
    }

    /**
     * Same request class as updateGoodsTaskMulti, but through requestGet and without params.
     */
    public void updateGoodsTask(AddGoodsTaskMultiReq taskGoodsReq, OnResultDataListener dataListener){

        requestGet("goodsTask.updateGoodsTask", taskGoodsReq, new BaseResp(), dataListener);
    }

    /**
     * GetGoodFromIdReq and GetGoodFromIdResp are also used by getGoodsTaskFromId.
     */
    public void getGoodsFromId(GetGoodFromIdReq getGoodFromIdReq, OnResultDataListener dataListener){

        requestGet("goods.getGoodsFromId", getGoodFromIdReq, new GetGoodFromIdResp(), dataListener);
    }

    /**
     * Sends a RemoveSchedulingReq, the same type removeScheduling uses. removeGoodsTask uses
     * RemoveGoodsTaskReq instead.
     */
    public void removeGoods(RemoveSchedulingReq removeReq, OnResultDataListener dataListener){

        requestGet("goods.remove", removeReq, new BaseResp(), dataListener);
    }

    /**
     * Posts a GoodsReq, which is unlike the goodsTask update calls.
     */
    public void updateGoods(GoodsReq goodsReq, OnResultDataListener dataListener){

        requestPost("goods.updateGoods", goodsReq, new BaseResp(), dataListener);
    }

    /**
     * Reuses the goods lookup request and response types for a goodsTask key.
     */
    public void getGoodsTaskFromId(GetGoodFromIdReq getGoodFromIdReq, OnResultDataListener dataListener){

        requestGet("goodsTask.getGoodsTaskFromId", getGoodFromIdReq, new GetGoodFromIdResp(), dataListener);
    }

    /**
     * Sends a RemoveGoodsTaskReq to goodsTask.remove.
     */
    public void removeGoodsTask(RemoveGoodsTaskReq removeReq, OnResultDataListener dataListener){

        requestGet("goodsTask.remove", removeReq, new BaseResp(), dataListener);
    }
    /**
     * Sends SpliceGoodsReq and expects a BaseResp.
     */
    public void spliceGoods(SpliceGoodsReq spliceGoodsReq, OnResultDataListener dataListener){

        requestGet("goods.spliceGoods", spliceGoodsReq, new BaseResp(), dataListener);
    }

    /**
     * Sends the UpdateStatusReq class that updateStatus also uses, here under the goodsTask
     * module.
     */
    public void updateTaskStatus(UpdateStatusReq updateTaskStatusReq, OnResultDataListener dataListener){

        requestGet("goodsTask.updateTaskStatus", updateTaskStatusReq, new BaseResp(), dataListener);
    }

    /**
     * Takes a ListBroadcastReq like listBroadcast, but expects a ListBannerBroadCastResp.
     */
    public void listBannerBroadCast(ListBroadcastReq listBannerBroadCastReq, OnResultDataListener dataListener){

        requestGet("adminBroadCast.listBannerBroadCast", listBannerBroadCastReq, new ListBannerBroadCastResp(), dataListener);
    }
    /**
     * Has no listener parameter and passes null in its place, so no callback receives the BaseResp
     * and this method gives the caller no way to see the result.
     */
    public void logout(){

        requestGet("user.logout", new BaseReq(), new BaseResp(), null);
    }

    /**
     * Reuses GetSmsCodeReq and GetSmsCodeResp from getSmsCode under its own key.
     */
    public void getCodeForInvite(GetSmsCodeReq getCodeForInviteReq, OnResultDataListener dataListener){

        requestGet("user.getCodeForInvite", getCodeForInviteReq, new GetSmsCodeResp(), dataListener);
    }

    /**
     * Sends UpdateCompanyInfoByRegisterReq and expects a BaseResp.
     */
    public void updateCompanyInfoByRegister(UpdateCompanyInfoByRegisterReq updateCompanyInfoByRegisterReq, OnResultDataListener dataListener){

        requestGet("company.updateCompanyInfoByRegister", updateCompanyInfoByRegisterReq, new BaseResp(), dataListener);
    }
    /**
     * Sends an empty BaseReq and expects an AliPhoneResp.
     */
    public void getSInfo(OnResultDataListener dataListener){

        requestGet("user.getSInfo", new BaseReq(), new AliPhoneResp(), dataListener);
    }
    /**
     * Expects an AppLoginResp, the same type as appLogin.
     */
    public void regAndLogin(RegAndLoginReq regAndLoginReq, OnResultDataListener dataListener){

        requestGet("user.regAndLogin", regAndLoginReq, new AppLoginResp(), dataListener);
    }
    /**
     * Sends PlayAudioReq and expects PlayAudioResp.
     */
    public void playAudio(PlayAudioReq playAudioReq, OnResultDataListener dataListener){

        requestGet("video.playAudio", playAudioReq, new PlayAudioResp(), dataListener);
    }
    /**
     * The only wrapper that fills a request object itself. Both strings are copied onto a new
     * ActivityLogReq, which is sent with a null listener, so nothing is reported back to the
     * caller.
     */
    public void activityLog(String activityName, String button){
        // The strings are set as given, with no null or empty checks here.
        ActivityLogReq activityLogReq = new ActivityLogReq();
        activityLogReq.setActivityName(activityName);
        activityLogReq.setButton(button);
        // The null listener means no callback receives the BaseResp.
        requestGet("activityLog.add", activityLogReq, new BaseResp(), null);
    }

    /**
     * Sends ListWorkTimeReq and expects ListWorkTimeResp.
     */
    public void listWorkTime(ListWorkTimeReq listWorkTimeReq, OnResultDataListener dataListener){
        requestGet("workTime.listWorkTime", listWorkTimeReq, new ListWorkTimeResp(), dataListener);
    }
    /**
     * Sends ListEntityColumnReq to the archivesColumn module.
     */
    public void listEntityColumn(ListEntityColumnReq listEntityColumnReq, OnResultDataListener dataListener){
        requestGet("archivesColumn.listEntityColumn", listEntityColumnReq, new ListEntityColumnResp(), dataListener);
    }
    /**
     * Passes params on. It expects a GetWeatherByLngLatResp.
     */
    public void getWeatherByLngLat(GetWeatherByLngLatReq getWeatherByLngLatReq, OnResultDataListener dataListener,Object... params){
        requestGet("weather.getWeatherByLngLat", getWeatherByLngLatReq, new GetWeatherByLngLatResp(), dataListener,params);
    }
    /**
     * Sends an empty BaseReq with params passed on. It expects a GetNowTimestampResp.
     */
    public void getNowTimestamp(OnResultDataListener dataListener, Object... params){
        requestGet("operation.getNowTimestamp", new BaseReq(), new GetNowTimestampResp(), dataListener,params);
    }
    /**
     * Builds an empty CarCircleTypeListReq. The caller passes only the listener.
     */
    public void carCircleTypeList(OnResultDataListener dataListener){
        requestGet("carCircleType.list", new CarCircleTypeListReq(), new CarCircleTypeListResp(), dataListener);
    }
    /**
     * Sends ListFileReq and expects ListFileResp.
     */
    public void listFile(ListFileReq listFileReq, OnResultDataListener dataListener){
        requestGet("file.ListFile", listFileReq, new ListFileResp(), dataListener);
    }
    /**
     * Like listGroup, it builds an empty ListGroupReq and passes params on. Only the key differs.
     */
    public void listMyGroup(OnResultDataListener dataListener,Object... params){

        requestGet("group.listMyGroup", new ListGroupReq(), new ListGroupResp(), dataListener,params);
    }

    /**
     * Department list under the customer module. It expects a ListDepartmentResp.
     */
    public void listDepartment(ListDepartmentReq listDepartmentReq, OnResultDataListener dataListener){
        requestGet("customer.listDepartment", listDepartmentReq, new ListDepartmentResp(), dataListener);
    }

    /**
     * Expects an UpdateSchTimeResp rather than the BaseResp most update calls here use.
     */
    public void updateSchTime(UpdateSchTimeReq updateSchTimeReq, OnResultDataListener dataListener){

        requestGet("scheduling.updateSchTime", updateSchTimeReq, new UpdateSchTimeResp(), dataListener);
    }

    /**
     * Posted, and expects a GetRangeMileageResp.
     */
    public void getRangeMileage(GetRangeMileageReq getRangeMileageReq, OnResultDataListener dataListener){

        requestPost("scheduling.getRangeMileage", getRangeMileageReq, new GetRangeMileageResp(), dataListener);
    }

    /**
     * Passes params on. It expects a GenericTypesListResp.
     */
    public void genericTypesList(GenericTypesListReq genericTypesListReq, OnResultDataListener dataListener,Object... params){

        requestGet("genericTypes.list", genericTypesListReq, new GenericTypesListResp(), dataListener,params);
    }

    /**
     * Takes a GenericTypesListReq, the list request class, but expects a GenericTypesGetResp.
     */
    public void genericTypesGet(GenericTypesListReq genericTypesGetReq, OnResultDataListener dataListener){

        requestGet("genericTypes.get", genericTypesGetReq, new GenericTypesGetResp(), dataListener);
    }

    /**
     * genericTypesAdd and genericTypesUpdate share GenericTypesAddReq and both expect BaseResp.
     */
    public void genericTypesAdd(GenericTypesAddReq genericTypesAddReq, OnResultDataListener dataListener){

        requestGet("genericTypes.add", genericTypesAddReq, new BaseResp(), dataListener);
    }

    /**
     * Same request type as genericTypesAdd. Only the key differs.
     */
    public void genericTypesUpdate(GenericTypesAddReq genericTypesAddReq, OnResultDataListener dataListener){

        requestGet("genericTypes.update", genericTypesAddReq, new BaseResp(), dataListener);
    }

    /**
     * Sends GenericTypesRemoveReq and expects a BaseResp.
     */
    public void genericTypesRemove(GenericTypesRemoveReq genericTypesRemoveReq, OnResultDataListener dataListener){

        requestGet("genericTypes.remove", genericTypesRemoveReq, new BaseResp(), dataListener);
    }

    /**
     * Expects a GptGenSchedulingResp from the scheduling module.
     */
    public void gptGenScheduling(GptGenSchedulingReq gptGenSchedulingReq, OnResultDataListener dataListener){

        requestGet("scheduling.gptGenScheduling", gptGenSchedulingReq, new GptGenSchedulingResp(), dataListener);
    }

    /**
     * Sends GetAddressesReq to the oilCost module.
     */
    public void getAddressesSingle(GetAddressesReq getAddressesReq, OnResultDataListener dataListener){

        requestGet("oilCost.getAddressesSingle", getAddressesReq, new GetAddressesResp(), dataListener);
    }

    /**
     * Sends GetMapKeyReq and expects GetMapKeyResp.
     */
    public void getMapKey(GetMapKeyReq getMapKeyReq, OnResultDataListener dataListener){

        requestGet("monitor.getMapKey", getMapKeyReq, new GetMapKeyResp(), dataListener);
    }

    /**
     * Sends GetSalePhoneReq to the company module.
     */
    public void getSalePhone(GetSalePhoneReq getSalePhoneReq, OnResultDataListener dataListener){

        requestGet("company.getSalePhone", getSalePhoneReq, new GetSalePhoneResp(), dataListener);
    }

    /**
     * Sends InputTipsReq to the monitor module.
     */
    public void inputTips(InputTipsReq inputTipsReq, OnResultDataListener dataListener){

        requestGet("monitor.inputTips", inputTipsReq, new InputTipsResp(), dataListener);
    }

    /**
     * Sends CalDrivingReq and expects CalDrivingResp.
     */
    public void calDriving(CalDrivingReq calDrivingReq, OnResultDataListener dataListener){

        requestGet("monitor.calDriving", calDrivingReq, new CalDrivingResp(), dataListener);
    }

    /**
     * Sends an empty BaseReq and expects a GetPushKeyResp.
     */
    public void getPushKey(OnResultDataListener dataListener){

        requestGet("jPush.getPushKey", new BaseReq(), new GetPushKeyResp(), dataListener);
    }

    /**
     * Sends an empty BaseReq and expects a ListCompanyByUserResp.
     */
    public void listCompanyByUser(OnResultDataListener dataListener){

        requestGet("company.listCompanyByUser", new BaseReq(), new ListCompanyByUserResp(), dataListener);
    }

    /**
     * Sends ListPathFenceReq and expects ListPathFenceResp.
     */
    public void listPathFence(ListPathFenceReq listPathFenceReq, OnResultDataListener dataListener){

        requestGet("pathFence.listPathFence", listPathFenceReq, new ListPathFenceResp(), dataListener);
    }

    /**
     * Takes the GetFenceFromIdReq class that getFenceFromId uses, but expects a
     * GetPathFenceFromIdResp.
     */
    public void getPathFenceFromId(GetFenceFromIdReq getPathFenceFromIdReq, OnResultDataListener dataListener){

        requestGet("pathFence.getPathFenceFromId", getPathFenceFromIdReq, new GetPathFenceFromIdResp(), dataListener);
    }

    /**
     * Passes params on, and expects the UpdateTokenResp type that updateToken also uses.
     */
    public void loginByLoginToken(LoginByLoginTokenReq loginByLoginTokenReq, OnResultDataListener dataListener, Object... params){
        requestGet("user.loginByLoginToken", loginByLoginTokenReq, new UpdateTokenResp(), dataListener, params);
    }

    /**
     * Posted with a null listener, so no callback receives the BaseResp.
     */
    public void statisticsInstallation(StatisticsInstallationReq statisticsInstallation){

        requestPost("appModel.statisticsInstallation", statisticsInstallation, new BaseResp(), null);
    }

    /**
     * Posted, and expects an OptimizeWayPointResp.
     */
    public void optimizeWaypoints(OptimizeWayPointReq optimizeWayPointReq, OnResultDataListener dataListener){

        requestPost("monitor.optimizeWaypoints", optimizeWayPointReq, new OptimizeWayPointResp(), dataListener);
    }

    /**
     * Sends an empty BaseReq and expects a GetTimezoneListResp.
     */
    public void getTimezoneList(OnResultDataListener dataListener){
        requestGet("user.getTimezoneList", new BaseReq(), new GetTimezoneListResp(), dataListener);
    }

    /**
     * Takes the login request class AppLoginReq and expects a BaseResp. updateContactsPassword
     * does the same under the contacts module.
     */
    public void updateDriverPassWord(AppLoginReq req, OnResultDataListener dataListener){

        requestGet("driver.updateDriverPassWord", req, new BaseResp(), dataListener);
    }

    /**
     * Same request type as updateDriverPassWord. Only the key differs.
     */
    public void updateContactsPassword(AppLoginReq req, OnResultDataListener dataListener){

        requestGet("contacts.updateContactsPassword", req, new BaseResp(), dataListener);
    }
}
