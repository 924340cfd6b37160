// Stand-in for QMUI's QMUIRadiusImageView (library not served here): an ImageView clipped to rounded
// corners or a circle, with an optional border (attributes qmui_corner_radius, qmui_is_circle,
// qmui_border_width, qmui_border_color).
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.suke.R;

public class QMUIRadiusImageView extends ImageView {

    /**
     * Only the four attributes read below are used. The library's other attributes, such as
     * qmui_is_oval and the selected-state border and mask colours, have no effect in this stub.
     */
    private final float radius;
    private final boolean circle;
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF box = new RectF();

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QMUIRadiusImageView);
        radius = a.getDimension(R.styleable.QMUIRadiusImageView_qmui_corner_radius, 0);
        circle = a.getBoolean(R.styleable.QMUIRadiusImageView_qmui_is_circle, false);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(a.getDimension(R.styleable.QMUIRadiusImageView_qmui_border_width, 0));
        border.setColor(a.getColor(R.styleable.QMUIRadiusImageView_qmui_border_color, 0));
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        box.set(0, 0, getWidth(), getHeight());
        float r = circle ? Math.min(getWidth(), getHeight()) / 2f : radius;
        clip.reset();
        clip.addRoundRect(box, r, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (border.getStrokeWidth() > 0) {
            float half = border.getStrokeWidth() / 2;
            box.inset(half, half);
            canvas.drawRoundRect(box, r, r, border);
        }
    }
}
