/*
 * Checks the helper photo screen under Robolectric by acting as the system image picker: it writes
 * a small PNG to the cache, answers the screen's content request with that file and checks the
 * result by its odd size. For a local helper the photo must show on the details screen and be
 * saved under the app's folder on external storage. For a synced helper the same bytes must show
 * up at once among the backend's uploaded files.
 */
package in.jalvenia.h4uaffiliate;

import static in.jalvenia.h4uaffiliate.AppDriver.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import in.jalvenia.h4uaffiliate.Database.helperData;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelperPhotoTest {

    /** Plays the system picker: answers the screen's ACTION_GET_CONTENT with a 37x23 PNG the test wrote. */
    static void pickImage(editProfilePhotoActivity edit) throws Exception {
        // The same file is read again after an upload, to compare bytes.
        File image = picked();
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(37, 23, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(edit, R.id.buttonChoosePhoto);
        // Takes the intent the Choose button started and checks it asks for any image type.
        Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        assertEquals("image/*", chooser.getType());
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    static File picked() {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
    }

    static Intent view(int helperId, String status) {
        return new Intent(RuntimeEnvironment.getApplication(), viewHelperDetailsActivity.class)
                .putExtra("HelperID", helperId).putExtra("Status", status);
    }

    /**
     * Matches on the 37x23 size, which tells the picked image apart from any default picture.
     */
    static void assertShowsPicked(Activity screen) {
        ImageView photo = screen.findViewById(R.id.imageViewProfilePhoto);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertEquals(37, shown.getWidth());
        assertEquals(23, shown.getHeight());
    }

    @Test
    public void pickedPhotoOfLocalHelperShowsOnViewScreen() throws Exception {
        newSignedInAffiliate();
        insertHelper(1, "Asha Patil", 9811100001L);
        // Precondition: the saved photo goes to external storage, so it must be writable here.
        assertTrue(Environment.getExternalStorageDirectory().canWrite());
        viewHelperDetailsActivity details = open(viewHelperDetailsActivity.class, view(1, "offline"));
        click(details, R.id.floatingActionButtonEditProfilePhoto);
        editProfilePhotoActivity edit = follow(details, editProfilePhotoActivity.class);

        click(edit, R.id.buttonSave);
        // Saving before a photo is picked is refused with a snackbar.
        assertEquals("Please Choose A Photo!", snackbar(edit));
        pickImage(edit);
        click(edit, R.id.buttonSave);

        viewHelperDetailsActivity shown = follow(edit, viewHelperDetailsActivity.class);
        assertShowsPicked(shown);
        helperData row = new initDB(shown).db.alldao().getHelperDetail(1);
        // The stored row names the file, which lies in the app's folder on external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "H4UDost/" + row.getProfilePhotoName()).exists());
        // the photo screen opened again shows the stored photo
        assertShowsPicked(open(editProfilePhotoActivity.class, view(1, "offline")));
    }

    @Test
    public void photoOfUploadedHelperReachesBackendAtOnce() throws Exception {
        newSignedInAffiliate();
        insertHelper(1, "Bina Rao", 9811100002L);
        // Sync first so the helper moves to the uploaded list, whose first row opens its details.
        syncData();
        viewHelperDetailsActivity details = viewRow(uploadedList(), 0);
        int helperId = details.helperID;
        click(details, R.id.floatingActionButtonEditProfilePhoto);
        editProfilePhotoActivity edit = follow(details, editProfilePhotoActivity.class);
        pickImage(edit);
        // Taken before Save so only files written by this save are counted.
        long saved = System.currentTimeMillis();
        click(edit, R.id.buttonSave);

        // named for the helper, sent to the backend's upload path at once
        File[] uploaded = new File[1];
        waitUntil(() -> {
            File[] files = new File("target/backend/uploads").listFiles((dir, name) -> name.startsWith("H4U_" + helperId + "_"));
            // One second of slack allows for coarse file timestamps while still skipping files
            // from earlier runs.
            for (File f : files) if (f.lastModified() >= saved - 1000) uploaded[0] = f;
            return uploaded[0] != null;
        });
        // The backend holds the very bytes that were picked, unchanged.
        assertArrayEquals(Files.readAllBytes(picked().toPath()), Files.readAllBytes(uploaded[0].toPath()));
        follow(edit, viewHelperDetailsActivity.class);
    }
}
