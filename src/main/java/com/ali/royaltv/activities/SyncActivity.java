package com.ali.royaltv.activities;

import app.bindings.TitleRowBinding;

import app.callbacks.CategoriesCallback;
import app.compat.CompatUtils;
import app.views.EpisodeCardBinding;

import G3.k_2;

import N3.A_2;
import N3.P_2;
import N3.S_2;
import N3.X_2;
import N3.u_2;

import R3.d_2;
import R3.n_2;

import app.database.DatabaseHelper;
import app.database.LoadChannelsCoroutine;
import app.jobs.BaseActivity;
import app.jobs.SyncFlagCallback;
import app.jobs.SyncProgressCallback;
import app.network.ApiClient;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sync screen that requests the category list and then loads live channels in parallel batches.
 */
public final class SyncActivity extends BaseActivity {
    public static final int DEFAULT_STATE;
    public TitleRowBinding binding;
    public DatabaseHelper dbHelper;
    public boolean syncStarted;
    public final String prefsName = "app_prefs";
    public final String lastSyncKey = "last_sync_time";
    public final S_2 job;
    public final d_2 scope;

    static {
        DEFAULT_STATE = 0;
    }

    public SyncActivity() {
        job = new S_2();
        T3.d_2 defaultDispatcher = A_2.a;
        O3.d_2 mainDispatcher = n_2.a;
        // The scope combines the main dispatcher with job, so cancelling job in onDestroy cancels
        // work launched in this scope.
        scope = u_2.a(CompatUtils.plusContext(mainDispatcher, job));
    }

    /**
     * syncStarted makes repeat calls no-ops. Nothing shown here resets it, so sync runs at most
     * once per instance.
     */
    public static final void startSync(SyncActivity activity) {
        if (!activity.syncStarted) {
            activity.syncStarted = true;
            TitleRowBinding current = activity.binding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((LottieAnimationView) current.first).setVisibility(0);
            current = activity.binding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((LottieAnimationView) current.first).d();
            current = activity.binding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) current.second).setText(activity.getString(2131952028));
            k_2 catchUpResult = new k_2();
            k_2 epgResult = new k_2();
            k_2 extraResult = new k_2();
            DatabaseHelper helper = activity.dbHelper;
            if (helper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dbHelper");
                throw null;
            }
            SyncProgressCallback syncProgressCallback = new SyncProgressCallback(activity, 0);
            SyncFlagCallback syncFlagCallback = new SyncFlagCallback(catchUpResult, activity, epgResult, extraResult, 0);
            ArrayList categoryIds = new DatabaseHelper(activity).getCategories("live");
            if (categoryIds.isEmpty()) {
                // With no live categories, the completion callback is invoked directly with false
                // and no coroutines start.
                syncFlagCallback.invoke(Boolean.FALSE);
                return;
            }
            d_2 coroutineScope = u_2.a(A_2.b);
            AtomicInteger completionCounter = new AtomicInteger(0);

            // Split the live categories into batches of 25 and load each batch in parallel.
            int size = categoryIds.size();
            // Batch count is the ceiling of size / 25. For example, 60 categories give 2 full
            // batches plus 1 partial batch, so capacity is 3 and the batches hold 25, 25 and 10.
            int fullBatches = size / 25;
            int partialBatch = size % 25 == 0 ? 0 : 1;
            ArrayList batches = new ArrayList<>(fullBatches + partialBatch);
            // start >= 0 stops the loop if start += 25 overflows past Integer.MAX_VALUE.
            for (int start = 0; start >= 0 && start < size; start += 25) {
                int count = size - start;
                if (25 <= count) {
                    count = 25;
                }
                ArrayList batch = new ArrayList<>(count);
                for (int offset = 0; offset < count; offset++) {
                    batch.add(categoryIds.get(offset + start));
                }
                batches.add(batch);
            }
            // Every coroutine gets its own index along with this total, the shared
            // completionCounter and batchState.
            int totalBatches = batches.size();
            k_2 batchState = new k_2();
            int batchCount = batches.size();
            int position = 0;
            int batchIndex = 0;
            while (position < batchCount) {
                Object item = batches.get(position);
                position++;
                int nextIndex = batchIndex + 1;
                // batchIndex would go negative only after int overflow, so it is checked before
                // use.
                if (batchIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                List batch = (List) item;
                // Batches are launched without waiting for each other, so they run concurrently
                // and may finish in any order.
                u_2.g(coroutineScope, null, new LoadChannelsCoroutine(batch, helper, activity, batchIndex, totalBatches, syncProgressCallback, completionCounter, syncFlagCallback, batchState, null), 3);
                batchIndex = nextIndex;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(2131623975, null, false);
        int missingId = 2131427903;
        LottieAnimationView animationView = (LottieAnimationView) c_2.i(inflate, 2131427903);
        if (animationView != null) {
            missingId = 2131428290;
            TextView statusText = (TextView) c_2.i(inflate, 2131428290);
            if (statusText != null) {
                LinearLayout root = (LinearLayout) inflate;
                binding = new TitleRowBinding(root, animationView, statusText, 18);
                setContentView(root);
                // dbHelper must be set before startSync runs, which throws if dbHelper is still
                // unset.
                dbHelper = new DatabaseHelper(this);
                userManager = new EpisodeCardBinding(this);
                TitleRowBinding current = binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LottieAnimationView) current.first).setAnimation(2131886085);
                current = binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LottieAnimationView) current.first).m.g.setRepeatCount(-1);
                current = binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) current.second).setText(getString(2131951826));
                current = binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LottieAnimationView) current.first).setVisibility(0);
                current = binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LottieAnimationView) current.first).d();
                String storedCode = ((SharedPreferences) getUserManager().first).getString("activationCode", "");
                String activationCode = storedCode != null ? storedCode : "";
                HashMap fullDetails = MapsKt.hashMapOf(new Pair("code", activationCode), new Pair("cat_type", "all"));
                ApiClient.cache.getInstance(this).postRequest("categories", fullDetails, new CategoriesCallback(11, this));
                // The sync time is stored when the categories request is sent, not when it or the
                // channel load completes.
                getSharedPreferences(prefsName, 0).edit().putLong(lastSyncKey, System.currentTimeMillis()).apply();
                return;
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancel all coroutines started by this screen.
        X_2 runningJob = job;
        runningJob.o(new P_2("Job was cancelled", null, runningJob));
    }
}
