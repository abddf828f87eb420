/*
 * Shows the membership store and starts purchases. onCreateView binds the views, creates the
 * payment callback manager, registers with EventBus and queues a ProfileJob. The resulting
 * ProfileResponse event stores the member data and requests the store list, which then fills the
 * RecyclerView or reveals the hint layout. Item clicks open a billing dialog with that stored
 * profile. A payment result that is not one of three failure codes queues an AddMembershipJob and
 * shows a progress dialog. The AddMembershipResponse event then toasts the outcome and cancels
 * that dialog.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.api.NoonService;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.jobs.AddMembershipJob;
import com.galtanix.eliteclub.jobs.ProfileJob;
import com.galtanix.eliteclub.models.general.BaseParameters;
import com.galtanix.eliteclub.models.profile.ProfileResponse;
import com.galtanix.eliteclub.models.profile.ProfileResponseDataMember;
import com.galtanix.eliteclub.models.store.AddMembershipResponse;
import com.galtanix.eliteclub.models.store.StoreMembership;
import com.galtanix.eliteclub.models.store.StoreProgram;
import com.galtanix.eliteclub.models.store.StoreResponse;
import com.galtanix.eliteclub.noon.InitiateParameters;
import com.galtanix.eliteclub.noon.InitiateResponse;
import com.galtanix.eliteclub.noon.NoonOrder;
import com.galtanix.eliteclub.payfort.IPaymentRequestCallBack;
import com.galtanix.eliteclub.payfort.PayFortData;
import com.galtanix.eliteclub.ui.inApp.adapters.StoreAdapter;
import com.galtanix.eliteclub.ui.onBoarding.OnBoardingActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.EliteClubApp;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.payfort.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreFragment extends Fragment
        implements StoreAdapter.AdapterListener, IPaymentRequestCallBack {

    /************ Views ************/
    Unbinder unbinder;
    NexaBoldTextView screenTitleTextView;
    ImageButton backBtn;
    RecyclerView dataRecyclerView;
    RelativeLayout loadingView;
    NexaLightTextView hintTextView;
    RelativeLayout hintLayout;
    /**
     * Progress dialog, built on the first successful payment result and reused afterwards. The
     * AddMembershipResponse handler cancels it.
     */
    Dialog pDialog;
    /**
     * Its id is what the AddMembershipJob receives in onPaymentRequestResponse.
     */
    StoreMembership storeMembership;
    private ProfileResponseDataMember profileResponseDataMember;
    /**
     * Program list from the most recent successful getStore response; each response replaces it.
     */
    private ArrayList<StoreProgram> data;
    private ProfileResponse profileResponse;
    /**
     * Created in onCreateView. onActivityResult hands it results that carry request code 222.
     */
    public FortCallBackManager fortCallback = null;

    public static StoreFragment newInstance() {
        return new StoreFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes get only the superclass handling. This relies on onCreateView having
        // already created fortCallback.
        if (requestCode == 222) {
            fortCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPaymentRequestResponse(int responseType, PayFortData responseData) {
        // Codes 111, 333 and 555 are failures that only toast and log. Any other value, for
        // example 0, falls to the last branch and is treated as a successful payment. Code 555
        // shows the message carried in responseData, so responseData must be non-null there.
        if (responseType == 111) {
            Toast.makeText(getActivity(), "Token not generated", Toast.LENGTH_SHORT).show();
            Log.e("onPaymentResponse", "Token not generated");
        } else if (responseType == 333) {
            Toast.makeText(getActivity(), "Payment cancelled", Toast.LENGTH_SHORT).show();
            Log.e("onPaymentResponse", "Payment cancelled");
        } else if (responseType == 555) {
            Toast.makeText(getActivity(), responseData.responseMessage, Toast.LENGTH_SHORT).show();
            Log.e("onPaymentResponse", "Payment failed");
        } else {
            ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new AddMembershipJob(OnBoardingActivity.getPriority(), storeMembership.getId() + "", responseData));
            // show() runs only when the dialog is created in this block. Once pDialog exists,
            // later successes skip the whole block.
            if (pDialog == null) {
                pDialog = new Dialog(getActivity(), R.style.NewDialog);

                // A back press can cancel the dialog but a touch outside cannot. The cancel
                // listener adds nothing to the default dismissal.
                pDialog.setCancelable(true);
                pDialog.setCanceledOnTouchOutside(false);
                pDialog.setContentView(getActivity().getLayoutInflater().inflate(R.layout.progressbar_view, null));
                pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
                pDialog.show();
            }
            Log.e("onPaymentResponse", "Payment successful");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_store, container, false);

        // Must run before any view field is used below. The returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        fortCallback = FortCallBackManager.Factory.create();

        screenTitleTextView.setText(LanguageDictionary.getInstance().getText("store"));

        // Guarded because onResume also registers, and EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new ProfileJob(OnBoardingActivity.getPriority()));

        return view;
    }

    /**
     * Hides the spinner. It then either attaches a new LinearLayoutManager and a StoreAdapter over
     * data with this fragment as listener, or shows the hint when data is empty. It runs on each
     * successful store response, so the adapter is replaced rather than updated.
     */
    private void bindData(boolean requesting) {
        loadingView.setVisibility(View.GONE);
        if (data.size() > 0) {
            dataRecyclerView.setVisibility(View.VISIBLE);
            dataRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            dataRecyclerView.setAdapter(new StoreAdapter(data, getActivity(), this));
        } else {
            hintLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the main thread, as the view updates in the callbacks need. The member and the full
     * response are kept for the billing dialog and checkProfileData. The store request then sends
     * the token saved in AppRecord.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileResponse profileResponse) {

        this.profileResponseDataMember = profileResponse.getData().getMember();
        this.profileResponse = profileResponse;

        Call<StoreResponse> call = NetworkService.getInstance().getAPI().getStore(AppRecord.get("token", ""), new BaseParameters());
        call.enqueue(new Callback<StoreResponse>() {
            @Override
            public void onResponse(Call<StoreResponse> call, Response<StoreResponse> response) {
                // The call may complete after the fragment has been detached. Skipping in that
                // case avoids touching views that may already be unbound.
                if (StoreFragment.this.isAdded()) {
                    if (response.isSuccessful()) {
                        data = new ArrayList<>();
                        // The body list is cast to ArrayList, so getData() must return an
                        // ArrayList or this throws ClassCastException. The ArrayList created on
                        // the previous line is replaced at once.
                        data = (ArrayList<StoreProgram>) response.body().getData();
                        bindData(false);
                    } else {
                        // An error status ends the loading as a network failure does.
                        loadingView.setVisibility(View.GONE);
                        hintLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<StoreResponse> call, Throwable t) {
                // Same detached check as in onResponse. A network failure shows the hint instead
                // of an empty list.
                if (StoreFragment.this.isAdded()) {
                    loadingView.setVisibility(View.GONE);
                    hintLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddMembershipResponse addMembershipResponse) {
        // Success needs both the flag and code 200. A true flag with code 201, for example, still
        // goes to the error branch.
        if (addMembershipResponse.isSuccess() && addMembershipResponse.getCode() == 200) {
            MDToast.makeText(getActivity(), LanguageDictionary.getInstance().getText("success"), MDToast.LENGTH_LONG, MDToast.TYPE_SUCCESS).show();
        } else {
            List<String> messages = addMembershipResponse.getMessages();
            // Each server message becomes its own error toast. Any exception while iterating,
            // including one from a null message list, is swallowed.
            try {
                for (String message : messages) {
                    MDToast.makeText(getActivity(), message, MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
                }
            } catch (Exception e) {
            }
        }

        // The dialog is closed whatever the outcome, but only if the payment path created it.
        if (pDialog != null) {
            if (pDialog.isShowing()) {
                pDialog.cancel();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every view field set by the binding and detaches the back button listener.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registration follows onResume and onPause (and starts in onCreateView, before the profile
        // is requested). Events posted while the fragment is paused, such as a profile or
        // membership result, never reach it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    /**
     * Called with no argument by the back button's binding, and hands the click to the activity's
     * back handling.
     */
    public void onViewClicked() {
        getActivity().onBackPressed();
    }

    /**
     * The dialog gets the profile stored by the ProfileResponse handler, so before that event
     * arrives both arguments are still null.
     */
    @Override
    public void onItemClick(StoreMembership storeMembership) {
        BillingInfoDialogFragment.newInstance(profileResponse, profileResponseDataMember).show(getChildFragmentManager(), "");
    }

    /**
     * Returns true only when each of the twelve member fields checked is non-null and non-empty;
     * equalsIgnoreCase("") is just an emptiness test. The && chain stops calling getters after the
     * first miss, so a member with title "Mr" but an empty floor yields false. It requires
     * profileResponseDataMember to have been set by the ProfileResponse handler.
     */
    private boolean checkProfileData() {
        boolean isDateValid = false;
        isDateValid = profileResponseDataMember.getTitle() != null && !profileResponseDataMember.getTitle().equalsIgnoreCase("");
        isDateValid = isDateValid && profileResponseDataMember.getFirst_name() != null && !profileResponseDataMember.getFirst_name().equalsIgnoreCase("");
        isDateValid = isDateValid && profileResponseDataMember.getLast_name() != null && !profileResponseDataMember.getLast_name().equalsIgnoreCase("");
        isDateValid = isDateValid && profileResponseDataMember.getEmail() != null && !profileResponseDataMember.getEmail().equalsIgnoreCase("");
        isDateValid = isDateValid && profileResponseDataMember.getMobile_country_code() != null && !profileResponseDataMember.getMobile_country_code().equalsIgnoreCase("");
        isDateValid = isDateValid && profileResponseDataMember.getMobile_number() != null && !profileResponseDataMember.getMobile_number().equalsIgnoreCase("");
        isDateValid = isDateValid && profileResponseDataMember.getBilling_country() != null && !profileResponseDataMember.getBilling_country().equalsIgnoreCase("");
        isDateValid = isDateValid && profileResponseDataMember.getBilling_city() != null && !profileResponseDataMember.getBilling_city().equalsIgnoreCase("");
        isDateValid = isDateValid && profileResponseDataMember.getBilling_street() != null && !profileResponseDataMember.getBilling_street().equalsIgnoreCase("");
        isDateValid = isDateValid && profileResponseDataMember.getBilling_building() != null && !profileResponseDataMember.getBilling_building().equalsIgnoreCase("");
        isDateValid = isDateValid && profileResponseDataMember.getBilling_floor() != null && !profileResponseDataMember.getBilling_floor().equalsIgnoreCase("");
        isDateValid = isDateValid && profileResponseDataMember.getBilling_company_name() != null && !profileResponseDataMember.getBilling_company_name().equalsIgnoreCase("");
        return isDateValid;
    }

    /**
     * Routes the Samsung Pay button of a store item to the Noon initiate request.
     */
    @Override
    public void onSamsungPayClicked(StoreMembership storeMembership) {
        initNoonPay(storeMembership);
    }

    /**
     * Builds an INITIATE request from the membership. Name and currency are copied, channel is
     * "mobile" and category is "default". The price is turned into text by string concatenation,
     * using Java's default formatting for its type.
     */
    private void initNoonPay(StoreMembership storeMembership) {
        try {

            // The header value is a scheme word followed by the Base64 of the credential string.
            // NO_WRAP keeps line breaks out of the header. getBytes("UTF-8") declares
            // UnsupportedEncodingException, which the catch below absorbs.
            String encodedAuthKey = "KEY_TEST " + Base64.encodeToString(("YOUR_BUSINESS_ID.YOUR_APP_NAME:" + "YOUR_NOON_API_KEY").getBytes("UTF-8"), Base64.NO_WRAP);

            InitiateParameters params = new InitiateParameters();
            params.setApiOperation("INITIATE");
            NoonOrder order = new NoonOrder();
            order.setName(storeMembership.getName());
            order.setCurrency(storeMembership.getCurrency());
            order.setChannel("mobile");
            order.setAmount(storeMembership.getPrice()+"");
            order.setCategory("default");

            params.setOrder(order);
            // The header is trimmed before sending, and enqueue runs the call asynchronously
            // through Retrofit.
            Call<InitiateResponse> call = NoonService.getInstance().getAPI().initiateNoon(encodedAuthKey.trim(), params);
            call.enqueue(new Callback<InitiateResponse>() {
                @Override
                public void onResponse(Call<InitiateResponse> call, Response<InitiateResponse> response) {

                }

                @Override
                public void onFailure(Call<InitiateResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestForPayFortPayment(StoreMembership storeMembership) {
    }

    public void newPay(String pToken) {

    }
}
