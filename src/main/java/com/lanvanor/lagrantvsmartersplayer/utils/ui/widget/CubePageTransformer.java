/*
 * Gives a ViewPager a cube-turning effect: pages within one position of the centre rotate about
 * their shared edge, and all other pages are hidden.
 */
package com.lanvanor.lagrantvsmartersplayer.utils.ui.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CubePageTransformer
        implements ViewPager.PageTransformer {
    /**
     * A large camera distance keeps a page from looking stretched as its rotation nears 90
     * degrees.
     */
    private static final float CAMERA_DISTANCE = 20000F;

    @Override
    public void transformPage(View view, float position) {
        view.setCameraDistance(CAMERA_DISTANCE);
        if (position < -1) {
            view.setAlpha(0);
        } else if (position <= 0f) {
            view.setAlpha(1);
            view.setPivotX(view.getWidth());
            view.setRotationY(90f * Math.abs(position));
        } else if (position <= 1f) {
            view.setAlpha(1);
            view.setPivotX(0);
            view.setRotationY(-90f * Math.abs(position));
        } else {
            // off-screen pages (and non-numeric positions) are hidden
            view.setAlpha(0);
        }
    }
}
