package com.hoststandin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The host's part in the tests, as the start plays it: providers, API server, permissions. */
public final class Host {

    private Host() {
    }

    /** Registers the provider stand-ins and starts a fresh ApiServer on home_url's port. */
    public static ApiServer start() {
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, "com.android.contacts");
        Robolectric.setupContentProvider(CallLogProviderStandIn.class, "call_log");
        // 8090 must match home_url's port, which AppStart reads from the resource instead.
        return ApiServer.start(8090, "stubs/host/data/api-data.json");
    }

    public static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Runs the main looper until done holds (replies come from worker threads), for 10 s at most. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Sleeping lets worker threads finish, and idling runs the callbacks they posted.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This also runs after a timeout, which does not fail; callers must assert afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
