/*
 * Represents one program card by its type number and draws it from a sprite strip. Types below 10
 * come from an eight-frame strip of basic cards, and types 10 and up from a four-frame strip of
 * bonus cards. The constructor loads and scales the strip for this card. draw then cuts the card's
 * column out of it at the given position.
 */
package com.calnonex.nanobotrepaircrew;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Card {

    private int cardType;
    private Bitmap pic;

    /**
     * Card size in pixels; the strips are scaled to whole multiples of it.
     */
    public static final int KARTENBREITE = 96, KARTENHOEHE = 128;

    public static final int FORWARD_1 = 1;
    public static final int FORWARD_2 = 2;
    public static final int BACK = 3;
    public static final int TURN_RIGHT_60 = 4;
    public static final int TURN_RIGHT_120 = 5;
    public static final int TURN_LEFT_60 = 6;
    public static final int TURN_LEFT_120 = 7;
    public static final int TURN_180 = 8;
    public static final int FORWARD_3 = 10;
    public static final int BACK_2 = 11;
    public static final int MOVE_60 = 12;
    public static final int MOVE_300 = 13;

    //Constructor
    public Card(int type, GamePanel g){
        this.cardType = type;
        // Each card decodes and scales its own copy of the strip.
        if( type < 10 ) {
            pic = BitmapFactory.decodeResource(g.getResources(), R.drawable.nanobot_cards);
            pic = Bitmap.createScaledBitmap(pic, KARTENBREITE * 8, KARTENHOEHE, false);
        }
        else{
            pic = BitmapFactory.decodeResource(g.getResources(), R.drawable.bonuscards);
            pic = Bitmap.createScaledBitmap(pic, KARTENBREITE * 4, KARTENHOEHE, false);
        }
    }

    //Type Getter
    public int getType() {
        return cardType;
    }

    public void draw( Canvas canvas, int pX, int pY, GamePanel g ){
        Paint paint = new Paint();
        Rect target = new Rect(0,0,KARTENBREITE,KARTENHOEHE);
        Rect frameToDraw = new Rect(0,0,KARTENBREITE,KARTENHOEHE);

        target.set(pX,pY,pX+KARTENBREITE,pY+KARTENHOEHE);
        // The column is the type's offset within its strip: TURN_180 (8) starts at 7 × 96 = 672,
        // and BACK_2 (11) at 96.
        if( cardType < 10 ) frameToDraw.left = ( cardType - 1 ) * KARTENBREITE;
        else frameToDraw.left = ( cardType - 10 ) * KARTENBREITE;
        frameToDraw.right = frameToDraw.left + KARTENBREITE;

        canvas.drawBitmap( pic, frameToDraw, target, paint );
    }
}
