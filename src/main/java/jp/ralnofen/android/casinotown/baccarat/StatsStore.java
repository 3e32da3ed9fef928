/*
 * Keeps game statistics in an int array with one slot per key in Layout.statKeys, and persists
 * single slots through the PrefStore base. Each save clamps the slot first, so stored values stop
 * at 9999999. set changes only memory, and save writes the current slot. getStats returns the live
 * array, so writes to it change the store.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.content.Context;

// 勝負結果のデータ保持クラス
public final class StatsStore extends jp.ralnofen.android.casinotown.common.PrefStore {
    private int[] stats = new int[Layout.statKeys.length];	// データ

    public StatsStore( Context context ){
        // 基底クラスを呼び出す
        super( context );
    }
    
    // 最大値を超えないように処理を行う
    private void clamp( int index ){
        if( stats[index] > 9999999 ){
            stats[index] = 9999999;
        }
    }
    
    // データをロードする
    public final void load(){
        // ロードする
        loadInts( Layout.statKeys, stats );
    }
    
    // データをインクリメントして保存する
    public final boolean increment( int index ){
        // At the cap, 9999999 + 1 is clamped back to 9999999 before saving.
        stats[index]++;
        clamp( index );
        return( saveInt( Layout.statKeys[index], stats[index] ) );
    }

    // データをセットする
    public final boolean set( int index, int value ){
        // Not clamped or saved until save or setAndSave runs for this index.
        stats[index] = value;
        return( true );
    }

    // データを保存する
    public final boolean save( int index ){
        return( setAndSave( index, stats[index] ) );
    }
    
    // データをセットして保存する
    public final boolean setAndSave( int index, int value ){
        stats[index] = value;
        clamp( index );
        return( saveInt( Layout.statKeys[index], stats[index] ) );
    }

    // データを再読み込みする
    public final void reload( int index ){
        stats[index] = loadInt( Layout.statKeys[index] );
    }

    // データ配列を返す
    public final int[] getStats(){
        return( stats );
    }
    
    // 個別データを返す
    public final int getStat( int index ){
        return( stats[index] );
    }
}
