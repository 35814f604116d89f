/*
 * Runs the customer and contact jobs through their screens with Robolectric: customer() and
 * contact() seed server.store, each test opens the screen a user starts from, and results are
 * checked in the store and on screen. Screens chain through nextStarted or startNext, picker
 * screens are built from the intent that started them, and their result goes back with
 * receiveResult. Title-bar and tree menus are driven through the PopMenuHelper read by reflection
 * from a field named mMenu. Lists are read from the StickyRecyclerAdapter's data, and delayed work
 * such as the search debounce and list reloads runs by advancing the main looper's clock.
 */
package com.solriria.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.tabs.TabLayout;
import com.solriria.admin.activity.ContactAddActivity;
import com.solriria.admin.activity.ContactDetailActivity;
import com.solriria.admin.activity.CustomerActivity;
import com.solriria.admin.activity.CustomerAddActivity;
import com.solriria.admin.activity.CustomerDetailActivity;
import com.solriria.admin.activity.CustomerHighActivity;
import com.solriria.admin.factory.PopMenuHelper;
import com.solriria.admin.utils.Constants;
import com.solriria.admin.view.treeview.model.TreeNode;
import com.work.api.open.model.client.OpenContacts;
import com.work.base.adapter.StickyRecyclerAdapter;
import com.work.base.view.CommonBoxContainer;
import com.work.base.view.CommonInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The customer and contact jobs (J41-J45), each from where a user starts it, against the server stand-in.
 */
public class CustomerJobsTest extends ServerTestBase {

    @Test
    public void j41_addressBookListsSearchesAndDeletes() {
        loginAsAdmin();
        // Two top-level customers of types 1 and 2; both contacts belong to the first.
        ObjectNode acme = customer("Acme", 1, null);
        customer("Borealis", 2, null);
        contact("Li Lei", "13900000001", acme);
        contact("Han Mei", "13900000002", acme);

        CustomerActivity book = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        RecyclerView rows = book.getRecyclerView();
        // The book opens on the contact tab, so names() gives contact names here.
        waitFor(() -> names(rows).size() == 2);
        // row() forces a layout, so row 0 exists before its fields are read.
        assertEquals("Li Lei", text(row(rows, 0), R.id.contacts_name));
        assertEquals("Acme", text(row(rows, 0), R.id.customer_name));

        ((EditText) book.findViewById(R.id.search)).setText("Han");
        // Half a second of looper time lets the search debounce fire before the filtered list is
        // awaited.
        idle(500);
        waitFor(() -> names(rows).equals(List.of("Han Mei")));

        // Tab 1 lists customers; names() falls back to the customer name, as those items carry no
        // contact name.
        tabs(book).getTabAt(1).select();
        idle(100);
        waitFor(() -> names(rows).equals(List.of("Acme", "Borealis")));

        // A long click on the second row starts batch selection; the batch delete button then asks
        // for confirmation in the "batch_delete" dialog.
        row(rows, 1).performLongClick();
        book.findViewById(R.id.btn_batch_delete).performClick();
        dialog(book, "batch_delete").getView().findViewById(R.id.confirm).performClick();
        // waitOnClock advances the clock while waiting, because the list reloads only after a
        // delay.
        waitOnClock(() -> names(rows).equals(List.of("Acme")));
        assertEquals(1, server.store.table("customer").size());
        assertEquals("Acme", server.store.table("customer").get(0).path("customerName").asText());
    }

