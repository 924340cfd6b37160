/*
 * Opens the fragment's price input whichever row of the sheet is tapped; the position is never
 * checked.
 */
package ext.app.ui.home.listener;

import com.suke.ui.main.fragment.HomeSearchFragment;

import app.common.dialog.ActionSheetDialog;

/**
 * "自定义价格": asks for the goods' price.
 */
public class PriceSheetListener implements ActionSheetDialog.OnSheetItemClickListener {

    public final HomeSearchFragment fragment;

    public PriceSheetListener(HomeSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // Each row, including any added later, ends up here.
        HomeSearchFragment.editPrice(fragment);
    }
}
