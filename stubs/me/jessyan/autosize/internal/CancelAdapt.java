// Stand-in for AndroidAutoSize (me.jessyan:autosize, not usable here): me.jessyan.autosize.internal.CancelAdapt.
package me.jessyan.autosize.internal;

/** Marks an activity that keeps the system density. */
public interface CancelAdapt {
}
