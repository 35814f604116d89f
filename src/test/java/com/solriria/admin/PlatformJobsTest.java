/*
 * Drives the app under Robolectric the way a user starts each platform job, and checks the result
 * in the server's store, in started intents or in shadow state. The jobs covered are web pages and
 * their JavaScript bridge, code scanning from a gallery picture, photo picking, preview and
 * upload, push aliases, usage and install logging, attachments and map navigation. Tests log in or
 * seed records through helpers, build activities, click their views and read results back through
 * shadows. A gallery pick needs tapGallery and then pickFromGallery, in that order: the second
 * reads the intent the first started and the selector config it set up. The static click time of
 * DoubleUtils is shared across tests, so it is reset before each gallery tap and after each test.
 */
package com.solriria.admin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.common.utils.DateUtil;
import com.amap.api.maps.LocationSource;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.http.network.model.user.User;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.pelrono.android.UserService;
import com.pelrono.webview.BaseWebActivity;
import com.pelrono.webview.BaseWebFragment;
import com.pelrono.webview.BaseWebViewContainer;
import com.pelrono.webview.JsBridgeManager;
import com.solriria.admin.activity.FeedbackActivity;
import com.solriria.admin.activity.ListStopMapActivity;
import com.solriria.admin.activity.LoginActivity;
import com.solriria.admin.activity.MainActivity;
import com.solriria.admin.activity.PhotoViewActivity;
import com.solriria.admin.activity.SettingActivity;
import com.solriria.admin.activity.TaskAddActivity;
import com.solriria.admin.activity.TaskListActivity;
import com.solriria.admin.activity.ToolBarActivity;
import com.solriria.admin.activity.VehicleAddActivity;
import com.solriria.admin.activity.VehicleDetailActivity;
import com.solriria.admin.fragment.DiscoverFragment;
import com.solriria.admin.fragment.MapManagerFragment;
import com.solriria.admin.model.MenuParam;
import com.solriria.admin.push.JPushSolririaReceiver;
import com.solriria.admin.utils.Constants;
import com.solriria.photopicker.activity.ImageActivity;
import com.solriria.photopicker.view.BannerView;
import com.work.base.activity.ScanQRCodeActivity;
import com.work.base.adapter.OtherImageAdapter;
import com.work.base.view.CommonInputLayout;
import com.work.util.SharedUtils;
import com.work.util.UriUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import uk.co.senab.photoview.PhotoView;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.JPushInterface;

import server.StandInServer;

/**
 * Platform jobs J81-J93: in-app web pages and their JS bridge, scanning, picking, previewing and uploading pictures,
 * push, usage logging, install statistics, attachments and navigation, each from where a user starts it, with the
 * server stand-in (and its object storage) answering.
 */
public class PlatformJobsTest extends ServerTestBase {

    @Test
    public void j81_webPage() {
        // The logged-in user is kept because the page address must carry its token.
        User admin = loginAsAdmin();
        BaseWebActivity web = openPage("https://h5.example/page?id=7");
        BaseWebViewContainer container = web.findViewById(R.id.webview_container);
        WebView view = container.getWebView();
        String url = shadowOf(view).getLastLoadedUrl();
        // The loaded address is the given one with token and lang appended as further query
        // parameters after the existing id=7.
        assertEquals("https://h5.example/page?id=7&token=" + admin.getToken() + "&lang=en", url);

        // the page's title shows above it; a page with no history has no close button
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "Bills");
        assertEquals("Bills", ((TextView) web.findViewById(R.id.web_title)).getText().toString());
        assertEquals(View.GONE, web.findViewById(R.id.web_close).getVisibility());

        // an outside scheme is handed on to the system
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:10086"));
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:10086"), dial.getData());

