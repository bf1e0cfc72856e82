/*
 * Shows a license-plate entry screen that uses the parkingwang popup keyboard attached to an
 * InputView. createContentView inflates the layout and binds the views. initViews then wires the
 * keyboard's controller so completed input is logged and the lock-type button's text color follows
 * the new-energy state. Finally it shows the keyboard with its OK key hidden.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.utils.Logger;
import com.parkingwang.keyboard.OnInputChangedListener;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.view.InputView;

public class InputCarNumActivity extends BaseActivity {

    /**
     * The bound fields are package-private because InputCarNumActivity_ViewBinding assigns them
     * directly.
     */
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.btn)
    Button lockTypeButton;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.input_view)
    InputView mInputView;
    private PopupKeyboard keyboardHelper;

    @Override
    public View createContentView() {
        View viewContent = View.inflate(this, R.layout.activity_input_car_num, null);
        ButterKnife.bind(this, viewContent);

        return viewContent;
    }

    @Override
    public void initViews() {
        keyboardHelper = new PopupKeyboard(this);
        // Attaching ties the keyboard to mInputView with this activity as context, and this must
        // happen before the controller and engine are configured.
        keyboardHelper.attach(mInputView, this);

        keyboardHelper.getController()
                .setDebugEnabled(true)
                .addOnInputChangedListener(new OnInputChangedListener() {
                    @Override
                    public void onChanged(String carNumber, boolean isCompleted) {

                    }

                    @Override
                    public void onCompleted(String carNumber, boolean isAutoCompleted) {
                        // Logs the completed plate number and whether the keyboard filled it in
                        // automatically.
                        Logger.debug("全部输入完毕,车牌号: " + carNumber + " isAutoCompleted: " + isAutoCompleted);
                    }
                })
                .bindLockTypeProxy(new com.parkingwang.keyboard.KeyboardInputController.ButtonProxyImpl(lockTypeButton) {
                    @Override
                    public void onNumberTypeChanged(final boolean isTypingNewEnergy) {
                        // The super call runs the proxy's own button handling first. The color
                        // then follows the flag: true gives holo green light, false gives black.
                        super.onNumberTypeChanged(isTypingNewEnergy);
                        if (isTypingNewEnergy) {
                            lockTypeButton.setTextColor(InputCarNumActivity.this.getResources().getColor(android.R.color.holo_green_light));
                        } else {
                            lockTypeButton.setTextColor(InputCarNumActivity.this.getResources().getColor(android.R.color.black));
                        }
                    }
                });

        // The OK key is hidden before show(), and performFirstFieldView runs after the keyboard is
        // visible.
        keyboardHelper.getKeyboardEngine()
                .setHideOKKey(true);
        keyboardHelper.show(this);
        mInputView.performFirstFieldView();
    }
}
