/*
 * Login screen hosted by OnBoardingActivity. onViewClicked routes the buttons: password login and
 * sign-up open their activities, and the Facebook button starts the SDK login. That login's
 * profile comes back as a GraphRequestResponse event and leads to a queued FacebookLoginJob. The
 * job's LoginResponse event then decides between entering the app, asking for a phone number and
 * showing errors, and a phone number returned from LoginActivityPhone starts the social login
 * again. Event-bus subscriptions are active only between onResume and onPause.
 */
package com.galtanix.eliteclub.ui.onBoarding.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.facebook.login.widget.LoginButton;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.delegates.FinishOnBoardingActivity;
import com.galtanix.eliteclub.delegates.GraphRequestResponse;
import com.galtanix.eliteclub.jobs.FacebookLoginJob;
import com.galtanix.eliteclub.models.member.LoginResponse;
import com.galtanix.eliteclub.models.ticketingSystem.ManualTicketDetailsResponse;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.ChatActivity;
import com.galtanix.eliteclub.ui.inApp.fragments.ticketingSystem.GuestNewTicketFragment;
import com.galtanix.eliteclub.ui.onBoarding.LoginActivity;
import com.galtanix.eliteclub.ui.onBoarding.LoginActivityPhone;
import com.galtanix.eliteclub.ui.onBoarding.OnBoardingActivity;
import com.galtanix.eliteclub.ui.onBoarding.SignUpActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.EliteClubApp;
import com.galtanix.eliteclub.utilities.FacebookLoginHelper;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.valdesekamdem.library.mdtoast.MDToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The way in: password login (LoginActivity), sign-up, Facebook login (as LoginActivity does it,
 * with a phone number when the server answers 202), the legal texts and the guest live chat.
 */
public class MainLoginFragment extends Fragment {

    /**
     * The Facebook SDK button handed to FacebookLoginHelper when the visible Facebook button is
     * tapped.
     */
    LoginButton facebookLoginHiddenBtn;
    ProgressBar progressBar;
    RelativeLayout loadingView;
    NexaBoldTextView loginBtn;
    NexaBoldTextView signUpBtn;
    NexaLightTextView signUpLabelTextView;
    NexaLightTextView orLabelTextView;
    NexaLightTextView privacyPolicyText;
    NexaBoldTextView signUpFacebookBtn;
    FrameLayout openLiveChatButton;
    ImageView image;

