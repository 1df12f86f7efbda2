package com.valtevex.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.language.ZHConverter;
import com.ralbezo.core.booklib.utility.db.LocalData;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import appserver.Store;
import appserver.Config;

/**
 * Plays Android's part for the launcher and the tests: starts the server replacement, starts
 * activities the way the system does (create, start, resume, visible, window focus), follows the
 * activities the app starts, runs the main looper while background work finishes, and reads or
 * draws what is on screen. As a test's rule, it starts before each test and stops after it.
 */
public class AppHost extends ExternalResource {
    public final Application app = RuntimeEnvironment.getApplication();
    public AppServer server;
    private final java.util.Map<Activity, ActivityController<?>> controllers = new java.util.HashMap<>();
    private final java.io.ByteArrayOutputStream serverLog = new java.io.ByteArrayOutputStream();
    private java.io.PrintStream out;

    /** Starts the server replacement and grants what the user would grant at the prompts. */
    public AppHost start() throws Exception {
        // Static state outlives a test in Robolectric while the clock starts again, so the
        // last-click time of the test before must not swallow this test's first tap.
        java.lang.reflect.Field last = FastClickUtility.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -500);
        // Likewise the app's settings singleton would keep the last test's preferences (its user).
        java.lang.reflect.Field settings = com.ralbezo.core.booklib.utility.db.LocalData.class.getDeclaredField("accessor");
        settings.setAccessible(true);
        settings.set(null, null);
        // And the network client singleton the last test's app (and its locale).
        java.lang.reflect.Field client = com.ralbezo.core.booklib.net.RetrofitClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
        // What the server prints (AppServer.log) is kept, as an operator would read it.
        out = System.out;
        System.setOut(new java.io.PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                serverLog.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                serverLog.write(b, off, len);
            }
        }, true));
        server = new AppServer(Config.load()).start();
        shadowOf(app).grantPermissions(
                "android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_COARSE_LOCATION");
        return this;
    }

    @Override
    protected void before() throws Exception {
        start();
    }

    @Override
    protected void after() {
        stop();
        // The screens are closed, so an image that finishes loading later draws nothing on the
        // next test's main looper (the server logs no image requests).
        for (ActivityController<?> controller : controllers.values()) {
            androidx.lifecycle.Lifecycle.State state = ((androidx.lifecycle.LifecycleOwner) controller.get()).getLifecycle().getCurrentState();
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                controller.pause();
            }
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                controller.stop();
            }
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
    }

    public void stop() {
        // Answers to requests the test left running land now, while their screens still exist,
        // not on the next test's main looper: the wait goes on while answers bring new requests.
        try {
            long end = System.currentTimeMillis() + 5000;
            int seen;
            do {
                seen = serverLog.size();
                waitFor(() -> false, 300);
            } while (serverLog.size() != seen && System.currentTimeMillis() < end);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (server != null) {
            server.stop();
        }
        if (out != null) {
            System.setOut(out);
        }
    }

    /** Everything printed since start(), which holds the server's log lines ("[appserver] ..."). */
    public String serverLog() {
        return serverLog.toString(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The manifest's MAIN/LAUNCHER activity, found as the launcher finds it. */
    public Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
        return intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Starts the activity that the intent names, as the system does. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controller.windowFocusChanged(true);
        controllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /**
     * The controller of an activity this host started, to move it through the lifecycle as the
     * system would (another screen covering it and going away, or the activity being closed).
     */
    public ActivityController<?> controller(Activity activity) {
        return controllers.get(activity);
    }

    /**
     * Brings the activity to the front again after a screen that covered it (one it started, or a
     * video ad) has closed, as the system does: paused and stopped, then restarted and resumed.
     */
    public void returnTo(Activity activity) {
        controllers.get(activity).pause().stop().restart().resume().topActivityResumed(true);
        idle();
    }

    /**
     * Starts the app from its launcher and goes on to the home screen: waits for the splash to show
     * its countdown, taps it as a user skipping the splash would, and starts Home.
     */
    public HomeActivity home() throws Exception {
        Activity splash = launch(launcherIntent());
        View skip = splash.findViewById(R.id.splash_countdown);
        if (!waitFor(() -> skip.getVisibility() == View.VISIBLE, 10000)) {
            throw new AssertionError("the splash showed no countdown");
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // On a busy machine the countdown may already have run out and opened Home itself; a user
        // can't tap a splash that is gone, and a second tap would start Home twice.
        if (!splash.isFinishing()) {
            skip.performClick();
            idle();
        }
        HomeActivity home = follow();
        waitFor(() -> false, 500);
        return home;
    }

    /**
     * The user leaves the app (the Home key): the activities still shown stop and those that
     * finished are destroyed, as the system does.
     */
    public void leaveApp() {
        for (ActivityController<?> controller : controllers.values()) {
            Activity activity = controller.get();
            if (((androidx.lifecycle.LifecycleOwner) activity).getLifecycle().getCurrentState()
                    .isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                controller.pause().stop();
            }
            if (activity.isFinishing() && !activity.isDestroyed()) {
                controller.destroy();
            }
        }
        idle();
    }

    /** A tap on the view, after the pause a user leaves between taps (the app drops double taps). */
    public void click(View view) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        idle();
    }

    /** A tap on the item at the position of a list or grid, after the same pause as a tap. */
    public void clickItem(AdapterView<?> list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        idle();
    }

    /** A press of Back on the activity, after the same pause as a tap. */
    public boolean back(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        boolean handled = activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        return handled;
    }

    /**
     * Something full-screen covered the activity and has gone again (a video ad, a screen started
     * on top of it): the activity is paused and resumed, as the system does.
     */
    public void uncover(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        idle();
    }

    /** The next activity the app asked to start, started; null when there is none. */
    public <T extends Activity> T follow() throws ClassNotFoundException {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : launch(next);
    }

    /** A finger drag over the view from its centre by dy pixels (negative: upwards), then let go. */
    public void drag(View view, int dy) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** Runs what is due on the main looper. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, with the clock moving, until the condition holds or the time is up. */
    public boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** The server fails the op's next request (an HTTP error, as when the network drops), then answers as before. */
    public void failOnce(String name) throws Exception {
        AppServer.Op op = server.op(name);
        server.op(name, r -> {
            server.op(name, op);
            throw new java.io.IOException("network down");
        });
    }

    /** A finger pulls the page down from its top, as far as a refresh needs, and lets go. */
    public void pullDown(View page) throws Exception {
        drag(page.findViewById(R.id.refreshLayout), (int) (300 * page.getResources().getDisplayMetrics().density));
        waitFor(() -> false, 1000);
    }

    /** Waits until the pull-to-refresh layout shows no spinner, its request answered; false if one stays. */
    public boolean settled(Activity screen) throws InterruptedException {
        ViewGroup layout = screen.findViewById(R.id.refreshLayout);
        return waitFor(() -> layout.getChildAt(1).getVisibility() != View.VISIBLE && layout.getChildAt(2).getVisibility() != View.VISIBLE, 5000);
    }

    /** The server's record of the user that the app is logged in as. */
    public Store.User user() {
        return server.store.users.get(LocalData.getInstance(app).getUser().getUserID());
    }

    /** Taps the view with this id and starts the screen that the app opens for it. */
    public <T extends Activity> T open(Activity from, int id) throws Exception {
        click(from.findViewById(id));
        return follow();
    }

    /** Text in traditional characters: outside simplified Chinese the app shows server texts so. */
    public String tw(String text) {
        return text == null ? null : ZHConverter.convert(app, text, 0);
    }

    /** Texts are equal once both are in traditional characters. */
    public void assertText(String expected, String actual) {
        org.junit.Assert.assertEquals(tw(expected), tw(actual));
    }

    /** The activity's fragment of this class. */
    public static <T> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> cls) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The text of the TextView with this id on the screen. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the TextViews that are shown, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into target/screenshots/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
