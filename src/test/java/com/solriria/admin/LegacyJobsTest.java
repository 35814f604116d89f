/*
 * Drives the app's older activities and fragments under Robolectric, one test per user job,
 * against the test server reached through the base class's server field. Each test seeds JSON
 * records into server.store with the helpers at the bottom, opens the screen a user would start
 * from and clicks its real views. It then reads the outcome from the store's records, a result
 * intent or the shown rows. Result codes move between screens by hand: receiveResult is fed the
 * picker's code and intent. Most tests log in as admin first; the expired-login test does not, and
 * the empty-view test needs no server.
 */
package com.solriria.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.solriria.admin.activity.AMapActivity;
import com.solriria.admin.activity.BaseHomeActivity;
import com.solriria.admin.activity.BasePullRefreshActivity;
import com.solriria.admin.activity.ContactListActivity;
import com.solriria.admin.activity.ContactsAddActivity;
import com.solriria.admin.activity.CustomListActivity;
import com.solriria.admin.activity.CustomerListActivity;
import com.solriria.admin.activity.DriverListActivity;
import com.solriria.admin.activity.HistoryActivity;
import com.solriria.admin.activity.LoginActivity;
import com.solriria.admin.activity.RangeLngLatActivity;
import com.solriria.admin.activity.ContactsPhoneActivity;
import com.solriria.admin.activity.MapVehicleAllLngLatsActivity;
import com.solriria.admin.activity.OrderTypeActivity;
import com.solriria.admin.activity.PermissionsActivity;
import com.solriria.admin.activity.SelectorDriverSchedulingActivity;
import com.solriria.admin.activity.SelectorVehicleSchedulingActivity;
import com.solriria.admin.activity.OrderDetailActivity;
import com.solriria.admin.activity.SearchActivity;
import com.solriria.admin.activity.TaskAddActivity;
import com.solriria.admin.activity.TaskListActivity;
import com.solriria.admin.activity.UpdateOrderActivity;
import com.solriria.admin.activity.VehicleListActivity;
import com.solriria.admin.adapter.BaseHomeAdapter;
import com.solriria.admin.adapter.MapVehicleAllLngLatsAdapter;
import com.solriria.admin.dialog.NormalDialog;
import com.solriria.admin.factory.SharedManager;
import com.solriria.admin.fragment.BasePullRefreshFragment;
import com.solriria.admin.fragment.ContactsFragment;
import com.solriria.admin.fragment.MapControlFragment;
import com.solriria.admin.fragment.OrderFragment;
import com.solriria.admin.fragment.TaskFragment;
import com.solriria.admin.model.Contacts;
import com.solriria.admin.model.Customer;
import com.solriria.admin.model.Driver;
import com.solriria.admin.model.Vehicle;
import com.solriria.admin.util.DateUtil;
import com.solriria.admin.util.Event;
import com.work.api.open.model.client.OpenVehicle;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import server.StandInServer;

/**
 * The older screens' jobs (J94-J101, J109, J110), each from where a user starts it, against the server stand-in:
 * their Event URLs reach the same store as the newer screens.
 */
public class LegacyJobsTest extends ServerTestBase {

    /**
     * Formatted once, when the class loads, from the phone's default calendar. Seeded orders take
     * it as their start and end date and the search screen gets it as its date, so they fall on
     * the day the screens call today.
     */
    private static final String TODAY = DateUtil.getYYYY_MM_DD(Calendar.getInstance().getTimeInMillis());

