/*
 * Runs the second step of editing a helper record. It reads the "HelperID" extra and, when
 * present, loads that record and fills the house number, area, city and pincode fields. On Next it
 * checks them, saves them in a background task and opens step three; Back returns to step one.
 * City must pass the alphabet check, while the other three may stay empty but are counted against
 * what was filled. The Next click stores the inputs in activity fields that the task reads later,
 * and the shared helperData object carries the id to both neighbouring steps.
 */
package in.jalvenia.h4uaffiliate;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import in.jalvenia.h4uaffiliate.Database.helperData;

public class editHelperDetailsStep2Activity extends AppCompatActivity {

//    Database declaration
    validations validate;
    initDB idb;
    /**
     * Default instance stays in use when no HelperID arrives, so Back and Next then pass whatever
     * id it holds by default.
     */
    helperData helperData = new helperData();

//    ProgressBar Declaration
    ProgressBar progressBar;

    //    Textinput Layouts Declaration
    TextInputLayout textInputLayoutHouseNo;
    TextInputLayout textInputLayoutAreaName;
    TextInputLayout textInputLayoutCity;
    TextInputLayout textInputLayoutPincode;

    //    Textinput EditTexts Declaration
    TextInputEditText textInputEditTextHouseNo;
    TextInputEditText textInputEditTextAreaName;
    TextInputEditText textInputEditTextCity;
    TextInputEditText textInputEditTextPinCode;

    //    Button declarations
    Button buttonNext,buttonBack;

    //    Intent Declaration
    Intent intentEditHelperStep1;
    Intent intentEditHelperStep3;


//    Temporary Variables
    String houseNo,areaName,city,pincode;
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_helper_details_step2);

        // This works only for android 5.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

            Window window = getWindow();

            // draw system bar backgrounds and clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color

            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        validate = new validations();
        // Gives the database access used for loading and saving, and the font applied to each
        // layout after validation.
        idb = new initDB(this.getApplicationContext());

//        All View initialisation
        progressBar = findViewById(R.id.progressBar);

        textInputLayoutHouseNo = findViewById(R.id.textInputLayoutHouseNo);
        textInputLayoutAreaName = findViewById(R.id.textInputLayoutAreaName);
        textInputLayoutCity = findViewById(R.id.textInputLayoutCity);
        textInputLayoutPincode = findViewById(R.id.textInputLayoutPincode);

        textInputEditTextHouseNo = findViewById(R.id.textInputEditTextHouseNo);
        textInputEditTextAreaName = findViewById(R.id.textInputEditTextAreaName);
        textInputEditTextCity = findViewById(R.id.textInputEditTextCity);
        textInputEditTextPinCode = findViewById(R.id.textInputEditTextPinCode);

//        Whenever activity is crated, get all data from extra bundle
        int helperId = getIntent().getIntExtra("HelperID",0);
//        Check if perivous data exist
        Toast.makeText(getApplicationContext(), "helepr id"+helperId, Toast.LENGTH_SHORT).show();
        // getIntExtra returns 0 when the extra is missing, and that value means no record is
        // loaded and the fields stay empty.
        if(helperId != 0){
        // Replaces the default instance, so the loaded record's id is the one later handed to
        // steps one and three, and the task later updates this same object.
        helperData = idb.db.alldao().getHelperDetail(helperId);
        textInputEditTextHouseNo.setText(helperData.getHouseNo());
        textInputEditTextAreaName.setText(helperData.getAreaName());
        textInputEditTextCity.setText(helperData.getCity());
            // The pincode is an object that may be null, and String.valueOf on null would put the
            // text "null" in the field, so null is shown as an empty field.
            if(helperData.getPincode() == null){
                textInputEditTextPinCode.setText("");
            }else{
                textInputEditTextPinCode.setText(String.valueOf(helperData.getPincode()));
            }
        }

//        Reference button
        buttonNext = (Button) findViewById(R.id.buttonSubmit);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // validCount counts the fields that pass their checks, city included;
                // checkFilledCount keeps the filled values of house number, area and pincode in
                // that order, with "" for an empty one.
                int validCount = 0;
                String[] checkFilledCount = {"","",""};

                ColorStateList colorStateListActive = ColorStateList.valueOf(Color.rgb(85,143,158));

                ColorStateList colorStateListInActive = ColorStateList.valueOf(Color.RED);

//            Get all the Values from Xml view
                houseNo = textInputEditTextHouseNo.getEditableText().toString();
                areaName = textInputEditTextAreaName.getEditableText().toString();
                city = textInputEditTextCity.getEditableText().toString();
                pincode = textInputEditTextPinCode.getEditableText().toString();

//            Implement City Validation
                if(validate.isAlphabet(city)){
                    textInputLayoutCity.setHint("City *");
                    textInputLayoutCity.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextCity.setBackgroundTintList(colorStateListActive);
                    textInputLayoutCity.setTypeface(idb.getFont(getApplicationContext()));
                    validCount++;
                }else{
                    textInputLayoutCity.setHint("Please Enter City!");
                    textInputLayoutCity.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                    textInputEditTextCity.setBackgroundTintList(colorStateListInActive);
                    textInputLayoutCity.setTypeface(idb.getFont(getApplicationContext()));
                }


