/*
 * Creates a new BillCheckFragment on every call and passes the tab index through its arguments
 * Bundle, because arguments survive when the system recreates the fragment.
 */
package com.telnonia.tmsservice.d;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telnonia.tmsservice.fragment.BillCheckFragment;

/**
 * Builds the BillCheckFragment of one tab; the fragment reads its tab from the "position" argument.
 */
public class TabFragmentFactory {

    public static Fragment create(int position) {
        BillCheckFragment fragment = new BillCheckFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
