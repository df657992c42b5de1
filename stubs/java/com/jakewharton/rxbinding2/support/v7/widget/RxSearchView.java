// Stand-in for RxBinding 2 appcompat-v7 (com.jakewharton.rxbinding2:rxbinding-appcompat-v7), whose
// served build binds the support library's SearchView, not androidx.appcompat's: the query text of
// an androidx SearchView as an Observable.
package com.jakewharton.rxbinding2.support.v7.widget;

import androidx.appcompat.widget.SearchView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class RxSearchView {

    /**
     * Emits the current query on subscribe, then the query after each change. Subscribe on the
     * main thread; the view's query listener is taken for as long as the subscription lasts.
     */
    public static Observable<CharSequence> queryTextChanges(final SearchView view) {
        return new Observable<CharSequence>() {
            @Override
            protected void subscribeActual(Observer<? super CharSequence> observer) {
                MainThreadDisposable disposable = new MainThreadDisposable() {
                    @Override
                    protected void onDispose() {
                        view.setOnQueryTextListener(null);
                    }
                };
                view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String newText) {
                        if (!disposable.isDisposed()) {
                            observer.onNext(newText);
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }
                });
                observer.onSubscribe(disposable);
                observer.onNext(view.getQuery());
            }
        };
    }

    private RxSearchView() {
    }
}
