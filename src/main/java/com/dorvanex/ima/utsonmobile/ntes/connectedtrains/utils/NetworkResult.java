package com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils;

/**
 * The outcome of a repository call: Success with the parsed reply, or Error with a message and,
 * for an HTTP failure, the status code as data.
 */
public abstract class NetworkResult<T> {
    private final T data;
    private final String message;

    private NetworkResult(T data, String message) {
        this.data = data;
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static final class Success<T> extends NetworkResult<T> {
        public Success(T data) {
            super(data, null);
        }
    }

    public static final class Error<T> extends NetworkResult<T> {
        public Error(String message, T data) {
            super(data, message);
        }

        public Error(String message) {
            super(null, message);
        }
    }

    /** Receives the outcome of a repository call. */
    public interface CallBack {
        void onResponse(NetworkResult result);
    }
}
