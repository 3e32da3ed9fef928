package jp.ralnofen.android.casinotown.baccarat;

// ゲームの状態
abstract class GameState {
    /**
     * Base of each game phase. The owner is set once at construction, and subclasses keep their
     * own timing and running state in the protected fields.
     */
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

    //カードを設定する
    public abstract void onResults( jp.ralnofen.android.casinotown.common.Sprite[] cards, jp.ralnofen.android.casinotown.common.Sprite[] unusedCards );

    //更新処理
    public abstract void update( long frameTime, jp.ralnofen.android.casinotown.common.SoundManager soundManager );

    //ステータスの取得
    public abstract int getStatus();

    //サイクルカウントの取得
    public abstract int getCount();

    //残りゲーム数の取得
    public abstract int getLimit();

    //現在のフェーズ
    public abstract int getPhase();	
}
