/*
 * Renders a titled group of selectable screening tags in a TagFlowLayout and keeps two selection
 * records in step: the selected flag on each ScreenElement in elementMap and the checked positions
 * held by the ScreenTagAdapter. A tag click reads the clicked element's value and applies one of
 * three rules: select everything except the exclusive position, keep only the clicked tag, or
 * toggle the clicked tag through selectElement. Each rule updates the model flags and pushes the
 * matching position array to the adapter. The public fields elements, elementMap, adapter and the
 * position fields are assigned from outside and must be set before any tag is clicked.
 */
package com.common.widget.screen;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.R;
import com.common.entry.screen.ScreenElement;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import core.common.util.helper.AppUtils;

import com.annimon.stream.Stream;
import app.common.util.Logger;
import screen.adapter.ScreenTagAdapter;

import java.util.List;
import java.util.Map;

public class SpecialScreenConditionTagGroup extends LinearLayout {
    public TextView titleView;
    public TextView titleDesView;
    public TagFlowLayout tagLayout;
    /**
     * Elements keyed by tag position; the click rules read and write the selected flags held here.
     */
    public ArrayMap<Integer, ScreenElement> elementMap = new ArrayMap<>();
    public List<ScreenElement> elements;
    /**
     * Position of the element that selectElement marks selected only when the count of selected
     * entries equals allPositions.length, and clears whenever a tag is deselected.
     */
    public int firstPosition;
    /**
     * Position that selectElement deselects whenever another tag is selected, and that the
     * select-all rule leaves out.
     */
    public int exclusivePosition;

    public SpecialScreenConditionTagGroup(Context context) {
        this(context, null);
    }

    /**
     * Only its length is read, as the selected count at which the firstPosition element turns
     * selected.
     */
    public int[] allPositions;

    public String key;

    public SpecialScreenConditionTagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_screen_condition, this);
        titleView = (TextView) findViewById(R.id.tvSubTitle);
        titleDesView = (TextView) findViewById(R.id.tvSubTitleDes);
        tagLayout = (TagFlowLayout) findViewById(R.id.aflContent);
    }

    public void addOnScreenTagGroupListener(OnScreenTagGroupListener listener) {
        tagLayout.setOnTagClickListener((view, position, parent) -> {
            TagView tagView = (TagView) view;
            // The clicked position indexes elements, so elements must hold at least as many items
            // as the flow layout shows tags.
            ScreenElement element = elements.get(position);
            Logger.log("special-screen", "addOnScreenTagGroupListener-position:" + position + ",checked:" + tagView.isChecked() + ",element:" + element);
            // An element valued "-10000" checks every index of elements except exclusivePosition;
            // e.g. with four elements and exclusivePosition 3, positions 0, 1 and 2 are checked.
            if (TextUtils.equals(element.getValue(), "-10000")) {
                // 选中除 exclusivePosition 以外的全部选项
                List<Integer> indexList = Stream.of(elements)
                        .mapIndexed((i, screenElement) -> i)
                        .filter(idx -> idx != null && idx != exclusivePosition)
                        .toList();
                // If exclusivePosition is the only index, the list is empty and neither the
                // adapter nor the flags change.
                if (!AppUtils.isEmpty(indexList)) {
                    int[] ints = new int[indexList.size()];
                    for (int i = 0; i < indexList.size(); i++) {
                        ints[i] = indexList.get(i);
                    }
                    adapter.setSelectedPositions(ints);
                    // Indexes with no entry in elementMap are skipped, so only mapped elements get
                    // a flag.
                    for (int i = 0; i < elements.size(); i++) {
                        ScreenElement item = elementMap.get(i);
                        if (item != null) {
                            item.selected(i != exclusivePosition);
                        }
                    }
                }
            } else if (TextUtils.equals(element.getValue(), "-1")) {
                // 单选：只保留当前点击项
                int[] ints = {position};
                adapter.setSelectedPositions(ints);
                // Flags are rewritten for every mapped position, so earlier selections are cleared
                // in the model as well as in the adapter.
                for (int i = 0; i < elements.size(); i++) {
                    ScreenElement item = elementMap.get(i);
                    if (item != null) {
                        item.selected(i == position);
                    }
                }
            } else if (TextUtils.equals(element.getValue(), "-2")) {
                // The "-2" value takes the same toggle path as ordinary values.
                selectElement(position, tagView.isChecked());
            } else {
                selectElement(position, tagView.isChecked());
            }
            return true;
        });
    }

    public ScreenTagAdapter adapter;

    /**
     * Applies one tag's new checked state to the model, then rebuilds the adapter's checked
     * positions from the model, so the display follows elementMap rather than the raw click.
     * Positions absent from elementMap are ignored.
     */
    public final void selectElement(int position, boolean selected) {
        if (elementMap.containsKey(position)) {
            ScreenElement allElement = elementMap.get(firstPosition);
            ScreenElement exclusiveElement = elementMap.get(exclusivePosition);
            ScreenElement element = elementMap.get(position);
            if (selected) {
                if (element != null) {
                    element.selected(true);
                }
                if (exclusiveElement != null) {
                    exclusiveElement.selected(false);
                }

                // Counts every selected entry, including the firstPosition entry if it is already
                // selected; e.g. with allPositions of length 3 and entries 1, 2 and 3 selected
                // while entry 0 at firstPosition is not, the count is 3, so entry 0 becomes
                // selected.
                List<Integer> indexList = Stream.of(elementMap).filter(item -> item.getValue() != null && item.getValue().isSelected())
                        .map(Map.Entry::getKey)
                        .toList();

                if (!AppUtils.isEmpty(indexList)) {
                    // 全选之后，全部状态置为选中
                    if (allElement != null) {
                        allElement.selected(indexList.size() == allPositions.length);
                    }
                }
            } else {
                // Deselecting any tag also clears the firstPosition entry, so one deselection
                // drops the all-selected state.
                if (element != null) {
                    element.selected(false);
                }
                if (allElement != null) {
                    allElement.selected(false);
                }
            }
            String param = "param--position:" + position + "-" + new Gson().toJson(elementMap);
            Logger.log(Logger.TAG, param);

            // Gathered again after every flag change in this call, including the firstPosition
            // update, which the earlier count predates.
            List<Integer> indexList = Stream.of(elementMap).filter(item -> item.getValue() != null && item.getValue().isSelected())
                    .map(Map.Entry::getKey)
                    .toList();

            // An empty selection yields a zero-length array, which is still passed to the adapter.
            int[] ints = new int[AppUtils.isEmpty(indexList) ? 0 : indexList.size()];
            for (int i = 0; i < indexList.size(); i++) {
                ints[i] = indexList.get(i);
            }
            param = "param--position:" + position + "-indexList:" + new Gson().toJson(ints);
            Logger.log(Logger.TAG, param);
            adapter.setSelectedPositions(ints);
        }
    }

    public String getKey() {
        return key;
    }

    public List<ScreenElement> getSelectionData() {
        // Reads only the model flags, not the adapter's checked positions.
        return Stream.of(elementMap).filter(item -> item.getValue().isSelected()).map(Map.Entry::getValue).toList();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleDes(String des) {
        titleDesView.setText(des);
    }

    public interface OnScreenTagGroupListener {

    }
}
