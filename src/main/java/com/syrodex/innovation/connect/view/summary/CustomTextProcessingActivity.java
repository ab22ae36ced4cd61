/*
 * Takes the text the system hands over in a text-processing intent and posts it as a String on the
 * "custom_text_processing" event-bus channel. It then closes at once with no transition animation.
 */
package com.syrodex.innovation.connect.view.summary;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 接收系统文本处理传入的文本，通过事件总线转发后直接finish关闭，用户一点没察觉。
 */
public final class CustomTextProcessingActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492969);

        CharSequence sc = getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
        // Null or empty text is dropped without posting, but the activity still finishes.
        if (!(sc == null || sc.length() == 0)) {
            LiveEventBus.get("custom_text_processing").post(sc.toString());
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
