/*
 * Robolectric tests of the com.utils helpers, each run against a freshly built Activity. They
 * cover clipboard copy and clear with their toasts, the location that GaoDeMapHelper saves,
 * IntentHelper's dial and browser intents, StringHelper's balance string, DataHelper's number
 * formats and AppInfoUtil's version and channel. Each test calls a helper through its singleton.
 * It then checks the result through Robolectric shadows (toasts, started activities, the location
 * manager, the main looper) or through PreferenceHelper.
 */
package com.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.hoststandin.Host;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private Activity a;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so each test passes a
        // resumed activity as its context.
        a = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void clipboardCopyAndClear() {
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipboardManagerHelper.INSTANCE.copy(a, "abc", "ok", "fail");
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
        // Copying an empty string shows the failure text, and the clipboard still holds the
        // earlier "abc".
        ClipboardManagerHelper.INSTANCE.copy(a, "", "ok", "fail");
        assertEquals("fail", ShadowToast.getTextOfLatestToast());
        assertEquals("abc", cm.getText().toString());
        ClipboardManagerHelper.INSTANCE.clear(a);
        assertEquals("", cm.getText().toString());
    }

    @Test
    public void gaoDeMapSavesLongitudeCommaLatitude() {
        Host.grantAll();
        LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        GaoDeMapHelper.getInstance().uploadLocation(a);
        GaoDeMapHelper.getInstance().uploadLocation(a);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(39.9);
        l.setLongitude(116.39747);
        // The fix reaches listeners only once the main looper idles, because the stub client
        // registers its updates on the main looper.
        shadowOf(lm).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
        GaoDeMapHelper.getInstance().destroyMap();
        // Three seconds pass after destroyMap, which is past the stub option's default 2000 ms
        // interval. The next fix also gets a fresh elapsed time. A listener still registered would
        // therefore receive the second fix, so the saved value stays unchanged only if destroyMap
        // removed both clients.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        l.setLatitude(1); // no client of the two is left to take it
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
        // Worked value: longitude 116.39747 rounds to 116.3975 and latitude 39.9 pads to 39.9000.
        // They are joined longitude first, with a comma.
        assertEquals("116.3975,39.9000", PreferenceHelper.getInstance(a).getString("location"));
    }

    @Test
    public void intentHelperDialBrowserAndEmptyNumber() {
        IntentHelper.INSTANCE.systemCall(a, "10086");
        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // of the call just before it.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        assertEquals("tel:10086", i.getDataString());
        IntentHelper.INSTANCE.openSystemWebView(a, "http://x.cn");
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://x.cn", i.getDataString());
        // An empty number only shows a toast and starts nothing, so afterwards the
        // started-activity queue is empty.
        IntentHelper.INSTANCE.systemCall(a, "");
        assertEquals("号码为空！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void balanceStringOrdersSkipsZeroAndUsesLabels() {
        PreferenceHelper.getInstance(a).put("pointLabel", "金币");
        // Worked case: the amounts are 1.5, 10, 0 and 2, in that order. The zero third amount is
        // left out, the second takes the pointLabel preference set above, and the fourth is
        // labelled 余额.
        assertEquals("¥1.5+10金币+2余额",
                StringHelper.INSTANCE.getBalanceString(a, "1.5", "10", "0", "2").toString());
    }

    @Test
    public void dataHelperFormats() {
        // Zero prints as "0" with no decimals, and other values get two places (12.345 gives
        // 12.35). transformationDouble keeps all three decimals of 1234567.125, with no digit
        // grouping.
        assertEquals("0", DataHelper.INSTANCE.reservedDecimal(0));
        assertEquals("0.50", DataHelper.INSTANCE.reservedDecimal(0.5));
        assertEquals("12.35", DataHelper.INSTANCE.reservedDecimal(12.345));
        assertEquals("1234567.125", DataHelper.INSTANCE.transformationDouble(1234567.125));
    }

    @Test
    public void appInfoReadsVersionAndChannel() {
        AppInfoUtil info = AppInfoUtil.getInstance();
        assertEquals(1, info.getVersionCode());
        assertEquals("1.0", info.getVersionName());
        assertEquals("official", info.getChannel());
    }
}
