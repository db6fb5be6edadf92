/*
 * Downloads a URL's whole body off the main thread and reports back on the main thread.
 * doInBackground returns the text decoded as UTF-8, or null if anything throws. onPostExecute then
 * calls onSuccess with the text or onFailure for null.
 */
package com.mobile.androidapprecharge;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class RequestTask extends AsyncTask<Void, Void, String> {
    private final String url;
    private final ResponseCallback callback;

    public RequestTask(Context context, String url, ResponseCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop and leaves the collected bytes
            // in out.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // null is the only failure signal, so an empty body still reaches onSuccess as an
            // empty string.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onFailure();
        }
    }
}
