/*
 * Runs a Robolectric test that routes two endpoints on the driver's stub server, calls getCoupon
 * and then getHomePop on a HomePresenter, and records in one map what each handler saw. The coupon
 * handler logs the request in as "u42" and marks the map. The popup handler copies all request
 * parameters and the session's user id into the same map, and the assertions read that map after
 * the driver is stopped.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.chayu.AppDriver;
import com.android.chayu.mvp.presenter.HomePresenter;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpStackTest {

    /** RetrofitService's client keeps the session cookie a response set, and LoginInterceptor adds its parameters. */
    @Test
    public void sessionCookieAndInterceptorParametersReachTheServer() throws Exception {
        AppDriver driver = new AppDriver();
        // Both handlers write here, and the polling loops treat the "logged in" and "imei" keys as
        // signs that each request has reached the server.
        final Map<String, String> seen = new HashMap<>();
        driver.mServer.route("POST", "user/coupon", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                request.login("u42");
                seen.put("logged in", "yes");
                return null;
            }
        });
        driver.mServer.route("GET", "device/start_popup", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                seen.putAll(request.mParams);
                seen.put("session user", request.userIdOrNull());
                return null;
            }
        });
        // The "imei" assertion expects this stored AppUUID value to come back as a request
        // parameter.
        SharedPreferencesUtils.setParameter(RuntimeEnvironment.getApplication(), "AppUUID", "device-1");
        HomePresenter presenter = new HomePresenter(RuntimeEnvironment.getApplication(), null);
        presenter.getCoupon();
        // Idles in steps of 200, at most 50 times, until the coupon handler has marked the login,
        // so that the popup request is sent after the session exists.
        for (int i = 0; i < 50 && !seen.containsKey("logged in"); i++) {
            driver.idle(200);
        }
        driver.idle(300);
        presenter.getHomePop();
        for (int i = 0; i < 50 && !seen.containsKey("imei"); i++) {
            driver.idle(200);
        }
        driver.stop();
        assertEquals("u42", seen.get("session user"));
        assertEquals("device-1", seen.get("imei"));
        assertEquals("5", seen.get("agent"));
        // If no "versionName" parameter arrived, get returns null, so this line throws instead of
        // failing the assertion.
        assertFalse(seen.get("versionName").isEmpty());
    }
}
