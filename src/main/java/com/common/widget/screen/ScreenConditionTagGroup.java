/*
 * Keeps a multi-choice filter's ScreenElement flags in step with its TagFlowLayout. setData stores
 * the key and the list and marks the adapter's selected positions from the flags. Each tag click
 * goes to onTagClick, which updates the flags, pushes the resulting positions back to the adapter
 * and then tells the listener. onTagClick reads elements and adapter, so setData has to come
 * first.
 */
package com.common.widget.screen;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.R;
import com.common.entry.screen.ScreenElement;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import core.common.util.helper.AppUtils;
import screen.adapter.ScreenTagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-choice filter group. The element valued "-10000" (全部) selects or clears every tag; it is
 * checked exactly while all other tags are. Each element's selected flag follows its tag, and the
 * listener gets the group's key with the selected elements after every click.
 */
public class ScreenConditionTagGroup extends LinearLayout {

    public static final String ALL_VALUE = "-10000";

    public TextView titleView;
    public TextView titleDesView;
    public TagFlowLayout tagLayout;
    public ScreenTagAdapter adapter;
    /**
     * Starts empty so getSelectionData works before setData; setData keeps the caller's list
     * itself, so the flag changes land in that list.
     */
    public List<ScreenElement> elements = new ArrayList<>();
    public String key;
    public OnScreenTagGroupListener listener;

    public ScreenConditionTagGroup(Context context) {
        this(context, null);
    }

    public ScreenConditionTagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_screen_condition, this);
        titleView = (TextView) findViewById(R.id.tvSubTitle);
        titleDesView = (TextView) findViewById(R.id.tvSubTitleDes);
        tagLayout = (TagFlowLayout) findViewById(R.id.aflContent);
        // The view's checked state is taken as the clicked element's new state; returning true
        // reports the click as consumed.
        tagLayout.setOnTagClickListener((view, position, parent) -> {
            onTagClick(position, ((TagView) view).isChecked());
            return true;
        });
    }

    public void addOnScreenTagGroupListener(OnScreenTagGroupListener listener) {
        this.listener = listener;
    }

    public void setData(String key, List<ScreenElement> elements) {
        this.key = key;
        // A null list becomes empty, so the loops and getSelectionData never meet null.
        this.elements = elements == null ? new ArrayList<>() : elements;
        adapter = new ScreenTagAdapter(getContext(), this.elements);
        tagLayout.setAdapter(adapter);
        tagLayout.setTag(key);
        adapter.setSelectedPositions(AppUtils.getSelectedPositions(this.elements));
    }

    public final void onTagClick(int position, boolean checked) {
        ScreenElement clicked = elements.get(position);
        boolean all = TextUtils.equals(clicked.getValue(), ALL_VALUE);
        // Example: tags 全部, A and B with none checked; checking 全部 sets all three flags, and
        // unchecking it clears all three.
        if (all) {
            for (ScreenElement element : elements) {
                element.selected(checked);
            }
        } else {
            clicked.selected(checked);
            // others ends true only if every non-全部 element is selected. With A already checked,
            // checking B gives true and 全部 turns on; unchecking either one gives false and 全部
            // turns off. Without a 全部 element the result goes unused.
            boolean others = true;
            for (ScreenElement element : elements) {
                if (!TextUtils.equals(element.getValue(), ALL_VALUE) && !element.isSelected()) {
                    others = false;
                }
            }
            for (ScreenElement element : elements) {
                if (TextUtils.equals(element.getValue(), ALL_VALUE)) {
                    element.selected(others);
                }
            }
        }
        // The adapter's positions are rebuilt from the flags, so the 全部 tag's look follows the
        // change made above, not only the clicked tag.
        adapter.setSelectedPositions(AppUtils.getSelectedPositions(elements));
        if (listener != null) {
            List<ScreenElement> selected = getSelectionData();
            // The list is the whole selection after the click, not just the clicked element.
            if (all) {
                listener.onSelectAll(key, selected);
            } else {
                listener.onItemClick(key, selected);
            }
        }
    }

    public String getKey() {
        return key;
    }

    public List<ScreenElement> getSelectionData() {
        return AppUtils.getSelectedElements(elements);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleDes(String des) {
        titleDesView.setText(des);
    }

    public interface OnScreenTagGroupListener {
        void onItemClick(String key, List<ScreenElement> list);

        void onSelectAll(String key, List<ScreenElement> list);
    }
}
