/*
 * Tests the dashboard's five buttons, its drawer entries and log out. Each button and drawer item
 * is matched with its target screen by array index, and the intent each one starts is read back
 * from Robolectric. The log-out test stores an offline-registered helper so that log out is
 * redirected to the sync screen with nothing cleared. After that helper is deleted, log out goes
 * to sign-in and empties preferences, the sign-in rows and the affiliate rows.
 */
package in.jalvenia.h4uaffiliate;

import static in.jalvenia.h4uaffiliate.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;

import in.jalvenia.h4uaffiliate.Database.allDao;
import in.jalvenia.h4uaffiliate.Database.helperData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 5 and 6: the dashboard's buttons and drawer, and log out. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /** Taps a drawer item and returns the intent the screen started. */
    private static Intent drawer(Activity screen, int item) {
        ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Idling lets any work posted by the menu action run before the started intent is read.
        idle();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each intent must
        // be read right after the tap that started it.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void buttonsAndDrawerItemsOpenTheirScreens() throws Exception {
        // This helper registers a unique affiliate on the backend and signs it in, so the
        // dashboard opens with a stored sign-in row.
        dashboardActivity dashboard = newSignedInAffiliate();
        int[] buttons = {R.id.buttonRegisterHelper, R.id.buttonSyncHelper, R.id.buttonMyProfile,
                R.id.buttonMyPayments, R.id.buttonWorkDone};
        int[] items = {R.id.nav_RegisterHelper, R.id.nav_UploadToServer, R.id.nav_MyProfile,
                R.id.nav_MyPayments, R.id.nav_WorkDone};
        Class<?>[] screens = {registerHelperStep1Activity.class, syncDataActivity.class, myProfileActivity.class,
                myPaymentsActivity.class, workDoneActivity.class};
        // Button, drawer item and screen are matched by index, so the three arrays must stay the
        // same length and in the same order.
        for (int i = 0; i < screens.length; i++) {
            click(dashboard, buttons[i]);
            // The button's intent is taken here, before the drawer tap, otherwise the drawer
            // helper would return the button's intent instead.
            assertEquals(screens[i].getName(), screen(shadowOf(dashboard).getNextStartedActivity()));
            assertEquals(screens[i].getName(), screen(drawer(dashboard, items[i])));
        }
        // The dashboard item starts the dashboard again rather than doing nothing.
        assertEquals(dashboardActivity.class.getName(), screen(drawer(dashboard, R.id.nav_Dashboard)));

        Intent website = drawer(dashboard, R.id.nav_goToWebsite);
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("http://www.affiliate-site.example", website.getDataString());
        // Share opens a chooser whose wrapped intent is a send action.
        Intent share = drawer(dashboard, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void logOutClearsEverythingOnlyWhenNoHelperIsUnsynced() throws Exception {
        // This is the preferences file that must be empty after a full log out.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("H4UAffiliateData", 0);
        allDao dao = new initDB(RuntimeEnvironment.getApplication()).db.alldao();
        dashboardActivity dashboard = newSignedInAffiliate();
        helperData helper = new helperData();
        helper.setId(7);
        helper.setFullName("Lata");
        // An "Offline Registered" helper counts as unsynced, which is what blocks log out.
        helper.setRegistrationStatus("Offline Registered");
        helper.setRegistrationDate("01-02-2024");
        dao.insertAllHelper(helper);

        // Log out is refused by starting the sync screen and showing a toast, from both the
        // dashboard and Work Done.
        assertEquals(syncDataActivity.class.getName(), screen(drawer(dashboard, R.id.nav_Logout)));
        assertEquals("Please Sync Data With Server!", toast());
        workDoneActivity workDone = open(workDoneActivity.class);
        assertEquals(syncDataActivity.class.getName(), screen(drawer(workDone, R.id.nav_Logout)));
        assertEquals("Please Sync Data With Server!", toast());
        // Nothing is cleared on a refused log out: the sign-in row, the affiliate row and the
        // affiliate id all remain.
        assertEquals(1, dao.getCount());
        assertEquals(1, dao.getAffiliateRegisterCount());
        assertTrue(prefs.contains("Affiliate ID"));

        // Once the unsynced helper is gone, the same drawer item logs out fully.
        dao.deleteHelperRegisteredAll();
        assertEquals(signinActivity.class.getName(), screen(drawer(workDone, R.id.nav_Logout)));
        assertTrue(prefs.getAll().isEmpty());
        assertEquals(0, dao.getCount());
        assertEquals(0, dao.getAffiliateRegisterCount());

        // A fresh sign-in with no helpers at all must also log out straight to the sign-in screen.
        dashboard = newSignedInAffiliate();
        assertEquals(signinActivity.class.getName(), screen(drawer(dashboard, R.id.nav_Logout)));
        assertTrue(prefs.getAll().isEmpty());
        assertEquals(0, dao.getCount());
        assertEquals(0, dao.getAffiliateRegisterCount());
    }
}
