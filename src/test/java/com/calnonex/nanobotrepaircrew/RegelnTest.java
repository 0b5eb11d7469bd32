package com.calnonex.nanobotrepaircrew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Die Regeln, auf denen das Spiel steht: Bot-Zuege und Feld-Effekte, Ziel-, Bonus- und
 * Nachbarregeln des Bretts, die Zugwahl der Amok-Bots, Kartenstapel, Blatt und Spielzug.
 */
@RunWith(RobolectricTestRunner.class)
public class RegelnTest {

    private GamePanel gp;

    @Before
    public void setUp() {
        gp = new GamePanel(RuntimeEnvironment.getApplication(), 1, 1, 0);
    }

    private Bot bot(int x, int y, int winkel) {
        Bot b = new Bot(gp, x, y);
        b.winkel = winkel;
        b.winkelTarget = winkel;
        return b;
    }

    private static void ziel(Bot b, int x, int y, int winkel) {
        b.targetReset();
        assertArrayEquals(new int[]{x, y}, b.gibPosition());
        assertEquals(winkel, b.gibWinkel());
    }

    @Test
    public void botZuegeJeKarteUndReihe() {
        Bot b = bot(1, 15, 0);
        b.zugStarten(Card.FORWARD_2);
        ziel(b, 1, 11, 0);       // geradeaus: vier Reihen je zwei Felder
        b.zugStarten(Card.BACK);
        ziel(b, 1, 13, 0);

        b = bot(1, 15, 60);      // schraeg aus ungerader Reihe: eine Spalte nach rechts
        b.zugStarten(Card.FORWARD_1);
        ziel(b, 2, 14, 60);
        b.zugStarten(Card.FORWARD_1); // aus gerader Reihe: Spalte bleibt
        ziel(b, 2, 13, 60);
        b = bot(1, 15, 60);
        b.zugStarten(Card.FORWARD_3);
        ziel(b, 3, 12, 60);
        b = bot(2, 14, 240);     // schraeg nach links unten aus gerader Reihe
        b.zugStarten(Card.FORWARD_1);
        ziel(b, 1, 15, 240);

        b = bot(1, 15, 0);
        b.zugStarten(Card.TURN_LEFT_60);
        ziel(b, 1, 15, 300);     // Drehung ueber 0 hinweg
        b.zugStarten(Card.TURN_180);
        ziel(b, 1, 15, 120);
        b = bot(1, 15, 0);
        b.zugStarten(Card.MOVE_60); // schiebt schraeg und dreht dabei mit
        ziel(b, 2, 14, 60);
        assertTrue(b.stehtStill());
    }

