package auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tasks.AsyncResult;

/**
 * getToken may return null when no token is held; requestToken is declared never to return null,
 * so it is the path that always yields a result object.
 */
public interface TokenProvider {
  /** Listener type accepted by {@link #registerListener}. */
  interface TokenListener {}

  /** Return a current token, if available. */
  @Nullable
  String getToken();

  /** Register a listener. */
  void registerListener(TokenListener listener);

  @NonNull
  AsyncResult<String> requestToken();
}
