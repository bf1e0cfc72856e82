/*
 * Drives the order, bill, quote-history, return-bill and search screens as a company user, a
 * salesman and a driver, and checks each list against counts computed directly from the backend's
 * store. Helpers find the home screen's tab fragments and the pager pages nested in them by class
 * and "position" argument. They wait until a page's RecyclerView has an adapter, then bind rows
 * into fresh holders so row text and buttons can be used without layout. Seed orders are picked
 * out by their pickup-day label rather than by index, so no test depends on row order. Started
 * screens are read off the shadow activity's queue and relaunched explicitly to continue a flow,
 * and clicks that send requests are followed by idleNetwork so replies land before the next
 * assertion.
 */
package com.telnonia.tmsservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import com.telnonia.tmsservice.activity.ArrangeCarActivity;
import com.telnonia.tmsservice.activity.CarMessageActivity;
import com.telnonia.tmsservice.activity.DriverTaskActivtiy;
import com.telnonia.tmsservice.activity.H5Activity;
import com.telnonia.tmsservice.activity.HomeActivity;
import com.telnonia.tmsservice.activity.MyTaskListActivtiy;
import com.telnonia.tmsservice.activity.QuotationRecordActivity;
import com.telnonia.tmsservice.activity.ReturnBillHistoryActivity;
import com.telnonia.tmsservice.activity.RobHistoryActivity;
import com.telnonia.tmsservice.activity.SearchActivtiy;
import com.telnonia.tmsservice.activity.SearchResultActivity;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.fragment.BillCheckFragment;
import com.telnonia.tmsservice.fragment.OrderFragment;
import com.telnonia.tmsservice.fragment.ReturnBillHistoryFragment;
import com.telnonia.tmsservice.fragment.RobHistoryFragment;
import com.telnonia.tmsservice.fragment.TabBillCheckListFragment;
import com.telnonia.tmsservice.fragment.TabMineFragment;
import com.telnonia.tmsservice.fragment.TabOrderListFragment;
import com.telnonia.tmsservice.imagelib.PhotoActivity;
import com.telnonia.tmsservice.imagelib.ThumbViewInfo;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;

import backend.Store;

public class MyOrdersTest extends AppTestBase {

    /** The list of a fragment's page once its rows have arrived. */
    private static RecyclerView list(Fragment page, int id) {
        // Treats an attached adapter as the sign that rows have arrived; the null view check lets
        // the wait keep polling while the page's view is not created yet, instead of throwing.
        waitFor("rows of " + page, () -> page.getView() != null && ((RecyclerView) page.getView().findViewById(id)).getAdapter() != null);
        return page.getView().findViewById(id);
    }

    /**
     * Pager pages live in the tab fragment's child manager, not the activity's, which is why the
     * lookup starts from the parent fragment.
     */
    private static Fragment child(Fragment parent, Class<?> cls, int position) {
        return page(parent.getChildFragmentManager(), cls, position);
    }

    /** The pager's page of the given class and "position" argument, or null while it is not there. */
    private static Fragment page(FragmentManager fm, Class<?> cls, int position) {
        // Pages are told apart by their "position" argument, not by their order in the manager;
        // every fragment of cls is expected to carry an arguments bundle.
        for (Fragment p : fm.getFragments()) {
            if (cls.isInstance(p) && p.getArguments().getInt("position") == position) {
                return p;
            }
        }
        return null;
    }

    /**
     * Fails with an AssertionError naming the class instead of returning null, so a missing tab
     * shows up at the lookup rather than as a later NullPointerException.
     */
    private static <T extends Fragment> T tab(HomeActivity home, Class<T> cls) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The order tab's page of the given position, once it has shown its rows. */
    private static RecyclerView ordersPage(HomeActivity home, int position) {
        // The pager may not have created this page yet, so the page itself is awaited first; both
        // steps look the fragment up afresh each time instead of holding an instance.
        waitFor("order page " + position, () -> child(tab(home, TabOrderListFragment.class), OrderFragment.class, position) != null);
        return list(child(tab(home, TabOrderListFragment.class), OrderFragment.class, position), R.id.rv_order);
    }

