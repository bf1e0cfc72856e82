/*
 * Exercises the weather screen and the city picker with a simulated GPS fix in Shanghai. One test
 * opens the half-month weather screen from home, checks the located city's conditions and its
 * seven forecast rows, then switches city through the picker's search popup. It checks that both
 * the screen and a CityChangeEvent on the EventBus show Guangzhou. The other test opens the picker
 * from home, checks the search warnings, jumps by the letter index and picks a city, which later
 * shows as the current city and a recent one. Robolectric does not deliver activity results, so
 * returnResult hands the picker's answer back by hand.
 */
package com.telnonia.tmsservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import com.telnonia.tmsservice.activity.HalfMonthWeatherActivity;
import com.telnonia.tmsservice.activity.HomeActivity;
import com.telnonia.tmsservice.cityaddress.AddressSelectActivity;
import com.telnonia.tmsservice.cityaddress.EdgeLabelView;
import com.telnonia.tmsservice.event.CityChangeEvent;

public class WeatherCityTest extends AppTestBase {
    /**
     * Filled only while this instance is registered on the default EventBus. JUnit makes a new
     * instance for each test, so the list starts empty.
     */
    private final List<CityChangeEvent> cityChanges = new ArrayList<>();

    @Subscribe
    public void onCityChange(CityChangeEvent event) {
        cityChanges.add(event);
    }

    /** The device stands in Shanghai. */
    private static void locateInShanghai() {
        Application app = (Application) context();
        // Permissions are granted before the fix is set, so the app's location request is not
        // refused; the fix carries the current clock time.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.21);
        location.setLongitude(121.52);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    private static String rowText(RecyclerView list, int row, int id) {
        // findViewByPosition returns only rows that are laid out, so callers scroll and idle
        // before reading a row off screen.
        return text(list.getLayoutManager().findViewByPosition(row), id);
    }

    /** Hands the picker's answer back to the screen that opened it. */
    private static void returnResult(Activity caller, Intent started, Activity picker) {
        // The picker must have finished itself. Its result code and intent are passed with the
        // original request intent, and idling the main looper lets the caller's onActivityResult
        // effects run.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void weatherOfPositionThenOfSwitchedCity() {
        locateInShanghai();
        HomeActivity home = loginAs("13800000001");
        click(home, R.id.rl_weather);
        HalfMonthWeatherActivity weather = follow(home, HalfMonthWeatherActivity.class);
        RecyclerView days = weather.findViewById(R.id.rv_future_wearther);
        // Both the forecast rows and the current-weather text must be present before anything is
        // read.
        waitFor("forecast", () -> days.getChildCount() > 0 && !text(weather.getWindow().getDecorView(), R.id.tv_weather).isEmpty());
        View screen = weather.getWindow().getDecorView();
        assertEquals("上海市", text(screen, R.id.tv_title));
        assertEquals("多云", text(screen, R.id.tv_weather));
        assertEquals("10°", text(screen, R.id.tv_current_temp));
        assertEquals("东北风3级", text(screen, R.id.tv_wind));
        assertEquals("2026-12-14", text(screen, R.id.tv_date));
        // today and the six days after it
        assertEquals(7, days.getAdapter().getItemCount());
        // Row 0 is labelled as today, and later rows use month-day.
        assertEquals("今天白天", rowText(days, 0, R.id.tv_date));
        // Scrolling and then idling lays out row 1 so rowText can find it.
        days.scrollToPosition(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("12-15白天", rowText(days, 1, R.id.tv_date));
        assertEquals("10℃", rowText(days, 1, R.id.tv_day_temp));
        assertEquals("3℃", rowText(days, 1, R.id.tv_night_temp));

        // Registering only around the switch means cityChanges counts just that switch; finally
        // unregisters even on failure, so the default bus holds no stale subscriber.
        EventBus.getDefault().register(this);
        try {
            click(weather, R.id.tv_switch_city);
            // Peeking keeps the request intent for returnResult while leaving it queued.
            Intent pick = shadowOf(weather).peekNextStartedActivityForResult().intent;
            AddressSelectActivity picker = follow(weather, AddressSelectActivity.class);
            type(picker, R.id.et_search_city, "guang");
            click(picker, R.id.tv_search);
            // The pinyin search shows its matches in a popup whose content view is the
            // RecyclerView, with exactly one match for "guang".
            RecyclerView results = (RecyclerView) shadowOf((Application) context()).getLatestPopupWindow().getContentView();
            assertEquals(1, results.getAdapter().getItemCount());
            results.getChildAt(0).findViewById(R.id.tv_address).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            returnResult(weather, pick, picker);
            waitFor("weather of Guangzhou", () -> text(screen, R.id.tv_weather).equals("小雨"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("广州", text(screen, R.id.tv_title));
        // Exactly one event must be posted, carrying the new city.
        assertEquals(1, cityChanges.size());
        assertEquals("广州", cityChanges.get(0).getCity());
        // The forecast list is awaited separately, because it may refresh after the title and the
        // current weather.
        waitFor("forecast of Guangzhou", () -> days.getChildCount() > 0 && "小雨".equals(text(days.getChildAt(0), R.id.tv_day_weather)));
    }

    @Test
    public void cityChosenFromHomeByLetterAndKeptAsRecent() {
        locateInShanghai();
        HomeActivity home = loginAs("13800000001");
        click(home, R.id.rl_city);
        Intent pick = shadowOf(home).peekNextStartedActivityForResult().intent;
        AddressSelectActivity picker = follow(home, AddressSelectActivity.class);
        // The located city is awaited, then it must also fill the first recent-city slot.
        waitFor("located city", () -> text(picker.getWindow().getDecorView(), R.id.current_city_one).equals("当前城市: 上海市"));
        assertEquals("上海市", text(picker.getWindow().getDecorView(), R.id.tv_late_city_1));

        // An empty search and an unknown city each give a toast instead of results.
        click(picker, R.id.tv_search);
        assertEquals("请输入城市名", latestToast());
        type(picker, R.id.et_search_city, "拉萨");
        click(picker, R.id.tv_search);
        assertEquals("没有找到该城市", latestToast());

        // a touch on the letter S of the edge index brings the S cities to the top
        EdgeLabelView letters = picker.findViewById(R.id.ed);
        // The index is taken as 22 equal bands with S at index 16, and the touch aims at the
        // middle of that band: with a height of 440, y = 440 × 16.5 / 22 = 330.
        float y = letters.getHeight() * (16 + 0.5f) / 22;
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = picker.findViewById(R.id.recycler);
        // getChildAt counts laid-out children, so child 0 is the S header row with Shanghai and
        // child 2 is Shenzhen.
        View first = list.getLayoutManager().getChildAt(0);
        assertEquals("s", text(first, R.id.letter));
        assertEquals("上海", text(first, R.id.city));
        View shenzhen = list.getLayoutManager().getChildAt(2);
        assertEquals("深圳", text(shenzhen, R.id.city));
        shenzhen.findViewById(R.id.city).performClick();
        returnResult(home, pick, picker);
        assertEquals("深圳", text(home.getWindow().getDecorView(), R.id.tv_city));

        // Reopening the picker shows Shenzhen as the current city and in the second recent slot.
        click(home, R.id.rl_city);
        AddressSelectActivity again = follow(home, AddressSelectActivity.class);
        assertEquals("当前城市: 深圳", text(again.getWindow().getDecorView(), R.id.current_city_one));
        assertEquals("深圳", text(again.getWindow().getDecorView(), R.id.tv_late_city_2));
    }
}
