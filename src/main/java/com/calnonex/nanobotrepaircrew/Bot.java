/*
 * Models one robot on a grid of staggered rows with six headings in 60-degree steps. zugStarten
 * (card moves) and effektStarten (numeric effect codes) turn the current field and heading into
 * target fields, a target heading and target pixels. moveByFrame then steps the pixel position and
 * heading part of the way toward those targets, and targetReset commits the targets as the new
 * current state. Both start methods fill in only the target coordinates they change, so they rely
 * on the targets already equalling the current position, as they do after the constructor or
 * targetReset. draw renders three stacked sprite layers from the pixel position and heading.
 */
package com.calnonex.nanobotrepaircrew;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

public class Bot {

    /**
     * After gibPics, botBot and botTop are sheets whose columns are animation frames and whose six
     * rows hold one heading each (0, 60, … 300 degrees); botBod is one unrotated frame.
     */
    protected Bitmap botBot;   //Unterteil (Animation)
    protected Bitmap botBod;   //Körper
    protected Bitmap botTop;   //Oberteil (Animation)
    protected int frameBreite = 120, frameHoehe = 120;
    protected int frameAnzahlBot = 10;   //Anzahl Frames der Bot-Animation
    /**
     * Only advanced in draw while a move is pending, so the lower part freezes on its last frame
     * when the bot is idle.
     */
    protected int frameJetztBot = 0;     //Aktueller Frame Bot
    protected int frameAnzahlTop = 10;   //Anzahl Frames der Top-Animation
    protected int frameJetztTop = 0;     //Aktueller Frame Top
    protected long lastFrameChangeTime = 0;
    protected int frameDauerMs = 25;      //Dauer des Frames in Millisekunden
    public static final int FELDBREITE = 116, FELDHOEHE = 102;
    /**
     * Grid coordinates in rows; feldZuPix shifts odd rows 88 pixels to the right, which is why the
     * diagonal moves below depend on row parity.
     */
    protected int xPosFeld = 1, yPosFeld = 15;
    /**
     * Heading in degrees, 0..300 in steps of 60 when the bot is at rest; moveByFrame can leave it
     * between steps or outside that range until targetReset.
     */
    protected int winkel = 0;
    private int moveFrameX, moveFrameY;
    /**
     * Equal to the current field when the bot is idle; stehtStill compares them.
     */
    protected int xTargetFeld, yTargetFeld;
    protected int winkelTarget;
    /**
     * Source rectangles into the sprite sheets; draw moves them to the chosen column and heading
     * row.
     */
    protected Rect frameToDrawBot = new Rect(0,0,frameBreite,frameHoehe);
    protected Rect frameToDrawTop = new Rect(0,0,frameBreite,frameHoehe);
    Rect whereToDraw = new Rect(100,100,196,frameHoehe);
    protected Paint paint = new Paint();

    /**
     * Pixel position of the sprite's top-left corner and its target, both derived from fields
     * through feldZuPix.
     */
    private int xPosPix, yPosPix, xTargetPix, yTargetPix;
    private int rotation;

    public static final int AWAITING_ORDERS = 0;
    public static final int MOVING = 1;
    public static final int TURNING = 2;

    private int status;

    //################ K O N S T R U K T O R #######################

    public Bot(GamePanel g, int xPos, int yPos){
        //Grafiken einlesen
        gibPics(g);

        //Start-Position
        xPosFeld = xPos;
        yPosFeld = yPos;
        // Start and target are set to the same field, so a new bot reports stehtStill as true.
        xPosPix = feldZuPix(xPosFeld, yPosFeld, true);
        yPosPix = feldZuPix(xPosFeld, yPosFeld, false);
        // The assignments inside the argument list also set the target fields to the start field.
        xTargetPix = feldZuPix(xTargetFeld = xPosFeld, yTargetFeld = yPosFeld, true);
        yTargetPix = feldZuPix(xTargetFeld, yTargetFeld, false);

        //Start-Rotation
        rotation = 0;

    }

    //#############  B E W E G U N G   U N D   P H Y S I K

