/*
 * Feeds a ListView with one row per track point, caching each row's child views in its tag so a
 * recycled row skips the inflate and the lookups. getView reads the point at the position and
 * chooses every marker by position alone. The line above is hidden on the first row and the line
 * below on the last, so the rows join into one vertical timeline. The highLight flag is fixed at
 * construction and only decides whether row 0 gets the end icon.
 */
package com.telnonia.tmsservice.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.CarRoutePointBean;

import java.util.List;

public class CarRoutePointAdapter extends BaseAdapter {
    /**
     * Points in display order; a null list is reported by getCount as zero rows.
     */
    private List<CarRoutePointBean.DataBeanX.DataBean.TxtTrackBean> points;
    /**
     * When true, row 0 shows the end icon, in addition to the start icon on the last row.
     */
    private boolean highLight;

    public CarRoutePointAdapter(List<CarRoutePointBean.DataBeanX.DataBean.TxtTrackBean> points, boolean highLight) {
        this.points = points;
        this.highLight = highLight;
    }

    @Override
    public int getCount() {
        if (points == null) {
            return 0;
        } else {
            return points.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarRoutePointBean.DataBeanX.DataBean.TxtTrackBean bean = points.get(position);
        CarItemViews itemViews;
        // A null convertView means a new row: inflate it and cache its child views in a tag, so
        // later reuse only casts the tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_car_car_route_point, null);
            itemViews = new CarItemViews();
            itemViews.firstImage = (ImageView) convertView.findViewById(R.id.iv_point);
            itemViews.secondImage = (ImageView) convertView.findViewById(R.id.iv_top_line);
            itemViews.thirdImage = (ImageView) convertView.findViewById(R.id.iv_bottom_line);
            itemViews.firstText = (TextView) convertView.findViewById(R.id.tv_address);
            itemViews.secondText = (TextView) convertView.findViewById(R.id.tv_date);
            itemViews.fourthImage = (ImageView) convertView.findViewById(R.id.iv_position_icon);
            convertView.setTag(itemViews);
        } else {
            itemViews = (CarItemViews) convertView.getTag();
        }
        // The marker icon shows only on row 0 with highLight, or on the last row. With a single
        // point and highLight false, row 0 is also the last row and gets the start icon.
        itemViews.fourthImage.setVisibility((position == 0 && highLight || position == points.size() - 1) ? View.VISIBLE : View.INVISIBLE);
        // Row 0 with highLight is checked first, so a single highlighted point shows the end icon,
        // not the start icon.
        if (position == 0 && highLight) {
            itemViews.fourthImage.setBackgroundResource(R.drawable.end_left_icon);
        } else if (position == points.size() - 1) {
            itemViews.fourthImage.setBackgroundResource(R.drawable.start_left_icon);
        }
        //如果是位置0并且列表多于一项，则添加蓝色圆点，否则添加灰色圆点
        itemViews.firstImage.setBackgroundResource(position == 0 && points.size() > 1 ? R.drawable.shape_oval_blue : R.drawable.shape_oval_gray);
        //如果position位置为0，则不显示上面的竖线
        itemViews.secondImage.setVisibility(position != 0 ? View.VISIBLE : View.INVISIBLE);
        //如果是最后一个位置，则不显示下面的竖线
        itemViews.thirdImage.setVisibility(position != points.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        //第一个地址显示黑色，其余位置显示浅灰色
        itemViews.firstText.setTextColor(ContextCompat.getColor(App.getInstance(), position == 0 ? R.color.black_text : R.color.gray_text_light));

        String current_province = bean.getCurrent_province();
        String current_city = bean.getCurrent_city();
        String current_county = bean.getCurrent_county();
        String current_address = bean.getCurrent_address();
        // Builds "[province-city-county]address"; for example, province A, city B, county C and
        // address D give "[A-B-C]D".
        itemViews.firstText.setText(String.format("[%s-%s-%s]%s", current_province, current_city, current_county, current_address));
        String update_time = bean.getUpdate_time();
        itemViews.secondText.setText(update_time);

        return convertView;
    }
}
