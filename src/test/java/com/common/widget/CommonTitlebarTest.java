/*
 * Exercises the shared title bar built from XML attributes: title, back view and right text follow
 * the attributes, and each click listener fires for its own view. The second test checks that the
 * right text, right image and right button replace one another when shown, and that only the
 * listener of the visible button fires.
 */
package com.common.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;

import com.suke.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonTitlebarTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh activity to
     * build title bars in.
     */
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showsWhatItsAttributesSayAndReportsClicks() {
        // showBackView is not set here, so the back view's visibility shows the default the bar
        // applies.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "会员详情")
                .addAttribute(R.attr.showRightText, "true")
                .addAttribute(R.attr.rightText, "保存")
                .build();
        CommonTitlebar bar = new CommonTitlebar(activity, attrs);
        assertEquals("会员详情", bar.getTitleView().getText().toString());
        assertEquals(View.VISIBLE, bar.getBackView().getVisibility());
        assertEquals("保存", bar.getRightText().getText().toString());
        assertEquals(View.VISIBLE, bar.getRightText().getVisibility());
        assertEquals(View.VISIBLE, bar.rightTextLayout.getVisibility());

        List<String> clicks = new ArrayList<>();
        bar.setBackViewOnClickListener(v -> clicks.add("back"));
        bar.setRightTextOnClickListener(v -> clicks.add("right"));
        bar.getBackView().performClick();
        bar.rightTextLayout.performClick();
        // The list keeps click order: the back click must be reported before the right-text click.
        assertEquals("[back, right]", clicks.toString());
    }

    @Test
    public void rightTextImageAndButtonExcludeEachOther() {
        CommonTitlebar bar = new CommonTitlebar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.showBackView, "false")
                .addAttribute(R.attr.showRightText, "true")
                .build());
        assertEquals(View.GONE, bar.getBackView().getVisibility());

        // Showing the right image must hide the right text, even though showRightText was set to
        // true.
        bar.setRightImageVisible(true);
        assertEquals(View.VISIBLE, bar.getRightImageView().getVisibility());
        assertEquals(View.GONE, bar.getRightText().getVisibility());

        bar.setRightButtonVisible(true);
        bar.setRightButtonText("提交");
        assertEquals(View.VISIBLE, bar.getRightButton().getVisibility());
        // Showing the button must in turn hide the image, so at most one of text, image and button
        // stays visible.
        assertEquals(View.GONE, bar.getRightImageView().getVisibility());

        List<String> clicks = new ArrayList<>();
        bar.setRightButtonOnClickListener(v -> clicks.add("button"));
        bar.setRightImageOnClickListener(v -> clicks.add("image"));
        bar.getRightButton().performClick();
        // Only the button's listener fires; the image listener was set, but the image is hidden.
        assertEquals("[button]", clicks.toString());
    }
}
