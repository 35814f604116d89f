/*
 * Drives the report screens end to end: each test seeds scheduling tasks, expense bills or
 * violations for company 1 into the server's store. It then starts the screen as a user would,
 * waits for the answer to land in the header views and adapter, and checks the figures. Records
 * dated today fall inside every asked period, while LONG_AGO records must never be counted, so
 * each figure sums today's rows only. Follow-on screens are built from the intent the previous
 * screen started, and results are handed back with receiveResult. The last test seeds only old
 * rows and expects all three screens to stay blank.
 */
package com.solriria.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solriria.admin.activity.ExpenseReportActivity;
import com.solriria.admin.activity.ExpenseSynthesizeReportActivity;
import com.solriria.admin.activity.ExpenseTypeDetailActivity;
import com.solriria.admin.activity.ExpenseTypeListActivity;
import com.solriria.admin.activity.SchedulingReportActivity;
import com.solriria.admin.activity.ViolationReportActivity;
import com.solriria.admin.utils.Constants;
import com.work.api.open.model.client.OpenGroupViolation;
import com.work.base.dialog.ConfirmDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

import server.StandInServer;

/**
 * The report jobs (J68-J71), each from where a user starts it, against the server stand-in. The screens open on the
 * current month (the violation report on the last year); rows of 2000 lie outside every asked period.
 */
public class ReportJobsTest extends ServerTestBase {

    /**
     * LocalDate.toString gives the ISO form yyyy-MM-dd, so records dated with it fall inside the
     * current month and the last year that the screens open on.
     */
    private static final String TODAY = LocalDate.now().toString();
    /**
     * A date outside both the current month and the last year, used to show that out-of-period
     * rows are left out of every figure.
     */
    private static final String LONG_AGO = "2000-01-05";

    @Test
    public void j68_schedulingReportByPeriodAndType() {
        loginAsAdmin();
        // Three tasks today, two for one driver and one for the other, plus one task in 2000 that
        // must not be counted.
        task(TODAY, 1, "Wang");
        task(TODAY, 2, "Wang");
        task(TODAY, 64, "Li");
        task(LONG_AGO, 64, "Li");

        // setup() runs create, start and resume, which sends the report request; the figures
        // arrive later, hence the waitFor below.
        SchedulingReportActivity report = Robolectric.buildActivity(SchedulingReportActivity.class).setup().get();
        // the first type (5): all, unexecuted, executed and the executed share
        waitFor(() -> "3".equals(text(report, R.id.no_driver)));
        assertEquals("2", text(report, R.id.no_notice));
        assertEquals("1", text(report, R.id.executed));
        // One executed task of the three in the period gives 1/3, shown with two decimals as
        // 33.33%.
        assertEquals("33.33%", text(report, R.id.scheduling));
        // The list holds two rows for the period's three tasks.
        assertEquals(2, report.getAdapter().getData().size());

        // The type button shows a dialog fragment tagged "report"; dialog() waits until its view
        // exists so the recycler inside it can be read.
        report.findViewById(R.id.report_type).performClick();
        com.solriria.admin.dialog.ExpenseReportDialog types = (com.solriria.admin.dialog.ExpenseReportDialog) dialog(report, "report");
        RecyclerView typeRows = types.getView().findViewById(R.id.recycler_view);
        types.onItemClick((com.chad.library.adapter.base.BaseQuickAdapter) typeRows.getAdapter(), null, 2); // type 1, by date

        // After the switch, the same header ids carry other figures, so the wait keys on the one
        // that turns to 3; that also marks the new answer as arrived.
        waitFor(() -> "3".equals(text(report, R.id.scheduling)));
        assertEquals("1", text(report, R.id.no_driver));
        assertEquals("1", text(report, R.id.no_notice));
        assertEquals("1", text(report, R.id.executed));
        // Grouped by date, rows are named by day, and the first row is today because the 2000 task
        // lies outside the period.
        assertEquals(TODAY, report.getAdapter().getData().get(0).getName());
    }

    @Test
    public void j69_expenseAndSynthesisedReports() {
        loginAsAdmin();
        // The two inOut 4 bills are 500 and 300 and the inOut 8 bill is 120; the 999 bill of 2000
        // must not show anywhere.
        bill(TODAY, "Freight", 4, 500, 2, "A-100");
        bill(TODAY, "Fuel", 8, 120, 0, "A-100");
        bill(TODAY, "Freight", 4, 300, 0, "B-200");
        bill(LONG_AGO, "Fuel", 8, 999, 0, "B-200");

        ExpenseReportActivity report = Robolectric.buildActivity(ExpenseReportActivity.class).setup().get();
        // The money figure is 800 less 120, giving 680, shown with two decimals.
        waitFor(() -> "680.00".equals(text(report, R.id.money)));
        RecyclerView cells = report.findViewById(R.id.header_recycler_view);
        java.util.List<com.solriria.admin.model.MenuParam> cellData =
                ((com.solriria.admin.adapter.ExpenseReportHeaderAdapter) cells.getAdapter()).getData();
        assertEquals("800.00", cellData.get(0).getValue());   // receivable
        assertEquals("120.00", cellData.get(1).getValue());   // payable
        // Of the inOut 4 bills only the 300 one has settlement 0, so 300 is the uncollected
        // figure; the 500 one with settlement 2 is not counted there.
        assertEquals("300.00", cellData.get(4).getValue());   // uncollected
        assertEquals(1, report.getAdapter().getData().size());

        // The title's right button starts the synthesised report; startNext checks the intent's
        // target and builds that screen from the same intent.
        report.findViewById(R.id.right_title).performClick();
        ExpenseSynthesizeReportActivity synthesis = startNext(report, ExpenseSynthesizeReportActivity.class);
        waitFor(() -> "680.00".equals(text(synthesis, R.id.money)));
        // One row per plate of the period, A-100 first.
        assertEquals(2, synthesis.getAdapter().getData().size());
        assertEquals("A-100", synthesis.getAdapter().getData().get(0).getName());
        // A-100's last amount is 500 less 120, giving 380.
        assertEquals("380.00", last(synthesis.getAdapter().getData().get(0).getExpenseAmounts()));
    }

