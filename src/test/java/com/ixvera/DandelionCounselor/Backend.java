package com.ixvera.DandelionCounselor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.luck.picture.lib.tools.DoubleUtils;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.BackendServer;

/**
 * Test and start support: a fresh backend stand-in where R.string.base_url points, a signed-in
 * user saved as a sign-in would save it, and waiting for the answers to arrive.
 */
final class Backend {
    private Backend() {
    }

    /**
     * Starts a freshly seeded stand-in and signs in its user userId (1: a 咨询师, 2: a 倾诉师).
     */
    static BackendServer signIn(int userId) throws Exception {
        // ButterKnife re-enables clicks by a post to the main looper, which a test's end drops.
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.setBoolean(null, true);
        // PictureSelector ignores a start within 800 ms of the one before, which tests outpace.
        Field lastStart = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastStart.setAccessible(true);
        lastStart.setLong(null, 0);
        AppApplication app = AppApplication.getInstance();
        BackendServer server = BackendServer.restart(Uri.parse(app.getString(R.string.base_url)).getPort());
        app.getSharedPreferences(AppApplication.USER_PREFS, Context.MODE_PRIVATE).edit()
                .putString(AppApplication.USER_KEY, server.userJson(userId)).commit();
        app.onCreate();
        return server;
    }

    /**
     * Runs the main thread, its clock moving on, until condition holds; fails after 30 s.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out waiting for the app");
    }
}
