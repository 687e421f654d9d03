/*
 * Adds nothing to TemplateOptions; ShakeTemplateView takes it in its two-argument constructor.
 */
package cj.mobile.jt.core.ui.widget;

public final class FallbackView extends TemplateOptions {
}
