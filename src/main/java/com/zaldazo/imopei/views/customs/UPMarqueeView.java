/*
 * A ViewFlipper that cycles through caller-supplied views every 3000 ms with marquee in and out
 * animations. It reports taps with the index of the tapped view. setViews replaces the children
 * and starts flipping.
 */
package com.zaldazo.imopei.views.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.zaldazo.imopei.R;

import java.util.List;

/**
 * Marquee View
 */
public class UPMarqueeView extends ViewFlipper {

    private Context context;
    private OnItemClickListener itemClickListener;
    private boolean customDuration = false;
    /**
     * Milliseconds between flips, applied in initAnimations.
     */
    private int flipInterval = 3000;
    private int animationDuration = 500;

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations(context, attrs, 0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setViews(final List<View> views) {
        // A null or empty list leaves the current children and the flipping state unchanged.
        if (views == null || views.size() == 0)
            return;

        removeAllViews();

        for (int i = 0; i < views.size(); i++) {
            // A final copy of the index, so each listener reports its own position.
            final int position = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(position, views.get(position));
                }
            });
            // A view can have only one parent, so it is detached before addView. This empties that
            // whole parent, siblings included.
            final ViewGroup parent = (ViewGroup) views.get(i).getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            addView(views.get(i));
        }

        // Flipping starts again on every successful call.
        startFlipping();
    }

    private void initAnimations(Context context, AttributeSet attrs, int styleable) {
        this.context = context;
        setFlipInterval(flipInterval);
        // The in and out animations are loaded once, at construction.
        Animation in = AnimationUtils.loadAnimation(this.context, R.anim.anim_marquee_in);

        if (customDuration) {
            in.setDuration(animationDuration);
        }

        setInAnimation(in);

        Animation out = AnimationUtils.loadAnimation(this.context, R.anim.anim_marquee_out);

        if (customDuration) {
            out.setDuration(animationDuration);
        }
        setOutAnimation(out);
    }
}
