package com.just.agentweb;

/** Stand-in for AgentWeb (not served): the page-client base callers extend; the platform's client. */
public class WebViewClient extends android.webkit.WebViewClient {
}
