/*
 * Drives the admin app's vehicle, vehicle-model and driver screens under Robolectric against a
 * test server whose store the tests fill beforehand and read back afterwards. Each test logs in as
 * admin and seeds rows with the private builders. It then builds the first screen and follows the
 * user's taps. When a screen starts another, startNext checks the started intent and builds the
 * next screen, and receiveResult hands that screen's result back to the one that opened it. Loads
 * that finish later are polled with waitFor or await, and the assertions check both the views and
 * server.store.
 */
package com.solriria.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.http.network.model.client.OpenGroup;
import com.solriria.admin.activity.DriverActivity;
import com.solriria.admin.activity.DriverAddActivity;
import com.solriria.admin.activity.DriverDetailActivity;
import com.solriria.admin.activity.GroupActivity;
import com.solriria.admin.activity.VehicleActivity;
import com.solriria.admin.activity.VehicleAddActivity;
import com.solriria.admin.activity.VehicleDetailActivity;
import com.solriria.admin.activity.VehicleModelActivity;
import com.solriria.admin.activity.VehicleModelAddActivity;
import com.solriria.admin.activity.VehicleModelDetailActivity;
import com.solriria.admin.factory.PopMenuHelper;
import com.solriria.admin.utils.Constants;
import com.work.api.open.model.client.OpenDriver;
import com.work.api.open.model.client.OpenVehicle;
import com.work.base.activity.ScanQRCodeActivity;
import com.work.base.view.CommonInputLayout;
import com.work.base.view.CommonSelectionLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The vehicle, vehicle model and driver jobs (J34-J40), each from where a user starts it, against the server
 * stand-in; then the rules the forms and the detail screen keep.
 */
public class VehicleJobsTest extends ServerTestBase {

    @Test
    public void j34_listSearchAndFilterVehicles() {
        loginAsAdmin();
        // North's code 2 equals the groupCode given to A10001, so choosing North in the filter
        // should leave only that vehicle.
        ObjectNode north = group("North", 2);
        group("South", 4);
        vehicle("A10001", "Truck one", 2);
        vehicle("B20002", "Van two", 4);

        VehicleActivity list = Robolectric.buildActivity(VehicleActivity.class).setup().get();
        RecyclerView rows = list.getRecyclerView();
        await(() -> rows.getAdapter().getItemCount() == 2);
        // A row shows the plate followed by the vehicle name in brackets, as in A10001(Truck one).
        assertEquals("A10001(Truck one)", text(row(rows, 0), R.id.plate_no));

        // The test expects the search to ignore case, so the lower-case "van" still finds "Van
        // two" and hides the other row.
        search(list, "van");
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("B20002(Van two)", text(row(rows, 0), R.id.plate_no));
        // An empty keyword brings back the full, unfiltered list.
        search(list, "");
        await(() -> rows.getAdapter().getItemCount() == 2);

        list.findViewById(R.id.query).performClick();
        DialogFragment filter = dialog(list, "filter_data");
        RecyclerView sections = filter.getView().findViewById(R.id.recycler_view);
        // All six filter sections must be built before the group section can be found by its
        // title.
        waitFor(() -> sections.getAdapter().getItemCount() == 6);
        View groups = section(sections, list.getString(R.string.activity_group));
        RecyclerView options = groups.findViewById(R.id.content_view);
        // The option is found by the group's name rather than by position, so the order of the
        // groups does not matter.
        row(options, optionIndex(options, north.path("groupName").asText())).findViewById(R.id.name).performClick();
        filter.getView().findViewById(R.id.ok).performClick();

        // After OK only vehicles with groupCode 2 remain, which here is the single row A10001.
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("A10001(Truck one)", text(row(rows, 0), R.id.plate_no));
    }

    @Test
    public void j34_batchDeleteVehicles() {
        loginAsAdmin();
        // Group code 0 puts these vehicles in no seeded group; only the plates matter for this
        // test.
        vehicle("A10001", "Truck one", 0);
        vehicle("B20002", "Van two", 0);
        vehicle("C30003", "Car three", 0);
        VehicleActivity list = Robolectric.buildActivity(VehicleActivity.class).setup().get();
        RecyclerView rows = list.getRecyclerView();
        await(() -> rows.getAdapter().getItemCount() == 3);

        // A long press starts selection with the first row, and the plain click then adds the
        // second row. The assertions below show that these are A10001 and B20002.
        row(rows, 0).performLongClick();
        row(rows, 1).performClick();
        list.findViewById(R.id.btn_batch_delete).performClick();
        // Nothing is deleted until the confirm button in the dialog tagged batch_delete is
        // pressed.
        dialog(list, "batch_delete").getView().findViewById(R.id.confirm).performClick();

        await(() -> rows.getAdapter().getItemCount() == 1);
        // The server table is checked as well as the list, so the delete must really reach the
        // server.
        assertEquals(1, server.store.table("vehicle").size());
        assertEquals("C30003", server.store.table("vehicle").get(0).path("plateNo").asText());
    }

