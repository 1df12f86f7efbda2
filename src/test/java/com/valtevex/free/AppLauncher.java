package com.valtevex.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its users do, with Robolectric as the device: the server replacement, then the
 * launcher activity, then each screen the app goes on to (splash, then home). For each screen it
 * prints the texts shown and writes target/screenshots/launcher-N-Name.png. Run by
 * `mvn test -Dtest=AppLauncher`; -Dlauncher.waitMs sets how long each screen may take (default 8000).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        long wait = Long.getLong("launcher.waitMs", 8000);
        AppHost host = new AppHost().start();
        try {
            Activity screen = host.launch(host.launcherIntent());
            for (int n = 1; screen != null; n++) {
                Activity shown = screen;
                host.waitFor(() -> !AppHost.visibleTexts(shown).isEmpty(), 4000);
                host.waitFor(() -> false, 1000);
                System.out.println("== screen " + n + ": " + screen.getClass().getSimpleName());
                System.out.println("   texts: " + AppHost.visibleTexts(screen));
                System.out.println("   picture: " + AppHost.screenshot(screen, "launcher-" + n + "-" + screen.getClass().getSimpleName()));
                host.waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null, wait);
                screen = host.follow();
            }
        } finally {
            host.stop();
        }
    }
}
