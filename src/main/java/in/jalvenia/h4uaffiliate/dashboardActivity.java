/*
 * Serves as the landing screen that greets the affiliate by the name saved in shared preferences.
 * It offers five buttons, each opening one feature screen. The navigation drawer reaches the same
 * screens plus the website, a share sheet and logout. Its handler reuses intents built once in
 * onCreate, while the buttons build fresh intents on each click. Logout clears local preferences
 * and the Room database only when every helper record is uploaded; otherwise it routes to the sync
 * screen.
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
import android.widget.TextView;
import android.widget.Toast;

public class dashboardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    Button buttonRegisterHelper;
    Button buttonSyncData;
    Button buttonMyProfile;
    Button buttonMyPayments;
    Button buttonWorkDone;

    TextView textViewDashboardLabel;

    //Intents
    Intent registerHelperStep1Intent, intentRegisterHelperStep1, intentDashboard, intentSyncData, intentMyProfile, intentWorkDone, intentMyPayments, intentSignIn, myProfileIntent;

    /**
     * Gives access to shared preferences, the local database, and clearing both on logout.
     */
    initDB idb;
    /**
     * Created on each logout choice to check whether all helper records are uploaded.
     */
    logout lo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarDashboard);
        setSupportActionBar(toolbar);

        idb = new initDB(getApplicationContext());

        intentRegisterHelperStep1 = new Intent(dashboardActivity.this,registerHelperStep1Activity.class);
        intentSyncData = new Intent(dashboardActivity.this,syncDataActivity.class);

        intentDashboard = new Intent(dashboardActivity.this,dashboardActivity.class);
        intentSyncData = new Intent(dashboardActivity.this,syncDataActivity.class);
        intentMyProfile = new Intent(dashboardActivity.this,myProfileActivity.class);
        intentWorkDone = new Intent(dashboardActivity.this,workDoneActivity.class);
        intentMyPayments = new Intent(dashboardActivity.this,myPaymentsActivity.class);
        intentSignIn = new Intent(dashboardActivity.this,signinActivity.class);

        // Falls back to "No data" when no name has been saved, so the label would read "Welcome No
        // data".
        String affiliateName = idb.sharedPreferences.getString("Affiliate Name","No data");
        textViewDashboardLabel = (TextView) findViewById(R.id.textviewDashboardLabel);
        textViewDashboardLabel.setText("Welcome " + affiliateName);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //Side Navigation End

        //RegisterHelper Button
        buttonRegisterHelper = (Button) findViewById(R.id.buttonRegisterHelper);
        // Each button creates a new intent on click; the sync, payments and work-done handlers
        // overwrite the fields the drawer also uses, keeping the same target.
        buttonRegisterHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerHelperStep1Intent = new Intent(dashboardActivity.this,registerHelperStep1Activity.class);
                startActivity(registerHelperStep1Intent);
            }
        });



        //SyncData Button
        buttonSyncData = (Button) findViewById(R.id.buttonSyncHelper);
        buttonSyncData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentSyncData = new Intent(dashboardActivity.this,syncDataActivity.class);
                startActivity(intentSyncData);
            }
        });

        //MyProfile Button
        buttonMyProfile = (Button) findViewById(R.id.buttonMyProfile);
        buttonMyProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myProfileIntent = new Intent(view.getContext(), myProfileActivity.class);
                startActivity(myProfileIntent);
            }
        });

        //MyPayments Button
        buttonMyPayments = (Button) findViewById(R.id.buttonMyPayments);
        buttonMyPayments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentMyPayments = new Intent(dashboardActivity.this,myPaymentsActivity.class);
                startActivity(intentMyPayments);
            }
        });

        //WorkDone Button
        buttonWorkDone = (Button) findViewById(R.id.buttonWorkDone);
        buttonWorkDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentWorkDone = new Intent(dashboardActivity.this,workDoneActivity.class);
                startActivity(intentWorkDone);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back only closes an open drawer and otherwise
        // leaves the dashboard showing.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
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

        // Drawer choices reuse the intents from onCreate, and each branch falls through to closing
        // the drawer.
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
            // Exceptions from the share intent or the chooser are caught and ignored, so the
            // drawer still closes.
            try {
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                String shareBody = "\nTry out this application\n\n";
                String shareSub = "H4U Dost";
                intentShare.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
                intentShare.putExtra(android.content.Intent.EXTRA_TEXT, shareBody +
                        "https://play.google.com/store/apps/details?id=in.jalvenia.h4uaffiliate" + " \n\n");
                startActivity(Intent.createChooser(intentShare, "choose one"));
            } catch (Exception e) {
            }
        } else if (id == R.id.nav_Logout) {
            lo = new logout(getApplicationContext());
            // Logout needs every helper record uploaded first; otherwise nothing is cleared and
            // the sync screen opens after the toast.
            if(lo.checkAllHelperUpload()){
                idb.clearSharedPreference();
                idb.clearRoomDatabase();
                // sign-in replaces every screen of the signed-out account
                intentSignIn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentSignIn);
            }else{
                Toast.makeText(getApplicationContext(),"Please Sync Data With Server!",Toast.LENGTH_LONG).show();
                startActivity(intentSyncData);
            }
        }

        //close navigation drawer
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Returning true marks the chosen item as handled.
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }
}
