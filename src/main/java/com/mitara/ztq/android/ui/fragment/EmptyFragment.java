/*
 * Shows a blank view that fills its container and has a random opaque background color, picked
 * fresh each time the view is created.
 */
package com.mitara.ztq.android.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;

public class EmptyFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = new View(inflater.getContext());
        // Fills the parent in both directions, since there is no layout file.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Random random = new Random();
        // Each nextInt(256) gives 0 to 255 for one channel, so a color such as rgb(12, 200, 37)
        // comes out, and Color.rgb makes it fully opaque.
        view.setBackgroundColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));

        return view;
    }
}
