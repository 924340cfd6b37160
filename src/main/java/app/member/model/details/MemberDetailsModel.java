package app.member.model.details;

import com.suke.entry.vip.MemberEntry;

/**
 * What the server answered last.
 */
public class MemberDetailsModel {

    public MemberEntry member;
}
