package com.calnonex.nanobotrepaircrew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Die Spielablaeufe in GameActivity. Die Surface-Callbacks kommen unter Robolectric nicht: die Tests
 * treiben GamePanel wie MainThread (update mit dem Frame-Zaehler, draw auf ein Bitmap-Canvas) und
 * tippen mit ACTION_DOWN, dem einzigen Ereignis, das ein nicht klickbares View bekommt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GameTest {

    private ActivityController<GameActivity> spiel;
    private GamePanel panel;
    private MainThread thread;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private void starten(Intent intent) {
        spiel = Robolectric.buildActivity(GameActivity.class, intent).setup();
        panel = spiel.get().gamePanel;
        thread = ReflectionHelpers.getField(panel, "thread");
    }

    private void starten(int scenario, int level, int rookie) {
        Intent intent = new Intent().putExtra("scenario", scenario).putExtra("level", level).putExtra("rookie", rookie);
        starten(intent);
    }

    static Player spieler(GamePanel p) {
        return ReflectionHelpers.getField(p, "spieler");
    }

    static Bot bot(GamePanel p) {
        return spieler(p).gibBot();
    }

    /** Setzt das Ziel des Bots; der naechste Taktwechsel (targetReset) stellt ihn dorthin. */
    static void ziel(GamePanel p, int x, int y) {
        bot(p).xTargetFeld = x;
        bot(p).yTargetFeld = y;
    }

    /** Ein Frame, wie MainThread ihn laufen laesst: update mit dem Zaehler, dann frameCount++. */
    private void frame() {
        panel.update(thread.getFrame());
        thread.frameCountReset(thread.getFrame() + 1);
    }

    /** Laesst Frames laufen, bis der Status wechselt (Ende einer Spieler- oder Brettphase). */
    private int phase() {
        int status = panel.gibStatus();
        for (int i = 0; i < 200 && panel.gibStatus() == status; i++) frame();
        return panel.gibStatus();
    }

    private void tippen(float x, float y) {
        long t = SystemClock.uptimeMillis();
        spiel.get().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** Alle Texte, die draw auf ein Canvas schreibt. */
    private String gezeichnet() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        panel.draw(canvas);
        ShadowCanvas c = shadowOf(canvas);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < c.getTextHistoryCount(); i++) sb.append(c.getDrawnTextEvent(i).text).append('\n');
        return sb.toString();
    }

    @Test
    public void spielenKarteBewegtBotUndFeldWirkt() {
        starten(1, 1, 0);
        List<Card> blatt = ReflectionHelpers.getField(spieler(panel), "karten");
        assertEquals(9, blatt.size());
        blatt.set(0, new Card(Card.FORWARD_1, panel));
        tippen(50, 1530);
        assertEquals(1, panel.kartenImSpielzug());
        assertEquals(8, blatt.size());
        thread.sekundenInt = 2; // Sekunde 2: eine neue Karte
        frame();
        assertEquals(9, blatt.size());

        assertEquals(GamePanel.BOARD_MOVE, phase());  // Spielerphase endet, Feld (0,15) ist Boden
        assertEquals(GamePanel.PLAYER_MOVE, phase()); // Brettphase endet, die Karte laeuft an
        assertEquals(0, panel.kartenImSpielzug());
        phase();
        assertEquals(0, bot(panel).gibPosition()[0]);
        assertEquals(13, bot(panel).gibPosition()[1]); // FORWARD_1: zwei Reihen nach oben
        phase();                                        // Strom 60 auf (0,13) schiebt nach rechts oben
        assertEquals(1, bot(panel).gibPosition()[0]);
        assertEquals(12, bot(panel).gibPosition()[1]);
        assertTrue(gezeichnet().contains("Command queue"));
        spiel.destroy();
    }

    @Test
    public void gewinnenSpeichertUndNaechstesLevel() {
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity menu = mc.get();
        MenuTest.kachel(menu, 0);
        MenuTest.kachel(menu, 1);
        starten(shadowOf(menu).getNextStartedActivity());
        thread.fakeSekundenInt = 7;

        ziel(panel, 1, 4); // das dringende Zielfeld
        phase();
        ziel(panel, 5, 6); // das zweite, jetzt dringend
        assertEquals(GamePanel.FINISHED, phase());
        assertTrue(gezeichnet().contains("Repaired in 7 ns"));
        assertEquals(7, MenuTest.spielstand().getInt("scen_1_1_zeit", 0));
        assertEquals(1, MenuTest.spielstand().getInt("scen_1_1_medaille", 0));
        assertEquals(-1, MenuTest.spielstand().getInt("scen_1_2_medaille", 0));

        tippen(500, 1250); // naechstes Level
        assertEquals(GamePanel.PLAYER_MOVE, panel.gibStatus());
        assertEquals(1, bot(panel).gibPosition()[0]); // Graphene Level 2 startet auf (1,15)
        spiel.pause().stop().destroy();

        // zurueck im Menue: Zeit und Silbermedaille, Level 2 offen
        mc.pause().stop().restart().start().resume();
        assertEquals("Level 1 - 7ns", ((TextView) menu.findViewById(R.id.select1name)).getText().toString());
        assertEquals(R.drawable.medal_silver, MenuTest.bild(menu, R.id.select1_med));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.select2name).getVisibility());
    }

    @Test
    public void verlierenUndNochmalSpielen() {
        starten(1, 1, 0);
        ziel(panel, 3, 5);
        phase();
        tippen(970, 1050); // Stop
        assertEquals(GamePanel.LOST, panel.gibStatus());
        String text = gezeichnet();
        assertTrue(text.contains("Nanobot lost!"));
        assertTrue(text.contains("Play again"));

        tippen(500, 1250); // nochmal: dasselbe Level von vorn
        assertEquals(GamePanel.PLAYER_MOVE, panel.gibStatus());
        assertEquals(0, bot(panel).gibPosition()[0]);
        assertEquals(15, bot(panel).gibPosition()[1]);
        panel.aufraeumen();

        tippen(970, 1050);
        tippen(500, 1450); // Hauptmenue
        assertTrue(spiel.get().isFinishing());
        spiel.destroy();
    }

    @Test
    public void pauseGuideTutorialUndLebenszyklus() {
        starten(1, 1, 1); // rookie 1: Tutorial an
        String hinweis = "Tap a card of your command supply";
        assertTrue(gezeichnet().contains(hinweis));
        tippen(40, 1750); // Hilfe aus
        assertFalse(gezeichnet().contains(hinweis));
        tippen(40, 1750); // und wieder an
        assertTrue(gezeichnet().contains(hinweis));

        tippen(970, 1750); // Pause
        assertEquals(GamePanel.PAUSE, panel.gibStatus());
        assertTrue(gezeichnet().contains("Pause - tap to continue"));
        tippen(500, 500);
        assertEquals(GamePanel.PLAYER_MOVE, panel.gibStatus());

        tippen(200, 220); // Feld (1,4): das dringende Zielfeld
        assertEquals(GamePanel.GUIDE, panel.gibStatus());
        assertTrue(gezeichnet().contains("Urgent repair"));
        tippen(500, 500);
        tippen(20, 270); // Feld (0,5): Rechtsdrehung
        assertTrue(gezeichnet().contains("Right spin"));
        tippen(500, 500);
        assertEquals(GamePanel.PLAYER_MOVE, panel.gibStatus());

        // die Schleife startet mit der Surface, Verlassen pausiert, Zerstoeren beendet sie
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(panel).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceCreated(holder);
        assertTrue(thread.isAlive());
        spiel.pause();
        assertEquals(GamePanel.PAUSE, panel.gibStatus());
        spiel.stop().destroy();
        assertFalse(thread.isAlive());
    }

    @Test
    public void speicherRegeln() {
        int[][] laeufe = { // Schwierigkeit, Zeit, erwartete Medaille, erwartete Zeit
                {1, 20, 1, 20},  // erster Abschluss
                {1, 10, 1, 10},  // gleiche Stufe, schneller
                {1, 30, 1, 10},  // gleiche Stufe, langsamer: bleibt
                {0, 5, 1, 10},   // niedrigere Stufe: bleibt, auch wenn schneller
                {2, 40, 2, 40}}; // hoehere Stufe: Medaille und Zeit, auch wenn langsamer
        for (int[] lauf : laeufe) {
            MenuTest.spielstand().edit().putInt("diff", lauf[0]).apply();
            spielstandNach(1, 1, lauf[1]);
            assertEquals(lauf[2], MenuTest.spielstand().getInt("scen_1_1_medaille", 0));
            assertEquals(lauf[3], MenuTest.spielstand().getInt("scen_1_1_zeit", 0));
        }
        assertEquals(-1, MenuTest.spielstand().getInt("scen_1_2_medaille", 0));

        spielstandNach(2, 5, 9); // nach Level 5 folgt Level 1 des naechsten Szenarios
        assertEquals(-1, MenuTest.spielstand().getInt("scen_3_1_medaille", 0));
        spielstandNach(6, 5, 9); // nach dem letzten Level folgt nichts
        assertEquals(2, MenuTest.spielstand().getInt("scen_6_5_medaille", 0));

        MenuTest.spielstand().edit().putInt("scen_1_4_zeit", 5).putInt("scen_1_4_medaille", 2).apply();
        spielstandNach(1, 3, 9); // der Nachfolger hat schon eine Zeit: keine neue Markierung
        assertEquals(2, MenuTest.spielstand().getInt("scen_1_4_medaille", 0));
    }

    private static void spielstandNach(int scenario, int level, int zeit) {
        GamePanel p = new GamePanel(RuntimeEnvironment.getApplication(), scenario, level, 0);
        ((MainThread) ReflectionHelpers.getField(p, "thread")).fakeSekundenInt = zeit;
        p.spielstandSpeichern();
    }

    @Test
    public void naechstesLevelWirdNachEigenemStandGespeichert() {
        MenuTest.spielstand().edit().putInt("scen_1_1_zeit", 3).putInt("scen_1_1_medaille", 1).apply();
        starten(1, 1, 0);
        thread.fakeSekundenInt = 7;
        ziel(panel, 1, 4);
        phase();
        ziel(panel, 5, 6);
        assertEquals(GamePanel.FINISHED, phase());
        assertEquals(3, MenuTest.spielstand().getInt("scen_1_1_zeit", 0)); // langsamer: bleibt

        tippen(500, 1250); // naechstes Level: Graphene 2, Ziele (1,0) und (4,8)
        panel.aufraeumen();
        thread = ReflectionHelpers.getField(panel, "thread");
        thread.fakeSekundenInt = 9;
        ziel(panel, 1, 0);
        phase();
        ziel(panel, 4, 8);
        assertEquals(GamePanel.FINISHED, phase());
        assertEquals(9, MenuTest.spielstand().getInt("scen_1_2_zeit", 0));
        assertEquals(-1, MenuTest.spielstand().getInt("scen_1_3_medaille", 0));
        spiel.destroy();
    }

    @Test
    public void verlierenDurchLochRandUndCountdown() {
        starten(1, 1, 0);
        ziel(panel, 0, 9); // Loch
        assertEquals(GamePanel.LOST, phase());

        starten(1, 1, 0);
        ziel(panel, 0, 17); // unterhalb des Bretts
        assertEquals(GamePanel.LOST, phase());

        starten(1, 1, 0);
        thread.fakeSekundenInt = 89;
        frame();
        assertEquals(GamePanel.PLAYER_MOVE, panel.gibStatus());
        thread.fakeSekundenInt = 90; // der Countdown des dringenden Feldes (90) ist abgelaufen
        frame();
        assertEquals(GamePanel.LOST, panel.gibStatus());
    }

    @Test
    public void amokBotsZiehenUndStossen() {
        starten(6, 1, 0); // ein Amok-Bot auf (3,7), Richtung 0
        Board brett = ReflectionHelpers.getField(panel, "board");
        AmokBot amok = brett.gibAmokBot(0);
        phase();
        phase();
        phase();
        int[] pos = amok.gibPosition();
        assertFalse(pos[0] == 3 && pos[1] == 7 && amok.gibWinkel() == 0);

        starten(6, 1, 0);
        ziel(panel, 3, 7); // auf das Feld des Amok-Bots
        assertEquals(GamePanel.BOARD_MOVE, phase());
        phase();           // der Stoss schiebt drei Felder in seine Richtung, in ein Loch
        assertArrayEquals(new int[]{3, 1}, bot(panel).gibPosition());
        assertEquals(GamePanel.LOST, panel.gibStatus());
    }

    @Test
    public void tippZuordnungDerHand() {
        starten(1, 1, 0);
        List<Card> blatt = ReflectionHelpers.getField(spieler(panel), "karten");
        Card dritte = blatt.get(2), vierte = blatt.get(3);
        tippen(215, 1530); // Karten sind 100 px breit ab x 10
        assertEquals(1, panel.kartenImSpielzug());
        assertFalse(blatt.contains(dritte));
        assertEquals(vierte, blatt.get(2));
        tippen(215, 1465); // ueber der Kartenreihe
        tippen(215, 1605); // darunter
        assertEquals(1, panel.kartenImSpielzug());
        for (int i = 0; i < 6; i++) tippen(50, 1530);
        assertEquals(5, panel.kartenImSpielzug()); // hoechstens fuenf im Spielzug
        assertEquals(4, blatt.size());
    }
}
