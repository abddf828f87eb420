/*
 * Runs the sign-in screen: username and password login, Facebook and Google sign-in, a
 * forgot-password panel, and a guest live-chat ticket. Login and reset requests are queued as
 * background jobs on the app's job manager. Their results come back as EventBus events on the main
 * thread, and only while the activity is resumed, because it registers in onResume and unregisters
 * in onPause. The shared progress dialog pDialog is shown before each request and cancelled when
 * its result arrives. Social sign-ins store account fields in AppRecord and then queue a
 * FacebookLoginJob. A login reply with code 202 opens LoginActivityPhone under request code 1, and
 * the verified number it returns feeds another FacebookLoginJob.
 */
package com.galtanix.eliteclub.ui.onBoarding;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.birbit.android.jobqueue.TagConstraint;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.ApiService;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.delegates.FinishOnBoardingActivity;
import com.galtanix.eliteclub.delegates.GraphRequestResponse;
import com.galtanix.eliteclub.jobs.FacebookLoginJob;
import com.galtanix.eliteclub.jobs.ForgetPasswordJob;
import com.galtanix.eliteclub.jobs.LoginJob;
import com.galtanix.eliteclub.models.forgetPassword.ForgetResponse;
import com.galtanix.eliteclub.models.member.LoginResponse;
import com.galtanix.eliteclub.models.ticketingSystem.ManualTicketDetailsResponse;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.ChatActivity;
import com.galtanix.eliteclub.ui.inApp.fragments.ticketingSystem.GuestNewTicketFragment;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.EliteClubApp;
import com.galtanix.eliteclub.utilities.ErrorDialog;
import com.galtanix.eliteclub.utilities.FacebookLoginHelper;
import com.galtanix.eliteclub.utilities.GetInternetConnectionStatus;
import com.galtanix.eliteclub.utilities.GoogleService;
import com.galtanix.eliteclub.utilities.Helpers;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.bumptech.glide.Glide;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so that sign-in, sign-up and forgot-password taps all go through
 * onClick and share its one-second debounce.
 */
