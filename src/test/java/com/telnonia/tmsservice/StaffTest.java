/*
 * Drives the company's staff screens against the test backend: paging, searching and refreshing
 * the driver list; adding drivers after a phone check; viewing, editing and unbinding drivers and
 * salesmen; and staff editing their own records. Each test logs in, opens a screen from the Mine
 * menu and changes backend.store directly to seed or alter data. It then waits on backend.calls to
 * know that a request has been answered before checking either the store or the screen. The static
 * helpers carry the waiting: clickFor returns only after a new call for its action, list waits for
 * an exact row count, and swipeAndUnbind performs the finger gesture that uncovers a row's delete
 * button.
 */
package com.telnonia.tmsservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import com.telnonia.tmsservice.activity.AddOrEditDriverActivity;
import com.telnonia.tmsservice.activity.AddOrEditSalesManActivity;
import com.telnonia.tmsservice.activity.DriverControlActivity;
import com.telnonia.tmsservice.activity.HomeActivity;
import com.telnonia.tmsservice.activity.LookDriverDetailActivity;
import com.telnonia.tmsservice.activity.LookSalesManDetailActivity;
import com.telnonia.tmsservice.activity.SalesManControlActivity;
import com.telnonia.tmsservice.activity.SetDriverOrSalesManPhoneActivity;
import com.telnonia.tmsservice.custom.SwipeLayoutManager;
import com.telnonia.tmsservice.imagelib.PhotoActivity;

import backend.Backend;
import backend.Store;

/** A company's drivers and salesmen, and their own authentication. */
public class StaffTest extends AppTestBase {
    /**
     * The company login that the company-side tests use; seeded records tie it to company_id "1",
     * the id addDrivers also gives its drivers.
     */
    static final String COMPANY = "13800000001";

    /** From the Mine tab, opens the menu entry at that position. */
    static <T extends Activity> T openMine(HomeActivity home, int position, Class<T> screen) {
        click(home, R.id.rl_mine);
        RecyclerView menu = home.findViewById(R.id.rv_carrier_info);
        // The menu is filled asynchronously, so this waits until the child at the requested
        // position (counted from 0) exists before clicking it.
        waitFor("mine menu", () -> menu.getChildCount() > position);
        menu.getChildAt(position).performClick();
        return follow(home, screen);
    }

    /** Clicks the view and waits until the backend has answered the action it sends. */
    static void clickFor(Backend backend, Activity activity, int id, String action) {
        // Counting the calls before the click lets the wait tell this click's request apart from
        // earlier ones with the same action.
        long before = calls(backend, action);
        click(activity, id);
        waitFor(action, () -> calls(backend, action) > before);
        idleNetwork();
    }

    static long calls(Backend backend, String action) {
        // The count runs under the lock of backend.calls, so a call recorded at the same moment
        // cannot disturb the stream. Matching the action plus a space means V1Company.UpdateDriver
        // never also counts a longer action name that merely starts with it.
        synchronized (backend.calls) {
            return backend.calls.stream().filter(c -> c.startsWith(action + " ")).count();
        }
    }

