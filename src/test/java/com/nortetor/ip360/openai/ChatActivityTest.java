/*
 * Drives the AI legal chat screen against the evidence server's legal routes: a question typed and
 * sent, an answer streamed back in timed chunks, a stop tapped mid-stream, and the screen reopened
 * to read what history it loads. Each test signs in a fresh user, clears the shared
 * ChatSession.recordId and sets the chunk interval through a system property, which the @After
 * method clears again. The helpers find the question the server last received for this user, and
 * read the answer text the chat list shows.
 */
package com.nortetor.ip360.openai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortetor.ip360.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.evidence.EvidenceServer;
import stubs.server.evidence.LegalRoutes;
import support.EvidenceBackend;
import support.Ui;

/** The AI legal chat: an answer streamed over SSE, stopping it, and the history it leaves. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private EvidenceServer.Account user;
    private LegalRoutes legal;

    @Before
    public void signIn() {
        EvidenceServer server = EvidenceBackend.get();
        legal = LegalRoutes.of(server);
        user = Ui.signIn(server);
        // ChatSession.recordId is static and outlives one activity, so it is reset here; the tests
        // later compare it with the server's record id, or require that it was set.
        ChatSession.recordId = "";
        // Sets chunks 20 ms apart, so a whole answer arrives well inside the waits; the stop test
        // raises this to 300 ms.
        System.setProperty("ip360.chatChunkMillis", "20");
    }

    @After
    public void normalPace() {
        // Clears the interval so a test that changed it leaves nothing behind for the next test
        // class.
        System.clearProperty("ip360.chatChunkMillis");
    }

    private ChatActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("from", ChatActivity.getFROM_ALT());
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /**
     * Searches all chats of this user and keeps the last question of the last chat: reduce((a, b)
     * -> b) returns the final element, and null when there is none.
     */
    private LegalRoutes.ChatQuestion asked() {
        return legal.chats.values().stream().filter(r -> r.userId == user.userId)
                .flatMap(r -> r.questions.stream()).reduce((a, b) -> b).orElse(null);
    }

    /**
     * Joins the left-hand text of each row the RecyclerView has laid out as a child; rows scrolled
     * out of view are not read.
     */
    private static String shown(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView left = list.getChildAt(i).findViewById(R.id.tv_left);
            if (left != null) {
                text.append(left.getText());
            }
        }
        return text.toString();
    }

    private static void ask(ChatActivity chat, String question) {
        Ui.type(chat, R.id.editText, question);
        Ui.click(chat, R.id.iv_send);
    }

    @Test
    public void aQuestionGetsAnAnswerStreamedFromItsOwnWordsAndTheHistoryKeepsIt() {
        ChatActivity chat = open();
        ask(chat, "邻居装修把我家墙震裂了，我该找谁赔偿？");
        Ui.waitFor("the question", () -> asked() != null);
        LegalRoutes.ChatQuestion q = asked();
        View stop = chat.findViewById(R.id.ll_chat_1);
        // The stop bar going away marks the end of the stream; the server's stored answer and the
        // shown closing text confirm the whole answer came.
        Ui.waitFor("the whole answer", () -> stop.getVisibility() == View.GONE && q.answer.length() > 0 && shown(chat).contains("仅供参考"));
        assertTrue(shown(chat).contains("邻居装修把我家墙震裂了"));
        assertEquals(q.recordId, ChatSession.recordId);

        ChatActivity reopened = open();
        Ui.waitFor("the history", () -> shown(reopened).contains("仅供参考"));
    }

    @Test
    public void stoppingAnAnswerStopsTheStreamAndDeletesTheChatFromTheHistory() {
        // Raises the gap between chunks to 300 ms so the stop tap lands while most of the answer
        // is still unsent.
        System.setProperty("ip360.chatChunkMillis", "300");
        ChatActivity chat = open();
        String question = "朋友借了我五万元一直不还，也不接电话，怎么办？";
        ask(chat, question);
        View stop = chat.findViewById(R.id.ll_chat_1);
        // the stop bar shows when the stream opens; the first chunk names the question to stop
        Ui.waitFor("the answer to start", () -> stop.getVisibility() == View.VISIBLE
                && shown(chat).contains(LegalRoutes.compose(question, null).substring(0, 6)));
        // The question is read only after the stop, once the server has recorded it; its deleted
        // flag and answer length are checked once the stream has closed.
        Ui.click(chat, R.id.tv_chat_stop);
        LegalRoutes.ChatQuestion q = asked();
        Ui.waitFor("the stream to end", () -> stop.getVisibility() == View.GONE);
        assertTrue(q.deleted);
        // compose(content, null) rebuilds the whole answer the server would send, so a shorter
        // stored answer shows the stream was cut off.
        String full = LegalRoutes.compose(q.content, null);
        assertTrue("the answer stopped short", q.answer.length() < full.length());
        assertFalse(ChatSession.recordId.isEmpty());

        ChatActivity reopened = open();
        // The reopened screen fills its list with recommendations, so it has loaded; the stopped
        // chat must not appear among its rows.
        Ui.waitFor("the recommendations", () -> ((RecyclerView) reopened.findViewById(R.id.recyclerView)).getChildCount() > 0);
        assertFalse(shown(reopened).contains("借了我五万元"));
    }
}
