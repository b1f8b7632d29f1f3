/*
 * Runs one step of a helper's registration, collecting work timing, experience and salaries,
 * gender, training, languages, education, and sections that apply only to some job categories:
 * cooking place, food type, patient-care workplace, licence and vehicle. onCreate works out an
 * 11-slot category flag list, either from the launching Intent or from the stored helper record,
 * and uses it to show or hide the category-specific sections. It then wires the collapsible
 * sections and fills the form from the stored record. Next checks the answers against the
 * categories stored in the record. When every category is complete, RetrieveFeedTask turns the
 * checked boxes into code strings, writes them into the record and opens the following step.
 * Member fields carry values from the Next handler into the task, so the task relies on Next
 * having read them first.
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

import in.jalvenia.h4uaffiliate.Database.helperData;

import java.util.ArrayList;

/**
 * A single screen whose views, section flags and read values live in fields. That lets the click
 * listeners created in onCreate and the nested RetrieveFeedTask share one state. Values read by
 * one press of Next stay in place for later presses and for the save.
 */
public class registerHelperStep5Activity extends AppCompatActivity {

    /**
     * Created only when needed: the Back listener fills the first one and the task's snackbar
     * callback fills the second. Neither is reused after startActivity.
     */
    Intent intentRegisterHelperStep4, intentRegisterHelperStep6;

    /**
     * Each label does two jobs. Tapping it forwards the tap to its section button through
     * performClick. Next makes it VISIBLE when its section is unanswered and hides it when the
     * section is answered.
     */
    TextView
            textViewWorkTiming, textViewExperience, textViewGender, textViewTraining, textViewLanguage,
            textViewEducation, textViewCookLocation, textViewWorkLocation, textViewFoodType, textViewLicenceType, textViewVehicleType;

    /**
     * Hidden or shown by the section toggles and radio listeners. Next swaps the hint text, hint
     * style and tint of the salary and licence layouts to mark rejected input.
     */
    TextInputLayout textInputLayoutCurrentSalary, textInputLayoutCurrentWork, textInputLayoutExpectedSalary,
            textInputLayoutTrainingCourse, textInputLayoutLicenceNumber;
    TextInputEditText textInputEditTextCurrentSalary, textInputEditTextCurrentWork, textInputEditTextExpectedSalary,
            textInputEditTextTrainingCourse, textInputEditTextLicenceNumber;

    /**
     * Each section button toggles one group of choices. buttonNext is bound to the view with id
     * buttonSubmit, and buttonBack returns to the earlier step.
     */
    Button buttonWorkTiming, buttonExperience, buttonGender, buttonTraining, buttonLanguage,
            buttonEducation, buttonCookLocation, buttonWorkLocation, buttonFoodType, buttonLicenceType, buttonVehicleType,
            buttonNext, buttonBack;

    /**
     * Containers whose visibility is decided only by the category block in onCreate. The section
     * toggles never touch them.
     */
    ConstraintLayout constraintWorkLocation, constraintCookLocation;

    /**
     * The labels of the experience, gender, training and education buttons are saved as text. The
     * prefill switches in onCreate compare stored values against those same label strings.
     */
    RadioButton radioFresher, radio1_3Years, radioLessThan1Year, radio3_5Years, radio5PlusYears,
            radioMale, radioFemale, radioOther, radioTrainingYes, radioTrainingNO, radioNoSchooling, radioClass1_5,
            radioClass6_9, radioClass10, radioClass11_12, radio1stYear, radio2ndYear, radio3rdYear;

    /**
     * Multi-choice boxes. On save each checked box becomes one fixed code string, and the prefill
     * maps the same code back to the same box.
     */
    CheckBox checkBoxPartTime, checkBoxFullDay, checkBoxNightShift, checkBoxLiveIn, checkBoxHindi,
            checkBoxEnglish, checkBoxMarathi, checkBoxGujarati, checkBoxBengali, checkBoxTamil,
            checkBoxPunjabi, checkBoxTelgu, checkBoxHome, checkBoxCanteen, checkBoxHotel,
            checkBoxHomeWork, checkBoxHospital, checkBoxClinic, checkBoxVeg, checkBoxNonVeg,
            checkBoxLMV, checkBoxLMVTR, checkBoxHMV, checkBoxTwoWheelerLicense,
            checkBoxCab, checkBoxHeavyVehicle, checkBoxTwoWheeler, checkBoxHomeCar, checkBoxAutomatic;

    /**
     * A group counts as answered when getCheckedRadioButtonId() is not -1, which is the platform
     * value for no selection.
     */
    RadioGroup
            radioGroupExperience, radioGroupGender, radioGroupTraining,
            radioGroupEducation;

    /**
     * Filled in doInBackground from the label of the checked education button, then saved.
     */
    String education;

    ProgressBar progressBar;

    /**
     * Supplies sharedPreferences (holding the "Helper ID" key), the db DAO and the font used on
     * every choice. onPreExecute replaces this instance before each save.
     */
    initDB idb; //Initialization of Database Class
    validations validate; //Initialization of Validation Class

    /**
     * Open or closed state of each collapsible section, held as the strings "0" and "1". Every
     * section starts at "0", so the first tap takes the branch that shows its choices and sets
     * "1".
     */
    String
            flagWorkTiming = "0", flagExperience = "0", flagGender = "0", flagTraining = "0",
            flagLanguage = "0", flagEducation = "0", flagVehicleType = "0", flagWorkLocation = "0",
            flagCookLocation = "0", flagFoodType = "0", flagLicenceType = "0";

    /**
     * flagRoute is the "Route" Intent extra (0 when absent) and decides where categoryArray comes
     * from. flagLoadPreference is set to 1 on both branches so the visibility block runs once; it
     * is then set back to 0.
     */
    int flagRoute, flagLoadPreference;

    /**
     * The stored helper's key, read from the "Helper ID" preference with 0 as the default. The
     * prefill is skipped when the key is 0.
     */
    int helperID;

    /**
     * Eleven 0/1 slots in the fixed order used by onCreate: 0 Maid, 1 Babysitter, 2 Cook, 3
     * Patient Care, 4 Driver, 5 Housekeeping Staff, 6 Office Boy, 7 Delivery Staff, 8 Tele-caller,
     * 9 Data Entry Staff, 10 Security Guard. A 1 means the category is chosen.
     */
    ArrayList<Integer> categoryArray = new ArrayList<>();
    /**
     * Code lists built by doInBackground from the checked boxes and written into the record. They
     * are cleared at the start of each save.
     */
    ArrayList<String> workTiming = new ArrayList<>(), languages = new ArrayList<>(), cookIn = new ArrayList<>(),
            workIn = new ArrayList<>(), foodType = new ArrayList<>(), licenceType = new ArrayList<>(),
            vehicleType = new ArrayList<>();

    /**
     * Category names copied from the stored record. They are filled only when the Intent does not
     * carry Route 1.
     */
    ArrayList<String> categoryPreference = new ArrayList<>();

