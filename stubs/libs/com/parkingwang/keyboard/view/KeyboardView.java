// Stand-in for parkingwang's plate keyboard (library not served): rows of key buttons that report
// each press.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

public class KeyboardView extends LinearLayout {
    public interface OnKeyPressListener {
        void onKeyPressed(String key);
    }

    private OnKeyPressListener mListener;

    public KeyboardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFD5D8DD);
    }

    public void setOnKeyPressListener(OnKeyPressListener listener) {
        mListener = listener;
    }

    public void update(List<String[]> rows) {
        removeAllViews();
        for (String[] row : rows) {
            LinearLayout rowView = new LinearLayout(getContext());
            rowView.setOrientation(HORIZONTAL);
            for (final String key : row) {
                Button button = new Button(getContext());
                button.setText(key);
                button.setAllCaps(false);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onKeyPressed(key);
                        }
                    }
                });
                rowView.addView(button, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            }
            addView(rowView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
