/*
 * Gives every UI test one backend per test and the helpers that drive screens synchronously.
 * launch records each ActivityController so that the teardown can destroy it, and follow turns the
 * intent the current screen started into the next launched screen. Network replies are posted to
 * the main looper, so waitFor and idleNetwork pump that looper while the backend's threads answer.
 * countCalls reads the backend's call log. The setup and teardown reset static state that
 * Robolectric carries from one test to the next.
 */
package com.telnonia.tmsservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.telnonia.tmsservice.activity.HomeActivity;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.utils.TakePhotoUtil;
import com.lzy.okgo.OkGo;
import com.telnonia.tmsservice.d.FragmentCache;
import com.telnonia.tmsservice.fragment.OrderFragment;
import com.telnonia.tmsservice.fragment.TabOrderListFragment;
import com.telnonia.tmsservice.utils.Md5Util;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;

import backend.Backend;
import backend.Store;

/**
 * Runs the app under Robolectric against the backend stand-in: each test gets a freshly seeded
 * backend on 127.0.0.1, and the app reaches it through the tms.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Replaced for each test. Its calls list is also written by the server, so it is read only
     * under a lock on that list.
     */
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // Each test is a fresh start of the app: no EventBus subscriber and no cached page of an
        // earlier test's screens (Robolectric keeps the app's static state between tests).
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Nulling EventBus's default instance makes the next getDefault() build a fresh bus with
        // no old subscribers.
        bus.set(null, null);
        FragmentCache.fragments = null;
        backend = new Backend(Store.seeded());
        backend.start(0);
        // Set before any screen launches, so every request the test causes goes to this test's
        // backend.
        System.setProperty("tms.server", backend.url());
    }

    @After
    public void stopBackend() {
        // The app's static state outlives a test in Robolectric's sandbox: screens still alive would
        // keep receiving EventBus events, so each launched one is destroyed.
        for (int i = launched.size() - 1; i >= 0; i--) {
            try {
                launched.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the app itself
            }
        }
        launched.clear();
        // OkGo's common headers are static, so headers added during this test would otherwise go
        // out with the next test's requests.
        OkGo.getInstance().getCommonHeaders().clear();
        // ButterKnife's debounce flag is static too; a click whose handler threw leaves it off.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // Turning the flag back on keeps the next test's first click from being ignored.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // tms.server stays on the stopped stand-in, so requests still in flight fail here, not on the
        // app's own hosts.
        backend.stop();
    }

    /** Lets the main looper run until the condition holds (network replies arrive on it); fails after 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The limit is 10 s of wall time, polled roughly every 20 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling before each check handles replies that have already been posted.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private final java.util.Map<String, Integer> seenCalls = new java.util.HashMap<>();

    /**
     * Waits until the backend has received a call to the named action that no earlier waitForCall
     * has seen (it may already have arrived), then lets the reply arrive.
     */
    protected void waitForCall(String action) {
        // The map lives in the instance, so it starts empty in every test. For example, if two
        // calls have arrived, the first wait needs more than 0 and records 1, the second needs
        // more than 1, and a third blocks until another call arrives.
        int seen = seenCalls.getOrDefault(action, 0);
        waitFor(action, () -> countCalls(action) > seen);
        seenCalls.put(action, seen + 1);
        idleNetwork();
    }

    protected int countCalls(String action) {
        synchronized (backend.calls) {
            // Matching the action plus a space keeps Indexs.Register from also counting
            // Indexs.RegisterValidatePhone calls.
            return (int) backend.calls.stream().filter(c -> c.startsWith(action + " ")).count();
        }
    }

    /** Lets replies of requests already sent arrive. */
    protected static void idleNetwork() {
        // Fifteen rounds of idling and 20 ms sleeps give replies about 300 ms of wall time. The
        // final idle handles anything posted during the last sleep, and slower replies are not
        // waited for.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Static because launch is static. stopBackend empties it after each test.
     */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        launched.add(controller);
        // setup() takes the activity through create, start and resume, and the idle then runs
        // whatever those steps posted.
        T activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Follows the activity's next started intent into a new activity of the expected class, its
     * extras copied through a parcel as a device hands them over.
     */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A missing intent or one for a different class fails here, naming what was started
        // instead.
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected to start " + expected.getSimpleName() + " but got " + intent);
        }
        // The parcel round trip gives the new screen copies of the extras rather than the caller's
        // objects, just as a device hands them over.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return launch(expected, copy);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Signs in through the app's own automatic login: with a phone and its password stored, as the
     * login screen leaves them, HomeActivity logs in at start. Seeded accounts use password 123456.
     */
    protected HomeActivity loginAs(String phone) {
        // Written before launch because HomeActivity reads these two values when it starts.
        SharedPrefsUtil.putString(context(), "phone", phone);
        SharedPrefsUtil.putString(context(), "password", Md5Util.md5("123456"));
        HomeActivity home = launch(HomeActivity.class, null);
        // mRandom greater than 0 marks a finished login, because the reader's default is -1.
        waitFor("login of " + phone, () -> SharedPrefsUtil.getInt2(context(), "mRandom", -1) > 0);
        idleNetwork();
        return home;
    }

    /**
     * Answers the photo picker (TakePhotoUtil) that the activity just started: picks a small image
     * from the gallery, which answers with a content:// address as galleries do, and hands the
     * picker's result back, then lets the upload it starts end.
     */
    protected static void pickPhoto(Activity from) throws IOException {
        Intent take = shadowOf(from).getNextStartedActivity();
        TakePhotoUtil picker = launch(TakePhotoUtil.class, take);
        // Clicking rl_document in the picker's dialog takes the gallery route, which the next
        // started intent then carries.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_document).performClick();
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, image);
        Uri picked = Uri.parse("content://media/external/images/media/1");
        shadowOf(context().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image.toByteArray()));
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // The picker's result goes back to the starting screen paired with the original request
        // intent, the same pairing Android uses.
        shadowOf(from).receiveResult(take, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        if (from instanceof BaseActivity) {
            // Only a BaseActivity has a loadingDialog, and it becomes null once the upload has
            // ended.
            waitFor("upload", () -> ((BaseActivity) from).loadingDialog == null);
        }
        idleNetwork();
    }

    /** The order list of the orders tab's page (an OrderFragment) at that position. */
    protected static RecyclerView orderPage(HomeActivity home, int page) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof TabOrderListFragment) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    // Each OrderFragment's position argument identifies its page within the orders
                    // tab.
                    if (f instanceof OrderFragment && f.getArguments().getInt("position") == page) {
                        return f.getView().findViewById(R.id.rv_order);
                    }
                }
            }
        }
        throw new AssertionError("no order page " + page);
    }

    protected static android.content.Context context() {
        // The same context the app uses, so preferences written here are the ones the app reads.
        return InstrumentationRegistry.getInstrumentation().getTargetContext();
    }
}
