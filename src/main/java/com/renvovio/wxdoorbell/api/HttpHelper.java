package com.renvovio.wxdoorbell.api;

/** HttpClientFactory under the name several callers use. */
public class HttpHelper extends HttpClientFactory {
}
