package com.quatetro.HealthCheck;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;

public class LaunchTest extends AppDriver {

    @Test
    public void serverDownStillOpensLogin() {
        System.setProperty("healthcheck.server", "http://127.0.0.1:9/Nutrition/");
        LoginActivity login = next(launch(), LoginActivity.class);
        assertNotNull(login.findViewById(R.id.EditText_username));
    }
}