    /**
     * Values that Next reads from the form and the task saves. trainingCourse, expectedSalary,
     * currentSalary, workedHere and licenceNumber start as "" so the task's equals("") tests and
     * the fieldList refill never see null for them.
     */
    String experience, gender, trainingCourse = "", expectedSalary = "", currentSalary = "", workedHere = "",
            training, licenceNumber = "";

    /**
     * Values loaded from the stored record to pre-check the form. The exception is
     * enteredTrainingCourse: Next overwrites it with the training button's label, and the task
     * saves that label as the training option.
     */
    ArrayList<String> enteredWorkTiming = new ArrayList<>(), enteredLanguage = new ArrayList<>(),
            enteredCookIn = new ArrayList<>(), enteredWorkIn = new ArrayList<>(), enteredFoodType = new ArrayList<>(),
            enteredLicenceType = new ArrayList<>(), enteredVehicleType = new ArrayList<>();

    String enteredExperience = "", enteredGender = "",
            enteredTrainingOption = "",
            enteredTrainingCourse = "",
            enteredEducation = "",
            enteredWorkedHere = "",
            enteredLicenceNumber = "";

    /**
     * Nullable salaries from the record. null stands for no salary and fills the field with empty
     * text.
     */
    Long enteredExpectedSalary, enteredCurrentSalary;

