/*
 * Abstract base for one step of a baccarat round, bound to its BaccaratGame owner at construction.
 * Subclasses implement start, per-frame update with the frame time and sound manager, and card
 * drawing, and they report status, side, kind and rank. The protected timing fields are left to
 * the subclasses to manage.
 */
package jp.ralnofen.android.casinotown.baccarat;

// ゲームの状態
abstract class GameState {
    private BaccaratGame owner;
    protected long time;
    protected long lastTime;
    protected boolean running;
    protected long elapsed;

    GameState( BaccaratGame bGame ){
        //オーナーとして設定
        owner = bGame;
    }

    //状態が開始される
    public abstract void start();

    //カードを描画する
    public abstract void draw( jp.ralnofen.android.casinotown.common.Sprite[] cards, jp.ralnofen.android.casinotown.common.Sprite[] ends );

    //更新処理
    public abstract void update( long frameTime, jp.ralnofen.android.casinotown.common.SoundManager soundManager );

    //ステータスの取得
    public abstract int getStatus();

    //陣営の取得 \(0 プレイヤー、1 バンカー\)
    public abstract int getSide();

    //種類の取得 \(0 カード、1 間、2 勝敗、3 配当\)
    public abstract int getKind();

    //カードの数字
    public abstract int getRank();	
}
