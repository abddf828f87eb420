/*
 * Groups the member record with the lists that the profile forms pick from. @Parcel lets Parceler
 * copy it, nested lists included, into a Parcel for passing between fragments.
 */
package com.galtanix.eliteclub.models.profile;

import java.util.List;

import org.parceler.Parcel;

/**
 * The member, the countries and cities of the billing form, and the preference and more-info
 * questions.
 */
@Parcel
public class ProfileResponseData {

    /**
     * Fields are package-private, so Parceler's generated code can read and write them without
     * getters.
     */
    ProfileResponseDataMember member;
    List<ProfileResponseDataCountries> countries;
    List<ProfileResponseDataCities> cities;
    /**
     * Preferences and more-info share one element type, so both question sets are read and shown
     * by the same code.
     */
    List<ProfileResponseDataPreferences> preferences;
    List<ProfileResponseDataPreferences> moreinfo;

    public ProfileResponseDataMember getMember() {
        return member;
    }

    public void setMember(ProfileResponseDataMember member) {
        this.member = member;
    }

    public List<ProfileResponseDataCountries> getCountries() {
        return countries;
    }

    public void setCountries(List<ProfileResponseDataCountries> countries) {
        this.countries = countries;
    }

    public List<ProfileResponseDataCities> getCities() {
        return cities;
    }

    public void setCities(List<ProfileResponseDataCities> cities) {
        this.cities = cities;
    }

    public List<ProfileResponseDataPreferences> getPreferences() {
        return preferences;
    }

    public void setPreferences(List<ProfileResponseDataPreferences> preferences) {
        this.preferences = preferences;
    }

    /**
     * Returns the held list itself, not a copy, so changes made by a caller show in this object
     * and in any Parcel later made from it.
     */
    public List<ProfileResponseDataPreferences> getMoreinfo() {
        return moreinfo;
    }

    public void setMoreinfo(List<ProfileResponseDataPreferences> moreinfo) {
        this.moreinfo = moreinfo;
    }
}
