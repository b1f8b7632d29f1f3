/*
 * Edits the work categories of a saved helper record as step 4 of a multi-step edit flow. onCreate
 * reads the helper named by the "HelperID" extra, ticks the eleven checkboxes whose labels appear
 * in its stored category list, and mirrors each box into an 11-slot list of 0s and 1s. When Next
 * is tapped, the label list is rebuilt from the boxes; if at least one is ticked, RetrieveFeedTask
 * writes it into the shared helperData and updates the record off the UI thread. After the
 * confirmation snackbar hides, step 5 opens with the 0/1 list, a route flag of 1 and the helper
 * id, while Back reopens step 3 with the id.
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
 * Screen state lives in fields shared by onCreate, the click and check listeners and
 * RetrieveFeedTask, which all work on the same helperData instance.
 */
public class editHelperDetailsStep4Activity extends AppCompatActivity {
    Button buttonNext,buttonBack;
    /**
     * One slot per checkbox in layout order, from Maid at 0 to Security Guard at 10, holding 1
     * when ticked and 0 when not. onCreate must add all eleven zeros before any set call, because
     * set on a missing index throws IndexOutOfBoundsException. For example, ticking Maid and
     * Driver gives [1,0,0,0,1,0,0,0,0,0,0].
     */
    ArrayList<Integer> categoryArray=new ArrayList<>();
    Intent intentEditHelperStep5;
    ProgressBar progressBar;
    /**
     * Labels of the ticked boxes, rebuilt on every Next tap and handed to helperData by the
     * background task. Each label must match a switch case in onCreate, or a saved record will not
     * tick that box when it is reloaded.
     */
    ArrayList<String> category=new ArrayList<>();
    /**
     * Sent to step 5 as the "Route" extra; this screen sends 1, while step 6 sends 0 when going
     * back.
     */
    int flagRoute=1;
    initDB idb;
    int helperID;

    ArrayList<String> enteredCategory=new ArrayList<>();
    /**
     * Starts as an empty record and is replaced by the stored one when a nonzero HelperID arrives.
     * Back, the task and the step 5 intent all read the id from here.
     */
    helperData helperData=new helperData();

