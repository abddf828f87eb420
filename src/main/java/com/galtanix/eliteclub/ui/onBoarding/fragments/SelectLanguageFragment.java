/*
 * Lists the cached languages for a single choice, with the search row hidden and the stored
 * language preselected. On submit, choosing the language already stored just closes the screen. A
 * different choice is written to AppRecord, a blocking progress dialog is shown and a SentencesJob
 * is queued on the app's JobManager. The screen listens on EventBus only while resumed. It closes
 * when a SentencesResponse arrives while its dialog is showing.
 */
package com.galtanix.eliteclub.ui.onBoarding.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.adapters.SingleChoiceAdapter;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.jobs.SentencesJob;
import com.galtanix.eliteclub.models.languages.Languages;
import com.galtanix.eliteclub.models.sentences.SentencesResponse;
import com.galtanix.eliteclub.ui.onBoarding.OnBoardingActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.EliteClubApp;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The cached languages. A new choice is stored (as the settings screen does) and its sentences
 * are loaded before the screen closes, so the screens behind it show the new texts.
 */
public class SelectLanguageFragment extends Fragment {

    ImageButton searchBtn;
    RecyclerView recycleView;
    NexaBoldTextView screenTitleTextView;
    NexaBoldTextView submitBtn;

    private Unbinder unbinder;
    private RealmResults<Languages> languages;
    private SingleChoiceAdapter adapter;
    private Dialog pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((View) searchBtn.getParent()).setVisibility(View.GONE);
        screenTitleTextView.setText(LanguageDictionary.getInstance().getText("select_language"));
        submitBtn.setText(LanguageDictionary.getInstance().getText("submit"));

        // The whole language list, not filtered. Adapter positions index this same result later in
        // onViewClicked.
        languages = Realm.getDefaultInstance().where(Languages.class).findAll();
        List<String> names = new ArrayList<>();
        int selected = -1;
        for (int i = 0; i < languages.size(); i++) {
            names.add(languages.get(i).getName());
            // The row whose code equals the stored language.code is preselected; if none matches,
            // selected stays -1 and no row is marked.
            if (languages.get(i).getCode().equals(AppRecord.get("language.code", ""))) {
                selected = i;
            }
        }
        adapter = new SingleChoiceAdapter(names, selected);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleView.setAdapter(adapter);
        return view;
    }

    public void onViewClicked() {
        // With no row chosen, submit is ignored.
        if (adapter.getSelected() < 0) {
            return;
        }
        Languages language = languages.get(adapter.getSelected());
        // Picking the stored language needs no new sentences, so the screen closes without writing
        // anything or queuing a job.
        if (language.getCode().equals(AppRecord.get("language.code", ""))) {
            onCloseClicked();
            return;
        }
        // The choice and the update flag are all stored before the job is queued below.
        AppRecord.put("lang.name", language.getName());
        AppRecord.put("language.code", language.getCode());
        AppRecord.put("language.version", language.getVersion());
        AppRecord.put("language.update.flag", "1");

        // Touches outside the dialog do not close it; onSentencesResponse dismisses it once the
        // job has answered.
        pDialog = new Dialog(getActivity(), R.style.NewDialog);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(getLayoutInflater().inflate(R.layout.progressbar_view, null));
        pDialog.show();
        ((EliteClubApp) EliteClubApp.getContext()).jobManager().addJobInBackground(new SentencesJob(OnBoardingActivity.getPriority(), null));
    }

    /**
     * The new language's sentences are stored (or could not be had): back to the choice screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSentencesResponse(SentencesResponse response) {
        // The screen closes only when its own dialog is up. A response that comes before any
        // submit leaves the screen open.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
            onCloseClicked();
        }
    }

    public void onCloseClicked() {
        // Pops at once back to the previous screen.
        getParentFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed; events posted while the screen is paused are not
        // delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the fragment can outlive its view.
        unbinder.unbind();
    }
}
