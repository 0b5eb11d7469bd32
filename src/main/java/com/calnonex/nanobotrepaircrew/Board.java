/*
 * Builds and holds one level of a staggered hexagonal tile grid, then answers game queries about
 * it. levelBauen takes a fixed table chosen by szenario and variante and fills element[x][y] with
 * tile types. It resolves the difficulty-dependent cells, then links every cell to a FloorTile
 * that is shared by all cells of that type. It also creates the target fields, plus bonus fields
 * and AmokBots on levels that define them. During play, neighbours and tile types are read from
 * element, and visits are reported through pruefeZiel and pruefeBonus. zielFeldZeitUpdate ticks
 * the urgent target, and drawing goes through zeichnen and the guide methods. Targets live in the
 * parallel arrays zielFelder and zielFeld: index 0 starts urgent, and pruefeZiel passes urgency
 * forward after each repair.
 */
package com.calnonex.nanobotrepaircrew;

import android.graphics.Canvas;
import android.graphics.Typeface;

/**
 * Every query and draw method reads arrays that levelBauen fills, and the constructor calls
 * levelBauen before returning.
 */
public class Board {

    //private class member
    private int[][] element, bonusFelder;
    /**
     * Per-target times, indexed like zielFelder. Every level case replaces this default with one
     * entry per target, and each entry is handed to its TargetField.
     */
    private int[] zielFelderZeit = {80, 80, 80, 80};
    /**
     * breite and hoehe bound every grid loop and neighbour check, so they must not exceed the six
     * by sixteen size of the tables. startX and startY are set by each level case and only read
     * back through gibStartX and gibStartY.
     */
    private int startX, startY, breite, hoehe, schwierigkeitsGrad;
    private GamePanel gamePanel;
    /**
     * ft[x][y] is not one object per cell. All cells of a type point at the same FloorTile,
     * created at the first cell where that type appears.
     */
    private FloorTile[][] ft;
    /**
     * zielFeld[i] is the live object for position zielFelder[i]. Methods loop over
     * zielFelder.length but index zielFeld, which works because levelBauen sizes zielFeld from
     * zielFelder.
     */
    private TargetField[] zielFeld;
    /**
     * Parallel to bonusFelder, and null whenever bonusFelder is null.
     */
    private BonusField[] bonusFeld;
    /**
     * Null on every level except the Szenario 6 cases. gibAmokBot, gibAmokBots, gibGuideTyp and
     * zeichneAmokBot_Guide check for that before use.
     */
    private AmokBot[] amokBot;

    //Ziel-Felder
    private int[][] zielFelder = {{1,0}, {4,8}}; //x,y

    /**
     * -1 in both slots means the type has not been seen yet. Because element values index this
     * array directly, every tile type left in element must be below 72.
     */
    int[][] objektDB; //speichert fuer jeden Objekt typ die erste Position [x][y], an der er vorkommt

    /**
     * The assignment order matters. levelBauen reads gamePanel and schwierigkeitsGrad, and its
     * loops use breite and hoehe, so all four are set before it is called.
     */
    public Board(GamePanel gp, int breit, int hoeh, int szenario, int variante, int schwierigkeitsgrad){

        this.gamePanel = gp;
        this.breite = breit;
        this.hoehe = hoeh;
        this.schwierigkeitsGrad = schwierigkeitsgrad;
        this.levelBauen(szenario, variante);
    }

    /**
     * Tiles are drawn first, then targets, then bonus fields, so the later ones appear on top.
     * Rows are stacked by Y_OFFSET and every odd row is pushed 88 pixels right, giving the
     * staggered layout that gibNachbarFelder's parity arithmetic follows. gameState, szenario and
     * font are only passed through.
     */
    public void zeichnen(Canvas canvas, int gameState, int szenario, Typeface font){

        for(int y = 0; y < hoehe; y++) {
            int yPix = y * GamePanel.Y_OFFSET;

            for(int x = 0; x < breite; x++) {

                int xPix = x * GamePanel.X_OFFSET;

                // Example: cell (3,5) is drawn at 3*X_OFFSET + 88 across and 5*Y_OFFSET down,
                // while cell (3,4) gets no shift.
                if(y%2 == 1)xPix+=88;

                // One FloorTile serves many cells, and this flag is true only at the cell that
                // objektDB recorded for the type. So each call of zeichnen gives each shared tile
                // exactly one draw with true, and one draw with false for every other cell of its
                // type.
                if( objektDB[element[x][y]][1] == y && objektDB[element[x][y]][0] == x){
                    //Main
                    ft[x][y].draw(canvas, xPix,yPix, gamePanel, gameState, szenario, true);
                }

                else{
                    ft[x][y].draw(canvas,xPix,yPix, gamePanel, gameState, szenario, false);
                }
            }
        }

        //gibt alle Zielfelder aus
        for(int i = 0; i < zielFeld.length; i++) {
            // Targets are drawn here with the guide flag false; the draw with true is made by
            // zeichneZiel_Guide.
            zielFeld[i].draw(canvas, gamePanel, font, false);
        }

        //Bonusfelder ausgeben
        if(bonusFeld != null){
            // bonusFeld is null on levels without bonus fields, which is why the loop is guarded.
            for (int i = 0; i < bonusFeld.length; i++) {
                bonusFeld[i].draw(canvas, false);
            }
        }
    }

    //gibt Typ eines floortiles aus
    public int gibTyp(int[] pos){
        // pos is {x, y} and is not bounds-checked. Within breite by hoehe the value is never 500
        // or 5000 after levelBauen, because those are rewritten to FLOOR or HOLE.
        return element[pos[0]][pos[1]];
    }

    //gibt Ziel-Floortile aus
    public FloorTile gibFloorTile(int x, int y){
        // Returns the shared object, so any change made to it applies to every cell of the same
        // type.
        return ft[x][y];
    }

    //repariert das Zielfeld an der gegebenen Position und gibt die Punkte zurueck
    public int pruefeZiel(int[] pos, int punkte){

        //guckt ob das Element ein Zielfeld ist
        for(int i = 0; i < zielFelder.length; i++) {

            // Only the first target whose position equals pos is handled, because of the break
            // below. A pos that hits no target returns punkte unchanged.
            if(pos[0] == zielFelder[i][0] && pos[1] == zielFelder[i][1]){

                // The result of repariere decides the return value. If every target is now
                // REPARIERT, it is FINISHED. Otherwise any result other than REPARIERT gives
                // FRISCH_REPARIERT, and REPARIERT leaves the caller's punkte. A DRINGEND result
                // also hands urgency on.
                int ergebnis = zielFeld[i].repariere();

                //Spiel ist vorbei, alles repariert
                if(allesRepariert()){

                    // Completing the last target returns FINISHED instead of FRISCH_REPARIERT, and
                    // the urgency hand-off below is skipped.
                    punkte = GamePanel.FINISHED;
                    // Example: with two targets where index 1 is already REPARIERT, a repair that
                    // leaves index 0 REPARIERT too makes allesRepariert true, and the call returns
                    // FINISHED.
                    return punkte;
                }

                //Roboter hat ein "noch-nicht-repariertes" besuchtes
                if(ergebnis != TargetField.REPARIERT)
                    punkte = GamePanel.FRISCH_REPARIERT;

                //ES ist das single ziel field was repariert wird
                if (ergebnis == TargetField.DRINGEND){

                    //Das nächste ist dringend
                    int j = i + 1;
                    // The search only looks forward from i, so a target with a lower index is
                    // never made urgent here, and if every later target is already repaired none
                    // becomes urgent. Example: with targets 0, 1 and 2, where 0 was urgent and 1
                    // is already REPARIERT, j moves from 1 to 2 and target 2 is made urgent.
                    while (j < zielFelder.length){

                        if(zielFeld[j].gibStatus() != TargetField.REPARIERT){
                            zielFeld[j].istDringend();
                            break;
                        }
                        else
                            j++;
                    }
                }
                // Stops at the matching target, so a position listed twice is repaired only once
                // per call.
                break;
            }
        }

        // Reached when no target matched, or after a repair that did not finish the level.
        return punkte;
    }

