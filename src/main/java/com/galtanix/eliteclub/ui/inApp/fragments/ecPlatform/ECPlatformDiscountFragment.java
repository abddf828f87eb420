/*
 * Collects the details of a discount claim and submits them. The member is identified by a code
 * that is either scanned with the camera QR reader or typed in, and the code is checked with the
 * server through memberValidate. The form data comes from the edit texts, the selected currency,
 * AppRecord keys and static values on ECPlatformFragment. It is built as a multipart body and
 * queued as an AddDiscountJob. The outcome comes back as an AddResponse on EventBus, which is only
 * received between onResume and onPause. Back presses reach onBackClick through the BaseActivity
 * listener, which is registered in onCreateView and cleared when the view is destroyed.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.ecPlatform;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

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
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.delegates.MemberShipUpdate;
import com.galtanix.eliteclub.jobs.AddCoinsJob;
import com.galtanix.eliteclub.jobs.AddDiscountJob;
import com.galtanix.eliteclub.models.ErrorResponse;
import com.galtanix.eliteclub.models.checkpin.CheckpinResponseDataCurrency;
import com.galtanix.eliteclub.models.checkpin.add.AddResponse;
import com.galtanix.eliteclub.models.discount.MemberValidateResponse;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.fragments.BenefitsDialogFragment;
import com.galtanix.eliteclub.ui.onBoarding.OnBoardingActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.EliteClubApp;
import com.galtanix.eliteclub.utilities.Fonts;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that acts as the activity's back-click listener and as the QR reader callback, so it
 * can close the scanner and code panel before leaving.
 */
public class ECPlatformDiscountFragment extends Fragment implements BaseActivity.ActivityListener, QRCodeReaderView.OnQRCodeReadListener{


    /**
     * Retrofit API taken from the NetworkService singleton when the fragment is constructed; it is
     * used only for member validation here.
     */
    private ApiService client = NetworkService.getInstance().getAPI();
    Unbinder unbinder;

    @BindView(R.id.mainDiscountContainer) CardView mainDiscountContainer;
    @BindView(R.id.invoiceTextView) NexaLightTextView invoiceTextView;
    @BindView(R.id.uploadInvoiceTextView) NexaLightTextView uploadInvoiceTextView;
    @BindView(R.id.invoiceIcon) ImageView invoiceIcon;
    @BindView(R.id.membershipNameTextView) NexaBoldTextView membershipNameTextView;
    @BindView(R.id.membershipNameValueTextViewa) NexaLightTextView membershipNameValueTextViewa;
    @BindView(R.id.numberOfGuestTextView) NexaBoldTextView numberOfGuestTextView;
    @BindView(R.id.numberOfGuestEditText) NexaLightEditText numberOfGuestEditText;
    @BindView(R.id.checkNumberTextView) NexaBoldTextView checkNumberTextView;
    @BindView(R.id.checkNumberEditText) NexaLightEditText checkNumberEditText;
    @BindView(R.id.enterPaidAmountTextView) NexaBoldTextView enterPaidAmountTextView;
    @BindView(R.id.originalAmount) NexaLightEditText originalAmount;
    @BindView(R.id.enterOriginalTextView) NexaLightTextView enterOriginalTextView;
    @BindView(R.id.paidAmount) NexaLightEditText paidAmount;
    @BindView(R.id.currencyTextView) NexaBoldTextView currencyTextView;
    @BindView(R.id.currencyNameTextView) NexaLightTextView currencyNameTextView;
    @BindView(R.id.currencyBtn) RelativeLayout currencyBtn;
    @BindView(R.id.scanCodeTextView) NexaBoldTextView scanCodeTextView;
    @BindView(R.id.qrCodeEditText) NexaLightEditText qrCodeEditText;
    @BindView(R.id.openCurrencyBtn) LinearLayout openCurrencyBtn;
    @BindView(R.id.orTextView) NexaBoldTextView orTextView;
    @BindView(R.id.qrCodeBorder) ImageView qrCodeBorder;
    @BindView(R.id.qrCodeReaderView) QRCodeReaderView qrCodeReaderView;
    @BindView(R.id.enterPasswordTextView) NexaBoldTextView enterPasswordTextView;
    @BindView(R.id.barCodeView) LinearLayout barCodeView;
    @BindView(R.id.showBenefitsBtn) Button showBenefitsBtn;
    @BindView(R.id.outletHotelTextView) NexaLightTextView outletHotelTextView;
    @BindView(R.id.outletHotelLabelTextView) NexaBoldTextView outletHotelLabelTextView;

