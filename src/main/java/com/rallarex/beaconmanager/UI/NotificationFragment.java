/*
 * Shows a notification for a beacon as a borderless dialog with an offer image and a close icon.
 * newInstance packs the notification, beacon and token into arguments, and onCreate reads them
 * back and builds the AnalyticsTask. onStart fades the window in and loads the image with Picasso,
 * reporting a show or loading-error event. Tapping close or the image reports an event through
 * both Utils.sendGAQ and a KairosEvent, then pops the back stack and fades the window out before
 * dismissing. The image path also opens the notification's link. onStop cancels a pending image
 * load.
 */
package com.rallarex.beaconmanager.UI;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.google.common.eventbus.EventBus;
import com.rallarex.basemanager.Analytics.AnalyticsTask;
import com.rallarex.basemanager.Analytics.HttpClient.Volley.AnalyticsHTTPClient;
import com.rallarex.basemanager.Analytics.KairosEvent;
import com.rallarex.basemanager.Logger;
import com.rallarex.basemanager.Utils.UserAppPreferences;
import com.rallarex.basemanager.Utils.Utils;
import com.rallarex.beaconmanager.Notification.Notification;
import com.rallarex.beaconmanager.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;

import org.altbeacon.beacon.Beacon;

public class NotificationFragment extends DialogFragment {
    /**
     * Bundle keys: newInstance writes all three and onCreate reads them back.
     */
    public static final String ARG_NOTIFICATION = "notification";
    public static final String ARG_BEACON = "beacon";
    public static final String ARG_APP_TOKEN = "app_token";

    private Logger mLogger;
    private Notification mNotification;
    private org.altbeacon.beacon.Beacon mBeacon;
    private EventBus mEventBus;
    private String mAppToken;

    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Built in onCreate from the arguments; every event report in the click handlers and image
     * callbacks goes through it.
     */
    private AnalyticsTask mAnalyticsTask;

    public NotificationFragment() {
    }

