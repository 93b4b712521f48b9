/*
 * Runs one of fifteen numbered jobs, or a plain Runnable, on whichever thread calls run, chosen by
 * the type code fixed at construction; payload is cast to whatever that job needs. The jobs
 * include delivering a stored result or error to listeners, draining a reference queue, reporting
 * failed ad loads, expiring a stored app set ID, configuring and loading a consent form, and
 * updating video-cutting and gallery screens. Type 12 wraps itself in a new type 11 task and posts
 * that to the main thread, so type 11's payload is a TaskRunnable whose own payload is the
 * CutVideo. Any other code runs payload as a Runnable at background priority.
 */
package app.tasks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzew;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.internal.ads.ts;
import com.google.android.gms.internal.ads.v7;
import com.google.android.gms.internal.ads.zw;
import com.google.android.gms.internal.consent_sdk.zzi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import ads.AdListenerHolder;
import engine.ReferenceCleaner;
import engine.ResourceReference;
import app.executor.ConsentComponent;
import executor.ConsentForm;
import executor.ConsentManager;
import executor.FormConfig;
import executor.FormLoader;
import executor.FormSession;
import app.executor.ListenerPair;
import executor.ThreadChecker;
import app.gallery.GalleryDirPopup;
import logging.MessageLog;
import app.ui.AdLoadDelegate;
import app.ui.ConsentAdPair;
import app.ui.ConsentRequester;
import app.ui.HomeAdController;
import app.ui.MainThread;
import app.ui.MultiListener;

import video.tasks.MultiTask;
import video.tophotoconverter.CutTimeVideo;
import video.tophotoconverter.CutVideo;

/**
 * Runnable whose work is selected by a type code.
*/
public final class TaskRunnable implements Runnable
{

	/**
	 * Selects the switch case in run; values 0 to 14 have their own branch and everything else
	 * goes to default.
	 */
	public final int type;
	/**
	 * Cast in run to the type the chosen case expects, so a payload of the wrong class throws
	 * ClassCastException there.
	 */
	public final Object payload;

	public TaskRunnable (int type, Object payload)
	{
		this.type = type;
		this.payload = payload;
	}

	/**
	 * Shortcut for the app set ID expiry check, type 6.
	 */
	public TaskRunnable (com.google.android.gms.internal.appset.a_2 appSetStore)
	{
		this.type = 6;
		this.payload = appSetStore;
	}

