/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.renvovio.wxdoorbell.api;

public final class ApiPlaceholder {
}
