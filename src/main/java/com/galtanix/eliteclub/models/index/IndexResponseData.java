/*
 * Carries what the app reads at start-up: social and store links, update and account switches, the
 * member's profile, launch images and the lists of currencies, tours, languages, countries and
 * sentences. Each field has a getter and a setter that neither check nor copy, so a list is handed
 * out as the same object held here, and a missing value stays null. Several switches are strings
 * rather than booleans, so readers compare text instead of testing a flag.
 */
package com.galtanix.eliteclub.models.index;

import java.util.List;

import com.galtanix.eliteclub.models.Root;
import com.galtanix.eliteclub.models.countries.Countries;
import com.galtanix.eliteclub.models.currency.CurrencyResponseData;
import com.galtanix.eliteclub.models.languages.Languages;
import com.galtanix.eliteclub.models.profile.ProfileResponseData;
import com.galtanix.eliteclub.models.sentences.Sentence;
import com.galtanix.eliteclub.models.tours.ToursResponseData;

/**
 * The start-up settings and the lists IndexJob caches in Realm.
 */
public class IndexResponseData {

    /**
     * Link and account values for the club's social pages and the store page, held as the strings
     * received; nothing here checks their form.
     */
    private String facebook_page_link;
    private String instagram_account;
    private String linkedin_account;
    private String twitter_account;
    private String youtube_account;
    private String store_url;
    // "Force Update", "Recommend Update" or anything else
    private String update_type;
    // "1" allows deleting the account
    private String enable_delete_profile;
    /**
     * A real boolean, unlike the string switches around it, so it defaults to false when never
     * set.
     */
    private boolean allow_share_contacts;
    // "false" (any case) makes IndexJob replace the cached countries
    private String authorized;
    /**
     * The same member data type that ProfileResponse carries, so the code that reads a profile can
     * also read this one.
     */
    private ProfileResponseData profile;
    /**
     * Launch image data kept as one object of type Root, whose contents are not read here.
     */
    private Root appLaunchImages;
    /**
     * Each of these lists may be null or empty; callers must check before iterating or caching
     * them.
     */
    private List<CurrencyResponseData> currencies;
    private List<ToursResponseData> tours;
    private List<Languages> languages;
    private List<Countries> countries;
    private List<Sentence> sentences;

    public String getFacebook_page_link() {
        return facebook_page_link;
    }

    public void setFacebook_page_link(String facebook_page_link) {
        this.facebook_page_link = facebook_page_link;
    }

    public String getInstagram_account() {
        return instagram_account;
    }

    public void setInstagram_account(String instagram_account) {
        this.instagram_account = instagram_account;
    }

    public String getLinkedin_account() {
        return linkedin_account;
    }

    public void setLinkedin_account(String linkedin_account) {
        this.linkedin_account = linkedin_account;
    }

    public String getTwitter_account() {
        return twitter_account;
    }

    public void setTwitter_account(String twitter_account) {
        this.twitter_account = twitter_account;
    }

    public String getYoutube_account() {
        return youtube_account;
    }

    public void setYoutube_account(String youtube_account) {
        this.youtube_account = youtube_account;
    }

    public String getStore_url() {
        return store_url;
    }

    public void setStore_url(String store_url) {
        this.store_url = store_url;
    }

    public String getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(String update_type) {
        this.update_type = update_type;
    }

    /**
     * Returns the raw string, not a boolean, despite the "is" prefix, so callers must compare it
     * with "1" themselves.
     */
    public String isEnable_delete_profile() {
        return enable_delete_profile;
    }

    public void setEnable_delete_profile(String enable_delete_profile) {
        this.enable_delete_profile = enable_delete_profile;
    }

    public boolean isAllow_share_contacts() {
        return allow_share_contacts;
    }

    public void setAllow_share_contacts(boolean allow_share_contacts) {
        this.allow_share_contacts = allow_share_contacts;
    }

    /**
     * A string switch compared as text, so a value such as "FALSE" counts the same as "false".
     */
    public String getAuthorized() {
        return authorized;
    }

    public void setAuthorized(String authorized) {
        this.authorized = authorized;
    }

    public ProfileResponseData getProfile() {
        return profile;
    }

    public void setProfile(ProfileResponseData profile) {
        this.profile = profile;
    }

    /**
     * Returns the held object itself, so changes made through it are seen by every other reader of
     * this response.
     */
    public Root getAppLaunchImages() {
        return appLaunchImages;
    }

    public void setAppLaunchImages(Root appLaunchImages) {
        this.appLaunchImages = appLaunchImages;
    }

    public List<CurrencyResponseData> getCurrencies() {
        return currencies;
    }

    public void setCurrencies(List<CurrencyResponseData> currencies) {
        this.currencies = currencies;
    }

    public List<ToursResponseData> getTours() {
        return tours;
    }

    public void setTours(List<ToursResponseData> tours) {
        this.tours = tours;
    }

    public List<Languages> getLanguages() {
        return languages;
    }

    public void setLanguages(List<Languages> languages) {
        this.languages = languages;
    }

    public List<Countries> getCountries() {
        return countries;
    }

    public void setCountries(List<Countries> countries) {
        this.countries = countries;
    }

    public List<Sentence> getSentences() {
        return sentences;
    }

    public void setSentences(List<Sentence> sentences) {
        this.sentences = sentences;
    }
}
