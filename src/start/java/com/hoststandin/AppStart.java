// The start: plays the host's part on Robolectric (providers, API server, granted permissions),
// launches the app through SealApp and reports what it shows. Run with: mvn -B -Pstart test
package com.hoststandin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.rongcloud.im.R;
import cn.rongcloud.im.SealApp;

import com.main.activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode lets the decor view be drawn into a real bitmap at the end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        SealApp app = (SealApp) RuntimeEnvironment.getApplication();
        // Content queries for these two authorities reach the registered provider classes.
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, "com.android.contacts");
        Robolectric.setupContentProvider(CallLogProviderStandIn.class, "call_log");
        ApiServer server = ApiServer.start(Uri.parse(app.getString(R.string.home_url)).getPort(), "stubs/host/data/api-data.json");
        // Permissions are granted before the activity is built, so permission checks during
        // startup pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View lastTab = activity.findViewById(R.id.bottomLayoutFive);
            // Polls for up to 20 s. Each pass sleeps 50 ms, then runs the main looper's queued
            // tasks so replies posted from worker threads are handled. It ends once the fifth tab
            // is visible, and a timeout doesn't fail the run.
            for (long end = System.currentTimeMillis() + 20000; lastTab.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // One more idle runs whatever the last pass queued.
            shadowOf(Looper.getMainLooper()).idle();

            int[] titles = {R.id.bottomTitleOne, R.id.bottomTitleTwo, R.id.bottomTitleThree, R.id.bottomTitleFour, R.id.bottomTitleFive};
            StringBuilder captions = new StringBuilder();
            for (int id : titles) {
                // Each caption is preceded by a space, so the line reads "Tabs: A B C D E".
                captions.append(' ').append(((TextView) activity.findViewById(id)).getText());
            }
            System.out.println("Tabs:" + captions);
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Only the visible fragments hosted in mContentLayout are reported.
                if (fragment.getId() == R.id.mContentLayout && !fragment.isHidden()) {
                    System.out.println("Shown: " + fragment.getClass().getName());
                }
            }

            View screen = activity.getWindow().getDecorView();
            // The bitmap matches the decor view's laid-out size; createBitmap rejects a zero width
            // or height.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target directory must already
            // exist.
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: target/start-screen.png");
        } finally {
            // Stopping the server in finally frees the port even when a step throws.
            server.stop();
        }
    }
}
