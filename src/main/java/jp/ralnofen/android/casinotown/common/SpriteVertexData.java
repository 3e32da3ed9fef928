/*
 * Render record for one queued sprite, using the same 16.16 defaults as Sprite; position[2] is the
 * key DepthComparator sorts on.
 */
package jp.ralnofen.android.casinotown.common;

import java.nio.IntBuffer;

public final class SpriteVertexData
{
  public int depth = 0;
  public IntBuffer vertexBuffer = null;
  public IntBuffer texCoordBuffer = null;
  public int[] position = new int[3];
  public int[] scale = {0x10000, 0x10000};
  public int rotation = 0;
  public int[] colors = {0x10000, 0x10000, 0x10000, 0x10000};
  public int[] center = {0x8000, 0x8000};
  public Texture texture = null;
}
