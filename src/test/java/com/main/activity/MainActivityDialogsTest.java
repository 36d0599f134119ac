/*
 * Robolectric tests for the dialogs MainActivity shows at start: the version update prompt, the
 * storage permission flow and the pop message. Each test stores a local ApiServer in server before
 * anything else, and stopServer stops it after the test. That server is either Host.start with the
 * stub data or serve, which serves an edited copy. The helpers find a shown dialog by the text in
 * one of its views and answer the last permission request through the activity-result path.
 * updateConfirmed and check hold the shared assertions, so each test changes only the served data
 * and the expected visibility or cancelability.
 */
package com.main.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.im.R;

import com.hoststandin.ApiServer;
import com.hoststandin.Host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityDialogsTest {

    /**
     * Assigned as the first step of every test, so stopServer can stop it.
     */
    private ApiServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** Registers the providers and serves a copy of the data with one text replaced. */
    static ApiServer serve(String from, String to) throws Exception {
        // Only what Host.start sets up is wanted here, so its server is stopped at once, before
        // the edited copy starts on 8090.
        Host.start().stop();
        // The copy lives in a fresh temp directory, so the stub file under stubs/host/data is
        // never changed.
        Path copy = Files.createTempDirectory("api").resolve("api-data.json");
        // String.replace swaps every occurrence of from. If from is absent, the copy is identical
        // and the test sees the default data. For example, "\"pop_mode\": \"0\"" becomes
        // "\"pop_mode\": \"1\"".
        Files.writeString(copy, Files.readString(Path.of("stubs/host/data/api-data.json")).replace(from, to));
        return ApiServer.start(8090, copy.toString());
    }

    static String text(Dialog dialog, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // dialog has no view with that id.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The showing dialog whose view id holds text, or null. */
    static Dialog dialog(int id, String text) {
        // getShownDialogs also lists dialogs already dismissed, so isShowing is checked for each
        // one.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The instanceof test guards the cast in text. When several dialogs match, the first
            // in shown order is returned.
            if (d.isShowing() && d.findViewById(id) instanceof TextView && text.equals(text(d, id))) {
                return d;
            }
        }
        return null;
    }

    /** Answers the last permission request as the user would, granting or refusing all it asks. */
    static void answer(Activity activity, boolean grant) {
        // Reads the names from the request the activity made most recently, so the caller must
        // wait until that request exists.
        String[] names = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so only the refusal branch
        // has to fill it.
        int[] results = new int[names.length];
        if (grant) {
            // Granting also updates the application's permission state, so later permission checks
            // in the activity pass.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // The permission request was started as an activity for result. Sending back the
        // framework's request-permission extras delivers them to the activity as a permission
        // result. peek leaves the started intent in the queue.
        shadowOf(activity).receiveResult(shadowOf(activity).peekNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // Runs the work the result posted, such as toasts, dialogs or the next request, before the
        // caller asserts.
        shadowOf(activity.getMainLooper()).idle();
    }

    /** With every permission granted: the update prompt once shown, after its 立即更新 is tapped. */
    private Dialog updateConfirmed(boolean cancelable) throws Exception {
        // With every permission already granted, no request dialog blocks the version reply.
        Host.grantAll();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The version reply arrives from the server asynchronously, so the test polls until the
        // prompt is showing.
        Host.waitUntil(() -> dialog(R.id.confirmBtn, "立即更新") != null);
        Dialog update = dialog(R.id.confirmBtn, "立即更新");
        assertEquals("修复已知问题", text(update, R.id.contentText));
        // Worked case: cancelable true expects cancelBtn VISIBLE and a cancelable dialog; false
        // expects GONE and a dialog that cannot be cancelled.
        assertEquals(cancelable ? View.VISIBLE : View.GONE, update.findViewById(R.id.cancelBtn).getVisibility());
        assertEquals(cancelable, shadowOf(update).isCancelable());

        // The tap must queue exactly one DownloadManager request, for the URL given in the served
        // data, and toast.
        update.findViewById(R.id.confirmBtn).performClick();
        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("http://localhost:8090/download/app.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertEquals("正在后台下载", ShadowToast.getTextOfLatestToast());
        // The dialog is returned so callers can check whether the confirm tap closed it: the
        // optional prompt closes, the forced one stays open.
        return update;
    }

    @Test
    public void newerVersionPromptsOptionalUpdateWhoseConfirmEnqueuesTheDownload() throws Exception {
        // The unedited data has is_constraint_switch "0", so the prompt is optional.
        server = Host.start();
        assertFalse(updateConfirmed(true).isShowing());
    }

    @Test
    public void constraintSwitchOtherThanZeroForcesTheUpdate() throws Exception {
        // The only change from the default data is the switch value, "0" to "1".
        server = serve("\"is_constraint_switch\": \"0\"", "\"is_constraint_switch\": \"1\"");
        assertTrue(updateConfirmed(false).isShowing());
    }

    @Test
    public void refusedStoragePermissionToastsAndOpensTheSettings() throws Exception {
        server = Host.start();
        Host.grantAll();
        // Everything except storage write is granted, so the request the activity makes is the
        // storage one.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The request is made after the server replies, so the test waits for it before answering.
        Host.waitUntil(() -> shadowOf(activity).getLastRequestedPermission() != null);

        answer(activity, false);
        assertEquals("请打开存储权限后再使用", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:cn.rongcloud.im", settings.getDataString());
        // Refusing storage leaves no update prompt showing.
        assertNull(dialog(R.id.confirmBtn, "立即更新"));
    }

    /** First start: the version reply comes while the tab permission request is open; storage is asked after it. */
    @Test
    public void storageIsAskedOnceTheOpenTabRequestIsAnswered() throws Exception {
        // No grantAll here, so the tab permission request is still open when the server replies.
        server = Host.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 欢迎 dialog appearing shows that the server's replies have already arrived.
        Host.waitUntil(() -> dialog(R.id.titleText, "欢迎") != null);
        // Answers the open tab request. Only after that is the storage request made and read back
        // below.
        answer(activity, true);
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Granting storage lets the deferred update prompt show.
        answer(activity, true);
        assertNotNull(dialog(R.id.confirmBtn, "立即更新"));
    }

    /**
     * Matches the pop message in either mode, since text pops also hold popImageView, only hidden.
     */
    private static final Predicate<Dialog> SHOWN_POP = d -> d.isShowing() && d.findViewById(R.id.popImageView) != null;

    /** Starts MainActivity and returns its pop message once shown. */
    private static Dialog pop() throws Exception {
        Host.grantAll();
        // Each call builds a new MainActivity, so a second call shows a second pop while the first
        // stays dismissed.
        Robolectric.buildActivity(MainActivity.class).setup();
        Host.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(SHOWN_POP));
        // The wait above guarantees a match, so get() finds one.
        return ShadowDialog.getShownDialogs().stream().filter(SHOWN_POP).findFirst().get();
    }

    /** Checks the views; tap opens the sysurl in the browser; on a second pop, close opens nothing. */
    private static Dialog check(int text, int image, int tap, int close) throws Exception {
        // first is kept and returned for the caller's text checks after pop is reused for the
        // second round.
        Dialog first = pop(), pop = first;
        assertEquals(text, pop.findViewById(R.id.textMsgLayout).getVisibility());
        assertEquals(image, pop.findViewById(R.id.popImageView).getVisibility());
        // In image mode the image and its own close layout share one visibility, so both are
        // compared with image.
        assertEquals(image, pop.findViewById(R.id.imageCancelLayout).getVisibility());
        pop.findViewById(tap).performClick();
        assertFalse(pop.isShowing());
        // getNextStartedActivity consumes the intent, so the check after the close tap sees only
        // what that tap started.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://localhost:8090/page/home.html", browser.getDataString());

        // Second activity and pop: closing must dismiss it without starting any activity.
        pop = pop();
        pop.findViewById(close).performClick();
        assertFalse(pop.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return first;
    }

    @Test
    public void textPopShowsItsTextConfirmOpensTheUrlCancelCloses() throws Exception {
        server = Host.start();
        // Text mode: the text layout is visible, the image is gone, confirm opens the URL and
        // cancel closes.
        Dialog pop = check(View.VISIBLE, View.GONE, R.id.confirmBtn, R.id.cancelBtn);
        assertEquals("欢迎", text(pop, R.id.titleText));
        assertEquals("欢迎使用，祝您生活愉快！", text(pop, R.id.contentText));
    }

    @Test
    public void imagePopShowsTheImageWhichOpensTheUrlAndItsOwnClose() throws Exception {
        // Image mode: the image tap opens the URL and imageCancelLayout closes.
        server = serve("\"pop_mode\": \"0\"", "\"pop_mode\": \"1\"");
        check(View.GONE, View.VISIBLE, R.id.popImageView, R.id.imageCancelLayout);
    }
}
