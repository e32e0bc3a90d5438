/*
 * An animation listener that sets a view to GONE when the animation finishes. It holds the view
 * only through a WeakReference, so it does not keep the view alive. If the view has been collected
 * by the end, nothing happens. Start and repeat events are ignored.
 */
package com.mivorio.dev4176.app207732;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEndListener implements Animation.AnimationListener
{
    final WeakReference view;
    final int hiddenVisibility;
    
    public HideOnAnimationEndListener(final View view)
    {
        this.view = new WeakReference(view);
        hiddenVisibility = View.GONE;
    }
    
    @Override
    public final void onAnimationEnd(final Animation animation)
    {
        final View theView = (View)view.get();
        if (theView != null)
        {
            theView.setVisibility(hiddenVisibility);
        }
    }
    
    @Override
    public final void onAnimationRepeat(final Animation animation)
    {
        // do nothing
    }
    
    @Override
    public final void onAnimationStart(final Animation animation)
    {
        // do nothing
    }
}
