/*
 * Shows one helper's profile read-only and links to screens that edit it. onCreate reads
 * "HelperID" and "Status" from the intent and loads the helper's local row into helperDataObj. For
 * "offline" it fills the views at once through showHelperDetails. For "online" RetrieveFeedTask
 * posts the helper id to the backend, rebuilds helperDataObj from the JSON reply with text, number
 * and list, then calls showHelperDetails on the UI thread. showHelperDetails dims unselected
 * category icons, joins list fields, hides sections that do not apply, and hands the work
 * locations to viewHelperLocationAdapter.
 */
package in.jalvenia.h4uaffiliate;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import in.jalvenia.h4uaffiliate.Database.helperData;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class viewHelperDetailsActivity extends AppCompatActivity {


    FloatingActionButton floatingActionButtonEditProfilePhoto;
    TextView textViewFullName;
    TextView textViewPhoneNumber;
    TextView textViewAlternatePhoneNumber;
    TextView textViewEmail;
    TextView textViewHouseNumber;
    TextView textViewArea;
    TextView textViewCity;
    TextView textViewPinCode;
    TextView textViewDateOfBirth;
    TextView textViewAgeRange;
    TextView textViewGender;
    TextView textViewEducation;
    TextView textViewLanguage;
    TextView textViewExperience;
    TextView textViewWorkedHere;
    TextView textViewWorkedHereLabel;
    TextView textViewCurrentSalary;
    TextView textViewCurrentSalaryLabel;
    TextView textViewExpectedSalary;
    TextView textViewAbout;
    TextView textViewWorkTiming;

    TextView textViewWorkInLabel;
    TextView textViewWorkIn;
    TextView textViewTraining;

    TextView textViewCookingTypeLabel;
    TextView textViewCookingType;
    TextView textViewCookInLabel;
    TextView textViewCookIn;

    TextView textViewLicenceTypeLabel;
    TextView textViewLicenceType;
    TextView textViewLicenceNumberLabel;
    TextView textViewLicenceNumber;
    TextView textViewVehicalTypeLabel;
    TextView textViewVehicalType;
    TextView textViewAadharCard;
    TextView textViewAadharCardNumber;

    Button buttonEdit;
    Button buttonCancel;
    ImageView imageViewProfiePhoto;
    ImageView imageViewMaid;
    ImageView imageViewBabySitter;
    ImageView imageViewCook;
    ImageView imageViewElderCare;
    ImageView imageViewDriver;
    ImageView imageViewDataEntry;
    ImageView imageViewHouseKeeping;
    ImageView imageViewDelieveryStaff;
    ImageView imageViewPeon;
    ImageView imageViewSecurity;
    ImageView imageViewTeleCaller;


    /**
     * The adapter and the RecyclerView are bound only at the end of showHelperDetails, so the
     * work-location list stays empty until the helper data is shown.
     */
    RecyclerView.Adapter adapterViewHelperWorkLocation;
    RecyclerView recyclerViewWorkLocations;



    validations validate;
    initDB idb;
    ProgressBar progressBar;
    /**
     * workLocationList ends up as the same object as workLocationArrayList, which is the list held
     * by helperDataObj, and the adapter shows that list directly.
     */
    List<String> workLocationList = new ArrayList<>();
    ArrayList<String> workLocationArrayList = new ArrayList<>();
    /**
     * showHelperDetails appends categories here with addAll, and the joined strings below start
     * empty and are concatenated onto, so the screen is filled once per activity instance; a
     * second call would repeat every entry.
     */
    ArrayList<String> category = new ArrayList<>();
    ArrayList<String> worktime = new ArrayList<>();
    ArrayList<String> language = new ArrayList<>();
    ArrayList<String> foodtype = new ArrayList<>();
    ArrayList<String> cookIn = new ArrayList<>();
    ArrayList<String> workIn = new ArrayList<>();
    ArrayList<String> licenceType = new ArrayList<>();
    ArrayList<String> vehicalType = new ArrayList<>();



    /**
     * Comma-joined display text, each built from the matching list above inside showHelperDetails.
     */
    String worktimes="";
    String languages="";
    String foodtypes="";
    String cookIns="";
    String workIns="";
    String licenceTypes="";
    String vehicalTypes="";
    String locations="";


    helperData helperDataObj;
    int validationCount = 0;
    int readyToGo = 0;
    /**
     * Both come from the launching intent. helperID is 0 when the extra is absent, and
     * RetrieveFeedTask posts this value as helper_id.
     */
    int helperID=0;
    String status="";
    /**
     * File name of the profile photo inside the H4UDost folder of external storage; a single space
     * means the helper has no photo.
     */
    String helperProfilePhotoName="";


    ColorStateList colorStateListError=ColorStateList.valueOf(Color.RED);
    ColorStateList colorStateListNormal =ColorStateList.valueOf(Color.rgb(85,143,158));
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_helper_details);

        validate = new validations();
        idb = new initDB(getApplicationContext());
        progressBar = findViewById(R.id.progressBar);
        helperID=getIntent().getIntExtra("HelperID",0);
        status=getIntent().getStringExtra("Status");
        Toast.makeText(getApplicationContext(),"WorkDone HelperId:"+helperID,Toast.LENGTH_LONG).show();
        // The local row is read whatever the status; for "online" RetrieveFeedTask later replaces
        // this object, and until then the buttons below read the id from this local row.
        helperDataObj=idb.db.alldao().getHelperDetail(helperID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window =getWindow();
            // The status bar colour set below only takes effect when the window draws system bar
            // backgrounds and the translucent-status flag is cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        floatingActionButtonEditProfilePhoto=findViewById(R.id.floatingActionButtonEditProfilePhoto);
        textViewFullName=findViewById(R.id.textViewFullName);
        textViewAbout=findViewById(R.id.textViewAbout);
        textViewPhoneNumber=findViewById(R.id.textViewPhoneNumber);
        textViewAlternatePhoneNumber=findViewById(R.id.textViewAlternatePhoneNumber);
        textViewEmail=findViewById(R.id.textViewEmail);
        textViewHouseNumber=findViewById(R.id.textViewHouseNumber);
        textViewArea=findViewById(R.id.textViewArea);
        textViewCity=findViewById(R.id.textViewCity);
        textViewPinCode=findViewById(R.id.textViewPinCode);
        textViewDateOfBirth=findViewById(R.id.textViewDateOfBirth);
        textViewAgeRange=findViewById(R.id.textViewAge);
        textViewWorkTiming=findViewById(R.id.textViewWorkTime);
        textViewGender=findViewById(R.id.textViewGender);
        textViewExperience=findViewById(R.id.textViewExperience);
        textViewWorkedHere=findViewById(R.id.textViewCurrentWork);
        textViewWorkedHereLabel=findViewById(R.id.textViewCurrentWorkLabel);
        textViewCurrentSalary=findViewById(R.id.textViewCurrentSalary);
        textViewCurrentSalaryLabel=findViewById(R.id.textViewCurrentSalaryLabel);
        textViewExpectedSalary=findViewById(R.id.textViewExpectedSalary);
        textViewEducation=findViewById(R.id.textViewEducation);
        textViewTraining=findViewById(R.id.textViewTraining);
        textViewLanguage=findViewById(R.id.textViewLanguage);
        textViewCookingTypeLabel=findViewById(R.id.textViewFoodTypeLabel);
        textViewCookingType=findViewById(R.id.textViewFoodType);
        textViewCookInLabel=findViewById(R.id.textViewCookLocationLabel);
        textViewCookIn=findViewById(R.id.textViewCookLocation);
        textViewWorkInLabel=findViewById(R.id.textViewPateientCareWorkLocationLabel);
        textViewWorkIn=findViewById(R.id.textViewPateientCareWorkLocation);
        textViewLicenceTypeLabel=findViewById(R.id.textViewLicenceTypeLabel);
        textViewLicenceType=findViewById(R.id.textViewLicenceType);
        textViewLicenceNumberLabel=findViewById(R.id.textViewLicenceNumberLabel);
        textViewLicenceNumber=findViewById(R.id.textViewLicenceNumber);
        textViewVehicalTypeLabel=findViewById(R.id.textViewVehicalTypeLabel);
        textViewVehicalType=findViewById(R.id.textViewVehicalType);
        textViewAadharCard=findViewById(R.id.textViewAadharCard);
        textViewAadharCardNumber=findViewById(R.id.textViewAadharCardnumber);



        imageViewProfiePhoto=findViewById(R.id.imageViewProfilePhoto);
        imageViewMaid = findViewById(R.id.imageViewMaid);
        imageViewBabySitter = findViewById(R.id.imageViewBabySitter);
        imageViewCook = findViewById(R.id.imageViewCook);
        imageViewElderCare = findViewById(R.id.imageViewElderCare);
        imageViewDriver = findViewById(R.id.imageViewDriver);
        imageViewHouseKeeping = findViewById(R.id.imageViewHouseKeeping);
        imageViewDelieveryStaff = findViewById(R.id.imageViewDeliveryBoy);
        imageViewDataEntry = findViewById(R.id.imageViewDataEntryStaff);
        imageViewPeon = findViewById(R.id.imageViewPeon);
        imageViewSecurity = findViewById(R.id.imageViewSecurityGuard);
        imageViewTeleCaller = findViewById(R.id.imageViewReceptionist);


        buttonEdit=findViewById(R.id.buttonEditHelper);
        buttonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // helperDataObj is read at click time, so after an online load the id passed on is
                // the one the backend returned.
                Toast.makeText(getApplicationContext(),"View Data HelperID:"+helperDataObj.getId(),Toast.LENGTH_LONG).show();
                Intent editHelperActivityStep1=new Intent(viewHelperDetailsActivity.this,editHelperDetailsStep1Activity.class);
                editHelperActivityStep1.putExtra("HelperID",helperDataObj.getId());
                startActivity(editHelperActivityStep1);
            }
        });
        buttonCancel=findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel, like back, opens workDoneActivity as a new screen instead of finishing
                // this one.
                Intent workDoneActivityIntent=new Intent(viewHelperDetailsActivity.this,workDoneActivity.class);
                startActivity(workDoneActivityIntent);
            }
        });
        floatingActionButtonEditProfilePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent updateHelperProfilePhotoActivity=new Intent(getApplicationContext(),editProfilePhotoActivity.class);
                updateHelperProfilePhotoActivity.putExtra("HelperID",helperDataObj.getId());
                // The photo editor receives the status along with the id, while the edit button
                // sends only the id.
                updateHelperProfilePhotoActivity.putExtra("Status",status);
                startActivity(updateHelperProfilePhotoActivity);
            }
        });
        // Views are filled from the local row for "offline" and from the backend for "online".
        if (status.equals("offline")){
            showHelperDetails();
        }
        else if (status.equals("online")){
            // Any status other than these two leaves every view at its layout default; the content
            // root is handed to the task so its Snackbars have a view to attach to.
            new RetrieveFeedTask(findViewById(android.R.id.content)).execute();
        }
    }

    /**
     * Fills the screen from helperDataObj.
     */
    void showHelperDetails() {
        // The contains checks below see every category of this helper, because the whole list is
        // appended before the first check.
        category.addAll(helperDataObj.getCategory());
        // Selected categories show at full opacity and the rest at 0.05; Tele-caller alone is
        // dimmed only to 0.10.
        if (category.contains("Maid")) {
            imageViewMaid.setAlpha(1f);
        } else {
            imageViewMaid.setAlpha(0.05f);
        }
        if (category.contains("Babysitter")) {
            imageViewBabySitter.setAlpha(1f);
        } else {
            imageViewBabySitter.setAlpha(0.05f);
        }
        if (category.contains("Cook")) {
            imageViewCook.setAlpha(1f);
        } else {
            imageViewCook.setAlpha(0.05f);
        }
        if (category.contains("Patient Care")) {
            imageViewElderCare.setAlpha(1f);
        } else {
            imageViewElderCare.setAlpha(0.05f);
        }
        if (category.contains("Driver")) {
            imageViewDriver.setAlpha(1f);
        } else {
            imageViewDriver.setAlpha(0.05f);
        }
        if (category.contains("Housekeeping Staff")) {
            imageViewHouseKeeping.setAlpha(1f);
        } else {
            imageViewHouseKeeping.setAlpha(0.05f);
        }
        if (category.contains("Office Boy")) {
            imageViewPeon.setAlpha(1f);
        } else {
            imageViewPeon.setAlpha(0.05f);
        }
        if (category.contains("Delivery Staff")) {
            imageViewDelieveryStaff.setAlpha(1f);
        } else {
            imageViewDelieveryStaff.setAlpha(0.05f);
        }
        if (category.contains("Tele-caller")) {
            imageViewTeleCaller.setAlpha(1f);
        } else {
            imageViewTeleCaller.setAlpha(0.10f);
        }
        if (category.contains("Data Entry Staff")) {
            imageViewDataEntry.setAlpha(1f);
        } else {
            imageViewDataEntry.setAlpha(0.05f);
        }
        if (category.contains("Security Guard")) {
            imageViewSecurity.setAlpha(1f);
        } else {
            imageViewSecurity.setAlpha(0.05f);
        }

        textViewFullName.setText(helperDataObj.getFullName());
        textViewAbout.setText(helperDataObj.getAbout());
        // Numeric fields are nullable wrappers, so null maps to empty text instead of toString
        // being called on null.
        if (helperDataObj.getPhoneNumber() == null) {
            textViewPhoneNumber.setText("");
        } else {
            textViewPhoneNumber.setText(helperDataObj.getPhoneNumber().toString());
        }
        if (helperDataObj.getAlternatePhoneNumber() == null) {
            textViewAlternatePhoneNumber.setText("");
        } else {
            textViewAlternatePhoneNumber.setText(helperDataObj.getAlternatePhoneNumber().toString());
        }
        textViewEmail.setText(helperDataObj.getEmail());
        textViewHouseNumber.setText(helperDataObj.getHouseNo());
        textViewArea.setText(helperDataObj.getAreaName());
        textViewCity.setText(helperDataObj.getCity());
        if (helperDataObj.getPincode() == null) {
            textViewPinCode.setText("");
        } else {
            textViewPinCode.setText(helperDataObj.getPincode().toString());

        }
        // stored as yyyy-MM-dd, shown as dd-MM-yyyy
        String dob = String.valueOf(helperDataObj.getDob());
        String dob2 = "";
        if (dob != "null") {
            dob2 = "" + dob.substring(8, 10);
            dob2 = dob2 + "-";
            dob2 = dob2 + dob.substring(5, 7);
            dob2 = dob2 + "-";
            dob2 = dob2 + dob.substring(0, 4);
        } else {
            dob2 = "";
        }
        textViewDateOfBirth.setText(dob2);
        textViewAgeRange.setText(helperDataObj.getAge());
        // Each list is joined by counting down its size and adding ", " after every entry but the
        // last. ["Morning", "Evening"] goes 2→1 giving "Morning, ", then 1→0 giving "Morning,
        // Evening". An empty list leaves the text empty, but the list itself must be non-null.
        worktime = helperDataObj.getWorkTiming();
        int worktimesize = worktime.size();
        for (String iterator : worktime) {
            worktimesize--;
            worktimes = worktimes + iterator;
            if (worktimesize != 0) {
                worktimes = worktimes + ", ";
            }
        }

        textViewWorkTiming.setText(worktimes);
        textViewGender.setText(helperDataObj.getGender());
        textViewExperience.setText(helperDataObj.getExperience());
        // getExperience must be non-null here. "Fresher" hides the current-work and current-salary
        // rows, and any other value shows and fills them.
        if (helperDataObj.getExperience().equals("Fresher")) {
            textViewWorkedHereLabel.setVisibility(View.GONE);
            textViewWorkedHere.setVisibility(View.GONE);
            textViewCurrentSalaryLabel.setVisibility(View.GONE);
            textViewCurrentSalary.setVisibility(View.GONE);

        } else {
            textViewWorkedHereLabel.setVisibility(View.VISIBLE);
            textViewWorkedHere.setVisibility(View.VISIBLE);
            textViewCurrentSalaryLabel.setVisibility(View.VISIBLE);
            textViewCurrentSalary.setVisibility(View.VISIBLE);
            textViewWorkedHere.setText(helperDataObj.getWorkedHere());
            if (helperDataObj.getCurrentSalary() == null) {
                textViewCurrentSalary.setText("");
            } else {
                textViewCurrentSalary.setText(helperDataObj.getCurrentSalary().toString());

            }
        }
        // A null expected salary shows only the phrase; 12000 shows "12000 Depends On Work".
        if (helperDataObj.getExpectedSalary() == null) {
            textViewExpectedSalary.setText("Depends On Work");
        } else {
            textViewExpectedSalary.setText(helperDataObj.getExpectedSalary().toString() + " " + "Depends On Work");
        }
        textViewEducation.setText(helperDataObj.getEducation());
        // Training reads "Not Applicable" only when Tele-caller is the sole category. Otherwise
        // "No" is shown as it is, and any other option is followed by the course, e.g.
        // "Yes,Tailoring". getTrainingOption must be non-null.
        if ((helperDataObj.getCategory().size() == 1) && (category.contains("Tele-caller"))) {
            textViewTraining.setText("Not Applicable");
        } else {
            if (helperDataObj.getTrainingOption().equals("No")) {
                textViewTraining.setText(helperDataObj.getTrainingOption());
            } else {
                textViewTraining.setText(helperDataObj.getTrainingOption() + "," + helperDataObj.getTrainingCourse());
            }

        }

        language = helperDataObj.getLanguage();
        int languagesize = language.size();
        for (String iterator : language) {
            languagesize--;
            languages = languages + iterator;
            if (languagesize != 0) {
                languages = languages + ", ";
            }
        }
        textViewLanguage.setText(languages);
        // The same join is repeated for food types, cook-in places, work-in places, licence types
        // and vehicle types. Each result is set even when its section is hidden further down.
        foodtype = helperDataObj.getFoodType();
        int foodtypesize = foodtype.size();
        for (String iterator : foodtype) {
            foodtypesize--;
            foodtypes = foodtypes + iterator;
            if (foodtypesize != 0) {
                foodtypes = foodtypes + ", ";
            }
        }
        textViewCookingType.setText(foodtypes);
        cookIn = helperDataObj.getCookIn();
        int cookInsize = cookIn.size();
        for (String iterator : cookIn) {
            cookInsize--;
            cookIns = cookIns + iterator;
            if (cookInsize != 0) {
                cookIns = cookIns + ", ";
            }
        }
        textViewCookIn.setText(cookIns);
        workIn = helperDataObj.getWorkIn();
        int workInsize = workIn.size();
        for (String iterator : workIn) {
            workInsize--;
            workIns = workIns + iterator;
            if (workInsize != 0) {
                workIns = workIns + ", ";
            }
        }
        textViewWorkIn.setText(workIns);
        licenceType = helperDataObj.getLicenceType();
        int licenceTypeSize = licenceType.size();
        for (String iterator : licenceType) {
            licenceTypeSize--;
            licenceTypes = licenceTypes + iterator;
            if (licenceTypeSize != 0) {
                licenceTypes = licenceTypes + ", ";
            }
        }
        textViewLicenceType.setText(licenceTypes);
        textViewLicenceNumber.setText(helperDataObj.getLicenceNumber());
        vehicalType = helperDataObj.getVehicleType();
        int vehicaltypeSize = vehicalType.size();
        for (String iterator : vehicalType) {
            vehicaltypeSize--;
            vehicalTypes = vehicalTypes + iterator;
            if (vehicaltypeSize != 0) {
                vehicalTypes = vehicalTypes + ", ";
            }
        }
        textViewVehicalType.setText(vehicalTypes);
        // The Aadhar row is set to "Yes" for every helper, whatever getAadhar returns.
        textViewAadharCard.setText("Yes");
        textViewAadharCardNumber.setText(helperDataObj.getAadhar());

        // Sections follow the categories: cooking rows need Cook, work-in rows need Patient Care,
        // licence rows need Driver or Delivery Staff, and vehicle rows need Driver.
        if (category.contains("Cook")) {
            textViewCookingTypeLabel.setVisibility(View.VISIBLE);
            textViewCookingType.setVisibility(View.VISIBLE);
            textViewCookInLabel.setVisibility(View.VISIBLE);
            textViewCookIn.setVisibility(View.VISIBLE);
        } else {
            textViewCookingTypeLabel.setVisibility(View.GONE);
            textViewCookingType.setVisibility(View.GONE);
            textViewCookInLabel.setVisibility(View.GONE);
            textViewCookIn.setVisibility(View.GONE);

        }
        if (category.contains("Patient Care")) {
            textViewWorkInLabel.setVisibility(View.VISIBLE);
            textViewWorkIn.setVisibility(View.VISIBLE);


        } else {
            textViewWorkInLabel.setVisibility(View.GONE);
            textViewWorkIn.setVisibility(View.GONE);
        }
        if (category.contains("Driver") || category.contains("Delivery Staff")) {
            textViewLicenceType.setVisibility(View.VISIBLE);
            textViewLicenceTypeLabel.setVisibility(View.VISIBLE);
            textViewLicenceNumberLabel.setVisibility(View.VISIBLE);
            textViewLicenceNumber.setVisibility(View.VISIBLE);
            // Vehicle rows are hidden first and shown again only for Driver, so a Delivery Staff
            // helper who is not a Driver sees licence rows without vehicle rows.
            textViewVehicalTypeLabel.setVisibility(View.GONE);
            textViewVehicalType.setVisibility(View.GONE);
            if (category.contains("Driver")) {
                textViewVehicalTypeLabel.setVisibility(View.VISIBLE);
                textViewVehicalType.setVisibility(View.VISIBLE);
            }

        } else {
            textViewLicenceType.setVisibility(View.GONE);
            textViewLicenceTypeLabel.setVisibility(View.GONE);
            textViewLicenceNumberLabel.setVisibility(View.GONE);
            textViewLicenceNumber.setVisibility(View.GONE);
            textViewVehicalTypeLabel.setVisibility(View.GONE);
            textViewVehicalType.setVisibility(View.GONE);
        }
        helperProfilePhotoName=helperDataObj.getProfilePhotoName();
        // The path string has no scheme, so the same text serves both as the Uri for setImageURI
        // and as the file path checked below.
        Uri path=Uri.parse(Environment.getExternalStorageDirectory().getAbsolutePath() + "/H4UDost/"+ helperProfilePhotoName);
        Toast.makeText(getApplicationContext(),""+path,Toast.LENGTH_LONG).show();
        // A name of exactly one space marks no photo. RetrieveFeedTask reads profilePhoto with
        // getString rather than text() so that this space survives an online load. A named file
        // missing on disk also falls back to the not_available image.
        if (helperProfilePhotoName.equals(" ")){
            imageViewProfiePhoto.setBackground(getDrawable(R.drawable.not_available));
        }
        else {
            // URI.create needs legal URI text, so a name containing a space or another disallowed
            // character throws IllegalArgumentException here. getPath gives back the plain path
            // because the string has no scheme.
            File profilePhotoFile = new File(URI.create(path.toString()).getPath());
            if (profilePhotoFile.exists()) {
                Toast.makeText(getApplicationContext(), "" + path, Toast.LENGTH_LONG).show();
                imageViewProfiePhoto.setImageURI(path);
            } else {
                imageViewProfiePhoto.setBackground(getDrawable(R.drawable.not_available));
            }

        }
        // The adapter keeps a reference to helperDataObj's own list, and the LinearLayoutManager
        // stacks the rows vertically.
        workLocationArrayList=helperDataObj.getWorkLocations();
        workLocationList=workLocationArrayList;
        recyclerViewWorkLocations=findViewById(R.id.recyclerViewWorkLocations);
        recyclerViewWorkLocations.setLayoutManager(new LinearLayoutManager(this));
        adapterViewHelperWorkLocation=new viewHelperLocationAdapter(workLocationList);
        recyclerViewWorkLocations.setAdapter(adapterViewHelperWorkLocation);
    }


    /**
     * Runs the online load. onPreExecute and onPostExecute run on the UI thread and doInBackground
     * on a worker thread. The only results are "Success", "Error" and "No Internet".
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {

        private Exception exception;
        /**
         * View the result Snackbars attach to.
         */
        View rootView;
        RetrieveFeedTask(View rootView) {
            this.rootView=rootView;
        }

        protected void onPreExecute() {
            // The bar stays visible until onPostExecute. idb is rebuilt so doInBackground can read
            // the affiliate id from its sharedPreferences.
            progressBar.setVisibility(View.VISIBLE);
            idb = new initDB(getApplicationContext());
        }

        /**
         * result must be non-null. Anything other than "Success" or "No Internet" takes the error path.
         */
        protected void onPostExecute(String result) {
            if (result.equals("Success")) {
                showHelperDetails();
                // On success the bar is hidden only when this 1500 ms Snackbar is dismissed; the
                // other two branches hide it at once.
                Snackbar.make(rootView, "Please wait...", 1500)
                        .setAction("Action", null).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        progressBar.setVisibility(View.GONE);
                    }
                }).show();
            } else if (result.equals("No Internet")) {
                progressBar.setVisibility(View.GONE);
                Snackbar.make(rootView, "Please Check Internet Connectivity!", 4000)
                        .setAction("Action", null).show();
            } else {
                progressBar.setVisibility(View.GONE);
                Snackbar.make(rootView, "Something Went Wrong! Please Try Again!", 2000)
                        .setAction("Action", null).show();
            }
        }

        /**
         * Fetches the helper in "HelperID" from the backend into helperDataObj.
         */
        protected String doInBackground(Void... urls) {
            // Without a network no request is made, and the method returns "No Internet".
            if (changePasswordActivity.isNetworkAvailable(getApplicationContext())) {
                try {
                    URL url = new URL("https://backend.example/tech/getHelperDetails.php");
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setDoInput(true);
                    // setDoOutput must be on before getOutputStream so the form-encoded body can
                    // be written.
                    urlConnection.setDoOutput(true);
                    urlConnection.setRequestMethod("POST");
                    OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
                    // Example body: affiliate id 7 and helper 42 give "id=7&helper_id=42". An
                    // affiliate id missing from preferences is sent as 0.
                    out.write("id=" + idb.sharedPreferences.getInt("Affiliate ID", 0));
                    out.write("&helper_id=" + helperID);
                    // Closing the writer flushes the body before the response is requested.
                    out.close();

                    BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String line, response = "";
                    // Lines are joined without separators, which leaves JSON text valid.
                    while ((line = br.readLine()) != null)
                        response += line;

                    // The reply must be a JSON array whose first element has a "response" field;
                    // any other shape throws and ends in "Error".
                    JSONObject j = new JSONArray(response).getJSONObject(0);
                    if (!j.getString("response").equals("Success")) {
                        return "Error";
                    }
                    // The fields under the names sync sent them, lists joined with ", ".
                    helperData h = new helperData();
                    // helper_id arrives as a string; a non-number throws NumberFormatException,
                    // which the catch below handles.
                    h.setId(Integer.parseInt(j.getString("helper_id")));
                    h.setFullName(text(j, "name"));
                    h.setAbout(text(j, "about"));
                    h.setEmail(text(j, "email"));
                    // Phone numbers are read as Long; a ten-digit value such as 9876543210 is
                    // beyond the int range.
                    h.setPhoneNumber(number(j, "mobileNumber"));
                    h.setAlternatePhoneNumber(number(j, "alternateMobileNumber"));
                    h.setHouseNo(text(j, "houseNumber"));
                    h.setAreaName(text(j, "area"));
                    h.setCity(text(j, "city"));
                    h.setPincode(number(j, "pincode"));
                    String dob = text(j, "dob");
                    // java.sql.Date.valueOf accepts only yyyy-[m]m-[d]d; any other form throws
                    // IllegalArgumentException and the task returns "Error".
                    h.setDob(dob == null ? null : java.sql.Date.valueOf(dob));
                    h.setAge(text(j, "age"));
                    h.setProfilePhotoName(j.getString("profilePhoto"));
                    h.setRegistrationDate(text(j, "registerOn"));
                    h.setRegistrationStatus(text(j, "registrationStatus"));
                    h.setCategory(list(j, "category"));
                    h.setWorkTiming(list(j, "workTiming"));
                    h.setGender(text(j, "gender"));
                    h.setExperience(text(j, "experience"));
                    h.setWorkedHere(text(j, "workedHere"));
                    h.setCurrentSalary(number(j, "currentSalary"));
                    h.setExpectedSalary(number(j, "expectedSalary"));
                    h.setEducation(text(j, "education"));
                    // "Yes,<course>" or "No"
                    String[] training = j.getString("training").split(",", 2);
                    h.setTrainingOption(training[0]);
                    h.setTrainingCourse(training.length > 1 ? training[1] : null);
                    h.setLanguage(list(j, "languageKnown"));
                    h.setFoodType(list(j, "canCook"));
                    h.setCookIn(list(j, "willCookIn"));
                    h.setWorkIn(list(j, "willWorkIn"));
                    h.setLicenceType(list(j, "licenceType"));
                    h.setLicenceNumber(text(j, "licenceNumber"));
                    h.setVehicleType(list(j, "willDrive"));
                    h.setAadhar(text(j, "aadharCardDetails"));
                    h.setWorkLocations(list(j, "locations"));
                    helperDataObj = h;
                    return "Success";
                } catch (Exception e) {
                    // Any failure, including a missing JSON key, is logged and reported as
                    // "Error".
                    Log.e("ERROR", e.getMessage(), e);
                    return "Error";
                }
            }
            return "No Internet";
        }
    }

    /**
     * A field as sync sent it; its " " (or "null") for an empty field gives null.
     */
    static String text(JSONObject j, String name) throws JSONException {
        // The value is trimmed before the checks, so surrounding spaces are dropped: " Pune "
        // returns "Pune". getString throws JSONException for a missing key.
        String value = j.getString(name).trim();
        return value.isEmpty() || value.equals("null") ? null : value;
    }

    /**
     * An empty field gives null, which showHelperDetails shows as empty text, or as the bare
     * phrase for expected salary; a non-numeric value throws NumberFormatException.
     */
    static Long number(JSONObject j, String name) throws JSONException {
        String value = text(j, name);
        return value == null ? null : Long.valueOf(value);
    }

    /**
     * Splits only on ", ": "Hindi, English" gives two entries, but "Hindi,English" stays one. An
     * empty field gives an empty list, so the join loops and contains checks need no null test.
     * The result is copied into an ArrayList because Arrays.asList gives a fixed-size List.
     */
    static ArrayList<String> list(JSONObject j, String name) throws JSONException {
        String value = text(j, name);
        return value == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(value.split(", ")));
    }



    /**
     * super.onBackPressed is not called, so this screen is not finished; back opens
     * workDoneActivity above it instead.
     */
    public void onBackPressed(){

            Intent workDoneActivityIntent=new Intent(viewHelperDetailsActivity.this,workDoneActivity.class);
            startActivity(workDoneActivityIntent);

    }

}
