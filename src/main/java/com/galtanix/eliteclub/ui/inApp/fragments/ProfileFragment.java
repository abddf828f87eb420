/*
 * Shows the member's account screen: a header with name, card number, expiry and points read from
 * AppRecord, above a tabbed ViewPager of profile sections. onCreateView binds the views, registers
 * on the EventBus, queues a ProfileJob and builds the tab strip. The ProfileResponse that comes
 * back fills the header, seeds jsonRequest.profile and either builds the pager at once or queues a
 * SpouseJob whose SpouseResponseData builds it. Edits arrive as UpdateProfileEvent or
 * UpdatePhotoEvent, which queue an UpdateProfileJob and show a progress dialog until an
 * UpdateResponse arrives. A selectedPage of 0 or more switches every step to a single billing page
 * with the header panels hidden.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.birbit.android.jobqueue.TagConstraint;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.adapters.ProfilePagerAdapter;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.delegates.LockNameChangeEvent;
import com.galtanix.eliteclub.delegates.ProfilePictureRemovedEvent;
import com.galtanix.eliteclub.delegates.UpdatePhotoEvent;
import com.galtanix.eliteclub.delegates.UpdateProfileEvent;
import com.galtanix.eliteclub.jobs.ProfileJob;
import com.galtanix.eliteclub.jobs.SpouseJob;
import com.galtanix.eliteclub.jobs.UpdateProfileJob;
import com.galtanix.eliteclub.models.profile.ProfileResponse;
import com.galtanix.eliteclub.models.profile.update.UpdateResponse;
import com.galtanix.eliteclub.models.spouse.data.SpouseResponseData;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.onBoarding.OnBoardingActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.EliteClubApp;
import com.galtanix.eliteclub.utilities.Helpers;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.valdesekamdem.library.mdtoast.MDToast;
import com.vansuita.library.Icon;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends Fragment {
    @BindView(R.id.secondaryPanel)
    RelativeLayout secondaryPanel;

    @BindView(R.id.profileImage)
    CircleImageView profileImage;

    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;

    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;

    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;

    @BindView(R.id.cardLabelTextView)
    TextView cardLabelTextView;

    @BindView(R.id.cardNumberValueTextView)
    TextView cardNumberValueTextView;

    @BindView(R.id.pointsTextView)
    TextView pointsTextView;

    @BindView(R.id.profileCompletionProgressBar)
    MaterialProgressBar profileCompletionProgressBar;

    @BindView(R.id.profilePercentageTextView)
    NexaLightTextView profilePercentageTextView;

    @BindView(R.id.nameTextView)
    TextView nameTextView;

    @BindView(R.id.expTextView)
    TextView expTextView;

    @BindView(R.id.cardValidValueTextView)
    TextView cardValidValueTextView;

    @BindView(R.id.membershipPanel)
    RelativeLayout membershipPanel;

    @BindView(R.id.dataPanel)
    LinearLayout dataPanel;

    @BindView(R.id.loadingView)
    RelativeLayout loadingView;

    @BindView(R.id.tabsIndicator)
    MagicIndicator tabsIndicator;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.connectBtn)
    LinearLayout connectBtn;

    @BindView(R.id.connectToFacebookTextView)
    TextView connectToFacebookTextView;

    Fragment fragment;

    /**
     * Progress dialog for a pending update. Each showDialog call replaces this reference with a
     * new dialog, and onMessageEvent(UpdateResponse) dismisses whichever one it holds then.
     */
    Dialog pDialog;
    /**
     * Stays null until the first profile or spouse response builds a pager. onResume treats a
     * non-null value as the sign that a pager exists and may be rebuilt.
     */
    FragmentPagerAdapter adapterViewPager;
    @BindView(R.id.tabsTrangleView)
    ImageView tabsTrangleView;
    @BindView(R.id.facebookIcon)
    ImageView facebookIcon;

    @BindView(R.id.tabsView)
    LinearLayout tabsView;

    /**
     * Latest ProfileResponse. It is handed to every ProfilePagerAdapter this fragment builds,
     * including the ones rebuilt in onResume.
     */
    ProfileResponse data;
    /**
     * Set by onSpouseDataReceived. It is passed to the adapter only in the six-tab spouse layout.
     */
    private SpouseResponseData spouseResponseData;
    Unbinder unbinder;

    /**
     * Read by the navigator adapter's getCount. initViewPager overwrites it with 1, 5 or 6 before
     * the navigator is attached, and it must equal tabsLabels.length because getTitleView indexes
     * that array with each position below it.
     */
    int tabsCount = 5;
    String [] tabsLabels = null;
    /**
     * Page saved by onSaveInstanceState and reapplied by onResume after it rebuilds the adapter.
     */
    private int pagerPosition;

    public void setSelectedPage(int selectedPage) {
        this.selectedPage = selectedPage;
    }

    /**
     * -1 means the full profile with every tab. Any value of 0 or more means single billing-page
     * mode, in which initViewPager, both data handlers, onResume and
     * onMessageEvent(UpdateResponse) all take their single-page branch.
     */
    private int selectedPage = -1;

    /**
     * Pass -1 for the full profile or a page index for billing mode. The index has to be set
     * before onCreateView runs, because initViewPager reads it there.
     */
    public static ProfileFragment newInstance(int pageIndex) {
        ProfileFragment profileFragment = new ProfileFragment();
        profileFragment.setSelectedPage(pageIndex);
        return profileFragment;
    }

    public void initViewPager()
    {

        // Billing mode gets a single tab labelled billing_info, so the strip and pager both have
        // one position.
        if (selectedPage > -1) {
            tabsCount = 1;
            tabsLabels = new String[1];
            tabsLabels[0] = LanguageDictionary.getInstance().getText("billing_info");
        } else {
            // The spouse layout is used when membership.type is not "free" (compared ignoring
            // case, so "FREE" also counts as free) and account.spouse is false. It puts a spouse
            // tab first, which shifts the other five tabs one index to the right.
            if (!AppRecord.get("membership.type", "").equalsIgnoreCase("free") && !AppRecord.getBoolean("account.spouse", false)) {
                tabsCount = 6;
                tabsLabels = new String[6];
                tabsLabels[0] = LanguageDictionary.getInstance().getText("spouse");
                tabsLabels[1] = LanguageDictionary.getInstance().getText("personal_info");
                tabsLabels[2] = LanguageDictionary.getInstance().getText("contact_info");
                tabsLabels[3] = LanguageDictionary.getInstance().getText("billing_info");
                tabsLabels[4] = LanguageDictionary.getInstance().getText("preferences");
                tabsLabels[5] = LanguageDictionary.getInstance().getText("MORE_TAP");
            } else {
                tabsCount = 5;
                tabsLabels = new String[5];
                tabsLabels[0] = LanguageDictionary.getInstance().getText("personal_info");
                tabsLabels[1] = LanguageDictionary.getInstance().getText("contact_info");
                tabsLabels[2] = LanguageDictionary.getInstance().getText("billing_info");
                tabsLabels[3] = LanguageDictionary.getInstance().getText("preferences");
                tabsLabels[4] = LanguageDictionary.getInstance().getText("MORE_TAP");
            }
        }
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Skim-over lets titles slide past while swiping. A left and right padding of half the
        // screen width each let even the first and last titles scroll toward the middle of the
        // strip.
        commonNavigator.setSkimOver(true);
        int width = UIUtil.getScreenWidth(getActivity());
        int padding = width/2;
        commonNavigator.setRightPadding(padding);
        commonNavigator.setLeftPadding(padding);

        // getCount reads the tabsCount field when it is called, so the value set in the branches
        // above is the one used.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabsCount;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);

                // The index runs from 0 to tabsCount-1, matching a slot in tabsLabels.
                clipPagerTitleView.setText(tabsLabels[index]);
                clipPagerTitleView.setTextColor(Color.parseColor("#BE662B"));
                clipPagerTitleView.setClipColor(Color.parseColor("#474747"));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that page. The ViewPagerHelper
                        // binding below makes the strip follow swipes in the other direction.
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator shape is drawn, so the selected tab shows only through the title's
                // text and clip colours.
                return null;
            }
        });
        tabsIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabsIndicator, viewPager);
    }

    public void loadImage(ImageView imageView, String path) {
        if (path.contains("http")) {
            Picasso.with(getActivity()).load(path)
                    .fit()
                    .placeholder(R.drawable.circle_back)
                    .error(R.drawable.circle_back)
                    .centerInside().into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {

                }
            });
        }else {
            Picasso.with(getActivity()).load(Uri.fromFile(new File(path)))
                    .fit()
                    .placeholder(R.drawable.circle_back)
                    .error(R.drawable.circle_back)
                    .centerInside().into(imageView, new Callback() {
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
     * Views must be bound before any of them are touched below. jsonRequest is created here so
     * that setLang and later responses have an object to fill. EventBus registration comes before
     * the ProfileJob is queued, so the ProfileResponse posted for that job finds this fragment
     * subscribed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.profile_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        Helpers.setupUI(getActivity(), rootView);
        jsonRequest = new JsonRequest();
        // Each new view waits for its own first spouse response to build its pager.
        isFirst = true;

        screenTitleTextView.setText(LanguageDictionary.getInstance().getText("my_account"));
        cardLabelTextView.setText(LanguageDictionary.getInstance().getText("card") + " #: ");
        expTextView.setText(LanguageDictionary.getInstance().getText("exp") + " : ");
        connectToFacebookTextView.setText(LanguageDictionary.getInstance().getText("connected_to"));

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)getActivity()).selectImage(profileImage);
            }
        });


        // The loading view stays up and both panels stay hidden until a profile or spouse response
        // builds the pager.
        loadingView.setVisibility(View.VISIBLE);
        connectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)getActivity()).doLogin();
            }
        });
        dataPanel.setVisibility(View.GONE);
        membershipPanel.setVisibility(View.GONE);

        jsonRequest.setLang(AppRecord.get("language.code", "EN"));

        // An empty or missing points value is shown as "0". Any other stored string is shown as it
        // is.
        if (AppRecord.get("account.points", "").equals(""))
            pointsTextView.setText("0");
        else
            pointsTextView.setText(AppRecord.get("account.points", ""));

        nameTextView.setText(AppRecord.get("first.name", "") + " " + AppRecord.get("last.name", ""));

        cardNumberValueTextView.setText(AppRecord.get("num.card", ""));
        // Any exception while reading or showing the expiry date is dropped, and the label keeps
        // its layout text.
        try {
        String expDate = AppRecord.get("expire.card", "");

        cardValidValueTextView.setText(expDate);
        }catch (Exception e)
        {}
        // Each touch on the pager asks the NestedScrollView not to intercept the gesture, so
        // horizontal swipes reach the pager. Returning false leaves the event to the pager's own
        // handling.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mScrollView.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        Icon.on(facebookIcon)
                .color(R.color.happy)
                .icon(R.drawable.facebook_icon)
                .put();
        // onResume also registers, and EventBus throws if the same subscriber registers twice,
        // hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new ProfileJob(OnBoardingActivity.getPriority()));
        // The tab count is fixed from AppRecord at creation time. The handlers below must pick the
        // same layout, or tab titles and pages would not line up.
        initViewPager();
        return rootView;
    }

    /**
     * Staging maps of id to value for the next UpdateProfileEvent. A repeated id keeps only its
     * last value, and both maps are emptied after each update so an entry is sent once.
     */
    public HashMap<String,String> preferences = new HashMap<>();
    public HashMap<String,String> moreinfo = new HashMap<>();

    /**
     * Queues an UpdateProfileJob without a request body, shows the new photo at once from
     * photo.path, then opens the progress dialog that the UpdateResponse closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdatePhotoEvent e) {
        ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new UpdateProfileJob(OnBoardingActivity.getPriority()));
        loadImage(profileImage, AppRecord.get("photo.path", ""));
        showDialog();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfilePictureRemoved(ProfilePictureRemovedEvent e) {
        // Goes back to the same placeholder loadImage uses, without queuing any job.
        profileImage.setImageResource(R.drawable.circle_back);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateProfileEvent e) {
        // The lists hold only this update's entries, not those sent by an earlier one.
        jsonRequest.preferences.clear();
        jsonRequest.moreinfo.clear();
        // HashMap iteration order is unspecified, so the order of entries in the request lists is
        // arbitrary.
        Iterator it = preferences.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry)it.next();
            String id = (String) pair.getKey();
            String val =(String) pair.getValue();
            // jsonRequest.profile is not cleared here, so each update carries the whole profile
            // seeded by the last ProfileResponse along with these lists.
            jsonRequest.preferences.add(new Value(id,val));
        }
        Iterator it2 = moreinfo.entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry pair = (Map.Entry)it2.next();
            String id = (String) pair.getKey();
            String val =(String) pair.getValue();
            jsonRequest.moreinfo.add(new Value(id,val));
        }
        // Clearing after the copy means a later update sends only entries staged after this one.
        moreinfo.clear();
        preferences.clear();
        ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new UpdateProfileJob(OnBoardingActivity.getPriority(), jsonRequest));

        showDialog();
    }

    /**
     * The dialog can be cancelled with back but not by touching outside it. Cancelling asks the
     * job manager to cancel jobs with TagConstraint.ALL, no tags and no callback.
     */
    public void showDialog() {
        pDialog = new Dialog(getActivity(), R.style.NewDialog);
        pDialog.setCancelable(true);
        pDialog.setCanceledOnTouchOutside(false);

        LayoutInflater li = getActivity().getLayoutInflater();
        // Inflated with no parent, so root layout params in progressbar_view are not applied.
        View view = li.inflate(R.layout.progressbar_view, null);
        pDialog.setContentView(view);
        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ((EliteClubApp) EliteClubApp.getContext()).jobManager().cancelJobsInBackground(null, TagConstraint.ALL);
            }
        });
        pDialog.show();
    }

    /**
     * pDialog must already exist, so this response is only expected after showDialog.
     * Dialog.dismiss() does not run the cancel listener set in showDialog, so other queued jobs
     * go on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateResponse data) {
        pDialog.dismiss();
        // On success, subscribers get a LockNameChangeEvent and the server's message is shown.
        if (data.getSuccess()) {
            EventBus.getDefault().post(new LockNameChangeEvent());
            MDToast.makeText(getActivity(), data.getMessage(), MDToast.LENGTH_LONG, MDToast.TYPE_SUCCESS).show();
        }
        else {
            // On failure, each entry in errors gets its own toast, and then error gets one too if
            // it is present, so both kinds can appear together.
            if (data.getErrors() != null)
                for (int i = 0 ; i < data.getErrors().length; i++)
                    MDToast.makeText(getActivity(), data.getErrors()[i], MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
            if (data.getError() != null)
                MDToast.makeText(getActivity(), data.getError(), MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
        }

        // In billing mode the screen is left after any response, success or failure. Any exception
        // raised while leaving is printed and dropped.
        try {
            if (selectedPage > -1)
            {
                getActivity().onBackPressed();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Request body for UpdateProfileJob. lang is set in onCreateView, profile is seeded from each
     * ProfileResponse, and preferences and moreinfo are rebuilt for every UpdateProfileEvent.
     */
    public class JsonRequest {
        public String lang;
        public HashMap<String,String> profile = new HashMap<>();
        private List<Value> preferences = new ArrayList<>();
        private List<Value> moreinfo = new ArrayList<>();

        public String getLang() {
            return lang;
        }
        /**
         * Puts the value into profile, replacing any earlier value with the same id.
         */
        public void addValue(String id, String val){
            profile.put(id,val);
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public HashMap<String,String> getProfile() {
            return profile;
        }

        public void setProfile(HashMap<String,String> profile) {
            this.profile = profile;
        }

        public List<Value> getPreferences() {
            return preferences;
        }

        public void setPreferences(List<Value> preferences) {
            this.preferences = preferences;
        }

        public List<Value> getMoreinfo() {
            return moreinfo;
        }

        public void setMoreinfo(List<Value> moreinfo) {
            this.moreinfo = moreinfo;
        }
    }

    /**
     * One id and value pair, the element type of the preferences and moreinfo lists in
     * JsonRequest.
     */
    public class Value {
        private String id;
        private String value;

        public Value() {
        }

        public Value(String idh, String val) {
            id = idh;
            value = val;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
   /**
    * Recreated in every onCreateView, so profile values copied for an earlier view are gone until
    * the next ProfileResponse arrives.
    */
   public JsonRequest jsonRequest;

    /**
     * getData().getMember() must not be null, since every step below reads from it. The photo is
     * loaded only when its string is non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileResponse data) {
        this.data = data;
        if (this.data.getData().getMember().getPhoto() != null && this.data.getData().getMember().getPhoto().length() >0)
            loadImage(profileImage, this.data.getData().getMember().getPhoto());

        // A completion of 0 leaves the bar where it was. From API level 24 (N) the change is
        // animated.
        if (this.data.getData().getMember().getProfile_complete() != 0)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                profileCompletionProgressBar.setProgress(this.data.getData().getMember().getProfile_complete(), true);
            } else
                profileCompletionProgressBar.setProgress(this.data.getData().getMember().getProfile_complete());

        }
        // The label is set even for 0. For example, a completion of 40 shows "40% Complete".
        profilePercentageTextView.setText(this.data.getData().getMember().getProfile_complete()+"% Complete");

        // Each member field is copied under the key the update request uses, so every
        // UpdateProfileEvent resends the full profile. A new response replaces all of these
        // values.
        jsonRequest.profile.put("billing_email", data.getData().getMember().getBilling_email());
        jsonRequest.profile.put("billing_mobile_number", data.getData().getMember().getBilling_mobile_number());
        jsonRequest.profile.put("billing_mobile_code", data.getData().getMember().getBilling_mobile_code());
        jsonRequest.profile.put("apartment_num", data.getData().getMember().getApartment_num());
        jsonRequest.profile.put("area", data.getData().getMember().getArea());
        jsonRequest.profile.put("building", data.getData().getMember().getBuilding());
        jsonRequest.profile.put("business_country_code", data.getData().getMember().getBusiness_country_code());
        jsonRequest.profile.put("business_number", data.getData().getMember().getBusiness_number());
        jsonRequest.profile.put("city_id", data.getData().getMember().getCity_id());
        jsonRequest.profile.put("city", data.getData().getMember().getCity());
        jsonRequest.profile.put("country", data.getData().getMember().getCountry());
        jsonRequest.profile.put("country_id", data.getData().getMember().getCountry_id());
        jsonRequest.profile.put("dob", data.getData().getMember().getDob());
        jsonRequest.profile.put("email", data.getData().getMember().getEmail());
        jsonRequest.profile.put("nationality", data.getData().getMember().getNationality());
        jsonRequest.profile.put("nationality_id", data.getData().getMember().getNationality_id());
        jsonRequest.profile.put("first_name", data.getData().getMember().getFirst_name());
        jsonRequest.profile.put("last_name", data.getData().getMember().getLast_name());
        jsonRequest.profile.put("floor", data.getData().getMember().getFloor());
        jsonRequest.profile.put("gender", data.getData().getMember().getGender());
        jsonRequest.profile.put("gender_id", data.getData().getMember().getGender_id());
        jsonRequest.profile.put("land_mark", data.getData().getMember().getLand_mark());
        jsonRequest.profile.put("marital_status", data.getData().getMember().getMarital_status());
        jsonRequest.profile.put("marital_status_id", data.getData().getMember().getMarital_status_id());
        jsonRequest.profile.put("mobile_country_code", data.getData().getMember().getMobile_country_code());
        jsonRequest.profile.put("mobile_number", data.getData().getMember().getMobile_number());
        jsonRequest.profile.put("phone_country_code", data.getData().getMember().getPhone_country_code());
        jsonRequest.profile.put("phone_number", data.getData().getMember().getPhone_number());
        jsonRequest.profile.put("street", data.getData().getMember().getStreet());
        jsonRequest.profile.put("title", data.getData().getMember().getTitle());
        jsonRequest.profile.put("title_id", data.getData().getMember().getTitle_id());
        jsonRequest.profile.put("billing_city_id", data.getData().getMember().getBilling_city_id());
        jsonRequest.profile.put("billing_city", data.getData().getMember().getBilling_city());
        jsonRequest.profile.put("billing_country", data.getData().getMember().getBilling_country());
        jsonRequest.profile.put("billing_country_id", data.getData().getMember().getBilling_country_id());
        jsonRequest.profile.put("billing_apartment_num", data.getData().getMember().getBilling_apartment_num());
        jsonRequest.profile.put("billing_area", data.getData().getMember().getBilling_area());
        jsonRequest.profile.put("billing_building", data.getData().getMember().getBilling_building());
        jsonRequest.profile.put("billing_floor", data.getData().getMember().getBilling_floor());
        jsonRequest.profile.put("billing_street", data.getData().getMember().getBilling_street());
        jsonRequest.profile.put("billing_company_name", data.getData().getMember().getBilling_company_name());
        // Same test as initViewPager. The spouse layout waits for a SpouseJob, and
        // onSpouseDataReceived builds the pager. The other layouts build the pager right here.
        if (!AppRecord.get("membership.type", "").equalsIgnoreCase("free") && !AppRecord.getBoolean("account.spouse", false))
            ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new SpouseJob(OnBoardingActivity.getPriority()));
        else {
            try {
                loadingView.setVisibility(View.GONE);
                dataPanel.setVisibility(View.VISIBLE);
                membershipPanel.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                if (selectedPage > -1) {
                    // Billing mode builds the adapter with the true flag and no spouse data.
                    adapterViewPager = new ProfilePagerAdapter(getChildFragmentManager(), this.data, true);
                    viewPager.setAdapter((ProfilePagerAdapter) adapterViewPager);
                }
                else {
                    adapterViewPager = new ProfilePagerAdapter(getChildFragmentManager(), this.data);
                    viewPager.setAdapter((ProfilePagerAdapter) adapterViewPager);
                    // With five pages and a limit of 4, every page stays in memory from any
                    // position.
                    viewPager.setOffscreenPageLimit(4);
                }
                // Billing mode hides the tab strip and every header panel, and opens the page
                // given by selectedPage.
                if (selectedPage > -1){
                    tabsTrangleView.setVisibility(View.GONE);
                    tabsView.setVisibility(View.GONE);
                    viewPager.setCurrentItem(selectedPage);
                    membershipPanel.setVisibility(View.GONE);
                    secondaryPanel.setVisibility(View.GONE);
                    profileCompletionProgressBar.setVisibility(View.GONE);
                    profilePercentageTextView.setVisibility(View.GONE);
                }
            }catch (Exception e)
            {
                // Any exception while building the pager is printed and dropped, so the views stay
                // in whatever state they had reached.
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpouseDataReceived(SpouseResponseData spouseResponseData)
    {
        this.spouseResponseData = spouseResponseData;
        // Only the first spouse response for this view builds the pager. Later ones only update
        // spouseResponseData, which onResume uses when it rebuilds the adapter.
        if (isFirst)
        {
            this.spouseResponseData = spouseResponseData;
            isFirst = false;
            viewPager.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            dataPanel.setVisibility(View.VISIBLE);
            membershipPanel.setVisibility(View.VISIBLE);
            // Billing mode ignores the spouse data and shows one page with the header hidden, as
            // the non-spouse path does.
            if (selectedPage > -1){
                tabsTrangleView.setVisibility(View.GONE);
                tabsView.setVisibility(View.GONE);
                adapterViewPager = new ProfilePagerAdapter(getChildFragmentManager(), this.data, true);
                viewPager.setAdapter((ProfilePagerAdapter) adapterViewPager);
                membershipPanel.setVisibility(View.GONE);
                secondaryPanel.setVisibility(View.GONE);
                profileCompletionProgressBar.setVisibility(View.GONE);
                profilePercentageTextView.setVisibility(View.GONE);
            }
            else {
                adapterViewPager = new ProfilePagerAdapter(getChildFragmentManager(), this.data, this.spouseResponseData);
                viewPager.setAdapter((ProfilePagerAdapter) adapterViewPager);
                // With six pages and a limit of 5, all pages stay in memory. Item 1 is
                // personal_info, so the screen opens past the spouse tab.
                viewPager.setOffscreenPageLimit(5);
                viewPager.setCurrentItem(1);
            }
        }
    }
    /**
     * Reset to true in each onCreateView so that a recreated view builds its own pager.
     */
    boolean isFirst = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound before unregistering. Events posted after this reach nothing until
        // onCreateView or onResume registers again.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles backBtn by going back and navigationBtn by opening the activity's menu. Any other id
     * is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn: {
                getActivity().onBackPressed();
            }
                break;
            case R.id.navigationBtn: {
                ((BaseActivity)getActivity()).openMenu();
            }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Before any data arrives the adapter is null, the cast yields null and
            // removeFragments throws. The catch absorbs that case, and pagerPosition has already
            // been saved by then.
            pagerPosition = viewPager.getCurrentItem();
            ((ProfilePagerAdapter) adapterViewPager).removeFragments();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment may have been unregistered in onDestroyView, so it subscribes again here if
        // needed.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The adapter is rebuilt only after the first data load, restoring the page saved in
        // onSaveInstanceState. This check must match the one in onMessageEvent(ProfileResponse).
        if (adapterViewPager != null && data != null) {
            if (selectedPage > -1)
                adapterViewPager = new ProfilePagerAdapter(getChildFragmentManager(), this.data, true);
            else {
                // The negation of the spouse test used in initViewPager and
                // onMessageEvent(ProfileResponse): free membership or an existing spouse gives the
                // five-tab adapter.
                if (AppRecord.get("membership.type", "").equalsIgnoreCase("free") || AppRecord.getBoolean("account.spouse", false))
                    adapterViewPager = new ProfilePagerAdapter(getChildFragmentManager(), this.data);
                else
                    adapterViewPager = new ProfilePagerAdapter(getChildFragmentManager(), this.data, this.spouseResponseData);
            }
            viewPager.setAdapter((ProfilePagerAdapter) adapterViewPager);
            // Reopens the page saved in onSaveInstanceState. It stays 0 if nothing was saved.
            viewPager.setCurrentItem(pagerPosition);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 5, any result other than RESULT_OK makes the screen go back. Other
        // request codes are ignored.
        if (requestCode == 5 )
        {
            if (resultCode != Activity.RESULT_OK)
                getActivity().onBackPressed();
        }
    }

}
