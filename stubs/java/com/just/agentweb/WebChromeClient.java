package com.just.agentweb;

/** Stand-in for AgentWeb (not served): the chrome-client base callers extend; the platform's client. */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
