/*
 * Builds ObjectAnimators that move a view vertically through translationY and attach an optional
 * listener; the caller starts them. One builder slides the view from its current offset to
 * yPosition above its laid-out spot. The other first places the view that far above its spot and
 * then animates it back down to 0.
 */
package com.pelvivia.gurry.kvbrowser.slide_animation;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public class SlideAnimatiom{
    private static ObjectAnimator createBottomUpAnimation(View v, AnimatorListenerAdapter listenerAdapter, float yPosition) {
        // The target is negative, so a yPosition of 200 ends with the view 200 pixels above its
        // laid-out position.
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY", -yPosition);
        animator.removeAllListeners();
        if (listenerAdapter != null)
            animator.addListener(listenerAdapter);
        return animator;
    }
    public static ObjectAnimator createTopDownAnimation(View v, AnimatorListenerAdapter listenerAdapter, float yPosition) {
        // Setting the start offset before building the animator means it runs from -yPosition to
        // 0, e.g. -200 down to 0.
        v.setTranslationY(-yPosition);
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY", 0);
        animator.removeAllListeners();
        if (listenerAdapter != null)
            animator.addListener(listenerAdapter);
        return animator;
    }
}