    public boolean zugStarten(int kartenTyp) {
        // n counts rows, not fields. Rows alternate their offset, so a straight move up or down
        // covers two rows per field, while a diagonal move uses n / 2 rows.
        int n = 1;  //Anzahl Schritte
        winkelTarget = winkel;

        // FORWARD_1 to BACK (1..3) and the bonus moves 10..13 move the bot; every other card type
        // falls through to the turning branch.
        if( (kartenTyp >= Card.FORWARD_1 && kartenTyp <= Card.BACK) || kartenTyp == Card.FORWARD_3 || kartenTyp == Card.BACK_2 || kartenTyp == Card.MOVE_60 || kartenTyp == Card.MOVE_300) {

            switch (kartenTyp) {

                case Card.FORWARD_1:
                    n = 2;
                    break;
                case Card.FORWARD_2:
                    n = 4;
                    break;
                case Card.FORWARD_3:
                    n = 6;
                    break;
                case Card.BACK_2:
                    n = -4;
                    break;
                case Card.BACK:
                    n = -2;
                    break;
                case Card.MOVE_60:
                case Card.MOVE_300:
                    n = 2;
                    break;
            }

            // MOVE_60 and MOVE_300 turn the heading for a moment so the target is computed in the
            // side direction; winkelTarget keeps that turned heading.
            if (kartenTyp == Card.MOVE_60) {
                winkel = winkelAnpassen(winkel, 60);
                winkelTarget = winkel;
            } else if (kartenTyp == Card.MOVE_300) {
                winkel = winkelAnpassen(winkel, -60);
                winkelTarget = winkel;
            }

            //Target-Berechnung
            switch (winkel) {
                // Straight up: FORWARD_1 from row 15 targets row 13 in the same column.
                case 0:
                    yTargetFeld = yPosFeld - n;
                    break;
                case 60:
                    // Up-right: FORWARD_1 from (3, 15) targets (4, 14), but from (3, 14) targets
                    // (3, 13) with x left as it was. FORWARD_3 from odd row 15 gains x + 2 (row
                    // 12), and from even row 14 gains x + 1 (row 11).
                    yTargetFeld = yPosFeld - n / 2;
                    //Bei ungerader Position und Vorwärts
                    if ((yPosFeld % 2 == 1 && (kartenTyp == Card.FORWARD_1 || kartenTyp == Card.MOVE_60 || kartenTyp == Card.MOVE_300)) || kartenTyp == Card.FORWARD_2 || kartenTyp == Card.FORWARD_3)
                        xTargetFeld = xPosFeld + 1;
                        //Bei gerader Position und Rückwärts
                    else if ((yPosFeld % 2 == 0 && kartenTyp == Card.BACK) || kartenTyp == Card.BACK_2)
                        xTargetFeld = xPosFeld - 1;
                    //Bei ungerader Position und 3 Felder Vorwärts
                    if (kartenTyp == Card.FORWARD_3 && (yPosFeld % 2 == 1)) xTargetFeld++;
                    break;
                case 120:
                    // Down-right uses the same column rules: FORWARD_1 from (3, 15) targets (4,
                    // 16), and BACK from even row 14 targets (2, 13).
                    yTargetFeld = yPosFeld + n / 2;
                    //Bei ungerader Position und Vorwärts
                    if ((yPosFeld % 2 == 1 && (kartenTyp == Card.FORWARD_1 || kartenTyp == Card.MOVE_60 || kartenTyp == Card.MOVE_300)) || kartenTyp == Card.FORWARD_2 || kartenTyp == Card.FORWARD_3)
                        xTargetFeld = xPosFeld + 1;
                        //Bei gerader Position und Rückwärts
                    else if ((yPosFeld % 2 == 0 && kartenTyp == Card.BACK) || kartenTyp == Card.BACK_2)
                        xTargetFeld = xPosFeld - 1;
                    //Bei ungerader Position und 3 Felder Vorwärts
                    if (kartenTyp == Card.FORWARD_3 && (yPosFeld % 2 == 1)) xTargetFeld++;
                    break;
                case 180:
                    // Straight down: BACK from row 15 (heading 0 is a separate case, so this is
                    // heading 180 moving forward) targets row 15 + n.
                    yTargetFeld = yPosFeld + n;
                    break;
                case 240:
                    // Down-left mirrors the right-hand cases with even rows: FORWARD_1 from (3,
                    // 14) targets (2, 15), from (3, 15) targets (3, 16).
                    yTargetFeld = yPosFeld + n / 2;
                    //Bei gerade-nummerierten Feld und Vorwärts
                    if ((yPosFeld % 2 == 0 && (kartenTyp == Card.FORWARD_1 || kartenTyp == Card.MOVE_60 || kartenTyp == Card.MOVE_300)) || kartenTyp == Card.FORWARD_2 || kartenTyp == Card.FORWARD_3)
                        xTargetFeld = xPosFeld - 1;
                        //Bei ungerade-nummerierten Feld und rückwärts
                    else if ((yPosFeld % 2 == 1 && kartenTyp == Card.BACK) || kartenTyp == Card.BACK_2)
                        xTargetFeld = xPosFeld + 1;
                    //Bei gerader Position und 3 Felder Vorwärts
                    if (kartenTyp == Card.FORWARD_3 && (yPosFeld % 2 == 0)) xTargetFeld--;
                    break;
                case 300:
                    // Up-left: FORWARD_1 from (3, 14) targets (2, 13); FORWARD_3 from even row 14
                    // ends at x - 2, row 11.
                    yTargetFeld = yPosFeld - n / 2;
                    //Bei gerade-nummerierten Feldern und Vorwärts
                    if ((yPosFeld % 2 == 0 && (kartenTyp == Card.FORWARD_1 || kartenTyp == Card.MOVE_60 || kartenTyp == Card.MOVE_300)) || kartenTyp == Card.FORWARD_2 || kartenTyp == Card.FORWARD_3)
                        xTargetFeld = xPosFeld - 1;
                        //Bei ungerade-nummerierten Feldern und Rückwärts
                    else if ((yPosFeld % 2 == 1 && kartenTyp == Card.BACK) || kartenTyp == Card.BACK_2)
                        xTargetFeld = xPosFeld + 1;
                    //Bei gerader Position und 3 Felder Vorwärts
                    if (kartenTyp == Card.FORWARD_3 && (yPosFeld % 2 == 0)) xTargetFeld--;
                    break;
            }

            //Nachkorrektur bei diagonal bewegung
            if (kartenTyp == Card.MOVE_60) {
                // Only winkel is turned back. winkelTarget keeps the side heading, so the
                // following moveByFrame calls also turn the bot while it moves.
                winkel = winkelAnpassen(winkel, -60);
            } else if (kartenTyp == Card.MOVE_300) {
                winkel = winkelAnpassen(winkel, 60);
            }

        } else {

            //Target-Winkel Berechnen
            switch (kartenTyp) {
                // Turn cards change only winkelTarget; the target fields keep their current
                // values, so the pixel target below stays the current field.
                case Card.TURN_RIGHT_60:
                    winkelTarget = winkelAnpassen(winkel, 60);
                    break;
                case Card.TURN_RIGHT_120:
                    winkelTarget = winkelAnpassen(winkel, 120);
                    break;
                case Card.TURN_LEFT_60:
                    winkelTarget = winkelAnpassen(winkel, -60);
                    break;
                case Card.TURN_LEFT_120:
                    winkelTarget = winkelAnpassen(winkel, -120);
                    break;
                case Card.TURN_180:
                    winkelTarget = winkelAnpassen(winkel, 180);
                    break;
            }
        }

        // Computed after either branch, so a turn keeps the pixel target on the current field.
        xTargetPix = feldZuPix(xTargetFeld, yTargetFeld, true);
        yTargetPix = feldZuPix(xTargetFeld, yTargetFeld, false);

        // No path returns false.
        return true;
    }

