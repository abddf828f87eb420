/*
 * Runs the checkout screen for a single store purchase: a membership package, a coin pack or a
 * gift. It shows the buyer's billing details and asks the server to price the purchase, then
 * completes it through either the card payment SDK or a server-side confirm call. fetchData picks
 * a branch by the runtime type of data and fires the matching buy request. Its response fills the
 * token, code, gateway URL, payment details and payfort flag fields that onViewClicked later
 * reads, which is why the checkout button appears only after that response. Card results return
 * through onActivityResult to onCardPaymentResponse, while PayFort results arrive in
 * onPaymentRequestResponse, which polls the transaction status. On success the screen unwinds the
 * back stack and asks BaseActivity to open its follow-up fragment.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.ApiService;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.models.profile.ProfileResponse;
import com.galtanix.eliteclub.models.store.TransactionStatus;
import com.galtanix.eliteclub.models.store.buy.BuyStoreItemResponse;
import com.galtanix.eliteclub.models.store.buy.BuyStoreItemResponseFormData;
import com.galtanix.eliteclub.models.store.buy.BuyStoreItemResponsePaymentDetails;
import com.galtanix.eliteclub.models.store.buy.confirm.ConfirmResponse;
import com.galtanix.eliteclub.models.store.data.items.coins.CoinsStoreItem;
import com.galtanix.eliteclub.models.store.data.items.elitestore.EliteClubStoreItem;
import com.galtanix.eliteclub.models.store.data.items.gifts.GiftStoreItem;
import com.galtanix.eliteclub.models.store.data.items.gifts.GiftStoreItemResponseDataImages;
import com.galtanix.eliteclub.payfort.IPaymentRequestCallBack;
import com.galtanix.eliteclub.payfort.PayFortData;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.Device;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.payfort.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.valdesekamdem.library.mdtoast.MDToast;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import payment.sdk.android.PaymentClient;
import payment.sdk.android.cardpayment.CardPaymentData;
import payment.sdk.android.cardpayment.CardPaymentRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing IPaymentRequestCallBack lets a PayFort payment flow report its outcome back into
 * this fragment through onPaymentRequestResponse.
 */
