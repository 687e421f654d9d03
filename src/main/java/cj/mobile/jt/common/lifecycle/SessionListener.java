package cj.mobile.jt.common.lifecycle;

/** The reward view that times how long the user stays in the advertised app. */
public interface SessionListener {
}
