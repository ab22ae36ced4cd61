/*
 * Stand-in for AgentWeb's IUrlLoader (com.just.agentweb, not served on Maven Central).
 */
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);
}
