package observers;

import android.util.Log;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Observes a backend call whose answer nobody needs: it only logs the outcome.
 */
public final class ResultObserver implements Observer<Object> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object value) {
        Log.d("ResultObserver", "answer: " + value);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("ResultObserver", "failed", e);
    }

    @Override
    public void onComplete() {
    }
}
