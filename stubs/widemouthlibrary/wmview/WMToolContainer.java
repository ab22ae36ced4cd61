/*
 * Stand-in for WMRichText's WMToolContainer (com.widemouth.library.wmview, published only on
 * JitPack; the app names the package widemouthlibrary.wmview): the row of tool buttons joined to a
 * WMEditText.
 */
package widemouthlibrary.wmview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class WMToolContainer extends LinearLayout {
    private final List<WMToolItem> tools = new ArrayList<>();
    private WMEditText editText;

    public WMToolContainer(Context context) {
        this(context, null);
    }

    public WMToolContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void addToolItem(WMToolItem item) {
        if (item == null || tools.contains(item)) return;
        tools.add(item);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(item.getView(getContext()), new LayoutParams(size, LayoutParams.MATCH_PARENT));
        item.setEditText(editText);
    }

    /** The tools in the order they were added. */
    public List<WMToolItem> getTools() {
        return tools;
    }

    void setEditText(WMEditText editText) {
        this.editText = editText;
        for (WMToolItem item : tools) item.setEditText(editText);
    }
}
