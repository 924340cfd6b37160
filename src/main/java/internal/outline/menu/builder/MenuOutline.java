package internal.outline.menu.builder;

import com.common.entry.BottomMenuEntity;

import java.util.List;

/**
 * Builds bottom-menu lists one entry at a time.
 */
public class MenuOutline {

    /** Adds the entry with its icon; returns the index of the next title. */
    @SuppressWarnings("unchecked")
    public static int addItem(BottomMenuEntity entity, int iconRes, List menus, int index, int step) {
        menus.add(entity.resId(iconRes));
        return index + step;
    }
}
