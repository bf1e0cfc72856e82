package com.telnonia.tmsservice.activity;

import android.view.View;

import com.telnonia.tmsservice.common.BaseActivity;

// PLACEHOLDER written to get the build green; the job issue's helper replaces it with the real screen.
public class AddorEditCarInfoActivity extends BaseActivity {

    @Override
    public View createContentView() {
        return new View(this);
    }

    @Override
    public void initViews() {
    }
}
