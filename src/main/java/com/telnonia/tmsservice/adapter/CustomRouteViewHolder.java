/*
 * Binds one route point row for a RecyclerView and reports taps on its delete view through the
 * default EventBus. The holder is given both a from list and a to list, but it reads the from list
 * whenever that list is non-null, so callers pass null for the list they do not mean to show. The
 * address shows the province alone, the province and city, or all three parts, depending on which
 * parts are present.
 */
package com.telnonia.tmsservice.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.CustomRouteBean;
import com.telnonia.tmsservice.event.WeightHolder;
import com.telnonia.tmsservice.utils.TextUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class CustomRouteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView addressView;
    private TextView deleteView;
    private List<CustomRouteBean.DataBeanX.DataBean.FromBean> fromList;
    private List<CustomRouteBean.DataBeanX.DataBean.ToBean> toList;

    public CustomRouteViewHolder(View itemView, List<CustomRouteBean.DataBeanX.DataBean.FromBean> fromList, List<CustomRouteBean.DataBeanX.DataBean.ToBean> toList) {
        super(itemView);
        this.fromList = fromList;
        this.toList = toList;
        addressView = itemView.findViewById(R.id.tv_point_address);
        deleteView = itemView.findViewById(R.id.tv_delete);
    }

    public void bindData(int position) {
        String city_id;
        String county_id;
        String province;
        String city;
        String county;

        // The from list wins when both lists are set; when it is null, the to list must be
        // non-null.
        if (fromList != null) {
            CustomRouteBean.DataBeanX.DataBean.FromBean bean = fromList.get(position);
            city_id = bean.getCity_id();
            county_id = bean.getCounty_id();
            province = bean.getProvince();
            city = bean.getCity();
            county = bean.getCounty();
        } else {
            CustomRouteBean.DataBeanX.DataBean.ToBean bean = toList.get(position);
            city_id = bean.getCity_id();
            county_id = bean.getCounty_id();
            province = bean.getProvince();
            city = bean.getCity();
            county = bean.getCounty();
        }
        // A city id of "-1" or an empty city leaves only the province. The county check is not
        // reached in that case, so a county never shows without a city.
        if ("-1".equals(city_id) || TextUtil.isEmpty(city)) {
            addressView.setText(province);
        } else {
            if ("-1".equals(county_id) || TextUtil.isEmpty(county)) {
                addressView.setText(province + "   " + city);
            } else {
                // Parts are joined with three spaces, e.g. "P   C   D".
                addressView.setText(province + "   " + city + "   " + county);
            }
        }

        deleteView.setOnClickListener(this);
        // The position is stored at bind time, so a click reports the row's index as of its last
        // bind.
        deleteView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // Posts a WeightHolder carrying that index; removing the item is left to subscribers.
        int position = (int) v.getTag();
        EventBus.getDefault().post(new WeightHolder(position));
    }

}
