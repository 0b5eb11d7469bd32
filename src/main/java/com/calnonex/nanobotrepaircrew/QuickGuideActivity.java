/*
 * Shows a five-page quick guide, each page with three images and three texts. seite holds the
 * current page. The back and next buttons and horizontal swipes change it and call aufbauen, which
 * fills the views for that page, sets the button states and updates the "x/5" label. Going back
 * from page 1 or forward from page 5 closes the activity, and so does the main-menu button.
 * Touches go through a GestureDetectorCompat, and only flings act on them.
 */
package com.calnonex.nanobotrepaircrew;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class QuickGuideActivity extends Activity implements GestureDetector.OnGestureListener{

    /**
     * Used for the last-page checks and as the total in the page label.
     */
    private static final int MAX_SEITEN = 5;

    // Sektionen
    private TextView oben;
    private TextView mitte;
    private TextView unten;

    // Bilder
    private ImageView imgOben;
    private ImageView imgMitte;
    private ImageView imgUnten;

    private AnimationDrawable qgVideo;

    // Bedienelemente
    private Button zurueck;
    private Button weiter;
    private Button hauptmenu;

    private TextView seitenzahl;

    // was wir gerade angucken
    private int seite;
    
    private GestureDetectorCompat mDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Vollbildmodus ohne Titelleiste
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.activity_quick_guide);

        // mit der ersten Seite beginnen
        seite = 1;

        zurueck = findViewById(R.id.btnPrev);
        weiter = findViewById(R.id.btnNext);
        hauptmenu = findViewById(R.id.btnMainMenu);

        oben = findViewById(R.id.textObenRechts);
        mitte = findViewById(R.id.textMitteLinks);
        unten = findViewById(R.id.textUntenRechts);

        imgOben = findViewById(R.id.bildObenLinks);
        imgMitte = findViewById(R.id.bildMitteRechts);
        imgUnten = findViewById(R.id.bildUntenLinks);

        seitenzahl = findViewById(R.id.TextXVonY);

        // The activity is its own gesture listener, so the callbacks below receive the detected
        // gestures.
        mDetector = new GestureDetectorCompat(this, this);


        zurueck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrements first, so stepping back from page 1 reaches 0 and closes the guide
                // instead of rebuilding.
                seite--;
                if (seite==0) {
                    finish();
                } else {
                    aufbauen();
                }
            }
        });

        weiter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the last page this closes the guide instead of moving past page 5.
                if (seite==MAX_SEITEN) {
                    finish();
                } else {
                    seite++;
                    aufbauen();
                }
            }
        });

        hauptmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Builds page 1 before any input arrives.
        aufbauen();
    }

    private void aufbauen() {
        // Pages 3 to 5 leave the back button and the bottom background as page 2 set them. This
        // works because pages change only by one step, so page 2 is always passed on the way to
        // them.
        switch(seite) {
            case 1:
                zurueck.setEnabled(false);
                imgOben.setImageResource(R.drawable.qc_bot);
                imgMitte.setImageResource(R.drawable.targetfield);
                
                // Page 1 plays an AnimationDrawable as the bottom view's background and clears its
                // foreground image so the animation is visible; it restarts each time page 1 is
                // built.
                imgUnten.setBackgroundResource(R.drawable.qg_video);
                imgUnten.setImageDrawable(null);
                qgVideo = (AnimationDrawable) imgUnten.getBackground();
                qgVideo.start();
                
                oben.setText(R.string.qc_1_top);
                mitte.setText(R.string.qc_1_mid);
                unten.setText(R.string.qc_1_bottom);
                break;
            case 2:
                zurueck.setEnabled(true);
                imgOben.setImageResource(R.drawable.qg_cards);
                imgMitte.setImageResource(R.drawable.qg_cards_move);
                imgUnten.setImageResource(R.drawable.qg_cards_turn);
                // Removes the animation background set on page 1 so it does not show under the
                // image.
                imgUnten.setBackground(null); // sonst liegt der Grundhintergrund unter dem Bild!
                oben.setText(R.string.qc_2_top);
                mitte.setText(R.string.qc_2_mid);
                unten.setText(R.string.qc_2_bottom);
                break;
            case 3:
                imgOben.setImageResource(R.drawable.qg_commandsupply_bigger);
                imgMitte.setImageResource(R.drawable.qg_commandqueue_bigger);
                imgUnten.setImageResource(R.drawable.qg_countdown);
                oben.setText(R.string.qc_3_top);
                mitte.setText(R.string.qc_3_mid);
                unten.setText(R.string.qc_3_bottom);
                break;
            case 4:
                imgOben.setImageResource(R.drawable.qg_elements);
                imgMitte.setImageResource(R.drawable.qg_streams);
                imgUnten.setImageResource(R.drawable.qg_spin);
                oben.setText(R.string.qc_4_top);
                mitte.setText(R.string.qc_4_mid);
                unten.setText(R.string.qc_4_bottom);
                break;
            case 5:
                imgOben.setImageResource(R.drawable.qg_singularity);
                imgMitte.setImageResource(R.drawable.qg_outofbounds);
                imgUnten.setImageResource(R.drawable.qg_qmark);
                oben.setText(R.string.qc_5_top);
                mitte.setText(R.string.qc_5_mid);
                unten.setText(R.string.qc_5_bottom);
                break;
        }
        
        // Disables next on page 5, so only a swipe there closes the guide from this side.
        if (seite==MAX_SEITEN) {
            weiter.setEnabled(false);
        } else {
            weiter.setEnabled(true);
        }
        String page = getResources().getString(R.string.page);
        // Example: on page 3 this reads the localized page word followed by " 3/5".
        String text = page + " " +seite + "/" + MAX_SEITEN;
        seitenzahl.setText(text);
        
    }

    @Override 
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Events the detector consumes stop here; the rest go to the default handling.
        if (mDetector.onTouchEvent(motionEvent)) {
            return true;
        } else {
            return super.onTouchEvent(motionEvent);
        }
    }


    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Returning true for the down event keeps the detector tracking the gesture so it can
        // report a fling.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent bewegungAnfang, 
                           MotionEvent bewegungEnde, 
                           float v, 
                           float v1) {
        // A positive delta means the finger moved left. Example: start x 400, end x 300 gives 100,
        // so the next page. Moves under 50 px are ignored and velocity is not used.
        float delta = bewegungAnfang.getX() - bewegungEnde.getX();
        final int SWIPE_MIN_DISTANCE = 50;
        
        if (Math.abs(delta)<SWIPE_MIN_DISTANCE) {
            return false;
        } else {
            // A right swipe on page 1 or a left swipe on page 5 closes the guide.
            if (delta < 0) { // zurueck
                if (seite > 1) {
                    seite--;
                } else {
                    finish();
                }
            } else { // weiter
                if (seite < MAX_SEITEN) {
                    seite++;
                } else {
                    finish();
                }
            }
            aufbauen();
            return true;
        }
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, 
                            MotionEvent motionEvent1, 
                            float v, 
                            float v1) {    
        // Returning false leaves scrolls unconsumed, as with single taps below.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }
}
