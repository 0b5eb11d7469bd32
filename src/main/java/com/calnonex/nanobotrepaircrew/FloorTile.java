/*
 * Holds the background image of one board tile and draws it. Plain floor shows one fixed, randomly
 * chosen frame of a four-frame strip. Every other type plays a looping animation from a sprite
 * sheet. The constructor loads and scales the bitmap once: columns are frames, and for animations
 * each 102-pixel row is one of six scenarios. After that, draw only moves the left and right edges
 * of the source rectangle. Animation frames advance inside draw itself, so playback speed follows
 * how often the caller passes update while the game state is BOARD_MOVE.
 */
package com.calnonex.nanobotrepaircrew;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class FloorTile {

    /**
     * Only FLOOR takes the static random-frame path; every other value, listed here or not, is
     * treated as an animation.
     */
    public static final int FLOOR = 1;
    public static final int STREAM_UP = 10;              //relative Strömungen: 10, 11; 12; 13; 14; 15
    public static final int STREAM_60 = 11;
    public static final int STREAM_120 = 12;
    public static final int STREAM_DOWN = 13;
    public static final int STREAM_240 = 14;
    public static final int STREAM_300 = 15;
    public static final int CURVE_0_60 = 16;             //alle Kurven: 16 - 27
    public static final int CURVE_60_120 = 17;
    public static final int CURVE_120_180 = 18;
    public static final int CURVE_180_240 = 19;
    public static final int CURVE_240_300 = 20;
    public static final int CURVE_300_0 = 21;
    public static final int CURVE_60_0 = 22;
    public static final int CURVE_120_60 = 23;
    public static final int CURVE_180_120 = 24;
    public static final int CURVE_240_180 = 25;
    public static final int CURVE_300_240 = 26;
    public static final int CURVE_0_300 = 27;
    public static final int TURN_RIGHT = 30;             //Drehungen
    public static final int TURN_LEFT = 31;
    public static final int TURN_ABS_0 = 32;             //absolute Abweichungen
    public static final int TURN_ABS_60 = 33;
    public static final int TURN_ABS_120 = 34;
    public static final int TURN_ABS_180 = 35;
    public static final int TURN_ABS_240 = 36;
    public static final int TURN_ABS_300 = 37;
    public static final int HOLE = 50;
    public static final int STREAM_ABS_0 = 40;           //absolute Strömungen
    public static final int STREAM_ABS_60 = 41;
    public static final int STREAM_ABS_120 = 42;
    public static final int STREAM_ABS_180 = 43;
    public static final int STREAM_ABS_240 = 44;
    public static final int STREAM_ABS_300 = 45;
    public static final int STREAM_0_120 = 60;           //ablenkende Streams
    public static final int STREAM_60_180 = 61;
    public static final int STREAM_120_240 = 62;
    public static final int STREAM_180_300 = 63;
    public static final int STREAM_240_0 = 64;
    public static final int STREAM_300_60 = 65;
    public static final int STREAM_0_240 = 66;
    public static final int STREAM_60_300 = 67;
    public static final int STREAM_120_0 = 68;
    public static final int STREAM_180_60 = 69;
    public static final int STREAM_240_120 = 70;
    public static final int STREAM_300_180 = 71;

    /**
     * Frame column shown by a FLOOR tile, chosen once in the constructor from 0 to 3 and never
     * changed, so each floor tile keeps its look for its whole life.
     */
    private int zufallsZahl = 1;

    private int tileType;               //welcher Untergrund-Typ soll angezeigt werden?
    /**
     * Size of one frame in pixels, both in the scaled sheet and on screen, since draw copies
     * frames at this size without scaling.
     */
    private int frameBreite = 116;
    private int frameHoehe = 102;
    /**
     * Also fixes the sheet width: the bitmap is scaled to frameAnzahl * 116 pixels, so each column
     * is exactly one frame.
     */
    private int frameAnzahl = 4;        //Standard für Boden; Animationen setzen eigene Anzahl
    /**
     * Current animation column, from 0 to frameAnzahl - 1; not used for FLOOR tiles.
     */
    private int frameJetzt;
    /**
     * Rows in an animation sheet, one per scenario; the sheet is scaled to 6 * 102 = 612 pixels
     * high.
     */
    private int maxScenarios = 6;
    /**
     * Source rectangle in pic: top and bottom are fixed in the constructor, left and right are
     * rewritten on every draw.
     */
    private Rect frameToDraw;
    /**
     * Screen rectangle, overwritten by each draw call before it is used.
     */
    Rect whereToDraw;
    private Bitmap pic;

    /**
     * For animations szenario is expected from 1 to 6, because it selects the sheet row; floor
     * tiles use it only to pick the strip.
     */
    public FloorTile(int typ, GamePanel gp, int szenario) {
        //SOLL das hier Boden darstellen (typ 1)...
        frameToDraw = new Rect(0, 0, frameBreite, frameHoehe);
        whereToDraw = new Rect(0, 0, frameBreite, frameHoehe);
        // Must be set before gibPic is called, because gibPic picks the sheet by tileType.
        tileType = typ;

        if (typ == FLOOR) {
            pic = gibBodenPic(szenario, gp);
            // Runs while frameAnzahl is still 4, so the column is 0 to 3.
            zufallsZahl = (int) (Math.random() * frameAnzahl);
        } else {                         //...oder relevante Animationen (typ 10ff)
            frameAnzahl = 10;
            // Example: a TURN_LEFT sheet is scaled to 60 * 116 = 6960 pixels wide, while other
            // animations get 10 * 116 = 1160.
            if (typ == TURN_LEFT || typ == TURN_RIGHT) { frameAnzahl = 60; }  //Drehungen bekommen mehr Frames
            // Selects the scenario's row: szenario 3 gives top 204 and bottom 306.
            frameToDraw.top = frameHoehe * (szenario - 1);
            frameToDraw.bottom = frameToDraw.top + frameHoehe;
            pic = gibPic(szenario, gp);
            // Scaling to whole multiples of the frame size means every frame starts at its column
            // index times 116, whatever the size of the resource.
            pic = Bitmap.createScaledBitmap(pic, frameAnzahl * frameBreite, frameHoehe * maxScenarios, false);
            frameJetzt = 0;
        }
    }

    /**
     * Draws the current frame at (p_left, p_top) at its unscaled 116 x 102 size. Animation frames
     * advance by one per call only while gameState is BOARD_MOVE and update is set.
     */
    public void draw(Canvas canvas, int p_left, int p_top , GamePanel gp, int gameState, int szenario, boolean update) {
        Paint paint = new Paint();
        int p_right = p_left + frameBreite;
        int p_bottom = p_top + frameHoehe;

        // The destination keeps the unscaled frame size, so a tile always covers 116 by 102 pixels
        // from the given corner.
        whereToDraw.set(p_left, p_top, p_right, p_bottom);

        if (tileType == FLOOR) {            //relevanten Bildausschnitt auswaehlen
            frameToDraw.left = zufallsZahl * frameBreite;
            frameToDraw.right = frameToDraw.left + frameBreite;
        } else {                            //!FLOOR == Animation
            // The rectangle is taken before frameJetzt advances, so this call shows the current
            // frame and the next call shows the following one.
            frameToDraw.left = frameJetzt * frameBreite;
            frameToDraw.right = frameToDraw.left + frameBreite;
            if (gameState == GamePanel.BOARD_MOVE && update) {
                // Wraps to the first frame: with 10 frames, frame 9 spans pixels 1044 to 1160 and
                // the counter then resets to 0.
                frameJetzt++; if (frameJetzt >= frameAnzahl) { frameJetzt = 0; }
            }
        }
        canvas.drawBitmap(pic, frameToDraw,
                whereToDraw, paint);
    }

    /**
     * Loads the floor strip for szenario 2 to 6, or the random floor image for 1 or any other
     * value, and scales it to 4 * 116 = 464 by 102 pixels, one frame per column. It also stores
     * the result in pic as it goes, and the constructor then assigns the same returned bitmap.
     */
    private Bitmap gibBodenPic(int szenario, GamePanel gp) {
        switch (szenario) {
            case 2: pic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.nanobot_floor_silicene); break;
            case 3: pic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.nanobot_floor_xylem); break;
            case 4: pic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.nanobot_floor_nucleocapsid); break;
            case 5: pic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.nanobot_floor_colloidal_gold); break;
            case 6: pic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.nanobot_floor_nanotube2); break;
            default: pic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.nanobot_floor_random); break;
        }
        pic = Bitmap.createScaledBitmap(pic,frameAnzahl * frameBreite, frameHoehe, false);
        return pic;
    }

    /**
     * Maps tileType to its unscaled sprite sheet; the constructor scales the result. HOLE, and any
     * type without a case of its own, gets the hole sheet from the default branch.
     */
    private Bitmap gibPic(int szenario, GamePanel gp) {
        Bitmap tmpPic;
        switch (tileType) {
            case       CURVE_0_60:          tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_0_60_full); break;
            case       CURVE_60_120:        tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_60_120_full); break;
            case       CURVE_120_180:       tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_120_180_full); break;
            case       CURVE_180_240:       tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_180_240_full); break;
            case       CURVE_240_300:       tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_240_300_full); break;
            case       CURVE_300_0:         tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_300_0_full); break;
            case       CURVE_60_0:          tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_60_0_full); break;
            case       CURVE_120_60:        tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_120_60_full); break;
            case       CURVE_180_120:       tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_180_120_full); break;
            case       CURVE_240_180:       tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_240_180_full); break;
            case       CURVE_300_240:       tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_300_240_full); break;
            case       CURVE_0_300:         tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_0_300_full); break;
            case       STREAM_UP:           tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_0_0_full); break;
            case       STREAM_60:           tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_60_60_full); break;
            case       STREAM_120:          tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_120_120_full); break;
            case       STREAM_DOWN:         tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_180_180_full); break;
            case       STREAM_240:          tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_240_240_full); break;
            case       STREAM_300:          tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_300_300_full); break;
            case       STREAM_ABS_0:        tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_abs_0_full); break;
            case       STREAM_ABS_60:       tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_abs_60_full); break;
            case       STREAM_ABS_120:      tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_abs_120_full); break;
            case       STREAM_ABS_180:      tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_abs_180_full); break;
            case       STREAM_ABS_240:      tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_abs_240_full); break;
            case       STREAM_ABS_300:      tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_abs_300_full); break;
            case       STREAM_0_120:        tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_0_120_full); break;
            case       STREAM_60_180:       tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_60_180_full); break;
            case       STREAM_120_240:      tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_120_240_full); break;
            case       STREAM_180_300:      tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_180_300_full); break;
            case       STREAM_240_0:        tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_240_0_full); break;
            case       STREAM_300_60:       tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_300_60_full); break;
            case       STREAM_0_240:        tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_0_240_full); break;
            case       STREAM_60_300:       tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_60_300_full); break;
            case       STREAM_120_0:        tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_120_0_full); break;
            case       STREAM_180_60:       tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_180_60_full); break;
            case       STREAM_240_120:      tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_240_120_full); break;
            case       STREAM_300_180:      tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.stream_300_180_full); break;
            case       TURN_LEFT:          tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.turn_left_full); break;
            case       TURN_RIGHT:         tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.turn_right_full); break;
            case       TURN_ABS_0:         tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.turn_abs_0_animbg); break;
            case       TURN_ABS_60:        tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.turn_abs_60_animbg); break;
            case       TURN_ABS_120:       tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.turn_abs_120_animbg); break;
            case       TURN_ABS_180:       tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.turn_abs_180_animbg); break;
            case       TURN_ABS_240:       tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.turn_abs_240_animbg); break;
            case       TURN_ABS_300:       tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.turn_abs_300_animbg); break;
            default:
                tmpPic = BitmapFactory.decodeResource(gp.getResources(), R.drawable.hole_full);
                break;
        }

        return tmpPic;
    }

    /**
     * Returns the type constant passed to the constructor.
     */
    public int gibTyp() {
        return tileType;
    }
}
