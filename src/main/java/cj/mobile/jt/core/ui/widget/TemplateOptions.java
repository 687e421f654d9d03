package cj.mobile.jt.core.ui.widget;

/** The data of a template ad view (see ShakeTemplateView). */
public abstract class TemplateOptions extends AdSlotData {
}
