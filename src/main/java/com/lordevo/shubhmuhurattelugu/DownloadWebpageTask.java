/*
 * Fetches one URL per execute() call on a background thread and passes the result, on the main
 * thread, to the AsyncResult given at construction; the result is never null.
 */
package com.lordevo.shubhmuhurattelugu;

import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Reads a spreadsheet's tq answer in the background and hands its "table" object to the
 * AsyncResult on the main thread. The answer wraps the JSON in a call, so the object is taken
 * from between the first "(" and the last ")". On any failure an empty object is handed on.
 */
public class DownloadWebpageTask extends AsyncTask<String, Void, JSONObject> {
    AsyncResult asyncResult;

    DownloadWebpageTask(AsyncResult asyncResult) {
        this.asyncResult = asyncResult;
    }

    @Override
    protected JSONObject doInBackground(String... urls) {
        try (InputStream in = new URL(urls[0]).openStream()) {
            // The "\\A" delimiter makes the whole stream one token; an empty body makes next()
            // throw, which the catch below also turns into an empty object.
            String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // With no "(" or ")", indexOf yields -1 and substring throws, as getJSONObject does
            // when "table" is missing; both land in the catch.
            return new JSONObject(text.substring(text.indexOf('(') + 1, text.lastIndexOf(')'))).getJSONObject("table");
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        asyncResult.onResult(result);
    }
}
