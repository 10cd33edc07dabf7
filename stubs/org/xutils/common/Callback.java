/*
 * Stand-in for xUtils3 (not served): the callback types of an HTTP request. The request itself is
 * made by the app's own com.ixdario.fido.sdk.HttpManager.
 */
package org.xutils.common;

public interface Callback {

    /**
     * Outcome of one request: exactly one of onSuccess, onError and onCancelled, then onFinished.
     */
    interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        /**
         * @param isOnCallback true when the error was thrown by onSuccess itself
         */
        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    /**
     * Handle on a running request.
     */
    interface Cancelable {
        void cancel();

        boolean isCancelled();
    }

    class CancelledException extends RuntimeException {
        public CancelledException(String detailMessage) {
            super(detailMessage);
        }
    }
}
