// Stand-in for flexbox's FlexboxLayout (library not served here): children in rows, wrapped to new
// lines with FlexWrap.WRAP, spread by JustifyContent; SHOW_DIVIDER_END draws the divider at the right
// edge of each line and under the last one. Attributes: flexWrap, justifyContent, dividerDrawable,
// showDivider.
package com.google.android.flexbox;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.suke.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's FlexboxLayout, this stub lays out only rows. setFlexDirection ignores its
 * argument, and children get plain MarginLayoutParams, so item attributes such as flexGrow,
 * flexShrink, order and alignSelf have no effect.
 */
public class FlexboxLayout extends ViewGroup {

    public static final int SHOW_DIVIDER_END = 4;

    private int flexWrap = FlexWrap.NOWRAP;
    private int justifyContent = JustifyContent.FLEX_START;
    private Drawable divider;
    private int showDivider;
    /** index of the first child of each line, then the child count */
    private final List<Integer> lineStarts = new ArrayList<>();
    private final List<Integer> lineHeights = new ArrayList<>();

    public FlexboxLayout(Context context) {
        this(context, null, 0);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlexboxLayout, defStyleAttr, 0);
        flexWrap = a.getInt(R.styleable.FlexboxLayout_flexWrap, flexWrap);
        justifyContent = a.getInt(R.styleable.FlexboxLayout_justifyContent, justifyContent);
        divider = a.getDrawable(R.styleable.FlexboxLayout_dividerDrawable);
        showDivider = a.getInt(R.styleable.FlexboxLayout_showDivider, showDivider);
        a.recycle();
        setWillNotDraw(false);
    }

    /** FlexDirection.ROW, the only direction laid out */
    public void setFlexDirection(int flexDirection) {
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    public void setDividerDrawable(Drawable divider) {
        this.divider = divider;
        requestLayout();
    }

    public void setShowDivider(int showDivider) {
        this.showDivider = showDivider;
        requestLayout();
    }

    private int dividerWidth() {
        // Only SHOW_DIVIDER_END is honoured here. The library also draws dividers before the first
        // item and between items when its beginning and middle flags are set.
        return divider != null && (showDivider & SHOW_DIVIDER_END) != 0 ? Math.max(0, divider.getIntrinsicWidth()) : 0;
    }

    private int dividerHeight() {
        return divider != null && (showDivider & SHOW_DIVIDER_END) != 0 ? Math.max(0, divider.getIntrinsicHeight()) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight() - dividerWidth();
        // Any flexWrap value other than WRAP keeps every child on one line in this stub, whereas
        // the library also lays out reversed wrapping.
        boolean wrap = flexWrap == FlexWrap.WRAP && widthMode != MeasureSpec.UNSPECIFIED;
        lineStarts.clear();
        lineHeights.clear();
        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineStarts.isEmpty() || (wrap && lineWidth > 0 && lineWidth + w > available)) {
                if (!lineStarts.isEmpty()) {
                    lineHeights.add(lineHeight);
                    height += lineHeight;
                }
                lineStarts.add(i);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            widest = Math.max(widest, lineWidth);
        }
        if (!lineStarts.isEmpty()) {
            lineHeights.add(lineHeight);
            height += lineHeight + dividerHeight();
        }
        lineStarts.add(getChildCount());
        setMeasuredDimension(
                resolveSize(widest + dividerWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight() - dividerWidth();
        int top = getPaddingTop();
        for (int line = 0; line < lineHeights.size(); line++) {
            int from = lineStarts.get(line);
            int to = lineStarts.get(line + 1);
            int used = 0;
            int count = 0;
            for (int i = from; i < to; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                    used += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    count++;
                }
            }
            // Only SPACE_EVENLY spreads a line's children here, and every other JustifyContent
            // value packs them at the start. The library also centres them, ends them, or spaces
            // them between and around.
            float gap = justifyContent == JustifyContent.SPACE_EVENLY ? Math.max(0, width - used) / (float) (count + 1) : 0;
            float left = getPaddingLeft() + gap;
            for (int i = from; i < to; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int x = (int) left + lp.leftMargin;
                int y = top + lp.topMargin;
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + gap;
            }
            top += lineHeights.get(line);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dividerWidth() == 0 && dividerHeight() == 0) {
            return;
        }
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        for (int height : lineHeights) {
            divider.setBounds(right - dividerWidth(), top, right, top + height);
            divider.draw(canvas);
            top += height;
        }
        divider.setBounds(getPaddingLeft(), top, right, top + dividerHeight());
        divider.draw(canvas);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
