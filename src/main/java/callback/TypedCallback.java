/*
 * Callback2 bound to JsonResponse, leaving both handlers to subclasses.
 */
package callback;

import notifyCharUuid.JsonResponse;

public abstract class TypedCallback implements Callback2<JsonResponse> {
}
