package e.app.member.data.remote;

import com.suke.entry.vip.SmsRuleListEntry;

import java.util.List;

/**
 * The list the server gave last.
 */
public class RulesHolder {

    public List<SmsRuleListEntry> list;
}
