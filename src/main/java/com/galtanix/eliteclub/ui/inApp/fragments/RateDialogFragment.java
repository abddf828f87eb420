/*
 * Shows a dialog in which the user picks one of five faces, rated 1 to 5, writes feedback and
 * submits it for one item. newInstance stores the item id, name, screen type and tripAdvisorId
 * through setters. onCreate then picks a rate-form class for the screen type and sets the id on
 * it. onCreateView binds the views and fills their texts from LanguageDictionary, and
 * onViewClicked records the rating and highlights the chosen face. submitReview copies the rating
 * and text into the form, sends it to the endpoint for the same screen type with the stored token,
 * and after success may prompt for an external review before dismissing.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.ApiService;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.models.appRate.AppRateResponse;
import com.galtanix.eliteclub.models.generalEntityRate.BeautyEntityRateForm;
import com.galtanix.eliteclub.models.generalEntityRate.GeneralEntityRateForm;
import com.galtanix.eliteclub.models.generalEntityRate.HotDealsEntityRateForm;
import com.galtanix.eliteclub.models.generalEntityRate.HotelEntityRateForm;
import com.galtanix.eliteclub.models.generalEntityRate.OutletEntityRateForm;
import com.galtanix.eliteclub.models.generalEntityRate.RestaurantEntityRateForm;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.vansuita.library.Icon;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RateDialogFragment extends DialogFragment {
    @BindView(R.id.happy)
    ImageView happy;
    @BindView(R.id.hotel_name)
    NexaLightTextView hotelName;
    @BindView(R.id.submit_review_button)
    NexaLightTextView submitReviewButton;
    @BindView(R.id.very_happy)
    ImageView veryHappy;
    @BindView(R.id.very_un_happy)
    ImageView veryUnHappy;
    @BindView(R.id.un_happy)
    ImageView unHappy;
    @BindView(R.id.neutral)
    ImageView neutral;

    /**
     * Id of the rated item, copied into the form in onCreate.
     */
    private int itemId;
    @BindView(R.id.how_do_you_rate_question)
    NexaLightTextView howDoYouRateQuestion;
    @BindView(R.id.rate_feedback_header)
    NexaLightTextView rateFeedbackHeader;
    @BindView(R.id.feedback_edit_text)
    NexaLightEditText feedbackEditText;
    @BindView(R.id.write_line_or_two)
    NexaLightTextView writeLineOrTwo;
    @BindView(R.id.close_button)
    ImageView closeButton;
    Unbinder unbinder;
    /**
     * 0 means no face chosen yet; clicks set 1 for very unhappy up to 5 for very happy, and
     * submitReview will not send while it is 0.
     */
    private int rating = 0;

    /**
     * Selects both the form class in onCreate and the API call in submitReview; 2, 15 and 18 share
     * OutletEntityRateForm but go to different endpoints.
     */
    private int screenType;

    /**
     * Created in onCreate; rating and text are written into it only when the user submits.
     */
    private GeneralEntityRateForm generalEntityRateForm;
    private String itemName;
    /**
     * When non-empty, a rating of 4 or 5 leads to a follow-up prompt to review the venue
     * externally.
     */
    private String tripAdvisorId;


    public RateDialogFragment() {
        // Required empty public constructor
    }

    /**
     * The values are set directly on the new instance, and onCreate reads screenType and itemId,
     * so they are in place before the fragment is shown.
     */
    public static RateDialogFragment newInstance(String itemName, int itemId, int screenType, String tripAdvisorId) {
        RateDialogFragment fragment = new RateDialogFragment();
        fragment.setItemId(itemId);
        fragment.setScreenType(screenType);
        fragment.setItemName(itemName);
        fragment.setTripAdvisorId(tripAdvisorId);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Example: screenType 15 builds an OutletEntityRateForm carrying the item id, the same
        // class used for 2 and 18.
        switch (screenType) {
            case 0: //Screen Type = 0 Hotel
                generalEntityRateForm = new HotelEntityRateForm();
                generalEntityRateForm.setId(getItemId());
                break;
            case 1: //Screen Type = 1 Restaurant
                generalEntityRateForm = new RestaurantEntityRateForm();
                generalEntityRateForm.setId(getItemId());
                break;
            case 2: //Screen Type = 2 Outlet
                generalEntityRateForm = new OutletEntityRateForm();
                generalEntityRateForm.setId(getItemId());
                break;
            case 15://Screen Type = 15 Attraction
                generalEntityRateForm = new OutletEntityRateForm();
                generalEntityRateForm.setId(getItemId());
                break;
            case 18://Screen Type = 18 Airport
                generalEntityRateForm = new OutletEntityRateForm();
                generalEntityRateForm.setId(getItemId());
                break;
            case 4://Screen Type = 4 HotDeal
                generalEntityRateForm = new HotDealsEntityRateForm();
                generalEntityRateForm.setId(getItemId());
                break;
            case 14://Screen Type = 14 Beauty
                generalEntityRateForm = new BeautyEntityRateForm();
                generalEntityRateForm.setId(getItemId());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any exception from getting the dialog window or requesting the feature is printed and
        // ignored, so inflation still goes ahead.
        try {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Inflated without a parent; DialogFragment makes the returned view the dialog's content.
        View view = inflater.inflate(R.layout.rate_dialog_fragment, null);
        // The unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);
        hotelName.setText(LanguageDictionary.getInstance().getText("rate_this_venue"));
        howDoYouRateQuestion.setText(LanguageDictionary.getInstance().getText("rate_venue_header"));
        // Only this header is parsed as HTML, so markup in its dictionary entry is rendered; the
        // other texts are set as plain strings.
        rateFeedbackHeader.setText(Html.fromHtml(LanguageDictionary.getInstance().getText("rate_venue_feedback_header")));
        writeLineOrTwo.setText(LanguageDictionary.getInstance().getText("rate_write_hint"));
        feedbackEditText.setHint(LanguageDictionary.getInstance().getText("rate_add_feedback"));
        // All five faces start in their own colours; the first tap on a face greys out the other
        // four.
        Icon.on(veryUnHappy).color(R.color.very_un_happy).icon(R.drawable.very_un_happy).put();
        Icon.on(unHappy).color(R.color.un_happy).icon(R.drawable.un_happy).put();
        Icon.on(neutral).color(R.color.neutral).icon(R.drawable.neutral).put();
        Icon.on(happy).color(R.color.happy).icon(R.drawable.happy).put();
        Icon.on(veryHappy).color(R.color.very_happy).icon(R.drawable.very_happy).put();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder was set in onCreateView, which runs before this callback.
        unbinder.unbind();
    }

    /**
     * One handler serves the five faces plus submit and close; the view id picks the branch.
     */
    @OnClick({R.id.very_un_happy, R.id.un_happy, R.id.neutral, R.id.happy, R.id.very_happy, R.id.submit_review_button, R.id.close_button})
    public void onViewClicked(View view) {
        // Each face case sets rating to its position and recolours every face: the chosen one gets
        // its own colour and the other four get non. Example: tapping happy sets rating to 4 and
        // greys very_un_happy, un_happy, neutral and very_happy.
        switch (view.getId()) {
            case R.id.very_un_happy:
                rating = 1;
                Icon.on(veryUnHappy).color(R.color.very_un_happy).icon(R.drawable.very_un_happy).put();
                Icon.on(unHappy).color(R.color.non).icon(R.drawable.un_happy).put();
                Icon.on(neutral).color(R.color.non).icon(R.drawable.neutral).put();
                Icon.on(happy).color(R.color.non).icon(R.drawable.happy).put();
                Icon.on(veryHappy).color(R.color.non).icon(R.drawable.very_happy).put();

                break;
            case R.id.un_happy:
                rating = 2;
                Icon.on(unHappy).color(R.color.un_happy).icon(R.drawable.un_happy).put();
                Icon.on(veryUnHappy).color(R.color.non).icon(R.drawable.very_un_happy).put();
                Icon.on(neutral).color(R.color.non).icon(R.drawable.neutral).put();
                Icon.on(happy).color(R.color.non).icon(R.drawable.happy).put();
                Icon.on(veryHappy).color(R.color.non).icon(R.drawable.very_happy).put();

                break;
            case R.id.neutral:
                rating = 3;
                Icon.on(neutral).color(R.color.neutral).icon(R.drawable.neutral).put();
                Icon.on(veryUnHappy).color(R.color.non).icon(R.drawable.very_un_happy).put();
                Icon.on(unHappy).color(R.color.non).icon(R.drawable.un_happy).put();
                Icon.on(happy).color(R.color.non).icon(R.drawable.happy).put();
                Icon.on(veryHappy).color(R.color.non).icon(R.drawable.very_happy).put();

                break;
            case R.id.happy:
                rating = 4;
                Icon.on(happy).color(R.color.happy).icon(R.drawable.happy).put();
                Icon.on(veryUnHappy).color(R.color.non).icon(R.drawable.very_un_happy).put();
                Icon.on(unHappy).color(R.color.non).icon(R.drawable.un_happy).put();
                Icon.on(neutral).color(R.color.non).icon(R.drawable.neutral).put();
                Icon.on(veryHappy).color(R.color.non).icon(R.drawable.very_happy).put();

                break;
            case R.id.very_happy:
                rating = 5;
                Icon.on(veryHappy).color(R.color.very_happy).icon(R.drawable.very_happy).put();
                Icon.on(veryUnHappy).color(R.color.non).icon(R.drawable.very_un_happy).put();
                Icon.on(unHappy).color(R.color.non).icon(R.drawable.un_happy).put();
                Icon.on(neutral).color(R.color.non).icon(R.drawable.neutral).put();
                Icon.on(happy).color(R.color.non).icon(R.drawable.happy).put();

                break;
            case R.id.submit_review_button:
                // Submitting does not close the dialog here; closing happens in the request
                // callback on success.
                submitReview();
                break;
            case R.id.close_button:
                dismiss();
                break;
        }
    }

    private void submitReview() {
        // Requires both a chosen face and non-empty feedback. Text of only spaces counts as
        // filled, because length is checked without trimming.
        if (rating > 0 && feedbackEditText.getText().toString().length() > 0) {
            // The rating goes into the form's type and the feedback into its text, overwriting
            // earlier values, so a retry after a failure sends the current input.
            generalEntityRateForm.setType(rating);
            generalEntityRateForm.setText(feedbackEditText.getText().toString());
            Call<AppRateResponse> call = null;
            ApiService api = NetworkService.getInstance().getAPI();
            // Each cast matches the class that onCreate built for the same screenType, so the two
            // switches must list the same values and classes.
            switch (screenType) {
                case 0: //Screen Type = 0 Hotel
                    // Each call sends the token read from AppRecord under the key token, together
                    // with the filled form.
                    call = api.rateHotel(AppRecord.get("token", ""), (HotelEntityRateForm) generalEntityRateForm);
                    break;
                case 1: //Screen Type = 1 Restaurant
                    call = api.rateRestaurant(AppRecord.get("token", ""), (RestaurantEntityRateForm) generalEntityRateForm);
                    break;
                case 2: //Screen Type = 2 Outlet
                    call = api.rateOutlet(AppRecord.get("token", ""), (OutletEntityRateForm) generalEntityRateForm);
                    break;
                case 15://Screen Type = 15 Attraction
                    call = api.rateAttraction(AppRecord.get("token", ""), (OutletEntityRateForm) generalEntityRateForm);
                    break;
                case 18://Screen Type = 18 Airport
                    call = api.rateAirport(AppRecord.get("token", ""), (OutletEntityRateForm) generalEntityRateForm);
                    break;
                case 4://Screen Type = 4 HotDeal
                    call = api.rateHotDails(AppRecord.get("token", ""), (HotDealsEntityRateForm) generalEntityRateForm);
                    break;
                case 14://Screen Type = 14 Beauty
                    call = api.rateBeauty(AppRecord.get("token", ""), (BeautyEntityRateForm) generalEntityRateForm);
                    break;
            }
            // On Android, Retrofit runs these callbacks on the main thread, so they can show
            // toasts and dialogs directly.
            call.enqueue(new Callback<AppRateResponse>() {
                @Override
                public void onResponse(Call<AppRateResponse> call, Response<AppRateResponse> response) {
                    // The dialog may have been closed while the request ran.
                    if (!isAdded()) return;
                    // A response with an unsuccessful status gets the same message as a network
                    // failure and leaves the dialog open for another attempt.
                    if (response.isSuccessful()) {
                        Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("successfully_review_submitted"), Toast.LENGTH_SHORT).show();
                        // Example: with a non-empty tripAdvisorId and a rating of 5, the user is
                        // asked to review the venue externally; with a rating of 3, or with no id,
                        // the dialog simply closes.
                        if (tripAdvisorId != null && !tripAdvisorId.equalsIgnoreCase("")) {
                            if (rating >= 4) {
                                new MaterialDialog.Builder(getActivity())
                                        .backgroundColor(Color.WHITE)
                                        .titleColor(Color.parseColor("#BE662B"))
                                        .contentColor(Color.parseColor("#BE662B"))
                                        .content(LanguageDictionary.getInstance().getText("rate_this_venue_text"))
                                        .positiveText(android.R.string.ok)
                                        .negativeText(android.R.string.cancel)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                // The page address is built by appending
                                                // tripAdvisorId to a fixed base; after the browser
                                                // is started, the rating dialog is dismissed too.
                                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tripadvisor.com/" + tripAdvisorId));
                                                startActivity(browserIntent);
                                                dismiss();
                                            }
                                        })
                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                // Cancel closes only the prompt; the rating dialog
                                                // itself stays open.
                                                dialog.dismiss();
                                            }
                                        })
                                        .build().show();
                            } else {
                                dismiss();
                            }
                        } else {
                            dismiss();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Sorry, we weren't able to submit your review, please check your internet connection then try again", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<AppRateResponse> call, Throwable t) {
                    // Reached on transport errors such as no connection; the message is the same
                    // one shown for an unsuccessful status.
                    if (!isAdded()) return;
                    Toast.makeText(getActivity(), "Sorry, we weren't able to submit your review, please check your internet connection then try again", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Shown when either the face or the feedback text is missing; nothing is sent and the
            // dialog stays open.
            Toast.makeText(getActivity(), "Please fill the form before submitting your review", Toast.LENGTH_SHORT).show();
        }
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getTripAdvisorId() {
        return tripAdvisorId;
    }

    public void setTripAdvisorId(String tripAdvisorId) {
        this.tripAdvisorId = tripAdvisorId;
    }
}
