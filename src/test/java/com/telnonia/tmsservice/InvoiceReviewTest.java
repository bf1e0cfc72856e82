/*
 * Tests invoice confirmation and both review screens, all reached through the Mine menu of the
 * company login. openMenu signs in, waits for the five-entry menu and taps one entry. The tests
 * then step from screen to screen with MineTest's open and next, which take the intent each screen
 * started and launch its target. Results are checked on screen and in backend.store, either
 * counted through invoices or read back as JsonObjects. The list, ids and rowFor helpers read the
 * review lists through their adapter data, so rows are found by order id instead of by position.
 */
package com.telnonia.tmsservice;

import static com.telnonia.tmsservice.MineTest.next;
import static com.telnonia.tmsservice.MineTest.open;
import static com.telnonia.tmsservice.MineTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.telnonia.tmsservice.activity.ConfirmInvoiceActivity;
import com.telnonia.tmsservice.activity.EvaluationByMeActivity;
import com.telnonia.tmsservice.activity.EvaluationControlActivity;
import com.telnonia.tmsservice.activity.EvaluationOfAddOrEditActivity;
import com.telnonia.tmsservice.activity.EvaluationToMeActivity;
import com.telnonia.tmsservice.activity.HomeActivity;
import com.telnonia.tmsservice.activity.InvoiceApplyActivity;
import com.telnonia.tmsservice.bean.EvaluationByMeBean;
import com.telnonia.tmsservice.fragment.EvaluationByMeFragment;
import com.telnonia.tmsservice.fragment.TabMineFragment;
import com.telnonia.tmsservice.imagelib.PhotoActivity;
import com.telnonia.tmsservice.imagelib.ThumbViewInfo;

import backend.Store;

public class InvoiceReviewTest extends AppTestBase {

