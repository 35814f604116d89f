package com.solriria.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.http.network.model.client.OpenStop;
import com.pelrono.webview.BaseWebActivity;
import com.solriria.admin.activity.CityListActivity;
import com.solriria.admin.activity.CustomerActivity;
import com.solriria.admin.activity.ListStopActivity;
import com.solriria.admin.activity.ListStopMapActivity;
import com.solriria.admin.activity.SchedulingAssignTypeActivity;
import com.solriria.admin.activity.SchedulingDriverActivity;
import com.solriria.admin.activity.SchedulingOrderTypeActivity;
import com.solriria.admin.activity.SchedulingTaskAddActivity;
import com.solriria.admin.activity.SmsModalActivity;
import com.solriria.admin.utils.Constants;
import com.work.api.open.model.client.OpenDriver;
import com.work.base.activity.SchedulingTableEditorActivity;
import com.work.base.activity.SchedulingTablePreviewActivity;
import com.work.base.view.CommonBoxContainer;
import com.work.base.view.CommonInputLayout;
import com.work.util.ClickUtils;
import com.work.util.SharedUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The scheduling task form J48-J54: create, edit and copy a task with drafts, the AI fill, optimising the via-stops,
 * the driver, stop and small pickers, and custom fields, each from where a user opens the form, with the server
 * stand-in answering.
 */
public class TaskFormJobsTest extends ServerTestBase {
    /**
     * Computed in the JVM's default zone, like the day seeded by task() and the day a new task's
     * stored startDate is compared with. j49 uses StandInServer.ZONE instead.
     */
    private static final String TODAY = LocalDate.now().toString();

