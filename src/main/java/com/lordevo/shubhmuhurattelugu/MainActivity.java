/*
 * Builds the start screen from the spinner and month list in activity_main, and on a month tap
 * launches Category with three String extras, putting the tapped month name in both "message" and
 * "month".
 */
package com.lordevo.shubhmuhurattelugu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

/**
 * The start: a tapped month opens Category for the muhurat type chosen in the spinner. Type ids
 * start at 1, so the id is the spinner position + 1.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final Spinner types = (Spinner) findViewById(R.id.types);
        ListView months = (ListView) findViewById(R.id.months);
        months.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds only while the months adapter holds Strings.
                String month = (String) parent.getItemAtPosition(position);
                Intent i = new Intent(MainActivity.this, Category.class);
                // Position 1, the second type, sends "2"; the id is put as a String, so the
                // receiver has to read it with getStringExtra.
                i.putExtra("murat_id", String.valueOf(types.getSelectedItemPosition() + 1));
                i.putExtra("message", month);
                i.putExtra("month", month);
                startActivity(i);
            }
        });
    }
}
