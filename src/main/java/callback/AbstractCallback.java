/*
 * Base for callbacks on BinaryResponse whose start and finish hooks do nothing by default.
 */
package callback;

import notifyCharUuid.BinaryResponse;

public abstract class AbstractCallback implements Callback2<BinaryResponse> {
    public void onStart(){};

    public void onFinish(){};

}
