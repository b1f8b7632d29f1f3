/*
 * Uploads helper registrations stored offline on the device to the server, and shows how many
 * remain and when the last sync ran. onCreate first deletes stored helpers that have no work
 * locations, then fills the count and last-sync labels. The sync button checks connectivity and
 * the stored count before starting RetrieveFeedTask. On a background thread that task posts each
 * stored helper as one form-encoded request, queues its profile photo for upload on the main
 * thread and deletes the local row; if no request threw, it then saves the sync time to shared
 * preferences. onPostExecute reports the server reply and reopens this screen when the reply
 * contains Success and no rows remain, while the database, preferences and the res reply buffer
 * are shared by the activity and its task.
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
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import in.jalvenia.h4uaffiliate.Database.helperData;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

/**
 * The activity is its own navigation listener, so drawer item taps arrive in
 * onNavigationItemSelected below.
 */
public class syncDataActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Gives access to the database DAO, shared preferences and their editor; onPreExecute replaces
     * it with a fresh instance before each sync.
     */
    initDB idb;
    validations validate;
    logout lo;
    Intent intentRegisterHelperStep1, intentDashboard, intentSyncData, intentMyProfile, intentWorkDone, intentMyPayments, intentSignIn;
    /**
     * Filled by doInBackground with the rows read from the database at the start of a sync.
     */
    List<helperData> helperdataList = new ArrayList<>();
    /**
     * Scratch list that onCreate reuses while checking each stored helper's work locations.
     */
    ArrayList<String> worklocations = new ArrayList<>();
    /**
     * res collects the server reply text during a sync and is read back by onPostExecute through
     * the task's return value.
     */
    String imagepath, res;
    TextView textViewTotalOfflineCount, textViewTotalOfflineCountAns, textViewLastSyncedDate, textViewLastSyncedDateAns, textViewSyncStatus;
    Button buttonSyncData;
    ProgressBar progressBar;
    File sourceFile;

    uploadFileToServer uploadFileToServerObj = new uploadFileToServer();

    /**
     * Red marks error messages in the status and last-sync labels; the rgb(0, 55, 69) list marks
     * normal progress text.
     */
    ColorStateList colorStateListError = ColorStateList.valueOf(Color.RED);
    ColorStateList colorStateListNormal = ColorStateList.valueOf(Color.rgb(0, 55, 69));

    int totalSize = 0;
    String FILE_UPLOAD_URL = "https://dosthub.example/android_api/UploadToServer.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // res must start as "" rather than null, because doInBackground appends to it and calls
        // res.trim() on it.
        res = "";
        setContentView(R.layout.activity_sync_data);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the drawer; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        validate = new validations();
        idb = new initDB(getApplicationContext());
        progressBar =  (ProgressBar) findViewById(R.id.progressBar);

        // Intents are built once here and reused by the drawer menu and by onBackPressed.
        intentRegisterHelperStep1 = new Intent(this, registerHelperStep1Activity.class);
        intentDashboard = new Intent(this, dashboardActivity.class);

        intentSyncData = new Intent(this, syncDataActivity.class);
        intentMyProfile = new Intent(this, myProfileActivity.class);
        intentWorkDone = new Intent(this, workDoneActivity.class);
        intentMyPayments = new Intent(this, myPaymentsActivity.class);
        intentSignIn =  new Intent(this, signinActivity.class);

        textViewTotalOfflineCountAns = (TextView) findViewById(R.id.textViewTotalOfflineCountAns);
        textViewLastSyncedDateAns = (TextView) findViewById(R.id.textViewLastSyncedDateAns);
        textViewSyncStatus = (TextView) findViewById(R.id.textViewSyncStatus);

        // delete offline helpers that have no work locations
        if(idb.db.alldao().getHelperRegisteredCount()!=0)
        {
            // Every stored helper is checked by its own id, whatever ids earlier deletes left.
            for(helperData h : idb.db.alldao().getAllRegisteredHelper())
            {
                // A helper with zero work locations is deleted from the database, and the "Helper
                // ID" preference is reset to 0.
                worklocations = h.getWorkLocations();

                if(worklocations.size()==0)
                {
                    idb.db.alldao().deleteHelperData(h.getId());
                    idb.editor.putInt("Helper ID",0);
                    idb.editor.apply();
                }
            }
        }

        // The count is read again after the pruning above, so a table of 3 rows with 1 pruned
        // shows "= 2".
        if(idb.db.alldao().getHelperRegisteredCount()==0)
            textViewTotalOfflineCountAns.setText("= 0");
        else
            textViewTotalOfflineCountAns.setText("= "+String.valueOf(idb.db.alldao().getHelperRegisteredCount()));

        // " " is the default returned when the key is absent, so this branch means no sync has
        // ever been stored.
        if(idb.sharedPreferences.getString("Last Synced Date"," ").equals(" "))
        {
            textViewLastSyncedDateAns.setText("= Data Not Sync Yet!");
            textViewLastSyncedDateAns.setTextColor(colorStateListError);
        }
        else
            textViewLastSyncedDateAns.setText(idb.sharedPreferences.getString("Last Synced Date"," "));

        buttonSyncData = (Button) findViewById(R.id.buttonSyncData);
        buttonSyncData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before the row count, so with no network the user sees
                // the connectivity message even when nothing is stored.
                if(isNetworkAvailable(getApplicationContext()))
                {
                    if(idb.db.alldao().getHelperRegisteredCount() == 0)
                    {
                        textViewSyncStatus.setText("No Data Available To Sync!");
                        textViewSyncStatus.setVisibility(View.VISIBLE);
                        textViewSyncStatus.setTextColor(colorStateListError);
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), "Connecting to Server...", Toast.LENGTH_LONG).show();

                        textViewSyncStatus.setText("Connecting to DostHub Server...");
                        textViewSyncStatus.setVisibility(View.VISIBLE);
                        textViewSyncStatus.setTextColor(colorStateListNormal);

                        // The clicked view is passed so the task can anchor its Toast and Snackbar
                        // to this screen.
                        new RetrieveFeedTask(v).execute();
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "No Internet Connectivity!", Toast.LENGTH_LONG).show();

                    textViewSyncStatus.setVisibility(View.VISIBLE);
                    textViewSyncStatus.setText("No Internet Connectivity!");
                    textViewSyncStatus.setTextColor(colorStateListError);
                }
            }
        });
    }

    /**
     * Sends each stored helper to the server in turn. The list fields and their joined-string
     * fields are per-helper scratch space, reset at the top of each loop pass, and count is
     * compared with helperListLen to spot the last helper.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {

        private Exception exception;
        String worktimes = "", languages = "", foodtypes = "", cookIns = "", workIns = "", licenceTypes = "", vehicalTypes = "", locations = "", categorys = "";

        BufferedReader in;
        JSONArray responseOriginal;
        View rootView;

        RetrieveFeedTask(View rootView) {
            this.rootView = rootView;
        }

        List<String> category = new ArrayList<>();
        ArrayList<String> worktime = new ArrayList<>();
        ArrayList<String> language = new ArrayList<>();
        ArrayList<String> foodtype = new ArrayList<>();
        ArrayList<String> cookIn = new ArrayList<>();
        ArrayList<String> workIn = new ArrayList<>();
        ArrayList<String> licenceType = new ArrayList<>();
        ArrayList<String> vehicalType = new ArrayList<>();
        ArrayList<String> location = new ArrayList<>();

        Context context= getApplicationContext();
        /**
         * Handler bound to the main looper, so photo upload tasks started from doInBackground are
         * posted back to the UI thread to be executed there.
         */
        Handler mainHandler=new Handler(context.getMainLooper());
        String response;
        /**
         * helperListLen holds the number of rows read; count is incremented once per request that
         * got a response stream.
         */
        int helperListLen = 0, count = 0;

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            // A new initDB is made so the background work uses a fresh database and preferences
            // handle.
            idb = new initDB(getApplicationContext());
        }

        @Override
        protected String doInBackground(Void... strings) {
            // The time is captured when the sync starts; the pattern puts one space between date
            // and time, which the split further down relies on.
            String currentDateTimeString = new SimpleDateFormat("dd/MM/yy HH:mm:ss").format(Calendar.getInstance().getTime());

            try {
                // Falls back to 0 when no affiliate id has been stored.
                int affiliateId = idb.sharedPreferences.getInt("Affiliate ID",0);

                helperdataList = idb.db.alldao().getAllRegisteredHelper();
                helperListLen = helperdataList.size();

                for(helperData h1: helperdataList) {

                    // The fields outlive each loop pass, so they are emptied here; without this,
                    // one helper's values would be appended to the next helper's strings.
                    category.clear();
                    categorys = "";

                    worktime.clear();
                    worktimes = "";

                    languages = "";

                    foodtype.clear();
                    foodtypes = "";
                    workIn.clear();
                    workIns = "";
                    cookIn.clear();
                    cookIns = "";

                    licenceType.clear();
                    licenceTypes = "";
                    vehicalType.clear();
                    vehicalTypes = "";

                    location.clear();
                    locations = "";

                    // Joins the list with ", " by counting down the items left: for ["A","B"],
                    // length goes 2→1 and gives "A, ", then 1→0 and gives "A, B" with no trailing
                    // separator, while an empty list gives "".
                    category.addAll(h1.getCategory());
                    int length = category.size();
                    for (String s : category) {
                        length--;
                        categorys += s;
                        if (!(length == 0)) {
                            categorys += ", ";
                        }
                    }

                    // Same countdown join as for categories, here over the helper's work timings.
                    worktime = h1.getWorkTiming();
                    int workTimeLeft = worktime.size();
                    for (String s : worktime) {
                        workTimeLeft--;
                        worktimes += s;
                        if (!(workTimeLeft == 0)) {
                            worktimes += ", ";
                        }
                    }

                    // Same countdown join, over the helper's languages.
                    language = h1.getLanguage();
                    int languageLeft = language.size();
                    for (String s : language) {
                        languageLeft--;
                        languages += s;
                        if (!(languageLeft == 0)) {
                            languages += ", ";
                        }
                    }

                    // Same countdown join, over the food types the helper can cook.
                    foodtype = h1.getFoodType();
                    int foodTypeLeft = foodtype.size();
                    for (String s : foodtype) {
                        foodTypeLeft--;
                        foodtypes += s;
                        if (!(foodTypeLeft == 0)) {
                            foodtypes += ", ";
                        }
                    }

                    cookIn = h1.getCookIn();
                    int cookInLeft = cookIn.size();
                    for (String s : cookIn) {
                        cookInLeft--;
                        cookIns += s;
                        if (!(cookInLeft == 0)) {
                            cookIns += ", ";
                        }
                    }

                    workIn = h1.getWorkIn();
                    int workInLeft = workIn.size();
                    for (String s : workIn) {
                        workInLeft--;
                        workIns += s;
                        if (!(workInLeft == 0)) {
                            workIns += ", ";
                        }
                    }

                    licenceType = h1.getLicenceType();
                    int licenceTypeLeft = licenceType.size();
                    for (String s : licenceType) {
                        licenceTypeLeft--;
                        licenceTypes += s;
                        if (!(licenceTypeLeft == 0)) {
                            licenceTypes += ", ";
                        }
                    }

                    vehicalType = h1.getVehicleType();
                    int vehicleTypeLeft = vehicalType.size();
                    for (String s : vehicalType) {
                        vehicleTypeLeft--;
                        vehicalTypes += s;
                        if (!(vehicleTypeLeft == 0)) {
                            vehicalTypes += ", ";
                        }
                    }

                    // Same countdown join, over the helper's work locations.
                    location = h1.getWorkLocations();
                    int locationLeft = location.size();
                    for (String s : location) {
                        locationLeft--;
                        locations += s;
                        if (!(locationLeft == 0)) {
                            locations += ", ";
                        }
                    }

                    // Each helper gets its own POST connection; setDoOutput lets the body below be
                    // written as name=value pairs joined by "&".
                    URL url = new URL("https://dosthub.example/android_api/helperRegister.php");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");

                    OutputStreamWriter osw = new OutputStreamWriter(conn.getOutputStream());
                    // Keys are written literally, and every value goes through formValue so that
                    // "&", "=" and spaces inside values cannot break the pair format.
                    osw.write("name=" + formValue(h1.getFullName()));

                    // step 1 start
                    osw.write("&about=" + formValue(h1.getAbout()));

                    // Optional text fields are checked for null and sent as a single space,
                    // because formValue would turn null into the text "null".
                    if (h1.getEmail()==null) {
                        osw.write("&email= ");
                    } else {
                        osw.write("&email=" + formValue(h1.getEmail()));
                    }

                    osw.write("&mobileNumber=" + formValue(h1.getPhoneNumber()));

                    if (h1.getAlternatePhoneNumber()==null) {
                        osw.write("&alternateMobileNumber= ");
                    } else {
                        osw.write("&alternateMobileNumber=" + formValue(h1.getAlternatePhoneNumber()));
                    }

                    if (h1.getHouseNo()==null) {
                        osw.write("&houseNumber= ");
                    } else {
                        osw.write("&houseNumber=" + formValue(h1.getHouseNo()));
                    }

                    if (h1.getAreaName()==null) {
                        osw.write("&area= ");
                    } else {
                        osw.write("&area=" + formValue(h1.getAreaName()));
                    }

                    if (h1.getCity()==null) {
                        osw.write("&city= ");
                    } else {
                        osw.write("&city=" + formValue(h1.getCity()));
                    }

                    if (h1.getPincode()==null) {
                        osw.write("&pincode= ");
                    } else {
                        osw.write("&pincode=" + formValue(h1.getPincode()));
                    }

                    // A helper given by age range alone has no birth date.
                    if (h1.getDob()==null) {
                        osw.write("&dob= ");
                    } else {
                        osw.write("&dob=" + formValue(h1.getDob()));
                    }
                    // Age, photo name and the dates are passed to formValue without a null check,
                    // so a null here is sent as "null".
                    osw.write("&age=" + formValue(h1.getAge()));
                    osw.write("&profilePhoto=" + formValue(h1.getProfilePhotoName()));
                    osw.write("&registerOn=" + formValue(h1.getRegistrationDate()));
                    // updateOn is sent with the registration date, the same value as registerOn.
                    osw.write("&updateOn=" + formValue(h1.getRegistrationDate()));
                    // The int id is appended as is; the stored affiliate email falls back to ""
                    // when absent.
                    osw.write("&affiliateId=" + affiliateId);
                    osw.write("&affiliateEmail=" + formValue(idb.sharedPreferences.getString("Affiliate Email","")));
                    // step 1 end

                    // step 2 start
                    osw.write("&category=" + formValue(categorys));
                    osw.write("&workTiming=" + formValue(worktimes));
                    osw.write("&gender=" + formValue(h1.getGender()));
                    osw.write("&experience=" + formValue(h1.getExperience()));
                    osw.write("&workedHere=" + formValue(h1.getWorkedHere()));

                    if (h1.getCurrentSalary()==null) {
                        osw.write("&currentSalary= ");
                    } else {
                        osw.write("&currentSalary=" + formValue(h1.getCurrentSalary()));
                    }

                    if (h1.getExpectedSalary()==null) {
                        osw.write("&expectedSalary= ");
                    } else {
                        osw.write("&expectedSalary=" + formValue(h1.getExpectedSalary()));
                    }
                    // step 2 end

                    // step 3 start
                    osw.write("&education=" + formValue(h1.getEducation()));

                    // getTrainingOption() is dereferenced, so it must not be null. "Yes" sends
                    // "Yes,<course>" (the comma is encoded as %2C), "No" sends "No", and any other
                    // value sends a single space.
                    if (h1.getTrainingOption().equals("Yes")) {
                        osw.write("&training=" + formValue(h1.getTrainingOption() + "," + h1.getTrainingCourse()));
                    } else if (h1.getTrainingOption().equals("No")) {
                        osw.write("&training=" + formValue(h1.getTrainingOption()));
                    } else {
                        osw.write("&training= ");
                    }

                    osw.write("&languageKnown=" + formValue(languages));
                    osw.write("&canCook=" + formValue(foodtypes));
                    osw.write("&willCookIn=" + formValue(cookIns));
                    osw.write("&willWorkIn=" + formValue(workIns));
                    osw.write("&licenceType=" + formValue(licenceTypes));
                    osw.write("&licenceNumber=" + formValue(h1.getLicenceNumber()));
                    osw.write("&willDrive=" + formValue(vehicalTypes));
                    // The aadharCard flag is always sent as "Yes"; only the details come from the
                    // stored helper.
                    osw.write("&aadharCard=Yes");
                    osw.write("&aadharCardDetails=" + formValue(h1.getAadhar()));
                    // step 3 end

                    // step 4 start
                    osw.write("&locations=" + formValue(locations));
                    // step 4 end

                    osw.close();
                    in = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                    // count is reached only after getInputStream on the line above returned, which
                    // with HttpURLConnection sends the request and waits for the response.
                    count += 1;
                    String fileName = h1.getProfilePhotoName();

                    // " " (or "") means no photo; the file is read from the folder the view screen shows.
                    if(!fileName.trim().equals("")) {
                        // Builds a Uri for the file path under the H4UDost folder of external
                        // storage.
                        final Uri photo = Uri.parse(Environment.getExternalStorageDirectory() + "/H4UDost/" + fileName);

                        Runnable myRunnable=new Runnable() {
                            public void run() {
                                // an AsyncTask runs once, so each photo gets its own task
                                new uploadFileToServer().execute(photo);
                            }
                        };
                        // Posting only queues the upload, so the photo is sent independently of
                        // this loop and of whether later helpers succeed.
                        mainHandler.post(myRunnable);
                    }

                    // The row is deleted as soon as its request got a response, so if a later
                    // helper throws, a retry sends only the rows that remain.
                    idb.db.alldao().deleteHelperData(h1.getId());

                    // only the response of the last upload is kept as the result
                    if(count == helperListLen) {
                        String str;

                        // Lines are concatenated with no separator, so a multi-line reply becomes
                        // one string.
                        while ((str = in.readLine()) != null) {
                            res = res + str;
                        }
                    }
                    // The reader and connection are closed for every helper, including those whose
                    // reply was not read.
                    in.close();
                    conn.disconnect();
                }
            } catch (IOException e) {
                // The catch also covers UnsupportedEncodingException from formValue, since it is a
                // subclass of IOException.
                e.printStackTrace();
                // a sync that stopped part way is not stored as the last sync
                return res.trim();
            }

            // Index 0 is the date and index 1 the time; the stored text already carries the "= "
            // prefix and a line break, so the label can show it as is.
            String[] currentDateTime = currentDateTimeString.split(" ");
            idb.editor.putString("Last Synced Date","= "+currentDateTime[0]+"\n   "+currentDateTime[1]);
            idb.editor.apply();

            // Trimming strips surrounding whitespace so that the reply can be compared in
            // onPostExecute.
            res = res.trim();
            System.out.println(res);
            return res;
        }

        @Override
        protected void onPostExecute(String response) {
            // The raw server reply is shown to the user, whatever it contains.
            Toast.makeText(rootView.getContext(), response, Toast.LENGTH_LONG).show();

            // contains("Success") already covers the equals case. The screen is reopened only when
            // the table is also empty, after the 2000 ms Snackbar is dismissed, so the new
            // instance reloads the count and date from storage.
            if(response.equals("Success") || response.contains("Success")) {
                if(idb.db.alldao().getHelperRegisteredCount()==0) {
                    Snackbar.make(rootView, "Data Synced Successfully!", 2000).setAction("Action", null).addCallback(new Snackbar.Callback() {
                        @Override
                        public void onDismissed(Snackbar transientBottomBar, int event) {
                            progressBar.setVisibility(View.GONE);
                            intentMyProfile = new Intent(syncDataActivity.this, syncDataActivity.class);
                            startActivity(intentMyProfile);
                        }
                    }).show();
                }
            }
            else {
                // On any reply without Success, the progress bar is hidden and a retry message is
                // shown.
                progressBar.setVisibility(View.GONE);

                Snackbar.make(rootView, "Something Went Wrong! Please Try Again!", 2000).setAction("Action", null).show();
            }

            // The last-sync label is refreshed from preferences whether or not doInBackground
            // stored a new time.
            if(idb.sharedPreferences.getString("Last Synced Date"," ").equals(" ")) {
                textViewLastSyncedDateAns.setText("= Data Not Sync Yet!");
                textViewLastSyncedDateAns.setTextColor(colorStateListError);
            }
            else
                textViewLastSyncedDateAns.setText(idb.sharedPreferences.getString("Last Synced Date"," "));
        }
    }

    /**
     * Returns true if any network reported by getAllNetworkInfo is connected; a null context, or
     * no connected network, gives false.
     */
    public static boolean isNetworkAvailable(Context con) {
        if (con != null) {
            ConnectivityManager connectivityManager;
            connectivityManager = (ConnectivityManager)
                    con.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
            for (NetworkInfo ni : netInfo) {
                if (ni.isConnected())
                    return true;
            }
        }
        return false;
    }

    /**
     * String.valueOf accepts any type, so ints and nulls can be passed; URLEncoder with UTF-8
     * turns a space into "+" and "&" into "%26".
     */
    private static String formValue(Object value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * An open drawer is closed first; otherwise Back starts the dashboard instead of leaving this
     * screen by the default route.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            startActivity(intentDashboard);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sync_data, menu);
        return true;
    }

    /**
     * The settings item is consumed with no action; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each menu id starts the matching prebuilt intent; the sync item reopens this same
        // screen.
        if (id == R.id.nav_RegisterHelper) {
            startActivity(intentRegisterHelperStep1);
        } else if (id == R.id.nav_Dashboard) {
            startActivity(intentDashboard);
        }else if (id == R.id.nav_UploadToServer) {
            startActivity(intentSyncData);
        } else if (id == R.id.nav_MyProfile) {
            startActivity(intentMyProfile);
        } else if (id == R.id.nav_WorkDone) {
            startActivity(intentWorkDone);
        } else if (id == R.id.nav_MyPayments) {
            startActivity(intentMyPayments);

        } else if (id == R.id.nav_goToWebsite) {
            // Opens the website in whichever app handles ACTION_VIEW for the URL.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.dosthub.example")));

        } else if (id == R.id.nav_share) {
            // Shares a plain-text store link through the system chooser; any exception raised
            // while starting it is ignored.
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
            // Logout goes ahead only when checkAllHelperUpload reports true. Preferences and the
            // database are then cleared and the sign-in screen starts with NEW_TASK and
            // CLEAR_TASK, so Back cannot return to the signed-in screens.
            lo = new logout(getApplicationContext());

            if (lo.checkAllHelperUpload()) {
                idb.clearSharedPreference();
                idb.clearRoomDatabase();
                intentSignIn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentSignIn);
            }

            else {
                // When the check fails, the user is sent back to this sync screen instead, and
                // nothing is cleared.
                Toast.makeText(getApplicationContext(), "Please Sync Data With Server!", Toast.LENGTH_LONG).show();
                startActivity(intentSyncData);
            }
        }

        // The drawer is closed after any item, including ones that matched no branch.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
