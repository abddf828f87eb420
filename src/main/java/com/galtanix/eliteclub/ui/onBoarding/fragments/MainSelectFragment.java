/*
 * Shows the language and country already chosen during onboarding, read from AppRecord string
 * keys. When no language is saved and Realm holds at least one Languages row, it stores the first
 * row as the default. Clicks on its buttons open the language picker, the country picker, or the
 * next screen through OnBoardingActivity. While resumed, it is the activity's back listener. Once
 * registered on EventBus, it refreshes the country name after a language update, but only while
 * the "language.update.flag" key is "1".
 */
package com.galtanix.eliteclub.ui.onBoarding.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.delegates.UpdateLanguageEvent;
import com.galtanix.eliteclub.models.countries.Countries;
import com.galtanix.eliteclub.models.languages.Languages;
import com.galtanix.eliteclub.models.tours.ToursResponseData;
import com.galtanix.eliteclub.ui.onBoarding.OnBoardingActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.bumptech.glide.Glide;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainSelectFragment extends Fragment implements OnBoardingActivity.InterfaceListener {

  Unbinder unbinder;

  NexaBoldTextView selectLanguageBtn;
  NexaBoldTextView selectCountryBtn;
  NexaBoldTextView nextBtn;
  NexaLightTextView languageNameTextView;
  ImageView flagIcon;
  NexaLightTextView countryTextView;
  RelativeLayout countryPanel;
  ImageView image;

  /**
   * This is filled from the default Realm in onCreateView and used only to seed the default
   * language.
   */
  private RealmResults<Languages> languages;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.select_options_fragment, container, false);
    unbinder = ButterKnife.bind(this, view);

    // setType Languages and Country
    languageNameTextView.setText(AppRecord.get("lang.name", ""));

    // set up text from dictionary
    selectLanguageBtn.setText(LanguageDictionary.getInstance().getText("select_your_language"));
    selectCountryBtn.setText(LanguageDictionary.getInstance().getText("select_your_country"));
    nextBtn.setText(LanguageDictionary.getInstance().getText("next"));

    Realm realm = Realm.getDefaultInstance();
    languages = realm.where(Languages.class).findAll();

    // Seeding happens only when no language name is saved and at least one language row exists.
    // For example, with rows [English, French] and no saved name, the first row's name, code and
    // version are saved.
    if(languages != null && languages.size() > 0 && AppRecord.get("lang.name", "").equals("")) {
      // Save values into base values
      AppRecord.put("lang.name", languages.get(0).getName());
      AppRecord.put("language.code", languages.get(0).getCode());
      AppRecord.put("language.version", languages.get(0).getVersion());

      // Making this 1 makes the country name update on the next language update event
      AppRecord.put("language.update.flag", "1");
    }
    realm.close();

    // This is set again because the block above may have just saved a default name.
    languageNameTextView.setText(AppRecord.get("lang.name", ""));

    Glide.with(getActivity()).load(AppRecord.get("country.flag", ""))
            .into(flagIcon);
    Glide.with(getActivity()).load(AppRecord.get("country.bg.image", ""))
            .into(image);

    // Next is shown only when both a country name and a language name are saved.
    if(!AppRecord.get("country.name", "").equals("") && !AppRecord.get("lang.name", "").equals("")) {
      nextBtn.setVisibility(View.VISIBLE);
    } else {
      nextBtn.setVisibility(View.GONE);
    }

    if(!AppRecord.get("country.name", "").equals("")) {
      countryTextView.setText(AppRecord.get("country.name", ""));
    } else {
      countryPanel.setVisibility(View.GONE);
    }

    return view;
  }

  @Override
  public void onPause() {
    super.onPause();
    ((OnBoardingActivity)getActivity()).setListener(null);
  }

  @Override
  public void onResume() {
    super.onResume();
    ((OnBoardingActivity)getActivity()).setListener(this);

    // Register the event bus for observable objects
    if(!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onDestroy() {
    try {
      EventBus.getDefault().unregister(this);
    } catch (Exception e) {
      // Ignore unregister failures
    }
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // This nulls the view fields bound in onCreateView. It runs before onDestroy, while the
    // subscription is still active.
    unbinder.unbind();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLanguageUpdated(UpdateLanguageEvent event) {
    // Both conditions must hold: the flag is "1" and a country id is saved. Otherwise the event is
    // ignored.
    if(AppRecord.get("language.update.flag", "0").equals("1") && !AppRecord.get("country.id", "").equalsIgnoreCase("")) {
      Realm realm = Realm.getDefaultInstance();
      // The query matches any country whose id contains the saved id, ignoring case, and the first
      // match supplies the name.
      RealmResults<Countries> countries = realm.where(Countries.class).contains("id", AppRecord.get("country.id", ""), Case.INSENSITIVE).findAll();
      countryTextView.setText(countries.first().getName());

      // Save values into base values
      AppRecord.put("country.name", countries.first().getName());
      realm.close();

      // Making this 0 makes it not repeat forever
      AppRecord.put("language.update.flag", "0");
    }
  }

  /**
   * This picks the action from the clicked view's id. An id that matches none of the cases is
   * ignored.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.selectLanguageBtn:
        ((OnBoardingActivity)getActivity()).openSelectLanguageFragment();
        break;
      case R.id.selectCountryBtn:
        ((OnBoardingActivity)getActivity()).openSelectCountryFragment();
        break;
      case R.id.nextBtn:
        // Check to see if tours were loaded
        Realm realm = Realm.getDefaultInstance();
        RealmResults<ToursResponseData> toursResponseData = realm.where(ToursResponseData.class).findAll();
        // If any tour data is stored in Realm, the intro screen opens; otherwise the login screen
        // opens. The Realm instance is closed after navigating.
        if(toursResponseData.size() > 0) {
          ((OnBoardingActivity) getActivity()).openIntroFragment();
        } else {
          ((OnBoardingActivity)getActivity()).openMainLoginFragment();
        }
        realm.close();
        break;
    }
  }

  @Override
  public void onBackClick() {
    // Back on this screen closes the whole onboarding activity instead of stepping back.
    getActivity().finish();
  }
}
