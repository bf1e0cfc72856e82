/*
 * Creates a new MyTaskFragment on every call and passes the tab index through its arguments
 * Bundle, because arguments survive when the system recreates the fragment.
 */
package com.telnonia.tmsservice.d;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telnonia.tmsservice.fragment.MyTaskFragment;

/**
 * Builds the MyTaskFragment of one tab; the fragment reads its tab from the "position" argument.
 */
public class TaskFragmentFactory {

    public static Fragment createFragment(int position) {
        MyTaskFragment fragment = new MyTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
