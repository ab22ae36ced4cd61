package com.syrodex.innovation.connect.customize;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The tag list of a contact list row: tags from a TagAdapter, laid out in wrapping rows.
 */
public class TagFlowLayout2 extends TagFlowLayout {

    public TagFlowLayout2(Context context) {
        super(context);
    }

    public TagFlowLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
