/*
 * Binds one address string and wires its two tappable views to a single click handler. Tapping the
 * address opens a search screen for that address with the given type. Tapping delete posts the row
 * position as an event. Both read the position from the tag set at bind time.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.activity.SearchResultActivity;
import com.telnonia.tmsservice.event.TimeoutHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class SupportPointViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView addressView;
    private TextView deleteView;
    private ArrayList<String> points;
    private int type;
    private Context context;

    public SupportPointViewHolder(View itemView, int type, ArrayList<String> points, Context context) {
        super(itemView);
        this.points = points;
        this.type = type;
        this.context = context;
        addressView = itemView.findViewById(R.id.tv_point_address);
        deleteView = itemView.findViewById(R.id.tv_delete);
    }

    public void bindData(int position) {
        String address = points.get(position);
        addressView.setText(address);
        // Both views are tagged with the bound position, so onClick can find the row again.
        addressView.setTag(position);
        addressView.setOnClickListener(this);
        deleteView.setTag(position);
        deleteView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        int position;
        String address;
        Intent intent;
        switch (id) {
            case R.id.tv_delete:
                int tag = (int) v.getTag();
                // Posts a TimeoutHolder with the position; the list itself is not changed here.
                EventBus.getDefault().post(new TimeoutHolder(tag));
                break;
            case R.id.tv_point_address:
                position = (int) v.getTag();
                // Looks the address up again by position instead of reading the view text, so the
                // list must still hold that index.
                address = points.get(position);
                intent = new Intent(context, SearchResultActivity.class);
                // The search screen receives the adapter's type, and the address as its keyword.
                intent.putExtra("type", type);
                intent.putExtra("keyword", address);
                context.startActivity(intent);
                break;
        }
    }
}
