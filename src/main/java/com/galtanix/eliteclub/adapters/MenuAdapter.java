/*
 * Builds the side menu at construction by inflating a header and one text row per LABELS entry
 * into the given panel, then fills them from AppRecord and LanguageDictionary. A row's index in
 * LABELS is the number its EntryClick carries and open switches on, so LABELS, the three constants
 * and the switch cases must stay in the same order. updateData, also run from onResume, refreshes
 * texts, balance and photo. It then calls updateMenuActions to show or hide the three rows that
 * depend on stored flags.
 */
package com.galtanix.eliteclub.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

/**
 * Fills BaseActivity's drawer (menuPanel): the member's header (photo, name, card, balance),
 * which opens the profile, and one entry per screen. A tap closes the drawer and opens the screen.
 */
public class MenuAdapter {

    /** Dictionary keys of the entries, in the order of open(). */
    private static final String[] LABELS = {"home", "my_account", "Vouchers", "store", "redeem_points",
            "points_store", "buy_coins_tab_name", "wish_list", "notifications", "membership_usage", "upgrade",
            "refer_friends", "share_contacts", "invite_friends", "social_media", "rate_app", "help", "legals",
            "SETTINGS"};
    /**
     * Indexes into LABELS and entries; reordering LABELS without updating these would show or hide
     * the wrong rows.
     */
    private static final int SHARE_CONTACTS = 12;
    private static final int INVITE_FRIENDS = 13;
    private static final int RATE_APP = 15;

    private final BaseActivity activity;
    private final ImageView photo;
    private final TextView name;
    private final TextView cardNumber;
    private final TextView balance;
    /**
     * Sized from LABELS, so every index valid for LABELS is valid here.
     */
    private final TextView[] entries = new TextView[LABELS.length];

    public MenuAdapter(BaseActivity activity, ViewGroup menuPanel) {
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot true adds the menu layout to menuPanel at once, so the lookups below find
        // their views inside the panel.
        inflater.inflate(R.layout.menu_layout, menuPanel, true);
        photo = menuPanel.findViewById(R.id.menu_profile_image);
        name = menuPanel.findViewById(R.id.menu_name);
        cardNumber = menuPanel.findViewById(R.id.menu_card_number);
        balance = menuPanel.findViewById(R.id.menu_balance);
        // The header reuses index 1, the my_account row's index, so both open the profile.
        menuPanel.findViewById(R.id.menu_header).setOnClickListener(new EntryClick(1));
        ViewGroup items = menuPanel.findViewById(R.id.menu_items);
        for (int i = 0; i < LABELS.length; i++) {
            // attachToRoot false gives the row layout params from items, while addView below does
            // the attaching.
            entries[i] = (TextView) inflater.inflate(R.layout.menu_item, items, false);
            entries[i].setOnClickListener(new EntryClick(i));
            items.addView(entries[i]);
        }
        // Runs last, after every slot of entries is filled, because updateData writes to all of
        // them.
        updateData();
    }

    /** Shows the stored member data and the entries in the current language. */
    public void updateData() {
        // With no stored names the line is a single space.
        name.setText(AppRecord.get("first.name", "") + " " + AppRecord.get("last.name", ""));
        cardNumber.setText(AppRecord.get("num.card", ""));
        balance.setText(LanguageDictionary.getInstance().getText("POINTS") + ": " + AppRecord.get("account.points", "0")
                + "   " + LanguageDictionary.getInstance().getText("coins_available") + ": " + AppRecord.get("account.cons", "0"));
        String photoUrl = AppRecord.get("account.photo", "");
        // An empty stored URL skips Glide and shows the plain circle; otherwise the circle is the
        // placeholder until the image loads.
        if (photoUrl.equals("")) {
            photo.setImageResource(R.drawable.circle_back);
        } else {
            Glide.with(activity).load(photoUrl).placeholder(R.drawable.circle_back).into(photo);
        }
        for (int i = 0; i < LABELS.length; i++) {
            entries[i].setText(LanguageDictionary.getInstance().getText(LABELS[i]));
        }
        updateMenuActions();
    }

    /** Hides the rewarded actions already done (rating, Facebook invite) and contact sharing when the server does not allow it. */
    public void updateMenuActions() {
        // Only the exact string "1" counts as done; any other or missing value keeps the row
        // visible.
        entries[RATE_APP].setVisibility(AppRecord.get("app.rated", "").equals("1") ? View.GONE : View.VISIBLE);
        entries[INVITE_FRIENDS].setVisibility(AppRecord.get("facebook_invite", "").equals("1") ? View.GONE : View.VISIBLE);
        // This row works the other way round: a missing flag defaults to false and hides it.
        entries[SHARE_CONTACTS].setVisibility(AppRecord.getBoolean("allow.share.contacts", false) ? View.VISIBLE : View.GONE);
    }

    public void onResume() {
        updateData();
    }

    private void open(int entry) {
        // The drawer is closed first for every entry, before the chosen screen opens.
        activity.closeMenu();
        switch (entry) {
            case 0: activity.openHomeFragment(); break;
            case 1: activity.openProfileFragment(); break;
            case 2: activity.openVouchersFragment(); break;
            case 3: activity.openStoreFragment(); break;
            case 4: activity.openStoreListFragment(); break;
            case 5: activity.openPointsStoreFragment(); break;
            case 6: activity.openBuyCoinsFragment(); break;
            case 7: activity.openWishListFragment(); break;
            case 8: activity.openNotificationsFragment(); break;
            case 9: activity.openMemberShipUsageFragment(); break;
            case 10: activity.openUpgradeFragment(); break;
            case 11: activity.openReferFriendsFragment(); break;
            case SHARE_CONTACTS: activity.openShareContactsFragment(); break;
            case INVITE_FRIENDS: activity.openInviteFriendsFragment(); break;
            case 14: activity.openSocialMediaFragment(); break;
            case RATE_APP: activity.openRateFragment(); break;
            case 16: activity.openHelpFragment(); break;
            case 17: activity.openLegalsFragment(); break;
            // The default catches index 18, the last label (SETTINGS); any other unmatched index
            // would also open settings.
            default: activity.openSettingsFragment(); break;
        }
    }

    private class EntryClick implements View.OnClickListener {
        private final int entry;

        EntryClick(int entry) {
            this.entry = entry;
        }

        @Override
        public void onClick(View v) {
            open(entry);
        }
    }
}
