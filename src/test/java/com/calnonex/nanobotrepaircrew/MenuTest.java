/*
 * Drives the app's menus under Robolectric the way a player would: MainActivity is launched with a
 * launcher intent, and touches go to fixed pixel positions on a 1080 x 1920 screen (360 dp by 640
 * dp at xxhdpi, three pixels per dp). The static helpers send touches, taps on the six tiles and
 * horizontal swipes, then read back text and the resource ids of images. GameTest reuses them.
 * Saved progress lives in one SharedPreferences file, which tests either fill in before starting
 * or check after a tap. starten must run before any test uses the menu field, because that field
 * is what later cycles the activity through its lifecycle.
 */
package com.calnonex.nanobotrepaircrew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Die Menue-Ablaeufe, gestartet wie vom Spieler: MainActivity aus dem Launcher, dann Touches an den
 * Pixelpositionen, die dispatchTouchEvent auswertet (1080 x 1920).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MenuTest {

    /**
     * Set only by starten. Tests replay pause, stop, restart, start and resume on it to simulate a
     * return from another activity, so the menu re-reads saved progress.
     */
    private ActivityController<MainActivity> menu;

    /**
     * MediaInfo(1000, 0) gives every data source a 1000 ms duration and no preparation delay, so
     * players created during setup are ready at once.
     */
    @Before
    public void setUp() {
        // steht fuer den Decoder des Geraets: ohne ihn liefert MediaPlayer.create null
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Two tests call kaufMelden(true). Resetting it here keeps that static setting from reaching
     * whichever test runs next.
     */
    @After
    public void tearDown() {
        BillingClient.kaufMelden(false);
    }

    /**
     * Each call replaces menu. In bildschirmbreiteWirdGeprueft the second call therefore leaves
     * menu on the second activity. setup() runs the activity through create and resume until it is
     * visible.
     */
    private MainActivity starten() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.calnonex.nanobotrepaircrew");
        menu = Robolectric.buildActivity(MainActivity.class, intent);
        return menu.setup().get();
    }

    /**
     * Sends only ACTION_UP, with down time and event time equal, because the menu activities act
     * on release. GameTest's own tippen sends ACTION_DOWN instead.
     */
    static void tippen(Activity a, float x, float y) {
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Kachel n (0-5): Zeilen zu 420 px ab y 900, Spalten zu 320 px ab x 20. */
    static void kachel(Activity a, int n) {
        // Aims at the middle of a tile. Example: n = 4 gives column 4 % 3 = 1 and row 4 / 3 = 1,
        // so x = 180 + 320 = 500 and y = 1110 + 420 = 1530. That is 160 px into the column (which
        // starts at 340) and 210 px into the row (which starts at 1320).
        tippen(a, 180 + 320 * (n % 3), 1110 + 420 * (n / 3));
    }

    /**
     * One gesture at height 800: down, a move halfway, a move to the end, then up, each 10 ms
     * after the last. A start x larger than the end x swipes leftward, and the guides treat that
     * as next page.
     */
    static void wischen(Activity a, float vonX, float nachX) {
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vonX, 800, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (vonX + nachX) / 2, 800, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, nachX, 800, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, nachX, 800, 0));
    }

    /**
     * Reads the resource id the ImageView's drawable was created from, so the test can compare it
     * with R.drawable constants. It only works for drawables loaded from a resource.
     */
    static int bild(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric gives each test a fresh application, so this file starts empty unless the test
     * fills it in first. Keys follow the pattern scen_<scenario>_<level>_zeit or _medaille, plus
     * diff.
     */
    static SharedPreferences spielstand() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("nrc_spielstand", Context.MODE_PRIVATE);
    }

    /**
     * The three id arrays are indexed by tile number 0 to 5, in the same order that kachel counts
     * tiles.
     */
    private static final int[] NAMEN = {R.id.select0name, R.id.select1name, R.id.select2name,
            R.id.select3name, R.id.select4name, R.id.select5name};
    private static final int[] BILDER = {R.id.select0, R.id.select1, R.id.select2, R.id.select3,
            R.id.select4, R.id.select5};
    private static final int[] MEDAILLEN = {R.id.select0_med, R.id.select1_med, R.id.select2_med,
            R.id.select3_med, R.id.select4_med, R.id.select5_med};

    @Test
    public void startZeigtHauptmenue() {
        MainActivity a = starten();
        assertEquals("Graphene", text(a, R.id.select0name));
        assertEquals("Silicene", text(a, R.id.select1name));
        assertEquals("Xylem", text(a, R.id.select2name));
        // With nothing saved, scenarios 0 to 2 are shown. Tiles 3 to 5 keep a question-mark image
        // and a hidden name.
        for (int i = 0; i < 3; i++) assertEquals(View.VISIBLE, a.findViewById(NAMEN[i]).getVisibility());
        for (int i = 3; i < 6; i++) {
            assertEquals(View.INVISIBLE, a.findViewById(NAMEN[i]).getVisibility());
            assertEquals(R.drawable.qmark, bild(a, BILDER[i]));
        }
        // Medium is what the menu shows when no diff value has been saved.
        assertEquals("Medium", text(a, R.id.difficulty_bottom));
        MediaPlayer titel = ReflectionHelpers.getField(a, "trackPlayer");
        assertTrue(titel.isPlaying());
        assertFalse(a.isFinishing());
    }

    @Test
    public void bildschirmbreiteWirdGeprueft() {
        // 320 dp at mdpi is only 320 px wide. The activity finishes right after setup and shows
        // the first requirements toast.
        RuntimeEnvironment.setQualifiers("w320dp-h640dp-mdpi");
        assertTrue(starten().isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sys_requiremets), ShadowToast.getTextOfLatestToast());

        // 347 dp at xxhdpi is 1041 px, still short of the 1080 the touch layout assumes. The menu
        // stays open and shows only the second toast.
        RuntimeEnvironment.setQualifiers("w347dp-h640dp-xxhdpi");
        assertFalse(starten().isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sys_requirements2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void schwierigkeitWechseltReihum() {
        MainActivity a = starten();
        String[] erwartet = {"Tough", "Easy", "Medium"};
        // The default -5 proves that every tap writes diff. Starting from Medium (1), the cycle
        // runs Tough 2, Easy 0, Medium 1.
        int[] wert = {2, 0, 1};
        for (int i = 0; i < 3; i++) {
            tippen(a, 170, 1800);
            assertEquals(erwartet[i], text(a, R.id.difficulty_bottom));
            assertEquals(wert[i], spielstand().getInt("diff", -5));
        }
        tippen(a, 170, 1800); // Tough
        kachel(a, 0);
        assertEquals(R.drawable.level_1_1_tough, bild(a, R.id.select1));
        // A difficulty change inside a scenario menu updates the level images at once, without
        // reopening the scenario.
        tippen(a, 170, 1800); // Easy, die Levelbilder folgen
        assertEquals(R.drawable.level_1_1_easy, bild(a, R.id.select1));
    }

    @Test
    public void szenarioMenueZeigtLevelUndKehrtZurueck() {
        // Medal value 2 maps to the gold image. Level 2 gets no entry, and the check on
        // select2name below shows it stays hidden.
        spielstand().edit().putInt("scen_2_1_zeit", 42).putInt("scen_2_1_medaille", 2).apply();
        MainActivity a = starten();
        kachel(a, 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.back).getVisibility());
        // Inside a scenario menu, tile 0 shows the scenario picture and tiles 1 to 5 show its
        // levels. Once a level has a time, its name carries it as " - <time>ns".
        assertEquals(R.drawable.silicene3, bild(a, R.id.select0));
        assertEquals("Level 1 - 42ns", text(a, R.id.select1name));
        assertEquals(R.drawable.medal_gold, bild(a, R.id.select1_med));
        assertEquals(View.VISIBLE, a.findViewById(R.id.select1_med).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.select2name).getVisibility()); // Zeit im Vorgaenger reicht nicht
        for (int i = 3; i < 6; i++) assertEquals(R.drawable.qmark, bild(a, BILDER[i]));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.select3name).getVisibility());

        // A tap at x 800 on the arrow strip leaves the scenario menu. The back view is hidden
        // again once the main menu is shown.
        tippen(a, 800, 850); // Pfeilstreifen
        assertEquals("Silicene", text(a, R.id.select1name));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.back).getVisibility());

        kachel(a, 2);
        assertEquals(R.drawable.xylem5, bild(a, R.id.select0));
        // A BACK key press and release also leaves the scenario menu, and the activity does not
        // finish.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("Xylem", text(a, R.id.select2name));
        assertFalse(a.isFinishing());
    }

    @Test
    public void offenesLevelStartetSpiel() {
        MainActivity a = starten();
        kachel(a, 2); // Xylem
        kachel(a, 1); // Level 1
        Intent spiel = shadowOf(a).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), spiel.getComponent().getClassName());
        assertEquals(3, spiel.getIntExtra("scenario", 0));
        assertEquals(1, spiel.getIntExtra("level", 0));
        // The rookie extra is 1 here. GameTest starts with rookie 1 to get the tutorial hints.
        assertEquals(1, spiel.getIntExtra("rookie", 0));

        // getNextStartedActivity consumes the intent it returns, so null proves that the second
        // tap started nothing.
        kachel(a, 1); // weitere Taps bleiben ohne Wirkung, bis der Spieler zurueckkommt
        assertNull(shadowOf(a).getNextStartedActivity());
        menu.pause().stop().restart().start().resume();
        // After the lifecycle cycle the menu is still inside Xylem, and tile 0 there starts level
        // 1.
        kachel(a, 0); // die Szenario-Kachel startet Level 1
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("level", 0));
    }

    @Test
    public void gesperrteKachelOeffnetKaufbildschirm() {
        MainActivity a = starten();
        kachel(a, 3); // Nucleocapsid ist gesperrt
        Intent kauf = shadowOf(a).getNextStartedActivity();
        // A locked scenario tile opens NotAvailableActivity instead of the game, and the intent it
        // receives is reused below to build that screen three times.
        assertEquals(NotAvailableActivity.class.getName(), kauf.getComponent().getClassName());

        // wie ausgeliefert: unbezahlt, ein Kauf-Tap schliesst und speichert nichts
        NotAvailableActivity na = Robolectric.buildActivity(NotAvailableActivity.class, kauf).setup().get();
        assertEquals("Nucleocapsid", text(na, R.id.naHeadline));
        assertEquals(R.drawable.nucleocapsid2, bild(na, R.id.preview));
        Button kauf2 = na.findViewById(R.id.buyButton2);
        assertEquals("Nucleocapsid: Level 1", kauf2.getText().toString());
        assertTrue(kauf2.isEnabled());
        assertTrue(na.findViewById(R.id.buyButton).isEnabled());
        // With no purchase reported, the buy button closes the screen and writes no unlock key.
        na.findViewById(R.id.buyButton).performClick();
        assertTrue(na.isFinishing());
        assertFalse(spielstand().contains("scen_4_1_medaille"));

        // nur der Aufruf dieses Tests laesst den Stand-in einen Kauf melden
        BillingClient.kaufMelden(true);
        // Once a purchase is reported, buyButton2 stores -1 as the medal of the first level.
        // GameTest also checks for -1 after a win unlocks a level.
        na = Robolectric.buildActivity(NotAvailableActivity.class, kauf).setup().get();
        na.findViewById(R.id.buyButton2).performClick();
        assertTrue(na.isFinishing());
        assertEquals(-1, spielstand().getInt("scen_4_1_medaille", 0));
        na = Robolectric.buildActivity(NotAvailableActivity.class, kauf).setup().get();
        // menuButton only closes the screen.
        na.findViewById(R.id.menuButton).performClick();
        assertTrue(na.isFinishing());

        // After the return, scenario 4 shows as unlocked, its level 1 is open, and tapping that
        // level starts scenario 4.
        menu.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, a.findViewById(R.id.select3name).getVisibility());
        kachel(a, 3);
        assertEquals(View.VISIBLE, a.findViewById(R.id.select1name).getVisibility());
        kachel(a, 1);
        assertEquals(4, shadowOf(a).getNextStartedActivity().getIntExtra("scenario", 0));
    }

    @Test
    public void kurzanleitungBlaettert() {
        MainActivity a = starten();
        tippen(a, 900, 1800);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(QuickGuideActivity.class.getName(), intent.getComponent().getClassName());
        QuickGuideActivity qg = Robolectric.buildActivity(QuickGuideActivity.class, intent).setup().get();
        assertEquals("Page 1/5", text(qg, R.id.TextXVonY));
        // After setup the first page's animation is already running, and the back button is
        // disabled on page 1.
        assertTrue(((AnimationDrawable) qg.findViewById(R.id.bildUntenLinks).getBackground()).isRunning());
        assertFalse(qg.findViewById(R.id.btnPrev).isEnabled());

        for (int seite = 2; seite <= 5; seite++) qg.findViewById(R.id.btnNext).performClick();
        assertEquals("Page 5/5", text(qg, R.id.TextXVonY));
        assertEquals(R.drawable.qg_singularity, bild(qg, R.id.bildObenLinks));
        assertFalse(qg.findViewById(R.id.btnNext).isEnabled());
        qg.findViewById(R.id.btnPrev).performClick();
        assertEquals("Page 4/5", text(qg, R.id.TextXVonY));
        // Paging wraps nowhere: swiping left past page 5 or right before page 1 finishes the
        // activity, just as btnMainMenu does.
        wischen(qg, 900, 200); // nach links: weiter
        assertEquals("Page 5/5", text(qg, R.id.TextXVonY));
        assertFalse(qg.isFinishing());
        wischen(qg, 900, 200); // hinter der letzten Seite: schliessen
        assertTrue(qg.isFinishing());

        qg = Robolectric.buildActivity(QuickGuideActivity.class, intent).setup().get();
        wischen(qg, 200, 900); // vor der ersten Seite: schliessen
        assertTrue(qg.isFinishing());
        qg = Robolectric.buildActivity(QuickGuideActivity.class, intent).setup().get();
        qg.findViewById(R.id.btnMainMenu).performClick();
        assertTrue(qg.isFinishing());
    }

    @Test
    public void impressumCreditsDatenschutz() {
        MainActivity a = starten();
        tippen(a, 500, 1800);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ImprintCreditsActivity.class.getName(), intent.getComponent().getClassName());
        ImprintCreditsActivity ic = Robolectric.buildActivity(ImprintCreditsActivity.class, intent).setup().get();
        assertEquals("Imprint", text(ic, R.id.headline));
        // The screen opens on Imprint with that page's button disabled. Pages go Credits, Imprint,
        // Privacy when swiping left, and a swipe past either end closes the screen.
        assertFalse(ic.findViewById(R.id.btnImprint).isEnabled());
        assertEquals(View.INVISIBLE, ic.findViewById(R.id.impUntenLinks).getVisibility());
        assertEquals(View.INVISIBLE, ic.findViewById(R.id.impGanzUntenLinks).getVisibility());

        ic.findViewById(R.id.btnData).performClick();
        assertEquals("Privacy", text(ic, R.id.headline));
        assertFalse(ic.findViewById(R.id.btnData).isEnabled());
        assertTrue(ic.findViewById(R.id.btnImprint).isEnabled());
        assertEquals(View.VISIBLE, ic.findViewById(R.id.impUntenLinks).getVisibility());
        assertEquals(View.INVISIBLE, ic.findViewById(R.id.impGanzUntenRechts).getVisibility());

        ic.findViewById(R.id.btnCredits).performClick();
        assertEquals("Credits", text(ic, R.id.headline));
        assertEquals(View.VISIBLE, ic.findViewById(R.id.impGanzUntenRechts).getVisibility());
        wischen(ic, 900, 200); // weiter zum Impressum
        assertEquals("Imprint", text(ic, R.id.headline));
        wischen(ic, 200, 900); // zurueck zu den Credits
        wischen(ic, 200, 900); // vor der ersten Seite: schliessen
        assertTrue(ic.isFinishing());

        ic = Robolectric.buildActivity(ImprintCreditsActivity.class, intent).setup().get();
        wischen(ic, 900, 200);
        assertEquals("Privacy", text(ic, R.id.headline));
        wischen(ic, 900, 200); // hinter dem Datenschutz: schliessen
        assertTrue(ic.isFinishing());
        ic = Robolectric.buildActivity(ImprintCreditsActivity.class, intent).setup().get();
        ic.findViewById(R.id.btnMainMenu).performClick();
        assertTrue(ic.isFinishing());
    }

    @Test
    public void tippZuordnungTrifftNurKachelnUndStreifen() {
        MainActivity a = starten();
        // Column 2 ends at x 980 (20 + 3 * 320), so x 990 hits nothing. In the main menu the arrow
        // strip does nothing either.
        tippen(a, 990, 1110); // rechts von Spalte 2 (ab x 980): keine Kachel
        tippen(a, 800, 850);  // Pfeilstreifen, aber im Hauptmenue
        tippen(a, 300, 500);  // ueber dem Streifen
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.back).getVisibility());

        tippen(a, 170, 1500); // Zeile 1, Spalte 0: Kachel 3 (gesperrt)
        assertEquals(3, shadowOf(a).getNextStartedActivity().getIntExtra("scenario", -1));
        // The difficulty area ends at x 340. x 350 already opens the imprint screen, and the
        // difficulty stays Medium.
        tippen(a, 350, 1800); // knapp rechts von x 340: Impressum, nicht Schwierigkeit
        assertEquals(ImprintCreditsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Medium", text(a, R.id.difficulty_bottom));

        kachel(a, 0);
        // Only the part of the strip from x 500 rightward leaves the scenario menu.
        tippen(a, 400, 850); // Streifen links von x 500: bleibt im Szenariomenue
        assertEquals(View.VISIBLE, a.findViewById(R.id.back).getVisibility());
    }

    @Test
    public void sperrRegelnUndMedaillen() {
        // Medal values 0, 1 and 2 map to bronze, silver and gold. Level 4 carries only the -1
        // marker. Scenario 5 has just one time, in level 3, and scenario 4 nothing.
        spielstand().edit()
                .putInt("scen_1_1_zeit", 30).putInt("scen_1_1_medaille", 0)
                .putInt("scen_1_2_zeit", 31).putInt("scen_1_2_medaille", 1)
                .putInt("scen_1_3_zeit", 32).putInt("scen_1_3_medaille", 2)
                .putInt("scen_1_4_medaille", -1)
                .putInt("scen_5_3_zeit", 12).apply();
        MainActivity a = starten();
        assertEquals(View.VISIBLE, a.findViewById(R.id.select4name).getVisibility()); // eine Zeit in Level 3 reicht
        assertEquals(View.INVISIBLE, a.findViewById(R.id.select3name).getVisibility());

        kachel(a, 0);
        int[] medaille = {R.drawable.medal_bronze, R.drawable.medal_silver, R.drawable.medal_gold};
        for (int i = 0; i < 3; i++) assertEquals(medaille[i], bild(a, MEDAILLEN[i + 1]));
        // An unlocked level without a time shows its bare name and no medal. Its image follows the
        // saved difficulty, which here is the default Medium.
        assertEquals("Level 4", text(a, R.id.select4name)); // freigeschaltet, noch ohne Zeit
        assertEquals(View.INVISIBLE, a.findViewById(R.id.select4_med).getVisibility());
        assertEquals(R.drawable.level_1_4_medium, bild(a, R.id.select4));
        assertEquals(R.drawable.qmark, bild(a, R.id.select5));

        // Level 5 has no entry, so its tile opens the purchase screen for Graphene level 5. A
        // reported purchase through buyButton writes -1 for that level, and after the return its
        // name becomes visible.
        kachel(a, 5); // gesperrtes Level 5 von Graphene
        Intent kauf = shadowOf(a).getNextStartedActivity();
        assertEquals(NotAvailableActivity.class.getName(), kauf.getComponent().getClassName());
        NotAvailableActivity na = Robolectric.buildActivity(NotAvailableActivity.class, kauf).setup().get();
        assertEquals("Level 5", text(na, R.id.naHeadlineLevel));
        assertEquals("Graphene: Level 5", ((Button) na.findViewById(R.id.buyButton2)).getText().toString());
        BillingClient.kaufMelden(true);
        na.findViewById(R.id.buyButton).performClick();
        assertEquals(-1, spielstand().getInt("scen_1_5_medaille", 0));
        menu.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, a.findViewById(R.id.select5name).getVisibility());
    }
}
