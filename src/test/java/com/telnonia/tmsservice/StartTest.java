/*
 * Covers start-up: the privacy agreement shown by the splash screen with its decline-and-exit and
 * accept paths, guest tab switching on the home screen, and the automatic login from a stored
 * phone and password. The exit path swaps in a SecurityManager whose checkExit records the status
 * and throws. This lets the System.exit call be observed without ending the test JVM, and the
 * previous manager is restored in any case. Accepting stores the agreement, so a second start in
 * the same test shows no further agreement dialog and goes straight on to the home screen.
 */
package com.telnonia.tmsservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;

import com.telnonia.tmsservice.activity.HomeActivity;
import com.telnonia.tmsservice.activity.SplashActivity;
import com.telnonia.tmsservice.f.AgreementDialog;
import com.telnonia.tmsservice.fragment.TabBillCheckListFragment;
import com.telnonia.tmsservice.fragment.TabMineFragment;
import com.telnonia.tmsservice.fragment.TabOrderListFragment;
import com.telnonia.tmsservice.fragment.TabRobOrderFragment;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;

import androidx.viewpager.widget.ViewPager;

public class StartTest extends AppTestBase {

    private static SplashActivity startApp() {
        // setup() takes the splash screen through create, start and resume, which is where the
        // privacy dialog appears.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void declinedPrivacyEndsTheApp() {
        SplashActivity splash = startApp();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // The first refusal does not exit; it swaps the dialog to its second step.
        privacy.findViewById(R.id.tvDisAgree).performClick();
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.llStep2).getVisibility());
        assertEquals(View.GONE, privacy.findViewById(R.id.llStep).getVisibility());

        SecurityManager before = System.getSecurityManager();
        // A one-element array lets the anonymous class record the status; null means exit was
        // never requested.
        Integer[] exitStatus = {null};
        // Both checkPermission overloads allow everything, so installing this manager intercepts
        // exit and nothing else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                // Throwing stops System.exit from ending the JVM, and the exception comes back out
                // of performClick to be caught below.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            privacy.findViewById(R.id.tvDisAgreeExit).performClick();
        } catch (SecurityException expected) {
        } finally {
            // The previous manager is restored whether or not exit was requested.
            System.setSecurityManager(before);
        }
        assertEquals(Integer.valueOf(0), exitStatus[0]);
        // Two seconds of main-looper time would run any delayed navigation, yet nothing may start
        // and the agreement flag must stay false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(SharedPrefsUtil.getBoolean2(splash, AppConstants.AgreementKeys.firstAgreement, false));
    }

    @Test
    public void acceptedPrivacyReachesHomeAndSecondStartSkipsIt() {
        SplashActivity splash = startApp();
        // The city list is already filled by the time the splash screen is up.
        assertTrue(App.sCityList.getList().size() > 0);
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tvAgree).performClick();
        assertFalse(privacy.isShowing());
        // One second of main-looper time lets the delayed move to HomeActivity happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        follow(splash, HomeActivity.class);
        assertTrue(splash.isFinishing());

        SplashActivity again = startApp();
        // getShownDialogs covers every dialog shown in the test, so a count of 1 means the second
        // start showed no agreement dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AgreementDialog).count());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        follow(again, HomeActivity.class);
    }

    @Test
    public void guestSwitchesTabs() {
        // Launched without a login, so the home screen runs as a guest.
        HomeActivity home = launch(HomeActivity.class, null);
        ViewPager pager = home.findViewById(R.id.vp_home);
        String[] titles = home.getResources().getStringArray(R.array.homeActivity_title);
        int[] tabs = {R.id.rl_rob, R.id.rl_order, R.id.rl_bill_check, R.id.rl_mine};
        int[] icons = {R.id.iv_rob, R.id.iv_order, R.id.iv_bill_check, R.id.iv_mine};
        Class<?>[] pages = {TabRobOrderFragment.class, TabOrderListFragment.class, TabBillCheckListFragment.class, TabMineFragment.class};
        // The order starts at tab 1 and ends on tab 0, so every click changes the page, including
        // the return to the first one.
        for (int i : new int[]{1, 2, 3, 0}) {
            click(home, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(titles[i], text(home.getWindow().getDecorView(), R.id.tv_title));
            for (int j = 0; j < 4; j++) {
                // Only the icon of the clicked tab is selected.
                assertEquals(i == j, home.findViewById(icons[j]).isSelected());
            }
            // The loop variable is copied into an effectively final local so the lambda can use
            // it.
            int page = i;
            assertTrue(home.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> pages[page].isInstance(f) && f.isResumed() && f.getView().getParent() == pager));
            // A guest never sees the settings or search buttons on any tab.
            assertEquals(View.GONE, home.findViewById(R.id.rl_setting).getVisibility());
            assertEquals(View.GONE, home.findViewById(R.id.rl_search).getVisibility());
        }
        // As a guest, no password login request is ever sent.
        assertEquals(0, countCalls("Indexs.LoginByPwd"));
    }

    @Test
    public void storedPhoneAndPasswordLogInAtStart() {
        HomeActivity home = loginAs("13800000001");
        // The start-up login sends the stored phone and the stored password value as its phone and
        // pwd parameters.
        assertTrue(backend.calls.stream().anyMatch(c -> c.startsWith("Indexs.LoginByPwd ")
                && c.contains("phone=13800000001") && c.contains("pwd=e10adc3949ba59abbe56e057f20f883e")));
        // The login answer is saved to shared preferences: user_type 1 and ids "1", "1" and "501"
        // for the company account.
        assertEquals(1, SharedPrefsUtil.getInt2(home, "user_type", -1));
        assertEquals("1", SharedPrefsUtil.getString2(home, "company_id", null));
        assertEquals("1", SharedPrefsUtil.getString2(home, "user_id", null));
        assertEquals("501", SharedPrefsUtil.getString2(home, "customer_id", null));
        // The saved token has to name a session the backend opened.
        assertTrue(backend.store.sessions.containsKey(SharedPrefsUtil.getString2(home, "token", null)));
        click(home, R.id.rl_mine);
        assertEquals(home.getString(R.string.carrier_title), text(home.getWindow().getDecorView(), R.id.tv_title));
        // Once logged in, the Mine tab shows settings and the orders tab shows search, unlike for
        // a guest.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_setting).getVisibility());
        click(home, R.id.rl_order);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_search).getVisibility());
    }

    @Test
    public void wrongStoredPasswordStaysGuest() {
        // Stored credentials that the backend does not accept, as the null token below shows.
        SharedPrefsUtil.putString(context(), "phone", "13800000001");
        SharedPrefsUtil.putString(context(), "password", "0123456789abcdef0123456789abcdef");
        launch(HomeActivity.class, null);
        waitFor("the login", () -> countCalls("Indexs.LoginByPwd") > 0);
        idleNetwork();
        // A failed password login saves no token and never moves on to WuliuLoginByToken.
        assertNull(SharedPrefsUtil.getString2(context(), "token", null));
        assertEquals(0, countCalls("V1Indexs.WuliuLoginByToken"));
    }
}