    /**
     * The notification, beacon and token go into the arguments Bundle. Logger and event bus are
     * written straight into fields, so an instance made through the empty constructor has them
     * null. The context is not kept: onCreate reads the tracking preference through the activity.
     */
    public static NotificationFragment newInstance(Context context, String appToken, EventBus eventBus,
                                                   Notification notification, Beacon beacon, Logger logger) {
        NotificationFragment fragment = new NotificationFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_NOTIFICATION, notification);
        args.putParcelable(ARG_BEACON, beacon);
        args.putString(ARG_APP_TOKEN, appToken);
        fragment.setArguments(args);
        // STYLE_NO_TITLE removes the dialog's title area, and Holo Light becomes the dialog's
        // theme.
        fragment.setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light);

        fragment.mAppToken = appToken;
        fragment.mLogger = logger;
        fragment.mEventBus = eventBus;
        return fragment;
    }

    /**
     * Replaces the beacon field, but onCreate overwrites it from the Bundle whenever arguments
     * exist. The value only sticks if set after onCreate or on an instance without arguments.
     */
    public NotificationFragment setBeacon(org.altbeacon.beacon.Beacon beacon) {
        mBeacon = beacon;
        return this;
    }

    /**
     * Same rule as setBeacon: when arguments exist, onCreate replaces this value with the Bundle
     * copy.
     */
    public NotificationFragment setNotification(Notification notification) {
        mNotification = notification;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The Bundle copies win over fields set earlier; getParcelable gives null for a
            // missing key.
            mNotification = getArguments().getParcelable(ARG_NOTIFICATION);
            mBeacon = getArguments().getParcelable(ARG_BEACON);
            mAppToken = getArguments().getString(ARG_APP_TOKEN);


            // Passes the application context, an HTTP client built from the token and logger, the
            // event bus, and the tracking preference read at this moment.
            mAnalyticsTask = AnalyticsTask.getInstance(getActivity().getApplicationContext(),
                    AnalyticsHTTPClient.getInstance(mAppToken, mLogger),
                    mEventBus, mLogger, UserAppPreferences.hasTrackingEnabled(getActivity()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned view to its
        // dialog itself.
        View fragmentView = inflater.inflate(R.layout.fragment_notification, container, false);

        ImageView imageClose = (ImageView) fragmentView.findViewById(R.id.image_close);

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dismiss click reports dismissed_notification twice, once through sendGAQ and
                // once as a KairosEvent, with the notification id run through safeToString, and
                // then closes.
                Utils.sendGAQ("notification_event", "dismissed_notification",  Utils.safeToString(mNotification.mNotificationId), getActivity());
                mAnalyticsTask.sendAnalyticsEvent(
                        KairosEvent.createEvent(getActivity().getApplicationContext(), mAppToken, "notification_event",
                                "dismissed_notification", Utils.safeToString(mNotification.mNotificationId), mBeacon, null));
                onClickCloseButton();
            }
        });

        ImageView image = (ImageView) fragmentView.findViewById(R.id.image_offer);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An image tap reports tap_notification on both channels the same way, then runs
                // the open-link path in onClickAd.
                Utils.sendGAQ("notification_event", "tap_notification",  Utils.safeToString(mNotification.mNotificationId), getActivity());
                mAnalyticsTask.sendAnalyticsEvent(
                        KairosEvent.createEvent(getActivity().getApplicationContext(), mAppToken, "notification_event",
                                "tap_notification", Utils.safeToString(mNotification.mNotificationId), mBeacon, null));
                onClickAd();
            }
        });

        return fragmentView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // ColorDrawable(0) is fully transparent, so only the layout's own drawing is visible.
        // requestWindowFeature must run before the dialog's content is set, which DialogFragment
        // does later.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fades the window to full opacity over 200 ms; the two close paths reverse this to alpha
        // 0.
        getDialog().getWindow().getDecorView().animate().alpha(1.0f).setDuration(200);
        ImageView image = (ImageView) getDialog().findViewById(R.id.image_offer);

        // Captured once so both Picasso callbacks build their KairosEvent with it instead of
        // calling getActivity again.
        final Context currentContext = getActivity().getApplicationContext();

        Picasso
                .with(getActivity())
                .load(mNotification.mImageUrl.get())
                .fit()
                .into(image, new Callback() {
                    @Override
                    public void onSuccess() {
                        // A successful load counts as the notification being shown, so
                        // show_notification is reported only once the image is in place.
                        Utils.sendGAQ("notification_event", "show_notification",  Utils.safeToString(mNotification.mNotificationId), getActivity());
                        mAnalyticsTask.sendAnalyticsEvent(
                                KairosEvent.createEvent(currentContext, mAppToken, "notification_event",
                                        "show_notification", Utils.safeToString(mNotification.mNotificationId), mBeacon, null));
                    }

                    @Override
                    public void onError() {
                        Utils.sendGAQ("notification_event", "notification_loading_error",  Utils.safeToString(mNotification.mNotificationId), getActivity());
                        mAnalyticsTask.sendAnalyticsEvent(
                                KairosEvent.createEvent(currentContext, mAppToken, "notification_event",
                                        "notification_loading_error", Utils.safeToString(mNotification.mNotificationId), mBeacon, null));
                        // A failed load reports notification_loading_error and then closes through
                        // the same path as the close icon.
                        onClickCloseButton();
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // The image load ends with the dialog, so its callbacks never run on a closed or detached
        // fragment; onStart loads the image again.
        Picasso.with(getActivity()).cancelRequest((ImageView) getView().findViewById(R.id.image_offer));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener; any other context makes attach fail with a
        // RuntimeException naming that context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void onClickCloseButton() {
        // Pops the back stack first, then fades the window to transparent while moving it to y =
        // 100 over 200 ms.
        getFragmentManager().popBackStack();

        final View decorView = getDialog().getWindow().getDecorView();
        decorView.animate().alpha(0.0f).y(100).setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Both click listeners are removed as the fade starts, so a second tap
                        // during the 200 ms cannot report another event or start a second close.
                        decorView.findViewById(R.id.image_offer).setOnClickListener(null);
                        decorView.findViewById(R.id.image_close).setOnClickListener(null);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The dialog is dismissed only after the fade-out finishes.
                        dismiss();
                    }
                });
    }

    public void onClickAd() {
        // Same exit animation as onClickCloseButton, followed by opening the notification's link.
        getFragmentManager().popBackStack();

        final View decorView = getDialog().getWindow().getDecorView();
        decorView.animate().alpha(0.0f).y(100).setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        decorView.findViewById(R.id.image_offer).setOnClickListener(null);
                        decorView.findViewById(R.id.image_close).setOnClickListener(null);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dismiss();
                        // The link opens only if it is present and java.net.URL accepts it. A
                        // MalformedURLException is caught with an empty block, so a bad link just
                        // closes the dialog.
                        if (mNotification.mLinkUrl.isPresent()) {
                            try {
                                URL url = new URL(mNotification.mLinkUrl.get());
                                // ACTION_VIEW with the URL as data lets the system choose a
                                // handling app, for example a browser for an http link.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url.toString()));
                                startActivity(intent);
                            } catch (MalformedURLException e) {
                            }
                        }
                    }
                });
    }

    /**
     * Contract that onAttach requires the host to implement; its single callback takes a Uri.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
