package in.jalvenia.h4uaffiliate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import in.jalvenia.h4uaffiliate.Database.helperData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app's screens as a user would: types into views, clicks, waits for the AsyncTasks
 * that talk to the backend from stubs/, and follows the intents a screen starts.
 */
final class AppDriver {
    private static final AtomicInteger counter = new AtomicInteger();

    private AppDriver() {
    }

    /** A value no earlier test of this run has used, e.g. for emails and phone numbers. */
    static String unique(String prefix) {
        return prefix + System.currentTimeMillis() % 100000 + counter.incrementAndGet();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view to click", view);
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, e.g. until a Snackbar is dismissed. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds (background tasks post their results there). */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("timed out waiting for the screen");
    }

    /** Waits until the screen starts another one and returns that intent. */
    static Intent waitForStarted(Activity activity) {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits for the screen to start {@code next}, then opens it with that intent. */
    static <T extends Activity> T follow(Activity activity, Class<T> next) {
        Intent intent = waitForStarted(activity);
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return open(next, intent);
    }

    /** The text of the Snackbar showing on the screen, or null. */
    static String snackbar(Activity activity) {
        TextView view = find(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
        return view == null ? null : view.getText().toString();
    }

    static String waitForSnackbar(Activity activity) {
        waitUntil(() -> snackbar(activity) != null);
        return snackbar(activity);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static TextView find(View view, int id) {
        if (view.getId() == id && view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Registers an affiliate on the backend (as registration step 3 does) and returns the reply, "Success <id>". */
    static String registerOnBackend(String name, String email, String mobile, String password) throws Exception {
        return post("https://api.example/android_api/affiliateRegister.php", "name=" + name + "&email=" + email
                + "&mobileNumber=" + mobile + "&alternateMobileNumber=%20&GSTINNumber=&companyName=&password=" + password
                + "&bankName=&accountNumber=&accountType=&branchName=&ifscCode=&dateTime=");
    }

    /** Signs in through the launcher and returns the dashboard it opens. */
    static dashboardActivity signIn(String email, String password) {
        signinActivity signin = open(signinActivity.class);
        type(signin, R.id.textInputEditTextEmail, email);
        type(signin, R.id.textInputEditTextPassword, password);
        click(signin, R.id.buttonSignIn);
        return follow(signin, dashboardActivity.class);
    }

    /** A new affiliate on the backend, signed in on this install; returns its dashboard. */
    static dashboardActivity newSignedInAffiliate() throws Exception {
        String email = unique("affiliate") + "@mail.example";
        registerOnBackend("Test%20Affiliate", email, "98" + (10000000 + counter.incrementAndGet()), "secret1");
        return signIn(email, "secret1");
    }

    /**
     * Taps Next on a helper step, which saves it, shows "Please wait..." and opens the next step
     * once that is dismissed.
     */
    static Activity next(Activity step, Class<? extends Activity> nextStep) {
        click(step, R.id.buttonSubmit);
        waitForSnackbar(step);
        idleFor(5000);
        return follow(step, nextStep);
    }

    /** Taps Next on a helper step that must refuse it, and lets the refusal message go. */
    static void refusedNext(Activity step) {
        click(step, R.id.buttonSubmit);
        assertEquals("Please Fill in the Required Fields!", snackbar(step));
        idleFor(3000);
    }

    /** Whether every given check box or radio button is ticked. */
    static boolean checked(Activity step, int... ids) {
        for (int id : ids) {
            if (!((CompoundButton) step.findViewById(id)).isChecked()) {
                return false;
            }
        }
        return true;
    }

    /** Chooses a city and an area on a step 7 screen and taps Add. */
    static void addLocation(Activity step7, int city, int area) {
        ((Spinner) step7.findViewById(R.id.spinnerCity)).setSelection(city, false);
        idle();
        ((Spinner) step7.findViewById(R.id.spinnerArea)).setSelection(area, false);
        idle();
        click(step7, R.id.buttonAddWorkLocation);
    }

    /**
     * Registers a helper through the seven steps from a signed-in state (Tele-caller, Fresher, Female,
     * Hindi, Class 11-12, part time, city Pune, work location Delhi-Dwarka); returns its local id.
     */
    static int registerHelper(String name, String phone) {
        dashboardActivity dashboard = open(dashboardActivity.class);
        click(dashboard, R.id.buttonRegisterHelper);
        Activity step = follow(dashboard, registerHelperStep1Activity.class);
        type(step, R.id.textInputEditTextFullName, name);
        type(step, R.id.textInputEditTextContactNumber, phone);
        step = next(step, registerHelperStep2Activity.class);
        int id = new initDB(step).sharedPreferences.getInt("Helper ID", 0);
        type(step, R.id.textInputEditTextCity, "Pune");
        step = next(step, registerHelperStep3Activity.class);
        click(step, R.id.radioButtonNo);
        ((Spinner) step.findViewById(R.id.age_range_spinner)).setSelection(2, false);
        step = next(step, registerHelperStep4Activity.class);
        click(step, R.id.checkBoxTeleCaller);
        step = next(step, registerHelperStep5Activity.class);
        for (int choice : new int[] {R.id.checkBoxPartTime, R.id.radioButtonFresher, R.id.radioButtonFemale,
                R.id.checkBoxHindi, R.id.radioButtonClass11_12}) {
            click(step, choice);
        }
        step = next(step, registerHelperStep6Activity.class);
        click(step, R.id.radioButtonAadharCardYes);
        step = next(step, registerHelperStep7Activity.class);
        addLocation(step, 2, 2);
        next(step, workDoneActivity.class);
        return id;
    }

    /** Posts a form to the backend from stubs/ (to set up data other screens own) and returns the reply. */
    static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        try (OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream())) {
            out.write(form);
        }
        StringBuilder reply = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
            String line;
            while ((line = in.readLine()) != null) {
                reply.append(line);
            }
        }
        return reply.toString().trim();
    }

    /**
     * Stores a local helper as registration step 7 leaves one (fields of steps 1-7 set, Cook and
     * Driver, work locations Pune-Baner and Delhi-Dwarka, "Offline Registered" today, no photo " ").
     */
    static helperData insertHelper(int id, String name, long phone) {
        helperData h = new helperData();
        h.setId(id);
        h.setFullName(name);
        h.setAbout("Cooks and drives");
        h.setPhoneNumber(phone);
        h.setAlternatePhoneNumber(9123456780L);
        h.setEmail("helper" + id + "@mail.example");
        h.setHouseNo("12");
        h.setAreaName("Baner");
        h.setCity("Pune");
        h.setPincode(411045L);
        h.setDob(java.sql.Date.valueOf("1990-07-15"));
        h.setAge("26-35");
        h.setCategory(new ArrayList<>(Arrays.asList("Cook", "Driver")));
        h.setWorkTiming(new ArrayList<>(Arrays.asList("1", "2")));
        h.setExperience("1-2 Years");
        h.setWorkedHere("Hotel");
        h.setCurrentSalary(9000L);
        h.setExpectedSalary(12000L);
        h.setGender("Female");
        h.setTrainingOption("Yes");
        h.setTrainingCourse("Cooking");
        h.setLanguage(new ArrayList<>(Arrays.asList("24", "25")));
        h.setEducation("Class 10");
        h.setCookIn(new ArrayList<>(Arrays.asList("50")));
        h.setFoodType(new ArrayList<>(Arrays.asList("48")));
        h.setWorkIn(new ArrayList<String>());
        h.setLicenceType(new ArrayList<>(Arrays.asList("60")));
        h.setVehicleType(new ArrayList<>(Arrays.asList("55")));
        h.setLicenceNumber("MH12 2010 0001");
        h.setAadhar("123412341234");
        h.setWorkLocations(new ArrayList<>(Arrays.asList("Pune-Baner", "Delhi-Dwarka")));
        h.setRegistrationStatus("Offline Registered");
        h.setRegistrationDate(new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        h.setProfilePhotoName(" ");
        new initDB(RuntimeEnvironment.getApplication()).db.alldao().insertAllHelper(h);
        return h;
    }

    /** Syncs the local helpers on the sync screen; returns the sync screen it reopens after "Data Synced Successfully!". */
    static syncDataActivity syncData() {
        syncDataActivity sync = open(syncDataActivity.class);
        click(sync, R.id.buttonSyncData);
        assertEquals("Data Synced Successfully!", waitForSnackbar(sync));
        idleFor(5000);
        return follow(sync, syncDataActivity.class);
    }

    /** Opens Work Done's uploaded list (status "Registered") and waits until it shows rows. */
    static workDoneActivity uploadedList() {
        workDoneActivity workDone = open(workDoneActivity.class);
        ((Spinner) workDone.findViewById(R.id.spinnerSyncStatus)).setSelection(2, false);
        RecyclerView list = workDone.findViewById(R.id.recyclerViewWorkDone);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return workDone;
    }

    /** Lays out the list and returns the text of view textId in each of its rows. */
    static List<String> rows(Activity activity, int listId, int textId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Taps the row's show button in Work Done's list; returns the view screen once it shows the helper's name. */
    static viewHelperDetailsActivity viewRow(workDoneActivity workDone, int row) {
        rows(workDone, R.id.recyclerViewWorkDone, R.id.textviewHelperFullName);
        RecyclerView list = workDone.findViewById(R.id.recyclerViewWorkDone);
        list.getChildAt(row).findViewById(R.id.floatingActionButtonShow).performClick();
        idleFor(2000);
        viewHelperDetailsActivity details = follow(workDone, viewHelperDetailsActivity.class);
        waitUntil(() -> ((TextView) details.findViewById(R.id.textViewFullName)).length() > 0);
        return details;
    }
}