//            Implement House No Validation
               if(validate.isRequired(houseNo)){
                    checkFilledCount[0] = houseNo;
                   textInputLayoutHouseNo.setHint("House No");
                   textInputLayoutHouseNo.setHintTextAppearance(R.style.TextAppearance);
                   textInputEditTextHouseNo.setBackgroundTintList(colorStateListActive);
                   textInputLayoutHouseNo.setTypeface(idb.getFont(getApplicationContext()));
                    validCount++;
                }else{
                   checkFilledCount[0] = "";
                }

                if(validate.isRequired(areaName)){
                    checkFilledCount[1] = areaName;
                    textInputLayoutAreaName.setHint("Area Name");
                    textInputLayoutAreaName.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextAreaName.setBackgroundTintList(colorStateListActive);
                    textInputLayoutAreaName.setTypeface(idb.getFont(getApplicationContext()));
                    validCount++;
                }else{
                    checkFilledCount[1] = "";
                }

//            Implement Pincode Validation
                if(validate.isRequired(pincode)){
                    checkFilledCount[2] = pincode;
                    if(validate.isNumber(pincode) && pincode.length() == 6){
                    textInputLayoutPincode.setHint("Pincode");
                    textInputLayoutPincode.setHintTextAppearance(R.style.TextAppearance);
                    textInputEditTextPinCode.setBackgroundTintList(colorStateListActive);
                    textInputLayoutPincode.setTypeface(idb.getFont(getApplicationContext()));
                    validCount++;
                    }else{
                    textInputLayoutPincode.setHint("Please Enter Correct Pincode!");
                    textInputLayoutPincode.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                    textInputEditTextPinCode.setBackgroundTintList(colorStateListInActive);
                    textInputLayoutPincode.setTypeface(idb.getFont(getApplicationContext()));
                    }
                }else{
                    checkFilledCount[2] = "";
                }

//            Every filled optional field must be valid, plus the city
                boolean areAllValid =  false;
                // With no optional field filled, only the city can raise validCount, so validCount
                // 1 here means the city alone passed.
                if(validCount == 1 && (!validate.isRequired(houseNo) && !validate.isRequired(areaName) && ! validate.isRequired(pincode))){
                    areAllValid =  true;
                }

                // Each accepted pair has validCount one above count, which leaves room for the
                // city plus the counted fields. For example, validCount 3 with count 2 is
                // accepted, but validCount 3 with count 3 is not.
                int count = validate.checkCountFill(checkFilledCount);
                if((validCount == 2 && count == 1) || (validCount == 3 && count == 2) || (validCount == 4 && count == 3)){
                    areAllValid =  true;
                }

                if(areAllValid){
//                Progress Bar start
                    new RetrieveFeedTask(view).execute();
                }else{
                    // The duration is given in milliseconds, so the message shows for two seconds.
                    Snackbar.make(view,"Please Fill in the Required Fields!",2000)
                            .setAction("Action",null).show();
                }



         }
        });


        buttonBack = (Button) findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                intentEditHelperStep1 = new Intent(editHelperDetailsStep2Activity.this,editHelperDetailsStep1Activity.class);
                Toast.makeText(getApplicationContext(), "Id"+helperData.getId(), Toast.LENGTH_LONG).show();
                // Passes the current record's id back so step one can reload the same helper.
                intentEditHelperStep1.putExtra("HelperID",helperData.getId());
                startActivity(intentEditHelperStep1);
            }
        });
    }




    /**
     * An inner class, so it reads and writes the activity's fields directly: it copies the stored
     * inputs into helperData, updates the record off the main thread and then moves on to step
     * three.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {

        private Exception exception;
        View rootView;
        RetrieveFeedTask(View view) {
            rootView = view;
        }

        protected void onPreExecute() {
//                Start Progess Bar
            progressBar.setVisibility(View.VISIBLE);
            // Runs on the main thread before the background work and replaces the idb instance
            // made in onCreate.
            idb = new initDB(getApplicationContext());
        }

        protected String doInBackground(Void... urls) {

//            Validate All and Construct Model
            helperData.setCity(city);

            if(validate.isRequired(houseNo)){
                helperData.setHouseNo(houseNo);
            }else{
                // An emptied field is saved as "" instead of being left alone, so clearing the
                // house number overwrites the old stored value.
                helperData.setHouseNo("");
            }

            if(validate.isRequired(areaName)){
                helperData.setAreaName(areaName);
            }else{
                helperData.setAreaName("");
            }


            if(validate.isRequired(pincode)){
                // A filled pincode is stored as a long; an empty one becomes null, which onCreate
                // later shows as an empty field.
                helperData.setPincode(Long.parseLong(pincode));
            }else{
                helperData.setPincode(null);
            }

//                Now store all the Values
            idb.db.alldao().updateHelper(helperData);
            return "Success";

        }

        protected void onPostExecute(String response) {
            // Navigation waits until the 1500 ms snackbar is dismissed; only then is the progress
            // bar hidden and step three started.
            if(response.equals("Success")){
//                    Dismiss Progress Bar
                Snackbar.make(rootView, "Please wait...", 1500)
                        .setAction("Action", null)
                        .addCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar snackbar, int event) {
                                progressBar.setVisibility(View.GONE);
                                intentEditHelperStep3 = new Intent(editHelperDetailsStep2Activity.this, editHelperDetailsStep3Activity.class);
                                // Forwards the id of the record that was just updated, so step
                                // three works on the same helper.
                                intentEditHelperStep3.putExtra("HelperID",helperData.getId());
                                startActivity(intentEditHelperStep3);
                            }
                        })
                        .show();
            }else{
                progressBar.setVisibility(View.GONE);
                Snackbar.make(rootView,"Something Went Wrong! Please Try Again!",2000)
                        .setAction("Action",null).show();
            }
        }
    }
}
