/*
 * Stand-in for BGAQRCode's ZXingView (cn.bingoogolapple.qrcode.zxing, not served on Maven
 * Central): the ZXing-decoding scan view; see QRCodeView.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context) {
        super(context, null);
    }
}