    @BindView(R.id.submitDiscountBtn) Button submitDiscountBtn;
    /**
     * Progress dialog for the request in flight. Each showDialog call replaces it, and the
     * validation callbacks and onMessageEvent cancel it.
     */
    private Dialog pDialog;

    /**
     * Currencies offered in the picker, copied from ECPlatformFragment in onViewCreated. The
     * picker's selected index is used directly as an index into this list.
     */
    private ArrayList<CheckpinResponseDataCurrency> currencyData = new ArrayList<>();

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 100;

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        // The scanner and panels are hidden and the camera stopped before validating, so the
        // preview no longer feeds frames to the decoder while the request runs.
        barCodeView.setVisibility(View.GONE);
        qrCodeReaderView.setVisibility(View.GONE);
        qrCodeReaderView.stopCamera();
        qrCodeBorder.setVisibility(View.GONE);
             getRequestCode(text);
    }

    @Override
    public void onBackClick() {
        if (qrCodeReaderView.getVisibility() == View.VISIBLE) {
            qrCodeReaderView.setVisibility(View.GONE);
            qrCodeReaderView.stopCamera();
            qrCodeBorder.setVisibility(View.GONE);
        } else {
            if (barCodeView.getVisibility() == View.VISIBLE) {
                barCodeView.setVisibility(View.GONE);
            } else {
                ((BaseActivity) getActivity()).setActivityListener(null);
                getActivity().onBackPressed();
            }
        }
    }
    /**
     * Tapping barCodeView itself dismisses it.
     */
    @OnClick(R.id.barCodeView) public void onBarCodeViewClick(){
        barCodeView.setVisibility(View.GONE);
    }

    /**
     * Membership id returned by a successful validation. It stays null until then, and submit
     * falls back to the stored member.ship.id while it is null.
     */
    String memberShipId;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request is handled. A grant opens the scanner exactly as the scan button
        // does; a denial or an interrupted request shows a toast.
        switch (requestCode) {
            case MY_CAMERA_REQUEST_CODE: {
                // The result arrays are empty when the request was interrupted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    qrCodeReaderView.setVisibility(View.VISIBLE);
                    qrCodeReaderView.startCamera();
                    qrCodeBorder.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getActivity(), "camera permission denied", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    @OnClick(R.id.sendBtn) public void onSendClick(){
        // Blank or whitespace-only input is ignored, but non-blank text is sent untrimmed.
        if(qrCodeEditText.getText().toString().trim().length() > 0){
            getRequestCode(qrCodeEditText.getText().toString());
        }
    }
    @OnClick(R.id.scanQrCodeBtn) public void onScanQrCodeClick(){
        // From API 23 the camera permission is checked at runtime. If it is missing, the scanner
        // is opened later from onRequestPermissionsResult. Below API 23 the permission is granted
        // at install, so the scanner opens immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        MY_CAMERA_REQUEST_CODE);
            } else {
                qrCodeReaderView.setVisibility(View.VISIBLE);
                qrCodeReaderView.startCamera();
                qrCodeBorder.setVisibility(View.VISIBLE);            }
        } else{
            qrCodeReaderView.setVisibility(View.VISIBLE);
            qrCodeReaderView.startCamera();
            qrCodeBorder.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.openCurrencyBtn) public void onQrCodeClick(){
        // Makes barCodeView visible. It is hidden again by tapping it, by back, or by a successful
        // validation.
        barCodeView.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds the annotated views and click handlers to this layout. The Unbinder is
        // kept so onDestroyView can release them.
        View view = inflater.inflate(R.layout.discount_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((BaseActivity) getActivity()).setActivityListener(this);
        return view;
    }
    /**
     * Validates a member code with the stored token and shows a progress dialog while waiting.
     * When the HTTP status is 200 and the body code is null or 200, it does four things: it clears
     * the input, stores the membership id, hides barCodeView and shows the member's name. When
     * HTTP is 200 but the body code is, say, 404, each message is toasted and memberShipId keeps
     * its previous value. Any other HTTP status is read as an ErrorResponse.
     */
    public void getRequestCode(String code) {
        showDialog();

        Call<MemberValidateResponse> getData = client.memberValidate(AppRecord.get("token", ""), code);
        getData.enqueue(new Callback<MemberValidateResponse>() {
            @Override
            public void onResponse(Call<MemberValidateResponse> call, final Response<MemberValidateResponse> response) {
                try {
                    // Cancelling is wrapped so that a failure while dismissing does not stop the
                    // rest of the response handling.
                    if (pDialog != null) {
                        pDialog.cancel();
                    }
                } catch (Exception e) {

                }
                // Skipped once the fragment is detached, because getActivity and the bound views
                // would no longer be usable.
                if (isAdded()) {
                    if (response.code() == 200
                            ) {
                        // A missing body code counts as success; only an explicit non-200 code is
                        // treated as a rejection.
                        if (response.body().getCode() != null && response.body().getCode() != 200) {
                            for (String item : response.body().getMessages()) {
                                Toast.makeText(getActivity(), item, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            try {
                                qrCodeEditText.setText("");
                                // Kept for submit, where it overrides the stored member.ship.id.
                                memberShipId = response.body().getMembership_id();
                                barCodeView.setVisibility(View.GONE);
                                membershipNameValueTextViewa.setText(response.body().getMember_name());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        Gson gson = new GsonBuilder().create();
                        ErrorResponse errorResponse = new ErrorResponse();
                        try {
                            // A non-200 reply is read as ErrorResponse JSON. If the error body
                            // cannot be read or is empty or not JSON, the generic connection
                            // message is shown instead.
                            errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                            Toast.makeText(getActivity(), errorResponse.getError(), Toast.LENGTH_LONG).show();

                        } catch (IOException | RuntimeException e) {
                            // handle failure to read error
                            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MemberValidateResponse> call, Throwable t) {
                try {
                    if (pDialog != null) {
                        pDialog.cancel();
                    }
                } catch (Exception e) {

                }
                if (isAdded()) {
                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Labels come from LanguageDictionary, so they follow the app's loaded language.
        membershipNameTextView.setText(LanguageDictionary.getInstance().getText("membership_name"));
        numberOfGuestTextView.setText(LanguageDictionary.getInstance().getText("number_of_guest"));
        checkNumberTextView.setText(LanguageDictionary.getInstance().getText("check_number"));
        enterPaidAmountTextView.setText(LanguageDictionary.getInstance().getText("enter_paid_amount"));

        currencyTextView.setText(LanguageDictionary.getInstance().getText("currncy"));
        scanCodeTextView.setText(LanguageDictionary.getInstance().getText("scan_qr_code"));
        orTextView.setText(LanguageDictionary.getInstance().getText("OR"));
        enterPasswordTextView.setText(LanguageDictionary.getInstance().getText("enter_your_password"));


        // The label text depends on the static isHotel flag of ECPlatformFragment, which must be
        // set before this view is created.
        if(ECPlatformFragment.isHotel){
            outletHotelLabelTextView.setText("Hotel Name");
        }else{
            outletHotelLabelTextView.setText("Outlet Name");
        }
        // An empty name hides both the label and the value. A null name throws, is caught and
        // printed, and leaves both views as laid out.
        try{
            if(ECPlatformFragment.hotelOutletName.length() > 0){
                outletHotelTextView.setText(ECPlatformFragment.hotelOutletName);

            }else{
                outletHotelTextView.setVisibility(View.GONE);
                outletHotelLabelTextView.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Decoding is enabled, autofocus runs every 2000 ms and the torch is switched on whenever
        // the scanner camera is running.
        qrCodeReaderView.setOnQRCodeReadListener(this);
// Use this function to enable/disable decoding
        qrCodeReaderView.setQRDecodingEnabled(true);

// Use this function to change the autofocus interval
        qrCodeReaderView.setAutofocusInterval(2000L);

// Use this function to enable/disable Torch
        qrCodeReaderView.setTorchEnabled(true);
        // Until a code is validated, the name shown is the logged-in user's first and last name
        // joined by a space.
        membershipNameValueTextViewa.setText(AppRecord.get("first.name", "") + " " + AppRecord.get("last.name", ""));
        submitDiscountBtn.setText(LanguageDictionary.getInstance().getText("submit"));
        showBenefitsBtn.setText(LanguageDictionary.getInstance().getText("benefits"));
        barCodeView.setVisibility(View.GONE);
        submitDiscountBtn.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_bold"));
        showBenefitsBtn.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_bold"));
        // The benefits button is hidden when the list is empty. It is also hidden when reading the
        // list throws, for example when the list is null.
        try {
            if(ECPlatformFragment.benefits.size() <= 0){
                showBenefitsBtn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            showBenefitsBtn.setVisibility(View.GONE);
        }

        // The first currency is preselected and written to AppRecord "currency", so the stored
        // value matches the label even if the picker is never opened. With an empty list the label
        // stays blank, and submit then refuses to proceed.
        currencyData = new ArrayList<>();
        currencyData.addAll(ECPlatformFragment.currencyData);
        if (currencyData.size() > 0) {
            currencyNameTextView.setText(currencyData.get(0).getName());
            AppRecord.put("currency", currencyData.get(0).getName());
        }
        // The keyboard's send action validates non-blank text. Returning false for other actions,
        // or for blank text, leaves the default editor handling in place.
        qrCodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((qrCodeEditText.getText().toString().trim().length() > 0)) {
                    if(actionId == EditorInfo.IME_ACTION_SEND){
                        getRequestCode(qrCodeEditText.getText().toString());
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((BaseActivity) getActivity()).setActivityListener(null);
        unbinder.unbind();
    }

    @OnClick({R.id.submitDiscountBtn, R.id.currencyBtn, R.id.mainDiscountContainer, R.id.showBenefitsBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.submitDiscountBtn:
                // Guests, check number, paid amount and currency must all be non-blank, or the
                // click does nothing and shows no message. originalAmount is neither required nor
                // sent.
                if (!((numberOfGuestEditText.getText().toString().trim().length() > 0 &&


                        checkNumberEditText.getText().toString().trim().length() > 0

                        && paidAmount.getText().toString().trim().length() > 0 &&
                        currencyNameTextView.getText().toString().trim().length() > 0))) {
                    return;
                }
                showDialog();
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                // The invoice part is added only when a photo path is stored. Any error while
                // building the file part is swallowed, so the claim is sent without an invoice.
                try {
                    if (!AppRecord.get("discount.photo.path", "").equals("")) {
                        File file = new File(AppRecord.get("discount.photo.path", ""));
                        builder.addFormDataPart("invoice", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                    }
                } catch (Exception e) {

                }

                // An outlet id takes precedence over a hotel id. If both stored values are empty,
                // neither field is sent.
                if (!AppRecord.get("outlet.dis.id", "").equals("")) {
                    builder.addFormDataPart("outlet_id", AppRecord.get("outlet.dis.id", ""));
                } else if (!AppRecord.get("hotel.dis.id", "").equals("")) {
                    builder.addFormDataPart("hotel_id", AppRecord.get("hotel.dis.id", ""));
                }
                // Prefers the id from the latest successful validation, otherwise the stored
                // member.ship.id, which is an empty string when absent.
                if(memberShipId == null) {
                    builder.addFormDataPart("membership_id", AppRecord.get("member.ship.id", ""));
                }else{
                    builder.addFormDataPart("membership_id",memberShipId);
                }
                builder.addFormDataPart("check_number", checkNumberEditText.getText().toString());
                builder.addFormDataPart("cover", numberOfGuestEditText.getText().toString());
                builder.addFormDataPart("paid_amount", paidAmount.getText().toString());
                // The pincode is the static code on ECPlatformFragment.
                builder.addFormDataPart("pincode",ECPlatformFragment.code);

                ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new AddDiscountJob(OnBoardingActivity.getPriority(), builder));
                break;

            case R.id.currencyBtn:
                // Currency picker over currencyData with nothing preselected (-1). A choice
                // updates both the label and AppRecord "currency", using the chosen index into the
                // same list.
                MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                        .title(LanguageDictionary.getInstance().getText("select_currency"))
                        .itemsColor(getResources().getColor(R.color.colorPrimary))
                        .backgroundColor(Color.WHITE)
                        .titleColor(getResources().getColor(R.color.colorPrimary))
                        .choiceWidgetColor(getResources().getColorStateList(R.color.multiple_choice_colors))
                        .items(currencyData)
                        .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                try {
                                    currencyNameTextView.setText(currencyData.get(which).getName());
                                    AppRecord.put("currency", currencyData.get(which).getName());
                                } catch (Exception e) {

                                }
                                // Returning true accepts the choice.
                                return true; // allow selection
                            }
                        })
                        .positiveText(LanguageDictionary.getInstance().getText("SELECT"))

                        .show();
                break;

            case R.id.showBenefitsBtn: {
                // Clears the stored invoice path before showing the benefits. A previously chosen
                // photo is therefore neither attached to the next submit nor redisplayed by
                // onResume.
                AppRecord.put("discount.photo.path", "");
                BenefitsDialogFragment.newInstance(ECPlatformFragment.benefits).show(getActivity().getSupportFragmentManager(), "");
                break;
            }
            case R.id.mainDiscountContainer:
                ((BaseActivity) getActivity()).selectImage(mainDiscountContainer);
                break;
        }
    }




    /**
     * Treats any string containing "http" as a URL and anything else as a local file path. Both
     * are loaded with Picasso, fitted and centred inside, with circle_back as placeholder and
     * error image. A null image throws before loading.
     */
    public void loadImage(ImageView imageView, String image) {
        if (image.contains("http")) {
            Picasso.with(getActivity())
                    .load(image)
                    .fit()
                    .placeholder(R.drawable.circle_back)
                    .error(R.drawable.circle_back)
                    .centerInside()
                    .into(imageView, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
        } else {
            Picasso.with(getActivity())
                    .load(Uri.fromFile(new File(image)))
                    .fit()
                    .placeholder(R.drawable.circle_back)
                    .error(R.drawable.circle_back)
                    .centerInside()
                    .into(imageView, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
    }

    /**
     * Builds a new full-screen progress dialog on each call. It can be cancelled with back but not
     * by touching outside it.
     */
    public void showDialog() {
        pDialog = new Dialog(getActivity(), R.style.NewDialog);
        pDialog.setCancelable(true);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(getActivity().getLayoutInflater().inflate(R.layout.progressbar_view, null));
        pDialog.show();

    }

    /**
     * Runs on the main thread, so it can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final AddResponse event) {
        if (pDialog != null) {
            pDialog.cancel();
        }
        // On code 200 it navigates back, stores the returned discount and posts MemberShipUpdate
        // so other subscribers refresh. It also clears the stored invoice path, the thumbnail and
        // the amounts. Any other code toasts each message, if there are any.
        if (event.getCode() == 200) {
            getActivity().onBackPressed();
            AppRecord.put("account.discount", event.getData().getDiscount());
            EventBus.getDefault().post(new MemberShipUpdate());
            AppRecord.put("discount.photo.path", "");
            invoiceIcon.setVisibility(View.GONE);
            paidAmount.setText("");
            originalAmount.setText("");
            try {
                // Compares the returned member id with the logged-in account id as text. With
                // account.id 42 it compares against "42"; with no stored id it compares against
                // "-1", which never matches a real id. Only a matching member is offered the share
                // dialog. A null member id throws and is caught and printed.
                if (event.getData().getMember_id().equals(AppRecord.getInt("account.id", -1) + "")) {
                    new MaterialDialog.Builder(getActivity())
                            .title("")
                            .content("")
                            .positiveText(LanguageDictionary.getInstance().getText("share_your_experience_on_facebook"))
                            .itemsColor(Color.parseColor("#BE662B"))
                            .backgroundColor(Color.WHITE)
                            .buttonRippleColor(Color.parseColor("#BE662B"))
                            .titleColor(Color.parseColor("#BE662B"))
                            .negativeText(LanguageDictionary.getInstance().getText("no_thanks"))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                    ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new AddCoinsJob(OnBoardingActivity.getPriority(), "story"));

                                    shareText(event.getData().getStory());


                                }
                            })
                            .show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (event.getMessages() != null) {
                for (int i = 0; i < event.getMessages().length; i++) {
                    MDToast.makeText(getActivity(), event.getMessages()[i], MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
                }
            }
        }

    }

    /**
     * Finds the first ACTION_SEND text target whose activity class name contains "facebook" and
     * launches it directly in a new task. When no such app is installed nothing happens. Errors
     * are swallowed.
     */
    public void shareText(String text) {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, text);
            List<ResolveInfo> resInfos = getActivity().getPackageManager().queryIntentActivities(i, 0);
            for (ResolveInfo item : resInfos) {
                if (item.activityInfo.name.contains("facebook")) {
                    ActivityInfo info = item.activityInfo;
                    ComponentName name = new ComponentName(info.applicationInfo.packageName, info.name);
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    i.setComponent(name);
                    startActivity(i);
                    break;
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering only when registered keeps onPause safe even if onResume did not complete
        // registration. Events posted while paused are not delivered to this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering happens on every resume and is balanced by onPause, since EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this);
        // Restores the invoice thumbnail from the stored path, for example after returning from
        // the image picker. The null check skips the step when views are not bound.
        if (invoiceIcon != null && !AppRecord.get("discount.photo.path", "").equals("")) {
            invoiceIcon.setVisibility(View.VISIBLE);
            loadImage(invoiceIcon, AppRecord.get("discount.photo.path", ""));
        }

    }


}
