/*
 * Binds PhotoActivity's status bar spacer, title bar, title text, back button and delete button
 * from its layout. Clicks on the two buttons go to the activity's onViewClicked, which tells them
 * apart by id. Lookups fail at once if an id is missing or the view has another type. unbind nulls
 * the five fields, detaches both listeners, and throws if called a second time.
 */
package com.telnonia.tmsservice.imagelib;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

public class PhotoActivity_ViewBinding implements Unbinder {
    private PhotoActivity target;

    /**
     * Kept only so that unbind can detach their click listeners.
     */
    private View rlBackView;
    private View rlDelView;

    public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
        this.target = target;

        View view;
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        this.rlBackView = view;
        // Debounced, so a quick double tap runs onViewClicked once: one finish for back, and one
        // setResult and finish for delete.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRltitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRltitleBar'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_del, "field 'mRlDel' and method 'onViewClicked'");
        target.mRlDel = Utils.castView(view, R.id.rl_del, "field 'mRlDel'", RelativeLayout.class);
        this.rlDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoActivity target = this.target;
        // Nulling target first turns any later unbind call into an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.mRlBack = null;
        target.mRltitleBar = null;
        target.mTvTitle = null;
        target.mRlDel = null;

        // Removing the listeners drops the references they hold to the activity.
        this.rlBackView.setOnClickListener(null);
        this.rlBackView = null;
        this.rlDelView.setOnClickListener(null);
        this.rlDelView = null;
    }
}
