/*
 * Stand-in for AgentWeb's MiddlewareWebChromeBase (com.just.agentweb, not served on Maven
 * Central): a WebChromeClient the app subclasses to hear of page titles and progress.
 */
package com.just.agentweb;

import android.webkit.WebChromeClient;

public class MiddlewareWebChromeBase extends WebChromeClient {
}
