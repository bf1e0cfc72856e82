/*
 * Shows support point addresses in a RecyclerView, inflating one row per string. Each holder gets
 * the shared list, the parent's context and a type value. The type is only carried along, so the
 * holder can pass it on when an address is tapped.
 */
package com.telnonia.tmsservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;

import java.util.ArrayList;

public class SupportPointAdapter extends RecyclerView.Adapter {
    private ArrayList<String> supportPoints;
    /**
     * Passed unchanged to every holder and from there to the search screen.
     */
    private int type;

    public SupportPointAdapter(ArrayList<String> supportPoints, int type) {
        this.supportPoints = supportPoints;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_support_point, parent, false);
        return new SupportPointViewHolder(itemView, type, supportPoints, parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SupportPointViewHolder) holder).bindData(position);
    }

    @Override
    public int getItemCount() {
        // Same count either way; an empty list gives zero rows.
        if (supportPoints.size() == 0) {
            return 0;
        }
        return supportPoints.size();
    }
}
