/*
 * Lazily builds one RoadLinesFragment per position and keeps it in a shared static map, so
 * repeated requests for a position return the same instance.
 */
package com.telnonia.tmsservice.d;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telnonia.tmsservice.fragment.RoadLinesFragment;

import java.util.HashMap;

public class FragmentCache {
    /**
     * Null until the first getFragment call, and the map is then reused for the whole process.
     */
    public static HashMap<Integer, Fragment> fragments;

    /**
     * 初次生成fragment时，放入fragments，
     * 避免每次切换都会重新调用构造函数
     */
    public static Fragment getFragment(int position){
        if(fragments == null){
            fragments = new HashMap<>();
        }
        // Example: the first getFragment(2) creates and stores a fragment whose arguments hold
        // position 2, and the next getFragment(2) returns that same object.
        if(fragments.get(position) != null){
            return fragments.get(position);
        }else{
            RoadLinesFragment fragment = new RoadLinesFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position",position);
            fragment.setArguments(bundle);

            fragments.put(position,fragment);
            return fragment;
        }
    }
}
