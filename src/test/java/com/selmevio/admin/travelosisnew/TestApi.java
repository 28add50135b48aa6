package com.selmevio.admin.travelosisnew;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import travelapi.TravelApiServer;

/** Starts the API stand-in once and lets the app's requests and their callbacks run. */
public final class TestApi {
    private static TravelApiServer server;

    private TestApi() {
    }

    /** The one server of this class loader; the networking stand-in sends every request to it. */
    public static synchronized TravelApiServer start() {
        if (server == null) {
            server = TravelApiServer.start();
        }
        System.setProperty("api.base", server.baseUrl());
        return server;
    }

    /** Runs the main looper until no request is in flight and the looper stayed idle a few checks (at most 5 s). */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 5000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
            boolean idle = looper.isIdle();
            looper.idle();
            quiet = idle && server.inFlight() == 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
