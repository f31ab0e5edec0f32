/*
 * Runs the sync screen. onCreate shows a looping Lottie animation with status text, posts a
 * "categories" request that carries the stored activation code, and stores the current time under
 * last_sync_time. startSync is guarded to run once per instance. It reads the live category ids,
 * splits them into batches of 25 and launches one LoadChannelsCoroutine per batch on the IO
 * dispatcher. The batches share an AtomicInteger counter, a BooleanRef and the progress and flag
 * callbacks. An empty category list skips loading and calls the flag callback with false at once,
 * and onDestroy cancels the job behind the main-thread scope.
 */
package com.ali.royaltv.activities;

import app.bindings.ScreenBinding;

import app.callbacks.CategoriesCallback;
import app.jobs.UserManager;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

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
import com.ali.royaltv.R;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SyncActivity extends BaseActivity {
    public ScreenBinding binding;
    public DatabaseHelper dbHelper;
    public boolean syncStarted;
    public final String prefsName = "app_prefs";
    public final String lastSyncKey = "last_sync_time";
    /**
     * Parent job of scope; cancelling it in onDestroy cancels the coroutines launched in scope.
     */
    public final CompletableJob job;
    public final CoroutineScope scope;

    public SyncActivity() {
        job = JobKt.Job(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        // scope dispatches on the main thread and is tied to job.
        scope = CoroutineScopeKt.CoroutineScope(mainDispatcher.plus(job));
    }

    public static final void startSync(SyncActivity activity) {
        // The flag is set before any work starts, so a second call on the same instance returns at
        // once.
        if (!activity.syncStarted) {
            activity.syncStarted = true;
            ScreenBinding current = activity.binding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((LottieAnimationView) current.first).setVisibility(View.VISIBLE);
            current = activity.binding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((LottieAnimationView) current.first).playAnimation();
            current = activity.binding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) current.second).setText(activity.getString(R.string.sync_started));
            // Each of these three flags starts false and is handed to SyncFlagCallback by
            // reference.
            Ref.BooleanRef catchUpResult = new Ref.BooleanRef();
            Ref.BooleanRef epgResult = new Ref.BooleanRef();
            Ref.BooleanRef extraResult = new Ref.BooleanRef();
            DatabaseHelper helper = activity.dbHelper;
            if (helper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dbHelper");
                throw null;
            }
            SyncProgressCallback syncProgressCallback = new SyncProgressCallback(activity, 0);
            SyncFlagCallback syncFlagCallback = new SyncFlagCallback(catchUpResult, activity, epgResult, extraResult, 0);
            // A fresh DatabaseHelper reads the categories here, while helper is the instance
            // passed to each batch coroutine.
            ArrayList categoryIds = new DatabaseHelper(activity).getCategories("live");
            if (categoryIds.isEmpty()) {
                // With no live categories, no coroutine is launched; the flag callback gets false
                // directly and startSync ends.
                syncFlagCallback.invoke(Boolean.FALSE);
                return;
            }
            // This scope is built from the IO dispatcher alone, so it has its own Job and is not a
            // child of job.
            CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
            // One counter object is shared by all batch coroutines, which may run on different IO
            // threads at the same time.
            AtomicInteger completionCounter = new AtomicInteger(0);

            // Split the live categories into batches of 25 and load each batch in parallel.
            int size = categoryIds.size();
            // For example, 60 ids give 2 full batches plus 1 partial one, so the list gets
            // capacity 3. The loop then starts at 0, 25 and 50 with counts 25, 25 and 10.
            int fullBatches = size / 25;
            int partialBatch = size % 25 == 0 ? 0 : 1;
            ArrayList batches = new ArrayList<>(fullBatches + partialBatch);
            // The start >= 0 test ends the loop if start += 25 overflows int.
            for (int start = 0; start >= 0 && start < size; start += 25) {
                int count = size - start;
                if (25 <= count) {
                    count = 25;
                }
                ArrayList batch = new ArrayList<>(count);
                for (int offset = 0; offset < count; offset++) {
                    // Ids are read relative to start, so the batches keep the original order of
                    // the categories.
                    batch.add(categoryIds.get(offset + start));
                }
                batches.add(batch);
            }
            int totalBatches = batches.size();
            Ref.BooleanRef batchState = new Ref.BooleanRef();
            int batchCount = batches.size();
            int position = 0;
            int batchIndex = 0;
            while (position < batchCount) {
                Object item = batches.get(position);
                position++;
                int nextIndex = batchIndex + 1;
                // Guards against batchIndex wrapping negative; each coroutine gets an index from 0
                // to totalBatches - 1.
                if (batchIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                List batch = (List) item;
                // launch returns at once, so all batches run concurrently and startSync returns
                // before any of them finishes.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadChannelsCoroutine(batch, helper, activity, batchIndex, totalBatches, syncProgressCallback, completionCounter, syncFlagCallback, batchState, null));
                batchIndex = nextIndex;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.sync_main, null, false);
        int missingId = R.id.sync_animation_view;
        LottieAnimationView animationView = (LottieAnimationView) inflate.findViewById(R.id.sync_animation_view);
        if (animationView != null) {
            missingId = R.id.sync_status_text;
            TextView statusText = (TextView) inflate.findViewById(R.id.sync_status_text);
            if (statusText != null) {
                LinearLayout root = (LinearLayout) inflate;
                binding = new ScreenBinding(root, animationView, statusText, 18);
                setContentView(root);
                dbHelper = new DatabaseHelper(this);
                userManager = new UserManager(this);
                ScreenBinding current = binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LottieAnimationView) current.first).setAnimation(R.raw.sync_animation);
                current = binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LottieAnimationView) current.first).setRepeatCount(-1);
                current = binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) current.second).setText(getString(R.string.sync_loading_categories));
                current = binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LottieAnimationView) current.first).setVisibility(View.VISIBLE);
                current = binding;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LottieAnimationView) current.first).playAnimation();
                String storedCode = ((SharedPreferences) getUserManager().preferences).getString("activationCode", "");
                String activationCode = storedCode != null ? storedCode : "";
                // The stored activation code, or an empty string if none is stored, is sent with
                // cat_type "all". CategoriesCallback receives this activity along with the answer.
                HashMap fullDetails = MapsKt.hashMapOf(new Pair("code", activationCode), new Pair("cat_type", "all"));
                ApiClient.getInstance(this).postRequest("categories", fullDetails, new CategoriesCallback(11, this));
                // The sync time is recorded when the request is sent, before any answer arrives or
                // any channels are loaded.
                getSharedPreferences(prefsName, 0).edit().putLong(lastSyncKey, System.currentTimeMillis()).apply();
                return;
            }
        }
        // Reached when the animation view or the status text is missing from sync_main, and
        // reports the first missing view's full resource name.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancel all coroutines started by this screen.
        CompletableJob runningJob = job;
        runningJob.cancel(new java.util.concurrent.CancellationException("Job was cancelled"));
    }
}