    public void effektStarten(int effekt) {
        //Target-Position kalkulieren
        winkelTarget = winkel;

        // Effect 1 only resets winkelTarget to winkel. The target fields and pixel targets are
        // left untouched.
        if( effekt != 1 ){

            //Drehungen
            //Rechts
            if( effekt == 16 || effekt == 17 || effekt == 18 || effekt == 19 || effekt == 20 || effekt == 21 || effekt == 30 ){
                // Codes 16–21 and 30 turn right by 60, codes 22–27 and 31 turn left by 60. Codes
                // 32–37 and 40–45 set absolute headings 0, 60 … 300 in order, 60–65 turn right by
                // 120 and 66–71 turn left by 120.
                winkelTarget = winkelAnpassen(winkel,60);
            }
            //Links
            else if( effekt == 22 || effekt == 23 || effekt == 24 || effekt == 25 || effekt == 26 || effekt == 27 || effekt == 31 ){
                winkelTarget = winkelAnpassen(winkel,-60);
            } else if( effekt == 32 || effekt == 40 ) winkelTarget = 0;
            else if( effekt == 33 || effekt == 41 ) winkelTarget = 60;
            else if( effekt == 34 || effekt == 42 ) winkelTarget = 120;
            else if( effekt == 35 || effekt == 43 ) winkelTarget = 180;
            else if( effekt == 36 || effekt == 44 ) winkelTarget = 240;
            else if( effekt == 37 || effekt == 45 ) winkelTarget = 300;
            else if( effekt >= 60 && effekt <= 65 ) winkelTarget = winkelAnpassen(winkel,120);
            else if( effekt >= 66 && effekt <= 71 ) winkelTarget = winkelAnpassen(winkel,-120);

            //Position
            if( effekt == 10 || effekt == 21 || effekt == 22 || effekt == 40 || effekt == 64 || effekt == 68 ) yTargetFeld = yPosFeld - 2;
            else if( effekt == 11 || effekt == 16 || effekt == 23 || effekt == 41 || effekt == 65 || effekt == 69 ) {
                // Codes 10, 21, 22, 40, 64 and 68 go two rows up (one field straight); this group
                // goes one row up and right. Only odd rows need x + 1, because they are already
                // shifted right: from (3, 15) the target is (4, 14).
                yTargetFeld = yPosFeld - 1;
                if( yPosFeld % 2 == 1 ) xTargetFeld = xPosFeld + 1;
            }
            else if( effekt == 12 || effekt == 17 || effekt == 24 || effekt == 42 || effekt == 60 || effekt == 70 ) {
                // One row down and right, with the same odd-row rule: from (3, 15) the target is
                // (4, 16), from (3, 14) it is (3, 15).
                yTargetFeld = yPosFeld + 1;
                if( yPosFeld % 2 == 1 ) xTargetFeld = xPosFeld + 1;
            }
            else if( effekt == 14 || effekt == 19 || effekt == 26 || effekt == 44 || effekt == 62 || effekt == 66 ) {
                // One row down and left; only even rows step to x - 1: from (3, 14) the target is
                // (2, 15).
                yTargetFeld = yPosFeld + 1;
                if( yPosFeld % 2 == 0 ) xTargetFeld = xPosFeld - 1;
            }
            else if( effekt == 15 || effekt == 20 || effekt == 27 || effekt == 45 || effekt == 63 || effekt == 67 ) {
                // One row up and left; from (3, 14) the target is (2, 13), from (3, 15) it is (3,
                // 14).
                yTargetFeld = yPosFeld - 1;
                if( yPosFeld % 2 == 0 ) xTargetFeld = xPosFeld - 1;
            }
            else if( effekt == 13 || effekt == 18 || effekt == 25 || effekt == 43 || effekt == 61 || effekt == 71 ) {
                // Two rows down, one field straight south.
                yTargetFeld = yPosFeld + 2;
            }

            if( effekt >= 1000 ){
                // The code above 1000 is the absolute heading: 1120 gives 120. This overrides any
                // heading set above.
                winkelTarget = effekt - 1000;

                switch( effekt ) {
                    // Straight moves cover six rows (three fields) and diagonal moves cover three
                    // rows; codes not listed here keep the row target unchanged.
                    case 1180: yTargetFeld = yPosFeld + 6; break;
                    case 1000: yTargetFeld = yPosFeld - 6; break;
                    case 1120: yTargetFeld = yPosFeld + 3; break;
                    case 1060: yTargetFeld = yPosFeld - 3; break;
                    case 1240: yTargetFeld = yPosFeld + 3; break;
                    case 1300: yTargetFeld = yPosFeld - 3; break;
                }

                //Nachkorrektur bei diagonal bewegung
                if (effekt == 1120 || effekt == 1060) {
                    // Three diagonal rows gain one or two columns depending on start parity: 1120
                    // from (4, 7) targets (6, 10), and from (4, 8) targets (5, 11).
                    xTargetFeld = xPosFeld + 1;
                    if (yPosFeld % 2 == 1) xTargetFeld++;
                } else if (effekt == 1240 || effekt == 1300) {
                    xTargetFeld = xPosFeld - 1;
                    if (yPosFeld % 2 == 0) xTargetFeld--;
                }
            }

            // Only reached when effekt is not 1, so the pixel target is refreshed for every other
            // code.
            xTargetPix = feldZuPix(xTargetFeld, yTargetFeld, true);
            yTargetPix = feldZuPix(xTargetFeld, yTargetFeld, false);
        }
    }