    @Test
    public void botFeldEffekte() {
        Bot b = bot(1, 15, 0);
        b.effektStarten(FloorTile.STREAM_60);
        ziel(b, 2, 14, 0);       // Strom schiebt, Richtung bleibt
        b.effektStarten(FloorTile.STREAM_60);
        ziel(b, 2, 13, 0);
        b.effektStarten(FloorTile.CURVE_0_60);
        ziel(b, 3, 12, 60);      // Kurve schiebt und dreht
        b.effektStarten(FloorTile.TURN_LEFT);
        ziel(b, 3, 12, 0);
        b.effektStarten(FloorTile.TURN_ABS_180);
        ziel(b, 3, 12, 180);
        b.effektStarten(FloorTile.STREAM_ABS_0);
        ziel(b, 3, 10, 0);
        b.effektStarten(FloorTile.STREAM_0_120); // ablenkend: 120 nach rechts, nach rechts unten
        ziel(b, 3, 11, 120);
        b.effektStarten(FloorTile.FLOOR);
        ziel(b, 3, 11, 120);

        b = bot(1, 15, 0);
        b.effektStarten(1120);   // Kollision mit einem Amok-Bot auf 120 Grad: drei Felder weit
        ziel(b, 3, 18, 120);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ablenkendeStroemeUndGedrehterBotGezeichnet() {
        Bitmap loch = kachel(FloorTile.HOLE);
        for (int typ : new int[]{FloorTile.STREAM_60_180, FloorTile.STREAM_240_0, FloorTile.STREAM_0_240, FloorTile.STREAM_300_180})
            assertFalse(kachel(typ).sameAs(loch)); // ein Strom, kein Loch

        Bitmap bild = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        bot(1, 4, 30).draw(gp, new Canvas(bild)); // mitten in einer Drehung, Zelle ab (172, 204)
        assertEquals(255, Color.alpha(bild.getPixel(172 + 105, 204 + 60))); // rechter Rand des Unterteils
    }

    private Bitmap kachel(int typ) {
        Bitmap bild = Bitmap.createBitmap(116, 102, Bitmap.Config.ARGB_8888);
        new FloorTile(typ, gp, 1).draw(new Canvas(bild), 0, 0, gp, 1, 0, false);
        return bild;
    }

    @Test
    public void zieleBonusUndSchwierigkeit() {
        Board b = new Board(gp, 6, 16, 1, 1, 1);
        assertEquals(90, b.zielFeldZeitBisAblauf());
        b.zielFeldZeitUpdate(5);
        assertEquals(85, b.zielFeldZeitBisAblauf());
        assertEquals(99, b.gibGuideTyp(200, 220));  // (1,4) dringend
        assertEquals(98, b.gibGuideTyp(900, 320));  // (5,6) noch nicht an der Reihe
        assertEquals(7, b.pruefeZiel(new int[]{0, 15}, 7)); // kein Ziel: Wert unveraendert
        assertEquals(GamePanel.FRISCH_REPARIERT, b.pruefeZiel(new int[]{1, 4}, 1));
        assertEquals(90, b.zielFeldZeitBisAblauf()); // die Dringlichkeit ging weiter, mit eigener Zeit
        assertEquals(99, b.gibGuideTyp(900, 320));
        assertEquals(1, b.gibGuideTyp(200, 220));   // repariert: wieder Boden
        assertEquals(GamePanel.FINISHED, b.pruefeZiel(new int[]{5, 6}, 1));
        assertEquals(0, b.zielFeldZeitBisAblauf());

        // 500 wird ab Medium zum Loch, 5000 nur auf Tough; die Zielzeit folgt der Schwierigkeit
        int[] feld500 = {5, 12}, feld5000 = {2, 7};
        int[][] erwartet = {{1, 1, 110}, {50, 1, 90}, {50, 50, 80}};
        for (int diff = 0; diff < 3; diff++) {
            b = new Board(gp, 6, 16, 1, 1, diff);
            assertEquals(erwartet[diff][0], b.gibTyp(feld500));
            assertEquals(erwartet[diff][1], b.gibTyp(feld5000));
            assertEquals(erwartet[diff][2], b.zielFeldZeitBisAblauf());
        }

        b = new Board(gp, 6, 16, 5, 1, 1); // Colloidal Gold: Bonusfelder
        assertNull(b.pruefeBonus(new int[]{1, 3}));
        assertEquals(190, b.gibGuideTyp(200, 110));
        assertEquals(Card.FORWARD_3, b.pruefeBonus(new int[]{1, 2}).getType());
        assertNull(b.pruefeBonus(new int[]{1, 2})); // nur einmal
        assertNull(new Board(gp, 6, 16, 1, 1, 1).pruefeBonus(new int[]{1, 2}));
    }

    @Test
    public void nachbarFelderJeRichtung() {
        Board b = new Board(gp, 6, 16, 1, 1, 1);
        // vor, zwei vor, hinter dem Feld, dann das Feld selbst; 0 fuer ausserhalb
        assertArrayEquals(new int[]{1, 1, 13, 1}, b.gibNachbarFelder(new int[]{3, 6}, 300));
        assertArrayEquals(new int[]{13, 1, 1, 1}, b.gibNachbarFelder(new int[]{3, 6}, 120));
        assertArrayEquals(new int[]{0, 0, 1, 1}, b.gibNachbarFelder(new int[]{0, 0}, 300));
        assertArrayEquals(new int[]{31, 13, 1, 1}, b.gibNachbarFelder(new int[]{3, 3}, 180));
        assertArrayEquals(new int[]{0, 0, 0, 1}, b.gibNachbarFelder(new int[]{3, 6}, 90));
    }

    @Test
    public void amokBotWahl() {
        AmokBot a = new AmokBot(gp, 1, 3, 8);
        assertEquals(Card.FORWARD_1, a.zugMachen(0, 0, 0, 1, 3, 6)); // Ziel zwei Reihen voraus
        a.targetReset();
        assertArrayEquals(new int[]{3, 6}, a.gibPosition());
        assertEquals(Card.BACK, a.zugMachen(0, 0, 0, 1, 3, 8));

        // ohne freies Feld voraus bleibt nur Drehen
        for (int i = 0; i < 20; i++) {
            a = new AmokBot(gp, 2, 3, 8);
            int zug = a.zugMachen(50, 50, 50, 1, 0, 0);
            assertTrue(zug >= Card.TURN_RIGHT_60 && zug <= Card.TURN_180);
            a.targetReset();
            assertArrayEquals(new int[]{3, 8}, a.gibPosition());
        }

        // auf 300 Grad sieht er seine Nachbarn und faehrt auf freien Boden
        Board brett = new Board(gp, 6, 16, 1, 1, 1);
        boolean gefahren = false;
        for (int i = 0; i < 50 && !gefahren; i++) {
            a = new AmokBot(gp, 2, 3, 6);
            a.winkel = a.winkelTarget = 300;
            int[] n = brett.gibNachbarFelder(a.gibPosition(), 300);
            gefahren = a.zugMachen(n[0], n[1], n[2], n[3], 0, 0) == Card.FORWARD_1;
        }
        assertTrue(gefahren);
    }

    @Test
    public void kartenstapelBlattUndSpielzug() {
        CardStack stapel = new CardStack(gp);
        int[] anzahl = new int[14];
        for (int i = 0; i < 80; i++) anzahl[stapel.gibOberste().getType()]++;
        assertArrayEquals(new int[]{0, 30, 10, 5, 10, 10, 5, 5, 5, 0, 0, 0, 0, 0}, anzahl);
        assertTrue(stapel.gibOberste().getType() <= Card.TURN_180); // leer: neu gemischt

        Player p = new Player("Test", gp, new Board(gp, 6, 16, 1, 1, 1));
        p.kriegtKarten(stapel, 9);
        assertTrue(p.blattVoll());
        assertFalse(p.neueKarte(stapel));
        assertEquals(0, p.spielzugAusführen());
        p.vonBlattZumSpielzug(12); // keine solche Karte
        assertEquals(0, p.kartenImSpielzug());
        for (int i = 0; i < 6; i++) p.vonBlattZumSpielzug(0);
        assertEquals(5, p.kartenImSpielzug());
        assertEquals(4, p.kartenAufBlatt());
        assertTrue(p.neueKarte(stapel));

        p.kriegtKarten(stapel, 4);
        Card bonus = new Card(Card.MOVE_300, gp);
        p.neueBonusKarte(bonus); // volles Blatt: die aelteste Karte geht
        assertEquals(9, p.kartenAufBlatt());
        p.spielzugAusführen();
        assertEquals(4, p.kartenImSpielzug());
    }
}
