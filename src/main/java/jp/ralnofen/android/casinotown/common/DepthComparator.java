/*
 * Orders SpriteVertexData records by ascending position[2], used to sort sprites by depth.
 */
package jp.ralnofen.android.casinotown.common;

import java.util.Comparator;

final class DepthComparator implements Comparator {

	public final int compare(Object arg0, Object arg1) {
		SpriteVertexData a = (SpriteVertexData)arg0;
		SpriteVertexData b = (SpriteVertexData)arg1;
		
		return a.position[2] - b.position[2];
	}
}
