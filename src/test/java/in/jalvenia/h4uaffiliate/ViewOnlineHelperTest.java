/*
 * Checks the details screen for a helper that has already been uploaded. The test stores one
 * helper locally, syncs it to the backend and opens the first row of Work Done's uploaded list. It
 * then checks that fields, categories and work locations come back from the backend as
 * insertHelper stored them. A request for an id the backend does not hold ends in an error
 * snackbar.
 */
package in.jalvenia.h4uaffiliate;

import static in.jalvenia.h4uaffiliate.AppDriver.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewOnlineHelperTest {

    /**
     * Reads a TextView's text by id from a screen.
     */
    static String text(android.app.Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void uploadedHelperShowsItsDetailsFromBackend() throws Exception {
        newSignedInAffiliate();
        insertHelper(1, "Esha Naik", 9833300001L);
        syncData();
        // viewRow opens the details screen for the first uploaded row.
        viewHelperDetailsActivity details = viewRow(uploadedList(), 0);

        assertEquals("Esha Naik", text(details, R.id.textViewFullName));
        assertEquals("9833300001", text(details, R.id.textViewPhoneNumber));
        assertEquals("15-07-1990", text(details, R.id.textViewDateOfBirth));
        // The languages and training fields are shown as single joined strings.
        assertEquals("24, 25", text(details, R.id.textViewLanguage));
        assertEquals("Yes,Cooking", text(details, R.id.textViewTraining));
        // categories sync joined as "Cook, Driver"
        assertEquals(1f, details.findViewById(R.id.imageViewCook).getAlpha(), 0);
        assertEquals(1f, details.findViewById(R.id.imageViewDriver).getAlpha(), 0);
        assertEquals(0.05f, details.findViewById(R.id.imageViewMaid).getAlpha(), 0);
        // Cities and areas come from the same two rows, in matching order.
        assertEquals(Arrays.asList("Pune", "Delhi"), rows(details, R.id.recyclerViewWorkLocations, R.id.textviewCityName));
        assertEquals(Arrays.asList("Baner", "Dwarka"), rows(details, R.id.recyclerViewWorkLocations, R.id.textViewAreaName));

        // a helper the backend does not hold
        viewHelperDetailsActivity unknown = open(viewHelperDetailsActivity.class,
                new Intent().putExtra("HelperID", 999999).putExtra("Status", "online"));
        assertEquals("Something Went Wrong! Please Try Again!", waitForSnackbar(unknown));
    }
}
