/*
 * Shows the signed-in affiliate's payment records in an expandable list, one group per record
 * titled by its month and year, with the record's details as the child row. onCreate wires the
 * drawer, prebuilds the navigation intents and starts RetrieveFeedTask. Its doInBackground posts
 * the stored affiliate id, parses the JSON array reply and fills the listDataHeader, listHash and
 * listDataHeaderStatus fields. onPostExecute then runs on the main thread and hands those three
 * collections to ExpandableListAdapter, so they are written in the background step and read only
 * after it ends. Child rows open an edit screen, the add button opens an add screen, and the
 * drawer switches screens, shares the app or logs out.
 */
package in.jalvenia.h4uaffiliate;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class myPaymentsActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Gives access to the shared preferences holding "Affiliate ID" and to the clear calls used on
     * logout; RetrieveFeedTask recreates it in onPreExecute.
     */
    initDB idb;
    validations validate;
    logout lo;
    /**
     * The whole server reply: element 0 holds the "response" status and each later element holds
     * one payment record.
     */
    JSONArray responseOriginal;
    ProgressBar progressBar;
    List<payments> listPayment;

    //Hash Map
    private HashMap<String, List<String>> listHash;

    /**
     * Group titles in the order the server sends the records, one per record.
     */
    private List<String> listDataHeader;
    /**
     * Per-record tag passed to the adapter. An entry is added only when paymentStatus is exactly
     * "Received" or "Not Received", so this list can be shorter than listDataHeader.
     */
    private List<String> listDataHeaderStatus;
    private List<String> listPaymentMEthod;
    private List<String> listAmountPerRegistration;
    private List<String> listNoOfHelperHired;
    private List<String> listPercentageShare;
    private List<String> listAmount;
    private List<String> listTotalAmount;
    private ExpandableListView listView;

    private ExpandableListAdapter listAdapter;
    /**
     * Response body lines are appended here with no separators; the field starts empty with each
     * new activity instance.
     */
    String res = "";
    /**
     * Built once in onCreate and reused by every drawer selection.
     */
    Intent intentRegisterHelperStep1, intentDashboard, intentSyncData, intentMyProfile, intentWorkDone, intentMyPayments, intentSignIn;
    Intent intentAddMyPayment;
    Button buttonAdd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_payments);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarMyPayments);
        // The toolbar must be the action bar before the drawer toggle below attaches its icon to
        // it.
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The content root, handed to the task as the anchor for its Snackbars and the context for
        // its toast.
        View view = findViewById(android.R.id.content);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer item clicks arrive in onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        validate = new validations();
        idb=new initDB(getApplicationContext());
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        intentRegisterHelperStep1 = new Intent(myPaymentsActivity.this, registerHelperStep1Activity.class);
        intentDashboard = new Intent(myPaymentsActivity.this, dashboardActivity.class);
        intentSyncData = new Intent(myPaymentsActivity.this, syncDataActivity.class);
        intentMyProfile = new Intent(myPaymentsActivity.this, myProfileActivity.class);
        intentWorkDone = new Intent(myPaymentsActivity.this, workDoneActivity.class);
        // Points back at this class, so choosing it from the drawer starts this screen again and
        // fetches the list again.
        intentMyPayments = new Intent(myPaymentsActivity.this, myPaymentsActivity.class);
        intentSignIn = new Intent(myPaymentsActivity.this, signinActivity.class);

        listView = (ExpandableListView) findViewById(R.id.lvExp);
        // The fetch runs off the main thread, and the adapter is set later in onPostExecute on the
        // main thread, so the listeners attached below are in place before any group exists.
        new RetrieveFeedTask(view).execute();

        // Listview Group expanded listener
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Last expanded group; -1 means no group has been expanded yet.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps one group open. With group 0 open, expanding group 2 collapses 0 and
                // stores 2. Expanding the stored group again skips the collapse call.
                if (groupPosition != previousGroup)

                    // Collapse the expanded group
                    listView.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });

        // A record's detail row opens it for editing under its "Month Year" header.
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intentEditPayment = new Intent(myPaymentsActivity.this, editPaymentInfoActivity.class);
                // Only the group's "Month Year" title is passed, under the "Header name" extra;
                // the child position is not used.
                intentEditPayment.putExtra("Header name", listDataHeader.get(groupPosition));
                startActivity(intentEditPayment);
                // Returning true tells the list the click was handled.
                return true;
            }
        });

        buttonAdd = (Button) findViewById(R.id.buttonAdd);
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is fetched only in onCreate, so coming back from the add screen does
                // not reload it.
                intentAddMyPayment = new Intent(myPaymentsActivity.this, addPaymentInfoActivity.class);
                startActivity(intentAddMyPayment);
            }
        });
    }

    /**
     * Same request and parsing as RetrieveFeedTask.doInBackground, but run on the calling thread
     * with no status returned. It does network I/O, so it must not run on the main thread.
     */
    private void initData() {

        if (isNetworkAvailable(getApplicationContext())){
            try {
                //getting id from shared pref
                int currenttId = idb.sharedPreferences.getInt("Affiliate ID",0);

                URL url = new URL("https://api.example/tech/allPayments.php");

                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");

                OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());
                // Form-style body such as "id=42"; closing the writer sends it before the reply is
                // read.
                writer.write("id="+currenttId);
                writer.close();

                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String line;

                while((line = reader.readLine()) != null)
                {
                    res +=line;
                }

                // The whole body must be a JSON array; otherwise a JSONException is caught and
                // logged below.
                responseOriginal = new JSONArray(res);
                int len = responseOriginal.length();

                final JSONObject response1 = responseOriginal.getJSONObject(0);
                String status = response1.getString("response");
                // Fresh collections replace any earlier ones before the status check, so a
                // non-"Success" reply leaves them empty rather than null.
                listDataHeader = new ArrayList<String>();
                listHash = new HashMap<String, List<String>>();
                listDataHeaderStatus = new ArrayList<String>();
                if (status.equals("Success")) {
                    // Starts at 1 because element 0 is the status object.
                    for (int i = 1; i < len; i++) {
                        final JSONObject response = responseOriginal.getJSONObject(i);
                        // The header is the Month text, a space, then the Year text; the same
                        // string is the key into listHash.
                        listDataHeader.add(response.getString("Month") + " " + response.getString("Year"));
                        String key = response.getString("Month") + " " + response.getString("Year");

                        List<String> less_info = new ArrayList<String>();
                        // Only "Per Registration" and "% Share" produce a detail row. Any other
                        // method leaves less_info empty, and that group has no children.
                        if (response.getString("paymentMethod").equals("Per Registration"))
                            less_info.add("Payment Method = " + response.getString("paymentMethod") + "\n\n" +
                                    "Amount Per Registration = " + response.getString("amountPerRegistration") + "\n\n" +
                                    "Total Helpers Registered = " + response.getString("totalHelperRegistered") + "\n\n" +
                                    "Total Amount = " + response.getString("totalAmount") + "\n\n" +
                                    "Payment Status = " + response.getString("paymentStatus"));

                        // Unlike the per-registration text, this text leaves out the payment
                        // status.
                        if (response.getString("paymentMethod").equals("% Share"))
                            less_info.add("Payment Method = " + response.getString("paymentMethod") + "\n\n" +
                                    "% Share = " + response.getString("percentageShare") + "\n\n" +
                                    "Amount = " + response.getString("percentageAmount") + "\n\n" +
                                    "Number Of Helper Hired = " + response.getString("helperHired"));

                        if ((response.getString("paymentStatus") + "").equals("Received")) {
                            listDataHeaderStatus.add("received");
                        }
                        if ((response.getString("paymentStatus") + "").equals("Not Received"))
                            listDataHeaderStatus.add("not received");
                        listHash.put(key, less_info);
                    }
                }

            } catch(Exception e) {
                // Any network, HTTP or JSON failure ends here and is only logged; records parsed
                // before the failure stay in the collections.
                Log.e("ERROR", e.getMessage(), e);
            }
        }
    }

    /**
     * Returns true as soon as any network reports itself connected. Returns false for a null
     * context or when no network is connected.
     */
    public static boolean isNetworkAvailable(Context c) {
        boolean state=false;
        if(c!=null)
        {
            ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            for (NetworkInfo ni : netInfo) {
                if (ni.isConnected())
                    return true;
            }
        }
        return state;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my_payments, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.nav_RegisterHelper) {
            startActivity(intentRegisterHelperStep1);
        } else if (id == R.id.nav_Dashboard) {
            startActivity(intentDashboard);
        } else if (id == R.id.nav_UploadToServer) {
            startActivity(intentSyncData);
        } else if (id == R.id.nav_MyProfile) {
            startActivity(intentMyProfile);
        } else if (id == R.id.nav_WorkDone) {
            startActivity(intentWorkDone);
        } else if (id == R.id.nav_MyPayments) {
            startActivity(intentMyPayments);
        } else if (id == R.id.nav_goToWebsite) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.website.example"));
            startActivity(intent);
        }
        else if (id == R.id.nav_share) {
            // A failure to start the share chooser is swallowed and no message is shown.
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "H4U Dost");
                String shareMessage= "\nTry out this application\n\n";
                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=in.jalvenia.h4uaffiliate \n\n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // The chooser lets the user pick which app sends the plain-text message.
                startActivity(Intent.createChooser(shareIntent, "choose one"));

            } catch(Exception e) {
            }
        }
        else if (id == R.id.nav_Logout){
            lo = new logout(getApplicationContext());
            // Logout continues only when this check returns true.
            Boolean ifUploaded = lo.checkAllHelperUpload();

            if(ifUploaded){
                // Stored preferences and the local database are cleared before the sign-in screen
                // opens.
                idb.clearSharedPreference();
                idb.clearRoomDatabase();
                // These flags start sign-in as a new task and clear the existing one, so Back
                // cannot return to the signed-in screens.
                intentSignIn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentSignIn);
            }
            else{
                Toast.makeText(getApplicationContext(), "Please Sync Data With Server!", Toast.LENGTH_LONG).show();
                // Otherwise the user is sent to the sync screen to upload first.
                startActivity(intentSyncData);
            }
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Maps 1 to "January" through 12 to "December"; any other number returns the empty string.
     */
    public String getMonth(int month) {
        String monthName = "";
        switch (month) {
            case 1:
                monthName = "January";
                break;
            case 2:
                monthName = "February";
                break;
            case 3:
                monthName = "March";
                break;
            case 4:
                monthName = "April";
                break;
            case 5:
                monthName = "May";
                break;
            case 6:
                monthName = "June";
                break;
            case 7:
                monthName = "July";
                break;
            case 8:
                monthName = "August";
                break;
            case 9:
                monthName = "September";
                break;
            case 10:
                monthName = "October";
                break;
            case 11:
                monthName = "November";
                break;
            case 12:
                monthName = "December";
                break;
        }
        return monthName;
    }

    /**
     * Fetches and parses the payment list off the main thread, then builds the adapter on the main
     * thread; it reads and writes the outer activity's fields.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {
        /**
         * Separate from the activity's listView field, though onPreExecute looks it up by the same
         * view id.
         */
        ExpandableListView listView;
        View rootView;
        private Exception exception;
        int affId = 0;

        RetrieveFeedTask(View v) {
            rootView = v;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground; each branch of onPostExecute hides
            // the bar again.
            progressBar.setVisibility(View.VISIBLE);
            // Replaces the initDB built in onCreate before the background step reads its
            // preferences.
            idb=new initDB(getApplicationContext());
            listPayment = new ArrayList<payments>();
            listView = (ExpandableListView) findViewById(R.id.lvExp);
        }

        /**
         * Returns the server's "response" value, "Error Exception" when anything throws, or "No
         * Internet" when no network is connected. A reply whose element 0 has "response":"Success"
         * makes the loop add one group for each later element.
         */
        protected String doInBackground(Void... urls) {
            String status = "";
            if (isNetworkAvailable(getApplicationContext())){
                try {
                    //getting id from shared pref
                    int currenttId = idb.sharedPreferences.getInt("Affiliate ID",0);

                    URL url = new URL("https://api.example/tech/allPayments.php");

                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);
                    urlConnection.setRequestMethod("POST");

                    OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());
                    writer.write("id="+currenttId);
                    writer.close();

                    BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String line;

                    while((line = reader.readLine()) != null)
                    {
                        res +=line;
                    }
                    reader.close();
                    // The reader is closed and the connection released once the whole body has
                    // been read.
                    urlConnection.disconnect();

                    responseOriginal = new JSONArray(res);
                    int len = responseOriginal.length();

                    final JSONObject response1 = responseOriginal.getJSONObject(0);
                    // Any other value, such as "Error", skips the loop and leaves the three
                    // collections empty.
                    status = response1.getString("response");
                    listDataHeader = new ArrayList<String>();
                    listHash = new HashMap<String, List<String>>();
                    listDataHeaderStatus = new ArrayList<String>();
                    if (status.equals("Success")) {
                        for (int i = 1; i < len; i++) {
                            final JSONObject response = responseOriginal.getJSONObject(i);
                            listDataHeader.add(response.getString("Month") + " " + response.getString("Year"));
                            String key = response.getString("Month") + " " + response.getString("Year");

                            List<String> less_info = new ArrayList<String>();
                            if (response.getString("paymentMethod").equals("Per Registration"))
                                less_info.add("Payment Method = " + response.getString("paymentMethod") + "\n\n" +
                                        "Amount Per Registration = " + response.getString("amountPerRegistration") + "\n\n" +
                                        "Total Helpers Registered = " + response.getString("totalHelperRegistered") + "\n\n" +
                                        "Total Amount = " + response.getString("totalAmount") + "\n\n" +
                                        "Payment Status = " + response.getString("paymentStatus"));

                            if (response.getString("paymentMethod").equals("% Share"))
                                less_info.add("Payment Method = " + response.getString("paymentMethod") + "\n\n" +
                                        "% Share = " + response.getString("percentageShare") + "\n\n" +
                                        "Amount = " + response.getString("percentageAmount") + "\n\n" +
                                        "Number Of Helper Hired = " + response.getString("helperHired"));

                            if ((response.getString("paymentStatus") + "").equals("Received")) {
                                listDataHeaderStatus.add("received");
                            }
                            if ((response.getString("paymentStatus") + "").equals("Not Received"))
                                listDataHeaderStatus.add("not received");
                            listHash.put(key, less_info);
                        }
                    }

                } catch(Exception e) {
                    Log.e("ERROR", e.getMessage(), e);
                    // An exception thrown after status was set to "Success" still replaces it
                    // here, so partly parsed data never reaches the adapter.
                    status = "Error Exception";
                }
            }
            else{
                status = "No Internet";
            }
            return status;
        }

        /**
         * Runs on the main thread with doInBackground's status. The status is trimmed; any status
         * but "Success", "Error", "Post Failed" and "No Internet" gets the generic error.
         */
        protected void onPostExecute(String response) {
            // Shown before the status check, so it appears for every outcome. String.valueOf gives
            // "null" when listHash was never assigned, as on a "No Internet" run.
            Toast.makeText(rootView.getContext(), String.valueOf(listHash), Toast.LENGTH_LONG).show();
            // Trimming lets a status with surrounding whitespace still match.
            if (response.trim().equals("Success")) {
                listAdapter = new ExpandableListAdapter(getBaseContext(), listDataHeader, listHash, listDataHeaderStatus);
                // Sets the adapter on the task's own listView field, which was found by the same
                // id as the activity's.
                listView.setAdapter(listAdapter);

                progressBar.setVisibility(View.GONE);

            } else if (response.trim().equals("Error") || response.trim().equals("Post Failed")) {
                progressBar.setVisibility(View.GONE);
                Snackbar.make(rootView, "Please Enter Correct Email-ID or Password", 4000).setAction("Action", null).show();
            } else if (response.trim().equals("No Internet")) {
                progressBar.setVisibility(View.GONE);
                Snackbar.make(rootView, "Please Check Internet Connectivity!", 4000).setAction("Action", null).show();
            } else {
                progressBar.setVisibility(View.GONE);
                Snackbar.make(rootView, "Something Went Wrong! Please Try Again!", 2000).setAction("Action", null).show();
            }
        }
    }
}
