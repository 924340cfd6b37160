/*
 * Tests the tag group's selection rules by filling its public fields directly: position 0 is the
 * select-all tag, positions 1 and 2 are ordinary labels, and position 3 is the exclusive tag.
 * Clicks go through the tag layout's child views. Each test reads back both the layout's selected
 * positions and the group's selection data as titles.
 */
package com.common.widget.screen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.annimon.stream.Stream;
import com.common.entry.screen.ScreenElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import screen.adapter.ScreenTagAdapter;

/**
 * Nothing in the app sets the group's data (there is no setData); the test fills its public
 * fields as a host would: 全部 (-10000) first, two labels, 无标签 (-1) as the exclusive tag.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialScreenConditionTagGroupTest {

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    SpecialScreenConditionTagGroup group = new SpecialScreenConditionTagGroup(activity);

    void fill() {
        // The values -10000 and -1 follow the host convention given above; elementMap is keyed by
        // the same positions as elements.
        group.elements = Arrays.asList(new ScreenElement().title("全部").value("-10000"),
                new ScreenElement().title("老客").value("a"), new ScreenElement().title("新客").value("b"),
                new ScreenElement().title("无标签").value("-1"));
        for (int i = 0; i < group.elements.size(); i++) {
            group.elementMap.put(i, group.elements.get(i));
        }
        group.firstPosition = 0;
        group.exclusivePosition = 3;
        group.allPositions = new int[]{1, 2};
        group.adapter = new ScreenTagAdapter(activity, group.elements);
        group.tagLayout.setAdapter(group.adapter);
        // The group gets a null listener, so the tests observe selection only through the tag
        // layout and getSelectionData.
        group.addOnScreenTagGroupListener(null);
    }

    void click(int position) {
        group.tagLayout.getChildAt(position).performClick();
    }

    String shown() {
        // A TreeSet sorts the selected positions, so the string comparison does not depend on the
        // order the layout returns them in.
        return new TreeSet<>(group.tagLayout.getSelectedList()).toString();
    }

    String selected() {
        List<String> titles = Stream.of(group.getSelectionData()).map(ScreenElement::getTitle).toList();
        return titles.toString();
    }

    @Test
    public void allSelectsEveryTagButTheExclusiveOne() {
        fill();
        click(0);
        // Select-all marks 0, 1 and 2 but not 3; the selection data then holds the select-all
        // element plus both labels.
        assertEquals("[0, 1, 2]", shown());
        assertEquals("[全部, 老客, 新客]", selected());

        // Dropping a label drops 全部; taking it back completes the set again.
        click(1);
        // Unselecting label 1 must also drop select-all, leaving only label 2; selecting 1 again
        // makes every label selected, so 0 returns too.
        assertEquals("[2]", shown());
        assertEquals("[新客]", selected());
        click(1);
        assertEquals("[0, 1, 2]", shown());
    }

    @Test
    public void theExclusiveTagStandsAloneUntilALabelIsPicked() {
        fill();
        click(0);
        // Picking the exclusive tag clears the whole set, so only position 3 stays.
        click(3);
        assertEquals("[3]", shown());
        assertEquals("[无标签]", selected());

        click(2);
        // Picking a label clears the exclusive tag, so only position 2 remains.
        assertEquals("[2]", shown());
        assertEquals("[新客]", selected());
    }
}
