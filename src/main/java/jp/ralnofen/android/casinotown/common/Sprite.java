/*
 * Holds a quad's drawing state in 16.16 fixed point, where 0x10000 is 1.0, and hands itself to the
 * GameContext through draw each time it should appear. Float setters multiply by 0x10000 and pixel
 * setters shift left by 16; setTexture loads through the renderer and resizes the quad to the
 * bitmap.
 */
package jp.ralnofen.android.casinotown.common;

public final class Sprite {

	// Coordinate X, Y, Z.
	private int[] position;
	// Scale (x, y).
	private int[] scale;
	// Color (rgba).
	private int[] colors;
	// Texture coordinates.
	private int[] texCoords;
	// Vertex coordinates of the four corners (x, y, z).
	private int[] vertices;
	
	// Z Rotation.
	private int angle;
	
	// Center point.
	private int[] center;
	
	// Whether the sprite is visible or not.
	private boolean visible;
	
	// The texture this sprite will use.
	private Texture texture;
	// The renderer this sprite belongs to.
	private GameContext renderer;

	public Sprite(GameContext r) {
		texture = null;
		position = new int[3];
		scale = new int[2]; scale[0] = 0x10000; scale[1] = 0x10000;
		angle = 0;
		// Unit quad with corners in order (0,0), (0,1), (1,0), (1,1); setSizeRaw rewrites only the
		// x of the last two corners and the y of the second and fourth.
		vertices = new int[] {
				0, 0, 0,
				0, 0x10000, 0,
				0x10000, 0, 0,
				0x10000, 0x10000, 0
		};
		// Same corner order as vertices, so setTexRect writes left/top, left/bottom, right/top,
		// right/bottom.
		texCoords = new int[] {
				0, 0,
				0, 0x10000,
				0x10000, 0,
				0x10000, 0x10000
		};
		colors = new int[] {
				0x10000, 0x10000, 0x10000, 0x10000
		};
		visible = true;
		// 0x8000 is 0.5, the middle of the unit quad.
		center = new int[] {0x8000, 0x8000};
		renderer = r;	
	}

	public final void draw() {
		if(visible) renderer.queueSprite(this);
	}
	
	public final void setAngle(float angle) {
		this.angle = (int)(angle * 0x10000);
	}
	
	/**
	 * Example: (2.5, 1) stores 163840 and 65536; anything finer than 1/65536 is truncated.
	 */
	public final void setPosition(float x, float y) {
		position[0] = (int)(x * 0x10000);
		position[1] = (int)(y * 0x10000);
	}
	
	private void setCenterRaw(int x, int y) {
		center[0] = x;
		center[1] = y;
	}
	
	public final void setTexRect(float left, float top, float right, float bottom) {
		int l = (int)(left * 0x10000);
		int t = (int)(top * 0x10000);
		int r = (int)(right * 0x10000);
		int b = (int)(bottom * 0x10000);
		
		texCoords[0] = l;
		texCoords[1] = t;
		texCoords[2] = l;
		texCoords[3] = b;
		texCoords[4] = r;
		texCoords[5] = t;
		texCoords[6] = r;
		texCoords[7] = b;
	}
	
	public final void setTexture(int resource) {
		// Reloads only when the resource changes, and then also resets size and center: a 64x32
		// bitmap gives width 64<<16 and center (32<<16, 16<<16).
		if((texture == null) || (texture.getResourceId() != resource)) {
			texture = renderer.loadTexture(resource);
			int w = texture.getBitmapWidth() << 16;
			int h = texture.getBitmapHeight() << 16;
			setSizeRaw(w, h);
			setCenterRaw(w >> 1, h >> 1);
		}
	}
	
	private void setSizeRaw(int width, int height) {
		vertices[6 + 0] = width;
		vertices[9 + 0] = width;
		vertices[3 + 1] = height;
		vertices[9 + 1] = height;		
	}

	/**
	 * Whole pixels only; the shift drops the 16 fractional bits.
	 */
	public final int getWidth()
	{
	  return vertices[6 + 0] >> 16;
	}

	public final int getHeight()
	{
	  return vertices[3 + 1] >> 16;
	}

	public final void setSize(int width, int height) {
		setSizeRaw(width << 16, height << 16);
	}

	public final void setCenter(float x, float y) {
		setCenterRaw((int)(x * 0x10000), (int)(y * 0x10000));
	}

	public final int getX() {
		return position[0];
	}
	
	public final int getY() {
		return position[1];
	}

	public final int getZ() {
		return position[2];
	}
	
	/**
	 * Returns the live array, not a copy, so writes by callers change this sprite.
	 */
	public final int[] getVertices() {
		return vertices;
	}
	
	public final int[] getTexCoords() {
		return texCoords;
	}

	public final Texture getTexture() {
		return texture;
	}

	public final int getAngle() {
		return angle;
	}

	public final int getScaleX() {
		return scale[0];
	}
	
	public final int getScaleY() {
		return scale[1];
	}

	public final int getColorAlpha() {
		return colors[3];
	}

	public final int[] getCenter() {
		return center;
	}

	public final int[] getColors() {
		return colors;
	}
}
