/*
 * Holds one player's hand of up to nine cards, a queue of up to five cards chosen for the next
 * move, and the Bot that the queue drives. Cards go from a CardStack into the hand, from the hand
 * into the queue through vonBlattZumSpielzug, and leave the queue front first through
 * spielzugAusführen, which passes each card's type to the bot. initialisieren, also called by the
 * constructor, resets the hand, the queue and the bot at the board's start position.
 */
package com.calnonex.nanobotrepaircrew;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;

public class Player {
    private String name;
    private int status;
    private ArrayList <Card> karten;
    private ArrayList <Card> spielZug;
    private int maxKarten = 9;
    public static final int SPIELZUG=5;
    private Bot meinBot;


    public Player(String name, GamePanel gamePanel, Board board) {
        this.name = name;
        initialisieren(gamePanel, board);
    }

    public String gibName() {
        return name;
    }

    /**
     * Unlike neueKarte, this ignores the hand limit and does not catch anything gibOberste throws.
     */
    public void kriegtKarten(CardStack cardStack, int anzahl) {
        for (int i=0; i<anzahl; i++) {
            karten.add(cardStack.gibOberste());
        }
    }

    public boolean neueKarte(CardStack cardStack) {
        if (karten.size() < maxKarten) {
            try {
                karten.add(cardStack.gibOberste());
                return true;
            } catch (Exception e) {
                // der Stapel ist leer, also gibt es keine neue Karten mehr
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * A bonus card is always taken; a full hand drops its oldest card first, so the size stays at
     * nine.
     */
    public void neueBonusKarte(Card card) {
        if (karten.size() >= maxKarten) {
            karten.remove(0); // älteste Karte entfernen, wenn das Blatt voll ist
        }
        karten.add(card);
    }

    public void zeigBlatt(GamePanel gamePanel, Canvas canvas, int ypos) {
        // Cards are laid out 100 px apart starting at x = 10, so the ninth card is at x = 810.
        for (int i=0; i<karten.size(); i++) {
            karten.get(i).draw(canvas,(i*100)+10,ypos,gamePanel);
        }
    }

    public void zeigSpielzug(GamePanel gamePanel, Canvas canvas, int ypos) {
        for (int i=0; i<SPIELZUG; i++) {
            // Slots beyond the queue's size make get() throw, and the catch draws a dark grey
            // card-sized rectangle for each empty slot.
            try {
                spielZug.get(i).draw(canvas,(i*100)+10,ypos,gamePanel);
            }catch (Exception e){
                Paint paint = new Paint();
                paint.setColor(Color.DKGRAY);
                canvas.drawRect(new Rect((i*100)+10,
                        ypos,
                        (i*100)+10+Card.KARTENBREITE,
                        ypos+Card.KARTENHOEHE),
                        paint);
            }
        }
    }

    public void vonBlattZumSpielzug(int blattKarte) {
        // A full queue of five ignores the request.
        if (spielZug.size() == SPIELZUG) return;
        try {
            // An invalid index makes get() throw before anything is added, so the hand and the
            // queue stay unchanged.
            spielZug.add(karten.get(blattKarte));
            karten.remove(blattKarte);
        } catch (Exception e) {
            // ungültige Karte im Blatt, nichts verschieben
        }
    }

    public int spielzugAusführen() {
        int ergebnis = 0;
        try {
            // The card leaves the queue before the bot starts. An empty queue throws here and the
            // method returns 0.
            Card ausgabe = spielZug.get(0);
            spielZug.remove(0);
            meinBot.zugStarten(ausgabe.getType());
            ergebnis = ausgabe.getType();
        } catch (Exception e) {
            // mag sein, dass der Spielzug schon leer war
        }
        return ergebnis;
    }

    public int kartenImSpielzug() {
        return spielZug.size();
    }
    public int kartenAufBlatt() { return karten.size(); }
    public boolean blattVoll() { return (karten.size()>=maxKarten); }

    public Bot gibBot() { return meinBot; }

    public void initialisieren(GamePanel gamePanel, Board board) {
        karten = new ArrayList<>(maxKarten);
        // 3 is only the initial capacity; the list grows, and the cap of five comes from
        // vonBlattZumSpielzug.
        spielZug = new ArrayList<>(SPIELZUG-2);
        meinBot=new Bot(gamePanel,board.gibStartX(), board.gibStartY());
    }

}
