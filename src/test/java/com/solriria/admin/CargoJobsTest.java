/*
 * Drives the cargo scheduling screens with Robolectric against records seeded in server.store, in
 * the shape the add screen stores them: task(), goods() and contact() write the JSON rows, each
 * test builds the screen a user would open and taps its views, then reads the store or the seeded
 * nodes to check what was saved. Screens are chained by taking the next started intent and
 * building the target activity from it. Picker answers are fed back with receiveResult. Popup
 * menus, dialog fragments and list rows are reached through the helpers at the end, which search
 * the view tree by text, id or type.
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
import android.os.Parcel;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.http.network.task.ObjectMapperFactory;
import com.solriria.admin.activity.ListStopActivity;
import com.solriria.admin.activity.SchedulingCargoActivity;
import com.solriria.admin.activity.SchedulingCargoAddActivity;
import com.solriria.admin.activity.SchedulingCargoDriverActivity;
import com.solriria.admin.activity.SchedulingCargoGoodsDetailActivity;
import com.solriria.admin.activity.SchedulingCargoGoodsEditorActivity;
import com.solriria.admin.activity.SchedulingCargoGoodsListActivity;
import com.solriria.admin.activity.SchedulingOrderTypeActivity;
import com.solriria.admin.utils.Constants;
import com.work.api.open.model.client.OpenContacts;
import com.work.api.open.model.client.OpenDriver;
import com.work.api.open.model.client.OpenGoods;
import com.work.base.activity.SchedulingTableEditorActivity;
import com.work.base.activity.SchedulingTablePreviewActivity;
import com.work.base.view.CommonBoxContainer;
import com.work.base.view.CommonInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * Cargo scheduling: J61-J67, and the goods fields that the forms require. A tall phone, so that the
 * list's header and a few rows fit on one screen.
 */
@Config(qualifiers = "w411dp-h3000dp")
public class CargoJobsTest extends ServerTestBase {

    /**
     * Today's date as yyyy-mm-dd, taken once when the class loads; task() dates every task with
     * it, and the list is expected to show tasks of this date only, which j61 checks against a
     * task moved to tomorrow.
     */
    private static final String TODAY = LocalDate.now().toString();

