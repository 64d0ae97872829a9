/*
 * Drives Category end to end under Robolectric against a local SheetServer on a free port, setting
 * the sheet.url system property that the tests rely on for Category to reach it. Each test gets a
 * fresh server over a temp folder holding the fixture sheet plus a gap sheet and an empty one, and
 * stops it afterwards. open() builds the activity and waits for its progress dialog to close,
 * since the download runs on a real background thread. The tests then read the rows, title,
 * banner, snackbar and menu intents.
 */
package com.lordevo.shubhmuhurattelugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.SheetServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    private HttpServer server;

    @Before
    public void startSheet() throws Exception {
        Path folder = Files.createTempDirectory("sheet");
        Files.copy(Paths.get("stubs/sheet/YOUR_SPREADSHEET_KEY.csv"), folder.resolve("YOUR_SPREADSHEET_KEY.csv"));
        // The second line leaves its fifth field empty, which SheetServer writes as a null cell;
        // the gap test expects that row dropped, leaving rows a|b and i|j.
        Files.write(folder.resolve("gap.csv"), Arrays.asList("1,1,m,a,b,c,d", "2,1,m,e,,g,h", "3,1,m,i,j,k,l"));
        // An empty file still gets a 200 answer with an empty rows array, unlike an unknown key,
        // which gets 404.
        Files.write(folder.resolve("empty.csv"), new byte[0]);
        // Port 0 lets the system pick a free port; sheet() reads the real one back from
        // getAddress().
        server = SheetServer.start(0, folder);
        sheet("YOUR_SPREADSHEET_KEY");
    }

    @After
    public void stopSheet() {
        server.stop(0);
    }

    private void sheet(String key) {
        // Each call replaces the property, so a test can switch sheets between open() calls.
        System.setProperty("sheet.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/tq?key=" + key);
    }

    /** Opens Category with the launcher's extras and waits until the download is in. */
    private Category open(Intent intent) throws InterruptedException {
        Category category = Robolectric.buildActivity(Category.class, intent).setup().get();
        // Polls at most 100 times with 50 ms sleeps, about 5 s in all; each pass idles the main
        // looper so the result posted from the worker thread can be delivered and the dialog
        // closed.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here if the download did not finish within that limit.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return category;
    }

    private Category open(String muratId, String month) throws InterruptedException {
        return open(new Intent().putExtra("murat_id", muratId).putExtra("message", month).putExtra("month", month));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String[] titles(Category category) {
        RecyclerView list = (RecyclerView) category.findViewById(R.id.list);
        String[] titles = new String[list.getChildCount()];
        for (int i = 0; i < titles.length; i++) {
            // Each row becomes "txtStatus|txtStatus1" so a whole list compares in one
            // assertEquals; only attached rows are counted.
            titles[i] = text(list.getChildAt(i), R.id.txtStatus) + "|" + text(list.getChildAt(i), R.id.txtStatus1);
        }
        return titles;
    }

    @Test
    public void startOpensTheChosenTypesMonthFromTheSheet() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((Spinner) main.findViewById(R.id.types)).setSelection(1);
        ListView months = (ListView) main.findViewById(R.id.months);
        // Clicks the first month row, which the assertions expect to be జనవరి.
        months.performItemClick(months.getChildAt(0), 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Category.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("murat_id"));
        assertEquals("జనవరి", intent.getStringExtra("message"));
        assertEquals("జనవరి", intent.getStringExtra("month"));

        Category category = open(intent);
        assertEquals("జనవరి 2019", category.getTitle().toString());
        String[] rows = titles(category);
        System.out.println("Category rows: " + Arrays.toString(rows));
        // Expects exactly the two fixture rows for type 2 and జనవరి, in sheet order.
        assertEquals(Arrays.asList("గృహప్రవేశ ముహూర్తం|భోగి", "గృహప్రవేశ ముహూర్తం|పుష్య పౌర్ణమి"), Arrays.asList(rows));
        View row = ((RecyclerView) category.findViewById(R.id.list)).getChildAt(0);
        assertEquals("జనవరి", text(row, R.id.txtDate));
        assertEquals("కాన్స్టెలేషన్ : హస్త", text(row, R.id.txtStatus2));
        assertEquals("తేదీ     : 14-01-2019", text(row, R.id.txtDate2));
        ViewGroup banner = (ViewGroup) category.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // AdView gets a height only after loadAd(), so a positive height shows that Category both
        // added the banner and loaded it.
        assertTrue(banner.getChildAt(0).getHeight() > 0);
    }

    @Test
    public void aRowWithAnEmptyCellIsSkippedAndAnEmptySheetEndsTheWait() throws Exception {
        sheet("gap");
        assertEquals(Arrays.asList("a|b", "i|j"), Arrays.asList(titles(open("1", "m"))));
        sheet("empty");
        assertEquals(0, titles(open("1", "m")).length);
    }

    @Test
    public void anUnknownSheetListsNothing() throws Exception {
        // No none.csv exists, so the server answers 404, openStream throws and DownloadWebpageTask
        // hands on an empty object; the list stays empty and the dialog still closes.
        sheet("none");
        assertEquals(0, titles(open("1", "జనవరి")).length);
    }

    @Test
    public void offlineShowsTheSnackbarAndRateOpensNothing() throws Exception {
        // With no active network, Category is expected to show the offline snackbar.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Category category = open("1", "జనవరి");
        assertEquals("No internet connection!", text(category.getWindow().getDecorView(), android.support.design.R.id.snackbar_text));
        assertEquals("Close", text(category.getWindow().getDecorView(), android.support.design.R.id.snackbar_action));
        shadowOf(category).clickMenuItem(R.id.rate);
        // Rate with no network must start no activity.
        assertNull(shadowOf(category).getNextStartedActivity());
    }

    @Test
    public void menuSharesRatesAndOpensThePrivacyPolicy() throws Exception {
        Category category = open("1", "జనవరి");
        shadowOf(category).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(category).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(category.getString(R.string.shareTitle), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The expected share text is the sharebody string with the package name appended.
        assertEquals(category.getString(R.string.sharebody) + "com.lordevo.shubhmuhurattelugu", send.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(category).clickMenuItem(R.id.rate);
        Intent rate = shadowOf(category).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.lordevo.shubhmuhurattelugu", rate.getDataString());

        shadowOf(category).clickMenuItem(R.id.privacy_policy);
        Intent privacy = shadowOf(category).getNextStartedActivity();
        assertEquals(privatepolicy.class.getName(), privacy.getComponent().getClassName());
        // Builds privatepolicy from the captured intent to check what that screen shows.
        privatepolicy policy = Robolectric.buildActivity(privatepolicy.class, privacy).setup().get();
        assertEquals("Privacy Policy", policy.getTitle().toString());
        assertEquals(policy.getString(R.string.privacy_text), text(policy.getWindow().getDecorView(), R.id.policy));
    }
}
