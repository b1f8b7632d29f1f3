/*
 * Collects the job categories a registering helper offers through eleven checkboxes, saves them on
 * the helper's stored record, and then moves on to step 5. On create it loads any categories
 * already saved for the helper ID held in shared preferences and ticks the matching boxes. An
 * 11-slot list of 0/1 values mirrors each box's state through change listeners. Tapping Next
 * rebuilds the category names from the boxes, writes them to the database, and runs a short task.
 * On success that task shows a wait message, and when the message is dismissed step 5 opens with
 * the 0/1 list and a route flag.
 */
package in.jalvenia.h4uaffiliate;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import in.jalvenia.h4uaffiliate.Database.helperData;

import java.util.ArrayList;

/**
 * Selection state is kept in fields so the click listeners and the nested task can still read it
 * after onCreate returns.
 */
public class registerHelperStep4Activity extends AppCompatActivity {

    Button buttonNext,buttonBack;
    /**
     * One slot per category in checkbox order: 0 Maid, 1 Babysitter, 2 Cook, 3 Patient Care, 4
     * Driver, 5 Housekeeping Staff, 6 Office Boy, 7 Delivery Staff, 8 Tele-caller, 9 Data Entry
     * Staff, 10 Security Guard. A 1 means ticked and a 0 means not; the list is sent to step 5
     * under the key CategoryArray, so reordering slots changes what that screen receives.
     */
    ArrayList<Integer> categoryArray = new ArrayList<>();
    /**
     * Category names rebuilt on each Next tap from the ticked boxes; this list is what gets saved
     * on the helper record.
     */
    ArrayList<String> category = new ArrayList<>();
    /**
     * flagRoute is sent unchanged to step 5 as the Route extra; helperID comes from shared
     * preferences, where 0 means no helper is stored yet.
     */
    int flagRoute = 1, helperID;
    Intent intentHelperRegistrationStep4,intentHelperRegistrationStep5;
    /**
     * Names loaded from the stored helper record, used only to pre-tick boxes.
     */
    ArrayList<String> enteredCategory=new ArrayList<>();
    validations validate;
    initDB idb;
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_helper_step4);
        // Status bar colouring needs API 21 (Lollipop); older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        validate = new validations();
        // idb supplies the shared preferences, the database access object and the checkbox font
        // used below.
        idb = new initDB(getApplicationContext());
        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        buttonNext = findViewById(R.id.buttonSubmit);
        buttonBack = findViewById(R.id.buttonBack);
        // Eleven zeros, one per checkbox, so every index 0 to 10 used by set() below exists; set()
        // on a shorter list would throw IndexOutOfBoundsException.
        categoryArray.add(0);
        categoryArray.add(0);
        categoryArray.add(0);
        categoryArray.add(0);
        categoryArray.add(0);
        categoryArray.add(0);
        categoryArray.add(0);
        categoryArray.add(0);
        categoryArray.add(0);
        categoryArray.add(0);
        categoryArray.add(0);

        final CheckBox checkBoxMaid = (CheckBox) findViewById(R.id.checkBoxMaid);
        final CheckBox checkBoxBabysitter = (CheckBox) findViewById(R.id.checkBoxBabySitter);

        final CheckBox checkBoxCook = (CheckBox) findViewById(R.id.checkBoxCook);
        final CheckBox checkBoxElderCare = (CheckBox) findViewById(R.id.checkBoxPatient);

        final CheckBox checkBoxDriver = (CheckBox) findViewById(R.id.checkBoxDriver);
        final CheckBox checkBoxHouseKeepingStaff = (CheckBox) findViewById(R.id.checkBoxHouseKeepeing);

        final CheckBox checkBoxPeon = (CheckBox) findViewById(R.id.checkBoxPeon);
        final CheckBox checkBoxDeliveryStaff = (CheckBox) findViewById(R.id.checkBoxDelivery);

        final CheckBox checkBoxReceptionist = (CheckBox) findViewById(R.id.checkBoxTeleCaller);
        final CheckBox checkBoxDataEntryStaff = (CheckBox) findViewById(R.id.checkBoxDataEntry);

        final CheckBox checkBoxSecurity = (CheckBox) findViewById(R.id.checkBoxSecurity);
        checkBoxMaid.setTypeface(idb.getFont(getApplicationContext()));
        checkBoxBabysitter.setTypeface(idb.getFont(getApplicationContext()));
        checkBoxCook.setTypeface(idb.getFont(getApplicationContext()));
        checkBoxElderCare.setTypeface(idb.getFont(getApplicationContext()));
        checkBoxDriver.setTypeface(idb.getFont(getApplicationContext()));
        checkBoxHouseKeepingStaff.setTypeface(idb.getFont(getApplicationContext()));
        checkBoxPeon.setTypeface(idb.getFont(getApplicationContext()));
        checkBoxDeliveryStaff.setTypeface(idb.getFont(getApplicationContext()));
        checkBoxReceptionist.setTypeface(idb.getFont(getApplicationContext()));
        checkBoxDataEntryStaff.setTypeface(idb.getFont(getApplicationContext()));
        checkBoxSecurity.setTypeface(idb.getFont(getApplicationContext()));

        // Step 6 reads the same preference key; the default 0 means no helper record exists, so
        // nothing is pre-ticked.
        helperID=idb.sharedPreferences.getInt("Helper ID",0);
        if(helperID!=0)
        {
            // Pre-select the categories already stored for this helper
            enteredCategory=idb.db.alldao().getHelperDetail(helperID).getCategory();
            int enteredCategorySize=enteredCategory.size();
            for(int i=0;i<enteredCategorySize;i++)
            {
                // Names must match exactly the strings that Next writes; any other name matches no
                // case and is skipped. Example: a stored list of Cook and Driver ticks those two
                // boxes and sets slots 2 and 4 to 1.
                String categoryName=enteredCategory.get(i);
                switch (categoryName)
                {
                    case "Maid":
                    {
                        // The change listeners are attached only after this loop, so setChecked
                        // here does not reach them; that is why each case also sets its slot
                        // directly.
                        checkBoxMaid.setChecked(true);
                        categoryArray.set(0,1);
                        break;
                    }
                    case "Babysitter":
                    {
                        checkBoxBabysitter.setChecked(true);
                        categoryArray.set(1,1);
                        break;
                    }
                    case "Cook":
                    {
                        checkBoxCook.setChecked(true);
                        categoryArray.set(2,1);
                        break;
                    }
                    case "Patient Care":
                    {
                        checkBoxElderCare.setChecked(true);
                        categoryArray.set(3,1);
                        break;
                    }
                    case "Driver":
                    {
                        checkBoxDriver.setChecked(true);
                        categoryArray.set(4,1);
                        break;
                    }
                    case "Housekeeping Staff":
                    {
                        checkBoxHouseKeepingStaff.setChecked(true);
                        categoryArray.set(5,1);
                        break;
                    }
                    case "Office Boy":
                    {
                        checkBoxPeon.setChecked(true);
                        categoryArray.set(6,1);
                        break;
                    }
                    case "Delivery Staff":
                    {
                        checkBoxDeliveryStaff.setChecked(true);
                        categoryArray.set(7,1);
                        break;
                    }
                    case "Tele-caller":
                    {
                        checkBoxReceptionist.setChecked(true);
                        categoryArray.set(8,1);
                        break;
                    }
                    case "Data Entry Staff":
                    {
                        checkBoxDataEntryStaff.setChecked(true);
                        categoryArray.set(9,1);
                        break;
                    }
                    case "Security Guard":
                    {
                        checkBoxSecurity.setChecked(true);
                        categoryArray.set(10,1);
                        break;
                    }
                }
            }
        }
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cleared first so a repeated tap rebuilds the list instead of appending
                // duplicates; names go in fixed checkbox order, not the order in which they were
                // ticked.
                category.clear();
                if (checkBoxMaid.isChecked())
                    category.add("Maid");
                if (checkBoxBabysitter.isChecked())
                    category.add("Babysitter");

                if (checkBoxCook.isChecked()) {
                    category.add("Cook");
                }
                if (checkBoxElderCare.isChecked()) {
                    category.add("Patient Care");
                }

                if (checkBoxDriver.isChecked()) {
                    category.add("Driver");
                }
                if (checkBoxHouseKeepingStaff.isChecked()) {
                    category.add("Housekeeping Staff");
                }

                if (checkBoxPeon.isChecked()) {
                    category.add("Office Boy");
                }
                if (checkBoxDeliveryStaff.isChecked()) {
                    category.add("Delivery Staff");
                }

                if (checkBoxReceptionist.isChecked()) {
                    category.add("Tele-caller");
                }
                if (checkBoxDataEntryStaff.isChecked()) {
                    category.add("Data Entry Staff");
                }

                if (checkBoxSecurity.isChecked()) {
                    category.add("Security Guard");
                }

                // At least one ticked box is required; with none, only the Snackbar appears and
                // nothing is saved.
                if(category.size()>=1) {
                    // Re-reads the ID into a local rather than using the field, loads the full
                    // record, replaces only its category list and writes it back. This runs on the
                    // UI thread, so the save is finished before the task's progress phase starts.
                    int helperID=idb.sharedPreferences.getInt("Helper ID",0);
                    helperData helperD=idb.db.alldao().getHelperDetail(helperID);
                    helperD.setCategory(category);
                    idb.db.alldao().updateHelper(helperD);
                    // The task shows progress and, on success, leads to step 5 after a wait
                    // message.
                    new RetrieveFeedTask(v).execute();
                }
                else
                {
                    // 3000 is taken as a custom duration in milliseconds.
                    Snackbar.make(v,"Select At-least One Category!",3000).setAction("Action",null).show();
                }
            }
        });
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens step 3 as a new activity; the current ticks are saved only if Next
                // was tapped first.
                Intent intentHelperRegistrationStep3=new Intent(registerHelperStep4Activity.this, registerHelperStep3Activity.class);
                startActivity(intentHelperRegistrationStep3);
            }
        });

        // Keeps slot 0 in step with the Maid box on every toggle; the listeners below do the same
        // for slots 1 to 10 in checkbox order.
        checkBoxMaid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    categoryArray.set(0,1);
                else
                    categoryArray.set(0,0);

            }
        });

        checkBoxBabysitter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    categoryArray.set(1,1);
                }
                else {
                    categoryArray.set(1,0);

                }
            }
        });

        checkBoxCook.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    categoryArray.set(2,1);
                }
                else {
                    categoryArray.set(2,0);
                }
            }
        });

        checkBoxElderCare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    categoryArray.set(3,1);
                }
                else {
                    categoryArray.set(3,0);
                }
            }
        });

        checkBoxDriver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    categoryArray.set(4,1);
                }
                else {

                    categoryArray.set(4,0);
                }
            }
        });

        checkBoxHouseKeepingStaff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    categoryArray.set(5,1);
                }
                else {
                    categoryArray.set(5,0);
                }
            }
        });

        checkBoxPeon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    categoryArray.set(6,1);
                }
                else {
                    categoryArray.set(6,0);

                }
            }
        });

        checkBoxDeliveryStaff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    categoryArray.set(7,1);
                }
                else {
                    categoryArray.set(7,0);
                }
            }
        });

        checkBoxReceptionist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    categoryArray.set(8,1);
                }
                else
                    categoryArray.set(8,0);
            }
        });

        checkBoxDataEntryStaff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    categoryArray.set(9,1);
                else
                    categoryArray.set(9,0);
            }
        });

        // Slot 10 is the last one. Adding a category needs a twelfth zero in the list, a switch
        // case, a check in the Next handler and a listener like this one.
        checkBoxSecurity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    categoryArray.set(10,1);
                }
                else {
                    categoryArray.set(10,0);
                }
            }
        });
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a worker
     * thread; the task starts only after the category save.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {

        private Exception exception;
        View rootView;

        /**
         * Keeps the tapped view so the Snackbars have a view to attach to.
         */
        RetrieveFeedTask(View v) {
            rootView = v;
        }

        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            // Next stays off until step 5 opens, so a second tap cannot open it twice.
            buttonNext.setEnabled(false);
            // Replaces the activity's idb with a fresh instance before the background step.
            idb = new initDB(getApplicationContext());
        }

        protected void onPostExecute(String result) {
            if(result.equals("Success")){
                // Step 5 opens only once this 2000 ms message is dismissed, whether by timeout or
                // some other dismissal such as a swipe; the progress bar stays visible until then.
                Snackbar.make(rootView,"Please wait...",2000).setAction("Action", null).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        progressBar.setVisibility(View.GONE);
                        buttonNext.setEnabled(true);
                        intentHelperRegistrationStep5=new Intent(registerHelperStep4Activity.this, registerHelperStep5Activity.class);
                        // ArrayList<Integer> is Serializable, so this call sends the slots as a
                        // Serializable extra. Example: ticking Maid and Driver sends
                        // [1,0,0,0,1,0,0,0,0,0,0].
                        intentHelperRegistrationStep5.putExtra("CategoryArray", categoryArray);
                        intentHelperRegistrationStep5.putExtra("Route", flagRoute);
                        startActivity(intentHelperRegistrationStep5);
                    }
                }).show();
            }else{
                // For any result other than "Success", the progress bar is hidden and Next is
                // re-enabled so the user can retry.
                progressBar.setVisibility(View.GONE);
                buttonNext.setEnabled(true);
                Snackbar.make(rootView,"Something Went Wrong! Please Try Again!",2000).setAction("Action", null).show();
            }
        }

        /**
         * Performs no background work and returns "Success", so every save is followed by the wait
         * message and then step 5.
         */
        protected String doInBackground(Void... urls)
        {
           return "Success";
        }
    }

}
