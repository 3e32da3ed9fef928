/*
 * Draws text as glyphs cut from one bitmap sheet of 13×22 cells instead of using a font. Digits
 * sit on the top row, then upper-case and then lower-case letters, ten to a row. measureText
 * splits the text at newlines into per-line widths plus a total width and height. onMeasure uses
 * those sizes to size the view, and onDraw uses them to place each line by gravity and textAlign.
 * The constructors run initialize first, so the sheet and the scaled cell size exist before
 * applyAttributes measures the XML text. srcRect and dstRect are shared cursors that drawChar
 * moves for each glyph.
 */
package jp.ralnofen.android.casinotown.baccarat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;

// 単純なビットマップを使ってテキストを表示する
public class BitmapTextView extends View {
    private String text = null;	// テキスト
    private Bitmap bitmap = null;	// テキスト描画用ビットマップ
    private Paint paint = new Paint();	// 描画情報
    /**
     * Cell of the glyph sheet in bitmap pixels; the 13 and 22 must match the steps used by
     * columnOffset, rowOffset and onDraw.
     */
    private Rect srcRect = new Rect( 0, 0, 13, 22 );	// 入力
    /**
     * Screen cell the current glyph is drawn into; onDraw sizes it to charWidth by charHeight, and
     * it moves right after each glyph and down at each newline.
     */
    private Rect dstRect = new Rect( 0, 0, 13, 22 );	// 出力
    private int gravity = Gravity.TOP|Gravity.LEFT;	// 描画位置
    private int textAlign = Gravity.TOP|Gravity.LEFT;	// テキスト揃え
    private int textWidth = 0;	// テキストの横幅
    private int textHeight = 0;	// テキストの高さ
    /**
     * One pixel width per line, stored as Integer entries; once text is measured it holds one
     * entry more than the number of newlines.
     */
    private ArrayList lineWidths = new ArrayList( 16 );	// 各行の横幅
    private int lineSpacing = 0;	// 行間
    /**
     * Scale read from a string resource; applied to the cell size and to the line spacing
     * attribute.
     */
    private float sizeRate = 1.f;	// 画面サイズの倍率
    /**
     * Defaults used until initialize replaces them with the scaled font dimensions.
     */
    private int charWidth = 13;	// 一文字の横幅
    private int charHeight = 22;	// 一文字の高さ
    
    // 変数を初期化する
    private void initialize(){
       // decodeOptions is filled in a static block that runs when the class loads, so it is ready
       // before any constructor gets here.
       bitmap = BitmapFactory.decodeResource( getResources(), R.drawable.co_num02, decodeOptions );
	    paint.setAntiAlias( true );
	    // Filtering smooths the scaling from the 13×22 source cell to charWidth by charHeight.
	    paint.setFilterBitmap( true );
	    
        // 画面サイズの倍率を取得する
	    float fontWidth = getResources().getDimension( R.dimen.small_font_width_dip );
	    float fontHeight = getResources().getDimension( R.dimen.small_font_height_dip );
        // Float.valueOf throws NumberFormatException if the resource string is not a number.
        sizeRate = Float.valueOf( getResources().getString( R.string.layout_size_rate ) );
        // 画面サイズの倍率を一文字の横幅と高さに適用する
        charWidth = Math.round( fontWidth * sizeRate );
        charHeight = Math.round( fontHeight * sizeRate );
    }
    
    // ビットマップ内の文字の横位置を取得する
    private static int columnOffset( char character, char base ){
        // Ten glyphs per row, 13 px apart: 'M' is index 12, so column 12 % 10 = 2 gives x = 26.
        return( ( character - base ) % 10 * 13 );
    }
    
    // ビットマップ内の文字の縦位置を取得する
    private static int rowOffset( char character, char base, int top ){
        // Rows are 22 px apart below top: 'M' with top 22 is on row 12 / 10 = 1, so y = 44, and
        // 'Z' (25) is on row 2, so y = 66; the upper-case letters fill three rows, and lower-case
        // starts right after them at 88.
        return( ( character - base ) / 10 * 22 + top );
    }
    
    // 揃えオプションに応じたオフセット値の計算を行う
    private static int alignOffset( int offset, int totalSize, int textSize, int align ){
        // 右寄せ？
        if( align == Gravity.RIGHT ){
            // Puts the right end of the line flush with the right end of the text block.
            return( offset + totalSize - textSize );
        }
        // 中央揃え？
        if( align == Gravity.CENTER_HORIZONTAL ){
            return( ( totalSize >> 1 ) + offset - ( textSize >> 1 ) );
        }
        // Any other value, including the TOP|LEFT default or RIGHT combined with vertical bits,
        // keeps the line at the left offset.
        return( offset );
    }
    
    // ビットマップを読み込み、テキストを処理する
    public BitmapTextView( Context context, AttributeSet attrs ){
        super( context, attrs );
        // Must come before applyAttributes, because measureText multiplies by charWidth; otherwise
        // widths would use the 13/22 defaults.
        initialize();
     	//テキストのアトリビュートを適用
        applyAttributes( context.obtainStyledAttributes( attrs, ResourceIds.resourceIds ) );
    }