    validations validate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_helper_details_step4);

        // On Lollipop and later the window draws its own status bar background, so the translucent
        // flag is cleared and the bar is tinted with the primary dark color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        validate=new validations();
        idb=new initDB(getApplicationContext());

        progressBar=findViewById(R.id.progressBar);
        buttonNext=(Button)findViewById(R.id.buttonSubmit);
        buttonBack=findViewById(R.id.buttonBack);

        //initializing category array to zero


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

        final CheckBox checkBoxMaid=(CheckBox)findViewById(R.id.checkBoxMaid);
        final CheckBox checkBoxBabysitter=(CheckBox)findViewById(R.id.checkBoxBabySitter);
        final CheckBox checkBoxCook=(CheckBox)findViewById(R.id.checkBoxCook);
        final CheckBox checkBoxElderCare=(CheckBox)findViewById(R.id.checkBoxPatient);
        final CheckBox checkBoxDriver=(CheckBox)findViewById(R.id.checkBoxDriver);
        final CheckBox checkBoxHouseKeepingStaff=(CheckBox)findViewById(R.id.checkBoxHouseKeepeing);
        final CheckBox checkBoxPeon=(CheckBox)findViewById(R.id.checkBoxPeon);
        final CheckBox checkBoxDeliveryStaff=(CheckBox)findViewById(R.id.checkBoxDelivery);
        final CheckBox checkBoxReceptionist=(CheckBox)findViewById(R.id.checkBoxTeleCaller);
        final CheckBox checkBoxDataEntryStaff=(CheckBox)findViewById(R.id.checkBoxDataEntry);
        final CheckBox checkBoxSecurity=(CheckBox)findViewById(R.id.checkBoxSecurity);


        //setting font to checkbox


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

        // A missing extra yields 0, which skips the reload below and leaves every box unticked.
        helperID=this.getIntent().getIntExtra("HelperID",0);

        if(helperID!=0){

            //retrieving helper detail
            helperData = idb.db.alldao().getHelperDetail(helperID);

            enteredCategory=helperData.getCategory();

            final int size = enteredCategory.size();

            // Each stored label ticks its box and sets its slot here by hand, because the change
            // listeners are attached further down and setChecked at this point fires none of them.
            // A label that matches no case is ignored, and a repeated one only sets the same state
            // again. For example, ["Cook","Driver"] ticks Cook and Driver and sets slots 2 and 4
            // to 1.
            for (int i=0;i<size;i++){
                switch (enteredCategory.get(i)){
                    case "Maid":
                        checkBoxMaid.setChecked(true);
                        categoryArray.set(0,1);
                        break;

                    case "Babysitter":
                        checkBoxBabysitter.setChecked(true);
                        categoryArray.set(1,1);
                        break;

                    case "Cook":
                        checkBoxCook.setChecked(true);
                        categoryArray.set(2,1);
                        break;

                    case "Patient Care":
                        checkBoxElderCare.setChecked(true);
                        categoryArray.set(3,1);
                        break;

                    case "Driver":
                        checkBoxDriver.setChecked(true);
                        categoryArray.set(4,1);
                        break;

                    case "Housekeeping Staff":
                        checkBoxHouseKeepingStaff.setChecked(true);
                        categoryArray.set(5,1);
                        break;

                    case "Office Boy":
                        checkBoxPeon.setChecked(true);
                        categoryArray.set(6,1);
                        break;

                    case "Delivery Staff":
                        checkBoxDeliveryStaff.setChecked(true);
                        categoryArray.set(7,1);
                        break;

                    case "Tele-caller":
                        checkBoxReceptionist.setChecked(true);
                        categoryArray.set(8,1);
                        break;

                    case "Data Entry Staff":
                        checkBoxDataEntryStaff.setChecked(true);
                        categoryArray.set(9,1);
                        break;

                    case "Security Guard":
                        checkBoxSecurity.setChecked(true);
                        categoryArray.set(10,1);
                        break;

                }
            }
        }



        // Next reads the boxes rather than categoryArray, so the saved labels always follow
        // checkbox order, whatever order the boxes were ticked in.
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //fetching value of checkboxes and appending it to ArrayList

                category.clear();
                // Labels are appended in box order to the list emptied just above, so a second tap
                // does not duplicate them; ticking Cook and Security Guard yields
                // ["Cook","Security Guard"].
                if(checkBoxMaid.isChecked()){category.add("Maid");}
                if(checkBoxBabysitter.isChecked()){category.add("Babysitter");}
                if(checkBoxCook.isChecked()){category.add("Cook");}
                if(checkBoxElderCare.isChecked()){category.add("Patient Care");}
                if(checkBoxDriver.isChecked()){category.add("Driver");}
                if(checkBoxHouseKeepingStaff.isChecked()){category.add("Housekeeping Staff");}
                if(checkBoxPeon.isChecked()){category.add("Office Boy");}
                if(checkBoxDeliveryStaff.isChecked()){category.add("Delivery Staff");}
                if(checkBoxReceptionist.isChecked()){category.add("Tele-caller");}
                if(checkBoxDataEntryStaff.isChecked()){category.add("Data Entry Staff");}
                if(checkBoxSecurity.isChecked()){category.add("Security Guard");}

                //At least one category is required to proceed
                if (category.size()>=1){

                    //saving category details
                    new editHelperDetailsStep4Activity.RetrieveFeedTask(v).execute();

                }else {
                    // With nothing ticked, no task starts and a 3000 ms snackbar asks for a
                    // category.
                    Snackbar.make(v,"Select At-least One Category!",3000).setAction("Action",null).show();
                }

            }
        });

        // Back opens step 3 with only the helper id and does not save the current ticks.
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(editHelperDetailsStep4Activity.this,editHelperDetailsStep3Activity.class);
                intent.putExtra("HelperID",helperData.getId());
                startActivity(intent);
            }
        });



        //On CheckBox Change Listener

        checkBoxMaid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each listener keeps one slot of categoryArray in step with its box; step 5
                // receives these slots, not the label strings.
                if(isChecked){
                    categoryArray.set(0,1);
                }else {
                    categoryArray.set(0,0);
                }
            }
        });

        checkBoxBabysitter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    categoryArray.set(1,1);
                }else {
                    categoryArray.set(1,0);
                }
            }
        });

        checkBoxCook.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    categoryArray.set(2,1);
                }else {
                    categoryArray.set(2,0);
                }
            }
        });

        checkBoxElderCare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    categoryArray.set(3,1);
                }else {
                    categoryArray.set(3,0);
                }
            }
        });

        checkBoxDriver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    categoryArray.set(4,1);
                }else {
                    categoryArray.set(4,0);
                }
            }
        });

        checkBoxHouseKeepingStaff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    categoryArray.set(5,1);
                }else {
                    categoryArray.set(5,0);
                }
            }
        });

        checkBoxPeon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    categoryArray.set(6,1);
                }else {
                    categoryArray.set(6,0);
                }
            }
        });

        checkBoxDeliveryStaff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    categoryArray.set(7,1);
                }else {
                    categoryArray.set(7,0);
                }
            }
        });

        checkBoxReceptionist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    categoryArray.set(8,1);
                }else {
                    categoryArray.set(8,0);
                }
            }
        });

        checkBoxDataEntryStaff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    categoryArray.set(9,1);
                }else {
                    categoryArray.set(9,0);
                }
            }
        });

        checkBoxSecurity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Security Guard uses the last slot, index 10, so the list must already hold all
                // eleven entries added in onCreate.
                if(isChecked){
                    categoryArray.set(10,1);
                }else {
                    categoryArray.set(10,0);
                }
            }
        });



    }//end on create

    //AsyncTask to update category details

    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {

        private Exception exception;
        /**
         * View that the snackbars attach to, taken from the tapped Next button.
         */
        View rootView;

        RetrieveFeedTask(View rootView){
            this.rootView=rootView;
        }

        /**
         * Runs on the UI thread before the background step.
         */
        protected void onPreExecute() {
            //Show Progress Bar on until activity remains in background
            progressBar.setVisibility(View.VISIBLE);
            // Next stays off until step 5 opens, so a second tap cannot refill the list this
            // task saves or open step 5 twice.
            buttonNext.setEnabled(false);
            // A fresh initDB replaces the one created in onCreate before doInBackground reaches
            // its db.
            idb=new initDB(getApplicationContext());
        }

        /**
         * Runs off the UI thread. It puts the current label list into the shared helperData,
         * writes the whole record back through the dao, and returns "Success" once the update call
         * returns.
         */
        protected String doInBackground(Void... urls) {

            helperData.setCategory(category);
            idb.db.alldao().updateHelper(helperData);
            return "Success";
        }

        /**
         * Runs on the UI thread with the value returned by doInBackground.
         */
        protected void onPostExecute(String result) {
            if (result.equals("Success")){
                // Navigation waits until the snackbar is dismissed, after its 2000 ms or earlier
                // if it is swiped away, so the progress bar and the disabled Next button stay
                // until then.
                Snackbar.make(rootView,"Please wait...",2000).setAction("Action",null).addCallback(new Snackbar.Callback(){
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        progressBar.setVisibility(View.GONE);
                        buttonNext.setEnabled(true);
                        intentEditHelperStep5=new Intent(editHelperDetailsStep4Activity.this,editHelperDetailsStep5Activity.class);
                        // The ArrayList of Integer travels as a Serializable extra, so step 5 gets
                        // the 0/1 slots rather than the labels.
                        intentEditHelperStep5.putExtra("CategoryArray",categoryArray);
                        intentEditHelperStep5.putExtra("Route",flagRoute);
                        intentEditHelperStep5.putExtra("HelperID",helperData.getId());
                        //moving to edit helper details step 5
                        startActivity(intentEditHelperStep5);
                    }
                }).show();
            }else {
                //something went wrong.. please try again
                // hiding progress bar
                progressBar.setVisibility(View.GONE);
                buttonNext.setEnabled(true);
                // Clears the busy state so Next can be tapped again.
                Snackbar.make(rootView,"Something Went Wrong! Please Try Again!",2000).setAction("Action",null).show();
            }
        }
    }//end Async task
}
