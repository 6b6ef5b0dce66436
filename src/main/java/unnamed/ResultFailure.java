package unnamed;

// A failed result (Kotlin's Result.failure): holds the exception.
public final class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
