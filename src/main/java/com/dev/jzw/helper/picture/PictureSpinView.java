/*
 * Shows the spinner drawable, drawn turned by spinRotation degrees about the view centre. When
 * attached, it posts a SpinRunnable built with this view, which reaches the view's state through
 * the static accessors. The attached flag is set on attach and cleared on detach.
 */
package com.dev.jzw.helper.picture;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dev.jzw.helper.R;

import spinner.SpinRunnable;
import spinner.SpinnerView;

public class PictureSpinView extends ImageView implements SpinnerView {
	public boolean attached;
	
	public int animationSpeed;
	public float spinRotation;
	public Runnable spinRunnable;
	
	public PictureSpinView(Context context) {
		super(context);
		setImageResource(R.drawable.kprogresshud_spinner);
		// 1000 / 12 is integer division, giving 83.
		animationSpeed = 1000 / 12;
		spinRunnable = new SpinRunnable(this);
	}
	
	public PictureSpinView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setImageResource(R.drawable.kprogresshud_spinner);
		animationSpeed = 1000 / 12;
		spinRunnable = new SpinRunnable(this);
	}
	
	// Accessors used by SpinRunnable
	public static float getSpinRotation(PictureSpinView view) {
		return view.spinRotation;
	}
	
	public static boolean isAttached(PictureSpinView view) {
		return view.attached;
	}
	
	public static int getAnimationSpeed(PictureSpinView view) {
		return view.animationSpeed;
	}
	
	public static float setSpinRotation(PictureSpinView view, float rotation) {
		view.spinRotation = rotation;
		return rotation;
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		post(spinRunnable);
	}
	
	@Override
	public void onDetachedFromWindow() {
		attached = false;
		super.onDetachedFromWindow();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// Rotating the canvas before the image draws turns the whole drawable; the pivot uses
		// integer halves of the size.
		canvas.rotate(spinRotation, getWidth() / 2, getHeight() / 2);
		super.onDraw(canvas);
	}
	
	public void setAnimationSpeed(float scalar) {
		// Divides the default 83 by the scalar and truncates; e.g. 2 gives 41, and 1 keeps 83.
		animationSpeed = (int) (83.0f / scalar);
	}
}
