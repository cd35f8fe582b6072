/*
 * Tests AppUtils' analytics event logging and IP lookup. Events are read back from the analytics
 * instance's recorded list, newest last. The lookup fetches JSON from a MockWebServer whose URL is
 * passed through a system property, and the stored user info is then added to user events. Each
 * test starts with no user info, and afterwards the property is restored and the server stopped.
 */
package app.util;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.*;

/** Events after app start (MyApplication ran), and the IP lookup against a local server. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    static final String URL = "app.iplookup.url";
    /**
     * Captured at construction, so restore can put the old value back, or clear the property if it
     * was unset.
     */
    final String oldUrl = System.getProperty(URL);
    final MockWebServer server = new MockWebServer();

    @Before
    public void reset() {
        // AppUtils.INSTANCE outlives each test, so its user info is cleared before every one.
        AppUtils.INSTANCE.setUserInfo(null);
    }

    @After
    public void restore() throws Exception {
        if (oldUrl == null) System.clearProperty(URL); else System.setProperty(URL, oldUrl);
        server.shutdown();
    }

    private Bundle lastEvent(String name) {
        List<Object[]> events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events;
        // The newest event is last; an empty list would throw IndexOutOfBoundsException.
        Object[] last = events.get(events.size() - 1);
        assertEquals(name, last[0]);
        return (Bundle) last[1];
    }

    @Test
    public void anEventKeepsItsValuesTyped() {
        // Arguments after the name pair up as key then value: w=2 and png=true keep their Integer
        // and Boolean types, while the trailing x has no value and is left out, giving a size of
        // 2.
        AppUtils.INSTANCE.logEvent("save", "w", 2, "png", true, "x");
        // The logged name carries a p_ prefix.
        Bundle params = lastEvent("p_save");
        assertEquals(Integer.valueOf(2), params.get("w"));
        assertEquals(Boolean.TRUE, params.get("png"));
        assertEquals(2, params.size());
    }

    @Test
    public void theLookupTagsUserEventsAndABadAnswerKeepsIt() throws Exception {
        // Held in an AtomicReference so the dispatcher serves whatever body the test set last.
        AtomicReference<String> body = new AtomicReference<>("{\"ip\":\"203.0.113.7\",\"country\":\"Viet Nam\",\"cc\":\"VN\"}");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(body.get());
            }
        });
        // Port 0 lets the server take any free port on the loopback interface.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(URL, server.url("/").toString());
        new IpLookupTask().run();
        // The expected info has country and code in lower case, so the task must lowercase both
        // fields, VN becoming vn.
        IpInfo info = new IpInfo("203.0.113.7", "viet nam", "vn");
        assertEquals(info, AppUtils.INSTANCE.getUserInfo());
        AppUtils.INSTANCE.logUserEvent("open");
        Bundle params = lastEvent("p_open");
        // User events carry the IP under ii and the lowercased country code under cc.
        assertEquals("203.0.113.7", params.getString("ii"));
        assertEquals("vn", params.getString("cc"));

        // A non-JSON answer must leave the earlier info in place rather than clearing it.
        body.set("<html>busy</html>");
        new IpLookupTask().run();
        assertEquals(info, AppUtils.INSTANCE.getUserInfo());
    }
}
