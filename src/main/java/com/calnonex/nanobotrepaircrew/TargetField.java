/*
 * Represents one repairable target on a grid and draws it as an animated sprite strip. Status
 * changes from repariere() or istDringend() only set a flag; the next draw() call reloads the
 * matching strip. Each draw() call advances one frame. The countdown shrinks through zeitUpdate()
 * and is shown only while the status is DRINGEND.
 */
package com.calnonex.nanobotrepaircrew;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class TargetField {
	public static final int NORMAL = 0;
	public static final int DRINGEND = 1;
	public static final int REPARIERT = -1;
	
	private Bitmap pic;
	
	private int frameBreite = 116;
	private int frameHoehe = 102;
	private int frameAnzahl = 10;
	private int frameJetzt = 0;
	private boolean statusChanged = false;
	/**
	 * Source window into the strip; draw() moves its left and right edges every call.
	 */
	private Rect frameToDraw = new Rect(0, 0, frameBreite, frameHoehe);
	private Rect whereToDraw = new Rect(0, 0, frameBreite, frameHoehe);
	
	private int position[] = new int[2];
	private int status;
	
	private int zeitBisAblauf;
	
	public TargetField(int x, int y, boolean dringend, GamePanel panel, int zeitBisAblauf, int zufallsmodus) {
		this.position[0] = x;
		this.position[1] = y;
		if (dringend) {
			status = DRINGEND;
			pic = BitmapFactory.decodeResource(panel.getResources(), R.drawable.repair_1_anim);
		} else {
			status = NORMAL;
			pic = BitmapFactory.decodeResource(panel.getResources(), R.drawable.repair_0_anim);
		}
		// Scaling makes frame k span x from k*116 to (k+1)*116, so frame 3 covers 348 to 464.
		pic = Bitmap.createScaledBitmap(pic, frameBreite * frameAnzahl, frameHoehe, false);
		
		//Setze Start-Frame auf 0
		frameJetzt = 0;
		
		this.zeitBisAblauf = zeitBisAblauf;
		// Mode 0 adds 20 and mode 2 subtracts 10, so a time of 30 becomes 50 or 20; other modes
		// keep it.
		switch (zufallsmodus) {
			case 0: 
				this.zeitBisAblauf = zeitBisAblauf + 20;
				break;
			case 1:
				break;
			case 2:
				this.zeitBisAblauf = zeitBisAblauf - 10;
				break;
			default:
				break;
		}
	}
	
	public int[] gibPosition() {
		return position;
	}
	
	public int gibStatus() {
		return status;
	}
	
	/**
	 * Returns the status before the repair, so a second call returns REPARIERT.
	 */
	public int repariere() {
		int toReturn = status;
		status = REPARIERT;
		statusChanged = true;
		return toReturn;
	}
	
	public void istDringend() {
		status = DRINGEND;
		statusChanged = true;
	}
	
	public void zeitUpdate(int abzug) {
		// There is no lower bound, so the countdown can go below zero.
		zeitBisAblauf -= abzug;
	}
	
	public int gibZeitBisAblauf() {
		return zeitBisAblauf;
	}
	
	public void draw(Canvas canvas, GamePanel panel, Typeface tf, boolean fixiert) {
		//Kein Zeichnen bei behobenem Problem
		if (status == REPARIERT) {
			// Clearing the flag here stops a later reload of a field that is already repaired.
			statusChanged = false;
			return;
		}
		
		
		Paint paint = new Paint();
		
		//Bild neu anpassen bei änderung
		if (statusChanged) {
			if (status == DRINGEND) 
				pic = BitmapFactory.decodeResource(panel.getResources(), R.drawable.repair_1_anim);
			else
				pic = BitmapFactory.decodeResource(panel.getResources(), R.drawable.repair_0_anim);
			pic = Bitmap.createScaledBitmap(pic, frameBreite * frameAnzahl, frameHoehe, false);
			statusChanged = false;
		}
		
		//Richtiges Fenster zum Zeichnen wählen
		frameToDraw.left = frameJetzt * frameBreite;
		frameToDraw.right = frameToDraw.left + frameBreite;
		
		//Frame weiterstellen
		frameJetzt++;
		// Wraps the frame index to stay within 0 to 9.
		if (frameJetzt >= frameAnzahl) frameJetzt = 0;
		
		int x = this.position[0] * GamePanel.X_OFFSET;
		// Odd rows shift 88 pixels right, so position (2,3) gives x = 2*X_OFFSET+88.
		if (this.position[1]%2 == 1) 
			x += 88;
		
		int y = this.position[1] * GamePanel.Y_OFFSET;
		
		// A fixed field ignores its grid position and is drawn at (0,150).
		if (fixiert) {
			x = 0;
			y = 150;
		}
		
		whereToDraw.set(x, y, x + frameBreite, y + frameHoehe);
		
		canvas.drawBitmap(pic, frameToDraw, whereToDraw, paint);
		
		//Schreibe Text
		if (status == DRINGEND) {
			paint.setTextSize(44);
			paint.setColor(Color.argb(255, 255, 255, 255));
			paint.setTypeface(tf);
			paint.setTextAlign(Paint.Align.CENTER);
			// Centres the countdown on the frame at (x+58, y+51).
			canvas.drawText((zeitBisAblauf) + "", x+frameBreite/2, y+frameHoehe/2, paint);
		}
	}
}
