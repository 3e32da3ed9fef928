/*
 * Middle step of RootActivity's fade transition: when fadeInWait ends, it starts fadeExit on the
 * fade view, whose listener then calls onReturn. With no fade view it calls the current screen's
 * onReturn directly, so the screen is still notified.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.view.animation.Animation;

final class FadeInWaitListener implements Animation.AnimationListener {
    private RootActivity activity;

    FadeInWaitListener( RootActivity activity ){
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd( Animation animation ){
        if( activity.fadeView != null ){
            activity.fadeView.startAnimation( activity.fadeExit );
        } else {
            if( activity.currentScreen != null ){
                activity.currentScreen.onReturn();
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