    @Test
    public void j34_pickVehicleForDriver() {
        loginAsAdmin();
        vehicle("A10001", "Truck one", 0);
        DriverAddActivity form = Robolectric.buildActivity(DriverAddActivity.class).setup().get();

        // Tapping the plate field of the driver form opens VehicleActivity as a picker.
        jump(form, R.id.plate_no_layout);
        VehicleActivity pick = startNext(form, VehicleActivity.class);
        RecyclerView rows = pick.getRecyclerView();
        await(() -> rows.getAdapter().getItemCount() == 1);
        // Opened as a picker, the list handles a row tap by finishing with the chosen vehicle,
        // instead of opening its detail.
        row(rows, 0).performClick();

        assertTrue(pick.isFinishing());
        Intent picked = shadowOf(pick).getResultIntent();
        // The chosen vehicle is sent back as an OpenVehicle under the extra key
        // StickyRecyclerActivity.
        assertEquals("A10001", ((OpenVehicle) picked.getSerializableExtra("StickyRecyclerActivity")).getPlateNo());
        // Each activity here is built on its own, so the picker's result code and intent are
        // passed to the form by hand.
        shadowOf(form).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), picked);
        assertEquals("A10001", value(form, R.id.plate_no_layout));
    }

    @Test
    public void j35_addVehicle() {
        loginAsAdmin();
        group("North", 2);
        // A custom column named Fleet number is seeded, so the add form should draw one extra
        // input in custom_layout.
        column(1, "Fleet number");
        VehicleActivity list = Robolectric.buildActivity(VehicleActivity.class).setup().get();
        // On the list, the right-hand view of the title bar opens the add form.
        titleRight(list).performClick();
        VehicleAddActivity add = startNext(list, VehicleAddActivity.class);

        // The plate is typed in lower case, yet the saved row must hold A10001, so the form is
        // expected to upper-case it.
        type(add, R.id.plate_no, "a10001");
        type(add, R.id.vehicle_name, "Truck one");
        ((CommonSelectionLayout) add.findViewById(R.id.type_selection)).setCheckedIndex(1);
        // The camera permission is granted first so that the scan icon can go on to start the
        // scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        add.findViewById(R.id.imei).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        Intent scan = nextStarted(add);
        assertEquals(ScanQRCodeActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner returns its text under the extra key ScanQRCodeActivity, and the test
        // expects it to fill the IMEI.
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("ScanQRCodeActivity", "861234567890123"));
        ViewGroup custom = add.findViewById(R.id.custom_layout);
        // The custom input appears only after the column list has loaded from the server, so the
        // test waits for it before typing.
        waitFor(() -> custom.getChildCount() == 1);
        ((CommonInputLayout) custom.getChildAt(0)).getInputEditText().setText("F-7");

        // The group box opens GroupActivity, which reports its choice back as a result.
        add.findViewById(R.id.group_box).performClick();
        GroupActivity groups = startNext(add, GroupActivity.class);
        RecyclerView groupRows = groups.getRecyclerView();
        await(() -> groupRows.getAdapter().getItemCount() == 1);
        // Tapping a group row only marks it. The title bar's right view then confirms the choice
        // and sets the result that is passed back to the form.
        row(groupRows, 0).performClick();
        titleRight(groups).performClick();
        shadowOf(add).receiveResult(groups.getIntent(), shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());

        // After submit the test waits for the dialog tagged save, and only then reads the store.
        add.findViewById(R.id.submit).performClick();
        dialog(add, "save");
        List<ObjectNode> vehicles = server.store.table("vehicle");
        assertEquals(1, vehicles.size());
        ObjectNode saved = vehicles.get(0);
        assertEquals("A10001", saved.path("plateNo").asText());
        assertEquals("Truck one", saved.path("vehicleName").asText());
        // Checked index 1 in the type selection is expected to be saved as vehicleType 2. Status 1
        // and icon "1" come from the form's defaults.
        assertEquals(2, saved.path("vehicleType").asInt());
        assertEquals(1, saved.path("vehicleStatus").asInt());
        assertEquals("1", saved.path("vehicleIcon").asText());
        assertEquals(2, saved.path("groupCode").asLong());
        assertEquals("F-7", saved.path("archivesMap").path("Fleet number").asText());
        assertEquals("861234567890123", saved.path("imei").asText());
        // The default validity is one year from today. Today is taken in StandInServer.ZONE so
        // that it is the same date the server uses.
        assertEquals(LocalDate.now(StandInServer.ZONE).plusYears(1).toString(), saved.path("validity").asText());
        // The form finishes with Constants.ReloadCode as its result code.
        assertEquals(Constants.ReloadCode, shadowOf(add).getResultCode());
    }

    @Test
    public void j35_editVehicleFromItsDetail() {
        loginAsAdmin();
        ObjectNode vehicle = vehicle("A10001", "Truck one", 0);
        VehicleDetailActivity detail = detail(vehicle);

        // Editing is reached through the detail screen's title-bar menu.
        menu(detail, R.id.editor);
        VehicleAddActivity edit = startNext(detail, VehicleAddActivity.class);
        // The edit form fills its fields from a load that finishes later, so the test waits for
        // the plate before it types the new name.
        waitFor(() -> "A10001".equals(value(edit, R.id.plate_no)));
        assertEquals("Truck one", value(edit, R.id.vehicle_name));
        type(edit, R.id.vehicle_name, "Truck renamed");
        edit.findViewById(R.id.submit).performClick();

        waitFor(edit::isFinishing);
        assertEquals("Truck renamed", server.store.get("vehicle", vehicle.path("id").asText()).path("vehicleName").asText());
        // The table still holds one row, so the save changed the existing vehicle rather than
        // adding a copy.
        assertEquals(1, server.store.table("vehicle").size());
    }

    @Test
    public void j36_vehicleDetailRenewAndDelete() {
        loginAsAdmin();
        ObjectNode vehicle = vehicle("A10001", "Truck one", 0);
        // With an IMEI and a validity 30 days away, the shop button is expected to read Renew and
        // the validity date to be shown.
        vehicle.put("imei", "861234567890123");
        vehicle.put("validity", LocalDate.now().plusDays(30).toString());
        // An attached file row is linked to this vehicle through its id.
        file(vehicle, "licence.pdf");
        VehicleDetailActivity detail = detail(vehicle);

        assertEquals("Truck one", text(detail.getWindow().getDecorView(), R.id.vehicle_name));
        TextView shop = detail.findViewById(R.id.shopping);
        assertTrue(shop.isShown());
        assertEquals(detail.getString(R.string.label_renew), shop.getText().toString());
        assertTrue(detail.findViewById(R.id.validity_date).isShown());
        // The attachment list loads apart from the vehicle itself, so it is waited for.
        waitFor(() -> detail.findViewById(R.id.file_view_layout).isShown());

        menu(detail, R.id.delete);
        dialog(detail, "delete").getView().findViewById(R.id.confirm).performClick();
        waitFor(detail::isFinishing);
        assertTrue(server.store.table("vehicle").isEmpty());
        // Deleting the vehicle must also remove its attached file row.
        assertTrue(server.store.table("file").isEmpty());
        assertEquals(Constants.ReloadCode, shadowOf(detail).getResultCode());
    }

    @Test
    public void j37_addAndPickVehicleModel() {
        loginAsAdmin();
        VehicleAddActivity form = Robolectric.buildActivity(VehicleAddActivity.class).setup().get();
        // Tapping the model field of the vehicle form opens VehicleModelActivity as a picker.
        jump(form, R.id.vehicle_model);
        VehicleModelActivity models = startNext(form, VehicleModelActivity.class);

        titleRight(models).performClick();
        VehicleModelAddActivity add = startNext(models, VehicleModelAddActivity.class);
        type(add, R.id.name, "Box truck 4.2m");
        type(add, R.id.weight, "1");
        add.findViewById(R.id.submit).performClick();
        waitFor(add::isFinishing);
        // The add form finishes with no data. Passing its result code back is what makes the model
        // list load the new model.
        shadowOf(models).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);

        RecyclerView rows = models.getRecyclerView();
        await(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        assertTrue(models.isFinishing());
        // A model comes back as an OpenGroup under the extra key VehicleModelActivity, and its
        // name fills the vehicle form's field.
        OpenGroup picked = (OpenGroup) shadowOf(models).getResultIntent().getSerializableExtra("VehicleModelActivity");
        assertEquals("Box truck 4.2m", picked.getName());
        shadowOf(form).receiveResult(models.getIntent(), shadowOf(models).getResultCode(), shadowOf(models).getResultIntent());
        assertEquals("Box truck 4.2m", value(form, R.id.vehicle_model));
    }

    @Test
    public void j37_editAndRemoveVehicleModel() {
        loginAsAdmin();
        model("Box truck");
        VehicleModelActivity models = Robolectric.buildActivity(VehicleModelActivity.class).setup().get();
        RecyclerView rows = models.getRecyclerView();
        await(() -> rows.getAdapter().getItemCount() == 1);
        // The row's own detail view opens the model's detail screen.
        row(rows, 0).findViewById(R.id.detail).performClick();
        VehicleModelDetailActivity detail = startNext(models, VehicleModelDetailActivity.class);
        waitFor(() -> "Box truck".equals(text(detail.getWindow().getDecorView(), R.id.name)));

        menu(detail, R.id.editor);
        VehicleModelAddActivity edit = startNext(detail, VehicleModelAddActivity.class);
        waitFor(() -> "Box truck".equals(value(edit, R.id.name)));
        type(edit, R.id.name, "Box truck 6.8m");
        edit.findViewById(R.id.submit).performClick();
        waitFor(edit::isFinishing);
        // Passing the edit form's result back to the detail screen makes it reload and show the
        // new name.
        shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        waitFor(() -> "Box truck 6.8m".equals(text(detail.getWindow().getDecorView(), R.id.name)));

        menu(detail, R.id.delete);
        dialog(detail, "delete").getView().findViewById(R.id.confirm).performClick();
        waitFor(detail::isFinishing);
        // Models are stored in genericTypes with columnName model, so no matching row means the
        // delete reached the server.
        assertTrue(server.store.where("genericTypes", r -> "model".equals(r.path("columnName").asText())).isEmpty());
    }

    @Test
    public void j38_listSearchDeleteDrivers() {
        loginAsAdmin();
        driver("Zhang San", "13900000001");
        driver("Li Si", "13900000002");
        DriverActivity list = Robolectric.buildActivity(DriverActivity.class).setup().get();
        RecyclerView rows = list.getRecyclerView();
        await(() -> rows.getAdapter().getItemCount() == 2);

        // The test expects "li" to match only "Li Si", with case ignored.
        search(list, "li");
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Li Si", text(row(rows, 0), R.id.username));

        // The long press selects the only row still shown, so only that driver is deleted.
        row(rows, 0).performLongClick();
        list.findViewById(R.id.btn_batch_delete).performClick();
        dialog(list, "batch_delete").getView().findViewById(R.id.confirm).performClick();
        // The store is polled directly, because the number of rows in the server table is what
        // matters here.
        waitFor(() -> server.store.table("driver").size() == 1);
        assertEquals("Zhang San", server.store.table("driver").get(0).path("userName").asText());
    }

    @Test
    public void j38_pickDriverForVehicle() {
        loginAsAdmin();
        driver("Zhang San", "13900000001");
        VehicleAddActivity form = Robolectric.buildActivity(VehicleAddActivity.class).setup().get();
        // Tapping the driver field of the vehicle form opens DriverActivity as a picker.
        jump(form, R.id.driver_name);
        DriverActivity pick = startNext(form, DriverActivity.class);
        RecyclerView rows = pick.getRecyclerView();
        await(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();

        assertTrue(pick.isFinishing());
        Intent picked = shadowOf(pick).getResultIntent();
        // The chosen driver comes back as an OpenDriver under the same StickyRecyclerActivity key
        // that the vehicle picker uses.
        assertEquals("Zhang San", ((OpenDriver) picked.getSerializableExtra("StickyRecyclerActivity")).getUserName());
        shadowOf(form).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), picked);
        assertEquals("Zhang San", value(form, R.id.driver_name));
        // Picking a driver also fills the form's phone field from that driver.
        assertEquals("13900000001", value(form, R.id.phone));
    }

    @Test
    public void j39_addDriver() {
        loginAsAdmin();
        DriverActivity list = Robolectric.buildActivity(DriverActivity.class).setup().get();
        titleRight(list).performClick();
        DriverAddActivity add = startNext(list, DriverAddActivity.class);

        type(add, R.id.username_layout, "Wang Wu");
        type(add, R.id.phone_layout, "13900000003");
        // This password is accepted here, while "weakpass" is refused in the reset test below.
        type(add, R.id.password_input_layout, "Abcdefg1");
        type(add, R.id.password_confirm_layout, "Abcdefg1");
        ((CommonSelectionLayout) add.findViewById(R.id.driver_status_row)).setCheckedIndex(2);
        jump(add, R.id.timezone_layout);
        // The time-zone field opens an AlertDialog list, and the test picks its first item.
        AlertDialog zones = latestAlert(1);
        zones.getListView().performItemClick(null, 0, 0);
        add.findViewById(R.id.submit).performClick();

        dialog(add, "save");
        ObjectNode saved = server.store.table("driver").get(0);
        assertEquals("Wang Wu", saved.path("userName").asText());
        assertEquals("13900000003", saved.path("phone").asText());
        // No country was chosen, so 86 comes from the form's default.
        assertEquals("86", saved.path("countryNumber").asText());
        assertEquals("Abcdefg1", saved.path("password").asText());
        assertEquals(2, saved.path("userType").asInt());
        assertEquals(4, saved.path("userStatus").asInt());
        assertFalse(saved.path("timezone").asText().isEmpty());
    }

    @Test
    public void j39_addDriverWhosePhoneHasAnAccount() {
        loginAsAdmin();
        DriverAddActivity add = Robolectric.buildActivity(DriverAddActivity.class).setup().get();
        type(add, R.id.username_layout, "Admin driving");
        // The admin's own phone already belongs to an account, so the save has to go through the
        // SMS check.
        type(add, R.id.phone_layout, ADMIN_PHONE);
        add.findViewById(R.id.submit).performClick();

        // The refused save opens the add_phone dialog instead of writing a driver.
        DialogFragment sms = dialog(add, "add_phone");
        // the refused save takes its loading indicator down
        assertFalse(((android.app.Dialog) ReflectionHelpers.getField(add, "mProgress")).isShowing());
        ((CommonInputLayout) sms.getView().findViewById(R.id.sms_code_layout)).getSuffixTextView().performClick();
        // Tapping the suffix shows a choice with at least two items. The first is picked, and the
        // code the server writes to smsCode is then read back.
        latestAlert(2).getListView().performItemClick(null, 0, 0);
        waitFor(() -> !server.store.table("smsCode").isEmpty());
        String code = server.store.table("smsCode").get(0).path("code").asText();
        ((TextView) sms.getView().findViewById(R.id.sms_code)).setText(code);
        // Confirming with the right code retries the save, which this time writes the driver.
        sms.getView().findViewById(R.id.confirm).performClick();

        dialog(add, "save");
        assertEquals(ADMIN_PHONE, server.store.table("driver").get(0).path("phone").asText());
        // The SMS code row is removed once the save has used it.
        assertTrue(server.store.table("smsCode").isEmpty());
    }

    @Test
    public void j39_editDriverFromItsDetail() {
        loginAsAdmin();
        ObjectNode driver = driver("Zhang San", "13900000001");
        DriverDetailActivity detail = driverDetail(driver);

        menu(detail, R.id.editor);
        DriverAddActivity edit = startNext(detail, DriverAddActivity.class);
        waitFor(() -> "Zhang San".equals(value(edit, R.id.username_layout)));
        // In edit mode the password fields are hidden, so editing a driver cannot change the
        // password.
        assertFalse(edit.findViewById(R.id.password_layout).isShown());
        type(edit, R.id.nickname_layout, "Old Zhang");
        edit.findViewById(R.id.submit).performClick();

        waitFor(edit::isFinishing);
        assertEquals("Old Zhang", server.store.get("driver", driver.path("id").asText()).path("nickname").asText());
    }

    @Test
    public void j40_driverDetailResetPasswordAndDelete() {
        loginAsAdmin();
        ObjectNode driver = driver("Zhang San", "13900000001");
        DriverDetailActivity detail = driverDetail(driver);
        assertTrue(text(detail.getWindow().getDecorView(), R.id.phone).contains("13900000001"));
        // The seeded userType 2 is shown with the text of label_driver_type_2.
        assertEquals(detail.getString(R.string.label_driver_type_2), text(detail.getWindow().getDecorView(), R.id.driver_type));

        menu(detail, R.id.password);
        View pwd = dialog(detail, "password").getView();
        ((TextView) pwd.findViewById(R.id.password)).setText("Newpass123");
        ((TextView) pwd.findViewById(R.id.password_confirm)).setText("Newpass123");
        pwd.findViewById(R.id.confirm).performClick();
        // The reset is confirmed by reading the new password back from the driver's row on the
        // server.
        waitFor(() -> "Newpass123".equals(server.store.get("driver", driver.path("id").asText()).path("password").asText()));

        menu(detail, R.id.delete);
        dialog(detail, "delete").getView().findViewById(R.id.confirm).performClick();
        waitFor(detail::isFinishing);
        assertTrue(server.store.table("driver").isEmpty());
    }

    // ---- the rules the jobs rest on

    @Test
    public void requiredFieldsLeftEmptyAreRefused() {
        loginAsAdmin();
        VehicleAddActivity vehicleForm = Robolectric.buildActivity(VehicleAddActivity.class).setup().get();
        vehicleForm.findViewById(R.id.submit).performClick();
        // An empty plate gets an error on its field and nothing is sent.
        assertNotNull(((CommonInputLayout) vehicleForm.findViewById(R.id.plate_no)).getError());

        DriverAddActivity driverForm = Robolectric.buildActivity(DriverAddActivity.class).setup().get();
        // Only the phone is filled, so the empty user name is the field that gets flagged.
        type(driverForm, R.id.phone_layout, "13900000004");
        driverForm.findViewById(R.id.submit).performClick();
        assertNotNull(((CommonInputLayout) driverForm.findViewById(R.id.username_layout)).getError());
        type(driverForm, R.id.username_layout, "Zhao Liu");
        type(driverForm, R.id.password_input_layout, "Abcdefg1");
        // The two passwords differ, so the form refuses the save with a toast instead of a field
        // error.
        type(driverForm, R.id.password_confirm_layout, "Abcdefg2");
        driverForm.findViewById(R.id.submit).performClick();
        assertEquals(driverForm.getString(R.string.toast_password_not_match), ShadowToast.getTextOfLatestToast());

        VehicleModelAddActivity modelForm = Robolectric.buildActivity(VehicleModelAddActivity.class).setup().get();
        // An empty model name is flagged on its field.
        modelForm.findViewById(R.id.submit).performClick();
        assertNotNull(((CommonInputLayout) modelForm.findViewById(R.id.name)).getError());

        waitFor(() -> true);
        // None of the refused submits may have written a row, and none of the forms may have
        // closed.
        assertTrue(server.store.table("vehicle").isEmpty());
        assertTrue(server.store.table("driver").isEmpty());
        assertFalse(vehicleForm.isFinishing() || driverForm.isFinishing() || modelForm.isFinishing());
    }

    /** An attachment gone before its upload is not sent, and the form is free again for another try. */
    @Test
    public void attachmentGoneBeforeItsUploadLeavesTheFormFree() throws Exception {
        loginAsAdmin();
        VehicleAddActivity form = Robolectric.buildActivity(VehicleAddActivity.class).setup().get();
        type(form, R.id.plate_no, "A10002");
        // The media read permissions are granted so that the add-file button goes straight on to
        // start a picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        form.findViewById(R.id.add_file).performClick();
        Intent pick = nextStarted(form);
        File gone = new File(form.getCacheDir(), "licence.pdf");
        Files.write(gone.toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        // The picker returns a file URI. The file is deleted before submit, so the upload cannot
        // find it.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
        assertTrue(gone.delete());

        form.findViewById(R.id.submit).performClick();
        // The toast joins toast_file_upload_error with ">File does not exist".
        assertEquals(form.getString(R.string.toast_file_upload_error) + ">File does not exist", ShadowToast.getTextOfLatestToast());
        // The progress dialog must be down again, so that the form can be submitted once more.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.store.table("vehicle").isEmpty());
    }

    @Test
    public void shopButtonBuysWithoutDeviceAndRenewsOnlyNearTheEnd() {
        loginAsAdmin();
        ObjectNode noDevice = vehicle("A10001", "Truck one", 0);
        VehicleDetailActivity first = detail(noDevice);
        TextView buy = first.findViewById(R.id.shopping);
        assertTrue(buy.isShown());
        // A vehicle with no IMEI gets the button labelled Buy.
        assertEquals(first.getString(R.string.label_buy), buy.getText().toString());

        // The first vehicle is removed because detail() waits for exactly one row and opens the
        // first one.
        server.store.remove("vehicle", List.of(noDevice.path("id").asText()));
        ObjectNode longValid = vehicle("B20002", "Van two", 0);
        longValid.put("imei", "861234567890123");
        longValid.put("validity", LocalDate.now().plusDays(200).toString());
        VehicleDetailActivity second = detail(longValid);
        // With 200 days of validity left the button is hidden, and the validity date is shown as
        // stored.
        assertFalse(second.findViewById(R.id.shopping).isShown());
        assertEquals(longValid.path("validity").asText(), ((TextView) second.findViewById(R.id.validity)).getText().toString());
    }

    @Test
    public void driverPasswordResetNeedsTwoMatchingStrongPasswords() {
        loginAsAdmin();
        ObjectNode driver = driver("Zhang San", "13900000001");
        DriverDetailActivity detail = driverDetail(driver);
        menu(detail, R.id.password);
        View pwd = dialog(detail, "password").getView();

        ((TextView) pwd.findViewById(R.id.password)).setText("weakpass");
        ((TextView) pwd.findViewById(R.id.password_confirm)).setText("weakpass");
        pwd.findViewById(R.id.confirm).performClick();
        assertEquals(detail.getString(R.string.toast_password_format_error), ShadowToast.getTextOfLatestToast());

        waitFor(() -> true);
        // The seeded driver has no password field, so get returns null as long as the weak
        // password was not saved.
        assertNull(server.store.get("driver", driver.path("id").asText()).get("password"));
    }

    // ---- helpers

    /** waitFor for the lists, whose pull-to-refresh loads start 100 ms after they are asked for. */
    private static void await(BooleanSupplier condition) {
        // Each poll first moves the main looper's clock ahead 100 ms so that delayed loads can
        // run, and then checks the condition.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /**
     * Seeds a vehicle of company 1 with type 1 and status 1. The returned node carries the id that
     * tests later use for lookups.
     */
    private static ObjectNode vehicle(String plateNo, String name, long groupCode) {
        ObjectNode v = StandInServer.JSON.createObjectNode();
        v.put("companyId", "1");
        v.put("plateNo", plateNo);
        v.put("vehicleName", name);
        v.put("vehicleType", 1);
        v.put("vehicleStatus", 1);
        v.put("groupCode", groupCode);
        return server.store.add("vehicle", v);
    }

    /**
     * Seeds a driver of company 1 with userType 2, status 1 and no password, which the password
     * tests rely on.
     */
    private static ObjectNode driver(String name, String phone) {
        ObjectNode d = StandInServer.JSON.createObjectNode();
        d.put("companyId", "1");
        d.put("userName", name);
        d.put("phone", phone);
        d.put("countryCode", "CHN");
        d.put("countryNumber", "86");
        d.put("userType", 2);
        d.put("userStatus", 1);
        return server.store.add("driver", d);
    }

    /**
     * The group's code is the value that a vehicle's groupCode points to.
     */
    private static ObjectNode group(String name, long code) {
        ObjectNode g = StandInServer.JSON.createObjectNode();
        g.put("companyId", "1");
        g.put("groupName", name);
        g.put("code", code);
        return server.store.add("group", g);
    }

    /**
     * Models are rows of genericTypes tied to the vehicle table's model column.
     */
    private static void model(String name) {
        ObjectNode m = StandInServer.JSON.createObjectNode();
        m.put("companyId", "1");
        m.put("relatedTable", "vehicle");
        m.put("columnName", "model");
        m.put("name", name);
        server.store.add("genericTypes", m);
    }

    /**
     * The column is added for the given entity type with columnStyle 1, so it appears as an extra
     * field on the form.
     */
    private static void column(int entityType, String name) {
        ObjectNode c = StandInServer.JSON.createObjectNode();
        c.put("companyId", "1");
        c.put("entityType", entityType);
        c.put("columnName", name);
        c.put("columnStyle", 1);
        server.store.add("entityColumn", c);
    }

    /**
     * The file row is tied to its owner through relatedId, which holds the owner's id.
     */
    private static void file(ObjectNode owner, String name) {
        ObjectNode f = StandInServer.JSON.createObjectNode();
        f.put("companyId", "1");
        f.put("tableName", "vehicle");
        f.put("type", 109);
        f.put("relatedId", owner.path("id").asText());
        f.put("fileName", name);
        f.put("ossUrl", "https://files.example/" + name);
        server.store.add("file", f);
    }

    /** VehicleDetailActivity as a row of VehicleActivity opens it, with its vehicle loaded. */
    private static VehicleDetailActivity detail(ObjectNode vehicle) {
        // This needs exactly one vehicle in the store, since it waits for a single row and taps
        // the first.
        VehicleActivity list = Robolectric.buildActivity(VehicleActivity.class).setup().get();
        RecyclerView rows = list.getRecyclerView();
        await(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        VehicleDetailActivity detail = startNext(list, VehicleDetailActivity.class);
        // The plate appearing on screen marks the end of the detail's load.
        waitFor(() -> vehicle.path("plateNo").asText().equals(text(detail.getWindow().getDecorView(), R.id.plate_no)));
        return detail;
    }

    /**
     * Opens the driver detail the way a row tap does. It needs exactly one driver in the store and
     * waits until that driver's user name is shown.
     */
    private static DriverDetailActivity driverDetail(ObjectNode driver) {
        DriverActivity list = Robolectric.buildActivity(DriverActivity.class).setup().get();
        RecyclerView rows = list.getRecyclerView();
        await(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        DriverDetailActivity detail = startNext(list, DriverDetailActivity.class);
        waitFor(() -> driver.path("userName").asText().equals(text(detail.getWindow().getDecorView(), R.id.username)));
        return detail;
    }

    /** Types into the list's search box and lets its half-second debounce run. */
    private static void search(Activity list, String keyword) {
        ((TextView) list.findViewById(R.id.search)).setText(keyword);
        // 600 ms is more than the 500 ms debounce, so the filtered load has started by the time
        // this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The filter section with this title. */
    private static View section(RecyclerView sections, String title) {
        for (int i = 0; i < sections.getAdapter().getItemCount(); i++) {
            // A row that the layout has not placed comes back null and is skipped.
            View s = row(sections, i);
            if (s != null && title.equals(text(s, R.id.title))) {
                return s;
            }
        }
        throw new AssertionError("no section " + title);
    }

    /**
     * Gives the position of the option whose name text equals the name asked for. It fails the
     * test if there is none.
     */
    private static int optionIndex(RecyclerView options, String name) {
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            if (name.equals(text(row(options, i), R.id.name))) {
                return i;
            }
        }
        throw new AssertionError("no option " + name);
    }

    /** The alert dialog picker that the screen shows, once the main looper has shown it. */
    private static AlertDialog latestAlert(int atLeastItems) {
        // A one-element array lets the lambda keep the dialog that met the condition.
        AlertDialog[] found = new AlertDialog[1];
        // The item count check makes the wait last until the list is filled, not just until the
        // dialog exists.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && (found[0] = (AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null
                && found[0].getListView().getCount() >= atLeastItems);
        return found[0];
    }

    /** A tap on a picker row (a CommonInputLayout in jump mode). */
    private static void jump(Activity activity, int id) {
        ((CommonInputLayout) activity.findViewById(id)).getInputEditText().performClick();
    }

    /**
     * Writes straight into the layout's inner EditText, just as typing would.
     */
    private static void type(Activity activity, int id, String text) {
        ((CommonInputLayout) activity.findViewById(id)).getInputEditText().setText(text);
    }

    /**
     * Reads the layout's value through getValue, not through the text view.
     */
    private static String value(Activity activity, int id) {
        return ((CommonInputLayout) activity.findViewById(id)).getValue();
    }

    /**
     * Takes the next intent that the activity started, checks which class it targets, and builds
     * that class with this intent so that its extras arrive.
     */
    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The title bar's right view (the title bar is the first child of the content root). */
    private static View titleRight(Activity activity) {
        // The title bar is taken to be the first child of the content root's first child, and its
        // last child is the right-hand view.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup bar = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        return bar.getChildAt(bar.getChildCount() - 1);
    }

    /** Opens the screen's menu from the title bar and picks an item. */
    private static void menu(Activity activity, int itemId) {
        titleRight(activity).performClick();
        // The menu is reached through the activity's mMenu field, and the item is run directly
        // rather than tapped in the shown popup.
        PopMenuHelper helper = ReflectionHelpers.getField(activity, "mMenu");
        helper.getMenu().getMenu().performIdentifierAction(itemId, 0);
    }

    /**
     * Waits until a fragment with this tag exists and has made its view, so callers can find
     * buttons in it.
     */
    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        DialogFragment[] found = new DialogFragment[1];
        waitFor(() -> (found[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && found[0].getView() != null);
        return found[0];
    }

    private static View row(RecyclerView list, int position) {
        // The list is measured and laid out at 1080 by 4000 so that findViewByPosition can return
        // rows. A row outside that area comes back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Reads the text of a TextView found under the given view by id.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
