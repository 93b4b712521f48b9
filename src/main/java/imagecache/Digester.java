/*
 * Poolable holder pairing a MessageDigest with a StateVerifier, so a pool can hand out and take
 * back digest instances together with their verifier.
 */
package imagecache;

import java.security.MessageDigest;

import pooling.Poolable;
import pooling.StateVerifier;

public final class Digester implements Poolable {
    public final MessageDigest messageDigest;

    public final StateVerifier verifier = new   StateVerifier();

    public Digester(MessageDigest messageDigest)
    {
        this.messageDigest = messageDigest;
    }

    @Override
    public final StateVerifier getVerifier(){  return this.verifier; }
}
