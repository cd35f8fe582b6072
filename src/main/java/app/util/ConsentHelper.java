/*
 * Runs the consent flow: it refreshes consent information, loads the consent form after a
 * successful update, and shows it. The flow ends through finishConsent, which starts ads when
 * allowed and runs onFinished at most once. The update and form-load callbacks each complete one
 * CompletableFuture with a ConsentResult, which an Rx chain waits for with a timeout off the main
 * thread and handles on the main thread. Dismissal, a load or update failure, and a timeout all
 * finish with the same ConsentCallbackState.
 */
package app.util;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import com.belralin.photocolloage.ad.AdsBootstrap;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConsentHelper {
    private static final AtomicInteger requestCounter = new AtomicInteger(0);

    /**
     * Khởi tạo AdSDK nếu được phép, rồi gọi onFinished nhiều nhất một lần.
     */
    public static void finishConsent(Activity act,
                               ConsentInformation ci,
                               ConsentCallbackState cb) {
        // Checked at every finish because consent may have changed after the form, so initialize
        // can be reached here and also at the end of requestConsent.
        if (ci.canRequestAds()) {
            AdsBootstrap.initialize(act.getApplication());
        }
        // getAndSet checks and sets the flag in one atomic step, so when a timeout and a later
        // dismissal both finish, only the first runs the callback.
        if (!cb.done.getAndSet(true)) {
            cb.callback.run();
        }
    }

    /**
     * Status 1 is a loaded form with no error, 2 a form load failure and 3 a consent info update
     * failure; the last two carry an error and no form.
     */
    public final static class ConsentResult {
        public final int status;
        public final ConsentForm form;
        public final FormError error;

        public ConsentResult(ConsentForm form) {
            this.status = 1;
            this.form = form;
            this.error = null;
        }

        public ConsentResult(int status, FormError error) {
            this.status = status;
            this.form = null;
            this.error = error;
        }
    }

    /**
     * Cập nhật thông tin consent, hiện form nếu tải được,
     * và gọi onFinished nhiều nhất một lần.
     */
    public static void requestConsent(final Activity activity,
                                      final Runnable onFinished) {
        ConsentRequestParameters params = new ConsentRequestParameters
            .Builder()
            .build();

        ConsentInformation ci = UserMessagingPlatform.getConsentInformation(activity.getApplication());
        final ConsentCallbackState callbackState = new ConsentCallbackState(onFinished);


        // Only the first complete call takes effect; any later result is ignored.
        java9.util.concurrent.CompletableFuture<ConsentResult> consentFormLoadSlot = new java9.util.concurrent.CompletableFuture<>();
        ci.requestConsentInfoUpdate(activity, params, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
            @Override
            public final void onConsentInfoUpdateSuccess() {
                UserMessagingPlatform.OnConsentFormLoadSuccessListener success = new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public final void onConsentFormLoadSuccess(@NonNull ConsentForm form) {
                        consentFormLoadSlot.complete(new ConsentResult(form));
                    }
                };

                UserMessagingPlatform.OnConsentFormLoadFailureListener failure = new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public final void onConsentFormLoadFailure(@NonNull FormError error) {
                        consentFormLoadSlot.complete(new ConsentResult(2, error));
                    }
                };

                UserMessagingPlatform.loadConsentForm(activity, success, failure);

            }
        }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
            @Override
            public final void onConsentInfoUpdateFailure(@NonNull FormError error) {
                ConsentResult result = new ConsentResult(3, error);
                consentFormLoadSlot.complete(result);
            }
        });

        // Wait budget: 1500 ms when stored consent already allows ads, otherwise 7000 ms; consent
        // is read here before the update result arrives.
        long time = ci.canRequestAds() ? 1500L : 7000L;

        // Chờ kết quả có thời hạn, nhận kết quả trên main thread
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Exception timeoutError = new Exception("time out");
        Scheduler scheduler2 = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler2, "scheduler is null");
        // fromFuture blocks on the future; if no result arrives within the budget, timeout
        // switches to a source that emits timeoutError, which reaches onError.
        Observable<ConsentResult> observable = Observable.fromFuture(consentFormLoadSlot)
                .timeout(time, unit, scheduler2, Observable.error(timeoutError));
        Scheduler thread = AndroidSchedulers.mainThread();
        if (thread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Observable.bufferSize();
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(androidx.appcompat.widget.StringConcat.concat("bufferSize > 0 required but it was ",
                    bufferSize));
        }
        Observable<ConsentResult> observedOnMain = observable.observeOn(thread, false, bufferSize);

        // subscribeOn moves that blocking wait onto a computation thread, so requestConsent
        // returns without waiting, and observeOn brings results back to the main thread.
        observedOnMain.subscribeOn(scheduler2).subscribe(new Observer<Object>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object value) {
                ConsentResult result = (ConsentResult) value;

                // Status 2 or 3 finishes at once; status 1 shows the form and leaves finishing to
                // the dismissal listener; any other status is ignored.
                if (result.status != 1) {
                    if (result.status != 2
                            && result.status != 3) {
                    } else {
                        ConsentHelper.finishConsent(activity, ci, callbackState);
                    }
                } else if (!activity.isFinishing() && result.form != null) {
                    // Reached only while the activity is not finishing and a form came back;
                    // otherwise status 1 neither shows a form nor finishes.
                    result.form.show(activity, new ConsentDismissListener(activity, ci, callbackState));
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A timeout or other error still finishes the flow, so onFinished runs even when
                // no result arrived.
                ConsentHelper.finishConsent(activity, ci, callbackState);
            }

            @Override
            public void onComplete() {

            }
        });

        // Starts ads immediately when stored consent already allows them, without waiting for the
        // form.
        if (ci.canRequestAds()) {
            AdsBootstrap.initialize(activity.getApplication());
        }

    }
}
