package in.jalvenia.h4uaffiliate;

import static in.jalvenia.h4uaffiliate.AppDriver.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Scratch8Probe {
    @Test
    public void probe() throws Exception {
        newSignedInAffiliate();
        insertHelper(1, "Esha Naik", 9833300001L);
        syncData();
        workDoneActivity workDone = open(workDoneActivity.class);
        Spinner s1 = workDone.findViewById(R.id.spinnerSyncStatus);
        Spinner s2 = workDone.findViewById(R.id.spinnerStatusSort);
        System.out.println("PROBE " + s2.getClass() + " laid=" + s2.isLaidOut() + " w=" + s2.getWidth());
        s1.setSelection(2);
        for (int i = 0; i < 10; i++) {
            System.out.println("PROBE step " + i + " children=" + s2.getChildCount() + " sel=" + s2.getSelectedView() + " adapter=" + s2.getAdapter() + " vis=" + s2.getVisibility() + " laid=" + s2.isLaidOut());
            try { shadowOf(Looper.getMainLooper()).runOneTask(); } catch (Throwable t) { System.out.println("PROBE threw " + t); break; }
        }
    }
}
