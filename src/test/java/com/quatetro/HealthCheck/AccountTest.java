package com.quatetro.HealthCheck;

import org.junit.Test;

import HealthCheck.PreferenceHelper;

import static org.junit.Assert.assertEquals;

public class AccountTest extends AppDriver {

    @Test
    public void registeredCoachLogsInToHome() throws Exception {
        HomeActivity home = loginNewCoach("ann@fit.example", "2");
        assertEquals("Coach ann@fit.example", PreferenceHelper.getValue1(home, "NUtritionName"));
        assertEquals("Silver", PreferenceHelper.getValue1(home, "Package"));
    }
}
