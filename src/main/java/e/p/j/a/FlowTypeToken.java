package e.p.j.a;

import com.google.gson.reflect.TypeToken;
import com.suke.widget.screen.FlowDrawerPopupView;

import java.util.List;

/**
 * The type of a flow-source tag's value: a JSON list of order types.
 */
public class FlowTypeToken extends TypeToken<List<Integer>> {

    public FlowTypeToken(FlowDrawerPopupView popupView) {
    }
}
