/*
 * Turns a settings card click into an action chosen by code, and for code 0 also receives the
 * answer to the update check. Code 0 builds an UpdateService from objects obtained through
 * ProviderFactory and wraps it in an UpdateManagerHolder. It then asks for update info and
 * registers this listener to run on the main thread. onComplete then either starts the update flow
 * with request code 530 or shows a toast. Codes 1 to 4 only start activities: the store app, a
 * share chooser, or a web page taken from string resources.
 */
package listeners;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.update.ContextClient;
import app.update.ContextHelper;
import app.update.ContextProvider;
import app.update.ProviderFactory;
import app.update.UpdateIntents;
import app.update.UpdateManagerHolder;
import app.update.UpdateOptions;
import app.update.UpdateService;
import module.AppModule;
import taskapi.ListenerEntry;
import taskapi.PendingTask;
import taskapi.TaskThreads;
import updatecore.Provider;
import video.tophotoconverter.R;

/**
 * Settings cards by code: 0 update check, 1 rate, 2 share with friends, 3 like us, 4 privacy policy.
 * Code 0 also listens for the update info reply.
 */
public final class SettingsClickListener implements View.OnClickListener, PendingTask.Listener {
    public final Activity activity;
    public final int code;

    public SettingsClickListener(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View v) {
        // The web store page, used both as the fallback for rating and as the shared text.
        String storePage = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        switch (code) {
            case 0:
                // All the provider lookups share this one ContextProvider, so the helper, the
                // client and the UpdateManagerHolder's Context all come from the same AppModule.
                ContextProvider contextProvider = new ContextProvider(new AppModule(activity.getApplicationContext()));
                UpdateService service = new UpdateService((ContextHelper) new ProviderFactory(contextProvider, 0).get(),
                        (ContextClient) new ProviderFactory(contextProvider, 2).get());
                UpdateManagerHolder manager = (UpdateManagerHolder) new ProviderFactory(new Provider() {
                    @Override
                    public Object get() {
                        return new UpdateManagerHolder(service, (Context) contextProvider.get());
                    }
                }, 1).get();
                PendingTask task = manager.manager.requestUpdateInfo();
                // The entry asks for this listener to be called on the main thread, where
                // onComplete can start an activity and show a toast. notifyListeners runs after
                // the add, so the new entry is in the list it walks.
                task.listeners.add(new ListenerEntry(TaskThreads.MAIN, this));
                task.notifyListeners();
                break;
            case 1:
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage)));
                }
                break;
            case 2:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
                        .putExtra(Intent.EXTRA_TEXT, storePage);
                // A null chooser title leaves the system's default title.
                activity.startActivity(Intent.createChooser(share, null));
                break;
            case 3:
            case 4:
                // Codes 3 and 4 differ only in which string resource holds the address; any other
                // code does nothing.
                String page = activity.getString(code == 3 ? R.string.like_us_url : R.string.privacy_url);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page)));
                break;
        }
    }

    // The update info reply: the immediate flow when a newer version is available, else the user is told.
    @Override
    public final void onComplete(PendingTask task) {
        UpdateIntents info = (UpdateIntents) task.result;
        // Only a resultCode of 2 yields a flow; a null result or any other code starts no update.
        PendingIntent flow = info != null && info.resultCode == 2 ? info.intentFor(new UpdateOptions(1, false)) : null;
        // Example: no exception and resultCode 0 shows update_latest; an exception shows
        // update_failed whatever the result holds.
        int message = task.exception == null ? R.string.update_latest : R.string.update_failed;
        if (flow != null) {
            try {
                // Returning here skips the toast; the outcome arrives in the activity's
                // onActivityResult under request code 530.
                activity.startIntentSenderForResult(flow.getIntentSender(), 530, null, 0, 0, 0);
                return;
            } catch (IntentSender.SendIntentException e) {
                // A failed send falls through to the toast with the failure message.
                message = R.string.update_failed;
            }
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
