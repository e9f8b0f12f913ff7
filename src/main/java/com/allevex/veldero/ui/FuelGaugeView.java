/*
 * Draws a grey half circle, a coloured arc filled in proportion to the value, and a needle from
 * the bottom centre. setCurrentFuel clamps the value and calls invalidate, and onDraw recomputes
 * the geometry from the current size on every pass.
 */
package com.allevex.veldero.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Tuxian's gauge: a half dial from 0 to 100 with a needle at the current value. FuelAnimationHandler
 * and TuxianProgressHandler drive it one value at a time.
 */
public class FuelGaugeView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF dial = new RectF();
	/**
	 * The needle sits at 80 until setCurrentFuel is first called.
	 */
	private float currentFuel = 80;

	public FuelGaugeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Moves the needle to the value, kept within 0 to 100. */
	public void setCurrentFuel(Float fuel) {
		// Clamps to the range: 130 becomes 100 and -5 becomes 0.
		currentFuel = Math.max(0f, Math.min(100f, fuel.floatValue()));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Fits the half dial into half the width and the full height, less a 12 px margin. A 200
		// by 80 view gives min(100, 80) - 12 = 68. A zero or negative radius draws nothing.
		float radius = Math.min(getWidth() / 2f, getHeight()) - 12f;
		if (radius <= 0) {
			return;
		}
		float cx = getWidth() / 2f;
		// The centre sits 6 px above the bottom edge, so the upper half circle forms the dial.
		float cy = getHeight() - 6f;
		dial.set(cx - radius, cy - radius, cx + radius, cy + radius);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(radius / 6f);
		paint.setColor(Color.LTGRAY);
		// The sweep starts at 180 degrees, the left side, and runs clockwise over the top to the
		// right.
		canvas.drawArc(dial, 180f, 180f, false, paint);
		// Below 60 the filled part is red, from 60 on green.
		paint.setColor(currentFuel < 60 ? Color.rgb(229, 57, 53) : Color.rgb(67, 160, 71));
		// 1.8 degrees per unit, so a value of 50 fills 90 degrees, up to the top of the dial.
		canvas.drawArc(dial, 180f, currentFuel * 1.8f, false, paint);
		// The angle is measured from the right: 0 gives pi (pointing left), 100 gives 0 (pointing
		// right), and 50 points straight up. sin is subtracted because screen y grows downward.
		double angle = Math.PI * (1 - currentFuel / 100f);
		paint.setStrokeWidth(4f);
		paint.setColor(Color.DKGRAY);
		canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(angle)), cy - (float) (radius * Math.sin(angle)), paint);
	}
}
