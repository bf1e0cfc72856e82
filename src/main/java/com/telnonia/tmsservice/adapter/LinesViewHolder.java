/*
 * Draws one label in a fixed choice list and reports taps. Each holder loads the robFragment or
 * linesStatus array by isRob and copies the selected index at creation. bind colors the label blue
 * and shows the check icon only when the position equals that index. A tap posts a CountFlagHolder
 * carrying both isRob and the position, so a subscriber can tell which of the two lists was
 * tapped.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.event.CountFlagHolder;

import org.greenrobot.eventbus.EventBus;

class LinesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Context context;
    private LinearLayout rootLayout;
    private ImageView checkIcon;
    private TextView contentText;
    private boolean isRob;
    private String[] labels;
    private int selectedIndex;

    public LinesViewHolder(View itemView, boolean isRob, int selectedIndex, Context context) {
        super(itemView);
        this.context = context;
        // The label array is reloaded for every holder and indexed by position, so it needs at
        // least as many entries as the adapter's row count.
        labels = context.getResources().getStringArray(isRob ? R.array.robFragment : R.array.linesStatus);
        this.isRob = isRob;
        this.selectedIndex = selectedIndex;
        rootLayout = (LinearLayout) itemView.findViewById(R.id.root_view);
        checkIcon = (ImageView) itemView.findViewById(R.id.iv_nike);
        contentText = (TextView) itemView.findViewById(R.id.tv_content);
    }

    public void bind(int position) {
        contentText.setText(labels[position]);
        contentText.setTextColor(ContextCompat.getColor(context, position == selectedIndex ? R.color.blue_hytwl : R.color.gray_text_light));
        // INVISIBLE rather than GONE keeps the icon's space, so labels stay aligned whether or not
        // a row is selected.
        checkIcon.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        rootLayout.setOnClickListener(this);
        rootLayout.setTag(position);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // Including isRob lets one subscriber serve both list variants, since the bare index means
        // different labels in each.
        EventBus.getDefault().post(new CountFlagHolder(isRob, position));
    }
}
