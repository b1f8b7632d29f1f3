/*
 * Lets a signed-in affiliate change their password on a screen that also carries the app's shared
 * navigation drawer. Pressing update runs three checks on the UI thread. It compares the old
 * password with the copy in the local Room database, checks the new password with validations, and
 * compares the confirmation with the new password. Only when all three pass does RetrieveFeedTask
 * post the affiliate ID and both passwords to the server off the main thread. The typed passwords
 * reach the task through activity fields, and the local copy is overwritten only after the server
 * answers "Success", after which the profile screen opens.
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
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class changePasswordActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    TextInputEditText textInputEditTextOldPassword, textInputEditTextNewPassword, textInputEditTextConfirmNewPassword;
    TextInputLayout textInputLayoutOldPassword, textInputLayoutNewPassword, textInputLayoutConfirmNewPassword;
    Button buttonUpdate, buttonCancel;
    ProgressBar progressBar;
    /**
     * Affiliate ID read from shared preferences in onCreate, 0 when the key is absent; used to
     * look up the stored password in the local database.
     */
    int id;
    /**
     * Filled by the update click handler and read later by RetrieveFeedTask, so the click must set
     * them before the task is executed.
     */
    String oldPassword, newPassword, confirmNewPassword;

    /**
     * Gives access to shared preferences, the Room DAO, the app font, and the calls that clear
     * both stores on logout.
     */
    initDB idb;
    validations validate;

    //Intents
    Intent intentRegisterHelperStep1, intentDashboard, intentSyncData, intentMyProfile, intentWorkDone, intentMyPayments, intentSignIn;

    /**
     * Created anew on each logout choice to ask whether every helper record has been uploaded.
     */
    logout lo;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Toolbar toolbar = findViewById(R.id.toolbarChangePassword);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        validate = new validations();

        idb = new initDB(getApplicationContext());
        id = idb.sharedPreferences.getInt("Affiliate ID",0);

        progressBar=findViewById(R.id.progressBar);

        // Navigation targets are built once here and reused by onNavigationItemSelected.
        intentRegisterHelperStep1 = new Intent(changePasswordActivity.this,registerHelperStep1Activity.class);
        intentDashboard = new Intent(changePasswordActivity.this,dashboardActivity.class);
        intentSyncData = new Intent(changePasswordActivity.this,syncDataActivity.class);
        intentMyProfile = new Intent(changePasswordActivity.this,myProfileActivity.class);
        intentWorkDone = new Intent(changePasswordActivity.this,workDoneActivity.class);
        intentMyPayments = new Intent(changePasswordActivity.this,myPaymentsActivity.class);
        intentSignIn = new Intent(changePasswordActivity.this,signinActivity.class);

        textInputLayoutOldPassword = findViewById(R.id.textInputLayoutOldPassword);
        textInputLayoutNewPassword = findViewById(R.id.textInputLayoutNewPassword);
        textInputLayoutConfirmNewPassword = findViewById(R.id.textInputLayoutConfirmNewPassword);

        textInputEditTextOldPassword = findViewById(R.id.textInputEditTextOldPassword);
        textInputEditTextNewPassword = findViewById(R.id.textInputEditTextNewPassword);
        textInputEditTextConfirmNewPassword = findViewById(R.id.textInputEditTextConfirmNewPassword);

        // The layouts get the app font before any hint changes; the click handler sets it again
        // after each style change.
        textInputLayoutOldPassword.setTypeface(idb.getFont(getApplicationContext()));
        textInputLayoutNewPassword.setTypeface(idb.getFont(getApplicationContext()));
        textInputLayoutConfirmNewPassword.setTypeface(idb.getFont(getApplicationContext()));

        buttonUpdate = findViewById(R.id.buttonUpdate);
        buttonCancel = findViewById(R.id.buttonCancel);

        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Underline tints: red marks a failed check and the teal value marks a passed one.
                ColorStateList CS_ERROR = ColorStateList.valueOf(Color.RED);
                ColorStateList CS_VALID = ColorStateList.valueOf(Color.rgb(85, 143, 158));
                // Counts passed checks; each of the three if-blocks adds at most one, so 3 means
                // every field is valid.
                int countValidChecks=0;

                oldPassword = textInputEditTextOldPassword.getEditableText().toString();
                newPassword = textInputEditTextNewPassword.getEditableText().toString();
                confirmNewPassword = textInputEditTextConfirmNewPassword.getEditableText().toString();

                // Stored password for this affiliate from the local database, compared below with
                // what was typed as the old password.
                String password = idb.db.alldao().getAffiliateRegisterDetail(id).getPassword();

                // Each check rewrites the hint as either the normal label or the error text,
                // switches its style and tint, then reapplies the font so the custom font is the
                // last one set.
                if(validate.checkPasswordMatch(password,oldPassword)){
                    textInputLayoutOldPassword.setHint("Old Password *");
                    textInputLayoutOldPassword.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextOldPassword.setBackgroundTintList(CS_VALID);
                    textInputLayoutOldPassword.setTypeface(idb.getFont(getApplicationContext()));
                    countValidChecks++;
                }else {
                    textInputLayoutOldPassword.setHint("Incorrect Old Password!");
                    textInputLayoutOldPassword.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                    textInputEditTextOldPassword.setBackgroundTintList(CS_ERROR);
                    textInputLayoutOldPassword.setTypeface(idb.getFont(getApplicationContext()));
                }

                // The length rule lives in validations.passwordMin5; the error hint describes it
                // as 5 to 20 characters.
                if(validate.passwordMin5(newPassword)){
                    textInputLayoutNewPassword.setHint("New Password *");
                    textInputLayoutNewPassword.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextNewPassword.setBackgroundTintList(CS_VALID);
                    textInputLayoutNewPassword.setTypeface(idb.getFont(getApplicationContext()));
                    countValidChecks++;
                }else {
                    textInputLayoutNewPassword.setHint("Password has to be value (5-20 chars)");
                    textInputLayoutNewPassword.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                    textInputEditTextNewPassword.setBackgroundTintList(CS_ERROR);
                    textInputLayoutNewPassword.setTypeface(idb.getFont(getApplicationContext()));
                }

                // The confirmation is checked against the new password typed now, not against the
                // stored one.
                if(validate.checkPasswordMatch(newPassword,confirmNewPassword)){
                    textInputLayoutConfirmNewPassword.setHint("Confirm New Password *");
                    textInputLayoutConfirmNewPassword.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextConfirmNewPassword.setBackgroundTintList(CS_VALID);
                    textInputLayoutConfirmNewPassword.setTypeface(idb.getFont(getApplicationContext()));
                    countValidChecks++;
                }else {
                    textInputLayoutConfirmNewPassword.setHint("New-Password & Confirm-Password Don't Match!");
                    textInputLayoutConfirmNewPassword.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                    textInputEditTextConfirmNewPassword.setBackgroundTintList(CS_ERROR);
                    textInputLayoutConfirmNewPassword.setTypeface(idb.getFont(getApplicationContext()));
                }

                // Example: the old password matches and the new one passes, but the confirmation
                // differs, so the count is 2, no request is sent, and a 2-second snackbar asks for
                // valid input.
                if(countValidChecks == 3)
                    new RetrieveFeedTask(view).execute();
                else
                    Snackbar.make(view, "Please Enter Valid Password!", 2*1000).setAction("Action", null).show();
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a fresh profile intent, replacing the one from onCreate, and leaves for
                // the profile screen without saving anything.
                intentMyProfile = new Intent(changePasswordActivity.this,myProfileActivity.class);
                startActivity(intentMyProfile);
            }
        });

    }

    /**
     * Returns true at the first network the ConnectivityManager lists as connected; a null context
     * or no connected network gives false. It is static so the background task can call it with
     * the application context.
     */
    public static boolean isNetworkAvailable(Context con){
        if(con != null){
            ConnectivityManager cm = (ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] info = cm.getAllNetworkInfo();
            for(NetworkInfo ni: info){
                if(ni.isConnected())
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is shut does it leave the screen.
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
        getMenuInflater().inflate(R.menu.change_password, menu);
        return true;
    }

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

        // Drawer choices reuse the intents built in onCreate, and every branch falls through to
        // closing the drawer below.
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
            // Hands the site URL to whatever app handles ACTION_VIEW.
            Intent intent4U = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.affiliate-site.example"));
            startActivity(intent4U);
        } else if (id == R.id.nav_share) {

            // Any exception from building the share intent or starting the chooser is caught and
            // ignored, so the drawer still closes.
            try {
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                String shareBody = "\nTry out this application\n\n";
                String shareSub = "H4U Dost";
                intentShare.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
                intentShare.putExtra(android.content.Intent.EXTRA_TEXT, shareBody +
                        "https://play.google.com/store/apps/details?id=in.jalvenia.app" + " \n\n");
                startActivity(Intent.createChooser(intentShare, "choose one"));
            } catch (Exception e) {
            }
        } else if (id == R.id.nav_Logout) {
            lo = new logout(getApplicationContext());
            // Logout goes ahead only when every helper record is uploaded. Preferences and the
            // Room database are then wiped, and sign-in starts as a new task that clears the back
            // stack, so no screen of this account can be returned to. Otherwise the user is sent
            // to the sync screen.
            if(lo.checkAllHelperUpload()){
                idb.clearSharedPreference();
                idb.clearRoomDatabase();
                intentSignIn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentSignIn);
            }else{
                Toast.makeText(getApplicationContext(),"Please Sync Data With Server!",Toast.LENGTH_LONG).show();
                startActivity(intentSyncData);
            }
        }

        //close navigation drawer
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Runs after every choice, including logout.
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    // Check Internet Connectivity and then run code
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {

        private Exception exception;
        View rootView;
        /**
         * Shadows the activity's id; it is set in doInBackground and read in onPostExecute to
         * update the matching local record.
         */
        int id;

        /**
         * Keeps the clicked view so results can be shown as a toast and snackbars anchored to it.
         */
        RetrieveFeedTask(View rootView){
            this.rootView = rootView;
        }

        /**
         * Runs on the UI thread before the request: it shows the spinner and builds a new initDB
         * that replaces the activity's.
         */
        protected void onPreExecute() {

            progressBar.setVisibility(View.VISIBLE);
            idb=new initDB(getApplicationContext());


        }

        protected String doInBackground(Void... urls) {

            // Without a connected network no request is made and "No Internet" is returned
            // instead.
            if(isNetworkAvailable(getApplicationContext()))
            {
                try {
                    id = idb.sharedPreferences.getInt("Affiliate ID",0);

                    // The body is form-style name=value pairs joined by &. The passwords are
                    // URL-encoded in UTF-8 so characters such as & or = cannot split fields; for
                    // example "a&b" becomes "a%26b". The ID is an int and needs no encoding.
                    URL url = new URL("https://backend.example/tech/changePassword.php");
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);
                    urlConnection.setRequestMethod("POST");
                    OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
                    out.write("id="+id);
                    out.write("&oldPassword="+URLEncoder.encode(oldPassword, "UTF-8"));
                    out.write("&newPassword="+URLEncoder.encode(newPassword, "UTF-8"));
                    out.close();

                    // Reply lines are joined without line breaks, and onPostExecute trims the
                    // result before comparing it.
                    BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String line = "", response = "";
                    while ((line = br.readLine()) != null)
                        response += line;
                    br.close();
                    urlConnection.disconnect();

                    return response;
                }
                catch (Exception e) {
                    // Any failure, from opening the connection to reading the reply, is logged and
                    // reported as "Error".
                    Log.e("ERROR", e.getMessage(), e);
                    return "Error";
                }
            }
            return "No Internet";

        }

        /**
         * Runs on the UI thread: it shows the raw result as a toast, hides the spinner, then picks
         * a snackbar by exact match on the trimmed text.
         */
        protected void onPostExecute(String output) {

            Toast.makeText(rootView.getContext(),output,Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE); // Hide Progress View
            if(output.trim().equals("Success")){
                // The local password changes only after the server reports success, so a later
                // old-password check compares against the new value.
                idb.db.alldao().updateAffiliatePassword(id,newPassword);
                // The profile screen opens when the snackbar is dismissed, after its 2 seconds or
                // sooner if swiped away.
                Snackbar.make(rootView, "Password Updated Successfully!", 2*1000).setAction("Action", null).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        intentMyProfile = new Intent(changePasswordActivity.this,myProfileActivity.class);
                        startActivity(intentMyProfile);
                    }
                }).show();
            }else if(output.trim().equals("Error") || output.trim().equals("Post Failed")){
                Snackbar.make(rootView, "Please Enter Correct Email-ID or Password", 4*1000).setAction("Action", null).show();
            }else if(output.trim().equals("No Internet")){
                Snackbar.make(rootView, "Please Check Internet Connectivity!", 4*1000).setAction("Action", null).show();
            }else{
                // Any other server reply ends up here.
                Snackbar.make(rootView, "Something Went Wrong! Please Try Again!", 2*1000).setAction("Action", null).show();
            }

        }
    }
}
