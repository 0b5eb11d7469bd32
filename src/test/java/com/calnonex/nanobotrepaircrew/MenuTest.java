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
 * Die Menue-Jobs, gestartet wie vom Spieler: MainActivity aus dem Launcher, dann Touches an den
 * Pixelpositionen, die dispatchTouchEvent auswertet (1080 x 1920).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MenuTest {

    private ActivityController<MainActivity> menu;

    @Before
    public void setUp() {
        // steht fuer den Decoder des Geraets: ohne ihn liefert MediaPlayer.create null
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        BillingClient.kaufMelden(false);
    }

    private MainActivity starten() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.calnonex.nanobotrepaircrew");
        menu = Robolectric.buildActivity(MainActivity.class, intent);
        return menu.setup().get();
    }

    static void tippen(Activity a, float x, float y) {
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Kachel n (0-5): Zeilen zu 420 px ab y 900, Spalten zu 320 px ab x 20. */
    static void kachel(Activity a, int n) {
        tippen(a, 180 + 320 * (n % 3), 1110 + 420 * (n / 3));
    }

    static void wischen(Activity a, float vonX, float nachX) {
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vonX, 800, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (vonX + nachX) / 2, 800, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, nachX, 800, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, nachX, 800, 0));
    }

    static int bild(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static SharedPreferences spielstand() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("nrc_spielstand", Context.MODE_PRIVATE);
    }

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
        for (int i = 0; i < 3; i++) assertEquals(View.VISIBLE, a.findViewById(NAMEN[i]).getVisibility());
        for (int i = 3; i < 6; i++) {
            assertEquals(View.INVISIBLE, a.findViewById(NAMEN[i]).getVisibility());
            assertEquals(R.drawable.qmark, bild(a, BILDER[i]));
        }
        assertEquals("Medium", text(a, R.id.difficulty_bottom));
        MediaPlayer titel = ReflectionHelpers.getField(a, "trackPlayer");
        assertTrue(titel.isPlaying());
        assertFalse(a.isFinishing());
    }

    @Test
    public void bildschirmbreiteWirdGeprueft() {
        RuntimeEnvironment.setQualifiers("w320dp-h640dp-mdpi");
        assertTrue(starten().isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sys_requiremets), ShadowToast.getTextOfLatestToast());

        RuntimeEnvironment.setQualifiers("w347dp-h640dp-xxhdpi");
        assertFalse(starten().isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sys_requirements2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void schwierigkeitWechseltReihum() {
        MainActivity a = starten();
        String[] erwartet = {"Tough", "Easy", "Medium"};
        int[] wert = {2, 0, 1};
        for (int i = 0; i < 3; i++) {
            tippen(a, 170, 1800);
            assertEquals(erwartet[i], text(a, R.id.difficulty_bottom));
            assertEquals(wert[i], spielstand().getInt("diff", -5));
        }
        tippen(a, 170, 1800); // Tough
        kachel(a, 0);
        assertEquals(R.drawable.level_1_1_tough, bild(a, R.id.select1));
        tippen(a, 170, 1800); // Easy, die Levelbilder folgen
        assertEquals(R.drawable.level_1_1_easy, bild(a, R.id.select1));
    }

    @Test
    public void szenarioMenueZeigtLevelUndKehrtZurueck() {
        spielstand().edit().putInt("scen_2_1_zeit", 42).putInt("scen_2_1_medaille", 2).apply();
        MainActivity a = starten();
        kachel(a, 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.back).getVisibility());
        assertEquals(R.drawable.silicene3, bild(a, R.id.select0));
        assertEquals("Level 1 - 42ns", text(a, R.id.select1name));
        assertEquals(R.drawable.medal_gold, bild(a, R.id.select1_med));
        assertEquals(View.VISIBLE, a.findViewById(R.id.select1_med).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.select2name).getVisibility()); // Zeit im Vorgaenger reicht nicht
        for (int i = 3; i < 6; i++) assertEquals(R.drawable.qmark, bild(a, BILDER[i]));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.select3name).getVisibility());

        tippen(a, 800, 850); // Pfeilstreifen
        assertEquals("Silicene", text(a, R.id.select1name));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.back).getVisibility());

        kachel(a, 2);
        assertEquals(R.drawable.xylem5, bild(a, R.id.select0));
        a.onBackPressed();
        assertEquals("Xylem", text(a, R.id.select2name));
        assertFalse(a.isFinishing());
    }
}
