/*
 * Tests the validations class that the add and edit payment screens call, with no screen involved.
 * The five values go in a fixed order: amount per registration and helpers registered for the
 * per-registration method, then share, amount and helpers hired for the share method. The method
 * name chooses which fields must be filled and which are multiplied into the total.
 */
package in.jalvenia.h4uaffiliate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The payment rules in validations that the add and edit payment screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class PaymentValidationsTest {
    /**
     * A fresh instance per test; the methods take all their input as arguments.
     */
    private final validations validate = new validations();

    @Test
    public void eachMethodNeedsItsOwnFieldsAndMultipliesThem() {
        String[] perRegistration = {"50", "4", "", "", ""};
        String[] share = {"", "", "0.25", "1000", "2"};
        assertTrue(validate.checkDataEntered("Per Registration", perRegistration));
        // The same values fail for the share method because its three fields are empty.
        assertFalse(validate.checkDataEntered("% Share", perRegistration));
        assertTrue(validate.checkDataEntered("% Share", share));
        assertFalse(validate.checkDataEntered("Per Registration", share));
        // All three share fields are needed; a missing helpers hired count fails.
        assertFalse(validate.checkDataEntered("% Share", new String[]{"", "", "0.25", "1000", ""}));
        // An empty method name fails whatever fields are filled.
        assertFalse(validate.checkDataEntered("", perRegistration));
        assertEquals("200.00", validate.calculateTotalAmount("Per Registration", perRegistration));
        // The share is already a fraction here: 0.25 × 1000 × 2 = 500.00.
        assertEquals("500.00", validate.calculateTotalAmount("% Share", share));
        // 0.5 × 3 = 1.50, always with two decimals.
        assertEquals("1.50", validate.calculateTotalAmount("Per Registration", new String[]{"0.5", "3", "", "", ""}));
    }

    @Test
    public void percentageAndDecimalChecksReadTheValue() {
        for (String ok : new String[]{"5", "25", "12.5", "0.25"})
            assertTrue(ok, validate.isFloatNumber(ok));
        // A trailing dot, a lone dot, a sign or a second dot all fail.
        for (String bad : new String[]{"", "1x", "5.", ".", "-3", "1.2.3"})
            assertFalse(bad, validate.isFloatNumber(bad));
        for (String ok : new String[]{"1", "25", "99.5", "0.25"})
            assertTrue(ok, validate.isLessThan100(ok));
        // The limit is strict: 100 itself fails, as does text or a percent sign.
        for (String bad : new String[]{"", "100", "150", "abc", "5%"})
            assertFalse(bad, validate.isLessThan100(bad));
    }
}
