package com.galtanix.eliteclub.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The app launch images of the index call (choose country, login and social backgrounds), cached
 * in Realm as a single row with id "1".
 */
public class Root extends RealmObject {

    @PrimaryKey
    private String id;
    private AppLaunchImage chooseCountry;
    private AppLaunchImage loginImage;
    private AppLaunchImage socialImage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AppLaunchImage getChooseCountry() {
        return chooseCountry;
    }

    public void setChooseCountry(AppLaunchImage chooseCountry) {
        this.chooseCountry = chooseCountry;
    }

    public AppLaunchImage getLoginImage() {
        return loginImage;
    }

    public void setLoginImage(AppLaunchImage loginImage) {
        this.loginImage = loginImage;
    }

    public AppLaunchImage getSocialImage() {
        return socialImage;
    }

    public void setSocialImage(AppLaunchImage socialImage) {
        this.socialImage = socialImage;
    }
}
