/*
 * Last step of RootActivity's fade transition: after fadeExit ends, it tells the current screen
 * through onReturn that it is back, then hides the fade view so it no longer covers the layout.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.view.View;
import android.view.animation.Animation;

final class FadeExitListener implements Animation.AnimationListener {
    private RootActivity activity;

    FadeExitListener( RootActivity activity ){
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd( Animation animation ){
        if( activity.currentScreen != null ){
            activity.currentScreen.onReturn();
        }
        
        // フェード画像を非表示にする
        if( activity.fadeView != null ){
            activity.fadeView.setVisibility( View.INVISIBLE );
        }	
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
