// Stands in for Glide's ResourceRecycler: recycles a resource now, or on the main thread when forced or already recycling.
package recycling;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cacheengine.Resource;

public final class ResourceRecycler implements Handler.Callback {
	public final Handler handler = new Handler(Looper.getMainLooper(), this);
	public boolean isRecycling;

	public synchronized void c(Resource resource, boolean forceNextFrame) {
		if (isRecycling || forceNextFrame) {
			handler.obtainMessage(1, resource).sendToTarget();
		} else {
			isRecycling = true;
			resource.recycle();
			isRecycling = false;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what != 1) return false;
		((Resource) msg.obj).recycle();
		return true;
	}
}
