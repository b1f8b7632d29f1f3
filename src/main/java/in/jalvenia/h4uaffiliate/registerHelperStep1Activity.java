/*
 * Runs the first step of registering a helper: a form for name, about text, phone, alternate phone
 * and email, prefilled from the local database when shared preferences already hold a helper ID.
 * Pressing Next checks each field, tints it and rewrites its hint, and starts RetrieveFeedTask
 * only when the number of passed checks matches the fields that were filled. That task reads the
 * same activity fields and inserts or updates the helper row off the main thread. A new row's ID
 * is saved under the "Helper ID" preference, so later saves update that row instead of inserting.
 * After a save, a short snackbar is shown and its dismissal opens step two; a navigation drawer
 * links to other screens and handles logout.
 */
package in.jalvenia.h4uaffiliate;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import in.jalvenia.h4uaffiliate.Database.helperData;

public class registerHelperStep1Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Field checks used by the click handler to judge the form and by the background task to
     * decide which optional values to store.
     */
    validations validate;

    /**
     * Gives access to the database DAO, shared preferences and their editor; it is recreated in
     * onPreExecute before each save.
     */
    initDB idb;

    /**
     * Text captured from the form when Next is clicked; RetrieveFeedTask reads these fields rather
     * than the views, so they must be set before the task is executed.
     */
    String fullName,about,phoneNumber,alternatePhoneNumber,email;
    
    TextInputEditText textInputEditTextFullName, textInputEditTextInfo, textInputEditTextContactNumber, textInputEditTextAlternateContactNumber, textInputEditTextEmail;

    TextInputLayout textInputLayoutFullName, textInputLayoutInfo, textInputLayoutContactNumber, textInputLayoutAlternateContactNumber, textInputLayoutEmail;

    ProgressBar progressBar;

    Button buttonNext, buttonBack;

    /**
     * Built once in onCreate and reused by the drawer; intentDashboard is rebuilt by the back
     * button, and intentRegisterHelperStep2 is built only after a successful save.
     */
    Intent intentRegisterHelperStep1, intentRegisterHelperStep2, intentDashboard, intentSyncData, intentMyProfile, intentWorkDone, intentMyPayments, intentSignIn;

    logout lo;

    /**
     * Helper ID read from preferences in onCreate, 0 when no helper is in progress; the background
     * task reads the preference again instead of using this field.
     */
    int helperID;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_helper_step1);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's home button to the drawer, and syncState sets its icon to
        // match whether the drawer is open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        validate = new validations();
        idb = new initDB(getApplicationContext());
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        intentRegisterHelperStep1 = new Intent(registerHelperStep1Activity.this, registerHelperStep1Activity.class);
        intentDashboard = new Intent(registerHelperStep1Activity.this, dashboardActivity.class);
        intentSyncData = new Intent(registerHelperStep1Activity.this, syncDataActivity.class);
        intentMyProfile = new Intent(registerHelperStep1Activity.this, myProfileActivity.class);
        intentWorkDone = new Intent(registerHelperStep1Activity.this, workDoneActivity.class);
        intentMyPayments = new Intent(registerHelperStep1Activity.this, myPaymentsActivity.class);
        intentSignIn = new Intent(registerHelperStep1Activity.this, signinActivity.class);

        textInputLayoutFullName = (TextInputLayout) findViewById(R.id.textInputLayoutFullName);
        textInputLayoutInfo = (TextInputLayout) findViewById(R.id.textInputLayoutInfo);
        textInputLayoutContactNumber = (TextInputLayout) findViewById(R.id.textInputLayoutContactNumber);
        textInputLayoutAlternateContactNumber = (TextInputLayout) findViewById(R.id.textInputLayoutAlternateContactNumber);
        textInputLayoutEmail = (TextInputLayout) findViewById(R.id.textInputLayoutEmail);

        textInputEditTextFullName = (TextInputEditText) findViewById(R.id.textInputEditTextFullName);
        textInputEditTextInfo = (TextInputEditText) findViewById(R.id.textInputEditTextInfo);
        textInputEditTextContactNumber = (TextInputEditText) findViewById(R.id.textInputEditTextContactNumber);
        textInputEditTextAlternateContactNumber = (TextInputEditText) findViewById(R.id.textInputEditTextAlternateContactNumber);
        textInputEditTextEmail = (TextInputEditText) findViewById(R.id.textInputEditTextEmail);

        // The literal 00000 is an octal zero, so both the default here and the check below compare
        // against 0; the toast shows whichever ID was read.
        helperID = idb.sharedPreferences.getInt("Helper ID",00000);
        Toast.makeText(getApplicationContext(),"helper id"+ helperID, Toast.LENGTH_LONG).show();

        // Prefill the form with the stored helper's details
        if (helperID != 00000){
            // This read runs on the main thread, and the form is only filled when the stored
            // helper's work location list is non-empty.
            helperData hD = idb.db.alldao().getHelperDetail(helperID);
            if (hD.getWorkLocations().size() != 0){
                textInputEditTextFullName.setText(hD.getFullName());
                textInputEditTextInfo.setText(hD.getAbout());
                textInputEditTextContactNumber.setText(String.valueOf(hD.getPhoneNumber()));
                // A stored helper may have no alternate number, so null becomes an empty field
                // rather than the text "null" that String.valueOf would give.
                if (hD.getAlternatePhoneNumber() == null){
                    textInputEditTextAlternateContactNumber.setText("");
                }else {
                    textInputEditTextAlternateContactNumber.setText(String.valueOf(hD.getAlternatePhoneNumber()));
                }
                textInputEditTextEmail.setText(hD.getEmail());
            }
        }

        buttonNext = (Button) findViewById(R.id.buttonSubmit);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These colours tint each field's underline: red for a failed check, the rgb value
                // for a passed one.
                ColorStateList red = ColorStateList.valueOf(Color.RED);
                ColorStateList valid = ColorStateList.valueOf(Color.rgb(85,143,158));
                // Counts passed checks: up to 2 from the required name and phone, plus 1 each for
                // a filled optional number or email that passes.
                int validCount=0;

                fullName = textInputEditTextFullName.getEditableText().toString();
                about = textInputEditTextInfo.getEditableText().toString();
                phoneNumber = textInputEditTextContactNumber.getEditableText().toString();
                alternatePhoneNumber = textInputEditTextAlternateContactNumber.getEditableText().toString();
                email = textInputEditTextEmail.getEditableText().toString();

                // Each branch sets the hint text, hint style, tint and typeface together, so a
                // field corrected on a later click loses its error look.
                if (validate.isAlphabet(fullName)) {
                    textInputLayoutFullName.setHint("Full Name(As Per Aadhar) *");
                    textInputLayoutFullName.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextFullName.setBackgroundTintList(valid);
                    textInputLayoutFullName.setTypeface(idb.getFont(getApplicationContext()));
                    validCount++;
                } else {
                    textInputLayoutFullName.setHint("Please Enter Valid Full Name!");
                    textInputLayoutFullName.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                    textInputEditTextFullName.setBackgroundTintList(red);
                    textInputLayoutFullName.setTypeface(idb.getFont(getApplicationContext()));
                }

                if (validate.isContactNumber(phoneNumber)) {
                    textInputLayoutContactNumber.setHint("Phone Number *");
                    textInputLayoutContactNumber.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextContactNumber.setBackgroundTintList(valid);
                    textInputLayoutContactNumber.setTypeface(idb.getFont(getApplicationContext()));
                    validCount++;
                } else {
                    textInputLayoutContactNumber.setHint("Please Enter Valid Phone Number!");
                    textInputLayoutContactNumber.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                    textInputEditTextContactNumber.setBackgroundTintList(red);
                    textInputLayoutContactNumber.setTypeface(idb.getFont(getApplicationContext()));
                }

                // Optional fields are only checked when isRequired accepts them; otherwise their
                // hint and tint keep whatever an earlier click left.
                if (validate.isRequired(alternatePhoneNumber)) {
                    if (validate.isContactNumber(alternatePhoneNumber)) {
                        textInputLayoutAlternateContactNumber.setHint("Alternate Phone Number");
                        textInputLayoutAlternateContactNumber.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextAlternateContactNumber.setBackgroundTintList(valid);
                        textInputLayoutAlternateContactNumber.setTypeface(idb.getFont(getApplicationContext()));
                        validCount++;
                    } else {
                        textInputLayoutAlternateContactNumber.setHint("Please Enter Valid Phone Number!");
                        textInputLayoutAlternateContactNumber.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextAlternateContactNumber.setBackgroundTintList(red);
                        textInputLayoutAlternateContactNumber.setTypeface(idb.getFont(getApplicationContext()));
                    }
                }

                if (validate.isRequired(email)) {
                    if (validate.isEmail(email)) {
                        textInputLayoutEmail.setHint("Email");
                        textInputLayoutEmail.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextEmail.setBackgroundTintList(valid);
                        textInputLayoutEmail.setTypeface(idb.getFont(getApplicationContext()));
                        validCount++;
                    } else {
                        textInputLayoutEmail.setHint("Please Enter Valid Email-ID!");
                        textInputLayoutEmail.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                        textInputEditTextEmail.setBackgroundTintList(red);
                        textInputLayoutEmail.setTypeface(idb.getFont(getApplicationContext()));
                    }
                }

                // Valid when both required fields pass and every filled optional field passes too
                int ok=0;
                // Example: name and phone pass and both optional fields fail isRequired, so
                // validCount is 2 and ok becomes 1. Optional fields only add to the count when
                // filled, so a count of 2 with neither filled means both required fields passed.
                if ((validCount == 2) && !validate.isRequired(alternatePhoneNumber) && !validate.isRequired(email)) {
                    ok=1;
                }
                // Example: a valid name, phone and email with no alternate number give validCount
                // 3, and the task starts only if checkCountFill returns 1 for these two values.
                // With both optional fields filled and valid, validCount 4 needs a total of 2.
                int total = validate.checkCountFill(new String[]{alternatePhoneNumber, email});
                if ((total==1 && validCount==3) || (total==2 && validCount==4) || (ok==1)) {
                    // A fresh task is created on each click because an AsyncTask instance can be
                    // executed only once; the clicked view anchors its snackbars.
                    new RetrieveFeedTask(view).execute();
                } else {
                    // The 2000 passed as the duration is a length in milliseconds.
                    Snackbar.make(view, "Please Fill in the Required Fields!", 2000)
                            .setAction("Action", null).show();
                }
            }
        });

        buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the dashboard without finishing this activity, so this activity stays on
                // the back stack.
                intentDashboard = new Intent(registerHelperStep1Activity.this, dashboardActivity.class);
                startActivity(intentDashboard);
            }
        });

    }

    /**
     * Saves the form's values to the local database off the main thread, keeping the progress bar
     * visible until the follow-up snackbar is dismissed.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {
        View rootView;
        private Exception exception;

        RetrieveFeedTask(View rootView){
            this.rootView = rootView;
        }

        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            // Reconnects to the database and preferences before the background work reads them.
            idb = new initDB(getApplicationContext());
        }

        /**
         * Builds a helperData from the captured strings, leaving about, alternate number and email
         * unset when isRequired rejects them.
         */
        protected String doInBackground(Void... voids) {
            helperData hD = new helperData();
            hD.setFullName(fullName);
            // Parsed as a long; the click handler starts this task only after isContactNumber has
            // accepted this text, and likewise the alternate number when it is filled.
            hD.setPhoneNumber(Long.parseLong(phoneNumber));
            if (validate.isRequired(about)){
                hD.setAbout(about);
            }
            if (validate.isRequired(alternatePhoneNumber)){
                hD.setAlternatePhoneNumber(Long.parseLong(alternatePhoneNumber));
            }
            if (validate.isRequired(email)){
                hD.setEmail(email);
            }
            // Insert a new helper or update the one already in progress
            if(idb.sharedPreferences.getInt("Helper ID",00000) == 00000){
                // A new row takes the registered count plus one as its ID. For example, with 4
                // helpers stored the new helper gets 5, which is then saved as the Helper ID
                // preference so the next save updates this row.
                int sNo = idb.db.alldao().getHelperRegisteredCount() + 1;
                hD.setId(sNo);
                idb.db.alldao().insertAllHelper(hD);
                idb.editor.putInt("Helper ID",sNo);
                idb.editor.apply();
                idb.db.alldao().getHelperDetail(sNo);
            }else {
                // Reusing the stored ID makes updateHelper target the row created by an earlier
                // save.
                hD.setId(idb.sharedPreferences.getInt("Helper ID",00000));
                idb.db.alldao().updateHelper(hD);
            }
            return "Success";
        }

        /**
         * Only the "Success" result opens step two; the progress bar stays visible through the
         * 1500 ms snackbar and is hidden in onDismissed just before navigating.
         */
        protected void onPostExecute(String result) {
            if (result.equals("Success")){
                        Snackbar.make(rootView, "Please wait...", 1500)
                                .setAction("Action", null).addCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar snackbar, int event) {
                                progressBar.setVisibility(View.GONE);
                                intentRegisterHelperStep2 = new Intent(registerHelperStep1Activity.this, registerHelperStep2Activity.class);
                                startActivity(intentRegisterHelperStep2);
                            }
                        }).show();
            }else {
                        progressBar.setVisibility(View.GONE);
                        Snackbar.make(rootView, "Something Went Wrong! Please Try Again!", 2000)
                                .setAction("Action", null).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does the activity
        // handle back as usual.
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
        getMenuInflater().inflate(R.menu.register_helper_step1, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //noinspection SimplifiableIfStatement
        if (item.getItemId() == R.id.action_settings) {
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
            // Choosing register from this screen starts another instance of this same activity.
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
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company-site.example")));
        } else if (id == R.id.nav_share) {
            // Offers the app's store link through a share chooser; any exception while starting it
            // is caught, so the drawer is still closed below.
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
            lo = new logout(getApplicationContext());
            // Logout goes ahead only when checkAllHelperUpload passes. Preferences and the local
            // database are then cleared, and sign-in starts with NEW_TASK and CLEAR_TASK, which
            // removes every activity in the task.
            if(lo.checkAllHelperUpload()){
                idb.clearSharedPreference();
                idb.clearRoomDatabase();
                intentSignIn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentSignIn);
            }else {
                Toast.makeText(getApplicationContext(),"Please Sync Data With Server!",Toast.LENGTH_LONG).show();
                // When the check fails, the user is sent to the sync screen instead of being
                // logged out.
                startActivity(intentSyncData);
            }
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true shows the item as selected, and the drawer is closed after every choice.
        return true;
    }
}