    /** Signs in as the company and opens the Mine tab's menu entry at the position. */
    private HomeActivity openMenu(int position) {
        HomeActivity home = loginAs("13800000001");
        click(home, R.id.rl_mine);
        // A one-slot array lets the waitFor lambda pass the found list out, because a lambda can
        // only capture effectively final locals.
        RecyclerView[] menu = new RecyclerView[1];
        waitFor("the Mine menu", () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof TabMineFragment && f.getView() != null) {
                    menu[0] = f.getView().findViewById(R.id.rv_carrier_info);
                }
            }
            // The company menu has five entries. Waiting for that count means the adapter has been
            // filled, not just created.
            return menu[0] != null && menu[0].getAdapter() != null && menu[0].getAdapter().getItemCount() == 5;
        });
        // Pending requests are drained before the click, so the entry is tapped on a settled
        // screen.
        idleNetwork();
        // Position 4 opens the invoice screen, and position 3 opens the review menu.
        menu[0].findViewHolderForAdapterPosition(position).itemView.performClick();
        return home;
    }

    private static View rowWith(RecyclerView list, int id, String text) {
        // Only attached children are searched, so the row must already be laid out on screen. If
        // no row matches, the test fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(id)).getText().toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    private long invoices(String status) {
        // Counts company 1's invoices. A null status counts all of them; otherwise only invoices
        // with that status string are counted.
        return backend.store.where("invoices", i -> "1".equals(Store.str(i, "company_id"))
                && (status == null || status.equals(Store.str(i, "status")))).size();
    }

    @Test
    public void invoiceIsConfirmedAndTheListRefreshes() {
        HomeActivity home = openMenu(4);
        InvoiceApplyActivity apply = open(home, InvoiceApplyActivity.class);
        // fragmentCache is indexed by tab, and 0 is the all-invoices tab.
        RecyclerView all = apply.fragmentCache.get(0).getView().findViewById(R.id.rv_invoice);
        waitFor("all invoices", () -> all.getAdapter() != null && all.getAdapter().getItemCount() == invoices(null));

        ((TabLayout) apply.findViewById(R.id.tl_invoice_list)).getTabAt(1).select();
        // Tab 1 must show exactly the invoices with status "0".
        RecyclerView waiting = apply.fragmentCache.get(1).getView().findViewById(R.id.rv_invoice);
        waitFor("invoices to confirm", () -> waiting.getAdapter() != null && waiting.getAdapter().getItemCount() == invoices("0"));
        idleNetwork();
        // The row is matched by its order number text rather than its position, and it must show
        // the to-be-invoiced label.
        View row = rowWith(waiting, R.id.tv_order_num, "TMS2026000905");
        assertEquals("待开票", ((TextView) row.findViewById(R.id.tv_invoice_status)).getText().toString());
        tap(row, R.id.tv_confirm_invoice);

        // The test checks the completeInvoice flag, then launches the confirm screen directly with
        // the same intent.
        Intent intent = next(apply, ConfirmInvoiceActivity.class);
        assertTrue(intent.getBooleanExtra("completeInvoice", false));
        ConfirmInvoiceActivity confirm = launch(ConfirmInvoiceActivity.class, intent);
        View screen = confirm.getWindow().getDecorView();
        waitFor("the invoice", () -> "赵先生".equals(text(screen, R.id.tv_reciver_name)));
        assertEquals("北京市 朝阳区 建国路88号", text(screen, R.id.tv_reciver_address));
        assertEquals("增值税专用发票", text(screen, R.id.tv_invoice_type));
        // For this invoice, the bank account row is shown and the e-mail row is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_bank_account).getVisibility());
        assertEquals("6222000000000601", text(screen, R.id.tv_bank_account));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_email_address).getVisibility());

        // The count is taken before sending, so after the refresh the list should hold this number
        // minus one.
        long before = invoices("0");
        click(confirm, R.id.tv_send);
        waitFor("the confirmation", confirm::isFinishing);
        // The invoice whose id was passed in the intent moves to status "1", and the to-confirm
        // tab reloads one row shorter.
        assertEquals("1", Store.str(backend.store.find("invoices", "id", intent.getStringExtra("id")), "status"));
        waitFor("the refreshed list", () -> waiting.getAdapter().getItemCount() == before - 1);
    }

    @Test
    public void reviewIsWrittenThenChanged() throws IOException {
        // Entry 3 opens the review menu. On the reviews-by-me screen, tab 0 lists orders to review
        // and tab 1 lists reviewed ones.
        HomeActivity home = openMenu(3);
        EvaluationControlActivity control = open(home, EvaluationControlActivity.class);
        click(control, R.id.rl_evaluation_by_mine);
        EvaluationByMeActivity mine = open(control, EvaluationByMeActivity.class);
        // list returns null until tab 0's adapter exists, so this waits for it.
        waitFor("orders to review", () -> list(mine, 0) != null);
        idleNetwork();
        RecyclerView toReview = list(mine, 0);
        // Order mine-7 has its review button hidden, while mine-6 can be reviewed.
        assertEquals(View.GONE, rowFor(toReview, "mine-7").findViewById(R.id.btn_to_evaluate).getVisibility());
        View row = rowFor(toReview, "mine-6");
        tap(row, R.id.btn_to_evaluate);

        EvaluationOfAddOrEditActivity add = open(mine, EvaluationOfAddOrEditActivity.class);
        View form = add.getWindow().getDecorView();
        assertEquals("订单号: TMS2026000906", text(form, R.id.tv_order_id));
        // The overall rating is set to 4 stars, and after that the delivery rating row is shown.
        star(form, R.id.rt_all_evaluate, 4);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_delivery).getVisibility());
        star(form, R.id.rt_good_break, 5);
        star(form, R.id.rt_delivery, 3);
        // Three delivery stars show the satisfied label.
        assertEquals("满意", text(form, R.id.tv_delivery));
        type(add, R.id.et_content, "还不错");
        click(add, R.id.btn_send);
        // Content shorter than eight characters is refused with a toast, and no EditEvaluation
        // call is made.
        assertEquals("评价内容不得小于8个字", latestToast());
        assertEquals(0, countCalls("V1Company.EditEvaluation"));

        type(add, R.id.et_content, "货主装货准时，货物信息与实际一致");
        click(add, R.id.iv_pic1);
        pickPhoto(add);
        // Picking a photo uploads it right away with one upload call, and then its delete icon
        // appears.
        waitFor("the photo upload", () -> countCalls("Upload.upload1") == 1);
        idleNetwork();
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_del_pic1).getVisibility());
        // Toggling hide-name is stored as eva_isshow_name 0.
        click(add, R.id.iv_hide_name);
        click(add, R.id.btn_send);
        waitFor("the review", add::isFinishing);
        // The new review is the one for mine-6 with eva_type 2. eva_star_json holds the
        // per-category stars keyed by their labels, 5 and 3 here.
        JsonObject review = backend.store.where("reviews", r -> "mine-6".equals(Store.str(r, "order_id"))
                && Store.num(r, "eva_type") == 2).get(0);
        assertEquals(4, Store.num(review, "eva_star"));
        JsonObject stars = JsonParser.parseString(Store.str(review, "eva_star_json")).getAsJsonObject();
        assertEquals(5, stars.get("装货准时度").getAsInt());
        assertEquals(3, stars.get("信息准确度").getAsInt());
        assertEquals(0, Store.num(review, "eva_isshow_name"));
        assertTrue(Store.str(review, "eva_images").contains("/upload/"));
        // Once the review is sent, the to-review tab reloads without mine-6.
        waitFor("the refreshed list", () -> !ids(toReview).contains("mine-6"));

        ((ViewPager) mine.findViewById(R.id.vp_order)).setCurrentItem(1);
        // Switching to tab 1 creates the reviewed list, which must now include mine-6.
        waitFor("reviewed orders", () -> list(mine, 1) != null && ids(list(mine, 1)).contains("mine-6"));
        tap(rowFor(list(mine, 1), "mine-6"), R.id.btn_change_evaluate);
        EvaluationOfAddOrEditActivity edit = open(mine, EvaluationOfAddOrEditActivity.class);
        View editForm = edit.getWindow().getDecorView();
        // The edit form loads back the saved content, the delivery label and the hide-name state.
        waitFor("the review", () -> "货主装货准时，货物信息与实际一致".equals(text(editForm, R.id.et_content)));
        assertEquals("满意", text(editForm, R.id.tv_delivery));
        assertTrue(editForm.findViewById(R.id.iv_hide_name).isSelected());
        type(edit, R.id.et_content, "货主装货准时，卸货现场配合很好");
        click(edit, R.id.btn_send);
        waitFor("the changed review", edit::isFinishing);
        // The JsonObject read earlier now holds the new text, so the change edits the stored
        // review in place. Its star count stays at 4.
        assertEquals("货主装货准时，卸货现场配合很好", Store.str(review, "eva_content"));
        assertEquals(4, Store.num(review, "eva_star"));
    }

    private static RecyclerView list(EvaluationByMeActivity host, int position) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            // Fragments are matched by their "position" argument. getArguments is used here
            // without a null check.
            if (f instanceof EvaluationByMeFragment && f.getArguments().getInt("position") == position && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.rv_order);
                // Returns null until the adapter is set, so callers can poll.
                return list.getAdapter() == null ? null : list;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        // Ids come from the adapter's data list in adapter order, so an id's index is its adapter
        // position.
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.add(((EvaluationByMeBean.DataBeanX.DataBean.OrderBean) o).getOrder_id());
        }
        return ids;
    }

    private static View rowFor(RecyclerView list, String orderId) {
        int position = ids(list).indexOf(orderId);
        list.scrollToPosition(position);
        // Measuring and laying out at the list's current size right after scrolling creates the
        // holder for that position at once, without waiting for a layout pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * stars is 1-based and the rating bar's children are 0-based, so star(form, id, 4) clicks
     * child 3.
     */
    private static void star(View form, int ratingBar, int stars) {
        ((ViewGroup) form.findViewById(ratingBar)).getChildAt(stars - 1).performClick();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reviewsOfMePageFoldAndShowPhotos() {
        // Adds ten reviews of the company with eva_type 1. For i = 1..10, i % 5 + 1 gives stars 2,
        // 3, 4, 5, 1, 2, 3, 4, 5, 1.
        for (int i = 1; i <= 10; i++) {
            JsonObject review = new JsonObject();
            review.addProperty("review_id", "test-" + i);
            review.addProperty("eva_type", 1);
            review.addProperty("company_id", "1");
            review.addProperty("customer_baile_name", "货主" + i);
            review.addProperty("eva_star", i % 5 + 1);
            review.addProperty("eva_star_json", "{\"包装\":4,\"配送\":4,\"服务\":4}");
            review.addProperty("eva_content", "运输及时");
            review.addProperty("eva_isshow_name", 1);
            // %02d zero-pads the day, so each row gets a different create_time.
            review.addProperty("create_time", String.format("2025-11-%02d 10:00:00", i));
            backend.store.table("reviews").add(review);
        }
        HomeActivity home = openMenu(3);
        EvaluationControlActivity control = open(home, EvaluationControlActivity.class);
        click(control, R.id.rl_evaluation_to_mine);
        EvaluationToMeActivity toMe = open(control, EvaluationToMeActivity.class);
        RecyclerView list = toMe.findViewById(R.id.rv_order);
        // The first page holds 10 rows.
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        idleNetwork();

        // Row 0 shows the placeholder for an unset name, and its first star category with a label.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("未填写", text(first, R.id.tv_company_name));
        assertEquals("包装：满意", text(first, R.id.tv_good_break));
        TextView content = first.findViewById(R.id.tv_content);
        // Row 0's content starts folded to two lines and shows ll_content, while row 1 hides it.
        assertEquals(2, content.getMaxLines());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_content).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_content).getVisibility());
        // Tapping the text unfolds it to 100 lines and selects iv_content. The row is looked up
        // again after the tap.
        tap(first, R.id.tv_content);
        View unfolded = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(100, ((TextView) unfolded.findViewById(R.id.tv_content)).getMaxLines());
        assertTrue(unfolded.findViewById(R.id.iv_content).isSelected());

        // Tapping the second picture opens PhotoActivity with both pictures and position 1, the
        // tapped picture's 0-based index.
        tap(unfolded, R.id.iv_pic2);
        Intent photos = next(toMe, PhotoActivity.class);
        ArrayList<ThumbViewInfo> paths = photos.getParcelableArrayListExtra("imagePaths");
        assertEquals(2, paths.size());
        assertEquals(1, photos.getIntExtra("position", -1));

        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) toMe.findViewById(R.id.smartrefreshlayout)).autoLoadMore();
        // Loading more brings the list from 10 rows to 12.
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);
    }
}