    /** The older screens' calls run on AsyncTask threads: none may answer into the next test's store. */
    @After
    public void letLegacyCallsAnswer() {
        // Scans every live thread's stack for any frame of a class in the app's network package
        // and waits until no thread has one. A call still running when the test ends could
        // otherwise answer into the records of the next test's store.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> Arrays.stream(t.getStackTrace())
                .anyMatch(f -> f.getClassName().startsWith("com.solriria.admin.network."))));
    }

    /**
     * The four address books the contacts page links to each list the one record seeded for it,
     * with the fields the row model maps from the server's names.
     */
    @Test
    public void j100_addressBooksListWhatWasAdded() {
        // Each book reads through the logged-in session, so the login comes before any screen
        // opens.
        loginAsAdmin();
        ObjectNode acme = customer("Acme", "1 Harbour Road");
        driver("Zhang San", "13900000011", "京A10001");
        vehicle("京A20002", "Wang Wu");
        contact("Li Lei", "13900000021", acme);

        // ContactsFragment needs a host activity, so it is added into the content of a
        // BaseHomeActivity built and set up here.
        ActivityController<BaseHomeActivity> host = Robolectric.buildActivity(BaseHomeActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ContactsFragment()).commitNow();

        // Each button only starts an intent; the test builds that activity itself from the intent
        // the host started.
        host.get().findViewById(R.id.driver).performClick();
        DriverListActivity drivers = start(DriverListActivity.class, nextStarted(host.get()));
        // rows waits for the book's adapter, then returns its list; the first row is the only
        // driver seeded.
        List<?> rows = rows(drivers);
        assertEquals("Zhang San", ((Driver) rows.get(0)).getName());
        assertEquals("京A10001", ((Driver) rows.get(0)).getPlateNo());

        host.get().findViewById(R.id.customer).performClick();
        Customer customer = (Customer) rows(start(CustomerListActivity.class, nextStarted(host.get()))).get(0);
        assertEquals("Acme", customer.getCustomerName());
        assertEquals("1 Harbour Road", customer.getAddress());

        host.get().findViewById(R.id.car).performClick();
        Vehicle vehicle = (Vehicle) rows(start(VehicleListActivity.class, nextStarted(host.get()))).get(0);
        assertEquals("京A20002", vehicle.getName());
        assertEquals("Wang Wu", vehicle.getDriverName());

        // The contact was seeded with Acme's id and name, so its row shows Acme as its customer.
        host.get().findViewById(R.id.contacts).performClick();
        Contacts contacts = (Contacts) rows(start(ContactListActivity.class, nextStarted(host.get()))).get(0);
        assertEquals("Li Lei", contacts.getContactsName());
        assertEquals("Acme", contacts.getCustomerName());
        // Drives the host through its lifecycle so its fragment does not stay alive into the next
        // test.
        host.pause().stop().destroy();
    }

    /**
     * The day's order list shows one order, notifies its driver, and the by-driver tab groups the
     * day's order under that driver.
     */
    @Test
    public void j95_ordersByDateAndNotifyTheDriver() {
        loginAsAdmin();
        ObjectNode zhang = driver("Zhang San", "13900000011", "京A10001");
        // as the older form keeps an order: the type's id, not its name
        ObjectNode airportRun = record("orderType").put("typeName", "Airport run");
        // The order's type is left null and only its id is set, so the "Airport run" in the
        // driver's row can only come from the type record looked up by that id.
        ObjectNode task = task("Han Mei", "Airport", "Hotel", 2).put("orderTypeId", airportRun.path("id").asText())
                .putNull("orderType");
        // A son with the driver's id makes the order assigned to Zhang San; the by-driver tab
        // needs it to list him.
        task.withArray("sons").addObject().put("driverId", zhang.path("id").asText()).put("driverName", "Zhang San");
        // Dated 2000-01-01, this order is outside today's page, so the count stays at 1 and not 2.
        task("Someone Else", "A", "B", 2).put("startDate", "2000-01-01").put("endDate", "2000-01-01");

        ActivityController<TaskListActivity> list = Robolectric.buildActivity(TaskListActivity.class).setup();
        // Finds the OrderFragment page for TODAY among the order list's pages.
        OrderFragment today = orderFragment(list.get(), TODAY);
        ListView rows = today.getListView();
        // shown unwraps the header-wrapping adapter, so the count is the order rows alone.
        waitFor(() -> rows.getAdapter() != null && shown(rows) != null && shown(rows).getCount() == 1);
        // The day's summary text sits in a view inside the list, so it is looked up there and
        // waited on until it holds the count of 1.
        TextView number = rows.findViewById(R.id.number);
        waitFor(() -> number.getText().toString().equals("今日有1个排班"));

        View row = shown(rows).getView(0, null, rows);
        assertEquals("客户：Han Mei", ((TextView) row.findViewById(R.id.customer_name)).getText().toString());
        // an assigned order's first button notifies its driver (status 4)
        row.findViewById(R.id.button1).performClick();
        confirm();
        // The change is read straight off the seeded node, as the store keeps that node and the
        // server writes the status into it.
        waitFor(() -> task.path("schedulingStatus").asInt() == 4);

        // by driver: each driver with the day's orders
        ((android.widget.RadioGroup) list.get().findViewById(R.id.type_layout)).check(R.id.driverType);
        // The switch to the driver tab reloads through a pull to refresh that starts after a
        // delay, so the looper's clock is run on while waiting.
        waitOnClock(() -> shown(rows) != null && shown(rows).getCount() == 1);
        View driverRow = shown(rows).getView(0, null, rows);
        assertEquals("Zhang San", ((TextView) driverRow.findViewById(R.id.sv_name)).getText().toString());
        ListView driverTasks = driverRow.findViewById(R.id.task_remark);
        View driverTask = driverTasks.getAdapter().getView(0, null, driverTasks);
        // The type name comes from the type record, and the times from the seeded 08:00 to 18:00.
        assertEquals("Airport run 08:00 -> 18:00", ((TextView) driverTask.findViewById(R.id.task)).getText().toString());
        list.pause().stop().destroy();
    }

    /**
     * An accepted order's detail shows its fields, is completed from the menu, and the change
     * shows up in the order's history.
     */
    @Test
    public void j96_orderDetailCompletesAndKeepsItsHistory() {
        loginAsAdmin();
        ObjectNode task = task("Han Mei", "Airport", "Hotel", 8);

        // The detail loads its order by the id extra alone.
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("id", task.path("id").asText())).setup();
        TextView contact = detail.get().findViewById(R.id.contact_name);
        // Waits for the loaded contact before reading the other fields, which fill from the same
        // answer.
        waitFor(() -> contact.getText().toString().equals("Han Mei"));
        assertEquals("Airport", ((TextView) detail.get().findViewById(R.id.from)).getText().toString());

        // an accepted order (8) is completed from the menu: status 64, and the caller reloads (100)
        android.widget.PopupMenu menu = ReflectionHelpers.getField(detail.get(), "mMenu");
        // The popup is taken from the activity's field and its item is passed to the handler, as a
        // tap on the item would.
        detail.get().onMenuItemClick(menu.getMenu().findItem(R.id.driver));
        confirm();
        // Finishing is the signal that the server answered; the status and result code are checked
        // only after it.
        waitFor(() -> detail.get().isFinishing());
        assertEquals(64, task.path("schedulingStatus").asInt());
        assertEquals(100, shadowOf(detail.get()).getResultCode());

        HistoryActivity history = start(HistoryActivity.class,
                new Intent().putExtra("id", task.path("id").asText()));
        ListView rows = history.getListView();
        // The history screen also loads by pulling to refresh, hence the running clock.
        waitOnClock(() -> rows.getAdapter() != null && shown(rows).getCount() > 0); // it pulls to refresh
        View row = shown(rows).getView(0, null, rows);
        // The one history entry records the move to status 64.
        assertEquals("状态变更为64", ((TextView) row.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void j96_orderOpenForGrabbingStillNotifiesItsDriver() {
        loginAsAdmin();
        // isGrab 1 marks the order open for grabbing; the helper's default is 2.
        ObjectNode task = task("Han Mei", "Airport", "Hotel", 2).put("isGrab", 1);

        OrderDetailActivity detail = start(OrderDetailActivity.class,
                new Intent().putExtra("id", task.path("id").asText()));
        // The menu field stays null until the order has loaded, so the test waits for it before
        // reading items.
        waitFor(() -> ReflectionHelpers.getField(detail, "mMenu") != null);
        android.widget.PopupMenu menu = ReflectionHelpers.getField(detail, "mMenu");
        // The driver item keeps its notifying title even for an order open for grabbing.
        assertEquals("通知司机", menu.getMenu().findItem(R.id.driver).getTitle().toString());
        detail.onMenuItemClick(menu.getMenu().findItem(R.id.driver));
        confirm();
        // Status 4 is the notified state, the same as from the day's list.
        waitFor(() -> task.path("schedulingStatus").asInt() == 4);
    }

    @Test
    public void j97_createEditAndCloseAnOrder() {
        loginAsAdmin();
        // Starts from the order list, as a user does, and follows the intent that its title's
        // right-hand button starts.
        Activity form = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        titleRight(form).performClick();
        Activity add = start(TaskAddActivity.class, nextStarted(form));
        // Waits for the form's views before filling them in.
        waitFor(() -> add.findViewById(R.id.contact_name) != null);
        ((TextView) add.findViewById(R.id.contact_name)).setText("Han Mei");
        ((TextView) add.findViewById(R.id.contact_phone)).setText("13900000031");
        ((TextView) add.findViewById(R.id.from)).setText("Airport");
        ((TextView) add.findViewById(R.id.to)).setText("Hotel");
        ((TextView) add.findViewById(R.id.remark)).setText("two bags");
        // Date and times are not filled in, so the saved startDate shows the form's default of
        // today.
        add.findViewById(R.id.save).performClick();
        waitFor(add::isFinishing);
        // Result 100 is the code the callers reload on.
        assertEquals(100, shadowOf(add).getResultCode());
        // The store was empty before the save, so the first scheduling record is the one just
        // made.
        ObjectNode task = server.store.table("scheduling").get(0);
        assertEquals("Han Mei", task.path("contactsName").asText());
        assertEquals("Airport", task.path("startStop").asText());
        assertEquals(TODAY, task.path("startDate").asText());

        // edit, from the order's detail: the form opens with the order and saves the change
        Activity edit = start(UpdateOrderActivity.class, fromDetailMenu(task, R.id.editor));
        waitFor(() -> edit.findViewById(R.id.remark) != null);
        EditText remark = edit.findViewById(R.id.remark);
        // The form fills in after opening, so the test waits until the remark shows the saved "two
        // bags" before changing it.
        waitFor(() -> remark.getText().toString().equals("two bags"));
        remark.setText("three bags");
        edit.findViewById(R.id.save).performClick();
        waitFor(edit::isFinishing);
        // The edit writes into the same stored node, which this test reads.
        assertEquals("three bags", task.path("remark").asText());

        // close, once completed: the same form in its close layout sends the mileage
        task.put("schedulingStatus", 64);
        Intent closing = fromDetailMenu(task, R.id.close);
        // The close item starts the same form as edit; the viewId extra carries the item's id,
        // which picks the close layout.
        assertEquals(R.id.close, closing.getIntExtra("viewId", -1));
        Activity close = start(UpdateOrderActivity.class, closing);
        waitFor(() -> close.findViewById(R.id.mileage) != null);
        ((EditText) close.findViewById(R.id.mileage)).setText("42");
        close.findViewById(R.id.save).performClick();
        waitFor(close::isFinishing);
        // Mileage typed as 42 reaches the store as the text "42".
        assertEquals("42", task.path("mileage").asText());
    }

    /**
     * Stops picked from the map screen fill the form's from and to, keep the stop's id as the
     * view's tag, and are saved with the order.
     */
    @Test
    public void j97_pickTheStopsOnTheMap() {
        loginAsAdmin();
        // One stop record, so the map's list holds exactly one row and item 0 is this stop.
        ObjectNode airport = record("stop").put("stopName", "Airport").put("name", "Airport").put("lat", "40.08")
                .put("lng", "116.58").put("stopType", 1);

        // The form is started without extras, as a new order.
        Activity add = start(TaskAddActivity.class, new Intent());
        waitFor(() -> add.findViewById(R.id.new_from) != null);
        ((android.widget.RadioGroup) add.findViewById(R.id.select_stop_type)).check(R.id.select_latlng);
        add.findViewById(R.id.new_from).performClick();
        // Kept so the result can be handed back against the same request.
        Intent picking = nextStarted(add);
        ActivityController<AMapActivity> map = Robolectric.buildActivity(AMapActivity.class, picking).setup();
        ListView stops = map.get().findViewById(R.id.list);
        waitFor(() -> stops.getAdapter() != null && stops.getAdapter().getCount() == 1);
        stops.performItemClick(null, 0, 0);
        // Result code 1 is the code the form takes as a picked stop.
        assertEquals(1, shadowOf(map.get()).getResultCode());

        // The map's result is passed back by hand, as Robolectric does not route one activity's
        // result into another.
        shadowOf(add).receiveResult(picking, 1, shadowOf(map.get()).getResultIntent());
        TextView from = add.findViewById(R.id.from);
        assertEquals("Airport", from.getText().toString());
        // The stop's id is kept as the view's tag, apart from its shown name.
        assertEquals(airport.path("id").asText(), from.getTag());
        map.pause().stop().destroy();

        // the picked stops are saved with the order
        add.findViewById(R.id.new_to).performClick();
        // The end stop is picked the same way, from the same single stop, so both ends come out as
        // "Airport".
        picking = nextStarted(add);
        ActivityController<AMapActivity> endMap = Robolectric.buildActivity(AMapActivity.class, picking).setup();
        ListView endStops = endMap.get().findViewById(R.id.list);
        waitFor(() -> endStops.getAdapter() != null && endStops.getAdapter().getCount() == 1);
        endStops.performItemClick(null, 0, 0);
        shadowOf(add).receiveResult(picking, 1, shadowOf(endMap.get()).getResultIntent());
        // Each map screen is torn down after use.
        endMap.pause().stop().destroy();
        ((TextView) add.findViewById(R.id.contact_name)).setText("Han Mei");
        ((TextView) add.findViewById(R.id.contact_phone)).setText("13900000031");
        // Contact name and phone are the fields the form refuses without, so they are set before
        // saving.
        add.findViewById(R.id.save).performClick();
        waitFor(add::isFinishing);
        assertEquals("Airport", server.store.table("scheduling").get(0).path("startStop").asText());
        assertEquals("Airport", server.store.table("scheduling").get(0).path("endStop").asText());
    }

    /**
     * The camera's result leads to the crop screen with the photo's output uri as its data.
     */
    @Test
    public void j97_cropAPhotoFromTheCamera() throws Exception {
        loginAsAdmin();
        TaskAddActivity add = start(TaskAddActivity.class, new Intent());
        // Granted before opening the camera.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        add.onOpenCamera(true);
        // The camera intent carries the uri the photo is to be written to, as EXTRA_OUTPUT.
        Intent camera = nextStarted(add);
        // as on a device, a file uri handed to another app throws; the crop page gets the photo
        android.os.StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        try {
            // A RESULT_OK with no data intent is what a camera sends when it wrote the photo to
            // the output uri.
            shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
            // The crop intent's data must be the camera's output uri; under the StrictMode setting
            // above, handing it on as a bare file uri would have thrown.
            assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), nextStarted(add).getData());
        } finally {
            // Turned off in finally so the setting does not reach later tests, even when an
            // assertion fails.
            android.os.StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
        }
    }

    /**
     * A search for "Han" among today's orders leaves one row, and clicking it opens that order's
     * detail.
     */
    @Test
    public void j98_searchOrdersOpensTheDetail() {
        loginAsAdmin();
        ObjectNode task = task("Han Mei", "Airport", "Hotel", 2);
        // A second order of the same day that the search must leave out.
        task("Li Lei", "Station", "Office", 2);

        // The date extra limits the search to TODAY, the day both orders are on.
        SearchActivity search = start(SearchActivity.class, new Intent().putExtra("date", TODAY));
        ((EditText) search.findViewById(R.id.search)).setText("Han");
        ListView rows = search.getListView();
        // The list runs the search from the text just set; the wait holds until the one matching
        // row shows.
        waitFor(() -> rows.getAdapter() != null && shown(rows) != null && shown(rows).getCount() == 1);
        // The click goes to position 1, not 0, for the one shown row; the search opens the detail
        // from it.
        rows.performItemClick(null, 1, 1);
        Intent opened = nextStarted(search);
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail gets the order's id as its id extra, the same extra the detail loads by.
        assertEquals(task.path("id").asText(), opened.getStringExtra("id"));
    }

    /**
     * Given a customer's id, the contacts book lists only that customer's contacts.
     */
    @Test
    public void j101_aCustomersBookListsItsContacts() {
        loginAsAdmin();
        ObjectNode acme = customer("Acme", "1 Harbour Road");
        contact("Li Lei", "13900000021", acme);
        // A contact of another customer, which the filter must leave out.
        contact("Han Mei", "13900000022", customer("Borealis", "2 Hill Road"));

        ContactListActivity book = start(ContactListActivity.class,
                new Intent().putExtra("customerId", acme.path("id").asText()));
        List<?> rows = rows(book);
        // Only the Acme contact is listed; the Borealis one would make the count 2.
        assertEquals(1, rows.size());
        assertEquals("Li Lei", ((Contacts) rows.get(0)).getContactsName());
    }

    @Test
    public void j101_addAContactOfACustomer() {
        loginAsAdmin();
        ObjectNode acme = customer("Acme", "1 Harbour Road");

        ContactListActivity book = start(ContactListActivity.class,
                new Intent().putExtra("customerId", acme.path("id").asText()));
        titleRight(book).performClick();
        // The title's right-hand button shows a dialog of choices; its ListView is found by
        // walking the dialog's views.
        first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)
                .performItemClick(null, 1, 1); // 新建联系人
        Intent adding = nextStarted(book);
        // The intent carries the customer, which the form loads and shows by name.
        Activity form = start(ContactsAddActivity.class, adding);
        TextView customerName = form.findViewById(R.id.customer_name);
        waitFor(() -> customerName.getText().toString().equals("Acme"));
        ((EditText) form.findViewById(R.id.contact_name)).setText("Li Lei");
        ((EditText) form.findViewById(R.id.contact_phone)).setText("13900000021");
        form.findViewById(R.id.save).performClick();
        waitFor(form::isFinishing);

        ObjectNode contact = server.store.table("contacts").get(0);
        // The form's contact name is stored as userName, with the book's customer's id.
        assertEquals("Li Lei", contact.path("userName").asText());
        assertEquals(acme.path("id").asText(), contact.path("customerId").asText());
        // Result 2 with the new contact's id is what the book handles as an added contact.
        assertEquals(2, shadowOf(form).getResultCode());
        assertEquals(contact.path("id").asText(), shadowOf(form).getResultIntent().getStringExtra("contactsId"));

        // the book reloads the customer's contacts
        shadowOf(book).receiveResult(adding, 2, shadowOf(form).getResultIntent());
        // The book reloads asynchronously, so the test waits for an adapter that holds the one
        // contact.
        waitFor(() -> ReflectionHelpers.getField(book, "mAdapter") != null
                && ((BaseHomeAdapter) ReflectionHelpers.getField(book, "mAdapter")).getCount() == 1);
        assertEquals("Li Lei", ((Contacts) rows(book).get(0)).getContactsName());
    }

    @Test
    public void j101_addAContactForAPickedCustomer() {
        loginAsAdmin();
        customer("Acme", "1 Harbour Road");
        ObjectNode borealis = customer("Borealis", "2 Hill Road");

        Activity form = start(ContactsAddActivity.class, new Intent());
        // The clear button on a form with no customer starts the customer picker.
        form.findViewById(R.id.customer_clear).performClick();
        Intent picking = nextStarted(form);
        CustomerListActivity picker = start(CustomerListActivity.class, picking);
        List<?> customers = rows(picker);
        int picked = 0;
        // The picker's order of rows is not relied on; the loop finds Borealis's index. It assumes
        // the name is listed, or it runs past the end.
        while (!"Borealis".equals(((Customer) customers.get(picked)).getCustomerName())) {
            picked++;
        }
        picker.onItemClick(null, null, picked + 1, 0); // below the list's one header
        // The picker's own result code and intent are passed on unchanged.
        shadowOf(form).receiveResult(picking, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Borealis", ((TextView) form.findViewById(R.id.customer_name)).getText().toString());
        ((EditText) form.findViewById(R.id.contact_name)).setText("Li Lei");
        ((EditText) form.findViewById(R.id.contact_phone)).setText("13900000021");
        form.findViewById(R.id.save).performClick();
        waitFor(form::isFinishing);
        // The saved contact's customer comes back in the result as customerId, Borealis's and not
        // Acme's.
        assertEquals(borealis.path("id").asText(), shadowOf(form).getResultIntent().getStringExtra("customerId"));
    }

    @Test
    public void j94_olderMapCutsTheFuelAndOpensTheTrack() {
        loginAsAdmin();
        // oilStatus 1 is the fuel-on state; the imei ties the vehicle to its position fixes.
        ObjectNode bus = vehicle("京A30001", "Zhang San").put("imei", "860000000000001").put("oilStatus", 1);
        // A fix of now at 12 km/h, so the map has a position to list the car at.
        fix("860000000000001", 12);
        // the older settings' refresh period of the map, in milliseconds
        SharedManager.putData("map_refresh_time", 60000L);

        // The fragment is hosted in a BasePullRefreshActivity built here.
        ActivityController<BasePullRefreshActivity> host = Robolectric.buildActivity(BasePullRefreshActivity.class).setup();
        MapControlFragment map = new MapControlFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, map).commitNow();
        // Called directly because no real map loads under Robolectric; the car list is expected to
        // fill after it.
        map.onMapLoaded();
        ListView cars = map.getView().findViewById(R.id.car_list_view);
        waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getCount() == 1);

        // Picking the car shows its card with the vehicle's driver.
        cars.performItemClick(null, 0, 0);
        View card = map.getView().findViewById(R.id.car_layout);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Zhang San", ((TextView) map.getView().findViewById(R.id.driver_name)).getText().toString());

        // fuel cut (1 → 2), once confirmed
        map.getView().findViewById(R.id.oil_status).performClick();
        confirm();
        waitFor(() -> bus.path("oilStatus").asInt() == 2);

        // The car is picked again before the range button is clicked.
        cars.performItemClick(null, 0, 0);
        map.getView().findViewById(R.id.range).performClick();
        // The range button starts the track screen for this vehicle by its id.
        Intent range = nextStarted(host.get());
        assertEquals(RangeLngLatActivity.class.getName(), range.getComponent().getClassName());
        assertEquals(bus.path("id").asText(), range.getStringExtra("id"));

        // the track of today so far (a window in the phone's zone): the fixes in the window, not those before it
        fix("860000000000001", 39.90, 0, TODAY + " 00:00:00");
        fix("860000000000001", 39.91, 12, TODAY + " 00:00:01");
        fix("860000000000001", 39.00, 90, "2000-01-01 08:00:00");
        ActivityController<RangeLngLatActivity> track = Robolectric.buildActivity(RangeLngLatActivity.class, range).setup();
        TextView mileage = track.get().findViewById(R.id.run_mileage);
        waitFor(() -> mileage.getText().toString().startsWith("里程"));
        // Top speed 12.0 is the highest fix in the window, from the 00:00:01 fix and the fix of
        // now.
        assertEquals("里程：1.11公里", mileage.getText().toString());
        assertEquals("最高速度：12.0km/h", ((TextView) track.get().findViewById(R.id.max_speed)).getText().toString());
        track.pause().stop().destroy();

        // Stops the map's refresh timer before the host is destroyed, so no refresh runs after the
        // test.
        map.pauseRefresh(); // as the map's owner does when it leaves
        host.pause().stop().destroy();
        // Removed so later tests read the setting's default again.
        SharedManager.removeData("map_refresh_time");
    }

    @Test
    public void j99_pickAFreeDriverAndVehicleForTheWindow() {
        loginAsAdmin();
        // Both drivers have no plate, so picking one goes on to the vehicle list.
        ObjectNode busy = driver("Zhang San", "13900000011", "");
        ObjectNode free = driver("Li Si", "13900000012", "");
        ObjectNode bus = vehicle("京A20002", "");
        // This order runs 08:00 to 18:00 today with Zhang San as its son's driver, which overlaps
        // 09:00 to 10:00, so he is busy in the window.
        task("Han Mei", "Airport", "Hotel", 2).withArray("sons").addObject().put("driverId", busy.path("id").asText());

        Activity form = start(TaskAddActivity.class, new Intent());
        waitFor(() -> form.findViewById(R.id.add_driver_car) != null);
        ((TextView) form.findViewById(R.id.start_time)).setText("09:00");
        ((TextView) form.findViewById(R.id.end_time)).setText("10:00");
        // The button starts the driver picker with the form's window in its extras.
        form.findViewById(R.id.add_driver_car).performClick();
        Intent window = nextStarted(form);
        assertEquals("09:00", window.getStringExtra("fromTime"));

        // only the driver with no task in the window; one without a vehicle goes on to the vehicles
        SelectorDriverSchedulingActivity drivers = start(SelectorDriverSchedulingActivity.class, window);
        ListView driverRows = drivers.findViewById(R.id.select_list_view);
        waitFor(() -> driverRows.getAdapter() != null);
        // Only Li Si is listed; the busy driver is left out.
        assertEquals(1, driverRows.getAdapter().getCount());
        driverRows.performItemClick(null, 0, 0);
        Intent vehicleWindow = nextStarted(drivers);
        SelectorVehicleSchedulingActivity vehicles = start(SelectorVehicleSchedulingActivity.class, vehicleWindow);
        ListView vehicleRows = vehicles.findViewById(R.id.select_list_view);
        waitFor(() -> vehicleRows.getAdapter() != null);
        assertEquals(1, vehicleRows.getAdapter().getCount());
        vehicleRows.performItemClick(null, 0, 0);
        // Event.GetCode is the code the driver picker takes as a picked vehicle.
        assertEquals(Event.GetCode, shadowOf(vehicles).getResultCode());

        // The vehicle's result is handed back to the driver picker, which then finishes with the
        // driver and vehicle together.
        shadowOf(drivers).receiveResult(vehicleWindow, Event.GetCode, shadowOf(vehicles).getResultIntent());
        // The driver comes back as a serialized Driver under the data extra, now with the
        // vehicle's id and plate.
        Driver picked = (Driver) shadowOf(drivers).getResultIntent().getSerializableExtra("data");
        assertEquals(free.path("id").asText(), picked.getId());
        assertEquals(bus.path("id").asText(), picked.getVehicleId());
        assertEquals("京A20002", picked.getPlateNo());
    }

    @Test
    public void j109_pickAnOrderTypeAndACustomValue() {
        loginAsAdmin();
        ObjectNode airport = record("orderType").put("typeName", "Airport run").put("shortName", "AR");

        OrderTypeActivity picker = start(OrderTypeActivity.class, new Intent());
        ListView rows = picker.getListView();
        // One type record is seeded, so one row.
        waitFor(() -> rows.getAdapter() != null && shown(rows).getCount() == 1);
        View row = shown(rows).getView(0, null, rows);
        assertEquals("Airport run", ((TextView) row.findViewById(R.id.type_name)).getText().toString());
        rows.performItemClick(null, 0, 0);
        assertEquals(Event.GetCode, shadowOf(picker).getResultCode());
        // The type's name comes back as data and its id apart, as orderTypeId.
        assertEquals("Airport run", shadowOf(picker).getResultIntent().getStringExtra("data"));
        assertEquals(airport.path("id").asText(), shadowOf(picker).getResultIntent().getStringExtra("orderTypeId"));

        // a custom field's list of values (its listValue), as the task form opens it
        CustomListActivity values = start(CustomListActivity.class,
                new Intent().putExtra("name", "Payment").putExtra("listValue", "Cash,Card"));
        ListView items = values.getListView();
        // The header count is added so the position lands past any header; the +1 picks the second
        // item, Card.
        items.performItemClick(null, items.getHeaderViewsCount() + 1, 1);
        // Event.ValueCode marks a picked value, apart from GetCode used for picks such as a type.
        assertEquals(Event.ValueCode, shadowOf(values).getResultCode());
        assertEquals("Card", shadowOf(values).getResultIntent().getStringExtra("value"));
    }

    @Test
    public void j110_vehiclePositionsByStatus() {
        loginAsAdmin();
        vehicle("京A30001", "Zhang San").put("imei", "860000000000001");
        vehicle("京A30002", "Li Si").put("imei", "860000000000002");
        fix("860000000000001", 12);
        // Speed 0: this vehicle is left out of the moving tab.
        fix("860000000000002", 0);

        MapVehicleAllLngLatsActivity list = start(MapVehicleAllLngLatsActivity.class, new Intent());
        // The adapter is read from the activity's field, as the test checks its data and not the
        // drawn rows.
        MapVehicleAllLngLatsAdapter rows = ReflectionHelpers.getField(list, "mAdapter");
        // All tab first: both vehicles with a fix.
        waitFor(() -> rows.getData().size() == 2);
        // the "moving" tab keeps the vehicle whose last fix has a speed
        ((com.google.android.material.tabs.TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor(() -> rows.getData().size() == 1);
        assertEquals("京A30001", rows.getData().get(0).getPlateNo());
        // The adapter itself is passed as the parent argument; the handler picks by position 0
        // from the filtered data.
        list.onItemClick(rows, null, 0);
        // The picked vehicle comes back as an OpenVehicle, keyed by the activity's simple class
        // name.
        OpenVehicle picked = (OpenVehicle) shadowOf(list).getResultIntent()
                .getSerializableExtra(MapVehicleAllLngLatsActivity.class.getSimpleName());
        assertEquals("京A30001", picked.getPlateNo());
    }

    @Test
    public void j101_importPhoneContacts() {
        loginAsAdmin();
        ObjectNode acme = customer("Acme", "1 Harbour Road");
        // Registers PhoneContacts under the contacts authority, so the import's queries land
        // there.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        ContactListActivity book = start(ContactListActivity.class,
                new Intent().putExtra("customerId", acme.path("id").asText()));
        titleRight(book).performClick();
        ListView choices = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Item 0 of the choices dialog starts the import when the permission is held.
        choices.performItemClick(null, 0, 0); // 通讯录导入
        ContactsPhoneActivity phone = start(ContactsPhoneActivity.class, nextStarted(book));
        waitFor(() -> ReflectionHelpers.getField(phone, "mAdapter") != null);
        // The two people of the phone book, read through PhoneContacts.
        List<?> rows = ((BaseHomeAdapter) ReflectionHelpers.getField(phone, "mAdapter")).list;
        assertEquals(2, rows.size());
        // The import screen fills in its customer id after it opens; a save before then would miss
        // the customer, so the test waits until the field is no longer empty.
        waitFor(() -> !"".equals(ReflectionHelpers.getField(phone, "mCustomerId")));
        ((android.widget.CompoundButton) phone.findViewById(R.id.check_all)).setChecked(true);
        phone.findViewById(R.id.title_right).performClick(); // 完成
        // One contact record per checked person, so two.
        waitFor(() -> server.store.table("contacts").size() == 2);
        // Result 2, the same code as for one added contact, tells the book to reload.
        waitFor(() -> shadowOf(phone).getResultCode() == 2);
        ObjectNode imported = server.store.table("contacts").get(0);
        assertEquals(acme.path("id").asText(), imported.path("customerId").asText());
    }

    @Test
    public void j101_importAsksForTheContactsPermission() {
        loginAsAdmin();
        // Denied, so the import choice has to ask.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);

        // "c1" needs no record: the test only checks the id passed on to the import.
        ContactListActivity book = start(ContactListActivity.class, new Intent().putExtra("customerId", "c1"));
        titleRight(book).performClick();
        first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)
                .performItemClick(null, 0, 0); // 通讯录导入
        // The book starts the asking screen for a result, under request code 1012.
        org.robolectric.shadows.ShadowActivity.IntentForResult asking = shadowOf(book).getNextStartedActivityForResult();
        assertEquals(1012, asking.requestCode);
        PermissionsActivity permissions = start(PermissionsActivity.class, asking.intent);
        // The asking screen requests READ_CONTACTS from the system.
        assertEquals(Manifest.permission.READ_CONTACTS,
                shadowOf(permissions).getLastRequestedPermission().requestedPermissions[0]);

        // granted: the book goes on to the import
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        permissions.onRequestPermissionsResult(shadowOf(permissions).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The asking screen finishes with PERMISSIONS_GRANTED, which the book takes as the
        // go-ahead.
        assertEquals(PermissionsActivity.PERMISSIONS_GRANTED, shadowOf(permissions).getResultCode());
        // The code is handed back to the book under the same intent.
        shadowOf(book).receiveResult(asking.intent, PermissionsActivity.PERMISSIONS_GRANTED, null);
        Intent importing = nextStarted(book);
        assertEquals(ContactsPhoneActivity.class.getName(), importing.getComponent().getClassName());
        assertEquals("c1", importing.getStringExtra("customerId")); // into the book's customer, as without asking
    }

    /** The phone's contacts book: two people with a mobile number each. */
    public static class PhoneContacts extends android.content.ContentProvider {
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                                             String[] selectionArgs, String sortOrder) {
            // The import's phone lookup for a contact is recognised by its uri; any other uri is
            // taken as a query for the people.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                android.database.MatrixCursor phones = new android.database.MatrixCursor(
                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                // The contact id is read off the selection's end: a selection ending in =1 gets
                // the first number, any other gets the second, so each person has one distinct
                // number.
                phones.addRow(new Object[]{selection.endsWith("=1") ? "13900000041" : "13900000042"});
                return phones;
            }
            // The people cursor has just the id and display name columns; the ids "1" and "2"
            // match the phone branch's selection.
            android.database.MatrixCursor people = new android.database.MatrixCursor(
                    new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            people.addRow(new Object[]{"1", "Zhao Liu"});
            people.addRow(new Object[]{"2", "Qian Qi"});
            return people;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Unused by the import; it needs only query.
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Writes are not supported: insert, delete and update only return null or 0.
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection,
                          String[] selectionArgs) {
            return 0;
        }
    }

    // ---- the rules and error paths these jobs rest on

    @Test
    public void rules_anExpiredLoginSendsTheOlderScreensToTheLogin() {
        // no login: the Event URLs carry no token that the server knows
        OrderTypeActivity picker = start(OrderTypeActivity.class, new Intent());
        // The dialog only appears after the refused call answers, so the test waits for one that
        // is a NormalDialog and showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog && ShadowDialog.getLatestDialog().isShowing());
        NormalDialog dialog = (NormalDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前登录或者登录已失效,请重新登录", dialog.getContent());
        ((View) ReflectionHelpers.getField(dialog, "mTvBtnMiddle")).performClick();
        // The dialog's middle button starts the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(picker).getComponent().getClassName());
    }

    @Test
    public void rules_formsRefuseWhatIsMissingAndShowTheServersRefusal() {
        loginAsAdmin();
        Activity order = start(TaskAddActivity.class, new Intent());
        waitFor(() -> order.findViewById(R.id.save) != null);
        // Nothing filled in: the first missing field, the contact, is named.
        order.findViewById(R.id.save).performClick();
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        ((TextView) order.findViewById(R.id.contact_name)).setText("Han Mei");
        ((TextView) order.findViewById(R.id.contact_phone)).setText("13900000031");
        // With the contact filled in, the check goes on to the next missing field, the start stop.
        order.findViewById(R.id.save).performClick();
        assertEquals("请输入起点站", ShadowToast.getTextOfLatestToast());

        ContactsAddActivity contact = start(ContactsAddActivity.class, new Intent());
        ((EditText) contact.findViewById(R.id.contact_name)).setText("Li Lei");
        ((EditText) contact.findViewById(R.id.contact_phone)).setText("12345");
        contact.findViewById(R.id.save).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the store.
        assertTrue(server.store.table("scheduling").isEmpty());
        assertTrue(server.store.table("contacts").isEmpty());

        // an edit of a contact that is no longer there: the server refuses, the form stays and says why
        ContactsAddActivity edit = start(ContactsAddActivity.class, new Intent().putExtra("detail",
                "{\"id\":\"999\",\"userName\":\"Li Lei\",\"phone\":\"13900000021\",\"address\":\"\","
                        + "\"customerAddress\":\"\",\"invoice\":\"\",\"remark\":\"\"}"));
        edit.findViewById(R.id.save).performClick();
        waitFor(() -> "该联系人不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the form stays open, so the user can correct the entry.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void rules_anEmptyViewWaitsForAListOrGridToShowUnder() {
        // a scroll wrapper has none: the empty view is not kept, and one set after the list is made is shown under it
        ActivityController<BasePullRefreshActivity> host = Robolectric.buildActivity(BasePullRefreshActivity.class).setup();
        // The scroll wrapper is made first, so the first setEmptyView has no list to attach to.
        host.get().createRefreshScrollView();
        host.get().setEmptyView(R.layout.empty_view);
        host.get().createRefreshListView();
        host.get().setEmptyView(R.layout.empty_view);
        assertTrue(host.get().getListView().getEmptyView() != null);
        // so too in an older list fragment
        BasePullRefreshFragment part = new BasePullRefreshFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, part).commitNow();
        part.createRefreshScrollView();
        part.setEmptyView(R.layout.empty_view);
        part.createRefreshListView();
        part.setEmptyView(R.layout.empty_view);
        assertTrue(part.getListView().getEmptyView() != null);
        // Destroys the host, and the fragment with it.
        host.pause().stop().destroy();
    }

    // ---- helpers

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume, so it is ready to click like a
        // shown screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The rows an address book shows, once its list has come. */
    private static List<?> rows(Activity book) {
        // The book's adapter is made when its answer arrives, so the wait must come before the
        // field is read.
        waitFor(() -> ReflectionHelpers.getField(book, "mAdapter") != null);
        BaseHomeAdapter adapter = ReflectionHelpers.getField(book, "mAdapter");
        return adapter.list;
    }

    /**
     * Returns the page of the order list for one date; the pages are children of its TaskFragment.
     */
    private static OrderFragment orderFragment(TaskListActivity list, String date) {
        // A one-slot array holds the match so the lambda, which can only read effectively final
        // locals, can set it.
        OrderFragment[] found = new OrderFragment[1];
        // Pages may be added after the answer arrives, so the search is repeated until one
        // matches.
        waitFor(() -> {
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (f instanceof TaskFragment) {
                    for (Fragment page : f.getChildFragmentManager().getFragments()) {
                        // When more than one page has the date, the last one wins.
                        if (page instanceof OrderFragment && date.equals(((OrderFragment) page).getDate())) {
                            found[0] = (OrderFragment) page;
                        }
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Presses the confirming (right) button of the dialog that asks. */
    private static void confirm() {
        // The app's dialog keeps its right button in a private field, so it is clicked through
        // reflection once the dialog shows.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((View) ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "mTvBtnRight")).performClick();
    }

    /** The view that a screen put at the right of its title bar (its "+" or menu). */
    private static View titleRight(Activity screen) {
        // The title bar's id is a static field of ToolBarActivity that these screens extend, read
        // by reflection.
        int id = ReflectionHelpers.getStaticField(com.solriria.admin.activity.ToolBarActivity.class, "CustomRightId");
        return screen.findViewById(id);
    }

    /** As waitFor, with the looper's clock running on (a pull to refresh starts after a delay). */
    private static void waitOnClock(java.util.function.BooleanSupplier condition) {
        // Each check first runs the main looper 20 ms on, so delayed posts such as a pull to
        // refresh get to run; about 50 checks make one second.
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** The screen that an item of the order detail's menu opens. */
    private static Intent fromDetailMenu(ObjectNode task, int item) {
        // Opens a fresh detail for the order, so it loads the order's current state from the
        // store.
        OrderDetailActivity detail = start(OrderDetailActivity.class,
                new Intent().putExtra("id", task.path("id").asText()));
        // The menu exists only once the order has loaded.
        waitFor(() -> ReflectionHelpers.getField(detail, "mMenu") != null);
        android.widget.PopupMenu menu = ReflectionHelpers.getField(detail, "mMenu");
        detail.onMenuItemClick(menu.getMenu().findItem(item));
        // The intent the item started, for the test to build the screen from.
        return nextStarted(detail);
    }

    /** The adapter a list shows, without its header and footer rows. */
    private static ListAdapter shown(ListView list) {
        // A list with headers or footers wraps its adapter; rows are counted and drawn from the
        // wrapped one.
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The first view of the type under a view. */
    private static <V extends View> V first(View root, Class<V> type) {
        // Depth-first and in child order: the root itself is tested first, so first(list,
        // ListView.class) returns the list.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                V found = first(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no view of the type is under the root.
        return null;
    }

    /** A device fix of now, as MapModule reads them. */
    private static void fix(String imei, double speed) {
        // Timed by StandInServer.ZONE, formatted as "yyyy-MM-dd HH:mm:ss", at a fixed point 39.91,
        // 116.40.
        fix(imei, 39.91, speed, java.time.LocalDateTime.now(StandInServer.ZONE)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
    }

    /**
     * All fixes share one longitude, so distance between them comes from latitude alone.
     */
    private static void fix(String imei, double lat, double speed, String time) {
        record("position").put("imei", imei).put("lat", lat).put("lng", 116.40).put("speed", speed)
                .put("direction", 0).put("time", time);
    }

    /**
     * Each record gets companyId "1"; the store's add assigns the id that tests read with
     * path("id"), and returns the stored node, which later server changes are read from.
     */
    private static ObjectNode record(String table) {
        ObjectNode r = StandInServer.JSON.createObjectNode();
        r.put("companyId", "1");
        return server.store.add(table, r);
    }

    private static ObjectNode customer(String name, String address) {
        // customerType 1 for every seeded customer.
        return record("customer").put("customerName", name).put("address", address).put("customerType", 1);
    }

    private static ObjectNode contact(String name, String phone, ObjectNode customer) {
        // The name is put under both userName and contactsName, and the customer's name is copied
        // beside its id, as the book's rows show it.
        return record("contacts").put("userName", name).put("contactsName", name).put("phone", phone)
                .put("customerId", customer.path("id").asText()).put("customerName", customer.path("customerName").asText());
    }

    private static ObjectNode driver(String name, String phone, String plateNo) {
        // userType 1 and userStatus 1 for every seeded driver; an empty plate means the driver has
        // no vehicle.
        return record("driver").put("userName", name).put("phone", phone).put("plateNo", plateNo)
                .put("userType", 1).put("userStatus", 1);
    }

    private static ObjectNode vehicle(String plateNo, String driverName) {
        // The plate doubles as the vehicle's name, which the book's row model reads as getName.
        return record("vehicle").put("plateNo", plateNo).put("vehicleName", plateNo).put("vehicleModel", "Bus")
                .put("vehicleType", 1).put("vehicleStatus", 1).put("driverName", driverName);
    }

    /** An order of today; status 2 assigned, 8 accepted. */
    private static ObjectNode task(String contact, String from, String to, int status) {
        // Every order runs today from 08:00 to 18:00 with isGrab 2, not open for grabbing, and a
        // fixed contact phone.
        ObjectNode t = record("scheduling").put("schedulingType", 2).put("schedulingStatus", status).put("isGrab", 2)
                .put("contactsName", contact).put("contactsPhone", "13900000031").put("startStop", from)
                .put("endStop", to).put("startDate", TODAY).put("startTime", "08:00").put("endDate", TODAY)
                .put("endTime", "18:00");
        // An empty sons array marks no driver assigned; tests add a son with a driverId to assign
        // one.
        t.putArray("sons");
        return t;
    }
}