        // back with no history closes the page
        web.findViewById(R.id.web_back).performClick();
        // Finishing is checked straight after the click, with no wait, so closing must happen
        // within the click handling.
        assertTrue(web.isFinishing());
    }

    @Test
    public void j82_jsBridge() {
        loginAsAdmin();
        BaseWebActivity web = openPage("https://h5.example/stops");
        // The bridge is the object the WebView registered under the name solriria.
        JsBridgeManager bridge = bridge(web);

        // window.solriria.chooseLocation opens the stop picker; a malformed argument opens nothing
        bridge.chooseLocation("not json");
        // The main looper is idled so that any posted start would already have happened; without
        // it a null here could just mean the work had not run yet.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(web).getNextStartedActivity());
        // Valid JSON: the keyword reaches the stop picker as the extra keyed by the picker's class
        // name, and the callback name is used later for the script.
        bridge.chooseLocation("{\"keyword\":\"depot\",\"callback\":\"onPick\"}");
        Intent pick = nextStarted(web);
        assertEquals(ListStopMapActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("depot", pick.getStringExtra("ListStopMapActivity"));

        // the picked stop reaches the page's callback as it is, with nothing appended to the script
        com.http.network.model.client.OpenStop stop = new com.http.network.model.client.OpenStop();
        stop.setStopName("Depot");
        stop.setLat("30.5");
        stop.setLng("114.3");
        // The stop's name, lat and lng come back to the page renamed as name, latitude and
        // longitude, with the values still strings.
        shadowOf(web).receiveResult(pick, Activity.RESULT_CANCELED, new Intent().putExtra("ways_dialog_extra_stop", stop));
        WebView view = ((BaseWebViewContainer) web.findViewById(R.id.webview_container)).getWebView();
        // The whole script address is compared exactly, so any text appended after the callback
        // call fails the test.
        assertEquals("javascript:onPick({\"name\":\"Depot\",\"latitude\":\"30.5\",\"longitude\":\"114.3\"})",
                shadowOf(view).getLastLoadedUrl());

        // window.solriria.navigateBack with refresh closes the page and asks the opener to reload
        bridge.navigateBack("{\"refresh\":true}");
        // The finish is awaited rather than checked straight after the bridge call.
        waitFor(web::isFinishing);
        // ReloadCode as the result code is what tells the opener to reload.
        assertEquals(Constants.ReloadCode, shadowOf(web).getResultCode());

        // a malformed argument still goes back, with no reload asked
        BaseWebActivity other = openPage("https://h5.example/stops");
        bridge(other).navigateBack("{refresh");
        waitFor(other::isFinishing);
        // Only the absence of ReloadCode is asserted; any other result code passes.
        assertNotEquals(Constants.ReloadCode, shadowOf(other).getResultCode());
    }

    @Test
    public void j82_sessionExpired() {
        loginAsAdmin();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_bar)).setSelectedItemId(2);
        // Both the fragment type and its view are awaited, since the view is searched straight
        // after.
        waitFor(() -> main.getCurrentFragment() instanceof DiscoverFragment && main.getCurrentFragment().getView() != null);
        BaseWebViewContainer container = main.getCurrentFragment().requireView().findViewById(R.id.webview_container);

        ((JsBridgeManager) shadowOf(container.getWebView()).getJavascriptInterface("solriria")).sessionExpired();
        Intent login = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // TextUtils.isEmpty accepts both a null and an empty token, so either counts as cleared.
        assertTrue(android.text.TextUtils.isEmpty(UserService.getInstance().getUser().getToken()));
    }

    @Test
    public void j89_usageLog() {
        User admin = loginAsAdmin();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView rows = settings.getRecyclerView();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        List<?> data = adapter.getData();
        // If no row carries the title, position stays -1 and the later lookup never finds a
        // holder; if several do, the last one wins.
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            // Titles are string resource ids, so == compares ints.
            if (((MenuParam) data.get(i)).getTitle() == R.string.label_list_ip) {
                // Header rows come before the data, e.g. data index 3 with one header gives
                // adapter position 4.
                position = i + adapter.getHeaderLayoutCount();
            }
        }
        rows.scrollToPosition(position);
        // A copy is needed because position is reassigned in the loop and so cannot be captured by
        // the lambda.
        int p = position;
        waitFor(() -> rows.findViewHolderForAdapterPosition(p) != null);
        rows.findViewHolderForAdapterPosition(p).itemView.performClick();

        String button = settings.getString(R.string.label_list_ip);
        // The log record is found by the row's label text; the same search is repeated after the
        // wait to fetch it.
        waitFor(() -> server.store.find("activityLog", r -> button.equals(r.path("button").asText())) != null);
        ObjectNode log = server.store.find("activityLog", r -> button.equals(r.path("button").asText()));
        assertEquals("设置", log.path("activityName").asText());
        // The record must carry the company of the admin who clicked.
        assertEquals(admin.getCompanyId(), log.path("companyId").asText());
    }

    @Test
    public void j90_installStatistics() {
        // a first start of the app sends the phone's model once; later starts send nothing
        SolririaApplication app = (SolririaApplication) RuntimeEnvironment.getApplication();
        // Clearing the flag makes the next onCreate take the first-start path.
        SharedUtils.putData("statistics_installation", false);
        app.onCreate();
        waitFor(() -> !server.store.table("installation").isEmpty());
        // Under Robolectric Build.MODEL is a fixed value, and the first installation row must
        // carry it as appModels.
        assertEquals(android.os.Build.MODEL, server.store.table("installation").get(0).path("appModels").asText());

        app.onCreate();
        // Idling gives a second report time to be sent before the count is checked; the table must
        // still hold one row.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, server.store.table("installation").size());
    }

    @Test
    public void j92_firstUseGuide() {
        loginAsAdmin();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = main.getWindow().getDecorView();
        waitFor(() -> {
            // The guide appears after a delay, so each poll moves the main looper clock on by 80
            // ms until delayed posts come due.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(80));
            return decor.findViewById(R.id.confirm) != null;
        });
        TextView got = decor.findViewById(R.id.confirm);
        assertEquals(main.getString(R.string.label_know), got.getText().toString());
        got.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the click and an idle, the guide's button is gone from the window.
        assertNull(decor.findViewById(R.id.confirm));

        // shown once: the next start of the home page has no guide
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds of looper time are run before checking absence, so a delayed guide would
        // have had time to appear.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNull(again.getWindow().getDecorView().findViewById(R.id.confirm));
    }

    /** Native graphics: the picture's pixels are decoded for the code reader. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void j83_scanCodeFromAPicture() throws Exception {
        loginAsAdmin();
        VehicleAddActivity add = Robolectric.buildActivity(VehicleAddActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The scanner is opened by the end icon of the IMEI input layout, found by the material
        // library's id for that icon.
        add.findViewById(R.id.imei).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        Intent scanIntent = nextStarted(add);
        // The scanner is built from the very intent the form started, so it gets the same extras.
        ActivityController<ScanQRCodeActivity> controller = Robolectric.buildActivity(ScanQRCodeActivity.class, scanIntent).setup();
        ScanQRCodeActivity scan = controller.get();

        // no camera here: the title's "gallery" picks a picture of the device's code, which is decoded
        tapGallery(findText(scan.getWindow().getDecorView(), scan.getString(R.string.gallery)));
        Uri picture = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADCIM%2Fimei.png");
        // Registering the stream makes opening this content address yield the PNG of a QR code
        // holding the 15-digit text checked below.
        shadowOf(scan.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(qrPng("861234567890123")));
        pickFromGallery(scan, media(picture.toString()));
        waitFor(scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());

        // Robolectric does not route results between separately built activities, so the scanner's
        // result intent is handed to the form by hand.
        shadowOf(add).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        assertEquals("861234567890123", ((CommonInputLayout) add.findViewById(R.id.imei)).getValue());
        // The controller is taken through pause, stop and destroy so the scanner's screen is torn
        // down before the test ends.
        controller.pause().stop().destroy();
    }

    @Test
    public void j84_pickPhotos() throws Exception {
        loginAsAdmin();
        FeedbackActivity form = openFeedback();
        RecyclerView images = form.findViewById(R.id.recycler_view);
        OtherImageAdapter adapter = (OtherImageAdapter) images.getAdapter();

        // the "add" slot opens the gallery; the two picked pictures come before it
        tapGallery(row(images, 0));
        File front = galleryFile("front.png", qrPng("front"));
        File back = galleryFile("back.png", qrPng("back"));
        pickFromGallery(form, media(front.getPath()), media(back.getPath()));
        // Three items: the two pictures and then the add slot.
        assertEquals(3, adapter.getData().size());
        assertEquals(front.getPath(), adapter.getImageDataList().get(0).getPhotoPath());
        assertEquals(back.getPath(), adapter.getImageDataList().get(1).getPhotoPath());

        // opened again, the gallery has them picked, and allows three in all
        tapGallery(row(images, 2));
        // The started gallery intent is consumed only so the config read next belongs to this
        // opening.
        nextStarted(form);
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        // The limit counts all pictures, 3, while the two already picked come preselected.
        assertEquals(3, config.maxSelectNum);
        assertEquals(2, config.selectedResult.size());

        // a picture's delete button takes it out
        row(images, 0).findViewById(R.id.delete).performClick();
        assertEquals(1, adapter.getImageDataList().size());
        assertEquals(back.getPath(), adapter.getImageDataList().get(0).getPhotoPath());
    }

    @Test
    public void j85_previewAndSavePicture() throws Exception {
        loginAsAdmin();
        FeedbackActivity form = openFeedback();
        RecyclerView images = form.findViewById(R.id.recycler_view);
        tapGallery(row(images, 0));
        File route = galleryFile("route.png", qrPng("route"));
        pickFromGallery(form, media(route.getPath()));

        // a picked picture opens in the preview
        row(images, 0).performClick();
        Intent intent = nextStarted(form);
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ImageActivity> controller = Robolectric.buildActivity(ImageActivity.class, intent).setup();
        ImageActivity preview = controller.get();
        BannerView banner = preview.findViewById(R.id.banner);
        assertEquals(route.getPath(), banner.getCurrentItemUrl());

        // saved into the phone's gallery
        preview.findViewById(R.id.save_container).performClick();
        // The expected toast is the resource string formatted with the file name.
        String saved = preview.getString(R.string.ps_toast_save_image_success, "route.png");
        waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        // The first insert the shadow resolver recorded is the MediaStore row of the saved
        // picture.
        ContentValues row = shadowOf(preview.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("route.png", row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));

        preview.findViewById(R.id.title_back).performClick();
        assertTrue(preview.isFinishing());
        // The preview is torn down so its screen does not outlive the test.
        controller.pause().stop().destroy();
    }

    /**
     * A preview in delete mode keeps its picture while the page is only made anew (the phone turned); a picture or a
     * video left without saving goes.
     */
    @Test
    public void j85_deletePreviewRemovesItsMediaOnlyWhenLeft() throws Exception {
        File marked = galleryFile("marked.png", qrPng("marked"));
        ActivityController<ImageActivity> controller = openDeletePreview(marked, false);
        // recreate plays a configuration change; the file must survive it and still be shown.
        controller.recreate();
        assertTrue(marked.exists());
        assertEquals(marked.getPath(), ((BannerView) controller.get().findViewById(R.id.banner)).getCurrentItemUrl());

        // left without saving, the picture goes
        controller.get().findViewById(R.id.title_back).performClick();
        controller.pause().stop().destroy();
        // The file is checked only after destroy, so its removal may happen anywhere between the
        // back click and destroy.
        assertFalse(marked.exists());

        // Sixty-four zero bytes with an .mp4 name; only the file's existence is checked, so its
        // content does not matter.
        File clip = galleryFile("clip.mp4", new byte[64]);
        controller = openDeletePreview(clip, true);
        controller.get().findViewById(R.id.title_back).performClick();
        controller.pause().stop().destroy();
        assertFalse(clip.exists());
    }

    @Test
    public void j86_uploadToObjectStorage() throws Exception {
        loginAsAdmin();
        FeedbackActivity form = openFeedback();
        RecyclerView images = form.findViewById(R.id.recycler_view);
        tapGallery(row(images, 0));
        byte[] picture = qrPng("A10001");
        pickFromGallery(form, media(galleryFile("dent.png", picture).getPath()));
        ((EditText) form.findViewById(R.id.content)).setText("车门凹陷");
        form.findViewById(R.id.submit).performClick();

        // the picture goes to the object storage first; the feedback carries its address
        waitFor(form::isFinishing);
        ObjectNode feedback = server.store.find("feedback", r -> "车门凹陷".equals(r.path("content").asText()));
        String url = feedback.path("pic1").asText();
        // The URL is the assertion message, so a failure shows the address actually stored.
        assertTrue(url, url.startsWith(server.host() + "/") && url.endsWith(".png"));
        try (InputStream in = new URL(url).openStream()) {
            // The object read back over HTTP must hold exactly the bytes of the picked PNG.
            assertArrayEquals(picture, in.readAllBytes());
        }
    }

    @Test
    public void j86_uploadKeepsThePicture() throws Exception {
        loginAsAdmin();
        FeedbackActivity form = openFeedback();
        tapGallery(row(form.findViewById(R.id.recycler_view), 0));
        File dent = galleryFile("dent.png", qrPng("A10001"));
        pickFromGallery(form, media(dent.getPath()));
        ((EditText) form.findViewById(R.id.content)).setText("车门凹陷");
        form.findViewById(R.id.submit).performClick();
        waitFor(() -> server.store.find("feedback", r -> "车门凹陷".equals(r.path("content").asText())) != null);
        // Submission must leave the local picture in place.
        assertTrue(dent.exists());
    }

    /** An upload after the credentials of the last one have expired takes new ones first. */
    @Test
    public void j86_uploadAfterTheCredentialsExpire() throws Exception {
        loginAsAdmin();
        FeedbackActivity form = openFeedback();
        RecyclerView images = form.findViewById(R.id.recycler_view);
        tapGallery(row(images, 0));
        File gone = galleryFile("gone.png", qrPng("gone"));
        // Two pictures are picked and the second is deleted, so the first submit fails with the
        // file-not-found toast after credentials were issued.
        pickFromGallery(form, media(galleryFile("dent.png", qrPng("A10001")).getPath()), media(gone.getPath()));
        assertTrue(gone.delete());
        ((EditText) form.findViewById(R.id.content)).setText("车门凹陷");
        form.findViewById(R.id.submit).performClick();
        String missing = form.getString(R.string.toast_file_upload_error) + ">File does not exist";
        waitFor(() -> missing.equals(ShadowToast.getTextOfLatestToast()));

        // later, the credentials of that upload have expired, at the server and by the storage time that the SDK keeps
        ObjectNode issued = server.store.table("ossToken").get(0);
        // The SDK's server clock is set to the credential's expiration instant, so the SDK sees
        // those credentials at their end.
        DateUtil.setCurrentServerTime(Instant.parse(issued.path("expiration").asText()).toEpochMilli());
        // The stored expiration is moved to now, so the server side counts them as expired too.
        issued.put("expiration", Instant.now().toString());
        try {
            // another picture in place of the missing one goes up, and the feedback with it
            tapGallery(row(images, 2));
            pickFromGallery(form, media(galleryFile("scratch.png", qrPng("scratch")).getPath()));
            form.findViewById(R.id.submit).performClick();
            waitFor(form::isFinishing);
        } finally {
            // The SDK clock is restored even if the wait fails, so later tests do not run at the
            // expiration instant.
            DateUtil.setCurrentServerTime(System.currentTimeMillis());
        }
        String url = server.store.find("feedback", r -> "车门凹陷".equals(r.path("content").asText())).path("pic2").asText();
        // The feedback's second picture field must hold an address in the object storage ending in
        // .png.
        assertTrue(url, url.startsWith(server.host() + "/") && url.endsWith(".png"));
    }

    @Test
    public void j87_olderFormUploadsItsPicture() throws Exception {
        loginAsAdmin();
        // The seeded custom field makes the order form build the one custom row awaited below.
        ObjectNode field = record("customize", "name", "回单");
        field.put("type", 7);
        field.put("useType", 1);
        Activity orders = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        // The toolbar's right button id is read by reflection from the static field CustomRightId.
        orders.findViewById((Integer) ReflectionHelpers.getStaticField(ToolBarActivity.class, "CustomRightId")).performClick();
        TaskAddActivity add = Robolectric.buildActivity(TaskAddActivity.class, nextStarted(orders)).setup().get();
        ViewGroup custom = waitForView(add, R.id.custom_layout);
        waitFor(() -> custom.getChildCount() == 1);
        ((TextView) add.findViewById(R.id.contact_name)).setText("Han Mei");
        ((TextView) add.findViewById(R.id.contact_phone)).setText("13900000031");
        ((TextView) add.findViewById(R.id.from)).setText("Airport");
        ((TextView) add.findViewById(R.id.to)).setText("Hotel");

        // the picture field offers camera or album; the album's picture comes back to the form
        custom.getChildAt(0).findViewById(R.id.custom).performClick();
        // The sheet is the latest dialog, and its ListView is found by walking its window's views.
        ListView sheet = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Position 1 is the album entry, as the intent action checked next confirms.
        sheet.performItemClick(sheet.getChildAt(1), 1, 1);
        Intent album = nextStarted(add);
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        byte[] picture = qrPng("receipt");
        File receipt = galleryFile("receipt.png", picture);
        // The album result is a file Uri of the written picture.
        shadowOf(add).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(receipt)));

        // tapped again, the field shows its picture full screen; a tap on it closes the viewer
        custom.getChildAt(0).findViewById(R.id.custom).performClick();
        Intent show = nextStarted(add);
        // The viewer receives the picture as a path under the extra "image".
        assertEquals(receipt.getPath(), show.getStringExtra("image"));
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, show).setup().get();
        PhotoView photo = viewer.findViewById(R.id.image);
        // A tap at the photo's centre is delivered through the PhotoView listener, and the viewer
        // must finish at once.
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
        assertTrue(viewer.isFinishing());

        // saving uploads it first; the order keeps its address
        add.findViewById(R.id.save).performClick();
        waitFor(add::isFinishing);
        ObjectNode task = server.store.table("scheduling").get(0);
        // The picture's address sits as the value of the first custom entry under openExtend.
        String url = task.path("openExtend").path("customize").get(0).path("value").asText();
        assertTrue(url, url.startsWith(server.host() + "/"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }

    @Test
    public void j88_pushAliasFollowsTheLogin() {
        User admin = loginAsAdmin();
        // the app starts with its user logged in: the push service registers, and the user's token is its alias
        ((SolririaApplication) RuntimeEnvironment.getApplication()).onCreate();
        waitFor(() -> admin.getToken().equals(JPushInterface.getAlias()));

        // logging out takes the alias off
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView rows = settings.getRecyclerView();
        // The logout button is on the last row of the settings list.
        row(rows, rows.getAdapter().getItemCount() - 1).findViewById(R.id.logout).performClick();
        DialogFragment[] logout = new DialogFragment[1];
        // A dialog fragment's view appears after it is added, so both the fragment and its view
        // are awaited; the array cell lets the lambda hand the fragment out.
        waitFor(() -> (logout[0] = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("logout_app")) != null
                && logout[0].getView() != null);
        logout[0].requireView().findViewById(R.id.logout).performClick();
        // Confirming logout must clear the alias.
        waitFor(() -> JPushInterface.getAlias() == null);
    }

    @Test
    public void j91_openAttachments() throws Exception {
        loginAsAdmin();
        ObjectNode vehicle = record("vehicle", "plateNo", "A10001");
        // Sixteen bytes; storeObject keeps them as base64, 24 characters, with size 16.
        byte[] licence = "%PDF-1.4 licence".getBytes(StandardCharsets.UTF_8);
        String pdf = storeObject("vehicle/licence.pdf", "application/pdf", licence);
        String photo = storeObject("vehicle/front.jpg", "image/jpeg", qrPng("front"));
        attach(vehicle, "licence.pdf", pdf);
        attach(vehicle, "front.jpg", photo);
        // The vehicle id travels under the extra keyed by the activity's class name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleDetailActivity.class)
                .putExtra("VehicleDetailActivity", vehicle.path("id").asText());
        VehicleDetailActivity detail = Robolectric.buildActivity(VehicleDetailActivity.class, intent).setup().get();
        RecyclerView files = detail.findViewById(R.id.file_view);
        // The adapter is awaited as well as the count, since the list is filled only after the
        // detail loads.
        waitFor(() -> files.getAdapter() != null && files.getAdapter().getItemCount() == 2);

        // a document is downloaded and handed to an app that views it
        row(files, 0).findViewById(R.id.name).performClick();
        Intent view = nextStarted(detail);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The download lands in the cache directory under the attachment's file name.
        File downloaded = new File(detail.getCacheDir(), "licence.pdf");
        assertArrayEquals(licence, Files.readAllBytes(downloaded.toPath()));
        // The viewing intent carries the Uri that UriUtils.file2Uri gives for the downloaded file.
        assertEquals(UriUtils.file2Uri(detail, downloaded), view.getData());

        // a picture opens in the preview
        row(files, 1).findViewById(R.id.name).performClick();
        Intent preview = nextStarted(detail);
        assertEquals(ImageActivity.class.getName(), preview.getComponent().getClassName());
        // A picture opens the preview with a one-element list holding its storage address.
        assertEquals(List.of(photo), preview.getStringArrayListExtra("ImageActivity"));
    }

    @Test
    public void j93_navigateWithAMapApp() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        amap.applicationInfo = new ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        amap.applicationInfo.nonLocalizedLabel = "高德地图";
        // Installing this package in the shadow package manager gives the picker the one map app
        // it lists, as the count of 1 checks.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        ObjectNode car = record("vehicle", "plateNo", "粤B10001");
        car.put("imei", "860000000000001");
        ObjectNode fix = record("position", "imei", "860000000000001");
        fix.put("lat", 22.5431);
        fix.put("lng", 114.0579);
        fix.put("speed", 40);
        // The fix time is the present moment in the server's zone, in the pattern yyyy-MM-dd
        // HH:mm:ss.
        fix.put("time", LocalDateTime.now(StandInServer.ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // Login comes after seeding so the home page's first load can see the vehicle and its fix.
        loginAsAdmin();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_bar)).setSelectedItemId(1);
        waitFor(() -> main.getCurrentFragment() instanceof MapManagerFragment && main.getCurrentFragment().getView() != null);
        MapManagerFragment map = (MapManagerFragment) main.getCurrentFragment();
        // the map SDK's own location source and loaded report, as MapJobsTest gives them
        map.mAMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener listener) {
            }

            @Override
            public void deactivate() {
            }
        });
        // onMapLoaded is called directly to run the work that follows a loaded map.
        map.onMapLoaded();

        // the vehicle's card: its place goes to the installed map app
        View drawer = map.getView().findViewById(R.id.drawer_menu_layout);
        waitFor(() -> findText(drawer, "粤B10001") != null);
        map.getView().findViewById(R.id.vehicle_all_lnglats).performClick();
        View row = findText(drawer, "粤B10001");
        // Climbs from the matched text to its nearest clickable ancestor; the text view itself is
        // used if it is already clickable.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Fragment[] card = new Fragment[1];
        // The card is found by the tag vehicle_info, and its view is awaited before its location
        // button is clicked.
        waitFor(() -> (card[0] = map.getChildFragmentManager().findFragmentByTag("vehicle_info")) != null && card[0].getView() != null);
        card[0].requireView().findViewById(R.id.location).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, picker.getListView().getCount());
        assertEquals(main.getString(R.string.text_minimap), picker.getListView().getItemAtPosition(0));
        // The item is clicked with no view, only its position and id.
        picker.getListView().performItemClick(null, 0, 0);
        Intent navigate = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        // Only the start of the address is checked: the scheme, the source and style parameters
        // and the coordinates of the seeded fix; the poiname value after it is not.
        assertTrue(navigate.getDataString(), navigate.getDataString()
                .startsWith("androidamap://navi?sourceApplication=solriria&style=2&lat=22.5431&lon=114.0579&poiname="));
        controller.pause().stop().destroy();
    }

    // ---- rules and error paths of the media and push jobs

    /**
     * A picture without a code leaves the scanner open with a message; a picture gone before its upload is not sent,
     * and the form is free again for another try.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rules_pictureWithoutCodeOrFile() throws Exception {
        loginAsAdmin();
        // The object count before the test lets the last check prove that the failed submit stored
        // no object.
        int seeded = server.store.table("object").size();
        ActivityController<ScanQRCodeActivity> controller = Robolectric.buildActivity(ScanQRCodeActivity.class).setup();
        ScanQRCodeActivity scan = controller.get();
        tapGallery(findText(scan.getWindow().getDecorView(), scan.getString(R.string.gallery)));
        // A new TYPE_INT_RGB image has all pixels zero, so it is plain black and holds no code.
        BufferedImage blank = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(blank, "png", png);
        Uri picture = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADCIM%2Fblank.png");
        shadowOf(scan.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        pickFromGallery(scan, media(picture.toString()));
        String none = scan.getString(R.string.zxing_qr_can_not_recognized);
        waitFor(() -> none.equals(ShadowToast.getTextOfLatestToast()));
        // The scanner must stay open after the message.
        assertFalse(scan.isFinishing());
        controller.pause().stop().destroy();

        FeedbackActivity form = openFeedback();
        tapGallery(row(form.findViewById(R.id.recycler_view), 0));
        File gone = galleryFile("gone.png", qrPng("gone"));
        pickFromGallery(form, media(gone.getPath()));
        assertTrue(gone.delete());
        ((EditText) form.findViewById(R.id.content)).setText("照片已删除");
        form.findViewById(R.id.submit).performClick();
        // The toast is read straight after the click with no wait, so the missing file is reported
        // within the click handling.
        assertEquals(form.getString(R.string.toast_file_upload_error) + ">File does not exist", ShadowToast.getTextOfLatestToast());
        // The latest dialog must be closed, leaving the form free for another try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.store.table("feedback").isEmpty());
        assertEquals(seeded, server.store.table("object").size());
    }

    /** Only a command that the push service answered without error sets the alias. */
    @Test
    public void rules_failedPushCommandSetsNoAlias() {
        User admin = loginAsAdmin();
        CmdMessage failed = new CmdMessage();
        // Any nonzero error code marks a failed command here.
        failed.errorCode = 6002;
        new JPushSolririaReceiver().onCommandResult(RuntimeEnvironment.getApplication(), failed);
        // Idling first means any posted handling has run before the alias is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(JPushInterface.getAlias());

        // A fresh CmdMessage, with no error code set, must lead to the token as alias.
        new JPushSolririaReceiver().onCommandResult(RuntimeEnvironment.getApplication(), new CmdMessage());
        assertEquals(admin.getToken(), JPushInterface.getAlias());
    }

    private static BaseWebActivity openPage(String url) {
        // BaseWebActivity.getIntent builds the launch intent for the address.
        Intent intent = BaseWebActivity.getIntent(RuntimeEnvironment.getApplication(), url);
        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        // The container is awaited before the page is returned, since callers search it at once.
        waitFor(() -> web.findViewById(R.id.webview_container) != null);
        return web;
    }

    /** The object a page reaches as window.solriria. */
    private static JsBridgeManager bridge(BaseWebActivity web) {
        BaseWebViewContainer container = web.findViewById(R.id.webview_container);
        return (JsBridgeManager) shadowOf(container.getWebView()).getJavascriptInterface("solriria");
    }

    // ---- helpers of the media jobs

    private static FeedbackActivity openFeedback() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class);
        return Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }

    /** The preview in delete mode of one local picture or video, as its launcher opens it. */
    private static ActivityController<ImageActivity> openDeletePreview(File media, boolean video) {
        // A plain activity hosts the launcher call so the intent it starts can be taken from its
        // queue.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // One path at index 0, with delete mode on and the given video flag.
        ImageActivity.launcherImageActivity(host, List.of(media.getPath()), 0, true, video);
        return Robolectric.buildActivity(ImageActivity.class, nextStarted(host)).setup();
    }

    /**
     * Taps a view that opens the gallery. The gallery ignores a tap within 600 ms of its last one, by a clock that
     * each test starts anew: the last tap of an earlier test is forgotten first.
     */
    private static void tapGallery(View view) {
        // Long.MIN_VALUE / 2 lies far in the past yet leaves room, so a current millisecond time
        // minus it stays within long range, while minus Long.MIN_VALUE itself would overflow.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        view.performClick();
    }

    /** The older screens' calls (J87) run on AsyncTask threads: none may answer into the next test's store. */
    @After
    public void forgetGalleryTaps() {
        // After each test the shared click time is put back to 0.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
    }

    /** The gallery's screen hands back the pictures the user picked in it. */
    private static void pickFromGallery(Activity from, LocalMedia... picked) {
        // If the tap was swallowed, the next started intent is not the gallery and the step fails
        // here.
        Intent gallery = nextStarted(from);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), gallery.getComponent().getClassName());
        // The picks go straight to the listener the app set in the selector config; the mutable
        // ArrayList lets that listener change the list.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(picked)));
        // Idling runs the app's posted handling of the picks before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static LocalMedia media(String path) {
        LocalMedia media = LocalMedia.create();
        media.setPath(path);
        media.setRealPath(path);
        // Every item is marked as a PNG, whatever its file name.
        media.setMimeType("image/png");
        return media;
    }

    /** A picture in the phone's storage. */
    private static File galleryFile(String name, byte[] content) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, name);
        // An existing file of the same name is overwritten.
        Files.write(file.toPath(), content);
        return file;
    }

    /** A PNG of the QR code of this text. */
    private static byte[] qrPng(String text) throws Exception {
        // Asks for a 240 by 240 matrix; the image below takes the matrix's actual size.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // One pixel per matrix cell: a set cell is black and a clear one white.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** An object in the object storage stand-in; returns its address. */
    private static String storeObject(String key, String contentType, byte[] content) {
        ObjectNode object = StandInServer.JSON.createObjectNode();
        object.put("key", key);
        object.put("contentType", contentType);
        // size is the raw byte count and content the base64 text, e.g. 16 bytes give size 16 and
        // 24 characters.
        object.put("size", content.length);
        object.put("content", Base64.getEncoder().encodeToString(content));
        server.store.add("object", object);
        // The address is the host, a slash and the key, e.g. host/vehicle/licence.pdf.
        return server.host() + "/" + key;
    }

    /** An attachment of a vehicle, as its form stores them. */
    private static void attach(ObjectNode vehicle, String name, String url) {
        // The attachment is tied to the vehicle through relatedId holding the vehicle's id, with
        // tableName vehicle.
        ObjectNode file = record("file", "relatedId", vehicle.path("id").asText());
        file.put("tableName", "vehicle");
        file.put("type", 109);
        file.put("fileName", name);
        file.put("ossUrl", url);
    }

    /** A record of the seed's company. */
    private static ObjectNode record(String table, String field, String value) {
        ObjectNode r = StandInServer.JSON.createObjectNode();
        r.put("companyId", "1");
        r.put(field, value);
        // The node returned is the one the store added; tests read its id, so the store's copy
        // carries one.
        return server.store.add(table, r);
    }

    /** The view of a list's row, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // The list is scrolled first so the holder exists; the wait then fetches its view, and the
        // array cell carries it out of the lambda.
        list.scrollToPosition(position);
        View[] found = new View[1];
        waitFor(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return (found[0] = holder == null ? null : holder.itemView) != null;
        });
        return found[0];
    }

    private static <T extends View> T waitForView(Activity activity, int id) {
        waitFor(() -> activity.findViewById(id) != null);
        // The view is looked up again after the wait; the generic return is cast to whatever type
        // the caller expects.
        return activity.findViewById(id);
    }

    private static ListView findList(View root) {
        // Depth-first in child order: the first ListView found wins, and null means none.
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first TextView under root whose text holds this text. */
    private static TextView findText(View root, String text) {
        // Matching is by contains, not equality, and the root is tested before its children, so
        // the first match in depth-first order is returned.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
