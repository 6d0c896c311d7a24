/*
 * Runs the AI drawing app end to end under Robolectric against an AiServer started once on a free
 * port. The server's URL reaches the app through the ai.baseUrl and ai.actionUrl system
 * properties. The tests cover the splash-to-main start, the model list, the gallery tabs,
 * text-to-image and image-to-image drawing, and the server's refusals. Server answers come back on
 * other threads, so the tests poll with waitFor, which drains the main looper between short
 * sleeps. next and waitForNext build each activity the app starts from the intent it recorded.
 */
package com.dortetec.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortetec.ai.bean.BigBinder;
import com.dortetec.ai.fragment.HomeFragment;
import com.dortetec.ai.fragment.ImgToImgFragment;
import com.dortetec.ai.fragment.TextToImgFragment;
import com.dortetec.ai.utils.AdService;
import com.dortetec.common.bean.ModuleBean;
import com.dortetec.common.view.LoadingDialog;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ai.AiServer;

/** The AI drawing app's jobs, against its drawing-server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AiAppTest {
    /**
     * Static so that one server outlives every test instance; the null check in startServer keeps
     * it from being started twice.
     */
    static AiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            // Port 0 lets the operating system choose a free port. Both properties are set before
            // any activity is built.
            server = AiServer.start(0);
            System.setProperty("ai.baseUrl", server.url());
            System.setProperty("ai.actionUrl", server.url());
        }
    }

    @Before
    public void clearServerRecords() {
        // Tests read drawings.get(0) and search actions, so records left by an earlier test would
        // mix in.
        server.actions.clear();
        server.drawings.clear();
    }

    @Test
    public void startGoesFromSplashThroughGuideToMainAndLogsIt() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // no splash ad is ever filled: after its tries the splash goes on by itself
        assertTrue(splash.isFinishing());
        // Setup alone finishes the splash and starts AdService. Robolectric does not run started
        // services, so the test creates the service by hand from the recorded intent.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AdService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(AdService.class, service).create();
        // Clicking the guide's second button finishes it and starts MainActivity, with the first
        // bottom tab selected.
        GuideActivity guide = (GuideActivity) next(GuideActivity.class);
        guide.findViewById(R.id.secondBtn).performClick();
        assertTrue(guide.isFinishing());
        MainActivity main = (MainActivity) next(MainActivity.class);
        assertTrue(main.findViewById(R.id.bottom_navigation_bar_1).isSelected());
        // Flattens each action to main/sub/channel so that a set comparison works. Both the
        // ad-guide page view and the go click must be logged on the official channel.
        waitFor(() -> server.actions.stream().map(a -> a.get("main") + "/" + a.get("sub") + "/" + a.get("channel"))
                .collect(Collectors.toSet()).containsAll(Arrays.asList("page/adsteer/official", "click/go/official")));
    }

    @Test
    public void mainListsTheServersModels() throws Exception {
        MainActivity main = startMain();
        List<String> titles = new ArrayList<>();
        // The expected titles are the first column of AiServer.MODELS, in order. The list
        // comparison checks order as well as content.
        for (Object[] model : AiServer.MODELS) {
            titles.add((String) model[0]);
        }
        assertEquals(titles, main.moduleBean.stream().map(ModuleBean::getTitle).collect(Collectors.toList()));
    }

    @Test
    public void galleryTitlesOpenTheirCategories() throws Exception {
        MainActivity main = startMain();
        View home = fragment(main, HomeFragment.class).getView();
        ViewPager pager = home.findViewById(R.id.view_pagers);
        // Holds the title, first poster resource and poster count for each tab, all indexed alike;
        // clicking tab i should move the pager to page i.
        String[] titles = {"动物世界", "未来世界", "机械战甲", "人物写真", "四季风景"};
        int[] firstPosters = {R.drawable.dw1, R.drawable.wl1, R.drawable.zj1, R.drawable.rw1, R.drawable.fj1};
        int[] counts = {6, 5, 4, 4, 6};
        // Walks the tabs from last to first so that every click changes the current page, rather
        // than starting by re-selecting page 0.
        for (int i = titles.length - 1; i >= 0; i--) {
            withText(home, titles[i]).performClick();
            idle();
            assertEquals(i, pager.getCurrentItem());
            // Each page's fragment holds a RecyclerView whose BaseQuickAdapter data are drawable
            // resource ids.
            RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.rl);
            List<?> posters = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            assertEquals(counts[i], posters.size());
            assertEquals(firstPosters[i], posters.get(0));
        }
    }

    @Test
    public void textToImageDrawsThePromptWithTheChosenModelAndShowsIt() throws Exception {
        MainActivity main = startMain();
        // Opens the bottom tab that holds the drawing fragments.
        main.findViewById(R.id.bottom_navigation_bar_3).performClick();
        View page = fragment(main, TextToImgFragment.class).getView();
        ((EditText) page.findViewById(R.id.content)).setText("a red apple");
        // After these two option taps, the server must record moduleBean.get(1)'s title as the
        // model.
        page.findViewById(R.id.gb2).performClick();
        page.findViewById(R.id.gb4).performClick();
        page.findViewById(R.id.make).performClick();
        // the rewarded ad is never filled: the code's fallback goes on with the drawing
        ShadowDialog.getLatestDialog().findViewById(R.id.mdialog_ok).performClick();

        // The server stores each drawing as an array of kind, model and prompt. The prompt is also
        // logged as a keyword action.
        Activity shown = waitForNext(AimakeSuccessActivity.class);
        assertEquals(Arrays.asList("txt2img", main.moduleBean.get(1).getTitle(), "a red apple"),
                Arrays.asList(server.drawings.get(0)));
        waitFor(() -> server.actions.stream().anyMatch(a -> "keyword".equals(a.get("main")) && "a red apple".equals(a.get("sub"))));
        // The text-to-image answer from the server is 256 pixels wide.
        BufferedImage image = imageOf(shown);
        assertEquals(256, image.getWidth());
        ImageView view = shown.findViewById(R.id.image);
        waitFor(() -> view.getDrawable() != null);
    }

    @Test
    public void imageToImageChangesThePickedPicture() throws Exception {
        MainActivity main = startMain();
        fragment(main, HomeFragment.class).getView().findViewById(R.id.ytht).performClick();
        YTHTActivity ytht = (YTHTActivity) next(YTHTActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker takes taps within 0.6 s of start for double taps
        ytht.findViewById(R.id.selectedimage).performClick();
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // the gallery is a device part: hand back a picture as the picker does, through the app's compress engine
        File picture = new File(ytht.getCacheDir(), "picked.png");
        // Builds a 64x48 picture in the single colour 0xC82828 and writes it as a PNG to the cache
        // dir.
        BufferedImage original = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 64; x++) {
                original.setRGB(x, y, 0xC82828);
            }
        }
        ImageIO.write(original, "png", picture);
        // Passes the picture through the picker's own compress engine and waits for the compressed
        // path. It then returns the media through the result listener, as the picker would after a
        // pick.
        SelectorConfig picker = SelectorProviders.getInstance().getSelectorConfig();
        LocalMedia media = LocalMedia.create();
        media.setPath(picture.getPath());
        picker.compressFileEngine.onStartCompress(ytht, new ArrayList<>(Collections.singletonList(Uri.fromFile(picture))),
                (source, compressed) -> media.setCompressPath(compressed));
        waitFor(() -> media.getCompressPath() != null);
        picker.onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));

        ytht.findViewById(R.id.gb2).performClick();
        ((EditText) ytht.findViewById(R.id.content)).setText("at night");
        ytht.findViewById(R.id.make).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mdialog_ok).performClick();

        BufferedImage image = imageOf(waitForNext(AimakeSuccessActivity.class));
        // For image-to-image the model is fixed. The result keeps the input width and inverts each
        // pixel's RGB: ~0xC82828 & 0xFFFFFF gives 0x37D7D7, and the mask drops alpha on both
        // sides.
        assertEquals(Arrays.asList("img2img", "sd-v1-4.ckpt [fe4efff1e1]", "at night"), Arrays.asList(server.drawings.get(0)));
        assertEquals(64, image.getWidth());
        assertEquals(~0xC82828 & 0xFFFFFF, image.getRGB(63, 47) & 0xFFFFFF);
    }

    @Test
    public void imageToImageWithoutAPictureShowsTheServersRefusal() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.bottom_navigation_bar_3).performClick();
        View page = fragment(main, ImgToImgFragment.class).getView();
        // Counts the toasts before the tap, so the wait below ends only on a new one.
        int toasts = ShadowToast.shownToastCount();
        page.findViewById(R.id.make).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mdialog_ok).performClick();

        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // With no picture picked, the server answers 422. Nothing is drawn and no result screen is
        // started.
        assertEquals("服务器错误(422)", ShadowToast.getTextOfLatestToast());
        assertTrue(server.drawings.isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aRefusedDrawingClosesItsLoadingDialog() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.bottom_navigation_bar_3).performClick();
        int toasts = ShadowToast.shownToastCount();
        fragment(main, ImgToImgFragment.class).getView().findViewById(R.id.make).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mdialog_ok).performClick();
        // After the confirm tap, the latest dialog is the loading dialog shown while the request
        // runs.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);

        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // One more idle lets any dismiss that was posted run before the check.
        idle();
        assertFalse(loading.isShowing());
    }

    private MainActivity startMain() throws Exception {
        // moduleBean is filled once the model-list answer has arrived, and the tests depend on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        waitFor(() -> main.moduleBean != null);
        return main;
    }

    /** Builds the activity that the app started last, checking its class. */
    private static Activity next(Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent it returns, so each started activity is built
        // only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    private static Activity waitForNext(Class<? extends Activity> expected) throws Exception {
        // peekNextStartedActivity leaves the intent in place, so next can still take it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(expected);
    }

    private static BufferedImage imageOf(Activity shown) throws Exception {
        // The image travels as the first object of a BigBinder under bundle/data: a Base64 string
        // of PNG bytes.
        BigBinder binder = (BigBinder) shown.getIntent().getBundleExtra("bundle").getBinder("data");
        byte[] png = Base64.decode((String) binder.getObjects().get(0), Base64.DEFAULT);
        return ImageIO.read(new ByteArrayInputStream(png));
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Throws an AssertionError when none of the attached fragments is of the requested type.
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast)
                .findFirst().orElseThrow(() -> new AssertionError("no " + type.getSimpleName()));
    }

    private static View withText(View root, String text) {
        // Searches depth-first and returns the first TextView whose text equals the given string,
        // or null if none does.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // Runs the main-looper tasks that fall due within the next 100 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until the condition holds (answers come back on other threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 500 rounds of 10 ms, about five seconds of real time, and then fails
        // with "timed out".
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
