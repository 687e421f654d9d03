/*
 * Generic callback that reports success or failure, each carrying a Response2 subtype.
 */
package callback;

import notifyCharUuid.Response2;

public interface Callback2<R extends Response2> {

    void onSuccess(R response);

    void onFailure(R response);

}
