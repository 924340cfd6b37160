// Stand-in for SuperButton (library not served here): a Button drawn as a rounded shape (attributes
// sCornersRadius, sSolidColor, sStrokeColor, sStrokeWidth, sSelectorPressedColor).
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.suke.R;

public class SuperButton extends Button {

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only these five attributes are read here; others that the library's SuperButton
        // supports, such as its shape type and gradient colours, have no effect.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperButton);
        float radius = a.getDimension(R.styleable.SuperButton_sCornersRadius, 0);
        int solid = a.getColor(R.styleable.SuperButton_sSolidColor, 0xFF3478F7);
        int stroke = a.getColor(R.styleable.SuperButton_sStrokeColor, 0);
        int strokeWidth = a.getDimensionPixelSize(R.styleable.SuperButton_sStrokeWidth, 0);
        int pressed = a.getColor(R.styleable.SuperButton_sSelectorPressedColor, solid);
        a.recycle();
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, shape(pressed, radius, stroke, strokeWidth));
        background.addState(new int[0], shape(solid, radius, stroke, strokeWidth));
        setBackground(background);
    }

    private static GradientDrawable shape(int color, float radius, int stroke, int strokeWidth) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(radius);
        if (strokeWidth > 0) {
            shape.setStroke(strokeWidth, stroke);
        }
        return shape;
    }
}
