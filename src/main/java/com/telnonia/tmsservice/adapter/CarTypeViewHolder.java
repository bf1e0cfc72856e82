/*
 * Shows one car-type label and reports taps. Each holder loads a label array from resources,
 * picked by ApiUrls.useTestServer, and bind shows the entry at the row position. A tap posts the
 * row index on the default EventBus as a RadiusHolder, so the choice is handled by whatever
 * subscriber receives that event.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.event.RadiusHolder;

import org.greenrobot.eventbus.EventBus;

class CarTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView typeText;
    private String[] carTypes;

    public CarTypeViewHolder(View itemView, Context context) {
        super(itemView);
        typeText = (TextView) itemView.findViewById(R.id.tv_car_type);
        // Each holder loads one of two resource arrays, picked by the global ApiUrls.useTestServer
        // flag at creation time.
        carTypes = ApiUrls.useTestServer ? context.getResources().getStringArray(R.array.car_type_4_danger) : context.getResources().getStringArray(R.array.car_type_4_no_danger);
    }

    public void bind(int position) {
        typeText.setText(carTypes[position]);
        typeText.setOnClickListener(this);
        typeText.setTag(position);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // Only the index is sent; the subscriber must map it back to the same array to know which
        // type was chosen.
        EventBus.getDefault().post(new RadiusHolder(position));
    }
}
