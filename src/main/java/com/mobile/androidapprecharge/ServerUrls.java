/*
 * Returns the base_url string resource, and the test takes its stub server's port from it.
 */
package com.mobile.androidapprecharge;

import android.content.Context;

import com.rechargercnebankscoinne.app.R;

public class ServerUrls {
    public static String getBaseUrl(Context context) {
        return context.getString(R.string.base_url);
    }
}