    //aktive Ziel Feld zeitupdate
    public void zielFeldZeitUpdate(int deltaT){

        // Only the first urgent target's clock advances; deltaT is passed to it unchanged.
        for(int i = 0; i < zielFelder.length; i++){
            if(zielFeld[i].gibStatus() == TargetField.DRINGEND){
                zielFeld[i].zeitUpdate(deltaT);
                break;
            }
        }
    }

    //gibt aktuelle ziel field zeit aus
    public int zielFeldZeitBisAblauf(){

        // Reports the remaining time of the first urgent target. 0 is also returned when no target
        // is urgent, for example once all are repaired or when the forward hand-off in pruefeZiel
        // found no candidate.
        for(int i = 0; i < zielFelder.length; i++){
            if(zielFeld[i].gibStatus() == TargetField.DRINGEND){
                return zielFeld[i].gibZeitBisAblauf();
            }
        }

        return 0;
    }


    //guckt ob bonusfelder vorkommen und gibt zurück was
    public Card pruefeBonus(int[] pos) {

        // bonusFeld is built only when bonusFelder exists, so this one check covers both arrays.
        if(bonusFelder == null)
            return null; //Ausgang wenn keine Bonusfelder existieren

        for(int i = 0; i < bonusFelder.length; i++){

            // Index i is shared between bonusFelder and bonusFeld, and the first matching position
            // decides the result. An INAKTIV field gives null; a field in any other status gives
            // the Card from holeBonus.
            if(pos[0] == bonusFelder[i][0] && pos[1] == bonusFelder[i][1]){

                //Bonusfeld war schon aktiviert
                if(bonusFeld[i].gibStatus() == BonusField.INAKTIV)
                    return null;

                else
                    return bonusFeld[i].holeBonus();
            }
        }

        // Also null when pos is not a bonus position.
        return null;
    }


    //guckt ob das Spiel gewonnen wurde
    private boolean allesRepariert() {

        // Any target not in REPARIERT status ends the check early. An empty target list counts as
        // all repaired.
        for(int i = 0; i < zielFelder.length; i++){
            if(zielFeld[i].gibStatus() != TargetField.REPARIERT)
                return false;
        }

        return true;
    }

