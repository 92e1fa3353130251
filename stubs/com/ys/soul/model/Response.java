// Stand-in for the com.ys.soul HTTP library's response.
package com.ys.soul.model;

public class Response<T> {
    private final T body;
    public final Throwable error;

    public Response(T body, Throwable error) {
        this.body = body;
        this.error = error;
    }

    public T body() {
        return body;
    }
}
