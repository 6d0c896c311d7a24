/*
 * Robolectric tests of a post's detail, a comment's thread, an author's page and the message
 * centre, run against the same evidence server and reusing FeedTest's helpers to publish posts and
 * fake the location. Most tests publish a post as one account, sign in as another or the same one,
 * and open the post with open, which searches the feed for its text. They then drive comments,
 * replies, likes, reports and deletes by view id and wait on both the screens and the server's
 * feed lists. call runs an ApiClient request through to its parsed answer. The last test uses it
 * to check the server's rules on ownership, repeated likes and report reasons without any screen.
 */
package com.nortetor.ip360.feed;

import static com.nortetor.ip360.feed.FeedTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.SignedIn.next;
import static support.SignedIn.waitFor;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nortetor.ip360.activity.HomeActivity;
import com.nortetor.ip360.activity.LoginActivity;
import com.nortetor.ip360.activity.MsgCenterActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.dynamic.CommentDetailActivity;
import com.nortetor.ip360.activity.dynamic.DynamicDetailActivity;
import com.nortetor.ip360.activity.dynamic.PersonnelDynamicPage;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.bean.DynamicBean;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.utils.PrefsHelper;

import org.apache.http.Header;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import stubs.server.evidence.EvidenceServer;
import stubs.server.evidence.FeedRoutes;
import support.EvidenceBackend;
import support.SignedIn;

