// Stands in for Glide's small callbacks by code: 1 screen dimensions (DisplayMetrics), 2 Digester factory, 24 consent form load callback.
package com.bumptech.glide;

import android.util.DisplayMetrics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.ui.AdLoadDelegate;
import imagecache.Digester;
import pooling.Pools;

public final class c_2 implements Pools.Factory {
	public final int type;
	public final Object payload;

	public c_2(int type, Object payload) {
		this.type = type;
		this.payload = payload;
	}

	public int getWidthPixels() {
		return ((DisplayMetrics) payload).widthPixels;
	}

	public int getHeightPixels() {
		return ((DisplayMetrics) payload).heightPixels;
	}

	@Override
	public Object create() {
		try {
			return new Digester(MessageDigest.getInstance("SHA-256"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	public void i(Object error) {
		((AdLoadDelegate) payload).handleResult(error);
	}
}
