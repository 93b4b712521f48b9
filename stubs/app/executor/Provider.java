// Stands in for the consent SDK's provider of a component part.
package app.executor;

public interface Provider {
    Object zzb();
}
