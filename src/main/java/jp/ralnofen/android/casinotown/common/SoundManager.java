/*
 * Plays one looping background track through a MediaPlayer and short effects through a SoundPool,
 * and can vibrate. The pool and its id map are static and shared by all instances; loadSounds must
 * run before playSound, stopSound or setSoundVolume, since it creates the pool and streamIds.
 * Volumes set while the ringer is silent become 0.
 */
package jp.ralnofen.android.casinotown.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import java.util.HashMap;

public final class SoundManager
{
  private Context context;
  private MediaPlayer musicPlayer;
  private static SoundPool soundPool;
  private static HashMap soundIds;
  private int[] streamIds;
  private AudioManager audioManager;
  private float volume;
  private int resumePosition = 0;

  private int currentSound = 65535;

  public static void releaseSoundPool()
  {
    soundPool.release();
  }

  public SoundManager(Context context)
  {
    this.context = context;
    this.audioManager = ((AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE));
    this.musicPlayer = new MediaPlayer();

    setMusicVolume(1.0F);
    setVolume(1.0F);
  }

  /**
   * A repeat call with the current id does nothing, keeping the player and its place; a new id
   * releases the old player and creates a looping one.
   */
  public final void loadMusic(Context context, int musicId)
  {
    try
    {
      if (this.musicPlayer == null)
      {
        this.musicPlayer = new MediaPlayer();
      }
      if (this.currentSound != musicId)
      {
        this.currentSound = musicId;

        this.musicPlayer.release();
        this.musicPlayer = MediaPlayer.create(context, musicId);
        this.musicPlayer.setLooping(true);
      }
    }
    catch (IllegalArgumentException ex)
    {
      ex.printStackTrace();
    }
    catch (IllegalStateException ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Effect ids used later are indexes into sounds, so playSound(2) plays the sample loaded from
   * sounds[2].
   */
  public final void loadSounds(Context context, int[] sounds)
  {
    int length = sounds.length;
    // One stream per sound.
    soundPool = new SoundPool(length, AudioManager.STREAM_MUSIC, 0);
    soundIds = new HashMap();
    this.streamIds = new int[length];
    for (int sndCount = 0; sndCount < length; sndCount++)
    {
      soundIds.put(Integer.valueOf(sndCount), soundPool.load(context, sounds[sndCount], 1));
    }
  }

  /**
   * Starts only if not already playing, seeking to resumePosition first.
   */
  public final void playMusic()
  {
    if ((this.musicPlayer != null) && (!this.musicPlayer.isPlaying()))
    {
      this.musicPlayer.seekTo(this.resumePosition);
      this.musicPlayer.start();
    }
  }

  public final void playSound(int soundId)
  {
    // Plays once at the stored volume and normal rate; only the newest stream per index is kept,
    // so stopSound cannot reach earlier overlapping plays of the same sound.
    this.streamIds[soundId] = soundPool.play(((Integer)soundIds.get(Integer.valueOf(soundId))).intValue(), this.volume, this.volume, 0, 0, 1.0F);
  }

  public final void stopSound()
  {
    // Stops every stream id last recorded by playSound.
    for (int i : this.streamIds)
    {
      soundPool.stop(i);
    }
  }

  public final void releaseMusic()
  {
    this.musicPlayer.release();
  }

  public final void setMusicVolume(float volume)
  {
    // Silent mode forces the volume to 0.
    if (this.audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
      volume = 0.0F;
    }
    this.musicPlayer.setVolume(volume, volume);
  }

  /**
   * Also updates the stored volume used by later playSound calls, but only when streamIds is
   * non-empty.
   */
  public final void setSoundVolume(float volume)
  {
    for (int i : this.streamIds)
    {
      setVolume(volume);
      soundPool.setVolume(i, this.volume, this.volume);
    }
  }

  public final void setVolume(float volume)
  {
    this.volume = volume;
    if (this.audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
      this.volume = 0.0F;
    }
  }

  /**
   * Returns whether it vibrated: 200 ms, unless the ringer is silent.
   */
  public final boolean vibrate()
  {
    if (this.audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT)
    {
      ((Vibrator)this.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200L);

      return true;
    }
    return false;
  }
}