public class CheckoutFragment extends Fragment implements IPaymentRequestCallBack {

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, so the bound
     * view fields are only usable between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.nameNexaBoldTextView)
    NexaBoldTextView nameNexaBoldTextView;
    @BindView(R.id.priceTextView)
    NexaLightTextView priceTextView;
    @BindView(R.id.totalTextView)
    NexaLightTextView totalTextView;
    @BindView(R.id.cashPaidLabelNexaBoldTextView)
    NexaBoldTextView cashPaidLabelNexaBoldTextView;
    @BindView(R.id.cashPaidNexaLightTextView)
    NexaLightTextView cashPaidNexaLightTextView;
    @BindView(R.id.pointPaidLabelNexaBoldTextView)
    NexaBoldTextView pointPaidLabelNexaBoldTextView;
    @BindView(R.id.pointPaidNexaLightTextView)
    NexaLightTextView pointPaidNexaLightTextView;
    @BindView(R.id.shoppingInfoNexaBoldTextView)
    NexaBoldTextView shoppingInfoNexaBoldTextView;
    @BindView(R.id.infoNexaLightTextView)
    NexaLightTextView infoNexaLightTextView;
    @BindView(R.id.checkoutBtn)
    NexaBoldTextView checkoutBtn;
    /**
     * Receives one ImageView per item image, rebuilt on each fetchData run; it auto-flips only
     * when a branch added more than one image.
     */
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    /**
     * Spinner over the image area; whichever image finishes loading first hides it, and it stays
     * up if no image ever loads.
     */
    @BindView(R.id.loadingView)
    RelativeLayout loadingView;
    /**
     * Spinner shown while the buy request is in flight; both the success and failure callbacks
     * hide it.
     */
    @BindView(R.id.loadingPriceView)
    RelativeLayout loadingPriceView;
    /**
     * Covers the billing info block until onMessageEvent has built the text; if that building
     * throws, the spinner is left visible.
     */
    @BindView(R.id.loadingProfileView)
    RelativeLayout loadingProfileView;
    @BindView(R.id.payHeaderTextView)
    NexaBoldTextView payHeaderTextView;
    @BindView(R.id.payView)
    PercentLinearLayout payView;
    @BindView(R.id.british_airways_header_view)
    PercentRelativeLayout headerView;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;
    /**
     * The three card-type buttons are kept mutually exclusive by the click listeners in
     * onCreateView, which also record the chosen type in AppRecord.
     */
    @BindView(R.id.american)
    AppCompatRadioButton americanAppCompatRadioButton;
    @BindView(R.id.visa)
    AppCompatRadioButton visaAppCompatRadioButton;
    @BindView(R.id.mastercard)
    AppCompatRadioButton mastercardAppCompatRadioButton;

    /**
     * Form data from the latest buy response; it is overwritten every time fetchData gets a
     * successful reply.
     */
    BuyStoreItemResponseFormData payFortData;
    /**
     * Payment details from the latest buy response; the confirm calls read its transaction id, so
     * it must be set before checkout is pressed.
     */
    BuyStoreItemResponsePaymentDetails buyStoreItemResponsePaymentDetails;
    String sdkToken;

    /**
     * Item type string taken from data; it is sent with checkTransactionStatus so the server knows
     * which store the transaction belongs to.
     */
    String type;
    /**
     * Index into the item's price list; it selects the duration for memberships and the price
     * entry for gifts of type Multiple, and defaults to the first entry.
     */
    private int selectedPrice = 0;
    /**
     * Progress dialog made by showDialog and cancelled by the request callbacks; each code path
     * that cancels it calls showDialog first.
     */
    Dialog pDialog;
    /**
     * Last profile shown by onMessageEvent, kept whether it came from EventBus or from the direct
     * profile request.
     */
    ProfileResponse event;
    boolean is_production;
    String price;
    /**
     * Currency of the selected price; fetchData sets it before the buy request, and every amount
     * label in the response handlers appends it.
     */
    String currency;
    // PayFort
    public FortCallBackManager fortCallback = null;
    /**
     * Copied from the buy response's payfort flag; when true, checkout launches the card SDK,
     * otherwise it calls the store's confirm endpoint directly.
     */
    boolean usePayFort = false;
    /**
     * The item being bought, one of EliteClubStoreItem, CoinsStoreItem or GiftStoreItem; any other
     * type makes fetchData leave the screen in its loading state with checkout hidden.
     */
    private Object data;
    /**
     * Payment code and gateway URL from the buy response, passed to CardPaymentRequest in newPay;
     * each stays null if reading it from the response threw.
     */
    String code,urlPayFort;

    /**
     * Stores the item and price index on the new instance before its view exists, so fetchData can
     * read both when onCreateView runs.
     */
    public static CheckoutFragment newInstance(Object data, int selectedPrice) {
        CheckoutFragment fragment = new CheckoutFragment();
        fragment.setData(data);
        fragment.setSelectedPrice(selectedPrice);
        return fragment;
    }

    /**
     * Builds the billing block from a profile, whether it is posted on EventBus (delivered on the
     * main thread) or passed directly by the profile request callback. Lines are name, email,
     * phone, then address. Any null along the getData().getMember() chain throws, the catch
     * swallows it, and the billing text and spinner stay as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileResponse event) {
        try {

            this.event = event;
            StringBuilder text = new StringBuilder("");
            text.append(event.getData().getMember().getFirst_name()).append(" ").append(event.getData().getMember().getLast_name()).append("\n");
            text.append(event.getData().getMember().getBilling_email()).append("\n");
            // The phone line is added only when both the dialling code and the number are
            // non-empty, and the two are joined with no separator, so "+44" and "7700900123" give
            // "+447700900123".
            if (event.getData().getMember().getBilling_mobile_code() != null && event.getData().getMember().getBilling_mobile_code().length() > 0) {
                if (event.getData().getMember().getBilling_mobile_number() != null && event.getData().getMember().getBilling_mobile_number().length() > 0) {

                    text.append(event.getData().getMember().getBilling_mobile_code() + event.getData().getMember().getBilling_mobile_number());
                }
            }
            // The address is country-city-area-street, then a space before the building, then
            // "-Floor" and the floor. For example "UK-London-Soho-Dean St 5-Floor 2". A null
            // reference part is appended as the text null.
            text.append("\n").append(event.getData().getMember().getBilling_country()).append("-").append(event.getData().getMember().getBilling_city()).append("-").append(event.getData().getMember().getBilling_area()).append("-").append(event.getData().getMember().getBilling_street()).append(" ").append(event.getData().getMember().getBilling_building()).append("-").append("Floor " + event.getData().getMember().getBilling_floor());

            infoNexaLightTextView.setText(text.toString());
            loadingProfileView.setVisibility(View.GONE);


        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Inflates and binds the layout, then hooks up EventBus, the PayFort callback manager,
     * localised labels and the card-type listeners. It then starts the profile request and the buy
     * request, whose callbacks fill the screen asynchronously.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.checkout_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The isRegistered guard keeps a recreated view from registering the same fragment
        // instance a second time; onDestroyView unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        fortCallback = FortCallBackManager.Factory.create();
        // Label texts come from LanguageDictionary keys; the trailing space separates each label
        // from the amount shown beside it.
        cashPaidLabelNexaBoldTextView.setText(LanguageDictionary.getInstance().getText("payment_of") + " ");
        screenTitleTextView.setText(LanguageDictionary.getInstance().getText("check_out"));
        shoppingInfoNexaBoldTextView.setText(LanguageDictionary.getInstance().getText("confirm_shipping_info"));
        // Seeds the stored card type with VISA so a value exists before the user taps any card
        // button.
        AppRecord.put("card_type", "VISA");
        pointPaidLabelNexaBoldTextView.setText(LanguageDictionary.getInstance().getText("discount_from_points") + " ");

        // Each card listener writes its own type to AppRecord and unchecks the other two buttons,
        // so only the tapped one shows as selected.
        americanAppCompatRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRecord.put("card_type", "AMEX");
                visaAppCompatRadioButton.setChecked(false);
                mastercardAppCompatRadioButton.setChecked(false);
            }
        });
        visaAppCompatRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRecord.put("card_type", "VISA");
                americanAppCompatRadioButton.setChecked(false);
                mastercardAppCompatRadioButton.setChecked(false);
            }
        });
        mastercardAppCompatRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRecord.put("card_type", "MASTERCARD");
                americanAppCompatRadioButton.setChecked(false);
                visaAppCompatRadioButton.setChecked(false);
            }
        });

        //...........................GET PROFILE .........................................
        NetworkService.getInstance().getAPI().profile(AppRecord.get("token", ""), AppRecord.get("language.code", "EN")).enqueue(new Callback<ProfileResponse>() {
            // Handles the profile reply; the isAdded check skips work once the fragment is
            // detached, and a successful body goes through the same path as an EventBus event.
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                if (isAdded()) {
                    try {
                        if (response.isSuccessful()) {

                            onMessageEvent(response.body());

                        }

                    } catch (Exception t) {
                        t.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                isAdded();
            }


        });

        // Runs last so that every bound view used by fetchData already exists.
        fetchData();
        return view;
    }

    /**
     * Resets the pricing area to its loading state, then builds images, title, price and currency
     * for the item type and sends that type's buy request. The reply fills the labels and stores
     * the payment fields that checkout needs. onPaymentRequestResponse calls it again after a
     * cancelled payment to get a fresh buy response.
     */
    public void fetchData() {
        // Checkout and the pay area stay hidden until a successful buy response reveals the
        // button, so the confirm path can rely on the payment details being set.
        loadingPriceView.setVisibility(View.VISIBLE);
        checkoutBtn.setVisibility(View.GONE);
        payView.setVisibility(View.GONE);
        payHeaderTextView.setText("");

        // With null data nothing is requested, so the loading views stay up and checkout never
        // appears.
        if (data != null) {
            if (data instanceof EliteClubStoreItem) {
                type = ((EliteClubStoreItem) data).getType();
                EliteClubStoreItem eliteStoreItem = (EliteClubStoreItem) data;
                // set images
                try {
                    // Clears earlier images so a repeated fetchData does not stack duplicates in
                    // the flipper.
                    viewFlipper.removeAllViews();

                    // Adds one full-size ImageView per card image URL; each view is added right
                    // away and receives its drawable whenever Glide delivers it.
                    for (String image : eliteStoreItem.getMembership().getCardImages()) {
                        final ImageView imageView = new ImageView(getActivity());
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        try {
                            // override(500, 500) makes Glide decode each image at 500 by 500
                            // pixels; SimpleTarget hands back the drawable so the code can also
                            // hide the shared spinner.
                            Glide.with(getActivity()).load(image).override(500, 500).into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable drawable,
                                                            GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    try {
                                        loadingView.setVisibility(View.GONE);
                                        imageView.setImageDrawable(drawable);


                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                        viewFlipper.addView(imageView); // add the curent view to ViewFlipper
                    }

                // Auto-flipping starts only with two or more images; a single image is shown as
                // is.
                if (eliteStoreItem.getMembership().getCardImages().size() > 1) {
                    // Start flipping
                    viewFlipper.startFlipping();
                }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Uses the discounted price string when present, otherwise the price entry at
                // selectedPrice turned into a string. With selectedPrice 1, the second entry is
                // used. The index must exist in getPrice or this throws outside any catch.
                price = eliteStoreItem.getPriceAfterDiscount() != null ? eliteStoreItem.getPriceAfterDiscount() : eliteStoreItem.getPrice().get(selectedPrice).getPrice() + "";
                currency = eliteStoreItem.getPrice().get(selectedPrice).getCurrency();
                nameNexaBoldTextView.setText(eliteStoreItem.getTitle());
                // The buy request sends the token, package id, device id, "1" or "0" from
                // isUserPoints, and the duration package id of the selected price entry.
                NetworkService.getInstance().getAPI().buyEliteStoreItem(AppRecord.get("token", ""), eliteStoreItem.getPackageId() + "", getDeviceId(getActivity()), eliteStoreItem.isUserPoints() ? "1" : "0", eliteStoreItem.getPrice().get(selectedPrice).getDurationPackageId() + "").enqueue(new Callback<BuyStoreItemResponse>() {
                    @Override
                    public void onResponse(Call<BuyStoreItemResponse> call, Response<BuyStoreItemResponse> response) {
                        // The reply can arrive after the fragment has been detached; the isAdded
                        // check stops it from touching views or getActivity then.
                        if (isAdded()) {
                            try {
                                loadingPriceView.setVisibility(View.GONE);

                                if (response.isSuccessful()) {

                                    // "0.00" gives exactly two decimals, for example 10.5 becomes
                                    // "10.50". DecimalFormat.format accepts only numbers, so a
                                    // non-numeric value throws IllegalArgumentException and each
                                    // catch below shows the raw value instead.
                                    DecimalFormat formatter = new DecimalFormat("0.00");
                                    is_production = response.body().isIs_production();

                                        // The code and gateway URL are read in their own try so a
                                        // failure there does not stop the payment fields and
                                        // labels that follow.
                                        try {
                                            code = response.body().getNgeniusCode();
                                            urlPayFort = response.body().getApiUrl();
                                        }
                                        catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    // These five fields are what onViewClicked, newPay and the
                                    // confirm calls read later, so they must be set before
                                    // checkout is shown.
                                    sdkToken = response.body().getSdk_token();
                                    payFortData = response.body().getFormData();
                                    buyStoreItemResponsePaymentDetails = response.body().getPaymentDetails();
                                    usePayFort = response.body().getPayfort();
                                    StringBuilder text = new StringBuilder();

                                    // Builds the duration line from the period and unit with no
                                    // space between them. A period of 1 with type "Monthly" (case
                                    // ignored) gives "1Month"; any other type gives "Year", so 2
                                    // with "yearly" gives "2Year".
                                    text.append(eliteStoreItem.getPrice().get(selectedPrice).getDurationPeriod()).append(eliteStoreItem.getPrice().get(selectedPrice).getDurationType().equalsIgnoreCase("monthly") ? "Month" : "Year");
                                    text.append("\n");

                                    try {
                                        text.append("Price: " + formatter.format(response.body().getPaymentDetails().getPriceWithoutVat()) + " " + currency);
                                    } catch (Exception e) {
                                        text.append("Price: " + response.body().getPaymentDetails().getPriceWithoutVat() + " " + currency);
                                    }
                                    text.append("\n");

                                    try {
                                        // VAT is the total minus the price without VAT, both
                                        // parsed as floats; a total of "105" and a base of "100"
                                        // show "Vat: 5.00". If either value does not parse, the
                                        // catch repeats the same parse, throws again, and the
                                        // outer catch ends the update before checkout is shown.
                                        text.append("Vat: " +  formatter.format(Float.valueOf(response.body().getPaymentDetails().getTotalPrice()) - Float.valueOf(response.body().getPaymentDetails().getPriceWithoutVat())));

                                    } catch (Exception e){
                                        text.append("Vat: " + (Float.valueOf(response.body().getPaymentDetails().getTotalPrice()) - Float.valueOf(response.body().getPaymentDetails().getPriceWithoutVat())));

                                    }

                                    priceTextView.setText(text.toString());
                                    try {
                                        totalTextView.setText("Total: " + formatter.format(response.body().getPaymentDetails().getTotalPrice()) + " " + currency);
                                    } catch (Exception e){
                                        totalTextView.setText("Total: " + response.body().getPaymentDetails().getTotalPrice()+ " " + currency);
                                    }
                                    try {
                                        cashPaidNexaLightTextView.setText( formatter.format(response.body().getPaymentDetails().getCashPaid()) + " " + currency);

                                    } catch (Exception e){
                                        cashPaidNexaLightTextView.setText( response.body().getPaymentDetails().getCashPaid() + " " + currency);

                                    }
                                    // For memberships the points discount is shown as money: total
                                    // minus cash paid, printed as a float. A total of 105 with 80
                                    // paid in cash shows "25.0" followed by the currency.
                                    pointPaidNexaLightTextView.setText( (Float.valueOf(response.body().getPaymentDetails().getTotalPrice())-Float.valueOf(response.body().getPaymentDetails().getCashPaid())) + " " + currency);

                                    // The payfort flag only changes the header text here; payView
                                    // stays hidden either way and the checkout button is revealed.
                                    if (response.body().getPayfort()) {
                                        payHeaderTextView.setText("Confirm to Pay");
                                        payView.setVisibility(View.GONE);

                                    } else {
                                        payHeaderTextView.setText(LanguageDictionary.getInstance().getText("use_points_message"));
                                        payView.setVisibility(View.GONE);
                                    }
                                    checkoutBtn.setVisibility(View.VISIBLE);

                                }

                            } catch (Exception ex){
                                // Any exception while filling the labels lands here after the
                                // spinner has already been hidden, leaving checkout hidden and the
                                // purchase impossible from this screen.
                                System.out.println(ex.getMessage());
                            }
                        }

                    }

                    // A network failure only hides the spinner; checkout stays hidden, so nothing
                    // can be confirmed without a priced response.
                    @Override
                    public void onFailure(Call<BuyStoreItemResponse> call, Throwable t) {
                        if (isAdded()) {
                            try {
                                loadingPriceView.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            } else if (data instanceof CoinsStoreItem) {
                // Coin packs have a single image, so the flipper never starts flipping in this
                // branch.
                CoinsStoreItem coinsStoreItem = (CoinsStoreItem) data;
                type = ((CoinsStoreItem) data).getType();
                // set images
                try {
                    viewFlipper.removeAllViews();
                    final ImageView imageView = new ImageView(getActivity());
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    try {
                        Glide.with(getActivity()).load(coinsStoreItem.getImageUrl()).override(500, 500).into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable drawable,
                                                        GlideAnimation<? super GlideDrawable> glideAnimation) {
                                try {
                                    loadingView.setVisibility(View.GONE);
                                    imageView.setImageDrawable(drawable);


                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    viewFlipper.addView(imageView); // add the curent view to ViewFlipper


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Uses the discounted price when present, otherwise the price with VAT; the
                // currency always comes from the price-with-VAT object.
                price = coinsStoreItem.getPriceAfterDiscount() != null ? coinsStoreItem.getPriceAfterDiscount() : coinsStoreItem.getPriceWithVat().getPrice();
                currency = coinsStoreItem.getPriceWithVat().getCurrency();
                // The title is the coin count followed by " Coins", for example 500 gives "500
                // Coins".
                nameNexaBoldTextView.setText(coinsStoreItem.getCoins() + " Coins");

                // The points flag is written negated, but it gives the same mapping as the other
                // branches: "1" when isUserPoints is true, "0" when it is false.
                NetworkService.getInstance().getAPI().buyCoinStoreItem(AppRecord.get("token", ""), coinsStoreItem.getId() + "", getDeviceId(getActivity()), !coinsStoreItem.isUserPoints() ? "0" : "1").enqueue(new Callback<BuyStoreItemResponse>() {
                    @Override
                    public void onResponse(Call<BuyStoreItemResponse> call, Response<BuyStoreItemResponse> response) {
                        // Without braces the isAdded check guards the whole try block that
                        // follows.
                        if (isAdded())
                            try {
                                loadingPriceView.setVisibility(View.GONE);

                                if (response.isSuccessful()) {

                                    sdkToken = response.body().getSdk_token();
                                    is_production = response.body().isIs_production();

                                    try {
                                        code = response.body().getNgeniusCode();
                                        urlPayFort = response.body().getApiUrl();
                                    }
                                    catch (Exception e) {
                                    }

                                    payFortData = response.body().getFormData();
                                    buyStoreItemResponsePaymentDetails = response.body().getPaymentDetails();
                                    usePayFort = response.body().getPayfort();
                                    StringBuilder text = new StringBuilder();

                                    DecimalFormat formatter = new DecimalFormat("0.00");

                                    try {
                                        text.append("Price: " + formatter.format(response.body().getPaymentDetails().getPriceWithoutVat()) + " " + currency);
                                    } catch (Exception e) {
                                        text.append("Price: " + response.body().getPaymentDetails().getPriceWithoutVat() + " " + currency);
                                    }
                                    text.append("\n");

                                    try {
                                        text.append("Vat: " +  formatter.format(Float.valueOf(response.body().getPaymentDetails().getTotalPrice()) - Float.valueOf(response.body().getPaymentDetails().getPriceWithoutVat())));

                                    } catch (Exception e){
                                        text.append("Vat: " + (Float.valueOf(response.body().getPaymentDetails().getTotalPrice()) - Float.valueOf(response.body().getPaymentDetails().getPriceWithoutVat())));

                                    }
                                    priceTextView.setText(text.toString());
                                    try {
                                        totalTextView.setText("Total: " + formatter.format(response.body().getPaymentDetails().getTotalPrice()) + " " + currency);
                                    } catch (Exception e){
                                        totalTextView.setText("Total: " + response.body().getPaymentDetails().getTotalPrice()+ " " + currency);
                                    }
                                    try {
                                        cashPaidNexaLightTextView.setText( formatter.format(response.body().getPaymentDetails().getCashPaid()) + " " + currency);

                                    } catch (Exception e){
                                        cashPaidNexaLightTextView.setText( response.body().getPaymentDetails().getCashPaid() + " " + currency);

                                    }
                                    // Coin purchases show points paid as a points count from the
                                    // response, not as a money difference like the membership
                                    // branch.
                                    pointPaidNexaLightTextView.setText(response.body().getPaymentDetails().getPointsPaid() + " Points");

                                    if (response.body().getPayfort()) {
                                        payHeaderTextView.setText("Confirm to Pay");
                                        payView.setVisibility(View.GONE);

                                    } else {
                                        payHeaderTextView.setText(LanguageDictionary.getInstance().getText("use_points_message"));
                                        payView.setVisibility(View.GONE);
                                    }
                                    checkoutBtn.setVisibility(View.VISIBLE);

                                }

                            } catch (Exception ex){
                                ex.printStackTrace();
                            }
                    }

                    @Override
                    public void onFailure(Call<BuyStoreItemResponse> call, Throwable t) {
                        if (isAdded())
                            try {
                                loadingPriceView.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }
                });

            } else if (data instanceof GiftStoreItem) {
                // Gifts may carry several images; each one gets its own view, and flipping starts
                // only when there are two or more.
                GiftStoreItem giftStoreItem = (GiftStoreItem) data;
                type = ((GiftStoreItem) data).getType();
                // set images
                try {
                    viewFlipper.removeAllViews();
                    for (GiftStoreItemResponseDataImages image : giftStoreItem.getImages()) {
                        final ImageView imageView = new ImageView(getActivity());
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        try {
                            Glide.with(getActivity()).load(image.getImageUrl()).override(500, 500).into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable drawable,
                                                            GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    try {
                                        loadingView.setVisibility(View.GONE);
                                        imageView.setImageDrawable(drawable);


                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                        viewFlipper.addView(imageView); // add the curent view to ViewFlipper
                    }
                    if (giftStoreItem.getImages().size() > 1) {
                        // Start flipping
                        viewFlipper.startFlipping();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The price source depends on the price type, compared without regard to case.
                // "Fixed" uses the fixed price, "Multiple" uses the entry at selectedPrice, and
                // any other type takes only the discounted price, with currency from the range
                // price.
                if (giftStoreItem.getPriceType().equalsIgnoreCase("Fixed")) {
                    price = (giftStoreItem.getSetPriceAfterDiscount() != null ? giftStoreItem.getSetPriceAfterDiscount() : giftStoreItem.getFixedPriceWithVat().getPrice()) + "";
                    currency = giftStoreItem.getFixedPriceWithVat().getCurrency();
                } else if (giftStoreItem.getPriceType().equalsIgnoreCase("Multiple")) {
                    price = (giftStoreItem.getSetPriceAfterDiscount() != null ? giftStoreItem.getSetPriceAfterDiscount() : giftStoreItem.getMultiplePriceWithVat().get(selectedPrice).getPrice()) + "";
                    currency = giftStoreItem.getMultiplePriceWithVat().get(selectedPrice).getCurrency();
                } else {
                    price = giftStoreItem.getSetPriceAfterDiscount();
                    currency = giftStoreItem.getRangePrice().getCurrency();
                }
                nameNexaBoldTextView.setText(giftStoreItem.getName());

                ApiService api = NetworkService.getInstance().getAPI();
                // HOTELVOUCHERS goes to its own endpoint and also sends member.ship.id. Both gift
                // requests send the points flag from isUserPoints and pass the discounted price.
                Call<BuyStoreItemResponse> buyGiftStoreItem = !giftStoreItem.getType().equals("HOTELVOUCHERS")
                        ? api.buyGiftStoreItem(AppRecord.get("token", ""), giftStoreItem.getId() + "", getDeviceId(getActivity()), giftStoreItem.isUserPoints() ? "1" : "0", giftStoreItem.getSetPriceAfterDiscount())
                        : api.buyHotelVoucherItem(AppRecord.get("token", ""), giftStoreItem.getId() + "", getDeviceId(getActivity()), giftStoreItem.isUserPoints() ? "1" : "0", giftStoreItem.getSetPriceAfterDiscount(), AppRecord.get("member.ship.id", ""));
                // This reply handling matches the coin branch: store the payment fields, fill the
                // Price, Vat, Total, cash and points labels, then reveal checkout.
                buyGiftStoreItem.enqueue(new Callback<BuyStoreItemResponse>() {
                    @Override
                    public void onResponse(Call<BuyStoreItemResponse> call, Response<BuyStoreItemResponse> response) {
                        if (isAdded())
                            try {
                                loadingPriceView.setVisibility(View.GONE);

                                if (response.isSuccessful()) {

                                    sdkToken = response.body().getSdk_token();

                                    DecimalFormat formatter = new DecimalFormat("0.00");
                                    is_production = response.body().isIs_production();

                                    try {
                                        code = response.body().getNgeniusCode();
                                        urlPayFort = response.body().getApiUrl();
                                    }
                                    catch (Exception e) {
                                    }
                                    payFortData = response.body().getFormData();
                                    buyStoreItemResponsePaymentDetails = response.body().getPaymentDetails();
                                    usePayFort = response.body().getPayfort();
                                    StringBuilder text = new StringBuilder();

                                    try {
                                        text.append("Price: " + formatter.format(response.body().getPaymentDetails().getPriceWithoutVat()) + " " + currency);
                                    } catch (Exception e) {
                                        text.append("Price: " + response.body().getPaymentDetails().getPriceWithoutVat() + " " + currency);
                                    }
                                    text.append("\n");

                                    try {
                                        text.append("Vat: " +  formatter.format(Float.valueOf(response.body().getPaymentDetails().getTotalPrice()) - Float.valueOf(response.body().getPaymentDetails().getPriceWithoutVat())));

                                    } catch (Exception e){
                                        text.append("Vat: " + (Float.valueOf(response.body().getPaymentDetails().getTotalPrice()) - Float.valueOf(response.body().getPaymentDetails().getPriceWithoutVat())));

                                    }
                                    priceTextView.setText(text.toString());
                                    try {
                                        totalTextView.setText("Total: " + formatter.format(response.body().getPaymentDetails().getTotalPrice()) + " " + currency);
                                    } catch (Exception e){
                                        totalTextView.setText("Total: " + response.body().getPaymentDetails().getTotalPrice()+ " " + currency);
                                    }
                                    try {
                                        cashPaidNexaLightTextView.setText( formatter.format(response.body().getPaymentDetails().getCashPaid()) + " " + currency);

                                    } catch (Exception e){
                                        cashPaidNexaLightTextView.setText( response.body().getPaymentDetails().getCashPaid() + " " + currency);

                                    }
                                    // As for coins, points paid are shown as a count with "
                                    // Points" appended.
                                    pointPaidNexaLightTextView.setText(response.body().getPaymentDetails().getPointsPaid() + " Points");

                                    if (response.body().getPayfort()) {
                                        payHeaderTextView.setText("Confirm to Pay");
                                        payView.setVisibility(View.GONE);

                                    } else {
                                        payHeaderTextView.setText(LanguageDictionary.getInstance().getText("use_points_message"));
                                        payView.setVisibility(View.GONE);
                                    }
                                    checkoutBtn.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception ex){
                                ex.printStackTrace();
                            }

                    }

                    @Override
                    public void onFailure(Call<BuyStoreItemResponse> call, Throwable t) {
                        if (isAdded())
                            try {
                                loadingPriceView.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }
                });
            }

        }
    }


    /**
     * Returns the id that Device.getDeviceId gives for the fragment's context; every buy request
     * sends it.
     */
    String getDeviceId(Activity activity) {
        return Device.getDeviceId(getContext());
    }

    /**
     * Creates a new progress dialog on each call and replaces pDialog. The back key can cancel it
     * but touching outside cannot, and cancelling only closes the dialog; the request keeps
     * running.
     */
    public void showDialog() {
        pDialog = new Dialog(getActivity(), R.style.NewDialog);
        pDialog.setCancelable(true);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(getActivity().getLayoutInflater().inflate(R.layout.progressbar_view, null));
        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            public void onCancel(DialogInterface dialog) {
            }
        });

        pDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Undoes what onCreateView set up: the EventBus registration, then the view bindings.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Delegates the header back button to the activity's own back handling.
     */
    @OnClick(R.id.backBtn)
    public void onVacklicked(View v) {
        if (v.getId() == R.id.backBtn) {
            getActivity().onBackPressed();

        }
    }

    // PayFort
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Code 222 results are handed to the PayFort callback manager. Code 9283 matches the
        // request code used in newPay and is parsed only on RESULT_OK, so a 9283 result with any
        // other outcome is dropped.
        if (requestCode == 222) {
            fortCallback.onActivityResult(requestCode, responseCode, data);
        } else if (requestCode == 9283 && responseCode == Activity.RESULT_OK) {
            CardPaymentData cardPaymentData = CardPaymentData.getFromIntent(data);
            onCardPaymentResponse(cardPaymentData);
        }
    }
    /**
     * Reads the SDK result code and treats codes 1, 2 and 3 as success. Success pops up to two
     * back stack entries before BaseActivity opens its follow-up fragment. Any other code goes to
     * onBackPressedD with the SDK's reason.
     */
    public void onCardPaymentResponse(CardPaymentData cardPaymentData) {


        int responseCode = cardPaymentData.getCode();
        System.out.println(responseCode+"  newPay");

        // Reading the reason only feeds the debug print, so any exception from it is ignored and
        // does not affect the success check.
        try {
            String responseDes = cardPaymentData.getReason();
            System.out.println(responseDes+ "  newPay");

        } catch (Exception ex){}

        if (responseCode == 1 ||
            responseCode == 2 ||
            responseCode == 3 ) {
            FragmentManager fm = getParentFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
            }
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
            }

            ((BaseActivity) getActivity()).openGongrateFragment();
        } else {
            onBackPressedD(cardPaymentData.getReason());
        }
    }
    /**
     * Leaves the checkout on a payment error: it pops one back stack entry, or finishes the
     * activity when the stack is empty. It then shows a long error toast, for example "Payment
     * Error: Declined".
     */
    public void onBackPressedD(String msg) {

        FragmentManager fm = getParentFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
        else {
            getActivity().finish();
        }
        MDToast mdToast = MDToast.makeText(getActivity(), "Payment Error: " + msg, MDToast.LENGTH_LONG, MDToast.TYPE_ERROR);
        mdToast.show();
    }
    /**
     * Checkout either starts the card SDK or confirms directly with the matching store endpoint,
     * using the transaction id from the buy response. editBtn opens the profile screen through
     * BaseActivity with the argument 3.
     */
    @OnClick({R.id.checkoutBtn, R.id.editBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkoutBtn:

                if (usePayFort){
                    requestForPayFortPayment();

                }
                else {
                    // The chain below assigns call for each of the three item types that fetchData
                    // handles.
                    Call<ConfirmResponse> call = null;



                    // The dialog is shown before the request so that pDialog exists when the
                    // callbacks cancel it.
                    showDialog();
                    ApiService api = NetworkService.getInstance().getAPI();
                    if (data instanceof EliteClubStoreItem) {

                        // The transaction id is read from the payment details stored by the buy
                        // response; the checkout button only becomes visible after those details
                        // are set.
                        call = api.confirmByEliteStore(AppRecord.get("token", ""), buyStoreItemResponsePaymentDetails.getTransaction_id());
                        type = ((EliteClubStoreItem) data).getType();

                    } else if (data instanceof CoinsStoreItem) {

                        call = api.confirmByCoinsStore(AppRecord.get("token", ""), buyStoreItemResponsePaymentDetails.getTransaction_id());
                        type = ((CoinsStoreItem) data).getType();

                    } else if (data instanceof GiftStoreItem) {

                        // Hotel vouchers confirm through their own endpoint, matching the separate
                        // buy endpoint chosen in fetchData.
                        if (((GiftStoreItem) data).getType().equals("HOTELVOUCHERS")){
                            call = api.confirmByVoucherStore(AppRecord.get("token", ""), buyStoreItemResponsePaymentDetails.getTransaction_id());
                        }
                        else {
                            call = api.confirmByGiftStore(AppRecord.get("token", ""), buyStoreItemResponsePaymentDetails.getTransaction_id());
                        }

                        type = ((GiftStoreItem) data).getType();
                    }

                    call.enqueue(new Callback<ConfirmResponse>() {
                        @Override
                        public void onResponse(Call<ConfirmResponse> call, Response<ConfirmResponse> response) {
                            if (isAdded()) {
                                try {

                                    pDialog.cancel();
                                    if (response.isSuccessful()) {
                                        // HTTP success is not enough: the body code must be 200.
                                        // Otherwise each string in the body's errors list is shown
                                        // as its own error toast.
                                        if (response.body().getCode() == 200) {
                                            // On confirmation, up to two back stack entries are
                                            // popped before the follow-up fragment opens, the same
                                            // unwinding as a successful card payment.
                                            FragmentManager fm = getParentFragmentManager();
                                            if (fm.getBackStackEntryCount() > 0) {

                                                fm.popBackStack();
                                            }
                                            if (fm.getBackStackEntryCount() > 0) {

                                                fm.popBackStack();
                                            }
                                            ((BaseActivity) getActivity()).openGongrateFragment();

                                        } else {
                                            for(String error : response.body().getErrors()) {
                                                MDToast mdToast = MDToast.makeText(getActivity(), error, MDToast.LENGTH_LONG, MDToast.TYPE_ERROR);
                                                mdToast.show();
                                            }
                                        }
                                    }


                                } catch (Exception t) {
                                    t.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ConfirmResponse> call, Throwable t) {
                            // On a network failure the dialog is closed and nothing else changes,
                            // so checkout can be pressed again.
                            if (isAdded()) {
                                try {
                                    pDialog.cancel();
                                } catch (Exception ex){}
                            }
                        }
                    });
                }
                break;
            case R.id.editBtn:
                ((BaseActivity) getActivity()).openProfileFragment(3);
                break;
        }

    }

    /**
     * Launches the card payment SDK with the gateway URL and the code from the buy response.
     * Request code 9283 is what onActivityResult checks to route the result to
     * onCardPaymentResponse.
     */
    public void newPay(String gatewayUrl) {

        PaymentClient paymentClient = new PaymentClient(getActivity(), "");
        paymentClient.launchCardPayment(new CardPaymentRequest.Builder()
                .gatewayUrl(gatewayUrl)
                .code(code)
                .build(), 9283);
    }

    /**
     * Uses the API URL stored from the buy response as the gateway URL for the card SDK.
     */
    private void requestForPayFortPayment() {
        newPay(urlPayFort);
    }

    /**
     * Handles PayFort results. 111, 333 and 555 each show the message in their branch; 333 also
     * reruns fetchData for a fresh buy response. Any other value asks the server for the
     * transaction status, using merchant_extra1 and the item type.
     */
    @Override
    public void onPaymentRequestResponse(int responseType, PayFortData responseData) {
        if (responseType == 111) {
            Toast.makeText(getActivity(), "Token not generated", Toast.LENGTH_SHORT).show();
            Log.e("onPaymentResponse", "Token not generated");
        } else if (responseType == 333) {
            // Refetching replaces the stored token, payment details and transaction data, so a
            // retried checkout uses the new buy response.
            fetchData();

            Toast.makeText(getActivity(), "Payment cancelled", Toast.LENGTH_SHORT).show();
            Log.e("onPaymentResponse", "Payment cancelled");
        } else if (responseType == 555) {
            Toast.makeText(getActivity(), responseData.responseMessage, Toast.LENGTH_SHORT).show();
            Log.e("onPaymentResponse", "Payment failed");
        } else {

            ApiService api = NetworkService.getInstance().getAPI();
            showDialog();

            // The status check identifies the transaction by merchant_extra1 from the PayFort
            // response, together with the item type recorded by fetchData or checkout.
            Call<TransactionStatus> confirmRequest = api.checkTransactionStatus(AppRecord.get("token", ""),responseData.merchant_extra1,type);
            confirmRequest.enqueue(new Callback<TransactionStatus>() {
                @Override
                public void onResponse(Call<TransactionStatus> call, Response<TransactionStatus> response) {
                    if (isAdded()) {
                        try {

                            if (response.isSuccessful()) {

                                // A "success" status closes the dialog, runs the activity's back
                                // handling twice, and then opens the follow-up fragment.
                                if (response.body().getStatus().equals("success")){

                                    pDialog.cancel();
                                    getActivity().onBackPressed();
                                    getActivity().onBackPressed();
                                    ((BaseActivity) getActivity()).openGongrateFragment();

                                } else if (response.body().getStatus().equals("pending")){

                                    // a Retrofit call runs only once, so the status check is cloned to ask again
                                    confirmRequest.clone().enqueue(new Callback<TransactionStatus>() {
                                        @Override
                                        public void onResponse(Call<TransactionStatus> call, Response<TransactionStatus> response) {
                                            if (isAdded()) {
                                                try {

                                                    if (response.isSuccessful()) {

                                                        if (response.body().getStatus().equals("success")){

                                                            getActivity().onBackPressed();
                                                            getActivity().onBackPressed();
                                                            ((BaseActivity) getActivity()).openGongrateFragment();
                                                        }
                                                        else {
                                                            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                                                    .setTitleText("")
                                                                    .setContentText(response.body().getErrors())
                                                                    .setConfirmText(LanguageDictionary.getInstance().getText("OK"))
                                                                    .show();
                                                        }

                                                    }
                                                    // Reached after the retry's reply is handled,
                                                    // whatever its status, so the dialog closes in both
                                                    // branches.
                                                    pDialog.cancel();

                                                } catch (Exception t) {
                                                    t.printStackTrace();

                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<TransactionStatus> call, Throwable t) {
                                            if (isAdded()) {
                                                try {
                                                    pDialog.cancel();
                                                } catch (Exception ex){}
                                            }
                                        }
                                    });
                                }
                                else {
                                    // Any status other than success or pending closes the dialog
                                    // and shows the server's error text in an alert.
                                    pDialog.cancel();
                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("")
                                            .setContentText(response.body().getErrors())
                                            .setConfirmText(LanguageDictionary.getInstance().getText("OK"))
                                            .show();

                                }

                            } else {
                                // An unsuccessful HTTP reply only closes the dialog, without any
                                // message.
                                pDialog.cancel();
                            }

                        } catch (Exception t) {
                            t.printStackTrace();

                        }
                    }
                }

                @Override
                public void onFailure(Call<TransactionStatus> call, Throwable t) {
                    if (isAdded()) {
                        try {
                            pDialog.cancel();
                        } catch (Exception ex){}
                    }
                }
            });

            // Logged as soon as the status check is queued, before its answer arrives.
            Log.e("onPaymentResponse", "Payment successful");
        }
    }


    /**
     * Sets the item used by fetchData and checkout; its runtime type decides which store's
     * endpoints are called.
     */
    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Sets the index that fetchData uses for membership prices and for gifts of type Multiple; it
     * must be within that item's price list.
     */
    public void setSelectedPrice(int selectedPrice) {
        this.selectedPrice = selectedPrice;
    }
}
