/*
 * Drives the app under Robolectric end to end: a shared CloudServer is started once per run, and a
 * per-test driver keeps its own back stack of ActivityControllers that mirrors what the system
 * would do. Starting, finishing and result delivery go through start and finishFinished, while
 * settle repeatedly drains the main looper, queued cloud pushes and pending startActivity intents
 * until a pass changes nothing. Lookups (roots, dialogs, find, findText) walk the visible window
 * trees topmost first, and user actions (click, type, back) always end in settle. Tests must call
 * cloud() before the application is created, and close() each driver after its test.
 */
package com.brirebex.smarthome.wifiapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brirebex.smarthome.api.service.ApiConfig;
import com.brirebex.smarthome.api.ws.WebSocketConfig;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.cloud.CloudServer;
import com.brirebex.smarthome.wifiapp.main.MainActivity;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;
import com.igexin.sdk.PushManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Runs the app under Robolectric as its host and its user would: starts the launcher activity
 * from the manifest, starts every activity the app asks for, finishes and resumes them, delivers
 * the cloud's pushes, and taps and types on the views. Tests start the cloud with {@link #cloud()}
 * in a @BeforeClass method (the app reads its address when it starts), make a driver per test
 * and close it after.
 */
public final class AppDriver implements AutoCloseable {

    /**
     * Shared by every driver in the JVM; created lazily by cloud() and reused so the app's
     * configured base URL stays valid across tests.
     */
    private static CloudServer cloud;
    /**
     * Pushes the cloud sends, as {clientId, payload} pairs; the cloud may add from its own
     * threads, so the queue is concurrent, and deliverPushes drains it on the main thread.
     */
    private static final Queue<String[]> pushes = new ConcurrentLinkedQueue<>();
    /**
     * Seeds the phone counter from the clock so runs sharing a cloud's users are unlikely to
     * collide; the value stays below 40,000,000 plus the increments, which fits the eight digits
     * newPhone formats.
     */
    private static final AtomicInteger phones = new AtomicInteger((int) (System.currentTimeMillis() % 40000000L));

    /** The stand-in cloud of this test run, on 127.0.0.1; the app is pointed at it. */
    public static synchronized CloudServer cloud() {
        // The first call of the run builds and starts the server and configures the socket timeout
        // and push sink; later calls only re-point the app.
        if (cloud == null) {
            try {
                cloud = new CloudServer().start().useAsCloud();
            } catch (IOException e) {
                // start() can fail binding its socket; rethrown unchecked so callers and static
                // initialisers need no throws clause.
                throw new IllegalStateException(e);
            }
            // The app pings at half its WebSocket read timeout (25 s by default): every 4 s here,
            // so that tests see pings soon. It is read when the app builds its socket.
            WebSocketConfig.READ_TIMEOUT_SECONDS = 8;
            // The cloud's pushes go to the phone the way GeTui brings them: see deliverPushes.
            cloud.setPushSender((clientId, payload) -> pushes.add(new String[]{clientId, payload}));
        } else {
            cloud.useAsCloud(); // a test class in another sandbox (another graphics mode) pointed the app at its own
        }
        return cloud;
    }

    /** A phone number no user of this run has yet (the login screen takes 1[34578] and 9 digits). */
    public static String newPhone() {
        // Zero-pads the counter to eight digits after "138", always giving eleven digits: counter
        // 12345 gives "13800012345".
        return String.format("138%08d", phones.incrementAndGet());
    }

    /** A registered user with the given devices ("ATARZ7A1:门磁", ...); returns the phone. */
    public static String newUser(String password, String... devices) {
        String phone = newPhone();
        cloud().addUser(phone, password);
        for (String d : devices) {
            // Limit 2 keeps any later colons in the name; an entry without a colon uses its id as
            // the device name too.
            String[] f = d.split(":", 2);
            cloud().addDevice(phone, f[0], 0, f.length > 1 ? f[1] : f[0]);
        }
        return phone;
    }

    public final AppApplication app;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For activities started for a result: the activity that asked, and its request code. */
    private final Map<Activity, Object[]> requests = new HashMap<>();

    public AppDriver() {
        cloud();
        app = (AppApplication) RuntimeEnvironment.getApplication();
        // The app copies the cloud's address into ApiConfig when it starts; a mismatch means it
        // started against some other address, and every request would miss this server.
        if (!cloud.baseUrl().equals(ApiConfig.BASE_URL)) {
            throw new IllegalStateException("the app started before the cloud: call AppDriver.cloud() in a @BeforeClass method");
        }
        // Drops pushes left from an earlier test so they never reach this test's app.
        pushes.clear();
    }

