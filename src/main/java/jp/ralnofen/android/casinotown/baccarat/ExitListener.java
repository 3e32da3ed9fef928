/*
 * Finishes the activity when any button of the dialog it is attached to is pressed.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.content.DialogInterface;

final class ExitListener implements DialogInterface.OnClickListener
{
    private RootActivity activity;

    public ExitListener(RootActivity activity)
    {
        this.activity = activity;

        
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.activity.finish();
        
        
    }
}
