/*
 * Walks one order through truck and driver assignment from the orders tab. The test goes from the
 * order list to choosing trucks, then to assigning a driver per truck and the success screen,
 * checking the backend store after each step. The choose screens finish themselves, and
 * returnResult hands their results back because Robolectric does not deliver them. clickRow forces
 * a layout for each position so that rows off screen can be found.
 */
package com.telnonia.tmsservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import com.telnonia.tmsservice.activity.ArrangeCarActivity;
import com.telnonia.tmsservice.activity.ArrangeDriverActivity;
import com.telnonia.tmsservice.activity.ArrangeSuccessActivity;
import com.telnonia.tmsservice.activity.ChooseCarActivity;
import com.telnonia.tmsservice.activity.ChooseDriverActivity;
import com.telnonia.tmsservice.activity.GoodsInfoListActivity;
import com.telnonia.tmsservice.activity.HomeActivity;

import static backend.Store.num;
import static backend.Store.str;

public class ArrangeTest extends AppTestBase {

    /**
     * A company arranges its status-5 order from the orders tab: "next" with no truck chosen is
     * refused; it views a loading point's goods, chooses both passed trucks, gives each a driver (the order moves on to 6 only
     * once the last one has one) and ends on the success screen, which returns to the orders tab.
     */
    @Test
    public void arrangesTrucksAndDriversOfAnOrder() {
        // Setting truck 2's status to 1 before login makes it one of the two trucks the choose
        // screen lists.
        backend.store.find("trucks", "truck_id", "2").addProperty("status", 1);
        HomeActivity home = loginAs("13800000001");
        click(home, R.id.rl_order);
        // The pager and its adapter appear only after the orders tab has loaded, so the wait
        // checks for both.
        waitFor("order tabs", () -> home.findViewById(R.id.vp_order_list) != null
                && ((ViewPager) home.findViewById(R.id.vp_order_list)).getAdapter() != null);
        ((ViewPager) home.findViewById(R.id.vp_order_list)).setCurrentItem(2);
        RecyclerView orders = orderPage(home, 2);
        waitFor("status-5 orders", () -> orders.getAdapter() != null);
        clickRow(orders, "陈志远", R.id.tv_right_button);
        ArrangeCarActivity arrange = follow(home, ArrangeCarActivity.class);
        RecyclerView points = arrange.findViewById(R.id.rv_arrange_car);
        waitFor("loading points", () -> points.getChildCount() == 1);

        assertEquals("河北省-石家庄市-长安区,中山东路100号", text(points.getChildAt(0), R.id.tv_loading_place_info));
        // Drains the intents started earlier, so that the next follow sees the goods screen and
        // not an older start.
        while (shadowOf(arrange).getNextStartedActivity() != null) {
            // drops intents started earlier, such as the home screen's permission request
        }
        points.getChildAt(0).findViewById(R.id.rl_goods_into).performClick();
        GoodsInfoListActivity goods = follow(arrange, GoodsInfoListActivity.class);
        RecyclerView goodsList = goods.findViewById(R.id.rv_goods_info);
        waitFor("goods", () -> goodsList.getChildCount() == 2);
        assertEquals("石膏板", text(goodsList.getChildAt(1), R.id.tv_good_name));

        click(arrange, R.id.tv_next_step);
        assertEquals("请先选择车辆", latestToast());
        // Refused with a toast, and no screen is started.
        assertNull(shadowOf(arrange).getNextStartedActivity());

        points.getChildAt(0).findViewById(R.id.rl_arrange_car).performClick();
        ChooseCarActivity chooseCar = follow(arrange, ChooseCarActivity.class);
        RecyclerView trucks = chooseCar.findViewById(R.id.rv_car_list);
        waitFor("trucks", () -> trucks.getChildCount() == 2);
        // Selects both listed trucks and saves them. The screen then finishes once the save
        // succeeds.
        click(chooseCar, R.id.tv_select_all);
        click(chooseCar, R.id.tv_save);
        waitFor("trucks saved", chooseCar::isFinishing);
        returnResult(arrange, chooseCar);
        // After the result comes back, the loading point shows the two arranged trucks.
        assertEquals("已安排车辆  (2辆车)", text(points.getChildAt(0), R.id.tv_arrange_state));

        click(arrange, R.id.tv_next_step);
        ArrangeDriverActivity arrangeDriver = follow(arrange, ArrangeDriverActivity.class);
        RecyclerView chosen = arrangeDriver.findViewById(R.id.rv_arrange_driver);
        waitFor("chosen trucks", () -> chosen.getChildCount() == 2);
        assertEquals("2", text(arrangeDriver.getWindow().getDecorView(), R.id.tv_wait_driver_count));
        // The next button stays hidden and the order stays at status 5 until the last truck has a
        // driver. The waiting count then goes from 1 after the first round (1 - 0) to 0 after the
        // second (1 - 1).
        for (int i = 0; i < 2; i++) {
            assertEquals(View.GONE, arrangeDriver.findViewById(R.id.tv_next_step).getVisibility());
            assertEquals(5, num(backend.store.find("orders", "order_id", "arr-1"), "status"));
            chosen.getChildAt(i).findViewById(R.id.rl_arrange_driver).performClick();
            ChooseDriverActivity chooseDriver = follow(arrangeDriver, ChooseDriverActivity.class);
            RecyclerView drivers = chooseDriver.findViewById(R.id.rv_car_list);
            waitFor("drivers", () -> drivers.getChildCount() == 1);
            // Tapping the driver saves the choice at once, and the choose screen then finishes.
            drivers.getChildAt(0).findViewById(R.id.rl_select_item).performClick();
            waitFor("driver saved", chooseDriver::isFinishing);
            returnResult(arrangeDriver, chooseDriver);
            String waiting = String.valueOf(1 - i);
            waitFor("driver shown", () -> waiting.equals(text(arrangeDriver.getWindow().getDecorView(), R.id.tv_wait_driver_count)));
        }
        assertEquals("王师傅    13800000003", text(chosen.getChildAt(1), R.id.tv_driver_name_phone));
        // The same driver 1 was picked for both trucks, which gives two stevedoring_trucks rows
        // for the order. Assigning the second driver moves the order on to status 6.
        assertEquals(6, num(backend.store.find("orders", "order_id", "arr-1"), "status"));
        assertEquals(2, backend.store.where("stevedoring_trucks", r -> "arr-1".equals(str(r, "order_id"))
                && "1".equals(str(r, "driver_id"))).size());

        click(arrangeDriver, R.id.tv_next_step);
        ArrangeSuccessActivity success = follow(arrangeDriver, ArrangeSuccessActivity.class);
        click(success, R.id.to_order_fragment);
        assertTrue(success.isFinishing() && arrange.isFinishing() && arrangeDriver.isFinishing());
        // Returning from the success screen finishes the arrange screens and puts the order pager
        // back on its first page.
        assertEquals(0, ((ViewPager) home.findViewById(R.id.vp_order_list)).getCurrentItem());
    }

    /** Clicks the button of the row whose shipper is the given name, scrolling the list to it. */
    private static void clickRow(RecyclerView orders, String shipper, int button) {
        for (int p = 0; p < orders.getAdapter().getItemCount(); p++) {
            orders.scrollToPosition(p);
            // Each position is scrolled to and then laid out at a fixed 480 by 800, because
            // without a layout pass findViewHolderForAdapterPosition has no bound row to return.
            orders.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            orders.layout(0, 0, 480, 800);
            View row = orders.findViewHolderForAdapterPosition(p).itemView;
            if (shipper.equals(text(row, R.id.tv_user_name))) {
                row.findViewById(button).performClick();
                return;
            }
        }
        throw new AssertionError("no order of " + shipper);
    }

    /** Hands the finished child's result back to the screen that started it for a result. */
    private static void returnResult(Activity parent, Activity child) {
        Intent request = child.getIntent();
        // The child's own intent is the request the parent started, so it pairs with the child's
        // result code and data.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idleNetwork();
    }
}
