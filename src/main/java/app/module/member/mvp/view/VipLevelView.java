/*
 * Screen side of the level list, driven by VipLevelPresenter and LevelLoadCallback; removeItem
 * takes the adapter position of a deleted level.
 */
package app.module.member.mvp.view;

import com.suke.entry.vip.MemberLevel;

import java.util.List;

public interface VipLevelView {

    void showProgress();

    void hideLoading();

    void showLevels(List<MemberLevel> data);

    void showMessage(String message);

    void showLoadFailed(String message);

    void removeItem(int position);
}
