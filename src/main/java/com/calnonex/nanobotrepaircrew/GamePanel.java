package com.calnonex.nanobotrepaircrew;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

/**
 * Hauptklasse des Spiels: Sie verwaltet die Karten, den Spieler-Bot, Anzeigen und Buttons und stellt eine Schnittstelle zu Board her. Dabei wird zwischen folgenden Zuständen des Spiels unterschieden:
 *
 * - Spielerzug: die nächste Karte des Spielzugs wird ausgeführt, Karten werden ausgeteilt usw.
 * - Brettzug: die Effekte der Felder und die Amok-Bots werden ausgeführt.
 * - Im Pause- und Guide-Status wird statt des Spielfelds eine eigene Anzeige gezeichnet.
 * - Verlieren und gewinnen setzen eigene Stati
 */
public class GamePanel extends SurfaceView implements SurfaceHolder.Callback
{
    public static final int MAX_Y = 15; // größte Y-Koordinate des Spielfelds
    public static final int MAX_X = 5; // größte X-Koordinate des Spielfelds
    public static final int MIN_X = 0; // kleinste Koordinate
    public static final int MIN_Y = 0;

    /**
     * Some status codes and position codes share values: PLAYER_MOVE and INTERMEDIATE_TARGET are
     * both 1, and BOARD_MOVE and ON_TARGET are both 2. Do not compare one kind against the other.
     */
    public static final int PLAYER_MOVE = 1; // Modi, in denen gerade welche Aktualisierungen laufen
    public static final int BOARD_MOVE = 2; // zum Bewegen der Bots
    public static final int OFF_BOARD = -1;
    public static final int ON_BOARD = 0;
    public static final int ON_TARGET = 2;

    public static final int PAUSE = 10; // Konstanten zum Bestimmen des Status
    public static final int INTERMEDIATE_TARGET = 1;
    public static final int FINISHED = 100;
    public static final int LOST = 20;
    public static final int TO_START = 0;
    public static final int GUIDE = 11;
    /**
     * Returned by board.pruefeZiel when fields were just repaired. Here it only triggers the
     * repair sound.
     */
    public static final int FRISCH_REPARIERT = 500; // dieser Wert wird von der Board-Instanz zurückgegeben

    public static final int Y_OFFSET = 52; // Verschiebung in Breite und Höhe, um die Darstellung relativ zum Rand zu zentrieren
    public static final int X_OFFSET = 176;

    private SharedPreferences stand; // für den Spielstand

    private Context conni;

    private Paint paint; // für Texte und co
    private Typeface typeface;

    private int frequenz = 5; // Abstand in Sekunden zwischen neuen Karten
    private int status = PLAYER_MOVE; // der Startwert ist PLAYER_MOVE
    /**
     * Restored by any touch in PAUSE or GUIDE.
     */
    private int statusBuffer = PLAYER_MOVE; // speichert ab, welchen Status man verlassen hat zu Beginn der Pause oder Anzeigen des Guides

    /*
     * Vorbereitungen für Sound
     */

    private SoundPool sounds; // zum Abspielen von Soundeffekten
    int elementSound, singularitySound, amokBotSound, countdown, repairSound, bonusSound; // Verschiedene Einzelsounds
    int [] streamSound, spinSound, streamSpinSound, // und Gruppen davon
            botBewegung, amokBotBewegung;
    int botDrehung; // Zahl eines Einzelsounds

    /*
     * Zu Managementzwecken notwendige Variablen, zum Beispiel um den Count des Spielzug-Abarbeitens usw. zu speichern
     */
    private MainThread thread;
    private long zeitStempel = 0; // speichert ab, wann man das letzte Mal den Count der Felder aktualisiert hat
    /**
     * Frame counts for a player phase and a board phase. The beat in update is counted in frames,
     * not in seconds.
     */
    private int playerDauer = 50;
    private int boardDauer = 75;
    private int ausgefuehrt = 0;
    /**
     * Reset to false as soon as the dealing second has passed.
     */
    private boolean karteGekriegt = false; // verhindert, dass in derselben Sekunde mehrfach eine Karte ausgeteilt wird

    private Bitmap kontrollBrett; // Grafik-Objekt für Kontrollparameter-Panel
    private Bitmap btnPause; // Pause-Button
    private Bitmap btnStop; // Stop-Button
    private Bitmap btnHelp, btnHelpOff; // Hilfe-Buttons
    private Rect btnRect; // Rect, das alle Buttons verwenden
    private Rect kontrollRect; // Rechteck für Kontrollbrett

    private FloorTile guideTile; // gerade im Hilfe-Modus gezeigtes Tile
    private int guideTyp = FloorTile.HOLE;
    private boolean sichtbar = true; //für Surface-View
    /**
     * drawTutorial and the help button read this counter. It advances once per phase change while
     * the tutorial is on.
     */
    private int tutorialZaehler = 0; // Tutorial hat Schritte von 0-24
    private boolean tutorialAktiv; // soll das Tutorial gezeichnet werden?
    private Bot bot;
    private Card aktiveKarte; // für ausgeführte Karte

    private CardStack kartenStapel; // der Stapel, auf den zurückgegriffen wird, um dem Spieler neue Karten auszuteilen
    private Player spieler; // das Objekt der Spielerfigur
    private Board board; // die gerade aktive Anzeige/Logik-Instanz für den Parcours
    private int scenario = 1, level = 1; // Standard-Parameter fürs ganz erste Spiel
    private int levelMedaille, levelZeit; // um Medaillen-Infos zum aktuellen Level zu speichern
    private int schwierigkeitsGrad; // gewählter Schwierigkeitsgrad
    private boolean naechsterLeer = false; // ist das folgende Level leer?