    public void moveByFrame(int frames) {
        //Berechne Schritt-Größe
        moveFrameX = Math.round((xTargetPix - xPosPix) / frames);
        moveFrameY = Math.round((yTargetPix - yPosPix) / frames);
        xPosPix += moveFrameX;
        yPosPix += moveFrameY;

        //Rotation
        if (Math.abs(winkelTarget - winkel) <= 180) {
            rotation = Math.round((winkelTarget - winkel) / frames);
        } else {
            //Über die 0-Grad-Grenze nur mit Kopien rechnen
            int aktuell = winkel;
            int ziel = winkelTarget;
            // Example: winkel 300, target 0, frames 2. ziel becomes 360 and the rotation is +30,
            // giving 330. From winkel 0 to target 300, aktuell becomes 360 and the rotation is
            // −30.
            if (aktuell < ziel) {
                aktuell += 360;
                rotation = Math.round((ziel - aktuell) / frames);
            } else {
                ziel += 360;
                rotation = Math.round((ziel - aktuell) / frames);
            }
        }
        // winkel is not wrapped here, so it can briefly be 330 or −30; draw then rotates the
        // heading-0 row by that angle.
        winkel += rotation;

    }

    /**
     * Commits the target as the current state and snaps pixels and heading exactly, removing any
     * remainder left by the truncating steps in moveByFrame.
     */
    public void targetReset(){
        xPosFeld = xTargetFeld;
        yPosFeld = yTargetFeld;
        xPosPix = feldZuPix(xPosFeld, yPosFeld, true );
        yPosPix = feldZuPix(xPosFeld, yPosFeld, false);
        winkel = winkelTarget;
    }

