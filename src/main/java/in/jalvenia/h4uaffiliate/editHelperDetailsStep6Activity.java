/*
 * Edits the Aadhar entry of a saved helper as step 6 of the edit flow. onCreate loads the helper
 * named by the "HelperID" extra; for a nonzero id it preselects Yes and fills the field with the
 * stored value. Next accepts only Yes together with an empty field, the text "Available With
 * Helper", or exactly 12 characters, and RetrieveFeedTask then writes that value by helper id off
 * the UI thread. After its snackbar hides, step 7 opens with the id, while Back reopens step 5
 * with the id and a route flag of 0.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import in.jalvenia.h4uaffiliate.Database.helperData;

public class editHelperDetailsStep6Activity extends AppCompatActivity {

    RadioButton radioYes,radioNo;
    RadioGroup radioGroupAadharCard;
    TextInputEditText textInputEditTextAadharCard;
    TextView textViewError,textViewAdharCardNoError,textViewAdharCardLengthError;
    ProgressBar progressBar;

    /**
     * helperID stays 0 when the intent carries no "HelperID" extra.
     */
    int helperID=0,validationCount=0,readyToGo=0;
    Button buttonNext,buttonBack;
    TextInputLayout textInputLayoutAadharCardNumber;
    /**
     * Value the task stores; the Next handler sets it just before each task starts.
     */
    String aadharNumber ="";

    //Initializing extra variables

    ColorStateList colorStateListError= ColorStateList.valueOf(Color.RED);
    ColorStateList colorStateListNormal= ColorStateList.valueOf(Color.rgb(85,143,158));
    initDB idb;
    Intent intentHelperRegistrationStep5;


    helperData helperData=new helperData();

    /**
     * Sent back to step 5 as the "Route" extra; this screen sends 0 where step 4 sends 1.
     */
    int flagRoute=0;
    validations validate;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_helper_details_step6);

        validate =new validations();
        idb=new initDB(getApplicationContext());
        // A missing extra leaves 0, which skips the prefill below.
        helperID=this.getIntent().getIntExtra("HelperID",0);



        //retrieving progress Bar
        progressBar=findViewById(R.id.progressBar);

        //status bar color change
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        //retrieving helper detail
        helperData=idb.db.alldao().getHelperDetail(helperID);

        buttonNext=(Button)findViewById(R.id.buttonSubmit);


        //initializing layout entities
        radioYes =(RadioButton)findViewById(R.id.radioButtonAadharCardYes);
        radioNo =(RadioButton)findViewById(R.id.radioButtonAadharCardNo);


        radioNo.setTypeface(idb.getFont(getApplicationContext()));
        radioYes.setTypeface(idb.getFont(getApplicationContext()));


        radioGroupAadharCard=(RadioGroup)findViewById(R.id.radioGroupAdharCard);
        textInputLayoutAadharCardNumber=findViewById(R.id.textInputLayoutAadharCardNumber);
        textInputEditTextAadharCard=(TextInputEditText) findViewById(R.id.textInputEditTextAadharCard);

        textViewError=(TextView)findViewById(R.id.textViewAadharError);
        textViewAdharCardNoError=(TextView)findViewById(R.id.textViewAadharCardNoError);
        textViewAdharCardLengthError=(TextView)findViewById(R.id.textViewAadharCardLengthError);

        if(helperID!=0) {

           // The click checks Yes before the group listener is attached, so that listener does not
           // run and the next line shows the field by hand.
           radioYes.performClick();
            textInputLayoutAadharCardNumber.setVisibility(View.VISIBLE);

            // A stored value of "Available With Helper", or one of exactly 12 characters, passes
            // Next unchanged.
            textInputEditTextAadharCard.setText(helperData.getAadhar());

        }

        //Implementing On Change Listener Handler For Radio Group
        radioGroupAadharCard.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Only the Yes button reveals the number field; No hides it but leaves its text in
                // place.
                if (checkedId==R.id.radioButtonAadharCardYes){
                    textInputLayoutAadharCardNumber.setVisibility(View.VISIBLE);

                }else {
                    textInputLayoutAadharCardNumber.setVisibility(View.GONE);
                }
            }
        });

        //Implementing On Click Listener For Button Next
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Checks the validation of the form
                if (radioGroupAadharCard.getCheckedRadioButtonId()!=-1){
                    //This is used to check the radio button is checked or not

                    textViewError.setVisibility(View.GONE);

                    // A result of -1 from getCheckedRadioButtonId was handled by the final else,
                    // so here one of Yes or No is chosen, and only Yes can lead to a save.
                    if (radioYes.isChecked()){
                        textViewAdharCardNoError.setVisibility(View.GONE);
                       // An empty field and the placeholder text both store "Available With
                       // Helper", so a helper without a number can still pass.
                       if(textInputEditTextAadharCard.getText().toString().equals("") || textInputEditTextAadharCard.getText().toString().equals("Available With Helper")) {


                            aadharNumber = "Available With Helper";
                            new RetrieveFeedTask(v).execute();

                        }

                        else {
                           //Check if the length is 12 or not.
                            if (textInputEditTextAadharCard.getText().length()==12){
                                // Reached only with exactly 12 characters, since only the length
                                // is checked; 11 digits instead show the length error and start no
                                // task.
                                aadharNumber = textInputEditTextAadharCard.getText().toString();

                                textViewAdharCardLengthError.setVisibility(View.GONE);
                                new RetrieveFeedTask(v).execute();

                            }else {
                                //Length is not 12
                                textViewAdharCardLengthError.setVisibility(View.VISIBLE);
                            }
                        }


                    }

                    else {

                        //"No" radio button is checked
                        textViewAdharCardNoError.setVisibility(View.VISIBLE);

                    }

                }else {
                    //if radio buttons are not checked then show the error.
                    textViewError.setVisibility(View.VISIBLE);
                }
            }
        });

        buttonBack=findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //back to Editing helper details step 5

                intentHelperRegistrationStep5 =new Intent(editHelperDetailsStep6Activity.this, editHelperDetailsStep5Activity.class);
                // Back passes the id and route 0 without saving the field.
                intentHelperRegistrationStep5.putExtra("HelperID", helperData.getId());
                intentHelperRegistrationStep5.putExtra("Route", flagRoute);

                startActivity(intentHelperRegistrationStep5);
            }
        });
    }


    //AsyncTask to update helper details

    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {

        private Exception exception;
        View rootView;

        RetrieveFeedTask(View rootView){
            this.rootView=rootView;
        }

        protected void onPreExecute() {
            //Show Progress Bar on until activity remains in background
            progressBar.setVisibility(View.VISIBLE);
            // Next stays off until step 7 opens, so a second tap cannot open it twice.
            buttonNext.setEnabled(false);
            // A fresh initDB replaces the one created in onCreate before doInBackground uses its
            // db.
            idb=new initDB(getApplicationContext());
        }

        protected String doInBackground(Void... urls) {
            // Writes only the Aadhar value, keyed by helperID from the intent, rather than saving
            // the whole record.
            idb.db.alldao().updateHelperAadharDetails(helperID,aadharNumber);
            return "Success";
        }

        protected void onPostExecute(String result) {
            // Built before the snackbar so that the dismiss callback, which needs a final local,
            // can add the id and start it.
            final Intent editHelperDetailsStep7Intent=new Intent(editHelperDetailsStep6Activity.this,editHelperDetailsStep7Activity.class);

            if (result.equals("Success")){
                // Step 7 starts only once this 1500 ms snackbar is dismissed, so the progress bar
                // stays visible until then.
                Snackbar.make(rootView,"Please wait...",1500).setAction("Action",null).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        progressBar.setVisibility(View.GONE);
                        buttonNext.setEnabled(true);
                        editHelperDetailsStep7Intent.putExtra("HelperID",helperData.getId());
                        //Moving to the edit helper details step 7
                        startActivity(editHelperDetailsStep7Intent);}
                }).show();
            }else {
                //something went wrong.. please try again
                // hiding progress bar
                progressBar.setVisibility(View.GONE);
                buttonNext.setEnabled(true);
                // Shows the error after the progress bar is hidden and Next is enabled again.
                Snackbar.make(rootView,"Something Went Wrong! Please Try Again!",2000).setAction("Action",null).show();
            }
        }
    }//end Async task
}
