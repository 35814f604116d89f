/*
 * Drives MainActivity's map tab under Robolectric against the server that ServerTestBase provides.
 * Most tests seed vehicle, position, stop, fence, group or scheduling records into server.store,
 * open the tab through openMapTab, and then act through views, popup menus and dialog fragments.
 * They check both what the screen shows and what the store holds afterwards. openMapTab leaves the
 * activity in the controller field, which closeMain tears down after each test. The helpers find
 * views by text or type, run layout passes and tap popup menu items, because nothing draws or is
 * touched here.
 */
package com.solriria.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.pelrono.webview.BaseWebActivity;
import com.solriria.admin.activity.AppListActivity;
import com.solriria.admin.activity.FenceDetailActivity;
import com.solriria.admin.activity.MainActivity;
import com.solriria.admin.activity.SchedulingTaskAddActivity;
import com.solriria.admin.activity.SchedulingTaskDetailActivity;
import com.solriria.admin.fragment.MapManagerFragment;
import com.solriria.admin.fragment.MapManagerH5Fragment;
import com.work.base.dialog.BaseDialog;
import com.work.util.SharedUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import server.StandInServer;

/**
 * The live map tab (J19-J28): each job from MainActivity's map tab, with the stand-in computing positions and
 * statuses from the vehicles and fixes the test stores.
 */
public class MapJobsTest extends ServerTestBase {
    /**
     * Writes every time stamp the tests seed and parses the share's endTime back. It uses seconds
     * precision and a 24-hour clock, so a parse reads exactly what a format wrote.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The machine's zone, which a test that runs in another gets back. */
    private final TimeZone machineZone = TimeZone.getDefault();
    /**
     * Set by openMapTab, or directly in j28_webMapTab. It stays null when a test fails before
     * either runs, which is why closeMain checks it.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The activity the controller built. nextStarted and getString are read from it after the tab
     * opens.
     */
    private MainActivity main;

    /**
     * Runs after every test, including failed ones, so a MainActivity left open cannot carry into
     * the next test.
     */
    @After
    public void closeMain() {
        if (controller != null) {
            // Pause, stop and destroy in this order walk the activity back through its lifecycle,
            // so the activity and its fragments get their teardown callbacks.
            controller.pause().stop().destroy();
        }
        // Restored unconditionally because rules_demoDataWhenNoDevice switches the default zone to
        // UTC. Tests that stamp or compare with LocalDateTime.now() in the default zone, such as
        // j22's share window, would otherwise read the clock in the wrong zone.
        TimeZone.setDefault(machineZone);
    }

