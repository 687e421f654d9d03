package app.heartbeat;

public final class HeartBeatStub {
}
