/*
 * Draws a vertical column of index letters and reports the letter under the finger while it is
 * pressed, dragged or released. The view height is split into equal rows, one per letter, and a
 * touch at height y picks row (y / height) × 22. The optional dialog TextView echoes the current
 * letter; it is hidden on release or when the finger leaves the column.
 */
package com.telnonia.tmsservice.cityaddress;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;

/**
 * 字母表自定义View
 */
public class EdgeLabelView extends View {

	private TextView dialogView;
	/**
	 * 22 letters; I, O, U and V are left out of the index.
	 */
	String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "J",
			"K", "L", "M", "N", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z" };
	private OnSlidingTouchListener slidingListener;
	private TextPaint paint;
	private boolean sliding = false;

	public EdgeLabelView(Context context) {
		this(context, null);
	}

	public EdgeLabelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	private void initPaint() {
		paint = new TextPaint();
		paint.setColor(ContextCompat.getColor(App.getContext(), R.color.gray_text_light));
		paint.setAntiAlias(true);
		paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_18dp));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		boolean sliding = this.sliding;
		int height = getHeight();
		// This is integer division, so with a height of 700 each row is 31 px and the last 18 px
		// stay blank. Each letter's baseline sits at the bottom of its row.
		int rowHeight = height / letters.length;
		for (int i = 0, size = letters.length; i < size; i++) {
			String letter = letters[i];
			float textWidth = paint.measureText(letters[i]);
			float horizontalCenter = (getWidth() - textWidth) / 2;
			canvas.drawText(letter, horizontalCenter, rowHeight * (i + 1), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Example: a height of 660 and y of 95 give 95 / 660 × 22 ≈ 3.17, truncated to index 3,
		// "D".
		int rowIndex = (int) ((event.getY() / getHeight()) * letters.length);
		// Touches past the top or bottom of the column end sliding and hide the dialog without
		// calling the listener.
		if (rowIndex < 0 || rowIndex >= letters.length) {
			sliding = false;
			if (dialogView != null) {
				dialogView.setVisibility(GONE);
			}
			invalidate();
			return super.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			sliding = true;
			if (slidingListener != null) {
				slidingListener.onLetterSelected(letters[rowIndex]);
			}
			if (dialogView != null) {
				dialogView.setVisibility(VISIBLE);
				dialogView.setText(letters[rowIndex]);
			}
			invalidate();
			// Returning true claims the gesture, so the following MOVE and UP events come to this
			// view.
			return true;
		case MotionEvent.ACTION_MOVE:
			sliding = true;
			if (slidingListener != null) {
				slidingListener.onLetterSelected(letters[rowIndex]);
			}
			if (dialogView != null) {
				dialogView.setVisibility(VISIBLE);
				dialogView.setText(letters[rowIndex]);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			sliding = false;
			if (dialogView != null) {
				dialogView.setVisibility(GONE);
			}
			if (slidingListener != null) {
				// The listener is called again on release with the last row, so the list ends on
				// the letter where the finger lifted.
				slidingListener.onLetterSelected(letters[rowIndex]);
			}
			invalidate();
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	// 点击弹出悬浮文字
	public void setDialog(TextView dialogView) {
		this.dialogView = dialogView;
	}

	public void setOnSlidingTouchListener(OnSlidingTouchListener l) {
		this.slidingListener = l;
	}

	/**
	 * 监听滑动事件
	 */
	public interface OnSlidingTouchListener {


		void onLetterSelected(String letter);
	}
}
