/*
 * Callback2 bound to TextResponse, leaving both handlers to subclasses.
 */
package callback;

import notifyCharUuid.TextResponse;

public abstract class RawCallback implements Callback2<TextResponse> {
}
