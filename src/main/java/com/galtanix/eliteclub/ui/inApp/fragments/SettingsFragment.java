/*
 * Settings screen that shows the stored language, currency and notification choices and lets the
 * user change language or currency, delete the account or sign out. onCreateView binds the views,
 * fills the labels from LanguageDictionary and opens a Realm instance whose Languages and
 * CurrencyResponseData results feed the two picker dialogs. Picks are only kept in fields until
 * updateData writes them to AppRecord and queues background jobs. Job results come back as
 * EventBus events: SentencesResponse chains a ProgramJob, and ProgramsResponse restarts
 * OnBoardingActivity. The Realm instance lives from onCreateView to onDestroyView, and the
 * EventBus subscription lives from onResume to onPause, so the handlers only run while the
 * fragment is resumed.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.ApiService;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.jobs.ProgramJob;
import com.galtanix.eliteclub.jobs.SentencesJob;
import com.galtanix.eliteclub.jobs.UpdateSettingsJob;
import com.galtanix.eliteclub.models.currency.CurrencyResponseData;
import com.galtanix.eliteclub.models.general.BaseResponse;
import com.galtanix.eliteclub.models.languages.Languages;
import com.galtanix.eliteclub.models.programs.ProgramsResponse;
import com.galtanix.eliteclub.models.sentences.SentencesResponse;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.onBoarding.LoginActivity;
import com.galtanix.eliteclub.ui.onBoarding.OnBoardingActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.Device;
import com.galtanix.eliteclub.utilities.EliteClubApp;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsFragment extends Fragment {
    TextView screenTitleTextView;
    RelativeLayout languageBtn;
    AppCompatCheckBox receive_notifications_checkbox;
    AppCompatCheckBox notifications_alert_checkbox;
    AppCompatCheckBox notifications_vibrate_checkbox;
    TextView languageNameTextView;
    TextView currencyNameTextView;
    RelativeLayout currencyBtn;
    TextView changeCurrencyTextView;
    TextView changeLanguageTextView;
    NexaBoldTextView updateBtn;
    NexaBoldTextView notificationSettingsBtn;
    NexaBoldTextView deleteAccountBtn;
    NexaBoldTextView logoutBtn;
    NexaBoldTextView changePasswordBtn;
    NexaLightTextView notificationVibrate;
    NexaLightTextView notificationSound;
    NexaBoldTextView switchToEnglishButton;
    /**
     * Fetched once in the constructor; deleteServer and doLogOutServer both send their requests
     * through it.
     */
    private ApiService client;
    String languageV;
    String languageCode;
    RealmResults<Languages> languages;
    RealmResults<CurrencyResponseData> currencyResponseDatas;
    /**
     * Progress dialog, null until the first showDialog call. Each showDialog replaces it, and the
     * event handlers and Retrofit callbacks cancel whichever one is current.
     */
    Dialog pDialog;
    /**
     * Holds the binding from onCreateView so onDestroyView can clear the view fields and click
     * listeners.
     */
    Unbinder unbinder;
    String currency;
    /**
     * Opened in onCreateView and closed in onDestroyView. languages and currencyResponseDatas are
     * result sets read through this instance.
     */
    Realm realm;

    public SettingsFragment() {
        this.client = NetworkService.getInstance().getAPI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_fragment, container, false);
        // Must run before any view field is used, because SettingsFragment_ViewBinding assigns
        // every field below and wires the button clicks.
        unbinder = ButterKnife.bind(this, view);
        // The flag defaults to true, so the delete button is shown when the key was never stored.
        if (AppRecord.getBoolean("allow.delete.account", true)) {
            deleteAccountBtn.setVisibility(View.VISIBLE);
        } else {
            deleteAccountBtn.setVisibility(View.GONE);
        }
        // Labels come from keyed LanguageDictionary strings rather than Android resources, so they
        // follow whichever language dictionary is currently loaded.
        deleteAccountBtn.setText(LanguageDictionary.getInstance().getText("delete_account"));
        logoutBtn.setText(LanguageDictionary.getInstance().getText("logout"));
        changePasswordBtn.setText(LanguageDictionary.getInstance().getText("change_password"));
        notificationSettingsBtn.setText(LanguageDictionary.getInstance().getText("notifications_settings"));
        updateBtn.setText(LanguageDictionary.getInstance().getText("update"));
        screenTitleTextView.setText(LanguageDictionary.getInstance().getText("SETTINGS"));
        changeLanguageTextView.setText(LanguageDictionary.getInstance().getText("change_language"));
        changeCurrencyTextView.setText(LanguageDictionary.getInstance().getText("change_currency"));
        // Working copies of the stored language and currency. The pickers overwrite them, and
        // updateData compares them with AppRecord to decide what changed.
        this.languageV = AppRecord.get("language.version", "");
        // The "EN" default matches the one updateData uses in its comparison, so an unset code
        // with no pick does not count as a change.
        this.languageCode = AppRecord.get("language.code", "EN");
        this.currency = AppRecord.get("currency", "");
        currencyNameTextView.setText(AppRecord.get("currency", ""));
        // Each notification preference is stored as a string. Only "1" means checked, and an
        // absent key defaults to "1".
        if (AppRecord.get("receive_notifications.id", "1").equals("1")) {
            receive_notifications_checkbox.setChecked(true);
        } else {
            receive_notifications_checkbox.setChecked(false);
        }
        if (AppRecord.get("notifications_alert.id", "1").equals("1")) {
            notifications_alert_checkbox.setChecked(true);
        } else {
            notifications_alert_checkbox.setChecked(false);
        }
        if (AppRecord.get("notifications_vibrate.id", "1").equals("1")) {
            notifications_vibrate_checkbox.setChecked(true);
        } else {
            notifications_vibrate_checkbox.setChecked(false);
        }
        this.realm = Realm.getDefaultInstance();
        // Both pickers list names in the order of these results, so a dialog row index is also the
        // index into the matching result set.
        this.languages = realm.where(Languages.class).findAll();
        this.currencyResponseDatas = realm.where(CurrencyResponseData.class).findAll();
        languageNameTextView.setText(AppRecord.get("lang.name", ""));
        languageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the language names in result order so that row i of the dialog shows
                // languages.get(i).
                List<String> list = new ArrayList<>();
                int i = 0;
                while (i < SettingsFragment.this.languages.size()) {
                    list.add(SettingsFragment.this.languages.get(i).getName());
                    i++;
                }
                // A preselected index of -1 means no row starts selected.
                new MaterialDialog.Builder(SettingsFragment.this.getContext()).title(LanguageDictionary.getInstance().getText("select_language")).itemsColor(Color.parseColor("#BE662B")).backgroundColor(Color.WHITE).titleColor(Color.parseColor("#BE662B")).choiceWidgetColor(SettingsFragment.this.getResources().getColorStateList(R.color.multiple_choice_colors)).items(list).itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        try {
                            // Example: choosing the third row copies languages.get(2) into
                            // languageNameTextView, languageV and languageCode.
                            SettingsFragment.this.languageNameTextView.setText(SettingsFragment.this.languages.get(which).getName());
                            SettingsFragment.this.languageV = SettingsFragment.this.languages.get(which).getVersion();
                            SettingsFragment.this.languageCode = SettingsFragment.this.languages.get(which).getCode();
                        } catch (Exception e) {
                        }
                        return true;
                    }
                }).positiveText(LanguageDictionary.getInstance().getText("SELECT")).show();
            }
        });
        currencyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same index mapping as the language picker, built from currencyResponseDatas.
                List<String> list = new ArrayList<>();
                int i = 0;
                while (i < SettingsFragment.this.currencyResponseDatas.size()) {
                    list.add(SettingsFragment.this.currencyResponseDatas.get(i).getName());
                    i++;
                }
                new MaterialDialog.Builder(SettingsFragment.this.getContext()).title(LanguageDictionary.getInstance().getText("select_currency")).itemsColor(Color.parseColor("#BE662B")).backgroundColor(Color.WHITE).titleColor(Color.parseColor("#BE662B")).choiceWidgetColor(SettingsFragment.this.getResources().getColorStateList(R.color.multiple_choice_colors)).items(list).itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        try {
                            // this.currency holds the stored name until a pick. updateData sends it
                            // to the queued job.
                            SettingsFragment.this.currency = SettingsFragment.this.currencyResponseDatas.get(which).getName();
                            // The shown name and the name stored in this.currency are the same
                            // string, so what the user sees is what updateData compares and sends.
                            SettingsFragment.this.currencyNameTextView.setText(SettingsFragment.this.currencyResponseDatas.get(which).getName());
                        } catch (Exception e) {
                        }
                        return true;
                    }
                }).positiveText(LanguageDictionary.getInstance().getText("SELECT")).show();
            }
        });
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecievedSentencesResponse(SentencesResponse dataResponse) {
        // The null-status check comes first and short-circuits, so getCode is only consulted when
        // a status is present.
        if (dataResponse.getStatus() == null || dataResponse.getCode() != 200) {
            if (this.pDialog != null && this.pDialog.isShowing()) {
                this.pDialog.cancel();
            }
        } else {
            ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new ProgramJob(OnBoardingActivity.getPriority()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProgramsResponse response) {
        if (this.pDialog != null && this.pDialog.isShowing()) {
            this.pDialog.cancel();
        }
        // Only on 200 is OnBoardingActivity started and the host activity finished. On any other
        // code the user stays here, with the choices already written to AppRecord by updateData.
        if (response.getCode() == 200) {
            getActivity().startActivity(new Intent(getActivity(), OnBoardingActivity.class));
            getActivity().finish();
        }
    }

    /**
     * Builds a new dialog on every call. It can be dismissed with Back but not by touching
     * outside. The empty cancel listener means cancelling only hides the spinner and stops no
     * queued job or request.
     */
    public void showDialog() {
        this.pDialog = new Dialog(getActivity(), R.style.NewDialog);
        this.pDialog.setCancelable(true);
        this.pDialog.setCanceledOnTouchOutside(false);
        this.pDialog.setContentView(getActivity().getLayoutInflater().inflate(R.layout.progressbar_view, null));
        this.pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        this.pDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so events posted while paused do not reach
        // these handlers.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered guard matters because EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound view fields and removes their listeners. Nothing that touches views
        // should run after this.
        this.unbinder.unbind();
        // The pickers' result sets go with the view.
        this.realm.close();
    }

    public void onViewClicked(View view) {
        // Only backBtn is wired to this method by the binding class.
        if (view.getId() == R.id.backBtn) {
            getActivity().onBackPressed();
        }
    }

    public void onButtonsClicked(View view) {
        // Every id handled here is wired through the binding class. Each case returns immediately
        // after its single action.
        switch (view.getId()) {
            case R.id.changePasswordBtn:
                ((BaseActivity) getActivity()).openChangePasswordFragment();
                return;
            case R.id.deleteAccountBtn:
                deleteServer();
                return;
            case R.id.logoutBtn:
                doLogOutServer();
                return;
            case R.id.notificationSettingsBtn:
                ((BaseActivity) getActivity()).openNotificationsSettingsFragment();
                return;
            case R.id.updateBtn:
                updateData();
                return;
            default:
                return;
        }
    }

    public void deleteServer() {
        // Asks for confirmation first. Only the positive button starts the request, and the
        // negative button just closes the prompt.
        new MaterialDialog.Builder(getActivity()).backgroundColor(Color.WHITE).titleColor(Color.parseColor("#BE662B")).contentColor(Color.parseColor("#BE662B")).content("Are you sure you want to delete your account?").positiveText(android.R.string.yes).negativeText(android.R.string.cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
                SettingsFragment.this.showDialog();
                // Sends the stored token and account id, using an empty token and id 0 when they
                // are absent. Retrofit delivers the callback on the main thread.
                SettingsFragment.this.client.deleteAccount(AppRecord.get("token", ""), AppRecord.getInt("account.id", 0)).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // isAdded is checked before the response so that logout, which needs the
                        // activity, never runs after detach. The code check comes before body() is
                        // read.
                        if (SettingsFragment.this.isAdded() && response.code() == 200 && response.body().isSuccessful()) {
                            // logout finishes the activity, and the dialog is cancelled right
                            // after.
                            SettingsFragment.this.logout();
                            SettingsFragment.this.pDialog.cancel();
                        } else {
                            SettingsFragment.this.pDialog.cancel();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // The dialog is cancelled even when detached, but the toast needs an
                        // attached activity.
                        SettingsFragment.this.pDialog.cancel();
                        if (SettingsFragment.this.isAdded()) {
                            Toast.makeText(SettingsFragment.this.getActivity(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        }).build().show();
    }

    public void doLogOutServer() {
        new MaterialDialog.Builder(getActivity()).backgroundColor(Color.WHITE).titleColor(Color.parseColor("#BE662B")).contentColor(Color.parseColor("#BE662B")).content("Are you sure you want to sign out?").positiveText(android.R.string.yes).negativeText(android.R.string.cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
                SettingsFragment.this.showDialog();
                // Same flow as deleteServer, but it sends the token and the stored "devce.id"
                // value.
                SettingsFragment.this.client.logout(AppRecord.get("token", ""), AppRecord.get("devce.id", "")).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (SettingsFragment.this.isAdded() && response.code() == 200 && response.body().isSuccessful()) {
                            SettingsFragment.this.logout();
                            SettingsFragment.this.pDialog.cancel();
                        } else {
                            SettingsFragment.this.pDialog.cancel();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        SettingsFragment.this.pDialog.cancel();
                        if (SettingsFragment.this.isAdded()) {
                            Toast.makeText(SettingsFragment.this.getActivity(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        }).build().show();
    }

    private void logout() {
        // clear wipes every stored key. Only last.username is put back, and devce.id is re-derived
        // from Device, so token, language and currency settings are gone after logout.
        String lastUser = AppRecord.get("last.username", "");
        AppRecord.clear();
        AppRecord.put("last.username", lastUser);
        AppRecord.put("devce.id", Device.getDeviceId(getContext()));
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    private void updateData() {
        // The language name is saved on every update, even when the code did not change.
        AppRecord.put("lang.name", languageNameTextView.getText().toString());
        // Language path: code, version and the update flag are written first, then a SentencesJob
        // is queued carrying this.currency, so a changed currency goes along with the language
        // job. Example: stored "EN" and picked "FR" takes this branch.
        if (!AppRecord.get("language.code", "EN").equals(this.languageCode)) {
            AppRecord.put("language.code", this.languageCode);
            AppRecord.put("language.version", this.languageV);
            AppRecord.put("language.update.flag", "1");
            if (AppRecord.get("language.update.flag", "0").equals("1")) {
                showDialog();
                ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new SentencesJob(OnBoardingActivity.getPriority(), this.currency));
            } else if (!AppRecord.get("currency", "").equals(this.currency)) {
                showDialog();
                ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new UpdateSettingsJob(OnBoardingActivity.getPriority(), this.currency));
            }
        } else if (!AppRecord.get("currency", "").equals(this.currency)) {
            showDialog();
            ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new UpdateSettingsJob(OnBoardingActivity.getPriority(), this.currency));
        }
    }
}
