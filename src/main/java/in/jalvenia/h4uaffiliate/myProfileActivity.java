/*
 * A profile hub screen: three buttons open the edit-profile, change-password and edit-bank-details
 * screens, and a navigation drawer links to the app's other screens, shares the app and handles
 * logout. onCreate prebuilds the drawer's intents once and reuses them on every selection, while
 * each button builds a new intent on every click. Back closes an open drawer; otherwise it starts
 * the dashboard screen instead of finishing this one. Logout clears stored data and opens sign-in
 * only when the upload check passes; otherwise it shows a toast and opens the sync screen.
 */
package in.jalvenia.h4uaffiliate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class myProfileActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    initDB idb;
    validations validate;
    logout lo;
    /**
     * Built once in onCreate and reused by each drawer selection.
     */
    Intent intentRegisterHelperStep1, intentDashboard, intentSyncData, intentMyProfile, intentWorkDone, intentMyPayments, intentSignIn;
    Intent intentEditMyProfile, intentChangePassword, intentEditBankDetails;
    Button buttonEditMyProfile, buttonChangePassword, buttonEditBankDetails;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarMyProfile);
        // The toolbar becomes the action bar so the drawer toggle below can place its icon on it.
        setSupportActionBar(toolbar);
        validate = new validations();
        // Needed at logout to clear the shared preferences and the local database.
        idb=new initDB(getApplicationContext());
        intentRegisterHelperStep1 = new Intent(myProfileActivity.this, registerHelperStep1Activity.class);
        intentDashboard = new Intent(myProfileActivity.this, dashboardActivity.class);
        intentSyncData = new Intent(myProfileActivity.this, syncDataActivity.class);
        intentMyProfile = new Intent(myProfileActivity.this, myProfileActivity.class);
        intentWorkDone = new Intent(myProfileActivity.this, workDoneActivity.class);
        intentMyPayments = new Intent(myProfileActivity.this, myPaymentsActivity.class);
        intentSignIn = new Intent(myProfileActivity.this, signinActivity.class);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar icon match the drawer's current state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer clicks go to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        buttonEditMyProfile = (Button) findViewById(R.id.buttonEditProfile);
        buttonEditMyProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh intent is made on each click and stored in the field, replacing the
                // previous one.
                intentEditMyProfile = new Intent(view.getContext(), editMyProfileActivity.class);
                startActivity(intentEditMyProfile);
            }
        });

        buttonChangePassword = (Button) findViewById(R.id.buttonChangePassword);
        buttonChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentChangePassword = new Intent(view.getContext(), changePasswordActivity.class);
                startActivity(intentChangePassword);
            }
        });

        buttonEditBankDetails = (Button) findViewById(R.id.buttonEditBankDetails);
        buttonEditBankDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentEditBankDetails = new Intent(view.getContext(), editBankDetailsActivity.class);
                startActivity(intentEditBankDetails);
            }
        });
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Intent intent = new Intent(myProfileActivity.this, dashboardActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my_profile, menu);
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
            // The settings item is consumed with no action.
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
            // Targets this same screen class.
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
            // Any failure to open the share chooser is silently ignored.
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "H4U Dost");
                String shareMessage= "\nTry out this application\n\n";
                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=in.jalvenia.h4uaffiliate \n\n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "choose one"));

            } catch(Exception e) {
            }
        }
        else if (id == R.id.nav_Logout){
            lo = new logout(getApplicationContext());
            // Logout proceeds only when this check returns true.
            Boolean ifUploaded = lo.checkAllHelperUpload();

            if(ifUploaded){
                // Preferences and the local database are cleared before sign-in opens.
                idb.clearSharedPreference();
                idb.clearRoomDatabase();
                // The flags start sign-in in a new task and clear the old one, so Back cannot
                // reach screens from the signed-in session.
                intentSignIn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentSignIn);
            }
            else{
                // Otherwise the user is told to sync and is sent to the sync screen.
                Toast.makeText(getApplicationContext(), "Please Sync Data With Server!", Toast.LENGTH_LONG).show();
                startActivity(intentSyncData);
            }
        }

        // Runs after every branch, so the drawer closes whatever was chosen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
