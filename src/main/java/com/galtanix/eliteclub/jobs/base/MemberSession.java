package com.galtanix.eliteclub.jobs.base;

import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.models.Auth.AuthResponse;
import com.galtanix.eliteclub.models.programs.ProgramsResponse;
import com.galtanix.eliteclub.models.programs.ProgramsResponseDataMembership;
import com.galtanix.eliteclub.models.programs.ProgramsResponseDataPrograms;
import com.galtanix.eliteclub.models.programs.ProgramsResponseDataProgramsCountries;
import com.galtanix.eliteclub.utilities.AppRecord;

import java.io.IOException;
import java.util.List;

import io.realm.Realm;

import retrofit2.Response;

/**
 * The steps that follow a successful sign-in, shared by the jobs that sign in or change the
 * member's account (LoginJob, SignUpJob, ConnectToFacebookJob, AddMembershipJob, ProgramJob,
 * UpdateSettingsJob). They store the same AppRecord keys as FacebookLoginJob's social-login path:
 * the token, the member fields from checkAuth, the selected membership, program and country, and
 * the programs and memberships cached in Realm.
 */
public final class MemberSession {

    private MemberSession() {
    }

    /**
     * Saves the token of a successful login, then loads the member (checkAuth) and, when the
     * token is accepted, the programs and memberships.
     */
    public static void start(String token) throws Throwable {
        AppRecord.put("token", token);
        if (refreshMember()) {
            refreshPrograms();
        }
    }

    /**
     * Reads the signed-in member through checkAuth and stores its fields. Returns true when the
     * token is accepted. An HTTP 200 whose body is not ok clears the stored token, as
     * FacebookLoginJob does; any other HTTP status leaves everything as it was.
     */
    public static boolean refreshMember() throws IOException {
        Response<AuthResponse> authResponse = NetworkService.getInstance().getAPI().checkAuth(AppRecord.get("token", "")).execute();

        if (authResponse.code() != 200) {
            return false;
        }
        if (authResponse.body() == null || authResponse.body().getCode() != 200 || !authResponse.body().getSuccess()) {
            AppRecord.put("token", null);
            return false;
        }

        // Each field has its own try, so a missing value only resets its own key.
        try {
            AppRecord.put("expire.card", authResponse.body().getData().getMember().getExpiry_date());
        } catch (Exception ex) {
            AppRecord.put("expire.card", null);
        }
        try {
            AppRecord.put("currency", authResponse.body().getData().getMember().getCurrency());
        } catch (Exception ex) {
            AppRecord.put("currency", null);
        }
        try {
            AppRecord.put("facebook_connect", authResponse.body().getData().getMember().getFacebook_connect());
        } catch (Exception ex) {
            AppRecord.put("facebook_connect", null);
        }
        try {
            AppRecord.put("facebook_invite", authResponse.body().getData().getMember().getFacebook_invite());
        } catch (Exception ex) {
            AppRecord.put("facebook_invite", null);
        }
        try {
            AppRecord.put("refer_friend", authResponse.body().getData().getMember().getRefer_friend());
        } catch (Exception ex) {
            AppRecord.put("refer_friend", null);
        }
        try {
            AppRecord.put("rate_points", authResponse.body().getData().getMember().getRate_points());
        } catch (Exception ex) {
            AppRecord.put("rate_points", null);
        }
        try {
            AppRecord.put("invite_points", authResponse.body().getData().getMember().getInvite_points());
        } catch (Exception ex) {
            AppRecord.put("invite_points", null);
        }
        try {
            AppRecord.put("facebook_points", authResponse.body().getData().getMember().getFeacbook_points());
        } catch (Exception ex) {
            AppRecord.put("facebook_points", null);
        }
        try {
            AppRecord.put("share_points", authResponse.body().getData().getMember().getShare_points());
        } catch (Exception ex) {
            AppRecord.put("share_points", null);
        }
        try {
            AppRecord.putInt("notification.count", authResponse.body().getData().getMember().getUnread_notifications_count());
        } catch (Exception ex) {
            AppRecord.putInt("notification.count", 0);
        }
        try {
            AppRecord.put("refer_points", authResponse.body().getData().getMember().getRefer_points());
        } catch (Exception ex) {
            AppRecord.put("refer_points", null);
        }
        try {
            AppRecord.put("membership.type", authResponse.body().getData().getMember().getMembership_type());
        } catch (Exception ex) {
            AppRecord.put("membership.type", null);
        }
        try {
            AppRecord.put("num.card", authResponse.body().getData().getMember().getCard());
        } catch (Exception ex) {
            AppRecord.put("num.card", null);
        }
        try {
            AppRecord.put("share.contact", authResponse.body().getData().getMember().getShare_contacts());
        } catch (Exception ex) {
            AppRecord.put("share.contact", null);
        }
        try {
            AppRecord.put("qr.code.card", authResponse.body().getData().getMember().getQrcode());
        } catch (Exception ex) {
            AppRecord.put("qr.code.card", null);
        }
        try {
            AppRecord.put("first.name", authResponse.body().getData().getMember().getFirst_name());
        } catch (Exception ex) {
            AppRecord.put("first.name", null);
        }
        try {
            AppRecord.put("last.name", authResponse.body().getData().getMember().getLast_name());
        } catch (Exception ex) {
            AppRecord.put("last.name", null);
        }
        try {
            AppRecord.put("account.email", authResponse.body().getData().getMember().getEmail());
        } catch (Exception ex) {
            AppRecord.put("account.email", null);
        }
        try {
            AppRecord.put("account.phone", authResponse.body().getData().getMember().getMobile());
        } catch (Exception ex) {
            AppRecord.put("account.phone", null);
        }
        try {
            AppRecord.put("account.points", authResponse.body().getData().getMember().getPoints());
        } catch (Exception ex) {
            AppRecord.put("account.points", null);
        }
        try {
            AppRecord.put("account.cons", authResponse.body().getData().getMember().getCoins());
        } catch (Exception ex) {
            AppRecord.put("account.cons", null);
        }
        try {
            AppRecord.put("account.discount", authResponse.body().getData().getMember().getDiscount());
        } catch (Exception ex) {
            AppRecord.put("account.discount", null);
        }
        try {
            AppRecord.put("account.vouchers", authResponse.body().getData().getMember().getVouchers());
        } catch (Exception ex) {
            AppRecord.put("account.vouchers", null);
        }
        try {
            AppRecord.put("account.photo", authResponse.body().getData().getMember().getPhoto());
        } catch (Exception ex) {
            AppRecord.put("account.photo", "");
        }
        try {
            AppRecord.put("account.member", authResponse.body().getData().getMember().getMembership()[0]);
        } catch (Exception ex) {
            AppRecord.put("account.member", null);
        }
        return true;
    }

