/*
 * Draws one entry of a tracking-history timeline: a bracketed status with an optional remark, the
 * creation time, and a point with connector lines above and below. The row's place in the list
 * picks the point style, so the first entry is highlighted and the lines join neighbouring rows.
 */
package com.telnonia.tmsservice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.TrackHistoryDialogBean;
import com.telnonia.tmsservice.utils.TextUtil;

import java.util.List;

/**
 * Describe: 跟踪历史列表ViewHolder
 */

class TrackHistoryViewHolder extends RecyclerView.ViewHolder {

    private List<TrackHistoryDialogBean.DataBeanX.DataBean.ListBean> beans;

    private TextView addressView;

    private TextView timeView;

    /**
     * 图标上线
     */
    private ImageView topLineView;

    /**
     * 图标点
     */
    private ImageView phoneIconView;

    /**
     * 图标下线
     */
    private ImageView bottomLineView;

    private android.content.Context context;

    public TrackHistoryViewHolder(View itemview,
                                  List<TrackHistoryDialogBean.DataBeanX.DataBean.ListBean> beans,
                                  android.content.Context context) {
        super(itemview);
        this.beans = beans;
        this.context = context;
        topLineView = itemview.findViewById(R.id.iv_top_line);
        phoneIconView = itemview.findViewById(R.id.iv_phone_icon);
        bottomLineView = itemview.findViewById(R.id.iv_bottom_line);
        addressView = itemview.findViewById(R.id.tv_address);
        timeView = itemview.findViewById(R.id.tv_time);
    }

    public void bind(int position) {
        TrackHistoryDialogBean.DataBeanX.DataBean.ListBean bean = beans.get(position);

        String status_text = bean.getStatus_text();
        String remark = bean.getRemark();
        // An empty remark gives "[status]" alone; otherwise the remark follows the brackets, as in
        // "[status]remark".
        if (TextUtil.isEmpty(remark)) {
            addressView.setText("[" + status_text + "]");
        } else {
            addressView.setText("[" + status_text + "]" + remark);
        }

        String create_time = bean.getCreate_time();
        timeView.setText(create_time);

        // A single entry gets no lines and the highlighted blue point with black text.
        if (beans.size() == 1) {
            setPointStyle(View.INVISIBLE, View.INVISIBLE, R.drawable.shap_blue_point,
                    R.color.black_text);
        } else {
            // The last-position test runs before the first-position test. With two or more entries
            // they never match the same row.
            if (position == beans.size() - 1) {
                setPointStyle(View.VISIBLE, View.INVISIBLE, R.drawable.shap_grey_point,
                        R.color.gray_text_light);
            } else if (position == 0) {
                setPointStyle(View.INVISIBLE, View.VISIBLE,
                        R.drawable.shap_blue_point,
                        R.color.black_text);
            } else {
                // For three entries, row 0 shows only the bottom line with a blue point, row 1
                // shows both lines in grey, and row 2 shows only the top line in grey.
                setPointStyle(View.VISIBLE, View.VISIBLE,
                        R.drawable.shap_grey_point,
                        R.color.gray_text_light);
            }
        }
    }

    /**
     * 设置图标样式
     *
     * @param topLineState    上线状态
     * @param bottomLineState 下线状态
     * @param drawableId      图标点id
     * @param textColorId     文字颜色id
     */
    private void setPointStyle(int topLineState, int bottomLineState, int drawableId, int textColorId) {
        // INVISIBLE keeps the line's space in the layout, so the point does not shift between
        // rows. Only the address colour changes; timeView keeps its layout colour.
        topLineView.setVisibility(topLineState);
        bottomLineView.setVisibility(bottomLineState);
        phoneIconView.setBackgroundResource(drawableId);
        addressView.setTextColor(ContextCompat.getColor(context, textColorId));
    }
}