    @Test
    public void j41_contactsByCustomerGroupTree() {
        loginAsAdmin();
        ObjectNode acme = customer("Acme", 1, null);
        // The second customer is a child of the first through parentId, so the drawer tree shows
        // it as a group under it.
        ObjectNode east = customer("Acme East", 1, acme.path("id").asText());
        contact("Li Lei", "13900000001", acme);
        contact("Wang Wu", "13900000003", east);

        CustomerHighActivity high = Robolectric.buildActivity(CustomerHighActivity.class).setup().get();
        RecyclerView rows = high.getRecyclerView();
        TextView title = high.findViewById(R.id.title);
        waitFor(() -> names(rows).size() == 2);
        // With no group picked, the title shows the company name and the list holds both contacts.
        assertEquals("示例物流有限公司", title.getText().toString());

        View eastRow = treeRow(high, "Acme East");
        eastRow.performClick();
        // Picking a group shows only the contacts stored on that customer, and the title becomes
        // its name.
        waitFor(() -> names(rows).equals(List.of("Wang Wu")));
        assertEquals("Acme East", title.getText().toString());

        eastRow.findViewById(R.id.more).performClick();
        // The selected node and its row's menu are private fields, read by reflection so the
        // delete item can be picked by id.
        TreeNode selected = ReflectionHelpers.getField(high, "mSelectNode");
        PopMenuHelper groupMenu = ReflectionHelpers.getField(selected.getViewHolder(), "mMenu");
        groupMenu.getMenu().getMenu().performIdentifierAction(R.id.delete, 0);
        dialog(high, "delete").getView().findViewById(R.id.confirm).performClick();
        // After the delete, the title goes back to the company and the list back to two rows.
        waitFor(() -> "示例物流有限公司".equals(title.getText().toString()) && names(rows).size() == 2);
        assertNull(server.store.get("customer", east.path("id").asText()));
        // The deleted group is gone from both the store and the drawer tree.
        assertNull(treeRow(high, "Acme East"));
    }

    @Test
    public void j42_addAndEditCustomer() {
        loginAsAdmin();
        ObjectNode holding = customer("Holding", 1, null);
        CustomerActivity book = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        menu(book, R.id.new_customer);
        CustomerAddActivity add = startNext(book, CustomerAddActivity.class);

        add.findViewById(R.id.submit).performClick();
        // Submitting the empty form is refused: the name field takes focus, and only the one
        // seeded customer is stored.
        assertTrue(refused(add, R.id.customer_name_layout));
        assertEquals(1, server.store.table("customer").size());

        add.findViewById(R.id.parent_name_layout).performClick();
        Intent pick = nextStarted(add);
        // The picker is the customer list built from the intent the form started; it shows the one
        // stored customer.
        CustomerActivity picker = Robolectric.buildActivity(CustomerActivity.class, pick).setup().get();
        waitFor(() -> names(picker.getRecyclerView()).equals(List.of("Holding")));
        row(picker.getRecyclerView(), 0).performClick();
        // The picker's own result code and intent go back to the form, which then shows the picked
        // parent.
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Holding", value(add, R.id.parent_name_layout));

        type(add, R.id.customer_name_layout, "Acme");
        type(add, R.id.customer_address_layout, "1 Harbour Road");
        // Option index 1 of the type row is stored as customerType 2.
        choose(add, R.id.dep_type_row, 1);
        add.findViewById(R.id.submit).performClick();
        waitFor(() -> server.store.table("customer").size() == 2);
        ObjectNode saved = server.store.table("customer").get(1);
        assertEquals("Acme", saved.path("customerName").asText());
        assertEquals("1 Harbour Road", saved.path("address").asText());
        assertEquals(2, saved.path("customerType").asInt());
        assertEquals(holding.path("id").asText(), saved.path("parentId").asText());
        // Waits for the "save" dialog to appear before the result code is read.
        dialog(add, "save");
        assertEquals(Constants.ReloadCode, shadowOf(add).getResultCode());

        // edit, from the detail's menu; the update reaches the customer's contacts too
        ObjectNode liLei = contact("Li Lei", "13900000001", saved);
        CustomerDetailActivity detail = Robolectric.buildActivity(CustomerDetailActivity.class,
                new Intent().putExtra("CustomerDetailActivity", saved.path("id").asText())).setup().get();
        waitFor(() -> "Acme".equals(text(detail.getWindow().getDecorView(), R.id.customer_name)));
        menu(detail, R.id.editor);
        Intent editIntent = nextStarted(detail);
        CustomerAddActivity edit = Robolectric.buildActivity(CustomerAddActivity.class, editIntent).setup().get();
        // The edit form loads asynchronously; it is awaited before typing, so the load cannot
        // overwrite the new name.
        waitFor(() -> "Acme".equals(value(edit, R.id.customer_name_layout)));
        assertEquals("Holding", value(edit, R.id.parent_name_layout));
        type(edit, R.id.customer_name_layout, "Acme Group");
        edit.findViewById(R.id.submit).performClick();
        waitFor(edit::isFinishing);
        assertEquals("Acme Group", saved.path("customerName").asText());
        // Renaming updates the contact's customerName too, and adds no customer.
        assertEquals("Acme Group", liLei.path("customerName").asText());
        assertEquals(2, server.store.table("customer").size());

        // Handing the editor's result back makes the detail reload its record.
        shadowOf(detail).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        waitFor(() -> "Acme Group".equals(text(detail.getWindow().getDecorView(), R.id.customer_name)));
    }

