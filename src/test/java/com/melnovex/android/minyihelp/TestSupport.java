package com.melnovex.android.minyihelp;

import android.content.Context;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.sun.net.httpserver.HttpServer;
import com.xinbo.utils.SPUtils;

import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.DripServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the server stand-in, waiting for the app's network answers, and the seed member. */
public final class TestSupport {
    public static final String TEL = "13800138000";
    public static final String TOKEN = "drip-seed-token-13800138000";
    private static DripServer server;

    private TestSupport() {
    }

    /** The server stand-in, started once at the proxy port the build names (any free one if taken), reset to its seed. */
    public static DripServer server() {
        if (server == null) {
            try {
                // Integer.getInteger gives 0 when the property is unset, and port 0 takes any free
                // port; a port already in use fails with UncheckedIOException, so the retry takes
                // a free one.
                server = DripServer.start(Integer.getInteger("http.proxyPort", 0));
            } catch (UncheckedIOException e) {
                server = DripServer.start(0);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        // Runs on every call, the first included.
        server.reset();
        return server;
    }

    /** Runs the main looper, where the app's network answers arrive, until the condition holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds of 20 ms, about 10 s; the sleep lets background answers arrive and
        // idle() runs what they posted to the main thread.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in time", condition.call());
    }

    /** Sends the app's requests to a server that answers the path with body and all else with 404, until closed. */
    public static AutoCloseable answering(String path, String body) throws IOException {
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", ex -> {
            byte[] bytes = body.getBytes("UTF-8");
            // getPath() leaves out the query, and endsWith lets any prefix match.
            boolean hit = ex.getRequestURI().getPath().endsWith(path);
            // Length -1 sends no body with the 404.
            ex.sendResponseHeaders(hit ? 200 : 404, hit ? bytes.length : -1);
            if (hit) {
                ex.getResponseBody().write(bytes);
            }
            ex.close();
        });
        other.start();
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(other.getAddress().getPort()));
        return () -> {
            System.setProperty("http.proxyPort", port);
            other.stop(0);
        };
    }

    /** Pulls the list down as a user does: its refresh listener runs, then the 1 s the screens wait passes. */
    public static void pullToRefresh(EasyRecyclerView list) {
        // Relies on the SwipeRefreshLayout being the first child; mListener is read by reflection
        // so onRefresh runs without a touch gesture.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getChildAt(0);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Stores the seed member's login as the app's phone login ("message") or WeChat login ("true") does. */
    public static void loggedIn(Context context, String success) {
        SPUtils.put(context, "success", success);
        SPUtils.put(context, "tel", TEL);
        SPUtils.put(context, "token", TOKEN);
        SPUtils.put(context, "vipnum", "1");
        SPUtils.put(context, "joinday", "3");
    }
}
