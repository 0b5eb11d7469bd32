/*
 * Holds a shuffled deck of basic cards that hands out cards from the top. The deck is built and
 * shuffled on construction and rebuilt whenever it runs empty, so drawing can go on without end.
 */
package com.calnonex.nanobotrepaircrew;

import java.util.Collections;
import java.util.Random;
import java.util.Stack;

public class CardStack {

    private GamePanel g;
    private Stack<Card> stack;
    private int stapelGroesse;

    //################# KONSTRUKTOR & INITIATION ########################

    public CardStack(GamePanel g){
        this.g = g;
        stack = new Stack<>();
        stapelGroesse = 80;
        neuenStapelErzeugen();
    }

    private void kartenErzeugen(int cardNumber, int anzahl ){
        int k;
        for( k = 0; k < anzahl; k++ ){
            stack.add(new Card( cardNumber, g ));
        }
    }

    //################### MEHTODEN UND BEFEHLE ###########################

    public Card gibOberste(){
        // Rebuilding before popping means an empty stack never throws.
        if( stack.empty() ) neuenStapelErzeugen();
        return stack.pop();
    }

    private void neuenStapelErzeugen(){
        // The counts add up to 80 cards, all basic types 1..8; bonus cards are never put into this
        // deck.
        kartenErzeugen( Card.FORWARD_1, 30 );
        kartenErzeugen( Card.FORWARD_2, 10 );
        kartenErzeugen( Card.BACK, 5 );
        kartenErzeugen( Card.TURN_RIGHT_60, 10 );
        kartenErzeugen( Card.TURN_RIGHT_120, 10 );
        kartenErzeugen( Card.TURN_LEFT_60, 5 );
        kartenErzeugen( Card.TURN_LEFT_120, 5 );
        kartenErzeugen( Card.TURN_180, 5 );
        // Shuffles the freshly built deck with a newly seeded Random.
        Collections.shuffle( stack, new Random() );
    }

}
