package com.evlerix.sketchdrawing.sketch;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Left-moving pages slide normally while the incoming page from the right stays pinned in place,
 * fading and shrinking underneath.
 */
public class CurlPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        if (position < -1) {
            // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);
        } else if (position <= 0) {
            // [-1,0]
            // Use the default slide transition when moving to the left page
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) {
            // (0,1]
            // Counteract the default slide transition
            view.setAlpha(1 - position);
            // Cancels the pager's own slide so the page stays put, e.g. at position 0.5 it is
            // shifted back by half its width.
            view.setTranslationX(pageWidth * -position);
            // Scale the page down (between MIN_SCALE and 1)
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
