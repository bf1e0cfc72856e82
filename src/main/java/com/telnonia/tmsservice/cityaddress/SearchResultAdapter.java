/*
 * Shows one row per search match from the list given at construction. Every holder shares that
 * same list and looks up its name by position when bound or tapped.
 */
package com.telnonia.tmsservice.cityaddress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter {

    private ArrayList<String> results;

    public SearchResultAdapter(ArrayList<String> results) {
        this.results = results;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        // The holder keeps the list itself so its click handler can read the name at the tapped
        // position.
        return new SearchResultViewHolder(view, results);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchResultViewHolder viewHolder = (SearchResultViewHolder) holder;
        viewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        return results.size() == 0 ? 0 : results.size();
    }

}
