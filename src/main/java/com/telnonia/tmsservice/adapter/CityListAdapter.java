/*
 * Counts rows for a three-level address picker held in one list of provinces. The first element's
 * addressType chooses the level: 0 lists every province, 1 lists the cities of the province at
 * provincePosition, and 2 lists the entries under the city at cityPosition in that province.
 * CityViewHolder reads the same fields from element 0, so both pick the same level.
 */
package com.telnonia.tmsservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.CityInfoBean;

import java.util.ArrayList;

/**
 * Describe: 城市列表Adapter
 */

public class CityListAdapter extends RecyclerView.Adapter {

    private ArrayList<CityInfoBean> cities;

    public CityListAdapter(ArrayList<CityInfoBean> cities) {
        this.cities = cities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        View item = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_textview, parent, false);
        return new CityViewHolder(item, cities);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityViewHolder cvh = (CityViewHolder) holder;
        cvh.bind(position);
    }

    @Override
    public int getItemCount() {
        // Every count depends on cities.get(0), so an empty list returns 0 before reading it.
        if (cities.isEmpty()) {
            return 0;
        }
        // The picker state is read from element 0 of the list, not kept on the adapter.
        int addressType = cities.get(0).getAddressType();

        int count = 0;

        // An addressType outside 0 to 2 leaves count at 0, so the list shows nothing.
        switch (addressType) {
            case 0:
                count = cities.size();
                break;

            case 1:
                // For example, provincePosition 3 gives the size of the fourth province's city
                // list.
                count = cities.get(cities.get(0).getProvincePosition()).getCity().size();
                break;

            case 2:
                count = cities.get(cities.get(0).getProvincePosition()).getCity().
                        get(cities.get(0).getCityPosition()).getCity().size();
                break;
        }

        return count;
    }
}
