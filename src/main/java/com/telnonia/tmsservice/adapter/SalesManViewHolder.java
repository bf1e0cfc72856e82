/*
 * Binds one salesman row: a shortened name with the mobile number, a masked identity number and an
 * image loaded with Glide. The row and its swipe delete view both carry the bound position as a
 * tag and share one click handler. That handler tells them apart by view id: the row opens the
 * detail screen with the list entry, and delete posts an event for subscribers to act on.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.activity.LookSalesManDetailActivity;
import com.telnonia.tmsservice.bean.SalesManListBean;
import com.telnonia.tmsservice.event.WidthHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class SalesManViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private List<SalesManListBean.DataBeanX.DataBean.ListBean> salesMen;
    private TextView nameMobileView;
    private TextView idView;
    private ImageView iconView;
    private RelativeLayout rootLayout;
    private Context context;
    private TextView deleteView;

    public SalesManViewHolder(View itemView, List<SalesManListBean.DataBeanX.DataBean.ListBean> salesMen,
                              Context context) {
        super(itemView);
        this.salesMen = salesMen;
        this.context = context;
        nameMobileView = itemView.findViewById(R.id.tv_sales_name_mobile);
        idView = itemView.findViewById(R.id.tv_id);
        iconView = itemView.findViewById(R.id.iv_sales_icon);
        rootLayout = itemView.findViewById(R.id.root_view);
        deleteView = itemView.findViewById(R.id.swipe_delete);
    }

    public void bindData(int position) {
        SalesManListBean.DataBeanX.DataBean.ListBean bean = salesMen.get(position);
        String real_name = bean.getReal_name();
        // Names over four characters keep the first four plus "...", so a six-character name shows
        // four characters and "...".
        if (real_name.length() > 4) {
            real_name = real_name.substring(0, 4) + "...";
        }
        String user_mobile = bean.getUser_mobile();
        nameMobileView.setText(real_name + " " + user_mobile);

        String identity_card_id = bean.getIdentity_card_id();
        // Keeps the first four and last six digits, so an 18-digit number shows eight stars in the
        // middle.
        identity_card_id = identity_card_id.replaceAll("(?<=[\\d]{4})\\d(?=[\\d]{6})", "*");
        idView.setText(identity_card_id);

        String identity_card_front = bean.getIdentity_card_front();
        // The same drawable shows while the image loads and replaces it when loading fails.
        Glide.with(context).load(identity_card_front)
                .placeholder(R.drawable.logout_icon_3x).error(R.drawable.logout_icon_3x)
                .crossFade().into(iconView);

        rootLayout.setTag(position);
        rootLayout.setOnClickListener(this);

        deleteView.setTag(position);
        deleteView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // Both listeners lead here, so the view id decides the action.
        switch (v.getId()) {
            case R.id.root_view:
                Intent intent = new Intent(context, LookSalesManDetailActivity.class);
                // The whole list entry is passed as the "salesMan" extra.
                intent.putExtra("salesMan", salesMen.get(position));
                context.startActivity(intent);
                break;
            case R.id.swipe_delete:
                // Posts a WidthHolder with the row's position; removal is left to subscribers.
                EventBus.getDefault().post(new WidthHolder(position));
                break;
            default:
                break;
        }
    }
}
