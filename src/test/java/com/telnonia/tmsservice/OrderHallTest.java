/*
 * Robolectric tests that drive the home screen's order hall, order detail pages, dedicated-route
 * editor and Orders tab against an in-process backend. Each test signs in or launches as a guest,
 * then waits until the hall pages cached in FragmentCache have views and filled adapters. It then
 * taps rows and dialogs and checks both the screen and the records in backend.store and
 * backend.calls. The small helpers build on one another. rows, row and rowFrom find a hall row by
 * page type and origin text. tap and choose click and then run the main looper. dialogWith waits
 * for the latest dialog, and awaitCall waits on a running call count before letting the reply
 * through. Some tests change store records such as a user's or order's status before tapping, so
 * that the next request the app sends sees the new value.
 */
package com.telnonia.tmsservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import com.telnonia.tmsservice.activity.AddSupportPointActivity;
import com.telnonia.tmsservice.activity.CompleteInfoActivtiy;
import com.telnonia.tmsservice.activity.CustomRouteActivity;
import com.telnonia.tmsservice.activity.H5Activity;
import com.telnonia.tmsservice.activity.HomeActivity;
import com.telnonia.tmsservice.activity.LoginByPswActivity;
import com.telnonia.tmsservice.d.FragmentCache;
import com.telnonia.tmsservice.fragment.RoadLinesFragment;
import com.telnonia.tmsservice.fragment.TabOrderListFragment;

import backend.Store;

/**
 * Relies on the base class for waitFor, launch, loginAs, click, follow, latestToast, countCalls,
 * idleNetwork, context and the backend fixture. Those helpers are used here but not defined here.
 */
public class OrderHallTest extends AppTestBase {

    private static RecyclerView rows(int type) {
        // Casts the cached fragment at index type to RoadLinesFragment. The tests use 0 for the
        // general hall page and 1 for the dedicated-route page. The fragment must already have a
        // view, so callers wait before using this.
        return ((RoadLinesFragment) FragmentCache.fragments.get(type)).getView().findViewById(R.id.rv_fragment_lines);
    }

    private static void waitRows(int type, int count) {
        // Checks each link before dereferencing the next, so polling before the fragment or
        // adapter exists yields false instead of throwing. The item count must match exactly:
        // waitRows(0, 15) keeps waiting if the page holds 30.
        waitFor(count + " rows", () -> FragmentCache.fragments != null && FragmentCache.fragments.get(type) != null
                && FragmentCache.fragments.get(type).getView() != null && rows(type).getAdapter() != null
                && rows(type).getVisibility() == View.VISIBLE && rows(type).getAdapter().getItemCount() == count);
    }

