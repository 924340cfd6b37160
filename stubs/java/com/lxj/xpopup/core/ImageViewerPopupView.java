// Stand-in for XPopup's ImageViewerPopupView (library not served here): an image viewer popup; here only the type exists.
package com.lxj.xpopup.core;

import android.content.Context;

public class ImageViewerPopupView extends BasePopupView {

    public ImageViewerPopupView(Context context) {
        super(context);
    }
}