    /**
     * Same setup as the two-argument constructor; defStyle only reaches the base View.
     */
    public BitmapTextView( Context context, AttributeSet attrs, int defStyle ){
        super( context, attrs, defStyle );
        initialize();
    	//テキストのアトリビュートを適用
        applyAttributes( context.obtainStyledAttributes( attrs, ResourceIds.resourceIds ) );
    }

    // テキストを設定する
    public final void setText( String string ){
        // テキストを処理し直す
        measureText( string );
        
        // 再描画する
        invalidate();
    }
    
    @Override
    protected void finalize(){
    }

    // ビットマップの読み込みオプション
    private static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    static {
        // Purgeable pixels may be dropped by the system and decoded again; ARGB_4444 stores each
        // pixel in 16 bits.
        decodeOptions.inPurgeable = true;
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
    }
    
    //テキストのアトリビュートを適用
    private void applyAttributes( TypedArray attributes ){
    	//テキスト
    	this.measureText( attributes.getString( 0 ) );
    	//色
    	paint.setColor( attributes.getColor( 1, 0xffffffff ) );
    	//配置
    	gravity = attributes.getInt( 3, Gravity.TOP|Gravity.LEFT );
 	    //段落間のスペース
    	lineSpacing = Math.round( attributes.getDimensionPixelSize( 2, 0 ) * sizeRate );
    	//テキストの揃え
    	textAlign = attributes.getInt( 4, Gravity.TOP|Gravity.LEFT );
    	// Indexes 0 to 4 above follow the order of ResourceIds.resourceIds; after recycle the
    	// TypedArray must not be read.
    	attributes.recycle();
    }
    
    // ビットマップを描画する
    private void drawChar( Canvas canvas, int x, int y ){
		// Moves the source cell to the glyph's corner in the sheet and keeps its 13×22 size.
		srcRect.offsetTo( x, y );
		canvas.drawBitmap( bitmap, srcRect, dstRect, paint );
		// Advances by one scaled cell, so consecutive calls lay glyphs out left to right.
		dstRect.offset( charWidth, 0 );
    }

    private static boolean isDigit( char c ){
        return( c >= '0' && c <= '9' );
    }

    private static boolean isLowerCase( char c ){
        return( c >= 'a' && c <= 'z' );
    }

    private static boolean isUpperCase( char c ){
        return( c >= 'A' && c <= 'Z' );
    }
    
    // テキストのサイズを求める
    private void measureText( String string ){
        // テキストの縦横サイズを求める
        text = string;
        // A null text clears the sizes, so onMeasure reports only padding and onDraw draws
        // nothing.
        if( text != null ){
            lineWidths.clear();
    		int currentLength = 0;
            int lineCount = 0;	// 何行？
            int textLength = 0;	// 最長行の文字数。文全体の横幅の計算用に使う
            for( int i = 0; i < text.length(); i++ ){
                char character = text.charAt( i );
                // Letters and digits count one cell each; a half-width space or any other
                // character adds nothing to the measured width.
                if( isDigit( character ) || isUpperCase( character ) || isLowerCase( character ) ){
                    // A line is counted at its first letter, digit or full-width space, so a line
                    // with none of these adds no height but still gets a width entry.
                    if( currentLength <= 0 ){
                        lineCount++;
                    }
                    currentLength++;
                } else if( character == 0x3000 ){ // 全角スペース検出
                    if( currentLength <= 0 ){
                        lineCount++;
                    }
                    // Matches onDraw, which advances two cells for a full-width space.
                    currentLength += 2;	// 半角スペースの倍長
                } else if( character == '\n' ){ // 改行文を検出！
                	// 行の横幅を計算して格納しておく
                    lineWidths.add( charWidth * currentLength );
                    // For "AB\nC" this newline stores 2 × charWidth and raises textLength to 2.
                    if( textLength < currentLength ){
                        textLength = currentLength;
                    }
                    // Resets for the next line; lineCount goes up only when that line gets a
                    // counted character.
                    currentLength = 0;
                }
            }
            // 最終行の横幅も取得しておく
            lineWidths.add( charWidth * currentLength );
            // The last line's width was just added even when the text ends in a newline, so
            // lineWidths.size() is newlines + 1, which onDraw relies on; "AB\nC" ends with widths
            // of 2 and 1 cells, textLength 2, and height 2 × (charHeight + lineSpacing).
            if( textLength < currentLength ){
                textLength = currentLength;
            }

            // テキストの横幅を取得する
            textWidth = charWidth * textLength;
            // テキストの高さを取得する
            textHeight = ( charHeight + lineSpacing ) * lineCount;
        } else {
        	// No text means no size and no line widths.
        	textWidth = 0;
        	textHeight = 0;
        	lineWidths.clear();
        }
    }

