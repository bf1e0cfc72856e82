/*
 * Drives the vehicle screens against the in-process backend: the fleet list opened from the
 * company's Mine menu, the vehicle detail, the add and edit form, and the plate keyboard screen.
 * Each test seeds or changes rows in backend.store, acts on the real views, then polls with
 * waitFor until the screen or the store shows the expected result. The private helpers are used in
 * a fixed order. openCars starts the list, page finds one tab's fragment view, rows waits until
 * that tab's RecyclerView holds an exact row count, and rowAt makes one row's view exist.
 */
package com.telnonia.tmsservice;

import static com.telnonia.tmsservice.StaffTest.COMPANY;
import static com.telnonia.tmsservice.StaffTest.clickFor;
import static com.telnonia.tmsservice.StaffTest.openMine;
import static com.telnonia.tmsservice.StaffTest.swipeAndUnbind;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.parkingwang.keyboard.view.InputView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import com.telnonia.tmsservice.activity.AddorEditCarInfoActivity;
import com.telnonia.tmsservice.activity.CarControlActivity;
import com.telnonia.tmsservice.activity.InputCarNumActivity;
import com.telnonia.tmsservice.activity.LookCarDetailActivity;
import com.telnonia.tmsservice.imagelib.PhotoActivity;

import backend.Store;

/** The fleet, adding or editing a vehicle, and the plate keyboard. */
public class FleetTest extends AppTestBase {

    /**
     * Looks the truck up by truck_id. Tests change the returned object in place, and the app sees
     * those changes on its next request, as the detail test shows.
     */
    private JsonObject truck(String id) {
        return backend.store.get("trucks", "truck_id", id);
    }

    private CarControlActivity openCars() {
        // Entry 0 of the company's Mine menu is the fleet screen.
        return openMine(loginAs(COMPANY), 0, CarControlActivity.class);
    }

    /** The view of the vehicle tab at that position. */
    private static View page(CarControlActivity cars, int position) {
        // Tabs are told apart by their "position" argument. A fragment whose view has not been
        // created yet is skipped, so only tabs that have been shown can be found.
        for (Fragment f : cars.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("position") == position && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + position);
    }

