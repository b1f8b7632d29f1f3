/*
 * Declares the Room queries for the three tables signIn, affiliateRegister and helperData, which
 * appDatabase hands out through alldao(). Each table gets bulk insert, read-all, count and
 * delete-all, and the two profile tables also get whole-row updates and single-column updates
 * keyed by id. Those updates return how many rows changed, so 0 means no row has that id.
 * affiliateRegister and helperData ids come from the caller, and Room's default insert strategy
 * aborts, so inserting an id that is already present throws.
 */
package in.jalvenia.h4uaffiliate.Database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

@Dao
public interface allDao {
    //signIn
    @Insert
    public void insertAll(signIn... signIn);

    @Query("SELECT * FROM signIn")
    public List<signIn> getAllSignIn();

    @Query("DELETE FROM signIn")
    public void deleteSignInAll();

    /**
     * With an integer argument and no wildcards, LIKE matches the same row as id = :id; Room
     * returns null when no row matches.
     */
    @Query("SELECT * FROM signIn WHERE id LIKE  :id")
    public signIn getSignInDetail(int id);

    @Query("SELECT COUNT(*) FROM signIn")
    public int getCount();

    /**
     * Returns the row with the highest id, or null when the table is empty.
     */
    @Query("SELECT * FROM signIn ORDER BY id DESC LIMIT 1;")
    public signIn getLastID();

    //affiliateRegister
    @Insert
    public void insertAll(affiliateRegister... affiliateRegister);

    @Query("SELECT * FROM affiliateRegister")
    public List<affiliateRegister> getAllRegister();

    @Query("DELETE FROM affiliateRegister")
    public void deleteAffiliateRegisterAll();

    @Query("SELECT * FROM affiliateRegister WHERE id LIKE :id")
    public affiliateRegister getAffiliateRegisterDetail(int id);

    @Query("SELECT COUNT(*) FROM affiliateRegister")
    public int getAffiliateRegisterCount();

    /**
     * Finds the row by primary key and replaces every column with the object's values, nulls
     * included; returns 1 if the row existed, otherwise 0.
     */
    @Update
    public int updateAffiliate(affiliateRegister affiliateRegister);

    @Query("UPDATE affiliateRegister SET GSTINNumber = :GSTINNumber WHERE id = :id")
    public int updateAffiliateGSTINNumber(int id, String GSTINNumber);

    @Query("UPDATE affiliateRegister SET alternatePhoneNumber = :alternatePhoneNumber WHERE id = :id")
    public int updateAffiliateAlternatePhoneNumber(int id, long alternatePhoneNumber);

    @Query("UPDATE affiliateRegister SET companyName = :companyName WHERE id = :id")
    public int updateAffiliateCompanyName(int id, String companyName);

    @Query("UPDATE affiliateRegister SET password = :password  WHERE id = :id")
    public int updateAffiliatePassword(int id, String password);

    /**
     * Changes all three profile columns in one statement, so they are written together or not at
     * all.
     */
    @Query("UPDATE affiliateRegister SET fullName = :fullName , email = :email , phoneNumber = :phoneNumber WHERE id = :id")
    public int updateAffiliateEditMyProfile(int id, String fullName, String email, long phoneNumber);

    //helper
    @Insert
    public void insertAllHelper(helperData... helperData);

    @Query("SELECT * FROM helperData")
    public List<helperData> getAllRegisteredHelper();

    @Query("SELECT COUNT(*) FROM helperData")
    public int getHelperRegisteredCount();

    @Query("SELECT * FROM helperData WHERE id LIKE :id")
    public helperData getHelperDetail(int id);

    /**
     * Exact, case-sensitive text match on registrationStatus; a status spelled differently returns
     * an empty list.
     */
    @Query("SELECT * FROM helperData WHERE registrationStatus = :registrationStatus")
    public List<helperData> getAllStatusWiseHelper(String registrationStatus);

    @Query("DELETE FROM helperData")
    public void deleteHelperRegisteredAll();

    /**
     * Removes at most one row because id is the primary key; an unknown id changes nothing.
     */
    @Query("DELETE FROM helperData where id = :id")
    public void deleteHelperData(int id);

    @Update
    public int updateHelper(helperData helperData);

    @Query("UPDATE helperData SET houseNo = :houseNo WHERE id = :id")
    public int updateHelpetHouseNo(int id,String houseNo);

    @Query("UPDATE helperData SET pincode = :pincode WHERE id = :id")
    public int updateHelpetPincode(int id,long pincode);

    @Query("UPDATE helperData SET areaName = :areaName WHERE id = :id")
    public int updateHelpetAreaName(int id,String areaName);

    @Query("UPDATE helperData SET city = :city WHERE id = :id")
    public int updateHelperCity(int id,String city);

    @Query("UPDATE helperData SET aadhar = :aadhar WHERE id = :id")
    public int updateHelperAadharDetails(int id,String aadhar);
}
