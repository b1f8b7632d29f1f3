/*
 * Edits one step of a stored helper profile: work timing, experience and salaries, gender,
 * training, languages, education, and the cook, patient-care and driving sections that only some
 * job categories use. onCreate works out which of eleven categories apply, either from an intent
 * list or from the stored record, and hides the sections those categories do not use. It then
 * wires each heading to a collapsible group and ticks the stored answers. The Next handler counts
 * the filled sections per category before starting RetrieveFeedTask, which turns the ticked boxes
 * into code strings, updates the record through the DAO and opens step 6. Back opens step 4.
 */
package in.jalvenia.h4uaffiliate;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import in.jalvenia.h4uaffiliate.Database.helperData;

import java.util.ArrayList;

/**
 * Every widget is kept as a field rather than a local, so the anonymous listeners created in
 * onCreate and the background task can all read the same views and the same member strings after
 * onCreate returns.
 */
public class editHelperDetailsStep5Activity extends AppCompatActivity {

    /**
     * Section headings. On Next each is hidden when its section has a value and shown again as a
     * prompt when it is empty. Tapping one forwards to the matching toggle button, so heading and
     * button share one open or closed state.
     */
    TextView textViewWorkTiming;
    TextView textViewExperience;
    TextView textViewGender;
    TextView textViewLanguage;
    TextView textViewTraining;
    TextView textViewEducation;
    TextView textViewCookLocation;
    TextView textViewFoodType;
    TextView textViewWorkLocation;
    TextView textViewLicenceType;
    TextView textViewVehicleType;

    /**
     * Toggle headers. Each one opens or closes its own group of choices and swaps the arrow icons
     * it draws, using the matching flag string below to remember the state between taps.
     */
    Button buttonWorkTiming;
    Button buttonExperience;
    Button buttonGender;
    Button buttonLanguage;
    Button buttonTraining;
    Button buttonEducation;
    Button buttonNext;
    Button buttonBack;
    Button buttonCookLocation;
    Button buttonFoodType;
    Button buttonLicenceType;
    Button buttonVehicleType;
    Button buttonWorkLocation;

    /**
     * Work timing choices. The save path stores them as the codes "1" to "4" in the order part
     * time, full day, night shift and live in, and the prefill maps the same codes back to these
     * boxes.
     */
    CheckBox checkBoxPartTime;
    CheckBox checkBoxFullDay;
    CheckBox checkBoxNightShift;
    CheckBox checkBoxLiveIn;

    /**
     * The checked button's label becomes the saved experience string, so these labels and the
     * strings in the prefill switch must stay identical for a saved choice to be ticked again.
     */
    RadioGroup radioGroupExperience;

    /**
     * Expected salary shows whenever the experience group is open. Current salary and current work
     * show only after a choice other than Fresher, through the experience group listener.
     */
    TextInputLayout textInputLayoutExpectedSalary;
    TextInputLayout textInputLayoutCurrentSalary;
    TextInputLayout textInputLayoutCurrentWork;
    TextInputLayout textInputLayoutLicenceNumber;
    TextInputEditText textInputEditTextExpectedSalary;
    TextInputEditText textInputEditTextCurrentSalary;
    TextInputEditText textInputEditTextCurrentWork;
    TextInputEditText textInputEditTextLicenceNumber;

    RadioButton radioFresher;
    RadioButton radio1_3Years;
    RadioButton radioLessThan1Year;
    RadioButton radio3_5Years;
    RadioButton radio5PlusYears;

    /**
     * The label of the checked gender button is what the task saves, and the prefill compares the
     * stored value against Male, Female and Other.
     */
    RadioGroup radioGroupGender;
    String gender;
    RadioButton radioMale;
    RadioButton radioFemale;
    RadioButton radioOther;

    /**
     * Yes reveals the course field through the training group listener and No hides it; the
     * checked label is what gets saved as the training option.
     */
    String training;
    RadioGroup radioGroupTraining;
    RadioButton radioTrainingYes;
    RadioButton radioTrainingNO;
    TextInputLayout textInputLayoutTrainingCourse;
    TextInputEditText textInputEditTextTrainingCourse;

    /**
     * Language choices. Each box is tied to one fixed code string, used both when the task builds
     * the saved list and when the prefill ticks boxes from it.
     */
    CheckBox checkBoxHindi;
    CheckBox checkBoxEnglish;
    CheckBox checkBoxMarathi;
    CheckBox checkBoxGujarati;
    CheckBox checkBoxBengali;
    CheckBox checkBoxTamil;

    CheckBox checkBoxPunjabi;
    CheckBox checkBoxTelgu;

    /**
     * The checked label is saved as text, so the prefill switch must list the same eight labels,
     * character for character, for a stored education to be ticked.
     */
    RadioGroup radioGroupEducation;
    String education;
    RadioButton radioNoSchooling;
    RadioButton radioClass1_5;
    RadioButton radioClass6_9;
    RadioButton radioClass10;
    RadioButton radioClass11_12;
    RadioButton radio1stYear;
    RadioButton radio2ndYear;
    RadioButton radio3rdYear;

    /**
     * Container for the cook-location choices; it is shown or hidden together with the Cook
     * category.
     */
    ConstraintLayout constraintCookLocation;
    CheckBox checkBoxHome;
    CheckBox checkBoxCanteen;
    CheckBox checkBoxHotel;

    /**
     * Container for the patient-care work locations. The Cook rule also sets it, but the Patient
     * Care rule runs later and has the final say.
     */
    ConstraintLayout constraintWorkLocation;
    CheckBox checkBoxHomeWork;
    CheckBox checkBoxHospital;
    CheckBox checkBoxClinic;

    CheckBox checkBoxVeg;
    CheckBox checkBoxNonVeg;

    /**
     * Licence types, used by both Driver and Delivery Staff. Their codes are 60 to 63, one per
     * box.
     */
    CheckBox checkBoxLMV;
    CheckBox checkBoxLMVTR;
    CheckBox checkBoxHMV;
    CheckBox checkBoxTwoWheelerLicense;

    /**
     * Vehicle types, checked on Next only for the Driver category; each box has its own code, with
     * automatic stored as 84.
     */
    CheckBox checkBoxCab;
    CheckBox checkBoxHeavyVehicle;
    CheckBox checkBoxTwoWheeler;
    CheckBox checkBoxHomeCar;
    CheckBox checkBoxAutomatic;

    /**
     * Open state of each collapsible section, kept as the string "0" for closed or "1" for open.
     * All start at "0", so the first tap on any toggle opens its group.
     */
    String flagWorkTiming = "0";
    String flagExperience = "0";
    String flagGender = "0";
    String flagTraining = "0";
    String flagLanguage = "0";
    String flagEducation = "0";
    String flagVehicleType = "0";
    String flagWorkLocation="0";
    String flagCookLocation="0";
    String flagFoodType="0";
    String flagLicenceType="0";

    /**
     * Eleven 0 or 1 slots, one per job category in the fixed order Maid, Babysitter, Cook, Patient
     * Care, Driver, Housekeeping Staff, Office Boy, Delivery Staff, Tele-caller, Data Entry Staff,
     * Security Guard. It only decides which sections are visible; the Next check reads category
     * names instead.
     */
    ArrayList<Integer> categoryArray = new ArrayList<>();
    /**
     * Code lists rebuilt by RetrieveFeedTask from the ticked boxes on each save and handed to the
     * record's setters.
     */
    ArrayList<String> workTiming = new ArrayList<>();
    ArrayList<String> languages = new ArrayList<>();
    ArrayList<String> cookIn = new ArrayList<>();
    ArrayList<String> workIn = new ArrayList<>();
    ArrayList<String> foodType = new ArrayList<>();
    ArrayList<String> licenceType = new ArrayList<>();
    ArrayList<String> vehicleType = new ArrayList<>();

    /**
     * Database helper and font source. onPreExecute replaces it with a fresh instance before each
     * save.
     */
    initDB idb;
    ProgressBar progressBar;
    validations validate;
    /**
     * Label of the checked experience button, captured on Next and saved by the task.
     */
    String experience;
    Button buttonTemp;

    /**
     * Category names copied from the stored record when the route extra is not 1; the flag array
     * below is derived from it.
     */
    ArrayList<String> categoryPreference = new ArrayList<>();
    /**
     * Text read from the input fields on Next. As fields rather than locals they outlive the
     * click, and RetrieveFeedTask saves whatever the most recent Next click left in them.
     */
    String trainingCourse = "";
    String expectedSalary = "";
    String currentSalary = "";
    String workedHere = "";
    String licenceNumber = "";

    /**
     * Route extra from the caller; 1 means the caller supplied its own category flag list.
     */
    int flagRoute = 0;
    /**
     * Set to 1 once categoryArray is ready, so the visibility block in onCreate runs, and reset to
     * 0 after it.
     */
    int flagLoadPreference = 0;
    /**
     * Id of the helper being edited. It is 0 when the extra is missing, and 0 skips the prefill.
     */
    int helperID = 0;

    /**
     * Stored values copied from the record during the prefill, used only to decide which widgets
     * to tick or fill.
     */
    ArrayList<String> enteredWorkTiming = new ArrayList<>();
    ArrayList<String> enteredLanguage = new ArrayList<>();
    ArrayList<String> enteredCookIn = new ArrayList<>();
    ArrayList<String> enteredWorkIn = new ArrayList<>();
    ArrayList<String> enteredFoodType = new ArrayList<>();
    ArrayList<String> enteredLicenceType = new ArrayList<>();
    ArrayList<String> enteredVehicleType = new ArrayList<>();

    String enteredExperience = "";
    /**
     * Salaries are held as Long so a missing value can be null; the prefill shows null as an empty
     * field and the task stores an empty field as null.
     */
    Long enteredExpectedSalary;
    Long enteredCurrentSalary;
    String enteredGender = "";
    String enteredTrainingOption = "";
    String enteredTrainingCourse = "";
    String enteredEducation = "";
    String enteredWorkedHere = "";
    String enteredLicenceNumber = "";
    /**
     * The record being edited. It is replaced by the stored record in onCreate and updated in
     * place by the task, so values this screen never sets stay as they were loaded.
     */
    helperData helperData = new helperData();

