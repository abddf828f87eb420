/*
 * Hosts the signed-in part of the app: a left drawer menu beside one content container,
 * `R.id.contentPlaceholder`, whose screens are fragments swapped in by the many open*Fragment
 * helpers. onCreate caps the font scale, binds the layout, queues profile and documents jobs, and
 * reads launch-intent extras to choose the first screen: profile update, password update,
 * notifications or tickets, otherwise home. One lazily built progress dialog, `pDialog`, is shared
 * by the network callbacks, the Facebook login and invite flows and the EventBus subscribers, and
 * each of them closes it when its work ends. Chosen photos come back through onActivityResult, are
 * stored in AppRecord and announced on EventBus, which this activity listens to only between
 * onStart and onStop.
 */
package com.galtanix.eliteclub.ui.inApp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.birbit.android.jobqueue.TagConstraint;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.adapters.MenuAdapter;
import com.galtanix.eliteclub.api.ApiService;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.delegates.AppRatedEvent;
import com.galtanix.eliteclub.delegates.MenuOpenedEvent;
import com.galtanix.eliteclub.delegates.ProfilePictureRemovedEvent;
import com.galtanix.eliteclub.delegates.UpdateDiscountPhotoEvent;
import com.galtanix.eliteclub.delegates.UpdateMenuEvent;
import com.galtanix.eliteclub.delegates.UpdatePhotoEvent;
import com.galtanix.eliteclub.jobs.AddCoinsJob;
import com.galtanix.eliteclub.jobs.ConnectToFacebookJob;
import com.galtanix.eliteclub.jobs.DocumentsJob;
import com.galtanix.eliteclub.jobs.ProfileJob;
import com.galtanix.eliteclub.models.AppUpdateEvent;
import com.galtanix.eliteclub.models.benefits.Benefits;
import com.galtanix.eliteclub.models.checkpin.CheckpinResponseDataCurrency;
import com.galtanix.eliteclub.models.general.BaseResponse;
import com.galtanix.eliteclub.models.hotDeals.HotDealDetails;
import com.galtanix.eliteclub.models.hotels.HotelDetails;
import com.galtanix.eliteclub.models.member.LoginResponse;
import com.galtanix.eliteclub.models.notifications.NotificationItem;
import com.galtanix.eliteclub.models.profile.ProfileResponse;
import com.galtanix.eliteclub.models.profile.update.UpdateResponse;
import com.galtanix.eliteclub.models.programs.ProgramsResponse;
import com.galtanix.eliteclub.models.restaurants.RestaurantDetails;
import com.galtanix.eliteclub.models.shareContacts.SharedContact;
import com.galtanix.eliteclub.models.store.data.items.coins.CoinsStoreItem;
import com.galtanix.eliteclub.models.store.data.items.elitestore.EliteClubStoreItem;
import com.galtanix.eliteclub.models.store.data.items.gifts.GiftStoreItem;
import com.galtanix.eliteclub.models.ticketingSystem.MemberTicketsResponse;
import com.galtanix.eliteclub.models.ticketingSystem.Ticket;
import com.galtanix.eliteclub.models.ticketingSystem.TicketType;
import com.galtanix.eliteclub.models.ticketingSystem.TicketTypesResponse;
import com.galtanix.eliteclub.models.vouchers.CertificateListingItem;
import com.galtanix.eliteclub.models.vouchers.RequestedCertificate;
import com.galtanix.eliteclub.ui.inApp.fragments.BuyCoinsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.ChangePasswordFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.ContactsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.DataListFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.DetailsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.HelpFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.HomeFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.LegalsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.NotificationDetailsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.NotificationsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.NotificationsSettingsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.OutletBookingFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.PointsStoreFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.ProfileFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.RateFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.ReferFriendsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.RequestProjectFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.SettingsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.ShareContactsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.SocialMediaFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.StoreFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.UpdatePasswordFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.UpdateProfileFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.UpgradeFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.ViewImageFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.WebViewFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.ecPlatform.ECPlatformFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.hotdeals.DealBookingFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.hotdeals.HotDealDetailsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.hotelBooking.HotelBookingFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.membershipUsage.MembershipUsageFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.profile.BillingInfoFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.profile.CheckoutInfoFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.restaurants.RestaurantBookingFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.store.CheckoutFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.store.GongrateFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.store.SelectCountryStoreFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.store.StoreListFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.store.WishListFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.store.details.CoinStoreItemDetailsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.store.details.EliteClubItemDetailsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.store.details.GiftStoreItemDetailsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.ticketingSystem.AddNewTicketFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.ticketingSystem.MyTicketsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.vouchers.VoucherDetailsFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.vouchers.VouchersListFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.vouchers.store.StoreVouchersListFragment;
import com.galtanix.eliteclub.ui.onBoarding.OnBoardingActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.EliteClubApp;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.canhub.cropper.CropImage;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseActivity extends AppCompatActivity {

    private static final int ACCOUNT_KIT_REQUEST_CODE = 99;
    /**
     * Static, so it lives on the class rather than on one activity instance; onCreate sets it to
     * true when the launch intent carries "login_type", and nothing in this class sets it back to
     * false.
     */
    public static boolean shouldShowPromoCode = false;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.containerFrame)
    LinearLayout containerFrame;
    @BindView(R.id.facebookLoginHiddenBtn)
    LoginButton facebookLoginHiddenBtn;
    @BindView(R.id.upperView)
    View upperView;
    @BindView(R.id.rightView)
    View rightView;
    @BindView(R.id.leftView)
    View leftView;
    @BindView(R.id.bottomView)
    View bottomView;
    @BindView(R.id.transparentLogo)
    ImageView transparentLogo;
    @BindView(R.id.introLayout)
    RelativeLayout introLayout;
    /**
     * Drives the drawer's menu panel. It is created in onCreate, so any helper that calls
     * `updateData()` assumes onCreate has already run.
     */
    public MenuAdapter menuAdapter;
    /**
     * Receives back presses while the drawer is closed; only one listener is held, and each
     * `setActivityListener` call replaces the previous one.
     */
    private ActivityListener activityListener;
    /**
     * The shared loading spinner. It is created on the first `showDialog()` call and reused after
     * that, which is why every callback checks it for null and for `isShowing()` before cancelling
     * it.
     */
    Dialog pDialog;
    /**
     * The hidden login button registers its callback on this manager, while the invite dialog uses
     * `facebookCallbackManager`. onActivityResult feeds every result to both managers.
     */
    private CallbackManager callbackManager;
    private ApiService client = NetworkService.getInstance().getAPI();
    private CallbackManager facebookCallbackManager;
    /**
     * Contacts picked in one screen and read in another. It is lazily created by
     * getSelectedContacts.
     */
    private ArrayList<SharedContact> selectedContacts;
    /**
     * The launch-intent flags below are filled once in onCreate. The first three choose the
     * opening screen, and `shouldUpdatePassword` is checked again later by
     * openUpdatePasswordFragment.
     */
    private boolean shouldUpdateProfile = false;
    private boolean shouldUpdatePassword = false;
    private boolean shouldOpenNotification = false;
    private boolean shouldOpenTickets = false;
    /**
     * Set by selectImage before the picker opens and read in onActivityResult to decide whether
     * the returned image goes to the discount photo or to the profile photo.
     */
    private boolean shouldChangeDiscountImage = false;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle after the superclass has written into it drops the saved fragment
        // and view state as well. A recreated activity therefore restores no fragments, and
        // onCreate builds the screen again from the intent.
        outState.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView so the layout is inflated with the capped font scale.
        adjustFontScale(getResources().getConfiguration());
        setContentView(R.layout.home_layout);
        // The @BindView fields are null until this call, so nothing above this line may touch the
        // drawer, the login button or the containers.
        ButterKnife.bind(this);

        // Retries the pending change of a manual ticket on each creation while its id is still
        // stored.
        checkIfATicketExists();


        // Both callback managers have to exist before any Facebook activity result can arrive in
        // onActivityResult.
        facebookCallbackManager = CallbackManager.Factory.create();

        ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new ProfileJob(OnBoardingActivity.getPriority()));

        callbackManager = CallbackManager.Factory.create();
        // The hidden login button asks only for the email permission; doLogin clicks it on the
        // user's behalf.
        facebookLoginHiddenBtn.setPermissions("email");

        // `R.id.menuPanel` is looked up with findViewById rather than bound, and the adapter fills
        // that panel.
        menuAdapter = new MenuAdapter(this, findViewById(R.id.menuPanel));
        ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new DocumentsJob(OnBoardingActivity.getPriority()));


        // The app name string is passed for both the open and the close accessibility
        // descriptions.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                // Slide the content along with the drawer
                containerFrame.setTranslationX(slideOffset * (drawerView.getWidth()));

                // Keeps the drawer above the shifted content and turns off the dimming scrim,
                // since the content moves aside rather than being covered.
                drawer.bringChildToFront(drawerView);
                drawer.requestLayout();
                drawer.setScrimColor(Color.TRANSPARENT);

                // Posted on every slide callback, so subscribers receive many events during a
                // single drag, not just one when the drawer opens.
                EventBus.getDefault().post(new MenuOpenedEvent());
            }
        };

        // Only the slide behaviour is customised. The toggle is not tied to an action bar icon
        // here.
        drawer.setDrawerListener(actionBarDrawerToggle);


        // Any exception while reading the extras is printed and dropped, so a bad intent leaves
        // all flags false and the home screen opens.
        try {

            // The flag is set only when the extra equals "1", ignoring case. A missing extra,
            // null, "0" or any other value leaves it false.
            if (getIntent().hasExtra("update_profile") && getIntent().getExtras().getString("update_profile") != null
                    && getIntent().getExtras().getString("update_profile").equalsIgnoreCase("1")) {
                shouldUpdateProfile = true;
            }

            if (getIntent().hasExtra("update_password") && getIntent().getExtras().getString("update_password") != null
                    && getIntent().getExtras().getString("update_password").equalsIgnoreCase("1")) {
                shouldUpdatePassword = true;
            }
            // Only the presence of "login_type" matters; its value is never read.
            if (getIntent().hasExtra("login_type")){
                shouldShowPromoCode = true;
            }

            // The same "target" extra is compared against "notifications" and "tickets", so at
            // most one of those two flags can be set.
            if (getIntent() != null && getIntent().getStringExtra("target") != null && getIntent().getStringExtra("target").equalsIgnoreCase("notifications")) {
                shouldOpenNotification = true;
            }

            if (getIntent() != null && getIntent().getStringExtra("target") != null && getIntent().getStringExtra("target").equalsIgnoreCase("tickets")) {
                shouldOpenTickets = true;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The flags are checked in order of priority: profile update, then password update, then
        // notifications, then tickets. If profile update and another flag are both set, only the
        // profile screen opens.
        if (shouldUpdateProfile || shouldUpdatePassword || shouldOpenNotification || shouldOpenTickets) {
            if (shouldUpdateProfile) {
                openUpdateProfileFragment();
            } else if (shouldUpdatePassword) {
                openUpdatePasswordFragment();
            }
            else if (shouldOpenNotification) {
                // Home is put in place first without a back-stack entry, and notifications is then
                // added with one, so pressing back from notifications returns to home.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.contentPlaceholder, new HomeFragment());
                transaction.commit();
                openNotificationsFragment();

            } else if (shouldOpenTickets) {
                // Home opens first and the spinner stays up while the member's tickets load.
                // getMemberTickets then chooses between the ticket list and the new-ticket form.
                openHomeFragment();
                showDialog();
                getMemberTickets();
            }
        } else {
            openHomeFragment();
        }
    }


    /**
     * Fetches the member's tickets with the stored token. A non-empty list opens the ticket list
     * and starts ChatActivity on the ticket id from the launch intent. An empty list hands off to
     * getTicketTypes, which leaves the spinner up until the types arrive.
     */
    private void getMemberTickets() {

        // Falls back to "EN" when no language code is stored, that is, when the stored value is
        // the empty default.
        String languageCode = !AppRecord.get("language.code", "").equalsIgnoreCase("") ? AppRecord.get("language.code", "") : "EN";

        client
                .getMemberTickets(languageCode, AppRecord.get("token", ""))
                .enqueue(new Callback<MemberTicketsResponse>() {
                    @Override
                    public void onResponse(Call<MemberTicketsResponse> call, Response<MemberTicketsResponse> response) {
                        try {

                            // A null body or null data throws inside this try block, and the catch
                            // below then only closes the spinner.
                            if (response.body().getData().size() > 0) {
                                if (pDialog != null && pDialog.isShowing()) {
                                    pDialog.cancel();
                                }
                                openMyTicketsFragment(response.body().getData());
                                // ChatActivity is stacked on top of the ticket list, so leaving
                                // the chat lands on that list. The ticket id comes straight from
                                // the launch intent and may be null.
                                Intent newIntent = new Intent(getApplicationContext(), ChatActivity.class);
                                newIntent.putExtra("ticket_id", getIntent().getStringExtra("ticket_id"));
                                startActivity(newIntent);

                            } else {
                                // The spinner is left showing on purpose here; getTicketTypes
                                // closes it when its own reply arrives.
                                getTicketTypes();
                            }
                        } catch (Exception ex) {
                            // Any failure while reading the reply closes the spinner without any
                            // message to the user.
                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.cancel();
                            }
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<MemberTicketsResponse> call, Throwable t) {
                        try {

                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.cancel();
                            }
                            Toast.makeText(BaseActivity.this, LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Loads the ticket categories and opens the new-ticket form with them. The spinner left up by
     * getMemberTickets is closed before the result is checked.
     */
    private void getTicketTypes() {

        String languageCode = !AppRecord.get("language.code", "").equalsIgnoreCase("") ? AppRecord.get("language.code", "") : "EN";

        client
                .getTicketTypes(languageCode)
                .enqueue(new Callback<TicketTypesResponse>() {
                    @Override
                    public void onResponse(Call<TicketTypesResponse> call, Response<TicketTypesResponse> response) {
                        try {

                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.cancel();
                            }
                            // An empty category list cannot fill the form, so the generic
                            // connection error text is shown instead.
                            if (response.body().getData().size() > 0) {
                                openAddNewTicketFragment(response.body().getData());
                            } else {
                                Toast.makeText(BaseActivity.this, LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<TicketTypesResponse> call, Throwable t) {
                        try {

                            if (pDialog != null && pDialog.isShowing()) {
                                pDialog.cancel();
                            }
                            Toast.makeText(BaseActivity.this, LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows a two-item popup anchored to the tapped view. "Choose image" starts the
     * camera-permission check and the picker. "Remove" asks for confirmation and then deletes the
     * profile photo on the server.
     */
    public void selectImage(final View view) {

        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenuInflater().inflate(R.menu.poupup_menu_images_source, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == R.id.choose_image) {
                    // A CardView anchor marks the discount photo; any other view marks the profile
                    // photo. onActivityResult reads this flag when the image returns.
                    if(view instanceof CardView){
                        shouldChangeDiscountImage = true;
                    }else{
                        shouldChangeDiscountImage = false;
                    }
                    // The picker opens right away if the camera permission is already granted;
                    // otherwise it waits for onRequestPermissionsResult.
                    checkPermission();
                } else if (item.getItemId() == R.id.remove) {
                    // With neither a local photo path nor an account photo stored, there is
                    // nothing to remove, so only a toast is shown.
                    if (AppRecord.get("photo.path", "").equalsIgnoreCase("") && AppRecord.get("account.photo", "").equalsIgnoreCase("")) {
                        Toast.makeText(BaseActivity.this, LanguageDictionary.getInstance().getText("remove_photo_no_photo_set_toast_text"), Toast.LENGTH_SHORT).show();
                    } else {
                        new MaterialDialog.Builder(BaseActivity.this)
                                .backgroundColor(Color.WHITE)
                                .contentColor(Color.parseColor("#BE662B"))
                                .content(LanguageDictionary.getInstance().getText("remove_photo_popup_text"))
                                .positiveText(LanguageDictionary.getInstance().getText("yes"))
                                .negativeText(LanguageDictionary.getInstance().getText("no"))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {

                                        // The spinner covers the remove request, and both
                                        // callbacks close it before doing anything else.
                                        showDialog();
                                        NetworkService.getInstance().getAPI().removeProfilePhoto(AppRecord.get("token", ""), AppRecord.get("language.code", ""))
                                                .enqueue(new Callback<UpdateResponse>() {

                                                    @Override
                                                    public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                                                        if (pDialog != null && pDialog.isShowing()) {
                                                            pDialog.cancel();
                                                        }
                                                        // Success needs both a 2xx response and the body's
                                                        // success flag; anything else gets the generic
                                                        // connection error text.
                                                        if (response.isSuccessful() && response.body().getSuccess()) {
                                                            Toast.makeText(BaseActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                                                            // Both stored photo values are emptied before the
                                                            // event is posted, so subscribers that re-read
                                                            // AppRecord see that no photo is set.
                                                            AppRecord.put("photo.path", "");
                                                            AppRecord.put("account.photo", "");
                                                            EventBus.getDefault().post(new ProfilePictureRemovedEvent());

                                                        } else {
                                                            Toast.makeText(BaseActivity.this, LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<UpdateResponse> call, Throwable t) {
                                                        if (pDialog != null && pDialog.isShowing()) {
                                                            pDialog.cancel();
                                                        }
                                                        Toast.makeText(BaseActivity.this, LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                    }
                                }).show();

                    }
                }
                return true;
            }
        });

        popup.show();//showing popup menu
    }

    /**
     * Routes every activity result in three independent stages, each in its own try block so that
     * a failure in one stage does not skip the next. First both Facebook callback managers, then
     * the crop and picker results, then every attached fragment.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {

            // Each manager acts only on the request codes it registered, so passing the same
            // result to both is harmless.
            callbackManager.onActivityResult(requestCode, resultCode, data);
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);


        } catch (Exception ex) {
            ex.printStackTrace();
        }


        try {
            // A picked image is sent on to the cropper, and its result comes back here under the
            // crop request code.
            if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                startCropImageActivity(CropImage.getPickImageResultUriContent(this, data));

            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK && shouldChangeDiscountImage) {
                Uri imageUri = CropImage.getActivityResult(data).getUriContent();
                onDiscountImageChosen(imageUri);

            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                // The URI is held final so the dialog's button can use it later. Dismissing the
                // dialog or choosing "NO" discards the image.
                final Uri imageUri = CropImage.getActivityResult(data).getUriContent();
                new MaterialDialog.Builder(BaseActivity.this)
                        .backgroundColor(Color.WHITE)
                        .contentColor(Color.parseColor("#BE662B"))
                        .content("Are you sure you want to use this photo as your profile picture?")
                        .positiveText("YES")
                        .negativeText("NO")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {

                                onImageChosen(imageUri);

                            }
                        }).show();


            } else if (requestCode == ImagePicker.REQUEST_CODE && resultCode == Activity.RESULT_OK && shouldChangeDiscountImage) {
                // An ImagePicker result delivers the cropped file's URI in `data.getData()`, and
                // here it is stored as the discount photo without confirmation.
                onDiscountImageChosen(data.getData());
            } else if (requestCode == ImagePicker.REQUEST_CODE && resultCode == Activity.RESULT_OK) {

                // Same confirmation as the crop path. `onImageChosen` runs only when the user
                // presses "YES".
                new MaterialDialog.Builder(BaseActivity.this)
                        .backgroundColor(Color.WHITE)
                        .contentColor(Color.parseColor("#BE662B"))
                        .content("Are you sure you want to use this photo as your profile picture?")
                        .positiveText("YES")
                        .negativeText("NO")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {

                                onImageChosen(data.getData());

                            }
                        }).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Passes every result to every attached fragment as well, whatever the stages above
            // did with it. Errors here are ignored without logging.
            List<Fragment> activeFragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : activeFragments) {
                fragment.onActivityResult(requestCode, resultCode, data);

            }
        } catch (Exception ex) {

        }

    }

    /**
     * Opens the cropper on the picked image, and its result returns through onActivityResult.
     */
    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri)
                .start(this);
    }

    /**
     * Stores only the URI's path, not the image, then posts UpdatePhotoEvent so listeners can read
     * "photo.path". A null URI throws inside the try and nothing is stored.
     */
    public void onImageChosen(Uri imageUri) {

        try {
            AppRecord.put("photo.path", imageUri.getPath());
            EventBus.getDefault().post(new UpdatePhotoEvent());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as onImageChosen, but it writes "discount.photo.path" and posts
     * UpdateDiscountPhotoEvent.
     */
    public void onDiscountImageChosen(Uri imageUri) {

        try {
            AppRecord.put("discount.photo.path", imageUri.getPath());
            EventBus.getDefault().post(new UpdateDiscountPhotoEvent());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The picker crops the image, compresses it to at most 1024 KB and limits it to 1080×1080,
     * then returns its result to onActivityResult under `ImagePicker.REQUEST_CODE`.
     */
    private void chooseImage() {

        ImagePicker.with(this)
                .crop()
                .compress(1024)
                .maxResultSize(1080, 1080)
                .start();
    }

    /**
     * Passing null restores the default back behaviour in onBackPressed.
     */
    public void setActivityListener(ActivityListener activityListener) {
        this.activityListener = activityListener;
    }

    /**
     * Never returns null: a missing list, including one cleared by passing null to the setter, is
     * replaced with a new empty list that is kept for later calls.
     */
    public ArrayList<SharedContact> getSelectedContacts() {

        if (selectedContacts == null) {
            selectedContacts = new ArrayList<>();
        }

        return selectedContacts;
    }

    public void setSelectedContacts(ArrayList<SharedContact> selectedContacts) {
        this.selectedContacts = selectedContacts;
    }

    /**
     * Implemented by whoever wants to take over the back button while the drawer is closed.
     */
    public interface ActivityListener {
        void onBackClick();
    }

    /**
     * Back closes an open drawer first. Only when the drawer is closed does the registered
     * listener or, without one, the default behaviour get the press.
     */
    @Override
    public void onBackPressed() {

        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawers();
        } else {

            if (activityListener != null) {
                activityListener.onBackClick();
            } else {
                super.onBackPressed();
            }
        }
    }

    public void closeMenu() {
        drawer.closeDrawers();
    }

    public void openMenu() {
        drawer.openDrawer(Gravity.LEFT);
    }

    /**
     * Refreshes the menu, then replaces the current screen with the profile update form on the
     * back stack.
     */
    public void openUpdateProfileFragment() {

        menuAdapter.updateData();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.replace(R.id.contentPlaceholder, new UpdateProfileFragment());
        transaction.commit();
    }

    /**
     * Opens the password form only when the launch intent asked for it; otherwise the call falls
     * through to the home screen.
     */
    public void openUpdatePasswordFragment() {
        if (shouldUpdatePassword) {

            menuAdapter.updateData();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            transaction.addToBackStack(null);
            transaction.replace(R.id.contentPlaceholder, new UpdatePasswordFragment());
            transaction.commit();
        } else {
            openHomeFragment();
        }
    }

    /**
     * Shows the home screen without a back-stack entry, so back from home is not caught by the
     * fragment stack. If home is already showing, only the drawer closes. Any exception in the
     * lookup still ends with a fresh home screen.
     */
    public void openHomeFragment() {

        try {
            Object instance = getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);

            if (instance != null) {
                if (instance.getClass().equals(HomeFragment.class)) {
                    closeMenu();
                } else {

                    menuAdapter.updateData();

                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
                    transaction.replace(R.id.contentPlaceholder, new HomeFragment());
                    transaction.commit();
                }

            } else {

                menuAdapter.updateData();

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
                transaction.replace(R.id.contentPlaceholder, new HomeFragment());
                transaction.commit();
            }

        } catch (Exception ex) {
            ex.printStackTrace();

            menuAdapter.updateData();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            transaction.replace(R.id.contentPlaceholder, new HomeFragment());
            transaction.commit();

        }
    }

    /**
     * Most menu-driven helpers follow this pattern: if the screen is already in the container, the
     * drawer just closes, so choosing the same item twice does not stack a duplicate. Otherwise
     * the new screen goes on the back stack with the slide animations.
     */
    public void openHelpFragment() {

        Object instance = getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);

        if (instance.getClass().equals(HelpFragment.class)) {
            closeMenu();
        } else {

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            transaction.addToBackStack(null);
            transaction.replace(R.id.contentPlaceholder, new HelpFragment());
            transaction.commit();
        }
    }

    /**
     * Uses add rather than replace, so the previous fragment stays in the container under this
     * one, and a back press pops it off again.
     */
    public void openLegalsFragment() {

        Object instance = getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);

        if (instance.getClass().equals(LegalsFragment.class)) {
            closeMenu();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            transaction.addToBackStack(null);
            transaction.add(R.id.contentPlaceholder, new LegalsFragment());
            transaction.commit();
        }

    }

    /**
     * Always adds a new instance, with no check for a screen already showing.
     */
    public void openBuyCoinsFragment() {


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.add(R.id.contentPlaceholder, BuyCoinsFragment.newInstance(true));
        transaction.commit();

    }

    public void openStoreFragment() {

        Object instance = getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);

        if (instance.getClass().equals(StoreFragment.class)) {
            closeMenu();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            transaction.addToBackStack(null);
            transaction.add(R.id.contentPlaceholder, new StoreFragment());
            transaction.commit();
        }
    }

    /**
     * Checkout is layered over the current screen with add, and the item and store type are passed
     * through unchanged.
     */
    public void openCheckoutFragment(Object clickedItem, int storeType) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.add(R.id.contentPlaceholder, CheckoutFragment.newInstance(clickedItem, storeType));
        transaction.commit();
    }


    public void openStoreFromVouchersFragment() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.add(R.id.contentPlaceholder, new StoreFragment());
        transaction.commit();
    }

    /**
     * All five values are handed straight to the platform screen's factory, which is added over
     * the current screen.
     */
    public void openECPlatformFragment(String platformName, ArrayList<Benefits> benefits, ArrayList<CheckpinResponseDataCurrency> currencies, boolean benefitType, String pinCode) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.add(R.id.contentPlaceholder, ECPlatformFragment.newInstance(platformName, benefits, currencies, benefitType,pinCode));
        transaction.commit();

    }

    public void openRequestProjectFragment(String code, int requestFor) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.add(R.id.contentPlaceholder, RequestProjectFragment.newInstance(code, requestFor));
        transaction.commit();
    }

    /**
     * The three overloads differ only in which WebViewFragment factory they call. Each one
     * replaces the current screen and goes on the back stack.
     */
    public void openWebViewFragment(String url, String title) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.replace(R.id.contentPlaceholder, WebViewFragment.newInstance(url, title));
        transaction.commit();
    }

    public void openWebViewFragment(String url, String pageTitle, boolean shouldSignon) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.replace(R.id.contentPlaceholder, WebViewFragment.newInstance(url, pageTitle, shouldSignon));
        transaction.commit();
    }

    public void openWebViewFragment(String url, boolean shouldSignon) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.replace(R.id.contentPlaceholder, WebViewFragment.newInstance(url, shouldSignon));
        transaction.commit();
    }


    public void openReferFriendsFragment() {

        Object instance = getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);

        if (instance.getClass().equals(ReferFriendsFragment.class)) {
            closeMenu();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            transaction.addToBackStack(null);
            transaction.replace(R.id.contentPlaceholder, new ReferFriendsFragment());
            transaction.commit();
        }
    }

    /**
     * Slides in from the bottom, with only enter and exit animations and no pop animations. The
     * back-stack entry is named with an empty string.
     */
    public void SelectCountryStoreFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top);
        transaction.addToBackStack("");
        transaction.add(R.id.contentPlaceholder, new SelectCountryStoreFragment());
        transaction.commit();

    }

    public void openWishListFragment() {

        Object instance = getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);

        if (instance.getClass().equals(WishListFragment.class)) {
            closeMenu();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            transaction.addToBackStack(null);
            transaction.add(R.id.contentPlaceholder, new WishListFragment());
            transaction.commit();
        }
    }

    /**
     * The check compares only the class, so while any store list is showing, a request for another
     * category just closes the drawer.
     */
    public void openStoreListFragment(String category) {

        Object instance = getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);

        if (instance.getClass().equals(StoreListFragment.class)) {
            closeMenu();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            transaction.addToBackStack(null);
            transaction.add(R.id.contentPlaceholder, StoreListFragment.newInstance(category));
            transaction.commit();
        }
    }

    public void openStoreListFragment() {

        Object instance = getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);

        if (instance.getClass().equals(StoreListFragment.class)) {
            closeMenu();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            transaction.addToBackStack(null);
            transaction.add(R.id.contentPlaceholder, new StoreListFragment());
            transaction.commit();
        }
    }

    public void openContactsFragment() {

        Object instance = getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);

        if (instance.getClass().equals(ContactsFragment.class)) {
            closeMenu();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            transaction.addToBackStack(null);
            transaction.replace(R.id.contentPlaceholder, new ContactsFragment());
            transaction.commit();
        }
    }

    public void openPointsStoreFragment() {

        Object instance = getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);

        if (instance.getClass().equals(PointsStoreFragment.class)) {
            closeMenu();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            transaction.addToBackStack(null);
            transaction.replace(R.id.contentPlaceholder, new PointsStoreFragment());
            transaction.commit();
        }
    }


    /**
     * Replaces the current screen with the checkout info form for the chosen tariff, whatever
     * fragment is currently showing.
     */
    public void openCheckoutInfoFragment(ProfileResponse selectedTariff) {

        Object instance = getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.replace(R.id.contentPlaceholder, CheckoutInfoFragment.newInstance(selectedTariff));
        transaction.commit();

    }

    public void openGongrateFragment() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.add(R.id.contentPlaceholder, GongrateFragment.newInstance());
        transaction.commit();

    }

    /**
     * The fixed value 3 is passed through to the billing screen along with the tariff.
     */
    public void openBillingInfoFragment(ProfileResponse selectedTariff) {

        BillingInfoFragment infoFragment = BillingInfoFragment.newInstance(3, selectedTariff);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.replace(R.id.contentPlaceholder, infoFragment);
        transaction.commit();
    }


    /**
     * When a profile screen is already showing, the requested tab is not applied; only the drawer
     * closes.
     */
    public void openProfileFragment(int tabPosition) {
        Object instance = getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);

        if (instance.getClass().equals(ProfileFragment.class)) {
            closeMenu();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            transaction.addToBackStack(null);
            transaction.replace(R.id.contentPlaceholder, ProfileFragment.newInstance(tabPosition));
            transaction.commit();
        }
    }

    public void openProfileFragment() {
        Object instance = getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);

        if (instance.getClass().equals(ProfileFragment.class)) {
            closeMenu();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            transaction.addToBackStack(null);
            transaction.replace(R.id.contentPlaceholder, new ProfileFragment());
            transaction.commit();
        }
    }

    public void openRateFragment() {

        Object instance = getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);

        if (instance.getClass().equals(RateFragment.class)) {
            closeMenu();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            transaction.addToBackStack(null);
            transaction.replace(R.id.contentPlaceholder, new RateFragment());
            transaction.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // EventBus is unregistered while the activity is stopped, so the update state saved in
        // AppRecord is checked on every resume. A "Force Update" state is not cleared by this
        // class, so it prompts again on each resume.
        if (AppRecord.get("app.state", "").length() > 0 && (AppRecord.get("app.state", "").equalsIgnoreCase("Force Update") || AppRecord.get("app.state", "").equalsIgnoreCase("Recommend Update"))) {

            onAppUpdateEvent(new AppUpdateEvent(AppRecord.get("app.state", "")));
        }

        // Lets the menu adapter do its own work for the resume, after the update check.
        menuAdapter.onResume();
    }

    public void openUpgradeFragment() {

        Object instance = getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);

        if (instance.getClass().equals(UpgradeFragment.class)) {
            closeMenu();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            transaction.addToBackStack(null);
            transaction.replace(R.id.contentPlaceholder, new UpgradeFragment());
            transaction.commit();
        }

    }

    /**
     * Shows the Facebook invite dialog with a fixed preview image.
     */
    public void openInviteFriendsFragment() {
        openDialogInvite(this, "http://media.example/images/app-preview.jpg");
    }

    /**
     * Handles the hidden login button's result. On success, a Graph "me" request fetches the
     * account id, stores it, and queues a job that links it to the member. Cancel, error and a
     * failed lookup close the spinner that doLogin showed.
     */
    private FacebookCallback<LoginResult> mCallBack = new FacebookCallback<LoginResult>() {

        @Override
        public void onSuccess(LoginResult loginResult) {

            GraphRequest request = GraphRequest.newMeRequest(
                    loginResult.getAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            Log.e("response: ", response + "");
                            try {
                                // If the Graph call returns no usable object or id, the exception
                                // is caught below and the spinner is closed.
                                AppRecord.put("account.social.id", object.getString("id").toString());

                                ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new ConnectToFacebookJob(OnBoardingActivity.getPriority(), object.getString("id").toString()));

                            } catch (Exception e) {
                                e.printStackTrace();
                                if (pDialog != null && pDialog.isShowing()) {
                                    pDialog.cancel();
                                }
                            }
                        }
                    });
            Bundle parameters = new Bundle();
            // Asks for more fields than the id, but only "id" is read from the response.
            parameters.putString("fields", "id, name, email, gender, birthday");
            request.setParameters(parameters);
            request.executeAsync();
        }


        // Both cancel and error only close the spinner, with no message to the user.
        @Override
        public void onCancel() {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.cancel();
            }
        }

        @Override
        public void onError(FacebookException exception) {

            if (pDialog != null && pDialog.isShowing()) {
                pDialog.cancel();
            }
        }
    };

    /**
     * Does nothing when the SDK reports that the invite dialog cannot be shown. The result comes
     * back through `facebookCallbackManager`, which onActivityResult feeds.
     */
    public void openDialogInvite(Activity context, String image_url) {

        String appLinkUrl = "https://fb.me/YOUR_APP_LINK_ID";

        if (AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(appLinkUrl)
                    .setPreviewImageUrl(image_url)
                    .build();


            AppInviteDialog appInviteDialog = new AppInviteDialog(context);
            appInviteDialog.registerCallback(facebookCallbackManager,
                    new FacebookCallback<AppInviteDialog.Result>() {
                        @Override
                        public void onSuccess(AppInviteDialog.Result result) {

                            // A successful invite shows the spinner and queues a coins job tagged
                            // "facebook-invite". Cancel and error are ignored.
                            showDialog();

                            ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new AddCoinsJob(OnBoardingActivity.getPriority(), "facebook-invite"));
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(FacebookException e) {

                        }
                    });
            appInviteDialog.show(content);
        }
    }


    public void openShareContactsFragment() {
        Object instance = getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);

        if (instance.getClass().equals(ShareContactsFragment.class)) {
            closeMenu();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            transaction.addToBackStack(null);
            transaction.replace(R.id.contentPlaceholder, new ShareContactsFragment());
            transaction.commit();
        }
    }


    public void openSettingsFragment() {

        Object instance = getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);

        if (instance.getClass().equals(SettingsFragment.class)) {
            closeMenu();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            transaction.addToBackStack(null);
            transaction.replace(R.id.contentPlaceholder, new SettingsFragment());
            transaction.commit();
        }
    }


    public void openChangePasswordFragment() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.replace(R.id.contentPlaceholder, new ChangePasswordFragment());
        transaction.commit();
    }

    public void openEliteClubItemDetailsFragment(EliteClubStoreItem clubStoreItem) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.add(R.id.contentPlaceholder, EliteClubItemDetailsFragment.newCardsInstance(clubStoreItem));
        transaction.commit();
    }

    public void openCoinStoreItemDetailsFragment(CoinsStoreItem coinsStoreItem) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.add(R.id.contentPlaceholder, CoinStoreItemDetailsFragment.newCardsInstance(coinsStoreItem));
        transaction.commit();

    }

    public void openGiftStoreItemDetailsFragment(GiftStoreItem giftStoreItem) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.add(R.id.contentPlaceholder, GiftStoreItemDetailsFragment.newCardsInstance(giftStoreItem));
        transaction.commit();

    }

    public void openNotificationsSettingsFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.replace(R.id.contentPlaceholder, new NotificationsSettingsFragment());
        transaction.commit();
    }

    /**
     * Named entries such as "DATA_LIST_FRAGMENT" let code pop back to that point by name, while
     * null-named entries can only be popped one by one.
     */
    public void openDataListFragment(int type) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack("DATA_LIST_FRAGMENT");
        transaction.replace(R.id.contentPlaceholder, DataListFragment.newInstance(type));
        transaction.commit();
    }

    public void openDataListFragment(int typeClient, String item_title) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack("DATA_LIST_FRAGMENT");
        transaction.replace(R.id.contentPlaceholder, DataListFragment.newInstance(typeClient, item_title));
        transaction.commit();
    }

    /**
     * Replaces the screen with the ticket list built from the given tickets, under the name
     * "MY_TICKETS_FRAGMENT".
     */
    public void openMyTicketsFragment(ArrayList<Ticket> tickets) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack("MY_TICKETS_FRAGMENT");
        transaction.replace(R.id.contentPlaceholder, MyTicketsFragment.newInstance(tickets));
        transaction.commit();
    }

    public void openAddNewTicketFragment(ArrayList<TicketType> ticketTypes) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack("ADD_NEW_TICKET_FRAGMENT");
        transaction.replace(R.id.contentPlaceholder, AddNewTicketFragment.newInstance(ticketTypes));
        transaction.commit();
    }

    public void openItemDetailsFragment(Object object, int typeClient) {

        // For any typeClient other than 2, the stored OU_TIT value is cleared before the details
        // screen opens; with 2 it is kept.
        if (typeClient != 2) {
            AppRecord.put("OU_TIT", null);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack("DATA_DETAILS_FRAGMENT");
        transaction.add(R.id.contentPlaceholder, DetailsFragment.newInstance(object, typeClient));
        transaction.commit();
    }

    /**
     * The booking screens are added over the current details screen, each under its own back-stack
     * name.
     */
    public void openHotelBookingFragment(HotelDetails item) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack("HOTEL_BOOKING_FRAGMENT");
        transaction.add(R.id.contentPlaceholder, HotelBookingFragment.newInstance(item));
        transaction.commit();
    }

    public void openRestaurantBookingFragment(RestaurantDetails item) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack("RESTAURANT_BOOKING_FRAGMENT");
        transaction.add(R.id.contentPlaceholder, RestaurantBookingFragment.newInstance(item));
        transaction.commit();
    }

    public void openOutletBookingFragment(Object outlet) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack("OUTLET_BOOKING_FRAGMENT");
        transaction.add(R.id.contentPlaceholder, OutletBookingFragment.newInstance(outlet));
        transaction.commit();
    }

    public void openHotDealDetailsFragment(HotDealDetails details) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack("HotDealDetailsFragment");
        transaction.add(R.id.contentPlaceholder, HotDealDetailsFragment.newInstance(details));
        transaction.commit();
    }

    public void openHotDealBookingFragment(HotDealDetails details) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack("HOT_DEAL_BOOKING_FRAGMENT");
        transaction.add(R.id.contentPlaceholder, DealBookingFragment.newInstance(details));
        transaction.commit();
    }

    public void openSocialMediaFragment() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.replace(R.id.contentPlaceholder, new SocialMediaFragment());
        transaction.commit();
    }

    /**
     * Also used by onCreate for the notifications launch target, after home has been put in place.
     */
    public void openNotificationsFragment() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.replace(R.id.contentPlaceholder, new NotificationsFragment());
        transaction.commit();
    }

    public void openNotificationDetailsFragment(NotificationItem notificationItem) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.replace(R.id.contentPlaceholder, NotificationDetailsFragment.newInstance(notificationItem));
        transaction.commit();
    }


    public void openViewImageFragment(String slectedImage) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.replace(R.id.contentPlaceholder, ViewImageFragment.newInstance(slectedImage));
        transaction.commit();

    }


    public void openVouchersFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.replace(R.id.contentPlaceholder, new VouchersListFragment());
        transaction.commit();
    }

    public void openStoreVouchersListFragment(String title) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.replace(R.id.contentPlaceholder, StoreVouchersListFragment.newInstance(title));
        transaction.commit();
    }

    public void openMemberShipUsageFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.replace(R.id.contentPlaceholder, new MembershipUsageFragment());
        transaction.commit();
    }

    /**
     * The two overloads differ only in the voucher type handed to the details screen factory.
     */
    public void openVouchersDetailsFragment(CertificateListingItem selectedItem) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.add(R.id.contentPlaceholder, VoucherDetailsFragment.newInstance(selectedItem));
        transaction.commit();
    }

    public void openVouchersDetailsFragment(RequestedCertificate testOffer) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
        transaction.addToBackStack(null);
        transaction.add(R.id.contentPlaceholder, VoucherDetailsFragment.newInstance(testOffer));
        transaction.commit();
    }

    /**
     * Subscribers receive events only between onStart and onStop, and events posted while the
     * activity is stopped are not delivered to it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Tries the store app through a market: link first. If no activity handles it, the store's web
     * page opens instead.
     */
    public void launchPlayStore(String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgramsResponse(ProgramsResponse response) {

    }

    /**
     * Builds the update dialog for the given state. The message lookup ignores case, while the
     * button handlers compare exactly, so only the exact strings "Force Update" and "Recommend
     * Update" finish or clear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppUpdateEvent(AppUpdateEvent event) {


        String message = "";

        if (event.getState().equalsIgnoreCase("Force Update")) {
            message = LanguageDictionary.getInstance().getText("force_update_app_messege");
        } else if (event.getState().equalsIgnoreCase("Recommend Update")) {
            message = LanguageDictionary.getInstance().getText("recommend_update_app_messege");
        }


        // Tapping outside does not close the dialog; only a button or the back key does. The
        // positive button opens the store listing for this package.
        new MaterialDialog.Builder(this)
                .title(message)
                .content("")
                .positiveText(LanguageDictionary.getInstance().getText("open_app_store"))
                .itemsColor(Color.parseColor("#BE662B"))
                .backgroundColor(Color.WHITE)
                .buttonRippleColor(Color.parseColor("#BE662B"))
                .titleColor(Color.parseColor("#BE662B"))
                .negativeText(LanguageDictionary.getInstance().getText("no_thanks"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        launchPlayStore(getPackageName());
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {

                // Declining a forced update closes the activity. Declining a recommended one
                // clears "app.state", so onResume stops asking.
                if (event.getState().equals("Force Update")) {
                    finish();
                } else if (event.getState().equals("Recommend Update")) {
                    AppRecord.put("app.state", null);
                    dialog.dismiss();
                }
            }
        }).cancelListener(new DialogInterface.OnCancelListener() {
            // Dismissing with back is handled the same way as pressing the negative button.
            @Override
            public void onCancel(DialogInterface dialog) {

                if (event.getState().equals("Force Update")) {
                    finish();
                } else if (event.getState().equals("Recommend Update")) {
                    AppRecord.put("app.state", null);
                    dialog.dismiss();
                }
            }
        }).canceledOnTouchOutside(false).show();

    }


    /**
     * Refreshes the menu actions if the adapter exists yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppRatedEvent(AppRatedEvent event) {
        if (menuAdapter != null) {
            menuAdapter.updateMenuActions();
        }
    }

    /**
     * Creates the spinner once and reuses it. A second call while it is visible does nothing, so
     * several overlapping requests share one spinner.
     */
    public void showDialog() {
        if (pDialog == null) {
            pDialog = new Dialog(this, R.style.NewDialog);
            pDialog.setCancelable(true);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setContentView(getLayoutInflater().inflate(R.layout.progressbar_view, null));
            // Back cancels the spinner (outside taps are blocked), and this listener then asks the
            // job manager to cancel jobs in the background. Programmatic `cancel()` calls
            // elsewhere trigger it too.
            pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ((EliteClubApp) EliteClubApp.getContext()).jobManager().cancelJobsInBackground(null, TagConstraint.ALL);
                }
            });
        }

        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    /**
     * Closes any spinner still up and reloads the menu data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateMenuEvent event) {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.cancel();
        }

        menuAdapter.updateData();
    }

    /**
     * Closes the spinner, then shows each error from a failed login. A failed response with no
     * errors array shows nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginResponse loginResponse) {

        if (pDialog != null && pDialog.isShowing()) {
            pDialog.cancel();
        }

        // One long error toast per message, in array order.
        if (!loginResponse.getSuccess() && loginResponse.getErrors() != null) {
            for (int i = 0; i < loginResponse.getErrors().length; i++) {

                MDToast.makeText(this, loginResponse.getErrors()[i], MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Runs a Facebook login by clicking the hidden button. The spinner stays up until mCallBack
     * ends the flow or an event closes it.
     */
    public void doLogin() {

        showDialog();

        try {
            // Logging out first means the click starts a new login instead of acting on an
            // existing session. Any failure to log out is ignored.
            LoginManager.getInstance().logOut();

        } catch (Exception ex) {
        }

        // The pressed-state toggling and invalidation only redraw the hidden button. The callback
        // is registered on `callbackManager`, which onActivityResult feeds.
        facebookLoginHiddenBtn.performClick();
        facebookLoginHiddenBtn.setPressed(true);
        facebookLoginHiddenBtn.invalidate();
        facebookLoginHiddenBtn.registerCallback(callbackManager, mCallBack);
        facebookLoginHiddenBtn.setPressed(false);
        facebookLoginHiddenBtn.invalidate();
    }


    private void playAnimation() {

        new Handler().postDelayed(
                new Runnable() {
                    public void run() {

                        Animation zoomAnim = new ScaleAnimation(0, 100, 0, 100, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        zoomAnim.setDuration(1000);
                        Animation zoomAnimOut = new ScaleAnimation(0, 100, 0, 100, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        zoomAnimOut.setDuration(2000);
                        Animation animationFadeOut = new AlphaAnimation(1, 0);
                        animationFadeOut.setDuration(1000);

                        AnimationSet animationSet = new AnimationSet(true);
                        animationSet.setFillEnabled(true);
                        animationSet.setFillAfter(true);
                        animationSet.addAnimation(zoomAnim);
                        animationSet.addAnimation(animationFadeOut);


                        transparentLogo.startAnimation(zoomAnim);


                        zoomAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                introLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });


                    }
                }, 200);
    }

    /**
     * Request code for the camera permission; onRequestPermissionsResult matches on it.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 22;

    /**
     * Opens the picker when the camera permission is held, and otherwise asks for it and continues
     * in onRequestPermissionsResult.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(BaseActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            chooseImage();
        } else {
            // The runtime request API exists only from API 23, so on older versions nothing
            // happens here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * When the camera request returns, the picker is launched, whatever the grant results are.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            chooseImage();
        }
    }


    /**
     * Caps the system font scale at 1.0 and rescales text density to match. For example, with a
     * user font scale of 1.3 and a density of 2.75, scaledDensity becomes 2.75 instead of 3.575.
     * Scales of 1.0 or less are left untouched.
     */
    public void adjustFontScale(Configuration configuration) {
        if (configuration.fontScale > 1.0f) {
            configuration.fontScale = 1.0f;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }
    }

    /**
     * A stored manual ticket id means a change to a normal ticket is still pending, so the request
     * is sent again.
     */
    private void checkIfATicketExists() {

        if (!AppRecord.get("manual.ticket.id", "").equalsIgnoreCase("")) {
            changeManualTicketToNormal(AppRecord.get("manual.ticket.id", ""));
        }

    }

    /**
     * Sends the stored token and the ticket id. The id is cleared only when the server reports
     * success, so a failure leaves it for the next onCreate to retry.
     */
    private void changeManualTicketToNormal(String ticketId) {
        NetworkService.getInstance().getAPI().changeManualTicketToNormal(AppRecord.get("token", ""), ticketId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                        // The body is null-checked first, so an empty reply leaves the id stored.
                        if (response.body() != null && response.isSuccessful() && response.body().isProcessSuccessful()) {
                            AppRecord.put("manual.ticket.id", "");
                        }
                    }

                    // Failures are ignored on purpose; the id is still stored, so the next
                    // creation tries again.
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {

                    }
                });
    }

}
