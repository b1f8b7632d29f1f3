package in.jalvenia.h4uaffiliate;

import static in.jalvenia.h4uaffiliate.AppDriver.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Scratch8Probe {
    @Test
    public void probe() throws Exception {
        dashboardActivity d = newSignedInAffiliate();
        insertHelper(1, "Esha Naik", 9833300001L);
        syncData();
        String all = post("https://backend.example/tech/getAllHelpers.php", "id=" + new initDB(d).sharedPreferences.getInt("Affiliate ID", 0));
        int id = new JSONArray(all).getJSONObject(0).getInt("helper_id");
        viewHelperDetailsActivity details = open(viewHelperDetailsActivity.class, HelperPhotoTest.view(id, "online"));
        waitUntil(() -> SyncDataTest.text(details, R.id.textViewFullName).length() > 0);
        assertEquals("Esha Naik", SyncDataTest.text(details, R.id.textViewFullName));
        assertEquals("9833300001", SyncDataTest.text(details, R.id.textViewPhoneNumber));
        assertEquals("15-07-1990", SyncDataTest.text(details, R.id.textViewDateOfBirth));
        assertEquals("24, 25", SyncDataTest.text(details, R.id.textViewLanguage));
        assertEquals("Yes,Cooking", SyncDataTest.text(details, R.id.textViewTraining));
        assertEquals(1f, details.findViewById(R.id.imageViewCook).getAlpha(), 0);
        assertEquals(1f, details.findViewById(R.id.imageViewDriver).getAlpha(), 0);
        assertEquals(0.05f, details.findViewById(R.id.imageViewMaid).getAlpha(), 0);
        assertEquals(Arrays.asList("Pune", "Delhi"), rows(details, R.id.recyclerViewWorkLocations, R.id.textviewCityName));
        assertEquals(Arrays.asList("Baner", "Dwarka"), rows(details, R.id.recyclerViewWorkLocations, R.id.textViewAreaName));
        System.out.println("PROBE view ok");
        viewHelperDetailsActivity unknown = open(viewHelperDetailsActivity.class,
                new Intent().putExtra("HelperID", 999999).putExtra("Status", "online"));
        assertEquals("Something Went Wrong! Please Try Again!", waitForSnackbar(unknown));
        System.out.println("PROBE unknown ok");
    }
}
