package e.p.c;

import com.google.gson.reflect.TypeToken;
import com.suke.entry.LabelEntry;

import java.util.List;

/**
 * Gson type of the cached manual-label list.
 */
public class ManualLabelTypeToken extends TypeToken<List<LabelEntry>> {

    public ManualLabelTypeToken(AppDataManager dataManager) {
    }
}
