// Stands in for Glide's pooled two-part key: an entry whose two references ObjectPool clears on recycle.
package recycling;

public final class RecyclableEntry {
	public Object first;
	public Object second;
}
