/*
 * Reads and writes int values in the app's default SharedPreferences, reusing one editor for every
 * save.
 */
package jp.ralnofen.android.casinotown.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefStore
{
  private SharedPreferences prefs;
  private Context context;
  private SharedPreferences.Editor editor;

  public PrefStore(Context context)
  {
    this.context = context;
    this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    this.editor = prefs.edit();
  }

  public final int loadInt(String valueName)
  {
    // Missing keys read as 50.
    return prefs.getInt(valueName, 50);
  }

  /**
   * The arrays are parallel; keys not yet stored leave their prefValues slot unchanged, so callers
   * should preload defaults.
   */
  public final void loadInts(String prefKeys[], int prefValues[])
  {
    for (int i=0;i<prefKeys.length;i++)
    {
      String str = prefKeys[i];
      if (this.prefs.contains(str))
      {
        prefValues[i] = this.prefs.getInt(prefKeys[i], 0);
      }
    }
  }

  public final boolean saveInt(String valueName, int value)
  {
    this.editor.putInt(valueName, value);
    // commit writes synchronously and returns whether it succeeded.
    return this.editor.commit();
  }
}
