// Stand-in for XPopup's PositionPopupView (library not served here): a popup at a free position; here it is centred.
package com.lxj.xpopup.core;

import android.content.Context;

public class PositionPopupView extends BasePopupView {

    public PositionPopupView(Context context) {
        super(context);
    }
}
