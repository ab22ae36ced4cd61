package com.syrodex.innovation.connect.customize.selectable;

/**
 * The text range selected in a TextView: its start and end offsets and the selected text.
 */
public class SelectionInfo {
    public int mStart;
    public int mEnd;
    public String mSelectionContent;
}
