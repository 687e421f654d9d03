/*
 * Empty type; fromJson creates instances but stores no fields in them.
 */
package cj.mobile.jt.core.modle;

public final class Endpoint {
}