    @Test
    public void j70_violationReportByVehicle() {
        loginAsAdmin();
        // Vehicle 11 has two of today's violations and vehicle 12 has one; only one is marked
        // handled "1", and the 2000 record adds nothing.
        violation("11", "A-100", TODAY + " 09:30:00", 3, 200, "1");
        violation("11", "A-100", TODAY + " 10:00:00", 6, 100, "2");
        violation("12", "B-200", TODAY + " 11:00:00", 0, 50, "2");
        violation("12", "B-200", LONG_AGO + " 11:00:00", 12, 500, "2");

        ViolationReportActivity report = Robolectric.buildActivity(ViolationReportActivity.class).setup().get();
        // Total 3, handled 1 and not handled 2 count today's three records by their handled flag.
        waitFor(() -> "3".equals(text(report, R.id.total)));
        assertEquals("1", text(report, R.id.handled));
        assertEquals("2", text(report, R.id.not_handled));
        assertEquals(2, report.getAdapter().getData().size());

        // tapping a vehicle expands its violations of the period
        RecyclerView rows = report.getRecyclerView();
        // Position 0 of the list is its header, so position 1 is the first vehicle, which is
        // adapter item 0.
        row(rows, 1).performClick();
        OpenGroupViolation first = report.getAdapter().getItem(0);
        // The wait polls the same group object until its violations list is set after the tap.
        waitFor(() -> first.getViolations() != null);
        assertEquals("A-100", first.getPlateNo());
        assertEquals(2, first.getViolations().size());
        // the expanded row draws them under the vehicle
        RecyclerView[] nested = new RecyclerView[1];
        // Each turn runs a frame and looks up the row at position 1 again, since its view may be
        // rebound after the expand; the one-slot array carries the found list out of the lambda.
        waitFor(() -> {
            frame();
            View expanded = rows.getLayoutManager().findViewByPosition(1);
            nested[0] = expanded == null ? null : expanded.findViewById(R.id.recycler_view);
            return nested[0] != null && nested[0].getChildCount() == 2;
        });
        // Non-zero heights show that the nested rows were measured and laid out, not only created.
        assertTrue(nested[0].getHeight() > 0 && nested[0].getChildAt(1).getHeight() > 0);
    }

    @Test
    public void j71_expenseTypeDetailAndDelete() {
        loginAsAdmin();
        // An expense type with inOut 8, whose group label is checked against label_expense_type_8
        // below.
        ObjectNode type = StandInServer.JSON.createObjectNode();
        type.put("companyId", "1");
        type.put("typeName", "Fuel");
        type.put("inOut", 8);
        type.put("remark", "diesel only");
        // add returns the record with the id the store gave it, and that id is kept to check the
        // deletion later.
        String id = server.store.add("expenseType", type).path("id").asText();

        // the older type list: a row's detail button opens the detail
        ExpenseTypeListActivity list = Robolectric.buildActivity(ExpenseTypeListActivity.class).setup().get();
        ListView rows = list.getListView();
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // getView builds a row outside any layout; clicking its detail button runs the listener
        // the adapter bound to it.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.detail).performClick();
        // The detail is built from the intent the list started, so it carries the chosen type
        // along.
        Intent intent = nextStarted(list);
        ExpenseTypeDetailActivity detail = Robolectric.buildActivity(ExpenseTypeDetailActivity.class, intent).setup().get();
        waitFor(() -> "Fuel".equals(text(detail, R.id.type_name)));
        assertEquals("diesel only", text(detail, R.id.remark));
        assertEquals(detail.getString(R.string.label_expense_type_8), text(detail, R.id.type_group));

        // The title bar's right view opens the screen's popup menu, which is held in the private
        // field mMenu; its delete entry is fired directly rather than through the popup window.
        titleRight(detail).performClick();
        org.robolectric.util.ReflectionHelpers.<com.solriria.admin.factory.PopMenuHelper>getField(detail, "mMenu")
                .getMenu().getMenu().performIdentifierAction(R.id.delete, 0);
        ((ConfirmDialog) dialog(detail, "delete")).findViewById(R.id.confirm).performClick();

        // Confirming in the dialog tagged "delete" ends in finish once the server answers.
        waitFor(detail::isFinishing);
        // The detail reports ReloadCode, which is handed on to the list below.
        assertEquals(Constants.ReloadCode, shadowOf(detail).getResultCode());
        // The record is gone from the store, not only from the screen.
        assertNull(server.store.get("expenseType", id));

        // the list drops the deleted type
        shadowOf(list).receiveResult(intent, shadowOf(detail).getResultCode(), null);
        // The list asks again on the relayed result and finds no types left.
        waitFor(() -> rows.getAdapter().getCount() == 0);
    }

