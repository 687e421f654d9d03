package com.renvovio.wxdoorbell.api;

import org.junit.rules.ExternalResource;

import stubs.cloud.CloudServer;

/**
 * Starts the cloud replacement on 127.0.0.1 for a test and points the app at it and at its push server. The app takes
 * the push host when it starts (App.onCreate): a test of the push channel lets the app start after this rule.
 */
public class CloudRule extends ExternalResource {
    public CloudServer server;

    @Override
    protected void before() throws Throwable {
        server = CloudServer.start(0);
        System.setProperty(ServerInfo.CLOUD_URL_PROPERTY, server.baseUrl());
        System.setProperty(ServerInfo.PROBE_HOST_PROPERTY, "127.0.0.1");
        System.setProperty(ServerInfo.PUSH_HOST_PROPERTY, server.pushServer.host());
        DoorbellApi2.needsRebuild = true;
    }

    @Override
    protected void after() {
        System.clearProperty(ServerInfo.CLOUD_URL_PROPERTY);
        System.clearProperty(ServerInfo.PUSH_HOST_PROPERTY);
        DoorbellApi2.needsRebuild = true;
        server.stop();
        // the next test's App builds its own store (the store keeps the first instance it gets)
        app.kvstore.ConfigStore.instance = null;
        // and starts with no devices loaded, as a new process does
        com.renvovio.wxdoorbell.App.devices.clear();
    }
}
