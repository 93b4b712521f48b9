// Stands in for Glide's Target: receives a request's lifecycle, its size query and its result.
package target;

import android.graphics.drawable.Drawable;

import request.LoadRequest;
import transition.TransitionEffect;

public interface LoadTarget {
	void getSize(SizeCallback callback);

	void removeCallback(SizeCallback callback);

	void onLoadStarted(Drawable drawable);

	void onLoadFailed(Drawable drawable);

	void onLoadCleared(Drawable drawable);

	void onResourceReady(Object resource, TransitionEffect transition);

	void setRequest(LoadRequest request);

	LoadRequest getRequest();

	void onStart();

	void onStop();

	void onDestroy();
}
