/*
 * Single activity that hosts each game screen: it inflates the screen's layout, scales it, and
 * creates the matching BaseScreen. transitionTo stores pendingLayout. When the current layout has
 * a fade view, fadeEnter runs first and its listener loads the layout; fadeInWait and fadeExit
 * follow, and the last listener calls onReturn. The listeners read and write the package-private
 * fields here directly. Lifecycle calls and touches are passed on to currentScreen, and layout
 * failures show an error dialog.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

// ルート Activity
public class RootActivity extends CasinoActivity {
    // 状態
    BaseScreen currentScreen = null;	// 現在の画面
    /**
     * Null before the first load and while a load is replacing the old layout.
     */
    LinearLayout rootLayout = null;	// 現在のレイアウト
    private int screenWidth = 0;	// スクリーンの横幅
    private int screenHeight = 0;	// スクリーンの高さ
    private int layoutWidth = 0;	// レイアウトの横幅
    private int layoutHeight = 0;	// レイアウトの高さ
    private DisplayMetrics displayMetrics = new DisplayMetrics();	// 画面密度
    private AlertDialog errorDialog = null;	// エラーダイアログ
    ImageView fadeView = null;	// フェード
    int pendingLayout = -1;	// 切り替え予定のレイアウト
    private Animation fadeEnter = null;	// フェードイン
    Animation fadeExit = null;	// フェードアウト
    Animation fadeInWait = null;	// フェードインから直接ウェイトに入るアニメーション
    /**
     * Read in onCreate from the same string resource BitmapTextView uses, and applied to each
     * inflated layout.
     */
    private float sizeRate = 1.f;	// 画面サイズの倍率

    /**
     * Built with this activity and attached to the animations in onCreate.
     */
    private final Animation.AnimationListener enterListener = new FadeEnterListener( this );

    private final Animation.AnimationListener exitListener = new FadeExitListener( this );

    private final Animation.AnimationListener inWaitListener = new FadeInWaitListener( this );
    

    // エラーダイアログ
    private void showErrorDialog(){
        final AlertDialog.Builder builder = new AlertDialog.Builder( this );
        builder.setMessage( "Sorry. Error CreateLayout. Shutdown Application." );
        builder.setNeutralButton( "OK", new ExitListener( this ) );
        errorDialog = builder.create();
        errorDialog.show();
    }

    // レイアウトをスケーリングする
    private static void applyScale( View view, float scale ){
        // A scale of exactly 1 skips the whole tree walk.
        if( scale != 1.f && view != null ){
            // ビューのレイアウトを変更する
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            // A view inflated without a parent may have no layout params; it is then left alone,
            // but its children are still scaled.
            if( params != null ){
                if( params instanceof ViewGroup.MarginLayoutParams ){
                    final ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)params;
                    // Only positive values are scaled, so 0, MATCH_PARENT (-1) and WRAP_CONTENT
                    // (-2) stay as they are; the int cast truncates, so 15 × 1.5 = 22.5 becomes
                    // 22; right and bottom margins are not changed.
                    if( marginParams.leftMargin > 0 ){
                        marginParams.leftMargin = (int)( marginParams.leftMargin * scale );
                    }
                    if( marginParams.topMargin > 0 ){
                        marginParams.topMargin = (int)( marginParams.topMargin * scale );
                    }
                    if( marginParams.width > 0 ){
                        marginParams.width = (int)( marginParams.width * scale );
                    }
                    if( marginParams.height > 0 ){
                        marginParams.height = (int)( marginParams.height * scale );
                    }
                }
            }
            // Recurses into every child, so the whole tree gets the same scale.
            if( view instanceof ViewGroup ){
                ViewGroup parent = (ViewGroup)view;
                final int childCount = parent.getChildCount();
                for( int i = 0; i < childCount; i++ ){
                    applyScale( parent.getChildAt( i ), scale );
                }
            }
        }
    }

    // 指定したレイアウトを読み込む
    final void loadLayout( int resource ){
        // BaseScreen を後始末する
        if( currentScreen != null ){
            // The old screen is paused and then destroyed before the new layout is inflated, and
            // both references are cleared before the load.
            currentScreen.onPause();
            currentScreen.onDestroy();
            currentScreen = null;
            rootLayout = null;
        }
        
        // レイアウトをロードする
        final View layout = getLayoutInflater().inflate( resource, null );
        // Only a LinearLayout root is accepted, since rootLayout has that type.
        if( layout == null || ! ( layout instanceof LinearLayout ) ){
            // レイアウトの生成に失敗した
            showErrorDialog();
            return;
        }

        // レイアウトリソースをコンテントビューとして起動する
        rootLayout = (LinearLayout)layout;
        scaleView( rootLayout );
        // The layout is shown before its screen exists; an unknown id below shows the error dialog
        // with this layout still set and currentScreen null.
        setContentView( rootLayout );
        
        // 画面を生成する
        if( resource == R.layout.logo ){
            currentScreen = new LogoScreen( this, rootLayout );
        } else if( resource == R.layout.title ){
            currentScreen = new TitleScreen( this, rootLayout );
        } else if( resource == R.layout.gameover ){
            currentScreen = new GameOverScreen( this, rootLayout );
        } else if( resource == R.layout.baccarat ){
            currentScreen = new BettingScreen( this, rootLayout );
        } else {
            showErrorDialog();
            return;
        }
        
        // BaseScreen を初期化する
        currentScreen.onCreate();	// 一度だけ呼び出される
        // This activity's onResume calls it again later for as long as the screen stays current.
        currentScreen.onResume();	// 中断から復帰すると呼び出される(起動直後も)
    }

    // 指定したレイアウトに遷移する
    public final void transitionTo( int layout ){
        pendingLayout = layout;
        // All three animations are reset so each transition plays them from the start.
        fadeEnter.reset();
        fadeExit.reset();
        fadeInWait.reset();
        if( rootLayout != null ){
            // The fade view is looked up in the layout being left; if there is one, the load waits
            // until fadeEnter ends.
            fadeView = rootLayout.findViewById( R.id.fade_view );
            if( fadeView != null ){
                fadeView.startAnimation( fadeEnter );
            } else {
                // Without a fade view, the new layout loads at once and the chain starts from
                // fadeInWait on the new layout's fade view.
                loadLayout( pendingLayout );
                fadeView = rootLayout.findViewById( R.id.fade_view );
                if( fadeView != null ){
                    fadeView.startAnimation( fadeInWait );
                }
            }				
        } else {
            // The first transition, from onCreate, has no layout yet.
            loadLayout( pendingLayout );
            fadeView = rootLayout.findViewById( R.id.fade_view );
            if( fadeView != null ){
                fadeView.startAnimation( fadeInWait );
            }
        }
    }

    // View をスケーリングする
    public final void scaleView( View view ){
        applyScale( view, sizeRate );
    }

    // Activity を生成する
    @Override
    protected void onCreate( Bundle savedInstanceState ){
        // 基底クラスを呼び出す
        super.onCreate( savedInstanceState );
        
        // アニメーションリソースをロードする
        fadeEnter = AnimationUtils.loadAnimation( this, R.anim.common_fade_enter );
        // The animations must be loaded before transitionTo below, which resets them.
        fadeEnter.setAnimationListener( enterListener );
        fadeExit = AnimationUtils.loadAnimation( this, R.anim.common_fade_exit );
        fadeExit.setAnimationListener( exitListener );
        fadeInWait = AnimationUtils.loadAnimation( this, R.anim.common_fade_in_wait );
        fadeInWait.setAnimationListener( inWaitListener );
        
        // レイアウトのサイズを取得する
        layoutWidth = getResources().getDimensionPixelSize( R.dimen.layout_width_dip );
        layoutHeight = getResources().getDimensionPixelSize( R.dimen.layout_height_dip );
        // sizeRate must be known before the first loadLayout scales the logo layout.
        sizeRate = Float.valueOf( getResources().getString( R.string.layout_size_rate ) );
        
        // ロゴレイアウトを読み込む
        transitionTo( R.layout.logo );
    }

    @Override
    protected void onDestroy(){
        // 基底クラスを呼び出す
        super.onDestroy();
    }

    @Override
    protected void onPause(){
        // 基底クラスを呼び出す
        super.onPause();
        
        // BaseScreen を中断する
        if( currentScreen != null ){
            // CasinoActivity.onPause, run just above, has already called finish.
            currentScreen.onPause();
        }
    }

    @Override
    protected void onResume(){
        // 基底クラスを呼び出す
        super.onResume();
        
        // BaseScreen を再開する
        if( currentScreen != null ){
            currentScreen.onResume();
        }
    }

    @Override
    protected void onStart(){
        // 基底クラスを呼び出す
        super.onStart();
    }

    @Override
    protected void onStop(){
        // 基底クラスを呼び出す
        super.onStop();
        
        // BaseScreen を停止する
        if( currentScreen != null ){
            // The screen is destroyed here, but currentScreen keeps its reference.
            currentScreen.onDestroy();
        }
    }

    @Override
    public boolean onTouchEvent( MotionEvent event ){
        if( currentScreen != null ){
            // The screen's return value is ignored; the base activity decides the result.
            currentScreen.onTouch( event );
        }
        return( super.onTouchEvent( event ) );
    }

    //ウィンドウフォーカスが移動したときに呼ばれる
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        //基底クラスを呼び出す
        super.onWindowFocusChanged(hasFocus);
        
        // スクリーンのサイズを取得する
        final WindowManager manager = (WindowManager)getSystemService( WINDOW_SERVICE );
        final Display display = manager.getDefaultDisplay();
        // Stored on every focus change, whether focus is gained or lost.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        
        // 画面密度を取得する
        display.getMetrics( displayMetrics );
    }
}
