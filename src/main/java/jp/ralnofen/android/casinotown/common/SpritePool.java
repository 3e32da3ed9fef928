/*
 * Preallocates a fixed set of SpriteVertexData records, each with direct native-order int buffers
 * preloaded with GameContext's default vertices and texture coordinates. Per frame, records are
 * taken with acquire, optionally ordered with sortByDepth, then rendered and released together by
 * drawAll.
 */
package jp.ralnofen.android.casinotown.common;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

final class SpritePool {

	private static final DepthComparator depthComparator = new DepthComparator();
	private SpriteVertexData[] sprites;
	private int count;
	
	public SpritePool(int size) {

		sprites = new SpriteVertexData[size];
		for(int i = 0; i < sprites.length; ++i) {
			sprites[i] = new SpriteVertexData();
			ByteBuffer vbb = ByteBuffer.allocateDirect(GameContext.defaultVertices.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			sprites[i].vertexBuffer = vbb.asIntBuffer();
			sprites[i].vertexBuffer.put(GameContext.defaultVertices);
			((Buffer) sprites[i].vertexBuffer).position(0);
			ByteBuffer cbb = ByteBuffer.allocateDirect(GameContext.defaultTexCoords.length * 4);
			cbb.order(ByteOrder.nativeOrder());
			sprites[i].texCoordBuffer = cbb.asIntBuffer();
			sprites[i].texCoordBuffer.put(GameContext.defaultTexCoords);
			((Buffer) sprites[i].texCoordBuffer).position(0);
		}
		count = 0;
	}
	
	public final SpriteVertexData acquire() {
		SpriteVertexData n = sprites[count];
		
		// Clamped at the last slot: with size 3 the third and later calls all return slot 2 while
		// count stays 2, so drawAll renders at most two.
		count = Math.min(count + 1, sprites.length - 1);
		
		return n;
	}
	
	public final void drawAll(GL10 gl) {
		for(int i = 0; i < count; ++i) {
			GameContext.renderSprite(gl, sprites[i]);
		}
		count = 0;
	}

	public final void sortByDepth() {
		if(count > 1) Arrays.sort(sprites, 0, count, depthComparator);
	}
}