    @Test
    public void j48_createTask() {
        loginAsAdmin();
        contact("张先生", "13900000001");
        stop("深圳北站", "22.6100", "114.0290");
        stop("宝安机场", "22.6390", "113.8110");
        SchedulingTaskAddActivity form = newForm();
        pickContact(form, "张先生");
        pickStop(form, R.id.start_point, "深圳北站");
        pickStop(form, R.id.end_point, "宝安机场");
        // the route between the two stops, with its distance and time
        View route = form.findViewById(R.id.route_layout_path);
        // The route appears only once its distance and time have answered, so the distance text is
        // read after this wait.
        waitFor(() -> route.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) form.findViewById(R.id.distance)).getText().toString().contains("km"));
        tap(form.findViewById(R.id.submit));

        waitFor(() -> server.store.table("scheduling").size() == 1);
        ObjectNode task = server.store.table("scheduling").get(0);
        assertTrue(task.path("routeDetail").path("estMile").asDouble() > 0);
        assertEquals("张先生", task.path("contactsName").asText());
        assertEquals("13900000001", task.path("contactsPhone").asText());
        assertEquals("深圳北站", task.path("startStop").asText());
        assertEquals("宝安机场", task.path("endStop").asText());
        // The coordinates are stored as the same strings that were seeded, so a text comparison is
        // enough.
        assertEquals("22.6390", task.path("endLat").asText());
        assertEquals(TODAY, task.path("startDate").asText());
        // This only waits for the "save" dialog to be attached with its view. It is not tapped,
        // because the result code is checked without it.
        dialog(form, "save");
        assertEquals(Constants.ReloadCode, shadowOf(form).getResultCode());
    }

    /**
     * Empty fields are refused one at a time, each with a toast whose text is that field's hint.
     * The contact is checked first, then the start stop.
     */
    @Test
    public void j48_taskWithoutContactOrStopsRefused() {
        loginAsAdmin();
        SchedulingTaskAddActivity form = newForm();
        tap(form.findViewById(R.id.submit));
        CommonInputLayout contact = form.findViewById(R.id.contacts_name);
        assertEquals(contact.getHint().toString(), ShadowToast.getTextOfLatestToast());

        contact("张先生", "13900000001");
        pickContact(form, "张先生");
        tap(form.findViewById(R.id.submit));
        CommonInputLayout start = form.findViewById(R.id.start_point);
        assertEquals(start.getHint().toString(), ShadowToast.getTextOfLatestToast());
        // Lets any posted call run, so that the empty table really shows that nothing was sent.
        frame();
        assertTrue(server.store.table("scheduling").isEmpty());
    }

    /**
     * The entry for a driver's day: the driver and date extras preset the form, and the stored
     * task carries that driver and its vehicle.
     */
    @Test
    public void j48_addForDriverAndDay() {
        loginAsAdmin();
        contact("张先生", "13900000001");
        stop("深圳北站", "22.6100", "114.0290");
        stop("宝安机场", "22.6390", "113.8110");
        ObjectNode driver = driver("李师傅", "13600000001", "粤B12345");
        // Built by hand as the board would pass it. Its id and vehicleId are copied from the
        // seeded records, so the stored task can be matched against them.
        OpenDriver onBoard = new OpenDriver();
        onBoard.setId(driver.path("id").asText());
        onBoard.setDriverName("李师傅");
        onBoard.setVehicleId(driver.path("vehicleId").asText());
        onBoard.setPlateNo("粤B12345");
        String tomorrow = LocalDate.now().plusDays(1).toString();
        // the board's add for a driver's day (and the map card's "allot task", without a day): launcherAddTask's extras
        SchedulingTaskAddActivity form = form(new Intent(RuntimeEnvironment.getApplication(),
                SchedulingTaskAddActivity.class).putExtra("driver", onBoard).putExtra("date", tomorrow));
        // The date extra replaces today's default day.
        assertEquals(tomorrow, value(form, R.id.s_date));
        assertTrue(shows(form.findViewById(R.id.driver_vehicle_view), "李师傅"));
        pickContact(form, "张先生");
        pickStop(form, R.id.start_point, "深圳北站");
        pickStop(form, R.id.end_point, "宝安机场");
        tap(form.findViewById(R.id.submit));

        waitFor(() -> server.store.table("scheduling").size() == 1);
        ObjectNode task = server.store.table("scheduling").get(0);
        assertEquals(tomorrow, task.path("startDate").asText());
        assertEquals(driver.path("id").asText(), task.path("driverId").asText());
        // The driver's plate ends up on the first element of the task's sons array.
        assertEquals("粤B12345", task.path("sons").get(0).path("plateNo").asText());
        assertEquals(2, task.path("schedulingStatus").asInt());
    }

    /**
     * Edit and copy both open the form with the task's id under the same extra; only copy_data
     * makes the second one create a new record.
     */
    @Test
    public void j48_editAndCopyTask() {
        loginAsAdmin();
        ObjectNode task = task("王女士", "深圳北站", "宝安机场");
        // the detail screen's "edit": the id under SchedulingTaskAddKnockOffActivity
        SchedulingTaskAddActivity edit = form(new Intent(RuntimeEnvironment.getApplication(),
                SchedulingTaskAddActivity.class).putExtra("SchedulingTaskAddKnockOffActivity", task.path("id").asText()));
        waitFor(() -> "王女士".equals(value(edit, R.id.contacts_name)));
        assertEquals(edit.getString(R.string.activity_schedulingtaskeditor), title(edit));
        assertEquals("深圳北站", value(edit, R.id.start_point));
        // The draft button is hidden when editing an existing task.
        assertEquals(View.GONE, edit.findViewById(R.id.submit_draft).getVisibility());
        // which fields a company switch clears: all of them, kept for this company and account
        tap(edit.findViewById(R.id.my_group_setting));
        // The first row of the setting dialog is tapped and then confirmed; the resulting value is
        // kept under a key that ends with the account's phone.
        DialogFragment setting = dialog(edit, "my_group_setting");
        row((RecyclerView) setting.requireView().findViewById(R.id.recycler_view), 0).performClick();
        confirm(edit, "my_group_setting");
        assertEquals(63, SharedUtils.getInt("my_group_setting_1_" + ADMIN_PHONE, 0));
        type(edit, R.id.remark, "提前十分钟到");
        tap(edit.findViewById(R.id.submit));
        // Unlike a new task, a saved edit closes the form without asking to add another.
        waitFor(edit::isFinishing);
        assertEquals(Constants.ReloadCode, shadowOf(edit).getResultCode());
        // Still one record, because an edit updates the task in place.
        assertEquals(1, server.store.table("scheduling").size());
        // stored() looks the task up again by its id in the store.
        assertEquals("提前十分钟到", stored(task).path("remark").asText());

        // "copy": the same extras plus copy_data; the copy is a new task
        SchedulingTaskAddActivity copy = form(new Intent(RuntimeEnvironment.getApplication(),
                SchedulingTaskAddActivity.class).putExtra("SchedulingTaskAddKnockOffActivity", task.path("id").asText())
                .putExtra("copy_data", true));
        waitFor(() -> "王女士".equals(value(copy, R.id.contacts_name)));
        assertEquals(copy.getString(R.string.activity_schedulingtaskadd), title(copy));
        tap(copy.findViewById(R.id.submit));
        // This only waits for the "save" dialog, which shows after a new record has been stored.
        dialog(copy, "save"); // a copy is a new task: saved, it asks whether to add another
        assertEquals(2, server.store.table("scheduling").size());
        // get(1) is the copy as long as the table lists records in the order they were added.
        ObjectNode copied = server.store.table("scheduling").get(1);
        assertEquals("王女士", copied.path("contactsName").asText());
        assertEquals("提前十分钟到", copied.path("remark").asText());
        assertEquals(Constants.ReloadCode, shadowOf(copy).getResultCode());
    }

    /**
     * A changed new task that is left is offered as a draft, and the next new form offers that
     * draft back.
     */
    @Test
    public void j48_draftKeptThenCleared() {
        loginAsAdmin();
        contact("张先生", "13900000001");
        stop("深圳北站", "22.6100", "114.0290");
        stop("宝安机场", "22.6390", "113.8110");
        SchedulingTaskAddActivity first = newForm();
        pickContact(first, "张先生");
        type(first, R.id.remark, "带儿童座椅");
        // leaving a changed new task offers to keep it as a draft
        first.getOnBackPressedDispatcher().onBackPressed();
        confirm(first, "exit_draft");
        waitFor(first::isFinishing);
        assertEquals(first.getString(R.string.toast_save_draft_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store.table("draft").size());

        // the next new task offers the draft
        SchedulingTaskAddActivity second = newForm();
        // The "load_draft" dialog appears when a stored draft exists; confirming it fills the form
        // from the draft.
        confirm(second, "load_draft");
        assertEquals("张先生", value(second, R.id.contacts_name));
        assertEquals("13900000001", value(second, R.id.contact_phone));
        assertEquals("带儿童座椅", value(second, R.id.remark));
        pickStop(second, R.id.start_point, "深圳北站");
        pickStop(second, R.id.end_point, "宝安机场");
        tap(second.findViewById(R.id.submit));
        // Submitting a task that came from a draft both stores the task and removes the draft, so
        // the wait covers both.
        waitFor(() -> server.store.table("scheduling").size() == 1 && server.store.table("draft").isEmpty());
        assertEquals("带儿童座椅", server.store.table("scheduling").get(0).path("remark").asText());
    }

    /**
     * Filling the form from one free-text sentence, with the app in its zh resources.
     */
    @Test
    @Config(qualifiers = "zh")
    public void j49_aiFillFromText() {
        loginAsAdmin();
        contact("张先生", "13900000001");
        stop("深圳北站", "22.6100", "114.0290");
        stop("宝安机场", "22.6390", "113.8110");
        SchedulingTaskAddActivity form = newForm();
        assertEquals(View.VISIBLE, form.findViewById(R.id.llm_layout).getVisibility());
        TextView submit = form.findViewById(R.id.llm_submit);
        // The recognition button stays disabled while the text field is empty.
        assertFalse(submit.isEnabled());
        type(form, R.id.llm, "明天9点半到深圳北站接张先生去宝安机场");
        assertTrue(submit.isEnabled());
        tap(submit);

        // the form is filled from the stored contact and stops that the text names, and its day and time
        waitFor(() -> "张先生".equals(value(form, R.id.contacts_name)));
        assertEquals("13900000001", value(form, R.id.contact_phone));
        assertEquals("深圳北站", value(form, R.id.start_point));
        assertEquals("宝安机场", value(form, R.id.end_point));
        assertEquals(LocalDate.now(StandInServer.ZONE).plusDays(1).toString(), value(form, R.id.s_date));
        assertEquals("09:30", value(form, R.id.s_time));
        // After a recognition the button shows a different label, and the text field stays
        // editable.
        assertEquals(form.getString(R.string.label_recognition_2), submit.getText().toString());
        assertTrue(form.findViewById(R.id.llm).isEnabled());
    }

    /**
     * Every stop shares one latitude. From a start at longitude 114.0 to an end at 114.4, the
     * nearest order is the stops at 114.1, 114.2 and 114.3. They are added in the order 114.3,
     * 114.1, 114.2, so the reordering can be seen.
     */
    @Test
    public void j50_optimiseViaStops() {
        loginAsAdmin();
        stop("起点", "22.6000", "114.0000");
        stop("终点", "22.6000", "114.4000");
        stop("丙站", "22.6000", "114.3000");
        stop("甲站", "22.6000", "114.1000");
        stop("乙站", "22.6000", "114.2000");
        SchedulingTaskAddActivity form = newForm();
        pickStop(form, R.id.start_point, "起点");
        pickStop(form, R.id.end_point, "终点");
        addWay(form, "丙站");
        addWay(form, "甲站");
        addWay(form, "乙站");
        // Each via-stop row shows the stop's address. stop() builds that address from the name
        // plus a fixed suffix, so the expected text ends in that suffix.
        assertEquals(List.of("丙站东门", "甲站东门", "乙站东门"), ways(form));

        tap(form.findViewById(R.id.optimize_waypoints));
        DialogFragment optimize = dialog(form, "optimize_waypoints");
        TextView apply = optimize.requireView().findViewById(R.id.confirm);
        // The apply button is enabled only once the optimised order has answered.
        waitFor(apply::isEnabled);
        String shown = ((TextView) optimize.requireView().findViewById(R.id.new_points)).getText().toString();
        // The proposed order is shown as a numbered list that includes the start and end.
        assertEquals("1. 起点\n2. 甲站\n3. 乙站\n4. 丙站\n5. 终点", shown);
        apply.performClick();
        frame();
        // Applying reorders the via-stop rows and leaves the start and end as they were.
        assertEquals(List.of("甲站东门", "乙站东门", "丙站东门"), ways(form));
    }

    /**
     * The via-stop row's tag holds the picked OpenStop, whose address comes from the stored stop
     * rather than its name.
     */
    @Test
    public void j50_viaStopKeepsItsAddress() {
        loginAsAdmin();
        stop("甲站", "22.6000", "114.1000");
        SchedulingTaskAddActivity form = newForm();
        addWay(form, "甲站");
        OpenStop way = (OpenStop) ((ViewGroup) form.findViewById(R.id.ways_layout)).getChildAt(0).getTag();
        assertEquals("甲站东门", way.getAddress());
    }

    /**
     * Confirming a via-stop without an address gives a toast, and cancelling then adds no row.
     * Optimising without both ends gives a toast and opens no dialog.
     */
    @Test
    public void j50_viaStopNeedsAddressAndOptimiseNeedsEnds() {
        loginAsAdmin();
        SchedulingTaskAddActivity form = newForm();
        tap(form.findViewById(R.id.add_ways));
        DialogFragment ways = dialog(form, "way_point");
        ways.requireView().findViewById(R.id.confirm).performClick();
        assertEquals(form.getString(R.string.ways_address_required), ShadowToast.getTextOfLatestToast());
        ways.requireView().findViewById(R.id.cancel).performClick();
        frame();
        assertEquals(0, ((ViewGroup) form.findViewById(R.id.ways_layout)).getChildCount());

        tap(form.findViewById(R.id.optimize_waypoints));
        assertEquals(form.getString(R.string.toast_optimize_waypoints_need_start_end), ShadowToast.getTextOfLatestToast());
        assertTrue(form.getSupportFragmentManager().findFragmentByTag("optimize_waypoints") == null);
    }

    /**
     * Only drivers free in the task's time window are offered.
     */
    @Test
    public void j51_pickAvailableDriverForWindow() {
        loginAsAdmin();
        ObjectNode free = driver("李师傅", "13600000001", "粤B12345");
        ObjectNode busy = driver("赵师傅", "13600000002", "粤B54321");
        ObjectNode other = task("王女士", "深圳北站", "宝安机场");
        // The other task covers the whole of today from 00:00 to 23:59, so any window today
        // overlaps it. Its sons entry puts the busy driver on it.
        other.put("startTime", "00:00");
        other.put("endTime", "23:59");
        other.withArray("sons").addObject().put("id", busy.path("id").asText())
                .put("driverName", "赵师傅").put("vehicleId", busy.path("vehicleId").asText());
        SchedulingTaskAddActivity form = newForm();
        RecyclerView drivers = form.findViewById(R.id.driver_vehicle_view);
        // Lays out the driver list so that its first row, which holds the add view, exists before
        // findViewById searches for it.
        row(drivers, 0);
        tap(drivers.findViewById(R.id.add_driver_vehicle_layout));

        Pick<SchedulingDriverActivity> pick = open(form, SchedulingDriverActivity.class);
        RecyclerView list = pick.screen.getRecyclerView();
        waitFor(() -> shows(list, "李师傅"));
        // The busy driver is filtered out of the picker list.
        assertFalse(shows(list, "赵师傅"));
        row(pick.screen, "李师傅").performClick();
        confirm(pick.screen, "select_vehicle");
        back(form, pick);

        waitFor(() -> shows(drivers, "李师傅"));
        // The list's first item is the picked OpenDriver, carrying the free driver's id and its
        // vehicle's plate.
        assertEquals(free.path("id").asText(), ((OpenDriver) adapterItem(drivers, 0)).getId());
        assertEquals("粤B12345", ((OpenDriver) adapterItem(drivers, 0)).getPlateNo());
    }

    /**
     * Both ways of picking a stop: the stop list filtered by a keyword, and the map screen's place
     * search.
     */
    @Test
    public void j52_pickStopsByKeywordAndOnMap() {
        loginAsAdmin();
        stop("深圳北站", "22.6100", "114.0290");
        stop("宝安机场", "22.6390", "113.8110");
        // The location permissions are granted up front, so the map screen does not stop to ask
        // for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        SchedulingTaskAddActivity form = newForm();

        // the stop list, searched by keyword
        tap(form.findViewById(R.id.start_point));
        // In this sheet, item 0 opens the stored-stop list and item 1 opens the map, as used in
        // the two halves below.
        sheetItem(form, "select_map_stop", 0);
        Pick<ListStopActivity> list = open(form, ListStopActivity.class);
        RecyclerView rows = list.screen.getRecyclerView();
        // Both seeded stops are listed before the search, and only one remains after it.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        ((EditText) list.screen.findViewById(R.id.search)).setText("机场");
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        row(list.screen, "宝安机场").performClick();
        back(form, list);
        assertEquals("宝安机场", value(form, R.id.start_point));

        // the map, searched by keyword
        tap(form.findViewById(R.id.end_point));
        sheetItem(form, "select_map_stop", 1);
        Pick<ListStopMapActivity> map = open(form, ListStopMapActivity.class);
        // Called by hand so that the screen carries on as it does once its map has loaded.
        map.screen.onMapLoaded();
        ((EditText) map.screen.findViewById(R.id.search)).setText("北站");
        RecyclerView places = map.screen.findViewById(R.id.recycler_view);
        waitFor(() -> places.getAdapter().getItemCount() == 1);
        row(places, 0).performClick();
        // The title bar's right view confirms the chosen place and finishes the map screen.
        titleRight(map.screen).performClick();
        back(form, map);
        assertEquals("深圳北站", value(form, R.id.end_point));
        // The field's tag holds the picked OpenStop, with its latitude exactly as seeded.
        assertEquals("22.6100", ((OpenStop) form.findViewById(R.id.end_point).getTag()).getLat());
    }

    /**
     * Each small picker is opened from its form field. pickNamed returns the field's text after
     * the pick, which must be the row's name.
     */
    @Test
    public void j53_smallPickers() {
        loginAsAdmin();
        named("city", "cityName", "深圳");
        named("city", "cityName", "广州");
        named("orderType", "typeName", "接送机");
        named("orderType", "typeName", "包车").put("useType", 1);
        named("schAssignType", "name", "指派").put("value", "1");
        named("schAssignType", "name", "抢单").put("value", "2");
        named("notice", "noticeName", "出车通知");
        named("notice", "noticeName", "到达通知");
        SchedulingTaskAddActivity form = newForm();

        assertEquals("广州", pickNamed(form, R.id.city_name, CityListActivity.class, "广州"));
        assertEquals("包车", pickNamed(form, R.id.order_type, SchedulingOrderTypeActivity.class, "包车"));
        assertEquals("指派", pickNamed(form, R.id.sch_assign_type, SchedulingAssignTypeActivity.class, "指派"));
        assertEquals("到达通知", pickNamed(form, R.id.sms_modal, SmsModalActivity.class, "到达通知"));
    }

    @Test
    public void j54_customFieldsAndTable() throws Exception {
        loginAsAdmin();
        contact("张先生", "13900000001");
        stop("深圳北站", "22.6100", "114.0290");
        stop("宝安机场", "22.6390", "113.8110");
        // The listValue and extend arguments are passed as given: comma-separated options for one
        // field, and JSON for the cascade and table fields.
        customize("航班号", 1, null, null);
        customize("车型", 6, "轿车,商务车", null);
        customize("目的地区", 11, null, "{\"combineComboValues\":[{\"name\":\"广东\",\"children\":"
                + "[{\"name\":\"深圳\"},{\"name\":\"广州\"}]}]}");
        customize("行李", 14, null, "{\"tableColumns\":[{\"name\":\"物品\",\"type\":\"1\"},"
                + "{\"name\":\"件数\",\"type\":\"2\"}],\"tableMaxRows\":3}");
        SchedulingTaskAddActivity form = newForm();
        LinearLayout fields = form.findViewById(R.id.custom_layout);
        // One row per customize record. The checks below rely on the rows following the seeding
        // order.
        waitFor(() -> fields.getChildCount() == 4);

        ((CommonInputLayout) fields.getChildAt(0).findViewById(R.id.customize_editor)).getInputEditText().setText("CZ3456");
        tap(fields.getChildAt(1).findViewById(R.id.customize_editor));
        // The options dialog is tagged with the field's customize id, which customizeId reads from
        // the store.
        DialogFragment options = dialog(form, customizeId("车型"));
        row((RecyclerView) options.requireView().findViewById(R.id.recycler_view), 1).performClick();
        frame();
        // Row 1 is the second of the comma-separated options.
        assertEquals("商务车", ((CommonInputLayout) fields.getChildAt(1).findViewById(R.id.customize_editor)).getValue());

        tap(fields.getChildAt(2).findViewById(R.id.customize_editor));
        DialogFragment cascade = dialog(form, "cascade");
        RecyclerView levels = cascade.requireView().findViewById(R.id.recycler_view);
        // Row 0 of the first level opens its children in the same list. Row 1 of that level then
        // picks the second child, and the value joins both names with "/".
        row(levels, 0).performClick();
        frame();
        row(levels, 1).performClick();
        frame();
        assertEquals("广东/广州", ((CommonInputLayout) fields.getChildAt(2).findViewById(R.id.customize_editor)).getValue());

        CommonBoxContainer table = fields.getChildAt(3).findViewById(R.id.root_layout);
        // The bottom action opens the table editor, with one input per column in column order.
        table.getBottomActionView().performClick();
        Pick<SchedulingTableEditorActivity> editor = open(form, SchedulingTableEditorActivity.class);
        LinearLayout cells = editor.screen.findViewById(R.id.fields_container);
        ((CommonInputLayout) cells.getChildAt(0)).getInputEditText().setText("行李箱");
        ((CommonInputLayout) cells.getChildAt(1)).getInputEditText().setText("2");
        // The title bar's right view saves the row and finishes the editor.
        titleRight(editor.screen).performClick();
        back(form, editor);
        assertTrue(shows(table, "行李箱"));
        // The first end action opens a read-only preview of the table.
        table.getEndActionContainer().getChildAt(0).performClick();
        Pick<SchedulingTablePreviewActivity> preview = open(form, SchedulingTablePreviewActivity.class);
        assertTrue(shows(preview.screen, "行李箱"));
        preview.screen.findViewById(R.id.iv_close).performClick();
        back(form, preview);

        pickContact(form, "张先生");
        pickStop(form, R.id.start_point, "深圳北站");
        pickStop(form, R.id.end_point, "宝安机场");
        tap(form.findViewById(R.id.submit));
        waitFor(() -> server.store.table("scheduling").size() == 1);
        JsonNode values = server.store.table("scheduling").get(0).path("openExtend").path("customize");
        assertEquals("CZ3456", values.get(0).path("value").asText());
        assertEquals("商务车", values.get(1).path("value").asText());
        assertEquals("广东/广州", values.get(2).path("value").asText());
        // The table's value is itself JSON text. It is parsed into one object per row, keyed by
        // the column names.
        JsonNode rows = StandInServer.JSON.readTree(values.get(3).path("value").asText());
        assertEquals(1, rows.size());
        assertEquals("行李箱", rows.get(0).path("物品").asText());
        assertEquals("2", rows.get(0).path("件数").asText());
    }

    /**
     * A signature field takes its image from a web page that is started for a result.
     */
    @Test
    public void j54_signatureField() {
        loginAsAdmin();
        customize("客户签字", 9, null, null);
        SchedulingTaskAddActivity form = newForm();
        LinearLayout fields = form.findViewById(R.id.custom_layout);
        waitFor(() -> fields.getChildCount() == 1);
        CommonBoxContainer sign = fields.getChildAt(0).findViewById(R.id.root_layout);
        sign.getBottomActionView().performClick();

        // the sign page (H5) hands the signature's file back through the web bridge's "signature" action
        ShadowActivity.IntentForResult page = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(BaseWebActivity.class.getName(), page.intent.getComponent().getClassName());
        assertTrue(page.intent.getStringExtra(BaseWebActivity.KEY_URL).endsWith("/#/module/sign/sign"));
        // The result is delivered as RESULT_CANCELED and still carries the file path, and the form
        // is checked to take the file anyway.
        shadowOf(form).receiveResult(page.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("SignatureActivity", "/data/sign/20240101.png"));
        frame();
        RecyclerView images = fields.getChildAt(0).findViewById(R.id.other_recycler_view);
        assertEquals(1, images.getAdapter().getItemCount());
        // The action's label counts the images, so a single image ends with (1/1).
        assertTrue(sign.getBottomActionView().getText().toString().endsWith("(1/1)"));
    }

    // ---- test data, shaped as the stand-in keeps it

    private static void contact(String name, String phone) {
        // Both userName and contactsName are set, so whichever of them a screen shows matches the
        // picked name.
        ObjectNode c = record();
        c.put("userName", name);
        c.put("contactsName", name);
        c.put("phone", phone);
        c.put("countryCode", "CHN");
        server.store.add("contacts", c);
    }

    private static void stop(String name, String lat, String lng) {
        ObjectNode s = record();
        s.put("stopName", name);
        // The address differs from the name, so a check can tell which of the two a view shows.
        s.put("address", name + "东门");
        s.put("lat", lat);
        s.put("lng", lng);
        server.store.add("stop", s);
    }

    /**
     * The vehicle is added first, and its id is read after store.add so that the driver's
     * vehicleId points at the stored vehicle. The driver record is returned so tests can read its
     * id.
     */
    private static ObjectNode driver(String name, String phone, String plateNo) {
        ObjectNode v = record();
        v.put("plateNo", plateNo);
        server.store.add("vehicle", v);
        ObjectNode d = record();
        d.put("userName", name);
        d.put("phone", phone);
        d.put("vehicleId", v.path("id").asText());
        d.put("plateNo", plateNo);
        return server.store.add("driver", d);
    }

    /** A task of today for the contact, as the form stores one. */
    private static ObjectNode task(String contact, String start, String end) {
        // The coordinates match those the other tests give the same two stops in stop().
        ObjectNode t = record();
        t.put("schedulingStatus", 1);
        t.put("contactsName", contact);
        t.put("contactsPhone", "13700000000");
        t.put("startStop", start);
        t.put("startName", start);
        t.put("startLat", "22.6100");
        t.put("startLng", "114.0290");
        t.put("endStop", end);
        t.put("endName", end);
        t.put("endLat", "22.6390");
        t.put("endLng", "113.8110");
        t.put("startDate", TODAY);
        t.put("startTime", "09:00");
        t.put("endDate", TODAY);
        t.put("endTime", "10:00");
        t.putArray("sons");
        return server.store.add("scheduling", t);
    }

    /**
     * Returns the stored record, so a caller can add further fields to it, as j53 does.
     */
    private static ObjectNode named(String table, String field, String name) {
        ObjectNode r = record();
        r.put(field, name);
        return server.store.add(table, r);
    }

    /**
     * A null listValue or extend is stored as a JSON null by Jackson's put.
     */
    private static void customize(String name, int type, String listValue, String extend) {
        ObjectNode c = record();
        c.put("name", name);
        c.put("type", type);
        c.put("listValue", listValue);
        c.put("extend", extend);
        server.store.add("customize", c);
    }

    /**
     * Matches by the name field; the id found is the tag of that field's options dialog.
     */
    private static String customizeId(String name) {
        return server.store.find("customize", r -> name.equals(r.path("name").asText())).path("id").asText();
    }

    /**
     * Every seeded record belongs to companyId "1".
     */
    private static ObjectNode record() {
        ObjectNode r = StandInServer.JSON.createObjectNode();
        r.put("companyId", "1");
        return r;
    }

    private static ObjectNode stored(ObjectNode rec) {
        return server.store.get("scheduling", rec.path("id").asText());
    }

    // ---- the form and its pickers, as a user goes through them

    /** The board's "+": a new task. */
    private static SchedulingTaskAddActivity newForm() {
        // An intent with no extras opens the form as an empty new task.
        return form(new Intent(RuntimeEnvironment.getApplication(), SchedulingTaskAddActivity.class));
    }

    private static SchedulingTaskAddActivity form(Intent intent) {
        // setup() runs the lifecycle up to visible, and frame() then lets the first layout and
        // posted work run.
        SchedulingTaskAddActivity form = Robolectric.buildActivity(SchedulingTaskAddActivity.class, intent).setup().get();
        frame();
        return form;
    }

    private static void pickContact(SchedulingTaskAddActivity form, String name) {
        // The tap starts CustomerActivity for a result. Picking a row finishes it, and back passes
        // the choice to the form.
        tap(form.findViewById(R.id.contacts_name));
        Pick<CustomerActivity> pick = open(form, CustomerActivity.class);
        waitFor(() -> shows(pick.screen, name));
        row(pick.screen, name).performClick();
        back(form, pick);
        assertEquals(name, value(form, R.id.contacts_name));
    }

    /** A stop for the start or end field, picked from the stop list. */
    private static void pickStop(SchedulingTaskAddActivity form, int field, String name) {
        // The start and end fields open a sheet first, and its item 0 leads to the stop list.
        tap(form.findViewById(field));
        sheetItem(form, "select_map_stop", 0);
        Pick<ListStopActivity> pick = open(form, ListStopActivity.class);
        waitFor(() -> shows(pick.screen, name));
        row(pick.screen, name).performClick();
        back(form, pick);
        assertEquals(name, value(form, field));
    }

    /** A via-stop through the via-stop dialog, its address picked from the stop list. */
    private static void addWay(SchedulingTaskAddActivity form, String name) {
        // The via-stop dialog's address field opens an AlertDialog picker rather than the sheet,
        // and its item 0 leads to the stop list.
        tap(form.findViewById(R.id.add_ways));
        DialogFragment ways = dialog(form, "way_point");
        tap(ways.requireView().findViewById(R.id.ways_address));
        pickItem(0);
        Pick<ListStopActivity> pick = open(form, ListStopActivity.class);
        waitFor(() -> shows(pick.screen, name));
        row(pick.screen, name).performClick();
        back(form, pick);
        CommonInputLayout address = ways.requireView().findViewById(R.id.ways_address);
        // The picked address reaches the dialog asynchronously, so confirm is tapped only once the
        // field shows it.
        waitFor(() -> name.equals(address.getValue()));
        ways.requireView().findViewById(R.id.confirm).performClick();
        frame();
    }

    /** Picks the row showing the name in a small picker and returns what the form's field then shows. */
    private static String pickNamed(SchedulingTaskAddActivity form, int field, Class<? extends Activity> picker,
                                    String name) {
        // Works for any picker class, because open checks that the started activity is the
        // expected one before building it.
        tap(form.findViewById(field));
        Pick<? extends Activity> pick = open(form, picker);
        waitFor(() -> shows(pick.screen, name));
        row(pick.screen, name).performClick();
        back(form, pick);
        return value(form, field);
    }

    /** The via-stops in the order the form shows them. */
    private static List<String> ways(SchedulingTaskAddActivity form) {
        ViewGroup ways = form.findViewById(R.id.ways_layout);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ways.getChildCount(); i++) {
            // The text is trimmed, so surrounding whitespace in a row does not affect the
            // comparison.
            out.add(((TextView) ways.getChildAt(i).findViewById(R.id.ways_address)).getText().toString().trim());
        }
        return out;
    }

    /** A screen that another started for a result, and the request it was started with. */
    private static final class Pick<T extends Activity> {
        /**
         * Kept so that back can give receiveResult the same intent that was started, which is how
         * the result is matched to its request.
         */
        final Intent request;
        final T screen;

        Pick(Intent request, T screen) {
            this.request = request;
            this.screen = screen;
        }
    }

    /**
     * getNextStartedActivityForResult removes the entry it returns, so each call waits for a newer
     * start. If the started activity is not the expected one, the assertion fails before anything
     * is built.
     */
    private static <T extends Activity> Pick<T> open(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        assertEquals(type.getName(), started[0].intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, started[0].intent).setup().get();
        frame();
        return new Pick<>(started[0].intent, screen);
    }

    /** The picker has finished: its answer goes back to the screen that opened it. */
    private static void back(Activity from, Pick<?> pick) {
        // The picker sets its result before it finishes, so the result is read only after
        // isFinishing holds.
        waitFor(pick.screen::isFinishing);
        // receiveResult delivers the picker's code and data to the form's onActivityResult, and
        // frame() then runs what that posted.
        shadowOf(from).receiveResult(pick.request, shadowOf(pick.screen).getResultCode(),
                shadowOf(pick.screen).getResultIntent());
        frame();
    }

    /** A tap, more than a second after the last one as a person's are (the form drops quick repeats). */
    private static void tap(View view) {
        // performClick skips touch dispatch, which is where onUserInteraction is normally called,
        // so it is called by hand here.
        if (view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).onUserInteraction();
        }
        ClickUtils.isFastClick(new View(view.getContext()));
        view.performClick();
        frame();
    }

    /**
     * setText fires the field's text watchers, such as the one that enables the recognition
     * button.
     */
    private static void type(Activity activity, int field, String text) {
        ((CommonInputLayout) activity.findViewById(field)).getInputEditText().setText(text);
    }

    /**
     * Reads the layout's own value, which can differ from the raw text of its inner EditText.
     */
    private static String value(Activity activity, int field) {
        return ((CommonInputLayout) activity.findViewById(field)).getValue();
    }

    /**
     * Waits until the sheet fragment has its view, then taps the row at that position.
     */
    private static void sheetItem(FragmentActivity activity, String tag, int position) {
        DialogFragment sheet = dialog(activity, tag);
        row((RecyclerView) sheet.requireView().findViewById(R.id.recycler_view), position).performClick();
        frame();
    }

    /** Taps an item of the picker list (BaseHomeActivity.showPickerPopup) that is showing. */
    private static void pickItem(int position) {
        // Takes the most recent dialog shown. If that is not an AlertDialog, the cast throws
        // ClassCastException.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Passing a null view is enough because the list's item click listener is given the
        // position and id.
        list.performItemClick(null, position, position);
        frame();
    }

    /**
     * A fragment can be found by its tag before its view exists, so the wait also requires
     * getView() to be non-null before callers use requireView().
     */
    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        DialogFragment[] found = new DialogFragment[1];
        waitFor(() -> (found[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && found[0].getView() != null);
        return found[0];
    }

    /**
     * Every dialog here that is confirmed has its confirm button under the same id.
     */
    private static void confirm(FragmentActivity activity, String tag) {
        dialog(activity, tag).requireView().findViewById(R.id.confirm).performClick();
        frame();
    }

    /**
     * An exact 1080 by 4000 layout makes the layout manager create rows. A row beyond that height
     * stays null and fails the assertion.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("row " + position, row);
        return row;
    }

    /**
     * Works only for lists whose adapter is a BaseQuickAdapter; any other adapter makes the cast
     * throw.
     */
    private static Object adapterItem(RecyclerView list, int position) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(position);
    }

    /** The list row that shows the text. */
    private static View row(Activity activity, String text) {
        // Climbs from the matching text view to the row that is a direct child of a RecyclerView.
        // If the text is in no list, the climb reaches the decor view, whose parent is not a View,
        // and the cast throws.
        frame();
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static boolean shows(Activity activity, String text) {
        frame();
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /**
     * A RecyclerView is first laid out at the fixed size, so that rows off the current screen are
     * also searched.
     */
    private static boolean shows(View view, String text) {
        frame();
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 4000);
        }
        return find(view, text) != null;
    }

    /** The title bar's right view (the title bar is the first child of the content root). */
    private static View titleRight(Activity activity) {
        // This assumes the content's first child has the title bar as its own first child; the
        // right view is that bar's last child.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup bar = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        return bar.getChildAt(bar.getChildCount() - 1);
    }

    private static String title(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup bar = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // The title is the bar's second child, so this depends on how the title bar is laid out.
        return ((TextView) bar.getChildAt(1)).getText().toString();
    }
}
