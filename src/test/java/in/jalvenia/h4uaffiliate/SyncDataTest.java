/*
 * Tests the sync screen that uploads locally stored helpers to the backend. The main test stores
 * two helpers, one with a photo file, runs a sync and checks the screen's counts, the emptied
 * local table and the backend's helper list. It also checks that the uploaded file exists and that
 * the server's upload reply was logged, then reads the names back from Work Done's uploaded list.
 * Two smaller tests cover the offline count with ids that are not consecutive and with a helper
 * that has no locations, and syncing with nothing stored.
 */
package in.jalvenia.h4uaffiliate;

import static in.jalvenia.h4uaffiliate.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.TextView;

import in.jalvenia.h4uaffiliate.Database.helperData;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SyncDataTest {

    /**
     * Reads a TextView's text by id from a screen.
     */
    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void syncSendsHelpersAndPhotoAndEmptiesLocalTable() throws Exception {
        dashboardActivity dashboard = newSignedInAffiliate();
        initDB idb = new initDB(dashboard);
        // insertHelper returns the stored row, so it can be changed and written back.
        helperData withPhoto = insertHelper(1, "Chitra Joshi", 9822200001L);
        insertHelper(2, "Deepa Kale", 9822200002L);
        // a photo where the photo screen saves it, named in the helper's row
        String photoName = unique("sync") + ".png";
        // The photo is written under external storage in the folder the upload reads from, and the
        // helper row names the file.
        File folder = new File(Environment.getExternalStorageDirectory(), "H4UDost");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, photoName))) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        withPhoto.setProfilePhotoName(photoName);
        idb.db.alldao().updateHelper(withPhoto);

        click(dashboard, R.id.buttonSyncHelper);
        syncDataActivity before = follow(dashboard, syncDataActivity.class);
        assertEquals("= 2", text(before, R.id.textViewTotalOfflineCountAns));
        // Before the first sync the last-synced field shows a placeholder instead of a date.
        assertEquals("= Data Not Sync Yet!", text(before, R.id.textViewLastSyncedDateAns));

        // After the sync the local count drops to zero, and the last-synced text starts with
        // today's date in day/month/year form.
        syncDataActivity after = syncData();
        assertEquals("= 0", text(after, R.id.textViewTotalOfflineCountAns));
        assertTrue(text(after, R.id.textViewLastSyncedDateAns).startsWith("= " + new SimpleDateFormat("dd/MM/yy").format(new Date())));
        assertEquals(0, idb.db.alldao().getHelperRegisteredCount());

        // The backend's helper list for this affiliate must now hold both names.
        String onBackend = post("https://backend.example/tech/getAllHelpers.php", "id=" + idb.sharedPreferences.getInt("Affiliate ID", 0));
        assertTrue(onBackend, onBackend.contains("\"Chitra Joshi\"") && onBackend.contains("\"Deepa Kale\""));
        // The photo upload runs separately from the row upload, so the test polls for the file.
        waitUntil(() -> new File("target/backend/uploads", photoName).exists());
        // the photo upload hands on the server's reply, not null as after a failure
        waitUntil(() -> ShadowLog.getLogsForTag("Response").stream()
                .anyMatch(log -> log.msg.equals("Response from server: The file " + photoName + " has been uploaded.")));

        // Both sides are compared as sets, so the order of the list does not matter.
        assertEquals(new HashSet<>(Arrays.asList("Chitra Joshi", "Deepa Kale")),
                new HashSet<>(rows(uploadedList(), R.id.recyclerViewWorkDone, R.id.textviewHelperFullName)));
    }

    @Test
    public void openingSyncChecksEveryStoredHelperWhateverItsId() {
        // ids 3 and 5 left by earlier syncs; helper 5 never got a work location
        insertHelper(3, "Esha More", 9822200003L);
        helperData unfinished = insertHelper(5, "Farah Khan", 9822200005L);
        unfinished.setWorkLocations(new ArrayList<String>());
        new initDB(RuntimeEnvironment.getApplication()).db.alldao().updateHelper(unfinished);

        syncDataActivity sync = open(syncDataActivity.class);
        // Only helper 3 is counted, because helper 5 has an empty work location list.
        assertEquals("= 1", text(sync, R.id.textViewTotalOfflineCountAns));
    }

    @Test
    public void syncWithNoHelpersSaysNoData() {
        syncDataActivity sync = open(syncDataActivity.class);
        click(sync, R.id.buttonSyncData);
        // With an empty table the sync reports that there is no data.
        assertEquals("No Data Available To Sync!", text(sync, R.id.textViewSyncStatus));
    }
}
