/*
 * Lists track history entries in a RecyclerView, inflating one item layout per row with the
 * parent's context. Each holder receives the shared list and the context. Binding passes only the
 * position, so TrackHistoryViewHolder reads the entry from that list.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.TrackHistoryDialogBean;

import java.util.List;

public class TrackHistoryDialogAdapter extends RecyclerView.Adapter {
    /**
     * The same list is shared with every holder, and its size is the row count.
     */
    private List<TrackHistoryDialogBean.DataBeanX.DataBean.ListBean> tracks;

    public TrackHistoryDialogAdapter(List<TrackHistoryDialogBean.DataBeanX.DataBean.ListBean> tracks) {
        this.tracks = tracks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_track_history_dialog, parent, false);
        return new TrackHistoryViewHolder(itemView, tracks, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TrackHistoryViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        // Returns the size either way; an empty list shows nothing.
        if (tracks.size() == 0) {
            return 0;
        }
        return tracks.size();
    }
}
