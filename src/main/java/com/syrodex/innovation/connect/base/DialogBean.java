/*
 * Pairs a show flag with a message string; neither has accessors.
 */
package com.syrodex.innovation.connect.base;

public final class DialogBean {
    private boolean isShow;
    private String msg;
}
