/*
 * Stand-in for AgentWeb's WebLifeCycle (com.just.agentweb, not served on Maven Central): follows
 * the host's lifecycle with the WebView.
 */
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