    /**
     * Wraps a single turn back into 0..300 for headings already in that range: 300 + 60 = 360
     * gives 0, and 0 − 120 = −120 gives 240.
     */
    private int winkelAnpassen( int winkel, int diff ){
        int w = winkel + diff;
        if( w > 300 ) w -= 360;
        if( w < 0 ) w += 360;
        return w;
    }

    //############# Z E I C H N U N G #####################

    public void draw(GamePanel g, Canvas canvas){
        //Zielort:
        whereToDraw.set(xPosPix, yPosPix, xPosPix+ frameBreite, yPosPix+ frameHoehe);

        //Bewegung & Frameänderung:
        if( g.gibStatus() == GamePanel.PLAYER_MOVE && ( xPosFeld != xTargetFeld || yPosFeld != yTargetFeld || winkelTarget != winkel ) ){
            // The lower part only animates while the game status is PLAYER_MOVE and a move or
            // turn is pending.
            frameJetztBot = g.getFrame() % frameAnzahlBot;
        }
        // Frame Aktualisieren
        frameToDrawBot.left = (frameJetztBot * frameBreite);
        // Selects the column of the current frame: frame 3 starts at x = 360.
        frameToDrawBot.right = frameToDrawBot.left + frameBreite;

        // The top layer always animates from the panel's frame counter, idle or not.
        frameJetztTop = g.getFrame() % frameAnzahlTop;
        frameToDrawTop.left = frameJetztTop * frameBreite;
        frameToDrawTop.right = frameToDrawTop.left + frameBreite;

        // Row index is heading / 60: heading 120 uses row 2, at y = 240. Between steps row 0 is
        // taken and rotated below instead.
        if( winkel % 60 == 0 ) frameToDrawBot.top = (winkel / 60) * frameHoehe;
        else frameToDrawBot.top = 0;
        frameToDrawBot.bottom = frameToDrawBot.top + frameHoehe;
        // Both animated layers use the same heading row.
        frameToDrawTop.top = frameToDrawBot.top;
        frameToDrawTop.bottom = frameToDrawBot.bottom;

        //Bot zeichnen:
        if( winkel % 60 == 0 ) {
            // The drawing order stacks lower part, body and top part onto the same rectangle.
            canvas.drawBitmap(botBot, frameToDrawBot, whereToDraw, paint);
            canvas.drawBitmap(botBod, new Rect(0, 0, frameBreite, frameHoehe), whereToDraw, paint);
            canvas.drawBitmap(botTop, frameToDrawTop, whereToDraw, paint);
        }
        else {
            // Cuts the current frame out of each sheet so it can be rotated alone.
            Bitmap temp = Bitmap.createBitmap(botBot, frameToDrawBot.left, frameToDrawBot.top, frameBreite, frameHoehe);
            Bitmap temp2 = Bitmap.createBitmap( botTop, frameToDrawTop.left, frameToDrawTop.top, frameBreite, frameHoehe );
            Matrix mat = new Matrix();
            // Rotates about the frame centre, so the sprite turns in place.
            mat.setRotate( winkel, frameBreite / 2.0f, frameHoehe / 2.0f );
            temp = Bitmap.createBitmap( temp, 0, 0, frameBreite, frameHoehe, mat, true );
            temp2 = Bitmap.createBitmap( temp2, 0, 0, frameBreite, frameHoehe, mat, true );
            // The body keeps the unrotated rectangle; only the two animated layers are drawn
            // rotated.
            Rect whereToDrawBod = new Rect( whereToDraw.left, whereToDraw.top, whereToDraw.right, whereToDraw.bottom );
            // A rotated bitmap grows to its bounding box: at 30 degrees a 120-pixel frame becomes
            // about 164 pixels wide. The rectangle therefore moves left and up by half the growth
            // (about 22 pixels) to keep the centre in place.
            whereToDraw.left -= ( temp.getWidth() - frameBreite ) / 2;
            whereToDraw.right = whereToDraw.left + temp.getWidth();
            whereToDraw.top -= ( temp.getHeight() - frameHoehe ) / 2;
            whereToDraw.bottom = whereToDraw.top + temp.getHeight();

            // A null source rectangle draws the whole rotated bitmap into the enlarged rectangle.
            canvas.drawBitmap( temp, null, whereToDraw, paint );
            canvas.drawBitmap( botBod, new Rect(0, 0, frameBreite, frameHoehe), whereToDrawBod, paint );
            canvas.drawBitmap( temp2, null, whereToDraw, paint );

        }
    }

