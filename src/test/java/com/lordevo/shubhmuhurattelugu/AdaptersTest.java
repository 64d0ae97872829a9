/*
 * Robolectric tests that bind Adapter and Adapter1 to a RecyclerView in a bare Activity and check
 * which text lands in each row's views. show() attaches the list and idles the main looper, so
 * rows exist before any row lookup. The second test expects n1 shown for the id "100.0" and hidden
 * for "100", so the check is on the id text as given, not its number.
 */
package com.lordevo.shubhmuhurattelugu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private RecyclerView show(RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Without idling, the layout pass has not run and the list has no children yet.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static TextView view(RecyclerView list, int row, int id) {
        // getChildAt counts attached rows only, so row indexes hold while every row fits on
        // screen.
        return (TextView) list.getChildAt(row).findViewById(id);
    }

    private static ArrayList<String> list(String... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    @Test
    public void adapterShowsTitleAndId() {
        RecyclerView list = show(new Adapter(activity, list("a", "b"), list("1", "2")));
        assertEquals(2, list.getChildCount());
        assertEquals("b", view(list, 1, R.id.n).getText().toString());
        assertEquals("2", view(list, 1, R.id.u).getText().toString());
    }

    @Test
    public void adapter1ShowsN1OnlyWhereIdIs100() {
        // Per the assertions, the third list feeds n1 and the fourth feeds u1.
        RecyclerView list = show(new Adapter1(activity, list("a", "b"), list("100.0", "100"), list("f", "g"), list("w", "x")));
        assertEquals("f", view(list, 0, R.id.n1).getText().toString());
        assertEquals("x", view(list, 1, R.id.u1).getText().toString());
        assertEquals(View.VISIBLE, view(list, 0, R.id.n1).getVisibility());
        assertEquals(View.GONE, view(list, 1, R.id.n1).getVisibility());
    }
}
