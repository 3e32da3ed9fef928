/*
 * First step of RootActivity's fade transition: when the cover animation on the old layout ends,
 * it loads pendingLayout and starts fadeInWait on the new layout's fade view.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.view.animation.Animation;

final class FadeEnterListener implements Animation.AnimationListener {
	private RootActivity activity;

	FadeEnterListener( RootActivity activity ){
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd( Animation animation ) {
		activity.loadLayout( activity.pendingLayout );
		activity.fadeView = activity.rootLayout.findViewById( R.id.fade_view );
        // If the new layout has no fade view, the chain stops here and onReturn is not called on
        // this path.
        if( activity.fadeView != null ){
            activity.fadeView.startAnimation( activity.fadeInWait );
        }			    			
	}

	@Override
	public final void onAnimationRepeat( Animation animation ) {
	}

	@Override
	public final void onAnimationStart( Animation animation ) {
	}
}