   /**
    * Converts one grid coordinate to pixels; x selects which axis is returned.
    */
   public int feldZuPix(int xFeld, int yFeld, boolean x) {
        int val = 0;

        if (x) {
            val = xFeld * GamePanel.X_OFFSET;
            // Odd rows, including negative odd ones since the test is != 0, are shifted 88 pixels
            // right. This stagger gives the parity rules in the move code.
            if (yFeld % 2 != 0) val += 88;
        } else {
            val = yFeld * GamePanel.Y_OFFSET;
        }

        // Both axes are shifted 4 pixels up and left.
        val -= 4;
        return val;
    }

    //############### S T A T U S   U N D   S E L F - C H E C K ##############

    //Pos gibt es immer
    public int[] gibPosition() {
        // Returns a fresh array on each call, so callers can change it without moving the bot.
        int[] pos = new int[2];
        pos[0] = xPosFeld;
        pos[1] = yPosFeld;
        return pos;
    }

    public int[] gibZiel(){
        int[] ziel = new int[2];
        ziel[0] = xTargetFeld;
        ziel[1] = yTargetFeld;
        return ziel;
    }

    public int gibWinkel(){
        return winkel;
    }

    public boolean stehtStill() {
        // True only when field and heading both match their targets.
        if (xPosFeld == xTargetFeld && yPosFeld == yTargetFeld && winkel == winkelTarget) {
            return true;
        }
        return false;
    }

    //################ E - N A B L I N G ###################
    protected void gibPics(GamePanel g) {
        // Must run before draw; the constructor calls it first. The field initializers have
        // already set the frame sizes used for scaling.
        botBot = BitmapFactory.decodeResource(g.getResources(), R.drawable.bot_bottom_anim);
        botBod = BitmapFactory.decodeResource(g.getResources(), R.drawable.bot_body);
        botTop = BitmapFactory.decodeResource(g.getResources(), R.drawable.bot_top_anim);

        // Scales the animated sheets to frameAnzahl columns by six heading rows (1200 × 720
        // pixels) and the body to a single 120 × 120 frame.
        botBot = Bitmap.createScaledBitmap(botBot, frameBreite * frameAnzahlBot, frameHoehe * 6, false);
        botBod = Bitmap.createScaledBitmap(botBod,frameBreite,frameHoehe,false);
        botTop = Bitmap.createScaledBitmap(botTop, frameBreite * frameAnzahlTop, frameHoehe * 6, false);
    }


}