    public GamePanel(Context conni, int scen, int lvl, int tutStufe) // mit dem Konstruktor kriegt man den Spielstand mit, für den Spielen gewollt ist
    {
        super(conni);

        this.conni = conni;
        stand = getContext().getSharedPreferences("nrc_spielstand", Context.MODE_PRIVATE); // holt den Spielstand

        // Tutorial starten, wenn eine Tutorial-Stufe übergeben wurde
        if (tutStufe > 0) this.tutorialAktiv = true;
        else this.tutorialAktiv = false;

        /*
         * Die Sounds laden
         */

        sounds = new SoundPool.Builder().setMaxStreams(3).build();
        elementSound = sounds.load(this.conni, R.raw.elements, 1);
        singularitySound = sounds.load(this.conni, R.raw.destroyed, 1);
        amokBotSound = sounds.load(this.conni, R.raw.crash_amokbot, 1);
        countdown = sounds.load(this.conni, R.raw.countdown3, 1);
        repairSound = sounds.load(this.conni, R.raw.repairfield, 1);
        bonusSound = sounds.load(this.conni, R.raw.bonus_2, 1);

        streamSound = new int[4];
        streamSound[0] = sounds.load(this.conni, R.raw.stream_1, 1);
        streamSound[1] = sounds.load(this.conni, R.raw.stream_2, 1);
        streamSound[2] = sounds.load(this.conni, R.raw.stream_3, 1);
        streamSound[3] = sounds.load(this.conni, R.raw.stream_4, 1);

        spinSound = new int[3];
        spinSound[0] = sounds.load(this.conni, R.raw.spin_1, 1);
        spinSound[1] = sounds.load(this.conni, R.raw.spin_2, 1);
        spinSound[2] = sounds.load(this.conni, R.raw.spin_3, 1);

        streamSpinSound = new int[3];
        streamSpinSound[0] = sounds.load(this.conni, R.raw.streamspin_1, 1);
        streamSpinSound[1] = sounds.load(this.conni, R.raw.streamspin_2, 1);
        streamSpinSound[2] = sounds.load(this.conni, R.raw.streamspin_3, 1);

        botBewegung = new int[9];
        botBewegung[0] = sounds.load(this.conni, R.raw.botmove_0, 1);
        botBewegung[1] = sounds.load(this.conni, R.raw.botmove_1, 1);
        botBewegung[2] = sounds.load(this.conni, R.raw.botmove_2, 1);
        botBewegung[3] = sounds.load(this.conni, R.raw.botmove_3, 1);
        botBewegung[4] = sounds.load(this.conni, R.raw.botmove_4, 1);
        botBewegung[5] = sounds.load(this.conni, R.raw.botmove_5, 1);
        botBewegung[6] = sounds.load(this.conni, R.raw.botmove_6, 1);
        botBewegung[7] = sounds.load(this.conni, R.raw.botmove_7, 1);
        botBewegung[8] = sounds.load(this.conni, R.raw.botmove_8, 1);

        botDrehung = sounds.load(this.conni, R.raw.botturn_1, 1);

        amokBotBewegung = new int[4];
        amokBotBewegung[0] = sounds.load(this.conni, R.raw.amokbotmove_0, 1);
        amokBotBewegung[1] = sounds.load(this.conni, R.raw.amokbotmove_1, 1);
        amokBotBewegung[2] = sounds.load(this.conni, R.raw.amokbotmove_2, 1);
        amokBotBewegung[3] = sounds.load(this.conni, R.raw.amokbotmove_3, 1);

        /*
         * Levelparameter übernehmen und den gespeicherten Stand dazu holen
         */

        scenario = scen;
        level = lvl;

        spielstandLaden(); // gespeicherten Stand zu diesem Level holen

        /*
         * Dann geht man die Inits für die Board-Instanzen durch
         */

        this.getHolder().addCallback(this); // SurfaceHolder.Callback einbinden

        paint = new Paint(); // "Pinsel"
        typeface = getResources().getFont(R.font.nanofont);
        paint.setTypeface(typeface);

        // 6 columns and 16 rows, matching MIN_X to MAX_X and MIN_Y to MAX_Y.
        board = new Board(this, 6, 16, scenario, level, schwierigkeitsGrad);

        /*
         * Initialisiert die Buttons etc.
         */

        kontrollBrett = BitmapFactory.decodeResource(getResources(), R.drawable.switchboard);
        kontrollBrett = Bitmap.createScaledBitmap(kontrollBrett, 1024, 800, false);

        btnPause = BitmapFactory.decodeResource(getResources(), R.drawable.btnpause_alt);
        btnPause = Bitmap.createScaledBitmap(btnPause, 96, 96, false);

        btnStop = BitmapFactory.decodeResource(getResources(), R.drawable.btnstop_alt2);
        btnStop = Bitmap.createScaledBitmap(btnStop, 96, 96, false);

        btnHelp = BitmapFactory.decodeResource(getResources(), R.drawable.btnhelp);
        btnHelp = Bitmap.createScaledBitmap(btnHelp, 96, 96, false);

        btnHelpOff = BitmapFactory.decodeResource(getResources(), R.drawable.btnhelp_off);
        btnHelpOff = Bitmap.createScaledBitmap(btnHelpOff, 96, 96, false);

        // One source rect serves all buttons because each was scaled to 96 by 96.
        btnRect = new Rect(0, 0, btnPause.getWidth(), btnPause.getHeight());

        kontrollRect = new Rect(0, 0, kontrollBrett.getWidth(), kontrollBrett.getHeight());

        // der Kartenstapel wird neu initialisiert
        kartenStapel = new CardStack(this);
        spieler = new Player("Wolfgang Amadeus", this, board);
        spieler.kriegtKarten(kartenStapel, 9); // Startwert: 9 Karten

        /*
         * Erzeugt Objekt vom Main Thread: Die update- und draw-Methoden in dieser Klasse enthalten inhaltliche Updates
         */
        thread = new MainThread(getHolder(), this);

        setFocusable(true);
    }

