package com.anythink.network.youtui;

public final class R {
    private R() {
    }
}
