package e.p.c;

import com.google.gson.reflect.TypeToken;
import com.suke.entry.vip.MemberLevel;

import java.util.List;

/**
 * Gson type of the cached member-level list.
 */
public class MemberLevelTypeToken extends TypeToken<List<MemberLevel>> {

    public MemberLevelTypeToken(AppDataManager dataManager) {
    }
}
