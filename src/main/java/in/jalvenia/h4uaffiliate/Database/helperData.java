/*
 * Defines a Room entity that stores one person record per row of the "helperData" table, with
 * contact, address, birth date, salary, skill, licence and registration details as columns. Each
 * column is a field with a matching setter and getter. Plain values map straight to SQLite
 * columns, while the Date and ArrayList fields are passed through the converters class. Phone
 * numbers, pincode and salaries are boxed Longs, so a value that is never set stays null and is
 * written as NULL.
 */
package in.jalvenia.h4uaffiliate.Database;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;

import java.sql.Date;
import java.util.ArrayList;

/**
 * Room builds the "helperData" table from these annotated fields, so renaming a ColumnInfo name or
 * changing a field's type changes the table schema, and the database version and migration must
 * change with it.
 */
@Entity(tableName = "helperData")
public class helperData {
    @PrimaryKey
    int id;

    @ColumnInfo(name = "fullName")
    String fullName;

    @ColumnInfo(name = "about")
    String about;

    /**
     * Holding a phone number as a Long drops leading zeros: text such as "012345" parsed into this
     * field becomes 12345. Null means the number is absent.
     */
    @ColumnInfo(name = "phoneNumber")
    Long phoneNumber;

    @ColumnInfo(name = "alternatePhoneNumber")
    Long alternatePhoneNumber;

    @ColumnInfo(name = "email")
    String email;

    @ColumnInfo(name = "houseNo")
    String houseNo;

    @ColumnInfo(name = "areaName")
    String areaName;

    @ColumnInfo(name = "city")
    String city;

    /**
     * As a Long, a pincode loses any leading zero and cannot hold non-digit text. Null stands for
     * "not entered".
     */
    @ColumnInfo(name = "pincode")
    Long pincode;

    /**
     * SQLite has no date type, so this field-level TypeConverters annotation makes Room store
     * java.sql.Date through the converters class and rebuild it on read.
     */
    @ColumnInfo(name = "dob")
    @TypeConverters({converters.class})
    public Date dob;

    @ColumnInfo(name = "age")
    String age;

    /**
     * Each list column is turned into a single column value by converters. Starting from an empty
     * ArrayList means a freshly built object has non-null lists until a setter passes null.
     */
    @ColumnInfo(name = "category")
    @TypeConverters({converters.class})
    ArrayList<String> category = new ArrayList<>();

    @ColumnInfo(name = "workTiming ")
    @TypeConverters({converters.class})
    ArrayList<String> workTiming = new ArrayList<>();

    @ColumnInfo(name = "experience ")
    String experience;

    /**
     * Both salaries are boxed Longs. Null means not set, and any caller that unboxes one into a
     * primitive long while it is null gets a NullPointerException.
     */
    @ColumnInfo(name = "expectedSalary")
    Long expectedSalary;

    @ColumnInfo(name = "currentSalary")
    Long currentSalary;

    /**
     * These four strings start as "" rather than null, so an object saved without calling their
     * setters writes empty strings, not NULL, into these columns.
     */
    @ColumnInfo(name = "WorkedHere")
    String workedHere = "";

    @ColumnInfo(name = "gender")
    String gender = "";

    @ColumnInfo(name = "trainingOption")
    String trainingOption = "";

    @ColumnInfo(name = "trainingCourse")
    String trainingCourse = "";

    @ColumnInfo(name = "language")
    @TypeConverters({converters.class})
    ArrayList<String> language = new ArrayList<>();

    @ColumnInfo(name = "education")
    String education;

    @ColumnInfo(name = "cookIn")
    @TypeConverters({converters.class})
    ArrayList<String> cookIn = new ArrayList<>();

    @ColumnInfo(name = "foodType")
    @TypeConverters({converters.class})
    ArrayList<String> foodType = new ArrayList<>();

    @ColumnInfo(name = "workIn")
    @TypeConverters({converters.class})
    ArrayList<String> workIn = new ArrayList<>();

    @ColumnInfo(name = "licenceType ")
    @TypeConverters({converters.class})
    ArrayList<String> licenceType = new ArrayList<>();

    @ColumnInfo(name = "vehicleType")
    @TypeConverters({converters.class})
    ArrayList<String> vehicleType = new ArrayList<>();

    @ColumnInfo(name = "licenceNumber")
    String licenceNumber;

    @ColumnInfo(name = "aadhar")
    String aadhar;

    @ColumnInfo(name = "workLocations")
    @TypeConverters({converters.class})
    ArrayList<String> workLocations = new ArrayList<>();

    @ColumnInfo(name = "registrationStatus")
    String registrationStatus;

