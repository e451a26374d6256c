package com.evlerix.sketchdrawing.sketch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does, under Robolectric, against the backend stand-in, and
 * prints the categories that the first screen lists. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // On the default port, the one that RetrofitClient's base URL names.
        BackendServer server = new BackendServer(BackendServer.PORT);
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // Takes whichever activity the manifest marks as launcher, not MainActivity by name.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            System.out.println(activity.getTitle() + " (" + launcher.getSimpleName() + ") lists:");
            // Waits up to about 4 seconds for the first answer, and fails with "timed out"
            // otherwise.
            for (String name : JobsTest.names(JobsTest.loaded(activity, R.id.rcy_category_main))) {
                System.out.println("  " + name);
            }
        } finally {
            // In finally so that the port is freed even when loading fails.
            server.stop();
        }
    }
}
