/*
 * Stand-in for AgentWeb's PreAgentWeb (com.just.agentweb, not served on Maven Central): the built
 * AgentWeb before its first url is loaded.
 */
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (url != null) agentWeb.getUrlLoader().loadUrl(url);
        return agentWeb;
    }
}
