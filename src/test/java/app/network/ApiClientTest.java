/*
 * Drives ApiClient.postRequest against the backend rule's server and checks both the request sent
 * and how the reply reaches a ResponseCallback. The callback only stores the reply in success or
 * the message in failure. The post helper blocks until one of the two is set, so tests read the
 * fields once post returns. The static obtainErrorMessage is also called directly with body shapes
 * that take its fallback paths.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private JsonElement success;
    private String failure;

    /**
     * Each request is expected to set only one of the two fields; a test that posts twice resets
     * failure in between, because the helper stops waiting as soon as either field is non-null.
     */
    private final ResponseCallback callback = new ResponseCallback() {
        @Override
        public void onFailure(String message) {
            failure = message;
        }

        @Override
        public void onSuccess(JsonElement response) {
            success = response;
        }
    };

    private void post(String path, String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        Context context = RuntimeEnvironment.getApplication();
        ApiClient.getInstance(context).postRequest(path, params, callback);
        // Up to 500 rounds of 10 ms looper time plus a 10 ms real sleep, so about ten seconds at
        // most, let the network thread finish and the main-thread delivery run; if neither field
        // is set the loop simply ends and the asserts fail.
        for (int i = 0; i < 500 && success == null && failure == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void postSendsJsonWithDeviceIdsAndParsesArray() {
        post("categories", "cat_type", "all");
        assertTrue(success.isJsonArray());
        assertTrue(success.getAsJsonArray().size() > 25);
        // The stub records each request as method, path, then body; everything from the first
        // brace is parsed as the JSON body.
        String seen = backend.stub.requests().get(0);
        assertTrue(seen, seen.startsWith("POST /categories {"));
        var body = JsonParser.parseString(seen.substring(seen.indexOf('{'))).getAsJsonObject();
        assertEquals("all", body.get("cat_type").getAsString());
        // The test never passes mac or sn, so ApiClient adds both to the body itself.
        assertNotNull(body.get("mac"));
        assertNotNull(body.get("sn"));
    }

    @Test
    public void errorStatusGivesTheBodysMessage() {
        post("activate", "code", "123");
        // The activate request comes back as an error, and the message handed to onFailure is
        // "100".
        assertEquals("100", failure);
        failure = null;
        // failAll makes the stub fail every request, and the message then reported is "Server
        // error".
        backend.stub.failAll(true);
        post("media-details", "media_id", "1001");
        assertEquals("Server error", failure);
    }

    @Test
    public void noConnectionReportsFailure() {
        // The server is stopped before posting, so the connection itself fails; only a non-null
        // message is required.
        backend.stub.stop();
        post("episodes", "series_id", "2001");
        assertNotNull(failure);
    }

    @Test
    public void errorMessageFallsBackForOtherBodies() {
        // An object with a numeric status yields that number as text, while HTML or a JSON array
        // yields the fixed Arabic fallback message; a null context is accepted here.
        assertEquals("3", ApiClient.obtainErrorMessage(null, "{\"status\":3}"));
        assertEquals("خطأ غير معروف", ApiClient.obtainErrorMessage(null, "<html>"));
        assertEquals("خطأ غير معروف", ApiClient.obtainErrorMessage(null, "[1]"));
    }
}
