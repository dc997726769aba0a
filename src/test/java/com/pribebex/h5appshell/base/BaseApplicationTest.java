/*
 * Starts no activity. Robolectric creates the application before the test runs, so these logs come
 * from application startup. The test expects exactly these messages for each tag, in order and
 * once each.
 */
package com.pribebex.h5appshell.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    private static List<String> logs(String tag) {
        // This gives only the message texts for one tag, in logged order.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void startPassesStatisticsFileToAnalyticsAndStartsPush() {
        assertEquals(List.of("init appName=h5game channel=official aid=100001"), logs("TeaAgent"));
        assertEquals(List.of("init key=reyun-app-key channel=official"), logs("Tracking"));
        assertEquals(List.of("setDebugMode true", "init com.pribebex.h5game"), logs("JPush"));
    }
}