    /**
     * Builds the form in a fixed order. First the category flags, so the visibility block has
     * data. Then the view lookups, then the visibility block, which needs both. Then the toggle
     * and radio listeners, and only then the prefill, so that the prefill's setChecked calls reach
     * the radio listeners. The Next and Back handlers are attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_helper_step5);

        // setStatusBarColor and the system-bar flags exist only from API 21 (Lollipop), so older
        // devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        validate = new validations();

        idb = new initDB(getApplicationContext());

        flagRoute = getIntent().getIntExtra("Route", 0);

        // Read again in the prefill block. Both reads use the same key and default, so they give
        // the same id.
        helperID = idb.sharedPreferences.getInt("Helper ID", 0);

        // Route 1 means the launching screen passed the category choice directly as an integer
        // list. That list is expected to follow the same 11-slot order as the branch below.
        if (flagRoute == 1) {
            categoryArray = getIntent().getIntegerArrayListExtra("CategoryArray");

            flagLoadPreference = 1;

            flagRoute = 0;
        } else {
            // Any other route rebuilds the category flags from the names stored in the record,
            // because no list came with the Intent.
            helperData helper = idb.db.alldao().getHelperDetail(helperID);

            categoryPreference.addAll(helper.getCategory());

            // The list is emptied and then given 11 zero slots, so the set() calls below have an
            // index to write to. set() on a missing index would throw IndexOutOfBoundsException.
            categoryArray.clear();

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

            // Each stored name switches on one slot. For example, a stored ["Cook", "Driver"]
            // yields [0,0,1,0,1,0,0,0,0,0,0], which shows the cook, food-type, licence and vehicle
            // sections below.
            if (categoryPreference.contains("Maid")) {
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

            flagLoadPreference = 1;
        }

        // From here on the views are looked up section by section and the checkboxes and radio
        // buttons are given the idb font in bold. Each setTypeface call asks idb.getFont again.
        textViewWorkTiming = (TextView) findViewById(R.id.textViewWorkTiming);
        buttonWorkTiming = (Button) findViewById(R.id.buttonWorkTiming);

        checkBoxPartTime = (CheckBox) findViewById(R.id.checkBoxPartTime);
        checkBoxFullDay = (CheckBox) findViewById(R.id.checkBoxFullDay);
        checkBoxNightShift = (CheckBox) findViewById(R.id.checkBoxNightShift);
        checkBoxLiveIn = (CheckBox) findViewById(R.id.checkBoxLiveIn);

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

        textViewGender = (TextView) findViewById(R.id.textViewGenderLabel);
        buttonGender = (Button) findViewById(R.id.buttonGender);
        radioGroupGender = (RadioGroup) findViewById(R.id.radioGroupGender);
        radioMale = (RadioButton) findViewById(R.id.radioButtonMale);
        radioFemale = (RadioButton) findViewById(R.id.radioButtonFemale);
        radioOther = (RadioButton) findViewById(R.id.radioButtonOther);

        radioMale.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        radioFemale.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        radioOther.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);

        textViewTraining = (TextView) findViewById(R.id.textViewTraining);
        buttonTraining = (Button) findViewById(R.id.buttonTraning);
        radioGroupTraining = (RadioGroup) findViewById(R.id.radioGroupTranining);
        radioTrainingYes = (RadioButton) findViewById(R.id.radioButtonTraningYes);
        radioTrainingNO = (RadioButton) findViewById(R.id.radioButtonTraningNo);
        textInputLayoutTrainingCourse = (TextInputLayout) findViewById(R.id.textInputLayoutTrainingCourse);
        textInputEditTextTrainingCourse = (TextInputEditText) findViewById(R.id.textInputEditTextTrainingCourse);

        radioTrainingYes.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        radioTrainingNO.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);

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

        textViewCookLocation = (TextView) findViewById(R.id.textViewCookLocation);
        buttonCookLocation = (Button) findViewById(R.id.buttonCookLocation);
        checkBoxHome = (CheckBox) findViewById(R.id.checkBoxHome);
        checkBoxCanteen = (CheckBox) findViewById(R.id.checkBoxCanteen);
        checkBoxHotel = (CheckBox) findViewById(R.id.checkBoxHotel);

        checkBoxHome.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxCanteen.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxHotel.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);

        textViewWorkLocation = (TextView) findViewById(R.id.textViewWorkLocation);
        buttonWorkLocation = (Button) findViewById(R.id.buttonWorkLocations);
        checkBoxHomeWork = (CheckBox) findViewById(R.id.checkBoxHomeWork);
        checkBoxHospital = (CheckBox) findViewById(R.id.checkBoxHospital);
        checkBoxClinic = (CheckBox) findViewById(R.id.checkBoxClinic);

        checkBoxHomeWork.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxHospital.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxClinic.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);

        textViewFoodType = (TextView) findViewById(R.id.textViewFoodType);
        buttonFoodType = (Button) findViewById(R.id.buttonFoodType);
        checkBoxVeg = (CheckBox) findViewById(R.id.checkBoxVegetarian);
        checkBoxNonVeg = (CheckBox) findViewById(R.id.checkBoxNonVegetarian);

        checkBoxVeg.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);
        checkBoxNonVeg.setTypeface(idb.getFont(getApplicationContext()), Typeface.BOLD);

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

        // The Next button is the view with id buttonSubmit. Its listener is attached near the end
        // of onCreate.
        buttonNext = (Button) findViewById(R.id.buttonSubmit);
        buttonBack = (Button) findViewById(R.id.buttonBack);

        // The cook-location and work-location containers. Only the category block below changes
        // their visibility.
        constraintCookLocation = (ConstraintLayout) findViewById(R.id.constraintLayoutCookLocation);
        constraintWorkLocation = (ConstraintLayout) findViewById(R.id.constraintLayoutWorkLocations);

        // Visibility depends on the categories, and the order of steps matters. The Cook test sets
        // both containers, then the Patient Care test sets constraintWorkLocation again, so the
        // Patient Care result wins for that container. Example: Cook only gives [0,0,1,0,...], so
        // the work-location container ends GONE even though the Cook branch made it visible.
        if (flagLoadPreference == 1) {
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

            if (categoryArray.get(3) == 1) {
                buttonWorkLocation.setVisibility(View.VISIBLE);
                constraintWorkLocation.setVisibility(View.VISIBLE);
            } else {
                buttonWorkLocation.setVisibility(View.GONE);
                constraintWorkLocation.setVisibility(View.GONE);
            }

            // The licence section appears for Driver (slot 4) or Delivery Staff (slot 7). The
            // vehicle section is shown only for Driver. With Delivery Staff alone, the vehicle
            // button keeps whatever visibility the layout gave it.
            if (categoryArray.get(4) == 1 || categoryArray.get(7) == 1) {
                buttonLicenceType.setVisibility(View.VISIBLE);
                if (categoryArray.get(4) == 1) {
                    buttonVehicleType.setVisibility(View.VISIBLE);
                }
            } else {
                buttonLicenceType.setVisibility(View.GONE);
                buttonVehicleType.setVisibility(View.GONE);
            }

            // Training is hidden only when Tele-caller (slot 8) is the one chosen category. That
            // matches Next, which checks training for every other category but not for
            // Tele-caller. Example: Tele-caller plus Maid gives slot 0 = 1, so training stays
            // visible.
            if (categoryArray.get(0) == 0 && categoryArray.get(1) == 0 && categoryArray.get(2) == 0 &&
                    categoryArray.get(3) == 0 && categoryArray.get(4) == 0 && categoryArray.get(5) == 0 &&
                    categoryArray.get(6) == 0 && categoryArray.get(7) == 0 && categoryArray.get(8) == 1 &&
                    categoryArray.get(9) == 0 && categoryArray.get(10) == 0) {

                buttonTraining.setVisibility(View.GONE);
            } else {
                buttonTraining.setVisibility(View.VISIBLE);
            }

            // Cleared after use. Nothing else in onCreate sets it back to 1 once this block has
            // run.
            flagLoadPreference = 0;
        }

        // Each section toggle works the same way. At "0" it shows the choices, puts the up arrow
        // on both sides of the button and sets "1". At "1" it hides the choices, restores the down
        // arrows and sets "0". Values outside "0" and "1" match neither branch and do nothing.
        buttonWorkTiming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Opening experience also shows expected salary. Closing hides expected salary, current
        // salary and current work together. Reopening brings back only expected salary; the
        // current-salary and current-work fields return only when the experience radio listener
        // fires again.
        buttonExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flagExperience.equals("0")) {
                    radioGroupExperience.setVisibility(View.VISIBLE);
                    buttonExperience.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_up_white_24dp, 0, R.drawable.ic_keyboard_arrow_up_white_24dp, 0);
                    flagExperience = "1";
                    textInputLayoutExpectedSalary.setVisibility(View.VISIBLE);
                } else if (flagExperience.equals("1")) {
                    radioGroupExperience.setVisibility(View.GONE);
                    buttonExperience.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_down_white_24dp, 0, R.drawable.ic_keyboard_arrow_down_white_24dp, 0);
                    flagExperience = "0";

                    textInputLayoutExpectedSalary.setVisibility(View.GONE);
                    textInputLayoutCurrentSalary.setVisibility(View.GONE);
                    textInputLayoutCurrentWork.setVisibility(View.GONE);
                }
            }
        });

        // Shows or hides only the gender radio group and flips its arrow and flag. The gender
        // answer itself is checked by Next.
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

        // Closing training also hides the course field. Reopening shows only the radio group; the
        // course field reappears when the training listener sees Yes selected.
        buttonTraining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flagTraining.equals("0")) {
                    radioGroupTraining.setVisibility(View.VISIBLE);
                    buttonTraining.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_up_white_24dp, 0, R.drawable.ic_keyboard_arrow_up_white_24dp, 0);
                    flagTraining = "1";
                } else if (flagTraining.equals("1")) {
                    radioGroupTraining.setVisibility(View.GONE);
                    buttonTraining.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_keyboard_arrow_down_white_24dp, 0, R.drawable.ic_keyboard_arrow_down_white_24dp, 0);
                    flagTraining = "0";

                    textInputLayoutTrainingCourse.setVisibility(View.GONE);
                }
            }
        });

        // Opens or closes all eight language boxes together. Checked boxes keep their state while
        // hidden.
        buttonLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Education uses a single radio group, so only the group's visibility changes.
        buttonEducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Five vehicle boxes. This button is hidden by the category block unless Driver is chosen.
        buttonVehicleType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Cook-location boxes. This button is hidden by the category block unless Cook is chosen.
        buttonCookLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Patient-care workplace boxes. Their container is hidden unless Patient Care is chosen.
        buttonWorkLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Food-type boxes, shown only when the Cook branch made this button visible.
        buttonFoodType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Opening the licence section shows the licence number field along with the four licence
        // boxes, and closing hides them all.
        buttonLicenceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Shows the course field only for the Yes button. The listener is attached before the
        // prefill, and RadioGroup fires it when a child is checked by code, so a stored "Yes" also
        // opens the course field.
        radioGroupTraining.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButtonTraningYes) {
                    textInputLayoutTrainingCourse.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.radioButtonTraningNo) {
                    textInputLayoutTrainingCourse.setVisibility(View.GONE);
                }
            }
        });

        // Every experience option except Fresher shows current salary and current work. Because it
        // is attached before the prefill, a stored experience other than Fresher opens these
        // fields on load.
        radioGroupExperience.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButtonFresher) {
                    textInputLayoutCurrentSalary.setVisibility(View.GONE);
                    textInputLayoutCurrentWork.setVisibility(View.GONE);
                } else {
                    textInputLayoutCurrentSalary.setVisibility(View.VISIBLE);
                    textInputLayoutCurrentWork.setVisibility(View.VISIBLE);
                }
            }
        });

        // The key is read again here. It equals the value read earlier, since nothing in between
        // writes the preference.
        helperID = idb.sharedPreferences.getInt("Helper ID", 0);

        // Pre-fill the form with details saved earlier
        if (helperID != 0) {
            // The record is loaded a second time to restore this step's answers.
            helperData helper = idb.db.alldao().getHelperDetail(helperID);

            // Gender is one of the values this step's save writes, so an empty gender means there
            // are no answers from this step to restore.
            if (!helper.getGender().isEmpty()) {
                // Work timing is stored as codes "1" to "4", matching the order of the task's
                // checks. Codes outside the switch are ignored.
                enteredWorkTiming = helper.getWorkTiming();

                int size = enteredWorkTiming.size();
                for (int i = 0; i < size; i++) {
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

                // Experience is stored as the label text of the chosen radio button, so each case
                // must match a label exactly, such as "5 + Years". A value that matches no case
                // leaves every button unchecked.
                enteredExperience = helper.getExperience();

                switch (enteredExperience) {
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

                // null becomes an empty field. A stored 15000 shows as the text "15000", which the
                // save parses back with Long.parseLong.
                enteredExpectedSalary = helper.getExpectedSalary();

                if (enteredExpectedSalary == null) {
                    textInputEditTextExpectedSalary.setText("");
                } else {
                    textInputEditTextExpectedSalary.setText(String.valueOf(enteredExpectedSalary));
                }

                // Same rule as expected salary: null clears the field, and any other value is
                // written as its decimal text.
                enteredCurrentSalary = helper.getCurrentSalary();

                if (enteredCurrentSalary == null) {
                    textInputEditTextCurrentSalary.setText("");
                } else {
                    textInputEditTextCurrentSalary.setText(String.valueOf(enteredCurrentSalary));
                }

                // The text is written back unchanged into the current-work field.
                enteredWorkedHere = helper.getWorkedHere();

                textInputEditTextCurrentWork.setText(enteredWorkedHere);

                // Gender is also stored as a label, so "Male", "Female" and "Other" must equal the
                // button texts saved by the task.
                enteredGender = helper.getGender();

                switch (enteredGender) {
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

                // A switch on a null String throws NullPointerException, so null is checked first.
                // Any value other than "Yes" or "No", including "", selects neither button.
                enteredTrainingOption = helper.getTrainingOption();

                if (enteredTrainingOption != null) {
                    switch (enteredTrainingOption) {
                        case "Yes":
                            radioTrainingYes.setChecked(true);
                            break;
                        case "No":
                            radioTrainingNO.setChecked(true);
                            break;
                    }
                }

                // Only the field takes the course; enteredTrainingCourse is for the training label.
                textInputEditTextTrainingCourse.setText(helper.getTrainingCourse());

                // The language codes are the same strings the task adds for each box. Stored order
                // does not matter, because every element is checked on its own.
                enteredLanguage = helper.getLanguage();

                size = enteredLanguage.size();
                for (int i = 0; i < size; i++) {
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

                // Education is matched by label, just like experience.
                enteredEducation = helper.getEducation();

                switch (enteredEducation) {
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

                // Cook-place codes. Each box has its own code and order plays no part.
                enteredCookIn = helper.getCookIn();

                size = enteredCookIn.size();
                for (int i = 0; i < size; i++) {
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

                // Food-type codes, one per box.
                enteredFoodType = helper.getFoodType();

                size = enteredFoodType.size();
                for (int i = 0; i < size; i++) {
                    switch (enteredFoodType.get(i)) {
                        case "48":
                            checkBoxVeg.setChecked(true);
                            break;
                        case "49":
                            checkBoxNonVeg.setChecked(true);
                            break;
                    }
                }

                // Workplace codes. The home box uses a code apart from the other two, and each
                // value is matched on its own.
                enteredWorkIn = helper.getWorkIn();

                size = enteredWorkIn.size();
                for (int i = 0; i < size; i++) {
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

                // Licence codes. The task adds them in a different statement order (two-wheeler
                // before heavy), but matching by value makes the order irrelevant.
                enteredLicenceType = helper.getLicenceType();

                size = enteredLicenceType.size();
                for (int i = 0; i < size; i++) {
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

                // Stored text is shown unchanged in the licence field.
                enteredLicenceNumber = helper.getLicenceNumber();

                textInputEditTextLicenceNumber.setText(enteredLicenceNumber);

                // Vehicle codes. The automatic box's code sits apart from the other four.
                enteredVehicleType = helper.getVehicleType();

                size = enteredVehicleType.size();
                for (int i = 0; i < size; i++) {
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
            }
        }

        // From here each section label forwards a tap to its button through performClick. The
        // label and the button then share one toggle and one flag, so they can never get out of
        // step.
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

        buttonNext.setOnClickListener(new View.OnClickListener() {
            // setBackgroundTintList on a View exists only from API 21, hence the annotation. The
            // handler marks each unanswered section by showing its label, tallies answers per
            // stored category, checks how the five free-text slots are filled, and starts the save
            // only when every stored category is complete and the fill check agrees.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                // flag counts the five sections every category needs: work timing, experience,
                // gender, language and education. Each adds at most one, so 5 means all are
                // answered. A rejected salary takes one off again, so the form is not saved.
                int flag = 0;
                // Filled-field counters per category
                int maidCount = 0, babysitterCount = 0, cookCount = 0, patientCareCount = 0, driverCount = 0,
                        housekeepingCount = 0, officeBoyCount = 0, deliveryCount = 0, dataEntryCount = 0,
                        securityCount = 0;
                // Counts the stored categories whose required answers are all present. The save
                // needs it to equal category.size().
                int completeCount = 0;
                // Counts the non-empty entries of fieldList after the refill near the end.
                int checkFill = 0;

                // Five free-text slots: 0 expected salary, 1 current salary, 2 current work, 3
                // training course, 4 licence number.
                String[] fieldList = new String[5];

                // This is the tint for a salary or licence number that fails validation. The other
                // tint restores the normal look.
                ColorStateList colorStateListError = ColorStateList.valueOf(Color.rgb(199, 11, 11));
                ColorStateList colorStateListCorrect = ColorStateList.valueOf(Color.rgb(85, 143, 158));

                // The categories are reloaded from the record on every press. The checks therefore
                // follow the stored names even when the screen was opened with Route 1 and its
                // categories came from the Intent.
                int helperID = idb.sharedPreferences.getInt("Helper ID", 0);
                helperData helper = idb.db.alldao().getHelperDetail(helperID);
                ArrayList<String> category = helper.getCategory();

                // At least one timing box must be checked. Otherwise the label is shown as a
                // prompt and flag stays the same.
                if (!checkBoxPartTime.isChecked() && !checkBoxFullDay.isChecked() && !checkBoxNightShift.isChecked()
                        && !checkBoxLiveIn.isChecked()) {
                    textViewWorkTiming.setVisibility(View.VISIBLE);
                } else {
                    textViewWorkTiming.setVisibility(View.GONE);
                    flag++;
                }

                // An experience choice adds one to flag and reads its label. Salary checks run
                // only inside this branch, so with no experience chosen the salary fields are not
                // read on this press.
                if (radioGroupExperience.getCheckedRadioButtonId() != -1) {
                    flag++;
                    textViewExperience.setVisibility(View.GONE);
                    // findViewById on the checked id returns that radio button, whose text is kept
                    // as the experience value to save.
                    int selectedId = radioGroupExperience.getCheckedRadioButtonId();
                    RadioButton radioButton = (RadioButton) findViewById(selectedId);
                    experience = radioButton.getText().toString();

                    expectedSalary = textInputEditTextExpectedSalary.getEditableText().toString();

                    // Expected salary is optional. Empty text resets the hint and tint. Non-empty
                    // text is checked by validate.isSalary, and the field gets the error tint and
                    // hint when that check fails, and flag loses one.
                    if (validate.isRequired(expectedSalary)) {
                        fieldList[0] = expectedSalary;

                        if (validate.isSalary(expectedSalary)) {
                            textInputLayoutExpectedSalary.setHint("Expected Salary");
                            textInputLayoutExpectedSalary.setHintTextAppearance(R.style.TextAppearance);
                            textInputEditTextExpectedSalary.setBackgroundTintList(colorStateListCorrect);
                            textInputLayoutExpectedSalary.setTypeface(idb.getFont(getApplicationContext()));
                        } else {
                            textInputLayoutExpectedSalary.setHint("Please Enter Correct Amount.");
                            textInputLayoutExpectedSalary.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                            textInputEditTextExpectedSalary.setBackgroundTintList(colorStateListError);
                            textInputLayoutExpectedSalary.setTypeface(idb.getFont(getApplicationContext()));
                            // A rejected expected salary cancels the experience point. Example:
                            // all five sections answered but the salary rejected leaves flag at 4.
                            // No category then passes its flag == 5 test, and the snackbar
                            // appears.
                            flag--;
                        }
                    } else {
                        textInputLayoutExpectedSalary.setHint("Expected Salary");
                        textInputLayoutExpectedSalary.setHintTextAppearance(R.style.TextAppearance);
                        textInputEditTextExpectedSalary.setBackgroundTintList(colorStateListCorrect);
                        textInputLayoutExpectedSalary.setTypeface(idb.getFont(getApplicationContext()));

                        fieldList[0] = "";
                    }

                    // A Fresher skips current salary and current work, which are read only for the
                    // other experience options, and saves neither, even if read on an earlier press.
                    if (!experience.equals("Fresher")) {
                        // Current salary and workplace are read only for a non-Fresher experience.
                        // A rejected current salary also takes one off flag, so both salaries
                        // together can lower it by two.
                        currentSalary = textInputEditTextCurrentSalary.getEditableText().toString();
                        workedHere = textInputEditTextCurrentWork.getEditableText().toString();

                        if (validate.isRequired(currentSalary)) {
                            if (validate.isSalary(currentSalary)) {
                                fieldList[1] = currentSalary;

                                textInputLayoutCurrentSalary.setHint("Current Salary");
                                textInputLayoutCurrentSalary.setHintTextAppearance(R.style.TextAppearance);
                                textInputEditTextCurrentSalary.setBackgroundTintList(colorStateListCorrect);
                                textInputLayoutCurrentSalary.setTypeface(idb.getFont(getApplicationContext()));
                            } else {
                                textInputLayoutCurrentSalary.setHint("Please Enter Correct Amount.");
                                textInputLayoutCurrentSalary.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                                textInputEditTextCurrentSalary.setBackgroundTintList(colorStateListError);
                                textInputLayoutCurrentSalary.setTypeface(idb.getFont(getApplicationContext()));
                                flag--;
                            }
                        } else {
                            textInputLayoutCurrentSalary.setHint("Current Salary");
                            textInputLayoutCurrentSalary.setHintTextAppearance(R.style.TextAppearance);
                            textInputEditTextCurrentSalary.setBackgroundTintList(colorStateListCorrect);
                            textInputLayoutCurrentSalary.setTypeface(idb.getFont(getApplicationContext()));

                            fieldList[1] = "";
                        }

                        // A non-empty workplace leaves slot 2 as it is. The refill below copies
                        // workedHere into that slot anyway.
                        if (validate.isRequired(workedHere)) {
                            //Do Nothing
                        } else {
                            fieldList[2] = "";
                        }
                    } else {
                        // A Fresher clears these values, so the save writes an empty workplace and
                        // a null current salary even if an earlier press read something.
                        currentSalary = "";
                        workedHere = "";
                        fieldList[1] = "";
                        fieldList[2] = "";
                    }
                } else {
                    // No experience chosen: the label is shown as a prompt and flag stays the
                    // same.
                    textViewExperience.setVisibility(View.VISIBLE);
                }

                // Gender, languages and education each add one to flag when answered, which gives
                // a maximum of 5.
                if (radioGroupGender.getCheckedRadioButtonId() != -1) {
                    textViewGender.setVisibility(View.GONE);
                    flag++;
                } else {
                    textViewGender.setVisibility(View.VISIBLE);
                }

                if (checkBoxHindi.isChecked() || checkBoxEnglish.isChecked() || checkBoxMarathi.isChecked() ||
                        checkBoxGujarati.isChecked() || checkBoxBengali.isChecked() || checkBoxTamil.isChecked() ||
                        checkBoxPunjabi.isChecked() || checkBoxTelgu.isChecked()) {
                    textViewLanguage.setVisibility(View.GONE);

                    flag++;
                } else {
                    textViewLanguage.setVisibility(View.VISIBLE);
                }

                if (radioGroupEducation.getCheckedRadioButtonId() != -1) {
                    textViewEducation.setVisibility(View.GONE);

                    flag++;
                } else {
                    textViewEducation.setVisibility(View.VISIBLE);
                }

                // Each stored category adds one to its counter when training is answered, plus one
                // for each section of its own. Training is tested again for every category, with
                // the same result each time. Tele-caller has no case here and needs only flag. A
                // name matching no case adds nothing.
                for (String s : category) {
                    switch (s) {
                        case "Maid":
                            // Maid needs only the training answer, so maidCount reaches 1.
                            if (radioGroupTraining.getCheckedRadioButtonId() != -1) {
                                maidCount++;

                                textViewTraining.setVisibility(View.GONE);

                                int selectedId = radioGroupTraining.getCheckedRadioButtonId();
                                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                                // Keeps the training button's label ("Yes" or "No"). The task
                                // saves it as the training option, and the prefill matches the
                                // same two strings.
                                enteredTrainingCourse = radioButton.getText().toString();

                                // The course text is read only for Yes. For No, trainingCourse
                                // keeps what it held before.
                                if (enteredTrainingCourse.equals("Yes")) {
                                    trainingCourse = textInputEditTextTrainingCourse.getEditableText().toString();

                                    if (validate.isRequired(trainingCourse)) {
                                        fieldList[3] = trainingCourse;
                                    } else {
                                        fieldList[3] = "";
                                    }
                                }
                            } else {
                                fieldList[3] = "";
                                textViewTraining.setVisibility(View.VISIBLE);
                            }

                            break;
                        case "Babysitter":
                            if (radioGroupTraining.getCheckedRadioButtonId() != -1) {
                                babysitterCount++;

                                textViewTraining.setVisibility(View.GONE);

                                int selectedId = radioGroupTraining.getCheckedRadioButtonId();
                                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                                enteredTrainingCourse = radioButton.getText().toString();

                                if (enteredTrainingCourse.equals("Yes")) {
                                    trainingCourse = textInputEditTextTrainingCourse.getEditableText().toString();

                                    if (validate.isRequired(trainingCourse)) {
                                        fieldList[3] = trainingCourse;
                                    } else {
                                        fieldList[3] = "";
                                    }
                                }
                            } else {
                                fieldList[3] = "";
                                textViewTraining.setVisibility(View.VISIBLE);
                            }

                            break;
                        // Cook needs training, a cooking place and a food type, for a total of 3.
                        // Example: Yes, Home and Veg give cookCount 3; leaving out the food type
                        // leaves 2 and the category incomplete.
                        case "Cook":
                            if (radioGroupTraining.getCheckedRadioButtonId() != -1) {
                                cookCount++;

                                textViewTraining.setVisibility(View.GONE);

                                int selectedId = radioGroupTraining.getCheckedRadioButtonId();
                                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                                enteredTrainingCourse = radioButton.getText().toString();

                                if (enteredTrainingCourse.equals("Yes")) {
                                    trainingCourse = textInputEditTextTrainingCourse.getEditableText().toString();

                                    if (validate.isRequired(trainingCourse)) {
                                        fieldList[3] = trainingCourse;
                                    } else {
                                        fieldList[3] = "";
                                    }
                                }
                            } else {
                                fieldList[3] = "";
                                textViewTraining.setVisibility(View.VISIBLE);
                            }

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
                        // Patient Care needs training plus a workplace, so its counter must reach
                        // 2.
                        case "Patient Care":
                            if (radioGroupTraining.getCheckedRadioButtonId() != -1) {
                                patientCareCount++;

                                textViewTraining.setVisibility(View.GONE);

                                int selectedId = radioGroupTraining.getCheckedRadioButtonId();
                                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                                enteredTrainingCourse = radioButton.getText().toString();

                                if (enteredTrainingCourse.equals("Yes")) {
                                    trainingCourse = textInputEditTextTrainingCourse.getEditableText().toString();

                                    if (validate.isRequired(trainingCourse)) {
                                        fieldList[3] = trainingCourse;
                                    } else {
                                        fieldList[3] = "";
                                    }
                                }
                            } else {
                                fieldList[3] = "";
                                textViewTraining.setVisibility(View.VISIBLE);
                            }

                            if (checkBoxHomeWork.isChecked() || checkBoxHospital.isChecked() || checkBoxClinic.isChecked()) {
                                textViewWorkLocation.setVisibility(View.GONE);

                                patientCareCount++;
                            } else {
                                textViewWorkLocation.setVisibility(View.VISIBLE);
                            }

                            break;
                        case "Driver":
                            // Driver needs training, a licence type and a vehicle type, for a
                            // total of 3. The licence number read here is read again in the common
                            // licence check after the switch.
                            licenceNumber = textInputEditTextLicenceNumber.getEditableText().toString();

                            if (radioGroupTraining.getCheckedRadioButtonId() != -1) {
                                driverCount++;

                                textViewTraining.setVisibility(View.GONE);

                                int selectedId = radioGroupTraining.getCheckedRadioButtonId();
                                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                                enteredTrainingCourse = radioButton.getText().toString();

                                if (enteredTrainingCourse.equals("Yes")) {
                                    trainingCourse = textInputEditTextTrainingCourse.getEditableText().toString();

                                    if (validate.isRequired(trainingCourse)) {
                                        fieldList[3] = trainingCourse;
                                    } else {
                                        fieldList[3] = "";
                                    }
                                }
                            } else {
                                fieldList[3] = "";
                                textViewTraining.setVisibility(View.VISIBLE);
                            }

                            if (checkBoxLMV.isChecked() || checkBoxTwoWheelerLicense.isChecked() || checkBoxHMV.isChecked() ||
                                    checkBoxLMVTR.isChecked()) {
                                textViewLicenceType.setVisibility(View.GONE);

                                driverCount++;
                            } else {
                                textViewLicenceType.setVisibility(View.VISIBLE);
                            }

                            if (checkBoxCab.isChecked() || checkBoxHeavyVehicle.isChecked() || checkBoxTwoWheeler.isChecked()
                                || checkBoxHomeCar.isChecked() || checkBoxAutomatic.isChecked()) {
                                textViewVehicleType.setVisibility(View.GONE);

                                driverCount++;
                            } else {
                                textViewVehicleType.setVisibility(View.VISIBLE);
                            }

                            break;
                        // Delivery Staff needs training and a licence type but no vehicle, so its
                        // counter must reach 2.
                        case "Delivery Staff":
                            if (radioGroupTraining.getCheckedRadioButtonId() != -1) {
                                deliveryCount++;

                                textViewTraining.setVisibility(View.GONE);

                                int selectedId = radioGroupTraining.getCheckedRadioButtonId();
                                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                                enteredTrainingCourse = radioButton.getText().toString();

                                if (enteredTrainingCourse.equals("Yes")) {
                                    trainingCourse = textInputEditTextTrainingCourse.getEditableText().toString();

                                    if (validate.isRequired(trainingCourse)) {
                                        fieldList[3] = trainingCourse;
                                    } else {
                                        fieldList[3] = "";
                                    }
                                }
                            } else {
                                fieldList[3] = "";
                                textViewTraining.setVisibility(View.VISIBLE);
                            }

                            if (checkBoxLMV.isChecked() || checkBoxTwoWheelerLicense.isChecked() || checkBoxHMV.isChecked() ||
                                    checkBoxLMVTR.isChecked()) {
                                textViewLicenceType.setVisibility(View.GONE);

                                deliveryCount++;
                            } else {
                                textViewLicenceType.setVisibility(View.VISIBLE);
                            }

                            break;
                        // Housekeeping Staff, Office Boy, Data Entry Staff and Security Guard each
                        // need only the training answer, for a total of 1.
                        case "Housekeeping Staff":
                            if (radioGroupTraining.getCheckedRadioButtonId() != -1) {
                                housekeepingCount++;

                                textViewTraining.setVisibility(View.GONE);

                                int selectedId = radioGroupTraining.getCheckedRadioButtonId();
                                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                                enteredTrainingCourse = radioButton.getText().toString();

                                if (enteredTrainingCourse.equals("Yes")) {
                                    trainingCourse = textInputEditTextTrainingCourse.getEditableText().toString();

                                    if (validate.isRequired(trainingCourse)) {
                                        fieldList[3] = trainingCourse;
                                    } else {
                                        fieldList[3] = "";
                                    }
                                }
                            } else {
                                fieldList[3] = "";
                                textViewTraining.setVisibility(View.VISIBLE);
                            }

                            break;
                        case "Office Boy":
                            if (radioGroupTraining.getCheckedRadioButtonId() != -1) {
                                officeBoyCount++;

                                textViewTraining.setVisibility(View.GONE);

                                int selectedId = radioGroupTraining.getCheckedRadioButtonId();
                                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                                enteredTrainingCourse = radioButton.getText().toString();

                                if (enteredTrainingCourse.equals("Yes")) {
                                    trainingCourse = textInputEditTextTrainingCourse.getEditableText().toString();

                                    if (validate.isRequired(trainingCourse)) {
                                        fieldList[3] = trainingCourse;
                                    } else {
                                        fieldList[3] = "";
                                    }
                                }
                            } else {
                                fieldList[3] = "";
                                textViewTraining.setVisibility(View.VISIBLE);
                            }

                            break;
                        case "Data Entry Staff":
                            if (radioGroupTraining.getCheckedRadioButtonId() != -1) {
                                dataEntryCount++;

                                textViewTraining.setVisibility(View.GONE);

                                int selectedId = radioGroupTraining.getCheckedRadioButtonId();
                                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                                enteredTrainingCourse = radioButton.getText().toString();

                                if (enteredTrainingCourse.equals("Yes")) {
                                    trainingCourse = textInputEditTextTrainingCourse.getEditableText().toString();

                                    if (validate.isRequired(trainingCourse)) {
                                        fieldList[3] = trainingCourse;
                                    } else {
                                        fieldList[3] = "";
                                    }
                                }
                            } else {
                                fieldList[3] = "";
                                textViewTraining.setVisibility(View.VISIBLE);
                            }

                            break;
                        case "Security Guard":
                            if (radioGroupTraining.getCheckedRadioButtonId() != -1) {
                                securityCount++;

                                textViewTraining.setVisibility(View.GONE);

                                int selectedId = radioGroupTraining.getCheckedRadioButtonId();
                                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                                enteredTrainingCourse = radioButton.getText().toString();

                                if (enteredTrainingCourse.equals("Yes")) {
                                    trainingCourse = textInputEditTextTrainingCourse.getEditableText().toString();

                                    if (validate.isRequired(trainingCourse)) {
                                        fieldList[3] = trainingCourse;
                                    } else {
                                        fieldList[3] = "";
                                    }
                                }
                            } else {
                                fieldList[3] = "";
                                textViewTraining.setVisibility(View.VISIBLE);
                            }

                            break;
                    }

                    // The licence number is checked once per Driver or Delivery Staff entry, so
                    // twice when both are stored, with the same result. Empty text resets the
                    // hint. Text that validate.isAlphaNumeric rejects gets the error hint and tint.
                    if (s.equals("Delivery Staff") || s.equals("Driver")) {
                        // The number is read again here whichever of the two categories triggered
                        // the check, so slot 4 comes from the same field text either way.
                        licenceNumber = textInputEditTextLicenceNumber.getEditableText().toString();

                        if (validate.isRequired(licenceNumber)) {
                            fieldList[4] = licenceNumber;

                            if (validate.isAlphaNumeric(licenceNumber)) {
                                textInputLayoutLicenceNumber.setHint("Licence Number");
                                textInputLayoutLicenceNumber.setHintTextAppearance(R.style.TextAppearance);
                                textInputEditTextLicenceNumber.setBackgroundTintList(colorStateListCorrect);
                                textInputLayoutLicenceNumber.setTypeface(idb.getFont(getApplicationContext()));
                            } else {
                                textInputLayoutLicenceNumber.setHint("Please Enter Valid Licence Number.");
                                textInputLayoutLicenceNumber.setHintTextAppearance(R.style.TextAppearance_App_TextInputLayout);
                                textInputEditTextLicenceNumber.setBackgroundTintList(colorStateListError);
                                textInputLayoutLicenceNumber.setTypeface(idb.getFont(getApplicationContext()));

                                fieldList[4] = "";
                            }
                        } else {
                            textInputLayoutLicenceNumber.setHint("Licence Number");
                            textInputLayoutLicenceNumber.setHintTextAppearance(R.style.TextAppearance);
                            textInputEditTextLicenceNumber.setBackgroundTintList(colorStateListCorrect);
                            textInputLayoutLicenceNumber.setTypeface(idb.getFont(getApplicationContext()));

                            fieldList[4] = "";
                        }
                    }
                }

                // Count the categories whose required fields are all filled
                for (String s : category) {
                    // A category counts as complete only when flag is 5 and its counter equals its
                    // required total. If a name appears twice in the stored list, its counter
                    // doubles, for example Maid gives 2, and the equality test fails. So does a
                    // name with no case here, because completeCount then stays below
                    // category.size().
                    switch (s) {
                        case "Maid":
                            // Example: categories Cook and Driver with flag 5, cookCount 3 and
                            // driverCount 3 give completeCount 2, which equals category.size() of
                            // 2.
                            if (flag == 5 && maidCount == 1) {
                                completeCount++;
                            }
                            break;
                        case "Babysitter":
                            if (flag == 5 && babysitterCount == 1) {
                                completeCount++;
                            }
                            break;
                        case "Cook":
                            if (flag == 5 && cookCount == 3) {
                                completeCount++;
                            }
                            break;
                        case "Patient Care":
                            if (flag == 5 && patientCareCount == 2) {
                                completeCount++;
                            }
                            break;
                        case "Driver":
                            if (flag == 5 && driverCount == 3) {
                                completeCount++;
                            }
                            break;
                        case "Housekeeping Staff":
                            if (flag == 5 && housekeepingCount == 1) {
                                completeCount++;
                            }
                            break;
                        case "Office Boy":
                            if (flag == 5 && officeBoyCount == 1) {
                                completeCount++;
                            }
                            break;
                        case "Delivery Staff":
                            if (flag == 5 && deliveryCount == 2) {
                                completeCount++;
                            }
                            break;
                        case "Tele-caller":
                            // Tele-caller has no sections of its own, so the shared sections (flag
                            // == 5) are enough.
                            if (flag == 5) {
                                completeCount++;
                            }
                            break;
                        case "Data Entry Staff":
                            if (flag == 5 && dataEntryCount == 1) {
                                completeCount++;
                            }
                            break;
                        case "Security Guard":
                            if (flag == 5 && securityCount == 1) {
                                completeCount++;
                            }
                            break;
                    }
                }

                // The array is refilled from the member fields, so each slot ends up with the text
                // last read into that field. This is true whatever the branches above stored. The
                // fields live across presses of Next. A field not read on this press keeps its
                // value from an earlier press, or its initial empty string, except that a Fresher
                // empties current salary and workplace.
                fieldList[0] = expectedSalary;
                fieldList[1] = currentSalary;
                fieldList[2] = workedHere;
                fieldList[3] = trainingCourse;
                fieldList[4] = licenceNumber;

                // null slots become "" so isEmpty cannot throw, then the non-empty slots are
                // counted. Example: "12000", "", "Shop", "", "" gives checkFill 2.
                int size = fieldList.length;

                for (int i = 0; i < size; i++) {
                    if (fieldList[i] == null) {
                        fieldList[i] = "";
                    }

                    if (!fieldList[i].isEmpty() ) {
                        checkFill++;
                    }
                }

                // The save goes ahead only when validate.checkCountFill returns the same count for
                // the same array as checkFill.
                int fieldCount = validate.checkCountFill(fieldList);

                // Both failure paths show the same 2000 ms snackbar, so the user is not told which
                // condition failed. The labels shown above point at the unanswered sections.
                if (completeCount == category.size()) {
                    if (checkFill == fieldCount) {
                        // A fresh task is built for each save, because an AsyncTask instance can
                        // be executed only once.
                        new RetrieveFeedTask(view).execute();
                    } else {
                        Snackbar.make(view, "Please Fill in the Required Fields!", 2000).setAction("Action", null).show();
                    }
                } else {
                    Snackbar.make(view, "Please Fill in the Required Fields!", 2000).setAction("Action", null).show();
                }
            }
        });

        buttonBack = (Button) findViewById(R.id.buttonBack);

        // Back starts the earlier step as a new activity. This activity is not finished here and
        // stays on the back stack.
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentRegisterHelperStep4 = new Intent(registerHelperStep5Activity.this, registerHelperStep4Activity.class);
                startActivity(intentRegisterHelperStep4);
            }
        });
    }

    /**
     * Saves this step: onPreExecute shows the progress bar, doInBackground writes the form into
     * the stored record, and onPostExecute shows a short snackbar and then opens the following
     * step when it is dismissed.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {

        private Exception exception;

        /**
         * The view that was clicked, used as the anchor for the result snackbars.
         */
        View rootView;

