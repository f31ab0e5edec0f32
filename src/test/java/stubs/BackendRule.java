/*
 * Gives each test its own BackendStub server: before() starts it and publishes its address, and
 * after() stops it and removes the property, so tests without the rule see no address.
 */
package stubs;

import org.junit.rules.ExternalResource;

import app.network.ApiClient;

/**
 * Runs the backend stand-in for one test: the app's base-URL setting points at it and the API client
 * is built afresh, so each test talks to its own server.
 */
public final class BackendRule extends ExternalResource {
    public BackendStub stub;

    @Override
    protected void before() {
        stub = BackendStub.start();
        System.setProperty("royaltv.backend", stub.baseUrl());
        ApiClient.instance = null;
    }

    @Override
    protected void after() {
        stub.stop();
        System.clearProperty("royaltv.backend");
    }
}
