/*
 * Exercises the scheduling board and the screens started from it against the server's store. Each
 * test seeds drivers, vehicles and tasks for company 1 through driver(), vehicle() and task(),
 * opens the board, finds rows by the text they show and taps them as a user would. Each next
 * screen is built from the intent the previous one started, and results are carried back by hand
 * through receiveResult, since activities built separately do not pass them on. Outcomes are
 * checked both on screen and in the stored record read by stored(). Company settings are put on
 * the seed administrator before login, so the login carries them.
 */
package com.solriria.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.solriria.admin.activity.MainActivity;
import com.solriria.admin.activity.ManagerMultiSelectActivity;
import com.solriria.admin.activity.SchedulingAssignDriverActivity;
import com.solriria.admin.activity.SchedulingDriverActivity;
import com.solriria.admin.activity.SchedulingKnockOffActivity;
import com.solriria.admin.activity.SchedulingTaskActivity;
import com.solriria.admin.activity.SchedulingTaskDetailActivity;
import com.solriria.admin.activity.SchedulingTaskSearchActivity;
import com.solriria.admin.activity.SchedulingVehicleActivity;
import com.solriria.admin.activity.WorkTimeActivity;
import com.solriria.admin.utils.Constants;
import com.work.base.view.CommonInputLayout;
import com.work.util.ClickUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The scheduling board and what starts from it: J46, J47, J55-J60. A tall phone, so that the board's
 * header and a few task cards fit on one screen.
 */
@Config(qualifiers = "w411dp-h3000dp")
public class SchedulingJobsTest extends ServerTestBase {

    /**
     * Tasks dated today fall on the day the board opens on, while tasks dated TOMORROW fall on
     * another day and must not show.
     */
    private static final String TODAY = LocalDate.now().toString();
    private static final String TOMORROW = LocalDate.now().plusDays(1).toString();

