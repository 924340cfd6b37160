package app.modules.member.mvp.view;

import com.suke.entry.vip.MemberConditionEntry;

/**
 * A screen showing member search results.
 */
public interface MemberSearchView {

    void showSearchResult(MemberConditionEntry result);

    void showError(String message);

    default void onRetry() {
    }
}
