/*
 * Pool whose type code picks one of two modes. Any value but 1 holds ReusableBuffers, handed out
 * by obtain and taken back by release. A value of 1 holds RecyclableEntry objects returned through
 * recycle.
 */
package imagecache;

import java.util.ArrayDeque;

import cacheutil.CharArrays;
import recycling.RecyclableEntry;

public final class ObjectPool {

    public final ArrayDeque pool;

    public ObjectPool(int type) {
        if (type != 1) {
            pool = new ArrayDeque<ReusableBuffer>();
        } else {
            // reads CharArrays so that class is initialised
            char[] hexDigits = CharArrays.HEX_DIGITS;
            pool = new ArrayDeque<RecyclableEntry>(0);
        }
    }

    public final ReusableBuffer obtain() {
        ReusableBuffer reusableBuffer;
        synchronized ( pool ) {
            reusableBuffer = (ReusableBuffer) pool.poll();
        }
        if (reusableBuffer == null) {
            reusableBuffer = new ReusableBuffer();
        }
        return reusableBuffer;
    }

    public final void release( ReusableBuffer reusableBuffer) {
        synchronized ( pool ) {
            // Caps the pool at 10 buffers; any extra buffer is not kept and is left to the garbage
            // collector.
            if (pool.size() < 10) {
                pool.offer(reusableBuffer);
            }
        }
    }

    /**
     * Clears both references before pooling, so a pooled entry keeps nothing else reachable.
     */
    public final synchronized void recycle(RecyclableEntry recyclableEntry)
    {
        recyclableEntry.first = null;
        recyclableEntry.second = null;
        pool.offer(recyclableEntry);
    }


}