    //テキストを描画する
    @Override
    protected void onDraw( Canvas canvas ){
        // 基底クラスを呼び出す
        super.onDraw( canvas );
        
        if( text != null ){
            // 入出力矩形を初期化する
			srcRect.set( 0, 0, 13, 22 );
			// Both rects are reset on every draw because drawChar and the newline branch move
			// them; the source keeps the 13×22 sheet cell while the target uses the scaled size.
			dstRect.set( 0, 0, charWidth, charHeight );
			
            // テキストの縦横サイズと、開始位置のオフセットを取得する
            int offsetX = 0;
            int offsetY = 0;

            // 水平位置を取得する
            if( ( gravity & 0x0f ) == Gravity.RIGHT ){
                // The low four bits of gravity hold the horizontal choice; RIGHT puts the widest
                // line flush right and goes negative when the text is wider than the view.
                offsetX = getWidth() - textWidth;
            } else if( ( gravity & 0x0f ) == Gravity.CENTER_HORIZONTAL ){
                // A 200 px view with 80 px of text gives 100 - 40 = 60.
                offsetX = ( getWidth() >> 1 ) - ( textWidth >> 1 );
            }
            
            // 垂直位置を取得する
            if( ( gravity & 0xf0 ) == Gravity.BOTTOM ){
                // The 0xf0 bits hold the vertical choice; unmatched values keep the text at the
                // top.
                offsetY = getHeight() - textHeight;
            } else if( ( gravity & 0xf0 ) == Gravity.CENTER_VERTICAL ){
                offsetY = ( getHeight() >> 1 ) - ( textHeight >> 1 );
            }
            
            // 順にビットマップを描画していく
            int length = text.length();
            // Starts at 1 because the first line's width is used before the loop.
            int lineIndex = 1;
            // 先頭行の開始位置へ移動する
            if( lineWidths.size() > 0 ){
            	final int lineWidth = ( (Integer)lineWidths.get( 0 ) ).intValue();
            	// Only the first line's start is set here; later lines are placed at each newline.
            	dstRect.offset( alignOffset( offsetX, textWidth, lineWidth, textAlign ), offsetY );
            }
            for( int i = 0; i < length; i++ ){
                char character = text.charAt( i );
                // Digits sit in order on the sheet's top row, so '7' is taken from x = 91, y = 0.
                if( isDigit( character ) ){
                    // 数字の処理
                	drawChar( canvas, ( character - '0' ) * 13, 0 );
                } else if( isUpperCase( character ) ){
                    // 大文字のアルファベットの処理
                    drawChar( canvas, columnOffset( character, 'A' ), rowOffset( character, 'A', 22 ) );
                } else if( isLowerCase( character ) ){
                    // 小文字のアルファベットの処理
                    drawChar( canvas, columnOffset( character, 'a' ), rowOffset( character, 'a', 88 ) );
                } else if( character == ' ' ){
                    // 半角スペースの処理
                    dstRect.offset( charWidth, 0 );
                } else if( character == 0x3000 ){
                    // 全角スペースの処理
                    dstRect.offset( charWidth << 1, 0 );
                } else if( character == '\n' ){
                    // 改行文字の処理
                	final int lineWidth = ( (Integer)lineWidths.get( lineIndex ) ).intValue();
                    // Entry lineIndex is the width of the line that starts after this newline.
                    lineIndex++;
                    // The clamp keeps the index inside the list; because the list has newlines + 1
                    // entries, newline k reads entry k.
                    lineIndex = Math.min( lineIndex, lineWidths.size() - 1 );
                    
                    final int dx = alignOffset( offsetX, textWidth, lineWidth, textAlign );	
                    // Moves to the next line's aligned start, one scaled cell height plus spacing
                    // below the current line's top.
                    dstRect.offsetTo( dx, dstRect.top + charHeight + lineSpacing );
                }
            }
        }
    }
    
    //ウインドウの大きさを適正の大きさにする
    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ){        
        //呼び出し
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );        
        //横幅を設定する
        int myWidth = View.MeasureSpec.getSize( widthMeasureSpec );
        int widthMode = View.MeasureSpec.getMode( widthMeasureSpec );
        // EXACTLY keeps the parent's size. AT_MOST caps text size plus padding at the offered
        // size, so 120 px of text with 4 + 4 padding under a 100 px limit gives 100. UNSPECIFIED
        // takes text size plus padding.
        if( widthMode != View.MeasureSpec.EXACTLY ){
            final int contentWidth = textWidth + getPaddingLeft() + getPaddingRight();
            myWidth = ( widthMode == View.MeasureSpec.AT_MOST ? Math.min( contentWidth, myWidth ) : contentWidth );
        }        
        //縦幅を設定する
        int myHeight = View.MeasureSpec.getSize( heightMeasureSpec );
        int heightMode = View.MeasureSpec.getMode( heightMeasureSpec );
        // Height follows the same three rules using textHeight.
        if( heightMode != View.MeasureSpec.EXACTLY ){
            final int contentHeight = textHeight + getPaddingTop() + getPaddingBottom();
            myHeight = ( heightMode == View.MeasureSpec.AT_MOST ? Math.min( contentHeight, myHeight ) : contentHeight );
        }        
        setMeasuredDimension( myWidth, myHeight );
    }
}
