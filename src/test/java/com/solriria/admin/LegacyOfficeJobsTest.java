/*
 * Drives the older office screens end to end under Robolectric against the test server from
 * ServerTestBase. Each test logs in as admin, seeds records in server.store, opens a screen, acts
 * on its views, then checks both the views and the stored records. Robolectric does not link
 * separately built activities, so a test takes the Intent a screen started with nextStarted,
 * builds the next screen from it with open, and hands results back with receiveResult. Helpers at
 * the end seed company rows and GPS fixes, count and build list rows, read texts, and find the
 * title bar's right-hand view.
 */
package com.solriria.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solriria.admin.activity.ApprovalDetailActivity;
import com.solriria.admin.activity.BasePullRefreshActivity;
import com.solriria.admin.activity.ExpenseAddActivity;
import com.solriria.admin.activity.ExpenseDetailActivity;
import com.solriria.admin.activity.ExpenseListActivity;
import com.solriria.admin.activity.ExpenseSearchActivity;
import com.solriria.admin.activity.ExpenseTypeAddActivity;
import com.solriria.admin.activity.ExpenseTypeListActivity;
import com.solriria.admin.activity.FenceMapActivity;
import com.solriria.admin.activity.FenceVehicleEditorActivity;
import com.solriria.admin.activity.MessageActivity;
import com.solriria.admin.activity.MessageListActivity;
import com.solriria.admin.activity.QuestionDetailActivity;
import com.solriria.admin.activity.QuestionListActivity;
import com.solriria.admin.activity.RemindAddActivity;
import com.solriria.admin.activity.RemindDetailActivity;
import com.solriria.admin.activity.RemindListActivity;
import com.solriria.admin.activity.RemindTypeListActivity;
import com.solriria.admin.activity.ReportActivity;
import com.solriria.admin.activity.ReportListActivity;
import com.solriria.admin.dialog.NormalDialog;
import com.solriria.admin.fragment.ApprovalFragment;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.util.Event;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import server.StandInServer;

/**
 * The older screens' office jobs (J102-J108), each from where a user starts it, against the server stand-in. The
 * approval detail runs from its own start (ApprovalFragment, its starter, is hosted by no screen), and so do the fence
 * map and the fence vehicles, which no screen starts.
 */
public class LegacyOfficeJobsTest extends ServerTestBase {

    /**
     * Fixed once when the class loads, in LocalDate's ISO year-month-day form; seeded dates and
     * the screens' date texts are compared in that form.
     */
    private static final String TODAY = LocalDate.now().toString();

    /**
     * The detail for a scheduling task (type 1) lists one step per approval record of that task.
     * Here one record is at status 4 and one at status 2, so the list must hold two rows with
     * different status labels.
     */
    @Test
    public void j102_approvalDetail() {
        loginAsAdmin();
        ObjectNode task = row("scheduling", "settlementName", "Harbour Ltd", "startName", "Depot", "endName", "Airport",
                "startDate", TODAY, "createName", "管理员", "gmtCreated", TODAY + " 08:00:00");
        String taskId = task.path("id").asText();
        row("approval", "typeId", taskId, "type", 1, "managerName", "Li", "approvalStatus", 4, "remark", "ok",
                "gmtModified", TODAY + " 09:00:00");
        row("approval", "typeId", taskId, "type", 1, "managerName", "Wang", "approvalStatus", 2);

        Intent intent = new Intent().putExtra("id", taskId).putExtra("type", 1).putExtra("status", 1);
        ApprovalDetailActivity detail = open(ApprovalDetailActivity.class, intent);
        ListView steps = detail.findViewById(R.id.approval_status);
        // The rows are read only after the adapter is set, so the screen's load has finished
        // first.
        waitFor(() -> steps.getAdapter() != null);

        assertEquals("Harbour Ltd", text(detail, R.id.settlement_name));
        assertEquals("Airport", text(detail, R.id.stop_name));
        // Two approval records carry this task's id, so there are two steps.
        assertEquals(2, steps.getAdapter().getCount());
        assertEquals("已同意", text(row(steps, 0), R.id.status));
        assertEquals("审批中", text(row(steps, 1), R.id.status));

        // an expense approval (type 2) shows the bill
        ObjectNode bill = row("expense", "typeName", "油费", "date", TODAY, "driverName", "Zhang", "plateNo", "粤B12345",
                "travel", "", "amount", "300", "content", "加油", "remark", "", "settlement", 1, "createName", "管理员",
                "gmtCreated", TODAY + " 08:00:00");
        // Only this record carries the bill's id, so the bill's step list below has exactly one
        // row.
        row("approval", "typeId", bill.path("id").asText(), "type", 2, "managerName", "Li", "approvalStatus", 2);
        ApprovalDetailActivity expense = open(ApprovalDetailActivity.class,
                new Intent().putExtra("id", bill.path("id").asText()).putExtra("type", 2).putExtra("status", 1));
        ListView expenseSteps = expense.findViewById(R.id.approval_status);
        waitFor(() -> expenseSteps.getAdapter() != null);
        assertEquals("油费", text(expense, R.id.type_name));
        assertEquals("300", text(expense, R.id.amount));
        assertEquals(1, expenseSteps.getAdapter().getCount());
    }

