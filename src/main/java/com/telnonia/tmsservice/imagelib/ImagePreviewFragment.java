/*
 * Builds a full-screen black page holding a SmoothImageView and loads the picture path from its
 * arguments with Glide. A tap on the image asks the host activity to close with its exit
 * animation. The animation methods and changeBackground check for a view first, so calling them
 * before onCreateView is a no-op or, for transformOut, completes at once.
 */
package com.telnonia.tmsservice.imagelib;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * One page of PhotoActivity: the picture of "key_path", growing out of "startBounds" when
 * "is_trans_photo" marks it as the one tapped.
 */
public class ImagePreviewFragment extends Fragment {
    private FrameLayout root;
    private SmoothImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new FrameLayout(getContext());
        root.setBackgroundColor(Color.BLACK);
        imageView = new SmoothImageView(getContext());
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Bundle bundle = getArguments();
        // getArguments() must not be null here. A missing startBounds gives a null rect, which
        // turns both transforms into plain fades.
        imageView.setThumbRect((Rect) bundle.getParcelable("startBounds"));
        Glide.with(this).load((String) bundle.getSerializable("key_path")).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PhotoActivity) getActivity()).exitWithAnimation();
            }
        });
        return root;
    }

    /** 入场动画，只对被点开的那一张 */
    public void transformIn() {
        // imageView is null until onCreateView runs, so an early call does nothing.
        if (imageView != null && getArguments().getBoolean("is_trans_photo", false)) {
            imageView.transformIn(null);
        }
    }

    public void transformOut(SmoothImageView.TransformListener listener) {
        // With no view there is nothing to animate, so completion is reported at once. The
        // listener must be non-null on this path, although the animated path accepts null.
        if (imageView == null) {
            listener.onTransformComplete(SmoothImageView.TransformState.STATE_OUT);
            return;
        }
        imageView.transformOut(listener);
    }

    public void changeBackground(int color) {
        // root is null before onCreateView, so the color is dropped.
        if (root != null) {
            root.setBackgroundColor(color);
        }
    }
}
