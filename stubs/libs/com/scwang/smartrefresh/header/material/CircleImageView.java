// Stand-in for SmartRefreshHeader 1.0.5 (com.scwang.smartrefresh.header), not served by Maven Central: only what this app calls.
package com.scwang.smartrefresh.header.material;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageView;

/** An image view on a filled circle that casts a shadow. */
public class CircleImageView extends ImageView {

    public CircleImageView(Context context, int color) {
        super(context);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        setBackground(circle);
        setElevation(4 * getResources().getDisplayMetrics().density);
    }
}