    @Test
    public void j42_addCustomerUnderATreeGroup() {
        loginAsAdmin();
        ObjectNode acme = customer("Acme", 1, null);
        ObjectNode east = customer("Acme East", 1, acme.path("id").asText());

        CustomerHighActivity high = Robolectric.buildActivity(CustomerHighActivity.class).setup().get();
        // The tree fills asynchronously, so the row is awaited before it is clicked.
        waitFor(() -> treeRow(high, "Acme East") != null);
        View eastRow = treeRow(high, "Acme East");
        eastRow.performClick();
        eastRow.findViewById(R.id.more).performClick();
        TreeNode selected = ReflectionHelpers.getField(high, "mSelectNode");
        PopMenuHelper groupMenu = ReflectionHelpers.getField(selected.getViewHolder(), "mMenu");
        // The add_group item of the selected group's menu starts the add form with that group
        // filled in as parent.
        groupMenu.getMenu().getMenu().performIdentifierAction(R.id.add_group, 0);
        CustomerAddActivity add = startNext(high, CustomerAddActivity.class);
        assertEquals("Acme East", value(add, R.id.parent_name_layout));
        type(add, R.id.customer_name_layout, "Acme East Depot");
        add.findViewById(R.id.submit).performClick();
        waitFor(() -> server.store.table("customer").size() == 3);
        // The new record is the third stored, with the second group as parent.
        assertEquals(east.path("id").asText(), server.store.table("customer").get(2).path("parentId").asText());
    }

    @Test
    public void j43_customerDetailAndDelete() {
        loginAsAdmin();
        ObjectNode holding = customer("Holding", 1, null);
        ObjectNode acme = customer("Acme", 2, holding.path("id").asText());
        acme.put("address", "1 Harbour Road");
        CustomerActivity book = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        // the contact tab's first load ends before the user turns to the unit tab
        waitFor(() -> !(boolean) ReflectionHelpers.callInstanceMethod(book.getPullToRefreshBase(), "isPullRefreshing"));
        tabs(book).getTabAt(1).select();
        idle(100);
        RecyclerView rows = book.getRecyclerView();
        // Customers are listed in store order, parent first.
        waitFor(() -> names(rows).equals(List.of("Holding", "Acme")));
        row(rows, 1).performClick();
        CustomerDetailActivity detail = startNext(book, CustomerDetailActivity.class);

        View screen = detail.getWindow().getDecorView();
        waitFor(() -> "Acme".equals(text(screen, R.id.customer_name)));
        assertEquals("Holding", text(screen, R.id.parent_name));
        assertEquals("1 Harbour Road", text(screen, R.id.customer_address));
        // Customer type 2 is shown with the label_dep_type_2 text.
        assertEquals(detail.getString(R.string.label_dep_type_2), text(screen, R.id.dep_type));

        menu(detail, R.id.delete);
        dialog(detail, "delete").getView().findViewById(R.id.confirm).performClick();
        waitFor(detail::isFinishing);
        // Deleting finishes the detail with Constants.ReloadCode as its result.
        assertEquals(Constants.ReloadCode, shadowOf(detail).getResultCode());
        assertNull(server.store.get("customer", acme.path("id").asText()));
    }

