package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Stand-in for the ad SDK's ad view (not the real SDK): a plain placeholder, a solid colour with
 * the word "AD" and a close control (tag "close"). The banner and reward video stand-ins show it
 * too.
 */
public class VivoNativeExpressView extends FrameLayout {
    private final Runnable onShow;

    public VivoNativeExpressView(Context context, int colour, Runnable onShow, OnClickListener onClick,
                                 OnClickListener onClose) {
        super(context);
        this.onShow = onShow;
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(colour);
        ad.setOnClickListener(onClick);
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Button close = new Button(context);
        close.setText("X");
        close.setTag("close");
        close.setOnClickListener(onClose);
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onShow.run();
    }

    /** The placeholder plays no video, so it has nothing to report. */
    public void setMediaListener(MediaListener mediaListener) {
    }

    /** Ends the ad: the placeholder is emptied, so nothing is left to tap. */
    public void destroy() {
        removeAllViews();
    }
}
