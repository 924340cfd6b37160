package internal.feature.member.mvp.model;

import com.suke.entry.vip.MemberEntry;

/**
 * The member the server stored last.
 */
public class SaveResultHolder {

    public MemberEntry member;
}
