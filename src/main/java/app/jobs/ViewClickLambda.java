/*
 * Handles dialog button clicks, with the action chosen by type; the clicked view argument is
 * ignored. Type 0 asks the LiveActivity to confirm exit with its ConfirmDialog, and type 1 does
 * the same through MainActivity's static confirmExit. Any other type clears local data, starts
 * ActivationActivity as a fresh task and dismisses the SettingsDialog. Every branch returns Unit.
 */
package app.jobs;

import android.app.Dialog;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.dialog.ConfirmDialog;
import app.dialog.SettingsDialog;

import com.ali.royaltv.activities.ActivationActivity;
import com.ali.royaltv.activities.LiveActivity;
import com.ali.royaltv.activities.MainActivity;

public final class ViewClickLambda implements Function1<Object, Object> {

    /**
     * Each branch casts activity and dialog for its type, so the type must match both runtime
     * classes.
     */
    public final int type;
    public final BaseActivity activity;
    public final Dialog dialog;

    public ViewClickLambda(BaseActivity baseActivity, Dialog dialog, int i) {
        this.type = i;
        this.activity = baseActivity;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object view) {
        int type = this.type;
        Object clickedDialog = this.dialog;
        Object owner = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (type) {
            case 0:
                LiveActivity liveActivity = (LiveActivity) owner;
                liveActivity.confirmExit((ConfirmDialog) clickedDialog);
                return unit;
            case 1:
                MainActivity mainActivity = (MainActivity) owner;
                MainActivity.confirmExit(mainActivity, (ConfirmDialog) clickedDialog);
                return unit;
            default:
                MainActivity settingsOwner = (MainActivity) owner;
                settingsOwner.clearLocalData();
                settingsOwner.getUserManager();
                Intent intent = new Intent(settingsOwner, ActivationActivity.class);
                // NEW_TASK together with CLEAR_TASK removes the existing activities in the task,
                // so Back cannot return to MainActivity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                settingsOwner.startActivity(intent);
                ((SettingsDialog) clickedDialog).dismiss();
                return unit;
        }
    }
}