    /**
     * Reads the stored time and medal of the current scenario and level, the difficulty and
     * whether the following level is still empty. The constructor and neuesSpiel both call it.
     */
    private void spielstandLaden()
    {
        // Same key scheme as spielstandSpeichern, e.g. scenario 2 level 3 gives
        // "scen_2_3_medaille".
        String strMedaille = "scen_" + scenario + "_" + level + "_medaille", strZeit = "scen_" + scenario + "_" + level + "_zeit";
        // A stored time of 0 means the level was never cleared.
        levelMedaille = stand.getInt(strMedaille, 0); // im Spielstand hinterlegte Informationen für das Level
        levelZeit = stand.getInt(strZeit, 0);

        // Difficulty is read from key "diff" and defaults to 1. It is also the medal value written
        // on a win.
        schwierigkeitsGrad = stand.getInt("diff", 1);

       /*
        * Holt vom folgenden Level den Zeit-Parameter, um zu wissen, ob es noch leer ist
        */
        if (levelZeit == 0) // Das aktuelle Level ist noch nicht geschafft, also prüfen, ob das Folge-Level schon eine Zeit hat
        {
            String str;
            // The successor of level 5 is level 1 of the next scenario. naechsterLeer ends up true
            // when the successor has no stored time, and also when there is no successor.
            if (level < 5) str = "scen_" + scenario + "_" + (level + 1) + "_zeit";
            else if (scenario < 6) str = "scen_" + (scenario + 1) + "_1_zeit";
            else str = "";
            int zeit = stand.getInt(str, 0);
            if (str != "" && zeit > 0) naechsterLeer = false;
            else naechsterLeer = true;
        }
        else naechsterLeer = false; // Das aktuelle Level ist schon gemeistert, deswegen existiert das Folge-Level
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // On the first creation sichtbar is true and the loop thread is started. After
        // surfaceDestroyed it is false, and because a Java thread can only be started once, a
        // recreated surface only resets the flag while the existing thread keeps running.
        if (!sichtbar) sichtbar = true; // dann läufts weiter wie geschrieben
        else
        {
            //we can safely start the game loop
            thread.setRunning(true);
            thread.start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // The loop thread keeps running. draw returns early until the surface is recreated or a
        // touch leaves pause or guide.
        sichtbar = false;
    }

    /**
     * Stops the loop thread and waits for it to end. join is retried until it returns without
     * throwing. Then the sound pool is released.
     */
    public void aufraeumen()
    {
        boolean retry = true;
        while (retry)
        {
            try
            {
                thread.setRunning(false);
                thread.join();
                retry = false;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        sounds.release(); // Soundeffekte freigeben
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (status == PLAYER_MOVE || status == BOARD_MOVE)
        {
            // This strip is the hand row that zeigBlatt draws from y 1470.
            if (event.getY() > 1470 && event.getY() < 1600) // Karte aus dem Blatt in den Spielzug übernehmen
            {
                // Hand cards are 100 px wide starting at x 10. For example, x 215 gives 205 / 100
                // = 2. Any x below 110 gives 0, since the int cast truncates toward zero.
                int kartenIndex = (int) (event.getX() - 10)/100;
                spieler.vonBlattZumSpielzug(kartenIndex);
            }

            if (event.getX() > 928) // falls man sich am rechten Bildschirmrand befindet
            {
                // The pause button is drawn at x 928 to 1024, y 1700 to 1796.
                if (event.getY() > 1700) // der Touchevent war unten rechts: Pause wird gedrückt
                {
                    // Same lock as MainThread around update, so a phase change cannot overwrite
                    // the pause.
                    synchronized (getHolder())
                    {
                        statusBuffer = status;
                        status = PAUSE;
                    }
                }
                else // der Touchevent war rechts oben: Stop wird gedrückt
                    if (event.getY() > 1000 && event.getY() < 1100)
                    {
                        // The stop button is drawn at x 928 to 1024, y 1004 to 1100. Pressing it
                        // ends the round as lost.
                        status = LOST;
                        tutorialZaehler = 0; // verwende es zum Anbieten des Restarts
                    }
            }

            // Matches the help button drawn at x 0 to 96, y 1700 to 1796. That button is only
            // drawn while tutorialZaehler is below 25.
            if (event.getX() < 96 && event.getY() > 1700) // falls man sich in der unteren linken Bildschirmecke befindet
            {
                // Tutorial aus- und wieder einschalten
                if (this.tutorialAktiv == true) this.tutorialAktiv = false;
                else this.tutorialAktiv = true;
            }

            // Everything at or above y 928 is the board. Tapping a field opens its guide page and
            // remembers the phase to return to.
            if (event.getY() <= 928) // falls man das Spielfeld angetoucht hat
            {
                statusBuffer = status;
                status = GUIDE;
                guideTile = board.pixZuFloorTile((int) event.getX(), (int) event.getY());
                guideTyp = board.gibGuideTyp((int) event.getX(), (int) event.getY());
            }
        }
        else if (status == PAUSE || status == GUIDE) // dann geht man wieder raus
        {
            // Any touch in pause or guide restores the saved phase.
            status = statusBuffer; // zurück zum vorherigen Status
            sichtbar = true; // sonst bleibts unsichtbar...
        }
        else if (status == LOST || status == FINISHED)
        {
            // These are the two grey bars drawn on the lost and finished screens: y 1200 to 1350
            // for restart or next level, y 1400 to 1550 for the main menu.
            if (event.getY() > 1200 && event.getY() < 1350) // Nochmal spielen bzw. nächstes Level - deckt den Bereich des oberen Rects ab
            {
                neuesSpiel();
            }
            if (event.getY() > 1400 && event.getY() < 1550) // Rückkehr zum Hauptmenü
            {
                hauptMenu();
            }
        }

        return super.onTouchEvent(event);
    }

    /*
     * Logik-Update pro Frame, getrennt von draw
     */
    public void update(int iteration) // iteration: Frames seit dem letzten Zug
    {
        /*
         * Unterscheide zwischen den Stati, um den update-Ablauf eigen zu bestimmen
         */
        if (status == PAUSE || status == GUIDE)
        {
            // hier einfach nur nichts tun
        }
        else
        {
            kartenAktionen();

            long fakeSekunden = thread.getFakeSekunden();
            if (fakeSekunden != zeitStempel) // prüfen, ob seit dem letzten Mal eine Sekunde vergangen ist
            {
                // Counts the target timers down by the seconds elapsed since the last update. For
                // example, fake second 7 after a stamp of 5 lowers them by 2.
                board.zielFeldZeitUpdate((int) (fakeSekunden - zeitStempel)); // ziele runterzählen
                zeitStempel = fakeSekunden;
                // Beeps once per new second while 10 or fewer seconds remain.
                if (board.zielFeldZeitBisAblauf() <= 10) sounds.play(countdown, 1f, 1f, 1, 0, 1.0f); // pieps anfangen
            }
            // This is checked on every frame, not only on the beat, so running out of time ends
            // the game at once. LOST then matches no case of the switch below.
            if (board.zielFeldZeitBisAblauf() <= 0)
            {
                status = LOST;
                tutorialZaehler = 0; // verwende es zum Anbieten des Restarts
                sounds.play(singularitySound, 0.8f, 0.8f, 1, 0, 1.0f);
            }

            /*
             * Amok-Bot Infos
             */

            AmokBot[] amokBots = board.gibAmokBots(); // Amok-Bots rausholen

            /*
             * Zug-Aktionen für Spieler
             */

            switch (status)
            {
                case PLAYER_MOVE:
                {
                    if (iteration >= playerDauer) // dann wird gleich ein neues Spielzug-Element pünktlich ausgeführt
                    {
                        // Passes the overshoot on so the beat does not drift. If this frame is
                        // iteration 53 and playerDauer is 50, counting restarts at 3.
                        thread.frameCountReset(iteration - playerDauer); // korrigiert Abweichung
                        // Cleared at the start of every board phase. This hides the large
                        // executing card, and the player bot stays still until zugStarten runs the
                        // next card.
                        ausgefuehrt = 0; // aktuelle Ausführung zurücksetzen
                        /*
                         * Spielerzug und deren Updates
                         */

                        spieler.gibBot().targetReset(); // Ziel des Spieler-Bots zurücksetzen

                        int[] pos = spieler.gibBot().gibPosition(); // aktuelle Position auf dem Brett

                        if (amokBots != null) for (int i = 0; i < amokBots.length; i++) amokBots[i].targetReset();

                        /*
                        Prüfe, ob der Spieler verloren hat
                         */

                        if (verloren(pos)) // der Bot stand auf einem Leerfeld oder außerhalb
                        {
                            tutorialZaehler = 0; // verwende es zum Anbieten des Restarts
                            status = LOST;
                            sounds.play(singularitySound, 0.8f, 0.8f, 1, 0, 1.0f);
                        }
                        else
                        {
                            /*
                            Prüfe auf Amok-Bots-Kollision
                             */

                            boolean collision = false; // zum Sammeln des Kollisionsstatus

                            if (amokBots != null)
                            {
                                for (int i = 0; i < amokBots.length; i++)
                                {
                                    int[] botPos = amokBots[i].gibPosition();
                                    int[] playerPos = spieler.gibBot().gibPosition();
                                    if (botPos[0] == playerPos[0] && botPos[1] == playerPos[1])
                                    {
                                        status = BOARD_MOVE;
                                        botKollisionStarten(amokBots[i]); // setzt Kollisionseffekt für Spieler-Bot
                                        sounds.play(amokBotSound, 0.5f, 0.5f, 1, 0, 1.0f);
                                        collision = true;
                                    }
                                }
                            }

                            // pruefeZiel sees BOARD_MOVE if a collision was just found, otherwise
                            // PLAYER_MOVE.
                            int check = board.pruefeZiel(pos, status);

                            if (check == FINISHED) status = FINISHED;
                            if (status != FINISHED)
                            {
                                if (check == FRISCH_REPARIERT) sounds.play(repairSound, 1f, 1f, 1, 0, 1.0f); // Reparatursound spielen, wenn es frisch reparierte Felder gab

                                // The phases alternate on a fixed frame beat. When PLAYER_MOVE
                                // runs out, field effects start and the state becomes BOARD_MOVE.
                                // When BOARD_MOVE runs out, the next queued card runs and the
                                // state returns to PLAYER_MOVE. So each name marks the animation
                                // that is just ending, not the action about to start.
                                status = BOARD_MOVE; // flottmachen für nächste Aktion

                                // With a collision the player's field effect is skipped and the
                                // result stays -1, because botKollisionStarten has already given
                                // the bot its collision effect. The amok bots still get their
                                // field effects.
                                int eff = brettEffekteStarten(collision);
                                // status is already BOARD_MOVE here, so the sound comes from the
                                // field-effect ranges. An eff of -1 after a collision matches no
                                // range and plays nothing.
                                int sound = gibSoundEffekt(status, eff);
                                // -1 means no sound for this effect.
                                if (sound != -1) sounds.play(sound, 1.0f, 1.0f, 1, 0, 1.0f);
                                Card bCard = board.pruefeBonus(pos);
                                if (bCard != null) // es gibt einen Bonus
                                {
                                    spieler.neueBonusKarte(bCard);
                                    sounds.play(bonusSound, 0.8f, 0.8f, 1, 0, 1.0f);
                                }

                                if (tutorialAktiv) tutorialZaehler++;
                            } else // Level geschafft: Spielstand speichern und zum nächsten Level weiterschalten
                            {
                                sounds.play(repairSound, 0.5f, 0.5f, 1, 0, 1.0f);
                                tutorialAktiv = false;
                                spielstandSpeichern();
                                // After level 5 the next scenario starts at level 1. After
                                // scenario 6 level 5 nothing advances, so next level rebuilds that
                                // same level. neuesSpiel reads these fields.
                                if (level < 5)
                                    level++;
                                else if (scenario < 6)
                                {
                                    scenario++;
                                    level = 1;
                                }
                            }
                        }
                    }
                    else
                    {
                        // The argument is the number of frames left in this phase, e.g. 50 - 20 =
                        // 30. The player bot is only animated when a card was executed at the
                        // start of the phase, but the amok bots always move toward their targets.
                        if (ausgefuehrt > 0) spieler.gibBot().moveByFrame(playerDauer - iteration); // die Bewegung soll durch die Frames kontinuierlich animiert werden
                        if (amokBots != null) for (int i = 0; i < amokBots.length; i++) amokBots[i].moveByFrame(playerDauer - iteration);
                    }
                    break;
                }
                case BOARD_MOVE:
                {
                    if (iteration >= boardDauer) // dann wird gleich ein neues Spielzug-Element pünktlich ausgeführt
                    {
                        thread.frameCountReset(iteration - boardDauer);

                        spieler.gibBot().targetReset();
                        if (amokBots != null) for (int i = 0; i < amokBots.length; i++) board.gibAmokBot(i).targetReset();

                        int[] pos = spieler.gibBot().gibPosition(); // aktuelle Position auf dem Brett

                        /*
                         * Verlust-Bedingung
                         */

                        if (verloren(pos)) // der Bot stand auf einem Leerfeld oder außerhalb
                        {
                            status = LOST;
                            tutorialZaehler = 0; // verwende es zum Anbieten des Restarts
                            sounds.play(singularitySound, 0.8f, 0.8f, 1, 0, 1.0f);
                        }
                        else
                        {
                            /*
                             * Prüfe auf Amok-Bots-Kollision
                             */
                            if (amokBots != null)
                                for (int i = 0; i < amokBots.length; i++)
                                {
                                    int[] botPos = amokBots[i].gibPosition();
                                    int[] playerPos = spieler.gibBot().gibPosition();
                                    if (botPos[0] == playerPos[0] && botPos[1] == playerPos[1])
                                    {
                                        status = PLAYER_MOVE;
                                        botKollisionStarten(amokBots[i]); // setzt Kollisionseffekt für Spieler-Bot
                                        sounds.play(amokBotSound, 0.5f, 0.5f, 1, 0, 1.0f);
                                    }
                                }

                            // Here status is PLAYER_MOVE after a collision and still BOARD_MOVE
                            // otherwise.
                            int check = board.pruefeZiel(pos, status); // prüft Zielfelder, übergibt auch den Status

                            if (check == FINISHED)
                            {
                                status = FINISHED;
                            }

                            if (status != FINISHED) // wenn das Spiel noch nicht vorbei ist
                            {
                                if (check == FRISCH_REPARIERT) sounds.play(repairSound, 1f, 1f, 1, 0, 1.0f); // Reparatursound spielen, wenn es frisch reparierte Felder gab

                                status = PLAYER_MOVE; // Wieder auf den Spielerzug umstellen

                                int currentEffect = zugStarten(); // führt die nächste Karte des Spielzugs aus
                                // 0 means the queue was empty and no card ran, so there is no
                                // sound.
                                if (currentEffect > 0)
                                {
                                    int sound = gibSoundEffekt(status, currentEffect);
                                    sounds.play(sound, 1.0f, 1.0f, 1, 0, 1.0f);
                                }

                                Card bCard = board.pruefeBonus(pos);
                                if (bCard != null) // es gibt einen Bonus
                                {
                                    spieler.neueBonusKarte(bCard);
                                    sounds.play(bonusSound, 0.8f, 0.8f, 1, 0, 1.0f);
                                }

                                /*
                                 * Amok-Bots-Move und dessen Sound
                                 */
                                if (amokBots != null)
                                {
                                    for (int i = 0; i < amokBots.length; i++)
                                    {
                                        // Nachbarfelder und Ziel des Spieler-Bots bestimmen den nächsten Zug des Amok-Bots
                                        int[] amokPos = amokBots[i].gibPosition();
                                        // Amok bots steer toward the player bot's target field,
                                        // not its current field. The four values from
                                        // gibNachbarFelder depend on the amok bot's own position
                                        // and angle.
                                        int[] playerPos = spieler.gibBot().gibZiel();
                                        int winkel = amokBots[i].gibWinkel();
                                        int[] rangePos = board.gibNachbarFelder(amokPos, winkel);
                                        board.gibAmokBot(i).zugMachen(rangePos[0], rangePos[1], rangePos[2], rangePos[3], playerPos[0], playerPos[1]);
                                    }

                                    // With PLAYER_MOVE, -1 selects a random amok-bot move sound.
                                    // It is played once for all amok bots, at priority 2, above
                                    // the priority 1 used for every other sound here.
                                    int sound = gibSoundEffekt(status, -1); // Amok-Bot-Sound
                                    sounds.play(sound, 1.0f, 1.0f, 2, 0, 1.0f);
                                }

                                if (tutorialAktiv) tutorialZaehler++;
                            } else // Level geschafft: Spielstand speichern und zum nächsten Level weiterschalten
                            {
                                tutorialAktiv = false;
                                spielstandSpeichern();
                                if (level < 5)
                                    level++;
                                else if (scenario < 6)
                                {
                                    scenario++;
                                    level = 1;
                                }
                            }

                        }
                    }
                    else
                    {
                        spieler.gibBot().moveByFrame(boardDauer - iteration); // die Bewegung soll durch die Frames kontinuierlich animiert werden
                        if (amokBots != null) for (int i = 0; i < amokBots.length; i++) board.gibAmokBot(i).moveByFrame(boardDauer - iteration);
                    }
                }
            }
        }
    }

    /*
     * Auch bei draw gibt es eigene Parts für Board/Player Move und für verschiedene Arten an Anzeigen
     */
    @Override
    public void draw(Canvas canvas)
    {
        // return, wenn die Surface gerade nicht sichtbar ist
        if (!sichtbar) return;
        super.draw(canvas);
        // schwarzer Hintergrund
        canvas.drawColor(Color.argb(255, 0, 0, 0));

        if (status == PAUSE || status == GUIDE) // rendere ein Fenster von der Größe des Bodens mit der Anzeige
        {
            if (status == PAUSE)
            {
                canvas.drawText(getResources().getString(R.string.pause), 10, 500, paint);
            }
            else
            {
                String title = "", text = "";
                paint.setColor(Color.argb(255, 249, 189, 0));
                paint.setTextSize(45);

                // guideTyp is the code from board.gibGuideTyp. A code outside all these ranges
                // leaves title and text empty, and only the tile is drawn.
                if (guideTyp == 1)
                {
                    title = getResources().getString(R.string.guidetyp_1);
                    text = getResources().getString(R.string.guidestring_1);
                }
                else if (guideTyp >= 10 && guideTyp <= 16)
                {
                    title = getResources().getString(R.string.guidetyp_2);
                    text = getResources().getString(R.string.guidestring_2);
                }
                else if (guideTyp >= 17 && guideTyp <= 21)
                {
                    title = getResources().getString(R.string.guidetyp_3);
                    text = getResources().getString(R.string.guidestring_3);
                }
                else if (guideTyp >= 22 && guideTyp <= 27)
                {
                    title = getResources().getString(R.string.guidetyp_4);
                    text = getResources().getString(R.string.guidestring_4);
                }
                else if (guideTyp == 30)
                {
                    title = getResources().getString(R.string.guidetyp_5);
                    text = getResources().getString(R.string.guidestring_5);
                }
                else if (guideTyp == 31)
                {
                    title = getResources().getString(R.string.guidetyp_6);
                    text = getResources().getString(R.string.guidestring_6);
                }
                else if (guideTyp >= 32 && guideTyp <= 37)
                {
                    title = getResources().getString(R.string.guidetyp_7);
                    text = getResources().getString(R.string.guidestring_7);
                }
                else if (guideTyp >= 40 && guideTyp <= 45)
                {
                    title = getResources().getString(R.string.guidetyp_8);
                    text = getResources().getString(R.string.guidestring_8);
                }
                else if (guideTyp == FloorTile.HOLE) // Leerfeld
                {
                    title = getResources().getString(R.string.guidetyp_9);
                    text = getResources().getString(R.string.guidestring_9);
                }
                else if (guideTyp >= 60 && guideTyp <= 65)
                {
                    title = getResources().getString(R.string.guidetyp_10);
                    text = getResources().getString(R.string.guidestring_10);
                }
                else if (guideTyp >= 66 && guideTyp <= 71)
                {
                    title = getResources().getString(R.string.guidetyp_11);
                    text = getResources().getString(R.string.guidestring_11);
                }
                else if (guideTyp == 98)
                {
                    title = getResources().getString(R.string.guidetyp_98);
                    text = getResources().getString(R.string.guidestring_98);
                }
                else if (guideTyp == 99)
                {
                    title = getResources().getString(R.string.guidetyp_99);
                    text = getResources().getString(R.string.guidestring_99);
                }
                else if (guideTyp >= 190 && guideTyp <= 199)
                {
                    title = getResources().getString(R.string.guidetyp_199);
                    text = getResources().getString(R.string.guidestring_199);
                }
                else if (guideTyp == 299)
                {
                    title = getResources().getString(R.string.guidetyp_299);
                    text = getResources().getString(R.string.guidestring_299);
                }

                // The tile is drawn at 0, 150. Target, bonus and amok-bot codes get an extra
                // overlay.
                guideTile.draw(canvas, 0, 150, this, status, scenario, false);
                if (guideTyp == 98 || guideTyp == 99) board.zeichneZiel_Guide(canvas, typeface, guideTyp);
                if (guideTyp >= 190 && guideTyp < 200) board.zeichneBonus_Guide(canvas, guideTyp); // aufrufen, wenn es ein Bonus-Typ war
                if (guideTyp == 299) board.zeichneAmokBot_Guide(canvas);

                canvas.drawText(title, 10, 300, paint);
                int baseLine = 500;
                // Guide strings use "\n" for line breaks, because drawText draws a single line.
                for (String line: text.split("\n"))
                {
                    canvas.drawText(line, 10, baseLine, paint);
                    // ascent is negative, so the step equals the full line height. An ascent of
                    // -40 and a descent of 10 move the baseline down by 50.
                    baseLine += - paint.ascent() + paint.descent();
                }

                canvas.drawText(getResources().getString(R.string.pause), 10, 900, paint);
            }
        }
        else // das Board wird gemalt, wenn es sich um einen anderen Status handelt!
        {
            board.zeichnen(canvas, status, scenario, typeface); // bekommt das Canvas als Param übergeben
            spieler.gibBot().draw(this, canvas); // die Instanz übernimmt das Malen
            AmokBot[] amokBots = board.gibAmokBots(); // Holt alle Amok-Bots in einem Array und malt sie
            if (amokBots != null) for (int i = 0; i < amokBots.length; i++) amokBots[i].draw(this, canvas);
        }

        paint.setColor(Color.argb(255, 64, 64, 64));
        // The control board is 1024 by 800 and covers y 1000 to 1800 below the field in every
        // state.
        canvas.drawBitmap(kontrollBrett, kontrollRect, new Rect(0, 1000, kontrollBrett.getWidth(), 1000 + kontrollBrett.getHeight()), paint);

        paint.setTextSize(45);
        paint.setColor(Color.argb(255, 249, 189, 0));

        // Ausgabe des Kontroll-Interfaces
        if (status == PLAYER_MOVE || status == BOARD_MOVE)
        {
            canvas.drawText(getResources().getString(R.string.time) + thread.getFakeSekunden(), 600, 1100, paint); // nur Anzeige, wie viel Zeit dieses Spiel lief

            canvas.drawText(getResources().getString(R.string.command_queue), 10, 1100, paint);

            spieler.zeigSpielzug(this, canvas, 1110); // Karten im Spielzug

            if (spieler.kartenImSpielzug() > 0) // dann will ich einen Count anzeigen
                canvas.drawText(getResources().getString(R.string.next_exec) + (frequenz - thread.getSekunden() % frequenz), 10, 1280, paint);

            canvas.drawText(getResources().getString(R.string.commands), 10, 1460, paint);

            spieler.zeigBlatt(this, canvas, 1470); // Karten auf der Hand

            // Same offset as kartenAktionen. At second 4 this shows 5 - 2 % 5 = 3, pointing to the
            // deal at second 7. In seconds 0 and 1 the signed remainder makes it show 7 and 6.
            if (!spieler.blattVoll()) canvas.drawText(getResources().getString(R.string.next_card) + (frequenz - (thread.getSekunden() - 2) % frequenz), 10, 1650, paint); // um 2 Sekunden versetzt, passend zu kartenAktionen

            if (ausgefuehrt > 0) // dann wird auch die aktuelle Karte groß angezeigt
            {
                aktiveKarte.draw(canvas, 800, 1200, this);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(getResources().getString(R.string.executing), 848, 1370, paint);
                paint.setTextAlign(Paint.Align.LEFT);
            }

            canvas.drawBitmap(btnStop, btnRect, new Rect(928, 1004, 1024, 1100), paint);
            canvas.drawBitmap(btnPause, btnRect, new Rect(928, 1700, 1024, 1796), paint);
            // The tutorial and the help toggle are only shown for counter values 0 to 24.
            if (this.tutorialZaehler < 25) // Anweisung zum Ausschalten des Guides nur in den ersten 24 Cycles
            {
                if (this.tutorialAktiv == true)
                {
                    canvas.drawBitmap(btnHelpOff, btnRect, new Rect(0, 1700, 96, 1796), paint);
                    drawTutorial(canvas);
                }
                else canvas.drawBitmap(btnHelp, btnRect, new Rect(0, 1700, 96, 1796), paint);
            }
        }
        else if (status == LOST)
        {
            canvas.drawText(getResources().getString(R.string.game_lost), 10, 1100, paint);

            paint.setColor(Color.rgb(221, 221, 221));
            canvas.drawRect(0, 1200, 1024, 1350, paint);
            canvas.drawRect(0, 1400, 1024, 1550, paint);

            paint.setColor(Color.rgb(0, 0, 0));
            canvas.drawText(getResources().getString(R.string.play_again), 10, 1300, paint);
            canvas.drawText(getResources().getString(R.string.main_menu), 10, 1500, paint);
        }
        else if (status == FINISHED)
        {
            canvas.drawText(getResources().getString(R.string.game_won) + " " + thread.getFakeSekunden() + " " + getResources().getString(R.string.nanoseconds), 10, 1100, paint);

            paint.setColor(Color.rgb(221, 221, 221));
            canvas.drawRect(0, 1200, 1024, 1350, paint);
            canvas.drawRect(0, 1400, 1024, 1550, paint);

            paint.setColor(Color.rgb(0, 0, 0));
            canvas.drawText(getResources().getString(R.string.next_level), 10, 1300, paint);
            canvas.drawText(getResources().getString(R.string.main_menu), 10, 1500, paint);
        }
    }

    /*
    Zeichnet die Tutorial-Hinweise passend zum aktuellen Tutorial-Schritt
     */
    private void drawTutorial(Canvas canvas)
    {
        // Hints overlap by counter range. 0 to 5 and 6 to 24 fill the bottom box, 2 to 9 the box
        // above the hand, 8 to 13 and 20 to 24 a four-line box at the board's lower edge, and 14
        // to 19 a phase-dependent box.
        Paint hintergrundFarbe = new Paint();
        // Changes the shared paint. draw sets the size and colour again on the next frame before
        // the control-panel text.
        paint.setTextSize(32);

        hintergrundFarbe.setColor(Color.argb(255, 196, 196, 196));
        paint.setColor(Color.argb(255, 64, 64, 64));

        /*
         * Tutorial geht durch die Anzeigen durch
         */

        if (tutorialZaehler < 6) // Infos nur in den ersten tutorialZaehlern
        {
            canvas.drawRect(120,1658, 840, 1792, hintergrundFarbe);
            canvas.drawText(getResources().getString(R.string.tutostring_1a), 130, 1700, paint);
            canvas.drawText(getResources().getString(R.string.tutostring_1b), 130, 1740, paint);
            canvas.drawText(getResources().getString(R.string.tutostring_1c), 130, 1780, paint);
        }
        else if (tutorialZaehler >= 6 && tutorialZaehler < 25)
        {
            canvas.drawRect(120,1658, 840, 1792, hintergrundFarbe);
            canvas.drawText(getResources().getString(R.string.tutostring_2a), 130, 1700, paint);
            canvas.drawText(getResources().getString(R.string.tutostring_2b), 130, 1740, paint);
            canvas.drawText(getResources().getString(R.string.tutostring_2c), 130, 1780,  paint);
        }

        if (tutorialZaehler > 1 && tutorialZaehler < 10)
        {
            canvas.drawRect(0,  1278, 720, 1412, hintergrundFarbe);
            canvas.drawText(getResources().getString(R.string.tutostring_3a), 10, 1320, paint);
            canvas.drawText(getResources().getString(R.string.tutostring_3b), 10, 1360, paint);
            canvas.drawText(getResources().getString(R.string.tutostring_3c), 10, 1400, paint);
        }

        if (tutorialZaehler > 7 && tutorialZaehler < 14)
        {
            canvas.drawRect(120,878, 840, 1052, hintergrundFarbe);
            canvas.drawText(getResources().getString(R.string.tutostring_6a), 130, 920, paint);
            canvas.drawText(getResources().getString(R.string.tutostring_6b), 130, 960, paint);
            canvas.drawText(getResources().getString(R.string.tutostring_6c), 130, 1000, paint);
            canvas.drawText(getResources().getString(R.string.tutostring_6d), 130, 1040, paint);
        }

        if (tutorialZaehler >= 14 && tutorialZaehler < 20)
        {
            canvas.drawRect(120,958, 840, 1052, hintergrundFarbe);
            switch (status)
            {
                case PLAYER_MOVE:
                {
                    if (spieler.gibBot().stehtStill())
                    {
                        canvas.drawText(getResources().getString(R.string.tutostring_4d), 130, 1000, paint);
                        canvas.drawText(getResources().getString(R.string.tutostring_4e), 130, 1040, paint);
                    } else canvas.drawText(getResources().getString(R.string.tutostring_4a), 130, 1020, paint);
                    break;
                }
                case BOARD_MOVE:
                {
                    canvas.drawText(getResources().getString(R.string.tutostring_5a), 130, 1020, paint);
                    break;
                }
            }
        }

        if (tutorialZaehler > 19 && tutorialZaehler < 25)
        {
            canvas.drawRect(120,878, 840, 1052, hintergrundFarbe);
            canvas.drawText(getResources().getString(R.string.tutostring_7a), 130, 920, paint);
            canvas.drawText(getResources().getString(R.string.tutostring_7b), 130, 960, paint);
            canvas.drawText(getResources().getString(R.string.tutostring_7c), 130, 1000, paint);
            canvas.drawText(getResources().getString(R.string.tutostring_7d), 130, 1040, paint);
        }
    }

    /*
    Beobachter-Methoden, die zum externen Passen von Informationen genutzt werden
     */

    public int getFrame()
    {
        return thread.getFrame();
    }

    public int zugStarten() // führt die nächste Karte des Spielzugs aus
    {
        // The type of the executed card, or 0 when the queue is empty. aktiveKarte is only
        // assigned below under this same condition, and draw only shows it while this is above 0.
        ausgefuehrt = spieler.spielzugAusführen();
        if (ausgefuehrt > 0) // eine echte Karte
        {
            aktiveKarte = new Card(ausgefuehrt, this);

            return aktiveKarte.getType();
        }
        return 0; // keine Karte ausgeführt
    }

    /**
     * Returns the type of the player bot's field, or -1 after a collision.
     */
    public int brettEffekteStarten(boolean kollision) // bei einer Kollision mit einem Amok-Bot wird kein Feld-Effekt für den Spieler-Bot gestartet
    {
        int result = -1;

        if (!kollision) // ohne Kollision wirkt das Feld, auf dem der Spieler-Bot steht
        {
            result = board.gibTyp(spieler.gibBot().gibPosition());
            spieler.gibBot().effektStarten(result);
        }

        AmokBot[] amokBots = board.gibAmokBots();
        if (amokBots != null)
            for (int i = 0; i < amokBots.length; i++)
            {
                int effect = board.gibTyp(amokBots[i].gibPosition());
                amokBots[i].effektStarten(effect); // Feld-Effekt für jeden Amok-Bot starten
            }

        return result;
    }

    public void botKollisionStarten(AmokBot amokBot)
    {
        // For example, an angle of 90 gives effect 1090.
        int winkel = amokBot.gibWinkel();
        int effekt = 1000 + winkel; // Kollisionseffekte werden als 1000 + Winkel des Amok-Bots kodiert
        spieler.gibBot().effektStarten(effekt);
    }

    private boolean verloren(int[] pos)
    {
        if (pos[0] < MIN_X || pos[1] < MIN_Y || pos[0] > MAX_X || pos[1] > MAX_Y) // Position außerhalb des Spielfelds
        {
            return true;
        }
        int typ = board.gibTyp(pos); // aktuellen Kachel-Typ holen
        if (typ == FloorTile.HOLE) // befindet man sich auf einem Leerfeld?
        {
            return true;
        }
        return false;
    }

    private boolean gewonnen(int[] pos)
    {
        return false;
    }

    public int gibStatus()
    {
        return status;
    }

    public void kartenAktionen()
    {
        // With frequenz 5, cards are dealt on seconds 2, 7, 12 and so on. In seconds 0 and 1,
        // Java's signed remainder gives -2 and -1, so no card is dealt before second 2.
        if ((thread.getSekunden() - 2) % frequenz == 0) // alle frequenz Sekunden eine Karte, um 2 Sekunden versetzt
        {
            if (!karteGekriegt) // es wird maximal 1 mal eine Karte geholt
            {
                // Stays false when neueKarte returns false, so dealing is retried on every frame
                // of that second. It resets only once the second has passed.
                karteGekriegt = spieler.neueKarte(kartenStapel);
            }
        }
        else karteGekriegt = false;
    }

    public int kartenImSpielzug()
    {
        return  spieler.kartenImSpielzug();
    }

    public void neuesSpiel()
    {
        status = PLAYER_MOVE; // neu beginnen

        // der Kartenstapel wird neu initialisiert
        kartenStapel = new CardStack(this);
        // Uses the current scenario and level, which update has already advanced after a win, so
        // this starts the next level. After a loss the same level is rebuilt.
        spielstandLaden();
        this.board = new Board(this, 6, 16, scenario, level, schwierigkeitsGrad);
        // Spieler mit dem neuen Brett neu initialisieren
        spieler.initialisieren(this, this.board);
        spieler.kriegtKarten(kartenStapel, 9); // Startwert: 9 Karten

        // A new MainThread is needed because a Java thread cannot be started a second time.
        thread = new MainThread(getHolder(), this);
        setFocusable(true);

        zeitStempel = 0; // update wird erst den gesamten Timeframe ab jetzt einsammeln
        thread.setRunning(true);
        thread.start();
    }

    public void hauptMenu()
    {
        ((Activity) conni).finish(); // kehrt zurück zum Hauptmenü, wenn die passende Finished- oder Lost-Anzeige gedrückt wurde
    }

    public void pause()
    {
        // Skipping the buffer in PAUSE and GUIDE keeps a second pause from overwriting the phase
        // to return to with PAUSE itself.
        if (status != PAUSE && status != GUIDE) statusBuffer = status; // also nicht in einem bereits gesetzten Pause-Status drin ist
        this.status = PAUSE;
    }

    public void stop()
    {
        // Same rule as pause: statusBuffer keeps the last playing phase.
        if (status != PAUSE && status != GUIDE) statusBuffer = status; // also nicht in einem bereits gesetzten Pause-Status drin ist
        this.status = PAUSE;
    }

    /**
     * The keys are "scen_<scenario>_<level>_medaille" and "..._zeit", e.g. scenario 2 level 3
     * gives "scen_2_3_zeit". The medal stored is the difficulty that was played.
     */
    public void spielstandSpeichern()
    {
        int neueZeit = (int) thread.getFakeSekunden();

        // A first clear or a higher difficulty writes both medal and time, even when slower. At
        // the same difficulty only a faster time is written. A lower difficulty never changes this
        // level's entries.
        if (levelZeit == 0 || levelZeit > neueZeit || levelMedaille < schwierigkeitsGrad) // nur speichern, wenn es etwas zu verbessern gibt
        {
            SharedPreferences.Editor editor = stand.edit();

            // speichert das Neue nur, falls es schneller war oder die Medaille besser ist
            if (levelZeit == 0 || (levelMedaille < schwierigkeitsGrad)) // dann nimmt man einfach gleich eine neue Medaille an
            {
                editor.putInt(("scen_" + scenario + "_" + level + "_medaille"), this.schwierigkeitsGrad);
                editor.putInt(("scen_" + scenario + "_" + level + "_zeit"), neueZeit);
            }
            else // Zeit wird nur bei gleicher Medaille übernommen, wenn sie schneller ist
            {
                if (levelMedaille == schwierigkeitsGrad && levelZeit > neueZeit) editor.putInt(("scen_" + scenario + "_" + level + "_zeit"), neueZeit);
            }

            // A medal of -1 on the successor marks it as unlocked but not yet played. After level
            // 5 the successor is level 1 of the next scenario, and scenario 6 level 5 has none.
            if (naechsterLeer) // das folgende Level wird als freigeschaltet, aber noch leer markiert
            {
                if (level < 5) editor.putInt(("scen_" + scenario + "_" + (level + 1) + "_medaille"), -1); // Eintrag, an dem man die Leere später erkennen kann
                else if (scenario < 6) editor.putInt(("scen_" + (scenario + 1) + "_1_medaille"), -1);
            }

            // apply commits in the background. levelZeit and levelMedaille in memory stay
            // unchanged.
            editor.apply();
        }
    }

    /**
     * Card types 4 to 8 give the turn sound, 1 to 3 and 10 to 13 a move sound, and -1 an amok-bot
     * sound. Other card types and every BOARD_MOVE effect fall through to the field ranges below.
     * Any other state returns -1.
     */
    public int gibSoundEffekt(int currentMove, int eff) // liefert den passenden Sound zum Status und Effekt, -1 wenn es keinen gibt
    {
        Random r = new Random();

        switch (currentMove)
        {
            case PLAYER_MOVE:
            {
                switch (eff) // Karten-Effekte im Spielerzug
                {
                    case Card.TURN_RIGHT_60: // Drehungen gehen alle gleich
                    case Card.TURN_RIGHT_120:
                    case Card.TURN_LEFT_60:
                    case Card.TURN_LEFT_120:
                    case Card.TURN_180:
                    {
                        return botDrehung;
                    }

                    // Bewegungssound
                    case Card.FORWARD_1:
                    case Card.FORWARD_2:
                    case Card.BACK:
                    case Card.FORWARD_3:
                    case Card.BACK_2:
                    case Card.MOVE_60:
                    case Card.MOVE_300:
                    {
                        int index = r.nextInt(9);
                        return botBewegung[index];
                    }

                    case -1: // Ist ja ein spezieller Amok-Bot-Sound
                    {
                        int index = r.nextInt(4); // gebe eine Zufallszahl von 0-3 für einen von 4 Sounds zurück:
                        return amokBotBewegung[index];
                    }
                }
                break;
            }
            case BOARD_MOVE:
            {
                break;
            }
            default:
            {
                return -1; // -1 als Wert bedeutet, dass es gerade keinen Effekt gibt
            }
        }

        // sonst wird der Sound anhand des Feld-Effekts gewählt

        if ((eff >= 10 && eff <= 15))  // Stream-Effekte
        {
            int index = r.nextInt(4);
            return streamSound[index];
        }
        else if ((eff >= 16 && eff <= 27) || (eff >= 40 && eff <= 45) || (eff >= 60 && eff <= 71)) // Stream-Spin-Effekte
        {
            int index = r.nextInt(3);
            return streamSpinSound[index];
        }
        else if (eff >= 30 && eff <= 37) // Spin-Effekte
        {
            int index = r.nextInt(3);
            return spinSound[index];
        }
        return -1; // return ist nur, falls es gar keine passende Definition gibt
    }
}
