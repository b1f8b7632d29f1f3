/*
 * Shows and edits a user's bank details: on creation it sets up the toolbar, navigation drawer and
 * account-type spinner, then starts a background fetch that posts the stored ID and fills the form
 * from the first object of the returned JSON array. The update button copies the five inputs into
 * shared String fields, checks each one's format, recolours each checked field, and only when its
 * own tally matches the count from checkCountFill does it start a second task that posts the form.
 * A "Success" reply shows a Snackbar and, once it is dismissed, opens the profile screen. Both
 * tasks run their network work off the main thread and touch the UI only in onPreExecute and
 * onPostExecute. The drawer routes to other screens, shares a text message, or logs out.
 */
package in.jalvenia.h4uaffiliate;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both AsyncTasks are inner classes, so they read progressBar, idb and the five input strings of
 * the enclosing activity directly.
 */
public class editBankDetailsActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    TextInputLayout textInputLayoutBankName;
    TextInputLayout textInputLayoutAccountNumber;
    TextInputLayout textInputLayoutBranchName;
    TextInputLayout textInputLayoutIFSCCode;

    TextInputEditText textInputEditTextBankName;
    TextInputEditText textInputEditTextAccountNumber;
    TextInputEditText textInputEditTextBranchName;
    TextInputEditText textInputEditTextIFSCCode;

    ProgressBar progressBar;
    Spinner spinnerAccountType;
    Button buttonCancel;
    Button buttonUpdate;
    /**
     * Filled by the update click just before the submit task is executed; that task reads them on
     * its worker thread, so they must be assigned first, as the click handler does.
     */
    String bankName = "";
    String accountNumber = "";
    String accountType = "";
    String branchName = "";
    String IFSCCode = "";


    /**
     * Built once in onCreate and reused by the buttons and drawer; intentMyProfile is rebuilt
     * after a successful save, and intentSignIn gets its task-clearing flags only at logout.
     */
    Intent intentRegisterHelperStep1;
    Intent intentDashboard;
    Intent intentSyncData;
    Intent intentMyProfile;
    Intent intentWorkDone;
    Intent intentMyPayments;
    Intent intentSignIn;

    validations validate;
    logout lo;
    initDB idb;

    /**
     * Keeps the whole array parsed by the last fetch; only its first object is handed to
     * onPostExecute.
     */
    JSONArray responseOriginal = null;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bank_details);


        Toolbar toolbar = findViewById(R.id.toolbarEditBankDetails);
        setSupportActionBar(toolbar);

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        final View v = findViewById(android.R.id.content);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        validate = new validations();

        // Needed here as well as in the tasks, because the update click calls idb.getFont and
        // logout calls its clear methods.
        idb = new initDB(getApplicationContext());


        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        intentRegisterHelperStep1 = new Intent(this, registerHelperStep1Activity.class);
        intentDashboard = new Intent(this, dashboardActivity.class);
        intentSyncData = new Intent(this, syncDataActivity.class);
        intentMyProfile = new Intent(this, myProfileActivity.class);
        intentWorkDone = new Intent(this, workDoneActivity.class);
        intentMyPayments = new Intent(this, myPaymentsActivity.class);
        intentSignIn = new Intent(this, signinActivity.class);

        spinnerAccountType = (Spinner) findViewById(R.id.spinnerAccountType);

        ArrayAdapter<CharSequence> adapterInstitude = ArrayAdapter.createFromResource(
                this, R.array.account_type,
                android.R.layout.simple_spinner_item);
        adapterInstitude.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);

        spinnerAccountType.setAdapter(adapterInstitude);

        textInputLayoutBankName = (TextInputLayout) findViewById(R.id.textInputLayoutBankName);
        textInputLayoutAccountNumber = (TextInputLayout) findViewById(R.id.textInputLayoutAccountNumber);
        textInputLayoutBranchName = (TextInputLayout) findViewById(R.id.textInputLayoutBranchName);
        textInputLayoutIFSCCode = (TextInputLayout) findViewById(R.id.textInputLayoutIFSCCode);

        textInputEditTextBankName = (TextInputEditText) findViewById(R.id.textInputEditTextBankName);
        textInputEditTextAccountNumber = (TextInputEditText) findViewById(R.id.textInputEditTextAccountNumber);
        textInputEditTextBranchName = (TextInputEditText) findViewById(R.id.textInputEditTextBranchName);
        textInputEditTextIFSCCode = (TextInputEditText) findViewById(R.id.textInputEditTextIFSCCode);



        // Runs asynchronously, so text typed before a "Success" reply arrives is overwritten by
        // setText in the task's onPostExecute.
        new RetrieveFeedTask(v).execute();

        buttonCancel = (Button) findViewById(R.id.buttonCancel);

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Starts the profile screen without finishing this one, so this activity stays on
                // the back stack.
                startActivity(intentMyProfile);
            }
        });


        buttonUpdate = (Button) findViewById(R.id.buttonUpdate);

        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Red marks a field whose format check failed; the second tint marks a field that
                // passed.
                ColorStateList colorError = ColorStateList.valueOf(Color.RED);
                ColorStateList colorValid = ColorStateList.valueOf(Color.rgb(85,143,158));
                // Gains one for each non-empty field that passes its format check and one for a
                // chosen account type, so it ends between 0 and 5.
                int count = 0;
                // Slot order is bank name, account number, account type, branch name, IFSC code;
                // an empty field goes in as "", while a filled but malformed field is still stored
                // as typed.
                String[] bankSendData = new String[5];
                bankName = textInputEditTextBankName.getEditableText().toString();
                accountNumber = textInputEditTextAccountNumber.getEditableText().toString();
                accountType = spinnerAccountType.getSelectedItem().toString();
                branchName = textInputEditTextBranchName.getEditableText().toString();
                IFSCCode = textInputEditTextIFSCCode.getEditableText().toString();

                // An empty field is neither marked invalid nor reset, so a hint or tint left by an
                // earlier click stays as it was.
                if(validate.isRequired(bankName)){
                    bankSendData[0] = bankName;
                    if(!validate.isAlphabet(bankName)) {
                        textInputLayoutBankName.setHint("Invalid Bank Name!");
                        textInputLayoutBankName.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextBankName.setBackgroundTintList(colorError);
                        textInputLayoutBankName.setTypeface(idb.getFont(getApplicationContext()));
                        count+=0;
                    }else{
                        textInputLayoutBankName.setHint("Bank Name");
                        textInputLayoutBankName.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextBankName.setBackgroundTintList(colorValid);
                        textInputLayoutBankName.setTypeface(idb.getFont(getApplicationContext()));
                        count+=1;
                    }
                }else{
                    bankSendData[0] = "";
                }

                if(validate.isRequired(accountNumber)){
                    bankSendData[1] = accountNumber;
                    if(!validate.isNumber(accountNumber)) {
                        textInputLayoutAccountNumber.setHint("Invalid Account Number!");
                        textInputLayoutAccountNumber.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextAccountNumber.setBackgroundTintList(colorError);
                        textInputLayoutAccountNumber.setTypeface(idb.getFont(getApplicationContext()));
                        count+=0;
                    }else{
                        textInputLayoutAccountNumber.setHint("Account Number");
                        textInputLayoutAccountNumber.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextAccountNumber.setBackgroundTintList(colorValid);
                        textInputLayoutAccountNumber.setTypeface(idb.getFont(getApplicationContext()));
                        count+=1;
                    }
                }else{
                    bankSendData[1] = "";
                }

                // The spinner's placeholder entry is detected by its text; any other selection
                // counts as chosen and gets no format check.
                if(!accountType.equals("Account Type")){
                    bankSendData[2] = accountType;
                    count+=1;
                }else{
                    bankSendData[2] = "";
                }

                if(validate.isRequired(branchName)){
                    bankSendData[3] = branchName;
                    if(!validate.isAlphaNumeric(branchName)) {
                        textInputLayoutBranchName.setHint("Invalid Branch Name!");
                        textInputLayoutBranchName.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextBranchName.setBackgroundTintList(colorError);
                        textInputLayoutBranchName.setTypeface(idb.getFont(getApplicationContext()));
                        count+=0;
                    }else{
                        textInputLayoutBranchName.setHint("Branch Name");
                        textInputLayoutBranchName.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextBranchName.setBackgroundTintList(colorValid);
                        textInputLayoutBranchName.setTypeface(idb.getFont(getApplicationContext()));
                        count+=1;
                    }
                }else{
                    bankSendData[3] = "";
                }


                if(validate.isRequired(IFSCCode)){
                    bankSendData[4] = IFSCCode;
                    if(!validate.isAlphaNumeric(IFSCCode)) {
                        textInputLayoutIFSCCode.setHint("Invalid IFSC Code!");
                        textInputLayoutIFSCCode.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextIFSCCode.setBackgroundTintList(colorError);
                        textInputLayoutIFSCCode.setTypeface(idb.getFont(getApplicationContext()));
                        count+=0;
                    }else{
                        textInputLayoutIFSCCode.setHint("IFSC Code");
                        textInputLayoutIFSCCode.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextIFSCCode.setBackgroundTintList(colorValid);
                        textInputLayoutIFSCCode.setTypeface(idb.getFont(getApplicationContext()));
                        count+=1;
                    }
                }else{
                    bankSendData[4] = "";
                }


                int value = validate.checkCountFill(bankSendData);

                //checkCountFill
                if((value==0&&count==0)||(value==1&&count==1)||(value==2&&count==2)||(value==3&&count==3)||(value==4&&count==4)||(value==5&&count==5)){
                    // v here is the clicked button, not the content root; it only serves as the
                    // anchor from which the task's Snackbars find a parent.
                    new RetrieveFeedTaskOnClick(v).execute();
                }else{
                    Snackbar.make(v, "Please Enter Correct Information!", 2000)
                            .setAction("Action", null).show();
                }

            }
        });


    }


    /**
     * Returns true when any network the ConnectivityManager reports is connected; a null context
     * yields false without touching the system service.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);

        //noinspection deprecation
        NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
        // Stops at the first connected entry; an empty array falls through to false.
        for(NetworkInfo ob:allNetworkInfo){
            if(ob.isConnected()){
                return true;
            }
        }

        return false;
    }





    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // shut.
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
        getMenuInflater().inflate(R.menu.edit_bank_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed but does nothing.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each drawer entry starts one of the prebuilt intents; share and logout build their behaviour
     * inline, and every path closes the drawer and returns true.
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

        } else if (id == R.id.nav_share) {

            // Any exception while building or launching the share chooser is dropped silently; the
            // drawer still closes below.
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "\nTry out this application\n\n";
                String shareSub = "https://play.google.com/store/apps/details?id=in.jalvenia.app \n\n";
                intent.putExtra(Intent.EXTRA_SUBJECT, "H4U Dost");
                intent.putExtra(Intent.EXTRA_TEXT, shareBody + shareSub);
                startActivity(Intent.createChooser(intent, "choose one"));
            }catch (Exception e){

            }


        } else if (id == R.id.nav_Logout) {
            lo = new logout(getApplicationContext());
            // Only when checkAllHelperUpload returns true are shared preferences and the Room
            // database cleared; otherwise the user is sent to the sync screen and nothing local is
            // removed.
            if(lo.checkAllHelperUpload()) {

                idb.clearSharedPreference();
                idb.clearRoomDatabase();
                // NEW_TASK together with CLEAR_TASK empties the current task, so Back from the
                // sign-in screen cannot return to screens of the signed-out session.
                intentSignIn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentSignIn);

            }else{
                Toast.makeText(getApplicationContext(),"Please Sync Data With Server!",Toast.LENGTH_LONG).show();
                startActivity(intentSyncData);

            }
        }

        // Reached after every branch, including the empty website entry and a failed share.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Loads saved bank details: the result is a JSON object with a "response" key, a null on any
     * failure, or an offline sentinel carrying "No Internet".
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, JSONObject> {
        private Exception exception;

        View rootView;

        /**
         * These fields hide the activity's view fields of the same names; onPreExecute looks the
         * widgets up again so onPostExecute writes into the same on-screen views.
         */
        TextInputLayout textInputLayoutBankName;
        TextInputLayout textInputLayoutAccountNumber;
        TextInputLayout textInputLayoutBranchName;
        TextInputLayout textInputLayoutIFSCCode;

        TextInputEditText textInputEditTextBankName;
        TextInputEditText textInputEditTextAccountNumber;
        TextInputEditText textInputEditTextBranchName;
        TextInputEditText textInputEditTextIFSCCode;

        Spinner spinnerAccountType;


        RetrieveFeedTask(View rootView) {
            this.rootView = rootView;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            // Recreated on the main thread before doInBackground reads idb.sharedPreferences from
            // the worker thread.
            idb = new initDB(getApplicationContext());
            textInputEditTextBankName = (TextInputEditText) findViewById(R.id.textInputEditTextBankName);
            textInputEditTextAccountNumber = (TextInputEditText) findViewById(R.id.textInputEditTextAccountNumber);
            textInputEditTextBranchName = (TextInputEditText) findViewById(R.id.textInputEditTextBranchName);
            textInputEditTextIFSCCode = (TextInputEditText) findViewById(R.id.textInputEditTextIFSCCode);
            spinnerAccountType = (Spinner) findViewById(R.id.spinnerAccountType);

        }

        protected JSONObject doInBackground(Void... urls) {

            JSONObject jsonObject = null;


            if (isNetworkAvailable(getApplicationContext()))
            {
                try {
                    // The ID saved under "Affiliate ID"; 0 when none has been stored.
                    int id = idb.sharedPreferences.getInt("Affiliate ID", 0);



                    URL url = new URL("https://api.example/tech/getBankDetails.php");

                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setDoInput(true);
                    con.setDoOutput(true);
                    con.setRequestMethod("POST");



                    OutputStreamWriter writer = new OutputStreamWriter(con.getOutputStream());
                    // The body is one form field; an int needs no URL encoding.
                    String data1 = "id=" + id;
                    writer.write(data1);
                    writer.close();




                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(
                                    con.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String inputLine1;

                    // readLine drops line breaks, so a reply split over several lines is joined
                    // into one string before parsing.
                    while ((inputLine1 = in.readLine()) != null) {
                        response = response.append(inputLine1);
                    }
                    in.close();
                    con.disconnect();
                    String finalJSon1 = response.toString();

                    // Expects a top-level array; an empty array makes getJSONObject(0) throw,
                    // which the catch below turns into a null result.
                    responseOriginal = new JSONArray(finalJSon1);

                    return responseOriginal.getJSONObject(0);




                } catch (Exception e) {

                    // Any connection, HTTP or parse failure is logged and execution falls to the
                    // final return, where jsonObject is still null.
                    Log.e("ERROR", e.getMessage(), e);
                   
                }



            }else{
                try {
                    // The offline sentinel uses the same "response" key that onPostExecute reads,
                    // so both paths share one dispatch.
                    jsonObject = new JSONObject();
                    jsonObject.put("response", "No Internet");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            return jsonObject;
        }

        protected void onPostExecute(JSONObject feed) {

            progressBar.setVisibility(View.GONE);

            // A null result means the request or parsing failed, so only a generic message is
            // shown.
            if (feed == null) {
                Snackbar.make(rootView, "Something Went Wrong! Please Try Again!", 2000)
                        .setAction("Action", null).show();
                return;
            }


            try {
                // getString throws when a key is missing; the catch below then only prints the
                // stack trace and the user sees no message.
                String response1 = feed.getString("response");

                if (response1.trim().equals("Success")) {
                    textInputEditTextBankName.setText(feed.getString("bank_name"));
                    textInputEditTextAccountNumber.setText(feed.getString("account_number"));
                    textInputEditTextBranchName.setText(feed.getString("branch_name"));
                    textInputEditTextIFSCCode.setText(feed.getString("ifsc_code"));
                    String savedAccountType = feed.getString("account_type");
                    // Positions 1 and 2 are fixed indices in the spinner's adapter; any other
                    // saved value leaves the current selection unchanged.
                    if(savedAccountType.equals("Savings")){
                        spinnerAccountType.setSelection(1);
                    }if(savedAccountType.equals("Current")){
                        spinnerAccountType.setSelection(2);
                    }




                } else if (response1.trim().equals("No Internet")) {

                    Snackbar.make(rootView, "Please Check Internet Connectivity!", 4000)
                            .setAction("Action", null).show();


                } else {

                    Snackbar.make(rootView, "Something Went Wrong! Please Try Again!", 2000)
                            .setAction("Action", null).show();


                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }


    /**
     * Posts the edited form; the result is the raw reply body, "No Internet" when offline, or null
     * when the request throws.
     */
    class RetrieveFeedTaskOnClick extends AsyncTask<Void, Void, String> {
        private Exception exception;

        View rootView;

        RetrieveFeedTaskOnClick(View rootView) {
            this.rootView = rootView;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            // Recreated on the main thread so the worker thread can read the stored ID from it.
            idb = new initDB(getApplicationContext());


        }

        protected String doInBackground(Void... urls) {

            String response1 = "";


            if (isNetworkAvailable(getApplicationContext()))
            {
                try {
                    int id = idb.sharedPreferences.getInt("Affiliate ID", 0);



                    URL url = new URL("https://api.example/tech/addBankDetails.php");

                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setDoInput(true);
                    con.setDoOutput(true);
                    con.setRequestMethod("POST");



                    OutputStreamWriter writer = new OutputStreamWriter(con.getOutputStream());
                    // Each string value is URL-encoded as UTF-8 so spaces or '&' in a field cannot
                    // split the form body; the id needs no encoding.
                    String data1 = "id=" + id;
                    data1 += "&bank_name=" + URLEncoder.encode(bankName, "UTF-8");
                    data1 += "&branch_name=" + URLEncoder.encode(branchName, "UTF-8");
                    data1 += "&account_type=" + URLEncoder.encode(accountType, "UTF-8");
                    data1 += "&ifsc_code=" + URLEncoder.encode(IFSCCode, "UTF-8");
                    data1 += "&account_number=" + URLEncoder.encode(accountNumber, "UTF-8");
                    writer.write(data1);
                    writer.close();




                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(
                                    con.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String inputLine1;

                    // Lines are joined without separators, so the reply is compared as one string
                    // in onPostExecute.
                    while ((inputLine1 = in.readLine()) != null) {
                        response = response.append(inputLine1);
                    }
                    in.close();
                    con.disconnect();
                    response1 = response.toString();




                } catch (Exception e) {

                    Log.e("ERROR", e.getMessage(), e);
                    // Null marks a failed request, apart from an empty reply; onPostExecute still
                    // treats both the same.
                    return null;
                }



            }else{
                response1 = "No Internet";
            }


            return response1;
        }

        /**
         * Compares the trimmed reply against fixed words; anything unrecognised, including an
         * empty body, gets the generic error message.
         */
        protected void onPostExecute(String feed) {

            progressBar.setVisibility(View.GONE);

            // a failed request falls through to the generic error message
            if (feed == null) feed = "";


            if (feed.trim().equals("Success")){


                Snackbar.make(rootView, "Bank Details Updated Successfully!", 2000)
                        .setAction("Action", null).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        // onDismissed runs for every dismissal, whether timeout, swipe or
                        // replacement, so any of them leads to the profile screen.
                        progressBar.setVisibility(View.GONE);
                        intentMyProfile = new Intent(editBankDetailsActivity.this, myProfileActivity.class);
                        startActivity(intentMyProfile);
                    }
                }).show();


            }else if(feed.trim().equals("Error")){

                Snackbar.make(rootView, "Please Enter Correct Email-ID or Password", 4000)
                        .setAction("Action", null).show();


            }else if(feed.trim().equals("No Internet")){

                Snackbar.make(rootView, "Please Check Internet Connectivity!", 4000)
                        .setAction("Action", null).show();


            }else{

                Snackbar.make(rootView, "Something Went Wrong! Please Try Again!", 2000)
                        .setAction("Action", null).show();


            }



        }
    }
}