    /**
     * Built only when leaving, for step 4 from Back and for step 6 after a save.
     */
    Intent intentEditHelperStep4;
    Intent intentEditHelperStep6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or each lookup returns null.
        setContentView(R.layout.activity_edit_helper_details_step5);

        // setStatusBarColor exists only from Lollipop on. The bar-background flag must be set and
        // the translucent flag cleared for the chosen colour to show.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }


        // The progress bar, validator and database helper are created before any branch below
        // reads the database or asks idb for a font.
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.validate = new validations();
        this.idb = new initDB(getApplicationContext());


        // Both extras fall back to 0 when the caller did not put them.
        flagRoute = getIntent().getIntExtra("Route", 0);
        helperID = getIntent().getIntExtra("HelperID", 0);
        Toast.makeText(getApplicationContext(), "HelperID:" + helperID, Toast.LENGTH_LONG).show();

        // Route 1 takes the category flags straight from the intent, without reading the database
        // here; flagRoute is reset to 0 after the list is taken.
        if (flagRoute == 1) {
            categoryArray = getIntent().getIntegerArrayListExtra("CategoryArray");
            flagLoadPreference = 1;
            flagRoute = 0;
        } else {

            // Other routes load the record and derive the flags from its stored category names, so
            // the screen still shows the right sections when no list was passed.
            this.helperData = idb.db.alldao().getHelperDetail(helperID);
            categoryPreference.addAll(helperData.getCategory());
            // Emptied first so that the eleven add calls below fill indexes 0 to 10 in order.
            categoryArray.clear();

            //INITIALISE ALL THE VALUES TO ZERO FOR THE ARRAY LIST
            categoryArray.add(0, 0);
            categoryArray.add(1, 0);
            categoryArray.add(2, 0);
            categoryArray.add(3, 0);
            categoryArray.add(4, 0);
            categoryArray.add(5, 0);
            categoryArray.add(6, 0);
            categoryArray.add(7, 0);
            categoryArray.add(8, 0);
            categoryArray.add(9, 0);
            categoryArray.add(10, 0);

            //ACCORDING TO USERS PREFERENCE SET THE FLAGS TO 1

            if (categoryPreference.contains("Maid")) {
                // Maid is slot 0. Each name below is matched exactly, so a stored name with
                // different spelling or case leaves its slot at 0.
                categoryArray.set(0, 1);
            } else {
                categoryArray.set(0, 0);
            }

            if (categoryPreference.contains("Babysitter")) {
                categoryArray.set(1, 1);
            } else {
                categoryArray.set(1, 0);
            }

            if (categoryPreference.contains("Cook")) {
                categoryArray.set(2, 1);
            } else {
                categoryArray.set(2, 0);
            }

            if (categoryPreference.contains("Patient Care")) {
                categoryArray.set(3, 1);
            } else {
                categoryArray.set(3, 0);
            }

            if (categoryPreference.contains("Driver")) {
                categoryArray.set(4, 1);
            } else {
                categoryArray.set(4, 0);
            }

            if (categoryPreference.contains("Housekeeping Staff")) {
                categoryArray.set(5, 1);
            } else {
                categoryArray.set(5, 0);
            }

            if (categoryPreference.contains("Office Boy")) {
                categoryArray.set(6, 1);
            } else {
                categoryArray.set(6, 0);
            }

            if (categoryPreference.contains("Delivery Staff")) {
                categoryArray.set(7, 1);
            } else {
                categoryArray.set(7, 0);
            }

            // Tele-caller is slot 8, the one slot the training rule below tests on its own.
            if (categoryPreference.contains("Tele-caller")) {
                categoryArray.set(8, 1);
            } else {
                categoryArray.set(8, 0);
            }

            if (categoryPreference.contains("Data Entry Staff")) {
                categoryArray.set(9, 1);
            } else {
                categoryArray.set(9, 0);
            }

            if (categoryPreference.contains("Security Guard")) {
                categoryArray.set(10, 1);
            } else {
                categoryArray.set(10, 0);
            }

            // Marks the derived flags as ready for the visibility block.
            flagLoadPreference = 1;
        }

        //INIT ACTIVITY
        textViewWorkTiming = (TextView) findViewById(R.id.textViewWorkTiming);
        // Work timing widgets; the four boxes start hidden or shown as the layout has them until
        // the toggle is tapped.
        buttonWorkTiming = (Button) findViewById(R.id.buttonWorkTiming);
        checkBoxPartTime = (CheckBox) findViewById(R.id.checkBoxPartTime);
        checkBoxFullDay = (CheckBox) findViewById(R.id.checkBoxFullDay);
        checkBoxNightShift = (CheckBox) findViewById(R.id.checkBoxNightShift);
        checkBoxLiveIn = (CheckBox) findViewById(R.id.checkBoxLiveIn);

