package hotfix;

/**
 * Callback whose single method signals that an operation has completed.
 */
public interface HotfixCallback {
    void onComplete();
}
