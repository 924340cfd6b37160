// Stand-in for BGA QRCode's ZBarView (library not served here): the QRCodeView stand-in, which
// decodes QR codes and bar codes alike.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
