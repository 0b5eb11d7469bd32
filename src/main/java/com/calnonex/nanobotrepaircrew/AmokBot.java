/*
 * A bot that chooses its own move each turn. zugMachen first looks for a card that takes it from
 * its field and heading (winkel) onto the given target field. Only if none fits does it, for amok
 * types 1 and 2, draw random moves until one lands on plain floor. A nonzero move is passed to
 * zugStarten before it is returned, so the caller gets a move already under way. The constructor
 * calls gibPics after super to load the three sprite sheets that drawForGuide layers at a fixed
 * spot.
 */
package com.calnonex.nanobotrepaircrew;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Random;

public class AmokBot extends Bot {
    /**
     * Selects the fallback: 1 allows FORWARD_2 among random moves, 2 replaces it with FORWARD_1,
     * and any other value makes zugMachen return 0 when no target move fits.
     */
    private int amokTyp;

    public AmokBot (GamePanel gp, int typ, int x, int y) {
        super(gp, x, y);
        amokTyp = typ;
        gibPics (gp);
    }

    /**
     * Straight headings count rows in steps of two: with winkel 0, a target in the same column at
     * yPosFeld - 2 gives FORWARD_1, at yPosFeld - 4 FORWARD_2, at yPosFeld + 2 BACK. Only headings
     * 0, 60, 180 and 240 are tested, and any other winkel gives 0 here.
     */
    protected int zugMachen(int move1, int move2, int move3, int move4, int xPosFeld1, int yPosFeld1) {
        // Only the two odd/even row branches below keep MOVE_300. Since it is above 0, it still
        // starts a move and returns.
        int zug = Card.MOVE_300;
        int i = 0;

        switch (winkel) {
            case 0 :
                if (xPosFeld == xPosFeld1) {
                    if (yPosFeld1 == yPosFeld - 2) zug = Card.FORWARD_1;
                    else if (yPosFeld1 == yPosFeld - 4) zug = Card.FORWARD_2;
                    else if (yPosFeld1 == yPosFeld + 2) zug = Card.BACK;
                    else if (yPosFeld1 == yPosFeld + 4) zug = Card.BACK_2;
                    else if (yPosFeld1 == yPosFeld - 1) {
                        // on odd rows zug keeps its start value
                        if (yPosFeld%2 != 1) zug = Card.MOVE_60;
                    }
                    else zug = 0;
                } else zug = 0;
                break;

            case 60 :
                if (xPosFeld == xPosFeld1) {
                    if (yPosFeld1 == yPosFeld - 1 && yPosFeld%2 == 0) zug = Card.FORWARD_1;
                    else if (yPosFeld1 == yPosFeld + 1) {
                        if (yPosFeld%2 == 1) zug = Card.BACK;
                        else  zug = Card.MOVE_60;
                    }
                    else zug = 0;
                } else if (xPosFeld == xPosFeld1 - 1) {
                    if (yPosFeld1 == yPosFeld - 1 && yPosFeld%2 == 1) zug = Card.FORWARD_1;
                    else if (yPosFeld1 == yPosFeld - 1) zug = Card.FORWARD_2;
                    else zug = 0;
                } else if (xPosFeld == xPosFeld1 + 1 && yPosFeld1 == yPosFeld + 1) zug = Card.BACK;
                else zug = 0;
                break;

            case 180 :
                if (xPosFeld == xPosFeld1) {
                    if (yPosFeld1 == yPosFeld + 2) zug = Card.FORWARD_1;
                    else if (yPosFeld1 == yPosFeld + 4) zug = Card.FORWARD_2;
                    else if (yPosFeld1 == yPosFeld - 2) zug = Card.BACK;
                    else if (yPosFeld1 == yPosFeld - 4) zug = Card.BACK_2;
                    else if (yPosFeld1 == yPosFeld + 1) {
                        // on even rows zug keeps its start value
                        if (yPosFeld%2 == 1) zug = Card.MOVE_60;
                    }
                    else zug = 0;
                } else zug = 0;
                break;

            case 240 :
                if (xPosFeld == xPosFeld1) {
                    if (yPosFeld1 == yPosFeld + 1 && yPosFeld%2 == 1) zug = Card.FORWARD_1;
                    else if (yPosFeld1 == yPosFeld - 1 && yPosFeld%2 == 0) zug = Card.BACK;
                    else zug = 0;
                } else if (xPosFeld == xPosFeld1 + 1) {
                    if (yPosFeld1 == yPosFeld + 1 && yPosFeld%2 == 0) zug = Card.FORWARD_1;
                    else if (yPosFeld1 == yPosFeld - 1 && yPosFeld%2 == 1) zug = Card.FORWARD_2;
                    else zug = 0;
                } else if (xPosFeld == xPosFeld1 - 1 && yPosFeld1 == yPosFeld + 2) zug = Card.BACK;
                else zug = 0;
                break;

            default :
                zug = 0;
                break;
        }

        // A target move found above ends the turn here, with no random draw.
        if (zug > 0) {
            zugStarten(zug);
            return zug;
        }

        if (amokTyp == 1 || amokTyp == 2) {

            boolean zugOK = false;
            i = 0;

            // r1 takes the field value passed in for the drawn move: move1 for FORWARD_1, move2
            // for FORWARD_2, move3 for BACK.
            Random r = new Random();

            // keeps its value from the previous try when a turn is drawn
            int r1 = FloorTile.FLOOR;

            do {
                // Values 0 to 4 give FORWARD_1, 5 to 7 give FORWARD_2 for type 1 or FORWARD_1 for
                // type 2, 8 and 9 give BACK, and 10 to 19 give zug 4 to 8 with two values each;
                // e.g. j = 13 gives 13 / 2 - 1 = 5.
                int j = r.nextInt(20);
                if (j < 5) {
                    zug = Card.FORWARD_1;
                    r1 = move1;
                }
                else if (j < 8) {
                    if (amokTyp == 1) {
                        zug = Card.FORWARD_2;
                        r1 = move2;
                    }
                    else {
                        zug = Card.FORWARD_1;
                        r1 = move1;
                    }
                }
                else if (j < 10) {
                    zug = Card.BACK;
                    r1 = move3;
                }
                else {
                    // r1 is not updated here, so zug 4 to 8 passes exactly when the last field read
                    // was FLOOR, or when no field has been read yet.
                    zug = j / 2 - 1;
                }

                // A move counts as allowed only when its field is plain FLOOR.
                zugOK = r1 == FloorTile.FLOOR;

                i ++;

            } while (!zugOK && i < 20);
        }

        // i reaches 20 only when all tries were used. zug is then set to TURN_180, even if the last
        // try passed.
        if (i >= 20) zug = Card.TURN_180;

        // If amokTyp is not 1 or 2 and no target move fit, zug is still 0 here, so nothing is
        // started and 0 is returned.
        if (zug != 0) zugStarten(zug);

        return zug;
    }