    static RecyclerView list(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        // The wait needs the exact adapter count and at least one laid-out child. For example,
        // with 11 extra drivers the first page gives 10 while 12 exist in all.
        waitFor(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return list;
    }

    static String row(RecyclerView list, int position, int id) {
        // Pending main-looper work runs first, so the row shows its latest bound data before it is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return text(list.getChildAt(position), id);
    }

    /** Swipes the row open with the finger and taps its delete, then confirms the dialog. */
    static void swipeAndUnbind(View row) {
        // Any layout the SwipeLayoutManager singleton holds open is closed first, so this swipe
        // starts from a closed row.
        SwipeLayoutManager.getInstance().closeOpenLayout();
        long t = SystemClock.uptimeMillis();
        // The drag runs at half the row's height from x 250 down to 100 in 30-pixel steps (230,
        // 200, 170, 140, 110), with event times rising as the finger moves; it lifts at 100 after
        // a leftward drag of 150 pixels.
        float y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, y, 0));
        for (int x = 230; x >= 100; x -= 30) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + 250 - x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, y, 0));
        View delete = row.findViewById(R.id.swipe_delete);
        // The row counts as fully open when it has scrolled left by exactly the delete button's
        // width.
        assertEquals(delete.getWidth(), row.getScrollX());
        delete.performClick();
        // Idling lets the confirmation dialog appear before the latest dialog is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    private JsonObject driver(String id) {
        // Tests change the returned object in place and expect the backend to serve the change, as
        // the refresh and status checks below rely on.
        return backend.store.get("drivers", "driver_id", id);
    }

    /**
     * Driver i gets id d<i>, and 10+i is appended to both the phone prefix and the ID prefix. So
     * d10 has phone 13900000020 and an ID ending in 010020, which is the first row checked in the
     * paging test.
     */
    private void addDrivers(int n) {
        for (int i = 0; i < n; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("driver_id", "d" + i);
            d.addProperty("company_id", "1");
            d.addProperty("real_name", "司机" + i);
            d.addProperty("user_mobile", "139000000" + (10 + i));
            d.addProperty("identity_card_id", "1101011990010100" + (10 + i));
            d.addProperty("status", 1);
            backend.store.table("drivers").add(d);
        }
    }

    private void setPhotos(JsonObject person) {
        // All three photo fields point at the same file URL on the test backend, so the detail
        // screens have pictures to show.
        for (String field : new String[]{"identity_card_front", "identity_card_backend", "driver_license_front"}) {
            person.addProperty(field, backend.url() + "/upload/seed.jpg");
        }
    }

    @Test
    public void driverListPagesSearchesAndRefreshes() {
        // The 11 added drivers plus the one already seeded make 12, so the first page shows 10 and
        // loading more brings the count to 12.
        addDrivers(11);
        DriverControlActivity drivers = openMine(loginAs(COMPANY), 1, DriverControlActivity.class);
        RecyclerView list = list(drivers, R.id.rv_driver_control, 10);
        assertEquals("12", text(drivers.getWindow().getDecorView(), R.id.tv_driver_count));
        // The top row is the last driver added, d10, with name and phone separated by two spaces.
        assertEquals("司机10  13900000020", row(list, 0, R.id.tv_sales_name_mobile));
        // The ID number is shown masked: the first four and the last six of its 18 characters stay
        // visible, and eight stars cover the rest.
        assertEquals("1101********010020", row(list, 0, R.id.tv_id));
        SmartRefreshLayout refresh = drivers.findViewById(R.id.smartRefreshLayout);
        refresh.autoLoadMore();
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 12);

        EditText search = drivers.findViewById(R.id.et_search);
        // This search text matches only the seeded driver, whose phone starts with it.
        search.setText("1380000");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        list(drivers, R.id.rv_driver_control, 1);
        assertEquals("王师傅  13800000003", row(list, 0, R.id.tv_sales_name_mobile));

        // After the rename, the refreshed top row can only be the seeded driver if the search is
        // still applied; without it the top row would be d10 again.
        driver("1").addProperty("real_name", "王建国");
        refresh.autoRefresh();
        waitFor("refreshed", () -> row(list, 0, R.id.tv_sales_name_mobile).startsWith("王建国"));

        // Emptying the field alone brings back the full first page of 10.
        search.setText("");
        list(drivers, R.id.rv_driver_control, 10);
        // An empty search is refused on the device: a toast appears and no SelectDriver request is
        // sent.
        int before = countCalls("V1Company.SelectDriver");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", latestToast());
        idleNetwork();
        assertEquals(before, countCalls("V1Company.SelectDriver"));
    }

    @Test
    public void unbindsDriverBySwiping() {
        // Only the seeded driver belongs to the company in this test.
        DriverControlActivity drivers = openMine(loginAs(COMPANY), 1, DriverControlActivity.class);
        RecyclerView list = list(drivers, R.id.rv_driver_control, 1);
        swipeAndUnbind(list.getChildAt(0));
        // Unbinding clears company_id on the driver record, which str reads as null.
        waitFor("unbound", () -> Store.str(driver("1"), "company_id") == null);
        idleNetwork();
        assertNull(Store.str(driver("1"), "company_id"));
        // With no driver left, the empty view shows and the count reads 0.
        assertEquals(View.VISIBLE, drivers.findViewById(R.id.ll_empty_view).getVisibility());
        assertEquals("0", text(drivers.getWindow().getDecorView(), R.id.tv_driver_count));
    }

    @Test
    public void addsDriverAfterCheckingPhoneAndIdNumber() throws Exception {
        DriverControlActivity drivers = openMine(loginAs(COMPANY), 1, DriverControlActivity.class);
        list(drivers, R.id.rv_driver_control, 1);
        click(drivers, R.id.tv_add);
        SetDriverOrSalesManPhoneActivity setPhone = follow(drivers, SetDriverOrSalesManPhoneActivity.class);
        // This phone belongs to the seeded salesman, who is already bound to a company, so the
        // next step is refused with a toast.
        type(setPhone, R.id.et_phone_num, "13800000002");
        click(setPhone, R.id.tv_next_step);
        waitFor("refusal", () -> "该手机号已绑定企业".equals(latestToast()));
        type(setPhone, R.id.et_phone_num, "13900000099");
        clickFor(backend, setPhone, R.id.tv_next_step, "V1Company.CheckPhone");
        AddOrEditDriverActivity add = follow(setPhone, AddOrEditDriverActivity.class);

        type(add, R.id.et_driver_name, "赵师傅");
        // A five-character ID number fails validation when saving.
        type(add, R.id.et_id_num, "12345");
        click(add, R.id.tv_save);
        assertEquals(add.getString(R.string.wrong_id_num), latestToast());
        type(add, R.id.et_id_num, "11010119920303123X");
        // a refused upload leaves saving open
        Backend.Action upload = backend.on("Upload.upload1", c -> {
            throw new Backend.Refusal(1, "上传失败");
        });
        click(add, R.id.iv_id_pic_front);
        pickPhoto(add);
        backend.on("Upload.upload1", upload);
        // The refused upload left the front photo empty, so the save is still refused, now because
        // the front picture is missing.
        click(add, R.id.tv_save);
        assertEquals(add.getString(R.string.empty_id_front_pic), latestToast());
        // All three photos are picked and uploaded before saving, and each upload now succeeds.
        for (int photo : new int[]{R.id.iv_id_pic_front, R.id.iv_id_pic_back, R.id.iv_driver_license}) {
            click(add, photo);
            pickPhoto(add);
        }
        // Neither refused save sent an insert.
        assertEquals(0, countCalls("V1Company.InsertDriver"));
        clickFor(backend, add, R.id.tv_save, "V1Company.InsertDriver");
        JsonObject added = backend.store.get("drivers", "user_mobile", "13900000099");
        assertEquals("1", Store.str(added, "company_id"));
        assertEquals(0, Store.num(added, "status"));
        // Stripping everything up to the last slash leaves the stored file name, so this shows the
        // saved license URL names a file the backend received.
        assertTrue(backend.store.files.containsKey(Store.str(added, "driver_license_front").replaceAll(".*/", "")));
        // Adding the driver also creates a user record with user_type 3 for that phone.
        assertEquals(3, Store.num(backend.store.get("users", "phone", "13900000099"), "user_type"));
        assertTrue(add.isFinishing());
        // Back on the list, the driver count rises from 1 to 2.
        waitFor("list refreshed", () -> "2".equals(text(drivers.getWindow().getDecorView(), R.id.tv_driver_count)));
    }

    @Test
    public void viewsAndEditsDriver() {
        setPhotos(driver("1"));
        DriverControlActivity drivers = openMine(loginAs(COMPANY), 1, DriverControlActivity.class);
        RecyclerView list = list(drivers, R.id.rv_driver_control, 1);
        // The status and remark change only after the list has loaded, so the detail screen can
        // show them only by fetching the record itself, and the list changing afterwards shows
        // that it is refreshed too.
        driver("1").addProperty("status", 2);
        driver("1").addProperty("remark", "证件过期");
        list.getChildAt(0).findViewById(R.id.root_view).performClick();
        LookDriverDetailActivity look = follow(drivers, LookDriverDetailActivity.class);
        waitFor("detail", () -> "王师傅".equals(text(look.getWindow().getDecorView(), R.id.tv_driver_name)));
        // A refused driver shows the refuse_remark text followed by the stored remark.
        assertEquals(look.getString(R.string.refuse_remark) + "证件过期", text(look.getWindow().getDecorView(), R.id.tv_status));
        waitFor("status changed in list", () -> row(list, 0, R.id.tv_car_state).equals(look.getString(R.string.check_refuse)));
        click(look, R.id.iv_id_pic_front);
        // With photos set, tapping the front picture opens PhotoActivity instead of the picker.
        Intent photo = shadowOf(look).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());

        click(look, R.id.tv_edit_driver);
        AddOrEditDriverActivity edit = follow(look, AddOrEditDriverActivity.class);
        assertEquals("编辑司机", text(edit.getWindow().getDecorView(), R.id.tv_title));
        // The edit form is filled from the stored record, including the full unmasked ID number.
        assertEquals("110101198505051234", text(edit.getWindow().getDecorView(), R.id.et_id_num));
        type(edit, R.id.et_driver_name, "王建国");
        clickFor(backend, edit, R.id.tv_save, "V1Company.UpdateDriver");
        assertEquals("王建国", Store.str(driver("1"), "real_name"));
        // Saving an edit sets status back to 0, the same status a newly added driver gets.
        assertEquals(0, Store.num(driver("1"), "status"));
        waitFor("list refreshed", () -> row(list, 0, R.id.tv_sales_name_mobile).startsWith("王建国"));
    }

    @Test
    public void driverAuthenticatesHimself() {
        setPhotos(driver("1"));
        HomeActivity home = loginAs("13800000003");
        click(home, R.id.rl_mine);
        idleNetwork();
        click(home, R.id.rl_user_info);
        AddOrEditDriverActivity self = follow(home, AddOrEditDriverActivity.class);
        // The form is filled from the driver's own record; the wait makes sure that has happened
        // before the ID number is changed.
        waitFor("own data", () -> "王师傅".equals(text(self.getWindow().getDecorView(), R.id.et_driver_name)));
        type(self, R.id.et_id_num, "110101198505051235");
        // A driver saving his own record sends the same UpdateDriver action as the company's edit
        // does, and the screen then closes.
        clickFor(backend, self, R.id.tv_save, "V1Company.UpdateDriver");
        assertEquals("110101198505051235", Store.str(driver("1"), "identity_card_id"));
        assertTrue(self.isFinishing());
    }

    @Test
    public void managesSalesmen() throws Exception {
        // Menu position 2 opens the salesmen, whose list reuses the rv_driver_control id.
        SalesManControlActivity salesmen = openMine(loginAs(COMPANY), 2, SalesManControlActivity.class);
        RecyclerView list = list(salesmen, R.id.rv_driver_control, 1);
        // Salesman rows separate name and phone with one space, driver rows with two.
        assertEquals("李业务 13800000002", row(list, 0, R.id.tv_sales_name_mobile));

        click(salesmen, R.id.tv_add);
        SetDriverOrSalesManPhoneActivity setPhone = follow(salesmen, SetDriverOrSalesManPhoneActivity.class);
        type(setPhone, R.id.et_phone_num, "13900000088");
        clickFor(backend, setPhone, R.id.tv_next_step, "V1Company.CheckPhone");
        // The phone check sent for a salesman carries type=1.
        assertTrue(backend.calls.stream().anyMatch(c -> c.startsWith("V1Company.CheckPhone") && c.contains("type=1")));
        AddOrEditSalesManActivity add = follow(setPhone, AddOrEditSalesManActivity.class);
        type(add, R.id.et_id_num, "110101199505051234");
        click(add, R.id.tv_save);
        // The missing name is reported first, even though an ID number is already entered.
        assertEquals(add.getString(R.string.please_edit_salesman_name), latestToast());
        type(add, R.id.et_sales_name, "钱业务");
        // A salesman needs only the two ID photos, with no license.
        click(add, R.id.iv_id_pic_front);
        pickPhoto(add);
        click(add, R.id.iv_id_pic_back);
        pickPhoto(add);
        assertEquals(0, countCalls("V1Company.InsertSalesman"));
        clickFor(backend, add, R.id.tv_save, "V1Company.InsertSalesman");
        assertEquals("1", Store.str(backend.store.get("salesmen", "user_mobile", "13900000088"), "company_id"));
        list(salesmen, R.id.rv_driver_control, 2);
        // The new salesman is listed first, which moves the seeded one to position 1.
        assertEquals("钱业务 13900000088", row(list, 0, R.id.tv_sales_name_mobile));

        // Position 1 is now the seeded salesman.
        list.getChildAt(1).findViewById(R.id.root_view).performClick();
        LookSalesManDetailActivity look = follow(salesmen, LookSalesManDetailActivity.class);
        assertEquals("李业务", text(look.getWindow().getDecorView(), R.id.tv_sales_name));
        click(look, R.id.tv_edit_sales_man);
        AddOrEditSalesManActivity edit = follow(look, AddOrEditSalesManActivity.class);
        assertEquals("编辑业务员", text(edit.getWindow().getDecorView(), R.id.tv_title));
        type(edit, R.id.et_sales_name, "李经理");
        click(edit, R.id.iv_id_pic_front);
        pickPhoto(edit);
        click(edit, R.id.iv_id_pic_back);
        pickPhoto(edit);
        clickFor(backend, edit, R.id.tv_save, "V1Company.UpdateSalesman");
        assertEquals("李经理", Store.str(backend.store.get("salesmen", "salesman_id", "1"), "real_name"));
        // After the edit the refreshed list keeps the edited salesman at position 1.
        waitFor("list refreshed", () -> row(list, 1, R.id.tv_sales_name_mobile).startsWith("李经理"));

        // Unbinding the seeded salesman clears his company_id, which leaves one salesman and a
        // count of 1.
        swipeAndUnbind(list.getChildAt(1));
        waitFor("unbound", () -> Store.str(backend.store.get("salesmen", "salesman_id", "1"), "company_id") == null);
        assertNull(Store.str(backend.store.get("salesmen", "salesman_id", "1"), "company_id"));
        list(salesmen, R.id.rv_driver_control, 1);
        assertEquals("1", text(salesmen.getWindow().getDecorView(), R.id.tv_driver_count));
    }

    @Test
    public void salesmanAuthenticatesHimself() {
        // The salesman's own record gets photos so that his screen can load with all its pictures.
        setPhotos(backend.store.get("salesmen", "salesman_id", "1"));
        HomeActivity home = loginAs("13800000002");
        click(home, R.id.rl_mine);
        idleNetwork();
        click(home, R.id.rl_user_info);
        AddOrEditSalesManActivity self = follow(home, AddOrEditSalesManActivity.class);
        // The wait uses the ID number field because the name is about to be overwritten.
        waitFor("own data", () -> "110101199001011234".equals(text(self.getWindow().getDecorView(), R.id.et_id_num)));
        type(self, R.id.et_sales_name, "李晓业");
        clickFor(backend, self, R.id.tv_save, "V1Company.UpdateSalesman");
        assertEquals("李晓业", Store.str(backend.store.get("salesmen", "salesman_id", "1"), "real_name"));
        assertTrue(self.isFinishing());
    }
}
