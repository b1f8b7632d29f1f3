/*
 * Shows the helper registrations an affiliate has made, picked through a sync-status spinner.
 * Offline rows are read from the local database through idb. Uploaded rows are fetched from the
 * server by RetrieveFeedTask and narrowed by a second status spinner. Both paths put their rows
 * into workDoneList, sort them newest first by their dd-MM-yyyy registration date and give the
 * list to a new workDoneAdapter on the RecyclerView. The search box filters whatever workDoneList
 * holds at that moment, so it follows the last load. The navigation drawer opens the other
 * screens, shares the app link and logs out only when logout.checkAllHelperUpload allows it.
 */
package in.jalvenia.h4uaffiliate;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import in.jalvenia.h4uaffiliate.Database.helperData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own drawer listener, so onNavigationItemSelected receives every tap on a
 * drawer item.
 */
public class workDoneActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Scratch references used while two rows are compared and swapped during the date sort. They
     * carry no meaning between sorts.
     */
    helperData helperDataObj1, helperDataObj2, helperDataObj3;
    TextView textViewHeader, textViewNoDataError;
    TextInputEditText textInputEditTextSearchBox;
    TextInputLayout textInputLayoutSearchBox;
    Spinner syncStatusSpinner, statusSpinner;
    /**
     * Gives access to the local database, shared preferences and the header font.
     * RetrieveFeedTask.onPreExecute creates a new instance and stores it here, replacing this one.
     */
    initDB idb;
    validations validate;
    ProgressBar progressBar;
    /**
     * These are built once in onCreate and reused on each drawer tap. Only a logout adds the task
     * flags to intentSignIn.
     */
    Intent intentRegisterHelperStep1, intentDashboard, intentSyncData,
            intentMyProfile, intentWorkDone, intentMyPayments, intentSignIn;
    ArrayAdapter<CharSequence> adapterStatus;
    RecyclerView recyclerViewWorkDone;
    /**
     * Every assignment to adapterWorkDone wraps workDoneList. filter() builds a separate adapter,
     * so the full list stays in place for when the search box is cleared.
     */
    RecyclerView.Adapter adapterWorkDone, adapterWorkDoneFinal;
    logout lo;

    /**
     * The rows currently offered to the list and to the search filter. The offline path replaces
     * this list object with the one the database returns. The server path clears it and refills it
     * in place.
     */
    List<helperData> workDoneList = new ArrayList<>();
    List<helperData> workDoneListFinal = new ArrayList<>();
    ArrayList<String> workDoneArrayList = new ArrayList<>();

    /**
     * Label of the source last chosen in the sync spinner. It is not set when the placeholder
     * entry is chosen.
     */
    String syncStatus = "";

    int validationCount = 0;
    int readyToGo = 0;
    workDoneAdapter workDoneAdapterObje;
    int listSize = 0;
    /**
     * Scratch fields for the date sort, filled from fixed positions of a dd-MM-yyyy string: the
     * day from characters 0-1, the month from 3-4 and the year from 6-9.
     */
    int tempDay1 = 0, tempDay2 = 0, tempMonth1 = 0, tempMonth2 = 0, tempYear1 = 0,
            tempYear2 = 0;
    String tempdate1, tempdate2;
    int len = 0;
    Date tempDate1 = new Date(), tempDate2 = new Date();
    JSONArray responseOriginal;
    DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Holds the search box text as it stands after each edit.
     */
    String searchString = "";
    ColorStateList colorStateListError = ColorStateList.valueOf(Color.RED);
    ColorStateList colorStateListNormal = ColorStateList.valueOf(Color.rgb(85,
            143, 158));

    /**
     * Written on the background thread by RetrieveFeedTask.doInBackground. Each fetch assigns a
     * fresh list, which the task then returns to onPostExecute.
     */
    helperData helperDataTemp = new helperData();
    List<helperData> helperDataTempList = new ArrayList<helperData>();


    /**
     * Wires up the screen: the toolbar, both spinners, the drawer and the search box. Rows reach
     * the list only through the spinner listeners registered here, which read the local database
     * or start a server fetch.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_done);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        textViewHeader = (TextView) findViewById(R.id.textviewWorkDoneHeaderLabel);
        validate = new validations();
        idb = new initDB(getApplicationContext());
        textViewHeader.setTypeface(idb.getFont(getApplicationContext()));
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        syncStatusSpinner = (Spinner) findViewById(R.id.spinnerSyncStatus);
        // The sync spinner's entries come from R.array.syncstatus. The listener below compares
        // them with exact literal strings, so the resource text and those literals must match or a
        // choice does nothing.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.syncstatus, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        syncStatusSpinner.setAdapter(adapter);

        intentRegisterHelperStep1 = new Intent(this, registerHelperStep1Activity.class);
        intentDashboard = new Intent(this, dashboardActivity.class);
        intentSyncData = new Intent(this, syncDataActivity.class);
        intentMyProfile = new Intent(this, myProfileActivity.class);
        intentWorkDone = new Intent(this, workDoneActivity.class);
        intentMyPayments = new Intent(this, myPaymentsActivity.class);
        intentSignIn = new Intent(this, signinActivity.class);
        statusSpinner = (Spinner) findViewById(R.id.spinnerStatusSort);
        // The status adapter is built now but attached to statusSpinner only when the uploaded
        // option is chosen. The placeholder entry detaches it again.
        adapterStatus = ArrayAdapter.createFromResource(this, R.array.status, android.R.layout.simple_spinner_item);
        adapterStatus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        recyclerViewWorkDone = (RecyclerView) findViewById(R.id.recyclerViewWorkDone);
        textViewNoDataError = (TextView) findViewById(R.id.textViewNoDataError);
        textInputLayoutSearchBox = (TextInputLayout) findViewById(R.id.textInputLayoutSearchByNameAndNumber);
        textInputEditTextSearchBox = (TextInputEditText) findViewById(R.id.textInputEditTextSearchByNameAndNumber);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle puts the drawer icon in the toolbar. syncState makes that icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Shows the sync spinner's starting position as text, for example 0 when the first entry
        // is preselected.
        Toast.makeText(getApplicationContext(), syncStatusSpinner.getSelectedItemPosition() + "", Toast.LENGTH_LONG).show();
        // Every choice on this spinner rebuilds what the list shows. The branches match the text
        // of the entry, not its position.
        syncStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Offline rows come only from the local database and are fetched by a single
                // status, so the status spinner is hidden and disabled for this source.
                if (syncStatusSpinner.getItemAtPosition(position).equals("Offline Registrations")) {


                    statusSpinner.setEnabled(false);
                    statusSpinner.setVisibility(View.INVISIBLE);
                    textInputEditTextSearchBox.setEnabled(true);

                    syncStatus = "Offline Registrations";

                    recyclerViewWorkDone.setVisibility(View.VISIBLE);
                    textViewNoDataError.setVisibility(View.GONE);

                    // clear() empties the list object held until now. The next line points the
                    // field at the database result, so filter() and the search box use the offline
                    // rows from then on.
                    workDoneList.clear();
                    workDoneList = idb.db.alldao().getAllStatusWiseHelper("Offline Registered");
                    // The size is read once because the sort below only swaps entries and never
                    // adds or removes any.
                    listSize = workDoneList.size();
                    // order by registration date (dd-MM-yyyy), newest first
                    for (int i = 0; i < listSize; i++) {
                        // Exchange sort: each later row j is compared with row i and moved to
                        // position i when its date is later, so after the inner loop position i
                        // holds the latest remaining date. Both rows are read again on every inner
                        // pass, so the next comparison sees each swap. For example, with the same
                        // year and month, day 05 at i and day 12 at j gives 5 < 12, so the two
                        // rows trade places. Every date must have the full dd-MM-yyyy shape, or
                        // substring or parseInt throws.
                        for (int j = i + 1; j < listSize; j++) {
                            helperDataObj1 = workDoneList.get(i);
                            helperDataObj2 = workDoneList.get(j);
                            tempdate1 = helperDataObj1.getRegistrationDate();
                            tempdate2 = helperDataObj2.getRegistrationDate();
                            tempDay1 = Integer.parseInt(tempdate1.substring(0, 2));
                            tempDay2 = Integer.parseInt(tempdate2.substring(0, 2));
                            tempMonth1 = Integer.parseInt(tempdate1.substring(3, 5));
                            tempMonth2 = Integer.parseInt(tempdate2.substring(3, 5));
                            tempYear1 = Integer.parseInt(tempdate1.substring(6, 10));
                            tempYear2 = Integer.parseInt(tempdate2.substring(6, 10));
                            if (tempYear1 == tempYear2) {
                                if (tempMonth1 == tempMonth2) {
                                    // Equal dates leave both rows where they are. The branches
                                    // that write the same order back also change nothing.
                                    if (tempDay1 == tempDay2) {

                                    } else if (tempDay1 < tempDay2) {
                                        workDoneList.set(i, helperDataObj2);
                                        workDoneList.set(j, helperDataObj1);
                                    } else if (tempDay1 > tempDay2) {
                                        workDoneList.set(i, helperDataObj1);
                                        workDoneList.set(j, helperDataObj2);
                                    }
                                } else if (tempMonth1 < tempMonth2) {
                                    workDoneList.set(i, helperDataObj2);
                                    workDoneList.set(j, helperDataObj1);
                                } else if (tempMonth1 > tempMonth2) {
                                    workDoneList.set(i, helperDataObj1);
                                    workDoneList.set(j, helperDataObj2);
                                }
                            } else if (tempYear1 < tempYear2) {
                                workDoneList.set(i, helperDataObj2);
                                workDoneList.set(j, helperDataObj1);
                            } else if (tempYear1 > tempYear2) {
                                workDoneList.set(i, helperDataObj1);
                                workDoneList.set(j, helperDataObj2);
                            }

                        }

                    }
                    // An empty result hides the list and shows the no-data message instead.
                    if (workDoneList.size() == 0) {

                        recyclerViewWorkDone.setVisibility(View.GONE);
                        textViewNoDataError.setVisibility(View.VISIBLE);
                    } else {
                        recyclerViewWorkDone.setVisibility(View.VISIBLE);
                        textViewNoDataError.setVisibility(View.GONE);
                        // A new layout manager and adapter are set each time, so the view shows
                        // the list that was just built and sorted.
                        recyclerViewWorkDone.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        adapterWorkDone = new workDoneAdapter(workDoneList);
                        recyclerViewWorkDone.setAdapter(adapterWorkDone);
                    }

                } else if (syncStatusSpinner.getItemAtPosition(position).equals("Uploaded to JalveNia Server")) {
                    // Choosing the uploaded source shows the status spinner and opens its dropdown
                    // at once with performClick, so a status can be picked straight away.
                    textInputEditTextSearchBox.setEnabled(true);
                    statusSpinner.setEnabled(true);
                    statusSpinner.setVisibility(View.VISIBLE);
                    statusSpinner.setAdapter(adapterStatus);
                    statusSpinner.performClick();
                    syncStatus = "Uploaded to JalveNia Server";
                    // A new listener replaces the previous one each time this option is chosen.
                    // Each status selection starts its own RetrieveFeedTask, and the chosen status
                    // text decides in onPostExecute which rows are kept.
                    statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            recyclerViewWorkDone.setVisibility(View.VISIBLE);
                            textViewNoDataError.setVisibility(View.GONE);
                            String workDoneStatus;
                            workDoneStatus = statusSpinner.getSelectedItem().toString();
                            // The selected row's view is passed on so the task can anchor its
                            // Snackbars to it.
                            new RetrieveFeedTask(view).execute(workDoneStatus);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } else if (syncStatusSpinner.getItemAtPosition(position).equals("Select..")) {
                    // The placeholder entry hides the list, empties and disables the status
                    // spinner and disables search. No search or status choice can then act until a
                    // source is chosen again.
                    recyclerViewWorkDone.setVisibility(View.GONE);
                    textViewNoDataError.setVisibility(View.VISIBLE);
                    statusSpinner.setEnabled(false);
                    statusSpinner.setAdapter(null);
                    textInputEditTextSearchBox.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        textInputEditTextSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String mytext = textInputEditTextSearchBox.getEditableText().toString();
                len = mytext.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. An empty box restores an adapter over the full
                // workDoneList. Any other text shows only the rows that filter() matches.
                searchString = textInputEditTextSearchBox.getEditableText().toString();

                if (searchString.length() < 1) {
                    recyclerViewWorkDone.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    adapterWorkDone = new workDoneAdapter(workDoneList);
                    recyclerViewWorkDone.setAdapter(adapterWorkDone);
                } else {
                    filter(searchString);
                }
            }
        });

    }

    /**
     * Builds a new list of the rows in workDoneList whose full name, phone number or alternate
     * phone number contains the search text. The name is compared in lower case, so typing AB
     * matches a name containing ab. workDoneList itself is never changed, which is why clearing
     * the box can show every row again. Each row needs a non-null full name. A null phone number
     * is treated as an empty string and so never matches the non-empty text that reaches this
     * method.
     */
    void filter(String text) {
        List<helperData> hd = new ArrayList<helperData>();
        String phoneNumber = "";
        String alternatePhoneNumber = "";
        // the search text is matched literally, not as a regular expression
        String quoted = Pattern.quote(text.toLowerCase());
        for (helperData hd1 : workDoneList) {
            phoneNumber = (hd1.getPhoneNumber() == null) ? "" : hd1.getPhoneNumber().toString();
            alternatePhoneNumber = (hd1.getAlternatePhoneNumber() == null) ? "" : hd1.getAlternatePhoneNumber().toString();
            // Putting .* on both sides turns the whole-string match into a contains test on the
            // quoted text.
            if (hd1.getFullName().toLowerCase().matches(".*" + quoted + ".*") ||
                    phoneNumber.matches(".*" + quoted + ".*") ||
                    alternatePhoneNumber.matches(".*" + quoted + ".*")) {


                hd.add(hd1);
            }
        }

        // The filtered rows get an adapter of their own, leaving adapterWorkDone and the full list
        // untouched.
        workDoneAdapterObje = new workDoneAdapter(hd);
        workDoneAdapterObje.updateList(hd);

        recyclerViewWorkDone.setAdapter(workDoneAdapterObje);
    }

    /**
     * Back first closes an open drawer. Otherwise it starts the dashboard screen instead of using
     * the default back handling.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Intent intent = new Intent(this, dashboardActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.work_done, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The settings item is consumed without any action. Every other item goes to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Reports whether any network that the system lists is connected, stopping at the first one
     * found. A null context, or a list with nothing connected, gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;


        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        for (NetworkInfo networkInfo1 : connectivityManager.getAllNetworkInfo()) {
            if (networkInfo1.isConnected()) {
                return true;

            }
        }
        return false;
    }

    /**
     * Each drawer item starts its screen with an intent prepared in onCreate. Whatever item was
     * chosen, the drawer is then closed and true is returned, which marks the item as selected.
     */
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
            // Opens the website in whichever app handles a view intent for that address.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.jobportal.example"));
            startActivity(intent);
        } else if (id == R.id.nav_share) {
            // Sharing offers a plain-text message through the system chooser. Any exception thrown
            // here is swallowed, and the drawer still closes afterwards.
            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "H4U Dost");
                String sAux = "\nTry out this application\n\n";
                sAux = sAux + "https://play.google.com/store/apps/details?id=in.jalvenia.h4uaffiliate \n\n";
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "choose one"));
            } catch (Exception e) {
            }


        } else if (id == R.id.nav_Logout) {
            // Logout goes ahead only when checkAllHelperUpload returns true. Shared preferences
            // and the local database are then cleared before the sign-in screen opens. Otherwise
            // the user is sent to the sync screen instead.
            lo = new logout(getApplicationContext());
            if (lo.checkAllHelperUpload()) {
                idb.clearSharedPreference();
                idb.clearRoomDatabase();
                // NEW_TASK combined with CLEAR_TASK discards the current task, so sign-in becomes
                // the only screen and back cannot return to screens that need a signed-in user.
                intentSignIn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentSignIn);
            } else {
                Toast.makeText(getApplicationContext(), "Please Sync Data With Server!", Toast.LENGTH_LONG).show();
                startActivity(intentSyncData);
            }
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Fetches the affiliate's helpers from the server off the main thread. Back on the main
     * thread, it keeps those with the status chosen in statusSpinner. It writes helperDataTempList
     * and responseOriginal from the background thread, and workDoneList and the list view from
     * onPostExecute. Each fetch needs a new instance, since an AsyncTask runs only once.
     */
    class RetrieveFeedTask extends AsyncTask<String, Void, List<helperData>> {

        private Exception exception;
        /**
         * Number of entries in the parsed response array.
         */
        int len = 0;
        String response = null;
        JSONObject j = null;
        /**
         * Collects the response body. It starts empty for each fetch because every fetch uses a
         * new task.
         */
        String res = "";
        /**
         * The status text passed to execute. onPostExecute branches on it.
         */
        String statusFinal = "";
        View rootView;

        RetrieveFeedTask(View v) {
            super();
            rootView = v;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            // doInBackground reads the affiliate ID through this newly created initDB.
            idb = new initDB(getApplicationContext());
            Snackbar.make(rootView, "Please wait...", 1500).setAction("Action", null).addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    progressBar.setVisibility(View.GONE);
                }
            })
                    .show();
        }

        @Override
        protected List<helperData> doInBackground(String... args) {
            // Only the first argument is used, since execute is called with the chosen status
            // alone.
            statusFinal = args[0];
            // Each fetch fills a list of its own, so a failed or offline fetch returns no rows and
            // a later fetch never changes the list an earlier one handed to onPostExecute.
            helperDataTempList = new ArrayList<helperData>();
            if (isNetworkAvailable(getApplicationContext())) {
                HttpURLConnection conn = null;
                try {
                    // The affiliate ID is read from shared preferences, defaulting to 0 when none
                    // is stored, and sent as the form body id=<value> of a POST.
                    int id = idb.sharedPreferences.getInt("Affiliate ID", 0);
                    URL url = new URL("https://backend.example/tech/getAllHelpers.php");
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    // The body is written and closed before the response stream is opened.
                    OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                    writer.write("id=" + id);
                    writer.close();

                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    String line;

                    // Lines are joined without separators, and the JSON parser still reads the
                    // result.
                    while ((line = reader.readLine()) != null) {
                        res = res + line;
                    }
                    // If the response is not a JSON array, the exception leaves the list empty.
                    responseOriginal = new JSONArray(res);

                    len = responseOriginal.length();

                    // Each object must carry helper_id as a numeric string, plus full_name,
                    // registered_on and registrationStatus. The first missing key or non-numeric
                    // id throws and ends the loop, and the rows already added stay in the list.
                    for (int i = 0; i < responseOriginal.length(); i++) {
                        j = responseOriginal.getJSONObject(i);
                        helperDataTemp = new helperData();
                        helperDataTemp.setId(Integer.parseInt(j.getString("helper_id")));
                        helperDataTemp.setFullName(j.getString("full_name"));
                        helperDataTemp.setRegistrationDate(j.getString("registered_on"));
                        helperDataTemp.setRegistrationStatus(j.getString("registrationStatus"));

                        // contains relies on helperData.equals, so it skips only those rows that
                        // class treats as equal.
                        if (!helperDataTempList.contains(helperDataTemp)) {
                            helperDataTempList.add(helperDataTemp);
                        }

                    }

                } catch (Exception e) {
                    // Failures are logged, not rethrown, so the task still returns whatever list
                    // it has built.
                    Log.e("ERROR", e.getMessage(), e);

                } finally {
                    // The connection is released whether or not the request succeeded.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            } else {

                // Without a network the request is skipped. The JSON object built here is not
                // returned; the caller gets an empty list.
                try {
                    j = new JSONObject();
                    j.put("response", "No Internet");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            return helperDataTempList;
        }

        /**
         * Runs on the main thread with the fetched rows. For Registered, Pending, Hired and
         * Disapproved it copies the rows into workDoneList, removes those whose registrationStatus
         * differs, sorts them newest first and shows the list or the no-data message. All Seekers
         * keeps every row. A status outside these five leaves workDoneList and the list view
         * unchanged, though the closing Snackbar still appears.
         */
        @Override
        protected void onPostExecute(List<helperData> helperDataList) {
            if (statusFinal.equals("Registered")) {
                // The fetched rows are copied into workDoneList in place, so the removals below do
                // not alter the task's own list.
                workDoneList.clear();
                workDoneList.addAll(helperDataList);
                // After a removal, i is stepped back so the row that slid into position i is
                // checked too. For example, with the statuses Pending, Registered: at i=0 Pending
                // is removed and i becomes -1. The loop raises i to 0 and keeps Registered.
                for (int i = 0; i < workDoneList.size(); i++) {
                    if (!workDoneList.get(i).getRegistrationStatus().equals("Registered")) {
                        workDoneList.remove(i);
                        i--;
                    }

                }
                // The same newest-first exchange sort as for offline rows, reading each date from
                // fixed dd-MM-yyyy positions.
                for (int i = 0; i < workDoneList.size(); i++) {
                    for (int j = i + 1; j < workDoneList.size(); j++) {
                        helperDataObj1 = workDoneList.get(i);
                        helperDataObj2 = workDoneList.get(j);
                        tempdate1 = helperDataObj1.getRegistrationDate();
                        tempdate2 = helperDataObj2.getRegistrationDate();
                        tempDay1 = Integer.parseInt(tempdate1.substring(0, 2));
                        tempDay2 = Integer.parseInt(tempdate2.substring(0, 2));
                        tempMonth1 = Integer.parseInt(tempdate1.substring(3, 5));
                        tempMonth2 = Integer.parseInt(tempdate2.substring(3, 5));
                        tempYear1 = Integer.parseInt(tempdate1.substring(6, 10));
                        tempYear2 = Integer.parseInt(tempdate2.substring(6, 10));
                        if (tempYear1 == tempYear2) {
                            if (tempMonth1 == tempMonth2) {
                                if (tempDay1 == tempDay2) {

                                } else if (tempDay1 < tempDay2) {
                                    workDoneList.set(i, helperDataObj2);
                                    workDoneList.set(j, helperDataObj1);
                                } else if (tempDay1 > tempDay2) {
                                    workDoneList.set(i, helperDataObj1);
                                    workDoneList.set(j, helperDataObj2);
                                }
                            } else if (tempMonth1 < tempMonth2) {
                                workDoneList.set(i, helperDataObj2);
                                workDoneList.set(j, helperDataObj1);
                            } else if (tempMonth1 > tempMonth2) {
                                workDoneList.set(i, helperDataObj1);
                                workDoneList.set(j, helperDataObj2);
                            }
                        } else if (tempYear1 < tempYear2) {
                            workDoneList.set(i, helperDataObj2);
                            workDoneList.set(j, helperDataObj1);
                        } else if (tempYear1 > tempYear2) {
                            workDoneList.set(i, helperDataObj1);
                            workDoneList.set(j, helperDataObj2);
                        }

                    }

                }
                // The toast names the status whose rows are now shown.
                Toast.makeText(getApplicationContext(), "Registered: ", Toast.LENGTH_LONG).show();
                if (workDoneList.size() == 0) {

                    recyclerViewWorkDone.setVisibility(View.GONE);
                    textViewNoDataError.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewWorkDone.setVisibility(View.VISIBLE);
                    textViewNoDataError.setVisibility(View.GONE);
                    recyclerViewWorkDone.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    adapterWorkDone = new workDoneAdapter(workDoneList);
                    recyclerViewWorkDone.setAdapter(adapterWorkDone);
                }
            } else if (statusFinal.equals("Pending")) {
                workDoneList.clear();
                workDoneList.addAll(helperDataList);
                // Keeps only rows whose status equals Pending exactly. The comparison is
                // case-sensitive and steps back after each removal, as above.
                for (int i = 0; i < workDoneList.size(); i++) {
                    if (!workDoneList.get(i).getRegistrationStatus().equals("Pending")) {
                        workDoneList.remove(i);
                        i--;
                    }

                }
                // Newest-first exchange sort over the Pending rows. Each date must be a full
                // dd-MM-yyyy string.
                for (int i = 0; i < workDoneList.size(); i++) {
                    for (int j = i + 1; j < workDoneList.size(); j++) {
                        helperDataObj1 = workDoneList.get(i);
                        helperDataObj2 = workDoneList.get(j);
                        tempdate1 = helperDataObj1.getRegistrationDate();
                        tempdate2 = helperDataObj2.getRegistrationDate();
                        tempDay1 = Integer.parseInt(tempdate1.substring(0, 2));
                        tempDay2 = Integer.parseInt(tempdate2.substring(0, 2));
                        tempMonth1 = Integer.parseInt(tempdate1.substring(3, 5));
                        tempMonth2 = Integer.parseInt(tempdate2.substring(3, 5));
                        tempYear1 = Integer.parseInt(tempdate1.substring(6, 10));
                        tempYear2 = Integer.parseInt(tempdate2.substring(6, 10));
                        if (tempYear1 == tempYear2) {
                            if (tempMonth1 == tempMonth2) {
                                if (tempDay1 == tempDay2) {

                                } else if (tempDay1 < tempDay2) {
                                    workDoneList.set(i, helperDataObj2);
                                    workDoneList.set(j, helperDataObj1);
                                } else if (tempDay1 > tempDay2) {
                                    workDoneList.set(i, helperDataObj1);
                                    workDoneList.set(j, helperDataObj2);
                                }
                            } else if (tempMonth1 < tempMonth2) {
                                workDoneList.set(i, helperDataObj2);
                                workDoneList.set(j, helperDataObj1);
                            } else if (tempMonth1 > tempMonth2) {
                                workDoneList.set(i, helperDataObj1);
                                workDoneList.set(j, helperDataObj2);
                            }
                        } else if (tempYear1 < tempYear2) {
                            workDoneList.set(i, helperDataObj2);
                            workDoneList.set(j, helperDataObj1);
                        } else if (tempYear1 > tempYear2) {
                            workDoneList.set(i, helperDataObj1);
                            workDoneList.set(j, helperDataObj2);
                        }

                    }

                }
                Toast.makeText(getApplicationContext(), "Pending: ", Toast.LENGTH_LONG).show();
                if (workDoneList.size() == 0) {

                    recyclerViewWorkDone.setVisibility(View.GONE);
                    textViewNoDataError.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewWorkDone.setVisibility(View.VISIBLE);
                    textViewNoDataError.setVisibility(View.GONE);
                    recyclerViewWorkDone.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    adapterWorkDone = new workDoneAdapter(workDoneList);
                    recyclerViewWorkDone.setAdapter(adapterWorkDone);
                }

            } else if (statusFinal.equals("Hired")) {
                workDoneList.clear();
                workDoneList.addAll(helperDataList);
                // Keeps only rows whose status equals Hired exactly, stepping back after each
                // removal.
                for (int i = 0; i < workDoneList.size(); i++) {
                    if (!workDoneList.get(i).getRegistrationStatus().equals("Hired")) {
                        workDoneList.remove(i);
                        i--;
                    }

                }
                // Newest-first exchange sort over the Hired rows.
                for (int i = 0; i < workDoneList.size(); i++) {
                    for (int j = i + 1; j < workDoneList.size(); j++) {
                        helperDataObj1 = workDoneList.get(i);
                        helperDataObj2 = workDoneList.get(j);
                        tempdate1 = helperDataObj1.getRegistrationDate();
                        tempdate2 = helperDataObj2.getRegistrationDate();
                        tempDay1 = Integer.parseInt(tempdate1.substring(0, 2));
                        tempDay2 = Integer.parseInt(tempdate2.substring(0, 2));
                        tempMonth1 = Integer.parseInt(tempdate1.substring(3, 5));
                        tempMonth2 = Integer.parseInt(tempdate2.substring(3, 5));
                        tempYear1 = Integer.parseInt(tempdate1.substring(6, 10));
                        tempYear2 = Integer.parseInt(tempdate2.substring(6, 10));
                        if (tempYear1 == tempYear2) {
                            if (tempMonth1 == tempMonth2) {
                                if (tempDay1 == tempDay2) {

                                } else if (tempDay1 < tempDay2) {
                                    workDoneList.set(i, helperDataObj2);
                                    workDoneList.set(j, helperDataObj1);
                                } else if (tempDay1 > tempDay2) {
                                    workDoneList.set(i, helperDataObj1);
                                    workDoneList.set(j, helperDataObj2);
                                }
                            } else if (tempMonth1 < tempMonth2) {
                                workDoneList.set(i, helperDataObj2);
                                workDoneList.set(j, helperDataObj1);
                            } else if (tempMonth1 > tempMonth2) {
                                workDoneList.set(i, helperDataObj1);
                                workDoneList.set(j, helperDataObj2);
                            }
                        } else if (tempYear1 < tempYear2) {
                            workDoneList.set(i, helperDataObj2);
                            workDoneList.set(j, helperDataObj1);
                        } else if (tempYear1 > tempYear2) {
                            workDoneList.set(i, helperDataObj1);
                            workDoneList.set(j, helperDataObj2);
                        }

                    }

                }
                Toast.makeText(getApplicationContext(), "Hired: ", Toast.LENGTH_LONG).show();
                if (workDoneList.size() == 0) {

                    recyclerViewWorkDone.setVisibility(View.GONE);
                    textViewNoDataError.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewWorkDone.setVisibility(View.VISIBLE);
                    textViewNoDataError.setVisibility(View.GONE);
                    recyclerViewWorkDone.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    adapterWorkDone = new workDoneAdapter(workDoneList);
                    recyclerViewWorkDone.setAdapter(adapterWorkDone);
                }

            } else if (statusFinal.equals("Disapproved")) {
                workDoneList.clear();
                workDoneList.addAll(helperDataList);
                // Keeps only rows whose status equals Disapproved exactly, stepping back after
                // each removal.
                for (int i = 0; i < workDoneList.size(); i++) {
                    if (!workDoneList.get(i).getRegistrationStatus().equals("Disapproved")) {
                        workDoneList.remove(i);
                        i--;
                    }

                }
                // Newest-first exchange sort over the Disapproved rows.
                for (int i = 0; i < workDoneList.size(); i++) {
                    for (int j = i + 1; j < workDoneList.size(); j++) {
                        helperDataObj1 = workDoneList.get(i);
                        helperDataObj2 = workDoneList.get(j);
                        tempdate1 = helperDataObj1.getRegistrationDate();
                        tempdate2 = helperDataObj2.getRegistrationDate();
                        tempDay1 = Integer.parseInt(tempdate1.substring(0, 2));
                        tempDay2 = Integer.parseInt(tempdate2.substring(0, 2));
                        tempMonth1 = Integer.parseInt(tempdate1.substring(3, 5));
                        tempMonth2 = Integer.parseInt(tempdate2.substring(3, 5));
                        tempYear1 = Integer.parseInt(tempdate1.substring(6, 10));
                        tempYear2 = Integer.parseInt(tempdate2.substring(6, 10));
                        if (tempYear1 == tempYear2) {
                            if (tempMonth1 == tempMonth2) {
                                if (tempDay1 == tempDay2) {

                                } else if (tempDay1 < tempDay2) {
                                    workDoneList.set(i, helperDataObj2);
                                    workDoneList.set(j, helperDataObj1);
                                } else if (tempDay1 > tempDay2) {
                                    workDoneList.set(i, helperDataObj1);
                                    workDoneList.set(j, helperDataObj2);
                                }
                            } else if (tempMonth1 < tempMonth2) {
                                workDoneList.set(i, helperDataObj2);
                                workDoneList.set(j, helperDataObj1);
                            } else if (tempMonth1 > tempMonth2) {
                                workDoneList.set(i, helperDataObj1);
                                workDoneList.set(j, helperDataObj2);
                            }
                        } else if (tempYear1 < tempYear2) {
                            workDoneList.set(i, helperDataObj2);
                            workDoneList.set(j, helperDataObj1);
                        } else if (tempYear1 > tempYear2) {
                            workDoneList.set(i, helperDataObj1);
                            workDoneList.set(j, helperDataObj2);
                        }

                    }

                }
                Toast.makeText(getApplicationContext(), "Disapproved: ", Toast.LENGTH_LONG).show();
                if (workDoneList.size() == 0) {

                    recyclerViewWorkDone.setVisibility(View.GONE);
                    textViewNoDataError.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewWorkDone.setVisibility(View.VISIBLE);
                    textViewNoDataError.setVisibility(View.GONE);
                    recyclerViewWorkDone.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    adapterWorkDone = new workDoneAdapter(workDoneList);
                    recyclerViewWorkDone.setAdapter(adapterWorkDone);
                }
            } else if (statusFinal.equals("All Seekers")) {
                // All Seekers keeps every fetched row and only sorts them.
                workDoneList.clear();
                workDoneList.addAll(helperDataList);
                for (int i = 0; i < workDoneList.size(); i++) {
                    for (int j = i + 1; j < workDoneList.size(); j++) {
                        helperDataObj1 = workDoneList.get(i);
                        helperDataObj2 = workDoneList.get(j);
                        tempdate1 = helperDataObj1.getRegistrationDate();
                        tempdate2 = helperDataObj2.getRegistrationDate();
                        tempDay1 = Integer.parseInt(tempdate1.substring(0, 2));
                        tempDay2 = Integer.parseInt(tempdate2.substring(0, 2));
                        tempMonth1 = Integer.parseInt(tempdate1.substring(3, 5));
                        tempMonth2 = Integer.parseInt(tempdate2.substring(3, 5));
                        tempYear1 = Integer.parseInt(tempdate1.substring(6, 10));
                        tempYear2 = Integer.parseInt(tempdate2.substring(6, 10));
                        if (tempYear1 == tempYear2) {
                            if (tempMonth1 == tempMonth2) {
                                if (tempDay1 == tempDay2) {

                                } else if (tempDay1 < tempDay2) {
                                    workDoneList.set(i, helperDataObj2);
                                    workDoneList.set(j, helperDataObj1);
                                } else if (tempDay1 > tempDay2) {
                                    workDoneList.set(i, helperDataObj1);
                                    workDoneList.set(j, helperDataObj2);
                                }
                            } else if (tempMonth1 < tempMonth2) {
                                workDoneList.set(i, helperDataObj2);
                                workDoneList.set(j, helperDataObj1);
                            } else if (tempMonth1 > tempMonth2) {
                                workDoneList.set(i, helperDataObj1);
                                workDoneList.set(j, helperDataObj2);
                            }
                        } else if (tempYear1 < tempYear2) {
                            workDoneList.set(i, helperDataObj2);
                            workDoneList.set(j, helperDataObj1);
                        } else if (tempYear1 > tempYear2) {
                            workDoneList.set(i, helperDataObj1);
                            workDoneList.set(j, helperDataObj2);
                        }

                    }

                }

                // This branch updates the view before its toast, unlike the others. The rows shown
                // are the same either way.
                if (workDoneList.size() == 0) {

                    recyclerViewWorkDone.setVisibility(View.GONE);
                    textViewNoDataError.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewWorkDone.setVisibility(View.VISIBLE);
                    textViewNoDataError.setVisibility(View.GONE);
                    recyclerViewWorkDone.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    adapterWorkDone = new workDoneAdapter(workDoneList);
                    recyclerViewWorkDone.setAdapter(adapterWorkDone);
                }
                Toast.makeText(getApplicationContext(), "All Seekers: ", Toast.LENGTH_LONG).show();
            }


            // This test looks at the fetched list, not the filtered one. An empty response, an
            // offline device or a request that failed before any row was parsed all give the error
            // Snackbar. A fetch whose rows are all filtered out still reports success, with the
            // no-data message showing.
            if (helperDataList.size() < 1) {
                // The toast shows whether workDoneList is empty, as the text true or false.
                Toast.makeText(rootView.getContext(), workDoneList.isEmpty() + "", Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);

                Snackbar.make(rootView, "Something Went Wrong! Please Try Again!", 2000).setAction("Action", null).show();

            } else {

                progressBar.setVisibility(View.GONE);
                Snackbar.make(rootView, "Data Fetched!", 2000).setAction("Action", null).show();

            }

        }
    }

}
