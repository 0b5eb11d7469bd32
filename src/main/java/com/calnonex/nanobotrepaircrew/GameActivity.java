/*
 * Opens the game screen fullscreen without a title bar. It passes the scenario, level and rookie
 * choice from the launching intent to a new GamePanel, which becomes the content view. Pause, stop
 * and destroy are forwarded to the panel as pause, stop and aufraeumen.
 */
package com.calnonex.nanobotrepaircrew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class GameActivity extends Activity {

    GamePanel gamePanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // making it full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // erst das Layout, danach das GamePanel als View setzen
        setContentView(R.layout.activity_game);
        Intent myIntent = getIntent();
        // Missing extras default to scenario 1, level 1 and rookie 0.
        int szenarioWahl=myIntent.getIntExtra("scenario", 1);
        int levelWahl=myIntent.getIntExtra("level", 1);
        int rookieWahl = myIntent.getIntExtra("rookie", 0);

        // Replaces the layout set above. The lifecycle methods below rely on gamePanel having been
        // assigned here.
        setContentView(gamePanel = new GamePanel(this, szenarioWahl, levelWahl, rookieWahl));
    }

    @Override
    protected void onPause() {
        super.onPause();
        gamePanel.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        gamePanel.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gamePanel.aufraeumen();
    }
}
