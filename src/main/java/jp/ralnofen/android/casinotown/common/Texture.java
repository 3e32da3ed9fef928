package jp.ralnofen.android.casinotown.common;

/**
 * One GL texture slot and the drawable resource loaded into it.
 */
public final class Texture {

	// GL texture name.
	int glName = 0;
	private int resourceId = 0;
	private int width = 0;
	private int height = 0;

	public final void assign(int glName, int resourceId, int width, int height) {
		this.glName = glName;
		this.resourceId = resourceId;
		this.width = width;
		this.height = height;
	}

	public final int getResourceId() {
		return resourceId;
	}

	public final int getBitmapWidth() {
		return width;
	}

	public final int getBitmapHeight() {
		return height;
	}
}
