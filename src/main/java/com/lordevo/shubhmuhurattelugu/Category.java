/*
 * Shows a single-column list of entries for one month and one id, both taken from the starting
 * intent, and adds a banner ad view to a container. onCreate builds an empty Adapter_cat over the
 * five field lists and shows a progress dialog. If a network is up, it starts DownloadWebpageTask
 * on a spreadsheet query URL, and the JSON handed back through AsyncResult goes to processJson,
 * which refills the lists and hides the dialog. Offline, the dialog is hidden at once and a
 * snackbar offers to close the app. The options menu shares the app, opens its store page or
 * starts the privacy policy screen.
 */
package com.lordevo.shubhmuhurattelugu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category extends AppCompatActivity {

    private RecyclerView rlist;
    RecyclerView.Adapter Radapter;
    private String linkurl = "http://demo.sample-services.example/JSON/Metroapp/ChennaiMetro/sicvid.php";

    private ProgressDialog pDialog;
    Integer main_id;
    /**
     * These five lists are the same objects the adapter reads, so processJson must change them in
     * place and keep them the same length.
     */
    ArrayList<String> months = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<String> end = new ArrayList<>();
    ArrayList<String> festi = new ArrayList<>();

    ArrayList<String> start = new ArrayList<>();

    private AdView adView;
    int c = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        rlist = (RecyclerView) findViewById(R.id.list);
        // The extras must carry message, murat_id and month; message and murat_id are later
        // compared against cells of each row.
        Bundle bundle = getIntent().getExtras();
        final String message = bundle.getString("message");
        final String murat_id = bundle.getString("murat_id");
        String month = bundle.getString("month");
        setTitle(month + " 2019");
        // The adapter starts with empty lists, so the list shows zero rows until processJson fills
        // them.
        Radapter = new Adapter_cat(Category.this, months, titles, festi, start, end);
        rlist.setAdapter(Radapter);
        // One vertical span gives a single column.
        rlist.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The dialog is not cancelable, so only hidepDialog removes it: the offline branch calls
        // it at once, and processJson calls it when done.
        showpDialog();

        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        if (isOnline()) {
            adView.loadAd();
            String url1 = "https://spreadsheets.google.com/tq?key=YOUR_SPREADSHEET_KEY";
            // A sheet.url system property, when set, replaces the default query URL.
            url1 = System.getProperty("sheet.url", url1);
            new DownloadWebpageTask(new AsyncResult() {
                @Override
                public void onResult(JSONObject object) {
                    processJson(object, message, murat_id);
                }
            }).execute(url1);
        } else {
            hidepDialog();
            Nonet();
        }
    }

    /**
     * Rebuilds the lists from a response of rows, each holding a cell array c whose cells keep a
     * value under v. Cell 1 is matched to murat_id, cell 2 to message, and cells 3 to 6 fill
     * titles, festi, start and end. For example, with message January and murat_id 3, a row whose
     * cell 2 is January and cell 1 is 3 is kept, and every other row is dropped.
     */
    private void processJson(JSONObject json, String message, String murat_id) {
        // Clearing first makes a repeated call replace the entries rather than append to them.
        months.clear();
        titles.clear();
        festi.clear();
        start.clear();
        end.clear();
        try {
            JSONArray jArray = json.getJSONArray("rows");
            for (int i = 0; i < jArray.length(); i++) {
                try {
                    JSONArray cells = jArray.getJSONObject(i).getJSONArray("c");
                    String title = cells.getJSONObject(3).getString("v");
                    String fest = cells.getJSONObject(4).getString("v");
                    String month = cells.getJSONObject(2).getString("v");
                    String starts = cells.getJSONObject(5).getString("v");
                    String ends = cells.getJSONObject(6).getString("v");
                    String mid = cells.getJSONObject(1).getString("v");
                    // All five adds happen together, after every cell read has succeeded, so a
                    // failing row leaves no partial entry and the lists stay equal in length.
                    if (month.equals(message) && mid.equals(murat_id)) {
                        months.add(month);
                        titles.add(title);
                        festi.add(fest);
                        start.add(starts);

                        end.add(ends);
                    }
                } catch (JSONException je) {
                    // A row with a missing cell is skipped; the rows after it are still read.
                    je.printStackTrace();
                }
            }
            // The adapter is told only once, after all rows are read.
            Radapter.notifyDataSetChanged();
            hidepDialog();
        } catch (JSONException je) {
            // A missing "rows" key stops parsing here.
            je.printStackTrace();
            hidepDialog();
        }
    }

    /**
     * Both dialog helpers check isShowing first, so repeated calls do nothing extra.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Reports online only when an active network exists and is connected or connecting,
        // available, and connected.
        return (netInfo != null && netInfo.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected());
    }

    private void Nonet() {

        RelativeLayout main;
        main = (RelativeLayout) findViewById(R.id.mrel);
        // setDuration overrides LENGTH_INDEFINITE, so the bar stays for 20000 ms (20 seconds)
        // unless Close is tapped; Close finishes this activity and ends the whole process with
        // System.exit.
        Snackbar snackbar = Snackbar
                .make(main, "No internet connection!", Snackbar.LENGTH_INDEFINITE)
                .setDuration(20000)
                .setAction("Close", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        System.exit(0);

                    }
                });

        snackbar.setActionTextColor(Color.RED);
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.colorPrimary));
        snackbar.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.share:
                // The shared text is the sharebody string followed directly by the package name.
                String body = getString(R.string.sharebody) + getApplicationContext().getPackageName();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.shareTitle));
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                return true;
            case R.id.rate:
                // Rating needs a network; offline it shows the same snackbar as startup.
                if (isOnline()) {
                    String url = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } else {
                    Nonet();
                }

                return true;
            case R.id.privacy_policy:
                Intent i = new Intent();
                i.setClass(getApplicationContext(), privatepolicy.class);
                startActivity(i);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
