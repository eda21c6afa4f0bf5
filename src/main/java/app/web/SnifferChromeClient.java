package app.web;

import com.tencent.smtt.sdk.WebChromeClient;

/**
 * Adds nothing to the X5 WebChromeClient; every callback keeps its default behaviour.
 */
public final class SnifferChromeClient extends WebChromeClient {
}
