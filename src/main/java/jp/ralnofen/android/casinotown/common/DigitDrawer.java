/*
 * Draws integers with one reusable Sprite whose texture is a grid of cells: column d of row 0
 * holds digit d, and column 4 of row 8 holds the minus sign.
 */
package jp.ralnofen.android.casinotown.common;

public final class DigitDrawer {
	
	private Sprite obj;
	private int last = -1;
	private float digitWidth;
	private float digitHeight;
	private float texWidth;
	private float texHeight;

	public DigitDrawer(GameContext renderer, int resource, float width, float height) {
		obj = new Sprite(renderer);
		obj.setTexture(resource);
		obj.draw();
		// Read after setTexture has sized the sprite, so these are the bitmap's pixel size.
		texWidth = obj.getWidth();
		texHeight = obj.getHeight();
		digitWidth = width;
		digitHeight = height;
	}
	
	/**
	 * Draws from the rightmost digit leftward in 13x22 cells: -405 at x=100 puts 5 at 100, 0 at
	 * 87, 4 at 74 and the minus at 61; zero still draws one digit.
	 */
	public final void drawNumber(int num, int x, int y) {
		boolean minus = false;
		if(num < 0) {
			minus = true;
			num *= -1;
		}
		int w = 13;
		int h = 22;
		do {
			int digit = num % 10;
			drawDigit(digit, x, y, w, h);
			x -= 13;
			num /= 10;
		} while(num != 0);
		
		if(minus) drawMinus(x, y, w, h);
	}

	private void drawMinus(int x, int y, int w, int h) {
		float offsetX = digitWidth / texWidth;
		float offsetY = digitHeight / texHeight;
		obj.setTexRect(offsetX * 4, offsetY * 8, offsetX * 4 + offsetX, offsetY * 8 + offsetY);
		obj.setSize(w, h);
		obj.setPosition(x, y);
		obj.draw();
	}

	public final void drawDigit(int digit, int x, int y, int w, int h) {

		// Take the absolute value of the digit.
		boolean minus = false;
		if(digit < 0) {
			digit *= -1;
			minus = true;
		}
		
		// Size of one digit cell in texture coordinates.
		float offsetX = (digitWidth / texWidth);
		float offsetY = (digitHeight) / texHeight;
		
		obj.setPosition(x, y);
		obj.setSize(w, h);
		obj.setTexRect((digit * offsetX), 0, (digit + 1) * offsetX, offsetY);
		obj.draw();
		
		if(minus) drawMinus(x - w, y, w, h);
	}
}
