/*
 * Fills report-tab grid items through BaseQuickAdapter, which creates holders from the given
 * layout and calls convert for each TabReportContentInfoBean. Each item supplies an icon resource
 * id and a title.
 */
package com.telnonia.tmsservice.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.TabReportContentInfoBean;

import java.util.List;

public class TabReportAdapter extends BaseQuickAdapter<TabReportContentInfoBean, BaseViewHolder> {
    public TabReportAdapter(int layoutResId, List<TabReportContentInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabReportContentInfoBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_icon);
        // The icon id is boxed so Glide loads it as a drawable resource. Glide is bound to the
        // application instance, so the load follows the app's lifetime rather than the screen's.
        Glide.with(App.getInstance()).load(Integer.valueOf(item.getIconId())).crossFade().into(imageView);

        helper.setText(R.id.tv_title, item.getTitle());
    }
}
