/*
 * Holds one affiliate's profile as a Room row. editMyProfileActivity loads it by the id kept under
 * the "Affiliate ID" preference, fills its form from the getters and writes changes back through
 * the DAO. The phone numbers are boxed Long, so a row can hold no alternate number, which the edit
 * screen shows as an empty field.
 */
package in.jalvenia.h4uaffiliate.Database;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Room entity for the affiliateRegister table: the signed-in affiliate's details, keyed by the
 * server's affiliate id.
 */
@Entity(tableName = "affiliateRegister")
public class affiliateRegister {
    /**
     * Set by the caller rather than generated, so it matches the value later read back from the
     * "Affiliate ID" preference and used for lookups.
     */
    @PrimaryKey
    int id;

    @ColumnInfo(name = "fullName")
    String fullName;

    @ColumnInfo(name = "email")
    String email;

    @ColumnInfo(name = "phoneNumber")
    Long phoneNumber;

    /**
     * Nullable: editMyProfileActivity stores null here when the alternate number is left blank.
     */
    @ColumnInfo(name = "alternatePhoneNumber")
    Long alternatePhoneNumber;

    @ColumnInfo(name = "companyName")
    String companyName;

    @ColumnInfo(name = "GSTINNumber")
    String GSTINNumber;

    @ColumnInfo(name = "password")
    String password;

    @ColumnInfo(name = "status")
    int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(Long phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Long getAlternatePhoneNumber() {
        return alternatePhoneNumber;
    }

    public void setAlternatePhoneNumber(Long alternatePhoneNumber) {
        this.alternatePhoneNumber = alternatePhoneNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getGSTINNumber() {
        return GSTINNumber;
    }

    public void setGSTINNumber(String GSTINNumber) {
        this.GSTINNumber = GSTINNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
