package jp.ralnofen.android.casinotown.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.util.HashMap;
import java.util.Stack;

import javax.microedition.khronos.opengles.GL10;

import jp.ralnofen.android.casinotown.baccarat.R;

/**
 * Maps drawable resource ids onto 64 fixed GL texture names, loading each resource once.
 */
public final class TextureManager {
	
	// GL textures.
	private int[] textureIds;
	private Texture[] textures;
	// Application drawable resource id to texture slot map.
	private HashMap resourceIndex;
	// Unused texture slots.
	private Stack freeSlots;
	// Application context.
	private Context context;
	private GL10 gl;

	public TextureManager(Context ctxt) {
		context = ctxt;
	}
	
	/**
	 * Must run before allocateTextures and getTexture.
	 */
	public final void init() {
		// Initialize.
		textureIds = new int[64];
		textures = new Texture[64];
		resourceIndex = new HashMap();
		freeSlots = new Stack();
		// Mark every slot as free.
		for(int i = 0; i < textureIds.length; ++i) {
			freeSlots.push(i);
			textures[i] = new Texture();
		}
		gl = null;
	}
	
	public final void allocateTextures(GL10 gl) {
		this.gl = gl;
		// Fills textureIds with GL names, so a current GL context is required.
		this.gl.glGenTextures(textureIds.length, textureIds, 0);
	}
	
	public final void setGl(GL10 gl) {
		this.gl = gl;
	}
	
	// ----- Should be run from inside OpenGL (!!) thread. ----- //
	public final Texture getTexture(int texid) {

		Integer index = (Integer)resourceIndex.get(texid);
		Texture t = null;
		if(index != null) {
			// Texture is already loaded into a slot.
			t = textures[index];
		} else {
			// Texture needs to loaded into graphics memory.
			// Find a free slot.
			Integer slot = freeSlots.isEmpty() ? null : (Integer) freeSlots.pop();
			if(slot != null) {
				int tid = textureIds[slot];
				// Try and load the resource into memory.
				int[] size = new int[2];
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPurgeable = true; // Let the system purge the decoded pixels.
				Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), texid, options);
				// A resource that fails to decode is replaced by R.drawable.unknown, which is
				// still cached under the requested id.
				if(bmp == null) {
					// Try and load the fallback texture.
					bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.unknown, options);
				}
				gl.glBindTexture(GL10.GL_TEXTURE_2D, tid);
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
				size[0] = bmp.getWidth();
				size[1] = bmp.getHeight();
				// The size is read first because the bitmap cannot be used after recycle. GL
				// already holds the pixels.
				bmp.recycle();
				resourceIndex.put(texid, slot);
				t = textures[slot];
				t.assign(tid, texid, size[0], size[1]);
			}
		}
		return t;
	}
}
