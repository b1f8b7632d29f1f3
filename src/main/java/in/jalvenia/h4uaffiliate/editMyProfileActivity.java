/*
 * Loads the affiliate row for the id stored under the "Affiliate ID" preference into six text
 * fields, validates them on Update and writes them back field by field through the DAO before
 * returning to myProfileActivity. Validation goes through mark, which repaints a field's hint and
 * tint and returns 1 for a valid field. The click handler sums these results and saves only when
 * every required field and every filled optional field passed. The drawer routes to the other
 * screens through prepared intents, and its logout entry clears local data only once all helper
 * data has been uploaded.
 */
package in.jalvenia.h4uaffiliate;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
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
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import in.jalvenia.h4uaffiliate.Database.affiliateRegister;

/**
 * Edits the signed-in affiliate's details in the local table (the backend has no call for it),
 * validated as registration step 1 does.
 */
public class editMyProfileActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    TextInputEditText textInputEditTextFullName, textInputEditTextEmail, textInputEditTextContactNumber, textInputEditTextAlternateContactNumber, textInputEditTextCompanyName, textInputEditTextGSTINNumber;
    TextInputLayout textInputLayoutFullName, textInputLayoutEmail, textInputLayoutContactNumber, textInputLayoutAlternateContactNumber, textInputLayoutCompanyName, textInputLayoutGSTINNumber;
    Button buttonUpdate, buttonCancel;
    /**
     * The affiliate's row key, read from the preferences; 0 when no id has been stored.
     */
    int id;

    initDB idb;
    validations validate;

    //Intents
    Intent intentRegisterHelperStep1, intentDashboard, intentSyncData, intentMyProfile, intentWorkDone, intentMyPayments, intentSignIn;

    logout lo;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_profile);
        Toolbar toolbar = findViewById(R.id.toolbarEditMyProfile);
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
        // idb supplies both the shared preferences and the Room database used below, so it must be
        // created before any lookup.
        id = idb.sharedPreferences.getInt("Affiliate ID",0);

        intentRegisterHelperStep1 = new Intent(editMyProfileActivity.this,registerHelperStep1Activity.class);
        intentDashboard = new Intent(editMyProfileActivity.this,dashboardActivity.class);
        intentSyncData = new Intent(editMyProfileActivity.this,syncDataActivity.class);
        intentMyProfile = new Intent(editMyProfileActivity.this,myProfileActivity.class);
        intentWorkDone = new Intent(editMyProfileActivity.this,workDoneActivity.class);
        intentMyPayments = new Intent(editMyProfileActivity.this,myPaymentsActivity.class);
        intentSignIn = new Intent(editMyProfileActivity.this,signinActivity.class);

        textInputLayoutFullName = findViewById(R.id.textInputLayoutFullName);
        textInputLayoutEmail = findViewById(R.id.textInputLayoutEmail);
        textInputLayoutContactNumber = findViewById(R.id.textInputLayoutContactNumber);
        textInputLayoutAlternateContactNumber = findViewById(R.id.textInputLayoutAlternateContactNumber);
        textInputLayoutCompanyName = findViewById(R.id.textInputLayoutCompanyName);
        textInputLayoutGSTINNumber = findViewById(R.id.textInputLayoutGSTINNumber);

        textInputEditTextFullName = findViewById(R.id.textInputEditTextFullName);
        textInputEditTextEmail = findViewById(R.id.textInputEditTextEmail);
        textInputEditTextContactNumber = findViewById(R.id.textInputEditTextContactNumber);
        textInputEditTextAlternateContactNumber = findViewById(R.id.textInputEditTextAlternateContactNumber);
        textInputEditTextCompanyName = findViewById(R.id.textInputEditTextCompanyName);
        textInputEditTextGSTINNumber = findViewById(R.id.textInputEditTextGSTINNumber);

        // With no row for this id, the fields stay empty and the user starts from blank input.
        affiliateRegister detail = idb.db.alldao().getAffiliateRegisterDetail(id);
        if(detail != null){
            textInputEditTextFullName.setText(detail.getFullName());
            textInputEditTextEmail.setText(detail.getEmail());
            // Phone numbers are stored as Long and turned into text here; a null number becomes an
            // empty field rather than the text "null" that String.valueOf would give.
            textInputEditTextContactNumber.setText(detail.getPhoneNumber() == null ? "" : String.valueOf(detail.getPhoneNumber()));
            textInputEditTextAlternateContactNumber.setText(detail.getAlternatePhoneNumber() == null ? "" : String.valueOf(detail.getAlternatePhoneNumber()));
            textInputEditTextCompanyName.setText(detail.getCompanyName());
            textInputEditTextGSTINNumber.setText(detail.getGSTINNumber());
        }

        buttonUpdate = findViewById(R.id.buttonUpdate);
        buttonCancel = findViewById(R.id.buttonCancel);

        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each field is read once, so validation and saving use the same strings.
                String fullName = textInputEditTextFullName.getEditableText().toString();
                String email = textInputEditTextEmail.getEditableText().toString();
                String contactNumber = textInputEditTextContactNumber.getEditableText().toString();
                String alternateContactNumber = textInputEditTextAlternateContactNumber.getEditableText().toString();
                String companyName = textInputEditTextCompanyName.getEditableText().toString();
                String GSTINNumber = textInputEditTextGSTINNumber.getEditableText().toString();

                // As in step 1: the three required fields, and each optional one only when filled
                int check = 0;
                check += mark(textInputLayoutFullName, textInputEditTextFullName, validate.isAffiliateName(fullName), "Full Name *", "Please Enter Affiliate Full Name.");
                check += mark(textInputLayoutEmail, textInputEditTextEmail, validate.isEmail(email), "Username/Email *", "Please Enter Valid Email.");
                check += mark(textInputLayoutContactNumber, textInputEditTextContactNumber, validate.isContactNumber(contactNumber), "Phone Number *", "Please Enter Valid Mobile Number.");
                if(validate.isRequired(alternateContactNumber))
                    check += mark(textInputLayoutAlternateContactNumber, textInputEditTextAlternateContactNumber, validate.isContactNumber(alternateContactNumber), "Alternate Phone Number", "Please Enter Valid Mobile Number.");
                if(validate.isRequired(companyName))
                    check += mark(textInputLayoutCompanyName, textInputEditTextCompanyName, validate.isCompanyName(companyName), "Company Name", "Please Enter Company Name.");
                if(validate.isRequired(GSTINNumber))
                    check += mark(textInputLayoutGSTINNumber, textInputEditTextGSTINNumber, validate.isAlphaNumericCaps(GSTINNumber), "GSTIN Number", "Please Enter Valid GSTIN Number.");

                // Each mark call adds 1 for a valid field, so the total is compared with 3 for the
                // required fields plus what checkCountFill returns for the optional ones. For
                // example, when all required fields are valid and only a valid company name is
                // filled, check is 4 and must equal 3 plus that count.
                if(check != 3 + validate.checkCountFill(new String[]{alternateContactNumber, companyName, GSTINNumber})){
                    Snackbar.make(view, "Please Fill in the Required Fields!", 2*1000).setAction("Action", null).show();
                    return;
                }

                // A blank alternate number is cleared here: its update method takes no null
                if(!validate.isRequired(alternateContactNumber)){
                    // The whole row is read, changed and written back with updateAffiliate, so its
                    // other columns keep their current values.
                    affiliateRegister row = idb.db.alldao().getAffiliateRegisterDetail(id);
                    row.setAlternatePhoneNumber(null);
                    idb.db.alldao().updateAffiliate(row);
                }else
                    idb.db.alldao().updateAffiliateAlternatePhoneNumber(id, Long.parseLong(alternateContactNumber));
                // contactNumber has already passed isContactNumber before it is parsed here.
                idb.db.alldao().updateAffiliateEditMyProfile(id, fullName, email, Long.parseLong(contactNumber));
                // Company name and GSTIN are always written, so clearing either field stores the
                // empty string.
                idb.db.alldao().updateAffiliateCompanyName(id, companyName);
                idb.db.alldao().updateAffiliateGSTINNumber(id, GSTINNumber);

                // The stored name and email keys are updated along with the row, so anything
                // reading these keys sees the same values as the table; apply writes them
                // asynchronously.
                idb.editor.putString("Affiliate Name", fullName);
                idb.editor.putString("Affiliate Email", email);
                idb.editor.apply();

                // myProfileActivity starts only when the Snackbar is dismissed, either after its
                // 2000 ms or when swiped away, so the success message shows first.
                Snackbar.make(view, "Profile Updated Successfully!", 2*1000).setAction("Action", null).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        startActivity(intentMyProfile);
                    }
                }).show();
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel discards the edits; nothing has been written, because saving happens only
                // in the Update handler.
                startActivity(intentMyProfile);
            }
        });

    }

    // Shows the field as valid (its hint) or invalid (the error as hint, red tint); 1 when valid
    int mark(TextInputLayout layout, TextInputEditText editText, boolean valid, String hint, String error) {
        // A failed field shows its error message in place of the hint, so the label itself carries
        // the message.
        layout.setHint(valid ? hint : error);
        // The error hint gets its own text appearance, and the tint below turns the underline red
        // or back to the normal colour.
        layout.setHintTextAppearance(valid ? R.style.TextAppearance : R.style.TextAppearance_App_TextInputLayout);
        editText.setBackgroundTintList(ColorStateList.valueOf(valid ? Color.rgb(85, 143, 158) : Color.RED));
        layout.setTypeface(idb.getFont(getApplicationContext()));
        // This 1 or 0 is what the Update handler adds into its check count.
        return valid ? 1 : 0;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the screen only when the drawer is already
        // closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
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
            Intent intent4U = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.affiliate-site.example"));
            startActivity(intent4U);
        } else if (id == R.id.nav_share) {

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
            // Prefs and the database are wiped only when checkAllHelperUpload returns true;
            // otherwise nothing is cleared and the user is taken to syncDataActivity.
            if(lo.checkAllHelperUpload()){
                idb.clearSharedPreference();
                idb.clearRoomDatabase();
                // NEW_TASK with CLEAR_TASK empties the back stack, so Back from sign-in cannot
                // return to screens of the logged-out session.
                intentSignIn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentSignIn);
            }else{
                Toast.makeText(getApplicationContext(),"Please Sync Data With Server!",Toast.LENGTH_LONG).show();
                startActivity(intentSyncData);
            }
        }

        //close navigation drawer
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer is closed for every item, including those that only start another activity.
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }
}
