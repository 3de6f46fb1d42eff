/*
 * Checks that launching the app still reaches the login screen when the backend cannot be reached
 * at all or answers every request with HTTP 500. Each test takes over the port of the shared
 * inherited server and brings that server back on the same port before it returns.
 */
package com.quatetro.HealthCheck;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;

import server.CoachServer;

import static org.junit.Assert.assertNotNull;

public class LaunchTest extends AppDriver {

    @Test
    public void serverDownStillOpensLogin() throws Exception {
        int port = server.port();
        // Stopping the shared server first frees its port, so the launch finds nothing listening
        // there.
        server.stop();
        try {
            LoginActivity login = next(launch(), LoginActivity.class);
            assertNotNull(login.findViewById(R.id.EditText_username));
        } finally {
            // Restarting in finally keeps the inherited server field usable by later tests, even
            // when the assertion above fails.
            server = CoachServer.start(port);
        }
    }

    @Test
    public void serverErrorStillOpensLogin() throws Exception {
        int port = server.port();
        server.stop();
        // Binds to the port the shared server just released, so the app's requests land on this
        // handler instead.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        failing.createContext("/", exchange -> {
            // A response length of -1 sends no body, so every path answers with a bare 500.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            next(launch(), LoginActivity.class);
        } finally {
            failing.stop(0);
            server = CoachServer.start(port);
        }
    }
}
