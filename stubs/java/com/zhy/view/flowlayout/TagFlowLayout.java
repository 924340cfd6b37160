// Stand-in for flowlayout's TagFlowLayout (library not served here): one checkable tag per adapter item,
// selection on click within the max select count, then the tag click listener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * This stub ignores its XML attributes, so the select limit comes only from setMaxSelectCount and
 * stays unlimited until that is called. The library's TagFlowLayout also reads a max_select
 * attribute, and it keeps the chosen positions in its saved instance state. Here the selection is
 * not saved, and setAdapter or notifyDataChanged rebuilds it from the adapter's checked positions
 * alone.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> adapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new HashSet<>();
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /** 1 makes a new pick replace the old one; above 1 ignores picks past the count; -1 means no limit. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.owner = this;
        rebuild();
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        selected.clear();
        TagAdapter<Object> a = (TagAdapter<Object>) adapter;
        for (int i = 0; i < a.getCount(); i++) {
            TagView tag = new TagView(getContext());
            View content = a.getView(this, i, a.getItem(i));
            content.setDuplicateParentStateEnabled(true);
            tag.addView(content);
            addView(tag);
            final int position = i;
            tag.setOnClickListener(v -> {
                toggle(tag, position);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tag, position, this);
                }
            });
            if (a.checkedPositions.contains(i)) {
                check(tag, i, true);
            } else {
                a.unSelected(i, content);
            }
        }
    }

    private void toggle(TagView tag, int position) {
        if (tag.isChecked()) {
            check(tag, position, false);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            int previous = selected.iterator().next();
            check((TagView) getChildAt(previous), previous, false);
            check(tag, position, true);
        } else if (maxSelectCount <= 0 || selected.size() < maxSelectCount) {
            check(tag, position, true);
        }
    }

    private void check(TagView tag, int position, boolean checked) {
        tag.setChecked(checked);
        if (checked) {
            selected.add(position);
            adapter.onSelected(position, tag.getChildAt(0));
        } else {
            selected.remove(position);
            adapter.unSelected(position, tag.getChildAt(0));
        }
    }
}
