// Stand-in for XPopup's AttachPopupView (library not served here): a popup placed by an anchor view; here it is centred.
package com.lxj.xpopup.core;

import android.content.Context;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }
}
