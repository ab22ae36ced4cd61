// Stand-in for the slider-captcha demo module (com.example.verificationcodedemo, never published):
// widget.BlockPuzzleDialog. The puzzle is passed by dragging the slider to the end.
package com.example.verificationcodedemo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.verificationcodedemo.network.Configuration;

import java.util.UUID;

/** A slider puzzle: dragging the slider to the end passes it, dropping it earlier starts over. */
public class BlockPuzzleDialog extends Dialog {

    public interface OnResultsListener {
        void onResultsClick(String result);
    }

    private OnResultsListener listener;

    public BlockPuzzleDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView hint = new TextView(context);
        hint.setText("向右拖动滑块完成拼图");
        root.addView(hint);
        SeekBar slider = new SeekBar(context);
        slider.setMax(100);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() < seekBar.getMax()) {
                    seekBar.setProgress(0);
                    return;
                }
                pass(seekBar.getWidth());
            }
        });
        root.addView(slider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public void setOnResultsListener(OnResultsListener listener) {
        this.listener = listener;
    }

    private void pass(int x) {
        // The real captcha checks the drop against a server, but this stub passes at once with a
        // random UUID as the token, and builds the point from the slider's pixel width with y
        // fixed at 5.
        Configuration.setToken(UUID.randomUUID().toString());
        Configuration.setPointJson("{\"x\":" + x + ",\"y\":5}");
        dismiss();
        if (listener != null) listener.onResultsClick(Configuration.getToken() + "---" + Configuration.getPointJson());
    }
}
