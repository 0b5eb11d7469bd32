/*
 * A board field that hands out one Card and plays an animation until it is taken. The constructor
 * marks it active and picks its sprite-sheet row from bonusTyp. holeBonus makes it inactive and
 * returns a card only on the first call, then null. draw moves the 20-frame animation on by one
 * frame per call and places it on the staggered grid, and draws nothing once the field is
 * inactive.
 */
package com.calnonex.nanobotrepaircrew;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BonusField {
    public static final int AKTIV = 1;
    public static final int INAKTIV = 0;

    private int status;
    private int bonusTyp = 0;
    /**
     * Grid coordinates: index 0 is the column, index 1 the row.
     */
    private int[] position;
    private int maxTyp = 3;
    private int frameBreite = 96;
    private int frameHoehe = 96;
    private int frameAnzahl = 20;
    private int frameJetzt = 0;
    /**
     * Set to true when the bonus is taken, and cleared by the next draw call while the field is
     * inactive.
     */
    private boolean statusChanged = false;

    private GamePanel gpan;
    private Bitmap pic;
    private Rect frameToDraw = new Rect(0, 0, frameBreite, frameHoehe);
    private Rect whereToDraw = new Rect(0, 0, frameBreite, frameHoehe);

    public BonusField (int posX, int posY, GamePanel gp, int typ) {
        gpan = gp;
        position = new int [2];
        position[0] = posX;
        position[1] = posY;
        bonusTyp = typ;
        // status must be AKTIV before gibPic runs, because gibPic loads the sheet only for an
        // active field.
        status = AKTIV;
        gibPic();
        frameJetzt = 0;
    }

    /**
     * Returns the internal array itself, so a caller's changes to it move the field.
     */
    public int[] gibPosition () {
        return position;
    }

    public int gibStatus () {
        return status;
    }

    public Card holeBonus () {
        if (status == INAKTIV) return null;
        else {
            status = INAKTIV;
            statusChanged = true;
            return gibKarteNachTyp ();
        }
    }

    private void gibPic () {
        if (status == AKTIV) {
            pic = BitmapFactory.decodeResource(gpan.getResources(), R.drawable.bonusfeld);
            // The sheet holds frameAnzahl columns and maxTyp + 1 rows of 96x96 frames, one row per
            // type; type 2 reads y 192 to 288.
            pic = Bitmap.createScaledBitmap(pic, frameBreite * frameAnzahl, frameHoehe * (maxTyp + 1), false);
            frameToDraw.top = frameHoehe * bonusTyp;
            frameToDraw.bottom = frameToDraw.top + frameHoehe;
        }
    }

    private Card gibKarteNachTyp () {
        // Card types are bonus types plus 10, so bonusTyp 2 gives card type 12.
        return new Card (bonusTyp + 10, gpan);
    }

    public void draw(Canvas c, boolean fixiert) {
        if (status == INAKTIV) {
            statusChanged = false;
            return;
        } else {
            Paint paint = new Paint();

            // The source column uses frameJetzt before it is advanced; frame 19 reads x 1824 to
            // 1920, then the counter wraps to 0.
            frameToDraw.left = frameJetzt * frameBreite;
            frameToDraw.right = frameToDraw.left + frameBreite;

            frameJetzt ++;
            if (frameJetzt >= frameAnzahl) {
                frameJetzt = 0;
            }

            //Position berechnen
            int x = 10;
            x += position[0] * GamePanel.X_OFFSET;
            // Odd rows shift 88 pixels right so rows stagger; column 2, row 3 starts at x = 10 + 2
            // * X_OFFSET + 88 and y = 3 + 3 * Y_OFFSET.
            if (position[1]%2 == 1) x += 88;

            int y = 3;
            y += position[1] * GamePanel.Y_OFFSET;

            whereToDraw.set(x, y, x + frameBreite, y + frameHoehe);

            // When fixiert is set, the field is drawn at the fixed spot (10,150) instead of its cell.
            if (fixiert) {
                x = 10;
                y = 150;
                whereToDraw.set(x, y, x + frameBreite, y + frameHoehe);
            }

            c.drawBitmap(pic, frameToDraw, whereToDraw, paint);

        }

    }
}