    /** Row i of a list, bound into a fresh holder as the list shows it. */
    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView rv, int i) {
        // Each call builds a new holder, so the returned view is detached from the list and
        // reflects the adapter's data at the moment of the call; after data changes, a test must
        // bind again (as order(transit, 5) is re-read after the upload) rather than reuse an old
        // row view.
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The first row whose view id shows the text. */
    private static View row(RecyclerView rv, int id, String shown) {
        // Binds every row in turn until one matches. The thrown AssertionError makes a bare call a
        // presence check, e.g. order(waiting, 3) only asserts that ord-3 is still listed.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = bind(rv, i);
            if (shown.equals(text(row, id))) {
                return row;
            }
        }
        throw new AssertionError("no row showing " + shown);
    }

    /**
     * Counts company "1" orders with status 4 or more; status 0 counts all of them, as the "all"
     * page shows, and any other value keeps only that exact status, e.g. companyOrders(5) for the
     * waiting page and companyOrders(9) for the closed page.
     */
    private int companyOrders(int status) {
        return backend.store.where("orders", o -> "1".equals(Store.str(o, "company_id"))
                && Store.num(o, "status") >= 4 && (status == 0 || Store.num(o, "status") == status)).size();
    }

    /** A seed order's row, told by its pickup day (order ord-i is picked up on 2026-03-(i+1)). */
    private static View order(RecyclerView rv, int i) {
        // i + 1 is padded to two digits, so order(rv, 7) matches the row whose pickup label ends
        // in "08" and order(rv, 10) the one ending in "11".
        return row(rv, R.id.tv_get_time, String.format("提货：2026.03.%02d", i + 1));
    }

    /** The next screen started (the system's permission requests skipped), or null. */
    private static Intent next(Activity from) {
        // Permission requests are queued as intents with no component and are skipped here; each
        // call consumes what it reads, so a started screen can be checked only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    private static Intent started(Activity from, Class<?> cls) {
        Intent intent = next(from);
        // Comparing class names, with null for an empty queue, makes a missing start fail as an
        // expected/actual mismatch rather than a NullPointerException; the intent is returned so
        // callers can read its extras or launch it.
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    private static void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        // Works on any view tree, such as a bound row or a dialog's decor view, and lets pending
        // requests finish before the caller asserts.
        idleNetwork();
    }

    private static void selectTab(View host, int position) {
        ((TabLayout) host.findViewById(R.id.tablayout)).getTabAt(position).select();
        idleNetwork();
    }

    /** Opens the Mine tab and clicks one of its entries. */
    private static void mineEntry(HomeActivity home, int id) {
        // Switches to the Mine tab and waits for its view; idling the network before the click
        // lets the tab's own loading finish before one of its entries is used.
        click(home, R.id.rl_mine);
        waitFor("mine", () -> tab(home, TabMineFragment.class).getView() != null);
        idleNetwork();
        tab(home, TabMineFragment.class).getView().findViewById(id).performClick();
    }

    /** Types a keyword into the search screen and opens its result. */
    private SearchResultActivity search(Activity from, int type, String keyword) {
        // The "type" extra tells which list the search covers; the tests use 1 for orders, 2 for
        // bills, 3 for quotes, 4 for driver tasks and 5 for return bills.
        Intent intent = started(from, SearchActivtiy.class);
        assertEquals(type, intent.getIntExtra("type", 0));
        SearchActivtiy search = launch(SearchActivtiy.class, intent);
        type(search, R.id.et_search, keyword);
        click(search, R.id.tv_search);
        // The result screen is launched from the intent the search screen started, then awaited
        // until its list has an adapter, since its rows arrive over the network.
        SearchResultActivity result = launch(SearchResultActivity.class, started(search, SearchResultActivity.class));
        waitFor("results", () -> ((RecyclerView) result.findViewById(R.id.rv_search_result)).getAdapter() != null);
        return result;
    }

    /**
     * Counts orders whose owner column equals id and that carry a bill_status at all; a null
     * status means any bill status, e.g. bills("company_id", "1", "1") is the count the paid page
     * must show.
     */
    private int bills(String owner, String id, String status) {
        return backend.store.where("orders", o -> id.equals(Store.str(o, owner)) && Store.str(o, "bill_status") != null
                && (status == null || status.equals(Store.str(o, "bill_status")))).size();
    }

    @Test
    public void ordersByStatusPageAndSwitchFromMineBadge() {
        HomeActivity home = loginAs("13800000001");
        click(home, R.id.rl_order);
        RecyclerView all = ordersPage(home, 0);
        // The first page holds 15 rows; loading more must bring in all the company's listed orders
        // and then disable load-more, since nothing is left.
        assertEquals(15, all.getAdapter().getItemCount());
        SmartRefreshLayout refresh = (SmartRefreshLayout) all.getParent();
        refresh.autoLoadMore();
        waitFor("page 2", () -> all.getAdapter().getItemCount() == companyOrders(0));
        assertFalse(refresh.isEnableLoadMore());
        // Refreshing drops back to the first 15 rows and turns load-more on again.
        refresh.autoRefresh();
        waitFor("refresh", () -> all.getAdapter().getItemCount() == 15);
        assertTrue(refresh.isEnableLoadMore());

        // The Mine tab's waiting-to-arrange entry switches the order tab to page 2, which must
        // list exactly the status-5 orders, each labelled with the same state.
        mineEntry(home, R.id.ll_wait_arrange);
        RecyclerView waiting = ordersPage(home, 2);
        waitFor("status 5 rows", () -> waiting.getAdapter().getItemCount() == companyOrders(5));
        for (int i = 0; i < waiting.getAdapter().getItemCount(); i++) {
            assertEquals("待安排", text(bind(waiting, i), R.id.tv_bill_state));
        }
    }

    @Test
    public void rowButtonsByStatus() {
        HomeActivity home = loginAs("13800000001");
        click(home, R.id.rl_order);
        RecyclerView all = ordersPage(home, 0);

        // ord-1's right button opens its quote history in a dialog: two entries, the newest with
        // its price and the second being the shipper's estimate.
        clickIn(order(all, 1), R.id.tv_right_button);
        waitFor("quote history", () -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_price_history) != null);
        RecyclerView quotes = ShadowDialog.getLatestDialog().findViewById(R.id.rv_price_history);
        assertEquals(2, quotes.getAdapter().getItemCount());
        assertEquals("¥3000", text(bind(quotes, 0), R.id.tv_price));
        assertEquals("货主预估价", text(bind(quotes, 1), R.id.tv_status));

        // ord-2's right button starts the car-arranging screen for that order, while ord-3's only
        // shows a dialog saying the order is no longer valid.
        clickIn(order(all, 2), R.id.tv_right_button);
        assertEquals("ord-2", started(home, ArrangeCarActivity.class).getStringExtra("order_id"));
        clickIn(order(all, 3), R.id.tv_right_button);
        assertEquals("该订单已失效", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));

        // ord-4's right button opens the car screen in car-info mode with a road count of 1.
        clickIn(order(all, 4), R.id.tv_right_button);
        Intent carInfo = started(home, CarMessageActivity.class);
        assertTrue(carInfo.getBooleanExtra("isCarInfo", false));
        assertEquals(1, carInfo.getIntExtra("road_count", 0));
        // The detail URL ends with the token stored at login; ord-4 adds only is_hide=0, while
        // ord-1 also adds is_grab=1.
        String token = SharedPrefsUtil.getString2(context(), "token", null);
        clickIn(order(all, 4), R.id.root_view);
        assertEquals(ApiUrls.orderInfoUrl + "WL20260310004&is_hide=0&token=" + token, started(home, H5Activity.class).getStringExtra("url"));
        clickIn(order(all, 1), R.id.root_view);
        assertEquals(ApiUrls.orderInfoUrl + "WL20260310001&is_grab=1&is_hide=0&token=" + token, started(home, H5Activity.class).getStringExtra("url"));
    }

    @Test
    public void giveUpCloseRemarkAndDelete() {
        // ord-2 is partly arranged: the driver's truck is on it
        JsonObject arranged = new JsonObject();
        // A truck row linking driver 1 to ord-2 is stored before login, so the driver part at the
        // end can check that giving up the order detaches it from him.
        arranged.addProperty("order_id", "ord-2");
        arranged.addProperty("truck_id", "1");
        arranged.addProperty("driver_id", "1");
        backend.store.table("stevedoring_trucks").add(arranged);
        HomeActivity home = loginAs("13800000001");
        click(home, R.id.rl_order);
        ordersPage(home, 0);
        TabOrderListFragment orders = tab(home, TabOrderListFragment.class);
        selectTab(orders.getView(), 2);
        RecyclerView waiting = ordersPage(home, 2);
        // The waiting page's size is taken before giving up ord-2, so the wait below can require
        // exactly one row fewer.
        int before = waiting.getAdapter().getItemCount();
        clickIn(order(waiting, 2), R.id.tv_left_button);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定放弃该订单吗？", text(confirm.getWindow().getDecorView(), R.id.tv_content));
        clickIn(confirm.getWindow().getDecorView(), R.id.tv_confirm);
        waitFor("give up", () -> waiting.getAdapter().getItemCount() == before - 1);
        JsonObject gaveUp = backend.store.find("orders", "order_id", "ord-2");
        // Confirming the give-up moves the order to status 9 with the carrier's close remark,
        // while ord-3 must stay on the waiting page.
        assertEquals(9, Store.num(gaveUp, "status"));
        assertEquals("承运方放弃订单", Store.str(gaveUp, "close_remark"));
        order(waiting, 3);

        selectTab(orders.getView(), 6);
        RecyclerView closed = ordersPage(home, 6);
        // Page 6 lists the status-9 orders; its right button shows each order's close reason,
        // which for ord-10 is a shipper cancellation.
        waitFor("closed rows", () -> closed.getAdapter().getItemCount() == companyOrders(9));
        clickIn(order(closed, 2), R.id.tv_right_button);
        assertEquals("承运方放弃订单", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        clickIn(order(closed, 10), R.id.tv_right_button);
        assertEquals("货主已取消订单", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        clickIn(order(closed, 10), R.id.iv_del);
        Dialog delete = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该订单吗？", text(delete.getWindow().getDecorView(), R.id.tv_content));
        clickIn(delete.getWindow().getDecorView(), R.id.tv_confirm);
        // The closed page held ord-2 and ord-10, so deleting ord-10 leaves one row; the delete is
        // a flag, since is_del becomes 1 and the order stays in the store.
        waitFor("delete", () -> closed.getAdapter().getItemCount() == 1);
        assertEquals(1, Store.num(backend.store.find("orders", "order_id", "ord-10"), "is_del"));
        order(closed, 2);

        // the given-up order no longer is the driver's: his task search lists what it counts
        SharedPrefsUtil.putInt(context(), "mRandom", -1);
        // Logged in as the driver, the task search's count label must equal its row count, and no
        // task row offers the give-up button.
        HomeActivity driver = loginAs("13800000003");
        mineEntry(driver, R.id.rl_to_my_task);
        MyTaskListActivtiy tasks = launch(MyTaskListActivtiy.class, started(driver, MyTaskListActivtiy.class));
        click(tasks, R.id.rl_search);
        SearchResultActivity result = search(tasks, 4, "WL2026031000");
        RecyclerView found = result.findViewById(R.id.rv_search_result);
        assertEquals(text(result.getWindow().getDecorView(), R.id.tv_result_count), String.valueOf(found.getAdapter().getItemCount()));
        for (int i = 0; i < found.getAdapter().getItemCount(); i++) {
            assertEquals(View.INVISIBLE, bind(found, i).findViewById(R.id.tv_left_button).getVisibility());
        }
    }

    @Test
    public void uploadAndViewReturnBillFromOrders() throws Exception {
        HomeActivity home = loginAs("13800000001");
        click(home, R.id.rl_order);
        ordersPage(home, 0);
        // Page 4 of the order tab is where ord-5 and ord-7 are listed.
        selectTab(tab(home, TabOrderListFragment.class).getView(), 4);
        RecyclerView transit = ordersPage(home, 4);

        // ord-7 already has a return bill: its right button opens the photo viewer on that image,
        // and its middle button opens the car screen with isCarInfo false.
        View viewBill = order(transit, 7);
        assertEquals("查看回单", text(viewBill, R.id.tv_right_button));
        clickIn(viewBill, R.id.tv_right_button);
        assertEquals("https://img.freight.example/returnbill/ord-7.jpg", started(home, PhotoActivity.class)
                .<ThumbViewInfo>getParcelableArrayListExtra("imagePaths").get(0).getPath());
        clickIn(viewBill, R.id.tv_mid_button);
        assertFalse(started(home, CarMessageActivity.class).getBooleanExtra("isCarInfo", true));

        View upload = order(transit, 5);
        assertEquals("上传回单", text(upload, R.id.tv_right_button));
        clickIn(upload, R.id.tv_right_button);
        pickPhoto(home);
        // seed is polled in place, so it must be the stored object the upload updates; the upload
        // leaves returnbill_status at 0 and a picture URL under the backend's upload path.
        JsonObject seed = backend.store.find("orders", "order_id", "ord-5");
        waitFor("return bill", () -> Store.num(seed, "returnbill_status") == 0);
        String pics = seed.getAsJsonObject("return_bill_info").get("bill_pics").getAsString();
        assertTrue(pics, pics.startsWith(backend.url() + "/upload/"));
        // The toast is read only after the network idles, so the upload reply has been handled;
        // re-binding ord-5 then shows the view-bill button instead of the upload one.
        idleNetwork();
        assertEquals("上传成功，等待委托方确认", latestToast());
        assertEquals("查看回单", text(order(transit, 5), R.id.tv_right_button));
    }

    @Test
    public void billsByStatusAndSearch() {
        HomeActivity home = loginAs("13800000001");
        click(home, R.id.rl_bill_check);
        TabBillCheckListFragment billTab = tab(home, TabBillCheckListFragment.class);
        waitFor("bill page", () -> child(billTab, BillCheckFragment.class, 0) != null);
        RecyclerView all = list(child(billTab, BillCheckFragment.class, 0), R.id.rv_bill_check);
        // Page 0 of the bill tab lists every company order that has a bill status; page 2 lists
        // only bill_status "1".
        assertEquals(bills("company_id", "1", null), all.getAdapter().getItemCount());
        selectTab(billTab.getView(), 2);
        waitFor("paid page", () -> child(billTab, BillCheckFragment.class, 2) != null);
        RecyclerView paid = list(child(billTab, BillCheckFragment.class, 2), R.id.rv_bill_check);
        assertEquals(bills("company_id", "1", "1"), paid.getAdapter().getItemCount());
        View bill = order(paid, 8);
        assertEquals("已付款", text(bill, R.id.tv_bill_state));
        // ord-8's settlement and freight amounts are shown with two decimals, and its detail URL
        // carries only the token.
        assertEquals("结算: ¥3600.00", text(bill, R.id.tv_settlement_price));
        assertEquals("运费:¥3700.00", text(bill, R.id.tv_logistcs_price));
        clickIn(bill, R.id.root_view);
        assertEquals(ApiUrls.orderInfoUrl + "WL20260310008&token=" + SharedPrefsUtil.getString2(context(), "token", null),
                started(home, H5Activity.class).getStringExtra("url"));

        click(home, R.id.rl_search);
        // A bill search for ord-9's number must find exactly one row, which is still unpaid.
        SearchResultActivity result = search(home, 2, "WL20260310009");
        assertEquals("1", text(result.getWindow().getDecorView(), R.id.tv_result_count));
        assertEquals("待付款", text(bind(result.findViewById(R.id.rv_search_result), 0), R.id.tv_bill_state));
    }

    @Test
    public void salesmanSeesOwnOrdersAndBills() {
        HomeActivity home = loginAs("13800000002");
        click(home, R.id.rl_order);
        RecyclerView all = ordersPage(home, 0);
        // The salesman's order list counts orders with salesman_id "1" and status 4 or more, with
        // no company filter.
        assertEquals(backend.store.where("orders", o -> "1".equals(Store.str(o, "salesman_id")) && Store.num(o, "status") >= 4).size(),
                all.getAdapter().getItemCount());
        assertEquals("抢单人：李业务", text(order(all, 2), R.id.tv_rob_man));
        click(home, R.id.rl_bill_check);
        TabBillCheckListFragment billTab = tab(home, TabBillCheckListFragment.class);
        waitFor("bill page", () -> child(billTab, BillCheckFragment.class, 0) != null);
        RecyclerView bills = list(child(billTab, BillCheckFragment.class, 0), R.id.rv_bill_check);
        assertEquals(bills("salesman_id", "1", null), bills.getAdapter().getItemCount());
        order(bills, 9);
        // Besides the row count, the backend must have recorded a bill-list request that carries
        // salesman_id=1.
        assertTrue(backend.calls.stream().anyMatch(c -> c.startsWith("V1Salesman.ListBills") && c.contains("salesman_id=1")));
    }

    @Test
    public void quoteHistoryTabsSearchAndRecord() {
        HomeActivity home = loginAs("13800000001");
        mineEntry(home, R.id.rl_price_fail);
        RobHistoryActivity history = launch(RobHistoryActivity.class, started(home, RobHistoryActivity.class));
        FragmentManager pages = history.getSupportFragmentManager();
        // Page 3 is awaited without selecting a tab, so it is expected when the screen opens; it
        // lists the company's status-2 quotes.
        waitFor("lost page", () -> page(pages, RobHistoryFragment.class, 3) != null);
        RecyclerView lost = list(page(pages, RobHistoryFragment.class, 3), R.id.rv_rob_history);
        assertEquals(backend.store.where("quotes", q -> "1".equals(Store.str(q, "company_id")) && Store.num(q, "status") == 2).size(),
                lost.getAdapter().getItemCount());
        View quote = order(lost, 12);
        assertEquals("报价: ¥4100.00", text(quote, R.id.tv_my_price));
        assertEquals("抢单人：张经理", text(quote, R.id.tv_rob_man));
        clickIn(quote, R.id.root_view);
        // A quote row's detail URL sets both is_grab=1 and is_hide=1, unlike the order list's
        // rows.
        assertEquals(ApiUrls.orderInfoUrl + "WL20260310012&is_grab=1&is_hide=1&token=" + SharedPrefsUtil.getString2(context(), "token", null),
                started(history, H5Activity.class).getStringExtra("url"));

        selectTab(history.getWindow().getDecorView(), 1);
        waitFor("awaiting page", () -> page(pages, RobHistoryFragment.class, 1) != null);
        RecyclerView awaiting = list(page(pages, RobHistoryFragment.class, 1), R.id.rv_rob_history);
        // On page 1, ord-11's status label must be visible and show that it awaits confirmation.
        assertEquals(View.VISIBLE, order(awaiting, 11).findViewById(R.id.tv_order_status).getVisibility());
        assertEquals("待确认", text(order(awaiting, 11), R.id.tv_order_status));

        click(history, R.id.rl_search);
        SearchResultActivity result = search(history, 3, "WL20260310011");
        assertEquals("1", text(result.getWindow().getDecorView(), R.id.tv_result_count));

        // The quotation record screen is launched directly with an order_sn extra and must list
        // the single quote for ord-1.
        QuotationRecordActivity record = launch(QuotationRecordActivity.class,
                new Intent(context(), QuotationRecordActivity.class).putExtra("order_sn", "WL20260310001"));
        RecyclerView quotes = record.findViewById(R.id.rv_quotation);
        waitFor("quotation record", () -> quotes.getAdapter() != null);
        assertEquals(1, quotes.getAdapter().getItemCount());
        assertEquals("报价: ¥3000.00", text(bind(quotes, 0), R.id.tv_my_price));
    }

    /** Runs in native graphics, the start's mode, so a picked photo is decoded there too. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void returnBillsUploadRejectedAndPreviewPassed() throws Exception {
        HomeActivity home = loginAs("13800000001");
        mineEntry(home, R.id.rl_refuse);
        ReturnBillHistoryActivity bills = launch(ReturnBillHistoryActivity.class, started(home, ReturnBillHistoryActivity.class));
        FragmentManager pages = bills.getSupportFragmentManager();
        // Page 3 lists rejected return bills; its size is noted before re-uploading ord-6.
        waitFor("rejected page", () -> page(pages, ReturnBillHistoryFragment.class, 3) != null);
        RecyclerView rejected = list(page(pages, ReturnBillHistoryFragment.class, 3), R.id.rv_rob_history);
        int before = rejected.getAdapter().getItemCount();
        View row = order(rejected, 6);
        assertEquals("未通过", text(row, R.id.tv_order_status));
        assertEquals("重新上传", text(row, R.id.btn_right));
        clickIn(row, R.id.btn_right);
        pickPhoto(bills);
        JsonObject seed = backend.store.find("orders", "order_id", "ord-6");
        waitFor("return bill", () -> Store.num(seed, "returnbill_status") == 0);
        assertTrue(seed.getAsJsonObject("return_bill_info").get("bill_pics").getAsString().startsWith(backend.url() + "/upload/"));
        // After the upload, the page reloads and either hides the list once it is empty or shows
        // one row fewer.
        waitFor("reload", () -> rejected.getVisibility() == View.GONE || rejected.getAdapter().getItemCount() == before - 1);

        selectTab(bills.getWindow().getDecorView(), 4);
        waitFor("passed page", () -> page(pages, ReturnBillHistoryFragment.class, 4) != null);
        // On page 4, ord-8's bill has passed: the right button opens its image, and the left one
        // opens the detail screen with order_id and bill_pics extras, where the order line view is
        // visible.
        View passed = order(list(page(pages, ReturnBillHistoryFragment.class, 4), R.id.rv_rob_history), 8);
        assertEquals("查看回单", text(passed, R.id.btn_right));
        clickIn(passed, R.id.btn_right);
        assertEquals("https://img.freight.example/returnbill/ord-8.jpg", started(bills, PhotoActivity.class)
                .<ThumbViewInfo>getParcelableArrayListExtra("imagePaths").get(0).getPath());
        clickIn(passed, R.id.btn_left);
        Intent detail = started(bills, H5Activity.class);
        assertEquals("ord-8", detail.getStringExtra("order_id"));
        assertEquals("https://img.freight.example/returnbill/ord-8.jpg", detail.getStringExtra("bill_pics"));
        assertEquals(View.VISIBLE, launch(H5Activity.class, detail).findViewById(R.id.rl_order_line).getVisibility());

        click(bills, R.id.rl_search);
        // A return-bill search for ord-5 finds one row, which still offers the upload button.
        SearchResultActivity result = search(bills, 5, "WL20260310005");
        assertEquals("1", text(result.getWindow().getDecorView(), R.id.tv_result_count));
        assertEquals("上传回单", text(bind(result.findViewById(R.id.rv_search_result), 0), R.id.btn_right));
    }

    @Test
    public void searchOrdersRefusesEmptyKeywordGivesUpRowAndKeepsHistory() {
        HomeActivity home = loginAs("13800000001");
        click(home, R.id.rl_order);
        ordersPage(home, 0);
        click(home, R.id.rl_search);
        Intent intent = started(home, SearchActivtiy.class);
        SearchActivtiy search = launch(SearchActivtiy.class, intent);
        // Searching with an empty keyword only shows a toast; no screen is started, so next()
        // returns null.
        click(search, R.id.tv_search);
        assertEquals("请输入搜索内容", latestToast());
        assertNull(next(search));

        click(home, R.id.rl_search);
        SearchResultActivity result = search(home, 1, "WL2026031000");
        // The keyword is a prefix of the numbers of ord-1 through ord-9 but not ord-10, hence the
        // 9 results.
        assertEquals("9", text(result.getWindow().getDecorView(), R.id.tv_result_count));
        RecyclerView rows = result.findViewById(R.id.rv_search_result);
        clickIn(order(rows, 2), R.id.tv_left_button);
        clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        waitFor("give up", () -> Store.num(backend.store.find("orders", "order_id", "ord-2"), "status") == 9);
        idleNetwork();
        // After giving up ord-2 from the results, re-binding its row shows the close-reason
        // button, while ord-9 keeps its finished state.
        assertEquals("关闭原因", text(order(rows, 2), R.id.tv_right_button));
        assertEquals("已完成", text(order(rows, 9), R.id.tv_bill_state));

        click(home, R.id.rl_search);
        SearchActivtiy again = launch(SearchActivtiy.class, started(home, SearchActivtiy.class));
        RecyclerView history = again.findViewById(R.id.rv_search_history);
        // The earlier empty search saved nothing, so only the one keyword is in the history;
        // deleting it empties both the list and the saved JSON.
        assertEquals(1, history.getAdapter().getItemCount());
        View word = bind(history, 0);
        assertEquals("WL2026031000", text(word, R.id.tv_point_address));
        clickIn(word, R.id.tv_delete);
        assertEquals(0, history.getAdapter().getItemCount());
        assertEquals("{\"historyWordList\":[]}", SharedPrefsUtil.getString2(context(), "orderHistoryKey", null));
    }

    @Test
    public void frozenAccountGetsNoOrderTabs() {
        HomeActivity home = loginAs("13800000001");
        // The account is set to status 3 after login, so the check happens when the order tab
        // opens: a logout request is sent, the pager gets no adapter and no order request is made.
        backend.store.find("users", "user_id", "1").addProperty("status", 3);
        click(home, R.id.rl_order);
        waitFor("logout", () -> countCalls("Indexs.Logout") > 0);
        assertNull(((ViewPager) tab(home, TabOrderListFragment.class).getView()
                .findViewById(R.id.vp_order_list)).getAdapter());
        assertEquals(0, countCalls("V1Company.SelectOrders"));
    }

    @Test
    public void driverSeesOrdersHeCarriesAndSearchesTasks() {
        HomeActivity home = loginAs("13800000003");
        click(home, R.id.rl_order);
        RecyclerView all = ordersPage(home, 0);
        // The driver's orders are those with status 4 or more that have a truck row for driver_id
        // "1".
        assertEquals(backend.store.where("orders", o -> Store.num(o, "status") >= 4 && !backend.store.where("stevedoring_trucks",
                t -> "1".equals(Store.str(t, "driver_id")) && Store.str(o, "order_id").equals(Store.str(t, "order_id"))).isEmpty()).size(),
                all.getAdapter().getItemCount());
        order(all, 5);
        click(home, R.id.rl_search);
        SearchResultActivity orders = search(home, 1, "WL2026031000");
        String found = text(orders.getWindow().getDecorView(), R.id.tv_result_count);
        // The order search's count label must match its own row count, and the task search for the
        // same keyword must report that same count.
        assertEquals(found, String.valueOf(((RecyclerView) orders.findViewById(R.id.rv_search_result)).getAdapter().getItemCount()));
        mineEntry(home, R.id.rl_to_my_task);
        MyTaskListActivtiy tasks = launch(MyTaskListActivtiy.class, started(home, MyTaskListActivtiy.class));
        click(tasks, R.id.rl_search);
        SearchResultActivity result = search(tasks, 4, "WL2026031000");
        assertEquals(found, text(result.getWindow().getDecorView(), R.id.tv_result_count));
        RecyclerView rows = result.findViewById(R.id.rv_search_result);
        View task = bind(rows, 0);
        // The first two task rows must show the two states in either order, which assumes at least
        // two matches; the right button opens the driver task screen for a seed order.
        assertEquals(View.INVISIBLE, task.findViewById(R.id.tv_left_button).getVisibility());
        assertEquals(new HashSet<>(Arrays.asList("待提货", "运输中")), new HashSet<>(Arrays.asList(
                text(task, R.id.tv_bill_state), text(bind(rows, 1), R.id.tv_bill_state))));
        clickIn(task, R.id.tv_right_button);
        assertTrue(started(result, DriverTaskActivtiy.class).getStringExtra("order_id").startsWith("ord-"));
    }
}
