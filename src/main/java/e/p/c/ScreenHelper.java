/*
 * Turns string arrays, member levels and stores into ScreenElement tags and ScreenGroups for the
 * filter drawers. Resources are read through the context that AppDataManager.init stored.
 */
package e.p.c;

import android.text.TextUtils;

import com.common.entry.screen.ScreenElement;
import com.common.entry.screen.ScreenGroup;
import com.suke.entry.StoreInfo;
import com.suke.entry.vip.MemberLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds filter groups and their tags (the drawers' ScreenDataUtils is this class).
 */
public class ScreenHelper {

    public static String[] getStringArray(int arrayRes) {
        // Fails if AppDataManager.init has not run yet, because context is still null.
        return AppDataManager.getInstance().context.getResources().getStringArray(arrayRes);
    }

    /**
     * One tag per title with the value at the same place; the tag titled defaultTitle is selected.
     */
    public static ScreenGroup createScreenGroup(String key, String title, String[] titles, String[] values,
                                                String defaultTitle) {
        List<ScreenElement> tags = new ArrayList<>();
        // The loop runs over titles, so values needs at least as many items. Every tag whose title
        // equals defaultTitle is selected; for example, titles All and Week with the default Week
        // select only the second.
        for (int i = 0; i < titles.length; i++) {
            tags.add(new ScreenElement()
                    .parentKey(key)
                    .title(titles[i])
                    .value(values[i])
                    .selected(TextUtils.equals(titles[i], defaultTitle)));
        }
        return new ScreenGroup().key(key).title(title).tags(tags);
    }

    public static boolean isValidLevel(MemberLevel level) {
        // A level counts only with a non-empty id and a non-empty name; createLevelElement itself
        // checks neither.
        return level != null && !TextUtils.isEmpty(level.getId()) && !TextUtils.isEmpty(level.getName());
    }

    public static ScreenElement createLevelElement(String parentKey, MemberLevel level) {
        return new ScreenElement().parentKey(parentKey).title(level.getName()).value(level.getId());
    }

    public static ScreenElement createStoreElement(String parentKey, StoreInfo store) {
        return new ScreenElement().parentKey(parentKey).title(store.getName()).value(store.getId());
    }
}
