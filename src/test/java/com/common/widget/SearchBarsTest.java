/*
 * Tests three search bar widgets through one shared report list: each widget sends search text
 * changes to its listener, and its clear button empties the text, reports the empty string and
 * hides itself again. Extra buttons (filter, right text, edit, add) report through their own
 * listeners, and each test compares the full report order.
 */
package com.common.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchBarsTest {

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * A fresh list per test instance; the expected strings show every report in the order it
     * happened, with empty text shown as an empty element between commas.
     */
    List<String> reported = new ArrayList<>();

    @Test
    public void billSearchReportsTextClearsAndFilterAndRightClicks() {
        ScreenSearchView view = new ScreenSearchView(activity);
        view.setOnSearchTextChangedListener(reported::add);
        view.setScreenClickListener(() -> reported.add("筛选"));
        view.setRightTextClickListener(v -> reported.add("取消"));
        // With no text entered the clear button starts hidden.
        assertEquals(View.GONE, view.clearButton.getVisibility());

        view.searchEditText.setText("A1");
        assertEquals(View.VISIBLE, view.clearButton.getVisibility());
        view.clearButton.performClick();
        assertEquals("", view.getSearchText());
        assertEquals(View.GONE, view.clearButton.getVisibility());

        view.screenLayout.performClick();
        view.rightText.performClick();
        // Typing reported "A1", clearing reported "", then the filter and right-text clicks added
        // their labels.
        assertEquals("[A1, , 筛选, 取消]", reported.toString());
    }

    @Test
    public void batchEditSearchReportsTextAndClears() {
        ScreenVipBatchEditSearchView view = new ScreenVipBatchEditSearchView(activity);
        view.setOnSearchTextChangedListener(reported::add);
        view.searchEditText.setText("138");
        assertEquals(View.VISIBLE, view.clearButton.getVisibility());
        view.clearButton.performClick();
        assertEquals(View.GONE, view.clearButton.getVisibility());
        assertEquals("[138, ]", reported.toString());
    }

    @Test
    public void memberSearchReportsTextEditAndAdd() {
        ScreenVipSearchView view = new ScreenVipSearchView(activity);
        view.setOnSearchTextChangedListener(reported::add);
        view.onSetRightEditTextClickListener(() -> reported.add("edit"));
        view.onSetRightAddClickListener(() -> reported.add("add"));
        // setSearchText goes through the same change listener as typing, so "张" is reported first
        // and the clear click adds "" last.
        view.setSearchText("张");
        view.editImage.performClick();
        view.addImage.performClick();
        view.clearButton.performClick();
        assertEquals("[张, edit, add, ]", reported.toString());
    }
}
