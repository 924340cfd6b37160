/*
 * Shows preset tags for one filter key and reports picks as positions rather than elements. It
 * writes no selection flags back to the ScreenElements, so callers map the positions themselves.
 * setData sets the key the listener receives.
 */
package com.common.widget.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.R;
import com.common.entry.screen.ScreenElement;
import com.zhy.view.flowlayout.TagFlowLayout;

import core.common.util.helper.AppUtils;
import screen.adapter.ScreenTagAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Filter group of preset tags; in cascade mode one tag at most. After each click the listener gets
 * the key and the selected positions, ascending (empty when the pick was cleared).
 */
public class SingleConditionTagGroup extends LinearLayout {

    public TextView titleView;
    public TagFlowLayout tagLayout;
    public ScreenTagAdapter adapter;
    public String key;

    public SingleConditionTagGroup(Context context) {
        this(context, null);
    }

    public SingleConditionTagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_screen_condition, this);
        titleView = (TextView) findViewById(R.id.tvSubTitle);
        tagLayout = (TagFlowLayout) findViewById(R.id.aflContent);
    }

    public void addOnSingleSelectListener(OnSingleSelectListener listener) {
        // Replaces any earlier click listener on the tag layout, so only one listener is heard at
        // a time.
        tagLayout.setOnTagClickListener((view, position, parent) -> {
            // The positions are copied into a new list before sorting, so the layout's own
            // selection is left as it is; for example, picking 4 and then 1 reports [1, 4].
            List<Integer> positions = new ArrayList<>(tagLayout.getSelectedList());
            Collections.sort(positions);
            listener.onSelect(key, positions);
            return true;
        });
    }

    public void setData(String key, List<ScreenElement> elements, boolean isCascade) {
        this.key = key;
        adapter = new ScreenTagAdapter(getContext(), elements);
        tagLayout.setAdapter(adapter);
        tagLayout.setTag(key);
        // Cascade groups allow one selected tag; other groups pass -1, the library's value for no
        // limit.
        tagLayout.setMaxSelectCount(isCascade ? 1 : -1);
        // The initial selection comes from the elements' own flags.
        adapter.setSelectedPositions(AppUtils.getSelectedPositions(elements));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public interface OnSingleSelectListener {
        void onSelect(String key, List<Integer> positions);
    }
}
