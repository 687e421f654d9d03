package com.lxj.xpopup.interfaces;

/**
 * Stand-in for XPopup (not served): a popup callback class whose callbacks do nothing, so callers
 * override only the ones they need and may call super.
 */
public class SimpleCallback implements XPopupCallback {
}
