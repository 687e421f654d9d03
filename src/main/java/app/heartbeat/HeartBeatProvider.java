/*
 * Builds an anonymous HeartBeatWorker and passes it, with its class, to d.i.
 */
package app.heartbeat;

import a4.d;

public class HeartBeatProvider {

    public static d<?> provide()  {
        HeartBeatWorker heartBeat = new HeartBeatWorker(){};

        return d.i(heartBeat, HeartBeatWorker.class);
    }
}