    //level Generieren
    public void levelBauen (int szenario, int variante){

        //objektDatenbank muss initialisiert werden
        objektDB = new int[72][2];
        // Recreated and reset to -1 on every call, so a rebuilt level does not reuse tiles or
        // first positions from an earlier level.
        for(int i = 0; i < 72;i++){
            objektDB[i][0] = -1;
            objektDB[i][1] = -1;
        }

        // Szenario 1 to 6 with variante 1 to 5. Each case sets element, zielFelder, zielFelderZeit
        // and the start cell; some cases also set bonusFelder and amokBot. The values 500 and 5000
        // in the tables are resolved by difficulty after this switch.
        switch (szenario){

                //Szenario 1
                case 1:

                    // Every case has the same shape: element is 6 by 16, zielFelder holds {x, y}
                    // pairs and zielFelderZeit one time per target in the same order. Example for
                    // this case: target {1,4} is element[1][4], the fifth value of the second row,
                    // and the start cell (0,15) is the last value of the first row.
                    switch (variante){
                        case 1:
                            // Traced through the rules after the switch on difficulty 1:
                            // element[5][12], which is 500, becomes HOLE, while element[2][7],
                            // which is 5000, becomes FLOOR.
                            element = new int[][]{{1, 1, 1, 1, 1, 30, 1, 1, 1, 50, 1, 1, 1, 11, 1, 1},
                            {1, 12, 11, 1, 1, 1, 15, 15, 1, 10, 10, 11, 11, 1, 1, 1},
                            {1, 1, 12, 12, 1, 1, 1, 5000, 31, 1, 10, 31, 1, 31, 1, 1},
                            {1, 1, 1, 1, 12, 31, 1, 13, 1, 31, 14, 1, 1, 11, 31, 1},
                            {1, 50, 1, 1, 1, 1, 1, 10, 5000, 10, 1, 31, 11, 1, 1, 1},
                            {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 500, 1, 1, 1}};

                            // Order matters: index 0 starts urgent, and pruefeZiel only moves
                            // urgency to higher indices.
                            zielFelder = new int[][]{{1,4}, {5,6}};
                            zielFelderZeit = new int[]{90, 90};
                            startX = 0;
                            startY = 15;
                            break;

                        case 2:
                            element = new int[][]{{1, 31, 1, 13, 1, 13, 1, 13, 1, 500, 1, 11, 16, 50, 10, 1},
                            {1, 1, 30, 1, 1, 5000, 1, 1, 1, 11, 11, 11, 11, 1, 1, 1},
                            {1, 16, 1, 10, 1, 1, 1, 50, 31, 15, 11, 1, 500, 31, 1, 1},
                            {17, 23, 1, 1, 5000, 1, 1, 1, 30, 1, 15, 15, 1, 1, 50, 1},
                            {17, 23, 1, 1, 1, 500, 1, 1, 1, 50, 1, 14, 20, 12, 1, 1},
                            {17, 30, 1, 13, 1, 13, 1, 13, 1, 19, 14, 1, 1, 1, 30, 1}};

                            zielFelder = new int[][]{{1,0}, {4,8}};
                            zielFelderZeit = new int[]{80, 80};
                            startX = 1;
                            startY = 15;
                            break;
                        case 3:
                            element = new int[][]{{1, 1, 1, 1, 1, 1, 1, 11, 16, 1, 1, 16, 1, 10, 1, 1},
                            {1, 11, 1, 11, 1, 17, 11, 1, 500, 11, 11, 11, 16, 1, 1, 1},
                            {17, 12, 17, 18, 1, 13, 12, 50, 11, 1, 11, 10, 1, 21, 1, 1},
                            {1, 1, 18, 5000, 13, 14, 1, 14, 50, 15, 10, 1, 21, 20, 15, 20},
                            {12, 18, 1, 19, 14, 14, 14, 500, 1, 14, 20, 1, 14, 1, 14, 1},
                            {1, 1, 13, 1, 19, 13, 1, 19, 14, 1, 500, 1, 1, 1, 1, 1}};

                            zielFelder = new int[][]{{3,6}, {2,9}, {4,8}};
                            // Three targets here, so zielFelderZeit also needs three entries: the
                            // first target gets 80 and the other two 70.
                            zielFelderZeit = new int[]{80, 70, 70};
                            startX = 1;
                            startY = 15;
                            break;
                        case 4:
                            element = new int[][]{{1, 1, 1, 16, 1, 10, 1, 10, 1, 10, 1, 21, 1, 1, 1, 1},
                            {500, 11, 11, 26, 25, 50, 13, 16, 13, 21, 24, 12, 15, 15, 500, 1},
                            {17, 23, 1, 14, 20, 11, 11, 5000, 50, 26, 20, 17, 23, 26, 20, 1},
                            {17, 23, 26, 20, 17, 12, 50, 5000, 1, 14, 20, 11, 23, 26, 20, 1},
                            {17, 12, 26, 27, 50, 10, 18, 10, 19, 22, 11, 1, 50, 14, 20, 500},
                            {500, 1, 18, 1, 13, 1, 13, 1, 13, 1, 13, 1, 19, 1, 1, 1}};

                            zielFelder = new int[][]{{3,8}, {4,11}, {2,2}};
                            zielFelderZeit = new int[]{90, 90, 90};
                            startX = 0;
                            startY = 14;
                            break;
                        case 5:
                            element = new int[][]{{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
                            {500, 17, 16, 50, 10, 16, 10, 10, 10, 10, 10, 21, 10, 50, 1, 1},
                            {1, 17, 23, 17, 11, 17, 16, 50, 10, 50, 21, 20, 15, 20, 1, 1},
                            {1, 17, 23, 17, 23, 50, 12, 18, 1, 50, 26, 20, 26, 20, 500, 1},
                            {1, 5000, 12, 18, 18, 13, 13, 13, 13, 13, 19, 19, 14, 50, 1, 1},
                            {1, 1, 5000, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}};

                            zielFelder = new int[][]{{3,8}, {5,4}, {0,1}};
                            zielFelderZeit = new int[]{90, 90, 90};
                            startX = 1;
                            startY = 15;
                            break;
                    }
                    break;

            //Szenario 2
            case 2:

                switch (variante){
                    case 1:
                        element = new int[][]{{1, 1, 1, 16, 1, 21, 1, 1, 1, 50, 1, 1, 1, 11, 1, 1},
                        {1, 17, 11, 1, 1, 1, 15, 15, 1, 1, 1, 11, 11, 1, 1, 1},
                        {1, 1, 12, 12, 1, 1, 1, 5000, 27, 1, 22, 25, 1, 24, 1, 1},
                        {1, 1, 1, 1, 12, 18, 1, 13, 1, 19, 14, 1, 1, 11, 23, 1},
                        {1, 50, 1, 1, 1, 16, 1, 10, 5000, 10, 1, 22, 11, 1, 1, 1},
                        {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 500, 1, 1, 1}};

                        zielFelder = new int[][]{{1,4}, {5,6}};
                        zielFelderZeit = new int[]{90, 90};
                        startX = 0;
                        startY = 15;
                        break;
                    case 2:
                        element = new int[][]{{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
                        {13, 10, 13, 10, 13, 10, 13, 10, 13, 10, 13, 10, 13, 10, 13, 10},
                        {13, 10, 13, 10, 13, 10, 13, 10, 13, 21, 24, 18, 50, 13, 500, 13},
                        {1, 10, 13, 10, 13, 21, 24, 18, 5000, 13, 27, 13, 10, 13, 10, 13},
                        {13, 50, 24, 18, 1, 13, 27, 13, 10, 13, 10, 13, 10, 13, 10, 13},
                        {10, 1, 10, 50, 10, 1, 10, 5000, 10, 500, 21, 27, 1, 22, 11, 50}};

                        zielFelder = new int[][]{{3,0}, {4,4}, {5,12}};
                        zielFelderZeit = new int[]{90, 90, 90};
                        startX = 0;
                        startY = 14;
                        break;
                    case 3:
                        element = new int[][]{{15, 20, 12, 12, 15, 15, 500, 5000, 12, 12, 1, 1, 1, 1, 1, 1},
                        {26, 15, 1, 5000, 12, 12, 15, 27, 500, 21, 12, 12, 1, 1, 1, 1},
                        {12, 12, 27, 5000, 21, 15, 12, 12, 5000, 500, 15, 15, 18, 1, 24, 12},
                        {1, 1, 12, 12, 500, 1, 15, 15, 18, 1, 24, 12, 15, 15, 1, 1},
                        {27, 1, 21, 15, 18, 1, 24, 12, 15, 27, 1, 21, 12, 12, 15, 15},
                        {1, 1, 1, 1, 15, 27, 1, 21, 12, 12, 1, 1, 15, 15, 12, 12}};

                        zielFelder = new int[][]{{1,2}, {3,9}, {3,1}};
                        zielFelderZeit = new int[]{90, 80, 80};
                        startX = 1;
                        startY = 15;
                        break;
                    case 4:
                        element = new int[][]{{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 60, 60, 68, 500, 1},
                        {1, 1, 1, 50, 1, 1, 1, 1, 5000, 60, 60, 68, 68, 1, 1, 1},
                        {1, 67, 65, 67, 65, 67, 65, 60, 60, 68, 68, 70, 1, 70, 1, 1},
                        {1, 1, 1, 5000, 1, 60, 60, 68, 68, 70, 62, 70, 62, 70, 62, 1},
                        {1, 1, 1, 60, 60, 68, 68, 1, 62, 1, 62, 500, 62, 1, 62, 1},
                        {1, 500, 60, 68, 68, 1, 50, 1, 1, 1, 1, 1, 1, 1, 1, 1}};

                        zielFelder = new int[][]{{0,5}, {3,1}, {5,9}};
                        zielFelderZeit = new int[]{80, 80, 80};
                        startX = 1;
                        startY = 15;
                        break;
                    case 5:
                        element = new int[][]{{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
                        {21, 67, 65, 67, 65, 67, 65, 67, 65, 67, 65, 67, 65, 67, 65, 1},
                        {70, 62, 70, 62, 70, 62, 70, 62, 70, 62, 70, 62, 70, 62, 25, 1},
                        {1, 67, 16, 1, 21, 67, 65, 67, 65, 67, 65, 67, 65, 67, 65, 1},
                        {70, 62, 70, 62, 70, 62, 70, 62, 70, 62, 70, 62, 70, 62, 25, 1},
                        {21, 67, 65, 27, 1, 22, 65, 67, 65, 67, 65, 67, 65, 67, 65, 1}};

                        zielFelder = new int[][]{{3,3}, {4,15}, {5,4}};
                        zielFelderZeit = new int[]{90, 80, 80};
                        startX = 0;
                        startY = 15;
                        break;
                }
                break;

            //Szenario 3
            case 3:

                switch (variante){
                    case 1:
                        element = new int[][]{{1, 17, 16, 1, 10, 500, 10, 1, 10, 50, 10, 30, 21, 20, 1, 1},
                        {1, 1, 18, 1, 13, 1, 13, 1, 13, 1, 13, 1, 19, 1, 1, 1},
                        {1, 14, 25, 16, 13, 10, 13, 10, 13, 10, 13, 21, 24, 12, 1, 1},
                        {26, 15, 17, 18, 50, 13, 1, 13, 5000, 13, 31, 19, 20, 11, 23, 1},
                        {1, 25, 27, 13, 10, 13, 10, 13, 10, 13, 10, 13, 22, 24, 1, 1},
                        {14, 11, 16, 30, 10, 31, 10, 500, 10, 1, 10, 5000, 21, 15, 12, 12}};

                        zielFelder = new int[][]{{0,7}, {3,6}, {5,9}};
                        zielFelderZeit = new int[]{80, 80, 80};
                        startX = 0;
                        startY = 14;
                        break;
                    case 2:
                        element = new int[][]{{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
                        {1, 500, 5000, 500, 5000, 500, 5000, 50, 5000, 11, 16, 25, 10, 24, 21, 15},
                        {1, 11, 16, 16, 10, 21, 21, 15, 17, 12, 26, 27, 1, 22, 23, 14},
                        {17, 12, 17, 18, 1, 19, 20, 14, 20, 16, 18, 10, 13, 21, 19, 50},
                        {50, 50, 18, 50, 13, 50, 19, 17, 11, 26, 25, 1, 24, 23, 15, 20},
                        {1, 1, 1, 1, 1, 1, 50, 50, 12, 18, 27, 13, 22, 19, 14, 50}};

                        zielFelder = new int[][]{{3,4}, {2,12}, {4,11}};
                        zielFelderZeit = new int[]{80, 80, 80};
                        startX = 1;
                        startY = 15;
                        break;
                    case 3:
                        element = new int[][]{{1, 1, 1, 1, 15, 15, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
                        {1, 31, 500, 31, 5000, 31, 15, 27, 10, 10, 10, 10, 1, 1, 1, 1},
                        {31, 17, 16, 1, 21, 20, 31, 31, 50, 31, 500, 31, 12, 12, 1, 1},
                        {31, 31, 18, 31, 19, 31, 31, 17, 16, 1, 21, 20, 31, 31, 12, 12},
                        {31, 17, 16, 1, 21, 20, 31, 31, 18, 50, 19, 31, 31, 50, 1, 1},
                        {31, 31, 18, 31, 19, 31, 31, 5000, 500, 1, 1, 1, 1, 1, 1, 1}};

                        zielFelder = new int[][]{{3,9}, {2,3}, {4,3}};
                        zielFelderZeit = new int[]{80, 80, 80};
                        startX = 1;
                        startY = 15;
                        break;
                    case 4:
                        element = new int[][]{{1, 31, 1, 30, 1, 31, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
                        {50, 30, 31, 1, 30, 31, 5000, 30, 1, 1, 1, 1, 1, 1, 1, 1},
                        {50, 30, 31, 31, 30, 30, 500, 50, 30, 30, 31, 31, 30, 50, 1, 1},
                        {1, 1, 1, 1, 1, 1, 30, 5000, 31, 30, 1, 31, 30, 50, 1, 1},
                        {1, 50, 31, 31, 30, 30, 31, 500, 31, 1, 30, 1, 31, 1, 1, 1},
                        {1, 50, 30, 31, 1, 30, 31, 50, 1, 1, 1, 1, 1, 1, 1, 1}};

                        zielFelder = new int[][]{{1,3}, {3,10}, {5,4}};
                        zielFelderZeit = new int[]{80, 80, 80};
                        startX = 1;
                        startY = 15;
                        break;
                    case 5:
                        element = new int[][]{{1, 31, 1, 30, 1, 31, 1, 30, 1, 31, 1, 30, 1, 1, 1, 1},
                        {50, 30, 31, 1, 30, 31, 5000, 30, 500, 31, 50, 30, 1, 1, 1, 1},
                        {50, 30, 31, 31, 30, 30, 500, 50, 30, 30, 31, 31, 30, 50, 1, 1},
                        {1, 1, 30, 1, 31, 50, 30, 5000, 31, 30, 1, 31, 30, 50, 1, 1},
                        {1, 50, 31, 31, 30, 30, 31, 500, 31, 5000, 30, 50, 31, 1, 1, 1},
                        {1, 50, 30, 31, 1, 30, 31, 50, 1, 1, 1, 1, 1, 1, 1, 1}};

                        zielFelder = new int[][]{{1,3}, {3,10}, {5,4}};
                        zielFelderZeit = new int[]{80, 80, 80};
                        startX = 1;
                        startY = 15;
                        break;
                }
                break;

            //Szenario 4
            case 4:

                switch (variante){
                    case 1:
                        element = new int[][]{{1, 32, 37, 1, 36, 35, 1, 35, 1, 1, 1, 1, 1, 11, 11, 1},
                        {1, 33, 33, 1, 34, 34, 5000, 1, 1, 14, 20, 11, 11, 1, 1, 1},
                        {1, 1, 5000, 1, 500, 1, 1, 14, 14, 11, 11, 1, 1, 1, 1, 1},
                        {1, 1, 1, 1, 1, 1, 14, 1, 11, 5000, 1, 1, 1, 1, 1, 1},
                        {37, 37, 500, 36, 36, 1, 1, 50, 1, 1, 37, 37, 500, 36, 36, 1},
                        {32, 33, 1, 34, 35, 1, 35, 50, 32, 1, 32, 33, 1, 34, 35, 1}};

                        zielFelder = new int[][]{{5,2}, {0,3}, {5,12}};
                        zielFelderZeit = new int[]{90, 80, 80};
                        startX = 1;
                        startY = 15;
                        break;
                    case 2:
                        element = new int[][]{{1, 30, 45, 37, 31, 36, 44, 30, 1, 1, 1, 1, 1, 1, 1, 1},
                        {40, 31, 32, 33, 1, 34, 35, 50, 43, 1, 24, 23, 1, 1, 1, 1},
                        {1, 21, 41, 5000, 30, 16, 42, 10, 1, 21, 11, 65, 1, 1, 1, 1},
                        {1, 45, 27, 30, 22, 44, 500, 1, 5000, 11, 11, 1, 15, 45, 1, 1},
                        {31, 32, 37, 1, 36, 35, 50, 43, 17, 1, 1, 40, 50, 32, 37, 1},
                        {30, 41, 33, 31, 34, 42, 30, 1, 1, 1, 500, 1, 30, 41, 34, 1}};

                        zielFelder = new int[][]{{4,3}, {4,15}, {1,4}};
                        zielFelderZeit = new int[]{90, 80, 80};
                        startX = 1;
                        startY = 15;
                        break;
                    case 3:
                        element = new int[][]{{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
                        {1, 1, 1, 1, 1, 1, 1, 16, 1, 22, 16, 1, 21, 15, 1, 1},
                        {36, 18, 1, 24, 500, 1, 17, 12, 1, 500, 37, 1, 50, 5000, 15, 20},
                        {500, 1, 36, 50, 12, 23, 1, 5000, 12, 18, 50, 13, 34, 19, 14, 1},
                        {50, 16, 34, 22, 11, 25, 1, 13, 1, 24, 5000, 1, 1, 1, 1, 1},
                        {34, 1, 1, 14, 14, 50, 36, 1, 37, 50, 12, 18, 1, 35, 1, 1}};

                        zielFelder = new int[][]{{3,1}, {5,7}, {2,11}};
                        zielFelderZeit = new int[]{80, 80, 80};
                        startX = 0;
                        startY = 14;
                        break;
                    case 4:
                        element = new int[][]{{1, 13, 13, 24, 13, 1, 24, 18, 1, 24, 1, 14, 14, 1, 1, 1},
                        {1, 13, 1, 13, 18, 24, 13, 1, 13, 14, 44, 15, 10, 1, 21, 27},
                        {1, 13, 500, 13, 1, 13, 12, 44, 14, 10, 1, 21, 15, 27, 1, 10},
                        {1, 13, 5000, 24, 1, 14, 14, 1, 15, 15, 1, 1, 27, 16, 10, 10},
                        {13, 1, 13, 14, 44, 15, 10, 1, 64, 25, 15, 45, 11, 10, 1, 10},
                        {1, 14, 14, 1, 1, 1, 15, 1, 26, 1, 26, 15, 15, 15, 1, 1}};

                        zielFelder = new int[][]{{1,2}, {2,14}, {3,7}};
                        // This level and the next give every target 110, the largest time in any
                        // table.
                        zielFelderZeit = new int[]{110, 110, 110};
                        startX = 0;
                        startY = 8;
                        break;
                    case 5:
                        element = new int[][]{{1, 1, 17, 12, 1, 11, 1, 1, 42, 12, 22, 11, 11, 1, 1, 1},
                        {13, 50, 13, 14, 43, 20, 13, 1, 13, 11, 41, 15, 10, 1, 10, 16},
                        {13, 1, 19, 25, 1, 13, 17, 41, 11, 10, 1, 10, 17, 40, 11, 10},
                        {1, 1, 32, 23, 1, 11, 11, 26, 20, 14, 25, 50, 19, 1, 27, 1},
                        {24, 43, 11, 13, 17, 42, 16, 10, 35, 17, 1, 11, 16, 1, 22, 1},
                        {14, 1, 20, 50, 26, 1, 12, 62, 25, 14, 43, 15, 13, 1, 50, 1}};

                        zielFelder = new int[][]{{0,1}, {2,10}, {5,1}};
                        zielFelderZeit = new int[]{110, 110, 110};
                        startX = 0;
                        startY = 14;
                        break;
                }
                break;

            //Szenario 5
            case 5:

                switch (variante){
                    case 1:
                        element = new int[][]{{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
                        {1, 1, 1, 11, 16, 1, 10, 1, 10, 15, 10, 5000, 1, 14, 31, 1},
                        {1, 1, 17, 18, 1, 30, 1, 10, 50, 10, 15, 1, 14, 13, 1, 13},
                        {1, 1, 30, 15, 31, 500, 1, 14, 31, 11, 11, 50, 12, 12, 5000, 1},
                        {1, 10, 50, 10, 15, 1, 14, 13, 500, 13, 1, 1, 1, 1, 1, 1},
                        {1, 1, 50, 11, 11, 50, 12, 12, 50, 1, 1, 1, 1, 1, 1, 1}};

                        zielFelder = new int[][]{{4,5}, {2,11}};
                        zielFelderZeit = new int[]{90, 90};
                        startX = 1;
                        startY = 15;

                        // bonusFelder rows are {x, y, third value}. {1,2,0} is the cell
                        // element[1][2], and the 0 is handed to the BonusField constructor as its
                        // last argument.
                        bonusFelder = new int[][]{{1,2,0}, {2,4,0}};

                        break;
                    case 2:
                        element = new int[][]{{1, 40, 50, 1, 44, 43, 1, 35, 1, 1, 1, 1, 1, 37, 1, 1},
                        {1, 33, 41, 1, 42, 34, 1, 1, 1, 1, 1, 32, 1, 40, 45, 1},
                        {1, 1, 1, 1, 1, 1, 1, 500, 1, 5000, 1, 1, 1, 33, 41, 1},
                        {1, 1, 5000, 1, 1, 1, 5000, 1, 1, 1, 1, 1, 1, 1, 1, 1},
                        {37, 45, 1, 44, 36, 1, 1, 1, 1, 1, 500, 1, 1, 1, 1, 1},
                        {50, 50, 1, 42, 43, 1, 35, 1, 1, 1, 1, 1, 1, 1, 1, 1}};

                        zielFelder = new int[][]{{5,2}, {0,3}, {1,15}};
                        zielFelderZeit = new int[]{90, 90, 90};
                        startX = 5;
                        startY = 15;
                        
                        bonusFelder = new int[][]{{2,8,1}, {3,4,1}, {4,9,1}};

                        break;
                    case 3:
                        element = new int[][]{{500, 5000, 5000, 1, 12, 12, 50, 11, 11, 500, 12, 12, 5000, 11, 11,  5000},
                        {50, 50, 50, 11, 16, 14, 40, 15, 10, 500, 10, 14, 40, 15, 10, 5000},
                        {1, 11, 11, 1, 14, 1, 1, 1, 15, 50, 14, 1, 5000, 1, 15, 20},
                        {17, 12, 1, 1, 1, 11, 50, 12, 1, 1, 1, 11, 1, 14, 14, 1},
                        {5000, 13, 12, 43, 11, 13, 500, 13, 12, 43, 11, 19, 14, 50, 50, 50},
                        {5000, 14, 14, 5000, 15, 15, 500, 14, 14, 50, 15, 15, 1, 5000, 500, 500}};

                        zielFelder = new int[][]{{0,3}, {5,12}};
                        zielFelderZeit = new int[]{80, 80};
                        startX = 3;
                        startY = 15;
                        
                        bonusFelder = new int[][]{{3,3,3}, {3,8,3}};

                        break;
                    case 4:
                        element = new int[][]{{1, 1, 1, 1, 1, 11, 11, 11, 11, 11, 11, 1, 1, 1, 1, 1},
                        {1, 30, 1, 17, 11, 11, 11, 11, 11, 1, 1, 1, 1, 1, 1, 1},
                        {50, 500, 5000, 50, 41, 27, 22, 10, 30, 10, 1, 10, 1, 1, 1, 1},
                        {50, 500, 50, 50, 50, 16, 50, 10, 10, 10, 10, 10, 10, 1, 1, 1},
                        {50, 31, 5000, 26, 45, 15, 21, 15, 31, 1, 1, 1, 1, 1, 1, 1},
                        {1, 1, 1, 1, 15, 15, 15, 15, 15, 15, 1, 1, 1, 1, 1, 1}};

                        zielFelder = new int[][]{{0,1}, {5,2}};
                        zielFelderZeit = new int[]{90, 110};
                        startX = 3;
                        startY = 14;
                        
                        bonusFelder = new int[][]{{1,10,0}, {1,12,0}, {4,11,2}, {4,13,3}};

                        break;
                    case 5:
                        element = new int[][]{{1, 1, 1, 31, 1, 14, 25, 1, 31, 1, 1, 1, 1, 1, 1, 1},
                        {1, 26, 14, 50, 26, 15, 1, 1, 1, 14, 25, 1, 13, 1, 24, 31},
                        {1, 1, 15, 27, 1, 10, 15, 1, 14, 13, 50, 13, 1, 24, 1, 1},
                        {31, 15, 50, 1, 1, 11, 11, 1, 12, 12, 1, 1, 1, 50, 12, 23},
                        {1, 1, 27, 31, 22, 1, 1, 50, 1, 11, 23, 1, 1, 1, 31, 1},
                        {1, 1, 1, 1, 27, 1, 10, 1, 22, 1, 1, 1, 1, 1, 1, 1}};

                        zielFelder = new int[][]{{2,7}, {0,4}, {5,5}};
                        zielFelderZeit = new int[]{90, 90, 90};
                        startX = 1;
                        startY = 15;

                        bonusFelder = new int[][]{{0,7,1}, {1,0,0}, {1,13,3}};
                        break;
                }
                break;

            //Szenario 6
            case 6:

                switch (variante){
                    case 1:
                        element = new int[][]{{1, 5000, 1, 1, 1, 50, 1, 1, 1, 500, 1, 1, 1, 50, 1, 1},
                        {1, 1, 1, 50, 1, 1, 1, 5000, 1, 1, 1, 50, 1, 1, 1, 500},
                        {1, 1, 1, 50, 1, 1, 1, 500, 1, 1, 1, 50, 1, 1, 1, 5000},
                        {1, 50, 1, 1, 1, 500, 1, 1, 1, 5000, 1, 1, 1, 50, 1, 1},
                        {1, 5000, 1, 1, 1, 50, 1, 1, 1, 500, 1, 1, 1, 50, 1, 1},
                        {1, 1, 1, 50, 1, 1, 1, 500, 1, 1, 1, 5000, 1, 1, 1, 50}};

                        zielFelder = new int[][]{{4,2}, {5,14}};
                        zielFelderZeit = new int[]{80, 80};
                        startX = 0;
                        startY = 15;
                        // Only the Szenario 6 cases assign amokBot; each bot gets gamePanel and
                        // three numbers passed unchanged to its constructor.
                        amokBot = new AmokBot[]{new AmokBot(gamePanel, 1, 3, 7)};
                        break;

                    case 2:
                        element = new int[][]{{1, 1, 1, 500, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
                        {1, 14, 25, 16, 13, 10, 13, 10, 13, 21, 24, 12, 1, 1, 1, 1},
                        {26, 20, 17, 23, 1, 1, 1, 1, 1, 1, 15, 20, 12, 23, 1, 1},
                        {26, 20, 17, 23, 1, 1, 1, 1, 1, 1, 26, 20, 17, 23, 1, 1},
                        {26, 15, 17, 18, 1, 13, 1, 13, 1, 19, 14, 11, 11, 1, 1, 1},
                        {1, 1, 27, 1, 10, 1, 10, 50, 10, 1, 22, 1, 500, 1, 5000, 1}};

                        zielFelder = new int[][]{{3,6}, {5,13}, {0,1}};
                        zielFelderZeit = new int[]{80, 80, 90};
                        startX = 0;
                        startY = 14;
                        amokBot = new AmokBot[]{new AmokBot(gamePanel, 1, 3, 7)};
                        break;

                    case 3:
                        element = new int[][]{{5000, 1, 1, 1, 1, 1, 1, 17, 11, 16, 1, 10, 1, 1, 1, 1},
                        {500, 11, 1, 1, 1, 1, 1, 11, 41, 15, 10, 1, 21, 1, 1, 1},
                        {17, 23, 12, 23, 500, 11, 11, 50, 50, 50, 27, 1, 1, 1, 1, 1},
                        {17, 12, 17, 41, 11, 11, 11, 11, 11, 11, 11, 1, 1, 1, 1, 1},
                        {34, 1, 42, 1, 41, 1, 41, 40, 11, 10, 5000, 10, 1, 1, 1, 1},
                        {1, 5000, 1, 1, 1, 1, 1, 37, 40, 500, 10, 1, 10, 1, 1, 1}};

                        zielFelder = new int[][]{{0,3}, {5,2}};
                        zielFelderZeit = new int[]{90, 90};
                        startX = 2;
                        startY = 14;
                        // Two bots here, so gibAmokBot accepts indices 0 and 1 on this level,
                        // while zeichneAmokBot_Guide draws only index 0.
                        amokBot = new AmokBot[]{new AmokBot(gamePanel, 1, 0, 1), new AmokBot(gamePanel, 1, 5, 6)};
                        break;

                    case 4:
                        element = new int[][]{{1, 1, 1, 1, 1, 1, 1, 50, 50, 50, 50, 5000, 1, 1, 1, 1},
                        {1, 1, 1, 1, 1, 1, 1, 5000, 50, 50, 50, 50, 1, 1, 1, 1},
                        {1, 50, 1, 50, 1, 50, 31, 50, 50, 50, 50, 50, 1, 50, 1, 50},
                        {50, 30, 50, 31, 50, 50, 50, 50, 50, 30, 50, 31, 50, 1, 50, 1},
                        {1, 1, 1, 1, 50, 50, 50, 50, 500, 31, 1, 1, 1, 1, 1, 1, 1},
                        {1, 1, 1, 1, 1, 500, 50, 50, 50, 50, 1, 1, 1, 1, 1, 1}};

                        zielFelder = new int[][]{{0,1}, {5,0}, {5,14}};
                        zielFelderZeit = new int[]{90, 90, 90};
                        startX = 0;
                        startY = 15;

                        bonusFelder = new int[][]{{1,13,0}, {2,0,0}, {5,2,0}};
                        // This level sets both bonus fields and three bots. Besides 98, 99 and
                        // tile types, gibGuideTyp can therefore return 190 to 192 or 299.
                        amokBot = new AmokBot[]{new AmokBot(gamePanel, 1, 1, 1), new AmokBot(gamePanel, 1, 4, 0), new AmokBot(gamePanel, 1, 4, 11)};
                        break;

                    case 5:
                        element = new int[][]{{12, 12, 12, 12, 5000, 1, 1, 1, 1, 1, 1, 11, 11, 11, 11, 1},
                        {1, 1, 12, 43, 23, 13, 1, 13, 5000, 13, 17, 42, 11, 1, 1, 1},
                        {1, 14, 14, 1, 1, 1, 500, 1, 1, 1, 1, 50, 12, 12, 1, 1},
                        {26, 15, 50, 1, 1, 1, 1, 1, 1, 5000, 1, 1, 1, 11, 23, 1},
                        {1, 14, 45, 20, 10, 1, 10, 1, 10, 1, 10, 26, 40, 15, 10, 1},
                        {11, 14, 14, 1, 1, 500, 1, 1, 1, 1, 5000, 1, 15, 15, 15, 15}};

                        zielFelder = new int[][]{{5,7}, {0,7}, {3,6}};
                        zielFelderZeit = new int[]{85, 85, 85};
                        startX = 1;
                        startY = 15;
                        amokBot = new AmokBot[]{new AmokBot(gamePanel, 2, 0, 10), new AmokBot(gamePanel, 2, 2, 3), new AmokBot(gamePanel, 2, 4, 5)};
                        break;
                }
                break;
        }

        //Bauen des Bodens
        ft = new FloorTile[breite][hoehe];

        // Runs after the switch, so each cell is first resolved to its final type and then linked
        // to a FloorTile. Difficulty 0 turns both 500 and 5000 into FLOOR, 1 turns only 500 into
        // HOLE, and 2 turns both into HOLE.
        for(int y = 0; y < hoehe; y++) {

            for(int x = 0; x < breite; x++) {

                //Dynamik wurde eigenommen für hard and easy mode
                if(element[x][y] == 500) {
                    // A 500 cell becomes FLOOR on difficulty 0 and HOLE on any higher difficulty.
                    if (schwierigkeitsGrad == 0)
                        element[x][y] = FloorTile.FLOOR;
                    else
                        element[x][y] = FloorTile.HOLE;
                }

                // A 5000 cell becomes HOLE only on difficulty 2. Both substitutions must run
                // before the objektDB lookup below, because 500 and 5000 lie outside its 72 slots.
                if(element[x][y] == 5000) {
                    // Difficulty values other than 0, 1 or 2 follow the same branches, so 500
                    // becomes HOLE and 5000 becomes FLOOR.
                    if (schwierigkeitsGrad != 2)
                        element[x][y] = FloorTile.FLOOR;
                    else
                        element[x][y] = FloorTile.HOLE;
                }

                // This is the first time the y-then-x scan meets this type. The FloorTile is
                // created here and this cell is recorded, and zeichnen later treats it as the
                // tile's main cell.
                if(objektDB[element[x][y]][0] == -1) {
                    ft[x][y] = new FloorTile(element[x][y], gamePanel, szenario);
                    objektDB[element[x][y]][0] = x;
                    objektDB[element[x][y]][1] = y;
                }

                else {
                    // Repeat occurrence, so the object from the recorded cell is reused. Example:
                    // in Szenario 1 variante 1, type 12 is first met at (1,1), so element[2][2],
                    // also 12, shares ft[1][1].
                    ft[x][y] = ft[objektDB[element[x][y]][0]][objektDB[element[x][y]][1]];
                }
            }
        }

        //Ziel felder aufbauen
        zielFeld = new TargetField[zielFelder.length];
        // Only index 0 is created urgent, so at the start only its clock runs in
        // zielFeldZeitUpdate. The others stay non-urgent until pruefeZiel hands urgency on.
        for(int i = 0; i < zielFelder.length; i++){

            boolean dringend = false;

            if(i == 0)
                dringend = true;

            // zielFelderZeit[i] must exist for every target, which is why each level case sets
            // both arrays with equal length. The difficulty is passed on to each target as well.
            zielFeld[i] = new TargetField(zielFelder[i][0], zielFelder[i][1], dringend, gamePanel, zielFelderZeit[i], schwierigkeitsGrad);
        }

        //Bonusfelderbauen (falls es existieren sollten)
        if(bonusFelder != null){

            // Built only when the level set bonusFelder; otherwise bonusFeld stays null and the
            // null checks elsewhere skip bonus handling.
            bonusFeld = new BonusField[bonusFelder.length];

            for (int i = 0; i < bonusFelder.length; i++) {

                // The position and the row's third value go to the BonusField. The index i later
                // appears in guide codes as 190 + i.
                bonusFeld[i] = new BonusField(bonusFelder[i][0], bonusFelder[i][1], gamePanel, bonusFelder[i][2]);
            }
        }
    }

    //Start Koordinaten ausgeben
    public int gibStartX(){
        // Comes from the level case chosen in levelBauen, in the same x, y system as element.
        return startX;
    }
    public int gibStartY(){
        return startY;
    }

    //gibt individuellen Amok bot
    public AmokBot gibAmokBot(int i){

        // Both null checks return null instead of throwing, but an index at or past the array
        // length still throws ArrayIndexOutOfBoundsException.
        if (amokBot == null) //amokBot existiert garnicht
            return null;

        if (amokBot[i] == null)
            return null;

        return amokBot[i];
    }

    //gibt alle amokBots aus
    public AmokBot[] gibAmokBots(){

        if (amokBot == null) //amokBot existiert garnicht
            return null;

        else{
            // Returns the field itself, so writes into the returned array change the board's bots.
            return amokBot;
        }
    }


    //Nachbarfelder zurück geben
    public int[] gibNachbarFelder(int[] pos, int winkel){

        // Returns four tile types around pos for a heading in degrees. felder[0] is the cell one
        // step ahead, felder[1] two steps ahead, felder[2] one step behind and felder[3] the cell
        // itself. The 0°, 60° and 120° labels inside each case name these three slots, and any
        // lookup whose bounds check fails yields 0.
        int px = pos[0];
        int py = pos[1];
        // Unfilled slots keep Java's default 0, the same value used for a neighbour that fails its
        // bounds check; no table above contains type 0.
        int[] felder = new int[4];

        // winkel is the heading in degrees, in steps of 60. Any other value leaves felder[0] to
        // felder[2] at 0.
        switch (winkel){

            // Heading 0 moves two rows up in the same column, because in this layout the cell
            // straight above lies two rows back, while one row back is a diagonal neighbour.
            case 0:{

                //0°
                if(py >= 2)
                    felder[0] = element[px][py - 2];
                else
                    felder[0] = 0;

                //60°
                if(py >= 4)
                    felder[1] = element[px][py - 4];
                else
                    felder[1] = 0;

                //120°
                if(py < hoehe - 3)
                    felder[2] = element[px][py + 2];
                else
                    felder[2] = 0;

                break;
            }

            // Diagonal steps depend on row parity because odd rows are drawn shifted right. Going
            // up-right from row py lands in column px + py%2 of row py-1, and two such steps
            // always add exactly one column. Example at (2,5): ahead is element[3][4], two ahead
            // element[3][3], behind element[2][6].
            case 60:{

                //0°
                if(py >= 1 && (px < breite - 1 || py%2 == 0))
                    felder[0] = element[px + py%2][py - 1];
                else
                    felder[0] = 0;

                //60°
                if(py >= 2 && px < breite - 1)
                    felder[1] = element[px + 1][py - 2];
                else
                    felder[1] = 0;

                //120°
                if(py < hoehe - 3 && (px >= 1 || py%2 == 1))
                    felder[2] = element[px - (1 - py%2)][py + 1];
                else
                    felder[2] = 0;

                break;
            }

            // Heading 120 goes down-right: ahead is column px + py%2 of row py+1, two ahead is
            // (px+1, py+2), and behind is up-left.
            case 120:{

                //0°
                if(py <= hoehe - 3 && (px < breite - 1 || py%2 == 0))
                    felder[0] = element[px + py%2][py + 1];
                else
                    felder[0] = 0;

                //60°
                if(py < hoehe - 3 && px < breite - 1)
                    felder[1] = element[px + 1][py + 2];
                else
                    felder[1] = 0;

                //120°
                if(py >= 1 && (px >= 1 || py%2 == 1))
                    felder[2] = element[px - (1 - py%2)][py - 1];
                else
                    felder[2] = 0;

                break;
            }

            // Heading 180 reverses case 0: ahead is two rows down, two ahead is four rows down,
            // and behind is two rows up.
            case 180:{

                //0°
                if(py < hoehe - 3)
                    felder[0] = element[px][py + 2];
                else
                    felder[0] = 0;

                //60°
                if(py < hoehe - 5)
                    felder[1] = element[px][py + 4];
                else
                    felder[1] = 0;

                //120°
                if(py >= 2)
                    felder[2] = element[px][py - 2];
                else
                    felder[2] = 0;

                break;
            }

            // Heading 240 goes down-left. Ahead uses column px - (1 - py%2), so from an even row
            // it moves one column left and from an odd row it stays. Example at (2,4): ahead is
            // element[1][5], two ahead element[1][6], behind element[2][3].
            case 240:{

                //0°
                if(py <= hoehe - 3 && (px >= 1 || py%2 == 1))
                    felder[0] = element[px - (1 - py%2)][py + 1];
                else
                    felder[0] = 0;

                //60°
                if(py < hoehe - 3 && px >= 1)
                    felder[1] = element[px - 1][py + 2];
                else
                    felder[1] = 0;

                //120°
                if(py >= 1 && (px < breite - 1 || py%2 == 0))
                    felder[2] = element[px + py%2][py - 1];
                else
                    felder[2] = 0;

                break;
            }

            // Heading 300 goes up-left, the reverse of 120: ahead is up-left, two ahead is (px-1,
            // py-2), and behind is down-right.
            case 300:{

                //0°
                if(py >= 1 && (px >= 1 || py%2 == 1))
                    felder[0] = element[px - (1 - py%2)][py - 1];
                else
                    felder[0] = 0;

                //60°
                if(py > 1 && px >= 1)
                    felder[1] = element[px - 1][py - 2];
                else
                    felder[1] = 0;

                //120°
                if(py <= hoehe - 3 && (px < breite - 1 || py%2 == 0))
                    felder[2] = element[px + py%2][py + 1];
                else
                    felder[2] = 0;

                break;
            }

            // Any heading that is not one of the six multiples of 60 gives three zeros, but
            // felder[3] is still filled below.
            default:{
                felder[0] = 0;
                felder[1] = 0;
                felder[2] = 0;
            }
        }

        // Read without a bounds check, so pos itself must lie on the board.
        felder[3] = element[px][py];

        return felder;
    }


    //Pixel in das Floortile umwandeln
    public FloorTile pixZuFloorTile(int pix, int piy){
        // Uses pixZuPosition's clamping, so a pixel beyond the grid maps to column MAX_X or row
        // MAX_Y.
        int[] feldKoord = pixZuPosition(pix, piy);
        return ft[feldKoord[0]][feldKoord[1]]; //das FloorTile Objekt ausgeben
    }


    //Pixel Koordinaten in Arraygrid Koordinaten umwandeln
    public int[] pixZuPosition(int pix, int piy){
        // Cell index is plain integer division by the cell spacing. Example: pix = 2*X_OFFSET + 5
        // gives column 2, and piy = 3*Y_OFFSET gives row 3.
        int[] pos = new int[2];
        pos[1] = piy/GamePanel.Y_OFFSET;
        pos[0] = pix/GamePanel.X_OFFSET;

        //Nächst mögliche Feld wird genommen. Egal ob man ein Ziel oder nicht Ziel feld trifft
        if(pos[0] > GamePanel.MAX_X)
            pos[0] = GamePanel.MAX_X;

        // Only the upper end is clamped, and both limits come from GamePanel rather than from
        // breite and hoehe.
        if(pos[1] > GamePanel.MAX_Y)
            pos[1] = GamePanel.MAX_Y;

        return pos;
    }

    //gibt Daten aus ob ein solches Feld existiert
    public int gibGuideTyp(int cix, int ciy){

        // Maps a touched pixel to a code, checked in fixed priority: 99 for an urgent target, 98
        // for a target in NORMAL status, 190 + i for active bonus field i, 299 for a cell with an
        // AmokBot, otherwise the FloorTile's own type. A target in any other status, such as
        // repaired, falls through to the later checks.
        int[] feldPos = pixZuPosition(cix, ciy);

        //guckt ob das Feld eines der Ziel oder Bonusfelder ist, stemmt das nicht, guckt es ob irgendein anderer Element
        for(int i = 0; i < zielFeld.length; i++){

            int[] pos = zielFeld[i].gibPosition();

            if(pos[0] == feldPos[0] && pos[1] == feldPos[1]){

                int status = zielFeld[i].gibStatus();

                //aktives, noch nicht repariertes Zielfeld
                if(status == TargetField.DRINGEND){
                    return 99;
                }
                //Zielfeld, das noch nicht an der Reihe ist
                else if(status == TargetField.NORMAL){
                    return 98;
                }
            }
        }

        // Bonus codes start at 190 so zeichneBonus_Guide can recover the index by subtracting 190;
        // for example, bonus field 2 yields 192.
        if(bonusFeld != null){

            for(int i = 0; i < bonusFeld.length; i++){

                int[] pos = bonusFeld[i].gibPosition();

                // An inactive bonus field gives no code, so the search continues and the cell
                // falls back to a bot or tile code.
                if(pos[0] == feldPos[0] && pos[1] == feldPos[1]){

                    //Guckt ob das Bonusfeld selber benutzt werden kann
                    if(bonusFeld[i].gibStatus() == BonusField.AKTIV)
                        return 190 + i;
                }
            }
        }

        // The first bot on the cell returns 299. Bots are checked after targets and bonus fields,
        // so those win when they share a cell.
        if(amokBot != null){
            for (int i = 0; i < amokBot.length; i++) {
                int[] pos = amokBot[i].gibPosition();
                if(pos[0] == feldPos[0] && pos[1] == feldPos[1])
                    return 299; //amokbot steht auf dem Feld
            }
        }

        //Typ des Feldes wird geschickt
        return ft[feldPos[0]][feldPos[1]].gibTyp();
    }


    //zeichnet guide Animation bei Zielfeldern
    public void zeichneZiel_Guide(Canvas canvas, Typeface tf, int guideTyp){

        // guideTyp is a code from gibGuideTyp: 98 highlights the first NORMAL target, 99 the first
        // urgent one, and any other code draws nothing. Only one target is drawn even when several
        // share the status.
        for(int i = 0; i < zielFeld.length; i++){

            //es muss zielFeld da sein und Guide Typ muss stimmen
            if((zielFeld[i].gibStatus() == TargetField.NORMAL && guideTyp == 98) || (zielFeld[i].gibStatus() == TargetField.DRINGEND && guideTyp == 99)) {
                //draw
                zielFeld[i].draw(canvas, gamePanel, tf, true);
                break;
            }
        }

    }

    /**
     * guideTyp should be a bonus code from gibGuideTyp, and subtracting 190 gives the bonusFeld
     * index; for example, 191 draws bonusFeld[1] with the guide flag.
     */
    public void zeichneBonus_Guide(Canvas canvas, int guideTyp){

        //Bonusfelder müssen existieren - zur Sicherheit die try-catch Methode
        if(bonusFeld != null) {

            try {
                // Any exception is swallowed and nothing is drawn, including an index outside
                // bonusFeld when a non-bonus code is passed.
                bonusFeld[guideTyp - 190].draw(canvas, true);
            } catch (Exception ignore) {
            }
        }
    }

    //AmokBot Guide
    public void zeichneAmokBot_Guide(Canvas canvas){

        // Only the first bot is drawn for the guide, whatever cell was touched; with no bots
        // nothing happens.
        if(amokBot != null)
            amokBot[0].drawForGuide(canvas);
    }
}
