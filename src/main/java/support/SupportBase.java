package support;

/**
 * Base class of the app's background executor.
 */
public class SupportBase {
}
