/*
 * Mirrors the member object of the checkAuth answer field for field, with a getter and setter for
 * each field except id, which can only be read. Values such as points, coins and discount are kept
 * as Strings, so any arithmetic on them needs parsing first. id and unread_notifications_count are
 * the only ints, and membership is the only array.
 */
package com.galtanix.eliteclub.models.Auth;

/**
 * The signed-in member as checkAuth returns it; FacebookLoginJob stores these in AppRecord.
 */
public class AuthResponseDataMember {

    /**
     * There is no setter, so id can only be filled by writing the field directly. It stays 0 until
     * then, so a 0 cannot be told apart from a missing id.
     */
    private int id;
    private String first_name;
    private String last_name;
    private String email;
    private String mobile;
    private String photo;
    private String card;
    private String qrcode;
    /**
     * Kept as raw text; nothing in this class parses it as a date.
     */
    private String expiry_date;
    private String membership_type;
    private String currency;
    /**
     * Text, not a number: a value such as "1200" must be parsed before it is compared or added to.
     * It is null if never set. The same holds for coins, discount and vouchers below.
     */
    private String points;
    private String coins;
    private String discount;
    private String vouchers;
    /**
     * These four are Strings as well, so any test on them is a text comparison, not a boolean
     * check.
     */
    private String facebook_connect;
    private String facebook_invite;
    private String refer_friend;
    private String share_contacts;
    /**
     * The per-action point values below are text too and need parsing before any sum.
     */
    private String rate_points;
    private String invite_points;
    // spelt as the server and the callers spell it
    private String feacbook_points;
    private String share_points;
    private String refer_points;
    /**
     * A primitive int, so an absent count reads 0, the same as having no unread notifications.
     */
    private int unread_notifications_count;
    /**
     * Null until set; there is no default empty array.
     */
    private String[] membership;

    public int getId() {
        return id;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getMembership_type() {
        return membership_type;
    }

    public void setMembership_type(String membership_type) {
        this.membership_type = membership_type;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getVouchers() {
        return vouchers;
    }

    public void setVouchers(String vouchers) {
        this.vouchers = vouchers;
    }

    public String getFacebook_connect() {
        return facebook_connect;
    }

    public void setFacebook_connect(String facebook_connect) {
        this.facebook_connect = facebook_connect;
    }

    public String getFacebook_invite() {
        return facebook_invite;
    }

    public void setFacebook_invite(String facebook_invite) {
        this.facebook_invite = facebook_invite;
    }

    public String getRefer_friend() {
        return refer_friend;
    }

    public void setRefer_friend(String refer_friend) {
        this.refer_friend = refer_friend;
    }

    public String getShare_contacts() {
        return share_contacts;
    }

    public void setShare_contacts(String share_contacts) {
        this.share_contacts = share_contacts;
    }

    public String getRate_points() {
        return rate_points;
    }

    public void setRate_points(String rate_points) {
        this.rate_points = rate_points;
    }

    public String getInvite_points() {
        return invite_points;
    }

    public void setInvite_points(String invite_points) {
        this.invite_points = invite_points;
    }

    public String getFeacbook_points() {
        return feacbook_points;
    }

    public void setFeacbook_points(String feacbook_points) {
        this.feacbook_points = feacbook_points;
    }

    public String getShare_points() {
        return share_points;
    }

    public void setShare_points(String share_points) {
        this.share_points = share_points;
    }

    public String getRefer_points() {
        return refer_points;
    }

    public void setRefer_points(String refer_points) {
        this.refer_points = refer_points;
    }

    public int getUnread_notifications_count() {
        return unread_notifications_count;
    }

    public void setUnread_notifications_count(int unread_notifications_count) {
        this.unread_notifications_count = unread_notifications_count;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that edits its elements changes
     * this member.
     */
    public String[] getMembership() {
        return membership;
    }

    /**
     * Keeps the given array by reference; later changes the caller makes to it show up here.
     */
    public void setMembership(String[] membership) {
        this.membership = membership;
    }
}
