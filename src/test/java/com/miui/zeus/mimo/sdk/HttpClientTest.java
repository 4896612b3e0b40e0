/*
 * Checks that HttpClient.execute fails a request before any connection is made and reports
 * NULL_RESPONSE. The failure carries a diagnosis step that names the download-request exception
 * and holds the exception's message. A loopback ServerSocket stands by as a witness: if the client
 * had connected, accept would return instead of timing out.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    @Test
    public void requestStopsAtTheHiddenMethodName() throws Exception {
        // Port 0 lets the system pick a free port and backlog 1 is enough for the single
        // connection that must not come.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // Without this timeout the final accept would block the test forever when, as
            // expected, nobody connects.
            server.setSoTimeout(300);
            String url = "http://127.0.0.1:" + server.getLocalPort() + "/a.mp4";
            HttpRequest request = HttpRequest.create(url, "1.301.1.1", true).getData();

            ApiResponse<HttpResponse> response = new HttpClient().execute(request);

            // setRequestMethod("") throws, so the code answers httpError(NULL_RESPONSE) with the exception
            assertFalse(response.isSuccess());
            assertNull(response.getData());
            assertEquals(Error.NULL_RESPONSE.value(), response.getError().getErrorCode());
            StepResult step = response.getStepResult();
            assertEquals(DiagnosisStep.KEY_EXCEPTION_WHEN_PERFORM_DOWNLOAD_REQUEST, step.getStep());
            assertEquals(1, step.getState());
            // The error text starts with the message that HttpURLConnection uses when it rejects a
            // request method.
            assertTrue(step.getErrorText(), step.getErrorText().startsWith("Invalid HTTP method"));
            // A SocketTimeoutException here proves the client never opened a socket; an accepted
            // connection would reach fail.
            try {
                server.accept().close();
                fail("no connection may be made");
            } catch (SocketTimeoutException expected) {
            }
        }
    }
}
