// Stand-in for parkingwang's plate keyboard (library not served): a key panel shown at the bottom
// of an activity while a field of the attached InputView is selected.
package com.parkingwang.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.parkingwang.keyboard.engine.KeyboardEngine;
import com.parkingwang.keyboard.view.InputView;
import com.parkingwang.keyboard.view.KeyboardView;

public class PopupKeyboard {
    private final KeyboardView mKeyboardView;
    private final KeyboardEngine mKeyboardEngine;
    private KeyboardInputController mController;
    private InputView mInputView;

    public PopupKeyboard(Context context) {
        mKeyboardView = new KeyboardView(context);
        mKeyboardEngine = new KeyboardEngine();
    }

    public void attach(InputView inputView, final Activity activity) {
        mInputView = inputView;
        mController = new KeyboardInputController(inputView);
        inputView.addOnFieldViewSelectedListener(new InputView.OnFieldViewSelectedListener() {
            @Override
            public void onSelectedAt(int index) {
                mKeyboardView.update(mKeyboardEngine.update(index));
                if (!isShown()) {
                    show(activity);
                }
            }
        });
        mKeyboardView.setOnKeyPressListener(new KeyboardView.OnKeyPressListener() {
            @Override
            public void onKeyPressed(String key) {
                if (mController.onKeyPressed(key)) {
                    dismiss(activity);
                }
            }
        });
    }

    public KeyboardInputController getController() {
        return mController;
    }

    public KeyboardEngine getKeyboardEngine() {
        return mKeyboardEngine;
    }

    public void show(Activity activity) {
        if (isShown()) {
            return;
        }
        if (mInputView != null) {
            mKeyboardView.update(mKeyboardEngine.update(Math.max(mInputView.getSelectedIndex(), 0)));
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(mKeyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void dismiss(Activity activity) {
        if (isShown()) {
            ((ViewGroup) mKeyboardView.getParent()).removeView(mKeyboardView);
        }
    }

    public boolean isShown() {
        return mKeyboardView.getParent() != null;
    }
}
