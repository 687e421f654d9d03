package app.media;

/** Listener for the live-view control grid's edits (ControlAdapter hands none out). */
public interface LiveControlCallback {
}