    // ------------------------------------------------------------------ the host

    /** The activity the launcher shows (ACTION_MAIN, CATEGORY_LAUNCHER in the manifest). */
    public ComponentName launcher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first match only; with several launcher activities the choice follows the
        // package manager's order.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new AssertionError("the manifest names no launcher activity");
        ActivityInfo info = found.get(0).activityInfo;
        return new ComponentName(info.packageName, info.name);
    }

    /** Starts the launcher activity as the home screen does; returns it. */
    public Activity launch() {
        // NEW_TASK is added as the home screen would; start itself does not act on this flag.
        Activity a = start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(launcher()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The launcher activity may at once start others (welcome, login), so the stack is settled
        // before returning.
        settle();
        return a;
    }

    /**
     * Starts an activity of the app as the system would for this intent: standard, single-top
     * (flag or manifest) and clear-top launches; the one below pauses and stops.
     */
    public Activity start(Intent intent) {
        return start(intent, null, 0);
    }

    public Activity start(Class<? extends Activity> cls) {
        return start(new Intent(app, cls));
    }

    /**
     * requester and requestCode are set only by settle, when the top asked for a result; the
     * result is then delivered by finishFinished when the new activity finishes.
     */
    private Activity start(Intent intent, Activity requester, int requestCode) {
        ComponentName c = intent.getComponent();
        if (c == null) {
            // Implicit intents are resolved against the manifest the same way the system would
            // choose one component.
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri == null) throw new AssertionError("no activity for " + intent);
            c = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        Class<? extends Activity> cls;
        int launchMode;
        try {
            cls = Class.forName(c.getClassName()).asSubclass(Activity.class);
            launchMode = app.getPackageManager().getActivityInfo(c, 0).launchMode;
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new AssertionError("activity not built or not in the manifest: " + c.getClassName());
        }
        boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                || launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            int at = stack.size() - 1;
            while (at >= 0 && !(cls.isInstance(stack.get(at).get()) && !stack.get(at).get().isFinishing())) at--;
            // Example: stack [Main, A, B] and A started with CLEAR_TOP. B is finished; without
            // single-top A is finished too and a fresh A is built over Main; with single-top A
            // stays and, now on top, gets the intent through the branch below.
            if (at >= 0) {
                for (int i = stack.size() - 1; i > at; i--) stack.get(i).get().finish();
                if (!singleTop) stack.get(at).get().finish();
                finishFinished();
            }
        }
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // Single-top reuse needs the top to be the same class and not finishing; it then sees
        // pause, onNewIntent and resume, with no new instance.
        if (singleTop && top != null && cls.isInstance(top.get()) && !top.get().isFinishing()) {
            top.pause().newIntent(intent).resume();
            return top.get();
        }
        // The old top pauses before the new one is created and stops only after setup has resumed
        // the new one, matching the platform's order.
        if (top != null && !top.get().isFinishing()) top.pause();
        ActivityController<? extends Activity> next = Robolectric.buildActivity(cls, intent);
        stack.add(next);
        // Keyed by the new activity instance, so finishFinished can find the requester once that
        // instance finishes.
        if (requester != null) requests.put(next.get(), new Object[]{requester, requestCode});
        next.setup();
        if (top != null && !top.get().isFinishing()) top.stop();
        return next.get();
    }

    /** Runs what is due on the main thread, and starts, finishes and resumes activities until nothing changes. */
    public void settle() {
        // Bounded at 50 rounds so an app that keeps starting or finishing activities cannot hang a
        // test; each round ends early once nothing changed.
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (View root : roots()) collect(root, v -> {
                // Nothing draws frames here, so calling computeScroll by hand lets scroll
                // animations advance.
                v.computeScroll(); // what each drawn frame does: scrollers (a pager's page change) move on
                return false;
            });
            boolean changed = deliverPushes();
            Activity top = current();
            ShadowActivity.IntentForResult forResult = top == null ? null : shadowOf(top).peekNextStartedActivityForResult();
            // Consumes the next intent the app started from any context; the peek above only
            // reads, so the two are compared rather than both popped.
            Intent next = shadowOf(app).getNextStartedActivity();
            // Identity comparison: the same Intent object means the top activity started it for a
            // result, so the result must return to the top.
            boolean byTop = forResult != null && forResult.intent == next;
            // Permission requests are not activities of the app; they are answered in place as
            // granted.
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                allowPermissions(top, next, byTop ? forResult.requestCode : 0);
                changed = true;
            } else if (next != null) {
                start(next, byTop ? top : null, byTop ? forResult.requestCode : 0);
                changed = true;
            }
            changed |= finishFinished();
            if (!changed) return;
        }
    }

    /** Destroys the activities that finished; the one that comes on top gets their results and resumes. */
    private boolean finishFinished() {
        // Collects every activity that called finish and is not yet destroyed, wherever it sits in
        // the stack.
        ActivityController<? extends Activity> oldTop = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        List<ActivityController<? extends Activity>> gone = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) gone.add(c);
        }
        if (gone.isEmpty()) return false;
        // Lifecycle changes for the surviving activities apply only when the top itself goes;
        // finishing an activity lower down just destroys it.
        boolean topGoes = gone.contains(oldTop);
        if (topGoes) oldTop.pause();
        stack.removeAll(gone);
        ActivityController<? extends Activity> newTop = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // Results are delivered after restart and before resume, as the platform calls
        // onActivityResult before onResume.
        if (topGoes && newTop != null) newTop.restart();
        for (ActivityController<? extends Activity> c : gone) {
            Object[] request = requests.remove(c.get());
            // A requester already destroyed gets no result, since its callbacks would act on a
            // dead activity.
            if (request != null && !((Activity) request[0]).isDestroyed()) {
                shadowOf((Activity) request[0]).callOnActivityResult((Integer) request[1],
                        shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
            }
        }
        if (topGoes && newTop != null) newTop.resume();
        // The old top stops only after the new top has resumed, and destruction comes last.
        if (topGoes) oldTop.stop();
        for (ActivityController<? extends Activity> c : gone) c.destroy();
        return true;
    }

    /** The user allows what the app asks for in the system's permission dialog. */
    private void allowPermissions(Activity requester, Intent request, int requestCode) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(app).grantPermissions(names);
        // A new int array holds zeros, which equals PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        int[] results = new int[names.length];
        // With no requester found (not started for a result by the top), permissions are still
        // granted but nobody is told.
        if (requester != null) requester.onRequestPermissionsResult(requestCode, names, results);
    }

    /** Lets time pass: the main thread's clock moves on and the app's background threads run. */
    public void idle(long millis) {
        // Loops on the real clock: each tick sleeps 15 ms and moves the main looper 15 ms, so
        // idle(100) runs about six or seven ticks, and always at least one.
        long end = System.currentTimeMillis() + millis;
        do {
            tick();
        } while (System.currentTimeMillis() < end);
        // A final settle handles whatever the last tick made due.
        settle();
    }

    /** Waits (up to 15 s of real time) until the condition holds; fails with the screen's texts. */
    public void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Settles before each check so the condition sees the state after all pending work;
            // the deadline is checked only after a failed check.
            settle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) {
                // The message includes the top activity, its texts and the last toast to show
                // where the app got stuck.
                throw new AssertionError("timed out waiting for " + what + "; on screen: "
                        + describe() + "; last toast: " + toast());
            }
            tick();
        }
    }

    /** 15 ms pass, in real time for the background threads and on the main thread's clock. */
    private void tick() {
        // Settling first means work queued since the last call runs before real time passes for
        // background threads.
        settle();
        sleep(15);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
    }

    public <T extends Activity> T waitForActivity(Class<T> cls) {
        waitFor(cls.getSimpleName(), () -> cls.isInstance(current()));
        return cls.cast(current());
    }

    public void waitForText(String text) {
        waitFor("\"" + text + "\"", () -> findText(text) != null);
    }

    /** The activity on top, or null. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The activities in the back stack, bottom first. */
    public List<Activity> activities() {
        List<Activity> list = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) list.add(c.get());
        return list;
    }

    // ------------------------------------------------------------------ what the user sees

    /** The showing dialog on top, or null. */
    public Dialog dialog() {
        List<Dialog> list = dialogs();
        // dialogs() lists topmost first, so index 0 is the one in front.
        return list.isEmpty() ? null : list.get(0);
    }

    /** The text of the last toast, or null. */
    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The showing dialogs over the top activity, topmost first. */
    public List<Dialog> dialogs() {
        List<Dialog> list = new ArrayList<>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks the shown list from the end so later-shown dialogs, which sit on top, come first.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            Context owner = d.getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) owner = ((ContextWrapper) owner).getBaseContext();
            // Dialogs of covered activities are dropped; dialogs with no owning activity are kept
            // as over whatever is on top.
            if (d.isShowing() && d.getWindow() != null && (!(owner instanceof Activity) || owner == current())) list.add(d);
        }
        return list;
    }

    /** Window roots that the user sees, topmost first: the dialogs, then the top activity. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog d : dialogs()) roots.add(d.getWindow().getDecorView());
        Activity top = current();
        if (top != null) roots.add(top.getWindow().getDecorView());
        return roots;
    }

    /** The texts of the visible TextViews (buttons and fields included), topmost window first. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) collect(root, v -> {
            // Empty texts are skipped so the list holds only what a user could read.
            if (v instanceof TextView && visible(v) && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
            return false;
        });
        return out;
    }

    public String describe() {
        Activity top = current();
        return (top == null ? "no activity" : top.getClass().getSimpleName()) + " " + texts();
    }

    /** The visible view whose text is the given text, else one whose text contains it, or null. */
    public TextView findText(String text) {
        // Exact matches in any window win over partial matches in a higher window; both passes go
        // topmost first.
        for (View root : roots()) {
            View v = collect(root, x -> x instanceof TextView && visible(x)
                    && ((TextView) x).getText().toString().equals(text));
            if (v != null) return (TextView) v;
        }
        for (View root : roots()) {
            View v = collect(root, x -> x instanceof TextView && visible(x)
                    && ((TextView) x).getText().toString().contains(text));
            if (v != null) return (TextView) v;
        }
        return null;
    }

    /** The visible view with the id, topmost window first, or null. */
    public <T extends View> T find(int id) {
        for (View root : roots()) {
            View v = collect(root, x -> x.getId() == id && visible(x));
            if (v != null) return (T) v;
        }
        return null;
    }

    /** Shown and at least partly inside its window (a pager's other pages are not). */
    public static boolean visible(View v) {
        // getGlobalVisibleRect returns false for a view clipped entirely out of its window, such
        // as a pager's off-screen pages.
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /**
     * Depth-first, pre-order walk that returns the first view the predicate accepts; visitors that
     * always return false just walk the whole tree.
     */
    private static View collect(View v, Predicate<View> stop) {
        if (stop.test(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View hit = collect(g.getChildAt(i), stop);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ what the user does

    /** Taps the text once it shows: the tap goes to the view or the nearest clickable one around it. */
    public void click(String text) {
        waitForText(text);
        tap(findText(text));
    }

    public void click(int id) {
        // The id's resource entry name goes into the timeout message so a failure names the
        // missing view.
        waitFor("view " + app.getResources().getResourceEntryName(id), () -> find(id) != null);
        tap(find(id));
    }

    private void tap(View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        // If no ancestor is clickable, the tap goes to the view itself and performClick simply
        // runs any listener it has.
        if (!target.isClickable()) target = v;
        target.performClick();
        settle();
    }

    /** Types into the field with the id (its text is replaced). */
    public void type(int id, String text) {
        waitFor("field " + app.getResources().getResourceEntryName(id), () -> find(id) != null);
        View v = find(id);
        if (!(v instanceof EditText)) throw new AssertionError("no field " + app.getResources().getResourceEntryName(id) + ": " + describe());
        // Focus first so focus-dependent listeners and input handling see the field as active
        // while its text is replaced.
        v.requestFocus();
        ((EditText) v).setText(text);
        settle();
    }

    public void back() {
        // Goes through the activity's own back handling, so it may close a dialog or finish;
        // settle then applies the result.
        current().onBackPressed();
        settle();
    }

    // ------------------------------------------------------------------ journeys

    /** From the launcher on a first start: past the welcome pages to the login screen. */
    public LoginActivity firstStart() {
        launch();
        // The welcome screen's skip text; the wait inside click covers the delay before it shows.
        click("跳过");
        LoginActivity login = waitForActivity(LoginActivity.class);
        // Checks that login was opened over the main activity, so finishing login would reveal the
        // main screen.
        if (!(activities().get(0) instanceof MainActivity)) throw new AssertionError("login is not over the main screen: " + activities());
        return login;
    }

    /** Types the phone and password on the login screen and taps the login button. */
    public void logIn(String phone, String password) {
        type(R.id.usernameEt, phone);
        type(R.id.pwdEt, password);
        click(R.id.loginBtn);
    }

    /** A first start and a login that reaches the main tabs. */
    public MainActivity signIn(String phone, String password) {
        firstStart();
        logIn(phone, password);
        // isLogin switching is the sign the login request came back and the session is kept.
        waitFor("logged in", app::isLogin);
        return mainTabs();
    }

    /** Waits until the main screen is on top with its tab pages in place (it adds them a moment after it starts). */
    public MainActivity mainTabs() {
        waitFor("the main tabs", () -> {
            View pager = current() instanceof MainActivity ? find(R.id.main_viewpager) : null;
            // The main activity's pager holds three pages once its tabs are added; fewer means it
            // is still setting up.
            return pager != null && ((android.support.v4.view.ViewPager) pager).getAdapter().getCount() == 3;
        });
        return (MainActivity) current();
    }

    /**
     * The app's process ends: its screens go, and what it held in memory (the session and the
     * WebSocket). What it stored stays.
     */
    public void kill() {
        // Only the top is resumed, so only it needs pause and stop before destruction; one already
        // finishing is left alone.
        if (!stack.isEmpty() && !current().isFinishing()) stack.get(stack.size() - 1).pause().stop();
        // Destroyed top first, as the screens go, skipping any already destroyed by
        // finishFinished.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isDestroyed()) stack.get(i).destroy();
        }
        stack.clear();
        requests.clear();
        // logout clears the in-memory session and socket the way a process end would; stored data
        // stays.
        app.logout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void close() {
        kill();
        // Removes the application's bus subscriptions so the next test's handlers are not called
        // alongside these.
        RxBusHelper.unregister2(app);
        // Runs what the teardown posted to the main thread before the next test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the top activity's window, and its dialogs centred over it, into a PNG as the screen shows them. */
    public File screenshot(File file) throws IOException {
        int w = app.getResources().getDisplayMetrics().widthPixels;
        int h = app.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        View decor = current().getWindow().getDecorView();
        // Measured and laid out at the display size explicitly, since nothing in the test lays
        // windows out to the screen.
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        decor.draw(canvas);
        List<Dialog> over = dialogs();
        // Drawn bottom first so the topmost dialog ends up over the others.
        for (int i = over.size() - 1; i >= 0; i--) {
            View d = over.get(i).getWindow().getDecorView();
            if (d.getWidth() == 0 || d.getHeight() == 0) {
                // A dialog not yet laid out gets its natural size within the screen bounds.
                d.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
                d.layout(0, 0, d.getMeasuredWidth(), d.getMeasuredHeight());
            }
            // Each dialog dims everything under it, so stacked dialogs darken what is below more.
            canvas.drawARGB(0x99, 0, 0, 0);
            canvas.save();
            // Centres the dialog: a 1080-pixel screen and an 800-pixel dialog give a 140-pixel
            // left offset.
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        // getAbsoluteFile ensures a parent exists even for a bare file name, so the directories
        // can be created.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // ------------------------------------------------------------------ pushes

    /** Hands the cloud's pushes for this phone's GeTui client id to the app's push receiver, as GeTui does. */
    private boolean deliverPushes() {
        boolean any = false;
        // Pushes are addressed by client id; with no id yet, nothing can match and queued pushes
        // are dropped.
        String cid = PushManager.getInstance().getClientid(app);
        // Drains the whole queue each call; pushes for other client ids are discarded, not kept
        // for later.
        for (String[] p; (p = pushes.poll()) != null; ) {
            if (cid == null || !cid.equals(p[0])) continue;
            Intent intent = new Intent(PushManager.ACTION_PREFIX + app.getPackageName()).setPackage(app.getPackageName());
            // The extras form the message the push receiver reads; nanoTime keeps the task and
            // message ids distinct per push.
            intent.putExtra("action", 10001);
            intent.putExtra("payload", p[1].getBytes());
            intent.putExtra("taskid", "task" + System.nanoTime());
            intent.putExtra("messageid", "msg" + System.nanoTime());
            app.sendBroadcast(intent);
            any = true;
        }
        return any;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller's thread still sees the interruption after
            // the short wait is cut.
            Thread.currentThread().interrupt();
        }
    }
}
