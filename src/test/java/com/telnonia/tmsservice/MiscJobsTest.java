/*
 * Checks that both agreement texts reach the same text screen with the expected title and the full
 * asset contents. They are reached once from the clickable links in the dialog the splash screen
 * shows, and once from the two entries of the home screen's Mine tab.
 */
package com.telnonia.tmsservice;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import com.telnonia.tmsservice.activity.HomeActivity;
import com.telnonia.tmsservice.activity.SplashActivity;
import com.telnonia.tmsservice.activity.XieyiActivity;

public class MiscJobsTest extends AppTestBase {

    /**
     * Follows the screen that `from` started into the agreement screen, checks its title, and
     * requires the content view to equal the whole asset decoded as UTF-8, so any trimming or
     * re-encoding of the text fails the test.
     */
    private static void assertAgreement(Activity from, String title, String asset) throws Exception {
        XieyiActivity text = follow(from, XieyiActivity.class);
        assertEquals(title, text(text.getWindow().getDecorView(), R.id.tv_title));
        try (InputStream in = context().getAssets().open(asset)) {
            assertEquals(new String(in.readAllBytes(), StandardCharsets.UTF_8), text(text.getWindow().getDecorView(), R.id.tv_content));
        }
    }

    @Test
    public void agreementTextsFromPrivacyDialogAndMineTab() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, null);
        TextView links = ShadowDialog.getLatestDialog().findViewById(R.id.tvXieYi);
        // The dialog's link text must hold exactly two clickable spans; the first opens the user
        // agreement and the second the privacy policy, so their order is part of the check.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[0].onClick(links);
        assertAgreement(splash, "用户协议", "yhxy.txt");
        spans[1].onClick(links);
        assertAgreement(splash, "隐私政策", "ysxy.txt");

        // The Mine tab offers the same two texts in the opposite order, and each must load the
        // same asset as its dialog link did.
        HomeActivity home = launch(HomeActivity.class, null);
        click(home, R.id.rl_mine);
        click(home, R.id.tvYszc);
        assertAgreement(home, "隐私政策", "ysxy.txt");
        click(home, R.id.tvYhxy);
        assertAgreement(home, "用户协议", "yhxy.txt");
    }
}