    /**
     * Fetches the programs and memberships for the stored program, country and membership ids,
     * selects the stored membership (else the first one) and the stored program (else the only
     * program when it has a single country), stores the selection, and replaces the Realm cache
     * of programs and memberships. Returns the response; only a 200 with a body changes anything.
     */
    public static Response<ProgramsResponse> refreshPrograms() throws Throwable {
        Response<ProgramsResponse> programsResponse = NetworkService.getInstance().getAPI().programs(
                AppRecord.get("token", ""),
                AppRecord.get("language.code", "EN"),
                AppRecord.get("program.id", ""),
                AppRecord.get("country.id", ""),
                AppRecord.get("member.ship.id", "")).execute();

        if (programsResponse.code() != 200 || programsResponse.body() == null || programsResponse.body().getData() == null) {
            return programsResponse;
        }

        List<ProgramsResponseDataMembership> memberships = programsResponse.body().getData().getMembership();
        List<ProgramsResponseDataPrograms> programs = programsResponse.body().getData().getPrograms();

        // Membership: the stored id (compared as a string), else the first one.
        ProgramsResponseDataMembership membership = null;
        if (memberships != null) {
            for (int mem = 0; mem < memberships.size(); mem++) {
                if (AppRecord.get("member.ship.id", "").equals("" + memberships.get(mem).getId())) {
                    membership = memberships.get(mem);
                    break;
                }
            }
            if (membership == null && memberships.size() > 0) {
                membership = memberships.get(0);
                AppRecord.put("member.ship.id", "" + membership.getId());
                AppRecord.put("account.member", membership.getName());
            }
        }
        if (membership != null) {
            membership.setSelected(true);
            AppRecord.put("member.ship.name", membership.getName());
            AppRecord.put("card.icon", "" + membership.getCard_1());
            // Card icons and the expiry date are written only when present; otherwise the
            // previously stored value stays.
            putIfPresent("card.icon.1", membership.getCard_1());
            putIfPresent("card.icon.2", membership.getCard_2());
            putIfPresent("card.icon.3", membership.getCard_3());
            putIfPresent("card.icon.4", membership.getCard_4());
            putIfPresent("membership.expiry.date", membership.getExpiry_date());
        }

        // Program: the stored id, else the only program when it has exactly one country, which is
        // then selected too. With more choices and no match, nothing is selected.
        if (programs != null) {
            boolean programSelected = false;
            for (int pro = 0; pro < programs.size(); pro++) {
                ProgramsResponseDataPrograms program = programs.get(pro);
                if (AppRecord.get("program.id", "").equals("" + program.getId())) {
                    programSelected = true;
                    program.setSelected(true);
                    AppRecord.put("program.name", program.getName());
                    if (program.getCountries() != null) {
                        for (int cont = 0; cont < program.getCountries().size(); cont++) {
                            if (AppRecord.get("country.id", "").equals("" + program.getCountries().get(cont).getId())) {
                                program.getCountries().get(cont).setSelected(true);
                            }
                        }
                    }
                    break;
                }
            }
            if (!programSelected && programs.size() == 1 && programs.get(0).getCountries() != null && programs.get(0).getCountries().size() == 1) {
                ProgramsResponseDataPrograms program = programs.get(0);
                AppRecord.put("program.name", program.getName());
                AppRecord.put("program.id", "" + program.getId());
                AppRecord.put("country.id", "" + program.getCountries().get(0).getId());
                program.setSelected(true);
                program.getCountries().get(0).setSelected(true);
            }
        }

        // The three cached classes are cleared and refilled in one transaction.
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.delete(ProgramsResponseDataProgramsCountries.class);
            realm.delete(ProgramsResponseDataPrograms.class);
            realm.delete(ProgramsResponseDataMembership.class);
            if (memberships != null) {
                realm.copyToRealmOrUpdate(memberships);
            }
            if (programs != null) {
                realm.copyToRealmOrUpdate(programs);
            }
            realm.commitTransaction();
        } catch (Exception ex) {
            throw new NetworkException(programsResponse.code());
        } finally {
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }
        return programsResponse;
    }

    private static void putIfPresent(String key, String value) {
        if (value != null && !value.equalsIgnoreCase("")) {
            AppRecord.put(key, value);
        }
    }
}
