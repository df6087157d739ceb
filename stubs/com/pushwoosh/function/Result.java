// Stand-in for Result of the Pushwoosh SDK (com.pushwoosh:pushwoosh), which the registry does not
// serve: the outcome of a call, either data or an exception.
package com.pushwoosh.function;

public class Result<T, E extends Exception> {
    private final T data;
    private final E exception;

    Result(T data, E exception) {
        this.data = data;
        this.exception = exception;
    }

    public static <T, E extends Exception> Result<T, E> fromException(E exception) {
        return new Result<>(null, exception);
    }

    public T getData() {
        return data;
    }

    public E getException() {
        return exception;
    }
}