    private static RecyclerView rows(View page, int count) {
        RecyclerView list = page.findViewById(R.id.rv_car_control);
        // Both checks are needed, because the adapter can hold the data before any row is laid
        // out. Idling the main looper afterwards lets queued binds finish, so the row text is
        // current.
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static View rowAt(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView create a holder for a row that is off screen, and
        // waitFor then polls until layout has produced it.
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String tab(CarControlActivity cars, int position) {
        return ((TabLayout) cars.findViewById(R.id.tablayout)).getTabAt(position).getText().toString();
    }

    @Test
    public void listsVehiclesByTabWithCountsSearchAndPaging() {
        // Eleven trucks for company 1 are added to the three seeded ones, giving 14 in the All
        // tab, which is more than one page of 10. truck_type cycles through 0..5 by i % 6.
        for (int i = 0; i < 11; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("truck_id", "t" + i);
            t.addProperty("company_id", "1");
            t.addProperty("plate_number", "沪C" + (10000 + i));
            t.addProperty("truck_type", i % 6);
            t.addProperty("type", 0);
            t.addProperty("status", 1);
            backend.store.table("trucks").add(t);
        }
        CarControlActivity cars = openCars();
        // 14 is the 11 added trucks plus the 3 seeded ones. Tab 1 counts exactly one of the seeded
        // trucks.
        waitFor("tab counts", () -> tab(cars, 0).equals("全部(14)") && tab(cars, 1).equals("审核中(1)"));
        View all = page(cars, 0);
        // The first page stops at 10 rows. Row 0 shows the plate of the last truck added (i = 10),
        // so the newest trucks come first.
        RecyclerView list = rows(all, 10);
        assertEquals("沪C10010", text(rowAt(list, 0), R.id.tv_car_id));
        assertEquals("低栏货车", text(rowAt(list, 1), R.id.tv_car_type));
        ((SmartRefreshLayout) all.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        // Loading more fetches the remaining 4 trucks, so the list reaches 14.
        rows(all, 14);

        // Searching by part of a plate narrows the All tab to the one seeded plate that contains
        // it, shown with the check-complete state.
        EditText search = all.findViewById(R.id.et_search);
        search.setText("A123");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        rows(all, 1);
        assertEquals("京A12345", text(rowAt(list, 0), R.id.tv_car_id));
        assertEquals(all.getContext().getString(R.string.check_complete), text(rowAt(list, 0), R.id.tv_car_state));
        // Clearing the text brings back the first page of 10 rows without any search action.
        search.setText("");
        rows(all, 10);
        // The request count is taken before the empty search and compared after idleNetwork. That
        // way a request sent in the background would still be counted.
        long before = StaffTest.calls(backend, "V1Company.SelectTruckApp");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", latestToast());
        idleNetwork();
        assertEquals(before, StaffTest.calls(backend, "V1Company.SelectTruckApp"));

        ((TabLayout) cars.findViewById(R.id.tablayout)).getTabAt(3).select();
        // Tab 3 holds refused vehicles. Both its list and its tab count show just the one seeded
        // refused truck.
        RecyclerView refused = rows(page(cars, 3), 1);
        assertEquals("京C24680", text(rowAt(refused, 0), R.id.tv_car_id));
        waitFor("refused count", () -> tab(cars, 3).equals("未通过(1)"));
    }

    @Test
    public void unbindsVehicleBySwiping() {
        // Only the three seeded trucks exist here, and row 0 is truck_id "3".
        CarControlActivity cars = openCars();
        RecyclerView list = rows(page(cars, 0), 3);
        assertEquals("京C24680", text(rowAt(list, 0), R.id.tv_car_id));
        swipeAndUnbind(rowAt(list, 0));
        // Swiping row 0 and confirming removes truck "3" from the store. The list then reloads to
        // 2 rows, the All count follows, and the next truck moves up to row 0.
        waitFor("deleted", () -> backend.store.find("trucks", "truck_id", "3") == null);
        rows(page(cars, 0), 2);
        waitFor("count", () -> tab(cars, 0).equals("全部(2)"));
        assertEquals("京B67890", text(rowAt(list, 0), R.id.tv_car_id));
    }

    @Test
    public void showsVehicleDetailAndRefreshesListOnStatusChange() {
        // The licence URL is set before the screens open, so the detail has an image to tap.
        truck("2").addProperty("driving_license_front", backend.url() + "/upload/seed.jpg");
        CarControlActivity cars = openCars();
        RecyclerView list = rows(page(cars, 0), 3);
        // These fields change after the list has loaded. The list still shows the old state, while
        // the detail, loaded next, sees status 2 and the remark.
        truck("2").addProperty("status", 2);
        truck("2").addProperty("remark", "照片模糊");
        rowAt(list, 1).findViewById(R.id.rl_car_control).performClick();
        LookCarDetailActivity look = follow(cars, LookCarDetailActivity.class);
        View detail = look.getWindow().getDecorView();
        waitFor("detail", () -> "京B67890".equals(text(detail, R.id.tv_car_num)));
        assertEquals(look.getString(R.string.refuse_remark) + "照片模糊", text(detail, R.id.tv_status));
        assertEquals("高栏货车", text(detail, R.id.tv_car_type));
        assertEquals(look.getString(R.string.borrow_car), text(detail, R.id.tv_car_nature));
        // Tapping the licence image starts PhotoActivity.
        click(look, R.id.iv_driving_license_pic);
        Intent photo = shadowOf(look).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        // The test never reloads the list itself. Row 1 must pick up the refused state after the
        // detail has seen the change.
        waitFor("list refreshed", () -> text(rowAt(list, 1), R.id.tv_car_state).equals(look.getString(R.string.check_refuse)));
    }

    @Test
    public void addsVehicle() throws Exception {
        CarControlActivity cars = openCars();
        waitFor("tab counts", () -> tab(cars, 0).equals("全部(3)"));
        click(cars, R.id.tv_add_car);
        AddorEditCarInfoActivity add = follow(cars, AddorEditCarInfoActivity.class);
        // With an empty plate, save only shows a toast and sends no InsertTruck.
        click(add, R.id.tv_save);
        assertEquals("请输入车牌号", latestToast());
        assertEquals(0, StaffTest.calls(backend, "V1Company.InsertTruck"));

        // This plate belongs to seeded truck "1". The insert is sent, but the store still holds 3
        // rows and the form stays open, so a duplicate plate is refused.
        type(add, R.id.et_car_num, "京A12345");
        clickFor(backend, add, R.id.tv_save, "V1Company.InsertTruck");
        assertFalse(add.isFinishing());
        assertEquals(3, backend.store.table("trucks").size());

        type(add, R.id.et_car_num, "沪D11111");
        // Child 4 of the type list is picked, and it is stored as truck_type 4.
        RecyclerView types = add.findViewById(R.id.rv_car_type);
        waitFor("types", () -> types.getChildCount() > 4);
        types.getChildAt(4).findViewById(R.id.tv_car_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("冷藏车", text(add.getWindow().getDecorView(), R.id.tv_car_type));
        ((RadioButton) add.findViewById(R.id.rb_borrow_car)).setChecked(true);
        // The borrowed-car option checked above is stored as type 1. Each picked photo is uploaded
        // for its licence field.
        click(add, R.id.iv_driving_license_pic);
        pickPhoto(add);
        // The photo picked for the logistics licence ends up in transport_license_front as an
        // uploaded URL.
        click(add, R.id.iv_logistics_license_pic);
        pickPhoto(add);
        clickFor(backend, add, R.id.tv_save, "V1Company.InsertTruck");
        JsonObject added = backend.store.get("trucks", "plate_number", "沪D11111");
        assertEquals("1", Store.str(added, "company_id"));
        assertEquals(4, Store.num(added, "truck_type"));
        assertEquals(1, Store.num(added, "type"));
        // A new truck is stored with status 0.
        assertEquals(0, Store.num(added, "status"));
        assertTrue(Store.str(added, "transport_license_front").contains("/upload/"));
        assertTrue(add.isFinishing());
        // Finishing the form makes the list reload, so the All count goes from 3 to 4.
        waitFor("list refreshed", () -> tab(cars, 0).equals("全部(4)"));
    }

    @Test
    public void editsVehicleFromItsDetail() {
        CarControlActivity cars = openCars();
        RecyclerView list = rows(page(cars, 0), 3);
        // Row 2 of the three seeded trucks is truck "1".
        rowAt(list, 2).findViewById(R.id.rl_car_control).performClick();
        LookCarDetailActivity look = follow(cars, LookCarDetailActivity.class);
        View detail = look.getWindow().getDecorView();
        waitFor("detail", () -> "京A12345".equals(text(detail, R.id.tv_car_num)));
        click(look, R.id.tv_edit_car);
        AddorEditCarInfoActivity edit = follow(look, AddorEditCarInfoActivity.class);
        View form = edit.getWindow().getDecorView();
        assertEquals("京A12345", text(form, R.id.et_car_num));
        // The edit form opens filled in from the truck, with its plate and the own-vehicle option
        // checked.
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_self_car)).isChecked());
        RecyclerView types = edit.findViewById(R.id.rv_car_type);
        waitFor("types", () -> types.getChildCount() > 1);
        // Choosing type child 1 is saved through UpdateTruck as truck_type 1. Status drops back to
        // 0 and the row count stays 3, so an edit changes the row rather than adding one.
        types.getChildAt(1).findViewById(R.id.tv_car_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickFor(backend, edit, R.id.tv_save, "V1Company.UpdateTruck");
        assertEquals(1, Store.num(truck("1"), "truck_type"));
        assertEquals(0, Store.num(truck("1"), "status"));
        assertEquals(3, backend.store.table("trucks").size());
        assertTrue(edit.isFinishing());
        // After the form closes, the still-open detail reloads and shows the new type and the
        // under-review status.
        waitFor("detail reloaded", () -> "平板货车".equals(text(detail, R.id.tv_car_type)) && "审核中".equals(text(detail, R.id.tv_status)));
    }

    /** Presses the plate keyboard's key with that label. */
    private static boolean press(ViewGroup root, String key) {
        // Searches the view tree depth-first and clicks the first Button whose text equals the
        // key. R.id.btn is skipped, so the new-energy toggle is never pressed as a key. Returns
        // performClick's result for the match, or false when no button has that label.
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof Button && child.getId() != R.id.btn && key.equals(((Button) child).getText().toString())) {
                return child.performClick();
            }
            if (child instanceof ViewGroup && press((ViewGroup) child, key)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void typesPlateWithKeyboard() {
        // The screen is launched with no intent.
        InputCarNumActivity input = launch(InputCarNumActivity.class, null);
        ViewGroup content = input.findViewById(android.R.id.content);
        InputView plate = input.findViewById(R.id.input_view);
        // Province, letter, then five digits fill all seven cells of an ordinary plate.
        for (String key : new String[]{"京", "A", "1", "2", "3", "4", "5"}) {
            assertTrue(key, press(content, key));
        }
        assertEquals("京A12345", plate.getNumber());
        // The screen logs under tag "hyt" when the plate is complete, and ShadowLog lets the test
        // read that log.
        assertTrue(ShadowLog.getLogsForTag("hyt").stream().anyMatch(l -> l.msg.equals("全部输入完毕,车牌号: 京A12345 isAutoCompleted: true")));

        Button newEnergy = input.findViewById(R.id.btn);
        // The toggle turns the new-energy mode on. Its text turns holo green, and the seven typed
        // characters no longer complete the plate, so one more digit gives an eight-character
        // number.
        newEnergy.performClick();
        assertEquals(input.getResources().getColor(android.R.color.holo_green_light), newEnergy.getCurrentTextColor());
        assertFalse(plate.isCompleted());
        assertTrue(press(content, "6"));
        assertTrue(ShadowLog.getLogsForTag("hyt").stream().anyMatch(l -> l.msg.contains("车牌号: 京A123456 ")));
    }
}
