// Stand-in for Callback of the Pushwoosh SDK (com.pushwoosh:pushwoosh), which the registry does
// not serve: receives the result of a call.
package com.pushwoosh.function;

public interface Callback<T, E extends Exception> {
    void process(Result<T, E> result);
}