    @Test
    public void j61_listCargoTasksAndGoods() {
        loginAsAdmin();
        // Only the first task gets goods that should appear; the second has none, and the third is
        // moved to tomorrow by overwriting startDate and endDate on the returned node before its
        // goods are added.
        ObjectNode task = task("冷链专线", 2, null);
        goods(task, "冻品鸡翅", "20", "100");
        task("城配专线", 2, null);
        goods(task("明日专线", 2, null).put("startDate", LocalDate.now().plusDays(1).toString())
                .put("endDate", LocalDate.now().plusDays(1).toString()), "明日货品", "1", "1");

        Activity list = Robolectric.buildActivity(SchedulingCargoActivity.class).setup().get();
        waitShown(list, "冷链专线");
        // Tomorrow's task must be absent from the whole view tree, not merely scrolled off screen.
        assertNull(find(list.getWindow().getDecorView(), "明日专线"));
        // both of today's tasks are drawn at once, each row as tall as its content, within the list
        waitShown(list, "城配专线");
        View first = row(list, "冷链专线");
        View second = row(list, "城配专线");
        assertTrue(first.getHeight() > 0 && second.getHeight() > 0);
        // Both rows end inside the list's own height, so they are laid out together; this relies
        // on the 3000dp-tall screen set by @Config.
        assertTrue(Math.max(first.getBottom(), second.getBottom()) <= ((View) first.getParent()).getHeight());
        assertEquals(list.getString(R.string.cargo_label_goods), ((TextView) list.findViewById(R.id.scheduling_goods)).getText().toString());

        // The goods tab switches the same list over to goods rows.
        list.findViewById(R.id.scheduling_goods).performClick();
        waitShown(list, "冻品鸡翅");
        // Goods of tomorrow's task stay hidden on the goods tab as well.
        assertNull(find(list.getWindow().getDecorView(), "明日货品"));
        // row() climbs to the RecyclerView item, so the click reaches the item's own listener,
        // which starts the goods detail.
        row(list, "冻品鸡翅").performClick();
        Intent detail = nextStarted(list);
        assertEquals(SchedulingCargoGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void j63_assignDriverToGoods() {
        loginAsAdmin();
        ObjectNode goods = goods(task("冷链专线", 2, null), "冻品鸡翅", "20", "100");
        // The goods starts with no taskId; the last lines look the task up by the goods' taskId,
        // so assigning a driver must give it one.
        goods.remove("taskId");
        ObjectNode driver = StandInServer.JSON.createObjectNode();
        driver.put("companyId", "1");
        driver.put("userName", "张师傅");
        driver.put("phone", "13900000001");
        // The driver is stored with companyId 1, and its store-assigned id is what the picked
        // OpenDriver carries below.
        server.store.add("driver", driver);

        SchedulingCargoActivity list = Robolectric.buildActivity(SchedulingCargoActivity.class).setup().get();
        waitShown(list, "冷链专线"); // the task tab's answer first, so that it cannot land after the goods tab's
        list.findViewById(R.id.scheduling_goods).performClick();
        waitShown(list, "冻品鸡翅");
        // The btn_l_layout button of the goods row starts the driver assignment screen, built from
        // that intent.
        row(list, "冻品鸡翅").findViewById(R.id.btn_l_layout).performClick();
        Activity assign = Robolectric.buildActivity(SchedulingCargoDriverActivity.class, nextStarted(list)).setup().get();
        frame();
        // This starts the driver picker; the test does not build it but answers for it with an
        // OpenDriver whose id is the stored driver's id.
        assign.findViewById(R.id.add_driver_vehicle_layout).performClick();
        Intent pick = nextStarted(assign);
        OpenDriver picked = new OpenDriver();
        picked.setId(driver.path("id").asText());
        picked.setDriverName("张师傅");
        // The answer is RESULT_OK, with the picked driver under the extra key
        // "SchedulingDriverActivity".
        shadowOf(assign).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SchedulingDriverActivity", picked));
        assign.findViewById(R.id.submit).performClick();
        waitFor(assign::isFinishing);
        ObjectNode task = server.store.get("goodsTask", goods.path("taskId").asText());
        assertNotNull(task);
        // The saved task's first son record holds the driver name picked above.
        assertEquals("张师傅", task.path("sons").get(0).path("driverName").asText());
    }

    @Test
    public void j64_notifyDriversThenDeleteTask() {
        loginAsAdmin();
        ObjectNode task = task("冷链专线", 2, "张师傅");
        ObjectNode goods = goods(task, "冻品鸡翅", "20", "100");

        // The goods list screen gets the task id under an extra key named after the screen, as the
        // other screens below do.
        Intent intent = new Intent().putExtra("SchedulingCargoGoodsListActivity", task.path("id").asText());
        SchedulingCargoGoodsListActivity screen = Robolectric.buildActivity(SchedulingCargoGoodsListActivity.class,
                intent).setup().get();
        waitShown(screen, "冻品鸡翅");
        // The driver name comes from the son record task() adds when a driver is given.
        assertTrue(shows(screen, "张师傅"));

        // A null view opens the title bar's popup menu; pickMenuItem then taps the item by its id.
        screen.onRightClickListener(null);
        pickMenuItem(R.id.driver);
        // Confirming the "update_task" dialog sends the drivers' notice; the wait passes once the
        // task's status has moved from 1 to 2.
        confirm(screen, "update_task");
        waitFor(() -> task.path("taskStatus").asInt() == 2);

        // The list reloads after the update, so the goods row is awaited again before the menu is
        // reopened.
        waitShown(screen, "冻品鸡翅");
        screen.onRightClickListener(null);
        pickMenuItem(R.id.delete);
        confirm(screen, "delete");
        waitFor(screen::isFinishing);
        assertNull(server.store.get("goodsTask", task.path("id").asText()));
        // Deleting the task removes its goods from the store as well.
        assertNull(server.store.get("goods", goods.path("id").asText()));
    }

    @Test
    public void j65_goodsDetailAndDelete() {
        loginAsAdmin();
        ObjectNode goods = goods(task("冷链专线", 2, null), "冻品鸡翅", "20", "100");

        Intent intent = new Intent().putExtra("SchedulingCargoGoodsDetailActivity", goods.path("id").asText());
        SchedulingCargoGoodsDetailActivity detail = Robolectric.buildActivity(SchedulingCargoGoodsDetailActivity.class,
                intent).setup().get();
        waitShown(detail, "冻品鸡翅");
        // "GD-001" is the goods code goods() gives every record, read back on the detail.
        assertTrue(shows(detail, "GD-001"));

        detail.onRightClickListener(null);
        pickMenuItem(R.id.delete);
        // The detail's delete dialog carries the tag "remove", where the list's uses "delete".
        confirm(detail, "remove");
        waitFor(detail::isFinishing);
        assertNull(server.store.get("goods", goods.path("id").asText()));
    }

    @Test
    public void j62_addCargoTaskWithGoods() throws Exception {
        loginAsAdmin();
        // The contact is stored before the form is filled, because pickContact builds the picked
        // model from this record.
        ObjectNode contact = contact("陈先生", "13700000000");

        SchedulingCargoActivity list = Robolectric.buildActivity(SchedulingCargoActivity.class).setup().get();
        // The list's title menu offers the add item, whose started intent builds the add form.
        list.onRightClickListener(null);
        pickMenuItem(R.id.add);
        SchedulingCargoAddActivity add = Robolectric.buildActivity(SchedulingCargoAddActivity.class, nextStarted(list))
                .setup().get();
        LinearLayout rows = add.findViewById(R.id.goods_layout_view);
        // The form adds its one empty goods row asynchronously; typing before it exists would find
        // no row.
        waitFor(() -> rows.getChildCount() == 1);
        pickContact(add, contact);
        View row = rows.getChildAt(0);
        type(row, R.id.goods_name, "冻品鸡翅");
        type(row, R.id.goods_quantity, "20");
        type(row, R.id.start_point, "深圳北站");
        type(row, R.id.end_point, "宝安机场");
        type(row, R.id.goods_weight, "100");
        type(row, R.id.goods_price, "2.5");
        // The expected 250.00 matches weight 100 times price 2.5, shown with two decimals.
        assertEquals("250.00", input(row, R.id.job_fee).getValue());

        add.findViewById(R.id.submit).performClick();
        waitFor(add::isFinishing);
        // The add form finishes with Constants.ReloadCode as its result code.
        assertEquals(Constants.ReloadCode, shadowOf(add).getResultCode());
        ObjectNode task = server.store.table("goodsTask").get(0);
        assertEquals("陈先生", task.path("contactsName").asText());
        ObjectNode goods = server.store.table("goods").get(0);
        // The goods record links to the new task by its taskId; quantity and fee are stored as
        // text.
        assertEquals(task.path("id").asText(), goods.path("taskId").asText());
        assertEquals("冻品鸡翅", goods.path("goodsName").asText());
        assertEquals("20", goods.path("quantity").asText());
        assertEquals("250.00", goods.path("jobFee").asText());
    }

    @Test
    public void j62_editCargoTaskGoods() {
        loginAsAdmin();
        // Task type 1 here, and a stored contact's id is set as contactsId before the edit form
        // opens.
        ObjectNode task = task("冷链专线", 1, null).put("contactsId", contact("陈先生", "13700000000").path("id").asText());
        ObjectNode goods = goods(task, "冻品鸡翅", "20", "100");

        Intent intent = new Intent().putExtra("SchedulingCargoGoodsListActivity", task.path("id").asText());
        SchedulingCargoGoodsListActivity screen = Robolectric.buildActivity(SchedulingCargoGoodsListActivity.class,
                intent).setup().get();
        waitShown(screen, "冻品鸡翅");
        screen.onRightClickListener(null);
        // The editor item opens the same add screen, filled from the task.
        pickMenuItem(R.id.editor);
        SchedulingCargoAddActivity edit = Robolectric.buildActivity(SchedulingCargoAddActivity.class,
                nextStarted(screen)).setup().get();
        LinearLayout rows = edit.findViewById(R.id.goods_layout_view);
        waitFor(() -> rows.getChildCount() == 1);
        // The stored goods is loaded back into the form's single row.
        assertEquals("冻品鸡翅", input(rows.getChildAt(0), R.id.goods_name).getValue());
        type(rows.getChildAt(0), R.id.goods_quantity, "30");

        edit.findViewById(R.id.submit).performClick();
        waitFor(edit::isFinishing);
        // Saving an edit updates in place: still one task, and the same goods record now holds
        // quantity 30.
        assertEquals(1, server.store.table("goodsTask").size());
        assertEquals("30", server.store.get("goods", goods.path("id").asText()).path("quantity").asText());
    }

    /** A table field filled in the second goods row lands in that row, not in the first (they share field ids). */
    @Test
    public void j62_tableFieldOfTheSecondGoodsRow() throws Exception {
        loginAsAdmin();
        // A custom field of type 14 holding a one-column table, stored with useType "2" before the
        // form opens, so goods rows carry it as their first custom field.
        server.store.add("customize", StandInServer.JSON.createObjectNode().put("companyId", "1").put("useType", "2")
                .put("name", "托盘").put("type", 14).put("extend", "{\"tableColumns\":[{\"name\":\"编号\",\"type\":\"1\"}]}"));
        SchedulingCargoAddActivity add = Robolectric.buildActivity(SchedulingCargoAddActivity.class).setup().get();
        LinearLayout rows = add.findViewById(R.id.goods_layout_view);
        waitFor(() -> rows.getChildCount() == 1);
        // This button adds a second goods row to goods_layout_view.
        add.findViewById(R.id.add_driver_vehicle_layout).performClick();
        View second = rows.getChildAt(1);
        ViewGroup fields = second.findViewById(R.id.custom_layout);
        ((CommonBoxContainer) fields.getChildAt(0).findViewById(R.id.root_layout)).getBottomActionView().performClick();
        Intent editing = nextStarted(add);
        SchedulingTableEditorActivity editor = Robolectric.buildActivity(SchedulingTableEditorActivity.class, editing)
                .setup().get();
        LinearLayout cells = editor.findViewById(R.id.fields_container);
        ((CommonInputLayout) cells.getChildAt(0)).getInputEditText().setText("P-7");
        // The title-bar action saves the table and sets the editor's result, which goes back to
        // the add form unchanged below.
        editor.onRightClickListener(null);
        shadowOf(add).receiveResult(editing, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        frame();

        // The value shows in the second row only, and that row's OpenGoods tag holds it in its
        // first customize entry.
        assertNotNull(find(second, "P-7"));
        assertNull(find(rows.getChildAt(0), "P-7"));
        assertTrue(((OpenGoods) second.getTag()).getCustomizes().get(0).getValue().contains("P-7"));
    }

    /** A task saved without custom fields (no openExtend) still opens for editing. */
    @Test
    public void j62_editCargoTaskWithoutCustomFields() {
        loginAsAdmin();
        ObjectNode task = task("冷链专线", 1, null).put("contactsId", contact("陈先生", "13700000000").path("id").asText());
        // Removing openExtend leaves a task stored with no custom field data at all.
        task.remove("openExtend");
        goods(task, "冻品鸡翅", "20", "100");

        // Opening the add screen with a task id under its own extra key puts it in edit mode.
        SchedulingCargoAddActivity edit = Robolectric.buildActivity(SchedulingCargoAddActivity.class,
                new Intent().putExtra("SchedulingCargoAddActivity", task.path("id").asText())).setup().get();
        LinearLayout rows = edit.findViewById(R.id.goods_layout_view);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("冻品鸡翅", input(rows.getChildAt(0), R.id.goods_name).getValue());
    }

    @Test
    public void j66_editGoodsFromDetail() {
        loginAsAdmin();
        ObjectNode goods = goods(task("冷链专线", 2, null), "冻品鸡翅", "20", "100");

        Intent intent = new Intent().putExtra("SchedulingCargoGoodsDetailActivity", goods.path("id").asText());
        SchedulingCargoGoodsDetailActivity detail = Robolectric.buildActivity(SchedulingCargoGoodsDetailActivity.class,
                intent).setup().get();
        waitShown(detail, "冻品鸡翅");
        detail.onRightClickListener(null);
        pickMenuItem(R.id.editor);
        // The started intent is kept, because the editor's result is handed back to the detail
        // against it.
        Intent started = nextStarted(detail);
        SchedulingCargoGoodsEditorActivity editor = Robolectric.buildActivity(SchedulingCargoGoodsEditorActivity.class,
                started).setup().get();
        // The editor loads the goods asynchronously; waiting for the name keeps the load from
        // overwriting the values typed next.
        waitFor(() -> "冻品鸡翅".equals(input(editor, R.id.goods_name).getValue()));
        type(editor, R.id.goods_name, "冻品鸡腿");
        type(editor, R.id.goods_quantity, "18");

        editor.findViewById(R.id.submit).performClick();
        waitFor(editor::isFinishing);
        // The seeded node itself is checked for the saved name and quantity.
        assertEquals("冻品鸡腿", goods.path("goodsName").asText());
        assertEquals("18", goods.path("quantity").asText());
        // Passing the editor's result code back makes the detail reload and show the new name.
        shadowOf(detail).receiveResult(started, shadowOf(editor).getResultCode(), null);
        waitShown(detail, "冻品鸡腿");
    }

    /** An order type and a start stop picked in the goods editor (the pickers answer with RESULT_CANCELED) are saved. */
    @Test
    public void j66_pickGoodsOrderType() {
        loginAsAdmin();
        ObjectNode goods = goods(task("冷链专线", 2, null), "冻品鸡翅", "20", "100");
        // A stored order type for the picker to list; its store-assigned id is what the goods must
        // carry afterwards.
        ObjectNode coldChain = StandInServer.JSON.createObjectNode().put("companyId", "1").put("typeName", "冷链");
        server.store.add("orderType", coldChain);

        SchedulingCargoGoodsEditorActivity editor = Robolectric.buildActivity(SchedulingCargoGoodsEditorActivity.class,
                new Intent().putExtra("SchedulingCargoGoodsEditorActivity", goods.path("id").asText())).setup().get();
        waitFor(() -> "冻品鸡翅".equals(input(editor, R.id.goods_name).getValue()));
        CommonInputLayout orderType = input(editor, R.id.order_type);
        // Tapping the field's text starts the order type picker.
        orderType.getInputEditText().performClick();
        Intent picking = nextStarted(editor);
        SchedulingOrderTypeActivity picker = Robolectric.buildActivity(SchedulingOrderTypeActivity.class, picking)
                .setup().get();
        waitShown(picker, "冷链");
        row(picker, "冷链").performClick();
        // The picker's own result code and intent are forwarded, whatever that code is.
        shadowOf(editor).receiveResult(picking, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        frame();
        assertEquals("冷链", orderType.getValue());

        // a start stop picked from the stop list (which also answers with RESULT_CANCELED)
        server.store.add("stop", StandInServer.JSON.createObjectNode().put("companyId", "1").put("stopName", "福田仓"));
        CommonInputLayout start = input(editor, R.id.start_point);
        // The start point field's suffix view appears only after some frames, so frame() runs
        // before each check.
        waitFor(() -> {
            frame();
            return start.getSuffixTextView() != null;
        });
        start.getSuffixTextView().performClick();
        // The suffix opens the "select_map_stop" sheet; its entry is found by the
        // activity_liststop text.
        View sheetItem = find(dialog(editor, "select_map_stop").requireView(), editor.getString(R.string.activity_liststop));
        // The text view is climbed up to the sheet's RecyclerView item, so the click reaches the
        // item.
        while (!(sheetItem.getParent() instanceof RecyclerView)) {
            sheetItem = (View) sheetItem.getParent();
        }
        sheetItem.performClick();
        picking = nextStarted(editor);
        ListStopActivity stops = Robolectric.buildActivity(ListStopActivity.class, picking).setup().get();
        waitShown(stops, "福田仓");
        row(stops, "福田仓").performClick();
        shadowOf(editor).receiveResult(picking, shadowOf(stops).getResultCode(), shadowOf(stops).getResultIntent());
        frame();

        editor.findViewById(R.id.submit).performClick();
        waitFor(editor::isFinishing);
        // The goods now carry the stored order type's id and the picked stop's name.
        assertEquals(coldChain.path("id").asText(), goods.path("orderTypeId").asText());
        assertEquals("福田仓", goods.path("startName").asText());
    }

    /** A row deleted in the table preview opened from the goods editor is gone from the saved goods. */
    @Test
    public void j66_deleteTableRowInGoodsPreview() throws Exception {
        loginAsAdmin();
        ObjectNode goods = goods(task("冷链专线", 2, null), "冻品鸡翅", "20", "100");
        ((ArrayNode) goods.path("openExtend").path("customize")).addObject().put("id", "31").put("name", "托盘")
                .put("type", 14).put("value", "[{\"编号\":\"P-1\"},{\"编号\":\"P-2\"}]")
                .put("extend", "{\"tableColumns\":[{\"name\":\"编号\",\"type\":\"1\"}],\"tableMaxRows\":3}");

        SchedulingCargoGoodsEditorActivity editor = Robolectric.buildActivity(SchedulingCargoGoodsEditorActivity.class,
                new Intent().putExtra("SchedulingCargoGoodsEditorActivity", goods.path("id").asText())).setup().get();
        waitFor(() -> "冻品鸡翅".equals(input(editor, R.id.goods_name).getValue()));
        ViewGroup fields = editor.findViewById(R.id.custom_layout);
        ((CommonBoxContainer) fields.getChildAt(0).findViewById(R.id.root_layout)).getEndActionContainer().getChildAt(0)
                .performClick();
        Intent previewing = nextStarted(editor);
        Parcel parcel = Parcel.obtain(); // the preview gets its own copy of the field, as on a device
        previewing.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SchedulingTablePreviewActivity preview = Robolectric.buildActivity(SchedulingTablePreviewActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();
        // The parcel is recycled only after the Intent has been read from it.
        parcel.recycle();
        ((ViewGroup) preview.findViewById(R.id.fixed_action_container)).getChildAt(1).findViewById(R.id.iv_delete)
                .performClick();
        // Closing the preview sets the result the editor receives next.
        preview.findViewById(R.id.iv_close).performClick();
        shadowOf(editor).receiveResult(previewing, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        frame();

        editor.findViewById(R.id.submit).performClick();
        waitFor(editor::isFinishing);
        String value = goods.path("openExtend").path("customize").get(0).path("value").asText();
        // The saved value is JSON text; parsing it gives an array of one row.
        assertEquals(1, StandInServer.JSON.readTree(value).size());
        assertTrue(value.contains("P-2"));
    }

    @Test
    public void j67_splitGoods() {
        loginAsAdmin();
        ObjectNode goods = goods(task("冷链专线", 2, null), "冻品鸡翅", "20", "100");

        SchedulingCargoActivity list = Robolectric.buildActivity(SchedulingCargoActivity.class).setup().get();
        waitShown(list, "冷链专线"); // the task tab's answer first, so that it cannot land after the goods tab's
        list.findViewById(R.id.scheduling_goods).performClick();
        waitShown(list, "冻品鸡翅");
        row(list, "冻品鸡翅").findViewById(R.id.btn_s_layout).performClick();
        // The split dialog carries the tag "splice"; its number field is set to 1 before
        // confirming.
        DialogFragment splice = dialog(list, "splice");
        ((TextView) splice.requireView().findViewById(R.id.number)).setText("1");
        splice.requireView().findViewById(R.id.confirm).performClick();
        // With 1 entered, the store gains a second goods record: the original keeps quantity 10 of
        // 20, and the new one carries weight 50 of 100.
        waitFor(() -> server.store.table("goods").size() == 2);
        assertEquals("10", goods.path("quantity").asText());
        assertEquals("50", server.store.table("goods").get(1).path("weight").asText());
        // The dialog goes away after the split.
        waitFor(() -> !splice.isAdded());
    }

    /** The add form refuses a goods row without its quantity; the editor, a goods record without its name. */
    @Test
    public void requiredGoodsFieldsRefused() throws Exception {
        loginAsAdmin();
        SchedulingCargoAddActivity add = Robolectric.buildActivity(SchedulingCargoAddActivity.class).setup().get();
        LinearLayout rows = add.findViewById(R.id.goods_layout_view);
        waitFor(() -> rows.getChildCount() == 1);
        pickContact(add, contact("陈先生", "13700000000"));
        // Name, start and end are filled, but quantity is left empty.
        type(rows.getChildAt(0), R.id.goods_name, "冻品鸡翅");
        type(rows.getChildAt(0), R.id.start_point, "深圳北站");
        type(rows.getChildAt(0), R.id.end_point, "宝安机场");
        add.findViewById(R.id.submit).performClick();
        // The toast names goods row 1 as incomplete, and the form stays open.
        assertEquals(add.getString(R.string.toast_goods_error_fail, 1), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Any call the submit might have sent gets time to answer before the store is checked for
        // a task.
        letCallsAnswer();
        assertTrue(server.store.table("goodsTask").isEmpty());

        ObjectNode goods = goods(task("冷链专线", 2, null), "冻品鸡翅", "20", "100");
        SchedulingCargoGoodsEditorActivity editor = Robolectric.buildActivity(SchedulingCargoGoodsEditorActivity.class,
                new Intent().putExtra("SchedulingCargoGoodsEditorActivity", goods.path("id").asText())).setup().get();
        waitFor(() -> "冻品鸡翅".equals(input(editor, R.id.goods_name).getValue()));
        // Clearing the name makes the editor set an error on that field instead of saving.
        type(editor, R.id.goods_name, "");
        editor.findViewById(R.id.submit).performClick();
        assertNotNull(input(editor, R.id.goods_name).getError());
        assertFalse(editor.isFinishing());
        letCallsAnswer();
        // The stored name is unchanged.
        assertEquals("冻品鸡翅", goods.path("goodsName").asText());
    }

    // ---- test data, shaped as the add screen stores it

    /** A cargo task of today with the remark, driven by the driver when given. */
    private static ObjectNode task(String remark, int taskType, String driverName) {
        ObjectNode t = StandInServer.JSON.createObjectNode();
        t.put("companyId", "1");
        t.put("taskType", taskType);
        t.put("taskStatus", 1);
        t.put("contactsName", "陈先生");
        t.put("contactsPhone", "13700000000");
        t.put("customerName", "鲜达物流");
        t.put("startDate", TODAY);
        t.put("startTime", "08:00");
        t.put("endDate", TODAY);
        t.put("endTime", "18:00");
        t.put("remark", remark);
        // An empty customize array under openExtend is the shape with no custom fields;
        // j62_editCargoTaskWithoutCustomFields removes openExtend to test the other shape.
        t.putObject("openExtend").putArray("customize");
        ArrayNode sons = t.putArray("sons");
        // With a driver name, the task gets one son record for that driver with status 1; without
        // one, sons stays empty.
        if (driverName != null) {
            ObjectNode son = sons.addObject();
            son.put("id", "7");
            son.put("driverId", "7");
            son.put("driverName", driverName);
            son.put("driverPhone", "13900000001");
            son.put("taskStatus", 1);
        }
        server.store.add("goodsTask", t);
        // taskNumber is built from the id the store assigns in add, so it is set after add: an id
        // of 5 gives "T5".
        t.put("taskNumber", "T" + t.path("id").asText());
        return t;
    }

    /**
     * Stores a goods record of the task with the given name, quantity and weight; every record
     * gets code GD-001, and its date, customer and contact come from the task.
     */
    private static ObjectNode goods(ObjectNode task, String name, String quantity, String weight) {
        ObjectNode g = StandInServer.JSON.createObjectNode();
        g.put("companyId", "1");
        g.put("taskId", task.path("id").asText());
        g.put("goodsStatus", 1);
        g.put("goodsName", name);
        g.put("goodsCode", "GD-001");
        g.put("quantity", quantity);
        g.put("weight", weight);
        g.put("customerName", task.path("customerName").asText());
        g.put("contactsName", task.path("contactsName").asText());
        g.put("date", task.path("startDate").asText());
        g.put("startName", "深圳北站");
        g.put("endName", "宝安机场");
        g.putObject("openExtend").putArray("customize");
        return server.store.add("goods", g);
    }

    /**
     * Stores a contact whose userName and contactsName are both the given name, under company 1.
     */
    private static ObjectNode contact(String name, String phone) {
        ObjectNode c = StandInServer.JSON.createObjectNode();
        c.put("companyId", "1");
        c.put("userName", name);
        c.put("contactsName", name);
        c.put("phone", phone);
        c.put("customerName", "鲜达物流");
        return server.store.add("contacts", c);
    }

    // ---- what the user sees and taps

    /** Picks the contact on the add form as the contact list hands it back (read from the server's record). */
    private static void pickContact(SchedulingCargoAddActivity add, ObjectNode contact) throws Exception {
        CommonInputLayout name = add.findViewById(R.id.contacts_name);
        // The contact field's suffix view appears only after some frames, so frame() runs before
        // each check.
        waitFor(() -> {
            frame();
            return name.getSuffixTextView() != null;
        });
        name.getSuffixTextView().performClick();
        // The stored JSON is turned into OpenContacts with the app's ObjectMapper, so the picked
        // model carries the record's fields and id.
        OpenContacts picked = ObjectMapperFactory.getObjectMapper().json2Model(contact.toString(), OpenContacts.class);
        // The answer is RESULT_OK, with the model under the extra key "StickyRecyclerActivity".
        shadowOf(add).receiveResult(nextStarted(add), Activity.RESULT_OK,
                new Intent().putExtra("StickyRecyclerActivity", picked));
        assertEquals(contact.path("contactsName").asText(), name.getValue());
    }

    /**
     * The Activity forms search the whole decor view; the View forms search one subtree, such as a
     * goods row, which matters because rows reuse the same ids and findViewById returns the first
     * match.
     */
    private static CommonInputLayout input(Activity activity, int id) {
        return input(activity.getWindow().getDecorView(), id);
    }

    private static CommonInputLayout input(View parent, int id) {
        return parent.findViewById(id);
    }

    private static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    private static void type(View parent, int id, String text) {
        input(parent, id).getInputEditText().setText(text);
    }

    /**
     * True when any view under the decor view shows the text, as found by find().
     */
    private static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The list row that shows the text. */
    private static View row(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        // Fails with the text as its message when nothing shows it.
        assertNotNull(text, v);
        // Precondition: the text lies inside a RecyclerView item; the loop climbs until the parent
        // is the RecyclerView.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the item of the popup menu that is showing. */
    private static void pickMenuItem(int id) {
        // The latest popup window opened in the application; its menu items sit in the first
        // ListView of its content.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = first(popup.getContentView(), ListView.class);
        assertNotNull(list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched by menu id, not position.
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == id) {
                // The position also serves as the item id; frame() then runs so the item's action
                // takes effect.
                list.performItemClick(null, i, i);
                frame();
                return;
            }
        }
        // Thrown when no entry of the menu has the id.
        throw new AssertionError("no menu item " + id);
    }

    /**
     * The one-element array lets the lambda keep the fragment it found; the wait ends only once
     * the fragment is added and has a view, since requireView would throw before that.
     */
    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        DialogFragment[] found = new DialogFragment[1];
        waitFor(() -> (found[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && found[0].getView() != null);
        return found[0];
    }

    /**
     * Taps the confirm button of the dialog with this tag, then runs a frame so its action takes
     * effect.
     */
    private static void confirm(FragmentActivity activity, String tag) {
        dialog(activity, tag).requireView().findViewById(R.id.confirm).performClick();
        frame();
    }

    /**
     * Depth-first pre-order search: v itself when it matches, else the first matching descendant,
     * or null when none matches.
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
