/*
 * Holds one member's full profile as a Parceler Parcelable, so the whole record can be put into a
 * Bundle or Intent and rebuilt on the other side. Parceler reads and writes the package-private
 * fields directly, so a new field only needs declaring here to travel with the rest. Every getter
 * and setter is a plain pass-through with no checks, so null, empty or badly formed values go in
 * and come out unchanged. Choices taken from a list (title, gender, nationality, marital status,
 * country, city, and the billing country and city) are kept as a display name plus a matching _id
 * string. Nothing here keeps a name and its id in step.
 */
package com.galtanix.eliteclub.models.profile;

import org.parceler.Parcel;

/**
 * The member's profile: personal, contact and billing details. The ids are sent back as text
 * with a profile update.
 */
@Parcel
public class ProfileResponseDataMember {

    /**
     * The only numeric key of the record. Being an int, it reads 0 until set, while the text ids
     * below read null.
     */
    int id;
    /**
     * Point balance kept as text. Nothing here parses it, so code that does arithmetic must
     * convert it and handle null or non-numeric values itself.
     */
    String points;
    /**
     * Photo reference kept as text. No form is checked, so an empty string and null both pass
     * through.
     */
    String photo;
    // percent, 0-100
    int profile_complete;
    /**
     * Display name of the title. title_id is its list id and is set on its own, so changing one
     * leaves the other as it was.
     */
    String title;
    String title_id;
    String first_name;
    String last_name;
    String email;
    /**
     * Date of birth as text in whatever form the setter was given. Any date parsing or formatting
     * is left to the caller.
     */
    String dob;
    /**
     * The gender, nationality and marital status pairs follow the title pattern: a display name,
     * then its list id as text.
     */
    String gender;
    String gender_id;
    String nationality;
    String nationality_id;
    String marital_status;
    String marital_status_id;
    /**
     * Each phone (mobile, phone and business) is split into a country code and a local number. A
     * full number means joining the two, and any separator is left to the caller.
     */
    String mobile_country_code;
    String mobile_number;
    String phone_country_code;
    String phone_number;
    String business_country_code;
    String business_number;
    /**
     * Home address block, from country down to land_mark. Country and city each come with a text
     * id, while area, street, building, floor, apartment number and landmark are free text.
     */
    String country;
    String country_id;
    String city;
    String city_id;
    String area;
    String street;
    String building;
    String floor;
    String apartment_num;
    String land_mark;
    /**
     * Billing contact and address. It is kept apart from the home block above, and no method
     * copies one into the other, so "same as home" must be filled field by field.
     */
    String billing_email;
    /**
     * Pairs with billing_mobile_number the same way the other phones pair their country code and
     * number, though it is named _code rather than _country_code.
     */
    String billing_mobile_code;
    String billing_mobile_number;
    /**
     * Billing country and city follow the home pattern of a display name plus a text id.
     */
    String billing_country;
    String billing_country_id;
    String billing_city;
    String billing_city_id;
    String billing_area;
    String billing_street;
    String billing_building;
    String billing_floor;
    String billing_apartment_num;
    /**
     * Last billing field. It has no home counterpart.
     */
    String billing_company_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getProfile_complete() {
        return profile_complete;
    }

    /**
     * Stores the value as given. Nothing here clamps it, so a value outside the commented range
     * reaches the screens unchanged.
     */
    public void setProfile_complete(int profile_complete) {
        this.profile_complete = profile_complete;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_id() {
        return title_id;
    }

    public void setTitle_id(String title_id) {
        this.title_id = title_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender_id() {
        return gender_id;
    }

    public void setGender_id(String gender_id) {
        this.gender_id = gender_id;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNationality_id() {
        return nationality_id;
    }

    public void setNationality_id(String nationality_id) {
        this.nationality_id = nationality_id;
    }

    public String getMarital_status() {
        return marital_status;
    }

    public void setMarital_status(String marital_status) {
        this.marital_status = marital_status;
    }

    public String getMarital_status_id() {
        return marital_status_id;
    }

    public void setMarital_status_id(String marital_status_id) {
        this.marital_status_id = marital_status_id;
    }

    public String getMobile_country_code() {
        return mobile_country_code;
    }

    public void setMobile_country_code(String mobile_country_code) {
        this.mobile_country_code = mobile_country_code;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getPhone_country_code() {
        return phone_country_code;
    }

    public void setPhone_country_code(String phone_country_code) {
        this.phone_country_code = phone_country_code;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getBusiness_country_code() {
        return business_country_code;
    }

    public void setBusiness_country_code(String business_country_code) {
        this.business_country_code = business_country_code;
    }

    public String getBusiness_number() {
        return business_number;
    }

    public void setBusiness_number(String business_number) {
        this.business_number = business_number;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    /**
     * City name and city_id below are independent setters. After a country change, a caller that
     * clears or resets the city must update both.
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getApartment_num() {
        return apartment_num;
    }

    public void setApartment_num(String apartment_num) {
        this.apartment_num = apartment_num;
    }

    public String getLand_mark() {
        return land_mark;
    }

    public void setLand_mark(String land_mark) {
        this.land_mark = land_mark;
    }

    public String getBilling_email() {
        return billing_email;
    }

    public void setBilling_email(String billing_email) {
        this.billing_email = billing_email;
    }

    public String getBilling_mobile_code() {
        return billing_mobile_code;
    }

    public void setBilling_mobile_code(String billing_mobile_code) {
        this.billing_mobile_code = billing_mobile_code;
    }

    public String getBilling_mobile_number() {
        return billing_mobile_number;
    }

    public void setBilling_mobile_number(String billing_mobile_number) {
        this.billing_mobile_number = billing_mobile_number;
    }

    public String getBilling_country() {
        return billing_country;
    }

    public void setBilling_country(String billing_country) {
        this.billing_country = billing_country;
    }

    /**
     * Billing country id as text. A caller that filters billing cities by country would compare it
     * with the country_id text on a city entry.
     */
    public String getBilling_country_id() {
        return billing_country_id;
    }

    public void setBilling_country_id(String billing_country_id) {
        this.billing_country_id = billing_country_id;
    }

    public String getBilling_city() {
        return billing_city;
    }

    public void setBilling_city(String billing_city) {
        this.billing_city = billing_city;
    }

    public String getBilling_city_id() {
        return billing_city_id;
    }

    public void setBilling_city_id(String billing_city_id) {
        this.billing_city_id = billing_city_id;
    }

    public String getBilling_area() {
        return billing_area;
    }

    public void setBilling_area(String billing_area) {
        this.billing_area = billing_area;
    }

    public String getBilling_street() {
        return billing_street;
    }

    public void setBilling_street(String billing_street) {
        this.billing_street = billing_street;
    }

    public String getBilling_building() {
        return billing_building;
    }

    public void setBilling_building(String billing_building) {
        this.billing_building = billing_building;
    }

    public String getBilling_floor() {
        return billing_floor;
    }

    public void setBilling_floor(String billing_floor) {
        this.billing_floor = billing_floor;
    }

    public String getBilling_apartment_num() {
        return billing_apartment_num;
    }

    public void setBilling_apartment_num(String billing_apartment_num) {
        this.billing_apartment_num = billing_apartment_num;
    }

    public String getBilling_company_name() {
        return billing_company_name;
    }

    public void setBilling_company_name(String billing_company_name) {
        this.billing_company_name = billing_company_name;
    }
}
