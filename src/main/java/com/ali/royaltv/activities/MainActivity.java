/*
 * Builds the home screen of a TV-style launcher: it inflates the layout, checks that every
 * required view exists, fills in subscription and device details, and shows a one-row grid of
 * three cards with item counts read from the local database. After the content view is set, the
 * top panel and the card row are animated into place, and a clock runnable is posted to a
 * main-thread handler; onDestroy removes it. The language spinner stores its choice in the
 * "AppSettings" preferences and applies it as the app locale. Pressing back opens a confirmation
 * dialog, and confirmExit then runs the normal back behaviour and closes the dialog.
 */
package com.ali.royaltv.activities;

import binding.MainBinding;

import tasks.DeferredAction;

import runnables.ClockRunnable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import app.database.DatabaseHelper;
import app.dialog.ConfirmDialog;
import app.jobs.ButtonClickListener;
import app.jobs.BaseActivity;
import app.jobs.FocusChangeListener;
import app.jobs.LanguageSpinnerListener;
import app.jobs.MainClickListener;
import app.jobs.NavigationActionLambda;
import app.jobs.ViewClickLambda;
import adapters.RowsAdapter;

import models.HomeCard;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.DeviceIdentity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBindings;

import com.ali.royaltv.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public final class MainActivity extends BaseActivity {

    /**
     * Cards for the home grid; the RowsAdapter is built over this same list, so it must be filled
     * before the adapter is set.
     */
    public final ArrayList<HomeCard> menuItems;
    public HorizontalGridView navigationButtons;
    public MainBinding binding;
    public TextView headerText;
    public TextView subtitleText;
    public TextView footerText;
    public CircularProgressIndicator loadingIndicator;
    /**
     * Bound to the main looper so that the clock runnable posted from onCreate runs on the UI
     * thread and can update the clock text views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ClockRunnable clockRunnable = new ClockRunnable(3, this);

    public MainActivity() {
        this.menuItems = new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is inflated without a parent, and the checks below fail fast with a named
        // resource if the layout is missing any view that is later looked up by ID.
        View rootView = this.getLayoutInflater().inflate(R.layout.home_main, null, false);
        requireView(rootView, R.id.home_logo);
        ImageView settingsButton = requireView(rootView, R.id.home_settings_button);
        ImageView syncButton = requireView(rootView, R.id.home_sync_button);
        requireView(rootView, R.id.home_top_bar);
        requireView(rootView, R.id.home_panel);
        requireView(rootView, R.id.home_panel_title);
        requireView(rootView, R.id.home_info_column);
        requireView(rootView, R.id.home_serial_row);
        requireView(rootView, R.id.home_mac_row);
        requireView(rootView, R.id.home_loading);
        requireView(rootView, R.id.home_cards);
        requireView(rootView, R.id.home_language);
        requireView(rootView, R.id.home_activation_code);
        requireView(rootView, R.id.home_expire_date);
        requireView(rootView, R.id.home_mac);
        requireView(rootView, R.id.home_serial);
        requireView(rootView, R.id.home_version);
        View statusView = requireView(rootView, R.id.home_status);
        requireView(statusView, R.id.home_status_code_label);
        requireView(statusView, R.id.home_status_expire_label);
        requireView(statusView, R.id.home_status_mac_label);
        requireView(statusView, R.id.home_status_serial_label);
        requireView(statusView, R.id.home_status_icon);
        requireView(statusView, R.id.home_status_divider);
        requireView(statusView, R.id.home_status_line_1);
        requireView(statusView, R.id.home_status_line_2);
        requireView(statusView, R.id.home_status_line_3);
        requireView(statusView, R.id.home_status_line_4);
        requireView(statusView, R.id.home_status_line_5);
        requireView(statusView, R.id.home_status_line_6);
        // The included status panel is expected to be a ConstraintLayout.
        ConstraintLayout statusLayout = (ConstraintLayout) statusView;
        LinearLayout rootLayout = (LinearLayout) rootView;
        MainBinding mainBinding = new MainBinding(rootLayout, settingsButton, syncButton, 16);
        this.binding = mainBinding;
        // The content view must be set before the following calls, because they find views through
        // the activity; if it were not set, findViewById would return null and the first setText
        // would throw.
        this.setContentView(rootLayout);
        this.updateSubscriptionInfo();
        this.displayDeviceInfo();
        this.navigationButtons = this.findViewById(R.id.home_cards);
        CircularProgressIndicator loadingIndicatorReference = this.findViewById(R.id.home_loading);
        this.loadingIndicator = loadingIndicatorReference;
        // The progress indicator is made non-focusable in both modes so that remote or keyboard
        // focus moves between the cards and buttons and never lands on the spinner graphic.
        loadingIndicatorReference.setFocusable(false);
        CircularProgressIndicator loadingIndicatorFocus = this.loadingIndicator;
        loadingIndicatorFocus.setFocusableInTouchMode(false);
        this.initializeSpinner();
        // The list is cleared before loading so that the three cards are not added again if
        // onCreate runs a second time on the same instance.
        this.menuItems.clear();
        this.loadMenuItems();
        RowsAdapter rowAdapter = new RowsAdapter(this, this.menuItems, new NavigationActionLambda(this, 0));
        this.navigationButtons.setAdapter(rowAdapter);
        this.navigationButtons.setNumRows(1);
        this.navigationButtons.setItemSpacing(this.getResources().getDimensionPixelSize(R.dimen.home_card_spacing));
        // Posting to the grid's queue delays the action until the grid has been attached and the
        // current layout pass has finished.
        this.navigationButtons.post(new DeferredAction(6, this));
        ((ImageView) this.binding.settingsButton).setOnClickListener(new MainClickListener(this, 0));
        ((ImageView) this.binding.syncButton).setOnClickListener(new MainClickListener(this, 1));
        View theme = this.navigationButtons;
        theme.setOnFocusChangeListener(new FocusChangeListener(0));
        ConstraintLayout constraintLayout = this.findViewById(R.id.home_panel);
        ConstraintLayout constraintLayoutReference = constraintLayout;
        ConstraintLayout panel = constraintLayoutReference;
        // The panel starts fully transparent and 50 pixels above its resting spot, then fades in
        // and slides down over 600 ms.
        panel.setAlpha(0.0f);
        panel.setTranslationY(-50.0f);
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(constraintLayoutReference);
        ViewPropertyAnimatorCompat helper = animator.alpha(1.0f);
        helper = helper.translationY(0.0f);
        helper = helper.setDuration(600L);
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        View viewReference = constraintLayoutReference;
        if (viewReference != null) {
            (viewReference.animate()).setInterpolator(decelerateInterpolator);
        }

        animator.start();
        HorizontalGridView horizontalGridView = this.navigationButtons;
        if (horizontalGridView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigationButtons");
            throw null;
        } else {
            // The card row starts transparent and 50 pixels to the left, then fades in and slides
            // right over 600 ms, starting 200 ms after the panel.
            horizontalGridView.setAlpha(0.0F);
            float displayDeviceInfo = -50.0f;
            if (horizontalGridView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigationButtons");
                throw null;
            } else {
                horizontalGridView.setTranslationX(displayDeviceInfo);
                horizontalGridView = this.navigationButtons;
                if (horizontalGridView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigationButtons");
                    throw null;
                } else {
                    ViewPropertyAnimatorCompat updateSubscriptionInfo = ViewCompat.animate(horizontalGridView);
                    // The animation steps reach the grid through this weak reference, so each step
                    // is skipped if the view has already been collected.
                    Reference viewWeakReferenceReference = new WeakReference<View>(horizontalGridView);
                    updateSubscriptionInfo.alpha(1.0F);
                    viewReference = (View) viewWeakReferenceReference.get();
                    if (viewReference != null) {
                        (viewReference.animate()).translationX(0.0F);
                    }

                    updateSubscriptionInfo.setDuration(600L);
                    viewReference = (View) viewWeakReferenceReference.get();
                    if (viewReference != null) {
                        (viewReference.animate()).setStartDelay(200L);
                    }

                    decelerateInterpolator = new DecelerateInterpolator();
                    viewReference = (View) viewWeakReferenceReference.get();
                    if (viewReference != null) {
                        (viewReference.animate()).setInterpolator(decelerateInterpolator);
                    }

                    updateSubscriptionInfo.start();
                    // These three text views are looked up before the clock runnable is posted, so
                    // that they are set when it first runs.
                    this.headerText = this.findViewById(R.id.home_clock_time);
                    this.subtitleText = this.findViewById(R.id.home_clock_day);
                    this.footerText = this.findViewById(R.id.home_clock_date);
                    this.handler.post(this.clockRunnable);
                    return;
                }
            }
        }
    }

    /** Finds a required child view, or throws naming the missing resource. */
    private static <T extends View> T requireView(View parent, int id) {
        T child = ViewBindings.findChildViewById(parent, id);
        if (child == null) {
            // getResourceName gives the full package:type/entry name, so the error message shows
            // which layout entry is missing.
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        return child;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This removes every pending post of the clock runnable so that it does not run again
        // after the activity is destroyed.
        this.handler.removeCallbacks(this.clockRunnable);
    }

    private final void updateSubscriptionInfo() {
        TextView expireDate = this.findViewById(R.id.home_expire_date);
        TextView expireDateReference = expireDate;
        // A key that is missing from the user manager's preferences is shown as an empty string
        // instead of failing.
        String expireDateString = ((SharedPreferences) this.getUserManager().preferences).getString("expireDate", "");
        expireDateReference.setText(expireDateString);
        TextView activationText = this.findViewById(R.id.home_activation_code);
        activationText.setText(((SharedPreferences) this.getUserManager().preferences).getString("activationCode", ""));
        this.getUserManager();
    }

    private final void displayDeviceInfo() {
        String version;
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
            version = "غير متوفر";
        }

        String appVersion;
        // The version shown is the second dot-separated part of versionName: "1.4.2" splits into
        // ["1","4","2"] and shows "V4". If there is no second part ("2" gives ["2"]), or the
        // fallback text from the catch block is used (it contains no dot), getOrNull returns null
        // and "V3" is shown.
        if (version == null || (appVersion = (String) CollectionsKt.getOrNull(StringsKt.split(version, new String[]{"."}, false, 0), 1)) == null) {
            appVersion = "3";
        }

        TextView versionText = this.findViewById(R.id.home_version);
        versionText.setText("V" + appVersion);
        // A result of 0 is PackageManager.PERMISSION_GRANTED; only then are the MAC and serial
        // values read and shown.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == 0) {
            TextView modelText = this.findViewById(R.id.home_mac);
            modelText.setText(DeviceIdentity.macAddress());
            TextView deviceText = this.findViewById(R.id.home_serial);
            deviceText.setText(DeviceIdentity.serialNumber(((MainActivity) this)));
        } else {
            // Without the permission, both identity rows are hidden rather than left blank, and
            // the permission is requested with request code 1.
            LinearLayout serialLayout = this.findViewById(R.id.home_serial_row);
            serialLayout.setVisibility(View.GONE);
            LinearLayout macLayout = this.findViewById(R.id.home_mac_row);
            macLayout.setVisibility(View.GONE);
            String[] strings = new String[] {"android.permission.READ_PHONE_STATE"};
            ActivityCompat.requestPermissions(this, strings, 1);
        }
    }

    private final void initializeSpinner() {
        Spinner languageSpinner = this.findViewById(R.id.home_language);
        String[] languages = new String[]{"English", "العربية"};
        Context context = ((Context) this);
        languageSpinner.setAdapter(new ArrayAdapter(context, R.layout.home_spinner_item, languages));
        SharedPreferences preferences = this.getSharedPreferences("AppSettings", 0);
        // Only a stored value of "ar" selects the second entry (index 1). Any other value, or no
        // stored value (which defaults to "en"), selects English at index 0.
        languageSpinner.setSelection(Intrinsics.areEqual(preferences.getString("language", "en"), "ar") ? 1 : 0);
        // The stored language is applied again on every start, which also writes the same value
        // back to the preferences.
        setAppLanguage(this, this.getSharedPreferences("AppSettings", 0).getString("language", "en"));
        // A mutable flag that starts as true is handed to the selection listener, so the listener
        // can change it between callbacks.
        BooleanRef isInitialRef = new BooleanRef();
        isInitialRef.element = true;
        languageSpinner.setOnItemSelectedListener(new LanguageSpinnerListener(isInitialRef, this));
    }

    /**
     * Switches the process default locale and the given context's resource configuration to the
     * language code, then saves the code under "language" in the private "AppSettings"
     * preferences. apply() writes asynchronously, so a read from the same preferences object right
     * afterwards already sees the new value.
     */
    public static void setAppLanguage(Context context, String language) {
        // The Locale is built from the language code alone, so "ar" and "en" give locales with no
        // country part.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        Intrinsics.checkNotNullExpressionValue(config, "getConfiguration(...)");
        config.setLocale(locale);
        Resources resources = context.getResources();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        resources.updateConfiguration(config, metrics);
        SharedPreferences prefs = context.getSharedPreferences("AppSettings", 0);
        prefs.edit().putString("language", language).apply();
    }

    /**
     * Counts the rows in the channels, movies and series tables and adds one card for each, with
     * IDs 1, 2 and 3 in that order. Each subtitle string resource is formatted with its count, so
     * for example 120 channel rows give the home_channels_count text with 120 filled in.
     */
    private final void loadMenuItems() {
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        int channelsCount = dbHelper.countRows("channels");
        int moviesCount = dbHelper.countRows("movies");
        int seriesCount = dbHelper.countRows("series");
        // Only the channel count is logged, under the "ChannelsCount" tag.
        Log.d("ChannelsCount", "Channels count: " + channelsCount);
        ArrayList<HomeCard> menuItemsReference = this.menuItems;
        int channelsStartColor = Color.parseColor("#FF512F");
        int channelsEndColor = Color.parseColor("#DD2476");
        String channelsTitle = this.getString(R.string.home_channels);
        Intrinsics.checkNotNullExpressionValue(channelsTitle, "getString(...)");
        String channelsSubtitle = this.getString(R.string.home_channels_count, Integer.valueOf(channelsCount));
        Intrinsics.checkNotNullExpressionValue(channelsSubtitle, "getString(...)");
        // Each card takes its ID, two colours parsed from hex strings, a title, a count subtitle
        // and an icon drawable; the grid shows the cards in the order they are added.
        menuItemsReference.add(new HomeCard(1, channelsStartColor, channelsEndColor, channelsTitle, channelsSubtitle, R.drawable.home_ic_channels));
        ArrayList<HomeCard> menuItemsReference2 = this.menuItems;
        int moviesStartColor = Color.parseColor("#36D1DC");
        int moviesEndColor = Color.parseColor("#5B86E5");
        String moviesTitle = this.getString(R.string.home_movies);
        Intrinsics.checkNotNullExpressionValue(moviesTitle, "getString(...)");
        String moviesSubtitle = this.getString(R.string.home_movies_count, Integer.valueOf(moviesCount));
        Intrinsics.checkNotNullExpressionValue(moviesSubtitle, "getString(...)");
        menuItemsReference2.add(new HomeCard(2, moviesStartColor, moviesEndColor, moviesTitle, moviesSubtitle, R.drawable.home_ic_movies));
        ArrayList<HomeCard> menuItemsReference3 = this.menuItems;
        int seriesStartColor = Color.parseColor("#F7971E");
        int seriesEndColor = Color.parseColor("#FFD200");
        String seriesTitle = this.getString(R.string.home_series);
        Intrinsics.checkNotNullExpressionValue(seriesTitle, "getString(...)");
        String seriesSubtitle = this.getString(R.string.home_series_count, Integer.valueOf(seriesCount));
        Intrinsics.checkNotNullExpressionValue(seriesSubtitle, "getString(...)");
        menuItemsReference3.add(new HomeCard(3, seriesStartColor, seriesEndColor, seriesTitle, seriesSubtitle, R.drawable.home_ic_series));
    }

    @Override
    public final void onBackPressed() {
        // Back does not close the screen right away. It shows a confirmation dialog, and the
        // activity only finishes if the view wired below is clicked.
        ConfirmDialog exitDialog = new ConfirmDialog(this, false);
        ConfirmDialog dialogReference = exitDialog;
        MainActivity activityReference = this;
        ViewClickLambda handler = new ViewClickLambda(activityReference, dialogReference, 1);
        ButtonClickListener action = new ButtonClickListener(4, handler);
        // The click handler is attached to the dialog binding's title view, which is used here as
        // the confirm control.
        TextView confirmButton = (TextView) dialogReference.binding.title;
        confirmButton.setOnClickListener(action);
        dialogReference.show();
    }

    /**
     * Runs the base class back handling first, which usually finishes the activity, and then
     * dismisses the dialog so that it is not left attached to a closing window.
     */
    public static void confirmExit(MainActivity main, ConfirmDialog dialog) {
        main.superOnBackPressed();
        ConfirmDialog dialogReference = dialog;
        dialogReference.dismiss();
    }

    /**
     * A static method cannot call super, so this instance helper lets confirmExit reach the base
     * onBackPressed without going back through the overridden version that shows the dialog.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