    @Test
    public void periodsWithoutRows_showEmptyReports() {
        // Each kind of record exists but only in 2000, so every screen gets an empty answer for
        // its period.
        loginAsAdmin();
        task(LONG_AGO, 64, "Li");
        bill(LONG_AGO, "Fuel", 8, 120, 0, "A-100");
        violation("11", "A-100", LONG_AGO + " 09:30:00", 3, 200, "1");

        SchedulingReportActivity scheduling = Robolectric.buildActivity(SchedulingReportActivity.class).setup().get();
        ExpenseReportActivity expense = Robolectric.buildActivity(ExpenseReportActivity.class).setup().get();
        ViolationReportActivity violations = Robolectric.buildActivity(ViolationReportActivity.class).setup().get();
        // an empty answer changes nothing on screen: the type the scheduling report binds shows it arrived, and the
        // other two screens get the same time
        waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(scheduling.getAdapter(), "reportType") != null);
        // The three screens were started together, so the same settle time also covers the expense
        // and violation requests.
        settle();

        // the header keeps its blank figures and the list holds only the header
        assertTrue(scheduling.getAdapter().getData().isEmpty());
        assertTrue(expense.getAdapter().getData().isEmpty());
        assertTrue(violations.getAdapter().getData().isEmpty());
        // The values are blank strings, not "0": with no rows, the header views keep their initial
        // text.
        assertEquals("", text(scheduling, R.id.no_driver));
        assertEquals("", text(expense, R.id.money));
        assertEquals("", text(violations, R.id.total));
    }

    /**
     * Seeds a scheduling task for company 1; startDate decides which period counts it.
     */
    private static void task(String date, int status, String driver) {
        ObjectNode t = StandInServer.JSON.createObjectNode();
        t.put("companyId", "1");
        t.put("startDate", date);
        t.put("schedulingStatus", status);
        t.put("driverName", driver);
        server.store.add("scheduling", t);
    }

    /**
     * Seeds an expense bill: date places it in a period, inOut and settlement split it across the
     * header cells, and plateNo groups it in the synthesised report.
     */
    private static void bill(String date, String typeName, int inOut, double amount, int settlement, String plateNo) {
        ObjectNode b = StandInServer.JSON.createObjectNode();
        b.put("companyId", "1");
        b.put("date", date);
        b.put("typeName", typeName);
        b.put("inOut", inOut);
        b.put("amount", amount);
        b.put("settlement", settlement);
        b.put("plateNo", plateNo);
        server.store.add("expense", b);
    }

    /**
     * Seeds a violation whose time carries both date and clock; fen, money and handled are stored
     * as text.
     */
    private static void violation(String vehicleId, String plateNo, String time, int fen, double money, String handled) {
        ObjectNode v = StandInServer.JSON.createObjectNode();
        v.put("companyId", "1");
        v.put("vehicleId", vehicleId);
        v.put("plateNo", plateNo);
        v.put("time", time);
        v.put("area", "Ring road");
        v.put("act", "Speeding");
        v.put("fen", String.valueOf(fen));
        v.put("money", String.valueOf(money));
        v.put("handled", handled);
        server.store.add("violation", v);
    }

    /** Runs the main looper for a while (an empty report has nothing to wait for). */
    private static void settle() {
        // Allows 1.5 seconds of wall time; waitFor keeps running until the clock passes the end.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, which fails the test.
     */
    private static String last(java.util.List<String> values) {
        return values.get(values.size() - 1);
    }

    /**
     * Reuses the started intent so its extras reach the new screen; the assert fails early if the
     * click started some other screen.
     */
    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The title bar's right view (the title bar is the first child of the content root). */
    private static View titleRight(Activity activity) {
        // Relies on the layout: under the content root, the first child's first child is the bar,
        // and the right view is the bar's last child.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup bar = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        return bar.getChildAt(bar.getChildCount() - 1);
    }

    /**
     * The tagged fragment is found only after the transaction that shows it has run, and its view
     * exists only after onCreateView, so both are waited for; the one-slot array carries the match
     * out of the lambda.
     */
    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        DialogFragment[] found = new DialogFragment[1];
        waitFor(() -> (found[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && found[0].getView() != null);
        return found[0];
    }

    /**
     * Measures and lays out the list at exactly 1080 by 4000 pixels so the layout manager creates
     * row views; findViewByPosition returns null for any row without a view.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Both overloads cast to TextView and throw if the id is missing or names another kind of
     * view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
