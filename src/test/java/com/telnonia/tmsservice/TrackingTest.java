/*
 * Covers the map and tracking screens: an order's car track on the Baidu map with its loading
 * points, trucks and calls, the car info of an order awaiting pickup, waybill lists and route
 * pages, driver tasks, and the location report sent after login or from the keep-alive screen.
 * Rows are reached through find, which scrolls to each position and lays it out. Pager pages are
 * reached through the argument their fragment carries, since a ViewPager creates its pages only as
 * they are needed. Map contents come from BaiduMap's private overlays list. Calls are checked as
 * ACTION_CALL intents after CALL_PHONE has been granted, and location comes from a fix simulated
 * on the shadow LocationManager.
 */
package com.telnonia.tmsservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.fanjun.keeplive.KeepLive;
import com.google.gson.JsonObject;
import com.telnonia.tmsservice.activity.CarDetailActivity;
import com.telnonia.tmsservice.activity.CarMessageActivity;
import com.telnonia.tmsservice.activity.DriverTaskActivtiy;
import com.telnonia.tmsservice.activity.H5ForCarTrackActivity;
import com.telnonia.tmsservice.activity.HomeActivity;
import com.telnonia.tmsservice.activity.LoginByPswActivity;
import com.telnonia.tmsservice.activity.MyTaskListActivtiy;
import com.telnonia.tmsservice.activity.MyWayBillActivity;
import com.telnonia.tmsservice.activity.RouteCheckActivity;
import com.telnonia.tmsservice.activity.TestKeepAliveActivity;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;

import backend.Backend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.str;

public class TrackingTest extends AppTestBase {

    /**
     * From the orders tab a company opens the track of its order in transit: the driven part runs
     * from the start through the recorded points, the rest on to the end, with start, end and car
     * markers; the locate button centres the car. The loading point's trucks list the driver; a
     * truck's history opens from its row and the driver is called from it.
     */
    @Test
    public void tracksTheCarsOfAnOrderAndCallsTheDriver() {
        // CALL_PHONE is granted up front so that confirming a call can start an ACTION_CALL
        // intent.
        grant(Manifest.permission.CALL_PHONE);
        HomeActivity home = loginAs("13800000001");
        click(home, R.id.rl_order);
        waitFor("order tabs", () -> home.findViewById(R.id.vp_order_list) != null
                && ((ViewPager) home.findViewById(R.id.vp_order_list)).getAdapter() != null);
        ((ViewPager) home.findViewById(R.id.vp_order_list)).setCurrentItem(4);
        // Page 4 of the order pager lists the orders in transit.
        RecyclerView orders = orderPage(home, 4);
        waitFor("orders in transit", () -> orders.getAdapter() != null && orders.getChildCount() > 0);
        // The middle button of the row showing that owner opens the car track.
        clickRow(orders, R.id.tv_user_name, "孙货主", R.id.tv_mid_button);
        CarMessageActivity track = follow(home, CarMessageActivity.class);
        // The route is complete at five overlays: the driven line, the remaining line, then the
        // start, end and car markers, in that order.
        waitFor("the drawn route", () -> overlays(track).size() == 5);
        assertEquals("车辆追踪", text(track.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("2", text(track.getWindow().getDecorView(), R.id.tv_all_road_count));
        List<Object> drawn = overlays(track);
        // Expected coordinates; assertAt compares each latitude and longitude within 1e-6 degrees.
        LatLng start = new LatLng(39.91, 116.48), car = new LatLng(39.38, 117.05), end = new LatLng(39.03, 117.70);
        List<LatLng> driven = ((Polyline) drawn.get(0)).getPoints();
        assertAt(start, driven.get(0));
        assertAt(new LatLng(39.81, 116.66), driven.get(1));
        assertAt(car, driven.get(driven.size() - 1));
        List<LatLng> rest = ((Polyline) drawn.get(1)).getPoints();
        assertAt(car, rest.get(0));
        assertAt(end, rest.get(rest.size() - 1));
        assertAt(start, ((Marker) drawn.get(2)).getPosition());
        assertAt(end, ((Marker) drawn.get(3)).getPosition());
        assertAt(car, ((Marker) drawn.get(4)).getPosition());
        // The car marker is told apart from the start and end markers by the isCarInfo flag in its
        // extra info.
        assertTrue(((Marker) drawn.get(4)).getExtraInfo().getBoolean("isCarInfo"));
        click(track, R.id.iv_back_local);
        // The locate button moves the map's centre onto the car.
        assertAt(car, map(track).getMapStatus().target);

        RecyclerView points = track.findViewById(R.id.rv_car_info);
        waitFor("loading points", () -> points.getChildCount() == 1);
        // The loading place reads province, city and district joined by dashes, then the street
        // after a comma.
        assertEquals("北京市-北京市-朝阳区,建国路88号", text(points.getChildAt(0), R.id.tv_loading_place_info));
        points.getChildAt(0).findViewById(R.id.rl_car_detail).performClick();
        CarDetailActivity detail = follow(track, CarDetailActivity.class);
        RecyclerView trucks = detail.findViewById(R.id.rv_car_info);
        waitFor("trucks", () -> trucks.getChildCount() == 1);
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.tv_car_count));
        View row = trucks.getChildAt(0);
        assertEquals("京A12345", text(row, R.id.tv_license_plate));
        assertEquals("司机: 王师傅", text(row, R.id.tv_driver_name));
        // The ID number keeps its first three and last four characters, with eleven stars between
        // them.
        assertEquals("身份证: 110***********1234", text(row, R.id.tv_id_num));
        row.findViewById(R.id.rl_item).performClick();
        // A truck's history opens as a dialog, so its views are looked up from the dialog's
        // window.
        View history = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView tracks = history.findViewById(R.id.rv_track_history);
        waitFor("track history", () -> tracks.getAdapter() != null && tracks.getAdapter().getItemCount() == 3);
        // The list is laid out by hand at 480x800 so that its first row exists as a child before
        // it is read.
        layout(tracks);
        assertEquals("[运输中]京津塘高速服务区", text(tracks.getChildAt(0), R.id.tv_address));
        history.findViewById(R.id.tv_phone_num).performClick();
        idleNetwork();
        View call = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The confirm text names the driver's number, and confirming starts the call to it.
        assertEquals("确定拨打电话：13800000003", text(call, R.id.tv_content));
        call.findViewById(R.id.tv_confirm).performClick();
        assertCall(detail, "tel:13800000003");
    }

