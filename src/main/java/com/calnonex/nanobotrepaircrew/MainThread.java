/*
 * Runs the game loop on its own thread. Each pass locks the surface canvas, lets GamePanel update
 * (unless a stop is pending) and draw, posts the canvas, and then sleeps to hold about 25 frames
 * per second, which is a 40 ms budget per frame. Time lost on slow frames is saved up and taken
 * off later sleeps, except while the panel is in PAUSE or GUIDE. While the panel status is between
 * 1 and 9, the loop advances two clocks and the frame counter. Any other status, apart from PAUSE
 * and GUIDE, stops updates and then ends the loop. setRunning(true) must come before start(), or
 * run() returns at once.
 */
package com.calnonex.nanobotrepaircrew;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class MainThread extends Thread{

    /**
     * Counts nominal milliseconds, 40 per counted frame, not measured time; sekundenInt holds the
     * whole seconds of it.
     */
    double sekunden = 0;
    long sekundenInt = 0;
    /**
     * Milliseconds scaled by the number of cards in the move queue (see the switch in run());
     * fakeSekundenInt holds the whole seconds.
     */
    double fakeSekunden = 0;
    long fakeSekundenInt = 0;

    private SurfaceHolder surfaceHolder;

    private GamePanel gamePanel;
    private boolean running;
    public static final int FPS = 25;
    public static final int MAX_ANIMATION = 60;
    /**
     * Static and shared; reset to null each pass so a failed lockCanvas is not posted.
     */
    public static Canvas canvas;
    private double averageFPS;

    public void setRunning(boolean flag) {
        running = flag;
    }

    private int frameCount;
    /**
     * Once set, later passes draw without updating, and the next pass with a non-playing status
     * clears running.
     */
    private boolean stopNextRound;

    public MainThread(SurfaceHolder surfaceHolder, GamePanel gamePanel) {
        super();

        this.surfaceHolder = surfaceHolder;
        this.gamePanel = gamePanel;
    }

    @Override
    public void run() {
        long startTime;
        long waitTime;
        // 1000/25 gives 40 ms per frame with integer division.
        long fpsmaximum = 1000/FPS;
        // Milliseconds by which earlier frames overran the budget, paid back from later sleeps.
        long zeitUeberFpsmaximum = 0;
        long diffImSchL = 0;

        frameCount = 0;

        stopNextRound = false;

        while (running) {
            startTime = System.nanoTime();
            canvas = null;

            try {
                // The finally block posts the canvas only if locking returned one.
                canvas = this.surfaceHolder.lockCanvas();
                // Update and draw run under the holder's lock, so they are never interleaved with
                // other code that also locks on surfaceHolder.
                synchronized (surfaceHolder) {
                    if (!stopNextRound) {
                        gamePanel.update(frameCount);
                    }
                    this.gamePanel.draw(canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null) {
                    try {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
                                            // Konvertierung von nanosec in millisec
            waitTime=(System.nanoTime()-startTime)/1000000;
                                            // checken ob Animation schneller ist als die max-Fpsrate
            if (waitTime < fpsmaximum) {
                                            // noch warten
                waitTime = fpsmaximum - waitTime;

                // Example: a 15 ms frame leaves 25 ms of sleep; with 10 ms saved up it sleeps 15
                // and the debt is cleared. With 30 ms saved up it sleeps 0 and 5 ms of debt
                // remains. A frame of exactly 40 ms neither sleeps nor adds debt.
                if (waitTime > 0) {
                                            // bisherige Verspätung von der Wartezeit abziehen
                    if (zeitUeberFpsmaximum > 0) {
                        if (waitTime > zeitUeberFpsmaximum) {
                            waitTime = waitTime - zeitUeberFpsmaximum;
                            zeitUeberFpsmaximum = 0;
                        } else {
                            zeitUeberFpsmaximum = zeitUeberFpsmaximum - waitTime;
                            waitTime = 0;
                        }
                    }

                    try {
                        sleep(waitTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                                // Zeit um die wir langsam sind addieren,
                                // außer bei PAUSE und GUIDE
                if (gamePanel.gibStatus() != GamePanel.PAUSE &&
                    gamePanel.gibStatus() != GamePanel.GUIDE) {
                    // Example: a 55 ms frame adds 15 ms of debt.
                    zeitUeberFpsmaximum += waitTime - fpsmaximum;
                }
            }

            // Statuses 1 to 9 count as active play, so only then do the clocks and the frame
            // counter advance.
            if (gamePanel.gibStatus() > 0 && gamePanel.gibStatus() < 10) {
                sekunden += fpsmaximum;
                sekundenInt = (int) (sekunden / 1000);

                diffImSchL=0;
                // Per frame, 0 cards add 50 ms (40 × 1.25), 1 or 2 cards add 40, 3 add 30, 4 add
                // 20, 5 add 10, and any other count adds nothing.
                switch (gamePanel.kartenImSpielzug()) {
                    case 0:
                        diffImSchL = (long) (fpsmaximum*1.25);
                        break;
                    case 1:
                    case 2:
                                    diffImSchL = fpsmaximum;
                        break;
                    case 3:
                        diffImSchL = (long) (fpsmaximum*0.75);
                        break;
                    case 4:
                        diffImSchL = (long) (fpsmaximum*0.5);
                        break;
                    case 5:
                        diffImSchL = (long) (fpsmaximum*0.25);
                        break;
                    default:
                        break;
                }
                fakeSekunden += diffImSchL;
                fakeSekundenInt = (int) (fakeSekunden/1000);
                frameCount++;
            } else {
                if (gamePanel.gibStatus() != GamePanel.PAUSE &&
                     gamePanel.gibStatus() != GamePanel.GUIDE) {
                    // The first such pass only sets the flag, so one more frame is drawn without
                    // an update before the loop ends.
                    if (stopNextRound) {
                        running = false;
                    } else {
                        stopNextRound = true;
                    }
                }
            }

        }
    }

    public int getFrame() {
        return frameCount;
    }

    public long getSekunden() {
        return sekundenInt;
    }

    public long getFakeSekunden() { return fakeSekundenInt; }

    /**
     * Lets the panel set the frame counter to any value, for example to restart counting.
     */
    public void frameCountReset(int wert) {
        frameCount = wert;
    }
}
