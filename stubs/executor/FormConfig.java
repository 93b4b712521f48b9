// Stands in for the consent SDK's form configuration, which only a consent server hands out (none here).
package executor;

public final class FormConfig {
}
