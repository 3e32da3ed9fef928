/*
 * Base activity for the game's screens. It hides the title and status bars, swallows the back key,
 * and finishes itself whenever it is paused or when the broadcast action registered in onCreate
 * arrives. requestWindowFeature has to run before any content view is set, which subclasses do
 * only after calling this onCreate.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class CasinoActivity extends Activity {
    // 終了の受信機
    private final BroadcastReceiver finishReceiver = new FinishReceiver( this );

    /** 新しい Activity が生成された */
    @Override
    protected void onCreate( Bundle savedInstanceState ){
        // 基底クラスを呼び出す
        super.onCreate( savedInstanceState );

        // タイトルバーとステータスバーを消す
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
        // 終了レシーバーを登録する
        IntentFilter filter = new IntentFilter();
        filter.addAction( "jp.mobileart.android.casino.CLEAR_ACTIVITY" );
        registerReceiver( finishReceiver, filter );
    }

    /** 終了レシーバーを解除する */
    @Override
    protected void onDestroy(){
        // Pairs with the registration made in onCreate.
        unregisterReceiver( finishReceiver );
        // 基底クラスを呼び出す
        super.onDestroy();
    }

    /** バックキーを無効化する */
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ){
        // Returning false for BACK skips the base handler, so the default back action never runs.
        return( keyCode == KeyEvent.KEYCODE_BACK ? false : super.onKeyDown( keyCode, event ) );
    }	

    /** Activity を終了する */
    @Override
    protected void onPause() {
        // 基底クラスを呼び出す
        super.onPause();

        // Activity を終了する
        finish();
    }
}
