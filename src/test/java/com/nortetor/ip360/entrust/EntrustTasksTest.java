/*
 * Drives the entrust-task flows against EntrustRoutes on the stub evidence server: posting and
 * paying, grabbing, capturing and preserving evidence for a task, the poster's confirmation or
 * rejection, appeals, cancelling, income and withdrawals, payout binding and the task's group
 * chat. setUp signs in a real-name-verified account with a balance of 1000 and puts the device in
 * Hangzhou; letRequestsFinish drains the HTTP client after each test. State is built in order by
 * helpers (postedByAnother, then grabbedAndStarted, then deliveredToItsPoster) that use call() to
 * hit server paths directly, while screens are driven through Ui. Money counts in hundredths of a
 * yuan.
 */
package com.nortetor.ip360.entrust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.nortetor.ip360.activity.AccountPayActivity;
import com.nortetor.ip360.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import stubs.server.evidence.EntrustRoutes;
import stubs.server.evidence.EvidenceServer;
import support.EvidenceBackend;
import support.PlaceGeocoder;
import support.Ui;

/** The entrust-task jobs: posting, grabbing, carrying out, confirming or appealing entrust tasks; income. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlaceGeocoder.class, support.Device.Camera.class, support.Device.Recorder.class})
public class EntrustTasksTest {
    // The stub evidence server; its accounts and evidences are read and written directly.
    private EvidenceServer server;
    // The server's entrust routes; their tasks, withdrawals, incomes, payoutAccounts and
    // rongGroups are read and changed directly to set up or check a case.
    private EntrustRoutes entrust;
    // The account signed in by setUp; postedByAnother signs another in and then signs this one
    // back in.
    private EvidenceServer.Account user;

    @Before
    public void signInInHangzhou() {
        server = EvidenceBackend.get();
        entrust = EntrustRoutes.of(server);
        // Balance 1000, i.e. ¥10.00: the posting test expects 1000 − 700 after a ¥7.00 payment,
        // and the recharge test expects it unchanged.
        user = EvidenceBackend.give(Ui.signIn(server), 1000, 0);
        // entrust tasks are for users whose real name is verified
        user.realNameState = 2;
        // The name and ID number of the verified account; the payout binding screen shows this
        // name masked.
        user.realName = "王小明";
        user.cardId = "330106199001011234";
        Context app = RuntimeEnvironment.getApplication();
        // as the home screen keeps it once it has read the personal info
        com.nortetor.ip360.utils.SpUtils.put(app, "IP360_user_key", "realName" + user.account, 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both the GPS and network providers are enabled and report 30.27, 120.15; the grab tests
        // then wait for the entrust screen's city code to become 3301.
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(provider, true);
            Location here = new Location(provider);
            here.setLatitude(30.27);
            here.setLongitude(120.15);
            shadowOf(lm).simulateLocation(here);
        }
    }

    /** Lets this test's requests finish before its sandbox resets, so that no answer reaches the next test. */
    @After
    public void letRequestsFinish() throws InterruptedException {
        // Each round waits up to 1000 × 10 ms, i.e. 10 s, for the client's running and queued
        // calls to reach zero, then 50 ms more, then idles the main looper so their callbacks run;
        // several tests also call this mid-test before asserting.
        okhttp3.Dispatcher calls = com.zhy.http.okhttp.OkHttpUtils.client().dispatcher();
        // an answer's callback may ask again (sign-in → IM connect → the user's real name): run them here
        for (int round = 0; round < 5; round++) {
            for (int i = 0; i < 1000 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
                Thread.sleep(10);
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void confirmLatestDialog(String text) {
        Ui.pause(); // the dialogs drop a second tap within half a second
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Finds the button by its exact text anywhere in the latest dialog's view tree; if no view
        // has it, find returns null and the click throws NullPointerException.
        View button = find(dialog.getWindow().getDecorView(), text);
        button.performClick();
        // Idling the main looper runs what the click posted before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the shown date picker to today plus the days given, and confirms it. */
    private static void pickDay(int daysFromToday) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Today plus the given days in milliseconds, formatted by geDateString2 and split on "-"
        // into year, month and day.
        String[] day = com.nortetor.ip360.entrust.calendarview.DateUtils
                .geDateString2(System.currentTimeMillis() + daysFromToday * 86400000L).split("-");
        android.widget.DatePicker picker = first(root, android.widget.DatePicker.class);
        // DatePicker months start at 0, so a month part of 3 is passed as 2.
        picker.updateDate(Integer.parseInt(day[0]), Integer.parseInt(day[1]) - 1, Integer.parseInt(day[2]));
        confirmLatestDialog("确定");
    }

    /** The first view of a type in a view tree. */
    private static <T extends View> T first(View view, Class<T> type) {
        // Depth-first: the view itself before its children, children in index order, so a matching
        // root wins; null when no view in the tree is of the type.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // Matches a TextView, buttons included, whose whole text equals the given text; same
        // depth-first order, and null when none matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Fills the post form: photos, today to today, Hangzhou picked in the city list, a requirement. */
    private void fillPostForm(ActivityController<EntrustMainActivity> controller, String count, String yuan) {
        EntrustMainActivity main = controller.get();
        // The task name and the photo count go in as typed; the amount in yuan is set directly on
        // the CursorRightEditText.
        Ui.type(main, R.id.mFmETSendName, "拍门店招牌");
        Ui.type(main, R.id.mFmETSendType, count);
        ((CursorRightEditText) main.findViewById(R.id.mFmETSendMoney)).setText(yuan);
        // Start date today and end date tomorrow, each through its date picker dialog.
        Ui.click(main, R.id.mFmETSendSTime);
        pickDay(0);
        Ui.click(main, R.id.mFmETSendETime);
        pickDay(1);

        Ui.click(main, R.id.mFmETSendLocation);
        // The pick request is peeked, not taken, before Ui.next opens the city screen, so its
        // result can be handed back to main with this same intent.
        Intent pick = shadowOf(main).peekNextStartedActivityForResult().intent;
        CitySelectActivity cities = Ui.next(main, CitySelectActivity.class);
        ExpandableListView list = cities.findViewById(R.id.mCitySelectList);
        int zhejiang = 0;
        // Walks the province groups to 浙江 (Zhejiang), by the group's text or its CityInfoBean
        // name.
        while (!list.getExpandableListAdapter().getGroup(zhejiang).toString().contains("浙江")
                && !((com.nortetor.ip360.citylist.CityInfoBean) list.getExpandableListAdapter().getGroup(zhejiang)).getName().equals("浙江省")) {
            zhejiang++;
        }
        // Expands the group and clicks its first city at its flat list position; the posting test
        // checks that this gives city id 3301.
        list.expandGroup(zhejiang);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(zhejiang, 0));
        list.performItemClick(list, flat, 0);
        // The city screen's result intent is delivered to main with request code 102.
        shadowOf(main).receiveResult(pick, 102, shadowOf(cities).getResultIntent());

        Ui.click(main, R.id.mFmETNeedClick);
        // The requirement is typed on its own screen; its commit starts main again, and newIntent
        // hands that intent to the running main instead of building a new one.
        EntrustPostInputActivity need = Ui.next(main, EntrustPostInputActivity.class);
        Ui.type(need, R.id.mPostNeedContent, "拍清楚门头招牌和营业时间公示牌，各一张");
        Ui.click(need, R.id.mPostNeedCommit);
        controller.newIntent(shadowOf(need).getNextStartedActivity());
    }

    @Test
    public void aTaskIsPostedPaidFromTheBalanceAndOpenForGrabs() {
        ActivityController<EntrustMainActivity> controller = Robolectric.buildActivity(EntrustMainActivity.class).setup();
        EntrustMainActivity main = controller.get();
        fillPostForm(controller, "1", "2");
        Ui.click(main, R.id.mFmETConfirm);
        TextView total = ShadowDialog.getLatestDialog().findViewById(R.id.mEPayDetailsTotal);
        // The totals here, ¥7.00 for 1 × ¥2, and in the recharge test, ¥20.00 for 3 × ¥5, both
        // equal the count times the amount plus ¥5.
        Ui.waitFor("the price", () -> "¥7.00".contentEquals(total.getText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.mEPayDetailsPay).performClick();
        // Pay, then "去支付" (go to pay); once the task is created main starts the post-state screen,
        // which the test waits for.
        confirmLatestDialog("去支付");
        Ui.waitFor("the task", () -> shadowOf(main).peekNextStartedActivity() != null);
        Ui.next(main, EntrustPostStateActivity.class);

        // The server's task for this user keeps the name, the city picked and the posted state,
        // and ¥7.00 came off the balance as 700.
        EntrustRoutes.Task task = entrust.tasks.values().stream().filter(t -> t.userId == user.userId).findFirst().get();
        assertEquals("拍门店招牌", task.name);
        assertEquals("3301", task.cityId);
        assertEquals(EntrustRoutes.POSTED, task.status);
        assertEquals(1000 - 700, user.balance);
    }

    /** Sends one of the entrust paths through the app's HttpClient as the signed-in user; the answer's JSON. */
    private static org.json.JSONObject call(String url, String... keysAndValues) {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        // Keys and values are taken in pairs; an odd last key has no value and is dropped.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // A one-element array holds the answer, since the callback can only write through an
        // effectively final variable.
        String[] answer = new String[1];
        com.nortetor.ip360.utils.HttpClient.INSTANCE.getWithParams(url, params, new com.nortetor.ip360.invoices.ConnectCallBack() {
            @Override
            public void onSuccess(String body) {
                answer[0] = body;
            }

            @Override
            public void onFailure(Exception e) {
                // A failure becomes {"code":0}, so the caller gets JSON with no datas and a code
                // that is not "200".
                answer[0] = "{\"code\":0}";
            }
        });
        // Waits for either callback; a body that is not JSON fails the test as an AssertionError.
        Ui.waitFor("the answer of " + url, () -> answer[0] != null);
        try {
            return new org.json.JSONObject(answer[0]);
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Another user posts a photo task in Hangzhou (the signed-in user stays who it was). */
    private EntrustRoutes.Task postedByAnother(int photos) {
        // The current account is remembered so it can be signed in again once the other account
        // has posted.
        EvidenceServer.Account me = user;
        EvidenceServer.Account poster = EvidenceBackend.give(Ui.signIn(server), 1000, 0);
        String today = com.nortetor.ip360.entrust.calendarview.DateUtils.geDateString2(System.currentTimeMillis());
        // Another account with a balance of 1000 posts through ADD_TASK a photo task (50001) for
        // the given count, commission 200, open all of today in city 3301.
        String taskId = call(app.config.UrlConstants.ADD_TASK, "name", "拍工地围挡", "productCode", "50001",
                "amount", String.valueOf(photos), "beyondDuration", "0", "commission", "200", "startTime", today + " 00:00:00",
                "endTime", today + " 23:59:59", "locationProvinceId", "330000", "locationCityId", "3301",
                "location", "浙江省杭州市", "description", "拍工地四面围挡").optJSONObject("datas").optString("taskId");
        // Signing the first account back in makes later calls and screens act as it; the task is
        // looked up by the id in the answer's datas.
        Ui.signIn(server, me);
        return entrust.tasks.get(Integer.parseInt(taskId));
    }

    @Test
    public void anOpenTaskInTheUsersCityIsGrabbed() {
        EntrustRoutes.Task task = postedByAnother(1);
        EntrustMainActivity main = Robolectric.buildActivity(EntrustMainActivity.class).setup().get();
        // The test waits until the location has resolved to 3301 and the open-task list has rows
        // before grabbing the first.
        Ui.waitFor("the location", () -> "3301".equals(main.getEntrustCityCode()));
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.mFmEGORefreshList);
        Ui.waitFor("the open tasks", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Ui.row(list, 0).findViewById(R.id.mItemGrabOrdersGrab).performClick();
        // The grab sets the task to GRABBED with this user's id, as a string, as executor, and
        // then shows EntrustGrabStateDialog.
        Ui.waitFor("the grab", () -> EntrustRoutes.GRABBED.equals(task.status));
        assertEquals(String.valueOf(user.userId), task.executeUserId);
        Ui.waitFor("the grab's dialog", () -> ShadowDialog.getLatestDialog() instanceof EntrustGrabStateDialog);
    }

    @Test
    public void aTaskIsNotGrabbedTwiceNorByItsPosterNorFromAnotherCity() {
        EntrustRoutes.Task task = postedByAnother(1);
        EvidenceServer.Account poster = server.accounts.values().stream().filter(a -> a.userId == task.userId).findFirst().get();
        String grab = app.config.UrlConstants.ENTRUST_GRAB_TASK;
        // From city 3302 the grab is refused with "current location does not match the evidence
        // location"; from 3301 it succeeds with code "200".
        assertEquals("当前位置与取证位置不匹配，无法抢单！", call(grab, "taskId", String.valueOf(task.id), "taskAction", "1",
                "locationCityId", "3302").optString("msg"));
        assertEquals("200", call(grab, "taskId", String.valueOf(task.id), "taskAction", "1", "locationCityId", "3301").optString("code"));
        // Another signed-in account is refused because the task is already grabbed, and the poster
        // because it cannot grab its own task; the executor stays the first grabber.
        Ui.signIn(server);
        assertEquals("任务已被抢", call(grab, "taskId", String.valueOf(task.id), "taskAction", "1", "locationCityId", "3301").optString("msg"));
        Ui.signIn(server, poster);
        assertEquals("不能抢自己发布的任务", call(grab, "taskId", String.valueOf(task.id), "taskAction", "1", "locationCityId", "3301").optString("msg"));
        assertEquals(String.valueOf(user.userId), task.executeUserId);
    }

    /** A task of another user that the signed-in user grabbed and started. */
    private EntrustRoutes.Task grabbedAndStarted(int photos) {
        EntrustRoutes.Task task = postedByAnother(photos);
        // taskAction 1 on ENTRUST_GRAB_TASK grabs and taskAction 2 on UPDATE_TASK_STATE starts,
        // both from 3301; the task must be IN_PROGRESS before it is returned.
        call(app.config.UrlConstants.ENTRUST_GRAB_TASK, "taskId", String.valueOf(task.id), "taskAction", "1", "locationCityId", "3301");
        call(app.config.UrlConstants.UPDATE_TASK_STATE, "taskId", String.valueOf(task.id), "taskAction", "2", "locationCityId", "3301");
        assertEquals(EntrustRoutes.IN_PROGRESS, task.status);
        return task;
    }

    /** The task's evidence screen, as its row's upload action opens it. */
    private static ActivityController<EntrustEvidenceActivity> evidenceScreen(EntrustRoutes.Task task) {
        // The extras the task row's upload action passes: the id as a string, and flag as "1"
        // followed by the id read as a number, e.g. task 7 gives 17; an id making this exceed
        // Integer.MAX_VALUE makes parseInt throw.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntrustEvidenceActivity.class)
                .putExtra("taskId", String.valueOf(task.id)).putExtra("flag", Integer.parseInt("1" + task.id)).putExtra("isSelf", false);
        ActivityController<EntrustEvidenceActivity> screen = Robolectric.buildActivity(EntrustEvidenceActivity.class, intent).setup();
        Ui.pause();
        return screen;
    }

    @Test
    public void aTaskIsCarriedOutWithAPhotoPreservedForItAndDeliveredToItsPoster() throws Exception {
        EntrustRoutes.Task task = grabbedAndStarted(1);
        ActivityController<EntrustEvidenceActivity> controller = evidenceScreen(task);
        EntrustEvidenceActivity screen = controller.get();
        Ui.click(screen, R.id.photolist_ll_takephoto);
        // The camera is started asynchronously, so the test waits for it before taking it.
        Ui.waitFor("the camera", () -> shadowOf(screen).peekNextStartedActivity() != null);
        com.nortetor.ip360.activity.CameraAty camera = Ui.next(screen, com.nortetor.ip360.activity.CameraAty.class);
        Ui.pause(); // the place
        Ui.click(camera, R.id.btn_shutter_camera);
        Ui.waitFor("the preview", () -> shadowOf(camera).peekNextStartedActivity() != null);
        com.nortetor.ip360.activity.PhotoPreAct preview = Ui.next(camera, com.nortetor.ip360.activity.PhotoPreAct.class);
        Ui.pause();
        preview.findViewById(R.id.btn_save).performClick();
        // Saving shows "保存成功" (saved); the screen is then paused and resumed before its records
        // list is read.
        Ui.waitFor("the saved capture", () -> "保存成功".equals(Ui.toast()));
        controller.pause().resume();
        android.widget.ListView records = screen.findViewById(R.id.fragment_keep_record_lv);
        Ui.waitFor("the capture in the records", () -> records.getAdapter().getCount() > 0);
        // The first record's row is built from the adapter and its up/download line clicked, which
        // opens a popup whose upload action asks to confirm the submission.
        records.getAdapter().getView(0, null, records).findViewById(R.id.ll_item_updownload_line).performClick();
        android.widget.PopupWindow actions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.pause();
        actions.getContentView().findViewById(R.id.mPopupEUpload).performClick();
        Ui.waitFor("the submit question", () -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认提交该证据？") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_c_c_confirm).performClick();
        confirmLatestDialog("上传"); // the host is on mobile data
        // Each poll moves the clock one second and asks TASK_DETAIL for the status until it reads
        // DELIVERED.
        Ui.waitFor("the evidence delivered", () -> {
            // the upload asks for the evidence's state five seconds after the file is stored
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return EntrustRoutes.DELIVERED.equals(
                    call(app.config.UrlConstants.TASK_DETAIL, "taskId", String.valueOf(task.id)).optJSONObject("datas").optString("status"));
        });
        // Exactly one evidence is registered for the task, with the place 浙江省杭州市 (Hangzhou,
        // Zhejiang).
        assertEquals(1, server.evidence.evidences.values().stream().filter(e -> e.taskId == task.id).count());
        assertEquals("浙江省杭州市", server.evidence.evidences.values().stream().filter(e -> e.taskId == task.id).findFirst().get().location);

        Ui.pause();
        Ui.click(screen, R.id.photolist_ll_takephoto);
        // The task asked for one photo, so another take is refused with "已完成取证要求的数量!" (the
        // required number of captures is done).
        Ui.waitFor("the refusal", () -> "已完成取证要求的数量!".equals(Ui.toast()));
    }

    @Test
    public void aGrabbedPhotoTaskStartedFromItsRowOpensTheCameraForPhotos() {
        EntrustRoutes.Task task = postedByAnother(1);
        // Grabbed but not started, so the row offers mItemETStartTask; its hint's OK starts the
        // task and opens the evidence screen, whose take button opens the camera in photo mode.
        call(app.config.UrlConstants.ENTRUST_GRAB_TASK, "taskId", String.valueOf(task.id), "taskAction", "1", "locationCityId", "3301");
        EntrustMainActivity main = Robolectric.buildActivity(EntrustMainActivity.class).setup().get();
        Ui.waitFor("the location", () -> "3301".equals(main.getEntrustCityCode()));
        Ui.row(myTasks(main, false), 0).findViewById(R.id.mItemETStartTask).performClick();
        Ui.pause();
        Ui.clickInDialog(R.id.mDEHintOk);
        Ui.waitFor("the evidence screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(EntrustRoutes.IN_PROGRESS, task.status);
        EntrustEvidenceActivity screen = Ui.next(main, EntrustEvidenceActivity.class);
        Ui.pause();
        Ui.click(screen, R.id.photolist_ll_takephoto);
        Ui.waitFor("the camera", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("camera", shadowOf(screen).peekNextStartedActivity().getStringExtra("flag"));
    }

    /** The user's grabbed task, made one of this kind and length, has its capture started from its row's upload action. */
    private EntrustEvidenceActivity captureFromItsRow(EntrustRoutes.Task task, String productCode, int amount) {
        // The stub task is changed in place to the kind and amount asked for, and the capture
        // screen follows it: "50002" opens the sound recorder, "50003" the camera.
        task.productCode = productCode;
        task.amount = amount;
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 90000, 90000);
        EntrustMainActivity main = Robolectric.buildActivity(EntrustMainActivity.class).setup().get();
        // For this started task the row's mItemETCancel button opens the evidence screen.
        Ui.row(myTasks(main, false), 0).findViewById(R.id.mItemETCancel).performClick();
        Ui.waitFor("the evidence screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        EntrustEvidenceActivity screen = Ui.next(main, EntrustEvidenceActivity.class);
        Ui.pause();
        Ui.click(screen, R.id.photolist_ll_takephoto);
        Ui.waitFor("the capture screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        return screen;
    }

    /** Answers the preserve's questions (submit, upload on mobile data) and waits for the task to be delivered. */
    private void submitAndDeliver(EntrustRoutes.Task task) {
        // The same steps as in the photo test, except that here the mobile-data question's button
        // reads "立即上传" (upload now).
        Ui.waitFor("the submit question", () -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认提交该证据？") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_c_c_confirm).performClick();
        confirmLatestDialog("立即上传"); // the host is on mobile data
        Ui.waitFor("the evidence delivered", () -> {
            // Each poll moves the clock one second before asking for the task's status.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return EntrustRoutes.DELIVERED.equals(
                    call(app.config.UrlConstants.TASK_DETAIL, "taskId", String.valueOf(task.id)).optJSONObject("datas").optString("status"));
        });
    }

    @Test
    public void anAudioTaskIsCarriedOutWithItsRecordingRenamedAndPreservedForIt() throws Exception {
        EntrustRoutes.Task task = grabbedAndStarted(1);
        EntrustEvidenceActivity screen = captureFromItsRow(task, "50002", 60); // a minute of sound
        com.nortetor.ip360.activity.LiveRecordImplementationActivity recorder =
                Ui.next(screen, com.nortetor.ip360.activity.LiveRecordImplementationActivity.class);
        Ui.pause();
        // The two record clicks, a pause apart, start and stop the recording; the preview then
        // computes the hash, which the test waits for.
        Ui.click(recorder, R.id.btn_record);
        Ui.pause();
        Ui.click(recorder, R.id.btn_record);
        EntrustRecordPreAct played = Ui.next(recorder, EntrustRecordPreAct.class);
        Ui.waitFor("the hash", () -> played.getIntent().hasExtra("hashCode"));
        Ui.pause();
        // The preview's confirm opens the details screen, where the typed name is preserved with
        // the recording.
        Ui.click(played, R.id.confirm);
        EntrustSoundPreActivity details = Ui.next(played, EntrustSoundPreActivity.class);
        Ui.type(details, R.id.tv_filename, "门店录音");
        Ui.pause();
        Ui.click(details, R.id.btn_preserved);
        submitAndDeliver(task);
        stubs.server.evidence.EvidenceRoutes.Evidence sound = server.evidence.evidences.values().stream()
                .filter(e -> e.taskId == task.id).findFirst().get();
        // The evidence's title is the typed name plus ".wav", registered as sound (50002).
        assertEquals("门店录音.wav", sound.title);
        assertEquals(50002, sound.type);
    }

    @Test
    public void aVideoTaskIsCarriedOutWithItsVideoPreservedFromItsDetails() throws Exception {
        EntrustRoutes.Task task = grabbedAndStarted(1);
        EntrustEvidenceActivity screen = captureFromItsRow(task, "50003", 120); // two minutes of video
        com.nortetor.ip360.activity.CameraAty camera = Ui.next(screen, com.nortetor.ip360.activity.CameraAty.class);
        Ui.click(camera, R.id.btn_shutter_record);
        // 65 s between the two record clicks becomes the "00:01:05" file time on the evidence.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(65));
        Ui.click(camera, R.id.btn_shutter_record);
        Ui.waitFor("the preview", () -> shadowOf(camera).peekNextStartedActivity() != null);
        com.nortetor.ip360.activity.PhotoPreAct preview = Ui.next(camera, com.nortetor.ip360.activity.PhotoPreAct.class);
        Ui.pause();
        // The preview's confirm opens the video's details screen, from which it is preserved.
        Ui.click(preview, R.id.confirm);
        EntrustVideoPreserved details = Ui.next(preview, EntrustVideoPreserved.class);
        Ui.pause(); // the video's hash is checked again
        Ui.click(details, R.id.btn_preserved);
        submitAndDeliver(task);
        stubs.server.evidence.EvidenceRoutes.Evidence video = server.evidence.evidences.values().stream()
                .filter(e -> e.taskId == task.id).findFirst().get();
        assertEquals(50003, video.type);
        assertEquals("00:01:05", video.fileTime);
    }

    /** A task the signed-in user carried out (its photo preserved), with its poster signed in to confirm it. */
    private EntrustRoutes.Task deliveredToItsPoster() {
        EntrustRoutes.Task task = grabbedAndStarted(1);
        // Instead of a capture, a PRESERVED photo evidence of this user is put into the server
        // under key 90000 plus the task id, tied to the task.
        stubs.server.evidence.EvidenceRoutes.Evidence photo = new stubs.server.evidence.EvidenceRoutes.Evidence();
        photo.pkValue = 90000 + task.id;
        photo.userId = user.userId;
        photo.type = 50001;
        photo.status = stubs.server.evidence.EvidenceRoutes.PRESERVED;
        photo.title = "IMG_task.jpg";
        photo.taskId = task.id;
        server.evidence.evidences.put(photo.pkValue, photo);
        // The poster, found by the task's userId, is signed in, ready to confirm.
        Ui.signIn(server, server.accounts.values().stream().filter(a -> a.userId == task.userId).findFirst().get());
        return task;
    }

    /** The poster's confirmation screen, as the task row's "confirm evidence" action opens it. */
    private static EvidenceConfirmActivity confirmScreen(EntrustRoutes.Task task) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvidenceConfirmActivity.class).putExtra("taskId", String.valueOf(task.id));
        EvidenceConfirmActivity screen = Robolectric.buildActivity(EvidenceConfirmActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.mEvidenceConfirmList);
        // Waits for exactly the one evidence deliveredToItsPoster put in.
        Ui.waitFor("the evidence", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        return screen;
    }

    @Test
    public void anAcceptedTaskPaysItsExecutorWhoWithdrawsNoMoreThanTheIncome() {
        // The executor is remembered, as the poster is signed in next.
        EvidenceServer.Account executor = user;
        EntrustRoutes.Task task = deliveredToItsPoster();
        EvidenceConfirmActivity confirm = confirmScreen(task);
        // Accepting and confirming shows "成功通过" (passed) and sets the task to CONFIRMED.
        Ui.click(confirm, R.id.mEvidenceConfirmOk);
        confirmLatestDialog("确定");
        Ui.waitFor("the acceptance", () -> "成功通过".equals(Ui.toast()));
        assertEquals(EntrustRoutes.CONFIRMED, task.status);

        Ui.signIn(server, executor);
        // A payout account is stored for the executor directly on the server, so the withdrawal
        // needs no binding first.
        entrust.payoutAccounts.put(executor.userId, new java.util.HashMap<>(java.util.Map.of("accountId", "wxm@alipay.example", "createTime", "", "type", "1")));
        EntrustMainActivity main = Robolectric.buildActivity(EntrustMainActivity.class).setup().get();
        Ui.pause();
        Ui.click(main, R.id.mEntrustMainTag3);
        TextView income = main.findViewById(R.id.mEnIncomePrice);
        // The income tab shows the commission of 200 as ¥ 2.00.
        Ui.waitFor("the income", () -> "¥ 2.00".contentEquals(income.getText()));
        Ui.click(main, R.id.mEnIncomeGetMoney);
        Ui.waitFor("the withdrawal screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        EntrustGetCashActivity cash = Ui.next(main, EntrustGetCashActivity.class);
        // 2.5 yuan exceeds the income and is refused with "余额不足" (insufficient balance); 2 yuan is
        // then accepted and recorded as 200.
        Ui.type(cash, R.id.mEnGCashPrice, "2.5");
        Ui.pause();
        Ui.click(cash, R.id.mEnGCashPriceConfirm);
        assertEquals("余额不足", Ui.toast());
        Ui.pause();
        Ui.type(cash, R.id.mEnGCashPrice, "2");
        Ui.click(cash, R.id.mEnGCashPriceConfirm);
        Ui.waitFor("the withdrawal", () -> "提现申请已提交".equals(Ui.toast()));
        assertEquals(200, entrust.withdrawals.get(0).amount);
    }

    @Test
    public void theDoneKeyOnAnEmptyWithdrawalAsksForAnAmount() {
        // The withdrawal screen opened with a balance of ¥ 2.00, i.e. 200; the done key on the
        // empty field answers "enter an amount greater than 0".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntrustGetCashActivity.class)
                .putExtra("accountBalance", "¥ 2.00").putExtra("accountPrice", 200L);
        EntrustGetCashActivity cash = Robolectric.buildActivity(EntrustGetCashActivity.class, intent).setup().get();
        Ui.pause();
        ((TextView) cash.findViewById(R.id.mEnGCashPrice)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入大于0的金额", Ui.toast());
    }

    @Test
    public void rejectingATaskNeedsAReason() {
        EntrustRoutes.Task task = deliveredToItsPoster();
        EvidenceConfirmActivity confirm = confirmScreen(task);
        // Rejecting without a reason shows "请输入原因" (enter a reason) and leaves the dialog up; with
        // a reason typed the second confirm rejects and stores the reason on the task.
        Ui.click(confirm, R.id.mEvidenceConfirmCancel);
        confirmLatestDialog("确定");
        assertEquals("请输入原因", Ui.toast());
        Ui.pause();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mDEHintReason)).setText("拍的不是门头招牌");
        confirmLatestDialog("确定");
        Ui.waitFor("the rejection", () -> "拒绝成功".equals(Ui.toast()));
        assertEquals(EntrustRoutes.REJECTED, task.status);
        assertEquals("拍的不是门头招牌", task.reason);
    }

    /** The entrust screen's own task list: the grabbed tasks, or those posted as "我发布的任务" picks them. */
    private static androidx.recyclerview.widget.RecyclerView myTasks(EntrustMainActivity main, boolean posted) {
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.mEntrustTaskVP)).setCurrentItem(1);
        // Page 1 of the pager holds the user's own tasks, the grabbed ones unless switched; idling
        // lets the page build before its list is read.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.mmETFmList);
        if (posted) {
            // For posted tasks the first top tab's type list is opened and its second row picked.
            Ui.click(main, R.id.mETTopTabParent1);
            Ui.row(main.findViewById(R.id.mETTaskTypeList), 1).performClick();
        }
        // Waits for exactly one row, so callers must leave exactly one task of that kind for the
        // signed-in account.
        Ui.waitFor("the tasks", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        return list;
    }

    @Test
    public void thePosterCancelsAnUngrabbedTaskFromTheTaskListAndIsRefunded() {
        EntrustRoutes.Task task = postedByAnother(1);
        EvidenceServer.Account poster = server.accounts.values().stream().filter(a -> a.userId == task.userId).findFirst().get();
        // The poster's balance before cancelling; after cancelling its ungrabbed task it must have
        // risen by the task's cost.
        long before = poster.balance;
        Ui.signIn(server, poster);
        Ui.row(myTasks(Robolectric.buildActivity(EntrustMainActivity.class).setup().get(), true), 0).findViewById(R.id.mItemETCancel).performClick();
        Ui.clickInDialog(R.id.mDEHintOk);
        Ui.waitFor("the cancel", () -> EntrustRoutes.CANCELLED.equals(task.status));
        assertEquals(before + task.cost, poster.balance);
    }

    /** Two of my tasks, one created the given days ago, both listed, then 一周内 chosen on the time filter. */
    private EntrustMainActivity myTwoTasksFilteredToThePastWeek(int daysAgo) {
        // Both tasks are grabbed and started by the user; only the earlier one's createTime is
        // moved back, to noon the given days ago.
        EntrustRoutes.Task earlier = grabbedAndStarted(1);
        grabbedAndStarted(1);
        earlier.createTime = com.nortetor.ip360.entrust.calendarview.DateUtils.geDateString2(System.currentTimeMillis() - daysAgo * 86400000L) + " 12:00:00";
        EntrustMainActivity main = Robolectric.buildActivity(EntrustMainActivity.class).setup().get();
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.mEntrustTaskVP)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.mmETFmList);
        Ui.waitFor("both tasks", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The third top tab's time list, second row (一周内, within a week), confirmed with the
        // calendar's confirm.
        Ui.click(main, R.id.mETTopTabParent3);
        Ui.row(main.findViewById(R.id.mETTaskStateTimeList), 1).performClick(); // 一周内
        Ui.click(main, R.id.mFmCalendarConfirm);
        return main;
    }

    @Test
    public void theTimeFilterNarrowsMyTasksToThoseCreatedInItsSpanAndResetWidensThem() {
        // Ten days ago lies outside the week, leaving one task, and the tab's title reads 一周内;
        // reset plus confirm brings both back.
        EntrustMainActivity main = myTwoTasksFilteredToThePastWeek(10);
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.mmETFmList);
        Ui.waitFor("this week's task", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("一周内", ((TextView) main.findViewById(R.id.mETTopTabTitle3)).getText().toString());
        Ui.click(main, R.id.mETTopTabParent3);
        Ui.click(main, R.id.mFmCalendarRestart);
        Ui.click(main, R.id.mFmCalendarConfirm);
        Ui.waitFor("both tasks again", () -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theExecutorAppealsARejectedTaskWithAReason() {
        EvidenceServer.Account executor = user;
        EntrustRoutes.Task task = deliveredToItsPoster();
        // The poster rejects through UPDATE_TASK_STATUS with taskAction 5 and a reason.
        call(app.config.UrlConstants.UPDATE_TASK_STATUS, "taskId", String.valueOf(task.id), "taskAction", "5", "reason", "拍的不是门头招牌");
        assertEquals(EntrustRoutes.REJECTED, task.status);
        Ui.signIn(server, executor);
        Ui.row(myTasks(Robolectric.buildActivity(EntrustMainActivity.class).setup().get(), false), 0).findViewById(R.id.mItemETQuestion).performClick();
        Ui.pause(); // the dialog drops a second tap within a second
        // OK on an empty reason shows "请输入内容" (enter content); with text typed the appeal shows
        // "申诉成功" (appeal succeeded) and is stored as appealReason on an APPEALED task.
        Ui.clickInDialog(R.id.mDEHintOk);
        assertEquals("请输入内容", Ui.toast());
        Ui.pause();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mDEHintReason)).setText("两张都拍了门头招牌");
        Ui.clickInDialog(R.id.mDEHintOk);
        Ui.waitFor("the appeal", () -> "申诉成功".equals(Ui.toast()));
        assertEquals(EntrustRoutes.APPEALED, task.status);
        assertEquals("两张都拍了门头招牌", task.appealReason);
    }

    @Test
    public void theExecutorOpensTheTasksGroupChatWithItsPoster() {
        EntrustRoutes.Task task = grabbedAndStarted(1);
        // Opening the chat creates the group named taskId_posterId_executorId with exactly those
        // two members.
        com.nortetor.ip360.rongyun.RongDetailsActivity chat = groupChat(user, false);
        assertEquals(java.util.Set.of(String.valueOf(user.userId), String.valueOf(task.userId)),
                entrust.rongGroups.get(task.id + "_" + task.userId + "_" + user.userId));
        View screen = chat.getWindow().getDecorView();
        // The chat's header shows the task's state, name and kind.
        Ui.waitFor("the task's header", () -> Ui.texts(screen).contains("已抢单|拍工地围挡|拍照取证1条|"));
        TextView input = first(screen, android.widget.EditText.class);
        input.setText("几点之前要拍完？");
        find(screen, "Send").performClick();
        // sent, the input empties and the message shows
        Ui.waitFor("the message", () -> input.length() == 0 && Ui.texts(screen).contains("几点之前要拍完？|"));
        // The header's details button opens the task's details screen.
        Ui.click(chat, R.id.mRongTaskDetails);
        Ui.next(chat, EntrustDetailsActivity.class);
        // the poster, on the same task's chat, gets it from the IM
        View posters = groupChat(server.accounts.values().stream().filter(a -> a.userId == task.userId).findFirst().get(), true)
                .getWindow().getDecorView();
        Ui.waitFor("the executor's message", () -> Ui.texts(posters).contains("几点之前要拍完？|"));
    }

    /** The user signed in opens the entrust screen (which connects the IM) and taps the task row's chat. */
    private com.nortetor.ip360.rongyun.RongDetailsActivity groupChat(EvidenceServer.Account who, boolean posted) {
        Ui.signIn(server, who);
        EntrustMainActivity main = Robolectric.buildActivity(EntrustMainActivity.class).setup().get();
        // Waits until the IM client's current user is this account before tapping the row's chat
        // button.
        Ui.waitFor("the IM connection", () -> String.valueOf(who.userId).equals(io.rong.imlib.RongIMClient.getInstance().getCurrentUserId()));
        Ui.row(myTasks(main, posted), 0).findViewById(R.id.mItemETSend).performClick();
        Ui.waitFor("the chat", () -> shadowOf(main).peekNextStartedActivity() != null);
        return Ui.next(main, com.nortetor.ip360.rongyun.RongDetailsActivity.class);
    }

    @Test
    public void aRejectedThenAppealedTasksReasonsShowFromTheTaskList() {
        EvidenceServer.Account executor = user;
        EntrustRoutes.Task task = deliveredToItsPoster();
        // Rejected by the poster, then appealed by the executor through TASK_APPEAL.
        call(app.config.UrlConstants.UPDATE_TASK_STATUS, "taskId", String.valueOf(task.id), "taskAction", "5", "reason", "拍的不是门头招牌");
        Ui.signIn(server, executor);
        call(app.config.UrlConstants.TASK_APPEAL, "taskId", String.valueOf(task.id), "appealReason", "两张都拍了门头招牌");
        View row = Ui.row(myTasks(Robolectric.buildActivity(EntrustMainActivity.class).setup().get(), false), 0);
        String[] reasons = {"拍的不是门头招牌", "两张都拍了门头招牌"};
        int[] items = {R.id.mInvoiceDialogContentItem1, R.id.mInvoiceDialogContentItem2};
        // Each round taps the row's mItemETTab, picks item 1 or 2 in its dialog and waits for the
        // rejection reason or the appeal reason, in that order.
        for (int i = 0; i < 2; i++) {
            row.findViewById(R.id.mItemETTab).performClick();
            Ui.clickInDialog(items[i]);
            String reason = reasons[i];
            Ui.waitFor(reason, () -> Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(reason));
        }
    }

    @Test
    public void aTaskCostingMoreThanTheBalanceSendsTheUserToRecharge() {
        ActivityController<EntrustMainActivity> controller = Robolectric.buildActivity(EntrustMainActivity.class).setup();
        EntrustMainActivity main = controller.get();
        fillPostForm(controller, "3", "5");
        Ui.click(main, R.id.mFmETConfirm);
        TextView total = ShadowDialog.getLatestDialog().findViewById(R.id.mEPayDetailsTotal);
        // 3 photos at ¥5 cost ¥20.00, more than the balance of ¥10.00, so paying ends in a "去充值"
        // (recharge) question.
        Ui.waitFor("the price", () -> "¥20.00".contentEquals(total.getText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.mEPayDetailsPay).performClick();
        confirmLatestDialog("去支付");
        Ui.waitFor("the balance check", () -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去充值") != null);
        confirmLatestDialog("去充值");
        Ui.next(main, AccountPayActivity.class);
        // The recharge button opens AccountPayActivity; no task is created and the balance stays
        // 1000.
        assertTrue(entrust.tasks.values().stream().noneMatch(t -> t.userId == user.userId));
        assertEquals(1000, user.balance);
    }

    @Test
    public void bindingAPayoutAccountFailsWhenAlipayRefusesTheAuthorisation() {
        EntrustMainActivity main = Robolectric.buildActivity(EntrustMainActivity.class).setup().get();
        Ui.pause();
        Ui.click(main, R.id.mEntrustMainTag3);
        Ui.click(main, R.id.mEnIncomeBindAccount);
        EntrustBindActivity bind = Ui.next(main, EntrustBindActivity.class);
        // The bind screen shows its unbound part and hides the bound one.
        Ui.waitFor("the unbound state", () -> bind.findViewById(R.id.mBindEntrustStateParent).isShown()
                && !bind.findViewById(R.id.mBindShowParent).isShown());
        Ui.pause();
        Ui.click(bind, R.id.mBindEntrustGo);
        BindConfirmActivity confirm = Ui.next(bind, BindConfirmActivity.class);
        Ui.pause();
        Ui.click(confirm, R.id.mBindConfirmGo);
        EntrustVeriPayActivity veri = Ui.next(confirm, EntrustVeriPayActivity.class);
        TextView name = veri.findViewById(R.id.mEPVeriName);
        // The verification screen shows the real name set in setUp with its middle character
        // masked, 王小明 as 王*明.
        Ui.waitFor("the user's real name", () -> "王*明".contentEquals(name.getText()));
        Ui.type(veri, R.id.mEPVeriAccount, "wxm@alipay.example");
        Ui.click(veri, R.id.mEPVeriNext);
        // Binding fails with "支付宝授权未完成，绑定失败" (Alipay authorisation not completed, binding failed);
        // nothing is stored and no screen is started.
        Ui.waitFor("the refusal", () -> "支付宝授权未完成，绑定失败".equals(Ui.toast()));
        assertEquals(null, entrust.payoutAccounts.get(user.userId));
        assertEquals(null, shadowOf(veri).getNextStartedActivity());
    }

    @Test
    public void theCashDetailsNarrowToAPickedDayAndARowOpensItsWithdrawal() {
        for (int daysAgo : new int[]{3, 0}) {
            EntrustRoutes.Withdrawal w = new EntrustRoutes.Withdrawal();
            // Two withdrawals: today's of 200 with id 9000, and one of 500 three days back with id
            // 9003.
            w.id = 9000 + daysAgo;
            w.userId = user.userId;
            w.amount = 200 + daysAgo * 100;
            w.account = "wxm@alipay.example";
            w.applyTime = com.nortetor.ip360.entrust.calendarview.DateUtils.geDateString(System.currentTimeMillis() - daysAgo * 86400000L);
            entrust.withdrawals.add(w);
        }
        EntrustMainActivity main = Robolectric.buildActivity(EntrustMainActivity.class).setup().get();
        Ui.pause();
        Ui.click(main, R.id.mEntrustMainTag3);
        Ui.pause();
        Ui.click(main, R.id.btn_title_right);
        EntrustCashDetailsActivity details = Ui.next(main, EntrustCashDetailsActivity.class);
        androidx.recyclerview.widget.RecyclerView list = details.findViewById(R.id.mEnCashList);
        Ui.waitFor("both withdrawals", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Ui.click(details, R.id.mEnCashListDate);
        com.nortetor.ip360.entrust.calendarview.CalendarView days = details.findViewById(R.id.mETopCalendarList);
        // Picks today's cell by the calendar's position for the current date and confirms, which
        // keeps only today's withdrawal of 200.
        Ui.row(days, days.getAdapter().getDatePosition(new java.util.Date())).performClick();
        Ui.click(details, R.id.mETopCalendarConfirm);
        Ui.waitFor("today's withdrawal alone", () -> list.getAdapter().getItemCount() == 1);
        // Its row opens the withdrawal's details, showing 200 as ¥ 2.00.
        Ui.row(list, 0).performClick();
        EntrustOrderListActivity order = Ui.next(details, EntrustOrderListActivity.class);
        TextView price = order.findViewById(R.id.mCashOrderPrice);
        Ui.waitFor("the withdrawal's details", () -> "¥ 2.00".contentEquals(price.getText()));
        entrust.withdrawals.removeIf(w -> w.userId == user.userId); // the income test reads the first withdrawal
    }

    @Test
    public void aTappedGroupPushOpensItsTasksChat() {
        EntrustRoutes.Task task = grabbedAndStarted(1);
        Context app = RuntimeEnvironment.getApplication();
        // the push service hands the tapped notification to the app's receiver
        assertTrue(new com.nortetor.ip360.rongyun.MyRongPushMessageReceiver().onNotificationMessageClicked(app, io.rong.push.PushType.RONG,
                new io.rong.push.notification.PushNotificationMessage(io.rong.imlib.model.Conversation.ConversationType.GROUP,
                        task.id + "_" + task.userId + "_" + user.userId, "拍工地围挡")));
        // The chat is built from the intent the receiver started through the application context,
        // and its header shows the task.
        View chat = Robolectric.buildActivity(com.nortetor.ip360.rongyun.RongDetailsActivity.class, shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()).setup().get().getWindow().getDecorView();
        Ui.waitFor("the task's header", () -> Ui.texts(chat).contains("已抢单|拍工地围挡|拍照取证1条|"));
    }

    /** A task's photo taken for it, on its detail screen (rename, save, delete, preserve) as the preview's confirm opens it. */
    private static EntrustPhotoPreserved photoDetails(String taskId) throws Exception {
        // An 80 × 60 black JPEG named after the task id, passed with the extras the preview's
        // confirm gives: title, path, date, place, coordinates, size text, size in bytes as a
        // double and the file's hash.
        java.io.File shot = new java.io.File(app.config.AppConstants.APP_ROOT_DIR, "IMG_task" + taskId + ".jpg");
        shot.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(80, 60, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", shot);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntrustPhotoPreserved.class).putExtra("taskId", taskId)
                .putExtra("title", shot.getName()).putExtra("path", shot.getPath()).putExtra("date", "2026-12-17 10:00:00")
                .putExtra("loc", "浙江省杭州市").putExtra("longlat", "120.15,30.27").putExtra("size", "1KB")
                .putExtra("fileSize_B", (double) shot.length()).putExtra("hashCode", com.nortetor.ip360.utils.FileHashUtils.getFileHash(shot.getPath()));
        return Robolectric.buildActivity(EntrustPhotoPreserved.class, intent).setup().get();
    }

    @Test
    public void aPhotosNameShortenedBeforeItsFirstTapIsTappedWithoutACrash() throws Exception {
        EntrustPhotoPreserved details = photoDetails("1");
        // Typing "门头" shortens the name to two characters before the first tap on the field; after
        // the tap the selection must end at 2, inside the new text.
        Ui.type(details, R.id.tv_filename, "门头");
        Ui.click(details, R.id.tv_filename);
        assertEquals(2, ((TextView) details.findViewById(R.id.tv_filename)).getSelectionEnd());
    }

    @Test
    public void aPhotoPreservedWithoutANetworkIsRegisteredWhenRetried() throws Exception {
        EntrustRoutes.Task task = grabbedAndStarted(1);
        EntrustPhotoPreserved details = photoDetails(String.valueOf(task.id));
        Ui.pause(); // the photo's hash is checked again
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo mobile = cm.getActiveNetworkInfo();
        // With no active network the preserve asks "网络超时，是否重试？" (timed out, retry?); the mobile
        // network is put back before the retry, and the upload then goes on as usual.
        shadowOf(cm).setActiveNetworkInfo(null);
        Ui.click(details, R.id.btn_preserved);
        Ui.waitFor("the retry question", () -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "网络超时，是否重试？") != null);
        shadowOf(cm).setActiveNetworkInfo(mobile);
        confirmLatestDialog("重试");
        Ui.pause();
        submitAndDeliver(task);
    }

    @Test
    public void theConfirmScreensMoreButtonListsEachEvidenceOnce() throws Exception {
        EntrustRoutes.Task task = deliveredToItsPoster();
        // With deliveredToItsPoster's photo, these eleven make twelve for the task, keyed 95000
        // plus twenty times the task id plus 1 to 11.
        for (int i = 1; i < 12; i++) { // twelve photos: a full first page and two more
            stubs.server.evidence.EvidenceRoutes.Evidence photo = new stubs.server.evidence.EvidenceRoutes.Evidence();
            photo.pkValue = 95000 + task.id * 20 + i;
            photo.userId = user.userId;
            photo.type = 50001;
            photo.status = stubs.server.evidence.EvidenceRoutes.PRESERVED;
            photo.title = "IMG_task" + i + ".jpg";
            photo.taskId = task.id;
            server.evidence.evidences.put(photo.pkValue, photo);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvidenceConfirmActivity.class).putExtra("taskId", String.valueOf(task.id));
        EvidenceConfirmActivity screen = Robolectric.buildActivity(EvidenceConfirmActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.mEvidenceConfirmList);
        // The first page lists four.
        Ui.waitFor("the first four", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        View more = screen.findViewById(R.id.mEvidenceConfirmMore);
        // At most three taps on more, stopping once it hides, each followed by draining the
        // requests; exactly 12 rows must follow, so none is listed twice.
        for (int taps = 0; taps < 3 && more.isShown(); taps++) {
            Ui.pause();
            Ui.click(screen, R.id.mEvidenceConfirmMore);
            letRequestsFinish();
        }
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void aWeeksTimeFilterListsTheTasksCreatedInThePastWeek() throws InterruptedException {
        // Three days ago lies within the week, so both tasks stay listed once the filter's answer
        // has come.
        EntrustMainActivity main = myTwoTasksFilteredToThePastWeek(3);
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.mmETFmList);
        letRequestsFinish();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void leavingTheTaskListBeforeItsAnswerComesDoesNotCrash() throws InterruptedException {
        grabbedAndStarted(1);
        ActivityController<EntrustMainActivity> controller = Robolectric.buildActivity(EntrustMainActivity.class).setup();
        EntrustMainActivity main = controller.get();
        myTasks(main, false);
        Ui.click(main, R.id.mETTopTabParent1);
        // The screen is destroyed before the posted list's answer comes; draining the requests
        // lets that answer land, and the test fails only if it crashes.
        Ui.row(main.findViewById(R.id.mETTaskTypeList), 1).performClick(); // 我发布的任务: the list is asked for again
        controller.pause().stop().destroy();
        letRequestsFinish();
    }

    @Test
    public void thePostersTaskOffersToCancelAfterTheGrabbedTasksWereShown() {
        grabbedAndStarted(1);
        String today = com.nortetor.ip360.entrust.calendarview.DateUtils.geDateString2(System.currentTimeMillis());
        // Besides the grabbed task, the user posts one of its own through ADD_TASK.
        call(app.config.UrlConstants.ADD_TASK, "name", "拍店内陈列", "productCode", "50001", "amount", "1", "beyondDuration", "0",
                "commission", "200", "startTime", today + " 00:00:00", "endTime", today + " 23:59:59", "locationProvinceId", "330000",
                "locationCityId", "3301", "location", "浙江省杭州市", "description", "拍店内货架");
        EntrustMainActivity main = Robolectric.buildActivity(EntrustMainActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = myTasks(main, false);
        Ui.click(main, R.id.mETTopTabParent1);
        Ui.row(main.findViewById(R.id.mETTaskTypeList), 1).performClick(); // 我发布的任务
        // Switched from the grabbed list, the posted list's row must show the posted task with its
        // button reading "取消任务" (cancel task).
        Ui.waitFor("the posted task", () -> Ui.texts(Ui.row(list, 0)).contains("拍店内陈列|"));
        assertEquals("取消任务", ((TextView) Ui.row(list, 0).findViewById(R.id.mItemETCancel)).getText().toString());
    }

    @Test
    public void aRepostedTaskAsksForItsPlaceAgain() {
        EntrustRoutes.Task task = postedByAnother(1);
        ActivityController<EntrustMainActivity> controller = Robolectric.buildActivity(EntrustMainActivity.class).setup();
        EntrustMainActivity main = controller.get();
        fillPostForm(controller, "1", "2");
        // A new intent with from "3" and a task id fills the form from that task; confirming then
        // asks "请选择位置" (choose a location) although a city was picked earlier.
        controller.newIntent(new Intent().putExtra("from", "3").putExtra("taskId", String.valueOf(task.id)));
        TextView name = main.findViewById(R.id.mFmETSendName);
        Ui.waitFor("the task's details", () -> "拍工地围挡".contentEquals(name.getText()));
        Ui.click(main, R.id.mFmETConfirm);
        assertEquals("请选择位置", Ui.toast());
    }

    @Test
    public void leavingATasksEvidenceScreenBeforeItsListComesDoesNotCrash() throws InterruptedException {
        ActivityController<EntrustEvidenceActivity> controller = evidenceScreen(grabbedAndStarted(1));
        View list = controller.get().findViewById(R.id.fragment_keep_finish_lv);
        // a finger pulls the preserved list down: it is asked for again
        for (int[] step : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 1}, {android.view.MotionEvent.ACTION_MOVE, 400}, {android.view.MotionEvent.ACTION_UP, 400}}) {
            list.onTouchEvent(android.view.MotionEvent.obtain(0, 0, step[0], 100, step[1], 0));
        }
        controller.pause().stop().destroy();
        letRequestsFinish();
    }

    @Test
    public void theTasksCardStaysInItsChatWhenTheChatIsOpenedAgain() {
        EntrustRoutes.Task task = grabbedAndStarted(1);
        groupChat(user, false);
        // A task card sent straight into the task's group through the IM client.
        com.nortetor.ip360.rongyun.CustomMessage card = new com.nortetor.ip360.rongyun.CustomMessage();
        card.setEntrustTitle("拍工地围挡");
        card.setEntrustPrice("200");
        card.setEntrustType("拍照取证1条");
        card.setEntrustUserId(String.valueOf(task.userId));
        card.setEntrustId(String.valueOf(task.id));
        io.rong.imlib.RongIMClient.getInstance().sendDirectionalMessage(io.rong.imlib.model.Conversation.ConversationType.GROUP,
                task.id + "_" + task.userId + "_" + user.userId, card, new String[0], "", "", null);
        // Each of the two openings must show two items, the second being the visible card.
        for (int open = 0; open < 2; open++) {
            View screen = groupChat(user, false).getWindow().getDecorView();
            androidx.recyclerview.widget.RecyclerView list = first(screen, androidx.recyclerview.widget.RecyclerView.class);
            Ui.waitFor("the task's card under the header", () -> list.getAdapter().getItemCount() == 2);
            assertEquals(View.VISIBLE, Ui.row(list, 1).findViewById(R.id.mRongCustomParent).getVisibility());
        }
    }

    @Test
    public void anUnreadableRecordingsPreviewDoesNotStayBehindItsLoadingDialog() {
        // A missing recording under APP_ROOT_DIR, for task "1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntrustRecordPreAct.class).putExtra("taskId", "1")
                .putExtra("filePath", new java.io.File(app.config.AppConstants.APP_ROOT_DIR, "missing.amr").getPath());
        Robolectric.buildActivity(EntrustRecordPreAct.class, intent).setup();
        Ui.waitFor("the loading dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theIncomePageShowsWhatWasEarnedSinceItWasLastShown() {
        EntrustMainActivity main = Robolectric.buildActivity(EntrustMainActivity.class).setup().get();
        TextView income = main.findViewById(R.id.mEnIncomePrice);
        Ui.pause();
        Ui.click(main, R.id.mEntrustMainTag3);
        // Income starts at ¥ 0.00; after another tab is shown, an income of 300 is added on the
        // server, and showing the income tab again must read ¥ 3.00.
        Ui.waitFor("no income", () -> "¥ 0.00".contentEquals(income.getText()));
        Ui.pause();
        Ui.click(main, R.id.mEntrustMainTag2);
        EntrustRoutes.Income earned = new EntrustRoutes.Income();
        earned.userId = user.userId;
        earned.amount = 300;
        entrust.incomes.add(earned);
        Ui.pause();
        Ui.click(main, R.id.mEntrustMainTag3);
        Ui.waitFor("the new income", () -> "¥ 3.00".contentEquals(income.getText()));
    }

    @Test
    public void myTasksShowAgainAfterTheSystemRecreatesTheEntrustScreen() {
        grabbedAndStarted(1);
        ActivityController<EntrustMainActivity> controller = Robolectric.buildActivity(EntrustMainActivity.class).setup();
        // recreate() rebuilds the activity; myTasks then waits for the one grabbed task on the new
        // instance.
        controller.recreate();
        myTasks(controller.get(), false);
    }
}