    @Test
    public void j44_addAndEditContact() {
        loginAsAdmin();
        ObjectNode acme = customer("Acme", 1, null);
        ObjectNode sales = customer("Sales", 1, null);
        CustomerActivity book = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        menu(book, R.id.new_contact);
        ContactAddActivity add = startNext(book, ContactAddActivity.class);

        add.findViewById(R.id.submit).performClick();
        // Required fields are checked in order: username first, and phone only once username is
        // filled.
        assertTrue(refused(add, R.id.username_layout));
        type(add, R.id.username_layout, "Li Lei");
        add.findViewById(R.id.submit).performClick();
        assertTrue(refused(add, R.id.phone_layout));
        assertTrue(server.store.table("contacts").isEmpty());
        type(add, R.id.phone_layout, "13900000001");

        // the customer, picked in the customer list
        add.findViewById(R.id.customer_name_layout).performClick();
        Intent pick = nextStarted(add);
        CustomerActivity picker = Robolectric.buildActivity(CustomerActivity.class, pick).setup().get();
        // The customer picker lists both stored customers; row 0 is the first stored.
        waitFor(() -> names(picker.getRecyclerView()).size() == 2);
        row(picker.getRecyclerView(), 0).performClick();
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Acme", value(add, R.id.customer_name_layout));

        // the time zone, from the server's list
        add.findViewById(R.id.timezone_layout).performClick();
        // The time zone list comes from the server, so its dialog is awaited.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog zones = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter items = zones.getListView().getAdapter();
        int shanghai = 0;
        // Precondition: one entry ends with "-Asia/Shanghai", since the loop has no other bound;
        // the field then shows only the part after that dash.
        while (!items.getItem(shanghai).toString().endsWith("-Asia/Shanghai")) {
            shanghai++;
        }
        zones.getListView().performItemClick(null, shanghai, shanghai);
        assertEquals("Asia/Shanghai", value(add, R.id.timezone_layout));

        // a leader, with the departments picked in the customer list
        choose(add, R.id.leader_row, 1);
        CommonBoxContainer depBox = add.findViewById(R.id.dep_box);
        assertEquals(View.VISIBLE, depBox.getVisibility());
        depBox.performClick();
        Intent deps = nextStarted(add);
        CustomerActivity depPicker = Robolectric.buildActivity(CustomerActivity.class, deps).setup().get();
        waitFor(() -> names(depPicker.getRecyclerView()).size() == 2);
        // Row 1 is the second stored customer; the title bar's right view confirms the selection
        // and sets the picker's result.
        row(depPicker.getRecyclerView(), 1).performClick();
        titleRight(depPicker).performClick();
        shadowOf(add).receiveResult(deps, shadowOf(depPicker).getResultCode(), shadowOf(depPicker).getResultIntent());
        // dep_view lists the one picked department.
        assertEquals(1, ((RecyclerView) add.findViewById(R.id.dep_view)).getAdapter().getItemCount());

        add.findViewById(R.id.submit).performClick();
        waitFor(() -> server.store.table("contacts").size() == 1);
        ObjectNode saved = server.store.table("contacts").get(0);
        assertEquals("Li Lei", saved.path("userName").asText());
        assertEquals("13900000001", saved.path("phone").asText());
        // countryCode CHN is stored although the test never sets it on the form.
        assertEquals("CHN", saved.path("countryCode").asText());
        assertEquals(acme.path("id").asText(), saved.path("customerId").asText());
        assertEquals("Asia/Shanghai", saved.path("timezone").asText());
        assertEquals(1, saved.path("isLeader").asInt());
        // department holds the picked customer's id.
        assertEquals(sales.path("id").asText(), saved.path("department").asText());
        dialog(add, "save");

        // edit, from the contact's detail
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class,
                new Intent().putExtra("ContactDetailActivity", saved.path("id").asText())).setup().get();
        waitFor(() -> "Li Lei".equals(text(detail.getWindow().getDecorView(), R.id.username)));
        menu(detail, R.id.editor);
        ContactAddActivity edit = startNext(detail, ContactAddActivity.class);
        RecyclerView editDeps = edit.findViewById(R.id.dep_view);
        // The name and the one department are both awaited before typing, so the form is fully
        // loaded; the checks after saving expect department and customer unchanged.
        waitFor(() -> "Li Lei".equals(value(edit, R.id.username_layout)) && editDeps.getAdapter().getItemCount() == 1);
        type(edit, R.id.nickname_layout, "Lei");
        edit.findViewById(R.id.submit).performClick();
        waitFor(edit::isFinishing);
        assertEquals("Lei", saved.path("nickname").asText());
        assertEquals(sales.path("id").asText(), saved.path("department").asText());
        assertEquals(acme.path("id").asText(), saved.path("customerId").asText());
    }

    @Test
    public void j45_contactDetailPasswordAndDelete() {
        loginAsAdmin();
        ObjectNode acme = customer("Acme", 1, null);
        ObjectNode sales = customer("Sales", 1, null);
        ObjectNode liLei = contact("Li Lei", "13900000001", acme);
        // Leader flag and department are set on the stored contact before the book opens, so the
        // detail shows them.
        liLei.put("isLeader", 1);
        liLei.put("department", sales.path("id").asText());
        CustomerActivity book = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        RecyclerView rows = book.getRecyclerView();
        waitFor(() -> names(rows).size() == 1);
        row(rows, 0).performClick();
        ContactDetailActivity detail = startNext(book, ContactDetailActivity.class);

        View screen = detail.getWindow().getDecorView();
        RecyclerView deps = detail.findViewById(R.id.dep_view);
        waitFor(() -> "Li Lei".equals(text(screen, R.id.username)) && deps.getAdapter() != null);
        assertEquals("Acme", text(screen, R.id.customer_name));
        // A leader is shown with the label_contacts_leader_1 text.
        assertEquals(detail.getString(R.string.label_contacts_leader_1), text(screen, R.id.leader_group));
        assertEquals(1, deps.getAdapter().getItemCount());

        menu(detail, R.id.password);
        DialogFragment password = dialog(detail, "password");
        // "abc" is refused with the format toast; the dialog stays open, so the same fields are
        // retyped.
        type(password.getView(), R.id.password_layout, "abc");
        type(password.getView(), R.id.password_confirm_layout, "abc");
        password.getView().findViewById(R.id.confirm).performClick();
        assertEquals(detail.getString(R.string.toast_password_format_error), ShadowToast.getTextOfLatestToast());
        type(password.getView(), R.id.password_layout, "Abcd1234");
        type(password.getView(), R.id.password_confirm_layout, "Abcd1234");
        password.getView().findViewById(R.id.confirm).performClick();
        // The accepted password is stored as typed on the contact record.
        waitFor(() -> "Abcd1234".equals(liLei.path("password").asText()));
        waitFor(() -> detail.getString(R.string.toast_handle_success).equals(ShadowToast.getTextOfLatestToast()));

        menu(detail, R.id.delete);
        dialog(detail, "delete").getView().findViewById(R.id.confirm).performClick();
        waitFor(detail::isFinishing);
        assertEquals(Constants.ReloadCode, shadowOf(detail).getResultCode());
        // The contacts table is empty after the delete.
        assertTrue(server.store.table("contacts").isEmpty());
    }

    /**
     * Stores a customer of company 1; parentId is set only when given, so top-level customers have
     * no such field.
     */
    private static ObjectNode customer(String name, int type, String parentId) {
        ObjectNode c = StandInServer.JSON.createObjectNode();
        c.put("companyId", "1");
        c.put("customerName", name);
        c.put("customerType", type);
        if (parentId != null) {
            c.put("parentId", parentId);
        }
        return server.store.add("customer", c);
    }

    /**
     * Stores a contact tied to the customer by its id and carrying its name, with country code
     * CHN.
     */
    private static ObjectNode contact(String name, String phone, ObjectNode customer) {
        ObjectNode c = StandInServer.JSON.createObjectNode();
        c.put("companyId", "1");
        c.put("userName", name);
        c.put("contactsName", name);
        c.put("phone", phone);
        c.put("countryCode", "CHN");
        c.put("customerId", customer.path("id").asText());
        c.put("customerName", customer.path("customerName").asText());
        return server.store.add("contacts", c);
    }

    /** Lets the main looper's clock run on (the list's delayed refresh, the search's debounce). */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** As waitFor, with the looper's clock running on: the list reloads after a delay. */
    private static void waitOnClock(BooleanSupplier condition) {
        waitFor(() -> {
            // Each check first advances 20 ms, so the delayed reload can run between checks.
            idle(20);
            return condition.getAsBoolean();
        });
    }

    /** The names the rows show: a contact's name, or a customer's. */
    private static List<String> names(RecyclerView rows) {
        // Empty while the adapter is null; both tabs hold OpenContacts items, so a customer row
        // with an empty contactsName gives its customerName.
        List<String> out = new ArrayList<>();
        if (rows.getAdapter() != null) {
            for (Object item : ((StickyRecyclerAdapter<?>) rows.getAdapter()).getData()) {
                OpenContacts c = (OpenContacts) item;
                out.add(TextUtils.isEmpty(c.getContactsName()) ? c.getCustomerName() : c.getContactsName());
            }
        }
        return out;
    }

    private static TabLayout tabs(CustomerActivity book) {
        // The TabLayout is looked for among the direct children of search_layout only; an
        // AssertionError is thrown when none is there.
        ViewGroup header = book.findViewById(R.id.search_layout);
        for (int i = 0; i < header.getChildCount(); i++) {
            if (header.getChildAt(i) instanceof TabLayout) {
                return (TabLayout) header.getChildAt(i);
            }
        }
        throw new AssertionError("no tabs");
    }

    /** The row of the drawer's customer tree that shows this name, or null. */
    private static View treeRow(CustomerHighActivity high, String name) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any text containing the name, ignoring case, so "Acme" also
        // finds "Acme East"; the loop keeps only a name view whose text is exactly equal.
        high.findViewById(R.id.drawer_menu_layout).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.getId() == R.id.name && name.equals(((TextView) v).getText().toString())) {
                // The name view's parent is the tree row itself.
                return (View) v.getParent();
            }
        }
        return null;
    }

    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        // Checks the started screen's class before building it from the intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The title bar's right view (the title bar is the first child of the content root). */
    private static View titleRight(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The bar is the first child of the content root's first child, and its last child is the
        // right view.
        ViewGroup bar = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        return bar.getChildAt(bar.getChildCount() - 1);
    }

    /** Opens the title bar's menu and picks an item. */
    private static void menu(Activity activity, int itemId) {
        // Tapping the right view creates the helper's popup; the helper read from mMenu then runs
        // the item's action by id.
        titleRight(activity).performClick();
        PopMenuHelper helper = ReflectionHelpers.getField(activity, "mMenu");
        helper.getMenu().getMenu().performIdentifierAction(itemId, 0);
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        DialogFragment[] found = new DialogFragment[1];
        // The one-element array lets the lambda keep the fragment it found; the wait ends only
        // once the fragment is added and has a view.
        waitFor(() -> (found[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && found[0].getView() != null);
        return found[0];
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1080 by 4000 pixels makes the layout manager bind the rows
        // that fit, so findViewByPosition returns them; a row beyond that height gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String value(Activity activity, int id) {
        // The current value of the CommonInputLayout with this id.
        return ((CommonInputLayout) activity.findViewById(id)).getValue();
    }

    /** A submit refused for this empty required field puts the cursor in it. */
    private static boolean refused(Activity activity, int id) {
        // 100 ms of looper time lets the refusal's focus change land before focus is read.
        idle(100);
        return ((CommonInputLayout) activity.findViewById(id)).getInputEditText().hasFocus();
    }

    private static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    private static void type(View screen, int id, String text) {
        ((CommonInputLayout) screen.findViewById(id)).getInputEditText().setText(text);
    }

    /** Taps an option of a selection row. */
    private static void choose(Activity activity, int rowId, int index) {
        // Taps the child at this index of the first RadioGroup under the row; index 1 is the
        // second option.
        ViewGroup row = activity.findViewById(rowId);
        RadioGroup group = findGroup(row);
        group.getChildAt(index).performClick();
    }

    /**
     * Depth-first search for the first RadioGroup below the parent; null when there is none.
     */
    private static RadioGroup findGroup(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RadioGroup) {
                return (RadioGroup) child;
            }
            if (child instanceof ViewGroup) {
                RadioGroup found = findGroup((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
