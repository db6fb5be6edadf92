/*
 * Runs ActivityDmtSlabDetails under Robolectric against a local SlabServer fed from
 * stubs/slabs.txt. A new server starts before each test and stops after it. open stores the login
 * in MyPrefs, starts the activity and waits until the progress bar is gone. The tests check the
 * title, the up arrow, the verification charge and the slab rows. They also check the toasts for
 * an unmatched login and for a stopped server, and that the up arrow finishes the screen.
 */
package com.mobile.androidapprecharge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.rechargercnebankscoinne.app.R;
import com.sun.net.httpserver.HttpServer;

import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.SlabServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityDmtSlabDetailsTest {
    HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Only the port comes from base_url; the stub always listens on localhost.
        server = SlabServer.start(new URL(ServerUrls.getBaseUrl(RuntimeEnvironment.getApplication())).getPort(), "stubs/slabs.txt");
    }

    @After
    public void stopServer() {
        // A zero delay releases the port at once for the next test's server.
        server.stop(0);
    }

    ActivityDmtSlabDetails open(String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the login is stored before the activity reads it.
        app.getSharedPreferences("MyPrefs", 0).edit().putString("Username", "9876543210").putString("Password", password).commit();
        ActivityDmtSlabDetails activity = Robolectric.setupActivity(ActivityDmtSlabDetails.class);
        View progressBar = activity.findViewById(R.id.progressBar);
        // Polls up to 500 times at 20 ms, about 10 seconds, and idles the main looper each round
        // so that work posted from background threads runs.
        for (int i = 0; i < 500 && progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the bar is still showing after the polling ends, the wait has timed out and the test
        // fails here.
        assertEquals(View.GONE, progressBar.getVisibility());
        return activity;
    }

    @Test
    public void showsVerificationChargeAndOneRowPerSlab() throws Exception {
        ActivityDmtSlabDetails activity = open("pass123");
        ActionBar actionBar = activity.getSupportActionBar();
        assertEquals("DMT Slab Details", actionBar.getTitle().toString());
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("3.00", ((TextView) activity.findViewById(R.id.tv_verification_charge)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rvstatement2);
        // A RecyclerView creates no child rows until it is laid out, so the test measures it and
        // lays it out at 1000 by 1000.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getChildCount());
        // Child 1 is the second slab, which shows the adapter's format traced end to end.
        assertEquals("1001 to 5000\nCharge: 1 Percent\nCustomer Fee: 1%\nGST: 0.18", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void toastsNoDataForWrongPasswordAndErrorWhenServerIsDown() throws Exception {
        // No data line has the password wrong, so the stub answers with an empty NewDataSet.
        open("wrong");
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        // With the server stopped, the connection fails, and the toast changes from "No data
        // found" to "Error!".
        server.stop(0);
        open("pass123");
        assertEquals("Error!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upArrowFinishesTheScreen() throws Exception {
        ActivityDmtSlabDetails activity = open("pass123");
        // android.R.id.home is the menu item id that the up arrow sends.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
