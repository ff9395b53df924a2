/*
 * Invalidates a view on every animator frame while holding it only weakly, so a running animation
 * does not keep a discarded view alive.
 */
package com.lorvodor.entothai;

import android.animation.ValueAnimator;
import android.view.View;

import java.lang.ref.WeakReference;

public class InvalidateViewOnUpdate implements ValueAnimator.AnimatorUpdateListener {
    private final WeakReference<View> viewRef;

    public InvalidateViewOnUpdate(View view) {
        viewRef = new WeakReference<View>(view);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        View view = viewRef.get();
        // Once the view has been collected, updates become no-ops.
        if (view == null) {
            return;
        }

        view.invalidate();
    }
}