/** A post's detail: comments, replies, likes, reports, deleting; one user's page; the message centre; the feed's rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FeedTest.Place.class)
public class PostTest {
    private EvidenceServer server;

    @Before
    public void setUp() {
        // Each test reads the shared backend's lists for its assertions.
        server = EvidenceBackend.get();
        PrefsHelper.put(MyApplication.getInstance(), "IP360_user_key", "homePageType", true);
        // Every test places the device at 31.23, 121.47, matching the "121.47,31.23" coordinates
        // its posts are published with.
        FeedTest.locatedAt(31.23, 121.47, "上海市", "上海市");
    }

    /** The feed, searched for a post's text, opens the post. */
    static DynamicDetailActivity open(String text) {
        HomeActivity home = FeedTest.feed();
        ListView list = home.findViewById(R.id.dynamichome_lv);
        TextView search = home.findViewById(R.id.et_find_evidence);
        // Lets the unfiltered feed load first. The search must then narrow it to exactly one row,
        // so the text passed in has to match a single post.
        waitFor(() -> rows(list).getCount() > 0);
        search.setText(text);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(list).getCount() == 1);
        // Clicks the row's item_dynamic_rl child to open the detail, which next then returns.
        rows(list).getView(0, null, list).findViewById(R.id.item_dynamic_rl).performClick();
        return next(DynamicDetailActivity.class);
    }

    /** A call of the app's client as the signed-in user, answered as {code, msg, datas}. */
    static com.alibaba.fastjson.JSONObject call(Consumer<ApiCallback> request) {
        // A one-element array carries the callback's response back to the polling thread.
        ApiResponse[] answer = new ApiResponse[1];
        request.accept(new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String msg, ApiResponse response) {
                answer[0] = response;
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
            }
        });
        // A failure callback stores nothing, so only a successful answer ends this wait.
        waitFor(() -> answer[0] != null);
        // Casts the answer to SnapShotBean and parses its data string, so callers read "msg" or
        // "datas" from the result.
        return JSON.parseObject(((SnapShotBean) answer[0]).getData());
    }

    /**
     * The detail and the thread screens share these input and send ids, so one helper works for
     * both.
     */
    private static void send(android.app.Activity screen, String text) {
        ((TextView) screen.findViewById(R.id.activity_account_input_et)).setText(text);
        screen.findViewById(R.id.activity_account_input_send).performClick();
    }

    @Test
    public void aPostIsCommentedLikedAndReportedFromItsDetail() throws Exception {
        EvidenceServer.Account author = SignedIn.user("13900000601", "子");
        FeedRoutes.Post post = FeedTest.post(author, "工地噪音取证记录", "121.47,31.23");
        EvidenceServer.Account reader = SignedIn.as("13900000602", "丑");
        DynamicDetailActivity detail = open("工地噪音");
        ListView comments = detail.findViewById(R.id.comment_listview);

        send(detail, "拍得很清楚");
        // the comment refreshes the list and the header's counts: the like waits for both
        waitFor(() -> rows(comments).getCount() == 1 && "评论 1".equals(((TextView) detail.findViewById(R.id.dynamic_detail_tv_comment)).getText().toString()));
        // Reads the first server comment whose dynamicId is this post's id and checks its stored
        // text.
        assertEquals("拍得很清楚", server.feed.comments.stream().filter(c -> c.dynamicId == post.id).findFirst().get().content);

        detail.findViewById(R.id.activity_account_input_praise).performClick();
        // Waits first for the server's like set to hold the reader, then for the header's like
        // count to show 1.
        waitFor(() -> post.likes.contains(reader));
        waitFor(() -> "点赞 1".equals(((TextView) detail.findViewById(R.id.dynamic_detail_tv_praise)).getText().toString()));

        detail.findViewById(R.id.dynamic_detail_report).performClick();
        PopupWindow[] reasons = new PopupWindow[1];
        // Polls for the report popup and keeps it in the array so its reason list can be reached.
        waitFor(() -> (reasons[0] = shadowOf(MyApplication.getInstance()).getLatestPopupWindow()) != null);
        ListView reasonList = reasons[0].getContentView().findViewById(R.id.popup_reportreason_lv);
        // Clicks reason position 2, which the server records as reasonId 3.
        reasonList.performItemClick(null, 2, 0);
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        FeedRoutes.Report report = server.feed.reports.get(server.feed.reports.size() - 1);
        assertEquals(reader, report.by);
        assertEquals(post.id, report.dynamicId);
        assertEquals(3, report.reasonId);
        // The comment left a message for the author, and the report left one for the reader, each
        // with its own title.
        assertTrue(server.feed.messages.stream().anyMatch(m -> m.to == author && m.title.equals("收到评论")));
        assertTrue(server.feed.messages.stream().anyMatch(m -> m.to == reader && m.title.equals("举报已受理")));
    }

    @Test
    public void aCommentIsRepliedToAndTheAuthorsPageShowsTheirPosts() throws Exception {
        EvidenceServer.Account author = SignedIn.user("13900000603", "寅");
        FeedTest.post(author, "路口事故取证", "121.47,31.23");
        SignedIn.as("13900000604", "卯");
        // A second account comments first, so the author later finds exactly one comment to reply
        // to.
        send(open("路口事故"), "请问是哪个路口");
        EvidenceServer.Account me = SignedIn.as(author);
        DynamicDetailActivity detail = open("路口事故");
        ListView comments = detail.findViewById(R.id.comment_listview);
        waitFor(() -> rows(comments).getCount() == 1);
        // Position 2 counts the list's header views. With one comment, it lands on that comment's
        // row, which opens its thread for a result.
        comments.performItemClick(null, 2, 0);
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        CommentDetailActivity thread = Robolectric.buildActivity(CommentDetailActivity.class, started.intent).setup().get();
        send(thread, "人民路和中山路交叉口");
        ListView replies = thread.findViewById(R.id.comment_detail_listview);
        waitFor(() -> rows(replies).getCount() == 1);
        FeedRoutes.Comment reply = server.feed.comments.get(server.feed.comments.size() - 1);
        // The reply is stored with the author as its author and the original comment as its
        // target.
        assertEquals(me, reply.author);
        assertEquals("请问是哪个路口", reply.to.content);

        // Back on the detail, the author's name opens their page. Every row there must carry the
        // author's userId.
        detail.findViewById(R.id.dynamic_detail_head_name).performClick();
        PersonnelDynamicPage page = next(PersonnelDynamicPage.class);
        ListView posts = page.findViewById(R.id.personnel_dynamicpage_lv);
        waitFor(() -> rows(posts).getCount() > 0);
        for (int i = 0; i < rows(posts).getCount(); i++) {
            assertEquals("" + author.userId, ((DynamicBean) rows(posts).getItem(i)).getUserId());
        }
    }

    @Test
    public void aReplyToTheThreadsCommentAfterReplyingToARowGoesToTheComment() throws Exception {
        FeedTest.post(SignedIn.user("13900000612", "亥"), "井盖缺失取证", "121.47,31.23");
        SignedIn.as("13900000613", "甲");
        DynamicDetailActivity detail = open("井盖缺失");
        send(detail, "在哪条街");
        ListView comments = detail.findViewById(R.id.comment_listview);
        waitFor(() -> rows(comments).getCount() == 1);
        comments.performItemClick(null, 2, 0);
        CommentDetailActivity thread = Robolectric.buildActivity(CommentDetailActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        send(thread, "人民路");
        ListView replies = thread.findViewById(R.id.comment_detail_listview);
        waitFor(() -> rows(replies).getCount() == 1);
        // Tapping the reply row points the input at that reply, and tapping the thread's head
        // comment points it back. The next message must therefore target the original comment.
        rows(replies).getView(0, null, replies).findViewById(R.id.item_comment_detail_rootview).performClick();
        thread.findViewById(R.id.comment_detail_head_content).performClick();
        // The index the next stored comment will take, read before sending.
        int sent = server.feed.comments.size();
        send(thread, "谢谢");
        waitFor(() -> rows(replies).getCount() == 2);
        assertEquals("在哪条街", server.feed.comments.get(sent).to.content);
    }

    @Test
    public void theCommenterDeletesTheirCommentFromItsThread() throws Exception {
        FeedTest.post(SignedIn.user("13900000610", "酉"), "占道经营取证", "121.47,31.23");
        SignedIn.as("13900000611", "戌");
        DynamicDetailActivity detail = open("占道经营");
        send(detail, "我也见过");
        ListView comments = detail.findViewById(R.id.comment_listview);
        waitFor(() -> rows(comments).getCount() == 1);
        // Keeps the stored comment so its removal can be checked after the delete.
        FeedRoutes.Comment mine = server.feed.comments.get(server.feed.comments.size() - 1);
        comments.performItemClick(null, 2, 0);
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        CommentDetailActivity thread = Robolectric.buildActivity(CommentDetailActivity.class, started.intent).setup().get();
        // The delete control on the thread removes the comment and closes the screen.
        thread.findViewById(R.id.comment_detail_delete).performClick();
        waitFor(thread::isFinishing);
        assertFalse(server.feed.comments.contains(mine));
    }

    @Test
    public void theAuthorDeletesTheirPostFromItsDetail() throws Exception {
        EvidenceServer.Account author = SignedIn.user("13900000605", "辰");
        FeedRoutes.Post post = FeedTest.post(author, "违章停车取证", "121.47,31.23");
        SignedIn.as(author);
        DynamicDetailActivity detail = open("违章停车");
        View delete = detail.findViewById(R.id.dynamic_detail_delete);
        // The delete control must be visible to the post's author before it is clicked.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        waitFor(detail::isFinishing);
        assertFalse(server.feed.posts.contains(post));
    }

    @Test
    public void theMessageCentreListsACommentOnTheUsersPostAndOpensThePost() throws Exception {
        EvidenceServer.Account author = SignedIn.user("13900000606", "巳");
        FeedRoutes.Post post = FeedTest.post(author, "快递破损取证", "121.47,31.23");
        SignedIn.as("13900000607", "午");
        // Comments through the client as the second account, so no screen is needed to create the
        // author's message.
        call(cb -> ApiClient.getInstance().postComment("" + post.id, 1, "", "", "建议找快递公司理赔", cb));
        SignedIn.as(author);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.switchTab(HomeActivity.TAB_PERSONAL);
        home.findViewById(R.id.btn_msg).performClick();
        MsgCenterActivity messages = next(MsgCenterActivity.class);
        ListView list = messages.findViewById(R.id.msgcenter_listview);
        waitFor(() -> rows(list).getCount() == 1);
        // The message text joins the commenter's name and the comment's text.
        assertEquals("午 评论了你的动态：建议找快递公司理赔", ((com.nortetor.ip360.bean.MessageBean) rows(list).getItem(0)).getDesc());
        // Position 1 counts one header view before the only message row.
        list.performItemClick(null, 1, 0);
        DynamicDetailActivity detail = next(DynamicDetailActivity.class);
        assertEquals("快递破损取证", ((TextView) detail.findViewById(R.id.dynamic_detail_content)).getText().toString());
    }

    @Test
    public void withoutSigningInTheMessageCentreLeadsToSignIn() throws Exception {
        // Clearing the stored token leaves no session before the message centre opens.
        PrefsHelper.put(MyApplication.getInstance(), "IP360_user_key", "token", null);
        Robolectric.buildActivity(MsgCenterActivity.class).setup();
        // Waits a fixed half second instead of polling, then confirms the latest dialog, which
        // must lead to LoginActivity.
        Thread.sleep(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_c_c_confirm).performClick();
        next(LoginActivity.class);
    }

    @Test
    public void onlyAuthorsDeleteALikeTwiceCountsOnceAndAReportNeedsAReason() throws Exception {
        EvidenceServer.Account author = SignedIn.user("13900000608", "未");
        FeedRoutes.Post post = FeedTest.post(author, "噪音扰民取证", "121.47,31.23");
        call(cb -> ApiClient.getInstance().postComment("" + post.id, 1, "", "", "作者的说明", cb));
        // The last comment the server stored, the one just posted.
        FeedRoutes.Comment own = server.feed.comments.get(server.feed.comments.size() - 1);
        EvidenceServer.Account other = SignedIn.as("13900000609", "申");
        String id = "" + post.id;

        // Another account's deletes are refused with a message each, and the post and comment stay
        // on the server.
        assertEquals("只能删除自己的动态", call(cb -> ApiClient.getInstance().deleteDynamic(id, cb)).getString("msg"));
        assertEquals("只能删除自己的评论", call(cb -> ApiClient.getInstance().deleteComment(id, "" + own.id, cb)).getString("msg"));
        assertTrue(server.feed.posts.contains(post));
        assertTrue(server.feed.comments.contains(own));

        // likeDynamic and then praiseDynamic on the same post from the same account count once:
        // praiseNumber is 1 and the like set holds only this account.
        call(cb -> ApiClient.getInstance().likeDynamic(id, 1, cb));
        assertEquals(1, call(cb -> ApiClient.getInstance().praiseDynamic(id, 1, cb)).getJSONObject("datas").getIntValue("praiseNumber"));
        assertEquals(1, post.likes.size());
        assertTrue(post.likes.contains(other));

        int reports = server.feed.reports.size();
        // Reason id "0" is refused with a message, and the number of stored reports does not
        // change.
        assertEquals("请选择举报原因", call(cb -> ApiClient.getInstance().reportDynamic(id, "0", "", cb)).getString("msg"));
        assertEquals(reports, server.feed.reports.size());
    }
}
