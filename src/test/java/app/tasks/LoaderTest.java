/*
 * Runs WallpaperLoadTask and CategoryLoadTask on the test thread by calling doInBackground
 * directly. They read from a local HTTP server whose reply is the static body. The tests check
 * what the tasks parse into AppState or into the task, and that bad replies return false. Results
 * land in static AppState lists, so the tests compare by identity to show that a failed load
 * leaves the earlier list in place.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.app.utils.AppState;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import callbacks.ItemSelectListener;
import model.CategoryEntry;
import model.CategoryItem;
import model.Wallpaper4K;

/**
 * The loaders on good and bad answers, served as given by a plain local server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoaderTest {
    static HttpServer server;
    static String body;

    @BeforeClass
    public static void serve() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back, so the tests never rely
        // on a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // An empty body becomes a 404 sent with length -1, meaning no content. Writing the
            // empty array then adds nothing.
            exchange.sendResponseHeaders(body.isEmpty() ? 404 : 200, body.isEmpty() ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    static String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/list";
    }

    /**
     * Builds one entry with vip "1" and autoimg "Y". Only allbody varies, and a non-numeric value
     * there makes the whole load fail.
     */
    static String item(String allbody) {
        return "{\"cat_name\":\"Morning\",\"cid\":\"1\",\"allbody\":\"" + allbody + "\",\"images\":\"a.png\","
                + "\"mesg\":\"Hi\",\"vip\":\"1\",\"autoimg\":\"Y\",\"headline\":\"Good\"}";
    }

    /**
     * Empty progress callbacks, for loads whose start and end are not checked.
     */
    static final ItemSelectListener NONE = new ItemSelectListener() {
        public void onStart() {
        }

        public void onEnd(Boolean result) {
        }
    };

    /**
     * Sets the reply and runs the task synchronously, returning its Boolean. As the tests show,
     * mode 0 fills categoryItems and mode 1 fills latestItems.
     */
    static Boolean load(int mode, String json) {
        body = json;
        return new WallpaperLoadTask(RuntimeEnvironment.getApplication(), NONE, mode).doInBackground(url());
    }

    @Test
    public void itemsAreReadWithTheirStyle() {
        // Two entries and one suggestion are loaded. The first entry keeps its picture, vip 1 and
        // autoImage "Y", gets a template from 1 to 5, and has a smaller number than the second.
        AppState.contentTypeCode = "P";
        assertTrue(load(0, "{\"HDwallpaper\":[" + item("1") + "," + item("2") + "],\"HDsuggest\":[" + item("2") + "]}"));
        CategoryEntry entry = (CategoryEntry) AppState.categoryItems.get(0);
        assertEquals("a.png", entry.image);
        assertEquals(1, entry.vip);
        assertEquals("Y", entry.autoImage);
        assertTrue(entry.template >= 1 && entry.template <= 5);
        assertTrue(((CategoryEntry) AppState.categoryItems.get(1)).number > entry.number);
        assertEquals(1, AppState.suggestedItems.size());
    }

    @Test
    public void missingSuggestionsAreFine() {
        // Without HDsuggest, suggestedItems becomes the same list object as the one just loaded,
        // in both modes. Mode 1 also keeps both copies of a repeated entry.
        assertTrue(load(0, "{\"HDwallpaper\":[" + item("1") + "]}"));
        assertSame(AppState.categoryItems, AppState.suggestedItems);
        assertTrue(load(1, "{\"HDwallpaper\":[" + item("1") + "," + item("1") + "]}"));
        assertEquals(2, AppState.latestItems.size());
        assertSame(AppState.latestItems, AppState.suggestedItems);
    }

    @Test
    public void badAnswersFailAndKeepTheList() {
        // A good load comes first, so the failures below can be checked against the list it
        // produced.
        assertTrue(load(0, "{\"HDwallpaper\":[" + item("1") + "]}"));
        ArrayList kept = AppState.categoryItems;
        // Each of these fails: an entry missing keys, a reply without HDwallpaper, a non-numeric
        // allbody, and a 404. categoryItems stays the list from the first load throughout.
        assertFalse(load(0, "{\"HDwallpaper\":[{\"cat_name\":\"x\",\"cid\":\"1\",\"allbody\":\"1\"}]}"));
        assertFalse(load(0, "{\"items\":[]}"));
        assertFalse(load(0, "{\"HDwallpaper\":[" + item("one") + "]}"));
        assertFalse(load(0, ""));
        assertSame(kept, AppState.categoryItems);
    }

    @Test
    public void wallpapers4kNeedEveryKey() {
        // Values come as strings or numbers, for example view_count "5" is read as 5 and vip as 1.
        // Dropping only tags further down makes the load return false.
        String wall = "{\"no\":\"1\",\"image_id\":\"41\",\"image_url\":\"/w.png\",\"image_thumb_url\":\"/t.png\","
                + "\"image_name\":\"Sky\",\"type\":\"image\",\"view_count\":\"5\",\"download_count\":1,\"set_count\":2,"
                + "\"share_count\":3,\"cat_id\":\"1\",\"cat_name\":\"c\",\"tags\":\"t\",\"clid\":\"1\",\"clname\":\"n\",\"vip\":1";
        // Built without a listener, this task puts the 4K wallpapers into its own items list,
        // which the test reads directly.
        WallpaperLoadTask task = new WallpaperLoadTask(null, null);
        body = "{\"4K_WALLPAPER\":[" + wall + "}]}";
        assertTrue(task.doInBackground(url()));
        Wallpaper4K loaded = (Wallpaper4K) task.items.get(0);
        assertEquals("41", loaded.id);
        assertEquals(5, loaded.viewCount);
        assertEquals(1, loaded.vip);
        body = "{\"4K_WALLPAPER\":[" + wall.replace(",\"tags\":\"t\"", "") + "}]}";
        assertFalse(new WallpaperLoadTask(null, null).doInBackground(url()));
    }

    @Test
    public void categoriesNeedEveryKey() {
        // A category entry also needs cattype. Without it the load fails and categoryList stays
        // the list loaded just before.
        body = "{\"HDwallpaper\":[{\"category_name\":\"Morning\",\"cid\":\"1\",\"category_image\":\"/m.png\",\"cattype\":\"0\"}]}";
        assertTrue(new CategoryLoadTask(null, NONE).doInBackground(url()));
        ArrayList kept = AppState.categoryList;
        assertEquals("/m.png", ((CategoryItem) kept.get(0)).image);
        body = "{\"HDwallpaper\":[{\"category_name\":\"Morning\",\"cid\":\"1\",\"category_image\":\"/m.png\"}]}";
        assertFalse(new CategoryLoadTask(null, NONE).doInBackground(url()));
        assertSame(kept, AppState.categoryList);
    }
}