public class LoginActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Action names that mIntentReceiver matches: ACTION_LOG_IN finishes with RESULT_OK, and
     * ERROR_LOG_IN shows the "ERROR" bundle in an error dialog.
     */
    public static final String ACTION_LOG_IN = "LOGGED_IN";
    public static final String ERROR_LOG_IN = "ERROR_LOG_IN";
    private TextView actionbarLabel;
    private ImageButton infoBtn, forgotPasswordInfoBtn;
    private RelativeLayout loginPanel, forgetPanel;
    private NexaBoldTextView btn_sign_in, btn_sign_up, btn_forget, facebookLoginButtonTextView;
    private TextView forget_password;
    private ImageView backbutton;
    private EditText card_number, password, usernameForForget;
    private RelativeLayout parentView;
    private FrameLayout  openLiveChatButton;
    private LinearLayout facebookButton;
    private LoginButton facebookLoginHiddenBtn;
    /**
     * Stays empty for a username and password login. Every social or phone path sets it to
     * "facebook", and it is passed to BaseActivity as "login_type" only when it is non-empty.
     */
    private String loginType = "";
    /**
     * Retrofit API client, used here only by getManualTicket.
     */
    private ApiService client = NetworkService.getInstance().getAPI();
    /**
     * Each showDialog call builds a new Dialog and overwrites this reference, so only the most
     * recent dialog can be cancelled through it. Cancelling it also runs the OnCancelListener set
     * in showDialog.
     */
    Dialog pDialog;
    ImageView image;
    /**
     * Both branches queue their work on a Handler for the looper of the thread running onReceive,
     * so it runs after onReceive returns.
     */
    private BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_LOG_IN)) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        setLoginResult();
                    }
                });
            }
            if (action.equals(ERROR_LOG_IN)) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The bundle is expected to carry "title" and "detail". When there is no
                        // bundle, nothing happens. Otherwise the password is cleared before the
                        // dialog appears.
                        Bundle error = intent.getBundleExtra("ERROR");
                        if (error != null) {
                            password.setText("");
                            String errorTitle = error.getString("title");
                            String errorDetail = error.getString("detail");
                            showErrorDialog(errorTitle, errorDetail);
                        }
                    }
                });
            }
        }
    };

    /**
     * Hands RESULT_OK back to whichever activity started this one for a result.
     */
    private void setLoginResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Single shared instance from getInstance(). onActivityResult hands it every result so its
     * callback manager can finish the Facebook login.
     */
    FacebookLoginHelper facebookLoginHelper;

    /**
     * Login reply from LoginJob or FacebookLoginJob. On success it posts FinishOnBoardingActivity,
     * stores the update.profile and update.password flags, passes them to BaseActivity as extras,
     * and finishes. On failure it shows the phone entry screen for code 202. For any other code it
     * toasts each error and clears the password, but only when there is an errors array.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginResponse event) {
        if (event.getSuccess()) {
            EventBus.getDefault().post(new FinishOnBoardingActivity());
            AppRecord.put("update.profile", event.getUpdateProfile());
            AppRecord.put("update.password", event.getUpdatePassword());
            Intent i = new Intent(this, BaseActivity.class);
            i.putExtra("update_profile", event.getUpdateProfile());
            i.putExtra("update_password", event.getUpdatePassword());
            if (!loginType.equalsIgnoreCase("")) {
                i.putExtra("login_type", loginType);
            }
            startActivity(i);
            finish();
            // The dialog is cancelled after startActivity and finish have been requested, so its
            // cancel listener runs once the reply has already been handled.
            if (pDialog != null) {
                pDialog.cancel();
            }
        } else {
            if (pDialog != null) {
                pDialog.cancel();
            }
            if (event.getCode() != 202) {
                if (event.getErrors() != null) {
                    for (int i = 0; i < event.getErrors().length; i++) {
                        MDToast.makeText(getBaseContext(), event.getErrors()[i], MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
                    }
                    password.setText("");
                }
            } else {
                // Request code 1 is picked up in onActivityResult, which parses the verified
                // number and retries the social login.
                startActivityForResult(new Intent(this, LoginActivityPhone.class), 1);
            }
        }
    }

    /**
     * Profile reply for the Facebook login. A null reply only closes the spinner that the Facebook
     * button opened. If reading name or id fails, the outer catch only prints the trace. If only
     * the email read fails, the name and id are already stored and a toast reports that no
     * Facebook account is connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGraphRequestResponse(GraphRequestResponse event) {
        if (event.getResponse() == null) {
            pDialog.cancel();
        } else {
            try {
                System.out.println(event.getResponse().toString());
                AppRecord.put("account.name", event.getResponse().getString("name").toString());
                AppRecord.put("account.social.id", event.getResponse().getString("id").toString());
                try {
                    AppRecord.put("account.email", event.getResponse().getString("email").toString());
                    if (pDialog != null) {
                        pDialog.cancel();
                    }
                    loginType = "facebook";
                    // The old dialog is cancelled first. Half a second later a new dialog is shown
                    // and the job is queued, so the job starts after that cancel has run.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showDialog();
                            ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new FacebookLoginJob(OnBoardingActivity.getPriority()));
                        }
                    }, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, LanguageDictionary.getInstance().getText("no_facebook_account_connected_to_this_number"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every result goes to the Facebook callback manager first. After that, request code 7 carries
     * the Google sign-in result and request code 1 carries the number verified through
     * LoginActivityPhone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        facebookLoginHelper.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == 7) {
            try {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                // getResult throws ApiException when Google sign-in failed, which skips all the
                // storing and lands in the catch, where it is only logged.
                GoogleSignInAccount account = task.getResult(ApiException.class);

                String name = account.getGivenName();
                String lastName = account.getFamilyName();
                String email = account.getEmail();
                String accountId = account.getId();
                account.getPhotoUrl();

                AppRecord.put("account.social.id", accountId);
                // Plain string joining turns a missing part into the text "null": a given name of
                // "Ann" with no family name is stored as "Ann null".
                AppRecord.put("account.name", name + " " + lastName);
                AppRecord.put("account.email", email);
                if (pDialog != null) {
                    pDialog.cancel();
                }
                // The same FacebookLoginJob and login_type value serve the Google path as well.
                loginType = "facebook";
                showDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new FacebookLoginJob(OnBoardingActivity.getPriority()));
                    }
                }, 500);

                Log.w("ffffffffff", "" + name);
                // Signs out through GoogleService once the account fields are saved in AppRecord.
                GoogleService.getInstance(this).signOut();
            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                Log.w("ffffffffff", "signInResult:failed code=" + e.getMessage());
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The "result" extra holds the full number with its plus sign, built by
                // LoginActivityPhone from the picked country code and the typed digits.
                String verifiedNumber = data.getStringExtra("result");
                showDialog();
                Log.e("response: ", "" + verifiedNumber);
                PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                try {
                    // An empty default region only works because the number starts with "+". For
                    // "+15551234567", "1" is stored as the country code and "5551234567" as the
                    // phone. If parsing fails, the earlier stored values stay and the job is still
                    // queued.
                    Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(verifiedNumber, "");
                    AppRecord.put("country.number.code", "" + phoneNumber.getCountryCode());
                    AppRecord.put("account.phone", "" + phoneNumber.getNationalNumber());
                } catch (NumberParseException e) {
                    e.printStackTrace();
                }
                // The dialog opened just above is cancelled and a new one is opened at once, so a
                // single spinner remains visible while the job waits its 500 ms.
                if (pDialog != null) {
                    pDialog.cancel();
                }
                loginType = "facebook";
                showDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new FacebookLoginJob(OnBoardingActivity.getPriority()));
                    }
                }, 500);
            }
        }
    }

    PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;

    /**
     * Slides in, loads the background image from the URL stored in AppRecord, fills the username
     * from "last.username", wires every button, and sets the localized texts from
     * LanguageDictionary.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This entry animation is set before super.onCreate. onBackPressed plays the reverse pair
        // when leaving.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
        parentView = (RelativeLayout) findViewById(R.id.parent_view);

        image = (ImageView) findViewById(R.id.image);

        Glide.with(this).load(AppRecord.get("social.bg.image", "")).into(image);

        Helpers.setupUI(this, parentView);
        card_number = ((EditText) findViewById(R.id.card_number));
        card_number.setText(AppRecord.get("last.username", ""));
        password = ((EditText) findViewById(R.id.password));

        // A returning user already has the username filled in, so focus goes straight to the
        // password.
        if (AppRecord.get("last.username", "").length() > 0) {
            password.requestFocus();
        }

        forget_password = ((TextView) findViewById(R.id.forgetPassword));
        btn_sign_in = ((NexaBoldTextView) findViewById(R.id.btn_sign_in));
        usernameForForget = ((EditText) findViewById(R.id.usernameForForget));
        btn_forget = ((NexaBoldTextView) findViewById(R.id.btn_forget));
        forgetPanel = ((RelativeLayout) findViewById(R.id.forgetPanel));
        loginPanel = ((RelativeLayout) findViewById(R.id.loginPanel));
        openLiveChatButton = findViewById(R.id.open_live_chat_button);

        facebookLoginButtonTextView = findViewById(R.id.signUpFacebookBtn);
        facebookLoginButtonTextView.setText(LanguageDictionary.getInstance().getText("continue_with_facebook"));

        // Starts on the login panel. onClick for forgetPassword and onBackPressed switch between
        // the two panels.
        loginPanel.setVisibility(View.VISIBLE);
        forgetPanel.setVisibility(View.GONE);
        facebookLoginHelper = FacebookLoginHelper.getInstance();
        facebookLoginHiddenBtn = findViewById(R.id.facebookLoginHiddenBtn);
        facebookButton = (LinearLayout) findViewById(R.id.facebookBtn);
        // Asks Facebook for the "email" permission and shows the spinner. The outcome comes back
        // through onActivityResult to the callback manager.
        facebookButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Set permissions
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("email"));
                showDialog();
            }
        });
        openLiveChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkIfATicketExists();
            }
        });
        // Any non-empty text queues a ForgetPasswordJob; it is not trimmed, so a single space
        // passes. The reply arrives in onMessageEvent(ForgetResponse).
        btn_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (usernameForForget.getText().toString().length() > 0) {
                    showDialog();
                    ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new ForgetPasswordJob(OnBoardingActivity.getPriority(), usernameForForget.getText().toString()));
                } else {
                    MDToast.makeText(LoginActivity.this, LanguageDictionary.getInstance().getText("please_fill_all_data"), MDToast.TYPE_WARNING).show();
                }
            }
        });
        btn_sign_up = ((NexaBoldTextView) findViewById(R.id.btn_sign_up));
        infoBtn = (ImageButton) findViewById(R.id.infoBtn);
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MDToast.makeText(LoginActivity.this, LanguageDictionary.getInstance().getText("info_text"), MDToast.LENGTH_LONG, MDToast.TYPE_INFO).show();
            }
        });

        forgotPasswordInfoBtn = (ImageButton) findViewById(R.id.forgotPasswordInfoBtn);
        forgotPasswordInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MDToast.makeText(LoginActivity.this, LanguageDictionary.getInstance().getText("info_text"), MDToast.LENGTH_LONG, MDToast.TYPE_INFO).show();
            }
        });
        btn_sign_up.setOnClickListener(this);
        btn_sign_in.setOnClickListener(this);
        forget_password.setOnClickListener(this);
        // Returning true consumes the Go action. Any other IME action falls through to the default
        // handling.
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Go on the keyboard signs in.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    SignIn();
                    return true;
                }
                return false;
            }
        });

        btn_forget.setText(LanguageDictionary.getInstance().getText("submit"));
        usernameForForget.setHint(LanguageDictionary.getInstance().getText("username"));
        card_number.setHint(LanguageDictionary.getInstance().getText("username"));
        password.setHint(LanguageDictionary.getInstance().getText("PASSWORD"));
        forget_password.setText(LanguageDictionary.getInstance().getText("forget_password"));
        btn_sign_in.setText(LanguageDictionary.getInstance().getText("signin"));
    }

    /**
     * Signs in to Firebase with a phone credential. Success only logs the user, and failure is not
     * handled.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d("Sign in with phone auth", "Success " + task.getResult().getUser());
                        }
                    }
                });
    }

    /**
     * Time of the last accepted tap, shared by every view that uses this onClick.
     */
    private long mLastClickTime = 0;

    @Override
    public void onClick(View v) {
        // Just in case button is clicked multiple times quickly
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)
            return;

        // Updated only when a tap is accepted: after a tap accepted at 5000 ms, a tap at 5800 is
        // ignored and a tap at 6000 is accepted.
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.btn_sign_in:
                SignIn();
                break;
            case R.id.forgetPassword:
                loginPanel.setVisibility(View.GONE);
                forgetPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_sign_up:
                Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_skip:
                // Result code 109 tells the caller that login was skipped rather than cancelled.
                setResult(109);
                finish();
                break;
        }
    }

    /**
     * Reset reply: the spinner is closed, code 200 shows the server message as a success toast,
     * and any other code toasts each error. When the errors array is null, nothing is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForgetResponse event) {
        pDialog.cancel();
        if (event.getCode() == 200) {
            MDToast.makeText(LoginActivity.this, event.getMessage(),
                    MDToast.LENGTH_LONG, MDToast.TYPE_SUCCESS).show();
        } else {
            if (event.getErrors() != null) {
                String[] errors = event.getErrors();
                for (String error : errors) {
                    MDToast.makeText(LoginActivity.this, error,
                            MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events posted while the activity is paused do not reach these handlers, because they are
        // registered only between onResume and onPause.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * The back key can cancel the spinner but a tap outside it cannot. Cancelling it, by the user
     * or by code, cancels background jobs through the job manager.
     */
    public void showDialog() {
        pDialog = new Dialog(this, R.style.NewDialog);
        pDialog.setCancelable(true);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(getLayoutInflater().inflate(
                R.layout.progressbar_view, null));
        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ((EliteClubApp) EliteClubApp.getContext()).jobManager().cancelJobsInBackground(null, TagConstraint.ALL);
            }
        });
        pDialog.show();
    }

    /**
     * Both fields are checked after trimming, so "  " counts as empty. The job itself receives the
     * untrimmed text. Without a network connection only a toast is shown.
     */
    private void SignIn() {
        if (card_number.getText().toString().trim().equals("") || password.getText().toString().trim().equals("")) {
            MDToast.makeText(getBaseContext(), LanguageDictionary.getInstance().getText("alert_enter_username_password"), MDToast.LENGTH_LONG, MDToast.TYPE_WARNING).show();
        } else if (GetInternetConnectionStatus.haveNetworkConnection(this)) {
            showDialog();
            ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new LoginJob(OnBoardingActivity.getPriority(), card_number.getText().toString(), password.getText().toString()));
        } else {
            Toast.makeText(this, LanguageDictionary.getInstance().getText("no_internet"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // While the forgot-password panel is open, back returns to the login panel and stays on
        // this screen.
        if (forgetPanel.getVisibility() == View.VISIBLE) {
            forgetPanel.setVisibility(View.GONE);
            loginPanel.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            setResult(RESULT_CANCELED);
        }
    }

    private void showErrorDialog(String title, String detail) {
        // Uses the localized "Retry" text as the dialog button label.
        ErrorDialog errorDialog = new ErrorDialog(this, title, detail, LanguageDictionary.getInstance().getText("Retry"));
        errorDialog.show();
    }

    /**
     * With no stored "manual.ticket.id", the guest ticket form replaces contentPlaceholder and is
     * added to the back stack so back removes it. Otherwise the stored ticket is fetched.
     */
    private void checkIfATicketExists() {
        if (AppRecord.get("manual.ticket.id", "").equalsIgnoreCase("")) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right, android.R.anim.slide_in_left, android.R.anim.slide_in_left);
            transaction.addToBackStack(null);
            transaction.replace(R.id.contentPlaceholder, GuestNewTicketFragment.newInstance());
            transaction.commit();
        } else {
            getManualTicket(AppRecord.get("manual.ticket.id", ""));
        }
    }

    /**
     * Falls back to "EN" when no language code is stored, and sends the stored ticket token with
     * the id.
     */
    private void getManualTicket(String ticketId) {
        String language;
        if (!AppRecord.get("language.code", "").equalsIgnoreCase("")) {
            language = AppRecord.get("language.code", "");
        } else {
            language = "EN";
        }
        client.getManualTicket(language, ticketId, AppRecord.get("manual.ticket.token", "")).enqueue(new Callback<ManualTicketDetailsResponse>() {
            @Override
            public void onResponse(Call<ManualTicketDetailsResponse> call, Response<ManualTicketDetailsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getCode() == 200) {
                        if (response.body() != null) {
                            // The ticket data is serialized to JSON with Gson and passed to
                            // ChatActivity as the "ticket_object" string extra.
                            String data = new Gson().toJson(response.body().getData());
                            Intent intent = new Intent(LoginActivity.this, ChatActivity.class);
                            intent.putExtra("ticket_object", data);
                            startActivity(intent);
                        }
                    } else {
                        // A reply that is not code 200 drops the stored ticket id and token and
                        // opens the new-ticket form. A non-successful HTTP response or an empty
                        // body does nothing.
                        AppRecord.put("manual.ticket.token", null);
                        AppRecord.put("manual.ticket.id", null);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right, android.R.anim.slide_in_left, android.R.anim.slide_in_left);
                        transaction.addToBackStack(null);
                        transaction.replace(R.id.contentPlaceholder, GuestNewTicketFragment.newInstance());
                        transaction.commit();
                    }
                }
            }

            @Override
            public void onFailure(Call<ManualTicketDetailsResponse> call, Throwable t) {
                // Transport failures only show a toast; the stored ticket id and token are kept.
                Toast.makeText(LoginActivity.this, LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