    private static View row(int type, int position) {
        RecyclerView rv = rows(type);
        // Scrolling first lets a position below the visible area be bound at all.
        rv.scrollToPosition(position);
        // Letting 50 ms of main-looper time pass lets the RecyclerView lay out after the scroll.
        // Without it the next call would find no view holder and fail with a NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The hall row whose origin reads so. */
    private static View rowFrom(int type, String from) {
        // A linear scan by adapter position that scrolls to each row in turn. The matching row is
        // fetched again before returning, so the caller gets the holder bound after the last
        // scroll.
        for (int i = 0; i < rows(type).getAdapter().getItemCount(); i++) {
            if (text(row(type, i), R.id.tv_from_city).equals(from)) {
                return row(type, i);
            }
        }
        throw new AssertionError("no row from " + from);
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // Click listeners often post work, so the looper is drained before the caller asserts on
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the road-type (ll_all_road) or road-status (ll_custom_road) list and picks a line. */
    private static void choose(Activity home, int opener, int line) {
        click(home, opener);
        // The list opens in a PopupWindow, not a dialog, so it is fetched from the application
        // shadow's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView lines = popup.getContentView().findViewById(R.id.rv_order_lines);
        // A 0 spec means MeasureSpec.UNSPECIFIED, so the list measures freely. The fixed 320 by
        // 400 layout then creates view holders for the first positions.
        lines.measure(0, 0);
        lines.layout(0, 0, 320, 400);
        lines.findViewHolderForAdapterPosition(line).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a line must also dismiss the popup; this assertion fails if the popup is still
        // open.
        assertFalse(popup.isShowing());
    }

    private static Dialog dialogWith(int id) {
        // Requires the dialog to be showing and to contain the given view. An earlier dialog
        // without that id, or one already closed, is not mistaken for the new one.
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until the backend has had the action the given number of times, then lets the reply arrive. */
    private void awaitCall(String action, int times) {
        // Uses >= against a count that grows over the whole test. A second quote in one test
        // therefore waits for 2, not 1.
        waitFor(action, () -> countCalls(action) >= times);
        idleNetwork();
    }

    private static Intent nextStarted(Activity from) {
        Intent last = null;
        // Drains every queued start intent and keeps only the last one. Calling it once before an
        // action clears older intents, so the next call returns what that action started, or null
        // if it started nothing.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            last = i;
        }
        return last;
    }

    /** Signs in and waits for the hall's reload that shows prices. */
    private HomeActivity hallOf(String phone) {
        HomeActivity home = loginAs(phone);
        // Guests see the literal mask "****" in place of a price. Waiting for it to change proves
        // the hall reloaded under the signed-in account.
        waitFor("prices shown", () -> FragmentCache.fragments.get(0).getView() != null && rows(0).getAdapter() != null
                && !"****".equals(text(row(0, 0), R.id.tv_expect_price)));
        return home;
    }

    private List<JsonObject> quotesOf(String orderId) {
        // Only quotes with company_id "1" are kept, so quotes from other companies in the store do
        // not count.
        return backend.store.where("quotes", q -> orderId.equals(Store.str(q, "order_id")) && "1".equals(Store.str(q, "company_id")));
    }

    @Test
    public void guestSeesMaskedPricesAndIsSentToLogIn() {
        // Launches with no sign-in, so the hall shows the guest view.
        HomeActivity home = launch(HomeActivity.class, null);
        // The first page holds 15 rows; later tests rely on the same page size.
        waitRows(0, 15);
        View row = row(0, 0);
        assertEquals("****", text(row, R.id.tv_expect_price));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_close_eye).getVisibility());
        assertEquals("立即抢单", text(row, R.id.tv_order_status));
        // Clears earlier start intents so the next check sees only the intent started by the grab
        // tap.
        nextStarted(home);
        tap(row, R.id.ll_order_status);
        assertEquals(LoginByPswActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // A guest is routed to login without the account-status request ever being sent.
        assertEquals(0, countCalls("V1Indexs.WuliuLoginByTokenGetStatus"));
    }

    @Test
    public void hallFiltersByStatusAndRoutePagesAndFoldsRows() {
        HomeActivity home = hallOf("13800000001");
        assertEquals("4200.00", text(rowFrom(0, "北京市朝阳区"), R.id.tv_expect_price));

        choose(home, R.id.ll_custom_road, 1);
        assertEquals("可抢单", text(home, R.id.tv_custom_road));
        RoadLinesFragment all = (RoadLinesFragment) FragmentCache.fragments.get(0);
        waitFor("filtered page", () -> all.loadingDialog == null || !all.loadingDialog.isShowing());
        // The list is locked while it is streamed because the backend may append calls from
        // another thread.
        synchronized (backend.calls) {
            assertTrue(backend.calls.stream().anyMatch(c -> c.startsWith("V1Company.ScrambleOrders ") && c.contains("\"type\":0")
                    && c.contains("\"is_get\":1") && c.contains("\"is_accept\":0") && c.contains("\"is_success\":0") && c.contains("\"is_cancel\":0")));
        }
        // Expected total: orders in status 3 that have no quote from company 1. Loading more must
        // reach exactly this count.
        int open = backend.store.where("orders", o -> Store.num(o, "status") == 3 && quotesOf(Store.str(o, "order_id")).isEmpty()).size();
        SmartRefreshLayout refresh = FragmentCache.fragments.get(0).getView().findViewById(R.id.smartRefreshLayout);
        refresh.autoLoadMore();
        waitRows(0, open);
        // Once every matching order is listed, load-more is switched off. A refresh returns to the
        // first 15 rows and switches it back on.
        assertFalse(refresh.isEnableLoadMore());
        refresh.autoRefresh();
        waitRows(0, 15);
        assertTrue(refresh.isEnableLoadMore());

        View folded = rowFrom(0, "北京市朝阳区");
        assertFalse(folded.findViewById(R.id.iv_special_ask).isSelected());
        tap(folded, R.id.tv_special_ask);
        // The row is looked up again because toggling can rebind the list and replace the old
        // view.
        folded = rowFrom(0, "北京市朝阳区");
        assertTrue(folded.findViewById(R.id.iv_special_ask).isSelected());
        // Unfolding removes the line limit, so the special requirements text may span several
        // lines.
        assertTrue(((TextView) folded.findViewById(R.id.tv_special_ask)).getMaxLines() > 1);

        choose(home, R.id.ll_all_road, 1);
        assertEquals("专线路线", text(home, R.id.tv_all_road));
        // The dedicated-route page is fragment 1, and for this account it holds 5 rows.
        waitRows(1, 5);
        assertEquals("南京市鼓楼区", text(row(1, 0), R.id.tv_from_city));
        assertEquals("成都市锦江区", text(row(1, 0), R.id.tv_to_city));
    }

    @Test
    public void emptyDedicatedPageOffersToSetRoutes() {
        // This account has no dedicated routes, so the dedicated page shows its empty view instead
        // of rows.
        HomeActivity home = hallOf("13800000002");
        choose(home, R.id.ll_all_road, 1);
        View page = FragmentCache.fragments.get(1).getView();
        waitFor("routes looked up", () -> "您还没有设置专线路线".equals(text(page, R.id.tv_empty_route)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_empty_view).getVisibility());
        assertEquals("立即设置", text(page, R.id.tv_custom_route));
        // Exactly one route lookup is made when the page opens.
        assertEquals(1, countCalls("V1Salesman.SelectCustomize"));
        nextStarted(home);
        tap(page, R.id.tv_custom_route);
        assertEquals(CustomRouteActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void grabbingOpensTheQuoteDialogAndRecordsTheQuote() {
        HomeActivity home = hallOf("13800000001");
        tap(rowFrom(0, "北京市朝阳区"), R.id.ll_order_status);
        // Grabbing first asks the backend for the account's status. The quote dialog opens only
        // after that reply arrives.
        awaitCall("V1Indexs.WuliuLoginByTokenGetStatus", 1);
        Dialog dialog = dialogWith(R.id.et_my_price);
        assertEquals("¥4200.00", text(dialog.findViewById(android.R.id.content), R.id.tv_expect_price));
        // The send button shows a countdown that starts at 59 s.
        assertEquals("发送(59s)", ((TextView) dialog.findViewById(R.id.tv_send_price)).getText().toString());

        tap(dialog.findViewById(android.R.id.content), R.id.tv_send_price);
        assertEquals("请输入报价", latestToast());
        ((TextView) dialog.findViewById(R.id.et_my_price)).setText("123456789");
        tap(dialog.findViewById(android.R.id.content), R.id.tv_send_price);
        assertEquals("报价金额过大", latestToast());
        ((TextView) dialog.findViewById(R.id.et_my_price)).setText(".");
        tap(dialog.findViewById(android.R.id.content), R.id.tv_send_price);
        assertEquals("请输入报价", latestToast());
        assertEquals(0, countCalls("V1Company.ScrambleOrdersQuote"));

        ((TextView) dialog.findViewById(R.id.et_my_price)).setText("4000");
        tap(dialog.findViewById(android.R.id.content), R.id.tv_send_price);
        // A valid price sends one quote. The store keeps it with two decimals ("4000" becomes
        // "4000.00") and status 0, and the dialog closes.
        awaitCall("V1Company.ScrambleOrdersQuote", 1);
        assertEquals("报价成功，等待委托方确认", latestToast());
        assertFalse(dialog.isShowing());
        JsonObject quote = quotesOf("3003").get(0);
        assertEquals("4000.00", Store.str(quote, "quote_price"));
        assertEquals(0, Store.num(quote, "status"));
        waitFor("row accepted", () -> "已受理".equals(text(rowFrom(0, "北京市朝阳区"), R.id.tv_order_status)));

        // a danger order needs the company's hazardous-goods licence
        tap(rowFrom(0, "济南市历城区"), R.id.ll_order_status);
        dialog = dialogWith(R.id.et_my_price);
        ((TextView) dialog.findViewById(R.id.et_my_price)).setText("5000");
        tap(dialog.findViewById(android.R.id.content), R.id.tv_send_price);
        // The count is cumulative: this is the second quote request of the test. The backend
        // rejects it for a dangerous-goods order, and no quote row is stored.
        awaitCall("V1Company.ScrambleOrdersQuote", 2);
        assertEquals("无危险品运输资质，不能承运危险品", latestToast());
        assertTrue(quotesOf("3004").isEmpty());

        // the dialog closes itself when its 60 s run out
        tap(rowFrom(0, "上海市徐汇区"), R.id.ll_order_status);
        Dialog timed = dialogWith(R.id.et_my_price);
        // Starting at 59 s, 58 s of looper time leaves the label at 1 s. One more second closes
        // the dialog, about 60 s after it opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertEquals("发送(1s)", ((TextView) timed.findViewById(R.id.tv_send_price)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(timed.isShowing());

        // a price of nine significant digits is sent as typed
        tap(rowFrom(0, "上海市徐汇区"), R.id.ll_order_status);
        dialog = dialogWith(R.id.et_my_price);
        ((TextView) dialog.findViewById(R.id.et_my_price)).setText("1234567.89");
        tap(dialog.findViewById(android.R.id.content), R.id.tv_send_price);
        awaitCall("V1Company.ScrambleOrdersQuote", 3);
        // 1234567.89 is accepted although 123456789 was refused, so the size limit does not depend
        // on digit count alone.
        assertEquals("1234567.89", Store.str(quotesOf("3011").get(0), "quote_price"));
    }

    @Test
    public void orderDetailPageQuotes() {
        HomeActivity home = hallOf("13800000001");
        nextStarted(home);
        tap(rowFrom(0, "上海市徐汇区"), R.id.root_view);
        // peekNextStartedActivity leaves the intent queued, so follow can still open the detail
        // activity from it.
        Intent intent = shadowOf(home).peekNextStartedActivity();
        // The detail URL must end with the order number, is_grab=1 and the token saved in the
        // "config" preferences.
        assertTrue(intent.getStringExtra("url"), intent.getStringExtra("url").endsWith("order_main_sn=WS202606030011&is_grab=1&token="
                + context().getSharedPreferences("config", 0).getString("token", null)));
        H5Activity detail = follow(home, H5Activity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_bottom).getVisibility());
        click(detail, R.id.tv_bottom);
        awaitCall("V1Indexs.WuliuLoginByTokenGetStatus", 1);
        Dialog dialog = dialogWith(R.id.et_my_price);
        assertEquals("¥5900.00", text(dialog.findViewById(android.R.id.content), R.id.tv_expect_price));
        ((TextView) dialog.findViewById(R.id.et_my_price)).setText(".");
        tap(dialog.findViewById(android.R.id.content), R.id.tv_send_price);
        assertEquals("请输入报价", latestToast());
        ((TextView) dialog.findViewById(R.id.et_my_price)).setText("5800.5");
        tap(dialog.findViewById(android.R.id.content), R.id.tv_send_price);
        awaitCall("V1Company.ScrambleOrdersQuote", 1);
        assertEquals("报价成功，等待委托方确认", latestToast());
        assertTrue(detail.isFinishing());
        assertEquals("5800.50", Store.str(quotesOf("3011").get(0), "quote_price"));
        // Returning to the hall, the quoted row's status label changes to the accepted text.
        waitFor("row accepted", () -> "已受理".equals(text(rowFrom(0, "上海市徐汇区"), R.id.tv_order_status)));
    }

    /** Lays a list out on a tall screen, so that each of its rows exists. */
    private static RecyclerView laidOut(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // Exact specs of 320 by 2000 give enough height for every row to exist as a child.
        // getChildAt(i) then matches adapter position i as long as the list is not scrolled.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        return list;
    }

    /** Swipes a point's row open and deletes it, confirming in the dialog. */
    private static void swipeDelete(AddSupportPointActivity points, int position) {
        View row = laidOut(points.findViewById(android.R.id.content), R.id.rv_support_point).getChildAt(position);
        // Each pair is an action and an x coordinate, with y fixed at 10. The press at 300 drags
        // left to 20 and lifts, which scrolls the row open to reveal its delete button.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 20}, {MotionEvent.ACTION_UP, 20}}) {
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], 10, 0));
        }
        // A positive scrollX shows the swipe actually opened the row before delete is tapped.
        assertTrue(row.getScrollX() > 0);
        tap(row, R.id.tv_delete);
        tap(dialogWith(R.id.tv_confirm).findViewById(android.R.id.content), R.id.tv_confirm);
    }

    /** Picks the province, city and county at these positions in the address dialog and confirms. */
    private static void addPoint(AddSupportPointActivity points, int... picks) {
        click(points, R.id.rl_add);
        Dialog dialog = dialogWith(R.id.rv_address);
        // Picks are applied in order (province, then city, then county). The list is laid out
        // again before each pick because the previous pick changes its content.
        for (int pick : picks) {
            laidOut(dialog.findViewById(android.R.id.content), R.id.rv_address).getChildAt(pick).findViewById(R.id.tv_address).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Confirms the chosen address so it is added as a point.
        tap(dialog.findViewById(android.R.id.content), R.id.tv_confirm);
    }

    @Test
    public void dedicatedRoutesAreEditedAndSaved() {
        HomeActivity home = loginAs("13800000001");
        nextStarted(home);
        click(home, R.id.ll_custom_route);
        CustomRouteActivity route = follow(home, CustomRouteActivity.class);
        awaitCall("V1Company.SelectCustomize", 1);
        // The account starts with two loading places and two discharge places.
        assertEquals("(共2个)", text(route, R.id.tv_loading_place_count));
        assertEquals("(共2个)", text(route, R.id.tv_discharge_place_count));

        click(route, R.id.rl_loading_place);
        AddSupportPointActivity points = follow(route, AddSupportPointActivity.class);
        assertEquals("上海市   上海市", text(laidOut(points.findViewById(android.R.id.content), R.id.rv_support_point).getChildAt(1), R.id.tv_point_address));
        // Deleting position 0 twice removes both loading places, because the list shifts up after
        // each deletion.
        swipeDelete(points, 0);
        swipeDelete(points, 0);
        assertEquals("0", text(points, R.id.tv_count));
        // The route screen's count updates while the points screen is still open.
        assertEquals("(共0个)", text(route, R.id.tv_loading_place_count));
        click(points, R.id.rl_back);
        // With no loading place, saving is refused by a toast and no save request is sent.
        click(route, R.id.tv_complete_setting);
        assertEquals("请添加装货地", latestToast());
        assertEquals(0, countCalls("V1Company.InsertAndUpdateCustomize"));

        click(route, R.id.rl_loading_place);
        points = follow(route, AddSupportPointActivity.class);
        // Positions 3, 0 and 1 give the province, city and county checked on the next lines.
        addPoint(points, 3, 0, 1);
        assertEquals("1", text(points, R.id.tv_count));
        assertEquals("浙江省   杭州市   西湖区", text(laidOut(points.findViewById(android.R.id.content), R.id.rv_support_point).getChildAt(0), R.id.tv_point_address));
        assertEquals("(共1个)", text(route, R.id.tv_loading_place_count));
        click(points, R.id.rl_back);
        click(route, R.id.tv_complete_setting);
        awaitCall("V1Company.InsertAndUpdateCustomize", 1);
        assertEquals("设置成功", latestToast());
        assertTrue(route.isFinishing());
        List<JsonObject> saved = backend.store.where("customizes", r -> "1".equals(Store.str(r, "company_id")));
        // Saving leaves three records for company 1: the new loading place plus the two discharge
        // places.
        assertEquals(3, saved.size());
        // The record with type "0" is the loading place added above. Its names and ids are joined
        // to check all six fields at once.
        JsonObject from = saved.stream().filter(r -> "0".equals(Store.str(r, "type"))).findFirst().get();
        assertEquals("浙江省/33/杭州市/3301/西湖区/330106", String.join("/", Store.str(from, "province"), Store.str(from, "province_id"),
                Store.str(from, "city"), Store.str(from, "city_id"), Store.str(from, "county"), Store.str(from, "county_id")));
    }

    @Test
    public void accountStatesBeforeGrabbingOpenTheirDialogsAndScreens() {
        HomeActivity home = hallOf("13800000001");
        // The user record is changed in place, so each later status request reads the new status.
        JsonObject user = backend.store.find("users", "user_id", "1");

        // Status 5 opens a dialog saying the account is under review. Closing it leaves the hall
        // as it was.
        user.addProperty("status", 5);
        tap(rowFrom(0, "北京市朝阳区"), R.id.ll_order_status);
        Dialog examine = dialogWith(R.id.iv_close);
        assertEquals("您的认证资料正在审核中，请耐心等待", text(examine.findViewById(android.R.id.content), R.id.tv_content));
        tap(examine.findViewById(android.R.id.content), R.id.iv_close);

        // Status 10 opens a confirm dialog whose confirm button starts CompleteInfoActivtiy with
        // isFirst set to true.
        user.addProperty("status", 10);
        nextStarted(home);
        tap(rowFrom(0, "北京市朝阳区"), R.id.ll_order_status);
        tap(dialogWith(R.id.tv_confirm).findViewById(android.R.id.content), R.id.tv_confirm);
        Intent complete = nextStarted(home);
        assertEquals(CompleteInfoActivtiy.class.getName(), complete.getComponent().getClassName());
        assertTrue(complete.getBooleanExtra("isFirst", false));

        // Status 20 is checked from the detail page's bottom button and shows a dialog saying
        // certification failed.
        user.addProperty("status", 20);
        tap(rowFrom(0, "北京市朝阳区"), R.id.root_view);
        H5Activity detail = follow(home, H5Activity.class);
        click(detail, R.id.tv_bottom);
        examine = dialogWith(R.id.iv_close);
        assertEquals("您的认证未通过，请重新认证", text(examine.findViewById(android.R.id.content), R.id.tv_content));

        user.addProperty("status", 14);
        tap(rowFrom(0, "北京市朝阳区"), R.id.ll_order_status);
        // Four status requests in total, one for each grab attempt in this test. Status 14 shows a
        // toast, sends the user to login, and no quote is ever sent.
        awaitCall("V1Indexs.WuliuLoginByTokenGetStatus", 4);
        assertEquals("账号已解绑，请重新登录", latestToast());
        assertEquals(LoginByPswActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertEquals(0, countCalls("V1Company.ScrambleOrdersQuote"));
    }

    @Test
    public void orderDetailPageGivesUpAWonOrder() {
        // Before sign-in, order 3003 is set to status 5 and assigned to company 1 with a stored
        // price, so it appears as won.
        JsonObject won = backend.store.find("orders", "order_id", "3003");
        won.addProperty("status", 5);
        won.addProperty("company_id", "1");
        won.addProperty("quote_price", "4000.00");
        HomeActivity home = loginAs("13800000001");
        click(home, R.id.rl_order);
        ViewPager pager = home.findViewById(R.id.vp_order_list);
        waitFor("order tabs", () -> pager.getAdapter() != null);
        // Tab 2 of the Orders pager is where the won order is listed.
        pager.setCurrentItem(2);
        waitFor("won order listed", () -> {
            View page = statusPage(home, 2);
            RecyclerView list = page == null ? null : page.findViewById(R.id.rv_order);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        View row = null;
        RecyclerView list = laidOut(statusPage(home, 2), R.id.rv_order);
        // Keeps the last Beijing-to-Hangzhou row. If none matches, row stays null and the tap
        // below fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tv_from_city).contains("北京") && text(list.getChildAt(i), R.id.tv_to_city).contains("杭州")) {
                row = list.getChildAt(i);
            }
        }
        nextStarted(home);
        tap(row, R.id.root_view);
        H5Activity detail = follow(home, H5Activity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_left_button).getVisibility());
        click(detail, R.id.tv_left_button);
        // Giving up requires confirming in a dialog. The backend then sets the order to status 9
        // with a close remark, and the detail page finishes.
        tap(dialogWith(R.id.tv_confirm).findViewById(android.R.id.content), R.id.tv_confirm);
        awaitCall("V1Company.GiveupOrder", 1);
        assertTrue(detail.isFinishing());
        assertEquals(9, Store.num(won, "status"));
        assertNotNull(Store.str(won, "close_remark"));
    }

    /** The view of the Orders tab's page for the given status tab. */
    private static View statusPage(HomeActivity home, int position) {
        // Searches the child fragments of every TabOrderListFragment for the page whose "position"
        // argument matches. It returns null until that page exists, which the waiting lambda above
        // allows for.
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof TabOrderListFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page.getArguments().getInt("position") == position) {
                        return page.getView();
                    }
                }
            }
        }
        return null;
    }
}