	@Override
	public final void run ()
	{
		switch (type)
		{
		// Reached by any code outside 0 to 14; the lowered priority stays on the calling thread
		// after the runnable returns.
		default:
			// Run the wrapped runnable at background priority
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
			( (Runnable)payload ).run();
			return;

		// Does nothing until the ResultTask holds a result; then a non-null value goes to
		// notifySuccess, and otherwise the stored exception goes to the failure listeners.
		case 0:
			if (((ResultTask)payload).result != null)
			{
				TaskResult result = ((ResultTask)payload).result;
				if (result.value != null)
				{
					ResultTask.notifySuccess((ResultTask)payload, result.value);
				} else
				{
					ResultTask task = ((ResultTask)payload);
					Throwable throwable = result.exception;
					synchronized (task)
					{
						// Notify all listeners with the new throwable
						ArrayList listeners = new ArrayList(((ResultTask)payload).failureListeners);
						// Copying the list under the task lock means a listener that changes
						// failureListeners during the loop does not disturb this iteration.
						if (listeners.isEmpty())
						{
							String message = "Lottie encountered an error but no failure listener was added:";
							// Log this message only once
							HashSet loggedMessages = MessageLog.loggedMessages;
							// The message text itself is the key in the shared set, so this
							// warning is written at most once while the set holds it, however many
							// tasks fail without listeners.
							if (!loggedMessages.contains(message))
							{
								Log.w("LOTTIE", message, throwable);
								loggedMessages.add(message);
							}
							return;
						}
						Iterator iterator = listeners.iterator();
						while (iterator.hasNext())
						{
							((ResultListener)iterator.next()).onResult(throwable);
						}
					}
				}
			}
			return;

		case 1:
			com.bumptech.glide.o_2 owner = ((com.bumptech.glide.o_2)payload);
			owner.f.e(owner);
			return;

			// Clean up references as they are queued
		case 2:
			ReferenceCleaner cleaner = (ReferenceCleaner)(payload);
			// remove() blocks until a reference is queued. An interrupt sets the flag again and
			// ends the thread.
			while (true)
			{
				// Any exception from cleanup other than an interrupt escapes both loops and ends
				// run.
				try
				{
					do cleaner.cleanup((ResourceReference)cleaner.referenceQueue.remove());
					while (true);
				} catch (InterruptedException interruptedexception)
				{
					Thread.currentThread().interrupt();
					return;
				}
			}

			// Notify the ad listener of a failed load
		case 3:
			AdListenerHolder holder = ((AdListenerHolder) (payload) );
			zzbh holderListener = holder.adClient.b;
			// A missing listener means there is nothing to notify, so the case returns without
			// logging.
			if (holderListener == null) return;

			try
			{
				// Code 1 goes to the listener as is; a RemoteException is logged so the runnable
				// still completes.
				holderListener.zze(1);
			} catch (RemoteException remoteexception1)
			{
				ts.zzk("Could not notify onAdFailedToLoad event.", remoteexception1);
			}
			return;

			// Ads
		case 4:
			// Same notice as case 3, but the listener comes straight from the payload's b field
			// instead of through a holder.
			zzbh clientListener = ( (zzew)payload ).b;
			if (clientListener == null) return;

			try
			{
				clientListener.zze(1);
			} catch (RemoteException remoteexception2)
			{
				ts.zzk("Could not notify onAdFailedToLoad event.", remoteexception2);
			}
			return;

		case 5:
			zzb backgroundTask = (zzb)payload;
			backgroundTask.zza();
			return;

			// Clear the stored app set ID once it has gone unused for 390 days
		case 6:
			com.google.android.gms.internal.appset.a_2 appSetStore = ((com.google.android.gms.internal.appset.a_2)payload);
			long lastUsed = appSetStore.a.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).getLong("app_set_id_last_used_time", -1L);
			long expiryTime;
			// The preference read returns -1 when no last-used time is stored, and then nothing is
			// cleared.
			if (lastUsed != -1L)
			{
				// 33696000000 ms is 390 × 86,400,000, i.e. 390 days; a last use at 1,000,000 ms
				// gives an expiry of 33,697,000,000.
				expiryTime = 33696000000L + lastUsed;
			} else
			{
				expiryTime = -1L;
			}
			// The expiry must be strictly passed, so at exactly the expiry time both keys are
			// kept.
			if (expiryTime != -1L && System.currentTimeMillis() > expiryTime)
			{
				Context context = appSetStore.a;
				// Each key is removed by its own synchronous commit; a false result is only
				// logged, and the second removal runs either way.
				if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id").commit())
				{
					String packageName = String.valueOf(context.getPackageName());
					Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : "Failed to clear app set ID generated for App ");
				}
				if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id_last_used_time").commit())
				{
					String packageName = String.valueOf(context.getPackageName());
					Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName) : "Failed to clear app set ID last used time for App ");
				}
			}
			return;

			// Consent form web view timed out
		case 7:
			ConsentForm form = ((ConsentForm) (payload) );
			zzi error = new zzi(4, "Web view timed out.");
			// The slot is emptied as the listener is taken, so a later call finds null; if it was
			// already empty, the timeout is not reported.
			ListenerPair pending = ( ListenerPair ) form.pendingListener.getAndSet(null);
			if (pending != null) pending.onFailure(error.a());
			return;

			// Pass the app name and icon to the consent form
		case 8:
			v7 assetsJob = ((v7)payload);
			Application application = ((Application)assetsJob.b);

			JSONObject assets = new JSONObject();
			try
			{
				assets.put("app_name", application.getPackageManager().getApplicationLabel(application.getApplicationInfo()).toString());
				Drawable drawable = application.getPackageManager().getApplicationIcon(application.getApplicationInfo());
				if (drawable == null) assets.put("app_icon", null);
				else
				{
					// The icon is drawn at its intrinsic size onto an ARGB_8888 canvas and
					// PNG-encoded; PNG is lossless, so the quality value 100 has no effect.
					Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(bitmap);
					drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
					drawable.draw(canvas);
					ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
					// NO_WRAP keeps line breaks out of the data URI.
					String base64Img = "data:image/png;base64," + Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
					assets.put("app_icon", base64Img);
				}
				com.google.android.gms.internal.consent_sdk.a_2 consentStore = (com.google.android.gms.internal.consent_sdk.a_2)assetsJob.o;
				assets.put("stored_infos_map", consentStore.a());
			} catch (JSONException ignored)
			{
			}

			ConsentForm consentForm = ((ConsentForm)assetsJob.n);
			consentForm.jsBridge.call("UMP_configureFormWithAppAssets", assets.toString());
			return;

			// Load the consent form unless the consent manager reports it as complete
		case 9:
			ConsentAdPair pair = (ConsentAdPair)payload;
			ConsentRequester consentRequester = (ConsentRequester) pair.consentRequester;
			HomeAdController adController = (HomeAdController) pair.adController;

			Activity consentActivity = consentRequester.activity;
			AdLoadDelegate delegate = new AdLoadDelegate(adController);
			ConsentManager consentManager = (ConsentManager) ConsentComponent.getInstance(consentActivity).managerProvider.zzb();
			boolean ready = consentManager.isComplete();
			if (ready)
			{
				// With consent already complete, no form is loaded and the delegate gets null at
				// once.
				delegate.handleResult(null);
			} else
			{
				FormLoader formLoader = (FormLoader)ConsentComponent.getInstance(consentActivity).prefsProvider.zzb();
				ThreadChecker.checkMainThread();
				FormSession requestSession = new FormSession(consentActivity, delegate);
				com.bumptech.glide.c_2 callback = new com.bumptech.glide.c_2(24, delegate);
				ThreadChecker.checkMainThread();
				FormConfig config = (FormConfig)formLoader.formConfig.get();
				// Without a stored form config, the callback receives an error built from code 3
				// and no form is loaded.
				if (config == null)
				{
					callback.i(new zzi(3, "No available form can be built.").a());
				} else
				{
					FormSession session = (FormSession)formLoader.sessionProvider.zzb();
					// The provided session takes the config before a form graph is built from it;
					// the load itself receives requestSession, which carries the activity and
					// delegate.
					session.config = config;
					((ConsentForm) new zw((ConsentComponent)session.component, config).l.zzb()).load(requestSession, callback);
				}
			}
			return;

			// Scroll to the end
		case 10:
			( (CutTimeVideo) (payload) ).scrollView.fullScroll(View.FOCUS_RIGHT);
			return;

		// Read the video size and frame rate for CutVideo
		case 11:
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			retriever.setDataSource( ( (CutVideo) ( (TaskRunnable)payload ).payload ).videoPath );
			// Height and width arrive as strings and are parsed only after the retriever is
			// released, so release runs even if parsing throws.
			String heightValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
			String widthValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
			try
			{
				retriever.release();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			( (CutVideo) ( (TaskRunnable)payload ).payload ).videoWidth = Integer.parseInt(widthValue);
			( (CutVideo) ( (TaskRunnable)payload ).payload ).videoHeight = Integer.parseInt(heightValue);

			( (CutVideo) ( (TaskRunnable)payload ).payload ).widthText.setText(String.valueOf(
					( (CutVideo) ( (TaskRunnable)payload ).payload ).videoWidth) +
					"x" + String.valueOf( ( (CutVideo) ( (TaskRunnable)payload ).payload ).videoHeight) );

			MediaExtractor extractor = new MediaExtractor();
			( (CutVideo) ((TaskRunnable)payload).payload ).frameRate = 30; // default
			try
			{
				extractor.setDataSource( ( (CutVideo) ((TaskRunnable)payload).payload ).videoPath);
				int numTracks = extractor.getTrackCount();
				for (int i = 0; i < numTracks; ++i)
				{
					MediaFormat format = extractor.getTrackFormat(i);
					String mime = format.getString(MediaFormat.KEY_MIME);
					if (mime.startsWith("video/")) {
						if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
							( (CutVideo) ( (TaskRunnable)payload ).payload ).frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
							Log.e("Frame Rate =", "=" + ( (CutVideo) ( (TaskRunnable)payload ).payload ).frameRate);
							( (CutVideo) ( (TaskRunnable)payload ).payload ).fpsText.setText("Frame rate : " + Float.valueOf(( (CutVideo) ( (TaskRunnable)payload ).payload ).frameRate) + " frames/second");
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The finally releases the extractor even when setDataSource throws IOException,
				// and updateCaptureCount then runs with the default rate of 30.
				extractor.release();
			}
			( (CutVideo) ( (TaskRunnable)payload ).payload ).updateCaptureCount();
			return;

		// Post the video info task (11) to the main thread
		case 12:
			MainThread.postToMain(new TaskRunnable(11, this));
			return;


		case 13:
			// Updates the capture dialog text from its CutVideo target, e.g. captureIndex 3 and
			// photoCount 10 show "Capturing 3/10 Pictures".
			MultiTask captureTask = ((MultiTask)payload);
			((CutVideo)captureTask.target).progressDialog.setMessage("Capturing " + ((CutVideo)captureTask.target).captureIndex + "/" + ((CutVideo)captureTask.target).photoCount + " Pictures");
			return;


		// Gallery
		case 14:
			// The listener's owner is the directory popup; notifying its adapter makes the list
			// redraw from the adapter's current data.
			MultiListener listener = (MultiListener)payload;
			GalleryDirPopup popup = ((GalleryDirPopup)listener.owner);
			popup.adapter.notifyDataSetChanged();
			return;
		}
	}
}
