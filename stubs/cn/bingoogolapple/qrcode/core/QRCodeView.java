/*
 * Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode.core, not served on Maven
 * Central). A device camera is not here: starting the scan only marks the view as scanning and
 * shows the scan box; no frames arrive, so no code is reported unless one is handed to
 * onScanResult.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean spotting;
    private boolean showRect;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.WHITE);
        boxPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public boolean isSpotting() {
        return spotting;
    }

    /** Opens the camera and starts looking for a code, showing the scan box. */
    public void startSpotAndShowRect() {
        spotting = true;
        showRect = true;
        invalidate();
    }

    /** Stops looking and closes the camera. */
    public void stopCamera() {
        spotting = false;
        showRect = false;
        invalidate();
    }

    /** Reports a decoded code to the delegate while scanning; scanning then stops. */
    public void onScanResult(String result) {
        if (!spotting) return;
        spotting = false;
        if (delegate != null) delegate.onScanQRCodeSuccess(result);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showRect) return;
        float size = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        canvas.drawRect(left, top, left + size, top + size, boxPaint);
    }
}
