package e.app.member.data.remote;

import com.suke.entry.vip.SmsRuleListDetailsEntry;

import java.util.List;

/**
 * The list the server gave last.
 */
public class DetailsHolder {

    public List<SmsRuleListDetailsEntry> list;
}
