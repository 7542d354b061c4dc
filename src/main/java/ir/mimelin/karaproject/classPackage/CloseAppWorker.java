/*
 * Background work that brings the user back to LoginActivity in a fresh task, replacing whatever
 * task held it.
 */
package ir.mimelin.karaproject.classPackage;

import android.content.Context;
import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import ir.mimelin.karaproject.activity.LoginActivity;

public class CloseAppWorker extends Worker {

    private final Context context;

    public CloseAppWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    @Override
    public ListenableWorker.Result doWork() {
        // بازگشت به صفحه ورود در یک تسک تازه
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TASK
        // removes the activities already in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        return ListenableWorker.Result.success();
    }
}
