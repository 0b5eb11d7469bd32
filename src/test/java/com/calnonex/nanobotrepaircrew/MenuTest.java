package com.calnonex.nanobotrepaircrew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MenuTest {

    @Before
    public void setUp() {
        // steht fuer den Decoder des Geraets: ohne ihn liefert MediaPlayer.create null
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static MainActivity starten() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.calnonex.nanobotrepaircrew");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent);
        return c.setup().get();
    }

    @Test
    public void startZeigtHauptmenue() {
        MainActivity a = starten();
        assertEquals("Graphene", ((TextView) a.findViewById(R.id.select0name)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.select2name).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.select5name).getVisibility());
        assertEquals(R.drawable.qmark, shadowOf(((ImageView) a.findViewById(R.id.select5)).getDrawable()).getCreatedFromResId());
        assertEquals("Medium", ((Button) a.findViewById(R.id.difficulty_bottom)).getText().toString());
    }
}
