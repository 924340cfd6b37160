/*
 * Runs the API manager against a local stub server under Robolectric and checks what reaches a
 * result callback: parsed member levels with the token sent, a server error code and message, and
 * a network failure. Each test goes through request(), which enqueues one getMemberLevels call and
 * waits until the callback has recorded its answer and thread.
 */
package app.framework.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.suke.entry.vip.MemberLevel;
import com.suke.stub.StubServer;
import com.suke.testing.Stub;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import e.p.c.SyncApi;

@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {

    private StubServer server;
    /**
     * answers receives the levels list on success or "code message" text on error, so each test
     * reads index 0.
     */
    private final List<Object> answers = new ArrayList<>();
    private Thread callbackThread;

    @Before
    public void setUp() throws Exception {
        server = Stub.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void request() throws InterruptedException {
        ApiManager api = ApiManager.Holder.INSTANCE;
        api.enqueue(api.create(SyncApi.class).getMemberLevels(), new ResultCallback<List<MemberLevel>>() {
            @Override
            public void onSuccess(List<MemberLevel> levels) {
                callbackThread = Thread.currentThread();
                answers.add(levels);
            }

            @Override
            public void onError(int code, String message) {
                callbackThread = Thread.currentThread();
                answers.add(code + " " + message);
            }
        });
        // Stub.await blocks until the condition holds; without it the assertions would read an
        // empty list before the asynchronous call ends.
        Stub.await(() -> !answers.isEmpty());
    }

    @Test
    public void answerComesBackOnTheMainThreadAndTheTokenReachedTheServer() throws Exception {
        request();
        List<?> levels = (List<?>) answers.get(0);
        assertEquals("普通会员", ((MemberLevel) levels.get(0)).getName());
        assertEquals(3, levels.size());
        assertSame(Looper.getMainLooper().getThread(), callbackThread);
        assertEquals(Stub.TOKEN, server.requests.get(0).token);
    }

    @Test
    public void serverErrorCodeAndMessageReachTheCallback() throws Exception {
        // Signing in with a token the stub does not know makes the answer a 401 with the
        // login-expired message.
        Stub.signIn("tok-unknown");
        request();
        assertEquals("401 登录已失效，请重新登录", answers.get(0));
        // requests stays empty here, so a call refused with 401 for its token is not recorded by
        // the stub.
        assertEquals(0, server.requests.size());
    }

    @Test
    public void noConnectionReachesTheCallbackAsNetworkError() throws Exception {
        // With the server stopped nothing is listening; signing in with the valid token means the
        // failure comes only from the connection, reported as NETWORK_ERROR with the default
        // message.
        server.stop();
        Stub.signIn(Stub.TOKEN);
        request();
        assertEquals(ApiResult.NETWORK_ERROR + " " + ResultCallback.NETWORK_ERROR_MESSAGE, answers.get(0));
    }
}
