/*
 * Collects a new member's name, email and password, checks them, stores them in AppRecord and then
 * opens the phone screen; Facebook offers a second sign-up path. Both paths end by queueing a
 * background job, and its LoginResponse comes back over EventBus to onMessageEvent. That handler
 * starts BaseActivity, reopens the phone screen or shows the errors. Facebook profile data arrives
 * the same way in onGraphRequestResponse. The fragment is registered on EventBus only between
 * onResume and onPause, and pDialog, loginType and AppRecord carry state between these callbacks.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.signup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.delegates.FinishOnBoardingActivity;
import com.galtanix.eliteclub.delegates.GraphRequestResponse;
import com.galtanix.eliteclub.jobs.FacebookLoginJob;
import com.galtanix.eliteclub.jobs.SignUpJob;
import com.galtanix.eliteclub.models.member.LoginResponse;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.onBoarding.LegalsActivity;
import com.galtanix.eliteclub.ui.onBoarding.LoginActivityPhone;
import com.galtanix.eliteclub.ui.onBoarding.OnBoardingActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.EliteClubApp;
import com.galtanix.eliteclub.utilities.FacebookLoginHelper;
import com.galtanix.eliteclub.utilities.Fonts;
import com.galtanix.eliteclub.utilities.Helpers;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.facebook.login.widget.LoginButton;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.valdesekamdem.library.mdtoast.MDToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PersonalInfoFragment extends Fragment {

    private static final int ACCOUNT_KIT_REQUEST_CODE = 99;
    private int page;
    Unbinder unbinder;
    NexaLightEditText firstNameEditText;
    NexaLightEditText lastNameEditText;
    NexaLightEditText emailEditText;
    NexaLightEditText passwordEditText;
    NexaLightEditText confirmPasswordEditText;
    NexaLightTextView privacyPolicyText;
    Button submitBtn;
    LoginButton facebookLoginHiddenBtn;
    LinearLayout facebookButton;
    FacebookLoginHelper facebookLoginHelper;
    /**
     * Empty until a sign-up path starts. It becomes "register" once validation passes, or
     * "facebook" once Facebook data with an email arrives. Any non-empty value adds the
     * new-sign-up flag when BaseActivity is started.
     */
    private String loginType = "";

    /**
     * Bound to taps on the privacy text. If the host is not an OnBoardingActivity, the cast throws
     * and the catch starts LegalsActivity instead.
     */
    public void privacyPolicyText() {
        try {
            ((OnBoardingActivity) getActivity()).openLegalsFragment();
        } catch (Exception e) {
            getActivity().startActivity(new Intent(getActivity(), LegalsActivity.class));
        }
    }

    public static PersonalInfoFragment newInstance(int page) {
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Progress dialog for a running job; it is null until showDialog first runs, hence the null
     * checks before cancel.
     */
    Dialog pDialog;

    /**
     * A null response only closes the progress dialog. Otherwise name and id must be present, or
     * the outer catch skips everything. Email is read on its own, so a profile without it shows
     * the no-account toast instead of queueing FacebookLoginJob.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGraphRequestResponse(GraphRequestResponse result) {

        JSONObject jsonObject = result.getResponse();

        if (jsonObject == null) {
            if (pDialog != null) {
                pDialog.cancel();
            }
        } else
            try {

                AppRecord.put("account.name", jsonObject.getString("name").toString());
                AppRecord.put("account.social.id", jsonObject.getString("id").toString());

                try {
                    AppRecord.put("account.email", jsonObject.getString("email").toString());

                    if (pDialog != null) {
                        pDialog.cancel();
                    }

                    loginType = "facebook";

                    // The Handler is created on the main thread, so the job is queued from there
                    // 500 ms later with the priority OnBoardingActivity supplies.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EliteClubApp app = (EliteClubApp) EliteClubApp.getContext();
                            JobManager jobManager = app.jobManager();
                            jobManager.addJobInBackground(new FacebookLoginJob(OnBoardingActivity.getPriority()));
                        }
                    }, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("no_facebook_account_connected_to_this_number"), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * The dialog can be cancelled with back but not by touching outside it. Its cancel listener
     * asks the JobManager to cancel jobs, and it also runs when the response handlers call
     * pDialog.cancel.
     */
    public void showDialog() {

        pDialog = new Dialog(getActivity(), R.style.NewDialog);
        pDialog.setCancelable(true);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(getActivity().getLayoutInflater().inflate(R.layout.progressbar_view, null));
        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EliteClubApp app = (EliteClubApp) EliteClubApp.getContext();
                JobManager jobManager = app.jobManager();
                jobManager.cancelJobsInBackground(null, TagConstraint.ALL);
            }
        });
        pDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only non-null when the fragment was built through newInstance.
        page = getArguments().getInt("someInt", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.personal_info_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Hints and labels are looked up by key in LanguageDictionary after binding, because the
        // bound fields are null before ButterKnife.bind.
        Helpers.setupUI(getActivity(), view);
        firstNameEditText.setHint(LanguageDictionary.getInstance().getText("first_name"));
        lastNameEditText.setHint(LanguageDictionary.getInstance().getText("last_name"));
        emailEditText.setHint(LanguageDictionary.getInstance().getText("email"));
        passwordEditText.setHint(LanguageDictionary.getInstance().getText("PASSWORD"));
        confirmPasswordEditText.setHint(LanguageDictionary.getInstance().getText("confirm-password"));
        privacyPolicyText.setText(Html.fromHtml(LanguageDictionary.getInstance().getText("signup_privacy_policy")));
        // Links inside the HTML are not handled on their own; a tap anywhere on the view goes to
        // privacyPolicyText through the binding.
        privacyPolicyText.setLinksClickable(false);
        submitBtn.setText(LanguageDictionary.getInstance().getText("submit"));
        submitBtn.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_bold"));

        facebookLoginHelper = FacebookLoginHelper.getInstance();
        // The visible layout forwards taps to the hidden LoginButton through FacebookLoginHelper.
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                facebookLoginHelper.doFacebookLogin(facebookLoginHiddenBtn);
            }
        });


        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {

        // Request code 1 is the phone screen, started from onViewClicked or after a 202 response.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String number = data.getStringExtra("result");

                showDialog();
                /**
                 * Get Parsed Phone Number
                 */
                PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

                try {
                    // With an empty default region the number must start with + and a country
                    // code. For example, "+14155550100" stores country code "1" and national
                    // number "4155550100". A parse failure is only logged, and the SignUpJob below
                    // still runs.
                    Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(number, "");
                    AppRecord.put("country.number.code", "" + phoneNumber.getCountryCode());
                    AppRecord.put("account.phone", "" + phoneNumber.getNationalNumber());
                } catch (NumberParseException e) {
                    e.printStackTrace();
                }
                EliteClubApp app = (EliteClubApp) EliteClubApp.getContext();
                JobManager jobManager = app.jobManager();
                jobManager.addJobInBackground(new SignUpJob(OnBoardingActivity.getPriority()));
            }
        }
        // Every result, including code 1, is also handed to the Facebook callback manager, which
        // is how the hidden login button's flow gets its result.
        facebookLoginHelper.getCallbackManager().onActivityResult(
                requestCode, resultCode, data);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Always closes the progress dialog first. Code 200 posts FinishOnBoardingActivity, starts
     * BaseActivity with the profile and password update flags, and then finishes the host. Code
     * 202 reopens the phone screen under request code 1, which leads back into onActivityResult
     * and a new SignUpJob. Any other code shows one error toast per entry, or nothing when errors
     * is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginResponse loginResponse) {
        if (pDialog != null)
            pDialog.cancel();

        if (loginResponse.getCode() == 200) {
            EventBus.getDefault().post(new FinishOnBoardingActivity());
            /*
             * Start the home activity and pass the profile update flags
             */
            Intent homeActivity = new Intent(getActivity(), BaseActivity.class);
            homeActivity.putExtra("update_profile", loginResponse.getUpdateProfile());
            homeActivity.putExtra("update_password", loginResponse.getUpdatePassword());
            if (!loginType.equalsIgnoreCase("")) {
                homeActivity.putExtra("login_type", "new_sign_up");
            }
            getActivity().startActivity(homeActivity);
            getActivity().finish();
        } else if (loginResponse.getCode() == 202) {
            startActivityForResult(new Intent(getActivity(), LoginActivityPhone.class), 1);
        } else {
            if (loginResponse.getErrors() != null) {
                for (int i = 0; i < loginResponse.getErrors().length; i++) {
                    MDToast.makeText(getContext(), loginResponse.getErrors()[i], MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with register in onResume; EventBus throws if the same subscriber is registered
        // twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * Bound to the submit button. The phone screen opens only after validation has passed and
     * AppRecord holds the form values.
     */
    public void onViewClicked() {


        if (validation()) {
            loginType = "register";
            startActivityForResult(new Intent(getActivity(), LoginActivityPhone.class), 1);

        }
    }

    /**
     * Checks run in order. First: first name, last name, email or password blank after trimming.
     * Then: an email that fails Helpers.isValidEmailAddress. Then: password and confirmation
     * differing. The first failure shows a toast and returns false. The confirmation has no blank
     * check of its own but must equal the non-blank password, compared untrimmed, so "abc" and
     * "abc " fail. The four values are stored untrimmed, and only when all checks pass.
     */
    public boolean validation() {

        if (firstNameEditText.getText().toString().trim().length() == 0 ||
                lastNameEditText.getText().toString().trim().length() == 0 ||
                emailEditText.getText().toString().trim().length() == 0 ||
                passwordEditText.getText().toString().trim().length() == 0) {
            MDToast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), 3).show();
            return false;
        }

        if (emailEditText.getText().toString().trim().length() > 0 && !Helpers.isValidEmailAddress(emailEditText.getText().toString())) {
            MDToast.makeText(getActivity(), LanguageDictionary.getInstance().getText("please_fill_all_data"), 3).show();
            return false;
        }

        if (!passwordEditText.getText().toString().equals(confirmPasswordEditText.getText().toString())) {
            MDToast.makeText(getActivity(), LanguageDictionary.getInstance().getText("your_password_not_match"), 3).show();
            return false;
        } else {
            AppRecord.put("first.name", firstNameEditText.getText().toString());
            AppRecord.put("last.name", lastNameEditText.getText().toString());
            AppRecord.put("account.email", emailEditText.getText().toString());
            AppRecord.put("account.password", passwordEditText.getText().toString());
        }
        return true;
    }

}
