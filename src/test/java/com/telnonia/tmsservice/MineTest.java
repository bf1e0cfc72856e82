/*
 * Tests the Mine tab and the settings screens for the three kinds of account: company, driver and
 * salesman, each logged in by phone number. openMine waits for the profile request that carries
 * this session's key and for the role's counts request, so later assertions read settled text.
 * Expected numbers are recounted from backend.store with the filters that each badge shows.
 * Navigation is checked through the intents each screen starts: next skips intents without a
 * component, and open parcels the intent before launching its target. tap, next, open and png are
 * static so that other test classes can reuse them.
 */
package com.telnonia.tmsservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.function.Predicate;

import com.telnonia.tmsservice.activity.AccountActivity;
import com.telnonia.tmsservice.activity.AddOrEditDriverActivity;
import com.telnonia.tmsservice.activity.AddOrEditSalesManActivity;
import com.telnonia.tmsservice.activity.BaseInfoActivity;
import com.telnonia.tmsservice.activity.CarControlActivity;
import com.telnonia.tmsservice.activity.ChangeQQorEmailActivity;
import com.telnonia.tmsservice.activity.CompleteInfoActivtiy;
import com.telnonia.tmsservice.activity.DriverControlActivity;
import com.telnonia.tmsservice.activity.EvaluationControlActivity;
import com.telnonia.tmsservice.activity.HomeActivity;
import com.telnonia.tmsservice.activity.InvoiceApplyActivity;
import com.telnonia.tmsservice.activity.MyTaskListActivtiy;
import com.telnonia.tmsservice.activity.MyWayBillActivity;
import com.telnonia.tmsservice.activity.ReturnBillHistoryActivity;
import com.telnonia.tmsservice.activity.RobHistoryActivity;
import com.telnonia.tmsservice.activity.SalesManControlActivity;
import com.telnonia.tmsservice.activity.SettingActivity;
import com.telnonia.tmsservice.activity.XieyiActivity;
import com.telnonia.tmsservice.fragment.TabMineFragment;
import com.telnonia.tmsservice.utils.Md5Util;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;

import backend.Store;

public class MineTest extends AppTestBase {

