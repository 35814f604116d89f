package com.solriria.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.IntentCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solriria.admin.activity.FenceActivity;
import com.solriria.admin.activity.FenceAddActivity;
import com.solriria.admin.activity.FenceDetailActivity;
import com.solriria.admin.activity.FenceVehicleActivity;
import com.solriria.admin.activity.FenceVehicleSelectActivity;
import com.solriria.admin.activity.ListPathFenceActivity;
import com.solriria.admin.activity.SchedulingTaskAddActivity;
import com.solriria.admin.dialog.FenceAddDialog;
import com.solriria.admin.factory.PopMenuHelper;
import com.solriria.admin.util.Event;
import com.solriria.admin.utils.Constants;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListPathFenceReq;
import com.work.api.open.model.client.OpenFence;
import com.work.base.view.CommonInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.net.URLConnection;
import java.time.Duration;
import java.util.List;

import server.StandInServer;

/**
 * The fence jobs (J29-J33), each from where a user starts it, against the server stand-in.
 */
public class FenceJobsTest extends ServerTestBase {

    @Test
    public void j29_listFences() {
        loginAsAdmin();
        fence("Depot", 500);
        fence("Harbour", 800);

        FenceActivity list = Robolectric.buildActivity(FenceActivity.class).setup().get();
        RecyclerView rows = list.getRecyclerView();
        // Rows appear only after the list request is answered, so the test waits for exactly two
        // rows before reading them; the fence name is shown in the plate_no view.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        assertEquals("Depot", text(row(rows, 0), R.id.plate_no));
        assertEquals("Harbour", text(row(rows, 1), R.id.plate_no));
    }

    @Test
    public void j29_mapSwitchInTheFenceListDoesNotCrash() {
        loginAsAdmin();
        fence("Depot", 500);
        FenceActivity list = Robolectric.buildActivity(FenceActivity.class).setup().get();
        RecyclerView rows = list.getRecyclerView();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);

