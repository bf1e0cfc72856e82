package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.ArrangeDriverListBean;
import com.telnonia.tmsservice.event.DurationHolder;
import com.telnonia.tmsservice.utils.TextUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Binds one pickable driver row and reports taps. bind shows the name, mobile and task count. It
 * marks whether the driver holds a dangerous-goods license, then sets the select icon from the
 * record's isSelect flag. A tap posts the row index on the default EventBus as a DurationHolder.
 * The selection state lives in the records, so it shows only after the list is changed and the row
 * is bound again.
 */
class DriverSelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Context context;
    private ImageView selectIcon;
    private TextView nameText;
    private TextView phoneText;
    private TextView dangerText;
    private TextView taskCountText;
    private List<ArrangeDriverListBean.DataBeanX.DataBean.ListBean> drivers;
    private LinearLayout itemLayout;

    public DriverSelectViewHolder(View itemView, List<ArrangeDriverListBean.DataBeanX.DataBean.ListBean> drivers, Context context) {
        super(itemView);
        this.drivers = drivers;
        this.context = context;
        itemLayout = (LinearLayout) itemView.findViewById(R.id.rl_select_item);
        selectIcon = (ImageView) itemView.findViewById(R.id.iv_select_button);
        nameText = (TextView) itemView.findViewById(R.id.tv_driver_name);
        phoneText = (TextView) itemView.findViewById(R.id.tv_phone_num);
        dangerText = (TextView) itemView.findViewById(R.id.tv_can_danger);
        taskCountText = (TextView) itemView.findViewById(R.id.tv_task_count);
    }

    public void bind(int position) {
        // When not on the test server the license label is hidden, though its text is still set
        // below.
        if (!ApiUrls.useTestServer) {
            dangerText.setVisibility(View.GONE);
        }
        ArrangeDriverListBean.DataBeanX.DataBean.ListBean listBean = drivers.get(position);
        String name = listBean.getInfo_user().getReal_name();
        // Names longer than four characters become their first four plus "..."; the name and its
        // info_user must not be null.
        name = name.length() > 4 ? name.substring(0, 4) + "..." : name;
        nameText.setText(name);
        String phone = listBean.getInfo_user().getUser_mobile();
        phoneText.setText(phone);
        String taskCount = listBean.getTask_count();
        taskCountText.setText(taskCount);
        String card = listBean.getDangerous_license();
        // An empty license value maps to the can-not-take text in gray, otherwise to can-take in
        // blue.
        dangerText.setText(TextUtil.isEmpty(card) ? context.getResources().getString(R.string.can_not_take) : context.getResources().getString(R.string.can_take));
        dangerText.setTextColor(ContextCompat.getColor(context, TextUtil.isEmpty(card) ? R.color.gray_text_light : R.color.blue_hytwl));
        // The icon's selected state comes only from the record, so tapping does not toggle it
        // here.
        selectIcon.setSelected(listBean.isSelect());
        itemLayout.setOnClickListener(this);
        itemLayout.setTag(position);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        EventBus.getDefault().post(new DurationHolder(position));
    }
}
