/*
 * Fetches slab details from the server for the stored user, parses the XML reply into SlabItem
 * rows and shows them in a one-column list, with a verification charge above it. onCreate sets up
 * the views and preferences, then calls loadSlabDetails, which sends the request through
 * RequestTask. Its success callback runs parseSlabXml, which fills the slabItems and
 * verificationCharge fields as side effects. The callback must read those fields only after the
 * parse has run.
 */
package com.mobile.androidapprecharge;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rechargercnebankscoinne.app.R;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ActivityDmtSlabDetails extends AppCompatActivity {
    TextView verificationChargeView;
    RecyclerView slabList;
    SharedPreferences prefs;
    private ProgressBar progressBar;
    private ArrayList<SlabItem> slabItems;
    /**
     * Holds the charge1 value of the last parsed Recharge element and stays an empty string until
     * a parse assigns it.
     */
    String verificationCharge="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmt_slab);

        overridePendingTransition(R.anim.right_move,
                R.anim.move_left);
        setTitle(Html.fromHtml("DMT Slab Details"));


        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // loadSlabDetails reads the Username and Password keys from this store, so they must be
        // saved before this screen opens.
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        verificationChargeView=findViewById(R.id.tv_verification_charge);

        slabList=findViewById(R.id.rvstatement2);
        // A span count of 1 lays the rows out as a single column.
        slabList.setLayoutManager(new GridLayoutManager(this, 1));
        slabList.setHasFixedSize(true);

        loadSlabDetails();
    }

    private void loadSlabDetails() {
        try {
            // If Username or Password is missing, null reaches URLEncoder.encode, which throws.
            // The catch below only logs it, so no request is sent and the progress bar is never
            // shown.
            String FEED_URL = ServerUrls.getBaseUrl(getApplicationContext()) + "getdmtslabdetails.aspx?UserName=" + URLEncoder.encode(prefs.getString("Username", null), "UTF-8") + "&Password=" + URLEncoder.encode(prefs.getString("Password", null), "UTF-8");

            progressBar = findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);

            new RequestTask(this, FEED_URL, new ResponseCallback() {
                @Override
                public void onSuccess(String responseData) {
                    int issuccess = 0;
                    // The parse replaces slabItems and sets verificationCharge, so it has to run
                    // before the adapter and text view below read them.
                    String output = parseSlabXml(responseData);
                    progressBar.setVisibility(View.GONE);

                    // Only "found" maps to 0 and shows the list. "notfound", which comes from an
                    // empty reply or a parse error, maps to 1 and shows the toast.
                    if (output.equals("found")) {
                        issuccess = 0;
                    } else {
                        issuccess = 1;
                    }
                    if (issuccess == 0) {
                        verificationChargeView.setText(verificationCharge);
                        slabList.setAdapter(new SlabAdapter(ActivityDmtSlabDetails.this, slabItems));

                    } else if (issuccess == 1) {
                        Toast.makeText(ActivityDmtSlabDetails.this, "No data found", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ActivityDmtSlabDetails.this, responseData, Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure() {
                    // The progress bar is hidden on failure too, so the spinner does not stay on
                    // screen.
                    Toast.makeText(ActivityDmtSlabDetails.this, "Error!", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            }).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns "found" when the reply holds at least one Recharge element and every field read
     * succeeds. Any exception, such as malformed XML or a missing child tag, is logged and yields
     * "notfound", even if some rows were already added.
     */
    private String parseSlabXml(String xml) {
        System.out.println(xml);
        try {

            DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // String.getBytes() encodes with the platform default charset before the parser reads
            // the bytes.
            Document doc = docBuilder.parse(new InputSource(new ByteArrayInputStream(xml.getBytes())));
            doc.getDocumentElement().normalize();
            NodeList slabNodes = doc.getElementsByTagName("Recharge");
            // A fresh list on each parse means a repeated load does not append to earlier rows.
            slabItems = new ArrayList<SlabItem>();
            if (slabNodes.getLength() > 0) {
                String[] charge = new String[slabNodes.getLength()];
                String[] chargetype = new String[slabNodes.getLength()];
                String[] amount = new String[slabNodes.getLength()];
                String[] amount2 = new String[slabNodes.getLength()];
                String[] customerfee = new String[slabNodes.getLength()];
                String[] gst = new String[slabNodes.getLength()];
                String[] verificationcharge = new String[slabNodes.getLength()];

                for (int s = 0; s < slabNodes.getLength(); s++) {
                    Node slabNode = slabNodes.item(s);
                    if (slabNode.getNodeType() == Node.ELEMENT_NODE) {

                        Element slabElement = (Element) slabNode;

                        verificationcharge[s] = readTagValue("charge1", slabElement);
                        amount[s] = readTagValue("Amount", slabElement);
                        amount2[s] = readTagValue("Amount2", slabElement);
                        customerfee[s] = readTagValue("CustomerFee", slabElement);
                        gst[s] = readTagValue("GST", slabElement);
                        charge[s] = readTagValue("Charge", slabElement);
                        chargetype[s] = readTagValue("Chargetype", slabElement);

                        // This is overwritten on every pass. With three Recharge elements, the
                        // third one's charge1 is the value shown.
                        verificationCharge = verificationcharge[s];
                        SlabItem item = new SlabItem();
                        item.setCharge(charge[s]);
                        item.setChargeType(chargetype[s]);
                        item.setAmount(amount[s]);
                        item.setAmount2(amount2[s]);
                        item.setCustomerFee(customerfee[s]);
                        item.setGst(gst[s]);
                        slabItems.add(item);

                    }
                }
                return "found";
            } else {

                return "notfound";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "notfound";
        }
    }

    /**
     * Finds the first descendant with the given tag and returns the value of its first child,
     * normally its text. An empty element such as <GST/> yields "". If the tag is absent, item(0)
     * is null and getChildNodes throws, which aborts the caller's whole parse.
     */
    private static String readTagValue(String tag, Element element) {
        NodeList nodeList = element.getElementsByTagName(tag).item(0)
                .getChildNodes();
        Node node = nodeList.item(0);
        String value = "";
        if (node != null) {
            value = node.getNodeValue();
        } else {

            value = "";
        }
        return value;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The action bar's Up arrow, enabled in onCreate, closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu has no items.
        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
