/*
 * Logo screen that moves on after 5000 ms of accumulated frame time or at the first touch,
 * whichever comes first. onUpdate counts the time and only posts an empty message to a Handler
 * created in onCreate; the callback given to that Handler acts on it. The active flag lets either
 * the timer message or the touch transition fire at most once, and never both. onResume restarts
 * the clock and points the volume keys at the music stream.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.media.AudioManager;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import jp.ralnofen.android.casinotown.common.Clock;
import jp.ralnofen.android.casinotown.common.GameContext;

// ロゴ画面
public final class LogoScreen extends BaseScreen {
	// タイマーを作成する
	private Clock timer = new Clock();
	private Handler handler = null;	// メインスレッドへの通知用
	private Handler.Callback handlerCallback = new ToTitleCallback(this);

	private boolean active = true;

	public LogoScreen( RootActivity activity, View rootLayout ){
		super( activity, rootLayout );
	}

	//画面を生成する
	@Override
	protected final void onCreate(){
		super.onCreate();
		initGLSurface( R.id.LogoGLSurface );

		//メインスレッドへのHandler の登録
		handler = new Handler( handlerCallback );
	}
	
	//更新
	@Override
	public final void onUpdate( long frameTime ){
		super.onUpdate( frameTime );
		if( active ){
			// カウントアップする
			timer.advance( frameTime );
			if( timer.getElapsed() >= 5000L ){	// ５秒ウェイト
				// メインスレッドへ通知する。
				handler.sendEmptyMessage( 0 );				
				active = false;
			}
		}
	}
	
    //レンダラが初期化される前に呼ばれる
	@Override
    protected final void onSurfaceCreated( GameContext context ){
		// The context is initialized before the base handler receives it.
		context.initialize();
		super.onSurfaceCreated( context );
	}

	//タッチされた時
	@Override
	public final boolean onTouch( MotionEvent event ){
		if( active ){
			// タイトルレイアウトへ遷移する
			getActivity().transitionTo( R.layout.title );
			active = false;
		}
		return( true );
	}
	
	//復帰時
	@Override
	protected final void onResume(){
		super.onResume();
		timer.restart();
		getActivity().setVolumeControlStream( AudioManager.STREAM_MUSIC );
	}

	//スレッドが停止したとき
	@Override
	protected final void onPause(){
		super.onPause();		
	}
}
