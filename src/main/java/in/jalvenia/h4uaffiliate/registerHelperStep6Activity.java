/*
 * Records whether a registering helper has an Aadhaar card and, when a number is typed, stores it
 * on the helper's record before opening step 7. Existing data for the helper ID in shared
 * preferences pre-selects Yes and fills the number field. On Next, an option must be picked, it
 * must be Yes, and a non-empty number must be exactly 12 characters; an empty field stores the
 * text "Available With Helper" instead. A nested task writes the value off the UI thread, and once
 * its wait message is dismissed, step 7 opens.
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

public class registerHelperStep6Activity extends AppCompatActivity {

    TextView textViewError,textViewAdharCardNoError,textViewAdharCardLengthError;
    RadioGroup radioGroupAadharCard;
    RadioButton radioYes,radioNo;
    Intent intentHelperRegistrationStep5;
    validations validate;
    Button buttonBack,buttonNext;
    helperData helperData=new helperData();
    initDB idb;
    int helperID=0,validationCount=0,readyToGo=0;
    ColorStateList colorStateListError = ColorStateList.valueOf(Color.RED),colorStateListNormal=ColorStateList.valueOf(Color.rgb(85, 143, 158));
    ProgressBar progressBar;
    TextInputEditText textInputEditTextAadharCard;
    TextInputLayout textInputLayoutAadharCardNumber;
    /**
     * Value the task writes, set just before each task starts: either the typed 12 characters or
     * the placeholder text.
     */
    String aadharNumber="";


    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_helper_step6);
        validate= new validations();
        idb=new initDB(getApplicationContext());
        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }
        buttonNext=(Button)findViewById(R.id.buttonSubmit);
        radioYes=(RadioButton)findViewById(R.id.radioButtonAadharCardYes);
        radioNo=(RadioButton)findViewById(R.id.radioButtonAadharCardNo);
        radioNo.setTypeface(idb.getFont(getApplicationContext()));
        radioYes.setTypeface(idb.getFont(getApplicationContext()));
        radioGroupAadharCard=(RadioGroup)findViewById(R.id.radioGroupAdharCard);
        textInputLayoutAadharCardNumber=(TextInputLayout)findViewById(R.id.textInputLayoutAadharCardNumber);
        textInputEditTextAadharCard=(TextInputEditText)findViewById(R.id.textInputEditTextAadharCard);

        textViewError=(TextView)findViewById(R.id.textViewAadharError);
        textViewAdharCardNoError=(TextView)findViewById(R.id.textViewAadharCardNoError);
        textViewAdharCardLengthError=(TextView)findViewById(R.id.textViewAadharCardLengthError);

        // 0 means no helper record exists yet, so nothing is pre-filled.
        helperID=idb.sharedPreferences.getInt("Helper ID",0);
        if(helperID!=0)
        {
            helperData=idb.db.alldao().getHelperDetail(helperID);
            // The group listener is attached only afterwards, so this click does not reach it,
            // which is why the next line shows the field directly. A stored "Available With
            // Helper" appears as the field text and on Next takes the placeholder branch again
            // instead of failing the length check.
            radioYes.performClick();
            textInputLayoutAadharCardNumber.setVisibility(View.VISIBLE);
            textInputEditTextAadharCard.setText(helperData.getAadhar());
        }
        radioGroupAadharCard.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Yes shows the number field and any other choice hides it; hidden text is kept
                // but never saved, because choosing No is rejected on Next.
                if(checkedId==R.id.radioButtonAadharCardYes)
                {
                    textInputLayoutAadharCardNumber.setVisibility(View.VISIBLE);
                }
                else
                {
                    textInputLayoutAadharCardNumber.setVisibility(View.GONE);
                }
            }
        });
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no radio button is checked.
                if(radioGroupAadharCard.getCheckedRadioButtonId()!=-1)
                {
                    textViewError.setVisibility(View.GONE);
                    // Re-read here because doInBackground writes the value against this field.
                    helperID=idb.sharedPreferences.getInt("Helper ID",0);
                    // Choosing No only shows an error and saves nothing; only Yes can proceed.
                    if(radioYes.isChecked())
                    {
                        textViewAdharCardNoError.setVisibility(View.GONE);
                        // Empty text and the placeholder itself both lead to the placeholder
                        // branch below.
                        if(!textInputEditTextAadharCard.getText().toString().equals("") && !textInputEditTextAadharCard.getText().toString().equals("Available With Helper"))
                        {
                            // Counts characters, not digits: 12 characters pass, while an
                            // 11-character entry such as 12345678901 shows the length error and
                            // starts nothing.
                            if(textInputEditTextAadharCard.getText().length()==12)
                            {
                                aadharNumber=textInputEditTextAadharCard.getText().toString();
                                textViewAdharCardLengthError.setVisibility(View.GONE);
                                new RetrieveFeedTask(v).execute();
                            }
                            else
                            {
                                textViewAdharCardLengthError.setVisibility(View.VISIBLE);
                            }
                        }
                        else
                        {
                            aadharNumber="Available With Helper";
                            new RetrieveFeedTask(v).execute();
                        }
                    }
                    else
                    {
                        textViewAdharCardNoError.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    textViewError.setVisibility(View.VISIBLE);
                }
            }
        });

        buttonBack=(Button)findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens step 5 without saving the entry.
                intentHelperRegistrationStep5=new Intent(registerHelperStep6Activity.this, registerHelperStep5Activity.class);
                startActivity(intentHelperRegistrationStep5);
            }
        });
    }
    /**
     * Same progress and wait-message flow as the step 4 task, except that the database write
     * happens in doInBackground.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {

        private Exception exception;
        View rootView;

        RetrieveFeedTask(View v) {
            rootView = v;
        }

        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            // Next stays off until step 7 opens, so a second tap cannot open it twice.
            buttonNext.setEnabled(false);
            idb = new initDB(getApplicationContext());
        }

        protected String doInBackground(Void... urls)
        {
            // Runs on a worker thread so the database update does not block the UI, and it changes
            // only the Aadhaar value for helperID.
            idb.db.alldao().updateHelperAadharDetails(helperID,aadharNumber);
            return "Success";
        }

        protected void onPostExecute(String result) {
            // The intent is built before the result check but started only from the Snackbar
            // callback, after the 1500 ms message is dismissed.
            final Intent registerHelperStep7Intent=new Intent(registerHelperStep6Activity.this, registerHelperStep7Activity.class);
            if(result.equals("Success")){
                Snackbar.make(rootView,"Please wait...",1500).setAction("Action", null).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        progressBar.setVisibility(View.GONE);
                        buttonNext.setEnabled(true);
                        startActivity(registerHelperStep7Intent);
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
    }
}
