/*
 * Drives the member home screen. It shows stored account balances and membership cards, takes a
 * four-digit outlet code and a discount claim, opens category lists and support tickets, and
 * toggles a repeating location alarm. Most state lives in the AppRecord key-value store:
 * onCreateView reads it to fill the views, and the EventBus handlers read it again when another
 * part of the app posts an event. Code checks and claims go out as background jobs, and their
 * results return as CheckpinResponse and AddResponse events on the main thread; support tickets
 * use direct Retrofit calls through client. The EventBus registration made in onCreateView is
 * dropped in onDestroyView, so handlers only run while the view exists.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allenliu.badgeview.BadgeFactory;
import com.allenliu.badgeview.BadgeView;
import com.birbit.android.jobqueue.TagConstraint;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.adapters.MainCategoriesAdapter;
import com.galtanix.eliteclub.api.ApiService;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.customViews.textViews.TheBraggestTextView;
import com.galtanix.eliteclub.delegates.MemberShipUpdate;
import com.galtanix.eliteclub.delegates.MenuOpenedEvent;
import com.galtanix.eliteclub.delegates.PointsUpdatedEvent;
import com.galtanix.eliteclub.delegates.UpdateCardsEvent;
import com.galtanix.eliteclub.delegates.UpdateDiscountPhotoEvent;
import com.galtanix.eliteclub.jobs.AddCoinsJob;
import com.galtanix.eliteclub.jobs.AddDiscountJob;
import com.galtanix.eliteclub.jobs.CheckpinJob;
import com.galtanix.eliteclub.models.BadgeUpdateEvent;
import com.galtanix.eliteclub.models.benefits.Benefits;
import com.galtanix.eliteclub.models.checkpin.CheckpinResponse;
import com.galtanix.eliteclub.models.checkpin.CheckpinResponseDataCurrency;
import com.galtanix.eliteclub.models.checkpin.add.AddResponse;
import com.galtanix.eliteclub.models.currency.CurrencyResponseData;
import com.galtanix.eliteclub.models.heartbeat.LocationHeartbeatForm;
import com.galtanix.eliteclub.models.profile.ProfileResponse;
import com.galtanix.eliteclub.models.ticketingSystem.MemberTicketsResponse;
import com.galtanix.eliteclub.models.ticketingSystem.TicketTypesResponse;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.adapters.CardsSwipeStackAdapter;
import com.galtanix.eliteclub.ui.inApp.uiModels.AppCategory;
import com.galtanix.eliteclub.ui.onBoarding.OnBoardingActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.DropDownAnimation;
import com.galtanix.eliteclub.utilities.EliteClubApp;
import com.galtanix.eliteclub.utilities.Fonts;
import com.galtanix.eliteclub.utilities.GEOLocationBroadcastReceiver;
import com.galtanix.eliteclub.utilities.GEOLocationCancelerBroadcastReceiver;
import com.galtanix.eliteclub.utilities.Helpers;
import com.galtanix.eliteclub.utilities.ItemClickSupport;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.galtanix.eliteclub.utilities.Methods;
import com.galtanix.eliteclub.utilities.OnSwipeTouchListener;
import com.bumptech.glide.Glide;
import com.daasuu.cat.CountAnimationTextView;
import com.squareup.picasso.Picasso;
import com.tooltip.Tooltip;
import com.valdesekamdem.library.mdtoast.MDToast;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

import link.fls.swipestack.SwipeStack;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    /**
     * Request code sent with the permission request in checkPermission; onRequestPermissionsResult
     * acts only on results that carry this value.
     */
    private static final int ACCESS_LOCATION_PERMISSION_REQUEST_CODE = 333;
    /**
     * Currencies offered by the currency picker; it starts empty and is replaced with the list
     * returned by a successful CheckpinResponse.
     */
    ArrayList<CheckpinResponseDataCurrency> currencyData = new ArrayList<>();
    ImageView openIcon;
    BadgeView badge;
    RelativeLayout panel;
    EditText paid_amount;
    EditText original_amount;
    CircleImageView profilePictureImageView;
    TheBraggestTextView profileInitials;
    FrameLayout profileIndicatorLayout;
    View profileInitialsBackground;
    ImageButton navigationBtn;
    ImageButton closeBtn;
    ImageButton closeDiscountBtn;
    ImageButton emailBtn;
    RecyclerView outletBenefitsRecyclerView;
    RecyclerView mainCategoriesRecyclerView;
    RealmResults<CurrencyResponseData> currencyResponseDatas;
    Realm realm;
    RelativeLayout popupBtn;
    /**
     * Progress dialog from the most recent showDialog call; each call replaces the reference, so a
     * handler that cancels it reaches only the latest one.
     */
    Dialog pDialog;
    /**
     * Benefits of the hotel or outlet from the last successful code check, handed to
     * BenefitsDialogFragment by the benefits button; null until a check succeeds in this instance.
     */
    private ArrayList<Benefits> benefits;
    ImageView actionButtonLogo;
    View actionButtonBorder;
    NexaLightEditText code1EditText;
    TextView currencyNameTextView;
    RelativeLayout currencyBtn;
    LinearLayout coinsLayout;
    LinearLayout pointsLayout;
    LinearLayout vouchersLayout;
    LinearLayout discountDashboardLayout;
    LinearLayout discount_layout;
    ImageView infoButton;
    CardView mainDiscountContainer;
    NexaLightTextView enterOriginalTextView;
    TextView enterPaid_amountTextView;
    TextView invoiceTextView;
    NexaLightTextView uploadInvoiceTextView;
    ImageView invoiceIcon;
    NexaLightEditText code2EditText;
    NexaLightEditText code3EditText;
    NexaLightEditText code4EditText;
    LinearLayout filtersMenuParentView;
    Button submitBtn;
    Button submitDiscountBtn;
    Button showBenefitsBtn;
    TextView enterOutletCodeTextView;
    NexaLightTextView currencyTextView;
    LinearLayout openCurrencyBtn;
    NexaBoldTextView userName;
    NexaLightTextView hello;
    LinearLayout mainInfoLayout;
    TextView actionbarLabel;
    View verticalSeparator1, verticalSeparator2, verticalSeparator3;
    /**
     * Profile response held only for getEvent and setEvent; no other method of this class reads
     * it.
     */
    private ProfileResponse event;
    private DropDownAnimation membershipCardsDropDownAnimation;
    private DropDownAnimation discountMenuDropDownAnimation;
    /**
     * Joined four-digit code saved by request when a check is sent, and posted later as the
     * pincode part of a discount claim; null until request has run once with all four boxes
     * filled.
     */
    private String pinCode;
    SwipeStack cardsSwipeStack;
    /**
     * Mirrors the did_start_geo_location_service record: loaded in onCreateView, flipped by
     * handleGEOLocationService, which also writes it back.
     */
    private boolean didStartGEOLocationService = false;
    /**
     * Loaded from geo_location_service_start_time in onCreateView; handleGEOLocationService writes
     * that record directly rather than through this field.
     */
    private double GEOLocationServiceStartTime;
    /**
     * Endless Y-axis spin on the action logo while the location service is on; it is created only
     * when the service is started or restored, so it stays null in a view where the service was
     * never on.
     */
    private ObjectAnimator actionButtonAnimation;
    FrameLayout openLiveChatButton;
    FrameLayout activateGeoLocationServiceButton;
    /**
     * Heartbeat alarm PendingIntents registered by this fragment instance, kept so cancelAlarms
     * can cancel them; a new instance starts with an empty list.
     */
    ArrayList<PendingIntent> intentArray = new ArrayList<>();
    private boolean firstTimeCallingCheckPin = true;
    NexaBoldTextView pointsLabel;
    NexaBoldTextView coinsLabel;
    NexaBoldTextView discountLabel;
    NexaBoldTextView vouchersLabel;

    CountAnimationTextView pointsTextView;
    CountAnimationTextView coinsTextView;
    CountAnimationTextView vouchersTextView;
    CountAnimationTextView discountTextView;

    CountAnimationTextView discountQTextView;
    CountAnimationTextView vouchersQTextView;

    private Tooltip pointsTooltip;
    private Tooltip coinsTooltip;
    private Tooltip vouchersTooltip;
    private Tooltip discountTooltip;
    private ApiService client;
    Unbinder unbinder;

    /**
     * Fetches the Retrofit API from the NetworkService singleton at construction, so it is ready
     * before any view exists and is used by both ticket calls.
     */
    public HomeFragment() {
        client = NetworkService.getInstance().getAPI();
    }

    /**
     * Builds the home view and wires it up. ButterKnife fills the view fields, so it must run
     * before any of them is touched. The fragment then registers for events, fills texts from
     * AppRecord and the language dictionary, restores the location spin and attaches the
     * listeners. It then creates the two drop-down animators and fills the dashboard, tiles and
     * profile badge. The animators are created after the listeners that use them; this works
     * because those listeners only fire on later user input.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);

        unbinder = ButterKnife.bind(this, view);

        EventBus.getDefault().register(this);

        // First and last name joined by a space; with neither stored, the text is a single space.
        userName.setText(AppRecord.get("first.name", "") + " " + AppRecord.get("last.name", ""));
        // A badge is drawn on the notifications button only for a stored count above zero;
        // onMessageEvent(BadgeUpdateEvent) keeps it in step afterwards.
        if (AppRecord.getInt("notification.count", 0) > 0) {
            badge = BadgeFactory.create(getContext())
                    .setTextColor(Color.WHITE)
                    .setWidthAndHeight(17, 17)
                    .setBadgeBackground(Color.RED)
                    .setTextSize(9)
                    .setBadgeGravity(Gravity.TOP | Gravity.RIGHT)
                    .setBadgeCount(AppRecord.getInt("notification.count", 0))
                    .setShape(BadgeView.SHAPE_CIRCLE)
                    .setSpace(5, 5)
                    .bind(emailBtn);
        }

        Helpers.setupUI(getActivity(), view);

        // Clears the invoice photo path and the outlet and hotel ids from an earlier claim, so
        // each rebuilt view starts a claim without them.
        AppRecord.put("photo.path", null);
        AppRecord.put("outlet.dis.id", null);
        AppRecord.put("hotel.dis.id", null);

        // language
        hello.setText(LanguageDictionary.getInstance().getText("hello"));
        submitBtn.setText(LanguageDictionary.getInstance().getText("submit"));
        submitDiscountBtn.setText(LanguageDictionary.getInstance().getText("submit"));
        showBenefitsBtn.setText(LanguageDictionary.getInstance().getText("benefits"));
        enterOutletCodeTextView.setText(LanguageDictionary.getInstance().getText("enter_outlet_code"));

        // font
        submitBtn.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_bold"));
        submitDiscountBtn.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_bold"));
        showBenefitsBtn.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_bold"));

        // swipe bar action
        Animation shakingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shaking_animation);
        // The shaking hint plays on the pull icon each time the view is built.
        openIcon.setAnimation(shakingAnimation);
        shakingAnimation.start();

        // Swiping the pull icon up collapses the membership cards panel and swiping down expands
        // it. The animator is assigned further down in this method, before any swipe can happen.
        openIcon.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            public void onSwipeTop() {
                membershipCardsDropDownAnimation.collapse();
            }

            public void onSwipeBottom() {
                membershipCardsDropDownAnimation.expand();
            }
        });

        // Restores the toggle state saved by handleGEOLocationService, so a rebuilt view shows the
        // running border and spin again.
        didStartGEOLocationService = AppRecord.getBoolean("did_start_geo_location_service", false);
        GEOLocationServiceStartTime = AppRecord.getDouble("geo_location_service_start_time", 0.0);
        if (didStartGEOLocationService) {
            actionButtonBorder.setBackgroundResource(R.drawable.home_action_button_clicked_border);
            // One full Y-axis turn every 1500 ms, repeated without end until
            // handleGEOLocationService ends it.
            actionButtonAnimation = ObjectAnimator.ofFloat(actionButtonLogo, "rotationY", 0.0f, 360f);
            actionButtonAnimation.setDuration(1500);
            actionButtonAnimation.setRepeatCount(ObjectAnimator.INFINITE);
            actionButtonAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            actionButtonAnimation.start();
        }

        // The Realm instance opened here is closed in onDestroyView; the query fetches every
        // stored currency row.
        realm = Realm.getDefaultInstance();
        currencyResponseDatas = realm.where(CurrencyResponseData.class).findAll();

        try {
            // The text is set here only when an earlier code check in this instance has already
            // filled currencyData; on a first build the list is empty and the label keeps its
            // layout text.
            if (currencyData != null && currencyData.size() != 0) {
                currencyNameTextView.setText(AppRecord.get("currency", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
            currencyNameTextView.setText(AppRecord.get("currency", ""));
        }

        // Opens a single-choice list of currencyData with nothing preselected (index -1). Picking
        // an entry shows its name and stores it under currency; the dashboard suffixes read that
        // record, and onSubmitDiscount checks the label text. An out-of-range pick is swallowed by
        // the empty catch and changes nothing. Returning true lets the choice be checked.
        currencyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MaterialDialog.Builder(getContext())
                        .title(LanguageDictionary.getInstance().getText("select_currency"))
                        .itemsColor(getResources().getColor(R.color.colorPrimary))
                        .backgroundColor(Color.WHITE)
                        .titleColor(getResources().getColor(R.color.colorPrimary))
                        .choiceWidgetColor(getResources().getColorStateList(R.color.multiple_choice_colors))
                        .items(currencyData)
                        .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, final int which, CharSequence text) {
                                try {
                                    currencyNameTextView.setText(currencyData.get(which).getName());
                                    AppRecord.put("currency", currencyData.get(which).getName());
                                } catch (Exception e) {

                                }
                                return true;
                            }
                        })
                        .positiveText(LanguageDictionary.getInstance().getText("SELECT"))
                        .show();
            }
        });

        // The four code boxes form one PIN entry. A box that reaches exactly one character moves
        // focus to the next, and the fourth box reaching one character sends the check. For
        // example, typing 1, 2, 3 and 4 moves focus three times, and request then sends 1234.
        code1EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a length of exactly one moves focus on, so clearing the box or pasting two
                // characters keeps focus here.
                if (s.toString().length() == 1) {
                    code2EditText.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        code2EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 1) {
                    code3EditText.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        code3EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 1) {
                    code4EditText.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        code4EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // request checks again that all four boxes hold text, so a digit typed here while
                // an earlier box is blank sends nothing.
                if (s.toString().length() == 1) {
                    request();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Tapping the discount card asks the hosting BaseActivity to pick an invoice image. The
        // UpdateDiscountPhotoEvent handler and onResume show whatever path is stored under
        // discount.photo.path.
        mainDiscountContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).selectImage(mainDiscountContainer);
            }
        });
        // onSubmitDiscount refuses free memberships, so for them the paid amount field and its
        // label are hidden.
        if (AppRecord.get("membership.type", "").equalsIgnoreCase("free")) {
            enterPaid_amountTextView.setVisibility(View.GONE);
            paid_amount.setVisibility(View.GONE);
        }

        updateMemberShip();

        // When every card has been swiped away, the stack refills from the same adapter, so the
        // cards cycle without end.
        cardsSwipeStack.setListener(new SwipeStack.SwipeStackListener() {
            @Override
            public void onViewSwipedToLeft(int position) {
            }

            @Override
            public void onViewSwipedToRight(int position) {
            }

            @Override
            public void onStackEmpty() {
                cardsSwipeStack.resetStack();
            }
        });

        // Closing the cards panel also brings back the pull icon that onPopupClick hides.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIcon.setVisibility(View.VISIBLE);
                membershipCardsDropDownAnimation.collapse();
            }
        });

        // Closing the discount panel discards the draft claim: both photo path records, both
        // amounts and the invoice preview are cleared, and the icon goes back to its add image.
        closeDiscountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIcon.setVisibility(View.VISIBLE);
                AppRecord.put("photo.path", null);
                invoiceIcon.setVisibility(View.GONE);
                paid_amount.setText("");
                original_amount.setText("");
                discountMenuDropDownAnimation.collapse();
                AppRecord.put("discount.photo.path", "");
                invoiceIcon.setImageResource(R.drawable.add_icon);
            }
        });

        // Each animator expands and collapses its own layout. Both must exist before the swipe,
        // close and popup handlers or the code-check and claim handlers call them.
        membershipCardsDropDownAnimation = new DropDownAnimation(filtersMenuParentView);
        discountMenuDropDownAnimation = new DropDownAnimation(discount_layout);

        // The promo-code dialog shows once per request from BaseActivity; clearing the static flag
        // stops it from showing again when the view is rebuilt.
        if (BaseActivity.shouldShowPromoCode) {
            RedeemDialogFragment.newInstance(RedeemDialogFragment.PROMO_CODE).show(getChildFragmentManager(), "");
            BaseActivity.shouldShowPromoCode = false;
        }

        handleDashboardTooltips();
        handleDashboardValues();
        handleProfileIndicator();
        // The stored currency name follows the discount and voucher amounts, with a leading space
        // to separate it from the number.
        discountQTextView.setText(" " + AppRecord.get("currency", ""));
        vouchersQTextView.setText(" " + AppRecord.get("currency", ""));

        return view;
    }

    /**
     * Fills the four dashboard counters from AppRecord strings, each in the same way. A value with
     * a decimal point is cut at the point, an empty record shows 0, and a zero shows as plain
     * text. Any other value counts up from 0 with thousands grouping: over 2000 ms when it is at
     * most 2000, over 4000 ms when larger. For example, account.points of 1500.75 becomes 1500 and
     * counts for 2 seconds, while 2500 counts for 4 seconds. The part before any point must be a
     * whole number, since Integer.parseInt throws otherwise and nothing here catches it.
     */
    private void handleDashboardValues() {
        pointsLabel.setText(LanguageDictionary.getInstance().getText("dashboard_points_text"));
        pointsTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_light"));
        String pointsAmount = "";
        if (!AppRecord.get("account.points", "").equals("")) {
            // Only the part before the first point is kept. pointsAmount stays empty when there is
            // no point, and the next check then falls back to the whole record.
            if (AppRecord.get("account.points", "").contains(".")) {
                pointsAmount = AppRecord.get("account.points", "").split("\\.")[0];
            }
            if (pointsAmount.equalsIgnoreCase("")) {
                if (Integer.parseInt(AppRecord.get("account.points", "")) == 0) {
                    pointsTextView.setText(AppRecord.get("account.points", ""));
                } else {
                    int points = Integer.parseInt(AppRecord.get("account.points", ""));
                    if (points <= 2000) {
                        pointsTextView.setDecimalFormat(new DecimalFormat("###,###,###")).setAnimationDuration(2000).setInterpolator(new AccelerateInterpolator()).countAnimation(0, points);
                    } else {
                        pointsTextView.setDecimalFormat(new DecimalFormat("###,###,###")).setAnimationDuration(4000).setInterpolator(new AccelerateInterpolator()).countAnimation(0, points);
                    }
                }
            } else {
                if (Integer.parseInt(pointsAmount) == 0) {
                    pointsTextView.setText(pointsAmount);
                } else {
                    int points = Integer.parseInt(pointsAmount);
                    if (points <= 2000) {
                        pointsTextView.setDecimalFormat(new DecimalFormat("###,###,###")).setAnimationDuration(2000).setInterpolator(new AccelerateInterpolator()).countAnimation(0, points);
                    } else {
                        pointsTextView.setDecimalFormat(new DecimalFormat("###,###,###")).setAnimationDuration(4000).setInterpolator(new AccelerateInterpolator()).countAnimation(0, points);
                    }
                }
            }
        } else {
            pointsTextView.setText("0");
        }

        coinsLabel.setText(LanguageDictionary.getInstance().getText("dashboard_coins_text"));
        coinsTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_light"));
        String consAmount = "";
        // Coins are read from the account.cons record and follow the same cut, zero and animation
        // rules as points.
        if (!AppRecord.get("account.cons", "").equals("")) {
            if (AppRecord.get("account.cons", "").contains(".")) {
                consAmount = AppRecord.get("account.cons", "").split("\\.")[0];
            }
            if (consAmount.equalsIgnoreCase("")) {
                if (Integer.parseInt(AppRecord.get("account.cons", "")) == 0) {
                    coinsTextView.setText(AppRecord.get("account.cons", ""));
                } else {
                    int cons = Integer.parseInt(AppRecord.get("account.cons", ""));
                    if (cons <= 2000) {
                        coinsTextView.setDecimalFormat(new DecimalFormat("###,###,###")).setAnimationDuration(2000).setInterpolator(new AccelerateInterpolator()).countAnimation(0, cons);
                    } else {
                        coinsTextView.setDecimalFormat(new DecimalFormat("###,###,###")).setAnimationDuration(4000).setInterpolator(new AccelerateInterpolator()).countAnimation(0, cons);
                    }
                }
            } else {
                if (Integer.parseInt(consAmount) == 0) {
                    coinsTextView.setText(consAmount);
                } else {
                    int cons = Integer.parseInt(consAmount);
                    if (cons <= 2000) {
                        coinsTextView.setDecimalFormat(new DecimalFormat("###,###,###")).setAnimationDuration(2000).setInterpolator(new AccelerateInterpolator()).countAnimation(0, cons);
                    } else {
                        coinsTextView.setDecimalFormat(new DecimalFormat("###,###,###")).setAnimationDuration(4000).setInterpolator(new AccelerateInterpolator()).countAnimation(0, cons);
                    }
                }
            }
        } else {
            coinsTextView.setText("0");
        }

        discountLabel.setText(LanguageDictionary.getInstance().getText("dashboard_discount_text"));
        discountTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_light"));
        String discountAmount = "";
        // The discount total uses account.discount with the same cut, zero and animation rules.
        if (!AppRecord.get("account.discount", "").equals("")) {
            if (AppRecord.get("account.discount", "").contains(".")) {
                discountAmount = AppRecord.get("account.discount", "").split("\\.")[0];
            }
            if (discountAmount.equalsIgnoreCase("")) {
                if (Integer.parseInt(AppRecord.get("account.discount", "")) == 0) {
                    discountTextView.setText(AppRecord.get("account.discount", ""));
                } else {
                    int discount = Integer.parseInt(AppRecord.get("account.discount", ""));
                    if (discount <= 2000) {
                        discountTextView.setDecimalFormat(new DecimalFormat("###,###,###")).setAnimationDuration(2000).setInterpolator(new AccelerateInterpolator()).countAnimation(0, discount);
                    } else {
                        discountTextView.setDecimalFormat(new DecimalFormat("###,###,###")).setAnimationDuration(4000).setInterpolator(new AccelerateInterpolator()).countAnimation(0, discount);
                    }
                }
            } else {
                if (Integer.parseInt(discountAmount) == 0) {
                    discountTextView.setText(discountAmount);
                } else {
                    int discount = Integer.parseInt(discountAmount);
                    if (discount <= 2000) {
                        discountTextView.setDecimalFormat(new DecimalFormat("###,###,###")).setAnimationDuration(2000).setInterpolator(new AccelerateInterpolator()).countAnimation(0, discount);
                    } else {
                        discountTextView.setDecimalFormat(new DecimalFormat("###,###,###")).setAnimationDuration(4000).setInterpolator(new AccelerateInterpolator()).countAnimation(0, discount);
                    }
                }
            }
        } else {
            discountTextView.setText("0");
        }

        vouchersLabel.setText(LanguageDictionary.getInstance().getText("dashboard_vouchers_text"));
        vouchersTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_light"));
        String vouchersAmount = "";
        // Vouchers use account.vouchers with the same rules.
        if (!AppRecord.get("account.vouchers", "").equals("")) {
            if (AppRecord.get("account.vouchers", "").contains(".")) {
                vouchersAmount = AppRecord.get("account.vouchers", "").split("\\.")[0];
            }
            if (vouchersAmount.equalsIgnoreCase("")) {
                if (Integer.parseInt(AppRecord.get("account.vouchers", "")) == 0) {
                    vouchersTextView.setText(AppRecord.get("account.vouchers", ""));
                } else {
                    int vouchers = Integer.parseInt(AppRecord.get("account.vouchers", ""));
                    if (vouchers <= 2000) {
                        vouchersTextView.setDecimalFormat(new DecimalFormat("###,###,###")).setAnimationDuration(2000).setInterpolator(new AccelerateInterpolator()).countAnimation(0, vouchers);
                    } else {
                        vouchersTextView.setDecimalFormat(new DecimalFormat("###,###,###")).setAnimationDuration(4000).setInterpolator(new AccelerateInterpolator()).countAnimation(0, vouchers);
                    }
                }
            } else {
                if (Integer.parseInt(vouchersAmount) == 0) {
                    vouchersTextView.setText(vouchersAmount);
                } else {
                    int vouchers = Integer.parseInt(vouchersAmount);
                    if (vouchers <= 2000) {
                        vouchersTextView.setDecimalFormat(new DecimalFormat("###,###,###")).setAnimationDuration(2000).setInterpolator(new AccelerateInterpolator()).countAnimation(0, vouchers);
                    } else {
                        vouchersTextView.setDecimalFormat(new DecimalFormat("###,###,###")).setAnimationDuration(4000).setInterpolator(new AccelerateInterpolator()).countAnimation(0, vouchers);
                    }
                }
            }
        } else {
            vouchersTextView.setText("0");
        }
    }

    /**
     * Attaches a tap handler to each dashboard tile that opens the related screen in the hosting
     * BaseActivity; no tooltip is created here.
     */
    private void handleDashboardTooltips() {
        coinsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The coins list is blocked only for a spouse account that may not redeem coins. A
                // non-spouse account opens the list whatever the redeem flag says. A spouse with
                // the redeem flag set matches it and opens the list. A spouse without the flag
                // gets the toast.
                if (AppRecord.getBoolean("account.spouse", false) == AppRecord.getBoolean("account.can.redeem.coins", false)) {
                    ((BaseActivity) getActivity()).openDataListFragment(4);
                } else {
                    if (!AppRecord.getBoolean("account.spouse", false)) {
                        ((BaseActivity) getActivity()).openDataListFragment(4);
                    } else {
                        Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("not_allowed_to_redeem_coins"), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        pointsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) getActivity()).openStoreListFragment("COINSSTORE");
            }
        });

        vouchersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) getActivity()).openVouchersFragment();
            }
        });

        discountDashboardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) getActivity()).openMemberShipUsageFragment();
            }
        });
    }

    /**
     * Dismisses each tooltip that exists and is showing, except the one named; names compare
     * without regard to case. A name that matches none of them, such as "none", dismisses all
     * four.
     */
    private void closeOtherTooltips(String exceptName) {
        if (!exceptName.equalsIgnoreCase("points") && pointsTooltip != null && pointsTooltip.isShowing()) {
            pointsTooltip.dismiss();
        }
        if (!exceptName.equalsIgnoreCase("coins") && coinsTooltip != null && coinsTooltip.isShowing()) {
            coinsTooltip.dismiss();
        }
        if (!exceptName.equalsIgnoreCase("vouchers") && vouchersTooltip != null && vouchersTooltip.isShowing()) {
            vouchersTooltip.dismiss();
        }
        if (!exceptName.equalsIgnoreCase("discount") && discountTooltip != null && discountTooltip.isShowing()) {
            discountTooltip.dismiss();
        }
    }

    /**
     * Tapping the profile badge opens the profile screen. With no stored photo, the badge shows
     * initials, or is hidden when both names are empty. With a photo, the initials layer is hidden
     * and Glide loads the stored photo. If one name is empty and the other is set, substring
     * throws, the catch logs it and the initials stay unset.
     */
    private void handleProfileIndicator() {
        try {
            profileIndicatorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) getActivity()).openProfileFragment();
                }
            });
            if (AppRecord.get("account.photo", "").equalsIgnoreCase("")) {
                if (AppRecord.get("first.name", "").equalsIgnoreCase("") && AppRecord.get("last.name", "").equalsIgnoreCase("")) {
                    profileIndicatorLayout.setVisibility(View.GONE);
                } else {
                    // Initials are the first letter of each name, separated by a space; names
                    // starting with A and B give "A B".
                    String initials = AppRecord.get("first.name", "").substring(0, 1) + " " + AppRecord.get("last.name", "").substring(0, 1);
                    profileInitials.setText(initials);
                }
            } else {
                profileInitials.setVisibility(View.GONE);
                profileInitialsBackground.setVisibility(View.GONE);
                Glide.with(getActivity()).load(AppRecord.get("account.photo", "")).into(profilePictureImageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the membership card stack from up to four stored card icons, card.icon.1 to
     * card.icon.4. Empty ones are skipped and the others keep their order, so with only icons 1
     * and 3 set the stack holds two cards. A fresh adapter is attached each time, and the stack is
     * reset to show its first card.
     */
    public void updateMemberShip() {
        List<String> itemsList = new ArrayList<>();
        if (!AppRecord.get("card.icon.1", "").equalsIgnoreCase("")) {
            itemsList.add(AppRecord.get("card.icon.1", ""));
        }
        if (!AppRecord.get("card.icon.2", "").equalsIgnoreCase("")) {
            itemsList.add(AppRecord.get("card.icon.2", ""));
        }
        if (!AppRecord.get("card.icon.3", "").equalsIgnoreCase("")) {
            itemsList.add(AppRecord.get("card.icon.3", ""));
        }
        if (!AppRecord.get("card.icon.4", "").equalsIgnoreCase("")) {
            itemsList.add(AppRecord.get("card.icon.4", ""));
        }

        CardsSwipeStackAdapter stackAdapter = new CardsSwipeStackAdapter(itemsList);
        stackAdapter.notifyDataSetChanged();
        cardsSwipeStack.setAdapter(stackAdapter);
        if (cardsSwipeStack != null) {
            cardsSwipeStack.resetStack();
        }
    }

    /**
     * Keeps the notifications badge in step with the stored count. It creates the badge when none
     * exists, otherwise updates and rebinds it, and unbinds it when the count is zero or below. A
     * badge made here uses 16-pixel size and text size 10, against 17 and 9 in onCreateView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BadgeUpdateEvent event) {
        Log.d("aaaaaaaaa", "BadgeUpdateEvent");
        if (AppRecord.getInt("notification.count", 0) > 0) {
            if (badge == null) {
                badge = BadgeFactory.create(getContext())
                        .setTextColor(Color.WHITE)
                        .setWidthAndHeight(16, 16)
                        .setBadgeBackground(Color.RED)
                        .setTextSize(10)
                        .setBadgeGravity(Gravity.TOP | Gravity.RIGHT)
                        .setBadgeCount(AppRecord.getInt("notification.count", 0))
                        .setShape(BadgeView.SHAPE_CIRCLE)
                        .setSpace(5, 5)
                        .bind(emailBtn);
            } else {
                badge.setBadgeCount(AppRecord.getInt("notification.count", 0));
                badge.bind(emailBtn);
            }
        } else {
            if (badge != null) {
                badge.unbind();
            }
        }
    }

    /**
     * Shows the invoice image stored under discount.photo.path; the null check skips the update
     * when the view fields are not bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateDiscountPhotoEvent event) {
        if (invoiceIcon != null) {
            invoiceIcon.setVisibility(View.VISIBLE);
            loadImage(invoiceIcon, AppRecord.get("discount.photo.path", ""));
        }
    }

    /**
     * A MenuOpenedEvent dismisses every dashboard tooltip, since no tooltip is named "none".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenuOpened(MenuOpenedEvent event) {
        closeOtherTooltips("none");
    }

    /**
     * Loads an image into the view with Picasso, fitted and centred, with circle_back shown while
     * loading and on error. A string containing http is loaded as a URL; any other string is
     * treated as a local file path. Both callbacks are empty, so a failed load simply leaves the
     * error drawable in place.
     */
    public void loadImage(final ImageView view, String image) {
        if (image.contains("http")) {
            Picasso.with(getActivity()).load(image).fit().
                    placeholder(R.drawable.circle_back).
                    error(R.drawable.circle_back).
                    centerInside().
                    into(view, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                        }
                    });
        } else {
            Picasso.with(getActivity()).load(Uri.fromFile(new File(image))).fit().
                    placeholder(R.drawable.circle_back).
                    error(R.drawable.circle_back).
                    centerInside().
                    into(view, new com.squareup.picasso.Callback() {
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
     * Sends the code check for the four boxes; the same call also runs when the fourth box
     * receives a character.
     */
    public void onSubmit() {
        request();
    }

    /**
     * Builds and queues a discount claim. A free membership gets a toast instead. Otherwise the
     * paid amount, original amount and currency label must all be non-blank after trimming; if any
     * is blank, nothing is sent and no message appears. The form carries the invoice file when a
     * photo path is stored, then outlet_id or hotel_id (outlet wins when both are set), the two
     * amounts as typed and the code saved by the last request. The reply arrives as an AddResponse
     * event.
     */
    public void onSubmitDiscount() {
        if (!AppRecord.get("membership.type", "").equalsIgnoreCase("free")) {
            if (paid_amount.getText().toString().trim().length() > 0 && original_amount.getText().toString().trim().length() > 0 && currencyNameTextView.getText().toString().trim().length() > 0) {
                showDialog();
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                try {
                    if (!AppRecord.get("discount.photo.path", "").equals("")) {
                        File file = new File(AppRecord.get("discount.photo.path", ""));
                        builder.addFormDataPart("invoice", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                    }
                } catch (Exception e) {

                }

                if (!AppRecord.get("outlet.dis.id", "").equals("")) {
                    builder.addFormDataPart("outlet_id", AppRecord.get("outlet.dis.id", ""));
                } else if (!AppRecord.get("hotel.dis.id", "").equals("")) {
                    builder.addFormDataPart("hotel_id", AppRecord.get("hotel.dis.id", ""));
                }
                builder.addFormDataPart("original_amount", original_amount.getText().toString());
                builder.addFormDataPart("paid_amount", paid_amount.getText().toString());
                builder.addFormDataPart("pincode", pinCode);
                ((EliteClubApp) EliteClubApp.getContext()).jobManager().
                        addJobInBackground(new AddDiscountJob(OnBoardingActivity.getPriority(), builder));
            }
        } else {
            MDToast.makeText(getActivity(), LanguageDictionary.getInstance().getText("not_available_for_free_account"), 0).show();
        }
    }

    /**
     * Shows the progress view; the back key can cancel it, but a tap outside cannot. Cancelling
     * asks the job manager to cancel background jobs with TagConstraint.ALL and no tags given.
     * Dialog.cancel runs this listener too, so each response handler that cancels the dialog makes
     * the same job-cancel request.
     */
    public void showDialog() {
        pDialog = new Dialog(getActivity(), R.style.NewDialog);
        pDialog.setCancelable(true);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(getActivity().getLayoutInflater().inflate(R.layout.progressbar_view, null));
        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                ((EliteClubApp) EliteClubApp.getContext()).jobManager().cancelJobsInBackground(null, TagConstraint.ALL);
            }
        });
        pDialog.show();
    }

    /**
     * Handles the reply to a discount claim. Code 200 clears the draft, offers to share the
     * returned story and collapses the discount panel. Any other code shows each returned message
     * as an error toast and leaves the draft and panel as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final AddResponse event) {
        if (pDialog != null) {
            pDialog.cancel();
        }
        if (event.getCode() == 200) {
            AppRecord.put("discount.photo.path", "");
            invoiceIcon.setVisibility(View.GONE);
            paid_amount.setText("");
            original_amount.setText("");
            MaterialDialog.SingleButtonCallback callback = new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    ((EliteClubApp) EliteClubApp.getContext()).jobManager().
                            addJobInBackground(new AddCoinsJob(OnBoardingActivity.getPriority(), "story"));
                    // Sharing starts right after the AddCoinsJob with "story" is queued; neither
                    // waits for the other.
                    shareText(event.getData().getStory());
                }
            };
            String message = event.getData().getMessage();
            // The dialog title is the server's message; the negative button only closes it.
            new MaterialDialog.Builder(getActivity()).title(message).content("").positiveText(LanguageDictionary.getInstance().getText("share_your_experience_on_facebook")).itemsColor(Color.parseColor("#BE662B"))
                    .backgroundColor(Color.WHITE).buttonRippleColor(Color.parseColor("#BE662B"))
                    .titleColor(Color.parseColor("#BE662B"))
                    .negativeText(LanguageDictionary.getInstance().getText("no_thanks"))
                    .onPositive(callback).show();
            discountMenuDropDownAnimation.collapse();
            openIcon.setVisibility(View.VISIBLE);
        } else {
            if (event.getMessages() != null) {
                for (int i = 0; i < event.getMessages().length; i++) {
                    // Each message gets its own long error toast; a null message array shows
                    // nothing.
                    MDToast.makeText(getActivity(), event.getMessages()[i], MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
                }
            }
        }
    }

    public ProfileResponse getEvent() {
        return event;
    }

    public void setEvent(ProfileResponse event) {
        this.event = event;
    }

    /**
     * Sends the story as plain text to the first installed ACTION_SEND handler whose activity
     * class name contains facebook, started as a new task. With no such handler nothing happens,
     * and any exception is swallowed silently.
     */
    public void shareText(String story) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, story);
            PackageManager pm = getActivity().getPackageManager();
            List<ResolveInfo> intents = pm.queryIntentActivities(shareIntent, 0);
            for (ResolveInfo app : intents) {
                if (app.activityInfo.name.contains("facebook")) {
                    // Create the component to start using the needed info
                    ComponentName name = new ComponentName(app.activityInfo.applicationInfo.packageName, app.activityInfo.name);
                    shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    // Set the component to the intent
                    shareIntent.setComponent(name);
                    // Start the intent for the first match only
                    startActivity(shareIntent);
                    break;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Handles the reply to a code check. On code 200 the hotel is used when present, otherwise the
     * outlet; it supplies the place name and the benefits, and the benefits button is hidden when
     * the list is null or empty. The cards panel then collapses, currencyData is replaced by the
     * returned currencies, and the platform screen opens with the code, benefits, currencies, a
     * hotel flag and the name. Any other code shows the messages as error toasts. In both cases
     * the four boxes are cleared last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final CheckpinResponse response) {
        if (pDialog != null) {
            pDialog.cancel();
        }

        if (response.getCode() == 200) {
            String name = "";
            benefits = new ArrayList<Benefits>();
            if (response.getData().getHotel() != null) {
                name = response.getData().getHotel().getName();
                benefits = (ArrayList<Benefits>) response.getData().getHotel().getBenefits();
                if (benefits == null) {
                    showBenefitsBtn.setVisibility(View.GONE);
                } else {
                    if (benefits.size() <= 0) {
                        showBenefitsBtn.setVisibility(View.GONE);
                    }
                }
            } else if (response.getData().getOutlet() != null) {
                name = response.getData().getOutlet().getName();
                benefits = (ArrayList<Benefits>) response.getData().getOutlet().getBenefits();
                if (benefits == null || benefits.size() <= 0) {
                    showBenefitsBtn.setVisibility(View.GONE);
                }
            }

            membershipCardsDropDownAnimation.collapse();
            currencyData = new ArrayList<>();
            currencyData.addAll(Arrays.asList(response.getData().getCurrency()));
            // The code is rebuilt from the boxes, so it must be read before the boxes are cleared
            // below.
            String pin = code1EditText.getText().toString() + code2EditText.getText().toString() + code3EditText.getText().toString() + code4EditText.getText().toString();
            ((BaseActivity) getActivity()).openECPlatformFragment(pin, benefits, currencyData, response.getData().getHotel() != null ? true : false, name);
        } else {
            if (response.getMessages() != null) {
                for (int i = 0; i < response.getMessages().length; i++) {
                    MDToast.makeText(getActivity(), response.getMessages()[i], MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
                }
            }
        }
        // Clearing fires each box's text watcher with an empty string; only a length of one acts,
        // so no focus moves and no check is sent.
        code1EditText.setText("");
        code2EditText.setText("");
        code3EditText.setText("");
        code4EditText.setText("");
    }

    /**
     * Sends a code check only when all four boxes hold non-blank text. It shows the progress
     * dialog, stores the joined code in pinCode and queues a CheckpinJob with the same code; the
     * reply comes back as a CheckpinResponse event. With any box blank, the call does nothing.
     */
    public void request() {
        if (code1EditText.getText().toString().trim().length() > 0
                && code2EditText.getText().toString().trim().length() > 0
                && code3EditText.getText().toString().trim().length() > 0
                && code4EditText.getText().toString().trim().length() > 0) {
            showDialog();
            pinCode = code1EditText.getText().toString() + code2EditText.getText().toString() + code3EditText.getText().toString() + code4EditText.getText().toString();
            ((EliteClubApp) EliteClubApp.getContext()).jobManager().
                    addJobInBackground(new CheckpinJob(OnBoardingActivity.getPriority(), code1EditText.getText().toString() + code2EditText.getText().toString() + code3EditText.getText().toString() + code4EditText.getText().toString()));
        }
    }


    /**
     * Requests both location permissions on Android 6.0 and later when either is missing, then
     * sets up the category list. The six categories are added 200 ms later, one at a time, so each
     * slides in from the left over 500 ms. Taps then go to list screens chosen by position and by
     * how many items the adapter holds.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // This request uses code 222 rather than ACCESS_LOCATION_PERMISSION_REQUEST_CODE,
                // so onRequestPermissionsResult does not pass its result to
                // handleGEOLocationService.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 222);
            }
        }

        mainCategoriesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        SlideInLeftAnimator slideInFromLeftAnimator = new SlideInLeftAnimator(new OvershootInterpolator(1f));
        mainCategoriesRecyclerView.setItemAnimator(slideInFromLeftAnimator);
        final MainCategoriesAdapter mainCategoriesAdapter = new MainCategoriesAdapter();
        mainCategoriesRecyclerView.setAdapter(mainCategoriesAdapter);
        mainCategoriesRecyclerView.getItemAnimator().setAddDuration(500);
        // The no-argument Handler binds to the current thread's looper, which is the main thread
        // in this lifecycle callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainCategoriesAdapter.add(new AppCategory(LanguageDictionary.getInstance().getText("hotels_resorts"), LanguageDictionary.getInstance().getText("hotels_explore"), R.drawable.ic_hotels_listing, R.drawable.hotels_background), 0);
                mainCategoriesAdapter.add(new AppCategory(LanguageDictionary.getInstance().getText("bars_resorts"), LanguageDictionary.getInstance().getText("restaurants_explore"), R.drawable.ic_restaurants_listing, R.drawable.restaurants_background), 1);
                mainCategoriesAdapter.add(new AppCategory(LanguageDictionary.getInstance().getText("airports_lounges"), LanguageDictionary.getInstance().getText("airports_explore"), R.drawable.ic_airports_listing, R.drawable.airports_background), 2);
                mainCategoriesAdapter.add(new AppCategory(LanguageDictionary.getInstance().getText("beauty_and_fitness"), LanguageDictionary.getInstance().getText("beauty_subtitle"), R.drawable.ic_fitness_listing, R.drawable.fitness_background), 3);
                mainCategoriesAdapter.add(new AppCategory(LanguageDictionary.getInstance().getText("attractions_and_leisure"), LanguageDictionary.getInstance().getText("activity_subtitle"), R.drawable.events_background, R.drawable.events_background), 4);
                mainCategoriesAdapter.add(new AppCategory(LanguageDictionary.getInstance().getText("events"), LanguageDictionary.getInstance().getText("events_explore"), R.drawable.ic_events_listing, R.drawable.activity), 5);
            }
        }, 200);

        ItemClickSupport.addTo(mainCategoriesRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The routing table depends on the adapter's count. With the six categories added
                // above, positions 0 to 5 map to list ids 0, 1, 18, 14, 15 and 3. The eight-item
                // table puts id 2 at position 5 and a coins entry at 6, with the same spouse rule
                // as the coins tile. The seven-item table has id 2 but no coins entry. Any other
                // count, including 0 before the delayed add runs, ignores the tap.
                if (mainCategoriesAdapter.getItemCount() == 6) {
                    switch (position) {
                        case 0:
                            ((BaseActivity) getActivity()).openDataListFragment(0);
                            break;
                        case 1:
                            ((BaseActivity) getActivity()).openDataListFragment(1);
                            break;
                        case 2:
                            ((BaseActivity) getActivity()).openDataListFragment(18);
                            break;
                        case 3:
                            ((BaseActivity) getActivity()).openDataListFragment(14);
                            break;
                        case 4:
                            ((BaseActivity) getActivity()).openDataListFragment(15);
                            break;
                        case 5:
                            ((BaseActivity) getActivity()).openDataListFragment(3);
                            break;
                    }
                } else if (mainCategoriesAdapter.getItemCount() == 8) {
                    switch (position) {
                        case 0:
                            ((BaseActivity) getActivity()).openDataListFragment(0);
                            break;
                        case 1:
                            ((BaseActivity) getActivity()).openDataListFragment(1);
                            break;
                        case 2:
                            ((BaseActivity) getActivity()).openDataListFragment(18);
                            break;
                        case 3:
                            ((BaseActivity) getActivity()).openDataListFragment(14);
                            break;
                        case 4:
                            ((BaseActivity) getActivity()).openDataListFragment(15);
                            break;
                        case 5:
                            ((BaseActivity) getActivity()).openDataListFragment(2);
                            break;
                        case 6:
                            if (AppRecord.getBoolean("account.spouse", false) == AppRecord.getBoolean("account.can.redeem.coins", false)) {
                                ((BaseActivity) getActivity()).openDataListFragment(4);
                            } else {
                                if (!AppRecord.getBoolean("account.spouse", false)) {
                                    ((BaseActivity) getActivity()).openDataListFragment(4);
                                } else {
                                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("not_allowed_to_redeem_coins"), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case 7:
                            ((BaseActivity) getActivity()).openDataListFragment(3);
                            break;
                    }
                } else if (mainCategoriesAdapter.getItemCount() == 7) {
                    switch (position) {
                        case 0:
                            ((BaseActivity) getActivity()).openDataListFragment(0);
                            break;
                        case 1:
                            ((BaseActivity) getActivity()).openDataListFragment(1);
                            break;
                        case 2:
                            ((BaseActivity) getActivity()).openDataListFragment(18);
                            break;
                        case 3:
                            ((BaseActivity) getActivity()).openDataListFragment(14);
                            break;
                        case 4:
                            ((BaseActivity) getActivity()).openDataListFragment(15);
                            break;
                        case 5:
                            ((BaseActivity) getActivity()).openDataListFragment(2);
                            break;
                        case 6:
                            ((BaseActivity) getActivity()).openDataListFragment(3);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Toggles the membership cards panel, hiding the pull icon while it is open and showing it
     * again when closed. It then dismisses the points and coins tooltips if they are showing.
     */
    public void onPopupClick() {
        if (!membershipCardsDropDownAnimation.isExpanded()) {
            membershipCardsDropDownAnimation.expand();
            openIcon.setVisibility(View.GONE);
        } else {
            membershipCardsDropDownAnimation.collapse();
            openIcon.setVisibility(View.VISIBLE);
        }
        if (pointsTooltip != null && pointsTooltip.isShowing()) {
            pointsTooltip.dismiss();
        }
        if (coinsTooltip != null && coinsTooltip.isShowing()) {
            coinsTooltip.dismiss();
        }
    }

    /**
     * Rebuilds the card stack whenever an UpdateCardsEvent arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardsUpdatedEvent(UpdateCardsEvent event) {
        updateMemberShip();
    }

    /**
     * Refreshes the cards, then writes the stored points, coins and discount into their counters
     * as plain text, with 0 for an empty record. Unlike handleDashboardValues, it keeps any
     * decimal part and does not animate; vouchers are left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MemberShipUpdate event) {
        onCardsUpdatedEvent(new UpdateCardsEvent());
        if (!AppRecord.get("account.points", "").equals("")) {
            pointsTextView.setText(AppRecord.get("account.points", ""));
        } else {
            pointsTextView.setText("0");
        }
        if (!AppRecord.get("account.cons", "").equals("")) {
            coinsTextView.setText(AppRecord.get("account.cons", ""));
        } else {
            coinsTextView.setText("0");
        }
        if (!AppRecord.get("account.discount", "").equals("")) {
            discountTextView.setText(AppRecord.get("account.discount", ""));
        } else {
            discountTextView.setText("0");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * On each resume, the counters and cards are refreshed from AppRecord and a stored invoice
     * photo is shown again; invoiceIcon is checked for null before use.
     */
    @Override
    public void onResume() {
        super.onResume();

        onMessageEvent(new MemberShipUpdate());
        if (invoiceIcon != null) {
            if (!"".equals(AppRecord.get("discount.photo.path", ""))) {
                invoiceIcon.setVisibility(View.VISIBLE);
                loadImage(invoiceIcon, AppRecord.get("discount.photo.path", ""));
            }
        }
    }

    /**
     * Releases what onCreateView acquired: the ButterKnife bindings, the Realm instance and the
     * badge. It also drops the EventBus registration, so no handler runs against unbound views. A
     * failure while unbinding the badge is ignored.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
        realm.close();
        try {
            if (badge != null) {
                badge.unbind();
            }
        } catch (Exception e) {
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Refreshes points and coins as plain stored text, with 0 when empty, and reloads the profile
     * photo with Glide when one is stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPointsUpdatedEvent(final PointsUpdatedEvent event) {
        if (!AppRecord.get("account.points", "").equals("")) {
            pointsTextView.setText(AppRecord.get("account.points", ""));
        } else {
            pointsTextView.setText("0");
        }
        if (!AppRecord.get("account.cons", "").equals("")) {
            coinsTextView.setText(AppRecord.get("account.cons", ""));
        } else {
            coinsTextView.setText("0");
        }
        if (!AppRecord.get("account.photo", "").equalsIgnoreCase("")) {
            Glide.with(getActivity()).load(AppRecord.get("account.photo", "")).into(profilePictureImageView);
        }
    }

    /**
     * Routes taps from the buttons listed in the annotation. The benefits button collapses the
     * discount panel, clears the stored photo path and opens the benefits dialog with the list
     * from the last successful code check.
     */
    @OnClick({R.id.navigationBtn, R.id.open_live_chat_button, R.id.activate_geo_location_service_button, R.id.emailBtn, R.id.info_button, R.id.showBenefitsBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navigationBtn:
                ((BaseActivity) getActivity()).openMenu();
                break;
            case R.id.emailBtn:
                ((BaseActivity) getActivity()).openNotificationsFragment();
                break;
            case R.id.info_button:
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("outlet_code_hint"), Toast.LENGTH_LONG).show();
                break;
            case R.id.activate_geo_location_service_button:
                checkPermission();
                break;
            case R.id.open_live_chat_button:
                getMemberTickets();
                break;
            case R.id.showBenefitsBtn:
                openIcon.setVisibility(View.VISIBLE);
                discountMenuDropDownAnimation.collapse();
                AppRecord.put("discount.photo.path", "");
                BenefitsDialogFragment.newInstance(benefits).show(getActivity().getSupportFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    /**
     * Opens support tickets. The progress dialog stays up while the member's tickets are fetched,
     * using the stored language code (EN when none is stored) and the stored token. When the
     * member has tickets, the list screen opens; with none, getTicketTypes runs and closes the
     * dialog itself. A failure closes the dialog and shows the connection error, but only while
     * the fragment is still added.
     */
    private void getMemberTickets() {
        showDialog();
        String langCode = "EN";
        if (!AppRecord.get("language.code", "").equalsIgnoreCase("")) {
            langCode = AppRecord.get("language.code", "");
        }
        client.getMemberTickets(langCode, AppRecord.get("token", "")).enqueue(new retrofit2.Callback<MemberTicketsResponse>() {
            @Override
            public void onResponse(Call<MemberTicketsResponse> call, Response<MemberTicketsResponse> response) {
                // An error status (such as an expired token) has no body and ends as a failure.
                if (!response.isSuccessful()) {
                    onFailure(call, null);
                    return;
                }
                // The reply can arrive after the fragment has left its activity, so the UI work
                // runs only while it is added.
                if (isAdded()) {
                    if (response.body().getData().size() > 0) {
                        try {
                            pDialog.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ((BaseActivity) getActivity()).openMyTicketsFragment(response.body().getData());
                    } else {
                        // The dialog stays open across this second call; getTicketTypes cancels it
                        // in both of its callbacks.
                        getTicketTypes();
                    }
                }
            }

            @Override
            public void onFailure(Call<MemberTicketsResponse> call, Throwable t) {
                try {
                    pDialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isAdded()) {
                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches the ticket types for the new-ticket screen, with the same language fallback. Both
     * callbacks cancel the dialog first. A non-success status, an empty list or a network failure
     * shows the connection error.
     */
    private void getTicketTypes() {
        String langCode = "EN";
        if (!AppRecord.get("language.code", "").equalsIgnoreCase("")) {
            langCode = AppRecord.get("language.code", "");
        }
        client.getTicketTypes(langCode).enqueue(new retrofit2.Callback<TicketTypesResponse>() {
            @Override
            public void onResponse(Call<TicketTypesResponse> call, Response<TicketTypesResponse> response) {
                try {
                    pDialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isAdded()) {
                    if (response.isSuccessful() && response.body().getData().size() > 0) {
                        ((BaseActivity) getActivity()).openAddNewTicketFragment(response.body().getData());
                    } else {
                        Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<TicketTypesResponse> call, Throwable t) {
                try {
                    pDialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isAdded()) {
                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Starts or stops the location service when at least one location permission is held. When
     * neither is held, it asks for both on Android 6.0 and later, and the toggle then runs from
     * onRequestPermissionsResult.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, ACCESS_LOCATION_PERMISSION_REQUEST_CODE);
            }
        } else {
            handleGEOLocationService();
        }
    }

    /**
     * A result for ACCESS_LOCATION_PERMISSION_REQUEST_CODE runs the toggle whatever the grant
     * results are; when starting, Methods.checkErrorsReason then decides whether the service can
     * run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ACCESS_LOCATION_PERMISSION_REQUEST_CODE) {
            handleGEOLocationService();
        }
    }

    /**
     * Flips the location service on or off and saves the new state under
     * did_start_geo_location_service. Turning off resets the button border, records the current
     * time under geo_location_service_start_time and lets the spin finish its current turn.
     * Turning on needs Methods.checkErrorsReason to return null; the start time record is then
     * zeroed, the spin starts and a heartbeat alarm is registered. A non-null reason is shown as a
     * toast, the alarms this instance registered are cancelled and the state stays off.
     */
    private void handleGEOLocationService() {
        if (didStartGEOLocationService) {
            didStartGEOLocationService = false;
            // System.currentTimeMillis gives wall-clock milliseconds, stored here as a double.
            AppRecord.putDouble("geo_location_service_start_time", System.currentTimeMillis());
            actionButtonBorder.setBackgroundResource(R.drawable.home_action_button_border);
            // Ending the animator at its next repeat stops it once the turn in progress completes,
            // at most 1500 ms later, rather than mid-rotation.
            actionButtonAnimation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animator) {
                    super.onAnimationRepeat(animator);
                    animator.end();
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                }
            });
            Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("geo_location_notifications_service_has_been_stopped"), Toast.LENGTH_SHORT).show();
        } else {
            // Check for errors/reasons
            if (Methods.checkErrorsReason(getActivity()) == null) {
                didStartGEOLocationService = true;
                AppRecord.putDouble("geo_location_service_start_time", 0.0);
                actionButtonBorder.setBackgroundResource(R.drawable.home_action_button_clicked_border);
                actionButtonAnimation = ObjectAnimator.ofFloat(actionButtonLogo, "rotationY", 0.0f, 360f);
                actionButtonAnimation.setDuration(1500);
                actionButtonAnimation.setRepeatCount(ObjectAnimator.INFINITE);
                actionButtonAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                actionButtonAnimation.start();
                Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("geo_location_notifications_service_has_been_started"), Toast.LENGTH_SHORT).show();
                // The heartbeat form is built from the activity; registerHeartbeat schedules
                // nothing when the form has no location.
                LocationHeartbeatForm heartbeatForm = new LocationHeartbeatForm(getActivity());
                registerHeartbeat(heartbeatForm);
            } else {
                // checkErrorsReason is called a second time here to get the toast text.
                Toast.makeText(getActivity(), Methods.checkErrorsReason(getActivity()), Toast.LENGTH_SHORT).show();
                cancelAlarms();
            }
        }
        AppRecord.putBoolean("did_start_geo_location_service", didStartGEOLocationService);
    }

    /**
     * Schedules two alarms when the form has a location. The first is a repeating wake-up
     * broadcast to GEOLocationBroadcastReceiver every 600000 ms (10 minutes), first due at
     * elapsed-realtime 600000 ms. The second is a one-shot broadcast to
     * GEOLocationCancelerBroadcastReceiver ten minutes from now. The two PendingIntents use
     * request codes 0 and 1, so the system keeps them apart. Without a location, nothing is
     * scheduled or stored.
     */
    private void registerHeartbeat(LocationHeartbeatForm heartbeatForm) {
        if (heartbeatForm.getLocation() != null) {
            Intent intent = new Intent(getActivity(), GEOLocationBroadcastReceiver.class);
            PendingIntent alarmIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, 0);
            // Kept so cancelAlarms can cancel it. Requesting a matching PendingIntent again with
            // code 0 returns the same one, so repeated starts reuse one alarm while the list may
            // hold it more than once.
            intentArray.add(alarmIntent);
            AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // repeat every 10 minutes
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 600000L, 600000L, alarmIntent);
            }
            // schedule the canceler receiver
            Intent cancellerIntent = new Intent(getActivity(), GEOLocationCancelerBroadcastReceiver.class);
            // The canceler broadcast carries the heartbeat PendingIntent itself as the
            // geo_location extra, so its receiver gets that exact alarm.
            cancellerIntent.putExtra("geo_location", alarmIntent);
            PendingIntent cancellerAlarmIntent = PendingIntent.getBroadcast(getActivity(), 1, cancellerIntent, 0);
            if (alarmManager != null) {
                alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 600000L, cancellerAlarmIntent);
            }
        }
    }

    /**
     * Cancels each PendingIntent held in intentArray through AlarmManager and then empties the
     * list; with an empty list it does nothing. Only intents stored by this instance are reached:
     * the repeating heartbeat, but not the one-shot canceler alarm.
     */
    private void cancelAlarms() {
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        if (intentArray.size() > 0) {
            for (int i = 0; i < intentArray.size(); i++) {
                if (alarmManager != null) {
                    alarmManager.cancel(intentArray.get(i));
                }
            }
            intentArray.clear();
        }
    }
}
