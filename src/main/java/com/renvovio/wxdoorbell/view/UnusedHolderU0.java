/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.renvovio.wxdoorbell.view;

public final class UnusedHolderU0 {
}
