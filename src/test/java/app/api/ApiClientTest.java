/*
 * Runs ApiClient end to end under Robolectric against the EvidenceServer from
 * EvidenceBackend.get(). Each request goes through call, which passes an Answer as the callback,
 * pumps the main looper until a result or failure arrives, and checks the callback ran on the main
 * thread. The single test chains its calls in order, each needing the one before: a verification
 * code, sign-up with the code the server recorded, a refused and an accepted sign-in, then the
 * personal info read with the stored token.
 */
package app.api;

import android.content.Context;
import android.os.Looper;

import com.nortetor.ip360.bean.LoginBean;
import com.nortetor.ip360.bean.PersonalMsgBean;

import org.apache.http.Header;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.evidence.EvidenceServer;
import support.EvidenceBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The evidence app's ApiClient against its back-end stand-in: sign-up, sign-in, personal info. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private EvidenceServer server;

    @Before
    public void setUp() {
        server = EvidenceBackend.get();
    }

    /** Waits (running the main looper) for the answer of one call. */
    static class Answer implements ApiCallback {
        ApiResponse response;
        Throwable error;
        boolean onMainThread;

        @Override
        public void onApiResult(int statusCode, String msg, ApiResponse response) {
            // Recorded so call can assert that results are delivered on the main thread.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            this.response = response;
        }

        @Override
        public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            this.error = error;
        }

        ApiResponse await() throws InterruptedException {
            // Up to 500 rounds of a 10 ms sleep plus a main-looper idle, about 5 s; idling runs
            // the callbacks posted to the main thread.
            for (int i = 0; i < 500 && response == null && error == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (error != null) {
                // A transport failure fails the test with its cause attached.
                throw new AssertionError("no answer", error);
            }
            assertNotNull("no answer in time", response);
            return response;
        }
    }

    private static ApiResponse call(java.util.function.Consumer<ApiCallback> request) throws InterruptedException {
        Answer answer = new Answer();
        request.accept(answer);
        ApiResponse response = answer.await();
        assertTrue("callbacks run on the main thread", answer.onMainThread);
        return response;
    }

    @Test
    public void signsUpSignsInIsRefusedAWrongPasswordAndReadsThePersonalInfo() throws Exception {
        ApiClient api = ApiClient.getInstance();
        // Varies from run to run, so sign-up is unlikely to meet a number already registered on
        // the same server.
        String phone = "139" + (System.nanoTime() % 100000000L);

        assertEquals(200, call(cb -> api.sendVerifyCode("1", phone, null, cb)).getCode());
        LoginBean signedUp = (LoginBean) call(cb -> api.register(phone, "pw-md5", server.verifyCodes.get(phone), cb));
        assertEquals(200, signedUp.getCode());

        LoginBean refused = (LoginBean) call(cb -> api.login(phone, "wrong", cb));
        // A wrong password is answered with code 300 and the message that the account or password
        // is wrong.
        assertEquals(300, refused.getCode());
        assertEquals("账号或密码错误", refused.getMsg());

        LoginBean signedIn = (LoginBean) call(cb -> api.login(phone, "pw-md5", cb));
        assertEquals(200, signedIn.getCode());
        String token = signedIn.getDatas().getToken();
        assertFalse(token.isEmpty());
        // The signed-in user id must match the account the server created at sign-up.
        assertEquals(server.accounts.get(phone).userId, signedIn.getDatas().getUserId());

        // the token where the sign-in screen stores it
        RuntimeEnvironment.getApplication().getSharedPreferences("IP360_user_key", Context.MODE_PRIVATE)
                .edit().putString("token", token).commit();
        // getPersonalInfo takes only the callback and reads the token from the preferences written
        // just above; commit, unlike apply, finishes the write before this call.
        PersonalMsgBean info = (PersonalMsgBean) call(api::getPersonalInfo);
        assertEquals(200, info.getCode());
        assertEquals(phone, info.getDatas().getBindedMobile());
        assertEquals(1, info.getDatas().getRealNameState());
    }
}
