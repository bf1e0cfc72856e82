// Stand-in for parkingwang's plate keyboard (library not served): writes key presses into the
// InputView, tells the listeners, and switches new-energy (8-character) plates through a lock-type
// button.
package com.parkingwang.keyboard;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.parkingwang.keyboard.engine.KeyboardEngine;
import com.parkingwang.keyboard.view.InputView;

import java.util.ArrayList;
import java.util.List;

public class KeyboardInputController {
    private static final String TAG = "KeyboardInputController";

    public interface LockNewEnergyProxy {
        void setOnClickListener(View.OnClickListener listener);

        void onNumberTypeChanged(boolean isNewEnergyType);
    }

    public static class ButtonProxyImpl implements LockNewEnergyProxy {
        private final Button mButton;

        public ButtonProxyImpl(Button button) {
            mButton = button;
        }

        @Override
        public void setOnClickListener(View.OnClickListener listener) {
            mButton.setOnClickListener(listener);
        }

        /**
         * Empty in this stub, so the button keeps its text; the library's proxy relabels the
         * button to show the current plate type.
         */
        @Override
        public void onNumberTypeChanged(boolean isNewEnergyType) {
        }
    }

    private final InputView mInputView;
    private final List<OnInputChangedListener> mListeners = new ArrayList<>();
    private boolean mDebug;
    private boolean mNewEnergy;
    private LockNewEnergyProxy mLockProxy;

    public KeyboardInputController(InputView inputView) {
        mInputView = inputView;
    }

    public KeyboardInputController setDebugEnabled(boolean debugEnabled) {
        mDebug = debugEnabled;
        return this;
    }

    public KeyboardInputController addOnInputChangedListener(OnInputChangedListener listener) {
        mListeners.add(listener);
        return this;
    }

    public KeyboardInputController bindLockTypeProxy(LockNewEnergyProxy proxy) {
        mLockProxy = proxy;
        proxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNewEnergy(!mNewEnergy);
            }
        });
        return this;
    }

    private void setNewEnergy(boolean newEnergy) {
        mNewEnergy = newEnergy;
        mInputView.set8thVisibility(newEnergy);
        if (newEnergy) {
            mInputView.selectFirstEmptyField();
        }
        if (mDebug) {
            Log.d(TAG, "new energy: " + newEnergy);
        }
        if (mLockProxy != null) {
            mLockProxy.onNumberTypeChanged(newEnergy);
        }
        notifyChanged();
    }

    /**
     * Handles one key of the keyboard; returns true for the OK key.
     */
    boolean onKeyPressed(String key) {
        if (mDebug) {
            Log.d(TAG, "key: " + key);
        }
        if (KeyboardEngine.KEY_OK.equals(key)) {
            String number = mInputView.getNumber();
            for (OnInputChangedListener listener : mListeners) {
                listener.onCompleted(number, false);
            }
            return true;
        }
        if (KeyboardEngine.KEY_DELETE.equals(key)) {
            mInputView.removeLastCharOfNumber();
            notifyChanged();
            return false;
        }
        boolean wasCompleted = mInputView.isCompleted();
        mInputView.updateSelectedCharAndSelectNext(key);
        notifyChanged();
        if (!wasCompleted && mInputView.isCompleted()) {
            String number = mInputView.getNumber();
            for (OnInputChangedListener listener : mListeners) {
                listener.onCompleted(number, true);
            }
        }
        return false;
    }

    private void notifyChanged() {
        String number = mInputView.getNumber();
        boolean completed = mInputView.isCompleted();
        if (mDebug) {
            Log.d(TAG, "number: " + number + ", completed: " + completed);
        }
        for (OnInputChangedListener listener : mListeners) {
            listener.onChanged(number, completed);
        }
    }
}
