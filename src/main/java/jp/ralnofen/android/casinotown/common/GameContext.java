package jp.ralnofen.android.casinotown.common;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import java.nio.Buffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.ralnofen.android.casinotown.baccarat.BaseScreen;

/**
 * The renderer of a screen's GL surface: it loads textures, drives the screen once a frame and
 * draws the sprites queued in that frame on the 800x480 table, y down.
 */
public final class GameContext implements GLSurfaceView.Renderer {

	// The unit quad in 16.16 fixed point, in Sprite's corner order.
	static final int[] defaultVertices = {
			0, 0, 0,
			0, 0x10000, 0,
			0x10000, 0, 0,
			0x10000, 0x10000, 0
	};
	static final int[] defaultTexCoords = {
			0, 0,
			0, 0x10000,
			0x10000, 0,
			0x10000, 0x10000
	};
	private static final int TABLE_WIDTH = 800;
	private static final int TABLE_HEIGHT = 480;

	// RendererListener, GameCallback and the screen's other adapters.
	private final ArrayList<Object> listeners = new ArrayList<Object>();
	private final TextureManager textures;
	private final SpritePool sprites = new SpritePool(256);
	private GL10 gl = null;
	private long lastFrame = 0;

	public GameContext(BaseScreen screen) {
		textures = new TextureManager(screen.getActivity());
	}

	public final void addListener(Object listener) {
		listeners.add(listener);
	}

	/**
	 * Sets the GL state that the sprites are drawn with.
	 */
	public final void initialize() {
		gl.glDisable(GL10.GL_DITHER);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	public final Texture loadTexture(int resource) {
		return textures.getTexture(resource);
	}

	/**
	 * Copies the sprite as it stands into a slot drawn at the end of this frame.
	 */
	final void queueSprite(Sprite sprite) {
		SpriteVertexData slot = sprites.acquire();
		((Buffer) slot.vertexBuffer.put(sprite.getVertices())).position(0);
		((Buffer) slot.texCoordBuffer.put(sprite.getTexCoords())).position(0);
		slot.position[0] = sprite.getX();
		slot.position[1] = sprite.getY();
		slot.position[2] = sprite.getZ();
		slot.depth = sprite.getZ();
		System.arraycopy(sprite.getCenter(), 0, slot.center, 0, 2);
		slot.rotation = sprite.getAngle();
		slot.scale[0] = sprite.getScaleX();
		slot.scale[1] = sprite.getScaleY();
		System.arraycopy(sprite.getColors(), 0, slot.colors, 0, 4);
		slot.texture = sprite.getTexture();
	}

	static void renderSprite(GL10 gl, SpriteVertexData slot) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, slot.texture.glName);
		gl.glPushMatrix();
		// Rotates and scales about the centre, then places the top-left corner at the position.
		gl.glTranslatex(slot.position[0] + slot.center[0], slot.position[1] + slot.center[1], slot.position[2]);
		gl.glRotatex(slot.rotation, 0, 0, 0x10000);
		gl.glScalex(slot.scale[0], slot.scale[1], 0x10000);
		gl.glTranslatex(-slot.center[0], -slot.center[1], 0);
		gl.glColor4x(slot.colors[0], slot.colors[1], slot.colors[2], slot.colors[3]);
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, slot.vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, slot.texCoordBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glPopMatrix();
	}

	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
		this.gl = gl;
		initialize();
		textures.init();
		textures.allocateTextures(gl);
		lastFrame = SystemClock.uptimeMillis();
		for(Object listener : listeners) {
			if(listener instanceof RendererListener) ((RendererListener) listener).onRendererReady(this);
		}
	}

	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0, TABLE_WIDTH, TABLE_HEIGHT, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override
	public final void onDrawFrame(GL10 gl) {
		long now = SystemClock.uptimeMillis();
		long dt = now - lastFrame;
		lastFrame = now;
		for(Object listener : listeners) {
			if(listener instanceof GameCallback) ((GameCallback) listener).onUpdate(dt);
		}
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		sprites.sortByDepth();
		sprites.drawAll(gl);
	}
}
