package com.common.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The "视频教程" link in a screen's title: opens the tutorial videos, which start on the screen's
 * guide type.
 */
public class VideoGuideView extends AppCompatTextView {

    public static final String VIDEO_SCREEN = "com.suke.ui.more.VideoExplanationActivity";

    public String guideType;
    public boolean autoPlay;

    public VideoGuideView(Context context) {
        this(context, null);
    }

    public VideoGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("视频教程");
        setOnClickListener(v -> getContext().startActivity(
                new Intent().setClassName(getContext(), VIDEO_SCREEN).putExtra("type", guideType).putExtra("autoPlay", autoPlay)));
    }

    /** The guide type names the screen (MEMBER, SALE ...); autoPlay starts its first video. */
    public void setGuideType(String type, boolean autoPlay) {
        guideType = type;
        this.autoPlay = autoPlay;
    }

    public void setHelperImage(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