    @Test
    public void j19_vehiclesOnTheLiveMap() {
        // A moving vehicle with a fix at speed 40.
        vehicle("粤B10001", "860000000000001", 22.5431, 114.0579, 40);
        // A standing vehicle with a fix at speed 0. Its record is kept so later fixes can be sent
        // for its imei.
        ObjectNode standing = vehicle("粤B10002", "860000000000002", 22.5480, 114.0660, 0);
        // A vehicle with no imei and therefore no fix. It counts only under No device and is left
        // out of All(2).
        record("vehicle", "plateNo", "粤B10003");
        MapManagerFragment map = openMapTab();

        TabLayout tabs = map.getView().findViewById(R.id.tab_layout);
        // The tab order these checks rely on is 0 All, 1 Moving, 2 Offline, 3 Standing, 4 No fix
        // yet, 5 No device and 6 Expired. rules_statusesFromTheFixes reads the same indexes.
        waitFor(() -> "Moving(1)".equals(tabText(tabs, 1)));
        assertEquals("All(2)", tabText(tabs, 0));
        assertEquals("Standing(1)", tabText(tabs, 3));
        assertEquals("No device(1)", tabText(tabs, 5));
        View drawer = map.getView().findViewById(R.id.drawer_menu_layout);
        assertNotNull(findText(drawer, "粤B10001"));
        assertNotNull(findText(drawer, "40km/h"));
        // A vehicle without a device is counted in its tab but gets no row in the drawer list.
        assertNull(findText(drawer, "粤B10003"));

        // the poll goes on while the tab shows: the standing vehicle drives off, twice
        fix(standing.path("imei").asText(), 22.5490, 114.0670, 30);
        // Moves the main looper clock on by 5 seconds, the default interval j19_mapSettings shows,
        // so the next poll runs and reads the newer fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // With a fix at speed 30 the standing vehicle now moves too. The tab goes to Moving(2) and
        // its row shows the new speed.
        waitFor(() -> "Moving(2)".equals(tabText(tabs, 1)) && findText(drawer, "30km/h") != null);
        fix(standing.path("imei").asText(), 22.5500, 114.0680, 50);
        // A second interval with a speed 50 fix shows the polling repeats rather than running
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> findText(drawer, "50km/h") != null);
    }

    @Test
    public void j19_searchAndStatusTabs() {
        vehicle("粤B10001", "860000000000001", 22.5431, 114.0579, 40);
        vehicle("粤B10002", "860000000000002", 22.5480, 114.0660, 0);
        MapManagerFragment map = openMapTab();
        TabLayout tabs = map.getView().findViewById(R.id.tab_layout);
        waitFor(() -> "Moving(1)".equals(tabText(tabs, 1)));

        ((EditText) map.getView().findViewById(R.id.search)).setText("10002");
        // Typing 10002 into the search box matches only the second plate, so the result list holds
        // exactly one row.
        RecyclerView results = map.getView().findViewById(R.id.recycler_view);
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        // A RecyclerView creates row views only during a layout pass. Without one, findText would
        // find no rows.
        layout(results);
        assertNotNull(findText(results, "粤B10002"));

        View drawer = map.getView().findViewById(R.id.drawer_menu_layout);
        // Selecting the Moving tab narrows the drawer to the speed-40 vehicle and drops the
        // standing one.
        tabs.getTabAt(1).select();
        waitFor(() -> findText(drawer, "粤B10001") != null && findText(drawer, "粤B10002") == null);
    }

    @Test
    public void j19_mapSettings() {
        vehicle("粤B10001", "860000000000001", 22.5431, 114.0579, 40);
        MapManagerFragment map = openMapTab();
        View setting = map.getView().findViewById(R.id.setting);

        setting.performClick();
        clickMenu("Refresh interval");
        // This dialog lives in the activity's fragment manager, unlike the others here, which live
        // in the map fragment's child manager or the card's.
        BaseDialog refresh = dialog(main.getSupportFragmentManager(), "refresh");
        // The editor opens on the default of 5 seconds.
        assertEquals("5", ((EditText) refresh.findViewById(R.id.editor)).getText().toString());
        ((EditText) refresh.findViewById(R.id.editor)).setText("3");
        refresh.findViewById(R.id.confirm).performClick();
        // 3 is refused with a toast because the lower bound is 5, and nothing is saved.
        assertEquals("The interval is at least 5 seconds", ShadowToast.getTextOfLatestToast());
        ((EditText) refresh.findViewById(R.id.editor)).setText("8");
        refresh.findViewById(R.id.confirm).performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // The value is saved in milliseconds: 8 typed becomes 8000 under the key
        // getAllLnglatsTimer.
        assertEquals(8000L, (long) SharedUtils.getLong("getAllLnglatsTimer", 0));

        setting.performClick();
        // The map-type item opens a second popup, which is where Satellite map is picked.
        // clickMenu waits for that newer popup.
        clickMenu("Standard map");
        clickMenu("Satellite map");
        // Reads the type straight off the fragment's AMap instance.
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.mAMap.getMapType());

        // These two options make no assertions. clickMenu fails the test if either title is
        // missing from the menu.
        setting.performClick();
        clickMenu("Show every vehicle");
        setting.performClick();
        clickMenu("Group nearby vehicles");
    }

    @Test
    public void j20_mapGroups() {
        ObjectNode car = vehicle("粤B10001", "860000000000001", 22.5431, 114.0579, 40);
        MapManagerFragment map = openMapTab();
        View drawer = map.getView().findViewById(R.id.drawer_menu_layout);
        waitFor(() -> findText(drawer, "粤B10001") != null);
        // Opens the vehicle list drawer, where group rows and their more buttons show, as openCard
        // does.
        map.getView().findViewById(R.id.vehicle_all_lnglats).performClick();

        map.getView().findViewById(R.id.add_group_).performClick();
        BaseDialog add = dialog(map.getChildFragmentManager(), "add_update_group");
        add.findViewById(R.id.confirm).performClick();
        // An empty name is refused, and the toast holds the name field's prompt.
        assertEquals("Group name", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.name)).setText("Team A");
        add.findViewById(R.id.confirm).performClick();
        // A group label carries its vehicle count in parentheses. Team A starts with 0.
        waitFor(() -> findText(drawer, "Team A(0)") != null);
        // Reads the new group's stored id so the binding can be checked on the vehicle record.
        String groupId = server.store.find("vehicleGroup", r -> "Team A".equals(r.path("name").asText())).path("id").asText();

        groupMenu(drawer, "Team A(0)", "Vehicles");
        BaseDialog bind = dialog(map.getChildFragmentManager(), "bind_vehicle_group");
        RecyclerView rows = bind.findViewById(R.id.recycler_view);
        // The bind dialog's list needs its own layout pass before its rows and check boxes exist.
        layout(rows);
        ((View) findText(rows, "粤B10001").getParent()).findViewById(R.id.checked).performClick();
        bind.findViewById(R.id.confirm).performClick();
        waitFor(() -> findText(drawer, "Team A(1)") != null);
        // Binding writes the group's id into the vehicle's parentId.
        assertEquals(groupId, server.store.get("vehicle", car.path("id").asText()).path("parentId").asText());

        groupMenu(drawer, "Team A(1)", "Edit");
        BaseDialog edit = dialog(map.getChildFragmentManager(), "add_update_group");
        ((EditText) edit.findViewById(R.id.name)).setText("Team B");
        edit.findViewById(R.id.confirm).performClick();
        // Edit reuses the add dialog tag. The count stays at 1 because only the name changed.
        waitFor(() -> findText(drawer, "Team B(1)") != null);

        groupMenu(drawer, "Team B(1)", "Delete");
        dialog(map.getChildFragmentManager(), "delete_group").findViewById(R.id.confirm).performClick();
        // findText matches substrings, so Team B being absent also covers Team B(1). The vehicle
        // still lists after its group is gone.
        waitFor(() -> findText(drawer, "Team B") == null && findText(drawer, "粤B10001") != null);
        assertTrue(server.store.table("vehicleGroup").isEmpty());
        // Deleting the group empties its table and leaves the vehicle's parentId blank.
        assertEquals("", server.store.get("vehicle", car.path("id").asText()).path("parentId").asText());
    }

    @Test
    public void j21_vehicleCard() {
        ObjectNode car = vehicle("粤B10001", "860000000000001", 22.5431, 114.0579, 40);
        // Driver details the card shows. The phone number is what the dial intent must carry.
        car.put("driverName", "张三");
        car.put("driverPhone", "13900000001");
        // A stop beside the vehicle's fix. Its address is what the card's location line must show.
        // Here lat and lng are strings; the fence in j26 stores numbers.
        ObjectNode stop = record("stop", "name", "市民中心");
        stop.put("address", "深圳市福田区福中三路1号");
        stop.put("lat", "22.5433");
        stop.put("lng", "114.0581");
        // A scheduling record on this vehicle with actualStart set to now. It is the task the
        // card's doing line shows and the detail page opens.
        ObjectNode task = record("scheduling", "vehicleId", car.path("id").asText());
        task.put("content", "送货到南山");
        task.put("actualStart", LocalDateTime.now().format(TIME));
        MapManagerFragment map = openMapTab();
        BaseDialog card = openCard(map, "粤B10001");

        waitFor(() -> text(card, R.id.location).contains("福中三路1号"));
        assertTrue(text(card, R.id.status).contains("40km/h"));
        assertTrue(text(card, R.id.doing).contains("送货到南山"));

        card.findViewById(R.id.driver_phone).performClick();
        // nextStarted returns the next intent MainActivity started, which each click here is
        // expected to produce.
        Intent dial = nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone button dials rather than calls, with the number in a tel: URI.
        assertEquals("tel:13900000001", dial.getDataString());

        card.findViewById(R.id.doing).performClick();
        Intent doing = nextStarted(main);
        assertEquals(SchedulingTaskDetailActivity.class.getName(), doing.getComponent().getClassName());
        // The task id travels under an extra key spelled like the detail activity's name.
        assertEquals(task.path("id").asText(), doing.getStringExtra("SchedulingTaskDetailActivity"));

        card.findViewById(R.id.allot_task).performClick();
        // Assigning a task opens the add screen and passes no extra that this test checks.
        assertEquals(SchedulingTaskAddActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // navigate: no map app is installed here, so opening one fails and the app offers its list of apps
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that no installed activity resolves throws.
        // That is how the launch of a map app fails here.
        card.findViewById(R.id.location).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first entry of the chooser that follows is picked.
        picker.getListView().performItemClick(null, 0, 0);
        // The fallback dialog in the activity's fragment manager offers the app list. Confirming
        // it starts AppListActivity.
        dialog(main.getSupportFragmentManager(), "app_list").findViewById(R.id.confirm).performClick();
        Intent apps = nextStarted(main);
        assertEquals(AppListActivity.class.getName(), apps.getComponent().getClassName());
        // Builds an AppListActivity from the started intent to check that it opens and shows its
        // title.
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class, apps).setup().get();
        assertNotNull(findText(list.getWindow().getDecorView(), "Installed apps"));
    }

    @Test
    public void j22_shareLiveLocation() {
        ObjectNode car = vehicle("粤B10001", "860000000000001", 22.5431, 114.0579, 40);
        MapManagerFragment map = openMapTab();
        BaseDialog card = openCard(map, "粤B10001");

        card.findViewById(R.id.share_location).performClick();
        BaseDialog hours = dialog(card.getChildFragmentManager(), "share_location");
        ((EditText) hours.findViewById(R.id.editor)).setText("2");
        // Two hours are entered and confirmed.
        hours.findViewById(R.id.confirm).performClick();
        // The share record is written by a server call, so the test waits until the table has a
        // row.
        waitFor(() -> !server.store.table("share").isEmpty());
        ObjectNode share = server.store.table("share").get(0);
        assertEquals(car.path("id").asText(), share.path("vehicleId").asText());
        // Minutes from now to the stored endTime, parsed with the same pattern. Two hours gives at
        // most 120, and the bound above 110 allows for the time the test takes.
        long hoursLeft = Duration.between(LocalDateTime.now(), LocalDateTime.parse(share.path("endTime").asText(), TIME)).toMinutes();
        assertTrue(hoursLeft > 110 && hoursLeft <= 120);
    }

    @Test
    public void j23_cutFuel() {
        ObjectNode car = vehicle("粤B10001", "860000000000001", 22.5431, 114.0579, 40);
        // With oilStatus 1 the button offers Cut fuel, and confirming stores 2.
        car.put("oilStatus", 1);
        MapManagerFragment map = openMapTab();
        BaseDialog card = openCard(map, "粤B10001");

        assertEquals("Cut fuel", text(card, R.id.oil));
        card.findViewById(R.id.oil).performClick();
        dialog(card.getChildFragmentManager(), "oil").findViewById(R.id.confirm).performClick();
        waitFor(() -> server.store.get("vehicle", car.path("id").asText()).path("oilStatus").asInt() == 2);
        // The toast comes after the server answers, so it is waited for rather than read at once.
        waitFor(() -> "Command sent".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j24_videoAndListenIn() {
        ObjectNode car = vehicle("粤B10001", "860000000000001", 22.5431, 114.0579, 40);
        // Device type 2 makes the card show the video button. rules_cardOffersWhatTheDeviceCan
        // shows it hidden without this field.
        car.put("imeiDeviceType", 2);
        MapManagerFragment map = openMapTab();
        BaseDialog card = openCard(map, "粤B10001");

        card.findViewById(R.id.video).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent video = nextStarted(main);
        assertEquals(BaseWebActivity.class.getName(), video.getComponent().getClassName());
        // The page opens in the web activity, with the device imei in its extras.
        assertTrue(String.valueOf(video.getExtras()).contains("video?imei=860000000000001"));

        // Listen-in needs the microphone. Granting it first lets the talk panel open without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        card.findViewById(R.id.video).performClick();
        // the talk panel's indicator animates without end: from here frames run only as the clock moves
        ShadowChoreographer.setPaused(true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The second chooser entry opened the talk panel inside the card.
        View talk = card.findViewById(R.id.rtc_view);
        waitFor(() -> talk.getVisibility() == View.VISIBLE);
        // The status text is compared with the ellipsis character, not three dots.
        assertEquals("Connecting…", text(card, R.id.rtc_status));
        card.findViewById(R.id.rtc_close).performClick();
        // Closing hides the panel at once.
        assertEquals(View.GONE, talk.getVisibility());
    }

    @Test
    public void j25_trackPlayback() {
        ObjectNode car = vehicle("粤B10001", "860000000000001", 22.5431, 114.0579, 40);
        MapManagerFragment map = openMapTab();
        BaseDialog card = openCard(map, "粤B10001");

        card.findViewById(R.id.range).performClick();
        Intent range = nextStarted(main);
        assertEquals(BaseWebActivity.class.getName(), range.getComponent().getClassName());
        // Playback opens in the web activity with the vehicle id. isMock is false for a real
        // vehicle, and rules_demoDataWhenNoDevice expects true for a demo one.
        assertTrue(String.valueOf(range.getExtras()).contains("range?vehicleId=" + car.path("id").asText() + "&isMock=false"));
    }

    @Test
    public void j26_fencesOnTheMap() {
        vehicle("粤B10001", "860000000000001", 22.5431, 114.0579, 40);
        // A fence with a centre and a 500 radius. Its name is the row text the test taps.
        ObjectNode fence = record("fence", "fenceName", "福田车场");
        fence.put("fenceType", 1);
        fence.put("address", "深圳市福田区");
        fence.put("lat", 22.5400);
        fence.put("lng", 114.0500);
        fence.put("radius", 500);
        MapManagerFragment map = openMapTab();

        map.getView().findViewById(R.id.setting).performClick();
        clickMenu("Fences");
        // The fences dialog opens from the settings menu in the map fragment's child manager.
        BaseDialog fences = dialog(map.getChildFragmentManager(), "map_fence");
        RecyclerView rows = fences.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        View row = (View) findText(rows, "福田车场").getParent();
        // The switch shows the fence on the map. The count line is filled after that, so the test
        // waits for 1 fences.
        row.findViewById(R.id.switch_view).performClick();
        waitFor(() -> text(fences, R.id.number).startsWith("1 fences"));

        // Tapping the row itself, not its switch, opens the fence's detail with the fence id as
        // the extra.
        rows.getChildAt(0).performClick();
        Intent detail = nextStarted(main);
        assertEquals(FenceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(fence.path("id").asText(), detail.getStringExtra("FenceDetailActivity"));
    }

    @Test
    public void j27_stopsOnTheMap() {
        vehicle("粤B10001", "860000000000001", 22.5431, 114.0579, 40);
        // A stop of type 6 and one of type 1. The stops dialog lists only type 6, so its count is
        // one.
        ObjectNode hot = record("stop", "sortName", "热点一");
        hot.put("stopType", 6);
        hot.put("address", "深圳市南山区");
        hot.put("lat", "22.5300");
        hot.put("lng", "113.9300");
        record("stop", "sortName", "客户仓库").put("stopType", 1);
        MapManagerFragment map = openMapTab();

        map.getView().findViewById(R.id.setting).performClick();
        clickMenu("Stops");
        BaseDialog stops = dialog(map.getChildFragmentManager(), "map_stop");
        RecyclerView rows = stops.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        // The type-1 stop has no row.
        assertNull(findText(rows, "客户仓库"));
        ((View) findText(rows, "热点一").getParent().getParent()).findViewById(R.id.switch_view).performClick();
        // The switch's text sits two levels below the row. The count updates during the click, so
        // it is read with no wait.
        assertTrue(text(stops, R.id.number).startsWith("1 stops"));

        stops.findViewById(R.id.stop_list).performClick();
        Intent add = nextStarted(main);
        // The list button opens the add-stop page for the same stop type.
        assertTrue(String.valueOf(add.getExtras()).contains("add-stop?stopType=6"));
    }

    @Test
    public void j28_webMapTab() {
        // Keeps the login token, since the web map's URL must carry it.
        String token = loginAsAdmin().getToken();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // nothing in the app hosts the web map tab yet: the test puts it where a tab shows, with the page in its arguments
        MapManagerH5Fragment web = new MapManagerH5Fragment();
        Bundle args = new Bundle();
        args.putString("extra_url", "https://h5.fleet.example/#/pages/maps/index");
        web.setArguments(args);
        // commitNow attaches the fragment synchronously, so its view exists for the checks below.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, web).commitNow();

        // The close button stays hidden when the page is shown as a tab.
        assertEquals(View.GONE, web.getView().findViewById(R.id.web_close).getVisibility());
        String url = shadowOf(web.getWebContainer().getWebView()).getLastLoadedUrl();
        // The token is appended after the hash route as a query, then a lang parameter whose value
        // is not checked.
        assertTrue(url.startsWith("https://h5.fleet.example/#/pages/maps/index?token=" + token + "&lang="));
    }

    @Test
    public void rules_statusesFromTheFixes() {
        // This vehicle's only fix is 20 minutes old in the server's zone, at speed 0, and the tab
        // counts it Offline rather than Standing.
        ObjectNode offline = record("vehicle", "plateNo", "粤B20001");
        offline.put("imei", "860000000000011");
        ObjectNode p = StandInServer.JSON.createObjectNode();
        p.put("imei", "860000000000011");
        p.put("lat", 22.5431);
        p.put("lng", 114.0579);
        p.put("speed", 0);
        p.put("time", LocalDateTime.now(StandInServer.ZONE).minusMinutes(20).format(TIME));
        // Stored directly instead of through fix, because fix always stamps the current time.
        server.store.add("position", p);
        // A current fix but a validity date in the past makes this vehicle Expired.
        vehicle("粤B20002", "860000000000012", 22.5480, 114.0660, 0).put("validity", "2020-01-01");
        // An imei with no fix at all counts under No fix yet.
        record("vehicle", "plateNo", "粤B20003").put("imei", "860000000000013");
        MapManagerFragment map = openMapTab();

        TabLayout tabs = map.getView().findViewById(R.id.tab_layout);
        waitFor(() -> "Offline(1)".equals(tabText(tabs, 2)));
        assertEquals("No fix yet(1)", tabText(tabs, 4));
        assertEquals("Expired(1)", tabText(tabs, 6));
        // All counts 2 of the three vehicles that have an imei.
        assertEquals("All(2)", tabText(tabs, 0));
        BaseDialog card = openCard(map, "粤B20001");
        // The card shows the Offline status for the vehicle with the old fix.
        assertTrue(text(card, R.id.status).contains("Offline"));
    }

    /** No vehicle has a device (code 104): demo vehicles that move on each poll; live actions are refused. */
    @Test
    public void rules_demoDataWhenNoDevice() {
        // on a machine in UTC too, the standing demo vehicle reported just now
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // The only vehicle has no imei, so no vehicle has a device and the map shows demo vehicles
        // instead.
        record("vehicle", "plateNo", "粤B10003");
        MapManagerFragment map = openMapTab();
        View gps = map.getView().findViewById(R.id.map_gps_layout);
        // Waits for the gps layout to become visible before reading the drawer.
        waitFor(() -> gps.getVisibility() == View.VISIBLE);
        View drawer = map.getView().findViewById(R.id.drawer_menu_layout);
        // The real vehicle without a device does not appear among the demo rows.
        assertNull(findText(drawer, "粤B10003"));
        // Built from resource strings in the form first(second) rather than literals, so it
        // matches whatever text the row resolves to.
        String justNow = main.getString(R.string.text_vehicle_status_4) + "(" + main.getString(R.string.text_gg) + ")";
        waitFor(() -> findText(drawer, justNow) != null);

        BaseDialog card = openCard(map, "演示A001");
        // The card's coordinates before the next poll, compared after it.
        String at = coordinates(card);
        card.findViewById(R.id.video).performClick();
        // Video is refused for a demo vehicle with a toast, and no chooser opens.
        assertEquals("Demo vehicles have no video", ShadowToast.getTextOfLatestToast());
        card.findViewById(R.id.range).performClick();
        // Playback still opens, flagged with isMock=true.
        assertTrue(String.valueOf(nextStarted(main).getExtras()).contains("&isMock=true"));

        // the next poll moves the demo vehicle on, and the open card follows it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // After 6 seconds, more than the 5 second default, a poll has run and the card's
        // coordinates have changed.
        waitFor(() -> !at.equals(coordinates(card)));
    }

    /** The map polls only while its tab shows: another tab stops it, coming back polls at once. */
    @Test
    public void rules_pollOnlyWhileTheTabShows() {
        vehicle("粤B10001", "860000000000001", 22.5431, 114.0579, 0);
        MapManagerFragment map = openMapTab();
        TabLayout tabs = map.getView().findViewById(R.id.tab_layout);
        waitFor(() -> "Standing(1)".equals(tabText(tabs, 3)));
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation_bar);
        // Item id 0 leaves the map tab. The map tab is item 1, as in openMapTab.
        bar.setSelectedItemId(0);

        fix("860000000000001", 22.5490, 114.0670, 30);
        // 12 seconds spans two default intervals. A poll that kept running would have read the
        // speed 30 fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        // letCallsAnswer and idle settle anything already in flight, so Moving(0) means no poll
        // ran while the tab was hidden.
        letCallsAnswer();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Moving(0)", tabText(tabs, 1));

        bar.setSelectedItemId(1);
        // Coming back polls at once and reads the new fix.
        waitFor(() -> "Moving(1)".equals(tabText(tabs, 1)));
    }

    /** The drawer's work switch (free / on a task) and sort are the server's filter and order. */
    @Test
    public void rules_workStatusAndSort() {
        ObjectNode busy = vehicle("粤B10001", "860000000000001", 22.5431, 114.0579, 40);
        vehicle("粤B10002", "860000000000002", 22.5480, 114.0660, 0);
        // A scheduling record started now puts the first vehicle on a task.
        record("scheduling", "vehicleId", busy.path("id").asText()).put("actualStart", LocalDateTime.now().format(TIME));
        MapManagerFragment map = openMapTab();
        View drawer = map.getView().findViewById(R.id.drawer_menu_layout);
        waitFor(() -> findText(drawer, "粤B10002") != null);
        map.getView().findViewById(R.id.vehicle_all_lnglats).performClick();

        // The first tap filters to free vehicles, so only the vehicle without a task remains.
        map.getView().findViewById(R.id.group_doing_1).performClick();
        waitFor(() -> findText(drawer, "粤B10002") != null);
        assertNull(findText(drawer, "粤B10001"));
        // A second tap drops the filter. With both listed, the default order puts 10001 first.
        map.getView().findViewById(R.id.group_doing_1).performClick();
        waitFor(() -> plates(drawer).equals(List.of("粤B10001", "粤B10002")));

        map.getView().findViewById(R.id.vehicle_sort).performClick();
        // The sort button reverses that order.
        waitFor(() -> plates(drawer).equals(List.of("粤B10002", "粤B10001")));
    }

    @Test
    public void rules_cardOffersWhatTheDeviceCan() {
        vehicle("粤B10001", "860000000000001", 22.5431, 114.0579, 40);
        MapManagerFragment map = openMapTab();
        BaseDialog card = openCard(map, "粤B10001");
        // With neither oilStatus nor imeiDeviceType set, the card hides the fuel and video
        // buttons.
        assertEquals(View.GONE, card.findViewById(R.id.oil).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.video).getVisibility());

        card.findViewById(R.id.share_location).performClick();
        BaseDialog hours = dialog(card.getChildFragmentManager(), "share_location");
        // Confirming with no hours is refused with a toast, and no share record is written.
        hours.findViewById(R.id.confirm).performClick();
        assertEquals("Enter the number of hours", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.table("share").isEmpty());
    }

    // ---- helpers

    /** Logs in, opens MainActivity and switches to its map tab. */
    private MapManagerFragment openMapTab() {
        // Logs in before the activity is built, so the activity starts signed in.
        loginAsAdmin();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_bar)).setSelectedItemId(1);
        // Switching tabs attaches fragments through transactions, so this waits until the current
        // fragment is the map and has a view.
        waitFor(() -> main.getCurrentFragment() instanceof MapManagerFragment && main.getCurrentFragment().getView() != null);
        MapManagerFragment map = (MapManagerFragment) main.getCurrentFragment();
        // The phone's own position: the SDK would ask its location servers, which can't be had here, so the test
        // is the phone's location source (it knows no position).
        map.mAMap.setLocationSource(new LocationSource() {
            // Keeps no listener, so no position is ever delivered.
            @Override
            public void activate(OnLocationChangedListener listener) {
            }

            @Override
            public void deactivate() {
            }
        });
        // The SDK reports the map loaded once its GL surface has drawn; under Robolectric nothing draws, so the
        // test reports it as the SDK would.
        map.onMapLoaded();
        return map;
    }

    /** Opens the vehicle card as a user does: the vehicle list drawer, then the vehicle's row. */
    private BaseDialog openCard(MapManagerFragment map, String plateNo) {
        View drawer = map.getView().findViewById(R.id.drawer_menu_layout);
        // Rows fill from the first poll, so this waits until the plate shows.
        waitFor(() -> findText(drawer, plateNo) != null);
        map.getView().findViewById(R.id.vehicle_all_lnglats).performClick();
        View row = findText(drawer, plateNo);
        // The matched TextView sits inside its row. Climbing parents to the first clickable view
        // reaches the row that takes the tap.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The vehicle card is a dialog in the map fragment's child manager, under this tag.
        return dialog(map.getChildFragmentManager(), "vehicle_info");
    }

    /** Taps a group row's "more" and then one item of its menu. */
    private static void groupMenu(View drawer, String groupText, String item) {
        // The more button is a sibling of the label, so it is found under the label's parent.
        View row = findText(drawer, groupText);
        ((View) row.getParent()).findViewById(R.id.more).performClick();
        clickMenu(item);
    }

    /**
     * Adds a vehicle record plus a current fix for its imei. Tests add more fields to the returned
     * node.
     */
    private static ObjectNode vehicle(String plateNo, String imei, double lat, double lng, double speed) {
        ObjectNode v = record("vehicle", "plateNo", plateNo);
        v.put("imei", imei);
        fix(imei, lat, lng, speed);
        return v;
    }

    /** A position the device reports now, stamped as the server keeps it. */
    private static void fix(String imei, double lat, double lng, double speed) {
        ObjectNode p = StandInServer.JSON.createObjectNode();
        p.put("imei", imei);
        p.put("lat", lat);
        p.put("lng", lng);
        p.put("speed", speed);
        p.put("direction", 90);
        // Stamped in the server's zone, not the default, so the fix reads as current even after a
        // test changes the default zone.
        p.put("time", LocalDateTime.now(StandInServer.ZONE).format(TIME));
        server.store.add("position", p);
    }

    /** A record of the seed's company. */
    private static ObjectNode record(String table, String field, String value) {
        ObjectNode r = StandInServer.JSON.createObjectNode();
        // Every record here gets companyId 1 and one named field; tests add the rest to the
        // returned node.
        r.put("companyId", "1");
        r.put(field, value);
        return server.store.add(table, r);
    }

    private static BaseDialog dialog(FragmentManager fm, String tag) {
        // The lambda can capture only effectively final locals, so the found fragment is passed
        // out through a one-cell array.
        Fragment[] found = new Fragment[1];
        // Requires the view as well as the tag, since a dialog fragment's views exist only once
        // its transaction has run.
        waitFor(() -> (found[0] = fm.findFragmentByTag(tag)) != null && found[0].getView() != null);
        // The cast assumes the tag names a BaseDialog.
        return (BaseDialog) found[0];
    }

    private static String tabText(TabLayout tabs, int i) {
        TabLayout.Tab tab = tabs.getTabAt(i);
        // Returns null when the index is past the last tab. A tab with no text reads as the string
        // null.
        return tab == null ? null : String.valueOf(tab.getText());
    }

    private static String text(BaseDialog dialog, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The "(lng,lat)" that the card's location line ends with. */
    private static String coordinates(BaseDialog card) {
        String location = text(card, R.id.location);
        // For a line ending in (114.0,22.5) this returns that final bracketed part. With no
        // bracket, lastIndexOf gives -1 and substring throws.
        return location.substring(location.lastIndexOf('('));
    }

    /** The plates the vehicle rows under root show, in order. */
    private static List<String> plates(View root) {
        List<String> out = new ArrayList<>();
        // Keeps only name views whose text starts with the plate prefix used in these tests, so
        // group labels and other names are skipped.
        if (root instanceof TextView && root.getId() == R.id.name && ((TextView) root).getText().toString().startsWith("粤B")) {
            out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Depth-first in child order, which for list rows is top to bottom, so the list keeps
            // the on-screen order.
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(plates(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** The first TextView under root whose text holds the given text. */
    private static TextView findText(View root, String text) {
        // A substring match: searching Team A also finds Team A(0).
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Depth-first pre-order search that returns the first match, so a parent row's text is
            // checked before its children's.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing under root holds the text, which is what the wait conditions test for.
        return null;
    }

    /** A list lays its rows out in a layout pass; the test runs one. */
    private static void layout(View view) {
        // Width exactly 1080, height at most 1920. Rows beyond that height may not be created,
        // which the few rows here never need.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Lays out at the measured height so the children get their positions.
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Taps the item with this title in the popup menu on screen. */
    private static void clickMenu(String title) {
        ListView[] list = new ListView[1];
        waitFor(() -> {
            // Robolectric records the latest popup window. The wait needs it showing and holding a
            // ListView, which is where the menu items sit.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() && (list[0] = find(popup.getContentView(), ListView.class)) != null;
        });
        ListAdapter adapter = list[0].getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Matches the whole title exactly, unlike findText's substring match.
            if (item instanceof MenuItem && title.equals(String.valueOf(((MenuItem) item).getTitle()))) {
                list[0].performItemClick(null, i, i);
                // Runs the work the click posted, so its effect is visible when this returns.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test when no item carries the title.
        fail("no menu item " + title);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Returns root itself when it already has the type, including subclasses.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
