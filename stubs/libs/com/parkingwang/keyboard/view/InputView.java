// Stand-in for parkingwang's plate keyboard (library not served): a row of field views, one per
// character of the plate (7, or 8 for a new-energy plate); a tap selects a field.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class InputView extends LinearLayout {
    private static final int FIELD_COUNT = 8;

    public interface OnFieldViewSelectedListener {
        void onSelectedAt(int index);
    }

    private final TextView[] mFieldViews = new TextView[FIELD_COUNT];
    private final List<OnFieldViewSelectedListener> mListeners = new ArrayList<>();
    private int mSelectedIndex = -1;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        for (int i = 0; i < FIELD_COUNT; i++) {
            final int index = i;
            TextView field = new TextView(context);
            field.setGravity(Gravity.CENTER);
            field.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            field.setTextColor(Color.BLACK);
            field.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIndex(index);
                }
            });
            LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            lp.setMargins(margin, 0, margin, 0);
            addView(field, lp);
            mFieldViews[i] = field;
        }
        set8thVisibility(false);
        updateBorders();
    }

    public void addOnFieldViewSelectedListener(OnFieldViewSelectedListener listener) {
        mListeners.add(listener);
    }

    public void performFirstFieldView() {
        mFieldViews[0].performClick();
    }

    public String getNumber() {
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < getFieldCount(); i++) {
            number.append(mFieldViews[i].getText());
        }
        return number.toString();
    }

    public void set8thVisibility(boolean setToShow) {
        mFieldViews[FIELD_COUNT - 1].setVisibility(setToShow ? VISIBLE : GONE);
        if (!setToShow) {
            mFieldViews[FIELD_COUNT - 1].setText("");
            if (mSelectedIndex == FIELD_COUNT - 1) {
                setSelectedIndex(FIELD_COUNT - 2);
            }
        }
    }

    /**
     * Selects the first empty field, if there is one.
     */
    public void selectFirstEmptyField() {
        for (int i = 0; i < getFieldCount(); i++) {
            if (mFieldViews[i].getText().length() == 0) {
                setSelectedIndex(i);
                return;
            }
        }
    }

    public boolean isCompleted() {
        for (int i = 0; i < getFieldCount(); i++) {
            if (mFieldViews[i].getText().length() == 0) {
                return false;
            }
        }
        return true;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * Writes the character into the selected field and selects the next field, if there is one.
     */
    public void updateSelectedCharAndSelectNext(String character) {
        if (mSelectedIndex < 0) {
            return;
        }
        mFieldViews[mSelectedIndex].setText(character);
        if (mSelectedIndex + 1 < getFieldCount()) {
            setSelectedIndex(mSelectedIndex + 1);
        }
    }

    /**
     * Clears the selected field or, when it is empty, the field before it, which is then selected.
     */
    public void removeLastCharOfNumber() {
        if (mSelectedIndex < 0) {
            return;
        }
        if (mFieldViews[mSelectedIndex].getText().length() > 0) {
            mFieldViews[mSelectedIndex].setText("");
        } else if (mSelectedIndex > 0) {
            mFieldViews[mSelectedIndex - 1].setText("");
            setSelectedIndex(mSelectedIndex - 1);
        }
    }

    private int getFieldCount() {
        return mFieldViews[FIELD_COUNT - 1].getVisibility() == VISIBLE ? FIELD_COUNT : FIELD_COUNT - 1;
    }

    private void setSelectedIndex(int index) {
        mSelectedIndex = index;
        updateBorders();
        for (OnFieldViewSelectedListener listener : mListeners) {
            listener.onSelectedAt(index);
        }
    }

    private void updateBorders() {
        int stroke = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        for (int i = 0; i < FIELD_COUNT; i++) {
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(i == mSelectedIndex ? stroke * 2 : stroke, i == mSelectedIndex ? 0xFF2196F3 : 0xFFCCCCCC);
            mFieldViews[i].setBackground(border);
            mFieldViews[i].setSelected(i == mSelectedIndex);
        }
    }
}
