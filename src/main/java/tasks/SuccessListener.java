package tasks;

public interface SuccessListener<TResult> {
  void onSuccess(TResult result);
}
