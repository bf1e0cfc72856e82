/*
 * Binds one search match into a row. When the row is tapped, it posts a NotifyChooseCity marked as
 * a search result, which AddressSelectActivity turns into a city selection.
 */
package com.telnonia.tmsservice.cityaddress;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.NotifyChooseCity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class SearchResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    private TextView addressView;
    private ArrayList<String> results;

    public SearchResultViewHolder(View itemView, ArrayList<String> results) {
        super(itemView);
        this.results = results;
        addressView = (TextView) itemView.findViewById(R.id.tv_address);
        addressView.setClickable(true);
    }

    public void bind(int position) {
        addressView.setText(results.get(position));
        addressView.setOnClickListener(this);
        // The position is kept in the tag and rewritten on every bind, so a recycled holder
        // reports the row it now shows.
        addressView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // The true flag marks the event as coming from search, so the activity selects the city
        // rather than just closing the popup.
        EventBus.getDefault().post(new NotifyChooseCity(true, results.get(position)));
    }
}