        RetrieveFeedTask(View view) {
            rootView = view;
        }

        /**
         * Shows the progress bar and creates a new initDB before the background work runs.
         */
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);

            idb = new initDB(getApplicationContext());
        }

        /**
         * Reads the checked buttons and boxes, fills the code lists, loads the record by the
         * stored id, overwrites every field this step owns and writes it back with updateHelper.
         * It returns "Success" whenever it reaches the end.
         */
        @Override
        protected String doInBackground(Void... urls) {
            // Choices are saved as fixed code strings, not labels. Each checkbox maps to one code,
            // and codes are added in the order of these statements. The lists are emptied first,
            // so a second save from this screen stores each choice once.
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

            // Gender is saved as the checked button's label, which the prefill switch matches.
            int selectedId = radioGroupGender.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) findViewById(selectedId);
            gender = radioButton.getText().toString();

            // The training option is the label Next last read ("Yes" or "No"), or "" if no press
            // of Next has read it.
            training = enteredTrainingCourse;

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

            // Education is saved as the checked button's label.
            selectedId = radioGroupEducation.getCheckedRadioButtonId();
            radioButton = (RadioButton) findViewById(selectedId);
            education = radioButton.getText().toString();

            if (checkBoxHome.isChecked()) {
                cookIn.add("50");
            }

            if (checkBoxCanteen.isChecked()) {
                cookIn.add("51");
            }

            if (checkBoxHotel.isChecked()) {
                cookIn.add("52");
            }

            if (checkBoxVeg.isChecked()) {
                foodType.add("48");
            }

            if (checkBoxNonVeg.isChecked()) {
                foodType.add("49");
            }

            if (checkBoxHomeWork.isChecked()) {
                workIn.add("88");
            }

            if (checkBoxHospital.isChecked()) {
                workIn.add("53");
            }

            if (checkBoxClinic.isChecked()) {
                workIn.add("54");
            }

            // Licence codes are added in statement order, so a full selection is stored as 60, 61,
            // 63, 62. The prefill matches by value, so the order does not matter.
            if (checkBoxLMV.isChecked()) {
                licenceType.add("60");
            }

            if (checkBoxLMVTR.isChecked()) {
                licenceType.add("61");
            }

            if (checkBoxTwoWheelerLicense.isChecked()) {
                licenceType.add("63");
            }

            if (checkBoxHMV.isChecked()) {
                licenceType.add("62");
            }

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

            // The record is loaded again and updated in place. Fields this step does not set keep
            // their stored values.
            int helperID = idb.sharedPreferences.getInt("Helper ID", 0);

            helperData helper = idb.db.alldao().getHelperDetail(helperID);

            helper.setWorkTiming(workTiming);
            helper.setExperience(experience);

            // "" is saved as null, and any other text is parsed with Long.parseLong. The text must
            // therefore be a plain whole number by now, as "15000" becomes 15000L.
            if (!expectedSalary.equals("")) {
                helper.setExpectedSalary(Long.parseLong(expectedSalary));
            } else {
                helper.setExpectedSalary(null);
            }

            // Same rule for current salary. A Fresher has currentSalary set to "", so null is
            // saved.
            if (!currentSalary.equals("")) {
                helper.setCurrentSalary(Long.parseLong(currentSalary));
            } else {
                helper.setCurrentSalary(null);
            }

            helper.setWorkedHere(workedHere);
            helper.setGender(gender);
            helper.setTrainingOption(training);
            // The course text is saved as read by the last press of Next that took the Yes path,
            // or "" if none did.
            helper.setTrainingCourse(trainingCourse);
            helper.setLanguage(languages);
            helper.setEducation(education);
            helper.setCookIn(cookIn);
            helper.setFoodType(foodType);
            helper.setWorkIn(workIn);
            helper.setLicenceType(licenceType);
            helper.setVehicleType(vehicleType);
            helper.setLicenceNumber(licenceNumber);

            // Writes the changed record back through the DAO, keyed by the same record that was
            // loaded above.
            idb.db.alldao().updateHelper(helper);

            return "Success";

        }

        /**
         * On "Success" a 1500 ms "Please wait..." snackbar is shown, and the progress bar is
         * hidden and the following step started only in onDismissed. Navigation therefore waits
         * until the snackbar times out or is dismissed. Any other result hides the bar and shows a
         * retry message.
         */
        @Override
        protected void onPostExecute(String s) {
            if (s.equals("Success")) {
                Snackbar.make(rootView, "Please wait...", 1500).setAction("Action", null).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        progressBar.setVisibility(View.GONE);

                        // The following step is started from the snackbar callback. This activity
                        // is not finished here.
                        intentRegisterHelperStep6 = new Intent(registerHelperStep5Activity.this, registerHelperStep6Activity.class);
                        startActivity(intentRegisterHelperStep6);
                    }
                }).show();
            } else {
                progressBar.setVisibility(View.GONE);

                Snackbar.make(rootView, "Something Went Wrong! Please Try Again!", 2000).setAction("Action", null).show();
            }
        }
    }
}
