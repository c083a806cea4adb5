package async;

/**
 * A result delivered later (the type ResultProvider.load returns).
 */
public interface AsyncResult<T> {
}
