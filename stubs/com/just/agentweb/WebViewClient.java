/*
 * Stand-in for AgentWeb's WebViewClient (com.just.agentweb, not served on Maven Central): the
 * WebViewClient the app subclasses to decide which links the page itself loads.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
