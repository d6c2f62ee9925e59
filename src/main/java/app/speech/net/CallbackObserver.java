/*
 * RxJava Observer that passes each emitted item to a DataView's showData, calls clear on
 * completion and passes an error's message to showMessage.
 */
package app.speech.net;

import app.dialog.DataView;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Observer;

public class CallbackObserver<T> implements Observer<T> {

    public final DataView<T> callback;

    public CallbackObserver(DataView<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T data) {
        callback.showData(data);
    }

    @Override
    public void onComplete() {
        callback.clear();
    }

    @Override
    public void onError(Throwable err) {
        // Under the Observable contract onError and onComplete are exclusive, so clear is not
        // called after an error; getMessage may be null.
        callback.showMessage(err.getMessage());
    }
}
