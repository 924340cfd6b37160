package screen.listener;

import com.common.entry.screen.ScreenElement;
import com.common.widget.screen.TimeConditionTagGroup;
import com.suke.widget.screen.OrderDrawerPopupView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The order drawer's time group: a picked preset (its index in tags) becomes the time filter, no
 * pick clears it.
 */
public class OrderDrawerListener implements TimeConditionTagGroup.OnTimeSelectListener {

    public final OrderDrawerPopupView popupView;
    public final List<ScreenElement> tags;

    public OrderDrawerListener(OrderDrawerPopupView popupView, List<ScreenElement> tags) {
        this.popupView = popupView;
        this.tags = tags;
    }

    public void onTimeSelected(String key, List<Integer> indexes) {
        popupView.applyScreenParam(key, indexes.isEmpty() ? new ArrayList<>()
                : Collections.singletonList(tags.get(indexes.get(0))));
    }
}