        // Each option gets the app font from idb in bold. The same call repeats for every group of
        // options below.
        checkBoxPartTime.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxFullDay.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxNightShift.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxLiveIn.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);

        textViewExperience = (TextView) findViewById(R.id.textViewExperience);
        buttonExperience = (Button) findViewById(R.id.buttonExperience);
        radioGroupExperience = (RadioGroup) findViewById(R.id.radioGroupExperience);
        radioFresher = (RadioButton) findViewById(R.id.radioButtonFresher);
        radio1_3Years = (RadioButton) findViewById(R.id.radioButton1_3Year);
        radioLessThan1Year = (RadioButton) findViewById(R.id.radioButtonLessThan1Year);
        radio3_5Years = (RadioButton) findViewById(R.id.radioButton3_5Year);
        radio5PlusYears = (RadioButton) findViewById(R.id.radioButton5YearsPlus);
        // Expected salary, current salary and current work fields all belong to the experience
        // section.
        textInputLayoutCurrentSalary = (TextInputLayout) findViewById(R.id.textInputLayoutCurrentSalary);
        textInputLayoutCurrentWork = (TextInputLayout) findViewById(R.id.textInputLayoutCurrentWork);
        textInputLayoutExpectedSalary = (TextInputLayout) findViewById(R.id.textInputLayoutExpectectSalary);
        textInputEditTextCurrentSalary = (TextInputEditText) findViewById(R.id.textInputEditTextCurrentSalary);
        textInputEditTextCurrentWork = (TextInputEditText) findViewById(R.id.textInputEditTextCurrentWork);
        textInputEditTextExpectedSalary = (TextInputEditText) findViewById(R.id.textInputEditTextExpectedSalary);

        radioFresher.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        radio1_3Years.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        radioLessThan1Year.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        radio3_5Years.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        radio5PlusYears.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);

        // Gender widgets: a heading, its toggle and a three-button group.
        textViewGender = (TextView) findViewById(R.id.textViewGenderLabel);
        buttonGender = (Button) findViewById(R.id.buttonGender);
        radioGroupGender = (RadioGroup) findViewById(R.id.radioGroupGender);
        radioMale = (RadioButton) findViewById(R.id.radioButtonMale);
        radioFemale = (RadioButton) findViewById(R.id.radioButtonFemale);
        radioOther = (RadioButton) findViewById(R.id.radioButtonOther);

        radioMale.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        radioFemale.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        radioOther.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);

        // Training widgets: a Yes or No group plus the course field that Yes reveals.
        textViewTraining = (TextView) findViewById(R.id.textViewTraining);
        buttonTraining = (Button) findViewById(R.id.buttonTraning);
        radioGroupTraining = (RadioGroup) findViewById(R.id.radioGroupTranining);
        radioTrainingYes = (RadioButton) findViewById(R.id.radioButtonTraningYes);
        radioTrainingNO = (RadioButton) findViewById(R.id.radioButtonTraningNo);
        textInputLayoutTrainingCourse = (TextInputLayout) findViewById(R.id.textInputLayoutTrainingCourse);
        textInputEditTextTrainingCourse = (TextInputEditText) findViewById(R.id.textInputEditTextTrainingCourse);

        radioTrainingYes.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        radioTrainingNO.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);

        // Language heading and toggle; the eight boxes follow.
        textViewLanguage = (TextView) findViewById(R.id.textViewLanguage);
        buttonLanguage = (Button) findViewById(R.id.buttonLanguage);

        checkBoxHindi = (CheckBox) findViewById(R.id.checkBoxHindi);
        checkBoxEnglish = (CheckBox) findViewById(R.id.checkBoxEnglish);
        checkBoxMarathi = (CheckBox) findViewById(R.id.checkBoxMarathi);
        checkBoxGujarati = (CheckBox) findViewById(R.id.checkBoxGujarathi);
        checkBoxBengali = (CheckBox) findViewById(R.id.checkBoxBengali);
        checkBoxTamil = (CheckBox) findViewById(R.id.checkBoxTamil);
        checkBoxPunjabi = (CheckBox) findViewById(R.id.checkBoxPunjabi);
        checkBoxTelgu = (CheckBox) findViewById(R.id.checkBoxTelgu);

        checkBoxHindi.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxEnglish.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxMarathi.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxGujarati.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxBengali.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxTamil.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxPunjabi.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxTelgu.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);

        // Education group with eight levels, from no schooling to third year.
        textViewEducation = (TextView) findViewById(R.id.textViewEducation);
        buttonEducation = (Button) findViewById(R.id.buttonEducation);
        radioGroupEducation = (RadioGroup) findViewById(R.id.radioGroupEducation);
        radioNoSchooling = (RadioButton) findViewById(R.id.radioButtonNoSchooling);
        radioClass1_5 = (RadioButton) findViewById(R.id.radioButtonClass1_5);
        radioClass6_9 = (RadioButton) findViewById(R.id.radioButtonClass6_9);
        radioClass10 = (RadioButton) findViewById(R.id.radioButtonClass10);
        radioClass11_12 = (RadioButton) findViewById(R.id.radioButtonClass11_12);
        radio1stYear = (RadioButton) findViewById(R.id.radioButton1stYear);
        radio2ndYear = (RadioButton) findViewById(R.id.radioButton2ndYear);
        radio3rdYear = (RadioButton) findViewById(R.id.radioButton3rdYear);

        radioNoSchooling.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        radioClass1_5.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        radioClass6_9.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        radioClass10.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        radioClass11_12.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        radio1stYear.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        radio2ndYear.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        radio3rdYear.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);

        // Cook-location boxes; they only matter for the Cook category.
        textViewCookLocation = (TextView) findViewById(R.id.textViewCookLocation);
        buttonCookLocation = (Button) findViewById(R.id.buttonCookLocation);
        checkBoxHome = (CheckBox) findViewById(R.id.checkBoxHome);
        checkBoxCanteen = (CheckBox) findViewById(R.id.checkBoxCanteen);
        checkBoxHotel = (CheckBox) findViewById(R.id.checkBoxHotel);

        checkBoxHome.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxCanteen.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxHotel.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);

        // Work-location boxes for Patient Care.
        textViewWorkLocation = (TextView) findViewById(R.id.textViewWorkLocation);
        buttonWorkLocation = (Button) findViewById(R.id.buttonWorkLocations);
        checkBoxHomeWork = (CheckBox) findViewById(R.id.checkBoxHomeWork);
        checkBoxHospital = (CheckBox) findViewById(R.id.checkBoxHospital);
        checkBoxClinic = (CheckBox) findViewById(R.id.checkBoxClinic);

        checkBoxHomeWork.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxHospital.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxClinic.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);

        // Food type boxes for the Cook category.
        textViewFoodType = (TextView) findViewById(R.id.textViewFoodType);
        buttonFoodType = (Button) findViewById(R.id.buttonFoodType);
        checkBoxVeg = (CheckBox) findViewById(R.id.checkBoxVegetarian);
        checkBoxNonVeg = (CheckBox) findViewById(R.id.checkBoxNonVegetarian);

        checkBoxVeg.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxNonVeg.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);

        // Licence widgets; the licence-number field sits in the same section and opens with the
        // licence toggle.
        textViewLicenceType = (TextView) findViewById(R.id.textViewLicenceType);
        buttonLicenceType = (Button) findViewById(R.id.buttonLicenceType);
        checkBoxLMV = (CheckBox) findViewById(R.id.checkBoxLMV);
        checkBoxLMVTR = (CheckBox) findViewById(R.id.checkBoxLMVTR);
        checkBoxHMV = (CheckBox) findViewById(R.id.checkBoxHMV);
        checkBoxTwoWheelerLicense = (CheckBox) findViewById(R.id.checkBoxTwoWheelerLicense);
        textInputLayoutLicenceNumber = (TextInputLayout) findViewById(R.id.textInputLayoutLicenceNumber);
        textInputEditTextLicenceNumber = (TextInputEditText) findViewById(R.id.textInputEditTextLicenceNumber);

        checkBoxLMV.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxLMVTR.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxHMV.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxTwoWheelerLicense.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);

        // Vehicle type boxes; only the Driver check counts them.
        textViewVehicleType = (TextView) findViewById(R.id.textViewVehicleType);
        buttonVehicleType = (Button) findViewById(R.id.buttonVehicleType);
        checkBoxCab = (CheckBox) findViewById(R.id.checkBoxCab);
        checkBoxHeavyVehicle = (CheckBox) findViewById(R.id.checkBoxHeavyVehicle);
        checkBoxTwoWheeler = (CheckBox) findViewById(R.id.checkBoxTwoWheeler);
        checkBoxHomeCar = (CheckBox) findViewById(R.id.checkBoxHomeCar);
        checkBoxAutomatic = (CheckBox) findViewById(R.id.checkBoxAutomaticVehicle);

        checkBoxCab.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxHeavyVehicle.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxTwoWheeler.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxHomeCar.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxAutomatic.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);

        // The submit button in the layout acts as Next.
        buttonNext = (Button) findViewById(R.id.buttonSubmit);
        buttonBack = (Button) findViewById(R.id.buttonBack);

        constraintCookLocation = (ConstraintLayout) findViewById(R.id.constraintLayoutCookLocation);
        constraintWorkLocation = (ConstraintLayout) findViewById(R.id.constraintLayoutWorkLocations);

        //LOAD PREFERENCE SELECTION

        if (flagLoadPreference == 1) {
            // Cook (slot 2) shows the food-type and cook-location toggles and both location
            // containers; otherwise all four are hidden.
            if (categoryArray.get(2) == 1) {
                buttonFoodType.setVisibility(View.VISIBLE);
                buttonCookLocation.setVisibility(View.VISIBLE);
                constraintCookLocation.setVisibility(View.VISIBLE);
                constraintWorkLocation.setVisibility(View.VISIBLE);
            } else {
                buttonCookLocation.setVisibility(View.GONE);
                buttonFoodType.setVisibility(View.GONE);
                constraintCookLocation.setVisibility(View.GONE);
                constraintWorkLocation.setVisibility(View.GONE);
            }

            // Patient Care (slot 3) runs after the Cook rule and alone decides the work-location
            // container. For example, Cook without Patient Care first shows it and then hides it
            // again.
            if (categoryArray.get(3) == 1) {
                buttonWorkLocation.setVisibility(View.VISIBLE);
                constraintWorkLocation.setVisibility(View.VISIBLE);
            } else {
                buttonWorkLocation.setVisibility(View.GONE);
                constraintWorkLocation.setVisibility(View.GONE);
            }


            // Driver (slot 4) or Delivery Staff (slot 7) shows the licence toggle, and only Driver
            // also shows the vehicle toggle. With Delivery Staff alone the vehicle toggle is not
            // touched and keeps its layout visibility.
            if ((categoryArray.get(4) == 1) || (categoryArray.get(7) == 1)) {
                buttonLicenceType.setVisibility(View.VISIBLE);

                if (categoryArray.get(4) == 1) {
                    buttonVehicleType.setVisibility(View.VISIBLE);
                }
            } else {
                buttonLicenceType.setVisibility(View.GONE);
                buttonVehicleType.setVisibility(View.GONE);
            }

            // Training is hidden only when Tele-caller is the one and only category set. Any other
            // mix shows it, including all eleven slots at 0, because that case fails the test on
            // slot 8.
            if ((categoryArray.get(0) == 0) && (categoryArray.get(1) == 0) && (categoryArray.get(2) == 0) && (categoryArray.get(3) == 0) &&
                    (categoryArray.get(4) == 0) && (categoryArray.get(5) == 0) && (categoryArray.get(6) == 0) && (categoryArray.get(7) == 0) &&
                    (categoryArray.get(8) == 1) && (categoryArray.get(9) == 0) && (categoryArray.get(10) == 0)) {
                buttonTraining.setVisibility(View.GONE);
            } else {
                buttonTraining.setVisibility(View.VISIBLE);
            }
            // Reset so this block does not run again.
            flagLoadPreference = 0;
        }

        buttonTemp = null;

        //GIVE FUNCTION TO THE BUTTONS
        buttonWorkTiming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening shows the four boxes and turns the arrows up; closing hides them and
                // turns the arrows down. The icons sit at the left and right, with none at the top
                // or bottom.
                if (flagWorkTiming.equals("0")) {
                    checkBoxPartTime.setVisibility(View.VISIBLE);
                    checkBoxFullDay.setVisibility(View.VISIBLE);
                    checkBoxNightShift.setVisibility(View.VISIBLE);
                    checkBoxLiveIn.setVisibility(View.VISIBLE);
                    buttonWorkTiming.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_up_white_24dp, 0, R.drawable.ic_keyboard_arrow_up_white_24dp, 0);
                    flagWorkTiming = "1";
                } else if (flagWorkTiming.equals("1")) {
                    checkBoxPartTime.setVisibility(View.GONE);
                    checkBoxFullDay.setVisibility(View.GONE);
                    checkBoxNightShift.setVisibility(View.GONE);
                    checkBoxLiveIn.setVisibility(View.GONE);
                    buttonWorkTiming.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_down_white_24dp, 0, R.drawable.ic_keyboard_arrow_down_white_24dp, 0);
                    flagWorkTiming = "0";
                }
            }
        });

        buttonExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening shows the group and the expected salary field. Current salary and
                // current work wait for a choice other than Fresher in the group listener.
                if (flagExperience.equals("0")) {
                    radioGroupExperience.setVisibility(View.VISIBLE);
                    buttonExperience.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_up_white_24dp, 0, R.drawable.ic_keyboard_arrow_up_white_24dp, 0);
                    flagExperience = "1";
                    textInputLayoutExpectedSalary.setVisibility(View.VISIBLE);
                } else if (flagExperience.equals("1")) {
                    // Closing hides the group and all three text fields. Their text stays in
                    // place, and Next still reads it whenever an experience button is checked.
                    radioGroupExperience.setVisibility(View.GONE);
                    buttonExperience.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_down_white_24dp, 0, R.drawable.ic_keyboard_arrow_down_white_24dp, 0);
                    flagExperience = "0";
                    textInputLayoutExpectedSalary.setVisibility(View.GONE);
                    textInputLayoutCurrentSalary.setVisibility(View.GONE);
                    textInputLayoutCurrentWork.setVisibility(View.GONE);
                }
            }
        });

        buttonGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flagGender.equals("0")) {
                    radioGroupGender.setVisibility(View.VISIBLE);
                    buttonGender.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_up_white_24dp, 0, R.drawable.ic_keyboard_arrow_up_white_24dp, 0);
                    flagGender = "1";
                } else if (flagGender.equals("1")) {
                    radioGroupGender.setVisibility(View.GONE);
                    buttonGender.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_down_white_24dp, 0, R.drawable.ic_keyboard_arrow_down_white_24dp, 0);
                    flagGender = "0";
                }
            }
        });

        buttonTraining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The training group opens the same way as the others, with the arrows turned up.
                if (flagTraining.equals("0")) {
                    radioGroupTraining.setVisibility(View.VISIBLE);
                    buttonTraining.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_up_white_24dp, 0, R.drawable.ic_keyboard_arrow_up_white_24dp, 0);
                    flagTraining = "1";
                } else if (flagTraining.equals("1")) {
                    // Closing also hides the course field. Reopening does not bring it back while
                    // Yes is already checked, because only a change in the group shows it.
                    radioGroupTraining.setVisibility(View.GONE);
                    buttonTraining.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_down_white_24dp, 0, R.drawable.ic_keyboard_arrow_down_white_24dp, 0);
                    flagTraining = "0";
                    textInputLayoutTrainingCourse.setVisibility(View.GONE);
                }
            }
        });

        buttonLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All eight language boxes are shown or hidden together.
                if (flagLanguage.equals("0")) {
                    checkBoxHindi.setVisibility(View.VISIBLE);
                    checkBoxEnglish.setVisibility(View.VISIBLE);
                    checkBoxMarathi.setVisibility(View.VISIBLE);
                    checkBoxGujarati.setVisibility(View.VISIBLE);
                    checkBoxBengali.setVisibility(View.VISIBLE);
                    checkBoxTamil.setVisibility(View.VISIBLE);
                    checkBoxPunjabi.setVisibility(View.VISIBLE);
                    checkBoxTelgu.setVisibility(View.VISIBLE);
                    buttonLanguage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_up_white_24dp, 0, R.drawable.ic_keyboard_arrow_up_white_24dp, 0);
                    flagLanguage = "1";
                } else if (flagLanguage.equals("1")) {
                    checkBoxHindi.setVisibility(View.GONE);
                    checkBoxEnglish.setVisibility(View.GONE);
                    checkBoxMarathi.setVisibility(View.GONE);
                    checkBoxGujarati.setVisibility(View.GONE);
                    checkBoxBengali.setVisibility(View.GONE);
                    checkBoxTamil.setVisibility(View.GONE);
                    checkBoxPunjabi.setVisibility(View.GONE);
                    checkBoxTelgu.setVisibility(View.GONE);
                    buttonLanguage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_down_white_24dp, 0, R.drawable.ic_keyboard_arrow_down_white_24dp, 0);
                    flagLanguage = "0";
                }
            }
        });

        buttonEducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the education group itself is toggled; it has no extra fields.
                if (flagEducation.equals("0")) {
                    radioGroupEducation.setVisibility(View.VISIBLE);
                    buttonEducation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_up_white_24dp, 0, R.drawable.ic_keyboard_arrow_up_white_24dp, 0);
                    flagEducation = "1";
                } else if (flagEducation.equals("1")) {
                    radioGroupEducation.setVisibility(View.GONE);
                    buttonEducation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_down_white_24dp, 0, R.drawable.ic_keyboard_arrow_down_white_24dp, 0);
                    flagEducation = "0";
                }

            }
        });


        buttonVehicleType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All five vehicle boxes toggle together.
                if (flagVehicleType.equals("0")) {
                    checkBoxCab.setVisibility(View.VISIBLE);
                    checkBoxHomeCar.setVisibility(View.VISIBLE);
                    checkBoxAutomatic.setVisibility(View.VISIBLE);
                    checkBoxHeavyVehicle.setVisibility(View.VISIBLE);
                    checkBoxTwoWheeler.setVisibility(View.VISIBLE);
                    buttonVehicleType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_up_white_24dp, 0, R.drawable.ic_keyboard_arrow_up_white_24dp, 0);
                    flagVehicleType = "1";
                } else if (flagVehicleType.equals("1")) {
                    checkBoxCab.setVisibility(View.GONE);
                    checkBoxHomeCar.setVisibility(View.GONE);
                    checkBoxAutomatic.setVisibility(View.GONE);
                    checkBoxHeavyVehicle.setVisibility(View.GONE);
                    checkBoxTwoWheeler.setVisibility(View.GONE);
                    buttonVehicleType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_down_white_24dp, 0, R.drawable.ic_keyboard_arrow_down_white_24dp, 0);
                    flagVehicleType = "0";
                }

            }
        });


        buttonCookLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home, canteen and hotel boxes toggle together.
                if (flagCookLocation.equals("0")) {
                    checkBoxHome.setVisibility(View.VISIBLE);
                    checkBoxCanteen.setVisibility(View.VISIBLE);
                    checkBoxHotel.setVisibility(View.VISIBLE);
                    buttonCookLocation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_up_white_24dp, 0, R.drawable.ic_keyboard_arrow_up_white_24dp, 0);
                    flagCookLocation = "1";
                } else if (flagCookLocation.equals("1")) {
                    checkBoxHome.setVisibility(View.GONE);
                    checkBoxCanteen.setVisibility(View.GONE);
                    checkBoxHotel.setVisibility(View.GONE);
                    buttonCookLocation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_down_white_24dp, 0, R.drawable.ic_keyboard_arrow_down_white_24dp, 0);
                    flagCookLocation = "0";
                }

            }
        });

        buttonWorkLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three patient-care location boxes toggle together.
                if (flagWorkLocation.equals("0")) {
                    checkBoxHomeWork.setVisibility(View.VISIBLE);
                    checkBoxHospital.setVisibility(View.VISIBLE);
                    checkBoxClinic.setVisibility(View.VISIBLE);
                    buttonWorkLocation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_up_white_24dp, 0, R.drawable.ic_keyboard_arrow_up_white_24dp, 0);
                    flagWorkLocation = "1";
                } else if (flagWorkLocation.equals("1")) {
                    checkBoxHomeWork.setVisibility(View.GONE);
                    checkBoxHospital.setVisibility(View.GONE);
                    checkBoxClinic.setVisibility(View.GONE);
                    buttonWorkLocation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_down_white_24dp, 0, R.drawable.ic_keyboard_arrow_down_white_24dp, 0);
                    flagWorkLocation = "0";
                }

            }
        });

        buttonFoodType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Vegetarian and non-vegetarian boxes toggle together.
                if (flagFoodType.equals("0")) {
                    checkBoxVeg.setVisibility(View.VISIBLE);
                    checkBoxNonVeg.setVisibility(View.VISIBLE);
                    buttonFoodType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_up_white_24dp, 0, R.drawable.ic_keyboard_arrow_up_white_24dp, 0);
                    flagFoodType = "1";
                } else if (flagFoodType.equals("1")) {
                    checkBoxVeg.setVisibility(View.GONE);
                    checkBoxNonVeg.setVisibility(View.GONE);
                    buttonFoodType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_down_white_24dp, 0, R.drawable.ic_keyboard_arrow_down_white_24dp, 0);
                    flagFoodType = "0";
                }

            }
        });

        buttonLicenceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening also shows the licence-number field, which has no toggle of its own.
                if (flagLicenceType.equals("0")) {
                    checkBoxLMV.setVisibility(View.VISIBLE);
                    checkBoxLMVTR.setVisibility(View.VISIBLE);
                    checkBoxHMV.setVisibility(View.VISIBLE);
                    checkBoxTwoWheelerLicense.setVisibility(View.VISIBLE);
                    textInputLayoutLicenceNumber.setVisibility(View.VISIBLE);
                    buttonLicenceType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_up_white_24dp, 0, R.drawable.ic_keyboard_arrow_up_white_24dp, 0);
                    flagLicenceType = "1";
                } else if (flagLicenceType.equals("1")) {
                    checkBoxLMV.setVisibility(View.GONE);
                    checkBoxLMVTR.setVisibility(View.GONE);
                    checkBoxHMV.setVisibility(View.GONE);
                    checkBoxTwoWheelerLicense.setVisibility(View.GONE);
                    textInputLayoutLicenceNumber.setVisibility(View.GONE);
                    buttonLicenceType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_down_white_24dp, 0, R.drawable.ic_keyboard_arrow_down_white_24dp, 0);
                    flagLicenceType = "0";
                }

            }
        });


        radioGroupTraining.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Registered before the prefill block, so it fires both on taps and on the
                // prefill's setChecked calls; ticking Yes during the prefill therefore shows the
                // course field.
                switch (i) {
                    case R.id.radioButtonTraningYes:
                        textInputLayoutTrainingCourse.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radioButtonTraningNo:
                        textInputLayoutTrainingCourse.setVisibility(View.GONE);
                        break;
                }

            }
        });

        radioGroupExperience.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Fresher hides current salary and current work; every other experience button
                // shows both. Being registered before the prefill, it also runs when a stored
                // experience is ticked.
                switch (i) {
                    case R.id.radioButtonFresher:
                        textInputLayoutCurrentSalary.setVisibility(View.GONE);
                        textInputLayoutCurrentWork.setVisibility(View.GONE);
                        break;
                    default:
                        textInputLayoutCurrentSalary.setVisibility(View.VISIBLE);
                        textInputLayoutCurrentWork.setVisibility(View.VISIBLE);
                        break;
                }

            }
        });

        // Prefill runs only for a non-zero id. The record is loaded again here, so on route 1 this
        // is the first load and helperData becomes the stored record instead of an empty one.
        if(helperID!=0){
            this.helperData =idb.db.alldao().getHelperDetail(helperID);
            Toast.makeText(getApplicationContext(), "Helper:"+helperID, Toast.LENGTH_LONG).show();
            // The prefill runs only when the record already has a gender; otherwise every widget
            // keeps its layout state and only a toast appears.
            if(!this.helperData.getGender().isEmpty()) {
                Toast.makeText(getApplicationContext(), "gender" + helperData.getGender(), Toast.LENGTH_LONG).show();

                // Only the four codes below tick a box; any other stored value is ignored, as in
                // every prefill switch here.
                this.enteredWorkTiming = helperData.getWorkTiming();
                // Codes may arrive in any order, and each one ticks its own box, so a repeated
                // code ticks the same box twice with no other effect.
                for (int i = 0; i < enteredWorkTiming.size(); i++) {
                    switch (enteredWorkTiming.get(i)) {
                        case "1":
                            checkBoxPartTime.setChecked(true);
                            break;
                        case "2":
                            checkBoxFullDay.setChecked(true);
                            break;
                        case "3":
                            checkBoxNightShift.setChecked(true);
                            break;
                        case "4":
                            checkBoxLiveIn.setChecked(true);
                            break;
                    }
                }

                // Compared with the labels the save path stores. A stored value spelled another
                // way, such as "5+ Years", matches no case and ticks nothing.
                this.enteredExperience = helperData.getExperience();
                // Ticking any button other than Fresher fires the experience listener, which shows
                // the current salary and work fields so their prefilled text is visible.
                switch (this.enteredExperience) {
                    case "Fresher":
                        radioFresher.setChecked(true);
                        break;
                    case "Less Than 1 Year":
                        radioLessThan1Year.setChecked(true);
                        break;
                    case "1-3 Years":
                        radio1_3Years.setChecked(true);
                        break;
                    case "3-5 Years":
                        radio3_5Years.setChecked(true);
                        break;
                    case "5 + Years":
                        radio5PlusYears.setChecked(true);
                        break;
                }


                // A null salary gives an empty field; otherwise the number is shown as digits, for
                // example 12000 becomes "12000".
                this.enteredExpectedSalary = helperData.getExpectedSalary();
                if (this.enteredExpectedSalary == null) {
                    textInputEditTextExpectedSalary.setText("");
                } else {
                    textInputEditTextExpectedSalary.setText(String.valueOf(this.enteredExpectedSalary));
                }


                this.enteredCurrentSalary = helperData.getCurrentSalary();
                if (this.enteredCurrentSalary == null) {
                    textInputEditTextCurrentSalary.setText("");
                } else {
                    textInputEditTextCurrentSalary.setText(String.valueOf(this.enteredCurrentSalary));
                }

                // The stored current-work text is set directly; a null value shows as an empty
                // field.
                this.enteredWorkedHere = helperData.getWorkedHere();
                textInputEditTextCurrentWork.setText(this.enteredWorkedHere);

                // The stored gender is already known to be non-empty here, since the prefill is
                // guarded by it.
                this.enteredGender = helperData.getGender();
                switch (this.enteredGender) {
                    case "Male":
                        radioMale.setChecked(true);
                        break;
                    case "Female":
                        radioFemale.setChecked(true);
                        break;
                    case "Other":
                        radioOther.setChecked(true);
                        break;
                }

                // Ticking Yes fires the training listener and shows the course field, so the
                // course text set next is visible.
                this.enteredTrainingOption = helperData.getTrainingOption();
                switch (this.enteredTrainingOption) {
                    case "Yes":
                        radioTrainingYes.setChecked(true);
                        break;
                    case "No":
                        radioTrainingNO.setChecked(true);
                        break;
                }

                // Only the field takes the course; enteredTrainingCourse is for the training label.
                textInputEditTextTrainingCourse.setText(helperData.getTrainingCourse());


                // These codes are the same strings RetrieveFeedTask writes, for example Hindi is
                // "24" and Telugu "87", so a saved choice comes back ticked.
                this.enteredLanguage = helperData.getLanguage();
                for (int i = 0; i < enteredLanguage.size(); i++) {
                    switch (enteredLanguage.get(i)) {
                        case "24":
                            checkBoxHindi.setChecked(true);
                            break;
                        case "25":
                            checkBoxEnglish.setChecked(true);
                            break;
                        case "64":
                            checkBoxMarathi.setChecked(true);
                            break;
                        case "65":
                            checkBoxGujarati.setChecked(true);
                            break;
                        case "66":
                            checkBoxBengali.setChecked(true);
                            break;
                        case "67":
                            checkBoxTamil.setChecked(true);
                            break;
                        case "86":
                            checkBoxPunjabi.setChecked(true);
                            break;
                        case "87":
                            checkBoxTelgu.setChecked(true);
                            break;
                    }
                }


                this.enteredEducation = helperData.getEducation();
                Toast.makeText(getApplicationContext(),""+this.enteredEducation,Toast.LENGTH_LONG).show();
                // Each stored label ticks the button with the same text; an unknown label leaves
                // the group unchecked.
                switch (this.enteredEducation) {
                    case "No Schooling":
                        radioNoSchooling.setChecked(true);
                        break;
                    case "Class 1-5":
                        radioClass1_5.setChecked(true);
                        break;
                    case "Class 6-9":
                        radioClass6_9.setChecked(true);
                        break;
                    case "Class 10":
                        radioClass10.setChecked(true);
                        break;
                    case "Class 11-12":
                        radioClass11_12.setChecked(true);
                        break;
                    case "1st Year":
                        radio1stYear.setChecked(true);
                        break;
                    case "2nd Year":
                        radio2ndYear.setChecked(true);
                        break;
                    case "3rd Year":
                        radio3rdYear.setChecked(true);
                        break;
                }


                // Cook-location codes run from "50" for home to "52" for hotel.
                this.enteredCookIn = helperData.getCookIn();
                for (int i = 0; i < enteredCookIn.size(); i++) {
                    switch (enteredCookIn.get(i)) {
                        case "50":
                            checkBoxHome.setChecked(true);
                            break;
                        case "51":
                            checkBoxCanteen.setChecked(true);
                            break;
                        case "52":
                            checkBoxHotel.setChecked(true);
                            break;
                    }
                }

                // Food type codes are "48" for vegetarian and "49" for non-vegetarian.
                this.enteredFoodType = helperData.getFoodType();
                for (int i = 0; i < enteredFoodType.size(); i++) {
                    switch (enteredFoodType.get(i)) {
                        case "48":
                            checkBoxVeg.setChecked(true);
                            break;
                        case "49":
                            checkBoxNonVeg.setChecked(true);
                            break;
                    }
                }


                // Work-location codes are matched one by one, so the order in which they were
                // saved does not matter.
                this.enteredWorkIn = helperData.getWorkIn();
                for (int i = 0; i < enteredWorkIn.size(); i++) {
                    switch (enteredWorkIn.get(i)) {
                        case "88":
                            checkBoxHomeWork.setChecked(true);
                            break;
                        case "53":
                            checkBoxHospital.setChecked(true);
                            break;
                        case "54":
                            checkBoxClinic.setChecked(true);
                            break;
                    }
                }


                // Each code is matched on its own, so the saved order 60, 61, 63, 62 makes no
                // difference here.
                this.enteredLicenceType = helperData.getLicenceType();
                for (int i = 0; i < enteredLicenceType.size(); i++) {
                    switch (enteredLicenceType.get(i)) {
                        case "60":
                            checkBoxLMV.setChecked(true);
                            break;
                        case "61":
                            checkBoxLMVTR.setChecked(true);
                            break;
                        case "62":
                            checkBoxHMV.setChecked(true);
                            break;
                        case "63":
                            checkBoxTwoWheelerLicense.setChecked(true);
                            break;
                    }
                }

                // The licence number is shown as stored, whatever the visibility of its field.
                this.enteredLicenceNumber = helperData.getLicenceNumber();
                textInputEditTextLicenceNumber.setText(this.enteredLicenceNumber);


                // Vehicle codes are "55" to "58" plus "84" for automatic.
                this.enteredVehicleType = helperData.getVehicleType();
                for (int i = 0; i < enteredVehicleType.size(); i++) {
                    switch (enteredVehicleType.get(i)) {
                        case "55":
                            checkBoxCab.setChecked(true);
                            break;
                        case "56":
                            checkBoxHeavyVehicle.setChecked(true);
                            break;
                        case "57":
                            checkBoxTwoWheeler.setChecked(true);
                            break;
                        case "58":
                            checkBoxHomeCar.setChecked(true);
                            break;
                        case "84":
                            checkBoxAutomatic.setChecked(true);
                            break;
                    }
                }
            }else{
                // No prefill: only the stored gender is shown in a toast.
                Toast.makeText(getApplicationContext(), "gender" + helperData.getGender(), Toast.LENGTH_LONG).show();

            }
        }else{
            // With id 0 no record is loaded here and nothing is prefilled.
            Toast.makeText(getApplicationContext(), "HelperID:"+helperID, Toast.LENGTH_LONG).show();
        }



        // Tapping a heading calls performClick on its toggle, so heading and button share one open
        // or closed flag and one listener.
        textViewWorkTiming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonWorkTiming.performClick();
            }
        });
        textViewExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonExperience.performClick();
            }
        });
        textViewGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonGender.performClick();
            }
        });
        textViewLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonLanguage.performClick();
            }
        });
        textViewEducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonEducation.performClick();
            }
        });
        textViewCookLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonCookLocation.performClick();
            }
        });
        textViewFoodType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonFoodType.performClick();
            }
        });
        textViewWorkLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonWorkLocation.performClick();
            }
        });
        textViewLicenceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonLicenceType.performClick();
            }
        });
        textViewVehicleType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonVehicleType.performClick();
            }
        });

        textViewTraining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonTraining.performClick();
            }
        });


        // setBackgroundTintList below needs Lollipop. The annotation only informs lint and adds no
        // runtime version check.
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                // Slots: 0 expected salary, 1 current salary, 2 current work, 3 training course, 4
                // licence number.
                String optionalField[] = new String[5];
                // Underline tints, the first for accepted values and the second for rejected ones.
                ColorStateList colorStateListValid = ColorStateList.valueOf(Color.rgb(85, 143, 158));
                ColorStateList colorStateListInvalid = ColorStateList.valueOf(Color.rgb(199, 11, 11));

                // The categories come from helperData, not from categoryArray, so on route 1 the
                // checks follow the stored record while the visibility followed the intent list.
                ArrayList<String> category = helperData.getCategory();

                // Counts the five sections every category needs: work timing, experience, gender,
                // language and education. Each section's TextView is hidden when the section has a
                // value and shown as a prompt when it is empty. A rejected salary takes one off
                // again, so the form is not saved.
                int textViewCount = 0;

                //WORKTIMING
                if ((checkBoxPartTime.isChecked()) || (checkBoxFullDay.isChecked()) || (checkBoxNightShift.isChecked()) || (checkBoxLiveIn.isChecked())) {
                    textViewCount++;
                    textViewWorkTiming.setVisibility(View.GONE);
                } else {
                    textViewWorkTiming.setVisibility(View.VISIBLE);
                }

                //EXPERIENCE
                if (radioGroupExperience.getCheckedRadioButtonId() != -1) {
                    textViewCount++;
                    textViewExperience.setVisibility(View.GONE);

                    // The checked id is resolved back to its button, whose label becomes
                    // experience.
                    int optionID = radioGroupExperience.getCheckedRadioButtonId();
                    RadioButton radioButtonExperience = (RadioButton) findViewById(optionID);
                    experience = radioButtonExperience.getText().toString();
                    expectedSalary = textInputEditTextExpectedSalary.getEditableText().toString();

                    // A value accepted by isRequired goes into slot 0 even when isSalary rejects
                    // it. The rejection changes the hint text, turns the underline red and takes
                    // one off textViewCount.
                    if (validate.isRequired(expectedSalary)) {
                        optionalField[0] = expectedSalary;
                        if (validate.isSalary(expectedSalary)) {
                            textInputLayoutExpectedSalary.setHint("Expected Salary");
                            textInputLayoutExpectedSalary.setHintTextAppearance(R.style.TextAppearance);
                            textInputEditTextExpectedSalary.setBackgroundTintList(colorStateListValid);
                            textInputLayoutExpectedSalary.setTypeface(idb.getFont(getApplicationContext()));
                        } else {
                            textInputLayoutExpectedSalary.setHint("Please Enter Correct Amount.");
                            textInputLayoutExpectedSalary.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                            textInputEditTextExpectedSalary.setBackgroundTintList(colorStateListInvalid);
                            textInputLayoutExpectedSalary.setTypeface(idb.getFont(getApplicationContext()));
                            // For example, five filled sections and an expected salary that
                            // isSalary rejects give 5 - 1 = 4, so no category check later passes.
                            textViewCount--;
                        }
                    } else {
                        // An empty expected salary is allowed; the field just gets its normal
                        // hint, style and tint back.
                        textInputLayoutExpectedSalary.setHint("Expected Salary");
                        textInputLayoutExpectedSalary.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextExpectedSalary.setBackgroundTintList(colorStateListValid);
                        textInputLayoutExpectedSalary.setTypeface(idb.getFont(getApplicationContext()));
                        optionalField[0] = "";
                    }


                    // For Fresher the current-salary and work fields are not read, and
                    // currentSalary and workedHere are emptied so an earlier click's values are
                    // not saved.
                    if (experience.equals("Fresher")) {
                        currentSalary = "";
                        workedHere = "";
                        optionalField[1] = "";
                        optionalField[2] = "";
                    } else {
                        // Both values are read only for a non-Fresher choice, when their fields
                        // are visible.
                        currentSalary = textInputEditTextCurrentSalary.getEditableText().toString();
                        workedHere = textInputEditTextCurrentWork.getEditableText().toString();

                        // Unlike expected salary, a current salary goes into slot 1 only after
                        // isSalary accepts it.
                        if (validate.isRequired(currentSalary)) {
                            if (validate.isSalary(currentSalary)) {
                                optionalField[1] = currentSalary;
                                textInputLayoutCurrentSalary.setHint("Current Salary");
                                textInputLayoutCurrentSalary.setHintTextAppearance(R.style.TextAppearance);
                                textInputEditTextCurrentSalary.setBackgroundTintList(colorStateListValid);
                                textInputLayoutCurrentSalary.setTypeface(idb.getFont(getApplicationContext()));
                            } else {
                                textInputLayoutCurrentSalary.setHint("Please Enter Correct Amount.");
                                textInputLayoutCurrentSalary.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                                textInputEditTextCurrentSalary.setBackgroundTintList(colorStateListInvalid);
                                textInputLayoutCurrentSalary.setTypeface(idb.getFont(getApplicationContext()));
                                // A rejected current salary lowers the count the same way, so both
                                // salaries rejected give 5 - 2 = 3.
                                textViewCount--;
                            }

                        } else {
                            textInputLayoutCurrentSalary.setHint("Current Salary");
                            textInputLayoutCurrentSalary.setHintTextAppearance(R.style.TextAppearance);
                            textInputEditTextCurrentSalary.setBackgroundTintList(colorStateListValid);
                            textInputLayoutCurrentSalary.setTypeface(idb.getFont(getApplicationContext()));
                            optionalField[1] = "";
                        }

                        // Current work is not validated; only an empty value clears slot 2.
                        if (!validate.isRequired(workedHere)) {
                            optionalField[2] = "";
                        }

                    }
                } else {
                    // With no experience chosen the salary fields are not read, and the member
                    // strings keep whatever an earlier Next click stored.
                    textViewExperience.setVisibility(View.VISIBLE);
                }


                //GENDER
                if (radioGroupGender.getCheckedRadioButtonId() != -1) {
                    // Gender needs only a checked button; its label is read later by the task.
                    textViewGender.setVisibility(View.GONE);
                    textViewCount++;
                } else {
                    textViewGender.setVisibility(View.VISIBLE);
                }


                //LANGUAGE
                if (checkBoxHindi.isChecked() || checkBoxEnglish.isChecked() || checkBoxMarathi.isChecked() || checkBoxGujarati.isChecked() ||
                        checkBoxBengali.isChecked() || checkBoxTamil.isChecked() || checkBoxPunjabi.isChecked() || checkBoxTelgu.isChecked()) {
                    // Any one of the eight languages counts the section as filled.
                    textViewLanguage.setVisibility(View.GONE);
                    textViewCount++;
                } else {
                    textViewLanguage.setVisibility(View.VISIBLE);
                }

                //EDUCATION
                if (radioGroupEducation.getCheckedRadioButtonId() != -1) {
                    // Education needs only a checked button; the task reads its label.
                    textViewEducation.setVisibility(View.GONE);
                    textViewCount++;
                } else {
                    textViewEducation.setVisibility(View.VISIBLE);
                }

                //CATEGORY SPECIFIC FIELDS: COUNT THE FILLED SECTIONS PER CATEGORY
                int maidCount = 0;
                // One counter per category, each reaching its target only when all that category's
                // own sections are filled; Tele-caller has no counter.
                int babysitterCount = 0;
                int housekeepingCount = 0;
                int cookCount = 0;
                int driverCount = 0;
                int officeBoyCount = 0;
                int patientCareCount = 0;
                int deliveryCount = 0;
                int dataEntryCount = 0;
                int securityCount = 0;

                // Each case adds one per filled section its category needs and shows the heading
                // of any empty one. Several categories can share a section, such as training, and
                // each one counts it separately.
                for (String categoryName : category) {
                    switch (categoryName) {
                        case "Maid":
                            // A checked training button adds one and stores its label in
                            // enteredTrainingCourse. With Yes, the course field is read into
                            // trainingCourse; with No, trainingCourse is not touched.
                            if (radioGroupTraining.getCheckedRadioButtonId() != -1) {
                                maidCount++;
                                textViewTraining.setVisibility(View.GONE);
                                int trainingID = radioGroupTraining.getCheckedRadioButtonId();
                                RadioButton radioButtonTraining = (RadioButton) findViewById(trainingID);
                                enteredTrainingCourse = radioButtonTraining.getText().toString();
                                if (enteredTrainingCourse.equals("Yes")) {
                                    trainingCourse = textInputEditTextTrainingCourse.getEditableText().toString();
                                    if (validate.isRequired(trainingCourse)) {
                                        optionalField[3] = trainingCourse;
                                    } else {
                                        optionalField[3] = "";
                                    }
                                }
                            } else {
                                // With no training choice, slot 3 is blanked and the training
                                // heading is shown as a prompt.
                                optionalField[3] = "";
                                textViewTraining.setVisibility(View.VISIBLE);
                            }
                            break;

                        // The same training check as Maid, counted into babysitterCount; the
                        // training checks in the cases below repeat it too.
                        case "Babysitter":
                            if (radioGroupTraining.getCheckedRadioButtonId() != -1) {
                                babysitterCount++;
                                textViewTraining.setVisibility(View.GONE);
                                int trainingID = radioGroupTraining.getCheckedRadioButtonId();
                                RadioButton radioButtonTraining = (RadioButton) findViewById(trainingID);
                                enteredTrainingCourse = radioButtonTraining.getText().toString();
                                if (enteredTrainingCourse.equals("Yes")) {
                                    trainingCourse = textInputEditTextTrainingCourse.getEditableText().toString();
                                    if (validate.isRequired(trainingCourse)) {
                                        optionalField[3] = trainingCourse;
                                    } else {
                                        optionalField[3] = "";
                                    }
                                }
                            } else {
                                optionalField[3] = "";
                                textViewTraining.setVisibility(View.VISIBLE);
                            }
                            break;

                        case "Cook":
                            if (radioGroupTraining.getCheckedRadioButtonId() != -1) {
                                cookCount++;
                                textViewTraining.setVisibility(View.GONE);
                                int trainingID = radioGroupTraining.getCheckedRadioButtonId();
                                RadioButton radioButtonTraining = (RadioButton) findViewById(trainingID);
                                enteredTrainingCourse = radioButtonTraining.getText().toString();
                                if (enteredTrainingCourse.equals("Yes")) {
                                    trainingCourse = textInputEditTextTrainingCourse.getEditableText().toString();
                                    if (validate.isRequired(trainingCourse)) {
                                        optionalField[3] = trainingCourse;
                                    } else {
                                        optionalField[3] = "";
                                    }
                                }
                            } else {
                                optionalField[3] = "";
                                textViewTraining.setVisibility(View.VISIBLE);
                            }

                            // Cook also needs a cooking place and a food type, which gives the
                            // target of 3 checked later.
                            if (checkBoxHome.isChecked() || checkBoxCanteen.isChecked() || checkBoxHotel.isChecked()) {
                                textViewCookLocation.setVisibility(View.GONE);
                                cookCount++;
                            } else {
                                textViewCookLocation.setVisibility(View.VISIBLE);
                            }

                            if (checkBoxVeg.isChecked() || checkBoxNonVeg.isChecked()) {
                                textViewFoodType.setVisibility(View.GONE);
                                cookCount++;
                            } else {
                                textViewFoodType.setVisibility(View.VISIBLE);
                            }
                            break;

                        case "Patient Care":
                            if (radioGroupTraining.getCheckedRadioButtonId() != -1) {
                                patientCareCount++;
                                textViewTraining.setVisibility(View.GONE);
                                int trainingID = radioGroupTraining.getCheckedRadioButtonId();
                                RadioButton radioButtonTraining = (RadioButton) findViewById(trainingID);
                                enteredTrainingCourse = radioButtonTraining.getText().toString();
                                if (enteredTrainingCourse.equals("Yes")) {
                                    trainingCourse = textInputEditTextTrainingCourse.getEditableText().toString();
                                    if (validate.isRequired(trainingCourse)) {
                                        optionalField[3] = trainingCourse;
                                    } else {
                                        optionalField[3] = "";
                                    }
                                }
                            } else {
                                optionalField[3] = "";
                                textViewTraining.setVisibility(View.VISIBLE);
                            }

                            // Patient Care also needs a work location, for a target of 2.
                            if (checkBoxHomeWork.isChecked() || checkBoxHospital.isChecked() || checkBoxClinic.isChecked()) {
                                textViewWorkLocation.setVisibility(View.GONE);
                                patientCareCount++;
                            } else {
                                textViewWorkLocation.setVisibility(View.VISIBLE);
                            }
                            break;

                        case "Driver":
                            // The licence number is read before the training check and read again
                            // after the switch.
                            licenceNumber = textInputEditTextLicenceNumber.getEditableText().toString();
                            if (radioGroupTraining.getCheckedRadioButtonId() != -1) {
                                driverCount++;
                                textViewTraining.setVisibility(View.GONE);
                                int trainingID = radioGroupTraining.getCheckedRadioButtonId();
                                RadioButton radioButtonTraining = (RadioButton) findViewById(trainingID);
                                enteredTrainingCourse = radioButtonTraining.getText().toString();
                                if (enteredTrainingCourse.equals("Yes")) {
                                    trainingCourse = textInputEditTextTrainingCourse.getEditableText().toString();
                                    if (validate.isRequired(trainingCourse)) {
                                        optionalField[3] = trainingCourse;
                                    } else {
                                        optionalField[3] = "";
                                    }
                                }
                            } else {
                                optionalField[3] = "";
                                textViewTraining.setVisibility(View.VISIBLE);
                            }

                            // Driver also needs a licence type and a vehicle type, for a target of
                            // 3.
                            if (checkBoxLMV.isChecked() || checkBoxTwoWheelerLicense.isChecked() || checkBoxHMV.isChecked() || checkBoxLMVTR.isChecked()) {
                                textViewLicenceType.setVisibility(View.GONE);
                                driverCount++;
                            } else {
                                textViewLicenceType.setVisibility(View.VISIBLE);
                            }

                            if (checkBoxCab.isChecked() || checkBoxHeavyVehicle.isChecked() || checkBoxTwoWheeler.isChecked() ||
                                    checkBoxHomeCar.isChecked() || checkBoxAutomatic.isChecked()) {
                                textViewVehicleType.setVisibility(View.GONE);
                                driverCount++;
                            } else {
                                textViewVehicleType.setVisibility(View.VISIBLE);
                            }
                            break;

                        case "Housekeeping Staff":
                            if (radioGroupTraining.getCheckedRadioButtonId() != -1) {
                                housekeepingCount++;
                                textViewTraining.setVisibility(View.GONE);
                                int trainingID = radioGroupTraining.getCheckedRadioButtonId();
                                RadioButton radioButtonTraining = (RadioButton) findViewById(trainingID);
                                enteredTrainingCourse = radioButtonTraining.getText().toString();
                                if (enteredTrainingCourse.equals("Yes")) {
                                    trainingCourse = textInputEditTextTrainingCourse.getEditableText().toString();
                                    if (validate.isRequired(trainingCourse)) {
                                        optionalField[3] = trainingCourse;
                                    } else {
                                        optionalField[3] = "";
                                    }
                                }
                            } else {
                                optionalField[3] = "";
                                textViewTraining.setVisibility(View.VISIBLE);
                            }
                            break;

                        case "Office Boy":
                            if (radioGroupTraining.getCheckedRadioButtonId() != -1) {
                                officeBoyCount++;
                                textViewTraining.setVisibility(View.GONE);
                                int trainingID = radioGroupTraining.getCheckedRadioButtonId();
                                RadioButton radioButtonTraining = (RadioButton) findViewById(trainingID);
                                enteredTrainingCourse = radioButtonTraining.getText().toString();
                                if (enteredTrainingCourse.equals("Yes")) {
                                    trainingCourse = textInputEditTextTrainingCourse.getEditableText().toString();
                                    if (validate.isRequired(trainingCourse)) {
                                        optionalField[3] = trainingCourse;
                                    } else {
                                        optionalField[3] = "";
                                    }
                                }
                            } else {
                                optionalField[3] = "";
                                textViewTraining.setVisibility(View.VISIBLE);
                            }
                            break;

                        case "Delivery Staff":
                            if (radioGroupTraining.getCheckedRadioButtonId() != -1) {
                                deliveryCount++;
                                textViewTraining.setVisibility(View.GONE);
                                int trainingID = radioGroupTraining.getCheckedRadioButtonId();
                                RadioButton radioButtonTraining = (RadioButton) findViewById(trainingID);
                                enteredTrainingCourse = radioButtonTraining.getText().toString();
                                if (enteredTrainingCourse.equals("Yes")) {
                                    trainingCourse = textInputEditTextTrainingCourse.getEditableText().toString();
                                    if (validate.isRequired(trainingCourse)) {
                                        optionalField[3] = trainingCourse;
                                    } else {
                                        optionalField[3] = "";
                                    }
                                }
                            } else {
                                optionalField[3] = "";
                                textViewTraining.setVisibility(View.VISIBLE);
                            }

                            // Delivery Staff needs a licence type but no vehicle type, for a
                            // target of 2.
                            if (checkBoxLMV.isChecked() || checkBoxTwoWheelerLicense.isChecked() || checkBoxHMV.isChecked() || checkBoxLMVTR.isChecked()) {
                                textViewLicenceType.setVisibility(View.GONE);
                                deliveryCount++;
                            } else {
                                textViewLicenceType.setVisibility(View.VISIBLE);
                            }
                            break;

                        case "Data Entry Staff":
                            if (radioGroupTraining.getCheckedRadioButtonId() != -1) {
                                dataEntryCount++;
                                textViewTraining.setVisibility(View.GONE);
                                int trainingID = radioGroupTraining.getCheckedRadioButtonId();
                                RadioButton radioButtonTraining = (RadioButton) findViewById(trainingID);
                                enteredTrainingCourse = radioButtonTraining.getText().toString();
                                if (enteredTrainingCourse.equals("Yes")) {
                                    trainingCourse = textInputEditTextTrainingCourse.getEditableText().toString();
                                    if (validate.isRequired(trainingCourse)) {
                                        optionalField[3] = trainingCourse;
                                    } else {
                                        optionalField[3] = "";
                                    }
                                }
                            } else {
                                optionalField[3] = "";
                                textViewTraining.setVisibility(View.VISIBLE);
                            }
                            break;

                        case "Security Guard":
                            if (radioGroupTraining.getCheckedRadioButtonId() != -1) {
                                securityCount++;
                                textViewTraining.setVisibility(View.GONE);
                                int trainingID = radioGroupTraining.getCheckedRadioButtonId();
                                RadioButton radioButtonTraining = (RadioButton) findViewById(trainingID);
                                enteredTrainingCourse = radioButtonTraining.getText().toString();
                                if (enteredTrainingCourse.equals("Yes")) {
                                    trainingCourse = textInputEditTextTrainingCourse.getEditableText().toString();
                                    if (validate.isRequired(trainingCourse)) {
                                        optionalField[3] = trainingCourse;
                                    } else {
                                        optionalField[3] = "";
                                    }
                                }
                            } else {
                                optionalField[3] = "";
                                textViewTraining.setVisibility(View.VISIBLE);
                            }
                            break;
                    }

                    //LICENCE NUMBER
                    if (categoryName.equals("Delivery Staff") || categoryName.equals("Driver")) {
                        // Runs after the switch for Driver and Delivery Staff only. An
                        // alphanumeric number gets the normal look, while any other non-empty
                        // value turns the field red. Neither result changes textViewCount or a
                        // category counter.
                        licenceNumber = textInputEditTextLicenceNumber.getEditableText().toString();
                        if (validate.isRequired(licenceNumber)) {
                            optionalField[4] = licenceNumber;
                            if (validate.isAlphaNumeric(licenceNumber)) {
                                textInputLayoutLicenceNumber.setHint("Licence Number");
                                textInputLayoutLicenceNumber.setHintTextAppearance(R.style.TextAppearance);
                                textInputEditTextLicenceNumber.setBackgroundTintList(colorStateListValid);
                                textInputLayoutLicenceNumber.setTypeface(idb.getFont(getApplicationContext()));
                            } else {
                                textInputLayoutLicenceNumber.setHint("Please Enter Valid Licence Number.");
                                textInputLayoutLicenceNumber.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                                textInputEditTextLicenceNumber.setBackgroundTintList(colorStateListInvalid);
                                textInputLayoutLicenceNumber.setTypeface(idb.getFont(getApplicationContext()));
                                optionalField[4] = "";
                            }
                        } else {
                            textInputLayoutLicenceNumber.setHint("Licence Number");
                            textInputLayoutLicenceNumber.setHintTextAppearance(R.style.TextAppearance);
                            textInputEditTextLicenceNumber.setBackgroundTintList(colorStateListValid);
                            textInputLayoutLicenceNumber.setTypeface(idb.getFont(getApplicationContext()));
                            optionalField[4] = "";
                        }
                    }
                }

                // Second pass: a category passes when all five common sections are filled and its
                // own counter equals its target, for example Cook needs cookCount equal to 3.
                // Tele-caller needs only the common five.
                int categoryFlag = 0;
                // A name outside the eleven cases never passes, so categoryFlag stays below
                // category.size() and nothing is saved. A name listed twice doubles its counter,
                // for example Maid reaches 2 against a target of 1.
                for (String categoryName : category) {

                    switch (categoryName) {
                        case "Maid":
                            if ((textViewCount == 5) && (maidCount == 1)) {
                                categoryFlag++;
                            }
                            break;
                        case "Babysitter":
                            if ((textViewCount == 5) && (babysitterCount == 1)) {
                                categoryFlag++;
                            }
                            break;
                        case "Cook":
                            if ((textViewCount == 5) && (cookCount == 3)) {
                                categoryFlag++;
                            }
                            break;
                        case "Patient Care":
                            if ((textViewCount == 5) && (patientCareCount == 2)) {
                                categoryFlag++;
                            }
                            break;
                        case "Driver":
                            if ((textViewCount == 5) && (driverCount == 3)) {
                                categoryFlag++;
                            }
                            break;
                        case "Housekeeping Staff":
                            if ((textViewCount == 5) && (housekeepingCount == 1)) {
                                categoryFlag++;
                            }
                            break;
                        case "Office Boy":
                            if ((textViewCount == 5) && (officeBoyCount == 1)) {
                                categoryFlag++;
                            }
                            break;
                        case "Delivery Staff":
                            if ((textViewCount == 5) && (deliveryCount == 2)) {
                                categoryFlag++;
                            }
                            break;
                        case "Tele-caller":
                            if ((textViewCount == 5)) {
                                categoryFlag++;
                            }
                            break;
                        case "Data Entry Staff":
                            if ((textViewCount == 5) && (dataEntryCount == 1)) {
                                categoryFlag++;
                            }
                            break;
                        case "Security Guard":
                            if ((textViewCount == 5) && (securityCount == 1)) {
                                categoryFlag++;
                            }
                            break;
                    }

                }
                // Every slot is reassigned here from the member strings, so whatever the checks
                // above wrote into optionalField is replaced. The member strings keep their values
                // across Next clicks. For example, a trainingCourse read on an earlier click stays
                // set after the helper switches training to No.
                optionalField[0] = expectedSalary;
                optionalField[1] = currentSalary;
                optionalField[2] = workedHere;
                optionalField[3] = trainingCourse;
                optionalField[4]=licenceNumber;
                // Counts the slots holding text; for example expected salary "15000" and licence
                // number "AB12" with the rest empty gives 2.
                int nonEmptyValues=0;
                for(int i=0;i<optionalField.length;i++)
                {
                    // Any null becomes an empty string, so isEmpty and checkCountFill see no
                    // nulls.
                    if(optionalField[i]==null)
                    {
                        optionalField[i]="";
                    }
                    if(!optionalField[i].isEmpty())
                    {
                        nonEmptyValues++;
                    }
                }

                // The null-free array is passed, and its result must equal nonEmptyValues before
                // the save can start.
                int availableFilledValues=validate.checkCountFill(optionalField);

                // Both tests must hold: every listed category passed, and the two counts agree.
                // With an empty category list both loops do nothing and 0 equals 0, so only the
                // second test decides.
                if ((categoryFlag==category.size()) && (nonEmptyValues==availableFilledValues)) {
                    // Starts the save off the main thread; the clicked view is kept as the anchor
                    // for the Snackbars.
                    new RetrieveFeedTask(view).execute();
                } else {
                    // 2000 is a custom Snackbar duration in milliseconds, and the action is given
                    // no listener.
                    Snackbar.make(view, "Please Fill in the Required Fields!", 2000)
                            .setAction("Action", null).show();
                }

            }
        });

        buttonBack=(Button)findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the id taken from the loaded record, so step 4 reopens the same helper.
                intentEditHelperStep4=new Intent(editHelperDetailsStep5Activity.this,editHelperDetailsStep4Activity.class);
                intentEditHelperStep4.putExtra("HelperID",helperData.getId());
                startActivity(intentEditHelperStep4);
            }
        });
    }

    /**
     * Saves the form. doInBackground reads the widgets and the member strings left by the last
     * Next click, writes them into helperData and updates the database; onPostExecute then moves
     * on to step 6.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {

        /**
         * The view the Next click came from, used as the anchor for both Snackbars.
         */
        View rootView;


        RetrieveFeedTask(View v) {
            this.rootView = v;
        }

        private Exception exception;

        /**
         * Runs on the main thread before the background work: it shows the spinner and replaces
         * idb with a new helper for the update.
         */
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            idb = new initDB(getApplicationContext());

        }

        /**
         * Runs off the main thread. Radio groups supply the gender and education labels, and the
         * checkboxes supply the code lists.
         */
        protected String doInBackground(Void... urls) {


            // Each ticked box adds its fixed id string, and the order of these checks sets the
            // order in the saved list. The lists are fields of the activity, so they are emptied
            // first and a second run stores each choice once.
            workTiming.clear();
            languages.clear();
            cookIn.clear();
            workIn.clear();
            foodType.clear();
            licenceType.clear();
            vehicleType.clear();

            if (checkBoxPartTime.isChecked()) {
                workTiming.add("1");
            }

            if (checkBoxFullDay.isChecked()) {
                workTiming.add("2");
            }

            if (checkBoxNightShift.isChecked()) {
                workTiming.add("3");
            }

            if (checkBoxLiveIn.isChecked()) {
                workTiming.add("4");
            }


            // Expects a checked gender button; the Next check requires one for every listed
            // category.
            int optionID = radioGroupGender.getCheckedRadioButtonId();
            RadioButton radioButtonGender = (RadioButton) findViewById(optionID);
            gender = radioButtonGender.getText().toString();

            // The saved training option is the label captured on Next. It stays "" when no listed
            // category read the training group, for example a Tele-caller-only helper.
            training = enteredTrainingCourse;
            //LANGUAGE
            if (checkBoxHindi.isChecked()) {
                languages.add("24");
            }

            if (checkBoxEnglish.isChecked()) {
                languages.add("25");
            }

            if (checkBoxMarathi.isChecked()) {
                languages.add("64");
            }

            if (checkBoxGujarati.isChecked()) {
                languages.add("65");
            }

            if (checkBoxBengali.isChecked()) {
                languages.add("66");
            }

            if (checkBoxTamil.isChecked()) {
                languages.add("67");
            }

            if (checkBoxPunjabi.isChecked()) {
                languages.add("86");
            }

            if (checkBoxTelgu.isChecked()) {
                languages.add("87");
            }

            //EDUCATION
            int educationID = radioGroupEducation.getCheckedRadioButtonId();
            // Education is saved as the checked button's label, the text the prefill switch
            // compares against.
            RadioButton radioButtonEducation = (RadioButton) findViewById(educationID);
            education = radioButtonEducation.getText().toString();


            //LOCATION TO COOK
            if (checkBoxHome.isChecked()) {
                cookIn.add("50");
            }

            if (checkBoxCanteen.isChecked()) {
                cookIn.add("51");
            }

            if (checkBoxHotel.isChecked()) {
                cookIn.add("52");
            }

            //FOOD TYPE
            if (checkBoxVeg.isChecked()) {
                foodType.add("48");
            }

            if (checkBoxNonVeg.isChecked()) {
                foodType.add("49");
            }

            //WORK LOCATION
            if (checkBoxHomeWork.isChecked()) {
                // Home for patient-care work is "88", kept apart from "50", which means cooking at
                // home.
                workIn.add("88");
            }

            if (checkBoxHospital.isChecked()) {
                workIn.add("53");
            }

            if (checkBoxClinic.isChecked()) {
                workIn.add("54");
            }

            //LICENCE TYPE
            if (checkBoxLMV.isChecked()) {
                licenceType.add("60");
            }

            if (checkBoxLMVTR.isChecked()) {
                licenceType.add("61");
            }

            // "63" is added before "62", so a saved list follows the box order LMV, LMV-TR,
            // two-wheeler, HMV rather than numeric order.
            if (checkBoxTwoWheelerLicense.isChecked()) {
                licenceType.add("63");
            }

            if (checkBoxHMV.isChecked()) {
                licenceType.add("62");
            }

            //VEHICLE TYPES
            if (checkBoxCab.isChecked()) {
                vehicleType.add("55");
            }

            if (checkBoxHeavyVehicle.isChecked()) {
                vehicleType.add("56");
            }

            if (checkBoxTwoWheeler.isChecked()) {
                vehicleType.add("57");
            }

            if (checkBoxHomeCar.isChecked()) {
                vehicleType.add("58");
            }

            if (checkBoxAutomatic.isChecked()) {
                vehicleType.add("84");
            }

            // Writes every value of this step onto the loaded record; fields that belong to other
            // steps keep their loaded values.
            helperData.setWorkTiming(workTiming);
            helperData.setExperience(experience);

            // An empty salary is stored as null; otherwise it is parsed, for example "12000"
            // becomes 12000L.
            if(!expectedSalary.equals("")) {
                helperData.setExpectedSalary(Long.parseLong(expectedSalary));
            }else{
                helperData.setExpectedSalary(null);
            }

            if(!currentSalary.equals("")) {
                helperData.setCurrentSalary(Long.parseLong(currentSalary));
            }else{
                helperData.setCurrentSalary(null);
            }

            helperData.setWorkedHere(workedHere);
            helperData.setGender(gender);
            // training holds the Yes or No label, while trainingCourse holds the typed course text
            // read on Next.
            helperData.setTrainingOption(training);
            helperData.setTrainingCourse(trainingCourse);
            helperData.setLanguage(languages);
            helperData.setEducation(education);
            helperData.setCookIn(cookIn);
            helperData.setFoodType(foodType);
            helperData.setWorkIn(workIn);
            helperData.setLicenceType(licenceType);
            helperData.setVehicleType(vehicleType);
            helperData.setLicenceNumber(licenceNumber);

            // Stores the updated record through the DAO, using the instance created in
            // onPreExecute.
            idb.db.alldao().updateHelper(helperData);

            // The task returns "Success" whenever the update call returns normally.
            return "Success";
        }

        protected void onPostExecute(String message) {
            // Runs on the main thread with the string doInBackground returned.
            if (message.equals("Success")) {

                // The spinner stays up while this 1500 ms Snackbar shows. Its dismissal hides the
                // spinner and opens step 6 with the same helper id.
                Snackbar.make(rootView, "Please wait...", 1500)
                        .setAction("Action", null).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        progressBar.setVisibility(View.GONE);
                        intentEditHelperStep6=new Intent(editHelperDetailsStep5Activity.this,editHelperDetailsStep6Activity.class);
                        intentEditHelperStep6.putExtra("HelperID",helperData.getId());
                        startActivity(intentEditHelperStep6);
                    }
                }).show();
            } else {
                // Any other message hides the spinner and asks the user to try again.
                progressBar.setVisibility(View.GONE);
                Snackbar.make(rootView, "Something Went Wrong! Please Try Again!", 2000)
                        .setAction("Action", null).show();
            }
        }
    }

}