    /** Opens the Mine tab of the signed-in home screen and waits for its profile and home counts. */
    private View openMine(HomeActivity home, String countsAction) {
        // Reads the session value stored in preferences under "mRandom", or -1 when it is absent.
        String key = "key=" + SharedPrefsUtil.getInt2(context(), "mRandom", -1);
        click(home, R.id.rl_mine);
        // Polls the recorded backend calls for the profile request sent with this key. Requiring
        // "," or "}" after "key=N" stops key=12 from matching a call made with key=123.
        waitFor("the profile", () -> {
            synchronized (backend.calls) {
                return backend.calls.stream().anyMatch(c -> c.startsWith("V1Indexs.WuliuLoginByTokenGetUserInfo ")
                        && (c.contains(key + ",") || c.contains(key + "}")));
            }
        });
        // A one-slot array lets the later lambda read the view found in the loop.
        View[] mine = new View[1];
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabMineFragment) {
                mine[0] = f.getView();
            }
        }
        // Waiting for both the counts request and the suffixed order-count text means the tab's
        // numbers are final before the method returns.
        waitFor(countsAction, () -> countCalls(countsAction) > 0 && text(mine[0], R.id.tv_order_count).endsWith("单"));
        idleNetwork();
        return mine[0];
    }

    private long orders(Predicate<JsonObject> filter) {
        return backend.store.where("orders", filter).size();
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // Idles the main looper, so work posted by the click runs before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A badge shows its count, and is hidden at 0. */
    private static String badge(View root, int id) {
        // A hidden badge reads as "0", so it compares equal to an orders() count of 0.
        return root.findViewById(id).getVisibility() == View.VISIBLE ? text(root, id) : "0";
    }

    static byte[] png(int width, int height, int color) throws IOException {
        // Built with java.awt and ImageIO on the JVM, because only the PNG bytes are needed to put
        // in backend.store.files.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, color);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Bitmap shown(ImageView view) {
        Drawable d = view.getDrawable();
        // In a crossfade, layer 1 is the loaded image.
        if (d instanceof TransitionDrawable) {
            d = ((TransitionDrawable) d).getDrawable(1);
        }
        // A square image in a square view comes wrapped in Glide's SquaringDrawable; getCurrent unwraps it.
        d = d == null ? null : d.getCurrent();
        // Returns null while nothing is loaded or the drawable is of another kind, so waitFor can
        // poll it.
        return d instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) d).getBitmap()
                : d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    private SettingActivity openSetting(HomeActivity home, String status) {
        click(home, R.id.rl_setting);
        SettingActivity setting = open(home, SettingActivity.class);
        // Returns only after the auth status shows the expected text, which means the status has
        // loaded.
        waitFor("status " + status, () -> status.equals(text(setting.getWindow().getDecorView(), R.id.tv_auth_status)));
        return setting;
    }

    /** Launches the screen the activity started next, its extras passed through a parcel. */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        // Writing the intent to a parcel and reading it back puts its extras through the same
        // marshalling a real start uses, so an extra that cannot be parcelled fails here. The
        // parcel is recycled once the copy is made.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        next(from, expected).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return launch(expected, copy);
    }

    /** The next screen the activity started (permission requests skipped). */
    static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity hands out intents in start order. Any intent without a component
        // is dropped until one names a class.
        while (intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void companyMineTabShowsProfileCountsAndAvatar() throws IOException {
        // A 40x20 red image is served from the store and set as user 1's avatar URL.
        backend.store.files.put("avatar.png", png(40, 20, Color.RED));
        backend.store.find("users", "user_id", "1").addProperty("avatar", backend.url() + "/upload/avatar.png");
        HomeActivity home = loginAs("13800000001");
        View mine = openMine(home, "V1Company.Indexs");

        // The phone number is shown masked except for its first three and last four digits.
        assertEquals("账号：138****0001", text(mine, R.id.tv_user_name));
        assertEquals("公司：顺达物流有限公司", text(mine, R.id.tv_company_name));
        assertEquals("已认证", text(mine, R.id.tv_account_state));
        Predicate<JsonObject> ours = o -> "1".equals(Store.str(o, "company_id"));
        // The badges cover statuses 4 through 7 in order: badge i counts company 1's orders with
        // status 4 + i.
        int[] badges = {R.id.iv_wait_pay_count, R.id.iv_wait_arrange_count, R.id.iv_wait_get_goods_count, R.id.iv_on_way_count};
        for (int i = 0; i < badges.length; i++) {
            int status = 4 + i;
            assertEquals(String.valueOf(orders(ours.and(o -> Store.num(o, "status") == status))), badge(mine, badges[i]));
        }
        // The order total counts statuses 4 to 8 inclusive and adds the unit suffix.
        assertEquals(String.valueOf(orders(ours.and(o -> Store.num(o, "status") >= 4 && Store.num(o, "status") <= 8))) + "单",
                text(mine, R.id.tv_order_count));
        // The won count is company 1's quotes with status 1. The upload count is its orders with
        // returnbill_status "9".
        long won = backend.store.where("quotes", q -> "1".equals(Store.str(q, "company_id")) && Store.num(q, "status") == 1).size();
        assertEquals(String.valueOf(won), text(mine, R.id.tv_price_success_count));
        long toUpload = orders(ours.and(o -> "9".equals(Store.str(o, "returnbill_status"))));
        assertEquals(String.valueOf(toUpload), text(mine, R.id.tv_wait_up_data_count));

        ImageView avatar = mine.findViewById(R.id.iv_user_icon);
        // The 40x20 image is shown at 20x20, cropped to a square. A red centre at (10, 10) and a
        // transparent corner at (0, 0) show that it is drawn round.
        waitFor("the avatar", () -> shown(avatar) != null && shown(avatar).getWidth() == 20);
        Bitmap round = shown(avatar);
        assertEquals(20, round.getHeight());
        assertEquals(Color.RED, round.getPixel(10, 10));
        assertEquals(0, Color.alpha(round.getPixel(0, 0)));
    }

    @Test
    public void companyMineTabEntriesOpenTheirScreens() {
        HomeActivity home = loginAs("13800000001");
        View mine = openMine(home, "V1Company.Indexs");

        RecyclerView menu = mine.findViewById(R.id.rv_carrier_info);
        // Company menu entries 0 to 4 open these screens in order.
        Class<?>[] screens = {CarControlActivity.class, DriverControlActivity.class, SalesManControlActivity.class,
                EvaluationControlActivity.class, InvoiceApplyActivity.class};
        assertEquals(screens.length, menu.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            next(home, screens[i]);
        }
        // Each row holds the view tapped, the screen it opens and its expected "position" extra.
        // -1 is also getIntExtra's default, so it matches a missing extra.
        Object[][] rows = {{R.id.rl_wait_confirm, RobHistoryActivity.class, 1}, {R.id.rl_price_success, RobHistoryActivity.class, 2},
                {R.id.rl_price_fail, RobHistoryActivity.class, 3}, {R.id.rl_to_rob_history_fragment, RobHistoryActivity.class, -1},
                {R.id.rl_bill_return, ReturnBillHistoryActivity.class, 0}, {R.id.rl_wait_up_data, ReturnBillHistoryActivity.class, 1},
                {R.id.rl_wait_pass, ReturnBillHistoryActivity.class, 2}, {R.id.rl_refuse, ReturnBillHistoryActivity.class, 3},
                {R.id.rl_pass, ReturnBillHistoryActivity.class, 4}, {R.id.rl_to_my_task, MyTaskListActivtiy.class, -1},
                {R.id.rl_my_task_wait_goods, MyTaskListActivtiy.class, 1}, {R.id.rl_my_task_on_way, MyTaskListActivtiy.class, 2},
                {R.id.rl_complete, MyTaskListActivtiy.class, 3}, {R.id.rl_my_way_bill, MyWayBillActivity.class, -1}};
        for (Object[] row : rows) {
            tap(mine, (int) row[0]);
            assertEquals(row[2], next(home, (Class<?>) row[1]).getIntExtra("position", -1));
        }
        tap(mine, R.id.tvYszc);
        // tvYszc opens XieyiActivity with type 2.
        assertEquals(2, next(home, XieyiActivity.class).getIntExtra("type", 0));
        tap(mine, R.id.rl_user_info);
        // The profile header opens CompleteInfoActivtiy read-only and passes the company's data
        // bean as a Serializable extra.
        Intent profile = next(home, CompleteInfoActivtiy.class);
        assertTrue(profile.getBooleanExtra("onlylook", false));
        assertEquals("顺达物流有限公司", ((com.telnonia.tmsservice.bean.CarrierInfoBean.DataBeanX.DataBean)
                profile.getSerializableExtra("data")).getCompany_name());

        // ll_on_way starts no screen; it switches the home pager to page 1.
        tap(mine, R.id.ll_on_way);
        assertEquals(1, ((ViewPager) home.findViewById(R.id.vp_home)).getCurrentItem());
    }

    @Test
    public void driverMineTabCountsMenuAndAuthenticationEntry() {
        HomeActivity home = loginAs("13800000003");
        View mine = openMine(home, "V1Driver.Index");
        // The driver's completed badge counts status 8 orders that have a stevedoring_trucks row
        // linking them to driver 1.
        assertEquals(String.valueOf(orders(o -> Store.num(o, "status") == 8 && !backend.store.where("stevedoring_trucks",
                t -> "1".equals(Store.str(t, "driver_id")) && Store.str(o, "order_id").equals(Store.str(t, "order_id"))).isEmpty())),
                badge(mine, R.id.iv_compelete_count));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_my_way_bill).getVisibility());
        RecyclerView menu = mine.findViewById(R.id.rv_carrier_info);
        // The driver menu has four entries, and entries 2 and 3 open reviews and invoices.
        assertEquals(4, menu.getAdapter().getItemCount());
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        next(home, EvaluationControlActivity.class);
        menu.findViewHolderForAdapterPosition(3).itemView.performClick();
        next(home, InvoiceApplyActivity.class);

        SettingActivity setting = openSetting(home, "已认证");
        click(setting, R.id.rl_auth_status);
        // The auth entry opens the driver form with isDriver set.
        assertTrue(next(setting, AddOrEditDriverActivity.class).getBooleanExtra("isDriver", false));
    }

    /** A driver under review sees it on the Mine tab; once rejected, the header tells him the remark. */
    @Test
    public void driverUnderReviewThenRejected() {
        JsonObject driver = backend.store.find("drivers", "user_id", "3");
        // Status 0 in the drivers table shows the under-review state.
        driver.addProperty("status", 0);
        HomeActivity home = loginAs("13800000003");
        View mine = openMine(home, "V1Driver.Index");
        assertEquals("审核中", text(mine, R.id.tv_account_state));

        // These fields change while the screen is up. Switching to the order tab and back makes
        // the Mine tab load again and show the rejection.
        driver.addProperty("status", 2);
        driver.addProperty("remark", "驾驶证照片不清晰");
        click(home, R.id.rl_order);
        click(home, R.id.rl_mine);
        waitFor("the rejection", () -> "审核未通过".equals(text(mine, R.id.tv_account_state)));
        idleNetwork();
        // With the driver rejected, tapping the header shows a dialog that gives the remark.
        tap(mine, R.id.rl_user_info);
        assertEquals("驳回原因：驾驶证照片不清晰", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
    }

    @Test
    public void salesmanMineTabCountsAndAuthenticationEntry() {
        HomeActivity home = loginAs("13800000002");
        View mine = openMine(home, "V1Salesman.Indexs");
        // The salesman's badge counts status 5 orders assigned to salesman 1.
        assertEquals(String.valueOf(orders(o -> "1".equals(Store.str(o, "salesman_id")) && Store.num(o, "status") == 5)),
                badge(mine, R.id.iv_wait_arrange_count));
        // For a salesman, the waybill row and the account state are hidden, and settings also
        // hides the settlement account row.
        assertEquals(View.GONE, mine.findViewById(R.id.rl_my_way_bill).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_account_state).getVisibility());

        SettingActivity setting = openSetting(home, "已认证");
        assertEquals(View.GONE, setting.findViewById(R.id.rl_account).getVisibility());
        click(setting, R.id.rl_auth_status);
        // The auth entry opens the salesman form flagged from_mineFragment.
        assertTrue(next(setting, AddOrEditSalesManActivity.class).getBooleanExtra("from_mineFragment", false));
    }

    @Test
    public void profileEditsEmailGenderAndAvatar() throws IOException {
        HomeActivity home = loginAs("13800000001");
        SettingActivity setting = openSetting(home, "已认证");
        click(setting, R.id.rl_base_info);
        BaseInfoActivity info = open(setting, BaseInfoActivity.class);
        // Waits on the QQ field, which is filled once the profile has loaded.
        waitFor("the profile", () -> "10001".equals(text(info.getWindow().getDecorView(), R.id.tv_qq)));
        assertEquals("张经理", text(info.getWindow().getDecorView(), R.id.tv_user_phone));
        assertEquals("男", text(info.getWindow().getDecorView(), R.id.tv_gender));

        click(info, R.id.rl_change_email);
        Intent edit = next(info, ChangeQQorEmailActivity.class);
        // The editor is launched by hand from the captured intent, so its result has to be handed
        // back to BaseInfoActivity with receiveResult below.
        ChangeQQorEmailActivity email = launch(ChangeQQorEmailActivity.class, edit);
        assertEquals("zhang@example.com", text(email.getWindow().getDecorView(), R.id.et_change_info));
        // An address without "@" is refused with a toast, and the editor stays open.
        type(email, R.id.et_change_info, "zhang.example.com");
        click(email, R.id.tv_compelete);
        assertEquals("请输入正确的邮箱", latestToast());
        assertFalse(email.isFinishing());
        type(email, R.id.et_change_info, "li@example.com");
        click(email, R.id.tv_compelete);
        // Passes the editor's result code and intent to the screen that started it. The new e-mail
        // is then saved to the store.
        shadowOf(info).receiveResult(edit, shadowOf(email).getResultCode(), shadowOf(email).getResultIntent());
        JsonObject user = backend.store.find("users", "user_id", "1");
        waitFor("the e-mail saved", () -> "li@example.com".equals(Store.str(user, "email")));

        click(info, R.id.rl_gender);
        // The second choice in the gender dialog saves sex "2" and shows the matching label.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_document).performClick();
        waitFor("the gender saved", () -> "2".equals(Store.str(user, "sex")));
        assertEquals("女", text(info.getWindow().getDecorView(), R.id.tv_gender));

        click(info, R.id.rl_user_icon);
        pickPhoto(info);
        // The picked photo is uploaded, and the last path segment of the avatar URL names a file
        // held in the store.
        waitFor("the avatar saved", () -> Store.str(user, "avatar") != null);
        String avatar = Store.str(user, "avatar");
        assertTrue(backend.store.files.containsKey(avatar.substring(avatar.lastIndexOf('/') + 1)));
    }

    @Test
    public void unverifiedUserAuthenticatesCompany() throws IOException {
        // A new user of user_type 0 with no company, whose password is stored as the MD5 of the
        // one loginAs uses.
        JsonObject user = new JsonObject();
        user.addProperty("user_id", "9");
        user.addProperty("phone", "13800000009");
        user.addProperty("pwd", Md5Util.md5("123456"));
        user.addProperty("user_type", 0);
        user.addProperty("customer_id", "509");
        backend.store.table("users").add(user);
        HomeActivity home = loginAs("13800000009");
        SettingActivity setting = openSetting(home, "未认证");
        click(setting, R.id.rl_auth_status);
        Intent first = next(setting, CompleteInfoActivtiy.class);
        assertTrue(first.getBooleanExtra("isFirst", false));
        // The isFirst flag marks first-time authentication, and the same intent launches the form.
        CompleteInfoActivtiy info = launch(CompleteInfoActivtiy.class, first);

        // Saving without a company name only shows a toast.
        click(info, R.id.tv_save);
        assertEquals("请输入公司名称", latestToast());
        type(info, R.id.et_company_name, "宏远运输有限公司");
        // Choosing the three-in-one licence option is stored as is_three 1.
        click(info, R.id.rl_three_in_one_card);
        // Each picked photo is uploaded on its own, so the waits count upload calls, first 1 and
        // then 2.
        click(info, R.id.iv_pic1);
        pickPhoto(info);
        waitFor("the license upload", () -> countCalls("Upload.upload1") == 1);
        idleNetwork();
        click(info, R.id.iv_pic2);
        pickPhoto(info);
        waitFor("the transport licence upload", () -> countCalls("Upload.upload1") == 2);
        idleNetwork();
        // No company is inserted before the second save.
        assertEquals(0, countCalls("V1Company.InsertCompany"));
        click(info, R.id.tv_save);
        waitFor("the company", () -> backend.store.find("companies", "user_id", "9") != null);
        JsonObject company = backend.store.find("companies", "user_id", "9");
        assertEquals("宏远运输有限公司", Store.str(company, "company_name"));
        assertEquals(1, Store.num(company, "is_three"));
        assertTrue(Store.str(company, "transport_license").contains("/upload/"));
        assertEquals(0, Store.num(company, "status"));
        // The same user object now has user_type 1, so saving the company also changes the user's
        // type.
        assertEquals(1, Store.num(user, "user_type"));
    }

    @Test
    public void companyEditsAuthenticationFromSettings() {
        JsonObject company = backend.store.find("companies", "company_id", "1");
        // Both licence URLs are set, so the form loads with the images already present.
        company.addProperty("business_license", backend.url() + "/upload/license.png");
        company.addProperty("transport_license", backend.url() + "/upload/transport.png");
        HomeActivity home = loginAs("13800000001");
        SettingActivity setting = openSetting(home, "已认证");
        click(setting, R.id.rl_auth_status);
        CompleteInfoActivtiy info = open(setting, CompleteInfoActivtiy.class);
        waitFor("the company", () -> "顺达物流有限公司".equals(text(info.getWindow().getDecorView(), R.id.et_company_name)));
        assertEquals("91110000123456789X", text(info.getWindow().getDecorView(), R.id.et_credit_code));

        type(info, R.id.et_credit_code, "91110000987654321Y");
        click(info, R.id.tv_save);
        waitFor("the update", () -> "91110000987654321Y".equals(Store.str(company, "credit_code")));
        // Saving an edit resets status to 0, and the transport licence, which was not picked
        // again, keeps its URL.
        assertEquals(0, Store.num(company, "status"));
        assertEquals(backend.url() + "/upload/transport.png", Store.str(company, "transport_license"));
    }

    @Test
    public void settlementAccountIsSetThenChanged() {
        HomeActivity home = loginAs("13800000001");
        SettingActivity setting = openSetting(home, "已认证");
        // The count is taken first because the settings screen may already have asked for the
        // account. The wait then needs a call made after opening.
        int loads = countCalls("V1Company.GetAccount");
        click(setting, R.id.rl_account);
        AccountActivity account = open(setting, AccountActivity.class);
        waitFor("the account", () -> countCalls("V1Company.GetAccount") > loads);
        idleNetwork();
        type(account, R.id.et_bank, "中国建设银行北京分行");
        type(account, R.id.et_account_num, "6217000010001234567");
        // Without the collecting unit, only a toast appears and no save call is made.
        click(account, R.id.tv_save);
        assertEquals("请输入收款单位", latestToast());
        assertEquals(0, countCalls("V1Company.InsertAndUpdateAccount"));
        type(account, R.id.et_collecting_unit, "顺达物流有限公司");
        click(account, R.id.tv_save);
        waitFor("the account saved", () -> account.isFinishing());
        // The first save reports that the account was set; the second one reports that it was
        // changed.
        assertEquals("结算账户设置成功", latestToast());
        assertEquals("6217000010001234567", Store.str(backend.store.find("accounts", "company_id", "1"), "account"));

        click(setting, R.id.rl_account);
        AccountActivity again = open(setting, AccountActivity.class);
        // Reopening the screen shows the saved values loaded back.
        waitFor("the saved account", () -> "顺达物流有限公司".equals(text(again.getWindow().getDecorView(), R.id.et_collecting_unit)));
        type(again, R.id.et_bank, "中国银行北京分行");
        click(again, R.id.tv_save);
        waitFor("the account changed", () -> again.isFinishing());
        assertEquals("结算账户修改成功", latestToast());
        // The second save changes bank_name on the account found for company 1.
        assertEquals("中国银行北京分行", Store.str(backend.store.find("accounts", "company_id", "1"), "bank_name"));
    }
}
