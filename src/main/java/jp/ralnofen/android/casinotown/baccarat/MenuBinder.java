/*
 * Fills menu views when the common menu code creates them, and saves volume settings when the
 * option menu closes. It works on the StatsStore reached through the betting screen's game. The
 * status menu shows the first nine statistics in a BitmapTextView. The option menu binds two 0–100
 * sliders to entries 10 and 11 and gives each a listener built with this binder.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.view.View;
import android.widget.SeekBar;

import jp.ralnofen.android.casinotown.common.MenuListener;

//メニュー画面が生成されたタイミングで呼ばれるコールバック
final class MenuBinder implements MenuListener {
    final BettingScreen screen;

    MenuBinder( BettingScreen screen ){
        this.screen = screen;
    }

    //ボタン押下でのオプションメニューを閉じた時に呼ぶコールバック
    @Override
    public final void onMenuClosed( int id ){
        if( id == R.layout.menu_common_option ){
            //記録を保存する
            screen.game.prefs.save( 10 );
            screen.game.prefs.save( 11 );
        }
    }

    //オプションメニューが生成された時に呼ぶコールバック
    @Override
    public final void onMenuCreated( View menuView, int id ){
        if( id == R.layout.menu_bacarrat_status ){
            //成績の表示
            final int[] stat = screen.game.prefs.getStats();
            final BitmapTextView statText = menuView.findViewById( R.id.ba_status );
            // Nine values, each followed by a newline; the trailing newline gives BitmapTextView
            // ten width entries with the last one empty and nine counted lines, and a negative
            // value's '-' would be neither counted nor drawn.
            statText.setText(
                    new StringBuilder(String.valueOf(stat[0]))
                            .append("\n")
                            .append(stat[1])
                            .append("\n")
                            .append(stat[2])
                            .append("\n")
                            .append(stat[3])
                            .append("\n")
                            .append(stat[4])
                            .append("\n")
                            .append(stat[5])
                            .append("\n")
                            .append(stat[6])
                            .append("\n")
                            .append(stat[7])
                            .append("\n")
                            .append(stat[8])
                            .append("\n")
                            .toString());
        } else if( id == R.layout.menu_common_option ){
            //BGMスライダー設定
            final SeekBar bgmSeekBar = menuView.findViewById( R.id.seekBar1 );
            bgmSeekBar.setMax( 100 );
            // Progress reads entry 10 as stored; SeekBar clamps it into 0–100.
            bgmSeekBar.setProgress( screen.game.prefs.getStat( 10 ) );
            bgmSeekBar.setOnSeekBarChangeListener(new BgmVolumeListener(this));
            
            //SEスライダー設定
            final SeekBar seSeekBar = menuView.findViewById( R.id.seekBar2 );
            seSeekBar.setMax( 100 );
            seSeekBar.setProgress( screen.game.prefs.getStat( 11 ) );
            seSeekBar.setOnSeekBarChangeListener(new SeVolumeListener(this));
        }
    }
}