    @Test
    public void j46_boardByDayDriverAndVehicle() {
        loginAsAdmin();
        ObjectNode driver = driver("张师傅", "13900000001");
        ObjectNode vehicle = vehicle("粤B12345");
        // One task today with a driver and vehicle, one today without them, and one tomorrow.
        task("陈先生", TODAY, "08:00", "10:00", 2, driver, vehicle);
        task("李女士", TODAY, "13:00", "15:00", 1, null, null);
        task("王经理", TOMORROW, "09:00", "11:00", 1, null, null);

        SchedulingTaskActivity board = Robolectric.buildActivity(SchedulingTaskActivity.class).setup().get();
        waitShown(board, "陈先生");
        assertTrue(shows(board, "李女士"));
        assertFalse(shows(board, "王经理"));
        // The day strip labels days as MM/dd, so today's label is looked for in that form.
        assertTrue(shows(board, LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd")))); // the day strip

        // The driver tab lists drivers instead of tasks, so the contact name is no longer shown.
        board.findViewById(R.id.scheduling_driver).performClick();
        waitShown(board, "张师傅");
        assertFalse(shows(board, "陈先生"));

        board.findViewById(R.id.scheduling_vehicle).performClick();
        waitShown(board, "粤B12345");

        // Back on the board starts MainActivity and finishes the board, rather than only closing
        // it.
        board.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted(board).getComponent().getClassName());
        assertTrue(board.isFinishing());
    }

    @Test
    public void j47_searchTasks() {
        loginAsAdmin();
        task("陈先生", TODAY, "08:00", "10:00", 1, null, null);
        task("李女士", TODAY, "13:00", "15:00", 1, null, null);

        Activity board = Robolectric.buildActivity(SchedulingTaskActivity.class).setup().get();
        waitShown(board, "陈先生");
        board.findViewById(R.id.search).performClick();
        Intent started = nextStarted(board);
        // The search intent carries the board's day under the key SchedulingTaskSearchActivity.
        assertEquals(TODAY, started.getStringExtra("SchedulingTaskSearchActivity"));

        Activity search = Robolectric.buildActivity(SchedulingTaskSearchActivity.class, started).setup().get();
        waitShown(search, "陈先生");
        ((TextView) search.findViewById(R.id.search)).setText("李女");
        // Typing filters the list; each turn runs a frame until only the matching contact is
        // shown.
        waitFor(() -> {
            frame();
            return shows(search, "李女士") && !shows(search, "陈先生");
        });
        row(search, "李女士").performClick();
        Intent detail = nextStarted(search);
        assertEquals(SchedulingTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void j55_taskDetailAndItsMenu() {
        loginAsAdmin();
        ObjectNode driver = driver("张师傅", "13900000001");
        ObjectNode vehicle = vehicle("粤B12345");
        ObjectNode task = task("陈先生", TODAY, "08:00", "10:00", 8, driver, vehicle);
        // A file record linked to the task through tableName scheduling and relatedId, which the
        // detail lists by its file name.
        ObjectNode file = StandInServer.JSON.createObjectNode();
        file.put("companyId", "1");
        file.put("tableName", "scheduling");
        file.put("type", 0);
        file.put("relatedId", task.path("id").asText());
        file.put("fileName", "行程单.pdf");
        file.put("ossUrl", "http://127.0.0.1/files/trip.pdf");
        server.store.add("file", file);

        Activity board = Robolectric.buildActivity(SchedulingTaskActivity.class).setup().get();
        waitShown(board, "陈先生");
        row(board, "陈先生").performClick();
        SchedulingTaskDetailActivity detail = Robolectric.buildActivity(SchedulingTaskDetailActivity.class,
                nextStarted(board)).setup().get();
        // The start stop set by task() marks the detail as loaded, and the file name is waited for
        // on its own.
        waitShown(detail, "深圳北站");
        assertTrue(shows(detail, "张师傅"));
        assertTrue(shows(detail, "粤B12345"));
        waitShown(detail, "行程单.pdf");

        // Calling the right-click handler with null opens the task menu without looking up the
        // title view.
        detail.onRightClickListener(null);
        pickMenuItem(R.id.complete);
        confirm(detail, "complete");
        // Completing the task stores status 64 on it.
        waitFor(() -> stored(task).path("schedulingStatus").asInt() == 64);

        waitShown(detail, "粤B12345");
        detail.onRightClickListener(null);
        pickMenuItem(R.id.delete);
        // Delete asks for a reason in a dialog tagged remove, and the reason goes into its editor
        // before confirm.
        DialogFragment remove = dialog(detail, "remove");
        ((TextView) remove.requireView().findViewById(R.id.editor)).setText("客户取消");
        remove.requireView().findViewById(R.id.confirm).performClick();
        // The detail finishes once the delete is done, and the stored record is gone.
        waitFor(() -> detail.isFinishing());
        assertNull(stored(task));
    }

    @Test
    public void j57_quickActionsOnRows() {
        loginAsAdmin();
        // An assigned task with status 2, and an open task with isGrab 1.
        ObjectNode task = task("陈先生", TODAY, "08:00", "10:00", 2, driver("张师傅", "13900000001"),
                vehicle("粤B12345"));
        ObjectNode open = task("李女士", TODAY, "13:00", "15:00", 1, null, null);
        open.put("isGrab", 1);

        SchedulingTaskActivity board = Robolectric.buildActivity(SchedulingTaskActivity.class).setup().get();
        waitShown(board, "陈先生");
        // The assigned row's left button sends the notice after its confirm dialog, and both the
        // task and its son move to status 4.
        row(board, "陈先生").findViewById(R.id.btn_l_layout).performClick();
        confirm(board, "notice");
        waitFor(() -> stored(task).path("schedulingStatus").asInt() == 4);
        assertEquals(4, stored(task).path("sons").get(0).path("schedulingStatus").asInt());

        // the company lets drivers grab: the open task's row offers it to them
        waitShown(board, "李女士");
        // The same left button on the open row offers the grab; after confirm, isGrab is stored as
        // 4.
        row(board, "李女士").findViewById(R.id.btn_l_layout).performClick();
        confirm(board, "grab");
        waitFor(() -> stored(open).path("isGrab").asInt() == 4);
    }

    @Test
    public void j46_filterBoardByOrderType() {
        loginAsAdmin();
        ObjectNode airport = orderType("接送机");
        ObjectNode charter = orderType("包车");
        // Each task gets the id of a different order type, which the filter dialog matches
        // against.
        task("陈先生", TODAY, "08:00", "10:00", 1, null, null).put("orderTypeId", airport.path("id").asText());
        task("李女士", TODAY, "13:00", "15:00", 1, null, null).put("orderTypeId", charter.path("id").asText());

        Activity board = Robolectric.buildActivity(SchedulingTaskActivity.class).setup().get();
        waitShown(board, "李女士");
        board.findViewById(R.id.scheduling_filter).performClick();
        // The filter dialog is tagged filter_sch, and its choices load from the order types, so
        // the charter name is waited for before the tap.
        DialogFragment filter = dialog((FragmentActivity) board, "filter_sch");
        waitShown(filter.requireView(), "包车");
        find(filter.requireView(), "包车").performClick();
        // The board asks again with the chosen type only after ok.
        filter.requireView().findViewById(R.id.ok).performClick();
        waitFor(() -> {
            frame();
            return !shows(board, "陈先生") && shows(board, "李女士");
        });
    }

    @Test
    public void j56_assignAnAvailableDriverAndVehicle() {
        // useGrab is set before login so that the login carries it.
        company().put("useGrab", "2");
        loginAsAdmin();
        ObjectNode free = driver("张师傅", "13900000001");
        ObjectNode van = vehicle("粤B12345");
        ObjectNode other = vehicle("粤B67890");
        // A 07:00 to 12:00 task overlaps the 08:00 to 10:00 one, so its driver and vehicle are
        // busy and must not be offered.
        task("王经理", TODAY, "07:00", "12:00", 2, driver("刘师傅", "13900000002"), other);
        ObjectNode task = task("陈先生", TODAY, "08:00", "10:00", 1, null, null);
        task.put("isGrab", 1);

        Activity board = Robolectric.buildActivity(SchedulingTaskActivity.class).setup().get();
        waitShown(board, "陈先生");
        row(board, "陈先生").performClick();
        SchedulingTaskDetailActivity detail = Robolectric.buildActivity(SchedulingTaskDetailActivity.class,
                nextStarted(board)).setup().get();
        waitShown(detail, "深圳北站");
        detail.onRightClickListener(null);
        // The driver entry of the task menu starts the assign screen.
        pickMenuItem(R.id.driver);

        Intent toAssign = nextStarted(detail);
        SchedulingAssignDriverActivity assign = Robolectric.buildActivity(SchedulingAssignDriverActivity.class,
                toAssign).setup().get();
        // The add button starts the driver picker, and picking a driver starts the vehicle picker.
        assign.findViewById(R.id.add_driver_vehicle_layout).performClick();
        Intent toDriver = nextStarted(assign);
        Activity drivers = Robolectric.buildActivity(SchedulingDriverActivity.class, toDriver).setup().get();
        waitShown(drivers, "张师傅");
        assertFalse(shows(drivers, "刘师傅"));
        row(drivers, "张师傅").performClick();

        Intent toVehicle = nextStarted(drivers);
        Activity vehicles = Robolectric.buildActivity(SchedulingVehicleActivity.class, toVehicle).setup().get();
        waitShown(vehicles, "粤B12345");
        assertFalse(shows(vehicles, "粤B67890"));
        row(vehicles, "粤B12345").performClick();
        // Picking a vehicle finishes the vehicle picker with the choice in its result intent.
        assertTrue(vehicles.isFinishing());
        // That result goes to the driver picker, which then finishes and passes its own result on
        // to the assign screen.
        shadowOf(drivers).receiveResult(toVehicle, Activity.RESULT_OK, shadowOf(vehicles).getResultIntent());
        assertTrue(drivers.isFinishing());
        shadowOf(assign).receiveResult(toDriver, Activity.RESULT_OK, shadowOf(drivers).getResultIntent());
        waitShown(assign, "张师傅");

        // The assign screen's right-click handler saves the assignment and finishes with
        // ReloadCode.
        assign.onRightClickListener(null);
        waitFor(assign::isFinishing);
        assertEquals(Constants.ReloadCode, shadowOf(assign).getResultCode());
        // The saved son holds the free driver and the van, and the task is stored with status 2.
        JsonNode son = stored(task).path("sons").get(0);
        assertEquals(free.path("id").asText(), son.path("driverId").asText());
        assertEquals(van.path("id").asText(), son.path("vehicleId").asText());
        assertEquals(2, stored(task).path("schedulingStatus").asInt());

        // ReloadCode handed back to the detail makes it show the assigned driver.
        shadowOf(detail).receiveResult(toAssign, Constants.ReloadCode, null);
        waitShown(detail, "张师傅");
    }

    @Test
    public void j58_shareTheRouteOfARow() {
        loginAsAdmin();
        ObjectNode task = task("陈先生", TODAY, "08:00", "10:00", 2, driver("张师傅", "13900000001"),
                vehicle("粤B12345"));

        Activity board = Robolectric.buildActivity(SchedulingTaskActivity.class).setup().get();
        waitShown(board, "陈先生");
        // The row's share button opens a picker list, and the first item of sch_more shares the
        // route.
        row(board, "陈先生").findViewById(R.id.btn_s_layout).performClick();
        pickItem(board.getResources().getStringArray(R.array.sch_more)[0]);
        // The share record's path carries "id=" followed by the task id, and the board stays open
        // afterwards.
        waitFor(() -> !server.store.where("share", r -> r.path("path").asText()
                .contains("id=" + task.path("id").asText())).isEmpty());
        frame();
        assertFalse(board.isFinishing());
    }

    @Test
    public void j59_closeACompletedTask() {
        loginAsAdmin();
        ObjectNode task = task("陈先生", TODAY, "08:00", "10:00", 64, driver("张师傅", "13900000001"),
                vehicle("粤B12345"));

        Activity board = Robolectric.buildActivity(SchedulingTaskActivity.class).setup().get();
        waitShown(board, "陈先生");
        // The right button of a completed row starts the close form.
        row(board, "陈先生").findViewById(R.id.btn_r_layout).performClick();
        Activity close = Robolectric.buildActivity(SchedulingKnockOffActivity.class, nextStarted(board)).setup().get();
        // The driver fee of 120 set by task() marks the form as filled from the server.
        waitFor(() -> {
            frame();
            return "120".equals(input(close, R.id.driver_fee).getValue());
        });
        // a tap on the actual start opens its date picker
        tap(input(close, R.id.actual_start).getEditText());
        // The date picker is a MaterialDatePicker fragment, and its appearance shows that the tap
        // reached the field.
        waitFor(() -> ((FragmentActivity) close).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MaterialDatePicker));
        // The values are then set directly instead of being picked in the dialog.
        input(close, R.id.actual_start).setValue(TODAY + " 08:05:00");
        input(close, R.id.actual_end).setValue(TODAY + " 10:20:00");
        // a tap on the minutes asks the server for them
        tap(input(close, R.id.minute).getEditText());
        // 08:05:00 to 10:20:00 is 2 hours 15 minutes, 135; the same 135 is stored on the task, so
        // the server worked it out.
        waitFor(() -> "135".equals(input(close, R.id.minute).getValue()));
        assertEquals("135", stored(task).path("minute").asText());
        input(close, R.id.mileage).setValue("36");
        input(close, R.id.driver_message).setValue("客户已送达");
        // submit goes through tap() so the quick-click check does not swallow it; the form then
        // finishes with ReloadCode.
        tap(close.findViewById(R.id.submit));
        waitFor(close::isFinishing);
        assertEquals(Constants.ReloadCode, shadowOf(close).getResultCode());
        // closed becomes 1, and the mileage and message are stored as entered.
        assertEquals(1, stored(task).path("closed").asInt());
        assertEquals("36", stored(task).path("mileage").asText());
        assertEquals("客户已送达", stored(task).path("driverMessage").asText());
    }

    @Test
    public void j59_applyForCloseApproval() {
        // Close approval is switched on for the company before login, and a manager user is added
        // to pick from.
        company().put("isOpenCloseApprove", "1");
        ObjectNode manager = StandInServer.JSON.createObjectNode();
        manager.put("companyId", "1");
        manager.put("nickname", "赵主管");
        manager.put("phone", "13800000009");
        server.store.add("user", manager);
        loginAsAdmin();
        ObjectNode task = task("陈先生", TODAY, "08:00", "10:00", 64, driver("张师傅", "13900000001"),
                vehicle("粤B12345"));

        Activity board = Robolectric.buildActivity(SchedulingTaskActivity.class).setup().get();
        waitShown(board, "陈先生");
        row(board, "陈先生").findViewById(R.id.btn_r_layout).performClick();
        Activity close = Robolectric.buildActivity(SchedulingKnockOffActivity.class, nextStarted(board)).setup().get();
        waitFor(() -> {
            frame();
            return "120".equals(input(close, R.id.driver_fee).getValue());
        });
        // With approval on and no approver chosen, submit leaves the form open.
        tap(close.findViewById(R.id.submit));
        frame();
        assertFalse(close.isFinishing());

        // The approval container starts the manager multi-select.
        close.findViewById(R.id.approval_container).performClick();
        Intent toManagers = nextStarted(close);
        ManagerMultiSelectActivity managers = Robolectric.buildActivity(ManagerMultiSelectActivity.class,
                toManagers).setup().get();
        waitShown(managers, "赵主管");
        row(managers, "赵主管").performClick();
        // The right-click handler confirms the choice; the result is relayed with no data, yet the
        // form then shows the manager.
        managers.onRightClickListener(null);
        shadowOf(close).receiveResult(toManagers, Activity.RESULT_OK, null);
        waitShown(close, "赵主管");

        tap(close.findViewById(R.id.submit));
        waitFor(close::isFinishing);
        // Submitting with an approver stores a close draft id and leaves closed at 0; one approval
        // record whose typeId is the draft id names the chosen manager.
        String draft = stored(task).path("closeDraftId").asText();
        assertFalse(draft.isEmpty());
        assertEquals(0, stored(task).path("closed").asInt());
        List<ObjectNode> steps = server.store.where("approval", r -> draft.equals(r.path("typeId").asText()));
        assertEquals(1, steps.size());
        assertEquals("赵主管", steps.get(0).path("nickname").asText());

        // the task's detail shows who approves the close
        Intent toDetail = new Intent(board, SchedulingTaskDetailActivity.class)
                .putExtra("SchedulingTaskDetailActivity", task.path("id").asText());
        // A detail built directly from the task id shows who approves the close.
        Activity detail = Robolectric.buildActivity(SchedulingTaskDetailActivity.class, toDetail).setup().get();
        waitShown(detail, "赵主管");
    }

    @Test
    public void j60_routePreviewOfTheCloseForm() {
        loginAsAdmin();
        task("陈先生", TODAY, "08:00", "10:00", 64, driver("张师傅", "13900000001"), vehicle("粤B12345"));

        Activity board = Robolectric.buildActivity(SchedulingTaskActivity.class).setup().get();
        waitShown(board, "陈先生");
        row(board, "陈先生").findViewById(R.id.btn_r_layout).performClick();
        SchedulingKnockOffActivity close = Robolectric.buildActivity(SchedulingKnockOffActivity.class,
                nextStarted(board)).setup().get();
        waitFor(() -> {
            frame();
            return "120".equals(input(close, R.id.driver_fee).getValue());
        });
        // sort_point shows the route path with the straight-line distance between the fixed start
        // and end points.
        close.findViewById(R.id.sort_point).performClick();
        waitFor(() -> {
            frame();
            return close.findViewById(R.id.route_layout_path).getVisibility() == View.VISIBLE;
        });
        // 深圳北站 - 宝安机场 in a straight line: about 22.6 km
        String distance = ((TextView) close.findViewById(R.id.distance)).getText().toString();
        assertTrue(distance, distance.contains("22.6km"));
        // Tapping the route path opens the dialog tagged route_map, which shows the same distance.
        close.findViewById(R.id.route_layout_path).performClick();
        DialogFragment map = dialog(close, "route_map");
        waitFor(() -> {
            frame();
            return find(map.requireView(), "22.6km") != null;
        });
    }

    // ---- the rules these jobs rest on

    @Test
    public void boardListsTasksAwaitingApproval() {
        loginAsAdmin();
        task("陈先生", TODAY, "08:00", "10:00", 1, null, null);
        // Two tasks have schedulingType 5, and only the one with status 0 is expected under the
        // approval view chosen below.
        task("周总", TODAY, "09:00", "11:00", 0, null, null).put("schedulingType", 5);
        task("吴总", TODAY, "12:00", "14:00", 1, null, null).put("schedulingType", 5);

        Activity board = Robolectric.buildActivity(SchedulingTaskActivity.class).setup().get();
        waitShown(board, "吴总");
        board.findViewById(R.id.scheduling_approval_type).performClick();
        // The second entry of scheduling_approval is picked from the picker list.
        pickItem(board.getResources().getStringArray(R.array.scheduling_approval)[1]);
        waitFor(() -> {
            frame();
            return shows(board, "周总") && !shows(board, "吴总") && !shows(board, "陈先生");
        });
    }

    @Test
    public void pickersLeaveOutBusyDriversAndWindowsOffShift() {
        loginAsAdmin();
        // A free driver, a driver busy on a 09:30 to 12:00 task, and a driver whose 07:00 to 09:00
        // task has status 64.
        driver("张师傅", "13900000001");
        ObjectNode busy = driver("刘师傅", "13900000002");
        ObjectNode done = driver("孙师傅", "13900000003");
        task("王经理", TODAY, "09:30", "12:00", 4, busy, null);
        task("赵经理", TODAY, "07:00", "09:00", 64, done, null);
        // A shift running from 06:00 to 09:00.
        ObjectNode shift = StandInServer.JSON.createObjectNode();
        shift.put("companyId", "1");
        shift.put("name", "早班");
        shift.put("startTime", "06:00");
        shift.put("endTime", "09:00");
        server.store.add("workTime", shift);

        // The picker is opened straight from an intent for today's 08:00 to 10:00 window.
        Intent window = SchedulingDriverActivity.getSchedulingIntent(RuntimeEnvironment.getApplication(), TODAY,
                "08:00", null, null, TODAY, "10:00", null, null, null);
        SchedulingDriverActivity drivers = Robolectric.buildActivity(SchedulingDriverActivity.class, window)
                .setup().get();
        // The busy driver's task overlaps 08:00 to 10:00, so that driver is left out, while the
        // driver of the status-64 task is still offered.
        waitShown(drivers, "孙师傅");
        assertTrue(shows(drivers, "张师傅"));
        assertFalse(shows(drivers, "刘师傅"));

        // The right-click handler starts the shift screen, and the chosen shift comes back in its
        // result intent.
        drivers.onRightClickListener(null);
        Intent toShifts = nextStarted(drivers);
        WorkTimeActivity shifts = Robolectric.buildActivity(WorkTimeActivity.class, toShifts).setup().get();
        waitShown(shifts, "早班");
        row(shifts, "早班").findViewById(R.id.checked).performClick();
        shifts.onRightClickListener(null);
        shadowOf(drivers).receiveResult(toShifts, Activity.RESULT_OK, shadowOf(shifts).getResultIntent());
        // With the shift applied, neither of the two drivers offered before is listed.
        waitShown(drivers, "早班");
        assertFalse(shows(drivers, "张师傅"));
        assertFalse(shows(drivers, "孙师傅"));
    }

    @Test
    public void closingIsRefusedWithoutAStartPoint() {
        loginAsAdmin();
        // A completed task with no start stop and no start coordinates.
        ObjectNode task = task("陈先生", TODAY, "08:00", "10:00", 64, null, null);
        task.remove(List.of("startStop", "startLat", "startLng"));

        Activity board = Robolectric.buildActivity(SchedulingTaskActivity.class).setup().get();
        waitShown(board, "陈先生");
        row(board, "陈先生").findViewById(R.id.btn_r_layout).performClick();
        Activity close = Robolectric.buildActivity(SchedulingKnockOffActivity.class, nextStarted(board)).setup().get();
        waitFor(() -> {
            frame();
            return "120".equals(input(close, R.id.driver_fee).getValue());
        });
        tap(close.findViewById(R.id.submit));
        // submit is refused with the label_start_stop toast, the form stays open and the task
        // stays unclosed.
        assertEquals(close.getString(R.string.label_start_stop), ShadowToast.getTextOfLatestToast());
        assertFalse(close.isFinishing());
        assertEquals(0, stored(task).path("closed").asInt());
    }

    // ---- test data, added the way the app's form stores it

    /** The seed's administrator, whose company settings the login hands the app. */
    private static ObjectNode company() {
        // The user record with id 1; settings put on it before login reach the app.
        return server.store.get("user", 1);
    }

    private static ObjectNode orderType(String name) {
        ObjectNode o = StandInServer.JSON.createObjectNode();
        o.put("companyId", "1");
        o.put("typeName", name);
        return server.store.add("orderType", o);
    }

    /**
     * add returns the stored record with its new id, which task() copies into the son.
     */
    private static ObjectNode driver(String name, String phone) {
        ObjectNode d = StandInServer.JSON.createObjectNode();
        d.put("companyId", "1");
        d.put("userName", name);
        d.put("phone", phone);
        return server.store.add("driver", d);
    }

    private static ObjectNode vehicle(String plateNo) {
        ObjectNode v = StandInServer.JSON.createObjectNode();
        v.put("companyId", "1");
        v.put("plateNo", plateNo);
        v.put("vehicleName", "考斯特");
        v.put("vehicleModel", "中巴");
        v.put("vehicleType", 1);
        return server.store.add("vehicle", v);
    }

    /** A task from 深圳北站 to 宝安机场 for the contact, with the driver and vehicle when given. */
    private static ObjectNode task(String contact, String date, String start, String end, int status,
                                   ObjectNode driver, ObjectNode vehicle) {
        // isDeleted "1", closed 0 and isGrab 0 are the defaults, and every task shares the fees of
        // 300 and 120 and the fixed stops.
        ObjectNode t = StandInServer.JSON.createObjectNode();
        t.put("companyId", "1");
        t.put("schedulingType", 2);
        t.put("schedulingStatus", status);
        t.put("isGrab", 0);
        t.put("closed", 0);
        t.put("isDeleted", "1");
        t.put("customerName", contact + "的公司");
        t.put("contactsName", contact);
        t.put("contactsPhone", "13700000000");
        t.put("orderType", "接送机");
        t.put("startStop", "深圳北站");
        t.put("startLat", "22.6100");
        t.put("startLng", "114.0290");
        t.put("endStop", "宝安机场");
        t.put("endLat", "22.6390");
        t.put("endLng", "113.8110");
        t.put("startDate", date);
        t.put("startTime", start);
        t.put("endDate", date);
        t.put("endTime", end);
        t.put("jobFee", "300");
        t.put("driverFee", "120");
        // sons is always present: it stays empty when neither a driver nor a vehicle is given, and
        // otherwise holds one son with their ids and names plus the task's status.
        ArrayNode sons = t.putArray("sons");
        if (driver != null || vehicle != null) {
            ObjectNode son = sons.addObject();
            if (driver != null) {
                // The son's id is the driver's id.
                son.put("id", driver.path("id").asText());
                son.put("driverId", driver.path("id").asText());
                son.put("driverName", driver.path("userName").asText());
                son.put("driverPhone", driver.path("phone").asText());
            }
            if (vehicle != null) {
                son.put("vehicleId", vehicle.path("id").asText());
                son.put("plateNo", vehicle.path("plateNo").asText());
            }
            son.put("schedulingStatus", status);
        }
        return server.store.add("scheduling", t);
    }

    /**
     * Assumes the id names a CommonInputLayout; the generic findViewById casts the view to it.
     */
    private static CommonInputLayout input(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Reads the task again from the store by its id, and gives null once the task is deleted.
     */
    private static ObjectNode stored(ObjectNode rec) {
        return server.store.get("scheduling", rec.path("id").asText());
    }

    // ---- what the user sees and taps

    private static boolean shows(Activity activity, String text) {
        // The decor view covers only the activity's own window, so text inside a dialog is
        // searched through the dialog's view instead.
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The list row that shows the text. */
    private static View row(Activity activity, String text) {
        // The text must sit inside a RecyclerView row; the loop climbs from the text's view up to
        // the direct child of the RecyclerView.
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A tap a while after the last one (the forms ignore a second tap on a button within a second). */
    private static void tap(View view) {
        // The check runs on a new view first, then the real view is clicked and a frame is run.
        ClickUtils.isFastClick(new View(view.getContext()));
        view.performClick();
        frame();
    }

    /** Taps the item of the popup menu that is showing. */
    private static void pickMenuItem(int id) {
        // Takes the latest popup window the application has shown; the first ListView in its
        // content holds the MenuItems.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = first(popup.getContentView(), ListView.class);
        assertNotNull(list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == id) {
                // The item is clicked with a null view, and i serves as both position and id.
                list.performItemClick(null, i, i);
                frame();
                return;
            }
        }
        // Fails the test when no item has the id.
        throw new AssertionError("no menu item " + id);
    }

    /** Taps the item of the picker list (BaseHomeActivity.showPickerPopup) that is showing. */
    private static void pickItem(String text) {
        frame();
        // The picker is the latest AlertDialog, and items are compared through String.valueOf, so
        // the text must match exactly.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                frame();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        DialogFragment[] found = new DialogFragment[1];
        // Returns only once the fragment with the tag exists and has a view, so callers can use
        // requireView.
        waitFor(() -> (found[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && found[0].getView() != null);
        return found[0];
    }

    private static void confirm(FragmentActivity activity, String tag) {
        // The tagged dialog must hold a confirm view, and a frame runs after the click.
        dialog(activity, tag).requireView().findViewById(R.id.confirm).performClick();
        frame();
    }

    /**
     * Searches depth-first, parent before children, and returns the first match or null.
     */
    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
