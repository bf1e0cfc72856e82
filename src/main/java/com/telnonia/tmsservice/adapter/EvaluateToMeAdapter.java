/*
 * Binds each evaluation record to a RecyclerView row through BaseQuickAdapter's convert callback.
 * It fills the name and rating rate, the overall star bar, three sub-score labels parsed from a
 * JSON string, the evaluation text with a fold control, up to three images and a trimmed time. The
 * list given to the constructor is kept as items so convert can tell which row is last. Image
 * clicks are always registered on the holder; the text and its fold area are registered only for
 * long text, so the owning screen's child-click handler receives these clicks. The expanded state
 * is read from each item, so the screen must change that flag and refresh the row to fold or
 * unfold it.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.EvaluateToMeBean;
import com.telnonia.tmsservice.bean.EvaluationStartJsonBean;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.TextUtil;

import java.util.List;

public class EvaluateToMeAdapter extends BaseQuickAdapter<EvaluateToMeBean.DataBeanX.DataBean.EvaluationBean, BaseViewHolder> {
    /**
     * Five labels picked by a 1-to-5 sub-score minus one, so a score of 3 selects index 2.
     */
    private String[] levelLabels = {"很差", "一般", "满意", "非常满意", "无可挑剔"};
    private List<EvaluateToMeBean.DataBeanX.DataBean.EvaluationBean> items;
    /**
     * Last measured width of the content view, shared by all rows and overwritten on each binding,
     * including from the deferred layout callback.
     */
    private double textWidth;

    public EvaluateToMeAdapter(int layoutResId, List<EvaluateToMeBean.DataBeanX.DataBean.EvaluationBean> data) {
        super(layoutResId, data);
        this.items = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EvaluateToMeBean.DataBeanX.DataBean.EvaluationBean item) {
        TextView tv;
        Context context = App.getInstance();

        //设置Item Margin
        LinearLayout ll = (LinearLayout) helper.getView(R.id.rl_item);
        // Only the last row gets a 10dp bottom margin and every other row is reset to 0, because
        // recycled views keep their earlier layout params.
        final int position = helper.getLayoutPosition();
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) ll.getLayoutParams();
        lp.bottomMargin = position == items.size() - 1 ? context.getResources().getDimensionPixelSize(R.dimen.dimen_10dp) : 0;
        ll.setLayoutParams(lp);

        tv = helper.getView(R.id.tv_company_name);
        String cName = item.getCustomer_baile_name();
        int showCompanyName = item.getEva_isshow_name();
        // The placeholder name replaces the real one when the name is empty or the item's show
        // flag is 0.
        tv.setText(TextUtil.isEmpty(cName) || showCompanyName == 0 ? context.getString(R.string.no_name) : cName);

        String starRate = item.getStar();
        tv = helper.getView(R.id.tv_favorable_rat);
        tv.setText(TextUtil.isEmpty(starRate) ? "" : String.format("好评率%s", starRate));

        int level = item.getEva_star();
        RatingBar ratingBar = helper.getView(R.id.ratingbar);
        ratingBar.setStar(level);

        String evaJson = item.getEva_star_json();
        // The JSON holds three sub-scores, each shifted to a zero-based label index; a package
        // score of 0 or less skips all three labels.
        EvaluationStartJsonBean startJsonBean = App.getGson().fromJson(evaJson, EvaluationStartJsonBean.class);
        int packagezl = startJsonBean.get包装() - 1;
        int delivery = startJsonBean.get配送() - 1;
        int service = startJsonBean.get服务() - 1;
        if (packagezl >= 0) {
            helper.setText(R.id.tv_good_break, String.format("包装：%s", levelLabels[packagezl]));
            helper.setText(R.id.tv_delivery, String.format("配送：%s", levelLabels[delivery]));
            helper.setText(R.id.tv_service, String.format("服务：%s", levelLabels[service]));
        }

        //评价内容
        final LinearLayout foldLayout = helper.getView(R.id.ll_content);
        // Hidden first so a recycled row never keeps a fold control left over from a previous
        // item.
        foldLayout.setVisibility(View.GONE);

        ImageView ivContent = helper.getView(R.id.iv_content);
        boolean isExpand = item.is_un_fold();
        if (isExpand) {
            foldLayout.setVisibility(View.VISIBLE);
        }
        ivContent.setSelected(isExpand);

        final TextView contentView = helper.getView(R.id.tv_content);
        // Expanded rows allow up to 100 lines and collapsed rows clip at two; the icon's selected
        // state mirrors the same flag.
        contentView.setMaxLines(isExpand ? 100 : 2);
        String evaContent = item.getEva_content();
        contentView.setText(TextUtil.isEmpty(evaContent) ? "" : String.format("评价内容：%s", evaContent));

        if (TextUtil.isEmpty(evaContent)) {
            foldLayout.setVisibility(View.GONE);
        } else {
            // A width of 0 means the view has not been laid out yet, as on a first bind, so the
            // measurement waits for the next global layout pass.
            textWidth = contentView.getWidth();
            if (textWidth == 0) {
                ViewTreeObserver vto = contentView.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        textWidth = contentView.getWidth();
                        // Text whose single-line pixel width is at least twice the view width is
                        // taken to need more than two lines. For example, a 300px view with 650px
                        // of text gives 650 >= 600, so the fold control is shown and made
                        // clickable.
                        double contentWidth = contentView.getPaint().measureText(item.getEva_content());
                        //decide to show 展开
                        // Text at least twice the view width is treated as longer than two lines
                        // and gets the expand control.
                        foldLayout.setVisibility(contentWidth >= textWidth * 2 ? View.VISIBLE : View.GONE);
                        Logger.debug(helper.getLayoutPosition() + ":控件宽度: " + textWidth * 2 + ",文本宽度: " + contentWidth);
                        if (contentWidth >= textWidth * 2) {
                            helper.addOnClickListener(R.id.ll_content);
                            helper.addOnClickListener(R.id.tv_content);
                        }
                        // The listener removes itself after its first run so later layout passes
                        // do not measure again; the older remove method covers releases before API
                        // 16.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });
            } else {
                // When the view already has a width, usually when a recycled row is bound again,
                // the same twice-the-width test runs immediately.
                double contentWidth = contentView.getPaint().measureText(evaContent);
                Logger.debug(helper.getLayoutPosition() + ":mTextViewWidth: " + textWidth * 2 + ",contentWidth: " + contentWidth);

                foldLayout.setVisibility(contentWidth >= textWidth * 2 ? View.VISIBLE : View.GONE);

                if (contentWidth >= textWidth * 2) {
                    helper.addOnClickListener(R.id.ll_content);
                    helper.addOnClickListener(R.id.tv_content);
                }
            }
        }

        ImageView iv1 = helper.getView(R.id.iv_pic1);
        ImageView iv2 = helper.getView(R.id.iv_pic2);
        ImageView iv3 = helper.getView(R.id.iv_pic3);
        // All three slots are hidden first and shown only as URLs are present, so a recycled row
        // drops the images of a prior item.
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);

        String evaImgs = item.getEva_images();
        if (!TextUtil.isEmpty(evaImgs)) {
            // The comma-separated URLs fill the slots in order. The third slot appears only when
            // there are exactly three URLs, so four or more leave it hidden.
            String[] urls = evaImgs.split(",");
            if (urls != null && urls.length > 0) {
                if (urls.length >= 1) {
                    iv1.setVisibility(View.VISIBLE);
                    String url1 = urls[0];
                    Glide.with(App.getInstance()).load(url1).crossFade().into(iv1);
                }
                if (urls.length >= 2) {
                    iv2.setVisibility(View.VISIBLE);
                    String url2 = urls[1];
                    Glide.with(App.getInstance()).load(url2).crossFade().into(iv2);
                }
                if (urls.length == 3) {
                    iv3.setVisibility(View.VISIBLE);
                    String url3 = urls[2];
                    Glide.with(App.getInstance()).load(url3).crossFade().into(iv3);
                }
            }
        }

        String createTime = item.getCreate_time();
        // Times longer than ten characters are cut to their first ten; empty or shorter values are
        // set unchanged.
        helper.setText(R.id.tv_eva_time, TextUtil.isEmpty(createTime) || createTime.length() <= 10
                ? createTime : createTime.substring(0, 10));

        helper.addOnClickListener(R.id.iv_pic1);
        helper.addOnClickListener(R.id.iv_pic2);
        helper.addOnClickListener(R.id.iv_pic3);
    }

}
