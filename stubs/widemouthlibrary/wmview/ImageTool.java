/*
 * Stand-in for WMRichText's image tool item (published only on JitPack; the app names it
 * ImageTool). Picking a picture needs the image engine of the real library, which is not here,
 * so the button only shows.
 */
package widemouthlibrary.wmview;

public class ImageTool extends WMToolItem {
    @Override
    protected String getLabel() {
        return "图";
    }

    @Override
    protected void onClick() {
    }
}
