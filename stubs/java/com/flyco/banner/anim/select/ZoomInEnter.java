package com.flyco.banner.anim.select;

import android.view.View;

/**
 * Stand-in for FlycoBanner's select animation (not served by any registry): the selected
 * indicator grows to 1.5 times its size, the others return to 1.
 */
public class ZoomInEnter {
    public void select(View indicator, boolean selected) {
        float scale = selected ? 1.5f : 1f;
        indicator.animate().scaleX(scale).scaleY(scale).setDuration(200).start();
    }
}
