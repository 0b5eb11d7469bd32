/*
 * Shows three text pages, credits, imprint and privacy, in one reused table of headline and label
 * pairs. Pages switch by buttons or by horizontal swipes. seite holds the current page from 1 to
 * 3. Every button and fling sets it and then calls aufbauen, which rewrites the texts, row
 * visibility and button states for that page. Swiping past either end, or pressing the main-menu
 * button, closes the activity; the activity itself is the listener for its GestureDetectorCompat.
 */
package com.calnonex.nanobotrepaircrew;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

public class ImprintCreditsActivity extends Activity implements
        GestureDetector.OnGestureListener {
    
    private Button credits, impressum, datenschutz, hauptmenu;
    private TextView ueberschrift, obenLinks, mitteLinks, untenLinks, ganzUntenLinks, obenRechts, mitteRechts, untenRechts, ganzUntenRechts;
    private TableLayout tl;
    /**
     * Current page: 1 credits, 2 imprint, 3 privacy; the button handlers and onFling keep it
     * within 1 to 3.
     */
    private int seite;
    /**
     * Receives touch events from onTouchEvent and calls back the listener methods of this
     * activity.
     */
    private GestureDetectorCompat mDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // making it full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Layout setzen
        setContentView(R.layout.activity_imprint_credits);

        seite = 2;          //mit dem Impressum beginnen

        tl = findViewById(R.id.fullscreen);
        credits = findViewById(R.id.btnCredits);
        impressum = findViewById(R.id.btnImprint);
        datenschutz = findViewById(R.id.btnData);
        hauptmenu = findViewById(R.id.btnMainMenu);
        ueberschrift = findViewById(R.id.headline);
        obenLinks = findViewById(R.id.impObenLinks);
        mitteLinks = findViewById(R.id.impMitteLinks);
        untenLinks = findViewById(R.id.impUntenLinks);
        ganzUntenLinks = findViewById(R.id.impGanzUntenLinks);
        obenRechts = findViewById(R.id.impObenRechts);
        mitteRechts = findViewById(R.id.impMitteRechts);
        untenRechts = findViewById(R.id.impUntenRechts);
        ganzUntenRechts = findViewById(R.id.impGanzUntenRechts);

        this.mDetector = new GestureDetectorCompat(this,this);

        // Each page button only sets seite and rebuilds the table; aufbauen disables the current
        // page's button.
        credits.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                seite = 1;
                aufbauen();
            }
        });
        
        impressum.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                seite = 2;
                aufbauen();
            }
        });
        
        datenschutz.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                seite = 3;
                aufbauen();
            }
        });

        hauptmenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Closes this screen and returns to the previous activity on the back stack.
                finish();
            }
        });

        aufbauen();
    }

    /**
     * Refills the shared table for seite. Each case sets the visibility of the lower rows itself
     * because the views are reused: after page 3 hides the bottom row, page 1 must show it again.
     * The current page's button is disabled, and a seite outside 1 to 3 leaves the screen
     * unchanged.
     */
    private void aufbauen() {
        switch (seite) {
            case 1:     //gerade "Credits"
                ueberschrift.setText(R.string.credits);
                obenLinks.setText(R.string.credits_cat1);
                obenRechts.setText(R.string.credits_val1);
                mitteLinks.setText(R.string.credits_cat2);
                mitteRechts.setText(R.string.credits_val2);
                untenLinks.setVisibility(View.VISIBLE);
                untenRechts.setVisibility(View.VISIBLE);
                ganzUntenLinks.setVisibility(View.VISIBLE);
                ganzUntenRechts.setVisibility(View.VISIBLE);
                untenLinks.setText(R.string.credits_cat3);
                untenRechts.setText(R.string.credits_val3);
                ganzUntenLinks.setText(R.string.credits_cat4);
                ganzUntenRechts.setText(R.string.credits_val4);
                credits.setEnabled(false);      //aktuelle Seite nicht anwaehlbar
                impressum.setEnabled(true);
                datenschutz.setEnabled(true);
                break;
            case 2:     //gerade "Impressum"
                ueberschrift.setText(R.string.imprint);
                obenLinks.setText(R.string.imprint_cat1);
                obenRechts.setText(R.string.imprint_val1);
                mitteLinks.setText(R.string.imprint_cat2);
                mitteRechts.setText(R.string.imprint_val2);
                // The imprint has no labels for its lower rows, only values in the right column.
                untenLinks.setVisibility(View.INVISIBLE);
                untenRechts.setText(R.string.imprint_val3);
                ganzUntenLinks.setVisibility(View.INVISIBLE);
                ganzUntenRechts.setVisibility(View.VISIBLE);
                ganzUntenRechts.setText(R.string.imprint_val4);
                credits.setEnabled(true);
                impressum.setEnabled(false);
                datenschutz.setEnabled(true);
                break;
            case 3:     //gerade "Datenschutz"
                ueberschrift.setText(R.string.privacy);
                obenLinks.setText(R.string.privacy_cat1);
                obenRechts.setText(R.string.privacy_val1);
                mitteLinks.setText(R.string.privacy_cat2);
                mitteRechts.setText(R.string.privacy_val2);
                untenLinks.setVisibility(View.VISIBLE);
                untenRechts.setVisibility(View.VISIBLE);
                untenLinks.setText(R.string.privacy_cat3);
                untenRechts.setText(R.string.privacy_val3);
                ganzUntenLinks.setVisibility(View.INVISIBLE);
                ganzUntenRechts.setVisibility(View.INVISIBLE);
                credits.setEnabled(true);
                impressum.setEnabled(true);
                datenschutz.setEnabled(false);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Touches the detector does not consume fall through to the default activity handling.
        if (this.mDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        float diffX = event1.getX() - event2.getX();
        // Swipes shorter than 50 pixels do not turn the page and are left unhandled.
        if (Math.abs(diffX) < 50) {
            return false;
        }
        // A negative diffX means the finger moved right, which goes back one page. From x 300 to x
        // 400, diffX is -100, so page 2 becomes page 1, and the same swipe on page 1 closes the
        // screen. A left swipe goes forward and closes after page 3.
        if (diffX < 0) {
            if (seite > 1) { seite--; } else { finish(); }
        } else {
            if (seite < 3) { seite++; } else { finish(); }
        }

        aufbauen();
        return true;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    /**
     * Taps and scrolls are not used; returning false leaves them unhandled.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

}
