package com.dorvanex.ima.utsonmobile.etoken.generic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Small view animations of the floating action buttons (the mini buttons slide in and out, the
 * main one turns) and of a heading that moves across the screen.
 */
public final class ViewAnimation {

    private static final long DURATION = 200;

    private ViewAnimation() {
    }

    /** Hides a mini button until showIn brings it in. */
    public static void init(final View v) {
        v.setVisibility(View.GONE);
        v.setTranslationY(v.getHeight());
        v.setAlpha(0f);
    }

    public static void showIn(final View v) {
        v.setVisibility(View.VISIBLE);
        v.setAlpha(0f);
        v.setTranslationY(v.getHeight());
        v.animate()
                .setDuration(DURATION)
                .translationY(0)
                .alpha(1f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                })
                .start();
    }

    public static void showOut(final View v) {
        v.setVisibility(View.VISIBLE);
        v.setAlpha(1f);
        v.setTranslationY(0);
        v.animate()
                .setDuration(DURATION)
                .translationY(v.getHeight())
                .alpha(0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        v.setVisibility(View.GONE);
                        super.onAnimationEnd(animation);
                    }
                })
                .start();
    }

    /** Turns the main button to show the open (rotate true) or closed state; returns rotate. */
    public static boolean rotateFab(final View v, boolean rotate) {
        v.animate().setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                })
                .rotation(rotate ? 135f : 0f);
        return rotate;
    }

    /** Moves the view from the right edge of the screen to the left, over and over. */
    public static void moveView(final View v, Context context) {
        float screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        TranslateAnimation animation = new TranslateAnimation(screenWidth, -screenWidth, 0, 0);
        animation.setDuration(8000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        v.startAnimation(animation);
    }
}