    /**
     * The pending list (status 1 in its arguments) approves the first of two pending records. It
     * must store the remark and status 4 on that record and move the second record to status 2.
     * After that neither record is at status 1, so the list empties.
     */
    @Test
    public void j102_approveFromTheList() {
        loginAsAdmin();
        String taskId = row("scheduling", "settlementName", "Harbour Ltd").path("id").asText();
        ObjectNode first = row("approval", "typeId", taskId, "type", 1, "name", "Harbour Ltd", "approvalStatus", 1);
        ObjectNode second = row("approval", "typeId", taskId, "type", 1, "name", "Harbour Ltd", "approvalStatus", 1);
        // ApprovalFragment, the pending list (status 1), is hosted by no screen of this version: the test hosts it
        ApprovalFragment pending = new ApprovalFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("status", 1);
        pending.setArguments(args);
        ActivityController<BasePullRefreshActivity> host = Robolectric.buildActivity(BasePullRefreshActivity.class).setup();
        // commitNow attaches the fragment at once, so its ListView exists before the looper is
        // idled.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, pending).commitNow();
        // The same 200 ms idle that open() uses, so the fragment's delayed first refresh runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ListView rows = pending.getListView();
        // count leaves out the footer, so 2 means exactly the two pending records.
        waitFor(() -> count(rows) == 2);
        // the last page: the footer row at its end tells how many
        rows.scrollListBy(rows.getHeight());
        waitShown(rows, "共有2条记录");

        row(rows, 0).findViewById(R.id.button2).performClick(); // approve
        // The remark dialog opened by the approve button is the latest dialog; its decor view
        // holds the remark field and the confirm button.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.remark)).setText("Approved by me 同意");
        dialog.findViewById(R.id.confirm).performClick();
        // first is the node that row() returned, and it is read again on every check.
        waitFor(() -> first.path("approvalStatus").asInt() == 4);
        assertEquals("Approved by me 同意", first.path("remark").asText());
        // This is checked without a wait, so the answer that sets the first record to 4 must
        // already have moved the second record.
        assertEquals(2, second.path("approvalStatus").asInt()); // the next step's turn

        // the list reloads 200 ms after the approval's answer, which may come late: no step of it waits any more
        waitFor(() -> {
            frame();
            return count(rows) == 0;
        });
        // Destroying the host ends the hosted fragment with it.
        host.pause().stop().destroy();
    }

    /**
     * Two messages are seeded with hasRead 1 and 2. Opening the one at 1 must set it to 2 in the
     * store.
     */
    @Test
    public void j103_readMessage() {
        loginAsAdmin();
        row("message", "msgType", "系统通知", "title", "保养到期", "content", "粤B12345 请于本周保养", "hasRead", 1,
                "gmtCreated", TODAY + " 10:00:00");
        row("message", "msgType", "系统通知", "title", "欢迎使用", "content", "", "hasRead", 2,
                "gmtCreated", TODAY + " 09:00:00");

        MessageListActivity list = open(MessageListActivity.class, new Intent());
        ListView rows = list.getListView();
        waitFor(() -> count(rows) == 2);
        // Row 0 must be the 10:00 message, even though both were seeded in the opposite order of
        // time.
        assertEquals("保养到期", text(row(rows, 0), R.id.content));

        rows.performItemClick(row(rows, 0), 0, 0);
        Intent read = nextStarted(list);
        String id = read.getStringExtra("id");
        // The store is read before the message screen is opened, so the list click itself must
        // have written the change.
        assertEquals(2, server.store.get("message", id).path("hasRead").asInt());

        // The started Intent is passed on unchanged, so the message screen receives the same id
        // extra.
        MessageActivity message = open(MessageActivity.class, read);
        waitFor(() -> text(message, R.id.title).length() > 0);
        assertEquals("保养到期", text(message, R.id.title));
        assertEquals("粤B12345 请于本周保养", text(message, R.id.content));
    }

