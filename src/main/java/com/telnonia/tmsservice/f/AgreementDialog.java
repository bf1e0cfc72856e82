/*
 * Shows a non-cancelable consent dialog whose agreement line has two tappable ranges; these open
 * XieyiActivity with type 1 or type 2. The user's decision is reported through
 * AgreementDialogListener.onChoice. Agreeing at the first step dismisses the dialog and reports 1,
 * while declining swaps to a second step with replaced body text, where the user can report 0 to
 * exit or 1 to continue. The constructor inflates the layout, builds the styled text and wires all
 * four buttons, so the dialog is ready once constructed.
 */
package com.telnonia.tmsservice.f;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.activity.XieyiActivity;

public class AgreementDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private AgreementDialogListener listener;

    /**
     * Views from dialog_xieyi. stepLayout and stepLayout2 are the two step containers, and onClick
     * hides the first and shows the second.
     */
    private TextView contentText, xieyiText, agreeButton, disagreeButton, disagreeExitButton, agreeContinueButton;
    private LinearLayout stepLayout, stepLayout2;



    public AgreementDialog(Context context, AgreementDialogListener listener) {
        super(context, R.style.loadingDialogStyle);

        this.listener = listener;
        this.context = context;
        setContentView(R.layout.dialog_xieyi);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Back presses and outside taps cannot cancel it, so the user's decision has to come from
        // the buttons.
        setCancelable(false);

        agreeButton = findViewById(R.id.tvAgree);
        disagreeButton = findViewById(R.id.tvDisAgree);
        contentText = findViewById(R.id.tvText);
        xieyiText = findViewById(R.id.tvXieYi);
        disagreeExitButton = findViewById(R.id.tvDisAgreeExit);
        agreeContinueButton = findViewById(R.id.tvAgreeContinue);
        stepLayout = findViewById(R.id.llStep);
        stepLayout2 = findViewById(R.id.llStep2);



        // Must run after contentText and xieyiText are looked up, since it writes into both.
        setupAgreementText();



        agreeButton.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);
        disagreeExitButton.setOnClickListener(this);
        agreeContinueButton.setOnClickListener(this);
    }

    private void setupAgreementText()
    {
        contentText.append(context.getString(R.string.xieyi_text));

        //创建可变字符串
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(context.getString(R.string.xieyi_read_text));

        // 可点击的协议链接
        ClickableSpan privacyClicked = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, XieyiActivity.class).putExtra("type", 1));

            }
        };
        ClickableSpan tremsClicked = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, XieyiActivity.class).putExtra("type", 2));
            }
        };

        // Offsets index into the xieyi_read_text string with exclusive ends: 6 to 12 covers six
        // characters, and 13 to 19 covers the next six, skipping index 12. If that resource text
        // changes, these numbers must follow it, and an end beyond its length makes setSpan throw.
        builder.setSpan(privacyClicked, 6, 12, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(tremsClicked, 13, 19, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        //先设置文字内容
        xieyiText.setText(builder);




        // 需要点击的字符串颜色
        ForegroundColorSpan privacyColor = new ForegroundColorSpan(Color.parseColor("#5494FF"));
        ForegroundColorSpan tremsColor = new ForegroundColorSpan(Color.parseColor("#5494FF"));

        // The color spans reuse the click ranges, so the tappable characters are the ones drawn in
        // the accent color.
        builder.setSpan(privacyColor, 6, 12, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(tremsColor, 13, 19, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);


        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        xieyiText.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again after the color spans were added to the builder, so the shown text carries
        // both the color and the click spans.
        xieyiText.setText(builder);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAgree:
                // Dismissed before notifying, so the listener runs with the dialog already closed.
                dismiss();
                listener.onChoice(1);
                break;
            case R.id.tvDisAgree:
                // Declining reports nothing yet; it switches to the second step and replaces the
                // body with agree_text.
                stepLayout.setVisibility(View.GONE);
                stepLayout2.setVisibility(View.VISIBLE);
                contentText.setText(context.getString(R.string.agree_text));
                break;
            case R.id.tvDisAgreeExit:
                // Reports 0 without calling dismiss(), so the dialog stays showing unless the
                // listener closes it.
                listener.onChoice(0);
                break;
            case R.id.tvAgreeContinue:
                // Same choice value as tvAgree, but this branch does not dismiss the dialog.
                listener.onChoice(1);
                break;
        }
    }

    /**
     * choice is 1 for agreement from either step and 0 for the exit button.
     */
    public interface AgreementDialogListener{
        void onChoice(int choice);
    }
}
