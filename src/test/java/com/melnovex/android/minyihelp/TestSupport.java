package com.melnovex.android.minyihelp;

import android.content.Context;
import android.os.Looper;

import com.xinbo.utils.SPUtils;

import java.io.UncheckedIOException;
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
                server = DripServer.start(Integer.getInteger("http.proxyPort", 0));
            } catch (UncheckedIOException e) {
                server = DripServer.start(0);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        server.reset();
        return server;
    }

    /** Runs the main looper, where the app's network answers arrive, until the condition holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in time", condition.call());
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