    @ColumnInfo(name = "registrationDate")
    String registrationDate;

    @ColumnInfo(name = "profilePhotoName")
    String profilePhotoName;

    /**
     * Like every setter here, this assigns the argument directly, with no validation, range check
     * or null check.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setPhoneNumber(Long phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setAlternatePhoneNumber(Long alternatePhoneNumber) {
        this.alternatePhoneNumber = alternatePhoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPincode(Long pincode) {
        this.pincode = pincode;
    }

    public void setDob(Date dob) {
        this.dob = dob;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * The list is kept by reference, not copied. Later changes the caller makes to the same
     * ArrayList show up in this object and in any row written from it afterwards.
     */
    public void setCategory(ArrayList<String> category) {
        this.category = category;
    }

    public void setWorkTiming(ArrayList<String> workTiming) {
        this.workTiming = workTiming;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setExpectedSalary(Long expectedSalary) {
        this.expectedSalary = expectedSalary;
    }

    public void setCurrentSalary(Long currentSalary) {
        this.currentSalary = currentSalary;
    }

    public void setWorkedHere(String workedHere) {
        this.workedHere = workedHere;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setTrainingOption(String trainingOption) {
        this.trainingOption = trainingOption;
    }

    public void setTrainingCourse(String trainingCourse) {
        this.trainingCourse = trainingCourse;
    }

    public void setLanguage(ArrayList<String> language) {
        this.language = language;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setCookIn(ArrayList<String> cookIn) {
        this.cookIn = cookIn;
    }

    public void setFoodType(ArrayList<String> foodType) {
        this.foodType = foodType;
    }

    public void setWorkIn(ArrayList<String> workIn) {
        this.workIn = workIn;
    }

    public void setLicenceType(ArrayList<String> licenceType) {
        this.licenceType = licenceType;
    }

    public void setVehicleType(ArrayList<String> vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setLicenceNumber(String licenceNumber) {
        this.licenceNumber = licenceNumber;
    }

    public void setAadhar(String aadhar) {
        this.aadhar = aadhar;
    }

    public void setWorkLocations(ArrayList<String> workLocations) {
        this.workLocations = workLocations;
    }

    public void setRegistrationStatus(String registrationStatus) {
        this.registrationStatus = registrationStatus;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setProfilePhotoName(String profilePhotoName) {
        this.profilePhotoName = profilePhotoName;
    }

    /**
     * The id is a primitive int, so this never returns null, and an object whose id was never set
     * reports 0.
     */
    public int getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAbout() {
        return about;
    }

    public Long getPhoneNumber() {
        return phoneNumber;
    }

    public Long getAlternatePhoneNumber() {
        return alternatePhoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCity() {
        return city;
    }

    public Long getPincode() {
        return pincode;
    }

    /**
     * Returns the Date instance held in the field. Calling setTime on it changes this object's dob
     * too.
     */
    public Date getDob() {
        return dob;
    }

    public String getAge() {
        return age;
    }

    /**
     * Like the other list getters, this hands back the live field rather than a copy. Adding to
     * the returned list changes the object, and the change reaches the table only when the object
     * is written again.
     */
    public ArrayList<String> getCategory() {
        return category;
    }

    public ArrayList<String> getWorkTiming() {
        return workTiming;
    }

    public String getExperience() {
        return experience;
    }

    public Long getExpectedSalary() {
        return expectedSalary;
    }

    public Long getCurrentSalary() {
        return currentSalary;
    }

    public String getWorkedHere() {
        return workedHere;
    }

    public String getGender() {
        return gender;
    }

    public String getTrainingOption() {
        return trainingOption;
    }

    public String getTrainingCourse() {
        return trainingCourse;
    }

    public ArrayList<String> getLanguage() {
        return language;
    }

    public String getEducation() {
        return education;
    }

    public ArrayList<String> getCookIn() {
        return cookIn;
    }

    public ArrayList<String> getFoodType() {
        return foodType;
    }

    public ArrayList<String> getWorkIn() {
        return workIn;
    }

    public ArrayList<String> getLicenceType() {
        return licenceType;
    }

    public ArrayList<String> getVehicleType() {
        return vehicleType;
    }

    public String getLicenceNumber() {
        return licenceNumber;
    }

    public String getAadhar() {
        return aadhar;
    }

    public ArrayList<String> getWorkLocations() {
        return workLocations;
    }

    public String getRegistrationStatus() {
        return registrationStatus;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    /**
     * The photo name is only a stored string. Nothing in this class loads or checks a file by that
     * name.
     */
    public String getProfilePhotoName() {
        return profilePhotoName;
    }
}