        row(rows, 0).findViewById(R.id.switch_view).performClick();
        // A condition that is already true gives the work queued by the switch click one turn
        // before the test checks that the list did not close.
        waitFor(() -> true);
        assertFalse(list.isFinishing());
    }

    @Test
    public void j30_addFenceOnTheMap() {
        loginAsAdmin();
        // The location text is "lng,lat", so this place lies at latitude 39.9; that is the
        // latitude asserted on the saved fence below. The search for "harbour" should return this
        // one place as a tip.
        place("North Harbour", "116.400000,39.900000");
        FenceActivity list = Robolectric.buildActivity(FenceActivity.class).setup().get();
        // The add screen is built after this grant, so it starts with location permission.
        grantLocation();

        titleRight(list).performClick();
        // The starting intent is kept so the add screen's result can be handed back to this same
        // request at the end of the test.
        Intent started = nextStarted(list);
        FenceAddActivity add = Robolectric.buildActivity(FenceAddActivity.class, started).setup().get();
        // No map loads under Robolectric, so the map-loaded callback is called by hand before the
        // search and the dialog are used.
        add.onMapLoaded();
        EditText search = add.findViewById(R.id.search);
        search.setText("harbour");
        RecyclerView tips = add.findViewById(R.id.recycler_view);
        waitFor(() -> tips.getAdapter().getItemCount() == 1);
        row(tips, 0).performClick();

        titleRight(add).performClick();
        DialogFragment dialog = dialog(add, "add_fence");
        // group_name is filled from a server answer, and it is the same value that must be stored
        // as groupName below.
        waitFor(() -> text(dialog.getView(), R.id.group_name).length() > 0);
        ((EditText) dialog.getView().findViewById(R.id.fence_name)).setText("Harbour gate");
        ((CheckBox) dialog.getView().findViewById(R.id.fence_alarm_1)).setChecked(true);
        dialog.getView().findViewById(R.id.confirm).performClick();

        waitFor(add::isFinishing);
        assertEquals(Constants.ReloadCode, shadowOf(add).getResultCode());
        List<ObjectNode> fences = server.store.table("fence");
        assertEquals(1, fences.size());
        assertEquals("Harbour gate", fences.get(0).path("fenceName").asText());
        // No radius is typed, so 1000 is the dialog's default radius. Checking fence_alarm_1 alone
        // stores alarm 1.
        assertEquals(1000, fences.get(0).path("radius").asInt());
        assertEquals(1, fences.get(0).path("alarm").asInt());
        assertEquals(39.9, fences.get(0).path("lat").asDouble(), 1e-6);
        assertEquals("示例物流有限公司", fences.get(0).path("groupName").asText());

        // Handing ReloadCode back to the list makes it fetch again. The one-second idle lets that
        // reload start before the wait for the new row.
        shadowOf(list).receiveResult(started, shadowOf(add).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 1);
        assertEquals("Harbour gate", text(row(list.getRecyclerView(), 0), R.id.plate_no));
    }

    @Test
    public void j30_editFence() {
        loginAsAdmin();
        ObjectNode fence = fence("Depot", 500);
        FenceDetailActivity detail = detail(fence);
        grantLocation();

        menu(detail, R.id.editor);
        // The edit menu item starts FenceAddActivity with the fence in its intent under the
        // "FenceAddActivity" key, which is read again below.
        FenceAddActivity edit = startNext(detail, FenceAddActivity.class);
        edit.onMapLoaded();
        DialogFragment dialog = dialog(edit, "add_fence");
        EditText name = dialog.getView().findViewById(R.id.fence_name);
        // The dialog opens pre-filled with the stored fence's name.
        assertEquals("Depot", name.getText().toString());
        name.setText("Depot east");
        dialog.getView().findViewById(R.id.confirm).performClick();

        waitFor(edit::isFinishing);
        assertEquals("Depot east", server.store.get("fence", fence.path("id").asText()).path("fenceName").asText());
        // A single row after the save shows that the edit changed the fence and did not add a
        // second one.
        assertEquals(1, server.store.table("fence").size());

        // shown with the fence alone (no setRadius), the dialog opens on the fence's radius, not the default
        FenceAddDialog alone = new FenceAddDialog()
                .setOpenFence(IntentCompat.getSerializableExtra(edit.getIntent(), "FenceAddActivity", OpenFence.class));
        alone.show(detail.getSupportFragmentManager(), "alone");
        waitFor(() -> alone.getView() != null);
        // 500 is the radius this fence was seeded with, unlike the 1000 that the add flow sends
        // when no radius is set.
        assertEquals("500", alone.fenceRadius());
    }

    @Test
    public void j31_viewAndDeleteFence() {
        loginAsAdmin();
        ObjectNode fence = fence("Depot", 500);
        FenceDetailActivity detail = detail(fence);
        assertEquals("Depot", title(detail));

        menu(detail, R.id.delete);
        DialogFragment confirm = dialog(detail, "delete");
        // Only the click on the confirm dialog's button deletes the fence; opening the menu item
        // alone does not.
        confirm.getView().findViewById(R.id.confirm).performClick();

        waitFor(detail::isFinishing);
        assertTrue(server.store.table("fence").isEmpty());
        assertEquals(Constants.ReloadCode, shadowOf(detail).getResultCode());
        // Besides ReloadCode, the result tells the caller through the "type" extra that a fence
        // changed.
        assertEquals("changeFence", shadowOf(detail).getResultIntent().getStringExtra("type"));
    }

    @Test
    public void j32_chooseFenceVehicles() {
        loginAsAdmin();
        ObjectNode fence = fence("Depot", 500);
        // This vehicle stands on the seeded fence centre, 39.9 and 116.4, and the fence's radius
        // is 500. The other vehicle is hundreds of kilometres away.
        ObjectNode inside = vehicle("A12345", 39.9, 116.4);
        ObjectNode away = vehicle("B67890", 31.2, 121.5);
        bind(fence, inside);
        FenceActivity list = Robolectric.buildActivity(FenceActivity.class).setup().get();
        RecyclerView fences = list.getRecyclerView();
        waitFor(() -> fences.getAdapter().getItemCount() == 1);

        row(fences, 0).findViewById(R.id.check_vehicle).performClick();
        FenceVehicleActivity vehicles = startNext(list, FenceVehicleActivity.class);
        RecyclerView bound = vehicles.getRecyclerView();
        waitFor(() -> bound.getAdapter().getItemCount() == 1);
        assertEquals("A12345", text(row(bound, 0), R.id.plate_no));
        // The bound vehicle sits at the fence centre, so its status reads "In fence".
        assertEquals("In fence", text(row(bound, 0), R.id.status));

        titleRight(vehicles).performClick();
        FenceVehicleSelectActivity select = startNext(vehicles, FenceVehicleSelectActivity.class);
        RecyclerView all = select.getRecyclerView();
        // The select screen lists every vehicle of the company, with the vehicle already bound
        // shown checked in row 0, so the test waits for both the count and the check.
        waitFor(() -> all.getAdapter().getItemCount() == 2
                && ((CheckBox) row(all, 0).findViewById(R.id.checked)).isChecked());
        CheckBox second = row(all, 1).findViewById(R.id.checked);
        assertFalse(second.isChecked());
        second.performClick();
        titleRight(select).performClick();

        waitFor(select::isFinishing);
        assertEquals(Constants.ReloadCode, shadowOf(select).getResultCode());
        // Two bindings after the save means the existing one was kept and one was added. The next
        // check proves the added one is for the vehicle away from the fence.
        assertEquals(2, server.store.table("fenceVehicle").size());
        assertTrue(server.store.where("fenceVehicle", r -> r.path("vehicleId").asText()
                .equals(away.path("id").asText())).size() == 1);
    }

    @Test
    public void j32_olderFenceVehicleRemovalIsSentWithTheLogin() throws Exception {
        loginAsAdmin();
        // no screen sends it today: the stand-in must not turn it away as logged out
        URLConnection call = new URL(Event.removeFenceVehicles("1")).openConnection();
        assertNotEquals(StandInServer.SESSION_EXPIRED, StandInServer.JSON.readTree(call.getInputStream()).path("code").asInt());
    }

    @Test
    public void j33_pickPathFenceForTask() {
        loginAsAdmin();
        // Two path fences, and only the second one's name matches "loop"; its three way points are
        // used at the end of the test.
        pathFence("Airport run", way("North station", 22.61, 114.029), way("Airport", 22.639, 113.811));
        pathFence("City loop", way("Depot", 22.54, 114.05), way("Market", 22.55, 114.06), way("Depot gate", 22.541, 114.051));
        SchedulingTaskAddActivity form = Robolectric.buildActivity(SchedulingTaskAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SchedulingTaskAddActivity.class)).setup().get();

        form.findViewById(R.id.add_path_fence).performClick();
        // The picker is started for a result, so its intent is kept to pair the result with it
        // later.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        ListPathFenceActivity pick = Robolectric.buildActivity(ListPathFenceActivity.class, started.intent).setup().get();
        RecyclerView rows = pick.getRecyclerView();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        ((EditText) pick.findViewById(R.id.search)).setText("loop");
        // the search waits for the typing to pause
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("City loop", text(row(rows, 0), R.id.name));
        // an answer to a search typed before comes after that of the shown one: the rows stay
        lateAnswer(pick, "Airport");
        assertEquals(1, rows.getAdapter().getItemCount());
        ((EditText) pick.findViewById(R.id.search)).setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Both fences are shown for the empty search, so a late answer for "loop" must not shrink
        // the list back to one row.
        lateAnswer(pick, "loop");
        assertEquals(2, rows.getAdapter().getItemCount());
        // a space after the keyword finds the same
        ((EditText) pick.findViewById(R.id.search)).setText("loop ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // A row click finishes the picker at once, with the chosen fence in its result intent.
        row(rows, 0).performClick();
        assertTrue(pick.isFinishing());

        shadowOf(form).receiveResult(started.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        CommonInputLayout start = form.findViewById(R.id.start_point);
        // Of the three way points of "City loop", the first (Depot) becomes the start, the last
        // (Depot gate) becomes the end, and only the middle one (Market) is added to ways_layout,
        // hence one child.
        waitFor(() -> start.getValue().contains("Depot"));
        assertTrue(((CommonInputLayout) form.findViewById(R.id.end_point)).getValue().contains("Depot gate"));
        assertEquals(1, ((ViewGroup) form.findViewById(R.id.ways_layout)).getChildCount());
    }

    /** Answers the path fence list with the rows of a search for the keyword, sent before the one shown. */
    private static void lateAnswer(ListPathFenceActivity pick, String keyword) {
        // A real listPathFence request is sent for the keyword, and its answer is passed to the
        // picker's own onResult. The picker then gets an answer whose request does not match the
        // search on screen. The array lets the lambda mark the answer, because a captured local
        // must be effectively final.
        ListPathFenceReq req = new ListPathFenceReq();
        req.setKeyword(keyword);
        req.setLength(40);
        boolean[] answered = {false};
        Solriria.getSession().listPathFence(req, (rq, rs) -> {
            pick.onResult(rq, rs);
            answered[0] = true;
        });
        waitFor(() -> answered[0]);
    }

    @Test
    public void j30_fenceWithoutNameOrAlarmIsNotSent() {
        loginAsAdmin();
        ObjectNode fence = fence("Depot", 500);
        FenceDetailActivity detail = detail(fence);
        grantLocation();
        // The edit dialog is opened on a stored fence, so a refused save can be checked against
        // the unchanged row.
        menu(detail, R.id.editor);
        FenceAddActivity edit = startNext(detail, FenceAddActivity.class);
        edit.onMapLoaded();
        View form = dialog(edit, "add_fence").getView();

        ((EditText) form.findViewById(R.id.fence_name)).setText("");
        form.findViewById(R.id.confirm).performClick();
        // An empty name is refused with the name hint toast before anything is sent.
        assertEquals(edit.getString(R.string.hint_fence_name), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.fence_name)).setText("Depot east");
        ((CheckBox) form.findViewById(R.id.fence_alarm_1)).setChecked(false);
        ((CheckBox) form.findViewById(R.id.fence_alarm_2)).setChecked(false);
        form.findViewById(R.id.confirm).performClick();
        // With a name but neither alarm box checked, the save is refused with the no-selection
        // toast.
        assertEquals(edit.getString(R.string.toast_fence_select_none), ShadowToast.getTextOfLatestToast());

        waitFor(() -> true);
        assertFalse(edit.isFinishing());
        // Neither click sent a save, so the stored name is still the seeded one.
        assertEquals("Depot", server.store.table("fence").get(0).path("fenceName").asText());
    }

    // ---- helpers ----

    private static ObjectNode fence(String name, int radius) {
        // Seeds a fence centred on 39.9 and 116.4 with alarm 3. The stored node that is returned
        // carries the "id" that the tests use to bind vehicles and to look the fence up.
        ObjectNode f = StandInServer.JSON.createObjectNode();
        f.put("companyId", "1");
        f.put("fenceName", name);
        f.put("fenceType", 1);
        f.put("lat", 39.9);
        f.put("lng", 116.4);
        f.put("radius", radius);
        f.put("alarm", 3);
        f.put("address", "Dock road 1");
        return server.store.add("fence", f);
    }

    private static ObjectNode vehicle(String plateNo, double lat, double lng) {
        // The vehicle's position is stored on the row itself, and the fence screens place it
        // inside or outside a fence from that position.
        ObjectNode v = StandInServer.JSON.createObjectNode();
        v.put("companyId", "1");
        v.put("plateNo", plateNo);
        v.put("lat", lat);
        v.put("lng", lng);
        return server.store.add("vehicle", v);
    }

    private static void bind(ObjectNode fence, ObjectNode vehicle) {
        // Binds a vehicle to a fence by the ids the store gave both rows, so both must already
        // have been added.
        ObjectNode b = StandInServer.JSON.createObjectNode();
        b.put("companyId", "1");
        b.put("fenceId", fence.path("id").asText());
        b.put("vehicleId", vehicle.path("id").asText());
        server.store.add("fenceVehicle", b);
    }

    private static void place(String name, String location) {
        // Seeds a searchable place; the location text must be "lng,lat", as the add test relies
        // on.
        ObjectNode p = StandInServer.JSON.createObjectNode();
        p.put("companyId", "1");
        p.put("name", name);
        p.put("district", "Harbour district");
        p.put("address", "Quay 3");
        p.put("location", location);
        server.store.add("address", p);
    }

    private static void pathFence(String name, ObjectNode... wayPoints) {
        // The way points are stored in the given order, and the task form takes the first as the
        // start and the last as the end.
        ObjectNode p = StandInServer.JSON.createObjectNode();
        p.put("companyId", "1");
        p.put("name", name);
        p.put("groupName", "Main");
        p.put("alarm", 1);
        p.putArray("wayPoints").addAll(List.of(wayPoints));
        server.store.add("pathFence", p);
    }

    private static ObjectNode way(String stopName, double lat, double lng) {
        // Coordinates are stored as text, not numbers.
        ObjectNode w = StandInServer.JSON.createObjectNode();
        w.put("stopName", stopName);
        w.put("address", stopName);
        w.put("lat", String.valueOf(lat));
        w.put("lng", String.valueOf(lng));
        return w;
    }

    /** FenceDetailActivity as a row of FenceActivity opens it, with its fence loaded. */
    private static FenceDetailActivity detail(ObjectNode fence) {
        // A new fence list is built each time, and it expects exactly one fence, so callers seed a
        // single fence first.
        FenceActivity list = Robolectric.buildActivity(FenceActivity.class).setup().get();
        RecyclerView rows = list.getRecyclerView();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        FenceDetailActivity detail = startNext(list, FenceDetailActivity.class);
        detail.onMapLoaded();
        // The title changes to the fence's name only once the fence has loaded, so waiting for it
        // makes sure the detail is ready for the menu actions.
        waitFor(() -> fence.path("fenceName").asText().equals(title(detail)));
        return detail;
    }

    private static void grantLocation() {
        // Both fine and coarse location are granted on the application, so every activity built
        // afterwards has them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        // The target class is checked first, so a click that opens the wrong screen fails here and
        // not later on a missing view.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The title bar's right view (the title bar is the first child of the content root). */
    private static View titleRight(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Both this helper and title take the first child of the content root's first child as the
        // title bar.
        ViewGroup bar = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // The right view is the bar's last child, whatever the bar's child count.
        return bar.getChildAt(bar.getChildCount() - 1);
    }

    private static String title(Activity activity) {
        // The title text is the bar's second child.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup bar = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        return ((TextView) bar.getChildAt(1)).getText().toString();
    }

    /** Opens the detail menu from the title bar and picks an item. */
    private static void menu(FenceDetailActivity detail, int itemId) {
        // Clicking the right view of the title bar first builds the activity's popup. The
        // activity's private mMenu field then gives the PopupMenu, and the item's action runs
        // without a real tap on the list.
        titleRight(detail).performClick();
        PopupMenu popup = ReflectionHelpers.<PopMenuHelper>getField(detail, "mMenu").getMenu();
        popup.getMenu().performIdentifierAction(itemId, 0);
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        // The fragment is caught inside the wait condition and kept in an array, and the wait also
        // requires its view to exist, since callers go straight on to findViewById on it.
        DialogFragment[] found = new DialogFragment[1];
        waitFor(() -> (found[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && found[0].getView() != null);
        return found[0];
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView under Robolectric has no size until it is measured. An exact 1080 by 4000
        // measure and layout makes the layout manager attach rows, so findViewByPosition returns a
        // view and not null for the few rows these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View view, int id) {
        // A missing id or a view that is not a TextView fails here with an exception, not with a
        // wrong text.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
