/*
 * Writes one parsed creative into an AdRecord; ModelRegistry lists the implementations.
 */
package cj.mobile.jt.core.modle;

public interface ModelFiller {
    void fill(AdRecord adRecord, AdCreative ad);
}
