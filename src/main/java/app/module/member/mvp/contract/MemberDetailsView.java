/*
 * Screen side of member details: a loading state, the loaded member, or an error message.
 */
package app.module.member.mvp.contract;

import com.suke.entry.vip.MemberEntry;

public interface MemberDetailsView {

    void showDetailsLoading();

    void hideLoading();

    void showMemberDetails(MemberEntry entry);

    void onLoadFailed(String error);
}
