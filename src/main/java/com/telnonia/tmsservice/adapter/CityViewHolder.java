/*
 * Shows one name from the address picker list and reports taps through EventBus. bind makes the
 * same three-level choice as CityListAdapter, reading addressType and the selected province and
 * city indexes from element 0.
 */
package com.telnonia.tmsservice.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.CityInfoBean;
import com.telnonia.tmsservice.event.StatusCodeHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Describe: 城市列表ViewHolder
 */

class CityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView addressView;

    private ArrayList<CityInfoBean> cities;

    public CityViewHolder(View itemView, ArrayList<CityInfoBean> cities) {

        super(itemView);

        this.cities = cities;

        addressView = itemView.findViewById(R.id.tv_address);
    }

    public void bind(int position) {

        int addressType = cities.get(0).getAddressType();

        String name = null;

        switch (addressType) {
            case 0:
                name = cities.get(position).getName();
                addressView.setText(name);
                break;

            case 1:
                // position indexes the current level, not the top list. With provincePosition 2,
                // position 5 is the sixth city of the third province.
                name = cities.get(cities.get(0).getProvincePosition()).getCity().get(position).getName();
                addressView.setText(name);
                break;

            case 2:
                name = cities.get(cities.get(0).getProvincePosition()).getCity().
                        get(cities.get(0).getCityPosition()).getCity().get(position).getName();
                addressView.setText(name);
                break;
        }

        addressView.setOnClickListener(this);
        addressView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        int tag = (int) view.getTag();
        // The event carries only that level-relative index, not the name or the level.
        EventBus.getDefault().post(new StatusCodeHolder(tag));
    }
}
