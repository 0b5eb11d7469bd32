/*
 * Runs the game's start menu: it reads saved progress from shared preferences, draws a two-row
 * grid of six tiles and handles taps by mapping raw touch coordinates to grid cells with fixed
 * pixel bounds. The grid shows either the six scenarios or, once one is picked, that scenario's
 * image plus five level previews, with locked entries replaced by a question mark. Taps launch
 * GameActivity, NotAvailableActivity or info screens with intent extras. The `musik` flag, set
 * before each launch, tells the lifecycle callbacks whether the title music keeps playing, pauses
 * or is stopped and released.
 */
package com.calnonex.nanobotrepaircrew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity {
	/**
	 * PLAY and STOP serve both as `musik` states and, as -1, as the "nothing selected" sentinel
	 * for `menu` and the grid row and column.
	 */
	private static final int PLAY = 1, STOP = -1;
	/**
	 * Scenario indices 0..5 index the tile arrays and the rows of the progress arrays; UNDEFINED
	 * shares the value 0 with GRAPHENE.
	 */
	private static final int UNDEFINED=0, GRAPHENE=0, SILICENE=1, XYLEM=2,
	NUCLEOCAPSID=3, COLLOIDAL_GOLD=4, CARBON_NANOTUBE=5;
	/**
	 * Difficulty values also decide the medal picture in menuAufbauen: MEDIUM gives silver, TOUGH
	 * gives gold, any other value gives bronze.
	 */
	private static final int NONE=0, EASY=0, MEDIUM=1, TOUGH=2, MAX_LEVELS=5, MAX_SCENARIOS=6;
	/**
	 * Set when GameActivity is launched and cleared in onRestart, so taps are ignored while a game
	 * is being started.
	 */
	private boolean spielGestartet = false;
	private int letztesScenario;
	private int[] letzterLevel = { COLLOIDAL_GOLD, COLLOIDAL_GOLD, COLLOIDAL_GOLD, COLLOIDAL_GOLD, COLLOIDAL_GOLD, COLLOIDAL_GOLD };
	/**
	 * `menu` is STOP on the main menu, otherwise the 0-based scenario whose level screen is shown;
	 * `rookie` becomes 1 when no level has a saved time.
	 */
	private int schwierigkeitsgrad = MEDIUM, menu = STOP, rookie = NONE;
	/**
	 * Indexed [scenario][level], both 0-based, and refilled by every spielstandLesen call.
	 */
	private int [][] levelMedaille, levelZeit;
	private ImageView[] select, select_med;
	private TextView[] selectName;
	private ImageButton backButton;
	private TableRow bonusLevel, bonusLevelNamen;
	private Button btnStart, schwierigButton;
	private TextView startText;
	private SharedPreferences spielstand;
	private GamePanel gamePanel;
	private MediaPlayer trackPlayer;
	private DisplayMetrics metrics;
	// -1: Musik beenden, 0: beim Verlassen pausieren, 1: weiterlaufen lassen
	private int musik;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both window settings come before setContentView, because requestWindowFeature throws
		// once content has been set.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		trackPlayer = MediaPlayer.create(this, R.raw.nanotitle);

		setContentView(R.layout.activity_main);

		// Tiles are numbered row*3+column, the same order dispatchTouchEvent uses to compute the
		// tapped index.
		select = new ImageView[MAX_SCENARIOS];
		select[0] = findViewById(R.id.select0);
		select[1] = findViewById(R.id.select1);
		select[2] = findViewById(R.id.select2);
		select[3] = findViewById(R.id.select3);
		select[4] = findViewById(R.id.select4);
		select[5] = findViewById(R.id.select5);

		select_med = new ImageView[MAX_SCENARIOS];
		select_med[0] = findViewById(R.id.select0_med);
		select_med[1] = findViewById(R.id.select1_med);
		select_med[2] = findViewById(R.id.select2_med);
		select_med[3] = findViewById(R.id.select3_med);
		select_med[4] = findViewById(R.id.select4_med);
		select_med[5] = findViewById(R.id.select5_med);

		selectName = new TextView[MAX_SCENARIOS];
		selectName[0] = findViewById(R.id.select0name);
		selectName[1] = findViewById(R.id.select1name);
		selectName[2] = findViewById(R.id.select2name);
		selectName[3] = findViewById(R.id.select3name);
		selectName[4] = findViewById(R.id.select4name);
		selectName[5] = findViewById(R.id.select5name);

		backButton = findViewById(R.id.back);
		schwierigButton = findViewById(R.id.difficulty_bottom);
		startText = findViewById(R.id.startText);
		bonusLevel = findViewById(R.id.row2);
		bonusLevelNamen = findViewById(R.id.row2_names);

		// spielstandLesen returns how many levels have a positive saved time, so zero marks a
		// first-time player.
		if (spielstandLesen() == NONE)
            rookie = 1;

		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		System.out.println("Höhe: " + metrics.heightPixels + ", Breite: " + metrics.widthPixels);
		// Below 1000 px width the activity shows a toast and finishes; from 1000 to 1079 px it
		// only warns, because the touch bounds are fixed pixel values.
		if (metrics.widthPixels < 1000) {
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.sys_requiremets), Toast.LENGTH_LONG).show();
			finish();
		} else {
			if (metrics.widthPixels < 1080) {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.sys_requirements2), Toast.LENGTH_LONG).show();
			}
			menuAufbauen();

		trackPlayer.setVolume(1.0f, 1.0f);
		trackPlayer.start();
		// 0 means the music pauses when the activity is left, unless a tap handler sets another
		// value first.
		musik = 0;
	}
		
	}
 
	@Override
	public void onBackPressed() {
		// On a level screen, back returns to the scenario grid; on the main menu the player is
		// stopped and released before the default handling closes the activity.
		if (menu != STOP) { // Auswahl Scenario
			menu = STOP;
			menuAufbauen();
		} else {
			try {
			musik = STOP;
			trackPlayer.stop();
			trackPlayer.release(); 
			} catch (Exception ex) { }
			super.onBackPressed();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only ACTION_UP is evaluated; other actions return false without calling super, so they
		// never reach the child views.
		int y, x, grenze;

		// nur das Loslassen wird ausgewertet
		if (event.getAction() != MotionEvent.ACTION_UP)
			return false;
		if (spielGestartet)
			return false;
		// Rows by y: below 900 is the header, 900..1319 is row 0, 1320..1739 is row 1, and from
		// 1740 on y stays STOP for the link row.
		grenze = 900;
		if (event.getY() < grenze) {
			// The back arrow area counts only while a level screen is shown.
			if (menu != STOP && event.getY() > 800 && event.getX() > 500) { // Pfeil zum Zurueckkehren zum Hauptmenue
				menu = STOP;
				menuAufbauen();
				return super.dispatchTouchEvent(event);
			}
			return false;
		} else { // Hauptmenue
			y = STOP;
			for (int i = 0; i < 2; i++) {
				grenze += 420;
				if (event.getY() < grenze) {
					y = i;
					break;
				}
			}

			if (y != STOP) {
				x = STOP;
				// Columns by x: below 340 is column 0, below 660 column 1, below 980 column 2;
				// anything wider leaves x as STOP.
				grenze = 20;
				for (int i = 0; i < 3; i++) {
					grenze += 320;
					if (event.getX() < grenze) {
						x = i;
						break;
					}
				}

				// Example: a tap at y=1500, x=500 gives row 1, column 1, so scenario 4; the x !=
				// STOP test drops taps right of the last column.
				int scenario = y*3+x;		
				if (x != STOP && scenario > STOP) {
					// On the main menu the tapped tile becomes the selected scenario; a hidden
					// name marks it locked, which opens NotAvailableActivity and resets the menu.
					if (menu == STOP) {
						menu = scenario;
						if (selectName[scenario].getVisibility() != View.INVISIBLE) {
						menuAufbauen();
						} else {
							Intent intent = new
									Intent(this, NotAvailableActivity.class);
							intent.putExtra("scenario", menu);
							intent.putExtra("level", UNDEFINED);
							menu = STOP;
							menuAufbauen();
							// PLAY keeps the music running while the other activity is in front.
							musik = PLAY;
							startActivity(intent);
						}
					} else {
						// On a level screen the tile index is the level number; tile 0 holds the
						// scenario image and is treated as level 1.
						int level = scenario;
						if (level == UNDEFINED)  // UNDEFINED wird nicht als Level angeboten
							level++;
						if (selectName[level].getVisibility() != View.INVISIBLE) {
							spielGestartet = true;
							// STOP makes onPause stop and onStop release the player while the game
							// runs.
							musik = STOP;
							Intent intent = new
									Intent(this, GameActivity.class);
							// The scenario extra is 1-based (menu+1), whereas the level extra is
							// the tile index 1..5.
							intent.putExtra("scenario", menu+1);
							intent.putExtra("level", level);
							intent.putExtra("rookie", rookie);
							startActivity(intent);
						} else {
							Intent intent = new
									Intent(this, NotAvailableActivity.class);
							intent.putExtra("scenario", menu+1);
							intent.putExtra("level", level);
							musik = PLAY;
							startActivity(intent);
						}
					}
				} // scenario ok
			} else { // untere Reihe mit Links
				// Link row: x above 680 opens the quick guide, above 340 the imprint, otherwise
				// difficulty cycles EASY, MEDIUM, TOUGH, EASY and is saved.
				if (event.getX() > 680) {
					musik = PLAY;
					Intent intent = new
							Intent(this, QuickGuideActivity.class);
					startActivity(intent);
				} else if (event.getX() > 340) {
					musik = PLAY;
					Intent intent = new
							Intent(this, ImprintCreditsActivity.class);
					startActivity(intent);
				} else if (event.getX() <= 360) {
					if (schwierigkeitsgrad < TOUGH)
						schwierigkeitsgrad++;
					else
						schwierigkeitsgrad = EASY;
					spielstandSpeichern();
					menuAufbauen();

				}
			}

		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onRestart() {  // zurueck vom Spiel
		// Progress is read again because a finished game may have stored new times or medals.
		spielGestartet = false;
		super.onRestart();
		spielstandLesen();
		menuAufbauen();
	}
	
	@Override
	protected void onPause() {
		// The player is stopped only when a launch set STOP; exceptions from an invalid player
		// state are ignored.
		if (musik == STOP) {
			try {
				trackPlayer.stop();
		}
		catch (IllegalStateException e) { }
		}
		super.onPause();	
	}

	@Override
	protected void onStop() {
		// With 0 the music pauses, with PLAY it keeps playing, and with STOP the player is
		// released.
		if (musik != STOP) {
			if (musik == 0) {
				try {
					trackPlayer.pause();
				}
				catch (IllegalStateException e) { }
			}
		} else
			try {
				trackPlayer.release();
		}
		catch (IllegalStateException e) { }
		super.onStop();
	}

	@Override
	protected void onResume() {	
		// Playback resumes only if it was paused; `musik` is then reset to 0 so leaving again
		// pauses by default.
		if (musik == 0) {
			try {
				trackPlayer.start();
			}
			catch (IllegalStateException e) { }
		}
		musik = 0;
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Marks the music as ended before the player is stopped and released.
		musik = STOP;
		try {
			trackPlayer.stop();
			trackPlayer.release();
		}
		catch (IllegalStateException e) {}
		super.onDestroy();
	}

	/**
	 * Redraws every tile from `menu`, `schwierigkeitsgrad` and the progress arrays, and must run
	 * after any of them changes.
	 */
	private void menuAufbauen() {
		int i;
		switch (menu) {
		// Main menu: the six scenario images and names; medals are hidden.
		case STOP:
			select[0].setImageResource(R.drawable.graphene3);
			selectName[0].setText(R.string.scenario1);
			select[1].setImageResource(R.drawable.silicene3);
			selectName[1].setText(R.string.scenario2);
			select[2].setImageResource(R.drawable.xylem5);
			selectName[2].setText(R.string.scenario3);
			select[3].setImageResource(R.drawable.nucleocapsid2);
			selectName[3].setText(R.string.scenario4);
			select[4].setImageResource(R.drawable.colloidal_gold2);
			selectName[4].setText(R.string.scenario5);
			select[5].setImageResource(R.drawable.carbon_nanotube2);
			selectName[5].setText(R.string.scenario6);
			for (i = 0; i< MAX_LEVELS; i++)
				select_med[i].setVisibility(View.INVISIBLE);
			break;
		// Level screens put the scenario image on tile 0 and a level preview per difficulty on
		// tiles 1..5; some scenarios show one fixed image on tile 5 for every difficulty.
		case GRAPHENE: // Spiel 1 Grapene
			select[0].setImageResource(R.drawable.graphene3);
			switch (schwierigkeitsgrad) {
			case EASY:
				select[1].setImageResource(R.drawable.level_1_1_easy);
				select[2].setImageResource(R.drawable.level_1_2_easy);
				select[3].setImageResource(R.drawable.level_1_3_easy);
				select[4].setImageResource(R.drawable.level_1_4_easy);
				select[5].setImageResource(R.drawable.level_1_5_easy);
				break;
			case MEDIUM: 
				select[1].setImageResource(R.drawable.level_1_1_medium);
				select[2].setImageResource(R.drawable.level_1_2_medium);
				select[3].setImageResource(R.drawable.level_1_3_medium);
				select[4].setImageResource(R.drawable.level_1_4_medium);
				select[5].setImageResource(R.drawable.level_1_5_medium);
				break;
			default: // TOUGH
				select[1].setImageResource(R.drawable.level_1_1_tough);
				select[2].setImageResource(R.drawable.level_1_2_tough);
				select[3].setImageResource(R.drawable.level_1_3_tough);
				select[4].setImageResource(R.drawable.level_1_4_tough);
				select[5].setImageResource(R.drawable.level_1_5_tough);
			}
			break;
		case SILICENE: 
			select[0].setImageResource(R.drawable.silicene3);
			switch (schwierigkeitsgrad) {
			case EASY:
				select[1].setImageResource(R.drawable.level_2_1_easy);
				select[2].setImageResource(R.drawable.level_2_2_easy);
				select[3].setImageResource(R.drawable.level_2_3_easy);
				select[4].setImageResource(R.drawable.level_2_4_easy);
				break;
			case MEDIUM: 
				select[1].setImageResource(R.drawable.level_2_1_medium);
				select[2].setImageResource(R.drawable.level_2_2_medium);
				select[3].setImageResource(R.drawable.level_2_3_medium);
				select[4].setImageResource(R.drawable.level_2_4_medium);
				break;
			default: // TOUGH
				select[1].setImageResource(R.drawable.level_2_1_tough);
				select[2].setImageResource(R.drawable.level_2_2_tough);
				select[3].setImageResource(R.drawable.level_2_3_tough);
				select[4].setImageResource(R.drawable.level_2_4_tough);
			}
			select[5].setImageResource(R.drawable.level_2_5);
			break;
		case XYLEM: 
			select[0].setImageResource(R.drawable.xylem5);
			switch (schwierigkeitsgrad) {
			case EASY:
				select[1].setImageResource(R.drawable.level_3_1_easy);
				select[2].setImageResource(R.drawable.level_3_2_easy);
				select[3].setImageResource(R.drawable.level_3_3_easy);
				select[4].setImageResource(R.drawable.level_3_4_easy);
				select[5].setImageResource(R.drawable.level_3_5_easy);
				break;
			case MEDIUM: 
				select[1].setImageResource(R.drawable.level_3_1_medium);
				select[2].setImageResource(R.drawable.level_3_2_medium);
				select[3].setImageResource(R.drawable.level_3_3_medium);
				select[4].setImageResource(R.drawable.level_3_4_medium);
				select[5].setImageResource(R.drawable.level_3_5_medium);
				break;
			default: // TOUGH
				select[1].setImageResource(R.drawable.level_3_1_tough);
				select[2].setImageResource(R.drawable.level_3_2_tough);
				select[3].setImageResource(R.drawable.level_3_3_tough);
				select[4].setImageResource(R.drawable.level_3_4_tough);
				select[5].setImageResource(R.drawable.level_3_5_tough);
			}
			break;
		case NUCLEOCAPSID: 
			select[0].setImageResource(R.drawable.nucleocapsid2);
			switch (schwierigkeitsgrad) {
			case EASY:
				select[1].setImageResource(R.drawable.level_4_1_easy);
				select[2].setImageResource(R.drawable.level_4_2_easy);
				select[3].setImageResource(R.drawable.level_4_3_easy);
				select[4].setImageResource(R.drawable.level_4_4_easy);
				break;
			case MEDIUM: 
				select[1].setImageResource(R.drawable.level_4_1_medium);
				select[2].setImageResource(R.drawable.level_4_2_medium);
				select[3].setImageResource(R.drawable.level_4_3_medium);
				select[4].setImageResource(R.drawable.level_4_4_medium);
				break;
			default: // TOUGH
				select[1].setImageResource(R.drawable.level_4_1_tough);
				select[2].setImageResource(R.drawable.level_4_2_tough);
				select[3].setImageResource(R.drawable.level_4_3_tough);
				select[4].setImageResource(R.drawable.level_4_4_tough);
			}
			select[5].setImageResource(R.drawable.level_4_4);
			break;
		case COLLOIDAL_GOLD: // Spiel 5  Kolloidales Gold
			select[0].setImageResource(R.drawable.colloidal_gold2);
			switch (schwierigkeitsgrad) {
			case EASY:
				select[1].setImageResource(R.drawable.level_5_1_easy);
				select[2].setImageResource(R.drawable.level_5_2_easy);
				select[3].setImageResource(R.drawable.level_5_3_easy);
				select[4].setImageResource(R.drawable.level_5_4_easy);
				break;
			case MEDIUM: 
				select[1].setImageResource(R.drawable.level_5_1_medium);
				select[2].setImageResource(R.drawable.level_5_2_medium);
				select[3].setImageResource(R.drawable.level_5_3_medium);
				select[4].setImageResource(R.drawable.level_5_4_medium);
				break;
			default: // TOUGH
				select[1].setImageResource(R.drawable.level_5_1_tough);
				select[2].setImageResource(R.drawable.level_5_2_tough);
				select[3].setImageResource(R.drawable.level_5_3_tough);
				select[4].setImageResource(R.drawable.level_5_4_tough);
			}
			select[5].setImageResource(R.drawable.level_5_4);
			break;
		case CARBON_NANOTUBE: // Spiel 6
			select[0].setImageResource(R.drawable.carbon_nanotube2);
			switch (schwierigkeitsgrad) {
			case EASY:
				select[1].setImageResource(R.drawable.level_6_1_easy);
				select[2].setImageResource(R.drawable.level_6_2_easy);
				select[3].setImageResource(R.drawable.level_6_3_easy);
				select[4].setImageResource(R.drawable.level_6_4_easy);
				select[5].setImageResource(R.drawable.level_6_5_easy);
				break;
			case MEDIUM: 
				select[1].setImageResource(R.drawable.level_6_1_medium);
				select[2].setImageResource(R.drawable.level_6_2_medium);
				select[3].setImageResource(R.drawable.level_6_3_medium);
				select[4].setImageResource(R.drawable.level_6_4_medium);
				select[5].setImageResource(R.drawable.level_6_5_medium);
				break;
			default: // TOUGH
				select[1].setImageResource(R.drawable.level_6_1_tough);
				select[2].setImageResource(R.drawable.level_6_2_tough);
				select[3].setImageResource(R.drawable.level_6_3_tough);
				select[4].setImageResource(R.drawable.level_6_4_tough);
				select[5].setImageResource(R.drawable.level_6_5_tough);
			}
			break;
		}
		// Any value above STOP means a level screen is shown.
		if (menu > STOP) {
			selectName[0].setText(R.string.levelall);
			selectName[1].setText(R.string.level1);
			selectName[2].setText(R.string.level2);
			selectName[3].setText(R.string.level3);
			selectName[4].setText(R.string.level4);
			selectName[5].setText(R.string.level5);
			// Level i is drawn on tile i+1 and shown if it has a positive time, a stored medal of
			// STOP, or is the first level.
			for (i = 0; i < MAX_LEVELS; i++) {
				// Wenn zum Level noch nichts, wird dieses Level zu Beginn noch nicht angezeigt
				if (levelZeit[menu][i] > NONE || levelMedaille[menu][i] == STOP || i == UNDEFINED) { // Markierung, dass Level gespielt wurde
					selectName[i+1].setVisibility(View.VISIBLE);
				// Example: a time of 42 with medal TOUGH appends " - 42ns" to the level name and
				// shows gold; the names are reset above on each rebuild, so the suffix does not
				// pile up.
				if (levelZeit[menu][i] > NONE) {
					String merk = "";
					// Medaille neben Levelbild
					merk += selectName[i+1].getText() + " - " + levelZeit[menu][i] + "ns";
					selectName[i+1].setText(merk);
					switch (levelMedaille[menu][i]) {
					default: 
						select_med[i+1].setImageResource(R.drawable.medal_bronze);
						break;
					case MEDIUM:
						select_med[i+1].setImageResource(R.drawable.medal_silver);
						break;
					case TOUGH: 
						select_med[i+1].setImageResource(R.drawable.medal_gold);
						break;
					}
					select_med[i+1].setVisibility(View.VISIBLE);
				} else {
					select_med[i+1].setVisibility(View.INVISIBLE);
				}
				} else {
					// Locked levels show the question mark and hide their name, and
					// dispatchTouchEvent treats a hidden name as locked.
					select[i+1].setImageResource(R.drawable.qmark);
					selectName[i+1].setVisibility(View.INVISIBLE);
				}
			}
			backButton.setVisibility(View.VISIBLE); // wenn Scenariomenue angezeigt wird
		} else {
			// The first three scenarios are always shown; scenarios 3..5 unlock once any of their
			// levels has a positive time or a medal of STOP.
			for (i = 0; i < MAX_SCENARIOS; i++) {
				select_med[i].setVisibility(View.INVISIBLE);
				if (i > 2) {
					// Tauscht das Bild mit dem ? Bild aus, wenn noch kein Level gespielt wurde.
					// 		Unabhaengig von Schwierigkeit muss mind. ein positiver Wert da sein
					 int j, zeigen = 0;
					 for (j = 0; j < MAX_LEVELS; j++)
						 if (levelZeit[i][j] > NONE || levelMedaille[i][j] == STOP) {
							 zeigen = 1;
							 break;
						 }
					if (zeigen == 1)
						selectName[i].setVisibility(View.VISIBLE);
					else {
						select[i].setImageResource(R.drawable.qmark);
						selectName[i].setVisibility(View.INVISIBLE);
					}
				} else
					selectName[i].setVisibility(View.VISIBLE);
			}
			backButton.setVisibility(View.INVISIBLE); // wenn Hauptmenue angezeigt wird
		}
		// The button label follows the current difficulty.
		switch (schwierigkeitsgrad) {
		case EASY: 
			schwierigButton.setText(R.string.difficulty_0);
			break;
		case MEDIUM: 
			schwierigButton.setText(R.string.difficulty_1);
			break;
		case TOUGH: 
			schwierigButton.setText(R.string.difficulty_2);
			break;
		}		
	}

	/**
	 * Allocates fresh arrays and reads keys such as "scen_1_3_zeit" for scenario index 0, level
	 * index 2, defaulting each value to NONE and difficulty to MEDIUM.
	 */
	private int spielstandLesen() {
		String key;
		int i, j, anz = NONE;
		levelMedaille = new int[MAX_SCENARIOS][MAX_LEVELS];
		levelZeit = new int[MAX_SCENARIOS][MAX_LEVELS];
		spielstand = getApplicationContext().getSharedPreferences("nrc_spielstand", Context.MODE_PRIVATE);
		for (i = 0; i < MAX_SCENARIOS; i++) {
			for (j = 0; j < MAX_LEVELS; j++) {
				key = "scen_" + (i+1) + "_" + (j+1) + "_medaille";
				levelMedaille[i][j] = spielstand.getInt(key, NONE);
				key = "scen_" + (i+1) + "_" + (j+1) + "_zeit";
				levelZeit[i][j] = spielstand.getInt(key, NONE);
				if (levelZeit[i][j] > NONE)
					anz++;
			}
		}
		schwierigkeitsgrad = spielstand.getInt("diff", MEDIUM);
		return anz;
	}

	/**
	 * Only the difficulty is written here; apply stores it asynchronously.
	 */
	public void spielstandSpeichern() {
		SharedPreferences settings = getSharedPreferences("nrc_spielstand", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("diff", schwierigkeitsgrad);
		editor.apply();
	}

}
