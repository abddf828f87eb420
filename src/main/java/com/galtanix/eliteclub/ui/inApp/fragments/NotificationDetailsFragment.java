/*
 * Shows one notification's title, body, date and optional photo, and turns its attached data
 * object into the matching app screen when the link button is tapped. A caller builds the fragment
 * through newInstance, which stores the item in a field. onCreateView then fills the bound views
 * from that item, and the generated binding routes taps to onViewClicked and onLinkClicked.
 * onLinkClicked converts the data object with Gson according to the item's type and hands it to
 * the hosting BaseActivity, the browser or the voucher flow.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.models.events.EventListingItem;
import com.galtanix.eliteclub.models.hotDeals.HotDealListingItem;
import com.galtanix.eliteclub.models.hotels.HotelListingItem;
import com.galtanix.eliteclub.models.notifications.NotificationItem;
import com.galtanix.eliteclub.models.outlets.OutletListingItem;
import com.galtanix.eliteclub.models.vouchers.CertificateListingItem;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.fragments.vouchers.InstantVoucherDialogFragment;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.google.gson.Gson;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.ArrayList;

public class NotificationDetailsFragment extends Fragment {
    TextView screenTitleTextView;
    NexaBoldTextView title;
    ImageButton navigationBtn;
    ImageButton backBtn;
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to clear the bound fields
     * and click listeners.
     */
    Unbinder unbinder;
    ImageView imageView;
    NexaLightTextView date;
    NexaLightTextView body;
    NexaBoldTextView openLinkBtn;
    /**
     * Must be set before onCreateView runs, because the data-object check there sits outside any
     * try block and a null item throws while the view is built.
     */
    private NotificationItem notificationItem;


    /**
     * Hands the item over through setNotificationItem; nothing is put in the fragment's arguments
     * bundle.
     */
    public static NotificationDetailsFragment newInstance(NotificationItem item) {
        NotificationDetailsFragment fragment = new NotificationDetailsFragment();
        fragment.setNotificationItem(item);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.notification_details_fragment, container, false);
        // Binding fills every view field and attaches the click listeners, so it has to run before
        // any field below is touched.
        unbinder = ButterKnife.bind(this, root);
        screenTitleTextView.setText(LanguageDictionary.getInstance().getText("notifications"));
        // Each text field is set in its own try, so an exception in one still leaves the others
        // filled.
        try {
            title.setText(Html.fromHtml(notificationItem.getTitle()));
        } catch (Exception e){}
        try {
            body.setText(Html.fromHtml(notificationItem.getBody()));
        } catch (Exception e){}
        try {
            date.setText(notificationItem.getDate());
        } catch (Exception e){}

        // Without a data object onLinkClicked has nothing to open, so the link button is hidden.
        if (notificationItem.getDataObject() == null)
            openLinkBtn.setVisibility(View.GONE);

        try {
            // Only a non-null, non-empty photo string is loaded. Glide shows the notification icon
            // until the bitmap arrives and keeps the source image in the disk cache. Otherwise the
            // image view is removed from the layout.
            if (notificationItem.getPhoto() != null && notificationItem.getPhoto().length() > 0) {


                Glide.with(getActivity()).load(notificationItem.getPhoto())
                        .asBitmap().placeholder(R.drawable.new_notification_icon)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
            }else
                imageView.setVisibility(View.GONE);
            // Tapping the photo opens a full-screen viewer over a one-element list holding the
            // photo string. The formatter returns each entry unchanged as the image address, and
            // the drawee hierarchy shows the net drawable on failure and the progress drawable
            // while loading.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> imageList = new ArrayList<>();
                    GenericDraweeHierarchyBuilder builder =
                            GenericDraweeHierarchyBuilder.newInstance(getResources())
                                    .setFailureImage(getResources().getDrawable(R.drawable.net))
                                    .setProgressBarImage(getResources().getDrawable(R.drawable.progress));
                    imageList.add(notificationItem.getPhoto());
                    new ImageViewer.Builder<>(getActivity(),imageList).
                            setFormatter(new ImageViewer.Formatter<String>() {
                                @Override
                                public String format(String customImage) {
                                    return customImage;
                                }
                            }).setCustomDraweeHierarchyBuilder(builder).show();
                }
            });
        }catch (Exception e){}
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view can be destroyed and rebuilt while the fragment lives on, so the binding is
        // released here to match the bind in onCreateView.
        unbinder.unbind();
    }

    /**
     * The navigation case casts the host to BaseActivity, so a host of any other class makes the
     * tap throw ClassCastException.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                getActivity().onBackPressed();
                break;
            case R.id.navigationBtn:
                ((BaseActivity) getActivity()).openMenu();
                break;
        }
    }

    public void setNotificationItem(NotificationItem notificationItem) {
        this.notificationItem = notificationItem;
    }

    /**
     * Runs in two passes over the same type string, matched case-insensitively. The first pass
     * converts the untyped data object into the model class and the second opens it. "Hot Deal"
     * includes the space. An unrecognised type does nothing, and any exception ends the tap
     * with its stack trace logged.
     */
    public void onLinkClicked() {

        try {
            Gson gson = new Gson();
            // Starts as a bare Object, so types without a conversion, such as External Link, leave
            // it untouched.
            Object sharedObject = new Object();

            String type = notificationItem.getType();

            // Serialises the data object to a JSON tree and reads it back as the model class.
            // getAsJsonObject throws if the tree is not a JSON object, and the outer catch absorbs
            // that.
            if(type.equalsIgnoreCase("Hotel"))
                sharedObject = gson.fromJson(gson.toJsonTree(notificationItem.getDataObject())
                        .getAsJsonObject(), HotelListingItem.class);

            else if(type.equalsIgnoreCase("Outlet"))
                sharedObject = gson.fromJson(gson.toJsonTree(notificationItem.getDataObject())
                        .getAsJsonObject(), OutletListingItem.class);

            else if(type.equalsIgnoreCase("Event"))
                sharedObject = gson.fromJson(gson.toJsonTree(notificationItem.getDataObject())
                        .getAsJsonObject(), EventListingItem.class);

            else if(type.equalsIgnoreCase("Hot Deal"))
                sharedObject = gson.fromJson(gson.toJsonTree(notificationItem.getDataObject())
                        .getAsJsonObject(), HotDealListingItem.class);


            else if(type.equalsIgnoreCase("Voucher"))
                sharedObject = gson.fromJson(gson.toJsonTree(notificationItem.getDataObject())
                        .getAsJsonObject(), CertificateListingItem.class);



            // External Link expects the data object itself to be a String URL. Any other value
            // fails the cast and is caught below.
            if(notificationItem.getType().equalsIgnoreCase("External Link"))
                openBrowser((String)notificationItem.getDataObject());

            else if(notificationItem.getType().equalsIgnoreCase("Hotel"))
                ((BaseActivity) getActivity()).openItemDetailsFragment(sharedObject, 0);

            else if(notificationItem.getType().equalsIgnoreCase("Outlet"))
                ((BaseActivity) getActivity()).openItemDetailsFragment(sharedObject, 2);

            else if(notificationItem.getType().equalsIgnoreCase("Event"))
                ((BaseActivity) getActivity()).openItemDetailsFragment(sharedObject, 3);

            else if(notificationItem.getType().equalsIgnoreCase("Hot Deal"))
                ((BaseActivity) getActivity()).openItemDetailsFragment(sharedObject, 4);

            else if(notificationItem.getType().equalsIgnoreCase("Voucher"))
                handleVoucherItem((CertificateListingItem) sharedObject);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void openBrowser(String url) {
        try {
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url = "http://" + url;
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A request type of instant, compared case-insensitively, shows InstantVoucherDialogFragment
     * as a child dialog, and every other request type opens the voucher details through
     * BaseActivity. A null request type throws here and ends in onLinkClicked's catch.
     */
    private void handleVoucherItem(CertificateListingItem item) {
        if (item.getRequestType().equalsIgnoreCase("instant")) {
            if (AppRecord.get("membership.type", "").equalsIgnoreCase("paid"))
                InstantVoucherDialogFragment.newInstance(item).show(getChildFragmentManager(), "");
            else
                InstantVoucherDialogFragment.newInstance(item).show(getChildFragmentManager(), "");
        } else {

            if (AppRecord.get("membership.type", "").equalsIgnoreCase("paid"))
                ((BaseActivity) getActivity()).openVouchersDetailsFragment(item);
            else
                ((BaseActivity) getActivity()).openVouchersDetailsFragment(item);
        }
    }

    /**
     * The navigation button's binding calls this after onViewClicked(View) on each tap, and its
     * body is empty.
     */
    public void onViewClicked() {}
}