    /**
     * Bottom and top sheets are scaled to frameAnzahlBot and frameAnzahlTop frames across and six
     * frame rows down, and the body to a single frame, all without filtering (last argument
     * false).
     */
    @Override
    protected void gibPics(GamePanel gp) {
        botBot = BitmapFactory.decodeResource(gp.getResources(), R.drawable.amokbot_bottom_anim);
        botBod = BitmapFactory.decodeResource(gp.getResources(), R.drawable.amokbot_body);
        botTop = BitmapFactory.decodeResource(gp.getResources(), R.drawable.amokbot_top_anim_combo);

        botBot = Bitmap.createScaledBitmap(botBot, frameBreite * frameAnzahlBot, frameHoehe * 6, false);
        botBod = Bitmap.createScaledBitmap(botBod, frameBreite, frameHoehe, false);
        botTop = Bitmap.createScaledBitmap(botTop, frameBreite * frameAnzahlTop, frameHoehe * 6, false);
    }

    /**
     * Draws one frame-sized bot at (0,150) from column 0, row 0 of the bottom and top sheets.
     * Bottom, body and top are drawn in that order, so each later layer paints over the earlier
     * one. It writes into the frameToDrawBot and frameToDrawTop rectangles held by the object
     * instead of using new ones.
     */
    public void drawForGuide(Canvas c) {
        whereToDraw.set(0, 150, frameBreite, frameHoehe + 150);
        frameToDrawBot.left = 0;
        frameToDrawBot.right = frameBreite;
        frameToDrawTop.left = 0;
        frameToDrawTop.right = frameBreite;
        frameToDrawBot.top = 0;
        frameToDrawBot.bottom = frameHoehe;
        frameToDrawTop.top = 0;
        frameToDrawTop.bottom = frameHoehe;
        c.drawBitmap(botBot, frameToDrawBot, whereToDraw, paint);
        c.drawBitmap(botBod, new Rect(0, 0, frameBreite, frameHoehe), whereToDraw, paint);
        c.drawBitmap(botTop, frameToDrawTop, whereToDraw, paint);
    }
}