    private Unbinder unbinder;
    private FacebookLoginHelper facebookLoginHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_login_fragment, container, false);
        // Binding fills the view fields above; they are null again after onDestroyView unbinds.
        unbinder = ButterKnife.bind(this, view);
        facebookLoginHelper = FacebookLoginHelper.getInstance();

        loginBtn.setText(LanguageDictionary.getInstance().getText("signin"));
        orLabelTextView.setText(LanguageDictionary.getInstance().getText("OR"));
        signUpFacebookBtn.setText(LanguageDictionary.getInstance().getText("continue_with_facebook"));
        signUpLabelTextView.setText(LanguageDictionary.getInstance().getText("dont_have_an_account"));
        signUpBtn.setText(LanguageDictionary.getInstance().getText("sign_up"));
        // The text holds HTML markup, which fromHtml turns into styled text.
        privacyPolicyText.setText(Html.fromHtml(LanguageDictionary.getInstance().getText("signup_privacy_policy")));
        // The background image address comes from AppRecord, and Glide.with(getActivity()) ties
        // the load to the activity's lifecycle.
        Glide.with(getActivity()).load(AppRecord.get("login.bg.image", "")).into(image);
        return view;
    }

    public void onViewClicked(View view) {
        // Clicks on ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.loginBtn:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.signUpBtn:
                startActivity(new Intent(getActivity(), SignUpActivity.class));
                break;
            case R.id.facebookBtn:
                // The loading view stays shown until onGraphRequestResponse or onLoginResponse
                // hides it.
                loadingView.setVisibility(View.VISIBLE);
                facebookLoginHelper.doFacebookLogin(facebookLoginHiddenBtn);
                break;
            case R.id.open_live_chat_button:
                openLiveChat();
                break;
        }
    }

    public void privacyPolicyText() {
        ((OnBoardingActivity) getActivity()).openLegalsFragment();
    }

    /**
     * The Graph answer of a Facebook login (null: cancelled or failed). With name, id and e-mail
     * the social login runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGraphRequestResponse(GraphRequestResponse event) {
        JSONObject response = event.getResponse();
        // A null response ends the attempt quietly, only hiding the loading view.
        if (response == null) {
            loadingView.setVisibility(View.GONE);
            return;
        }
        try {
            // getString throws JSONException when a key is missing, for example when the account
            // gives no e-mail. Then the keys after the failing one are not stored and a message is
            // shown instead of the login, while earlier keys stay stored.
            AppRecord.put("account.name", response.getString("name"));
            AppRecord.put("account.social.id", response.getString("id"));
            AppRecord.put("account.email", response.getString("email"));
            facebookLogin();
        } catch (JSONException e) {
            loadingView.setVisibility(View.GONE);
            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("no_facebook_account_connected_to_this_number"), Toast.LENGTH_SHORT).show();
        }
    }

    private void facebookLogin() {
        loadingView.setVisibility(View.VISIBLE);
        ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new FacebookLoginJob(OnBoardingActivity.getPriority()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResponse(LoginResponse event) {
        // Hidden for every outcome, before the branches.
        loadingView.setVisibility(View.GONE);
        if (event.getSuccess()) {
            // OnBoardingActivity finishes itself on this event. The two update flags are both
            // stored and passed to BaseActivity as extras.
            EventBus.getDefault().post(new FinishOnBoardingActivity());
            AppRecord.put("update.profile", event.getUpdateProfile());
            AppRecord.put("update.password", event.getUpdatePassword());
            Intent intent = new Intent(getActivity(), BaseActivity.class);
            intent.putExtra("update_profile", event.getUpdateProfile());
            intent.putExtra("update_password", event.getUpdatePassword());
            intent.putExtra("login_type", "facebook");
            startActivity(intent);
        } else if (event.getCode() == 202) {
            startActivityForResult(new Intent(getActivity(), LoginActivityPhone.class), 1);
        } else if (event.getErrors() != null) {
            for (String error : event.getErrors()) {
                MDToast.makeText(getActivity(), error, MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager first, which the SDK needs to deliver
        // its own login result. Request code 1 is then checked separately.
        facebookLoginHelper.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        // The verified phone number (LoginActivityPhone) goes with a second social login.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try {
                // With an empty default region the number must be in international form with a
                // leading plus sign, or parsing throws. For example, a plus, 44 and a national
                // part yield country code 44 and that national part as a number.
                Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().parse(data.getStringExtra("result"), "");
                AppRecord.put("country.number.code", "" + phoneNumber.getCountryCode());
                AppRecord.put("account.phone", "" + phoneNumber.getNationalNumber());
            } catch (NumberParseException e) {
                // On a parse failure the stored country code and phone keep their old values, and
                // the login below still runs.
                e.printStackTrace();
            }
            facebookLogin();
        }
    }

    /**
     * A guest's stored support ticket opens in the chat; without one (or when the server no
     * longer has it) the new-ticket form opens.
     */
    private void openLiveChat() {
        String ticketId = AppRecord.get("manual.ticket.id", "");
        // Without a stored ticket the form opens without any network call.
        if (ticketId.equals("")) {
            openGuestTicket();
            return;
        }
        NetworkService.getInstance().getAPI().getManualTicket(AppRecord.get("language.code", "EN"), ticketId, AppRecord.get("manual.ticket.token", ""))
                .enqueue(new Callback<ManualTicketDetailsResponse>() {
                    @Override
                    public void onResponse(Call<ManualTicketDetailsResponse> call, Response<ManualTicketDetailsResponse> response) {
                        // isAdded guards against an answer arriving after the fragment is gone,
                        // when getActivity would be null. An HTTP error or an empty body does
                        // nothing.
                        if (!isAdded() || !response.isSuccessful() || response.body() == null) {
                            return;
                        }
                        if (response.body().getCode() == 200) {
                            Intent intent = new Intent(getActivity(), ChatActivity.class);
                            // The ticket data travels to ChatActivity as a JSON string under
                            // ticket_object.
                            intent.putExtra("ticket_object", new Gson().toJson(response.body().getData()));
                            startActivity(intent);
                        } else {
                            // Any other code drops the stored ticket id and token, so the next tap
                            // goes straight to the form.
                            AppRecord.put("manual.ticket.token", null);
                            AppRecord.put("manual.ticket.id", null);
                            openGuestTicket();
                        }
                    }

                    @Override
                    public void onFailure(Call<ManualTicketDetailsResponse> call, Throwable t) {
                        if (isAdded()) {
                            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void openGuestTicket() {
        // The parent fragment manager makes the form replace this screen in the activity's
        // container. The back-stack entry lets Back return to the login screen.
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right)
                .addToBackStack(null)
                .replace(R.id.contentPlaceholder, GuestNewTicketFragment.newInstance())
                .commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because of this registration, LoginResponse and GraphRequestResponse events posted while
        // another activity such as LoginActivity covers this one are not handled here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields. Event handlers cannot reach the nulled views, since onPause has
        // already unsubscribed them.
        unbinder.unbind();
    }
}
