/*
 * Holds two text views and four image views as plain package-visible fields, with no behavior.
 */
package com.telnonia.tmsservice.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CarItemViews {
    TextView firstText;
    TextView secondText;
    ImageView firstImage;
    ImageView secondImage;
    ImageView thirdImage;
    ImageView fourthImage;
}
