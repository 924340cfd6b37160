package app.member.model.details;

import com.suke.entry.vip.MemberLevel;

/**
 * What the server answered last.
 */
public class MemberLevelModel {

    public MemberLevel level;
}
