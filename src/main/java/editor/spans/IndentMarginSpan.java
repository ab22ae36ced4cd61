/*
 * Common supertype for the editor's paragraph margin spans; it adds nothing to LeadingMarginSpan.
 */
package editor.spans;

import android.text.style.LeadingMarginSpan;

public interface IndentMarginSpan extends LeadingMarginSpan {
}
