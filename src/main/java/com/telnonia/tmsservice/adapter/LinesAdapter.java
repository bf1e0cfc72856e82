/*
 * Shows a fixed single-choice list of labels in a RecyclerView: 2 rows when isRob is true,
 * otherwise 5. The highlighted row index is given at construction and copied into every
 * LinesViewHolder, which also picks its label array by isRob.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;

public class LinesAdapter extends RecyclerView.Adapter {
    private Context context;
    private boolean isRob;
    /**
     * The highlight is fixed at construction with no setter, so showing a different choice needs a
     * new adapter.
     */
    private int selectedIndex;

    public LinesAdapter(Context context, boolean isRob, int selectedIndex) {
        this.context = context;
        this.isRob = isRob;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lines, parent, false);
        return new LinesViewHolder(view, isRob, selectedIndex, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinesViewHolder viewHolder = (LinesViewHolder) holder;
        viewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        // These counts must not exceed the lengths of the robFragment and linesStatus arrays the
        // holders index into.
        return isRob ? 2 : 5;
    }
}
