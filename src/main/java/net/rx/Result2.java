/*
 * Holds the outcome of a call as either a response or an error. The two factories reject null and
 * fill exactly one field. The public constructor accepts any combination, including both null.
 */
package net.rx;

import javax.annotation.Nullable;

import retrofit2.Response;

public final class Result2<T> {
    public static <T> Result2<T> ofError(Throwable error) {
        if (error == null) throw new NullPointerException("error == null");
        return new Result2<T>(null, error);
    }

    /** Creates a {@link Result2} which holds a response. */
    public static <T> Result2<T> ofResponse(Response<T> response) {
        if (response == null) throw new NullPointerException("response == null");
        return new Result2<T>(response, null);
    }

    public final @Nullable Response<T> response;
    public final @Nullable Throwable error;

    public Result2(@Nullable Response<T> response, @Nullable Throwable error) {
        this.response = response;
        this.error = error;
    }

}
