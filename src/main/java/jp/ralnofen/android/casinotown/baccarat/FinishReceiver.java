/*
 * Finishes the CasinoActivity it was built with on any broadcast it receives; CasinoActivity
 * registers it only for its clear action.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishReceiver extends BroadcastReceiver {
	private CasinoActivity activity;
	
	FinishReceiver( CasinoActivity activity ){
		this.activity = activity;
	}
	
    @Override
    public final void onReceive( Context context, Intent intent ){
        activity.finish();
    }
}
