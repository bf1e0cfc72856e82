/*
 * Connects a CompleteInfoActivtiy to its inflated layout. The constructor looks up each view by
 * resource id in the given source view and stores it in the matching field of the target. For the
 * back row, the three option rows, the save text and the six picture images, it also installs a
 * click listener that forwards to target.onViewClicked. The binding holds the target and those
 * eleven clickable views until unbind runs. unbind then clears the target's fields and detaches
 * every listener, and a second unbind call fails.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

/**
 * Implements Unbinder so the owning activity can release all view references through one call;
 * each instance serves exactly one target.
 */
public class CompleteInfoActivtiy_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private com.telnonia.tmsservice.activity.CompleteInfoActivtiy target;

    /**
     * Each of these fields keeps a clickable view apart from the target's own field, so unbind can
     * still reach it to remove the listener after the target's fields have been nulled.
     */
    private View viewRlBack;
    private View viewRlCanTakeDanger;
    private View viewRlThreeInOneCard;
    private View viewRlSingleCard;
    private View viewTvSave;
    private View viewIvPic1;
    private View viewIvPic2;
    private View viewIvPic3;
    private View viewIvPic4;
    private View viewIvPic5;
    private View viewIvPic6;

    /**
     * Expects source to contain every id looked up below. A missing id, or a view of another
     * class, throws at once, so a layout that drops or retypes one of these views fails when the
     * screen is bound rather than later.
     */
    public CompleteInfoActivtiy_ViewBinding(final com.telnonia.tmsservice.activity.CompleteInfoActivtiy target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType combines lookup and cast; the quoted description is used only in
        // the exception message naming the field that could not be bound.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        // For clickable views the lookup and cast are split because the uncast View is also kept
        // for the listener; the description names both the field and the handler, so a failure
        // points at either use.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        viewRlBack = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
        // run onViewClicked twice for one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view shares this one handler and passes the clicked view so
                // onViewClicked can branch on its id; the anonymous class captures target, which
                // is why unbind must remove it.
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
        target.mEtCreditCode = Utils.findRequiredViewAsType(source, R.id.et_credit_code, "field 'mEtCreditCode'", EditText.class);
        target.mIvCanTakeDanger = Utils.findRequiredViewAsType(source, R.id.iv_can_take_danger, "field 'mIvCanTakeDanger'", ImageView.class);
        // The same pattern repeats for the three option rows and the save text: find, cast,
        // remember the view, then attach a forwarding listener.
        view = Utils.findRequiredView(source, R.id.rl_can_take_danger, "field 'mRlCanTakeDanger' and method 'onViewClicked'");
        target.mRlCanTakeDanger = Utils.castView(view, R.id.rl_can_take_danger, "field 'mRlCanTakeDanger'", RelativeLayout.class);
        viewRlCanTakeDanger = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvThreeInOneCard = Utils.findRequiredViewAsType(source, R.id.iv_three_in_one_card, "field 'mIvThreeInOneCard'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_three_in_one_card, "field 'mRlThreeInOneCard' and method 'onViewClicked'");
        target.mRlThreeInOneCard = Utils.castView(view, R.id.rl_three_in_one_card, "field 'mRlThreeInOneCard'", RelativeLayout.class);
        viewRlThreeInOneCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvSingleCard = Utils.findRequiredViewAsType(source, R.id.iv_single_card, "field 'mIvSingleCard'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_single_card, "field 'mRlSingleCard' and method 'onViewClicked'");
        target.mRlSingleCard = Utils.castView(view, R.id.rl_single_card, "field 'mRlSingleCard'", RelativeLayout.class);
        viewRlSingleCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Pictures 1 to 6 each get their own field but all route to the same onViewClicked, so
        // telling them apart relies on their distinct ids.
        view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'mIvPic1' and method 'onViewClicked'");
        target.mIvPic1 = Utils.castView(view, R.id.iv_pic1, "field 'mIvPic1'", ImageView.class);
        viewIvPic1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'mIvPic2' and method 'onViewClicked'");
        target.mIvPic2 = Utils.castView(view, R.id.iv_pic2, "field 'mIvPic2'", ImageView.class);
        viewIvPic2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic3, "field 'mIvPic3' and method 'onViewClicked'");
        target.mIvPic3 = Utils.castView(view, R.id.iv_pic3, "field 'mIvPic3'", ImageView.class);
        viewIvPic3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic4, "field 'mIvPic4' and method 'onViewClicked'");
        target.mIvPic4 = Utils.castView(view, R.id.iv_pic4, "field 'mIvPic4'", ImageView.class);
        viewIvPic4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic5, "field 'mIvPic5' and method 'onViewClicked'");
        target.mIvPic5 = Utils.castView(view, R.id.iv_pic5, "field 'mIvPic5'", ImageView.class);
        viewIvPic5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic6, "field 'mIvPic6' and method 'onViewClicked'");
        target.mIvPic6 = Utils.castView(view, R.id.iv_pic6, "field 'mIvPic6'", ImageView.class);
        viewIvPic6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last plain lookup; this row gets no listener, so it needs no stored view and unbind only
        // nulls it on the target.
        target.mLlThridLine = Utils.findRequiredViewAsType(source, R.id.ll_thrid_line, "field 'mLlThridLine'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared so the nulling below can still reach the
        // activity.
        com.telnonia.tmsservice.activity.CompleteInfoActivtiy target = this.target;
        // Guards against a second unbind, since the first call leaves this.target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point any code in the activity that reads these view fields gets null, so
        // such access must not happen after unbind.
        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mTvTitle = null;
        target.mEtCompanyName = null;
        target.mEtCreditCode = null;
        target.mIvCanTakeDanger = null;
        target.mRlCanTakeDanger = null;
        target.mIvThreeInOneCard = null;
        target.mRlThreeInOneCard = null;
        target.mIvSingleCard = null;
        target.mRlSingleCard = null;
        target.mTvSave = null;
        target.mIvPic1 = null;
        target.mIvPic2 = null;
        target.mIvPic3 = null;
        target.mIvPic4 = null;
        target.mIvPic5 = null;
        target.mIvPic6 = null;
        target.mLlThridLine = null;

        // Removing each listener drops the listener's captured reference to the activity, and
        // clearing each stored view means this binding itself keeps no views.
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewRlCanTakeDanger.setOnClickListener(null);
        viewRlCanTakeDanger = null;
        viewRlThreeInOneCard.setOnClickListener(null);
        viewRlThreeInOneCard = null;
        viewRlSingleCard.setOnClickListener(null);
        viewRlSingleCard = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewIvPic1.setOnClickListener(null);
        viewIvPic1 = null;
        viewIvPic2.setOnClickListener(null);
        viewIvPic2 = null;
        viewIvPic3.setOnClickListener(null);
        viewIvPic3 = null;
        viewIvPic4.setOnClickListener(null);
        viewIvPic4 = null;
        viewIvPic5.setOnClickListener(null);
        viewIvPic5 = null;
        viewIvPic6.setOnClickListener(null);
        viewIvPic6 = null;
    }
}
