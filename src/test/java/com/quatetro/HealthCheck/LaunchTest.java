package com.quatetro.HealthCheck;

import org.junit.Test;

import server.CoachServer;

import static org.junit.Assert.assertNotNull;

public class LaunchTest extends AppDriver {

    @Test
    public void serverDownStillOpensLogin() throws Exception {
        int port = server.port();
        server.stop();
        try {
            LoginActivity login = next(launch(), LoginActivity.class);
            assertNotNull(login.findViewById(R.id.EditText_username));
        } finally {
            server = CoachServer.start(port);
        }
    }
}