    @Test
    public void j104_helpQuestionAndAnswer() {
        loginAsAdmin();
        // This record is added through server.store directly instead of row(), so it carries no
        // companyId.
        ObjectNode q = StandInServer.JSON.createObjectNode();
        q.put("title", "如何添加车辆");
        q.put("content", "在车辆页点右上角加号，或致电 13800138000");
        q.put("image", "");
        server.store.add("question", q);

        QuestionListActivity list = open(QuestionListActivity.class, new Intent());
        ListView rows = list.getListView();
        waitFor(() -> count(rows) == 1);
        assertEquals("如何添加车辆", text(row(rows, 0), R.id.title));

        rows.performItemClick(row(rows, 0), 0, 0);
        // The detail screen is built from the Intent that the row click started.
        QuestionDetailActivity detail = open(QuestionDetailActivity.class, nextStarted(list));
        waitFor(() -> text(detail, R.id.title).length() > 0);
        assertEquals("如何添加车辆", text(detail, R.id.title));
        assertEquals("在车辆页点右上角加号，或致电 13800138000", text(detail, R.id.content));
    }

    /**
     * Adds a reminder through the form, with its type taken from the type list, then opens it from
     * the list.
     */
    @Test
    public void j105_addAndOpenReminder() {
        loginAsAdmin();
        ObjectNode type = StandInServer.JSON.createObjectNode();
        // The type is also added without a companyId; the picker must still list it.
        server.store.add("remindType", type.put("name", "年检"));
        RemindListActivity list = open(RemindListActivity.class, new Intent());
        ListView rows = list.findViewById(R.id.remind_list_view);
        waitFor(() -> rows.getAdapter() != null);

        // titleRight returns the last child of the title bar, here the list's add button.
        titleRight(list).performClick();
        Intent add = nextStarted(list);
        RemindAddActivity form = open(RemindAddActivity.class, add);
        form.findViewById(R.id.remind_type).performClick();
        Intent pick = nextStarted(form);
        RemindTypeListActivity types = open(RemindTypeListActivity.class, pick);
        waitFor(() -> count(types.getListView()) == 1);
        types.getListView().performItemClick(row(types.getListView(), 0), 0, 0);
        // The picker's result code and Intent are forwarded to the form by hand, because
        // Robolectric does not deliver them itself.
        shadowOf(form).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("年检", text(form, R.id.content));
        ((TextView) form.findViewById(R.id.next_date)).setText(TODAY);
        ((EditText) form.findViewById(R.id.period)).setText("365");
        ((EditText) form.findViewById(R.id.plate_no)).setText("粤B12345");
        form.findViewById(R.id.save).performClick();
        // Only once the form finishes is the single remind record expected in the store.
        waitFor(form::isFinishing);
        assertEquals(1, server.store.table("remind").size());

        // Only the result code goes back to the list; the null Intent gives the list no data from
        // the form.
        shadowOf(list).receiveResult(add, shadowOf(form).getResultCode(), null);
        waitFor(() -> count(rows) == 2); // the search header and the new reminder
        assertEquals("年检", text(row(rows, 1), R.id.content));

        // Position 1 is used for both position and id because row 0 is the search header.
        rows.performItemClick(row(rows, 1), 1, 1);
        RemindDetailActivity detail = open(RemindDetailActivity.class, nextStarted(list));
        waitFor(() -> text(detail, R.id.content).length() > 0);
        assertEquals(TODAY, text(detail, R.id.next_date));
        assertEquals("粤B12345", text(detail, R.id.plate_no));
    }

