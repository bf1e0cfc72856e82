/*
 * Fills one record row and opens its detail screen when tapped. bind formats the loading and
 * discharge places, the truck count and a title picked by isCarInfo. It then tags the detail area
 * with the row position. onClick reads that tag back, looks the record up in the shared list and
 * starts CarDetailActivity with the record's stevedoring_id and the same isCarInfo flag, so the
 * detail screen opens in the matching mode.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.activity.CarDetailActivity;
import com.telnonia.tmsservice.bean.CarMessageBean;

import java.util.List;

class CarMessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Context context;
    private TextView loadingPlaceText;
    private TextView dischargePlaceText;
    private TextView accountCarText;
    private TextView titleText;
    private RelativeLayout detailLayout;
    private List<CarMessageBean.DataBeanX.DataBean.ListBean> cars;
    private boolean isCarInfo;

    public CarMessageViewHolder(View itemView, List<CarMessageBean.DataBeanX.DataBean.ListBean> cars, boolean isCarInfo, Context context) {
        super(itemView);
        this.cars = cars;
        this.context = context;
        this.isCarInfo = isCarInfo;
        loadingPlaceText = (TextView) itemView.findViewById(R.id.tv_loading_place_info);
        dischargePlaceText = (TextView) itemView.findViewById(R.id.tv_discharge_place_info);
        accountCarText = (TextView) itemView.findViewById(R.id.tv_account_car);
        titleText = (TextView) itemView.findViewById(R.id.tv_item_name);
        detailLayout = (RelativeLayout) itemView.findViewById(R.id.rl_car_detail);
    }

    /**
     * Each place is joined as province-city-county,address. For example "A", "B", "C", "D" becomes
     * "A-B-C,D". A null part is shown as the text null by string concatenation.
     */
    public void bind(int position) {
        CarMessageBean.DataBeanX.DataBean.ListBean listBean = cars.get(position);
        String province = listBean.getFrom_province();
        String city = listBean.getFrom_city();
        String dist = listBean.getFrom_county();
        String address = listBean.getFrom_address();
        loadingPlaceText.setText(province + "-" + city + "-" + dist + "," + address);
        String province2 = listBean.getTo_province();
        String city2 = listBean.getTo_city();
        String dist2 = listBean.getTo_county();
        String address2 = listBean.getTo_address();
        dischargePlaceText.setText(province2 + "-" + city2 + "-" + dist2 + "," + address2);
        // A missing truck list is shown as a count of 0 rather than being dereferenced.
        if (listBean.getTruck_list() != null) {
            accountCarText.setText(context.getResources().getString(R.string.all) + listBean.getTruck_list().size() + context.getResources().getString(R.string.car_count));
        } else {
            accountCarText.setText(context.getResources().getString(R.string.all) + "0" + context.getResources().getString(R.string.car_count));
        }
        titleText.setText(isCarInfo ? context.getResources().getString(R.string.car_info_title) : context.getResources().getString(R.string.car_track));
        // The position is stored as the tag at bind time, so one listener serves every row and
        // onClick can find the record. It reflects the list as it was when this row was last
        // bound.
        detailLayout.setTag(position);
        detailLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tag holds a boxed Integer set in bind, so this unboxing cast relies on bind having
        // run first.
        int position = (int) v.getTag();
        CarMessageBean.DataBeanX.DataBean.ListBean listBean = cars.get(position);
        Intent intent = new Intent(context, CarDetailActivity.class);
        intent.putExtra("stevedoring_id", listBean.getStevedoring_id());
        intent.putExtra("isCarInfo", isCarInfo);
        context.startActivity(intent);
    }
}
