/*
 * Stand-in for the app's table (list) tool item of its WMRichText copy (published only on
 * JitPack): toggles list mode; while it is on, the numbered-list spans of the editor leave new
 * lines alone (they read the static active flag).
 */
package widemouthlibrary.wmview;

public class TableTool extends WMToolItem {
    public static boolean active;

    @Override
    protected String getLabel() {
        return "表";
    }

    @Override
    protected void onClick() {
        active = !active;
        setChecked(active);
    }
}