    /** An order awaiting pickup shows its car info; with no track yet the server's message is shown. */
    @Test
    public void showsTheCarInfoOfAnOrderAwaitingPickup() {
        HomeActivity home = loginAs("13800000001");
        click(home, R.id.rl_order);
        waitFor("order tabs", () -> ((ViewPager) home.findViewById(R.id.vp_order_list)).getAdapter() != null);
        ((ViewPager) home.findViewById(R.id.vp_order_list)).setCurrentItem(3);
        // Page 3 of the order pager lists the orders awaiting pickup.
        RecyclerView orders = orderPage(home, 3);
        waitFor("orders awaiting pickup", () -> orders.getAdapter() != null && orders.getChildCount() > 0);
        // The right button of that owner's row opens the car info instead of the track.
        clickRow(orders, R.id.tv_user_name, "周货主", R.id.tv_right_button);
        CarMessageActivity info = follow(home, CarMessageActivity.class);
        // With no track for this order, the message from the server appears as a toast.
        waitFor("the server's message", () -> "暂无车辆轨迹".equals(latestToast()));
        assertEquals("车辆信息", text(info.getWindow().getDecorView(), R.id.tv_title));
        // The button for arranging a car again is shown for an order awaiting pickup.
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_arrange_car_again).getVisibility());
        RecyclerView points = info.findViewById(R.id.rv_car_info);
        waitFor("loading point", () -> points.getChildCount() == 1);
        // Its single loading point reports one car.
        assertEquals("共1辆车", text(points.getChildAt(0), R.id.tv_account_car));
    }

    /**
     * The company's waybills: all of them, none completed yet; a waybill's page opens its route
     * with the text track, and the driver is called from it.
     */
    @Test
    public void listsWaybillsAndOpensTheirRoute() {
        grant(Manifest.permission.CALL_PHONE);
        HomeActivity home = loginAs("13800000001");
        click(home, R.id.rl_mine);
        waitFor("mine tab", () -> home.findViewById(R.id.rl_my_way_bill) != null);
        idleNetwork();
        click(home, R.id.rl_my_way_bill);
        MyWayBillActivity waybills = follow(home, MyWayBillActivity.class);
        // Waybill pages are told apart by their tabPosition argument, and 0 is the page listing
        // all waybills.
        RecyclerView all = (RecyclerView) pageView(waybills, "tabPosition", 0, R.id.recyclerView);
        waitFor("waybills", () -> all.getChildCount() == 2);
        // The row is found by the text of its order number, scrolling the list to it if needed.
        View row = row(all, R.id.tv_order_num, "运单号：TRK202405100001");
        assertEquals("在途中", text(row, R.id.tv_order_status));
        assertEquals("北京市.朝阳区", text(row, R.id.tv_start_place));
        assertEquals("天津市.武清区", text(row, R.id.tv_current_location));
        assertEquals("车牌号：京A12345", text(row, R.id.tv_car_num));
        row.findViewById(R.id.ll_root_view).performClick();
        H5ForCarTrackActivity page = follow(waybills, H5ForCarTrackActivity.class);
        assertEquals("运单详情", text(page.getWindow().getDecorView(), R.id.tv_title));
        // The detail page loads a URL built from the waybill's order number and id.
        assertTrue(page.getIntent().getStringExtra("url").contains("order_sn=TRK202405100001&id=trk-1"));
        // The left button of the detail page opens the route check screen.
        click(page, R.id.btn_left_button);
        RouteCheckActivity route = follow(page, RouteCheckActivity.class);
        // The route screen draws the same five overlays as the track screen.
        waitFor("the drawn route", () -> overlays(route).size() == 5);
        assertEquals("京A12345", text(route.getWindow().getDecorView(), R.id.tv_car_num));
        assertEquals("起点:北京市北京市朝阳区建国路88号", text(route.getWindow().getDecorView(), R.id.tv_start_place));
        ListView points = route.findViewById(R.id.lv_car_route);
        // The text track holds four entries, and entry 0 is the newest one.
        assertEquals(4, points.getAdapter().getCount());
        View newest = points.getAdapter().getView(0, null, points);
        assertEquals("[天津市-天津市-武清区]京津塘高速服务区", text(newest, R.id.tv_address));
        click(route, R.id.tv_phone_num);
        View call = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        call.findViewById(R.id.tv_confirm).performClick();
        assertCall(route, "tel:13800000003");

        ((ViewPager) waybills.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Page 2 holds the completed waybills; with none, its empty view becomes visible.
        View none = pageView(waybills, "tabPosition", 2, R.id.ll_empty_view);
        waitFor("no completed waybill", () -> none.getVisibility() == View.VISIBLE);
    }

    /** Opened while signed out, the waybills send the user to the login screen, which comes back to them. */
    @Test
    public void waybillsSignedOutGoThroughTheLogin() {
        // Signed out, the waybill screen finishes at once and starts the login with isFromWayBill
        // set, which sends the login back to the waybills.
        MyWayBillActivity waybills = launch(MyWayBillActivity.class, null);
        assertTrue(waybills.isFinishing());
        LoginByPswActivity login = follow(waybills, LoginByPswActivity.class);
        assertTrue(login.getIntent().getBooleanExtra("isFromWayBill", false));
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_paw, "123456");
        click(login, R.id.tv_login);
        // Waiting on login::isFinishing waits until the login has been accepted and the screen has
        // closed.
        waitFor("login", login::isFinishing);
        MyWayBillActivity back = follow(login, MyWayBillActivity.class);
        RecyclerView all = (RecyclerView) pageView(back, "tabPosition", 0, R.id.recyclerView);
        waitFor("waybills", () -> all.getChildCount() == 2);
    }

    /**
     * A driver's tasks by status from the mine tab; an order's loading points list the truck and
     * the consignee, who is called; a point without a consignee number is refused.
     */
    @Test
    public void listsDriverTasksAndCallsTheConsignee() {
        grant(Manifest.permission.CALL_PHONE);
        HomeActivity home = loginAs("13800000003");
        click(home, R.id.rl_mine);
        waitFor("mine tab", () -> home.findViewById(R.id.rl_to_my_task) != null);
        idleNetwork();
        click(home, R.id.rl_to_my_task);
        MyTaskListActivtiy tasks = follow(home, MyTaskListActivtiy.class);
        // Task pages are keyed by a position argument: 0 lists all tasks and 1 those awaiting
        // pickup.
        RecyclerView all = (RecyclerView) pageView(tasks, "position", 0, R.id.rv_bill_check);
        waitFor("all tasks", () -> all.getChildCount() > 0);
        assertEquals("运输中", text(row(all, R.id.tv_user_name, "京津商贸有限公司"), R.id.tv_bill_state));
        ((ViewPager) tasks.findViewById(R.id.vp_rob_history)).setCurrentItem(1);
        RecyclerView waiting = (RecyclerView) pageView(tasks, "position", 1, R.id.rv_bill_check);
        waitFor("tasks awaiting pickup", () -> waiting.getChildCount() > 0);
        assertEquals("待提货", text(row(waiting, R.id.tv_user_name, "冀北建材有限公司"), R.id.tv_bill_state));
        // The in-transit company's task is absent from the awaiting-pickup page.
        assertNull(find(waiting, R.id.tv_user_name, "京津商贸有限公司"));

        // The right button of that task opens its loading points.
        clickRow(all, R.id.tv_user_name, "京津商贸有限公司", R.id.tv_right_button);
        DriverTaskActivtiy task = follow(tasks, DriverTaskActivtiy.class);
        RecyclerView points = task.findViewById(R.id.rv_driver_task);
        waitFor("loading points", () -> points.getChildCount() == 2);
        assertEquals("2", text(task.getWindow().getDecorView(), R.id.tv_all_road_count));
        assertEquals("收货人: 赵收货", text(points.getChildAt(0), R.id.tv_discharge_name));
        // The latest dialog before the tap; finding the same one afterwards shows that the refused
        // call opened no dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        // The second point has no consignee number, so the tap only shows a toast.
        points.getChildAt(1).findViewById(R.id.iv_phone).performClick();
        idleNetwork();
        assertEquals("暂无联系电话", latestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        points.getChildAt(0).findViewById(R.id.iv_phone).performClick();
        idleNetwork();
        View call = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确定拨打电话：13900000011", text(call, R.id.tv_content));
        call.findViewById(R.id.tv_confirm).performClick();
        assertCall(task, "tel:13900000011");
    }

    /**
     * After login the home screen reads the report interval, keeps itself alive and sends its
     * location fix; the server keeps the report and adds it to the track of the driver's order in
     * transit.
     */
    @Test
    public void reportsTheLocationAfterLogin() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        // A GPS fix at latitude 39.20 and longitude 117.30 is simulated before login, and the
        // report must carry exactly these values.
        locate(39.20, 117.30);
        loginAs("13800000003");
        waitFor("the report", () -> countCalls("V1Traceorder.TaddCarTracksByOrder") > 0);
        // The report interval is fetched with GetConst before any location is reported.
        assertTrue(countCalls("V1Indexs.GetConst") > 0);
        // The KeepLive service field is set once keep-alive has been started.
        assertNotNull(KeepLive.keepLiveService);
        JsonObject report = backend.store.table("location_reports").get(0);
        // The report's token field holds the driver's login phone.
        assertEquals("13800000003", str(report, "token"));
        assertEquals(117.30, Double.parseDouble(str(report, "current_longitude")), 1e-6);
        assertEquals(39.20, Double.parseDouble(str(report, "current_latitude")), 1e-6);
        // The same fix is added as a track point of the driver's order in transit, trk-1.
        JsonObject point = backend.store.where("tracks", t -> "trk-1".equals(str(t, "order_id"))
                && t.get("current_longitude").getAsDouble() == 117.30 && t.get("current_latitude").getAsDouble() == 39.20).get(0);
        // The point's province, city and county joined together give the same text as its address.
        assertEquals("天津市天津市和平区", str(point, "current_province") + str(point, "current_city") + str(point, "current_county"));
        assertEquals("天津市天津市和平区", str(point, "current_address"));
        // Only the order in transit receives the point; trk-2 gets none.
        assertEquals(0, backend.store.where("tracks", t -> "trk-2".equals(str(t, "order_id"))).size());
    }

    /** When the report interval comes only after the login has been handled, location starts once it comes. */
    @Test
    public void reportsTheLocationWhenTheIntervalComesAfterLogin() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        locate(39.20, 117.30);
        // on returns the handler it replaces, and the one-element array lets the lambda call that
        // handler after the delay.
        Backend.Action[] config = new Backend.Action[1];
        config[0] = backend.on("V1Indexs.GetConst", c -> {
            // The GetConst answer is held until the mRandom preference is positive, or until 500
            // waits of 20 ms (ten seconds) have passed, so the interval arrives only after the
            // login has been handled.
            for (int i = 0; i < 500 && SharedPrefsUtil.getInt2(context(), "mRandom", -1) <= 0; i++) {
                backend.store.wait(20);
            }
            return config[0].handle(c);
        });
        loginAs("13800000003");
        // The report must still be sent, started once the late interval arrives.
        waitFor("the report", () -> countCalls("V1Traceorder.TaddCarTracksByOrder") > 0);
    }

    /** The keep-alive test screen refuses an empty name; with a name and phone it sends each fix with them. */
    @Test
    public void keepAliveScreenSendsTheFixWithItsForm() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        locate(39.90, 116.40);
        // Registers the silent raw resource with ShadowMediaPlayer as 1000 ms long and ready with
        // no delay, so the keep-alive screen's player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context().getPackageName() + "/" + R.raw.silent),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        TestKeepAliveActivity screen = launch(TestKeepAliveActivity.class, null);
        type(screen, R.id.et_user_phone, "13811112222");
        // With a phone but no name, the tap only shows a toast and sends no report.
        click(screen, R.id.bt_button);
        assertEquals("请输入您的姓名", latestToast());
        idleNetwork();
        assertEquals(0, countCalls("V1Traceorder.TaddCarTracksByOrder"));
        type(screen, R.id.et_user_name, "测试员");
        click(screen, R.id.bt_button);
        waitFor("the report", () -> countCalls("V1Traceorder.TaddCarTracksByOrder") > 0);
        JsonObject report = backend.store.table("location_reports").get(0);
        // Each fix is sent with the name and phone from the form as contact and tel.
        assertEquals("测试员", str(report, "contact"));
        assertEquals("13811112222", str(report, "tel"));
        assertEquals(116.40, Double.parseDouble(str(report, "longitude")), 1e-6);
    }

    private static void grant(String permission) {
        shadowOf((Application) context().getApplicationContext()).grantPermissions(permission);
    }

    private static void locate(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // simulateLocation gives the fix to the shadow LocationManager, which passes it to the
        // listeners registered there.
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    private static void assertAt(LatLng expected, LatLng actual) {
        // The 1e-6 degree tolerance absorbs rounding of the double coordinates.
        assertEquals(expected.latitude, actual.latitude, 1e-6);
        assertEquals(expected.longitude, actual.longitude, 1e-6);
    }

    private static void assertCall(Activity activity, String number) {
        // This takes the next started activity off the queue, so each call check uses up one
        // started intent.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(number, call.getData().toString());
    }

    private static BaiduMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.baidu_map)).getMap();
    }

    /** What the map holds, in the order it was added (the stand-in keeps no public list). */
    @SuppressWarnings("unchecked")
    private static List<Object> overlays(Activity activity) {
        try {
            // overlays is a private field, so it is read by reflection and copied; overlays added
            // later do not change what the test holds.
            java.lang.reflect.Field field = BaiduMap.class.getDeclaredField("overlays");
            field.setAccessible(true);
            return new ArrayList<>((List<Object>) field.get(map(activity)));
        } catch (ReflectiveOperationException e) {
            // A missing field becomes an AssertionError, which fails the test instead of raising a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /** The view of the pager page whose fragment has the given argument value. */
    private static View pageView(FragmentActivity activity, String argument, int value, int id) {
        // The pager may not have created the page yet, so the lookup repeats until a matching page
        // has a view.
        waitFor("page " + value, () -> findPage(activity, argument, value) != null);
        return findPage(activity, argument, value).getView().findViewById(id);
    }

    private static Fragment findPage(FragmentActivity activity, String argument, int value) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // getInt defaults to -1 for pages without the argument, and a page whose view is still
            // null is skipped as not ready.
            if (f.getArguments() != null && f.getArguments().getInt(argument, -1) == value && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private static void layout(RecyclerView list) {
        // Exact 480x800 specs give the list a fixed size, so it creates and places the rows for
        // its current scroll position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** The row whose text view shows the given text, scrolling the list to it; null when none does. */
    private static View find(RecyclerView list, int textId, String text) {
        // Scrolling to each position and laying the list out again makes that position's view
        // holder exist, so findViewHolderForAdapterPosition returns a row even for rows that were
        // off screen.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            layout(list);
            View row = list.findViewHolderForAdapterPosition(p).itemView;
            if (text.equals(text(row, textId))) {
                return row;
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int textId, String text) {
        View row = find(list, textId, text);
        // The failure message names the text that no row showed.
        assertNotNull("no row showing " + text, row);
        return row;
    }

    private static void clickRow(RecyclerView list, int textId, String text, int button) {
        row(list, textId, text).findViewById(button).performClick();
        // Idling lets the click's handling, such as starting a screen, finish before the caller
        // goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
