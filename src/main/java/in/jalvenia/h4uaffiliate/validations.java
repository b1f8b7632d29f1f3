/*
 * Stateless input checks for registration-style forms, each returning true or false. Most of them
 * test the whole string against a regex through Pattern.matches, which needs the full input to
 * match. isLessThan100, checkCountFill and checkDataEntered build on the basic checks.
 * checkDataEntered and calculateTotalAmount pick which entries of a shared array to use from a
 * payout type, either "Per Registration" or "% Share".
 */
package in.jalvenia.h4uaffiliate;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class validations {
    boolean isEmail(String email)
    {
        String pattern="^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        if(Pattern.matches(pattern,email)){
            return true;
        }
        return false;
    }

    boolean isRequired(String input){
        // A string of only spaces counts as filled; a null input throws.
        if(input.isEmpty())
        {
            return false;
        }
        return true;
    }
    boolean isAffiliateName(String input)
    {
        // Allows letters, digits, apostrophes and spaces, with at least one character.
        String pattern="^[a-zA-Z0-9' ]+$";
        if(Pattern.matches(pattern,input)){
            return true;
        }
        else
        {
            return false;
        }
    }
    boolean isAlphabet(String input)
    {
        String pattern="^[a-zA-Z' ]+$";
        if(Pattern.matches(pattern,input)){
            return true;
        }
        else
        {
            return false;
        }
    }
    boolean isNumber(String input)
    {
        String pattern="^[0-9]+$";
        if(Pattern.matches(pattern,input)){
            return true;
        }
        else
        {
            return false;
        }
    } boolean isFloatNumber(String input)
    {
        // Digits with an optional decimal part.
        String pattern="^[0-9]+(\\.[0-9]+)?$";
        if(Pattern.matches(pattern,input)){
            return true;
        }
        else
        {
            return false;
        }
    }
    boolean isLessThan100(String input)
    {
        // A number below 100.
        if(isFloatNumber(input) && Double.parseDouble(input)<100)
        {
            return true;
        }
        return false;
    }
    boolean isContactNumber(String input)
    {
        // Exactly ten digits with no leading zero, so "9876543210" passes and "0876543210" fails.
        String pattern="^[1-9][0-9]{9}$";
        if(Pattern.matches(pattern,input)){
            return true;
        }
        else
        {
            return false;
        }
    }
    boolean isAlphaNumeric(String input)
    {
        String pattern="^[a-zA-Z0-9 ]+$";
        if(Pattern.matches(pattern,input)){
            return true;
        }
        else
        {
            return false;
        }
    }
    boolean isCompanyName(String input)
    {
        // The * lets an empty string pass.
        String pattern="^[a-zA-Z0-9'./,(): -]*$";
        if(Pattern.matches(pattern,input)){
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * A dd/MM/yyyy date naming a day that exists, e.g. not 31/04/1990. The separators are not read,
     * so a stored date shown as dd-MM-yyyy passes too. The input needs at least 10 characters.
     */
    boolean isDate(String input)
    {
        // Rebuilds the input as yyyy-MM-dd. "31/04/1990" becomes "1990-04-31", which valueOf reads
        // as 1990-05-01, so the strings differ and the result is false.
        String date = input.substring(6, 10) + "-" + input.substring(3, 5) + "-" + input.substring(0, 2);
        try {
            // valueOf rolls an impossible day over into the next month and rejects a bad month.
            return java.sql.Date.valueOf(date).toString().equals(date);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
    boolean isAlphaNumericCaps(String input)
    {
        String pattern="^[A-Z0-9]+$";
        if(Pattern.matches(pattern,input)){
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * Returns how many entries are non-empty, so {"a", "", "b"} gives 2.
     */
    int checkCountFill(String[] val) {
        int fillCount = 0;
        for (String v : val) {
            if (isRequired(v))
                fillCount++;
        }
        return fillCount;
    }
    boolean passwordMin5(String in)
    {
        if(in.length()>=5)
        {
            return true;
        }
        return false;
    }
    boolean checkPasswordMatch(String pwd,String cpwd)
    {
        if(pwd.equals(cpwd))
        {
            return true;
        }
        return false;
    }
    boolean isSalary(String input)
    {
        if(input.length()>5 || input.length()<1)
        {
            return false;
        }
        // Together with the length check this accepts two to five digits with no leading zero:
        // "15000" passes, while "7" and "150000" fail.
        String pattern="^[1-9][0-9]+$";
        if(Pattern.matches(pattern,input)){
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * "Per Registration" needs input[0] and input[1] non-empty, and "% Share" needs input[2] to
     * input[4]. Any other value, or an empty val, gives false.
     */
    boolean checkDataEntered(String val,String[] input)
    {
        boolean isFilled=false;
        int count=0;
        boolean isfill=isRequired(val);
        if(isfill) {
            if (val.equals("Per Registration")) {
                if (isfill = isRequired(input[0])) {
                    count++;
                }
                if (isfill = isRequired(input[1])) {
                    count++;
                }
                if (count == 2) {
                    isFilled = true;
                }
            }
            if (val.equals("% Share")) {
                if (isfill = isRequired(input[2])) {
                    count++;
                }
                if (isfill = isRequired(input[3])) {
                    count++;
                }
                if (isfill = isRequired(input[4])) {
                    count++;
                }
                if (count == 3) {
                    isFilled = true;
                }
            }
        }

        return isFilled;
    }
    String calculateTotalAmount(String val,String[] input)
    {
        Double amt=null;
        DecimalFormat df = new DecimalFormat("#.00");
        // For "Per Registration", entries 50 and 10 give 500.0, which formats as "500.00". With
        // the "#.00" pattern a value below one has no leading zero, so 0.5 formats as ".50".
        amt = (val.equals("Per Registration")) ? Double.valueOf( Double.valueOf(input[0]) *  Double.valueOf(input[1])) : amt;
        // If val matches neither type, amt stays null and unboxing it below throws
        // NullPointerException. Non-numeric entries throw NumberFormatException.
        amt = (val.equals("% Share")) ? Double.valueOf( Double.valueOf(input[2]) *  Double.valueOf(input[3]) *  Double.valueOf(input[4])) : amt;
        return df.format(BigDecimal.valueOf(amt).doubleValue());
    }
}
