package in.jalvenia.h4uaffiliate;

import static in.jalvenia.h4uaffiliate.AppDriver.*;

import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import in.jalvenia.h4uaffiliate.Database.helperData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Scratch9Probe {
    @Test
    public void probe() {
        int id = registerHelper("Asha Rao", "9812345678");
        System.out.println("PROBE id=" + id);
        helperData h = new initDB(org.robolectric.RuntimeEnvironment.getApplication()).db.alldao().getHelperDetail(id);
        System.out.println("PROBE " + h.getFullName() + " " + h.getWorkLocations() + " " + h.getRegistrationStatus() + " " + h.getRegistrationDate() + " [" + h.getProfilePhotoName() + "] " + h.getLanguage() + h.getWorkTiming() + h.getGender() + h.getEducation() + h.getExperience());
        workDoneActivity wd = open(workDoneActivity.class);
        ((Spinner) wd.findViewById(R.id.spinnerSyncStatus)).setSelection(1);
        idle();
        RecyclerView list = wd.findViewById(R.id.recyclerViewWorkDone);
        System.out.println("PROBE after idle adapter=" + list.getAdapter() + " children=" + list.getChildCount());
        idleFor(100);
        System.out.println("PROBE after idleFor adapter=" + list.getAdapter() + " children=" + list.getChildCount() + " h=" + list.getHeight());
    }
}
