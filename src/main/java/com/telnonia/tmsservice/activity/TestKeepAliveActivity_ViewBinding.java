package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

/**
 * Binds the two input fields and the button of TestKeepAliveActivity, and routes button clicks to
 * onViewClicked().
 */
public class TestKeepAliveActivity_ViewBinding implements Unbinder {
    private TestKeepAliveActivity target;

    /**
     * Kept so unbind() can detach the click listener.
     */
    private View viewButton;

    @UiThread
    public TestKeepAliveActivity_ViewBinding(TestKeepAliveActivity target, View source) {
        this.target = target;

        View view;
        // These calls throw at bind time if the ids are missing from the layout or the views have
        // the wrong type.
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
        target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mEtUserPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_button, "field 'mBtButton' and method 'onViewClicked'");
        target.mBtButton = Utils.castView(view, R.id.bt_button, "field 'mBtButton'", Button.class);
        viewButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no view argument, because only one view is bound to it.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TestKeepAliveActivity target = this.target;
        // A second unbind() throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtUserName = null;
        target.mEtUserPhone = null;
        target.mBtButton = null;

        // The listener is removed so a late click cannot call into an unbound activity.
        viewButton.setOnClickListener(null);
        viewButton = null;
    }
}
