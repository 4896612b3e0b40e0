/*
 * Singleton entry point that loads ads off the caller's thread. loadAd checks connectivity on a
 * ThreadPools worker, then either hands the request to AdRequestScheduler or fails it straight
 * away. A failure first goes to the request's callback, then to reportFailure, which logs it,
 * records a diagnosis step under the position id and sends an event through AdEventReporter. Each
 * method first asks PatchProxy whether it handles the call: if isSupported, its result is used and
 * the method's own body is skipped.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.server.api.AdRequest;
import com.miui.zeus.mimo.sdk.server.api.AdResponse;
import com.miui.zeus.mimo.sdk.server.http.URLParser;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import mimo_1011.text.codec.StringDecoder;

public class AdLoader implements IAdLoader {
   public static ChangeQuickRedirect changeQuickRedirect;
   private static final String TAG = StringDecoder.decode(new byte[]{}, "");
   private static volatile AdLoader instance;
   private AdRequestScheduler scheduler = new AdRequestScheduler();

   private AdLoader() {
   }

   /**
    * Double-checked locking: the volatile field makes sure a thread that skips the lock sees a
    * fully built instance, and the second null check inside the lock stops two threads from each
    * creating one.
    */
   public static IAdLoader getInstance() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2410, new Class[0], IAdLoader.class);
      if (proxy.isSupported) {
         return (IAdLoader)proxy.result;
      }

      if (instance == null) {
         synchronized(AdLoader.class) {
            if (instance == null) {
               instance = new AdLoader();
            }
         }
      }

      return instance;
   }

   @Override
   public void loadAd(final AdRequest request) {
      if (!PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 2411, new Class[]{AdRequest.class}, Void.TYPE).isSupported) {
         // All work, including callbacks, runs on the pool thread, so callers get onFailure off
         // their own thread.
         ThreadPools.executor.execute(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
               if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2414, new Class[0], Void.TYPE).isSupported) {
                  MimoLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, ""));

                  try {
                     // With no network the scheduler is never called: the callback gets the
                     // NETWORK error value, and the diagnosis records KEY_FAIL_WHEN_NO_NETWORK.
                     if (!NetworkUtils.isNetworkConnected(SdkContext.getAppContext())) {
                        AdCallback listener = request.getCallback();
                        if (listener != null) {
                           listener.onFailure(new AdError(com.miui.zeus.mimo.sdk.server.http.Error.NETWORK.value(),
                                   StringDecoder.decode(new byte[]{}, "")));
                        }
                        AdLoader.this.reportFailure(request,
                                ApiResponse.httpError(com.miui.zeus.mimo.sdk.server.http.Error.NETWORK,
                                new StepResult(DiagnosisStep.KEY_FAIL_WHEN_NO_NETWORK,
                                StringDecoder.decode(new byte[]{}, ""))));
                     } else {
                        scheduler.submitRequest(request);
                     }
                  } catch (Exception e) {
                     AdCallback listener = request.getCallback();
                     if (listener != null) {
                        listener.onFailure(new AdError());
                     }
                     AdLoader.this.reportFailure(request,
                             ApiResponse.httpError(com.miui.zeus.mimo.sdk.server.http.Error.UNKNOWN,
                             new StepResult(DiagnosisStep.KEY_EXCEPTION_WHEN_START_AD_REQUEST, null, e)));
                  }
               }
            }
         });
      }
   }

   /**
    * Registers the step name and error text of the response under the request's position id.
    * Exceptions, such as from a missing step result, are swallowed.
    */
   public void reportDiagnosis(AdRequest request, ApiResponse<AdResponse> apiResponse) {
      if (!PatchProxy.proxy(new Object[]{request, apiResponse}, this, changeQuickRedirect, false, 2413, new Class[]{AdRequest.class, ApiResponse.class}, Void.TYPE).isSupported) {
         try {
            DiagnosisFacade.register(request.getPositionId(), DiagnosisStepResult.forDetail(apiResponse.getStepResult().getStep(), apiResponse.getStepResult().getErrorText()));
         } catch (Exception e) {
         }

      }
   }

   /**
    * Logs the position id and response description, then records the diagnosis. If reading the
    * position id or ad config throws, it returns before sending the event. The event carries the
    * error type name, request time, and the code and message from the step result. Its failures
    * are swallowed so nothing propagates back into loadAd.
    */
   public void reportFailure(AdRequest request, ApiResponse<AdResponse> apiResponse) {
      if (!PatchProxy.proxy(new Object[]{request, apiResponse}, this, changeQuickRedirect, false, 2412, new Class[]{AdRequest.class, ApiResponse.class}, Void.TYPE).isSupported) {
         MimoLog.logError(TAG, StringDecoder.decode(new byte[]{},
                 "") + request.getPositionId() + StringDecoder.decode(new byte[]{}, "") + apiResponse.describe());
         String positionId;
         URLParser.AdConfig adConfig;

         try {
            this.reportDiagnosis(request, apiResponse);
            positionId = request.getPositionId();
            adConfig = request.getAdConfig();
         } catch (Exception e) {
            return;
         }

         String eventName = StringDecoder.decode(new byte[]{}, "");
         try {
            AdEventReporter.reportEvent(positionId, adConfig, eventName, apiResponse.getErrorTypeName(), request.getRequestTime(), ApiResponse.getErrorCode(apiResponse.getStepResult()), ApiResponse.getMessage(apiResponse.getStepResult()));
         } catch (Exception e) {
         }

      }
   }
}