    /**
     * Records a bill whose type is created inside the type picker, then checks the bill in the
     * list grouped by month.
     */
    @Test
    public void j106_recordExpenseOfANewType() {
        loginAsAdmin();
        ExpenseListActivity list = open(ExpenseListActivity.class, new Intent());

        titleRight(list).performClick();
        Intent add = nextStarted(list);
        ExpenseAddActivity form = open(ExpenseAddActivity.class, add);
        form.findViewById(R.id.type_name).performClick();
        Intent pick = nextStarted(form);
        ExpenseTypeListActivity types = open(ExpenseTypeListActivity.class, pick);
        ListView typeRows = types.getListView();
        waitFor(() -> typeRows.getAdapter() != null);

        // a new type from the picker's "+"
        titleRight(types).performClick();
        Intent addType = nextStarted(types);
        ExpenseTypeAddActivity typeForm = open(ExpenseTypeAddActivity.class, addType);
        ((EditText) typeForm.findViewById(R.id.type_name)).setText("油费");
        ((RadioGroup) typeForm.findViewById(R.id.in_out)).check(R.id.in_out_8);
        typeForm.findViewById(R.id.save).performClick();
        waitFor(typeForm::isFinishing);
        // The new type's result goes to the picker, which then lists one type.
        shadowOf(types).receiveResult(addType, shadowOf(typeForm).getResultCode(), null);
        waitFor(() -> count(typeRows) == 1);
        typeRows.performItemClick(row(typeRows, 0), 0, 0);
        // Picking a row finishes the picker right away, before its result is forwarded to the
        // form.
        assertTrue(types.isFinishing());
        shadowOf(form).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("油费", text(form, R.id.type_name));

        ((EditText) form.findViewById(R.id.amount)).setText("320");
        ((EditText) form.findViewById(R.id.content)).setText("加油");
        form.findViewById(R.id.save).performClick();
        waitFor(form::isFinishing);
        // The test seeded no bills, so the saved bill is the only expense row.
        ObjectNode bill = server.store.table("expense").get(0);
        assertEquals("油费", bill.path("typeName").asText());
        // The 8 comes from the in_out_8 radio button checked on the type form, carried from the
        // type into the bill.
        assertEquals(8, bill.path("inOut").asInt());

        shadowOf(list).receiveResult(add, shadowOf(form).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // its pull-down refresh
        ExpandableListView rows = (ExpandableListView) list.getListView();
        waitFor(() -> rows.getExpandableListAdapter().getGroupCount() == 1);
        // Passing no view to reuse makes the adapter build the month header and the first bill
        // directly.
        View month = rows.getExpandableListAdapter().getGroupView(0, true, null, rows);
        assertEquals("", text(month, R.id.is_settled));
        View child = rows.getExpandableListAdapter().getChildView(0, 0, true, null, rows);
        assertEquals("油费", text(child, R.id.type_name));
        // The bill's inOut of 8 puts a minus sign on the amount, so "320" shows as "-320".
        assertEquals("-320", text(child, R.id.amount));
        assertEquals("未结清", text(child, R.id.is_settled));
    }

    @Test
    public void j107_travelAndFinancialReports() {
        loginAsAdmin();
        row("vehicle", "plateNo", "粤B12345", "imei", "860000000000001", "driverName", "Zhang");
        // These are three fixes for the vehicle's IMEI. The first two move 0.09 degrees north at
        // the same longitude, and the last stands still. The speeds 40, 60 and 0 give the top
        // speed of 60.
        fix("08:00:00", 39.900, 116.400, 40);
        fix("08:30:00", 39.990, 116.400, 60);
        fix("09:00:00", 39.990, 116.400, 0);

        ReportActivity report = open(ReportActivity.class, new Intent());
        report.findViewById(R.id.travel).performClick();
        ReportListActivity travel = open(ReportListActivity.class, nextStarted(report));
        ListView rows = travel.findViewById(R.id.report_list_view);
        waitFor(() -> rows.getAdapter() != null);

        assertEquals(2, rows.getAdapter().getCount()); // today and the totals
        View today = row(rows, 0);
        assertEquals(TODAY, text(today, R.id.name));
        // The expected distance is the 0.09 degree move north: 0.09 × about 111.19 km per degree ≈
        // 10.01 km. The standing fix adds nothing.
        assertEquals("行驶里程：10.01km", text(today, R.id.label1));
        assertEquals("最大时速：60.0km/h", text(today, R.id.label4));
        assertEquals("合计", text(row(rows, 1), R.id.name));

        // the financial report: receivable, received, payable and profit of the month's bills
        row("expense", "typeName", "运费", "inOut", 4, "amount", "1000", "date", TODAY, "settlement", 2);
        row("expense", "typeName", "油费", "inOut", 8, "amount", "300", "date", TODAY, "settlement", 1);
        report.findViewById(R.id.expense).performClick();
        ReportListActivity financial = open(ReportListActivity.class, nextStarted(report));
        ListView bills = financial.findViewById(R.id.report_list_view);
        waitFor(() -> bills.getAdapter() != null);
        // Both bills fall on today, so there is one day row plus the totals row.
        assertEquals(2, bills.getAdapter().getCount()); // today and the totals
        View totals = row(bills, 1);
        assertEquals("合计", text(totals, R.id.name));
        assertEquals("已收：¥1000.00", text(totals, R.id.label2));
        assertEquals("未付：¥300.00", text(totals, R.id.label6));
        assertEquals("利润：¥700.00", text(totals, R.id.label7));
    }

    @Test
    public void j108_fenceMapAndItsVehicles() {
        loginAsAdmin();
        ObjectNode fence = row("fence", "fenceName", "Depot", "fenceType", 1, "lat", 39.9, "lng", 116.4,
                "radius", 500, "alarm", 3);
        String fenceId = fence.path("id").asText();
        ObjectNode truck = row("vehicle", "plateNo", "粤B12345", "vehicleName", "Truck");
        row("vehicle", "plateNo", "粤B67890", "vehicleName", "Van");

        ActivityController<FenceMapActivity> map = Robolectric.buildActivity(FenceMapActivity.class,
                new Intent().putExtra("id", fenceId)).setup();
        // The map screen has its own controller so that it can be destroyed once its title shows
        // the fence's name.
        waitFor(() -> "Depot".equals(title(map.get())));
        map.pause().stop().destroy(); // its map view ends with it

        // The "[]" data extra gives the editor no vehicles already bound.
        Intent intent = new Intent().putExtra("id", fenceId).putExtra("data", "[]");
        FenceVehicleEditorActivity editor = open(FenceVehicleEditorActivity.class, intent);
        ListView rows = editor.getListView();
        waitFor(() -> count(rows) == 2);
        // Row 0 is the first vehicle seeded, which the stored binding below must name.
        rows.performItemClick(row(rows, 0), 0, 0);
        editor.findViewById(R.id.title_right).performClick();
        waitFor(editor::isFinishing);
        assertEquals(Event.ReloadCode, shadowOf(editor).getResultCode());
        // The first fenceVehicle row is the binding that the save created.
        ObjectNode binding = server.store.table("fenceVehicle").get(0);
        assertEquals(fenceId, binding.path("fenceId").asText());
        assertEquals(truck.path("id").asText(), binding.path("vehicleId").asText());
    }

    /** The reminder's "done" moves a repeating reminder on by its period and drops a one-off one. */
    @Test
    public void reminderDoneRules() {
        loginAsAdmin();
        row("remind", "content", "保险续费", "nextDate", TODAY, "period", "30", "needSms", 2);
        ObjectNode once = row("remind", "content", "还车", "nextDate", TODAY, "period", "", "needSms", 2);

        RemindListActivity list = open(RemindListActivity.class, new Intent());
        ListView rows = list.findViewById(R.id.remind_list_view);
        // The 3 counts the search header plus both reminders.
        waitFor(() -> count(rows) == 3);
        // Position 1 is the first reminder below the header, the repeating one with period 30.
        done(rows, 1);
        waitFor(() -> "还车".equals(text(row(rows, 1), R.id.content))); // the moved one is now second
        // get(0) is the repeating reminder, the first one added. Its nextDate is now today plus
        // its period of 30 days.
        assertEquals(LocalDate.now().plusDays(30).toString(), server.store.table("remind").get(0).path("nextDate").asText());

        // The one-off reminder has an empty period, so it is removed instead of moved.
        done(rows, 1);
        waitFor(() -> server.store.get("remind", once.path("id").asText()) == null);
        // The search header and the moved reminder remain.
        waitFor(() -> count(rows) == 2);
    }

    /** A bill is settled from its detail; a bill with an unknown type is refused. */
    @Test
    public void expenseSettlementRules() {
        loginAsAdmin();
        ObjectNode type = row("expenseType", "typeName", "运费", "inOut", 4);
        ObjectNode bill = row("expense", "typeId", type.path("id").asText(), "typeName", "运费", "inOut", 4,
                "amount", "1000", "date", TODAY, "settlement", 1, "plateNo", "", "driverName", "", "travel", "",
                "content", "", "remark", "", "createName", "管理员", "gmtCreated", TODAY);

        // This screen is built without open(), so there is no 200 ms idle; the waitFor on the
        // label covers the load instead.
        ExpenseDetailActivity detail = Robolectric.buildActivity(ExpenseDetailActivity.class,
                new Intent().putExtra("id", bill.path("id").asText())).setup().get();
        waitFor(() -> "未结清".equals(text(detail, R.id.is_settled)));
        detail.findViewById(R.id.settle).performClick();
        waitFor(() -> "已结清".equals(text(detail, R.id.is_settled)));
        // Settling writes settlement 2 to the stored bill and hides the settle button.
        assertEquals(2, bill.path("settlement").asInt());
        assertEquals(View.GONE, detail.findViewById(R.id.settle).getVisibility());

        // The edit form gets the bill as JSON in the "detail" extra, with typeId 9999, which
        // matches no expenseType row.
        Intent edit = new Intent().putExtra("detail", "{\"id\":\"" + bill.path("id").asText()
                + "\",\"typeId\":\"9999\",\"typeName\":\"?\",\"amount\":\"5\"}");
        ExpenseAddActivity form = open(ExpenseAddActivity.class, edit);
        form.findViewById(R.id.save).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择收支类型", ShadowToast.getTextOfLatestToast());
        // The refused save leaves the stored amount at 1000 rather than the form's 5.
        assertEquals("1000", bill.path("amount").asText());
    }

    @Test
    public void j106_billsOfOneMonthInTwoYearsAreTwoGroups() {
        loginAsAdmin();
        // Both bills are in the current month, but the second is a year earlier, so they fall into
        // two groups.
        row("expense", "typeName", "油费", "inOut", 8, "amount", "300", "date", TODAY, "settlement", 1);
        row("expense", "typeName", "油费", "inOut", 8, "amount", "200", "date",
                LocalDate.now().minusYears(1).toString(), "settlement", 1);

        ExpenseListActivity list = open(ExpenseListActivity.class, new Intent());
        ExpandableListView rows = (ExpandableListView) list.getListView();
        waitFor(() -> rows.getExpandableListAdapter().getGroupCount() == 2);
        View month = rows.getExpandableListAdapter().getGroupView(0, true, null, rows);
        // Group 0 is labelled with the current month's number followed by 月; for month 5 that is
        // "5月".
        assertEquals(LocalDate.now().getMonthValue() + "月", text(month, R.id.month));
    }

    /** The bill search finds this month's bills by the keyword typed. */
    @Test
    public void expenseSearchRules() {
        loginAsAdmin();
        row("expense", "typeName", "运费", "inOut", 4, "amount", "1000", "date", TODAY, "settlement", 1,
                "plateNo", "B10001");
        row("expense", "typeName", "油费", "inOut", 8, "amount", "300", "date", TODAY, "settlement", 2,
                "plateNo", "B20002");
        // This plate also contains "B", but the date lies outside this month, so neither search
        // below lists the bill.
        row("expense", "typeName", "油费", "inOut", 8, "amount", "200", "date", "2000-01-03", "settlement", 1,
                "plateNo", "B20002");

        ExpenseListActivity list = open(ExpenseListActivity.class, new Intent());
        waitFor(() -> ((ExpandableListView) list.getListView()).getExpandableListAdapter().getGroupCount() > 0);
        list.findViewById(R.id.search_layout).performClick();
        ExpenseSearchActivity search = open(ExpenseSearchActivity.class, nextStarted(list));
        ExpandableListView rows = (ExpandableListView) search.getListView();
        EditText keyword = search.findViewById(R.id.search);
        // "B" matches both of this month's plates, B10001 and B20002, in one month group.
        keyword.setText("B");
        waitFor(() -> rows.getExpandableListAdapter().getGroupCount() == 1
                && rows.getExpandableListAdapter().getChildrenCount(0) == 2);

        // "B2" leaves only B20002, the 300 bill at settlement 2.
        keyword.setText("B2");
        waitFor(() -> rows.getExpandableListAdapter().getGroupCount() == 1
                && rows.getExpandableListAdapter().getChildrenCount(0) == 1);
        View child = rows.getExpandableListAdapter().getChildView(0, 0, true, null, rows);
        assertEquals("-300", text(child, R.id.amount));
        assertEquals("已结清", text(child, R.id.is_settled));

        // the answer to the search for "B", sent by the keystroke before, comes after that of "B2": the rows stay
        RequestParams late = search.requestGet(Event.listExpense(0, "B", (String) search.findViewById(R.id.start_date)
                .getTag(), (String) search.findViewById(R.id.end_date).getTag(), 15, 3), null);
        // Once the late request's result is set, the child count must still be the one from the
        // "B2" search.
        waitFor(() -> late.result != null);
        assertEquals(1, rows.getExpandableListAdapter().getChildrenCount(0));
    }

    /** An outgoing bill below 1 keeps its minus sign. */
    @Test
    public void expenseUnderOneIsOutgoing() {
        loginAsAdmin();
        // The inOut 8 bill of 0.5 must show as "-0.5".
        row("expense", "typeName", "油费", "inOut", 8, "amount", "0.5", "date", TODAY, "settlement", 1);

        ExpenseListActivity list = open(ExpenseListActivity.class, new Intent());
        ExpandableListView rows = (ExpandableListView) list.getListView();
        waitFor(() -> rows.getExpandableListAdapter().getGroupCount() == 1);
        View child = rows.getExpandableListAdapter().getChildView(0, 0, true, null, rows);
        assertEquals("-0.5", text(child, R.id.amount));
    }

    /** Starts a screen; its first pull-down refresh runs after a short delay. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start, resume and visible.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling the paused main looper by 200 ms lets that delayed refresh run before the screen
        // is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    private static void done(ListView rows, int position) {
        // The complete button is clicked on a freshly built row; the click then opens the confirm
        // dialog.
        row(rows, position).findViewById(R.id.complete).performClick();
        // The latest dialog must be a NormalDialog, or the cast throws ClassCastException.
        NormalDialog dialog = (NormalDialog) ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), "确认");
    }

    /** A record of the admin's company. */
    private static ObjectNode row(String table, Object... fields) {
        // fields are name/value pairs; an odd count throws ArrayIndexOutOfBoundsException at
        // fields[i + 1].
        ObjectNode r = StandInServer.JSON.createObjectNode();
        // A company row must already exist, or get(0) fails; every test calls loginAsAdmin before
        // seeding.
        r.put("companyId", server.store.table("company").get(0).path("id").asText());
        for (int i = 0; i < fields.length; i += 2) {
            // valueToTree keeps numbers as JSON numbers and strings as strings, so asInt and
            // asText read them back. A later field of the same name replaces an earlier one,
            // including companyId.
            r.set((String) fields[i], StandInServer.JSON.valueToTree(fields[i + 1]));
        }
        // The returned node supplies the ids and the later values that the tests read.
        return server.store.add(table, r);
    }

    private static void fix(String time, double lat, double lng, double speed) {
        ObjectNode r = StandInServer.JSON.createObjectNode();
        // The IMEI matches the vehicle row seeded in the travel report test, and the time joins
        // TODAY with the given clock time.
        r.put("imei", "860000000000001");
        r.put("time", TODAY + " " + time);
        r.put("lat", lat);
        r.put("lng", lng);
        r.put("speed", speed);
        server.store.add("position", r);
    }

    private static int count(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // The result is -1 while there is no adapter, so a wait for 0 cannot pass before the first
        // load. Header views are counted but footers are not.
        return adapter == null ? -1 : adapter.getCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int position) {
        // With no view to reuse, each call builds a new row from the adapter's current data rather
        // than the one laid out on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id names no TextView, and NullPointerException if the
        // screen has no such view.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The view that the screen put at the right of its title bar. */
    private static View titleRight(Activity activity) {
        ViewGroup bar = activity.findViewById(R.id.title_layout);
        // With an empty bar, getChildAt(-1) returns null.
        return bar.getChildAt(bar.getChildCount() - 1);
    }

    private static String title(Activity activity) {
        return text(activity, R.id.title_titleName);
    }

    private static void clickText(View view, String text) {
        // The search runs depth first and clicks every matching TextView, Buttons included, not
        // only the first one.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
