package jp.ralnofen.android.casinotown.baccarat;

import jp.ralnofen.android.casinotown.common.SoundManager;
import jp.ralnofen.android.casinotown.common.Sprite;

/**
 * A 2000 ms pause queued after each card. Kind 1 triggers no start-up action in the round loop,
 * and side 0 with rank 0 adds nothing to the totals.
 */
final class DelayAnimation extends GameState{

private BaccaratGame owner;




public DelayAnimation( BaccaratGame parent){
super(parent);
owner=parent;

time=0;
lastTime=2000;
}

@Override
public int getKind(){
	return 1;
	}

@Override
public int getSide(){
	return 0;
	}

@Override
public int getRank(){
	return 0;
	}

@Override
public void start(){
                         
running=true;
}

@Override
public void update(long delta,SoundManager soundManager){
// time stops growing once past lastTime, so getStatus stays at 2.
if((running)&&(time<=lastTime)){
	time +=delta;
}
}

@Override
public void draw(Sprite[] cards,Sprite[] ends){
}

@Override
public int getStatus(){
if(time>lastTime){
	return 2;
}else if(running){
	return 1;
}else{
	return 0;
}
}
}
