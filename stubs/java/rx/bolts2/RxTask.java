// Stand-in for RxBolts2 (com.github.yongjhih.RxBolts:rxbolts2-tasks), which no registry serves:
// a bolts Task seen as an RxJava 2 Single.
package rx.bolts2;

import java.util.concurrent.CancellationException;

import bolts.Task;
import io.reactivex.Single;

public final class RxTask {

    /**
     * Succeeds with the task's result, or fails with its error, or with a
     * {@link CancellationException} when the task was cancelled. A null result fails the Single
     * with a NullPointerException, since a Single cannot carry null.
     */
    public static <T> Single<T> single(final Task<T> task) {
        return Single.create(emitter -> task.continueWith(finished -> {
            if (finished.isCancelled()) {
                emitter.tryOnError(new CancellationException("Task was cancelled"));
            } else if (finished.isFaulted()) {
                emitter.tryOnError(finished.getError());
            } else {
                emitter.onSuccess(finished.getResult());
            }
            return null;
        }));
    }

    private RxTask() {
    }
}
