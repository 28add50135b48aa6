package com.selmevio.admin.travelosisnew;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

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

    /** Points the app's requests at a port of this machine where nothing listens, so each one fails; start() undoes it. */
    public static void offline() throws IOException {
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("api.base", "http://127.0.0.1:" + closed.getLocalPort());
        }
    }

    /** Runs the main looper until no request of the networking stand-in runs and the looper is idle (at most 10 s). */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        do {
            looper.idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while ((requestRunning() || !looper.isIdle()) && System.currentTimeMillis() < end);
    }

    /** Row i of a list, after laying the list out as a 1080x1920 screen would, so its rows exist. */
    public static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static boolean requestRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("AndroidNetworking")) {
                return true;
            }
        }
        return false;
    }
}
