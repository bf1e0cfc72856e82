/*
 * Binds one driver row and routes its taps. bind formats the name and mobile, masks the identity
 * number, and loads the identity-card front image through Glide. It colors a status label and tags
 * the row and delete views with the position. onClick tells the two views apart by id. A row tap
 * opens LookDriverDetailActivity with the driver's status and id. A delete tap posts a
 * HeightHolder with the position on the default EventBus, so removal is done by whichever
 * subscriber handles that event.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.activity.LookDriverDetailActivity;
import com.telnonia.tmsservice.bean.DriverControlListBean;
import com.telnonia.tmsservice.event.HeightHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class DriverControlViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Context context;
    private TextView nameText;
    private TextView idText;
    private TextView statusText;
    private TextView taskCountText;
    private ImageView avatarView;
    private RelativeLayout rootLayout;
    private TextView deleteText;
    private List<DriverControlListBean.DataBeanX.DataBean.ListBean> drivers;
    private int mode;

    public DriverControlViewHolder(View itemView, List<DriverControlListBean.DataBeanX.DataBean.ListBean> drivers, Context context, int mode) {
        super(itemView);
        this.drivers = drivers;
        this.context = context;
        this.mode = mode;
        nameText = (TextView) itemView.findViewById(R.id.tv_sales_name_mobile);
        idText = (TextView) itemView.findViewById(R.id.tv_id);
        statusText = (TextView) itemView.findViewById(R.id.tv_car_state);
        taskCountText = (TextView) itemView.findViewById(R.id.tv_task_count);
        avatarView = (ImageView) itemView.findViewById(R.id.iv_sales_icon);
        rootLayout = (RelativeLayout) itemView.findViewById(R.id.root_view);
        deleteText = (TextView) itemView.findViewById(R.id.swipe_delete);
    }

    public void bind(int position) {
        DriverControlListBean.DataBeanX.DataBean.ListBean listBean = drivers.get(position);
        String realName = listBean.getReal_name();
        // Names longer than four characters are cut to their first four plus "..."; a name of four
        // or fewer is shown whole. The name must not be null.
        realName = realName.length() > 4 ? realName.substring(0, 4) + "..." : realName;
        String mobile = listBean.getUser_mobile();
        nameText.setText(realName + "  " + mobile);
        // masks every digit after the first four and before the last six
        String idRegex = "(?<=[\\d]{4})\\d(?=[\\d]{6})";
        String idCard = listBean.getIdentity_card_id();
        // Example: "1234567890123456" becomes "1234******123456". Only digits with four digits
        // before and six digits after are replaced.
        idCard = idCard.replaceAll(idRegex, "*");
        idText.setText(idCard);
        String taskCount = listBean.getTask_count();
        taskCountText.setText(taskCount);
        String imageUrl = listBean.getIdentity_card_front();
        // The same drawable serves as placeholder and error image, so a missing or failed URL
        // shows that icon.
        Glide.with(context).load(imageUrl).placeholder(R.drawable.logout_icon_3x).error(R.drawable.logout_icon_3x).crossFade().into(avatarView);
        int status = listBean.getStatus();
        // Only statuses 0, 1 and 2 set text and color. Any other value leaves whatever the
        // recycled view last showed.
        if (status == 0) {
            statusText.setText(R.string.on_check);
            statusText.setTextColor(ContextCompat.getColor(context, R.color.orange_hytwl));
        } else if (status == 1) {
            statusText.setText(R.string.check_complete);
            statusText.setTextColor(ContextCompat.getColor(context, R.color.blue_hytwl));
        } else if (status == 2) {
            statusText.setText(R.string.check_refuse);
            statusText.setTextColor(ContextCompat.getColor(context, R.color.red_hytwl));
        }
        // The position tag lets onClick find the driver in the shared list.
        rootLayout.setTag(position);
        rootLayout.setOnClickListener(this);
        // In modes 2 and 3 the delete control is hidden and gets no listener. The view is never
        // made visible again, which holds because the mode never changes for an adapter.
        if (mode == 2 || mode == 3) {
            deleteText.setVisibility(View.GONE);
        } else {
            deleteText.setTag(position);
            deleteText.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // Both views share this listener, so the view id decides the action; other ids fall
        // through with nothing done.
        switch (v.getId()) {
            case R.id.root_view:
                Intent intent = new Intent(context, LookDriverDetailActivity.class);
                intent.putExtra("driver_status", drivers.get(position).getStatus());
                intent.putExtra("driver_id", drivers.get(position).getDriver_id());
                context.startActivity(intent);
                break;
            case R.id.swipe_delete:
                EventBus.getDefault().post(new HeightHolder(position));
                break;
        }
    }
}
